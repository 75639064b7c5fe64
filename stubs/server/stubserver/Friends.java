// Stand-in for the app's backend (replacement server): friends, friend requests, remarks, star and blacklist, user
// search and profiles, follows and fans. Friend requests and acceptances are pushed through JPush, as the real one does.
package stubserver;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.MainServer.check;
import static stubserver.MainServer.db;
import static stubserver.MainServer.fail;
import static stubserver.MainServer.now;
import static stubserver.MainServer.obj;
import static stubserver.MainServer.on;
import static stubserver.MainServer.page;

class Friends {
    static void routes() {
        // stateType 0 friends (or, with reqType 0, the users among the csv phones), 1 blacklisted, 2 starred
        on("friends/*/getFriendList", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> phones = Arrays.asList(r.s("reqParamValue").split(","));
            boolean byPhone = r.s("stateType").equals("0") && r.s("reqType").equals("0");
            for (Db.User o : db.users.values()) {
                Db.Rel rel = r.me.rels.get(o.id);
                boolean in = byPhone ? phones.contains(o.phone) && o != r.me
                        : rel != null && (r.s("stateType").equals("1") ? rel.black
                        : rel.friend && (r.s("stateType").equals("0") || rel.star));
                if (in) out.add(obj("id", o.id, "nickName", o.name(), "headImgUrl", o.head, "remark", rel == null ? "" : rel.remark,
                        "diaoDiaoId", o.diaoNo, "username", o.phone, "state", state(r.me, o.id)));
            }
            return out;
        });
        // QRCode 1: a scanned code, which carries the phone; 0: a typed phone or app ID number
        on("friends/*/getFriend", r -> {
            String q = r.s("phone");
            for (Db.User o : db.users.values()) {
                boolean hit = r.i("QRCode") == 1 ? o.isQrcode && o.phone.equals(q)
                        : o.isPhone && o.phone.equals(q) || o.isDdid && !o.diaoNo.isEmpty() && o.diaoNo.equals(q);
                if (hit && !o.cancelled) return o.id;
            }
            throw fail("该用户不存在");
        });
        on("friends/*/getFriendInfo", r -> {
            Db.User o = user(r.s("friend_id"));
            Db.Rel rel = r.me.rels.get(o.id);
            return obj("friend_id", o.id, "nickName", o.name(), "headImgUrl", o.head, "sex", o.sex, "signature", o.sign,
                    "diaoDiaoID", o.diaoNo, "remark", rel == null ? "" : rel.remark, "state", state(r.me, o.id),
                    "followTotal", o.follows.size(), "fansTotal", fans(o.id).size(),
                    "blackFriend", rel != null && rel.black ? 1 : 0, "focusState", r.me.follows.contains(o.id) ? 1 : 0);
        });
        on("friends/*/applyAddFriend", r -> {
            Db.User o = user(r.s("friend_id"));
            check(o != r.me, "不能添加自己为好友");
            check(!r.me.friend(o.id), "对方已是你的好友");
            check(!(o.rels.containsKey(r.me.id) && o.rels.get(r.me.id).black), "对方拒绝了你的好友申请");
            for (Db.Request q : db.requests) check(!(q.from.equals(r.me.id) && q.to.equals(o.id) && q.state.equals("0")), "已发送过好友申请");
            Db.Request q = new Db.Request();
            q.id = String.valueOf(db.next());
            q.from = r.me.id;
            q.to = o.id;
            q.explain = r.s("explain");
            db.requests.add(q);
            JPushInterface.pushMessage(o.id, obj("newApplyFriend", r.me.id).toString());
            r.msg = "好友申请已发送";
            return null;
        });
        // id is the applicant's user id; agreeAddFriend takes it or the request's own id
        on("friends/*/getLatelyAddFriends", r -> {
            List<JsonObject> data = new ArrayList<>();
            for (Db.Request q : db.requests) {
                Db.User o = db.users.get(q.from);
                if (q.to.equals(r.me.id)) data.add(0, obj("id", o.id, "nickName", o.name(), "headImgUrl", o.head, "state", q.state,
                        "remark", "", "askRemark", q.explain, "applyDate", q.createTime, "createTime", q.createTime));
            }
            return obj("system_time", now(), "data", data);
        });
        on("friends/*/agreeAddFriend", r -> {
            String id = r.s("applyId");
            for (Db.Request q : db.requests) {
                if (q.to.equals(r.me.id) && q.state.equals("0") && (q.id.equals(id) || q.from.equals(id))) {
                    q.state = "1";
                    r.me.rel(q.from).friend = true;
                    db.users.get(q.from).rel(r.me.id).friend = true;
                    JPushInterface.pushMessage(q.from, obj("newFriend", r.me.id).toString());
                    r.msg = "已添加为好友";
                    return null;
                }
            }
            throw fail("好友申请不存在");
        });
        on("friends/*/updateFriendRemark", r -> {
            r.me.rel(user(r.s("friend_id")).id).remark = r.s("remark");
            return null;
        });
        // star_state 1 blacklist, 2 star, 3 un-blacklist, 4 un-star; an empty remark leaves the remark
        on("friends/*/updateFriendInfo", r -> {
            Db.Rel rel = r.me.rel(user(r.s("friend_id")).id);
            int s = r.i("star_state");
            if (s == 1 || s == 3) rel.black = s == 1;
            if (s == 2 || s == 4) rel.star = s == 2;
            if (!r.s("remark").isEmpty()) rel.remark = r.s("remark");
            r.msg = "设置成功";
            return null;
        });
        on("friends/*/removeFriend", r -> {
            Db.User o = user(r.s("friend_id"));
            for (Db.Rel rel : new Db.Rel[]{r.me.rel(o.id), o.rel(r.me.id)}) {
                rel.friend = rel.star = false;
                rel.remark = "";
            }
            r.msg = "已删除";
            return null;
        });
        // conType 1: friend_id's fans; 0: whom friend_id follows
        on("friends/*/getConcernsList", r -> {
            Db.User o = user(r.s("friend_id"));
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.i("conType") == 1 ? fans(o.id) : new ArrayList<>(o.follows)) {
                Db.User f = db.users.get(id);
                out.add(obj("id", f.id, "nickName", f.name(), "headImgUrl", f.head, "focusState", r.me.follows.contains(f.id) ? 1 : 0));
            }
            return page(out, r.i("page"), r.i("size"));
        });
        on("base/clickConcern/*", r -> {
            check(user(r.s("fid")) != r.me, "不能关注自己");
            r.me.follows.add(r.s("fid"));
            return 1;
        });
        on("base/cancelConcern/*", r -> {
            r.me.follows.remove(r.s("fid"));
            return 0;
        });
    }

    static Db.User user(String id) {
        Db.User u = db.users.get(id);
        if (u == null) throw fail("该用户不存在");
        return u;
    }

    /** The relation as the app's UserManagerUtils reads it: "0" none, "1" blacklisted, "2" starred friend, "3" friend. */
    static String state(Db.User me, String other) {
        Db.Rel rel = me.rels.get(other);
        return rel == null ? "0" : rel.black ? "1" : !rel.friend ? "0" : rel.star ? "2" : "3";
    }

    static List<String> fans(String id) {
        List<String> out = new ArrayList<>();
        for (Db.User u : db.users.values()) if (u.follows.contains(id)) out.add(u.id);
        return out;
    }
}
