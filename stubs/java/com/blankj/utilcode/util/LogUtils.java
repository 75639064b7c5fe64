// Stand-in for AndroidUtilCode's LogUtils (com.blankj.utilcode.util): error logs.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object... contents) {
        Log.e("LogUtils", TextUtils.join(" ", contents));
    }
}
