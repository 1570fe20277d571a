/*
 * Opens the order list for a signed-in user and checks how each order's state reads. It writes off
 * the first, undelivered order through the code dialog, then checks the stored state and the
 * refreshed row.
 */
package com.lorromex.aijiyuan._activity._shop._order;

import android.content.Intent;
import android.widget.EditText;

import com.lorromex.aijiyuan._activity._shop.ShopTest;
import com.lorromex.aijiyuan.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** SH6 exchange records and the write-off of a ticket with the merchant's code. */
public class OrderActivityTest extends ShopTest {

    @Test
    public void ordersShowTheirStateAndATicketIsWrittenOff() {
        signIn("13800000001");
        OrderActivity a = start(OrderActivity.class, new Intent());
        String shown = texts(a.rvOrder);
        assertTrue(shown, shown.startsWith("2024-05-02 10:00:00\n未发货\n小浪底 观光船票\n80积分\n核销\n"));
        assertTrue(shown, shown.contains("济源特产 冬凌草茶\n100积分\n") && shown.contains("已发货"));
        tap(row(a.rvOrder, 0).findViewById(R.id.tv_write_off));
        assertTrue(a.codeDialog.isShowing());
        EditText code = a.codeDialog.findViewById(R.id.edit);
        code.setText("000000");
        tap(a.codeDialog.findViewById(R.id.tv_confirm));
        // A wrong code shows an error toast and keeps the dialog open for another try.
        assertEquals("核销码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.codeDialog.isShowing());
        // The right code is typed with spaces on both sides, so the screen is expected to trim the
        // input before checking it.
        code.setText(" XLD888 ");
        tap(a.codeDialog.findViewById(R.id.tv_confirm));
        assertFalse(a.codeDialog.isShowing());
        assertEquals(3, backend.store().find("orders", "orderId", 1).get("state").getAsInt());
        assertTrue(texts(row(a.rvOrder, 0)).contains("已使用"));
    }
}
