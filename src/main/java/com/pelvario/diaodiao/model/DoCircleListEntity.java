/*
 * Holds one page of the Do feed; each DoListBean is a post with text, pictures or a video, plus
 * its like state and counts. Only state and zanNumber have setters, so a like toggle can update
 * the item in place while everything else stays as parsed.
 */
package com.pelvario.diaodiao.model;

import java.util.List;

/**
 * A page of the Do feed; system_time is the server time the create times are shown against.
 */
public class DoCircleListEntity {
    private String system_time;
    private List<DoListBean> doList;

    public String getSystem_time() {
        return system_time;
    }

    public List<DoListBean> getDoList() {
        return doList;
    }

    public static class DoListBean {
        private int doId;
        // 发布人id
        private String id;
        private String nickname;
        private String headImgUrl;
        private String content;
        private String createTime;
        /**
         * No default is set, so check for null before reading the picture list or the video.
         */
        private List<String> pictures;
        private String video;
        // 视频封面
        private String spicture;
        // 0 未点赞，1 已点赞
        private int state;
        private int zanNumber;
        /**
         * Has no setter, so posting a comment does not change this count on the item.
         */
        private int commentNumber;

        public int getDoId() {
            return doId;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public String getVideo() {
            return video;
        }

        public String getSpicture() {
            return spicture;
        }

        public int getState() {
            return state;
        }

        /**
         * Not linked to zanNumber, so a caller toggling a like must change both, e.g. state 0 with
         * 5 likes becomes state 1 with 6.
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

        public int getCommentNumber() {
            return commentNumber;
        }
    }
}
