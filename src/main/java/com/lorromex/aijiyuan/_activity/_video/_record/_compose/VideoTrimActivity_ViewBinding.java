/*
 * Connects the done and back views of VideoTrimActivity's layout to its onDone and onBack methods
 * through debouncing click listeners, without storing any view on the activity. The view
 * references are kept only so unbind can detach those listeners. unbind may run once; a second
 * call throws.
 */
package com.lorromex.aijiyuan._activity._video._record._compose;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class VideoTrimActivity_ViewBinding implements Unbinder {
    private VideoTrimActivity target;

    private View doneView;

    private View backView;

    public VideoTrimActivity_ViewBinding(final VideoTrimActivity target, View source) {
        this.target = target;

        View view;
        // If the done view is missing, this fails before any listener is set. If the back view is
        // missing, it fails only after done is already wired.
        view = Utils.findRequiredView(source, R.id.done, "method 'onDone'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDone(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target marks the binding as used so a repeated unbind throws; unlike the compose
        // binding, no activity fields need clearing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        doneView.setOnClickListener(null);
        doneView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
