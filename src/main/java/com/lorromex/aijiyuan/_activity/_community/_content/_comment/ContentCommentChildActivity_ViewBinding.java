/*
 * Connects ContentCommentChildActivity to its layout. It looks up the back icon and the reply list
 * by id and stores them in the activity's fields. It then attaches debouncing click listeners to
 * the comment, scroll and back buttons, each forwarding the clicked view to the activity's
 * onClick. unbind reverses all of this and may run only once.
 */
package com.lorromex.aijiyuan._activity._community._content._comment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class ContentCommentChildActivity_ViewBinding implements Unbinder {
    private ContentCommentChildActivity target;

    private View commentButton;
    private View scrollButton;
    private View backButton;

    public ContentCommentChildActivity_ViewBinding(ContentCommentChildActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw if an id is missing from the inflated layout, so a layout
        // without any of these five views fails here rather than later.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        commentButton = Utils.findRequiredView(source, R.id.comment_button, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so a
        // quick double tap acts once.
        commentButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        scrollButton = Utils.findRequiredView(source, R.id.scroll_button, "method 'onClick'");
        scrollButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        backButton = Utils.findRequiredView(source, R.id.back_button, "method 'onClick'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContentCommentChildActivity boundTarget = target;
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared before the fields, so a second unbind hits the check above and throws.
        target = null;

        boundTarget.ivBack = null;
        boundTarget.rvComment = null;
        commentButton.setOnClickListener(null);
        commentButton = null;
        scrollButton.setOnClickListener(null);
        scrollButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
