/*
 * Covers the politics tab, the standalone politics screen and the question list fragment in its
 * modes. The tab's ViewPager puts TV at index 0 and department questions at index 1, and the tab
 * starts on index 1. The standalone screen starts on TV instead. Publishing, asking a department
 * and liking all need a sign-in: each test taps once signed out, expects LoginActivity, signs in
 * and taps again. Default lists put one row ahead of the questions, while the other and search
 * modes assert none, so layout positions differ by one from data indices only in the default mode.
 */
package com.lorromex.aijiyuan._activity._politics;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas.PageHost;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartPost;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartmentFragment;
import com.lorromex.aijiyuan._activity._politics._department._detail.PoliticsDepartDetailActivity;
import com.lorromex.aijiyuan._activity._politics._select.DepartmentItem;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._politics.PoliticsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** PL1 politics tab, PL2 politics screen, PL3 question lists in their modes, PL4 like and unlike. */
public class PoliticsTest extends PageHost {

    /**
     * Every list mode shows its questions in the same RecyclerView, rv_department.
     */
    static RecyclerView posts(PoliticsDepartmentFragment page) {
        return page.getView().findViewById(R.id.rv_department);
    }

    @Test
    public void tabShowsQuestionsFirstAndSwitchesToTv() {
        PoliticsFragment tab = host(PoliticsFragment.newInstance());
        View root = tab.getView();
        assertTrue(((RadioButton) root.findViewById(R.id.rdb_department)).isChecked());
        // Pager index 1 is the department page, which the department radio button being checked
        // matches.
        assertEquals(1, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
        String shown = texts(root);
        assertTrue(shown, shown.contains("向部门提问\n市公安局\n满意度：95%\n市住建局\n满意度：88%"));
        assertTrue(shown, shown.contains("济源小编\n2024-05-10\n学校门口早高峰拥堵\n"));
        assertTrue(shown, shown.contains("回答：您的提问已转交相关部门，请耐心等待。"));
        click(root, R.id.rdb_tv);
        assertEquals(0, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(texts(root).contains("|  老旧小区改造进度如何"));
    }

    @Test
    public void publishNeedsLoginThenAsksInPoliticsMode() {
        PoliticsFragment tab = host(PoliticsFragment.newInstance());
        // Signed out, publishing goes to LoginActivity. After signIn, the same tap opens
        // PublishTextActivity in politics mode, flag 2.
        click(tab.getView(), R.id.rb_publish);
        started(tab.getActivity(), LoginActivity.class);
        signIn("13800000001");
        click(tab.getView(), R.id.rb_publish);
        assertEquals(2, started(tab.getActivity(), PublishTextActivity.class).getIntExtra("flag", 0));
    }

    @Test
    public void screenShowsTvFirstWithItsTitle() {
        PoliticsActivity a = start(PoliticsActivity.class, new Intent());
        String shown = texts(a.getWindow().getDecorView());
        // The screen's text begins with its title, the publish button and the two tabs, and TV
        // content comes before any department question.
        assertTrue(shown, shown.startsWith("问政\n发布问政\n电视问政\n部门问政\n|  老旧小区改造进度如何\n"));
        click(a.getWindow().getDecorView(), R.id.rbPublish);
        started(a, LoginActivity.class);
    }

    @Test
    public void listModesLoadTheirQuestions() {
        // Mode 1 with person 1002 lists that person's two questions in this order. The search
        // instance keeps only the title containing its keyword.
        assertEquals("小区楼道灯坏了很久没人修,夜间噪音扰民", titles(host((PoliticsDepartmentFragment) PoliticsDepartmentFragment.newOtherInstance("1002", 1))));
        assertEquals("夜间噪音扰民", titles(host((PoliticsDepartmentFragment) PoliticsDepartmentFragment.newSearchInstance("噪音"))));
        signIn("13800000001");
        // With a null person id and mode 2, the list depends on who is signed in, so signIn has to
        // come first.
        assertEquals("小区楼道灯坏了很久没人修", titles(host((PoliticsDepartmentFragment) PoliticsDepartmentFragment.newOtherInstance(null, 2))));
    }

    /**
     * Joins the loaded titles with commas in adapter order and fails if the list has a header. For
     * example, two posts give "A,B".
     */
    private static String titles(PoliticsDepartmentFragment page) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) posts(page).getAdapter();
        assertEquals(0, adapter.getHeaderLayoutCount());
        StringBuilder sb = new StringBuilder();
        for (Object post : adapter.getData()) {
            sb.append(sb.length() == 0 ? "" : ",").append(((PoliticsDepartPost) post).getTitle());
        }
        return sb.toString();
    }

