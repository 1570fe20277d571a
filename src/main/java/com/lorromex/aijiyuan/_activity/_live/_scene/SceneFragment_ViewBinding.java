/*
 * Butter Knife binding for SceneFragment: the constructor finds the required recycler_view and
 * stores it in the fragment, and unbind clears that field.
 */
package com.lorromex.aijiyuan._activity._live._scene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class SceneFragment_ViewBinding implements Unbinder {
    private SceneFragment target;

    public SceneFragment_ViewBinding(SceneFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SceneFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the field makes a repeated unbind fail with
        // IllegalStateException.
        this.target = null;

        target.recyclerView = null;
    }
}
