/*
 * Draws a key, a value and an optional unit inside one TextView by joining them into a single
 * string and styling each range with its own TextAppearanceSpan for size, bold and color. The
 * constructor reads attributes, then renders through setKeyValueUnit when a unit is given, or
 * through setKeyValueData when key and value are both non-empty. Text setters rebuild the whole
 * string from the cached keyText, valueText and unitText. Style setters such as setKeyTextSize,
 * setKeyTextColor and setKeyValueSingleLine only change fields, so they show up on the next
 * rebuild, not on the text already shown.
 */
package com.pelvario.diaodiao.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.utils.DisplayUtils;

import java.util.List;

public class MultiTextView extends AppCompatTextView {
    /**
     * Always overwritten in the constructor, whose attribute defaults are 0xFF333333 for the key
     * and 0xFF999999 for the value.
     */
    @ColorInt
    private int keyColor = 0xFF8C8C8C;
    @ColorInt
    private int valueColor = 0xFF505154;
    /**
     * Field initializers run after the super constructor, so getContext() is available; these 16sp
     * and 14sp pixel sizes serve as attribute fallbacks.
     */
    private int keySize = DisplayUtils.sp2px(getContext(), 16);
    private int valueSize = DisplayUtils.sp2px(getContext(), 14);
    private String valueText;
    private String keyText;
    /**
     * When false, a newline replaces the separator between key and value; the next flag does the
     * same between value and unit.
     */
    private boolean isKeyValueSingleLine = true;
    private boolean isValueUnitSingleLine = true;
    private boolean isKeyBold = false;
    private boolean isValueBold = false;
    private boolean isUnitBold = false;
    /**
     * Set only from attributes in the constructor.
     */
    private final int unitColor;
    private String unitText;
    private final int unitSize;
    private ColorStateList keyColorState;
    private ColorStateList valueColorState;

    public MultiTextView(Context context) {
        this(context, null);
    }

