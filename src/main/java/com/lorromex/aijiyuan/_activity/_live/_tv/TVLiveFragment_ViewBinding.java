/*
 * Wires the fragment's recyclerView field. The constructor finds R.id.recyclerView in the source
 * view, failing when that view is missing or is not a RecyclerView. unbind nulls both the field
 * and the target, and throws if it is called a second time.
 */
package com.lorromex.aijiyuan._activity._live._tv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class TVLiveFragment_ViewBinding implements Unbinder {
    private TVLiveFragment target;

    public TVLiveFragment_ViewBinding(TVLiveFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TVLiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
