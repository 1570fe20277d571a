/*
 * Binds the publish screen's views to the fields of PublishVideoActivity by id and sends clicks on
 * the cover and publish views to its onClick. Each required view must be in the layout, or lookup
 * fails at construction. unbind clears the fields and listeners, and a second call throws.
 */
package com.lorromex.aijiyuan._activity._video._camera._publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;
import com.lorromex.aijiyuan.R;

public class PublishVideoActivity_ViewBinding implements Unbinder {
  private PublishVideoActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvChooseCoverView;

  private View publishView;

  /**
   * The views are resolved from the source view in this order: player, text field, cover view,
   * checkbox, publish button.
   */
  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvd_std, "field 'jzvdStd'", JzvdStd.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose_cover, "field 'tvChooseCover' and method 'onClick'");
    target.tvChooseCover = Utils.castView(view, R.id.tv_choose_cover, "field 'tvChooseCover'", TextView.class);
    tvChooseCoverView = view;
    // A debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbSave = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'cbSave'", CheckBox.class);
    // The publish button is not stored on the activity. Only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishVideoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.jzvdStd = null;
    target.etContent = null;
    target.tvChooseCover = null;
    target.cbSave = null;

    tvChooseCoverView.setOnClickListener(null);
    tvChooseCoverView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
