/*
 * Lets the user pick a point of interest for a post. On load it runs a keyword POI search through
 * LocationPresenter, starting with the keyword from the launch intent, and lists the results. Once
 * results arrive it adds a header with a keyword box and a no-address button. Each text change in
 * the box searches again. A tap on a result or on that button posts the choice on the default
 * EventBus and closes the screen.
 */
package com.lorromex.aijiyuan._activity._community._content._location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationActivity extends BaseRefreshActivity<PoiItem, LocationPresenter>
        implements LocationView, TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    PoiSearchAdapter poiAdapter;

    List<PoiItem> pois = new ArrayList<>();

    EditText keyWordEdit;

    /**
     * Current search term. It starts as the intent extra, which is null when the caller passed
     * null, and each edit in the header box replaces it.
     */
    String keyWord;

    TextView noAddressView;

    @Override
    public void createPresenter() {
        presenter = new LocationPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keyWord = getIntent().getStringExtra("keyWord");
        setTitleText("我的位置");
        initRefreshLayout(R.id.refresh_layout);
        initList();
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        poiAdapter = new PoiSearchAdapter();
        recyclerView.setAdapter(poiAdapter);
        poiAdapter.setOnItemClickListener(this);
    }

    /**
     * The keyWord passed here becomes the first search term, read back in initView under the same
     * "keyWord" extra key.
     */
    public static void start(Context context, String keyWord) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    @Override
    public void showLocateError(int code) {
        setListError(poiAdapter, code, "定位失败");
    }

    @Override
    protected void loadData() {
        // Each load runs the search again with the current keyWord, so after typing, a refresh
        // repeats the typed term instead of the launch keyword.
        presenter.searchPoi(this, keyWord);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn) {
            // PublishContentActivity.receiveMessage matches this plain string and clears its
            // location.
            EventBus.getDefault().post("Not Address");
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // finish only schedules closing, so the post after it still reaches subscribers; the
        // PoiItem carries the name and coordinates.
        finish();
        EventBus.getDefault().post(poiAdapter.getItem(position));
    }

    /**
     * keyWordEdit and noAddressView are set only here, so the search box and button exist only
     * after a first result arrives.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_location_head, null);
        keyWordEdit = (EditText) headerView.findViewById(R.id.et_keyword);
        noAddressView = (TextView) headerView.findViewById(R.id.tv_btn);
        noAddressView.setOnClickListener(this);
        keyWordEdit.addTextChangedListener(this);
        poiAdapter.addHeaderView(headerView);
        return headerView;
    }

    @Override
    public void showPois(List<PoiItem> pois) {
        this.pois.clear();
        this.pois = pois;
        setListData(poiAdapter, pois);
        // Without this check, repeated results would each add another header.
        if (poiAdapter.getHeaderLayoutCount() == 0) {
            // createHeaderView already adds the header to the adapter
            createHeaderView();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        keyWord = String.valueOf(s);
        // An emptied box shows a prompt instead of searching; every non-empty change starts a new
        // asynchronous search.
        if ("".equals(keyWord)) {
            showToast("请输入搜索关键字");
        } else {
            presenter.searchPoi(this, keyWord);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
