/*
 * Wires SearchSingleChatActivity's view fields and its onViewClicked handler to the views in its
 * layout. The constructor finds each view by id under a root view and assigns it to the activity.
 * The cancel button and the three shortcut views get a debouncing listener that calls
 * onViewClicked, and those four views are kept in fields so unbind can remove the listeners.
 * unbind works once; after it runs, the activity's view fields are null.
 */
package com.pelvario.diaodiao.activity.partner;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;

public class SearchSingleChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; it is cleared by unbind, and a null value marks the bindings as already
   * released.
   */
  private SearchSingleChatActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View view7f090504;

  private View view7f090528;

  private View view7f090557;

  private View view7f090569;

  @UiThread
  public SearchSingleChatActivity_ViewBinding(SearchSingleChatActivity target) {
    // The decor view is the root, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSingleChatActivity_ViewBinding(final SearchSingleChatActivity target, View source) {
    // The base binding runs first and binds the views shared through BaseActivity.
    super(target, source);

    this.target = target;

    // The lookup throws when the id is absent or the view isn't the expected type, so a broken
    // layout fails as soon as the activity is bound.
    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090504 = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap on
    // cancel or a shortcut calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_datetime, "field 'tvDatetime' and method 'onViewClicked'");
    target.tvDatetime = Utils.castView(view, R.id.tv_datetime, "field 'tvDatetime'", TextView.class);
    view7f090528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_video, "field 'tvImgVideo' and method 'onViewClicked'");
    target.tvImgVideo = Utils.castView(view, R.id.tv_img_video, "field 'tvImgVideo'", TextView.class);
    view7f090557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view7f090569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.containerInit = Utils.findRequiredViewAsType(source, R.id.container_init, "field 'containerInit'", LinearLayout.class);
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchSingleChatActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFriend = null;
    target.tvCancel = null;
    target.tvDatetime = null;
    target.tvImgVideo = null;
    target.tvMoney = null;
    target.containerInit = null;
    target.rcvSearch = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so these
    // views no longer keep it reachable.
    view7f090504.setOnClickListener(null);
    view7f090504 = null;
    view7f090528.setOnClickListener(null);
    view7f090528 = null;
    view7f090557.setOnClickListener(null);
    view7f090557 = null;
    view7f090569.setOnClickListener(null);
    view7f090569 = null;

    // The base views are released last, after this class's own fields.
    super.unbind();
  }
}
