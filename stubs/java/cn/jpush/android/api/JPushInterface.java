// Stand-in for the JPush Android client (cn.jpush.android.api) and its push service, in process: the alias
// and tags the app sets are kept in SharedPreferences "jpush"; a custom message pushed to this device's alias
// arrives as the SDK's broadcast, one to another alias is for that user's device, not this one.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    // Nothing to connect to or log.
    public static void setDebugMode(boolean debug) {
    }

    private static Context device;

    public static void init(Context context) {
        // The real JPush init also starts its push service and registers the device with the
        // server; this stub only keeps the application context.
        device = context.getApplicationContext();
    }

    /** A new host: the last one's device is gone. */
    public static void reset() {
        device = null;
    }

    /** The push service (the app's backend calls it): a custom message with these extras to the alias's device. */
    public static void pushMessage(String alias, String extras) {
        Context c = device;
        if (c == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!alias.equals(c.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null))) return;
            c.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).addCategory(c.getPackageName()).putExtra(EXTRA_EXTRA, extras));
        });
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        // The real SDK sends the alias to its server and reports the result later, asynchronously;
        // this stub only stores it and calls back at once with 0.
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (callback != null) callback.gotResult(0, alias, null);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        if (callback != null) callback.gotResult(0, null, tags);
    }

    public static void clearNotificationById(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }
}
