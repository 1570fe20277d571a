/*
 * Binds each hot goods item into a grid cell, covering its image, price text, title, a convert
 * button that shows a sold-out state, and column-dependent margins.
 */
package com.lorromex.aijiyuan._activity._shop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

public class ShopAdapter extends BaseQuickAdapter<ShopInfo.HotGoods, BaseViewHolder> {

    public ShopAdapter() {
        super(R.layout.item_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfo.HotGoods item) {
        ImageLoader.loadPhoto(item.getImgUrl(), (ImageView) helper.getView(R.id.iv_pic));
        // The price is shown as the number followed by a fixed suffix, so a price of 500 renders
        // as 500 and then that suffix.
        helper.setText(R.id.tv_integral, item.getGoodsPrice()+"积分");
        helper.setText(R.id.tv_title, item.getGoodsTitle());
        TextView tvConvert = (TextView) helper.getView(R.id.tv_integral_convert);
        // On the first bind of this view, the layout's own text and background are stored in its
        // tag, before anything changes them.
        if (tvConvert.getTag() == null) {
            tvConvert.setTag(new Object[]{tvConvert.getText(), tvConvert.getBackground()});
        }
        // Zero or negative stock switches to a fixed label on a gray background.
        if (item.getRemaindNum() <= 0) {
            helper.setText(R.id.tv_integral_convert, "兑完");
            helper.setBackgroundRes(R.id.tv_integral_convert, R.drawable.shape_btn_gray);
        } else {
            // Holders are recycled, so a view that last showed a sold-out item is restored from
            // the cached defaults here; otherwise it would stay gray.
            Object[] defaults = (Object[]) tvConvert.getTag();
            tvConvert.setText((CharSequence) defaults[0]);
            tvConvert.setBackground((Drawable) defaults[1]);
        }
        // alternate margins between the two grid columns
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) (helper.itemView.getLayoutParams());
        // The position counts header rows, so under ShopActivity's single header the first goods
        // item is at position 1 and gets 8dp left and 4dp right.
        if (helper.getLayoutPosition() % 2 == 0) {
            lp.setMargins(ScreenUtils.dp2px(4.0F), 0, ScreenUtils.dp2px(8.0F), ScreenUtils.dp2px(8.0F));
        } else {
            lp.setMargins(ScreenUtils.dp2px(8.0F), 0, ScreenUtils.dp2px(4.0F), ScreenUtils.dp2px(8.0F));
        }
        helper.itemView.setLayoutParams(lp);
    }
}
