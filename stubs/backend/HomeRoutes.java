package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stands in for the app server's home-page service: the page categories of the home tab
 * ({@code categories}: pageClass, pageId, pageName, url, sort, state), the rolling notices
 * ({@code notices}) and the publish right of the signed-in user, which certified influencers have
 * ({@code influencerApplies} in state 2).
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
        r.post("checkAuthority", HomeRoutes::checkAuthority);
    }

    private static Object getNotices(Request req) {
        JsonArray titles = new JsonArray();
        for (JsonObject notice : Store.sorted(req.store().all("notices"), "sort", false)) {
            titles.add(Store.text(notice, "title", ""));
        }
        return titles;
    }

    /** Whether the user may publish articles (action 1): only a certified influencer may. */
    private static Object checkAuthority(Request req) {
        JsonObject me = req.requireUser();
        List<JsonObject> applies = req.store().where("influencerApplies", "personId", Store.text(me, "personId", ""));
        return !applies.isEmpty() && Store.matches(applies.get(0), "state", 2);
    }
}
