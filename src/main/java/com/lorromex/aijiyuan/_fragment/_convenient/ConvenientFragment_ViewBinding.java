/*
 * Sets the fragment's recyclerView field to the view with the recyclerView id and clears it again
 * on unbind. The view must exist in the source layout. unbind may run only once, because a second
 * call finds target already null and throws IllegalStateException.
 */
package com.lorromex.aijiyuan._fragment._convenient;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class ConvenientFragment_ViewBinding implements Unbinder {
    private ConvenientFragment target;

    public ConvenientFragment_ViewBinding(ConvenientFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ConvenientFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
