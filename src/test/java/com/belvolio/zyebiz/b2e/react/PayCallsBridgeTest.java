/*
 * Robolectric tests for the payment and messaging calls of the bridge: the Lakala web page, the
 * Alipay install check and download, the SMS switch and the WeChat check. Robolectric does not
 * launch started activities, so the tests pull each one from the shadow's started queue and build
 * it by hand with Robolectric.buildActivity. Events bound for JS are read from js.events().
 */
package com.belvolio.zyebiz.b2e.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.pay.lakala.LklWebViewActivity;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayCallsBridgeTest {
    @Rule
    public final JsSide js = new JsSide();

    /**
     * Pops the next activity intent started from the application context. It returns null when
     * none is queued, and each call consumes one intent.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void lakalaShowsThePageAndANewOrderGoesToTheOrderList() {
        // With 0 as the second argument, leaving the Lakala page through the back image is
        // expected to post the toOrder notification to JS.
        js.bridge().payLakala("https://cashier.lakala.example/pay?order=SO1", "0");
        Intent intent = nextStarted();
        LklWebViewActivity page = Robolectric.buildActivity(LklWebViewActivity.class, intent).setup().get();
        assertEquals("https://cashier.lakala.example/pay?order=SO1",
                shadowOf((WebView) page.findViewById(R.id.lkl_webview)).getLastLoadedUrl());
        page.findViewById(R.id.back_img).performClick();
        assertTrue(page.isFinishing());
        assertEquals("didReceiveNotification:toOrder", js.events().get(js.events().size() - 1));

        // With 1 instead, leaving through a back press adds no event, so the count stays the same.
        int events = js.events().size();
        js.bridge().payLakala("https://cashier.lakala.example/pay?order=SO2", "1");
        Robolectric.buildActivity(LklWebViewActivity.class, nextStarted()).setup().get().onBackPressed();
        assertEquals(events, js.events().size());
    }

    @Test
    public void alipayInstallRemindAndDownload() {
        // Before any Alipay activity is registered, the check reports 0 and an empty remind value.
        JsSide.JsPromise before = new JsSide.JsPromise();
        js.bridge().checkAliPayInstalled(before);
        assertEquals("0", ((ReadableMap) before.value).getString("isInstallAlipay"));
        assertEquals("", ((ReadableMap) before.value).getString("aliPayRemind"));

        // After this call the reply's aliPayRemind reads 1, even though an empty string is passed.
        js.bridge().checkAliPayRemind("");
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("alipays");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity that handles alipays links with VIEW and DEFAULT. With it present,
        // the installed check reports 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
        JsSide.JsPromise after = new JsSide.JsPromise();
        js.bridge().checkAliPayInstalled(after);
        assertEquals("1", ((ReadableMap) after.value).getString("isInstallAlipay"));
        assertEquals("1", ((ReadableMap) after.value).getString("aliPayRemind"));

        // The download is started from js.activity, not from the application, so it is read from
        // that activity's shadow as a VIEW intent on the apk url.
        js.bridge().loadAliApk("https://download.alipay.example/alipay.apk");
        Intent download = shadowOf(js.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.alipay.example/alipay.apk", download.getDataString());
    }

    @Test
    public void smsSwitchAndWeChatCheck() {
        // isSendMsg is a static flag: 1 sets it, 0 clears it, and the value outlives the call.
        js.bridge().changeSendMsgState("1");
        assertTrue(RNBridgeModule.isSendMsg);
        js.bridge().changeSendMsgState("0");
        assertFalse(RNBridgeModule.isSendMsg);

        // No WeChat package is registered here, so the check returns false and shows a toast.
        assertFalse(js.bridge().isInstallWx());
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
