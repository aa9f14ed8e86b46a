// Stand-in for the app's shop server: the nearby endpoints (cities, terminals, companies around).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Cities ("nearbyCities": id, name, letter, hot "1" for the hot list), terminal types
 * ("nearbyTerminalTypes": id, name; "0" is every type, "7" the public bikes) and the terminals
 * around: companies ("nearbyCompanies": type, address, city_id, latitude, longitude, image, and
 * company_id of the shop in "shopCompanies", which gives the title and phone; a terminal without
 * one has its own) and the bike area's "bikes" (type "7").
 */
class NearbyArea {
    private static final String kBikeType = "7";

    static void register(ShopServer server) {
        server.on("map.getSurround", request -> request.state.list("nearbyTerminalTypes"));
        server.on("map.surroundHotCity", request -> cities(request.state, "hot", "1"));
        server.on("map.searchCity", request -> {
            String id = request.opt("city_id", "");
            String name = request.opt("city_name", "");
            JsonArray found = new JsonArray();
            for (JsonElement item : cities(request.state, null, null)) {
                JsonObject city = item.getAsJsonObject();
                if (id.isEmpty() ? !name.isEmpty() && UserArea.text(city, "name").contains(name) : id.equals(UserArea.text(city, "id"))) {
                    found.add(city);
                }
            }
            return found;
        });
        server.on("map.getSurroudCity", request -> {
            Map<String, JsonObject> byLetter = new LinkedHashMap<>();
            for (JsonElement item : request.state.list("nearbyCities")) {
                String letter = UserArea.text(item.getAsJsonObject(), "letter");
                if (!byLetter.containsKey(letter)) {
                    JsonObject group = new JsonObject();
                    group.addProperty("name", letter);
                    group.add("city", cities(request.state, "letter", letter));
                    byLetter.put(letter, group);
                }
            }
            List<JsonObject> groups = new ArrayList<>(byLetter.values());
            groups.sort((a, b) -> UserArea.text(a, "name").compareTo(UserArea.text(b, "name")));
            JsonArray result = new JsonArray();
            groups.forEach(result::add);
            return result;
        });
        server.on("map.mySurrounding", request -> {
            JsonObject resp = new JsonObject();
            resp.add("list", terminals(request, request.opt("type", ""), request.opt("keywords", "")));
            return resp;
        });
        server.on("map.surroudSearh", request -> {
            JsonObject resp = new JsonObject();
            resp.add("list", terminals(request, "", request.need("keywords")));
            return resp;
        });
    }

    /** The cities (id, name) whose field equals value; all of them when field is null. */
    private static JsonArray cities(State state, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement item : state.list("nearbyCities")) {
            JsonObject city = item.getAsJsonObject();
            if (field == null || UserArea.text(city, field).equals(value)) {
                JsonObject row = new JsonObject();
                row.add("id", city.get("id"));
                row.add("name", city.get("name"));
                result.add(row);
            }
        }
        return result;
    }

    /**
     * The terminals of a type ("" or "0" every type) in the city asked for (city_key, else
     * city_name; none means everywhere) whose title holds keywords, nearest first when a position
     * (longitude, latitude) is given, paged by page and limit (no limit: all).
     */
    private static JsonArray terminals(Request request, String type, String keywords) {
        State state = request.state;
        String cityId = request.opt("city_key", "");
        String cityName = request.opt("city_name", "");
        if (cityId.isEmpty() && !cityName.isEmpty()) {
            JsonObject city = state.find("nearbyCities", "name", cityName);
            cityId = city == null ? "-" : UserArea.text(city, "id");
        }
        double latitude = coordinate(request.opt("latitude", ""));
        double longitude = coordinate(request.opt("longitude", ""));
        boolean located = latitude != 0 || longitude != 0;

        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : state.list("nearbyCompanies")) {
            JsonObject company = item.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"company_id", "type", "title", "phone", "address", "latitude", "longitude", "image", "city_id"}) {
                row.add(field, company.get(field));
            }
            JsonObject shop = state.find("shopCompanies", "id", UserArea.text(company, "company_id"));
            if (shop != null) {
                row.add("title", shop.get("nickname"));
                row.add("phone", shop.get("company_tel"));
            }
            rows.add(row);
        }
        for (JsonElement item : state.list("bikes")) {
            JsonObject bike = item.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("type", kBikeType);
            row.addProperty("title", "公益自行车" + UserArea.text(bike, "no"));
            row.addProperty("phone", "");
            for (String field : new String[]{"no", "bind_register_number", "address", "latitude", "longitude", "image", "city_id"}) {
                row.add(field, bike.get(field));
            }
            rows.add(row);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if ((type.isEmpty() || type.equals("0") || type.equals(UserArea.text(row, "type")))
                    && (cityId.isEmpty() || cityId.equals(UserArea.text(row, "city_id")))
                    && (keywords.isEmpty() || UserArea.text(row, "title").contains(keywords))) {
                row.remove("city_id");
                double metres = located ? metres(latitude, longitude, row) : -1;
                row.addProperty("metres", metres);
                row.addProperty("distance", metres < 0 ? "" : metres < 1000
                        ? String.format(Locale.ROOT, "%.0fm", metres) : String.format(Locale.ROOT, "%.1fkm", metres / 1000));
                found.add(row);
            }
        }
        if (located) {
            found.sort((a, b) -> Double.compare(a.get("metres").getAsDouble(), b.get("metres").getAsDouble()));
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : found) {
            row.remove("metres");
            result.add(row);
        }
        int limit = request.optInt("limit", 0);
        return limit <= 0 ? result : State.page(result, Math.max(1, request.optInt("page", 1)), limit);
    }

    private static double coordinate(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance from the position to the row's. */
    private static double metres(double latitude, double longitude, JsonObject row) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(coordinate(UserArea.text(row, "latitude")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(coordinate(UserArea.text(row, "longitude")) - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
