/*
 * Binds PoliticsActivity's radio group, pager and publish button to views under the given root,
 * and routes view events to its handler methods. The pager's page-selected event goes to
 * onPageSelected. Clicks on the publish view go to onViewClicked, and check changes on the two
 * radio buttons go to onCheckChanged. unbind clears the activity's fields and removes every
 * listener it attached, then drops its own references.
 */
package com.lorromex.aijiyuan._activity._politics;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RadioGroup;

public class PoliticsActivity_ViewBinding implements Unbinder {
    private PoliticsActivity target;

    /**
     * The views and listener that received handlers are kept here so that unbind can detach
     * exactly what the constructor attached.
     */
    private View viewPagerView;
    private View publishView;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private View tvRadioView;
    private View departmentRadioView;

    public PoliticsActivity_ViewBinding(final PoliticsActivity target, View source) {
        this.target = target;

        View view;
        target.rgPolitics = Utils.findRequiredViewAsType(source, R.id.rgPolitics, "field 'rgPolitics'", RadioGroup.class);
        // The description string names both the field and the method, so a missing view is
        // reported against both.
        view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        viewPagerView = view;
        // Only the page-selected callback forwards to the activity; scroll progress and
        // scroll-state events are ignored.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        view = Utils.findRequiredView(source, R.id.rbPublish, "field 'rbPublish' and method 'onViewClicked'");
        target.rbPublish = Utils.castView(view, R.id.rbPublish, "field 'rbPublish'", TextView.class);
        publishView = view;
        // The debouncing listener drops a click that follows a previous one too quickly, so a
        // double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // rb_tv has no field in the activity and is looked up only to attach the check handler.
        view = Utils.findRequiredView(source, R.id.rb_tv, "method 'onCheckChanged'");
        tvRadioView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean b) {
                target.onCheckChanged(checkBox, b);
            }
        });
        // Both radio buttons share one handler, which tells them apart by their position in the
        // radio group.
        view = Utils.findRequiredView(source, R.id.rb_department, "method 'onCheckChanged'");
        departmentRadioView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean b) {
                target.onCheckChanged(checkBox, b);
            }
        });
    }

    @Override
    public void unbind() {
        PoliticsActivity target = this.target;
        // Unbinding twice throws rather than clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgPolitics = null;
        target.viewPager = null;
        target.rbPublish = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;
        publishView.setOnClickListener(null);
        publishView = null;
        ((CompoundButton) tvRadioView).setOnCheckedChangeListener(null);
        tvRadioView = null;
        ((CompoundButton) departmentRadioView).setOnCheckedChangeListener(null);
        departmentRadioView = null;
    }
}
