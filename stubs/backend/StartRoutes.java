/*
 * Serves start-up and configuration replies from the Store. Splash and theme are the first active
 * objects by sort, and link routes answer the first enabled item of a kind and type. getLinkInfo
 * maps a shared URL back to a page on this server or to a share record, and convenience items
 * without a url point at the convenient page.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app server's start-up and configuration service: the splash and theme
 * ({@code launchers}, {@code themes}), link items ({@code links}: {@code kind} linkItem / banner /
 * taskUrl / linkInfo / share, {@code type}, {@code url}), shared-link resolution, the weather by
 * city ({@code weather}) and the convenience page ({@code convenientBanners},
 * {@code convenientGroups}, {@code convenientItems}), plus the {@code link} and
 * {@code convenient} pages those items open.
 */
public final class StartRoutes implements Routes {

    private static final String[] TOPIC_FIELDS = {"bottom1", "bottom2", "bottom3", "bottom4", "bottom5",
            "bottom1_check", "bottom2_check", "bottom3_check", "bottom4_check", "bottom5_check",
            "isBlack", "topLeft", "topNav"};
    private static final Pattern PAGE_URL = Pattern.compile("api/page/([A-Za-z0-9_]+)(\\?[^#]*)?");

    @Override
    public String seed() {
        return "start.json";
    }

    @Override
    public void register(Router r) {
        r.post("getLauncherInfo", StartRoutes::getLauncherInfo);
        r.post("getLinkInfo", StartRoutes::getLinkInfo);
        r.post("getLinkItem", req -> link(req, "linkItem"));
        r.post("getBanner", req -> link(req, "banner"));
        r.post("getTaskUrl", req -> link(req, "taskUrl"));
        r.post("getWeather", StartRoutes::getWeather);
        r.post("getConvenientList", StartRoutes::getConvenientList);
        r.page("link", req -> {
            JsonObject link = req.store().find("links", "linkId", req.need("linkId", "参数错误"));
            if (link == null) {
                throw new Router.ApiError(404, "内容不存在或已删除");
            }
            return Html.object(link);
        });
        r.page("convenient", req -> {
            JsonObject item = req.store().find("convenientItems", "itemId", req.need("itemId", "参数错误"));
            if (item == null || !Store.matches(item, "state", 1)) {
                throw new Router.ApiError(404, "服务不存在或已下线");
            }
            return Html.object(item);
        });
    }

    /** The splash that is on today (state 1, between beginTime and endTime) and the active theme. */
    private static Object getLauncherInfo(Request req) {
        Store store = req.store();
        JsonObject launcher = active(store, "launchers");
        JsonObject out = new JsonObject();
        out.addProperty("imgUrl", launcher == null ? "" : Store.text(launcher, "imgUrl", ""));
        out.addProperty("jumpUrl", launcher == null ? "" : Store.text(launcher, "jumpUrl", ""));
        JsonObject theme = active(store, "themes");
        if (theme != null) {
            JsonObject topic = new JsonObject();
            for (String f : TOPIC_FIELDS) {
                if (theme.has(f)) {
                    topic.add(f, theme.get(f));
                }
            }
            out.add("topic", topic);
        }
        return out;
    }

    /** Type 2 resolves a shared link ({@code url}) to its page on this server; other types answer the linkInfo item. */
    private static Object getLinkInfo(Request req) {
        if (req.num("type", 0) != 2) {
            return link(req, "linkInfo");
        }
        String url = req.need("url", "链接不能为空");
        Matcher m = PAGE_URL.matcher(url);
        if (m.find() && req.backend().router().page(m.group(1)) != null) {
            StringBuilder query = new StringBuilder();
            if (m.group(2) != null) {
                for (String pair : m.group(2).substring(1).split("&")) {
                    // Drops the personId and source pairs: with the page news registered,
                    // "api/page/news?personId=5&id=7" becomes the base URL plus
                    // "api/page/news?id=7".
                    if (!pair.isEmpty() && !pair.startsWith("personId=") && !pair.startsWith("source=")) {
                        query.append(query.length() == 0 ? "?" : "&").append(pair);
                    }
                }
            }
            return urlItem(req.backend().baseUrl() + "api/page/" + m.group(1) + query, null);
        }
        // The share code is the last path segment once the query, fragment and trailing slashes
        // are cut, so "s/abc/?x=1" gives "abc".
        String path = url.replaceAll("[?#].*$", "").replaceAll("/+$", "");
        String code = path.substring(path.lastIndexOf('/') + 1);
        for (JsonObject share : req.store().where("links", "kind", "share")) {
            if (Store.matches(share, "code", code) && !Store.matches(share, "state", 0)) {
                return urlItem(Store.text(share, "url", ""), Store.text(share, "title", null));
            }
        }
        throw new Router.ApiError(404, "链接已失效");
    }

