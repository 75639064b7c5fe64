/*
 * Fills help-list rows with each entry's title and, when a row's content area is tapped, opens the
 * help detail screen for that entry's id.
 */
package com.pelvario.diaodiao.adapter.other;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.HelpDetailActivity;
import com.pelvario.diaodiao.model.other.HelpInfoResponse;

import java.util.List;

public class HelpListAdapter extends BaseQuickAdapter<HelpInfoResponse, BaseViewHolder> {

    private Context context;

    public HelpListAdapter(Context context, @Nullable List<HelpInfoResponse> data) {
        super(R.layout.item_help, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpInfoResponse item) {
        helper.setText(R.id.tv_help_title, item.getTitle()); //问题标题
        // The id comes from the item captured at bind time, so a recycled row opens the entry it
        // currently shows.
        helper.setOnClickListener(R.id.csl_help_content, (View view) -> {
            HelpDetailActivity.openActivity(context, item.getId());
        });
    }
}
