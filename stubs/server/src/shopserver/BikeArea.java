// Stand-in for the app's shop server: the public-welfare bike endpoints (goods, time params, price by time, unpaid order, lease orders, repairs).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bikes ("bikes": no, bind_register_number of the member it earns for, address, city_id, latitude,
 * longitude, image, status "0" free or "1" leased) are leased for a reservation time and a use
 * time picked from "bikeTimeParams" (each with its score); the coupons ("score" on the user) are
 * paid when the order is made. An order ("bikeOrders") is "1" reserved, "2" riding (after the
 * lock opens), "3" finished; it runs until end_time, and past it the overtime (whole hours at
 * bikeTimeParams.overtime_score each) must be paid before the ride can end. "bikeRepairReasons",
 * "bikeRepairs"; "bikeGoodsIds" names the shop's products sold as bike goods.
 */
class BikeArea {
    /**
     * Both format and parse use this pattern, so stored times have whole-second precision:
     * parse(format(d)) drops d's milliseconds.
     */
    private static final String kTime = "yyyy-MM-dd HH:mm:ss";
    /**
     * The 1000L makes the arithmetic long, so minute counts times kMinute in length() and hours
     * times kHour in payOvertime stay in long range.
     */
    private static final long kMinute = 60 * 1000L;
    private static final long kHour = 60 * kMinute;

