/*
 * Walks the settings screens reached from the mine tab. It covers row navigation, privacy
 * switches, account safety (passwords, switching account, logging out, cancelling the account),
 * message notifications with quiet hours, the device list and the about page. settings() and
 * accountSafe() chain the navigation so each test starts one screen deeper. Results are read from
 * the stub server (me(), MainServer.db()), from the app's session in UserManagerUtils, and from
 * the views.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.login.HaveLoginInfoActivity;
import com.pelvario.diaodiao.activity.login.LoginActivity;
import com.pelvario.diaodiao.activity.login.SettingActivity;
import com.pelvario.diaodiao.activity.mine.AboutActivity;
import com.pelvario.diaodiao.activity.mine.AccountSafeActivity;
import com.pelvario.diaodiao.activity.mine.DeviceManagerActivity;
import com.pelvario.diaodiao.activity.mine.ForgetLoginPwdActivity;
import com.pelvario.diaodiao.activity.mine.PrivacyActivity;
import com.pelvario.diaodiao.activity.mine.QuitTimeActivity;
import com.pelvario.diaodiao.activity.mine.SettingLoginPwdActivity;
import com.pelvario.diaodiao.activity.mine.SettingMessageActivity;
import com.pelvario.diaodiao.activity.mine.SettingPayPwdActivity;
import com.pelvario.diaodiao.activity.mine.SuggestionActivity;
import com.pelvario.diaodiao.activity.mine.cancleamount.CancleConditionActivity;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineSettingsTest extends MineBase {

    private SettingActivity settings() {
        click(mine().getView(), R.id.ll_setting);
        return next(SettingActivity.class);
    }

    /**
     * Builds on settings(), so the back stack is mine tab, settings, account safety.
     */
    private AccountSafeActivity accountSafe() {
        click(settings(), R.id.fl_account_safe);
        return next(AccountSafeActivity.class);
    }

    @Test
    public void g7_settings() {
        // Every row is clicked on the same settings screen; each next() takes the launch that
        // click made.
        SettingActivity settings = settings();
        click(settings, R.id.fl_account_safe);
        next(AccountSafeActivity.class);
        click(settings, R.id.fl_message_setting);
        next(SettingMessageActivity.class);
        click(settings, R.id.fl_about);
        next(AboutActivity.class);
        click(settings, R.id.fl_privacy);
        next(PrivacyActivity.class);
    }

    @Test
    public void g8_privacy() {
        click(settings(), R.id.fl_privacy);
        PrivacyActivity privacy = next(PrivacyActivity.class);
        Switch mobile = privacy.findViewById(R.id.sc_mobile);
        // The phone switch starts on; one click must clear isPhone alone, on the server and in
        // App's cached user.
        assertTrue(mobile.isChecked());
        mobile.performClick();
        idle();
        assertEquals("设置成功", toast());
        assertFalse(me().isPhone);
        assertTrue(me().isQrcode && me().isDdid && me().isVerify);
        assertFalse(App.getContext().getUserInfo().isIs_phone());
        click(privacy, R.id.sc_verify);
        // Turning off verify leaves both flags off, so each switch changes only its own field.
        assertFalse(me().isPhone || me().isVerify);
    }

    @Test
    public void g9_accountSafe() {
        // A second sign-in on PHONE gives a token for Alice's account, used to set the number
        // alice01 through the server before the screen loads.
        String t = signUp(PHONE, "Alice");
        call(t, "GET", "users/" + userId(t) + "/setaccount?account=alice01", null);
        AccountSafeActivity safe = accountSafe();
        assertEquals(PHONE, text(safe, R.id.tv_mobile));
        assertEquals("alice01", text(safe, R.id.tv_diao_no));
        // Both unset markers show because neither password has been set.
        assertEquals(View.VISIBLE, safe.findViewById(R.id.tv_login_pwd_unset).getVisibility());
        assertEquals(View.VISIBLE, safe.findViewById(R.id.tv_pay_pwd_unset).getVisibility());
        click(safe, R.id.fl_setting_login_pwd);
        next(SettingLoginPwdActivity.class);
        click(safe, R.id.fl_setting_pay_pwd);
        next(SettingPayPwdActivity.class);
        click(safe, R.id.fl_setting_cancle_account);
        next(CancleConditionActivity.class);
    }

    @Test
    public void g10_loginPassword() {
        AccountSafeActivity safe = accountSafe();
        click(safe, R.id.fl_setting_login_pwd);
        SettingLoginPwdActivity set = next(SettingLoginPwdActivity.class);
        type(set, R.id.et_login_pwd, "abc123");
        type(set, R.id.et_verify_login_pwd, "abc123");
        click(set, R.id.tv_verify);
        assertEquals("设置成功", toast());
        assertEquals("abc123", me().pwd);
        assertTrue(set.isFinishing());
        // After the editor finishes, the account screen hides the login marker.
        assertEquals(View.GONE, safe.findViewById(R.id.tv_login_pwd_unset).getVisibility());
        // Once set, the row leads to the SMS reset.
        click(safe, R.id.fl_setting_login_pwd);
        next(ForgetLoginPwdActivity.class);
        // changePassword takes the old password, then the new one.
        changePassword("abc123", "xyz789");
        assertEquals("修改成功", toast());
        assertEquals("xyz789", me().pwd);
        // Logs in through the server with the new password.
        call(null, "POST", "sys/login", "{\"account\":\"" + PHONE + "\",\"pwd\":\"xyz789\"}");
    }

    @Test
    public void g11_switchAccountAndLogOut() {
        AccountSafeActivity safe = accountSafe();
        click(safe, R.id.tv_change_account);
        assertTrue(texts(dialog(safe)).contains("确认切换用户吗？"));
        click(dialog(safe), R.id.tv_remind_confirm);
        // Confirming drops the session token on the server and ends the local login.
        assertFalse(MainServer.db().tokens.containsKey(token));
        assertFalse(UserManagerUtils.isLogin());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // An exact match: the login screen must replace the whole task, with no other flags set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // Signed in again, then 退出 leads to the remembered-number screen.
        String again = signUp(PHONE, "Alice");
        // The new token becomes the session so the exit confirm has a live session to end.
        UserManagerUtils.setToken(again);
        click(safe, R.id.tv_exit);
        assertTrue(texts(dialog(safe)).contains("确认退出吗？"));
        click(dialog(safe), R.id.tv_remind_confirm);
        assertFalse(MainServer.db().tokens.containsKey(again));
        next(HaveLoginInfoActivity.class);
    }

    @Test
    public void g12_cancelAccount() {
        click(accountSafe(), R.id.fl_setting_cancle_account);
        CancleConditionActivity cancel = next(CancleConditionActivity.class);
        type(cancel, R.id.edt_inputmessage, "不再使用");
        click(cancel, R.id.tv_cancel_submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog shows the cancellation warning; textView61 is the control in it that
        // confirms.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("账号注销后，您将无法登录与聊平台。"));
        click(confirm.getWindow().getDecorView(), R.id.textView61);
        assertTrue(me().cancelled);
        assertEquals("账户注销成功！", text(cancel, R.id.tv_result));
        // After success the screen shows the result and the submit button turns into 退出, which
        // logs out on the next click.
        assertEquals("退出", text(cancel, R.id.tv_cancel_submit));
        click(cancel, R.id.tv_cancel_submit);
        assertFalse(UserManagerUtils.isLogin());
        next(HaveLoginInfoActivity.class);
    }

    @Test
    public void g13_messageSettings() {
        click(settings(), R.id.fl_message_setting);
        // A controller so the screen can be paused and resumed around the quiet-time editor.
        ActivityController<SettingMessageActivity> c = started(SettingMessageActivity.class);
        SettingMessageActivity msg = c.get();
        assertTrue(((Switch) msg.findViewById(R.id.sc_new_msg)).isChecked());
        // Defaults: new-message notices on, quiet time shown as 关闭.
        assertEquals("关闭", text(msg, R.id.tv_quit_time));
        click(msg, R.id.sc_new_msg);
        // Turning notices off hides the rest of the settings, and the IM kit's notify status reads
        // off.
        assertEquals(View.GONE, msg.findViewById(R.id.container_setting).getVisibility());
        RongManagerUtils.getNotifyStatus(on -> assertFalse(on));
        // Quiet hours 23:00 to 07:00.
        click(msg, R.id.fl_quit_time);
        c.pause();
        QuitTimeActivity quit = next(QuitTimeActivity.class);
        click(quit, R.id.sc_quit);
        pickTime(quit, R.id.tv_start_time, 23);
        pickTime(quit, R.id.tv_end_time, 7);
        assertEquals("开始时间  23:00", text(quit, R.id.tv_start_time));
        assertEquals("结束时间  07:00", text(quit, R.id.tv_end_time));
        c.resume();
        assertEquals("开启", text(msg, R.id.tv_quit_time));
        // 恢复默认
        click(msg, R.id.tv_reset);
        assertEquals("关闭", text(msg, R.id.tv_quit_time));
        assertTrue(((Switch) msg.findViewById(R.id.sc_new_msg)).isChecked());
        assertEquals(View.VISIBLE, msg.findViewById(R.id.container_setting).getVisibility());
    }

    /**
     * Opens the row's TimePickerDialog, sets the hour with minute 0 and presses OK; hour 7 is
     * shown as 07:00, zero-padded.
     */
    private static void pickTime(QuitTimeActivity quit, int row, int hour) {
        click(quit, row);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void g14_devices() {
        click(mine().getView(), R.id.ll_device);
        // A second session for the same account, made before next() takes the device screen; the
        // list then holds two rows.
        String other = signUp(PHONE, "Alice");   // signed in on a second device
        DeviceManagerActivity devices = next(DeviceManagerActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        assertEquals(2, rows(list));
        // The second device's row: confirm its removal.
        list.getChildAt(1).findViewById(R.id.csl_help_content).performClick();
        idle();
        assertTrue(texts(dialog(devices)).contains("删除该设备？"));
        click(dialog(devices), R.id.tv_remind_confirm);
        // Only the other device's token goes; the current session stays and the list drops to one
        // row.
        assertFalse(MainServer.db().tokens.containsKey(other));
        assertTrue(MainServer.db().tokens.containsKey(token));
        assertEquals(1, rows(list));
    }

    /**
     * RecyclerView creates child views only during layout, so it is measured and laid out at a
     * fixed 1080x1920 before children are counted; the count covers rows that fit in that area.
     */
    private static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    @Test
    public void g16_about() {
        SettingActivity settings = settings();
        click(settings, R.id.fl_about);
        AboutActivity about = next(AboutActivity.class);
        // The version line is the app name, a space, then the version.
        assertEquals(about.getString(R.string.app_name) + " 1.0", text(about, R.id.tv_version));   // the manifest's versionName
        click(about, R.id.tv_suggestion);
        next(SuggestionActivity.class);
        click(about, R.id.tv_share);
        View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(share).contains("朋友圈"));
        click(share, R.id.tv_friend);
        // Picking the friends target closes the share dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The invite goes to WeChat's SDK, which finds no WeChat app here.
        boolean sent = false;
        // Looks for any log line from the WeChat SDK's tag that starts with "sendReq"; |= keeps
        // true once one is found.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) sent |= l.msg.startsWith("sendReq");
        assertTrue(sent);
    }
}
