/*
 * Connects BaseCollectionsActivity's annotated fields to views in a layout and routes clicks on
 * the four category tabs to onViewClicked. The constructor looks up each view by id and casts it
 * to the field's type. It also installs a debouncing click listener on each tab, and keeps the tab
 * views here so unbind can detach those listeners. unbind must run at most once: it clears the
 * activity's view fields and listeners, then lets the base binding clear its own.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;

public class BaseCollectionsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseCollectionsActivity target;

    private View viewPicVideo;
    private View viewText;
    private View viewAudio;
    private View viewLink;

    @UiThread
    public BaseCollectionsActivity_ViewBinding(BaseCollectionsActivity target) {
        // The single-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseCollectionsActivity_ViewBinding(final BaseCollectionsActivity target, View source) {
        // The base binding receives the same target and source before any field in this class is
        // set.
        super(target, source);

        this.target = target;

        // Each required lookup throws when the id is absent from the layout or the view has
        // another type. A layout change that drops one of these ids therefore fails at bind time
        // rather than later.
        target.rvCollections = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvCollections'", XRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.stateController = Utils.findRequiredViewAsType(source, R.id.StateController, "field 'stateController'", XStateController.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
        View view;
        // The description string names both the field and the click method, so an error message
        // identifies which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_pic_video, "field 'tvPicVideo' and method 'onViewClicked'");
        target.tvPicVideo = Utils.castView(view, R.id.tv_pic_video, "field 'tvPicVideo'", TextView.class);
        viewPicVideo = view;
        // DebouncingOnClickListener drops a rapid second click, so a quick double tap opens only
        // one collection screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onViewClicked'");
        target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
        viewText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audio, "field 'tvAudio' and method 'onViewClicked'");
        target.tvAudio = Utils.castView(view, R.id.tv_audio, "field 'tvAudio'", TextView.class);
        viewAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
        target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
        viewLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'searchEdit'", XEditText.class);
    }

    @Override
    public void unbind() {
        BaseCollectionsActivity target = this.target;
        // Clearing target on the first call makes any second unbind throw here instead of touching
        // an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCollections = null;
        target.swipeRefreshLayout = null;
        target.stateController = null;
        target.llMenu = null;
        target.tvPicVideo = null;
        target.tvText = null;
        target.tvAudio = null;
        target.tvLink = null;
        target.searchEdit = null;

        // Listeners are removed through the stored views because the activity's fields were
        // already nulled above.
        viewPicVideo.setOnClickListener(null);
        viewPicVideo = null;
        viewText.setOnClickListener(null);
        viewText = null;
        viewAudio.setOnClickListener(null);
        viewAudio = null;
        viewLink.setOnClickListener(null);
        viewLink = null;

        // The base binding's fields are cleared last, after this class's own.
        super.unbind();
    }
}
