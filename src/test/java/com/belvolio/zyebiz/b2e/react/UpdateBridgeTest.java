/*
 * Robolectric tests for the app and React bundle update calls. checkUpdate queries the test server
 * and offers the apk; clicking update downloads it into files/apk and starts the package
 * installer. forceUpdateApk shows a dialog with no cancel path. updateBundle unpacks a zip into a
 * directory under files/bundle, records the React version, points the React instance manager at
 * the new bundle and recreates it. Installing an apk later removes that bundle, so the reported
 * version falls back. Steps that finish later are waited on with JsSide.await.
 */
package com.belvolio.zyebiz.b2e.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.util.SpReact;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class UpdateBridgeTest {
    @Rule
    public final JsSide js = new JsSide();

    /**
     * Pops the next activity started from the application context, or returns null when none is
     * queued.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void checkUpdateShowsTheServersTextAndInstallsTheDownloadedApk() throws Exception {
        // Both storage permissions are granted before the check; the download further down writes
        // into files/apk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js.bridge().checkUpdate();
        JsSide.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题优化使用体验",
                ((TextView) dialog.findViewById(R.id.dialog_notice_content2)).getText().toString());
        // The last request to the server carried versionCode 1.0, which matches the versionName
        // that getVersionName reports elsewhere.
        assertEquals("1.0", js.server.requests.get(js.server.requests.size() - 1).get("versionCode"));

        // Clicking update downloads app-1.1.apk into files/apk, then starts a VIEW intent typed as
        // an Android package. The file holds the text "apk 1.1" served by the test server.
        dialog.findViewById(R.id.updating).performClick();
        File apk = new File(js.activity.getFilesDir(), "apk/app-1.1.apk");
        JsSide.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("apk 1.1", new String(Files.readAllBytes(apk.toPath())));
        // Installing also sets the flag that deletes the old bundle. Only one activity is started,
        // so the queue is empty afterwards.
        assertTrue(SpReact.getInstallApkDelOldBundle());
        assertEquals(null, nextStarted());
    }

    @Test
    public void forceUpdateApkShowsADialogThatOnlyUpdates() {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("url", js.server.url() + "files/app-1.1.apk");
        // The <br> in the content is dropped from the shown text, so 请更新<br>到新版本 shows as 请更新到新版本.
        map.put("content", "请更新<br>到新版本");
        js.bridge().forceUpdateApk(com.facebook.react.bridge.Arguments.makeNativeMap(map));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请更新到新版本", ((TextView) dialog.findViewById(R.id.dialog_notice_content2)).getText().toString());
        // The cancel button is hidden and a back press leaves the dialog open, so updating is the
        // only way out.
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.dialog_bt_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void updateBundleUnpacksTheZipAndReloadsReactFromIt() throws Exception {
        // Fetches the zip from the test server into files/bundlezip first, because updateBundle
        // takes a local path.
        File zip = new File(js.activity.getFilesDir(), "bundlezip/v201.zip");
        zip.getParentFile().mkdirs();
        try (InputStream in = new URL(js.server.url() + "files/bundle-v201.zip").openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The third argument becomes the stored React version, and the last one names the
        // directory created under files/bundle.
        js.bridge().updateBundle(zip.getPath(), "0", "2.0.1", "android_2_0_1", "v201");
        // Constants.isLoaded turns to 1 once the bundle is loaded. The reload itself is awaited
        // separately, through the recreate count.
        JsSide.await(() -> "1".equals(Constants.isLoaded));

        File bundle = new File(js.activity.getFilesDir(), "bundle/v201/index.android.bundle");
        assertTrue(bundle.exists());
        assertEquals("2.0.1", SpReact.getReactVersion(js.activity));
        ReactInstanceManager manager = CreateReactViewManager.getReactInstanceManager2();
        // Reads mBundleLoader by reflection to check that the manager now loads the unpacked
        // bundle file.
        JSBundleLoader loader = ReflectionHelpers.getField(manager, "mBundleLoader");
        assertEquals(bundle.getPath(), loader.getSourceUrl());
        JsSide.await(() -> manager.getRecreateCount() == 1);

        JsSide.JsPromise version = new JsSide.JsPromise();
        js.bridge().getVersion(version);
        // getVersion joins the app version and the React version with an underscore, so 1.0 and
        // 2.0.1 give 1.0_2.0.1.
        assertEquals("1.0_2.0.1", version.value);
        JsSide.JsPromise name = new JsSide.JsPromise();
        js.bridge().getVersionName(name);
        assertEquals("1.0", ((ReadableMap) name.value).getString("versionName"));

        // A missing apk starts nothing. An existing one starts the installer and deletes the
        // unpacked bundle, so the version falls back to 1.0_1.0.
        js.bridge().install(new File(js.activity.getFilesDir(), "missing.apk").getPath());
        assertEquals(null, nextStarted());
        File apk = new File(js.activity.getFilesDir(), "new.apk");
        Files.write(apk.toPath(), new byte[]{1});
        js.bridge().install(apk.getPath());
        assertNotNull(nextStarted());
        assertFalse(bundle.exists());
        JsSide.JsPromise after = new JsSide.JsPromise();
        js.bridge().getVersion(after);
        assertEquals("1.0_1.0", after.value);
    }

    @Test
    public void updateBundleWithoutAFileChangesNothing() {
        // Resets isLoaded to 0 so the test can show that neither call below sets it.
        Constants.isLoaded = "0";
        // An empty path and a path to a file that does not exist both leave the stored bundle
        // file, the loaded flag and the recreate count unchanged.
        js.bridge().updateBundle("", "0", "2.0.1", "android_2_0_1", "v201");
        js.bridge().updateBundle(new File(js.activity.getFilesDir(), "none.zip").getPath(), "0", "2.0.1", "a", "v201");
        assertEquals("", SpReact.getReactFile(MainApplication.getInstance()));
        assertEquals("0", Constants.isLoaded);
        assertEquals(0, CreateReactViewManager.getReactInstanceManager2().getRecreateCount());
    }
}
