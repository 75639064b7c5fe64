/*
 * Connects AboutActivity to its layout with ButterKnife. The constructor looks up the version
 * label and wires the share and suggestion views to onViewClicked, and unbind undoes each step.
 * The two view fields keep the clickable views so their listeners can still be cleared after the
 * target reference is dropped.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View tvShareView;
  private View tvSuggestionView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // This form binds against the activity window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it on its
    // next post, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suggestion, "method 'onViewClicked'");
    tvSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvSuggestionView.setOnClickListener(null);
    tvSuggestionView = null;

    super.unbind();
  }
}
