/*
 * Wires VideoComposeActivity to its inflated layout. It looks up the required tv_right view,
 * stores it in the activity's tvRight field and routes its clicks through a debouncing listener to
 * onClick. unbind reverses this once.
 */
package com.lorromex.aijiyuan._activity._video._record._compose;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class VideoComposeActivity_ViewBinding implements Unbinder {
    private VideoComposeActivity target;

    private View tvRightView;

    public VideoComposeActivity_ViewBinding(final VideoComposeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes any second unbind call throw instead of
        // touching nulled views.
        VideoComposeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvRight = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
