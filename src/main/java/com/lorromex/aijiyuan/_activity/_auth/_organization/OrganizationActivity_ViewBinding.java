/*
 * Connects the activity to its layout. For each annotated view, it looks up the id in the source
 * view, casts the view to the field's type and assigns it to the activity field. The three image
 * views and the apply button get click listeners that forward to onViewClicked. unbind reverses
 * all of this, clearing the fields and detaching those listeners.
 */
package com.lorromex.aijiyuan._activity._auth._organization;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class OrganizationActivity_ViewBinding implements Unbinder {
  private OrganizationActivity target;

  /**
   * These four references are kept so that unbind can remove the click listeners after the
   * activity's own fields have been cleared.
   */
  private View logoClickView;
  private View licenseClickView;
  private View idcardClickView;
  private View applyClickView;

  /**
   * findRequiredViewAsType fails with a message naming the field if an id is missing from the
   * layout or has the wrong view type. Field assignment stops at the first such failure.
   */
  public OrganizationActivity_ViewBinding(final OrganizationActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view, and its value is copied into the
    // matching click-view field before the next lookup.
    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    logoClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a fast double tap does not open
    // the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etCompanynum = Utils.findRequiredViewAsType(source, R.id.et_companynum, "field 'etCompanynum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = Utils.castView(view, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    licenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etLegal = Utils.findRequiredViewAsType(source, R.id.et_legal, "field 'etLegal'", EditText.class);
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'onViewClicked'");
    target.ivIdcard = Utils.castView(view, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
    idcardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrganizationActivity target = this.target;
    // A second unbind throws an exception. Clearing target first marks the bindings as released
    // before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etDes = null;
    target.ivLogo = null;
    target.etCity = null;
    target.etCompany = null;
    target.etCompanynum = null;
    target.ivLicense = null;
    target.etLegal = null;
    target.etPerson = null;
    target.etTel = null;
    target.etIdcard = null;
    target.ivIdcard = null;
    target.etAddress = null;
    target.etMail = null;
    target.tvApply = null;

    // Removing each listener stops the views from calling back into the activity after unbinding.
    logoClickView.setOnClickListener(null);
    logoClickView = null;
    licenseClickView.setOnClickListener(null);
    licenseClickView = null;
    idcardClickView.setOnClickListener(null);
    idcardClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
  }
}
