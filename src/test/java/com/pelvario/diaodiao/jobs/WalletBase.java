/*
 * Helpers for the wallet tests. Accounts get money and a pay password through direct server calls.
 * Screens are opened by following started intents and built with controllers kept in a map, and
 * settle() then plays the system's part by destroying finished screens and resuming the front one.
 * Dialog lookups search shown dialogs from newest to oldest, so keypad and confirm buttons are
 * found even after a loading dialog appears. Views are laid out at 1080 by 1920 so lists create
 * rows that can be tapped or read.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvario.diaodiao.AppTest;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.mine.WalletActivity;
import com.pelvario.diaodiao.base.AppManager;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import stubserver.MainServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Wallet tests' helpers: money and a pay password set up as other devices would, the pay keypad, chat plugins. */
abstract class WalletBase extends AppTest {
    static final String PWD = "123456";
    /**
     * Every controller that launch() built, keyed by the activity object's identity rather than
     * equals(), so settle() can finish each screen's lifecycle; it is cleared before each test so
     * no screen carries over.
     */
    private static final Map<Activity, ActivityController<?>> built = new IdentityHashMap<>();

    @Before
    public void forgetScreens() {
        built.clear();
    }

    /** Signs up with pay password PWD and a paid top-up of the given cents. */
    static String rich(String phone, String nick, long cents) {
        String token = signUp(phone, nick);
        String uid = userId(token);
        call(token, "POST", "users/" + uid + "/setpaypwd", "{\"pay_pwd\":\"" + PWD + "\",\"re_pay_pwd\":\"" + PWD + "\"}");
        // With zero or negative cents no order is made; otherwise this user's newest recharge
        // order is marked paid on the server, as a completed payment would be.
        if (cents > 0) {
            call(token, "POST", "order/recharge", "{\"amount\":" + cents + ",\"channel\":\"YLZF\"}");
            MainServer.markPaid(MainServer.lastOrder(uid));
        }
        return token;
    }

    /** Real-name verified on another phone. */
    static void verified(String token, String name) {
        call(token, "POST", "users/realNameAuth", "{\"realName\":\"" + name + "\",\"idCard\":\"110101199001011234\"}");
    }

    /** Logs in and opens the wallet from the MINE tab. */
    static WalletActivity wallet(String phone, String token) {
        HomeActivity home = enter(phone, token);
        home.findViewById(R.id.rb_mine).performClick();
        idle();
        home.findViewById(R.id.ll_wallet).performClick();
        return open(WalletActivity.class);
    }

