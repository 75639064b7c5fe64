// Stand-in for the app's backend (replacement server): wallet balances and ledger in cents, red packets (split, grab
// once, states, refund on expiry), transfers (receive, return), bank cards, withdrawals, and top-up and phone-recharge
// orders, which the payment service leaves unpaid until a test calls MainServer.markPaid.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import static stubserver.MainServer.Req;
import static stubserver.MainServer.check;
import static stubserver.MainServer.db;
import static stubserver.MainServer.fail;
import static stubserver.MainServer.now;
import static stubserver.MainServer.obj;
import static stubserver.MainServer.on;
import static stubserver.MainServer.page;

class Wallet {
    private static final long DAY = 24 * 3600 * 1000L, MIN_WITHDRAW = 100, FEE_EVERY = 200;
    private static final double FEE_RATE = 0.006;
    private static final Random RND = new Random();

    static void routes() {
        on("order/userinfo", r -> obj("availableBalance", r.me.balance));
        on("order/walletDetails", r -> page(r.me.ledger, r.i("limitStart") + 1, r.i("limitSize")));
        on("order/getWidthConfig", r -> obj("minWithdrawMoney", MIN_WITHDRAW, "withdrawableBalance", r.me.balance,
                "balanceMsg", "可提现余额" + yuan(r.me.balance) + "元", "withdrawCommissionRate", FEE_RATE,
                "withdrawCommissionEvery", FEE_EVERY, "withdrawCommissionMsg", "提现手续费为金额的0.6%另加每笔2元",
                "buttomMsg", "提现申请提交后两小时内到账"));
        // a bank-card withdrawal carries cardNo; the older form sends money in yuan
        on("order/withdraw", r -> {
            Db.User u = r.me;
            long amount = r.p.has("money") ? Math.round(r.p.get("money").getAsDouble() * 100) : r.l("amount");
            check(u.realNameAuth, "请先完成实名认证");
            if (!r.s("cardNo").isEmpty()) check(card(u.id, r.s("cardNo")), "请选择本人的银行卡");
            check(amount >= MIN_WITHDRAW, "最低提现金额为" + yuan(MIN_WITHDRAW) + "元");
            check(amount <= u.balance, "余额不足");
            u.book(-amount, "提现");
            db.withdrawals.add(obj("userId", u.id, "amount", amount, "fee", Math.round(amount * FEE_RATE) + FEE_EVERY,
                    "channel", r.s("channel"), "cardNo", r.s("cardNo"), "state", "pending", "createTime", now()));
            return null;
        });
        on("order/recharge", r -> {
            check(r.l("amount") > 0, "请输入充值金额");
            return obj("payPageUrl", MainServer.base + "api/pay/" + order(r, "recharge", r.l("amount"), null).no);
        });
        on("order/refillphone", r -> {
            check(!r.s("phoneno").isEmpty() && r.l("cardnum") > 0, "请输入手机号和充值金额");
            order(r, "phone", r.l("cardnum") * 100, r.s("phoneno"));
            r.msg = "订单已提交，等待支付";
            return null;
        });
        MainServer.anon("pay/*", r -> {     // the payment service's order page
            Db.Order o = db.orders.get(r.seg.get(0));
            check(o != null, "订单不存在");
            return obj("orderNo", o.no, "amount", o.amount, "paid", o.paid);
        });
        // flag 0 lists the caller's cards, 1 adds one
        on("users/crudbank", r -> {
            if (r.i("flag") == 0) {
                List<Db.Card> out = new ArrayList<>();
                for (Db.Card c : db.cards) if (c.userId.equals(r.me.id)) out.add(c);
                return out;
            }
            check(r.me.realNameAuth, "请先完成实名认证");
            check(r.s("name").equals(r.me.realName), "持卡人须与实名认证姓名一致");
            check(!r.s("cardNo").isEmpty() && !card(r.me.id, r.s("cardNo")), "银行卡号有误或已添加");
            Db.Card c = new Db.Card();
            c.id = db.next();
            c.userId = r.me.id;
            c.name = r.s("name");
            c.cardNo = r.s("cardNo");
            c.bankName = r.s("bankName");
            c.bankCode = r.s("bankCode");
            c.telNo = r.s("telNo");
            db.cards.add(c);
            r.msg = "添加成功";
            return c;
        });
        MainServer.anon("fztBank/list", r -> Content.data("static.json").get("banks"));

        // a packet with a groupId is a group packet split into total shares; else one share for user_id
        on("order/sendredpacket", r -> {
            Accounts.payPwd(r.me, r.s("password"));
            Db.RedPacket p = new Db.RedPacket();
            p.id = String.valueOf(db.next());
            p.from = r.me.id;
            p.amount = r.l("amount");
            p.describes = r.s("describes");
            p.total = 1;
            if (!r.s("groupId").isEmpty()) {
                check(Groups.group(r.s("groupId")).members.containsKey(r.me.id), "你不在该群中");
                p.groupId = r.s("groupId");
                p.total = Math.max(r.i("total"), 1);
            } else if (!r.s("user_id").equals(r.me.id)) {
                p.to = r.s("user_id");
            }
            check(p.amount >= p.total, "每个红包至少0.01元");
            check(p.amount <= r.me.balance, "余额不足");
            r.me.book(-p.amount, "发红包");
            TreeSet<Long> cuts = new TreeSet<>();
            while (cuts.size() < p.total - 1) cuts.add(1 + (long) (RND.nextDouble() * (p.amount - 1)));
            long prev = 0;
            for (long c : cuts) {
                p.shares.add(c - prev);
                prev = c;
            }
            p.shares.add(p.amount - prev);
            db.packets.put(p.id, p);
            return obj("id", p.id);
        });
        // redState as the caller sees it: 3 has a share, 1 all taken, 4 expired, 0 can open
        on("order/redPacketMsg", r -> {
            Db.RedPacket p = packet(r);
            return view(p, grabbed(p, r.me.id) ? 3 : p.grabs.size() == p.total ? 1 : expired(p) ? 4 : 0);
        });
        on("order/grapredpacket", r -> {
            Db.RedPacket p = packet(r);
            String me = r.me.id;
            if (p.groupId == null) {
                check(!p.from.equals(me) && (p.to == null || p.to.equals(me)), "该红包不是发给你的");
            } else {         // once a member has redType "1", only such members and the owner and admins may grab
                Db.Group g = Groups.group(p.groupId);
                Db.Member m = g.members.get(me);
                check(m != null, "你不在该群中");
                boolean limited = false;
                for (Db.Member x : g.members.values()) limited |= x.redType.equals("1");
                check(!limited || m.role > 0 || m.redType.equals("1"), "你没有领取该群红包的权限");
            }
            check(!grabbed(p, me), "你已经领取过该红包");
            check(p.grabs.size() < p.total, "红包已被领完");
            check(!expired(p), "红包已过期");
            Db.Grab g = new Db.Grab();
            g.userId = me;
            g.amount = p.shares.get(p.grabs.size());
            p.grabs.add(g);
            r.me.book(g.amount, "领取红包");
            if (p.grabs.size() == p.total) {
                p.endData = (int) ((System.currentTimeMillis() - p.created) / 1000);
                if (p.total > 1) p.grabs.stream().max(Comparator.comparingLong(x -> x.amount)).get().king = true;
            }
            return view(p, 2);
        });
        // the caller's grabs in a year, newest first, each row with the year's totals
        on("order/getRedPacketDetails", r -> {
            List<JsonObject> rows = new ArrayList<>();
            long count = 0, kings = 0, total = 0;
            for (Db.RedPacket p : db.packets.values()) {
                for (Db.Grab g : p.grabs) {
                    if (!g.userId.equals(r.me.id) || !g.time.startsWith(r.s("year"))) continue;
                    Db.User s = db.users.get(p.from);
                    rows.add(obj("amount", yuan(g.amount), "redPacketUserNick", s.name(), "redPacketUserHeadImgUrl", s.head, "grabTime", g.time));
                    count++;
                    kings += g.king ? 1 : 0;
                    total += g.amount;
                }
            }
            rows.sort((a, b) -> b.get("grabTime").getAsString().compareTo(a.get("grabTime").getAsString()));
            for (JsonObject o : rows) {
                o.addProperty("YearTotalCount", String.valueOf(count));
                o.addProperty("YearKingLuckCount", String.valueOf(kings));
                o.addProperty("YearTotalAmount", yuan(total));
            }
            return page(rows, r.i("limitStart") + 1, r.i("limitSize"));
        });

        on("order/transferNew", r -> {
            Accounts.payPwd(r.me, r.s("payPwd"));
            Db.User to = Friends.user(r.s("recipient"));
            long amount = r.l("amount");
            check(to != r.me, "不能转账给自己");
            check(amount > 0, "请输入转账金额");
            check(amount <= r.me.balance, "余额不足");
            r.me.book(-amount, "转账");
            Db.Transfer t = new Db.Transfer();
            t.id = String.valueOf(db.next());
            t.from = r.me.id;
            t.to = to.id;
            t.amount = amount;
            t.remark = r.s("remark");
            db.transfers.put(t.id, t);
            return obj("id", t.id);
        });
        on("order/transferDetail", r -> {
            Db.Transfer t = transfer(r);
            return obj("transferId", t.id, "money", t.amount, "paymentTime", t.paymentTime, "status", t.status, "receiveTime", t.receiveTime);
        });
        // flag 2 receives, 4 returns
        on("order/transferReceive", r -> {
            Db.Transfer t = transfer(r);
            check(t.to.equals(r.me.id), "只有收款人可以操作");
            check(t.status == 1, "该转账已处理");
            t.status = r.i("flag") == 2 ? 2 : 4;
            t.receiveTime = now();
            if (t.status == 2) r.me.book(t.amount, "收到转账");
            else db.users.get(t.from).book(t.amount, "转账退回");
            return null;
        });
    }

