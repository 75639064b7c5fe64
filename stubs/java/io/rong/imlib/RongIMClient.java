// Stands in for RongCloud IMLib's RongIMClient: the device side of the in-process IM cloud
// (io.rong.imlib.cloud.RongCloud). One user is connected at a time. Result and send callbacks answer
// at once on the calling thread; received messages and change notices are posted to the main looper.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MediaMessageContent;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {
    /**
     * Only four codes exist here; the real ErrorCode has many more, each with its own numeric
     * value.
     */
    public enum ErrorCode { IPC_DISCONNECT, PARAMETER_ERROR, NOT_IN_GROUP, REJECTED_BY_BLACKLIST }

    public enum ConnectionErrorCode { RC_CONN_TOKEN_INCORRECT }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class OnReceiveMessageWrapperListener implements OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int left) {
            return onReceived(message, left, false, false);
        }

        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    /** Customer-service rating; this cloud has no customer-service chats. */
    public interface OnHumanEvaluateListener {
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;
    private static final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The app process starts: no user connected and no listeners yet. */
    public static void init(Context context, String appKey) {
        // The context and app key are not used here, while the real init uses the key to reach the
        // app's RongCloud service.
        INSTANCE.currentUserId = null;
        receiveListener = null;
        receiveListeners.clear();
        changeListeners.clear();
    }

    /** The app's one receive listener; a new one replaces it. */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Further receive listeners (the kit's), called before the app's one. */
    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    /** Run on the main looper after anything of the connected user's conversations changed. */
    public static void addConversationChangedListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public static void removeConversationChangedListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongCloud.register(type);
    }

    /** Connects the token's user (replacing any other); messages that came meanwhile arrive after onSuccess. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        String userId = RongCloud.userOf(token);
        if (userId == null) {
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return INSTANCE;
        }
        INSTANCE.currentUserId = userId;
        // The database status is always success here, while the real client can report that
        // opening it failed.
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        callback.onSuccess(userId);
        List<Message> offline;
        synchronized (RongCloud.class) {
            List<Message> pending = RongCloud.box(userId).pending;
            offline = new ArrayList<>(pending);
            pending.clear();
        }
        for (int i = 0; i < offline.size(); i++) INSTANCE.receive(offline.get(i), offline.size() - 1 - i, true);
        changed();
        return INSTANCE;
    }

    public void disconnect() {
        // Only forgets the user here; the real disconnect also closes the connection to the
        // service.
        currentUserId = null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** The cloud hands the connected user's device a message. */
    public void receive(Message message, int left, boolean offline) {
        post(() -> {
            for (OnReceiveMessageListener l : receiveListeners) deliver(l, message, left, offline);
            if (receiveListener != null) deliver(receiveListener, message, left, offline);
        });
        changed();
    }

    private static void deliver(OnReceiveMessageListener l, Message message, int left, boolean offline) {
        // hasPackage is always false here, while the real client sets it while more offline
        // messages still wait on the server.
        if (l instanceof OnReceiveMessageWrapperListener) {
            ((OnReceiveMessageWrapperListener) l).onReceived(message, left, false, offline);
        } else {
            l.onReceived(message, left);
        }
    }

    private static void changed() {
        post(() -> {
            for (Runnable r : changeListeners) r.run();
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- sending ----

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here, while the real client uses them for the push
        // notification an offline receiver gets.
        String me = currentUserId;
        if (me == null) {
            if (callback != null) callback.onError(message, ErrorCode.IPC_DISCONNECT);
            return;
        }
        MessageContent content = message.getContent();
        // the file goes up with the message: the cloud serves it from where it lies
        if (content instanceof MediaMessageContent && ((MediaMessageContent) content).getMediaUrl() == null) {
            ((MediaMessageContent) content).setMediaUrl(((MediaMessageContent) content).getLocalPath());
        }
        ErrorCode error = RongCloud.send(me, message, false);
        changed();
        if (callback == null) return;
        callback.onAttached(message);
        if (error == null) {
            callback.onSuccess(message);
        } else {
            callback.onError(message, error);
        }
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, SendImageMessageCallback callback) {
        // No upload progress is ever reported here, because onProgress of the callback is never
        // called; the real client reports progress while the image uploads.
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                callback.onError(message, errorCode);
            }
        });
    }

    // ---- the connected user's store ----

    private interface Op<T> {
        T apply(RongCloud.Box box);
    }

    private static final class Failure extends RuntimeException {
        final ErrorCode code;

        Failure(ErrorCode code) {
            this.code = code;
        }
    }

    /** Runs op on the connected user's box and answers callback (which may be null). */
    private <T> void run(ResultCallback<T> callback, Op<T> op) {
        String me = currentUserId;
        T value = null;
        ErrorCode error = null;
        try {
            if (me == null) throw new Failure(ErrorCode.IPC_DISCONNECT);
            synchronized (RongCloud.class) {
                value = op.apply(RongCloud.box(me));
            }
        } catch (Failure f) {
            error = f.code;
        }
        if (callback == null) return;
        if (error == null) {
            callback.onSuccess(value);
        } else {
            callback.onError(error);
        }
    }

    private <T> void run(OperationCallback callback, Op<T> op) {
        run(callback == null ? null : new ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorCode e) {
                callback.onError(e);
            }
        }, op);
    }

    private static Message find(RongCloud.Box b, int messageId, String uid) {
        for (Message m : b.messages) {
            if (uid == null ? m.getMessageId() == messageId : uid.equals(m.getUId())) return m;
        }
        throw new Failure(ErrorCode.PARAMETER_ERROR);
    }

    /** c with the title, portrait and sender name the cloud now has. */
    private static Conversation shown(Conversation c) {
        if (c == null) return null;
        String name = null;
        Uri portrait = null;
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongCloud.group(c.getTargetId());
            if (g != null) {
                name = g.getName();
                portrait = g.getPortraitUri();
            }
        } else {
            UserInfo u = RongCloud.user(c.getTargetId());
            if (u != null) {
                name = u.getName();
                portrait = u.getPortraitUri();
            }
        }
        c.setConversationTitle(name);
        c.setPortraitUrl(portrait == null ? null : portrait.toString());
        UserInfo sender = c.getSenderUserId() == null ? null : RongCloud.user(c.getSenderUserId());
        c.setSenderUserName(sender == null ? null : sender.getName());
        return c;
    }

    /** Each conversation's newest message again, after messages were deleted. */
    private static void relatest(RongCloud.Box b) {
        for (Conversation c : b.conversations.values()) {
            List<Message> list = b.messages(c.getConversationType(), c.getTargetId());
            c.setLatest(list.isEmpty() ? null : list.get(list.size() - 1));
        }
    }

    private static boolean matches(Message m, String keyword) {
        List<String> words = m.getContent().getSearchableWord();
        if (words != null) {
            for (String w : words) {
                if (w != null && w.contains(keyword)) return true;
            }
        }
        return false;
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        run(callback, b -> shown(b.conversation(type, targetId, false)));
    }

    /** Pinned ones first, then the newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        run(callback, b -> {
            List<Conversation> list = new ArrayList<>();
            for (Conversation c : b.conversations.values()) {
                if (Arrays.asList(types).contains(c.getConversationType())) list.add(shown(c));
            }
            list.sort((x, y) -> x.isTop() != y.isTop() ? (x.isTop() ? -1 : 1) : Long.compare(y.getSentTime(), x.getSentTime()));
            return list;
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        run(callback, b -> {
            changed();
            return b.conversations.values().remove(b.conversation(type, targetId, false));
        });
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        run(callback, b -> {
            int n = 0;
            for (Conversation c : b.conversations.values()) {
                if (Arrays.asList(types).contains(c.getConversationType())) n += c.getUnreadMessageCount();
            }
            return n;
        });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        run(callback, b -> {
            Conversation c = b.conversation(type, targetId, false);
            if (c != null) c.setUnreadMessageCount(0);
            changed();
            return true;
        });
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        run(callback, b -> {
            b.conversation(type, targetId, true).setTop(isTop);
            changed();
            return true;
        });
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        run(callback, b -> {
            Conversation c = b.conversation(type, targetId, false);
            return c == null ? Conversation.ConversationNotificationStatus.NOTIFY : c.getNotificationStatus();
        });
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        run(callback, b -> {
            b.conversation(type, targetId, true).setNotificationStatus(status);
            changed();
            return status;
        });
    }

    /** Newest first: count messages older than oldestMessageId (-1: from the newest), of objectName (null: any). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
                                   int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        run(callback, b -> {
            List<Message> all = b.messages(type, targetId);
            List<Message> list = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
                Message m = all.get(i);
                if ((oldestMessageId < 0 || m.getMessageId() < oldestMessageId)
                        && (objectName == null || objectName.equals(m.getObjectName()))) list.add(m);
            }
            return list;
        });
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, null, oldestMessageId, count, callback);
    }

    public void getMessageByUid(String uid, ResultCallback<Message> callback) {
        run(callback, b -> find(b, 0, uid));
    }

    /** The extra is this device's own note on its copy of the message. */
    public void setMessageExtra(int messageId, String value, ResultCallback<Boolean> callback) {
        run(callback, b -> {
            find(b, messageId, null).setExtra(value);
            changed();
            return true;
        });
    }

    /** The expansion is shared by every member's copy of the message. */
    public void updateMessageExpansion(Map<String, String> expansion, String messageUId, OperationCallback callback) {
        run(callback, b -> {
            find(b, 0, messageUId).getExpansion().putAll(expansion);
            return true;
        });
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        run(callback, b -> {
            for (Iterator<Message> it = b.messages.iterator(); it.hasNext(); ) {
                int id = it.next().getMessageId();
                for (int d : messageIds) {
                    if (d == id) it.remove();
                }
            }
            relatest(b);
            changed();
            return true;
        });
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        run(callback, b -> {
            b.messages.removeAll(b.messages(type, targetId));
            Conversation c = b.conversation(type, targetId, false);
            if (c != null) c.setUnreadMessageCount(0);
            relatest(b);
            changed();
            return true;
        });
    }

    /** The cloud refuses this user's messages to a user who blacklisted them. */
    public void addToBlacklist(String userId, OperationCallback callback) {
        run(callback, b -> b.blacklist.add(userId));
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        run(callback, b -> b.blacklist.remove(userId));
    }

    /** Conversations of the given types with messages of the given object names that hold the keyword. */
    public void searchConversations(String keyword, Conversation.ConversationType[] types, String[] objectNames,
                                    ResultCallback<List<SearchConversationResult>> callback) {
        run(callback, b -> {
            List<SearchConversationResult> list = new ArrayList<>();
            for (Conversation c : b.conversations.values()) {
                if (!Arrays.asList(types).contains(c.getConversationType())) continue;
                int n = 0;
                for (Message m : b.messages(c.getConversationType(), c.getTargetId())) {
                    if (Arrays.asList(objectNames).contains(m.getObjectName()) && matches(m, keyword)) n++;
                }
                if (n > 0) list.add(new SearchConversationResult(shown(c), n));
            }
            return list;
        });
    }

    /** Newest first, sent before beginTime (0: any time), at most count (0: all). */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count, long beginTime,
                               ResultCallback<List<Message>> callback) {
        run(callback, b -> {
            List<Message> all = b.messages(type, targetId);
            List<Message> list = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && (count <= 0 || list.size() < count); i--) {
                Message m = all.get(i);
                if ((beginTime <= 0 || m.getSentTime() < beginTime) && matches(m, keyword)) list.add(m);
            }
            return list;
        });
    }

    /** Downloads finish inside downloadMediaMessage, so none is ever under way. */
    public boolean isFileDownloading(int messageId) {
        return false;
    }

    /** The cloud's file lies on this machine: its URL becomes the message's local path. */
    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        // Nothing is copied and onError is never called here, while the real client downloads the
        // file and can report a failed download.
        MediaMessageContent content = (MediaMessageContent) message.getContent();
        content.setLocalPath(content.getMediaUrl());
        callback.onProgress(message, 100);
        callback.onSuccess(message);
    }

    /**
     * The listener is dropped here; the real client calls it when a customer-service agent asks
     * the user for a rating.
     */
    public void setCustomServiceHumanEvaluateListener(OnHumanEvaluateListener listener) {
    }
}
