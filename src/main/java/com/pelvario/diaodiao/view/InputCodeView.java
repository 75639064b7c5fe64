/*
 * Draws a row of fixed-count code cells and fills them from its own mText string rather than
 * TextView's text. onMeasure sizes the cells once, and onDraw paints each cell, either as a filled
 * box or as part of an outlined strip with separators, then draws the character or a dot in each
 * filled cell. Touching the view toggles a bottom keypad dialog that is built on first use. Its
 * keys append through setText, delete removes the last character, and confirm hands the code to
 * OnCompleteListener once isComplete is true.
 */
package com.pelvario.diaodiao.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.do_circle.GridSpacingItemDecoration;
import com.pelvario.diaodiao.utils.DisplayUtils;

import java.util.Arrays;

/**
 * 自定义输入控件
 */
public class InputCodeView extends TextView {

    //输入完成的回调

    private OnCompleteListener listener;

    /**
     * 边宽
     */
    private int strokeWidth = DisplayUtils.dp2px(getContext(), 1.0F);

    /**
     * 内容数据
     */
    String mText = "";
    /**
     * 绘制开始位置
     */
    private float mDrawStart;
    /**
     * Height of the digit "1" in the text paint, measured once in initAttrs.
     */
    private int mTextHeight;
    /**
     * 边框和分割线画笔
     */
    private Paint mLinePaint;
    /**
     * 文本画笔
     */
    private Paint mTextPaint;
    /**
     * 每个item 的总宽度
     */
    private int mItemWidth = -1;
    /**
     * 输入密码个数，默认为6个
     */
    private int mItemCount;
    /**
     * item 边框背景图
     */
    private Bitmap mItemBitmap;
    /**
     * item 之间的间距
     */
    private float mItemMargin;
    /**
     * 每个 item 的rect
     */
    private Rect mBitmapRect = new Rect();
    private InputMethodManager inputManager;
    /**
     * 输入类型 默认 1：0 文字、1 圆点
     */
    private int mTextType;
    /**
     * Set by setText when the new text has at least mItemCount characters, which is checked before
     * truncation.
     */
    private boolean isComplete;
    /**
     * true : 矩形边框 ； false :边框样式下划线
     */
    private boolean isRect;
    /**
     * 密码键盘弹窗
     */
    private BaseDialog mPwdDialog;
    /**
     * Twelve keypad labels for a three-column grid of four rows; the empty entries fill grid cells
     * and are ignored when tapped.
     */
    private String[] dialogPwdData = new String[]{"1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", ""};

    public InputCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        initAttrs(context, attrs);
        //获取焦点
        setFocusable(true);
        setFocusableInTouchMode(true);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public InputCodeView(Context context) {
        this(context, null);
    }

