/*
 * Exercises the native payment path under Robolectric: each test builds a request map with pay(),
 * hands it to one of the bridge methods of the JsSide rule, waits with JsSide.await for a JS
 * event, then checks toasts, saved preferences, the order string PayTask last received and the
 * requests recorded by js.server. PayTask's result status is static state shared by all tests: a
 * test raises it to 9000 to get a paid answer, and stop() puts it back to 6001 so the next test
 * starts unpaid. start() runs the bridge's login before every test.
 */
package com.belvolio.zyebiz.b2e.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** The JS side pays through payMoney, payMoneyOrder and payMoneyRetail, which hand the map to PayUtil. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {
    @Rule
    public final JsSide js = new JsSide();

    @Before
    public void start() throws Exception {
        js.bridge().loginResult(js.loginReply(""));
    }

    @After
    public void stop() {
        // The status is static, so without this reset a test that set 9000 would make the
        // following tests' payments answer paid.
        PayTask.setResultStatus("6001");
    }

    /**
     * payCode picks the payment route and data is the order as JSON text; a null data leaves the
     * key out entirely, which the last test uses for a map without an order.
     */
    private static ReadableMap pay(String payCode, JSONObject data) {
        Map<String, Object> map = new HashMap<>();
        map.put("payCode", payCode);
        if (data != null) {
            map.put("data", data.toString());
        }
        return Arguments.makeNativeMap(map);
    }

    /**
     * Returns "" while no event has arrived, so await conditions can poll this before the first
     * event without failing.
     */
    private String lastEvent() {
        return js.events().isEmpty() ? "" : js.events().get(js.events().size() - 1);
    }

    @Test
    public void alipaySignsTheOrderAndReportsUnpaidOrPaid() throws Exception {
        // A fresh RSA pair: the private half goes into the order as Base64 for signing, the public
        // half verifies the signature afterwards.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        JSONObject order = new JSONObject().put("alipay_order", "SO20261216001").put("alipay_description", "校服 套装")
                .put("alipay_price", "120.00").put("alipay_name", "校服").put("alipay_partner", "2088000000000001")
                .put("alipay_seller", "pay@school.example").put("alipay_url", "http://127.0.0.1/notify").put("service", "mobile.securitypay.pay")
                .put("paymentType", "1").put("inputCharset", "utf-8").put("itBPay", "30m").put("signType", "RSA")
                .put("type", "1").put("alipay_privateKey", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));

        // With the default status 6001 the payment is unpaid, so the test expects a toOrder event,
        // the failure toast and the order id saved under CONFIRM_ORDERID.
        js.bridge().payMoney(pay("alipay", order));
        JsSide.await(() -> lastEvent().equals("didReceiveNotification:toOrder"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("SO20261216001", RuntimeEnvironment.getApplication().getSharedPreferences("orderMessage", Context.MODE_PRIVATE)
                .getString("CONFIRM_ORDERID", ""));
        String sent = PayTask.getLastOrderInfo();
        assertTrue(sent.contains("out_trade_no=\"SO20261216001\"") && sent.contains("total_fee=\"120.00\""));
        // The signed content is everything before &sign=" and the signature lies between that
        // marker and "&sign_type; +7 skips the seven characters of &sign=".
        String content = sent.substring(0, sent.indexOf("&sign=\""));
        String sign = sent.substring(sent.indexOf("&sign=\"") + 7, sent.indexOf("\"&sign_type"));
        // The signature must verify as SHA1WithRSA over the UTF-8 content after URL-decoding and
        // Base64-decoding it.
        Signature verify = Signature.getInstance("SHA1WithRSA");
        verify.initVerify(keys.getPublic());
        verify.update(content.getBytes("UTF-8"));
        assertTrue(verify.verify(Base64.getDecoder().decode(java.net.URLDecoder.decode(sign, "UTF-8"))));

        // From here PayTask answers paid, so the same order through payMoneyOrder must end in
        // toUserBuy and the success toast.
        PayTask.setResultStatus("9000");
        js.bridge().payMoneyOrder(pay("alipay", order));
        JsSide.await(() -> lastEvent().equals("didReceiveNotification:toUserBuy"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * orderInfo carries biz_content as URL-encoded JSON with out_trade_no and total_amount; a paid
     * PayTask answer echoes those two back, and the server's check compares them with its stored
     * order.
     */
    private static JSONObject appOrder(String orderSn, String amount, String type) throws Exception {
        String biz = new JSONObject().put("out_trade_no", orderSn).put("total_amount", amount).toString();
        return new JSONObject().put("orderInfo", "app_id=2021000000000001&biz_content=" + URLEncoder.encode(biz, "UTF-8"))
                .put("orderSn", orderSn).put("arrivalTime", "2026-12-20").put("type", type)
                .put("referer", "app").put("orderPsn", orderSn).put("orderPid", "P1");
    }

    /**
     * Counts recorded requests to one path, so a test can tell whether and how often the app asked
     * the server to check a result.
     */
    private int checksOf(String path) {
        int n = 0;
        for (Map<String, String> request : js.server.requests) {
            if (request.get("path").equals(path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void alipayTwoChecksAPaidOrderWithTheServer() throws Exception {
        js.bridge().payMoneyRetail(pay("alipay2.0", appOrder("SO20261216001", "120.00", "1")));
        JsSide.await(() -> lastEvent().equals("didReceiveNotification:toOrder"));
        // An unpaid result must not reach the server's verify path at all.
        assertEquals(0, checksOf("pay3_0_9/verifySignAndOrderStatus.json"));

        PayTask.setResultStatus("9000");
        js.bridge().payMoneyRetail(pay("alipay2.0", appOrder("SO20261216001", "120.00", "1")));
        JsSide.await(() -> lastEvent().equals("didReceiveNotification:toUserBuy"));
        // The server's check marked the stored order paid, and the app kept its id.
        assertTrue(js.server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("paid").getAsBoolean());
        assertEquals("SO20261216001", OrderIdSpUtil.getOrderId());

        int events = js.events().size();
        // The status is still 9000, so this payment is paid but names an order the test expects
        // the server to reject: it waits for this second check, lets pending work settle and
        // requires that no new JS event appeared.
        js.bridge().payMoney(pay("alipay2.0", appOrder("SO-UNKNOWN", "1.00", "1")));
        JsSide.await(() -> checksOf("pay3_0_9/verifySignAndOrderStatus.json") == 2);
        JsSide.settle();
        assertEquals(events, js.events().size());
    }

    @Test
    public void mallAndBankOrdersAreCheckedWhereTheirKindSays() throws Exception {
        PayTask.setResultStatus("9000");
        // A mall order (type 4) on the 2.0 bank route must be checked at the unitePay path, not at
        // pay3_0_9.
        js.bridge().payMoney(pay("alipay_mybank2.0", appOrder("MO20261216002", "35.50", "4")));
        JsSide.await(() -> lastEvent().equals("didReceiveNotification:toUserBuy"));
        assertEquals(1, checksOf("unitePay/unitevVerifySignAndOrderStatus.json"));

        int events = js.events().size();
        // The bank route without 2.0 asks getOrderPayStatus instead; the last request must carry
        // payId alipay_mybank and the event count must grow by exactly one.
        js.bridge().payMoney(pay("alipay_mybank", appOrder("SO20261216001", "120.00", "1")));
        JsSide.await(() -> js.events().size() == events + 1);
        assertEquals("didReceiveNotification:toUserBuy", lastEvent());
        Map<String, String> bank = js.server.requests.get(js.server.requests.size() - 1);
        assertEquals("pay3_0_9/getOrderPayStatus.json", bank.get("path"));
        assertEquals("alipay_mybank", bank.get("payId"));
        assertFalse(EnvUtils.isSandBox());
    }

    @Test
    public void wxpayStopsWithoutWeChatAndBadMapsDoNothing() throws Exception {
        // No WeChat is installed under Robolectric, so the payment stops with a toast and no order
        // id is stored in wxOrderMsg.
        js.bridge().payMoney(pay("wxpay", new JSONObject().put("wxpay_orderId", "SO20261216001").put("wxpay_appid", "wx1")));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("wxOrderMsg", Context.MODE_PRIVATE)
                .getString("orderid", ""));

        int events = js.events().size();
        // An empty payCode and a map without data must both be ignored: no new JS event after
        // settling.
        js.bridge().payMoney(pay("", new JSONObject().put("alipay_order", "SO20261216001")));
        js.bridge().payMoney(pay("alipay", null));
        JsSide.settle();
        assertEquals(events, js.events().size());
    }
}
