package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stands in for the app server's points mall, delivery addresses, tasks and outside goods:
 * the mall ({@code shopSettings}, {@code shopBanners}, {@code goods} with a per-person limit
 * {@code maxCovert}, stock {@code remaindNum} and, for goods of type 2, the merchant's
 * {@code writeOffCode}), exchanges that deduct the user's {@code integralNum} into {@code orders},
 * write-off of type 2 orders, {@code addresses} (one default per user), the task list
 * ({@code tasks}; a task's count today comes from {@code signIns} for sign-in, else from
 * {@code taskLogs}), the influencer check, and the outside goods list ({@code mallSettings},
 * {@code mallGoods}, clicks in {@code goodsClicks}) with its {@code mallGoods} page.
 */
public final class ShopRoutes implements Routes {

    @Override
    public String seed() {
        return "shop.json";
    }

    @Override
    public void register(Router r) {
        r.post("getShopInfo", ShopRoutes::getShopInfo);
        r.post("getShopGoodsList", ShopRoutes::getShopGoodsList);
        r.post("goodsDetail", ShopRoutes::goodsDetail);
        r.post("getGoodsDetail", ShopRoutes::goodsDetail);
        r.post("convertGoods", ShopRoutes::convertGoods);
        r.post("orderList", ShopRoutes::orderList);
        r.post("writeOff", ShopRoutes::writeOff);
        r.post("getAddressList", req -> Store.copies(addresses(req.store(), req.requireUser())));
        r.post("addAddress", ShopRoutes::addAddress);
        r.post("updateAddress", ShopRoutes::updateAddress);
        r.post("deleteAddress", ShopRoutes::deleteAddress);
        r.post("getTaskList", ShopRoutes::getTaskList);
        r.post("checkAuth", req -> Store.number(req.requireUser(), "vType", 0) > 0);
        r.post("getGoodsList", ShopRoutes::getGoodsList);
        r.post("recordGoodsClick", ShopRoutes::recordGoodsClick);
        r.page("mallGoods", req -> PageRoutes.objectPage(req, "mallGoods", "goodsId", "goodsId"));
    }

    // ---- points mall ----

    /** The user's points, the sign-in and turntable links, the banners and the hot goods on sale. */
    private static Object getShopInfo(Request req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject settings = store.all("shopSettings").isEmpty() ? new JsonObject() : store.all("shopSettings").get(0);
        JsonObject out = new JsonObject();
        out.addProperty("integralNum", Store.number(user, "integralNum", 0));
        out.addProperty("checkIn", Store.text(settings, "checkIn", ""));
        out.addProperty("turntable", Store.text(settings, "turntable", ""));
        out.add("bannerList", array(Store.copies(Store.sorted(store.where("shopBanners", "state", 1), "sort", false))));
        JsonArray hot = new JsonArray();
        for (JsonObject g : onSale(store)) {
            if (Store.matches(g, "hot", 1)) {
                hot.add(goodsView(g));
            }
        }
        out.add("hot", hot);
        return out;
    }

    /** One page of the goods on sale whose title holds {@code goodsTitle}, with the user's points. */
    private static Object getShopGoodsList(Request req) {
        JsonObject user = req.user();
        JsonArray list = new JsonArray();
        for (JsonObject g : req.page(Store.keyword(onSale(req.store()), req.str("goodsTitle"), "goodsTitle"))) {
            list.add(goodsView(g));
        }
        JsonObject out = new JsonObject();
        out.addProperty("integralNum", user == null ? 0 : Store.number(user, "integralNum", 0));
        out.add("goodsList", list);
        return out;
    }

    /** A goods item with {@code personNum}, how many more the user may still exchange. */
    private static Object goodsDetail(Request req) {
        JsonObject g = goods(req.store(), req.need("goodsId", "参数错误"));
        JsonObject out = goodsView(g);
        JsonObject user = req.user();
        int bought = user == null ? 0 : bought(req.store(), user, g);
        out.addProperty("personNum", Math.max(0, Store.number(g, "maxCovert", 0) - bought));
        return out;
    }

