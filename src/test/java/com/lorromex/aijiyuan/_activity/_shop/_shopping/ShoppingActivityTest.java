/*
 * Lists the exchangeable goods for a signed-in user. Tapping a row opens the goods detail with
 * that goods id and the user's points.
 */
package com.lorromex.aijiyuan._activity._shop._shopping;

import android.content.Intent;

import com.lorromex.aijiyuan._activity._shop.ShopTest;
import com.lorromex.aijiyuan._activity._shop._detail.GoodsDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SH2 exchangeable goods: every goods item on sale, sold out marked, a tap opens its detail. */
public class ShoppingActivityTest extends ShopTest {

    @Test
    public void listsGoodsOnSaleAndOpensTheDetailWithThePoints() {
        signIn("13800000001");
        ShoppingActivity a = start(ShoppingActivity.class, new Intent());
        row(a.rvGoods, 0);
        String shown = texts(a.rvGoods);
        assertTrue(shown, shown.contains("愚公移山 文创帆布袋\n60积分\n兑完\n") && shown.contains("济源日报 纪念笔记本\n30积分\n兑换\n"));
        // The item that is not on sale is left out, which leaves five rows.
        assertTrue(shown, !shown.contains("往期纪念徽章"));
        assertEquals(5, a.rvGoods.getAdapter().getItemCount());
        tap(row(a.rvGoods, 4));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("goodsId"));
        // The signed-in user's 120 points travel with the intent.
        assertEquals(120, detail.getIntExtra("integralNum", 0));
    }
}
