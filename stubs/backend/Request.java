package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app server's request context: the call's parameters as one JSON object (the
 * JSON body, form fields, multipart text parts and query parameters merged), the multipart file
 * parts, the {@code token} header and the signed-in user it names. Pages, which a WebView opens
 * without the header, also accept the {@code personId} query parameter the app appends.
 */
public final class Request {

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        /** The file name, or null for a text field. */
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Backend backend;
    private final HttpExchange exchange;
    private final String path;
    private final boolean page;
    private final JsonObject body = new JsonObject();
    private final List<Part> parts = new ArrayList<>();

    Request(Backend backend, HttpExchange exchange, String path, boolean page) throws IOException {
        this.backend = backend;
        this.exchange = exchange;
        this.path = path;
        this.page = page;
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            parts.addAll(parseMultipart(raw, boundary(header("Content-Type"))));
            for (Part p : parts) {
                if (p.filename == null) {
                    body.addProperty(p.name, p.text());
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8));
        } else if (raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                try {
                    JsonElement json = JsonParser.parseString(text);
                    if (!json.isJsonObject()) {
                        throw new Router.ApiError(400, "请求格式错误");
                    }
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        body.add(e.getKey(), e.getValue());
                    }
                } catch (JsonParseException e) {
                    throw new Router.ApiError(400, "请求格式错误");
                }
            }
        }
    }

    // ---- context ----

    public Backend backend() {
        return backend;
    }

    public Store store() {
        return backend.store();
    }

    /** The route path after {@code api/} (or the page name for pages). */
    public String path() {
        return path;
    }

    /** All parameters (JSON body, form fields, multipart text parts, query). */
    public JsonObject body() {
        return body;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The {@code token} header, "" when absent. */
    public String token() {
        String t = header("token");
        return t == null ? "" : t.trim();
    }

    /** The signed-in user (the live store object), or null. */
    public JsonObject user() {
        String personId = null;
        if (!token().isEmpty()) {
            JsonObject session = store().find("sessions", "token", token());
            personId = session == null ? null : Store.text(session, "personId", null);
        }
        if (personId == null && page) {
            personId = str("personId");
        }
        return personId == null || personId.isEmpty() ? null : store().find("users", "personId", personId);
    }

    /** The signed-in user; a 401 "请先登录" reply when there is none. */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) {
            throw new Router.ApiError(401, "请先登录");
        }
        return u;
    }

    // ---- parameters ----

    public boolean has(String key) {
        return str(key) != null;
    }

    /** The parameter as text (numbers without ".0"), or null when absent. */
    public String str(String key) {
        JsonElement e = body.get(key);
        if (e != null && (e.isJsonArray() || e.isJsonObject())) {
            return e.toString();
        }
        return Store.text(e);
    }

    public String str(String key, String def) {
        String s = str(key);
        return s == null ? def : s;
    }

    /** The trimmed parameter; a 400 reply with {@code msg} when it is missing or blank. */
    public String need(String key, String msg) {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) {
            throw new Router.ApiError(400, msg);
        }
        return s.trim();
    }

    /** The parameter as an int, read from a number or a numeric string; {@code def} when absent or blank. */
    public int num(String key, int def) {
        return (int) Math.round(dbl(key, def));
    }

    public double dbl(String key, double def) {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Router.ApiError(400, "参数格式错误：" + key);
        }
    }

    /** The 1-based page number from {@code page} or {@code pageNum} (default 1). */
    public int page() {
        return Math.max(1, num("page", num("pageNum", 1)));
    }

    /** The page size from {@code size} or {@code pageSize} (default 20). */
    public int size() {
        return Math.max(1, num("size", num("pageSize", 20)));
    }

    /** The requested page of the list. */
    public <T> List<T> page(List<T> list) {
        return Store.page(list, page(), size());
    }

    // ---- multipart ----

    public List<Part> parts() {
        return parts;
    }

    /** The part with that name, or null. */
    public Part part(String name) {
        for (Part p : parts) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** The file parts, in body order. */
    public List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) {
            if (p.filename != null) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- parsing ----

    private void parseForm(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            body.addProperty(k, v);
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                String b = piece.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new Router.ApiError(400, "请求格式错误");
    }

    static List<Part> parseMultipart(byte[] data, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> out = new ArrayList<>();
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headerEnd = indexOf(data, blank, start);
            int next = headerEnd < 0 ? -1 : indexOf(data, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(line.substring(20));
                    name = m.find() ? m.group(1) : null;
                    Matcher f = FILENAME.matcher(line);
                    filename = f.find() ? f.group(1) : null;
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            int end = Math.max(headerEnd + 4, next - 2);
            if (name != null) {
                out.add(new Part(name, filename, type, Arrays.copyOfRange(data, headerEnd + 4, end)));
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
