/*
 * Tests the refusals and error paths of start and login: declined consent, the login form's input
 * checks, an incomplete profile, a mismatched password reset, a forced update that needs install
 * permission, and WeChat callbacks that are not a successful sign-in. Each test drives real
 * screens through StartLoginBase's helpers and reads the toast shown. It then checks MainServer's
 * database or the app's stored session to prove that nothing was saved or signed in.
 */
package com.pelvario.diaodiao.jobs;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.mirinex.yuliao.wxapi.WXEntryActivity;
import com.google.gson.JsonParser;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.login.HaveLoginInfoActivity;
import com.pelvario.diaodiao.activity.login.LoginActivity;
import com.pelvario.diaodiao.activity.login.SettingUserInfoActivity;
import com.pelvario.diaodiao.activity.mine.ForgetLoginPwdActivity;
import com.pelvario.diaodiao.activity.other.LauncherActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.net.MainService;
import com.pelvario.diaodiao.request.PSMSLogin;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.BaseDialog;
import com.pelvario.diaodiao.view.dialog.UploadAlertDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;


import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the start and login jobs rest on. */
public class StartLoginRulesTest extends StartLoginBase {

    @Test
    public void a1_declinedConsent() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Tapping enter opens the consent dialog, and declining it opens a second dialog, so the
        // newest dialog is fetched twice in turn.
        click(launcher, R.id.tv_enter);
        ((BaseDialog) ShadowDialog.getLatestDialog()).getView(R.id.btnCancel).performClick();   // 不同意
        BaseDialog sure = (BaseDialog) ShadowDialog.getLatestDialog();
        sure.getView(R.id.textView61).performClick();                                          // 退出应用
        idle();
        assertTrue(launcher.isFinishing());
        // Consent was never stored and no other screen was started, so the app only closes.
        assertFalse(SPUtils.getInstance().getBoolean("APPLYPERMISSION"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void a3_loginInputRules() {
        signUp("13800000020", "Kim");
        LoginActivity login = signedOut(LoginActivity.class);
        type(login, R.id.et_mobile, "1380000");
        click(login, R.id.tv_send_sms);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.et_mobile, "13800000020");
        // A typed code is refused when none has been requested yet, because no code key exists.
        type(login, R.id.et_sms_code, "123456");
        click(login, R.id.tv_login);
        assertEquals("请先获取验证码", toast());
        smsCode(login, "13800000020");
        type(login, R.id.et_sms_code, "12");
        click(login, R.id.tv_login);
        assertEquals("验证码格式不正确", toast());
        String code = MainServer.lastSmsCode("13800000020");
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(login, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        assertEquals("验证码错误", toast());
        // the code in the key's field and the key in the code's (the request's arguments swapped) is refused
        MainService service = BaseXPresenter.getApiService();
        // The API is called directly here, outside the screen, to send the server a freshly
        // requested key together with its code.
        String key = service.verifyCode("13800000020").blockingFirst().getContent().getKey();
        code = MainServer.lastSmsCode("13800000020");
        assertEquals("验证码错误", service.verifyCodeLogin(new PSMSLogin("13800000020", code, key), true).blockingFirst().getMessage());
        click(login, R.id.tv_change_login_type);                    // to password: the code's key is dropped
        type(login, R.id.et_password, "abc");
        click(login, R.id.tv_login);
        assertEquals("密码格式不正确", toast());
        // abc123 passes the format check, but the account has no password set, so the server
        // refuses it.
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        assertEquals("账号或密码错误", toast());
        // After every failed attempt no session token is stored and the login screen is still
        // open.
        assertNull(tokenUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void a8_profileNeedsAvatarAndName() {
        // register leaves the account with no nick or avatar, so logging in lands on the profile
        // form; a name alone is refused and the server's nick stays empty.
        SettingUserInfoActivity form = logIn("13800000021", register("13800000021"), SettingUserInfoActivity.class);
        type(form, R.id.et_nick_name, "Lee");
        click(form, R.id.tv_finish);
        assertEquals("请上传头像", toast());
        assertEquals("", MainServer.db().users.get(tokenUser()).nick);
    }

    @Test
    public void a9_resetRules() {
        String token = signUp("13800000022", "Mia");
        UserManagerUtils.login("13800000022");
        UserManagerUtils.changeUser(App.getContext());
        // login followed by changeUser leaves the number remembered with no session, so the
        // transfer screen opens the quick re-login screen.
        click(signedOut(HaveLoginInfoActivity.class), R.id.tv_forget_pwd);
        ForgetLoginPwdActivity reset = next(ForgetLoginPwdActivity.class);
        smsCode(reset, "13800000022");
        String code = MainServer.lastSmsCode("13800000022");
        type(reset, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        click(reset, R.id.tv_verify);
        assertEquals("验证码错误", toast());
        // After a wrong code the new-password section stays hidden.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_setting_login_pwd).getVisibility());
        type(reset, R.id.et_sms_code, code);
        // The right code reveals the password fields, and the same tv_verify button then submits
        // them.
        click(reset, R.id.tv_verify);
        type(reset, R.id.et_login_pwd, "new123");
        type(reset, R.id.et_verify_login_pwd, "new124");
        click(reset, R.id.tv_verify);
        assertEquals("两次输入的密码不一致", toast());
        // The mismatch is refused and the server's record still has no password.
        assertNull(MainServer.db().users.get(userId(token)).pwd);
    }

    @Test
    public void a10_forcedUpdateAndInstallPermission() {
        // The server holds a two-byte file and reports version 3 with isMust 1, above the
        // installed version, so logging in shows a mandatory update dialog.
        MainServer.db().files.put("app-3.apk", new byte[]{'P', 'K'});
        MainServer.db().version = new JsonParser().parse("{\"version\":3,\"isMust\":\"1\",\"content\":\"<p>必须更新</p>\",\"downUrl\":\""
                + api.replace("api/", "files/app-3.apk") + "\"}").getAsJsonObject();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AsyncTasks run inline on the calling thread, so the download completes within the click
        // and idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HomeActivity home = logIn("13800000023", signUp("13800000023", "Ned"), HomeActivity.class);
        Dialog update = ShadowDialog.getLatestDialog();
        // A forced update cannot be dismissed: the dialog is not cancelable and its later button
        // is hidden.
        assertFalse(shadowOf(update).isCancelable());
        assertEquals(View.GONE, update.findViewById(R.id.tv_update_later).getVisibility());
        update.findViewById(R.id.tv_update_now).performClick();
        idle();
        // installs from this app are not allowed yet: the app asks for them first
        BaseDialog ask = (BaseDialog) ShadowDialog.getLatestDialog();
        ask.getView(R.id.textView61).performClick();                  // 去设置
        // The activity started next is the system settings screen that allows installs from
        // unknown sources.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(home).getNextStartedActivity().getAction());
        // the served version is the installed one (the manifest's versionCode): nothing is offered
        MainServer.db().version.addProperty("version", 1);
        // Dialogs are reset so the check below sees only what a fresh home screen shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof UploadAlertDialog));
    }

    @Test
    public void k2_weChatCallbackPassesOnlySignIn() {
        LoginActivity login = signedOut(LoginActivity.class);
        // A cancelled answer closes the callback screen at once and starts nothing.
        assertTrue(weChatAnswers("code7", BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // An intent without a WeChat response is closed as well, and neither case touches the open
        // login screen.
        WXEntryActivity notWeChat = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        assertTrue(notWeChat.isFinishing());
        assertFalse(login.isFinishing());
    }
}
