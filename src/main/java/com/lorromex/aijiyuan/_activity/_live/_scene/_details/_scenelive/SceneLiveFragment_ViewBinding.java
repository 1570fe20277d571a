/*
 * Wires the fragment's rvMessage field. The constructor finds R.id.rvMessage in the source view
 * and assigns it, failing when that view is missing or is not a RecyclerView. unbind nulls both
 * the field and the target, and throws if it is called a second time.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._scenelive;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class SceneLiveFragment_ViewBinding implements Unbinder {
    private SceneLiveFragment target;

    public SceneLiveFragment_ViewBinding(SceneLiveFragment target, View source) {
        this.target = target;

        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SceneLiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMessage = null;
    }
}
