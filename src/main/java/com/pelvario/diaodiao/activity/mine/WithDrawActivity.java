/*
 * Lets the user withdraw part of the balance to a bank card. loadSuccess, setBrankList and
 * setInfoMsg take data in from outside: limits and fees converted from cents to yuan, the card
 * list with a default pick, and the rules text. The amount watcher clamps input to the balance,
 * enables the withdraw button only at or above the minimum, and previews the net amount. A bank
 * withdrawal first opens a pay-password dialog. verifySuccess then builds the request in cents, so
 * selectBankEntity and the typed amount must still be valid when it runs.
 */
package com.pelvario.diaodiao.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.WidthConfigEntity;
import com.pelvario.diaodiao.model.redpackage.RechargeRequest;
import com.pelvario.diaodiao.model.user.BankCardEntity;
import com.pelvario.diaodiao.model.user.PAddBankCard;
import com.pelvario.diaodiao.presenter.redpackage.WithDrawPresenter;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;
import com.pelvario.diaodiao.utils.MathTool;
import com.pelvario.diaodiao.view.BaseDialog;
import com.pelvario.diaodiao.view.CommonTitleView;
import com.pelvario.diaodiao.view.InputCodeView;
import com.pelvario.diaodiao.view.KeyValueView;
import com.pelvario.diaodiao.view.dialog.RemindDialog1;

import java.util.ArrayList;
import java.util.List;

