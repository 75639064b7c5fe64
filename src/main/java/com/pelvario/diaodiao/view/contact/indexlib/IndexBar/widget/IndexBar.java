/*
 * setmSourceDatas is the entry point. It tags each row that needs a tag, sorts those rows in place
 * and, when needRealIndex is set, narrows the drawn letters to the tags present. onDraw splits the
 * height into equal slots, one per letter. onTouchEvent maps the finger to a slot, and
 * onLetterPressed updates the hint and scrolls to the first row with that tag. Call
 * setNeedRealIndex before setmSourceDatas; the hint view and layout manager are optional.
 */
package com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Side bar of index letters. setmSourceDatas tags and sorts the rows by letter; touching a letter
 * shows it in the hint view and scrolls the list to the first row of that letter.
 */
public class IndexBar extends View {

    /**
     * This fixed order also drives the sort, with "#" after Z.
     */
    private static final List<String> ALL_LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    /**
     * Replaced only when needRealIndex is set; once replaced, it is not restored to the full list.
     */
    private List<String> letters = ALL_LETTERS;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private boolean needRealIndex;
    /**
     * -1 means no letter is pressed, so every letter is drawn grey.
     */
    private int pressedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /**
     * true shows only the letters the rows have; false shows A to Z and #.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * Tags the rows and sorts them in place, so the adapter holding the same list shows them in
     * letter order.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        mSourceDatas = datas;
        sortByTag(datas);
        // Tags are collected in first-appearance order of the sorted list, so tagged rows give A
        // to Z then "#". Null tags are skipped, and a tag kept by a row that needs no pinyin
        // appears at that row's position.
        if (needRealIndex) {
            List<String> real = new ArrayList<>();
            for (BaseIndexPinyinBean bean : datas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !real.contains(tag)) real.add(tag);
            }
            letters = real;
        }
        return this;
    }

    /**
     * The first letter of the target when it is A to Z (either case), otherwise "#".
     */
    private static String tagOf(String target) {
        if (target != null && !target.isEmpty()) {
            // Only the first character counts: "alice" gives "A", and "_x" gives "#".
            char c = Character.toUpperCase(target.charAt(0));
            if (c >= 'A' && c <= 'Z') return String.valueOf(c);
        }
        return "#";
    }

    /**
     * Rows needing a tag are sorted among themselves (A to Z, then #, then by target); the other
     * rows stay where they are.
     */
    private static <T extends BaseIndexPinyinBean> void sortByTag(List<T> datas) {
        // slots records the original indexes of the rows being sorted, so the sorted rows go back
        // into exactly those places. For example, [header, bob, amy] becomes [header, amy, bob].
        List<Integer> slots = new ArrayList<>();
        List<T> tagged = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            T bean = datas.get(i);
            if (bean.isNeedToPinyin()) {
                bean.setBaseIndexTag(tagOf(bean.getTarget()));
                slots.add(i);
                tagged.add(bean);
            }
        }
        Collections.sort(tagged, (a, b) -> {
            // Every tag here comes from tagOf, so indexOf is always between 0 and 26 and the
            // difference cannot overflow.
            int byTag = ALL_LETTERS.indexOf(a.getBaseIndexTag()) - ALL_LETTERS.indexOf(b.getBaseIndexTag());
            if (byTag != 0) return byTag;
            // String.valueOf turns a null target into "null" instead of failing. Ties are broken
            // by plain String order, which is case-sensitive, so "Bob" sorts before "bob".
            return String.valueOf(a.getTarget()).compareTo(String.valueOf(b.getTarget()));
        });
        for (int i = 0; i < slots.size(); i++) {
            datas.set(slots.get(i), tagged.get(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) return;
        // For example, a 540 px bar with 27 letters gives 20 px slots.
        float slot = (float) getHeight() / letters.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean lowers the baseline
        // enough to centre the glyphs in the slot.
        float baseline = slot / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == pressedIndex ? Color.BLACK : Color.GRAY);
            canvas.drawText(letters.get(i), getWidth() / 2f, slot * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, y = 310 on a 540 px bar with 27 letters gives 15.5, which truncates
                // to 15, "P". The clamp maps touches above the top to 0 and touches at or below
                // the bottom to the last letter.
                int index = (int) (event.getY() / getHeight() * letters.size());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                // Reacts only when the slot changes, so dragging within one letter does not scroll
                // again. The empty check matters because the clamp still yields 0 when there are
                // no letters.
                if (index != pressedIndex && !letters.isEmpty()) {
                    pressedIndex = index;
                    onLetterPressed(letters.get(index));
                    invalidate();
                }
                break;
            // Up, cancel and any other action clear the press and hide the hint. Returning true
            // for every event keeps the whole gesture on the bar.
            default:
                pressedIndex = -1;
                if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
                invalidate();
                break;
        }
        return true;
    }

    private void onLetterPressed(String letter) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(letter);
        }
        if (mSourceDatas == null || mLayoutManager == null) return;
        // The rows are sorted, so the first match starts that letter's group; a letter with no
        // rows scrolls nothing.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // An offset of 0 puts the row flush with the top of the list.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
