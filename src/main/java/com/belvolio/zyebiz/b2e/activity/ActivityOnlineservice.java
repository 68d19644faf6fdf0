/*
 * Loads URLInterface.ON_LINE_SERVICE into the layout's WebView with JavaScript enabled; the back
 * view only finishes the activity, returning to whichever screen started it.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.common.URLInterface;

/**
 * 在线客服：the server's online service page in a WebView.
 */
public class ActivityOnlineservice extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
        findViewById(R.id.online_service_back).setOnClickListener(v -> finish());
        WebView webView = (WebView) findViewById(R.id.online_service_webview);
        // JavaScript is off by default in a WebView, so without this line the page's scripts would
        // not run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(URLInterface.ON_LINE_SERVICE);
    }
}
