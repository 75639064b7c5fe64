/*
 * Holds one process-wide stack of live activities, filled by the lifecycle callbacks, and the
 * Application, so code without a Context of its own can still find one. The stack follows creation
 * order, not what is on screen.
 */
package com.pelvario.diaodiao.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理，由 ActivityLifecycleCallbacksImpl 在创建 / 销毁时维护。
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();
    private Application application;

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * 新的 Application（新进程）从空栈开始
     */
    public void init(Application app) {
        // Calling init again with the same Application keeps the stack as it is.
        if (app != application) {
            activityStack.clear();
            application = app;
        }
    }

    /**
     * 没有 Activity 时用于启动页面的 Context
     */
    public Application getApplication() {
        return application;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶（最后创建且未销毁）的 Activity，没有时为 null
     */
    public Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 关闭该类的所有 Activity
     */
    public void killActivity(Class<?> cls) {
        // Iterates over a copy so the stack can change while activities finish; only exact class
        // matches are closed, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