    public MultiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiTextView);
        keyText = typedArray.getString(R.styleable.MultiTextView_keyText);
        valueText = typedArray.getString(R.styleable.MultiTextView_valueText);
        unitText = typedArray.getString(R.styleable.MultiTextView_unitText);

        keyColor = typedArray.getColor(R.styleable.MultiTextView_multi_key_color, 0xFF333333);
        valueColor = typedArray.getColor(R.styleable.MultiTextView_multi_value_color, 0xFF999999);

        // When present, these state lists replace keyColor and valueColor in getKeySpan and
        // getValueSpan.
        keyColorState = typedArray.getColorStateList(R.styleable.MultiTextView_keyColorState);
        valueColorState = typedArray.getColorStateList(R.styleable.MultiTextView_valueColorState);

        unitColor = typedArray.getColor(R.styleable.MultiTextView_unitColor, 0xFF505154);

        keySize = typedArray.getDimensionPixelSize(R.styleable.MultiTextView_multi_key_size, keySize);
        valueSize = typedArray.getDimensionPixelSize(R.styleable.MultiTextView_multi_value_size, valueSize);
        // Read after valueSize, so a missing unitSize falls back to the already resolved value
        // size.
        unitSize = typedArray.getDimensionPixelSize(R.styleable.MultiTextView_unitSize, valueSize);

        isKeyValueSingleLine = typedArray.getBoolean(R.styleable.MultiTextView_isKeyValueSingleLine, true);
        isValueUnitSingleLine = typedArray.getBoolean(R.styleable.MultiTextView_isValueUnitSingleLine, true);
        isKeyBold = typedArray.getBoolean(R.styleable.MultiTextView_isKeyBold, false);
        isValueBold = typedArray.getBoolean(R.styleable.MultiTextView_isValueBold, false);
        isUnitBold = typedArray.getBoolean(R.styleable.MultiTextView_isUnitBold, false);

        // A unit alone is enough to render; without one, both key and value must be non-empty,
        // otherwise the text from the layout is left as is.
        if (!TextUtils.isEmpty(unitText)) {
            setKeyValueUnit(keyText, valueText, unitText);
        } else {
            if (!TextUtils.isEmpty(keyText) && !TextUtils.isEmpty(valueText))
                setKeyValueData(keyText, valueText);
        }

        typedArray.recycle();
    }

    /**
     * 创建一个包括键值，值，单位的textView
     *
     * @param keyText   key
     * @param valueText value
     * @param unitText  unit
     */
    public void setKeyValueUnit(String keyText, String valueText, String unitText) {
        this.keyText = keyText;
        this.valueText = valueText;
        this.unitText = unitText;
        StringBuilder stringBuilder = new StringBuilder();
        // Example with both single-line flags true: key "Price", value "12" and unit "kg" give
        // "Price12kg", with valueLength 7 and unitLength 9, so the spans cover 0–5, 5–7 and 7–9. A
        // null key becomes empty, but a null value or unit is appended as the text "null".
        stringBuilder.append(keyText == null ? "" : keyText)
                .append(isKeyValueSingleLine ? "" : "\n")
                .append(valueText);
        // valueLength is measured after the key-value separator, so that separator falls inside
        // the value span; the value-unit separator likewise falls inside the unit span.
        int valueLength = stringBuilder.length();
        stringBuilder.append(isValueUnitSingleLine ? "" : "\n").append(unitText);
        int unitLength = stringBuilder.length();
        SpannableString spannableString = new SpannableString(stringBuilder);
        TextAppearanceSpan unitSpan = new TextAppearanceSpan(null, isUnitBold ? Typeface
                .BOLD : Typeface
                .NORMAL, unitSize, ColorStateList.valueOf(unitColor), null);
        spannableString.setSpan(getKeySpan(), 0, keyText != null ? keyText.length() : 0, Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(getValueSpan(), keyText != null ? keyText.length() : 0, valueLength,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(unitSpan, valueLength, unitLength, Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannableString);
    }

    /**
     * Builds the same layout as setKeyValueUnit from the given key and unit plus the cached
     * valueText, without updating the cached key or unit.
     */
    public void setKeyUnit(String keyText, String unitText) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(keyText)
                .append(isKeyValueSingleLine ? "" : "\n")
                .append(valueText);
        int valueLength = stringBuilder.length();
        stringBuilder.append(isValueUnitSingleLine ? "" : "\n").append(unitText);
        int unitLength = stringBuilder.length();
        SpannableString spannableString = new SpannableString(stringBuilder);
        TextAppearanceSpan unitSpan = new TextAppearanceSpan(null, isUnitBold ? Typeface
                .BOLD : Typeface
                .NORMAL, unitSize, ColorStateList.valueOf(unitColor), null);
        spannableString.setSpan(getKeySpan(), 0, keyText != null ? keyText.length() : 0, Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(getValueSpan(), keyText != null ? keyText.length() : 0, valueLength,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(unitSpan, valueLength, unitLength, Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannableString);
    }

    public void setKeyTextSize(float keySize) {
        // Stored as whole pixels for the key span; takes effect only when the text is next
        // rebuilt.
        this.keySize = (int) keySize;
    }

    public void setKeyText(String keyText) {
        // Chooses the unit layout whenever a unit is cached, keeping the current value.
        if (!TextUtils.isEmpty(unitText)) {
            setKeyValueUnit(keyText, valueText, unitText);
        } else {
            setKeyValueData(keyText, valueText);
        }
    }

    /**
     * Two-part form: a null key or value becomes empty, and the value span runs from the key's end
     * to the end of the text. Updates the cached key and value, but unitText is kept.
     */
    public void setKeyValueData(String keyText, String valueText) {
        this.valueText = valueText;
        this.keyText = keyText;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(keyText == null ? "" : keyText)
                .append(isKeyValueSingleLine ? "" : "\n")
                .append(valueText == null ? "" : valueText);
        SpannableString spannableString = new SpannableString(stringBuilder);
        spannableString.setSpan(getKeySpan(), 0, keyText != null ? keyText.length() : 0, Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(getValueSpan(), keyText != null ? keyText.length() : 0, stringBuilder
                .length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannableString);
    }

    public void setKeyValueData(String keyText, String valueText, @ColorRes int colorRes) {
        // Uses this color for the value only in this call, ignoring valueColorState; the cached
        // key and value are not updated. Example: key "Name" and value "Tom" on a single line give
        // "Name  Tom", with the key span 0–4 and the value span 4–9, which includes the two
        // spaces.
        int valueColor = ContextCompat.getColor(getContext(), colorRes);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(keyText == null ? "" : keyText)
                .append(isKeyValueSingleLine ? "  " : "\n")
                .append(valueText == null ? "" : valueText);
        int keyLength = keyText != null ? keyText.length() : 0;
        SpannableString spannableString = new SpannableString(stringBuilder);
        spannableString.setSpan(getKeySpan(), 0, keyLength, Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(null, isValueBold ? Typeface.BOLD : Typeface
                .NORMAL, valueSize, ColorStateList.valueOf(valueColor), null), keyLength,
                stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannableString);
    }

    public void setKeyValueData(@StringRes int keyTextRes, String valueText) {
        // The key comes from a string resource; like the color overload, it joins with two spaces
        // when single-line and does not update the cached fields.
        String keyText = getContext().getResources().getString(keyTextRes);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextUtils.isEmpty(keyText) ? "" : keyText)
                .append(isKeyValueSingleLine ? "  " : "\n")
                .append(valueText == null ? "" : valueText);
        SpannableString spannableString = new SpannableString(stringBuilder);
        spannableString.setSpan(getKeySpan(), 0, keyText.length(), Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(getValueSpan(), keyText.length(), stringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannableString);
    }

    public void setKeyValueData(List<KeyValue> keyValueList) {
        // A null or empty list clears the text.
        if (keyValueList == null || keyValueList.isEmpty()) {
            setText("");
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();

        // Pads each key with U+3000 ideographic spaces up to the longest key so the values line
        // up. Example: keys "A" and "ABC" give maxLength 3; "A" gets two separator and two padding
        // spaces, so its value starts at offset 5.
        int maxLength = 0;
        for (KeyValue keyValue : keyValueList) {
            maxLength = Math.max(maxLength, keyValue.key.length());
        }
        for (KeyValue keyValue : keyValueList) {
            stringBuilder.append(keyValue.key).append("\u3000\u3000");
            for (int index = 0, len = maxLength - keyValue.key.length(); index < len; index++) {
                stringBuilder.append("\u3000");
            }
            // Records the value's start offset on the caller's KeyValue objects; it is used below
            // as the key span end and the value span start.
            keyValue.setKeyIndex(stringBuilder.length());
            stringBuilder.append(keyValue.value).append("\n");
        }
        SpannableString spannableString = new SpannableString(stringBuilder);
        for (KeyValue keyValue : keyValueList) {
            // The key's start is found by searching the built text for the first occurrence of the
            // key string.
            int keyIndex = stringBuilder.indexOf(keyValue.key);
            spannableString.setSpan(getKeySpan(), keyIndex, keyValue.getKeyIndex(), Spanned
                    .SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(getValueSpan(), keyValue.getKeyIndex(), keyValue.getKeyIndex()
                    + keyValue.value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        setText(spannableString);

    }

    @NonNull
    private TextAppearanceSpan getValueSpan() {
        // A fresh span per call: the same span object set twice on one Spannable is moved rather
        // than duplicated, so each range needs its own.
        return new TextAppearanceSpan(null, isValueBold ? Typeface
                .BOLD : Typeface
                .NORMAL, valueSize, valueColorState == null ? ColorStateList.valueOf(valueColor) :
                valueColorState, null);
    }

    @NonNull
    private TextAppearanceSpan getKeySpan() {
        return new TextAppearanceSpan(null, isKeyBold ? Typeface
                .BOLD : Typeface
                .NORMAL, keySize, keyColorState == null ? ColorStateList.valueOf(keyColor) : keyColorState, null);
    }

    /**
     * Only stores the flag; call a text setter afterwards to rebuild with the new separator.
     */
    public void setKeyValueSingleLine(boolean isKeyValueSingleLine) {
        this.isKeyValueSingleLine = isKeyValueSingleLine;
    }

    public void setKeyTextColor(int color) {
        this.keyColor = color;
    }

    public void setValueText(String valueText) {
        // Keeps the cached key and unit and swaps in the new value.
        if (!TextUtils.isEmpty(unitText)) {
            setKeyValueUnit(this.keyText, valueText, unitText);
        } else {
            setKeyValueData(this.keyText, valueText);
        }
    }

    public void setValueUnitText(String valueText, String unitText) {
        setKeyValueUnit(this.keyText, valueText, unitText);
    }

    public void setUnitText(String unitText) {
        // Always uses the unit layout, even when unitText is empty.
        setKeyValueUnit(this.keyText, this.valueText, unitText);
    }

    public String getValueText() {
        return valueText;
    }

    public String getKeyText() {
        return keyText;
    }
}
