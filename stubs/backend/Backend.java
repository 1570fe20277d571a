package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the app's backend server, which we cannot have: a small HTTP server answering
 * {@code POST <base>api/<path>} with the {@code {"code":200,"msg":...,"data":...}} envelope
 * computed from an in-memory {@link Store}, HTML pages at {@code GET <base>api/page/<name>},
 * uploaded files at {@code GET <base>uploads/<name>} and plain generated PNGs at
 * {@code GET <base>static/<name>.png}. Every feature area is one {@link Routes} class in
 * {@link #ROUTES} with its seed file. Tests start it in-process on a free port; {@link #main}
 * starts it for a manual run.
 */
public final class Backend {

    /** The feature areas; each later area adds one line here. */
    static final List<Routes> ROUTES = List.of(
            new FileRoutes(),
            new PageRoutes(),
            new AccountRoutes(),
            new StartRoutes(),
            new SocialRoutes(),
            new MineRoutes(),
            new NewsRoutes(),
            new LiveRoutes(),
            new CommunityRoutes(),
            new HomeRoutes(),
            new ShopRoutes(),
            new VideoRoutes(),
            new PoliticsRoutes(),
            new VisualRoutes());

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int[] PALETTE = {0xD32F2F, 0x1976D2, 0x388E3C, 0xF57C00, 0x7B1FA2, 0x0097A7, 0x5D4037, 0x455A64};

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Store store;
    private final Router router = new Router();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        baseUrl = "http://" + System.getProperty("aijiyuan.backend.host", "localhost") + ":" + server.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        for (Routes r : ROUTES) {
            r.register(router);
        }
        reset();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 picks a free one), seeded and ready. */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    /** The server's base URL, ending in "/". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Drops all state (store, sessions, codes, uploads) and reloads every seed file. */
    public void reset() {
        synchronized (store) {
            store.clear();
            files.clear();
            fileTypes.clear();
            for (Routes r : ROUTES) {
                if (r.seed() != null) {
                    store.load(r.seed());
                }
            }
        }
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /** The last verify code issued for the phone (what the SMS would have said), or null. */
    public String lastVerifyCode(String phone) {
        synchronized (store) {
            List<JsonObject> codes = store.where("verifyCodes", "phone", phone);
            return codes.isEmpty() ? null : Store.text(codes.get(codes.size() - 1), "code", null);
        }
    }

    /** Keeps an uploaded file and returns the absolute URL it is served at. */
    public String saveFile(Request.Part part) {
        String name = store.newId() + extension(part);
        files.put(name, part.data);
        fileTypes.put(name, part.contentType == null ? "application/octet-stream" : part.contentType);
        return baseUrl + "uploads/" + name;
    }

    /** Starts the stand-in on args[0], or the system property aijiyuan.port (default 8080), and blocks. */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("aijiyuan.port", "8080"));
        Backend backend = start(port);
        System.out.println("backend stand-in listening at " + backend.baseUrl());
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            path = path.startsWith("/") ? path.substring(1) : path;
            if (path.startsWith("api/page/")) {
                servePage(ex, path.substring(9));
            } else if (path.startsWith("api/")) {
                serveApi(ex, path.substring(4));
            } else if (path.startsWith("uploads/") && files.containsKey(path.substring(8))) {
                send(ex, 200, fileTypes.get(path.substring(8)), files.get(path.substring(8)));
            } else if (path.startsWith("static/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(7, path.length() - 4)));
            } else {
                send(ex, 404, "text/plain;charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", "Server Error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            Router.Handler handler = router.handler(path);
            if (handler == null) {
                throw new Router.ApiError(404, "接口不存在：api/" + path);
            }
            Request req = new Request(this, ex, path, false);
            Object result;
            synchronized (store) {
                result = handler.handle(req);
            }
            String msg = "操作成功";
            if (result instanceof Router.Reply) {
                msg = ((Router.Reply) result).msg;
                result = ((Router.Reply) result).data;
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", msg);
            if (result != null) {
                envelope.add("data", GSON.toJsonTree(result));
            }
        } catch (Router.ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误");
        }
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void servePage(HttpExchange ex, String name) throws IOException {
        int status = 200;
        String html;
        try {
            Router.Page page = router.page(name);
            if (page == null) {
                throw new Router.ApiError(404, "页面不存在");
            }
            Request req = new Request(this, ex, name, true);
            synchronized (store) {
                html = page.render(req);
            }
        } catch (Router.ApiError e) {
            status = e.code >= 400 && e.code < 600 ? e.code : 400;
            html = Html.doc("提示", "<p>" + Html.esc(e.getMessage()) + "</p>");
        }
        send(ex, status, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String extension(Request.Part part) {
        String name = part.filename == null ? "" : part.filename;
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && name.length() - dot <= 5) {
            return name.substring(dot).toLowerCase();
        }
        String type = part.contentType == null ? "" : part.contentType;
        return type.startsWith("image/") ? "." + type.substring(6) : type.startsWith("video/") ? "." + type.substring(6) : "";
    }

    // ---- generated images ----

    /** A solid PNG: size and colour from the "images" collection ({name,w,h,color}), else 96x96 in a colour picked by name. */
    private byte[] image(String name) {
        JsonObject spec = store.find("images", "name", name);
        int w = spec == null ? 96 : (int) Store.number(spec, "w", 96);
        int h = spec == null ? 96 : (int) Store.number(spec, "h", 96);
        String color = spec == null ? null : Store.text(spec, "color", null);
        int rgb = color != null ? Integer.parseInt(color.replace("#", ""), 16) : PALETTE[Math.floorMod(name.hashCode(), PALETTE.length)];
        return png(Math.max(1, Math.min(w, 2048)), Math.max(1, Math.min(h, 2048)), rgb);
    }

    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(header);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", pixels.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
