/*
 * Shows celebrity categories as a horizontal tab strip above a pager that holds one child fragment
 * per category. initView reads pageId from the arguments and builds the strip, and initData asks
 * the presenter for the categories. showTypes then fills the strip and rebuilds the pager. Tapping
 * a tab moves the pager to the same index, and swiping the pager marks and scrolls to the matching
 * tab, so tab and page indexes must stay aligned. A failed load shows an error view, and tapping
 * that view retries.
 */
package com.lorromex.aijiyuan._activity._celebrity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._celebrity._type.CelebrityTypeFragment;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CelebrityFragment extends BaseFragment<CelebrityPresenter> implements CelebrityView, BaseQuickAdapter.OnItemClickListener {

    private CelebrityTypeAdapter typeAdapter;
    /**
     * Read from the arguments in initView and reused for the first load and every retry;
     * newInstance is how it gets supplied.
     */
    private String pageId;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_error)
    View viewError;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        typeAdapter = new CelebrityTypeAdapter();
        typeAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(typeAdapter);
    }

    public static Fragment newInstance(String pageId) {
        Fragment fragment = new CelebrityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageId", pageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_celebrity;
    }

    @Override
    public void createPresenter() {
        presenter = new CelebrityPresenter();
    }

    @Override
    public void initData() {
        presenter.loadTypes(pageId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // pageId has to be set here before any load that passes it to the presenter.
        pageId = getArguments().getString("pageId");
        initRecyclerView();
    }

    @Override
    public void showTypes(List<CelebrityType> typeList) {
        viewError.setVisibility(View.GONE);
        typeAdapter.setNewData(typeList);

        // Pages are built in the same order as the tabs, so tab position n shows the fragment for
        // entry n of typeList.
        List<Fragment> fragmentList = new ArrayList<>();
        for (CelebrityType type : typeList) {
            fragmentList.add(CelebrityTypeFragment.newInstance(type.getTypeId()));
        }
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Keeping every page alive means switching tabs never recreates a child fragment; with 5
        // types, all 5 pages stay in memory.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showError() {
        viewError.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_error)
    public void onClick(View view) {
        if (view.getId() == R.id.view_error){
            presenter.loadTypes(pageId);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        viewError.setVisibility(View.GONE);
        typeAdapter.setSelectedPosition(position);
        // false skips the scroll animation; when the page changes, the pager's listener also runs
        // onPageSelected.
        viewPager.setCurrentItem(position, false);
    }

    @OnPageChange(R.id.viewPager)
    public void onPageSelected(int position) {
        typeAdapter.setSelectedPosition(position);
        // Scrolls the strip so the selected tab is visible, which matters when the page was
        // changed by swiping.
        recyclerView.smoothScrollToPosition(position);
    }
}
