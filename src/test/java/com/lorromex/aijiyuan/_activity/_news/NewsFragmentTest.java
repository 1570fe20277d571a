/*
 * Checks the news list fragment in each of its modes: the default feed, keyword search, a user's
 * own articles and a user's collection. Each test builds an instance, shows it in a plain host
 * screen and reads the shown texts. It then taps header views, rows or views inside rows, and
 * checks which screen starts next, what dialog or toast appears, or what the store holds. Sign-in
 * state carries through a test, so the same tap is asserted differently before and after signIn.
 */
package com.lorromex.aijiyuan._activity._news;

import android.view.View;
import android.widget.CheckBox;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._news._rank.RankActivity;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.lorromex.aijiyuan._activity._subscribe._add.AddFocusActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** NW7 the classic news list in its modes, NW8 its header, NW9 row actions, NW10 editing or deleting one's article. */
@Config(qualifiers = "h3000dp")
public class NewsFragmentTest extends NewsTestSupport {

    /**
     * Casts the generic fragment back to NewsFragment after hosting it, so each test gets the
     * shown list typed.
     */
    private static NewsFragment list(androidx.fragment.app.Fragment f) {
        return host((NewsFragment) f);
    }

    @Test
    public void defaultFeedShowsHeaderTypesAndArticles() {
        // The default feed shows header texts, the account types and article titles, but not the
        // zone title seen on the special-zone screen.
        String shown = texts(list(NewsFragment.newDefaultInstance()).getView());
        assertTrue(shown.contains("愚公号矩阵"));
        assertTrue(shown.contains("媒体号"));
        assertTrue(shown.contains("济源城区新增两处口袋公园"));
        assertFalse(shown.contains("小浪底专区"));
    }

    @Test
    public void searchUserAndCollectionModes() {
        // A keyword search lists only matching articles, and the header text is absent from search
        // results.
        String found = texts(list(NewsFragment.newSearchInstance("王屋山")).getView());
        assertTrue(found.contains("王屋山景区迎来赏花季"));
        assertFalse(found.contains("济源旅游攻略"));
        assertFalse(found.contains("愚公号矩阵"));
        // In these asserts, mode 1 lists the articles of user 1103, and mode 2, once signed in,
        // the collection of user 1002.
        String byUser = texts(list(NewsFragment.newUserInstance("1103", 1)).getView());
        assertTrue(byUser.contains("济源职业技术学院开学典礼"));
        assertFalse(byUser.contains("市民服务中心推出延时服务"));
        signIn("13800000002");
        String collected = texts(list(NewsFragment.newUserInstance("1002", 2)).getView());
        assertTrue(collected.contains("王屋山景区迎来赏花季"));
    }

    @Test
    public void headerActionsAndFollowedOnlyFilter() {
        NewsFragment f = list(NewsFragment.newDefaultInstance());
        View root = f.getView();
        // started pops the next started intent, so each assert sees only the screen started by the
        // click just before it.
        click(root.findViewById(2131231803));
        assertEquals(RankActivity.class.getName(), started(f.requireActivity()));
        click(root.findViewById(2131231658));
        assertEquals(AddFocusActivity.class.getName(), started(f.requireActivity()));
        click(root.findViewById(2131231669));
        assertEquals(LoginActivity.class.getName(), started(f.requireActivity()));
        CheckBox filter = root.findViewById(2131230879);
        // While signed out, tapping the followed-only filter leaves it unchecked and starts login
        // instead of filtering.
        click(filter);
        assertFalse(filter.isChecked());
        assertEquals(LoginActivity.class.getName(), started(f.requireActivity()));
        // The account-type row tapped here starts a screen whose currentPosition extra is 1, the
        // index of that row.
        clickRow(root, "个人号");
        assertEquals(1, org.robolectric.Shadows.shadowOf(f.requireActivity()).getNextStartedActivity().getIntExtra("currentPosition", -1));

        signIn("13800000002");
        // After sign-in the same header view that led to login opens the influencer screen.
        click(root.findViewById(2131231669));
        assertEquals(InfluencerActivity.class.getName(), started(f.requireActivity()));
        // Seeds user 1002 following user 1103 straight into the store, so the filter then shows
        // only the articles of 1103.
        backend.store().insert("follows", null, fromJson("{\"personId\":\"1002\",\"subscriptionId\":\"1103\"}", com.google.gson.JsonObject.class));
        click(filter);
        String shown = texts(root);
        assertTrue(shown.contains("济源职业技术学院开学典礼"));
        assertFalse(shown.contains("市民服务中心推出延时服务"));
    }

    @Test
    public void rowActions() {
        NewsFragment f = list(NewsFragment.newDefaultInstance());
        View root = f.getView();
        clickRow(root, "济源城区新增两处口袋公园");
        assertEquals(NewsDetailsActivity.class.getName(), started(f.requireActivity()));
        // Tapping this view in the article row shows a dialog about the missing overlay
        // permission; the text is read from the latest dialog's message view.
        clickInRow(root, "济源城区新增两处口袋公园", 2131231157);
        assertEquals("您的手机没有授予悬浮窗权限，请开启后再试",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        clickInRow(root, "王屋山下", 2131231102);
        assertEquals(UserHomepageActivity.class.getName(), started(f.requireActivity()));
        clickInRow(root, "为你推荐", 2131231754);
        assertEquals(AddFocusActivity.class.getName(), started(f.requireActivity()));
        // Tapping this view in the row of 济水之源 removes that row, and the recommendation block then
        // shows the remaining users in the expected run of texts.
        clickInRow(root, "济水之源", 2131231160);
        assertNull(textView(root, "济水之源"));
        assertTrue(texts(root).contains("为你推荐\n更多\n旅游摄影\n王屋山下\n愚公后人\n王屋山国家地质公园科普活动"));
    }

    @Test
    public void ownArticleIsEditedOrDeleted() {
        // Editing and deleting need the author signed in; mode 1 for user 1002 lists that user's
        // own articles, including article 27.
        signIn("13800000002");
        NewsFragment f = list(NewsFragment.newUserInstance("1002", 1));
        View root = f.getView();
        // A long press opens a bottom sheet, and idle lets it show before the latest dialog is
        // read.
        row(root, "王屋山国家地质公园科普活动").performLongClick();
        idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // This sheet button starts the publish screen with article 27's id, to edit the article.
        click(sheet.findViewById(2131231705));
        android.content.Intent edit = org.robolectric.Shadows.shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(PublishTextActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("27", edit.getStringExtra("articleID"));
        // The row is long-pressed again so the sheet is showing before its delete button is
        // tapped.
        row(root, "王屋山国家地质公园科普活动").performLongClick();
        idle();
        // Delete shows a toast, removes article 27 from the store and drops its row from the list.
        click(sheet.findViewById(2131231699));
        assertEquals("已删除！", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("articles", "articleId", "27").isEmpty());
        assertNull(textView(root, "王屋山国家地质公园科普活动"));
    }
}
