/*
 * Binds TopUpFragment's four view fields from the inflated layout and routes clicks on tbIcLeft
 * and ll_atm to onViewClicked through debouncing listeners. The two clickable views are kept in
 * fields so that unbind can remove their listeners. unbind also nulls the fragment's view fields.
 * It may run only once; a second call throws IllegalStateException.
 */
package com.obnomex.givb.topup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class TopUpFragment_ViewBinding implements Unbinder {
  private TopUpFragment target;

  private View view2131363344;

  private View view2131362997;

  public TopUpFragment_ViewBinding(final TopUpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without one of
    // these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    view2131363344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_atm, "field 'llAtm' and method 'onViewClicked'");
    target.llAtm = Utils.castView(view, R.id.ll_atm, "field 'llAtm'", LinearLayout.class);
    view2131362997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TopUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above, before any field is
    // touched.
    this.target = null;

    target.tbIcLeft = null;
    target.llAtm = null;
    // This is why TopUpFragment's async callbacks check ld for null.
    target.ld = null;
    target.tbTitle = null;

    view2131363344.setOnClickListener(null);
    view2131363344 = null;
    view2131362997.setOnClickListener(null);
    view2131362997 = null;
  }
}
