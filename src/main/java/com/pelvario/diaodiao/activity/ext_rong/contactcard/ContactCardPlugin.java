/*
 * Adds a card button to the Rong input extension. A click collapses the panel, asks the shared
 * ContactCardContext provider for all contacts, and lists their names in a popup. The chosen
 * contact is sent as a ContactMessage to the extension's current conversation, with "[个人名片]name"
 * as the push text.
 */
package com.pelvario.diaodiao.activity.ext_rong.contactcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.message.ContactMessage;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 名片插件：从好友中选一位，把他的名片发到当前会话
 */
public class ContactCardPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_contact_card);
    }

    @Override
    public String obtainTitle(Context context) {
        return "名片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Read before the callback, so the popup is built on the hosting activity.
        Context context = currentFragment.getActivity();
        extension.collapseExtension();
        // Throws if no provider has been set in ContactCardContext.
        ContactCardContext.getInstance().getContactCardInfoProvider().getContactAllInfoProvider(contactsList -> {
            String[] names = new String[contactsList.size()];
            // names[i] matches contactsList.get(i), so the popup's index which picks the same
            // contact.
            for (int i = 0; i < names.length; i++) {
                names[i] = contactsList.get(i).getName();
            }
            OptionsPopupDialog.newInstance(context, names)
                    .setOptionsPopupDialogListener(which -> sendCard(extension, contactsList.get(which)))
                    .show();
        });
    }

    private void sendCard(RongExtension extension, UserInfo user) {
        // yid and extra are sent empty. getPortraitUri must not be null, or toString throws.
        ContactMessage contactMessage = ContactMessage.obtain(user.getUserId(), user.getName(), "",
                user.getPortraitUri().toString(), UserManagerUtils.getUserId(),
                App.getContext().getUserInfo().getU_nickname(), "");
        // Example: a contact named Li gives "[个人名片]Li", used as both push content and push data.
        // The null callback means no result is reported.
        String cardText = String.format("[个人名片]%s", user.getName());
        RongIM.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), contactMessage),
                cardText, cardText, null);
    }

    /**
     * No activity is started, so there is nothing to handle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
