/*
 * Tests the help articles, the feedback and complaint screens, and the agreement and privacy
 * links. Each test signs in, either through mineTab or through the group helpers, then walks the
 * screens by clicking views and building the activity each click started. It checks the visible
 * text, toasts, finishing activities and what the stub MainServer stored. The helpers write a PNG
 * into the app's files, return it through the gallery picker's result, fill in and send a
 * complaint while waiting for the background picture work, and tap a named link inside a text
 * view's spans.
 */
package com.pelvario.diaodiao.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.WebActivity;
import com.pelvario.diaodiao.activity.group.FeedbackActivity;
import com.pelvario.diaodiao.activity.login.LoginActivity;
import com.pelvario.diaodiao.activity.login.SettingActivity;
import com.pelvario.diaodiao.activity.mine.AboutActivity;
import com.pelvario.diaodiao.activity.mine.HelpDetailActivity;
import com.pelvario.diaodiao.activity.mine.HelpListActivity;
import com.pelvario.diaodiao.activity.mine.ProtocolActivity;
import com.pelvario.diaodiao.activity.mine.SuggestionActivity;
import com.pelvario.diaodiao.activity.other.LauncherActivity;
import com.pelvario.diaodiao.activity.partner.ConversationSettingActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.utils.RongManagerUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import cn.finalteam.rxgalleryfinal.GalleryPickActivity;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends GroupsBase {
    /**
     * Reads the text of the view with this id; the view must be a TextView, or the cast throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The token signUp returns, set by mineTab; j2_sendFeedback turns it into the user id that the
     * feedback must carry.
     */
    String me;

    /** Alice logged in, on the 我的 tab. */
    void mineTab() {
        me = signUp(PHONES[0], NAMES[0]);
        home = logIn(PHONES[0], me, HomeActivity.class);
        click(home, R.id.rb_mine);
    }

    @Test
    public void j1_readHelpArticles() {
        mineTab();
        click(home, R.id.ll_help);
        HelpListActivity list = start(HelpListActivity.class).get();
        RecyclerView rv = list.findViewById(R.id.recyclerView_help);
        assertEquals("如何添加好友？\n红包多久未领取会退回？\n如何设置支付密码？\n", rows(rv));
        // The row is chosen by part of its title.
        click(rv, "红包多久");
        HelpDetailActivity article = start(HelpDetailActivity.class).get();
        assertEquals("红包多久未领取会退回？", text(article, R.id.tv_title));
        // The body is trimmed so that only its text is compared, without surrounding whitespace.
        assertEquals("红包发出24小时内未被领完，剩余金额将退回到发送者的零钱。", text(article, R.id.htv_module).trim());
    }

    /**
     * Reaches the suggestion screen through settings and then about; each start builds the
     * activity the previous click launched.
     */
    SuggestionActivity suggestion() {
        mineTab();
        click(home, R.id.ll_setting);
        click(start(SettingActivity.class).get(), R.id.fl_about);
        click(start(AboutActivity.class).get(), R.id.tv_suggestion);
        return start(SuggestionActivity.class).get();
    }

    @Test
    public void j2_sendFeedback() {
        SuggestionActivity s = suggestion();
        ((TextView) s.findViewById(R.id.et_suggestion)).setText("Dark mode, please");
        // The counter shows the typed length out of 200; "Dark mode, please" is 17 characters
        // long.
        assertEquals("17/200", text(s, R.id.tv_input_count));
        click(s, R.id.tv_submit);
        assertEquals("反馈成功啦", toast());
        assertTrue(s.isFinishing());
        JsonObject sent = MainServer.db().feedback.get(0);
        assertEquals("Dark mode, please", sent.get("content").getAsString());
        // The stored feedback carries the id of the user who signed up in mineTab.
        assertEquals(userId(me), sent.get("userId").getAsString());
    }

    /** The text is required, and takes at most 200 characters. */
    @Test
    public void j2_feedbackRules() {
        SuggestionActivity s = suggestion();
        click(s, R.id.tv_submit);
        assertEquals("请输入反馈内容！", toast());
        TextView et = s.findViewById(R.id.et_suggestion);
        // new char[250] is all '\0', so replacing it gives 250 'x' characters; the field keeps
        // only 200 of them and the counter reads 200/200.
        et.setText(new String(new char[250]).replace('\0', 'x'));
        assertEquals(200, et.getText().length());
        assertEquals("200/200", text(s, R.id.tv_input_count));
        // The text is cleared so that the second submit fails on empty text again, and nothing
        // ever reaches the server.
        et.setText("");
        click(s, R.id.tv_submit);
        assertEquals("请输入反馈内容！", toast());
        assertFalse(s.isFinishing());
        assertTrue(MainServer.db().feedback.isEmpty());
    }

    /** A picture file in the phone's gallery. */
    static File picture(String name) throws IOException {
        // Writes a 64 by 48 PNG into the app's files directory; a second call with the same name
        // overwrites the earlier file.
        File f = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the add tile and picks these pictures in the gallery. */
    static void pick(FeedbackActivity f, File... pictures) {
        RecyclerView rv = f.findViewById(R.id.recyclerView);
        rows(rv);
        // The add tile is the last child of the list; rows is called first, and its result is
        // ignored.
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.image).performClick();
        idle();
        GalleryPickActivity gallery = next(GalleryPickActivity.class);
        // The gallery starts a pick for a result, and the test answers that request itself.
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The first picture creates the ClipData and the rest are added as items, so at least one
        // picture must be passed or pictures[0] throws.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(pictures[0]));
        for (int i = 1; i < pictures.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(pictures[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivers the chosen pictures to the gallery activity as an OK result, as if the user had
        // picked them.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, picked);
        idle();
    }

    /** Writes the complaint, picks two pictures and sends it; returns what the server keeps. */
    static JsonObject report(FeedbackActivity f) throws Exception {
        // Storage permission is granted up front so that publishing goes ahead; j3_reportRules
        // shows what happens without it.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((TextView) f.findViewById(R.id.et_content)).setText("sends spam");
        assertEquals("10/200", text(f, R.id.tv_count));
        pick(f, picture("a.png"), picture("b.png"));
        // "sends spam" is 10 characters long, and two pictures show as 2 of 9.
        assertEquals("2张/9", text(f, R.id.tv_img_count));
        click(f, R.id.tv_publish);
        // the pictures are compressed on their own threads
        for (int i = 0; i < 200 && MainServer.db().feedback.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("提交成功", toast());
        assertTrue(f.isFinishing());
        JsonObject sent = MainServer.db().feedback.get(0);
        assertEquals("sends spam", sent.get("content").getAsString());
        // imgUrl is one comma-joined string; the last path segment of each URL must name a file
        // the stub server received.
        String[] urls = sent.get("imgUrl").getAsString().split(",");
        assertEquals(2, urls.length);
        for (String url : urls) assertTrue(MainServer.db().files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        return sent;
    }

    @Test
    public void j3_reportUser() throws Exception {
        people(0);
        // Opens a one-to-one chat with member 1, then reaches the complaint screen through the
        // chat's settings.
        RongManagerUtils.startConversation(home, id[1], NAMES[1]);
        click(chat(), R.id.img_more);
        click(start(ConversationSettingActivity.class).get(), R.id.tv_complaint);
        JsonObject sent = report(start(FeedbackActivity.class).get());
        // A complaint about a user is sent with complaintType "1" and targets that user;
        // j3_reportGroup sends "2" with the group as target.
        assertEquals("1", sent.get("complaintType").getAsString());
        assertEquals(id[1], sent.get("targetId").getAsString());
        assertEquals(id[0], sent.get("userId").getAsString());
    }

    @Test
    public void j3_reportGroup() throws Exception {
        people(1);
        String g = group(0, 1, 2);
        click(detail(g), R.id.tv_group_feedback);
        JsonObject sent = report(start(FeedbackActivity.class).get());
        assertEquals("2", sent.get("complaintType").getAsString());
        assertEquals(g, sent.get("targetId").getAsString());
    }

    /** At least one picture; a removed one leaves the count; no storage permission, no report. */
    @Test
    public void j3_reportRules() throws Exception {
        people(0);
        String g = group(0, 1);
        click(detail(g), R.id.tv_group_feedback);
        FeedbackActivity f = start(FeedbackActivity.class).get();
        // Publishing with no pictures is refused before anything else is checked.
        click(f, R.id.tv_publish);
        assertEquals("请添加图片", toast());
        pick(f, picture("a.png"), picture("b.png"));
        RecyclerView rv = f.findViewById(R.id.recyclerView);
        rows(rv);
        // Removing the first picture lowers the count to 1, while the adapter still holds 2 items:
        // the remaining picture and the add tile.
        rv.getChildAt(0).findViewById(R.id.img_remove).performClick();
        assertEquals("1张/9", text(f, R.id.tv_img_count));
        assertEquals(2, rv.getAdapter().getItemCount());

        // No permission was granted in this test, so publishing asks for it; the test answers with
        // a denial in the standard permission extras.
        click(f, R.id.tv_publish);
        Intent ask = shadowOf(f).getNextStartedActivityForResult().intent;
        shadowOf(f).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        idle();
        assertEquals("没有读取写入权限", toast());
        assertFalse(f.isFinishing());
        assertTrue(MainServer.db().feedback.isEmpty());
    }

    /** Taps the link of a text view that reads this. */
    static void tapLink(TextView tv, String link) {
        // The text must be a Spanned; plain text with no spans fails this cast.
        Spanned text = (Spanned) tv.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // A span matches only if the text it covers equals link exactly, including the
            // brackets.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link)) {
                // Calls the span's click handler directly and then runs idle, so the activity it
                // starts is ready to build.
                span.onClick(tv);
                idle();
                return;
            }
        }
        // Puts the whole text into the error so the failure shows which links exist.
        throw new AssertionError("no link " + link + " in " + text);
    }

    static void agreementShown() {
        // Builds the activity the last link tap started and checks its title and the opening of
        // its content.
        ProtocolActivity p = start(ProtocolActivity.class).get();
        assertEquals("用户服务协议", text(p, R.id.tv_title));
        assertTrue(text(p, R.id.tv_content).startsWith("欢迎使用本应用。注册或登录即表示你同意本协议"));
    }

    @Test
    public void j4_agreementAndPrivacy() {
        // the first launch's consent dialog
        click(Robolectric.buildActivity(LauncherActivity.class).setup().get(), R.id.tv_enter);
        TextView consent = ShadowDialog.getLatestDialog().findViewById(R.id.textView60);
        tapLink(consent, "《隐私政策》");
        WebActivity privacy = start(WebActivity.class).get();
        assertEquals("隐私协议", text(privacy, R.id.head_title));
        // The privacy page is a web activity that receives its address in the url extra.
        assertEquals("http://203.0.113.10/privacy.html", privacy.getIntent().getStringExtra("url"));
        tapLink(consent, "《用户协议》");
        agreementShown();

        // the login screen's consent line
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ArrayList<View> lines = new ArrayList<>();
        // The login screen's consent line is found by its text rather than by an id.
        login.getWindow().getDecorView().findViewsWithText(lines, "登录/注册代表已同意", View.FIND_VIEWS_WITH_TEXT);
        tapLink((TextView) lines.get(0), "《与聊用户服务协议》");
        agreementShown();
    }

    /** Without the network the agreement screen shows its error view. */
    @Test
    public void j4_agreementOffline() {
        // Saves the base URL property so that finally can restore it.
        String server = System.getProperty("api.base.url");
        try {
            // Points the API at a loopback port where nothing is expected to listen, so every
            // request fails.
            System.setProperty("api.base.url", "http://127.0.0.1:1/api/");
            // Clearing the static apiService lets the next request build a client from the changed
            // property; it is cleared again in finally so that later tests build one from the
            // restored URL.
            ReflectionHelpers.setStaticField(BaseXPresenter.class, "apiService", null);
            ProtocolActivity p = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
            idle();
            assertTrue(texts(p.getWindow().getDecorView()).contains("加载失败"));
        } finally {
            System.setProperty("api.base.url", server);
            ReflectionHelpers.setStaticField(BaseXPresenter.class, "apiService", null);
        }
    }
}
