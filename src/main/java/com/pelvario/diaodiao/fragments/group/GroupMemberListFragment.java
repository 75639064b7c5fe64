/*
 * Shows the members of one group as an alphabet-indexed list and passes a tapped member to a
 * listener. newInstance stores the group id in the arguments. initData reads it back, wires the
 * RecyclerView, IndexBar and adapter, and asks the presenter for the members. groupMemberList
 * takes the loaded members, drops the signed-in user, filters them by the text in the search box,
 * and pushes the one filtered list into the index bar, a section decoration and the adapter.
 */
package com.pelvario.diaodiao.fragments.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.group.GroupMemberListAdapter;
import com.pelvario.diaodiao.base.BaseXFragment;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.presenter.group.GroupMemberPresenter;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;
import com.pelvario.diaodiao.view.contact.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListFragment extends BaseXFragment<GroupMemberPresenter> {


    @BindView(R.id.rv_partners)
    RecyclerView rvPartners;
    @BindView(R.id.et_input_friend)
    XEditText etInputFriend;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.ib)
    IndexBar indexBar;
    private GroupMemberListAdapter friendAdapter;
    /**
     * Reused across loads: it is cleared and refilled on each groupMemberList call, and this same
     * object is what the index bar, decoration and adapter receive.
     */
    private List<GroupMember> filterResults = new ArrayList<>();
    private List<GroupMember> allResults = new ArrayList<>();
    /**
     * Receives the member tapped in the list; while it is null, taps do nothing.
     */
    public OnMemberCheckListener onMemberCheckListener;

    public static GroupMemberListFragment newInstance(String group_id) {
        Bundle args = new Bundle();
        // The key must match the one initData reads back with getArguments().
        args.putString("groupId", group_id);
        GroupMemberListFragment fragment = new GroupMemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String groupId = getArguments().getString("groupId");
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        rvPartners.setLayoutManager(mManager);
        rvPartners.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(context, 5)));
        friendAdapter = new GroupMemberListAdapter();
        friendAdapter.bindToRecyclerView(rvPartners);
        // The index bar gets the same layout manager as rvPartners and the hint view bound from
        // the layout.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager);


        //recyclerView点击事件
        friendAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupMember groupMember = friendAdapter.getItem(position);
            if (onMemberCheckListener != null)
                onMemberCheckListener.onMemberCheck(groupMember);
        });

        // Requests the members of groupId through the presenter; the list stays empty until
        // groupMemberList is called with data.
        getP().groupMemberList(groupId);
    }

    @Override
    public GroupMemberPresenter newP() {
        return new GroupMemberPresenter();
    }

    public void groupMemberList(List<GroupMember> groupMemberList) {

        // Returns early once the fragment is detached, because getActivity() and the bound views
        // are used below.
        if (getActivity() == null) return;
        //去掉自己
        for (GroupMember groupMember : groupMemberList) {
            // Only the first entry whose user id equals the signed-in user's is removed. The break
            // right after remove ends the loop, so the for-each iterator never advances over the
            // changed list.
            if (groupMember.getUserId().equals(UserManagerUtils.getUserId())) {
                groupMemberList.remove(groupMember);
                break;
            }
        }

        // allResults refers to the caller's list itself, with the removal above already applied.
        allResults = groupMemberList;
        filterResults.clear();
        String s = etInputFriend.getText().toString();
        // Filtering is a case-sensitive substring test on getTarget(). For example, with "an"
        // typed, a target "Jan" is kept and "Ann" is dropped. Empty text keeps every member.
        if (!TextUtils.isEmpty(s)) {
            for (GroupMember result : allResults) {
                if (result.getTarget().contains(s))
                    filterResults.add(result);
            }
        } else {
            filterResults.addAll(allResults);
        }
        // The index bar, decoration and adapter all receive filterResults, so their positions line
        // up.
        indexBar.setmSourceDatas(filterResults);
        rvPartners.addItemDecoration(new SuspensionDecoration(getActivity(), filterResults, false));
        friendAdapter.setNewData(filterResults);
    }


    @Override
    public void perGranted(String permission) {

    }

    /**
     * 返回选中结果
     */
    public interface OnMemberCheckListener {
        void onMemberCheck(GroupMember groupMember);
    }

    public void setOnMemberCheckListener(OnMemberCheckListener onMemberCheckListener) {
        this.onMemberCheckListener = onMemberCheckListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_member;
    }


}
