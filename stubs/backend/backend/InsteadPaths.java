// Part of the backend replacement (not part of this project): buying for others under one notice.
// Each entry of the state's "insteadBuys" is one consignee with the goods bought for them, their
// sizes and measurements, as the app's save sends them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;

class InsteadPaths implements BackendServer.Part {
    /** The comma-joined fields of a save, one value per goods in list order. */
    private static final String[] GOODS_FIELDS = {"goodsId", "goodsName", "catName", "catId", "goodsAttrId", "goodsAttrValue",
            "height", "weight", "bust", "waist", "hip", "shoulderWidth", "sleeveLength", "outsideLength"};
    private static final java.util.List<String> PATHS = java.util.Arrays.asList("notice/selectRepresentBuyList.json",
            "notice/deleteByRepresentId.json", "notice/findNoticeById.json", "notice/selectGoodsHelpBuy.json",
            "notice/selectByRepresentIdOrNoticeGoods.json", "notice/saveRepresentBuy.json", "order/submitBatchGroupBuyOrder.json");
    private final BackendServer server;

    InsteadPaths(BackendServer server) {
        this.server = server;
    }

    @Override
    public JsonObject reply(String path, Map<String, String> form) {
        if (!PATHS.contains(path)) {
            return null;
        }
        if (server.expired(form)) {
            return BackendServer.msg("99", "请重新登录");
        }
        JsonObject user = server.user(form.getOrDefault("token", ""));
        String userId = user == null ? "" : user.get("userId").getAsString();
        switch (path) {
            case "notice/selectRepresentBuyList.json":
                return list(form.get("noticeId"), userId);
            case "notice/deleteByRepresentId.json": {
                JsonArray all = server.state().getAsJsonArray("insteadBuys");
                JsonObject entry = entry(form.get("representId"), userId);
                if (entry == null) {
                    return titled("1", "收货信息不存在");
                }
                all.remove(entry);
                return titled("0", "删除成功");
            }
            case "notice/findNoticeById.json": {
                JsonObject notice = notice(form.get("noticeId"));
                return notice != null && "new".equals(notice.get("status").getAsString())
                        ? titled("0", "通告有效") : titled("1", "该通告已下架");
            }
            case "notice/selectGoodsHelpBuy.json":
                return goodsForSex(form.get("noticeId"), form.get("styleType"));
            case "notice/selectByRepresentIdOrNoticeGoods.json":
                return savedEntry(form.get("representId"), userId);
            case "notice/saveRepresentBuy.json":
                return save(form, userId);
            default:
                return submit(form.get("noticeId"), userId);
        }
    }

    private JsonObject notice(String noticeId) {
        return server.find("notices", "noticeId", noticeId);
    }

    private JsonObject entry(String representId, String userId) {
        JsonObject entry = server.find("insteadBuys", "representId", representId);
        return entry != null && entry.get("userId").getAsString().equals(userId) ? entry : null;
    }

    private static JsonObject titled(String msgCode, String title) {
        JsonObject obj = new JsonObject();
        obj.addProperty("title", title);
        return BackendServer.reply(msgCode, obj, false);
    }

    /** obj.body: one element, as the app reads body[0]. */
    private static JsonObject body(JsonObject first) {
        JsonObject obj = new JsonObject();
        JsonArray body = new JsonArray();
        body.add(first);
        obj.add("body", body);
        return BackendServer.reply("0", obj, false);
    }

    /** The goods of a notice for sex "1" (male) or "2" (female), with their category's name. */
    private JsonObject noticeGoods(JsonObject notice, String goodsId) {
        for (String sex : new String[]{"male", "female"}) {
            JsonObject goods = BackendServer.find(notice.getAsJsonArray(sex), "goodsId", goodsId);
            if (goods != null) {
                return goods;
            }
        }
        return null;
    }

    private JsonObject goodsRow(JsonObject goods) {
        JsonObject row = goods.deepCopy();
        row.addProperty("goodsImg", server.url() + goods.get("goodsImg").getAsString());
        JsonObject category = server.find("categories", "catId", goods.get("catId").getAsString());
        row.addProperty("catName", category.get("catName").getAsString());
        return row;
    }

