// Small replacement for the app's server (not part of this project): an HTTP server on 127.0.0.1
// that answers the paths the app calls, computing each reply from the request and the state it
// keeps, seeded from stubs/backend/backend-data.json. It also serves the files the app downloads.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {
    private final HttpServer server;
    private final JsonObject state;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Every request as path and form fields, in order, for the JS side's checks. */
    public final List<Map<String, String>> requests = new ArrayList<>();
    /** The paths of the older native screens, each part in its own class. */
    private final List<Part> parts = new ArrayList<>();

    /** Paths of one part of the app, answered from the shared state; null for a path it does not serve. */
    interface Part {
        JsonObject reply(String path, Map<String, String> form);
    }

    private BackendServer(JsonObject state) throws IOException {
        this.state = state;
        parts.add(new GroupBuyPaths(this));
        parts.add(new InsteadPaths(this));
        parts.add(new RegisterPaths(this));
        parts.add(new OrderPaths(this));
        // The port of the run (pom: backend.port, also in the app's baseUrl setting), else any free one.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.port", 0)), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with the state of the data file. */
    public static BackendServer start() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/backend-data.json")), StandardCharsets.UTF_8);
        return new BackendServer(new JsonParser().parse(json).getAsJsonObject());
    }

    /** The address the app is pointed at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public JsonObject state() {
        return state;
    }

    public byte[] upload(String name) {
        return uploads.get(name);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type, body, form, files);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), form);
        }
        if (exchange.getRequestURI().getRawQuery() != null) {
            parseQuery(exchange.getRequestURI().getRawQuery(), form);
        }
        Map<String, String> record = new LinkedHashMap<>(form);
        record.put("path", path);
        synchronized (requests) {
            requests.add(record);
        }
        try {
            if (path.startsWith("files/")) {
                byte[] file = file(path.substring("files/".length()));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            JsonObject reply = reply(path, form, files);
            if (reply != null && reply.has("servedFile")) {
                // a part's answer that is a picture (the captcha): the file it names
                send(exchange, 200, file(reply.get("servedFile").getAsString()));
                return;
            }
            send(exchange, reply == null ? 404 : 200,
                    reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject reply(String path, Map<String, String> form, Map<String, byte[]> files) {
        switch (path) {
            case "version/checkVersion.json":
                return checkVersion(form);
            case "appUpload/uploadFtp.json":
                return uploadPicture(form, files);
            case "pay3_0_9/verifySignAndOrderStatus.json":
                return checkAlipayResult(form, false);
            case "unitePay/unitevVerifySignAndOrderStatus.json":
                return checkAlipayResult(form, true);
            case "pay3_0_9/getOrderPayStatus.json":
                return checkBankOrder(form);
            default:
                for (Part part : parts) {
                    JsonObject reply = part.reply(path, form);
                    if (reply != null) {
                        return reply;
                    }
                }
                return null;
        }
    }

    /** The entry of the array whose key has the value, or null. */
    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The entry of the state's array whose key has the value, or null. */
    JsonObject find(String array, String key, String value) {
        return find(state.getAsJsonArray(array), key, value);
    }

    JsonObject user(String token) {
        return find("users", "token", token);
    }

    /** A token that is given but unknown has expired: the app goes back to login. */
    boolean expired(Map<String, String> form) {
        String token = form.get("token");
        return token != null && !token.isEmpty() && user(token) == null;
    }

    /** title "0" with the newer version, "1" when the app is up to date, "99" for an expired token. */
    private JsonObject checkVersion(Map<String, String> form) {
        JsonObject reply = new JsonObject();
        if (expired(form)) {
            reply.addProperty("title", "99");
            return reply;
        }
        String latest = state.get("appVersion").getAsString();
        if (compareVersions(latest, form.getOrDefault("versionCode", "")) > 0) {
            reply.addProperty("title", "0");
            JsonObject body = new JsonObject();
            body.addProperty("versionCode", latest);
            body.addProperty("url", url() + "files/app-" + latest + ".apk");
            body.addProperty("content", state.get("updateContent").getAsString());
            reply.add("body", body);
        } else {
            reply.addProperty("title", "1");
        }
        return reply;
    }

    private JsonObject uploadPicture(Map<String, String> form, Map<String, byte[]> files) {
        JsonObject reply = new JsonObject();
        byte[] data = files.get("Filedata");
        if (expired(form) || user(form.getOrDefault("token", "")) == null) {
            reply.addProperty("msgCode", "99");
            return reply;
        }
        if (data == null) {
            reply.addProperty("msgCode", "1");
            reply.addProperty("message", "no file");
            return reply;
        }
        String name = "upload-" + (uploads.size() + 1) + "-" + form.getOrDefault("Filedata.filename", "file");
        uploads.put(name, data);
        reply.addProperty("msgCode", "0");
        JsonObject obj = new JsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("url", url() + "files/" + name);
        obj.add("body", body);
        reply.add("obj", obj);
        return reply;
    }

    JsonObject order(String orderSn) {
        return find("orders", "orderSn", orderSn);
    }

    static JsonObject msg(String msgCode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msgCode", msgCode);
        reply.addProperty("message", message);
        return reply;
    }

    /** obj: {body}. */
    static JsonObject wrap(JsonElement body) {
        JsonObject obj = new JsonObject();
        obj.add("body", body);
        return obj;
    }

    /** {msgCode, obj}: obj as an object, or as its JSON text where the app parses obj again. */
    static JsonObject reply(String msgCode, JsonElement obj, boolean objAsText) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msgCode", msgCode);
        if (objAsText) {
            reply.addProperty("obj", obj.toString());
        } else {
            reply.add("obj", obj);
        }
        return reply;
    }

    /**
     * The app's check of a paid Alipay order: "0" when the result names a known order of the right
     * kind (mall orders are type "4") for the amount it costs; the order is then paid.
     */
    private JsonObject checkAlipayResult(Map<String, String> form, boolean mall) {
        if (expired(form)) {
            return msg("99", "请重新登录");
        }
        JsonObject response;
        try {
            response = new JsonParser().parse(form.getOrDefault("result", "")).getAsJsonObject()
                    .getAsJsonObject("alipay_trade_app_pay_response");
        } catch (RuntimeException e) {
            return msg("1", "支付结果无效");
        }
        JsonObject order = response == null || !response.has("out_trade_no") ? null : order(response.get("out_trade_no").getAsString());
        if (order == null || mall != "4".equals(order.get("type").getAsString())
                || !order.get("amount").getAsString().equals(response.has("total_amount") ? response.get("total_amount").getAsString() : "")) {
            return msg("1", "订单不存在");
        }
        order.addProperty("paid", true);
        return msg("0", "支付成功");
    }

    /** The bank's payment status of an order, named by orderPsn: "0" when known; it is then paid. */
    private JsonObject checkBankOrder(Map<String, String> form) {
        if (expired(form)) {
            return msg("99", "请重新登录");
        }
        JsonObject order = order(form.getOrDefault("orderPsn", ""));
        if (order == null) {
            return msg("1", "订单不存在");
        }
        order.addProperty("paid", true);
        return msg("0", "支付成功");
    }

    /**
     * app-<version>.apk, bundle-<version>.zip (holding <version>/index.android.bundle),
     * pic-<width>x<height>.png, and uploaded files.
     */
    private byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        Matcher m = Pattern.compile("app-(.+)\\.apk").matcher(name);
        if (m.matches()) {
            return ("apk " + m.group(1)).getBytes(StandardCharsets.UTF_8);
        }
        m = Pattern.compile("bundle-(.+)\\.zip").matcher(name);
        if (m.matches()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry(m.group(1) + "/index.android.bundle"));
                zip.write(("// bundle " + m.group(1)).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        }
        m = Pattern.compile("pic-(\\d+)x(\\d+)\\.png(!.*)?").matcher(name);
        if (m.matches()) {
            BufferedImage image = new BufferedImage(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0;
            int q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parseQuery(String query, Map<String, String> form) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(key, value);
        }
    }

    /** Splits a multipart body at its boundary; a part with a filename goes to files. */
    private static void parseMultipart(String type, byte[] body, Map<String, String> form, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (filename.find()) {
                files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                form.put(name.group(1) + ".filename", filename.group(1));
            } else {
                form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
