/*
 * Stores tv_unuse and the music RecyclerView in ChooseMusicActivity's fields and sends tv_unuse
 * clicks to its onClick through a debounced listener. tv_unuse is looked up once and serves both
 * as the field and as the click source. unbind clears both fields and the listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.lorromex.aijiyuan._activity._video._music;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class ChooseMusicActivity_ViewBinding implements Unbinder {
  private ChooseMusicActivity target;

  private View viewUnuse;

  public ChooseMusicActivity_ViewBinding(final ChooseMusicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_unuse, "field 'tvUnuse' and method 'onClick'");
    // castView checks that the found view is a TextView and fails with a message naming the field
    // if it is not.
    target.tvUnuse = Utils.castView(view, R.id.tv_unuse, "field 'tvUnuse'", TextView.class);
    viewUnuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMusic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseMusicActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvUnuse = null;
    target.rvMusic = null;

    viewUnuse.setOnClickListener(null);
    viewUnuse = null;
  }
}
