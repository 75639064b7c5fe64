/*
 * Centred dialog that names the person to add and collects a greeting. Cancel only closes it; send
 * reports the typed text and then closes it.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvario.diaodiao.R;

/**
 * Friend request prompt: the greeting typed here goes back through selectedCallBack on send.
 */
public class AddFriendDialog extends BaseDialogFragment<String> {

    private String nickName;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_add_friend;
    }

    /**
     * Call before show(), because initData reads the name when the view is built; a null name is
     * formatted as the text null.
     */
    public void setContent(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void initData(View parentView) {
        ((TextView) parentView.findViewById(R.id.tv_add_friend_name)).setText(String.format("添加 %s 为好友", nickName));
        EditText etMessage = parentView.findViewById(R.id.et_add_friend_message);
        parentView.findViewById(R.id.tv_add_friend_cancel).setOnClickListener(v -> dismiss());
        parentView.findViewById(R.id.tv_add_friend_send).setOnClickListener(v -> {
            // The text is read at click time and may be empty, since nothing checks it before it
            // is reported.
            if (selectedCallBack != null) {
                selectedCallBack.selected(etMessage.getText().toString());
            }
            dismiss();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        placeAt(Gravity.CENTER);
    }
}
