/*
 * Butter Knife binding for QuickNewsFragment: the constructor finds the required recycler_view in
 * the source view and stores it in the fragment, and unbind clears that field.
 */
package com.lorromex.aijiyuan._activity._live._news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class QuickNewsFragment_ViewBinding implements Unbinder {
    private QuickNewsFragment target;

    public QuickNewsFragment_ViewBinding(QuickNewsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QuickNewsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind call throw instead of running again.
        this.target = null;

        target.recyclerView = null;
    }
}
