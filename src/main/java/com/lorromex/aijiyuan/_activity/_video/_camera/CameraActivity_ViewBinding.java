/*
 * Connects CameraActivity's fields to views inside the given source view and sends clicks to its
 * single onClick method. The constructor looks up ten views into target fields and attaches a
 * debounced listener to seven clickable views, three of which also fill fields. Every lookup is
 * required, so a missing id throws instead of leaving a field null. unbind reverses this: it nulls
 * the fields, detaches each listener and drops the held views.
 */
package com.lorromex.aijiyuan._activity._video._camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.lorromex.shortvideolibrary.view.SectionProgressBar;
import com.wrq.cameraview.camera.CameraGLView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private CameraActivity target;

  /**
   * The seven view fields keep each clickable view so unbind can detach its listener; the four
   * click-only views are not stored on the target at all.
   */
  private View view2131231158;

  private View view2131231124;

  private View view2131231145;

  private View view2131231720;

  private View view2131231677;

  private View view2131231713;

  private View view2131231715;

  /**
   * The source view must contain every bound id. Each listener passes on the clicked view, so
   * CameraActivity.onClick must tell the seven views apart by id.
   */
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraGLView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    // This view is both stored on the target and wired for clicks, so it is found once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOk' and method 'onClick'");
    target.ivOk = Utils.castView(view, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", SectionProgressBar.class);
    // The gallery, camera-facing, flash and focus views get listeners only and are reachable
    // afterwards only through the fields of this binding.
    view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'onClick'");
    view2131231720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_facing, "method 'onClick'");
    view2131231677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flash, "method 'onClick'");
    view2131231713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus, "method 'onClick'");
    view2131231715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException; afterwards the target's view fields are null
   * and must not be used.
   */
  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvDuration = null;
    target.ivBack = null;
    target.cameraView = null;
    target.llMenu = null;
    target.ivRecord = null;
    target.ivDelete = null;
    target.ivOk = null;
    target.ivFocus = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer hold the anonymous listener classes, which
    // capture the target activity.
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231720.setOnClickListener(null);
    view2131231720 = null;
    view2131231677.setOnClickListener(null);
    view2131231677 = null;
    view2131231713.setOnClickListener(null);
    view2131231713 = null;
    view2131231715.setOnClickListener(null);
    view2131231715 = null;
  }
}
