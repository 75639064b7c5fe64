/*
 * Exercises the favourites list end to end. Favourites are stored on the stub server through
 * usercollect/addcollect calls made with the user's token, open reaches the list from the 我的 tab,
 * and static helpers read rows, tap them, search, filter and delete. The server receives items in
 * the order they are added, while the list shows the newest first, and the expected strings rely
 * on that order. The field me holds the token that alice sets, so alice must run before collect,
 * open or any server call. Each filter button starts a separate CollectionsActivity whose filter
 * menu is hidden, whereas the unfiltered list shows it.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.mine.CollectionDetailActivity;
import com.pelvario.diaodiao.activity.mine.CollectionsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import io.rong.imkit.tools.RongWebviewActivity;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectionsTest extends GroupsBase {
    /**
     * This holds the session token returned by signUp, not a user id. It is passed as the caller
     * of every server call and to logIn.
     */
    String me;

    /** Alice signed up and logged in; her favourites made as her chats make them. */
    void alice() {
        me = signUp(PHONES[0], NAMES[0]);
    }

    /** Her list, opened from the 我的 tab. */
    CollectionsActivity open() {
        home = logIn(PHONES[0], me, HomeActivity.class);
        click(home, R.id.rb_mine);
        click(home, R.id.ll_collections);
        // The list screen is the activity that the second click started.
        return start(CollectionsActivity.class).get();
    }

    /** One of each kind, newest last: text, picture, link, voice, text. */
    CollectionsActivity favourites() {
        alice();
        // Type "3" is a text favourite with an empty url. Its contents are what the list shows and
        // what onServer matches.
        collect("3", "", "buy milk");
        // Type "0" is a picture, with the same image as url and thumbnail. It has no contents, so
        // it adds no line to shown().
        call(me, "POST", "usercollect/addcollect", json("collect_type", "0", "collect_url", api + "a.png", "thumbnails", api + "a.png"));
        // Type "2" is a link, with the URL stored as both url and contents.
        collect("2", "http://example.com/x", "http://example.com/x");
        // Type "4" is a voice item. Its times text 7" is the only line the list shows for it.
        call(me, "POST", "usercollect/addcollect", json("collect_type", "4", "collect_url", api + "v.amr", "times", "7\""));
        collect("3", "", "call mum");
        return open();
    }

    void collect(String type, String url, String text) {
        call(me, "POST", "usercollect/addcollect", json("collect_type", type, "collect_url", url, "contents", text));
    }

    static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The text that rows returns is dropped here. Calling it makes every use of list go
        // through the same step that shown() takes, so child counts and getChildAt indexes match
        // what shown() reads.
        rows(rv);
        return rv;
    }

    /** The rows' texts, their dates and delete buttons left out. */
    static String shown(Activity a) {
        // Each timestamp line and each 删除 line is removed. For example, a row reading "buy milk",
        // then a timestamp line, then "删除" becomes just "buy milk\n".
        return rows(a.findViewById(R.id.recyclerView)).replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n|删除\n", "");
    }

    /** The row showing this text (the first row for ""). */
    static View row(Activity a, String text) {
        RecyclerView rv = list(a);
        // The first child whose text contains the given text wins. "" matches every row, and "note
        // 1" would also match a row "note 10".
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    /** Taps a row's content. */
    static void open(Activity a, String text) {
        // The click goes to the content area inside the row, not to its delete button.
        row(a, text).findViewById(R.id.cl_collection_content).performClick();
        idle();
    }

    /** A filter button: its own list screen. */
    CollectionsActivity filter(CollectionsActivity all, int button) {
        click(all, button);
        CollectionsActivity f = start(CollectionsActivity.class).get();
        // Filtered screens hide the menu of filter buttons; only the full list shows it.
        assertFalse(f.findViewById(R.id.ll_menu).isShown());
        return f;
    }

    static void search(Activity a, String keyword) {
        EditText et = a.findViewById(R.id.et_keyword);
        shadowOf(a).setCurrentFocus(et);   // the user taps the field (the shadow keeps its own focus)
        et.setText(keyword);
        // The search runs on the IME search action, not on each text change.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    static void delete(Activity a, String text) {
        row(a, text).findViewById(R.id.tv_delete).performClick();
        idle();
        // Deleting only opens the confirm dialog. The caller then picks confirm or cancel.
        assertEquals("确定删除收藏吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title)).getText().toString());
    }

    static boolean onServer(String text) {
        // Matches the stored contents exactly, so a favourite counts as gone only when no stored
        // item has these contents.
        for (stubserver.Db.Collect c : MainServer.db().collects) if (c.contents.equals(text)) return true;
        return false;
    }

    @Test
    public void i1_browseFilterSearch() {
        CollectionsActivity all = favourites();
        assertTrue(all.findViewById(R.id.ll_menu).isShown());
        // Newest first. The picture adds no line, so four lines stand for five favourites.
        assertEquals("call mum\n7\"\nhttp://example.com/x\nbuy milk\n", shown(all));
        assertTrue(row(all, "").findViewById(R.id.layout_collection_text).isShown());
        // Child 3 is the picture, the fourth newest of the five.
        assertTrue(list(all).getChildAt(3).findViewById(R.id.img_collection_pic).isShown());

        CollectionsActivity text = filter(all, R.id.tv_text);
        assertEquals("call mum\nbuy milk\n", shown(text));
        // The spaces around the keyword still let it match "call mum".
        search(text, " mum ");
        assertEquals("call mum\n", shown(text));
        assertEquals("7\"\n", shown(filter(all, R.id.tv_audio)));
        assertEquals("http://example.com/x\n", shown(filter(all, R.id.tv_link)));
        CollectionsActivity media = filter(all, R.id.tv_pic_video);
        // Only the picture falls under the picture/video filter.
        assertEquals(1, list(media).getChildCount());
        assertTrue(list(media).getChildAt(0).findViewById(R.id.layout_collection_pic_video).isShown());

        // pulling the list down shows what another device saved since
        collect("3", "", "pay rent");
        // The refresh listener is read from the library's private field mListener, and onRefresh
        // is called directly instead of simulating a drag. Renaming that field in the library
        // breaks this line.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(all.findViewById(R.id.swipeRefreshLayout), "mListener");
        pull.onRefresh();
        idle();
        // The favourite added after opening the list now heads it.
        assertTrue(shown(all).startsWith("pay rent\ncall mum\n"));
    }

    /** Twenty a page, the next page on scrolling to the end; nothing found shows the empty view. */
    @Test
    public void i1_pagesAndEmpty() {
        alice();
        // 25 text favourites are added; "note 25" is the newest, so it comes first.
        for (int i = 1; i <= 25; i++) collect("3", "", "note " + i);
        CollectionsActivity all = open();
        RecyclerView rv = list(all);
        // The first page holds 20 of the 25.
        assertEquals(20, rv.getAdapter().getItemCount());
        List<RecyclerView.OnScrollListener> scroll = ReflectionHelpers.getField(rv, "mScrollListeners");
        // The first scroll listener, told that scrolling became idle, loads the next page, which
        // holds the remaining 5.
        scroll.get(0).onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals(25, rv.getAdapter().getItemCount());
        // The oldest items come last on the second page.
        assertTrue(shown(all).endsWith("note 2\nnote 1\n"));
        search(all, "note 1");
        assertEquals(11, rv.getAdapter().getItemCount());   // note 1, note 10 to note 19
        search(all, "nothing");
        assertEquals(0, rv.getAdapter().getItemCount());
        // With no results, the state view shows 暂无收藏 in place of rows.
        assertTrue(texts(all.findViewById(R.id.StateController)).contains("暂无收藏"));
    }

    @Test
    public void i2_deleteFavourite() {
        CollectionsActivity all = favourites();
        delete(all, "buy milk");
        // Confirming sends the delete to the server and removes the row.
        dialog(R.id.btn_alert_confirm);
        assertEquals("已删除", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(onServer("buy milk"));
        assertFalse(shown(all).contains("buy milk"));

        // from the detail screen
        open(all, "call mum");
        CollectionDetailActivity detail = start(CollectionDetailActivity.class).get();
        // On the detail screen, the delete button removes the item without the confirm dialog,
        // because the toast is checked directly.
        click(detail, R.id.head_right_text);
        assertEquals("已删除", toast());
        // RESULT_OK tells the list screen to refresh. The remaining rows below are the voice and
        // link items, with the picture adding no line.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        assertFalse(onServer("call mum"));
        assertEquals("7\"\nhttp://example.com/x\n", shown(all));
    }

    /** Cancel keeps the favourite; one already deleted on another device gets the server's answer. */
    @Test
    public void i2_deleteRules() {
        CollectionsActivity all = favourites();
        delete(all, "buy milk");
        // Cancelling closes the dialog and sends nothing, so the favourite stays on the server.
        dialog(R.id.btn_alert_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(onServer("buy milk"));

        String id = String.valueOf(MainServer.db().collects.get(4).collectId);
        // Deletes one favourite directly on the server, as another device would, while the list
        // screen still shows it.
        call(me, "POST", "usercollect/delcollect", json("collect_id", id));
        delete(all, "buy milk");
        dialog(R.id.btn_alert_confirm);
        // The server's refusal is shown as a toast, and the row stays in the list.
        assertEquals("收藏不存在", toast());
        assertTrue(shown(all).contains("buy milk"));
    }

    @Test
    public void i3_viewFavourite() {
        CollectionsActivity all = favourites();
        open(all, "call mum");
        CollectionDetailActivity text = start(CollectionDetailActivity.class).get();
        assertEquals("call mum", ((TextView) text.findViewById(R.id.tv_collect_content)).getText().toString());
        open(all, "7\"");
        // A voice favourite's detail shows 语音 followed by its duration.
        assertEquals("语音 7\"", ((TextView) start(CollectionDetailActivity.class).get().findViewById(R.id.tv_collect_content)).getText().toString());
        // Child 3 is the picture, and its detail shows the image.
        list(all).getChildAt(3).findViewById(R.id.cl_collection_content).performClick();
        assertTrue(start(CollectionDetailActivity.class).get().findViewById(R.id.img_collection).isShown());

        // a link opens in the IM kit's web page
        open(all, "http://example.com/x");
        RongWebviewActivity web = next(RongWebviewActivity.class);
        // The first child of the content view is the WebView whose last loaded URL is checked.
        WebView page = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://example.com/x", shadowOf(page).getLastLoadedUrl());
    }
}
