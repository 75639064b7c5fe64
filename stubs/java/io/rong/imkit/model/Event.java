// Stands in for RongCloud IMKit's Event: events the kit posts on io.rong.eventbus.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class Event {
    /** A media message's download progress. */
    public static class OnReceiveMessageProgressEvent {
        private Message message;
        private int progress;

        public void setMessage(Message message) {
            this.message = message;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    /** Messages deleted through RongIM (their open conversation drops the rows). */
    public static class MessageDeleteEvent {
        public final int[] messageIds;

        public MessageDeleteEvent(int[] messageIds) {
            this.messageIds = messageIds;
        }
    }

    /** A conversation's messages all deleted through RongIM. */
    public static class MessagesClearEvent {
        public final Conversation.ConversationType type;
        public final String targetId;

        public MessagesClearEvent(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }
}
