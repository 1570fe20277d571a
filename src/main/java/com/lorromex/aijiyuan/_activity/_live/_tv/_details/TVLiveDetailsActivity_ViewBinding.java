/*
 * Connects TVLiveDetailsActivity's fields and handler methods to views in its layout and detaches
 * them again. The constructor looks up each view by id, assigns the rgType, viewPager, jzvdStd and
 * ivShare fields, and installs listeners. These forward page selection, share clicks and both
 * radio buttons' check changes to the activity. The views and the page listener are kept in fields
 * so that unbind can remove exactly those listeners and null the activity's fields; unbind may run
 * only once.
 */
package com.lorromex.aijiyuan._activity._live._tv._details;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RadioGroup;

public class TVLiveDetailsActivity_ViewBinding implements Unbinder {
  private TVLiveDetailsActivity target;

  private View pagerView;

  /**
   * Kept so that unbind removes this specific listener, since a ViewPager can hold several.
   */
  private ViewPager.OnPageChangeListener pageListener;

  private View shareView;

  /**
   * The two radio buttons are not stored on the activity; they are kept here only so their
   * listeners can be detached.
   */
  private View typeButtonOne;

  private View typeButtonTwo;

  public TVLiveDetailsActivity_ViewBinding(final TVLiveDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from the layout, and the description string
    // names the affected field or method in that error.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    pagerView = view;
    // Only page selection is forwarded; scroll callbacks are left empty.
    pageListener = new ViewPager.OnPageChangeListener() {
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
    ((ViewPager) view).addOnPageChangeListener(pageListener);
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    // Debouncing drops taps repeated in quick succession, so one burst of taps opens one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Both buttons call onCheckChanged, which tells them apart by its buttonView argument.
    view = Utils.findRequiredView(source, R.id.rb_brief, "method 'onCheckChanged'");
    typeButtonOne = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_playbill, "method 'onCheckChanged'");
    typeButtonTwo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    TVLiveDetailsActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any repeated call hits the check above.
    this.target = null;

    target.rgType = null;
    target.viewPager = null;
    target.jzvdStd = null;
    target.ivShare = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pageListener);
    pageListener = null;
    pagerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    ((CompoundButton) typeButtonOne).setOnCheckedChangeListener(null);
    typeButtonOne = null;
    ((CompoundButton) typeButtonTwo).setOnCheckedChangeListener(null);
    typeButtonTwo = null;
  }
}
