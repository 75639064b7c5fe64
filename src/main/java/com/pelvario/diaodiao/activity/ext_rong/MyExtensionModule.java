/*
 * Builds the plugin list for the chat input panel of each conversation type. It replaces the
 * parent module's defaults with the image, camera, location, red packet, collection, contact card
 * and shake plugins, and adds the transfer plugin only in private chats.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import com.pelvario.diaodiao.activity.ext_rong.contactcard.ContactCardPlugin;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPackagePlugin;
import com.pelvario.diaodiao.activity.ext_rong.shake.ShakePlugin;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountPlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The list and every plugin in it are created fresh on each call, so no plugin instance is
        // shared between conversations.
        List<IPluginModule> pluginModuleList = new ArrayList<>();
        pluginModuleList.add(new ImagePlugin());
        pluginModuleList.add(new TakePicPlugin());
        pluginModuleList.add(new DefaultLocationPlugin());
        RedPackagePlugin redPackagePlugin = new RedPackagePlugin();
        pluginModuleList.add(redPackagePlugin);
        // conversationType must not be null, since equals is called on it. A GROUP conversation
        // gets seven plugins and a PRIVATE one gets eight, with transfer placed between red packet
        // and collection.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            TransferAccountPlugin transferAccountPlugin = new TransferAccountPlugin();
            pluginModuleList.add(transferAccountPlugin);
        }
        CollectionPlugin plugin2 = new CollectionPlugin();
        pluginModuleList.add(plugin2);
        ContactCardPlugin contactCardPlugin = new ContactCardPlugin();
        pluginModuleList.add(contactCardPlugin);
        ShakePlugin shakePlugin = new ShakePlugin();
        pluginModuleList.add(shakePlugin);
        return pluginModuleList;
    }
}
