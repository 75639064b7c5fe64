/*
 * Loads the service-contract text for the protocol screen and shows it there. getInfoDes asks the
 * API for the "SERVICE_CONTRACT" entries and passes the dictName of the first entry to the view.
 * The special callback toasts the message, and a failed request puts the view into its error
 * state.
 */
package com.pelvario.diaodiao.presenter.home;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.ProtocolActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.InfoDesEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;

import java.util.List;

public class FlashPresenter extends BaseXPresenter<ProtocolActivity> {

    public void getInfoDes() {
        activityTrans(getApiService().getInfoDes("SERVICE_CONTRACT"), getV())
                .subscribe(new HandlerSubscriber<Model<List<InfoDesEntity>>>() {
                    @Override
                    public void handle(Model<List<InfoDesEntity>> response) {
                        List<InfoDesEntity> list = response.getContent();
                        // Only the first entry is used; an empty list leaves the screen untouched.
                        if (list.size() > 0) {
                            InfoDesEntity content = list.get(0);
                            getV().setInfoMsg(content.getDictName());
                        }
                    }

                    @Override
                    public void special(Model<List<InfoDesEntity>> response) {
                        ToastUtils.showShort(response.getMessage());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The parent's failure handling runs first, then the view switches to its
                        // load-error state.
                        super.onFail(error);
                        getV().loadError();
                    }
                });
    }
}
