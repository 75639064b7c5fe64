/*
 * A Builder collects the settings, and the private constructor applies them all in one pass. It
 * inflates the content into a coloured FrameLayout root and applies gravity, size and dp margins.
 * It then makes the window transparent, undimmed and full size. A tap on the root cancels the
 * dialog only when both outSideCancelable and rootCanClick are set, and rootCanClick alone decides
 * whether back cancels. After creation, callers use getView to reach content views and toggle to
 * show or hide.
 */
package com.pelvario.diaodiao.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelvario.diaodiao.R;

/**
 * Dialog built from a layout: the window covers the screen with a coloured root, and the content
 * layout sits in it at the builder's gravity. Views of the content are handed out by getView.
 */
public class BaseDialog extends Dialog {

    public View contentView;

    private BaseDialog(Builder builder) {
        super(builder.context, R.style.Transparent_Dialog);
        Context context = builder.context;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(ContextCompat.getColor(context, builder.backGroundColor));
        // Passing the root with attachToRoot false gives the content FrameLayout.LayoutParams
        // built from its layout's own size attributes, which makes the cast below valid. The
        // builder's contentRes must have been set to a real layout.
        contentView = LayoutInflater.from(context).inflate(builder.contentRes, root, false);
        // The content takes the clicks on itself, so only taps beside it reach the root.
        contentView.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // When set, this overrides whatever size the content layout declares.
        if (builder.matchParent) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        params.gravity = builder.gravity;
        float density = context.getResources().getDisplayMetrics().density;
        // Margins are converted from dp and truncated; for example, 16 dp at density 2.75 becomes
        // 44 px.
        params.setMargins((int) (builder.margins[0] * density), (int) (builder.margins[1] * density),
                (int) (builder.margins[2] * density), (int) (builder.margins[3] * density));
        root.addView(contentView, params);
        setContentView(root);

        // With rootCanClick false, the root still consumes a tap beside the content but does
        // nothing with it.
        boolean outsideCancels = builder.outSideCancelable && builder.rootCanClick;
        root.setOnClickListener(v -> {
            if (outsideCancels) cancel();
        });
        // A root that cannot be clicked also keeps the back key from closing the dialog.
        setCancelable(builder.rootCanClick);

        Window window = getWindow();
        // A transparent window with no dimming leaves the root's colour as the only backdrop, and
        // the full-size window layout lets that root cover the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (builder.fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Only BOTTOM picks an animation; any other value keeps the window animation from the
        // dialog style.
        if (builder.animationGravity == Gravity.BOTTOM) {
            window.setWindowAnimations(R.style.AnimBottom);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    /**
     * Shows a hidden dialog and hides a shown one.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Defaults: centred, a black_60 backdrop, no margins, and cancelling by both outside tap and
     * back.
     */
    public static class Builder {
        private final Context context;
        private int contentRes;
        private int gravity = Gravity.CENTER;
        private int animationGravity = Gravity.CENTER;
        /**
         * The four entries are left, top, right and bottom, in dp.
         */
        private int[] margins = new int[4];
        private int backGroundColor = R.color.color_black_60;
        private boolean outSideCancelable = true;
        private boolean rootCanClick = true;
        private boolean fullScreen;
        private boolean matchParent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentRes(int layoutRes) {
            this.contentRes = layoutRes;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Gravity.BOTTOM slides the dialog in from the bottom; other values keep the default.
         */
        public Builder setAnimationGravity(int gravity) {
            this.animationGravity = gravity;
            return this;
        }

        /**
         * Margins around the content, in dp.
         */
        public Builder setInnerMargin(int left, int top, int right, int bottom) {
            this.margins = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder setBackGroundColor(int colorRes) {
            this.backGroundColor = colorRes;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setRootCanClick(boolean canClick) {
            this.rootCanClick = canClick;
            return this;
        }

        public Builder setFullScreen(boolean full) {
            this.fullScreen = full;
            return this;
        }

        public Builder setMatchParent() {
            this.matchParent = true;
            return this;
        }

        public BaseDialog create() {
            // Each call builds a new dialog from the current settings, so one builder can make
            // several dialogs.
            return new BaseDialog(this);
        }
    }
}
