// Stand-in for RongCloud IMKit's web page screen (io.rong.imkit.tools): the kit's
// io.rong.imkit.intent.action.webview intent opens its "url" extra here.
package io.rong.imkit.tools;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.rong.imkit.RongBaseNoActionbarActivity;

public class RongWebviewActivity extends RongBaseNoActionbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
