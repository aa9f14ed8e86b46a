// Stand-in for the app's shop server: the red packet endpoints (params, send, get, detail, list, logs).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Red packets ("redPackets": id, user_id of the sender, score, count, to_user_id for a packet sent
 * to one member or "" for a group packet, create_time, grabs of user_id, get_score, create_time)
 * hold discount coupons ("score" on the users): sending takes them from the sender, grabbing gives
 * each grabber an equal share of what is left (the last one takes the rest). A packet can be
 * grabbed for 24 hours; "redPacketParams" holds getGiftScoreParams.
 */
class RedPacketArea {
    private static final long kDayMillis = 24L * 60 * 60 * 1000;

    static void register(ShopServer server) {
        server.on("redpacket.params", request -> request.state.data.get("redPacketParams"));
        server.on("redpacket.send", RedPacketArea::send);
        server.on("redpacket.list", request -> {
            JsonObject user = request.user();
            JsonArray rows = new JsonArray();
            JsonArray packets = request.state.list("redPackets");
            for (int i = packets.size() - 1; i >= 0; i--) {
                JsonObject packet = packets.get(i).getAsJsonObject();
                String to = UserArea.text(packet, "to_user_id");
                if (sender(request.state, packet) == user || !(to.isEmpty() || to.equals(id(user)))) {
                    continue;
                }
                JsonObject row = senderRow(request.state, packet);
                row.addProperty("expire", expired(packet) ? "0" : "1");
                row.addProperty("can_qiang", grabOf(packet, user) == null && left(packet) > 0 ? "1" : "0");
                rows.add(row);
            }
            return page(request, rows, "list");
        });
        server.on("redpacket.get", RedPacketArea::grab);
        server.on("redpacket.detail", request -> {
            request.user();
            JsonObject packet = request.state.need("redPackets", "id", request.need("i"), "红包不存在");
            JsonObject detail = senderRow(request.state, packet);
            detail.remove("id");
            detail.remove("create_time");
            detail.add("count", packet.get("count"));
            detail.add("score", packet.get("score"));
            detail.addProperty("yetGet", "" + packet.getAsJsonArray("grabs").size());
            detail.addProperty("yetGetScore", SmallChangeArea.number(taken(packet)));
            JsonArray list = new JsonArray();
            for (JsonElement item : packet.getAsJsonArray("grabs")) {
                JsonObject grab = item.getAsJsonObject();
                JsonObject grabber = request.state.find("users", "id", UserArea.text(grab, "user_id"));
                JsonObject row = new JsonObject();
                row.addProperty("username", UserArea.text(grabber, "nickname"));
                row.addProperty("avatar", UserArea.text(grabber, "avatar"));
                row.add("get_score", grab.get("get_score"));
                row.add("create_time", grab.get("create_time"));
                list.add(row);
            }
            detail.add("get_list", list);
            return detail;
        });
        server.on("redpacket.getLog", request -> {
            JsonObject user = request.user();
            JsonArray rows = new JsonArray();
            double sum = 0;
            JsonArray packets = request.state.list("redPackets");
            for (int i = packets.size() - 1; i >= 0; i--) {
                JsonObject packet = packets.get(i).getAsJsonObject();
                JsonObject grab = grabOf(packet, user);
                if (grab != null) {
                    JsonObject row = senderRow(request.state, packet);
                    row.add("get_score", grab.get("get_score"));
                    row.add("create_time", grab.get("create_time"));
                    rows.add(row);
                    sum += grab.get("get_score").getAsDouble();
                }
            }
            JsonObject resp = page(request, rows, "get_list");
            resp.addProperty("getCountScore", SmallChangeArea.number(sum));
            resp.addProperty("getCountNum", "" + rows.size());
            resp.addProperty("username", UserArea.text(user, "nickname"));
            resp.addProperty("avatar", UserArea.text(user, "avatar"));
            return resp;
        });
        server.on("redpacket.sendLog", request -> {
            JsonObject user = request.user();
            JsonArray rows = new JsonArray();
            double sent = 0;
            double given = 0;
            JsonArray packets = request.state.filter("redPackets", "user_id", id(user));
            for (int i = packets.size() - 1; i >= 0; i--) {
                JsonObject packet = packets.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", packet.get("id"));
                row.add("score", packet.get("score"));
                row.addProperty("type", UserArea.text(packet, "to_user_id").isEmpty() ? "群红包" : "个人红包");
                row.add("count", packet.get("count"));
                row.addProperty("yetGet", "" + packet.getAsJsonArray("grabs").size());
                row.add("create_time", packet.get("create_time"));
                rows.add(row);
                sent += packet.get("score").getAsDouble();
                given += taken(packet);
            }
            JsonObject resp = page(request, rows, "sendList");
            resp.addProperty("sendCountScore", SmallChangeArea.number(sent));
            resp.addProperty("sendCountNum", "" + rows.size());
            resp.addProperty("getGiftScore", SmallChangeArea.number(given));
            return resp;
        });
    }

