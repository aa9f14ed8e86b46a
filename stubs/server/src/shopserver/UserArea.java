// Stand-in for the app's shop server: the user area (login, register, profile, passwords, addresses, phone binding, sms, complaints) endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Iterator;
import java.util.UUID;

/**
 * State it keeps (seed/user.json): "users" (shared with every area: id, username, phone, password,
 * pay_password, token, unique_code of the bound phone, register_number, re_user_id, status, score,
 * money_price, chain_num, points and the profile fields the app shows), "user_addresses",
 * "user_logs" (target 1 login, 2 other, 3 gold coupons), "user_sms" (the codes sent, one use each),
 * "user_complaints" (user.getComplaintList lists them; type 1/2 member or shop, 3/4 orders; status
 * 1 open, 2 withdrawn, 3 expired), "user_complaint_reasons", "user_avatars" and the values
 * "user_register_params", "user_complaint_params", "user_points_template".
 * Passwords are kept as typed; the app sends the login password as base64(reverse(md5)) on login
 * and binding, and the pay password as md5(md5(pay + salt)) on binding, so those are compared in
 * that form.
 */
class UserArea {
    private static final DateTimeFormatter kTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String kSignKey = "YOUR_SIGN_KEY";
    private static final String kPaySalt = "YOUR_PAY_SALT";
    /** The channel area's regions (id, name), which name the ids an address is given. */
    private static final String kRegionList = "channelAreas";
    private static final String kQrUrl = "http://www.company.example/login/index.html?json=";
    private static final SecureRandom sRandom = new SecureRandom();

