// Stands in for RongCloud IMKit's DefaultExtensionModule: the kit's own plugins, pictures and location.
package io.rong.imkit;

import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.Arrays;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return Arrays.asList(new ImagePlugin(), new DefaultLocationPlugin());
    }
}
