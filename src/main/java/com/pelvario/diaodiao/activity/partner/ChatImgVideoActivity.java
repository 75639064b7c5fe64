/*
 * Shows a four-column grid of the image and short-video messages in one private or group
 * conversation, newest first; tapping an item opens that conversation at the item's sent time.
 * initData issues two history queries, one per message type, and both add into one shared list.
 * The isImageLoad and isVideoLoad flags let whichever callback finishes second, by success or by
 * error, pass the merged list on. updateResource sorts it, and setImageData builds the adapter on
 * first use or swaps in the new list afterward.
 */
package com.pelvario.diaodiao.activity.partner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.do_circle.GridSpacingItemDecoration;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.RongManagerUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatImgVideoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.rcv_img_video)
    RecyclerView rcvImgVideo;

    private String targetId;
    private String targetName;
    private boolean isGroup;

    /**
     * Each flag is set by its own request's callback whether that request succeeded or failed, so
     * one failed query still lets the other's results be shown.
     */
    private boolean isImageLoad;
    private boolean isVideoLoad;

    private BaseQuickAdapter<Message, BaseViewHolder> quickAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_img_video;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    @NonNull
    protected ImmersionBar initStatusBar() {
        // Asks for light, non-dark status bar text.
        return ImmersionBar.with(this).statusBarDarkFont(false, 0.3f);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        targetId = getIntent().getStringExtra("targetId");
        targetName = getIntent().getStringExtra("targetName");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        rcvImgVideo.setLayoutManager(new GridLayoutManager(this, 4));
        // The span count of 4 must match the GridLayoutManager's column count; the spacing is 2 dp
        // converted to pixels for this screen.
        rcvImgVideo.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dp2px(this, 2), true));
        // Missing isGroup defaults to false, giving a private conversation.
        Conversation.ConversationType conversationType = !isGroup ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP;
        List<String> resList = new ArrayList<>();
        resList.add("RC:ImgMsg");
        resList.add("RC:SightMsg");
        // Images and videos are fetched separately; the merged list is shown once both requests have returned.
        List<Message> allData = new ArrayList<>();
        // Requests image messages by their object name; the result only goes into allData, and
        // display waits until the video request has also returned.
        RongIM.getInstance().getHistoryMessages(conversationType, targetId, "RC:ImgMsg", -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messages) {
                isImageLoad = true;
                // A null result adds nothing but still counts as loaded.
                if (messages != null) {
                    allData.addAll(messages);
                }
                if (isVideoLoad) {
                    updateResource(allData);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // On failure nothing is added, yet the flag is set so the video results can still
                // be displayed on their own.
                isImageLoad = true;
                if (isVideoLoad) {
                    updateResource(allData);
                }
            }
        });
        RongIM.getInstance().getHistoryMessages(conversationType, targetId, "RC:SightMsg", -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messages) {
                isVideoLoad = true;
                if (messages != null) {
                    allData.addAll(messages);
                }
                if (isImageLoad) {
                    updateResource(allData);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                isVideoLoad = true;
                if (isImageLoad) {
                    updateResource(allData);
                }
            }
        });
    }

    private void updateResource(List<Message> result) {
        if (result != null) {
            // Sorts descending by sent time by comparing o2 against o1, so messages sent at 100
            // and 200 come out as 200, then 100.
            Collections.sort(result, (o1, o2) -> Long.valueOf(o2.getSentTime()).compareTo(o1.getSentTime()));
        }
        setImageData(result);

    }

    private void setImageData(List<Message> result) {
        // The first call creates the adapter, attaches it to the grid and installs the click
        // handler; any later call only replaces the data, so the handler is never registered
        // twice.
        if (quickAdapter == null) {
            quickAdapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_chat_image, result) {
                @Override
                protected void convert(BaseViewHolder holder, Message message) {
                    MessageContent content = message.getContent();
                    boolean isVideo = false;
                    String path = "";
                    if (content instanceof ImageMessage) {
                        ImageMessage imageMessage = (ImageMessage) content;
                        Uri uri = imageMessage.getThumUri();
                        // Prefers the thumbnail's local path and falls back to the full media URL
                        // when there is no thumbnail or its path is empty.
                        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
                            uri = imageMessage.getMediaUrl();
                            path = uri.toString();
                        } else {
                            path = uri.getPath();
                        }

                    } else {
                        if (content instanceof SightMessage) {
                            isVideo = true;
                            SightMessage sightMessage = (SightMessage) content;
                            Uri uri = sightMessage.getThumbUri();
                            // A video without a thumbnail gets an empty path; content of any other
                            // type also keeps the empty path and no video marker.
                            if (uri == null) {
                                path = "";
                            } else {
                                path = uri.getPath();
                            }
                        }
                    }
                    ImageView imageView = holder.getView(R.id.iv_image);
                    Glide.with(mContext).load(path).into(imageView);
                    // The play overlay is shown only for video messages and is set on every bind,
                    // since holders are recycled.
                    holder.setVisible(R.id.img_video_menu, isVideo);
                }
            };
            quickAdapter.bindToRecyclerView(rcvImgVideo);
            quickAdapter.setOnItemClickListener((adapter, view, position) -> {
                Message message = quickAdapter.getItem(position);
                if (message != null) {
                    // Opens the conversation at the tapped message's sent time, so the chat lands
                    // near that image or video.
                    RongManagerUtils.startConversation(this, targetId, targetName, message.getSentTime(), isGroup);
                }
            });
        } else {
            quickAdapter.setNewData(result);
        }

    }

    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * The extras use the same keys that initData reads.
     */
    public static void startChatImgVideoActivity(Context context, String targetId, String targetName, boolean isGroup) {
        context.startActivity(new Intent(context, ChatImgVideoActivity.class)
                .putExtra("targetId", targetId)
                .putExtra("isGroup", isGroup)
                .putExtra("targetName", targetName));
    }

}
