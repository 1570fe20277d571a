/*
 * Wires AskBarDetailsActivity's comment button and list fields to views inside the given root, and
 * routes taps on the comment button to the activity's onClick. unbind clears the fields and the
 * listener, and may run only once.
 */
package com.lorromex.aijiyuan._activity._community._askbar._Details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RoundImageView;

public class AskBarDetailsActivity_ViewBinding implements Unbinder {
    private AskBarDetailsActivity target;

    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View commentView;

    public AskBarDetailsActivity_ViewBinding(final AskBarDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if tv_comment is missing; castView then fails if that view is not a
        // RoundImageView.
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", RoundImageView.class);
        commentView = view;
        // The debouncing listener drops repeat taps that come in quick succession before calling
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AskBarDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvComment = null;
        target.recyclerView = null;

        // Removing the listener means the view no longer holds the listener that captured the
        // activity.
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
