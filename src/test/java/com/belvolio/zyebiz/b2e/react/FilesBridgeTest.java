/*
 * Robolectric tests that drive the React Native bridge through the JsSide rule, calling bridge
 * methods as the JS side would. Each test checks what a call hands back through promises, files,
 * toasts and the analytics event list. JUnit builds a new rule for each test. js.bridge() is the
 * entry point, js.server is a local test server whose upload store and files/ urls the assertions
 * read, and js.activity supplies the cache directory. Uploads settle their promises later, so
 * those tests wait with JsSide.await before reading the promise value.
 */
package com.belvolio.zyebiz.b2e.react;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.util.exception.ExceptionUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FilesBridgeTest {
    @Rule
    public final JsSide js = new JsSide();

    @Test
    public void headAndFeedbackPicturesAreUploadedAndTheReplyHandedToJs() throws Exception {
        // Logs in first with an empty school id, using a reply built by js.loginReply, so that the
        // head upload below runs with a stored user.
        js.bridge().loginResult(js.loginReply(""));
        File picture = new File(js.activity.getCacheDir(), "head.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});

        JsSide.JsPromise head = new JsSide.JsPromise();
        js.bridge().updateHead(picture.getPath(), head);
        JsSide.await(() -> head.settled);
        String url = new JSONObject((String) head.value).getJSONObject("obj").getJSONObject("body").getString("url");
        // The upload key is the last path segment of the returned url. A url ending in /abc.jpg is
        // looked up as abc.jpg, and the server must hold the same four bytes that were written
        // above.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, js.server.upload(url.substring(url.lastIndexOf('/') + 1)));

        // With the user cleared, the feedback upload still settles its promise, and the reply's
        // msgCode is expected to be 99.
        js.bridge().clearUserInfo();
        JsSide.JsPromise feedback = new JsSide.JsPromise();
        js.bridge().updateFeedBack(picture.getPath(), feedback);
        JsSide.await(() -> feedback.settled);
        assertEquals("99", new JSONObject((String) feedback.value).getString("msgCode"));
    }

    @Test
    public void imageSizesAreReadFromThePictures() throws Exception {
        JsSide.JsPromise promise = new JsSide.JsPromise();
        // Two urls are joined by a comma in one string. The reply lists the sizes in the same
        // order, taken from the 40x30 and the 7x9 picture. There is no await here, because the
        // assertions read promise.value as soon as the call returns.
        js.bridge().FuncImageSize(js.server.url() + "files/pic-40x30.png," + js.server.url() + "files/pic-7x9.png", promise);
        JSONArray info = new JSONArray(((ReadableMap) promise.value).getString("urlInfo"));
        assertEquals(40, info.getJSONObject(0).getInt("width"));
        assertEquals(30, info.getJSONObject(0).getInt("height"));
        assertEquals(9, info.getJSONObject(1).getInt("height"));

        JsSide.JsPromise missing = new JsSide.JsPromise();
        js.bridge().FuncImageSize(js.server.url() + "files/none.png", missing);
        // A url the server cannot serve rejects the promise with code 1.
        assertEquals("1", missing.code);
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        // Writes 2048 zero bytes into an otherwise unused cache file. The size string is expected
        // as 2.00KB, which is 2048 / 1024 shown with two decimals.
        Files.write(new File(js.activity.getCacheDir(), "a.bin").toPath(), new byte[2048]);
        JsSide.JsPromise size = new JsSide.JsPromise();
        js.bridge().getCacheSize(size);
        assertEquals("2.00KB", ((ReadableMap) size.value).getString("cache"));

        JsSide.JsPromise cleared = new JsSide.JsPromise();
        js.bridge().clearCacheSize(cleared);
        // After clearing, the size comes back as 0.0Byte and the success toast is shown.
        assertEquals("0.0Byte", ((ReadableMap) cleared.value).getString("cacheSize"));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!new File(js.activity.getCacheDir(), "a.bin").exists());
    }

    @Test
    public void pageAnalyticsAndTheCrashLog() throws Exception {
        // Agreeing first initialises the analytics SDK, so the page and activity events below get
        // recorded.
        js.bridge().agreePrivacyAndInitAppSDK();
        js.bridge().shopDetailIn("goods");
        js.bridge().shopDetailOut("goods");
        js.bridge().umengOnPageStart("mine");
        // Only the last five events are checked, counted back from the end, so events recorded at
        // start-up do not matter. shopDetailIn yields pageStart followed by resume of
        // MainActivity, and shopDetailOut yields pageEnd followed by pause, in that order.
        int n = MobclickAgent.getEvents().size();
        assertEquals("pageStart:goods", MobclickAgent.getEvents().get(n - 5));
        assertEquals("resume:MainActivity", MobclickAgent.getEvents().get(n - 4));
        assertEquals("pageEnd:goods", MobclickAgent.getEvents().get(n - 3));
        assertEquals("pause:MainActivity", MobclickAgent.getEvents().get(n - 2));
        assertEquals("pageStart:mine", MobclickAgent.getEvents().get(n - 1));

        // Starts the local log with an empty string before reporting. Each exception call below
        // adds one entry, so two calls give two entries in call order.
        ExceptionUtil.startSaveInfoToLocal("");
        Map<String, Object> crash = new HashMap<>();
        crash.put("exceptionType", "TypeError");
        crash.put("exceptionView", "OrderPage");
        crash.put("detail", "undefined is not an object");
        js.bridge().exception(Arguments.makeNativeMap(crash));
        // The same map is reused with only the view changed, so both entries carry TypeError.
        crash.put("exceptionView", "MinePage");
        js.bridge().exception(Arguments.makeNativeMap(crash));
        JSONArray log = new JSONArray(ExceptionUtil.getNeedToUpdaloadInfo());
        assertEquals(2, log.length());
        assertEquals("OrderPage", log.getJSONObject(0).getString("exceptionView"));
        assertEquals("TypeError", log.getJSONObject(1).getString("exceptionType"));
    }
}
