/*
 * Opens the goods detail screen with a goodsId and a point balance, as the shop lists do. It
 * checks the shown text, the page loaded into the web view, and the exchange button's label and
 * enabled state.
 */
package com.lorromex.aijiyuan._activity._shop._detail;

import android.content.Intent;

import com.lorromex.aijiyuan._activity._shop.ShopTest;
import com.lorromex.aijiyuan._activity._shop._convert.ConvertActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SH3 goods details: the goods, its web page, and the button's sold-out, points and limit states. */
public class GoodsDetailActivityTest extends ShopTest {

    /** As ShopActivity and ShoppingActivity open it. */
    private static GoodsDetailActivity open(String goodsId, int points) {
        return start(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId).putExtra("integralNum", points));
    }

    @Test
    public void showsTheGoodsAndOpensTheExchange() {
        signIn("13800000001");
        GoodsDetailActivity a = open("1", 120);
        assertEquals("济源特产 冬凌草茶\n100积分\n剩余:20\n商品提供:济源冬凌草茶厂\n立即兑换\n", texts(a.rlConvert.getRootView()));
        // The description page is loaded from the backend base URL, with the goods id as objectId.
        assertEquals(backend.baseUrl() + "api/page/goPage?objectId=1&type=1", shadowOf(a.webView).getLastLoadedUrl());
        // The button opens the exchange screen for the same goods id.
        tap(a.tvConvert);
        Intent convert = shadowOf(a).getNextStartedActivity();
        assertEquals(ConvertActivity.class.getName(), convert.getComponent().getClassName());
        assertEquals("1", convert.getStringExtra("goodsId"));
    }

    @Test
    public void buttonIsOffWhenSoldOutShortOfPointsOrAtTheLimit() {
        signIn("13800000001");
        String[][] cases = {{"2", "已兑完"}, {"3", "积分不足"}, {"4", "达到上限"}};
        for (String[] c : cases) {
            GoodsDetailActivity a = open(c[0], 120);
            assertEquals(c[1], a.tvConvert.getText().toString());
            assertFalse(a.tvConvert.isEnabled());
        }
        // Goods 3 is off at 120 points but on at 500, so the check uses the integralNum extra
        // passed in.
        assertTrue(open("3", 500).tvConvert.isEnabled());
    }
}
