package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands in for the app server's home-page service: the page categories of the home tab
 * ({@code categories}: pageClass, pageId, pageName, url, sort, state), the rolling notices
 * ({@code notices}) and the publish right of the signed-in user, which certified (vType above 0)
 * users have, as for the task screen's checkAuth.
 */
public final class HomeRoutes implements Routes {

    @Override
    public String seed() {
        return "home.json";
    }

    @Override
    public void register(Router r) {
        r.post("getCategories", req -> Store.sorted(req.store().where("categories", "state", "1"), "sort", false));
        r.post("getNotices", HomeRoutes::getNotices);
        r.post("checkAuthority", req -> Store.number(req.requireUser(), "vType", 0) > 0);
    }

    private static Object getNotices(Request req) {
        JsonArray titles = new JsonArray();
        for (JsonObject notice : Store.sorted(req.store().all("notices"), "sort", false)) {
            titles.add(Store.text(notice, "title", ""));
        }
        return titles;
    }
}
