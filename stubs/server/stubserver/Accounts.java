// Stand-in for the app's backend (replacement server): SMS codes, sign-in (SMS, password, WeChat), tokens, passwords,
// the current user's profile, privacy, devices, real-name data and account cancellation.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.UUID;

import static stubserver.MainServer.Req;
import static stubserver.MainServer.anon;
import static stubserver.MainServer.check;
import static stubserver.MainServer.db;
import static stubserver.MainServer.obj;
import static stubserver.MainServer.on;

class Accounts {
    private static final Random RND = new Random();

    static void routes() {
        anon("notification-anon/codes", r -> {
            check(!r.s("phone").isEmpty(), "请输入手机号");
            Db.Sms s = new Db.Sms();
            s.phone = r.s("phone");
            s.code = String.format("%06d", RND.nextInt(1000000));
            String key = UUID.randomUUID().toString();
            db.sms.put(key, s);
            // The code is not sent by text message; it is only put into db.outbox under the phone
            // number.
            db.outbox.put(s.phone, s.code);
            r.msg = "验证码已发送";
            return obj("key", key);
        });
        anon("notification-anon/phone", r -> {
            sms(r, "code");
            return null;
        });
        on("users/verifySMSCode", r -> {
            sms(r, "smscode");
            return null;
        });
        anon("sys/login-phone", r -> login(r, account(sms(r, "smscode").phone)));
        anon("sys/login", r -> {
            Db.User u = db.byPhone(r.s("account"));
            check(u != null && u.pwd != null && u.pwd.equals(r.s("pwd")), "账号或密码错误");
            return login(r, u);
        });
        anon("users/wxLogin", r -> {
            String wxId = "wx" + r.s("code");     // WeChat's side: the code stands for the account
            for (Db.User u : db.users.values()) {
                if (wxId.equals(u.wxId)) {
                    JsonObject o = login(r, u);
                    o.addProperty("isBingPhone", true);
                    return o;
                }
            }
            return obj("wxId", wxId, "isBingPhone", false);
        });
        anon("users/bindPhone", r -> {
            Db.User u = account(sms(r, "smscode").phone);
            u.wxId = r.s("wxId");
            return login(r, u);
        });
        anon("ry-anon/gettoken", r -> {
            Db.User u = db.users.get(r.s("u_id"));
            check(u != null, "用户不存在");
            return obj("token", Im.token(u));
        });
        // a cancelled account's tokens are revoked: its result page's 退出 gets the expiry reply, and the app signs out (K11)
        anon("sys/logout", r -> {
            if (r.me != null) revoke(r.me, r.token);
            return null;
        });
        anon("users/*/getbackpwd", r -> {
            Db.User u = db.byPhone(sms(r, "smscode").phone);
            check(u != null, "该手机号未注册");
            check(!r.s("new_pass").isEmpty(), "请输入新密码");
            if (r.s("type").equals("2")) u.payPwd = r.s("new_pass");
            else u.pwd = r.s("new_pass");
            return null;
        });
        on("users/*/setpwd", r -> {
            r.me.pwd = pair(r, "new_pass", "re_new_pass");
            return null;
        });
        on("user/uploginpwd", r -> {
            check(r.s("old_pass").equals(r.me.pwd), "原密码错误");
            r.me.pwd = pair(r, "new_pass", "re_new_pass");
            return null;
        });
        on("users/*/setpaypwd", r -> {
            if (r.p.has("old_pay_pwd")) check(r.s("old_pay_pwd").equals(r.me.payPwd), "原支付密码错误");
            r.me.payPwd = pair(r, "pay_pwd", "re_pay_pwd");
            return null;
        });
        on("users/verifyPayPwd", r -> {
            payPwd(r.me, r.s("pwd"));
            return null;
        });
        on("users/current", r -> {
            Db.User u = r.me;
            return obj("u_id", u.id, "u_login_id", u.phone, "u_nickname", u.nick, "u_headportrait", u.head, "u_sex", u.sex,
                    "u_signature", u.sign, "u_diaodiao_id", u.diaoNo, "u_diaodiao_state", !u.diaoNo.isEmpty(), "u_password", u.pwd != null, "u_pay_password", u.payPwd != null,
                    "realNameAuth", u.realNameAuth, "nickHead", !u.nick.isEmpty() && !u.head.isEmpty(), "fansTotal", Friends.fans(u.id).size(), "followTotal", u.follows.size(),
                    "is_phone", u.isPhone, "is_qrcode", u.isQrcode, "is_ddid", u.isDdid, "is_verify", u.isVerify);
        });
        // "" means unchanged: avatar and nickname edits send the other fields empty
        on("users/*/updateUserInfo", r -> {
            Db.User u = r.me;
            if (!r.s("u_nickname").isEmpty()) u.nick = r.s("u_nickname");
            if (!r.s("u_headportrait").isEmpty()) u.head = r.s("u_headportrait");
            if (!r.s("u_signature").isEmpty()) u.sign = r.s("u_signature");
            if (!r.s("u_sex").isEmpty()) u.sex = r.i("u_sex");
            Im.profile(u);
            r.msg = "修改成功";
            return null;
        });
        on("users/*/setaccount", r -> {
            String no = r.s("account");
            check(r.me.diaoNo.isEmpty(), "账号只能设置一次");
            check(!no.isEmpty(), "请输入账号");
            for (Db.User u : db.users.values()) check(!no.equals(u.diaoNo), "该账号已被占用");
            r.me.diaoNo = no;
            return null;
        });
        on("users/*/privacysetting", r -> {
            r.me.isPhone = r.s("is_phone").equals("1");
            r.me.isQrcode = r.s("is_qrcode").equals("1");
            r.me.isDdid = r.s("is_ddid").equals("1");
            r.me.isVerify = r.s("is_verify").equals("1");
            r.msg = "设置成功";
            return null;
        });
        on("users/getDeviceInfo", r -> r.me.devices);
        on("users/delDeviceInfo", r -> {
            for (Db.Device d : new ArrayList<>(r.me.devices)) if (d.id.equals(r.s("id"))) revoke(r.me, d.token);
            return null;
        });
        on("users/cancelAccount", r -> {
            r.me.cancelled = true;
            for (Db.Device d : new ArrayList<>(r.me.devices)) revoke(r.me, d.token);
            r.msg = "账号已注销";
            return null;
        });
        on("users/realNameAuth", r -> {
            check(!r.s("realName").isEmpty() && !r.s("idCard").isEmpty(), "请填写姓名和身份证号");
            r.me.realName = r.s("realName");
            r.me.frontIdCard = r.s("frontIdCard");
            r.me.backIdCard = r.s("backIdCard");
            r.me.realNameAuth = true;
            return null;
        });
    }

