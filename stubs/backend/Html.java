package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app server's H5 page templates: builds the small HTML documents served under
 * {@code api/page/...} from store objects.
 */
public final class Html {

    private static final String[] TITLE_KEYS = {"title", "articleTitle", "videoTitle", "goodsTitle", "name", "zoneName", "nickName"};
    private static final String[] TEXT_KEYS = {"summary", "content", "textContent", "videoDesc", "remark"};
    private static final String[] IMAGE_KEYS = {"imgUrl", "cover", "covers", "imgList", "imgs", "logoUrl", "headPath"};
    private static final String[] VIDEO_KEYS = {"videoUrl", "videoPath", "androidUrl", "video"};

    private Html() {
    }

    public static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A whole document with a mobile viewport and the page title as heading. */
    public static String doc(String title, String bodyHtml) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;color:#222;line-height:1.6}"
                + "img,video{max-width:100%}h1{font-size:20px}.muted{color:#888}.btn{display:inline-block;padding:8px 24px;"
                + "background:#d32f2f;color:#fff;border-radius:4px;text-decoration:none}</style></head><body>"
                + "<h1>" + esc(title) + "</h1>" + bodyHtml + "</body></html>";
    }

    /** The text as paragraphs, one per line. */
    public static String paragraphs(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    sb.append("<p>").append(esc(line.trim())).append("</p>");
                }
            }
        }
        return sb.toString();
    }

    /**
     * A detail page for any content object: its first title-like member as title, then its
     * images, video and text members.
     */
    public static String object(JsonObject o) {
        String title = first(o, TITLE_KEYS);
        StringBuilder sb = new StringBuilder();
        for (String k : IMAGE_KEYS) {
            for (String url : urls(o.get(k))) {
                sb.append("<img src=\"").append(esc(url)).append("\">");
            }
        }
        String video = first(o, VIDEO_KEYS);
        if (video != null) {
            sb.append("<video controls src=\"").append(esc(video)).append("\"></video>");
        }
        for (String k : TEXT_KEYS) {
            String text = Store.text(o.get(k));
            if (text != null && !text.isEmpty()) {
                sb.append(text.trim().startsWith("<") ? text : paragraphs(text));
            }
        }
        String time = Store.text(o, "createTime", null);
        if (time != null) {
            sb.append("<p class=\"muted\">").append(esc(time)).append("</p>");
        }
        return doc(title == null ? "详情" : title, sb.toString());
    }

    private static String first(JsonObject o, String[] keys) {
        for (String k : keys) {
            String v = Store.text(o.get(k));
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static List<String> urls(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.addAll(urls(item));
            }
        } else if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) {
                if (s.trim().startsWith("http")) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }
}
