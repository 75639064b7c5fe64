/*
 * Swiping is a horizontal scroll of the whole group. onLayout puts the content at x 0 at full
 * width and the menu children after it, summing their widths into menuWidth, the furthest the
 * group may scroll. onInterceptTouchEvent takes the gesture from the children once the finger
 * passes the touch slop. onTouchEvent then follows the finger within 0 to menuWidth, and on
 * release a Scroller settles fully open or closed, driven by computeScroll. At least one child is
 * required.
 */
package com.pelvario.diaodiao.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row whose first child is the content and whose other children are a menu laid out to its
 * right; swiping left reveals the menu, swiping back or smoothClose/quickClose hides it.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private final Scroller scroller;
    private int menuWidth;
    private float downX;
    private float lastX;
    /**
     * True from the moment the slop is crossed until the finger lifts or the gesture is cancelled.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured against the parent's spec, and its height becomes the row height
        // that every menu child is forced to.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            int width = menu.getLayoutParams().width;
            // A positive fixed width is used exactly. MATCH_PARENT (-1) and WRAP_CONTENT (-2) both
            // fall back to the child's natural width, so a menu never takes the row's width.
            menu.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeightSpec);
        }
        // The group is only as wide as the content; the menus lie beyond its right edge and appear
        // only when it scrolls.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For example, with 1080 px of content and menus of 200 and 160 px, the menus sit at
            // 1080–1280 and 1280–1440, and menuWidth is 360.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
            if (i > 0) menuWidth += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down event is recorded but not intercepted, so children still receive the
                // press.
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true sends the rest of the gesture to onTouchEvent and a cancel to the
                // child that held it.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev.getX());
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Reached when no child took the down, so this view received the press itself and
                // must cancel its own pending click.
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    // The press becomes a swipe, so it must not end in a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    startDrag(x);
                }
                if (dragging) {
                    // The scroll moves opposite the finger: a 30 px move left raises scrollX by 30
                    // and reveals more menu.
                    int target = (int) (getScrollX() + lastX - x);
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                    lastX = x;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Released past half the menu it opens, otherwise it closes.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                    return true;
                }
                break;
        }
        // Events outside a drag go to the view's own handling, so taps and long presses on the row
        // still work; returning true keeps the gesture here.
        super.onTouchEvent(ev);
        return true;
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        // Stops any running settle so the finger takes over from the current position. The parent
        // is then told not to intercept, so a scrolling list above cannot take the swipe.
        scroller.abortAnimation();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void smoothScrollTo(int x) {
        // Settles over 250 ms; computeScroll advances it on each frame.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    public void smoothClose() {
        smoothScrollTo(0);
    }

    public void quickClose() {
        // Jumps straight to closed with no animation, cancelling any settle in progress.
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        // While the scroller is running, each draw applies its current x and asks for another
        // frame; once it finishes, scrolling stops.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
