/*
 * Acts as the app's entry screen: it drops duplicate launches and then, if unFirstLogin() allows,
 * checks whether the privacy terms were already accepted. Acceptance is stored under the
 * APPLYPERMISSION preference. Once it is set, SDKs are initialised, the app jumps to
 * TransferActivity and this screen closes. Until then, a consent dialog is shown with clickable
 * links to the privacy page and the protocol screen. Declining leads to a second dialog that
 * either reopens the consent dialog or exits. When unFirstLogin() is false, the same check waits
 * for a tap on the enter button.
 */
package com.pelvario.diaodiao.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.WebActivity;
import com.pelvario.diaodiao.activity.mine.ProtocolActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.BaseDialog;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.vp_flash)
    ViewPager vpFlash;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.rg_guide)
    RadioGroup rgGuide;
    private int[] guide = new int[]{R.id.rb1, R.id.rb2, R.id.rb3};
    private int mViewPagerIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent;
        // When the app is relaunched from the home icon while its task already exists, this
        // activity can be started on top of that task. Finishing here returns the user to where
        // they were instead of restarting the flow.
        if (!isTaskRoot()) {
            intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            intent.getData();
            // Clearing the action means later reads of this intent no longer see it as a view
            // request.
            intent.setAction("");
        }
        // If unFirstLogin() is false, nothing happens until tv_enter is tapped, which calls
        // applyPermission.
        if (UserManagerUtils.unFirstLogin()) {
            applyPermission();
        }
    }

    private void enterHome() {
        ActivityJumpUtils.jump(TransferActivity.class);
        finish();
    }

    private void applyPermission() {
        // getBoolean defaults to false, so the consent dialog appears on every launch until the
        // user has agreed once.
        if (!SPUtils.getInstance().getBoolean("APPLYPERMISSION")) {
            showPersionDialog();
        } else {
            initProjectSDK();
            enterHome();
        }
    }

    /**
     * 初始化工程各种 SDK
     */
    private void initProjectSDK() {
        App.getContext().checkInitSdk();
    }

    private void showPersionDialog() {
        String yinsi1 = getResources().getString(R.string.app_flash_persopn_yinsi1);
        String yinsi2 = getResources().getString(R.string.app_flash_persopn_yinsi2);
        String yinsi3 = getResources().getString(R.string.app_pingtai);
        String yinsi4 = getResources().getString(R.string.app_flash_persopn_yinsi3);
        // The link ranges are built from the lengths of the pieces. With lengths 10, 6, 6 and 8,
        // the privacy link covers 10 to 16 and the protocol link 16 to 22, while the first and
        // last pieces stay plain. Changing the order or content of these strings moves the links.
        String tips = yinsi1 + yinsi2 + yinsi3 + yinsi4;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
        TextClick tcYinSi = new TextClick();
        spannableStringBuilder.setSpan(tcYinSi, yinsi1.length(), (yinsi1 + yinsi2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextClickUser tcSvse = new TextClickUser();
        spannableStringBuilder.setSpan(tcSvse, (yinsi1 + yinsi2).length(), (yinsi1 + yinsi2 + yinsi3).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_commo_alert)
                .setGravity(Gravity.CENTER)
                .setRootCanClick(false)
                .setAnimationGravity(Gravity.BOTTOM).create();
        TextView tvTitle = dialog.getView(R.id.textView59);
        TextView tvContent = dialog.getView(R.id.textView60);
        TextView btnCancel = dialog.getView(R.id.btnCancel);
        TextView btnSure = dialog.getView(R.id.textView61);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod replaces the scrolling method set just above. It is what lets the
        // ClickableSpans receive taps, and it still scrolls long text.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvTitle.setText("温馨提示");
        btnCancel.setText("不同意");
        btnSure.setText("同意");
        tvContent.setText(spannableStringBuilder);
        btnCancel.setOnClickListener(view -> {
            showAlertDialog();
            dialog.dismiss();
        });
        btnSure.setOnClickListener(view -> {
            // The flag is saved before SDK init and the jump, so the next launch skips the dialog.
            SPUtils.getInstance().put("APPLYPERMISSION", true);
            initProjectSDK();
            enterHome();
            dialog.dismiss();
        });
        // Showing a dialog on a finishing activity can fail with an invalid window, so the dialog
        // is skipped in that case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Opens the privacy page in WebActivity, passing its title and address as extras.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            //协议
            ActivityJumpUtils.jump(new Intent(LauncherActivity.this, WebActivity.class).putExtra("title", "隐私协议").putExtra("url", "http://203.0.113.10/privacy.html"));
        }

        /**
         * Only the colour is set and super is not called, so the link text is blue without the
         * default underline.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.BLUE);
        }
    }

    /**
     * Opens ProtocolActivity and is drawn the same way as the privacy link.
     */
    private class TextClickUser extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            //协议
            ActivityJumpUtils.jump(ProtocolActivity.class);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.BLUE);
        }
    }

    /**
     * Shown after the user declines. Its two choices either go back to the consent dialog or
     * finish the activity, so agreeing is the only way on to the home screen.
     */
    void showAlertDialog() {
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_commo_alert)
                .setGravity(Gravity.CENTER).setAnimationGravity(Gravity.BOTTOM)
                .create();
        TextView tvTitle = dialog.getView(R.id.textView59);
        TextView tvContent = dialog.getView(R.id.textView60);
        TextView btnCancel = dialog.getView(R.id.btnCancel);
        TextView btnSure = dialog.getView(R.id.textView61);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        tvTitle.setText("温馨提示");
        btnCancel.setText("查看政策");
        btnSure.setText("退出应用");
        tvContent.setText("需同意《与聊隐私保护政策》才能继续使用与聊APP，如不同意该保护政策，很遗憾，您将无法使用与聊APP");
        btnCancel.setOnClickListener(view -> {
            showPersionDialog();
            dialog.dismiss();
        });
        btnSure.setOnClickListener(view -> {
            finish();
            dialog.dismiss();
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @OnClick(R.id.tv_enter)
    public void onViewClicked() {
        applyPermission();
    }
}
