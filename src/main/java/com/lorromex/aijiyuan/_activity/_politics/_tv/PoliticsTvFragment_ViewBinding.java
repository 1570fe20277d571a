/*
 * Binds the fragment's RecyclerView field from the inflated view and clears it on unbind.
 * findRequiredViewAsType throws if rv_tv is missing or of another type, and a second unbind throws
 * because the target was already nulled.
 */
package com.lorromex.aijiyuan._activity._politics._tv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class PoliticsTvFragment_ViewBinding implements Unbinder {
  private PoliticsTvFragment target;

  public PoliticsTvFragment_ViewBinding(PoliticsTvFragment target, View source) {
    this.target = target;

    target.rvTv = Utils.findRequiredViewAsType(source, R.id.rv_tv, "field 'rvTv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PoliticsTvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTv = null;
  }
}
