/*
 * Robolectric tests for the native settings view that JS renders as RCTSettingView. Each test
 * creates the view through its registered view manager, as React Native would, then clicks its
 * rows. The tests check the version badge, the update dialog, the cache dialog, logout and the
 * error panel. Rendering triggers a version check against js.server, and the server's state
 * decides whether a newer version is shown.
 */
package com.belvolio.zyebiz.b2e.react.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReactSettingViewTest {
    @Rule
    public final JsSide js = new JsSide();

    @Before
    public void start() throws Exception {
        // lastClickTime is a static field, so its value carries over between tests. It is reset to
        // 0 before each one so every test starts from the same click timing.
        ReflectionHelpers.setStaticField(TimeControlUtil.class, "lastClickTime", 0L);
    }

    /** What React Native does when the JS side renders <RCTSettingView/>. */
    private View render() {
        // Looks for the manager named RCTSettingView among those the current React context
        // provides. It creates the view with a themed context around js.activity, and fails if no
        // manager matches.
        ReactInstanceManager manager = CreateReactViewManager.getReactInstanceManager2();
        for (ViewManager viewManager : manager.getOrCreateViewManagers(manager.getCurrentReactContext())) {
            if ("RCTSettingView".equals(viewManager.getName())) {
                return viewManager.createView(new ThemedReactContext(manager.getCurrentReactContext(), js.activity));
            }
        }
        throw new AssertionError("RCTSettingView is not registered");
    }

    @Test
    public void newerVersionIsMarkedAndTappingTheRowOffersTheUpdate() throws Exception {
        View view = render();
        // On render the version field's hint is 1.0_1.0, the app and React versions. The server
        // reports a newer app, so the set_iv badge turns visible once the check returns.
        assertEquals("设置", ((TextView) view.findViewById(R.id.title_main)).getText().toString());
        assertEquals("1.0_1.0", ((TextView) view.findViewById(R.id.my_setting_version)).getHint().toString());
        JsSide.await(() -> view.findViewById(R.id.set_iv).getVisibility() == View.VISIBLE);

        // With a newer version available, tapping the version row opens the update dialog and
        // stores the apk url under downUrl in set_apk_url.
        view.findViewById(R.id.my_setting_version_rl).performClick();
        JsSide.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.updating) != null);
        assertEquals(js.server.url() + "files/app-1.1.apk", js.activity.getSharedPreferences("set_apk_url", Context.MODE_PRIVATE)
                .getString("downUrl", ""));
    }

    @Test
    public void upToDateAppSaysSoWhenTapped() throws Exception {
        // Setting appVersion to 1.0 on the server makes it match the app. The badge then stays
        // hidden and a tap only shows a toast.
        js.server.state().addProperty("appVersion", "1.0");
        View view = render();
        // Waits for the single version request and for the latest dialog to close before tapping.
        JsSide.await(() -> js.server.requests.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        view.findViewById(R.id.my_setting_version_rl).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.set_iv).getVisibility());
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheAsksThenEmptiesTheCache() throws Exception {
        View view = render();
        // With an empty cache the tap only shows a toast. Once 4096 bytes are written, it opens a
        // dialog whose size text ends with 4.00KB, which is 4096 / 1024.
        view.findViewById(R.id.my_setting_clear_cache).performClick();
        assertEquals(js.activity.getString(R.string.dialog_login_cache_clean), ShadowToast.getTextOfLatestToast());

        Files.write(new File(js.activity.getCacheDir(), "img.bin").toPath(), new byte[4096]);
        view.findViewById(R.id.my_setting_clear_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.cache)).getText().toString().endsWith("4.00KB"));
        // Confirming deletes the file and shows the success toast.
        dialog.findViewById(R.id.clear_cache_tv).performClick();
        assertTrue(!new File(js.activity.getCacheDir(), "img.bin").exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutConfirmsThenClearsTheUserAndTellsJs() {
        js.bridge().loginResult(js.loginReply("88"));
        View view = render();
        // Logout asks first. Only the ok button clears the token in memory and in userInfo, and
        // posts logOut to JS.
        view.findViewById(R.id.bt_tuichu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出当前账号？", ((TextView) dialog.findViewById(R.id.dialog_message_tv1)).getText().toString());
        dialog.findViewById(R.id.dialog_bt_ok).performClick();
        assertEquals("", SharedPreference.strUserToken);
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .getString("USER_TOKEN", ""));
        assertEquals("logOut:", js.events().get(js.events().size() - 1));
    }

    @Test
    public void unreachableServerShowsTheErrorPanelAndRetryRecovers() throws Exception {
        // With the address set to port 9 on localhost, the version check fails and the have_no_net
        // panel shows the error title.
        js.bridge().updateServerUrl("http://127.0.0.1:9/");
        View view = render();
        JsSide.await(() -> view.findViewById(R.id.have_no_net).getVisibility() == View.VISIBLE);
        assertEquals(js.activity.getString(R.string.error_title),
                ((TextView) view.findViewById(R.id.error_des_title)).getText().toString());

        // Restoring the test server's address and pressing retry runs the check again. On success
        // have_net is shown, and because the version is newer, so is the badge.
        js.bridge().updateServerUrl(js.server.url());
        view.findViewById(R.id.bt_load_again).performClick();
        JsSide.await(() -> view.findViewById(R.id.set_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.have_net).getVisibility());
    }
}
