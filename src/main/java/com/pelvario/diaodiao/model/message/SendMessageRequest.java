/*
 * Write-only request body: setters fill groupId, message and type, and there are no getters.
 */
package com.pelvario.diaodiao.model.message;

/**
 * Reports a sent chat message; type is "0" for text and "1" otherwise.
 */
public class SendMessageRequest {
    /**
     * An int here, while GroupEntity keeps groupId as a String, so a conversion is needed between
     * the two.
     */
    private int groupId;
    private String message;
    private String type;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
