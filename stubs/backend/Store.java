package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stands in for the app server's database: named collections of JSON objects, seeded from the
 * classpath files {@code backend/seed/*.json} (each a JSON object whose keys are collection names
 * and whose values are arrays of objects). Strings in the seed may hold the marker {@code {base}},
 * which is replaced by the server's base URL when the seed is loaded. Generated ids are numeric
 * strings from 100000 up, so seeds keep their own ids below that.
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final String baseUrl;
    private long sequence = 100000;

    public Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Empties every collection and restarts the id sequence. */
    public synchronized void clear() {
        collections.clear();
        sequence = 100000;
    }

    /** Appends the collections of the classpath seed {@code backend/seed/<file>}. */
    public synchronized void load(String file) {
        String resource = "backend/seed/" + file;
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("seed not found: " + resource);
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    all(e.getKey()).add(expand(item).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    /** The live list of a collection (created empty when missing). */
    public synchronized List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The names of the collections loaded or created so far. */
    public synchronized List<String> names() {
        return new ArrayList<>(collections.keySet());
    }

    /** A new unique numeric id (as text). */
    public synchronized String newId() {
        return String.valueOf(++sequence);
    }

    /** The first object whose {@code key} has the given value (compared as text), or null. */
    public synchronized JsonObject find(String collection, String key, Object value) {
        for (JsonObject o : all(collection)) {
            if (matches(o, key, value)) {
                return o;
            }
        }
        return null;
    }

    /** The objects whose {@code key} has the given value (compared as text). */
    public synchronized List<JsonObject> where(String collection, String key, Object value) {
        return filter(collection, o -> matches(o, key, value));
    }

    /** The objects the predicate accepts, in store order. */
    public synchronized List<JsonObject> filter(String collection, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(collection)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Adds the object; when {@code idKey} is not null and the object has no value for it, a new
     * id is set. Returns the stored object.
     */
    public synchronized JsonObject insert(String collection, String idKey, JsonObject o) {
        if (idKey != null && text(o.get(idKey)) == null) {
            o.addProperty(idKey, newId());
        }
        all(collection).add(o);
        return o;
    }

    /** Copies the members of {@code changes} into the object with that id; null when missing. */
    public synchronized JsonObject update(String collection, String idKey, Object id, JsonObject changes) {
        JsonObject o = find(collection, idKey, id);
        if (o != null) {
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    /** Removes the object with that id; false when there was none. */
    public synchronized boolean delete(String collection, String idKey, Object id) {
        return deleteWhere(collection, o -> matches(o, idKey, id)) > 0;
    }

    /** Removes every object the predicate accepts and returns how many went. */
    public synchronized int deleteWhere(String collection, Predicate<JsonObject> p) {
        List<JsonObject> list = all(collection);
        int before = list.size();
        list.removeIf(p);
        return before - list.size();
    }

    /** The base URL the {@code {base}} markers expand to. */
    public String baseUrl() {
        return baseUrl;
    }

    /** Replaces {@code {base}} in every string inside the element (returns a copy). */
    public JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                out.add(m.getKey(), expand(m.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(expand(item));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{base}", baseUrl));
        }
        return e;
    }

    // ---- helpers on values and lists ----

    /** True when the object's {@code key} equals the value, both read as text. */
    public static boolean matches(JsonObject o, String key, Object value) {
        String have = text(o.get(key));
        String want = value instanceof JsonElement ? text((JsonElement) value) : value == null ? null : String.valueOf(value);
        return have != null && have.equals(want);
    }

    /** A primitive as text (integral numbers without ".0"); null for null, arrays and objects. */
    public static String text(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
        }
        return p.getAsString();
    }

    /** The member as text, or {@code def} when missing or not a primitive. */
    public static String text(JsonObject o, String key, String def) {
        String s = text(o.get(key));
        return s == null ? def : s;
    }

    /** The member as a number, or {@code def} when missing or not numeric. */
    public static long number(JsonObject o, String key, long def) {
        String s = text(o.get(key));
        if (s == null) {
            return def;
        }
        try {
            return Math.round(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Deep copies of the objects, for replies that add or hide members. */
    public static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** One page of a list: 1-based {@code page}, {@code size} items (empty past the end). */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(size, 1))));
    }

    /** The objects whose text in any of {@code keys} contains the keyword (all of them when it is empty). */
    public static List<JsonObject> keyword(List<JsonObject> list, String keyword, String... keys) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return new ArrayList<>(list);
        }
        String kw = keyword.trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            for (String k : keys) {
                String v = text(o.get(k));
                if (v != null && v.toLowerCase().contains(kw)) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }

    /** A sorted copy by {@code key}: numerically when both values are numbers, else as text. */
    public static List<JsonObject> sorted(List<JsonObject> list, String key, boolean descending) {
        Comparator<JsonObject> c = (a, b) -> {
            String x = text(a, key, ""), y = text(b, key, "");
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(descending ? c.reversed() : c);
        return out;
    }

    /** The current time as the app shows it, {@code yyyy-MM-dd HH:mm:ss}. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Today's date, {@code yyyy-MM-dd}. */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