    /** The system hands the result a finished screen set to the screen that started it. */
    static void result(Activity from, Activity to) {
        // The result is read from the finished screen's shadow and delivered against the intent
        // that started it; settle() then closes the finished screen.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** This view in the newest dialog that has it (loading dialogs come and go in between). */
    static <V extends View> V dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first: with a pay dialog shown and then a loading dialog, the loading
        // one is checked first and skipped if it lacks the view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            V v = shown.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** The confirm button of the newest RemindDialog. */
    static void confirm() {
        dialogView(R.id.tv_remind_confirm).performClick();
        idle();
    }

    static long balance(String token) {
        return MainServer.db().users.get(userId(token)).balance;
    }

    /** Types a password on the keypad an InputCodeView opens when touched (first deleting what is there), then confirms. */
    static void typePwd(View codeView, String pwd) {
        codeView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Six deletes empty the six-digit field whatever it held; each digit then taps its keypad
        // row, with '1' to '9' at positions 0 to 8 and '0' at position 10.
        for (int i = 0; i < 6; i++) dialogView(R.id.iv_delete).performClick();
        for (char c : pwd.toCharArray()) tapRow(dialogView(R.id.rcv_pwd), c == '0' ? 10 : c - '1');
        dialogView(R.id.tv_confirm).performClick();
        idle();
    }

    /** The view measured and laid out on a phone-sized screen, so lists make their rows. */
    static <V extends View> V laidOut(V v) {
        // Exact specs force the full size, so a RecyclerView or ListView creates its visible rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tapRow(RecyclerView list, int position) {
        // The position must be among the rows created at that size; otherwise findViewByPosition
        // returns null and the click throws.
        laidOut(list).getLayoutManager().findViewByPosition(position).performClick();
    }

    /** Every text a screen shows, its lists laid out. */
    static String screen(Activity a) {
        return texts(laidOut(a.getWindow().getDecorView()));
    }

    /** Types the amount, taps the pay button and enters the pay password in the dialog that opens. */
    static void pay(Activity screen, int amountId, int payId, String amount, String pwd) {
        ((EditText) screen.findViewById(amountId)).setText(amount);
        screen.findViewById(payId).performClick();
        idle();
        typePwd(dialogView(R.id.icv_pwd), pwd);
    }

    /** Taps the chat plugin with this title and builds the screen it opens for a result. */
    static <T extends Activity> T plugin(ConversationActivity chat, String title, Class<T> cls) {
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        GridView board = chat.findViewById(R.id.rc_plugin_board);
        for (int i = 0; i < board.getAdapter().getCount(); i++) {
            // Each plugin is matched by the title it gives for this chat, and open() then consumes
            // the screen the click started.
            if (((IPluginModule) board.getAdapter().getItem(i)).obtainTitle(chat).equals(title)) board.performItemClick(null, i, 0);
        }
        return open(cls);
    }

    /** Opens a chat from the given screen, as RongIM does. */
    static ConversationActivity chat(Activity from, Conversation.ConversationType type, String targetId) {
        RongIM.getInstance().startConversation(from, type, targetId, "chat");
        return open(ConversationActivity.class);
    }

    /** next(), keeping the screen so that settle() can close it. */
    static <T extends Activity> T open(Class<T> cls) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Started intents that resolve to other screens are skipped until one resolves to cls;
            // running out fails the test and names the missing screen.
            assertNotNull(cls.getSimpleName() + " not started", intent);
        } while (!cls.getName().equals(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName()));
        return launch(cls, intent);
    }

    /** Builds a screen from the intent its caller makes, as the system does. */
    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setClass makes the caller's intent explicit for cls, and the controller is stored before
        // idle() so that settle() can close the screen later.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
        built.put(c.get(), c);
        idle();
        return c.get();
    }

    /** Closes finished screens as the system does, and resumes the one left in front. */
    static void settle() {
        idle();
        // Finishing screens are paused, stopped and destroyed, then dropped through the iterator
        // so the map can shrink during the loop.
        for (Iterator<Map.Entry<Activity, ActivityController<?>>> it = built.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Activity, ActivityController<?>> e = it.next();
            if (!e.getKey().isFinishing()) continue;
            e.getValue().pause().stop().destroy();
            it.remove();
        }
        // The screen that AppManager reports as current is paused and resumed so its resume work
        // runs again, as on returning to it; a screen not built here is left alone.
        ActivityController<?> front = built.get(AppManager.getAppManager().getCurrentActivity());
        if (front != null) front.pause().resume();
        idle();
    }

    /** The back key. */
    static void back(Activity a) {
        a.onBackPressed();
        settle();
    }

    /** Logs this user in on the device, the last one logged out. */
    static HomeActivity enter(String phone, String token) {
        // changeUser first signs out whoever is logged in, so several accounts can take turns on
        // one device within a test.
        UserManagerUtils.changeUser(RuntimeEnvironment.getApplication());
        return logIn(phone, token, HomeActivity.class);
    }

    /** The texts of every chat row. */
    static String chatTexts(ConversationActivity chat) {
        ListView list = chat.findViewById(R.id.rc_list);
        StringBuilder sb = new StringBuilder();
        // Each row is created fresh with a null convert view, so rows off screen are read too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    /** The newest chat row showing this kind of message. */
    static View row(ConversationActivity chat, Class<?> content) {
        ListView list = chat.findViewById(R.id.rc_list);
        for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
            // Searches from the last row back, so the newest message whose content is an instance
            // of the class wins.
            if (content.isInstance(((UIMessage) list.getAdapter().getItem(i)).getContent())) return list.getAdapter().getView(i, null, list);
        }
        throw new AssertionError("no " + content.getSimpleName() + " row");
    }
}
