/*
 * Binds LiveFragment to its layout. The constructor looks up rgLive and viewPager by ID and stores
 * them in the fragment's fields, then sends pager page selections to onPageSelected and the
 * checked changes of the four live buttons to onCheckChanged. Each view that gets a listener is
 * also kept in a field of this binding, so unbind can detach exactly the listeners it added and
 * then null the fragment's view fields.
 */
package com.lorromex.aijiyuan._fragment._live;

import android.view.View;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RadioGroup;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how a second unbind call is detected.
   */
  private LiveFragment target;

  private View viewPagerView;

  /**
   * Kept so that unbind can remove this same listener instance, because removeOnPageChangeListener
   * needs the object that was added.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  private View rbTVLiveView;

  private View rbBroadcastLiveView;

  private View rbSceneLiveView;

  private View rbQuickNewsView;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // Throws, with 'field rgLive' in its message, if the layout has no rgLive view or that view is
    // not this RadioGroup type.
    target.rgLive = Utils.findRequiredViewAsType(source, R.id.rgLive, "field 'rgLive'", RadioGroup.class);
    // One lookup serves both the field and the page listener, so the description names both of
    // them.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded to the fragment; the scroll callbacks stay empty because
    // the fragment listens only for PAGE_SELECTED.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    // All four buttons share one handler, and onCheckChanged works out the page from the button's
    // position inside rgLive.
    view = Utils.findRequiredView(source, R.id.rbTVLive, "method 'onCheckChanged'");
    rbTVLiveView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbBroadcastLive, "method 'onCheckChanged'");
    rbBroadcastLiveView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbSceneLive, "method 'onCheckChanged'");
    rbSceneLiveView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbQuickNews, "method 'onCheckChanged'");
    rbQuickNewsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // Calling unbind a second time fails at once instead of working on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgLive = null;
    target.viewPager = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    ((CompoundButton) rbTVLiveView).setOnCheckedChangeListener(null);
    rbTVLiveView = null;
    ((CompoundButton) rbBroadcastLiveView).setOnCheckedChangeListener(null);
    rbBroadcastLiveView = null;
    ((CompoundButton) rbSceneLiveView).setOnCheckedChangeListener(null);
    rbSceneLiveView = null;
    ((CompoundButton) rbQuickNewsView).setOnCheckedChangeListener(null);
    rbQuickNewsView = null;
  }
}
