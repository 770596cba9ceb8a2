/*
 * Links the fragment's view fields to the views found by id in the inflated layout. It also sends
 * taps on the toolbar left icon, the plant date field and the submit button to
 * AddCropCycleFragment.onViewClicked. The constructor does all lookups and wiring at once; unbind
 * later clears the fields and click listeners, and can be called only once.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputEditText;
import com.obnomex.cambodia.R;

public class AddCropCycleFragment_ViewBinding implements Unbinder {
  private AddCropCycleFragment target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View view7f0a0610;

  private View view7f0a02ac;

  private View view7f0a05ff;

  public AddCropCycleFragment_ViewBinding(final AddCropCycleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    view7f0a0610 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field are looked up and cast in one step, with no listener attached.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.etPlantDate, "field 'etPlantDate' and method 'onViewClicked'");
    target.etPlantDate = Utils.castView(view, R.id.etPlantDate, "field 'etPlantDate'", TextInputEditText.class);
    view7f0a02ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSelectPeriod = Utils.findRequiredViewAsType(source, R.id.etSelectPeriod, "field 'etSelectPeriod'", TextInputEditText.class);
    target.selectPeriodTypeDropDown = Utils.findRequiredViewAsType(source, R.id.selectPeriodType, "field 'selectPeriodTypeDropDown'", AutoCompleteTextViewAsDropDown.class);
    target.etEstimatedHarvestDate = Utils.findRequiredViewAsType(source, R.id.etEstimatedHarvestDate, "field 'etEstimatedHarvestDate'", TextInputEditText.class);
    target.selectCropTypeDropDown = Utils.findRequiredViewAsType(source, R.id.selectCrop, "field 'selectCropTypeDropDown'", AutoCompleteTextViewAsDropDown.class);
    target.etEstimatedYieldOfHarvest = Utils.findRequiredViewAsType(source, R.id.etEstimatedYieldOfHarvest, "field 'etEstimatedYieldOfHarvest'", TextInputEditText.class);
    target.selectIrrigationTypeDropDown = Utils.findRequiredViewAsType(source, R.id.selectIrrigation, "field 'selectIrrigationTypeDropDown'", AutoCompleteTextViewAsDropDown.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", AppCompatButton.class);
    view7f0a05ff = view;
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
    AddCropCycleFragment target = this.target;
    // A second unbind call throws IllegalStateException because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.etPlantDate = null;
    target.etSelectPeriod = null;
    target.selectPeriodTypeDropDown = null;
    target.etEstimatedHarvestDate = null;
    target.selectCropTypeDropDown = null;
    target.etEstimatedYieldOfHarvest = null;
    target.selectIrrigationTypeDropDown = null;
    target.submit = null;

    // Detaching the listeners stops the views from referring back to the fragment after unbinding.
    view7f0a0610.setOnClickListener(null);
    view7f0a0610 = null;
    view7f0a02ac.setOnClickListener(null);
    view7f0a02ac = null;
    view7f0a05ff.setOnClickListener(null);
    view7f0a05ff = null;
  }
}
