/*
 * Lists the red packets the logged-in user received in a chosen year, under a header of yearly
 * totals taken from the first record. Loading is paged: limitStart holds the page index, which
 * pull-to-refresh, a year change or each resume resets to 0 and load-more increments. Each request
 * goes through the presenter, and setAdapterDate receives the page and either replaces or appends
 * rows. The year comes from a bottom dialog whose wheel picker covers the current year and the
 * twenty before it.
 */
package com.pelvario.diaodiao.activity.redpackage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.DateUtils;
import com.pelvario.diaodiao.model.redpackage.RedpacketRecordResponse;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.presenter.redpackage.RedPacketRecordPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.BaseDialog;

import io.rong.imkit.utils.RongDateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RedPacketRecordActivity extends BaseActivity<RedPacketRecordPresenter> {

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_money_amount)
    TextView tvMoneyAmount;
    @BindView(R.id.mtv_receive)
    TextView mtvReceive;
    @BindView(R.id.mtv_best)
    TextView mtvBest;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String userId;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    private BaseQuickAdapter<RedpacketRecordResponse, BaseViewHolder> recordAdapter;
    /**
     * Page index, not a row offset: 0 for the first page, 1 for the next, and so on.
     */
    private int limitStart = 0;
    /**
     * Year string sent with every request; initData sets it to the current year.
     */
    String selectYear = "";
    List<String> listYear = new ArrayList<>();


    @Override
    public void initData(Bundle savedInstanceState) {
        if (titleView != null){
            titleView.setLestTitleColor(getResources().getColor(R.color.white));
        }
        userId = UserManagerUtils.getUserId();
        UserInfo userInfo = App.getContext().getUserInfo();
        if (userInfo !=null){
            tvNickName.setText(userInfo.getU_nickname()+"共收到");
            Glide.with(context).load(userInfo.getU_headportrait()).into(imgHead);
        }
        // Fills the picker list newest first: for a current year Y it holds Y, Y-1 down to Y-20,
        // which is 21 entries.
        int toDay = DateUtils.getNowYear();
        selectYear = String.valueOf(toDay);
        tvYear.setText(selectYear);
        for (int i = toDay;  i >= toDay-20; i--) {
            listYear.add(String.valueOf(i));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new BaseQuickAdapter<RedpacketRecordResponse, BaseViewHolder>(R.layout.item_red_packet_open) {
            @Override
            protected void convert(BaseViewHolder helper, RedpacketRecordResponse item) {
                ImageView imageView = helper.getView(R.id.img_head);
                GlideUtils.loadImg(mContext, item.getRedPacketUserHeadImgUrl(), imageView);
                helper.setText(R.id.tv_nick_name, item.getRedPacketUserNick());
                try {
                    Date date = DateUtils.formatStr2Date(item.getGrabTime(), "yyyy-MM-dd HH:mm:ss");
                    helper.setText(R.id.tv_time, RongDateUtils.getConversationFormatDate(date.getTime(), RedPacketRecordActivity.this));
                } catch (ParseException e) {
                    e.printStackTrace();
                    helper.setText(R.id.tv_time, item.getGrabTime());
                }

                // Unlike the detail screen, the amount is shown as received with a yuan suffix and
                // is not divided by 100.
                helper.setText(R.id.tv_money, item.getAmount() + "元");
            }
        };
        recordAdapter.bindToRecyclerView(recyclerView);

        // A refresh restarts at page 0, so setAdapterDate replaces both the rows and the header.
        smartrefresh.setOnRefreshListener((refreshLayout) -> {
            limitStart = 0;
            getP().getRedPacketDetails(userId,selectYear,limitStart);
        });
        // Load-more asks for the next page index, and the rows it returns are appended.
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            limitStart++;
            getP().getRedPacketDetails(userId,selectYear, limitStart);
        });

    }



    public void setAdapterDate(List<RedpacketRecordResponse> redpacketRecordResponsList) {
        loadFinish();
        // Only the first page updates the header, taking the yearly totals from its first record;
        // an empty first page keeps the old header but clears the list.
        if (limitStart == 0) {
            if (redpacketRecordResponsList!=null && redpacketRecordResponsList.size() >0){

                RedpacketRecordResponse redpacketRecordResponse = redpacketRecordResponsList.get(0);
                tvMoneyAmount.setText(redpacketRecordResponse.getYearTotalAmount());
                mtvReceive.setText(redpacketRecordResponse.getYearTotalCount());
                mtvBest.setText(redpacketRecordResponse.getYearKingLuckCount());

            }

            recordAdapter.setNewData(redpacketRecordResponsList);
        } else {
            recordAdapter.addData(redpacketRecordResponsList);
        }
        // A page with fewer than 10 records is taken as the last one, and load-more stays off
        // until rfereshData clears the flag.
        if (redpacketRecordResponsList.size() < 10)
            loadAll();

    }

    public void loadAll() {
        smartrefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Stops whichever indicator is running, so one method serves both refresh and load-more
     * replies.
     */
    public void loadFinish() {
        if (smartrefresh.getState() == RefreshState.Refreshing) {
            smartrefresh.finishRefresh();
        }
        if (smartrefresh.getState() == RefreshState.Loading) {
            smartrefresh.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        rfereshData();
    }

    @Override
    public RedPacketRecordPresenter newP() {
        return new RedPacketRecordPresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_red_packet_record;
    }


    @OnClick(R.id.tv_year)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_year:
                showYearSelect();
                break;
        }
    }

    private void showYearSelect() {
        //年份选择弹窗
        BaseDialog baseDialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_year_pick)
                .setGravity(Gravity.BOTTOM)
                .setBackGroundColor(R.color.color_black_60)
                .setAnimationGravity(Gravity.BOTTOM)
                .setOutSideCancelable(false)
                .create();
        WheelPicker wheelPicker = (WheelPicker) baseDialog.getView(R.id.yearWheelPicker);
        initWP(wheelPicker);
        baseDialog.getView(R.id.tv_cancle).setOnClickListener(v -> baseDialog.dismiss());
        baseDialog.getView(R.id.tv_sure).setOnClickListener(v ->{
                        // Reads the wheel's current entry, which is one of the listYear strings
                        // that initWP set as its data.
                        selectYear = (String)wheelPicker.getData().get(wheelPicker.getCurrentItemPosition());
                        tvYear.setText(selectYear);
                        rfereshData();
                        baseDialog.dismiss();
                    });

        baseDialog.show();
    }

    /**
     * Clearing no-more-data matters: after a short page for one year, load-more would otherwise
     * stay disabled for the next year.
     */
    private void rfereshData() {
        limitStart = 0;
        smartrefresh.setNoMoreData(false);
        getP().getRedPacketDetails(userId,selectYear,limitStart);
    }

    private void initWP(WheelPicker wheelPicker) {
        wheelPicker.setData(listYear);
        wheelPicker.setIndicator(true);
        wheelPicker.setIndicatorColor(0xff123456);
        wheelPicker.setIndicatorSize(3);
        wheelPicker.setAtmospheric(true);
    }
}
