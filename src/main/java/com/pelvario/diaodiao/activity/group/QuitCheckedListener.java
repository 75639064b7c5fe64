/*
 * Saves the quit switch's new state with RongManagerUtils.setQuitStatus for
 * GroupDetailActivity.groupId and toasts the result. On failure it flips the switch back and then
 * reattaches activity.quitListener.
 */
package com.pelvario.diaodiao.activity.group;

import android.widget.CompoundButton;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.utils.RongManagerUtils;

class QuitCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GroupDetailActivity activity;

    QuitCheckedListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RongManagerUtils.setQuitStatus(true, GroupDetailActivity.groupId, isChecked, result -> {
            ToastUtils.showShort(result ? "设置成功" : "设置失败");
            if (!result) {
                // The listener is detached during the revert, so the revert triggers no second
                // save.
                activity.scQuit.setOnCheckedChangeListener(null);
                activity.scQuit.setChecked(!isChecked);
                activity.scQuit.setOnCheckedChangeListener(activity.quitListener);
            }
        });
    }
}
