/*
 * Shows the magazine editor as a swipeable pager of page fragments, all held in the fragments list
 * that backs the adapter. initData asks the presenter for unpublished content. initView turns an
 * UnpublishedEntity into one page per magazine detail and then calls initAdapter, which adds a
 * blank page if there are none and attaches the adapter to the ViewPager. Sticky EventBus events
 * then either close the screen or add another blank page, up to 30 pages.
 */
package com.pelvario.diaodiao.activity.editors_magazine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.base.BaseFragmentAdapter;
import com.pelvario.diaodiao.event.EditorMagazineEvent;
import com.pelvario.diaodiao.fragments.editors_magazine.EditorsMagazineItemFragment;
import com.pelvario.diaodiao.model.UnpublishedEntity;
import com.pelvario.diaodiao.presenter.editors_magazine.EditorsMagazinePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑杂志页面
 */
public class EditorsMagazineActivity extends BaseActivity<EditorsMagazinePresenter> {
    /**
     * Filled in by EditorsMagazineActivity_ViewBinding from R.id.viewpager before initData runs
     * its rendering path.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The page list is shared by initView, initAdapter and addNewPage, and its order is the page
     * order: index 0 is the first page shown.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only starts the request; nothing is drawn here, so the pager stays without an adapter
        // until initView runs.
        getP().getUnpublished();
    }

    public void initAdapter() {
        // Makes sure the pager is never empty. If initView got zero details, the screen still
        // opens on one blank page.
        if (fragments.size() <= 0) {
            fragments.add(EditorsMagazineItemFragment.newInstance());
        }
        // A new adapter is built over the same list on every call, so pages added earlier through
        // the list are kept.
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, null);
        viewpager.setAdapter(fragmentAdapter);
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public EditorsMagazinePresenter newP() {
        return new EditorsMagazinePresenter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Because the subscription is sticky, an event posted before this screen registered is still
     * delivered on registration. MAIN keeps the pager and Router calls on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void addNewPage(EditorMagazineEvent editorMagazineEvent) {
        if (editorMagazineEvent.isOut()) {//关闭当前页面
            Router.pop(this);
        } else {//添加新的位置
            // Caps the editor at 30 pages. With 30 fragments an add event is dropped with no
            // feedback.
            if (fragments.size() < 30) {
                fragments.add(EditorsMagazineItemFragment.newInstance());
                // The adapter is given the whole list again and refreshed before the jump. For
                // example, after growing to 3 pages it scrolls to index 2, the new page.
                fragmentAdapter.addAllFragment(fragments);
                fragmentAdapter.notifyDataSetChanged();
                viewpager.setCurrentItem(fragments.size() - 1, true);
            }
        }
    }

    /**
     * 初始化界面
     *
     * @param unpublishedEntity
     */
    public void initView(UnpublishedEntity unpublishedEntity) {
        List<UnpublishedEntity.MagazineDetailBean> magazineDetail = unpublishedEntity.getMagazineDetail();
        // An empty detail list keeps the current fragments instead of clearing them, so
        // initAdapter can fall back to its single blank page.
        if (magazineDetail.size() > 0) {
            fragments.clear();
            for (UnpublishedEntity.MagazineDetailBean detailBean : magazineDetail) {
                // Each saved detail becomes its own page, in the order the entity lists them.
                fragments.add(EditorsMagazineItemFragment.newInstance(detailBean));
            }
        }
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editors_magazine;
    }
}
