/*
 * Connects PodcastCommentChildActivity to its layout. The constructor looks up the back icon and
 * the comment list and stores them in the activity's fields. It also attaches debounced click
 * listeners to the post, comment and back-button views, and each listener forwards to the
 * activity's single onClick switch. unbind reverses this once.
 */
package com.lorromex.aijiyuan._activity._podcast._comment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class PodcastCommentChildActivity_ViewBinding implements Unbinder {
  private PodcastCommentChildActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View viewPost;

  private View viewComment;

  private View viewBackButton;

  public PodcastCommentChildActivity_ViewBinding(final PodcastCommentChildActivity target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks the id, the lookup throws an exception naming the field instead of
    // leaving the field null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'onClick'");
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_button, "method 'onClick'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PodcastCommentChildActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvComment = null;

    viewPost.setOnClickListener(null);
    viewPost = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
