package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app server's news service: the fused home feed by page or type
 * ({@code fuseSections}: {@code pageId} or {@code zoneId}, {@code objectType}, {@code articleIds}
 * or {@code userIds}; {@code fuseTypes}), articles ({@code articles}: {@code audit} pass/pending,
 * {@code publishId}, {@code moduleId}, ...), their comments ({@code articleComments}, replies carry
 * {@code referenceId}), likes, collections, shares and read-time reports, following publishers
 * (the {@code follows} collection shared with the follow service), the account ranking
 * ({@code rankTypes}, users by {@code rankType}), recommended users, hot words and search
 * categories, publishing and deleting one's articles, and the article and zone pages. The shared
 * paths ({@code user/myPublish}, {@code user/myCollection}, {@code common/search},
 * {@code addComment}, {@code getComments}, {@code deleteComment}) answer the article calls
 * ({@code sysFlag} 1, search types 1 and 4, {@code articleId}) and hand the others on to the
 * handler registered before.
 */
public final class NewsRoutes implements Routes {

    @Override
    public String seed() {
        return "news.json";
    }

    @Override
    public void register(Router r) {
        r.post("getFuseNewsList", NewsRoutes::fuseNewsList);
        r.post("getFuseTypes", req -> sorted(req.store().where("fuseTypes", "pageId", req.need("pageId", "参数错误"))));
        r.post("sub/article/recommend", req -> items(req, req.store().filter("articles",
                a -> Store.matches(a, "isRecommend", 1) && passed(a))));
        r.post("getZoneNews", NewsRoutes::zoneNews);
        r.post("getArticleDetail", req -> detail(req, false));
        r.post("getRecommendList", req -> detail(req, true));
        r.post("praiseArticle", NewsRoutes::praise);
        r.post("likeArticle", NewsRoutes::collect);
        r.post("favoriteArticle", NewsRoutes::share);
        r.post("reportReadTime", NewsRoutes::readTime);
        r.post("getCommentList", req -> comments(req, req.need("id", "参数错误")));
        r.post("getAddList", req -> sorted(req.store().all("rankTypes")));
        r.post("getRankTypes", req -> sorted(req.store().all("rankTypes")));
        r.post("getRankUsers", NewsRoutes::rankUsers);
        r.post("sub/article/pagePerson", req -> req.page(users(req, req.store().filter("users",
                u -> u.has("pageIds") && u.get("pageIds").toString().contains("\"" + req.str("pageId", "") + "\"")))));
        r.post("common/index", NewsRoutes::index);
        r.post("deleteArticle", NewsRoutes::deleteArticle);
        r.post("publishArticle", NewsRoutes::publish);
        r.post("getHotWords", NewsRoutes::hotWords);
        r.post("getSearchCategories", req -> sorted(req.store().all("searchCategories")));
        r.chain("user/myPublish", req -> req.num("sysFlag", 0) == 1, NewsRoutes::myPublish);
        r.chain("user/myCollection", req -> req.num("sysFlag", 0) == 1, NewsRoutes::myCollection);
        r.chain("common/search", req -> req.num("type", 0) == 1 || req.num("type", 0) == 4, NewsRoutes::search);
        r.chain("addComment", req -> req.has("articleId"), NewsRoutes::addComment);
        r.chain("getComments", req -> req.has("id"), req -> comments(req, null));
        r.chain("deleteComment", req -> req.has("articleId"), NewsRoutes::deleteComment);
        r.page("article", req -> {
            JsonObject a = article(req.store(), req.need("articleId", "参数错误"));
            return Html.doc(Store.text(a, "articleTitle", ""), Html.paragraphs(Store.text(a, "textContent", "")));
        });
        r.page("shareZone", req -> {
            JsonObject a = article(req.store(), req.need("zoneId", "参数错误"));
            return Html.doc(Store.text(a, "articleTitle", ""), Html.paragraphs(Store.text(a, "summary", "")));
        });
    }

    // ---- feed ----

    private static Object fuseNewsList(Request req) {
        String pageId = req.str("pageId", "1");
        List<JsonObject> sections = Store.sorted(req.store().where("fuseSections", "pageId", pageId), "sort", false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : req.page(sections)) {
            out.add(section(req, s));
        }
        return out;
    }

