/*
 * Shows a bottom-anchored dialog with a single line of text. The caller sets the text with
 * setContent before showing the dialog. Tapping the text notifies the shared selection callback
 * with a null value. The layout is dialog_exit_group, and the click reaches onViewClicked through
 * the binding class.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;

public class BottomRemindDialog extends BaseDialogFragment {


    @Override
    public int getLayoutID() {
        return R.layout.dialog_exit_group;
    }

    @BindView(R.id.tv_content)
    TextView tvContent;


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
        // content is read only here, so setContent must run before the dialog's activity is
        // created for the text to appear.
        tvContent.setText(content);
    }

    private String content;

    public void setContent(@NonNull String content) {
        this.content = content;
    }

    @OnClick(R.id.tv_content)
    public void onViewClicked() {
        if (selectedCallBack != null) {
            selectedCallBack.selected(null);
        }
    }
}
