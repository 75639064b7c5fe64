// Stand-in for AndroidUtilCode's ActivityUtils (com.blankj.utilcode.util): the top activity,
// starting and finishing activities.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        Utils.getApp();
        return Utils.activities.isEmpty() ? null : Utils.activities.get(Utils.activities.size() - 1);
    }

    // From the top activity, or from the application as a new task.
    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean finishActivity(Class<? extends Activity> clz) {
        boolean found = false;
        Utils.getApp();
        for (Activity activity : Utils.activities) {
            if (activity.getClass() == clz) {
                activity.finish();
                found = true;
            }
        }
        return found;
    }
}
