/*
 * Looks up bank card details by card number and submits a new card for AddBankCardActivity.
 * getBankCardInfo returns the Flowable instead of subscribing, so the caller decides how to
 * subscribe and handle the result. It also passes an extra false to activityTrans, unlike the
 * two-argument form used by addBankCard.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.AddBankCardActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.model.ModelResult;
import com.pelvario.diaodiao.model.BrankCardEntity;
import com.pelvario.diaodiao.model.user.BankCardDetailEntity;
import com.pelvario.diaodiao.model.user.PAddBankCard;
import com.pelvario.diaodiao.net.HandlerSubscriber;

import io.reactivex.Flowable;

public class BankCardPresenter extends BaseXPresenter<AddBankCardActivity> {

    public Flowable<ModelResult<BankCardDetailEntity>> getBankCardInfo(String cardNo) {
        return  activityTrans(getApiService().getBankCardInfo(cardNo, true), getV(), false);
    }

    public void addBankCard(PAddBankCard aBankCard) {
        activityTrans(getApiService().addBankCard(aBankCard,true), getV())
                .subscribe(new HandlerSubscriber<Model<BrankCardEntity>>() {
                    @Override
                    public void handle(Model<BrankCardEntity> response) {
                        // The response content is ignored, and the view gets an empty string.
                        getV().addSuccess("");
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }
}
