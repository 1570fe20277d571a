package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app server's live and podcast services: TV channels ({@code tvChannels}),
 * radio channels ({@code broadcasts}), scene lives with their seats, feed and chat
 * ({@code scenes}, {@code liveMessages}, {@code liveComments}), quick news ({@code quickNews}) and
 * podcasts ({@code podcastTypes}, {@code podcasts}, {@code programs}, {@code podcastComments}),
 * plus the {@code shiroVideo} and {@code sceneLive} pages that shared links open. Items with
 * {@code state} 0 are off line and never answered. {@code getComments} and {@code deleteComment}
 * are shared with the news area: calls that are not about a podcast program go on to the handler
 * registered before this one.
 */
public final class LiveRoutes implements Routes {

    private static final String[] COMMENT_HIDDEN = {"programId", "referenceId"};

    @Override
    public String seed() {
        return "live.json";
    }

    @Override
    public void register(Router r) {
        r.post("getTvList", req -> list(req.store(), "tvChannels", "sort", false));
        r.post("getTvDetails", req -> tvChannel(req.store(), req.need("tvId", "参数错误")));
        r.post("getSceneList", LiveRoutes::getSceneList);
        r.post("getLiveDetail", LiveRoutes::getLiveDetail);
        r.post("getLiveMessages", LiveRoutes::getLiveMessages);
        r.post("getLiveComments", LiveRoutes::getLiveComments);
        r.post("postLiveComment", LiveRoutes::postLiveComment);
        r.post("getQuickNewsList", LiveRoutes::getQuickNewsList);
        r.post("getPodcastList", LiveRoutes::getPodcastList);
        r.post("getPodcastTypeList", LiveRoutes::getPodcastTypeList);
        r.post("getPodcastProgram", LiveRoutes::getPodcastProgram);
        r.post("getPodcastDetail", LiveRoutes::getPodcastDetail);
        Router.Handler otherComments = r.handler("getComments");
        r.post("getComments", req -> req.has("programId") ? comments(req) : passOn(otherComments, req));
        r.post("getPodcastComments", LiveRoutes::comments);
        r.post("postComment", LiveRoutes::postComment);
        r.post("postPodcastComment", LiveRoutes::postComment);
        Router.Handler otherDelete = r.handler("deleteComment");
        r.post("deleteComment", req -> req.store().find("podcastComments", "commentId", req.str("commentId")) != null
                ? deleteComment(req) : passOn(otherDelete, req));
        r.post("deleteCommentById", LiveRoutes::deleteComment);
        r.page("shiroVideo", req -> Html.object(tvChannel(req.store(), req.need("tvId", "参数错误"))));
        r.page("sceneLive", req -> Html.object(scene(req.store(), req.need("liveId", "参数错误"))));
    }

    private static Object passOn(Router.Handler other, Request req) {
        if (other == null) {
            throw new Router.ApiError(404, "接口不存在：api/" + req.path());
        }
        return other.handle(req);
    }

    // ---- TV ----

    private static JsonObject tvChannel(Store store, String tvId) {
        JsonObject tv = store.find("tvChannels", "tvId", tvId);
        if (tv == null || Store.matches(tv, "state", 0)) {
            throw new Router.ApiError(404, "频道不存在或已停播");
        }
        return view(tv);
    }

    // ---- scene live ----

    private static JsonObject scene(Store store, String liveId) {
        JsonObject scene = store.find("scenes", "liveId", liveId);
        if (scene == null || Store.matches(scene, "state", 0)) {
            throw new Router.ApiError(404, "直播不存在或已结束");
        }
        return scene;
    }

