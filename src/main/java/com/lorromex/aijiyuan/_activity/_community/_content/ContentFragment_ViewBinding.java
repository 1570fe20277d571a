/*
 * Wires ContentFragment to its layout. The constructor fills recyclerView and ivPublish from the
 * root view and sends debounced clicks on the publish button to onClick, where the view id selects
 * the publish case; unbind nulls those fields and detaches the listener.
 */
package com.lorromex.aijiyuan._activity._community._content;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lorromex.aijiyuan.R;

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  private View ivPublishView;

  public ContentFragment_ViewBinding(final ContentFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onClick'");
    target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    ivPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContentFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivPublish = null;

    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
  }
}
