/*
 * Connects ConvertSuccessActivity's two clickable views to their fields and its onClick handler.
 * Each id is looked up, cast and stored on the target, and gets a debouncing listener that
 * forwards the clicked view. The two views are also kept here so unbind can remove their listeners
 * after clearing the activity's fields. A second unbind throws.
 */
package com.lorromex.aijiyuan._activity._shop._convert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class ConvertSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private ConvertSuccessActivity target;

  private View ivBackView;
  private View tvBackShopView;

  public ConvertSuccessActivity_ViewBinding(ConvertSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing; the string names the field and handler for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_shop, "field 'tvBackShop' and method 'onClick'");
    target.tvBackShop = Utils.castView(view, R.id.tv_back_shop, "field 'tvBackShop'", TextView.class);
    tvBackShopView = view;
    // Both listeners route to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConvertSuccessActivity target = this.target;
    // Guards against running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBackShop = null;

    // The saved views are used here because the activity's fields are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackShopView.setOnClickListener(null);
    tvBackShopView = null;
  }
}
