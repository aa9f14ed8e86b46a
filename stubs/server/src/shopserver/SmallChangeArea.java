// Stand-in for the app's shop server: the small change (wallet) endpoints (info, pay, logs, coupon exchange, gold coupons, chain activation).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The balances live on the user: "money_price" (small change), "score" (discount coupons) and
 * "chain_num" (匀宝码). The rest of a wallet is kept per user in "smallChangeWallets" (user_id,
 * chain_active_count, create_time), with the values of
 * "smallChangeParams" (limits, exchange rates, gold coupon params). Logs: "smallChangeLogs" (type 1
 * trades, 2 exchanges and recharges, 3 withdrawals), "smallChangeChainLogs" (type 1 activations, 2
 * trades), "smallChangeScoreExchanges" and the user area's "user_logs" (target 3, gold coupons).
 * Recharges ("smallChangeRecharges") are paid outside, on the KuaiQian page: billing, so they stay
 * unpaid.
 */
class SmallChangeArea {
    /** The keys the app's DecEncryption is given (money screens and bike/gold coupon screens). */
    static final String kMoneyKey = "DES_KEY_PLACEHOLDER";
    static final String kPayKey = "KEY_HERE";

    static void register(ShopServer server) {
        server.on("money.index", request -> {
            JsonObject user = request.user();
            JsonObject wallet = wallet(request.state, user);
            JsonObject params = params(request.state);
            JsonObject info = new JsonObject();
            info.addProperty("id", UserArea.text(wallet, "id"));
            info.addProperty("uid", UserArea.text(user, "id"));
            info.addProperty("utype", "1");
            info.addProperty("status", "1");
            info.addProperty("total", UserArea.text(user, "money_price"));
            info.addProperty("can_withdraw", UserArea.text(user, "money_price"));
            info.addProperty("chain_count", UserArea.text(user, "chain_num"));
            info.addProperty("chain_active_count", UserArea.text(wallet, "chain_active_count"));
            info.addProperty("recharge_amount", number(paidToday(request.state, user)));
            for (String field : new String[]{"min_withdraw", "recharge_max", "withdraw_notice", "score_recharge",
                    "yin_settlement", "enterprise_settlement"}) {
                info.addProperty(field, UserArea.text(params, field));
            }
            info.addProperty("create_time", UserArea.text(wallet, "create_time"));
            info.addProperty("last_update_time", now());
            return info;
        });
        server.on("money.moneyRecharge", request -> {
            JsonObject user = request.user();
            double amount = request.needNumber("amount");
            if (amount <= 0) {
                throw new Refusal("充值金额无效");
            }
            double max = Double.parseDouble(UserArea.text(params(request.state), "recharge_max"));
            if (paidToday(request.state, user) + amount > max) {
                throw new Refusal("超过当日充值上限" + UserArea.text(params(request.state), "recharge_max"));
            }
            JsonObject recharge = new JsonObject();
            int id = request.state.nextId("smallChangeRecharges");
            recharge.addProperty("id", id);
            recharge.addProperty("orders_id", "MR" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
            recharge.addProperty("user_id", UserArea.text(user, "id"));
            recharge.addProperty("amount", number(amount));
            recharge.addProperty("pay_type", request.opt("pay_type", ""));
            recharge.addProperty("status", "0");
            recharge.addProperty("create_time", now());
            request.state.list("smallChangeRecharges").add(recharge);
            JsonObject resp = new JsonObject();
            resp.add("orders_id", recharge.get("orders_id"));
            return resp;
        });
        // KuaiQian is billing: the query finds the order and answers unpaid, as the app expects it.
        server.on("/pay/query/moneyRechargeQuery", request -> {
            JsonObject recharge = request.state.need("smallChangeRecharges", "orders_id", request.need("id"), "订单不存在");
            if (!UserArea.text(recharge, "user_id").equals(UserArea.text(request.user(), "id"))) {
                throw new Refusal("订单不存在");
            }
            throw new Refusal("00", "请求处理失败:00");
        });
        server.on("money.moneyLog", request -> {
            JsonObject user = request.user();
            return page(request, mine(request.state, "smallChangeLogs", user, request.opt("type", "")));
        });
        server.on("money.getWithdrawCode", request -> {
            UserArea.send(request.state, UserArea.text(request.user(), "phone"), "withdraw");
            return null;
        });
        server.on("money.moneyWithdraw", request -> {
            JsonObject user = request.user();
            checkPay(user, request.need("password"), kMoneyKey);
            double amount = request.needNumber("amount");
            double min = Double.parseDouble(UserArea.text(params(request.state), "min_withdraw"));
            if (amount < min) {
                throw new Refusal("提现金额不能少于" + UserArea.text(params(request.state), "min_withdraw"));
            }
            request.need("bank_number");
            request.need("bank_username");
            UserArea.useSms(request.state, UserArea.text(user, "phone"), "withdraw", request.need("code"));
            take(user, "money_price", amount, "小钱包余额不足");
            log(request.state, "smallChangeLogs", user, "3", "提现",
                    "提现" + number(amount) + "元到" + request.opt("bank_name", "") + "卡号" + request.need("bank_number"));
            return null;
        });

        server.on("money.getMoneyExchangeScoreRate", request -> {
            request.user();
            JsonObject resp = new JsonObject();
            resp.add("rate", params(request.state).get("score_rate"));
            return resp;
        });
        server.on("money.moneyExchangeScore", request -> {
            JsonObject user = request.user();
            if (!UserArea.text(user, "password").equals(decrypt(request.need("login_pwd"), kMoneyKey))) {
                throw new Refusal("登录密码错误");
            }
            checkPay(user, request.need("pay_pwd"), kMoneyKey);
            JsonObject to = request.state.need("users", "register_number", request.need("register_number"), "用户编号不存在");
            double amount = request.needNumber("input_number");
            if (amount <= 0) {
                throw new Refusal("兑换金额无效");
            }
            String rate = UserArea.text(params(request.state), "score_rate");
            long score = (long) (Double.parseDouble(rate) * amount);
            take(user, "money_price", amount, "小钱包余额不足");
            give(to, "score", score);
            JsonObject record = new JsonObject();
            record.addProperty("user_id", UserArea.text(user, "id"));
            record.addProperty("register_number", UserArea.text(to, "register_number"));
            record.addProperty("amount", number(amount));
            record.addProperty("score_amount", "" + score);
            record.addProperty("ex_rate", rate);
            record.addProperty("add_time", now());
            request.state.list("smallChangeScoreExchanges").add(record);
            log(request.state, "smallChangeLogs", user, "2", "兑换折扣券",
                    number(amount) + "元兑换" + score + "折扣券给" + UserArea.text(to, "register_number"));
            return null;
        });
        server.on("money.moneyExchangeScoreLog", request ->
                page(request, mine(request.state, "smallChangeScoreExchanges", request.user(), "")));

        server.on("money.getGoldCouponsParams", request -> {
            request.user();
            return params(request.state).get("gold_coupons");
        });
        server.on("money.exchangeGoldCoupons", SmallChangeArea::exchangeGoldCoupons);

        server.on("money.chainPackageLog", request ->
                page(request, mine(request.state, "smallChangeChainLogs", request.user(), request.opt("type", ""))));
        server.on("money.activeChain", request -> {
            JsonObject user = request.user();
            JsonObject wallet = wallet(request.state, user);
            if (UserArea.text(user, "pay_password").isEmpty()) {
                throw new Refusal("请先设置支付密码");
            }
            if (!UserArea.text(user, "pay_password").equals(request.need("password"))) {
                throw new Refusal("支付密码错误");
            }
            long all = (long) Double.parseDouble(UserArea.text(user, "chain_num"));
            long active = (long) Double.parseDouble(UserArea.text(wallet, "chain_active_count"));
            if (all <= active) {
                throw new Refusal("没有可激活的匀宝码");
            }
            wallet.addProperty("chain_active_count", "" + all);
            log(request.state, "smallChangeChainLogs", user, "1", "激活", "激活匀宝码" + (all - active) + "个");
            return null;
        });
    }

    /**
     * Gold coupons (小宝贝) bought with coupons (type 1, input coupons wanted, pays input / rate),
     * small change (type 2, likewise) or 匀宝码 (type 3, input codes given, gets input * rate).
     */
    private static Object exchangeGoldCoupons(Request request) {
        JsonObject user = request.user();
        checkPay(user, request.need("password"), kPayKey);
        JsonObject gold = params(request.state).getAsJsonObject("gold_coupons");
        JsonObject rate = gold.getAsJsonObject("rate");
        JsonObject limit = gold.getAsJsonObject("input_limit");
        long input;
        try {
            input = Long.parseLong(request.need("input_number"));
        } catch (NumberFormatException e) {
            throw new Refusal("请输入整数");
        }
        if (input <= 0) {
            throw new Refusal("兑换数量无效");
        }
        String type = request.need("type");
        String message;
        if (type.equals("1") || type.equals("2")) {
            String kind = type.equals("1") ? "score" : "money";
            if (input > Long.parseLong(UserArea.text(limit, kind + "_max_coupons"))) {
                throw new Refusal("超过可兑换上限" + UserArea.text(limit, kind + "_max_coupons"));
            }
            long need = (long) (input / Double.parseDouble(UserArea.text(rate, kind)));
            if (type.equals("1")) {
                take(user, "score", need, "折扣券不足");
                message = "折扣券" + need + "兑换小宝贝" + input;
            } else {
                take(user, "money_price", need, "小钱包余额不足");
                message = "小钱包" + need + "兑换小宝贝" + input;
            }
        } else if (type.equals("3")) {
            if (input > Long.parseLong(UserArea.text(limit, "chain_max_need"))) {
                throw new Refusal("超过可兑换上限" + UserArea.text(limit, "chain_max_need"));
            }
            JsonObject wallet = wallet(request.state, user);
            take(user, "chain_num", input, "匀宝码不足");
            long left = (long) Double.parseDouble(UserArea.text(user, "chain_num"));
            if (Long.parseLong(UserArea.text(wallet, "chain_active_count")) > left) {
                wallet.addProperty("chain_active_count", "" + left);
            }
            long coupons = (long) (input * Double.parseDouble(UserArea.text(rate, "chain")));
            message = "匀宝码" + input + "兑换小宝贝" + coupons;
            log(request.state, "smallChangeChainLogs", user, "2", "兑换小宝贝", message);
        } else {
            throw new Refusal("兑换类型无效");
        }
        JsonObject log = new JsonObject();
        log.addProperty("id", "" + request.state.nextId("user_logs"));
        log.addProperty("user_id", UserArea.text(user, "id"));
        log.addProperty("target", "3");
        log.addProperty("message", message);
        log.addProperty("operator_id", UserArea.text(user, "id"));
        log.addProperty("operator_name", UserArea.text(user, "username"));
        log.addProperty("access_target_name", "小宝贝");
        log.addProperty("op_ip", "127.0.0.1");
        log.addProperty("op_time", now());
        request.state.list("user_logs").add(log);
        return null;
    }

    /** The user's wallet, made on first use. */
    private static JsonObject wallet(State state, JsonObject user) {
        JsonObject wallet = state.find("smallChangeWallets", "user_id", UserArea.text(user, "id"));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("id", "" + state.nextId("smallChangeWallets"));
            wallet.addProperty("user_id", UserArea.text(user, "id"));
            wallet.addProperty("chain_active_count", "0");
            wallet.addProperty("create_time", now());
            state.list("smallChangeWallets").add(wallet);
        }
        return wallet;
    }

