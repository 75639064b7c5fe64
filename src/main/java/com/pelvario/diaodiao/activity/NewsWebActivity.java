/*
 * Reads a NewsEntity from the launching intent and shows its title. It puts the source and
 * formatted time in a key/value row. It then builds a WebView in code and loads the article's HTML
 * into the container.
 */
package com.pelvario.diaodiao.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.NewsEntity;
import com.pelvario.diaodiao.view.KeyValueView;

/**
 * One news article (extra "news"): title, source and time, and the article's HTML.
 */
public class NewsWebActivity extends BaseActivity {
    @BindView(R.id.webContainer)
    LinearLayout webContainer;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.kv_news_info)
    KeyValueView kvNewsInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_web;
    }

    @Override
    public Object newP() {
        // There is no presenter, so the base class receives null.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no "news" extra this is null and the next line throws; the cast also needs the
        // extra to be a NewsEntity.
        NewsEntity news = (NewsEntity) getIntent().getSerializableExtra("news");
        tvNewsTitle.setText(news.title);
        kvNewsInfo.setKeyText(news.src);
        kvNewsInfo.setValueText(news.getTime(this));
        // The WebView is created here rather than in the layout and is added to webContainer with
        // default layout params.
        WebView webView = new WebView(this);
        webContainer.addView(webView);
        // The feed carries the article body; its links resolve against the article's page.
        webView.loadDataWithBaseURL(news.weburl, news.content, "text/html", "utf-8", null);
    }
}
