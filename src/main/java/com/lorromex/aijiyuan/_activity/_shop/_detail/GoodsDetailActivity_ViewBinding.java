/*
 * Binds GoodsDetailActivity's annotated view fields to views found in the inflated layout and
 * wires tv_convert's clicks to the activity's onClick; unbind reverses both. The constructor needs
 * the inflated layout. unbind may be called once only, because a second call finds target null and
 * throws.
 */
package com.lorromex.aijiyuan._activity._shop._detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * Kept so that unbind can remove the listener set on tv_convert below.
     */
    private View clickView;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no tv_convert, and the description string becomes part of that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_convert, "field 'tvConvert' and method 'onClick'");
        target.tvConvert = Utils.castView(view, R.id.tv_convert, "field 'tvConvert'", TextView.class);
        clickView = view;
        // The debouncing listener drops a click that follows too closely after another, so a quick
        // double tap does not launch ConvertActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsRest = Utils.findRequiredViewAsType(source, R.id.tv_goods_rest, "field 'tvGoodsRest'", TextView.class);
        target.tvGoodsSponsor = Utils.findRequiredViewAsType(source, R.id.tv_goods_sponsor, "field 'tvGoodsSponsor'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rlConvert = Utils.findRequiredViewAsType(source, R.id.rl_convert, "field 'rlConvert'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, com.umeng.R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail at the check above
        // instead of running again.
        this.target = null;

        target.tvConvert = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvGoodsRest = null;
        target.tvGoodsSponsor = null;
        target.ivBack = null;
        target.banner = null;
        target.rlConvert = null;
        target.webView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