    @Test
    public void headerAndRowsOpenTheirScreens() {
        PoliticsDepartmentFragment page = host((PoliticsDepartmentFragment) PoliticsDepartmentFragment.newInstance());
        // The banner's first child is its pager. Clicking the first page opens WebActivity on the
        // banner page URL with bannerId=1.
        ViewGroup bannerPager = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.banner)).getChildAt(0);
        bannerPager.getChildAt(0).performClick();
        assertTrue(started(page.getActivity(), WebActivity.class).getStringExtra("url").endsWith("api/page/politicsBanner?bannerId=1"));
        RecyclerView strip = page.getView().findViewById(R.id.rv_degree);
        // Row 1 of the department strip asks that department. Signed out it opens login; signed in
        // it opens PublishTextActivity with the DepartmentItem as the "bean" extra, personId 2002.
        clickRow(strip, 1, 0);
        started(page.getActivity(), LoginActivity.class);
        signIn("13800000002");
        clickRow(strip, 1, 0);
        Intent ask = started(page.getActivity(), PublishTextActivity.class);
        assertEquals("2002", ((DepartmentItem) ask.getSerializableExtra("bean")).getPersonId());
        clickRow(posts(page), 0, 0);
        // The first question in the default list has id 2, sent as depId.
        assertEquals("2", started(page.getActivity(), PoliticsDepartDetailActivity.class).getStringExtra("depId"));
    }

    @Test
    public void likeAndUnlikeExcludeEachOther() {
        PoliticsDepartmentFragment page = host((PoliticsDepartmentFragment) PoliticsDepartmentFragment.newInstance());
        clickRow(posts(page), 0, R.id.tv_praise);
        started(page.getActivity(), LoginActivity.class);
        signIn("13800000001");
        // A new list is hosted after signing in, and every row used below comes from this
        // instance.
        page = host((PoliticsDepartmentFragment) PoliticsDepartmentFragment.newInstance());
        RecyclerView rows = posts(page);
        clickRow(rows, 0, R.id.tv_praise);
        // Data row 0 is read at layout position 1, one slot after what the default list places
        // ahead of it. Liking moves the count from 30 to 31, checks the view and stores one vote
        // for target 2.
        CheckedTextView praise = rows.findViewHolderForLayoutPosition(1).itemView.findViewById(R.id.tv_praise);
        assertEquals("31", praise.getText().toString());
        assertTrue(praise.isChecked());
        assertEquals(1, backend.store().where("politicsVotes", "targetId", "2").size());
        // A second choice while the like stands is refused with a toast.
        clickRow(rows, 0, R.id.tv_unlike);
        assertEquals("已选择~", ShadowToast.getTextOfLatestToast());
        // Liking again undoes the like: the count goes back to 30, the view is unchecked and the
        // vote record is removed.
        clickRow(rows, 0, R.id.tv_praise);
        praise = rows.findViewHolderForLayoutPosition(1).itemView.findViewById(R.id.tv_praise);
        assertEquals("30", praise.getText().toString());
        assertFalse(praise.isChecked());
        assertEquals(0, backend.store().where("politicsVotes", "targetId", "2").size());
    }
}
