/*
 * Binds the player and recommend list fields, and routes clicks on btn_comment to onClick through
 * a DebouncingOnClickListener, which drops rapid repeated clicks. The find calls throw if a view
 * is missing or of the wrong type.
 */
package com.lorromex.aijiyuan._activity._politics._tv._detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._witget.BarragePlayer;

public class PoliticsTvDetailsActivity_ViewBinding implements Unbinder {
  private PoliticsTvDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener. unbind throws if called twice, since the first
   * call nulls the target.
   */
  private View commentView;

  public PoliticsTvDetailsActivity_ViewBinding(PoliticsTvDetailsActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", BarragePlayer.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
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
    PoliticsTvDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.rvRecommend = null;

    commentView.setOnClickListener(null);
    commentView = null;
  }
}
