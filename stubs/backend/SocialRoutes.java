/*
 * Serves the social routes from the in-memory Store. Five follow paths share one handler that adds
 * or removes a follows record. The followed, fans and blacklist routes join their link records to
 * users, and every list reply is shaped by focusUsers.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app server's follow and block service: following users (both
 * {@code toggleAttention} and {@code toggleSubscription} follow or unfollow the user
 * {@code subscriptionId}), the followed and fans lists ({@code api/sub/article/subList},
 * {@code api/sub/article/fans}), the recommended accounts by type ({@code getFocusTypes},
 * {@code getRecommendFocusList}: users with a {@code focusType}), the blacklist, another user's
 * homepage and the signed-in user's cover. Collections: {@code follows} ({@code personId} follows
 * {@code subscriptionId}), {@code blacklist} ({@code personId} blocked {@code blackId}),
 * {@code focusTypes} ({@code dictLabel, dictValue, imgUrl}).
 */
public final class SocialRoutes implements Routes {

    @Override
    public String seed() {
        return "social.json";
    }

    @Override
    public void register(Router r) {
        r.post("toggleAttention", SocialRoutes::toggleFollow);
        r.post("toggleSubscription", SocialRoutes::toggleFollow);
        r.post("followSubscription", SocialRoutes::toggleFollow);
        r.post("cancelSubscription", SocialRoutes::toggleFollow);
        r.post("changeAttention", SocialRoutes::toggleFollow);
        r.post("sub/article/subList", req -> followList(req, true));
        r.post("sub/article/fans", req -> followList(req, false));
        r.post("getFocusTypes", req -> Store.copies(req.store().all("focusTypes")));
        r.post("getRecommendFocusList", SocialRoutes::recommendList);
        r.post("getBlackList", SocialRoutes::blackList);
        r.post("addBlacklist", SocialRoutes::toggleBlack);
        r.post("removeBlack", SocialRoutes::removeBlack);
        r.post("getOtherUserInfo", SocialRoutes::otherUserInfo);
        r.post("updateCover", SocialRoutes::updateCover);
    }

    // ---- follows ----

    private static Object toggleFollow(Request req) {
        Store store = req.store();
        String me = personId(req.requireUser());
        String other = req.need("subscriptionId", "参数错误");
        if (store.find("users", "personId", other) == null) {
            throw new Router.ApiError(404, "用户不存在");
        }
        if (other.equals(me)) {
            throw new Router.ApiError(400, "不能关注自己");
        }
        // When a follows record already exists the same call unfollows, so a repeated request
        // flips the state instead of failing.
        if (follows(store, me, other)) {
            store.deleteWhere("follows", f -> Store.matches(f, "personId", me) && Store.matches(f, "subscriptionId", other));
            return Router.Reply.ok(null, "已取消关注");
        }
        JsonObject f = new JsonObject();
        f.addProperty("personId", me);
        f.addProperty("subscriptionId", other);
        f.addProperty("createTime", Store.now());
        store.insert("follows", null, f);
        return Router.Reply.ok(null, "关注成功");
    }

