/*
 * Base class for person lists with a follow button. Subclasses supply the presenter, the page
 * loading and the follow calls. This class supplies the row layout, the row binding and the
 * navigation. Each row shows a head image, a nickname and a state label. Tapping the label calls
 * concern with the opposite of the current state. Tapping the row opens PartnerDetailActivity with
 * the person's id under "user_id". After a follow change, focus reloads the list instead of
 * editing the row.
 */
package com.pelvario.diaodiao.activity.partner;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.TitleListActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.user.FansEntity;
import com.pelvario.diaodiao.utils.GlideUtils;

/**
 * People with a follow button, for the fans and follows screens. A row opens the person's profile.
 */
public abstract class FocusListActivity<P extends IPresent> extends TitleListActivity<FansEntity, P> {

    /**
     * follow is true to start following friendId and false to stop.
     */
    protected abstract void concern(String friendId, boolean follow);

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_group_invite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", adapter.getItem(position).getId());
            ActivityJumpUtils.jump(bundle, PartnerDetailActivity.class);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, FansEntity item) {
        GlideUtils.loadImg(this, item.getHeadImgUrl(), helper.getView(R.id.img_follow));
        helper.setText(R.id.tv_nick_name, item.getNickName());
        // focusState 1: I follow this person.
        boolean followed = item.getFocusState() == 1;
        helper.setText(R.id.tv_state, followed ? "已关注" : "关注");
        // followed is captured on each bind, so a recycled row's listener always uses the state of
        // the item last bound to it.
        helper.getView(R.id.tv_state).setOnClickListener(v -> concern(item.getId(), !followed));
    }

    /**
     * A follow state changed; the list is loaded again to show it.
     */
    public void focus(Integer state) {
        // state is not read; a full refresh picks up the server's new focusState for every row.
        recyclerView.refreshData();
    }
}
