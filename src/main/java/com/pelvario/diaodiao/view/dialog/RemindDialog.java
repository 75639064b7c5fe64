/*
 * Centred two-button dialog whose question and button labels come from setContent. Either button
 * closes the dialog first, and subclasses decide which answers reach the callback by overriding
 * choose.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelvario.diaodiao.R;

/**
 * Centred question with a cancel and a confirm button; confirming reports through
 * selectedCallBack. Both buttons close the dialog.
 */
public class RemindDialog extends BaseDialogFragment<Boolean> {

    private String content;
    private String cancel;
    private String confirm;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_remind;
    }

    /**
     * Call before show(), because the three strings are read only once, in initData. It returns
     * this so it can be chained ahead of setSelectedCallBack.
     */
    public RemindDialog setContent(String content, String cancel, String confirm) {
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
        return this;
    }

    @Override
    public void initData(View parentView) {
        ((TextView) parentView.findViewById(R.id.tv_remind_content)).setText(content);
        TextView tvCancel = parentView.findViewById(R.id.tv_remind_cancel);
        TextView tvConfirm = parentView.findViewById(R.id.tv_remind_confirm);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        tvCancel.setOnClickListener(v -> choose(false));
        tvConfirm.setOnClickListener(v -> choose(true));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after the base method, once the window exists.
        placeAt(Gravity.CENTER);
    }

    /**
     * Only a confirm is reported here.
     */
    protected void choose(boolean confirmed) {
        // Dismissed before the callback runs, so the caller can open something new right away.
        dismiss();
        if (confirmed && selectedCallBack != null) {
            selectedCallBack.selected(true);
        }
    }
}
