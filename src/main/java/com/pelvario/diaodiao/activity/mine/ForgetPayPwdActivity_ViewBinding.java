/*
 * Binds the ForgetPayPwdActivity's @BindView fields and its @OnClick handler with ButterKnife
 * helpers. The constructor finds each required view under the root and writes it into the
 * activity's matching field. It gives tv_send_sms, img_back and tv_verify debounced listeners that
 * all call onViewClicked, which then switches on the view id. unbind clears those fields, detaches
 * the listeners and then calls the base unbind. Binding must come before unbind, and unbind is
 * allowed only once.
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

public class ForgetPayPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Nulled in unbind, which is how a repeat unbind is detected.
     */
    private ForgetPayPwdActivity target;

    /**
     * These keep the clicked views so their listeners can be removed. Only tv_send_sms is also
     * stored as a field on the activity.
     */
    private View tvSendSmsView;
    private View imgBackView;
    private View tvVerifyView;

    @UiThread
    public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity target) {
        // Uses the decor view as the root, so every id is searched across the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPayPwdActivity_ViewBinding(final ForgetPayPwdActivity target, View source) {
        // The base binding handles the views declared by BaseActivity before these are bound.
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // The same view is both the tvSendSms field and a click source. castView throws if it is
        // not a CountDownButton.
        view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
        target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", CountDownButton.class);
        tvSendSmsView = view;
        // Repeated quick taps collapse into one onViewClicked call, so one burst does not send
        // several SMS requests.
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
        // llSettingLoginPwd is the panel whose visibility the activity uses to decide which step
        // it is on.
        target.llSettingLoginPwd = Utils.findRequiredViewAsType(source, R.id.ll_setting_login_pwd, "field 'llSettingLoginPwd'", LinearLayout.class);
        // Bound for clicks only. The activity has no field for img_back.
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
        ForgetPayPwdActivity target = this.target;
        // A missing target means unbind already ran, so it throws instead.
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

        // Each listener captures the activity, so clearing it drops that reference from the view.
        tvSendSmsView.setOnClickListener(null);
        tvSendSmsView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvVerifyView.setOnClickListener(null);
        tvVerifyView = null;

        // The base bindings are released after this class's own bindings.
        super.unbind();
    }
}
