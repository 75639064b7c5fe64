/*
 * Request holding id and year strings plus limitStart and limitSize, which both default to 0.
 */
package com.pelvario.diaodiao.request;

public class ReadpacketRecordRequest {
    public String id;
    public String year;
    public int limitStart;
    public int limitSize;
}
