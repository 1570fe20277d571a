/*
 * Connects AtlasDetailsActivity's fields to views found in the source view. It forwards page
 * selection on the photo pager to onPageSelected, and taps on the collect, comment and
 * comment-list views to onClick. Every lookup is required, so a layout lacking one of these ids
 * fails while binding. The pager listener and the click views are kept in fields so unbind can
 * remove exactly what was added and null the activity's fields. A second unbind throws.
 */
package com.lorromex.aijiyuan._activity._atlas._details;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.CheckedImageView;

public class AtlasDetailsActivity_ViewBinding implements Unbinder {
  private AtlasDetailsActivity target;

  private View viewPagerView;

  /**
   * The instance is kept because removing a page listener needs the same object that was added.
   */
  private ViewPager.OnPageChangeListener pageListener;

  private View collectView;

  private View commentView;

  private View commentListView;

  public AtlasDetailsActivity_ViewBinding(final AtlasDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the viewPager field and the page-change hook.
    view = Utils.findRequiredView(source, R.id.vp_photos, "field 'viewPager' and method 'onPageSelected'");
    // castView fails if the view is not a ViewPager.
    target.viewPager = Utils.castView(view, R.id.vp_photos, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    pageListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageListener);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
    // The collect view is both a bound field and a click target, so it is found once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", CheckedImageView.class);
    collectView = view;
    // Taps are debounced, so a quick double tap sends only one collect request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_list, "method 'onClick'");
    commentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtlasDetailsActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewPager = null;
    target.tvDes = null;
    target.tvUnreadNum = null;
    // The activity's fields are nulled first so it holds no views after unbinding.
    target.ivCollect = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageListener);
    // The listener is dropped only after it was removed from the pager above.
    pageListener = null;
    viewPagerView = null;
    // Click listeners are detached so these views no longer call the activity.
    collectView.setOnClickListener(null);
    collectView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    commentListView.setOnClickListener(null);
    commentListView = null;
  }
}
