/*
 * Connects PlaybackActivity2 to its layout: the constructor finds five views by id, stores them in
 * the activity's fields and routes clicks on tv_post and tv_cover to its onClick. unbind reverses
 * this and may be called only once.
 */
package com.lorromex.aijiyuan._activity._video._record;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class PlaybackActivity2_ViewBinding implements Unbinder {
    /**
     * The target and both click views are kept so that unbind can detach them.
     */
    private PlaybackActivity2 target;
    private View clickView1;
    private View clickView2;

    public PlaybackActivity2_ViewBinding(final PlaybackActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type, so the layout and the field types must stay in step.
        target.ivStop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'ivStop'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.cbSave = Utils.findRequiredViewAsType(source, R.id.cb_save, "field 'cbSave'", CheckBox.class);
        target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreviewView'", GLSurfaceView.class);
        clickView1 = Utils.findRequiredView(source, R.id.tv_post, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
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
        PlaybackActivity2 target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStop = null;
        target.etContent = null;
        target.ivCover = null;
        target.cbSave = null;
        target.mPreviewView = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
    }
}
