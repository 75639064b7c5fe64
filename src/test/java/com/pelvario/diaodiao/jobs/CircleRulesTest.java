/*
 * Checks the circle's guards: the tab is refused without real-name auth, delete is hidden on other
 * users' comments, and posts without text or media and magazines without title or cover are
 * rejected. It also covers the express and recharge screens on unknown or empty input. Each case
 * asserts the toast or dialog shown and that the store gained nothing. The cover case instead
 * checks that the picked image reached the file store.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.editors_magazine.PublishContentActivity;
import com.pelvario.diaodiao.activity.editors_magazine.PublishMagazineActivity;
import com.pelvario.diaodiao.activity.gooduse.ExpressActivity;
import com.pelvario.diaodiao.activity.gooduse.MobileReChargeActivity;
import com.pelvario.diaodiao.activity.mine.AuthActivity;
import com.pelvario.diaodiao.view.dialog.DoCommentDialog;
import com.pelvario.diaodiao.view.dialog.RemindDialog1;
import com.pelvario.diaodiao.view.dialog.ReplyOptionsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CircleRulesTest extends CircleBase {
    private static final String ME = "13800000001";

    @Test
    public void h10_realNameAuthGatesTheTab() {
        // A plain signUp without real-name auth and pay password; user() would pass the gate.
        home = logIn(ME, signUp(ME, "Alice"), HomeActivity.class);
        home.findViewById(R.id.rb_do).performClick();
        idle();
        // The tab switch is refused and rb_message stays checked, while the reminder dialog opens;
        // confirming it starts AuthActivity.
        assertEquals(R.id.rb_message, ((RadioGroup) home.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
        RemindDialog1 remind = shown(home.getSupportFragmentManager(), RemindDialog1.class);
        assertTrue(texts(remind.getView()).startsWith("为了您的资金安全，请先完成实名认证"));
        remind.getView().findViewById(R.id.tv_remind_confirm).performClick();
        started(AuthActivity.class);
    }

    @Test
    public void h3_onlyOwnCommentsCanBeDeleted() {
        String me = user(ME, "Alice");
        String bob = signUp("13800000002", "Bob");
        befriend(me, bob);
        post(bob, "talk");
        int doId = MainServer.db().posts.get(0).doId;
        // Bob comments on his own post through the API, as a top-level comment with an empty
        // byreplyUid.
        call(bob, "POST", "do/addcomment/" + userId(bob), "{\"contentId\":\"" + doId + "\",\"byreplyUid\":\"\",\"content\":\"bob says\"}");
        row(openDoTab(ME, me), R.id.recyclerView, 0).findViewById(R.id.iv_comments).performClick();
        idle();
        DoCommentDialog comments = shown(home.getSupportFragmentManager(), DoCommentDialog.class);
        row(comments.getDialog().findViewById(android.R.id.content), R.id.recyclerView, 0).performClick();
        idle();
        View options = shown(comments.getChildFragmentManager(), ReplyOptionsDialog.class).getView();
        // The options dialog for someone else's comment hides delete.
        assertEquals(View.GONE, options.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void h4_postNeedsTextAndMedia() {
        // Built directly, with no login and no data. The text check fires before the media check.
        PublishContentActivity pub = Robolectric.buildActivity(PublishContentActivity.class).setup().get();
        pub.findViewById(R.id.tv_publish).performClick();
        assertEquals("文本内容不能为空", toast());
        ((EditText) pub.findViewById(R.id.materialEditText)).setText("words only");
        idle();
        // With text present, the second tap moves on to the media check.
        pub.findViewById(R.id.tv_publish).performClick();
        assertEquals("请添加视频或者图片", toast());
        // Neither refused tap stored a post.
        assertTrue(MainServer.db().posts.isEmpty());
    }

    @Test
    public void h9_magazineNeedsTitleAndCover_galleryCoverIsUploaded() {
        String me = user(ME, "Alice");
        // magId comes back as a string, but the MAGID extra is read as an int, hence parseInt.
        String magId = call(me, "POST", "mag/saveMagDetail/" + userId(me), "{\"mdId\":\"\",\"content\":\"[]\"}").getAsJsonObject().get("magId").getAsString();
        // Alice is logged in through the tab before the publish screen is built on its own.
        openDoTab(ME, me);
        PublishMagazineActivity pub = Robolectric.buildActivity(PublishMagazineActivity.class,
                new Intent().putExtra(PublishMagazineActivity.MAGID, Integer.parseInt(magId))).setup().get();
        // The title is checked first, then the cover.
        pub.findViewById(R.id.tv_Submission).performClick();
        assertEquals("标题不可没有哇，亲～～", toast());
        ((EditText) pub.findViewById(R.id.materialEditText)).setText("Autumn");
        idle();
        pub.findViewById(R.id.tv_Submission).performClick();
        assertEquals("请选择封面，亲～～", toast());
        idle();
        // Row 0 opens the gallery, and the picked PNG becomes the cover.
        row(pub.findViewById(android.R.id.content), R.id.rv_select_image, 0).performClick();
        pick(png("cover.png"));
        pub.findViewById(R.id.tv_Submission).performClick();
        Dialog sweet = ShadowDialog.getLatestDialog();
        sweet.findViewById(R.id.btn_alert_confirm).performClick();
        idle();
        Db.Magazine m = MainServer.db().magazines.get(0);
        assertEquals("Autumn", m.title);
        // The part of the cover URL after "/files/" is a key in the file store, so the gallery
        // image was uploaded.
        assertTrue(m.coverUrl, MainServer.db().files.containsKey(m.coverUrl.substring(m.coverUrl.indexOf("/files/") + 7)));
    }

    @Test
    public void h11_h12_emptyAndUnknownInput() {
        ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class).setup().get();
        ((EditText) express.findViewById(R.id.et_input)).setText("YT000");
        express.findViewById(R.id.iv_search).performClick();
        idle();
        // A number the server has no data for gives the no-data toast.
        assertEquals("没有查询到数据", toast());
        MobileReChargeActivity charge = Robolectric.buildActivity(MobileReChargeActivity.class).setup().get();
        charge.findViewById(R.id.tv_recharge).performClick();
        // A recharge with no phone number entered is refused with a toast, and no order is
        // created.
        assertEquals("手机号", toast());
        assertTrue(MainServer.db().orders.isEmpty());
    }
}