    static void register(ShopServer server) {
        server.on("user.login", UserArea::login);
        server.on("user.checkoutLoginSmsCode", UserArea::checkoutLoginSmsCode);
        server.on("user.loginout", request -> {
            JsonObject user = request.user();
            user.addProperty("token", "");
            log(request.state, user, "2", "退出登录");
            return null;
        });
        server.on("register.user", UserArea::registerUser);
        server.on("register.params", request -> request.state.data.get("user_register_params"));
        // 密码强度: shorter than 8 or digits only is too simple
        server.on("register.password", request -> {
            String password = text(request.user(), "password");
            if (password.length() < 8 || password.chars().allMatch(Character::isDigit)) {
                throw new Refusal("00", "密码过于简单");
            }
            return null;
        });
        server.on("sms.get", UserArea::sendSms);

        server.on("user.info", request -> info(request.user()));
        server.on("user.score", UserArea::score);
        server.on("user.log", UserArea::userLog);
        server.on("user.friend", request -> {
            JsonArray friends = new JsonArray();
            for (JsonElement item : request.state.filter("users", "re_user_id", text(request.user(), "id"))) {
                JsonObject friend = item.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.addProperty("register_number", text(friend, "register_number"));
                entry.addProperty("nickname", text(friend, "nickname"));
                entry.addProperty("telphone", mask(text(friend, "phone")));
                entry.addProperty("status", text(friend, "status"));
                friends.add(entry);
            }
            JsonObject resp = new JsonObject();
            resp.add("list", friends);
            return resp;
        });
        server.on("user.updateProfile", UserArea::updateProfile);
        server.on("utils.avatar", UserArea::uploadAvatar);
        server.on("my.qrcodeJson", request -> {
            JsonObject code = new JsonObject();
            code.addProperty("type", "Register");
            code.addProperty("num", text(request.user(), "register_number"));
            JsonObject resp = new JsonObject();
            resp.addProperty("share_url", kQrUrl
                    + Base64.getEncoder().encodeToString(code.toString().getBytes(StandardCharsets.UTF_8)));
            return resp;
        });

        server.on("user.editPassword", request -> {
            JsonObject user = request.user();
            samePhone(user, request.opt("telphone", text(user, "phone")));
            if (!text(user, "password").equals(request.opt("oldpassword", ""))) {
                throw new Refusal("原密码错误");
            }
            String password = request.need("password");
            if (!password.equals(request.opt("repassword", ""))) {
                throw new Refusal("两次输入的密码不一致");
            }
            user.addProperty("password", password);
            log(request.state, user, "2", "修改登录密码");
            return null;
        });
        server.on("user.newPassword", request -> {
            String phone = request.need("telphone");
            JsonObject user = request.state.need("users", "phone", phone, "该手机号未注册");
            String password = request.need("password");
            useSms(request.state, phone, "findPassword", request.opt("code", ""));
            user.addProperty("password", password);
            log(request.state, user, "2", "找回登录密码");
            return null;
        });
        server.on("user.judgePayPassword", request -> {
            if (text(request.user(), "pay_password").isEmpty()) {
                throw new Refusal("00", "请设置支付密码");
            }
            return null;
        });
        server.on("user.setPayPassword", request -> {
            JsonObject user = request.user();
            samePhone(user, request.need("phone"));
            if (!text(user, "password").equals(request.opt("oldPassword", ""))) {
                throw new Refusal("登录密码错误");
            }
            user.addProperty("pay_password", request.need("payPassword"));
            log(request.state, user, "2", "设置支付密码");
            return null;
        });
        server.on("user.editPayPassword", request -> {
            JsonObject user = request.user();
            samePhone(user, request.need("phone"));
            if (text(user, "pay_password").isEmpty()
                    || !text(user, "pay_password").equals(request.opt("oldPayPassword", ""))) {
                throw new Refusal("原支付密码错误");
            }
            user.addProperty("pay_password", request.need("payPassword"));
            log(request.state, user, "2", "修改支付密码");
            return null;
        });
        server.on("user.resetPayPassword", request -> {
            JsonObject user = request.user();
            String phone = request.need("telphone");
            samePhone(user, phone);
            useSms(request.state, phone, "resetPayPassword", request.opt("sms_code", ""));
            user.addProperty("pay_password", "");
            log(request.state, user, "2", "重置支付密码");
            return null;
        });

        server.on("user.addressList", request -> request.state.filter("user_addresses", "user_id", text(request.user(), "id")));
        server.on("user.addAddress", request -> {
            JsonObject user = request.user();
            JsonObject address = new JsonObject();
            address.addProperty("id", "" + request.state.nextId("user_addresses"));
            address.addProperty("user_id", text(user, "id"));
            fillAddress(request, address, request.need("ctp"), request.need("tel"));
            boolean first = request.state.filter("user_addresses", "user_id", text(user, "id")).size() == 0;
            request.state.list("user_addresses").add(address);
            if (first || "1".equals(request.opt("is_default", "0"))) {
                makeDefault(request.state, user, address);
            }
            JsonObject resp = new JsonObject();
            resp.addProperty("id", text(address, "id"));
            return resp;
        });
        server.on("user.editAddress", request -> {
            JsonObject user = request.user();
            JsonObject address = ownAddress(request, user);
            fillAddress(request, address, request.need("contact_person"), request.need("contact_tel"));
            if ("1".equals(request.opt("is_default", "0"))) {
                makeDefault(request.state, user, address);
            }
            return null;
        });
        server.on("user.setDefaultAddress", request -> {
            JsonObject user = request.user();
            makeDefault(request.state, user, ownAddress(request, user));
            return null;
        });
        server.on("user.removeAddress", request -> {
            JsonObject address = ownAddress(request, request.user());
            request.state.list("user_addresses").remove(address);
            return null;
        });

        server.on("bind.ifPhone", request -> {
            String code = text(request.user(), "unique_code");
            if (code.isEmpty()) {
                // 未绑定: the app tells this apart by the code and its text
                throw new Refusal("00", "请求处理失败:00");
            }
            JsonObject resp = new JsonObject();
            resp.addProperty("unique_code", code);
            return resp;
        });
        server.on("bind.phone", request -> {
            JsonObject user = checkBinding(request);
            if (!text(user, "unique_code").isEmpty()) {
                throw new Refusal("该账户已绑定手机,请先解绑");
            }
            user.addProperty("unique_code", request.need("unique_code"));
            log(request.state, user, "2", "绑定手机");
            return null;
        });
        server.on("bind.removePhone", request -> {
            JsonObject user = checkBinding(request);
            if (text(user, "unique_code").isEmpty() || !text(user, "unique_code").equals(request.need("unique_code"))) {
                throw new Refusal("该手机未绑定此账户");
            }
            user.addProperty("unique_code", "");
            log(request.state, user, "2", "解绑手机");
            return null;
        });

        server.on("user.getComplaintParams", request -> request.state.data.get("user_complaint_params"));
        server.on("user.getComplaintReason", request -> {
            JsonArray reasons = new JsonArray();
            for (JsonElement item : request.state.filter("user_complaint_reasons", "type", request.need("type"))) {
                JsonObject reason = new JsonObject();
                reason.addProperty("id", text(item.getAsJsonObject(), "id"));
                reason.addProperty("reason", text(item.getAsJsonObject(), "reason"));
                reasons.add(reason);
            }
            return reasons;
        });
        server.on("user.addComplaint", UserArea::addComplaint);
        server.on("user.getComplaintList", request -> {
            JsonObject user = request.user();
            String field = "2".equals(request.opt("type", "1")) ? "be_user_id" : "user_id";
            JsonArray mine = request.state.filter("user_complaints", field, text(user, "id"));
            return page(mine, "list", request.optInt("page", 1), request.optInt("limit", 10));
        });
        server.on("user.cancelComplaint", request -> {
            JsonObject user = request.user();
            JsonObject complaint = request.state.need("user_complaints", "id", request.need("id"), "投诉不存在");
            if (!text(complaint, "user_id").equals(text(user, "id"))) {
                throw new Refusal("只能取消自己的投诉");
            }
            if (!"1".equals(text(complaint, "status"))) {
                throw new Refusal("该投诉已不能取消");
            }
            complaint.addProperty("status", "2");
            return null;
        });
        server.on("user.isComplainted", request -> "" + count(request.state, request.user(), "1"));
        server.on("user.getComplaintCount", request -> {
            JsonObject user = request.user();
            int total = request.state.filter("user_complaints", "be_user_id", text(user, "id")).size();
            JsonObject resp = new JsonObject();
            resp.addProperty("enbe", "" + count(request.state, user, "1"));
            resp.addProperty("debe", "" + count(request.state, user, "2"));
            resp.addProperty("oldbe", "" + count(request.state, user, "3"));
            resp.addProperty("totalbe", "" + total);
            resp.addProperty("time", text(request.state.data.getAsJsonObject("user_complaint_params"), "delete_day"));
            return resp;
        });
    }

