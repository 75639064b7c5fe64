/*
 * Lists the user's groups with a live name filter and opens a group conversation when a row is
 * tapped. Each presenter result goes through groupList, which keeps the full list, rebuilds the
 * filtered list the adapter shows, and passes every group's name and icon to RongManagerUtils.
 * Typing in the search box reruns the filter over the last full list. The list is requested during
 * setup and again on every resume, and a sticky rename event updates a matching group in place.
 */
package com.pelvario.diaodiao.activity.group;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import butterknife.BindView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.group.GroupListAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.event.GroupInfoChangeEvent;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.model.group.GroupEntity;
import com.pelvario.diaodiao.presenter.group.GroupListPresenter;
import com.pelvario.diaodiao.utils.RongManagerUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListActivity extends BaseActivity<GroupListPresenter> {
    @BindView(R.id.et_input_friend)
    XEditText etInputFriend;
    @BindView(R.id.rv_group_list)
    RecyclerView rvGroupList;
    private GroupListAdapter groupListAdapter;
    /**
     * Full list from the last presenter result; the filter always starts from this list.
     */
    private List<GroupEntity> groups = new ArrayList<>();
    /**
     * Rows shown by the adapter; this list is cleared and refilled in place, never reassigned, so
     * it stays the list the adapter was built with.
     */
    private List<GroupEntity> filterResults = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle bundle) {
        groupListAdapter = new GroupListAdapter(this, filterResults);
        groupListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions index the filtered list, not the full one.
            GroupEntity groupEntity = filterResults.get(position);
            RongManagerUtils.startRoomConversation(this, groupEntity.getGroupId(), groupEntity.getGroupName());
        });
        rvGroupList.setAdapter(groupListAdapter);
        etInputFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refilters the last full list with the current text; no new request is made.
                groupList(groups);
            }
        });
        getP().groupList();
    }

    @Override
    public GroupListPresenter newP() {
        return new GroupListPresenter();
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * when the screen registers; if groups is empty at that moment, nothing matches and the rename
     * is not applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void groupInfoChange(GroupInfoChangeEvent event) {
        if (event == null) return;
        for (GroupEntity groupEntity : groups) {
            if (groupEntity.getGroupId().equals(event.getGroupId())) {
                groupEntity.setGroupName(event.getGroupName());
                // Thanks to the break, only the first group with the event's id is renamed, and
                // Rong receives the new name together with that group's existing icon.
                RongManagerUtils.refreshRongGroupInfo(groupEntity.getGroupId(), event.getGroupName(), groupEntity.getIcon());
                groupListAdapter.notifyData();
                break;
            }
        }
    }

    public void groupList(List<GroupEntity> groups) {
        filterResults.clear();
        this.groups = groups;
        String keyWord = etInputFriend.getText().toString();
        if (!TextUtils.isEmpty(keyWord)) {
            for (GroupEntity groupEntity : this.groups) {
                // Uses a case-sensitive substring match; for example, the keyword "fish" keeps
                // "fishing club" but not "Fishing club".
                if (groupEntity.getGroupName().contains(keyWord)) {
                    filterResults.add(groupEntity);
                }
            }
        } else {
            filterResults.addAll(this.groups);
        }
        groupListAdapter.notifyData();

        // fromIterable with forEach and no scheduler runs on the calling thread, so every group is
        // refreshed before groupList returns, including groups the filter hides.
        Observable.fromIterable(groups).forEach(groupEntity -> {
            RongManagerUtils.refreshRongGroupInfo(groupEntity.getGroupId(), groupEntity.getGroupName(), groupEntity.getIcon());

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen resumes, so names changed elsewhere appear even without
        // the event.
        getP().groupList();
    }


}
