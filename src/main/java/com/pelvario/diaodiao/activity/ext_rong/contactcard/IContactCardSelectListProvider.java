/*
 * Called when the contact card plugin is clicked, passing its request code, hosting fragment,
 * extension and plugin.
 */
package com.pelvario.diaodiao.activity.ext_rong.contactcard;

import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 选择好友列表点击事件接口实现
 */
public interface IContactCardSelectListProvider {
    void onContactPluginClick(int requestCode, Fragment fragment, RongExtension extension, IPluginModule plugin);
}
