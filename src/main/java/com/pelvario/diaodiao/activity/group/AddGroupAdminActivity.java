/*
 * Lets the user check members from a list handed in through the intent, filter it by nickname, and
 * send back the checked members' user IDs. initData reads the member list first and then builds
 * the search listeners and both adapters. The full-list adapter, its decoration and the index bar
 * all hold the same groupMembers reference. search refills searchFriends with references to those
 * same member objects, so a checked flag seen in one list is the same flag in the other.
 * Confirming returns the IDs as one comma-joined string with RESULT_OK.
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
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.GroupAdminCheckAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.presenter.group.CreateGroupPresenter;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;
import com.pelvario.diaodiao.view.contact.indexlib.suspension.SuspensionDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AddGroupAdminActivity extends BaseActivity<CreateGroupPresenter> {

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

    private SuspensionDecoration decoration;
    private GroupAdminCheckAdapter createGroupAdapter;
    private GroupAdminCheckAdapter searchFriendAdapter;
    private List<GroupMember> groupMembers = new ArrayList<>();
    /**
     * One list instance serves the whole screen. searchFriendAdapter holds this reference, so
     * search clears and refills it rather than replacing it.
     */
    private List<GroupMember> searchFriends = new ArrayList<>();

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
        tvTitle.setText("添加管理员");
        // The intent may override the default title; an empty or missing extra keeps the default.
        String tilte = getIntent().getStringExtra("add_title");
        if (!TextUtils.isEmpty(tilte)) {
            tvTitle.setText(tilte);
        }

        // Must run before resourceInfo, because the adapter, decoration and index bar capture this
        // list reference when they are built.
        groupMembers = getIntent().getParcelableArrayListExtra("user_id");
        inputInfo();
        resourceInfo();
        searchInfo();
    }

    private void inputInfo() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. An emptied box restores the full list and index bar; any
                // other text filters again immediately.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    rvPartners.setVisibility(View.VISIBLE);
                    tvNoUser.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.GONE);
                    indexBar.setVisibility(View.VISIBLE);
                } else {
                    search();
                    // INVISIBLE rather than GONE keeps the index bar's space in the layout while
                    // results are shown.
                    indexBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Matches nicknames case-insensitively as substrings across all members. Key "an" keeps
     * "Annie" and "JOHAN" and drops "Bob". Members with an empty nickname never match. An empty
     * key returns early and leaves the current view unchanged.
     */
    private void search() {
        String key = etSearch.getText().toString();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        searchFriends.clear();
        // fromIterable with forEach and no scheduler runs on the calling thread, so searchFriends
        // is complete before the visibility checks below.
        Observable.fromIterable(groupMembers).forEach(friendListEntity -> {
            String nickName = friendListEntity.getNickname();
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
        // Both adapters are notified, so the hidden full list also redraws with the current
        // checked flags.
        createGroupAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索出来的群成员
     */
    private void searchInfo() {
        searchFriendAdapter = new GroupAdminCheckAdapter(this, searchFriends);
        rvSearch.setAdapter(searchFriendAdapter);
    }

    private void resourceInfo() {
        createGroupAdapter = new GroupAdminCheckAdapter(this, groupMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // The decoration receives groupMembers directly, so it works on the same list the adapter
        // shows.
        decoration = new SuspensionDecoration(this, groupMembers, false);
        rvPartners.addItemDecoration(decoration);
        // The index bar is given the same LinearLayoutManager that rvPartners uses below, so both
        // act on one layout.
        indexBar
                .setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置不需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
        indexBar.setmSourceDatas(groupMembers)//设置数据
                .invalidate();

        rvPartners.setLayoutManager(layoutManager);
        rvPartners.setAdapter(createGroupAdapter);

        // Touching either list hides the keyboard. Returning false lets the list still handle the
        // touch and scroll.
        rvPartners.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(AddGroupAdminActivity.this);
                return false;
            }
        });

        rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(AddGroupAdminActivity.this);
                return false;
            }
        });
    }

    /**
     * Confirm collects checked members in list order and joins their user IDs with commas. Checked
     * IDs 12 and 34 give "12,34", one gives "12", and none gives an empty string. RESULT_OK is set
     * in every case.
     */
    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                List<GroupMember> checks = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                for (int i = 0, size = groupMembers.size(); i < size; i++) {
                    GroupMember bean = groupMembers.get(i);
                    if (bean.isChecked()) {
                        checks.add(bean);
                    }
                }
                int size = checks.size();
                for (int i = 0; i < size; i++) {
                    sb.append(checks.get(i).getUserId());
                    if (i != size - 1) {
                        sb.append(",");
                    }
                }

                Intent in = new Intent();
                in.putExtra("user_id", sb.toString());

                setResult(RESULT_OK, in);
                finish();
                break;

            default:
                break;
        }
    }
}
