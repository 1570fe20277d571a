/*
 * Attaches and detaches the fragment's one bound view. The constructor looks up the RecyclerView
 * by id and stores it on the fragment; unbind clears it and throws on a second call.
 */
package com.lorromex.aijiyuan._activity._news._fuse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class FuseNewsFragment_ViewBinding implements Unbinder {
  private FuseNewsFragment target;

  public FuseNewsFragment_ViewBinding(FuseNewsFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id.
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rlv_infoList, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FuseNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
  }
}
