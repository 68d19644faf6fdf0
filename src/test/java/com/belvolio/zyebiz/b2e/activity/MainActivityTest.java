/*
 * Robolectric tests of MainActivity. Each test seeds the "userInfo" preferences, builds the
 * activity with setup(), and reads the single ReactRootView placed in main_rl_parent to check the
 * JS module, initial route and an initData bundle built from the stored user. The splash and
 * help-guide test drives the screen through RNBridgeModule calls and idles the main looper before
 * checking visibilities. The last test keeps its ActivityController, so a new intent reaches the
 * same activity, and the test checks that initData is rebuilt from preferences written after the
 * first start.
 */
package com.belvolio.zyebiz.b2e.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.react.MyMainReactPackage;
import com.belvolio.zyebiz.b2e.react.RNBridgeModule;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Uses commit() rather than apply(), so the write has finished before the activity is built
     * and reads these keys during setup().
     */
    private static void storeUser(String token, String userId, String schoolId, String name) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("USER_TOKEN", token).putString("USER_ID", userId)
                .putString("USER_SCHOOLID", schoolId).putString("USER_REALNAME", name).commit();
    }

    /**
     * Fails unless the container holds exactly one child, then casts that child to the React root.
     * A second view added to main_rl_parent would break every test that uses this helper.
     */
    private static ReactRootView rootView(MainActivity activity) {
        ViewGroup parent = activity.findViewById(R.id.main_rl_parent);
        assertEquals(1, parent.getChildCount());
        return (ReactRootView) parent.getChildAt(0);
    }

    @Test
    public void coldStartHandsStoredUserToTheReactRoot() {
        storeUser("tok-1", "u-7", "s-3", "王小明");
        // setup() runs create, start, resume and visible, so the React root is already attached
        // when the assertions run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ReactRootView root = rootView(activity);
        assertEquals("BelvoLio", root.getJSModuleName());
        Bundle props = root.getAppProperties();
        assertEquals("IndexPage", props.getString("initRoute"));
        Bundle initData = props.getBundle("initData");
        assertEquals("tok-1", initData.getString("token"));
        assertEquals("u-7", initData.getString("userId"));
        assertEquals("s-3", initData.getString("schoolId"));
        assertEquals("王小明", initData.getString("userName"));
        // appId is expected to equal the application package name, not a value taken from the
        // stored preferences.
        assertEquals("com.belvolio.zyebiz.b2e", initData.getString("appId"));

        ReactInstanceManager manager = root.getReactInstanceManager();
        // The root must use the instance manager held statically by CreateReactViewManager. The
        // count of 11 fails if a package is added or removed, and MyMainReactPackage must stay
        // first.
        assertSame(CreateReactViewManager.getReactInstanceManager2(), manager);
        assertEquals(11, manager.getPackages().size());
        assertTrue(manager.getPackages().get(0) instanceof MyMainReactPackage);
    }

    @Test
    public void splashStaysUntilJsClosesItAndGuideShowsUntilClosedOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loading = activity.findViewById(R.id.loading);
        View guide = activity.findViewById(R.id.rl_help_guide);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, guide.getVisibility());

        RNBridgeModule bridge = CreateReactViewManager.getMyMainReactPackage().getRnBridgeModule();
        bridge.closeSplash("");
        RNBridgeModule.toHelpPageFist("");
        // The visibility checks run only after idle(), so view changes that the bridge calls post
        // to the main looper are applied first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, guide.getVisibility());

        activity.findViewById(R.id.img_help_guide_close).performClick();
        assertEquals(View.GONE, guide.getVisibility());

        // Closing the guide once is remembered beyond the activity that showed it: a fresh
        // MainActivity keeps rl_help_guide GONE even after toHelpPageFist is called again.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        RNBridgeModule.toHelpPageFist("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, next.findViewById(R.id.rl_help_guide).getVisibility());
    }

    @Test
    public void backGoesThroughReactAndNewIntentRereadsTheUser() {
        storeUser("old", "u-1", "", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // Back is not allowed to finish this activity; isFinishing must stay false after it.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());

        storeUser("new", "u-2", "", "");
        // newIntent delivers onNewIntent to the same instance, so the root found in the existing
        // container must carry the token and user id written just before.
        controller.newIntent(new Intent(activity, MainActivity.class));
        Bundle initData = rootView(activity).getAppProperties().getBundle("initData");
        assertEquals("new", initData.getString("token"));
        assertEquals("u-2", initData.getString("userId"));
    }
}
