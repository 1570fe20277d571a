/*
 * Binds MyJoinActivity's viewPager field from the layout, failing if that view is missing or is
 * not a ViewPager, and clears the field again on unbind.
 */
package com.lorromex.aijiyuan._activity._mine._join;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class MyJoinActivity_ViewBinding implements Unbinder {
  private MyJoinActivity target;

  public MyJoinActivity_ViewBinding(MyJoinActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyJoinActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
