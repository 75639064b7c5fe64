// Stand-in for the app's backend (replacement server): what it tells the IM cloud (io.rong.imlib.cloud.RongCloud),
// as a real backend does: tokens and profiles, group changes, and group notifications the app's RongMessageReceiver reads.
package stubserver;

import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Conversation;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import static stubserver.MainServer.db;
import static stubserver.MainServer.obj;

class Im {
    static String token(Db.User u) {
        profile(u);
        return RongCloud.getToken(u.id, u.name(), u.head);
    }

    static void profile(Db.User u) {
        RongCloud.refreshUser(u.id, u.name(), u.head);
    }

    static void created(Db.Group g, String by) {
        List<String> all = new ArrayList<>(g.members.keySet());
        RongCloud.createGroup(g.id, g.name, all);
        notice(g, by, "Add", all, "加入了群聊");
    }

    static void joined(Db.Group g, String by, List<String> who) {
        RongCloud.joinGroup(g.id, who);
        notice(g, by, "Add", who, "加入了群聊");
    }

    /** Quit and kick alike: the app removes the conversation of the users named in a "Quit". */
    static void left(Db.Group g, String by, List<String> who) {
        notice(g, by, "Quit", who, "退出了群聊");
        RongCloud.quitGroup(g.id, who);
    }

    static void changed(Db.Group g, String by, String operation, String text) {
        RongCloud.refreshGroup(g.id, g.name, g.icon);
        notice(g, by, operation, new ArrayList<String>(), text);
    }

    static void dismissed(Db.Group g, String by) {
        notice(g, by, "Dismiss", new ArrayList<String>(), "解散了群聊");
        RongCloud.dismissGroup(g.id);
    }

    /** data is what RongMessageReceiver parses into GroupNoticeMessageData. */
    private static void notice(Db.Group g, String by, String operation, List<String> who, String text) {
        List<String> names = new ArrayList<>();
        for (String id : who) names.add(db.users.get(id).name());
        String data = obj("operatorNickname", db.users.get(by).name(), "targetGroupId", g.id, "targetGroupName", g.name,
                "targetUserIds", who, "targetUserDisplayNames", names).toString();
        String message = (who.isEmpty() ? db.users.get(by).name() : String.join("、", names)) + text;
        RongCloud.sendMessage(by, Conversation.ConversationType.GROUP, g.id, GroupNotificationMessage.obtain(by, operation, data, message));
    }
}
