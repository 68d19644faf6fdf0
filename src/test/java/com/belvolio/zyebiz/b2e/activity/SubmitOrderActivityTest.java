/*
 * Tests the two-step group order screens, their pay dialog and the pay-failed screen against the
 * JsSide backend, using a PayTask whose result status and last order info the tests set and read.
 * step1 builds SubmitOrderActivity1 with the group-buy pay button's extras. next fills grade,
 * class, name and phone and returns the intent started. step2 and submitted chain these, so later
 * tests start from a real earlier step. The submitted order number is read through OrderIdSpUtil,
 * and tests wait for it to become non-empty before using the pay dialog.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.size.SpecialSizeBean;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.util.OrderIdSpUtil;
import com.belvolio.zyebiz.b2e.util.TimeControlUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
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

import java.util.List;

/** The group order in two steps, as the group-buy page's pay button starts it, its payment and the pay-failed screen. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest {
    @Rule
    public final JsSide js = new JsSide();

    @Before
    public void start() throws Exception {
        // Each run stands for a new process: the pay button's one-tap-in-3-s guard is static.
        ReflectionHelpers.setStaticField(TimeControlUtil.class, "lastClickTime", 0L);
        // Logs in through the bridge before each test, using a login reply built with 2001.
        js.bridge().loginResult(js.loginReply("2001"));
    }

    @After
    public void stop() {
        // PayTask's result status is static and one test sets it to 9000, so it is put back to
        // 6001 after every test.
        PayTask.setResultStatus("6001");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private int requests(String path) {
        // Counts recorded requests whose path matches exactly.
        return (int) js.server.requests.stream().filter(r -> path.equals(r.get("path"))).count();
    }

    private static Intent started() throws Exception {
        Intent[] next = new Intent[1];
        // Polls the application shadow rather than one activity, because the starting activity
        // varies. getNextStartedActivity removes the intent, so the one-element array keeps the
        // intent the lambda took.
        JsSide.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Step 1 with the extras of the group-buy page's pay button (boys' goods, two rows), once its form is there. */
    private SubmitOrderActivity1 step1(String noticeId) throws Exception {
        // The comma-separated attribute ids and values give one item each: Z2 and K2, both at size
        // 130. shopNum 2 and the list of two rows follow from this.
        Intent intent = new Intent(js.activity, SubmitOrderActivity1.class).putExtra("noticeId", noticeId).putExtra("sex", "1")
                .putExtra("goodsAttrId", "Z2,K2").putExtra("goodsAttrValue", "130,130").putExtra("shopNum", "2")
                .putExtra("price", "120.00").putExtra("specialSizeBean", new SpecialSizeBean());
        SubmitOrderActivity1 a = Robolectric.buildActivity(SubmitOrderActivity1.class, intent).setup().get();
        // Waits for the loading overlay to hide and then settles, so the notice's address and
        // goods list are filled in.
        JsSide.await(() -> a.findViewById(R.id.loading_rl).getVisibility() == View.GONE);
        JsSide.settle();
        return a;
    }

    /** Picks the first grade and class on the wheels, types name and phone and taps next: what opens then. */
    private static Intent next(SubmitOrderActivity1 a, String name, String phone) {
        // Each row opens a wheel dialog, and confirming without scrolling selects the first entry:
        // grade id 1 and the first class.
        for (int row : new int[] {R.id.grade_rl, R.id.class_rl}) {
            a.findViewById(row).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.school_sure_tv).performClick();
        }
        ((EditText) a.findViewById(R.id.order_name)).setText(name);
        ((EditText) a.findViewById(R.id.order_phone)).setText(phone);
        a.findViewById(R.id.order_next).performClick();
        // Returns null when a check refuses the input, because nothing is started in that case.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Step 2 as step 1 opens it. */
    private SubmitOrderActivity2 step2() throws Exception {
        return Robolectric.buildActivity(SubmitOrderActivity2.class, next(step1("N2"), "李小明", "13800000002")).setup().get();
    }

    /** Step 2, its order submitted: the pay dialog is the latest dialog. */
    private SubmitOrderActivity2 submitted() throws Exception {
        SubmitOrderActivity2 a = step2();
        a.findViewById(R.id.order_next).performClick();
        // The saved order number becomes non-empty only after a successful submit, which is when
        // the pay dialog is the latest dialog.
        JsSide.await(() -> !OrderIdSpUtil.getOrderId().isEmpty());
        return a;
    }

    @Test
    public void step1ShowsTheChosenGoodsAndOpensStep2() throws Exception {
        SubmitOrderActivity1 a = step1("N2");
        // N2 is an open notice, and building step 1 must request noticePurchaseImmediately exactly
        // once.
        assertEquals(1, requests("sunOrderNew/noticePurchaseImmediately.json"));
        assertEquals("北京市朝阳区望京路1号", text(a, R.id.orde_address));
        ListView goods = a.findViewById(R.id.order_listview);
        // Row index 1 is the second item, K2 at size 130.
        View row = goods.getAdapter().getView(1, null, goods);
        assertEquals("男款冬季长裤", text(row, R.id.order_sex));
        assertEquals("尺码：130", text(row, R.id.order_size));

        // The name is trimmed and inner runs of spaces collapse to one, so " 李  小明 " is passed as
        // "李 小明".
        Intent next = next(a, " 李  小明 ", "13800000002");
        assertEquals(SubmitOrderActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("一年级", next.getStringExtra("gradeNo"));
        assertEquals("1", next.getStringExtra("gradeNoId"));
        assertEquals("1班", next.getStringExtra("classNo"));
        assertEquals("李 小明", next.getStringExtra("consignee"));
        assertEquals("北京市朝阳区望京路1号", next.getStringExtra("address"));
        assertEquals(2, ((List<?>) next.getSerializableExtra("list")).size());
        assertEquals("120.00", next.getStringExtra("price"));
    }

    @Test
    public void aClosedNoticeLocksStep1() throws Exception {
        // N1 is a notice the server treats as closed. The next button is not clickable, and row 0
        // shows expired_close.
        SubmitOrderActivity1 a = step1("N1");
        assertFalse(a.findViewById(R.id.order_next).isClickable());
        ListView goods = a.findViewById(R.id.order_listview);
        assertEquals(View.VISIBLE, goods.getAdapter().getView(0, null, goods).findViewById(R.id.expired_close).getVisibility());
    }

    @Test
    public void step1ChecksTheNameThenThePhone() throws Exception {
        SubmitOrderActivity1 a = step1("N2");
        // A blank name is refused before the phone is checked. With a valid name, a number
        // starting with 12 is refused by the phone check.
        assertNull(next(a, "  ", "13800000002"));
        assertEquals("请输入收货学生姓名", ShadowToast.getTextOfLatestToast());
        assertNull(next(a, "李小明", "12800000002"));
        assertEquals(a.getString(R.string.check_number_toast_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void step2SubmitsTheOrderAndPaysWithAlipay() throws Exception {
        // The server fails on the first submit (its notice lacks a price): the user may submit again.
        SubmitOrderActivity2 a = step2();
        JsonObject notice = js.server.state().getAsJsonArray("notices").get(0).getAsJsonObject();
        // Without a price the server fails the first submit. The test waits until order_next is
        // clickable again, restores the price and submits once more.
        JsonElement price = notice.remove("price");
        a.findViewById(R.id.order_next).performClick();
        JsSide.await(() -> a.findViewById(R.id.order_next).isClickable());
        notice.add("price", price);
        a.findViewById(R.id.order_next).performClick();
        JsSide.await(() -> !OrderIdSpUtil.getOrderId().isEmpty());
        Dialog pay = ShadowDialog.getLatestDialog();
        // The position text joins address, grade and class with no separator, and 共2套 counts the
        // two rows.
        assertEquals("北京市朝阳区望京路1号一年级1班", text(a, R.id.order_position_tv1));
        assertEquals("共2套", text(a, R.id.shop_num));
        assertEquals("¥ 120.00", text(a, R.id.shop_money));
        JsonArray orders = js.server.state().getAsJsonArray("orders");
        // The last entry in orders is the one just submitted. Its orderSn must match the saved
        // order number, and gradeNo stores the grade id 1, not its name.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(order.get("orderSn").getAsString(), OrderIdSpUtil.getOrderId());
        assertEquals("李小明", order.get("consignee").getAsString());
        assertEquals("1", order.get("gradeNo").getAsString());

        // The server does not know the order for a moment: it says so and the user may pay again.
        String orderId = order.get("orderId").getAsString();
        // Changing orderId makes the server not find the order. After the failure toast, the pay
        // button must be clickable and the progress bar GONE.
        order.addProperty("orderId", "gone");
        pay.findViewById(R.id.to_pay).performClick();
        JsSide.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.findViewById(R.id.to_pay).isClickable());
        assertEquals(View.GONE, pay.findViewById(R.id.progressBar1).getVisibility());
        order.addProperty("orderId", orderId);
        // The first pay tap set the static click guard, so it is reset before the second tap.
        ReflectionHelpers.setStaticField(TimeControlUtil.class, "lastClickTime", 0L);

        pay.findViewById(R.id.to_pay).performClick();
        // Completion is seen as a toOrder notification sent to JS. The order info handed to
        // PayTask must carry the orderSn as out_trade_no and total_fee 120.00.
        JsSide.await(() -> js.events().contains("didReceiveNotification:toOrder"));
        assertTrue(PayTask.getLastOrderInfo().contains("out_trade_no=\"" + order.get("orderSn").getAsString() + "\""));
        assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"120.00\""));
    }

    @Test
    public void step2StopsAtWeChatWithoutTheAppAndClosingOpensTheOrders() throws Exception {
        SubmitOrderActivity2 a = submitted();
        Dialog pay = ShadowDialog.getLatestDialog();
        // With the WeChat app missing, paying shows a toast and makes no getPayDetail request.
        pay.findViewById(R.id.wxi_pay).performClick();
        pay.findViewById(R.id.to_pay).performClick();
        JsSide.settle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("pay/getPayDetail.json"));

        // Closing the pay dialog opens the order list with disting 2 and finishes step 2.
        pay.findViewById(R.id.close_rl).performClick();
        Intent next = started();
        assertEquals(AllOrdersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("disting"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAfterThePayDialogAsksBeforeLeavingTheApp() throws Exception {
        SubmitOrderActivity2 a = submitted();
        // onKeyDown is called directly. It must consume back, show the exit prompt toast and leave
        // the activity running.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(a.getString(R.string.dialog_chengxu_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void payFailedRetriesWithAlipayAndLeadsToTheOrders() throws Exception {
        submitted();
        ShadowDialog.getLatestDialog().findViewById(R.id.to_pay).performClick();
        JsSide.await(() -> js.events().contains("didReceiveNotification:toOrder"));
        String orderSn = OrderIdSpUtil.getOrderId();
        // The pay-failed screen shows the order number saved by the earlier submit.
        UserBuyFailActivity a = Robolectric.buildActivity(UserBuyFailActivity.class,
                new Intent(js.activity, UserBuyFailActivity.class).putExtra("payWay", "alipay")).setup().get();
        assertEquals("订单号：" + orderSn, text(a, R.id.order_id));

        a.findViewById(R.id.user_payfail_gopay).performClick();
        // Before 9000 is set, retrying fails with a toast and opens the pay-failed screen again.
        // With 9000 it opens the success screen, and the order info still carries the same
        // orderSn.
        assertEquals(UserBuyFailActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        PayTask.setResultStatus("9000");
        a.findViewById(R.id.user_payfail_gopay).performClick();
        Intent next = started();
        assertEquals(UserBuySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PayTask.getLastOrderInfo().contains("out_trade_no=\"" + orderSn + "\""));

        // Back opens the main page with react 1, and the right title button opens it with react 4.
        // The go-to-orders button opens the order list with disting 2, finishes this screen, and
        // clears the saved order number and every orderMessage preference.
        a.findViewById(R.id.tv_title_back).performClick();
        next = started();
        assertEquals(UserMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("react", 0));
        a.findViewById(R.id.tv_title_right).performClick();
        assertEquals(4, started().getIntExtra("react", 0));
        a.findViewById(R.id.user_payfail_goorder).performClick();
        assertEquals("2", started().getStringExtra("disting"));
        assertTrue(a.isFinishing());
        assertEquals("", OrderIdSpUtil.getOrderId());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("orderMessage", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