    static void paid(Db.Order o) {
        if (o == null || o.paid) return;
        o.paid = true;
        if (o.kind.equals("recharge")) db.users.get(o.userId).book(o.amount, "充值");
    }

    private static Db.Order order(Req r, String kind, long amount, String phone) {
        Db.Order o = new Db.Order();
        o.no = String.valueOf(db.next());
        o.userId = r.me.id;
        o.kind = kind;
        o.amount = amount;
        o.phone = phone;
        db.orders.put(o.no, o);
        return o;
    }

    private static boolean card(String userId, String cardNo) {
        for (Db.Card c : db.cards) if (c.userId.equals(userId) && c.cardNo.equals(cardNo)) return true;
        return false;
    }

    private static Db.RedPacket packet(Req r) {
        Db.RedPacket p = db.packets.get(r.s("red_packet_id"));
        if (p == null) throw fail("红包不存在");
        return p;
    }

    private static boolean grabbed(Db.RedPacket p, String userId) {
        for (Db.Grab g : p.grabs) if (g.userId.equals(userId)) return true;
        return false;
    }

    /** Past a day the shares nobody took go back to the sender, once. */
    private static boolean expired(Db.RedPacket p) {
        boolean expired = System.currentTimeMillis() > p.created + DAY;
        if (expired && !p.refunded) {
            p.refunded = true;
            long rest = 0;
            for (int i = p.grabs.size(); i < p.total; i++) rest += p.shares.get(i);
            if (rest > 0) db.users.get(p.from).book(rest, "红包退款");
        }
        return expired;
    }

