/*
 * Lists the user's exchange orders in a paged, refreshable list and lets the user write off an
 * order with a code. The refresh base class drives loadData. OrderPresenter loads a page and
 * returns it through showOrders or showRequestError, and the adapter reports taps on a row's
 * write-off button. That tap stores the row and opens a code dialog. Confirming sends the row's
 * order id, goods id and typed code to the presenter, and on success the dialog closes and the
 * list reloads.
 */
package com.lorromex.aijiyuan._activity._shop._order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

public class OrderActivity extends BaseRefreshActivity<OrderItem, OrderPresenter> implements OrderView, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    OrderAdapter orderAdapter;
    AlertDialog codeDialog;
    EditText codeEdit;

    /**
     * Row of the last tapped write-off button. It is read when the dialog's confirm is tapped, so
     * it must be set before confirm can be pressed.
     */
    private int selectedPosition;

    public static void start(Context context) {
        Intent starter = new Intent(context, OrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void loadData() {
        // page and pageSize come from the refresh base class. Orders are requested here and after a
        // write-off.
        presenter.loadOrders(page, pageSize);
    }

    @Override
    public void showRequestError(int errorCode, String errorMsg) {
        // Passes the failure to the base class's list error handling for this adapter.
        setListError(orderAdapter, errorCode, errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("兑换记录");
        initRefreshLayout(R.id.refresh_layout);

        initRecyclerView();
    }

    @Override
    public void createPresenter() {
        presenter = new OrderPresenter();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_line));
        rvOrder.addItemDecoration(dividerItemDecoration);
        rvOrder.setLayoutManager(linearLayoutManager);

        orderAdapter = new OrderAdapter();
        // Binding attaches the adapter to rvOrder. The child-click listener then routes taps on
        // views registered in OrderAdapter.convert to onItemChildClick.
        orderAdapter.bindToRecyclerView(rvOrder);
        orderAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void showOrders(List<OrderItem> orders) {
        setListData(orderAdapter, orders);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_write_off:
                showCodeDialog();
                // Setting the position after show() still comes before any confirm tap, since the
                // dialog's buttons can only be tapped after this handler returns.
                selectedPosition = position;
                break;
        }
    }

    private void showCodeDialog() {
        // The dialog and its EditText are built on the first tap and reused for every later row.
        // Both of its buttons are handled by this activity's onClick.
        if (codeDialog == null) {
            codeDialog = new AlertDialog.Builder(this, R.style.AppDialog)
                    .create();
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_convert_code, null, false);
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
            contentView.findViewById(R.id.iv_delete).setOnClickListener(this);
            codeEdit = (EditText) contentView.findViewById(R.id.edit);
            codeDialog.setView(contentView);
        }
        codeDialog.show();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                codeDialog.dismiss();
                break;
            //确认核销
            case R.id.tv_confirm:
                // orderId is a long in OrderItem and is sent as a String. Both ids come from the
                // row stored in selectedPosition.
                String orderId = String.valueOf(orderAdapter.getItem(selectedPosition).getOrderId());
                String goodsId = orderAdapter.getItem(selectedPosition).getGoodsId();
                // Trimmed, so surrounding spaces are not sent; an empty code is still passed to
                // writeOff.
                String code = codeEdit.getText().toString().trim();

                // On failure the presenter only shows a toast, so the dialog stays open for
                // another try.
                presenter.writeOff(orderId, goodsId, code);
                break;
        }
    }

    @Override
    public void onConvertSuccess(AttentionResult result) {
        codeDialog.dismiss();
        // Reloads with the current page and pageSize rather than going back to the first page.
        presenter.loadOrders(page, pageSize);
    }
}
