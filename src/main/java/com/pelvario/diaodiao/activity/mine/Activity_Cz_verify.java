/*
 * Confirms a recharge of the amount passed in the "money" intent extra, shown in two labels, while
 * a radio group picks the channel string "alipay" or "wx". Tapping the recharge view converts the
 * amount to rounded hundredths and sends a RechargeRequest through
 * RedPackageRechargePresenter.getRecharge. loadSuccess and loadError are the public result hooks,
 * and both show a retry toast when the outcome is a failure.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.redpackage.RechargeRequest;
import com.pelvario.diaodiao.model.redpackage.RechargeResponse;
import com.pelvario.diaodiao.presenter.redpackage.RedPackageRechargePresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class Activity_Cz_verify extends BaseActivity<RedPackageRechargePresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_money)
    TextView etMoney;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;
    @BindView(R.id.rb_wechat)
    RadioButton rb_wechat;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_cz)
    TextView tv_cz;

    /**
     * Set once from the intent in initData and read unchanged at click time; the label's text is
     * never read back.
     */
    private String money;
    //支付渠道
    private String channel = "alipay";

    @Override
    public int getLayoutId() {
        return R.layout.activity_cz_verify;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("零钱充值");
        money = getIntent().getStringExtra("money");
        etMoney.setText(money);
        tvMoney.setText(money);
        // Any checked id other than the two buttons leaves the channel unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_alipay:
                        channel = "alipay";
                        break;
                    case R.id.rb_wechat:
                        channel = "wx";
                        break;
                }
            }
        });
    }

    @Override
    public RedPackageRechargePresenter newP() {
        return new RedPackageRechargePresenter();
    }

    @OnClick({R.id.img_back, R.id.tv_cz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_cz://充值
                String m = money;
                UserManagerUtils.getUserId();
                // A zero or negative amount stops here with an error toast, and no request is
                // sent.
                if (Double.valueOf(m) <= 0) {
                    Toast.makeText(this, "充值金额错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Converts the amount to hundredths, with Math.round rounding half up. For
                // example, "12.34" gives 1234 and "0.005" gives 1. Amounts above 21474836.47 wrap
                // when the long result is cast to int.
                int rounded = (int) Math.round(Double.valueOf(m) * 100);
                if (channel.equals("alipay")) {
                    payAction(new RechargeRequest(rounded, "alipay"));
                } else {
                    payAction(new RechargeRequest(rounded, "wx"));
                }
                break;
        }
    }

    private void payAction(RechargeRequest param) {
        getP().getRecharge(param);
    }

    /**
     * A bizStatus of 0 counts as success; any other value shows the retry toast.
     */
    public void loadSuccess(Model<RechargeResponse> data) {
        if (data.getBizStatus() == 0) {
            if (data.getContent() != null) {
                new Gson().toJson(data.getContent());
            }
        } else {
            Toast.makeText(this, "请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the same retry toast as a non-zero bizStatus.
     */
    public void loadError() {
        Toast.makeText(this, "请重试", Toast.LENGTH_SHORT).show();
    }
}
