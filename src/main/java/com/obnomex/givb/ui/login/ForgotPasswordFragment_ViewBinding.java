/*
 * Binds ForgotPasswordFragment's annotated fields to views found in source by id, and routes taps
 * on btnNext and tbIcLeft to onViewClicked through ButterKnife's DebouncingOnClickListener. It
 * keeps references to those two clickable views so unbind can detach their listeners after
 * clearing the fragment's fields.
 */
package com.obnomex.givb.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View btnNextView;

  private View tbIcLeftView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    target.mobileET = Utils.findRequiredViewAsType(source, R.id.mobileET, "field 'mobileET'", EditText.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    View view;
    // btnNext is both a field and a click target, so it is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countryDrop = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryDrop'", AutoCompleteTextViewAsDropDown.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    // tbIcLeft has no field; it is looked up only so the click listener can be attached.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "method 'onViewClicked'");
    tbIcLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileET = null;
    target.tbTitle = null;
    target.btnNext = null;
    target.countryDrop = null;
    target.ld = null;

    // Removing the listeners stops the two views from holding the listeners, which keep a
    // reference to the target fragment.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
  }
}
