/*
 * Adds a transfer entry, with a fixed icon and title, to the chat input extension. Clicking it
 * starts TransferAccountActivity with the conversation's target id in the "targetId" extra,
 * registered under request code 18, and then collapses the extension panel.
 */
package com.pelvario.diaodiao.activity.ext_rong.transferaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.transferaccount.TransferAccountActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class TransferAccountPlugin implements IPluginModule {

    /**
     * Request code given to startActivityForPluginResult along with this plugin.
     */
    private static final int REQUEST_TRANSFER = 18;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_transfer_chat);
    }

    @Override
    public String obtainTitle(Context context) {
        return "转账";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The context comes from the fragment's activity, so currentFragment must be attached when
        // clicked.
        Context con = currentFragment.getActivity().getApplicationContext();
        String receiverID = extension.getTargetId();
        Intent target = new Intent(con, TransferAccountActivity.class);
        extension.startActivityForPluginResult(
                target.putExtra("targetId", receiverID),
                REQUEST_TRANSFER,
                TransferAccountPlugin.this);
        // The panel collapses only after the launch has been requested.
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
