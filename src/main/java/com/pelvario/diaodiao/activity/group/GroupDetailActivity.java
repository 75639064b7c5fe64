/*
 * Shows and edits one group chat's settings. setConversationInfo stores the conversation type,
 * group id and name in static fields and then launches the screen. onResume asks the presenter for
 * the group's details. querySuccess stores them, derives userIsAdmin and requests the member list,
 * which groupMemberList orders into the grid. Member taps, switches and menu clicks open other
 * screens or call presenter methods, and add/remove results come back through onActivityResult.
 * The static groupId is also read by the top and quit switch listener classes.
 */
package com.pelvario.diaodiao.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ChatBackgroundActivity;
import com.pelvario.diaodiao.activity.ext_rong.groupcontrol.ApplyUesr;
import com.pelvario.diaodiao.activity.ext_rong.groupcontrol.GroupEnterApplyMessage;
import com.pelvario.diaodiao.activity.mine.GroupQrActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.activity.partner.SearchGroupChatActivity;
import com.pelvario.diaodiao.adapter.group.GroupMemberAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.event.GroupInfoChangeEvent;
import com.pelvario.diaodiao.event.ModifyNickNamInGroupEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.presenter.group.GroupDetailPresenter;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.RemindDialog;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDetailActivity extends BaseActivity<GroupDetailPresenter> {

    public static final String GROUP_NAME_MODIFIED = "gorupNameModified";
    private RemindDialog remindDialog;

    private static final int GROUP_SHOW_MAX = 11;

    /**
     * Request codes given to jumpForResult and matched again in onActivityResult.
     */
    private static final int ADD_MEMBER = 100;
    private static final int REMOVE_MEMBER = 101;

    /**
     * Static fields are filled by setConversationInfo before launch and are shared by all
     * instances. groupId is package-visible so the switch listener classes can read it.
     */
    private static Conversation.ConversationType conversationType;
    static String groupId;
    private static String groupName;
    private static boolean isTop;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_group_member)
    RecyclerView rvGroupMember;

    @BindView(R.id.sc_top)
    Switch scTop;

    @BindView(R.id.sc_contact)
    Switch scContact;

    private GroupMemberAdapter groupMemberAdapter;
    /**
     * The adapter is given this same list, so changes here become visible once the adapter is
     * notified. The list holds ordered members followed by one or two placeholder tiles.
     */
    private ArrayList<GroupMember> users = new ArrayList<>();
    @BindView(R.id.tv_group_notify)
    TextView tvGroupNotify;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    private String friends;
    private String groupAdminId;
    @BindView(R.id.tv_my_name_in_group)
    TextView tvMyNameInGroup;
    /**
     * Starts empty so that a nickname edit opened before members load passes "" rather than null.
     */
    private String nikeNameInGroup = "";
    private String nickname;
    @BindView(R.id.fl_modify_group_name)
    FrameLayout flModifyGroupName;
    @BindView(R.id.fl_group_qr)
    FrameLayout flGroupQr;
    @BindView(R.id.fl_group_notify)
    LinearLayout flGroupNotify;
    @BindView(R.id.tv_group_manager)
    TextView tvGroupManager;
    private GroupMemberResponse groupMemberResponse;
    private GroupInfo groupDetailInfo;
    /**
     * Stays false until querySuccess runs, so the member grid and edit rights behave as for a
     * normal member until then.
     */
    private boolean userIsAdmin;
    @BindView(R.id.sc_show_nick)
    Switch scShowNick;

    /**
     * The listeners are kept as fields so that the listener classes can reattach the same instance
     * after they revert a failed change.
     */
    final CompoundButton.OnCheckedChangeListener topListener = new TopCheckedListener(this);

    final CompoundButton.OnCheckedChangeListener quitListener = new QuitCheckedListener(this);

    @BindView(R.id.sc_quit)
    Switch scQuit;

    @Override
    public void initData(Bundle bundle) {

        tvTitle.setText(R.string.group_detail_title);
        groupMemberAdapter = new GroupMemberAdapter(this, users);
        addMember();
        // Members are laid out in five columns.
        rvGroupMember.setLayoutManager(new GridLayoutManager(this, 5));
        rvGroupMember.setAdapter(groupMemberAdapter);

        // The listener is attached only after the stored state is applied, so this initial
        // setChecked does not write the value back.
        RongManagerUtils.isTopStatus(true, groupId, result -> {
            scTop.setChecked(result);
            scTop.setOnCheckedChangeListener(topListener);
        });

        RongManagerUtils.isQuitStatus(true, groupId, result -> {
            scQuit.setChecked(result);
            scQuit.setOnCheckedChangeListener(quitListener);
        });

        // Same order as the other switches: the stored value is set first and the listener
        // attached afterwards.
        scShowNick.setChecked(RongManagerUtils.isShowNick(groupId));
        scShowNick.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RongManagerUtils.setShowNick(groupId, isChecked);
            ToastUtils.showShort("设置成功");
            // This activity subscribes to this event, so groupInfoChange resets the name label to
            // the static groupName.
            EventBus.getDefault().post(new GroupInfoChangeEvent(groupId, groupName));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so that edits made in screens launched from here show up on return.
        getP().getGroupDetail(groupId);
    }

    private void addMember() {
        groupMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupMember groupUser = users.get(position);
            // A real member opens their detail page. showAddMember is "0" only for a non-admin
            // viewer in a private group, and "1" otherwise.
            if (!groupUser.isAddMember()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("user_is_admin", userIsAdmin);
                bundle.putBoolean("grou_and_permission", groupDetailInfo.isPrivate());
                Router.newIntent(context)
                        .putString("user_id", groupUser.getUserId())
                        .putString("showAddMember", !userIsAdmin && groupDetailInfo.isPrivate() ? "0" : "1")
                        .putBundle("bundle", bundle)
                        .to(PartnerDetailActivity.class)
                        .launch();
            } else {
                if (userIsAdmin) {
                    // For admins the list ends with two placeholders: the second-to-last adds
                    // members and the last removes them. With 3 members, size is 5, so position 3
                    // adds and position 4 removes.
                    if (position == users.size() - 2) {
                        selectAddMember();
                    } else if (position == users.size() - 1) {
                        ArrayList<GroupMember> list = new ArrayList<>();

                        // Removal candidates leave out the placeholder tiles and the current user.
                        Observable.fromIterable(users).forEach(groupMember1 -> {
                            if (!groupMember1.isAddMember())
                                if (!UserManagerUtils.getUserId().equals(groupMember1.getUserId())) {
                                    list.add(groupMember1);
                                }
                        });

                        Intent intent = new Intent(this, SelectMembersActivity.class);
                        intent.putParcelableArrayListExtra("user_id", list);
                        ActivityJumpUtils.jumpForResult(this, intent, REMOVE_MEMBER);
                    }
                } else {
                    // Non-admins have a single placeholder, so any placeholder tap opens the add
                    // flow.
                    selectAddMember();
                }
            }
        });
    }

    private void selectAddMember() {
        Intent intent = new Intent(this, AddMemberActivity.class);
        intent.putExtra("create_group_chat", false);
        intent.putExtra("reqType", "5");
        // The current list is passed as it stands, placeholders included.
        intent.putParcelableArrayListExtra("user_id", users);
        ActivityJumpUtils.jumpForResult(this, intent, ADD_MEMBER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public GroupDetailPresenter newP() {
        return new GroupDetailPresenter();
    }

    @OnClick({R.id.fl_clear_conversation, R.id.tv_exit_group, R.id.tv_group_feedback, R.id.img_back, R.id.fl_group_qr,
            R.id.tv_group_manager, R.id.tv_group_bg, R.id.tv_group_search, R.id.fl_modify_group_name, R.id.fl_group_notify,
            R.id.tv_group_remark, R.id.fl_modify_nickname_in_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fl_clear_conversation:
                // After confirmation, the locally stored messages of this conversation are
                // deleted, and a toast reports the result.
                new RemindDialog().setContent("确认清空聊天记录吗？", getString(R.string.cancel), getString(R.string.verify))
                        .setSelectedCallBack(o -> RongIM.getInstance().deleteMessages(conversationType, groupId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                ToastUtils.showShort("清空成功");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                ToastUtils.showShort("清空失败");
                            }
                        })).show(getSupportFragmentManager());
                break;


            case R.id.tv_group_feedback:
                FeedbackActivity.start(true, groupId);
                break;
            case R.id.fl_group_notify:
                if (userIsAdmin) {
                    Bundle bundleNotify = new Bundle();
                    bundleNotify.putString("group_id", groupId);
                    bundleNotify.putString("group_name", groupName);
                    bundleNotify.putBoolean("notify", true);
                    ActivityJumpUtils.jump(bundleNotify, ModifyGroupNotifyActivity.class);
                } else {
                    ToastUtils.showShort(R.string.un_modify_group_name);
                }
                break;
            case R.id.fl_group_qr:
                try {
                    // The QR payload is the current user id and the group id joined by ";". Any
                    // exception is printed, and the click then has no further effect.
                    GroupQrActivity.setContent(groupId, groupName, UserManagerUtils.getUserId() + ";" + groupId,
                            groupMemberResponse.getUgIcon());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.fl_modify_group_name:
                if (userIsAdmin) {
                    Bundle bundle = new Bundle();
                    bundle.putString("group_id", groupId);
                    bundle.putString("group_name", groupName);
                    ActivityJumpUtils.jump(bundle, ModifyGroupNameActivity.class);
                } else {
                    ToastUtils.showShort(R.string.un_modify_group_name);
                }
                break;

            case R.id.fl_modify_nickname_in_group:
                // Passes the nickname last set from the member list or from a nickname event.
                ModifyNikeNameInGroupActivity.setContent(groupId, nikeNameInGroup);
                break;

            case R.id.tv_group_manager:
                if (userIsAdmin) {
                    GroupManagerActivity.start(groupId, groupName);
                } else {
                    ToastUtils.showShort(R.string.un_modify_group_name);
                }
                break;
            case R.id.tv_group_bg:
                ChatBackgroundActivity.start(groupId);
                break;
            case R.id.tv_group_search:
                SearchGroupChatActivity.start(groupId, groupName);
                break;

            case R.id.tv_exit_group:
                // The dialog is kept so that quitGroup can dismiss it later.
                remindDialog = new RemindDialog();
                remindDialog.setContent("确定要退出该群吗？", getString(R.string.cancel), getString(R.string.verify))
                        .setSelectedCallBack(o -> {
                            // the owner's leaving dissolves the group (dissolvegroup also dismisses this dialog)
                            if (groupDetailInfo == null) return;
                            // Any other role, including admin (1), quits instead of dissolving the
                            // group.
                            if (groupDetailInfo.groupRole == 2) getP().dissolvegroup(groupId);
                            else getP().quitGroup(groupId);
                        })
                        .show(getSupportFragmentManager());
                break;
            case R.id.tv_group_remark:
                Bundle bundle = new Bundle();
                bundle.putString("group_id", groupId);
                bundle.putString("group_name", groupName);
                ActivityJumpUtils.jump(bundle, ModifyRemarkActivity.class);
                break;

            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The friends field is kept because removeGroupMember later splits this same
        // comma-separated id string.
        if (resultCode == Activity.RESULT_OK && data != null) {
            friends = data.getStringExtra("user_id");
            ArrayList<FriendListEntity> contactBeans = (ArrayList<FriendListEntity>) data.getSerializableExtra("group_remark");
            switch (requestCode) {
                case ADD_MEMBER:
                    if (!TextUtils.isEmpty(friends) && contactBeans != null && contactBeans.size() > 0) {
                        // With joinType 0, or when the current user is an admin, members are added
                        // directly. Otherwise a GroupEnterApplyMessage listing the chosen contacts
                        // is sent into the group conversation instead.
                        if (groupDetailInfo.joinType == 0) {
                            getP().addMemberAgain(groupId, friends);
                        } else {
                            if (userIsAdmin) {
                                getP().addMemberAgain(groupId, friends);
                            } else {
                                ArrayList<ApplyUesr> applyUesrs = new ArrayList<>();
                                for (FriendListEntity entity : contactBeans) {
                                    // Each invitee is recorded with their nickname, avatar URL and
                                    // id.
                                    applyUesrs.add(new ApplyUesr(entity.getNickName(), entity.getHeadImgUrl(), entity.getId()));
                                }
                                GroupEnterApplyMessage applyMessage = GroupEnterApplyMessage.obtain("邀请消息", App.getContext().getUserInfo().getU_nickname(), applyUesrs);
                                Message message = Message.obtain(groupId, conversationType, applyMessage);
                                // The send callbacks only log, so a failed invite gives no
                                // feedback on screen.
                                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                        Log.e("", "");
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        Log.e("", "");
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        Log.e("", "");
                                    }
                                });
                            }
                        }
                    }
                    break;
                case REMOVE_MEMBER:
                    // Removal goes through the presenter, and the local list is trimmed later by
                    // removeGroupMember.
                    if (!TextUtils.isEmpty(friends))
                        getP().forceQueryGroups(groupId, friends);
                    break;
            }
        }
    }

    /**
     * Rebuilds users in this order: the first role-2 member only (the loop breaks), then every
     * role-1 member, then every role-0 member. Any other role is dropped. Example: roles [0,2,1,0]
     * become [2,1,0,0], followed by placeholders.
     */
    public void groupMemberList(Model<GroupMemberResponse> response) {
        groupMemberResponse = response.getContent();
        GroupMemberResponse groupUsers = response.getContent();
        List<GroupMember> user = groupUsers.getUser();
        List<GroupMember> group = new ArrayList<>();
        for (GroupMember c : user) {
            if (c.getGroupRole() == 2) {
                group.add(c);
                break;
            }
        }
        for (GroupMember groupUser : user) {
            if (groupUser.getGroupRole() == 1) {
                group.add(groupUser);
            }
        }
        for (GroupMember groupUser : user) {
            if (groupUser.getGroupRole() == 0) {
                group.add(groupUser);
            }
        }
        groupAdminId = groupUsers.getUgAdmin();
        users.clear();
        users.addAll(0, group);
        // There is always one add placeholder. Admins get a second one for removal, matching the
        // position checks in addMember, so querySuccess must set userIsAdmin before this runs.
        users.add(new GroupMember(true));
        if (userIsAdmin) {
            GroupMember groupUser = new GroupMember(true);
            users.add(groupUser);
            groupMemberAdapter.setGroupAdmin(userIsAdmin);
        }
        groupMemberAdapter.notifyDataSetChanged();

        // Finds the current user to fill the nickname label. nickname keeps this value for
        // collectDeleteEvent.
        for (GroupMember member : users) {
            if (UserManagerUtils.getUserId().equals(member.getUserId())) {
                nickname = member.getNickname();
                nikeNameInGroup = member.getNickname();
                tvMyNameInGroup.setText(nikeNameInGroup);
                break;
            }
        }
    }

    /**
     * Removes every non-placeholder member whose id appears in the comma-separated friends string.
     * Matches are collected first and removed afterwards, so the list is not modified while it is
     * being indexed. Example: with friends "a,b", the members with ids a and b are dropped.
     */
    public void removeGroupMember() {
        ArrayList<GroupMember> list = new ArrayList<>();
        String[] split = friends.split(",");

        int length = split.length;
        for (int i = 0; i < users.size(); i++) {
            GroupMember groupMember = users.get(i);
            for (int j = 0; j < length; j++) {
                if (!groupMember.isAddMember())
                    if (split[j].equals(groupMember.getUserId())) {
                        list.add(groupMember);
                    }
            }
        }

        for (GroupMember person : list) {
            users.remove(person);
        }
        groupMemberAdapter.setNewData(users);
        groupMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Refetches the whole member list rather than inserting locally, so ordering and placeholders
     * are rebuilt by groupMemberList.
     */
    public void addGroupMember() {
        getP().groupMemberList(groupId);
    }

    /**
     * Only dismisses the confirmation dialog. The activity stays open.
     */
    public void quitGroup() {
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
    }

    /**
     * Being sticky, an event posted before this activity registered is still delivered, so the
     * name label gets the latest group name.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void groupInfoChange(GroupInfoChangeEvent event) {
        if (event == null)
            return;
        tvGroupName.setText(event.getGroupName());
    }

    /**
     * Fields set here overwrite the values of any earlier launch, because they are static.
     */
    public static void setConversationInfo(Conversation.ConversationType conversationType,
                                           String groupId, String groupName, boolean isTop) {
        GroupDetailActivity.conversationType = conversationType;
        GroupDetailActivity.groupId = groupId;
        GroupDetailActivity.groupName = groupName;
        GroupDetailActivity.isTop = isTop;
        ActivityJumpUtils.jump(GroupDetailActivity.class);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void collectDeleteEvent(ModifyNickNamInGroupEvent event) {
        // The label shows what UserManagerUtils.advanced returns for the event's nickname and the
        // member-list nickname.
        nikeNameInGroup = UserManagerUtils.advanced(event.getNickName(), nickname);
        tvMyNameInGroup.setText(nikeNameInGroup);
    }


    public void querySuccess(GroupInfo groupInfo) {
        this.groupDetailInfo = groupInfo;
        // Roles 1 and 2 both count as admin here, giving them the extra remove tile and the edit
        // screens.
        userIsAdmin = groupDetailInfo.groupRole == 1 || groupDetailInfo.groupRole == 2;
        tvGroupName.setText(groupDetailInfo.getGroupName());
        tvGroupNotify.setText(groupDetailInfo.getGroupNotice());
        getP().groupMemberList(groupId);
    }

    /**
     * Shows or hides the five views together.
     */
    public void queryVisable(boolean isVisable) {
        flModifyGroupName.setVisibility(isVisable ? View.VISIBLE : View.GONE);
        flGroupQr.setVisibility(isVisable ? View.VISIBLE : View.GONE);
        flGroupNotify.setVisibility(isVisable ? View.VISIBLE : View.GONE);
        tvGroupManager.setVisibility(isVisable ? View.VISIBLE : View.GONE);
        rvGroupMember.setVisibility(isVisable ? View.VISIBLE : View.GONE);
    }
}
