/*
 * Contacts tab: sets the title and places one FriendListFragment in the shared tab layout.
 */
package com.pelvario.diaodiao.fragments;

import android.view.View;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.MBaseFragment;
import com.pelvario.diaodiao.fragments.partner.FriendListFragment;

/**
 * 通讯录: hosts the friend list.
 */
public class HomePartnerFragment extends MBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText("通讯录");
        // Skipped when a restored child already fills the container, so a recreation does not add
        // a second list.
        if (getChildFragmentManager().findFragmentById(R.id.fl_tab_content) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_tab_content, new FriendListFragment()).commit();
        }
    }
}
