/*
 * Watches global layouts of an activity's decor view and compares the visible window height with a
 * stored baseline to report keyboard show and hide.
 */
package com.pelvario.diaodiao.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出 / 收起监听：根据窗口可见区域高度的变化判断
 */
public class SoftKeyBoardListener {

    private int visibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Each call adds a new layout listener with its own baseline, and none is ever removed.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener().watch(activity.getWindow().getDecorView(), listener);
    }

    private void watch(View root, OnSoftKeyBoardChangeListener listener) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            // Example: with baseline 1800, a drop to 1000 fires keyBoardShow(800) and moves the
            // baseline to 1000; a return to 1800 fires keyBoardHide(800).
            int height = r.height();
            // 变化超过 200px 才算键盘，避免状态栏等小变化
            if (visibleHeight != 0 && visibleHeight - height > 200) {
                listener.keyBoardShow(visibleHeight - height);
            } else if (visibleHeight != 0 && height - visibleHeight > 200) {
                listener.keyBoardHide(height - visibleHeight);
            }
            // The first layout only records the baseline; a change of 200 px or less neither fires
            // nor moves it.
            if (visibleHeight == 0 || Math.abs(visibleHeight - height) > 200) {
                visibleHeight = height;
            }
        });
    }
}
