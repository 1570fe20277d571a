package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stands in for the app server's politics (问政) service: the departments questions are put to
 * ({@code departments}, keyed by {@code personId}, the adminId of a question), the banners of the
 * question list ({@code politicsBanners}), the questions with their replies ({@code politicsPosts},
 * asked by a user of {@code users}; {@code tvId} ties a question to a TV programme), likes and
 * unlikes ({@code politicsVotes}: {@code personId, kind} post|tv{@code , targetId, type} 1 like
 * 2 unlike), collected questions ({@code politicsCollections}), the TV programmes
 * ({@code politicsTv}) and their barrage ({@code tvBarrages}, {@code rollTime} in seconds). The
 * shared paths {@code user/myPublish}, {@code user/myCollection} (sysFlag 2) and
 * {@code common/search} (type 2 questions, type 3 TV) answer the politics calls and hand the
 * others on to the handler registered before.
 */
public final class PoliticsRoutes implements Routes {

    private static final int MAX_CONTENT = 500;

    @Override
    public String seed() {
        return "politics.json";
    }

    @Override
    public void register(Router r) {
        r.post("getBanners", PoliticsRoutes::getBanners);
        r.post("getDepartments", PoliticsRoutes::departments);
        r.post("getDepartmentList", PoliticsRoutes::departments);
        r.post("politics/depList", req -> postPage(req, Store.sorted(req.store().all("politicsPosts"), "pushTime", true)));
        r.post("getPoliticsDepartDetail", PoliticsRoutes::getPoliticsDepartDetail);
        r.post("publishPolitics", PoliticsRoutes::publishPolitics);
        r.post("submitLike", req -> vote(req, "post"));
        r.post("politicsAction", req -> vote(req, "tv"));
        r.post("submitAction", req -> vote(req, req.num("action", 2) == 1 ? "tv" : "post"));
        r.post("politics/tvList", req -> tvPage(req, Store.sorted(online(req.store()), "createTime", true)));
        r.post("getTvCommentList", PoliticsRoutes::getTvCommentList);
        r.post("publishTvComment", PoliticsRoutes::publishTvComment);
        chain(r, "user/myPublish", req -> req.num("sysFlag", 0) == 2, PoliticsRoutes::myPublish);
        chain(r, "user/myCollection", req -> req.num("sysFlag", 0) == 2, PoliticsRoutes::myCollection);
        chain(r, "common/search", req -> req.num("type", 0) == 2 || req.num("type", 0) == 3, PoliticsRoutes::search);
        r.page("politicsBanner", req -> {
            JsonObject b = req.store().find("politicsBanners", "bannerId", req.need("bannerId", "参数错误"));
            if (b == null) {
                throw new Router.ApiError(404, "内容不存在或已删除");
            }
            return Html.doc(Store.text(b, "title", ""), Html.paragraphs(Store.text(b, "content", "")));
        });
    }

    private static void chain(Router r, String path, Predicate<Request> mine, Router.Handler handler) {
        Router.Handler before = r.handler(path);
        r.post(path, req -> before == null || mine.test(req) ? handler.handle(req) : before.handle(req));
    }

    // ---- departments and banners ----

