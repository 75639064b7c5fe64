/*
 * Settings screen for one conversation, covering pinning, star and blacklist marks, a quit switch,
 * remark, chat search, card sending, chat background, complaint and contact deletion. The target
 * is passed through static fields that setConversationInfo fills before opening the screen, so
 * every instance reads whatever was set last. initData asks the presenter for the user's info by
 * id. userDoInfo takes a UserDoInfoEntity, fills the header and wires the star, black and quit
 * switches. onDelFriend removes the local conversation and its messages.
 */
package com.pelvario.diaodiao.activity.partner;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ChatBackgroundActivity;
import com.pelvario.diaodiao.activity.group.FeedbackActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.user.UserDoInfoEntity;
import com.pelvario.diaodiao.presenter.partner.ConversationSettingPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.customimage.CustomImageView;
import com.pelvario.diaodiao.view.dialog.BottomRemind2Dialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 会话设置
 */
public class ConversationSettingActivity extends BaseActivity<ConversationSettingPresenter> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_follow)
    CustomImageView imgFollow;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.sc_star)
    Switch scStar;
    @BindView(R.id.sc_black)
    Switch scBlack;
    @BindView(R.id.sc_top)
    Switch scTop;
    @BindView(R.id.tv_del_friend)
    TextView tvDelFriend;
    @BindView(R.id.sc_quit)
    Switch scQuit;
    /**
     * Static target state shared by all instances and set only by setConversationInfo, which must
     * run before the screen opens or initData uses stale or null values.
     */
    private static Conversation.ConversationType conversationType;
    private static String id;
    public static String groupName;
    private UserDoInfoEntity userDoInfoEntity;
    private String remarkName;
    /**
     * Last confirmed pin state; updated only when the pin call succeeds, and used to restore the
     * switch when it fails.
     */
    static boolean isTop;
    private String nickname;
    @BindView(R.id.tv_clear_conversation)
    TextView tvClearConversation;
    @BindView(R.id.tv_no)
    TextView tvNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("聊天详情");

        // Sets the pin switch before its listener is attached, so showing the stored state issues
        // no pin request.
        scTop.setChecked(isTop);
        getP().userDoInfo(id);
        scTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RongIM.getInstance().setConversationToTop(conversationType, id, isChecked, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    isTop = isChecked;
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    // On a failed pin call, puts the switch back to the last confirmed state.
                    scTop.setChecked(isTop);
                }
            });
        });
    }

    @Override
    public ConversationSettingPresenter newP() {
        return new ConversationSettingPresenter();
    }

    public static void setConversationInfo(Conversation.ConversationType type, String id_, String groupName_, boolean isTop_) {
        conversationType = type;
        id = id_;
        groupName = groupName_;
        isTop = isTop_;
        // Fields are assigned before the jump so that initData of the new screen sees them.
        ActivityJumpUtils.jump(ConversationSettingActivity.class);
    }

    @OnClick({R.id.img_back, R.id.tv_set_remark, R.id.img_follow, R.id.tv_send_card, R.id.tv_search_chat,
            R.id.tv_del_friend, R.id.tv_chat_bg, R.id.tv_complaint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_follow:
                Bundle bundle = new Bundle();
                bundle.putString("user_id", id);
                ActivityJumpUtils.jump(bundle, PartnerDetailActivity.class);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_set_remark:
                ModifyPartnerNotesActivity.modify(id, remarkName);
                break;
            case R.id.tv_search_chat:
                SearchSingleChatActivity.start(id, remarkName);
                break;
            case R.id.tv_send_card:
                // The card needs the id from the fetched user info; before that info arrives, the
                // tap does nothing.
                if (userDoInfoEntity == null) break;
                FriendSelectActivity.start(1, id, userDoInfoEntity.getDiaoDiaoID());
                break;
            case R.id.tv_del_friend:
                BottomRemind2Dialog dialog = new BottomRemind2Dialog();

                // groupName is used as the contact name in the prompt; deletion runs through the
                // presenter only from the dialog's selection callback.
                dialog.setTipAction(String.format("将联系人“%s”删除，同时删除联系人的聊天记录", groupName), "删除联系人");
                dialog.setSelectedCallBack(o -> {
                    getP().removeFriend(id);
                });
                dialog.show(getSupportFragmentManager());

                break;
            case R.id.tv_chat_bg:
                ChatBackgroundActivity.start(id);
                break;
            case R.id.tv_complaint:
                FeedbackActivity.start(false,id);
                break;
            default:
                break;
        }
    }

    public void userDoInfo(UserDoInfoEntity userDoInfoEntity_) {
        userDoInfoEntity = userDoInfoEntity_;
        // Both switches are set from the state value before their listeners are attached below, so
        // showing the initial state sends no star or black request.
        scStar.setChecked(UserManagerUtils.isStarFriend(userDoInfoEntity.getState()));
        scBlack.setChecked(UserManagerUtils.isBlackFriend(userDoInfoEntity.getState()));
        RongManagerUtils.getSingleQuit(userDoInfoEntity_.getUid(), scQuit::setChecked);

        // Uses the remark when it is non-empty and the nickname otherwise; this is passed to the
        // remark and search screens.
        remarkName = TextUtils.isEmpty(userDoInfoEntity.getRemark()) ? userDoInfoEntity.getNickName() : userDoInfoEntity.getRemark();

        scStar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning star on sends code "2" and turning it off sends "4", while the blacklist
            // switch below uses "1" and "3"; the switch itself is passed along with the code.
            if (isChecked) getP().starFriend(userDoInfoEntity.getUid(), "2", scStar);
            else getP().removeStarFriend(userDoInfoEntity.getUid(), "4", scStar);
        });

        scBlack.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) getP().starFriend(userDoInfoEntity.getUid(), "1", scBlack);
            else getP().removeStarFriend(userDoInfoEntity.getUid(), "3", scBlack);
        });

        scQuit.setOnCheckedChangeListener((buttonView, isChecked) -> RongManagerUtils.setSingleQuit(userDoInfoEntity_.getUid(), isChecked));

        // Overwrites the uid with the conversation id. The listeners above read getUid when
        // toggled, so they use this value, while getSingleQuit above already used the uid as
        // received.
        userDoInfoEntity.setUid(id);
        GlideUtils.loadImg(this, userDoInfoEntity.getHeadImgUrl(), imgFollow);
        nickname = UserManagerUtils.advanced(userDoInfoEntity.getRemark(), userDoInfoEntity.getNickName());
        tvNickName.setText(nickname);
        // Sex 0 shows the man icon; any other value shows the woman icon.
        if (0 == userDoInfoEntity.getSex())
            tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this,
                    R.mipmap.icon_man), null);
        else
            tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this,
                    R.mipmap.icon_woman), null);
        tvNo.setText(String.format(getString(R.string.diao_no), userDoInfoEntity.getDiaoDiaoID()));
    }

    /**
     * 删除好友后清除会话和聊天记录
     */
    public void onDelFriend() {
        // Removes the conversation and deletes its messages as two independent calls; neither
        // result is acted on.
        RongIMClient.getInstance().removeConversation(conversationType, id, null);
        RongIM.getInstance().deleteMessages(conversationType, id, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }
}
