// Stand-in for the app's shop server: the shop area (categories, products, companies, collections, comments, cart, lucky draws) endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * State it keeps (seed/shop.json):
 * "shopCategories" (id, pid "0" for a top category, name, image, selection "1" when recommended),
 * "products" (shared: the channel area lists some of them; id, name, image, category_id of a
 * sub-category, store_id, score (price, a whole number), price, return_score, show_yin (pay mode),
 * type "1" normal / "2" bond goods, goods_type "1" / "3" allotment goods, sale "1" on sale,
 * sale_count, stock_count, day_buy_limit, add_time, recommend / ad / hot_best "1" flags, tag
 * (attributes) and the other detail fields of the app's ProductEntity),
 * "shopCompanies" (id, nickname, company_email, company_tel, company_qq, company_scount,
 * warranty_level, complaint_undone_count, logo, slides),
 * "shopCollections" (user_id, type "1" goods / "2" store, target_id),
 * "shopComments" (goods_id, order_id, user_id, rate, content_tag values, pic),
 * "shopCommentTags" (value, name: the tags a comment may carry),
 * "cart" (user_id, goods_id, tag, qty: one cart line each),
 * "snatches" (a lucky draw: people_num shares a period at people_score each, periods in all,
 * curr_periods running, status "1" open / "3" all drawn), "snatchJoins" (user_id, snatch_id,
 * curr_periods, buy_people_num, number: the shares' numbers), "snatchWins" (the drawn periods and
 * their luck_number and winner), "wcbBindings", and the values "shopOrderParams" and
 * "snatchParams".
 * Prices are whole numbers of discount coupons (the user's "score").
 */
class ShopArea {
    private static final DateTimeFormatter kTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom sRandom = new SecureRandom();
    /** The first share number of every period. */
    private static final int kFirstNumber = 10000001;

    static void register(ShopServer server) {
        // ---------- categories and products ----------
        server.on("goods.category", request -> request.state.filter("shopCategories", "pid", "0"));
        server.on("goods.categorySub", request -> {
            request.state.need("shopCategories", "id", request.need("cid"), "分类不存在");
            return request.state.filter("shopCategories", "pid", request.need("cid"));
        });
        // A recommended category shows its picture and opens its recommended product.
        server.on("goods.selectionCategory", request -> {
            JsonArray tiles = new JsonArray();
            for (JsonElement category : request.state.filter("shopCategories", "selection", "1")) {
                JsonObject tile = new JsonObject();
                tile.add("id", category.getAsJsonObject().get("goods_id"));
                tile.add("image", category.getAsJsonObject().get("image"));
                tiles.add(tile);
            }
            return tiles;
        });
        server.on("goods.getWithCategory", ShopArea::productsOfCategory);
        server.on("goods.search", request -> {
            String word = request.need("word");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : onSale(request.state)) {
                if (text(product, "name").contains(word) || text(product, "keyword").contains(word)) {
                    found.add(product);
                }
            }
            return slice(request, found);
        });
        server.on("goods.detail", ShopArea::productDetail);
        server.on("goods.hot", request -> {
            List<JsonObject> products = onSale(request.state);
            products.sort(Comparator.comparingInt((JsonObject p) -> number(p, "sale_count")).reversed());
            return slice(request, products);
        });
        server.on("goods.ad", request -> slice(request, flagged(request.state, "ad")));
        server.on("goods.recommend", request -> slice(request, flagged(request.state, "recommend")));
        server.on("goods.latestGoods", request -> {
            List<JsonObject> products = onSale(request.state);
            products.sort(Comparator.comparing((JsonObject p) -> text(p, "add_time")).reversed());
            return slice(request, products);
        });
        // start is the page here (from 1), as the home list compares it with totalPage.
        server.on("goods.hotBestGoods", request -> {
            List<JsonObject> products = flagged(request.state, "hot_best");
            JsonObject page = page(products, Math.max(1, request.optInt("start", 1)), request.optInt("limit", 10));
            page.add("goodsList", page.remove("list"));
            return page;
        });
        server.on("goods.debtorGoods", request -> {
            List<JsonObject> bonds = new ArrayList<>();
            for (JsonObject product : onSale(request.state)) {
                if (text(product, "type").equals("2")) {
                    bonds.add(product);
                }
            }
            return page(bonds, request.optInt("page", 1), request.optInt("limit", 20));
        });
        server.on("goods.goodsBelong", request -> {
            JsonArray belongs = new JsonArray();
            for (String id : request.need("id").split("_")) {
                JsonObject product = request.state.need("products", "id", id, "商品不存在");
                JsonObject company = request.state.find("shopCompanies", "id", text(product, "store_id"));
                JsonObject belong = new JsonObject();
                belong.addProperty("goods_id", id);
                belong.addProperty("company_id", text(product, "store_id"));
                belong.addProperty("company_name", text(company, "nickname"));
                belongs.add(belong);
            }
            return belongs;
        });
        server.on("orders.params", request -> request.state.data.get("shopOrderParams"));
        server.on("orders.isShowUnionPay", ShopArea::payWays);

        // ---------- companies ----------
        server.on("company.list", request -> {
            String keyword = request.opt("c", "");
            JsonArray companies = new JsonArray();
            for (JsonElement item : request.state.list("shopCompanies")) {
                if (text(item.getAsJsonObject(), "nickname").contains(keyword)) {
                    companies.add(item);
                }
            }
            return companies;
        });
        server.on("company.product", request -> {
            String companyId = request.need("company_id");
            request.state.need("shopCompanies", "id", companyId, "商家不存在");
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : onSale(request.state)) {
                if (text(product, "store_id").equals(companyId)) {
                    products.add(product);
                }
            }
            return slice(request, products);
        });
        server.on("company.companyInfo", request -> {
            JsonObject company = request.state.need("shopCompanies", "id", request.need("store_id"), "店铺不存在");
            JsonObject info = new JsonObject();
            info.add("company_name", company.get("nickname"));
            for (String field : new String[]{"company_email", "company_tel", "company_scount",
                    "complaint_undone_count", "warranty_level", "slides"}) {
                info.add(field, company.get(field));
            }
            JsonObject user = request.state.userByToken(request.params.get("token"));
            info.addProperty("is_store_collected",
                    user != null && collection(request.state, user, "2", text(company, "id")) != null ? "1" : "0");
            return info;
        });

        // ---------- collections ----------
        server.on("goods.goodsCollectionOp", request -> {
            request.state.need("products", "id", request.need("goods_id"), "商品不存在");
            return collect(request, "1", request.need("goods_id"));
        });
        server.on("company.storeCollectionOp", request -> {
            request.state.need("shopCompanies", "id", request.need("store_id"), "店铺不存在");
            return collect(request, "2", request.need("store_id"));
        });
        server.on("my.collections", ShopArea::collections);
        server.on("my.collectionDel", request -> {
            JsonObject user = request.user();
            int removed = 0;
            for (String id : request.need("id").split("-")) {
                JsonObject collection = request.state.find("shopCollections", "id", id);
                if (collection != null && text(collection, "user_id").equals(text(user, "id"))) {
                    request.state.list("shopCollections").remove(collection);
                    removed++;
                }
            }
            if (removed == 0) {
                throw new Refusal("收藏不存在");
            }
            return null;
        });

        // ---------- comments ----------
        server.on("goods.goodsComment", ShopArea::addComment);
        server.on("goods.goodsCommentList", request -> {
            String level = request.opt("level", "0");
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement item : request.state.filter("shopComments", "goods_id", request.need("goods_id"))) {
                JsonObject comment = item.getAsJsonObject();
                if (level.equals("0") || level.equals(level(comment))) {
                    comments.add(commentView(request.state, comment));
                }
            }
            comments.sort(Comparator.comparing((JsonObject c) -> text(c, "add_time")).reversed());
            return slice(request, comments);
        });
        server.on("goods.getGoodsCommentCount", request -> {
            int[] counts = new int[4];
            for (JsonElement item : request.state.filter("shopComments", "goods_id", request.need("goods_id"))) {
                counts[Integer.parseInt(level(item.getAsJsonObject()))]++;
            }
            JsonObject count = new JsonObject();
            count.addProperty("good_count", "" + counts[1]);
            count.addProperty("nor_count", "" + counts[2]);
            count.addProperty("bad_count", "" + counts[3]);
            return count;
        });

        // ---------- cart ----------
        server.on("cart.list", ShopArea::cart);
        server.on("cart.add", request -> {
            JsonObject user = request.user();
            JsonObject product = buyable(request.state, request.need("goods_id"));
            if (text(product, "add_can_cart").equals("no")) {
                throw new Refusal(text(product, "add_cart_msg"));
            }
            int qty = quantity(request, product);
            String tag = request.opt("tag", "");
            JsonObject line = null;
            for (JsonElement item : request.state.filter("cart", "user_id", text(user, "id"))) {
                JsonObject candidate = item.getAsJsonObject();
                if (text(candidate, "goods_id").equals(text(product, "id")) && text(candidate, "tag").equals(tag)) {
                    line = candidate;
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", "" + request.state.nextId("cart"));
                line.add("user_id", user.get("id"));
                line.add("goods_id", product.get("id"));
                line.addProperty("tag", tag);
                line.addProperty("add_time", now());
                request.state.list("cart").add(line);
            }
            line.addProperty("qty", "" + qty);
            line.addProperty("last_update_time", now());
            JsonObject result = new JsonObject();
            result.add("last_id", line.get("id"));
            return result;
        });
        server.on("cart.update", request -> {
            JsonObject line = cartLine(request, request.user(), request.need("cart_id"));
            line.addProperty("qty", "" + quantity(request, buyable(request.state, text(line, "goods_id"))));
            line.addProperty("last_update_time", now());
            return null;
        });
        server.on("cart.del", request -> {
            JsonObject user = request.user();
            for (String id : request.need("cart_id").split("-")) {
                request.state.list("cart").remove(cartLine(request, user, id));
            }
            return null;
        });
        server.on("cart.clear", request -> {
            String userId = text(request.user(), "id");
            for (Iterator<JsonElement> it = request.state.list("cart").iterator(); it.hasNext(); ) {
                if (text(it.next().getAsJsonObject(), "user_id").equals(userId)) {
                    it.remove();
                }
            }
            return null;
        });

        // ---------- payment queries (billing: always unpaid) ----------
        for (String query : new String[]{"/pay/query/app", "/pay/query/consigneeOrdersQuery", "/pay/kuaiqian/app"}) {
            server.on(query, request -> {
                throw new Refusal("订单未支付");
            });
        }
        server.on("wcbNotify.index", request -> {
            String sign = UserArea.md5("ordersid=" + request.need("ordersid") + "&wcbordersid=" + request.need("wcbordersid")
                    + "&reqtime=" + request.need("reqtime") + "&ordertype=" + request.need("ordertype"));
            if (!sign.equalsIgnoreCase(request.opt("signmsg", ""))) {
                throw new Refusal("签名错误");
            }
            JsonObject binding = new JsonObject();
            for (String field : new String[]{"ordersid", "wcbordersid", "reqtime", "ordertype"}) {
                binding.addProperty(field, request.need(field));
            }
            request.state.list("wcbBindings").add(binding);
            return null;
        });

        // ---------- lucky draws (夺宝) ----------
        server.on("snatch.params", request -> request.state.data.get("snatchParams"));
        server.on("snatch.index", request -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonElement item : request.state.filter("snatches", "status", "1")) {
                open.add(snatchItem(request.state, item.getAsJsonObject(), null));
            }
            return page(open, request.optInt("page", 1), request.optInt("limit", 20));
        });
        server.on("snatch.detail", ShopArea::snatchDetail);
        server.on("snatch.create", ShopArea::snatchJoin);
        server.on("snatch.number", request -> {
            JsonObject user = request.user();
            JsonObject snatch = request.state.need("snatches", "id", request.need("id"), "夺宝不存在");
            String periods = request.need("curr_periods");
            List<String> numbers = new ArrayList<>();
            int shares = 0;
            for (JsonObject join : joins(request.state, text(snatch, "id"), periods)) {
                if (text(join, "user_id").equals(text(user, "id"))) {
                    numbers.add(text(join, "number"));
                    shares += number(join, "buy_people_num");
                }
            }
            JsonObject win = win(request.state, text(snatch, "id"), periods);
            JsonObject result = new JsonObject();
            result.add("name", snatch.get("name"));
            result.add("image", snatch.get("image"));
            result.addProperty("periods", periods);
            result.addProperty("my_self_join_num", "" + shares);
            result.addProperty("number", String.join(",", numbers));
            result.addProperty("luck_number", win == null ? "" : text(win, "luck_number"));
            return result;
        });
        server.on("snatch.beforeWin", request -> {
            List<JsonObject> wins = new ArrayList<>();
            for (JsonElement item : request.state.list("snatchWins")) {
                JsonObject win = item.getAsJsonObject();
                JsonObject snatch = request.state.find("snatches", "id", text(win, "snatch_id"));
                JsonObject winner = request.state.find("users", "id", text(win, "user_id"));
                JsonObject record = new JsonObject();
                record.add("name", snatch.get("name"));
                record.add("image", snatch.get("image"));
                record.add("curr_periods", win.get("curr_periods"));
                record.add("join_num", win.get("join_num"));
                record.add("luck_number", win.get("luck_number"));
                record.add("create_time", win.get("create_time"));
                record.addProperty("username", text(winner, "username"));
                record.addProperty("telphone", mask(text(winner, "phone")));
                wins.add(record);
            }
            wins.sort(Comparator.comparing((JsonObject w) -> text(w, "create_time")).reversed());
            return page(wins, request.optInt("page", 1), request.optInt("limit", 20));
        });
        server.on("snatch.participate", ShopArea::myJoins);
        server.on("snatch.luckRecord", request -> {
            JsonObject user = request.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement item : request.state.filter("snatchWins", "user_id", text(user, "id"))) {
                JsonObject win = item.getAsJsonObject();
                JsonObject snatch = request.state.find("snatches", "id", text(win, "snatch_id"));
                JsonObject record = new JsonObject();
                record.add("snatch_id", win.get("snatch_id"));
                record.add("curr_periods", win.get("curr_periods"));
                record.add("name", snatch.get("name"));
                record.add("image", snatch.get("image"));
                record.add("join_num", win.get("join_num"));
                record.add("username", user.get("username"));
                record.addProperty("telphone", mask(text(user, "phone")));
                mine.add(record);
            }
            return page(mine, request.optInt("page", 1), request.optInt("limit", 20));
        });
    }

    // ==================== products ====================

    /**
     * cid is a sub-category when child is "1", else a top category (its sub-categories' goods);
     * show 1/2/3 keeps the coupon / UnionPay / 在物 goods (show_yin 0/1/2); order 1 price, 2 time,
     * 3 sales (else by id), sort 2 ascending, else descending.
     */
    private static Object productsOfCategory(Request request) {
        String cid = request.need("cid");
        List<String> categories = new ArrayList<>();
        categories.add(cid);
        if (!request.opt("child", "").equals("1")) {
            for (JsonElement sub : request.state.filter("shopCategories", "pid", cid)) {
                categories.add(text(sub.getAsJsonObject(), "id"));
            }
        }
        String show = request.opt("show", "0");
        String payMode = show.equals("1") ? "0" : show.equals("2") ? "1" : show.equals("3") ? "2" : null;
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : onSale(request.state)) {
            if (categories.contains(text(product, "category_id"))
                    && (payMode == null || text(product, "show_yin").equals(payMode))) {
                products.add(product);
            }
        }
        Comparator<JsonObject> order;
        switch (request.opt("order", "0")) {
            case "1":
                order = Comparator.comparingInt(p -> number(p, "score"));
                break;
            case "2":
                order = Comparator.comparing(p -> text(p, "add_time"));
                break;
            case "3":
                order = Comparator.comparingInt(p -> number(p, "sale_count"));
                break;
            default:
                order = Comparator.comparingInt(p -> number(p, "id"));
        }
        products.sort(request.opt("sort", "1").equals("2") ? order : order.reversed());
        return slice(request, products);
    }

    /** The product with its store's fields and, for a logged-in user, whether they collected it. */
    private static Object productDetail(Request request) {
        JsonObject product = request.state.need("products", "id", request.need("id"), "商品不存在");
        if (!text(product, "goods_type").equals(request.opt("goods_type", text(product, "goods_type")))) {
            throw new Refusal("商品不存在");
        }
        JsonObject detail = withStore(request.state, product);
        JsonObject company = request.state.find("shopCompanies", "id", text(product, "store_id"));
        detail.add("company_qq", company == null ? null : company.get("company_qq"));
        detail.add("company_tel", company == null ? null : company.get("company_tel"));
        detail.add("complaint_undone_count", company == null ? null : company.get("complaint_undone_count"));
        detail.addProperty("goods_comment_count", "" + request.state.filter("shopComments", "goods_id", text(product, "id")).size());
        JsonObject user = request.state.userByToken(request.params.get("token"));
        detail.addProperty("is_goods_collected", user != null && collection(request.state, user, "1", text(product, "id")) != null ? "1" : "0");
        detail.addProperty("is_goods_store_collected",
                user != null && collection(request.state, user, "2", text(product, "store_id")) != null ? "1" : "0");
        return detail;
    }

    /**
     * Which ways of paying the goods allow: own balances always, UnionPay / KuaiQian / WeiChuangBao
     * when all of them are money (show_yin 1) goods, the small wallet for coupon (0) goods and
     * YunBaoMa for YunBaoMa (5) goods.
     */
    private static Object payWays(Request request) {
        String[] ids = request.need("goods_id").split("_");
        String[] amounts = request.need("goods_amount").split("_");
        if (ids.length != amounts.length) {
            throw new Refusal("商品数量不符");
        }
        boolean money = true;
        boolean coupon = true;
        boolean chain = true;
        for (String id : ids) {
            String payMode = text(request.state.need("products", "id", id, "商品不存在"), "show_yin");
            money &= payMode.equals("1");
            coupon &= payMode.equals("0");
            chain &= payMode.equals("5");
        }
        JsonObject ways = new JsonObject();
        ways.addProperty("jfpay", "1");
        ways.addProperty("tlpay", money ? "1" : "0");
        ways.addProperty("kqpay", money ? "1" : "0");
        ways.addProperty("wcbpay", money ? "1" : "0");
        ways.addProperty("xqbpay", coupon ? "1" : "0");
        ways.addProperty("chainpay", chain ? "1" : "0");
        return ways;
    }

    private static List<JsonObject> onSale(State state) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement item : state.list("products")) {
            JsonObject product = item.getAsJsonObject();
            if (text(product, "sale").equals("1") && !text(product, "goods_type").equals("3")) {
                products.add(withStore(state, product));
            }
        }
        return products;
    }

    private static List<JsonObject> flagged(State state, String flag) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : onSale(state)) {
            if (text(product, flag).equals("1")) {
                products.add(product);
            }
        }
        return products;
    }

    /** A copy of the product with its store's name, score and credit level. */
    private static JsonObject withStore(State state, JsonObject product) {
        JsonObject view = product.deepCopy();
        JsonObject company = state.find("shopCompanies", "id", text(product, "store_id"));
        view.addProperty("store", text(company, "nickname"));
        view.addProperty("storesscount", text(company, "company_scount"));
        view.addProperty("warranty_level", text(company, "warranty_level"));
        return view;
    }

    /** A product that can be bought now; refused when off the shelf or sold out. */
    private static JsonObject buyable(State state, String id) {
        JsonObject product = state.need("products", "id", id, "商品不存在");
        if (!text(product, "sale").equals("1")) {
            throw new Refusal("该商品已下架");
        }
        if (number(product, "stock_count") <= 0) {
            throw new Refusal("该商品库存不足");
        }
        return product;
    }

    /** "qty": at least 1, within the stock and the daily limit. */
    private static int quantity(Request request, JsonObject product) {
        int qty = request.optInt("qty", 0);
        if (qty < 1) {
            throw new Refusal("商品数量无效");
        }
        if (qty > number(product, "stock_count")) {
            throw new Refusal("该商品库存不足");
        }
        if (product.has("day_buy_limit") && qty > number(product, "day_buy_limit")) {
            throw new Refusal("同一个商品一天最多购买" + text(product, "day_buy_limit") + "件");
        }
        return qty;
    }

    // ==================== collections ====================

    private static JsonObject collection(State state, JsonObject user, String type, String targetId) {
        for (JsonElement item : state.filter("shopCollections", "user_id", text(user, "id"))) {
            JsonObject collection = item.getAsJsonObject();
            if (text(collection, "type").equals(type) && text(collection, "target_id").equals(targetId)) {
                return collection;
            }
        }
        return null;
    }

    /** oper 1 collects, 2 cancels, 3 asks (refused with "00" when not collected). */
    private static Object collect(Request request, String type, String targetId) {
        JsonObject user = request.user();
        JsonObject collection = collection(request.state, user, type, targetId);
        switch (request.need("oper")) {
            case "1":
                if (collection != null) {
                    throw new Refusal("已收藏");
                }
                collection = new JsonObject();
                collection.addProperty("id", "" + request.state.nextId("shopCollections"));
                collection.add("user_id", user.get("id"));
                collection.addProperty("type", type);
                collection.addProperty("target_id", targetId);
                collection.addProperty("add_time", now());
                request.state.list("shopCollections").add(collection);
                return null;
            case "2":
                if (collection == null) {
                    throw new Refusal("未收藏");
                }
                request.state.list("shopCollections").remove(collection);
                return null;
            case "3":
                if (collection == null) {
                    throw new Refusal("00", "未收藏");
                }
                return null;
            default:
                throw new Refusal("参数无效:oper");
        }
    }

    /** type 1 lists the collected goods, 2 the collected stores, newest first. */
    private static Object collections(Request request) {
        JsonObject user = request.user();
        String type = request.need("type");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : request.state.filter("shopCollections", "user_id", text(user, "id"))) {
            JsonObject collection = element.getAsJsonObject();
            if (!text(collection, "type").equals(type)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", collection.get("id"));
            if (type.equals("1")) {
                JsonObject product = request.state.find("products", "id", text(collection, "target_id"));
                if (product == null) {
                    continue;
                }
                product = withStore(request.state, product);
                item.add("goods_id", product.get("id"));
                item.add("goods_name", product.get("name"));
                for (String field : new String[]{"image", "return_score", "show_yin", "unit_str", "warranty_level"}) {
                    item.add(field, product.get(field));
                }
            } else {
                JsonObject company = request.state.find("shopCompanies", "id", text(collection, "target_id"));
                if (company == null) {
                    continue;
                }
                item.add("store_id", company.get("id"));
                item.add("company_name", company.get("nickname"));
                item.add("logo", company.get("logo"));
            }
            items.add(0, item);
        }
        return slice(request, items);
    }

    // ==================== comments ====================

    /** Ratings 1 to 5; the tags are values of "shopCommentTags", comma separated; the pictures as pictures() reads them. */
    private static Object addComment(Request request) {
        JsonObject user = request.user();
        JsonObject product = request.state.need("products", "id", request.need("goods_id"), "商品不存在");
        String orderId = request.need("order_id");
        for (JsonElement item : request.state.filter("shopComments", "order_id", orderId)) {
            if (text(item.getAsJsonObject(), "goods_id").equals(text(product, "id"))) {
                throw new Refusal("该商品已评价");
            }
        }
        JsonObject rate = new JsonObject();
        for (String field : new String[]{"baby_and_description_match", "seller_shipping_speed",
                "logistics_company_service", "logistics_person_service"}) {
            int value = request.optInt(field, 0);
            if (value < 1 || value > 5) {
                throw new Refusal("请为每一项评分");
            }
            rate.addProperty(field, "" + value);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "" + request.state.nextId("shopComments"));
        comment.add("goods_id", product.get("id"));
        comment.addProperty("order_id", orderId);
        comment.add("user_id", user.get("id"));
        comment.add("rate", rate);
        comment.add("content_tag", split(request.opt("content_tag", "")));
        comment.add("pic", pictures(request.opt("pic", "")));
        comment.addProperty("add_time", now());
        request.state.list("shopComments").add(comment);
        return null;
    }

    /** The review screen's upload slots: base64 of {"firstImage","secondImage","thirdImage"}, each a url or "". */
    private static JsonArray pictures(String pic) {
        JsonArray urls = new JsonArray();
        if (!pic.isEmpty()) {
            JsonObject slots;
            try {
                slots = com.google.gson.JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(pic),
                        java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refusal("评价图片无效");
            }
            for (String slot : new String[]{"firstImage", "secondImage", "thirdImage"}) {
                if (!text(slots, slot).isEmpty()) {
                    urls.add(slots.get(slot));
                }
            }
        }
        return urls;
    }

    /** 1 good (description rated 4 or 5), 2 middling (3), 3 bad (1 or 2). */
    private static String level(JsonObject comment) {
        int match = number(comment.getAsJsonObject("rate"), "baby_and_description_match");
        return match >= 4 ? "1" : match == 3 ? "2" : "3";
    }

    private static JsonObject commentView(State state, JsonObject comment) {
        JsonObject user = state.find("users", "id", text(comment, "user_id"));
        JsonObject view = new JsonObject();
        view.addProperty("user_name", text(user, "nickname").isEmpty() ? text(user, "username") : text(user, "nickname"));
        view.addProperty("user_image", text(user, "avatar"));
        view.add("add_time", comment.get("add_time"));
        view.add("rate", comment.get("rate"));
        JsonArray tags = new JsonArray();
        for (JsonElement value : comment.getAsJsonArray("content_tag")) {
            JsonObject tag = state.find("shopCommentTags", "value", value.getAsString());
            tags.add(tag == null ? value.getAsString() : text(tag, "name"));
        }
        view.add("content_tag", tags);
        view.add("pic", comment.get("pic"));
        return view;
    }

    // ==================== cart ====================

    /** The user's cart lines, one item a store, each line with its product's fields. */
    private static Object cart(Request request) {
        JsonObject user = request.user();
        JsonArray stores = new JsonArray();
        for (JsonElement item : request.state.filter("cart", "user_id", text(user, "id"))) {
            JsonObject line = item.getAsJsonObject();
            JsonObject product = request.state.find("products", "id", text(line, "goods_id"));
            if (product == null) {
                continue;
            }
            product = withStore(request.state, product);
            JsonObject goods = new JsonObject();
            goods.add("id", line.get("id"));
            goods.add("goods_id", product.get("id"));
            goods.add("goods_name", product.get("name"));
            goods.add("goods_image", product.get("image"));
            goods.add("qty", line.get("qty"));
            for (String field : new String[]{"score", "return_score", "show_yin", "price", "unit_str", "warranty_level"}) {
                goods.add(field, product.get(field));
            }
            goods.addProperty("real_price", "" + number(product, "score") * number(line, "qty"));
            goods.add("add_time", line.get("add_time"));
            goods.add("last_update_time", line.get("last_update_time"));
            goods.add("belong", product.get("store_id"));
            goods.add("company_name", product.get("store"));
            goods.add("tag", line.get("tag"));
            JsonObject store = null;
            for (JsonElement candidate : stores) {
                if (text(candidate.getAsJsonObject(), "store_name").equals(text(product, "store"))) {
                    store = candidate.getAsJsonObject();
                }
            }
            if (store == null) {
                store = new JsonObject();
                store.add("store_name", product.get("store"));
                store.add("goods", new JsonArray());
                stores.add(store);
            }
            store.getAsJsonArray("goods").add(goods);
        }
        return stores;
    }

    private static JsonObject cartLine(Request request, JsonObject user, String id) {
        JsonObject line = request.state.find("cart", "id", id);
        if (line == null || !text(line, "user_id").equals(text(user, "id"))) {
            throw new Refusal("购物车中没有该商品");
        }
        return line;
    }

    // ==================== lucky draws ====================

    private static List<JsonObject> joins(State state, String snatchId, String periods) {
        List<JsonObject> joins = new ArrayList<>();
        for (JsonElement item : state.filter("snatchJoins", "snatch_id", snatchId)) {
            if (text(item.getAsJsonObject(), "curr_periods").equals(periods)) {
                joins.add(item.getAsJsonObject());
            }
        }
        return joins;
    }

    private static JsonObject win(State state, String snatchId, String periods) {
        for (JsonElement item : state.filter("snatchWins", "snatch_id", snatchId)) {
            if (text(item.getAsJsonObject(), "curr_periods").equals(periods)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static int sold(State state, String snatchId, String periods) {
        int sold = 0;
        for (JsonObject join : joins(state, snatchId, periods)) {
            sold += number(join, "buy_people_num");
        }
        return sold;
    }

    /** A draw's list fields for one of its periods (its running one when periods is null). */
    private static JsonObject snatchItem(State state, JsonObject snatch, String periods) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "name", "image", "people_num"}) {
            item.add(field, snatch.get(field));
        }
        String current = periods == null ? text(snatch, "curr_periods") : periods;
        item.addProperty("curr_periods", current);
        item.addProperty("remain_num", "" + (number(snatch, "people_num") - sold(state, text(snatch, "id"), current)));
        return item;
    }

    /** One period of a draw ("curr_periods", the running one when empty) and a page of its entrants. */
    private static Object snatchDetail(Request request) {
        JsonObject snatch = request.state.need("snatches", "id", request.need("id"), "夺宝不存在");
        String periods = request.opt("curr_periods", text(snatch, "curr_periods"));
        int period = periods.matches("\\d+") ? Integer.parseInt(periods) : 0;
        if (period < 1 || period > number(snatch, "curr_periods")) {
            throw new Refusal("该期不存在");
        }
        JsonObject detail = snatchItem(request.state, snatch, periods);
        for (String field : new String[]{"other_image", "web_view", "link_belong", "periods", "people_score"}) {
            detail.add(field, snatch.get(field));
        }
        JsonObject win = win(request.state, text(snatch, "id"), periods);
        detail.addProperty("status", win == null ? "1" : "3");
        if (win != null) {
            JsonObject winner = request.state.find("users", "id", text(win, "user_id"));
            JsonObject winInfo = new JsonObject();
            winInfo.add("luck_number", win.get("luck_number"));
            winInfo.add("luckManNum", win.get("join_num"));
            winInfo.addProperty("username", text(winner, "username"));
            winInfo.addProperty("telphone", mask(text(winner, "phone")));
            winInfo.add("create_time", win.get("draw_time"));
            detail.add("winInfo", winInfo);
        }
        JsonObject user = request.state.userByToken(request.params.get("token"));
        int mine = 0;
        List<JsonObject> entrants = new ArrayList<>();
        for (JsonObject join : joins(request.state, text(snatch, "id"), periods)) {
            JsonObject entrant = request.state.find("users", "id", text(join, "user_id"));
            if (user != null && text(join, "user_id").equals(text(user, "id"))) {
                mine += number(join, "buy_people_num");
            }
            JsonObject record = new JsonObject();
            record.addProperty("username", text(entrant, "username"));
            record.addProperty("telphone", mask(text(entrant, "phone")));
            record.add("create_time", join.get("create_time"));
            record.add("buy_people_num", join.get("buy_people_num"));
            entrants.add(0, record);
        }
        detail.addProperty("join_num", "" + mine);
        JsonObject alert = user == null ? null : unseenWin(request.state, user);
        detail.addProperty("alert_name", alert == null ? "" : text(snatch(request.state, alert), "name"));
        detail.addProperty("alert_curr_periods", alert == null ? "" : text(alert, "curr_periods"));
        JsonObject page = page(entrants, request.optInt("page", 1), request.optInt("limit", 20));
        detail.add("totalPage", page.get("totalPage"));
        detail.add("list", page.get("list"));
        return detail;
    }

    /**
     * Buys buy_people_num shares of the running period for people_score x ProportionalDeduction
     * coupons each, checked against the signature and the pay password; the full period is drawn
     * at once and the next one opened.
     */
    private static Object snatchJoin(Request request) {
        JsonObject user = request.user();
        String paypw = request.need("paypw");
        String sign = UserArea.md5("paypw=" + paypw + "&snatch_id=" + request.need("snatch_id")
                + "&curr_periods=" + request.need("curr_periods") + "&buy_people_num=" + request.need("buy_people_num")
                + "&reqTime=" + request.need("reqTime") + "&terminalType=" + request.need("terminalType"));
        if (!sign.equalsIgnoreCase(request.opt("signMsg", ""))) {
            throw new Refusal("签名错误");
        }
        String payPassword = text(user, "pay_password");
        if (payPassword.isEmpty()) {
            throw new Refusal("请先设置支付密码");
        }
        if (!UserArea.payForm(payPassword).equalsIgnoreCase(paypw)) {
            throw new Refusal("支付密码错误");
        }
        JsonObject snatch = request.state.need("snatches", "id", request.need("snatch_id"), "夺宝不存在");
        String periods = text(snatch, "curr_periods");
        if (!text(snatch, "status").equals("1") || !periods.equals(request.need("curr_periods"))) {
            throw new Refusal("本期已结束");
        }
        int shares = request.optInt("buy_people_num", 0);
        int sold = sold(request.state, text(snatch, "id"), periods);
        if (shares < 1) {
            throw new Refusal("参与份数无效");
        }
        if (shares > number(snatch, "people_num") - sold) {
            throw new Refusal("剩余份数不足");
        }
        int cost = shares * number(snatch, "people_score")
                * number(request.state.data.getAsJsonObject("snatchParams"), "ProportionalDeduction");
        if (number(user, "score") < cost) {
            throw new Refusal("折扣券不足");
        }
        user.addProperty("score", "" + (number(user, "score") - cost));
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < shares; i++) {
            numbers.add("" + (kFirstNumber + sold + i));
        }
        JsonObject join = new JsonObject();
        join.addProperty("id", "" + request.state.nextId("snatchJoins"));
        join.add("user_id", user.get("id"));
        join.add("snatch_id", snatch.get("id"));
        join.addProperty("curr_periods", periods);
        join.addProperty("buy_people_num", "" + shares);
        join.addProperty("number", String.join(",", numbers));
        join.addProperty("create_time", now());
        request.state.list("snatchJoins").add(join);
        if (sold + shares == number(snatch, "people_num")) {
            draw(request.state, snatch, periods);
        }
        return null;
    }

    /** Draws a luck number among the period's shares, then opens the next period or ends the draw. */
    private static void draw(State state, JsonObject snatch, String periods) {
        int luck = kFirstNumber + sRandom.nextInt(number(snatch, "people_num"));
        for (JsonObject join : joins(state, text(snatch, "id"), periods)) {
            if (("," + text(join, "number") + ",").contains("," + luck + ",")) {
                int shares = 0;
                for (JsonObject other : joins(state, text(snatch, "id"), periods)) {
                    if (text(other, "user_id").equals(text(join, "user_id"))) {
                        shares += number(other, "buy_people_num");
                    }
                }
                JsonObject win = new JsonObject();
                win.add("snatch_id", snatch.get("id"));
                win.addProperty("curr_periods", periods);
                win.addProperty("luck_number", "" + luck);
                win.add("user_id", join.get("user_id"));
                win.addProperty("join_num", "" + shares);
                win.addProperty("create_time", now());
                win.addProperty("draw_time", "" + System.currentTimeMillis() / 1000);
                win.addProperty("seen", "0");
                state.list("snatchWins").add(win);
            }
        }
        if (number(snatch, "curr_periods") < number(snatch, "periods")) {
            snatch.addProperty("curr_periods", "" + (number(snatch, "curr_periods") + 1));
        } else {
            snatch.addProperty("status", "3");
        }
    }

    /** The user's periods, newest first, with the winner of those drawn and one unseen win to announce. */
    private static Object myJoins(Request request) {
        JsonObject user = request.user();
        List<JsonObject> records = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonElement item : request.state.filter("snatchJoins", "user_id", text(user, "id"))) {
            JsonObject join = item.getAsJsonObject();
            String key = text(join, "snatch_id") + "/" + text(join, "curr_periods");
            if (seen.contains(key)) {
                continue;
            }
            seen.add(key);
            JsonObject snatch = request.state.find("snatches", "id", text(join, "snatch_id"));
            JsonObject record = snatchItem(request.state, snatch, text(join, "curr_periods"));
            record.add("snatch_id", record.remove("id"));
            record.add("once_periods", snatch.get("curr_periods"));
            int shares = 0;
            for (JsonObject mine : joins(request.state, text(snatch, "id"), text(join, "curr_periods"))) {
                if (text(mine, "user_id").equals(text(user, "id"))) {
                    shares += number(mine, "buy_people_num");
                }
            }
            record.addProperty("my_self_join_num", "" + shares);
            JsonObject win = win(request.state, text(snatch, "id"), text(join, "curr_periods"));
            record.addProperty("status", win == null ? "1" : "3");
            if (win != null) {
                JsonObject winner = request.state.find("users", "id", text(win, "user_id"));
                JsonObject winInfo = new JsonObject();
                winInfo.addProperty("username", text(winner, "username"));
                winInfo.addProperty("telphone", mask(text(winner, "phone")));
                winInfo.add("win_join_num", win.get("join_num"));
                record.add("winInfo", winInfo);
            }
            records.add(0, record);
        }
        JsonObject page = page(records, request.optInt("page", 1), request.optInt("limit", 20));
        JsonObject alert = unseenWin(request.state, user);
        page.addProperty("alert_name", alert == null ? "" : text(snatch(request.state, alert), "name"));
        page.addProperty("alert_curr_periods", alert == null ? "" : text(alert, "curr_periods"));
        if (alert != null) {
            alert.addProperty("seen", "1");
        }
        return page;
    }

    private static JsonObject unseenWin(State state, JsonObject user) {
        for (JsonElement item : state.filter("snatchWins", "user_id", text(user, "id"))) {
            if (text(item.getAsJsonObject(), "seen").equals("0")) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject snatch(State state, JsonObject win) {
        return state.find("snatches", "id", text(win, "snatch_id"));
    }

    // ==================== helpers ====================

    /** Offset paging ("start" from 0, "limit"), as the app's product lists ask. */
    private static JsonArray slice(Request request, List<JsonObject> items) {
        int start = Math.max(0, request.optInt("start", 0));
        int limit = request.optInt("limit", 20);
        JsonArray result = new JsonArray();
        for (int i = start; i < items.size() && i < start + limit; i++) {
            result.add(items.get(i));
        }
        return result;
    }

    /** Page paging: currentPage, totalPage and the page's "list". */
    static JsonObject page(List<JsonObject> items, int page, int limit) {
        JsonArray all = new JsonArray();
        items.forEach(all::add);
        JsonObject result = new JsonObject();
        result.addProperty("currentPage", "" + page);
        result.addProperty("totalPage", "" + (limit <= 0 ? 0 : (items.size() + limit - 1) / limit));
        result.add("list", State.page(all, page, limit));
        return result;
    }

    private static JsonArray split(String values) {
        JsonArray array = new JsonArray();
        for (String value : values.split(",")) {
            if (!value.trim().isEmpty()) {
                array.add(value.trim());
            }
        }
        return array;
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String now() {
        return LocalDateTime.now().format(kTime);
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A whole number field; 0 when missing or not a number. */
    static int number(JsonObject object, String field) {
        try {
            return (int) Double.parseDouble(text(object, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
