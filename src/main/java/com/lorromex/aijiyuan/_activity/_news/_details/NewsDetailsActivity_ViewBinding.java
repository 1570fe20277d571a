/*
 * Connects NewsDetailsActivity to its layout. The constructor looks up each required view in
 * source, writes the views the activity keeps into its fields, and attaches debouncing click
 * listeners that all forward to target.onClick. unbind clears those fields and listeners and may
 * run only once.
 */
package com.lorromex.aijiyuan._activity._news._details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wrq.library.widget.CheckedImageView;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private NewsDetailsActivity target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener later.
   */
  private View viewBottomBack;

  private View viewCollect;

  private View viewComment;

  private View viewAvatarTop;

  private View viewPraise;

  private View viewForward;

  private View viewCommentIcon;

  private View viewCommentCount;

  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_bottom_back, "field 'ivBottomBack' and method 'onClick'");
    target.ivBottomBack = Utils.castView(view, R.id.iv_bottom_back, "field 'ivBottomBack'", ImageView.class);
    viewBottomBack = view;
    // All bound clicks reach the single target.onClick, which has to tell the views apart by id;
    // the debouncing listener filters rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click listener, so it needs no entry among the view fields kept for unbind.
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", CheckedImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar_top, "field 'ivAvatarTop' and method 'onClick'");
    target.ivAvatarTop = Utils.castView(view, R.id.iv_avatar_top, "field 'ivAvatarTop'", ImageView.class);
    viewAvatarTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
    // The view with id iv_comment is kept in viewPraise, and no activity field receives it; only
    // its click forwarding is bound.
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    viewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_panel, "method 'onClick'");
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_praise, "method 'onClick'");
    viewCommentIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_01a4 is kept in viewCommentCount and, like the three views above it, only forwards
    // clicks.
    view = Utils.findRequiredView(source, R.id.view_01a4, "method 'onClick'");
    viewCommentCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they no longer point at the bound views after
    // unbinding.
    target.ivBottomBack = null;
    target.rvComments = null;
    target.ivCollect = null;
    target.rlVideo = null;
    target.tvUnreadNum = null;
    target.tvComment = null;
    target.rlTitle = null;
    target.ivAvatarTop = null;
    target.tvTitleTop = null;

    // Listeners are removed before the references are dropped, so clicks no longer reach the
    // activity after unbinding.
    viewBottomBack.setOnClickListener(null);
    viewBottomBack = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewAvatarTop.setOnClickListener(null);
    viewAvatarTop = null;
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
    viewCommentIcon.setOnClickListener(null);
    viewCommentIcon = null;
    viewCommentCount.setOnClickListener(null);
    viewCommentCount = null;
  }
}
