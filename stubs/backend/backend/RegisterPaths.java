// Part of the backend replacement (not part of this project): registration, change school and
// bound phone. Captchas (per device uniqueNo) and SMS codes (per mobile) it issues are kept in the
// state under "captchas" and "smsCodes"; users it creates are added to "users".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;

class RegisterPaths implements BackendServer.Part {
    private final BackendServer server;
    private final Random random = new Random();

    RegisterPaths(BackendServer server) {
        this.server = server;
    }

    @Override
    public JsonObject reply(String path, Map<String, String> form) {
        switch (path) {
            case "version/checkVersionip.json":
                return serverAddress();
            case "login/validatecode.json":
                codes("captchas").addProperty(form.getOrDefault("uniqueNo", ""), String.valueOf(1000 + random.nextInt(9000)));
                JsonObject picture = new JsonObject();
                picture.addProperty("servedFile", "pic-120x40.png");
                return picture;
            case "user/addSunUserTwoOne.json":
                return checkName(form);
            case "send/getSendMsgNew.json":
                return sendSms(form);
            case "send/getJudgeSendMsg.json":
                return same(codes("smsCodes"), form.get("mobile"), form.get("randomNum"))
                        ? text("0", "message", "验证通过") : text("1", "title", "短信验证码错误");
            case "sunAppRegion/selectAllRegion.json":
                return regions();
            case "school/selectSunSchoolListPrecise.json":
                return schools(form);
            case "user/addSunUserTwoThree.json":
                return register(form);
            default:
                return userPath(path, form);
        }
    }

    /** The paths of a logged-in user: "99" when the token is missing or unknown. */
    private JsonObject userPath(String path, Map<String, String> form) {
        if (!path.equals("user/updateUserInfoDetailSchoolId.json")
                && !path.equals("user/bindingMobilephoneTwo.json") && !path.equals("user/updateBindingPhone.json")) {
            return null;
        }
        JsonObject user = server.user(form.getOrDefault("token", ""));
        if (server.expired(form) || user == null) {
            return text("99", "title", "请重新登录");
        }
        switch (path) {
            case "user/updateUserInfoDetailSchoolId.json":
                if (school(form.get("schoolId")) == null) {
                    return text("1", "message", "学校不存在");
                }
                user.addProperty("schoolId", form.get("schoolId"));
                return text("0", "message", "更改学校成功，请重新登录");
            case "user/bindingMobilephoneTwo.json":
                return user.get("password").getAsString().equals(md5(form.getOrDefault("password", "")))
                        ? text("0", "message", "密码正确") : text("1", "title", "密码错误");
            default:
                if (!same(codes("smsCodes"), form.get("mobile"), form.get("randomNum"))) {
                    return text("1", "title", "短信验证码错误");
                }
                user.addProperty("mobilePhone", form.get("mobile"));
                return text("0", "message", "绑定成功");
        }
    }

    /** What the app reads from SERVER_URL: title "0" and body.obj.serverUrl. */
    private JsonObject serverAddress() {
        JsonObject obj = new JsonObject();
        obj.addProperty("serverUrl", server.url());
        JsonObject body = new JsonObject();
        body.add("obj", obj);
        JsonObject reply = new JsonObject();
        reply.addProperty("title", "0");
        reply.add("body", body);
        return reply;
    }

    /** Step 1: the captcha of the device must match; a name already taken answers "99" (registered before). */
    private JsonObject checkName(Map<String, String> form) {
        if (!same(codes("captchas"), form.get("uniqueNo"), form.get("validateCode"))) {
            return text("1", "title", "图形验证码错误");
        }
        return userNamed(form.get("userName")) != null ? text("99", "title", "该用户已注册，请登录") : text("0", "title", "校验通过");
    }

