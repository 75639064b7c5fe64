/*
 * Covers the pay-password and real-name screens: first-time setup, change, SMS reset, ID card
 * upload, and the rejections each form must give. Every test creates exactly one user, which lets
 * me read that user back from the stub database to check what the server stored. The tap helper
 * always waits for pending work after a click, so toasts and server calls have completed by the
 * next assertion.
 */
package com.pelvario.diaodiao.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.mine.AuthActivity;
import com.pelvario.diaodiao.activity.mine.ForgetPayPwdActivity;
import com.pelvario.diaodiao.activity.mine.ModifyPayPwdActivity;
import com.pelvario.diaodiao.activity.mine.SettingPayPwdActivity;
import com.pelvario.diaodiao.activity.mine.WalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.finalteam.rxgalleryfinal.GalleryPickActivity;
import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletPasswordTest extends WalletBase {
    /**
     * Six digits, different from PWD, so a successful change can be told apart.
     */
    private static final String NEW = "246810";

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks then idles, so a toast or server response from the click is already there when
     * checked.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Takes the first stored user; correct only because each test here creates one user.
     */
    private static Db.User me() {
        return MainServer.db().users.values().iterator().next();
    }

    @Test
    public void f11_setPayPwd() {
        String a = signUp("13800000001", "Alice");
        verified(a, "王小丽");
        HomeActivity home = enter("13800000001", a);
        // The verified user has no pay password, so this tap shows a confirm dialog that leads to
        // the setup screen.
        tap(home, R.id.rb_do);
        confirm();
        SettingPayPwdActivity set = open(SettingPayPwdActivity.class);
        type(set, R.id.et_login_pwd, NEW);
        type(set, R.id.et_verify_login_pwd, NEW);
        tap(set, R.id.tv_verify);
        assertEquals("设置成功", toast());
        assertTrue(set.isFinishing());
        assertEquals(NEW, me().payPwd);
        // Setup must update both the server record and the locally cached user info.
        assertTrue(App.getContext().getUserInfo().isU_pay_password());
    }

    @Test
    public void f11_changePayPwd() {
        String a = rich("13800000001", "Alice", 0);
        WalletActivity wallet = wallet("13800000001", a);
        tap(wallet, R.id.tv_pay_pwd);
        ModifyPayPwdActivity change = open(ModifyPayPwdActivity.class);
        // A rich user's pay password is PWD, which the change form takes as the old one.
        type(change, R.id.et_old_pay_pwd, PWD);
        type(change, R.id.et_pay_pwd, NEW);
        type(change, R.id.et_verify_pay_pwd, NEW);
        tap(change, R.id.tv_verify);
        assertTrue(change.isFinishing());
        assertEquals(NEW, me().payPwd);
    }

    @Test
    public void f12_resetPayPwd() {
        String a = rich("13800000001", "Alice", 0);
        tap(wallet("13800000001", a), R.id.tv_pay_forget);
        ForgetPayPwdActivity reset = open(ForgetPayPwdActivity.class);
        assertEquals("13800000001", text(reset, R.id.tv_mobile));
        tap(reset, R.id.tv_send_sms);
        assertEquals("验证码已发送", toast());
        // The stub server keeps the code it last sent to this phone, so the test can type the real
        // one.
        type(reset, R.id.et_sms_code, MainServer.lastSmsCode("13800000001"));
        // The first verify checks the code and reveals the password fields; the second submits the
        // new password.
        tap(reset, R.id.tv_verify);      // shows the new password fields
        type(reset, R.id.et_login_pwd, NEW);
        type(reset, R.id.et_verify_login_pwd, NEW);
        tap(reset, R.id.tv_verify);
        assertTrue(reset.isFinishing());
        assertEquals(NEW, me().payPwd);
    }

    /** Taps an ID card side, picks a photo in the gallery. */
    private static void photo(AuthActivity auth, int side) throws IOException {
        // The file is named after the side's view id, so the stored path later shows which photo
        // went to which side.
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card" + side + ".jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        tap(auth, side);
        dialogView(R.id.tv_pick_photo).performClick();
        idle();
        GalleryPickActivity gallery = open(GalleryPickActivity.class);
        // The intent that started the gallery is fed back as the pick result together with the
        // file's URI, as if the user chose it.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        idle();
    }

    @Test
    public void f13_realNameAuth() throws IOException {
        // The photo flow requires this permission; without it the picker would not open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String a = rich("13800000001", "Alice", 0);
        // The user is not verified yet, so top-up leads through a confirm dialog to the real-name
        // screen.
        tap(wallet("13800000001", a), R.id.img_cz);
        confirm();
        AuthActivity auth = open(AuthActivity.class);
        type(auth, R.id.et_person, "王小丽");
        type(auth, R.id.et_id_card, "110101199001011234");
        photo(auth, R.id.iv_signature_card_one);
        photo(auth, R.id.iv_signature_card_two);
        tap(auth, R.id.tv_verify);
        assertEquals("认证成功", toast());
        assertTrue(auth.isFinishing());
        Db.User u = me();
        assertTrue(u.realNameAuth);
        assertEquals("王小丽", u.realName);
        // Each side's stored path must end with the file written for that side's view id.
        assertTrue(u.frontIdCard.endsWith("card" + R.id.iv_signature_card_one + ".jpg") && u.backIdCard.endsWith("card" + R.id.iv_signature_card_two + ".jpg"));
        assertTrue(App.getContext().isRealAuth());
    }

    @Test
    public void payPwdRules() {
        String a = signUp("13800000001", "Alice");
        enter("13800000001", a);
        SettingPayPwdActivity set = launch(SettingPayPwdActivity.class, new Intent());
        // Five digits fail the format check before the confirmation field is compared.
        type(set, R.id.et_login_pwd, "12345");
        tap(set, R.id.tv_verify);
        assertEquals("密码格式不正确", toast());
        type(set, R.id.et_login_pwd, PWD);
        type(set, R.id.et_verify_login_pwd, NEW);
        tap(set, R.id.tv_verify);
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(set.isFinishing());

        // Sets PWD through the API, so the change form has a real password to compare against.
        call(a, "POST", "users/" + userId(a) + "/setpaypwd", "{\"pay_pwd\":\"" + PWD + "\",\"re_pay_pwd\":\"" + PWD + "\"}");
        ModifyPayPwdActivity change = launch(ModifyPayPwdActivity.class, new Intent());
        type(change, R.id.et_old_pay_pwd, "111111");
        type(change, R.id.et_pay_pwd, NEW);
        type(change, R.id.et_verify_pay_pwd, NEW);
        tap(change, R.id.tv_verify);
        assertEquals("原支付密码错误", toast());

        ForgetPayPwdActivity reset = launch(ForgetPayPwdActivity.class, new Intent());
        tap(reset, R.id.tv_send_sms);
        // A four-digit code cannot match the six-digit one that was sent; the rejection comes only
        // on the final submit.
        type(reset, R.id.et_sms_code, "1234");   // codes have six digits
        tap(reset, R.id.tv_verify);
        type(reset, R.id.et_login_pwd, NEW);
        type(reset, R.id.et_verify_login_pwd, NEW);
        tap(reset, R.id.tv_verify);
        assertEquals("验证码错误", toast());
        // After the failed reset the password stays PWD.
        assertEquals(PWD, me().payPwd);
    }

    @Test
    public void authRules() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        enter("13800000001", signUp("13800000001", "Alice"));
        AuthActivity auth = launch(AuthActivity.class, new Intent());
        tap(auth, R.id.tv_verify);
        // Submitting an empty form must show the name field's own hint text as the toast.
        assertEquals(((EditText) auth.findViewById(R.id.et_person)).getHint().toString(), toast());
        type(auth, R.id.et_person, "王小丽");
        type(auth, R.id.et_id_card, "110101199001011234");
        photo(auth, R.id.iv_signature_card_one);
        // Removing the front photo after picking it must count as missing, even though the back
        // photo is present.
        tap(auth, R.id.iv_signature_card_one_take_phone_close);   // the front photo taken off again
        photo(auth, R.id.iv_signature_card_two);
        tap(auth, R.id.tv_verify);
        assertEquals("请上传身份证正面照", toast());
        assertFalse(me().realNameAuth);
    }
}
