/*
 * Search screen that lists news results and opens each one according to its module. Refresh and
 * load-more start off. The keyboard search action stores the trimmed keyword, switches both on and
 * triggers autoRefresh. The base class then calls loadData with its page counter. The presenter
 * answers through onLoadSuccess or onLoadFailed, which pass the list or error to setListData or
 * setListError.
 */
package com.lorromex.aijiyuan._activity._search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsAdapter;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._news._area.SpecialAreaActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseRefreshActivity<NewsItem, SearchResultPresenter>
        implements SearchResultView, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener, TextWatcher {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    /**
     * Created in initView with an empty list; the refresh callbacks fill it through setListData.
     */
    private NewsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result_layout;
    }

    /**
     * Read by loadData on every page, so later pages reuse the keyword from the last search
     * action, not whatever the field holds now.
     */
    String keyword = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        // Nothing loads until a search is submitted; onEditorAction switches both back on.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        initRefreshLayout(R.id.refresh_layout);
        // Hidden at start because the field is empty and afterTextChanged has not fired yet.
        ivDelete.setVisibility(View.GONE);
        etSearch.setOnEditorActionListener(this);
        etSearch.addTextChangedListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rvRecommend.setLayoutManager(layoutManager);
        adapter = new NewsAdapter(new ArrayList<>(),false);
        adapter.setOnItemClickListener(this);
        rvRecommend.setAdapter(adapter);

    }

    @Override
    public void createPresenter() {
        presenter = new SearchResultPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {
        // page is the base class's counter, so refresh and load-more differ only in the page sent.
        presenter.search(page, keyword);
    }

    @Override
    public void onLoadSuccess(List<NewsItem> data) {
        setListData(adapter, data);
    }

    @Override
    public void onLoadFailed(int code, String error) {
        setListError(adapter, code, error);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false so the field handles them normally.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = etSearch.getText().toString().trim();
            // An empty keyword shows a toast with empty text and consumes the action without
            // loading anything.
            if (TextUtils.isEmpty(keyword)) {
                showToast("");
                return true;
            }
            setRefreshEnabled(true);
            setLoadMoreEnabled(true);
            // autoRefresh starts the refresh that leads to loadData with the keyword stored just
            // above.
            refreshLayout.autoRefresh();
            Logger.log("关键字是" + "---------------" + keyword);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem newsItem = (NewsItem) adapter.getItem(position);
        // The module decides the destination. For example, 6 opens the special area by article id,
        // and 7 opens the item's content as a URL with its title. 5 does nothing, and any other
        // value opens the news details page.
        Integer moduleId = Integer.valueOf(newsItem.getModuleId());
        switch (moduleId) {
            case 5:
                break;
            case 6:
                SpecialAreaActivity.start(this, newsItem.getArticleId());
                break;
            case 7:
                WebActivity.openUrlWithTitle(this, newsItem.getContent(), newsItem.getArticleTitle());
                break;
            default:
                NewsDetailsActivity.start(view.getContext(), newsItem.getArticleId());
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also fires when the delete icon clears the field, which hides the icon again.
        if (s.length() == 0) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_delete:
                // Clearing the text leaves keyword and the shown results unchanged.
                etSearch.setText("");
                break;
            default:
                break;
        }
    }
}
