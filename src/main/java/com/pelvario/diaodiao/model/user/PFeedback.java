/*
 * Builds a feedback request body, choosing the complaint type from a boolean flag and copying the
 * target, image URL and content unchanged.
 */
package com.pelvario.diaodiao.model.user;

/**
 * 反馈请求body
 */
public class PFeedback {
    public String complaintType;
    public String targetId;
    public String imgUrl;
    public String content;

    public static PFeedback create(boolean isComplaint, String targetId, String imgUrl, String content) {
        PFeedback pFeedback = new PFeedback();
        // complaintType is sent as a string: "2" when isComplaint is true, otherwise "1".
        if (isComplaint) {
            pFeedback.complaintType = String.valueOf(2);
        } else {
            pFeedback.complaintType = String.valueOf(1);
        }
        pFeedback.targetId = targetId;
        pFeedback.content = content;
        pFeedback.imgUrl = imgUrl;
        return pFeedback;
    }
}
