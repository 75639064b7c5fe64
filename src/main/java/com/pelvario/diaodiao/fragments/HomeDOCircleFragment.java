/*
 * Hosts two child fragments, DoFragment and MagazineStreamFragment, in a ViewPager with a
 * TabLayout, and sends the edit button to the publish screen that matches the current page.
 * initData builds the fragment list and adapter once, then binds the pager and tabs each time it
 * is called. Any Jzvd video is released when the page changes or the fragment becomes invisible,
 * so playback stops once its page is off screen.
 */
package com.pelvario.diaodiao.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;
import cn.jzvd.Jzvd;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.editors_magazine.EditorsMagazineActivity;
import com.pelvario.diaodiao.activity.editors_magazine.PublishContentActivity;
import com.pelvario.diaodiao.fragments.do_circle.DoFragment;
import com.pelvario.diaodiao.fragments.do_circle.MagazineStreamFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注  分发单独看动态
 */

public class HomeDOCircleFragment extends XFragment implements ViewPager.OnPageChangeListener {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    private XFragmentAdapter fragmentAdapter;
    /**
     * Titles are matched by position, so their order must follow the order fragments are added in
     * initData: index 0 is DoFragment and index 1 is MagazineStreamFragment.
     */
    private String[] tabTitle = {"朋友圈", "杂志流"};
    private List<Fragment> fragments = new ArrayList<>();

    @OnClick({R.id.layout_edit})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.layout_edit:
                // Page 0 opens the post-publishing screen and page 1 the magazine editor; any
                // other index does nothing.
                int item = viewpager.getCurrentItem();
                if (item == 0) {
                    Router.newIntent(context).to(PublishContentActivity.class).launch();
                    //发表朋友圈动态
                }
                if (item == 1) {
                    //发布杂志内容
                    Router.newIntent(context).to(EditorsMagazineActivity.class).launch();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_do_circle;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        // The null check stops a second pair of fragments being added when the view is rebuilt
        // while this instance survives; the existing adapter is reused, not recreated.
        if (fragmentAdapter == null) {
            fragments.add(DoFragment.newInstance());
            fragments.add(MagazineStreamFragment.newInstance());
            fragmentAdapter = new XFragmentAdapter(getChildFragmentManager(), fragments, tabTitle);
        }
        viewpager.setAdapter(fragmentAdapter);
        viewpager.setCurrentItem(0);
        // addOnPageChangeListener adds to the listener list rather than replacing it, so each call
        // of initData registers this fragment again.
        viewpager.addOnPageChangeListener(this);

        // Runs after setAdapter so the tabs are built from the adapter that was just set.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            //不可见 视频停止播放
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Releasing on every selection stops a video left playing on the page that was just swiped
        // away.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
