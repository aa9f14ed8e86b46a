// Stand-in for the app's shop server: the services (app version, menus, downloads, sms status, member names) endpoints.
package shopserver;

import com.google.gson.JsonObject;

class ServiceArea {
    static void register(ShopServer server) {
        // dev_type: "1" phone, "3" tablet
        server.on("app.version", request ->
                request.state.need("appVersions", "dev_type", request.need("dev_type"), "没有该设备类型的版本"));
        // Answers "00" when the latest phone version is forced and newer than the caller's.
        server.on("app.force", request -> {
            JsonObject latest = request.state.need("appVersions", "dev_type", "1", "没有版本信息");
            int current = request.optInt("version_code", 0);
            if ("1".equals(latest.get("version_force").getAsString())
                    && latest.get("version_code").getAsInt() > current) {
                throw new Refusal("00", "请更新到最新版本");
            }
            return new JsonObject();
        });
        server.on("my.download", request -> {
            JsonObject download = new JsonObject();
            download.add("pack_link",
                    request.state.need("appVersions", "dev_type", "1", "没有版本信息").get("pack_link"));
            return download;
        });
        server.on("app.notify", request -> {
            String notify = request.state.data.get("appNotify").getAsString();
            if (notify.isEmpty()) {
                throw new Refusal("00", "没有通知信息");
            }
            return notify;
        });
        server.on("menu.call", request -> {
            JsonObject tel = new JsonObject();
            tel.add("tel", request.state.data.get("serviceTel"));
            return tel;
        });
        // The name (nickname) of the member with the phone or member number t.
        server.on("account.user", request -> {
            request.user();
            JsonObject member = request.state.find("users", "phone", request.need("t"));
            if (member == null) {
                member = request.state.need("users", "register_number", request.need("t"), "会员不存在");
            }
            JsonObject name = new JsonObject();
            name.add("realName", member.get("nickname"));
            return name;
        });
        server.on("sms.status", request -> {
            if (!request.state.data.get("smsOpen").getAsBoolean()) {
                throw new Refusal("00", "短信服务暂停");
            }
            return new JsonObject();
        });
        // Alipay is billing: its stand-in offers no Alipay.
        server.on("app.alipay", request -> {
            throw new Refusal("00", "暂不支持支付宝");
        });
    }
}
