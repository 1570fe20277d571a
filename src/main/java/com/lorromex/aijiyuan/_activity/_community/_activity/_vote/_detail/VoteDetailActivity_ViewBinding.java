/*
 * Connects VoteDetailActivity's four view fields to views found in the inflated layout and routes
 * clicks on tvVote to onViewClicked. The constructor performs every lookup. Each lookup is the
 * "required" kind, which fails with the quoted description when a view is missing. unbind reverses
 * the work once.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote._detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.umeng.R;

public class VoteDetailActivity_ViewBinding implements Unbinder {
    private VoteDetailActivity target;

    /**
     * The clicked view is kept so unbind can detach its listener.
     */
    private View view2131231855;

    public VoteDetailActivity_ViewBinding(final VoteDetailActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tvVote, "field 'tvVote' and method 'onViewClicked'");
        target.tvVote = Utils.castView(view, R.id.tvVote, "field 'tvVote'", TextView.class);
        view2131231855 = view;
        // The debouncing listener ignores further clicks that arrive in quick succession, which
        // limits repeat vote submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", JzvdStd.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    }

    @Override
    public void unbind() {
        VoteDetailActivity target = this.target;
        // A second unbind fails here, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.tvVote = null;
        target.videoPlayer = null;
        target.ivCover = null;
        // Detaching the listener drops its reference to the activity.
        view2131231855.setOnClickListener(null);
        view2131231855 = null;
    }
}
