package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Stands in for the app server's community service (源圈儿): posts ({@code infos}, shown to all
 * once approved, state 2, and always to their author), post types ({@code contentTypes}),
 * collections ({@code infoCollections}), comments and replies ({@code infoComments}, top level
 * when {@code referenceId} is "0"), reporters (users with {@code reporter} 1), video uploads,
 * activities ({@code activities}: type 1 web page, 2 vote, 3 quiz; {@code activityJoins}),
 * votes ({@code voteTypes}, {@code voteItems}, {@code votes}), quizzes ({@code quizQuestions},
 * {@code quizAnswers}) and the ask bar ({@code asks}, {@code askQuestions}, {@code askAnswers}),
 * plus the {@code activity} and {@code voteItem} pages. {@code addComment} and the
 * {@code user/myPublish} / {@code user/myCollection} lists are shared with other areas: this
 * class answers the community's calls ({@code infoId}; sysFlag 4) and hands the others on to the
 * handler registered before it.
 */
public final class CommunityRoutes implements Routes {

    private static final int CONTENT_LIMIT = 500;

    @Override
    public String seed() {
        return "community.json";
    }

    @Override
    public void register(Router r) {
        r.post("getContentList", CommunityRoutes::getContentList);
        r.post("getContentTypes", CommunityRoutes::getContentTypes);
        r.post("collectInfo", CommunityRoutes::collect);
        r.post("collectCommunityInfo", CommunityRoutes::collect);
        r.post("removeInfo", CommunityRoutes::removeInfo);
        r.post("uploadVideo", CommunityRoutes::uploadVideo);
        r.post("publishContent", CommunityRoutes::publishContent);
        r.post("getReporters", CommunityRoutes::getReporters);
        r.post("getCommunityDetails", CommunityRoutes::getCommunityDetails);
        r.post("getCommunityComments", req -> comments(req, req.need("id", "参数错误"), "0"));
        r.post("getCommentReplies", CommunityRoutes::getCommentReplies);
        r.post("addCommunityComment", CommunityRoutes::addComment);
        r.chain("addComment", req -> req.has("infoId"), CommunityRoutes::addComment);
        r.chain("user/myPublish", CommunityRoutes::isCommunityFlag, CommunityRoutes::myPublish);
        r.chain("user/myCollection", CommunityRoutes::isCommunityFlag, CommunityRoutes::myCollection);
        r.post("getActivities", CommunityRoutes::getActivities);
        r.post("getVoteList", CommunityRoutes::getVoteList);
        r.post("vote", CommunityRoutes::vote);
        r.post("getQuestions", CommunityRoutes::getQuestions);
        r.post("submitAnswer", CommunityRoutes::submitAnswer);
        r.post("getAnswerResult", CommunityRoutes::getAnswerResult);
        r.post("getAskList", CommunityRoutes::getAskList);
        r.post("getAskDetail", CommunityRoutes::getAskDetail);
        r.post("commitAsk", CommunityRoutes::commitAsk);
        r.page("activity", CommunityRoutes::activityPage);
        r.page("voteItem", req -> {
            JsonObject item = req.store().find("voteItems", "voteId", req.need("voteId", "参数错误"));
            if (item == null) {
                throw new Router.ApiError(404, "内容不存在或已删除");
            }
            JsonObject page = item.deepCopy();
            page.addProperty("title", Store.text(item, "voteName", "") + " · " + Store.text(item, "career", ""));
            page.addProperty("imgUrl", Store.text(item, "headPic", ""));
            page.addProperty("voteNum", voteCount(req.store(), item));
            return Html.object(page);
        });
    }

    private static boolean isCommunityFlag(Request req) {
        return req.num("sysFlag", 0) == 4;
    }

    // ---- posts ----

