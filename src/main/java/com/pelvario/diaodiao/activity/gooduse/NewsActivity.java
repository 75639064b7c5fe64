/*
 * Starts by asking NewsPresenter for the news categories. setNewsCateData turns a list of channel
 * names into one NewsFragment each, puts them in a pager and binds the pager to the tab strip.
 */
package com.pelvario.diaodiao.activity.gooduse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.base.BaseFragmentAdapter;
import com.pelvario.diaodiao.fragments.gooduse.NewsFragment;
import com.pelvario.diaodiao.presenter.NewsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻: one tab per news channel.
 */
public class NewsActivity extends BaseActivity<NewsPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public NewsPresenter newP() {
        return new NewsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getNewsCategory();
    }

    public void setNewsCateData(List<String> content) {
        List<Fragment> fragments = new ArrayList<>();
        for (String category : content) {
            fragments.add(NewsFragment.newInstance(category));
        }
        ViewPager vpNews = findViewById(R.id.vp_news);
        // The channel names also serve as tab titles, so fragments and titles share indexes; an
        // empty list gives an empty pager.
        vpNews.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, content.toArray(new String[0])));
        ((TabLayout) findViewById(R.id.tab_news)).setupWithViewPager(vpNews);
    }
}
