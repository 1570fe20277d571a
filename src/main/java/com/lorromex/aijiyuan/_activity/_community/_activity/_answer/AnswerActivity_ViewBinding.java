/*
 * Wires AnswerActivity's bound fields to views found under the given layout root and routes clicks
 * on the next button to the activity's onClick. unbind clears those fields and the listener. A
 * second call throws because target is already null.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  private View nextView;

  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    // ButterKnife's debouncing listener drops a click that comes before it re-enables itself on
    // the main thread after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvSubject = null;
    target.rvAnswer = null;
    target.tvNext = null;

    // Keeping nextView lets unbind detach the listener that was set on it.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
