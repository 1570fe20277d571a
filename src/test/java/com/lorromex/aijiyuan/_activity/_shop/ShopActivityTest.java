/*
 * Tests the points mall home screen for a signed-in user: the points header, the hot goods with
 * their exchange states, the banner pages and the four shortcuts. Each tap is checked through the
 * next intent the activity started. ShopTest.row measures and lays out rvGoods before a row or its
 * header views can be found, so every test that taps calls it first.
 */
package com.lorromex.aijiyuan._activity._shop;

import android.content.Intent;


import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop._detail.GoodsDetailActivity;
import com.lorromex.aijiyuan._activity._shop._order.OrderActivity;
import com.lorromex.aijiyuan._activity._shop._shopping.ShoppingActivity;
import com.lorromex.aijiyuan._activity._shop._task.TaskActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SH1 points mall: points, banner, hot goods and the four shortcuts. */
public class ShopActivityTest extends ShopTest {

    @Test
    public void showsPointsHotGoodsAndOpensThem() {
        signIn("13800000001");
        ShopActivity a = start(ShopActivity.class, new Intent());
        // Reading from row 0's root view covers the whole screen: title, points 120, then the
        // goods in list order.
        String shown = texts(row(a.rvGoods, 0).getRootView());
        assertTrue(shown, shown.startsWith("积分商城\n我的积分：\n120\n"));
        assertTrue(shown, shown.contains("济源特产 冬凌草茶\n100积分\n兑换\n愚公移山 文创帆布袋\n60积分\n兑完\n王屋山景区门票"));
        // Two goods must be absent from the list.
        assertTrue(shown, !shown.contains("往期纪念徽章") && !shown.contains("纪念笔记本"));
        // Adapter position 3 opens goodsId "3", and the user's 120 points are passed along as
        // integralNum.
        tap(row(a.rvGoods, 3));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("goodsId"));
        assertEquals(120, detail.getIntExtra("integralNum", 0));
    }

    @Test
    public void bannerOpensGoodsOrItsLink() throws ReflectiveOperationException {
        signIn("13800000001");
        ShopActivity a = start(ShopActivity.class, new Intent());
        // The returned row is unused; the call lays the list out before the banner is tapped.
        row(a.rvGoods, 0);
        // bannerPage scrolls to each page and finds the child whose pager position matches. Page 1
        // opens goods 1, and page 2 opens its link in WebActivity.
        tap(bannerPage(a.banner, 1));
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goodsId"));
        tap(bannerPage(a.banner, 2));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "api/page/link?linkId=2", web.getStringExtra("url"));
    }

    @Test
    public void shortcutsOpenOrdersSignInTasksAndExchange() {
        signIn("13800000001");
        ShopActivity a = start(ShopActivity.class, new Intent());
        row(a.rvGoods, 0);
        tap(a.rvGoods.findViewById(R.id.ll_order));
        assertEquals(OrderActivity.class.getName(), next(a));
        tap(a.rvGoods.findViewById(R.id.ll_task));
        assertEquals(TaskActivity.class.getName(), next(a));
        tap(a.rvGoods.findViewById(R.id.ll_cart));
        assertEquals(ShoppingActivity.class.getName(), next(a));
        // Sign-in is a web page: a WebActivity intent carrying the sign-in page URL and its title.
        tap(a.rvGoods.findViewById(R.id.ll_sing_in));
        Intent signIn = shadowOf(a).getNextStartedActivity();
        assertEquals(backend.baseUrl() + "api/page/signInPage", signIn.getStringExtra("url"));
        assertEquals("每日签到", signIn.getStringExtra("title"));
    }

    @Test
    public void needsSignIn() {
        // Signed out, the screen only toasts that login is needed.
        start(ShopActivity.class, new Intent());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
