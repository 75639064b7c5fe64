/*
 * Offers a phone top-up screen with eight fixed amounts in a radio grid. initData builds the
 * option list and binds it to the grid through a RadioAdapter. The recharge button checks that a
 * phone number was typed. It then looks up the checked option by using the grid's index into the
 * same list and passes the number and that option's title to the presenter's mobileRecharge.
 */
package com.pelvario.diaodiao.activity.gooduse;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.SimpleBaseInfo;
import com.pelvario.diaodiao.presenter.doSteam.MobileReChargePresenter;
import com.pelvario.diaodiao.view.RadioGridView;

import java.util.ArrayList;
import java.util.List;

public class MobileReChargeActivity extends BaseActivity<MobileReChargePresenter> {


    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.rgv_mobile_recharge)
    RadioGridView rgvMobileRecharge;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    private List<SimpleBaseInfo> data;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list order sets the grid indexes: index 0 is the "10" entry and index 7 is the "500"
        // entry.
        data = new ArrayList<>();
        data.add(SimpleBaseInfo.create("10", "¥10.00"));
        data.add(SimpleBaseInfo.create("20", "¥20.00"));
        data.add(SimpleBaseInfo.create("30", "¥30.00"));
        data.add(SimpleBaseInfo.create("50", "¥50.00"));
        data.add(SimpleBaseInfo.create("100", "¥100.00"));
        data.add(SimpleBaseInfo.create("200", "¥200.00"));
        data.add(SimpleBaseInfo.create("300", "¥300.00"));
        data.add(SimpleBaseInfo.create("500", "¥500.00"));
        RadioGridView.RadioAdapter<SimpleBaseInfo> adapter = new RadioGridView.RadioAdapter<SimpleBaseInfo>(R.layout.item_mobile_charge, data);
        adapter.bindToRecyclerView(rgvMobileRecharge);

    }

    @Override
    public MobileReChargePresenter newP() {
        return new MobileReChargePresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_recharge;
    }


    @OnClick(R.id.tv_recharge)
    public void onViewClicked() {
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(etMobile.getHint().toString());
            return;
        }

        // getCheckIndex must fall between 0 and 7, the size of data minus one, or get throws.
        SimpleBaseInfo info = data.get(rgvMobileRecharge.getCheckIndex());
        getP().mobileRecharge(mobile, info.title);

    }
}