    /** Newest first; the rows the list shows. */
    private static Object getSceneList(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : req.page(Store.sorted(online(req.store(), "scenes"), "createTime", true))) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"liveId", "liveName", "livePerson", "logoUrl", "liveFlag", "playNum", "remark"}) {
                if (s.has(k)) {
                    item.add(k, s.get(k));
                }
            }
            out.add(item);
        }
        return out;
    }

    /** The scene with its seats (the one marked main first) and its feed; each call counts a view. */
    private static Object getLiveDetail(Request req) {
        JsonObject scene = scene(req.store(), req.need("liveId", "参数错误"));
        scene.addProperty("playNum", Store.number(scene, "playNum", 0) + 1);
        String liveId = Store.text(scene, "liveId", "");
        JsonArray seats = new JsonArray();
        JsonObject main = null;
        for (com.google.gson.JsonElement e : scene.has("seats") ? scene.getAsJsonArray("seats") : new JsonArray()) {
            JsonObject seat = e.getAsJsonObject().deepCopy();
            boolean isMain = Store.matches(seat, "main", 1);
            seat.remove("main");
            seat.addProperty("liveId", liveId);
            if (isMain || main == null) {
                main = seat;
            }
            seats.add(seat);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", Store.text(scene, "title", ""));
        out.addProperty("remark", Store.text(scene, "remark", ""));
        out.addProperty("jumpUrl", Store.text(scene, "jumpUrl", ""));
        out.add("mainSeat", main == null ? new JsonObject() : main);
        out.add("seatList", seats);
        List<JsonObject> feed = feed(req.store(), liveId);
        JsonArray process = new JsonArray();
        feed.forEach(process::add);
        out.add("processList", process);
        return out;
    }

    private static List<JsonObject> feed(Store store, String liveId) {
        return Store.copies(Store.sorted(store.where("liveMessages", "liveId", liveId), "createTime", true));
    }

    /** The scene's feed, newest first. */
    private static Object getLiveMessages(Request req) {
        String liveId = Store.text(scene(req.store(), req.need("liveId", "参数错误")), "liveId", "");
        return req.page(feed(req.store(), liveId));
    }

    /** The scene's chat, oldest first, with each writer's nickname and avatar. */
    private static Object getLiveComments(Request req) {
        Store store = req.store();
        String liveId = Store.text(scene(store, req.need("liveId", "参数错误")), "liveId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Store.sorted(store.where("liveComments", "liveId", liveId), "createTime", false)) {
            JsonObject item = c.deepCopy();
            JsonObject user = store.find("users", "personId", Store.text(c, "personId", ""));
            item.addProperty("nickName", user == null ? "" : Store.text(user, "nickName", ""));
            item.addProperty("headPath", user == null ? "" : Store.text(user, "headPath", ""));
            out.add(item);
        }
        return out;
    }

    private static Object postLiveComment(Request req) {
        JsonObject user = req.requireUser();
        String content = checkContent(req, 150, "评论不能为空！", "留言内容过长~");
        String liveId = Store.text(scene(req.store(), req.need("liveId", "参数错误")), "liveId", "");
        JsonObject c = new JsonObject();
        c.addProperty("liveId", liveId);
        c.addProperty("personId", Store.text(user, "personId", ""));
        c.addProperty("content", content);
        c.addProperty("createTime", Store.now());
        req.store().insert("liveComments", "commentId", c);
        return Router.Reply.ok(null, "评论成功");
    }

    // ---- quick news ----

    /** The news of one page (pageId), newest first. */
    private static Object getQuickNewsList(Request req) {
        String pageId = req.str("pageId", "1");
        return req.page(Store.copies(Store.sorted(req.store().where("quickNews", "pageId", pageId), "createTime", true)));
    }

    // ---- podcasts ----

    /**
     * The radio channels and the shown podcast types, each with its podcasts. A broadcastId narrows
     * the channels to that one.
     */
    private static Object getPodcastList(Request req) {
        Store store = req.store();
        List<JsonObject> broadcasts = list(store, "broadcasts", "sort", false);
        if (req.has("broadcastId")) {
            broadcasts.removeIf(b -> !Store.matches(b, "broadcastId", req.str("broadcastId")));
        }
        JsonArray types = new JsonArray();
        for (JsonObject t : Store.sorted(store.where("podcastTypes", "typeShow", 1), "sort", false)) {
            JsonObject type = t.deepCopy();
            type.remove("sort");
            List<JsonObject> podcasts = podcastsOf(store, Store.text(t, "typeId", ""));
            type.addProperty("typeNum", podcasts.size());
            JsonArray list = new JsonArray();
            podcasts.forEach(list::add);
            type.add("list", list);
            types.add(type);
        }
        JsonObject out = new JsonObject();
        JsonArray strip = new JsonArray();
        broadcasts.forEach(strip::add);
        out.add("broadcast", strip);
        out.add("podcastList", types);
        return out;
    }

    private static List<JsonObject> podcastsOf(Store store, String typeId) {
        return Store.copies(Store.sorted(store.where("podcasts", "typeId", typeId), "createTime", true));
    }

    private static Object getPodcastTypeList(Request req) {
        Store store = req.store();
        JsonObject t = store.find("podcastTypes", "typeId", req.need("typeId", "参数错误"));
        if (t == null) {
            throw new Router.ApiError(404, "分类不存在");
        }
        JsonObject out = t.deepCopy();
        out.remove("sort");
        List<JsonObject> podcasts = podcastsOf(store, Store.text(t, "typeId", ""));
        out.addProperty("typeNum", podcasts.size());
        JsonArray list = new JsonArray();
        podcasts.forEach(list::add);
        out.add("list", list);
        return out;
    }

    private static JsonObject podcast(Store store, String podcastId) {
        JsonObject p = store.find("podcasts", "podcastId", podcastId);
        if (p == null) {
            throw new Router.ApiError(404, "播客不存在");
        }
        return p;
    }

    private static List<JsonObject> programsOf(Store store, String podcastId) {
        return Store.sorted(store.where("programs", "podcastId", podcastId), "sort", false);
    }

    /** The podcast (each call counts a view) and its programs in order, with their comment counts. */
    private static Object getPodcastProgram(Request req) {
        Store store = req.store();
        JsonObject p = podcast(store, req.need("podcastId", "参数错误"));
        p.addProperty("viewNum", Store.number(p, "viewNum", 0) + 1);
        JsonArray programs = new JsonArray();
        for (JsonObject g : programsOf(store, Store.text(p, "podcastId", ""))) {
            JsonObject item = g.deepCopy();
            item.remove("sort");
            item.addProperty("commentNum", commentCount(store, Store.text(g, "programId", "")));
            programs.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("podcast", p.deepCopy());
        out.add("programList", programs);
        return out;
    }

    /**
     * One program (each call counts a play) with its neighbours in the podcast (preId, nextId; empty
     * at either end), the podcast's cover and the first page of comments.
     */
    private static Object getPodcastDetail(Request req) {
        Store store = req.store();
        JsonObject g = store.find("programs", "programId", req.need("programId", "没有更多节目了"));
        if (g == null) {
            throw new Router.ApiError(404, "节目不存在");
        }
        g.addProperty("viewNum", Store.number(g, "viewNum", 0) + 1);
        String programId = Store.text(g, "programId", "");
        List<JsonObject> siblings = programsOf(store, Store.text(g, "podcastId", ""));
        int i = siblings.indexOf(g);
        JsonObject out = g.deepCopy();
        out.remove("sort");
        out.addProperty("preId", i > 0 ? Store.text(siblings.get(i - 1), "programId", "") : "");
        out.addProperty("nextId", i < siblings.size() - 1 ? Store.text(siblings.get(i + 1), "programId", "") : "");
        out.addProperty("podcastCover", Store.text(podcast(store, Store.text(g, "podcastId", "")), "podcastCover", ""));
        out.addProperty("commentNum", commentCount(store, programId));
        JsonArray first = new JsonArray();
        Store.page(commentList(req, programId, "0"), 1, 20).forEach(first::add);
        out.add("commentList", first);
        return out;
    }

    // ---- podcast comments ----

    private static int commentCount(Store store, String programId) {
        return store.where("podcastComments", "programId", programId).size();
    }

    /** The comments of a program under one reference ("0" = top level), newest first, as the app shows them. */
    private static List<JsonObject> commentList(Request req, String programId, String referenceId) {
        Store store = req.store();
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> found = store.filter("podcastComments",
                c -> Store.matches(c, "programId", programId) && Store.matches(c, "referenceId", referenceId));
        for (JsonObject c : Store.sorted(found, "createTime", true)) {
            JsonObject item = c.deepCopy();
            for (String k : COMMENT_HIDDEN) {
                item.remove(k);
            }
            JsonObject user = store.find("users", "personId", Store.text(c, "personId", ""));
            String nick = user == null ? "" : Store.text(user, "nickName", "");
            item.addProperty("userName", nick);
            item.addProperty("nickName", nick);
            item.addProperty("headPath", user == null ? "" : Store.text(user, "headPath", ""));
            item.addProperty("field", "");
            int replies = store.where("podcastComments", "referenceId", Store.text(c, "commentId", "")).size();
            item.addProperty("count", replies);
            item.addProperty("replyNum", replies);
            item.addProperty("isLike", 0);
            out.add(item);
        }
        return out;
    }

    private static Object comments(Request req) {
        String programId = req.need("programId", "参数错误");
        return req.page(commentList(req, programId, req.str("referenceId", "0")));
    }

    private static Object postComment(Request req) {
        JsonObject user = req.requireUser();
        String content = checkContent(req, 500, "评论不能为空！", "评论内容过长");
        JsonObject g = req.store().find("programs", "programId", req.need("programId", "参数错误"));
        if (g == null) {
            throw new Router.ApiError(404, "节目不存在");
        }
        String referenceId = req.str("referenceId", "0");
        if (!"0".equals(referenceId) && req.store().find("podcastComments", "commentId", referenceId) == null) {
            throw new Router.ApiError(404, "评论不存在或已删除");
        }
        JsonObject c = new JsonObject();
        c.addProperty("programId", Store.text(g, "programId", ""));
        c.addProperty("referenceId", referenceId);
        c.addProperty("personId", Store.text(user, "personId", ""));
        c.addProperty("content", content);
        c.addProperty("createTime", Store.now());
        c.addProperty("praiseNum", 0);
        req.store().insert("podcastComments", "commentId", c);
        return Router.Reply.ok(null, "评论成功");
    }

    /** Only the writer may delete a comment; its replies go with it. */
    private static Object deleteComment(Request req) {
        JsonObject user = req.requireUser();
        String commentId = req.need("commentId", "参数错误");
        JsonObject c = req.store().find("podcastComments", "commentId", commentId);
        if (c == null) {
            throw new Router.ApiError(404, "评论不存在或已删除");
        }
        if (!Store.matches(c, "personId", Store.text(user, "personId", ""))) {
            throw new Router.ApiError(403, "只能删除自己的评论");
        }
        req.store().delete("podcastComments", "commentId", commentId);
        req.store().deleteWhere("podcastComments", o -> Store.matches(o, "referenceId", commentId));
        return Router.Reply.ok(null, "删除成功");
    }

    // ---- helpers ----

    private static String checkContent(Request req, int max, String empty, String tooLong) {
        String content = req.str("content", "").trim();
        if (content.isEmpty()) {
            throw new Router.ApiError(400, empty);
        }
        if (content.length() > max) {
            throw new Router.ApiError(400, tooLong);
        }
        return content;
    }

    private static List<JsonObject> online(Store store, String collection) {
        return store.filter(collection, o -> !Store.matches(o, "state", 0));
    }

    /** The items that are on line, in order of {@code key}, without the store's own fields. */
    private static List<JsonObject> list(Store store, String collection, String key, boolean descending) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.sorted(online(store, collection), key, descending)) {
            out.add(view(o));
        }
        return out;
    }

    private static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("state");
        v.remove("sort");
        return v;
    }
}
