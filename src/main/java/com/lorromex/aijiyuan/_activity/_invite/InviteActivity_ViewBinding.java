/*
 * Connects InviteActivity's layout to its field and handlers. It looks up the RadioGroup and
 * routes the check changes of the three tab buttons to onCheckChanged. A page-change listener on
 * the pager forwards only page selection to onPageSelected. Each view and the pager listener are
 * kept in fields so unbind can detach them. unbind can succeed only once, and a second call
 * throws.
 */
package com.lorromex.aijiyuan._activity._invite;

import android.view.View;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RadioGroup;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View rbMinecodeView;

  private View rbWriteView;

  private View rbRecordView;

  private View viewPagerView;

  private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout has no view with this id, so any missing tab or pager
    // fails at bind time.
    target.rgInvite = Utils.findRequiredViewAsType(source, R.id.rg_invite, "field 'rgInvite'", RadioGroup.class);
    // All three buttons forward to the same handler, which tells them apart by their index in the
    // group.
    view = Utils.findRequiredView(source, R.id.rb_minecode, "method 'onCheckChanged'");
    rbMinecodeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_write, "method 'onCheckChanged'");
    rbWriteView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_record, "method 'onCheckChanged'");
    rbRecordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPager, "method 'onPageSelected'");
    viewPagerView = view;
    // The listener is kept in a field because removeOnPageChangeListener needs this same instance
    // in unbind.
    viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      // Scroll state and drag offsets are ignored; only a completed page selection is passed on.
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
    ((ViewPager) view).addOnPageChangeListener(viewPagerOnPageChangeListener);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // The target is nulled on the first unbind, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field and removing the listeners stops the views from calling into the activity
    // after unbind.
    target.rgInvite = null;

    ((CompoundButton) rbMinecodeView).setOnCheckedChangeListener(null);
    rbMinecodeView = null;
    ((CompoundButton) rbWriteView).setOnCheckedChangeListener(null);
    rbWriteView = null;
    ((CompoundButton) rbRecordView).setOnCheckedChangeListener(null);
    rbRecordView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerOnPageChangeListener);
    viewPagerOnPageChangeListener = null;
    viewPagerView = null;
  }
}
