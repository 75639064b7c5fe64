/*
 * Hosts a RongIM chat screen for a one-to-one or group conversation, whose title and target id
 * come from the launching Uri and whose message list is the RXConversationFragment in the layout.
 * It connects that fragment's plugin and send callbacks, a RongIM click listener and a receive
 * listener to a ConversationPresenter, which loads group details and members and answers back
 * through querySuccess and groupMemberList. Saving a message as a favourite and sending a saved
 * item both go through the presenter; the second path runs through CollectionsActivity and
 * CollectionDetailActivity. A RedPackageEvent queries, shows and grabs a red packet, then writes
 * its state into the local message extra and sends a receipt. The flags set by querySuccess decide
 * later behaviour, such as portrait clicks and the mute state of the input box.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ChatBackgroundActivity;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPackageEvent;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketMessage;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketOpenMessage;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountMessage;
import com.pelvario.diaodiao.activity.group.GroupDetailActivity;
import com.pelvario.diaodiao.activity.mine.CollectionsActivity;
import com.pelvario.diaodiao.activity.partner.ConversationSettingActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.activity.redpackage.RedPacketDetailActivity;
import com.pelvario.diaodiao.base.AppManager;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.event.GroupInfoChangeEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.model.message.PRedPacketInfo;
import com.pelvario.diaodiao.model.message.RedPacketEntity;
import com.pelvario.diaodiao.model.single.Collection;
import com.pelvario.diaodiao.net.FileDownLoadObserver;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.presenter.group.ConversationPresenter;
import com.pelvario.diaodiao.request.PCollect;
import com.pelvario.diaodiao.utils.FileUtils;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.BaseDialog;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.rong.callkit.RongCallKit;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

/**
 * The presenter is created by newP; the greenrobot subscriptions below need useEventBus to return
 * true.
 */
