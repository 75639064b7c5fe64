/*
 * Presents take-photo, pick-photo and cancel options in a bottom-anchored dialog. The chosen
 * option goes to the shared selection callback as TAKE_PHOTO or PICK_PHOTO. Unlike the other
 * dialogs here, it binds no fields, only click handlers.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import com.pelvario.diaodiao.R;

public class ChoicePhotoDialog extends BaseDialogFragment<Integer> {

    /**
     * Hex literals for 1 and 2, the values that onViewClicked passes to selectedCallBack.
     */
    public static final int TAKE_PHOTO = 0x01;
    public static final int PICK_PHOTO = 0x02;


    @Override
    public int getLayoutID() {
        return R.layout.dialog_choice_photo;
    }

    @Override
    public void initData(View parentView) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        this.setWinSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }


    @OnClick({R.id.tv_pick_photo, R.id.tv_take_photo, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_take_photo:
                if (selectedCallBack != null) {
                    // Taking a photo only notifies the callback. The break stops this branch
                    // before dismiss, so the dialog stays open.
                    selectedCallBack.selected(TAKE_PHOTO);
                }
                break;
            case R.id.tv_pick_photo:
                if (selectedCallBack != null) {
                    selectedCallBack.selected(PICK_PHOTO);
                }
                // falls through to dismiss
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