    /** A saved entry's goods: what was saved, with the notice's picture, sex and size rules. */
    private JsonArray savedGoods(JsonObject entry, JsonObject notice) {
        JsonArray list = new JsonArray();
        for (JsonElement e : entry.getAsJsonArray("goods")) {
            JsonObject row = goodsRow(noticeGoods(notice, e.getAsJsonObject().get("goodsId").getAsString()));
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                row.add(field.getKey(), field.getValue());
            }
            row.add("reserve1", row.get("sizeRules"));
            row.add("reserve2", row.get("customSizeId"));
            list.add(row);
        }
        return list;
    }

    private String nameOf(JsonArray keyValues, String key) {
        JsonObject kv = BackendServer.find(keyValues, "key", key);
        return kv == null ? "" : kv.get("value").getAsString();
    }

    private JsonObject list(String noticeId, String userId) {
        JsonObject notice = notice(noticeId);
        JsonArray list = new JsonArray();
        for (JsonElement e : server.state().getAsJsonArray("insteadBuys")) {
            JsonObject entry = e.getAsJsonObject();
            if (notice == null || !entry.get("noticeId").getAsString().equals(noticeId) || !entry.get("userId").getAsString().equals(userId)) {
                continue;
            }
            JsonObject school = server.find("schools", "schoolId", notice.get("schoolId").getAsString());
            JsonObject row = new JsonObject();
            for (String key : new String[]{"representId", "sex", "noticeId", "consignee", "mobilePhone"}) {
                row.add(key, entry.get(key));
            }
            row.addProperty("address", school.get("schoolName").getAsString() + nameOf(school.getAsJsonArray("grades"), entry.get("gradeNo").getAsString())
                    + nameOf(school.getAsJsonArray("classes"), entry.get("classNo").getAsString()));
            row.add("price", notice.get("price"));
            row.add("sunRepresentGoodsList", savedGoods(entry, notice));
            list.add(row);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        JsonObject first = new JsonObject();
        first.add("list", newestFirst);
        return body(first);
    }

    private JsonObject schoolLists(JsonObject notice) {
        JsonObject school = server.find("schools", "schoolId", notice.get("schoolId").getAsString());
        JsonObject first = new JsonObject();
        first.add("schoolGrade", school.get("grades"));
        first.add("schoolClass", school.get("classes"));
        return first;
    }

    private JsonObject goodsForSex(String noticeId, String sex) {
        JsonObject notice = notice(noticeId);
        if (notice == null) {
            return titled("1", "通告不存在");
        }
        JsonObject first = schoolLists(notice);
        JsonArray list = new JsonArray();
        for (JsonElement e : notice.getAsJsonArray("2".equals(sex) ? "female" : "male")) {
            list.add(goodsRow(e.getAsJsonObject()));
        }
        first.add("list", list);
        return body(first);
    }

    private JsonObject savedEntry(String representId, String userId) {
        JsonObject entry = entry(representId, userId);
        if (entry == null) {
            return titled("1", "收货信息不存在");
        }
        JsonObject notice = notice(entry.get("noticeId").getAsString());
        JsonObject first = schoolLists(notice);
        JsonObject saved = new JsonObject();
        saved.addProperty("gradeNoName", nameOf(first.getAsJsonArray("schoolGrade"), entry.get("gradeNo").getAsString()));
        saved.addProperty("classNoName", nameOf(first.getAsJsonArray("schoolClass"), entry.get("classNo").getAsString()));
        saved.add("consignee", entry.get("consignee"));
        saved.add("mobilePhone", entry.get("mobilePhone"));
        saved.add("sunRepresentGoodsList", savedGoods(entry, notice));
        first.add("list", saved);
        return body(first);
    }

    /** Adds the entry, or replaces the one named by representId, from the comma-joined goods fields. */
    private JsonObject save(Map<String, String> form, String userId) {
        JsonObject notice = notice(form.get("noticeId"));
        String representId = form.getOrDefault("representId", "");
        JsonObject old = representId.isEmpty() ? null : entry(representId, userId);
        if (notice == null || (!representId.isEmpty() && old == null)) {
            return titled("1", "收货信息不存在");
        }
        JsonArray all = server.state().getAsJsonArray("insteadBuys");
        JsonObject entry = new JsonObject();
        entry.addProperty("representId", old != null ? representId : "R" + System.nanoTime());
        entry.addProperty("userId", userId);
        for (String key : new String[]{"noticeId", "sex", "consignee", "mobilePhone", "gradeNo", "classNo"}) {
            entry.addProperty(key, form.getOrDefault(key, ""));
        }
        JsonArray goods = new JsonArray();
        String[] ids = form.getOrDefault("goodsId", "").split(",");
        for (int i = 0; i < ids.length; i++) {
            JsonObject row = new JsonObject();
            for (String field : GOODS_FIELDS) {
                String[] values = form.getOrDefault(field, "").split(",", -1);
                row.addProperty(field, i < values.length ? values[i] : "");
            }
            goods.add(row);
        }
        entry.add("goods", goods);
        if (old != null) {
            all.set(indexOf(all, old), entry);
        } else {
            all.add(entry);
        }
        return titled("0", "保存成功");
    }

    private static int indexOf(JsonArray array, JsonElement element) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == element) {
                return i;
            }
        }
        return -1;
    }

    /** One batch order (type "3") for all the user's entries of an open notice. */
    private JsonObject submit(String noticeId, String userId) {
        JsonObject notice = notice(noticeId);
        if (notice == null || !"new".equals(notice.get("status").getAsString())) {
            return titled("03", "该通告已下架");
        }
        BigDecimal amount = BigDecimal.ZERO;
        int sets = 0;
        for (JsonElement e : server.state().getAsJsonArray("insteadBuys")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("noticeId").getAsString().equals(noticeId) && entry.get("userId").getAsString().equals(userId)) {
                amount = amount.add(new BigDecimal(notice.get("price").getAsString()));
                sets += entry.getAsJsonArray("goods").size();
            }
        }
        if (sets == 0) {
            return titled("-4", "请添加收货信息");
        }
        JsonArray orders = server.state().getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", "IO" + noticeId + "-" + (orders.size() + 1));
        order.addProperty("orderId", "O" + (orders.size() + 1));
        order.addProperty("type", "3");
        order.addProperty("amount", amount.setScale(2).toPlainString());
        order.addProperty("paid", false);
        orders.add(order);
        JsonObject body = order.deepCopy();
        body.remove("paid");
        body.add("arrivalTime", notice.get("arrivalTime"));
        body.add("orderAmount", order.get("amount"));
        body.add("titleName", notice.get("titleName"));
        body.addProperty("goodsDetail", notice.get("titleName").getAsString() + " " + sets + "套");
        JsonObject obj = new JsonObject();
        obj.add("body", body);
        return BackendServer.reply("0", obj, false);
    }
}
