/*
 * Connects CelebrityTypeFragment's rvAtlas field to the RecyclerView with that id in the inflated
 * view, and clears the field again on unbind.
 */
package com.lorromex.aijiyuan._activity._celebrity._type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class CelebrityTypeFragment_ViewBinding implements Unbinder {
  private CelebrityTypeFragment target;

  public CelebrityTypeFragment_ViewBinding(CelebrityTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the view is missing or is
    // not a RecyclerView.
    target.rvAtlas = Utils.findRequiredViewAsType(source, R.id.rvAtlas, "field 'rvAtlas'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CelebrityTypeFragment target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAtlas = null;
  }
}
