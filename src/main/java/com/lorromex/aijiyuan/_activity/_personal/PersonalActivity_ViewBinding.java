/*
 * Connects PersonalActivity's annotated fields to views in its layout by id and routes clicks on
 * eleven views to onViewClicked. Each required lookup fails at once, quoting the field
 * description, if the view is missing or of the wrong type. The clickable views are also kept in
 * private fields, so that unbind can clear the activity's view references and detach every
 * listener installed here. One binding instance serves one target and can be unbound only once.
 */
package com.lorromex.aijiyuan._activity._personal;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RoundImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private PersonalActivity target;

  /**
   * The clickable views here and below are held only so that unbind can remove the listeners set
   * on them.
   */
  private View viewRlAvater;

  private View viewRlName;

  private View viewIvSelect;

  private View viewRlSign;

  private View viewRlMail;

  private View viewRlResidence;

  private View viewRlWechat;

  private View viewRlQq;

  private View viewRlNickname;

  private View viewRlNum;

  private View viewRlAddress;

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn before that view is stored in its own field.
    View view;
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'ivAvater'", RoundImageView.class);
    // For clickable rows, lookup and cast are split because the plain View is needed to attach the
    // listener, while the field needs the typed RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_avater, "field 'rlAvater' and method 'onViewClicked'");
    target.rlAvater = Utils.castView(view, R.id.rl_avater, "field 'rlAvater'", RelativeLayout.class);
    viewRlAvater = view;
    // DebouncingOnClickListener filters rapid repeated taps before passing the tapped view to
    // onViewClicked, whose switch then dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sex toggle is the CheckedTextView itself, not its row, so the listener is set on
    // iv_select.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", CheckedTextView.class);
    viewIvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlSex is bound only as a field and gets no click listener.
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onViewClicked'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    viewRlSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mail, "field 'rlMail' and method 'onViewClicked'");
    target.rlMail = Utils.castView(view, R.id.rl_mail, "field 'rlMail'", RelativeLayout.class);
    viewRlMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResidence = Utils.findRequiredViewAsType(source, R.id.tv_residence, "field 'tvResidence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_residence, "field 'rlResidence' and method 'onViewClicked'");
    target.rlResidence = Utils.castView(view, R.id.rl_residence, "field 'rlResidence'", RelativeLayout.class);
    viewRlResidence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTel is display-only; this binding has no clickable telephone row.
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    viewRlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'onViewClicked'");
    target.rlQq = Utils.castView(view, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
    viewRlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // rl_num and rl_address have no field on the activity; they are looked up only to attach the
    // listener, and each view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_num, "method 'onViewClicked'");
    viewRlNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Guards against unbinding twice, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null drops its references to views in the layout.
    target.ivAvater = null;
    target.rlAvater = null;
    target.tvName = null;
    target.rlName = null;
    target.ivSelect = null;
    target.rlSex = null;
    target.tvSign = null;
    target.rlSign = null;
    target.tvMail = null;
    target.rlMail = null;
    target.tvResidence = null;
    target.rlResidence = null;
    target.tvTel = null;
    target.tvWechat = null;
    target.rlWechat = null;
    target.tvQq = null;
    target.rlQq = null;
    target.tvNickname = null;
    target.rlNickname = null;
    target.tvNum = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // holding the activity after unbind.
    viewRlAvater.setOnClickListener(null);
    viewRlAvater = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewIvSelect.setOnClickListener(null);
    viewIvSelect = null;
    viewRlSign.setOnClickListener(null);
    viewRlSign = null;
    viewRlMail.setOnClickListener(null);
    viewRlMail = null;
    viewRlResidence.setOnClickListener(null);
    viewRlResidence = null;
    viewRlWechat.setOnClickListener(null);
    viewRlWechat = null;
    viewRlQq.setOnClickListener(null);
    viewRlQq = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
    viewRlNum.setOnClickListener(null);
    viewRlNum = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
  }
}
