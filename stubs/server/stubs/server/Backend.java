// Stand-in for the app's backend: users kept by device id, and pay orders for the member products.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Backend {
    static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> PRICES = Map.of("MB001001", "0.01", "MB001002", "38.00", "MB001003", "98.00");
    private static int orders;

    private Backend() {
    }

    private static Map<String, Object> reply(boolean succ, Object data, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("succ", succ);
        reply.put("data", data);
        reply.put("msg", msg);
        return reply;
    }

    static void register(HttpServer s) {
        StubServer.route(s, "/user/createOrQuery", exchange -> {
            JsonObject req = StubServer.body(exchange);
            String deviceId = req.has("deviceId") ? req.get("deviceId").getAsString() : "";
            if (deviceId.isEmpty()) {
                StubServer.json(exchange, reply(false, null, "deviceId为空"));
                return;
            }
            JsonObject user = USERS.computeIfAbsent(deviceId, id -> {
                JsonObject u = new JsonObject();
                u.addProperty("userId", "U" + (USERS.size() + 1));
                u.addProperty("deviceId", id);
                u.addProperty("isMember", "0");
                return u;
            });
            StubServer.json(exchange, reply(true, user, "ok"));
        });
        StubServer.route(s, "/pay/order", exchange -> {
            JsonObject req = StubServer.body(exchange);
            String product = req.has("productCode") ? req.get("productCode").getAsString() : "";
            String price = PRICES.get(product);
            if (price == null) {
                StubServer.json(exchange, reply(false, null, "商品不存在"));
                return;
            }
            String orderNo;
            synchronized (Backend.class) {
                orderNo = "MP" + System.currentTimeMillis() + (++orders);
            }
            String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + price + "\",\"subject\":\"" + product + "\"}";
            // The order string has no sign, sign_type, timestamp or version fields, which a real
            // Alipay app-payment order string carries, so Alipay itself would not accept it.
            String orderInfo = "app_id=stub&method=alipay.trade.app.pay&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&device_id=" + req.get("deviceId").getAsString();
            StubServer.json(exchange, reply(true, orderInfo, "ok"));
        });
    }
}
