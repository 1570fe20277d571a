/*
 * Binds FocusActivity's rvFocus to the R.id.rv_focus view under the given root and clears it on
 * unbind; unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.lorromex.aijiyuan._activity._focus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class FocusActivity_ViewBinding implements Unbinder {
  private FocusActivity target;

  public FocusActivity_ViewBinding(FocusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is absent or of another type.
    target.rvFocus = Utils.findRequiredViewAsType(source, R.id.rv_focus, "field 'rvFocus'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFocus = null;
  }
}
