/*
 * Lists incoming friend requests in one unpaged load. load asks the presenter for the list, and
 * applyFriendList fills it and recounts the pending total through StateUtils. Accepting a request
 * ends in acceptApply, which reloads the whole list so the accepted row shows 已添加.
 */
package com.pelvario.diaodiao.activity.message;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.TitleListActivity;
import com.pelvario.diaodiao.model.group.NewFriendEntity;
import com.pelvario.diaodiao.presenter.message.ApplyFriendPresenter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.StateUtils;

import java.util.List;

/**
 * 新的朋友: friend requests to me; a pending one (state "0") can be accepted.
 */
public class ApplyFriendListActivity extends TitleListActivity<NewFriendEntity, ApplyFriendPresenter> {

    @Override
    public ApplyFriendPresenter newP() {
        return new ApplyFriendPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setTitle("新的朋友");
        // This must be cleared before super.initData, which starts the first load of the list.
        paged = false;
        super.initData(savedInstanceState);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_group_invite;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFriendEntity item) {
        GlideUtils.loadImg(this, item.getHeadImgUrl(), helper.getView(R.id.img_follow));
        helper.setText(R.id.tv_nick_name, item.getNickName());
        boolean pending = "0".equals(item.getState());
        helper.setText(R.id.tv_state, pending ? "接受" : "已添加");
        // Rows are recycled, so accepted rows get a null listener. Without it, a reused row could
        // still accept the request it showed before.
        helper.getView(R.id.tv_state).setOnClickListener(pending ? v -> getP().acceptApply(item.getId()) : null);
    }

    @Override
    protected void load(int page) {
        // The page number is ignored because the whole list arrives at once.
        getP().applyFriendList();
    }

    public void applyFriendList(List<NewFriendEntity> newFriendEntities) {
        loadFinish();
        setData(newFriendEntities);
        // The count is recomputed after every load, including the reload that follows an accept.
        StateUtils.calculateApplyCount(newFriendEntities);
    }

    public void acceptApply() {
        recyclerView.refreshData();
    }
}
