/*
 * Shows a parcel tracking lookup screen. A text watcher toggles the controls: non-empty input
 * hides the empty placeholder and swaps the scan icon for the search icon, and clearing it hides
 * both result containers and restores the placeholder and scan icon. Tapping search passes the
 * entered text unchanged to the presenter's queryExpress. setExpressData shows a result by storing
 * it in expressInfo and filling the company row, status, logo and list of tracking entries.
 * Tapping the company row copies the stored number to the clipboard.
 */
package com.pelvario.diaodiao.activity.gooduse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ClipboardUtils;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.model.ExpressEntity;
import com.pelvario.diaodiao.model.ExpressWrapper;
import com.pelvario.diaodiao.presenter.ExpressPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.view.KeyValueView;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

public class ExpressActivity extends BaseActivity<ExpressPresenter> {


    @BindView(R.id.et_input)
    XEditText etInput;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.civ_head)
    CustomImageView civHead;
    @BindView(R.id.tv_express_status)
    TextView tvExpressStatus;
    @BindView(R.id.rcv_express)
    RecyclerView rcvExpress;
    @BindView(R.id.container_empty)
    FrameLayout containerEmpty;
    @BindView(R.id.container_express)
    View containerExpress;
    @BindView(R.id.container_company)
    View containerCompany;
    @BindView(R.id.kv_express_info)
    KeyValueView kvExpressInfo;
    /**
     * Each row shows one entry's time and status; setNewData replaces all rows at once.
     */
    private BaseQuickAdapter<ExpressEntity, BaseViewHolder> quickAdapter;
    /**
     * Set only by setExpressData; the copy action reads its number, so that click needs a result
     * to have been shown first.
     */
    private ExpressWrapper.ExpressInner expressInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        rcvExpress.setLayoutManager(new LinearLayoutManager(this));
        quickAdapter = new BaseQuickAdapter<ExpressEntity, BaseViewHolder>(R.layout.item_express) {
            @Override
            protected void convert(BaseViewHolder helper, ExpressEntity item) {
                helper.setText(R.id.tv_datetime, item.getTime());
                helper.setText(R.id.tv_desc, item.status);
            }
        };

        quickAdapter.bindToRecyclerView(rcvExpress);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the input hides earlier results, while typing only swaps the icons and
                // leaves any result containers as they were.
                if (TextUtils.isEmpty(s)) {
                    containerCompany.setVisibility(View.GONE);
                    containerCompany.setVisibility(View.GONE);
                    containerExpress.setVisibility(View.GONE);
                    containerEmpty.setVisibility(View.VISIBLE);
                    ivScan.setVisibility(View.VISIBLE);
                    ivSearch.setVisibility(View.GONE);
                } else {
                    containerEmpty.setVisibility(View.GONE);
                    ivScan.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    @Override
    public ExpressPresenter newP() {
        return new ExpressPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_express;
    }

    @OnClick({R.id.iv_scan, R.id.iv_search, R.id.kv_express_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // An empty input shows the field's hint as a toast instead of running a query.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    ToastUtils.showShort(etInput.getHint().toString());
                    return;
                }


                 getP().queryExpress(etInput.getText().toString());

                break;
            case R.id.kv_express_info:
                ClipboardUtils.copy(this, expressInfo.number);
                break;
        }
    }

    /**
     * Makes both result containers visible before filling them, so a result shows even if the
     * input was cleared before.
     */
    public void setExpressData(ExpressWrapper.ExpressInner data) {
        containerExpress.setVisibility(View.VISIBLE);
        containerCompany.setVisibility(View.VISIBLE);
        this.expressInfo = data;
        kvExpressInfo.setKeyText(data.typename);
        kvExpressInfo.setValueText(data.number);
        tvExpressStatus.setText(data.getStatus());
        GlideUtils.loadImg(this, data.logo, civHead);
        // Replaces the adapter's rows with the result's list.
        quickAdapter.setNewData(data.list);
    }
}
