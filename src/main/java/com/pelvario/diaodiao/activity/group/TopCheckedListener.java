/*
 * Saves the top switch's new state with RongManagerUtils.setTopStatus for
 * GroupDetailActivity.groupId and toasts the result. On failure it flips the switch back and then
 * reattaches activity.topListener.
 */
package com.pelvario.diaodiao.activity.group;

import android.widget.CompoundButton;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.utils.RongManagerUtils;

class TopCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GroupDetailActivity activity;

    TopCheckedListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RongManagerUtils.setTopStatus(true, GroupDetailActivity.groupId, isChecked, result -> {
            ToastUtils.showShort(result ? "设置成功" : "设置失败");
            if (!result) {
                // The listener is detached during the revert, so the revert triggers no second
                // save.
                activity.scTop.setOnCheckedChangeListener(null);
                activity.scTop.setChecked(!isChecked);
                activity.scTop.setOnCheckedChangeListener(activity.topListener);
            }
        });
    }
}
