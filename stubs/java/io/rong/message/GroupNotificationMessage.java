// Stands in for RongCloud IMLib's group notification ("RC:GrpNtf"): an operation on a group (Add, Quit, ...)
// with its data as JSON, sent by the app's server.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:GrpNtf", flag = MessageTag.ISPERSISTED)
public class GroupNotificationMessage extends MessageContent {
    private String operatorUserId;
    private String operation;
    private String data;
    private String message;

    private GroupNotificationMessage() {
    }

    public GroupNotificationMessage(byte[] bytes) {
        JSONObject o = read(bytes);
        operatorUserId = o.optString("operatorUserId");
        operation = o.optString("operation");
        data = o.optString("data");
        message = o.optString("message");
    }

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        GroupNotificationMessage m = new GroupNotificationMessage();
        m.operatorUserId = operatorUserId;
        m.operation = operation;
        m.data = data;
        m.message = message;
        return m;
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    @Override
    public byte[] encode() {
        return write("operatorUserId", operatorUserId, "operation", operation, "data", data, "message", message);
    }
}
