/*
 * Loads one page of news for a category id and passes the wrapper's content to NewsFragment
 * through setNewsData. On the special path it forwards the message to the fragment's onError
 * rather than showing a toast, so the fragment decides how to display it.
 */
package com.pelvario.diaodiao.presenter;

import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.fragments.gooduse.NewsFragment;
import com.pelvario.diaodiao.model.NewsListWrapper;
import com.pelvario.diaodiao.net.HandlerSubscriber;

import io.reactivex.Flowable;

public class NewsListPresenter extends BaseXPresenter<NewsFragment> {

    public void getNewsData(String cateId, int page) {
        Flowable<NewsListWrapper> flow = getApiService().getNewsData(cateId, page);
        fragmentTrans(flow, getV()).safeSubscribe(new HandlerSubscriber<NewsListWrapper>() {
            @Override
            public void handle(NewsListWrapper wrapper) {
                getV().setNewsData(wrapper.getContent());
            }

            @Override
            public void special(NewsListWrapper wrapper) {
                getV().onError(wrapper.getMessage());
            }
        });
    }
}
