/*
 * Calls the React Native bridge module's methods directly through the JsSide rule, with
 * JsSide.JsPromise standing in for the JavaScript promise. Results are checked through the
 * promise's resolved value or code, or through intents started on the application.
 */
package com.belvolio.zyebiz.b2e.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import com.belvolio.zyebiz.b2e.example.JsSide;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeTest {
    @Rule
    public final JsSide js = new JsSide();

    /**
     * Reads the promise value right after the call, so it only suits methods that resolve with a
     * ReadableMap before returning; the map is then converted to a HashMap for plain lookups.
     */
    private Map<String, Object> call(java.util.function.Consumer<JsSide.JsPromise> method) {
        JsSide.JsPromise promise = new JsSide.JsPromise();
        method.accept(promise);
        return ((ReadableMap) promise.value).toHashMap();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void idsAndScreenFacts() {
        // A new UUID is produced on each call, while the 32-character imei stays the same across
        // calls.
        assertNotEquals(call(js.bridge()::getUUID).get("uuid"), call(js.bridge()::getUUID).get("uuid"));
        Object imei = call(js.bridge()::getImei).get("imei");
        assertEquals(32, imei.toString().length());
        assertEquals(imei, call(js.bridge()::getImei).get("imei"));

        Map<String, Object> size = call(js.bridge()::getScreenSize);
        assertTrue((Integer) size.get("width") > 0 && (Integer) size.get("height") > 0);
        assertTrue(call(js.bridge()::getVirtualKeyboardState).get("state") instanceof Boolean);

        long start = System.currentTimeMillis();
        // sleepWhile blocks the calling thread for at least one second.
        js.bridge().sleepWhile();
        assertTrue(System.currentTimeMillis() - start >= 1000);
    }

    @Test
    public void phoneAndSettingsScreens() {
        js.bridge().telphone();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400 555 0100", dial.getDataString());

        RNBridgeModule.openPermissionSetting();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.belvolio.zyebiz.b2e", settings.getDataString());
    }

    @Test
    public void storagePermissionIsAskedAndAnswered() throws Exception {
        JsSide.JsPromise denied = new JsSide.JsPromise();
        js.bridge().requestStorePermission(denied);
        // Once the permission request is made, rationale is set to true and the activity is paused
        // and resumed, after which the pending promise settles with code "1".
        JsSide.await(() -> shadowOf(js.activity).getLastRequestedPermission() != null);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        js.controller.pause().resume();
        JsSide.await(() -> denied.settled);
        assertEquals("1", denied.code);

        // With both storage permissions already granted, the request resolves with "success".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsSide.JsPromise granted = new JsSide.JsPromise();
        js.bridge().requestStorePermission(granted);
        JsSide.await(() -> granted.settled);
        assertEquals("success", granted.value);
    }
}
