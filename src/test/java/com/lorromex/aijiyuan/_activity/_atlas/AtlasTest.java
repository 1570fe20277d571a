/*
 * Robolectric tests of the atlas page and its per-type lists, each hosting a fragment in a bare
 * activity through PageHost.host and then reading its visible text, tapping views or list rows,
 * and checking the screen started or the backend store. They rely on the test backend's seeded
 * atlases: three types, user 1001 owning exactly one atlas stored as photoId 1, and another atlas
 * in the second list mode. Where login matters, signIn must come before the tap it should affect.
 */
package com.lorromex.aijiyuan._activity._atlas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._details.AtlasDetailsActivity;
import com.lorromex.aijiyuan._activity._atlas._publish.PublishAtlasActivity;
import com.lorromex.aijiyuan._activity._atlas._type.AtlasItem;
import com.lorromex.aijiyuan._activity._atlas._type.AtlasTypeFragment;
import com.lorromex.aijiyuan._activity._login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** VA2 atlas page and VA3 atlas lists. */
public class AtlasTest extends PageHost {

    @Test
    public void atlasPageShowsTypeTabsAndTheirLists() {
        AtlasFragment page = host((AtlasFragment) AtlasFragment.newInstance());
        View root = page.getView();
        String shown = texts(root);
        // startsWith fixes the order: the type tabs come first, then the publish entry, then the
        // first atlas of the first type. Passing shown as the message prints the whole text if the
        // check fails.
        assertTrue(shown, shown.startsWith("风光\n人文\n美食\n发布图集\n王屋山云海\n"));
        assertTrue(shown, shown.contains("小浪底的秋"));
        RecyclerView tabs = root.findViewById(R.id.rv_atlas_type);
        // Id 0 makes clickRow tap the whole row, and clickRow adds the adapter's header count to
        // position 2. The third tab must move the pager to index 2.
        clickRow(tabs, 2, 0);
        assertEquals(2, ((ViewPager) root.findViewById(R.id.vp_atlas)).getCurrentItem());
        // The text is read again after the switch, so this checks that the third type's list is
        // now laid out.
        assertTrue(texts(root).contains("济源美食\n愚公后人"));
    }

    @Test
    public void publishEntryNeedsLogin() {
        AtlasFragment page = host((AtlasFragment) AtlasFragment.newInstance());
        // Before signIn the tap must route to the login screen. started consumes that intent, so
        // the check after signIn sees only the second start.
        click(page.getView(), R.id.tv_atlas_publish);
        started(page.getActivity(), LoginActivity.class);
        signIn("13800000001");
        click(page.getView(), R.id.tv_atlas_publish);
        started(page.getActivity(), PublishAtlasActivity.class);
    }

    @Test
    public void rowOpensDetailsWithTheAtlas() {
        // Type 1's list puts the atlas that leads the page's text in row 0.
        AtlasTypeFragment page = host((AtlasTypeFragment) AtlasTypeFragment.newTypeInstance(1));
        clickRow(page.getView().findViewById(R.id.rv_atlas), 0, 0);
        // The whole atlas travels as the serializable extra "atlasBean". Its photo list (4) and
        // cover list (3) have different sizes, so the two checks below cannot pass with the lists
        // swapped.
        AtlasItem item = (AtlasItem) started(page.getActivity(), AtlasDetailsActivity.class).getSerializableExtra("atlasBean");
        assertEquals("王屋山云海", item.getTitle());
        assertEquals(4, item.getPhoto().size());
        assertEquals(3, item.getCover().size());
    }

    @Test
    public void ownListDeletesByLongPressAndCollectionListShowsCollected() {
        signIn("13800000001");
        // With person id "1001" and mode 1 the list holds the signed-in user's one atlas, which is
        // what makes it deletable.
        AtlasTypeFragment mine = host((AtlasTypeFragment) AtlasTypeFragment.newOtherInstance("1001", 1));
        RecyclerView list = mine.getView().findViewById(R.id.rv_atlas);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForLayoutPosition(0).itemView.performLongClick();
        // The long press shows a dialog; the delete view is taken from the latest dialog, so no
        // other dialog may open in between.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_more_delete).performClick();
        // idle lets the delete request, the toast and the row removal finish before the asserts.
        idle();
        assertEquals("已删除！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(backend.store().find("photos", "photoId", "1"));
        // With no person id and mode 2 the list must still start with the atlas that was not
        // deleted.
        AtlasTypeFragment collected = host((AtlasTypeFragment) AtlasTypeFragment.newOtherInstance(null, 2));
        assertTrue(texts(collected.getView()).startsWith("小浪底的秋\n"));
    }
}
