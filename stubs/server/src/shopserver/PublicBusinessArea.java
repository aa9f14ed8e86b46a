// Stand-in for the app's shop server: the news, slides, notices and videos endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PublicBusinessArea {
    static void register(ShopServer server) {
        server.on("news.category", request -> request.state.list("newsCategories"));
        server.on("news.list", request -> {
            String categoryId = request.need("category_id");
            return slice(request, newestFirst(request.state.filter("news", "category_id", categoryId)));
        });
        server.on("news.detail", request ->
                withStrippedContent(request.state.need("news", "id", request.need("id"), "文章不存在")));
        server.on("news.notice", request -> slice(request, newestFirst(request.state.list("notices"))));
        server.on("news.lastNotice", request -> {
            JsonArray notices = newestFirst(request.state.list("notices"));
            if (notices.size() == 0) {
                throw new Refusal("00", "没有通知");
            }
            return notices.get(0);
        });
        server.on("news.video", request -> slice(request, request.state.list("videos")));
        server.on("news.slides", request -> request.state.list("slides"));
    }

    /** The rows from "start" (an offset), at most "limit" of them. */
    static JsonArray slice(Request request, JsonArray items) {
        int start = request.optInt("start", 0);
        int limit = request.optInt("limit", 10);
        if (start < 0 || limit <= 0) {
            throw new Refusal("请求范围无效");
        }
        JsonArray result = new JsonArray();
        for (int i = start; i < items.size() && i < start + limit; i++) {
            result.add(items.get(i));
        }
        return result;
    }

    /** Articles newest first, each with its plain-text content. */
    private static JsonArray newestFirst(JsonArray articles) {
        List<JsonElement> sorted = new ArrayList<>();
        articles.forEach(sorted::add);
        sorted.sort(Comparator.comparing((JsonElement article) ->
                article.getAsJsonObject().get("last_update_time").getAsString()).reversed());
        JsonArray result = new JsonArray();
        sorted.forEach(article -> result.add(withStrippedContent(article.getAsJsonObject())));
        return result;
    }

    /** A copy of an article with "stri_content": its HTML content without the tags. */
    private static JsonObject withStrippedContent(JsonObject article) {
        JsonObject copy = article.deepCopy();
        copy.addProperty("stri_content", article.get("content").getAsString().replaceAll("<[^>]*>", ""));
        return copy;
    }
}
