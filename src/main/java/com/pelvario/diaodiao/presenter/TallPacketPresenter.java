/*
 * Fetches the data for TallPacketActivity in one request and hands it to setTallPacketData; a
 * reply on the special path does nothing.
 */
package com.pelvario.diaodiao.presenter;

import com.pelvario.diaodiao.activity.gooduse.TallPacketActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.TallPacketWrapper;
import com.pelvario.diaodiao.net.HandlerSubscriber;

import io.reactivex.Flowable;

public class TallPacketPresenter extends BaseXPresenter<TallPacketActivity> {

    public void getTallPacketData() {
        Flowable<Model<TallPacketWrapper>> flow = getApiService().getTallPacketData();
        activityTrans(flow, getV()).subscribe(new HandlerSubscriber<Model<TallPacketWrapper>>() {
            @Override
            public void handle(Model<TallPacketWrapper> model) {
                // The payload is nested twice: the Model's content is a TallPacketWrapper, and
                // that wrapper's own content is what the view receives.
                getV().setTallPacketData(model.getContent().getContent());
            }

            @Override
            public void special(Model<TallPacketWrapper> model) {

            }
        });
    }
}
