/*
 * Binds the back icon and comment list of VideoCommentActivity by id. It also sends clicks on the
 * comment text, comment icon and close button to onClick. Every view must be in the layout, or
 * lookup fails at construction. unbind clears the two fields and three listeners, and a second
 * call throws.
 */
package com.lorromex.aijiyuan._activity._video._comment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lorromex.aijiyuan.R;

public class VideoCommentActivity_ViewBinding implements Unbinder {
  private VideoCommentActivity target;

  /**
   * The three button views are not stored on the activity. They are kept here only so unbind can
   * remove their listeners.
   */
  private View commentButtonView;

  private View scrollButtonView;

  private View backButtonView;

  public VideoCommentActivity_ViewBinding(final VideoCommentActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvComment'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    commentButtonView = view;
    // Debouncing drops rapid repeat taps, so one fast double tap opens the comment dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    scrollButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_close, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCommentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a second unbind call fails on the check above.
    this.target = null;

    target.ivBack = null;
    target.rvComment = null;

    // The listeners are removed so the views no longer refer to the activity after unbind.
    commentButtonView.setOnClickListener(null);
    commentButtonView = null;
    scrollButtonView.setOnClickListener(null);
    scrollButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
