/*
 * Fetches the news category list in one request and hands the wrapper's content to NewsActivity
 * through setNewsCateData; a reply on the special path only shows its message as a toast.
 * safeSubscribe makes RxJava catch exceptions thrown by the callbacks.
 */
package com.pelvario.diaodiao.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.gooduse.NewsActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.model.NewsWrapper;
import com.pelvario.diaodiao.net.HandlerSubscriber;

import io.reactivex.Flowable;

public class NewsPresenter extends BaseXPresenter<NewsActivity> {

    public void getNewsCategory() {
        Flowable<NewsWrapper> flow = getApiService().getNewsCategory();
        activityTrans(flow, getV()).safeSubscribe(new HandlerSubscriber<NewsWrapper>() {
            @Override
            public void handle(NewsWrapper wrapper) {
                getV().setNewsCateData(wrapper.getContent());
            }

            @Override
            public void special(NewsWrapper wrapper) {
                ToastUtils.showShort(wrapper.getMessage());
            }
        });
    }
}
