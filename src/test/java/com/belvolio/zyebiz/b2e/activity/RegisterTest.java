/*
 * Drives the three registration activities with Robolectric against the JsSide backend
 * replacement. Its server records each request's path and holds JSON state such as captchas, SMS
 * codes, regions, schools and users. Each step activity is built directly with the extras the
 * previous step passes. Helpers advance the main looper until a next activity is started or the
 * loading overlay is gone. The click guards in TimeControlUtil and CommonUtils keep static
 * timestamps, so tests reset them by reflection before guarded taps; without the reset a second
 * tap inside the guard window is ignored. The tests check started intents and server state, and
 * that invalid input shows a toast and sends none of the step requests.
 */
package com.belvolio.zyebiz.b2e.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.kankan.wheel.widget.WheelView;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.PhoneUniqueUtil;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Registration in three steps against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final JsSide js = new JsSide();

    /** The user waits out the app's 3-second click guard (it reads the wall clock). */
    static void pause() {
        // Must be called before each guarded performClick. The field name must match the static
        // field in TimeControlUtil, or setStaticField fails.
        ReflectionHelpers.setStaticField(TimeControlUtil.class, "lastClickTime", 0L);
    }

    /** Lets time pass on the main looper (delayed tasks, countdowns). */
    static void later(long millis) {
        // Advances the paused main looper's clock and runs every task due within that span. For
        // example, idleFor(60000) in the SMS test lets the 60-second countdown finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next Activity the screen starts, once its HTTP answers (and delays) are through. */
    static Intent next(Activity activity) throws InterruptedException {
        // Each poll advances the looper 100 ms, so delayed posts and HTTP callbacks reach the main
        // thread. peek leaves the intent queued, so the following get returns it.
        JsSide.await(() -> {
            later(100);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int requests(String path) {
        // Locks on the list itself, so counting never overlaps a request being recorded. Only
        // entries whose path equals the argument exactly are counted.
        synchronized (js.server.requests) {
            return (int) js.server.requests.stream().filter(r -> path.equals(r.get("path"))).count();
        }
    }

    String code(String kind, String key) {
        JsonObject codes = js.server.state().getAsJsonObject(kind);
        // Returns null when the section is missing or has no entry for the key. This lets await
        // poll until the server has issued a code; for example, code("smsCodes", phone) stays null
        // until then.
        return codes == null || !codes.has(key) ? null : codes.get(key).getAsString();
    }

    /** Chooses a district of the first province on the area wheels (district 0 is "请选择") and confirms. */
    static void chooseArea(Activity activity, int district) throws InterruptedException {
        // Province 0 keeps the first province, so chooseArea(activity, 1) selects its first real
        // district.
        chooseArea(activity, 0, district);
    }

    /** Chooses province, city and district on the area wheels and confirms. */
    static void chooseArea(Activity activity, int province, int district) throws InterruptedException {
        // Only the province and district wheels are set; the city wheel is left at its current
        // position. The helper returns only once loading_rl is GONE again.
        pause();
        activity.findViewById(R.id.place_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) dialog.findViewById(R.id.id_district)).setCurrentItem(district);
        dialog.findViewById(R.id.sure_tv).performClick();
        JsSide.await(() -> activity.findViewById(R.id.loading_rl).getVisibility() == View.GONE);
    }

    /** Opens the school picker and confirms its first school. */
    static void chooseFirstSchool(Activity activity) {
        pause();
        activity.findViewById(R.id.school_rl).performClick();
        // The school picker is a PopupWindow, not a Dialog, so it is found through the application
        // shadow. Confirming without scrolling takes the first school in the list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.school_sure_tv).performClick();
    }

    /** A region whose schools are listed for the whole province (third on the province wheel). */
    static void addHongKong(JsSide js) {
        // Appends a third province with one city, one district and one school in that district.
        // Gson's JsonParser parses leniently, so the unquoted keys and single quotes are accepted.
        js.server.state().getAsJsonArray("regions").add(new JsonParser().parse("{provinceId: '810000', province: '香港',"
                + " cities: [{cityId: '810100', city: '香港', districts: [{districtId: '810101', district: '中西区'}]}]}"));
        js.server.state().getAsJsonArray("schools").add(new JsonParser().parse(
                "{schoolId: '2004', schoolName: '中西区第一小学', districtId: '810101'}"));
    }

    Activity step2() {
        // Carries the phone and name extras that step 1 passes on.
        Intent intent = new Intent(js.activity, ActivityRegister2.class).putExtra("phone", "13900000002").putExtra("name", "lilei");
        return Robolectric.buildActivity(ActivityRegister2.class, intent).setup().get();
    }

    Activity step3() throws InterruptedException {
        Intent intent = new Intent(js.activity, ActivityRegist3.class).putExtra("name", "lilei")
                .putExtra("phone", "13900000002").putExtra("password", "abc123");
        Activity activity = Robolectric.buildActivity(ActivityRegist3.class, intent).setup().get();
        // Returns only after loading_rl is GONE, so the area wheels can be used at once.
        JsSide.await(() -> activity.findViewById(R.id.loading_rl).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void stepOneChecksNameAndCaptchaThenOpensStepTwo() throws Exception {
        Activity activity = Robolectric.buildActivity(ActivityRegister1.class).setup().get();
        // The server stores the captcha under the device id from PhoneUniqueUtil, so the expected
        // code is read from server state instead of from the picture.
        String device = PhoneUniqueUtil.getImei();
        JsSide.await(() -> code("captchas", device) != null);
        // Opening step 1 must check the version exactly once.
        assertEquals(1, requests("version/checkVersionip.json"));
        JsSide.settle();
        // Records the picture-request count after settling; tapping check_pic must then raise it,
        // meaning a new captcha was fetched.
        int pictures = requests("login/validatecode.json");
        activity.findViewById(R.id.check_pic).performClick();
        JsSide.await(() -> requests("login/validatecode.json") > pictures);
        JsSide.settle();

        type(activity, R.id.regist_userName, "lilei");
        type(activity, R.id.regist_phone, "13900000002");
        type(activity, R.id.check_num_edit, code("captchas", device));
        pause();
        activity.findViewById(R.id.regist_confirm).performClick();
        Intent next = next(activity);
        assertEquals(ActivityRegister2.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000002", next.getStringExtra("phone"));
        assertEquals("lilei", next.getStringExtra("name"));
    }

    @Test
    public void stepTwoSendsAndResendsTheSmsCodeAndChecksIt() throws Exception {
        Activity activity = step2();
        JsSide.await(() -> code("smsCodes", "13900000002") != null);
        // Sending starts a 60 s countdown on the button. After 60000 ms on the looper the button
        // offers to send again, and a tap makes the second getSendMsgNew request and disables the
        // button.
        assertEquals("60s", text(activity, R.id.forget_check_num));
        later(60000);
        assertEquals(activity.getString(R.string.change_new_number_send_again), text(activity, R.id.forget_check_num));
        activity.findViewById(R.id.forget_check_num).performClick();
        JsSide.await(() -> requests("send/getSendMsgNew.json") == 2);
        assertFalse(activity.findViewById(R.id.forget_check_num).isEnabled());

        type(activity, R.id.edt_forget_code, code("smsCodes", "13900000002"));
        type(activity, R.id.regist_password, "abc123");
        type(activity, R.id.edt_change_confirm_password, "abc123");
        pause();
        activity.findViewById(R.id.regist_confirm).performClick();
        Intent next = next(activity);
        assertEquals(ActivityRegist3.class.getName(), next.getComponent().getClassName());
        assertEquals("lilei", next.getStringExtra("name"));
        assertEquals("13900000002", next.getStringExtra("phone"));
        assertEquals("abc123", next.getStringExtra("password"));
    }

    @Test
    public void stepThreeRegistersAtTheChosenSchoolAndOpensTheMainPage() throws Exception {
        Activity activity = step3();
        chooseArea(activity, 1);
        // Province, city and district are joined by two spaces. District index 1 is the first real
        // district of the first province.
        assertEquals("北京市  北京市  朝阳区", text(activity, R.id.choose_place));
        chooseFirstSchool(activity);
        assertEquals("朝阳实验小学", text(activity, R.id.school_name));
        activity.findViewById(R.id.regist_tv).performClick();

        Intent next = next(activity);
        assertEquals(UserMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("goIndex", next.getStringExtra("PaySuccess"));
        assertEquals("1", next.getStringExtra("come"));
        // Index 0 is the user already on the server and index 1 the new one. Its token must be
        // saved as USER_TOKEN, and the place text as USER_PLACE.
        JsonElement user = js.server.state().getAsJsonArray("users").get(1);
        assertEquals("lilei", user.getAsJsonObject().get("userName").getAsString());
        assertEquals("2001", user.getAsJsonObject().get("schoolId").getAsString());
        assertEquals(user.getAsJsonObject().get("token").getAsString(),
                activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("USER_TOKEN", null));
        assertEquals("北京市  北京市  朝阳区", activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("USER_PLACE", null));
    }

    @Test
    public void stepThreeInHongKongListsTheSchoolsOfTheWholeRegion() throws Exception {
        addHongKong(js);
        Activity activity = step3();
        // Province index 2 is the region added by addHongKong. With district 0, the place text is
        // only the region name, yet the picker still lists the region's school.
        chooseArea(activity, 2, 0);
        assertEquals("香港", text(activity, R.id.choose_place));
        chooseFirstSchool(activity);
        assertEquals("中西区第一小学", text(activity, R.id.school_name));
    }

    @Test
    public void stepThreeRefusedTellsWhyAndFreesTheScreen() throws Exception {
        // The name was taken while the user went through steps 1 and 2.
        js.server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("userName", "lilei");
        Activity activity = step3();
        chooseArea(activity, 1);
        chooseFirstSchool(activity);
        // CommonUtils keeps its own static click timestamp for the register button, which is reset
        // here so this tap is handled.
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClick2", 0L);
        activity.findViewById(R.id.regist_tv).performClick();
        JsSide.await(() -> ShadowToast.showedToast("用户名已存在"));
        // After the server refuses, both loading overlays must be GONE again and no activity may
        // have started.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_can_not_touch).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_rl).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void harmlessMistakesAreToldAndNothingIsSent() throws Exception {
        // Each case enters invalid input on a fresh screen and checks only the toast. The final
        // count shows that none of the three step endpoints was called.
        Activity one = Robolectric.buildActivity(ActivityRegister1.class).setup().get();
        type(one, R.id.regist_phone, "13900000002");
        pause();
        one.findViewById(R.id.regist_confirm).performClick();
        assertTrue(ShadowToast.showedToast("请输入用户名"));

        Activity two = step2();
        type(two, R.id.edt_forget_code, "123456");
        type(two, R.id.regist_password, "abc123");
        type(two, R.id.edt_change_confirm_password, "abc124");
        pause();
        two.findViewById(R.id.regist_confirm).performClick();
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));

        Activity three = step3();
        // District 0 is the placeholder entry, so no school can be chosen and registering must be
        // refused.
        chooseArea(three, 0);
        three.findViewById(R.id.regist_tv).performClick();
        assertTrue(ShadowToast.showedToast("请选择所属学校"));
        // A school chosen in one district is not kept when another district is chosen.
        chooseArea(three, 1);
        chooseFirstSchool(three);
        chooseArea(three, 2);
        // Clearing the recorded toasts makes the next check prove that a new toast was shown, not
        // the earlier one.
        ShadowToast.reset();
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClick2", 0L);
        three.findViewById(R.id.regist_tv).performClick();
        assertTrue(ShadowToast.showedToast("请选择所属学校"));

        JsSide.settle();
        assertEquals(0, requests("user/addSunUserTwoOne.json") + requests("send/getJudgeSendMsg.json")
                + requests("user/addSunUserTwoThree.json"));
        assertNull(shadowOf(three).getNextStartedActivity());
    }
}
