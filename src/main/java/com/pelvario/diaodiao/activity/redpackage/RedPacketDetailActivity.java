/*
 * Shows one red packet's details: it fetches the packet by id for the current user through the
 * presenter, then fills a header (sender portrait and name, a count-and-total line, the current
 * user's own share) and a list of everyone who opened it. The list adapter is created before the
 * request is sent, but its rows read the detail field that renderDetail assigns, so rows can only
 * be drawn after a response has arrived. Other screens open it through the static start methods,
 * which launch from whatever activity AppManager reports as current.
 */
package com.pelvario.diaodiao.activity.redpackage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.WalletActivity;
import com.pelvario.diaodiao.base.AppManager;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.lib.utils.DateUtils;
import com.pelvario.diaodiao.model.message.PRedPacketInfo;
import com.pelvario.diaodiao.model.message.RedPacketEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.presenter.redpackage.RedPackagePresenter;
import com.pelvario.diaodiao.utils.FormatUtils;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.MultiTextView;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.UserInfo;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class RedPacketDetailActivity extends BaseActivity<RedPackagePresenter> {

    @BindView(R.id.civ_head)
    CustomImageView civHead;
    @BindView(R.id.tv_sender)
    TextView tvSender;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.mtv_money)
    MultiTextView mtvMoney;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rcv_opened)
    RecyclerView rcvOpened;
    /**
     * Row adapter for the openers; its convert reads redpacketDetail, so it must not bind rows
     * before renderDetail has stored a detail.
     */
    private BaseQuickAdapter<RedPacketEntity.ListBean, BaseViewHolder> redPacketAdapter;
    private RedPacketEntity redpacketDetail;
    private String redPacketId;
    /**
     * When true, the wallet link and the money amount stay hidden even if the current user has
     * opened the packet; it reads false when the extra is absent.
     */
    private boolean lookupDetail ;
    /**
     * Launches from the activity AppManager reports as current and puts no lookupDetail extra, so
     * initData falls back to false.
     */
    public static void start(String redPacketId) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        Intent intent = new Intent(activity, RedPacketDetailActivity.class);
        intent.putExtra("redPacketId", redPacketId);
        activity.startActivity(intent);
    }

    public static void start(String redPacketId,boolean lookupDetail) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        Intent intent = new Intent(activity, RedPacketDetailActivity.class);
        intent.putExtra("redPacketId", redPacketId);
        intent.putExtra("lookupDetail", lookupDetail);
        activity.startActivity(intent);
    }

    @Override
    public void initData(Bundle bundle) {
        redPacketId = getIntent().getStringExtra("redPacketId");
        lookupDetail = getIntent().getBooleanExtra("lookupDetail",false);
        rcvOpened.setLayoutManager(new LinearLayoutManager(this));
        redPacketAdapter = new BaseQuickAdapter<RedPacketEntity.ListBean, BaseViewHolder>(R.layout.item_red_packet_open) {
            @Override
            protected void convert(BaseViewHolder helper, RedPacketEntity.ListBean item) {
                ImageView imageView = helper.getView(R.id.img_head);
                GlideUtils.loadImg(mContext, item.getHeadImgUrl(), imageView);
                helper.setText(R.id.tv_nick_name, item.getNickname());
                try {

                    // Grab times are parsed as yyyy-MM-dd HH:mm:ss and shown in conversation
                    // style; a string that fails to parse is shown unchanged by the catch below.
                    Date date = DateUtils.formatStr2Date(item.getGrabTime(), "yyyy-MM-dd HH:mm:ss");
                    helper.setText(R.id.tv_time, RongDateUtils.getConversationFormatDate(date.getTime(), RedPacketDetailActivity.this));
                } catch (ParseException e) {
                    e.printStackTrace();
                    helper.setText(R.id.tv_time, item.getGrabTime());
                }

                helper.setText(R.id.tv_money, item.getAmountStr());

                // The best-luck badge needs both a group packet and a row flagged isKingLuck;
                // redpacketDetail is set by the time rows exist because renderDetail assigns it
                // before handing the adapter any data.
                helper.setVisible(R.id.tv_best, redpacketDetail.isGroup() && item.isKingLuck());
            }
        };
        redPacketAdapter.bindToRecyclerView(rcvOpened);
        // The request carries the logged-in user id and the packet id; only a response that
        // reaches handle is rendered.
        getP().getRedPacketMessage(new PRedPacketInfo(UserManagerUtils.getUserId(), redPacketId))
                .subscribe(new HandlerSubscriber<Model<RedPacketEntity>>() {
                    @Override
                    public void handle(Model<RedPacketEntity> model) {
                        renderDetail(model.getContent());
                    }

                    @Override
                    public void special(Model<RedPacketEntity> model) {

                    }
                });
    }

    private void renderDetail(RedPacketEntity redpacketDetail) {
        // Stored before setNewData so the adapter's convert can read isGroup() while it binds the
        // new rows.
        this.redpacketDetail = redpacketDetail;
        List<RedPacketEntity.ListBean> redPacketList = redpacketDetail.getList();
        redPacketAdapter.setNewData(redPacketList);
        RongUserInfoManager rongUserInfoManager = RongUserInfoManager.getInstance();
        UserInfo userInfo = rongUserInfoManager.getUserInfo(redpacketDetail.getSendUserId());
        // If no user info or portrait is cached for the sender, an empty URL is passed, so the head image
        // keeps whatever GlideUtils loads for an empty path.
        GlideUtils.loadImg(this, userInfo== null || userInfo.getPortraitUri() == null?"":userInfo.getPortraitUri().toString(), civHead);
        tvSender.setText(redpacketDetail.getSendName() + "的红包");
        //自己是否已拆红包
        RedPacketEntity.ListBean myDetail = null;
        // Scans the openers for the logged-in user by comparing ids as strings; the first match
        // wins, and myDetail stays null if the user is not among them.
        for (RedPacketEntity.ListBean item : redPacketList) {
            if (String.valueOf(item.getUserId()).equals(UserManagerUtils.getUserId())) {
                myDetail = item;
                break;
            }
        }

        // Amounts are stored in hundredths, so a stored 1000 becomes 10.0 and five packets start
        // the line as 5个红包共10.0元.
        float sumMoney = redpacketDetail.getRedpacketAmount() / 100f;
        StringBuilder sumInfo = new StringBuilder().append(redpacketDetail.getTotal()).append("个红包共").append(sumMoney).append("元");
        // Only when getKing() is 2 does the line gain either the end time (red state 1) or an
        // opened/total count, e.g. 3 of 5 opened appends ，3/5; otherwise an empty opener list
        // appends a waiting note.
        if (redpacketDetail.getKing() == 2) {
            sumInfo.append("，");
            boolean isTakeAll = redpacketDetail.getRedState() == 1;
            if (isTakeAll) {
                sumInfo.append(DateUtils.getFormatTime(redpacketDetail.getEndData())).append("被抢光");
            } else {
                sumInfo.append(redPacketList.size()).append("/").append(redpacketDetail.getTotal());
            }
        } else {
            if (redPacketList.size() == 0) {
                sumInfo.append("，等待对方领取");
            }
        }
        tvCount.setText(sumInfo.toString());
        //领取显示自己的红包数据
        if (myDetail == null) {
            tvContent.setVisibility(View.GONE);
            tvWallet.setVisibility(View.GONE);
            mtvMoney.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvWallet.setVisibility(lookupDetail?View.GONE:View.VISIBLE);
            mtvMoney.setVisibility(lookupDetail?View.GONE:View.VISIBLE);
            // The user's own share goes through the same division, e.g. 1234 becomes 12.34, before
            // FormatUtils formats it for the money view.
            String money = FormatUtils.formatPrice(String.valueOf(myDetail.getAmount() / 100f));
            mtvMoney.setKeyText(money);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_packet_detail;
    }

    @Override
    public RedPackagePresenter newP() {
        return  new RedPackagePresenter();
    }


    @OnClick(R.id.tv_wallet)
    public void onViewClicked() {
        ActivityJumpUtils.jump(WalletActivity.class);
    }


    @Override
    public void onRightClick(View v) {
            ActivityJumpUtils.jump(RedPacketRecordActivity.class);
    }
}
