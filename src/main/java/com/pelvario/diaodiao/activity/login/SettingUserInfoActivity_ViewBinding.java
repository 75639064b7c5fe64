/*
 * Butter Knife binding layered on BaseActivity_ViewBinding. The base constructor binds the
 * inherited views first. This class then binds the avatar, nickname title, nickname input and
 * gender group, and sends clicks on the avatar, finish and back views to one onViewClicked(View),
 * which tells them apart by the view it receives. unbind clears this class's fields and listeners
 * before the base's.
 */
package com.pelvario.diaodiao.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;

/**
 * Binds SettingUserInfoActivity's avatar, nickname and gender views and its three click handlers.
 */
public class SettingUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingUserInfoActivity target;

  private View imgHeadView;
  private View tvFinishView;
  private View imgBackView;

  /**
   * Binds against the activity's whole decor view, so the activity must have set its content view
   * first.
   */
  @UiThread
  public SettingUserInfoActivity_ViewBinding(SettingUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingUserInfoActivity_ViewBinding(final SettingUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The avatar is both a field and a click target, while finish and back are click-only and get
    // no field.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets the shared handler tell the three sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvNickNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_title, "field 'tvNickNameTitle'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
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
    SettingUserInfoActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvNickNameTitle = null;
    target.etNickName = null;
    target.rgGender = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    // The base's bindings are cleared last, the reverse of the constructor, which set them first.
    super.unbind();
  }
}
