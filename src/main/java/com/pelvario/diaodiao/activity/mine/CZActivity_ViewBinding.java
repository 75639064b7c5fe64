/*
 * Binds CZActivity's title, amount and channel views by id. It sends clicks on the right title
 * text, the channel row, the back icon and the submit button to onViewClicked through debouncing
 * listeners. The back icon and submit button have no fields in the activity, so their views are
 * kept here with the other clickable ones for unbind to detach. unbind clears the activity fields
 * and listeners once, and throws if called again.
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
import com.pelvario.diaodiao.view.KeyValueView;

public class CZActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CZActivity target;

    private View viewRightText;
    private View viewChargeType;
    private View viewBack;
    private View viewCz;

    @UiThread
    public CZActivity_ViewBinding(CZActivity target) {
        // Uses the activity's window decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CZActivity_ViewBinding(final CZActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
        target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        viewRightText = view;
        // Debouncing drops a rapid second tap, so a double tap does not open the rule screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.kv_charge_type, "field 'kvChargeType' and method 'onViewClicked'");
        target.kvChargeType = Utils.castView(view, R.id.kv_charge_type, "field 'kvChargeType'", KeyValueView.class);
        viewChargeType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cz, "method 'onViewClicked'");
        viewCz = view;
        // The same debouncing applies to submit: a second tap arriving before the debounce resets
        // is dropped, so it sends no extra recharge request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CZActivity target = this.target;
        // Clearing target first makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRightText = null;
        target.tvMoney = null;
        target.kvChargeType = null;

        // Listeners are detached through the stored views, since img_back and tv_cz have no
        // activity fields to reach them by.
        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewChargeType.setOnClickListener(null);
        viewChargeType = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCz.setOnClickListener(null);
        viewCz = null;

        super.unbind();
    }
}
