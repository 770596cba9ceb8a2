/*
 * Binds OTPFragment's title, hint, code field, Next button, countdown text and loading view from
 * its layout, and sends clicks on Next and the back icon to onViewClicked; unbind clears all of
 * it, once.
 */
package com.obnomex.givb.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.PinEntryEditText;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class OTPFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second call throw.
   */
  private OTPFragment target;

  private View btnNextView;
  private View tbIcLeftView;

  @UiThread
  public OTPFragment_ViewBinding(final OTPFragment target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.tvOtpHint = Utils.findRequiredViewAsType(source, R.id.tvOtpHint, "field 'tvOtpHint'", TextView.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", PinEntryEditText.class);
    // btnNext is looked up once as a plain View, stored as a field through a checked cast, and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // count_down is bound to tvCountDown, which the countdown in receivedOtp writes to.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'tvCountDown'", AppCompatTextView.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    // tbIcLeft is only a click target, so it has no field on the fragment.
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
    OTPFragment target = this.target;
    // A second unbind fails here instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvOtpHint = null;
    target.etOtp = null;
    target.btnNext = null;
    target.tvCountDown = null;
    target.ld = null;

    // Detaching the listeners keeps later clicks from reaching the fragment after its fields are
    // cleared.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
  }
}
