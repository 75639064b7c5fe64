/*
 * Loads the feed list for DoFragment and toggles likes on single feed items. getUserallDo reads
 * the fragment's tid and requests all entries when it is empty, or only that tid's entries
 * otherwise. Both branches handle the reply the same way: they set the adapter's system time, then
 * append or replace the list and stop the refresh spinner. The like methods change the row holder
 * and the list bean only after the server replies on the handle path.
 */
package com.pelvario.diaodiao.presenter.doSteam;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.do_circle.DoItemAdapter;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.fragments.do_circle.DoFragment;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.DoCircleListEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.Flowable;

public class DoFragmentPresenter extends BaseXPresenter<DoFragment> {
    private static Integer page = 0;
    /**
     * Static, so it is shared by every instance; its value of 5 is sent as the count "5" in both
     * branches.
     */
    private static Integer size = 5;




    /**
     * When More is true the returned doList is appended with addDo; when false, RefreshDo replaces
     * the list. The failure and special paths stop the spinner only when the layout is non-null.
     */
    public void getUserallDo(String category_mark, final boolean More, final SwipeRefreshLayout swipeRefreshLayout) {
        String tid = getV().tid;
        if (TextUtils.isEmpty(tid)) {
            //获得全部数据
            Flowable<Model<DoCircleListEntity>> flow


                    = fragmentTrans(getApiService().getUserallDo(UserManagerUtils.getUserId(),
                    UserManagerUtils.getToken(), category_mark, size + ""), getV());

            flow.subscribe(new HandlerSubscriber<Model<DoCircleListEntity>>() {
                @Override
                protected void onFail(NetError error) {
                    // super.onFail runs first, so the subscriber's default failure handling
                    // happens before the spinner is stopped.
                    super.onFail(error);
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);

                }




                @Override
                public void handle(Model<DoCircleListEntity> doListBeanModel) {
                        // The adapter gets the server's system_time before the rows are added or
                        // replaced, so it already holds that time when the new rows reach it.
                        getV().adapter.setSystemTime(doListBeanModel.getContent().getSystem_time());
                    if (More) {
                        getV().addDo(doListBeanModel.getContent().getDoList());
                    } else {
                        // Only the replace branch stops the spinner here; the append branch leaves
                        // it as it is.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);

                        }
                        getV().RefreshDo(doListBeanModel.getContent().getDoList());
                    }


                }

                @Override
                public void special(Model<DoCircleListEntity> doListBeanModel) {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showShort(doListBeanModel.getMessage());

                }
            });

        }else {
            //获得指定 tid 的数据

            Flowable<Model<DoCircleListEntity>> flow


                    = fragmentTrans(getApiService().getUserDo(UserManagerUtils.getUserId(),
                    UserManagerUtils.getToken(),tid, category_mark, size + ""), getV());

            // Handled the same way as the all-entries branch; only the request differs, because it
            // carries tid.
            flow.subscribe(new HandlerSubscriber<Model<DoCircleListEntity>>() {
                @Override
                protected void onFail(NetError error) {
                    super.onFail(error);
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);

                }




                @Override
                public void handle(Model<DoCircleListEntity> doListBeanModel) {
                    getV().adapter.setSystemTime(doListBeanModel.getContent().getSystem_time());
                    if (More) {
                        getV().addDo(doListBeanModel.getContent().getDoList());
                    } else {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);

                        }
                        getV().RefreshDo(doListBeanModel.getContent().getDoList());
                    }


                }

                @Override
                public void special(Model<DoCircleListEntity> doListBeanModel) {

                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showShort(doListBeanModel.getMessage());

                }
            });


        }


    }




    /**
     * Sends a like for the bean's doId and id. If the reply goes to special, the row and the bean
     * stay unchanged and the server's message is shown.
     */
    public void giveTheThumbsUp(DoItemAdapter.ViewHolder holder, DoCircleListEntity.DoListBean model) {


        Flowable<Model> flow = fragmentTrans(getApiService().praise(UserManagerUtils.getUserId(),
                UserManagerUtils.getToken(), model.getDoId() + "",model.getId()+""), getV());
        flow.subscribe(new HandlerSubscriber<Model>() {

            @Override
            public void handle(Model model1) {
                holder.ivFabulous.setImageResource(R.mipmap.icon_like_click);
                // The new count is worked out locally rather than read back from the server: a
                // zanNumber of 4 becomes 5 in both the label and the bean.
                int amount_like = Integer.valueOf(model.getZanNumber() + 1);

                holder.tvAmountLike.setText(amount_like + "");
                model.setState(1);
                model.setZanNumber(amount_like);
            }

            @Override
            public void special(Model model) {
                // This model parameter is the response, not the list bean, so the toast shows the
                // server's message.
                ToastUtils.showShort(model.getMessage());

            }
        });
    }


    /**
     * Mirrors giveTheThumbsUp using noPraise; on success it resets the state to 0 and the icon to
     * icon_like.
     */
    public void cancelThePointOfPraise(DoItemAdapter.ViewHolder holder, DoCircleListEntity.DoListBean model) {
        Flowable<Model> flow = fragmentTrans(getApiService().noPraise(UserManagerUtils.getUserId(),
                UserManagerUtils.getToken(), model.getDoId() + "",model.getId()+""), getV());
        flow.subscribe(new HandlerSubscriber<Model>() {

            @Override
            public void handle(Model model1) {
                holder.ivFabulous.setImageResource(R.mipmap.icon_like);
                int amount_like;

                // The count is clamped at zero: 3 becomes 2, while 0 would give -1, fails this
                // test, and stays 0.
                if (model.getZanNumber() - 1 > -1) {
                    amount_like = Integer.valueOf(model.getZanNumber() - 1);


                } else {
                    amount_like = 0;
                }
                holder.tvAmountLike.setText(amount_like + "");
                model.setState(0);
                model.setZanNumber(amount_like);
            }

            @Override
            public void special(Model model) {
                ToastUtils.showShort(model.getMessage());

            }
        });
    }


}
