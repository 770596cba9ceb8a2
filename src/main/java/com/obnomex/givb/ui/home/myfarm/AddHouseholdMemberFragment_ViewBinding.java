/*
 * Connects the views of an inflated layout to an AddHouseholdMemberFragment's fields, sends clicks
 * on four of them to its onViewClicked, and undoes all of this in unbind. The constructor looks up
 * each view by resource id under the source root and casts it to the field's declared type. If a
 * view is missing or has another type, it throws an IllegalStateException that names the field.
 * The four clickable views get a debounced listener and are also stored in this binding, so unbind
 * can remove those listeners after the fragment's own fields are nulled. Create one binding per
 * inflated view tree and call unbind exactly once, because a second call throws.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;

public class AddHouseholdMemberFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AddHouseholdMemberFragment target;

  /**
   * Kept apart from target.tbIcLeft because unbind nulls the fragment's field before it clears
   * this view's listener.
   */
  private View tbIcLeftView;

  private View tbTvRightView;

  private View etMemberDobView;

  private View btnSubmitView;

  /**
   * Every lookup below searches under source, so it must contain each id used; construction stops
   * with an exception at the first one that is missing or of the wrong type.
   */
  public AddHouseholdMemberFragment_ViewBinding(final AddHouseholdMemberFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message and names both the field and
    // the handler that need this view.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind clears the listener; the debouncing base class drops a repeat tap that arrives before
    // it re-enables itself, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views share this one handler and pass themselves in, so the fragment
        // must tell them apart by the clicked view.
        target.onViewClicked(clickedView);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbTvRight, "field 'tbTvRight' and method 'onViewClicked'");
    target.tbTvRight = Utils.castView(view, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    tbTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tvHeaderName, "field 'tvHeaderName'", TextView.class);
    // Field name and id differ here (etName versus etMemberName), and the message names the field
    // so a failure points to the Java side.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etMemberName, "field 'etName'", EditText.class);
    target.tiName = Utils.findRequiredViewAsType(source, R.id.tiName, "field 'tiName'", TextInputLayout.class);
    target.actRelationship = Utils.findRequiredViewAsType(source, R.id.actMemberRelationship, "field 'actRelationship'", AutoCompleteTextViewAsDropDown.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgMemberGender, "field 'rgGender'", RadioGroup.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.llGender, "field 'llGender'", LinearLayout.class);
    // Unlike the other text inputs, date of birth also gets the shared click handler.
    view = Utils.findRequiredView(source, R.id.etMemberDob, "field 'etDob' and method 'onViewClicked'");
    target.etDob = Utils.castView(view, R.id.etMemberDob, "field 'etDob'", EditText.class);
    etMemberDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tiDob = Utils.findRequiredViewAsType(source, R.id.tiDob, "field 'tiDob'", TextInputLayout.class);
    target.etIdentityNo = Utils.findRequiredViewAsType(source, R.id.etMemberIdentityNo, "field 'etIdentityNo'", EditText.class);
    target.tiIdentityNo = Utils.findRequiredViewAsType(source, R.id.tiIdentityNo, "field 'tiIdentityNo'", TextInputLayout.class);
    target.rbEmployedY = Utils.findRequiredViewAsType(source, R.id.rbEmployedY, "field 'rbEmployedY'", RadioButton.class);
    target.rbEmployedN = Utils.findRequiredViewAsType(source, R.id.rbEmployedN, "field 'rbEmployedN'", RadioButton.class);
    target.rgEmployed = Utils.findRequiredViewAsType(source, R.id.rgMemberEmployed, "field 'rgEmployed'", RadioGroup.class);
    target.llEmployed = Utils.findRequiredViewAsType(source, R.id.llEmployed, "field 'llEmployed'", LinearLayout.class);
    target.rbStudyingY = Utils.findRequiredViewAsType(source, R.id.rbStudyingY, "field 'rbStudyingY'", RadioButton.class);
    target.rbStudyingN = Utils.findRequiredViewAsType(source, R.id.rbStudyingN, "field 'rbStudyingN'", RadioButton.class);
    target.rgStudying = Utils.findRequiredViewAsType(source, R.id.rgMemberStudying, "field 'rgStudying'", RadioGroup.class);
    target.llStudying = Utils.findRequiredViewAsType(source, R.id.llStudying, "field 'llStudying'", LinearLayout.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMemberMobileNo, "field 'etMobileNo'", EditText.class);
    target.tiMobileNo = Utils.findRequiredViewAsType(source, R.id.tiMobileNo, "field 'tiMobileNo'", TextInputLayout.class);
    target.etMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.etMemberMonthlyIncome, "field 'etMonthlyIncome'", EditText.class);
    target.tiMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.tiMonthlyIncome, "field 'tiMonthlyIncome'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.countryDrop = Utils.findRequiredViewAsType(source, R.id.actMemberCountryCode, "field 'countryDrop'", AutoCompleteTextViewAsDropDown.class);
  }

  @Override
  public void unbind() {
    // Read into a local first because this.target is nulled on the next line, and the clearing
    // below still needs the fragment.
    AddHouseholdMemberFragment target = this.target;
    // A second unbind ends here, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirty view fields means the fragment no longer holds references to a view tree
    // it may outlive.
    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.tvHeaderName = null;
    target.etName = null;
    target.tiName = null;
    target.actRelationship = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgGender = null;
    target.llGender = null;
    target.etDob = null;
    target.tiDob = null;
    target.etIdentityNo = null;
    target.tiIdentityNo = null;
    target.rbEmployedY = null;
    target.rbEmployedN = null;
    target.rgEmployed = null;
    target.llEmployed = null;
    target.rbStudyingY = null;
    target.rbStudyingN = null;
    target.rgStudying = null;
    target.llStudying = null;
    target.etMobileNo = null;
    target.tiMobileNo = null;
    target.etMonthlyIncome = null;
    target.tiMonthlyIncome = null;
    target.btnSubmit = null;
    target.countryDrop = null;

    // Removing each listener breaks the link from view to fragment through the captured target,
    // and nulling the stored view then drops this binding's own reference.
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
    tbTvRightView.setOnClickListener(null);
    tbTvRightView = null;
    etMemberDobView.setOnClickListener(null);
    etMemberDobView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
