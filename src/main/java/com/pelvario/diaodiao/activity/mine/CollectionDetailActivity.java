/*
 * Shows one saved favourite, passed in as a Serializable Collection under ITEM; openActivity is
 * the way in. initData picks what to show by collect type: 0 and 1 load the thumbnail into the
 * image view, 4 shows the voice length as text, and every other type shows the stored contents.
 * The title bar's right action sends the collect id to the presenter to delete it.
 */
package com.pelvario.diaodiao.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.single.Collection;
import com.pelvario.diaodiao.presenter.mine.CollectionDetailPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;

/**
 * One favourite: the picture or video cover, the text, or the voice length; 删除 removes it.
 */
public class CollectionDetailActivity extends BaseActivity<CollectionDetailPresenter> {
    private static final String ITEM = "selectCollectionItem";
    private Collection item;

    public static void openActivity(Context context, Collection item) {
        context.startActivity(new Intent(context, CollectionDetailActivity.class).putExtra(ITEM, item));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_detail;
    }

    @Override
    public CollectionDetailPresenter newP() {
        return new CollectionDetailPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The activity must be started through openActivity so this extra is present before the
        // switch below reads it.
        item = (Collection) getIntent().getSerializableExtra(ITEM);
        TextView tvContent = findViewById(R.id.tv_collect_content);
        switch (item.getCollectType()) {
            // Picture and video share one path. The image view is made visible only for these two
            // types.
            case 0: //图片
            case 1: //视频
                ImageView imgCollection = findViewById(R.id.img_collection);
                imgCollection.setVisibility(View.VISIBLE);
                GlideUtils.loadImg(this, item.getThumbnails(), imgCollection);
                break;
            case 4: //语音
                // The raw times value is appended after the label, e.g. times 12 shows "语音 12".
                tvContent.setText("语音 " + item.getTimes());
                break;
            default: //链接、文字
                tvContent.setText(item.getContents());
                break;
        }
    }

    @Override
    public void onRightClick(View rightView) {
        // Deletion is keyed by collect id, not by any other id on the item.
        getP().deleteCollection(item.getCollectId());
    }
}
