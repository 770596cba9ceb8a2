/*
 * Connects CropCycleFragment's annotated fields to views in its layout and forwards add-button
 * clicks to onViewClicked. The constructor does all lookups, and unbind undoes them exactly once.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class CropCycleFragment_ViewBinding implements Unbinder {
  private CropCycleFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btnAddPlotView;

  public CropCycleFragment_ViewBinding(final CropCycleFragment target, View source) {
    this.target = target;

    View view;
    // The text names the field and method for the exception thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnAddPlot, "field 'btnAddPlot' and method 'onViewClicked'");
    target.btnAddPlot = Utils.castView(view, R.id.btnAddPlot, "field 'btnAddPlot'", Button.class);
    btnAddPlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvCropCycle = Utils.findRequiredViewAsType(source, R.id.rvCropCycle, "field 'rvCropCycle'", ExpandedRecyclerView.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
  }

  @Override
  public void unbind() {
    CropCycleFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddPlot = null;
    target.rvCropCycle = null;
    target.ld = null;

    // Removing the listener stops the button from holding a reference to the fragment.
    btnAddPlotView.setOnClickListener(null);
    btnAddPlotView = null;
  }
}
