// Stands in for RongCloud IMKit's RongUserInfoManager: caches of users, groups and group members' nicknames.
// A miss asks the app's provider, which answers at once or null (fetching in the background and handing the
// answer to RongIM.refresh...Cache later); a refresh stores it and posts it on io.rong.eventbus so shown
// rows redraw.
package io.rong.imkit.userInfoCache;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class RongUserInfoManager {
    private static RongUserInfoManager instance = new RongUserInfoManager();
    private final Map<String, Object> cache = new HashMap<>();
    private final Set<String> asking = new HashSet<>(); // providers may read the cache while answering

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    /** The app process starts: empty caches. */
    public static void init() {
        instance = new RongUserInfoManager();
    }

    public UserInfo getUserInfo(String userId) {
        RongIM.UserInfoProvider p = RongContext.getInstance().getUserInfoProvider();
        return get("user:" + userId, p == null ? null : () -> p.getUserInfo(userId));
    }

    public Group getGroupInfo(String groupId) {
        RongIM.GroupInfoProvider p = RongContext.getInstance().getGroupInfoProvider();
        return get("group:" + groupId, p == null ? null : () -> p.getGroupInfo(groupId));
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        RongIM.GroupUserInfoProvider p = RongContext.getInstance().getGroupUserInfoProvider();
        return get("member:" + groupId + "/" + userId, p == null ? null : () -> p.getGroupUserInfo(groupId, userId));
    }

    public void setUserInfo(UserInfo info) {
        put("user:" + info.getUserId(), info);
    }

    public void setGroupInfo(Group group) {
        put("group:" + group.getId(), group);
    }

    public void setGroupUserInfo(GroupUserInfo info) {
        put("member:" + info.getGroupId() + "/" + info.getUserId(), info);
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, Supplier<T> provider) {
        T value;
        synchronized (this) {
            value = (T) cache.get(key);
            if (value != null || provider == null || !asking.add(key)) return value;
        }
        try {
            value = provider.get();
        } finally {
            synchronized (this) {
                asking.remove(key);
            }
        }
        if (value != null) {
            synchronized (this) {
                cache.put(key, value);
            }
        }
        return value;
    }

    private void put(String key, Object value) {
        synchronized (this) {
            cache.put(key, value);
        }
        EventBus.getDefault().post(value);
    }
}
