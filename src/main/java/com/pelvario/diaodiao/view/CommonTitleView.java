/*
 * Builds a top title bar that inflates its own child layout and fills it from XML attributes: a
 * left back icon or text, a centered title or center image, a right slot showing either an image
 * or text, and a second right image. The constructor copies the attributes into fields and then
 * calls initView, which wires the child views and applies those fields. The public setters after
 * that change the child views directly. Every child tap goes to onClick, which maps the view id to
 * one method of the registered OnTitleItemClickListener and does nothing while none is set.
 */
package com.pelvario.diaodiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.utils.BarUtils;

/**
 * 自定义标题栏
 */
public class CommonTitleView extends LinearLayout implements View.OnClickListener {

    private ImageView headLeft, headRightImg, headCenter;
    private ImageView headSubRightImg;
    private String mTitle;
    /**
     * Color for the title and right text, and a tint for the left icon when isLeftTheme is set;
     * black when the attribute is absent.
     */
    private @ColorInt
    int themeColor;
    private String mLeftText;//左侧文字
    /**
     * Replaces the right text color only when non-zero, so 0 means "not set" and a fully
     * transparent color can't be chosen through it.
     */
    private int mRightTextColor;
    //点击事件的接口
    private OnTitleItemClickListener listener;

    /**
     * 右侧文字，如果有图片则不会显示
     */
    private TextView headRightText;
    /**
     * 标题
     */
    private TextView headTitle;
    private TextView headLeftText;
    /**
     * When false, both the left icon and the left text are hidden, whatever drawable or text was
     * given.
     */
    private boolean isShowLeft;

    private boolean isLeftTheme;

    private String mRightText;
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;
    /**
     * Used as the right text's background only in the text branch of initView.
     */
    private Drawable mRightBackGroundDrawable;
    private Drawable mSubRightDrawable;
    /**
     * When present, an image replaces the title text in initView.
     */
    private Drawable mCenterDrawable;
    private Drawable mTitleRightDrawable;
    private Drawable mRightTvDrawableRight;


    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by position in the CommonTitleView styleable array, so these indexes
        // must match the attribute order in that declaration.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        themeColor = array.getColor(11, Color.BLACK);
        mRightTextColor = array.getColor(7, 0);
        mTitle = array.getString(12);
        isShowLeft = array.getBoolean(9, true);
        isLeftTheme = array.getBoolean(3, false);
        mRightText = array.getString(6);
        mLeftText = array.getString(2);
        // Drawables are picked up only for attributes that are actually set, so the others stay
        // null and the defaults in initView apply.
        for (int i = 0; i < array.length(); i++) {
            int index = array.getIndex(i);
            if (index == 1) {
                mLeftDrawable = array.getDrawable(index);

            } else if (index == 5) {
                mRightDrawable = array.getDrawable(index);


            } else if (index == 4) {
                mRightBackGroundDrawable = array.getDrawable(index);

            } else if (index == 10) {
                mSubRightDrawable = array.getDrawable(index);

            } else if (index == 0) {
                mCenterDrawable = array.getDrawable(index);


            } else if (index == 13) {
                mTitleRightDrawable = array.getDrawable(index);


            } else if (index == 8) {
                mRightTvDrawableRight = array.getDrawable(index);


            }

        }

