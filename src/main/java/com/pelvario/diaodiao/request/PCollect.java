/*
 * Builds request bodies for saving a favourite: each static factory sets collect_type to the code
 * for one kind of content and fills only the fields that kind uses, leaving the rest null. Video
 * and voice durations pass through getTimes, and collect_source starts as android on every
 * instance unless its setter replaces it.
 */
package com.pelvario.diaodiao.request;

public class PCollect {
    // 添加的收藏类型。0图片，1视频，2链接，3文本，4语音
    public String collect_type;
    public String collect_url;
    // 文件来源
    public String collect_source = "android";
    // 缩略图 时间
    public String thumbnails,times;
    public String contents;

    public String getCollect_type() {
        return collect_type;
    }

    public void setCollect_type(String collect_type) {
        this.collect_type = collect_type;
    }

    public String getCollect_url() {
        return collect_url;
    }

    public void setCollect_url(String collect_url) {
        this.collect_url = collect_url;
    }



    public String getCollect_source() {
        return collect_source;
    }

    public void setCollect_source(String collect_source) {
        this.collect_source = collect_source;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    /**
     * Text and link factories put the same string in both contents and collect_url.
     */
    public static PCollect createTxt(String text){
        PCollect collect = new PCollect();
        collect.collect_type = String.valueOf(3);
        collect.contents = text;
        collect.collect_url = text;
        return collect;
    }

    public static PCollect createLink(String url){
        PCollect collect = new PCollect();
        collect.collect_type = String.valueOf(2);
        collect.contents = url;
        collect.collect_url = url;
        return collect;
    }

    /**
     * Voice gets no thumbnail and no contents; only the url and the formatted duration are set.
     */
    public static PCollect createVoice(String url,int duration){
        PCollect collect = new PCollect();
        collect.collect_type = String.valueOf(4);
        collect.collect_url = url;
        collect.times = getTimes(duration);
        return collect;
    }

    public static PCollect createVideo(String thumb,String url,int duration){
        PCollect collect = new PCollect();
        collect.collect_type = String.valueOf(1);
        collect.collect_url = url;
        collect.thumbnails = thumb;
        collect.times = getTimes(duration);
        return collect;
    }

    /**
     * An image serves as its own thumbnail, so thumbnails repeats the url.
     */
    public static PCollect createImage(String url){
        PCollect collect = new PCollect();
        collect.collect_type = String.valueOf(0);
        collect.collect_url = url;
        collect.thumbnails = url;
        return collect;
    }

    /**
     * Splits a count of seconds into whole minutes and the rest; for example 125 gives 2分5秒 and 59
     * gives 0分59秒.
     */
    private static String getTimes(int times) {
        return (times / 60) + "分" + (times % 60) + "秒";
    }
}
