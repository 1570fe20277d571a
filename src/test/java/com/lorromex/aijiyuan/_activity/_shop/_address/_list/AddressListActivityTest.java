/*
 * Checks the address list and new-address screens. Tapping a row makes it the single default and
 * closes the list. A long press asks in a dialog before deleting from both the store and the list.
 * New address validates phone, name, address and postcode in that order and saves the result as
 * the default. Results are read from the backend store by addressId or zip code.
 */
package com.lorromex.aijiyuan._activity._shop._address._list;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan._activity._shop.ShopTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop._address._new.NewAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SH7 address list (choose the default, delete) and SH8 new address with its checks. */
public class AddressListActivityTest extends ShopTest {

    /**
     * defaultType is read as a long; 1 marks the default address and 0 the others.
     */
    private static long defaultType(String addressId) {
        return backend.store().find("addresses", "addressId", addressId).get("defaultType").getAsLong();
    }

    @Test
    public void tapMakesTheAddressTheDefaultAndCloses() {
        signIn("13800000001");
        AddressListActivity a = start(AddressListActivity.class, new Intent());
        assertTrue(texts(a.rvAddress).contains("河南省济源市天坛街道济水大街 66 号"));
        // Tapping row 1 sets address 2 to default 1 and drops address 1 to 0, so only one address
        // is the default.
        tap(row(a.rvAddress, 1));
        assertEquals(1, defaultType("2"));
        assertEquals(0, defaultType("1"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void longPressDeletesAfterTheDialog() {
        signIn("13800000001");
        AddressListActivity a = start(AddressListActivity.class, new Intent());
        // The long press only opens the dialog; the record goes once tv_delete is tapped, leaving
        // one row.
        row(a.rvAddress, 0).performLongClick();
        assertTrue(a.dialog.isShowing());
        tap(a.dialog.findViewById(R.id.tv_delete));
        assertFalse(a.dialog.isShowing());
        assertEquals(null, backend.store().find("addresses", "addressId", "1"));
        assertEquals(1, a.addressAdapter.getData().size());
        assertFalse(texts(a.rvAddress).contains("宣化街"));
    }

    @Test
    public void listNeedsSignInAndOpensNewAddress() {
        // Signed out, the list toasts but the new-address button still opens its screen.
        AddressListActivity a = start(AddressListActivity.class, new Intent());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tap(a.tvNewAddress);
        assertEquals(NewAddressActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newAddressChecksEachFieldThenSavesAsDefault() {
        signIn("13800000001");
        NewAddressActivity a = start(NewAddressActivity.class, new Intent());
        View root = a.getWindow().getDecorView();
        // Each step is the expected toast, the field's id name and the text to type. The first
        // step types nothing, so the phone check fails first; each later step fills the field the
        // previous toast asked for.
        String[][] steps = {{"请输入正确手机号", null, null}, {"请输入姓名", "et_tel", "13900000003"},
                {"请输入住址", "et_name", "李愚公"}, {"请输入正确邮编", "et_address", "济源市玉泉街道 1 号"},
                {"已保存", "et_mail", "459001"}};
        for (String[] step : steps) {
            if (step[1] != null) {
                // The field name is turned into its view id at run time through getIdentifier.
                type(root, a.getResources().getIdentifier(step[1], "id", a.getPackageName()), step[2]);
            }
            tap(root.findViewById(R.id.tv_save));
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
        }
        JsonObject saved = backend.store().find("addresses", "zipCode", "459001");
        assertEquals("李愚公", saved.get("personName").getAsString());
        assertEquals("1001", saved.get("personId").getAsString());
        assertEquals(1, saved.get("defaultType").getAsInt());
        // Saving the new address as default 1 moves the old default, address 1, to 0. personId
        // 1001 is the signed-in user.
        assertEquals(0, defaultType("1"));
        assertTrue(a.isFinishing());
    }
}
