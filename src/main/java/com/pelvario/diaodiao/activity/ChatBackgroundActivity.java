/*
 * Lets the user pick one of six chat background colors for the conversation named by the
 * "targetId" extra, and saves the choice for that conversation. initData reads the stored index
 * and marks the matching ChatBgView. Clicks move the single checked mark and update colorIndex in
 * memory. Only the right-hand click persists the choice, and getBgColor reads the same key.
 */
package com.pelvario.diaodiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.AppManager;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.view.ChatBgView;

public class ChatBackgroundActivity extends BaseActivity {
    @BindView(R.id.cb_ed)
    ChatBgView cbEd;
    @BindView(R.id.cb_b4)
    ChatBgView cbB4;
    @BindView(R.id.cb_e9)
    ChatBgView cbE9;
    @BindView(R.id.cb_8d)
    ChatBgView cb8d;
    @BindView(R.id.cb_a0)
    ChatBgView cbA0;
    @BindView(R.id.cb_eb)
    ChatBgView cbEb;
    /**
     * The preference key is targetId followed by "chatbg"; a missing extra makes the key
     * "nullchatbg".
     */
    private String targetId;
    private int colorIndex;
    /**
     * The one view shown as checked; onViewClicked dereferences it, and getCheckView never returns
     * null.
     */
    private ChatBgView checkView;

    /**
     * Indexed by colorIndex, so position i pairs with the view getCheckView returns for i.
     */
    public static final int[] COLOR_BG = new int[]{
            -1184275,
            -4924523,
            -1464695,
            -7485453,
            -6247697,
            -1329992
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_background;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.targetId = getIntent().getStringExtra("targetId");
        // Defaults to 0 when nothing was saved for this conversation.
        this.colorIndex = SPUtils.getInstance().getInt(targetId + "chatbg", 0);
        checkView = getCheckView(colorIndex);
        checkView.setCheck(true);
    }

    /**
     * Any index outside 0..5 falls back to cbEd; for example, 7 gives cbEd.
     */
    private ChatBgView getCheckView(int colorIndex) {
        switch (colorIndex) {
            case 0:
                return cbEd;
            case 1:
                return cbB4;
            case 2:
                return cbE9;
            case 3:
                return cb8d;
            case 4:
                return cbA0;
            case 5:
                return cbEb;
        }
        return cbEd;
    }

    public static void start(String targetId) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        Intent intent = new Intent(activity, ChatBackgroundActivity.class)
                .putExtra("targetId", targetId);
        // The intent is always built, but it is started only when a current activity exists.
        if (activity != null)
            activity.startActivity(intent);
    }

    @OnClick({R.id.cb_ed, R.id.cb_b4, R.id.cb_e9, R.id.cb_8d, R.id.cb_a0, R.id.cb_eb})
    public void onViewClicked(View view) {
        // Clicking the already checked view does nothing, so it stays checked rather than toggling
        // off.
        if (checkView == view) return;
        checkView.setCheck(false);
        switch (view.getId()) {
            case R.id.cb_ed:
                updateView(cbEd, 0);
                break;
            case R.id.cb_b4:
                updateView(cbB4, 1);
                break;
            case R.id.cb_e9:
                updateView(cbE9, 2);
                break;
            case R.id.cb_8d:
                updateView(cb8d, 3);
                break;
            case R.id.cb_a0:
                updateView(cbA0, 4);
                break;
            case R.id.cb_eb:
                updateView(cbEb, 5);
                break;
        }
    }

    /**
     * Keeps checkView and colorIndex in step so the next click unchecks this view.
     */
    private void updateView(ChatBgView v, int colorIndex) {
        v.setCheck(true);
        this.colorIndex = colorIndex;
        this.checkView = v;
    }

    @Override
    public void onRightClick(View v) {
        // This is the only place that writes the key, so leaving any other way discards the
        // choice.
        SPUtils.getInstance().put(targetId + "chatbg", colorIndex);
        ToastUtils.showShort("设置成功");
        finish();
    }

    /**
     * The stored index is used directly as an array position.
     */
    public static int getBgColor(String targetId) {
        int colorIndex = SPUtils.getInstance().getInt(targetId + "chatbg", 0);
        return COLOR_BG[colorIndex];
    }
}
