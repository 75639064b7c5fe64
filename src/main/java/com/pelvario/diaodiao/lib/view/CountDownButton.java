/*
 * Turns a text view into a 60-second resend countdown. startCount saves the label and disables the
 * view, a CountDownTimer rewrites the text every second, and stopCount (also reached from
 * onFinish) restores the label and enables the view again. timer is null whenever no countdown is
 * running, which is what makes stopCount do nothing outside a countdown.
 */
package com.pelvario.diaodiao.lib.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：startCount 后禁用并显示 60s 倒计时，结束或 stopCount 时恢复原文字。
 */
public class CountDownButton extends AppCompatTextView {

    private static final long TOTAL = 60 * 1000;

    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCount() {
        // Ends any running countdown first, which restores the saved label, so getText() below
        // captures the real label and not a number such as 37s.
        stopCount();
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the text reads 60s at the start and 1s during the last second.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopCount();
            }
        }.start();
    }

    public void stopCount() {
        if (timer == null) return;
        timer.cancel();
        timer = null;
        setText(normalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only cancels the timer; the text and enabled state are left as they are.
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }
}
