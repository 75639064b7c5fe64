/*
 * Shows a list of candidate users passed in through the intent and lets a group owner or admin add
 * the ones not yet in the group, either one at a time by tapping a row or all at once with the
 * send button. Setup asks the presenter for the group details. querySuccess then checks the
 * caller's role and either closes the screen or requests the member list, and groupMemberList
 * marks which candidates are already members and refreshes the rows. addGroupMember requests the
 * members again so the marks can be recomputed after an addition.
 */
package com.pelvario.diaodiao.activity.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.groupcontrol.ApplyUesr;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.presenter.group.GroupInvitePresenter;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class GroupInviteActivity extends BaseActivity<GroupInvitePresenter> {


    @BindView(R.id.rcv_search)
    RecyclerView rcvSearch;

    BaseQuickAdapter<ApplyUesr, BaseViewHolder> quickAdapter;
    /**
     * Group id read from the intent; every presenter call on this screen is keyed by it.
     */
    String targetId;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /*true 为群主或管理员 false 为普通群员*/
    boolean userIsAdmin = false;

    /**
     * Candidate list whose invite flags are rewritten on each member-list result and read by both
     * the row renderer and sendMessage.
     */
    ArrayList<ApplyUesr> uesrArrayList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_grou_invite;
    }

    @Override
    public void initData(Bundle bundle) {

        tvTitle.setText("邀请详情");
        targetId = getIntent().getStringExtra("targetId");


        // The list arrives as a Serializable extra, and the cast assumes the sender stored an
        // ArrayList under this key.
        uesrArrayList = (ArrayList<ApplyUesr>) getIntent().getSerializableExtra("uesrArrayList");
        if (null == uesrArrayList) {
            finish();
        }

        // The role check in querySuccess has to pass before the member list is requested, so
        // member loading starts here.
        getP().getGroupDetail(targetId);

        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
        rcvSearch.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(this, 1.0F)));

        quickAdapter = new BaseQuickAdapter<ApplyUesr, BaseViewHolder>(R.layout.item_group_invite) {
            @Override
            protected void convert(BaseViewHolder helper, ApplyUesr item) {

                ImageView imgFollowSearch = helper.getView(R.id.img_follow);
                TextView tvState = helper.getView(R.id.tv_state);
                helper.setText(R.id.tv_nick_name, item.getName());

                GlideUtils.loadImg(mContext, item.getHead().toString(), imgFollowSearch);
                // Invited rows show the invited label in grey and ignore taps; the others show the
                // confirm label in the theme blue.
                if (item.isInvite()) {
                    tvState.setTextColor(getResources().getColor(R.color.color_999));
                    tvState.setText("已邀请");
                } else {
                    tvState.setTextColor(getResources().getColor(R.color.theme_color_blue));
                    tvState.setText("确认邀请");
                }

                // A tap adds only this one user; the row's state changes only after the member
                // list is fetched again.
                helper.itemView.setOnClickListener(v -> {
                    if (!item.isInvite())
                        getP().addMemberAgain(targetId, item.getUserId());
                });
            }
        };
        quickAdapter.bindToRecyclerView(rcvSearch);
        // Shown while the adapter has no data, for instance before the member list arrives.
        quickAdapter.setEmptyView(R.layout.empty_message);
    }

    /*
     *重新拉取群成员列表
     *
     * */
    public void addGroupMember() {
        getP().groupMemberList(targetId);
    }

    @Override
    public GroupInvitePresenter newP() {
        return new GroupInvitePresenter();
    }

    public void querySuccess(GroupInfo groupInfo) {
        // Only roles 1 and 2 may invite; any other value closes the screen with a no-permission
        // toast before members are requested.
        this.userIsAdmin = groupInfo.groupRole == 2 || groupInfo.groupRole == 1;
        if (!userIsAdmin) {
            ToastUtils.showShort("您没有权限");
            finish();
            return;
        }
        getP().groupMemberList(targetId);
    }


    public void groupMemberList(Model<GroupMemberResponse> model) {

        List<GroupMember> user = model.getContent().getUser();


        // Flags are reset first, so a candidate who is no longer in the member list is shown as
        // invitable again.
        for (ApplyUesr uesr : uesrArrayList) {
            uesr.setInvite(false);
        }
        // A candidate is marked invited when their user id equals any member's id, which costs
        // candidates times members comparisons. For example, candidates A and B with members B and
        // C leave A invitable and mark B invited.
        for (ApplyUesr uesr : uesrArrayList) {
            for (GroupMember member : user) {
                if (uesr.getUserId().equals(member.getUserId())) {
                    uesr.setInvite(true);
                }
            }
        }

        // The same list instance is handed back to the adapter, so the rows redraw with the new
        // flags.
        quickAdapter.setNewData(uesrArrayList);
    }

    @OnClick(R.id.tv_send)
    public void sendMessage() {

        StringBuilder builder = new StringBuilder();

        // Collects the ids of candidates not yet invited, joined with commas, for a single
        // addMemberAgain call.
        for (int i = 0; i < uesrArrayList.size(); i++) {
            ApplyUesr uesr = uesrArrayList.get(i);

            if (!uesr.isInvite())
                builder.append(uesr.getUserId());
            if (builder.length() > 0) {
                if (i != uesrArrayList.size() - 1)
                    builder.append(",");
            }
        }
        // Stripping the commas before the emptiness test means the request is sent only if at
        // least one id was appended; otherwise a toast says there are no friends to add.
        if (!TextUtils.isEmpty(builder.toString().replace(",", ""))) {
            getP().addMemberAgain(targetId, builder.toString());
        } else {
            ToastUtils.showShort("暂无可添加的好友");
        }

    }

}
