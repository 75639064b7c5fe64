/*
 * Lets the user pick a friend and send that friend a contact card for the conversation whose type
 * and id arrive in the launching intent. initData looks up the card's subject in the Rong
 * user-info cache. It also wires a text watcher that re-filters the friend list, and asks the
 * presenter for friends. setFriendList stores the full list and shows a filtered subset. Tapping a
 * row opens a confirmation dialog; sending posts the card as a private message to that friend,
 * optionally followed by a typed note via sendTextMsg, and on success opens the chat with that
 * friend and closes this screen.
 */
package com.pelvario.diaodiao.activity.partner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.message.ContactMessage;
import com.pelvario.diaodiao.base.AppManager;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.presenter.other.FriendSelectPresenter;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.InputMethodUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.BaseDialog;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class FriendSelectActivity extends BaseActivity<FriendSelectPresenter> {


    public static final int SEND_CARD = 1;

    @BindView(R.id.et_input_friend)
    XEditText etInputFriend;
    @BindView(R.id.rcv_friend)
    RecyclerView rcvFriend;
    /**
     * True when the intent's type extra equals the group conversation type; it decides whether the
     * card subject is looked up as a group or as a user.
     */
    private boolean isGroup;
    private BaseQuickAdapter<FriendListEntity, BaseViewHolder> quickAdapter;
    /**
     * Full list from the last setFriendList call; it is null until then, and the text watcher
     * checks for that, so typing before data arrives does nothing.
     */
    private List<FriendListEntity> friendEntities;
    /**
     * Visible subset; this same instance is handed to the adapter, so a clicked row position
     * indexes straight into it.
     */
    private List<FriendListEntity> filterResults = new ArrayList<>();

    /**
     * Keeps the full list and rebuilds the visible subset from the current search text: entries
     * whose target contains the keyword as a case-sensitive substring, or every entry when the box
     * is empty. For example, keyword "an" keeps a target "Dan" but drops "ANNA".
     */
    public void setFriendList(List<FriendListEntity> data) {
        friendEntities = data;
        String keyWord = etInputFriend.getText().toString();
        // Cleared before refilling because the adapter holds this same list; without it entries
        // would pile up across calls.
        filterResults.clear();
        if (!TextUtils.isEmpty(keyWord)) {
            for (FriendListEntity entity : data) {
                if (entity.getTarget().contains(keyWord)) {
                    filterResults.add(entity);
                }
            }
        } else {
            filterResults.addAll(data);
        }
        quickAdapter.setNewData(filterResults);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing type extra defaults to 1 before the comparison.
        isGroup = getIntent().getIntExtra("type", 1) == Conversation.ConversationType.GROUP.getValue();
        String targetId;
        String targetNickname;
        String headImg;
        String conversationId = getIntent().getStringExtra("id");
        String yid = getIntent().getStringExtra("yid");
        // When the cache has no entry, the id falls back to the raw conversation id and the name
        // and portrait to empty strings, so a card can still be built.
        if (isGroup) {
            Group userInfo = RongUserInfoManager.getInstance().getGroupInfo(conversationId);
            targetId = userInfo == null ? conversationId : userInfo.getId();
            targetNickname = userInfo == null ? "" : userInfo.getName();
            headImg = userInfo == null || userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString();
        } else {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversationId);
            targetId = userInfo == null ? conversationId : userInfo.getUserId();
            targetNickname = userInfo == null ? "" : userInfo.getName();
            headImg = userInfo == null || userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString();
        }
        rcvFriend.setLayoutManager(new LinearLayoutManager(this));
        rcvFriend.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(this, 1)));
        etInputFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (friendEntities != null) {
                    setFriendList(friendEntities);
                }
            }
        });

        quickAdapter = new BaseQuickAdapter<FriendListEntity, BaseViewHolder>
                (R.layout.item_friend_select) {
            @Override
            protected void convert(BaseViewHolder helper, FriendListEntity item) {
                CustomImageView customImageView = helper.getView(R.id.img_head);
                GlideUtils.loadImg(mContext, item.getHeadImgUrl(), customImageView);
                helper.setText(R.id.tv_nick_name, item.getNickName());
            }

        };
        quickAdapter.bindToRecyclerView(rcvFriend);
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Read from filterResults rather than the full list, because row positions follow the
            // filtered view.
            FriendListEntity entity = filterResults.get(position);

            BaseDialog dialog = new BaseDialog.Builder(this).setContentRes(R.layout
                    .dialog_send_card)
                    .setInnerMargin(42, 0, 42, 0).setAnimationGravity(Gravity.CENTER)
                    .setGravity(Gravity.CENTER).create();
            CustomImageView headImg2 = (CustomImageView) dialog.getView(R.id.img_head);
            GlideUtils.loadImg(this, entity.getHeadImgUrl(), headImg2);
            TextView tvNickName = (TextView) dialog.getView(R.id.tv_nick_name);
            TextView tvCardName = (TextView) dialog.getView(R.id.tv_card_name);
            EditText etMsg = (EditText) dialog.getView(R.id.et_send_msg);

            tvNickName.setText(entity.getNickName());
            // The same label is shown in the dialog and passed twice to sendMessage alongside the
            // card.
            String cardText = String.format("[个人名片]%s", targetNickname);
            tvCardName.setText(cardText);
            dialog.getView(R.id.tv_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.getView(R.id.tv_send_card).setOnClickListener(v -> {
                // The typed note is read when send is tapped and captured for the success callback
                // below.
                String msg = etMsg.getText().toString();
                String nickname = App.getContext().getUserInfo().getU_nickname();
                // The card carries the subject's id, name, yid and portrait, plus the current
                // user's id and nickname as sender.
                ContactMessage contactMessage = ContactMessage.obtain(targetId, targetNickname,
                        yid, headImg, UserManagerUtils.getUserId(),
                        nickname,"");
                // Always sent as a private message to the chosen friend's id, whether the card
                // subject is a group or a user.
                io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(entity
                        .getId(), Conversation.ConversationType.PRIVATE, contactMessage);

                RongIM.getInstance().sendMessage(message, cardText, cardText,
                        new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {

                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                // With no note, open the chat with the friend and close at once.
                                // Otherwise the follow-up text's own success does that, so the
                                // screen stays open until the second send succeeds.
                                if (TextUtils.isEmpty(msg)) {
                                    RongManagerUtils.startConversation(FriendSelectActivity.this,
                                            entity.getId(), entity.getNickName());
                                    finish();
                                } else {
                                    sendTextMsg(entity.getId(), entity.getNickName(), msg);
                                }
                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message,
                                                RongIMClient.ErrorCode errorCode) {

                            }
                        });

                // Dismissed right after the send is issued, without waiting for its callback.
                dialog.dismiss();
            });
            dialog.show();
        });

        // Requests the friend list, tied to this activity's lifecycle.
        getP().friendList(bindToLifecycle());
    }

    /**
     * Sends msg as a plain private text message to targetId; only on success does it open that
     * conversation and finish this screen.
     */
    final void sendTextMsg(String targetId, String nickName, String msg) {
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(msg));
        RongIM.getInstance().sendMessage(message, msg, msg, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                RongManagerUtils.startConversation(FriendSelectActivity.this, targetId, nickName);
                finish();
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode e) {
            }
        });
    }

    @Override
    public FriendSelectPresenter newP() {
        return new FriendSelectPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_select;
    }

    /**
     * Uses whatever activity AppManager reports as current, both as the intent's context and to
     * start this screen, so one must be in the foreground.
     */
    public static void start(int type, String id, String yid) {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), FriendSelectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("yid", yid);
        AppManager.getAppManager().getCurrentActivity().startActivity(intent);
    }

    @Override
    protected void onStop() {
        // Hides the soft keyboard before the activity leaves the screen.
        InputMethodUtils.hideSoftInput(this);
        super.onStop();
    }

}
