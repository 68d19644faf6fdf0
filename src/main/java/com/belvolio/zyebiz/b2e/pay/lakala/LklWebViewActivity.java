package com.belvolio.zyebiz.b2e.pay.lakala;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.MyMainReactPackage;

/**
 * The Lakala cashier page: shows the page the JS side hands over ("url"). Leaving it after paying
 * a new order ("isOrder" other than "1") sends the JS side to the order list, as an Alipay payment
 * does; opened from the order list ("1"), it just closes.
 */
public class LklWebViewActivity extends AppCompatActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lkl_webview);
        findViewById(R.id.back_img).setOnClickListener(view -> finish());
        mWebView = findViewById(R.id.lkl_webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        MyMainReactPackage reactPackage = CreateReactViewManager.getMyMainReactPackage();
        if (!"1".equals(getIntent().getStringExtra("isOrder")) && reactPackage != null
                && reactPackage.getRnBridgeModule() != null) {
            reactPackage.getRnBridgeModule().didReceiveNotification("toOrder");
        }
        super.finish();
    }
}
