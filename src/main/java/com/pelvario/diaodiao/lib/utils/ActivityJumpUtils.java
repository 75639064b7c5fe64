/*
 * Starts pages without a caller Context by taking one from AppManager: the newest live activity,
 * or the Application when none is alive.
 */
package com.pelvario.diaodiao.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvario.diaodiao.base.AppManager;

/**
 * 页面跳转：从当前栈顶的 Activity 启动（没有时用 Application 并加 NEW_TASK）。
 */
public class ActivityJumpUtils {

    public static void jump(Class<? extends Activity> cls) {
        jump(new Intent(from(), cls));
    }

    public static void jump(Bundle extras, Class<? extends Activity> cls) {
        jump(new Intent(from(), cls).putExtras(extras));
    }

    public static void jump(Intent intent) {
        Context context = from();
        // Android requires NEW_TASK when an activity is started from a non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void jumpForResult(Activity activity, Intent intent, int requestCode) {
        // Uses the given activity rather than the stack top, because the result goes back to the
        // activity that made the request.
        activity.startActivityForResult(intent, requestCode);
    }

    private static Context from() {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        return activity != null ? activity : AppManager.getAppManager().getApplication();
    }
}
