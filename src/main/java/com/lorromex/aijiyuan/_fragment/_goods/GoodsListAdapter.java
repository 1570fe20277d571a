/*
 * Binds GoodsItem rows in one of two layouts, using a single view type that the fragment sets for
 * the whole list; it stays 1 until setViewType changes it. openGoods is the shared tap handler: it
 * records the click on the server, then opens the product through an installed app's URI scheme or
 * in WebActivity, depending on the source code.
 */
package com.lorromex.aijiyuan._fragment._goods;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.util.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;

public class GoodsListAdapter extends BaseMultiItemQuickAdapter<GoodsItem, BaseViewHolder> {

    /**
     * Applies to every row once data exists; 1 and 2 are the types registered in the constructor.
     */
    private int viewType = 1;

    GoodsListAdapter(List<GoodsItem> data) {
        super(data);
        addItemType(1, R.layout.goods_list_item_grid_layout);
        addItemType(2, R.layout.goods_list_item_linear_layout);
    }

    /**
     * Returns false for a null or empty name, and false when the package manager throws
     * NameNotFoundException.
     */
    private static boolean isAppInstalled(Context context, String badgePackageName) {
        if (badgePackageName == null || "".equals(badgePackageName)) {
            return false;
        }
        // 获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
            // data.
            packageManager.getApplicationInfo(badgePackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGoods(Context context, String url, String id, int goodsSource) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("goodsId", id);
        // The click is recorded without waiting: both the result and any error are dropped, and
        // the page opens straight away.
        AjyApplication.api().recordGoodsClick(hashMap)
                .compose(RxUtils.applySchedulers())
                .subscribe(result -> { }, throwable -> { });
        // Source 1 opens the app when its package is installed and the web page otherwise; source
        // 2 always opens the web page; any other value opens nothing.
        if (goodsSource == 1) {//淘宝
            if (GoodsListAdapter.isAppInstalled(context, "com.taobao.taobao")) {
                String taobaoUrl;
                // Removes both scheme prefixes so the custom scheme can be put in front of host
                // and path. replace removes every occurrence of the text, not only the leading
                // one.
                String substring1 = url.replace("https://", "");
                taobaoUrl = substring1.replace("http://", "");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taobao://" + taobaoUrl));
                // NEW_TASK allows the start from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // 跳转淘宝网页版
                WebActivity.openUrl(context, url);
            }
        } else if (goodsSource == 2) {
            WebActivity.openUrl(context, url);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {
        ImageLoader.loadPhoto(item.getCoverUrl(),(ImageView)helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getGoodsTitle());
        // getGoodsPrice falls back to price, so the sale and original texts match when goodsPrice
        // is unset.
        helper.setText(R.id.tv_sale_price, "￥" + item.getGoodsPrice());
        helper.setText(R.id.tv_origin_price, "￥" +item.getPrice());
        // The original price shows only when it differs from the sale price. With goodsPrice "0"
        // both read price, so the struck-through text is hidden.
        helper.setGone(R.id.tv_origin_price, !item.getGoodsPrice().equals(item.getPrice()));
        helper.setText(R.id.tv_view, String.valueOf(item.getViewNum()));
        TextView originPrice = (TextView)helper.getView(R.id.tv_origin_price);
        // OR-ing keeps the paint's other flags, and setting the strike flag again on a recycled
        // view has no extra effect.
        originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data the base class chooses the type; once rows exist, every position returns
        // viewType.
        if (getData().size() == 0) {
            return super.getItemViewType(position);
        }
        return viewType;
    }
}
