/*
 * Lets a user choose which group members may claim red packets. start launches the screen with a
 * group id, and initData wires the search box and asks the presenter for members. groupMemberList
 * marks members whose red type is "1" as checked, then resourceInfo builds the indexed member
 * list, a horizontal avatar strip of checked members plus masters and managers, and the selection
 * callback. groupMembers is shared by the list adapter, the index bar and the sticky decoration,
 * while searchFriends backs the search results. Confirming sends updateGroupRedType flagged true;
 * loadSuccess with type true sends a second update flagged false, and with false it shows a toast
 * and closes.
 */
package com.pelvario.diaodiao.activity.redpackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.GroupAdminCheckAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.presenter.redpackage.GroupRedpacketLinitPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;
import com.pelvario.diaodiao.view.contact.indexlib.suspension.SuspensionDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GroupRedpackLimitActivity extends BaseActivity<GroupRedpacketLinitPresenter> {
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.ib)
    IndexBar indexBar;
    //主要 DecorationView
    private SuspensionDecoration decoration;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_partners)
    RecyclerView rvPartners;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_no_user)
    TextView tvNoUser;
    /**
     * Group id taken from the targetId extra and sent with every presenter request.
     */
    private String groupId;
    /**
     * Full member list. The same instance is handed to createGroupAdapter, the decoration and the
     * index bar, so it is refilled in place rather than replaced.
     */
    private List<GroupMember> groupMembers = new ArrayList<>();
    /**
     * Search results backing searchFriendAdapter; search clears and refills this list before
     * notifying the adapter.
     */
    private List<GroupMember> searchFriends = new ArrayList<>();
    private GroupAdminCheckAdapter createGroupAdapter;
    private GroupAdminCheckAdapter searchFriendAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Horizontal avatar strip of selected members, created anew in resourceInfo.
     */
    private BaseQuickAdapter<GroupMember, BaseViewHolder> baseQuickAdapter;

    /**
     * Uses the top activity as the launch context, so callers need no context of their own. The id
     * travels as the targetId extra that initData reads.
     */
    public static void start(String groupId) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), GroupRedpackLimitActivity.class).putExtra("targetId", groupId));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.tvTitle.setText("可领取红包成员设置");
        groupId = getIntent().getStringExtra("targetId");
        //输入信息，查找
        inputInfo();
        //显示查找结果
        searchInfo();
        // The lists are built in groupMemberList, not here, so a search typed before member data
        // arrives finds nothing.
        getP().groupAdminList(groupId);
    }

    /**
     * Marks a member checked only when its red type is "1": "1" becomes checked, while "0" or null
     * becomes unchecked. A null user list keeps the previous members, but resourceInfo still
     * rebuilds the views.
     */
    public void groupMemberList(Model<GroupMemberResponse> response) {
        List<GroupMember> user = response.getContent().getUser();
        if (user != null) {
            for (GroupMember member : user) {
                if ("1".equals(member.getRedType())) {
                    member.setChecked(true);
                } else {
                    member.setChecked(false);
                }
            }
            // Refilled in place so every holder of this list instance sees the new members.
            groupMembers.clear();
            groupMembers.addAll(user);
        }
        resourceInfo();
    }

    private void inputInfo() {

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the search on the keyboard's search key. Returning false leaves the default
                // editor-action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box restores the full list and the index bar and hides both search
                // views. Any other text filters the list and hides the index bar while keeping its
                // space (INVISIBLE).
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    rvPartners.setVisibility(View.VISIBLE);
                    tvNoUser.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.GONE);
                    indexBar.setVisibility(View.VISIBLE);
                    return;
                }
                search();
                indexBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Case-insensitive substring match on nicknames: the key "li" matches both "Lily" and "ALI",
     * and members without a nickname never match. An empty key returns early and leaves the
     * previous results.
     */
    private void search() {
        String key = etSearch.getText().toString();
        if (TextUtils.isEmpty(key)) return;
        searchFriends.clear();
        Observable.fromIterable(groupMembers).forEach(groupMember -> {
            String nickName = groupMember.getNickname();
            if (!TextUtils.isEmpty(nickName)) {
                if (nickName.toUpperCase().contains(key.toUpperCase())) {
                    searchFriends.add(groupMember);
                }
            }

        });
        // With no hits, the no-user hint replaces the result list; the full list is hidden either
        // way.
        boolean hasUser = searchFriends.size() != 0;
        tvNoUser.setVisibility(hasUser ? View.GONE : View.VISIBLE);
        rvSearch.setVisibility(hasUser ? View.VISIBLE : View.GONE);
        rvPartners.setVisibility(View.GONE);
        // searchInfo creates this adapter during initData, before any text can be typed.
        searchFriendAdapter.notifyDataSetChanged();
        // createGroupAdapter stays null until member data has reached resourceInfo, hence the
        // check.
        if (createGroupAdapter != null) {
            createGroupAdapter.notifyDataSetChanged();
        }
    }

    private void searchInfo() {
        searchFriendAdapter = new GroupAdminCheckAdapter(this, searchFriends);
        rvSearch.setAdapter(searchFriendAdapter);
    }

    /**
     * Builds all member views from groupMembers, creating new adapters and a new layout manager on
     * each call.
     */
    private void resourceInfo() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        baseQuickAdapter = new BaseQuickAdapter<GroupMember, BaseViewHolder>(R.layout.adapter_partner_header) {
            @Override
            protected void convert(BaseViewHolder helper, GroupMember item) {
                ImageView ivPortrait = helper.getView(R.id.img_head);
                GlideUtils.loadImg(context, item.getHeadImgUrl(), ivPortrait);
            }
        };
        baseQuickAdapter.bindToRecyclerView(mRecyclerView);
        // Seeds the strip with checked members and masters or managers, in groupMembers order.
        if (baseQuickAdapter.getItemCount() == 0) {
            for (GroupMember member : groupMembers) {
                if (member.isChecked() || member.isMasterOrManager()) {
                    baseQuickAdapter.addData(member);
                }
            }
        }
        createGroupAdapter = new GroupAdminCheckAdapter(this, groupMembers);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        decoration = new SuspensionDecoration(this, groupMembers, false);
        rvPartners.addItemDecoration(decoration);
        // The index bar gets the same layout manager instance that rvPartners receives below, and
        // the same groupMembers list as the adapter.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置是否需要真实的索引
                .setmLayoutManager(llm);//设置RecyclerView的LayoutManager
        indexBar.setmSourceDatas(groupMembers)//设置数据
                .invalidate();
        rvPartners.setLayoutManager(llm);
        rvPartners.setAdapter(createGroupAdapter);
        // Touching either list hides the keyboard. Returning false lets the list still scroll and
        // handle clicks.
        rvPartners.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(GroupRedpackLimitActivity.this);
                return false;
            }
        });
        rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(GroupRedpackLimitActivity.this);
                return false;
            }
        });

        createGroupAdapter.setCheckChangeListener(new GroupAdminCheckAdapter.CheckChangeListener() {
            // Toggles the tapped member in the avatar strip. An empty strip first gets the masters
            // and managers. A member found by identity at index 1 or later is then removed;
            // otherwise the member is appended. Example: with strip [owner, A], tapping A removes
            // index 1, and tapping B appends B.
            @Override
            public void selectGroupMember(GroupMember bean) {
                //选择的时候更新上边群的头像
                List<GroupMember> groups = baseQuickAdapter.getData();
                if (groups.size() == 0) {
                    //添加群主和管理员
                    for (GroupMember member : groupMembers) {
                        if (member.isMasterOrManager()) {
                            baseQuickAdapter.addData(member);
                        }
                    }
                }
                int position = -1;
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i) == bean) {
                        position = i;
                        break;
                    }
                }
                if (groups.contains(bean) && position > 0) {
                    baseQuickAdapter.remove(position);
                } else {
                    baseQuickAdapter.addData(bean);
                }
            }

            @Override
            public void change(int count) {

            }
        });

    }

    @Override
    public GroupRedpacketLinitPresenter newP() {
        return new GroupRedpacketLinitPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_redpack_limit;
    }


    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Joins the user id of every row in createGroupAdapter with commas (ids 7, 9, 12 give
            // "7,9,12") and sends it flagged true. Nothing is sent before member data has loaded.
            case R.id.tv_verify:
                StringBuilder builder = new StringBuilder();
                String inviterUserId;
                if (createGroupAdapter == null) {
                    break;
                }
                for (int i = 0; i < createGroupAdapter.getItemCount(); i++) {
                    GroupMember member = createGroupAdapter.getItem(i);
                    inviterUserId = member.getUserId();
                    builder.append(inviterUserId);
                    if (i != createGroupAdapter.getItemCount() - 1) {
                        builder.append(",");
                    }
                }
                getP().updateGroupRedType(groupId, builder.toString(), true);
                break;
        }

    }

    /**
     * For type true, sends a second update flagged false with only checked members and masters or
     * managers. Example: A checked, B unchecked and C a manager give "A,C". For type false the
     * change is complete, so it confirms and closes.
     */
    public void loadSuccess(Model response, boolean type) {
        if (type) {
            List<GroupMember> groups = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            int n = groupMembers.size();
            for (int i = 0; i < n; i++) {
                GroupMember member = groupMembers.get(i);
                if (member.isChecked() || member.isMasterOrManager()) {
                    groups.add(member);
                }
            }
            int k = groups.size();
            for (int i = 0; i < k; i++) {
                GroupMember member = groups.get(i);
                String inviterUserId = member.getUserId();
                builder.append(inviterUserId);
                // No trailing comma is added, and an empty selection sends an empty string.
                if (i != k - 1) {
                    builder.append(",");
                }
            }
            getP().updateGroupRedType(groupId, builder.toString(), false);
        } else {
            ToastUtils.showShort("设置成功");
            finish();
        }
    }
}
