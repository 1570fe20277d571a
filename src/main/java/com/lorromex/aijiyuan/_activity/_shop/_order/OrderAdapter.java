/*
 * Renders each OrderItem as one row of the order list. Goods name, price, time and image come from
 * the nested goods object, and the state label and write-off button are chosen by goods type and
 * order state. Goods of type 1 never show the write-off button. Type 2 shows it, enabled for
 * states 1 and 2 and disabled for state 3.
 */
package com.lorromex.aijiyuan._activity._shop._order;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class OrderAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        // Registers the button so its taps reach OrderActivity.onItemChildClick with this row's
        // position.
        helper.addOnClickListener(R.id.tv_write_off);
        // Name, price and image are read from the nested goods object, not from the OrderItem's
        // own fields.
        helper.setText(R.id.tv_goods_name, item.getGoods().getGoodsTitle());
        helper.setText(R.id.tv_goods_price, item.getGoods().getGoodsPrice() + "积分");
        helper.setText(R.id.tv_time, item.getCreateTime());
        ImageLoader.loadPhoto(item.getGoods().getImgUrl(), (ImageView) helper.getView(R.id.iv_image));

        // Rows are recycled, so each type branch sets the button's visibility itself rather than
        // relying on its previous value.
        if (item.getGoods().getType() == 1) {
            helper.getView(R.id.tv_write_off).setVisibility(View.GONE);
            if (item.getState() == 1) {
                helper.setText(R.id.tv_state, "未发货");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#D81E06"));
            } else if (item.getState() == 2) {
                helper.setText(R.id.tv_state, "已发货");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#0053ff"));
            }
        }
        else if (item.getGoods().getType() == 2) {
            helper.getView(R.id.tv_write_off).setVisibility(View.VISIBLE);
            //未发货
            if (item.getState() == 1) {
                helper.setText(R.id.tv_write_off, "核销");
                helper.getView(R.id.tv_write_off).setEnabled(true);
                helper.setTextColor(R.id.tv_write_off, Color.parseColor("#D81E06"));
                helper.setBackgroundRes(R.id.tv_write_off, R.drawable.ic_sign);
                helper.setText(R.id.tv_state, "未发货");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#D81E06"));
            }
            // 已发货
            else if (item.getState() == 2) {
                helper.setText(R.id.tv_write_off, "核销");
                helper.getView(R.id.tv_write_off).setEnabled(true);
                helper.setTextColor(R.id.tv_write_off, Color.parseColor("#D81E06"));
                helper.setBackgroundRes(R.id.tv_write_off, R.drawable.ic_sign);
                helper.setText(R.id.tv_state, "已发货");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#0053ff"));
            }
            // 已核销
            else if (item.getState() == 3) {
                helper.setText(R.id.tv_write_off, "已使用");
                helper.getView(R.id.tv_write_off).setEnabled(false);
                helper.setTextColor(R.id.tv_write_off, Color.parseColor("#666666"));
                helper.setBackgroundRes(R.id.tv_write_off, R.drawable.ic_goods_used);
                helper.setText(R.id.tv_state, "已发货");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#0053ff"));
            }
        }
    }
}
