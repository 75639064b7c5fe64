/*
 * Wires PublishMagazineActivity to its layout. It finds the exit view, submit view, cover image,
 * title editor and cover list in the root view and assigns them to the activity's fields. Clicks
 * on the exit view go to onIvOutClicked, and clicks on the submit view go to onTvNextClicked.
 * unbind clears all five fields and both listeners, and throws if it is called a second time.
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

public class PublishMagazineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublishMagazineActivity target;

  /**
   * Held so unbind can remove the exit view's click listener.
   */
  private View view2131296683;

  private View view2131297507;

  @UiThread
  public PublishMagazineActivity_ViewBinding(PublishMagazineActivity target) {
    // Binds against the decor view so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMagazineActivity_ViewBinding(final PublishMagazineActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing required id fails here with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_out, "field 'ivOut' and method 'onIvOutClicked'");
    target.ivOut = Utils.castView(view, R.id.iv_out, "field 'ivOut'", ImageView.class);
    view2131296683 = view;
    // Debouncing keeps rapid repeated taps from running onIvOutClicked several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvOutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Submission, "field 'tvSubmission' and method 'onTvNextClicked'");
    target.tvSubmission = Utils.castView(view, R.id.tv_Submission, "field 'tvSubmission'", TextView.class);
    view2131297507 = view;
    // Same debouncing for the submit view, so a double tap does not run publish's checks and
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNextClicked();
      }
    });
    // Views without click handlers need only a typed lookup.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.materialEditText = Utils.findRequiredViewAsType(source, R.id.materialEditText, "field 'materialEditText'", MaterialEditText.class);
    target.rvSelectImage = Utils.findRequiredViewAsType(source, R.id.rv_select_image, "field 'rvSelectImage'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishMagazineActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOut = null;
    target.tvSubmission = null;
    target.ivCover = null;
    target.materialEditText = null;
    target.rvSelectImage = null;

    // Removing the listeners stops later clicks from reaching the unbound activity.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;

    super.unbind();
  }
}
