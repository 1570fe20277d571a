/*
 * Drives the goods exchange screen and its success screen against the test backend. Each test
 * signs in a seeded user, opens ConvertActivity with a goodsId, taps views, and checks the next
 * started screen, the toast, and the user, goods and orders records. The exchange test reads the
 * object returned by signIn after the tap, so it expects that object to carry the new balance. The
 * address test replays the lifecycle of one instance so the screen reloads its address after the
 * store changes.
 */
package com.lorromex.aijiyuan._activity._shop._convert;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan._activity._shop.ShopTest;
import com.lorromex.aijiyuan._activity._shop._address._list.AddressListActivity;
import com.lorromex.aijiyuan._activity._shop._address._new.NewAddressActivity;
import com.lorromex.aijiyuan._activity._shop._detail.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SH4 confirm exchange (address rules, points deducted, order stored) and SH5 exchange success. */
public class ConvertActivityTest extends ShopTest {

    /**
     * Only the goodsId extra is set here, while the detail screen also receives the points.
     */
    private static Intent goods(String goodsId) {
        return new Intent().putExtra("goodsId", goodsId);
    }

    @Test
    public void exchangeUsesTheDefaultAddressAndDeductsThePoints() {
        JsonObject user = signIn("13800000001");
        ConvertActivity a = start(ConvertActivity.class, goods("1"));
        assertEquals("济源特产 冬凌草茶\n消耗积分:100\n", texts(a.rlGood));
        assertTrue(texts(a.rlAddress).contains("宣化街 18 号"));
        tap(a.tvConvert);
        assertEquals(ConvertSuccessActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        // The user starts with 120 points, which the refusal test keeps, and goods 1 costs 100, so
        // 120 - 100 leaves 20.
        assertEquals(20, user.get("integralNum").getAsInt());
        // Goods 1 shows 20 left on its detail page, so one exchange leaves 19.
        assertEquals(19, backend.store().find("goods", "goodsId", "1").get("remaindNum").getAsInt());
        // Two orders are seeded, so the new order is the third, at index 2.
        JsonObject order = backend.store().all("orders").get(2);
        assertEquals("1", order.get("addressId").getAsString());
        assertEquals(100, order.get("goodsPrice").getAsInt());
    }

    @Test
    public void withoutAnAddressItAsksForOneAndReloadsOnReturn() {
        signIn("13800000002");
        ActivityController<ConvertActivity> c = Robolectric.buildActivity(ConvertActivity.class, goods("5")).setup();
        ConvertActivity a = c.get();
        idle();
        assertEquals(View.VISIBLE, a.rlNoAddress.getVisibility());
        tap(a.tvConvert);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        tap(a.rlNoAddress);
        assertEquals(NewAddressActivity.class.getName(), next(a));
        JsonObject address = new JsonObject();
        address.addProperty("personId", "1002");
        address.addProperty("addressId", "9");
        address.addProperty("address", "济源市北海街道 9 号");
        address.addProperty("defaultType", 0);
        backend.store().insert("addresses", "addressId", address);
        // This stands for coming back from the address screen. The reload still finds no default
        // address because defaultType is 0, so the no-address row stays and now leads to the
        // address list.
        c.pause().stop().restart().start().resume();
        idle();
        tap(a.rlNoAddress);
        assertEquals(AddressListActivity.class.getName(), next(a));
        // The flag is changed in place without a new insert, so the test relies on the store
        // holding this same object.
        address.addProperty("defaultType", 1);
        c.pause().stop().restart().start().resume();
        idle();
        assertEquals(View.VISIBLE, a.rlAddress.getVisibility());
        assertTrue(texts(a.rlAddress).contains("北海街道 9 号"));
    }

    @Test
    public void theServerRefusesWithoutEnoughPoints() {
        JsonObject user = signIn("13800000001");
        ConvertActivity a = start(ConvertActivity.class, goods("3"));
        tap(a.tvConvert);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(120, user.get("integralNum").getAsInt());
        assertEquals(2, backend.store().all("orders").size());
    }

    @Test
    public void backToShopClosesTheDetailToo() {
        signIn("13800000001");
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, goods("1"));
        // The success screen is opened after the detail screen, so going back to the shop has an
        // open detail screen to close.
        ConvertSuccessActivity a = start(ConvertSuccessActivity.class, new Intent());
        tap(a.tvBackShop);
        assertTrue(detail.isFinishing());
        assertTrue(a.isFinishing());
    }
}
