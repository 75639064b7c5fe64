/*
 * Adds nothing to GroupAdminCheckAdapter: the constructor hands context and data straight to it,
 * so rows look and behave exactly like its check rows.
 */
package com.pelvario.diaodiao.adapter.group;

import android.content.Context;
import android.support.annotation.Nullable;

import com.pelvario.diaodiao.adapter.GroupAdminCheckAdapter;
import com.pelvario.diaodiao.model.group.GroupMember;

import java.util.List;

/**
 * Members to pick for removal: the same check rows as GroupAdminCheckAdapter.
 */
public class GroupMemberAdapter1 extends GroupAdminCheckAdapter {

    public GroupMemberAdapter1(Context context, @Nullable List<GroupMember> data) {
        super(context, data);
    }
}
