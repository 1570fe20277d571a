/*
 * Runs the shop screen: a two-column grid of goods under a header that holds the integral count,
 * four shortcut rows and an image banner. A load starts in loadData, goes through
 * ShopPresenter.requestShop and returns in showShopInfo or showError. showShopInfo keeps the
 * response in shopInfo, which the item and banner click handlers later read. Each response
 * rebuilds the header, so integralText and banner always refer to the newest header's views.
 */
package com.lorromex.aijiyuan._activity._shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop._detail.GoodsDetailActivity;
import com.lorromex.aijiyuan._activity._shop._order.OrderActivity;
import com.lorromex.aijiyuan._activity._shop._shopping.ShoppingActivity;
import com.lorromex.aijiyuan._activity._shop._task.TaskActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.net.ApiConfig;
import com.wrq.library.util.ScreenUtils;
import com.wrq.library.widget.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseRefreshActivity<ShopInfo.HotGoods, ShopPresenter>
        implements ShopView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OnBannerListener {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * Created once in initRecyclerView and kept across refreshes; a new response replaces only its
     * header and data.
     */
    ShopAdapter adapter;
    /**
     * The latest response; onItemClick and OnBannerClick read integralNum and bannerList from it.
     */
    ShopInfo shopInfo;
    /**
     * This field and banner are reassigned on every createHeaderView call, so they must not be
     * cached elsewhere.
     */
    TextView integralText;
    Banner banner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void initView(Bundle bundle) {
        setTitleText("积分商城");
        initRefreshLayout(R.id.refresh_layout);
        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void createPresenter() {
        presenter = new ShopPresenter();
    }

    private View createHeaderView() {
        // Inflated with no parent, and a new view is built on every response, so the four row
        // listeners are attached again each time.
        View v = LayoutInflater.from(this).inflate(R.layout.header_shop, null);
        integralText = v.findViewById(R.id.tv_integral);
        v.findViewById(R.id.ll_order).setOnClickListener(this);
        v.findViewById(R.id.ll_sing_in).setOnClickListener(this);
        v.findViewById(R.id.ll_task).setOnClickListener(this);
        v.findViewById(R.id.ll_cart).setOnClickListener(this);
        banner = v.findViewById(R.id.banner);
        return v;
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvGoods.setLayoutManager(layoutManager);
        adapter = new ShopAdapter();
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(rvGoods);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        setListError(adapter, errorCode, errorMsg);
    }

    @Override
    public void showShopInfo(ShopInfo info) {
        shopInfo = info;
        // Clearing first keeps exactly one header; without it each refresh would stack another
        // header above the grid.
        adapter.removeAllHeaderView();
        // Must run before the integral text and banner are set, because createHeaderView is what
        // assigns integralText and banner.
        adapter.addHeaderView(createHeaderView());
        setListData(adapter, shopInfo.getHot());
        int integral = shopInfo.getIntegralNum();
        // Concatenating with an empty string turns the int into text; setText with a bare int
        // would look it up as a string resource id instead.
        integralText.setText(integral+"");
        setupBanner(info.getBannerList());
        // Turned off after every load, so the hot list is shown as one page with no further
        // requests.
        setLoadMoreEnabled(false);
    }

    private void setupBanner(List<ShopInfo.BannerItem> bannerItems) {
        List<String> imgUrls = new ArrayList<>();
        for (ShopInfo.BannerItem bannerItem:bannerItems) {
            imgUrls.add(bannerItem.getBannerUrl());
        }
        // banner keeps a 16:9 ratio of the screen width
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // The width is divided before it is multiplied, so integer truncation happens first: a
        // width of 1080 gives 1080/16 = 67, then 67*9 = 603.
        params.height = ScreenUtils.getScreenWidth()/16*9;
        banner.setLayoutParams(params);
        BannerImageLoader imageLoader = new BannerImageLoader();
        banner.setImageLoader(imageLoader);
        banner.setImages(imgUrls);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(this);
        banner.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the activity's adapter field, which the parameter of the same name shadows, to find
        // the tapped goods item.
        GoodsDetailActivity.start(this, this.adapter.getItem(position).getGoodsId(), shopInfo.getIntegralNum());
    }

    @Override
    public void OnBannerClick(int i) {
        // type 1 banners open a goods item, others open their link
        if (shopInfo.getBannerList().get(i).getType() == 1) {
            // Index i lines up with bannerList because setupBanner built the image list from it in
            // the same order.
            GoodsDetailActivity.start(this, shopInfo.getBannerList().get(i).getGoodsId(), shopInfo.getIntegralNum());
        } else {
            WebActivity.openUrl(this, shopInfo.getBannerList().get(i).getBannerLink());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order:
                OrderActivity.start(this);
                break;
            case R.id.ll_task:
                TaskActivity.start(this);
                break;
            case R.id.ll_sing_in:
                // The sign-in row opens a web page under ApiConfig.HOST rather than a native
                // screen.
                WebActivity.openUrlWithTitle(this,
                        ApiConfig.HOST + "api/page/signInPage",
                        "每日签到");
                break;
            case R.id.ll_cart:
                ShoppingActivity.start(this);
                break;
        }
    }

    @Override
    protected void loadData() {
        // The result comes back asynchronously through showShopInfo on success or showError on
        // failure.
        presenter.requestShop();
    }
}
