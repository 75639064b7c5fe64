/*
 * Holds a parsed comments reply. commentNumber is the post's total, while commentList is only the
 * current page, so the two can differ. Neither class has setters or a constructor, so the fields
 * are filled only by reflective parsing.
 */
package com.pelvario.diaodiao.model;

import java.util.List;

/**
 * One page of comments on a Do post, with the post's total comment count.
 */
public class CommentListEntity {
    private int commentNumber;
    /**
     * Null when the parsed data has no list, since the field has no initial value.
     */
    private List<CommentListBean> commentList;

    public int getCommentNumber() {
        return commentNumber;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * Each entry pairs the comment text and time with its author's id, nickname and avatar.
     */
    public static class CommentListBean {
        private int commentId;
        // 评论人id，数字字符串
        private String userId;
        private String nickName;
        private String headImgUrl;
        private String content;
        private String createTime;

        public int getCommentId() {
            return commentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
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
    }
}
