/*
 * Wires SettingActivity to its layout. The constructor finds each of the seven clickable rows in
 * the source view, stores the log-out row in the activity's tvLogOut field, and routes every row's
 * click to onViewClicked. Each view is kept in a field so that unbind can later detach its
 * listener and drop the reference.
 */
package com.lorromex.aijiyuan._activity._setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lorromex.aijiyuan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  private View viewLogOut;

  private View viewClearCache;

  private View viewResetPwd;

  private View viewUserAgreement;

  private View viewBlackList;

  private View viewLogOutDialog;

  private View viewPrivacy;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout and puts the quoted description
    // in its message; this one view is both cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
    viewLogOut = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining rows only need a click handler, so they are found but not cast or written into
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "method 'onViewClicked'");
    viewResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black_list, "method 'onViewClicked'");
    viewBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewLogOutDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Reading and clearing target first makes a second call fail here instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogOut = null;

    // Removing each listener stops the view from keeping the activity reachable through its
    // anonymous listener after unbinding.
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewBlackList.setOnClickListener(null);
    viewBlackList = null;
    viewLogOutDialog.setOnClickListener(null);
    viewLogOutDialog = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
