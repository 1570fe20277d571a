/*
 * Connects HomepageFragment's fields and handlers to views in the inflated layout. The constructor
 * finds each required view by id, stores it in the fragment's field, and attaches listeners that
 * forward page selection and clicks to the fragment. Views that get a listener are also kept here,
 * so that unbind can detach them and clear the fragment's fields. unbind may run only once.
 */
package com.lorromex.aijiyuan._fragment._homepage;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.MarqueeSwitcherView;

public class HomepageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomepageFragment target;

  /**
   * Kept so that unbind removes the page listener from the same pager it was added to.
   */
  private View viewPagerView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  private View errorView;

  private View reporterView;

  private View searchView;

  private View menuView;

  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.view_marquee, "field 'marqueeView'", MarqueeSwitcherView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded; scroll progress and scroll state changes are ignored.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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
    view = Utils.findRequiredView(source, R.id.viewError, "field 'viewError' and method 'onClick'");
    // viewError is stored as a plain View, so no cast is needed.
    target.viewError = view;
    errorView = view;
    // The debouncing listener drops rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reporter, "field 'ivReporter' and method 'onClick'");
    target.ivReporter = Utils.castView(view, R.id.iv_reporter, "field 'ivReporter'", ImageView.class);
    reporterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // The search and menu views get only a click handler, not a fragment field.
    view = Utils.findRequiredView(source, R.id.view_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "method 'onClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the bound views.
    target.marqueeView = null;
    target.rvCategory = null;
    target.viewPager = null;
    target.viewError = null;
    target.ivReporter = null;
    target.ivBg = null;
    target.ivIcon = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    // Each stored view has its listener removed, so it no longer calls into the fragment.
    errorView.setOnClickListener(null);
    errorView = null;
    reporterView.setOnClickListener(null);
    reporterView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
