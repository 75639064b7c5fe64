/*
 * Do-not-disturb settings stored in SPUtils under keys ending in the user id, so each account on
 * the device keeps its own. The switch and the start and end times are saved as soon as they
 * change, with no presenter or server call.
 */
package com.pelvario.diaodiao.activity.mine;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.Locale;

/**
 * Do-not-disturb hours, kept per user in the keys the message settings screen reads.
 */
public class QuitTimeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_quit_time;
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String userId = UserManagerUtils.getUserId();
        Switch scQuit = findViewById(R.id.sc_quit);
        // A key that was never set reads as false, so the switch starts off.
        scQuit.setChecked(SPUtils.getInstance().getBoolean("RQuit" + userId));
        scQuit.setOnCheckedChangeListener((button, checked) -> SPUtils.getInstance().put("RQuit" + userId, checked));
        bindTime(findViewById(R.id.tv_start_time), "开始时间", "RStartQuit" + userId);
        bindTime(findViewById(R.id.tv_end_time), "结束时间", "REndQuit" + userId);
    }

    /**
     * A row showing a stored "HH:mm"; tapping it picks a new time.
     */
    private void bindTime(TextView row, String label, String key) {
        row.setText(label + "  " + SPUtils.getInstance().getString(key));
        // The picker always opens at 22:00 on a 24-hour clock, not at the stored time.
        row.setOnClickListener(v -> new TimePickerDialog(this, (picker, hour, minute) -> {
            // Locale.ROOT keeps ASCII digits, and zero padding gives e.g. hour 9, minute 5 →
            // "09:05".
            String time = String.format(Locale.ROOT, "%02d:%02d", hour, minute);
            SPUtils.getInstance().put(key, time);
            row.setText(label + "  " + time);
        }, 22, 0, true).show());
    }
}
