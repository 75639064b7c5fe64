/*
 * Binds saved-collection entries into list rows, showing one of four content layouts chosen by the
 * entry's collect type and wiring a swipe-delete button and a tap action. Each bind hides all four
 * layouts first, then reveals the one that matches the type, so a recycled row never keeps a
 * layout from a previous entry. A delete tap goes to the presenter with the entry's id and the
 * row's swipe layout. A content tap either returns the entry to the calling screen as an activity
 * result (conversation mode) or opens a viewer for it.
 */
package com.pelvario.diaodiao.adapter.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.CollectionDetailActivity;
import com.pelvario.diaodiao.model.single.Collection;
import com.pelvario.diaodiao.presenter.mine.CollectionPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.view.custom.SwipeMenuLayout;

import java.util.List;

public class CollectionPicVideoAdapter extends BaseQuickAdapter<Collection, BaseViewHolder> {

    private Context context;
    private CollectionPresenter presenter;
    /**
     * When true, a content tap finishes the hosting activity with the entry as its result instead
     * of opening a viewer; the three-argument constructor leaves it false.
     */
    private boolean fromConversation;

    public CollectionPicVideoAdapter(Context context, @Nullable List<Collection> data, CollectionPresenter presenter) {
        super(R.layout.item_collection, data);
        this.context = context;
        this.presenter = presenter;
        fromConversation = false;
    }

    /**
     * Same as the three-argument constructor, but lets the caller switch on conversation mode.
     */
    public CollectionPicVideoAdapter(Context context, @Nullable List<Collection> data, CollectionPresenter presenter, boolean fromConversation) {
        super(R.layout.item_collection, data);
        this.context = context;
        this.presenter = presenter;
        this.fromConversation = fromConversation;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Collection item) {
        int collectType = item.getCollectType();

        final TextView tvDelete = helper.getView(R.id.tv_delete);
        final SwipeMenuLayout smlCollection = helper.getView(R.id.sml_collection);
        View layoutPicVideo = helper.getView(R.id.layout_collection_pic_video);
        View layoutLink = helper.getView(R.id.layout_collection_link);
        View layoutText = helper.getView(R.id.layout_collection_text);
        View layoutVoice = helper.getView(R.id.layout_collection_voice);

        // Hiding every layout before the switch is what resets recycled rows: without it, a row
        // that last showed a link entry would keep its link layout visible beside the new one. A
        // type outside 0 to 4 leaves all four hidden, so only the date shows.
        layoutPicVideo.setVisibility(View.GONE);
        layoutLink.setVisibility(View.GONE);
        layoutText.setVisibility(View.GONE);
        layoutVoice.setVisibility(View.GONE);

        // Types 0 and 1 share the picture layout and differ only in the video marker, which type 1
        // shows over the thumbnail and type 0 hides.
        switch (collectType) {
            case 0: //图片
                layoutPicVideo.setVisibility(View.VISIBLE);
                ImageView imgPic = helper.getView(R.id.img_collection_pic);
                helper.setVisible(R.id.img_video_menu, false);
                GlideUtils.loadImg(context, item.getThumbnails(), imgPic);
                break;
            case 1: //视频
                layoutPicVideo.setVisibility(View.VISIBLE);
                imgPic = helper.getView(R.id.img_collection_pic);
                helper.setVisible(R.id.img_video_menu, true);
                GlideUtils.loadImg(context, item.getThumbnails(), imgPic);
                break;
            case 2: //链接
                layoutLink.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_collect_link_text, item.getContents()); //链接显示链接地址
                break;
            case 3: //文字
                layoutText.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_collect_text, item.getContents());
                break;
            case 4: //语音
                layoutVoice.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_collect_voice_length, item.getTimes());
                break;
        }


        helper.setText(R.id.tv_date, item.getCollectTime());

        // Listeners are set again on every bind, so they capture the current item rather than the
        // one the recycled view held before.
        tvDelete.setOnClickListener((View view) -> {
            presenter.deleteCollection(context, item.getCollectId(), smlCollection);
        });


        helper.getView(R.id.cl_collection_content).setOnClickListener((View view) -> {
            // The extras depend on the type: 0, 1 and 4 carry "collect_type" plus the collect URL
            // under "url", and 2 and 3 carry the contents under "messaget_ext". Every type also
            // carries the whole entry as "CollectionItem", and any other type carries only that.
            // The casts need the adapter's base context to be an AppCompatActivity, which receives
            // the result and is then finished.
            if (fromConversation) { //从聊天页发送消息进入
                Intent intent = new Intent();
                intent.putExtra("CollectionItem", item);
                if (item.getCollectType() == 0) {
                    intent.putExtra("collect_type", 0);
                    intent.putExtra("url", item.getCollectUrl());
                } else if (item.getCollectType() == 1) {
                    intent.putExtra("collect_type", 1);
                    intent.putExtra("url", item.getCollectUrl());
                } else if (item.getCollectType() == 2) {
                    intent.putExtra("collect_type", 2);
                    intent.putExtra("messaget_ext", item.getContents());
                } else if (item.getCollectType() == 3) {
                    intent.putExtra("messaget_ext", item.getContents());
                    intent.putExtra("collect_type", 3);
                } else if (item.getCollectType() == 4) {
                    intent.putExtra("collect_type", 4);
                    intent.putExtra("url", item.getCollectUrl());
                }
                ((AppCompatActivity) mContext).setResult(Activity.RESULT_OK, intent);
                ((AppCompatActivity) mContext).finish();
            } else {
                // Link entries open a web view through an implicit action limited to this app's
                // own package, passing the collect URL. Every other type opens the detail activity
                // with the entry.
                if (item.getCollectType() == 2) {
                    Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                    intent.setPackage(mContext.getPackageName());
                    intent.putExtra("url", item.getCollectUrl());
                    mContext.startActivity(intent);
                } else {
                    CollectionDetailActivity.openActivity(context, item);
                }
            }
        });
    }
}
