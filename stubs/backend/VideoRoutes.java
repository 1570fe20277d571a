/*
 * Serves the short-video routes from the Store. Listings keep only passed videos, except a user's
 * own, and each reply goes through view, which adds the author, like and comment counts. Likes are
 * toggled by adding or deleting records. Media without a URL is generated once, saved as an
 * upload, and its URL is written back to the stored object.
 */
package backend;

import com.google.gson.JsonObject;

import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import org.mp4parser.muxer.AbstractTrack;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.SampleImpl;
import org.mp4parser.muxer.TrackMetaData;
import org.mp4parser.muxer.builder.DefaultMp4Builder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stands in for the app server's short-video service: {@code videoCategories}, {@code videos}
 * (videoState 1 auditing, 2 passed, 3 rejected; only passed ones are listed to others),
 * {@code videoCollections} (likes, toggled by collectVideo), {@code videoComments} (parentId
 * empty for a comment, the comment's id for a reply) and {@code musics} (state 1 listed). The
 * feed filters by typeId ("-1" all) and pages by pageNum/pageSize; the daily ranking orders by
 * today's likes, then all likes, with points by place. Uploads keep the clip and cover and add an auditing video. The
 * shared {@code user/myPublish} and {@code user/myCollection} answer sysFlag 3 and hand the
 * others on. Media files are made on first listing: seeded videos get a short MP4 and music a
 * silent MP3 of its length, served from uploads.
 */
public final class VideoRoutes implements Routes {

    private static final int PASSED = 2;
    /** Points of the daily ranking by place: first, second, third, the rest. */
    private static final int[] RANK_POINTS = {50, 30, 20, 10};

    @Override
    public String seed() {
        return "video.json";
    }

    @Override
    public void register(Router r) {
        r.post("video/videoList", VideoRoutes::videoList);
        r.post("getVideoCategories", req -> Store.sorted(req.store().all("videoCategories"), "sort", false));
        r.post("getVideoRank", VideoRoutes::videoRank);
        r.post("collectVideo", VideoRoutes::collectVideo);
        r.post("deleteVideo", VideoRoutes::deleteVideo);
        r.post("getVideoCommentList", VideoRoutes::commentList);
        r.post("addVideoComment", VideoRoutes::addComment);
        r.post("getMusicList", VideoRoutes::musicList);
        r.post("uploadShortVideo", VideoRoutes::upload);
        r.post("publishVideo", VideoRoutes::upload);
        chain(r, "user/myPublish", VideoRoutes::myPublish);
        chain(r, "user/myCollection", VideoRoutes::myCollection);
        r.page("shareVideoShort", req -> {
            JsonObject v = video(req.store(), req.need("shortId", "参数错误"));
            if (!Store.matches(v, "videoState", PASSED)) {
                throw new Router.ApiError(404, "视频审核中或未通过");
            }
            return Html.object(view(req, v));
        });
    }

    /** Answers sysFlag 3 and hands the other calls to the handler registered before. */
    private static void chain(Router r, String path, Router.Handler handler) {
        Router.Handler before = r.handler(path);
        // The earlier handler is captured when chain runs; if none is registered yet, every call
        // comes here whatever its sysFlag.
        r.post(path, req -> req.num("sysFlag", 0) == 3 || before == null ? handler.handle(req) : before.handle(req));
    }

    // ---- videos ----

    private static Object videoList(Request req) {
        String typeId = req.str("typeId", "-1").trim();
        List<JsonObject> list = req.store().filter("videos", v -> Store.matches(v, "videoState", PASSED)
                && (typeId.isEmpty() || typeId.equals("-1") || Store.matches(v, "typeId", typeId)));
        return views(req, req.page(Store.sorted(list, "createTime", true)));
    }

    /** Another user's passed videos, or all of the signed-in user's own with their audit state. */
    private static Object myPublish(Request req) {
        String otherId = req.str("otherId", "").trim();
        JsonObject me = req.user();
        String owner = otherId.isEmpty() ? Store.text(req.requireUser(), "personId", "") : otherId;
        boolean own = me != null && owner.equals(Store.text(me, "personId", ""));
        List<JsonObject> list = req.store().filter("videos", v -> Store.matches(v, "personId", owner)
                && (own || Store.matches(v, "videoState", PASSED)));
        return views(req, req.page(Store.sorted(list, "createTime", true)));
    }

    private static Object myCollection(Request req) {
        String me = Store.text(req.requireUser(), "personId", "");
        List<JsonObject> likes = Store.sorted(req.store().where("videoCollections", "personId", me), "createTime", true);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject like : likes) {
            JsonObject v = req.store().find("videos", "videoId", Store.text(like, "videoId", ""));
            if (v != null && Store.matches(v, "videoState", PASSED)) {
                list.add(v);
            }
        }
        return views(req, req.page(list));
    }

    /** Passed videos by likes made today, then by all likes; the first twenty. */
    private static Object videoRank(Request req) {
        String today = Store.today();
        List<JsonObject> likes = req.store().all("videoCollections");
        Map<String, Long> todayLikes = likes.stream().filter(l -> Store.text(l, "createTime", "").startsWith(today))
                .collect(Collectors.groupingBy(l -> Store.text(l, "videoId", ""), Collectors.counting()));
        Map<String, Long> allLikes = likes.stream()
                .collect(Collectors.groupingBy(l -> Store.text(l, "videoId", ""), Collectors.counting()));
        List<JsonObject> list = req.store().filter("videos", v -> Store.matches(v, "videoState", PASSED));
        // reversed() applies to the whole chain, so both today's likes and all likes sort
        // descending; List.sort is stable, so ties keep store order.
        list.sort(Comparator.<JsonObject>comparingLong(v -> todayLikes.getOrDefault(Store.text(v, "videoId", ""), 0L))
                .thenComparingLong(v -> allLikes.getOrDefault(Store.text(v, "videoId", ""), 0L)).reversed());
        List<JsonObject> out = views(req, list.subList(0, Math.min(20, list.size())));
        for (int i = 0; i < out.size(); i++) {
            // Place i gets RANK_POINTS[min(i, 3)]: the first three places get 50, 30 and 20, and
            // the fifth gets 10.
            out.get(i).addProperty("point", RANK_POINTS[Math.min(i, RANK_POINTS.length - 1)]);
        }
        return out;
    }

    private static Object collectVideo(Request req) {
        String me = Store.text(req.requireUser(), "personId", "");
        String videoId = Store.text(video(req.store(), req.need("videoId", "参数错误")), "videoId", "");
        Predicate<JsonObject> mine = l -> Store.matches(l, "personId", me) && Store.matches(l, "videoId", videoId);
        // The delete doubles as the check: if a like was removed, the video was already liked, so
        // nothing is added.
        if (req.store().deleteWhere("videoCollections", mine) > 0) {
            return Router.Reply.ok(null, "已取消点赞");
        }
        JsonObject like = new JsonObject();
        like.addProperty("personId", me);
        like.addProperty("videoId", videoId);
        like.addProperty("createTime", Store.now());
        req.store().all("videoCollections").add(like);
        return Router.Reply.ok(null, "点赞成功");
    }

    private static Object deleteVideo(Request req) {
        String me = Store.text(req.requireUser(), "personId", "");
        JsonObject v = video(req.store(), req.need("videoId", "参数错误"));
        if (!Store.matches(v, "personId", me)) {
            throw new Router.ApiError(403, "只能删除自己发布的视频");
        }
        String videoId = Store.text(v, "videoId", "");
        req.store().delete("videos", "videoId", videoId);
        req.store().deleteWhere("videoCollections", l -> Store.matches(l, "videoId", videoId));
        req.store().deleteWhere("videoComments", c -> Store.matches(c, "videoId", videoId));
        return Router.Reply.ok(null, "删除成功");
    }

    /** Keeps the clip ("file") and cover ("img") and adds the video, auditing. */
    private static Object upload(Request req) {
        JsonObject me = req.requireUser();
        String title = req.str("videoTitle", "").trim();
        Request.Part file = req.part("file");
        Request.Part img = req.part("img");
        if (file == null || !FileRoutes.isVideo(file)) {
            throw new Router.ApiError(400, "请选择要上传的视频");
        }
        if (img == null || !FileRoutes.isImage(img)) {
            throw new Router.ApiError(400, "请上传视频封面");
        }
        JsonObject v = new JsonObject();
        v.addProperty("personId", Store.text(me, "personId", ""));
        v.addProperty("typeId", req.str("typeId", "3"));
        v.addProperty("videoTitle", title);
        v.addProperty("videoDesc", req.str("videoDesc", title));
        v.addProperty("videoTime", req.num("videoTime", 0));
        v.addProperty("isComment", req.num("isComment", 1));
        v.addProperty("videoUrl", FileRoutes.keep(req, file, "video"));
        v.addProperty("imgUrl", FileRoutes.keep(req, img, "videoCover"));
        v.addProperty("videoState", 1);
        v.addProperty("playNum", 0);
        v.addProperty("shareNum", 0);
        v.addProperty("praiseNum", 0);
        v.addProperty("createTime", Store.now());
        req.store().insert("videos", "videoId", v);
        return Router.Reply.ok(Store.text(v, "videoId", ""), "上传成功，请等待审核");
    }

    private static JsonObject video(Store store, String videoId) {
        JsonObject v = store.find("videos", "videoId", videoId);
        if (v == null) {
            throw new Router.ApiError(404, "视频不存在或已删除");
        }
        return v;
    }

    private static List<JsonObject> views(Request req, List<JsonObject> videos) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos) {
            out.add(view(req, v));
        }
        return out;
    }

    /** The video as the viewer sees it: author, like and comment counts, its own like. */
    private static JsonObject view(Request req, JsonObject v) {
        Store store = req.store();
        // The URL is stored on the video itself before the copy, so the MP4 is made and saved only
        // on the first view.
        if (!v.has("videoUrl")) {
            v.addProperty("videoUrl", serve(req, "video/mp4", ".mp4", Media.mp4(Store.number(v, "videoTime", 10))));
        }
        JsonObject out = v.deepCopy();
        String videoId = Store.text(v, "videoId", "");
        JsonObject author = store.find("users", "personId", Store.text(v, "personId", ""));
        out.addProperty("nickName", author == null ? "" : Store.text(author, "nickName", ""));
        out.addProperty("headPath", author == null ? "" : Store.text(author, "headPath", ""));
        List<JsonObject> likes = store.where("videoCollections", "videoId", videoId);
        JsonObject me = req.user();
        String myId = me == null ? "" : Store.text(me, "personId", "");
        out.addProperty("collectionNum", likes.size());
        out.addProperty("isCollection", likes.stream().anyMatch(l -> Store.matches(l, "personId", myId)) ? 1 : 0);
        out.addProperty("commentNum", store.where("videoComments", "videoId", videoId).size());
        return out;
    }

    /** Keeps generated media as an upload and returns its URL. */
    private static String serve(Request req, String type, String ext, byte[] data) {
        return req.backend().saveFile(new Request.Part("file", "media" + ext, type, data));
    }

    // ---- comments ----

    /** A video's comments (commentId empty) with their reply counts, or one comment's replies. */
    private static Object commentList(Request req) {
        Store store = req.store();
        String videoId = Store.text(video(store, req.need("videoId", "参数错误")), "videoId", "");
        String parentId = req.str("commentId", "").trim();
        List<JsonObject> list = store.filter("videoComments",
                c -> Store.matches(c, "videoId", videoId) && Store.matches(c, "parentId", parentId));
        // Top-level comments (empty parentId) come newest first, and replies come oldest first.
        list = Store.sorted(list, "createTime", parentId.isEmpty());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.page(list)) {
            JsonObject o = c.deepCopy();
            JsonObject author = store.find("users", "personId", Store.text(c, "personId", ""));
            o.addProperty("nickName", author == null ? "" : Store.text(author, "nickName", ""));
            o.addProperty("headPath", author == null ? "" : Store.text(author, "headPath", ""));
            o.addProperty("count", store.where("videoComments", "parentId", Store.text(c, "commentId", "")).size());
            out.add(o);
        }
        return out;
    }

    /** type 1 comments on the video, type 2 replies to commentId. */
    private static Object addComment(Request req) {
        JsonObject me = req.requireUser();
        JsonObject v = video(req.store(), req.need("videoId", "参数错误"));
        String text = req.str("comment", "").trim();
        if (text.isEmpty()) {
            throw new Router.ApiError(400, "评论不能为空！");
        }
        if (Store.number(v, "isComment", 1) == 0) {
            throw new Router.ApiError(400, "该视频已关闭评论");
        }
        String parentId = "";
        if (req.num("type", 1) == 2) {
            JsonObject parent = req.store().find("videoComments", "commentId", req.need("commentId", "参数错误"));
            if (parent == null || !Store.matches(parent, "videoId", Store.text(v, "videoId", ""))) {
                throw new Router.ApiError(404, "评论不存在或已删除");
            }
            parentId = Store.text(parent, "commentId", "");
        }
        JsonObject c = new JsonObject();
        c.addProperty("videoId", Store.text(v, "videoId", ""));
        c.addProperty("personId", Store.text(me, "personId", ""));
        c.addProperty("parentId", parentId);
        c.addProperty("comment", text);
        c.addProperty("praiseNum", 0);
        c.addProperty("createTime", Store.now());
        req.store().insert("videoComments", "commentId", c);
        return Router.Reply.ok(null, "评论成功");
    }

    // ---- music ----

    private static Object musicList(Request req) {
        List<JsonObject> list = Store.sorted(req.store().filter("musics", m -> Store.matches(m, "musicState", 1)), "sort", false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : req.page(list)) {
            if (!m.has("musicUrl")) {
                m.addProperty("musicUrl", serve(req, "audio/mpeg", ".mp3", Media.mp3(Store.number(m, "musicTime", 10))));
            }
            out.add(m.deepCopy());
        }
        return out;
    }

    /**
     * Generated media: a silent MP3 (MPEG-1 layer III, 128 kbit/s, 44.1 kHz frames with empty side
     * information) and an MP4 of numbered placeholder frames at 10 frames a second.
     */
    static final class Media {

        private Media() {
        }

        static byte[] mp3(long seconds) {
            // With integer division, 144 * 128000 / 44100 gives 417 bytes a frame, and 10 seconds
            // give 441000 / 1152 = 382 frames.
            int frameSize = 144 * 128000 / 44100;
            long frames = seconds * 44100 / 1152;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (long i = 0; i < frames; i++) {
                byte[] frame = new byte[frameSize];
                frame[0] = (byte) 0xFF;
                frame[1] = (byte) 0xFB;
                frame[2] = (byte) 0x90;
                frame[3] = (byte) 0x44;
                out.write(frame, 0, frame.length);
            }
            return out.toByteArray();
        }

        static byte[] mp4(long seconds) {
            // At timescale 10 each sample lasts one unit, so 10 seconds make 100 frames; zero
            // seconds still give one.
            final int frames = (int) Math.max(1, seconds * 10);
            final VisualSampleEntry entry = new VisualSampleEntry(VisualSampleEntry.TYPE1);
            entry.setDataReferenceIndex(1);
            entry.setWidth(360);
            entry.setHeight(640);
            entry.setHorizresolution(72);
            entry.setVertresolution(72);
            entry.setFrameCount(1);
            entry.setDepth(24);
            final TrackMetaData meta = new TrackMetaData();
            meta.setTimescale(10);
            meta.setWidth(360);
            meta.setHeight(640);
            meta.setLanguage("und");
            Movie movie = new Movie();
            movie.addTrack(new AbstractTrack("video") {
                @Override
                public List<SampleEntry> getSampleEntries() {
                    return Collections.singletonList(entry);
                }

                @Override
                public long[] getSampleDurations() {
                    long[] d = new long[frames];
                    Arrays.fill(d, 1);
                    return d;
                }

                @Override
                public TrackMetaData getTrackMetaData() {
                    return meta;
                }

                @Override
                public String getHandler() {
                    return "vide";
                }

                @Override
                public List<Sample> getSamples() {
                    List<Sample> samples = new ArrayList<>();
                    for (int i = 0; i < frames; i++) {
                        samples.add(new SampleImpl(ByteBuffer.allocate(4).putInt(0, i), entry));
                    }
                    return samples;
                }

                @Override
                public void close() {
                }
            });
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                new DefaultMp4Builder().build(movie).writeContainer(Channels.newChannel(out));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }
    }
}
