/*
 * ButterKnife binding that finds the required rv_news view and puts it in the activity's rvNews
 * field; unbind clears it and throws if called a second time.
 */
package com.lorromex.aijiyuan._activity._news._area;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class SpecialAreaActivity_ViewBinding implements Unbinder {
  private SpecialAreaActivity target;

  public SpecialAreaActivity_ViewBinding(SpecialAreaActivity target, View source) {
    this.target = target;

    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialAreaActivity target = this.target;
    // Target is nulled right after, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
  }
}