    /** type phone / username / usernumber; a bound account asks for an sms code from other devices. */
    private static Object login(Request request) {
        String type = request.need("type");
        String field = type.equals("phone") ? "phone" : type.equals("usernumber") ? "register_number" : "username";
        JsonObject user = request.state.find("users", field, request.need("username"));
        if (user == null || !loginForm(text(user, "password")).equals(request.need("password"))) {
            throw new Refusal("用户名或密码错误");
        }
        if (!"1".equals(text(user, "status"))) {
            throw new Refusal("账户已被冻结");
        }
        String token = "";
        String bound = text(user, "unique_code");
        if (!bound.isEmpty() && !bound.equals(request.opt("new_unique_code", ""))) {
            send(request.state, text(user, "phone"), "login");
        } else {
            token = newToken(user);
        }
        log(request.state, user, "1", "登录");
        JsonObject resp = new JsonObject();
        resp.addProperty("token", token);
        resp.add("info", info(user));
        return resp;
    }

    private static Object checkoutLoginSmsCode(Request request) {
        String phone = request.need("phone");
        JsonObject user = request.state.need("users", "phone", phone, "该手机号未注册");
        useSms(request.state, phone, "login", request.need("code"));
        JsonObject resp = new JsonObject();
        resp.addProperty("token", newToken(user));
        return resp;
    }

    /**
     * register_type 1 (anyone, referrer by re_phone: phone or member number), 2 (on behalf of the
     * logged-in user, who gives the new member score of their own) or 3 (shared by the logged-in
     * user).
     */
    private static Object registerUser(Request request) {
        State state = request.state;
        String type = request.opt("register_type", "1");
        JsonObject referrer = null;
        if (!type.equals("1")) {
            referrer = request.user();
        } else if (!request.opt("re_phone", "").isEmpty()) {
            referrer = state.find("users", "phone", request.opt("re_phone", ""));
            if (referrer == null) {
                referrer = state.need("users", "register_number", request.opt("re_phone", ""), "推荐人不存在");
            }
        }
        String phone = request.need("phone");
        String username = request.need("username");
        String password = request.need("password");
        if (!password.equals(request.opt("repeat_password", ""))) {
            throw new Refusal("两次输入的密码不一致");
        }
        if (state.find("users", "phone", phone) != null) {
            throw new Refusal("该手机号已注册");
        }
        if (state.find("users", "username", username) != null) {
            throw new Refusal("用户名已存在");
        }
        int give = 0;
        if (type.equals("2")) {
            give = (int) request.needNumber("score");
            if (give <= 0 || give > (int) number(referrer, "score")) {
                throw new Refusal("赠送积分不足");
            }
        }
        useSms(state, phone, request.opt("sms_type", "androidRegister"), request.opt("sms_code", ""));

        int id = state.nextId("users");
        JsonObject user = new JsonObject();
        user.addProperty("id", "" + id);
        user.addProperty("username", username);
        user.addProperty("nickname", "");
        user.addProperty("phone", phone);
        user.addProperty("country_code", request.opt("country_code", "86"));
        user.addProperty("password", password);
        user.addProperty("pay_password", "");
        user.addProperty("token", "");
        user.addProperty("unique_code", "");
        user.addProperty("register_number", "" + (10000000 + id));
        user.addProperty("register_time", LocalDateTime.now().format(kTime));
        user.addProperty("re_user_id", referrer == null ? "" : text(referrer, "id"));
        user.addProperty("status", "1");
        user.addProperty("score", "" + give);
        user.addProperty("money_price", "0.00");
        user.addProperty("chain_num", "0");
        user.addProperty("member_level", "普通会员");
        user.addProperty("max_level", "1");
        user.addProperty("is_debtor", "0");
        user.add("points", new JsonObject());
        if (give > 0) {
            referrer.addProperty("score", "" + ((int) number(referrer, "score") - give));
            log(state, referrer, "2", "代为注册 " + username + ",赠送积分" + give);
        }
        state.list("users").add(user);
        return null;
    }

