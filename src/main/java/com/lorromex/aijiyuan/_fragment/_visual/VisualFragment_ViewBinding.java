/*
 * Binds the fragment's RecyclerView field to the layout view with that id, and clears it on
 * unbind.
 */
package com.lorromex.aijiyuan._fragment._visual;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class VisualFragment_ViewBinding implements Unbinder {
    private VisualFragment target;

    public VisualFragment_ViewBinding(VisualFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VisualFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
