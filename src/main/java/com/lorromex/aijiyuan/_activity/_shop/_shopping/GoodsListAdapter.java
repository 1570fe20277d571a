/*
 * Binds each goods entry of the points shop into a grid cell: photo, price with a points suffix,
 * title and a stock label. Cells are recycled, so the label's layout text and background are saved
 * on first bind and restored for goods in stock; a cell that once showed sold-out does not carry
 * that look to another item. The cell's margins are set through its grid layout params, which
 * needs the list to use a GridLayoutManager, as ShoppingActivity does.
 */
package com.lorromex.aijiyuan._activity._shop._shopping;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop.ShopData;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

public class GoodsListAdapter extends BaseQuickAdapter<ShopData.Goods, BaseViewHolder> {
    public GoodsListAdapter() {
        super(R.layout.item_shop_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopData.Goods item) {
        ImageLoader.loadPhoto(item.getImgUrl(), (ImageView) helper.getView(R.id.itemShopGoods_img));
        helper.setText(R.id.itemShopGoods_price, item.getGoodsPrice() + "积分");
        helper.setText(R.id.itemShopGoods_title, item.getGoodsTitle());
        // Zero or negative stock shows the sold-out label and its left-rounded gradient
        // background; otherwise the label keeps the layout's own text and background.
        TextView surplusNum = (TextView) helper.getView(R.id.itemShopGoods_surplusNum);
        // The pair is cached once per view and before any change, so it always holds the layout's
        // original text and background. The label's own id serves as the tag key.
        if (surplusNum.getTag(R.id.itemShopGoods_surplusNum) == null) {
            surplusNum.setTag(R.id.itemShopGoods_surplusNum, new Object[]{surplusNum.getText(), surplusNum.getBackground()});
        }
        if (item.getRemaindNum() <= 0) {
            helper.setText(R.id.itemShopGoods_surplusNum, "兑完");
            helper.setBackgroundRes(R.id.itemShopGoods_surplusNum, R.drawable.shape00f6ff_gradient_left_rounded_13);
        } else {
            // Restoring is needed because a recycled holder may last have shown the sold-out text
            // and background.
            Object[] defaults = (Object[]) surplusNum.getTag(R.id.itemShopGoods_surplusNum);
            surplusNum.setText((CharSequence) defaults[0]);
            surplusNum.setBackground((Drawable) defaults[1]);
        }
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Both branches give each cell 8dp left, top and right margins and no bottom margin,
        // whatever its position.
        if (helper.getLayoutPosition() % 2 == 0) {
            layoutParams.setMargins(ScreenUtils.dp2px(8.0F), ScreenUtils.dp2px(8.0F), ScreenUtils.dp2px(8.0F), 0);
        } else {
            layoutParams.setMargins(ScreenUtils.dp2px(8.0F), ScreenUtils.dp2px(8.0F), ScreenUtils.dp2px(8.0F), 0);
        }
        helper.itemView.setLayoutParams(layoutParams);
    }
}
