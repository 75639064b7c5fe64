/*
 * Builds the main contacts screen. It shows an alphabet-indexed friend list whose header view
 * holds shortcuts (search, requests, groups, phone contacts, invite, blacklist), a starred-friends
 * sublist and a new-request marker. The friends list is shared by the adapter and section
 * decoration and always starts with a HEAD entry tagged "★"; after a load, refreshData rebuilds it
 * as head, friends, then a BOTTOM entry. refresh asks a FriendPresenter, whose getFriendList
 * override feeds refreshData, and asks the main presenter for starred friends; followFriends takes
 * a starred list and shows it. Header views are found only when FriendAdapter runs its callback,
 * so the fields set there can be null before that.
 */
package com.pelvario.diaodiao.fragments.partner;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.group.GroupListActivity;
import com.pelvario.diaodiao.activity.group.MobileContactActivity;
import com.pelvario.diaodiao.activity.message.AddFriendActivity;
import com.pelvario.diaodiao.activity.message.ApplyFriendListActivity;
import com.pelvario.diaodiao.activity.mine.BlackListActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.activity.partner.SearchFriendActivity;
import com.pelvario.diaodiao.adapter.FriendAdapter;
import com.pelvario.diaodiao.adapter.friend.FollowAdapter;
import com.pelvario.diaodiao.base.BaseXFragment;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.presenter.message.PartnerPresenter;
import com.pelvario.diaodiao.presenter.other.FriendPresenter;
import com.pelvario.diaodiao.receiver.JPushExtraEntity;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;
import com.pelvario.diaodiao.utils.ShareUtils;
import com.pelvario.diaodiao.view.BaseDialog;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;
import com.pelvario.diaodiao.view.contact.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseXFragment<PartnerPresenter> {


    @BindView(R.id.rv_partners)
    RecyclerView rvPartners;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.ib)
    IndexBar indexBar;
    private FriendAdapter friendAdapter;


    /**
     * Shared list object holding HEAD first, then friends, then BOTTOM after a load. refreshData
     * refills it rather than replacing it.
     */
    private List<FriendListEntity> friends = new ArrayList<>();
    /**
     * Backing list for the starred sublist; the follow click listener indexes into it directly.
     */
    private List<FriendListEntity> followEntities = new ArrayList<>();

    private SuspensionDecoration mDecoration;
    private FriendPresenter friendPresenter;
    /**
     * These header views are assigned inside the callback passed to FriendAdapter, not by Butter
     * Knife, and stay null until that callback runs.
     */
    private View emptyFriend;
    private RecyclerView rvFollowFriend;
    private FollowAdapter followAdapter;
    private TextView tvStartTitle;
    private ImageView newApplayFriend;


    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        rvPartners.setLayoutManager(mManager);
        // Before the first load the list holds only this head entry, which is why the empty view
        // is shown when the size is 1.
        FriendListEntity head = new FriendListEntity(true, false, FriendListEntity.HEAD);
        head.setBaseIndexTag("★");
        friends.add(head);
        friendAdapter = new FriendAdapter(getContext(), friends, view -> {
            emptyFriend = view.findViewById(R.id.fl_empty);
            emptyFriend.setVisibility(friends.size() == 1 ? View.VISIBLE : View.GONE);
            newApplayFriend = view.findViewById(R.id.img_new_apply_friend);
            // Sets the new-request marker now that its view has been found.
            newFriend();
            //搜索好友
            view.findViewById(R.id.tv_search).setOnClickListener(v -> ActivityJumpUtils.jump(SearchFriendActivity.class));
            //好友申请
            view.findViewById(R.id.tv_apply_friend).setOnClickListener(v -> ActivityJumpUtils.jump(ApplyFriendListActivity.class));
            //群聊
            view.findViewById(R.id.tv_chat_much).setOnClickListener(v -> ActivityJumpUtils.jump(GroupListActivity.class));
            //通讯录朋友
            view.findViewById(R.id.tv_mobile_contact).setOnClickListener(v -> checkPermissions(Manifest.permission.READ_CONTACTS));
            view.findViewById(R.id.tv_special).setOnClickListener(v -> ActivityJumpUtils.jump(AddFriendActivity.class));
            //微信朋友
            view.findViewById(R.id.tv_wechat_friend).setOnClickListener(v -> inviteWeChatFriend());
            //黑名单
            view.findViewById(R.id.tv_black_list).setOnClickListener(v -> ActivityJumpUtils.jump(BlackListActivity.class));
            //星标好友
            rvFollowFriend = view.findViewById(R.id.rv_star_friend);
            tvStartTitle = view.findViewById(R.id.tv_start_title);
            rvFollowFriend.setLayoutManager(new LinearLayoutManager(context));
            rvFollowFriend.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(getActivity(), 5)));
            followAdapter = new FollowAdapter(getContext(), followEntities);
            followAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // The position indexes followEntities, the list given to FollowAdapter at
                // construction.
                FriendListEntity friendListEntity = followEntities.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", friendListEntity.getId());
                ActivityJumpUtils.jump(bundle, PartnerDetailActivity.class);
            });
            rvFollowFriend.setAdapter(followAdapter);
        });
        friendAdapter.bindToRecyclerView(rvPartners);
        rvPartners.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), friends, false));
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager);
        // An anonymous subclass, so each loaded list reaches refreshData after the presenter's own
        // handling in super.
        friendPresenter = new FriendPresenter() {
            @Override
            public void getFriendList(List<FriendListEntity> friendListEntities) {
                super.getFriendList(friendListEntities);
                refreshData(friendListEntities);
            }
        };

        //recyclerView点击事件
        friendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is read from friends, where index 0 is the head entry of type HEAD, so
            // a tap there does nothing.
            FriendListEntity friendListEntity = friends.get(position);
            if (friendListEntity.getItemType() == FriendListEntity.FRIEND) {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", friendListEntity.getId());
                ActivityJumpUtils.jump(bundle, PartnerDetailActivity.class);
            }
        });

        refresh();


    }

    /**
     * Shows a bottom dialog with two share buttons and a cancel button. Each share button calls
     * ShareUtils.shareInvite, with false for one and true for the other, then dismisses the
     * dialog.
     */
    private void inviteWeChatFriend() {
        BaseDialog shareDialog = new BaseDialog.Builder(getActivity())
                .setContentRes(R.layout.dialog_invite_friend)
                .setGravity(Gravity.BOTTOM)
                .setAnimationGravity(Gravity.BOTTOM)
                .create();
        shareDialog.getView(R.id.tv_cancel).setOnClickListener(v -> shareDialog.dismiss());
        shareDialog.getView(R.id.tv_friend).setOnClickListener(v -> {
            ShareUtils.shareInvite(getActivity(), false);
            shareDialog.dismiss();
        });
        shareDialog.getView(R.id.tv_circle).setOnClickListener(v -> {
            ShareUtils.shareInvite(getActivity(), true);
            shareDialog.dismiss();
        });
        shareDialog.show();
    }

    @Override
    public PartnerPresenter newP() {
        return new PartnerPresenter();
    }


    /**
     * Rebuilds the shared list. For example, 3 loaded friends give 5 entries: the head, the 3
     * friends, and a bottom entry whose text begins with 3. A fresh head is created because
     * clear() removed the old one.
     */
    public void refreshData(List<FriendListEntity> newFriends) {
        friends.clear();
        FriendListEntity head = new FriendListEntity(true, false, FriendListEntity.HEAD);
        head.setBaseIndexTag("★");
        FriendListEntity end = new FriendListEntity(true, false, FriendListEntity.BOTTOM);
        end.setContent(newFriends.size() + "位朋友及联系人");
        friends.add(head);
        friends.addAll(newFriends);
        friends.add(end);

        indexBar.setmSourceDatas(friends).invalidate();
        mDecoration.setmDatas(friends);
        friendAdapter.setNewData(friends);
        friendAdapter.notifyDataSetChanged();

        // the list always holds the head and bottom entries, so check the real friends
        if (newFriends.size() == 0) {
            emptyFriend.setVisibility(View.VISIBLE);
        } else {
            emptyFriend.setVisibility(View.GONE);
        }
    }


    @Override
    public void perGranted(String permission) {
        switch (permission) {
            case Manifest.permission.READ_CONTACTS:
                ActivityJumpUtils.jump(MobileContactActivity.class);
                break;
        }
    }

    /**
     * Needs the header callback to have run, since rvFollowFriend, tvStartTitle and followAdapter
     * are set there. An empty input hides both the starred list and its title.
     */
    public void followFriends(List<FriendListEntity> starFriends) {
        rvFollowFriend.setVisibility(starFriends.size() == 0 ? View.GONE : View.VISIBLE);
        tvStartTitle.setVisibility(starFriends.size() == 0 ? View.GONE : View.VISIBLE);
        // Refilled in place because followEntities is the object that FollowAdapter and its click
        // listener were given.
        followEntities.clear();
        followEntities.addAll(starFriends);
        followAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void friendCountChange(JPushExtraEntity jPushExtraEntity) {
        // The null checks skip each action while friendPresenter or the header marker view is not
        // yet set.
        if (!TextUtils.isEmpty(jPushExtraEntity.getNewFriend()) && friendPresenter != null) {
            refresh();
        } else if (!TextUtils.isEmpty(jPushExtraEntity.getNewApplyFriend()) && newApplayFriend != null) {
            newApplayFriend.setVisibility(View.VISIBLE);
        }
    }

    private void refresh() {
        // bindToLifecycle() ties the request to this fragment's lifecycle; the result comes back
        // through the getFriendList override set in initData.
        friendPresenter.friendList(bindToLifecycle(), "");
        getP().starFriends();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_partner;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored request count each time the fragment resumes.
        newFriend();
    }

    private void newFriend() {
        if (newApplayFriend == null) return;
        // A missing key reads as 0, which hides the marker.
        int newCount = SPUtils.getInstance().getInt("newApplyFriendCount", 0);
        newApplayFriend.setVisibility(newCount > 0 ? View.VISIBLE : View.GONE);
    }

}
