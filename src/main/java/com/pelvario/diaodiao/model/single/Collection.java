/*
 * A favourite item whose type code decides which of the URL, thumbnail, text and duration fields
 * matter. Because it is Serializable it can be passed as an Intent extra, and adding a
 * non-serializable field would break that.
 */
package com.pelvario.diaodiao.model.single;

import java.io.Serializable;

/**
 * A saved favourite; it travels between screens as a Serializable extra.
 */
public class Collection implements Serializable {
    private int collectId;
    // 0图片，1视频，2链接，3文本，4语音
    private int collectType;
    private String collectUrl;
    private String thumbnails;
    private String contents;
    // 语音、视频时长
    private String times;
    private String collectTime;

    public int getCollectId() {
        return collectId;
    }

    public int getCollectType() {
        return collectType;
    }

    public String getCollectUrl() {
        return collectUrl;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public String getContents() {
        return contents;
    }

    public String getTimes() {
        return times;
    }

    public String getCollectTime() {
        return collectTime;
    }
}
