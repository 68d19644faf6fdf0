/*
 * Shows the bundled privacy.html asset in a WebView with JavaScript and DOM storage enabled, and a
 * back image that closes the screen. Page scripts reach the app through a JavaScriptObject
 * registered as "javaObj", whose only method opens another copy of this activity. onResume and
 * onPause send matching start and end calls to UmengPrivacyUtil under the same page name.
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
import com.belvolio.zyebiz.b2e.util.UmengPrivacyUtil;

/*
* 隐私政策
* */
public class PrivacyActivity extends AppCompatActivity {
    private WebView mWebView;
    private ImageView mBackImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        initView();
    }

    /**
     * Must run after setContentView in onCreate, since every view lookup here reads the layout it
     * inflates.
     */
    private void initView() {
        mWebView = findViewById(R.id.privacy_webview);
        mBackImg = (ImageView) findViewById(R.id.back_img);
        mBackImg.setOnClickListener(view -> finish());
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
        // The name given here is what page scripts call, for example javaObj.funFromAndroid(); it
        // has the same text as the obj constant.
        mWebView.addJavascriptInterface(new JavaScriptObject(this), "javaObj");
        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
            }
        });
        mWebView.loadUrl("file:///android_asset/privacy.html");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    public class JavaScriptObject{
        Context mContxt;
        public final static String obj = "javaObj";

        public JavaScriptObject(Context c)
        {
            mContxt = c;
        }

        /**
         * Only methods with this annotation are callable from the page's JavaScript on current
         * Android versions.
         */
        @JavascriptInterface
        public void funFromAndroid()
        {
            // Builds the intent from the outer activity rather than mContxt, and pushes a fresh
            // instance of this screen onto the back stack.
            Intent intent = new Intent(PrivacyActivity.this, PrivacyActivity.class);
            startActivity(intent);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        UmengPrivacyUtil.onPageStart(this, "隐私政策");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengPrivacyUtil.onPageEnd(this, "隐私政策");
    }

}
