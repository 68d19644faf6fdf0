// Part of the backend replacement (not part of this project): the group-buy page's paths. The
// user's school (from the token) has notices, each new or past, with male and female goods; the
// goods' categories carry standard and special sizes, and customSizes the manufacturer sizes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class GroupBuyPaths implements BackendServer.Part {
    private static final String[] NOTICE_FIELDS = {"noticeContent", "noticeId", "arrivalTime", "payEndTime", "titleName",
            "supplierName", "price", "reserve1", "releaseTime", "schoolGradeName", "reasonsContent"};
    private static final String[] GOODS_FIELDS = {"goodsAttImg", "goodsId", "goodsImg", "goodsInfoImg", "goodsThumb",
            "originalImg", "suppliersId", "goodsTypeId", "catId", "goodsProperties", "goodsName", "sizeRules", "customSizeId"};
    private final BackendServer server;

    GroupBuyPaths(BackendServer server) {
        this.server = server;
    }

    @Override
    public JsonObject reply(String path, Map<String, String> form) {
        if (path.equals("main/getSlidead.json")) {
            JsonArray body = new JsonArray();
            for (JsonElement e : server.state().getAsJsonArray("slides")) {
                if (e.getAsJsonObject().get("positionId").getAsString().equals(form.get("positionId"))) {
                    JsonObject ad = new JsonObject();
                    ad.addProperty("adCode", server.url() + e.getAsJsonObject().get("adCode").getAsString());
                    body.add(ad);
                }
            }
            return ok(body);
        }
        if (!path.matches("school/(schoolGoodsisnull|findGoodsListTitleTwo|findGoodsList)\\.json|goods/(getSizeInfo"
                + "|selectSizeTips|computeClotHingSize|selectByTypeIdValue|getRecommendClothingSize|selectCustomSizeAllByIdTO)\\.json")) {
            return null;
        }
        JsonObject user = server.user(form.getOrDefault("token", ""));
        if (user == null) {
            return BackendServer.msg("99", "请重新登录");
        }
        String school = user.get("schoolId").getAsString();
        JsonObject category = server.find("categories", "catId", form.get("catId"));
        switch (path) {
            case "school/schoolGoodsisnull.json": {
                boolean hasNew = notices(school, "new").size() > 0;
                boolean hasPast = notices(school, "past").size() > 0;
                return BackendServer.msg(hasNew ? (hasPast ? "0" : "1") : (hasPast ? "2" : "3"), "");
            }
            case "school/findGoodsListTitleTwo.json": {
                JsonObject body = new JsonObject();
                body.add("noticeList", titles(notices(school, "new")));
                body.add("historyList", titles(notices(school, "past")));
                return ok(body);
            }
            case "school/findGoodsList.json": {
                JsonObject notice = server.find("notices", "noticeId", form.get("noticeId"));
                if (notice == null || !notice.get("schoolId").getAsString().equals(school)) {
                    return BackendServer.msg("1", "暂无数据");
                }
                JsonObject dto = copy(notice, NOTICE_FIELDS);
                if ("1".equals(form.get("type"))) {
                    return ok(dto);
                }
                if ("past".equals(notice.get("status").getAsString())) {
                    return BackendServer.reply("03", BackendServer.wrap(dto), true);
                }
                JsonObject body = new JsonObject();
                body.addProperty("newDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                body.add("sunMaleGoodsList", goods(notice, "male"));
                body.add("sunFemaleGoodsList", goods(notice, "female"));
                body.add("sunNoticeDTO", dto);
                return ok(body);
            }
            case "goods/selectSizeTips.json":
                return ok(server.state().getAsJsonObject("sizeTips").get(form.getOrDefault("TipsType", "")));
            case "goods/selectCustomSizeAllByIdTO.json": {
                JsonObject sizes = server.find("customSizes", "customSizeId", form.get("customSizeId"));
                if (sizes == null) {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("title", "暂无生产尺码");
                    return BackendServer.reply("1", obj, false);
                }
                return BackendServer.reply("0", copy(sizes, "title", "body"), false);
            }
            default:
                break;
        }
        if (category == null) {
            return BackendServer.msg("1", "分类不存在");
        }
        switch (path) {
            case "goods/getSizeInfo.json": {
                JsonObject cat = copy(category, "catDesc", "catId", "catName", "formula", "goodsTypeId", "picFileName", "isUniform");
                cat.addProperty("goodsId", form.get("goodsId"));
                JsonArray list = new JsonArray();
                for (JsonElement e : category.getAsJsonArray("sizes")) {
                    JsonObject size = copy(e.getAsJsonObject(), "clothingSizeId", "clothingSizeValue");
                    size.addProperty("catId", form.get("catId"));
                    size.addProperty("goodsTypeId", category.get("goodsTypeId").getAsString());
                    list.add(size);
                }
                JsonObject body = new JsonObject();
                body.addProperty("goodsCategory", cat.toString());
                body.add("list", list);
                return ok(body);
            }
            case "goods/computeClotHingSize.json": {
                // The smallest numeric size not below the height; "特体" above the largest size or
                // over the formula's weight limit (top: height-100 kg, pants: height-90 kg).
                double height = number(form.get("height"));
                double limit = height - ("pants".equals(form.get("formula")) ? 90 : 100);
                JsonObject size = fit(category.getAsJsonArray("sizes"), "clothingSize", height);
                if (size == null || number(form.get("weight")) > limit) {
                    size = new JsonObject();
                    size.addProperty("clothingSizeValue", "特体");
                }
                return ok(size);
            }
            case "goods/selectByTypeIdValue.json":
                return ok(category.getAsJsonArray("special"));
            case "goods/getRecommendClothingSize.json": {
                // The smallest special size ("140B") not below the height, else the made-to-measure one.
                JsonArray special = category.getAsJsonArray("special");
                JsonObject size = fit(special, "specialSize", number(form.get("height")));
                JsonObject last = size != null ? size : special.get(special.size() - 1).getAsJsonObject();
                JsonObject body = new JsonObject();
                body.add("clothingSizeId", last.get("specialSizeId"));
                body.add("clothingSizeValue", last.get("specialSizeValue"));
                return ok(body);
            }
            default:
                return null;
        }
    }

    private static JsonObject ok(JsonElement body) {
        return BackendServer.reply("0", BackendServer.wrap(body), true);
    }

    private JsonArray notices(String school, String status) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.state().getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("schoolId").getAsString().equals(school) && n.get("status").getAsString().equals(status)) {
                list.add(n);
            }
        }
        return list;
    }

    private static JsonArray titles(JsonArray notices) {
        JsonArray list = new JsonArray();
        for (JsonElement e : notices) {
            list.add(copy(e.getAsJsonObject(), "noticeId", "titleName"));
        }
        return list;
    }

    private JsonArray goods(JsonObject notice, String sex) {
        JsonArray list = new JsonArray();
        for (JsonElement e : notice.getAsJsonArray(sex)) {
            JsonObject g = copy(e.getAsJsonObject(), GOODS_FIELDS);
            g.addProperty("noticeId", notice.get("noticeId").getAsString());
            for (String img : new String[]{"goodsAttImg", "goodsImg", "goodsInfoImg", "originalImg"}) {
                g.addProperty(img, server.url() + g.get(img).getAsString());
            }
            list.add(g);
        }
        return list;
    }

    /** The first size whose value starts with a number not below the height. */
    private static JsonObject fit(JsonArray sizes, String prefix, double height) {
        for (JsonElement e : sizes) {
            String value = e.getAsJsonObject().get(prefix + "Value").getAsString().replaceAll("\\D", "");
            if (!value.isEmpty() && Double.parseDouble(value) >= height) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }
}
