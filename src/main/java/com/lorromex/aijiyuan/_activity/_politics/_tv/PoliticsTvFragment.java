/*
 * Shows a paged list of TV items: the plain list, or search results when a keyword was passed in
 * the arguments. initData reads the keyword and builds the list before setting up the refresh
 * layout. loadData forwards page, pageSize and keyword to the presenter, which answers through
 * onDataLoaded or onRequestFailed. Tapping a row opens the detail screen by its tvId. Tapping
 * praise or unlike needs a login token and sends an action; on success, onCountChanged updates the
 * flag and count locally.
 */
package com.lorromex.aijiyuan._activity._politics._tv;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._politics._tv._detail.PoliticsTvDetailsActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;

import java.util.List;

public class PoliticsTvFragment extends BaseListFragment<PoliticsTvItem, PoliticsTvPresenter> implements BaseQuickAdapter.OnItemClickListener, PoliticsTvView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_tv)
    RecyclerView rvTv;
    PoliticsTvAdapter adapter;

    private String keyword;

    private void setupRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvTv.setLayoutManager(manager);
        adapter = new PoliticsTvAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.bindToRecyclerView(rvTv);
    }

    public static PoliticsTvFragment newInstance(){
        PoliticsTvFragment fragment = new PoliticsTvFragment();
        Bundle bundle = new Bundle();
        // A null keyword makes the presenter use the plain list request instead of search.
        bundle.putString("keyword", null);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PoliticsTvFragment newInstanceWithKeyword(String keyword){
        PoliticsTvFragment fragment = new PoliticsTvFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void onDataLoaded(List<PoliticsTvItem> data) {
        setListData(adapter, data);
    }

    @Override
    protected void loadData() {
        presenter.loadTvList(page, pageSize, keyword);
    }

    @Override
    public void onCountChanged(int count, int position) {
        PoliticsTvItem item = adapter.getItem(position);
        if(count == 1){
            item.setPariseNum(item.getIsLike() == 0 ? item.getPariseNum() + 1 : item.getPariseNum() - 1);
            item.setIsLike(item.getIsLike() == 0 ? 1 : 0);
        }else{
            item.setStampNum(item.getIsUnlike() == 0 ? item.getStampNum() + 1 : item.getStampNum() - 1);
            item.setIsUnlike(item.getIsUnlike() == 0 ? 1 : 0);
        }
        // getItem takes a data index, while notifyItemChanged needs the adapter position, which is
        // shifted by any header views.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a token the user is sent to login and no action is sent.
        if(BaseApplication.getToken().length() == 0){
            LoginActivity.start(getContext());
            return;
        }
        PoliticsTvItem item = this.adapter.getItem(position);
        switch (view.getId()){
            case R.id.tv_parise:
                // Praise is only sent when the item is not unliked, and unlike only when it is not
                // praised; otherwise a toast is shown and nothing is sent.
                if(item.getIsUnlike() == 0) {
                    presenter.submitAction(position, item.getTvId(), 1, 1);
                }else {
                    showToast("已选择~");
                }
                break;
            case R.id.tv_unlike:
                if(item.getIsLike() == 0) {
                    presenter.submitAction(position, item.getTvId(), 2, 1);
                }else {
                    showToast("已选择~");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsTvItem item = this.adapter.getItem(position);
        PoliticsTvDetailsActivity.start(getActivity(), item.getTvId());
    }


    @Override
    public void initData() {
        keyword = getArguments().getString("keyword");
        setupRecyclerView();
        initRefreshLayout(R.id.tv_default);
    }

    @Override
    public void createPresenter() {
        presenter = new PoliticsTvPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_politics_tv;
    }
}
