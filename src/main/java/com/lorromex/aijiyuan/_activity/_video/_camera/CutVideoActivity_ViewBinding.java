/*
 * Binds CutVideoActivity's tvDuration and tvRange and sends debounced clicks on tv_next to
 * onCLick; every lookup throws if the layout lacks its id. unbind clears both fields and detaches
 * the listener, and it throws IllegalStateException if called a second time because target is
 * already null.
 */
package com.lorromex.aijiyuan._activity._video._camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lorromex.aijiyuan.R;

public class CutVideoActivity_ViewBinding implements Unbinder {
  private CutVideoActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View view2131231777;

  public CutVideoActivity_ViewBinding(final CutVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onCLick'");
    view2131231777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CutVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDuration = null;
    target.tvRange = null;

    view2131231777.setOnClickListener(null);
    view2131231777 = null;
  }
}
