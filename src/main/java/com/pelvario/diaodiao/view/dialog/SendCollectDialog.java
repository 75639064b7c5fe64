/*
 * Shows a centered dialog with a sender's avatar, nickname and a preview of a collected item.
 * Callers set the content through setContent before the dialog is shown, because onActivityCreated
 * reads those fields once to fill the views. A collectType of 0 loads collectUrl as an image, 1
 * treats it as a video and shows a frame fetched on a background thread, and any other value
 * leaves the preview empty. The close view dismisses the dialog, while the verify view only passes
 * an empty string to the selection callback and leaves the dialog open.
 */
package com.pelvario.diaodiao.view.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.MediaUtils;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

/**
 * @desc : 收藏弹窗
 */
public class SendCollectDialog extends BaseDialogFragment<String> {
    @BindView(R.id.img_head)
    CustomImageView imgHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.img_collection)
    CustomImageView imgCollection;

    private String headportrait;
    private int collectType;
    private String collectUrl;
    private String name;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_send_collect;
    }

    @Override
    public void initData(View view) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Both sizes are given in dp and converted to pixels for the device density before being
        // applied.
        setWinSize(SizeUtils.dp2px(300), SizeUtils.dp2px(420));
        if (null != window) {
            window.setGravity(Gravity.CENTER);
        }
        tvNickName.setText(name);
        GlideUtils.loadImg(getContext(), headportrait, imgHead);
        switch (collectType) {
            case 0:
                GlideUtils.loadImg(getContext(), collectUrl, imgCollection);
                break;

            case 1:
                // The frame is fetched off the UI thread and set on the view once it arrives.
                CustomImageView collection = imgCollection;
                new Thread(() -> {
                    Bitmap frame = MediaUtils.getNetVideoBitmap(collectUrl);
                    collection.post(() -> collection.setImageBitmap(frame));
                }).start();
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before onActivityCreated runs, or the views are filled with defaults; only
     * name is marked non-null, and the other values go to the loaders as they are.
     */
    public void setContent(@NonNull String name, String headportrait, int collectType, String collectUrl) {
        this.name = name;
        this.headportrait = headportrait;
        this.collectType = collectType;
        this.collectUrl = collectUrl;
    }

    @OnClick({R.id.img_close, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_verify:
                // The callback may be unset, and in that case tapping verify does nothing.
                if (null != selectedCallBack)
                    selectedCallBack.selected("");
                break;
        }
    }


}