    /** The feed (visible posts, pinned first, newest first), with reporters and types; with typeId, one type and its info. */
    private static Object getContentList(Request req) {
        Store store = req.store();
        JsonObject viewer = req.user();
        String typeId = req.str("typeId", "").trim();
        List<JsonObject> posts = visiblePosts(store, viewer, o -> typeId.isEmpty() || Store.matches(o, "typeId", typeId));
        JsonObject out = new JsonObject();
        if (!typeId.isEmpty()) {
            JsonObject type = store.find("contentTypes", "typeId", typeId);
            if (type == null) {
                throw new Router.ApiError(404, "分类不存在");
            }
            if (req.page() == 1) {
                type.addProperty("viewNum", Store.number(type, "viewNum", 0) + 1);
            }
            out.add("infoType", typeView(store, type));
        }
        JsonArray reporters = new JsonArray();
        for (JsonObject u : store.where("users", "reporter", 1)) {
            reporters.add(person(u));
        }
        out.add("reporterList", reporters);
        JsonArray types = new JsonArray();
        for (JsonObject t : Store.sorted(store.all("contentTypes"), "sort", false)) {
            types.add(typeView(store, t));
        }
        out.add("typeList", types);
        JsonArray infos = new JsonArray();
        postList(store, req.page(posts), viewer).forEach(infos::add);
        out.add("infoList", infos);
        return out;
    }

