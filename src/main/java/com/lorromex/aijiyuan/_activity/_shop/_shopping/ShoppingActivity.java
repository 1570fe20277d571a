/*
 * Shows the points shop as a two-column grid of goods and opens a goods detail page when one is
 * tapped. initView builds the recycler and adapter. The base refresh activity then calls loadData
 * with its current page, the presenter fetches that page, and showShopInfo or showError hands the
 * result back to the base class's list helpers. The last response is kept so that a tap can pass
 * the user's points balance along with the goods id.
 */
package com.lorromex.aijiyuan._activity._shop._shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop.ShopData;
import com.lorromex.aijiyuan._activity._shop._detail.GoodsDetailActivity;
import com.wrq.library.base.BaseRefreshActivity;

public class ShoppingActivity extends BaseRefreshActivity<ShopData.Goods, ShoppingPresenter> implements ShoppingView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.shopping_rvGoods)
    RecyclerView rvGoods;

    private GoodsListAdapter goodsAdapter;
    /**
     * Replaced on every successful load and read only in onItemClick.
     */
    ShopData shopInfo;

    private void initRecycler() {
        // Two spans; GoodsListAdapter casts each cell's params to GridLayoutManager.LayoutParams.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvGoods.setLayoutManager(layoutManager);
        goodsAdapter = new GoodsListAdapter();
        goodsAdapter.setOnItemClickListener(this);
        // This also sets the adapter on rvGoods, so no separate setAdapter call is made.
        goodsAdapter.bindToRecyclerView(rvGoods);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShoppingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showError(int error, String errorMsg) {
        setListError(goodsAdapter, error, errorMsg);
    }

    @Override
    public void showShopInfo(ShopData info) {
        shopInfo = info;
        setListData(goodsAdapter, info.getGoodsList());
    }

    @Override
    protected void loadData() {
        // The title argument is left empty here; page is maintained by BaseRefreshActivity.
        presenter.loadGoods(page, "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the tapped goods id together with the points balance from the most recent
        // response.
        GoodsDetailActivity.start(this, goodsAdapter.getItem(position).getGoodsId(), shopInfo.getIntegralNum());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("积分兑换");
        setBackIcon(R.id.iv_back);
        initRecycler();
    }

    @Override
    public void createPresenter() {
        presenter = new ShoppingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping;
    }
}