    /**
     * Exchanges {@code goodsNum} of the goods for points, delivered to one of the user's
     * addresses: checks stock, the per-person limit and the points, then deducts the points,
     * lowers the stock and stores the order (state 1, not yet shipped).
     */
    private static Object convertGoods(Request req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject g = goods(store, req.need("goodsId", "参数错误"));
        int num = Math.max(1, req.num("goodsNum", 1));
        if (!Store.matches(g, "state", 1)) {
            throw new Router.ApiError(400, "商品已下架");
        }
        if (Store.number(g, "remaindNum", 0) < num) {
            throw new Router.ApiError(400, "商品已兑完");
        }
        if (bought(store, user, g) + num > Store.number(g, "maxCovert", 0)) {
            throw new Router.ApiError(400, "已达到兑换上限");
        }
        long price = Store.number(g, "goodsPrice", 0) * num;
        long points = Store.number(user, "integralNum", 0);
        if (points < price) {
            throw new Router.ApiError(400, "积分不足");
        }
        String personId = Store.text(user, "personId", "");
        String addressId = req.need("addressId", "请选择收货地址");
        JsonObject address = store.find("addresses", "addressId", addressId);
        if (address == null || !Store.matches(address, "personId", personId)) {
            throw new Router.ApiError(404, "收货地址不存在");
        }
        user.addProperty("integralNum", points - price);
        g.addProperty("remaindNum", Store.number(g, "remaindNum", 0) - num);
        g.addProperty("convertNum", Store.number(g, "convertNum", 0) + num);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", Long.parseLong(store.newId()));
        order.addProperty("personId", personId);
        order.addProperty("goodsId", Store.text(g, "goodsId", ""));
        order.addProperty("goodsNum", num);
        order.addProperty("goodsPrice", price);
        order.addProperty("goodsType", Store.number(g, "type", 1));
        order.addProperty("addressId", addressId);
        order.addProperty("state", 1);
        order.addProperty("createTime", Store.now());
        store.insert("orders", null, order);
        return Router.Reply.ok(null, "兑换成功");
    }

    /** One page of the user's orders, newest first, each with its goods. */
    private static Object orderList(Request req) {
        Store store = req.store();
        String personId = Store.text(req.requireUser(), "personId", "");
        List<JsonObject> mine = Store.sorted(store.where("orders", "personId", personId), "createTime", true);
        JsonArray out = new JsonArray();
        for (JsonObject o : req.page(mine)) {
            JsonObject item = o.deepCopy();
            JsonObject g = store.find("goods", "goodsId", Store.text(o, "goodsId", ""));
            if (g != null) {
                item.add("goods", goodsView(g));
            }
            out.add(item);
        }
        return out;
    }

    /** Marks a type 2 order as used when the code is the merchant's write-off code. */
    private static Object writeOff(Request req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject order = store.find("orders", "orderId", req.need("orderId", "参数错误"));
        if (order == null || !Store.matches(order, "personId", Store.text(user, "personId", ""))) {
            throw new Router.ApiError(404, "订单不存在");
        }
        JsonObject g = goods(store, Store.text(order, "goodsId", ""));
        if (!Store.matches(g, "type", 2)) {
            throw new Router.ApiError(400, "该商品无需核销");
        }
        if (Store.matches(order, "state", 3)) {
            throw new Router.ApiError(400, "该订单已核销");
        }
        String code = req.need("code", "请输入核销码");
        if (!code.equals(Store.text(g, "writeOffCode", null))) {
            throw new Router.ApiError(400, "核销码错误");
        }
        order.addProperty("state", 3);
        order.addProperty("writeOffTime", Store.now());
        return Router.Reply.ok(null, "核销成功");
    }

    // ---- addresses ----

    private static Object addAddress(Request req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject a = new JsonObject();
        a.addProperty("personId", Store.text(user, "personId", ""));
        a.addProperty("personName", req.need("personName", "请输入姓名"));
        a.addProperty("personTel", req.need("personTel", "请输入正确手机号"));
        a.addProperty("address", req.need("address", "请输入住址"));
        a.addProperty("zipCode", req.need("zipCode", "请输入正确邮编"));
        a.addProperty("defaultType", req.num("defaultType", 0));
        store.insert("addresses", "addressId", a);
        keepOneDefault(store, user, a);
        return Router.Reply.ok(null, "保存成功");
    }

    /** Changes the fields sent; defaultType 1 makes it the user's only default. */
    private static Object updateAddress(Request req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        JsonObject a = address(req, user);
        for (String f : new String[]{"personName", "personTel", "address", "zipCode"}) {
            if (req.has(f)) {
                a.addProperty(f, req.need(f, "参数错误"));
            }
        }
        if (req.has("defaultType")) {
            a.addProperty("defaultType", req.num("defaultType", 0));
        }
        keepOneDefault(store, user, a);
        return Router.Reply.ok(null, "修改成功");
    }

    private static Object deleteAddress(Request req) {
        JsonObject a = address(req, req.requireUser());
        req.store().delete("addresses", "addressId", Store.text(a, "addressId", ""));
        return Router.Reply.ok(null, "删除成功");
    }

    // ---- tasks ----

