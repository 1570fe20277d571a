/*
 * Finds the four form views inside source, assigns them to the activity's fields, and routes taps
 * on tv_right to the activity's onClick. unbind nulls those fields, detaches the click listener
 * and forgets the target, so calling it twice throws. Each lookup is a required one, so a missing
 * view fails at bind time rather than later.
 */
package com.lorromex.aijiyuan._activity._feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lorromex.aijiyuan.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View viewTvRight;

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        View view;
        // tv_right is looked up once as a plain View so the same reference can be cast for the
        // field and kept for clearing its listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap does not
        // submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvRight = null;
        target.etContent = null;
        target.rvPhoto = null;

        // Removing the listener releases the anonymous listener's hold on the activity.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
