/*
 * Wires PartnerDetailActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's fields, and sends clicks on five views to onViewClicked, which
 * branches on the view id. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may run only once.
 */
package com.pelvario.diaodiao.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class PartnerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PartnerDetailActivity target;

  /**
   * These click-view references are kept only so unbind can detach their listeners.
   */
  private View imgHeadView;

  private View tvAddView;

  private View imgMoreView;

  private View imgBackView;

  private View flModifyNotesView;

  @UiThread
  public PartnerDetailActivity_ViewBinding(PartnerDetailActivity target) {
    // Looks views up in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerDetailActivity_ViewBinding(final PartnerDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.scStar = Utils.findRequiredViewAsType(source, R.id.sc_star, "field 'scStar'", Switch.class);
    target.scBlack = Utils.findRequiredViewAsType(source, R.id.sc_black, "field 'scBlack'", Switch.class);
    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field or method in the error.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNikeName'", TextView.class);
    target.tvDiaoNo = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvDiaoNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIsFriend = Utils.findRequiredViewAsType(source, R.id.ll_is_friend, "field 'llIsFriend'", LinearLayout.class);
    // img_back and the remark frame are bound only for clicks; the activity keeps no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_modify_partner_notes, "method 'onViewClicked'");
    flModifyNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerDetailActivity target = this.target;
    // A second call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.scStar = null;
    target.scBlack = null;
    target.imgHead = null;
    target.tvNikeName = null;
    target.tvDiaoNo = null;
    target.tvAdd = null;
    target.imgMore = null;
    target.llIsFriend = null;

    // Detaching each listener drops the views' references back to the activity.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    flModifyNotesView.setOnClickListener(null);
    flModifyNotesView = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