    private static Object getBanners(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : Store.sorted(req.store().where("politicsBanners", "state", 1), "sort", false)) {
            JsonObject o = new JsonObject();
            o.addProperty("imgUrl", Store.text(b, "imgUrl", ""));
            o.addProperty("hrefUrl", req.backend().baseUrl() + "api/page/politicsBanner?bannerId=" + Store.text(b, "bannerId", ""));
            out.add(o);
        }
        return out;
    }

    /** One page of the departments in {@code sort} order. */
    private static Object departments(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : req.page(Store.sorted(req.store().all("departments"), "sort", false))) {
            JsonObject o = new JsonObject();
            o.addProperty("personId", Store.text(d, "personId", ""));
            o.addProperty("field", Store.text(d, "field", ""));
            o.addProperty("headPath", Store.text(d, "headPath", ""));
            o.add("satisfaction", d.get("satisfaction"));
            out.add(o);
        }
        return out;
    }

    // ---- questions ----

    private static List<JsonObject> postPage(Request req, List<JsonObject> posts) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : req.page(posts)) {
            out.add(postView(req, p));
        }
        return out;
    }

    /** A question as the lists show it: the asker's name and avatar, counts and the viewer's votes. */
    private static JsonObject postView(Request req, JsonObject p) {
        JsonObject asker = user(req.store(), Store.text(p, "personId", ""));
        JsonObject o = new JsonObject();
        o.addProperty("proliticsId", Store.text(p, "proliticsId", ""));
        o.addProperty("field", Store.text(asker, "nickName", "网友"));
        o.addProperty("headPath", Store.text(asker, "headPath", ""));
        o.addProperty("title", Store.text(p, "title", ""));
        o.addProperty("comment", Store.text(p, "comment", ""));
        o.addProperty("pushTime", Store.text(p, "pushTime", ""));
        o.add("img", p.has("img") ? p.get("img").deepCopy() : new JsonArray());
        o.addProperty("pariseNum", Store.number(p, "pariseNum", 0));
        o.addProperty("stampNum", Store.number(p, "stampNum", 0));
        o.addProperty("viewNum", Store.number(p, "viewNum", 0));
        o.addProperty("reviewNum", Store.number(p, "reviewNum", 0));
        o.addProperty("process", Store.text(p, "replayContent", "").isEmpty() ? 0 : 1);
        o.addProperty("replayContent", Store.text(p, "replayContent", ""));
        o.addProperty("isLike", voted(req, "post", Store.text(p, "proliticsId", ""), 1) ? 1 : 0);
        o.addProperty("isUnlike", voted(req, "post", Store.text(p, "proliticsId", ""), 2) ? 1 : 0);
        return o;
    }

    /** The question (ask) and, once the department has answered, the reply; each call counts a view. */
    private static Object getPoliticsDepartDetail(Request req) {
        JsonObject p = req.store().find("politicsPosts", "proliticsId", req.need("depId", "参数错误"));
        if (p == null) {
            throw new Router.ApiError(404, "问政不存在或已删除");
        }
        p.addProperty("viewNum", Store.number(p, "viewNum", 0) + 1);
        JsonObject ask = postView(req, p);
        JsonObject reply = new JsonObject();
        String answer = Store.text(p, "replayContent", "");
        if (!answer.isEmpty()) {
            JsonObject dept = req.store().find("departments", "personId", Store.text(p, "adminId", ""));
            reply.addProperty("replayId", Store.text(p, "proliticsId", ""));
            reply.addProperty("field", dept == null ? "相关部门" : Store.text(dept, "field", ""));
            reply.addProperty("headPath", dept == null ? "" : Store.text(dept, "headPath", ""));
            reply.addProperty("replayContent", answer);
            reply.addProperty("replayDate", Store.text(p, "replayDate", ""));
            reply.addProperty("pariseNum", Store.number(p, "pariseNum", 0));
            reply.addProperty("stampNum", Store.number(p, "stampNum", 0));
        }
        JsonObject out = new JsonObject();
        out.add("ask", ask);
        out.add("reply", reply);
        return out;
    }

    /** A question to a department: title, content (at most 500 characters), adminId and comma-separated image URLs. */
    private static Object publishPolitics(Request req) {
        JsonObject u = req.requireUser();
        String title = req.need("title", "请输入标题！");
        String comment = req.need("comment", "请输入内容！");
        if (comment.length() > MAX_CONTENT) {
            throw new Router.ApiError(400, "内容不能超过" + MAX_CONTENT + "字");
        }
        String adminId = req.need("adminId", "请选择问政部门！");
        if (req.store().find("departments", "personId", adminId) == null) {
            throw new Router.ApiError(400, "请选择问政部门！");
        }
        JsonArray img = new JsonArray();
        for (String url : req.str("resourceUrl", "").split(",")) {
            if (!url.trim().isEmpty()) {
                img.add(url.trim());
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("personId", Store.text(u, "personId", ""));
        p.addProperty("adminId", adminId);
        p.addProperty("title", title);
        p.addProperty("comment", comment);
        p.add("img", img);
        p.addProperty("pushTime", Store.now());
        p.addProperty("pariseNum", 0);
        p.addProperty("stampNum", 0);
        p.addProperty("viewNum", 0);
        p.addProperty("replayContent", "");
        req.store().insert("politicsPosts", "proliticsId", p);
        return Router.Reply.ok(null, "提交成功");
    }

    // ---- votes ----

    /**
     * Like (type 1) or unlike (type 2) a question or a TV programme: a second vote of the same type
     * takes it back; a vote while the other type stands is refused.
     */
    private static Object vote(Request req, String kind) {
        JsonObject u = req.requireUser();
        String personId = Store.text(u, "personId", "");
        String id = req.need("id", "参数错误");
        int type = req.num("type", 0);
        if (type != 1 && type != 2) {
            throw new Router.ApiError(400, "参数错误");
        }
        JsonObject target = "tv".equals(kind) ? req.store().find("politicsTv", "tvId", id)
                : req.store().find("politicsPosts", "proliticsId", id);
        if (target == null) {
            throw new Router.ApiError(404, "内容不存在或已删除");
        }
        Predicate<JsonObject> mine = v -> Store.matches(v, "personId", personId) && Store.matches(v, "kind", kind)
                && Store.matches(v, "targetId", id);
        if (!req.store().filter("politicsVotes", mine.and(v -> !Store.matches(v, "type", type))).isEmpty()) {
            throw new Router.ApiError(400, "已选择~");
        }
        String counter = type == 1 ? "pariseNum" : "stampNum";
        boolean taken = req.store().deleteWhere("politicsVotes", mine) > 0;
        if (!taken) {
            JsonObject v = new JsonObject();
            v.addProperty("personId", personId);
            v.addProperty("kind", kind);
            v.addProperty("targetId", id);
            v.addProperty("type", type);
            req.store().insert("politicsVotes", null, v);
        }
        target.addProperty(counter, Math.max(0, Store.number(target, counter, 0) + (taken ? -1 : 1)));
        return Router.Reply.ok(null, taken ? "已取消" : "操作成功");
    }

    private static boolean voted(Request req, String kind, String id, int type) {
        JsonObject u = req.user();
        if (u == null) {
            return false;
        }
        String personId = Store.text(u, "personId", "");
        return !req.store().filter("politicsVotes", v -> Store.matches(v, "personId", personId)
                && Store.matches(v, "kind", kind) && Store.matches(v, "targetId", id) && Store.matches(v, "type", type)).isEmpty();
    }

    // ---- TV ----

    private static List<JsonObject> online(Store store) {
        return store.filter("politicsTv", t -> !Store.matches(t, "state", 0));
    }

    private static List<JsonObject> tvPage(Request req, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : req.page(list)) {
            out.add(tvView(req, t));
        }
        return out;
    }

    /** A programme with the department it is about and the viewer's votes. */
    private static JsonObject tvView(Request req, JsonObject t) {
        JsonObject dept = req.store().find("departments", "personId", Store.text(t, "adminId", ""));
        String tvId = Store.text(t, "tvId", "");
        JsonObject o = new JsonObject();
        o.addProperty("tvId", tvId);
        o.addProperty("title", Store.text(t, "title", ""));
        o.addProperty("field", dept == null ? "" : Store.text(dept, "field", ""));
        o.addProperty("headPath", dept == null ? "" : Store.text(dept, "headPath", ""));
        o.addProperty("coverUrl", Store.text(t, "coverUrl", ""));
        o.addProperty("videoUrl", Store.text(t, "videoUrl", ""));
        o.addProperty("createTime", Store.text(t, "createTime", ""));
        o.addProperty("pariseNum", Store.number(t, "pariseNum", 0));
        o.addProperty("stampNum", Store.number(t, "stampNum", 0));
        o.addProperty("isLike", voted(req, "tv", tvId, 1) ? 1 : 0);
        o.addProperty("isUnlike", voted(req, "tv", tvId, 2) ? 1 : 0);
        return o;
    }

    /** The programme, its barrage in rollTime order and one page of the questions tied to it. */
    private static Object getTvCommentList(Request req) {
        String tvId = req.need("tvId", "参数错误");
        JsonObject t = req.store().find("politicsTv", "tvId", tvId);
        if (t == null || Store.matches(t, "state", 0)) {
            throw new Router.ApiError(404, "节目不存在或已下线");
        }
        JsonObject out = tvView(req, t);
        out.addProperty("objectId", tvId);
        JsonArray barrage = new JsonArray();
        for (JsonObject b : Store.sorted(req.store().where("tvBarrages", "tvId", tvId), "rollTime", false)) {
            JsonObject o = new JsonObject();
            o.addProperty("content", Store.text(b, "content", ""));
            o.addProperty("rollTime", Store.text(b, "rollTime", "0"));
            barrage.add(o);
        }
        out.add("barrage", barrage);
        JsonArray recommend = new JsonArray();
        for (JsonObject p : postPage(req, Store.sorted(req.store().where("politicsPosts", "tvId", tvId), "pushTime", true))) {
            recommend.add(p);
        }
        out.add("recommend", recommend);
        return out;
    }

    /** One barrage line at the player position rollTime (seconds). */
    private static Object publishTvComment(Request req) {
        JsonObject u = req.requireUser();
        String tvId = req.need("polId", "参数错误");
        if (req.store().find("politicsTv", "tvId", tvId) == null) {
            throw new Router.ApiError(404, "节目不存在或已下线");
        }
        String content = req.need("content", "弹幕不能为空！");
        double rollTime = req.dbl("rollTime", 0);
        if (rollTime < 0) {
            throw new Router.ApiError(400, "参数格式错误：rollTime");
        }
        JsonObject b = new JsonObject();
        b.addProperty("tvId", tvId);
        b.addProperty("personId", Store.text(u, "personId", ""));
        b.addProperty("content", content);
        b.addProperty("rollTime", rollTime);
        b.addProperty("createTime", Store.now());
        req.store().insert("tvBarrages", "barrageId", b);
        return Router.Reply.ok(null, "发布成功");
    }

    // ---- shared lists ----

    private static Object myPublish(Request req) {
        String otherId = req.str("otherId", "").trim();
        String owner = otherId.isEmpty() ? Store.text(req.requireUser(), "personId", "") : otherId;
        return postPage(req, Store.sorted(req.store().where("politicsPosts", "personId", owner), "pushTime", true));
    }

    private static Object myCollection(Request req) {
        String me = Store.text(req.requireUser(), "personId", "");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject c : Store.sorted(req.store().where("politicsCollections", "personId", me), "createTime", true)) {
            JsonObject p = req.store().find("politicsPosts", "proliticsId", Store.text(c, "proliticsId", ""));
            if (p != null) {
                posts.add(p);
            }
        }
        return postPage(req, posts);
    }

    private static Object search(Request req) {
        String keyword = req.str("keyword", "");
        if (req.num("type", 0) == 3) {
            return tvPage(req, Store.keyword(Store.sorted(online(req.store()), "createTime", true), keyword, "title"));
        }
        return postPage(req, Store.keyword(Store.sorted(req.store().all("politicsPosts"), "pushTime", true), keyword, "title", "comment"));
    }

    private static JsonObject user(Store store, String personId) {
        JsonObject u = store.find("users", "personId", personId);
        return u == null ? new JsonObject() : u;
    }
}
