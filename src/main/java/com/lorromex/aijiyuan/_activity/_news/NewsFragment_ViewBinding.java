/*
 * Binds the fragment's rvNews field to the view with id recycler_view inside source, failing if it
 * is absent; unbind clears it, and a second unbind throws IllegalStateException because target is
 * already null.
 */
package com.lorromex.aijiyuan._activity._news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lorromex.aijiyuan.R;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.rvNews = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvNews'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNews = null;
    }
}
