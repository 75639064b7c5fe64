/*
 * Wires a PublishContentActivity to its views. The constructor looks up the edit text, the
 * recycler view and two clickable views in the given root, then stores them in the activity's
 * fields. Clicks on both clickable views go to the activity's onClcik, which receives the clicked
 * view. unbind reverses all of this and can succeed only once per instance.
 */
package com.pelvario.diaodiao.activity.editors_magazine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class PublishContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublishContentActivity target;

  /**
   * Kept so unbind can detach the click listener from the iv_out view.
   */
  private View view2131296683;

  private View view2131297675;

  @UiThread
  public PublishContentActivity_ViewBinding(PublishContentActivity target) {
    // The window's decor view is used as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishContentActivity_ViewBinding(final PublishContentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.materialEditText = Utils.findRequiredViewAsType(source, R.id.materialEditText, "field 'materialEditText'", MaterialEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    // findRequiredView fails with a message naming this field and method if the layout lacks
    // iv_out, so binding stops here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_out, "field 'ivOut' and method 'onClcik'");
    target.ivOut = Utils.castView(view, R.id.iv_out, "field 'ivOut'", ImageView.class);
    view2131296683 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onClcik twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClcik'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share onClcik, and the passed view is what lets it tell them apart.
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishContentActivity target = this.target;
    // The first unbind sets target to null, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialEditText = null;
    target.recyclerView = null;
    target.ivOut = null;
    target.tvPublish = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;

    // The superclass releases its own bindings after this class's.
    super.unbind();
  }
}
