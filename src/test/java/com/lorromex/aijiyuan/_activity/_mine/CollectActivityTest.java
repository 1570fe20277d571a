/*
 * The collection screen shows five category labels and a pager with one page per label; tapping
 * the fourth label moves the pager to index 3.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._collect.CollectActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CollectActivityTest extends AppTest {

    @Test
    public void oneTabPerCollectionType() {
        signIn("13800000001");
        CollectActivity a = start(CollectActivity.class, new Intent());
        assertEquals("新闻\n问政\n视频\n源圈儿\n图集\n", texts(a.findViewById(R.id.rvCategory)));
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.rvCategory)).getChildAt(3).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
    }
}