    /** The user's points and each task with the points earned by it today. */
    private static Object getTaskList(Request req) {
        Store store = req.store();
        JsonObject user = req.requireUser();
        String personId = Store.text(user, "personId", "");
        String today = Store.today();
        JsonArray list = new JsonArray();
        for (JsonObject t : Store.sorted(store.where("tasks", "state", 1), "sort", false)) {
            String mark = Store.text(t, "mark", "");
            int done = "signin".equals(mark)
                    ? store.filter("signIns", s -> Store.matches(s, "personId", personId) && Store.matches(s, "date", today)).size()
                    : store.filter("taskLogs", l -> Store.matches(l, "personId", personId) && Store.matches(l, "mark", mark)
                    && Store.matches(l, "date", today)).size();
            JsonObject item = t.deepCopy();
            item.remove("state");
            item.remove("sort");
            long num = Store.number(t, "num", 1);
            item.addProperty("myScore", Math.min(done, num) * Store.number(t, "score", 0));
            item.addProperty("isComplete", done >= num ? 1 : 0);
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("score", Store.number(user, "integralNum", 0));
        out.add("list", list);
        return out;
    }

    // ---- outside goods ----

    /** One page of the outside goods on show, in {@code objectOrder}, with the list style. */
    private static Object getGoodsList(Request req) {
        Store store = req.store();
        JsonObject settings = store.all("mallSettings").isEmpty() ? new JsonObject() : store.all("mallSettings").get(0);
        JsonObject out = new JsonObject();
        out.addProperty("mallType", Store.number(settings, "mallType", 1));
        out.add("list", array(Store.copies(req.page(Store.sorted(store.where("mallGoods", "goodsState", 1), "objectOrder", false)))));
        return out;
    }

    /** Counts a view of the goods and keeps the click. */
    private static Object recordGoodsClick(Request req) {
        Store store = req.store();
        JsonObject g = store.find("mallGoods", "goodsId", req.need("goodsId", "参数错误"));
        if (g == null) {
            throw new Router.ApiError(404, "商品不存在");
        }
        g.addProperty("viewNum", Store.number(g, "viewNum", 0) + 1);
        g.addProperty("viewNumReal", Store.number(g, "viewNumReal", 0) + 1);
        JsonObject user = req.user();
        JsonObject click = new JsonObject();
        click.addProperty("goodsId", Store.text(g, "goodsId", ""));
        click.addProperty("personId", user == null ? "" : Store.text(user, "personId", ""));
        click.addProperty("createTime", Store.now());
        store.insert("goodsClicks", "clickId", click);
        return null;
    }

    // ---- helpers ----

    private static List<JsonObject> onSale(Store store) {
        return Store.sorted(store.where("goods", "state", 1), "sort", false);
    }

    private static JsonObject goods(Store store, String goodsId) {
        JsonObject g = store.find("goods", "goodsId", goodsId);
        if (g == null) {
            throw new Router.ApiError(404, "商品不存在或已下架");
        }
        return g;
    }

    /** The goods as the app reads it: without the merchant's write-off code. */
    private static JsonObject goodsView(JsonObject g) {
        JsonObject out = g.deepCopy();
        out.remove("writeOffCode");
        out.remove("hot");
        return out;
    }

    /** How many of the goods the user has exchanged. */
    private static int bought(Store store, JsonObject user, JsonObject g) {
        String personId = Store.text(user, "personId", "");
        int n = 0;
        for (JsonObject o : store.where("orders", "personId", personId)) {
            if (Store.matches(o, "goodsId", Store.text(g, "goodsId", ""))) {
                n += (int) Store.number(o, "goodsNum", 1);
            }
        }
        return n;
    }

    private static List<JsonObject> addresses(Store store, JsonObject user) {
        return store.where("addresses", "personId", Store.text(user, "personId", ""));
    }

    /** The user's address named by {@code addressId}; a 404 reply when there is none. */
    private static JsonObject address(Request req, JsonObject user) {
        JsonObject a = req.store().find("addresses", "addressId", req.need("addressId", "参数错误"));
        if (a == null || !Store.matches(a, "personId", Store.text(user, "personId", ""))) {
            throw new Router.ApiError(404, "收货地址不存在");
        }
        return a;
    }

    /** When {@code a} is the default, the user's other addresses stop being it. */
    private static void keepOneDefault(Store store, JsonObject user, JsonObject a) {
        if (Store.number(a, "defaultType", 0) != 1) {
            return;
        }
        for (JsonObject other : addresses(store, user)) {
            if (other != a) {
                other.addProperty("defaultType", 0);
            }
        }
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
