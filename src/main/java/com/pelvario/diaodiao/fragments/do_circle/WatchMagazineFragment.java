/*
 * Lays out one magazine page from a JSON description. The argument string is parsed with Gson into
 * a list of ViewInfo, and each entry becomes a text, image or video view placed inside a
 * RelativeLayout. initData does the parsing and reads the display metrics. initView then converts
 * each entry's center and size from pt to px and dispatches on its type. A failed parse shows a
 * toast instead of crashing, and unknown types are skipped.
 */
package com.pelvario.diaodiao.fragments.do_circle;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.utils.MetricsUtils;
import com.pelvario.diaodiao.utils.WidgetController;
import com.pelvario.diaodiao.view.MagazineViewUtils;
import com.pelvario.diaodiao.view.layout.TextInfo;
import com.pelvario.diaodiao.view.layout.ViewInfo;

import java.util.ArrayList;
import java.util.List;

//浏览指定杂志
public class WatchMagazineFragment extends XFragment {
    private int widthPixels;
    /**
     * Bundle key used by both newInstance and initData for the JSON string.
     */
    private static String VIEW_INFO = "viewInfo";
    private int heightPixels;
    private float scale;
    /**
     * Starts as an empty list, so a failed parse leaves nothing to draw rather than null.
     */
    List<ViewInfo> viewInfos = new ArrayList<>();
    private Gson gson = new Gson();
    @BindView(R.id.layout)
    RelativeLayout layout;

    public static WatchMagazineFragment newInstance(String viewInfos) {
        Bundle bundle = new Bundle();
        bundle.putString(VIEW_INFO, viewInfos);
        WatchMagazineFragment fragment = new WatchMagazineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        // The density dpi is passed as the scale for every pt-to-px conversion in initView.
        scale = getResources().getDisplayMetrics().densityDpi;
        // Relies on newInstance having set the arguments.
        String viewInfo = getArguments().getString(VIEW_INFO);
        try {
            viewInfos = gson.fromJson(viewInfo, new TypeToken<List<ViewInfo>>() {
            }.getType());
        } catch (Exception e) {
            ToastUtils.showShort("此杂志数据解析失败");
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        // Gson returns null for a null input string, hence the null check alongside the empty
        // check.
        if (viewInfos != null && viewInfos.size() > 0) {
            initView();
        }
    }

    private void initView() {
        for (ViewInfo info : viewInfos) {
            int x = MetricsUtils.pt2px(scale, info.getCenterX());
            int y = MetricsUtils.pt2px(scale, info.getCenterY());
            int width = MetricsUtils.pt2px(scale, info.getWidth());
            int height = MetricsUtils.pt2px(scale, info.getHeight());
            // The converted values are written back into the ViewInfo objects, so afterwards the
            // list holds px. Calling initView again would convert them a second time.
            info.setCenterX(x);
            info.setCenterY(y);
            info.setWidth(width);
            info.setHeight(height);
            // Type 0 becomes text, 1 an image and 2 a video; any other value adds nothing.
            switch (info.getType()) {
                case 0:
                    addText(info);
                    break;
                case 1:
                    addImage(info);
                    break;
                case 2:
                    addVideo(info);
                default:
                    break;
            }
        }
    }

    private void addVideo(ViewInfo info) {
        // The player is given the entry's image url as well as its video url.
        JzvdStd videoView = MagazineViewUtils.iVideo(info.getImageurl(), info.getVideourl(), context);
        WidgetController.setLayout(videoView, info.getCenterX(), info.getCenterY(), info.getWidth(), info.getHeight());
        layout.addView(videoView);
    }

    //添加文本
    private void addText(ViewInfo info) {
        // content is itself a JSON string parsed into TextInfo. As with the list parse, a failure
        // here shows a toast, and this item is skipped.
        TextInfo textInfo;
        try {
            textInfo = gson.fromJson(info.getContent(), TextInfo.class);
        } catch (Exception e) {
            ToastUtils.showShort("此杂志数据解析失败");
            return;
        }
        TextView textView = MagazineViewUtils.iText(textInfo, context);
        WidgetController.setLayout(textView, info.getCenterX(), info.getCenterY(), info.getWidth(), info.getHeight());
        layout.addView(textView);
    }

    //添加图片
    private void addImage(ViewInfo info) {
        ImageView imageView = MagazineViewUtils.iImage(info.getImageurl(), context);
        WidgetController.setLayout(imageView, info.getCenterX(), info.getCenterY(), info.getWidth(), info.getHeight());
        layout.addView(imageView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watch_magazine;
    }

    @Override
    public Object newP() {
        // No presenter is used; the fragment builds its views itself.
        return null;
    }
}
