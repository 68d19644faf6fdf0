/*
 * Robolectric tests for changing school, rebinding the phone number and the not-logged-in page.
 * The JsSide rule provides a bridge and a fake server; @Before logs a user in through the bridge.
 * Each test drives a screen with clicks and typing and waits on JsSide.await for asynchronous
 * replies. It then checks the server state, the stored "userInfo" preferences or the started
 * intents. The text, type, next and pause helpers are shared from RegisterTest.
 */
package com.belvolio.zyebiz.b2e.activity;

import static com.belvolio.zyebiz.b2e.activity.RegisterTest.next;
import static com.belvolio.zyebiz.b2e.activity.RegisterTest.pause;
import static com.belvolio.zyebiz.b2e.activity.RegisterTest.text;
import static com.belvolio.zyebiz.b2e.activity.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change school, bound phone and the not-logged-in page, for the user the JS side logged in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {
    @Rule
    public final JsSide js = new JsSide();

    /**
     * Runs before every test, so each screen starts with a logged-in user built from
     * loginReply("2001").
     */
    @Before
    public void logIn() {
        js.bridge().loginResult(js.loginReply("2001"));
    }

    /**
     * The first entry of the fake server's "users" array; tests read it after acting to see what
     * the server stored.
     */
    JsonObject user() {
        return js.server.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void changeSchoolShowsTheStoredOneStoresTheNewOneAndLogsOut() throws Exception {
        Activity activity = Robolectric.buildActivity(ChangeSchoolActivity.class).setup().get();
        // The stored place and school are shown straight away; the hidden loading overlay then
        // means the server's lists have arrived.
        assertEquals("浙江  杭州  西湖", text(activity, R.id.choose_place));
        assertEquals("实验小学", text(activity, R.id.school_name));
        JsSide.await(() -> activity.findViewById(R.id.loading_rl).getVisibility() == View.GONE);

        RegisterTest.chooseArea(activity, 2);
        assertEquals("北京市  北京市  海淀区", text(activity, R.id.choose_place));
        // Picking a new area empties the school name, because the old school belongs to the old
        // area.
        assertEquals("", text(activity, R.id.school_name));
        RegisterTest.chooseFirstSchool(activity);
        assertEquals("海淀第一中学", text(activity, R.id.school_name));
        activity.findViewById(R.id.regist_tv).performClick();

        // After the change the app opens MainActivity and USER_TOKEN is "", so the user is logged
        // out. The new school id and name are still stored for the next login.
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("2002", user().get("schoolId").getAsString());
        SharedPreferences userInfo = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertEquals("2002", userInfo.getString("USER_SCHOOLID", null));
        assertEquals("海淀第一中学", userInfo.getString("USER_SCHOOLNAME", null));
        assertEquals("", userInfo.getString("USER_TOKEN", null));
    }

    @Test
    public void changeSchoolInHongKongListsTheSchoolsOfTheWholeRegion() throws Exception {
        RegisterTest.addHongKong(js);
        Activity activity = Robolectric.buildActivity(ChangeSchoolActivity.class).setup().get();
        JsSide.await(() -> activity.findViewById(R.id.loading_rl).getVisibility() == View.GONE);
        // With the Hong Kong region added, picking it and then the first school gives a school
        // named after a district.
        RegisterTest.chooseArea(activity, 2, 0);
        RegisterTest.chooseFirstSchool(activity);
        assertEquals("中西区第一小学", text(activity, R.id.school_name));
    }

    @Test
    public void boundPhoneChecksThePasswordBindsTheNewNumberAndTellsTheCaller() throws Exception {
        Activity check = Robolectric.buildActivity(BindPhoneActivity2.class).setup().get();
        type(check, R.id.input_password, "123456");
        pause();
        check.findViewById(R.id.next).performClick();
        // The password check is asynchronous, so the test waits for a started activity before
        // taking it. Request code 2000 is expected.
        JsSide.await(() -> shadowOf(check).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult step2 = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(UserNewNumberActivity.class.getName(), step2.intent.getComponent().getClassName());
        assertEquals(2000, step2.requestCode);

        Activity number = Robolectric.buildActivity(UserNewNumberActivity.class, step2.intent).setup().get();
        type(number, R.id.new_phone_edit, "13900000009");
        number.findViewById(R.id.new_phone_send_code).performClick();
        // Sending the code is asynchronous; the test waits until the server holds a code for this
        // number and then types that same code.
        JsSide.await(() -> js.server.state().has("smsCodes") && js.server.state().getAsJsonObject("smsCodes").has("13900000009"));
        type(number, R.id.new_phone_code_edit, js.server.state().getAsJsonObject("smsCodes").get("13900000009").getAsString());
        pause();
        number.findViewById(R.id.new_phone_sure).performClick();
        // The number page finishing marks the bind as done, after which the server's mobilePhone
        // holds the new number.
        JsSide.await(number::isFinishing);
        assertEquals("13900000009", user().get("mobilePhone").getAsString());

        // Robolectric does not pass results between activities it built, so the number page's
        // result is handed to the check page by hand. The check page then finishes with result
        // 1001 and "finishOne" set to "finishOne".
        shadowOf(check).receiveResult(step2.intent, shadowOf(number).getResultCode(), shadowOf(number).getResultIntent());
        assertTrue(check.isFinishing());
        assertEquals(1001, shadowOf(check).getResultCode());
        assertEquals("finishOne", shadowOf(check).getResultIntent().getStringExtra("finishOne"));

        Activity back = Robolectric.buildActivity(BindPhoneActivity2.class).setup().get();
        // Going back from a fresh check page finishes it with "finishOne" set to "one", which the
        // caller can tell apart from a successful bind.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        assertEquals("one", shadowOf(back).getResultIntent().getStringExtra("finishOne"));
    }

    @Test
    public void boundPhoneTellsAWrongPasswordOnItsOwnPageAndLetsTheUserTypeAgain() throws Exception {
        // A new process in which the group-buy page never opened.
        UserMainActivity.mainActivity = null;
        // With a wrong password the toast appears, the latest dialog is no longer showing, and the
        // page neither finishes nor starts the next step.
        Activity check = Robolectric.buildActivity(BindPhoneActivity2.class).setup().get();
        type(check, R.id.input_password, "654321");
        pause();
        check.findViewById(R.id.next).performClick();
        JsSide.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(check.isFinishing());
        assertNull(shadowOf(check).getNextStartedActivityForResult());
    }

    @Test
    public void everyRowOfTheNotLoggedInPageOpensTheLogin() {
        // A fresh page is built for each row, because a click finishes the page.
        for (int row : new int[] {R.id.unlogin_rl, R.id.my_garden_rel_my_order, R.id.rel_my_garden_shouhuo_address,
                R.id.rel_my_garden_advice, R.id.rel_my_garden_phone, R.id.rel_about_zhiyuan}) {
            Activity page = Robolectric.buildActivity(ActivityUnlogin.class).setup().get();
            page.findViewById(row).performClick();
            Intent login = shadowOf(page).getNextStartedActivity();
            // The message is the row's resource name, so a failure names the row; a null intent
            // fails the assertion instead of throwing.
            assertEquals(page.getResources().getResourceEntryName(row), MainActivity.class.getName(),
                    login == null ? null : login.getComponent().getClassName());
            assertTrue(page.isFinishing());
        }
    }
}
