/*
 * Inflates one layout and keeps its views. The chainable setters change text, visibility and
 * listeners, and changeAlertType switches between the spinner and the icon with buttons. A button
 * click goes to its listener if one is set, and otherwise dismisses. showCancel remembers the
 * caller's choice so the cancel button returns after a progress phase. The progress type also
 * blocks back and outside cancelling.
 */
package com.pelvario.diaodiao.view.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvario.diaodiao.R;

/**
 * Alert whose look follows its type: error (1), success (2), warning (3) or progress (5). The
 * same dialog can change type while shown, e.g. from a question to a spinner to the result.
 */
public class SweetAlertDialog extends Dialog {

    public static final int WARNING_TYPE = 3;
    /**
     * Types other than 1, 2 and 3 get no icon, and only 5 shows the spinner.
     */
    public static final int PROGRESS_TYPE = 5;

    private static final int ERROR_TYPE = 1;
    private static final int SUCCESS_TYPE = 2;

    private final TextView tvIcon;
    private final View progress;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final Button btnCancel;
    private final Button btnConfirm;
    /**
     * Starts false, so the cancel button stays hidden until showCancelButton(true) is called.
     */
    private boolean showCancel;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_sweet_alert);
        tvIcon = findViewById(R.id.tv_alert_icon);
        progress = findViewById(R.id.pb_alert);
        tvTitle = findViewById(R.id.tv_alert_title);
        tvContent = findViewById(R.id.tv_alert_content);
        btnCancel = findViewById(R.id.btn_alert_cancel);
        btnConfirm = findViewById(R.id.btn_alert_confirm);
        // Default labels; setCancelText and setConfirmText replace them.
        btnCancel.setText("取消");
        btnConfirm.setText("确定");
        // The content line stays hidden until non-empty text is set.
        tvContent.setVisibility(View.GONE);
        // Without a listener a button just closes the dialog.
        btnCancel.setOnClickListener(v -> {
            if (cancelClickListener != null) cancelClickListener.onClick(this);
            else dismiss();
        });
        btnConfirm.setOnClickListener(v -> {
            // With a listener set, the dialog stays open unless the listener dismisses it, so the
            // listener can call changeAlertType for a follow-up step on the same dialog.
            if (confirmClickListener != null) confirmClickListener.onClick(this);
            else dismiss();
        });
        // Runs last, after the views are found; since showCancel is still false here, the cancel
        // button starts hidden.
        changeAlertType(alertType);
    }

    public SweetAlertDialog setTitleText(String text) {
        tvTitle.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        tvContent.setText(text);
        // Null or empty text hides the content line again.
        tvContent.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        btnCancel.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        btnConfirm.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        // Remembered so that a later changeAlertType restores the button.
        showCancel = show;
        btnCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    /**
     * The progress type shows a spinner and no buttons; every other type shows its mark and the
     * buttons.
     */
    public void changeAlertType(int alertType) {
        boolean inProgress = alertType == PROGRESS_TYPE;
        progress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        tvIcon.setVisibility(inProgress ? View.GONE : View.VISIBLE);
        btnConfirm.setVisibility(inProgress ? View.GONE : View.VISIBLE);
        // The cancel button needs both a non-progress type and showCancel. For example, warning
        // with showCancel gives two buttons, switching to 5 hides both, and switching to 2 brings
        // both back.
        btnCancel.setVisibility(!inProgress && showCancel ? View.VISIBLE : View.GONE);
        setCancelable(!inProgress);
        switch (alertType) {
            case ERROR_TYPE:
                tvIcon.setText("✕");
                tvIcon.setTextColor(Color.parseColor("#F27474"));
                break;
            case SUCCESS_TYPE:
                tvIcon.setText("✓");
                tvIcon.setTextColor(Color.parseColor("#A5DC86"));
                break;
            case WARNING_TYPE:
                tvIcon.setText("!");
                tvIcon.setTextColor(Color.parseColor("#F8BB86"));
                break;
            // Progress and unknown types land here. For an unknown type, neither spinner nor icon
            // shows, but the buttons do.
            default:
                tvIcon.setVisibility(View.GONE);
                break;
        }
    }
}
