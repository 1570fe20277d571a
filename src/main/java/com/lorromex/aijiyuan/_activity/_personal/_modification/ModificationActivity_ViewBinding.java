/*
 * Butter Knife binding for ModificationActivity. The constructor finds ivDelete and tvSave in
 * source, stores them on the activity and routes clicks on both to onViewClicked through
 * debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.lorromex.aijiyuan._activity._personal._modification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class ModificationActivity_ViewBinding implements Unbinder {
  private ModificationActivity target;

  /**
   * The views are kept so that unbind can detach their click listeners.
   */
  private View ivDeleteView;

  private View tvSaveView;

  public ModificationActivity_ViewBinding(final ModificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModificationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.tvSave = null;

    // Clearing the listeners stops the views from holding a reference to the activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
