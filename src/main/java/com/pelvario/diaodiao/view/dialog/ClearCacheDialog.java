/*
 * Asks the user to confirm clearing the cache in a bottom-anchored dialog. initData fills in the
 * message. The clear button shows a short success toast and closes the dialog, and cancel only
 * closes it. Neither button calls selectedCallBack, so callers get no result back.
 */
package com.pelvario.diaodiao.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;

import java.util.Random;

public class ClearCacheDialog extends BaseDialogFragment<Integer> {
    @Override
    public int getLayoutID() {
        return R.layout.dialog_clear_cache;
    }

    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    public void initData(View parentView) {
        // nextInt(50) gives a value from 0 to 49.
        int cacheSize = new Random().nextInt(50);
        // The number and the unit are joined before formatting, so a value of 12 fills the %s slot
        // with "12M".
        tvCache.setText(String.format("确定要清除全部缓存吗？清除后约节省%s空间", cacheSize + "M"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();

        this.setWinSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (window != null) {

            window.setGravity(Gravity.BOTTOM);
        }
    }

    @OnClick({R.id.tv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                ToastUtils.showShort("清除成功");
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
