/*
 * Connects ChoicePhotoDialog's three option views to its onViewClicked handler. The constructor
 * finds each required view, keeps it in a field and attaches a debouncing listener that forwards
 * the tapped view. unbind detaches all three listeners. No view is written into the dialog,
 * because it declares no bound fields.
 */
package com.pelvario.diaodiao.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;

public class ChoicePhotoDialog_ViewBinding implements Unbinder {
    private ChoicePhotoDialog target;

    private View pickPhotoView;

    private View takePhotoView;

    private View cancelView;

    @UiThread
    public ChoicePhotoDialog_ViewBinding(ChoicePhotoDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when an id is missing under source, so tv_pick_photo,
        // tv_take_photo and tv_cancel must all be present there.
        view = Utils.findRequiredView(source, R.id.tv_pick_photo, "method 'onViewClicked'");
        pickPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onViewClicked'");
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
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
        ChoicePhotoDialog target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        pickPhotoView.setOnClickListener(null);
        pickPhotoView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
