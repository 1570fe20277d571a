/*
 * Looks up the RecyclerView by id for SelectDepartmentActivity and clears it on unbind. A missing
 * or wrongly typed view fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.lorromex.aijiyuan._activity._politics._select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class SelectDepartmentActivity_ViewBinding implements Unbinder {
    private SelectDepartmentActivity target;

    public SelectDepartmentActivity_ViewBinding(SelectDepartmentActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectDepartmentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the view field so that any repeated unbind call is rejected by the check
        // above.
        this.target = null;

        target.recyclerView = null;
    }
}
