/*
 * Assigns ReporterActivity's tvRight and recyclerView from the layout, with no listeners; unbind
 * nulls both fields and clears its own target, so it works only once.
 */
package com.lorromex.aijiyuan._activity._community._content._reporter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class ReporterActivity_ViewBinding implements Unbinder {
	private ReporterActivity target;

	public ReporterActivity_ViewBinding(ReporterActivity target, View source) {
		this.target = target;

		target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		// A second unbind finds target already null and throws IllegalStateException instead of
		// silently doing nothing.
		ReporterActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvRight = null;
		target.recyclerView = null;
	}
}
