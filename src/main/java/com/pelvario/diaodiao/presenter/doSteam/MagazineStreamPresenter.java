/*
 * Loads pages of magazine entries for MagazineStreamFragment and toggles likes on single entries.
 * getMagazines uses the all-entries request when the fragment's tId is empty and the tid-specific
 * request otherwise. Both send pageIndex and pageSize as strings and handle the reply the same
 * way. The like methods change the row holder and the entity in place, and only after the server
 * replies on the handle path.
 */
package com.pelvario.diaodiao.presenter.doSteam;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.do_circle.MagazineStramAdapter;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.fragments.do_circle.MagazineStreamFragment;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.MagazineStramEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.Flowable;

import java.util.List;

public class MagazineStreamPresenter extends BaseXPresenter<MagazineStreamFragment> {

    /**
     * When isRefresh is true the whole Model goes to initView; when false it goes to addData, so
     * the view receives the Model and not just its content. The failure, success and special paths
     * each stop the spinner when the layout is non-null.
     */
    public void getMagazines(int pageIndex, int pageSize, boolean isRefresh, final SwipeRefreshLayout swipeRefreshLayout) {
        String tid = getV().tId;
        if (TextUtils.isEmpty(tid)) {
            //获得全部数据
            Flowable<Model<List<MagazineStramEntity>>> flow =
                    fragmentTrans(getApiService().getAllMagazineList(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), pageIndex + "", pageSize + ""), getV());
            flow.subscribe(new HandlerSubscriber<Model<List<MagazineStramEntity>>>() {
                @Override
                protected void onFail(NetError error) {
                    // super.onFail runs first, so the default failure handling still happens
                    // before the spinner is stopped.
                    super.onFail(error);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }

                @Override
                public void handle(Model<List<MagazineStramEntity>> model) {


                    if (isRefresh) {
                        getV().initView(model);
                    } else {
                        getV().addData(model);
                    }

                    // The spinner is stopped after the view update, so it stays visible until the
                    // new rows have been handed over.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }


                }

                @Override
                public void special(Model<List<MagazineStramEntity>> model) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    ToastUtils.showShort(model.getMessage());

                }
            });

        } else {
            //获得指定的条目
            Flowable<Model<List<MagazineStramEntity>>> flow =
                    fragmentTrans(getApiService().getMagazineList(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), tid, pageIndex + "", pageSize + ""), getV());
            // Handled the same way as the all-entries branch; only the request differs, because it
            // carries tid.
            flow.subscribe(new HandlerSubscriber<Model<List<MagazineStramEntity>>>() {
                @Override
                protected void onFail(NetError error) {
                    super.onFail(error);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }

                @Override
                public void handle(Model<List<MagazineStramEntity>> model) {

                    if (isRefresh) {
                        getV().initView(model);
                    } else {
                        getV().addData(model);
                    }

                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }


                }

                @Override
                public void special(Model<List<MagazineStramEntity>> model) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    ToastUtils.showShort(model.getMessage());

                }
            });
        }


    }

    /**
     * Likes an entry identified by its userId and magId. On success the icon becomes _icon_like
     * and the count rises by one, for example from 7 to 8, in both the label and the entity.
     */
    public void setFabulous(MagazineStramEntity model, MagazineStramAdapter.ViewHolder holder) {
        Flowable<Model> praise = fragmentTrans(getApiService().MagazinePraise(UserManagerUtils.getUserId(),
                UserManagerUtils.getToken(), model.getUserId() + "", model.getMagId() + "")
                , getV());
        praise.subscribe(new HandlerSubscriber<Model>() {
            @Override
            public void handle(Model model1) {
                holder.ivFabulous.setImageResource(R.mipmap._icon_like);
                int amount_like =  model.getZanNumber() + 1;
                holder.vtFabulous.setText(amount_like + "");
                model.setZanNumber(amount_like);
                model.setState(1);

            }

            @Override
            public void special(Model model) {
                // Here model is the server's response, so the toast shows the server's message and
                // nothing from the entity.
                ToastUtils.showShort(model.getMessage());

            }
        });
    }

    /**
     * Sends MagazineNoPraise for the same userId and magId; on success it resets the icon to
     * icon_no_like and the state to 0.
     */
    public void setCancelFabulous(MagazineStramEntity model, MagazineStramAdapter.ViewHolder holder) {

        Flowable<Model> praise = fragmentTrans(getApiService().MagazineNoPraise(UserManagerUtils.getUserId(),
                UserManagerUtils.getToken(), model.getUserId() + "", model.getMagId() + "")
                , getV());
        praise.subscribe(new HandlerSubscriber<Model>() {
            @Override
            public void handle(Model model1) {
                holder.ivFabulous.setImageResource(R.mipmap.icon_no_like);
                int amount_like;

                // The count is clamped at zero: 1 becomes 0, and 0 stays 0 instead of going to -1.
                if (model.getZanNumber() - 1 > -1) {
                    amount_like = model.getZanNumber() - 1;


                } else {
                    amount_like = 0;
                }
                holder.vtFabulous.setText(amount_like + "");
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
