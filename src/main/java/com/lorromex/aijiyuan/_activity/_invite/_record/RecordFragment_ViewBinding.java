/*
 * Binds the record fragment's five views from its layout. tvInvite is bound both as a field and as
 * the source of clicks to onViewClick. unbind nulls every field and detaches the click listener,
 * and a second call throws.
 */
package com.lorromex.aijiyuan._activity._invite._record;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  private View tvInviteView;

  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClick'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    // Kept so unbind can remove the click listener from this exact view.
    tvInviteView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap triggers a single
    // page switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rlInviteHeader = Utils.findRequiredViewAsType(source, R.id.rl_invite_header, "field 'rlInviteHeader'", RelativeLayout.class);
    target.tvInviteInfo = Utils.findRequiredViewAsType(source, R.id.tv_invite_info, "field 'tvInviteInfo'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecordFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvInvite = null;
    target.rlInviteHeader = null;
    target.tvInviteInfo = null;
    target.refreshLayout = null;

    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
