// Stand-in for the app's shop server: the channel building (provinces to villages, village manager, register, products) endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The areas ("channelAreas") form a tree by "pid": level 1 provinces (pid "0"), 2 cities, 3
 * districts, 4 towns, 5 villages. An application for an area ("channelApplies") is made at apply
 * level 1 (city) to 4 (village), i.e. the area's level less one; status "1" waits for review, "2"
 * is approved.
 */
class ChannelArea {
    static void register(ShopServer server) {
        server.on("channel.getProvinces", request -> children(request.state, "0"));
        server.on("channel.getCities", request -> {
            JsonObject province = area(request, 1);
            JsonObject cities = new JsonObject();
            cities.add("belong_province", province);
            cities.add("cities", children(request.state, province.get("id").getAsString()));
            return cities;
        });
        server.on("channel.getDistricts", request -> withChildren(request, area(request, 2), "areas"));
        server.on("channel.getTowns", request -> withChildren(request, area(request, 3), "towns"));
        server.on("channel.getVillages", request -> withChildren(request, area(request, 4), "villages"));
        server.on("channel.getVillageManager", request -> {
            JsonObject area = area(request, 5);
            JsonObject manager = withApplicant(request.state, area);
            String[] levels = {"village", "town", "district", "city", "province"};
            for (String level : levels) {
                manager.add(level, area);
                area = request.state.find("channelAreas", "id", area.get("pid").getAsString());
            }
            return manager;
        });
        server.on("channel.register", request -> apply(request));
        server.on("channel.getProducts", request -> {
            JsonArray products = new JsonArray();
            for (JsonElement id : request.state.list("channelGoodsIds")) {
                JsonObject product = request.state.find("products", "id", id.getAsString());
                if (product != null) {
                    products.add(product);
                }
            }
            return products;
        });
    }

    /**
     * Applies for the area "area_id" at "level" (1 city to 4 village) on behalf of the logged-in
     * user; an area has one applicant at most. The application waits for review.
     */
    static JsonObject apply(Request request) {
        JsonObject user = request.user();
        JsonObject area = request.state.need("channelAreas", "id", request.need("area_id"), "区域不存在");
        String level = request.need("level");
        if (!String.valueOf(area.get("level").getAsInt() - 1).equals(level)) {
            throw new Refusal("申请级别与区域不符");
        }
        if (request.state.find("channelApplies", "area_id", area.get("id").getAsString()) != null) {
            throw new Refusal("该区域已被申请");
        }
        JsonObject application = new JsonObject();
        application.add("area_id", area.get("id"));
        application.addProperty("level", level);
        application.add("user_id", user.get("id"));
        application.addProperty("contact_person", request.need("contact_person"));
        application.addProperty("contact_phone", request.need("contact_phone"));
        application.addProperty("service_address", request.need("service_address"));
        application.addProperty("note", request.opt("note", ""));
        application.addProperty("status", "1");
        request.state.list("channelApplies").add(application);
        return new JsonObject();
    }

    /** The area "id" of the level given; refused when there is none. */
    private static JsonObject area(Request request, int level) {
        JsonObject area = request.state.need("channelAreas", "id", request.need("id"), "区域不存在");
        if (area.get("level").getAsInt() != level) {
            throw new Refusal("区域级别不符");
        }
        return area;
    }

    /** The areas under the one with id pid, in their sort order. */
    private static JsonArray children(State state, String pid) {
        List<JsonElement> children = new ArrayList<>();
        state.filter("channelAreas", "pid", pid).forEach(children::add);
        children.sort(Comparator.comparingInt(child -> child.getAsJsonObject().get("sort").getAsInt()));
        JsonArray sorted = new JsonArray();
        children.forEach(sorted::add);
        return sorted;
    }

    private static JsonObject withChildren(Request request, JsonObject area, String name) {
        JsonObject result = withApplicant(request.state, area);
        result.add(name, children(request.state, area.get("id").getAsString()));
        return result;
    }

    /** judge_buy "1" while nobody has applied for the area; contact is its applicant, status "3" when none. */
    private static JsonObject withApplicant(State state, JsonObject area) {
        JsonObject application = state.find("channelApplies", "area_id", area.get("id").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("judge_buy", application == null ? "1" : "0");
        if (application == null) {
            application = new JsonObject();
            for (String field : new String[]{"contact_person", "contact_phone", "service_address", "note"}) {
                application.addProperty(field, "");
            }
            application.addProperty("status", "3");
        }
        result.add("contact", application);
        return result;
    }
}
