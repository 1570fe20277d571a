package backend;

import com.google.gson.JsonObject;

/**
 * Stands in for the app server's H5 pages that the app opens in its WebView or shares:
 * {@code service} (用户协议) and {@code yinsi} (隐私政策) from the seeded {@code pageTexts}, and the
 * share and detail pages of content kept by other areas, rendered from their collections:
 * {@code shareInfo?infoId} ({@code infos}), {@code shareZone?zoneId} ({@code zones}),
 * {@code shareVideoShort?shortId} ({@code shortVideos} by {@code videoId}),
 * {@code shiroVideo?tvId} ({@code tvChannels}), {@code goPage?type=1&objectId} ({@code goods} by
 * {@code goodsId}) and {@code goPage?type=2&objectId} ({@code shortVideos}). An area may register
 * its own page under the same name to replace the generic one.
 */
public final class PageRoutes implements Routes {

    @Override
    public String seed() {
        return "pages.json";
    }

    @Override
    public void register(Router r) {
        r.page("service", req -> textPage(req, "service"));
        r.page("yinsi", req -> textPage(req, "yinsi"));
        r.page("shareInfo", req -> objectPage(req, "infos", "infoId", "infoId"));
        r.page("shareZone", req -> objectPage(req, "zones", "zoneId", "zoneId"));
        r.page("shareVideoShort", req -> objectPage(req, "shortVideos", "videoId", "shortId"));
        r.page("shiroVideo", req -> objectPage(req, "tvChannels", "tvId", "tvId"));
        r.page("goPage", req -> {
            switch (req.num("type", 1)) {
                case 1:
                    return objectPage(req, "goods", "goodsId", "objectId");
                case 2:
                    return objectPage(req, "shortVideos", "videoId", "objectId");
                default:
                    throw new Router.ApiError(400, "类型错误");
            }
        });
    }

    /** The seeded text of a page ({@code pageTexts} by {@code name}): title, content and page settings. */
    public static JsonObject text(Store store, String name) {
        JsonObject t = store.find("pageTexts", "name", name);
        return t == null ? new JsonObject() : t;
    }

    private static String textPage(Request req, String name) {
        JsonObject t = req.store().find("pageTexts", "name", name);
        if (t == null) {
            throw new Router.ApiError(404, "页面不存在");
        }
        String updated = Store.text(t, "updateTime", null);
        return Html.doc(Store.text(t, "title", ""), Html.paragraphs(Store.text(t, "content", ""))
                + (updated == null ? "" : "<p class=\"muted\">更新日期：" + Html.esc(updated) + "</p>"));
    }

    /** The detail page of the object whose {@code idKey} equals the query parameter {@code param}. */
    public static String objectPage(Request req, String collection, String idKey, String param) {
        String id = req.need(param, "参数错误");
        JsonObject o = req.store().find(collection, idKey, id);
        if (o == null) {
            throw new Router.ApiError(404, "内容不存在或已删除");
        }
        return Html.object(o);
    }
}