    /** Keeps a fresh 6-digit code for the phone and type (printed, as the sms it stands for). */
    private static Object sendSms(Request request) {
        String type = request.need("t");
        String phone = request.need("p");
        String sign = md5("t=" + type + "&p=" + phone + "&reqTime=" + request.opt("reqTime", "") + kSignKey);
        if (!sign.equalsIgnoreCase(request.opt("signMsg", ""))) {
            throw new Refusal("签名错误");
        }
        boolean known = request.state.find("users", "phone", phone) != null;
        if (known && (type.equals("androidRegister") || type.equals("webRegister") || type.equals("editPhone"))) {
            throw new Refusal("该手机号已注册");
        }
        if (!known && (type.equals("findPassword") || type.equals("resetPayPassword"))) {
            throw new Refusal("该手机号未注册");
        }
        send(request.state, phone, type);
        return null;
    }

    static void send(State state, String phone, String type) {
        for (Iterator<JsonElement> it = state.list("user_sms").iterator(); it.hasNext(); ) {
            JsonObject sms = it.next().getAsJsonObject();
            if (text(sms, "phone").equals(phone) && text(sms, "type").equals(type)) {
                it.remove();
            }
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", type);
        sms.addProperty("code", String.format("%06d", sRandom.nextInt(1000000)));
        sms.addProperty("time", LocalDateTime.now().format(kTime));
        state.list("user_sms").add(sms);
        System.out.println("[sms] " + phone + " " + type + ": " + text(sms, "code"));
    }

    /** Checks and uses up the code last sent to the phone for that type (other areas check theirs here too). */
    static void useSms(State state, String phone, String type, String code) {
        for (Iterator<JsonElement> it = state.list("user_sms").iterator(); it.hasNext(); ) {
            JsonObject sms = it.next().getAsJsonObject();
            if (text(sms, "phone").equals(phone) && text(sms, "type").equals(type)) {
                if (text(sms, "code").equals(code)) {
                    it.remove();
                    return;
                }
                break;
            }
        }
        throw new Refusal("短信验证码错误");
    }

    private static Object score(Request request) {
        JsonObject user = request.user();
        JsonObject points = request.state.data.getAsJsonObject("user_points_template").deepCopy();
        if (user.has("points")) {
            for (String key : user.getAsJsonObject("points").keySet()) {
                points.add(key, user.getAsJsonObject("points").get(key));
            }
        }
        points.addProperty("standards_qty", "" + request.state.filter("users", "re_user_id", text(user, "id")).size());
        points.addProperty("is_debtor", text(user, "is_debtor"));
        points.addProperty("money_total", text(user, "money_price"));
        return points;
    }

    /** start_day and end_day (yyyy-MM-dd) bound the log when given, else the last days days. */
    private static Object userLog(Request request) {
        JsonObject user = request.user();
        String start = day(request.opt("start_day", ""));
        String end = day(request.opt("end_day", ""));
        int days = request.optInt("days", 0);
        if (start.isEmpty() && end.isEmpty() && days > 0) {
            start = LocalDateTime.now().minusDays(days).format(kTime);
        }
        JsonArray logs = new JsonArray();
        JsonArray all = request.state.filter("user_logs", "user_id", text(user, "id"));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject log = all.get(i).getAsJsonObject();
            String time = text(log, "op_time");
            if (text(log, "target").equals(request.opt("target", "1"))
                    && (start.isEmpty() || time.compareTo(start) >= 0)
                    && (end.isEmpty() || time.substring(0, 10).compareTo(end) <= 0)) {
                logs.add(log);
            }
        }
        return page(logs, "data", request.optInt("page", 1), request.optInt("limit", 10));
    }

