/*
 * Keeps the AppManager stack in step with the live activities: each one is pushed when created and
 * removed when destroyed, so the stack's last element is the newest activity still alive. The
 * other callbacks do nothing, and none of this runs until the class is registered with the
 * Application.
 */
package com.pelvario.diaodiao.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 把创建 / 销毁的 Activity 记入 AppManager
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
    }
}
