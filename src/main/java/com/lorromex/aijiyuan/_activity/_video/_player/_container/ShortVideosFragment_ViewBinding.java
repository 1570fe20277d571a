/*
 * Connects ShortVideosFragment to its layout. Each annotated field is looked up by id. The pager
 * gets a page-change listener that forwards only onPageSelected, and the error, publish and rank
 * views get click listeners that forward to onClick. The views that carry listeners are kept in
 * their own fields so unbind can detach exactly the listeners it added. unbind clears the
 * fragment's fields first, then removes those listeners.
 */
package com.lorromex.aijiyuan._activity._video._player._container;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class ShortVideosFragment_ViewBinding implements Unbinder {
    private ShortVideosFragment target;

    /**
     * Held only so unbind can reach each view whose listener it must remove.
     */
    private View viewPagerView;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private View errorView;
    private View publishView;
    private View rankView;

    public ShortVideosFragment_ViewBinding(final ShortVideosFragment target, View source) {
        this.target = target;
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        View viewPager = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = Utils.castView(viewPager, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        viewPagerView = viewPager;
        // Only page selection reaches the fragment; scroll offsets and scroll-state changes are
        // ignored.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        ((ViewPager) viewPager).addOnPageChangeListener(pageChangeListener);
        View view = Utils.findRequiredView(source, R.id.view_error, "field 'viewError' and method 'onClick'");
        target.viewError = view;
        errorView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so one quick burst of taps on
        // the error view sends a single retry.
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local view is reused for each lookup; the per-view fields keep the references unbind
        // needs.
        view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onClick'");
        target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
        publishView = view;
        publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onClick'");
        target.ivRank = Utils.castView(view, R.id.iv_rank, "field 'ivRank'", ImageView.class);
        rankView = view;
        rankView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShortVideosFragment target = this.target;
        // A second unbind throws here, since the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvCategory = null;
        target.viewPager = null;
        target.viewError = null;
        target.ivPublish = null;
        target.ivRank = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        publishView.setOnClickListener(null);
        publishView = null;
        rankView.setOnClickListener(null);
        rankView = null;
    }
}
