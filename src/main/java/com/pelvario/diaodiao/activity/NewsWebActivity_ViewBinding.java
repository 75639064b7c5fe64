/*
 * Looks up NewsWebActivity's web container, title text and key-value info view under a root view
 * and assigns them to the activity's fields, then nulls them on unbind. The one-argument
 * constructor uses the window's decor view, so the layout must already be in place.
 */
package com.pelvario.diaodiao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.KeyValueView;

public class NewsWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsWebActivity target;

  @UiThread
  public NewsWebActivity_ViewBinding(NewsWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsWebActivity_ViewBinding(NewsWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webContainer = Utils.findRequiredViewAsType(source, R.id.webContainer, "field 'webContainer'", LinearLayout.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.kvNewsInfo = Utils.findRequiredViewAsType(source, R.id.kv_news_info, "field 'kvNewsInfo'", KeyValueView.class);
  }

  @Override
  public void unbind() {
    NewsWebActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContainer = null;
    target.tvNewsTitle = null;
    target.kvNewsInfo = null;

    super.unbind();
  }
}
