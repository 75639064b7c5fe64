/*
 * Offers a choice between a voice call and a video call in a bottom-anchored dialog, and reports
 * the pick as an Integer through the shared selection callback. A caller can hide the video row by
 * calling haveVideo(false) before the dialog's activity is created, because the flag is applied
 * only in onActivityCreated.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.widget.RCRelativeLayout;
import com.pelvario.diaodiao.R;

public class ChoiceChatDialog extends BaseDialogFragment<Integer> {
    public static final int VOICE = 1;
    public static final int VIDEO = 2;
    /**
     * Defaults to true, so the video row shows unless a caller turns it off.
     */
    private boolean haveVideo = true;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_voice_video;
    }

    @BindView(R.id.rl_video)
    RCRelativeLayout rlVideo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();

        this.setWinSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        rlVideo.setVisibility(haveVideo ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData(View parentView) {
    }

    public void haveVideo(boolean haveVideo) {
        this.haveVideo = haveVideo;
    }

    @OnClick({R.id.rl_video,R.id.rl_voice, R.id.rl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cancel:
                dismiss();
                break;
            case R.id.rl_voice:
                if (selectedCallBack != null) {
                    // Passes 1 here and 2 below, the same values as VOICE and VIDEO. The dialog
                    // closes only when a callback is set; without one, the tap changes nothing.
                    selectedCallBack.selected(1);
                    dismiss();
                }
                break;
            case R.id.rl_video:
                if (selectedCallBack != null) {
                    selectedCallBack.selected(2);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
}