        // A background given in XML or a style is kept; white is used only when none is set.
        if (this.getBackground() == null) {
            this.setBackgroundColor(Color.WHITE);
        }
        // Recycled after all reads and before initView, which uses only the copied fields.
        array.recycle();
        // Every instance gets the same fixed id, R.id.title_view.
        setId(R.id.title_view);
        initView();
    }

    private void initView() {
        // When the view is inflated from XML, the params the parent generates on addView replace
        // these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        // Inflation adds the title layout as children of this view, so the findViewById calls
        // below search inside it.
        inflate(getContext(), R.layout.layout_common_title, this);
        headLeft = findViewById(R.id.head_left);
        headLeftText = findViewById(R.id.head_left_text);
        headCenter = findViewById(R.id.iv_center);
        headTitle = findViewById(R.id.head_title);
        headRightText = findViewById(R.id.head_right_text);
        headRightImg = findViewById(R.id.head_right_img);
        headSubRightImg = findViewById(R.id.head_sub_right_img);
        // These six child views share this class as click listener, and onClick tells them apart
        // by id.
        headLeft.setOnClickListener(this);
        headLeftText.setOnClickListener(this);
        headTitle.setOnClickListener(this);
        headRightText.setOnClickListener(this);
        headRightImg.setOnClickListener(this);
        headSubRightImg.setOnClickListener(this);


        if (!isShowLeft) {
            headLeft.setVisibility(GONE);
            headLeftText.setVisibility(GONE);
        } else {
            //显示左侧的文字
            if (!TextUtils.isEmpty(mLeftText)) {
                // Left text takes priority: when it is set, the icon is hidden and any left
                // drawable is ignored.
                headLeft.setVisibility(GONE);
                headLeftText.setVisibility(VISIBLE);
                headLeftText.setText(mLeftText);
            } else {
                // With no left text and no left drawable attribute, a default back icon is loaded.
                if (mLeftDrawable == null) {
                    mLeftDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_back_black);
                }
            }
        }
        headTitle.setTextColor(themeColor);
        if (mTitleRightDrawable != null) {

            headTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, mTitleRightDrawable, null);
        }
        if (mRightTvDrawableRight != null) {
            headRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, mRightTvDrawableRight, null);
        }
        // The right text starts with the theme color, and the text branch below may replace it
        // with mRightTextColor.
        headRightText.setTextColor(themeColor);
        // The tint is set on the ImageView, so it also covers the drawable set on the next line.
        if (isLeftTheme) {
            headLeft.setColorFilter(themeColor);
        }
        headLeft.setImageDrawable(mLeftDrawable);
        // A center image hides the title TextView, but the title text is still set below, so
        // getTitle returns it even while it isn't shown.
        if (mCenterDrawable != null) {
            headTitle.setVisibility(View.GONE);
            headCenter.setImageDrawable(mCenterDrawable);
            headCenter.setVisibility(View.VISIBLE);
        }
        headTitle.setText(mTitle);

        if (mSubRightDrawable != null) {
            headSubRightImg.setVisibility(VISIBLE);
            headSubRightImg.setImageDrawable(mSubRightDrawable);

        }
        // Right slot priority is image, then text, then nothing. With neither, the image is made
        // INVISIBLE rather than GONE, so it keeps its layout space; with text, the image is GONE.
        if (mRightDrawable != null) {
            headRightImg.setVisibility(VISIBLE);
            headRightText.setVisibility(View.GONE);
            headRightImg.setImageDrawable(mRightDrawable);
        } else if (TextUtils.isEmpty(mRightText)) {
            headRightImg.setVisibility(View.INVISIBLE);
            headRightText.setVisibility(View.GONE);
        } else {
            headRightImg.setVisibility(View.GONE);
            if (mRightBackGroundDrawable != null) {
                headRightText.setBackground(mRightBackGroundDrawable);
            }
            headRightText.setVisibility(View.VISIBLE);
            headRightText.setText(mRightText);
            if (mRightTextColor != 0) {
                headRightText.setTextColor(mRightTextColor);
            }
        }

        // Top padding of the status bar height pushes the content below it and replaces any
        // padding set in XML, because all four sides are written.
        setPadding(0, statusBarHeight, 0, 0);
    }


    //设置标题
    public void setTitle(@StringRes int title) {
        this.mTitle = getContext().getResources().getString(title);
        headTitle.setText(mTitle);
    }

    public void setTitle(@NonNull String title) {

        this.mTitle = title;
        headTitle.setText(mTitle);
    }

    //设置左边的文字颜色
    public void setLestTitleColor(@NonNull int color) {
        // Each call also turns on fake bold for the left text's paint, and nothing in this class
        // turns it off again.
        headLeftText.getPaint().setFakeBoldText(true);
        headLeftText.setTextColor(color);
    }

    //设置右边的文字颜色
    public void setRightTitleColor(@NonNull int color) {
        headRightText.getPaint().setFakeBoldText(true);
        headRightText.setTextColor(color);
    }

    /**
     * A null drawable only hides the image; the right text and the stored mRightDrawable are left
     * as they were.
     */
    public void setRightDrawable(Drawable drawable) {
        if (drawable == null) {
            headRightImg.setVisibility(View.INVISIBLE);
            return;
        }
        mRightDrawable = drawable;
        headRightImg.setVisibility(VISIBLE);
        // Showing the image hides the right text, which keeps the same priority as initView.
        headRightText.setVisibility(View.GONE);
        headRightImg.setImageDrawable(mRightDrawable);
    }

    public void setRightDrawable(@DrawableRes int id) {
        if (id == 0) {
            headRightImg.setVisibility(View.INVISIBLE);
            return;
        }

        mRightDrawable = ContextCompat.getDrawable(getContext(), id);
        headRightImg.setVisibility(VISIBLE);
        headRightText.setVisibility(View.GONE);
        headRightImg.setImageDrawable(mRightDrawable);
    }

    public void setSubRightDrawable(Drawable drawable) {
        if (drawable == null) {
            headSubRightImg.setVisibility(View.INVISIBLE);
            return;
        }
        mSubRightDrawable = drawable;
        headSubRightImg.setVisibility(VISIBLE);
        headSubRightImg.setImageDrawable(mSubRightDrawable);

    }

    public void setSubRightDrawable(@DrawableRes int id) {
        if (id == 0) {
            headSubRightImg.setVisibility(View.INVISIBLE);
            return;
        }
        // Loads the resource and reuses the Drawable overload, so both paths set the same state.
        setSubRightDrawable(ContextCompat.getDrawable(getContext(), id));


    }

    /**
     * A null drawable hides only the icon; the left text view is not touched.
     */
    public void setLeftDrawable(Drawable drawable) {
        if (drawable == null) {
            headLeft.setVisibility(GONE);
            return;
        }
        headLeft.setVisibility(VISIBLE);

        mLeftDrawable = drawable;
        headLeft.setImageDrawable(mLeftDrawable);
    }

    @Override
    public void onClick(View v) {
        // The left icon and the left text both map to onLeftClick. The right image and the right
        // text both map to onRightClick with the tapped view, so a caller can tell which one was
        // hit.
        int id = v.getId();

        if (id == R.id.head_title) {
            if (listener != null) {
                listener.onTitleClick();
            }
        } else if (id == R.id.head_left || id == R.id.head_left_text) {
            if (listener != null) {
                listener.onLeftClick();
            }
        } else if (id == R.id.head_sub_right_img) {
            if (listener != null) {
                // Passes the sub-right ImageView itself, which is the same view as v here.
                listener.onSubRightClick(headSubRightImg);
            }

        } else if (id == R.id.head_right_img || id == R.id.head_right_text) {
            if (listener != null) {
                listener.onRightClick(v);
            }
        }
    }


    /**
     * 标题栏点击事件
     */
    public interface OnTitleItemClickListener {
        /**
         * 右侧按钮的点击事件
         */
        void onRightClick(View v);

        /**
         * 左侧按钮的点击事件
         */
        void onLeftClick();


        /**
         * Only headTitle is registered for clicks, so a tap on a center image that replaced it
         * doesn't reach this.
         */
        void onTitleClick();

        void onSubRightClick(View imageView);

    }

    /**
     * 用于设置点击事件
     */
    public void setOnTitleItemClickListener(OnTitleItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 用于直接获取右边按钮
     *
     * @return View右侧图片
     */
    public View getRightView() {
        // Returns the right image even while the right slot is showing text.
        return headRightImg;
    }


    public void setRightText(@StringRes int text) {
        // Unlike the String overload, this always shows the text and leaves the right image's
        // visibility unchanged.
        headRightText.setVisibility(View.VISIBLE);
        headRightText.setText(text);
    }

    public void setRightText(String text) {
        // An empty or null string hides the text view; the right image is not touched.
        headRightText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        headRightText.setText(text);
    }

    /**
     * 设置右侧点击按钮是否可见
     *
     * @param visibility true 可见 false 不可见
     */
    public void setRightImgVisible(boolean visibility) {
        // Hiding uses GONE, unlike the INVISIBLE used when no drawable is given.
        headRightImg.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setSubRightEnable(boolean enable) {
        if (headSubRightImg != null)
            headSubRightImg.setEnabled(enable);
    }

    public void setRightEnable(boolean enable) {
        if (headRightImg != null)
            headRightImg.setEnabled(enable);
    }


    public void setSubRightSelectable(boolean enable) {
        if (headSubRightImg != null)
            headSubRightImg.setSelected(enable);
    }

    public void setRightSelectable(boolean enable) {
        if (headRightImg != null)
            headRightImg.setSelected(enable);
    }

    public void setThemeColor(@ColorInt int themeColor) {
        // Only tints the right image; the stored themeColor and the title and text colors stay as
        // they were.
        if (headRightImg != null)
            headRightImg.setColorFilter(themeColor);
    }


    public String getTitle() {
        // Reads the text currently shown, so it reflects both the attribute value and later
        // setTitle calls.
        return headTitle.getText().toString();
    }

    public View getTitleView() {
        return headTitle;
    }

    public void setTitleDrawableRight(@DrawableRes int drawableRid) {
        // Passing 0 for the other three sides clears any left, top and bottom compound drawables
        // on the title.
        headTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRid, 0);
    }

    /**
     * No-op implementation of every callback, so a caller can extend it and override only the
     * events it needs.
     */
    public static class SimpleOnTitleItemClickListener implements OnTitleItemClickListener {

        @Override
        public void onRightClick(View v) {

        }

        @Override
        public void onLeftClick() {

        }

        @Override
        public void onTitleClick() {

        }

        @Override
        public void onSubRightClick(View imageView) {

        }
    }

}
