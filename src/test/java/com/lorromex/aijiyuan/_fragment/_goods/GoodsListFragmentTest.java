/*
 * Tests the outside-goods list hosted by GoodsListActivity: its layout, chosen by mallType in the
 * first mallSettings record, and what a tap does. A tap opens the item in WebActivity, or in the
 * item's own app when the external link's package is installed. It also raises the view count and
 * stores a click record through the recordGoodsClick route. The last test swaps that route for a
 * failing one and checks that the item still opens and no error reaches RxJava's global handler.
 */
package com.lorromex.aijiyuan._fragment._goods;

import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop.ShopTest;
import com.lorromex.aijiyuan._activity._web.WebActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Router;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** SH10 outside goods: the list in GoodsListActivity, its style by mallType, and a tap's record and target. */
public class GoodsListFragmentTest extends ShopTest {

    private static GoodsListActivity open() {
        // An empty title extra is enough for the activity to start.
        return start(GoodsListActivity.class, new Intent().putExtra("title", ""));
    }

    private static GoodsListFragment page(GoodsListActivity a) {
        return (GoodsListFragment) a.getSupportFragmentManager().findFragmentById(R.id.goods_list_fragment);
    }

    @Test
    public void listsGoodsInTwoColumnsAndOpensThemInTheWeb() {
        GoodsListActivity a = open();
        GoodsListFragment f = page(a);
        row(f.recyclerView, 0);
        // Each cell reads title, price, the old price when there is one, then a count; the second
        // row shows 18.
        assertEquals("商城\n济源黄河鲤鱼 礼盒装\n￥128\n￥168\n35\n王屋山 猕猴桃 5 斤装\n￥39\n18\n济源薄皮核桃\n￥45\n9\n",
                texts(a.getWindow().getDecorView()));
        assertEquals(2, ((StaggeredGridLayoutManager) f.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(1, f.recyclerView.getItemDecorationCount());
        // Tapping the second row (m2) opens its backend page, raises viewNum from the 18 shown to
        // 19, and adds one click record.
        tap(row(f.recyclerView, 1));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "api/page/mallGoods?goodsId=m2", web.getStringExtra("url"));
        assertEquals(19, backend.store().find("mallGoods", "goodsId", "m2").get("viewNum").getAsInt());
        assertEquals(1, backend.store().where("goodsClicks", "goodsId", "m2").size());
    }

    @Test
    public void taobaoGoodsOpenTheTaobaoAppWhenInstalled() {
        GoodsListActivity a = open();
        GoodsListFragment f = page(a);
        // Row 0 has an external link: with no app installed it opens in WebActivity with that
        // link, and once the package is installed the same tap sends a view intent with the https
        // scheme swapped for the app's own.
        tap(row(f.recyclerView, 0));
        assertEquals("https://item.taobao.com/item.htm?id=10001", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(a.getPackageManager()).installPackage(taobao);
        tap(row(f.recyclerView, 0));
        Intent app = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("taobao://item.taobao.com/item.htm?id=10001", app.getDataString());
    }

    @Test
    public void mallTypeOneIsOneColumnOfRows() {
        // mallType 1 gives one column, no item decoration and item view type 1.
        backend.store().all("mallSettings").get(0).addProperty("mallType", 1);
        GoodsListFragment f = page(open());
        assertEquals(1, ((StaggeredGridLayoutManager) f.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(0, f.recyclerView.getItemDecorationCount());
        assertEquals(1, f.recyclerView.getAdapter().getItemViewType(0));
    }

    @Test
    public void aClickRecordThatCannotBeSentStillOpensTheGoods() {
        // The original handler is kept so the finally block can restore it, along with a null
        // error handler, leaving later tests unaffected.
        Router.Handler record = backend.router().handler("recordGoodsClick");
        backend.router().post("recordGoodsClick", req -> {
            throw new Error("connection dropped");
        });
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            GoodsListActivity a = open();
            tap(row(page(a).recyclerView, 1));
            // The page must open anyway and the crash list stay empty, so a failed click record is
            // absorbed inside its own request chain.
            assertEquals(WebActivity.class.getName(), next(a));
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            backend.router().post("recordGoodsClick", record);
        }
    }
}
