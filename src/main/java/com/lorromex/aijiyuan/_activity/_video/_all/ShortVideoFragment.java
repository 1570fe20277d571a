/*
 * Shows a paged grid of short videos for one of several list kinds picked by a flag, and lets the
 * signed-in user delete their own videos. A factory stores flag and otherId in the arguments.
 * initView reads them back and builds the grid with 2 columns for flag 0 and 3 otherwise; it
 * enables long press only when otherId matches the current person id. loadData passes page, flag
 * and otherId to ShortVideoPresenter, whose callbacks hand results or errors to the base list
 * helpers. A long press records the row in selectedPosition and opens a reused bottom dialog,
 * whose delete entry asks the presenter to delete, and onDeleteSuccess then removes that same row.
 */
package com.lorromex.aijiyuan._activity._video._all;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._player._activity.VideoPlayActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;

import java.util.List;

public class ShortVideoFragment extends BaseListFragment<VideoItem, ShortVideoPresenter> implements
        ShortVideoView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ShortVideoAdapter adapter;
    /**
     * Copied from the arguments in initView. A value of 0 picks the category list. Any other value
     * switches the grid to 3 columns and is also sent to the presenter, which maps 1 and 2 to
     * other endpoints.
     */
    private int flag = 0;
    private String otherId;
    private int selectedPosition = -1;// long-pressed item, -1 when none

    private void initRecyclerView() {
        int spanCount = flag != 0 ? 3 : 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ShortVideoAdapter.GridSpacingDecoration(spanCount));
        adapter = new ShortVideoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Category listing: flag 0 and no otherId, so otherId reads back as null and long-press
     * deletion stays off.
     */
    public static Fragment newInstance() {
        Fragment fragment = new ShortVideoFragment();
        Bundle args = new Bundle();
        args.putInt("flag", 0);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstanceWithOtherId(String otherId, int flag) {
        Fragment fragment = new ShortVideoFragment();
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        args.putString("otherId", otherId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        flag = args.getInt("flag");
        otherId = args.getString("otherId");
        initRefreshLayout(R.id.refreshLayout);
        initRecyclerView();
        // equals(null) is false, so a fragment built without otherId never enables deletion.
        if (BaseApplication.getPersonId().equals(otherId)) {// own videos can be deleted by long press
            adapter.setOnItemLongClickListener(this);
        }
    }

    @Override
    protected void loadData() {
        presenter.loadVideoList(page, flag, otherId, "-1");
    }

    @Override
    public void createPresenter() {
        presenter = new ShortVideoPresenter();
    }


    @Override
    public void onListLoaded(List<VideoItem> data) {
        setListData(adapter, data);
    }

    @Override
    public void onListFailed(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoPlayActivity.launch(getActivity(), "0", position, page, this.adapter.getData());

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        showPopupMenu();
        return true;
    }

    // bottom action sheet shown on long press
    AlertDialog dialog;

    /**
     * Built on first use and then reused. The three entries send their clicks to onClick in this
     * fragment.
     */
    private void showPopupMenu() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext(), R.style.ActionSheetDialogStyle).create();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_menu_common, null, false);
            view.findViewById(R.id.tv_content2).setOnClickListener(this);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_content3).setOnClickListener(this);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setView(view);
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_content2:
                break;
            case R.id.tv_content3:// delete
                dialog.dismiss();
                // selectedPosition comes from the last long press, which is the only path that
                // opens this dialog.
                VideoItem item = adapter.getItem(selectedPosition);
                showLoading();
                presenter.deleteVideo(item.getVideoId());
                break;
            default:
                return;
        }
    }

    @Override
    public void onDeleteSuccess() {
        adapter.getData().remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
    }

}