    private static Object zoneNews(Request req) {
        String zoneId = req.need("zoneId", "参数错误");
        JsonObject zone = article(req.store(), zoneId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : req.page(Store.sorted(req.store().where("fuseSections", "zoneId", zoneId), "sort", false))) {
            list.add(section(req, s));
        }
        JsonObject out = new JsonObject();
        out.add("zone", item(req, zone));
        out.add("list", toArray(list));
        return out;
    }

    /** One feed row: its type and name, and its articles (or the recommended users as items). */
    private static JsonObject section(Request req, JsonObject s) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"objectType", "objectId", "objectName"}) {
            out.addProperty(k, Store.text(s, k, ""));
        }
        JsonArray data = new JsonArray();
        if (s.has("userIds")) {
            for (JsonElement id : s.getAsJsonArray("userIds")) {
                JsonObject u = req.store().find("users", "personId", id.getAsString());
                if (u != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("articleId", Store.text(u, "personId", ""));
                    item.addProperty("articleTitle", Store.text(u, "nickName", ""));
                    item.addProperty("cover", Store.text(u, "headPath", ""));
                    item.addProperty("summary", Store.text(u, "field", ""));
                    item.addProperty("moduleId", "5");
                    item.addProperty("isAttention", follows(req, Store.text(u, "personId", "")) ? 1 : 0);
                    data.add(item);
                }
            }
        } else {
            for (JsonElement id : s.getAsJsonArray("articleIds")) {
                JsonObject a = req.store().find("articles", "articleId", id.getAsString());
                if (a != null) {
                    data.add(item(req, a));
                }
            }
        }
        out.add("data", data);
        return out;
    }

    // ---- articles ----

    private static Object index(Request req) {
        String keyword = req.str("keyWord", req.str("keyword", ""));
        boolean followed = req.num("flag", 0) == 1;
        List<JsonObject> list = req.store().filter("articles", a -> passed(a) && !Store.matches(a, "moduleId", 6)
                && (!followed || follows(req, Store.text(a, "publishId", ""))));
        return items(req, Store.keyword(list, keyword, "articleTitle", "summary"));
    }

    private static Object search(Request req) {
        String keyword = req.str("keyword", "");
        if (req.num("type", 0) == 4) {
            return req.page(users(req, Store.keyword(req.store().all("users"), keyword, "nickName", "userName")));
        }
        return items(req, Store.keyword(req.store().filter("articles", NewsRoutes::passed), keyword, "articleTitle", "summary"));
    }

    /** Another user's passed articles, or all of the signed-in user's own with their audit state. */
    private static Object myPublish(Request req) {
        String otherId = req.str("otherId", "").trim();
        JsonObject me = req.user();
        String owner = otherId.isEmpty() ? Store.text(req.requireUser(), "personId", "") : otherId;
        boolean own = me != null && owner.equals(Store.text(me, "personId", ""));
        return items(req, req.store().filter("articles", a -> Store.matches(a, "publishId", owner) && (own || passed(a))));
    }

    private static Object myCollection(Request req) {
        String me = Store.text(req.requireUser(), "personId", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : req.store().where("articleCollections", "personId", me)) {
            JsonObject a = req.store().find("articles", "articleId", Store.text(c, "articleId", ""));
            if (a != null) {
                list.add(a);
            }
        }
        return items(req, list);
    }

    /** The article as the app reads it; opening the page ({@code countView}) counts one view. */
    private static Object detail(Request req, boolean countView) {
        Store store = req.store();
        JsonObject a = article(store, req.need("articleId", "参数错误"));
        if (countView) {
            a.addProperty("viewsNum", Store.number(a, "viewsNum", 0) + 1);
        }
        String id = Store.text(a, "articleId", "");
        String me = viewerId(req);
        JsonObject d = a.deepCopy();
        d.remove("audit");
        d.remove("pageIds");
        d.addProperty("state", passed(a) ? 1 : 0);
        JsonObject author = store.find("users", "personId", Store.text(a, "publishId", ""));
        d.addProperty("publishName", author == null ? "" : Store.text(author, "nickName", ""));
        d.addProperty("headPath", author == null ? "" : Store.text(author, "headPath", ""));
        d.addProperty("vType", author == null ? 0 : Store.number(author, "vType", 0));
        d.addProperty("isAtt", follows(req, Store.text(a, "publishId", "")) ? 1 : 0);
        d.addProperty("isLike", has(store, "articleLikes", me, id) ? 1 : 0);
        d.addProperty("isCollection", has(store, "articleCollections", me, id) ? 1 : 0);
        d.addProperty("commentNum", topComments(store, id).size());
        d.addProperty("qrcodeImg", store.baseUrl() + "static/qrcode_" + id + ".png");
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", Store.text(a, "articleTitle", ""));
        share.addProperty("shareSummary", Store.text(a, "summary", ""));
        share.addProperty("shareUrl", "/api/page/article?articleId=" + id);
        d.add("share", share);
        JsonArray recommend = new JsonArray();
        for (JsonObject o : store.filter("articles", o -> passed(o) && Store.matches(o, "moduleId", Store.text(a, "moduleId", ""))
                && !Store.matches(o, "articleId", id))) {
            if (recommend.size() < 3) {
                recommend.add(item(req, o));
            }
        }
        d.add("recommend", recommend);
        d.add("commentList", toArray(commentViews(req, Store.page(topComments(store, id), 1, 20))));
        return d;
    }

    private static Object praise(Request req) {
        JsonObject a = toggle(req, "articleLikes");
        boolean liked = has(req.store(), "articleLikes", viewerId(req), Store.text(a, "articleId", ""));
        a.addProperty("praiseNum", Math.max(0, Store.number(a, "praiseNum", 0) + (liked ? 1 : -1)));
        return Router.Reply.ok(null, liked ? "点赞成功" : "已取消点赞");
    }

    private static Object collect(Request req) {
        JsonObject a = toggle(req, "articleCollections");
        boolean collected = has(req.store(), "articleCollections", viewerId(req), Store.text(a, "articleId", ""));
        return Router.Reply.ok(null, collected ? "收藏成功" : "已取消收藏");
    }

    private static Object share(Request req) {
        JsonObject a = article(req.store(), req.need("articleId", "参数错误"));
        a.addProperty("forwardNum", Store.number(a, "forwardNum", 0) + 1);
        return Router.Reply.ok(null, "分享成功");
    }

    private static Object readTime(Request req) {
        JsonObject a = article(req.store(), req.need("articleId", "参数错误"));
        JsonObject r = new JsonObject();
        r.addProperty("articleId", Store.text(a, "articleId", ""));
        r.addProperty("personId", viewerId(req));
        r.addProperty("readTime", req.num("readTime", 0));
        r.addProperty("createTime", Store.now());
        req.store().insert("readRecords", null, r);
        return null;
    }

    private static Object deleteArticle(Request req) {
        String me = Store.text(req.requireUser(), "personId", "");
        JsonObject a = article(req.store(), req.need("articleId", "参数错误"));
        if (!Store.matches(a, "publishId", me)) {
            throw new Router.ApiError(403, "只能删除自己发布的文章");
        }
        String id = Store.text(a, "articleId", "");
        req.store().delete("articles", "articleId", id);
        req.store().deleteWhere("articleComments", c -> Store.matches(c, "articleId", id));
        return Router.Reply.ok(null, "删除成功");
    }

    /** Adds, or with {@code articleId} edits, one of the signed-in user's articles; it waits for review. */
    private static Object publish(Request req) {
        Store store = req.store();
        String me = Store.text(req.requireUser(), "personId", "");
        String title = req.need("articleTitle", "请输入标题！");
        String content = req.need("content", "请输入内容！");
        JsonObject a;
        if (req.has("articleId") && !req.str("articleId").isEmpty()) {
            a = article(store, req.str("articleId"));
            if (!Store.matches(a, "publishId", me)) {
                throw new Router.ApiError(403, "只能编辑自己发布的文章");
            }
        } else {
            a = new JsonObject();
            a.addProperty("publishId", me);
            a.addProperty("adminPublish", 0);
            a.addProperty("origin", 1);
            a.addProperty("createTime", Store.now());
            a.addProperty("praiseNum", 0);
            a.addProperty("viewsNum", 0);
            a.addProperty("readTime", 30);
            store.insert("articles", "articleId", a);
        }
        a.addProperty("articleTitle", title);
        a.addProperty("summary", req.str("summary", ""));
        a.addProperty("content", content);
        a.addProperty("textContent", content.replaceAll("<[^>]*>", ""));
        a.addProperty("isComment", req.num("isComment", 1));
        a.addProperty("moduleId", req.str("moduleId", "1"));
        a.add("covers", list(req.str("covers", "")));
        a.add("resources", list(req.str("resources", "")));
        a.addProperty("audit", "pending");
        return Router.Reply.ok(null, "发布成功，请等待审核");
    }

    // ---- comments ----

    /** Top-level comments of the article {@code id} (action article), or with a comment id its replies; newest first. */
    private static Object comments(Request req, String commentId) {
        Store store = req.store();
        List<JsonObject> list;
        if (commentId != null || "comment".equals(req.str("action", ""))) {
            String id = commentId == null ? req.need("id", "参数错误") : commentId;
            list = store.filter("articleComments", c -> Store.matches(c, "referenceId", id));
        } else {
            list = topComments(store, req.need("id", "参数错误"));
        }
        return commentViews(req, req.page(Store.sorted(list, "createTime", true)));
    }

    private static Object addComment(Request req) {
        Store store = req.store();
        JsonObject me = req.requireUser();
        JsonObject a = article(store, req.need("articleId", "参数错误"));
        if (Store.matches(a, "isComment", 0)) {
            throw new Router.ApiError(403, "博主设置不可评论");
        }
        JsonObject c = new JsonObject();
        c.addProperty("articleId", Store.text(a, "articleId", ""));
        String ref = req.str("referenceId", "").trim();
        if (!ref.isEmpty()) {
            if (store.find("articleComments", "commentId", ref) == null) {
                throw new Router.ApiError(404, "评论不存在或已删除");
            }
            c.addProperty("referenceId", ref);
        }
        c.addProperty("personId", Store.text(me, "personId", ""));
        c.addProperty("content", req.need("content", "评论内容不能为空"));
        c.addProperty("createTime", Store.now());
        c.addProperty("praiseNum", 0);
        store.insert("articleComments", "commentId", c);
        return Router.Reply.ok(null, "评论成功");
    }

    private static Object deleteComment(Request req) {
        Store store = req.store();
        String me = Store.text(req.requireUser(), "personId", "");
        String id = req.need("commentId", "参数错误");
        JsonObject c = store.find("articleComments", "commentId", id);
        if (c == null) {
            throw new Router.ApiError(404, "评论不存在或已删除");
        }
        if (!Store.matches(c, "personId", me)) {
            throw new Router.ApiError(403, "只能删除自己的评论");
        }
        store.deleteWhere("articleComments", o -> Store.matches(o, "commentId", id) || Store.matches(o, "referenceId", id));
        return Router.Reply.ok(null, "删除成功");
    }

    private static List<JsonObject> topComments(Store store, String articleId) {
        return store.filter("articleComments", c -> Store.matches(c, "articleId", articleId) && !c.has("referenceId"));
    }

    private static List<JsonObject> commentViews(Request req, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            JsonObject v = c.deepCopy();
            JsonObject u = req.store().find("users", "personId", Store.text(c, "personId", ""));
            v.addProperty("userName", u == null ? "" : Store.text(u, "nickName", ""));
            v.addProperty("nickName", u == null ? "" : Store.text(u, "nickName", ""));
            v.addProperty("headPath", u == null ? "" : Store.text(u, "headPath", ""));
            v.addProperty("field", u == null ? "" : Store.text(u, "field", ""));
            String id = Store.text(c, "commentId", "");
            int replies = req.store().where("articleComments", "referenceId", id).size();
            v.addProperty("count", replies);
            v.addProperty("replyNum", replies);
            out.add(v);
        }
        return out;
    }

    // ---- people ----

    private static Object rankUsers(Request req) {
        List<JsonObject> list = users(req, req.store().where("users", "rankType", req.need("dictValue", "参数错误")));
        return req.page(Store.sorted(list, "articleNum", true));
    }

    /** Users as the app's FocusUser: with their article count and whether the viewer follows them. */
    private static List<JsonObject> users(Request req, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : list) {
            String id = Store.text(u, "personId", "");
            JsonObject v = new JsonObject();
            v.addProperty("personId", id);
            v.addProperty("userName", Store.text(u, "nickName", Store.text(u, "userName", "")));
            v.addProperty("nickName", Store.text(u, "nickName", ""));
            v.addProperty("headPath", Store.text(u, "headPath", ""));
            v.addProperty("field", Store.text(u, "field", ""));
            v.addProperty("articleNum", req.store().filter("articles", a -> Store.matches(a, "publishId", id) && passed(a)).size());
            v.addProperty("isAttention", follows(req, id) ? 1 : 0);
            out.add(v);
        }
        return out;
    }

    private static Object hotWords(Request req) {
        List<String> out = new ArrayList<>();
        for (JsonObject w : Store.sorted(req.store().all("hotWords"), "sort", false)) {
            out.add(Store.text(w, "word", ""));
        }
        return out;
    }

    // ---- helpers ----

    /** A page of articles, newest first, as feed items. */
    private static List<JsonObject> items(Request req, List<JsonObject> articles) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : req.page(Store.sorted(articles, "createTime", true))) {
            out.add(item(req, a));
        }
        return out;
    }

    /** The article as a feed item (NewsItem); own articles carry their review badge in {@code state}. */
    private static JsonObject item(Request req, JsonObject a) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"articleId", "articleTitle", "moduleId", "showType", "origin", "content", "summary",
                "publishId", "createTime", "playNum", "type", "photoNum", "price", "goodsPrice", "isComment"}) {
            if (a.has(k)) {
                v.add(k, a.get(k));
            }
        }
        for (String k : new String[]{"covers", "photo"}) {
            if (a.has(k)) {
                v.add(k, a.get(k).deepCopy());
            }
        }
        String id = Store.text(a, "articleId", "");
        String publisher = Store.text(a, "publishId", "");
        JsonObject author = req.store().find("users", "personId", publisher);
        v.addProperty("publishName", author == null ? "" : Store.text(author, "nickName", ""));
        v.addProperty("headPath", author == null ? "" : Store.text(author, "headPath", ""));
        v.addProperty("userId", publisher);
        v.addProperty("isAttention", follows(req, publisher) ? 1 : 0);
        v.addProperty("isCollection", has(req.store(), "articleCollections", viewerId(req), id) ? 1 : 0);
        v.addProperty("state", publisher.equals(viewerId(req)) ? (passed(a) ? 2 : 10) : 0);
        if (a.has("userIds")) {
            List<JsonObject> people = new ArrayList<>();
            for (JsonElement u : a.getAsJsonArray("userIds")) {
                JsonObject found = req.store().find("users", "personId", u.getAsString());
                if (found != null) {
                    people.add(found);
                }
            }
            v.add("recommendList", toArray(users(req, people)));
        }
        if (Store.matches(a, "moduleId", 6)) {
            JsonArray zoneList = new JsonArray();
            for (JsonObject s : req.store().where("fuseSections", "zoneId", id)) {
                for (JsonElement z : s.getAsJsonArray("articleIds")) {
                    JsonObject za = req.store().find("articles", "articleId", z.getAsString());
                    if (za != null && zoneList.size() < 3) {
                        zoneList.add(item(req, za));
                    }
                }
            }
            v.add("zoneArticleList", zoneList);
        }
        return v;
    }

    private static JsonObject article(Store store, String id) {
        JsonObject a = store.find("articles", "articleId", id);
        if (a == null) {
            throw new Router.ApiError(404, "文章不存在或已删除");
        }
        return a;
    }

    /** Adds or removes the signed-in user's mark on the article {@code articleId} in the collection. */
    private static JsonObject toggle(Request req, String collection) {
        String me = Store.text(req.requireUser(), "personId", "");
        JsonObject a = article(req.store(), req.need("articleId", "参数错误"));
        String id = Store.text(a, "articleId", "");
        if (has(req.store(), collection, me, id)) {
            req.store().deleteWhere(collection, o -> Store.matches(o, "personId", me) && Store.matches(o, "articleId", id));
        } else {
            JsonObject o = new JsonObject();
            o.addProperty("personId", me);
            o.addProperty("articleId", id);
            o.addProperty("createTime", Store.now());
            req.store().insert(collection, null, o);
        }
        return a;
    }

    private static boolean has(Store store, String collection, String personId, String articleId) {
        return !store.filter(collection, o -> Store.matches(o, "personId", personId) && Store.matches(o, "articleId", articleId)).isEmpty();
    }

    private static boolean follows(Request req, String other) {
        return SocialRoutes.follows(req.store(), viewerId(req), other);
    }

    private static String viewerId(Request req) {
        JsonObject u = req.user();
        return u == null ? "" : Store.text(u, "personId", "");
    }

    private static boolean passed(JsonObject a) {
        return Store.matches(a, "audit", "pass");
    }

    private static List<JsonObject> sorted(List<JsonObject> list) {
        return Store.copies(Store.sorted(list, "sort", false));
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(o);
        }
        return out;
    }

    /** A comma-separated list of URLs as a JSON array. */
    private static JsonArray list(String csv) {
        JsonArray out = new JsonArray();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }
}
