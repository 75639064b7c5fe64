/*
 * Connects AuthActivity's annotated fields to the views in its layout, wires the submit button to
 * onViewClicked, and undoes all of this in unbind. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up each id under the given root, and
 * Utils fails the lookup when a view is missing or has the wrong type.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.XEditText;

public class AuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthActivity target;

  private View tvVerifyView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", XEditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", XEditText.class);
    // tv_verify is both a field and a click target, so it is found once, cast for the field, and
    // kept in tvVerifyView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivSignatureCardOne = Utils.findRequiredViewAsType(source, R.id.iv_signature_card_one, "field 'ivSignatureCardOne'", ImageView.class);
    target.ivSignatureCardOneTakePhoneClose = Utils.findRequiredViewAsType(source, R.id.iv_signature_card_one_take_phone_close, "field 'ivSignatureCardOneTakePhoneClose'", ImageView.class);
    target.ivSignatureCardTwo = Utils.findRequiredViewAsType(source, R.id.iv_signature_card_two, "field 'ivSignatureCardTwo'", ImageView.class);
    target.ivSignatureCardTwoTakePhoneClose = Utils.findRequiredViewAsType(source, R.id.iv_signature_card_two_take_phone_close, "field 'ivSignatureCardTwoTakePhoneClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // target is nulled here first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPerson = null;
    target.etIdCard = null;
    target.tvVerify = null;
    target.ivSignatureCardOne = null;
    target.ivSignatureCardOneTakePhoneClose = null;
    target.ivSignatureCardTwo = null;
    target.ivSignatureCardTwoTakePhoneClose = null;

    // The listener holds the activity through target; removing it drops that reference from the
    // view.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;

    super.unbind();
  }
}
