/*
 * Checks the rejection paths of the profile and password screens, where nothing may change. Each
 * screen is built directly with Robolectric instead of being reached through the tabs. A bad value
 * is submitted, then the test checks the error toast, that the screen stays open, and that the
 * stub server's record and App's cached user keep their old values.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Dialog;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.ModifyDiaoNoActivity;
import com.pelvario.diaodiao.activity.mine.ModifyNikeNameActivity;
import com.pelvario.diaodiao.activity.mine.ModifySignatureActivity;
import com.pelvario.diaodiao.activity.mine.SettingLoginPwdActivity;
import com.pelvario.diaodiao.activity.mine.cancleamount.CancleConditionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MineRulesTest extends MineBase {

    @Test
    public void profileFieldsRejectEmptyAndTakenValues() {
        mine();
        // Built with the "nike_name" extra the hub would pass, so the field starts as Alice.
        ModifyNikeNameActivity nick = Robolectric.buildActivity(ModifyNikeNameActivity.class,
                new android.content.Intent().putExtra("nike_name", "Alice")).setup().get();
        // An empty nickname is refused and neither the server nor App's cached user changes.
        type(nick, R.id.et_group_name, "");
        click(nick, R.id.tv_verify);
        assertEquals("请输入昵称", toast());
        assertFalse(nick.isFinishing());
        assertEquals("Alice", me().nick);
        assertEquals("Alice", App.getContext().getUserInfo().getU_nickname());

        // The signature and number screens are submitted with their fields left empty.
        ModifySignatureActivity sign = Robolectric.buildActivity(ModifySignatureActivity.class).setup().get();
        click(sign, R.id.tv_verify);
        assertEquals("请输入个性签名", toast());

        ModifyDiaoNoActivity diao = Robolectric.buildActivity(ModifyDiaoNoActivity.class).setup().get();
        click(diao, R.id.tv_verify);
        assertEquals("请输入语聊号", toast());
        // Bob claims "taken" first, so Alice's attempt meets the taken-account check.
        String bob = signUp("13800000002", "Bob");
        call(bob, "GET", "users/" + userId(bob) + "/setaccount?account=taken", null);
        type(diao, R.id.et_note, "taken");
        click(diao, R.id.tv_verify);
        assertEquals("该账号已被占用", toast());
        assertFalse(diao.isFinishing());
        // The number stays the empty string the record started with.
        assertEquals("", me().diaoNo);
    }

    @Test
    public void passwordsMustBeWellFormedMatchingAndKnown() {
        mine();
        SettingLoginPwdActivity set = Robolectric.buildActivity(SettingLoginPwdActivity.class).setup().get();
        // Each row is {password, confirm, expected toast}: the first fails the password format,
        // the second the confirm format, the third passes both but differs. This shows the checks
        // run in that order.
        String[][] cases = {{"abc", "abc", "密码格式不正确"}, {"abc123", "ab", "确认密码格式不正确"}, {"abc123", "abc124", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(set, R.id.et_login_pwd, c[0]);
            type(set, R.id.et_verify_login_pwd, c[1]);
            click(set, R.id.tv_verify);
            assertEquals(c[2], toast());
        }
        // No password was stored by any of the three failures.
        assertNull(me().pwd);

        // A password is set straight on the server record so the change-password path runs; a
        // wrong old password is refused and the stored one stays.
        me().pwd = "abc123";
        changePassword("wrong1", "xyz789");
        assertEquals("原密码错误", toast());
        assertEquals("abc123", me().pwd);
    }

    @Test
    public void cancellingNeedsAReasonAndCanBeDeclined() {
        mine();
        CancleConditionActivity cancel = Robolectric.buildActivity(CancleConditionActivity.class).setup().get();
        // Submitting with no reason is refused before any dialog appears.
        click(cancel, R.id.tv_cancel_submit);
        assertEquals("请填写原因", toast());
        type(cancel, R.id.edt_inputmessage, "不再使用");
        click(cancel, R.id.tv_cancel_submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // btnCancel declines; the dialog closes, the account stays active and the reason section
        // is still shown.
        click(confirm.getWindow().getDecorView(), R.id.btnCancel);   // 暂时不注销
        assertFalse(confirm.isShowing());
        assertFalse(me().cancelled);
        assertTrue(cancel.findViewById(R.id.ll_reason).isShown());
    }
}
