/*
 * Connects NewAddressActivity to its layout through ButterKnife. The constructor finds the save
 * button and the four input fields in the source view, assigns them to the activity's fields and
 * sends save taps to onViewClicked through a debouncing listener. unbind clears every field and
 * the listener, and it works only once.
 */
package com.lorromex.aijiyuan._activity._shop._address._new;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  private View tvSaveView;

  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no tv_save. The string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.etName = null;
    target.etTel = null;
    target.etAddress = null;
    target.etMail = null;

    // Removing the listener stops the save button from holding a reference back to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
