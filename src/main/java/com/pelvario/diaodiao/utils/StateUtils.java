/*
 * Counts pending friend requests and publishes the count for the home screen.
 */
package com.pelvario.diaodiao.utils;

import com.pelvario.diaodiao.event.UpdateMainEvent;
import com.pelvario.diaodiao.model.group.NewFriendEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 角标计数
 */
public class StateUtils {

    /**
     * 未处理（state 为 "0"）的好友申请数，以粘性 UpdateMainEvent 通知首页（首页存入 newApplyFriendCount）
     */
    public static void calculateApplyCount(List<NewFriendEntity> data) {
        int count = 0;
        for (NewFriendEntity entity : data) {
            if ("0".equals(entity.getState())) {
                count++;
            }
        }
        // Posted even when the count is 0, so an empty list replaces the previous sticky count;
        // entries with a null state are not counted.
        EventBus.getDefault().postSticky(new UpdateMainEvent(count));
    }
}
