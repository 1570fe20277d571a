/*
 * Search screen that switches between an idle view, which lists saved history and server hot
 * words, and a results view, which shows category tabs above a pager of result fragments. A
 * keyword can come from the keyboard search action, a history or hot word tap, or start.
 * Submitting it saves it to history in preferences, switches to the results view and asks
 * SearchPresenter for categories. showCategories then builds a fragment for each known category
 * id, passing in the keyword. Editing the text while results are shown removes those fragments and
 * returns to the idle view; the searching flag and the fragments list carry that state between
 * paths.
 */
package com.lorromex.aijiyuan._activity._search._input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsFragment;
import com.lorromex.aijiyuan._activity._news._recommend.RecommendUserFragment;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartmentFragment;
import com.lorromex.aijiyuan._activity._politics._tv.PoliticsTvFragment;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.log.Logger;
import com.wrq.library.util.PreferenceUtils;
import com.wrq.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：搜索页
 */
public class SearchInputActivity extends BaseActivity<SearchPresenter> implements SearchInputView,
        TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvHot)
    TextView tvHot;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.rvHot)
    RecyclerView rvHot;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    SearchCategoryAdapter categoryAdapter;
    SearchHistoryAdapter historyAdapter;
    /**
     * Hot words reuse SearchHistoryAdapter, so onItemClick handles a tap on a hot word exactly
     * like a tap on a history word.
     */
    SearchHistoryAdapter hotAdapter;
    //搜索历史
    private List<String> historyWords = new ArrayList<>();
    //Fragment
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Built over the fragments list; showCategories and updateSearchState change that list and
     * then call notifyDataSetChanged on this adapter.
     */
    BaseFragmentAdapter pagerAdapter;
    /**
     * True while the results view is shown; afterTextChanged and the hot word callbacks read it to
     * decide which view to lay out.
     */
    private boolean searching = false;
    //关键字
    private String keyword = "";

    /**
     * Passes a keyword as the "keyword" extra; loadData submits it at once, so a non-empty keyword
     * opens straight onto results.
     */
    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchInputActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    private void initCategoryAdapter() {
        categoryAdapter = new SearchCategoryAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvType.setLayoutManager(manager);
        rvType.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this);
    }

    private void initHistoryAdapter() {
        historyAdapter = new SearchHistoryAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvHistory.setLayoutManager(manager);
        rvHistory.setAdapter(historyAdapter);
        // History is stored as a JSON string array under searchHistory, newest first, with "[]" as
        // the default when nothing has been saved.
        historyWords = JsonUtils.objects(PreferenceUtils.get("searchHistory", "[]"), String.class);
        historyAdapter.setNewData(historyWords);
        if (historyWords.size() == 0) {
            tvHistory.setVisibility(View.VISIBLE);
        }
        historyAdapter.setOnItemClickListener(this);
    }

    private void initHotAdapter() {
        hotAdapter = new SearchHistoryAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvHot.setLayoutManager(manager);
        rvHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(this);
    }

    private void initPagerAdapter() {
        pagerAdapter = new BaseFragmentAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_activity_input;
    }

    @Override
    public void createPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String keyword = getIntent().getStringExtra("keyword");
        this.keyword = keyword;
        etSearch.setText(keyword);
        initHistoryAdapter();
        initHotAdapter();
        initCategoryAdapter();
        initPagerAdapter();
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    public void loadData() {
        // Runs the start keyword through the same submit path as the keyboard action; an empty
        // keyword only shows the empty-keyword toast and leaves the screen idle.
        onEditorAction(etSearch, EditorInfo.IME_ACTION_SEARCH, null);
        presenter.loadHotWords();
        // Lays out whichever view the submit left, idle or results.
        updateSearchState(searching);
    }

    @Override
    public void showCategories(List<SearchCategory> categories) {
        // An empty category list leaves the tabs, pages and selection as they were.
        if (categories.size() == 0) {
            return;
        }
        categoryAdapter.setNewData(categories);
        // Highlighting tab 0 matches the setCurrentItem(0) below.
        categoryAdapter.setSelectedPosition(0);
        fragments.clear();
        // Category ids 1 to 4 each map to one result fragment built with the current keyword; any
        // other id adds no page.
        for (SearchCategory category : categories) {
            if (category.getId() == 1) {
                fragments.add(NewsFragment.newSearchInstance(keyword));
            } else if (category.getId() == 2) {
                fragments.add(PoliticsDepartmentFragment.newSearchInstance(keyword));
            } else if (category.getId() == 3) {
                fragments.add(PoliticsTvFragment.newInstanceWithKeyword(keyword));
            } else if (category.getId() == 4) {
                fragments.add(RecommendUserFragment.newInstance(keyword, true));
            }
        }
        pagerAdapter.notifyDataSetChanged();
        // Keeps every result page alive while swiping; with 4 categories the limit is 4.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showHotWords(List<String> words) {
        // Hot words appear only in the idle view, so the state is reapplied to show or hide the
        // hot section based on the new item count.
        hotAdapter.setNewData(words);
        updateSearchState(searching);
    }

    @Override
    public void onCategoriesError() {

    }

    @Override
    public void onHotWordsError() {
        // Reapplying the state with no hot words loaded hides the hot title and list.
        updateSearchState(searching);
    }

    @OnClick(R.id.clear)
    public void onClick(View view) {
        if (view.getId() == R.id.clear) {
            // Clearing the text triggers afterTextChanged, which leaves the results view if a
            // search is showing.
            etSearch.setText("");
        }
    }

    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Any edit while results are shown, including the setText from a history tap, drops back
        // to the idle view. When the screen is already idle nothing happens, so the setText in
        // initView has no effect here.
        if (searching) {
            updateSearchState(false);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The trimmed text becomes the keyword that showCategories later hands to each new
            // fragment.
            keyword = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入搜索关键词！");
                return true;
            }
            // Moves a repeated word to the front instead of duplicating it: with [a, b, c] and
            // keyword b, the list becomes [b, a, c].
            if (historyWords.contains(keyword)) {
                historyWords.remove(keyword);
            }
            historyWords.add(0, keyword);
            // Caps history at 9 words. For example, 9 saved words plus a new one give 10, and the
            // entry at index 9, the oldest, is dropped.
            if (historyWords.size() > 9) {
                historyWords.remove(9);
            }
            if (historyWords.size() > 9) {
                historyWords.remove(9);
            }
            // Saved on every submit, so initHistoryAdapter reads the same order on the next
            // launch.
            PreferenceUtils.put("searchHistory", JsonUtils.toJson(historyWords));

            tvHistory.setVisibility(View.VISIBLE);
            rvHistory.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();

            hideSoftKeyboard();
            // Switches to the results view before categories are requested; showCategories fills
            // in the tabs and pages when the presenter delivers them.
            updateSearchState(true);
            Logger.log("keyword", keyword);
            presenter.loadCategories();
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both the history and hot lists use SearchHistoryAdapter, so either tap fills the box and
        // submits. setText fires afterTextChanged first, which clears any current results before
        // the new search starts.
        if (adapter instanceof SearchHistoryAdapter) {
            String word = ((SearchHistoryAdapter) adapter).getItem(position);
            etSearch.setText(word);
            onEditorAction(etSearch, EditorInfo.IME_ACTION_SEARCH, null);
        } else if (adapter instanceof SearchCategoryAdapter) {
            categoryAdapter.setSelectedPosition(position);
            // Jumps without animation; if the page changes, onPageSelected selects the same tab
            // again and scrolls it into view.
            viewPager.setCurrentItem(position, false);
        }
    }

    @OnPageChange(value = R.id.viewPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        // Keeps the highlighted tab and the tab strip scroll in step with swipes on the pager.
        categoryAdapter.setSelectedPosition(position);
        rvType.smoothScrollToPosition(position);
    }

    /**
     * Sets the flag and then shows either the tabs and pager or the idle view of history and hot
     * words.
     */
    private void updateSearchState(boolean searching) {
        this.searching = searching;
        if (searching) {
            tvHot.setVisibility(View.GONE);
            tvHistory.setVisibility(View.GONE);
            rvHistory.setVisibility(View.GONE);
            rvHot.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            rvType.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            // Each result fragment is removed in its own transaction and the list is cleared, so
            // the next search builds new fragments with its own keyword.
            for (Fragment fragment : fragments) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
            fragments.clear();
            pagerAdapter.notifyDataSetChanged();
            // Resets the highlight to the first tab, ready for the next set of categories.
            categoryAdapter.setSelectedPosition(0);
            rvType.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

            // The history title, list and divider line show only when history has words; the hot
            // title and list follow the hot item count the same way.
            if (historyAdapter.getItemCount() != 0) {
                rvHistory.setVisibility(View.VISIBLE);
                tvHistory.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                rvHistory.setVisibility(View.GONE);
                tvHistory.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            if (hotAdapter.getItemCount() != 0) {
                rvHot.setVisibility(View.VISIBLE);
                tvHot.setVisibility(View.VISIBLE);
            } else {
                rvHot.setVisibility(View.GONE);
                tvHot.setVisibility(View.GONE);
            }
        }
    }
}
