package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the app server's file upload service. {@code uploadImages} takes multipart file
 * parts {@code file-0}, {@code file-1}, ... and a text part {@code type} (the upload purpose),
 * keeps the files, records them in the {@code uploads} collection and answers their URLs. Later
 * multipart routes (videos, covers) keep their files through {@link #keep}.
 */
public final class FileRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.post("uploadImages", FileRoutes::uploadImages);
    }

    private static Object uploadImages(Request req) {
        req.requireUser();
        String type = req.need("type", "缺少上传类型");
        List<Request.Part> files = req.files();
        if (files.isEmpty()) {
            throw new Router.ApiError(400, "请选择要上传的图片");
        }
        for (Request.Part p : files) {
            if (!isImage(p)) {
                throw new Router.ApiError(400, "只能上传图片");
            }
        }
        List<String> urls = new ArrayList<>();
        for (Request.Part p : files) {
            urls.add(keep(req, p, type));
        }
        return Router.Reply.ok(urls, "上传成功");
    }

    /** Stores one uploaded file, records it in "uploads" and returns its URL. */
    public static String keep(Request req, Request.Part part, String type) {
        if (part.data.length == 0) {
            throw new Router.ApiError(400, "上传的文件为空");
        }
        String url = req.backend().saveFile(part);
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("type", type);
        o.addProperty("field", part.name);
        o.addProperty("fileName", part.filename);
        o.addProperty("contentType", part.contentType);
        o.addProperty("size", part.data.length);
        JsonObject user = req.user();
        o.addProperty("personId", user == null ? null : Store.text(user, "personId", null));
        o.addProperty("createTime", Store.now());
        req.store().insert("uploads", "uploadId", o);
        return url;
    }

    public static boolean isImage(Request.Part p) {
        String type = p.contentType == null ? "" : p.contentType.toLowerCase(Locale.ROOT);
        String name = p.filename == null ? "" : p.filename.toLowerCase(Locale.ROOT);
        return type.startsWith("image/") || name.matches(".*\\.(png|jpe?g|gif|webp|bmp)$");
    }

    public static boolean isVideo(Request.Part p) {
        String type = p.contentType == null ? "" : p.contentType.toLowerCase(Locale.ROOT);
        String name = p.filename == null ? "" : p.filename.toLowerCase(Locale.ROOT);
        return type.startsWith("video/") || name.matches(".*\\.(mp4|3gp|mov|m4v|webm)$");
    }
}
