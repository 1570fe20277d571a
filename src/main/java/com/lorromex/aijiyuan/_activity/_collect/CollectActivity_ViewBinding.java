/*
 * Wires CollectActivity's three view fields and its two handlers: a debounced click on the error
 * view that calls onClick, and a page change listener on the pager that calls onPageSelected. The
 * views and the listener are kept in fields so unbind can detach both handlers and null every
 * reference. After unbind, the binding cannot be reused.
 */
package com.lorromex.aijiyuan._activity._collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept apart from target.viewError so the click listener can still be removed after the target's
   * fields are cleared.
   */
  private View viewErrorView;

  private View viewPagerView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewError, "field 'viewError' and method 'onClick'");
    target.viewError = view;
    viewErrorView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so quick taps on the error view do not
    // start several reloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    // castView throws, naming the field, if the view with this id is not a ViewPager.
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only onPageSelected is forwarded; the two scroll callbacks are left empty.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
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
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewError = null;
    target.rvCategory = null;
    target.viewPager = null;

    viewErrorView.setOnClickListener(null);
    viewErrorView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
  }
}
