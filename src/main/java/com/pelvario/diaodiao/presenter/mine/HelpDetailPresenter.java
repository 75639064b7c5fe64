/*
 * Loads one help document for HelpDetailActivity. getDocumentHelpDetail wraps the id in a
 * HelpDetailRequest, sends it through the activity-bound request and hands the response content
 * straight to the view's setView.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.pelvario.diaodiao.activity.mine.HelpDetailActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.HelpDetailRequest;
import com.pelvario.diaodiao.model.other.HelpInfoDetailResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;

public class HelpDetailPresenter  extends BaseXPresenter<HelpDetailActivity> {

    /**
     * 帮助详情请求
     */
    public void getDocumentHelpDetail(String documentId){
        HelpDetailRequest helpDetailRequest = new HelpDetailRequest();
        helpDetailRequest.setDocumentId(documentId);
        activityTrans(getApiService().getDocumentHelpDetail(helpDetailRequest),getV()).subscribe(new HandlerSubscriber<Model<HelpInfoDetailResponse>>() {
            @Override
            public void handle(Model<HelpInfoDetailResponse> helpInfoDetailResponseModel) {
               // The content is passed as it comes, with no null check, so setView receives
               // whatever the response carries.
               getV().setView(helpInfoDetailResponseModel.getContent());
            }

            @Override
            public void special(Model<HelpInfoDetailResponse> helpInfoDetailResponseModel) {

            }
        });

    }
}
