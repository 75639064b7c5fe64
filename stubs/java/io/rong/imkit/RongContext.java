// Stands in for RongCloud IMKit's RongContext: what the app hands the kit (its user, group and group-member
// providers, its conversation click listener) and the registered message templates.
package io.rong.imkit;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imkit.widget.provider.VoiceMessageItemProvider;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongContext {
    private static RongContext instance = new RongContext();
    RongIM.UserInfoProvider userInfoProvider;
    RongIM.GroupInfoProvider groupInfoProvider;
    RongIM.GroupUserInfoProvider groupUserInfoProvider;
    RongIM.ConversationClickListener conversationClickListener;
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private final List<Object> subscribers = new ArrayList<>();

    public static RongContext getInstance() {
        return instance;
    }

    /** The app process starts: nothing handed over yet, the kit's own templates registered (and the screens of an earlier start stop listening). */
    static void init() {
        for (Object s : instance.subscribers) EventBus.getDefault().unregister(s);
        instance = new RongContext();
        instance.register(new TextMessageItemProvider());
        instance.register(new ImageMessageItemProvider());
        instance.register(new VoiceMessageItemProvider());
        instance.register(new LocationMessageItemProvider());
    }

    void register(IContainerItemProvider.MessageProvider provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** A kit screen listens on io.rong.eventbus while its view lives. */
    public void subscribe(Object screen) {
        subscribers.add(screen);
        EventBus.getDefault().register(screen);
    }

    public void unsubscribe(Object screen) {
        subscribers.remove(screen);
        EventBus.getDefault().unregister(screen);
    }

    /** The template of a content class; null when none is registered (such messages are not shown). */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    public RongIM.UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public RongIM.GroupInfoProvider getGroupInfoProvider() {
        return groupInfoProvider;
    }

    public RongIM.GroupUserInfoProvider getGroupUserInfoProvider() {
        return groupUserInfoProvider;
    }

    public RongIM.ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }
}
