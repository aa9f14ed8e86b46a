// Stand-in for the app's shop server: the common services endpoints (menus and texts, barter shop,
// goods zones, allotment, guarantee trades, order complaints and reminders, and the rest).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Lists and values, all prefixed "common": "commonAppMenus" (by type), "commonAppTexts" and
 * "commonBarterNotices" (texts by type), "commonAreaCodes", "commonTerminals" (settlement phones:
 * imei, user_id), "commonZoneGoods" (zone name to the ids of the shop area's "products" shown
 * there: boutique, voucher, yin, money_1, money_2, chain_2, allotment),
 * "commonBarterCategories" (pid "0" for a main category), "commonBarterStores" (one a user;
 * auth_status 1 certified, 2 in review, 3 refused, 4 not certified), "commonBarterGoods" (type "1"
 * standard, "2" weidian consignee stock, bought with orders.create; status "1" listed, "0" taken
 * down; listed for "commonTradeParams".barter_days days), "commonBarterCollections", "commonBarterOrders",
 * "commonBarterPictures" (uploaded pictures; a store keeps its ID card's and licence's urls),
 * "commonAllotmentOrders" (status 2 to send, 3 sent, 4 received), "commonTrades" (guarantee
 * trades: trade_type 1 coupons, 2 small change, 3 匀宝码; status "1" in progress, "2" finished)
 * and "commonReminders" (status "1" open, "4" cancelled). Order complaints go to the user area's
 * "user_complaints" as type 3, where user.getComplaintList lists them.
 */
class CommonArea {
    private static final DateTimeFormatter kTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String kSignKey = "YOUR_SIGN_KEY";
    /** The key BarterConsigneeGoodsBuyLogic gives DecEncryption. */
    private static final String kConsigneeKey = "CHANGEME";
    /** The balance a guarantee trade of trade_type 1, 2, 3 moves. */
    private static final String[] kTradeBalances = {"score", "money_price", "chain_num"};

    static void register(ShopServer server) {
        server.on("app.menu", request -> request.state.filter("commonAppMenus", "type", request.need("type")));
        server.on("app.getText", request -> text(request.state, "commonAppTexts", request.need("type")));
        server.on("sms.getInternationalSmsCode", request -> request.state.list("commonAreaCodes"));
        server.on("app.isShadowPhone", request -> {
            request.user();
            JsonObject terminal = request.state.find("commonTerminals", "imei", request.need("imei"));
            JsonObject owner = terminal == null ? null : request.state.find("users", "id", UserArea.text(terminal, "user_id"));
            JsonObject resp = new JsonObject();
            resp.addProperty("isCanSettlement", owner == null ? "0" : "1");
            resp.addProperty("register_number", UserArea.text(owner, "register_number"));
            resp.addProperty("nickname", UserArea.text(owner, "nickname"));
            return resp;
        });
        server.on("goods.getGoodsCommentContentTag", request -> {
            request.state.need("products", "id", request.need("product_id"), "商品不存在");
            JsonObject resp = new JsonObject();
            resp.add("list", request.state.list("shopCommentTags"));
            return resp;
        });
        server.on("express.getExpressMessage", request -> {
            JsonObject order = request.state.need("orders", "id", request.need("orders_id"), "订单不存在");
            String waybill = UserArea.text(order, "waybill_id");
            if (waybill.isEmpty() || !waybill.equals(request.need("order_no"))) {
                throw new Refusal("暂无物流信息");
            }
            return "https://m.express.example/result?com=" + UserArea.text(order, "delivery_company") + "&nu=" + waybill;
        });

        // 商品专区: the shop's products listed in a zone
        server.on("goods.boutiqueGoods", request -> page(request, zone(request.state, "boutique"), "data"));
        server.on("goods.voucherArea", request -> page(request, zone(request.state, "voucher"), "data"));
        server.on("goods.yinArea", request -> page(request, zone(request.state, "yin"), "data"));
        server.on("goods.moneyGoods", request -> page(request, zone(request.state, "money_" + request.need("type")), "data"));
        server.on("goods.chainGoods", request -> page(request, zone(request.state, "chain_" + request.need("type")), "data"));
        server.on("orders.getOrderConfirmShow", CommonArea::orderConfirmShow);

        registerBarter(server);
        registerAllotment(server);
        registerTrade(server);
        registerComplaints(server);

        server.on("bind.noLoginUnbindOne", request -> {
            JsonObject user = unbindingUser(request);
            UserArea.send(request.state, UserArea.text(user, "phone"), "noLoginUnbind");
            return null;
        });
        server.on("bind.noLoginUnbindTwo", request -> {
            JsonObject user = unbindingUser(request);
            UserArea.useSms(request.state, UserArea.text(user, "phone"), "noLoginUnbind", request.need("sms_code"));
            user.addProperty("unique_code", "");
            return null;
        });
        server.on("channel.applyCity", request -> channelApply(request, "1", "2"));
        server.on("channel.townVillageApply", request -> channelApply(request, "3", "4"));
    }

    // ------------------------------------------------------------------ 换物 (barter shop)

