/*
 * Shows the bank-card-added confirmation layout; it loads no data and has no presenter, so newP
 * returns null.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;

public class AddBankCardSuccesssActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
