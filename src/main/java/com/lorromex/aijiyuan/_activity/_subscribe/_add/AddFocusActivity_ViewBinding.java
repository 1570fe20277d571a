/*
 * Fills the activity's two RecyclerView fields from the inflated view and clears them again on
 * unbind. findRequiredViewAsType throws if either id is missing or has another type, and a second
 * unbind throws because target is nulled the first time.
 */
package com.lorromex.aijiyuan._activity._subscribe._add;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class AddFocusActivity_ViewBinding implements Unbinder {
  private AddFocusActivity target;

  public AddFocusActivity_ViewBinding(AddFocusActivity target, View source) {
    this.target = target;

    target.rvFocus = Utils.findRequiredViewAsType(source, R.id.rv_focus, "field 'rvFocus'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddFocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFocus = null;
    target.rvType = null;
  }
}
