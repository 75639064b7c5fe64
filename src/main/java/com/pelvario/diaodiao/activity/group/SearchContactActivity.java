/*
 * Filters a contact list held in memory and offers a friend request for any result. setContacts
 * replaces the static list and opens the screen; initAdapter copies it into searchedContacts, the
 * list the adapter shows. Each non-empty text change, and the keyboard search key, rebuilds
 * searchedContacts by substring match and switches between the results and an empty-state view.
 * Tapping a child view of a row opens AddFriendDialog, and the message it returns goes to the
 * presenter's applyAddFriend with that contact's id. Cancel closes the screen.
 */
package com.pelvario.diaodiao.activity.group;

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
import com.pelvario.diaodiao.adapter.MobileContactAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.presenter.group.SearchUserPresenter;
import com.pelvario.diaodiao.view.dialog.AddFriendDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 搜索手机联系人
 */
public class SearchContactActivity extends BaseActivity<SearchUserPresenter> {
    /**
     * Static, so it outlives the activity and is shared by every instance; setContacts fills it
     * before the screen starts.
     */
    private static List<FriendListEntity> contactEntities = new ArrayList<>();
    @BindView(R.id.et_input_friend)
    XEditText etInputFriend;
    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.ll_searched)
    LinearLayout llSearched;
    @BindView(R.id.tv_un_user)
    TextView tvUnUser;
    private MobileContactAdapter mobileContactAdapter;
    /**
     * Cleared and refilled in place rather than replaced, since the adapter was built with this
     * list and notifyDataSetChanged redraws from it.
     */
    private List<FriendListEntity> searchedContacts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_contact;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etInputFriend.setHint("与聊号/手机号");
        initAdapter();
        etInputFriend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false leaves the editor's default handling of the action in place, so
                // the key is not consumed here.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        etInputFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input shows the whole contact list again and skips search, showing the
                // result list and hiding the empty-state view.
                if (TextUtils.isEmpty(etInputFriend.getText().toString())) {
                    searchedContacts.clear();
                    searchedContacts.addAll(contactEntities);
                    tvUnUser.setVisibility(View.GONE);
                    llSearched.setVisibility(View.VISIBLE);
                    mobileContactAdapter.notifyDataSetChanged();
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
        // Example: input "13" keeps any contact whose nickname, real nickname or username contains
        // "13". The match is case-sensitive, and a null field never matches.
        searchedContacts.clear();
        String inputStr = etInputFriend.getText().toString();
        // fromIterable with no scheduler runs forEach on the calling thread, so searchedContacts
        // is complete before the visibility checks below.
        Observable.fromIterable(contactEntities)
                .forEach(contact -> {
                    String nickName = contact.getNickName();
                    String realNickName = contact.getRealNickName();
                    String username = contact.getUsername();
                    if ((nickName != null && nickName.contains(inputStr))
                            || (realNickName != null && realNickName.contains(inputStr))
                            || (username != null && username.contains(inputStr))) {
                        searchedContacts.add(contact);
                    }
                });
        // When nothing matches, e.g. input "zz" against contacts without it, the empty-state text
        // shows and the result list is hidden.
        boolean showSearchedResult = !searchedContacts.isEmpty();
        tvUnUser.setVisibility(showSearchedResult ? View.GONE : View.VISIBLE);
        llSearched.setVisibility(showSearchedResult ? View.VISIBLE : View.GONE);
        mobileContactAdapter.notifyDataSetChanged();
    }


    private void initAdapter() {
        // Starts with every contact shown, matching the empty input.
        searchedContacts.addAll(contactEntities);
        mobileContactAdapter = new MobileContactAdapter(this, searchedContacts);
        mobileContactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes searchedContacts, the filtered list currently shown, not the
            // full contact list.
            FriendListEntity contactEntity = searchedContacts.get(position);
            //弹出申请添加好友
            AddFriendDialog addFriendDialog = new AddFriendDialog();
            addFriendDialog.setContent(contactEntity.getNickName());
            // Runs when the dialog hands back the message; the request uses the tapped contact's
            // id, not its nickname.
            addFriendDialog.setSelectedCallBack(message -> {
                getP().applyAddFriend(contactEntity.getId(), message);
            });
            // Shown through the support fragment manager.
            addFriendDialog.show(getSupportFragmentManager());
        });

        rvContacts.setAdapter(mobileContactAdapter);
    }


    @Override
    public SearchUserPresenter newP() {
        return new SearchUserPresenter();
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * A null list leaves the screen with no contacts; the screen opens in every case, after the
     * list is replaced.
     */
    public static void setContacts(@Nullable List<FriendListEntity> contact) {
        contactEntities.clear();
        if (contact != null) {
            contactEntities.addAll(contact);
        }
        ActivityJumpUtils.jump(SearchContactActivity.class);
    }

}
