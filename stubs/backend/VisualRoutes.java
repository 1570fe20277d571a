package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stands in for the app server's visual (视听), atlas (图集) and celebrity (名人) services: the
 * visual page's programme of scene lives ({@code visualLives}: {@code kind} live|playback, with
 * {@code liveId} the scene it opens), atlas types ({@code photoTypes}), atlases published by users
 * ({@code photos}, each with its {@code photo} list of {@code fileUrl, remark}), collected atlases
 * ({@code photoCollections}), atlas comments and replies ({@code photoComments}:
 * {@code referenceId} "0" for a comment, else the {@code componentId} replied to), celebrity types
 * by home page ({@code celebrityTypes}) and celebrities ({@code celebrities}), plus the
 * {@code celebrity} page their jump URLs open. The shared paths {@code user/myPublish} and
 * {@code user/myCollection} answer sysFlag 5 and hand the others on to the handler registered
 * before.
 */
public final class VisualRoutes implements Routes {

    private static final int MAX_PHOTOS = 9;

    @Override
    public String seed() {
        return "visual.json";
    }

    @Override
    public void register(Router r) {
        r.post("getVisualList", VisualRoutes::getVisualList);
        r.post("getAtlasTypes", req -> Store.sorted(req.store().all("photoTypes"), "sort", false));
        r.post("photo/list", req -> atlasPage(req, online(req.store(), p -> Store.matches(p, "typeId", req.str("typeId", "")))));
        r.post("collectPhoto", VisualRoutes::collectPhoto);
        r.post("commentPhoto", VisualRoutes::commentPhoto);
        r.post("getPhotoComments", VisualRoutes::getPhotoComments);
        r.post("deletePhoto", VisualRoutes::deletePhoto);
        r.post("publishAtlas", VisualRoutes::publishAtlas);
        r.post("getCelebrityTypes", VisualRoutes::getCelebrityTypes);
        r.post("getCelebrityList", req -> req.page(Store.sorted(
                req.store().where("celebrities", "typeId", req.need("typeId", "参数错误")), "orderNum", false)));
        chain(r, "user/myPublish", req -> req.num("sysFlag", 0) == 5, VisualRoutes::myPublish);
        chain(r, "user/myCollection", req -> req.num("sysFlag", 0) == 5, VisualRoutes::myCollection);
        r.page("celebrity", req -> {
            JsonObject c = req.store().find("celebrities", "celebrityId", req.need("celebrityId", "参数错误"));
            if (c == null) {
                throw new Router.ApiError(404, "内容不存在或已删除");
            }
            return Html.doc(Store.text(c, "celebrityName", ""), "<p><img src=\"" + Html.esc(Store.text(c, "celebrityCover", ""))
                    + "\" style=\"width:120px\"></p>" + Html.paragraphs(Store.text(c, "introduction", "")));
        });
    }

    private static void chain(Router r, String path, Predicate<Request> mine, Router.Handler handler) {
        Router.Handler before = r.handler(path);
        r.post(path, req -> before == null || mine.test(req) ? handler.handle(req) : before.handle(req));
    }

    // ---- visual ----

    /** All lives of the programme, and one page of its playbacks, each list in {@code sort} order. */
    private static Object getVisualList(Request req) {
        JsonArray lives = new JsonArray();
        for (JsonObject l : Store.sorted(req.store().where("visualLives", "kind", "live"), "sort", false)) {
            lives.add(liveView(l));
        }
        JsonArray playbacks = new JsonArray();
        for (JsonObject l : req.page(Store.sorted(req.store().where("visualLives", "kind", "playback"), "sort", false))) {
            playbacks.add(liveView(l));
        }
        JsonObject out = new JsonObject();
        out.add("liveList", lives);
        out.add("playBackList", playbacks);
        return out;
    }

    private static JsonObject liveView(JsonObject l) {
        JsonObject o = l.deepCopy();
        o.remove("kind");
        o.remove("sort");
        return o;
    }

    // ---- atlases ----

    /** Atlases that are on (state 1) and that the filter accepts, newest first. */
    private static List<JsonObject> online(Store store, Predicate<JsonObject> filter) {
        return Store.sorted(store.filter("photos", p -> Store.matches(p, "state", 1) && filter.test(p)), "createTime", true);
    }

