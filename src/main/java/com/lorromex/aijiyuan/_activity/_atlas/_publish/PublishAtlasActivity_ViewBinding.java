/*
 * Wires PublishAtlasActivity's annotated fields and click handler to views found in a source view.
 * tvLeft, tvRight and viewError each get a debouncing listener that calls onViewClicked, while
 * rvContainer is only bound as a field. The views with listeners are kept so that unbind can
 * detach them. unbind clears every field and the target, and a second call throws.
 */
package com.lorromex.aijiyuan._activity._atlas._publish;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class PublishAtlasActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the already-unbound check.
     */
    private PublishAtlasActivity target;

    private View leftView;

    private View rightView;

    private View errorView;

    public PublishAtlasActivity_ViewBinding(final PublishAtlasActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws if the ID is absent; the text names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        leftView = view;
        // Debouncing ignores extra clicks that arrive almost at once, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_error, "field 'viewError' and method 'onViewClicked'");
        // viewError is declared as a plain View, so no cast is needed.
        target.viewError = view;
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PublishAtlasActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeft = null;
        target.tvRight = null;
        target.rvContainer = null;
        target.viewError = null;

        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        errorView.setOnClickListener(null);
        errorView = null;

        this.target = null;
    }
}
