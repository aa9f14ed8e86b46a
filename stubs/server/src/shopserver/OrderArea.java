// Stand-in for the app's shop server: the orders and pay orders endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Product orders ("orders") hold one store's goods each, with status "1" unpaid (outside payment),
 * "2" paid and waiting to be sent, "3" sent, "4" all received (to review), "5" reviewed. Settlement
 * payment orders ("paymentOrders") belong to the merchant who settled them.
 */
class OrderArea {
    /** Balance field of the user paid from, by pay_type: 6 coupons, 13 small change, 14 YunBaoMa codes. */
    private static final Map<String, String> kBalances = new LinkedHashMap<>();
    private static final Map<String, String> kUnits = new LinkedHashMap<>();

    static {
        kBalances.put("6", "score");
        kBalances.put("13", "money_price");
        kBalances.put("14", "chain_num");
        kUnits.put("6", "折扣券");
        kUnits.put("13", "灵钱");
        kUnits.put("14", "匀宝码");
    }

    static void register(ShopServer server) {
        server.on("orders.create", request -> {
            JsonObject order = create(request, request.need("pay_type"), true);
            if ("YES".equals(request.opt("consignee", ""))) {
                CommonArea.consign(request.state, order);
            }
            return new JsonObject();
        });
        server.on("orders.createDebtorOrder", request -> {
            create(request, "6", true);
            return new JsonObject();
        });
        // Paid outside (bank, KuaiQian, POS apps): the order waits unpaid for the provider.
        server.on("payOrders.create", request -> {
            JsonObject created = new JsonObject();
            created.add("orders_id", create(request, request.need("pay_type"), false).get("id"));
            return created;
        });
        server.on("orders.list", request -> {
            JsonObject user = request.user();
            String status = request.opt("status", "");
            JsonArray rows = new JsonArray();
            if ("2".equals(request.need("type"))) {
                for (JsonElement item : request.state.filter("paymentOrders", "user_id", id(user))) {
                    if (status.isEmpty() || status.equals(text(item, "state"))) {
                        rows.add(item);
                    }
                }
            } else {
                JsonArray orders = request.state.filter("orders", "user_id", id(user));
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject order = orders.get(i).getAsJsonObject();
                    String orderStatus = status(request.state, order);
                    // "" asks for every paid order, "23" for those sent or waiting to be sent.
                    if (!"1".equals(orderStatus) && (status.isEmpty() || status.contains(orderStatus))) {
                        rows.add(listRow(order, orderStatus));
                    }
                }
            }
            return PublicBusinessArea.slice(request, rows);
        });
        server.on("orders/detailV2App", request -> {
            JsonObject user = request.user();
            if ("2".equals(request.need("type"))) {
                JsonObject payment = request.state.need("paymentOrders", "id", request.need("orders_id"), "订单不存在");
                if (!text(payment, "user_id").equals(id(user))) {
                    throw new Refusal("订单不存在");
                }
                // The detail is sent without the keys; the app knows the id it asked by.
                JsonObject detail = payment.deepCopy();
                detail.remove("id");
                detail.remove("user_id");
                detail.remove("state");
                return detail;
            }
            JsonObject order = ownOrder(request, user);
            String storeId = request.opt("store_id", "");
            if (!storeId.isEmpty() && !storeId.equals(text(order, "store_id"))) {
                throw new Refusal("订单不存在");
            }
            return detail(request.state, order);
        });
        // A scanned order is paid by whoever scanned it.
        server.on("orders.detail", request -> {
            request.user();
            JsonObject order = request.state.need("orders", "id", request.need("orders_id"), "订单不存在");
            if (!"1".equals(text(order, "status"))) {
                throw new Refusal("订单已支付");
            }
            return detail(request.state, order);
        });
        server.on("orders.confirm", request -> {
            JsonObject order = sentOrder(request);
            for (JsonElement goods : order.getAsJsonArray("goods")) {
                if (text(goods, "confirm_time").isEmpty()) {
                    goods.getAsJsonObject().addProperty("confirm_time", now());
                }
            }
            order.addProperty("status", "4");
            return new JsonObject();
        });
        server.on("orders.confirmV2", request -> {
            JsonObject order = sentOrder(request);
            JsonObject goods = unreceivedGoods(request, order);
            goods.addProperty("confirm_time", now());
            boolean allReceived = true;
            for (JsonElement item : order.getAsJsonArray("goods")) {
                allReceived &= !text(item, "confirm_time").isEmpty();
            }
            if (allReceived) {
                order.addProperty("status", "4");
            }
            return new JsonObject();
        });
        // Receiving can be put off once a goods, by seven days.
        server.on("orders.delay", request -> {
            JsonObject goods = unreceivedGoods(request, sentOrder(request));
            if ("1".equals(text(goods, "delay_delivery"))) {
                throw new Refusal("已延长过收货时间");
            }
            goods.addProperty("auto_confirm_time", addDays(text(goods, "auto_confirm_time"), 7));
            goods.addProperty("delay_delivery", "1");
            return new JsonObject();
        });
        server.on("payOrders.no", request -> {
            JsonObject user = request.user();
            JsonObject order = request.state.need("orders", "id", request.need("id"), "订单不存在");
            if (!"1".equals(text(order, "status"))) {
                throw new Refusal("订单已支付");
            }
            order.addProperty("out_trade_no", "WX" + text(order, "id") + now().replaceAll("\\D", ""));
            order.add("payer_id", user.get("id"));
            JsonObject number = new JsonObject();
            number.add("out_trade_no", order.get("out_trade_no"));
            return number;
        });
        // WeChat pay is billing: its stand-in never reports a payment.
        server.on("payOrders.wxStatus", request -> {
            String no = request.need("no");
            if (request.state.find("orders", "out_trade_no", no) == null
                    && request.state.find("orders", "id", no) == null) {
                throw new Refusal("订单不存在");
            }
            throw new Refusal("00", "订单未支付");
        });
    }

    /**
     * Makes one order per store from the goods bought now ("buyNow": goods_id, goods_list_qty) or
     * the user's cart rows ("addCart": cart_info, cart ids joined by "_"). Paid from the user's
     * balance after the pay password and the order signature are checked; otherwise left unpaid.
     * Returns the last order made.
     */
    private static JsonObject create(Request request, String payType, boolean payNow) {
        JsonObject user = request.user();
        String balanceField = kBalances.get(payType);
        if (payNow) {
            if (balanceField == null) {
                throw new Refusal("不支持的支付方式");
            }
            if (!request.need("password").equals(text(user, "pay_password"))) {
                throw new Refusal("支付密码错误");
            }
            String signed = String.format("goods_id=%s&cart_info=%s&receiver_phone=%s&password=%s&good_list_pay=%s&sourceApp=%s&reqTime=%s",
                    request.opt("goods_id", ""), request.opt("cart_info", ""), request.opt("receiver_phone", ""),
                    request.need("password"), request.opt("good_list_pay", ""), request.opt("sourceApp", ""), request.opt("reqTime", ""));
            if (!md5(signed).equalsIgnoreCase(request.need("signMsg"))) {
                throw new Refusal("订单签名错误");
            }
        }
        JsonArray lines = new JsonArray();
        JsonArray cartRows = new JsonArray();
        if ("addCart".equals(request.need("action"))) {
            for (String cartId : request.need("cart_info").split("_")) {
                JsonObject row = request.state.need("cart", "id", cartId, "购物车商品不存在");
                if (!text(row, "user_id").equals(id(user))) {
                    throw new Refusal("购物车商品不存在");
                }
                cartRows.add(row);
                lines.add(line(request, text(row, "goods_id"), text(row, "qty"), text(row, "tag")));
            }
        } else {
            lines.add(line(request, request.need("goods_id"), request.need("goods_list_qty"), request.opt("tag", "")));
        }
        double total = 0;
        for (JsonElement line : lines) {
            total += line.getAsJsonObject().get("present_price").getAsDouble() * line.getAsJsonObject().get("goods_amount").getAsInt();
        }
        if (payNow) {
            SmallChangeArea.take(user, balanceField, total, "余额不足");
        }
        // Stock moves to sales; the bought cart rows leave the cart.
        for (JsonElement line : lines) {
            JsonObject product = request.state.find("products", "id", text(line, "goods_id"));
            int qty = line.getAsJsonObject().get("goods_amount").getAsInt();
            product.addProperty("stock_count", product.get("stock_count").getAsInt() - qty);
            product.addProperty("sale_count", product.get("sale_count").getAsInt() + qty);
        }
        for (JsonElement row : cartRows) {
            request.state.list("cart").remove(row);
        }
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        for (JsonElement line : lines) {
            JsonObject product = request.state.find("products", "id", text(line, "goods_id"));
            JsonObject order = byStore.get(text(product, "store_id"));
            if (order == null) {
                order = newOrder(request, user, payType, payNow, product);
                byStore.put(text(product, "store_id"), order);
            }
            JsonObject goods = line.getAsJsonObject();
            order.getAsJsonArray("goods").add(goods);
            int qty = goods.get("goods_amount").getAsInt();
            double money = order.get("money").getAsDouble() + goods.get("present_price").getAsDouble() * qty;
            order.addProperty("money", number(money));
            order.addProperty("PAYC", number(money));
            order.addProperty("JLEDC", number(order.get("JLEDC").getAsDouble() + goods.get("present_return_score").getAsDouble() * qty));
            order.addProperty("total_goods_amount", order.get("total_goods_amount").getAsInt() + qty);
        }
        return byStore.values().stream().reduce((first, last) -> last).get();
    }

    /** One goods of an order, priced from the catalogue; refused when it can't be bought. */
    private static JsonObject line(Request request, String goodsId, String qtyText, String tag) {
        JsonObject product = request.state.need("products", "id", goodsId, "商品不存在");
        int qty;
        try {
            qty = Integer.parseInt(qtyText);
        } catch (NumberFormatException e) {
            throw new Refusal("商品数量无效");
        }
        if (qty <= 0) {
            throw new Refusal("商品数量无效");
        }
        if (!"1".equals(text(product, "sale"))) {
            throw new Refusal(text(product, "name") + "已下架");
        }
        if (product.get("stock_count").getAsInt() < qty) {
            throw new Refusal(text(product, "name") + "库存不足");
        }
        JsonObject goods = new JsonObject();
        goods.add("goods_id", product.get("id"));
        goods.add("goods_name", product.get("name"));
        goods.add("goods_image", product.get("image"));
        goods.addProperty("goods_amount", "" + qty);
        goods.add("present_price", product.get("score"));
        goods.addProperty("present_return_score", product.has("return_score") ? text(product, "return_score") : "0");
        goods.addProperty("goods_tag", tag);
        goods.addProperty("confirm_time", "");
        goods.addProperty("auto_confirm_time", "");
        goods.addProperty("delay_delivery", "0");
        goods.addProperty("comment_status", "0");
        return goods;
    }

    private static JsonObject newOrder(Request request, JsonObject user, String payType, boolean paid, JsonObject product) {
        JsonObject order = new JsonObject();
        order.addProperty("id", "" + request.state.nextId("orders"));
        order.add("user_id", user.get("id"));
        order.addProperty("status", paid ? "2" : "1");
        order.addProperty("pay_type", payType);
        order.addProperty("money", "0");
        order.addProperty("PAYC", "0");
        order.addProperty("JLEDC", "0");
        order.addProperty("TGEDC", "0");
        order.addProperty("TGZSC", "0");
        order.addProperty("total_goods_amount", 0);
        order.add("store_id", product.get("store_id"));
        order.add("store_name", product.get("store"));
        order.addProperty("merchant_num", request.opt("num", ""));
        order.addProperty("note", request.opt("note", ""));
        order.addProperty("receiver", request.opt("receiver", ""));
        order.addProperty("receiver_phone", request.opt("receiver_phone", ""));
        order.addProperty("receiver_address", request.opt("receiver_address", ""));
        order.addProperty("create_time", now());
        order.addProperty("pay_time", paid ? now() : "");
        order.addProperty("waybill_id", "");
        order.addProperty("delivery_company", "");
        order.addProperty("delivery_time", "");
        order.add("goods", new JsonArray());
        request.state.list("orders").add(order);
        return order;
    }

    /** The order "orders_id" of the logged-in user. */
    private static JsonObject ownOrder(Request request, JsonObject user) {
        JsonObject order = request.state.need("orders", "id", request.need("orders_id"), "订单不存在");
        if (!text(order, "user_id").equals(id(user))) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    /** The user's order "orders_id", which must have been sent. */
    private static JsonObject sentOrder(Request request) {
        JsonObject order = ownOrder(request, request.user());
        if (!"3".equals(text(order, "status"))) {
            throw new Refusal("订单未发货或已收货");
        }
        return order;
    }

    /** The goods "goods_id" of an order, not received yet. */
    private static JsonObject unreceivedGoods(Request request, JsonObject order) {
        String goodsId = request.need("goods_id");
        for (JsonElement item : order.getAsJsonArray("goods")) {
            if (text(item, "goods_id").equals(goodsId)) {
                if (!text(item, "confirm_time").isEmpty()) {
                    throw new Refusal("该商品已确认收货");
                }
                return item.getAsJsonObject();
            }
        }
        throw new Refusal("订单中没有该商品");
    }

    private static JsonObject listRow(JsonObject order, String status) {
        JsonObject store = new JsonObject();
        store.add("totalGoodsAmount", order.get("total_goods_amount"));
        store.add("storeName", order.get("store_name"));
        store.add("storeId", order.get("store_id"));
        JsonArray goods = new JsonArray();
        for (JsonElement item : order.getAsJsonArray("goods")) {
            JsonObject row = new JsonObject();
            row.add("goods_amount", item.getAsJsonObject().get("goods_amount"));
            row.add("image", item.getAsJsonObject().get("goods_image"));
            row.add("name", item.getAsJsonObject().get("goods_name"));
            goods.add(row);
        }
        store.add("goods", goods);
        JsonObject row = new JsonObject();
        row.add("id", order.get("id"));
        row.addProperty("status", status);
        row.add("money", order.get("money"));
        row.addProperty("unit_str", unitText(order));
        row.add("goods", store);
        return row;
    }

    /** An order as its detail page reads it: the header, its store's goods with their buttons, the waybill. */
    private static JsonObject detail(State state, JsonObject order) {
        String status = status(state, order);
        String[] statusNames = {"待支付", "已支付待发货", "已发货", "已结束", "已评论"};
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "user_id", "JLEDC", "TGEDC", "TGZSC", "PAYC", "merchant_num", "create_time", "pay_time", "note"}) {
            info.add(field, order.get(field));
        }
        info.addProperty("status", statusNames[Integer.parseInt(status) - 1]);
        info.addProperty("unit_str", unitText(order));
        info.add("total_fee_money", order.get("money"));
        info.add("totalGoodsAmount", order.get("total_goods_amount"));
        info.addProperty("pay_type", kUnits.containsKey(text(order, "pay_type")) ? kUnits.get(text(order, "pay_type")) + "支付" : "在线支付");
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            boolean sent = "3".equals(status);
            boolean received = !text(item, "confirm_time").isEmpty();
            item.add("orders_id", order.get("id"));
            item.add("waybill_id", order.get("waybill_id"));
            item.add("delivery_company", order.get("delivery_company"));
            item.add("delivery_time", order.get("delivery_time"));
            item.add("belong", order.get("store_id"));
            item.add("company_name", order.get("store_name"));
            item.addProperty("waybill_status", received ? "2" : sent ? "1" : "0");
            item.addProperty("waybill_status_name", received ? "已签收" : sent ? "已发货" : "待发货");
            item.addProperty("autoConfrimTime", sent && !received ? text(item, "auto_confirm_time") : "");
            item.addProperty("confirmBtn", sent && !received ? "1" : "0");
            item.addProperty("delayBtn", sent && !received && !"1".equals(text(item, "delay_delivery")) ? "1" : "0");
            item.addProperty("comment_status", commented(state, order, item) ? "1" : "0");
            item.addProperty("commentBtn", received && !commented(state, order, item) ? "1" : "0");
            item.addProperty("cd", "2".equals(status) ? "1" : "0");
            item.addProperty("ts", "1".equals(status) ? "0" : "1");
            items.add(item);
        }
        JsonObject store = new JsonObject();
        store.add("storeName", order.get("store_name"));
        store.add("goods", items);
        JsonArray stores = new JsonArray();
        stores.add(store);
        JsonObject waybill = new JsonObject();
        for (String field : new String[]{"waybill_id", "receiver", "receiver_phone", "receiver_address", "delivery_company", "note", "create_time"}) {
            waybill.add(field, order.get(field));
        }
        waybill.add("orders_id", order.get("id"));
        JsonObject detail = new JsonObject();
        detail.add("orderInfo", info);
        detail.add("orderGoods", stores);
        detail.add("orderWaybill", waybill);
        return detail;
    }

    /** The order's status, "5" once each goods of a received order has its review (goods.goodsComment). */
    private static String status(State state, JsonObject order) {
        if (!"4".equals(text(order, "status"))) {
            return text(order, "status");
        }
        for (JsonElement goods : order.getAsJsonArray("goods")) {
            if (!commented(state, order, goods)) {
                return "4";
            }
        }
        return "5";
    }

    private static boolean commented(State state, JsonObject order, JsonElement goods) {
        if ("1".equals(text(goods, "comment_status"))) {
            return true;
        }
        for (JsonElement comment : state.filter("shopComments", "order_id", text(order, "id"))) {
            if (text(comment, "goods_id").equals(text(goods, "goods_id"))) {
                return true;
            }
        }
        return false;
    }

    private static String unitText(JsonObject order) {
        String unit = kUnits.get(text(order, "pay_type"));
        return text(order, "money") + (unit == null ? "元" : unit);
    }

    private static String id(JsonObject user) {
        return text(user, "id");
    }

    private static String text(JsonElement item, String field) {
        JsonElement value = item.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Whole amounts without a decimal point, as the app parses them. */
    private static String number(double value) {
        return value == Math.rint(value) ? "" + (long) value : "" + value;
    }

    private static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String addDays(String time, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time.isEmpty() ? new Date() : format.parse(time));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (java.text.ParseException e) {
            throw new Refusal("收货时间无效");
        }
    }
}
