package androidx.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonUtil {
    /**
     * The server's answer as an object, or null when the body is none or not a JSON object.
     */
    public static JsonObject parse(Object body) {
        try {
            JsonElement json = JsonParser.parseString((String) body);
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString(JsonObject obj, String key, String def) {
        JsonElement value = obj == null ? null : obj.get(key);
        return value == null || value.isJsonNull() ? def : value.getAsString();
    }

    public static int getInt(JsonObject obj, String key, int def) {
        JsonElement value = obj == null ? null : obj.get(key);
        return value == null || value.isJsonNull() ? def : value.getAsInt();
    }
}
