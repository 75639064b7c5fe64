/*
 * Registers a chat input-bar plugin with the Rong IM extension panel, supplying the icon and the
 * fixed title that the panel shows for it.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.pelvario.diaodiao.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;

/*
 *  聊天输入框插件
 */
public class CloudPacketPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    @Override
    public Drawable obtainDrawable(Context context) {
        // Loaded from the passed context's resources on every call; the plugin keeps no copy of
        // it.
        return context.getResources().getDrawable(R.drawable.icon_cloud_packet);
    }

    @Override
    public String obtainTitle(Context context) {
        return "云红包";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onRequestPermissionResult(Fragment currentFragment, RongExtension extension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reports false for every permission result, whatever was requested or granted.
        return false;
    }

}
