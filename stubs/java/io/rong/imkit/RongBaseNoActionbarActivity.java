// Stands in for RongCloud IMKit's RongBaseNoActionbarActivity: the base of the kit's screens without an action bar.
package io.rong.imkit;

import android.support.v4.app.FragmentActivity;

public class RongBaseNoActionbarActivity extends FragmentActivity {
}
