/*
 * Shows a centred dialog with an edit box and yes and no buttons. Text passed to setText before
 * creation prefills the box. Yes hands the EditText to the onViewClick listener and then cancels
 * the dialog; no only cancels.
 */
package com.pelvario.diaodiao.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvario.diaodiao.R;

public class IEiditTextDialogFragment extends DialogFragment {

    Unbinder unbinder;
    private Dialog dialog;
    @BindView(R.id.tb_no)
    Button tbNo;
    @BindView(R.id.tb_yes)
    Button tbYes;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Read once, in initView, so it must be set before the dialog is created; setting it later
     * does not change a box already shown.
     */
    private String text;

    public static IEiditTextDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        IEiditTextDialogFragment fragment = new IEiditTextDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BrowseEffectDialogStyle);
        dialog.setContentView(R.layout.dialog_edit_text);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        unbinder = ButterKnife.bind(this, dialog);
        // Null or empty text leaves the box as the layout defines it.
        if (!TextUtils.isEmpty(text)) editText.setText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tb_yes)
    public void onTbYesClicked() {
        // The listener gets the EditText, not its string, and runs before cancel, while the view
        // still exists.
        if (click != null) click.confirmText(editText);
        // cancel rather than dismiss, so any cancel listener on the dialog also fires.
        this.getDialog().cancel();
    }

    //接口回调
    private onViewClick click;

    /**
     * Returns this so it can be chained after newInstance.
     */
    public IEiditTextDialogFragment setText(String text) {
        this.text = text;
        return this;
    }

    //1、定义接口
    public interface onViewClick {
        void confirmText(EditText editText);

    }

    //2、定义set方法接受回调接口对象
    public IEiditTextDialogFragment setOnClick(onViewClick click) {
        this.click = click;
        return this;
    }

    @OnClick(R.id.tb_no)
    public void onTbNoClicked() {
        this.getDialog().cancel();
    }


}
