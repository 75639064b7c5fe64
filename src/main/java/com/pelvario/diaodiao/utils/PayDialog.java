/*
 * Shows a full-screen transparent dialog with a title bar and a password input view. The title's
 * left item closes it. When input completes, the dialog closes first and then passes an empty
 * reword, the entered pwd and the amount from setPayInfo to the listener.
 */
package com.pelvario.diaodiao.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.view.CommonTitleView;
import com.pelvario.diaodiao.view.InputCodeView;

/**
 * 支付密码框：标题显示金额，输满 6 位密码确认后关闭并回调 onSend（此处没有祝福语，reword 为空）。
 */
public class PayDialog extends Dialog {

    private final CommonTitleView titleView;
    private String money;
    private OnSendRedPacketListener listener;

    public PayDialog(Activity activity) {
        super(activity, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_pay_pwd);
        // Applied after setContentView so the window fills the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleView = findViewById(R.id.title_view);
        titleView.setOnTitleItemClickListener(new CommonTitleView.SimpleOnTitleItemClickListener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }
        });
        InputCodeView pwdView = findViewById(R.id.icv_pwd);
        // money and listener are read only when input completes, so both may be set after
        // construction; without setPayInfo, money is passed as null.
        pwdView.setOnCompleteListener(pwd -> {
            dismiss();
            if (listener != null) {
                listener.onSend("", pwd, money);
            }
        });
    }

    /**
     * 要支付的金额（元）
     */
    public void setPayInfo(String sendAmount) {
        money = sendAmount;
        // The amount is shown unformatted, so "12.5" appears as "¥12.5".
        titleView.setTitle("¥" + sendAmount);
    }

    public void setOnSendRedPacketListener(OnSendRedPacketListener listener) {
        this.listener = listener;
    }

    public interface OnSendRedPacketListener {
        void onSend(String reword, String pwd, String money);
    }
}
