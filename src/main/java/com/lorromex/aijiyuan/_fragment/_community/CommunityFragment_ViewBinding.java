/*
 * Connects CommunityFragment's fields and handlers to views: the three radio buttons send check
 * changes to onCheckChanged and the pager sends only page selections to onPageSelected. Every view
 * that gets a listener is kept so unbind can detach it; unbind also nulls the fragment's fields
 * and throws if called twice.
 */
package com.lorromex.aijiyuan._fragment._community;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RadioGroup;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  private View rbContentView;

  private View rbb1View;

  private View rbb2View;

  private View viewPagerView;

  /**
   * Stored so unbind can remove this exact listener, since ViewPager keeps a list of listeners
   * rather than a single one.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // rbContent is both a field and a listener source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.rbContent, "field 'rbContent' and method 'onCheckChanged'");
    target.rbContent = Utils.castView(view, R.id.rbContent, "field 'rbContent'", RadioButton.class);
    rbContentView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChanged(button, checked);
      }
    });
    target.rgCommunity = Utils.findRequiredViewAsType(source, R.id.rg_community, "field 'rgCommunity'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.vp_community, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.vp_community, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Scroll and scroll-state callbacks stay empty because only page selection is bound.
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
    // rbb1 and rbb2 carry only the listener; they have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.rbb1, "method 'onCheckChanged'");
    rbb1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbb2, "method 'onCheckChanged'");
    rbb2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChanged(button, checked);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // Nulling target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three bound fields are cleared; rbb1 and rbb2 have none.
    target.rbContent = null;
    target.rgCommunity = null;
    target.viewPager = null;

    ((CompoundButton) rbContentView).setOnCheckedChangeListener(null);
    rbContentView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    ((CompoundButton) rbb1View).setOnCheckedChangeListener(null);
    rbb1View = null;
    ((CompoundButton) rbb2View).setOnCheckedChangeListener(null);
    rbb2View = null;
  }
}
