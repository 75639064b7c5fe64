/*
 * Shows a dialog-style screen that previews a saved collection item and forwards it, with optional
 * typed text, to the current private or group conversation. onCreate inflates the views, then
 * initDataImpl reads the intent extras, fills the preview and header, and wires the buttons.
 * Pressing send runs downloadSuccess, which sends the item as an image, video, text or voice
 * message according to the intent's type. Each success callback then calls sendTextMessage, which
 * sends the trimmed typed text if there is any, may set a result, and finishes the screen. The
 * header and member grid are filled from cached user or group info and from the onEventMainThread
 * handlers.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.blankj.utilcode.util.LogUtils;
import com.orhanobut.logger.Logger;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.single.Collection;
import com.pelvario.diaodiao.utils.GlideUtils;

import io.rong.common.RLog;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongBaseNoActionbarActivity;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.List;

/**
 * 聊天 - 收藏转发
 */
public class CollectionDetailActivity extends RongBaseNoActionbarActivity {

    /**
     * Current group; set by the group handler and read by the member callback to build the title
     * with a member count.
     */
    private Group group;
    private ViewAnimator mViewAnimator;
    private ImageView imgCollection, mArrow, img_video_menu;
    private AsyncImageView mTargetPortrait;
    private EditText mMessage;
    private TextView tvLinkCollection, tvVoiceCollection, mCancel, mSend, mTargetName, mContactName;
    private GridView mGridView;
    /**
     * Members returned by the group members provider; null until its callback runs, and it decides
     * both the count in the title and the expanded grid height.
     */
    private List<UserInfo> mGroupMember;
    /**
     * True while the member grid is expanded; each arrow click picks its branch from it and then
     * flips it.
     */
    private boolean mGroupMemberShown = false;
    /**
     * Item to forward, read from the intent; its collect type picks the preview, and for links and
     * cards its contents are the text that is sent.
     */
    private Collection selectCollectionItem;

    /**
     * downFileName is a local file path from the intent, which downloadSuccess turns into a file
     * Uri for media sends.
     */
    private String mTargetId, downFileName;
    private Conversation.ConversationType mConversationType;
    private RelativeLayout picVideoView, linkView, voiceView;
    /**
     * Message kind from the intent, used only by downloadSuccess to choose what to send; it is
     * separate from the item's collect type that picks the preview, though both use 0 to 4 for
     * image, video, link, card and voice.
     */
    private int type;
    /**
     * Media length in whole seconds, cut from the intent's millisecond value by integer division.
     */
    private int duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before this call because window features must be set
        // before content is added.
        setContentView(R.layout.rc_ac_collection_detail);
        // Transparent window background, so areas outside the layout's own views draw nothing.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Registered before initDataImpl so the onEventMainThread handlers can take updates while
        // the header is being filled; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initDataImpl();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {

