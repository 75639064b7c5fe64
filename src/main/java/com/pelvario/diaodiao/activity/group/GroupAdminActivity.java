/*
 * Shows a group's administrators in a five-column grid and lets an admin add or remove them.
 * onResume requests the group detail. querySuccess then records whether the current user is admin,
 * installs the grid click handler and requests the admin list, which arrives in groupMemberList.
 * For an admin, the grid ends with placeholder tiles that open an add or remove picker. The picked
 * IDs come back in onActivityResult, which calls addMemberAdmin or removeMemberAdmin by request
 * code, and tapping a real member opens that member's profile.
 */
package com.pelvario.diaodiao.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.adapter.group.GroupMemberAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.presenter.group.GroupAdminPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GroupAdminActivity extends BaseActivity<GroupAdminPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_admin)
    RecyclerView rvGroupMember;

    /**
     * Request codes that tell the two pickers apart in onActivityResult.
     */
    private static final int ADD_ADMIN = 100;
    private static final int REMOVE_ADMIN = 101;

    /**
     * friends holds the ID string returned by the most recent picker.
     */
    private String groupId,groupName,friends;
    private boolean userIsAdmin;
    private GroupMemberAdapter groupMemberAdapter;
    /**
     * users holds the member list from the latest response and is offered to the add picker.
     * admins backs the grid and includes the placeholder tiles.
     */
    private ArrayList<GroupMember> users = new ArrayList<>();
    private ArrayList<GroupMember> admins = new ArrayList<>();

    private Model<GroupMemberResponse> groupMemberResponse;


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("群管理员");
        groupId = getIntent().getStringExtra("targetId");
        groupName = getIntent().getStringExtra("targetName");
        getIntent().getBooleanExtra("isMaster", true);


        // The adapter shares the admins instance, so groupMemberList updates it in place and only
        // needs to notify.
        groupMemberAdapter = new GroupMemberAdapter(this, admins);
        rvGroupMember.setLayoutManager(new GridLayoutManager(this, 5));
        rvGroupMember.setAdapter(groupMemberAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume reloads the role and the admin list after returning from a
        // picker or a profile.
        getP().getGroupDetail(groupId);

    }
    private void addMember() {
        groupMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupMember groupMember = admins.get(position);

            // Placeholder tiles react only for an admin and do nothing for anyone else.
            if (groupMember.isAddMember()){
                if (userIsAdmin){
                    // A size of 1 means the admin list was empty, so the only tile is the add
                    // placeholder.
                    if (groupMemberAdapter.getData().size() == 1){
                        selectAddMember();
                    }else {
                        // Example: with admins [a, b, add, remove] the size is 4, so position 2
                        // opens the add picker and position 3 opens the remove picker.
                        if (position == admins.size()-2){
                            selectAddMember();
                       }else if (position == admins.size()-1){
                            // This local list shadows the field. It collects the removal
                            // candidates: every real admin except the current user.
                            ArrayList<GroupMember> users = new ArrayList<>();
                            Observable.fromIterable(admins).forEach(new Consumer<GroupMember>() {
                                @Override
                                public void accept(GroupMember groupMember) throws Exception {
                                    if (!groupMember.isAddMember() && !UserManagerUtils.getUserId().equals(groupMember.getUserId())){
                                        users.add(groupMember);
                                    }
                                }
                            });
                            Intent intent = new Intent(this, SelectMembersActivity.class);
                            // Both pickers receive their candidates under "user_id" and return the
                            // chosen IDs as a string under the same key.
                            intent.putParcelableArrayListExtra("user_id", users);
                            ActivityJumpUtils.jumpForResult(this, intent, REMOVE_ADMIN);
                        }
                    }
                }
            }else {
                Router.newIntent(context)
                        .putString("user_id",groupMember.getUserId())
                        .to(PartnerDetailActivity.class)
                        .launch();
            }
        });
    }

    private void selectAddMember() {
        Intent intent = new Intent(this, AddGroupAdminActivity.class);
        intent.putParcelableArrayListExtra("user_id", users);
        ActivityJumpUtils.jumpForResult(this, intent, ADD_ADMIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or data-less results are ignored, and an empty ID string skips the presenter
        // call.
        if (resultCode == Activity.RESULT_OK && data != null) {
            friends = data.getStringExtra("user_id");
            switch (requestCode){
                case ADD_ADMIN:
                    if (!TextUtils.isEmpty(friends)){
                        getP().addMemberAdmin(groupId,friends);
                    }
                    break;
                case REMOVE_ADMIN:
                    if (!TextUtils.isEmpty(friends)){
                        getP().removeMemberAdmin(groupId,friends);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.img_back})
    public void onViewClicked() {
    }


    public void groupMemberList(Model<GroupMemberResponse> groupMemberResponse) {
        this.groupMemberResponse = groupMemberResponse;

        // users and admins are each replaced only when the response carries that list, so a null
        // admin list leaves the grid unchanged.
        List<GroupMember> user = groupMemberResponse.getContent().getUser();
        if (user!=null){
            users.clear();
            users.addAll(user);
        }

        List<GroupMember> admin = groupMemberResponse.getContent().getAdmin();
        if (admin!=null){
            admins.clear();
            admins.addAll(admin);

            // Placeholders are added only for an admin. With no admins there is one add tile;
            // otherwise an add tile is followed by a remove tile.
            if (userIsAdmin){
                admins.add(new GroupMember(true));
                if (admins.size()>1){
                    admins.add(new GroupMember(true));
                }
            }

            // Tells the adapter the viewer's role before redrawing.
            groupMemberAdapter.setGroupAdmin(userIsAdmin);
            groupMemberAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public GroupAdminPresenter newP() {
        return new GroupAdminPresenter();
    }

    /**
     * Launches from the current top activity; initData reads targetId and targetName back.
     */
    public static void start(String groupId,String groupName) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), GroupAdminActivity.class)
                .putExtra("targetId",groupId)
                .putExtra("targetName",groupName)
        );
    }

    /**
     * Runs after each getGroupDetail. The admin list is requested only after userIsAdmin is set,
     * so groupMemberList adds placeholder tiles for the correct role, and groupRole 2 is treated
     * as admin.
     */
    public void querySuccess(GroupInfo info) {
        //查询当前用户是否是群管理员
        userIsAdmin = info.groupRole == 2;
        //添加成员
        addMember();

        getP().groupAdminList(groupId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_admin;
    }
}
