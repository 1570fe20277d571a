/*
 * Paged list of users for one ranking category, laid out in a three-column grid. The category
 * value comes from the "typeID" argument set in newInstance. loadData, which overrides the base
 * list class, asks the presenter for the current page of that category. Results and errors go back
 * through the base class's setListData and setListError. Tapping a user opens that user's
 * homepage. The category callbacks of RankView are empty here.
 */
package com.lorromex.aijiyuan._activity._news._rank;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.lorromex.aijiyuan._activity._subscribe._add.DictItem;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.wrq.library.base.BaseListFragment;

import java.util.List;

/**
 * 排行榜
 */
public class RankFragment extends BaseListFragment<FocusUser, RankPresenter> implements RankView, BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  RankAdapter adapter;
  private String typeId;

  private void initRecyclerView() {
    adapter = new RankAdapter();
    // Three columns, which RankAdapter's position % 3 margin logic depends on.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }

  public static RankFragment newInstance(String typeId) {
    RankFragment fragment = new RankFragment();
    Bundle bundle = new Bundle();
    bundle.putString("typeID", typeId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // typeId must be set here, before loadData sends it to the presenter.
    typeId = getArguments().getString("typeID");
    // Sets up the base class's refresh layout, using the view with id viewEmpty.
    initRefreshLayout(R.id.viewEmpty);
    initRecyclerView();
  }

  @Override
  public void createPresenter() {
    presenter = new RankPresenter();
  }


  @Override
  public void showTypesError(int code, String msg) {

  }

  @Override
  public void showTypes(List<DictItem> list) {

  }

  @Override
  public void showRankUsersError(int code, String msg) {
    setListError(adapter, code, msg);
  }

  @Override
  public void showRankUsers(List<FocusUser> list) {
    setListData(adapter, list);
  }

  @Override
  protected void loadData() {
    // page is kept by the base list class; typeId is sent as the server's dictValue.
    presenter.loadUsers(page, typeId);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_rank;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Reads the item through the typed adapter field rather than the raw parameter, to get the
    // user's personId.
    UserHomepageActivity.start(getContext(), this.adapter.getItem(position).getPersonId());
  }
}
