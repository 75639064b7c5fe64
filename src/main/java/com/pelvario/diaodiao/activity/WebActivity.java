/*
 * Displays a web page in a WebView built at runtime, with JavaScript enabled and a bridge object
 * named android open to page script. The bridge's paySuccess hops to the UI thread, which sets an
 * OK result carrying the flag and closes the screen, so the caller gets it in onActivityResult.
 * The header's back button walks the page history before closing.
 */
package com.pelvario.diaodiao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;

/**
 * Shows the page of extra "url" under extra "title". A pay page reports a finished payment by
 * calling window.android.paySuccess(); the screen then returns "webview_paysuccess".
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.webContainer)
    LinearLayout webContainer;
    @BindView(R.id.head_title)
    TextView headTitle;
    /**
     * Kept as a field so the back handler can ask the page for its history.
     */
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public Object newP() {
        return null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initData(Bundle savedInstanceState) {
        headTitle.setText(getIntent().getStringExtra("title"));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Only the annotated method of this anonymous object is reachable from script, as
        // window.android.paySuccess().
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void paySuccess() {
                // Called on the page's script thread.
                runOnUiThread(() -> {
                    setResult(RESULT_OK, new Intent().putExtra("webview_paysuccess", true));
                    finish();
                });
            }
        }, "android");
        // MATCH_PARENT in both directions makes the page fill the container.
        webContainer.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Back steps back in the page history, then leaves; close always leaves.
     */
    @OnClick({R.id.head_left, R.id.head_left_finish})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.head_left && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
