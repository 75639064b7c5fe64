/*
 * Shows the wallet balance and routes to the other wallet screens. Each resume asks the presenter
 * for the user's balance, and the presenter's loadSuccess formats the value to two decimals.
 * Recharge and withdraw require real-name verification; without it a dialog offers to open the
 * verification screen instead.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.redpackage.UserInfoResponse;
import com.pelvario.diaodiao.presenter.redpackage.RedPackageLingQianPresenter;
import com.pelvario.diaodiao.request.UserInfoRequest;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.RemindDialog1;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class WalletActivity extends BaseActivity<RedPackageLingQianPresenter> {
    private boolean canWithdraw;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_pwd)
    TextView tvPayPwd;
    @BindView(R.id.tv_wallet_detail)
    TextView tvWalletDetail;


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("零钱");
        tvWalletDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public RedPackageLingQianPresenter newP() {
        return new RedPackageLingQianPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @OnClick({R.id.img_back, R.id.img_withdraw, R.id.img_cz, R.id.tv_pay_pwd, R.id.tv_pay_forget,R.id.tv_wallet_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_wallet_detail:
                //零钱账单
                ActivityJumpUtils.jump(WalletDetailActivity.class);
                break;
            case R.id.img_cz:
                // Without real-name verification a prompt is shown and the jump to recharge is
                // skipped. The dialog callback opens verification only when it reports true.
                if (!App.getContext().isRealAuth()) {
                    new RemindDialog1().setContent("为了您的资金安全，请先完成实名认证", "取消", "确定")
                            .setSelectedCallBack(is -> {
                                if(is){
                                    ActivityJumpUtils.jump(AuthActivity.class);
                                }
                            })
                            .show(getSupportFragmentManager());
                    return;
                }
                ActivityJumpUtils.jump(CZActivity.class);
                break;
            case R.id.img_withdraw:
                // Applies the same verification gate as recharge, here guarding the withdraw
                // screen.
                if (!App.getContext().isRealAuth()) {
                    new RemindDialog1().setContent("为了您的资金安全，请先完成实名认证", "取消", "确定")
                            .setSelectedCallBack(is -> {
                                if(is){
                                    ActivityJumpUtils.jump(AuthActivity.class);
                                }
                            })
                            .show(getSupportFragmentManager());
                    return;
                }
                ActivityJumpUtils.jump(WithDrawActivity.class);
                break;
            case R.id.tv_pay_forget:
                ActivityJumpUtils.jump(ForgetPayPwdActivity.class);
                break;
            case R.id.tv_pay_pwd:
                ActivityJumpUtils.jump(ModifyPayPwdActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the balance after the user returns from any screen
        // opened here, such as recharge or withdraw.
        String userId = UserManagerUtils.getUserId();
        getP().getLingQian(new UserInfoRequest(userId));
    }

    public void loadSuccess(Model<UserInfoResponse> userInfoResponseModel){
        // A null model leaves the previous text in place.
        if(userInfoResponseModel != null){
            UserInfoResponse userInfoResponse = userInfoResponseModel.getContent();
            // Divides the stored balance by 100, e.g. 12345 gives 123.45 and 5 gives 0.05.
            double money = userInfoResponse.getAvailableBalance() / 100.0;
            // The pattern "0.00" keeps exactly two decimals and at least one integer digit, so
            // 0.05 prints "0.05" and 3 prints "3.00".
            DecimalFormat format = new DecimalFormat("0.00");
            String moneyStr = format.format(money);
            tvMoney.setText(moneyStr);
        }
    }

    //保留两位小数，远离零方向进位
    public static double formatDouble2(double d) {
        // Rounds away from zero at the second decimal, e.g. 2.001 gives 2.01 and -1.231 gives
        // -1.24. BigDecimal(double) works on the double's exact binary value, so the result
        // follows that value rather than the decimal literal.
        return new BigDecimal(d).setScale(2, RoundingMode.UP).doubleValue();
    }
}
