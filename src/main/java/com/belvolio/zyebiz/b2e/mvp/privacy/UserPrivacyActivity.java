/*
 * Shows the user service agreement page from Constants.userProtocol in a WebView with JavaScript
 * and DOM storage enabled, with a back image that finishes the activity. The "from" extra of the
 * starting intent is read into aboutUs during setup. A JavaScriptObject registered as "javaObj"
 * lets the page open a further copy of this activity, and onResume and onPause report a matching
 * start and end to UmengPrivacyUtil.
 */
package com.belvolio.zyebiz.b2e.mvp.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.util.UmengPrivacyUtil;

/*
* 用户协议
* */
public class UserPrivacyActivity extends AppCompatActivity {
    private WebView mWebView;
    private ImageView mBackImg;
    /**
     * Holds the launching intent's "from" extra; null when the starter put none.
     */
    private String aboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy);
        initView();
    }

    private void initView() {
        mWebView = findViewById(R.id.privacy_webview);
        mBackImg = (ImageView) findViewById(R.id.back_img);
        mBackImg.setOnClickListener(view -> finish());
        // getIntent returns the intent that started this instance, so a copy opened from
        // funFromUserPrivacyPage sees no "from" extra.
        Intent intent = getIntent();
        aboutUs = intent.getStringExtra("from");
        mWebView.requestFocus();
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebView.addJavascriptInterface(new JavaScriptObject(this), "javaObj");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        });
        // Unlike PrivacyActivity, the address comes from Constants.userProtocol rather than a
        // bundled asset, so what loads depends on that value.
        mWebView.loadUrl(Constants.userProtocol);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public class JavaScriptObject {
        Context mContxt;
        public final static String obj = "javaObj";

        public JavaScriptObject(Context c) {
            mContxt = c;
        }

        /**
         * Called from page script as javaObj.funFromUserPrivacyPage(); it runs on a WebView
         * background thread, not the UI thread.
         */
        @JavascriptInterface
        public void funFromUserPrivacyPage() {
            Intent intent = new Intent(UserPrivacyActivity.this, UserPrivacyActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengPrivacyUtil.onPageStart(this, "用户服务协议");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengPrivacyUtil.onPageEnd(this, "用户服务协议");
    }
}
