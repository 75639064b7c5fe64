/*
 * Takes Alice through the circle tab end to end: reading the friends' feed, liking, commenting and
 * replying, publishing posts with pictures or a video, and browsing, liking, reading, editing and
 * publishing magazines. Each test builds its data through the HTTP helpers and drives the screens
 * with clicks and picks. It then checks both what the views show and the records in
 * MainServer.db(). Posts live on the circle pager's first page and magazines on page 1, which is
 * why editor switches pages before tapping the same layout_edit.
 */
package com.pelvario.diaodiao.jobs;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.editors_magazine.EditorsMagazineActivity;
import com.pelvario.diaodiao.activity.editors_magazine.PreviewActivity;
import com.pelvario.diaodiao.activity.editors_magazine.PublishContentActivity;
import com.pelvario.diaodiao.activity.editors_magazine.PublishMagazineActivity;
import com.pelvario.diaodiao.activity.editors_magazine.WatchMagazineActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.activity.photo.PhotoViewPageActvity;
import com.pelvario.diaodiao.fragments.editors_magazine.EditorsMagazineItemFragment;
import com.pelvario.diaodiao.view.dialog.DoCommentDialog;
import com.pelvario.diaodiao.view.dialog.FontSelectionColorDialog;
import com.pelvario.diaodiao.view.dialog.GraphVideoSelectorDialog;
import com.pelvario.diaodiao.view.dialog.IEiditTextDialogFragment;
import com.pelvario.diaodiao.view.dialog.RemindDialog1;
import com.pelvario.diaodiao.view.dialog.ReplyDialog;
import com.pelvario.diaodiao.view.dialog.ReplyOptionsDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleJobsTest extends CircleBase {
    /**
     * Alice's phone, used both to sign up and to log in.
     */
    private static final String ME = "13800000001";

    private View circleWithBobsPost(String content) {
        // Alice gets full auth; Bob only gets a plain sign-up because he never opens the tab.
        // After befriending, Bob's text-only post is in Alice's feed.
        String me = user(ME, "Alice");
        String bob = signUp("13800000002", "Bob");
        befriend(me, bob);
        post(bob, content);
        return openDoTab(ME, me);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String served(String url) {
        // The store key is whatever follows "/files/" (7 characters), so a URL ending in
        // /files/a.png reads entry a.png. The bytes come back as a String for content checks.
        return new String(MainServer.db().files.get(url.substring(url.indexOf("/files/") + 7)));
    }

    @Test
    public void h1_circleFeed() {
        String me = user(ME, "Alice");
        String bob = signUp("13800000002", "Bob");
        befriend(me, bob);
        // The video post is made with call directly because post only sends pictures.
        call(bob, "POST", "do/publishDo/" + userId(bob), "{\"content\":\"bob's film\",\"video\":\"" + api + "v.mp4\"}");
        // Carol is not Alice's friend, so her post must stay out of the feed.
        post(signUp("13800000003", "Carol"), "carol is a stranger");
        post(bob, "hello from bob", api + "a.png");
        View circle = openDoTab(ME, me);
        String shown = texts(circle);
        // The feed is newest first, so the last post is row 0. It shows as nick, time label,
        // content and two zero counts.
        assertTrue(shown, shown.contains("Bob\n刚刚\nhello from bob\n0\n0\n"));
        assertFalse(shown.contains("carol"));
        // Bob's earlier video post sits at row 1.
        View film = row(circle, R.id.recyclerView, 1);
        assertEquals("bob's film", text(film, R.id.tv_content));
        assertEquals(View.VISIBLE, film.findViewById(R.id.videoplayer).getVisibility());
        View row = row(circle, R.id.recyclerView, 0);
        row.findViewById(R.id.imageView_1).performClick();
        // The photo viewer receives the post's pictures as a JSON array string.
        assertEquals("[\"" + api + "a.png\"]", started(PhotoViewPageActvity.class).getStringExtra(PhotoViewPageActvity.IMAGES));
        row.findViewById(R.id.img_head).performClick();
        assertEquals(userId(bob), started(PartnerDetailActivity.class).getStringExtra("user_id"));
        // The header's own avatar, outside the rows, opens Alice's profile.
        circle.findViewById(R.id.img_head).performClick();
        assertEquals(userId(me), started(PartnerDetailActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void h2_likePost() {
        View row = row(circleWithBobsPost("like me"), R.id.recyclerView, 0);
        // The record is taken before the clicks and its likes are read after them, so the
        // assertions see changes made to that same object.
        Db.Post post = MainServer.db().posts.get(0);
        // A second click undoes the first: the count goes to 1 and back to 0, and the server list
        // grows and then empties with it.
        row.findViewById(R.id.iv_fabulous).performClick();
        idle();
        assertEquals("1", text(row, R.id.tv_amount_like));
        assertEquals(1, post.likes.size());
        row.findViewById(R.id.iv_fabulous).performClick();
        idle();
        assertEquals("0", text(row, R.id.tv_amount_like));
        assertTrue(post.likes.isEmpty());
    }

    @Test
    public void h3_commentReplyDelete() {
        View row = row(circleWithBobsPost("talk to me"), R.id.recyclerView, 0);
        row.findViewById(R.id.iv_comments).performClick();
        idle();
        // The first ReplyDialog opens from the comment list and is found in home's manager; the
        // later reply dialog lives in the comment dialog's child manager.
        DoCommentDialog comments = shown(home.getSupportFragmentManager(), DoCommentDialog.class);
        Dialog list = comments.getDialog();
        list.findViewById(R.id.et_comment).performClick();
        idle();
        send(shown(home.getSupportFragmentManager(), ReplyDialog.class), "nice post");
        Db.Comment c = MainServer.db().comments.get(0);
        assertEquals("nice post", c.content);
        // A top-level comment has an empty byreplyUid; a reply carries the id of the author of the
        // comment it answers.
        assertEquals("", c.byreplyUid);
        assertTrue(texts(list.getWindow().getDecorView()).contains("1条评论\nAlice\nnice post"));
        assertEquals("1", text(row, R.id.tv_number_of_comments));

        options(list, comments).getView().findViewById(R.id.tv_reply).performClick();
        idle();
        ReplyDialog reply = shown(comments.getChildFragmentManager(), ReplyDialog.class);
        assertEquals("回复Alice", ((EditText) reply.getView().findViewById(R.id.et_reply)).getHint().toString());
        send(reply, "thanks");
        assertEquals(c.userId, MainServer.db().comments.get(1).byreplyUid);
        assertEquals("2", text(row, R.id.tv_number_of_comments));

        // Deleting row 0 needs the confirm in RemindDialog1. Afterwards only the reply remains and
        // the count drops back to 1.
        options(list, comments).getView().findViewById(R.id.tv_delete).performClick();
        idle();
        shown(comments.getChildFragmentManager(), RemindDialog1.class).getView().findViewById(R.id.tv_remind_confirm).performClick();
        idle();
        assertEquals(1, MainServer.db().comments.size());
        assertEquals("thanks", MainServer.db().comments.get(0).content);
        assertEquals("1", text(row, R.id.tv_number_of_comments));
    }

    /**
     * Types into the reply field and taps send; idle runs the queued work before callers assert.
     */
    private static void send(ReplyDialog reply, String text) {
        ((EditText) reply.getView().findViewById(R.id.et_reply)).setText(text);
        reply.getView().findViewById(R.id.tv_send_reply).performClick();
        idle();
    }

    private static ReplyOptionsDialog options(Dialog list, DoCommentDialog comments) {
        // Tapping the first comment row opens that comment's options dialog inside the comment
        // dialog.
        row(list.getWindow().getDecorView(), R.id.recyclerView, 0).performClick();
        idle();
        return shown(comments.getChildFragmentManager(), ReplyOptionsDialog.class);
    }

    private PublishContentActivity publishScreen(String text, boolean video) {
        // Write permission is granted before the circle tab and publish screen are opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View circle = openDoTab(ME, user(ME, "Alice"));
        // On the circle's first page, layout_edit opens the post publisher.
        circle.findViewById(R.id.layout_edit).performClick();
        PublishContentActivity pub = next(PublishContentActivity.class);
        ((EditText) pub.findViewById(R.id.materialEditText)).setText(text);
        choose(pub, video);
        return pub;
    }

    /** Taps the first tile and picks pictures or a video in the selector. */
    private static void choose(PublishContentActivity pub, boolean video) {
        // The first tile of the media grid opens the selector dialog. tv_iamge chooses pictures
        // and tv_video a video.
        row(pub.findViewById(android.R.id.content), R.id.recyclerView, 0).findViewById(R.id.image).performClick();
        idle();
        Dialog selector = shown(pub.getSupportFragmentManager(), GraphVideoSelectorDialog.class).getDialog();
        selector.findViewById(video ? R.id.tv_video : R.id.tv_iamge).performClick();
        idle();
    }

    @Test
    public void h4_publishPostWithPictures() {
        PublishContentActivity pub = publishScreen("my day", false);
        // Two pictures are picked; then the video choice is opened and cancelled. The post must
        // still carry both pictures.
        pick(png("p1.png"), png("p2.png"));
        choose(pub, true);
        pick();
        pub.findViewById(R.id.tv_publish).performClick();
        // The upload finishes off the main thread, so the test polls until the screen is
        // finishing.
        waitFor(pub::isFinishing);
        assertEquals("发表成功", toast());
        Db.Post p = MainServer.db().posts.get(0);
        assertEquals("my day", p.content);
        assertEquals(2, p.pictures.size());
        // The stored picture contains the JFIF marker, so the PNG arrived at the server as a JPEG.
        assertTrue(served(p.pictures.get(1)).contains("JFIF"));
    }

    @Test
    public void h4_publishPostWithVideo() {
        PublishContentActivity pub = publishScreen("my film", true);
        pick(video("v.mp4"));
        pub.findViewById(R.id.tv_publish).performClick();
        waitFor(pub::isFinishing);
        Db.Post p = MainServer.db().posts.get(0);
        assertEquals("my film", p.content);
        // The video's bytes arrive unchanged, while the cover made from its first frame is a JPEG.
        assertEquals("moov", served(p.video));
        assertTrue(served(p.spicture).contains("JFIF"));
    }

    /** A video file whose first frame the device's decoder gives. */
    private static File video(String name) {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(video)) {
            // The content is only compared as bytes on the server. The frame registered below for
            // this path at time 1 is what a frame lookup returns.
            o.write("moov".getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return video;
    }

    private View streamWithBobsMagazine() {
        String me = user(ME, "Alice");
        // Bob is never befriended, yet his magazine must still appear in Alice's stream.
        magazine(signUp("13800000002", "Bob"), "Summer", "hello magazine");
        return openDoTab(ME, me);
    }

    @Test
    public void h5_magazineStream() {
        View row = row(streamWithBobsMagazine(), R.id.stream_recycle, 0);
        // The row reads title, author nick and a like count of zero.
        assertEquals("Summer\nBob\n0\n", texts(row));
        row.findViewById(R.id.iv_user).performClick();
        assertEquals(MainServer.db().magazines.get(0).author, started(PartnerDetailActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void h6_likeMagazine() {
        View row = row(streamWithBobsMagazine(), R.id.stream_recycle, 0);
        // The first tap likes (count 1, one stored like); the second unlikes (count 0, empty
        // list).
        row.findViewById(R.id.ll_fabulous).performClick();
        idle();
        assertEquals("1", text(row, R.id.vt_fabulous));
        assertEquals(1, MainServer.db().magazines.get(0).likes.size());
        row.findViewById(R.id.ll_fabulous).performClick();
        idle();
        assertEquals("0", text(row, R.id.vt_fabulous));
        assertTrue(MainServer.db().magazines.get(0).likes.isEmpty());
    }

    @Test
    public void h7_readMagazine() {
        row(streamWithBobsMagazine(), R.id.stream_recycle, 0).performClick();
        WatchMagazineActivity watch = next(WatchMagazineActivity.class);
        // The reader's pager must contain the page's text element.
        assertTrue(texts(watch.findViewById(R.id.viewpager)).contains("hello magazine"));
    }

    private EditorsMagazineActivity editor(View circle) {
        ((ViewPager) circle.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        circle.findViewById(R.id.layout_edit).performClick();
        return next(EditorsMagazineActivity.class);
    }

    @Test
    public void h8_editMagazinePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        EditorsMagazineActivity ed = editor(openDoTab(ME, user(ME, "Alice")));
        EditorsMagazineItemFragment page = shown(ed.getSupportFragmentManager(), EditorsMagazineItemFragment.class);
        View pv = page.getView();
        pv.findViewById(R.id.float_button).performClick();
        ViewGroup root = (ViewGroup) pv.getRootView();
        // The float button's menu is added as the root's last child. The test uses its items as 0
        // for a picture, 1 for a video and 2 for a text.
        ViewGroup menu = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        menu.getChildAt(2).performClick();
        idle();
        Dialog edit = shown(page.getChildFragmentManager(), IEiditTextDialogFragment.class).getDialog();
        ((EditText) edit.findViewById(R.id.editText)).setText("my page");
        edit.findViewById(R.id.tb_yes).performClick();
        idle();
        ViewGroup drag = pv.findViewById(R.id.dragview);
        // The new text element is the drag view's second child.
        View text = drag.getChildAt(1);
        tap(text);
        // Tapping the text adds an edit bar as the drag view's last child; its child 2 opens the
        // colour dialog.
        ViewGroup bar = (ViewGroup) drag.getChildAt(drag.getChildCount() - 1);
        bar.getChildAt(2).performClick();   // the edit bar's 颜色
        idle();
        Dialog colours = shown(page.getChildFragmentManager(), FontSelectionColorDialog.class).getDialog();
        // Picks the colour at row 1; its code is then looked for in the saved content.
        row(colours.findViewById(android.R.id.content), R.id.recyclerView, 1).findViewById(R.id.image).performClick();
        menu.getChildAt(0).performClick();
        idle();
        pick(png("m.png"));
        // The picture just added is now the drag view's last child.
        View picture = drag.getChildAt(drag.getChildCount() - 1);
        tap(text);
        tap(picture);
        // After the text and then the picture are tapped, the text's edit bar is hidden.
        assertEquals(View.GONE, bar.getVisibility());
        menu.getChildAt(1).performClick();
        idle();
        pick(video("m.mp4"));
        pv.findViewById(R.id.im_preservation).performClick();
        idle();
        assertEquals("保存成功", toast());
        Db.Magazine m = MainServer.db().magazines.get(0);
        // Saving stores the page but leaves the magazine unpublished.
        assertFalse(m.published);
        String content = m.pages.values().iterator().next();
        // The saved page must hold the text, its colour, and elements of type 1 and type 2 besides
        // the text.
        assertTrue(content, content.contains("my page") && content.contains("#88F3FF") && content.contains("\"type\":1,") && content.contains("\"type\":2,"));
        // Cuts out the string after the videourl key, so ..."videourl":"X",... gives X. Its stored
        // bytes must be the video's.
        assertEquals("moov", served(content.split("videourl\":\"")[1].split("\"")[0]));
        pv.findViewById(R.id.im_preview).performClick();
        // Preview receives the page's views in VIEW_INFOS.
        assertTrue(started(PreviewActivity.class).getStringExtra(PreviewActivity.VIEW_INFOS).contains("my page"));
        menu.getChildAt(0).performClick();
        idle();
        pick(png("n.png"));
        // A picture is added after the save, so leaving keeps the editor open and shows the
        // unsaved-content reminder.
        pv.findViewById(R.id.im_out).performClick();
        idle();
        assertFalse(ed.isFinishing());
        assertTrue(texts(shown(page.getChildFragmentManager(), RemindDialog1.class).getView()).startsWith("当前内容没有保存哦"));
    }

    private static void tap(View v) {
        // A down and an up at the same point with zero times make a tap with no movement.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void h9_publishMagazine() {
        String me = user(ME, "Alice");
        // An empty-page magazine is saved first so there is one to publish.
        call(me, "POST", "mag/saveMagDetail/" + userId(me), "{\"mdId\":\"\",\"content\":\"[]\"}");
        EditorsMagazineActivity ed = editor(openDoTab(ME, me));
        shown(ed.getSupportFragmentManager(), EditorsMagazineItemFragment.class).getView().findViewById(R.id.im_commit).performClick();
        PublishMagazineActivity pub = next(PublishMagazineActivity.class);
        ((EditText) pub.findViewById(R.id.materialEditText)).setText("Winter");
        // Row 1 chooses a cover. Row 0 opens the gallery, which is then cancelled, so row 1's
        // cover stays.
        row(pub.findViewById(android.R.id.content), R.id.rv_select_image, 1).performClick();
        row(pub.findViewById(android.R.id.content), R.id.rv_select_image, 0).performClick();
        pick();
        pub.findViewById(R.id.tv_Submission).performClick();
        // The same dialog is used twice. The first confirm submits and its title becomes 发布成功; the
        // second confirm closes both the publish screen and the editor.
        Dialog sweet = ShadowDialog.getLatestDialog();
        sweet.findViewById(R.id.btn_alert_confirm).performClick();
        idle();
        assertEquals("发布成功", ((TextView) sweet.findViewById(R.id.tv_alert_title)).getText().toString());
        sweet.findViewById(R.id.btn_alert_confirm).performClick();
        idle();
        assertTrue(pub.isFinishing());
        assertTrue(ed.isFinishing());
        Db.Magazine m = MainServer.db().magazines.get(0);
        assertTrue(m.published);
        assertEquals("Winter", m.title);
        // The stored cover is row 1's choice, unchanged by the cancelled gallery pick.
        assertEquals("https://assets.example/magazine/1538212912932.png", m.coverUrl);
    }
}
