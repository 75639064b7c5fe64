/*
 * Helpers built on AppTest for tests that start on the mine tab. mine signs up and logs in the
 * fixed phone, opens the tab and returns its fragment, and fills in token and uid; me then uses
 * uid to read the user from the stub server's database, so mine must run first. The rest click,
 * type into and read views, fill in and send the change-password screen, build the activity
 * started last, and find the dialog fragment that is showing.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.pelvario.diaodiao.AppTest;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.mine.ModifyLoginPwdActivity;
import com.pelvario.diaodiao.fragments.HomeMineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Db;
import stubserver.MainServer;

import static org.robolectric.Shadows.shadowOf;

/** Alice signed up and logged in, on the 我的 tab; clicks and the open dialog fragment. */
abstract class MineBase extends AppTest {
    static final String PHONE = "13800000001";
    /**
     * Both are set by mine and stay null until it runs.
     */
    String token, uid;

    HomeMineFragment mine() {
        token = signUp(PHONE, "Alice");
        uid = userId(token);
        HomeActivity home = logIn(PHONE, token, HomeActivity.class);
        click(home, R.id.rb_mine);
        // Looks through the home screen's support fragments for the tab and fails if none of them
        // is a HomeMineFragment.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMineFragment) return (HomeMineFragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    Db.User me() {
        return MainServer.db().users.get(uid);
    }

    static void click(Activity a, int id) {
        // Searches from the window's decor view, so any view in the window can be clicked by id.
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs idle after the click so the work it queued is done before the test goes on.
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The change-password screen (it has no caller, so it is opened directly), filled in and sent. */
    static void changePassword(String old, String pwd) {
        ModifyLoginPwdActivity change = Robolectric.buildActivity(ModifyLoginPwdActivity.class).setup().get();
        type(change, R.id.et_old_pay_pwd, old);
        type(change, R.id.et_pay_pwd, pwd);
        // The same new password goes into both the new-password and confirm fields.
        type(change, R.id.et_verify_pay_pwd, pwd);
        click(change, R.id.tv_verify);
    }

    /** The activity the app started last, built from its intent, with its lifecycle controller. */
    static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        // Consumes the application's next started intent, so this must follow the click that
        // launched cls and be called once per start.
        ActivityController<T> c = Robolectric.buildActivity(cls, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle();
        return c;
    }

    /** The dialog fragment the activity shows now. */
    static View dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only a dialog fragment whose dialog is showing counts, and the first one found in
            // the fragment list is returned.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog");
    }
}
