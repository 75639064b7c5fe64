/*
 * A plain holder with getters only. GsonUtils fills it from a notification's JSON data in
 * CustomizegGroupNoticeItemProvider, and any field missing from the JSON stays null.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import java.util.List;

/**
 * 群通知消息（GroupNotificationMessage）的 data：操作的群和被操作的成员
 */
public class GroupNoticeMessageData {
    private String operatorNickname;
    private String targetGroupId;
    private String targetGroupName;
    private List<String> targetUserIds;
    /**
     * The provider checks these names first. When they are null or empty, it names the operator
     * instead.
     */
    private List<String> targetUserDisplayNames;

    public String getOperatorNickname() {
        return operatorNickname;
    }

    public String getTargetGroupId() {
        return targetGroupId;
    }

    public String getTargetGroupName() {
        return targetGroupName;
    }

    public List<String> getTargetUserIds() {
        return targetUserIds;
    }

    public List<String> getTargetUserDisplayNames() {
        return targetUserDisplayNames;
    }
}
