/*
 * Shows a paged list of reporters and returns the one the user taps. The refresh base class drives
 * loading through loadData, the presenter fetches each page, and showReporters or onError hand the
 * result to the base class's setListData or setListError together with the adapter. A tap closes
 * the screen and posts the tapped PersonItem on the default EventBus, so a subscriber must be
 * registered to receive it.
 */
package com.lorromex.aijiyuan._activity._community._content._reporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._content.PersonItem;
import com.wrq.library.base.BaseRefreshActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReporterActivity extends BaseRefreshActivity<PersonItem, ReporterPresenter>
		implements ReporterView, BaseQuickAdapter.OnItemClickListener {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.tv_right)
	TextView tvRight;

	ReporterAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_reporter;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, ReporterActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void initView(Bundle p0) {
		setTitleText("\u9009\u62e9\u8bb0\u8005");
		initRefreshLayout(R.id.refresh_layout);
		initRecyclerView();
	}

	private void initRecyclerView() {
		LinearLayoutManager manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);
		// bindToRecyclerView attaches the adapter to recyclerView; clicks on its rows come back to
		// onItemClick in this activity.
		adapter = new ReporterAdapter();
		adapter.bindToRecyclerView(recyclerView);
		adapter.setOnItemClickListener(this);
	}

	@Override
	protected void loadData() {
		// page is kept by the refresh base class, and this method only forwards it.
		presenter.loadReporters(page);
	}

	@Override
	public void initData() {

	}

	@Override
	public void createPresenter() {
		presenter = new ReporterPresenter();
	}

	@Override
	public void showReporters(List<PersonItem> list) {
		setListData(adapter, list);
	}

	@Override
	public void onError(int code, String msg) {
		setListError(adapter, code, msg);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// finish only schedules closing, so the post below still runs; the adapter parameter is
		// the one the click came from, here the ReporterAdapter.
		finish();
		EventBus.getDefault().post(adapter.getItem(position));
	}
}
