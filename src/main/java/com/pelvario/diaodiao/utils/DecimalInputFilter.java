/*
 * Checks the text an edit would produce and drops commas from the typed part.
 */
package com.pelvario.diaodiao.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：小数点后最多两位，不能以小数点开头；千位分隔符不进入输入框，金额文字始终可直接解析
 */
public class DecimalInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString().replace(",", "");
        String result = dest.subSequence(0, dstart) + typed + dest.subSequence(dend, dest.length());
        // Null keeps the input as typed. For example, "12.3" plus "4" is kept, "12.34" plus "5"
        // returns "" (rejected), and a pasted "1,000" becomes "1000".
        return !result.matches("|\\d+(\\.\\d{0,2})?") ? "" : typed.length() == end - start ? null : typed;
    }
}
