/*
 * Connects ChatBackgroundActivity's six ChatBgView fields and its onViewClicked handler to the
 * views of a layout, and undoes that on unbind. The constructor looks up each id under the source
 * view and assigns it to the matching field. It then attaches a click listener that forwards to
 * onViewClicked. The same View is kept in a click field so unbind can detach the listener. unbind
 * may run only once: it clears the activity's fields, then the listeners, then the base bindings.
 */
package com.pelvario.diaodiao.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.ChatBgView;

public class ChatBackgroundActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatBackgroundActivity target;

  private View clickCbEd;

  private View clickCbB4;

  private View clickCbE9;

  private View clickCb8d;

  private View clickCbA0;

  private View clickCbEb;

  /**
   * Uses the window's decor view as the search root, so the ids are found anywhere in the
   * activity's content.
   */
  @UiThread
  public ChatBackgroundActivity_ViewBinding(ChatBackgroundActivity target) {
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatBackgroundActivity_ViewBinding(final ChatBackgroundActivity target, View source) {
      // The base bindings are set up first, before this class fills its own fields.
      super(target, source);

      this.target = target;

      View cbEdView;
      // findRequiredView throws if the id is not under source, and the description names the field
      // and method in the message.
      cbEdView = Utils.findRequiredView(source, R.id.cb_ed, "field 'cbEd' and method 'onViewClicked'");
      // castView checks the view's type and throws if it is not a ChatBgView.
      target.cbEd = Utils.castView(cbEdView, R.id.cb_ed, "field 'cbEd'", ChatBgView.class);
      // Kept only so unbind can remove the listener later.
      clickCbEd = cbEdView;
      // DebouncingOnClickListener drops further clicks until the current one's handling is
      // released, so a fast double tap reaches onViewClicked once.
      cbEdView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      View cbB4View;
      cbB4View = Utils.findRequiredView(source, R.id.cb_b4, "field 'cbB4' and method 'onViewClicked'");
      target.cbB4 = Utils.castView(cbB4View, R.id.cb_b4, "field 'cbB4'", ChatBgView.class);
      clickCbB4 = cbB4View;
      cbB4View.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      View cbE9View;
      cbE9View = Utils.findRequiredView(source, R.id.cb_e9, "field 'cbE9' and method 'onViewClicked'");
      target.cbE9 = Utils.castView(cbE9View, R.id.cb_e9, "field 'cbE9'", ChatBgView.class);
      clickCbE9 = cbE9View;
      cbE9View.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      View cb8dView;
      cb8dView = Utils.findRequiredView(source, R.id.cb_8d, "field 'cb8d' and method 'onViewClicked'");
      target.cb8d = Utils.castView(cb8dView, R.id.cb_8d, "field 'cb8d'", ChatBgView.class);
      clickCb8d = cb8dView;
      cb8dView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      View cbA0View;
      cbA0View = Utils.findRequiredView(source, R.id.cb_a0, "field 'cbA0' and method 'onViewClicked'");
      target.cbA0 = Utils.castView(cbA0View, R.id.cb_a0, "field 'cbA0'", ChatBgView.class);
      clickCbA0 = cbA0View;
      cbA0View.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      View cbEbView;
      cbEbView = Utils.findRequiredView(source, R.id.cb_eb, "field 'cbEb' and method 'onViewClicked'");
      target.cbEb = Utils.castView(cbEbView, R.id.cb_eb, "field 'cbEb'", ChatBgView.class);
      clickCbEb = cbEbView;
      cbEbView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
  }

  @Override
  public void unbind() {
      ChatBackgroundActivity target = this.target;
      // A second unbind throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling the fields stops the activity from holding the views.
      target.cbEd = null;
      target.cbB4 = null;
      target.cbE9 = null;
      target.cb8d = null;
      target.cbA0 = null;
      target.cbEb = null;

      clickCbEd.setOnClickListener(null);
      clickCbEd = null;
      clickCbB4.setOnClickListener(null);
      clickCbB4 = null;
      clickCbE9.setOnClickListener(null);
      clickCbE9 = null;
      clickCb8d.setOnClickListener(null);
      clickCb8d = null;
      clickCbA0.setOnClickListener(null);
      clickCbA0 = null;
      clickCbEb.setOnClickListener(null);
      clickCbEb = null;

      // The base class is unbound last, after this class's fields and listeners.
      super.unbind();
  }
}
