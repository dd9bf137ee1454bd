// Stand-in for the unserved VIP and billing services: goods (from vip-goods.json), the campaign, the
// user's coupon, the user's VIP state and pay orders. No payment can be made here, so an order is
// created and stays unpaid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class VipService {

    private static final JsonObject DATA = load();
    private static final long START = System.currentTimeMillis();
    private static final Set<String> VIPS = ConcurrentHashMap.newKeySet();
    /** userId -> when the user received the coupon. */
    private static final Map<String, Long> COUPONS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong ORDER_SEQ = new AtomicLong();

    private VipService() {
    }

    static void install(HttpServer http) {
        http.createContext("/api/vip/goods", ex -> send(ex, 200, DATA.getAsJsonArray("goods")));
        http.createContext("/api/vip/activity", ex -> send(ex, 200, activity()));
        http.createContext("/api/vip/coupon", ex -> coupon(ex, false));
        http.createContext("/api/vip/coupon/receive", ex -> coupon(ex, true));
        http.createContext("/api/vip/state", ex -> send(ex, 200, state(params(ex).getOrDefault("userId", ""))));
        http.createContext("/api/vip/order", VipService::order);
        http.createContext("/api/vip/order/query", VipService::query);
    }

    static boolean isVip(String userId) {
        return VIPS.contains(userId);
    }

    /** Test-only: makes the user a permanent VIP. */
    static void makeVip(String userId) {
        VIPS.add(userId);
    }

    private static JsonObject load() {
        try (Reader in = new InputStreamReader(VipService.class.getResourceAsStream("vip-goods.json"),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The campaign runs durationMillis from the server's start; once over, downTimeMills is 0. */
    private static JsonObject activity() {
        JsonObject active = DATA.getAsJsonObject("activity").deepCopy();
        long duration = active.remove("durationMillis").getAsLong();
        boolean running = System.currentTimeMillis() < START + duration;
        active.addProperty("startTime", START);
        active.addProperty("downTimeMills", running ? duration : 0L);
        return active;
    }

    /** Answers [] once the user's coupon has run out, else the coupon (couponStartTime 0 until received). */
    private static void coupon(HttpExchange ex, boolean receive) throws IOException {
        String userId = params(ex).getOrDefault("userId", "");
        if (userId.isEmpty()) {
            error(ex, 400, "userId missing");
            return;
        }
        long now = System.currentTimeMillis();
        Long receivedAt = receive ? COUPONS.computeIfAbsent(userId, k -> now) : COUPONS.get(userId);
        JsonObject coupon = DATA.getAsJsonObject("coupon").deepCopy();
        long valid = coupon.remove("validMillis").getAsLong();
        JsonArray answer = new JsonArray();
        if (receivedAt == null || now < receivedAt + valid) {
            coupon.addProperty("couponStartTime", receivedAt == null ? 0L : receivedAt);
            coupon.addProperty("downTimeMills", valid);
            answer.add(coupon);
        }
        send(ex, 200, answer);
    }

    private static JsonObject state(String userId) {
        boolean vip = isVip(userId);
        JsonObject state = new JsonObject();
        state.addProperty("userId", userId);
        state.addProperty("vip", vip);
        state.addProperty("vipType", vip ? "0" : "");
        state.addProperty("vipDay", "0");
        return state;
    }

    /** Creates an unpaid order; priceType 1 charges zPrice, else productPrice, less a running coupon. */
    private static void order(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        String userId = p.getOrDefault("userId", "");
        JsonObject goods = goods(p.getOrDefault("goodsId", ""));
        if (userId.isEmpty() || goods == null) {
            error(ex, 400, "unknown user or goods");
            return;
        }
        BigDecimal price = new BigDecimal(goods.get("1".equals(p.get("priceType")) ? "zPrice" : "productPrice").getAsString());
        Long receivedAt = COUPONS.get(userId);
        JsonObject coupon = DATA.getAsJsonObject("coupon");
        if (receivedAt != null && System.currentTimeMillis() < receivedAt + coupon.get("validMillis").getAsLong()) {
            price = price.subtract(new BigDecimal(coupon.get("price").getAsString())).max(BigDecimal.ZERO);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "order" + START + "_" + ORDER_SEQ.incrementAndGet());
        order.addProperty("userId", userId);
        order.addProperty("goodsId", goods.get("id").getAsString());
        order.addProperty("payWay", p.getOrDefault("payWay", ""));
        order.addProperty("price", price.stripTrailingZeros().toPlainString());
        order.addProperty("status", "unpaid");
        ORDERS.put(order.get("orderId").getAsString(), order);
        send(ex, 200, order);
    }

    private static void query(HttpExchange ex) throws IOException {
        JsonObject order = ORDERS.get(params(ex).getOrDefault("orderId", ""));
        if (order == null) {
            error(ex, 404, "no such order");
        } else {
            send(ex, 200, order);
        }
    }

    private static JsonObject goods(String id) {
        for (JsonElement e : DATA.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Query parameters and, for a form post, the form's fields. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        return StandInServer.params(ex, ex.getRequestBody().readAllBytes());
    }

    private static void error(HttpExchange ex, int code, String msg) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        send(ex, code, body);
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
