/*
 * Connects HouseholdMemberFragment's annotated fields to views in its layout and sends clicks on
 * the back icon and the edit text to onViewClicked. The constructor finds every view, and any id
 * that is absent or of the wrong type stops binding with an exception. unbind may be called only
 * once: it clears the target, nulls every bound field and detaches both click listeners.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class HouseholdMemberFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the flag that blocks a second call.
   */
  private HouseholdMemberFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View tbIcLeftView;

  private View tbTvRightView;

  public HouseholdMemberFragment_ViewBinding(final HouseholdMemberFragment target, View source) {
    this.target = target;

    View view;
    // The description text is used in the exception message when the id is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftView = view;
    // The debouncing listener drops quick repeated clicks, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the target's switch can pick the action by its id.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbTvRight, "field 'tbTvRight' and method 'onViewClicked'");
    target.tbTvRight = Utils.castView(view, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    tbTvRightView = view;
    // The edit text uses the same target method as the back icon, told apart there by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on each field is a required view, so a layout without any of these ids fails when
    // the view is created.
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tvHeaderName, "field 'tvHeaderName'", TextView.class);
    target.tvNameText = Utils.findRequiredViewAsType(source, R.id.tvNameText, "field 'tvNameText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvRelationshipText = Utils.findRequiredViewAsType(source, R.id.tvRelationshipText, "field 'tvRelationshipText'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tvRelationship, "field 'tvRelationship'", TextView.class);
    target.llRelationship = Utils.findRequiredViewAsType(source, R.id.llRelationship, "field 'llRelationship'", LinearLayout.class);
    target.tvGenderText = Utils.findRequiredViewAsType(source, R.id.tvGenderText, "field 'tvGenderText'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.llGender, "field 'llGender'", LinearLayout.class);
    target.tvDobText = Utils.findRequiredViewAsType(source, R.id.tvDobText, "field 'tvDobText'", TextView.class);
    target.tvDob = Utils.findRequiredViewAsType(source, R.id.tvDob, "field 'tvDob'", TextView.class);
    target.llDob = Utils.findRequiredViewAsType(source, R.id.llDob, "field 'llDob'", LinearLayout.class);
    target.tvIdentityNoText = Utils.findRequiredViewAsType(source, R.id.tvIdentityNoText, "field 'tvIdentityNoText'", TextView.class);
    target.tvIdentityNo = Utils.findRequiredViewAsType(source, R.id.tvIdentityNo, "field 'tvIdentityNo'", TextView.class);
    target.llIdentityNo = Utils.findRequiredViewAsType(source, R.id.llIdentityNo, "field 'llIdentityNo'", LinearLayout.class);
    target.tvEmployedText = Utils.findRequiredViewAsType(source, R.id.tvEmployedText, "field 'tvEmployedText'", TextView.class);
    target.tvEmployed = Utils.findRequiredViewAsType(source, R.id.tvEmployed, "field 'tvEmployed'", TextView.class);
    target.llEmployed = Utils.findRequiredViewAsType(source, R.id.llEmployed, "field 'llEmployed'", LinearLayout.class);
    target.tvStudyingText = Utils.findRequiredViewAsType(source, R.id.tvStudyingText, "field 'tvStudyingText'", TextView.class);
    target.tvStudying = Utils.findRequiredViewAsType(source, R.id.tvStudying, "field 'tvStudying'", TextView.class);
    target.llStudying = Utils.findRequiredViewAsType(source, R.id.llStudying, "field 'llStudying'", LinearLayout.class);
    target.tvMobileNoText = Utils.findRequiredViewAsType(source, R.id.tvMobileNoText, "field 'tvMobileNoText'", TextView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    target.llMobileNo = Utils.findRequiredViewAsType(source, R.id.llMobileNo, "field 'llMobileNo'", LinearLayout.class);
    target.tvMonthlyIncomeText = Utils.findRequiredViewAsType(source, R.id.tvMonthlyIncomeText, "field 'tvMonthlyIncomeText'", TextView.class);
    target.tvMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.tvMonthlyIncome, "field 'tvMonthlyIncome'", TextView.class);
    // Last required lookup; after the constructor returns, every annotated field of the target
    // refers to a live view.
    target.llMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.llMonthlyIncome, "field 'llMonthlyIncome'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouseholdMemberFragment target = this.target;
    // Read into a local first so the null check and the clearing use one value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above already holds if the clearing below fails.
    this.target = null;

    // Nulling the fields stops the fragment from holding views that are gone after onDestroyView.
    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.tvHeaderName = null;
    target.tvNameText = null;
    target.tvName = null;
    target.llName = null;
    target.tvRelationshipText = null;
    target.tvRelationship = null;
    target.llRelationship = null;
    target.tvGenderText = null;
    target.tvGender = null;
    target.llGender = null;
    target.tvDobText = null;
    target.tvDob = null;
    target.llDob = null;
    target.tvIdentityNoText = null;
    target.tvIdentityNo = null;
    target.llIdentityNo = null;
    target.tvEmployedText = null;
    target.tvEmployed = null;
    target.llEmployed = null;
    target.tvStudyingText = null;
    target.tvStudying = null;
    target.llStudying = null;
    target.tvMobileNoText = null;
    target.tvMobileNo = null;
    target.llMobileNo = null;
    target.tvMonthlyIncomeText = null;
    target.tvMonthlyIncome = null;
    target.llMonthlyIncome = null;

    // Detaching the listeners removes the views' references to the fragment; the saved views are
    // then dropped too.
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
    tbTvRightView.setOnClickListener(null);
    tbTvRightView = null;
  }
}
