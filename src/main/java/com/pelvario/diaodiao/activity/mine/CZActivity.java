/*
 * Runs a top-up screen: the user enters an amount, picks a payment channel and submits. The
 * presenter is then asked for a recharge with the amount times 100 and a channel code. A response
 * carrying a pay page URL opens WebActivity for a result, and a returned webview_paysuccess flag
 * closes this screen. initData also asks the presenter for explanation text, which setInfoMsg
 * stores for the right title button. A separate pay-password dialog path ends in verifySuccess
 * opening AddBankCardActivity.
 */
package com.pelvario.diaodiao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.WebActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.redpackage.RechargeRequest;
import com.pelvario.diaodiao.model.redpackage.RechargeResponse;
import com.pelvario.diaodiao.presenter.mine.CZPresenter;
import com.pelvario.diaodiao.view.BaseDialog;
import com.pelvario.diaodiao.view.CommonTitleView;
import com.pelvario.diaodiao.view.InputCodeView;
import com.pelvario.diaodiao.view.KeyValueView;

public class CZActivity extends BaseActivity<CZPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_money)
    EditText tvMoney;
    @BindView(R.id.kv_charge_type)
    KeyValueView kvChargeType;
    /**
     * Null until setInfoMsg is called; until then the rule screen receives a null extra.
     */
    private String infoMsg;
    /**
     * The chosen channel decides the code string sent with the request: 1 sends "alipay", 2 sends
     * "wx" and 3 sends "YLZF".
     */
    private int channel;//1支付宝 2微信 3银联在线

    /**
     * Request code for the WebActivity pay page; onActivityResult matches results against it.
     */
    public static final int UNIONPAY_REQUEST_CODE = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cz;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("充值");
        tvRightText.setText("说明");

        getP().getInfoDes();
        // Channel 3 is preselected with its label, so submitting without opening the channel
        // dialog still has a channel.
        kvChargeType.setValueText("银联支付");
        channel = 3;
    }

    @Override
    public CZPresenter newP() {
        return new CZPresenter();
    }


    @OnClick({R.id.img_back, R.id.tv_cz, R.id.kv_charge_type, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right_text:
                Intent intent = new Intent(this, WithDrawRuleActivity.class);
                intent.putExtra("infoMsg", infoMsg);
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.kv_charge_type:

                final BaseDialog dialog = new BaseDialog.Builder(this).setContentRes(R.layout.dialog_charge_type)
                        .setGravity(Gravity.BOTTOM)
                        .setAnimationGravity(Gravity.BOTTOM)
                        .create();

                // These three views are hidden, leaving tv_add_card (channel 3) and iv_cancle as
                // the visible choices among those handled below.
                dialog.getView(R.id.rcv_bank_card).setVisibility(View.GONE);
                dialog.getView(R.id.tv_wechat).setVisibility(View.GONE);
                dialog.getView(R.id.tv_alipay).setVisibility(View.GONE);

                dialog.getView(R.id.tv_wechat).setOnClickListener(v -> {
                    kvChargeType.setValueText("微信");
                    channel = 2;
                    dialog.dismiss();
                });

                dialog.getView(R.id.tv_alipay).setOnClickListener(v -> {
                    kvChargeType.setValueText("支付宝");
                    channel = 1;
                    dialog.dismiss();
                });

                dialog.getView(R.id.tv_add_card).setOnClickListener(v -> {
                    kvChargeType.setValueText("银联支付");
                    channel = 3;
                    dialog.dismiss();
                });

                dialog.getView(R.id.iv_cancle).setOnClickListener(v -> {
                    dialog.dismiss();
                });

                dialog.show();
                break;
            case R.id.tv_cz:
                String money = tvMoney.getText().toString();
                // An empty amount is rejected with a toast before any request is made.
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showShort("请输入正确的金额");
                    return;
                }
                if (channel == 0) {
                    ToastUtils.showShort("请选择充值方式");
                    return;
                }

                // The amount is multiplied by 100 before sending, so an entry of 25 becomes 2500.
                // Only the channel code string differs between the three branches.
                if (channel == 1) {
                    getP().getRecharge(new RechargeRequest(Integer.parseInt(money) * 100, "alipay"));
                } else if (channel == 2) {
                    getP().getRecharge(new RechargeRequest(Integer.parseInt(money) * 100, "wx"));
                } else if (channel == 3) {
                    getP().getRecharge(new RechargeRequest(Integer.parseInt(money) * 100, "YLZF"));
                }

                break;
        }
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    /**
     * Shows the same retry toast as a non-zero bizStatus in loadSuccess.
     */
    public void loadError() {
        Toast.makeText(this, "请重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Users without a pay password are sent to SettingPayPwdActivity. Otherwise a full-screen
     * dialog collects the password for the presenter to verify, and verifySuccess then opens
     * AddBankCardActivity.
     */
    private void checkPayPwd() {
        //如果用户支付密码为空，则先去设置支付密码
        if (!App.getContext().getUserInfo().isU_pay_password()) {
            ActivityJumpUtils.jump(SettingPayPwdActivity.class);
            return;
        }

        //当前用户设置了支付密码，则让用户输入支付密码
        final BaseDialog pwdDialog = new BaseDialog.Builder(this).setContentRes(R.layout.dialog_pay_pwd)
                .setGravity(Gravity.TOP)
                .setAnimationGravity(Gravity.BOTTOM)
                .setFullScreen(true)
                .setMatchParent()
                .create();

        CommonTitleView titleView = (CommonTitleView) pwdDialog.getView(R.id.title_view);
        titleView.setOnTitleItemClickListener(new CommonTitleView.SimpleOnTitleItemClickListener() {
            @Override
            public void onLeftClick() {
                pwdDialog.dismiss();
            }
        });

        InputCodeView pwdView = (InputCodeView) pwdDialog.getView(R.id.icv_pwd);
        // Each completed entry in the code view sends its contents to the presenter for
        // verification.
        pwdView.setOnCompleteListener(content -> {
            getP().verifyPayPwd(content);
        });

        pwdDialog.show();
    }

    public void loadSuccess(Model<RechargeResponse> model) {


        // A non-empty pay page URL takes priority over bizStatus: the page opens in WebActivity
        // for a result, and nothing else in this method runs.
        if (model.getContent() != null && !TextUtils.isEmpty(model.getContent().getPayPageUrl())) {
            ActivityJumpUtils.jumpForResult(this, new Intent(this, WebActivity.class).putExtra("title","银联支付").putExtra("url", model.getContent().getPayPageUrl()), UNIONPAY_REQUEST_CODE);
            return;
        }

        // Without a URL, bizStatus 0 is treated as accepted, and any other value shows the retry
        // toast.
        if (model.getBizStatus() == 0) {
            if (model.getContent() != null) {
                new Gson().toJson(model.getContent());
            }
        } else {
            Toast.makeText(this, "请重试", Toast.LENGTH_SHORT).show();
        }
    }

    public void verifySuccess() {
        ActivityJumpUtils.jump(AddBankCardActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, as when the web page returns without an intent, leaves the screen open.
        if(data != null) {
            switch (requestCode) {
                case UNIONPAY_REQUEST_CODE:
                    // Only a true webview_paysuccess extra in the returned intent finishes the
                    // recharge screen.
                    if (data != null && data.getBooleanExtra("webview_paysuccess", false)) {
                        finish();
                    }
                    break;
            }
        }
    }


}