    private static Object getContentTypes(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Store.sorted(req.store().all("contentTypes"), "sort", false)) {
            out.add(typeView(req.store(), t));
        }
        return out;
    }

    /** Toggles the signed-in user's collection of a post. */
    private static Object collect(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        JsonObject post = post(store, req.need("infoId", "参数错误"), u);
        String infoId = Store.text(post, "infoId", "");
        String personId = Store.text(u, "personId", "");
        if (store.deleteWhere("infoCollections", collection(infoId, personId)) > 0) {
            return Router.Reply.ok(null, "已取消收藏");
        }
        JsonObject c = new JsonObject();
        c.addProperty("infoId", infoId);
        c.addProperty("personId", personId);
        c.addProperty("createTime", Store.now());
        store.insert("infoCollections", null, c);
        return Router.Reply.ok(null, "收藏成功");
    }

    /** Deletes the author's own post with its comments and collections. */
    private static Object removeInfo(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        JsonObject post = post(store, req.need("infoId", "参数错误"), u);
        if (!Store.matches(post, "personId", Store.text(u, "personId", ""))) {
            throw new Router.ApiError(403, "只能删除自己发布的内容");
        }
        String infoId = Store.text(post, "infoId", "");
        store.delete("infos", "infoId", infoId);
        store.deleteWhere("infoComments", c -> Store.matches(c, "infoId", infoId));
        store.deleteWhere("infoCollections", c -> Store.matches(c, "infoId", infoId));
        return Router.Reply.ok(null, "已删除");
    }

    /** Keeps a post's video and its cover image; answers their URLs. */
    private static Object uploadVideo(Request req) {
        req.requireUser();
        Request.Part video = req.part("video");
        Request.Part cover = req.part("cover");
        if (video == null || video.filename == null || !FileRoutes.isVideo(video)) {
            throw new Router.ApiError(400, "请选择要上传的视频");
        }
        if (cover == null || cover.filename == null || !FileRoutes.isImage(cover)) {
            throw new Router.ApiError(400, "请上传视频封面");
        }
        String type = req.str("type", "6");
        JsonObject out = new JsonObject();
        out.addProperty("video", FileRoutes.keep(req, video, type));
        out.addProperty("cover", FileRoutes.keep(req, cover, type));
        return Router.Reply.ok(out, "上传成功");
    }

    /** A new post, waiting for review (state 1) and shown to its author until approved. */
    private static Object publishContent(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        String content = req.need("content", "请输入内容");
        if (content.length() > CONTENT_LIMIT) {
            throw new Router.ApiError(400, "内容不能超过" + CONTENT_LIMIT + "字");
        }
        String typeId = req.str("typeId", "").trim();
        if (store.find("contentTypes", "typeId", typeId) == null) {
            throw new Router.ApiError(400, "请选择分类");
        }
        String relationId = req.str("relationId", "").trim();
        if (!relationId.isEmpty() && store.find("users", "personId", relationId) == null) {
            throw new Router.ApiError(400, "@的用户不存在");
        }
        JsonArray imgs = new JsonArray();
        for (String url : req.str("coverString", "").split(",")) {
            if (!url.trim().isEmpty()) {
                imgs.add(url.trim());
            }
        }
        if (imgs.size() > 9) {
            throw new Router.ApiError(400, "最多上传9张图片");
        }
        JsonObject post = new JsonObject();
        post.addProperty("personId", Store.text(u, "personId", ""));
        post.addProperty("typeId", typeId);
        post.addProperty("content", content);
        post.add("imgs", imgs);
        String video = req.str("video", "").trim();
        if (!video.isEmpty()) {
            post.addProperty("videoUrl", video);
            post.addProperty("videoCover", req.str("videoCover", ""));
            post.addProperty("videoTime", req.num("videoTime", 0));
        }
        post.addProperty("address", req.str("address", ""));
        post.addProperty("longitude", req.dbl("longitude", 0));
        post.addProperty("latitude", req.dbl("latitude", 0));
        post.addProperty("relationId", relationId);
        post.addProperty("state", 1);
        post.addProperty("isTop", 0);
        post.addProperty("isGood", 0);
        post.addProperty("isUse", 0);
        post.addProperty("score", 0);
        post.addProperty("createTime", Store.now());
        store.insert("infos", "infoId", post);
        return Router.Reply.ok(null, "发布成功");
    }

    private static Object getReporters(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : req.page(req.store().where("users", "reporter", 1))) {
            out.add(person(u));
        }
        return out;
    }

    /** A post seen by this user (others only see approved posts): posts of otherId, or of the user. */
    private static Object myPublish(Request req) {
        JsonObject viewer = req.user();
        String otherId = req.str("otherId", "").trim();
        if (otherId.isEmpty()) {
            otherId = Store.text(req.requireUser(), "personId", "");
        }
        String author = otherId;
        List<JsonObject> posts = visiblePosts(req.store(), viewer, o -> Store.matches(o, "personId", author));
        return postList(req.store(), req.page(posts), viewer);
    }

    private static Object myCollection(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        String personId = Store.text(u, "personId", "");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject c : Store.sorted(store.where("infoCollections", "personId", personId), "createTime", true)) {
            JsonObject post = store.find("infos", "infoId", Store.text(c, "infoId", ""));
            if (post != null && canSee(post, u)) {
                posts.add(post);
            }
        }
        return postList(store, req.page(posts), u);
    }

    private static Object getCommunityDetails(Request req) {
        Store store = req.store();
        JsonObject viewer = req.user();
        JsonObject post = post(store, req.need("infoId", "参数错误"), viewer);
        JsonObject out = postView(store, post, viewer);
        out.remove("commentList");
        List<JsonObject> top = topComments(store, Store.text(post, "infoId", ""), "0");
        JsonArray first = new JsonArray();
        for (JsonObject c : Store.page(top, 1, 20)) {
            first.add(commentView(store, c));
        }
        out.add("commentList", first);
        out.addProperty("commentNum", top.size());
        JsonArray covers = new JsonArray();
        if (post.has("videoCover")) {
            covers.add(Store.text(post, "videoCover", ""));
        }
        out.add("covers", covers);
        return out;
    }

    /** One page of the comments under a post ("0") or under a comment. */
    private static Object comments(Request req, String postId, String referenceId) {
        post(req.store(), postId, req.user());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.page(topComments(req.store(), postId, referenceId))) {
            out.add(commentView(req.store(), c));
        }
        return out;
    }

    private static Object getCommentReplies(Request req) {
        JsonObject comment = req.store().find("infoComments", "commentId", req.need("id", "参数错误"));
        if (comment == null) {
            throw new Router.ApiError(404, "评论不存在或已删除");
        }
        return comments(req, Store.text(comment, "infoId", ""), Store.text(comment, "commentId", ""));
    }

    /** A comment on a post (referenceId "0") or a reply to one of its comments. */
    private static Object addComment(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        JsonObject post = post(store, req.need("infoId", "参数错误"), u);
        String infoId = Store.text(post, "infoId", "");
        String content = req.need("content", "评论不能为空");
        if (content.length() > CONTENT_LIMIT) {
            throw new Router.ApiError(400, "评论不能超过" + CONTENT_LIMIT + "字");
        }
        String referenceId = req.str("referenceId", "0").trim();
        referenceId = referenceId.isEmpty() ? "0" : referenceId;
        if (!referenceId.equals("0")) {
            JsonObject parent = store.find("infoComments", "commentId", referenceId);
            if (parent == null || !Store.matches(parent, "infoId", infoId)) {
                throw new Router.ApiError(404, "评论不存在或已删除");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("infoId", infoId);
        c.addProperty("personId", Store.text(u, "personId", ""));
        c.addProperty("referenceId", referenceId);
        c.addProperty("content", content);
        c.addProperty("praiseNum", 0);
        c.addProperty("createTime", Store.now());
        store.insert("infoComments", "commentId", c);
        return Router.Reply.ok(null, "评论成功");
    }

    private static boolean canSee(JsonObject post, JsonObject viewer) {
        return Store.matches(post, "state", 2)
                || viewer != null && Store.matches(post, "personId", Store.text(viewer, "personId", ""));
    }

    private static JsonObject post(Store store, String infoId, JsonObject viewer) {
        JsonObject post = store.find("infos", "infoId", infoId);
        if (post == null || !canSee(post, viewer)) {
            throw new Router.ApiError(404, "内容不存在或已删除");
        }
        return post;
    }

    private static List<JsonObject> visiblePosts(Store store, JsonObject viewer, Predicate<JsonObject> filter) {
        List<JsonObject> posts = Store.sorted(store.filter("infos", o -> canSee(o, viewer) && filter.test(o)), "createTime", true);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : posts) {
            if (Store.matches(o, "isTop", 1)) {
                out.add(o);
            }
        }
        for (JsonObject o : posts) {
            if (!Store.matches(o, "isTop", 1)) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> postList(Store store, List<JsonObject> posts, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : posts) {
            out.add(postView(store, o, viewer));
        }
        return out;
    }

    /** A post as the app's ContentInfo / ContentDetail reads it. */
    private static JsonObject postView(Store store, JsonObject post, JsonObject viewer) {
        String infoId = Store.text(post, "infoId", "");
        JsonObject out = new JsonObject();
        for (String k : new String[]{"infoId", "content", "address", "longitude", "latitude", "relationId", "state",
                "isTop", "isGood", "isUse", "score", "createTime", "videoTime"}) {
            if (post.has(k)) {
                out.add(k, post.get(k));
            }
        }
        out.add("imgs", post.has("imgs") ? post.get("imgs").deepCopy() : new JsonArray());
        JsonObject author = store.find("users", "personId", Store.text(post, "personId", ""));
        out.addProperty("nickName", author == null ? "" : Store.text(author, "nickName", ""));
        out.addProperty("headPath", author == null ? "" : Store.text(author, "headPath", ""));
        out.addProperty("vType", author == null ? 0 : Store.number(author, "vType", 0));
        JsonObject at = store.find("users", "personId", Store.text(post, "relationId", ""));
        out.addProperty("userName", at == null ? "" : Store.text(at, "nickName", ""));
        String video = Store.text(post, "videoUrl", "");
        if (!video.isEmpty()) {
            JsonObject v = new JsonObject();
            v.addProperty("videoUrl", video);
            v.addProperty("imgUrl", Store.text(post, "videoCover", ""));
            v.addProperty("videoTime", Store.number(post, "videoTime", 0));
            out.add("videoObj", v);
        }
        out.addProperty("collectionNum", store.where("infoCollections", "infoId", infoId).size());
        out.addProperty("commentNum", store.where("infoComments", "infoId", infoId).size());
        out.addProperty("isCollection", viewer != null && !store.filter("infoCollections",
                collection(infoId, Store.text(viewer, "personId", ""))).isEmpty() ? 1 : 0);
        return out;
    }

    /** Matches the user's collection record of the post. */
    private static Predicate<JsonObject> collection(String infoId, String personId) {
        return c -> Store.matches(c, "infoId", infoId) && Store.matches(c, "personId", personId);
    }

    private static List<JsonObject> topComments(Store store, String infoId, String referenceId) {
        return Store.sorted(store.filter("infoComments",
                c -> Store.matches(c, "infoId", infoId) && Store.matches(c, "referenceId", referenceId)), "createTime", true);
    }

    private static JsonObject commentView(Store store, JsonObject c) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"commentId", "content", "praiseNum", "createTime", "personId"}) {
            out.add(k, c.get(k));
        }
        JsonObject author = store.find("users", "personId", Store.text(c, "personId", ""));
        out.addProperty("nickName", author == null ? "" : Store.text(author, "nickName", ""));
        out.addProperty("headPath", author == null ? "" : Store.text(author, "headPath", ""));
        out.addProperty("isLike", 0);
        out.addProperty("replyNum", store.where("infoComments", "referenceId", Store.text(c, "commentId", "")).size());
        return out;
    }

    private static JsonObject typeView(Store store, JsonObject type) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"typeId", "typeName", "typeDesc", "converUrl", "viewNum"}) {
            out.add(k, type.get(k));
        }
        out.addProperty("infoNum", store.filter("infos",
                o -> Store.matches(o, "typeId", Store.text(type, "typeId", "")) && Store.matches(o, "state", 2)).size());
        return out;
    }

    /** A user as the app's PersonItem reads it (the name shown and used for @). */
    private static JsonObject person(JsonObject u) {
        JsonObject p = new JsonObject();
        p.addProperty("personId", Store.text(u, "personId", ""));
        p.addProperty("userName", Store.text(u, "nickName", ""));
        p.addProperty("headPath", Store.text(u, "headPath", ""));
        p.addProperty("field", Store.text(u, "field", ""));
        return p;
    }

    // ---- activities ----

    /** All activities (action 1, with the banner) or those the user joined (action 2). */
    private static Object getActivities(Request req) {
        Store store = req.store();
        JsonObject viewer = req.user();
        int action = req.num("action", 1);
        List<JsonObject> list = Store.sorted(store.all("activities"), "sort", false);
        if (action == 2) {
            String personId = Store.text(req.requireUser(), "personId", "");
            list = Store.sorted(store.filter("activities", a -> joined(store, a, personId)), "sort", false);
        }
        JsonObject out = new JsonObject();
        JsonArray page = new JsonArray();
        for (JsonObject a : req.page(list)) {
            page.add(activityView(store, a, viewer));
        }
        out.add("list", page);
        JsonArray banner = new JsonArray();
        if (action == 1) {
            for (JsonObject a : list) {
                if (Store.matches(a, "isBanner", 1)) {
                    banner.add(activityView(store, a, viewer));
                }
            }
        }
        out.add("banner", banner);
        return out;
    }

    /** A vote activity and its candidates (of one type when typeId is given). */
    private static Object getVoteList(Request req) {
        Store store = req.store();
        JsonObject viewer = req.user();
        JsonObject a = activity(store, req.need("activityId", "参数错误"), 2);
        String typeId = req.str("typeId", "").trim();
        JsonArray votes = new JsonArray();
        for (JsonObject item : store.where("voteItems", "activityId", Store.text(a, "activityId", ""))) {
            if (!typeId.isEmpty() && !Store.matches(item, "typeId", typeId)) {
                continue;
            }
            JsonObject v = item.deepCopy();
            v.addProperty("voteNum", voteCount(store, item));
            v.addProperty("isVote", viewer != null && voted(store, Store.text(item, "voteId", ""),
                    Store.text(viewer, "personId", "")) ? 1 : 0);
            votes.add(v);
        }
        JsonObject out = new JsonObject();
        out.add("activity", activityView(store, a, viewer));
        out.add("vote", votes);
        return out;
    }

    /** One vote of the user for a candidate, while the vote is on; once per candidate. */
    private static Object vote(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        JsonObject a = activity(store, req.need("activityId", "参数错误"), 2);
        String activityId = Store.text(a, "activityId", "");
        JsonObject item = store.find("voteItems", "voteId", req.need("voteId", "参数错误"));
        if (item == null || !Store.matches(item, "activityId", activityId)) {
            throw new Router.ApiError(404, "候选人不存在");
        }
        checkOn(a, "投票");
        String personId = Store.text(u, "personId", "");
        String voteId = Store.text(item, "voteId", "");
        if (voted(store, voteId, personId)) {
            throw new Router.ApiError(400, "您已为TA投过票");
        }
        JsonObject v = new JsonObject();
        v.addProperty("voteId", voteId);
        v.addProperty("activityId", activityId);
        v.addProperty("personId", personId);
        v.addProperty("createTime", Store.now());
        store.insert("votes", null, v);
        join(store, activityId, personId);
        return Router.Reply.ok(null, "投票成功");
    }

    /** The questions of a running quiz that the user has not answered yet. */
    private static Object getQuestions(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        JsonObject a = activity(store, req.need("activityId", "参数错误"), 3);
        checkOn(a, "答题");
        String activityId = Store.text(a, "activityId", "");
        if (answered(store, activityId, Store.text(u, "personId", "")) != null) {
            throw new Router.ApiError(400, "您已参加过该答题");
        }
        JsonArray questions = new JsonArray();
        for (JsonObject q : Store.sorted(store.where("quizQuestions", "activityId", activityId), "sort", false)) {
            JsonObject out = q.deepCopy();
            out.remove("activityId");
            out.remove("sort");
            questions.add(out);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", activityId);
        out.addProperty("image", Store.text(a, "coverUrl", ""));
        out.add("question", questions);
        return out;
    }

    /**
     * Scores the answers ({@code [{"id":questionId,"answer":[answerId...]}]}): a question is right
     * when the chosen options are exactly its right ones. Adds the points to the user.
     */
    private static Object submitAnswer(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        JsonObject a = activity(store, req.need("activityId", "参数错误"), 3);
        checkOn(a, "答题");
        String activityId = Store.text(a, "activityId", "");
        String personId = Store.text(u, "personId", "");
        if (answered(store, activityId, personId) != null) {
            throw new Router.ApiError(400, "您已参加过该答题");
        }
        JsonArray answers;
        try {
            JsonElement parsed = JsonParser.parseString(req.need("answer", "请提交答案"));
            answers = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (JsonParseException e) {
            throw new Router.ApiError(400, "答案格式错误");
        }
        List<JsonObject> questions = store.where("quizQuestions", "activityId", activityId);
        int right = 0;
        for (JsonObject q : questions) {
            Set<String> correct = new TreeSet<>();
            for (JsonElement o : q.getAsJsonArray("answer")) {
                if (Store.matches(o.getAsJsonObject(), "isRight", 1)) {
                    correct.add(Store.text(o.getAsJsonObject(), "answerId", ""));
                }
            }
            Set<String> chosen = new TreeSet<>();
            for (JsonElement e : answers) {
                if (e.isJsonObject() && Store.matches(e.getAsJsonObject(), "id", Store.text(q, "questionId", ""))
                        && e.getAsJsonObject().get("answer") != null && e.getAsJsonObject().get("answer").isJsonArray()) {
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("answer")) {
                        chosen.add(Store.text(id));
                    }
                }
            }
            if (!correct.isEmpty() && correct.equals(chosen)) {
                right++;
            }
        }
        long integral = right * Store.number(a, "pointsPerRight", 0);
        JsonObject record = new JsonObject();
        record.addProperty("activityId", activityId);
        record.addProperty("personId", personId);
        record.add("answer", answers);
        record.addProperty("useTime", Math.max(0, req.num("useTime", 0)));
        record.addProperty("totalNum", questions.size());
        record.addProperty("rightNum", right);
        record.addProperty("integral", integral);
        record.addProperty("createTime", Store.now());
        store.insert("quizAnswers", null, record);
        u.addProperty("integralNum", Store.number(u, "integralNum", 0) + integral);
        join(store, activityId, personId);
        return Router.Reply.ok(null, "提交成功");
    }

    private static Object getAnswerResult(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        JsonObject record = answered(store, req.need("activityId", "参数错误"), Store.text(u, "personId", ""));
        if (record == null) {
            throw new Router.ApiError(404, "您还未参加该答题");
        }
        long total = Store.number(record, "totalNum", 0);
        long right = Store.number(record, "rightNum", 0);
        JsonObject out = new JsonObject();
        out.addProperty("headPath", Store.text(u, "headPath", ""));
        out.addProperty("nickName", Store.text(u, "nickName", ""));
        out.addProperty("useTime", Store.number(record, "useTime", 0));
        out.addProperty("totalNum", total);
        out.addProperty("rightNum", right);
        out.addProperty("rightRate", total == 0 ? 0 : (double) right / total);
        out.addProperty("integral", Store.number(record, "integral", 0));
        return out;
    }

    private static String activityPage(Request req) {
        Store store = req.store();
        JsonObject a = store.find("activities", "activityId", req.need("activityId", "参数错误"));
        if (a == null) {
            throw new Router.ApiError(404, "活动不存在");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<img src=\"").append(Html.esc(Store.text(a, "coverUrl", ""))).append("\">");
        String begin = Store.text(a, Store.matches(a, "type", 1) ? "applyBegin" : "beginTime", "");
        String end = Store.text(a, Store.matches(a, "type", 1) ? "applyEnd" : "endTime", "");
        sb.append("<p class=\"muted\">").append(Html.esc(begin)).append(" 至 ").append(Html.esc(end)).append("</p>");
        if (!Store.text(a, "address", "").isEmpty()) {
            sb.append("<p>地点：").append(Html.esc(Store.text(a, "address", ""))).append("</p>");
        }
        sb.append(Html.paragraphs(Store.text(a, "content", "")));
        if (!Store.text(a, "rule", "").isEmpty()) {
            sb.append("<p>活动规则：").append(Html.esc(Store.text(a, "rule", ""))).append("</p>");
        }
        sb.append("<p>参与人数：").append(store.where("activityJoins", "activityId", Store.text(a, "activityId", "")).size()).append("</p>");
        return Html.doc(Store.text(a, "title", "活动"), sb.toString());
    }

    private static JsonObject activity(Store store, String activityId, int type) {
        JsonObject a = store.find("activities", "activityId", activityId);
        if (a == null || !Store.matches(a, "type", type)) {
            throw new Router.ApiError(404, "活动不存在");
        }
        return a;
    }

    /** A 400 reply when the activity (or ask) has not begun or is over. */
    private static void checkOn(JsonObject a, String what) {
        String now = Store.now();
        if (now.compareTo(Store.text(a, "beginTime", "")) < 0) {
            throw new Router.ApiError(400, what + "暂未开始");
        }
        if (now.compareTo(Store.text(a, "endTime", "")) > 0) {
            throw new Router.ApiError(400, what + "已结束");
        }
    }

    private static JsonObject answered(Store store, String activityId, String personId) {
        List<JsonObject> found = store.filter("quizAnswers",
                r -> Store.matches(r, "activityId", activityId) && Store.matches(r, "personId", personId));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean joined(Store store, JsonObject a, String personId) {
        String activityId = Store.text(a, "activityId", "");
        return !store.filter("activityJoins",
                j -> Store.matches(j, "activityId", activityId) && Store.matches(j, "personId", personId)).isEmpty();
    }

    private static void join(Store store, String activityId, String personId) {
        JsonObject a = store.find("activities", "activityId", activityId);
        if (a != null && !joined(store, a, personId)) {
            JsonObject j = new JsonObject();
            j.addProperty("activityId", activityId);
            j.addProperty("personId", personId);
            j.addProperty("createTime", Store.now());
            store.insert("activityJoins", null, j);
        }
    }

    private static boolean voted(Store store, String voteId, String personId) {
        return !store.filter("votes", v -> Store.matches(v, "voteId", voteId) && Store.matches(v, "personId", personId)).isEmpty();
    }

    private static long voteCount(Store store, JsonObject item) {
        return Store.number(item, "voteNum", 0) + store.where("votes", "voteId", Store.text(item, "voteId", "")).size();
    }

    /** An activity as the app's ActivityItem reads it, with counts and the viewer's joined flag. */
    private static JsonObject activityView(Store store, JsonObject a, JsonObject viewer) {
        String activityId = Store.text(a, "activityId", "");
        JsonObject out = a.deepCopy();
        out.remove("content");
        out.remove("isBanner");
        out.remove("pointsPerRight");
        for (String k : new String[]{"address", "linkUrl", "jumpUrl", "rule", "shareUrl", "shareDes", "beginTime", "endTime",
                "applyBegin", "applyEnd"}) {
            if (!out.has(k)) {
                out.addProperty(k, "");
            }
        }
        Set<String> people = new HashSet<>();
        for (JsonObject j : store.where("activityJoins", "activityId", activityId)) {
            people.add(Store.text(j, "personId", ""));
        }
        out.addProperty("joinNum", people.size());
        out.addProperty("isJoin", viewer != null && people.contains(Store.text(viewer, "personId", "")) ? 1 : 0);
        if (Store.matches(a, "type", 2)) {
            long total = 0;
            for (JsonObject item : store.where("voteItems", "activityId", activityId)) {
                total += voteCount(store, item);
            }
            out.addProperty("totalNum", total);
            JsonArray types = new JsonArray();
            for (JsonObject t : Store.sorted(store.where("voteTypes", "activityId", activityId), "typeSort", false)) {
                JsonObject type = t.deepCopy();
                type.remove("activityId");
                types.add(type);
            }
            out.add("typeList", types);
        }
        return out;
    }

    // ---- ask bar ----

    private static Object getAskList(Request req) {
        Store store = req.store();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ask : req.page(Store.sorted(store.all("asks"), "publishTime", true))) {
            out.add(askView(store, ask));
        }
        return out;
    }

    /** An ask with one page of its questions (newest first), each with its answers. */
    private static Object getAskDetail(Request req) {
        Store store = req.store();
        JsonObject ask = ask(store, req.need("askId", "参数错误"));
        JsonObject out = askView(store, ask);
        JsonArray questions = new JsonArray();
        String askId = Store.text(ask, "askId", "");
        for (JsonObject q : req.page(Store.sorted(store.where("askQuestions", "askId", askId), "createTime", true))) {
            JsonObject question = new JsonObject();
            question.add("questionId", q.get("questionId"));
            question.add("content", q.get("content"));
            question.add("createTime", q.get("createTime"));
            JsonObject asker = store.find("users", "personId", Store.text(q, "personId", ""));
            question.addProperty("userName", asker == null ? "网友" : Store.text(asker, "nickName", ""));
            question.addProperty("headPic", asker == null ? "" : Store.text(asker, "headPath", ""));
            JsonArray answers = new JsonArray();
            for (JsonObject r : Store.sorted(store.where("askAnswers", "questionId", Store.text(q, "questionId", "")), "createTime", false)) {
                JsonObject answer = r.deepCopy();
                answer.addProperty("userName", Store.text(ask, "userName", ""));
                answer.addProperty("headPic", Store.text(ask, "headPic", ""));
                answers.add(answer);
            }
            question.add("answer", answers);
            questions.add(question);
        }
        out.addProperty("personId", "");
        out.add("ask", questions);
        return out;
    }

    /** A question to the host of a running ask. */
    private static Object commitAsk(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        JsonObject ask = ask(store, req.need("askId", "参数错误"));
        checkOn(ask, "活动");
        String content = req.need("content", "请输入您的问题");
        if (content.length() > CONTENT_LIMIT) {
            throw new Router.ApiError(400, "问题不能超过" + CONTENT_LIMIT + "字");
        }
        JsonObject q = new JsonObject();
        q.addProperty("askId", Store.text(ask, "askId", ""));
        q.addProperty("personId", Store.text(u, "personId", ""));
        q.addProperty("content", content);
        q.addProperty("createTime", Store.now());
        store.insert("askQuestions", "questionId", q);
        return Router.Reply.ok(null, "提交成功");
    }

    private static JsonObject ask(Store store, String askId) {
        JsonObject ask = store.find("asks", "askId", askId);
        if (ask == null) {
            throw new Router.ApiError(404, "问吧不存在");
        }
        return ask;
    }

    private static JsonObject askView(Store store, JsonObject ask) {
        String askId = Store.text(ask, "askId", "");
        JsonObject out = ask.deepCopy();
        out.addProperty("questionNum", store.where("askQuestions", "askId", askId).size());
        out.addProperty("replyNum", store.where("askAnswers", "askId", askId).size());
        return out;
    }
}
