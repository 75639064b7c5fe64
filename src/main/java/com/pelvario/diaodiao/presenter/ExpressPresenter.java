/*
 * Queries the API with the given nu value and pushes the content of the returned ExpressWrapper to
 * ExpressActivity through setExpressData. A reply on the special path leaves the view untouched
 * and shows the wrapper's message as a short toast instead.
 */
package com.pelvario.diaodiao.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.gooduse.ExpressActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.model.ExpressWrapper;
import com.pelvario.diaodiao.net.HandlerSubscriber;

import io.reactivex.Flowable;

public class ExpressPresenter extends BaseXPresenter<ExpressActivity> {

    public void queryExpress(String nu) {
        Flowable<ExpressWrapper> flow = getApiService().queryExpress(nu);
        activityTrans(flow, getV()).subscribe(new HandlerSubscriber<ExpressWrapper>() {
            @Override
            public void handle(ExpressWrapper o) {
                getV().setExpressData(o.getContent());
            }

            @Override
            public void special(ExpressWrapper o) {
                ToastUtils.showShort(o.getMessage());
            }
        });
    }
}
