/*
 * Drives adding a bank card behind an SMS check for AddBankVerifyActivity. getSms asks for a code
 * and hands the returned key to the view. verifyCode posts the entered code and, only when its
 * handle callback runs, chains straight into addBankCard with the card data it was given. Special
 * responses on every step toast the server message.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.AddBankVerifyActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.single.VerifyCode;
import com.pelvario.diaodiao.model.user.PAddBankCard;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PSMSVerify;

public class BankCardVerifyPresenter extends BaseXPresenter<AddBankVerifyActivity> {

    public void getSms(String mobile) {
        activityTrans(getApiService().verifyCode(mobile), getV())
                .subscribe(new HandlerSubscriber<Model<VerifyCode>>() {
                    @Override
                    public void handle(Model<VerifyCode> response) {
                        ToastUtils.showShort(R.string.get_verify_code_success);
                        // getContent() is dereferenced directly, so this path assumes the response
                        // carries a VerifyCode.
                        getV().getVerifySuccess(response.getContent().getKey());
                    }

                    @Override
                    public void special(Model<VerifyCode> response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }

    public void verifyCode(PSMSVerify sms, PAddBankCard aBankCard) {
        activityTrans(getApiService().verifyCode(sms, true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        ToastUtils.showShort(R.string.get_verify_code_success);
                        // The card is added only after the code check reaches handle; addBankCard
                        // is public, though, and can also be called directly.
                        addBankCard(aBankCard);
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }

    public void addBankCard(PAddBankCard aBankCard) {
        activityTrans(getApiService().addBankCard(aBankCard,true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        // Unlike BankCardPresenter, the view's addSuccess here takes no argument.
                        getV().addSuccess();
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }
}
