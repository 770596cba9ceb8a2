/*
 * Binds PlotInfoFragment's toolbar, tab layout and pager fields to views in source, and sends
 * clicks on tbIcLeft through a DebouncingOnClickListener to target.onViewClicked. unbind nulls
 * those fields and removes the listener, and it may be called only once.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.NonSwipeableViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.obnomex.cambodia.R;

public class PlotInfoFragment_ViewBinding implements Unbinder {
  private PlotInfoFragment target;

  /**
   * Kept so unbind can detach the listener after target.tbIcLeft has been nulled.
   */
  private View view2131363344;

  public PlotInfoFragment_ViewBinding(final PlotInfoFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so it can be cast into the field and also retained for unbind.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    view2131363344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    // tbTvRight is bound with no listener here; PlotInfoFragment attaches its click handler in
    // code.
    target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.nonSwipeableViewPager = Utils.findRequiredViewAsType(source, R.id.nonSwipeableViewPager, "field 'nonSwipeableViewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    PlotInfoFragment target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.commonTabLayout = null;
    target.nonSwipeableViewPager = null;

    // Uses the retained view because the target's field is already null.
    view2131363344.setOnClickListener(null);
    view2131363344 = null;
  }
}
