/*
 * Points FuseTypeFragment's three view fields at views found under the given root. It forwards
 * ViewPager page changes to onPageSelected and error-view clicks to onClick. The pager, its
 * listener and the error view are kept in fields, so unbind can remove exactly what the
 * constructor added. unbind runs once; a second call throws IllegalStateException.
 */
package com.lorromex.aijiyuan._activity._news._fuse._type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class FuseTypeFragment_ViewBinding implements Unbinder {
  private FuseTypeFragment target;

  private View viewPagerView;

  private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;

  private View viewErrorView;

  public FuseTypeFragment_ViewBinding(final FuseTypeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description string goes into the exception raised when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only the page-selected event is forwarded; the scroll callbacks are left empty.
    viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int p1) {
        target.onPageSelected(p1);
      }

      @Override
      public void onPageScrollStateChanged(int p1) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerOnPageChangeListener);
    view = Utils.findRequiredView(source, R.id.viewError, "field 'viewError' and method 'onClick'");
    target.viewError = view;
    viewErrorView = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid taps on the
    // error view do not start several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FuseTypeFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewPager = null;
    target.viewError = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerOnPageChangeListener);
    viewPagerOnPageChangeListener = null;
    viewPagerView = null;
    // Removing the click listener drops the listener's reference to the fragment.
    viewErrorView.setOnClickListener(null);
    viewErrorView = null;
  }
}
