/*
 * Connects RecommendUserFragment's rvFocus field to the R.id.rv_focus view in its inflated layout,
 * failing at once if that view is absent or is not a RecyclerView, and clears the reference again
 * on unbind.
 */
package com.lorromex.aijiyuan._activity._news._recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class RecommendUserFragment_ViewBinding implements Unbinder {
  private RecommendUserFragment target;

  public RecommendUserFragment_ViewBinding(RecommendUserFragment target, View source) {
    this.target = target;

    target.rvFocus = Utils.findRequiredViewAsType(source, R.id.rv_focus, "field 'rvFocus'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendUserFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFocus = null;
  }
}
