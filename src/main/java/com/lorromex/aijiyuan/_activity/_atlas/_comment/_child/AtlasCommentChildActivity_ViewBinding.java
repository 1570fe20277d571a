/*
 * Attaches AtlasCommentChildActivity's fields to views found by id in the source view, and sends
 * taps on three views to the activity's single onClick. Each lookup is required, so a layout
 * missing one of these ids fails while binding. The click views are kept in fields so unbind can
 * detach exactly those listeners and clear the activity's references. Calling unbind twice throws.
 */
package com.lorromex.aijiyuan._activity._atlas._comment._child;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class AtlasCommentChildActivity_ViewBinding implements Unbinder {
  private AtlasCommentChildActivity target;

  private View commentView;

  private View commentListView;

  private View backView;

  public AtlasCommentChildActivity_ViewBinding(final AtlasCommentChildActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or the view is not an ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    commentView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives too soon after the last one. The
    // view is passed through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_list, "method 'onClick'");
    commentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtlasCommentChildActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.rvComment = null;

    // Listeners are removed so these views stop calling into the unbound activity.
    commentView.setOnClickListener(null);
    commentView = null;
    commentListView.setOnClickListener(null);
    commentListView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
