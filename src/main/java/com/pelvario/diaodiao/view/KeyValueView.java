/*
 * Lays out a key label and a value label side by side in a horizontal LinearLayout, with the value
 * stretching over the remaining width. The three-argument constructor reads every styled attribute
 * into fields, recycles the TypedArray and then builds both TextViews from those fields in
 * initView. The padding getters replace any side left at zero with a 15dp default while usePadding
 * is set, and initView writes those resolved values back as real padding. Setters update both the
 * cached text or color and the child view.
 */
package com.pelvario.diaodiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.utils.DisplayUtils;

public class KeyValueView extends LinearLayout {

    private TextView keyTextView;
    private TextView valueTextView;
    /**
     * Only a starting value; the constructor always replaces it with a pixel size, which initView
     * applies with COMPLEX_UNIT_PX.
     */
    private int mKeyTextSize = 14;//sp
    @ColorInt
    private int mKeyTextColor = 0xFF8B909A;
    @ColorInt
    private int mValueTextColor = 0xFF000000;

    private String mKeyText;
    private String mValueText;
    private final String mValueHint;
    private final String mKeyHint;
    private Drawable mValueDrawableRight;
    private Drawable mKeyDrawableLeft;
    private int mValueMarginLeft;
    private int mValueGravity;
    private int mValueTextSize = 14;//sp
    private int mValueDrawablePadding;
    private final boolean isBold;
    private final boolean usePadding;
    private float mValueSpacing;
    private final boolean isValueBold;
    private final boolean isKeyBold;
    /**
     * 15dp in pixels, substituted for any zero padding side while usePadding is true.
     */
    private int defaultPadding;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Until the assignments below run, usePadding is false, so any padding getter called
        // earlier returns the raw value.
        defaultPadding = DisplayUtils.dp2px(context, 15);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView);
        isBold = typedArray.getBoolean(R.styleable.KeyValueView_isBold, false);
        isValueBold = typedArray.getBoolean(R.styleable.KeyValueView_isValueBold, false);
        isKeyBold = typedArray.getBoolean(R.styleable.KeyValueView_isKeyBold, false);
        // Defaults to true, so default padding applies unless the layout sets this attribute to
        // false.
        usePadding = typedArray.getBoolean(R.styleable.KeyValueView_useaPadding, true);

        mKeyTextSize = typedArray.getDimensionPixelSize(R.styleable.KeyValueView_keyTextSize, DisplayUtils.dp2px(context, 14));
        mValueTextSize = typedArray.getDimensionPixelSize(R.styleable.KeyValueView_valueTextSize, DisplayUtils.dp2px(context, 14));
        mValueMarginLeft = typedArray.getDimensionPixelSize(R.styleable.KeyValueView_valueMarginLeft, 0);
        // Stored as extra pixels between lines; 0 means initView leaves the line spacing
        // unchanged.
        mValueSpacing = typedArray.getDimensionPixelSize(R.styleable.KeyValueView_valueSpacing, 0);
        mKeyTextColor = typedArray.getColor(R.styleable.KeyValueView_keyTextColor, mKeyTextColor);
        mValueTextColor = typedArray.getColor(R.styleable.KeyValueView_valueTextColor, mValueTextColor);
        mKeyText = typedArray.getString(R.styleable.KeyValueView_keyText);
        mValueText = typedArray.getString(R.styleable.KeyValueView_valueText);
        mValueHint = typedArray.getString(R.styleable.KeyValueView_valueHint);
        mKeyHint = typedArray.getString(R.styleable.KeyValueView_kyeHint);

        // 0 selects left, 1 center, and any other value right; see the mapping in initView.
        mValueGravity = typedArray.getInt(R.styleable.KeyValueView_valueGravity, 0);
        mValueDrawableRight = typedArray.getDrawable(R.styleable.KeyValueView_valueDrawableRight);
        mKeyDrawableLeft = typedArray.getDrawable(R.styleable.KeyValueView_kyeDrawableLeft);
        // Shared by the key's left drawable and the value's right drawable; defaults to 15dp.
        mValueDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.KeyValueView_valueDrawablePadding, DisplayUtils.dp2px(context, 15));

        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(HORIZONTAL);

        // Passes the resolved padding back in. Example: usePadding is true and no padding is set
        // in XML, so each getter returns defaultPadding and the view gets 15dp on every side;
        // afterwards the real padding is nonzero, so the getters just return it.
        this.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());

        keyTextView = new TextView(context);
        keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mKeyTextSize);
        keyTextView.setTextColor(mKeyTextColor);
        keyTextView.setCompoundDrawablePadding(mValueDrawablePadding);
        keyTextView.setCompoundDrawablesWithIntrinsicBounds(mKeyDrawableLeft, null, null, null);
        // Empty or absent attributes leave the text and hint unset.
        if (!TextUtils.isEmpty(mKeyText)) keyTextView.setText(mKeyText);
        if (!TextUtils.isEmpty(mKeyHint)) keyTextView.setHint(mKeyHint);

        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueTextSize);
        valueTextView.setTextColor(mValueTextColor);
        valueTextView.setCompoundDrawablePadding(mValueDrawablePadding);
        valueTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mValueDrawableRight, null);
        if (mValueSpacing != 0)
            valueTextView.setLineSpacing(mValueSpacing, 1);
        if (!TextUtils.isEmpty(mValueText)) valueTextView.setText(mValueText);
        if (!TextUtils.isEmpty(mValueHint)) valueTextView.setHint(mValueHint);

        // isBold makes both labels bold and takes precedence over the per-label flags.
        if (isBold) {
            keyTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            valueTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            keyTextView.setTypeface(Typeface.defaultFromStyle(isKeyBold ? Typeface.BOLD : Typeface.NORMAL));
            valueTextView.setTypeface(Typeface.defaultFromStyle(isValueBold ? Typeface.BOLD : Typeface.NORMAL));
        }

        // Width MATCH_PARENT with weight 1 lets the value take the horizontal space left after the
        // key, offset by valueMarginLeft.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(mValueMarginLeft, 0, 0, 0);

        valueTextView.setGravity(mValueGravity == 0 ? Gravity.LEFT : mValueGravity == 1 ?
                Gravity.CENTER : Gravity.RIGHT);

        this.addView(keyTextView);
        this.addView(valueTextView, layoutParams);
    }

    @Override
    public int getPaddingLeft() {
        // Zero counts as unset: with usePadding true an explicit 0 becomes defaultPadding, so
        // paddingLeft 0 returns 15dp in pixels, while paddingLeft 8px returns 8.
        return (super.getPaddingLeft() == 0 && usePadding) ? defaultPadding : super.getPaddingLeft();
    }

    @Override
    public int getPaddingRight() {
        return (super.getPaddingRight() == 0 && usePadding) ? defaultPadding : super.getPaddingRight();
    }

    @Override
    public int getPaddingTop() {
        return (super.getPaddingTop() == 0 && usePadding) ? defaultPadding : super.getPaddingTop();
    }

    @Override
    public int getPaddingBottom() {
        return (super.getPaddingBottom() == 0 && usePadding) ? defaultPadding : super.getPaddingBottom();
    }

    public String getKeyText() {
        return mKeyText;
    }

    public void setKeyText(String mKeyText) {
        this.mKeyText = mKeyText;
        keyTextView.setText(mKeyText);
    }

    /**
     * Returns the cached field, so text set straight on getValueView() is not reflected here.
     */
    public String getValueText() {
        return mValueText;
    }

    public void setValueText(String mValueText) {
        this.mValueText = mValueText;
        valueTextView.setText(mValueText);
    }

    public void setKeyTextColor(@ColorInt int keyTextColor) {
        mKeyTextColor = keyTextColor;
        keyTextView.setTextColor(keyTextColor);
    }

    public void setValueTextColor(@ColorInt int valueTextColor) {
        this.mValueTextColor = valueTextColor;
        valueTextView.setTextColor(valueTextColor);
    }

    public void setValueDrawable(@DrawableRes int res) {
        // Replaces every compound drawable with just a right drawable from the resource id;
        // mValueDrawableRight keeps its old value.
        valueTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    public void setOnValueClickListener(OnClickListener onClickListener) {
        valueTextView.setOnClickListener(onClickListener);
    }

    public void setValueVisible(boolean visible) {
        // GONE removes the value from layout, so it takes no space beside the key.
        valueTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getValueView() {
        return valueTextView;
    }
}
