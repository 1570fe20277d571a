/*
 * Connects PodcastDetailsActivity to its layout. The constructor fills the list field and the
 * comment, collect and share icon fields from the view tree. It also routes a debounced click on
 * the post button to the activity's onClick. unbind clears those fields and detaches the listener,
 * and it throws if called twice.
 */
package com.lorromex.aijiyuan._activity._podcast._details;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.CheckedImageView;

public class PodcastDetailsActivity_ViewBinding implements Unbinder {
  private PodcastDetailsActivity target;

  private View viewPost;

  public PodcastDetailsActivity_ViewBinding(final PodcastDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'recyclerView'", RecyclerView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", CheckedImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Only the post button is wired here; the header buttons, which are inflated later, get their
    // listeners in createHeaderView.
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'onClick'");
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PodcastDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivComment = null;
    target.ivCollect = null;
    target.ivShare = null;

    viewPost.setOnClickListener(null);
    viewPost = null;
  }
}
