/*
 * Shows a small, centered grey line of text whose trailing protocol part is a clickable link that
 * opens ProtocolActivity. Every constructor funnels into initView, which builds the span once. A
 * click on the view toggles its selected state, which starts out false.
 */
package com.pelvario.diaodiao.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.pelvario.diaodiao.activity.mine.ProtocolActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.utils.DisplayUtils;

public class ProfileSpanView extends AppCompatTextView implements View.OnClickListener {

    public ProfileSpanView(Context context) {
        super(context);
        initView(context);
    }

    public ProfileSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProfileSpanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        int padding = DisplayUtils.dp2px(context, 4);
        setPadding(0, padding, 0, DisplayUtils.dp2px(context, 12));

        setGravity(Gravity.CENTER);
        setTextSize(12);
        setTextColor(0xFFC6C6C6);
        // LinkMovementMethod routes touches to the ClickableSpan; without it, tapping the protocol
        // text would not call the span's onClick.
        setMovementMethod(LinkMovementMethod.getInstance());

        String info = "登录/注册代表已同意";
        String protocol = "《与聊用户服务协议》";
        // The span covers only the protocol part: start is the length of the leading text, and end
        // adds the protocol length, giving the half-open range [start, end) over the concatenated
        // string.
        int start = info.length();
        int end = start + protocol.length();
        SpannableString spannableString = new SpannableString(info + protocol);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityJumpUtils.jump(ProtocolActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFF3499FB);
                super.updateDrawState(ds);
            }
        };
        spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        setText(spannableString);
        setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 10));
        // The view's own click listener flips the selected state independently of the link span.
        setOnClickListener(this);
        setSelected(false);
    }

    @Override
    public void onClick(View v) {
        setSelected(!isSelected());
    }
}