public class ConversationActivity extends BaseActivity<ConversationPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Assigned in initData and then used without null checks in onResume, groupInfoChange and
     * every listener, so those must not run before initData.
     */
    private RXConversationFragment curFragment;
    private String groupName;
    /**
     * Holds the Uri's targetId for both conversation types: a group id in group chats and the
     * peer's user id in private ones, as the shake check against the sender id shows.
     */
    private String groupId;
    private Conversation.ConversationType conversationType;
    /**
     * The collection item picked in CollectionsActivity, kept so intentCollectionDialog can pass
     * it on to CollectionDetailActivity.
     */
    private Collection selectCollectionItem;
    /**
     * Filled asynchronously by intiRong; it stays null if the collection plugin is tapped before
     * that callback arrives.
     */
    private String headportrait;
    private boolean isGroupChat;
    /**
     * Set by querySuccess from the group's private flag; it only matters together with isGroupChat
     * when a portrait is clicked.
     */
    private boolean privacy;
    private boolean userIsAdmin;
    /**
     * Filled asynchronously by intiRong and passed on unchanged to the settings screens; it is
     * false until the callback arrives.
     */
    private boolean isTop;//是否置顶
    /**
     * True only while querySuccess finds the user muted; the fragment hides or shows its input
     * from it.
     */
    private boolean forbidden;
    /**
     * Stays false until the first group detail arrives; until then, portrait clicks in group chats
     * are left to the kit's default handling.
     */
    private boolean groupDetailBack;
    /**
     * Written by downloadVoiVidFile just before a download starts, so it always names the file of
     * the latest download.
     */
    private String downFileName;
    @BindView(R.id.img_more)
    View imgMore;

    /**
     * The more button has no navigation here: it only hands type, id, name and pin state to the
     * static setConversationInfo of the group or private settings screen.
     */
    @OnClick({R.id.img_back, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more:
                if (isGroupChat) {
                    GroupDetailActivity.setConversationInfo(conversationType, groupId, groupName, isTop);
                } else {
                    ConversationSettingActivity.setConversationInfo(conversationType, groupId, groupName, isTop);
                }
                break;
        }
    }

    /**
     * Sticky, so a GroupInfoChangeEvent posted before this activity registered is still delivered,
     * and title and nickname display catch up on creation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void groupInfoChange(GroupInfoChangeEvent message) {
        if (message == null) return;
        groupName = message.getGroupName();
        tvTitle.setText(groupName);
        // Group info changes may include the show-nickname setting, so the fragment redraws sender
        // names.
        curFragment.refreshShowNickStatus();//刷新是否显示昵称
    }

    /**
     * Refetches group detail and members on every resume, so mute, admin and privacy flags and the
     * member cache reflect changes made on screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isGroupChat && !isFinishing()) {
            getP().getGroupDetail(groupId);
            getP().groupMemberList(groupId);
        }
        // The background colour is looked up by conversation target id and reapplied each resume,
        // so a change made in ChatBackgroundActivity shows on return.
        curFragment.refreshBgColor(ChatBackgroundActivity.getBgColor(groupId));
    }

    @Override
    public boolean useEventBus() {
        return true;//使用EventBus
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires launch with a data Uri carrying title and targetId query parameters; without a
        // Uri this throws on the next line.
        Uri uri = getIntent().getData();
        groupName = uri.getQueryParameter("title");
        groupId = uri.getQueryParameter("targetId");
        // An absent or empty title falls back to the default title string, but groupName itself
        // stays null or empty.
        tvTitle.setText(TextUtils.isEmpty(groupName) ? getString(R.string.default_title) : groupName);
        curFragment = (RXConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The fragment reports plugin taps and outgoing messages through this listener.
        curFragment.setPluginClickListener(new RXConversationFragment.PluginClickListener() {
            @Override
            public void click(IPluginModule pluginModule, int position) {
                // Only the collection plugin is handled; it opens CollectionsActivity in
                // conversation mode, and the choice returns to onActivityResult under
                // CONVERSATION_REQUEST_CODE.
                if (pluginModule instanceof CollectionPlugin) {// 添加收藏
                    Intent intentCollections = new Intent(ConversationActivity.this, CollectionsActivity.class);
                    intentCollections.putExtra("conversation", true);
                    intentCollections.putExtra("nike_name", groupName);
                    intentCollections.putExtra("headportrait", headportrait);
                    ActivityJumpUtils.jumpForResult(ConversationActivity.this, intentCollections, CollectionsActivity.CONVERSATION_REQUEST_CODE);
                }
            }

            @Override
            public void sendMessage(Message message) {
                if (!(message.getContent() instanceof TextMessage
                        || message.getContent() instanceof VoiceMessage
                        || message.getContent() instanceof SightMessage
                        || message.getContent() instanceof ImageMessage)) {
                    return;
                }
                String objectName = message.getObjectName();
                int messageId = message.getMessageId();
                if (!"RC:SightMsg".equals(objectName)
                        && !"RC:ImgMsg".equals(objectName)
                        && !"RC:VcMsg".equals(objectName)
                        && "RC:TxtMsg".equals(objectName)) {
                    String messageContent = ((TextMessage) message.getContent()).getContent();//文本消息
                    getP().sendMessage(messageId, messageContent, isGroupChat);
                }
            }
        });

        conversationType = curFragment.getConversationType();
        // Group chat is decided by comparing the numeric enum values of the fragment's
        // conversation type.
        isGroupChat = conversationType.getValue() == Conversation.ConversationType.GROUP.getValue();
        if (isGroupChat) {
            // Loads the group detail first, because querySuccess sets the flags that portrait
            // clicks and the input box depend on.
            getP().getGroupDetail(groupId);//加载权限
            getP().groupMemberList(groupId);//加载群成员列表
        }

        // Fetches the conversation's portrait and pin state in the background; initData does not
        // wait for it.
        intiRong();

        // Registered on the RongIM singleton rather than on the fragment; the callbacks read this
        // activity's fields whenever they fire.
        RongIM.getInstance().setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                                               UserInfo userInfo, String targetId) {
                // Returning false lets the kit handle the click; group chats wait until
                // querySuccess has supplied privacy and admin flags before opening a profile.
                if (isGroupChat && !groupDetailBack) {
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("user_is_admin", isUserIsAdmin());
                // True only in a group marked private; private one-to-one chats always pass false.
                bundle.putBoolean("grou_and_permission", isGroupChat && privacy);
                Router.newIntent(ConversationActivity.this)
                        .putString("user_id", userInfo.getUserId())
                        .putBundle("bundle", bundle)
                        .to(PartnerDetailActivity.class).launch();
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                                                   UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, final Message message) {
                // Long presses on any other content type return false and keep the kit's own menu.
                if (!(message.getContent() instanceof TextMessage
                        || message.getContent() instanceof VoiceMessage
                        || message.getContent() instanceof SightMessage
                        || message.getContent() instanceof ImageMessage)) {
                    return false;
                }

                final String objectName = message.getObjectName();
                final int messageId = message.getMessageId();

                // The array order fixes the indices in the switch below: 0 delete, 1 collect, 2
                // more.
                final String[] items = new String[]{ConversationActivity.this.getString(R.string.rc_dialog_item_message_delete)
                        , getString(R.string.collect), ConversationActivity.this.getString(R.string.rc_dialog_item_message_more)};

                OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    public void onOptionsItemClicked(int which) {
                        switch (which) {
                            case 0://删除消息
                                // Deletes the message by its local id with no callback, so a
                                // failure is silent.
                                RongIM.getInstance().deleteMessages(new int[]{messageId}, null);
                                break;
                            case 1://添加收藏
                                // A short video is uploaded straight away when its local file
                                // exists and is not still downloading; otherwise it is downloaded
                                // first and uploaded from the downloaded message, and a cancel or
                                // error drops the collect without notice.
                                if ("RC:SightMsg".equals(objectName)) {
                                    SightMessage sightMessage = (SightMessage) message.getContent();
                                    if ((sightMessage.getLocalPath() != null && !TextUtils.isEmpty(sightMessage.getLocalPath().getPath())) && !RongIMClient.getInstance().isFileDownloading(messageId)) {
                                        getP().uploadVideoImage(sightMessage.getThumbUri().getPath(), sightMessage.getLocalPath().getPath(), sightMessage.getDuration());
                                    } else {
                                        RongIMClient.getInstance().downloadMediaMessage(message, new IRongCallback.IDownloadMediaMessageCallback() {
                                            @Override
                                            public void onSuccess(Message message) {
                                                SightMessage sightMessage = (SightMessage) message.getContent();
                                                getP().uploadVideoImage(sightMessage.getThumbUri().getPath(), sightMessage.getLocalPath().getPath(), sightMessage.getDuration());
                                            }

                                            @Override
                                            public void onProgress(Message message, int progress) {
                                                // Progress goes to Rong's own EventBus, not
                                                // greenrobot's, so the kit's message views can show
                                                // download progress.
                                                Event.OnReceiveMessageProgressEvent event = new Event.OnReceiveMessageProgressEvent();
                                                event.setMessage(message);
                                                event.setProgress(progress);
                                                EventBus.getDefault().post(event);
                                            }

                                            @Override
                                            public void onCanceled(Message message) {

                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                    }
                                } else if ("RC:ImgMsg".equals(objectName)) {//图片
                                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                                    // Images are collected by their remote Uri without any upload.
                                    getP().collect(PCollect.createImage(imageMessage.getRemoteUri().toString()));
                                } else if ("RC:VcMsg".equals(objectName)) {//语音 上传语音文件
                                    VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                                    // Voice is uploaded from its local file; uploadAudioSuccess
                                    // below is the method that records a voice collection from an
                                    // uploaded path and duration.
                                    getP().uploadAudio(voiceMessage.getUri().getPath(), voiceMessage.getDuration());
                                } else if ("RC:TxtMsg".equals(objectName)) {//文本
                                    String content = ((TextMessage) message.getContent()).getContent();//文本消息
                                    if (content.startsWith("http://") || content.startsWith("https://")) {
                                        getP().collect(PCollect.createLink(content));
                                    } else {
                                        getP().collect(PCollect.createTxt(content));
                                    }
                                }
                                break;
                            case 2://更多
                                // Finds the adapter row by local message id, marks it checked and
                                // switches the fragment to multi-select, then redraws the whole
                                // list so the checkbox state shows.
                                MessageListAdapter adapter = curFragment.getMessageAdapter();
                                int position = adapter.findPosition(messageId);
                                UIMessage uiMessage = adapter.getItem(position);
                                uiMessage.setChecked(true);
                                curFragment.setMoreActionState(uiMessage);
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }).show();
                return true;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }
        });

        // A static, process-wide receive hook; every branch ends by returning false.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {
                String objectName = message.getObjectName();
                if (isGroupChat && "RC:GrpNtf".equals(objectName)) {//group notification
                    // A group notification may change roles or mutes, so the detail is reloaded
                    // unless the screen is closing.
                    if (!isFinishing()) getP().getGroupDetail(groupId);
                } else if ("RCD:ZJYLSHAKEMSG".equals(objectName)) {//震动
                    // The screen shakes only when the sender is this conversation's target, which
                    // applies to private chats; the vibration below runs for a shake message from
                    // any sender.
                    if (curFragment.getView() != null && message.getSenderUserId().equals(groupId)) {
                        curFragment.getView().setAnimation(shakeAnimation(10));
                    }
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    // The pattern alternates off and on starting with off: 0 wait, 500 on, 100
                    // off, 500 on, 0 off, 500 on, so the last two pulses join into 1000 ms; -1
                    // means no repeat.
                    vibrator.vibrate(new long[]{
                            0, 500, 100, 500, 0, 500
                    }, -1);
                } else if (objectName.equals("RCD:ZJYLTransferMSG")) {//转账
                    TransferAccountMessage transferAccountMessage = (TransferAccountMessage) message.getContent();
                    String messageType = transferAccountMessage.messageType;
                    if (messageType.equals("1")) {
                        final String extra = transferAccountMessage.extra;
                        String[] split = extra.split("_");
                        if (split.length > 0) {
                            List<String> strings = Arrays.asList(split);
                            if (strings.size() == 2) {
                                final String status = strings.get(0);
                                String uid = strings.get(1);
                                // Finds the original transfer message by its uid, stores the
                                // status as its local extra and, only once that succeeds, posts a
                                // refresh event of kind 2 so its bubble redraws.
                                RongIMClient.getInstance().getMessageByUid(uid, new RongIMClient.ResultCallback<Message>() {
                                    @Override
                                    public void onSuccess(final Message message) {
                                        RongIM.getInstance().setMessageExtra(message.getMessageId(), status, new RongIMClient.ResultCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                org.greenrobot.eventbus.EventBus.getDefault().post(RongMessageRefreshEvent.create(message.getTargetId(),
                                                        String.valueOf(message.getMessageId()), 2, status));
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Moves the view 0 to 10 pixels along x; CycleInterpolator repeats the sine CycleTimes times
     * over 2000 ms, so with 10 cycles each shake lasts 200 ms.
     */
    private Animation shakeAnimation(int CycleTimes) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(2000);
        return translateAnimation;
    }

    /**
     * Asynchronous; on error, or when no conversation record exists yet, headportrait stays null
     * and isTop stays false.
     */
    private void intiRong() {
        RongIM.getInstance().getConversation(conversationType, groupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    headportrait = conversation.getPortraitUrl();
                    isTop = conversation != null && conversation.isTop();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.conversation;
    }

    @Override
    public ConversationPresenter newP() {
        return new ConversationPresenter();
    }

    /**
     * Takes the member list the presenter loaded; each member's group nickname goes into Rong's
     * group user cache, so messages show nicknames, and the ids feed call member selection.
     */
    public void groupMemberList(List<GroupMember> list) {
        final ArrayList<String> userInfos = new ArrayList<>();
        // fromIterable with no scheduler emits synchronously, so userInfos is complete before the
        // provider is installed below.
        Observable.fromIterable(list).forEach(new Consumer<GroupMember>() {
            @Override
            public void accept(GroupMember groupMember) throws Exception {
                RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, groupMember.getUserId(), groupMember.getNickname()));
                userInfos.add(groupMember.getUserId());
            }
        });
        // The provider answers with the list captured here whatever group id it is asked for, and
        // it replaces any provider set earlier.
        RongCallKit.setGroupMemberProvider(new RongCallKit.GroupMembersProvider() {
            @Override
            public ArrayList<String> getMemberList(String s, RongCallKit.OnGroupMembersResult onGroupMembersResult) {
                onGroupMembersResult.onGotMemberList(userInfos);
                return userInfos;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so are unknown request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CollectionsActivity.CONVERSATION_REQUEST_CODE:// 选择收藏
                    // Duration stays 0 unless a MediaPlayer probe succeeds; the probe reports
                    // milliseconds.
                    int duration = 0;
                    String content = data.getStringExtra("url");
                    // Kept in a field because the result of the detail screen, request 103, comes
                    // back later without it.
                    selectCollectionItem = (Collection) data.getSerializableExtra("CollectionItem");
                    int type = data.getIntExtra("collect_type", 0);
                    switch (type) {
                        case 0:
                            // Types 0, 1 and 4 download to a fresh file name from FileUtils; types
                            // 2 and 3 use an empty name.
                            downloadVoiVidFile(content, type, FileUtils.saveImgFileName(), 0);
                            break;
                        case 1:
                            String path = FileUtils.saveVideoFileName();
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(content);
                                mediaPlayer.prepare();
                                duration = mediaPlayer.getDuration();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Released after the probe whether or not prepare threw, so the player
                            // is never leaked.
                            mediaPlayer.release();
                            downloadVoiVidFile(content, type, path, duration);
                            break;
                        case 2:
                        case 3:
                            downloadVoiVidFile(content, type, "", 0);
                            break;
                        case 4:
                            String path2 = FileUtils.saveVoiceFileName();
                            MediaPlayer mediaPlayer2 = new MediaPlayer();
                            try {
                                mediaPlayer2.setDataSource(content);
                                mediaPlayer2.prepare();
                                duration = mediaPlayer2.getDuration();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            mediaPlayer2.release();
                            downloadVoiVidFile(content, type, path2, duration);
                            break;
                    }
                    break;
                // 103 is the request code intentCollectionDialog uses; only a text result is sent
                // here, through the same presenter call as typed text.
                case 103:
                    String messageContent = data.getStringExtra("messageContent");
                    String objectName = data.getStringExtra("objectName");
                    int messageId = data.getIntExtra("messageId", 0);
                    if ("RC:TxtMsg".equals(objectName)) {
                        getP().sendMessage(messageId, messageContent, isGroupChat);
                    }
                    break;
            }
        }
    }

    /**
     * Empty content skips the download and opens the detail screen at once; otherwise it opens
     * only after the presenter reports a successful download, and a failure does nothing.
     */
    private void downloadVoiVidFile(String content, final int type, final String fileName, int duration) {
        downFileName = fileName;
        if (TextUtils.isEmpty(content)) {
            intentCollectionDialog(type, fileName, duration);
            return;
        }
        getP().download(content, downFileName, new FileDownLoadObserver<File>() {
            @Override
            public void onProgress(int progress, long total) {

            }

            @Override
            public void onDownLoadSuccess() {
                intentCollectionDialog(type, fileName, duration);
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {

            }

            @Override
            public void onSubscribe(Subscription s) {
                // Requests unbounded demand, so every emission of the download is delivered
                // without backpressure pauses.
                s.request(Long.MAX_VALUE);
            }
        });
    }

    /**
     * The conversation type, target, file and chosen item go to CollectionDetailActivity; it is
     * started through the context field, whose startActivityForResult call shows that field is an
     * Activity.
     */
    private void intentCollectionDialog(int type, String fileName, int duration) {
        Intent intent = new Intent(context, CollectionDetailActivity.class);
        intent.putExtra("conversationType", conversationType);
        intent.putExtra("targetId", groupId);
        intent.putExtra("type", type);
        intent.putExtra("fileName", fileName);
        intent.putExtra("duration", duration);
        intent.putExtra("selectCollectionItem", selectCollectionItem);
        context.startActivityForResult(intent, 103);
    }

    /**
     * Records the uploaded voice file and its duration as a voice collection.
     */
    public void uploadAudioSuccess(String path, int duration) {
        getP().collect(PCollect.createVoice(path, duration));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redPackage(RedPackageEvent event) {
        // Any open ConversationActivity receives this event, so only the one in the foreground
        // answers it.
        if (AppManager.getAppManager().getCurrentActivity() != this) return;
        RedPacketMessage redPacketMessage = event.message;
        final String userId = UserManagerUtils.getUserId();
        // Fetches the red packet's current state from the server before deciding which view to
        // show.
        getP().getRedPacketMessage(new PRedPacketInfo(userId, event.getRed_packet_id()))
                .subscribe(new HandlerSubscriber<Model<RedPacketEntity>>() {

                    @Override
                    public void handle(Model<RedPacketEntity> redPacketEntityModel) {
                        // The state is stored as text on the in-memory message and as its local
                        // Rong extra; a refresh event of kind 1 follows once the extra is saved.
                        final String status = String.valueOf(redPacketEntityModel.getContent().getRedState());
                        if (!TextUtils.isEmpty(status)) {
                            redPacketMessage.extra = status;
                        }
                        // event.messageId must be the numeric local message id; a non-numeric
                        // value throws here.
                        RongIM.getInstance().setMessageExtra(Integer.valueOf(event.messageId), status, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(RongMessageRefreshEvent.create(groupId, event.uId, 1, status));
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });

                        // In group packets the sender may still grab a share, so only in private
                        // chats does the sender go straight to the detail page.
                        boolean isRedSender = event.isGroup() ? false : userId.equals(redPacketMessage.sendUID);// 是否是红包发送者
                        // Both remaining branches open the same dialog; the dialog itself looks at
                        // whether extra is "1".
                        if (isRedSender || "3".equals(redPacketMessage.extra)) {//直接打开
                            RedPacketDetailActivity.start(event.getRed_packet_id());
                        } else if ("1".equals(redPacketMessage.extra)) {//打开查看
                            showRedPackageDialog(event, redPacketMessage, event.messageId, event.uId);
                        } else {  //弹框领取
                            showRedPackageDialog(event, redPacketMessage, event.messageId, event.uId);
                        }
                    }

                    @Override
                    public void special(Model<RedPacketEntity> model) {
                        boolean isRedSender = event.isGroup() ? false : userId.equals(redPacketMessage.sendUID);
                        if (isRedSender || "3".equals(redPacketMessage.extra)) {
                            RedPacketDetailActivity.start(event.getRed_packet_id());
                        } else if ("1".equals(redPacketMessage.extra)) {
                            showRedPackageDialog(event, redPacketMessage, event.messageId, event.uId);
                        } else {
                            showRedPackageDialog(event, redPacketMessage, event.messageId, event.uId);
                        }
                    }
                });
    }

    /**
     * For extra "1" the dialog shows the opened background, hides the open button, shows the
     * detail link and reads "too slow, all given out"; any other state shows the open button and
     * the packet's own text.
     */
    private void showRedPackageDialog(RedPackageEvent event, final RedPacketMessage redPacketMessage, final String messageId, final String uId) {
        final BaseDialog redPacketDialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_red_packet)
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setBackGroundColor(R.color.transparent_white)
                .setAnimationGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setOutSideCancelable(false)
                .setInnerMargin(42, 0, 42, 0)
                .create();
        CustomImageView cumHead = (CustomImageView) redPacketDialog.getView(R.id.civ_head);
        TextView tvOpenDetail = (TextView) redPacketDialog.getView(R.id.tv_open_detail);
        View viewOpen = redPacketDialog.getView(R.id.view_open);
        LinearLayout llRedPacket = (LinearLayout) redPacketDialog.getView(R.id.ll_redpacket);
        llRedPacket.setBackgroundResource(redPacketMessage.extra.equals("1") ? R.mipmap.pic_red_opend
                : R.mipmap.pic_red_eject);
        viewOpen.setVisibility(redPacketMessage.extra.equals("1") ? View.GONE : View.VISIBLE);
        tvOpenDetail.setVisibility(redPacketMessage.extra.equals("1") ? View.VISIBLE : View.GONE);
        // Tapping outside does not close the dialog; only the close icon does.
        redPacketDialog.getView(R.id.iv_close).setOnClickListener(v -> redPacketDialog.dismiss());

        // The sender's name and portrait come from Rong's cached user info, which may be absent;
        // the name then shows as empty.
        final UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(event.getUser_id());
        if (userInfo != null && userInfo.getPortraitUri() != null) {
            GlideUtils.loadImg(this, userInfo.getPortraitUri().toString(), cumHead);
        }

        TextView tvSender = (TextView) redPacketDialog.getView(R.id.tv_sender);
        TextView tvText = (TextView) redPacketDialog.getView(R.id.tv_red_text);
        viewOpen.setOnClickListener(v -> {
            getP().grabRedPacket(redPacketMessage.redPocketID).subscribe(new HandlerSubscriber<Model<RedPacketEntity>>() {

                @Override
                public void handle(Model<RedPacketEntity> model) {
                    // State 2 from the server is stored as "3", so a later tap goes straight to
                    // the detail page; for example redState 2 gives extra "3" and redState 1 gives
                    // "1".
                    redPacketMessage.extra = String.valueOf(model.getContent().getRedState() == 2 ? 3 : model.getContent().getRedState());
                    sendRedPacketGrapMessage(redPacketMessage, messageId, uId);
                    RedPacketDetailActivity.start(redPacketMessage.redPocketID);
                    redPacketDialog.dismiss();
                }

                @Override
                public void special(Model<RedPacketEntity> model) {
                    // A refused grab only shows the server's message, and the dialog stays open.
                    ToastUtils.showShort(model.getMessage());
                }
            });
        });
        tvOpenDetail.setOnClickListener(v -> {
            RedPacketDetailActivity.start(redPacketMessage.redPocketID);
            redPacketDialog.dismiss();
        });
        // The label reads "<name>'s red packet".
        tvSender.setText(String.format("%s的红包", userInfo != null ? userInfo.getName() : ""));
        tvText.setText(redPacketMessage.extra.equals("1") ? "手慢了，红包派完了" : redPacketMessage.content);
        redPacketDialog.show();
    }

    //抢红包结束 更改消息 并发出回执
    final void sendRedPacketGrapMessage(final RedPacketMessage redPacketMessage, final String messageId, final String uId) {
        // messageId must be numeric; the stored extra changes how the bubble looks, and the
        // refresh event is posted only after the save succeeds.
        RongIM.getInstance().setMessageExtra(Integer.parseInt(messageId), redPacketMessage.extra, new RongIMClient.ResultCallback<Boolean>() {//更改本地消息的状态
            @Override
            public void onSuccess(Boolean aBoolean) {
                org.greenrobot.eventbus.EventBus.getDefault().post(RongMessageRefreshEvent.create(groupId, messageId, 1, redPacketMessage.extra));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // The receipt goes to this conversation's target as a RedPacketOpenMessage built from the
        // packet, target and message id.
        RedPacketOpenMessage redPacketOpenMessage = RedPacketOpenMessage.obtain(redPacketMessage, groupId, messageId);//发送回执消息
        RongIM.getInstance().sendMessage(Message.obtain(groupId, conversationType, redPacketOpenMessage),
                null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        Map<String, String> expansion = new HashMap<>();
                        // After the receipt is sent, the new state is written under the key
                        // "redPackedStatu" into the expansion of the message with uid uId, with no
                        // result callback.
                        expansion.put("redPackedStatu", redPacketMessage.extra);
                        RongIMClient.getInstance().updateMessageExpansion(expansion, uId, null);
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * Called with the presenter's group detail; it marks the detail as loaded and recomputes every
     * permission flag from scratch.
     */
    public void querySuccess(GroupInfo groupInfo) {
        groupDetailBack = true;
        // Reset on every call so that a lifted mute shows up: lockTimes 30 with role 0 mutes,
        // while role 0 with lockTimes 0 or role 1 with any lockTimes does not.
        forbidden = false;
        // The more button is visible only when getIsIngroup returns 0.
        imgMore.setVisibility(groupInfo.getIsIngroup() == 0 ? View.VISIBLE : View.GONE);
        if (groupInfo.lockTimes > 0 && groupInfo.groupRole == 0) {
            forbidden = true;
        }
        // Roles 1 and 2 count as admin; it is read through isUserIsAdmin when a portrait is
        // opened.
        userIsAdmin = groupInfo.groupRole == 1 || groupInfo.groupRole == 2;
        privacy = groupInfo.isPrivate();
        curFragment.setForbiddenView(forbidden);//刷新评论框是否显示
    }

    public boolean isUserIsAdmin() {
        return userIsAdmin;
    }
}
