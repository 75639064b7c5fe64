/*
 * Lets the user edit their personal signature. The input is prefilled from the signed-in user's
 * info held by App, and the confirm button's style follows whether the text differs from that
 * stored value. Confirm passes a non-empty signature to the presenter's setSignature; an empty
 * input only shows a prompt. Back closes the screen, and this class sets no result for its caller.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.presenter.mine.ModifySignaturePresenter;
import com.pelvario.diaodiao.utils.ViewUtils;

public class ModifySignatureActivity extends BaseActivity<ModifySignaturePresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_group_name)
    EditText etSignature;
    @BindView(R.id.tv_verify)
    TextView tvVerify;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("设置个人签名");
        // Read once and captured, so every edit is compared against the signature the screen
        // opened with.
        final String u_signature = App.getContext().getUserInfo().getU_signature();
        etSignature.setText(u_signature);
        // setText ran before the watcher was attached, so it did not restyle the button. This call
        // sets the button's starting, unchanged style.
        ViewUtils.changeBtnViewStyle(this, tvVerify, false);
        etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes true only when the text differs. For example, with the stored "hi",
                // typing "hi!" gives true and deleting back to "hi" gives false. Clearing the
                // field also gives true, but confirm still rejects the empty value.
                ViewUtils.changeBtnViewStyle(ModifySignatureActivity.this, tvVerify, !etSignature.getText().toString().equals(u_signature));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public ModifySignaturePresenter newP() {
        return new ModifySignaturePresenter();
    }

    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                String signature = etSignature.getText().toString();
                // Whitespace-only text is not empty for TextUtils.isEmpty, so it is sent as is.
                if (TextUtils.isEmpty(signature)){
                    ToastUtils.showShort(R.string.input_signature);
                    return;
                }
                getP().setSignature(signature);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_signature;
    }
}
