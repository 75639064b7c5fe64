/*
 * Confirms a pending bank card with an SMS code before the card is added. The PAddBankCard arrives
 * in the launching intent under "bank", and its phone number is shown and used to request a code
 * through BankCardVerifyPresenter. getVerifySuccess stores the key returned for that request. Next
 * step needs both that key and a code passing RegexUtils.isSmsCode before it calls verifyCode with
 * the card. addSuccess closes AddBankCardActivity as well as this screen and opens
 * AddBankCardSuccesssActivity.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.AppManager;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.lib.utils.RegexUtils;
import com.pelvario.diaodiao.lib.view.CountDownButton;
import com.pelvario.diaodiao.model.user.PAddBankCard;
import com.pelvario.diaodiao.presenter.mine.BankCardVerifyPresenter;
import com.pelvario.diaodiao.request.PSMSVerify;
import com.pelvario.diaodiao.view.BaseDialog;

public class AddBankVerifyActivity extends BaseActivity<BankCardVerifyPresenter> {
    @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_code)
  EditText tvCode;
  @BindView(R.id.tv_send_sms)
  CountDownButton tvSendSms;
  @BindView(R.id.tv_code_tips)
  TextView tvCodeTips;
  @BindView(R.id.tv_next_step)
  TextView tvNextStep;
  private PAddBankCard bankCard;
  /**
   * Key delivered by getVerifySuccess; while it is null or empty the next step is refused.
   */
  private String key;

  @Override
  public void initData(Bundle savedInstanceState) {
      // The launcher must put a PAddBankCard under "bank", because it is dereferenced on the next
      // line.
      bankCard = (PAddBankCard) getIntent().getSerializableExtra("bank");
      tvPhone.setText(bankCard.telNo);
  }

  @Override
  public BankCardVerifyPresenter newP() {
      return new BankCardVerifyPresenter();
  }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_verify;
    }



    @OnClick({R.id.tv_send_sms, R.id.tv_code_tips, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                getP().getSms(bankCard.telNo);
                // The countdown starts as soon as the request is issued, whatever the request's
                // outcome.
                tvSendSms.startCount();
                break;
            case R.id.tv_code_tips:
                BaseDialog dialog1 = new BaseDialog.Builder(this)
                        .setContentRes(R.layout.dialog_code_tips)
                        .setAnimationGravity(Gravity.BOTTOM)
                        .setGravity(Gravity.BOTTOM)
                        .create();
                dialog1.getView(R.id.tv_close).setOnClickListener(v -> dialog1.dismiss());
                dialog1.show();
                break;
            case R.id.tv_next_step:
                String sms_code = tvCode.getText().toString();
                // The key is checked before the code format, so a user who never requested a code
                // gets the get-code prompt even when the typed code has a valid form.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showShort(R.string.please_get_sms_code);
                    return;
                }
                // The expected code length comes from the integer resource sms_code_length, not
                // from a constant here.
                if (!RegexUtils.isSmsCode(sms_code, getResources().getInteger(R.integer.sms_code_length))) {
                    ToastUtils.showShort(R.string.error_sms_code);
                    return;
                }
                getP().verifyCode(new PSMSVerify(bankCard.telNo,key,sms_code),bankCard);
                break;
        }
    }

    public void getVerifySuccess(String key) {
        this.key = key;
    }

    public void addSuccess() {
        ToastUtils.showShort("添加成功");
        // The card-entry screen is closed through AppManager before the success screen opens and
        // this one finishes.
        AppManager.getAppManager().killActivity(AddBankCardActivity.class);
        ActivityJumpUtils.jump(AddBankCardSuccesssActivity.class);
        finish();

    }
}
