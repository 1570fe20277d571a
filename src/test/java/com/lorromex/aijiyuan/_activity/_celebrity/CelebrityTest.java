/*
 * Tests the celebrity page both inside the main screen's pager and hosted alone. Inside the pager,
 * a type-tab row moves the inner pager, each type fragment shows its own grid, and a grid cell
 * opens the web screen with a URL built from the celebrity id and the signed-in person's id.
 * Hosted with a null argument and no login, the page shows its error view.
 */
package com.lorromex.aijiyuan._activity._celebrity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas.PageHost;
import com.lorromex.aijiyuan._activity._celebrity._type.CelebrityTypeFragment;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.wrq.library.net.ApiConfig;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** VA7 celebrity page of the home tab: type tabs, one grid per type, a cell opens its page. */
public class CelebrityTest extends PageHost {

    @Test
    public void tabsSwitchGridsAndCellOpensItsPage() {
        signIn("13800000001");
        ViewPager home = start(MainActivity.class, new Intent()).findViewById(R.id.view_pager);
        // The pager must move to index 10 and idle so the page is attached and loaded before its
        // view is read.
        home.setCurrentItem(10);
        idle();
        CelebrityFragment page = (CelebrityFragment) ((FragmentPagerAdapter) home.getAdapter()).getItem(10);
        View root = page.getView();
        String shown = texts(root);
        assertTrue(shown, shown.startsWith("历史名人\n当代英模\n愚公\n卢仝\n"));
        // Tab row 1 must move the inner viewPager to item 1.
        clickRow(root.findViewById(R.id.recyclerView), 1, 0);
        ViewPager pager = root.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The child fragment manager lists the type fragments in pager order, so index 1 is the
        // second type.
        CelebrityTypeFragment second = (CelebrityTypeFragment) page.getChildFragmentManager().getFragments().get(1);
        RecyclerView grid = second.getView().findViewById(R.id.rvAtlas);
        // An exact match: the second type's grid has one cell and nothing else.
        assertEquals("李春燕\n", texts(grid));
        clickRow(grid, 0, 0);
        // The URL is ApiConfig.HOST plus the page path, with celebrityId 3 from the cell and
        // personId 1001 from signIn.
        assertEquals(ApiConfig.HOST + "api/page/celebrity?celebrityId=3&personId=1001",
                started(page.getActivity(), WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void failedTypeLoadShowsRetry() {
        // A null argument makes the type load fail, and the retry view must be visible.
        CelebrityFragment page = host((CelebrityFragment) CelebrityFragment.newInstance(null));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.view_error).getVisibility());
    }
}
