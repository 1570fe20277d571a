/*
 * Shows a paged, refreshable list of playback items under a header built from the first page's
 * live items. loadData asks VisualPresenter for the current page. The answer comes back through
 * onLoadSuccess or onLoadFailed, which hand the playback list or the error to the base list
 * helpers. Header buttons open the TV, reading and broadcast screens. Playback rows open the
 * detail screen. Live rows either open it or show an alert, depending on their play status.
 */
package com.lorromex.aijiyuan._fragment._visual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._broadcast.BroadcastActivity;
import com.lorromex.aijiyuan._activity._live._read.ReadActivity;
import com.lorromex.aijiyuan._activity._live._scene._details.SceneDetailsActivity;
import com.lorromex.aijiyuan._activity._live._tv.TVLiveActivity;
import com.wrq.library.base.BaseListFragment;

import java.util.List;

/**
 * 视听
 */

public class VisualFragment extends BaseListFragment<VisualData.LiveItem, VisualPresenter>
        implements VisualView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private VisualAdapter mainAdapter;
    /**
     * onItemClick reads live items through this field. It holds the adapter created by the latest
     * header that had live items.
     */
    private VisualLiveAdapter liveAdapter;
    /**
     * Created on first use and then reused, so repeated alerts share one dialog and only the
     * message changes.
     */
    private AlertDialog alertDialog;

    public static VisualFragment newInstance(){
        return new VisualFragment();
    }

    @Override
    public void createPresenter() {
        presenter = new VisualPresenter();
    }

    @Override
    public void initView(Bundle save) {
        initRefreshLayout(R.id.refresh_layout);
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_visual;
    }

    @Override
    protected void loadData() {
        // page is kept by BaseListFragment. The result arrives later through the VisualView
        // callbacks.
        presenter.loadList(page);
    }

    @Override
    public void onClick(View p1) {
        switch (p1.getId()) {
            case R.id.tv_live:// 电视直播
                TVLiveActivity.start(getActivity());
                break;
            case R.id.tv_read:// 听报阅读
                ReadActivity.start(getActivity());
                break;
            case R.id.tv_broadcast:// 广播直播
                BroadcastActivity.launch(getActivity());
                break;
        }
    }

    private void initRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        mainAdapter = new VisualAdapter();
        recyclerView.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(this);
    }

    private View createLiveHeader(List<VisualData.LiveItem> liveList){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_live_layout, null);
        view.findViewById(R.id.tv_live).setOnClickListener(this);
        view.findViewById(R.id.tv_read).setOnClickListener(this);
        view.findViewById(R.id.tv_broadcast).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_live);
        TextView tvLiveList = view.findViewById(R.id.tv_live_list);
        // An empty live list hides both the list title and the list itself, leaving only the three
        // entry buttons.
        if (liveList.size() == 0){
            recyclerView.setVisibility(View.GONE);
            tvLiveList.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            tvLiveList.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
            liveAdapter = new VisualLiveAdapter(liveList);
            recyclerView.setAdapter(liveAdapter);
            // This fragment handles clicks from both adapters, and onItemClick tells them apart by
            // adapter type.
            liveAdapter.setOnItemClickListener(this);
        }
        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if(baseQuickAdapter instanceof VisualAdapter){
            // Playback rows pass 2 as the last argument, and live rows pass 1.
            SceneDetailsActivity.start(getContext(), mainAdapter.getItem(i).getLiveId(), 2);
        }else if(baseQuickAdapter instanceof VisualLiveAdapter){
            // The status is read again at tap time. A row that was bound as not started can
            // therefore open directly once its begin time has passed.
            switch (liveAdapter.getItem(i).getPlayStatus()){
                case 1:// 还未开始
                    showAlert("直播将于" + liveAdapter.getItem(i).getBeginTime() + "开始，请稍后再来");
                    break;
                case 2:// 已经结束
                    showAlert("直播已于" + liveAdapter.getItem(i).getEndTime() + "结束，谢谢观看");
                    break;
                case 3:// 直播中
                    SceneDetailsActivity.start(getContext(), liveAdapter.getItem(i).getLiveId(), 1);
                    break;
            }
        }
    }

    private void showAlert(String msg){
        if(alertDialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示");
            builder.setCancelable(true);
            builder.setPositiveButton("确定", null);
            alertDialog = builder.create();
        }
        alertDialog.setMessage(msg);
        alertDialog.show();
    }

    @Override
    public void onLoadSuccess(VisualData data) {
        // Only the first page rebuilds the header. Removing the old header first keeps a refresh
        // from stacking a second one above the list. Later pages leave the header alone and only
        // pass on their playback items.
        if (page == 1) {
            mainAdapter.removeAllHeaderView();
            mainAdapter.addHeaderView(createLiveHeader(data.getLiveList()));
        }
        setListData(mainAdapter, data.getPlayBackList());
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        setListError(mainAdapter, code, msg);
    }
}