    static void register(ShopServer server) {
        // Walks bikeGoodsIds in order and skips any id with no matching product. Each row copies
        // only id, name, image and unit_str from the product before the list is paged.
        server.on("goods.bikeGoods", request -> {
            JsonArray goods = new JsonArray();
            for (JsonElement id : request.state.list("bikeGoodsIds")) {
                JsonObject product = request.state.find("products", "id", id.getAsString());
                if (product != null) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "name", "image", "unit_str"}) {
                        row.add(field, product.get(field));
                    }
                    goods.add(row);
                }
            }
            return SmallChangeArea.page(request, goods);
        });
        // Sends only id and value for each subscribe_time and use_time entry. Their score and
        // minutes stay on the server and are read by score() and length().
        server.on("bikeOrders.getParams", request -> {
            JsonObject params = new JsonObject();
            for (String kind : new String[]{"subscribe_time", "use_time"}) {
                JsonArray items = new JsonArray();
                for (JsonElement item : times(request.state).getAsJsonArray(kind)) {
                    JsonObject row = new JsonObject();
                    row.add("id", item.getAsJsonObject().get("id"));
                    row.add("value", item.getAsJsonObject().get("value"));
                    items.add(row);
                }
                params.add(kind, items);
            }
            return params;
        });
        // Both ids must be in their lists or time() refuses. totalHour is not a duration but the
        // clock time the lease would end. For example, with 30 and 120 minutes picked at 10:00:00
        // it is 12:30:00 that day.
        server.on("bikeOrders.getPrice", request -> {
            JsonObject subscribe = time(request.state, "subscribe_time", request.need("subscribe_time"));
            JsonObject use = time(request.state, "use_time", request.need("use_time"));
            Date now = new Date();
            JsonObject price = new JsonObject();
            price.addProperty("totalScore", SmallChangeArea.number(score(subscribe, use)));
            price.addProperty("time", format(now));
            price.addProperty("totalHour", format(new Date(now.getTime() + length(subscribe, use))));
            return price;
        });
        // create and payOvertime are the two endpoints that check the pay password and a request
        // signature and take coupons.
        server.on("bikeOrders.createBikeOrder", BikeArea::create);
        server.on("bikeOrders.subscribeOpenLock", request -> {
            // Only a reserved order ("1") of this user on this bike can be opened. An order
            // already past end_time must first go through payForSubscribe.
            JsonObject order = running(request, "1", "没有待开锁的预约");
            if (overdue(order)) {
                throw new Refusal("订单已超时,请先支付超额费用");
            }
            order.addProperty("status", "2");
            order.addProperty("open_time", SmallChangeArea.now());
            return null;
        });
        // Ending needs a riding order ("2") that is not overdue. It marks the order "3" and frees
        // the bike ("0") so create will lease it again.
        server.on("bikeOrders.endRide", request -> {
            JsonObject order = running(request, "2", "没有骑行中的订单");
            if (overdue(order)) {
                throw new Refusal("订单已超时,请先支付超额费用");
            }
            order.addProperty("status", "3");
            order.addProperty("over_time", SmallChangeArea.now());
            request.state.find("bikes", "no", UserArea.text(order, "bike_no")).addProperty("status", "0");
            return null;
        });
        server.on("bikeOrders.payForSubscribe", BikeArea::payOvertime);
        // without_pay becomes "1" as soon as any of the user's orders is overdue. Finished orders
        // never count, since overdue() excludes status "3".
        server.on("bikeOrders.hasOrderWithoutPay", request -> {
            JsonObject user = request.user();
            JsonObject resp = new JsonObject();
            resp.addProperty("without_pay", "0");
            resp.addProperty("message", "");
            for (JsonElement item : request.state.filter("bikeOrders", "user_id", UserArea.text(user, "id"))) {
                if (overdue(item.getAsJsonObject())) {
                    resp.addProperty("without_pay", "1");
                    resp.addProperty("message", "您的公益自行车订单已超时,请到订单中支付超额费用");
                }
            }
            return resp;
        });
        // A status of "2" lists finished orders ("3"); any other value lists the reserved and
        // riding ones.
        server.on("bikeOrders.bikeOrdersList", request -> {
            JsonObject user = request.user();
            boolean finished = request.need("status").equals("2");
            JsonArray rows = new JsonArray();
            JsonArray orders = request.state.filter("bikeOrders", "user_id", UserArea.text(user, "id"));
            // Walks backwards so the most recently added order comes first.
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (finished == UserArea.text(order, "status").equals("3")) {
                    rows.add(row(request.state, order));
                }
            }
            return SmallChangeArea.page(request, rows);
        });
        server.on("bikeOrders.bikeOrdersDetail", request -> {
            JsonObject user = request.user();
            JsonObject found = null;
            // Keeps the last order in list order that this user has on the bike, so with several
            // orders the newest one is shown.
            for (JsonElement item : request.state.filter("bikeOrders", "bike_no", request.need("bike_no"))) {
                if (UserArea.text(item.getAsJsonObject(), "user_id").equals(UserArea.text(user, "id"))) {
                    found = item.getAsJsonObject();
                }
            }
            if (found == null) {
                throw new Refusal("订单不存在");
            }
            return row(request.state, found);
        });
        server.on("bikeOrders.getBikeInfo", request -> bike(request.state, request.need("bike_no")));
        server.on("bikeOrders.bikeRepairReason", request -> request.state.list("bikeRepairReasons"));
        server.on("bikeOrders.bikeRepair", request -> {
            JsonObject user = request.user();
            // Both the bike and the reason id must exist before the report is stored. note
            // defaults to an empty string.
            bike(request.state, request.need("bike_no"));
            request.state.need("bikeRepairReasons", "id", request.need("reason"), "请选择报修原因");
            JsonObject repair = new JsonObject();
            repair.addProperty("bike_no", request.need("bike_no"));
            repair.addProperty("user_id", UserArea.text(user, "id"));
            repair.addProperty("reason", request.need("reason"));
            repair.addProperty("note", request.opt("note", ""));
            repair.addProperty("create_time", SmallChangeArea.now());
            request.state.list("bikeRepairs").add(repair);
            return null;
        });
    }

    /**
     * Leases a free bike for the times picked, paying their score in coupons (pay_type 6) after
     * the pay password (DES, as the app encrypts it) and the signature of user id, bike, time, pay
     * type and times are checked. One unfinished order at a time.
     */
    private static Object create(Request request) {
        JsonObject user = request.user();
        String userId = UserArea.text(user, "id");
        // The order of checks matters: password, signature, pay type, bike free, no open order,
        // valid times. Coupons are taken only after all of them pass, and the order is written
        // last.
        SmallChangeArea.checkPay(user, request.need("password"), SmallChangeArea.kPayKey);
        // Missing fields sign as empty strings. pay_type is signed as sent, but only "6" is then
        // accepted.
        String signed = String.format("user_id=%s&bike_no=%s&req_time=%s&pay_type=%s&is_subscribe=%s&subscribe_time=%s&use_time=%s",
                userId, request.opt("bike_no", ""), request.opt("req_time", ""), request.opt("pay_type", ""),
                request.opt("is_subscribe", ""), request.opt("subscribe_time", ""), request.opt("use_time", ""));
        if (!UserArea.md5(signed).equalsIgnoreCase(request.need("sign_msg"))) {
            throw new Refusal("签名错误");
        }
        if (!"6".equals(request.need("pay_type"))) {
            throw new Refusal("不支持的支付方式");
        }
        JsonObject bike = bike(request.state, request.need("bike_no"));
        if (!UserArea.text(bike, "status").equals("0")) {
            throw new Refusal("该自行车已被租用");
        }
        // Any order of this user not yet "3", even on another bike, blocks a new lease.
        for (JsonElement item : request.state.filter("bikeOrders", "user_id", userId)) {
            if (!UserArea.text(item.getAsJsonObject(), "status").equals("3")) {
                throw new Refusal("您还有未完成的订单");
            }
        }
        JsonObject subscribe = time(request.state, "subscribe_time", request.need("subscribe_time"));
        JsonObject use = time(request.state, "use_time", request.need("use_time"));
        double score = score(subscribe, use);
        // The coupon cost is the sum of both picked scores, e.g. 2 for the reservation plus 3 for
        // the use gives 5, taken from the user's "score".
        SmallChangeArea.take(user, "score", score, "折扣券不足");
        Date now = new Date();
        JsonObject order = new JsonObject();
        // Ids are stored as strings, and later lookups compare them as text.
        order.addProperty("id", "" + request.state.nextId("bikeOrders"));
        order.addProperty("user_id", userId);
        order.addProperty("bike_no", UserArea.text(bike, "no"));
        order.addProperty("status", "1");
        order.addProperty("subscribe_time", UserArea.text(subscribe, "id"));
        order.addProperty("use_time", UserArea.text(use, "id"));
        order.addProperty("total_score", SmallChangeArea.number(score));
        order.addProperty("create_time", format(now));
        // end_time is create_time plus both picked lengths. For example, 30 and 120 minutes give
        // 9,000,000 ms.
        order.addProperty("end_time", format(new Date(now.getTime() + length(subscribe, use))));
        request.state.list("bikeOrders").add(order);
        bike.addProperty("status", "1");
        return null;
    }

    /** Pays an overdue order's overtime in coupons (whole hours) and moves its end on by them. */
    private static Object payOvertime(Request request) {
        JsonObject user = request.user();
        // An order of another user is refused with the same message as a missing one.
        JsonObject order = request.state.need("bikeOrders", "id", request.need("id"), "订单不存在");
        if (!UserArea.text(order, "user_id").equals(UserArea.text(user, "id"))) {
            throw new Refusal("订单不存在");
        }
        SmallChangeArea.checkPay(user, request.need("password"), SmallChangeArea.kPayKey);
        String signed = String.format("id=%s&req_time=%s", request.need("id"), request.opt("req_time", ""));
        if (!UserArea.md5(signed).equalsIgnoreCase(request.opt("sign_msg", ""))) {
            throw new Refusal("签名错误");
        }
        // Finished orders and orders not yet past end_time are refused here, so a fee is never
        // zero hours.
        if (!overdue(order)) {
            throw new Refusal("该订单没有超额费用");
        }
        // Rounds the overtime up to whole hours. For example, end_time 10:00:00 and now 11:30:00
        // give (90 + 60 min − 1 ms) / 60 min = 2. One millisecond late gives 1.
        long hours = (System.currentTimeMillis() - parse(UserArea.text(order, "end_time")) + kHour - 1) / kHour;
        // The fee is hours times the single overtime_score in bikeTimeParams. It is added to the
        // order's total_score below.
        double fee = hours * Double.parseDouble(UserArea.text(times(request.state), "overtime_score"));
        SmallChangeArea.take(user, "score", fee, "折扣券不足");
        order.addProperty("total_score", SmallChangeArea.number(Double.parseDouble(UserArea.text(order, "total_score")) + fee));
        // end_time moves forward by the hours paid, so it lands past now and the order stops being
        // overdue. With the example above it goes from 10:00:00 to 12:00:00.
        order.addProperty("end_time", format(new Date(parse(UserArea.text(order, "end_time")) + hours * kHour)));
        return null;
    }

    /** The user's order on bike_no in the status given. */
    private static JsonObject running(Request request, String status, String message) {
        // Returns the first order in list order that matches both user and status. With none, it
        // refuses with the message the caller gave.
        JsonObject user = request.user();
        for (JsonElement item : request.state.filter("bikeOrders", "bike_no", request.need("bike_no"))) {
            JsonObject order = item.getAsJsonObject();
            if (UserArea.text(order, "user_id").equals(UserArea.text(user, "id")) && UserArea.text(order, "status").equals(status)) {
                return order;
            }
        }
        throw new Refusal(message);
    }

    /** An order as the order list shows it, with the buttons its state allows. */
    private static JsonObject row(State state, JsonObject order) {
        // The order stores the ids of its time options, and they are looked up again here to show
        // their labels.
        JsonObject bike = state.find("bikes", "no", UserArea.text(order, "bike_no"));
        JsonObject subscribe = time(state, "subscribe_time", UserArea.text(order, "subscribe_time"));
        JsonObject use = time(state, "use_time", UserArea.text(order, "use_time"));
        String status = UserArea.text(order, "status");
        // Overdue hides the open and end buttons and shows the overtime pay button instead.
        boolean overdue = overdue(order);
        JsonObject row = new JsonObject();
        row.add("id", order.get("id"));
        row.add("bike_no", order.get("bike_no"));
        row.addProperty("bind_register_number", UserArea.text(bike, "bind_register_number"));
        row.addProperty("address", UserArea.text(bike, "address"));
        row.addProperty("total_time_str", "预约" + UserArea.text(subscribe, "value") + ",使用" + UserArea.text(use, "value"));
        row.add("total_score", order.get("total_score"));
        row.add("create_time", order.get("create_time"));
        row.add("end_time", order.get("end_time"));
        row.addProperty("status", status);
        // A repair can be reported for any order not yet finished.
        row.addProperty("repair_btn", status.equals("3") ? "0" : "1");
        row.addProperty("open_btn", status.equals("1") && !overdue ? "1" : "0");
        row.addProperty("timeout_pay_btn", overdue ? "1" : "0");
        row.addProperty("over_btn", status.equals("2") && !overdue ? "1" : "0");
        return row;
    }

    /**
     * Overdue means not finished and strictly past end_time. A reserved order that was never
     * opened also becomes overdue.
     */
    private static boolean overdue(JsonObject order) {
        return !UserArea.text(order, "status").equals("3") && System.currentTimeMillis() > parse(UserArea.text(order, "end_time"));
    }

    /**
     * Refuses with "自行车不存在" when no bike has this no.
     */
    private static JsonObject bike(State state, String no) {
        return state.need("bikes", "no", no, "自行车不存在");
    }

    private static JsonObject times(State state) {
        return state.data.getAsJsonObject("bikeTimeParams");
    }

    /**
     * kind is "subscribe_time" or "use_time". An id not in that list is refused, which rejects
     * unknown picks before any coupons are taken.
     */
    private static JsonObject time(State state, String kind, String id) {
        for (JsonElement item : times(state).getAsJsonArray(kind)) {
            if (UserArea.text(item.getAsJsonObject(), "id").equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new Refusal("时长参数无效");
    }

    private static double score(JsonObject subscribe, JsonObject use) {
        return subscribe.get("score").getAsDouble() + use.get("score").getAsDouble();
    }

    /**
     * The lease length in milliseconds is the sum of both picked minute counts.
     */
    private static long length(JsonObject subscribe, JsonObject use) {
        return subscribe.get("minutes").getAsLong() * kMinute + use.get("minutes").getAsLong() * kMinute;
    }

    /**
     * A new formatter is made on each call because SimpleDateFormat holds mutable state and is not
     * thread-safe. It uses the default time zone, as parse does.
     */
    private static String format(Date date) {
        return new SimpleDateFormat(kTime).format(date);
    }

    /**
     * A time that cannot be parsed comes from stored state, not from the request, so it throws
     * IllegalStateException rather than a Refusal.
     */
    private static long parse(String time) {
        try {
            return new SimpleDateFormat(kTime).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time in state: " + time);
        }
    }
}
