/*
 * Binds ModifyPartnerNotesActivity's title, note field and confirm button to views in the given
 * source. Clicks on the confirm button and on the back image are routed to onViewClicked through
 * debouncing listeners. unbind clears the three fields and detaches both listeners.
 */
package com.pelvario.diaodiao.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class ModifyPartnerNotesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyPartnerNotesActivity target;

  private View tvVerifyView;
  /**
   * The back image has no field on the activity; it is kept here only so unbind can remove its
   * listener.
   */
  private View imgBackView;

  @UiThread
  public ModifyPartnerNotesActivity_ViewBinding(ModifyPartnerNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPartnerNotesActivity_ViewBinding(final ModifyPartnerNotesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNotes'", EditText.class);
    // Found once as a plain View so the same reference gets the click listener and is cast into
    // the field.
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
    ModifyPartnerNotesActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNotes = null;
    target.tvVerify = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
