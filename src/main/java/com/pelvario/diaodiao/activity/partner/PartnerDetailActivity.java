/*
 * Shows another user's profile and lets the current user chat, send a friend request, delete the
 * friend, star or block them, and edit a remark. initData reads the intent extras and asks the
 * presenter to load the profile. The presenter hands the profile to userDoInfo, which stores it,
 * fills the views and only then attaches the two switch listeners. Taps reach onViewClicked, and
 * removeFriend closes the delete menu. Remark changes arrive as a PartnerInfoChangeEvent on the
 * main thread, and onDestroy posts a new PartnerInfoChangeEvent of its own.
 */
package com.pelvario.diaodiao.activity.partner;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.event.PartnerInfoChangeEvent;
import com.pelvario.diaodiao.model.user.UserDoInfoEntity;
import com.pelvario.diaodiao.presenter.partner.PartnerSettingPresenter;
import com.pelvario.diaodiao.utils.DialogManager;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.AddFriendDialog;
import com.pelvario.diaodiao.view.dialog.BottomRemind1Dialog;
import com.pelvario.diaodiao.view.dialog.RemindDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartnerDetailActivity extends BaseActivity<PartnerSettingPresenter> {

    public static final String SETTING = "setting";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.sc_star)
    Switch scStar;
    @BindView(R.id.sc_black)
    Switch scBlack;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNikeName;
    @BindView(R.id.tv_user_id)
    TextView tvDiaoNo;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_is_friend)
    LinearLayout llIsFriend;

    /**
     * Kept so removeFriend can dismiss the delete menu opened by the img_more tap; it stays null
     * until that tap.
     */
    private BottomRemind1Dialog bottomRemindDialog;
    /**
     * Both switch listeners share this value. A toggle of either switch within 1000 ms of the last
     * accepted toggle of either one is ignored.
     */
    private long lastClickTime = 0; //上次点击的时间

    /**
     * Null until the profile is delivered through userDoInfo, which then overwrites its uid with
     * userId.
     */
    private UserDoInfoEntity userDoInfoEntity;
    private boolean isFriend;//是否已经是好友
    private String nickname;//昵称
    private String notes;//备注
    private String userId;//对方用户Id
    /**
     * Starts true. initData turns it off when the extra is present and not "1", or when userId is
     * the current user's id.
     */
    private boolean showAddMember = true;//是否显示加好友/发消息按钮
    /**
     * Both flags come from the nested "bundle" extra and default to false without it. Together
     * they decide whether the ID line and the add/message button show.
     */
    private boolean isUserAdmin;
    private boolean privacyChat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("详细资料");

        // The nested bundle is optional; when it is absent both group flags stay false.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            Bundle bundle1 = getIntent().getBundleExtra("bundle");
            isUserAdmin = bundle1.getBoolean("user_is_admin", false);
            privacyChat = bundle1.getBoolean("grou_and_permission", false);

        }

        // userId must be present, because the equals call below dereferences it.
        userId = getIntent().getStringExtra("user_id");
        if (getIntent().getStringExtra("showAddMember") != null) {
            showAddMember = getIntent().getStringExtra("showAddMember").equals("1") ? true : false;//1表示可以
        }
        // Example: with the extra "1" and userId equal to the current user's id, the result is
        // false, so the button never shows on one's own profile.
        showAddMember = (showAddMember && !userId.equals(UserManagerUtils.getUserId()));//设置是否可见
        // The profile comes back through userDoInfo. Until then userDoInfoEntity stays null.
        getP().userDoInfo(userId);


    }

    @Override
    public PartnerSettingPresenter newP() {
        return new PartnerSettingPresenter();
    }


    /**
     * Every case except back reads userDoInfoEntity, which is only set once userDoInfo has run. The
     * avatar and remark cases ignore a tap made before the profile loads.
     */
    @OnClick({R.id.img_head, R.id.tv_add, R.id.img_more, R.id.img_back, R.id.fl_modify_partner_notes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://回退
                finish();
                break;
            case R.id.img_head:
                if (userDoInfoEntity != null) {
                    DialogManager.startPreviewDialog(userDoInfoEntity.getHeadImgUrl());
                }
                break;
            case R.id.fl_modify_partner_notes:
                if (userDoInfoEntity != null) {
                    ModifyPartnerNotesActivity.modify(userDoInfoEntity.getUid(),notes);
                }
                break;
            case R.id.img_more://删除好友
                // Each tap builds a new menu and replaces the old reference. Choosing its item
                // opens a RemindDialog that asks for confirmation before the presenter removes the
                // friend by uid.
                bottomRemindDialog = new BottomRemind1Dialog();
                bottomRemindDialog.setContent("删除好友");
                bottomRemindDialog.setSelectedCallBack(o -> {
                    new RemindDialog().setContent("确认删除好友吗？", getString(R.string.cancel), getString(R.string.verify))
                            .setSelectedCallBack(o1 ->
                                    getP().removeFriend(userDoInfoEntity.getUid()))//移除好友
                            .show(getSupportFragmentManager());
                });
                bottomRemindDialog.show(getSupportFragmentManager());

                break;
            case R.id.tv_add://请求成为好友
                // A friend goes straight to a conversation titled with nickname, which userDoInfo
                // sets.
                if (isFriend) {//聊天

                    RongManagerUtils.startConversation(this, userId, nickname);
                    return;
                }

                // Stops a request to oneself. The check compares against the id held by the App
                // context, not UserManagerUtils.
                if (userId.equals(App.getContext().getUserInfo().getU_id())) {
                    return;
                }
                AddFriendDialog addFriendDialog = new AddFriendDialog();
                addFriendDialog.setContent(nickname);
                // The dialog's callback value is forwarded with userId to applyAddFriend.
                addFriendDialog.setSelectedCallBack(
                        s -> getP().applyAddFriend(userId, s));
                addFriendDialog.show(getSupportFragmentManager());


                break;
        }
    }

    /**
     * Only dismisses the delete menu, if one was opened. It does not change any profile views.
     */
    public void removeFriend() {
        if (bottomRemindDialog != null) {
            bottomRemindDialog.dismiss();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;

    }

    /**
     * An empty remark falls back to the loaded nickname. If the profile hasn't loaded yet, the
     * labels are left as they are. Example: notes "" with nickname "Ann" shows "Ann" in both
     * labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupInfoChange(PartnerInfoChangeEvent partnerInfoChangeEvent) {
        notes = partnerInfoChangeEvent.getNotes();
        if (TextUtils.isEmpty(notes)) {
            if (userDoInfoEntity == null) {
                return;
            }
            notes = userDoInfoEntity.getNickName();
        }
        tvNikeName.setText(notes);
        tvDescription.setText(notes);
    }

    @Override
    protected void onDestroy() {
        // Posts an event built with no arguments before super.onDestroy runs.
        EventBus.getDefault().post(new PartnerInfoChangeEvent());
        super.onDestroy();
    }

    public void userDoInfo(UserDoInfoEntity userDoInfoEntity) {
        this.userDoInfoEntity = userDoInfoEntity;

        // These run before the listeners below are attached, so setting the loaded state sends no
        // request on the first load.
        scStar.setChecked(UserManagerUtils.isStarFriend(this.userDoInfoEntity.getState()));
        scBlack.setChecked(UserManagerUtils.isBlackFriend(this.userDoInfoEntity.getState()));

        // The remark wins over the nickname. An empty or null remark falls back to the nickname.
        notes = TextUtils.isEmpty(this.userDoInfoEntity.getRemark()) ? this.userDoInfoEntity.getNickName() : this.userDoInfoEntity.getRemark();
        tvDescription.setText(notes);

        // Turning a switch on calls starFriend and turning it off calls removeStarFriend, each
        // with its own code string per switch and direction. Example: toggles at 0 ms and 1500 ms
        // are sent, but one at 600 ms sends nothing.
        scStar.setOnCheckedChangeListener((compoundButton, b) -> {
            long curClickTime = System.currentTimeMillis();
            LogUtils.e("", (lastClickTime - curClickTime) + "");
            if (Math.abs(lastClickTime - curClickTime) > 1000) {
                if (b) {
                    getP().starFriend(this.userDoInfoEntity.getUid(), "2", scStar, userId);
                } else {
                    getP().removeStarFriend(this.userDoInfoEntity.getUid(), "4", scStar, userId);
                }
                lastClickTime = curClickTime;
            }
        });
        scBlack.setOnCheckedChangeListener((compoundButton, b) -> {
            long curClickTime = System.currentTimeMillis();
            if (Math.abs(lastClickTime - curClickTime) > 1000) {
                if (b) {
                    getP().starFriend(this.userDoInfoEntity.getUid(), "1", scBlack, userId);
                } else {
                    getP().removeStarFriend(this.userDoInfoEntity.getUid(), "3", scBlack, userId);
                }
                lastClickTime = curClickTime;
            }
        });
        // Replaces the entity's uid with the id this screen was opened with. The switch listeners
        // and later remark and delete calls read it from here.
        this.userDoInfoEntity.setUid(userId);

        GlideUtils.loadImg(this, userDoInfoEntity.getHeadImgUrl(), imgHead);
        // nickname is used as the chat title and in the friend-request dialog.
        nickname = UserManagerUtils.advanced(userDoInfoEntity.getRemark(), userDoInfoEntity.getNickName());

        tvNikeName.setText(nickname);

        // Sex 0 gets the man icon; every other value gets the woman icon.
        if (userDoInfoEntity.getSex() == 0) {
            tvNikeName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this, R.mipmap.icon_man), null);

        } else {
            tvNikeName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this, R.mipmap.icon_woman), null);

        }


        // With privacyChat set, the ID line shows only to admins; otherwise it always shows.
        if (privacyChat) {
            tvDiaoNo.setVisibility(isUserAdmin ? View.VISIBLE : View.GONE);
        } else {
            tvDiaoNo.setVisibility(View.VISIBLE);
        }

        tvDiaoNo.setText(String.format(getString(R.string.diao_no), userDoInfoEntity.getDiaoDiaoID()));


        // Friendship comes from the same state value that drives both switches.
        isFriend = UserManagerUtils.isFriend(userDoInfoEntity.getState());
        //按钮


        tvAdd.setText(isFriend ? getString(R.string.send_message) : getString(R.string.add_friend));//发送消息/加好友
        // Hidden on one's own profile or for a non-friend. The friend-only layout on the next line
        // uses the same rule.
        imgMore.setVisibility(UserManagerUtils.getUserId().equals(userId) | !isFriend ? View.GONE : View.VISIBLE);//只有是好友以及不是自己的情况才显示删除按钮
        llIsFriend.setVisibility(UserManagerUtils.getUserId().equals(userId) | !isFriend ? View.GONE : View.VISIBLE);//只有是好友以及不是自己的情况才显示删除按钮
        // Example: showAddMember true, privacyChat true and not a friend hides the button. The
        // same case with a friend shows it as "send message".
        tvAdd.setVisibility(
                showAddMember && (!privacyChat || isFriend) ? View.VISIBLE : View.GONE);

    }

}
