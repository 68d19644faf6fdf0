/*
 * Robolectric tests for buying for others. InsteadBuyActivity lists the entries,
 * InsteadModityActivity adds or edits one, and InsteadSubmitActivity creates and pays the order.
 * @Before logs a user in and opens the group-buy page. The helpers find views in rows, screens or
 * dialogs, wait for a new dialog, and reset the click throttles. They also read the fake server's
 * "insteadBuys" entries and the last recorded request for a path. Each test checks both the text
 * on screen and what the server stored or received.
 */
package com.belvolio.zyebiz.b2e.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.kankan.wheel.widget.WheelView;
import com.belvolio.zyebiz.b2e.util.CommonUtils;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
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
import java.util.Map;

/** Buying for others, started as the group-buy page starts it: InsteadBuyActivity with the notice. */
@RunWith(RobolectricTestRunner.class)
public class InsteadBuyTest {
    @Rule
    public final JsSide js = new JsSide();

    /** The user logs in and opens the group-buy page, whose buttons lead here. */
    @Before
    public void login() {
        js.bridge().loginResult(js.loginReply("2001"));
        open(UserMainActivity.class, "come", "1");
    }

    /**
     * extras alternate key and value; open(X, "noticeId", "N2") adds one extra. The application is
     * the Intent's context, since no calling activity exists.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Consumes the next started intent, so a second call checks the one after it.
     */
    private static Intent opened(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A view of a row, a screen or a dialog. */
    private static View view(Object in, int id) {
        // A row view is searched directly; a screen or dialog is searched through its window.
        return in instanceof View ? ((View) in).findViewById(id)
                : (in instanceof Activity ? ((Activity) in).getWindow() : ((Dialog) in).getWindow()).findViewById(id);
    }

    private static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    /**
     * Waits until the list has more than position items, then builds a fresh view for that
     * position with no view to reuse.
     */
    private static View row(Activity screen, int list, int position) throws InterruptedException {
        ListView view = screen.findViewById(list);
        JsSide.await(() -> view.getAdapter() != null && view.getAdapter().getCount() > position);
        return view.getAdapter().getView(position, null, view);
    }

    /**
     * Later matches overwrite earlier ones, so the last request for the path wins; for example,
     * paths A, B, A return the second A. It returns null when there is none.
     */
    private Map<String, String> last(String path) {
        Map<String, String> found = null;
        for (Map<String, String> request : js.server.requests) {
            found = path.equals(request.get("path")) ? request : found;
        }
        return found;
    }

    /**
     * The dialog has to differ from the one that was latest before the action and also be showing,
     * so a dialog that was already open does not count.
     */
    private static Dialog nextDialog(Runnable action) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        JsSide.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** As if the user waited: size dialogs and pay taps are let through once every 3 s (wall clock). */
    private static void waitOut() {
        // Zeroing both last-click times makes the next tap count as coming long after the previous
        // one.
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTimeT", 0L);
        ReflectionHelpers.setStaticField(TimeControlUtil.class, "lastClickTime", 0L);
    }

    /** A size dialog opened from a goods row. */
    private static Dialog sizeDialog(Activity screen, int position) throws InterruptedException {
        // Reset first, so the throttle does not swallow the tap that opens the size dialog.
        waitOut();
        View size = row(screen, R.id.instead_listview_inner, position).findViewById(R.id.selcet_size);
        return nextDialog(size::performClick);
    }

    private static void wheel(Activity screen, int opener, int item) throws InterruptedException {
        // The same wheel dialog, with its "id_school" wheel, serves both grade and class; the sure
        // button applies the chosen item.
        Dialog dialog = nextDialog(screen.findViewById(opener)::performClick);
        ((WheelView) dialog.findViewById(R.id.id_school)).setCurrentItem(item);
        dialog.findViewById(R.id.school_sure_tv).performClick();
    }

    private static void type(Object in, int id, String value) {
        ((EditText) view(in, id)).setText(value);
    }

    private JsonObject stored(int index) {
        return js.server.state().getAsJsonArray("insteadBuys").get(index).getAsJsonObject();
    }

    private static String goods(JsonObject entry, int index, String field) {
        return entry.getAsJsonArray("goods").get(index).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void theListShowsEntriesOpensAddEditNextAndDeletes() throws Exception {
        // Notice "N2" starts with one entry, "R1", with two sets totalling ¥120.00.
        InsteadBuyActivity buy = open(InsteadBuyActivity.class, "noticeId", "N2");
        View row = row(buy, R.id.instead_listview_out, 0);
        assertEquals("收货信息1", text(row, R.id.address_order));
        assertEquals("李雷 13912345678 朝阳实验小学一年级2班", text(row, R.id.order_name_tv) + " "
                + text(row, R.id.order_phone_tv) + " " + text(row, R.id.order_position_tv1));
        assertEquals("共2套", text(row, R.id.instead_num));
        assertTrue(text(row, R.id.instead_money).endsWith("¥120.00"));
        ListView inner = row.findViewById(R.id.instead_listview_inner);
        assertEquals("尺码：130B", text(inner.getAdapter().getView(0, null, inner), R.id.order_size));

        buy.findViewById(R.id.add_women).performClick();
        Intent add = opened(buy, InsteadModityActivity.class);
        // The add button for women passes sex "2"; editing passes the entry's representId and its
        // stored sex "1".
        assertEquals("add 2 N2", add.getStringExtra("flag") + " " + add.getStringExtra("sex") + " " + add.getStringExtra("noticeId"));
        row.findViewById(R.id.edit_tv).performClick();
        Intent edit = opened(buy, InsteadModityActivity.class);
        assertEquals("edit R1 1 N2", edit.getStringExtra("flag") + " " + edit.getStringExtra("representId") + " "
                + edit.getStringExtra("sex") + " " + edit.getStringExtra("noticeId"));

        buy.findViewById(R.id.order_next).performClick();
        // Going next is asynchronous, so the test waits for a started activity first.
        JsSide.await(() -> shadowOf(buy).peekNextStartedActivity() != null);
        assertEquals("N2", opened(buy, InsteadSubmitActivity.class).getStringExtra("noticeId"));

        // Deleting asks for confirmation; OK removes the entry from both the server and the list.
        nextDialog(row.findViewById(R.id.del_tv)::performClick).findViewById(R.id.dialog_bt_ok).performClick();
        ListView list = buy.findViewById(R.id.instead_listview_out);
        JsSide.await(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, js.server.state().getAsJsonArray("insteadBuys").size());
    }

    @Test
    public void addingAnEntryPicksGradeClassAndEachSizeThenSaves() throws Exception {
        InsteadModityActivity add = open(InsteadModityActivity.class, "flag", "add", "noticeId", "N2", "sex", "1");
        assertEquals("男款冬季上衣", text(row(add, R.id.instead_listview_inner, 0), R.id.order_des));
        wheel(add, R.id.grade_rl, 1);
        wheel(add, R.id.class_rl, 0);
        // Wheel indexes 1 and 0 show "二年级 1班", and the entry is saved with gradeNo 2 and classNo
        // 1.
        assertEquals("二年级 1班", text(add, R.id.order_grade) + " " + text(add, R.id.order_class));

        Dialog size = sizeDialog(add, 0);
        type(size, R.id.height, "128");
        type(size, R.id.weight_et, "42");
        size.findViewById(R.id.compute).performClick();
        // Height and weight alone bring up the special-size fields; bust, waist and hips then ask
        // the server for a recommended size.
        JsSide.await(() -> size.findViewById(R.id.special_size).getVisibility() == View.VISIBLE);
        type(size, R.id.special_size2_bust, "80");
        type(size, R.id.special_size2_Waistline, "76");
        type(size, R.id.special_size3_hips, "84");
        size.findViewById(R.id.special_compute).performClick();
        // The test waits until the request is recorded, then settles so its reply is applied.
        JsSide.await(() -> last("goods/getRecommendClothingSize.json") != null);
        JsSide.settle();
        size.findViewById(R.id.measure_des).performClick();
        SizeExplanationActivity help = Robolectric.buildActivity(SizeExplanationActivity.class,
                opened(add, SizeExplanationActivity.class)).setup().get();
        assertEquals("身体数据测量方法", text(help, R.id.title_main));
        size.findViewById(R.id.special_sure_tv).performClick();
        assertEquals("130B", text(row(add, R.id.instead_listview_inner, 0), R.id.selcet_size));

        Dialog custom = sizeDialog(add, 1);
        ListView sizes = custom.findViewById(R.id.manufacture_listview);
        // The second goods item uses a custom size list: position 1 is "M" (id M1-2), and in the
        // edit test position 2 is "L" (id M1-3).
        sizes.performItemClick(sizes.getAdapter().getView(1, null, sizes), 1, 1);
        custom.findViewById(R.id.manufacture_sure_tv).performClick();
        assertEquals("M", text(row(add, R.id.instead_listview_inner, 1), R.id.selcet_size));

        type(add, R.id.order_name, "韩梅梅");
        type(add, R.id.order_phone, "13912345670");
        add.findViewById(R.id.order_next).performClick();
        JsSide.await(() -> js.server.state().getAsJsonArray("insteadBuys").size() == 2);
        // Virtual time moves on 2 s before the finish is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(add.isFinishing());
        JsonObject saved = stored(1);
        assertEquals("韩梅梅 2 1 1", saved.get("consignee").getAsString() + " " + saved.get("gradeNo").getAsString() + " "
                + saved.get("classNo").getAsString() + " " + saved.get("sex").getAsString());
        // Worked example: the first item stores 130B, P1, 128, 42 and bust 80; the second stores
        // M, M1-2 and bust 0.
        assertEquals("130B P1 128 42 80 M M1-2 0", goods(saved, 0, "goodsAttrValue") + " " + goods(saved, 0, "goodsAttrId") + " "
                + goods(saved, 0, "height") + " " + goods(saved, 0, "weight") + " " + goods(saved, 0, "bust") + " "
                + goods(saved, 1, "goodsAttrValue") + " " + goods(saved, 1, "goodsAttrId") + " " + goods(saved, 1, "bust"));
        // The new entry is stored at index 1 on the server, yet the reopened list shows it in row
        // 0.
        assertEquals("韩梅梅", text(row(open(InsteadBuyActivity.class, "noticeId", "N2"), R.id.instead_listview_out, 0), R.id.order_name_tv));
    }

    @Test
    public void editingShowsTheSavedEntryAndSavesItsChanges() throws Exception {
        InsteadModityActivity edit = open(InsteadModityActivity.class, "flag", "edit", "representId", "R1", "sex", "1", "noticeId", "N2");
        assertEquals("130B", text(row(edit, R.id.instead_listview_inner, 0), R.id.selcet_size));
        assertEquals("一年级 2班 李雷 13912345678", text(edit, R.id.order_grade) + " " + text(edit, R.id.order_class) + " "
                + text(edit, R.id.order_name) + " " + text(edit, R.id.order_phone));

        Dialog custom = sizeDialog(edit, 1);
        ListView sizes = custom.findViewById(R.id.manufacture_listview);
        sizes.performItemClick(sizes.getAdapter().getView(2, null, sizes), 2, 2);
        custom.findViewById(R.id.manufacture_sure_tv).performClick();
        type(edit, R.id.order_phone, "13712345678");
        edit.findViewById(R.id.order_next).performClick();
        // The save is asynchronous, so the test waits for the server's copy of R1 to carry the new
        // phone number.
        JsSide.await(() -> "13712345678".equals(stored(0).get("mobilePhone").getAsString()));
        JsonObject saved = stored(0);
        assertEquals("R1 130B 80 76 84 L M1-3", saved.get("representId").getAsString() + " " + goods(saved, 0, "goodsAttrValue") + " "
                + goods(saved, 0, "bust") + " " + goods(saved, 0, "waist") + " " + goods(saved, 0, "hip") + " "
                + goods(saved, 1, "goodsAttrValue") + " " + goods(saved, 1, "goodsAttrId"));
    }

    private Dialog submitted(InsteadSubmitActivity submit) throws InterruptedException {
        // The count text is filled once the order data has arrived; only after that is the submit
        // button tapped.
        JsSide.await(() -> text(submit, R.id.submit_num).length() > 0);
        return nextDialog(submit.findViewById(R.id.submit_bt)::performClick);
    }

    @Test
    public void confirmingCreatesTheOrderAndPaysOrCloses() throws Exception {
        InsteadSubmitActivity submit = open(InsteadSubmitActivity.class, "noticeId", "N2");
        Dialog pay = submitted(submit);
        assertTrue(text(submit, R.id.submit_money).endsWith("¥120.00"));
        assertEquals("商品数量：共2套", text(submit, R.id.submit_num));
        // The batch order request carries the notice and type "03".
        assertEquals("N2 03", last("order/submitBatchGroupBuyOrder.json").get("noticeId") + " "
                + last("order/submitBatchGroupBuyOrder.json").get("type"));

        pay.findViewById(R.id.wxi_pay).performClick();
        pay.findViewById(R.id.to_pay).performClick();
        JsSide.settle();
        // Choosing WeChat and tapping pay sends no pay-detail request.
        assertNull(last("pay/getPayDetail.json"));
        pay.findViewById(R.id.ali_pay).performClick();
        // Reset again, because the first pay tap set the throttle time.
        waitOut();
        pay.findViewById(R.id.to_pay).performClick();
        JsSide.await(() -> js.events().contains("didReceiveNotification:toOrder"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        String orderSn = last("pay/getPayDetail.json").get("orderSn");
        assertEquals("alipay 3", last("pay/getPayDetail.json").get("payCode") + " " + last("pay/getPayDetail.json").get("type"));
        // The order string handed to PayTask carries the orderSn of the pay-detail request as
        // out_trade_no, and total_fee "120.00".
        assertTrue(PayTask.getLastOrderInfo().contains("out_trade_no=\"" + orderSn + "\"")
                && PayTask.getLastOrderInfo().contains("total_fee=\"120.00\""));

        InsteadSubmitActivity again = open(InsteadSubmitActivity.class, "noticeId", "N2");
        submitted(again).findViewById(R.id.close_rl).performClick();
        // Closing the pay dialog opens all orders with "disting" set to "2" and finishes the
        // submit screen.
        assertEquals("2", opened(again, AllOrdersActivity.class).getStringExtra("disting"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void theListStopsAnEmptyNextAndASixteenthEntry() throws Exception {
        InsteadBuyActivity empty = open(InsteadBuyActivity.class, "noticeId", "N1");
        JsSide.await(() -> ((ListView) empty.findViewById(R.id.instead_listview_out)).getAdapter() != null);
        empty.findViewById(R.id.order_next).performClick();
        assertEquals("请添加收货信息", ShadowToast.getTextOfLatestToast());
        JsSide.settle();
        // Notice "N1" has no entries; going next only shows a toast and sends no notice request.
        assertNull(last("notice/findNoticeById.json"));

        // Copies R1 as R2 to R15, giving 15 entries; row 14 is the fifteenth.
        for (int i = 2; i <= 15; i++) {
            JsonObject copy = stored(0).deepCopy();
            copy.addProperty("representId", "R" + i);
            js.server.state().getAsJsonArray("insteadBuys").add(copy);
        }
        InsteadBuyActivity full = open(InsteadBuyActivity.class, "noticeId", "N2");
        row(full, R.id.instead_listview_out, 14);
        full.findViewById(R.id.add_man).performClick();
        // At 15 entries, adding a 16th is refused with a toast and nothing is started.
        assertEquals("最多只能添加15条收货信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(full).getNextStartedActivity());
    }

    @Test
    public void savingChecksThePhoneThenOpensTheFirstRowWithoutASize() throws Exception {
        InsteadModityActivity add = open(InsteadModityActivity.class, "flag", "add", "noticeId", "N2", "sex", "2");
        row(add, R.id.instead_listview_inner, 1);
        wheel(add, R.id.grade_rl, 0);
        wheel(add, R.id.class_rl, 0);
        type(add, R.id.order_name, "韩梅梅");
        type(add, R.id.order_phone, "12912345670");
        add.findViewById(R.id.order_next).performClick();
        // A number starting with "12" is rejected before any size check.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(add, R.id.order_phone, "13912345670");
        waitOut();
        // With a row still missing its size, saving opens that row's size dialog instead; here
        // that is row 0, for goods "G3".
        Dialog size = nextDialog(add.findViewById(R.id.order_next)::performClick);
        assertEquals("G3", last("goods/getSizeInfo.json").get("goodsId"));
        type(size, R.id.height, "135");
        type(size, R.id.weight_et, "30");
        size.findViewById(R.id.compute).performClick();
        JsSide.await(() -> last("goods/computeClotHingSize.json") != null);
        JsSide.settle();
        size.findViewById(R.id.sure_tv).performClick();
        // The computed size for height 135 and weight 30 is "140".
        assertEquals("140", text(row(add, R.id.instead_listview_inner, 0), R.id.selcet_size));

        waitOut();
        nextDialog(add.findViewById(R.id.order_next)::performClick);
        // The next save opens the custom size dialog of the following row without a size ("M1"),
        // and saveRepresentBuy has still not been called.
        assertEquals("M1", last("goods/selectCustomSizeAllByIdTO.json").get("customSizeId"));
        assertNull(last("notice/saveRepresentBuy.json"));
    }
}
