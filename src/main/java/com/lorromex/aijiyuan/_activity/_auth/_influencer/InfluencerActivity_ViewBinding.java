/*
 * Connects InfluencerActivity to its layout. Each annotated field is looked up by id in the given
 * root and cast to its declared type. The four clickable views (avatar, front ID, back ID and
 * submit button) get debouncing listeners that forward to onViewClicked. unbind undoes this once,
 * nulling every bound field and removing the four listeners.
 */
package com.lorromex.aijiyuan._activity._auth._influencer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class InfluencerActivity_ViewBinding implements Unbinder {
  private InfluencerActivity target;

  private View ivAvatarView;

  private View tvIdView;

  private View tvIdbackView;

  private View tvApplyView;

  /**
   * The activity's view fields are assigned here, so they can be used from the moment this
   * constructor returns until unbind.
   */
  public InfluencerActivity_ViewBinding(final InfluencerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing, and castView
    // throws if the view is not an ImageView, so a layout mismatch surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in a single findRequiredViewAsType call.
    target.etApplyTel = Utils.findRequiredViewAsType(source, R.id.et_apply_tel, "field 'etApplyTel'", EditText.class);
    target.etApplyField = Utils.findRequiredViewAsType(source, R.id.et_apply_field, "field 'etApplyField'", EditText.class);
    target.etApplyName = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'etApplyName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onViewClicked'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", ImageView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_idback, "field 'tvIdback' and method 'onViewClicked'");
    target.tvIdback = Utils.castView(view, R.id.tv_idback, "field 'tvIdback'", ImageView.class);
    tvIdbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    InfluencerActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etApplyTel = null;
    target.etApplyField = null;
    target.etApplyName = null;
    target.etIdcard = null;
    target.tvId = null;
    target.tvIdback = null;
    target.tvApply = null;
    target.ivBack = null;
    target.tvReason = null;

    // Listeners are removed through the saved views because the activity's fields were already
    // nulled above.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvIdView.setOnClickListener(null);
    tvIdView = null;
    tvIdbackView.setOnClickListener(null);
    tvIdbackView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
