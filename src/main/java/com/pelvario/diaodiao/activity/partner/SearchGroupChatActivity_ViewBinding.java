/*
 * Wires SearchGroupChatActivity's view fields and its onViewClicked handler to the views in its
 * layout. The constructor looks up each view by id under a root view and stores it in the
 * activity. It gives the four clickable views a debouncing listener that forwards to
 * onViewClicked, and keeps those views here so unbind can detach their listeners. unbind may run
 * only once; afterwards the activity's view fields are null.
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

public class SearchGroupChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SearchGroupChatActivity target;

  /**
   * These clickable views are held only so that unbind can remove their listeners.
   */
  private View view7f090504;

  private View view7f090528;

  private View view7f090557;

  private View view7f090569;

  @UiThread
  public SearchGroupChatActivity_ViewBinding(SearchGroupChatActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGroupChatActivity_ViewBinding(final SearchGroupChatActivity target, View source) {
    // super binds the base activity's own views before this class binds the search views.
    super(target, source);

    this.target = target;

    // The required lookups throw when the id is missing from the layout or the view has another
    // type, so a layout change surfaces here at startup.
    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090504 = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid taps on
    // cancel run onViewClicked only once.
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
    SearchGroupChatActivity target = this.target;
    // A second call throws rather than clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFriend = null;
    target.tvCancel = null;
    target.tvDatetime = null;
    target.tvImgVideo = null;
    target.tvMoney = null;
    target.containerInit = null;
    target.rcvSearch = null;

    // Removing the listeners drops the anonymous classes that refer to the activity, so views kept
    // elsewhere no longer hold it.
    view7f090504.setOnClickListener(null);
    view7f090504 = null;
    view7f090528.setOnClickListener(null);
    view7f090528 = null;
    view7f090557.setOnClickListener(null);
    view7f090557 = null;
    view7f090569.setOnClickListener(null);
    view7f090569 = null;

    // The base class releases its own views last, the reverse of the constructor's order.
    super.unbind();
  }
}
