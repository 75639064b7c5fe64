/*
 * A Converter builds the menu. It creates the overlay, adds one centred TextView per item and, in
 * apply, routes the button's clicks to toggle. On open, the overlay attaches itself to the
 * button's root view, stacks every item on the button's centre and animates them out to a fixed
 * radius while rotating the button. Close animates both back and hides the overlay once the
 * button's rotation ends. The open flag is the only state toggle reads.
 */
package com.pelvario.diaodiao.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fan menu around a floating button: a tap on the button spreads the items over the half circle
 * above it and turns the button; a tap on an item, or beside the items, folds them back.
 */
public class BottomSectorMenuView extends FrameLayout {

    /**
     * Distance in dp from the button's centre to each open item's centre.
     */
    private static final int RADIUS_DP = 100;

    private final FloatingActionButton anchor;
    private final List<View> items = new ArrayList<>();
    private int openDuration;
    private int closeDuration;
    private int rotationAngle;
    /**
     * The flag changes when the animations start, not when they end, so a tap during an animation
     * reverses it.
     */
    private boolean open;

    private BottomSectorMenuView(Context context, FloatingActionButton anchor) {
        super(context);
        this.anchor = anchor;
        // The overlay is clickable so, once visible, it takes taps meant for views beneath it and
        // folds the menu instead.
        setVisibility(GONE);
        setOnClickListener(v -> close());
    }

    private void toggle() {
        if (open) {
            close();
        } else {
            open();
        }
    }

    private void open() {
        // Added to the window's root on first use, when the button is attached to it.
        if (getParent() == null) {
            ((ViewGroup) anchor.getRootView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int[] anchorPos = new int[2];
        int[] ownPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        getLocationInWindow(ownPos);
        // Both window positions are subtracted so the centre is in overlay coordinates. For
        // example, a 168 px button at (900, 1700) with the overlay at (0, 0) gives a centre of
        // (984, 1784).
        int centerX = anchorPos[0] - ownPos[0] + anchor.getWidth() / 2;
        int centerY = anchorPos[1] - ownPos[1] + anchor.getHeight() / 2;
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        setVisibility(VISIBLE);
        open = true;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            View item = items.get(i);
            // Measuring with no limit gives the wrap-content size before any layout pass, so the
            // item can be centred on the button. Resetting the translations makes each open start
            // from the button even if a close is still running.
            item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            LayoutParams params = (LayoutParams) item.getLayoutParams();
            params.leftMargin = centerX - item.getMeasuredWidth() / 2;
            params.topMargin = centerY - item.getMeasuredHeight() / 2;
            item.setLayoutParams(params);
            item.setTranslationX(0);
            item.setTranslationY(0);
            // Spread evenly from the left (180 degrees) over the top to the right (360 degrees).
            double angle = Math.PI + Math.PI * (i + 1) / (count + 1);
            item.animate().translationX((float) (radius * Math.cos(angle)))
                    .translationY((float) (radius * Math.sin(angle)))
                    .setDuration(openDuration).start();
        }
        // The rotation is absolute, to rotationAngle degrees, and close returns it to 0.
        anchor.animate().rotation(rotationAngle).setDuration(openDuration).start();
    }

    private void close() {
        open = false;
        for (View item : items) {
            // Items and button share closeDuration, so the items are back on the button when the
            // button's end action hides the overlay.
            item.animate().translationX(0).translationY(0).setDuration(closeDuration).start();
        }
        anchor.animate().rotation(0).setDuration(closeDuration)
                .withEndAction(() -> setVisibility(GONE)).start();
    }

    /**
     * Builds the menu for a floating button.
     */
    public static class Converter {
        /**
         * The menu's constructor is private, so a Converter is the only way to build one; each
         * setter writes straight into the menu's fields.
         */
        private final BottomSectorMenuView menu;

        public Converter(FloatingActionButton floatButton) {
            menu = new BottomSectorMenuView(floatButton.getContext(), floatButton);
        }

        /**
         * Both durations default to 0, which makes the animations jump straight to their end.
         */
        public Converter setToggleDuration(int openMs, int closeMs) {
            menu.openDuration = openMs;
            menu.closeDuration = closeMs;
            return this;
        }

        public Converter setAnchorRotationAngle(int degrees) {
            menu.rotationAngle = degrees;
            return this;
        }

        public Converter addMenuItem(int iconRes, String text, View.OnClickListener listener) {
            TextView item = new TextView(menu.getContext());
            // Places the icon above the text.
            item.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            item.setText(text);
            item.setGravity(Gravity.CENTER);
            // The menu starts folding before the caller's listener runs, and the listener receives
            // the item view.
            item.setOnClickListener(v -> {
                menu.close();
                listener.onClick(v);
            });
            // Items are added while the overlay is still detached; they get their position on each
            // open.
            menu.addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            menu.items.add(item);
            return this;
        }

        /**
         * Hands the button's clicks to the menu.
         */
        public BottomSectorMenuView apply() {
            // Replaces any click listener the button already had.
            menu.anchor.setOnClickListener(v -> menu.toggle());
            return menu;
        }
    }
}
