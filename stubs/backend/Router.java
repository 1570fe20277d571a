package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stands in for the app server's request mapping: API handlers by path (the part after
 * {@code api/}, e.g. {@code login} or {@code common/index}) and HTML pages by name (the part after
 * {@code api/page/}). A later registration of the same path replaces the earlier one.
 */
public final class Router {

    /** Answers one API call; returns the reply's {@code data} (or a {@link Reply}). */
    public interface Handler {
        Object handle(Request req);
    }

    /** Renders one HTML page (a whole document, see {@link Html#doc}). */
    public interface Page {
        String render(Request req);
    }

    /** A success reply with its own message. */
    public static final class Reply {
        final Object data;
        final String msg;

        private Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }

        public static Reply ok(Object data, String msg) {
            return new Reply(data, msg);
        }
    }

    /** A failed call: the envelope gets this code (never 200) and message. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Map<String, Page> pages = new LinkedHashMap<>();

    /** Registers {@code POST <base>api/<path>}. */
    public void post(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /**
     * Registers a handler for the calls of a path that several areas share: the calls {@code mine}
     * accepts go to it, the others to the handler registered before under that path, if any.
     */
    public void chain(String path, Predicate<Request> mine, Handler handler) {
        Handler before = handlers.get(path);
        post(path, req -> before == null || mine.test(req) ? handler.handle(req) : before.handle(req));
    }

    /** Registers {@code GET <base>api/page/<name>}. */
    public void page(String name, Page page) {
        pages.put(name, page);
    }

    public Handler handler(String path) {
        return handlers.get(path);
    }

    public Page page(String name) {
        return pages.get(name);
    }

    public Set<String> paths() {
        return handlers.keySet();
    }

    public Set<String> pageNames() {
        return pages.keySet();
    }
}
