/*
 * Presents a bottom sheet with picture, video and cancel choices. A picture or video tap passes
 * the Dialog to the onDialogViewClick listener and does not dismiss anything itself. Cancel
 * dismisses the fragment. Views and their click handling are attached in onCreateDialog through
 * ButterKnife and released in onDestroyView.
 */
package com.pelvario.diaodiao.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvario.diaodiao.R;

public class GraphVideoSelectorDialog extends DialogFragment {

    private Dialog dialog;
    Unbinder unbinder;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_iamge)
    TextView tvIamge;
    @BindView(R.id.tv_video)
    TextView tvVideo;

    public static GraphVideoSelectorDialog newInstance() {
        Bundle args = new Bundle();
        GraphVideoSelectorDialog fragment = new GraphVideoSelectorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BrowseEffectDialogStyle);
        dialog.setContentView(R.layout.dialog_graph_video_selector);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        unbinder = ButterKnife.bind(this, dialog);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Dereferenced without a null check, so it must be set through setViewClick before a picture
     * or video tap.
     */
    private onDialogViewClick click;

    public interface onDialogViewClick {
        void onPicture(Dialog dialog);

        void onVideo(Dialog dialog);
    }

    /**
     * One handler for all three views, which branches on the tapped view's id.
     */
    @OnClick({R.id.tv_iamge, R.id.tv_video, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_iamge:
                // Hands over the Dialog itself, so closing it is up to the receiver.
                click.onPicture(dialog);
                break;
            case R.id.tv_video:
                click.onVideo(dialog);
                break;
            case R.id.tv_cancel:
                // Dismissing the fragment also removes its dialog.
                dismiss();
                break;
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public GraphVideoSelectorDialog setViewClick(onDialogViewClick click) {
        this.click = click;
        return this;
    }


}
