/*
 * Fetches the help document list for HelpListActivity and passes it to getHelpData. The request is
 * built from two empty strings and takes nothing from the caller.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.pelvario.diaodiao.activity.mine.HelpListActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.HelpRequest;
import com.pelvario.diaodiao.model.other.HelpInfoResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;

import java.util.List;

public class HelpListPresenter  extends BaseXPresenter<HelpListActivity>{

    /**
     * 帮助列表接口
     */
    public void helpList(){
        HelpRequest helpRequest = new HelpRequest("","");
        activityTrans(getApiService().getDocumentHelp(helpRequest),getV()).subscribe(new HandlerSubscriber<Model<List<HelpInfoResponse>>>() {
            @Override
            public void handle(Model<List<HelpInfoResponse>> listModel) {
                List<HelpInfoResponse> helpInfoResponses = listModel.getContent();
                // A missing list skips the view call, so the view keeps what it already shows; an
                // empty list is still passed on.
                if(helpInfoResponses != null){
                    getV().getHelpData(helpInfoResponses);
                }
            }

            @Override
            public void special(Model<List<HelpInfoResponse>> listModel) {

            }
        });
    }
}
