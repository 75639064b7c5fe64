/*
 * Receives push broadcasts, turns the extras JSON into a JPushExtraEntity, publishes it through
 * EventBus, and then logs the intent according to its action. Parsing, notification clearing and
 * the sticky post all happen before the action is checked. They therefore run for every action
 * whose extras parse, not only for received notifications. The action branches only write logs,
 * and printBundle supplies a readable dump of the bundle. Any exception inside onReceive ends the
 * rest of the handling without further action.
 */
package com.pelvario.diaodiao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.lib.utils.GsonUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();

            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Bundle.getInt returns 0 when the key is missing, and clearNotification treats 0 as
            // nothing to clear.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            JPushExtraEntity jPushExtraEntity = GsonUtils.jsonToBean(extras, JPushExtraEntity.class);
            jPushExtraEntity.setNotificationId(notificationId);
            // Friend-related pushes, where newFriend or newApplyFriend is non-empty, have their
            // notification removed from the tray; other pushes keep theirs.
            if (!TextUtils.isEmpty(jPushExtraEntity.getNewFriend()) || !TextUtils.isEmpty(jPushExtraEntity.getNewApplyFriend())) {
                clearNotification(notificationId);
            }
            // postSticky keeps the latest JPushExtraEntity in EventBus, so a sticky subscriber
            // that registers later still receives it.
            EventBus.getDefault().postSticky(jPushExtraEntity);


            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle key. The notification id is read as an int, the connection
        // flag as a boolean, and every other key through the generic get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing extras string logs a note and adds no line for that key.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    // Each top-level key of the extras JSON becomes its own line. For example,
                    // extras {"a":"1","b":"2"} yield two lines, both tagged with the extras key.
                    // If the JSON does not parse, an error is logged and no line is added for it.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void clearNotification(int notificationId) {
        // Clears through the application context, so the call does not depend on the receiver's
        // context.
        if (notificationId != 0) {
            JPushInterface.clearNotificationById(App.getContext(), notificationId);
        }
    }
}
