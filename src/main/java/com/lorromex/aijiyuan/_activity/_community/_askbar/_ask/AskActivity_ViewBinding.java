/*
 * Connects AskActivity to its layout. The constructor looks up the text field and the commit
 * button in the given root, stores them in the activity's fields and sends debounced clicks on the
 * button to onViewClicked; unbind reverses all of it.
 */
package com.lorromex.aijiyuan._activity._community._askbar._ask;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lorromex.aijiyuan.R;

public class AskActivity_ViewBinding implements Unbinder {
  private AskActivity target;

  private View commitView;

  public AskActivity_ViewBinding(final AskActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AskActivity target = this.target;
    // A second unbind call fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCommit = null;

    // The anonymous listener captures the activity, so detaching it keeps a view that outlives the
    // screen from holding the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
