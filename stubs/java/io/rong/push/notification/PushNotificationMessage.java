// Stands in for RongCloud push's PushNotificationMessage: a notification's extra data.
package io.rong.push.notification;

public class PushNotificationMessage {
    /**
     * RongCloud's also carries target and push content.
     */
    private final String extra;

    public PushNotificationMessage(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
