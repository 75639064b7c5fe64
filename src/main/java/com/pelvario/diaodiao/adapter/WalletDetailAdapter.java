/*
 * Binds wallet records, showing the remark and creation time as stored and formatting the amount
 * from cents to yuan with two decimals. Zero gets no sign and shows "0.00". String.format uses the
 * default locale, so the decimal separator follows the device.
 */
package com.pelvario.diaodiao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.WalletEntity;

import java.util.List;

/**
 * Wallet ledger rows: what the entry was, when, and the signed amount in yuan.
 */
public class WalletDetailAdapter extends BaseQuickAdapter<WalletEntity, BaseViewHolder> {

    public WalletDetailAdapter(Context context, @Nullable List<WalletEntity> data) {
        super(R.layout.item_wallet_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletEntity item) {
        helper.setText(R.id.tv_remark, item.getRemark());
        // The creation time is shown exactly as the entity holds it, with no reformatting.
        helper.setText(R.id.tv_time, item.getCreateTime());
        // Cents to yuan with a sign, e.g. -1250 shows "-12.50" and 800 shows "+8.00".
        helper.setText(R.id.tv_amount, String.format("%s%.2f", item.getAmount() > 0 ? "+" : "", item.getAmount() / 100.0));
    }
}