    /** The link item of that kind whose {@code type} is the request's type (default 0). */
    private static Object link(Request req, String kind) {
        String type = req.str("type", "0").trim();
        for (JsonObject link : req.store().where("links", "kind", kind)) {
            if (Store.matches(link, "type", type) && !Store.matches(link, "state", 0)) {
                return urlItem(Store.text(link, "url", ""), Store.text(link, "title", null));
            }
        }
        throw new Router.ApiError(404, "链接不存在");
    }

    /** The weather of the city (without a trailing 市/县/区), else of the default city. */
    private static Object getWeather(Request req) {
        Store store = req.store();
        String city = req.str("city", "").trim().replaceAll("(市|县|区)$", "");
        JsonObject w = city.isEmpty() ? null : store.find("weather", "city", city);
        if (w == null) {
            w = store.find("weather", "isDefault", 1);
        }
        if (w == null) {
            throw new Router.ApiError(404, "暂无天气信息");
        }
        JsonObject out = w.deepCopy();
        out.remove("isDefault");
        return out;
    }

    /** Banners and grouped services that are on (state 1), each list in {@code sort} order; empty groups are left out. */
    private static Object getConvenientList(Request req) {
        Store store = req.store();
        String base = req.backend().baseUrl();
        JsonArray cover = new JsonArray();
        JsonArray coverJump = new JsonArray();
        for (JsonObject b : Store.sorted(store.where("convenientBanners", "state", 1), "sort", false)) {
            cover.add(Store.text(b, "bannerUrl", ""));
            JsonObject jump = new JsonObject();
            jump.addProperty("bannerUrl", Store.text(b, "bannerUrl", ""));
            jump.addProperty("linkUrl", Store.text(b, "linkUrl", ""));
            jump.addProperty("needLogin", Store.number(b, "needLogin", 0));
            jump.addProperty("smrzState", 1);
            coverJump.add(jump);
        }
        JsonArray groups = new JsonArray();
        for (JsonObject g : Store.sorted(store.all("convenientGroups"), "sort", false)) {
            String groupId = Store.text(g, "groupId", "");
            List<JsonObject> items = store.filter("convenientItems",
                    i -> Store.matches(i, "groupId", groupId) && Store.matches(i, "state", 1));
            JsonArray list = new JsonArray();
            for (JsonObject i : Store.sorted(items, "sort", false)) {
                JsonObject item = new JsonObject();
                item.addProperty("img", Store.text(i, "img", ""));
                item.addProperty("title", Store.text(i, "title", ""));
                String url = Store.text(i, "url", "");
                item.addProperty("url", url.isEmpty() ? base + "api/page/convenient?itemId=" + Store.text(i, "itemId", "") : url);
                item.addProperty("needLogin", Store.number(i, "needLogin", 0));
                item.addProperty("smrzState", 1);
                list.add(item);
            }
            if (list.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("title", Store.text(g, "title", ""));
                group.add("list", list);
                groups.add(group);
            }
        }
        JsonObject out = new JsonObject();
        out.add("cover", cover);
        out.add("coverJump", coverJump);
        out.add("group", groups);
        return out;
    }

    private static JsonObject urlItem(String url, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        if (title != null) {
            o.addProperty("title", title);
        }
        return o;
    }

    /** The first object (in {@code sort} order) with state 1 whose beginTime..endTime holds today. */
    private static JsonObject active(Store store, String collection) {
        String today = Store.today();
        List<JsonObject> on = new ArrayList<>();
        for (JsonObject o : Store.sorted(store.where(collection, "state", 1), "sort", false)) {
            String begin = day(Store.text(o, "beginTime", ""));
            String end = day(Store.text(o, "endTime", ""));
            // Dates compare as yyyy-MM-dd text after day() cuts times to ten characters; an empty
            // begin or end leaves that side open.
            if ((begin.isEmpty() || begin.compareTo(today) <= 0) && (end.isEmpty() || end.compareTo(today) >= 0)) {
                on.add(o);
            }
        }
        return on.isEmpty() ? null : on.get(0);
    }

    private static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }
}
