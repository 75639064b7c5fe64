// Stands in for the RongCloud IM server, in process: users and tokens, groups and members, and each
// user's stored messages and conversation state. The app's replacement backend calls the server API
// below; RongIMClient (the device) reads and changes the connected user's Box under this class's lock.
package io.rong.imlib.cloud;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class RongCloud {
    /** What one user's device holds: conversations, messages (oldest first) and blacklist. */
    public static final class Box {
        public final Map<String, Conversation> conversations = new LinkedHashMap<>();
        public final List<Message> messages = new ArrayList<>();
        public final Set<String> blacklist = new HashSet<>();
        public final List<Message> pending = new ArrayList<>(); // arrived while the user was not connected

        public Conversation conversation(Conversation.ConversationType type, String targetId, boolean create) {
            String key = type + ":" + targetId;
            Conversation c = conversations.get(key);
            if (c == null && create) conversations.put(key, c = new Conversation(type, targetId));
            return c;
        }

        public List<Message> messages(Conversation.ConversationType type, String targetId) {
            List<Message> list = new ArrayList<>();
            for (Message m : messages) {
                if (m.getConversationType() == type && m.getTargetId().equals(targetId)) list.add(m);
            }
            return list;
        }
    }

    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, Group> groups = new HashMap<>();
    private static final Map<String, List<String>> members = new HashMap<>();
    private static final Map<String, Box> boxes = new HashMap<>();
    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private static int lastMessageId;

    private RongCloud() {
    }

    // ---- server API (the app's backend) ----

    /** Registers or updates the user; the token connects as that user. */
    public static synchronized String getToken(String userId, String name, String portraitUri) {
        refreshUser(userId, name, portraitUri);
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    public static synchronized void refreshUser(String userId, String name, String portraitUri) {
        users.put(userId, new UserInfo(userId, name, portraitUri == null ? null : Uri.parse(portraitUri)));
    }

    public static synchronized void createGroup(String groupId, String name, List<String> memberIds) {
        groups.put(groupId, new Group(groupId, name, null));
        joinGroup(groupId, memberIds);
    }

    public static synchronized void joinGroup(String groupId, List<String> memberIds) {
        List<String> list = members(groupId);
        for (String id : memberIds) {
            if (!list.contains(id)) list.add(id);
        }
    }

    public static synchronized void quitGroup(String groupId, List<String> memberIds) {
        members(groupId).removeAll(memberIds);
    }

    public static synchronized void dismissGroup(String groupId) {
        groups.remove(groupId);
        members.remove(groupId);
    }

    public static synchronized void refreshGroup(String groupId, String name, String portraitUri) {
        groups.put(groupId, new Group(groupId, name, portraitUri == null ? null : Uri.parse(portraitUri)));
    }

    /** As if fromUserId sent it; every member gets it, the sender's own devices too. */
    public static void sendMessage(String fromUserId, Conversation.ConversationType type, String targetId, MessageContent content) {
        send(fromUserId, Message.obtain(targetId, type, content), true);
    }

    public static synchronized void reset() {
        users.clear();
        tokens.clear();
        groups.clear();
        members.clear();
        boxes.clear();
        lastMessageId = 0;
        RongIMClient.getInstance().disconnect();
    }

    // ---- state, for the device and for tests ----

    public static synchronized String userOf(String token) {
        return tokens.get(token);
    }

    public static synchronized UserInfo user(String userId) {
        return users.get(userId);
    }

    public static synchronized Group group(String groupId) {
        return groups.get(groupId);
    }

    public static synchronized List<String> members(String groupId) {
        List<String> list = members.get(groupId);
        if (list == null) members.put(groupId, list = new ArrayList<>());
        return list;
    }

    public static synchronized Box box(String userId) {
        Box b = boxes.get(userId);
        if (b == null) boxes.put(userId, b = new Box());
        return b;
    }

    /** The class that rebuilds contents of its object name (RongIMClient.registerMessageType). */
    public static synchronized void register(Class<? extends MessageContent> type) {
        types.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    /**
     * Stores m as sent by fromUserId and gives each receiver a copy rebuilt from its bytes. A device
     * send (fromServer false) is refused when the receiver blacklisted the sender or the sender is not
     * in the group; m stays stored on the sender's side then, as on a device.
     */
    public static synchronized RongIMClient.ErrorCode send(String fromUserId, Message m, boolean fromServer) {
        MessageContent content = m.getContent();
        if (content.getUserInfo() == null) content.setUserInfo(users.get(fromUserId));
        m.setUId(UUID.randomUUID().toString());
        m.setSenderUserId(fromUserId);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentTime(System.currentTimeMillis());
        store(fromUserId, m, fromServer);
        List<String> receivers;
        String targetOfReceivers;
        if (m.getConversationType() == Conversation.ConversationType.GROUP) {
            receivers = new ArrayList<>(members(m.getTargetId()));
            if (!receivers.remove(fromUserId) && !fromServer) return RongIMClient.ErrorCode.NOT_IN_GROUP;
            targetOfReceivers = m.getTargetId();
        } else {
            if (!fromServer && box(m.getTargetId()).blacklist.contains(fromUserId)) {
                return RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
            }
            receivers = Collections.singletonList(m.getTargetId());
            targetOfReceivers = fromUserId;
        }
        byte[] data = content.encode();
        Class<? extends MessageContent> type = types.get(m.getObjectName());
        for (String userId : receivers) {
            Message copy = Message.obtain(targetOfReceivers, m.getConversationType(), rebuild(type != null ? type : content.getClass(), data));
            copy.setUId(m.getUId());
            copy.setSenderUserId(fromUserId);
            copy.setMessageDirection(Message.MessageDirection.RECEIVE);
            copy.setSentTime(m.getSentTime());
            copy.setReceivedTime(System.currentTimeMillis());
            copy.setExpansion(m.getExpansion());
            store(userId, copy, true);
        }
        return null;
    }

    private static MessageContent rebuild(Class<? extends MessageContent> type, byte[] data) {
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot rebuild " + type.getName(), e);
        }
    }

    /** Files m in the user's conversation; deliver hands it to the user's device, now or on connect. */
    private static void store(String userId, Message m, boolean deliver) {
        Box b = box(userId);
        m.setMessageId(++lastMessageId);
        b.messages.add(m);
        Conversation c = b.conversation(m.getConversationType(), m.getTargetId(), true);
        c.setLatest(m);
        int flag = m.getContent().getClass().getAnnotation(MessageTag.class).flag();
        if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && (flag & MessageTag.ISCOUNTED) != 0) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        if (!deliver) return;
        RongIMClient client = RongIMClient.getInstance();
        if (userId.equals(client.getCurrentUserId())) {
            client.receive(m, 0, false);
        } else {
            b.pending.add(m);
        }
    }
}
