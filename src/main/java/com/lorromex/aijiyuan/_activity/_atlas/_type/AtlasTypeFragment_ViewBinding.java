/*
 * Assigns the fragment's rvAtlas field from the rv_atlas view and fails if that view is absent;
 * unbind sets the field to null again. A second unbind throws IllegalStateException because the
 * first one nulls target.
 */
package com.lorromex.aijiyuan._activity._atlas._type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class AtlasTypeFragment_ViewBinding implements Unbinder {
  private AtlasTypeFragment target;

  public AtlasTypeFragment_ViewBinding(AtlasTypeFragment target, View source) {
    this.target = target;

    target.rvAtlas = Utils.findRequiredViewAsType(source, R.id.rv_atlas, "field 'rvAtlas'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AtlasTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAtlas = null;
  }
}
