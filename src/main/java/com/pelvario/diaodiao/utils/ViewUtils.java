/*
 * Styles controls on the editing screens. One helper enables or disables a text button and greys
 * out its text when disabled. The other installs an input filter that strips every character
 * outside a fixed set as text is typed or pasted.
 */
package com.pelvario.diaodiao.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvario.diaodiao.R;

/**
 * 控件样式
 */
public class ViewUtils {

    /**
     * 编辑页“保存 / 确定”按钮：可点时主题色，不可点时灰色
     */
    public static void changeBtnViewStyle(Context context, TextView view, boolean enable) {
        view.setEnabled(enable);
        view.setTextColor(ContextCompat.getColor(context, enable ? R.color.theme_color : R.color.color_999));
    }

    /**
     * 昵称只能输入汉字、字母、数字和下划线
     */
    public static void setEditTextFilter(EditText editText) {
        // Returning null accepts the typed text unchanged; otherwise the same text comes back with
        // the disallowed characters removed. For example, pasting "a b!" inserts "ab".
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return text.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]*") ? null : text.replaceAll("[^\\u4e00-\\u9fa5A-Za-z0-9_]", "");
        };
        // This replaces every filter already on the field, including any length limit set in the
        // layout.
        editText.setFilters(new InputFilter[]{filter});
    }
}
