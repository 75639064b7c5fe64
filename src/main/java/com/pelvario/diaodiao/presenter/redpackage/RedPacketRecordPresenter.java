/*
 * Loads one page of red-packet records for the record screen. It builds a ReadpacketRecordRequest
 * from the caller's packet id, type and limitStart, and feeds the returned list to setAdapterDate.
 * On a special reply or a network failure it calls loadFinish instead, so the view hears back on
 * every outcome.
 */
package com.pelvario.diaodiao.presenter.redpackage;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.redpackage.RedPacketRecordActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.redpackage.RedpacketRecordResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.ReadpacketRecordRequest;

import java.util.List;

public class RedPacketRecordPresenter extends BaseXPresenter<RedPacketRecordActivity> {


    public void getRedPacketDetails(String packet_id,String type,int limitStart) {
        ReadpacketRecordRequest request = new ReadpacketRecordRequest();
        request.id = packet_id;
        // The type argument is stored in the field named year.
        request.year = type;
        request.limitStart = limitStart;
        // The page size is fixed at 10, and limitStart is passed through unchanged.
        request.limitSize = 10;
        activityTrans(getApiService().getRedPacketDetails(request), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<List<RedpacketRecordResponse>>>() {
                    @Override
                    public void handle(Model<List<RedpacketRecordResponse>> data) {
                        getV().setAdapterDate(data.getContent());
                    }

                    @Override
                    public void special(Model<List<RedpacketRecordResponse>> data) {
                        // A special reply shows the server message as a short toast before
                        // loadFinish; network failures skip the toast.
                        ToastUtils.showShort(data.getMessage());
                        getV().loadFinish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().loadFinish();
                    }
                });
    }
}