        mTargetPortrait = (AsyncImageView) findViewById(R.id.target_portrait);
        mTargetName = (TextView) findViewById(R.id.target_name);
        mArrow = (ImageView) findViewById(R.id.target_group_arrow);
        mContactName = (TextView) findViewById(R.id.contact_name);
        mMessage = (EditText) findViewById(R.id.message);
        mSend = (TextView) findViewById(R.id.send);
        mCancel = (TextView) findViewById(R.id.cancel);
        mViewAnimator = (ViewAnimator) findViewById(R.id.va_detail);
        mGridView = (GridView) findViewById(R.id.gridview);
        picVideoView = (RelativeLayout) findViewById(R.id.rl_video_pic);
        linkView = (RelativeLayout) findViewById(R.id.rl_link);
        voiceView = (RelativeLayout) findViewById(R.id.rl_radio);
        imgCollection = (ImageView) findViewById(R.id.img_collection_pic);
        img_video_menu = (ImageView) findViewById(R.id.img_video_menu);
        tvLinkCollection = (TextView) findViewById(R.id.tv_collect_link_text);
        tvVoiceCollection = (TextView) findViewById(R.id.tv_collect_voice_length);
        // Focus goes to the cancel button, so the message field does not hold focus when the
        // screen opens.
        mCancel.requestFocus();
        // Touches outside the window do not close it; it closes through cancel, back, or after a
        // send.
        setFinishOnTouchOutside(false);
    }

    private void initDataImpl() {

        // The item extra is required, because getCollectType is called on it right away and a
        // missing extra throws.
        selectCollectionItem = (Collection) getIntent().getSerializableExtra("selectCollectionItem");
        mTargetId = getIntent().getStringExtra("targetId");
        downFileName = getIntent().getStringExtra("fileName");
        type = getIntent().getIntExtra("type", 0);
        // Milliseconds to whole seconds, truncated: a value of 2500 gives 2, and a missing extra
        // gives 0.
        duration = getIntent().getIntExtra("duration", 0) / 1000;
        // Must be present, since switching on a null enum throws.
        mConversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        // Shows one preview block according to collect type; a value outside 0 to 4 leaves every
        // block as the layout set it.
        switch (selectCollectionItem.getCollectType()) {
            case 0:
            case 1: // 图片、视频
                picVideoView.setVisibility(View.VISIBLE);
                // Image and video share the thumbnail view; the video overlay icon is shown only
                // for type 1.
                img_video_menu.setVisibility(selectCollectionItem.getCollectType() == 1 ? View.VISIBLE : View.GONE);
                GlideUtils.loadImg(this, selectCollectionItem.getThumbnails(), imgCollection);
                break;
            case 2: // 链接
                linkView.setVisibility(View.VISIBLE);
                tvLinkCollection.setText(selectCollectionItem.getContents());
                break;
            case 3: // 名片消息
                mContactName.setVisibility(View.VISIBLE);
                mContactName.setText(selectCollectionItem.getContents());
                break;
            case 4: // 语音
                voiceView.setVisibility(View.VISIBLE);
                tvVoiceCollection.setText(selectCollectionItem.getTimes());
                break;
        }

        // Only private and group chats fill the header; other conversation types keep the layout's
        // defaults.
        switch (mConversationType) {
            case PRIVATE: // 单聊
                // Cached info is applied at once; if it is null the handler does nothing and the
                // header waits for an event.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
                onEventMainThread(userInfo);
                break;
            case GROUP: // 群聊
                group = RongUserInfoManager.getInstance().getGroupInfo(mTargetId);
                // Stores the group and sets its avatar and name; the member count is added once
                // the members arrive.
                onEventMainThread(group);
                // Without a members provider no member list is fetched and the arrow is not made
                // visible here.
                RongIM.IGroupMembersProvider iGroupMembers = RongMentionManager.getInstance().getGroupMembersProvider();
                if (iGroupMembers != null) {
                    iGroupMembers.getGroupMembers(mTargetId, new RongIM.IGroupMemberCallback() {
                        @Override
                        public void onGetGroupMembersResult(List<UserInfo> userInfos) {
                            mGroupMember = userInfos;
                            if (mGroupMember != null) {
                                //设置群名称与成员数量
                                if (group != null) {
                                    // Replaces the plain group name with the name plus the list
                                    // size, so with 12 members the formatted title carries 12.
                                    mTargetName.setText(String.format(getResources().getString(R.string.rc_contact_group_member_count), group.getName(), mGroupMember.size()));
                                }
                                // A new adapter is built on each callback; until then the grid
                                // stays empty.
                                GridAdapter mGridAdapter = new GridAdapter(CollectionDetailActivity.this, mGroupMember);
                                mGridView.setAdapter(mGridAdapter);
                            }
                        }
                    });
                    mArrow.setVisibility(View.VISIBLE);
                }
                mArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapse: back to the first animator child, grid height set to 0, and
                        // the arrow turned from 180 back to 0 degrees over 500 ms.
                        if (mGroupMemberShown) {
                            mViewAnimator.setDisplayedChild(0);
                            mGridView.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 0));
                            ObjectAnimator anim = ObjectAnimator.ofFloat(mArrow, "rotation", 180f, 0f);
                            anim.setDuration(500);
                            anim.start();
                            mGroupMemberShown = false;
                        } else {
                            // Expand: hide the keyboard, then show the second animator child
                            // holding the member grid.
                            hideInputKeyBoard();
                            mViewAnimator.setDisplayedChild(1);
                            // Grid height by member count: 5 or more members get 160 dp, while 4
                            // or fewer, or a list not yet loaded, get 90 dp.
                            if (mGroupMember != null && mGroupMember.size() > 4) {
                                mGridView.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, RongUtils.dip2px(160)));
                            } else {
                                mGridView.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, RongUtils.dip2px(90)));
                            }
                            // The arrow turns from 0 to 180 degrees over 500 ms, marking the
                            // expanded state.
                            ObjectAnimator anim = ObjectAnimator.ofFloat(mArrow, "rotation", 0f, 180f);
                            anim.setDuration(500);
                            anim.start();
                            mGroupMemberShown = true;
                        }
                    }
                });
                break;
            default:
                break;
        }

        mMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit is passed through AndroidEmoji.ensure and written back into the
                // field.
                if (s != null) {
                    int cursor = mMessage.getSelectionStart();
                    int edit = mMessage.getSelectionEnd();
                    // The watcher removes itself around setText, because setText would fire
                    // afterTextChanged again and loop without end.
                    mMessage.removeTextChangedListener(this);
                    mMessage.setText(AndroidEmoji.ensure(s.toString()));
                    mMessage.addTextChangedListener(this);
                    // setText resets the cursor, so the selection saved before the rewrite is
                    // restored.
                    mMessage.setSelection(cursor, edit);
                }
            }
        });

        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collection item is sent; once it is, the typed text goes out as its own
                // message.
                downloadSuccess();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard and then the screen, without sending anything.
                hideInputKeyBoard();
                finish();
            }
        });
    }

    /**
     * Fills the private-chat header from user info. It is called directly with cached data, and by
     * its name it also serves as an EventBus main-thread handler. Null info or null fields leave
     * the current views unchanged.
     */
    public void onEventMainThread(UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.getPortraitUri() != null) {
                mTargetPortrait.setAvatar(userInfo.getPortraitUri());
            }
            if (userInfo.getName() != null) {
                mTargetName.setText(userInfo.getName());
            }
        }
    }

    /**
     * Stores the group for the member callback and shows its avatar and name. The member count is
     * added only when a non-empty member list is already known, so before the provider answers
     * only the name appears.
     */
    public void onEventMainThread(Group groupInfo) {
        if (groupInfo != null) {
            this.group = groupInfo;
            if (groupInfo.getPortraitUri() != null) {
                mTargetPortrait.setAvatar(groupInfo.getPortraitUri());
            }
            if (groupInfo.getName() != null) {
                if (mGroupMember != null && mGroupMember.size() > 0) {
                    mTargetName.setText(String.format(getResources().getString(R.string.rc_contact_group_member_count), groupInfo.getName(), mGroupMember.size()));
                } else {
                    mTargetName.setText(groupInfo.getName());
                }
            }
        }
    }

    /**
     * Hides the soft keyboard using the message field's window token; called before expanding the
     * grid, on cancel, and when there is no text to send.
     */
    private void hideInputKeyBoard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mMessage.getWindowToken(),
                InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    /**
     * Adapter over the group member list that shows each member's avatar and name; the list must
     * be non-null, because the count and item lookups read it directly.
     */
    private static class GridAdapter extends BaseAdapter {

        Context context;
        /**
         * Holder for the row being bound; it is reassigned on every getView call.
         */
        ViewHolder holder;
        private List<UserInfo> list;

        GridAdapter(Context context, List<UserInfo> list) {
            super();
            this.list = list;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder stored as the view tag; new rows are inflated and
            // tagged once.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.rc_gridview_item_contact_group_members, parent, false);
                holder = new ViewHolder();
                holder.portrait = (AsyncImageView) convertView.findViewById(R.id.iv_avatar);
                holder.name = (TextView) convertView.findViewById(R.id.tv_username);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UserInfo userInfo = list.get(position);
            // A null member leaves a recycled row showing whatever it held before.
            if (userInfo != null) {
                holder.portrait.setAvatar(userInfo.getPortraitUri());
                holder.name.setText(userInfo.getName());
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as its id.
            return position;
        }
    }

    /**
     * Sends the collection item as a message chosen by the intent's type: media sends read the
     * file at downFileName, while links and cards send the item's text. Each success callback
     * continues to sendTextMessage, which may send the typed text and then finishes the screen.
     * Errors are only logged and leave the screen open, and a type outside 0 to 4 sends nothing.
     */
    public void downloadSuccess() {
        // Built before the switch for every type, including the text types that never use it.
        Uri uri = Uri.fromFile(new File(downFileName));
        switch (type) {
            case 0: // 图片
                // The same file serves as both the thumbnail and the local image.
                ImageMessage imageMessage = ImageMessage.obtain(uri, uri, true);
                RongIM.getInstance().sendImageMessage(mConversationType, mTargetId, imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {

                    @Override
                    public void onAttached(Message message) {
                        Logger.d("保存成功");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode code) {
                        Logger.d("失败");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Logger.d("成功");
                        // After a successful media send, the typed text is sent and the activity
                        // closes.
                        sendTextMessage();
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                        Logger.d("");
                    }
                });
                break;
            case 1: // 视频
                // The duration is in seconds, as converted in initDataImpl.
                SightMessage sightMessage = SightMessage.obtain(uri, duration);
                Message vMessage = Message.obtain(mTargetId, mConversationType, sightMessage);
                RongIM.getInstance().sendMediaMessage(vMessage, null, null, new IRongCallback.ISendMediaMessageCallback() {

                    @Override
                    public void onAttached(Message message) {
                        Logger.d("保存成功");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode code) {
                        Logger.d("失败");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Logger.d("成功");
                        sendTextMessage();
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                        Logger.d("");
                    }

                    @Override
                    public void onCanceled(Message message) {
                    }
                });
                break;
            case 2: // 链接
            case 3: // 名片
                String collectionDetail = selectCollectionItem.getContents();
                // Empty or whitespace-only contents are rejected with a log and an early return,
                // so nothing is sent, the typed text stays unsent, and the screen stays open.
                if (TextUtils.isEmpty(collectionDetail) || TextUtils.isEmpty(collectionDetail.trim())) {
                    RLog.e("ConversationFragment", "text content must not be null");
                    return;
                }
                TextMessage textMessage = TextMessage.obtain(collectionDetail);
                // Any mentions collected by the mention manager are attached to the text.
                MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
                if (mentionedInfo != null) {
                    textMessage.setMentionedInfo(mentionedInfo);
                }
                Message textContent = Message.obtain(mTargetId, mConversationType, textMessage);
                RongIM.getInstance().sendMessage(textContent, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        RLog.e("ConversationFragment", "message");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        LogUtils.e("发送消息");
                        // Passing the sent message makes sendTextMessage set a result that carries
                        // its text and id.
                        sendTextMessage(message);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        RLog.e("ConversationFragment", "onError");
                    }
                });
                break;
            case 4: // 语音
                VoiceMessage voiceMessage = VoiceMessage.obtain(uri, duration);
                Message message = Message.obtain(mTargetId, mConversationType, voiceMessage);
                // Voice goes through sendMessage with a media callback, whereas video uses
                // sendMediaMessage.
                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Logger.d("保存成功");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode code) {
                        Logger.d("失败");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Logger.d("成功");
                        sendTextMessage();
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                        Logger.d("");
                    }

                    @Override
                    public void onCanceled(Message message) {
                    }
                });
                break;
        }
    }

    /**
     * Per-row views kept in the row's tag.
     */
    private static class ViewHolder {
        AsyncImageView portrait;
        TextView name;
    }

    /**
     * Media paths continue here without a result message.
     */
    private void sendTextMessage() {
        sendTextMessage(null);
    }

    /**
     * Sends the trimmed typed text as its own message when it is not empty; otherwise it only
     * hides the keyboard. When textContent is given, its text, the text object name and its
     * message id are set as an OK result. The screen finishes right after the send starts, without
     * waiting for its callback.
     */
    private void sendTextMessage(Message textContent) {
        String content = mMessage.getText().toString().trim();
        if (!"".equals(content)) {
            TextMessage message = TextMessage.obtain(content);
            Message myMessage = Message.obtain(mTargetId, mConversationType, message);
            RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        } else {
            hideInputKeyBoard();
        }

        if (textContent != null) {
            Intent intent = new Intent();
            // The cast holds because only the link and card path passes a message, and that
            // message wraps a TextMessage.
            intent.putExtra("messageContent", ((TextMessage) textContent.getContent()).getContent());
            intent.putExtra("objectName", "RC:TxtMsg");
            intent.putExtra("messageId", textContent.getMessageId());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

}
