/*
 * Helpers shared by the start and login tests, which drive the app under Robolectric against
 * MainServer. They put the app in a known start state (consent stored, checkInitSdk run, transfer
 * screen set up) and create accounts by calling the server directly. They feed a WeChat sign-in
 * response through the SDK's own send path and type into or tap views, and each tap is followed by
 * idle() so queued work runs before the next assertion. started() and tokenUser() read back what
 * the app did without consuming started intents.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.mirinex.yuliao.wxapi.WXEntryActivity;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.AppTest;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the start / login tests. */
abstract class StartLoginBase extends AppTest {

    /** The consent given earlier, nobody signed in: the transfer screen opens a login screen. */
    static <T extends Activity> T signedOut(Class<T> login) {
        // The consent flag is stored before checkInitSdk runs, and the transfer screen is built
        // directly instead of through the launcher; next(login) then asserts which login screen it
        // started.
        SPUtils.getInstance().put("APPLYPERMISSION", true);
        App.getContext().checkInitSdk();
        Robolectric.buildActivity(TransferActivity.class).setup();
        idle();
        return next(login);
    }

    /** Signs a number up by SMS on the server (another device), with no profile yet; returns its token. */
    static String register(String phone) {
        // The code is requested with no token, and the returned key must travel with the code that
        // MainServer recorded for this phone, because the login call takes the two as a pair.
        String key = call(null, "GET", "notification-anon/codes?phone=" + phone, null).getAsJsonObject().get("key").getAsString();
        String login = "{\"phone\":\"" + phone + "\",\"key\":\"" + key + "\",\"smscode\":\"" + MainServer.lastSmsCode(phone) + "\"}";
        return call(null, "POST", "sys/login-phone", login).getAsJsonObject().get("access_token").getAsString();
    }

    /** WeChat answers the sign-in request: its SDK sends the response to the app's WXEntryActivity. */
    static WXEntryActivity weChatAnswers(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");   // WeChat's mark on its answers
        // The wrapper reports WeChat's package name, so the SDK sends the arguments as if WeChat
        // were the sender; next() then asserts that WXEntryActivity was started and returns it.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        return next(WXEntryActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Asks for a code with the send button, then types the code the phone received. */
    static void smsCode(Activity a, String phone) {
        click(a, com.pelvario.diaodiao.R.id.tv_send_sms);
        assertEquals("验证码已发送", toast());
        type(a, com.pelvario.diaodiao.R.id.et_sms_code, MainServer.lastSmsCode(phone));
    }

    /** The class of the activity the app started last, without consuming it. */
    static String started() {
        // Peeking leaves the intent queued, so a later next() or open() can still consume it.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("no activity started", i);
        return i.getComponent().getClassName();
    }

    /** The stored session token, and the user it signs in on the server. */
    static String tokenUser() {
        // Maps the token the app stored to the server's user id; the result is null when the
        // server knows no such token, which a3_loginInputRules relies on after failed logins.
        return MainServer.db().tokens.get(UserManagerUtils.getToken());
    }
}
