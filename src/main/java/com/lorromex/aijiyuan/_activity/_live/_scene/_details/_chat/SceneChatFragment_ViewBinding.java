/*
 * Connects SceneChatFragment to its layout. It looks up the RecyclerView and the comment TextView
 * by id, stores them in the fragment's fields and forwards clicks on the TextView to onClick;
 * unbind reverses all of it.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class SceneChatFragment_ViewBinding implements Unbinder {
  private SceneChatFragment target;

  private View commentView;

  public SceneChatFragment_ViewBinding(SceneChatFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SceneChatFragment target = this.target;
    // A second unbind throws because the first call nulls target. The view reference is kept so
    // that its click listener can be removed here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvComment = null;

    commentView.setOnClickListener(null);
    commentView = null;
  }
}
