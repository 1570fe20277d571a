/*
 * Shows the shipping addresses in a refreshable list and lets the user pick, add or delete one.
 * The activity builds the adapter and asks AddressListPresenter for data on first load and on
 * every restart. Results come back through the AddressListView callbacks. Tapping a row sends that
 * address back as an update with defaultType 1 and closes the screen once the update succeeds.
 * Long-pressing opens a delete dialog whose delete button removes the row, then closes the dialog
 * and reloads. The add button opens NewAddressActivity.
 */
package com.lorromex.aijiyuan._activity._shop._address._list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop._address._new.NewAddressActivity;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseRefreshActivity;

import java.util.List;

/**
 * 收货地址列表
 *
 */
public class AddressListActivity extends BaseRefreshActivity<AddressEntity, AddressListPresenter>
        implements AddressListView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.tv_new_address)
    TextView tvNewAddress;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    AddressAdapter addressAdapter;
    /**
     * Holds the most recently opened delete dialog so that onDeleteSuccess can close it. Each long
     * press replaces it with a new dialog.
     */
    DeleteDialog dialog;
    TextView tvDelete;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressListActivity.class));
    }

    /**
     * Needs rvAddress already bound. It registers this activity for both tap and long-press before
     * attaching the adapter to the list.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAddress.setLayoutManager(layoutManager);
        rvAddress.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        addressAdapter = new AddressAdapter();
        addressAdapter.setOnItemClickListener(this);
        addressAdapter.setOnItemLongClickListener(this);
        addressAdapter.bindToRecyclerView(rvAddress);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back from another screen, for example after
        // NewAddressActivity saves, so a new address appears without a manual pull.
        presenter.loadAddressList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("选择收货地址");
        initRefreshLayout(R.id.refresh_layout);
        // The list request carries no paging values, so only pull-to-refresh is used.
        setLoadMoreEnabled(false);
        initRecyclerView();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void createPresenter() {
        presenter = new AddressListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void showAddressList(List<AddressEntity> addressList) {
        setListData(addressAdapter, addressList);
    }

    @Override
    protected void loadData() {
        presenter.loadAddressList();
    }

    /**
     * 删除收货地址成功
     *
     * @param attentionResult result
     */
    @Override
    public void onDeleteSuccess(AttentionResult attentionResult) {
        // Closes the dialog that started the delete, then fetches the list again instead of
        // removing the row locally.
        dialog.cancel();
        presenter.loadAddressList();
    }


    /**
     * 修改收货地址成功
     *
     * @param attentionResult result
     */
    @Override
    public void onUpdateSuccess(AttentionResult attentionResult) {
        // The update only follows a row tap, so success here ends the picking screen.
        finish();
    }

    @Override
    public void onError(int httpCode, String err) {
        setListError(addressAdapter, httpCode, err);
    }

    @OnClick({R.id.tv_new_address})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_new_address) {
            NewAddressActivity.start(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every field of the tapped row is sent unchanged together with defaultType 1, so the
        // default flag is the only value that changes.
        String id = addressAdapter.getItem(position).getAddressId();
        String name = addressAdapter.getItem(position).getPersonName();
        String tel = addressAdapter.getItem(position).getPersonTel();
        String address = addressAdapter.getItem(position).getAddress();
        String postMail = addressAdapter.getItem(position).getZipCode();
        presenter.updateAddress(id, name, tel, address, postMail, 1);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        dialog = new DeleteDialog(this, R.style.dialogWarm);
        dialog.show();
        tvDelete = (TextView) dialog.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when the long press happened. A failed delete
                // leaves the dialog open, since only onDeleteSuccess cancels it.
                String id = addressAdapter.getItem(position).getAddressId();
                presenter.deleteAddress(id);
            }
        });
        // Returning true marks the long press as handled.
        return true;
    }
}
