/*
 * Connects the annotated fields of CancleConditionActivity to the views of its layout and routes
 * clicks on the submit button to viewClick. The constructor looks up each view by id inside the
 * given source view and fails if one is missing or has the wrong type. unbind reverses this: it
 * clears the fields, detaches the click listener and then lets the base binding release its own
 * part.
 */
package com.pelvario.diaodiao.activity.mine.cancleamount;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

public class CancleConditionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CancleConditionActivity target;

  private View view2131297541;

  @UiThread
  public CancleConditionActivity_ViewBinding(CancleConditionActivity target) {
    // With no source given, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleConditionActivity_ViewBinding(final CancleConditionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rela_result, "field 'rlResult'", RelativeLayout.class);
    target.etInputmessage = Utils.findRequiredViewAsType(source, R.id.edt_inputmessage, "field 'etInputmessage'", EditText.class);
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_result_des = Utils.findRequiredViewAsType(source, R.id.tv_result_des, "field 'tv_result_des'", TextView.class);
    View view;
    // tv_cancel_submit is looked up once and used both for the tvSubmit field and for the click
    // listener. The view is kept in a field so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_submit, "field 'tvSubmit' and method 'viewClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_cancel_submit, "field 'tvSubmit'", TextView.class);
    view2131297541 = view;
    // DebouncingOnClickListener lets rapid repeated taps through as one click, so a double tap
    // does not call viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick();
      }
    });
  }

  @Override
  public void unbind() {
    CancleConditionActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReason = null;
    target.rlResult = null;
    target.etInputmessage = null;
    target.img_pic = null;
    target.tv_result = null;
    target.tv_result_des = null;
    target.tvSubmit = null;

    view2131297541.setOnClickListener(null);
    view2131297541 = null;

    super.unbind();
  }
}
