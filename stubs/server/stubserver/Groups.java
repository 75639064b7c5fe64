// Stand-in for the app's backend (replacement server): groups, members and roles (2 owner, 1 admin, 0 member),
// group settings and red-packet rights; every change reaches the IM cloud through Im.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.MainServer.Req;
import static stubserver.MainServer.check;
import static stubserver.MainServer.db;
import static stubserver.MainServer.fail;
import static stubserver.MainServer.obj;
import static stubserver.MainServer.on;

class Groups {
    static void routes() {
        on("group/groupchat", r -> {
            Db.Group g = new Db.Group();
            g.id = String.valueOf(db.next());
            g.members.put(r.me.id, member(2));
            for (String id : ids(r.s("friends"))) if (!id.equals(r.me.id)) g.members.put(Friends.user(id).id, member(0));
            check(g.members.size() > 1, "请选择群成员");
            List<String> names = new ArrayList<>();
            for (String id : g.members.keySet()) names.add(db.users.get(id).name());
            g.name = String.join("、", names);
            db.groups.put(g.id, g);
            Im.created(g, r.me.id);
            return g.id;
        });
        on("group/getgroupchatlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Db.Group g : db.groups.values()) if (g.members.containsKey(r.me.id)) out.add(obj("groupId", g.id, "groupName", g.name, "icon", g.icon));
            return out;
        });
        // isIngroup 0 means the caller is a member
        on("group/groupinfo", r -> {
            Db.Group g = group(r.s("group_id"));
            return obj("ugIcon", g.icon, "groupName", g.name, "groupNotice", g.notice, "memberAmount", g.members.size(),
                    "isIngroup", g.members.containsKey(r.me.id) ? 0 : 1, "groupRole", Math.max(g.role(r.me.id), 0),
                    "joinType", g.joinType, "lockTimes", g.lockTimes, "notify", g.notify, "privacy", g.privacy);
        });
        // the group comes from the body; the group_id query carries the caller's id
        on("group/getgroupmemberinfo", r -> {
            Db.Group g = group(r.s("group_id"));
            List<JsonObject> users = new ArrayList<>(), admins = new ArrayList<>();
            for (Map.Entry<String, Db.Member> e : g.members.entrySet()) {
                Db.User u = db.users.get(e.getKey());
                Db.Member m = e.getValue();
                JsonObject o = obj("userId", u.id, "nickname", m.nick.isEmpty() ? u.name() : m.nick, "groupNick", m.nick,
                        "headImgUrl", u.head, "groupRole", m.role, "redType", m.redType, "sex", String.valueOf(u.sex),
                        "signature", u.sign);
                users.add(o);
                if (m.role == 1) admins.add(o);
            }
            return obj("user", users, "admin", admins, "groupName", g.name, "ugIcon", g.icon, "ugAdmin", g.owner());
        });
        // ask_id is the inviter: the caller, or the member whose QR code the caller scanned
        on("group/addgroupmembers", r -> {
            Db.Group g = group(r.s("group_id"));
            int role = Math.max(g.role(r.me.id), g.role(r.s("ask_id")));
            check(role >= 0, "你不在该群中");
            check(g.joinType == 0 || role >= 1, "仅群主或管理员可以邀请成员");
            List<String> added = new ArrayList<>();
            for (String id : ids(r.s("friends"))) {
                if (g.members.containsKey(Friends.user(id).id)) continue;
                g.members.put(id, member(0));
                added.add(id);
            }
            check(!added.isEmpty(), "已在群中");
            Im.joined(g, r.me.id, added);
            r.msg = "添加成功";
            return null;
        });
        on("group/kickoutgroup", r -> {
            Db.Group g = admin(r);
            List<String> out = ids(r.s("friends"));
            for (String id : out) check(g.members.containsKey(id) && g.role(id) < g.role(r.me.id), "不能移除该成员");
            Im.left(g, r.me.id, out);
            g.members.keySet().removeAll(out);
            return null;
        });
        // an owner who leaves hands the group to an admin, else to the oldest member; the last one out ends it
        on("group/quitgroup", r -> {
            Db.Group g = group(r.s("group_id"));
            check(g.members.containsKey(r.me.id), "你不在该群中");
            Im.left(g, r.me.id, Collections.singletonList(r.me.id));
            Db.Member m = g.members.remove(r.me.id);
            if (g.members.isEmpty()) end(g, r.me.id);
            else if (m.role == 2) heir(g).role = 2;
            r.msg = "已退出群聊";
            return null;
        });
        on("group/dissolvegroup", r -> {
            Db.Group g = group(r.s("ugid"));
            check(g.role(r.me.id) == 2, "仅群主可以解散群");
            end(g, r.me.id);
            return null;
        });
        // only the non-empty fields change
        on("group/updategroup", r -> {
            Db.Group g = admin(r);
            if (!r.s("groupName").isEmpty()) g.name = r.s("groupName");
            if (!r.s("groupNotice").isEmpty()) g.notice = r.s("groupNotice");
            if (!r.s("ugIcon").isEmpty()) g.icon = r.s("ugIcon");
            boolean bulletin = r.s("groupName").isEmpty() && r.s("ugIcon").isEmpty();
            Im.changed(g, r.me.id, bulletin ? "Bulletin" : "Rename", bulletin ? "修改了群公告" : "修改了群资料");
            r.msg = "修改成功";
            return null;
        });
        on("group/updateUserGroup", r -> {
            Db.Group g = group(r.s("group_id"));
            check(g.members.containsKey(r.me.id), "你不在该群中");
            g.members.get(r.me.id).nick = r.s("groupNick");
            return null;
        });
        // type 3 hands over the group, 1 makes admins, 2 takes admin rights away
        on("group/updategroupRole", r -> {
            Db.Group g = group(r.s("group_id"));
            check(g.role(r.me.id) == 2, "仅群主可以操作");
            int type = r.i("type");
            for (String id : ids(r.s("userId"))) {
                check(g.members.containsKey(id) && !id.equals(r.me.id), "该用户不在群中");
                g.members.get(id).role = type == 3 ? 2 : type == 1 ? 1 : 0;
            }
            if (type == 3) g.members.get(r.me.id).role = 0;
            r.msg = "设置成功";
            return "";
        });
        on("group/gagAll", r -> {
            admin(r).lockTimes = r.i("lock_times");
            return null;
        });
        on("group/setJoinType", r -> {
            admin(r).joinType = r.i("joinType");
            return null;
        });
        on("group/setPrivacy", r -> {
            admin(r).privacy = r.i("privacy");
            return null;
        });
        on("group/setNotify", r -> {
            admin(r).notify = r.i("notify");
            return null;
        });
        on("group/updateGroupRedType", r -> {
            Db.Group g = admin(r);
            for (String id : ids(r.s("ids"))) if (g.members.containsKey(id)) g.members.get(id).redType = r.s("redType");
            return null;
        });
    }

    static Db.Group group(String id) {
        Db.Group g = db.groups.get(id);
        if (g == null) throw fail("不存在此群");
        return g;
    }

    private static Db.Group admin(Req r) {
        Db.Group g = group(r.s("group_id"));
        check(g.role(r.me.id) >= 1, "仅群主或管理员可以操作");
        return g;
    }

    private static Db.Member member(int role) {
        Db.Member m = new Db.Member();
        m.role = role;
        return m;
    }

    private static Db.Member heir(Db.Group g) {
        for (Db.Member m : g.members.values()) if (m.role == 1) return m;
        return g.members.values().iterator().next();
    }

    private static void end(Db.Group g, String by) {
        Im.dismissed(g, by);
        db.groups.remove(g.id);
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String id : csv.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }
}
