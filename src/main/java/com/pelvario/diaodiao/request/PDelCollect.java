/*
 * Request holding one collect_id, given at construction and changeable through its setter; there
 * is no default constructor.
 */
package com.pelvario.diaodiao.request;

public class PDelCollect {
    private String collect_id;

    public PDelCollect(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }
}