    private static JsonObject view(Db.RedPacket p, int redState) {
        List<JsonObject> list = new ArrayList<>();
        for (Db.Grab g : p.grabs) {
            Db.User u = db.users.get(g.userId);
            list.add(obj("user_id", Integer.parseInt(u.id), "nickname", u.name(), "headImgUrl", u.head, "grab_time", g.time,
                    "amount", g.amount, "KingLuck", g.king));
        }
        Db.User s = db.users.get(p.from);
        return obj("total", p.total, "redpacket_amount", p.amount, "send_name", s.name(), "send_user_id", s.id,
                "king", p.groupId == null ? 1 : 2, "redState", redState, "endData", p.endData, "describes", p.describes, "list", list);
    }

    /** The sender's or recipient's transfer; past a day a waiting one goes back to the sender (status 3). */
    private static Db.Transfer transfer(Req r) {
        Db.Transfer t = db.transfers.get(r.s("id"));
        check(t != null && (t.from.equals(r.me.id) || t.to.equals(r.me.id)), "转账不存在");
        if (t.status == 1 && System.currentTimeMillis() > t.created + DAY) {
            t.status = 3;
            t.receiveTime = now();
            db.users.get(t.from).book(t.amount, "转账退回");
        }
        return t;
    }

    static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }
}
