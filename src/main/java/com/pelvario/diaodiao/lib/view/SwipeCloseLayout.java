/*
 * Wraps an activity's window content so that a rightward swipe from the left edge drags the
 * content, then either finishes the activity or springs back. Call injectWindow once to reparent
 * the content. After that, onInterceptTouchEvent claims a gesture only when it starts near the
 * left edge and moves right past the touch slop. onTouchEvent then shifts the content by the
 * finger's offset from downX.
 */
package com.pelvario.diaodiao.lib.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑关闭：从屏幕左边缘向右拖动页面，超过三分之一宽度松手即关闭 Activity，否则弹回。
 */
public class SwipeCloseLayout extends FrameLayout {

    private final Activity activity;
    private final int touchSlop;
    private final float edgeSize;
    private float downX;
    private boolean dragging;

    public SwipeCloseLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // 24dp converted to pixels, e.g. 72 px at density 3.
        edgeSize = 24 * activity.getResources().getDisplayMetrics().density;
    }

    /**
     * 把 DecorView 的内容挪进本布局，再把本布局放回 DecorView。
     */
    public void injectWindow() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The content has to end up as this layout's only child, because onTouchEvent moves
        // getChildAt(0).
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Re-evaluated on each move until it first returns true; after that the rest of
                // the gesture goes to onTouchEvent. Moves to the left or straight up and down keep
                // it false, so the children keep those touches.
                dragging = downX < edgeSize && ev.getX() - downX > touchSlop;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子 View 接手的边缘按下，继续接收后续事件
                return downX < edgeSize;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0 so that moving left of the starting point cannot push the content
                // off to the left.
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // e.g. with a width of 1080 the threshold is 360: released at 400 px the content
                // slides out and the activity finishes, at 300 px it springs back.
                if (content.getTranslationX() > getWidth() / 3f) {
                    content.animate().translationX(getWidth()).withEndAction(() -> {
                        activity.finish();
                        // No window animation is used, because the content has already slid off
                        // screen.
                        activity.overridePendingTransition(0, 0);
                    });
                } else {
                    content.animate().translationX(0);
                }
                return true;
        }
        return dragging;
    }
}
