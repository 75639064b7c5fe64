/*
 * Shows a searchable list of bank entries and returns the one the user picks to the calling
 * screen. On start it asks the presenter for the list and sets up one text row per
 * BrankNameEntity. setQuickAdapter is the public method that swaps in a new list. Tapping a row
 * puts its short name and bank code into a result Intent with code 1001 and closes the screen. The
 * tv_cancel button filters by the typed text through the presenter and shows the matches.
 */
package com.pelvario.diaodiao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.model.user.BrankNameEntity;
import com.pelvario.diaodiao.presenter.mine.SelctBrandNamePresent;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;

import java.util.List;

public class SelectBrankNameActivity extends BaseActivity<SelctBrandNamePresent> {
    @BindView(R.id.et_input_friend)
    XEditText etInputFriend;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_search)
    RecyclerView rcvSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_brank_name;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Requests the bank list. setQuickAdapter relies on quickAdapter, which is only assigned
        // further down in this method, so the list has to arrive after initData has built the
        // adapter.
        getP().searchBrankName();
        // The title comes from the caller's add_title extra. Without that extra, getStringExtra
        // returns null and the title shows nothing.
        String stringExtra = getIntent().getStringExtra("add_title");
        tvTitle.setText(stringExtra);
        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
        // One dp, converted to pixels for this screen, is the gap between rows.
        rcvSearch.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(this, 1)));
        quickAdapter = new BaseQuickAdapter<BrankNameEntity, BaseViewHolder>(R.layout.item_news_cate) {
            @Override
            protected void convert(BaseViewHolder helper, BrankNameEntity item) {
                // The row layout's root view is cast to TextView, so item_news_cate must have a
                // TextView as its root or this cast throws.
                TextView textView = (TextView) helper.itemView;
                textView.setText(item.getShortName());
                int color = getResources().getColor(R.color.white);
                helper.itemView.setBackgroundColor(color);
                // The listener is set again on every bind, so a recycled row always reports the
                // item it currently shows.
                helper.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("brankName", item.getShortName());
                    intent.putExtra("brankCode", item.getBankCode());
                    // The caller reads brankName and brankCode from this Intent under result code
                    // 1001.
                    setResult(1001, intent);
                    finish();
                });
            }
        };

        // bindToRecyclerView attaches the adapter to rcvSearch. It must come before setEmptyView
        // with a layout id, because that call inflates the empty view into the bound RecyclerView.
        quickAdapter.bindToRecyclerView(rcvSearch);
        quickAdapter.setEmptyView(R.layout.empty_message);
        etInputFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    return;
                }
            }
        });

    }

    /**
     * Null until initData creates it.
     */
    private BaseQuickAdapter<BrankNameEntity, BaseViewHolder> quickAdapter;

    @Override
    public SelctBrandNamePresent newP() {
        return new SelctBrandNamePresent();
    }


    /**
     * Replaces the whole list with list. An empty list shows the empty_message layout instead of
     * rows.
     */
    public void setQuickAdapter(List<BrankNameEntity> list) {
        quickAdapter.setNewData(list);
    }


    @OnClick({R.id.img_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cancel:
                // tv_cancel works as the search trigger: it hides the keyboard, asks the
                // presenter's searchByChar for entries matching the typed text, then shows them.
                KeyboardUtils.hideSoftInput(this);
                String s = etInputFriend.getText().toString();
                List<BrankNameEntity> list = getP().searchByChar(s);
                setQuickAdapter(list);
                break;
        }
    }
}
