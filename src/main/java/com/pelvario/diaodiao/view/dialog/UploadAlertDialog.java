/*
 * Plain Dialog built from the update layout at full width. Callers fill the text and wire the
 * buttons through the setters, then switch it to a progress bar with setProgress.
 */
package com.pelvario.diaodiao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvario.diaodiao.R;

/**
 * New version prompt: release notes, an update button and, when a listener is set (the update is
 * not forced), a later button. While the download runs the buttons give way to its progress.
 */
public class UploadAlertDialog extends Dialog {

    private final TextView tvContent;
    private final TextView tvNow;
    private final TextView tvLater;
    private final ProgressBar pbUpdate;

    public UploadAlertDialog(Context context, boolean cancelOnTouchOutside) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_update);
        // Full screen width, as tall as the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvContent = findViewById(R.id.tv_update_content);
        tvNow = findViewById(R.id.tv_update_now);
        tvLater = findViewById(R.id.tv_update_later);
        pbUpdate = findViewById(R.id.pb_update);
        // With false, a tap outside the dialog does not close it.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    /**
     * Changes the label of tvNow, the same button that setOnPositiveListener wires.
     */
    public void setLeftText(String text) {
        tvNow.setText(text);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        tvNow.setOnClickListener(listener);
    }

    /**
     * Wiring this listener is also what makes the later button visible.
     */
    public void setNegTiveListener(View.OnClickListener listener) {
        tvLater.setOnClickListener(listener);
        tvLater.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the button row and shows the bar, and nothing here shows the row again; each later
     * call only moves the bar to the new progress.
     */
    public void setProgress(int progress) {
        findViewById(R.id.ll_update_buttons).setVisibility(View.GONE);
        pbUpdate.setVisibility(View.VISIBLE);
        pbUpdate.setProgress(progress);
    }
}