    private static Object updateProfile(Request request) {
        State state = request.state;
        JsonObject user = request.user();
        String phone = request.opt("telphone", "");
        if (!phone.isEmpty() && !phone.contains("*") && !phone.equals(text(user, "phone"))) {
            if (state.find("users", "phone", phone) != null) {
                throw new Refusal("该手机号已注册");
            }
            user.addProperty("phone", phone);
        }
        String username = request.need("username");
        JsonObject other = state.find("users", "username", username);
        if (other != null && other != user) {
            throw new Refusal("用户名已存在");
        }
        String password = request.opt("password", "");
        if (!password.isEmpty()) {
            if (!text(user, "password").equals(request.opt("oldPassword", ""))) {
                throw new Refusal("原密码错误");
            }
            user.addProperty("password", password);
        }
        user.addProperty("username", username);
        user.addProperty("nickname", request.opt("nickname", text(user, "nickname")));
        user.addProperty("email", request.opt("email", text(user, "email")));
        user.addProperty("identity_card_num", request.opt("identity_card_num", text(user, "identity_card_num")));
        log(state, user, "2", "修改个人资料");
        return null;
    }

    /**
     * checksum is the md5 of file_content (a file) or its length (a bitmap); the content may come
     * form-encoded (a direct upload) or as it is.
     */
    private static Object uploadAvatar(Request request) {
        JsonObject user = request.user();
        String name = request.need("file_name");
        String content = request.need("file_content");
        String checksum = request.need("checksum");
        String decoded = URLDecoder.decode(content, StandardCharsets.UTF_8);
        if (!checksum.equalsIgnoreCase(md5(content)) && !checksum.equals("" + content.length())
                && !checksum.equalsIgnoreCase(md5(decoded)) && !checksum.equals("" + decoded.length())) {
            throw new Refusal("文件校验失败");
        }
        JsonObject avatar = new JsonObject();
        avatar.addProperty("id", "" + request.state.nextId("user_avatars"));
        avatar.addProperty("user_id", text(user, "id"));
        avatar.addProperty("file_name", name);
        avatar.addProperty("file_content", content);
        request.state.list("user_avatars").add(avatar);
        String url = request.state.baseUrl + "/avatars/" + text(avatar, "id") + "/" + name;
        user.addProperty("avatar", url);
        JsonObject resp = new JsonObject();
        resp.addProperty("url_path", url);
        resp.addProperty("avatar", url);
        return resp;
    }

    private static Object addComplaint(Request request) {
        State state = request.state;
        JsonObject user = request.user();
        JsonObject target = state.need("users", "register_number", request.need("be_register_number"), "被投诉会员不存在");
        if (target == user) {
            throw new Refusal("不能投诉自己");
        }
        String type = request.need("type");
        JsonObject reason = null;
        for (JsonElement item : state.filter("user_complaint_reasons", "type", type)) {
            if (text(item.getAsJsonObject(), "id").equals(request.need("reason"))) {
                reason = item.getAsJsonObject();
            }
        }
        if (reason == null) {
            throw new Refusal("请选择投诉原因");
        }
        JsonObject complaint = new JsonObject();
        complaint.addProperty("id", "" + state.nextId("user_complaints"));
        complaint.addProperty("user_id", text(user, "id"));
        complaint.addProperty("be_user_id", text(target, "id"));
        complaint.addProperty("type", type);
        complaint.addProperty("reason", text(reason, "reason"));
        complaint.addProperty("note", request.opt("note", ""));
        complaint.addProperty("complaint_phone", request.need("complaint_phone"));
        complaint.addProperty("complaint_user", text(user, "username"));
        complaint.addProperty("be_complaint_user", text(target, "username"));
        complaint.addProperty("status", "1");
        complaint.addProperty("create_time", LocalDateTime.now().format(kTime));
        state.list("user_complaints").add(complaint);
        return null;
    }

