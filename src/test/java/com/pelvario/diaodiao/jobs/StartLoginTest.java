/*
 * Tests the successful start and login jobs end to end: first-launch consent, SMS, password, quick
 * and WeChat login, binding a phone after WeChat, completing a profile, resetting the login
 * password and installing an update. It also checks the launcher, routing, session expiry and app
 * setup. Accounts are prepared on MainServer as another device would prepare them. Each test then
 * drives the screens and follows the chain of started activities with next(), and finally checks
 * both what the app stored and what the server recorded.
 */
package com.pelvario.diaodiao.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.login.HaveLoginInfoActivity;
import com.pelvario.diaodiao.activity.login.LoginActivity;
import com.pelvario.diaodiao.activity.login.SettingUserInfoActivity;
import com.pelvario.diaodiao.activity.mine.ForgetLoginPwdActivity;
import com.pelvario.diaodiao.activity.mine.ThirdLoginBindMobileActivity;
import com.pelvario.diaodiao.activity.other.LauncherActivity;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.utils.FileUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.BaseDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;

import cn.finalteam.rxgalleryfinal.GalleryPickActivity;
import io.rong.imlib.RongIMClient;
import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and login jobs (A1-A10), each through its screens. */
public class StartLoginTest extends StartLoginBase {

    @Test
    public void a1_firstLaunchConsent() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        click(launcher, R.id.tv_enter);
        BaseDialog consent = (BaseDialog) ShadowDialog.getLatestDialog();
        // The consent text must contain the quoted policy title before anything is agreed.
        assertTrue(((TextView) consent.getView(R.id.textView60)).getText().toString().contains("《隐私政策》"));
        consent.getView(R.id.textView61).performClick();   // 同意
        idle();
        // Agreeing stores the consent flag, closes the launcher and starts the transfer screen,
        // which opens the login screen because nobody is signed in.
        assertTrue(SPUtils.getInstance().getBoolean("APPLYPERMISSION"));
        assertTrue(launcher.isFinishing());
        next(TransferActivity.class);
        next(LoginActivity.class);
    }

    @Test
    public void a2_transferOpensHome() {
        String token = signUp("13800000001", "Alice");
        HomeActivity home = logIn("13800000001", token, HomeActivity.class);
        // The same user id must reach the IM client, the app's cached profile and the alias kept
        // in the jpush preferences.
        assertEquals(userId(token), RongIMClient.getInstance().getCurrentUserId());
        assertEquals(userId(token), App.getContext().getUserInfo().getU_id());
        assertEquals(userId(token), home.getSharedPreferences("jpush", 0).getString("alias", null));
        // texts() gathers every text the window shows, and the mine tab's label proves the home
        // tabs were built.
        assertTrue(texts(home.getWindow().getDecorView()).contains("我的"));
    }

    @Test
    public void a3_smsLogin() {
        LoginActivity login = signedOut(LoginActivity.class);
        type(login, R.id.et_mobile, "13800000002");
        smsCode(login, "13800000002");
        click(login, R.id.tv_login);
        assertEquals("登录成功", toast());
        // tokenUser resolves the stored token on the server, proving the session belongs to the
        // user created for this phone.
        String id = tokenUser();
        assertEquals("13800000002", MainServer.db().users.get(id).phone);
        next(TransferActivity.class);
        // a new number has no name and avatar yet: the profile form opens (A8), reached only with the token
        next(SettingUserInfoActivity.class);
        assertEquals(id, UserManagerUtils.getUserId());
    }

    @Test
    public void a4_passwordLogin() {
        String token = signUp("13800000003", "Bob");
        // The password is set through the server as another device would set it, because signUp
        // leaves the account without one.
        call(token, "POST", "users/" + userId(token) + "/setpwd", "{\"new_pass\":\"abc123\",\"re_new_pass\":\"abc123\"}");
        LoginActivity login = signedOut(LoginActivity.class);
        click(login, R.id.tv_change_login_type);
        type(login, R.id.et_mobile, "13800000003");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        assertEquals("登录成功", toast());
        homeAs(token);
    }

    @Test
    public void a5_quickRelogin() {
        String token = signUp("13800000004", "Carol");
        UserManagerUtils.login("13800000004");
        UserManagerUtils.changeUser(App.getContext());      // signed out earlier; the number is remembered
        HaveLoginInfoActivity again = signedOut(HaveLoginInfoActivity.class);
        assertEquals("13800000004", ((TextView) again.findViewById(R.id.tv_mobile)).getText().toString());
        click(again, R.id.tv_pwd_login);                   // to SMS
        smsCode(again, "13800000004");
        click(again, R.id.tv_login);
        homeAs(token);
    }

    /** The stored session is this account's, and the transfer screen opens home with it. */
    private static void homeAs(String token) {
        // Compares user ids rather than tokens, so any token the server issued for this account
        // passes.
        assertEquals(userId(token), tokenUser());
        next(TransferActivity.class);
        next(HomeActivity.class);
    }

    /** On a fresh install: the WeChat button on the login screen, and WeChat's consent for this account. */
    private static void weChatSignIn(String code) {
        LoginActivity login = signedOut(LoginActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(login, R.id.img_wechat_login);
        // weChatAnswers returns the callback screen, which must have finished after handing on the
        // code; idle() then runs the login that the code starts.
        assertTrue(weChatAnswers(code, BaseResp.ErrCode.ERR_OK).isFinishing());
        idle();
    }

    @Test
    public void a6_weChatLogin() {
        String token = signUp("13800000005", "Dave");
        // As a7 shows, the server turns code6 into the WeChat id wxcode6, so storing wxcode5 here
        // ties code5 to this account.
        MainServer.db().users.get(userId(token)).wxId = "wxcode5";     // bound to a phone before
        weChatSignIn("code5");
        homeAs(token);
    }

    @Test
    public void a7_bindPhoneAfterWeChat() {
        String token = signUp("13800000006", "Erin");
        // No account holds wxcode6, so the WeChat login cannot finish and the app asks for a phone
        // to bind.
        weChatSignIn("code6");
        ThirdLoginBindMobileActivity bind = next(ThirdLoginBindMobileActivity.class);
        type(bind, R.id.et_mobile, "13800000006");
        smsCode(bind, "13800000006");
        click(bind, R.id.tv_login);
        assertEquals("登录成功", toast());
        // Binding by SMS to an existing number attaches the WeChat id to that account rather than
        // creating a new one, and homeAs confirms the session is that user's.
        assertEquals("wxcode6", MainServer.db().users.get(userId(token)).wxId);
        homeAs(token);
    }

    @Test
    public void a8_completeProfile() throws Exception {
        String token = register("13800000007");
        SettingUserInfoActivity form = logIn("13800000007", token, SettingUserInfoActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.img_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
        idle();
        GalleryPickActivity gallery = next(GalleryPickActivity.class);
        File photo = File.createTempFile("head", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The activity the gallery started is answered with RESULT_OK and the temp file's URI, as
        // if that photo had been picked.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        type(form, R.id.et_nick_name, "Frank");
        ((RadioButton) form.findViewById(R.id.rb_female)).setChecked(true);
        click(form, R.id.tv_finish);
        assertEquals("修改成功", toast());
        Db.User me = MainServer.db().users.get(userId(token));
        assertEquals("Frank", me.nick);
        // Checking the female button stores sex 0 on the server.
        assertEquals(0, me.sex);
        // The last path segment of the avatar URL names the uploaded file in the server's store,
        // and that file's bytes must equal the three written to the temp file.
        assertArrayEquals(new byte[]{1, 2, 3}, MainServer.db().files.get(me.head.substring(me.head.lastIndexOf('/') + 1)));
        next(TransferActivity.class);
        next(HomeActivity.class);
    }

    @Test
    public void a9_resetLoginPassword() {
        String token = signUp("13800000008", "Gina");
        UserManagerUtils.login("13800000008");
        UserManagerUtils.changeUser(App.getContext());
        HaveLoginInfoActivity again = signedOut(HaveLoginInfoActivity.class);
        click(again, R.id.tv_forget_pwd);
        ForgetLoginPwdActivity reset = next(ForgetLoginPwdActivity.class);
        smsCode(reset, "13800000008");
        click(reset, R.id.tv_verify);
        // Only a correct code shows the password section; the verify button is tapped again below
        // to submit the pair.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_setting_login_pwd).getVisibility());
        type(reset, R.id.et_login_pwd, "new123");
        type(reset, R.id.et_verify_login_pwd, "new123");
        click(reset, R.id.tv_verify);
        // The toast is the assertion message, so a failure reports what the app said instead of
        // finishing.
        assertTrue(toast(), reset.isFinishing());
        assertEquals("new123", MainServer.db().users.get(userId(token)).pwd);
    }

    @Test
    public void a10_newVersionInstalled() throws Exception {
        // A four-byte body lets the saved file be compared byte for byte with what was served.
        byte[] apk = {'P', 'K', 3, 4};
        MainServer.db().files.put("app-2.apk", apk);
        // Version 2 with isMust 0 offers an optional update, and the download URL is built by
        // replacing the api/ segment of the server address with the files path.
        MainServer.db().version = new JsonParser().parse("{\"version\":2,\"isMust\":\"0\",\"content\":\"<p>新功能</p>\",\"downUrl\":\""
                + api.replace("api/", "files/app-2.apk") + "\"}").getAsJsonObject();
        // the device: an installer, installs from this app allowed
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apkFilter = new IntentFilter(Intent.ACTION_VIEW);
        apkFilter.addDataType("application/vnd.android.package-archive");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, apkFilter);
        // Allowing package installs here is what lets the tap go straight to the installer; the
        // rules test's forced update shows the permission dialog without it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        HomeActivity home = logIn("13800000009", signUp("13800000009", "Hank"), HomeActivity.class);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("新功能"));
        update.findViewById(R.id.tv_update_now).performClick();
        idle();
        // The dialog must be gone, and the started intent must carry the APK type and a content
        // URI from the app's FileProvider.
        assertFalse(update.isShowing());
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.mirinex.yuliao.FileProvider", install.getData().getAuthority());
        // The file at the app's APK save path holds exactly the served bytes.
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(FileUtils.saveApkFileName())));
        // the server no longer has the file (404): the app says so and installs nothing
        MainServer.db().files.remove("app-2.apk");
        // A fresh home screen offers the same update again, now that the file is gone.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_now).performClick();
        idle();
        assertEquals("您的网络好像不太给力，请稍后重试", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void k1_launcherAndDeepLink() {
        SPUtils.getInstance().put("APPLYPERMISSION", true);
        // Both flags are stored as an earlier start would leave them, so only the task-root and
        // deep-link handling are tested.
        SPUtils.getInstance().put("UN_FIRST_LAUNCHER", true);
        ActivityController<LauncherActivity> second = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(second.get()).setIsTaskRoot(false);                 // the app's task is already there
        // A launcher intent on a screen that is not the task root finishes at once and starts
        // nothing.
        assertTrue(second.setup().get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        LauncherActivity link = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yuliao://chat/1"))).setup().get();
        assertEquals("", link.getIntent().getAction());
        next(TransferActivity.class);
    }

    @Test
    public void k3_loginRoute() {
        // Navigating by path alone must start LoginActivity, which started() reads without
        // consuming the intent.
        ARouter.getInstance().build("/login/activity").navigation(RuntimeEnvironment.getApplication());
        idle();
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void k11_sessionExpiry() {
        logIn("13800000010", signUp("13800000010", "Ivan"), HomeActivity.class);
        // a second phone of this account removes this device (G14): the session ends on the server
        String other = register("13800000010");
        String device = call(other, "GET", "users/getDeviceInfo", null).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        call(other, "POST", "users/delDeviceInfo", "{\"id\":\"" + device + "\"}");
        Robolectric.buildActivity(TransferActivity.class).setup();   // the app is used again
        idle();
        // On the next start the app finds its session refused, clears the login flag and token,
        // and opens quick re-login with the number kept.
        assertFalse(UserManagerUtils.isLogin());
        assertEquals("", UserManagerUtils.getToken());
        HaveLoginInfoActivity again = next(HaveLoginInfoActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the old screens do not stay under the re-login
        // screen.
        assertTrue((again.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("13800000010", ((TextView) again.findViewById(R.id.tv_mobile)).getText().toString());
    }

    @Test
    public void k12_appSetup() {
        SPUtils.getInstance().put("APPLYPERMISSION", true);
        App.getContext().checkInitSdk();
        // With no session the authorization header is the fixed Basic value.
        assertEquals("Basic dGVzdDp0ZXN0", App.getAuthorization());
        Set<String> tags = RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0).getStringSet("tags", null);
        assertTrue(tags.contains("1"));                              // the version code, with the Android ID
        // the next start of the app finds the session an earlier run stored
        String token = signUp("13800000011", "Judy");
        SPUtils.getInstance().put("LOGINED", true);
        SPUtils.getInstance().put("AUTHORIZATION", "Bearer " + token);
        // Rerunning onCreate mimics the next app start, and it must pick up the stored Bearer
        // header so the transfer screen opens home.
        App.getContext().onCreate();
        assertEquals("Bearer " + token, App.getAuthorization());
        Robolectric.buildActivity(TransferActivity.class).setup();
        idle();
        next(HomeActivity.class);
    }
}
