/*
 * Binds ModifySignatureActivity to its layout. The title text, the signature input (id
 * et_group_name) and the confirm text view are stored in the activity. Confirm and back clicks are
 * routed, debounced, to onViewClicked. unbind clears the three fields and both listeners, once,
 * and then calls the parent binding's unbind.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class ModifySignatureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifySignatureActivity target;

  private View tvVerifyView;

  private View imgBackView;

  @UiThread
  public ModifySignatureActivity_ViewBinding(ModifySignatureActivity target) {
    // Lookups default to the window's decor view, which covers the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySignatureActivity_ViewBinding(final ModifySignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etSignature'", EditText.class);
    // The confirm view is found once and used for both the tvVerify field and its listener.
    // castView checks that its type is TextView.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifySignatureActivity target = this.target;
    // Throws when unbind has already run, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSignature = null;
    target.tvVerify = null;

    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
