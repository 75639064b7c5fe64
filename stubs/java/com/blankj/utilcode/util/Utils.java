// Stand-in for AndroidUtilCode's Utils (com.blankj.utilcode.util): finds the running Application
// and keeps its live activities in start order, for the other util classes.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

final class Utils {

    private static Application app;
    static final List<Activity> activities = new ArrayList<>();

    private Utils() {
    }

    // A new Application (a new process, or a new test) starts a new activity list.
    static Application getApp() {
        Application current = ActivityThread.currentApplication();
        if (current != app) {
            app = current;
            activities.clear();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activities.add(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    activities.remove(activity);
                    activities.add(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
        }
        return app;
    }
}
