/*
 * Attaches ChoiceChatDialog to its layout. rl_video is both stored in rlVideo and given a click
 * listener, while rl_voice and rl_cancel only get listeners. All three listeners call the same
 * onViewClicked with the tapped view, which switches on its id. unbind clears the field and
 * detaches every listener.
 */
package com.pelvario.diaodiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.pelvario.diaodiao.R;

public class ChoiceChatDialog_ViewBinding implements Unbinder {
    private ChoiceChatDialog target;

    /**
     * Kept so that unbind can remove the listener; rl_voice and rl_cancel have matching fields
     * below.
     */
    private View videoView;

    private View voiceView;

    private View cancelView;

    @UiThread
    public ChoiceChatDialog_ViewBinding(ChoiceChatDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
        target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RCRelativeLayout.class);
        videoView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a fast double tap is forwarded once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_voice, "method 'onViewClicked'");
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceChatDialog target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlVideo = null;

        videoView.setOnClickListener(null);
        videoView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
