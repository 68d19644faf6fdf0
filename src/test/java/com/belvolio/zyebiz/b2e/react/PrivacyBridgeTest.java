/*
 * Robolectric tests for the privacy agreement flow exposed to JS. They cover asking for consent on
 * first run, the consent dialog and its promise, storing the agreement and starting the analytics
 * SDK, and the two pages that show the privacy documents. The agreement is kept through
 * SharedPreferencesUtil. Once it is stored, FuncIsAgree posts nothing and a new getAgreeDialog
 * settles without a click.
 */
package com.belvolio.zyebiz.b2e.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.mvp.privacy.PrivacyActivity;
import com.belvolio.zyebiz.b2e.mvp.privacy.UserPrivacyActivity;
import com.belvolio.zyebiz.b2e.util.SharedPreferencesUtil;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyBridgeTest {
    @Rule
    public final JsSide js = new JsSide();

    @Test
    public void firstRunAsksForAgreementAndSettlesThePromiseOnAgree() throws Exception {
        // No agreement is stored yet, so this posts the isAgree notification to JS.
        js.bridge().FuncIsAgree();
        assertEquals("didReceiveNotification:isAgree", js.events().get(js.events().size() - 1));

        JsSide.JsPromise promise = new JsSide.JsPromise();
        // The dialog appears later, hence the wait. The promise stays unsettled until a button is
        // clicked.
        js.bridge().getAgreeDialog("privacy", promise);
        JsSide.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(promise.settled);

        // Clicking agree settles the promise with 1, stores the agreement and initialises the SDK,
        // all in the same call.
        dialog.findViewById(R.id.privacy_agree).performClick();
        assertEquals("1", promise.value);
        assertTrue(SharedPreferencesUtil.getIsShowPrivacy(RuntimeEnvironment.getApplication()));
        assertTrue(UMConfigure.getInitStatus());

        // Remembers the event count so the next line can show that FuncIsAgree adds nothing once
        // the user has agreed.
        int events = js.events().size();
        js.bridge().FuncIsAgree();
        assertEquals(events, js.events().size());
        JsSide.JsPromise again = new JsSide.JsPromise();
        js.bridge().getAgreeDialog("privacy", again);
        JsSide.await(() -> again.settled);
        assertEquals("1", again.value);
    }

    @Test
    public void agreeingFromJsStoresItAndStartsTheSdk() {
        // initAppSDK alone does not record the agreement; only agreePrivacyAndInitAppSDK stores
        // it.
        js.bridge().initAppSDK();
        assertFalse(SharedPreferencesUtil.getIsShowPrivacy(RuntimeEnvironment.getApplication()));
        js.bridge().agreePrivacyAndInitAppSDK();
        assertTrue(SharedPreferencesUtil.getIsShowPrivacy(RuntimeEnvironment.getApplication()));
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void privacyPagesOpenTheirDocuments() {
        // openPrivacy starts PrivacyActivity from the application context. Built by hand, that
        // activity's web view loads the bundled privacy.html asset.
        js.bridge().openPrivacy();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView page = privacy.findViewById(R.id.privacy_webview);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());

        js.bridge().openUserPrivacy();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserPrivacyActivity.class.getName(), intent.getComponent().getClassName());
        UserPrivacyActivity user = Robolectric.buildActivity(UserPrivacyActivity.class, intent).setup().get();
        // For the user page, only a non-empty loaded url is checked.
        assertTrue(shadowOf((WebView) user.findViewById(R.id.privacy_webview)).getLastLoadedUrl().length() > 0);
    }
}
