// Stand-in for AndroidUtilCode's AppUtils (com.blankj.utilcode.util): app name and version, the
// system's app-details screen, and leaving the app.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;

public final class AppUtils {

    private AppUtils() {
    }

    // Finishes every activity; the process is left to the host.
    public static void exitApp() {
        Utils.getApp();
        // The library also ends the process with System.exit(0) after finishing them; this stub
        // stops at finishing.
        for (Activity activity : new ArrayList<>(Utils.activities)) activity.finish();
    }

    public static String getAppName() {
        Application app = Utils.getApp();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    public static String getAppVersionName() {
        Application app = Utils.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void launchAppDetailsSettings() {
        Application app = Utils.getApp();
        app.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + app.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
