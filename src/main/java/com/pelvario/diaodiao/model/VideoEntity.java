/*
 * Mutable holder of one video URL and a list of picture URLs.
 */
package com.pelvario.diaodiao.model;

import java.util.List;

/**
 * An uploaded video and its cover; pictureUrl's first entry is the cover.
 */
public class VideoEntity {
    private String videoUrl;
    private List<String> pictureUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<String> getPictureUrl() {
        return pictureUrl;
    }

    /**
     * The list is stored exactly as given, not copied. Check that it is non-empty before reading
     * the cover at index 0.
     */
    public void setPictureUrl(List<String> pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
