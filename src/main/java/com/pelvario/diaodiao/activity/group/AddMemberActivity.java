/*
 * Lets the user check friends either to start a new group chat or to return a selection to the
 * calling screen, with nickname filtering and an index bar. initData reads the mode, title and
 * existing members from the intent, builds listeners and adapters around the initial empty friends
 * list, and then asks an anonymous FriendPresenter for the friend list. That presenter's callback
 * runs refreshData, which swaps in the loaded list and marks friends already in the group. Confirm
 * either asks the presenter to create the group or returns the picks with RESULT_OK.
 */
package com.pelvario.diaodiao.activity.group;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.CreateGroupAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.presenter.group.CreateGroupPresenter;
import com.pelvario.diaodiao.presenter.other.FriendPresenter;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;
import com.pelvario.diaodiao.view.contact.indexlib.suspension.SuspensionDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AddMemberActivity extends BaseActivity<CreateGroupPresenter> {
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.ib)
    IndexBar indexBar;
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


    private static final String INDEX_STRING_TOP = "↑";
    private static final String SPECIAL = "★";
    private SuspensionDecoration mDecoration;
    private CreateGroupAdapter createGroupAdapter;
    private CreateGroupAdapter searchFriendAdapter;
    private List<FriendListEntity> friends = new ArrayList<>();
    private List<FriendListEntity> searchFriends = new ArrayList<>();
    private FriendPresenter friendPresenter;
    /**
     * Existing group members from the intent, read only by refreshData to flag friends already in
     * the group. It may be null, in which case no flag is set.
     */
    private ArrayList<GroupMember> groupMembers;

    /**
     * True means confirming creates a group chat; false means the selection is returned to the
     * caller. Defaults to true when the intent does not set it.
     */
    private boolean isCreateGroupChat = true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_group_add_member;
    }

    @Override
    public CreateGroupPresenter newP() {
        return new CreateGroupPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("发起群聊");
        // Empty unless the intent carries reqType; it is passed unchanged to the friend-list
        // request.
        String reqType = "";
        if (getIntent().hasExtra("reqType")) {
            reqType = getIntent().getStringExtra("reqType");
        }

        isCreateGroupChat = getIntent().getBooleanExtra("create_group_chat", true);


        String tilte = getIntent().getStringExtra("add_title");
        if (!TextUtils.isEmpty(tilte)) {
            tvTitle.setText(tilte);
        }

        groupMembers = getIntent().getParcelableArrayListExtra("user_id");
        inputInfo();
        resourceInfo();
        searchInfo();

        // The override keeps the base handling and then passes the result to refreshData, the only
        // path that fills the friend list.
        friendPresenter = new FriendPresenter() {
            @Override
            public void getFriendList(List<FriendListEntity> result) {
                super.getFriendList(result);
                refreshData(result);
            }
        };
        friendPresenter.friendList(bindToLifecycle(), reqType);
    }

    private void inputInfo() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
                // An emptied box restores the full list and index bar; any other text filters
                // again on each edit.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    rvPartners.setVisibility(View.VISIBLE);
                    tvNoUser.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.GONE);
                    indexBar.setVisibility(View.VISIBLE);
                } else {
                    search();
                    indexBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Matches nicknames case-insensitively as substrings against the current friends list, so a
     * search made before the list arrives finds nothing. Key "li" keeps "Lily" and "ALI".
     */
    private void search() {
        String key = etSearch.getText().toString();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        searchFriends.clear();
        Observable.fromIterable(friends).forEach(friendListEntity -> {
            String nickName = friendListEntity.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                if (nickName.toUpperCase().contains(key.toUpperCase())) {
                    searchFriends.add(friendListEntity);
                }
            }
        });
        boolean hasUser;
        if (searchFriends.size() != 0) {
            hasUser = true;
        } else {
            hasUser = false;
        }
        tvNoUser.setVisibility(hasUser ? View.GONE : View.VISIBLE);
        rvSearch.setVisibility(hasUser ? View.VISIBLE : View.GONE);
        rvPartners.setVisibility(View.GONE);
        searchFriendAdapter.notifyDataSetChanged();
        createGroupAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索出来的好友
     */
    private void searchInfo() {
        searchFriendAdapter = new CreateGroupAdapter(this, searchFriends);
        rvSearch.setAdapter(searchFriendAdapter);
    }

    private void resourceInfo() {
        // Built around the initial empty list; refreshData later swaps in the loaded list with
        // setNewData.
        createGroupAdapter = new CreateGroupAdapter(this, friends);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        rvPartners.setLayoutManager(mManager);
        rvPartners.setAdapter(createGroupAdapter);

        rvPartners.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(AddMemberActivity.this);
                return false;
            }
        });
        // The decoration starts with the same empty list and receives the loaded one through
        // setmDatas in refreshData.
        rvPartners.addItemDecoration(mDecoration = new SuspensionDecoration(this, friends, false));
        // Only the hint view and layout manager are set here; the index bar gets its data in
        // refreshData.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置不需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager;

        rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(AddMemberActivity.this);
                return false;
            }
        });
    }

    /**
     * Collects checked friends in list order and joins their IDs with commas. In create mode,
     * fewer than two picks only shows a toast and leaves the screen open, while picks a and b call
     * createGroupChat("a,b"). Otherwise the ID string and the list of checked entities go back
     * with RESULT_OK, even when nothing is checked.
     */
    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                ArrayList<FriendListEntity> checks = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                for (int i = 0, size = friends.size(); i < size; i++) {
                    FriendListEntity bean = friends.get(i);
                    if (bean.isChecked()) {
                        checks.add(bean);
                    }
                }
                int size = checks.size();
                for (int i = 0; i < size; i++) {
                    sb.append(checks.get(i).getId());
                    if (i != size - 1) {
                        sb.append(",");
                    }
                }

                if (isCreateGroupChat){
                    if (checks.size() < 2) {
                        ToastUtils.showShort(R.string.group_chat_min_people);
                    } else {
                        getP().createGroupChat(sb.toString());
                    }
                }
                else {
                    Intent in = new Intent();
                    in.putExtra("user_id", sb.toString());
                    in.putExtra("group_remark", checks);
                    setResult(RESULT_OK, in);
                    finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Replaces friends with a new list instead of refilling the old one, so the adapter, index bar
     * and decoration are each handed the new reference at the end. A null result leaves all of
     * them with an empty list.
     */
    public void refreshData(List<FriendListEntity> result) {
        friends = new ArrayList<>();
        if (result != null) {
            Observable.fromIterable(result).forEach(friendListEntity -> {
                // The member scan sets the in-group flag at every step and stops at the first
                // match, so the last value set is the answer. With members u1, u2 and friend u2,
                // the flag goes false, then true, then the loop breaks. A null or empty member
                // list leaves the flag as it was.
                if (groupMembers != null) {
                    for (int i = 0, size = groupMembers.size(); i < size; i++) {
                        GroupMember pojo = groupMembers.get(i);

                        boolean isIngroup = friendListEntity.getId().equals(pojo.getUserId());

                        friendListEntity.setIngroup(isIngroup);
                        if (isIngroup) {
                            break;
                        }
                    }
                }


                friends.add(friendListEntity);

                // Friends with a non-empty avatar URL have their ID, nickname and avatar passed to
                // RongManagerUtils.refreshRongInfo; the rest are skipped.
                String headImgUrl = friendListEntity.getHeadImgUrl();
                if (!TextUtils.isEmpty(headImgUrl)) {
                    RongManagerUtils.refreshRongInfo(friendListEntity.getId(), friendListEntity.getNickName(), headImgUrl);
                }
            });
        }

        createGroupAdapter.setNewData(friends);
        createGroupAdapter.notifyDataSetChanged();
        indexBar.setmSourceDatas(friends)//设置数据
                .invalidate();
        mDecoration.setmDatas(friends);
    }

    /**
     * Finishes the screen; nothing in this class calls it.
     */
    public void createGroupSuccess() {
        finish();
    }
}
