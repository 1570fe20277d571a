/*
 * Wires a PoliticsFragment to its inflated layout. The constructor looks up each required view,
 * assigns the fragment's fields and attaches listeners that forward page selection, publish clicks
 * and tab checks to the fragment's handlers. Each view that carries a listener is kept in a field,
 * so unbind can detach exactly those listeners later. unbind clears the fragment's fields and
 * listeners and may run only once per binding.
 */
package com.lorromex.aijiyuan._fragment._politics;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RadioGroup;

/**
 * 政务
 */
public class PoliticsFragment_ViewBinding implements Unbinder {
    private PoliticsFragment target;
    private View viewPagerView;
    private View rbPublishView, rdbDepartment, rdbTv;
    private ViewPager.OnPageChangeListener viewPagerViewOnPageChangeListener;

    /**
     * Each required lookup throws, naming the field or method, when the layout lacks that id. A
     * missing view therefore shows up at bind time rather than as a later null.
     */
    public PoliticsFragment_ViewBinding(final PoliticsFragment target, View source) {
        this.target = target;

        target.rgPolitics = Utils.findRequiredViewAsType(source, R.id.rg_politics, "field 'rgPolitics'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        viewPagerView = view;
        // Only page selection reaches the fragment. The scroll-progress and scroll-state callbacks
        // are left empty.
        viewPagerViewOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(viewPagerViewOnPageChangeListener);
        view = Utils.findRequiredView(source, R.id.rb_publish, "field 'rbPublish' and method 'onViewClicked'");
        target.rbPublish = Utils.castView(view, R.id.rb_publish, "field 'rbPublish'", TextView.class);
        rbPublishView = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread has
        // handled the first one, so a fast double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        // Both tabs share one handler. The fragment tells them apart by their position in the
        // radio group.
        view = Utils.findRequiredView(source, R.id.rdb_department, "method 'onCheckChanged'");
        rdbDepartment = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckChanged(buttonView, isChecked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rdb_tv, "method 'onCheckChanged'");
        rdbTv = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckChanged(buttonView, isChecked);
            }

        });
    }

    @Override
    public void unbind() {
        PoliticsFragment target = this.target;
        // Nulling target first makes a second unbind fail at once instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgPolitics = null;
        target.viewPager = null;
        target.rbPublish = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerViewOnPageChangeListener);
        viewPagerViewOnPageChangeListener = null;
        viewPagerView = null;
        rbPublishView.setOnClickListener(null);
        rbPublishView = null;
        ((CompoundButton) rdbDepartment).setOnCheckedChangeListener(null);
        rdbDepartment = null;
        ((CompoundButton) rdbTv).setOnCheckedChangeListener(null);
        rdbTv = null;
    }
}
