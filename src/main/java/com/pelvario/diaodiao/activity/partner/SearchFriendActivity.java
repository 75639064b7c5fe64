/*
 * Filters the user's friend list locally as they type and opens the profile of a chosen match.
 * initData hides the results, creates the adapter over searchedFriends, installs the input
 * listeners, and fetches the full list once through an anonymous FriendPresenter that appends it
 * to friendEntities. Each text change or search action reruns search, which rebuilds
 * searchedFriends in place. The adapter holds that same list, so only notifyDataSetChanged is
 * needed.
 */
package com.pelvario.diaodiao.activity.partner;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.friend.SearchFriendAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.presenter.other.FriendPresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends BaseActivity {
    @BindView(R.id.et_input_friend)
    XEditText etInputFriend;
    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.ll_searched)
    LinearLayout llSearched;
    @BindView(R.id.tv_un_user)
    TextView tvUnUser;

    /**
     * Holds the full friend list. It is only appended to, once the presenter delivers the list, so
     * a search run before then finds nothing.
     */
    private List<FriendListEntity> friendEntities = new ArrayList<>();
    /**
     * Shared with the adapter, so it must be cleared and refilled, never replaced.
     */
    private List<FriendListEntity> searchedFriends = new ArrayList<>();
    private SearchFriendAdapter searchFriendAdapter;
    private FriendPresenter friendPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_contact;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        llSearched.setVisibility(View.GONE);

        // The adapter must exist before inputListener runs, because the text watcher notifies it.
        initAdapter();

        inputListener();

        friendPresenter = new FriendPresenter() {
            @Override
            public void getFriendList(List<FriendListEntity> friends) {
                super.getFriendList(friends);
                friendEntities.addAll(friends);
            }
        };
        // The request is tied to this activity's lifecycle through bindToLifecycle.
        friendPresenter.friendList(bindToLifecycle(), "");

    }

    private void inputListener() {
        etInputFriend.setHint(R.string.search_user_info);

        etInputFriend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false lets the keyboard's default handling of the action continue.
                return false;
            }
        });

        etInputFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty input clears the results and hides both the list and the no-user text,
                // instead of showing "not found" for an empty query.
                if (TextUtils.isEmpty(etInputFriend.getText().toString())) {
                    searchedFriends.clear();
                    searchFriendAdapter.notifyDataSetChanged();

                    llSearched.setVisibility(View.GONE);
                    tvUnUser.setVisibility(View.GONE);
                } else {
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void search() {
        searchedFriends.clear();
        //搜索：昵称或备注
        String searchText = etInputFriend.getText().toString();
        // Scans every friend synchronously on the calling thread.
        Observable.fromIterable(friendEntities).forEach(friendListEntity -> {
            String nikeName = friendListEntity.getNickName();
            String notes = friendListEntity.getRealNickName();
            // Matching is a case-sensitive substring test. A null nickname or remark never matches.
            if ((nikeName != null && nikeName.contains(searchText))
                    || (notes != null && notes.contains(searchText))) {
                searchedFriends.add(friendListEntity);
            }
        });

        // Zero hits shows the no-user text and hides the list; any hit does the reverse.
        boolean searchedNotNull = searchedFriends.size() != 0;//搜索不为空
        tvUnUser.setVisibility(searchedNotNull ? View.GONE : View.VISIBLE);
        llSearched.setVisibility(searchedNotNull ? View.VISIBLE : View.GONE);

        searchFriendAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        searchFriendAdapter = new SearchFriendAdapter(this, searchedFriends);
        rvContacts.setAdapter(searchFriendAdapter);

        searchFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes searchedFriends, which is the list the adapter displays.
            FriendListEntity friendListEntity = searchedFriends.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("user_id", friendListEntity.getId());
            // Passes user_id, the extra PartnerDetailActivity reads, then closes the search
            // screen.
            ActivityJumpUtils.jump(bundle, PartnerDetailActivity.class);
            finish();
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
