/*
 * Signed in as 1001, the blacklist screen lists the blocked user. Tapping remove on the first row
 * deletes the backend record and empties the adapter.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._blacklist.BlackListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BlackListActivityTest extends AppTest {

    @Test
    public void listsBlockedUsersAndRemovesOne() {
        signIn("13800000001");
        BlackListActivity a = start(BlackListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(texts(list).contains("济源网友0003"));
        list.getChildAt(0).findViewById(R.id.tv_remove).performClick();
        idle();
        // 1001 had one blocked entry, so after the removal the store holds none and the adapter
        // count drops to 0.
        assertTrue(backend.store().where("blacklist", "personId", "1001").isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
