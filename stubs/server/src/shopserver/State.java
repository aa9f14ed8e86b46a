// Stand-in for the app's shop server: its whole state, in memory, seeded from seed/*.json (one file
// an area, each a JSON object of named lists and values, merged into one).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

public class State {
    /** Where the seed files are; the project root is the working directory by default. */
    public static final String kSeedProperty = "shopserver.seed";

    /** The seed names its pictures on the app's own host; the stand-in serves them on its own base. */
    private static final String kAppPictures = "https://app.store-api.example/images/";

    public final JsonObject data = new JsonObject();
    /** The stand-in's own address, where the pictures it names are. */
    public final String baseUrl;
    /** What every picture it names is: the placeholder seed/picture.png. */
    public final byte[] picture;

    State(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        File folder = new File(System.getProperty(kSeedProperty, "stubs/server/seed"));
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("no seed folder; run from the project root or set -D" + kSeedProperty);
        }
        picture = Files.readAllBytes(new File(folder, "picture.png").toPath());
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().endsWith(".json")) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        .replace(kAppPictures, baseUrl + "/images/");
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /** A named list; made empty on first use when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first item of a list whose field, read as text, equals value; null when none. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement item : list(list)) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** Like find, but a missing item is refused with the message given. */
    public JsonObject need(String list, String field, String value, String message) {
        JsonObject found = find(list, field, value);
        if (found == null) {
            throw new Refusal(message);
        }
        return found;
    }

    /** The items of a list whose field equals value. */
    public JsonArray filter(String list, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement item : list(list)) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) {
                result.add(object);
            }
        }
        return result;
    }

    /** One past the largest numeric "id" in the list. */
    public int nextId(String list) {
        int max = 0;
        for (JsonElement item : list(list)) {
            JsonElement id = item.getAsJsonObject().get("id");
            if (id != null) {
                max = Math.max(max, id.getAsInt());
            }
        }
        return max + 1;
    }

    /** Page (from 1) of a list; an empty array past its end. */
    public static JsonArray page(JsonArray items, int page, int pageSize) {
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * pageSize); i < items.size() && i < page * pageSize; i++) {
            result.add(items.get(i));
        }
        return result;
    }

    public JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }
}