    private static void registerBarter(ShopServer server) {
        server.on("barter.notice", request -> text(request.state, "commonBarterNotices", request.need("type")));
        server.on("barter.category", request -> request.state.filter("commonBarterCategories", "pid", "0"));
        server.on("barter.categorySub", request -> {
            JsonObject main = request.state.need("commonBarterCategories", "id", request.need("cid"), "分类不存在");
            return request.state.filter("commonBarterCategories", "pid", UserArea.text(main, "id"));
        });
        server.on("barter.search", request -> {
            String storeOwner = "";
            if (!request.opt("registser_number", "").isEmpty()) {
                JsonObject owner = request.state.need("users", "register_number", request.opt("registser_number", ""), "会员不存在");
                storeOwner = UserArea.text(owner, "id");
            }
            String keywords = request.opt("keywords", "");
            JsonArray rows = new JsonArray();
            for (JsonElement item : listed(request.state)) {
                JsonObject goods = item.getAsJsonObject();
                if (matches(goods, "category_id", request.opt("category_id", ""))
                        && matches(goods, "secondary_category", request.opt("secondary_category", ""))
                        && matches(goods, "user_id", storeOwner)
                        && (!"2".equals(request.opt("consignee", "1")) || "2".equals(UserArea.text(goods, "type")))
                        && (keywords.isEmpty() || UserArea.text(goods, "title").contains(keywords)
                                || UserArea.text(goods, "keywords").contains(keywords))) {
                    rows.add(goodsRow(request.state, goods));
                }
            }
            return page(request, rows, "data");
        });
        server.on("barter.goodsDetail", request -> {
            JsonObject goods = request.state.need("commonBarterGoods", "id", request.need("id"), "商品不存在");
            JsonObject detail = goodsRow(request.state, goods);
            for (String field : new String[]{"keywords", "sketch", "explain", "other_explain", "category_id",
                    "secondary_category", "give_score", "score", "pay_price", "income_price"}) {
                detail.add(field, goods.get(field));
            }
            JsonObject owner = request.state.find("users", "id", UserArea.text(goods, "user_id"));
            detail.addProperty("goods_price_str", UserArea.text(goods, "goods_price") + " 元");
            detail.addProperty("nickname", UserArea.text(owner, "nickname"));
            detail.addProperty("share_url", "https://app.store-api.example/barter/goods?id=" + UserArea.text(goods, "id"));
            return detail;
        });
        server.on("barter.accountStoreIndex", request -> {
            JsonObject store = request.state.need("commonBarterStores", "id", request.need("store_id"), "店铺不存在");
            JsonObject owner = request.state.find("users", "id", UserArea.text(store, "user_id"));
            JsonObject resp = new JsonObject();
            resp.add("store_name", store.get("store_name"));
            resp.add("contact_name", store.get("contact_name"));
            resp.add("contact_phone", store.get("contact_phone"));
            resp.addProperty("register_number", UserArea.text(owner, "register_number"));
            resp.addProperty("address", address(request.state, store));
            resp.addProperty("is_collected", collection(request.state, request.opt("user_id", ""), UserArea.text(store, "id")) == null ? "0" : "1");
            JsonArray rows = new JsonArray();
            for (JsonElement item : listed(request.state)) {
                if (UserArea.text(item.getAsJsonObject(), "store_id").equals(UserArea.text(store, "id"))) {
                    rows.add(goodsRow(request.state, item.getAsJsonObject()));
                }
            }
            resp.add("data", rows);
            return resp;
        });
        // oper "1" collects the store, "2" lets it go.
        server.on("barter.opCollectionStoreInfo", request -> {
            JsonObject user = request.user();
            JsonObject store = request.state.need("commonBarterStores", "id", request.need("store_id"), "店铺不存在");
            JsonObject collected = collection(request.state, UserArea.text(user, "id"), UserArea.text(store, "id"));
            if ("1".equals(request.need("oper"))) {
                if (collected != null) {
                    throw new Refusal("已收藏该店铺");
                }
                JsonObject row = new JsonObject();
                row.add("user_id", user.get("id"));
                row.add("store_id", store.get("id"));
                request.state.list("commonBarterCollections").add(row);
            } else {
                if (collected == null) {
                    throw new Refusal("未收藏该店铺");
                }
                request.state.list("commonBarterCollections").remove(collected);
            }
            return null;
        });
        server.on("barter.accountStoreDetail", request -> {
            JsonObject store = request.state.find("commonBarterStores", "user_id", UserArea.text(request.user(), "id"));
            if (store == null) {
                // 还没有店铺: the app tells this apart by the code and its text
                throw new Refusal("00", "请求处理失败:00");
            }
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"store_name", "contact_name", "contact_phone", "id_card",
                    "business_license_info", "detail_address", "longitude", "latitude", "auth_status"}) {
                detail.add(field, store.get(field));
            }
            detail.addProperty("province_name", region(request.state, store, "pid"));
            detail.addProperty("city_name", region(request.state, store, "cid"));
            detail.addProperty("area_name", region(request.state, store, "aid"));
            return detail;
        });
        server.on("barter.commitStoreInfo", CommonArea::commitStoreInfo);
        server.on("barter.commitGoodsInfo", CommonArea::commitGoodsInfo);
        server.on("barter.myPublish", request -> {
            JsonObject user = request.user();
            JsonArray rows = new JsonArray();
            JsonArray mine = request.state.filter("commonBarterGoods", "user_id", UserArea.text(user, "id"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject goods = mine.get(i).getAsJsonObject();
                if ("1".equals(UserArea.text(goods, "status"))) {
                    JsonObject row = goodsRow(request.state, goods);
                    row.add("expire_time", goods.get("expire_time"));
                    row.addProperty("is_expire", expired(goods) ? "1" : "0");
                    row.addProperty("apply_status", "已发布");
                    rows.add(row);
                }
            }
            return page(request, rows, "data");
        });
        server.on("barter.barterGoodsRepublish", request -> {
            JsonObject goods = ownGoods(request, request.need("id"));
            if (!expired(goods)) {
                throw new Refusal("该信息尚未过期");
            }
            list(request.state, goods);
            return null;
        });
        server.on("barter.barterDel", request -> {
            ownGoods(request, request.need("gid")).addProperty("status", "0");
            return null;
        });
        server.on("account.consigneeGoodsBuy", CommonArea::consigneeGoodsBuy);
        server.on("picture.barterV2", CommonArea::uploadPicture);
    }

    /**
     * Keeps a picture (file_content, the base64 of the file, whose md5 is checksum): up_type "1" an
     * ID card and "2" a business licence of the user's store, which waits for review once it has
     * both; "3" a product (or review) picture. Answers its url as "avatar".
     */
    private static Object uploadPicture(Request request) {
        JsonObject user = request.user();
        String content = request.need("file_content");
        if (!request.need("checksum").equalsIgnoreCase(UserArea.md5(content))) {
            throw new Refusal("文件校验失败");
        }
        String type = request.need("up_type");
        JsonObject picture = new JsonObject();
        picture.addProperty("id", "" + request.state.nextId("commonBarterPictures"));
        picture.add("user_id", user.get("id"));
        picture.addProperty("up_type", type);
        picture.addProperty("file_name", request.need("file_name"));
        picture.addProperty("file_content", content);
        String url = request.state.baseUrl + "/pictures/" + UserArea.text(picture, "id") + "/" + UserArea.text(picture, "file_name");
        if (!"3".equals(type)) {
            JsonObject store = request.state.find("commonBarterStores", "user_id", UserArea.text(user, "id"));
            if (store == null) {
                throw new Refusal("请先填写店铺信息");
            }
            store.addProperty("1".equals(type) ? "id_card_pic" : "business_license_pic", url);
            if (store.has("id_card_pic") && store.has("business_license_pic")) {
                store.addProperty("auth_status", "2");
            }
        }
        request.state.list("commonBarterPictures").add(picture);
        JsonObject resp = new JsonObject();
        resp.addProperty("avatar", url);
        return resp;
    }

    /**
     * Registers ("save") or edits ("edit") the user's store after the sms code sent to the contact
     * phone for "commitStoreInfo"; either way the store waits for review.
     */
    private static Object commitStoreInfo(Request request) {
        JsonObject user = request.user();
        JsonObject store = request.state.find("commonBarterStores", "user_id", UserArea.text(user, "id"));
        boolean save = "save".equals(request.need("action"));
        if (save && store != null) {
            throw new Refusal("已有店铺,请修改店铺信息");
        }
        if (!save && store == null) {
            throw new Refusal("还没有店铺");
        }
        String phone = request.need("contact_phone");
        UserArea.useSms(request.state, phone, "commitStoreInfo", request.need("sms_code"));
        for (String field : new String[]{"pid", "cid", "aid"}) {
            request.state.need("channelAreas", "id", request.need(field), "地区不存在");
        }
        if (save) {
            store = new JsonObject();
            store.addProperty("id", "" + request.state.nextId("commonBarterStores"));
            store.add("user_id", user.get("id"));
            request.state.list("commonBarterStores").add(store);
        }
        store.addProperty("store_name", request.need("store_name"));
        store.addProperty("contact_phone", phone);
        store.addProperty("contact_name", request.need("contact_name"));
        store.addProperty("id_card", request.need("id_card"));
        store.addProperty("business_license_info", request.opt("business_license_info", ""));
        store.addProperty("pid", request.need("pid"));
        store.addProperty("cid", request.need("cid"));
        store.addProperty("aid", request.need("aid"));
        store.addProperty("detail_address", request.need("address"));
        store.addProperty("longitude", request.opt("longitude", ""));
        store.addProperty("latitude", request.opt("latitude", ""));
        store.addProperty("auth_status", "2");
        return null;
    }

    /** Publishes ("save") a product in the user's store, or edits ("edit") one of the user's. */
    private static Object commitGoodsInfo(Request request) {
        JsonObject user = request.user();
        JsonObject store = request.state.find("commonBarterStores", "user_id", UserArea.text(user, "id"));
        if (store == null) {
            throw new Refusal("请先填写店铺信息");
        }
        JsonObject main = request.state.need("commonBarterCategories", "id", request.need("category_id"), "分类不存在");
        JsonObject child = request.state.need("commonBarterCategories", "id", request.need("secondary_category"), "分类不存在");
        if (!UserArea.text(child, "pid").equals(UserArea.text(main, "id"))) {
            throw new Refusal("分类不匹配");
        }
        double price = request.needNumber("goods_price");
        if (price <= 0) {
            throw new Refusal("价格无效");
        }
        JsonObject goods;
        if ("save".equals(request.need("action"))) {
            goods = new JsonObject();
            goods.addProperty("id", "" + request.state.nextId("commonBarterGoods"));
            goods.add("user_id", user.get("id"));
            goods.add("store_id", store.get("id"));
            goods.addProperty("type", "1");
            goods.addProperty("stock", "1");
            goods.addProperty("unit", "件");
            request.state.list("commonBarterGoods").add(goods);
            list(request.state, goods);
        } else {
            goods = ownGoods(request, request.need("id"));
        }
        for (String field : new String[]{"title", "keywords", "sketch", "explain", "other_explain", "category_id",
                "secondary_category", "goods_pic"}) {
            goods.addProperty(field, request.opt(field, ""));
        }
        String giveScore = request.opt("give_score", "0");
        goods.addProperty("goods_price", SmallChangeArea.number(price));
        goods.addProperty("give_score", giveScore);
        goods.addProperty("score", giveScore);
        goods.addProperty("pay_price", SmallChangeArea.number(price));
        goods.addProperty("income_price", SmallChangeArea.number(price));
        return null;
    }

    /**
     * is_self "1" orders goods_amount of a weidian product for the receiver, paid outside on the
     * KuaiQian page (billing: the order stays unpaid); is_self "2" takes all unsold stock of one's
     * own weidian product to one's default address, with the pay password, and takes it down.
     */
    private static Object consigneeGoodsBuy(Request request) {
        JsonObject user = request.user();
        JsonObject goods = request.state.need("commonBarterGoods", "id", request.need("barter_id"), "商品不存在");
        if (!"1".equals(UserArea.text(goods, "status")) || !"2".equals(UserArea.text(goods, "type"))) {
            throw new Refusal("该商品不能这样购买");
        }
        int stock = Integer.parseInt(UserArea.text(goods, "stock"));
        JsonObject order = new JsonObject();
        order.addProperty("id", "" + request.state.nextId("commonBarterOrders"));
        order.add("user_id", user.get("id"));
        order.add("barter_id", goods.get("id"));
        if ("2".equals(request.need("is_self"))) {
            if (!UserArea.text(goods, "user_id").equals(UserArea.text(user, "id"))) {
                throw new Refusal("只能提取自己的商品");
            }
            SmallChangeArea.checkPay(user, request.need("password"), kConsigneeKey);
            JsonObject address = null;
            for (JsonElement item : request.state.filter("user_addresses", "user_id", UserArea.text(user, "id"))) {
                if ("1".equals(UserArea.text(item.getAsJsonObject(), "is_default"))) {
                    address = item.getAsJsonObject();
                }
            }
            if (address == null) {
                throw new Refusal("请先设置默认收货地址");
            }
            order.addProperty("goods_amount", "" + stock);
            order.add("receiver", address.get("contact_person"));
            order.add("receiver_phone", address.get("contact_tel"));
            order.add("receiver_address", address.get("address_str"));
            order.addProperty("status", "2");
            goods.addProperty("stock", "0");
            goods.addProperty("status", "0");
        } else {
            int amount = request.optInt("goods_amount", 1);
            if (amount <= 0 || amount > stock) {
                throw new Refusal("库存不足");
            }
            order.addProperty("goods_amount", "" + amount);
            order.addProperty("receiver", request.need("receiver"));
            order.addProperty("receiver_phone", request.need("receiver_phone"));
            order.addProperty("receiver_address", request.need("receiver_address"));
            order.addProperty("status", "1");
        }
        order.addProperty("note", request.opt("barter_note", ""));
        order.addProperty("create_time", now());
        request.state.list("commonBarterOrders").add(order);
        JsonObject resp = new JsonObject();
        resp.add("orders_id", order.get("id"));
        return resp;
    }

    /**
     * Goods bought as weidian stock (orders.create with consignee "YES") are listed in the buyer's
     * store as type "2" goods, to be sold on or taken delivery of.
     */
    static void consign(State state, JsonObject order) {
        JsonObject store = state.find("commonBarterStores", "user_id", UserArea.text(order, "user_id"));
        for (JsonElement item : order.getAsJsonArray("goods")) {
            JsonObject line = item.getAsJsonObject();
            JsonObject pictures = new JsonObject();
            pictures.add("firstImage", line.get("goods_image"));
            pictures.addProperty("secondImage", "");
            pictures.addProperty("thirdImage", "");
            JsonObject goods = new JsonObject();
            goods.addProperty("id", "" + state.nextId("commonBarterGoods"));
            goods.add("user_id", order.get("user_id"));
            goods.addProperty("store_id", UserArea.text(store, "id"));
            goods.add("title", line.get("goods_name"));
            goods.addProperty("goods_pic", Base64.getEncoder().encodeToString(pictures.toString().getBytes(StandardCharsets.UTF_8)));
            for (String field : new String[]{"goods_price", "pay_price", "income_price"}) {
                goods.add(field, line.get("present_price"));
            }
            for (String field : new String[]{"keywords", "sketch", "explain", "other_explain", "category_id", "secondary_category"}) {
                goods.addProperty(field, "");
            }
            goods.addProperty("give_score", "0");
            goods.addProperty("score", "0");
            goods.add("stock", line.get("goods_amount"));
            goods.addProperty("unit", "件");
            goods.addProperty("type", "2");
            state.list("commonBarterGoods").add(goods);
            list(state, goods);
        }
    }

    /** The listed barter goods, newest first. */
    private static JsonArray listed(State state) {
        JsonArray rows = new JsonArray();
        JsonArray all = state.list("commonBarterGoods");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject goods = all.get(i).getAsJsonObject();
            if ("1".equals(UserArea.text(goods, "status")) && !expired(goods)) {
                rows.add(goods);
            }
        }
        return rows;
    }

    private static JsonObject goodsRow(State state, JsonObject goods) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "title", "goods_pic", "goods_price", "stock", "unit", "type", "create_time",
                "store_id"}) {
            row.add(field, goods.get(field));
        }
        JsonObject store = state.find("commonBarterStores", "id", UserArea.text(goods, "store_id"));
        JsonObject owner = state.find("users", "id", UserArea.text(goods, "user_id"));
        row.addProperty("own", store == null ? "" : region(state, store, "pid") + region(state, store, "cid"));
        row.addProperty("register_number", UserArea.text(owner, "register_number"));
        return row;
    }

    /** Lists the goods again from now for the barter listing period. */
    private static void list(State state, JsonObject goods) {
        LocalDateTime now = LocalDateTime.now();
        int days = Integer.parseInt(UserArea.text(state.data.getAsJsonObject("commonTradeParams"), "barter_days"));
        goods.addProperty("create_time", now.format(kTime));
        goods.addProperty("expire_time", now.plusDays(days).format(kTime));
        goods.addProperty("status", "1");
    }

    private static boolean expired(JsonObject goods) {
        return LocalDateTime.parse(UserArea.text(goods, "expire_time"), kTime).isBefore(LocalDateTime.now());
    }

    private static JsonObject ownGoods(Request request, String id) {
        JsonObject user = request.user();
        JsonObject goods = request.state.need("commonBarterGoods", "id", id, "商品不存在");
        if (!UserArea.text(goods, "user_id").equals(UserArea.text(user, "id")) || !"1".equals(UserArea.text(goods, "status"))) {
            throw new Refusal("商品不存在");
        }
        return goods;
    }

    private static JsonObject collection(State state, String userId, String storeId) {
        for (JsonElement item : state.filter("commonBarterCollections", "store_id", storeId)) {
            if (UserArea.text(item.getAsJsonObject(), "user_id").equals(userId)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String address(State state, JsonObject store) {
        return region(state, store, "pid") + region(state, store, "cid") + region(state, store, "aid")
                + UserArea.text(store, "detail_address");
    }

    /** The name of the channel area whose id the store keeps in field. */
    private static String region(State state, JsonObject store, String field) {
        return UserArea.text(state.find("channelAreas", "id", UserArea.text(store, field)), "name");
    }

    // ------------------------------------------------------------------ 配股 (allotment)

    private static void registerAllotment(ShopServer server) {
        server.on("allotment.goodsList", request -> {
            String keywords = request.opt("keywords", "");
            JsonArray rows = new JsonArray();
            for (JsonElement item : zone(request.state, "allotment")) {
                if (UserArea.text(item.getAsJsonObject(), "name").contains(keywords)) {
                    rows.add(item);
                }
            }
            if ("2".equals(request.opt("sort", "1"))) {
                List<JsonElement> reversed = new ArrayList<>();
                rows.forEach(reversed::add);
                Collections.reverse(reversed);
                rows = new JsonArray();
                reversed.forEach(rows::add);
            }
            return page(request, rows, "data");
        });
        server.on("allotment.createAllotmentOrder", CommonArea::createAllotmentOrder);
        server.on("allotment.allotmentOrderList", request -> {
            JsonObject user = request.user();
            String status = request.opt("status", "");
            JsonArray rows = new JsonArray();
            JsonArray mine = request.state.filter("commonAllotmentOrders", "user_id", UserArea.text(user, "id"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject order = mine.get(i).getAsJsonObject();
                if (status.isEmpty() || status.equals(UserArea.text(order, "status"))) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "status", "pay_time", "storeName"}) {
                        row.add(field, order.get(field));
                    }
                    row.add("money", order.get("total_score"));
                    JsonObject goods = new JsonObject();
                    goods.add("totalGoodsAmount", order.get("total_goods_amount"));
                    JsonArray items = new JsonArray();
                    for (JsonElement line : order.getAsJsonArray("goods")) {
                        JsonObject item = new JsonObject();
                        item.add("image", line.getAsJsonObject().get("goods_image"));
                        item.add("name", line.getAsJsonObject().get("goods_name"));
                        item.add("goods_amount", line.getAsJsonObject().get("goods_amount"));
                        items.add(item);
                    }
                    goods.add("goods", items);
                    row.add("goods", goods);
                    rows.add(row);
                }
            }
            return page(request, rows, "data");
        });
        // The detail screen shows status and pay type as they come: they are answered as the words the list shows.
        server.on("allotment.orderDetail", request -> {
            JsonObject detail = ownAllotmentOrder(request).deepCopy();
            String[] statuses = {"", "", "待发货", "待收货", "待评价", "已完成"};
            detail.addProperty("status", statuses[Integer.parseInt(UserArea.text(detail, "status"))]);
            detail.addProperty("pay_type", "匀宝码支付");
            return detail;
        });
        server.on("allotment.confirmOrder", request -> {
            JsonObject order = ownAllotmentOrder(request);
            if (!"3".equals(UserArea.text(order, "status"))) {
                throw new Refusal("订单尚未发货");
            }
            request.state.need("products", "id", request.need("goods_id"), "商品不存在");
            order.addProperty("status", "4");
            for (JsonElement line : order.getAsJsonArray("goods")) {
                line.getAsJsonObject().addProperty("waybill_status", "4");
                line.getAsJsonObject().addProperty("waybill_status_name", "已收货");
            }
            return null;
        });
    }

    /**
     * Buys goods_amount of an allotment product with 匀宝码 (pay type 12), after the pay password
     * and the signature md5("user_id=…&goods_id=…&goods_version=…&goods_amount=…&goods_tag=…&req_time=…").
     */
    private static Object createAllotmentOrder(Request request) {
        JsonObject user = request.user();
        String signed = String.format("user_id=%s&goods_id=%s&goods_version=%s&goods_amount=%s&goods_tag=%s&req_time=%s",
                UserArea.text(user, "id"), request.need("goods_id"), request.opt("goods_version", ""),
                request.need("goods_amount"), request.opt("goods_tag", ""), request.need("req_time"));
        if (!UserArea.md5(signed).equalsIgnoreCase(request.need("sign_msg"))) {
            throw new Refusal("订单签名错误");
        }
        if (!request.need("password").equals(UserArea.text(user, "pay_password"))) {
            throw new Refusal("支付密码错误");
        }
        if (!"12".equals(request.need("pay_type"))) {
            throw new Refusal("不支持的支付方式");
        }
        JsonObject product = null;
        for (JsonElement item : zone(request.state, "allotment")) {
            if (UserArea.text(item.getAsJsonObject(), "id").equals(request.need("goods_id"))) {
                product = request.state.find("products", "id", request.need("goods_id"));
            }
        }
        if (product == null) {
            throw new Refusal("该商品不是配股商品");
        }
        int amount = request.optInt("goods_amount", 0);
        if (amount <= 0 || amount > product.get("stock_count").getAsInt()) {
            throw new Refusal("库存不足");
        }
        double total = Double.parseDouble(UserArea.text(product, "score")) * amount;
        SmallChangeArea.take(user, "chain_num", total, "匀宝码不足");
        product.addProperty("stock_count", product.get("stock_count").getAsInt() - amount);
        JsonObject order = new JsonObject();
        order.addProperty("id", "" + request.state.nextId("commonAllotmentOrders"));
        order.add("user_id", user.get("id"));
        order.addProperty("status", "2");
        order.addProperty("storeName", UserArea.text(product, "store"));
        order.addProperty("total_goods_amount", "" + amount);
        order.addProperty("total_score", SmallChangeArea.number(total));
        order.addProperty("receiver", request.need("receiver"));
        order.addProperty("receiver_phone", request.need("receiver_phone"));
        order.addProperty("receiver_address", request.need("receiver_address"));
        order.addProperty("note", request.opt("note", ""));
        order.addProperty("pay_time", now());
        order.addProperty("pay_type", "12");
        JsonObject line = new JsonObject();
        line.add("goods_id", product.get("id"));
        line.add("goods_image", product.get("image"));
        line.add("goods_name", product.get("name"));
        line.addProperty("goods_amount", "" + amount);
        line.add("present_score", product.get("score"));
        line.addProperty("waybill_status", "2");
        line.addProperty("waybill_status_name", "待发货");
        JsonArray goods = new JsonArray();
        goods.add(line);
        order.add("goods", goods);
        request.state.list("commonAllotmentOrders").add(order);
        return null;
    }

    private static JsonObject ownAllotmentOrder(Request request) {
        JsonObject user = request.user();
        JsonObject order = request.state.need("commonAllotmentOrders", "id", request.need("orders_id"), "订单不存在");
        if (!UserArea.text(order, "user_id").equals(UserArea.text(user, "id"))) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    // ------------------------------------------------------------------ 担保交易 (guarantee trades)

    private static void registerTrade(ShopServer server) {
        server.on("trade.tradeParams", request -> {
            request.user();
            counterparty(request);
            JsonObject params = request.state.data.getAsJsonObject("commonTradeParams");
            JsonObject resp = new JsonObject();
            for (String field : new String[]{"commission", "max_commission", "max_trade_limit", "timeout", "revocation_hour"}) {
                resp.add(field, params.get(field));
            }
            return resp;
        });
        server.on("trade.trade", CommonArea::trade);
        server.on("trade.list", request -> {
            JsonObject user = request.user();
            String status = request.opt("type", "1");
            String tradeType = request.opt("trade_type", "1");
            JsonArray rows = new JsonArray();
            JsonArray mine = request.state.filter("commonTrades", "user_id", UserArea.text(user, "id"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject trade = mine.get(i).getAsJsonObject();
                if (status.equals(UserArea.text(trade, "status")) && tradeType.equals(UserArea.text(trade, "trade_type"))) {
                    JsonObject row = trade.deepCopy();
                    // In progress the payer may still delay or revoke it.
                    row.addProperty("is_alert", "1".equals(UserArea.text(trade, "status")) ? "yes" : "no");
                    rows.add(row);
                }
            }
            return page(request, rows, "data");
        });
        server.on("trade.getTradeCount", request -> {
            JsonObject user = request.user();
            int[] counts = new int[3];
            for (JsonElement item : request.state.filter("commonTrades", "user_id", UserArea.text(user, "id"))) {
                JsonObject trade = item.getAsJsonObject();
                if ("1".equals(UserArea.text(trade, "status"))) {
                    counts[Integer.parseInt(UserArea.text(trade, "trade_type")) - 1]++;
                }
            }
            JsonObject resp = new JsonObject();
            resp.addProperty("count_trade", "" + counts[0]);
            resp.addProperty("count_money_trade", "" + counts[1]);
            resp.addProperty("count_chain_trade", "" + counts[2]);
            return resp;
        });
        // Releases the amount to the counterparty, with the pay password and
        // md5("orders_id=…&pay_password=…&reqTime=…" + key).
        server.on("trade.checkTrade", request -> {
            JsonObject trade = openTrade(request);
            String signed = String.format("orders_id=%s&pay_password=%s&reqTime=%s", request.need("orders_id"),
                    request.opt("pay_password", ""), request.opt("reqTime", ""));
            if (!UserArea.md5(signed + kSignKey).equalsIgnoreCase(request.need("signMsg"))) {
                throw new Refusal("签名错误");
            }
            if (!request.opt("pay_password", "").equals(UserArea.text(request.user(), "pay_password"))) {
                throw new Refusal("支付密码错误");
            }
            JsonObject receiver = request.state.find("users", "id", UserArea.text(trade, "to_user_id"));
            SmallChangeArea.give(receiver, balance(trade), Double.parseDouble(UserArea.text(trade, "score")));
            trade.addProperty("status", "2");
            trade.addProperty("result", "确认");
            return null;
        });
        server.on("trade.delayedTrade", request -> {
            JsonObject trade = openTrade(request);
            if ("1".equals(UserArea.text(trade, "delayed"))) {
                throw new Refusal("该交易已延长过");
            }
            int hours = Integer.parseInt(UserArea.text(request.state.data.getAsJsonObject("commonTradeParams"), "timeout"));
            trade.addProperty("deadline", LocalDateTime.parse(UserArea.text(trade, "deadline"), kTime).plusHours(hours).format(kTime));
            trade.addProperty("delayed", "1");
            return null;
        });
        server.on("trade.revocationTrade", request -> {
            JsonObject trade = openTrade(request);
            int hours = Integer.parseInt(UserArea.text(request.state.data.getAsJsonObject("commonTradeParams"), "revocation_hour"));
            if (LocalDateTime.parse(UserArea.text(trade, "create_time"), kTime).plusHours(hours).isBefore(LocalDateTime.now())) {
                throw new Refusal("已超过可撤销时间");
            }
            SmallChangeArea.give(request.user(), balance(trade),
                    Double.parseDouble(UserArea.text(trade, "score")) + Double.parseDouble(UserArea.text(trade, "fee")));
            trade.addProperty("status", "2");
            trade.addProperty("result", "撤销");
            return null;
        });
    }

    /** The fee of a guarantee trade as its screen shows it: the whole part of amount x commission, at most max_commission. */
    static double tradeFee(State state, double amount) {
        JsonObject params = state.data.getAsJsonObject("commonTradeParams");
        return Math.min(Math.floor(amount * Double.parseDouble(UserArea.text(params, "commission"))),
                Double.parseDouble(UserArea.text(params, "max_commission")));
    }

    /**
     * Starts a guarantee trade: the amount (commission_score) and its fee leave the payer's balance
     * of the trade type (type 1 coupons, 2 small change, 3 匀宝码) for the system account until the
     * payer confirms, or revokes it within the revocation hours.
     */
    private static Object trade(Request request) {
        JsonObject user = request.user();
        JsonObject other = counterparty(request);
        if (UserArea.text(other, "id").equals(UserArea.text(user, "id"))) {
            throw new Refusal("不能与自己交易");
        }
        if (!request.need("password").equals(UserArea.text(user, "pay_password"))) {
            throw new Refusal("支付密码错误");
        }
        String type = request.opt("type", "1");
        if (!type.matches("[123]")) {
            throw new Refusal("交易类型无效");
        }
        JsonObject params = request.state.data.getAsJsonObject("commonTradeParams");
        double amount = request.needNumber("commission_score");
        if (amount <= 0 || amount > Double.parseDouble(UserArea.text(params, "max_trade_limit"))) {
            throw new Refusal("交易额无效");
        }
        double fee = tradeFee(request.state, amount);
        JsonObject trade = new JsonObject();
        trade.addProperty("trade_type", type);
        SmallChangeArea.take(user, balance(trade), amount + fee, "余额不足");
        LocalDateTime now = LocalDateTime.now();
        trade.addProperty("orders_id", "" + (request.state.list("commonTrades").size() + 1));
        trade.add("user_id", user.get("id"));
        trade.add("to_user_id", other.get("id"));
        trade.addProperty("score", SmallChangeArea.number(amount));
        trade.addProperty("fee", SmallChangeArea.number(fee));
        trade.addProperty("status", "1");
        trade.addProperty("create_time", now.format(kTime));
        trade.addProperty("deadline", now.plusHours(Integer.parseInt(UserArea.text(params, "timeout"))).format(kTime));
        trade.addProperty("delayed", "0");
        trade.addProperty("seller_note", request.opt("message", ""));
        trade.add("buyer_real_name", other.get("nickname"));
        trade.add("buyer_register_number", other.get("register_number"));
        trade.addProperty("buyer_tel_phone", request.opt("buy_trade_phone", UserArea.text(other, "phone")));
        request.state.list("commonTrades").add(trade);
        return null;
    }

    /** The member toUserPhone names (member number or phone), whose name must be toUserName. */
    private static JsonObject counterparty(Request request) {
        String who = request.need("toUserPhone");
        JsonObject other = request.state.find("users", "register_number", who);
        if (other == null) {
            other = request.state.need("users", "phone", who, "对方会员不存在");
        }
        if (!UserArea.text(other, "nickname").equals(request.need("toUserName"))) {
            throw new Refusal("对方姓名与会员不符");
        }
        return other;
    }

    private static JsonObject openTrade(Request request) {
        JsonObject trade = request.state.need("commonTrades", "orders_id", request.need("orders_id"), "交易不存在");
        if (!UserArea.text(trade, "user_id").equals(UserArea.text(request.user(), "id"))) {
            throw new Refusal("交易不存在");
        }
        if (!"1".equals(UserArea.text(trade, "status"))) {
            throw new Refusal("该交易已结束");
        }
        return trade;
    }

    private static String balance(JsonObject trade) {
        return kTradeBalances[Integer.parseInt(UserArea.text(trade, "trade_type")) - 1];
    }

    // ------------------------------------------------------------------ 订单投诉与催单

    private static void registerComplaints(ShopServer server) {
        server.on("complaint.AddOrderComplaint", request -> {
            JsonObject user = request.user();
            JsonObject order = ownOrder(request, user);
            JsonObject line = orderLine(request, order);
            for (JsonElement item : request.state.filter("user_complaints", "order_id", UserArea.text(order, "id"))) {
                if ("1".equals(UserArea.text(item.getAsJsonObject(), "status"))
                        && UserArea.text(item.getAsJsonObject(), "user_id").equals(UserArea.text(user, "id"))) {
                    throw new Refusal("该订单已在投诉中");
                }
            }
            String note = request.need("context");
            JsonObject complaint = orderEntry(request.state, order, line);
            complaint.addProperty("id", "" + request.state.nextId("user_complaints"));
            complaint.add("user_id", user.get("id"));
            complaint.addProperty("be_user_id", "");
            complaint.addProperty("type", "3");
            complaint.addProperty("reason", "订单投诉");
            complaint.addProperty("note", note);
            complaint.addProperty("complaint_phone", request.need("phone"));
            complaint.add("complaint_user", user.get("username"));
            complaint.add("be_complaint_user", order.get("store_name"));
            complaint.addProperty("status", "1");
            complaint.addProperty("create_time", now());
            request.state.list("user_complaints").add(complaint);
            return null;
        });
        // Answers "01" when the order may be hurried: paid, not yet sent, and not hurried already.
        server.on("complaint.isOrderShowReminderBtn", request -> {
            JsonObject order = ownOrder(request, request.user());
            if (!"2".equals(UserArea.text(order, "status")) || openReminder(request.state, order) != null) {
                throw new Refusal("00", "不能催单");
            }
            return new JsonObject();
        });
        server.on("complaint.orderReminder", request -> {
            JsonObject user = request.user();
            JsonObject order = ownOrder(request, user);
            JsonObject line = orderLine(request, order);
            if (!"2".equals(UserArea.text(order, "status"))) {
                throw new Refusal("该订单不是待发货订单");
            }
            if (openReminder(request.state, order) != null) {
                throw new Refusal("该订单已催单");
            }
            JsonObject reminder = orderEntry(request.state, order, line);
            reminder.addProperty("id", "" + request.state.nextId("commonReminders"));
            reminder.add("user_id", user.get("id"));
            reminder.addProperty("type", "3");
            reminder.addProperty("status", "1");
            reminder.addProperty("note", request.opt("note", ""));
            reminder.add("complaint_phone", user.get("phone"));
            request.state.list("commonReminders").add(reminder);
            return null;
        });
        server.on("complaint.orderReminderList", request -> {
            JsonObject user = request.user();
            JsonArray mine = request.state.filter("commonReminders", "user_id", UserArea.text(user, "id"));
            JsonArray rows = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                rows.add(mine.get(i));
            }
            return page(request, rows, "list");
        });
        server.on("complaint.cancelOrderReminder", request -> {
            JsonObject reminder = request.state.need("commonReminders", "id", request.need("id"), "催单不存在");
            if (!UserArea.text(reminder, "user_id").equals(UserArea.text(request.user(), "id"))) {
                throw new Refusal("催单不存在");
            }
            if (!"1".equals(UserArea.text(reminder, "status"))) {
                throw new Refusal("该催单已撤销");
            }
            reminder.addProperty("status", "4");
            return null;
        });
    }

    /** The user's order "orders_id" of the store "company_id". */
    private static JsonObject ownOrder(Request request, JsonObject user) {
        JsonObject order = request.state.need("orders", "id", request.need("orders_id"), "订单不存在");
        if (!UserArea.text(order, "user_id").equals(UserArea.text(user, "id"))
                || !UserArea.text(order, "store_id").equals(request.need("company_id"))) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    /** The order's line of goods_id. */
    private static JsonObject orderLine(Request request, JsonObject order) {
        String goodsId = request.need("goods_id");
        for (JsonElement line : order.getAsJsonArray("goods")) {
            if (UserArea.text(line.getAsJsonObject(), "goods_id").equals(goodsId)) {
                return line.getAsJsonObject();
            }
        }
        throw new Refusal("订单中没有该商品");
    }

    /** The fields a complaint or reminder shows of the order and its line. */
    private static JsonObject orderEntry(State state, JsonObject order, JsonObject line) {
        JsonObject entry = new JsonObject();
        entry.add("order_id", order.get("id"));
        entry.add("company_id", order.get("store_id"));
        entry.add("company_name", order.get("store_name"));
        entry.addProperty("company_email", UserArea.text(state.find("shopCompanies", "id", UserArea.text(order, "store_id")), "company_email"));
        entry.add("goods_id", line.get("goods_id"));
        entry.add("goods_name", line.get("goods_name"));
        entry.add("goods_amounts", line.get("goods_amount"));
        entry.add("order_create_time", order.get("create_time"));
        return entry;
    }

    private static JsonObject openReminder(State state, JsonObject order) {
        for (JsonElement item : state.filter("commonReminders", "order_id", UserArea.text(order, "id"))) {
            if ("1".equals(UserArea.text(item.getAsJsonObject(), "status"))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ others

    /**
     * Checkout totals of type "1" products goods_id with quantities goods_amount, or type "2" the
     * user's cart rows cart_id ("_"-joined lists), in discount coupons.
     */
    private static Object orderConfirmShow(Request request) {
        JsonObject user = request.user();
        List<String[]> lines = new ArrayList<>();
        if ("2".equals(request.need("type"))) {
            for (String cartId : request.need("cart_id").split("_")) {
                JsonObject row = request.state.need("cart", "id", cartId, "购物车商品不存在");
                if (!UserArea.text(row, "user_id").equals(UserArea.text(user, "id"))) {
                    throw new Refusal("购物车商品不存在");
                }
                lines.add(new String[]{UserArea.text(row, "goods_id"), UserArea.text(row, "qty")});
            }
        } else {
            String[] ids = request.need("goods_id").split("_");
            String[] amounts = request.need("goods_amount").split("_");
            if (ids.length != amounts.length) {
                throw new Refusal("商品数量无效");
            }
            for (int i = 0; i < ids.length; i++) {
                lines.add(new String[]{ids[i], amounts[i]});
            }
        }
        double total = 0;
        double returned = 0;
        for (String[] line : lines) {
            JsonObject product = request.state.need("products", "id", line[0], "商品不存在");
            int amount;
            try {
                amount = Integer.parseInt(line[1]);
            } catch (NumberFormatException e) {
                throw new Refusal("商品数量无效");
            }
            total += Double.parseDouble(UserArea.text(product, "score")) * amount;
            String back = UserArea.text(product, "return_score");
            returned += (back.isEmpty() ? 0 : Double.parseDouble(back)) * amount;
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("total_money", SmallChangeArea.number(total));
        resp.addProperty("outcome_str", SmallChangeArea.number(total) + " 折扣券");
        resp.addProperty("income_str", SmallChangeArea.number(total - returned) + " 折扣券");
        resp.addProperty("money_score_pay", SmallChangeArea.number(total));
        return resp;
    }

    /** The member register_number whose phone (telphone) and id card (id_card) match, bound to a phone. */
    private static JsonObject unbindingUser(Request request) {
        JsonObject user = request.state.need("users", "register_number", request.need("register_number"), "会员信息不符");
        if (!UserArea.text(user, "phone").equals(request.need("telphone"))
                || !UserArea.text(user, "identity_card_num").equalsIgnoreCase(request.need("id_card"))) {
            throw new Refusal("会员信息不符");
        }
        if (UserArea.text(user, "unique_code").isEmpty()) {
            throw new Refusal("该账号未绑定手机");
        }
        return user;
    }

    /** A channel application at level low or high, with the pay password; see ChannelArea.apply. */
    private static Object channelApply(Request request, String low, String high) {
        JsonObject user = request.user();
        if (!request.need("password").equals(UserArea.text(user, "pay_password"))) {
            throw new Refusal("支付密码错误");
        }
        String level = request.need("level");
        if (!level.equals(low) && !level.equals(high)) {
            throw new Refusal("申请级别无效");
        }
        return ChannelArea.apply(request);
    }

    /** The products of a zone that are on sale, in the zone's order, as a zone list shows them. */
    private static JsonArray zone(State state, String name) {
        JsonArray rows = new JsonArray();
        JsonElement ids = state.data.getAsJsonObject("commonZoneGoods").get(name);
        if (ids != null) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject product = state.find("products", "id", id.getAsString());
                if (product != null && "1".equals(UserArea.text(product, "sale"))) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "name", "image", "score", "return_score", "unit_str", "show_yin",
                            "type", "stock_count"}) {
                        row.add(field, product.get(field));
                    }
                    JsonObject store = state.find("shopCompanies", "id", UserArea.text(product, "store_id"));
                    row.addProperty("warranty_level", UserArea.text(store, "warranty_level"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static String text(State state, String texts, String type) {
        JsonElement text = state.data.getAsJsonObject(texts).get(type);
        if (text == null) {
            throw new Refusal("没有该说明");
        }
        return text.getAsString();
    }

    private static boolean matches(JsonObject item, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(UserArea.text(item, field));
    }

    /** A page (from the request's page and limit) of rows under name, with the page counts. */
    private static JsonObject page(Request request, JsonArray rows, String name) {
        int page = Math.max(1, request.optInt("page", 1));
        int limit = Math.max(1, request.optInt("limit", 10));
        JsonObject resp = new JsonObject();
        resp.addProperty("currentPage", "" + page);
        resp.addProperty("totalPage", "" + Math.max(1, (rows.size() + limit - 1) / limit));
        resp.add(name, State.page(rows, page, limit));
        return resp;
    }

    private static String now() {
        return LocalDateTime.now().format(kTime);
    }
}