    /** An SMS code for the mobile, unless a user already has that number. */
    private JsonObject sendSms(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("mobilePhone").getAsString().equals(mobile)) {
                return text("1", "message", "该手机号已注册");
            }
        }
        codes("smsCodes").addProperty(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return text("0", "message", "验证码已发送");
    }

    /** The regions as [{province, provinceId, provinceBody: [{city, cityId, cityBody: [{district, districtId}]}]}]. */
    private JsonObject regions() {
        JsonArray body = new JsonArray();
        for (JsonElement p : server.state().getAsJsonArray("regions")) {
            JsonObject province = new JsonObject();
            province.add("province", p.getAsJsonObject().get("province"));
            province.add("provinceId", p.getAsJsonObject().get("provinceId"));
            JsonArray cities = new JsonArray();
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject city = new JsonObject();
                city.add("city", c.getAsJsonObject().get("city"));
                city.add("cityId", c.getAsJsonObject().get("cityId"));
                city.add("cityBody", c.getAsJsonObject().get("districts"));
                cities.add(city);
            }
            province.add("provinceBody", cities);
            body.add(province);
        }
        JsonObject obj = new JsonObject();
        obj.add("body", body);
        return BackendServer.reply("0", obj, true);
    }

    /** The schools in the given province, city and district; an empty or missing id does not narrow. */
    private JsonObject schools(Map<String, String> form) {
        JsonArray body = new JsonArray();
        for (JsonElement e : server.state().getAsJsonArray("schools")) {
            JsonObject s = e.getAsJsonObject();
            String[] place = place(s.get("districtId").getAsString());
            if (matches(form.get("provinceRegionId"), place[0]) && matches(form.get("cityRegionId"), place[2])
                    && matches(form.get("districtRegionId"), s.get("districtId").getAsString())) {
                JsonObject school = new JsonObject();
                school.add("schoolId", s.get("schoolId"));
                school.add("schoolName", s.get("schoolName"));
                body.add(school);
            }
        }
        if (body.size() == 0) {
            return text("1", "title", "该地区暂无学校");
        }
        JsonObject obj = new JsonObject();
        obj.add("body", body);
        return BackendServer.reply("0", obj, true);
    }

    /** Step 3: creates the user; obj is {title, message, body: {user, school}}. */
    private JsonObject register(Map<String, String> form) {
        String name = form.getOrDefault("userName", "");
        JsonObject school = school(form.get("schoolId"));
        if (name.isEmpty() || userNamed(name) != null) {
            return text("1", "message", "用户名已存在");
        }
        if (school == null) {
            return text("1", "message", "请选择所属学校");
        }
        JsonArray users = server.state().getAsJsonArray("users");
        String id = String.valueOf(1001 + users.size());
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("token", "token-" + id);
        user.addProperty("mobilePhone", form.getOrDefault("parentPhone", ""));
        user.addProperty("userName", name);
        user.addProperty("password", md5(form.getOrDefault("password", "")));
        user.addProperty("userRealName", name);
        user.addProperty("sex", "");
        user.addProperty("userType", "1");
        user.addProperty("schoolId", school.get("schoolId").getAsString());
        user.addProperty("gradeNo", "");
        user.addProperty("classNo", "");
        users.add(user);

        JsonObject shownUser = user.deepCopy();
        shownUser.remove("password");
        shownUser.addProperty("icon", "");
        String[] place = place(school.get("districtId").getAsString());
        JsonObject shownSchool = new JsonObject();
        shownSchool.add("schoolId", school.get("schoolId"));
        shownSchool.add("schoolName", school.get("schoolName"));
        shownSchool.addProperty("gradeNo", "");
        shownSchool.addProperty("classNo", "");
        shownSchool.addProperty("provinceRegionName", place[1]);
        shownSchool.addProperty("cityRegionName", place[3]);
        shownSchool.addProperty("districtRegionName", place[4]);
        JsonObject body = new JsonObject();
        body.add("user", shownUser);
        body.add("school", shownSchool);
        JsonObject obj = new JsonObject();
        obj.addProperty("title", "注册成功");
        obj.addProperty("message", "注册成功");
        obj.add("body", body);
        return BackendServer.reply("0", obj, true);
    }

    /** {provinceId, province, cityId, city, district} of a district id. */
    private String[] place(String districtId) {
        for (JsonElement p : server.state().getAsJsonArray("regions")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts")) {
                    if (d.getAsJsonObject().get("districtId").getAsString().equals(districtId)) {
                        return new String[] {p.getAsJsonObject().get("provinceId").getAsString(),
                                p.getAsJsonObject().get("province").getAsString(), c.getAsJsonObject().get("cityId").getAsString(),
                                c.getAsJsonObject().get("city").getAsString(), d.getAsJsonObject().get("district").getAsString()};
                    }
                }
            }
        }
        return new String[] {"", "", "", "", ""};
    }

    private static boolean matches(String wanted, String actual) {
        return wanted == null || wanted.isEmpty() || wanted.equals(actual);
    }

    private JsonObject school(String schoolId) {
        return server.find("schools", "schoolId", schoolId);
    }

    private JsonObject userNamed(String name) {
        return server.find("users", "userName", name);
    }

    /** The codes issued under a state key, created on first use. */
    private JsonObject codes(String key) {
        if (!server.state().has(key)) {
            server.state().add(key, new JsonObject());
        }
        return server.state().getAsJsonObject(key);
    }

    private static boolean same(JsonObject codes, String key, String code) {
        return key != null && codes.has(key) && codes.get(key).getAsString().equals(code);
    }

    /** {msgCode, obj} where obj is JSON text holding one field. */
    private static JsonObject text(String msgCode, String field, String value) {
        JsonObject obj = new JsonObject();
        obj.addProperty(field, value);
        return BackendServer.reply(msgCode, obj, true);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