    private static JsonObject params(State state) {
        return state.data.getAsJsonObject("smallChangeParams");
    }

    /** What the user recharged today; unpaid recharges count nothing. */
    private static double paidToday(State state, JsonObject user) {
        double paid = 0;
        for (JsonElement item : state.filter("smallChangeRecharges", "user_id", UserArea.text(user, "id"))) {
            JsonObject recharge = item.getAsJsonObject();
            if (UserArea.text(recharge, "status").equals("1") && UserArea.text(recharge, "pay_time").startsWith(now().substring(0, 10))) {
                paid += Double.parseDouble(UserArea.text(recharge, "amount"));
            }
        }
        return paid;
    }

    /** The user's items of a list, newest first, of one type when type is given. */
    static JsonArray mine(State state, String list, JsonObject user, String type) {
        JsonArray all = state.filter(list, "user_id", UserArea.text(user, "id"));
        JsonArray items = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isEmpty() || type.equals(UserArea.text(all.get(i).getAsJsonObject(), "type"))) {
                items.add(all.get(i));
            }
        }
        return items;
    }

    /** A page of items under "data", with the page counts, from the request's page and limit. */
    static JsonObject page(Request request, JsonArray items) {
        int page = Math.max(1, request.optInt("page", 1));
        int limit = Math.max(1, request.optInt("limit", 10));
        JsonObject resp = new JsonObject();
        resp.addProperty("currentPage", "" + page);
        resp.addProperty("totalPage", "" + Math.max(1, (items.size() + limit - 1) / limit));
        resp.add("data", State.page(items, page, limit));
        return resp;
    }

    private static void log(State state, String list, JsonObject user, String type, String typeText, String note) {
        JsonObject log = new JsonObject();
        log.addProperty("user_id", UserArea.text(user, "id"));
        log.addProperty("type", type);
        log.addProperty("type_str", typeText);
        log.addProperty("note", note);
        log.addProperty("create_time", now());
        state.list(list).add(log);
    }

    /** Refuses unless sent is the user's pay password encrypted as the app's DecEncryption does with key. */
    static void checkPay(JsonObject user, String sent, String key) {
        String payPassword = UserArea.text(user, "pay_password");
        if (payPassword.isEmpty()) {
            throw new Refusal("请先设置支付密码");
        }
        if (!payPassword.equals(decrypt(sent, key))) {
            throw new Refusal("支付密码错误");
        }
    }

    /**
     * DES/CBC with PKCS5 padding, the first 8 bytes of key as key and IV, base64 text: how the
     * app's DecEncryption encrypts. Null when the text doesn't decrypt.
     */
    static String decrypt(String text, String key) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                    new IvParameterSpec(keyBytes, 0, 8));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Takes amount from a balance field of the user, refused with message when it doesn't hold that much. */
    static void take(JsonObject user, String field, double amount, String message) {
        double balance = user.has(field) ? Double.parseDouble(UserArea.text(user, field)) : 0;
        if (balance < amount) {
            throw new Refusal(message);
        }
        user.addProperty(field, money(field, balance - amount));
    }

    static void give(JsonObject user, String field, double amount) {
        double balance = user.has(field) ? Double.parseDouble(UserArea.text(user, field)) : 0;
        user.addProperty(field, money(field, balance + amount));
    }

    /** Small change keeps two decimals, as the seed writes it; the other balances are whole. */
    private static String money(String field, double value) {
        return field.equals("money_price") ? String.format(Locale.ROOT, "%.2f", value) : number(value);
    }

    /** Whole amounts without a decimal point. */
    static String number(double value) {
        return value == Math.rint(value) ? "" + (long) value : String.format(Locale.ROOT, "%.2f", value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
