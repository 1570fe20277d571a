/*
 * Shows a paged list of galleries in one of three modes chosen from the fragment arguments.
 * initView reads the arguments and builds the list, the base class triggers loadData, and the
 * presenter answers through showList, showError or removeItem. Long-pressing a row opens a bottom
 * sheet whose delete action removes the entry on the server first and then from the list. An
 * EventBus subscription copies a changed collection flag into the row that was last opened.
 */
package com.lorromex.aijiyuan._activity._atlas._type;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._details.AtlasDetailsActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AtlasTypeFragment
    extends BaseListFragment<AtlasItem, AtlasTypePresenter>
    implements AtlasTypeView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener,
        BaseQuickAdapter.OnItemLongClickListener {

  @BindView(R.id.rv_atlas)
  RecyclerView rvAtlas;

  private int typeId;
  private String otherId;
  /**
   * Selects the request in AtlasTypePresenter.loadList: 0 loads a category by typeId, 1 loads
   * published entries and 2 loads collected ones.
   */
  private int flag = 0;
  private AtlasAdapter adapter;
  AlertDialog moreDialog;
  /**
   * Position of the last long-pressed row; onClick and removeItem both use it, so it must still
   * match the adapter data when the delete succeeds.
   */
  private int longClickPos = -1;
  // 收藏点击position
  private int clickPos = -1;

  private void initRecycler() {
    LinearLayoutManager wrapLinearLayoutManager =
        new LinearLayoutManager(this.getActivity());
    rvAtlas.setLayoutManager(wrapLinearLayoutManager);
    adapter = new AtlasAdapter(new ArrayList<>());
    adapter.setOnItemClickListener(this);
    // Long press, and so deletion, is enabled only when the signed-in user's id equals otherId; a
    // null otherId makes this false.
    if(BaseApplication.getPersonId().equals(otherId)){
      adapter.setOnItemLongClickListener(this);
    }
    rvAtlas.setAdapter(adapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.atlas_fragment_type_2;
  }

  @Override
  public void createPresenter() {
    presenter = new AtlasTypePresenter();
  }

  public static Fragment newTypeInstance(int typeId) {
    Fragment fragment = new AtlasTypeFragment();
    Bundle b = new Bundle();
    b.putInt("typeID", typeId);
    b.putInt("flag", 0);
    fragment.setArguments(b);
    return fragment;
  }

  /**
   * No typeId is stored here, so initView reads 0 for it.
   */
  public static Fragment newOtherInstance(String otherId, int flag) {
    Fragment fragment = new AtlasTypeFragment();
    Bundle b = new Bundle();
    b.putInt("flag", flag);
    b.putString("otherId", otherId);
    fragment.setArguments(b);
    return fragment;
  }

  private void showMoreDialog() {
    // The dialog is built once on first use and then reused, so its click listeners are attached
    // only once.
    if (moreDialog == null) {
      moreDialog = new AlertDialog.Builder(getContext(), R.style.MMTheme_DataSheet).create();
      View view = LayoutInflater.from(getContext()).inflate(R.layout.atlas_view_more, null, false);
      view.findViewById(R.id.tv_more_collect).setOnClickListener(this);
      view.findViewById(R.id.tv_more_cancel).setOnClickListener(this);
      view.findViewById(R.id.tv_more_delete).setOnClickListener(this);
      moreDialog.getWindow().setGravity(Gravity.BOTTOM);
      moreDialog.setView(view);
    }
    moreDialog.show();
  }

  @Override
  public void showList(List<AtlasItem> data) {
    setListData(adapter, data);
  }

  @Override
  protected void loadData() {
    presenter.loadList(page, typeId, flag, otherId);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // The check avoids a second registration if initView runs again on the same instance, since
    // EventBus throws when a subscriber registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    Bundle bundle = getArguments();
    typeId = bundle.getInt("typeID");
    flag = bundle.getInt("flag");
    otherId = bundle.getString("otherId");
    initRecycler();
    initRefreshLayout(R.id.refresh_layout);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Recorded so that receiveMessage can update this row when an AtlasItem event arrives.
    clickPos = position;
    AtlasDetailsActivity.start(getContext(), this.adapter.getItem(position));
  }

  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    longClickPos = position;
    showMoreDialog();
    return true;
  }

  @Override
  public void removeItem() {
    // Runs after a successful delete and removes the row at longClickPos, the position of the long
    // press that started the delete.
    adapter.getData().remove(longClickPos);
    adapter.notifyItemRemoved(longClickPos);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_more_delete) {
      moreDialog.dismiss();
      AtlasItem item = adapter.getItem(longClickPos);
      showLoading();
      presenter.deletePhoto(item.getPhotoId());
    } else {
      moreDialog.dismiss();
    }
  }

  @Override
  public void showError(int code, String msg) {
    setListError(adapter, code, msg);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveMessage(AtlasItem event) {
    // Events that arrive with no recorded click are ignored, and resetting clickPos to -1 after
    // the copy means each click lets one event update one row.
    if (event != null && clickPos != -1) {
      adapter.getItem(clickPos).setIsCollection(event.getIsCollection());
      clickPos = -1;
    }
  }
}
