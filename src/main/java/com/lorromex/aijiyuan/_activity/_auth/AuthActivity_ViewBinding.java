/*
 * Connects AuthActivity to its layout. The constructor looks up both required text views in the
 * given root, stores them in the activity's fields and gives each a debouncing click listener that
 * forwards to onViewClicked. unbind reverses this once, clearing the fields and the listeners.
 */
package com.lorromex.aijiyuan._activity._auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View tvPersonalView;

  private View tvOrganizationView;

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout that
    // drops this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal' and method 'onViewClicked'");
    target.tvPersonal = Utils.castView(view, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    // The view is kept here so unbind can detach its listener after the activity's field has been
    // cleared.
    tvPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization' and method 'onViewClicked'");
    target.tvOrganization = Utils.castView(view, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
    tvOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonal = null;
    target.tvOrganization = null;

    tvPersonalView.setOnClickListener(null);
    tvPersonalView = null;
    tvOrganizationView.setOnClickListener(null);
    tvOrganizationView = null;
  }
}
