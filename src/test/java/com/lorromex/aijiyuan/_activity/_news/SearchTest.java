/*
 * Drives the search input screen, started with a keyword extra, and the older search results
 * screen. An empty keyword shows hot words, hides the result pager and asks for a keyword by
 * toast. A keyword fills every category tab and goes to the front of a history. The history is
 * stored in preferences under searchHistory as a JSON array of at most nine words. Clearing or
 * editing the input hides the pager and brings the history back.
 */
package com.lorromex.aijiyuan._activity._news;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._search.SearchResultActivity;
import com.lorromex.aijiyuan._activity._search._input.SearchInputActivity;
import com.wrq.library.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** SW1 search (hot words, history, categories, empty keyword) and SW2 the legacy search results. */
@Config(qualifiers = "h3000dp")
public class SearchTest extends NewsTestSupport {

    /**
     * Puts the keyword in the start intent, so the search runs as soon as the screen opens.
     */
    private static SearchInputActivity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchInputActivity.class);
        intent.putExtra("keyword", keyword);
        return start(SearchInputActivity.class, intent);
    }

    @Test
    public void emptyKeywordShowsHotWordsAndAsksForOne() {
        SearchInputActivity a = open("");
        assertEquals("请输入搜索关键词！", ShadowToast.getTextOfLatestToast());
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.contains("热门搜索"));
        assertTrue(shown.contains("小浪底"));
        // With no keyword the result pager stays gone.
        assertEquals(View.GONE, a.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void keywordSearchesEveryCategoryAndIsRemembered() {
        SearchInputActivity a = open("王屋山");
        View root = a.getWindow().getDecorView();
        String shown = texts(root);
        // Each tab name is passed as the failure message, so a missing tab is reported by name.
        for (String tab : new String[]{"资讯", "问政", "电视问政", "用户"}) {
            assertTrue(tab, shown.contains(tab));
        }
        assertTrue(shown.contains("王屋山景区迎来赏花季"));
        assertFalse(shown.contains("济源旅游攻略"));
        // The keyword just searched is stored as the only history word.
        assertEquals("[\"王屋山\"]", PreferenceUtils.get("searchHistory", ""));
        clickRow(root, "王屋山景区迎来赏花季");
        assertEquals(NewsDetailsActivity.class.getName(), started(a));
        // The category tabs are rows of a list, so clickRow picks one by its text.
        clickRow(root, "用户");
        assertTrue(texts(root).contains("王屋山下"));
        ((EditText) a.findViewById(R.id.etSearch)).setText("王屋");
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.viewPager).getVisibility());
        assertTrue(texts(root).contains("搜索历史"));
    }

    @Test
    public void laterSearchesFromTheSameScreenShowTheirOwnResults() {
        SearchInputActivity a = open("王屋山");
        View root = a.getWindow().getDecorView();
        EditText input = a.findViewById(R.id.etSearch);
        input.setText("小浪底");
        // The keyboard search action submits the new keyword from the same screen, and its results
        // replace the earlier ones.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(texts(root).contains("小浪底水库开启调水调沙"));
        assertFalse(texts(root).contains("王屋山景区迎来赏花季"));
        clickRow(root, "用户");
        clickRow(root, "资讯");
        input.setText("");
        idle();
        // A history row searches again; each tab is then visited, and the user tab shows the user
        // matching that word.
        clickRow(root, "王屋山");
        assertTrue(texts(root).contains("王屋山景区迎来赏花季"));
        for (String tab : new String[]{"问政", "电视问政", "用户"}) {
            clickRow(root, tab);
        }
        assertTrue(texts(root).contains("王屋山下"));
    }

    @Test
    public void historyKeepsTheNineLatestWords() {
        // Seeds a full history of nine words.
        PreferenceUtils.put("searchHistory", "[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]");
        SearchInputActivity a = open("公交");
        // The new word goes first and the oldest, 9, drops out, so nine words remain.
        assertEquals("[\"公交\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\"]", PreferenceUtils.get("searchHistory", ""));
        ((EditText) a.findViewById(R.id.etSearch)).setText("");
        idle();
        // Tapping the history word 3 moves it to the front without duplicating it, and the other
        // words keep their order.
        clickRow(a.getWindow().getDecorView(), "3");
        assertEquals("[\"3\",\"公交\",\"1\",\"2\",\"4\",\"5\",\"6\",\"7\",\"8\"]", PreferenceUtils.get("searchHistory", ""));
    }

    @Test
    public void legacyResultsSearchOnTheKeyboardAction() {
        // Started with no extras, the older results screen lists the default articles.
        SearchResultActivity a = start(SearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class));
        assertTrue(texts(a.getWindow().getDecorView()).contains("济源城区新增两处口袋公园"));
        EditText input = a.findViewById(R.id.et_search);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        input.setText("小浪底");
        // Typing text makes the clear button visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_delete).getVisibility());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.contains("小浪底水库开启调水调沙"));
        assertFalse(shown.contains("济源旅游攻略"));
    }
}
