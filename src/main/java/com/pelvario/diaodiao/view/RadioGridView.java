/*
 * A RecyclerView grid whose items act as radio buttons in single mode or as toggles in multi mode.
 * Selection is shown by swapping each item's background between two required drawables and
 * recoloring its title and info TextViews. RadioAdapter's item clicks call back into the view:
 * setCheckIndex in single mode and setMultiIndexs in multi mode, and both report the single index
 * and the multi list to the CheckListener. Because only attached views can be restyled,
 * onChildViewAdded styles views as they attach and applies the initial index once.
 */
package com.pelvario.diaodiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.SimpleBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class RadioGridView extends RecyclerView implements ViewGroup.OnHierarchyChangeListener {

    public static final String TAG = "RadioGridView";

    private int columns;

    /**
     * Adapter position to check once enough children exist (XML default 0). It is set to -1 after
     * being applied, so it runs only once.
     */
    private int mInitCheckIndex;

    private Drawable mCheckDrawable;
    private Drawable mUnCheckDrawable;

    private int mTitleCheckColor;
    private int mTitleUnCheckColor;

    private int mInfoCheckColor;
    private int mInfoUnCheckColor;

    /**
     * Checked positions in multi mode, kept in click order and toggled by setMultiIndexs.
     */
    private List<Integer> mCheckIndexs = new ArrayList<>();

    /**
     * Checked position in single mode; -1 means nothing is checked.
     */
    private int mCheckIndex = -1;
    public boolean multi;

    public RadioGridView(Context context) {
        this(context, null);
    }

    public RadioGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioGridView);

        columns = typedArray.getInt(R.styleable.RadioGridView_radio_column, 3);

        mInitCheckIndex = typedArray.getInt(R.styleable.RadioGridView_radio_init_index, 0);
        mTitleCheckColor = typedArray.getColor(R.styleable.RadioGridView_radio_title_check_color, 0xFF333333);
        mTitleUnCheckColor = typedArray.getColor(R.styleable.RadioGridView_radio_title_uncheck_color, 0xFF333333);
        mInfoCheckColor = typedArray.getColor(R.styleable.RadioGridView_radio_info_check_color, 0xFFC02F2E);
        mInfoUnCheckColor = typedArray.getColor(R.styleable.RadioGridView_radio_info_uncheck_color, 0xFFC02F2E);
        multi = typedArray.getBoolean(R.styleable.RadioGridView_radio_multi, false);

        // Both drawables are read by walking only the attributes actually present. If either one
        // is missing, the constructor throws below.
        for (int i = 0; i < typedArray.length(); i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.RadioGridView_radio_checked_drawable) {
                mCheckDrawable = typedArray.getDrawable(index);
            } else if (index == R.styleable.RadioGridView_radio_uncheck_drawable) {
                mUnCheckDrawable = typedArray.getDrawable(index);
            }
        }
        if (mCheckDrawable == null || mUnCheckDrawable == null) {
            throw new RuntimeException("must set check and uncheck drawable for item!!");
        }

        typedArray.recycle();
        init();
    }

    private void init() {
        setLayoutManager(new GridLayoutManager(getContext(), columns));
        setOnHierarchyChangeListener(this);
    }

    /**
     * Re-selecting the current index is ignored. A negative index changes nothing but still
     * notifies the listener. Example: with 2 checked, a click on 5 gives item 5 the check style
     * and item 2 the uncheck style, sets mCheckIndex to 5 and reports (5, list).
     */
    public void setCheckIndex(int index) {
        if (index == mCheckIndex) {
            return;
        }

        if (index >= 0) {
            resetCheckState(index, true);
            resetCheckState(mCheckIndex, false);
            mCheckIndex = index;
        }

        if (checkListener != null) {
            checkListener.checkedListener(mCheckIndex, mCheckIndexs);
        }

    }

    /**
     * The index is an adapter position; an item with no attached view is silently skipped.
     */
    private void resetCheckState(int index, boolean check) {
        View view = getLayoutManager().findViewByPosition(index);
        if (view != null) {
            view.setBackground(check ? mCheckDrawable : mUnCheckDrawable);
            refreshItem(view, check);
        }
    }


    /**
     * Clicking a position toggles it: the first click adds and checks it, and a second click
     * removes and unchecks it. The listener then receives the unchanged single index along with
     * the list.
     */
    private void setMultiIndexs(int index) {

        if (mCheckIndexs.contains(index)) {
            // The cast to Integer removes by value rather than by list index. For example, with
            // [4, 7], clicking 7 must remove the value 7, not try index 7.
            mCheckIndexs.remove((Integer) index);
            resetCheckState(index, false);
        } else {
            mCheckIndexs.add(index);
            resetCheckState(index, true);
        }

        if (checkListener != null) {
            checkListener.checkedListener(mCheckIndex, mCheckIndexs);
        }
    }


    private void refreshItem(View view, boolean check) {
        // The item root must be a ViewGroup. Only its direct children are scanned, so a title or
        // info TextView nested deeper keeps its color.
        ViewGroup viewGroup = (ViewGroup) view;
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            View child = viewGroup.getChildAt(j);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (textView.getId() == R.id.radio_title) {
                    textView.setTextColor(check ? mTitleCheckColor : mTitleUnCheckColor);
                } else if (textView.getId() == R.id.radio_info) {
                    textView.setTextColor(check ? mInfoCheckColor : mInfoUnCheckColor);
                }
            }
        }
    }


    public int getCheckIndex() {
        return mCheckIndex;
    }


    public List<Integer> getMultiCheckIndexs() {
        // Returns the field itself, so callers see later toggles and can modify the selection
        // list.
        return mCheckIndexs;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (multi) {
            return;
        }
        // The initial check waits until getChildCount exceeds the index; for example, index 2
        // needs three attached children.
        if (mInitCheckIndex != -1 && getChildCount() > mInitCheckIndex) {
            setCheckIndex(mInitCheckIndex);
            mInitCheckIndex = -1;
        } else {
            // An attached view may still show the state of the position it was last bound to, so
            // it is restyled from mCheckIndex.
            boolean check = getChildAdapterPosition(child) == mCheckIndex;
            child.setBackground(check ? mCheckDrawable : mUnCheckDrawable);
            refreshItem(child, check);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }


    public interface CheckListener {
        void checkedListener(int checkIndex, List<Integer> checkIndexs);
    }

    public CheckListener checkListener;

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }


    /**
     * Binds each SimpleBaseInfo to the radio_title and radio_info views and forwards item clicks
     * to the owning grid. getRecyclerView is cast to RadioGridView, so the adapter must be
     * attached to one.
     */
    public static class RadioAdapter<M extends SimpleBaseInfo> extends BaseQuickAdapter<M, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        public RadioAdapter(@LayoutRes int layoutResId, @Nullable List<M> data) {
            super(layoutResId, data);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, M item) {
            helper.setText(R.id.radio_title, item.getTitle());
            // Visibility is set on every bind because holders are reused; the info text is set
            // only when the extra is non-empty.
            helper.setVisible(R.id.radio_info, !TextUtils.isEmpty(item.getExtra()));
            if (!TextUtils.isEmpty(item.getExtra())) {
                helper.setText(R.id.radio_info, item.getExtra());
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            RadioGridView radioGridView = (RadioGridView) getRecyclerView();

            if (radioGridView.multi) {
                radioGridView.setMultiIndexs(position);
            } else {
                radioGridView.setCheckIndex(position);
            }
        }

        public M getCheckedItem() {
            RadioGridView radioGridView = (RadioGridView) getRecyclerView();
            int checkIndex = radioGridView.getCheckIndex();
            // A value of -1 means nothing has been chosen yet, so null is returned rather than
            // calling getItem.
            if (checkIndex == -1) {
                return null;
            }
            return getItem(checkIndex);
        }

        /**
         * Reused buffer: each getMultiCheckItem call clears and refills it, so a list returned
         * earlier changes too.
         */
        private List<M> checkItems = new ArrayList<>();

        public List<M> getMultiCheckItem() {

            checkItems.clear();

            RadioGridView radioGridView = (RadioGridView) getRecyclerView();
            List<Integer> checkIndexs = radioGridView.getMultiCheckIndexs();
            for (int i = 0; i < checkIndexs.size(); i++) {
                // Items follow the click order of mCheckIndexs, not adapter order.
                checkItems.add(getData().get(checkIndexs.get(i)));
            }
            return checkItems;
        }

    }

}
