// Stand-in for the app's backend (replacement server): its in-memory state. Tests may read it through MainServer.db().
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Db {
    int seq = 10000;

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();          // token -> user id
    public final Map<String, Sms> sms = new HashMap<>();                // key -> sent code
    public final Map<String, String> outbox = new HashMap<>();          // phone -> last code sent
    public final List<Request> requests = new ArrayList<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, RedPacket> packets = new HashMap<>();
    public final Map<String, Transfer> transfers = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<JsonObject> withdrawals = new ArrayList<>();
    public final List<Collect> collects = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Magazine> magazines = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();   // suggestions and reports
    public final List<JsonObject> chatLog = new ArrayList<>();    // chat texts the app reported: userId, groupId, message, type
    public final Map<String, byte[]> files = new HashMap<>();
    public JsonObject version;                                          // a newer release published; null: data/static.json's

    int next() {
        return ++seq;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    public static class User {
        public String id, phone, pwd, payPwd, nick = "", head = "", sign = "", diaoNo = "", wxId;
        public String realName, frontIdCard, backIdCard;
        public int sex = 1;
        public boolean realNameAuth, cancelled, isPhone = true, isQrcode = true, isDdid = true, isVerify = true;
        public long balance;
        public final List<Ledger> ledger = new ArrayList<>();
        public final List<Device> devices = new ArrayList<>();
        public final Map<String, Rel> rels = new HashMap<>();         // other user id -> my side of the relation
        public final Set<String> follows = new TreeSet<>();

        Rel rel(String other) {
            Rel r = rels.get(other);
            if (r == null) rels.put(other, r = new Rel());
            return r;
        }

        boolean friend(String other) {
            return rels.containsKey(other) && rels.get(other).friend;
        }

        String name() {
            return nick.isEmpty() ? phone : nick;
        }

        void book(long amount, String remark) {
            balance += amount;
            ledger.add(0, new Ledger(remark, amount));
        }
    }

    public static class Rel {
        public boolean friend, star, black;
        public String remark = "";
    }

    public static class Ledger {   // WalletEntity
        public String remark, createTime = MainServer.now();
        public long amount;

        Ledger(String remark, long amount) {
            this.remark = remark;
            this.amount = amount;
        }
    }

    public static class Device {   // DeviceEntity
        public String id, device, loginTime = MainServer.now();
        transient String token;
    }

    public static class Sms {
        public String phone, code;
    }

    public static class Request {
        public String id, from, to, explain, state = "0", createTime = MainServer.now();   // state 0 waiting, 1 agreed
    }

    public static class Group {
        public String id, name, notice = "", icon = "";
        public int joinType, privacy, lockTimes, notify;
        public final Map<String, Member> members = new LinkedHashMap<>();

        int role(String uid) {
            Member m = members.get(uid);
            return m == null ? -1 : m.role;
        }

        String owner() {
            for (Map.Entry<String, Member> e : members.entrySet()) if (e.getValue().role == 2) return e.getKey();
            return null;
        }
    }

    public static class Member {
        public int role;                   // 2 owner, 1 admin, 0 member
        public String nick = "", redType = "0";
    }

    public static class RedPacket {
        public String id, from, to, groupId, describes;
        public long amount, created = System.currentTimeMillis();
        public int total, endData;
        public boolean refunded;
        public List<Long> shares = new ArrayList<>();
        public List<Grab> grabs = new ArrayList<>();
    }

    public static class Grab {
        public String userId, time = MainServer.now();
        public long amount;
        public boolean king;
    }

    public static class Transfer {
        public String id, from, to, remark, paymentTime = MainServer.now(), receiveTime = "";
        public long amount, created = System.currentTimeMillis();
        public int status = 1;             // 1 waiting, 2 received, 3 returned on expiry, 4 returned
    }

    public static class Order {
        public String no, userId, kind, phone;   // kind: recharge or phone
        public long amount;
        public boolean paid;
    }

    public static class Card {     // BankCardEntity
        public int id;
        public String userId, name, cardNo, bankName, telNo, bankCode;
    }

    public static class Collect {  // Collection
        public int collectId, collectType;
        public String collectUrl, thumbnails, contents, times, collectTime = MainServer.now();
        transient String owner;
    }

    public static class Post {
        public int doId;
        public String author, content, spicture, video, createTime = MainServer.now();
        public List<String> pictures = new ArrayList<>();
        public Set<String> likes = new TreeSet<>();
    }

    public static class Comment {
        public int commentId, doId;
        public String userId, byreplyUid, content, createTime = MainServer.now();
    }

    public static class Magazine {
        public int magId;
        public String author, title, coverUrl;
        public boolean published;
        public Map<Integer, String> pages = new LinkedHashMap<>();   // mdId -> content
        public Set<String> likes = new TreeSet<>();
    }
}
