/*
 * Binds the seven view fields of AddGroupAdminActivity from the source view, failing if any is
 * missing, and routes clicks on img_back and tv_verify to onViewClicked through debounced
 * listeners. The two clickable views are kept in fields so unbind can detach their listeners.
 * unbind may run only once; after it, every bound field and kept view is null.
 */
package com.pelvario.diaodiao.activity.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;

public class AddGroupAdminActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddGroupAdminActivity target;

    /**
     * Kept only so unbind can remove the img_back listener; view2131297741 does the same for
     * tv_verify.
     */
    private View view2131296607;
    private View view2131297741;

    @UiThread
    public AddGroupAdminActivity_ViewBinding(AddGroupAdminActivity target) {
        // Without an explicit source, the decor view of the activity window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGroupAdminActivity_ViewBinding(final AddGroupAdminActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.ib, "field 'indexBar'", IndexBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvPartners = Utils.findRequiredViewAsType(source, R.id.rv_partners, "field 'rvPartners'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view2131296607 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a rapid repeat tap on confirm reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onViewClicked'");
        view2131297741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears target first so a second call throws. It then nulls the fields, detaches both click
     * listeners and lets the base class unbind its part.
     */
    @Override
    public void unbind() {
        AddGroupAdminActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSideBarHint = null;
        target.indexBar = null;
        target.tvTitle = null;
        target.rvPartners = null;
        target.etSearch = null;
        target.rvSearch = null;
        target.tvNoUser = null;

        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131297741.setOnClickListener(null);
        view2131297741 = null;

        super.unbind();
    }
}
