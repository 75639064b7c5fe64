/*
 * Binds the ForgetLoginPwdActivity's views and click handlers, using ButterKnife's helpers. The
 * constructor looks up each required view by id under the given root, casts it, and writes it into
 * the activity's fields. It also gives the send-SMS, back and verify views debounced listeners,
 * each of which forwards to the activity's onViewClicked. unbind undoes this in reverse: it nulls
 * those fields, removes the listeners, and then lets the base binding clear its own views. It may
 * run only once per binding.
 */
package com.pelvario.diaodiao.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity_ViewBinding;
import com.pelvario.diaodiao.lib.view.CountDownButton;
import com.pelvario.diaodiao.lib.view.XEditText;

public class ForgetLoginPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity's fields. Setting it to null marks the binding as
     * cleared.
     */
    private ForgetLoginPwdActivity target;

    /**
     * Views that got a click listener are held here so unbind can detach it. img_back and
     * tv_verify have no field on the activity, so this is the only reference kept to them.
     */
    private View tvSendSmsView;
    private View imgBackView;
    private View tvVerifyView;

    @UiThread
    public ForgetLoginPwdActivity_ViewBinding(ForgetLoginPwdActivity target) {
        // Searches the whole window through its decor view. The layout must already be inflated,
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetLoginPwdActivity_ViewBinding(final ForgetLoginPwdActivity target, View source) {
        // The base binding runs first, so views shared with BaseActivity are bound before these.
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler. castView throws if the view is
        // not a CountDownButton.
        view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
        target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", CountDownButton.class);
        tvSendSmsView = view;
        // Quick repeated taps are dropped by the debouncing listener, so one burst of clicks
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", XEditText.class);
        target.llGetSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_get_sms_code, "field 'llGetSmsCode'", LinearLayout.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", XEditText.class);
        target.etVerifyLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_verify_login_pwd, "field 'etVerifyLoginPwd'", XEditText.class);
        target.llSettingLoginPwd = Utils.findRequiredViewAsType(source, R.id.ll_setting_login_pwd, "field 'llSettingLoginPwd'", LinearLayout.class);
        // This view is bound only for its click and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onViewClicked'");
        tvVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetLoginPwdActivity target = this.target;
        // A second unbind fails loudly instead of running on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSendSms = null;
        target.tvMobile = null;
        target.etSmsCode = null;
        target.llGetSmsCode = null;
        target.etLoginPwd = null;
        target.etVerifyLoginPwd = null;
        target.llSettingLoginPwd = null;

        // Removing the listeners breaks the link from each view to the anonymous listener, which
        // holds the activity.
        tvSendSmsView.setOnClickListener(null);
        tvSendSmsView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvVerifyView.setOnClickListener(null);
        tvVerifyView = null;

        // Called last, so the base class clears its views after these.
        super.unbind();
    }
}
