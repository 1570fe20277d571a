/*
 * Lists departments page by page and returns the one the user taps. initView sets up the list and
 * the refresh layout. loadData asks the presenter for the base class's current page, and the
 * presenter's callbacks hand the result or error to the base class's setListData and setListError.
 * A tap posts the tapped DepartmentItem on the default EventBus and then leaves the screen, so the
 * caller must be registered for DepartmentItem events to receive it.
 */
package com.lorromex.aijiyuan._activity._politics._select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseRefreshActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SelectDepartmentActivity extends BaseRefreshActivity<DepartmentItem, DepartmentSelectPresenter> implements DepartmentSelectView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DepartmentAdapter departmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_department;
    }

    @Override
    public void initView(Bundle bundle) {
        setTitleText("选择部门");
        initRecyclerView();
        initRefreshLayout(R.id.layoutRefresh);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        departmentAdapter = new DepartmentAdapter();
        recyclerView.setAdapter(departmentAdapter);
        // The activity itself receives item taps through onItemClick.
        departmentAdapter.setOnItemClickListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new DepartmentSelectPresenter();
    }


    @Override
    protected void loadData() {
        // The base class keeps page. Each call requests one page of 20.
        presenter.fetchDepartments(page);
    }

    public static void launch(Context context) {
        // Unlike the detail screen's launch, this adds no NEW_TASK flag, so the Context passed in
        // should be an Activity.
        context.startActivity(new Intent(context, SelectDepartmentActivity.class));
    }

    @Override
    public void showDepartments(List<DepartmentItem> data) {
        setListData(departmentAdapter, data);
    }

    @Override
    public void showError(int code, String msg) {
        setListError(departmentAdapter, code, msg);
    }

    @OnClick
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DepartmentItem item = departmentAdapter.getItem(position);
        // Hand the chosen department back to the caller, then close
        EventBus.getDefault().post(item);
        // The post happens before onBackPressed, so subscribers using EventBus's default posting
        // thread mode receive the item before this screen closes.
        onBackPressed();
    }
}
