/*
 * Shows a magazine's pages in a ViewPager, one WatchMagazineFragment per detail entry. initData
 * sets up an adapter over an empty list. It asks the presenter for the magazine only when both the
 * magId and tid string extras are non-empty. getMagSuccess then rebuilds the page list from the
 * response. The exit view pops the activity.
 */
package com.pelvario.diaodiao.activity.editors_magazine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.base.BaseFragmentAdapter;
import com.pelvario.diaodiao.fragments.do_circle.WatchMagazineFragment;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.PreviewEntity;
import com.pelvario.diaodiao.presenter.doSteam.WatchMagazinePresenter;

import java.util.ArrayList;
import java.util.List;

public class WatchMagazineActivity extends BaseActivity<WatchMagazinePresenter> {
    @BindView(R.id.im_out)
    ImageView imOut;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private BaseFragmentAdapter fragmentAdapter;

    /**
     * The same list is passed to the adapter's constructor, and it is cleared and refilled on each
     * result.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Both extras are read as strings, unlike the int magId extra in PublishMagazineActivity.
     */
    public static String MAGID ="magId";
    public static String TID ="tid";


    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_magazine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),fragments,null);

        viewpager.setAdapter(fragmentAdapter);
        viewpager.setCurrentItem(0);

        String magIds = getIntent().getStringExtra(MAGID);
        String tids = getIntent().getStringExtra(TID);
        // If either extra is missing or empty, no request is made and the pager stays empty.
        if (!TextUtils.isEmpty(magIds)&&!TextUtils.isEmpty(tids)){
            getP().getMag(magIds,tids);
        }

    }

    @Override
    public WatchMagazinePresenter newP() {
        return new WatchMagazinePresenter();
    }

    @OnClick(R.id.im_out)
    public void onViewClicked() {
        Router.pop(this);
    }

    public void getMagSuccess(Model<PreviewEntity> model) {
        // Each detail bean's content becomes one page, in response order. For example, three beans
        // give three pages.
        List<PreviewEntity.MagazineDetailBean> mag = model.getContent().getMagazineDetail();
        fragments.clear();
        for (PreviewEntity.MagazineDetailBean magazineDetailBean:mag){
            fragments.add(WatchMagazineFragment.newInstance(magazineDetailBean.getContent()));
        }
        // The adapter is notified after the fragments are added, so the pager picks up the new
        // page count.
        fragmentAdapter.addAllFragment(fragments);
        fragmentAdapter.notifyDataSetChanged();
    }
}
