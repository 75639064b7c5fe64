/*
 * Submits free-text feedback built from msg. In the handle callback it shows a confirmation toast
 * and finishes SuggestionActivity.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.SuggestionActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PSuggestion;

public class SuggestionPresenter extends BaseXPresenter<SuggestionActivity> {

    public void suggestion(String msg) {
        activityTrans(getApiService().feedback(new PSuggestion(msg), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort("反馈成功啦");
                        getV().finish();
                    }

                    // The special body is empty, so the user gets no message and the screen stays
                    // open.
                    @Override
                    public void special(Model model) {

                    }
                });
    }
}
