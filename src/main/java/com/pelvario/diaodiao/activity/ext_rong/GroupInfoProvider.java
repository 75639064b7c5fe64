/*
 * Answers Rong's group-info lookup asynchronously. It always returns null at once and starts a
 * network query on the io scheduler. On the main thread it hands the reply's group name and icon
 * to RongManagerUtils to refresh Rong's cache, so the kit can redraw the group later.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PQueryGroupInfo;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

/**
 * 获取融云 接口（群组信息接口）-- 群聊界面 -- 会话列表
 */
public class GroupInfoProvider implements RongIM.GroupInfoProvider {

    /**
     * Fetches the group name and icon and refreshes the Rong cache when they arrive; returns null
     * meanwhile.
     */
    @Override
    public Group getGroupInfo(String groupId) {
        // The request carries both the group id asked for and the current user's id.
        BaseXPresenter
                .getApiService()
                .queryGroupInfo(new PQueryGroupInfo(groupId, UserManagerUtils.getUserId()), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HandlerSubscriber<Model<GroupInfo>>() {
                    @Override
                    public void handle(Model<GroupInfo> model) {
                        // A reply with no content makes groupInfo null, and the next line throws
                        // inside handle.
                        GroupInfo groupInfo = model.getContent();
                        RongManagerUtils.refreshRongGroupInfo(groupId, groupInfo.getGroupName(), groupInfo.getUgIcon());
                    }

                    // Replies routed to special leave the cache as it was.
                    @Override
                    public void special(Model<GroupInfo> model) {
                    }
                });
        return null;
    }
}
