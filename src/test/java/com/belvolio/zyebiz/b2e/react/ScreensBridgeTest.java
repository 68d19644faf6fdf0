/*
 * Robolectric tests for bridge calls that open native screens or post events to JS. They cover the
 * scanner behind the camera permission and the three-page help pager. They also run a sequence of
 * calls whose events must reach JS in call order and with their payloads.
 */
package com.belvolio.zyebiz.b2e.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.mvp.help.HelpActivity;
import com.belvolio.zyebiz.b2e.zxing.CaptureActivity;
import com.facebook.react.bridge.Arguments;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensBridgeTest {
    @Rule
    public final JsSide js = new JsSide();

    @Test
    public void scanAsksForTheCameraThenOpensTheScanner() throws Exception {
        // gotoScan first asks for the camera permission. The request arrives later, so the test
        // waits for it and then checks that CAMERA is the only permission asked for.
        js.bridge().gotoScan("");
        JsSide.await(() -> shadowOf(js.activity).getLastRequestedPermission() != null);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(js.activity).getLastRequestedPermission().requestedPermissions));
        // Grants the permission, then takes the host activity through pause and resume, after
        // which the scanner is started. It is started for a result, so it is read from the
        // for-result queue.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        js.controller.pause().resume();
        JsSide.await(() -> shadowOf(js.activity).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(js.activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
    }

    @Test
    public void helpPagesStepThroughAndClose() {
        // toHelpPage is static and starts HelpActivity from js.activity.
        RNBridgeModule.toHelpPage("");
        Intent intent = shadowOf(js.activity).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        ViewPager pager = help.findViewById(R.id.help_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Each next button moves the pager by one page, from 0 to 1 and then from 1 to 2. The know
        // button on the third page finishes the activity.
        help.findViewById(R.id.help_first_btn_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        help.findViewById(R.id.help_second_btn_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        help.findViewById(R.id.help_third_img_know).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void eventsReachJsInOrderWithTheirData() {
        Map<String, Object> school = new HashMap<>();
        school.put("schoolId", "88");
        // The expected list has eight entries for the ten calls below, so NativeMethod and
        // FuncSizeData post nothing, and no toast is shown either.
        js.bridge().toLoginCode();
        js.bridge().refreshMineList();
        js.bridge().toChangePhone();
        js.bridge().toChangePwd();
        js.bridge().bindSchoolToMain(Arguments.makeNativeMap(school));
        js.bridge().didReceiveNotification("toOrder");
        RNBridgeModule.changeNewNum("3");
        RNBridgeModule.sendOnResume();
        js.bridge().NativeMethod();
        js.bridge().FuncSizeData(Arguments.makeNativeMap(school));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Each event appears as name:payload. A map payload prints through NativeMap's toString,
        // as in the register entry.
        assertEquals(Arrays.asList("logOut:", "refreshUserInfo:", "toChangePhone:", "toChangePwd:",
                "register:{ NativeMap: {\"schoolId\":\"88\"} }", "didReceiveNotification:toOrder",
                "changeNewNum:3", "onHost:"), js.events());
    }
}
