/*
 * Shows a list of group members handed in by the caller, lets the user filter it by nickname and
 * tick members, and returns the ticked members' user ids as one comma-separated string. initData
 * builds the search box listeners and both adapters before it reads the members from the launching
 * intent, so the adapters exist when setNewData and search run. The full list and the search
 * results are two adapters over friends and searchFriends. search rebuilds searchFriends from
 * friends and switches which list is visible. The finish button reads the checked flag from
 * friends, and searchFriends holds the same GroupMember objects, so a tick stored on a member
 * shown in search results is counted too.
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
import com.pelvario.diaodiao.adapter.group.GroupMemberAdapter1;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SelectMembersActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_partners)
    RecyclerView rvPartners;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_no_user)
    TextView tvNoUser;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    /**
     * Full member list. initData replaces it with the intent's list, and createGroupAdapter, built
     * earlier over the first empty list, is given the new one through setNewData.
     */
    private List<GroupMember> friends = new ArrayList<>();
    /**
     * Filtered subset of friends. search clears and refills it in place and never reassigns it, so
     * searchFriendAdapter keeps the same list and only needs notifyDataSetChanged.
     */
    private List<GroupMember> searchFriends = new ArrayList<>();
    private GroupMemberAdapter1 createGroupAdapter;
    private GroupMemberAdapter1 searchFriendAdapter;
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("\u5220\u9664\u6210\u5458");
        inputInfo();
        resourceInfo();
        searchInfo();
        // Members arrive as a parcelable list under "user_id". The same key carries the
        // comma-joined id string back in the result.
        friends = getIntent().getParcelableArrayListExtra("user_id");
        createGroupAdapter.setNewData(friends);
        createGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_member;
    }

    private void inputInfo() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false lets the editor's default action handling still run after the
                // search.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box restores the full list and hides the results and the no-match
                // text. Any other change reruns search on each keystroke.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    rvPartners.setVisibility(View.VISIBLE);
                    tvNoUser.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.GONE);
                } else {
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Matches by case-sensitive substring on nickname, and members with a null or empty nickname
     * never match. For example, input "an" matches "Dan" but not "Anna".
     */
    private void search() {
        String input = etSearch.getText().toString();
        // Returns without changing visibility, because onTextChanged already handles the empty
        // case itself.
        if (TextUtils.isEmpty(input)) {
            return;
        }
        searchFriends.clear();
        // fromIterable with forEach and no scheduler emits synchronously on the calling thread, so
        // searchFriends is complete before the size check below.
        Observable.fromIterable(friends).forEach(friend -> {
            String nickname = friend.getNickname();
            if (!TextUtils.isEmpty(nickname) && nickname.contains(input)) {
                searchFriends.add(friend);
            }
        });
        // With no match, tvNoUser replaces the result list. The full list is hidden in both cases.
        boolean isBlank = searchFriends.size() == 0;
        tvNoUser.setVisibility(isBlank ? View.VISIBLE : View.GONE);
        rvSearch.setVisibility(isBlank ? View.GONE : View.VISIBLE);
        rvPartners.setVisibility(View.GONE);
        searchFriendAdapter.notifyDataSetChanged();
        createGroupAdapter.notifyDataSetChanged();
    }

    private void searchInfo() {
        searchFriendAdapter = new GroupMemberAdapter1(this, searchFriends);
        rvSearch.setAdapter(searchFriendAdapter);
    }

    private void resourceInfo() {
        createGroupAdapter = new GroupMemberAdapter1(this, friends);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvPartners.setLayoutManager(mLayoutManager);
        rvPartners.setAdapter(createGroupAdapter);
        rvPartners.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(context, 5.0F)));
        // Touching either list hides the soft keyboard. Returning false leaves the touch to
        // scrolling and item clicks.
        rvPartners.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(SelectMembersActivity.this);
                return false;
            }
        });
        rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(SelectMembersActivity.this);
                return false;
            }
        });
    }

    @Override
    public Object newP() {
        // No presenter backs this screen.
        return null;
    }

    @OnClick({R.id.tv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_finish:
                // Two passes: collect checked members in list order, then join their user ids with
                // a comma between them and none at the end. For example, checked ids 7 and 12 give
                // "7,12", and no checked member still returns RESULT_OK with an empty string.
                List<GroupMember> selectFriends = new ArrayList<>();
                StringBuilder userIds = new StringBuilder();
                for (int i = 0, len = friends.size(); i < len; i++) {
                    GroupMember friend = friends.get(i);
                    if (friend.isChecked()) {
                        selectFriends.add(friend);
                    }
                }
                for (int i = 0, len = selectFriends.size(); i < len; i++) {
                    userIds.append(selectFriends.get(i).getUserId());
                    if (i != len - 1) {
                        userIds.append(",");
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("user_id", userIds.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
