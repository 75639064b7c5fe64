/*
 * Adds a 红包 entry to the Rong input extension panel. Tapping it opens SendRedPacketActivity for
 * the current conversation and collapses the panel, and the activity's result comes back to
 * onActivityResult under request code 17.
 */
package com.pelvario.diaodiao.activity.ext_rong.redpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.redpackage.SendRedPacketActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RedPackagePlugin implements IPluginModule {
    /**
     * Request code that ties the started activity's result back to this plugin.
     */
    private static final int REQUEST_RED_PACKET = 17;
    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_yue);
    }

    @Override
    public String obtainTitle(Context context) {
        return "红包";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        //打开发红包页面
        Fragment fragment = currentFragment;
        // The application context is used to build the intent. The fragment must be attached,
        // because getActivity() is dereferenced.
        context = fragment.getActivity().getApplicationContext();
        conversationType = extension.getConversationType();
        // Only GROUP conversations count as groups; every other type is sent as non-group.
        boolean isGroup = conversationType == Conversation.ConversationType.GROUP;
        targetId = extension.getTargetId();
        extension.startActivityForPluginResult(SendRedPacketActivity.getStartIntent(context, isGroup, targetId), REQUEST_RED_PACKET, RedPackagePlugin.this);
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored. On success, the packet is read from the
        // serializable "redpackage" extra.
        if (resultCode == Activity.RESULT_OK) {
            RedPackageEntity redpackage = (RedPackageEntity) data.getSerializableExtra("redpackage");
        }
    }
}