    public InputCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputCodeView);
        mItemMargin = array.getDimension(2, 0f);
        mItemCount = array.getInt(1, 6);
        mTextType = array.getInt(6, 1);

        // An attribute value of 0 selects filled boxes; the default of 1 gives the outline style.
        isRect = array.getInt(0, 1) == 0;

        //获取文本画笔颜色，默认近黑色
        int textColor = array.getColor(4, -15198184);

        //文本大小默认16sp,
        float textSize = array.getDimension(5,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, Resources.getSystem().getDisplayMetrics()));
        // A preset code from XML may be null. Below it is set to empty in that case and cut to
        // mItemCount characters.
        mText = array.getString(3);
        array.recycle();
        if (null == mText) {
            mText = "";
        }

        if (!TextUtils.isEmpty(mText)) {
            if (mText.length() > mItemCount) {
                mText = mText.substring(0, mItemCount);
            }
        }

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(textColor);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(0xffd3d3d3);
        Rect bound = new Rect();
        mTextPaint.getTextBounds("1", 0, 1, bound);
        mTextHeight = bound.height();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // -1 marks the cell sizes as not yet computed. They are worked out on the first measure
        // only, and later size changes keep that first result.
        if (-1 == mItemWidth) {
            initItemParams();
        }
    }

    private void initItemParams() {
        // Cells aim for 50dp. If they don't fit the measured width less margins and padding, each
        // shrinks to an equal share and mDrawStart centers what integer rounding leaves over. For
        // example, 305px available for 6 cells of 150px gives a cell width of 50 and a start
        // offset of (305 - 300) / 2 = 2.5. When the cells fit, mDrawStart stays 0.
        mItemWidth = DisplayUtils.dp2px(getContext(), 50);
        float width = getMeasuredWidth() - mItemMargin * (mItemCount - 1) - getPaddingRight() - getPaddingLeft();
        if (mItemWidth * mItemCount > width) {
            mItemWidth = (int) (width / mItemCount);
            mDrawStart = (width - mItemWidth * mItemCount) / 2f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_DOWN toggles the keypad, and returning true consumes the whole gesture, so
        // TextView's own touch handling never runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showPwdDialog();
        }
        return true;
    }

    private void showPwdDialog() {
        // The dialog and its keypad are built once and are afterwards only shown or hidden by
        // toggle.
        if (mPwdDialog == null) {
            mPwdDialog = new BaseDialog.Builder(getContext())
                    .setContentRes(R.layout.dialog_input_board)
                    .setBackGroundColor(R.color.transparent)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimationGravity(Gravity.BOTTOM)
                    .create();


            RecyclerView rcvPwd = (RecyclerView) mPwdDialog.contentView.findViewById(R.id.rcv_pwd);
            rcvPwd.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rcvPwd.addItemDecoration(new GridSpacingItemDecoration(3, 1, true));
            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pwd, Arrays.asList(dialogPwdData)) {

                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv_text, item);
                    // Each bound key appends its label. setText cuts the result to mItemCount, so
                    // taps after the code is full leave it unchanged.
                    helper.itemView.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(item)) {
                            return;
                        }
                        setText(mText + item);
                    });
                }
            }.bindToRecyclerView(rcvPwd);

            mPwdDialog.getView(R.id.iv_delete).setOnClickListener(v -> {
                if (TextUtils.isEmpty(mText)) {
                    return;
                }
                // Drops the last character; with an empty code this key does nothing.
                setText(mText.substring(0, mText.length() - 1));
            });
            mPwdDialog.getView(R.id.tv_confirm).setOnClickListener(v -> {
                // The dialog is dismissed only after the listener is called, so with no listener a
                // complete code leaves it open.
                if (isComplete()) {
                    if (listener != null) {
                        listener.onComplete(mText);
                        mPwdDialog.dismiss();
                    }
                } else {
                    ToastUtils.showShort("请输入6位数字密码");
                }
            });

        }
        mPwdDialog.toggle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Filled boxes use FILL. The outline style strokes one rectangle around all cells and then
        // draws separator lines between them.
        if (isRect) {
            //边框样式
            mLinePaint.setStyle(Paint.Style.FILL);

        } else {
            //下划线样式
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(strokeWidth);

            //先画大边
            canvas.drawRect(mDrawStart, 0, mDrawStart + mItemWidth * mItemCount, getHeight(), mLinePaint);

        }

        for (int i = 0; i < mItemCount; i++) {
            // Cell left edge is the index times (cell width + margin), plus left padding and the
            // centering offset; setText uses the same formula to find which cell to redraw.
            int left = (int) (i * (mItemWidth + mItemMargin) + getPaddingLeft() + mDrawStart);
            mBitmapRect.set(left, 0, left + mItemWidth, getHeight());
            if (isRect) {
                //画边框
                canvas.drawRect(mBitmapRect, mLinePaint);
            } else {
                //画分割线
                if (i < mItemCount - 1) {
                    canvas.drawLine(left + mItemWidth, strokeWidth, left + mItemWidth + strokeWidth, getHeight() - strokeWidth, mLinePaint);

                }
            }
            // Cells past the end of mText get an empty string, which drawText skips.
            if (!TextUtils.isEmpty(mText) && mText.length() > i) {
                drawText(canvas, mBitmapRect, String.valueOf(mText.charAt(i)));
            } else {
                drawText(canvas, mBitmapRect, "");
            }


        }
    }

    private void drawText(Canvas canvas, Rect rect, String text) {

        if (TextUtils.isEmpty(text)) {

            return;
        }
        // Type 0 draws the character. Any other value draws a 5dp dot in the text paint's color at
        // the cell center instead.
        if (mTextType == 0) {
            //文本
            Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
            // Centers the text box vertically. With height 100, top -30 and bottom 8, (100 - 8 -
            // 30) / 2 = 31, and subtracting top gives a baseline of 61, so the glyphs span 31 to
            // 69 around the middle, 50.
            int baseline = (getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

            canvas.drawText(text, rect.centerX(), baseline, mTextPaint);
        } else {
            //圆点
            canvas.drawCircle(rect.centerX(), rect.centerY(), DisplayUtils.dp2px(getContext(), 5), mTextPaint);

        }
    }

    /**
     * Overloads TextView's setText with a String parameter and keeps the code only in mText, so
     * TextView's own text is never changed here.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (TextUtils.isEmpty(mText)) {
            mText = "";
        }
        // Completion is decided before truncation, so any text of at least mItemCount characters
        // counts as complete.
        isComplete = text.length() >= mItemCount;

        if (text.length() >= mItemCount) {
            text = text.substring(0, mItemCount);
        }
        // Redraws only the cell of the last character of the longer of the old and new text.
        // Appending "3" to "12" refreshes cell 2 to show it, and deleting back to "12" refreshes
        // cell 2 to clear it.
        int index = (int) ((Math.max(text.length(), mText.length()) - 1) * (mItemWidth + mItemMargin) + getPaddingLeft() + mDrawStart);

        mBitmapRect.set(index, 0, index + mItemWidth, getHeight());
        mText = text;
        invalidate(mBitmapRect);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the current code, which may be shorter than mItemCount.
     */
    public String getCode() {
        return mText;
    }

    public interface OnCompleteListener {
        void onComplete(String s);
    }

    public boolean isComplete() {
        return isComplete;
    }
}
