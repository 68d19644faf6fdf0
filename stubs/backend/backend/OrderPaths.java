// Part of the backend replacement (not part of this project): goods detail, factory, notice
// history, the group order in two steps and its payment details, answered from the shared state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;

class OrderPaths implements BackendServer.Part {
    private final BackendServer server;
    /** The merchant's Alipay v1 signing key the server hands out with an order. */
    private final KeyPair keys;

    OrderPaths(BackendServer server) {
        this.server = server;
        try {
            // The key pair is a new random 1024-bit RSA pair made for each OrderPaths, not a
            // merchant key registered with Alipay, which checks order signatures against the
            // public key the merchant registered with it.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public JsonObject reply(String path, Map<String, String> form) {
        switch (path) {
            case "school/schoolDetailOrSizeTipList.json":
                return goodsDetail(form);
            case "supplier/findByid.json":
                return factory(form);
            case "school/selectHistoryNoticeByUserName.json":
                return history(form);
            case "sunOrderNew/noticePurchaseImmediately.json":
                return instantPay(form);
            case "order/submitNoticeByOrder.json":
                return toPay(form);
            case "pay/getPayDetail.json":
                return payDetail(form);
            default:
                return null;
        }
    }

    /** obj (text).body: the goods' sunNoticeGoodsDTO and its size tips. */
    private JsonObject goodsDetail(Map<String, String> form) {
        if (server.expired(form)) {
            return BackendServer.msg("99", "请重新登录");
        }
        JsonObject goods = goods(form.get("goodsId"));
        if (goods == null) {
            return BackendServer.msg("1", "商品不存在");
        }
        JsonObject category = server.find("categories", "catId", goods.get("catId").getAsString());
        JsonObject dto = new JsonObject();
        for (String key : new String[] {"goodsImg", "goodsThumb", "goodsAttImg", "goodsInfoImg"}) {
            dto.addProperty(key, files(goods.get(key).getAsString()));
        }
        dto.addProperty("goodsSizeImg", server.url() + "files/" + category.get("picFileName").getAsString());
        dto.addProperty("goodsMeasureImg", server.url() + "files/" + category.get("measureImg").getAsString());
        dto.addProperty("goodsName", goods.get("goodsName").getAsString());
        dto.addProperty("designConcept", goods.get("design").getAsString());
        dto.addProperty("goodsProperties", goods.get("goodsProperties").getAsString());
        JsonObject tip = new JsonObject();
        tip.addProperty("tipsValue", goods.get("advice").getAsString());
        JsonArray tips = new JsonArray();
        tips.add(tip);
        JsonObject body = new JsonObject();
        body.add("sunNoticeGoodsDTO", dto);
        body.add("sunSizeTipsVOList", tips);
        return BackendServer.reply("0", BackendServer.wrap(body), true);
    }

    /** obj (text).body: the supplier's data, its certificates as pictures. */
    private JsonObject factory(Map<String, String> form) {
        if (server.expired(form)) {
            return BackendServer.msg("99", "请重新登录");
        }
        JsonObject supplier = server.find("suppliers", "suppliersId", form.getOrDefault("supplierId", ""));
        if (supplier == null) {
            return BackendServer.msg("1", "厂商不存在");
        }
        JsonObject body = new JsonObject();
        for (String key : new String[] {"supplierName", "legalRepr", "regCapital", "employeeNum", "equipmentInfo", "supplierSetupDate"}) {
            body.add(key, supplier.get(key));
        }
        body.add("supplierContent", supplier.get("introduce"));
        for (String key : new String[] {"busiLicensePicUrl", "orgCodePicUrl", "taxCertPicUrl"}) {
            body.addProperty(key, files(supplier.get(key).getAsString()));
        }
        return BackendServer.reply("0", BackendServer.wrap(body), true);
    }

    /** obj (text).body: the past notices of the user's school; other codes carry obj.message. */
    private JsonObject history(Map<String, String> form) {
        JsonObject user = server.user(form.getOrDefault("token", ""));
        if (user == null) {
            JsonObject message = new JsonObject();
            message.addProperty("message", "请重新登录");
            return BackendServer.reply("99", message, true);
        }
        JsonArray body = new JsonArray();
        for (JsonElement e : server.state().getAsJsonArray("notices")) {
            JsonObject notice = e.getAsJsonObject();
            if ("past".equals(notice.get("status").getAsString())
                    && notice.get("schoolId").getAsString().equals(user.get("schoolId").getAsString())) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"noticeContent", "noticeId", "arrivalTime", "payEndTime", "titleName",
                        "supplierName", "price", "reserve1", "releaseTime", "schoolGradeName"}) {
                    row.add(key, notice.get(key));
                }
                body.add(row);
            }
        }
        JsonObject obj = new JsonObject();
        obj.add("body", body);
        return BackendServer.reply("0", obj, true);
    }

    /**
     * obj (text).body: the school's address, grades and classes and the chosen goods of the sex
     * asked for, each with its size; "03" for a notice that is closed.
     */
    private JsonObject instantPay(Map<String, String> form) {
        if (server.expired(form)) {
            return BackendServer.msg("99", "请重新登录");
        }
        JsonObject notice = server.find("notices", "noticeId", form.getOrDefault("noticeId", ""));
        if (notice == null) {
            return titled("1", "通告不存在");
        }
        JsonObject school = server.find("schools", "schoolId", notice.get("schoolId").getAsString());
        String[] ids = form.getOrDefault("goodsAttrId", "").split(",");
        String[] values = form.getOrDefault("goodsAttrValue", "").split(",");
        JsonArray goodsList = notice.getAsJsonArray("2".equals(form.get("sex")) ? "female" : "male");
        JsonArray chosen = new JsonArray();
        for (int i = 0; i < goodsList.size() && i < ids.length && i < values.length; i++) {
            JsonObject goods = goodsList.get(i).getAsJsonObject();
            JsonObject dto = new JsonObject();
            for (String key : new String[] {"goodsId", "goodsName", "goodsProperties"}) {
                dto.add(key, goods.get(key));
            }
            for (String key : new String[] {"goodsImg", "goodsThumb", "goodsAttImg", "goodsInfoImg", "originalImg"}) {
                dto.addProperty(key, files(goods.get(key).getAsString()));
            }
            dto.addProperty("goodsAttrId", ids[i]);
            dto.addProperty("goodsAttrValue", values[i]);
            chosen.add(dto);
        }
        JsonObject body = new JsonObject();
        body.addProperty("schoolAddr", school.get("address").getAsString());
        body.add("sunNoticeGoodsDTO", chosen);
        body.add("schoolGrade", school.get("grades"));
        body.add("schoolClass", school.get("classes"));
        return BackendServer.reply(closed(notice) ? "03" : "0", BackendServer.wrap(body), true);
    }

    /**
     * Creates the order of an open notice (price for boys, reserve1 for girls). obj (text).body:
     * orderSn, orderId, arrivalTime and the Alipay v1 order fields the app signs with.
     */
    private JsonObject toPay(Map<String, String> form) {
        JsonObject user = server.user(form.getOrDefault("token", ""));
        if (user == null) {
            return titled("99", "请重新登录");
        }
        JsonObject notice = server.find("notices", "noticeId", form.getOrDefault("noticeId", ""));
        if (notice == null || closed(notice)) {
            return titled("-4", "通告已结束");
        }
        JsonArray orders = server.state().getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", "SO" + (20270001 + orders.size()));
        order.addProperty("orderId", String.valueOf(5001 + orders.size()));
        order.addProperty("type", "1");
        order.addProperty("amount", notice.get("2".equals(form.get("sex")) ? "reserve1" : "price").getAsString());
        order.addProperty("paid", false);
        order.addProperty("userId", user.get("userId").getAsString());
        for (String key : new String[] {"noticeId", "sex", "goodsAttrId", "goodsAttrValue", "gradeNo", "classNo",
                "address", "mobile", "consignee"}) {
            order.addProperty(key, form.getOrDefault(key, ""));
        }
        orders.add(order);
        JsonObject body = new JsonObject();
        body.add("orderSn", order.get("orderSn"));
        body.add("orderId", order.get("orderId"));
        body.add("arrivalTime", notice.get("arrivalTime"));
        body.add("titleName", notice.get("titleName"));
        body.addProperty("goodsDetail", notice.get("titleName").getAsString() + " " + form.getOrDefault("goodsAttrValue", ""));
        body.add("price", order.get("amount"));
        body.addProperty("url", server.url() + "pay/alipayNotify.json");
        body.add("pay", pay(false));
        return BackendServer.reply("0", BackendServer.wrap(body), true);
    }

    /** obj.body: the Alipay v1 fields or the WeChat prepay fields of a known order; "3" otherwise. */
    private JsonObject payDetail(Map<String, String> form) {
        if (server.expired(form)) {
            return BackendServer.msg("99", "请重新登录");
        }
        JsonObject order = server.order(form.getOrDefault("orderSn", ""));
        if (order == null || !order.has("orderId") || !order.get("orderId").getAsString().equals(form.get("orderId"))) {
            JsonObject message = new JsonObject();
            message.addProperty("message", "订单不存在");
            return BackendServer.reply("3", message, false);
        }
        JsonObject body = new JsonObject();
        if ("wxpay".equals(form.get("payCode"))) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx0000000000000001");
            wx.addProperty("partnerid", "1900000001");
            // The prepay id, nonce, timestamp and sign are made from this order's own ids or fixed
            // text, whereas in WeChat Pay's app payment the prepay id comes from WeChat's unified
            // order call and sign is a hash over these fields keyed with the merchant's API key.
            wx.addProperty("prepayid", "wx" + order.get("orderSn").getAsString());
            wx.addProperty("noncestr", order.get("orderId").getAsString());
            wx.addProperty("timestamp", "1798761600");
            wx.addProperty("packagevalue", "Sign=WXPay");
            wx.addProperty("sign", "SIGN" + order.get("orderSn").getAsString());
            body.add("wxScanPayResqDTO", wx);
        } else {
            body.addProperty("url", server.url() + "pay/alipayNotify.json");
            body.add("pay", pay(true));
        }
        return BackendServer.reply("0", BackendServer.wrap(body), false);
    }

    /** The merchant's fields; with the order-string parameters of the v1 client too when full. */
    private JsonObject pay(boolean full) {
        JsonObject pay = new JsonObject();
        pay.addProperty("partner", "2088000000000001");
        pay.addProperty("seller_id", "pay@school.example");
        pay.addProperty("rsa_private", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        pay.addProperty("rsa_public", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        if (full) {
            pay.addProperty("service", "mobile.securitypay.pay");
            pay.addProperty("paymentType", "1");
            pay.addProperty("inputCharset", "utf-8");
            pay.addProperty("itBPay", "30m");
            pay.addProperty("signType", "RSA");
        }
        return pay;
    }

    private boolean closed(JsonObject notice) {
        return "past".equals(notice.get("status").getAsString());
    }

    private String files(String names) {
        return server.url() + names.replace(",", "," + server.url());
    }

    private static JsonObject titled(String msgCode, String title) {
        JsonObject obj = new JsonObject();
        obj.addProperty("title", title);
        return BackendServer.reply(msgCode, obj, true);
    }

    /** The goods of that id, in any notice. */
    private JsonObject goods(String goodsId) {
        for (JsonElement e : server.state().getAsJsonArray("notices")) {
            for (String sex : new String[] {"male", "female"}) {
                for (JsonElement g : e.getAsJsonObject().getAsJsonArray(sex)) {
                    if (g.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                        return g.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
