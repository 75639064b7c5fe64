/*
 * Shows the signed-in user's header (nickname, id, avatar, follow and fan counts) from
 * App.getContext().getUserInfo(), and opens wallet, profile, collections, device, fans, follows,
 * help and settings screens from its rows. Pull-to-refresh asks HomeMinePresenter for user info.
 * The public getUserInfo and finishRefresh let other code redraw the header and stop the spinner.
 * A sticky UserInfoChangeEvent also redraws the header. The add button opens a popup whose scan
 * and contact entries first check the camera or contacts permission, and perGranted opens the
 * matching screen.
 */
package com.pelvario.diaodiao.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.group.AddMemberActivity;
import com.pelvario.diaodiao.activity.group.MobileContactActivity;
import com.pelvario.diaodiao.activity.login.SettingActivity;
import com.pelvario.diaodiao.activity.message.AddFriendActivity;
import com.pelvario.diaodiao.activity.mine.CollectionsActivity;
import com.pelvario.diaodiao.activity.mine.DeviceManagerActivity;
import com.pelvario.diaodiao.activity.mine.HelpListActivity;
import com.pelvario.diaodiao.activity.mine.ModifyInfoActivity;
import com.pelvario.diaodiao.activity.mine.WalletActivity;
import com.pelvario.diaodiao.activity.other.ScanActivity;
import com.pelvario.diaodiao.activity.partner.FansActivity;
import com.pelvario.diaodiao.activity.partner.FollowsActivity;
import com.pelvario.diaodiao.base.BaseXFragment;
import com.pelvario.diaodiao.event.UserInfoChangeEvent;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.presenter.mine.HomeMinePresenter;
import com.pelvario.diaodiao.view.dialog.ChatWayPopWindow;
import com.pelvario.diaodiao.view.dialog.ClearCacheDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的  个人中心
 */
public class HomeMineFragment extends BaseXFragment<HomeMinePresenter> {


    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_focus_total)
    TextView tvFocusTotal;
    @BindView(R.id.tv_fans_total)
    TextView tvFansTotal;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    //下拉刷新
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private ChatWayPopWindow popWin;


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.mine));
        // This only starts the request; the spinner keeps turning until finishRefresh runs.
        srl.setOnRefreshListener(() -> getP().getUserInfo());
        // Draws whatever user info is cached at start, before any refresh returns.
        setUserInfo();

    }

    /**
     * 设置用户信息
     */

    private void setUserInfo() {
        UserInfo userInfo = App.getContext().getUserInfo();
        // With no cached user the views keep their layout defaults; they are not cleared.
        if (userInfo != null) {
            tvNickName.setText(userInfo.getU_nickname());
            // The diao_no resource is a format string, filled here with the U_diaodiao_id value.
            tvUserId.setText(String.format(getString(R.string.diao_no), userInfo.getU_diaodiao_id()));
            Glide.with(context).load(userInfo.getU_headportrait()).into(imgHead);
            // String.valueOf turns the counts into text; a bare int passed to setText would
            // instead be looked up as a string resource id.
            tvFocusTotal.setText(String.valueOf(userInfo.getFollowTotal()));
            tvFansTotal.setText(String.valueOf(userInfo.getFansTotal()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_mine_fragment;
    }

    @Override
    public HomeMinePresenter newP() {
        return new HomeMinePresenter();
    }

    /**
     * Both wallet ids fall through to the same case, so both rows open WalletActivity.
     */
    @OnClick({R.id.ll_clear, R.id.ll_collections, R.id.ll_device, R.id.ll_fans, R.id.ll_follows, R.id.ll_help, R.id.ll_setting, R.id.ll_top, R.id.ll_wallet, R.id.ll_wallet2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wallet2:
            case R.id.ll_wallet:
                //我的钱包
                ActivityJumpUtils.jump(WalletActivity.class);
                break;
            case R.id.ll_top:
                //个人信息
                ActivityJumpUtils.jump(ModifyInfoActivity.class);
                break;
            case R.id.ll_clear:
                //清除缓存
                new ClearCacheDialog().show(getFragmentManager());
                break;
            case R.id.ll_collections:
                //收藏
                CollectionsActivity.openActivity(context);
                break;
            case R.id.ll_device:
                //设备管理
                ActivityJumpUtils.jump(DeviceManagerActivity.class);
                break;
            case R.id.ll_fans:
                //粉丝列表
                ActivityJumpUtils.jump(FansActivity.class);
                break;
            case R.id.ll_follows:
                //关注列表
                ActivityJumpUtils.jump(FollowsActivity.class);
                break;
            case R.id.ll_help:
                //帮助
                ActivityJumpUtils.jump(HelpListActivity.class);
                break;
            case R.id.ll_setting:
                //设置
                ActivityJumpUtils.jump(SettingActivity.class);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick(R.id.img_add)
    public void onViewClicked() {
        // A new popup with its own overridden actions is made on every tap and kept in popWin, so
        // dismissPop can close it from inside each action.
        popWin = new ChatWayPopWindow(getContext()) {
            @Override
            public void chatMuch() {
                ActivityJumpUtils.jump(AddMemberActivity.class);
                dismissPop();
            }

            @Override
            public void addFriend() {
                ActivityJumpUtils.jump(AddFriendActivity.class);
                dismissPop();
            }

            @Override
            public void scan() {
                // The scan and contact entries close the popup before checkPermissions; their
                // screens are opened in perGranted, not here.
                dismissPop();
                checkPermissions(android.Manifest.permission.CAMERA);

            }

            @Override
            public void regexContact() {
                dismissPop();
                checkPermissions(android.Manifest.permission.READ_CONTACTS);
            }
        };
        // Shown below imgAdd and shifted 15 dp down, converted to pixels for the current screen
        // density.
        popWin.showAsDropDown(imgAdd, 0, SizeUtils.dp2px(15));
    }

    private void dismissPop() {
        // The null check covers dismissPop being called before any popup exists.
        if (popWin != null) {
            popWin.dismiss();
        }
    }
    @Override
    public void perGranted(String permission) {
        // Permission names are compile-time string constants, so the switch can match them; any
        // other permission is ignored.
        switch (permission) {
            case android.Manifest.permission.CAMERA:
                ActivityJumpUtils.jump(ScanActivity.class);
                break;
            case android.Manifest.permission.READ_CONTACTS:
                ActivityJumpUtils.jump(MobileContactActivity.class);
                break;
        }
    }
    /**
     * With sticky delivery, an event posted before this fragment registered still arrives once it
     * registers, so the header catches up; MAIN runs setUserInfo on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void userInfoChange(UserInfoChangeEvent event) {
        setUserInfo();
    }

    /**
     * Fetches nothing: it only redraws the header from the cached App user info.
     */
    public void getUserInfo() {
        setUserInfo();
    }

    public void finishRefresh() {
        // Stops the spinner started by the refresh listener set in initData.
        srl.setRefreshing(false);
    }
}
