/*
 * Wires AfterSalesServiceAbroad to its layout. The constructor looks up each view by id and stores
 * it in the activity's matching field. It attaches listeners that forward the checkbox change and
 * clicks on four views to the activity's onCheckedChanged and onClick. The views that carry
 * listeners are also kept here, so unbind can detach those listeners while clearing the activity's
 * fields; unbind may run only once.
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

public class AfterSalesServiceAbroad_ViewBinding implements Unbinder {
  private AfterSalesServiceAbroad target;

  private View introductionsCheckView;

  private View commitPushView;

  private View reApplyView;

  private View goPhoneView;

  private View maintenanceAgreementView;

  @UiThread
  public AfterSalesServiceAbroad_ViewBinding(AfterSalesServiceAbroad target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesServiceAbroad_ViewBinding(final AfterSalesServiceAbroad target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error ButterKnife raises when the id is missing
    // or the view has the wrong type.
    target.fsTitlebar = Utils.findRequiredViewAsType(source, R.id.fs_titlebar, "field 'fsTitlebar'", FSTitlebar.class);
    target.problemPicGV = Utils.findRequiredViewAsType(source, R.id.appointment_service_problem_picture_gv, "field 'problemPicGV'", GridView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mTitle'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question_describe, "field 'mQuestion'", EditText.class);
    // The checkbox is both a field and the source of check events, so it is found once, cast for
    // the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.appointment_service_introductions_check, "field 'serviceIntroductionCK' and method 'onCheckedChanged'");
    target.serviceIntroductionCK = Utils.castView(view, R.id.appointment_service_introductions_check, "field 'serviceIntroductionCK'", CheckBox.class);
    introductionsCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_commit_push_tv, "field 'commitTV' and method 'onClick'");
    target.commitTV = Utils.castView(view, R.id.service_commit_push_tv, "field 'commitTV'", TextView.class);
    commitPushView = view;
    // ButterKnife's debouncing listener forwards the click to onClick and drops a repeat tap that
    // arrives before its reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.serviceInfoSLV = Utils.findRequiredViewAsType(source, R.id.service_info_layout, "field 'serviceInfoSLV'", ScrollView.class);
    target.commitOkLV = Utils.findRequiredViewAsType(source, R.id.commit_ok, "field 'commitOkLV'", LinearLayout.class);
    target.commitErrorLV = Utils.findRequiredViewAsType(source, R.id.commit_error, "field 'commitErrorLV'", LinearLayout.class);
    // The re-apply, call and agreement views have no field in the activity; they are bound only so
    // their clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.service_commit_re_apply_tv, "method 'onClick'");
    reApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_commit_go_phone_tv, "method 'onClick'");
    goPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_maintenance_agreement, "method 'onClick'");
    maintenanceAgreementView = view;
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
    // Clearing target first makes a second unbind throw instead of repeating the teardown on
    // nulled fields.
    AfterSalesServiceAbroad target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops referencing its views after unbinding.
    target.fsTitlebar = null;
    target.problemPicGV = null;
    target.mTitle = null;
    target.mPhoneNumber = null;
    target.mQuestion = null;
    target.serviceIntroductionCK = null;
    target.commitTV = null;
    target.serviceInfoSLV = null;
    target.commitOkLV = null;
    target.commitErrorLV = null;

    ((CompoundButton) introductionsCheckView).setOnCheckedChangeListener(null);
    introductionsCheckView = null;
    // Detaches each click forwarder and drops the stored view, so later taps no longer reach the
    // activity; the checkbox listener is cleared just before this.
    commitPushView.setOnClickListener(null);
    commitPushView = null;
    reApplyView.setOnClickListener(null);
    reApplyView = null;
    goPhoneView.setOnClickListener(null);
    goPhoneView = null;
    maintenanceAgreementView.setOnClickListener(null);
    maintenanceAgreementView = null;
  }
}
