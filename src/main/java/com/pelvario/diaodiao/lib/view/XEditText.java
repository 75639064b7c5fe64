/*
 * Adds string getters (raw and trimmed) and a setter that leaves the cursor after the new text to
 * an AppCompat edit text.
 */
package com.pelvario.diaodiao.lib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText，带取文字 / 设文字的便捷方法。
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextEx() {
        return getText().toString();
    }

    public String getTextTrimmed() {
        return getText().toString().trim();
    }

    /**
     * 设置文字并把光标移到末尾
     */
    public void setTextEx(String text) {
        setText(text);
        // Runs after setText so that length() counts the new text. Putting the cursor at the end
        // lets typing carry on after it.
        setSelection(getText().length());
    }
}
