/*
 * Shows the account-cancellation screen: a reason form, then a result panel, with one submit
 * button whose action depends on the outcome. The button checks that the reason is not empty, asks
 * for confirmation in a dialog, and passes the reason to the presenter. The presenter reports back
 * through cancleAccountResult, which swaps the form for the result panel and stores successResult.
 * That flag then decides what both the button and the back arrow do: log out after success,
 * otherwise stay on the screen or leave it.
 */
package com.pelvario.diaodiao.activity.mine.cancleamount;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.login.HaveLoginInfoActivity;
import com.pelvario.diaodiao.activity.login.LoginActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.presenter.home.CancleConditionPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.BaseDialog;

/**
 * 注销条件界面
 */
public class CancleConditionActivity extends BaseActivity<CancleConditionPresenter> {
    @BindView(R.id.tv_cancel_submit)
    TextView tvSubmit;
    @BindView(R.id.edt_inputmessage)
    EditText etInputmessage;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.rela_result)
    RelativeLayout rlResult;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_result_des)
    TextView tv_result_des;

    /**
     * Set only by cancleAccountResult and false until a result arrives. While it is false, the
     * button validates the reason and asks for confirmation; after a successful cancellation, both
     * the button and the back arrow log out.
     */
    private boolean successResult;

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_cancle_condition;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts on the reason form with the result panel hidden.
        llReason.setVisibility(View.VISIBLE);
        rlResult.setVisibility(View.GONE);
        tvSubmit.setText("提交注销申请");
        titleView.setTitle("注销账户");
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        // After a successful cancellation, leaving the screen goes through the presenter's logout
        // instead of simply closing the activity.
        if (successResult) {
            getP().logout(true);
        }else {
            finish();
        }
    }

    @OnClick(R.id.tv_cancel_submit)
    public void viewClick() {
        if (!successResult) {
            // An empty reason only shows a toast and nothing is sent. The text is read again when
            // the dialog is confirmed, so edits made while the dialog is open are what get
            // submitted.
            if (TextUtils.isEmpty(etInputmessage.getText().toString())) {
                ToastUtils.showShort("请填写原因");
            } else showSureCancleDialog();
        } else
            getP().logout(true);
    }

    private void showSureCancleDialog() {
        BaseDialog dialog = new BaseDialog.Builder(CancleConditionActivity.this)
                .setContentRes(R.layout.dialog_commo_alert)
                .setGravity(Gravity.CENTER).setAnimationGravity(Gravity.BOTTOM)
                .create();
        TextView tvTitle = dialog.getView(R.id.textView59);
        TextView tvContent = dialog.getView(R.id.textView60);
        TextView btnCancel = dialog.getView(R.id.btnCancel);
        TextView btnSure = dialog.getView(R.id.textView61);
        tvTitle.setText("账户注销确认");
        tvContent.setText("账号注销后，您将无法登录与聊平台。");
        btnCancel.setText("暂时不注销");
        btnSure.setText("确认继续注销");
        // Confirming sends the current reason through the presenter; the screen itself changes
        // only when the result comes back through cancleAccountResult.
        btnSure.setOnClickListener(view -> {
            String reason = etInputmessage.getText().toString();
            getP().submitCancelAccount(reason);
            dialog.dismiss();
        });
        // Declining puts the reason form back in view, which matters after a failed attempt, when
        // the result panel is showing instead.
        btnCancel.setOnClickListener(view -> {
            llReason.setVisibility(View.VISIBLE);
            rlResult.setVisibility(View.GONE);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public CancleConditionPresenter newP() {
        return new CancleConditionPresenter();
    }

    public void cancleAccountResult(boolean success, String fail) {
        llReason.setVisibility(View.GONE);
        rlResult.setVisibility(View.VISIBLE);
        titleView.setTitle("注销账户");
        this.successResult = success;
        if (success) {
            img_pic.setImageResource(R.mipmap.icon_statu_success);
            tv_result.setText("账户注销成功！");
            tvSubmit.setText("退出");
        } else {
            img_pic.setImageResource(R.mipmap.icon_cancle_user_fail);
            tv_result.setText("账户注销失败！");
            tvSubmit.setText("确定");
            // The help suffix is four characters, so the span from length minus 4 to length
            // colours just that suffix red. For a one-character fail message, tips has five
            // characters and the span runs from 1 to 5. A null fail is concatenated as the text
            // null.
            String tips = fail + "查看帮助";
            Spannable span = new SpannableString(tips);
            span.setSpan(new ForegroundColorSpan(Color.RED), tips.length() - 4, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_result_des.setText(span);
        }
    }

    public void logout(boolean haveLoginInfo) {
        // UserManagerUtils.changeUser runs before the jump, and haveLoginInfo picks
        // HaveLoginInfoActivity or LoginActivity as the target.
        UserManagerUtils.changeUser(this);
        Class clx;
        if (haveLoginInfo) {
            clx = HaveLoginInfoActivity.class;
        } else {
            clx = LoginActivity.class;
        }
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back navigation
        // cannot return to screens of the cancelled session.
        Intent intent = new Intent(context, clx)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
