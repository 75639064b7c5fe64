/*
 * Connects the fragment's bound fields to the views found by id in the inflated layout, and routes
 * clicks from the six action views to the fragment's single onClick. The constructor needs the
 * layout already inflated in source, and unbind undoes every field and listener it set, once.
 */
package com.pelvario.diaodiao.fragments.editors_magazine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.view.layout.DragView;

public class EditorsMagazineItemFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private EditorsMagazineItemFragment target;

    /**
     * The clickable views are kept here so that unbind can still remove their listeners after the
     * fragment's fields are nulled.
     */
    private View imOutView;
    private View imCommitView;
    private View imPreviewView;
    private View imPreservationView;
    private View imAddNewPageView;
    private View floatButtonView;

    @UiThread
    public EditorsMagazineItemFragment_ViewBinding(final EditorsMagazineItemFragment target, View source) {
        this.target = target;
        // dragview gets only a field; it has no click listener.
        target.dragview = Utils.findRequiredViewAsType(source, R.id.dragview, "field 'dragview'", DragView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.im_out, "field 'imOut' and method 'onClick'");
        target.imOut = Utils.castView(view, R.id.im_out, "field 'imOut'", ImageView.class);
        imOutView = view;
        // DebouncingOnClickListener ignores a click that arrives before the re-enable step posted
        // by the previous click has run on the main thread, so a rapid double tap reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every view forwards to the same onClick, which tells the views apart by their
                // id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_commit, "field 'imCommit' and method 'onClick'");
        target.imCommit = Utils.castView(view, R.id.im_commit, "field 'imCommit'", ImageView.class);
        imCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_preview, "field 'imPreview' and method 'onClick'");
        target.imPreview = Utils.castView(view, R.id.im_preview, "field 'imPreview'", ImageView.class);
        imPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_preservation, "field 'imPreservation' and method 'onClick'");
        target.imPreservation = Utils.castView(view, R.id.im_preservation, "field 'imPreservation'", ImageView.class);
        imPreservationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_add_new_page, "field 'imAddNewPage' and method 'onClick'");
        target.imAddNewPage = Utils.castView(view, R.id.im_add_new_page, "field 'imAddNewPage'", ImageView.class);
        imAddNewPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.float_button, "field 'floatButton' and method 'onClick'");
        target.floatButton = Utils.castView(view, R.id.float_button, "field 'floatButton'", FloatingActionButton.class);
        floatButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorsMagazineItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second call fails at the check above.
        this.target = null;
        target.dragview = null;
        target.imOut = null;
        target.imCommit = null;
        target.imPreview = null;
        target.imPreservation = null;
        target.imAddNewPage = null;
        target.floatButton = null;
        imOutView.setOnClickListener(null);
        imOutView = null;
        imCommitView.setOnClickListener(null);
        imCommitView = null;
        imPreviewView.setOnClickListener(null);
        imPreviewView = null;
        imPreservationView.setOnClickListener(null);
        imPreservationView = null;
        imAddNewPageView.setOnClickListener(null);
        imAddNewPageView = null;
        floatButtonView.setOnClickListener(null);
        floatButtonView = null;
    }
}
