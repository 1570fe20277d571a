/*
 * Connects VideoRecordActivity to its layout. The llMenu field is filled by id, and the nine
 * controls tv_download, tv_camera, tv_beautify, tv_speed, tv_next, iv_flash, iv_back, iv_backVideo
 * and tv_endVideo all send clicks to the activity's single onClick. Each click view is kept in its
 * own field so that unbind can remove its listener. unbind clears the target, so it works only
 * once.
 */
package com.lorromex.aijiyuan._activity._video._record;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class VideoRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private VideoRecordActivity target;
    private View clickView1;
    private View clickView2;
    private View clickView3;
    private View clickView4;
    private View clickView5;
    private View clickView6;
    private View clickView7;
    private View clickView8;
    /**
     * Each clickViewN field pairs with one control and exists only so unbind can reach that view
     * again.
     */
    private View clickView9;

    public VideoRecordActivity_ViewBinding(final VideoRecordActivity target, View source) {
        this.target = target;

        // llMenu is the only view stored in the activity; every other control is bound for clicks
        // only.
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
        // A missing id makes findRequiredView throw, naming the onClick method it was meant for.
        clickView1 = Utils.findRequiredView(source, R.id.tv_download, "method 'onClick'");
        // Each listener forwards to the same onClick, so that method must handle all nine ids; the
        // debouncing listener drops rapid repeat clicks.
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        clickView2 = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClick'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        clickView3 = Utils.findRequiredView(source, R.id.tv_beautify, "method 'onClick'");
        clickView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        clickView4 = Utils.findRequiredView(source, R.id.tv_speed, "method 'onClick'");
        clickView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        clickView5 = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        clickView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The image controls iv_flash, iv_back and iv_backVideo are wired exactly like the text
        // controls.
        clickView6 = Utils.findRequiredView(source, R.id.iv_flash, "method 'onClick'");
        clickView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        clickView7 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        clickView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        clickView8 = Utils.findRequiredView(source, R.id.iv_backVideo, "method 'onClick'");
        clickView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The last of the nine controls; a new control needs its own field here, its own listener
        // and a matching line in unbind.
        clickView9 = Utils.findRequiredView(source, R.id.tv_endVideo, "method 'onClick'");
        clickView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        VideoRecordActivity target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing llMenu drops the activity's reference to the layout view.
        target.llMenu = null;

        // Each listener is removed before its field is cleared, so no view keeps a path back to
        // the activity through its listener.
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
        clickView4.setOnClickListener(null);
        clickView4 = null;
        clickView5.setOnClickListener(null);
        clickView5 = null;
        clickView6.setOnClickListener(null);
        clickView6 = null;
        clickView7.setOnClickListener(null);
        clickView7 = null;
        clickView8.setOnClickListener(null);
        clickView8 = null;
        clickView9.setOnClickListener(null);
        clickView9 = null;
    }
}