    private static List<JsonObject> atlasPage(Request req, List<JsonObject> atlases) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : req.page(atlases)) {
            out.add(atlasView(req, p));
        }
        return out;
    }

    /**
     * An atlas as the lists show it: the author's name, the viewer's collect flag and its covers
     * (the first three photos when it has three or more, else the first one).
     */
    private static JsonObject atlasView(Request req, JsonObject p) {
        JsonObject o = p.deepCopy();
        String photoId = Store.text(p, "photoId", "");
        JsonObject author = req.store().find("users", "personId", Store.text(p, "personId", ""));
        JsonArray photos = p.has("photo") ? p.getAsJsonArray("photo") : new JsonArray();
        JsonArray cover = new JsonArray();
        for (int i = 0; i < Math.min(photos.size(), photos.size() >= 3 ? 3 : 1); i++) {
            cover.add(Store.text(photos.get(i).getAsJsonObject(), "fileUrl", ""));
        }
        o.add("cover", cover);
        o.addProperty("photoNum", photos.size());
        o.addProperty("nickName", author == null ? "网友" : Store.text(author, "nickName", ""));
        o.addProperty("commentNum", req.store().filter("photoComments", c -> Store.matches(c, "photoId", photoId)
                && Store.matches(c, "referenceId", "0")).size());
        o.addProperty("collectionNum", req.store().where("photoCollections", "photoId", photoId).size());
        JsonObject viewer = req.user();
        String me = viewer == null ? null : Store.text(viewer, "personId", "");
        o.addProperty("isCollection", me != null && collection(req.store(), me, photoId) != null ? 1 : 0);
        return o;
    }

    private static JsonObject atlas(Request req) {
        JsonObject p = req.store().find("photos", "photoId", req.need("photoId", "参数错误"));
        if (p == null || !Store.matches(p, "state", 1)) {
            throw new Router.ApiError(404, "图集不存在或已删除");
        }
        return p;
    }

    private static JsonObject collection(Store store, String personId, String photoId) {
        List<JsonObject> list = store.filter("photoCollections",
                c -> Store.matches(c, "personId", personId) && Store.matches(c, "photoId", photoId));
        return list.isEmpty() ? null : list.get(0);
    }

    /** Collects the atlas, or takes a standing collect back. */
    private static Object collectPhoto(Request req) {
        String me = Store.text(req.requireUser(), "personId", "");
        String photoId = Store.text(atlas(req), "photoId", "");
        if (collection(req.store(), me, photoId) != null) {
            req.store().deleteWhere("photoCollections", c -> Store.matches(c, "personId", me) && Store.matches(c, "photoId", photoId));
            return Router.Reply.ok(null, "已取消收藏");
        }
        JsonObject c = new JsonObject();
        c.addProperty("personId", me);
        c.addProperty("photoId", photoId);
        c.addProperty("createTime", Store.now());
        req.store().insert("photoCollections", null, c);
        return Router.Reply.ok(null, "收藏成功");
    }

    /** A comment on the atlas (referenceId "0") or a reply to one of its comments. */
    private static Object commentPhoto(Request req) {
        JsonObject u = req.requireUser();
        String photoId = Store.text(atlas(req), "photoId", "");
        String content = req.need("content", "评论不能为空！");
        String referenceId = req.str("referenceId", "0").trim();
        if (!"0".equals(referenceId)) {
            JsonObject parent = req.store().find("photoComments", "componentId", referenceId);
            if (parent == null || !Store.matches(parent, "photoId", photoId)) {
                throw new Router.ApiError(404, "评论不存在或已删除");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("photoId", photoId);
        c.addProperty("referenceId", referenceId);
        c.addProperty("personId", Store.text(u, "personId", ""));
        c.addProperty("content", content);
        c.addProperty("createTime", Store.now());
        req.store().insert("photoComments", "componentId", c);
        return Router.Reply.ok(null, "评论成功");
    }

    /** action 1: the comments of atlas {@code id}; action 2: the replies to comment {@code id}; newest first. */
    private static Object getPhotoComments(Request req) {
        String id = req.need("id", "参数错误");
        Predicate<JsonObject> filter = req.num("action", 1) == 2
                ? c -> Store.matches(c, "referenceId", id)
                : c -> Store.matches(c, "photoId", id) && Store.matches(c, "referenceId", "0");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.page(Store.sorted(req.store().filter("photoComments", filter), "createTime", true))) {
            JsonObject o = c.deepCopy();
            String componentId = Store.text(c, "componentId", "");
            JsonObject author = req.store().find("users", "personId", Store.text(c, "personId", ""));
            o.addProperty("nickName", author == null ? "网友" : Store.text(author, "nickName", ""));
            o.addProperty("headPath", author == null ? "" : Store.text(author, "headPath", ""));
            o.addProperty("count", req.store().where("photoComments", "referenceId", componentId).size());
            out.add(o);
        }
        return out;
    }

    /** Only the author may delete an atlas; its comments and collects go with it. */
    private static Object deletePhoto(Request req) {
        String me = Store.text(req.requireUser(), "personId", "");
        JsonObject p = atlas(req);
        if (!Store.matches(p, "personId", me)) {
            throw new Router.ApiError(403, "只能删除自己发布的图集");
        }
        String photoId = Store.text(p, "photoId", "");
        req.store().delete("photos", "photoId", photoId);
        req.store().deleteWhere("photoComments", c -> Store.matches(c, "photoId", photoId));
        req.store().deleteWhere("photoCollections", c -> Store.matches(c, "photoId", photoId));
        return Router.Reply.ok(null, "已删除");
    }

    /** title, typeId and photo: a JSON array of {fileUrl, remark}, one to nine of them. */
    private static Object publishAtlas(Request req) {
        JsonObject u = req.requireUser();
        String title = req.need("title", "请填写标题！");
        String typeId = req.need("typeId", "请选择分类");
        if (req.store().find("photoTypes", "typeId", typeId) == null) {
            throw new Router.ApiError(400, "请选择分类");
        }
        JsonArray photos = new JsonArray();
        try {
            JsonElement given = JsonParser.parseString(req.str("photo", "[]"));
            for (JsonElement e : given.isJsonArray() ? given.getAsJsonArray() : new JsonArray()) {
                String url = e.isJsonObject() ? Store.text(e.getAsJsonObject(), "fileUrl", "").trim() : "";
                if (!url.isEmpty()) {
                    JsonObject photo = new JsonObject();
                    photo.addProperty("fileUrl", url);
                    photo.addProperty("remark", Store.text(e.getAsJsonObject(), "remark", ""));
                    photos.add(photo);
                }
            }
        } catch (JsonParseException e) {
            throw new Router.ApiError(400, "参数格式错误：photo");
        }
        if (photos.size() == 0) {
            throw new Router.ApiError(400, "请选择图片！");
        }
        if (photos.size() > MAX_PHOTOS) {
            throw new Router.ApiError(400, "最多" + MAX_PHOTOS + "张图片");
        }
        JsonObject p = new JsonObject();
        p.addProperty("personId", Store.text(u, "personId", ""));
        p.addProperty("typeId", Integer.parseInt(typeId));
        p.addProperty("title", title);
        p.add("photo", photos);
        p.addProperty("state", 1);
        p.addProperty("createTime", Store.now());
        req.store().insert("photos", "photoId", p);
        return Router.Reply.ok(null, "发布成功");
    }

    private static Object myPublish(Request req) {
        String otherId = req.str("otherId", "").trim();
        String owner = otherId.isEmpty() ? Store.text(req.requireUser(), "personId", "") : otherId;
        return atlasPage(req, online(req.store(), p -> Store.matches(p, "personId", owner)));
    }

    private static Object myCollection(Request req) {
        String me = Store.text(req.requireUser(), "personId", "");
        List<JsonObject> atlases = new ArrayList<>();
        for (JsonObject c : Store.sorted(req.store().where("photoCollections", "personId", me), "createTime", true)) {
            JsonObject p = req.store().find("photos", "photoId", Store.text(c, "photoId", ""));
            if (p != null && Store.matches(p, "state", 1)) {
                atlases.add(p);
            }
        }
        return atlasPage(req, atlases);
    }

    // ---- celebrities ----

    /** The celebrity types of the home page {@code pageId}, in {@code sort} order. */
    private static Object getCelebrityTypes(Request req) {
        String pageId = req.need("pageId", "参数错误");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Store.sorted(req.store().where("celebrityTypes", "pageId", pageId), "sort", false)) {
            JsonObject o = new JsonObject();
            o.addProperty("typeId", Store.text(t, "typeId", ""));
            o.addProperty("typeName", Store.text(t, "typeName", ""));
            out.add(o);
        }
        return out;
    }
}
