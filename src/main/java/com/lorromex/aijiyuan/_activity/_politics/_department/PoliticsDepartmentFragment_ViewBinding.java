/*
 * ButterKnife binder for PoliticsDepartmentFragment: the constructor finds rv_department in the
 * given view and assigns it to rvDepartment as a required RecyclerView, and unbind clears that
 * field and the target so the fragment's view is not held.
 */
package com.lorromex.aijiyuan._activity._politics._department;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class PoliticsDepartmentFragment_ViewBinding implements Unbinder {
    private PoliticsDepartmentFragment target;

    public PoliticsDepartmentFragment_ViewBinding(PoliticsDepartmentFragment target, View source) {
        this.target = target;

        target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PoliticsDepartmentFragment target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDepartment = null;
    }
}
