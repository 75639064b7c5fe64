/*
 * Previews a magazine page by rebuilding its views from a JSON list of ViewInfo passed in the
 * intent. initData reads and parses that list. initView then turns each entry into a text, image
 * or video view through MagazineViewUtils, places it with WidgetController.setLayout using the
 * entry's center point and size, and adds it to the RelativeLayout. Leaving the foreground stops
 * all videos, and the close button pops the screen.
 */
package com.pelvario.diaodiao.activity.editors_magazine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.utils.WidgetController;
import com.pelvario.diaodiao.view.MagazineViewUtils;
import com.pelvario.diaodiao.view.layout.TextInfo;
import com.pelvario.diaodiao.view.layout.ViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览界面
 */
public class PreviewActivity extends BaseActivity {
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.im_out)
    ImageView imOut;
    private Gson gson = new Gson();
    List<ViewInfo> viewInfos = new ArrayList<>();
    /**
     * Intent extra key; its value must be a JSON array of ViewInfo objects.
     */
    public static String VIEW_INFOS = "viewInfos";//bean

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @OnClick(R.id.im_out)
    public void onViewClicked() {
        Router.pop(this);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String stringExtra = getIntent().getStringExtra(VIEW_INFOS);
        // The anonymous TypeToken subclass keeps the generic List<ViewInfo> type at runtime, so
        // Gson builds ViewInfo elements instead of maps.
        viewInfos = gson.fromJson(stringExtra, new TypeToken<List<ViewInfo>>() {
        }.getType());
        initView();
    }

    private void initView() {
        for (ViewInfo info : viewInfos) {
            // Type codes are 0 for text, 1 for image and 2 for video; any other value adds no
            // view. Views are added in list order, so later entries draw on top of earlier ones
            // where they overlap.
            switch (info.getType()) {
                case 0:
                    addText(info);
                    break;
                case 1:
                    addImage(info);
                    break;
                case 2:
                    addVideo(info);
                    break;
            }
        }
    }

    private void addVideo(ViewInfo info) {
        JzvdStd iVideo = MagazineViewUtils.iVideo(info.getImageurl(), info.getVideourl(), this);
        // Every kind of view gets the same placement call, using the stored center coordinates
        // plus width and height.
        WidgetController.setLayout(iVideo, info.getCenterX(), info.getCenterY(), info.getWidth(), info.getHeight());
        layout.addView(iVideo);
    }

    private void addText(ViewInfo info) {
        // A text entry carries a second JSON object in its content field, which is parsed into
        // TextInfo on its own.
        TextInfo textInfo = gson.fromJson(info.getContent(), TextInfo.class);
        TextView iText = MagazineViewUtils.iText(textInfo, this);
        WidgetController.setLayout(iText, info.getCenterX(), info.getCenterY(), info.getWidth(), info.getHeight());
        layout.addView(iText);
    }

    private void addImage(ViewInfo info) {
        ImageView iImage = MagazineViewUtils.iImage(info.getImageurl(), this);
        WidgetController.setLayout(iImage, info.getCenterX(), info.getCenterY(), info.getWidth(), info.getHeight());
        layout.addView(iImage);
    }

    @Override
    protected void onPause() {
        // Releases every JzvdStd player before the superclass pause, so playback does not continue
        // after the preview is left.
        JzvdStd.releaseAllVideos();
        super.onPause();
    }
}
