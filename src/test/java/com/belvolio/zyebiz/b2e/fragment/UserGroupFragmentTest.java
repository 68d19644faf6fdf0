/*
 * Drives UserMainActivity and its user-group fragment against the fake server held by the JsSide
 * rule. Each test first edits the server's notice or user state, then opens the page through
 * open() or openWithGoods(). It then waits with JsSide.await for the page's asynchronous loads to
 * finish. Finally it checks views, dialogs, started intents and the server's recorded requests.
 * Static click and refresh guard timestamps are zeroed by reflection before taps, so repeated taps
 * within one test are not dropped. Server edits have to come before opening, because the page
 * reads the notices while it loads.
 */
package com.belvolio.zyebiz.b2e.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.activity.ActivityOnlineservice;
import com.belvolio.zyebiz.b2e.activity.InsteadBuyActivity;
import com.belvolio.zyebiz.b2e.activity.MainActivity;
import com.belvolio.zyebiz.b2e.activity.SizeExplanationActivity;
import com.belvolio.zyebiz.b2e.activity.SubmitOrderActivity1;
import com.belvolio.zyebiz.b2e.activity.UserMainActivity;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.FemalGoodsBean;
import com.belvolio.zyebiz.b2e.bean.usergroup.MaleGoodsBean;
import com.belvolio.zyebiz.b2e.event.SetHotNumEvent;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.RefreshTimeContral;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class UserGroupFragmentTest {
    /**
     * A new JsSide is built for each test, so server state, recorded requests and the bridge start
     * fresh every time.
     */
    @Rule
    public final JsSide js = new JsSide();

    /** Logs the user of school 2001 in and opens the page as ActivityRegist3 does. */
    private UserMainActivity open() {
        // The login reply for school "2001" goes through the bridge before the activity is built,
        // so the page starts with a stored user and token.
        js.bridge().loginResult(js.loginReply("2001"));
        // The "come" extra is "1" here; the history panel's return button restarts the page with
        // "2" instead, as the side-menu test checks.
        Intent intent = new Intent(js.activity, UserMainActivity.class).putExtra("PaySuccess", "goIndex").putExtra("come", "1");
        // setup() takes the activity through create, start and resume, which starts the notice
        // check and the goods load.
        return Robolectric.buildActivity(UserMainActivity.class, intent).setup().get();
    }

    /** Opens the page and waits for the current notice's goods. */
    private UserMainActivity openWithGoods() throws Exception {
        UserMainActivity page = open();
        // A non-empty countdown text is the signal that the current notice's goods have arrived
        // and been bound.
        JsSide.await(() -> text(page, R.id.countdown_tv).length() > 0);
        return page;
    }

    /**
     * Returns the live object inside the server state, so addProperty on it changes what the
     * server answers on later requests. Returns null if no notice has that id.
     */
    private JsonObject notice(String id) {
        for (JsonElement e : js.server.state().getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("noticeId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Counts the recorded requests to a path. With a null key every request to the path counts;
     * otherwise the request's value under key must equal value. For example,
     * ("school/findGoodsList.json", "noticeId", "N2") counts only the N2 goods loads.
     */
    private long requests(String path, String key, String value) {
        // The list is locked while it is streamed because the server records requests from its own
        // threads.
        synchronized (js.server.requests) {
            return js.server.requests.stream().filter(r -> r.get("path").equals(path) && (key == null || value.equals(r.get(key)))).count();
        }
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Anything that is not an Activity is cast to Dialog, so only those two kinds can be passed
     * in.
     */
    private static int shown(Object in, int id) {
        return (in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id)).getVisibility();
    }

    /**
     * Builds a fresh row from the adapter instead of reading an on-screen child, so the result
     * reflects the adapter's current data even when the list has not been laid out.
     */
    private static View row(UserMainActivity page, int position) {
        ListView list = page.findViewById(R.id.buy_together_mylistview);
        return list.getAdapter().getView(position, null, list);
    }

    private static String chosen(UserMainActivity page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.buy_together_selected_size)).getText().toString();
    }

    /** Taps a row's size (after the 3 s guard) and waits for the size dialog with its tips. */
    private static Dialog sizeDialog(UserMainActivity page, int position, int tips) throws Exception {
        // The previous dialog is kept so the wait below only ends when a newly opened dialog
        // appears.
        Dialog before = ShadowDialog.getLatestDialog();
        // Zeroing lastClick makes the guard treat this tap as the first one, so two size taps in
        // one test both open a dialog.
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClick", 0L);
        row(page, position).findViewById(R.id.buy_together_size).performClick();
        // The tips text is filled in asynchronously, so waiting for it ensures the dialog's data
        // has loaded before the test picks from it.
        JsSide.await(() -> ShadowDialog.getLatestDialog() != before && text(ShadowDialog.getLatestDialog(), tips).length() > 0);
        return ShadowDialog.getLatestDialog();
    }

    /** The user pulls the page down (after the refresh guard's window). */
    private static void pullToRefresh(UserMainActivity page) {
        // Zeroing lastClickTime lets a refresh run even when it comes right after the page opened
        // or after an earlier refresh.
        ReflectionHelpers.setStaticField(RefreshTimeContral.class, "lastClickTime", 0L);
        // Calls the layout's stored listener directly, which runs the same refresh a pull-down
        // gesture would, without simulating touches.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(page.findViewById(R.id.buy_together_pull_to_sv), "mListener");
        refresh.onRefresh();
    }

    private static void set(Dialog dialog, int id, String value) {
        ((TextView) dialog.findViewById(id)).setText(value);
    }

    /**
     * The clicked view is null and the id equals the position, so the dialog's item listener must
     * act on the position alone.
     */
    private static void pick(Dialog dialog, int list, int position) {
        ((AdapterView<?>) dialog.findViewById(list)).performItemClick(null, position, position);
    }

    @Test
    public void openShowsTheNewNoticeWithItsGoodsAndOverlay() throws Exception {
        UserMainActivity page = openWithGoods();
        // Opening loads the goods of notice N2 exactly once.
        assertEquals(1, requests("school/findGoodsList.json", "noticeId", "N2"));
        // The banner pager's adapter reports Integer.MAX_VALUE pages, while only two dot
        // indicators are added.
        assertEquals(Integer.MAX_VALUE, ((ViewPager) page.findViewById(R.id.cchome_vp_advertising)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.dots_ll)).getChildCount());
        assertEquals("1", text(page, R.id.title_main_group_tv_hotnum));
        assertEquals(1, page.slideListview.getAdapter().getCount());
        assertEquals(1, page.slideListviewHisttory.getAdapter().getCount());
        ListView list = page.findViewById(R.id.buy_together_mylistview);
        assertEquals("G1", ((MaleGoodsBean) list.getAdapter().getItem(0)).goodsId);
        assertEquals("男款商品共2套¥", text(page, R.id.buy_together_pay_des));
        assertEquals("120.00", text(page, R.id.buy_together_pay_price));
        assertEquals("适用年级：一年级至二年级", text(page, R.id.grade_tv));
        assertEquals("预售商品 预计2027年08月20日到货", ((TextView) row(page, 0).findViewById(R.id.arrive_time_tv)).getText().toString());
        assertTrue(text(page, R.id.countdown_tv).matches("距离截止订购仅剩\\d+天"));
        assertEquals(View.VISIBLE, shown(page, R.id.have_new_notice));
        assertEquals("2026年冬季校服征订", text(page, R.id.dialog_notice_title1));
        assertEquals("北京晨光服装厂", text(page, R.id.dialog_factory_data2));
    }

    /**
     * The statuses of N1 and N2 pick the screen: N1 closed hides the history entry; N1 past with
     * N2 closed shows the history panel titled with N1; both closed shows the no-data view and
     * hides the menu button. Edits persist across the three opens inside this test.
     */
    @Test
    public void noticeCheckDecidesWhatShows() throws Exception {
        notice("N1").addProperty("status", "closed");
        UserMainActivity newOnly = openWithGoods();
        assertEquals(View.GONE, newOnly.lookHistoryNotice.getVisibility());

        notice("N1").addProperty("status", "past");
        notice("N2").addProperty("status", "closed");
        UserMainActivity pastOnly = open();
        JsSide.await(() -> text(pastOnly, R.id.histoty_notice_title).length() > 0);
        assertEquals("2026年夏季校服征订", text(pastOnly, R.id.histoty_notice_title));
        assertEquals(View.VISIBLE, shown(pastOnly, R.id.history_bg));

        notice("N1").addProperty("status", "closed");
        UserMainActivity none = open();
        JsSide.await(() -> shown(none, R.id.no_data_rl) == View.VISIBLE);
        assertEquals(View.GONE, shown(none, R.id.tv_title_back));
    }

    @Test
    public void pullToRefreshAndRetryCheckAgain() throws Exception {
        // With both notices closed the first check finds nothing. Setting N2 back to "new" before
        // tapping retry makes the retry load N2's goods.
        notice("N2").addProperty("status", "closed");
        notice("N1").addProperty("status", "closed");
        UserMainActivity page = open();
        JsSide.await(() -> shown(page, R.id.no_data_rl) == View.VISIBLE);
        notice("N2").addProperty("status", "new");
        page.findViewById(R.id.no_data_load_again).performClick();
        JsSide.await(() -> text(page, R.id.countdown_tv).length() > 0);
        assertEquals(View.GONE, shown(page, R.id.no_data_rl));

        // Tapping "load again" reloads the goods without a new notice check, bringing the goods
        // requests to 2; the pull then brings them to 3.
        page.findViewById(R.id.bt_load_again).performClick();
        JsSide.await(() -> requests("school/findGoodsList.json", null, null) == 2);
        pullToRefresh(page);
        JsSide.await(() -> requests("school/findGoodsList.json", null, null) == 3);
        // The assertion expects four notice checks in all: one at open and one more for each of
        // the three reloads.
        assertEquals(4, requests("school/schoolGoodsisnull.json", null, null));
    }

    @Test
    public void sideMenuSwitchesNoticesAndTheHistoryPanelGoesBack() throws Exception {
        UserMainActivity page = openWithGoods();
        // The first tap opens the static side menu and the second closes it.
        page.findViewById(R.id.tv_title_back).performClick();
        assertTrue(UserMainActivity.sm.isShowMenu());
        page.findViewById(R.id.tv_title_back).performClick();
        assertFalse(UserMainActivity.sm.isShowMenu());

        // Tapping the first current notice reloads N2's goods, which is the second N2 request.
        page.slideListview.performItemClick(null, 0, 0);
        JsSide.await(() -> requests("school/findGoodsList.json", "noticeId", "N2") == 2);
        page.slideListviewHisttory.performItemClick(null, 0, 0);
        JsSide.await(() -> text(page, R.id.histoty_notice_title).length() > 0 && shown(page, R.id.history_bg) == View.VISIBLE);
        assertEquals("2026年夏季校服征订", text(page, R.id.histoty_notice_title));
        assertEquals(View.VISIBLE, shown(page, R.id.history_bg));
        // After the history entry is chosen, two goods requests carry type "1".
        assertEquals(2, requests("school/findGoodsList.json", "type", "1"));

        // The history panel's button restarts UserMainActivity with come "2" and react 2 rather
        // than switching back in place.
        page.findViewById(R.id.dialog_to_school).performClick();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(UserMainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("2", back.getStringExtra("come"));
        assertEquals(2, back.getIntExtra("react", 0));
    }

    @Test
    public void withOnlyPastNoticesTheSideMenuOpensOneAndRefreshReloads() throws Exception {
        notice("N2").addProperty("status", "closed");
        UserMainActivity page = open();
        JsSide.await(() -> text(page, R.id.histoty_notice_title).length() > 0 && shown(page, R.id.history_bg) == View.VISIBLE);
        page.slideListviewHisttory.performItemClick(null, 0, 0);
        // With only a past notice, opening already loads history goods; the wait ends once the
        // menu tap's reload brings the type "1" count to 3 and the loading view is gone.
        JsSide.await(() -> requests("school/findGoodsList.json", "type", "1") == 3 && shown(page, R.id.loading_rl) == View.GONE
                && shown(page, R.id.history_bg) == View.VISIBLE);

        pullToRefresh(page);
        // The refresh makes a second notice check.
        JsSide.await(() -> requests("school/schoolGoodsisnull.json", null, null) == 2);
    }

    @Test
    public void refreshAfterTheOpenNoticeEndedShowsTheFirstNewOne() throws Exception {
        // deepCopy means later changes to N3, such as closing it, leave N2 untouched.
        JsonObject second = notice("N2").deepCopy();
        second.addProperty("noticeId", "N3");
        js.server.state().getAsJsonArray("notices").add(second);
        UserMainActivity page = openWithGoods();
        // Index 1 of the side menu is N3, so its goods are requested once.
        page.slideListview.performItemClick(null, 1, 1);
        JsSide.await(() -> requests("school/findGoodsList.json", "noticeId", "N3") == 1);
        // N3 is closed while it is on screen, so the next refresh can no longer show it.
        second.addProperty("status", "closed");

        pullToRefresh(page);
        // After the refresh finds the open notice closed, it falls back to the first new notice,
        // N2, whose goods are then requested a second time.
        JsSide.await(() -> requests("school/findGoodsList.json", "noticeId", "N2") == 2);
    }

    @Test
    public void tabsSwitchTheListAndThePrice() throws Exception {
        UserMainActivity page = openWithGoods();
        ListView list = page.findViewById(R.id.buy_together_mylistview);
        // Switching to the women tab rebinds the list to female goods and updates the summary
        // label and total price; the men tab restores 120.00.
        page.findViewById(R.id.women).performClick();
        assertEquals("G3", ((FemalGoodsBean) list.getAdapter().getItem(0)).goodsId);
        assertEquals("女款商品共2套¥", text(page, R.id.buy_together_pay_des));
        assertEquals("118.00", text(page, R.id.buy_together_pay_price));
        page.findViewById(R.id.man).performClick();
        assertEquals("G1", ((MaleGoodsBean) list.getAdapter().getItem(0)).goodsId);
        assertEquals("120.00", text(page, R.id.buy_together_pay_price));
    }

    @Test
    public void standardSizeFromTheGridOrComputed() throws Exception {
        UserMainActivity page = openWithGoods();
        Dialog dialog = sizeDialog(page, 0, R.id.marked_words);
        assertEquals("请按孩子实际身高体重选择尺码", text(dialog, R.id.marked_words));
        // Grid position 1 gives size "130" for row 0.
        pick(dialog, R.id.size_gridview, 1);
        dialog.findViewById(R.id.sure_tv).performClick();
        assertEquals("130", chosen(page, 0));

        dialog = sizeDialog(page, 0, R.id.marked_words);
        set(dialog, R.id.height, "145");
        set(dialog, R.id.weight_et, "35");
        // Height 145 and weight 35 are sent to the compute request, and the answer selects "150".
        dialog.findViewById(R.id.compute).performClick();
        Dialog computed = dialog;
        // "sure" takes the size once the computed answer has selected it
        JsSide.await(() -> {
            computed.findViewById(R.id.sure_tv).performClick();
            return !computed.isShowing();
        });
        assertEquals("150", chosen(page, 0));
    }

    @Test
    public void specialBodyGoesToTheSpecialPanelAndItsCompute() throws Exception {
        UserMainActivity page = openWithGoods();
        Dialog dialog = sizeDialog(page, 0, R.id.marked_words);
        set(dialog, R.id.height, "135");
        set(dialog, R.id.weight_et, "60");
        // Height 135 with weight 60 makes the dialog show the special-body panel instead of
        // choosing a standard size, with the entered height carried into that panel.
        dialog.findViewById(R.id.compute).performClick();
        JsSide.await(() -> shown(dialog, R.id.special_size) == View.VISIBLE);
        assertEquals("135", text(dialog, R.id.special_size1_height_tv));
        // The measuring hint opens SizeExplanationActivity.
        dialog.findViewById(R.id.measure_des).performClick();
        assertEquals(SizeExplanationActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        set(dialog, R.id.special_size2_bust, "70");
        set(dialog, R.id.special_size2_Waistline, "65");
        set(dialog, R.id.special_size3_hips, "75");
        set(dialog, R.id.special_size4_pants, "80");
        set(dialog, R.id.special_size4_sleeve, "45");
        // The special compute is asynchronous, so "sure" is retried until the dialog closes with
        // "140B" chosen.
        dialog.findViewById(R.id.special_compute).performClick();
        JsSide.await(() -> {
            dialog.findViewById(R.id.special_sure_tv).performClick();
            return !dialog.isShowing();
        });
        assertEquals("140B", chosen(page, 0));
        UserGroupFragment fragment = (UserGroupFragment) page.getSupportFragmentManager().getFragments().get(0);
        // Index 0 holds row 0's measurements. Pants go into outside length, and the weight comes
        // from the first panel's entry of 60.
        SpecialSizeBean measures = fragment.specialSizeMapFinallyMan.get(0);
        assertEquals("45", measures.getSleeveLength());
        assertEquals("80", measures.getOutsideLength());
        assertEquals("60", measures.getWeight());
    }

    @Test
    public void manufacturerSizeFromTheListOrTheSpecialForm() throws Exception {
        UserMainActivity page = openWithGoods();
        // Row 1 uses manufacturer sizes, so its dialog shows the manufacturer list and tip rather
        // than the grid.
        Dialog dialog = sizeDialog(page, 1, R.id.marked_words_tv);
        assertEquals(View.VISIBLE, shown(dialog, R.id.manufacture_size));
        assertEquals("厂家尺码以身高为准", text(dialog, R.id.marked_words_tv));
        pick(dialog, R.id.manufacture_listview, 1);
        dialog.findViewById(R.id.manufacture_sure_tv).performClick();
        assertEquals("M身高135-150", chosen(page, 1));

        Dialog form = sizeDialog(page, 1, R.id.marked_words_tv);
        // List position 3 opens the special form after a delay, so the main looper is advanced 200
        // ms before the form is checked.
        pick(form, R.id.manufacture_listview, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, shown(form, R.id.manufacture_special_size));
        // The shoulder value is left empty; it is stored as "0", while the other values, such as
        // weight 40.5, are taken as entered.
        String[] values = {"150", "40.5", "70", "65", "75", "", "80", "45"};
        int[] ids = {R.id.ugf_mft_special_size2_height, R.id.ugf_mft_special_size2_weight, R.id.ugf_mft_special_size2_bust,
                R.id.ugf_mft_special_size2_Waistline, R.id.ugf_mft_special_size2_hips, R.id.ugf_mft_special_size2_shoulder,
                R.id.ugf_mft_special_size2_pants, R.id.ugf_mft_special_size2_sleeve};
        for (int i = 0; i < ids.length; i++) {
            set(form, ids[i], values[i]);
        }
        form.findViewById(R.id.ugf_mft_special_sure_tv).performClick();
        // A manufacturer special-form entry shows a fixed label in the row instead of a size.
        assertEquals("特殊体型按量体数据生产", chosen(page, 1));
        UserGroupFragment fragment = (UserGroupFragment) page.getSupportFragmentManager().getFragments().get(0);
        SpecialSizeBean measures = fragment.specialSizeMapFinallyMan.get(1);
        assertEquals("45", measures.getSleeveLength());
        assertEquals("80", measures.getOutsideLength());
        assertEquals("0", measures.getShoulderWidth());
    }

    @Test
    public void payAsksForMissingSizesThenOpensTheOrder() throws Exception {
        UserMainActivity page = openWithGoods();
        // Zeroing lastClick2 lets the pay button act; it is zeroed again before the second tap.
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClick2", 0L);
        page.findViewById(R.id.buy_together_pay_bt).performClick();
        // Paying with sizes missing opens the size dialog instead of the order. The grid adapter
        // is filled later, so the test waits for it before picking.
        JsSide.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.size_gridview) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        JsSide.await(() -> ((AdapterView<?>) dialog.findViewById(R.id.size_gridview)).getAdapter() != null);
        // Grid position 2 chooses "140" for row 0. Position 0 of row 1's manufacturer list then
        // chooses "S".
        pick(dialog, R.id.size_gridview, 2);
        dialog.findViewById(R.id.sure_tv).performClick();
        Dialog custom = sizeDialog(page, 1, R.id.marked_words_tv);
        pick(custom, R.id.manufacture_listview, 0);
        custom.findViewById(R.id.manufacture_sure_tv).performClick();

        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClick2", 0L);
        page.findViewById(R.id.buy_together_pay_bt).performClick();
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(SubmitOrderActivity1.class.getName(), order.getComponent().getClassName());
        assertEquals("N2", order.getStringExtra("noticeId"));
        assertEquals("1", order.getStringExtra("sex"));
        // Per-row values are joined with commas in row order. For example, row 0 gives Z3/140 and
        // row 1 gives M1-1/S, producing "Z3,M1-1" and "140,S".
        assertEquals("Z3,M1-1", order.getStringExtra("goodsAttrId"));
        assertEquals("140,S", order.getStringExtra("goodsAttrValue"));
        assertEquals("2", order.getStringExtra("shopNum"));
        assertEquals("120.00", order.getStringExtra("price"));
        // Neither row has special measurements, so the combined measurement bean's height is
        // "0,0", one zero per row.
        assertEquals("0,0", ((SpecialSizeBean) order.getSerializableExtra("specialSizeBean")).getHeight());

        page.findViewById(R.id.buy_together_instead_buy).performClick();
        Intent others = shadowOf(page).getNextStartedActivity();
        assertEquals(InsteadBuyActivity.class.getName(), others.getComponent().getClassName());
        assertEquals("N2", others.getStringExtra("noticeId"));
        page.findViewById(R.id.service_ll).performClick();
        assertEquals(ActivityOnlineservice.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideStoresItsChoiceAndTheBadgeFollowsTheEvent() throws Exception {
        UserMainActivity page = openWithGoods();
        // The guide overlay shows on the first open.
        assertEquals(View.VISIBLE, page.guideViewRl.getVisibility());
        // Closing the new-notice overlay hides it. The guide button then stores SHOW=false and
        // shows the overlay again.
        page.findViewById(R.id.dialog_close2).performClick();
        assertEquals(View.GONE, shown(page, R.id.have_new_notice));
        page.guideClickBt.performClick();
        assertFalse(page.getSharedPreferences("share_data", Context.MODE_PRIVATE).getBoolean("SHOW", true));
        assertEquals(View.GONE, page.guideViewRl.getVisibility());
        assertEquals(View.VISIBLE, shown(page, R.id.have_new_notice));

        // The badge is read right after posting with no wait, so the event reaches the page during
        // post.
        EventBus.getDefault().post(new SetHotNumEvent("5"));
        assertEquals("5", text(page, R.id.title_main_group_tv_hotnum));
    }

    @Test
    public void countdownEndShowsTheHistoryPanel() throws Exception {
        // A pay end date in the past makes the countdown show the closed text and the history
        // panel show N2's own title.
        notice("N2").addProperty("payEndTime", "2020-01-01");
        UserMainActivity page = open();
        JsSide.await(() -> text(page, R.id.histoty_notice_title).length() > 0 && shown(page, R.id.history_bg) == View.VISIBLE);
        assertEquals("已截止订购", text(page, R.id.countdown_tv));
        assertEquals("2026年冬季校服征订", text(page, R.id.histoty_notice_title));
        assertEquals(View.VISIBLE, shown(page, R.id.history_bg));
    }

    /** Stands for every older screen that shows the no-network strip on a NetEvent. */
    @Test
    public void connectivityChangesShowAndRemoveTheNoNetworkStrip() throws Exception {
        UserMainActivity page = openWithGoods();
        page.findViewById(R.id.buy_together_instead_buy).performClick();
        InsteadBuyActivity others = Robolectric.buildActivity(InsteadBuyActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Reads the activity's private popup field to check whether the no-network strip is
        // showing.
        PopupWindow strip = ReflectionHelpers.getField(others, "pop");
        ConnectivityManager connectivity = (ConnectivityManager) others.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The broadcast only reaches the receiver once the main looper is idled, and the receiver
        // reads the shadowed active network: null shows the strip and a connected Wi-Fi network
        // dismisses it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(strip.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(strip.isShowing());
    }

    @Test
    public void computeWithAnEmptyHeightAsksAgainWithoutARequest() throws Exception {
        UserMainActivity page = openWithGoods();
        Dialog dialog = sizeDialog(page, 0, R.id.marked_words);
        set(dialog, R.id.weight_et, "35");
        // An empty height is rejected with a format toast before any request is made. settle()
        // lets pending work run so the zero request count is reliable, and the dialog stays open.
        dialog.findViewById(R.id.compute).performClick();
        assertEquals("输入错误，格式如175厘米,85.9公斤", ShadowToast.getTextOfLatestToast());
        JsSide.settle();
        assertEquals(0, requests("goods/computeClotHingSize.json", null, null));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aRefusedTokenLogsOutAndOpensLogin() throws Exception {
        // Changing the stored user's token on the server makes the token the page sends stale.
        js.server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("token", "token-renewed");
        UserMainActivity page = open();
        // The page finishes, opens MainActivity and writes an empty string as the saved token.
        JsSide.await(() -> page.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", page.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("USER_TOKEN", null));
    }
}
