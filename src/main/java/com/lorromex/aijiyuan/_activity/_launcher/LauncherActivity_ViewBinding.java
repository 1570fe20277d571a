/*
 * Connects LauncherActivity to its layout. The constructor finds the launcher image and skip text
 * views, stores them in the activity's fields, and gives both debouncing click listeners that
 * forward to onViewClicked. unbind clears the fields and listeners, and it throws if called a
 * second time.
 */
package com.lorromex.aijiyuan._activity._launcher;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners.
   */
  private View launcherClickView;

  private View skipClickView;

  public LauncherActivity_ViewBinding(final LauncherActivity activity, View source) {
    this.target = activity;

    // findRequiredView raises an error carrying this description when the layout has no view with
    // the id.
    View view = Utils.findRequiredView(source, R.id.iv_launcher, "field 'ivLauncher' and method 'onViewClicked'");
    activity.ivLauncher = Utils.castView(view, R.id.iv_launcher, "field 'ivLauncher'", AppCompatImageView.class);
    launcherClickView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap on skip
    // posts one skip message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    activity.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    // The target is nulled just below, so a repeated unbind fails here instead of clearing
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLauncher = null;
    target.tvSkip = null;

    launcherClickView.setOnClickListener(null);
    launcherClickView = null;
    skipClickView.setOnClickListener(null);
    skipClickView = null;
  }
}