public class WithDrawActivity extends BaseActivity<WithDrawPresenter> {
    @BindView(R.id.kv_charge_type)
    KeyValueView kvChargeType;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_real_withdraw)
    TextView tvRealWithdraw;
    @BindView(R.id.tv_money)
    EditText tvMoney;
    @BindView(R.id.tvBtnmsg)
    TextView tvBtnmsg;

    /**
     * All four are 0 until loadSuccess runs, so any typed amount is clamped to 0 before then. The
     * three money values are in yuan, and the rate is a plain multiplier.
     */
    private double withdrawCommissionRate;// 提现手续费率
    private double minWithdrawMoney;// 最低提现金额
    private double withdrawCommissionEvery;// 提现每笔手续费
    private double availableMoney; //可提现余额

    /**
     * Starts empty and is replaced, not merged, by setBrankList. The dialog's adapter shows this
     * same list.
     */
    private List<BankCardEntity> brankLists = new ArrayList<>();
    private String infoMsg;
    /**
     * Null until setBrankList receives a non-empty list or the user taps a card row. A channel 3
     * withdrawal is refused while it is null.
     */
    BankCardEntity selectBankEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    /**
     * 0-默认 1-支付宝 2-微信 3-银行卡
     */
    int channel;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting all text disables the button. It also leaves the last net-amount
                // preview in place, because setRealMoney is not called here.
                if (s.length() == 0) {
                    tvWithdraw.setEnabled(false);
                } else {
                    // parseDouble throws on text such as a lone ".", which leaves the button
                    // disabled until the text is parseable.
                    double inputMoney;
                    try {
                        inputMoney = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        tvWithdraw.setEnabled(false);
                        return;
                    }
                    // Example: with availableMoney 50.0, typing 80 replaces the text with "50.0".
                    // setText runs this watcher again with 50.0, which no longer exceeds the
                    // balance, so the re-entry stops after one pass.
                    if (inputMoney > availableMoney) {
                        inputMoney = availableMoney;
                        tvMoney.setText(String.valueOf(availableMoney));
                        // setText moves the cursor to the start, so it is put back at the end to
                        // let the user keep typing.
                        Selection.setSelection(tvMoney.getText(), tvMoney.getText().toString().length());
                    }
                    // For example, with a minimum of 10.0, an input of 9.5 disables the button,
                    // and setRealMoney shows the minimum message instead of a net amount.
                    tvWithdraw.setEnabled(inputMoney >= minWithdrawMoney);
                    setRealMoney(inputMoney);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the card, auth or password screens. Each
        // time, it requests user info again and sends the PAddBankCard call with flag 0 again.
        getP().getUserInfo();
        PAddBankCard card = new PAddBankCard();
        card.flag = 0;
        getP().addBankCard(card);
    }

    @Override
    public void onRightClick(View rightTextView) {
        // Passes the last text given to setInfoMsg, or null if none has arrived yet.
        Intent intent = new Intent(this, WithDrawRuleActivity.class);
        intent.putExtra("infoMsg", infoMsg);
        startActivity(intent);
    }

    @Override
    public WithDrawPresenter newP() {
        return new WithDrawPresenter();
    }

    public void setBrankList(List<BankCardEntity> brankLists) {
        // An empty list leaves the previous selection and channel unchanged. A non-empty list
        // always resets the choice to its first card. The open dialog's adapter is not updated
        // here; setAdapterData does that.
        this.brankLists = brankLists;
        if (brankLists.size() > 0) {
            BankCardEntity entity = brankLists.get(0);
            channel = 3;
            selectBankEntity = entity;
            kvChargeType.setValueText(entity.getDisplay());
        }
    }

    /**
     * Null until the account dialog is first opened. Each opening replaces it with a new adapter
     * bound to that dialog's list.
     */
    private BaseQuickAdapter<BankCardEntity, BaseViewHolder> bankAdapter;

    public void setAdapterData() {
        // Does nothing before the dialog has been opened. The dialog calls this method itself when
        // it builds a new adapter.
        if (bankAdapter != null) {
            bankAdapter.setNewData(brankLists);
        }
    }

    @OnClick({R.id.tv_withdraw, R.id.kv_charge_type, R.id.tv_all_money, R.id.tv_accept_brank})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // The watcher disables this button for empty or unparseable text, so the parse below
            // normally gets a number. Rounding matters: 0.29 times 100 is 28.999999999999996 in
            // double arithmetic, so a plain cast would send 28 cents instead of 29.
            case R.id.tv_withdraw://提现
                // Converts yuan to cents, rounded to the nearest cent.
                int amount = (int) Math.round(Double.parseDouble(tvMoney.getText().toString()) * 100);
                // channel stays 0 until setBrankList or a dialog choice sets it.
                if (channel == 0) {
                    ToastUtils.showShort("请选择提现方式");
                    return;
                }
                if (channel == 1) {
                    getP().withDraw(new RechargeRequest(amount, "alipay"));
                } else if (channel == 2) {
                    getP().withDraw(new RechargeRequest(amount, "wx"));
                } else if (channel == 3) {
                    if (selectBankEntity == null) {
                        ToastUtils.showShort("请选择提现到账账号");
                        return;
                    }
                    // A bank withdrawal is not sent from here. It waits for the password check,
                    // and verifySuccess(2) then builds the request.
                    checkPayPwd(2);
                }
                break;
            case R.id.kv_charge_type://提现方式选择
                // Every tap builds a new dialog and a new adapter. Earlier dialogs are not reused.
                BaseDialog dialog = new BaseDialog.Builder(this)
                        .setContentRes(R.layout.dialog_charge_type)
                        .setGravity(Gravity.BOTTOM)//展示在底部
                        .setAnimationGravity(Gravity.BOTTOM)//弹出和消失的动画往底部进行
                        .create();
                //修改标题
                ((TextView) dialog.getView(R.id.tvTitle)).setText("选择到账账户");
                RecyclerView rcy_bank_card = (RecyclerView) dialog.getView(R.id.rcv_bank_card);
                rcy_bank_card.setLayoutManager(new LinearLayoutManager(this));
                rcy_bank_card.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(this, 1)));

                TextView tv_add_card = (TextView) dialog.getView(R.id.tv_add_card);
                // setCompoundDrawables draws with the drawable's own bounds. Without setBounds,
                // the icon would have zero size and would not appear.
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_add_recharge);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tv_add_card.setCompoundDrawables(drawableLeft, null, null, null);
                bankAdapter = new BaseQuickAdapter<BankCardEntity, BaseViewHolder>(R.layout.item_card) {
                    @Override
                    protected void convert(BaseViewHolder helper, BankCardEntity item) {
                        helper.setText(R.id.tv_bank_name, item.getDisplay());
                        // Tapping a row makes that card the selection and sets channel 3. This is
                        // the same state that setBrankList gives to the first card.
                        helper.itemView.setOnClickListener(v -> {
                            channel = 3;
                            selectBankEntity = item;
                            kvChargeType.setValueText(item.getDisplay());
                            dialog.dismiss();
                        });
                    }
                };
                bankAdapter.bindToRecyclerView(rcy_bank_card);
                setAdapterData();
                dialog.getView(R.id.iv_cancle).setOnClickListener(view -> {
                    dialog.dismiss();
                });
                // Hides the WeChat and Alipay rows, so the visible choices are the card rows and
                // the add-card row.
                dialog.getView(R.id.tv_wechat).setVisibility(View.GONE);
                dialog.getView(R.id.tv_alipay).setVisibility(View.GONE);
                dialog.getView(R.id.tv_wechat).setOnClickListener(view -> {
                    kvChargeType.setValueText("微信");
                    channel = 2;
                    dialog.dismiss();
                });
                dialog.getView(R.id.tv_alipay).setOnClickListener(view -> {
                    kvChargeType.setValueText("支付宝");
                    channel = 1;
                    dialog.dismiss();
                });
                dialog.getView(R.id.tv_add_card).setOnClickListener(view -> {
                    dialog.dismiss();
                    // Adding a card needs real-name auth first, then a pay password. Each missing
                    // step shows a confirm dialog that jumps to its setup screen on OK. Only when
                    // both are present does the password check run, with type 1.
                    if (!App.getContext().isRealAuth()) {
                        RemindDialog1 remindDialog = new RemindDialog1();
                        remindDialog
                                .setContent("为了您的资金安全，请先完成实名认证？", "取消", "确定")
                                .setSelectedCallBack(isOK -> {
                                    if (isOK) {
                                        ActivityJumpUtils.jump(AuthActivity.class);
                                    }
                                })
                                .show(getSupportFragmentManager());
                    } else if (!App.getContext().hasPayPwd()) {//验证是否有支付密码
                        RemindDialog1 remindDialog = new RemindDialog1();
                        remindDialog
                                .setContent("您需要先设置支付密码，是否前往设置？", "取消", "确定")
                                .setSelectedCallBack(isOK -> {
                                    if (isOK) {
                                        ActivityJumpUtils.jump(SettingPayPwdActivity.class);
                                    }
                                })
                                .show(getSupportFragmentManager());
                    } else {
                        checkPayPwd(1);
                    }
                });
                dialog.show();
                break;
            case R.id.tv_all_money://全部提现

                // Example: with a balance of 5.0 and a minimum of 10.0, this shows a toast and
                // leaves the text unchanged.
                if (availableMoney < minWithdrawMoney) {
                    ToastUtils.showShort("当前可提现余额不足" + minWithdrawMoney + "元");
                    return;
                }
                // setText triggers the watcher, which enables the button and shows the net amount
                // for the full balance.
                tvMoney.setText(String.valueOf(availableMoney));
                Selection.setSelection(tvMoney.getText(), tvMoney.getText().toString().length());
                break;
            case R.id.tv_accept_brank://支持提现银行列表
                Intent intent = new Intent(this, SelectBrankNameActivity.class);
                intent.putExtra("add_title", "支持提现银行列表");
                ActivityJumpUtils.jump(intent);
                break;
        }
    }

    /**
     * Holds only the most recent password dialog; each checkPayPwd call replaces it. verifySuccess
     * dismisses the one held here.
     */
    private BaseDialog pwdDialog;

    /**
     * type 1 means adding a card and type 2 means a bank withdrawal. verifySuccess branches on the
     * same two values.
     */
    private void checkPayPwd(int type) {//验证支付密码

        pwdDialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_pay_pwd)
                .setGravity(Gravity.TOP)//展示在顶部
                .setAnimationGravity(Gravity.BOTTOM)//弹出和消失的动画往底部进行
                .setFullScreen(true)
                .setMatchParent()
                .create();

        CommonTitleView titleView = (CommonTitleView) pwdDialog.getView(R.id.title_view);
        TextView tv_add_card = (TextView) pwdDialog.getView(R.id.tv_add_card);
        // Only type 1 relabels this text view; type 2 keeps the layout's own text.
        if (type == 1) {
            tv_add_card.setText("添加银行卡");
        }

        titleView.setOnTitleItemClickListener(new CommonTitleView.SimpleOnTitleItemClickListener() {
            @Override
            public void onLeftClick() {
                pwdDialog.dismiss();
            }
        });

        InputCodeView icvPwd = (InputCodeView) pwdDialog.getView(R.id.icv_pwd);
        // Once the code is fully entered, it is sent to the presenter together with the type.
        icvPwd.setOnCompleteListener(code -> {
            getP().verifyPayPwd(code, type);
        });

        pwdDialog.show();
    }

    public void verifySuccess(int type) {
        // Null if no password dialog was ever opened.
        if (pwdDialog != null) {
            pwdDialog.dismiss();
        }
        if (type == 1) {
            ActivityJumpUtils.jump(AddBankCardActivity.class);
        } else {
            // Reads the amount field again at this point, so an edit made while the password
            // dialog was open changes the amount sent. selectBankEntity was checked non-null
            // before checkPayPwd(2) ran, and no code here sets it back to null.
            int amount = (int) Math.round(Double.parseDouble(tvMoney.getText().toString()) * 100);
            // The bank path sends an empty channel string and identifies the target through the
            // card fields set below.
            RechargeRequest request = new RechargeRequest(amount, "");
            request.setCardNo(selectBankEntity.cardNo);
            request.setName(selectBankEntity.name);
            request.setTelNo(selectBankEntity.telNo);
            request.setBankId(selectBankEntity.id);
            getP().withDraw(request);
        }
    }

    public void loadError() {
        Toast.makeText(this, "请重试", Toast.LENGTH_SHORT).show();
    }

    public void loadSuccess(WidthConfigEntity entity) {
        // The server values are in cents. For example, a withdrawable balance of 12345 becomes
        // 123.45. The rate is kept as given. The current preview is not recalculated until the
        // amount text changes.
        availableMoney = entity.getWithdrawableBalance() / 100d;
        withdrawCommissionRate = entity.getWithdrawCommissionRate();
        minWithdrawMoney = entity.getMinWithdrawMoney() / 100d;
        withdrawCommissionEvery = entity.getWithdrawCommissionEvery() / 100d;
        tvBalance.setText(entity.getBalanceMsg());
        tvTips.setText(entity.getWithdrawCommissionMsg());
        tvBtnmsg.setText(entity.getButtomMsg());
    }

    /**
     * Net amount equals amount minus (amount times rate plus the flat fee). Example: 100 at a rate
     * of 0.006 with a flat fee of 2 gives a fee of 0.6 + 2 = 2.6, so 97.4 is shown.
     */
    private void setRealMoney(double amount) {
        if (amount < minWithdrawMoney) {
            tvRealWithdraw.setText("最低提现金额为" + minWithdrawMoney + "元");
        } else {
            double commonPrice = MathTool.mul(amount, withdrawCommissionRate);//提现手续费
            commonPrice = MathTool.addDouble(commonPrice, withdrawCommissionEvery);//提现手续费与每笔手续费相加
            double realAmount = MathTool.subDouble(amount, commonPrice);//实际到账金额
            tvRealWithdraw.setText("实际到账" + realAmount + "元");
        }
    }

    public void withDrawSuccess() {
        // Closes the screen after a successful submission.
        ToastUtils.showShort("提现申请提交成功");
        finish();
    }

    public void setInfoMsg(String weithInfoMsg) {
        // Stored only for onRightClick, which passes it to WithDrawRuleActivity.
        this.infoMsg = weithInfoMsg;
    }
}
