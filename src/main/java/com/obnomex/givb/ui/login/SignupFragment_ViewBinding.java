/*
 * Connects SignupFragment's bound fields and its click handler to the views of an inflated layout.
 * The constructor looks up each view by id, casts it to the field's type and stores it in the
 * fragment. For the six click targets it also installs a listener that forwards to onViewClicked,
 * and keeps the view so the listener can be removed later. unbind reverses all of this and can run
 * only once per instance.
 */
package com.obnomex.givb.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class SignupFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private SignupFragment target;

  /**
   * Views that hold click listeners, kept only so that unbind can detach them.
   */
  private View etDateBirthView;
  private View tbIcLeftView;
  private View btnNextView;
  private View tvTermsAndConditionsView;
  private View ivTermsView;
  private View ivPrivacyView;

  @UiThread
  public SignupFragment_ViewBinding(final SignupFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the text
    // argument names the field in that error.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextInputEditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", TextInputEditText.class);
    // etDateBirth is both a field and a click target, so it is found once, then cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.etDateBirth, "field 'etDateBirth' and method 'onViewClicked'");
    target.etDateBirth = Utils.castView(view, R.id.etDateBirth, "field 'etDateBirth'", TextInputEditText.class);
    etDateBirthView = view;
    // The debouncing listener drops quick repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", TextInputEditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.etRePwd, "field 'etRePwd'", TextInputEditText.class);
    target.countryDrop = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryDrop'", AutoCompleteTextViewAsDropDown.class);
    target.tiPassword = Utils.findRequiredViewAsType(source, R.id.tiPassword, "field 'tiPassword'", TextInputLayout.class);
    target.tiRePassword = Utils.findRequiredViewAsType(source, R.id.tiRePassword, "field 'tiRePassword'", TextInputLayout.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    // Click-only views are kept here and are not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "method 'onViewClicked'");
    tbIcLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermsAndConditions, "method 'onViewClicked'");
    tvTermsAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTerms, "method 'onViewClicked'");
    ivTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrivacy, "method 'onViewClicked'");
    ivPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupFragment target = this.target;
    // A second call fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled the fragment no longer holds its views, and any later use of them
    // gives a NullPointerException.
    target.tbTitle = null;
    target.etName = null;
    target.etMobileNo = null;
    target.etDateBirth = null;
    target.etPwd = null;
    target.etRePwd = null;
    target.countryDrop = null;
    target.tiPassword = null;
    target.tiRePassword = null;
    target.ld = null;

    // Listeners are removed so that the views no longer point back to the fragment.
    etDateBirthView.setOnClickListener(null);
    etDateBirthView = null;
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvTermsAndConditionsView.setOnClickListener(null);
    tvTermsAndConditionsView = null;
    ivTermsView.setOnClickListener(null);
    ivTermsView = null;
    ivPrivacyView.setOnClickListener(null);
    ivPrivacyView = null;
  }
}
