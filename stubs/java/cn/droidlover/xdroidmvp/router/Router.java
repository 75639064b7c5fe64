// Stand-in for XDroidMvp's Router: builds an intent with extras and starts it from an activity.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;

public class Router {
    private final Activity from;
    private final Bundle extras = new Bundle();
    private Class<?> to;
    private ActivityOptionsCompat options;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Router putBundle(String key, Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    public Router options(ActivityOptionsCompat options) {
        this.options = options;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(from, to).putExtras(extras);
        ActivityCompat.startActivity(from, intent, options == null ? null : options.toBundle());
    }

    public static void pop(Activity activity) {
        activity.finish();
    }
}
