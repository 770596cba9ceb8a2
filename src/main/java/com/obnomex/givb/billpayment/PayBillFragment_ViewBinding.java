/*
 * Attaches the views of a pay-bill layout to a PayBillFragment and later detaches them. The
 * constructor finds each view by id inside the given root and casts it into the matching fragment
 * field. It also gives the left icon and the right text debounced click listeners, so both pass
 * the clicked view to the fragment's onViewClicked. unbind reverses this once: it nulls every
 * field, removes both listeners and drops its own view references.
 */
package com.obnomex.givb.billpayment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class PayBillFragment_ViewBinding implements Unbinder {
  private PayBillFragment target;

  /**
   * Kept only so unbind can remove the click listener later; view2131363347 does the same for the
   * right text.
   */
  private View view2131363344;

  private View view2131363347;

  public PayBillFragment_ViewBinding(final PayBillFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws with this field-and-method
    // text in its message, so a layout that loses this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    view2131363344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbTvRight, "field 'tbTvRight' and method 'onViewClicked'");
    target.tbTvRight = Utils.castView(view, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    view2131363347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PayBillFragment target = this.target;
    // target is nulled right after this check, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.mSpinner = null;
    target.tvHistory = null;
    target.gv = null;
    target.ld = null;
    target.coordinatorLayout = null;

    view2131363344.setOnClickListener(null);
    view2131363344 = null;
    view2131363347.setOnClickListener(null);
    view2131363347 = null;
  }
}
