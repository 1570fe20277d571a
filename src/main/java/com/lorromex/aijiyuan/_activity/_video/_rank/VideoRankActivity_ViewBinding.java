/*
 * Binds and releases VideoRankActivity's recyclerView field. The constructor looks up
 * R.id.recycler_view in the source view and casts it, and unbind clears the field.
 */
package com.lorromex.aijiyuan._activity._video._rank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorromex.aijiyuan.R;

public class VideoRankActivity_ViewBinding implements Unbinder {
  private VideoRankActivity activity;

  public VideoRankActivity_ViewBinding(VideoRankActivity activity, View source) {
    this.activity = activity;
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoRankActivity activity = this.activity;
    // A second unbind throws, because the first one already cleared the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.recyclerView = null;
  }
}
