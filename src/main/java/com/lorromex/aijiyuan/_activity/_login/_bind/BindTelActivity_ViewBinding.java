/*
 * Connects BindTelActivity's view fields to the views found by id in source and forwards UI events
 * to the activity. Both radio buttons report checked changes to onCheckChanged, and the four
 * clickable views report clicks to onViewClicked. The views that carry a listener are also kept in
 * private fields, so unbind can still detach their listeners after it has nulled the activity's
 * fields. The constructor must run against the inflated layout before any handler can fire, and
 * unbind may run only once.
 */
package com.lorromex.aijiyuan._activity._login._bind;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class BindTelActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private BindTelActivity target;

  /**
   * These are kept apart from the activity's fields so unbind can still reach these views after
   * clearing the activity's references.
   */
  private View rbTelView;
  private View rbAccountView;
  private View tvGetCodeView;
  private View btBindTelView;
  private View tvFindPwdView;
  private View btLoginView;

  public BindTelActivity_ViewBinding(BindTelActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView throws IllegalStateException with this
    // description in its message. castView likewise throws when the view is not of the requested
    // type.
    view = Utils.findRequiredView(source, R.id.rb_tel, "field 'rbTel' and method 'onCheckChanged'");
    target.rbTel = Utils.castView(view, R.id.rb_tel, "field 'rbTel'", RadioButton.class);
    rbTelView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_account, "field 'rbAccount' and method 'onCheckChanged'");
    target.rbAccount = Utils.castView(view, R.id.rb_account, "field 'rbAccount'", RadioButton.class);
    rbAccountView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    target.etBindMobile = Utils.findRequiredViewAsType(source, R.id.et_bind_mobile, "field 'etBindMobile'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together before it forwards
    // to doClick, so a quick double tap starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'etSetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_tel, "field 'btBindTel' and method 'onViewClicked'");
    target.btBindTel = Utils.castView(view, R.id.bt_bind_tel, "field 'btBindTel'", AppCompatButton.class);
    btBindTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBindAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_account, "field 'etBindAccount'", EditText.class);
    target.etBindPwd = Utils.findRequiredViewAsType(source, R.id.et_bind_pwd, "field 'etBindPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "field 'tvFindPwd' and method 'onViewClicked'");
    target.tvFindPwd = Utils.castView(view, R.id.tv_find_pwd, "field 'tvFindPwd'", TextView.class);
    tvFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", AppCompatButton.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so no private reference is kept for unbind.
    target.viewTel = Utils.findRequiredView(source, R.id.view_tel, "field 'viewTel'");
    target.viewAccount = Utils.findRequiredView(source, R.id.view_account, "field 'viewAccount'");
  }

  @Override
  public void unbind() {
    BindTelActivity target = this.target;
    // A second call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references stops it from holding the view hierarchy. The
    // listeners are then removed through the private references, because the activity's fields are
    // already null by that point.
    target.rbTel = null;
    target.rbAccount = null;
    target.etBindMobile = null;
    target.etAuthCode = null;
    target.tvGetCode = null;
    target.etSetPwd = null;
    target.btBindTel = null;
    target.etBindAccount = null;
    target.etBindPwd = null;
    target.tvFindPwd = null;
    target.btLogin = null;
    target.viewTel = null;
    target.viewAccount = null;

    ((CompoundButton) rbTelView).setOnCheckedChangeListener(null);
    rbTelView = null;
    ((CompoundButton) rbAccountView).setOnCheckedChangeListener(null);
    rbAccountView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btBindTelView.setOnClickListener(null);
    btBindTelView = null;
    tvFindPwdView.setOnClickListener(null);
    tvFindPwdView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
