/*
 * Connects ModifyPasswordFragment's view fields to the views of its inflated layout, and routes
 * clicks on Next and the back icon to onViewClicked. The constructor does all lookups at once;
 * unbind undoes them and may run only once.
 */
package com.obnomex.givb.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ModifyPasswordFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View btnNextView;
  private View tbIcLeftView;

  @UiThread
  public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type, and the
    // error names the field from the description string.
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordET'", EditText.class);
    target.rePasswordET = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'rePasswordET'", EditText.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    // btnNext is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);
    target.passwordConfirmLayout = Utils.findRequiredViewAsType(source, R.id.password_confirm_layout, "field 'passwordConfirmLayout'", TextInputLayout.class);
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
  @CallSuper
  public void unbind() {
    ModifyPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordET = null;
    target.rePasswordET = null;
    target.tbTitle = null;
    target.btnNext = null;
    target.ld = null;
    target.passwordLayout = null;
    target.passwordConfirmLayout = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
  }
}
