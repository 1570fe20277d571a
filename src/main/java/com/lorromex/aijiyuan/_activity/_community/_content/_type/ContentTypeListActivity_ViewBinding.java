/*
 * Binds the activity's recyclerView field to the required R.id.recycler_view view inside source,
 * failing at bind time if it is missing. unbind clears the field and forgets the target, so a
 * second unbind throws.
 */
package com.lorromex.aijiyuan._activity._community._content._type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorromex.aijiyuan.R;

public class ContentTypeListActivity_ViewBinding implements Unbinder {
    private ContentTypeListActivity target;

    public ContentTypeListActivity_ViewBinding(ContentTypeListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContentTypeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
