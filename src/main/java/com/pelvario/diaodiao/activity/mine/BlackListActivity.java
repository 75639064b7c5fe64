/*
 * Hosts the blacklist fragment and feeds it the text of the search box. initData reuses a fragment
 * already in container_black or adds a new one. It then forwards the full text of etInputFriend to
 * that fragment after every edit.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.fragments.partner.BlackListFragment;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.presenter.mine.BlackListPresenter;

public class BlackListActivity extends BaseActivity<BlackListPresenter> {
    @BindView(R.id.et_input_friend)
    XEditText etInputFriend;
    /**
     * Held so that each text change reaches the same fragment instance, whether it was restored or
     * newly added.
     */
    BlackListFragment fragment;

    @Override public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override public void initData(Bundle savedInstanceState) {
        fragment = (BlackListFragment) getSupportFragmentManager().findFragmentById(R.id.container_black);
        if (fragment == null) {
            fragment = BlackListFragment.newInstance();
            // The fragment is added only when none was restored into the container.
            getSupportFragmentManager().beginTransaction().add(R.id.container_black, fragment).commit();
        }
        etInputFriend.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override public void afterTextChanged(Editable editable) {
                // Fires after every change, including deletions, so clearing the box sends an
                // empty string.
                setFriendList();
            }
        });
    }

    @Override public BlackListPresenter newP() {
        return new BlackListPresenter();
    }

    private void setFriendList() {
        // The text is passed untrimmed, exactly as typed.
        String s = etInputFriend.getText().toString();
        fragment.setFriendList(s);
    }
}
