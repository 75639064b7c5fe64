/*
 * Displays HTML content: setRichText parses the string with Html.fromHtml, treating null as empty,
 * and installs LinkMovementMethod so taps on link spans open them.
 */
package com.pelvario.diaodiao.view.custom;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows an HTML body, with its links tappable.
 */
public class RichText extends TextView {

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        setText(Html.fromHtml(html == null ? "" : html));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
