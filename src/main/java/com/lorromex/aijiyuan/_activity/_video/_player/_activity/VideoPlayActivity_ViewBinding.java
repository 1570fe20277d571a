/*
 * Looks up the three views the activity uses by id and assigns them to its fields, failing at once
 * if any is missing or has the wrong type. unbind clears those fields and its own reference to the
 * activity.
 */
package com.lorromex.aijiyuan._activity._video._player._activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._utils.LikeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.likeView = Utils.findRequiredViewAsType(source, R.id.double_tap_view, "field 'likeView'", LikeView.class);
        target.rvVideoplay = Utils.findRequiredViewAsType(source, R.id.rv_videoplay, "field 'rvVideoplay'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        // The target reference doubles as the bound flag, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.likeView = null;
        target.rvVideoplay = null;
    }
}
