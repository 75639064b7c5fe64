/*
 * Confirms a withdrawal of the amount from the "money" intent extra, shown in two labels, while a
 * radio group chooses the channel string "alipay" or "wx". Tapping the withdraw view parses the
 * amount and sends a TiXianRequest through TiXianPresenter.tiXian. loadSuccess and loadError only
 * show a submitted toast or a failed toast.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.redpackage.TiXianRequest;
import com.pelvario.diaodiao.presenter.redpackage.TiXianPresenter;

public class Activity_WithDraw_verify extends BaseActivity<TiXianPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_money)
    TextView etMoney;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private String money;

    //支付渠道
    private String channel = "alipay";

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_verify;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("提现");
        money = getIntent().getStringExtra("money");
        etMoney.setText(money);
        tvMoney.setText(money);
        // Any checked id other than the two buttons leaves the channel unchanged.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_alipay:
                    channel = "alipay";
                    break;
                case R.id.rb_wechat:
                    channel = "wx";
                    break;
            }
        });
    }

    @Override
    public TiXianPresenter newP() {
        return new TiXianPresenter();
    }

    @OnClick({R.id.img_back, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_withdraw://提现
                // The amount is sent unrounded, exactly as parsed. The recharge screen differs: it
                // converts to rounded hundredths and rejects non-positive amounts before sending.
                double doubleValue = Double.valueOf(money);
                getP().tiXian(new TiXianRequest(doubleValue, channel));
                break;
        }
    }

    public void loadSuccess() {
        Toast.makeText(context, "已提交申请", Toast.LENGTH_SHORT).show();
    }

    public void loadError() {
        Toast.makeText(context, "提现失败", Toast.LENGTH_SHORT).show();
    }
}
