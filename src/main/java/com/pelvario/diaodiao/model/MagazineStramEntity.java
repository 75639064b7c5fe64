/*
 * Describes one magazine card: its id, the author's display data, title, cover and like status.
 * Only the like fields can be set, so a like toggle can update the card in place.
 */
package com.pelvario.diaodiao.model;

/**
 * One published magazine in the magazine stream.
 */
public class MagazineStramEntity {
    private int magId;
    // 作者id
    private String userId;
    private String nickname;
    private String headImgUrl;
    private String title;
    private String coverUrl;
    // 0 未点赞，1 已点赞
    private int state;
    private int zanNumber;

    public int getMagId() {
        return magId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getState() {
        return state;
    }

    /**
     * Separate from zanNumber, so flipping the like means changing both, e.g. state 1 with 8 likes
     * goes back to state 0 with 7.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getZanNumber() {
        return zanNumber;
    }

    public void setZanNumber(int zanNumber) {
        this.zanNumber = zanNumber;
    }
}
