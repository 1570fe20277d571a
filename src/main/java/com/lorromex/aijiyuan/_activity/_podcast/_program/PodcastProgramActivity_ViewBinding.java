/*
 * Looks up R.id.recycler in the source view and stores it in the activity's recyclerView field.
 * unbind() clears the field again. findRequiredViewAsType fails if the view is absent or of
 * another type. A second unbind throws because the target has already been cleared.
 */
package com.lorromex.aijiyuan._activity._podcast._program;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class PodcastProgramActivity_ViewBinding implements Unbinder {
  private PodcastProgramActivity target;

  public PodcastProgramActivity_ViewBinding(PodcastProgramActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PodcastProgramActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
