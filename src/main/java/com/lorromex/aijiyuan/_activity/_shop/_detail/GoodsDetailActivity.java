/*
 * Shows one shop item that can be exchanged for points. The static start method puts the goods id
 * and the user's point balance into the Intent, and initView reads them back and sizes the banner.
 * loadData then asks GoodsDetailPresenter for the item by that id. When the presenter calls
 * showGoodsDetail, the screen fills in the texts, the convert button's state, the image banner and
 * a web page for the item. A tap on the enabled convert button opens ConvertActivity with the same
 * goods id.
 */
package com.lorromex.aijiyuan._activity._shop._detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop._convert.ConvertActivity;
import com.lorromex.aijiyuan._utils.WebViewConfigurer;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.net.ApiConfig;
import com.wrq.library.util.ScreenUtils;
import com.wrq.library.widget.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailView, OnBannerListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_convert)
    TextView tvConvert;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_rest)
    TextView tvGoodsRest;
    @BindView(R.id.tv_goods_sponsor)
    TextView tvGoodsSponsor;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_convert)
    RelativeLayout rlConvert;
    @BindView(R.id.webView)
    WebView webView;

    private String goodsId;
    /**
     * The user's point balance from the launching screen. It defaults to 0 when the extra is
     * missing, so any item with a positive price then counts as unaffordable.
     */
    private int integralNum;


    public static void start(Context context, String goodsId, int integralNum) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("integralNum", integralNum);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        setTitleText("商品兑换");

        goodsId = getIntent().getStringExtra("goodsId");
        integralNum = getIntent().getIntExtra("integralNum", 0);

        WebViewConfigurer webViewToolbar = new WebViewConfigurer();
        webViewToolbar.configure(webView);

        // banner keeps a 16:9 ratio to the screen width
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Integer division runs before the multiply, so a screen 1080 pixels wide gives 1080 / 16
        // = 67, then 67 * 9 = 603 pixels of height.
        layoutParams.height = (ScreenUtils.getScreenWidth() / 16) * 9;
        banner.setLayoutParams(layoutParams);
    }

    @Override
    public void createPresenter() {
        this.presenter = new GoodsDetailPresenter();
    }

    @Override
    public void loadData() {
        // Relies on initView having set goodsId first. The result arrives later through
        // showGoodsDetail, not as a return value.
        presenter.loadGoodsDetail(goodsId);
    }

    @Override
    public void showGoodsDetail(GoodsDetailInfo goodsDetailInfo) {
        tvGoodsName.setText(goodsDetailInfo.getGoodsTitle());
        tvGoodsPrice.setText(goodsDetailInfo.getGoodsPrice() + "积分");
        tvGoodsRest.setText("剩余:" + goodsDetailInfo.getRemaindNum());
        tvGoodsSponsor.setText("商品提供:" + goodsDetailInfo.getSponsorName());

        // The checks run in order and the first match wins: stock, then price against the balance,
        // then personNum. So a sold-out item shows the stock label even when points are also
        // short. With a price of 500 and a balance of 500 the price check passes, because only a
        // price above the balance blocks. When nothing matches, the button keeps the state the
        // layout gives it.
        if (goodsDetailInfo.getRemaindNum() <= 0) {
            tvConvert.setEnabled(false);
            tvConvert.setText("已兑完");
            tvConvert.setBackground(getResources().getDrawable(R.drawable.ic_goods_disable));
        } else if (goodsDetailInfo.getGoodsPrice() > integralNum) {
            tvConvert.setEnabled(false);
            tvConvert.setText("积分不足");
            tvConvert.setBackground(getResources().getDrawable(R.drawable.ic_goods_disable));
        } else if (goodsDetailInfo.getPersonNum() <= 0) {
            tvConvert.setEnabled(false);
            tvConvert.setText("达到上限");
            tvConvert.setBackground(getResources().getDrawable(R.drawable.ic_goods_disable));
        }

        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        List<String> imgList = goodsDetailInfo.getImgList();
        banner.setImages(imgList);
        // The activity registers itself as the click listener, so taps on a slide go to
        // OnBannerClick with that slide's position.
        banner.setOnBannerListener(this);
        //开始轮播
        banner.start();

        // goodsId is inserted into the query as it is, and type=1 is a fixed value in this
        // request. The page loads only after the detail request has succeeded.
        String mUrl = ApiConfig.HOST + "api/page/goPage?objectId=" + goodsId + "&type=1";

        webView.loadUrl(mUrl);
    }

    @OnClick({R.id.tv_convert})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_convert:
                // Only reached while tv_convert is enabled, because a disabled view does not
                // deliver clicks to its listener.
                ConvertActivity.launch(this, goodsId);
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }
}