    /** Both passwords (in the forms the app sends) and the signature over them must match. */
    private static JsonObject checkBinding(Request request) {
        JsonObject user = request.user();
        String payPassword = request.need("paypw");
        String password = request.need("pw");
        String sign = md5("paypw=" + payPassword + "&pw=" + password + "&unique_code=" + request.need("unique_code")
                + "&app_type=" + request.opt("app_type", ""));
        if (!sign.equalsIgnoreCase(request.opt("sign_msg", ""))) {
            throw new Refusal("签名错误");
        }
        if (!loginForm(text(user, "password")).equals(password)) {
            throw new Refusal("登录密码错误");
        }
        if (text(user, "pay_password").isEmpty() || !payForm(text(user, "pay_password")).equalsIgnoreCase(payPassword)) {
            throw new Refusal("支付密码错误");
        }
        return user;
    }

    /** The fields the app reads as UserEntity, without the secrets; telphone is shown masked. */
    static JsonObject info(JsonObject user) {
        JsonObject info = user.deepCopy();
        for (String secret : new String[]{"password", "pay_password", "token", "unique_code", "points"}) {
            info.remove(secret);
        }
        info.addProperty("telphone", mask(text(user, "phone")));
        return info;
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        return token;
    }

    private static void samePhone(JsonObject user, String phone) {
        if (!text(user, "phone").equals(phone)) {
            throw new Refusal("手机号码与账户不符");
        }
    }

    private static void log(State state, JsonObject user, String target, String message) {
        JsonObject log = new JsonObject();
        log.addProperty("id", "" + state.nextId("user_logs"));
        log.addProperty("user_id", text(user, "id"));
        log.addProperty("target", target);
        log.addProperty("message", message);
        log.addProperty("operator_id", text(user, "id"));
        log.addProperty("operator_name", text(user, "username"));
        log.addProperty("access_target_name", target.equals("1") ? "登录" : "账户");
        log.addProperty("op_ip", "127.0.0.1");
        log.addProperty("op_time", LocalDateTime.now().format(kTime));
        state.list("user_logs").add(log);
    }

    private static JsonObject ownAddress(Request request, JsonObject user) {
        JsonObject address = request.state.need("user_addresses", "id", request.need("id"), "地址不存在");
        if (!text(address, "user_id").equals(text(user, "id"))) {
            throw new Refusal("地址不存在");
        }
        return address;
    }

    /** province, city and country are region ids; their names come from the channel area's regions. */
    private static void fillAddress(Request request, JsonObject address, String person, String tel) {
        address.addProperty("contact_person", person);
        address.addProperty("contact_tel", tel);
        address.addProperty("address", request.need("address"));
        address.addProperty("is_default", text(address, "is_default").isEmpty() ? "0" : text(address, "is_default"));
        StringBuilder whole = new StringBuilder();
        for (String field : new String[]{"province", "city", "country"}) {
            String id = request.opt(field, "");
            JsonObject region = id.isEmpty() ? null : request.state.find(kRegionList, "id", id);
            address.addProperty(field, id);
            address.addProperty(field + "_name", region == null ? "" : text(region, "name"));
            whole.append(text(address, field + "_name"));
        }
        address.addProperty("address_str", whole + text(address, "address"));
    }

    private static void makeDefault(State state, JsonObject user, JsonObject address) {
        for (JsonElement item : state.filter("user_addresses", "user_id", text(user, "id"))) {
            item.getAsJsonObject().addProperty("is_default", item == address ? "1" : "0");
        }
    }

    private static int count(State state, JsonObject user, String status) {
        int count = 0;
        for (JsonElement item : state.filter("user_complaints", "be_user_id", text(user, "id"))) {
            if (status.equals(text(item.getAsJsonObject(), "status"))) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject page(JsonArray items, String name, int page, int limit) {
        limit = Math.max(1, limit);
        JsonObject resp = new JsonObject();
        resp.addProperty("currentPage", "" + page);
        resp.addProperty("totalPage", "" + Math.max(1, (items.size() + limit - 1) / limit));
        resp.add(name, State.page(items, page, limit));
        return resp;
    }

    /** The app sends days unpadded ("2015-3-7"); they are compared as "2015-03-07". */
    private static String day(String value) {
        String[] parts = value.split("-");
        if (parts.length != 3) {
            return value.equals("null") ? "" : value;
        }
        return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2].trim()));
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject object, String field) {
        try {
            return Double.parseDouble(text(object, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The login password as the app sends it: base64 of the reversed md5. */
    static String loginForm(String password) {
        String md5 = new StringBuilder(md5(password)).reverse().toString();
        return Base64.getEncoder().encodeToString(md5.getBytes(StandardCharsets.UTF_8));
    }

    /** The pay password as the app sends it when binding: md5 of md5 of the salted password. */
    static String payForm(String payPassword) {
        return md5(md5(payPassword + kPaySalt));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
