/*
 * Lists the device's phone contacts that match app users. It joins the phone numbers from
 * DeviceUtils.getContacts into one comma-separated string, sends it to the presenter, and receives
 * the matched FriendListEntity list in contactFriend. The adapter, the suspension decoration and
 * the index bar all share one list, which contactFriend swaps for a new one on each result.
 * Tapping an item child opens AddFriendDialog and passes the entered text with the contact's id to
 * the presenter.
 */
package com.pelvario.diaodiao.activity.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.MobileContactAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.presenter.group.MobileContactPresenter;
import com.pelvario.diaodiao.utils.DeviceUtils;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;
import com.pelvario.diaodiao.view.contact.indexlib.suspension.SuspensionDecoration;
import com.pelvario.diaodiao.view.dialog.AddFriendDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机联系人
 */
public class MobileContactActivity extends BaseActivity<MobileContactPresenter> {
    private static final String SPECIAL = "★";
    private static final String INDEX_STRING_TOP = "↑";
    @BindView(R.id.rv_partners)
    RecyclerView rvContacts;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.ib)
    IndexBar indexBar;

    private MobileContactAdapter mobileContactAdapter;
    private SuspensionDecoration mDecoration;
    /**
     * Shared by the adapter, decoration and index bar; it starts empty, so the empty view shows
     * until the first result.
     */
    private List<FriendListEntity> contactEntities = new ArrayList<>();
    @Override
    public void initData(Bundle savedInstanceState) {
       final List<String> contacts= DeviceUtils.getContacts(this);
        StringBuilder builder=new StringBuilder();
        // A null contact list leaves the builder empty, and the presenter then receives an empty
        // string.
        if (contacts!=null){
            for (int i = 0; i <contacts.size() ; i++) {
                String phoneNumber=contacts.get(i);
                // Spaces are stripped and numbers are joined with commas, with no trailing comma.
                // For example, ["12 34", "56"] becomes "1234,56".
                String number = phoneNumber.replaceAll(" ", "");
                builder.append(number);
                if (i!=contacts.size()-1){
                    builder.append(",");
                }
            }
        }

        mobileContactAdapter=new MobileContactAdapter(this ,contactEntities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContacts.setLayoutManager(layoutManager);
        mobileContactAdapter.bindToRecyclerView(rvContacts);
        mobileContactAdapter.setEmptyView(R.layout.empty_contact);
        mDecoration = new SuspensionDecoration(this, contactEntities, false);
        rvContacts.addItemDecoration(mDecoration);
        // The index bar scrolls through the same layout manager as the RecyclerView and shows the
        // pressed letter in tvSideBarHint.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)//不使用真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
        mobileContactAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // Reads the contactEntities field when the click fires, so the position indexes the
            // list that contactFriend installed last.
            final FriendListEntity friendListEntity = contactEntities.get(position);
            AddFriendDialog addFriendDialog = new AddFriendDialog();
            addFriendDialog.setContent(friendListEntity.getNickName());
            addFriendDialog.setSelectedCallBack(s -> getP().applyAddFriend(friendListEntity.getId(), s));
            addFriendDialog.show(getSupportFragmentManager());
        }));
        // Requested after the adapter and decoration exist, because contactFriend dereferences
        // both.
        getP().contactFriends(builder.toString());
    }

    @Override
    public MobileContactPresenter newP() {
        return new MobileContactPresenter();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Hands over the current list; nothing else happens on this screen for the search
                // tap.
                SearchContactActivity.setContacts(contactEntities);
                break;
        }
    }

    public void contactFriend(List<FriendListEntity> friendList) {
        // A fresh list replaces the old reference, so the index bar (then redrawn), the decoration
        // and the adapter are each given it again. They must all point at the same list for
        // positions and headers to line up.
        contactEntities=new ArrayList<>();
        contactEntities.addAll(friendList);
        indexBar.setmSourceDatas(contactEntities).invalidate();
        mDecoration.setmDatas(contactEntities);
        mobileContactAdapter.setNewData(contactEntities);
        mobileContactAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_contact;
    }

}
