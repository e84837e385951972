// Stand-in for the app's own backend (com.sylavia.common.api.ApiService, paths /qionqi/app/...): a small
// working replacement keeping users, config, orders and failed-order reports in memory, answering in the
// BaseResponse shape {code, msg, data}, and serving the agreement pages and the pay pages as plain HTML.
// Payment is billing: nothing here marks an order paid (only tests may, through Order.paid).
package stubs.servers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * handle sends agreement and pay paths to page() as HTML and routes every other path to one
 * handler, wrapping its result as code 200 with data, or a Refusal as that code and message, in a
 * JSON body whose HTTP status is 200 either way. The handlers share the users map, the orders list
 * and the ids counter, which numbers both new users and order ids, so createUser must run before
 * any route that looks a user up by userId.
 */
public class BackendServer {
    /** 用户；system 为注册时请求头 BIRD-SYSTEM 的值，bound 为 bindUser 绑定的信息 */
    public static class User {
        public final String userId, deviceId, channel;
        public String system;
        public String isMember = "0";
        public final Map<String, String> bound = new ConcurrentHashMap<>();

        User(String userId, String deviceId, String channel) {
            this.userId = userId;
            this.deviceId = deviceId;
            this.channel = channel;
        }
    }

    /** 订单，金额单位为分；下单后未支付，paid、payedTime、refundStatus 只由测试设置 */
    public static class Order {
        public final String payOrderId, userId, payChannel, orderEntrance;
        public final int sku, totalFee;
        public volatile boolean paid;
        public volatile String payedTime, refundStatus;

        Order(String payOrderId, String userId, int sku, int totalFee, String payChannel, String orderEntrance) {
            this.payOrderId = payOrderId;
            this.userId = userId;
            this.sku = sku;
            this.totalFee = totalFee;
            this.payChannel = payChannel;
            this.orderEntrance = orderEntrance;
        }
    }

    /** 后台开关（ConfigModel 的布尔项），测试可改 */
    public static class Config {
        public volatile boolean isGenuine = true, isStrategyA = true, isOpenAd = true, privateIsOpenAd = true;
    }

    /** Thrown by a handler to answer {code, msg} with a non-200 code. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final String[] SKU_NAMES = {"", "月度会员", "季度会员", "年度会员"};
    static final int[] SKU_FEES = {0, 1990, 4990, 9990};

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    public final List<String> failedOrderReports = new CopyOnWriteArrayList<>();
    public final Config config = new Config();
    public final String url;
    private final String baiduToken;
    private final AtomicLong ids = new AtomicLong(10000);
    private final Gson gson = new Gson();

    public BackendServer(String baiduToken) throws IOException {
        this.baiduToken = baiduToken;
        url = StubServers.serve(this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(StubServers.body(ex), StandardCharsets.UTF_8);
        if (path.startsWith("/agreement/") || path.startsWith("/pay/")) {
            String page = page(path);
            StubServers.send(ex, page == null ? 404 : 200, "text/html", page == null ? "<h1>404</h1>" : page);
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Object data;
            switch (path) {
                case "/qionqi/app/user/createUser": data = createUser(json(body), ex.getRequestHeaders().getFirst("BIRD-SYSTEM")); break;
                case "/qionqi/app/user/queryUser": data = info(user(form(body).get("userId"))); break;
                case "/qionqi/app/user/bindUser": data = bindUser(json(body)); break;
                case "/qionqi/app/config/queryConfig": data = config(json(body)); break;
                case "/qionqi/app/pay/unifiedorder": data = unifiedOrder(json(body)); break;
                case "/qionqi/app/emergency/send": data = report(json(body)); break;
                case "/qionqi/app/pay/queryOrderListByAccount": data = paidOrders(json(body)); break;
                default: throw new Refusal(404, "接口不存在");
            }
            answer.put("code", 200);
            answer.put("msg", "success");
            answer.put("data", data);
        } catch (Refusal r) {
            answer.put("code", r.code);
            answer.put("msg", r.getMessage());
        }
        StubServers.send(ex, 200, "application/json", gson.toJson(answer));
    }

    private JsonObject json(String body) throws Refusal {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(400, "请求参数错误");
        }
    }

    private static String text(JsonObject o, String key) throws Refusal {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive() || e.getAsString().isEmpty()) {
            throw new Refusal(400, "缺少参数" + key);
        }
        return e.getAsString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private User user(String userId) throws Refusal {
        User user = userId == null ? null : users.get(userId);
        if (user == null) throw new Refusal(404, "用户不存在");
        return user;
    }

    private static Map<String, Object> info(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", user.userId);
        m.put("deviceId", user.deviceId);
        m.put("isMember", user.isMember);
        return m;
    }

    /** 同一设备号返回已有用户，否则新建 */
    private synchronized Object createUser(JsonObject req, String system) throws Refusal {
        String deviceId = text(req, "deviceId");
        for (User u : users.values()) {
            if (u.deviceId.equals(deviceId)) return info(u);
        }
        String channel = req.has("channel") && !req.get("channel").isJsonNull() ? req.get("channel").getAsString() : "";
        User user = new User(String.valueOf(ids.incrementAndGet()), deviceId, channel);
        user.system = system;
        users.put(user.userId, user);
        return info(user);
    }