    /**
     * Sends score coupons in red_packet_num packets, to everyone or, with to_register_number, to
     * that member (whose name must be to_real_name). The pay password comes as md5(md5(pay +
     * salt)) and signMsg signs the pay password, score, count, terminal type and time.
     */
    private static Object send(Request request) {
        JsonObject user = request.user();
        String paypw = request.need("paypw");
        if (UserArea.text(user, "pay_password").isEmpty()) {
            throw new Refusal("请先设置支付密码");
        }
        if (!UserArea.payForm(UserArea.text(user, "pay_password")).equals(paypw)) {
            throw new Refusal("支付密码错误");
        }
        String signed = String.format("paypw=%s&score=%s&red_packet_num=%s&terminalType=%s&reqTime=%s", paypw,
                request.opt("score", ""), request.opt("red_packet_num", ""), request.opt("terminalType", ""), request.opt("reqTime", ""));
        if (!UserArea.md5(signed).equalsIgnoreCase(request.need("signMsg"))) {
            throw new Refusal("签名错误");
        }
        long score;
        int count;
        try {
            score = Long.parseLong(request.need("score"));
            count = Integer.parseInt(request.need("red_packet_num"));
        } catch (NumberFormatException e) {
            throw new Refusal("请输入整数");
        }
        if (count < 1 || score < count) {
            throw new Refusal("每个红包至少1折扣券");
        }
        String to = "";
        String number = request.opt("to_register_number", "");
        if (!number.isEmpty()) {
            JsonObject receiver = request.state.need("users", "register_number", number, "会员编号不存在");
            String name = request.opt("to_real_name", "");
            if (!name.equals(UserArea.text(receiver, "nickname")) && !name.equals(UserArea.text(receiver, "username"))) {
                throw new Refusal("会员编号与姓名不符");
            }
            if (receiver == user) {
                throw new Refusal("不能给自己发红包");
            }
            to = id(receiver);
        }
        SmallChangeArea.take(user, "score", score, "折扣券不足");
        JsonObject packet = new JsonObject();
        packet.addProperty("id", "" + request.state.nextId("redPackets"));
        packet.addProperty("user_id", id(user));
        packet.addProperty("score", "" + score);
        packet.addProperty("count", "" + count);
        packet.addProperty("to_user_id", to);
        packet.addProperty("create_time", SmallChangeArea.now());
        packet.add("grabs", new JsonArray());
        request.state.list("redPackets").add(packet);
        return null;
    }

    private static Object grab(Request request) {
        JsonObject user = request.user();
        JsonObject packet = request.state.need("redPackets", "id", request.need("i"), "红包不存在");
        String to = UserArea.text(packet, "to_user_id");
        if (sender(request.state, packet) == user || !(to.isEmpty() || to.equals(id(user)))) {
            throw new Refusal("不能领取该红包");
        }
        if (expired(packet)) {
            throw new Refusal("红包已过期");
        }
        if (grabOf(packet, user) != null) {
            throw new Refusal("已领取过该红包");
        }
        int left = left(packet);
        if (left <= 0) {
            throw new Refusal("红包已领完");
        }
        double rest = packet.get("score").getAsDouble() - taken(packet);
        long share = left == 1 ? (long) rest : (long) (rest / left);
        SmallChangeArea.give(user, "score", share);
        JsonObject grab = new JsonObject();
        grab.addProperty("user_id", id(user));
        grab.addProperty("get_score", "" + share);
        grab.addProperty("create_time", SmallChangeArea.now());
        packet.getAsJsonArray("grabs").add(grab);

        int received = 0;
        for (JsonElement item : request.state.list("redPackets")) {
            received += grabOf(item.getAsJsonObject(), user) == null ? 0 : 1;
        }
        JsonObject sender = sender(request.state, packet);
        JsonObject result = new JsonObject();
        result.addProperty("getScore", "" + share);
        result.addProperty("nickname", UserArea.text(sender, "nickname"));
        result.addProperty("avatar", UserArea.text(sender, "avatar"));
        result.addProperty("countNum", "" + received);
        result.addProperty("countScore", UserArea.text(user, "score"));
        return result;
    }

    /** id, sender's name and avatar, time sent. */
    private static JsonObject senderRow(State state, JsonObject packet) {
        JsonObject sender = sender(state, packet);
        JsonObject row = new JsonObject();
        row.add("id", packet.get("id"));
        row.addProperty("username", UserArea.text(sender, "nickname"));
        row.addProperty("avatar", UserArea.text(sender, "avatar"));
        row.add("create_time", packet.get("create_time"));
        return row;
    }

    private static JsonObject sender(State state, JsonObject packet) {
        return state.find("users", "id", UserArea.text(packet, "user_id"));
    }

    private static JsonObject grabOf(JsonObject packet, JsonObject user) {
        for (JsonElement item : packet.getAsJsonArray("grabs")) {
            if (UserArea.text(item.getAsJsonObject(), "user_id").equals(id(user))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static int left(JsonObject packet) {
        return packet.get("count").getAsInt() - packet.getAsJsonArray("grabs").size();
    }

    private static double taken(JsonObject packet) {
        double taken = 0;
        for (JsonElement item : packet.getAsJsonArray("grabs")) {
            taken += item.getAsJsonObject().get("get_score").getAsDouble();
        }
        return taken;
    }

    private static boolean expired(JsonObject packet) {
        try {
            long sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(UserArea.text(packet, "create_time")).getTime();
            return System.currentTimeMillis() - sent > kDayMillis;
        } catch (ParseException e) {
            return true;
        }
    }

    private static JsonObject page(Request request, JsonArray rows, String name) {
        JsonObject resp = SmallChangeArea.page(request, rows);
        resp.add(name, resp.remove("data"));
        return resp;
    }

    private static String id(JsonObject user) {
        return UserArea.text(user, "id");
    }
}
