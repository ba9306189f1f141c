/*
 * Stand-in for the app's shop API server (the real one cannot be had here). It answers the
 * endpoints that http/OkGoUtils posts to (form fields in, named by Constants), on a free loopback
 * port, with {"code", "msg", "data"} JSON: code 0 and the rows on success, else a nonzero code and
 * the message that the app toasts. Lists come a page of 5 at a time from "offset". The catalogue
 * is read from /shopserver/catalogue.json on the class path; users, favourites, orders and
 * uploaded files are kept in memory for this instance.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    private static final int PAGE_SIZE = 5;
    private static final List<String> USER_FIELDS =
            Arrays.asList("nickname", "gender", "born", "loca", "slogan", "skill", "avatar");
    private static final String[] SHOP_KEYS = {"key_id", "url", "name_cn", "name_en", "location", "image"};
    private static final String[] ORDER_KEYS = {"key_id", "good_id", "good_name_cn", "good_image",
            "good_price", "shop_id", "shop_name_cn", "shop_city", "name", "phone", "strtime", "passport", "remark"};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final JsonObject catalogue;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, List<String>> favourites = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    /** A failed request: its message goes to the reply's msg. */
    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private ShopServer() throws IOException {
        try (Reader in = new InputStreamReader(
                ShopServer.class.getResourceAsStream("/shopserver/catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = gson.fromJson(in, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ShopServer start() throws IOException {
        return new ShopServer();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (files.containsKey(path)) {
            send(ex, 200, "application/octet-stream", files.get(path));
            return;
        }
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> uploads = new LinkedHashMap<>();
        readParams(ex.getRequestHeaders().getFirst("Content-Type"), body, p, uploads);
        JsonObject reply;
        int status = 200;
        try {
            reply = answer(path.replaceAll("^/+|/+$", ""), p, uploads);
        } catch (Fail f) {
            reply = reply(1, f.getMessage(), JsonNull.INSTANCE);
        }
        if (reply == null) {
            status = 404;
            reply = reply(1, "接口不存在", JsonNull.INSTANCE);
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String endpoint, Map<String, String> p, Map<String, byte[]> uploads) {
        switch (endpoint) {
            case "home":
                return ok("获取成功", pickAll(items("home"), "image", "url"));
            case "banner": {
                JsonArray out = new JsonArray();
                String mode = p.get("mode");
                String category = p.get("category_id");
                for (JsonObject b : items("banners")) {
                    if (str(b, "mode").equals(mode)
                            && (!"cate".equals(mode) || category == null || category.equals(str(b, "category_id")))) {
                        out.add(pick(b, "img", "key_id", "url"));
                    }
                }
                return ok("获取成功", out);
            }
            case "famous_story":
                return ok("获取成功", pickAll(items("stories"), "key_id", "url", "name_cn", "name_en", "image"));
            case "famous_recom":
                return ok("获取成功", page(items("recom"), p, "key_id", "url", "name_cn", "name_en", "image", "price"));
            case "famous_sale":
                return ok("获取成功", page(items("sale"), p,
                        "key_id", "url", "name_cn", "name_en", "image", "price", "price_sale"));
            case "famous_tips":
                return ok("获取成功", page(items("tips"), p, "name", "clicks", "image", "url"));
            case "famous_category":
                return ok("获取成功", pickAll(items("categories"), "key_id", "name"));
            case "famous_series": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject s : items("series")) {
                    if (p.get("category_id") == null || p.get("category_id").equals(str(s, "category_id"))) {
                        found.add(s);
                    }
                }
                return ok("获取成功", pickAll(found, "key_id", "url", "name_cn", "name_en", "logo"));
            }
            case "famous_shop":
                return ok("获取成功", shops(p.get("city"), null));
            case "search":
                return search(p);
            case "user_register":
                return register(p);
            case "user_login":
                for (JsonObject u : users.values()) {
                    if (str(u, "phone").equals(p.get("phone")) && str(u, "upwd").equals(p.get("upwd"))) {
                        return ok("登录成功", array(pick(u, "user_id", "avatar", "nickname", "gender",
                                "born", "loca", "slogan", "skill")));
                    }
                }
                throw new Fail("手机号或密码错误");
            case "user_out":
                user(p);
                return ok("退出成功", JsonNull.INSTANCE);
            case "user_set":
                return userSet(p);
            case "user_fav":
                return userFav(p);
            case "order_add":
                return orderAdd(p);
            case "order_list": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject o : orders) {
                    if (p.get("userid") == null || p.get("userid").equals(str(o, "userid"))) {
                        mine.add(o);
                    }
                }
                return ok("获取成功", page(mine, p, ORDER_KEYS));
            }
            case "file_upload": {
                if (uploads.isEmpty()) {
                    throw new Fail("请选择文件");
                }
                Map.Entry<String, byte[]> file = uploads.entrySet().iterator().next();
                String path = "/files/" + nextId++ + "-" + file.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(path, file.getValue());
                return reply(0, "上传成功", gson.toJsonTree(getBaseUrl() + path));
            }
            default:
                return null;
        }
    }

    private JsonObject search(Map<String, String> p) {
        String mode = p.get("mode");
        String word = p.get("word");
        if ("shop".equals(mode)) {
            return ok("获取成功", shops(null, word));
        }
        if (!"recom".equals(mode) && !"sale".equals(mode)) {
            throw new Fail("不支持的搜索类型");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items(mode)) {
            if (matches(item, word)) {
                found.add(item);
            }
        }
        return "recom".equals(mode)
                ? ok("获取成功", page(found, p, "key_id", "url", "name_cn", "name_en", "image", "price"))
                : ok("获取成功", page(found, p, "key_id", "url", "name_cn", "name_en", "image", "price", "price_sale"));
    }

    private JsonObject register(Map<String, String> p) {
        String phone = need(p, "phone", "手机号和密码不能为空");
        String upwd = need(p, "upwd", "手机号和密码不能为空");
        for (JsonObject u : users.values()) {
            if (phone.equals(str(u, "phone"))) {
                throw new Fail("该手机号已注册");
            }
        }
        JsonObject u = new JsonObject();
        String id = "user" + nextId++;
        u.addProperty("user_id", id);
        u.addProperty("phone", phone);
        u.addProperty("upwd", upwd);
        for (String field : USER_FIELDS) {
            u.addProperty(field, "");
        }
        users.put(id, u);
        return ok("注册成功", array(pick(u, "user_id")));
    }

    private JsonObject userSet(Map<String, String> p) {
        JsonObject u = user(p);
        String type = p.get("type");
        if ("password".equals(type)) {
            String oldPwd = need(p, "old_pwd", "原密码不能为空");
            String newPwd = need(p, "new_pwd", "新密码不能为空");
            if (!oldPwd.equals(str(u, "upwd"))) {
                throw new Fail("原密码错误");
            }
            u.addProperty("upwd", newPwd);
        } else if ("individual".equals(type)) {
            String key = p.get("field_key");
            if (!USER_FIELDS.contains(key)) {
                throw new Fail("不支持的资料项");
            }
            u.addProperty(key, need(p, "field_value", "内容不能为空"));
        } else {
            throw new Fail("不支持的设置类型");
        }
        return ok("设置成功", new JsonArray());
    }

    private JsonObject userFav(Map<String, String> p) {
        JsonObject u = user(p);
        List<String> favs = favourites.get(str(u, "user_id"));
        if (favs == null) {
            favs = new ArrayList<>();
            favourites.put(str(u, "user_id"), favs);
        }
        String mode = p.get("mode");
        if (mode == null) {
            List<JsonObject> list = new ArrayList<>();
            for (String keyId : favs) {
                list.add(favItem(keyId));
            }
            return ok("获取成功", page(list, p, "key_id", "url", "name_cn", "name_en", "image"));
        }
        String keyId = p.get("key_id");
        if (favItem(keyId) == null) {
            throw new Fail("收藏的内容不存在");
        }
        if ("add".equals(mode)) {
            if (!favs.contains(keyId)) {
                favs.add(keyId);
            }
            return ok("收藏成功", new JsonArray());
        }
        if ("del".equals(mode)) {
            favs.remove(keyId);
            return ok("取消收藏成功", new JsonArray());
        }
        throw new Fail("不支持的收藏操作");
    }

    /** A story, or a series with its logo as the image; null when the key_id is neither. */
    private JsonObject favItem(String keyId) {
        JsonObject story = find("stories", keyId);
        if (story != null) {
            return story;
        }
        JsonObject series = find("series", keyId);
        if (series == null) {
            return null;
        }
        JsonObject item = pick(series, "key_id", "url", "name_cn", "name_en");
        item.add("image", series.get("logo"));
        return item;
    }

    private JsonObject orderAdd(Map<String, String> p) {
        String message = "请补全预定信息";
        JsonObject good = find("recom", need(p, "good_id", message));
        JsonObject shop = find("shops", need(p, "shop_id", message));
        for (String field : new String[]{"name", "phone", "strtime", "passport"}) {
            need(p, field, message);
        }
        if (good == null) {
            throw new Fail("商品不存在");
        }
        if (shop == null) {
            throw new Fail("店铺不存在");
        }
        JsonObject o = new JsonObject();
        String id = "order" + nextId++;
        o.addProperty("key_id", id);
        o.addProperty("userid", p.get("userid"));
        o.add("good_id", good.get("key_id"));
        o.add("good_name_cn", good.get("name_cn"));
        o.add("good_image", good.get("image"));
        o.add("good_price", good.get("price"));
        o.add("shop_id", shop.get("key_id"));
        o.add("shop_name_cn", shop.get("name_cn"));
        o.add("shop_city", shop.get("city"));
        for (String field : new String[]{"name", "phone", "strtime", "passport"}) {
            o.addProperty(field, p.get(field));
        }
        o.addProperty("remark", p.containsKey("remark") ? p.get("remark") : "");
        orders.add(0, o);
        JsonArray data = new JsonArray();
        data.add(id);
        return ok("预定成功", data);
    }

    /** Shops grouped by city, in catalogue order; only one city and only name matches when given. */
    private JsonArray shops(String city, String word) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject s : items("shops")) {
            if ((city == null || city.equals(str(s, "city"))) && matches(s, word)) {
                JsonArray group = groups.get(str(s, "city"));
                if (group == null) {
                    group = new JsonArray();
                    groups.put(str(s, "city"), group);
                }
                group.add(pick(s, SHOP_KEYS));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("city", g.getKey());
            o.add("shop", g.getValue());
            out.add(o);
        }
        return out;
    }

    private static boolean matches(JsonObject item, String word) {
        if (word == null) {
            return true;
        }
        String w = word.toLowerCase();
        return str(item, "name_cn").toLowerCase().contains(w) || str(item, "name_en").toLowerCase().contains(w);
    }

    private JsonObject user(Map<String, String> p) {
        JsonObject u = users.get(p.get("user_id"));
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    private static String need(Map<String, String> p, String key, String message) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw new Fail(message);
        }
        return value;
    }

    private List<JsonObject> items(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String name, String keyId) {
        for (JsonObject o : items(name)) {
            if (str(o, "key_id").equals(keyId)) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, o.get(key));
        }
        return out;
    }

    private static JsonArray pickAll(List<JsonObject> list, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(pick(o, keys));
        }
        return out;
    }

    /** The page of list at "offset" (a page index from 0); past the end it is empty. */
    private static JsonArray page(List<JsonObject> list, Map<String, String> p, String... keys) {
        int offset = 0;
        try {
            offset = Math.max(0, Integer.parseInt(p.get("offset")));
        } catch (NumberFormatException e) {
            // no offset: the first page
        }
        int from = Math.min(list.size(), offset * PAGE_SIZE);
        return pickAll(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)), keys);
    }

    private static JsonArray array(JsonElement e) {
        JsonArray out = new JsonArray();
        out.add(e);
        return out;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return reply(0, msg, data);
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** Form fields into p; for multipart, text parts into p and file parts (by file name) into uploads. */
    private static void readParams(String type, byte[] body, Map<String, String> p, Map<String, byte[]> uploads)
            throws IOException {
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String filename = attr(head, "filename");
                if (filename != null) {
                    uploads.put(filename, content);
                } else if (attr(head, "name") != null) {
                    p.put(attr(head, "name"), new String(content, StandardCharsets.UTF_8));
                }
            }
            return;
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
