/*
 * Binds the views of the AfterSalesService form: the title bar, picture grid, four text inputs,
 * result panels and contact texts. It also routes the introductions checkbox to the activity's
 * onCheckedChanged and five clickable views to its onClick. The constructor runs every lookup
 * once, and each required lookup throws if its id is missing. unbind then nulls the activity's
 * fields and detaches the listeners. A binding can be unbound only once, because the second call
 * finds target already null and throws.
 */
package com.selvovan.gcs.ui.aty.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvovan.gcs.R;
import com.selvovan.gcs.view.FSTitlebar;

public class AfterSalesService_ViewBinding implements Unbinder {
  private AfterSalesService target;

  /**
   * Views that received a listener are kept here, typed as plain View, so unbind can detach each
   * one later.
   */
  private View viewIntroductionsCheck;

  private View viewCommitPush;

  private View viewLayoutContract;

  /**
   * This view and the two after it have no matching field on the activity, so these references are
   * the only ones this binding holds.
   */
  private View viewCommitReApply;

  private View viewCommitGoPhone;

  private View viewMaintenanceAgreement;

  @UiThread
  public AfterSalesService_ViewBinding(AfterSalesService target) {
    // The single-argument form searches the activity window's decor view, so every id below may
    // sit anywhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesService_ViewBinding(final AfterSalesService target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has
    // another type. The quoted description goes into that message, so a layout that drops an id
    // fails here at bind time instead of leaving a null field.
    target.fs_titlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fs_titlebar'", FSTitlebar.class);
    target.problemPicGV = Utils.findRequiredViewAsType(source, R.id.appointment_service_problem_picture_gv, "field 'problemPicGV'", GridView.class);
    target.mDeviceNumber = Utils.findRequiredViewAsType(source, R.id.edit_device_numbering, "field 'mDeviceNumber'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mName'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question_describe, "field 'mQuestion'", EditText.class);
    // The checkbox is first looked up untyped so the same view can be cast into the field and also
    // given the checked-change listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.appointment_service_introductions_check, "field 'serviceIntroductionCK' and method 'onCheckedChanged'");
    target.serviceIntroductionCK = Utils.castView(view, R.id.appointment_service_introductions_check, "field 'serviceIntroductionCK'", CheckBox.class);
    viewIntroductionsCheck = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_commit_push_tv, "field 'commitTV' and method 'onClick'");
    target.commitTV = Utils.castView(view, R.id.service_commit_push_tv, "field 'commitTV'", TextView.class);
    viewCommitPush = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has run
    // once after the last handled click, so a fast double tap on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share target.onClick, which has to tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    target.serviceInfoSLV = Utils.findRequiredViewAsType(source, R.id.service_info_layout, "field 'serviceInfoSLV'", ScrollView.class);
    target.commitOkLV = Utils.findRequiredViewAsType(source, R.id.commit_ok, "field 'commitOkLV'", LinearLayout.class);
    target.commitErrorLV = Utils.findRequiredViewAsType(source, R.id.commit_error, "field 'commitErrorLV'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_contract, "field 'serviceLV' and method 'onClick'");
    target.serviceLV = Utils.castView(view, R.id.layout_contract, "field 'serviceLV'", LinearLayout.class);
    viewLayoutContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'mContract'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    // This view is bound only for its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.service_commit_re_apply_tv, "method 'onClick'");
    viewCommitReApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_commit_go_phone_tv, "method 'onClick'");
    viewCommitGoPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_maintenance_agreement, "method 'onClick'");
    viewMaintenanceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The member is copied to a local and then nulled before any work, so a repeated call throws
    // instead of clearing the bindings twice.
    AfterSalesService target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field stops the activity from holding on to the old view tree.
    target.fs_titlebar = null;
    target.problemPicGV = null;
    target.mDeviceNumber = null;
    target.mName = null;
    target.mPhoneNumber = null;
    target.mQuestion = null;
    target.serviceIntroductionCK = null;
    target.commitTV = null;
    target.serviceInfoSLV = null;
    target.commitOkLV = null;
    target.commitErrorLV = null;
    target.serviceLV = null;
    target.mContract = null;
    target.mPhone = null;

    ((CompoundButton) viewIntroductionsCheck).setOnCheckedChangeListener(null);
    viewIntroductionsCheck = null;
    viewCommitPush.setOnClickListener(null);
    viewCommitPush = null;
    viewLayoutContract.setOnClickListener(null);
    viewLayoutContract = null;
    viewCommitReApply.setOnClickListener(null);
    viewCommitReApply = null;
    viewCommitGoPhone.setOnClickListener(null);
    viewCommitGoPhone = null;
    viewMaintenanceAgreement.setOnClickListener(null);
    viewMaintenanceAgreement = null;
  }
}
