/*
 * Bottom sheet whose tip and action label come from setTipAction. The action closes the sheet and
 * then reports; cancel only closes it.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelvario.diaodiao.R;

/**
 * Bottom sheet with a tip, one action and cancel; the action reports through selectedCallBack.
 */
public class BottomRemind2Dialog extends BaseDialogFragment<Object> {

    private String tip;
    private String action;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_bottom_remind2;
    }

    /**
     * Call before show(), because both strings are read only once, when initData builds the view.
     */
    public void setTipAction(String tip, String action) {
        this.tip = tip;
        this.action = action;
    }

    @Override
    public void initData(View parentView) {
        ((TextView) parentView.findViewById(R.id.tv_tip)).setText(tip);
        TextView tvAction = parentView.findViewById(R.id.tv_action);
        tvAction.setText(action);
        tvAction.setOnClickListener(v -> {
            dismiss();
            if (selectedCallBack != null) {
                // The Object result carries no value, so callers always get null; the call itself
                // is the signal.
                selectedCallBack.selected(null);
            }
        });
        // Cancel reports nothing.
        parentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        placeAt(Gravity.BOTTOM);
    }
}