    /** Whom {@code userID} (default: the signed-in user) follows, or who follows them; newest first. */
    private static Object followList(Request req, boolean following) {
        Store store = req.store();
        JsonObject viewer = req.user();
        String userId = req.str("userID", "").trim();
        if (userId.isEmpty()) {
            userId = personId(req.requireUser());
        }
        String owner = userId;
        List<JsonObject> links = Store.sorted(store.where("follows", following ? "personId" : "subscriptionId", owner),
                "createTime", true);
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject f : links) {
            JsonObject u = store.find("users", "personId", Store.text(f, following ? "subscriptionId" : "personId", ""));
            if (u != null) {
                users.add(u);
            }
        }
        return focusUsers(store, req.page(users), viewer);
    }

    private static Object recommendList(Request req) {
        Store store = req.store();
        String type = req.str("dictValue", "").trim();
        List<JsonObject> users = store.filter("users", u -> Store.text(u, "focusType", null) != null
                && (type.isEmpty() || Store.matches(u, "focusType", type)));
        return focusUsers(store, req.page(Store.sorted(users, "sort", false)), req.user());
    }

    // ---- blacklist ----

    private static Object blackList(Request req) {
        Store store = req.store();
        JsonObject me = req.requireUser();
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject b : Store.sorted(store.where("blacklist", "personId", personId(me)), "createTime", true)) {
            JsonObject u = store.find("users", "personId", Store.text(b, "blackId", ""));
            if (u != null) {
                users.add(u);
            }
        }
        return focusUsers(store, req.page(users), me);
    }

    /** Blocks the user {@code blackId}, or unblocks them when already blocked (the homepage menu). */
    private static Object toggleBlack(Request req) {
        Store store = req.store();
        String me = personId(req.requireUser());
        String other = req.need("blackId", "参数错误");
        if (store.find("users", "personId", other) == null) {
            throw new Router.ApiError(404, "用户不存在");
        }
        if (other.equals(me)) {
            throw new Router.ApiError(400, "不能拉黑自己");
        }
        if (blocked(store, me, other)) {
            store.deleteWhere("blacklist", b -> Store.matches(b, "personId", me) && Store.matches(b, "blackId", other));
            return Router.Reply.ok(null, "移除成功");
        }
        JsonObject b = new JsonObject();
        b.addProperty("personId", me);
        b.addProperty("blackId", other);
        b.addProperty("createTime", Store.now());
        store.insert("blacklist", null, b);
        return Router.Reply.ok(null, "拉黑成功");
    }

    private static Object removeBlack(Request req) {
        Store store = req.store();
        String me = personId(req.requireUser());
        String other = req.need("blackId", "参数错误");
        int n = store.deleteWhere("blacklist", b -> Store.matches(b, "personId", me) && Store.matches(b, "blackId", other));
        if (n == 0) {
            throw new Router.ApiError(400, "该用户不在黑名单中");
        }
        return Router.Reply.ok(null, "移除成功");
    }

    // ---- homepage ----

    private static Object otherUserInfo(Request req) {
        String otherId = req.need("otherId", "参数错误");
        JsonObject u = req.store().find("users", "personId", otherId);
        if (u == null) {
            throw new Router.ApiError(404, "用户不存在");
        }
        return AccountRoutes.userView(req.store(), u, req.user());
    }

    private static Object updateCover(Request req) {
        JsonObject me = req.requireUser();
        me.addProperty("cover", req.need("cover", "请选择封面图片"));
        return Router.Reply.ok(null, "修改成功");
    }

    // ---- helpers other areas may use ----

    public static boolean follows(Store store, String personId, String otherId) {
        return !store.filter("follows", f -> Store.matches(f, "personId", personId)
                && Store.matches(f, "subscriptionId", otherId)).isEmpty();
    }

    public static boolean blocked(Store store, String personId, String otherId) {
        return !store.filter("blacklist", b -> Store.matches(b, "personId", personId)
                && Store.matches(b, "blackId", otherId)).isEmpty();
    }

    /** Users as the app's FocusUser reads them; isAttention tells whether the viewer follows each. */
    public static List<JsonObject> focusUsers(Store store, List<JsonObject> users, JsonObject viewer) {
        String me = viewer == null ? null : personId(viewer);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            JsonObject o = new JsonObject();
            String id = personId(u);
            o.addProperty("personId", id);
            o.addProperty("userName", Store.text(u, "nickName", Store.text(u, "userName", "")));
            o.addProperty("nickName", Store.text(u, "nickName", ""));
            o.addProperty("headPath", Store.text(u, "headPath", ""));
            o.addProperty("field", Store.text(u, "field", ""));
            o.addProperty("articleNum", Store.number(u, "articleNum", 0));
            // isAttention is always 0 for a signed-out viewer, because me stays null when viewer
            // is null.
            o.addProperty("isAttention", me != null && follows(store, me, id) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private static String personId(JsonObject user) {
        return Store.text(user, "personId", "");
    }
}