    private Object bindUser(JsonObject req) throws Refusal {
        User user = user(text(req, "userId"));
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!e.getKey().equals("userId") && e.getValue().isJsonPrimitive()) {
                user.bound.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return info(user);
    }

    private Object config(JsonObject req) throws Refusal {
        user(text(req, "userId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isGenuine", config.isGenuine);
        m.put("isStrategyA", config.isStrategyA);
        m.put("isPayUrlA", url + "/pay/a.html");
        m.put("isPayUrlB", url + "/pay/b.html");
        m.put("isOpenAd", config.isOpenAd);
        m.put("privateIsOpenAd", config.privateIsOpenAd);
        m.put("accessToken", "qionqi@" + baiduToken);
        return m;
    }

    /** 下单：记录未支付订单，支付宝返回订单串，微信返回调起参数 */
    private Object unifiedOrder(JsonObject req) throws Refusal {
        User user = user(text(req, "userId"));
        int sku;
        try {
            sku = Integer.parseInt(text(req, "sku"));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "请求参数错误");
        }
        if (sku < 1 || sku >= SKU_FEES.length) throw new Refusal(404, "商品不存在");
        String channel = text(req, "payChannel");
        if (!channel.equals("alipay") && !channel.equals("weixin")) throw new Refusal(400, "不支持的支付方式");
        String entrance = req.has("orderEntrance") ? req.get("orderEntrance").getAsString() : "";
        Order order = new Order("QQ" + System.currentTimeMillis() + ids.incrementAndGet(), user.userId, sku,
                SKU_FEES[sku], channel, entrance);
        orders.add(order);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("payOrderId", order.payOrderId);
        m.put("payChannel", channel);
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        if (channel.equals("alipay")) {
            String biz = "{\"out_trade_no\":\"" + order.payOrderId + "\",\"total_amount\":\"" + order.totalFee / 100.0
                    + "\",\"subject\":\"" + SKU_NAMES[sku] + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String unsigned = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(now) + "&version=1.0";
            // Alipay's RSA2 sign is a SHA256withRSA signature made with the merchant's private
            // key; here the sign is only the Base64 of a plain SHA-256 digest of the unsigned
            // string, so Alipay itself would not accept this order string.
            m.put("orderInfo", unsigned + "&sign=" + enc(Base64.getEncoder().encodeToString(digest("SHA-256", unsigned))));
        } else {
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appId", "wx0000000000000000");
            pay.put("partnerid", "1600000000");
            pay.put("prepayid", "wx" + order.payOrderId);
            pay.put("package", "Sign=WXPay");
            pay.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timeStamp", now);
            StringBuilder s = new StringBuilder();
            pay.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
            StringBuilder sign = new StringBuilder();
            // WeChat Pay signs its key=value pairs sorted by key name, with the merchant's API key
            // appended; here the pairs go in insertion order and the key is the fixed text stub,
            // so the upper-case MD5 hex only imitates the shape of a sign.
            for (byte b : digest("MD5", s + "key=stub")) sign.append(String.format("%02X", b));
            pay.put("sign", sign.toString());
            m.put("weChatPay", pay);
        }
        return m;
    }

    private Object report(JsonObject req) throws Refusal {
        failedOrderReports.add(text(req, "content"));
        return null;
    }

    /** 用户已支付的订单，新的在前 */
    private Object paidOrders(JsonObject req) throws Refusal {
        User user = user(text(req, "userId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders) {
            if (!o.paid || !o.userId.equals(user.userId)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payOrderId", o.payOrderId);
            m.put("payChannel", o.payChannel);
            m.put("realTotalFee", o.totalFee);
            m.put("payedTime", o.payedTime);
            m.put("refundStatus", o.refundStatus);
            list.add(0, m);
        }
        return list;
    }

    private String page(String path) {
        switch (path) {
            case "/agreement/user.html": return html("用户协议", "<p>欢迎使用本应用。使用前请阅读本协议。</p>");
            case "/agreement/privacy.html": return html("隐私政策", "<p>我们仅收集提供服务所需的设备信息。</p>");
            case "/pay/a.html":
            case "/pay/b.html":
                StringBuilder s = new StringBuilder();
                for (int sku = 1; sku < SKU_FEES.length; sku++) {
                    s.append("<p>").append(SKU_NAMES[sku]).append(" ¥").append(SKU_FEES[sku] / 100.0)
                            .append(" <button onclick=\"android.pay(").append(sku).append(",'alipay')\">支付宝</button>")
                            .append(" <button onclick=\"android.pay(").append(sku).append(",'weixin')\">微信</button></p>");
                }
                return html(path.endsWith("a.html") ? "开通会员" : "限时特惠", s.toString());
            default: return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static byte[] digest(String algorithm, String s) {
        try {
            return MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
