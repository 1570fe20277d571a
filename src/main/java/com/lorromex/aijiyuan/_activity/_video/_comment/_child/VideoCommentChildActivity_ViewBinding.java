/*
 * Connects VideoCommentChildActivity to its inflated layout. The constructor stores iv_back and
 * recyclerView in the target's fields and sends clicks on tv_comment_input, iv_top and ll_back to
 * the activity's single onClick. Each clicked view is kept so unbind can detach its listener.
 * unbind clears the fields and listeners and may run once; a second call throws
 * IllegalStateException.
 */
package com.lorromex.aijiyuan._activity._video._comment._child;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class VideoCommentChildActivity_ViewBinding implements Unbinder {
  private VideoCommentChildActivity target;

  private View viewCommentInput;

  private View viewBack;

  private View viewTop;

  public VideoCommentChildActivity_ViewBinding(final VideoCommentChildActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_input, "method 'onClick'");
    viewCommentInput = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click too closely,
    // so a quick double tap does not open two comment dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onClick'");
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCommentChildActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Setting target to null first makes a repeated unbind hit the IllegalStateException check
    // instead of touching views that were already released.
    this.target = null;

    target.ivBack = null;
    target.rvComment = null;

    viewCommentInput.setOnClickListener(null);
    viewCommentInput = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
