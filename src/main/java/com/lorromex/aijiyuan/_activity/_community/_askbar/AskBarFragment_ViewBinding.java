/*
 * Connects AskBarFragment's rvActivity field to the rv_activities view inside the given root;
 * unbind clears that field and may run only once per binding.
 */
package com.lorromex.aijiyuan._activity._community._askbar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class AskBarFragment_ViewBinding implements Unbinder {
    private AskBarFragment target;

    public AskBarFragment_ViewBinding(AskBarFragment target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no rv_activities view or that view is not a
        // RecyclerView.
        target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'rvActivity'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AskBarFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvActivity = null;
    }
}
