/*
 * Changes the payment password using three inputs: the current password, the new one and the new
 * one repeated. On confirm, each value must pass RegexUtils.isPayPassword, and the new and
 * repeated values must be equal. Only then does the presenter's updatePayPwd receive all three.
 * The first check that fails shows its message and stops the handler. Back simply closes the
 * screen.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.RegexUtils;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.presenter.mine.ModifyPayPwdPresenter;

public class ModifyPayPwdActivity extends BaseActivity<ModifyPayPwdPresenter> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_pay_pwd)
    XEditText etOldPayPwd;
    @BindView(R.id.et_pay_pwd)
    XEditText etPayPwd;
    @BindView(R.id.et_verify_pay_pwd)
    XEditText etVerifyPayPwd;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(R.string.modify_pay_pwd);
    }

    @Override
    public ModifyPayPwdPresenter newP() {
        return new ModifyPayPwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }


    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                String old_pwd = etOldPayPwd.getText().toString();
                String new_pwd = etPayPwd.getText().toString();
                String verify_pwd = etVerifyPayPwd.getText().toString();

                // The checks run in a fixed order and return at the first failure, so only one
                // message appears. The current and new inputs share one error text, while a bad
                // repeat gets its own.
                if (!RegexUtils.isPayPassword(old_pwd)) {
                    ToastUtils.showShort(R.string.error_password);
                    return;
                }

                if (!RegexUtils.isPayPassword(new_pwd)) {
                    ToastUtils.showShort(R.string.error_password);
                    return;
                }

                if (!RegexUtils.isPayPassword(verify_pwd)) {
                    ToastUtils.showShort(R.string.input_error_verify);
                    return;
                }

                // This runs only after both values passed the format check. Two values that each
                // pass that check but differ in any character stop here with the mismatch message.
                if (!new_pwd.equals(verify_pwd)) {
                    ToastUtils.showShort(R.string.twice_input_different);
                    return;
                }

                // The repeated value is passed on too, although by this point it equals the new
                // one.
                getP().updatePayPwd(old_pwd, new_pwd, verify_pwd);
                break;
        }
    }
}
