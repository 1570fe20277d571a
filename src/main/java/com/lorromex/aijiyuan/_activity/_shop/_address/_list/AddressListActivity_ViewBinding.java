/*
 * Wires AddressListActivity's views with ButterKnife. The constructor looks up tv_new_address and
 * rv_address in the source view, stores them in the activity's fields and routes add-button taps
 * to onClick through a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.lorromex.aijiyuan._activity._shop._address._list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View tvNewAddressView;

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_new_address, "field 'tvNewAddress' and method 'onClick'");
    target.tvNewAddress = Utils.castView(view, R.id.tv_new_address, "field 'tvNewAddress'", TextView.class);
    tvNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewAddress = null;
    target.rvAddress = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    tvNewAddressView.setOnClickListener(null);
    tvNewAddressView = null;
  }
}
