/*
 * Bottom sheet with two choices and cancel. A choice closes the sheet and reports its number;
 * cancel only closes it.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.pelvario.diaodiao.R;

/**
 * Bottom sheet of the group QR card: share to a friend (1) or save to the phone (2).
 */
public class BottomCardDialog extends BaseDialogFragment<Integer> {

    @Override
    public int getLayoutID() {
        return R.layout.dialog_bottom_card;
    }

    @Override
    public void initData(View parentView) {
        parentView.findViewById(R.id.tv_share_friend).setOnClickListener(v -> choose(1));
        parentView.findViewById(R.id.tv_save_qr).setOnClickListener(v -> choose(2));
        parentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses before reporting, so the callback can open another dialog or screen without this
     * sheet still on top.
     */
    private void choose(int item) {
        dismiss();
        if (selectedCallBack != null) {
            selectedCallBack.selected(item);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full width at the bottom of the screen.
        placeAt(Gravity.BOTTOM);
    }
}
