/*
 * Collects a new bank card's holder name, card number, bank and phone number and hands them to
 * BankCardPresenter as a PAddBankCard. The bank is picked in SelectBrankNameActivity, which is
 * launched for a result with request code 1001. onActivityResult copies the returned name into
 * tvBankName and the returned code into brankCode, and that code is sent with the card. Tapping
 * next checks the four inputs in order and stops at the first empty one with a toast. addSuccess
 * shows a success toast and closes the screen.
 */
package com.pelvario.diaodiao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.model.user.PAddBankCard;
import com.pelvario.diaodiao.presenter.mine.BankCardPresenter;
import com.pelvario.diaodiao.view.BaseDialog;

public class AddBankCardActivity extends BaseActivity<BankCardPresenter> {
    /**
     * A result with this request code is read for a "webview_paysuccess" flag, and the screen
     * finishes when the flag is true; bank selection uses 1001 instead.
     */
    public static final int UNIONPAY_REQUEST_CODE = 101;
    @BindView(R.id.et_person)
    XEditText etPerson;
    @BindView(R.id.cet_bankCardNum)
    XEditText cetBankCardNum;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Bank code returned by the bank picker; it stays null until a pick result arrives and is
     * copied as is into card.bankCode.
     */
    private String brankCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public BankCardPresenter newP() {
        return new BankCardPresenter();
    }

    /**
     * Every listed id goes through this one handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_tips, R.id.iv_phone_tips, R.id.tv_next_step, R.id.ll_brank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tips:
                // The tips dialog is anchored and animated at the bottom, and its close view
                // dismisses that same dialog instance.
                BaseDialog dialog = new BaseDialog.Builder(this)
                        .setContentRes(R.layout.dialog_bank_tips)
                        .setAnimationGravity(Gravity.BOTTOM)
                        .setGravity(Gravity.BOTTOM)
                        .create();
                dialog.getView(R.id.tv_close).setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.iv_phone_tips:
                BaseDialog dialog1 = new BaseDialog.Builder(this)
                        .setContentRes(R.layout.dialog_phone_tips)
                        .setAnimationGravity(Gravity.BOTTOM)
                        .setGravity(Gravity.BOTTOM)
                        .create();
                dialog1.getView(R.id.tv_close).setOnClickListener(v -> dialog1.dismiss());
                dialog1.show();
                break;
            // Checks run in the order name, card number, bank name, phone. For example, with name
            // and card number filled but no bank chosen, the toast asks for a bank and nothing is
            // sent.
            case R.id.tv_next_step:
                String name = etPerson.getTextEx();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入持卡人姓名");
                    return;
                }
                String cardNo = cetBankCardNum.getTextEx();
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils.showShort("请输入持卡人本人银行卡号");
                    return;
                }
                // The bank is validated by the label's text, not by brankCode.
                String bankName = tvBankName.getText().toString();
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtils.showShort("请选择银行");
                    return;
                }
                String phone = etPhone.getTextEx();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                PAddBankCard card = new PAddBankCard();
                // flag is always 1 when the card is sent from this screen.
                card.flag = 1;
                card.cardNo = cardNo;
                card.bankName = bankName;
                card.name = name;
                card.telNo = phone;
                card.bankCode = brankCode;
                getP().addBankCard(card);
                break;
            case R.id.ll_brank:
                Intent intent = new Intent(this, SelectBrankNameActivity.class);
                intent.putExtra("add_title", "选择银行");
                // 1001 must match the case in onActivityResult, or the chosen bank is never read
                // back.
                ActivityJumpUtils.jumpForResult(this, intent, 1001);
                break;
        }
    }

    /**
     * The string argument is not used; only the toast and finish happen.
     */
    public void addSuccess(String success) {
        ToastUtils.showShort("绑卡成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for both request codes.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case UNIONPAY_REQUEST_CODE://银联进行充值回调
                boolean success = data.getBooleanExtra("webview_paysuccess", false);
                if (success) {
                    finish();
                }
                break;

            case 1001:
                String brankName = data.getStringExtra("brankName");
                // A later pick overwrites both the code and the label, so the last choice wins.
                brankCode = data.getStringExtra("brankCode");
                tvBankName.setText(brankName);
                break;
        }
    }
}
