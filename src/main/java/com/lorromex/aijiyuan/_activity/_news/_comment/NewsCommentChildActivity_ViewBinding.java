/*
 * Connects NewsCommentChildActivity's layout to its fields and click handler. The constructor
 * looks up the back icon and the reply list. It routes clicks on the add, sort and back views to
 * onClick through debouncing listeners that drop rapid repeat taps. Each clicked view is kept so
 * that unbind can detach its listener and clear the activity's fields.
 */
package com.lorromex.aijiyuan._activity._news._comment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class NewsCommentChildActivity_ViewBinding implements Unbinder {
    private NewsCommentChildActivity target;

    private View viewBack;
    private View viewAddComment;
    private View viewSort;

    /**
     * Each lookup throws an exception naming the field or method if the source view lacks that id,
     * so the layout must contain all five ids.
     */
    public NewsCommentChildActivity_ViewBinding(final NewsCommentChildActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_comment, "method 'onClick'");
        viewAddComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sort, "method 'onClick'");
        viewSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewsCommentChildActivity target = this.target;
        // A second unbind call throws here, because the first one sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvComment = null;

        viewAddComment.setOnClickListener(null);
        viewAddComment = null;
        viewSort.setOnClickListener(null);
        viewSort = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
