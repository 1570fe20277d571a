/*
 * Binds PodcastTypeActivity's recyclerView field to the required view with id recyclerView under
 * the given root, and clears that field again on unbind.
 */
package com.lorromex.aijiyuan._activity._podcast._type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class PodcastTypeActivity_ViewBinding implements Unbinder {
    private PodcastTypeActivity target;

    public PodcastTypeActivity_ViewBinding(PodcastTypeActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PodcastTypeActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
