/*
 * Connects SearchInputActivity's annotated fields and handlers to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it in the activity.
 * It then attaches listeners that forward text, page and click events to the activity's methods.
 * The source views and listeners are kept in this object's own fields so unbind can detach exactly
 * those listeners. unbind works once after construction; a second call throws.
 */
package com.lorromex.aijiyuan._activity._search._input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class SearchInputActivity_ViewBinding implements Unbinder {
    private SearchInputActivity target;
    /**
     * Kept beside its watcher so unbind can remove that same TextWatcher after target.etSearch has
     * been nulled.
     */
    private View etSearchView;
    private TextWatcher etSearchWatcher;
    private View viewPagerView;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private View clearView;

    public SearchInputActivity_ViewBinding(SearchInputActivity target, View source) {
        this.target = target;

        // ButterKnife fails with the quoted description if the id is missing from the layout or
        // the view has a different type.
        target.tvHot = Utils.findRequiredViewAsType(
                source, R.id.tvHot, "field 'tvHot'", TextView.class);
        target.tvHistory = Utils.findRequiredViewAsType(
                source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
        target.rvHot = Utils.findRequiredViewAsType(
                source, R.id.rvHot, "field 'rvHot'", RecyclerView.class);
        target.rvHistory = Utils.findRequiredViewAsType(
                source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(
                source, R.id.etSearch, "field 'etSearch' and method 'afterTextChanged'");
        target.etSearch = Utils.castView(
                view, R.id.etSearch, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
        // activity; the other two methods are required by TextWatcher and do nothing.
        etSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(etSearchWatcher);
        target.rvType = Utils.findRequiredViewAsType(
                source, R.id.rvType, "field 'rvType'", RecyclerView.class);
        target.line = Utils.findRequiredView(
                source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(
                source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = Utils.castView(
                view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        viewPagerView = view;
        // Forwards only page selection, for the activity's PAGE_SELECTED handler; scroll progress
        // and scroll state changes are ignored.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        // The clear view has no field in the activity; it is looked up only to receive the click
        // handler.
        view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
        clearView = view;
        // The debouncing listener ignores rapid repeat clicks and passes the clicked view to
        // onClick, which checks its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        SearchInputActivity target = this.target;
        // Nulling target first makes a second unbind fail here instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references lets the views be released even while the
        // activity object lives on.
        target.tvHot = null;
        target.tvHistory = null;
        target.rvHot = null;
        target.rvHistory = null;
        target.etSearch = null;
        target.rvType = null;
        target.line = null;
        target.viewPager = null;

        ((TextView) etSearchView).removeTextChangedListener(etSearchWatcher);
        // The watcher and page listener were detached through the saved views, since the activity
        // fields above are already null; the references are now dropped.
        etSearchWatcher = null;
        etSearchView = null;
        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
