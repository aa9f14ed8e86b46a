// Stand-in for the app's shop server: the point business (transfers, settlement payments, score trades, debts) endpoints.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import static shopserver.ShopArea.number;
import static shopserver.ShopArea.text;

/**
 * State it keeps (seed/pointbusiness.json): the values "pointTransferParams" (transferMaxScore:
 * above it a transfer needs the sms code; commission: the fee rate, the fee at most 100),
 * "pointMultiples" (whether settling at 2 and 3 times is offered), "paymentParams" (the rates of
 * each multiple: "2", "3", "5"), "paymentPictures", "showVoucher", "debtorParams"; the lists
 * "pointTransfers", "pointPayments", "scoreBuys", "scoreTrades" (status 1 open, 2 done, 3 revoked) and
 * "debtorAccounts" (user_id, debts cleared, coupon still to give, done_coupon received). Score
 * trades take their fee by the guarantee trade's "commonTradeParams" (seed/common.json).
 * It moves the users' "score" (discount coupons). Pay passwords come as typed, except where noted.
 */
class PointBusinessArea {
    private static final DateTimeFormatter kTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ShopServer server) {
        server.on("transfer.params", request -> request.state.data.get("pointTransferParams"));
        server.on("transfer.score", PointBusinessArea::transfer);

        // Buying points is paid by WeChat / Alipay / bank (billing): the order stays unpaid.
        server.on("score.buy", request -> {
            JsonObject user = request.user();
            int score = request.optInt("score", 0);
            if (score <= 0) {
                throw new Refusal("购买数量无效");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orders_id", "" + request.state.nextId("scoreBuys"));
            order.addProperty("id", text(order, "orders_id"));
            order.add("user_id", user.get("id"));
            order.addProperty("pay_type", request.need("pay_type"));
            order.addProperty("score", "" + score);
            order.addProperty("postscript", request.opt("postscript", ""));
            order.addProperty("status", "0");
            request.state.list("scoreBuys").add(order);
            JsonObject result = new JsonObject();
            result.add("orders_id", order.get("orders_id"));
            return result;
        });
        server.on("score.update", request -> {
            JsonObject order = request.state.need("scoreBuys", "id", request.need("orders_id"), "订单不存在");
            if (!text(order, "user_id").equals(text(request.user(), "id"))) {
                throw new Refusal("订单不存在");
            }
            throw new Refusal("订单未支付");
        });

        // "00" shows the multiple, "01" hides it (no token: one setting for everybody).
        server.on("account.isShowTwoMultiple", request -> showMultiple(request, "two"));
        server.on("account.isShowThreeMultiple", request -> showMultiple(request, "three"));
        server.on("account.params", request -> {
            String multiple = request.need("multiple");
            JsonObject params = request.state.data.getAsJsonObject("paymentParams");
            if (multiple.equals("all")) {
                return params;
            }
            if (!params.has(multiple)) {
                throw new Refusal("倍数无效");
            }
            return params.get(multiple);
        });
        server.on("account.pay", request -> pay(request, "2", "3", "5"));
        server.on("account.terminalPay", request -> pay(request, "2", "3"));
        server.on("pic.get", request -> request.state.data.get("paymentPictures"));
        server.on("account.showlevels", request -> {
            if (!request.state.data.get("showVoucher").getAsBoolean()) {
                throw new Refusal("00", "不显示折扣券");
            }
            return null;
        });

        server.on("debtor.getDebtorParams", request -> request.state.data.get("debtorParams"));
        server.on("debtor.getDebtsInfo", request -> debtor(request.state, request.user()));
        server.on("debtor.tradeDebts", PointBusinessArea::tradeDebts);

        server.on("score.tradeParams", request -> request.state.data.get("commonTradeParams"));
        server.on("score.trade", PointBusinessArea::openTrade);
        server.on("score.confirmTrade", request -> {
            JsonObject user = request.user();
            for (JsonElement item : request.state.filter("scoreTrades", "status", "1")) {
                JsonObject trade = item.getAsJsonObject();
                boolean buyer = text(trade, "buyer_id").equals(text(user, "id"));
                if (buyer || text(trade, "seller_id").equals(text(user, "id"))) {
                    JsonObject result = new JsonObject();
                    result.add("orders", trade);
                    result.addProperty("isAlert", buyer ? "true" : "false");
                    return result;
                }
            }
            throw new Refusal("没有进行中的交易");
        });
        // The seller, having been paid, releases the coupons to the buyer with an sms code.
        server.on("score.checkTrade", request -> {
            JsonObject user = request.user();
            JsonObject trade = ownTrade(request, user);
            UserArea.useSms(request.state, text(user, "phone"), "scoreTrade", request.need("phone_sms_code"));
            JsonObject buyer = request.state.need("users", "id", text(trade, "buyer_id"), "买家不存在");
            add(buyer, number(trade, "commission_score"));
            trade.addProperty("status", "2");
            trade.addProperty("done_time", now());
            return null;
        });
        server.on("score.delayedTrade", request -> {
            JsonObject trade = ownTrade(request, request.user());
            if (text(trade, "delayed").equals("1")) {
                throw new Refusal("该交易已延期过");
            }
            trade.addProperty("delayed", "1");
            return null;
        });
        server.on("score.revocationTrade", request -> {
            JsonObject user = request.user();
            JsonObject trade = ownTrade(request, user);
            add(user, number(trade, "commission_score") + number(trade, "fee"));
            trade.addProperty("status", "3");
            return null;
        });
    }

    /**
     * Moves ts coupons to the member tn (phone or member number), the sender also paying the fee;
     * above transferMaxScore the sender's sms code sc is needed.
     */
    private static Object transfer(Request request) {
        JsonObject user = request.user();
        checkPayPassword(user, request.opt("p", ""));
        int score = request.optInt("ts", 0);
        if (score <= 0) {
            throw new Refusal("转账数额无效");
        }
        JsonObject target = member(request.state, request.need("tn"), user);
        JsonObject params = request.state.data.getAsJsonObject("pointTransferParams");
        if (score > number(params, "transferMaxScore")) {
            UserArea.useSms(request.state, text(user, "phone"), "transferScore", request.need("sc"));
        }
        int fee = Math.min(100, (int) (score * Double.parseDouble(text(params, "commission"))));
        take(user, score + fee);
        add(target, score);
        JsonObject transfer = new JsonObject();
        transfer.addProperty("id", "" + request.state.nextId("pointTransfers"));
        transfer.add("user_id", user.get("id"));
        transfer.add("to_user_id", target.get("id"));
        transfer.addProperty("score", "" + score);
        transfer.addProperty("fee", "" + fee);
        for (String field : new String[]{"pickup_way", "receiver", "receiver_phone", "receiver_address", "buyer_note", "message"}) {
            transfer.addProperty(field, request.opt(field, ""));
        }
        transfer.addProperty("time", now());
        request.state.list("pointTransfers").add(transfer);
        return null;
    }

    /**
     * Settlement: the logged-in user pays s x shop_payment coupons of the multiple's rates, the
     * member t receives s x income_score; s must reach min_score_account. Delivery (pickup_way 2)
     * needs the receiver's name, phone and address.
     */
    private static Object pay(Request request, String... multiples) {
        JsonObject user = request.user();
        checkPayPassword(user, request.opt("p", ""));
        String multiple = request.need("multiple");
        if (!Arrays.asList(multiples).contains(multiple)) {
            throw new Refusal("倍数无效");
        }
        JsonObject params = request.state.data.getAsJsonObject("paymentParams").getAsJsonObject(multiple);
        int score = request.optInt("s", 0);
        if (score <= 0 || score < number(params, "min_score_account")) {
            throw new Refusal("至少" + text(params, "min_score_account") + "起步");
        }
        JsonObject target = member(request.state, request.need("t"), user);
        if (request.opt("pickup_way", "").equals("2")) {
            request.need("receiver");
            request.need("receiver_phone");
            request.need("receiver_address");
        }
        int cost = (int) (score * Double.parseDouble(text(params, "shop_payment")));
        int income = (int) (score * Double.parseDouble(text(params, "income_score")));
        take(user, cost);
        add(target, income);
        JsonObject payment = new JsonObject();
        payment.addProperty("id", "" + request.state.nextId("pointPayments"));
        payment.addProperty("key", request.key);
        payment.add("user_id", user.get("id"));
        payment.add("to_user_id", target.get("id"));
        payment.addProperty("score", "" + score);
        payment.addProperty("multiple", multiple);
        payment.addProperty("cost", "" + cost);
        payment.addProperty("income", "" + income);
        for (String field : new String[]{"pickup_way", "receiver", "receiver_phone", "receiver_address", "buyer_note",
                "realName", "barter_id", "barter_note"}) {
            payment.addProperty(field, request.opt(field, ""));
        }
        payment.addProperty("time", now());
        request.state.list("pointPayments").add(payment);
        return null;
    }

    private static Object showMultiple(Request request, String which) {
        if (request.state.data.getAsJsonObject("pointMultiples").get(which).getAsBoolean()) {
            throw new Refusal("00", "显示");
        }
        return null;
    }

    /** A debtor gives coupons against their debts to the member with that phone and nickname. */
    private static Object tradeDebts(Request request) {
        JsonObject user = request.user();
        JsonObject account = debtor(request.state, user);
        checkPayPassword(user, request.opt("password", ""));
        int debts = request.optInt("transfer_debts", 0);
        if (debts <= 0) {
            throw new Refusal("转让数额无效");
        }
        if (debts > number(account, "coupon")) {
            throw new Refusal("可赠以物抵物不足");
        }
        JsonObject target = request.state.need("users", "phone", request.need("toUserPhone"), "对方手机号未注册");
        if (!text(target, "nickname").equals(request.opt("toNickname", ""))) {
            throw new Refusal("对方姓名与手机号不符");
        }
        if (text(target, "id").equals(text(user, "id"))) {
            throw new Refusal("不能转让给自己");
        }
        account.addProperty("coupon", "" + (number(account, "coupon") - debts));
        account.addProperty("debts", "" + (number(account, "debts") + debts));
        add(target, debts);
        JsonObject received = request.state.find("debtorAccounts", "user_id", text(target, "id"));
        if (received != null) {
            received.addProperty("done_coupon", "" + (number(received, "done_coupon") + debts));
        }
        return null;
    }

    private static JsonObject debtor(State state, JsonObject user) {
        JsonObject account = state.find("debtorAccounts", "user_id", text(user, "id"));
        if (account == null || !text(user, "is_debtor").equals("1")) {
            throw new Refusal("您不是债务人");
        }
        return account;
    }

    /** The seller puts the coupons and the fee aside for the buyer until they confirm or revoke. */
    private static Object openTrade(Request request) {
        JsonObject user = request.user();
        checkPayPassword(user, request.opt("password", ""));
        int score = request.optInt("commission_score", 0);
        if (score <= 0) {
            throw new Refusal("交易数额无效");
        }
        JsonObject buyer = member(request.state, request.need("toUserPhone"), user);
        for (JsonElement item : request.state.filter("scoreTrades", "seller_id", text(user, "id"))) {
            if (text(item.getAsJsonObject(), "status").equals("1")) {
                throw new Refusal("您有未完成的交易");
            }
        }
        int fee = (int) CommonArea.tradeFee(request.state, score);
        take(user, score + fee);
        JsonObject trade = new JsonObject();
        trade.addProperty("id", "" + request.state.nextId("scoreTrades"));
        trade.add("seller_id", user.get("id"));
        trade.add("buyer_id", buyer.get("id"));
        trade.addProperty("commission_score", "" + score);
        trade.addProperty("fee", "" + fee);
        for (String field : new String[]{"buy_trade_phone", "toUserName", "account_name", "account_bank", "account_card_num", "message"}) {
            trade.addProperty(field, request.opt(field, ""));
        }
        trade.addProperty("status", "1");
        trade.addProperty("delayed", "0");
        trade.addProperty("create_time", now());
        request.state.list("scoreTrades").add(trade);
        return null;
    }

    /** The open trade "orders_id" the user sells. */
    private static JsonObject ownTrade(Request request, JsonObject user) {
        JsonObject trade = request.state.need("scoreTrades", "id", request.need("orders_id"), "交易不存在");
        if (!text(trade, "seller_id").equals(text(user, "id"))) {
            throw new Refusal("交易不存在");
        }
        if (!text(trade, "status").equals("1")) {
            throw new Refusal("该交易已结束");
        }
        return trade;
    }

    /** The member with that phone or member number, other than the user. */
    private static JsonObject member(State state, String phoneOrNumber, JsonObject user) {
        JsonObject member = state.find("users", "phone", phoneOrNumber);
        if (member == null) {
            member = state.need("users", "register_number", phoneOrNumber, "会员不存在");
        }
        if (text(member, "id").equals(text(user, "id"))) {
            throw new Refusal("对方不能是自己");
        }
        return member;
    }

    private static void checkPayPassword(JsonObject user, String password) {
        if (text(user, "pay_password").isEmpty()) {
            throw new Refusal("请先设置支付密码");
        }
        if (!text(user, "pay_password").equals(password)) {
            throw new Refusal("支付密码错误");
        }
    }

    private static void take(JsonObject user, int score) {
        if (number(user, "score") < score) {
            throw new Refusal("折扣券不足");
        }
        user.addProperty("score", "" + (number(user, "score") - score));
    }

    private static void add(JsonObject user, int score) {
        user.addProperty("score", "" + (number(user, "score") + score));
    }

    private static String now() {
        return LocalDateTime.now().format(kTime);
    }
}
