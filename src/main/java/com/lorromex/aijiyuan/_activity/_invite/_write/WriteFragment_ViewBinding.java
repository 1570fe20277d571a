/*
 * Connects WriteFragment to its layout. The constructor finds five required views in source,
 * stores them in the fragment's fields, and gives the commit and invite views debouncing click
 * listeners that forward to onViewClick. unbind reverses all of this, and it can run only once per
 * binding.
 */
package com.lorromex.aijiyuan._activity._invite._write;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class WriteFragment_ViewBinding implements Unbinder {
  private WriteFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View commitView;

  private View inviteView;

  public WriteFragment_ViewBinding(final WriteFragment fragment, View source) {
    this.target = fragment;

    fragment.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    fragment.tvInviteInfo = Utils.findRequiredViewAsType(source, R.id.tv_invite_info, "field 'tvInviteInfo'", TextView.class);
    fragment.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // A single lookup serves both the field and the click listener, so the description names both
    // for the error raised when the view is missing.
    View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClick'");
    fragment.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on
    // commit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClick'");
    fragment.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WriteFragment target = this.target;
    // The target is nulled just below, so a second unbind call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInvite = null;
    target.tvInviteInfo = null;
    target.etInviteCode = null;
    target.tvCommit = null;
    target.tvInvite = null;

    commitView.setOnClickListener(null);
    commitView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
