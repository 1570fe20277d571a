/*
 * Connects PlaybackActivity to its layout: it fills four view fields by id and routes clicks on
 * tv_post and tv_cover to the activity's onClick. Unlike the PlaybackActivity2 binding, no preview
 * surface is bound. unbind clears the fields and listeners and may be called only once.
 */
package com.lorromex.aijiyuan._activity._video._record;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class PlaybackActivity_ViewBinding implements Unbinder {
    private PlaybackActivity target;
    private View clickView1;
    private View clickView2;

    public PlaybackActivity_ViewBinding(final PlaybackActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // type.
        target.ivStop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'ivStop'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.cbSave = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'cbSave'", CheckBox.class);
        clickView1 = Utils.findRequiredView(source, R.id.tv_post, "method 'onClick'");
        // Both clickable views share the activity's single onClick, and the debouncing listener
        // drops rapid repeat clicks.
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        clickView2 = Utils.findRequiredView(source, R.id.tv_cover, "method 'onClick'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PlaybackActivity target = this.target;
        // target is cleared on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStop = null;
        target.etContent = null;
        target.ivCover = null;
        target.cbSave = null;

        // Detaching the listeners drops the views' references to the activity.
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
    }
}
