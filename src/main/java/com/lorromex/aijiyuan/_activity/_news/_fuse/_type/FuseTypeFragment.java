/*
 * Shows a horizontal strip of article types above a ViewPager holding one FuseNewsFragment per
 * type, and keeps the two in step. initView reads the page id from the arguments, and initData
 * asks the presenter for that page's types. showTypes then fills the strip and builds the pages in
 * the same order, so strip index i always matches page i. Tapping a strip item switches pages; a
 * page change marks the matching strip item and scrolls it into view. A failed load shows an error
 * view, and tapping it loads again.
 */
package com.lorromex.aijiyuan._activity._news._fuse._type;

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
import com.lorromex.aijiyuan._activity._news._fuse.FuseNewsFragment;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class FuseTypeFragment extends BaseFragment<FuseTypePresenter> implements FuseTypeView, BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  @BindView(R.id.viewError)
  View viewError;
  private FuseTypeAdapter adapter;

  private String pageId;

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new FuseTypeAdapter();
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
  }

  public static Fragment newInstance(String pageId) {
    Fragment fragment = new FuseTypeFragment();
    Bundle bundle = new Bundle();
    // The key "pageID" must match the one read back in initView.
    bundle.putString("pageID", pageId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void showTypes(List<ArticlePageType> types) {
    viewError.setVisibility(View.GONE);
    adapter.setNewData(types);

    List<Fragment> fragments = new ArrayList<>();
    for(int i = 0; i < types.size(); i++) {
      // Each page gets its type id and its index, so a page knows which strip slot it belongs to.
      fragments.add(FuseNewsFragment.newInstanceForType(types.get(i).getTypeId(), i));
    }
    BaseFragmentAdapter pageAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
    viewPager.setAdapter(pageAdapter);
    // The limit equals the page count, so once created, every page is kept rather than recreated
    // when the user swipes away from it.
    viewPager.setOffscreenPageLimit(fragments.size());
    viewPager.setCurrentItem(0);
  }

  @Override
  public void showError() {
    viewError.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.viewError})
  public void onClick(View v) {
    int vId = v.getId();
    if(vId == R.id.viewError) {
      presenter.loadTypes(pageId);
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Hides any leftover error view while the user switches types.
    viewError.setVisibility(View.GONE);

    this.adapter.setSelectedPosition(position);
    // false switches without the slide animation. The ViewPager still reports the page change, so
    // onPageSelected runs too; it sets the same position again and scrolls the strip.
    viewPager.setCurrentItem(position, false);
  }

  @OnPageChange(value = R.id.viewPager, callback = OnPageChange.Callback.PAGE_SELECTED)
  public void onPageSelected(int position) {
    adapter.setSelectedPosition(position);
    // Scrolls the horizontal strip so that a page reached by swiping has its label in view.
    recyclerView.smoothScrollToPosition(position);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    initRecyclerView();

    // getArguments is only set when the fragment is created through newInstance. pageId must be
    // read here, before initData and the error-view retry use it.
    pageId = getArguments().getString("pageID");
  }

  @Override
  public void createPresenter() {
    presenter = new FuseTypePresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_fuse_type;
  }

  @Override
  public void initData() {
    presenter.loadTypes(pageId);
  }
}
