package com.pelvario.diaodiao.receiver;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Rong push callbacks; both only log the extra and return false.
 */
public class RongPushReceiver extends PushMessageReceiver {
    /**
     * 推送通知到达时调用。
     *
     * @param context          上下文
     * @param pushType         推送服务的类型。
     * @param message          收到的推送消息
     * @return 始终返回 false
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        // Logged at error level so it shows in filtered logs; false leaves the notification to the
        // SDK's own handling.
        Logger.e("RongMessageReceiver_push：" + message.getExtra());
        return false;
    }

    /**
     * 推送通知被点击时调用。
     *
     * @param context 上下文
     * @param pushType 推送服务的类型。
     * @param message  收到的推送消息
     * @return 始终返回 false
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        Logger.e("RongMessageReceiver_push：" + message.getExtra());
        return false;
    }
}