    /** The SMS issued under the request's key; the code sent with it must stand in the route's code field. */
    private static Db.Sms sms(Req r, String code) {
        Db.Sms s = db.sms.get(r.s("key"));
        check(s != null && s.code.equals(r.s(code)), "验证码错误");
        return s;
    }

    /** The phone's account; the first SMS sign-in makes it. */
    private static Db.User account(String phone) {
        Db.User u = db.byPhone(phone);
        if (u == null) {
            u = new Db.User();
            u.id = String.valueOf(db.next());
            u.phone = phone;
            db.users.put(u.id, u);
        }
        return u;
    }

    private static JsonObject login(Req r, Db.User u) {
        check(!u.cancelled, "该账号已注销");
        Db.Device d = new Db.Device();
        d.id = String.valueOf(db.next());
        d.device = String.valueOf(r.x.getRequestHeaders().getFirst("User-Agent"));
        d.token = UUID.randomUUID().toString().replace("-", "");
        u.devices.add(d);
        db.tokens.put(d.token, u.id);
        r.msg = "登录成功";
        return obj("access_token", d.token);
    }

    private static void revoke(Db.User u, String token) {
        db.tokens.remove(token);
        for (Iterator<Db.Device> it = u.devices.iterator(); it.hasNext(); ) if (it.next().token.equals(token)) it.remove();
    }

    private static String pair(Req r, String pwd, String again) {
        check(!r.s(pwd).isEmpty(), "请输入密码");
        check(r.s(pwd).equals(r.s(again)), "两次输入的密码不一致");
        return r.s(pwd);
    }

    static void payPwd(Db.User u, String pwd) {
        check(u.payPwd != null, "请先设置支付密码");
        check(u.payPwd.equals(pwd), "支付密码错误");
    }
}
