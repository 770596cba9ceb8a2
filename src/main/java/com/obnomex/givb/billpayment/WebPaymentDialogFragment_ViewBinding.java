/*
 * Connects the WebPaymentDialogFragment toolbar views found in a given root view. It fills
 * tbIcLeft and tbTitle and gives the left icon a debounced click listener that calls onViewClicked
 * with no argument. unbind nulls both fields and removes the listener, and it may run only once.
 */
package com.obnomex.givb.billpayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class WebPaymentDialogFragment_ViewBinding implements Unbinder {
  private WebPaymentDialogFragment target;

  private View view2131363344;

  public WebPaymentDialogFragment_ViewBinding(final WebPaymentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    view2131363344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebPaymentDialogFragment target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIcLeft = null;
    target.tbTitle = null;

    view2131363344.setOnClickListener(null);
    view2131363344 = null;
  }
}
