/*
 * The paging and filter values are all strings fixed at construction, e.g. page "1" and size "20".
 */
package com.pelvario.diaodiao.request;

/**
 * One page of the user's collections; a null collect_type means every type, keyword filters the
 * contents.
 */
public class PCollectList {
    private String collect_type;
    private String page;
    private String size;
    private String keyword;

    public PCollectList(String collect_type, String page, String size, String keyword) {
        this.collect_type = collect_type;
        this.page = page;
        this.size = size;
        this.keyword = keyword;
    }
}
