/*
 * Connects ContentDetailsActivity's annotated view fields and its onClick handler to the inflated
 * layout, and undoes this on unbind. The constructor looks up each view by id and stores it in the
 * activity. It sets a click listener that forwards to target.onClick on tv_comment, iv_collect and
 * iv_share, and keeps those three views so unbind can remove the listeners. unbind clears the
 * fields and listeners and may run only once.
 */
package com.lorromex.aijiyuan._activity._community._content._details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.CheckedImageView;

public class ContentDetailsActivity_ViewBinding implements Unbinder {
  private ContentDetailsActivity target;

  private View viewComment;

  private View viewShare;

  private View viewCollect;

  public ContentDetailsActivity_ViewBinding(final ContentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing from the layout or the view has another
    // type, and the error message names the field.
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewComment = view;
    // DebouncingOnClickListener drops taps that come in quick succession. All three listeners call
    // the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", CheckedImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
    // iv_share has no field in the activity, only a click, so the view is kept only here so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContentDetailsActivity target = this.target;
    // target is set to null below, so a second unbind call reaches this check and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvComments = null;
    target.tvComment = null;
    target.ivComment = null;
    target.ivCollect = null;
    target.rlComment = null;
    target.tvUnreadNum = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
