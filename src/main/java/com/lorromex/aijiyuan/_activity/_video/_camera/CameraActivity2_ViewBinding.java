/*
 * Wires a CameraActivity2 to the views of an inflated layout. It looks up each view by resource
 * id, stores it in the activity's fields, and routes clicks on seven of them to the activity's
 * single onClick method. The constructor does every lookup and listener setup at once, and unbind
 * reverses it by clearing the activity's fields and detaching those listeners. Unbind must come
 * after construction and may run only once, because a second call throws.
 */
package com.lorromex.aijiyuan._activity._video._camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.cameraview.camera.CameraGLView;
import com.wrq.cameraview.camera.CameraRecordTextView;

public class CameraActivity2_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; setting it to null there marks this binding as
   * cleared.
   */
  private CameraActivity2 target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View captureView;
  private View beauView;
  private View flashView;
  private View switchCameraView;
  private View menuView;
  private View homeView;
  private View recordDelView;



  /**
   * Each required lookup throws if the id is absent from the view tree or the view has the wrong
   * type, and the quoted string only names the field in that error. A failure stops the
   * constructor partway, leaving fields assigned before it set.
   */
  public CameraActivity2_ViewBinding(final CameraActivity2 target, View view) {
    this.target = target;

    target.mCameraView = Utils.findRequiredViewAsType(view, R.id.cameraView, "field 'mCameraView'", CameraGLView.class);
    View captureView = Utils.findRequiredView(view, R.id.capture, "field 'capture' and method 'onClick'");
    target.capture = Utils.castView(captureView, R.id.capture, "field 'capture'", CameraRecordTextView.class);
    this.captureView=captureView;
    // The debouncing listener ignores clicks that arrive right after another handled click, so a
    // quick double tap reaches onClick once; the activity must tell the views apart by the View it
    // receives.
    captureView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View beauView = Utils.findRequiredView(view, R.id.iv_beau, "field 'iv_beau' and method 'onClick'");
    target.iv_beau = Utils.castView(beauView, R.id.iv_beau, "field 'iv_beau'", ImageView.class);
    this.beauView=beauView;
    beauView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View flashView = Utils.findRequiredView(view, R.id.button_flash, "field 'buttonFlash' and method 'onClick'");
    target.buttonFlash = Utils.castView(flashView, R.id.button_flash, "field 'buttonFlash'", ImageView.class);
    this.flashView=flashView;
    flashView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View switchCameraView = Utils.findRequiredView(view, R.id.switch_camera, "field 'switchCamera' and method 'onClick'");
    target.switchCamera = Utils.castView(switchCameraView, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
    this.switchCameraView=switchCameraView;
    switchCameraView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_focus and the two layouts below get no click listener, so no view is stored for them here
    // and unbind only nulls the activity's fields.
    target.rl_focus = Utils.findRequiredViewAsType(view, R.id.rl_focus, "field 'rl_focus'", ImageView.class);
    View menuView = Utils.findRequiredView(view, R.id.button_menu, "field 'buttonMenu' and method 'onClick'");
    target.buttonMenu = Utils.castView(menuView, R.id.button_menu, "field 'buttonMenu'", ImageView.class);
    this.menuView=menuView;
    menuView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View homeView = Utils.findRequiredView(view, R.id.button_home, "field 'buttonHome' and method 'onClick'");
    target.buttonHome = Utils.castView(homeView, R.id.button_home, "field 'buttonHome'", ImageView.class);
    this.homeView=homeView;
    homeView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View recordDelView = Utils.findRequiredView(view, R.id.iv_record_del, "field 'iv_record_del' and method 'onClick'");
    target.iv_record_del = Utils.castView(recordDelView, R.id.iv_record_del, "field 'iv_record_del'", ImageView.class);
    this.recordDelView=recordDelView;
    recordDelView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_camera_toptitle = Utils.findRequiredViewAsType(view, R.id.layout_camera_toptitle, "field 'layout_camera_toptitle'", LinearLayout.class);
    target.rlmergeshow = Utils.findRequiredViewAsType(view, R.id.rlmergeshow, "field 'rlmergeshow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CameraActivity2 target = this.target;
    // Throwing makes a repeated unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step fails, this binding already counts
    // as unbound.
    this.target = null;

    target.mCameraView = null;
    target.capture = null;
    target.iv_beau = null;
    target.buttonFlash = null;
    target.switchCamera = null;
    target.rl_focus = null;
    target.buttonMenu = null;
    target.buttonHome = null;
    target.iv_record_del = null;
    target.layout_camera_toptitle = null;
    target.rlmergeshow = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer keep it reachable.
    this.captureView.setOnClickListener(null);
    this.captureView = null;
    this.beauView.setOnClickListener(null);
    this.beauView = null;
    this.flashView.setOnClickListener(null);
    this.flashView = null;
    this.switchCameraView.setOnClickListener(null);
    this.switchCameraView = null;
    this.menuView.setOnClickListener(null);
    this.menuView = null;
    this.homeView.setOnClickListener(null);
    this.homeView = null;
    this.recordDelView.setOnClickListener(null);
    this.recordDelView = null;
  }
}
