/*
 * Lists the current user's fans in the shared follow-button list. It supplies FansPresenter, sets
 * the title before the base setup runs, and asks for each page with the logged-in user's id.
 * userFans puts a loaded page into the list, and a follow tap becomes clickconcern or
 * cancelconcern.
 */
package com.pelvario.diaodiao.activity.partner;

import android.os.Bundle;

import com.pelvario.diaodiao.model.user.FansEntity;
import com.pelvario.diaodiao.presenter.partner.FansPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.List;

/**
 * 我的粉丝.
 */
public class FansActivity extends FocusListActivity<FansPresenter> {

    @Override
    public FansPresenter newP() {
        return new FansPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setTitle("我的粉丝");
        super.initData(savedInstanceState);
    }

    @Override
    protected void load(int page) {
        getP().userFollows(UserManagerUtils.getUserId(), page);
    }

    @Override
    protected void concern(String friendId, boolean follow) {
        // follow is the negation of the row's current state, so true means the user does not
        // follow friendId yet.
        if (follow) {
            getP().clickconcern(friendId);
        } else {
            getP().cancelconcern(friendId);
        }
    }

    public void userFans(List<FansEntity> content) {
        setData(content);
    }
}
