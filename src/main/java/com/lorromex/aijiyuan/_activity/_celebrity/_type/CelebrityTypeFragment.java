/*
 * Shows one category of celebrities as a paged three-column grid. Callers create it through
 * newInstance with a type id. initView reads that id back and wires the grid and pull-to-refresh.
 * The base list fragment calls loadData with its current page, which asks the presenter for that
 * page of the type. The presenter answers through showCelebrities or showError, and both hand the
 * adapter to the base class list helpers. Tapping a cell opens that celebrity's jump path in
 * WebActivity.
 */
package com.lorromex.aijiyuan._activity._celebrity._type;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.wrq.library.base.BaseListFragment;

import java.util.List;

public class CelebrityTypeFragment extends BaseListFragment<Celebrity, CelebrityTypePresenter> implements CelebrityTypeView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rvAtlas)
    RecyclerView rvAtlas;
    // 名人类型ID
    private String typeId;
    // adapter
    private CelebrityAdapter adapter;

    @Override
    public void createPresenter() {
        presenter = new CelebrityTypePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_celebrity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The key must match the one written in newInstance; getArguments returns null for an
        // instance created without arguments, so creating the fragment directly would throw here.
        typeId = getArguments().getString("typeID");

        initViews();
        // Called after initViews so the adapter already exists when setListData or setListError
        // receives it.
        initRefreshLayout(R.id.refresh_layout);
    }

    @Override
    protected void loadData() {
        presenter.loadCelebrities(page, typeId);
    }

    @Override
    public void showError(int code, String message) {
        setListError(adapter, code, message);
    }

    private void initViews() {
        // Three cells per row; each cell is one celebrity.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvAtlas.setLayoutManager(layoutManager);
        adapter = new CelebrityAdapter();
        adapter.setOnItemClickListener(this);
        rvAtlas.setAdapter(adapter);
    }

    @Override
    public void showCelebrities(List<Celebrity> data) {
        setListData(adapter, data);
    }

    // 创建新实例
    public static Fragment newInstance(String typeId) {
        Fragment fragment = new CelebrityTypeFragment();
        Bundle args = new Bundle();
        args.putString("typeID", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses this.adapter because the parameter of the same name shadows the field; position
        // indexes the adapter's current data.
        WebActivity.openUrl(getContext(), UrlUtils.buildLibraryUrl(this.adapter.getItem(position).getJumpUrl()));
    }
}
