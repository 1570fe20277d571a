/*
 * Ranking screen with a horizontal list of rank categories above a ViewPager that holds one
 * RankFragment per category. initView sets the title, reads the starting position from the intent
 * and sets up the list. initData asks the presenter for the categories, and showTypes fills the
 * list and builds the pages in the same order, so list index i matches page i. Tapping a category
 * switches pages without animation, and a page change moves the list's marker and scrolls it into
 * view. The user-list callbacks of RankView are empty here, because each RankFragment loads its
 * own users.
 */
package com.lorromex.aijiyuan._activity._news._rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.lorromex.aijiyuan._activity._subscribe._add.DictItem;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity<RankPresenter> implements RankView, BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.viewPagerRank)
  ViewPager viewPager;
  RankTypeAdapter typeAdapter;
  /** 进入当前页面的位置 */
  private int currentPosition = 0;

  /**
   * The list scrolls horizontally. The activity itself handles item clicks, which drive the
   * ViewPager.
   */
  private void initTypeList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(RankActivity.this, RecyclerView.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);
    typeAdapter = new RankTypeAdapter();
    recyclerView.setAdapter(typeAdapter);
    typeAdapter.setOnItemClickListener(this);
  }

  /**
   * Builds one page per category, passing the category's dictValue as the fragment's type id.
   */
  private void setupViewPager(List<DictItem> list) {
    List<Fragment> fragments = new ArrayList<>();
    for(DictItem item : list) {
      fragments.add(RankFragment.newInstance(item.getDictValue()));
    }
    BaseFragmentAdapter pageAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(pageAdapter);
    // The limit equals the page count, so every category page stays alive once it has been
    // created.
    viewPager.setOffscreenPageLimit(fragments.size());
    // The ViewPager clamps a start position past the last page to the last page. For a nonzero
    // start, the page change fires onPageSelected, which moves the list marker; for 0, the
    // adapter's default selection already matches.
    viewPager.setCurrentItem(currentPosition);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, RankActivity.class);
    context.startActivity(intent);
  }

  /**
   * The extra key "currentPosition" must match the one read in initView.
   */
  public static void startWithPosition(Context context, int currentPosition) {
    Intent intent = new Intent(context, RankActivity.class);
    intent.putExtra("currentPosition", currentPosition);
    context.startActivity(intent);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    typeAdapter.setSelectedPosition(position);
    viewPager.setCurrentItem(position, false);
  }

  @OnPageChange(value = R.id.viewPagerRank, callback = OnPageChange.Callback.PAGE_SELECTED)
  public void onPageSelected(int position) {
    typeAdapter.setSelectedPosition(position);
    recyclerView.smoothScrollToPosition(position);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setTitleText("排行榜");
    // Defaults to 0 when the screen is opened through start(), which puts no extra.
    currentPosition = getIntent().getIntExtra("currentPosition", 0);
    initTypeList();
  }

  @Override
  public void createPresenter() {
    presenter = new RankPresenter();
  }

  @Override
  public void initData() {
    presenter.loadTypes();
  }

  @Override
  public void showTypesError(int code, String msg) {
    // A failed category load only shows the message; nothing here retries it.
    showToast(msg);
  }

  @Override
  public void showTypes(List<DictItem> list) {
    typeAdapter.setNewData(list);

    setupViewPager(list);
  }

  @Override
  public void showRankUsersError(int code, String msg) {

  }

  @Override
  public void showRankUsers(List<FocusUser> list) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_rank;
  }
}
