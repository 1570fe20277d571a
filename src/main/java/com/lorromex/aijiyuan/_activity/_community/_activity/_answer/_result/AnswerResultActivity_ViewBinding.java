/*
 * Wires AnswerResultActivity to its inflated layout in the ButterKnife style. The constructor
 * looks up each required view, casts it and stores it in the activity's fields, then attaches a
 * debouncing click listener to the back view that forwards to the activity's onClick. unbind
 * reverses this exactly once: it clears the activity's fields and the listener, and any second
 * call fails.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer._result;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RoundImageView;

public class AnswerResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private AnswerResultActivity target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View viewBack;

    public AnswerResultActivity_ViewBinding(final AnswerResultActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent or the view has the wrong type,
        // so a layout change that drops one of these views fails here rather than later.
        target.rlTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'rlTitle'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        viewBack = view;
        // DebouncingOnClickListener swallows a second click that arrives in the same burst, so a
        // double tap on back posts the refresh event only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AnswerResultActivity target = this.target;
        // Calling unbind twice throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvRate = null;
        target.tvIntegral = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbind.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
