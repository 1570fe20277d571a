/*
 * Butter Knife binding for SceneDetailsActivity: the constructor looks up the six required views,
 * stores them in the activity's fields and wires the activity's handlers, and unbind reverses all
 * of it. Both radio buttons route checked changes to onCheckChanged, the pager routes page
 * selections to onPageSelected, and the share icon routes clicks through a
 * DebouncingOnClickListener to onViewClicked. The raw views and the page listener are kept in
 * fields so unbind can detach exactly what was attached.
 */
package com.lorromex.aijiyuan._activity._live._scene._details;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RadioGroup;

public class SceneDetailsActivity_ViewBinding implements Unbinder {
    private SceneDetailsActivity target;

    /**
     * These references are kept apart from the activity's fields, which unbind nulls first, so the
     * listeners can still be removed afterwards.
     */
    private View rbLiveView;
    private View rbChatView;
    private View viewPagerView;
    /**
     * The exact instance is held so removeOnPageChangeListener can remove it, because a ViewPager
     * keeps a list of page listeners rather than a single one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private View ivShareView;

    public SceneDetailsActivity_ViewBinding(SceneDetailsActivity target, View source) {
        this.target = target;

        target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvd_std, "field 'jzvdStd'", JzvdStd.class);
        View view;
        // findRequiredView throws if rb_live is missing from the layout, and castView then checks
        // that the view is an AppCompatRadioButton.
        view = Utils.findRequiredView(source, R.id.rb_live, "field 'rbLive' and method 'onCheckChanged'");
        target.rbLive = Utils.castView(view, R.id.rb_live, "field 'rbLive'", AppCompatRadioButton.class);
        rbLiveView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onCheckChanged(p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_chat, "field 'rbChat' and method 'onCheckChanged'");
        target.rbChat = Utils.castView(view, R.id.rb_chat, "field 'rbChat'", AppCompatRadioButton.class);
        rbChatView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                target.onCheckChanged(p1, p2);
            }
        });
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        viewPagerView = view;
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int p1) {
            }

            @Override
            public void onPageScrolled(int p1, float p2, int p3) {
            }

            @Override
            public void onPageSelected(int p1) {
                target.onPageSelected(p1);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        // DebouncingOnClickListener filters repeated clicks in quick succession, so rapid taps on
        // share reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    @Override
    public void unbind() {
        SceneDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of touching the views again.
        this.target = null;

        target.jzvdStd = null;
        target.rbLive = null;
        target.rbChat = null;
        target.rgType = null;
        target.viewPager = null;
        target.ivShare = null;
        ((CompoundButton) rbLiveView).setOnCheckedChangeListener(null);
        rbLiveView = null;
        ((CompoundButton) rbChatView).setOnCheckedChangeListener(null);
        rbChatView = null;
        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
