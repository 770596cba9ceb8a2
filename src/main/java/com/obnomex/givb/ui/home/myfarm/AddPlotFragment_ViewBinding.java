/*
 * Connects the views of an inflated plot form to an AddPlotFragment's fields, sends clicks on six
 * of them to its onViewClicked, and undoes this in unbind. The constructor looks up each view by
 * resource id under the source root and casts it to the field's type. If an id is missing or the
 * type does not match, it throws an IllegalStateException that names the field. The six clickable
 * views keep a debounced listener and are also stored in this binding, so unbind can remove the
 * listeners after the fragment's fields are cleared. Construct once per view tree and call unbind
 * exactly once; a second call throws.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class AddPlotFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; nulled by unbind, which is how a repeated unbind is detected.
   */
  private AddPlotFragment target;

  /**
   * Stored separately because unbind nulls target.tbIcLeft before it clears this view's listener;
   * the other five stored views below follow the same rule.
   */
  private View tbIcLeftView;

  private View tbTvRightView;

  private View etLandTitleDeepView;

  private View etCoordinatesView;

  private View btnSubmitView;

  private View btnDeleteView;

  /**
   * source must contain every id looked up below, including the LoadingCompound; the first missing
   * or wrongly typed view stops construction with an exception.
   */
  public AddPlotFragment_ViewBinding(final AddPlotFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the failure message and names both the field and the
    // click handler that need this view.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftView = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind clears
    // it; the debouncing base class drops a repeat tap that arrives before it re-enables itself,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six clickable views share this handler and pass themselves in, so the fragment must
        // tell them apart by the clicked view.
        target.onViewClicked(clickedView);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbTvRight, "field 'tbTvRight' and method 'onViewClicked'");
    target.tbTvRight = Utils.castView(view, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    tbTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tvHeaderName, "field 'tvHeaderName'", TextView.class);
    target.tvHeaderDes = Utils.findRequiredViewAsType(source, R.id.tvHeaderDes, "field 'tvHeaderDes'", TextView.class);
    target.etPlotName = Utils.findRequiredViewAsType(source, R.id.etPlotName, "field 'etPlotName'", EditText.class);
    target.tiPlotName = Utils.findRequiredViewAsType(source, R.id.tiPlotName, "field 'tiPlotName'", TextInputLayout.class);
    target.etLandAreaHectares = Utils.findRequiredViewAsType(source, R.id.etLandAreaHectares, "field 'etLandAreaHectares'", EditText.class);
    target.tiLandAreaHectares = Utils.findRequiredViewAsType(source, R.id.tiLandAreaHectares, "field 'tiLandAreaHectares'", TextInputLayout.class);
    target.etAgeOfPlot = Utils.findRequiredViewAsType(source, R.id.etAgeOfPlot, "field 'etAgeOfPlot'", EditText.class);
    target.tiAgeOfPlot = Utils.findRequiredViewAsType(source, R.id.tiAgeOfPlot, "field 'tiAgeOfPlot'", TextInputLayout.class);
    target.actLandOwnershipStatus = Utils.findRequiredViewAsType(source, R.id.actLandOwnershipStatus, "field 'actLandOwnershipStatus'", AutoCompleteTextViewAsDropDown.class);
    target.tiLandOwnershipStatus = Utils.findRequiredViewAsType(source, R.id.tiLandOwnershipStatus, "field 'tiLandOwnershipStatus'", TextInputLayout.class);
    // This text input also takes the shared click handler, as does etCoordinates below.
    view = Utils.findRequiredView(source, R.id.etLandTitleDeep, "field 'etLandTitleDeep' and method 'onViewClicked'");
    target.etLandTitleDeep = Utils.castView(view, R.id.etLandTitleDeep, "field 'etLandTitleDeep'", EditText.class);
    etLandTitleDeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tiLandTitleDeep = Utils.findRequiredViewAsType(source, R.id.tiLandTitleDeep, "field 'tiLandTitleDeep'", TextInputLayout.class);
    target.etTenure = Utils.findRequiredViewAsType(source, R.id.etTenure, "field 'etTenure'", EditText.class);
    target.tiTenure = Utils.findRequiredViewAsType(source, R.id.tiTenure, "field 'tiTenure'", TextInputLayout.class);
    target.rbGood = Utils.findRequiredViewAsType(source, R.id.rbGood, "field 'rbGood'", RadioButton.class);
    target.rbAverage = Utils.findRequiredViewAsType(source, R.id.rbAverage, "field 'rbAverage'", RadioButton.class);
    target.rbBad = Utils.findRequiredViewAsType(source, R.id.rbBad, "field 'rbBad'", RadioButton.class);
    target.rgSoilQuality = Utils.findRequiredViewAsType(source, R.id.rgSoilQuality, "field 'rgSoilQuality'", RadioGroup.class);
    target.llSoilQuality = Utils.findRequiredViewAsType(source, R.id.llSoilQuality, "field 'llSoilQuality'", LinearLayout.class);
    target.etNoOfTrees = Utils.findRequiredViewAsType(source, R.id.etNoOfTrees, "field 'etNoOfTrees'", EditText.class);
    target.tiNoOfTrees = Utils.findRequiredViewAsType(source, R.id.tiNoOfTrees, "field 'tiNoOfTrees'", TextInputLayout.class);
    target.etNoOfProductiveTrees = Utils.findRequiredViewAsType(source, R.id.etNoOfProductiveTrees, "field 'etNoOfProductiveTrees'", EditText.class);
    target.tiNoOfProductiveTrees = Utils.findRequiredViewAsType(source, R.id.tiNoOfProductiveTrees, "field 'tiNoOfProductiveTrees'", TextInputLayout.class);
    // Coordinates input is clickable, so its taps go to onViewClicked like the buttons and toolbar
    // items.
    view = Utils.findRequiredView(source, R.id.etCoordinates, "field 'etCoordinates' and method 'onViewClicked'");
    target.etCoordinates = Utils.castView(view, R.id.etCoordinates, "field 'etCoordinates'", EditText.class);
    etCoordinatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tiCoordinates = Utils.findRequiredViewAsType(source, R.id.tiCoordinates, "field 'tiCoordinates'", TextInputLayout.class);
    target.tvYouMayAdd = Utils.findRequiredViewAsType(source, R.id.tvYouMayAdd, "field 'tvYouMayAdd'", TextView.class);
    // Submit and delete both use onViewClicked, so the fragment must handle them there separately.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound by its short id and name as they stand; unbind clears it with the rest.
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
  }

  @Override
  public void unbind() {
    // Read into a local first because this.target is nulled on the next line, and the fields below
    // are still cleared through it.
    AddPlotFragment target = this.target;
    // A second unbind ends here, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-three view fields are nulled so the fragment no longer holds references to a view
    // tree it may outlive.
    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.tvHeaderName = null;
    target.tvHeaderDes = null;
    target.etPlotName = null;
    target.tiPlotName = null;
    target.etLandAreaHectares = null;
    target.tiLandAreaHectares = null;
    target.etAgeOfPlot = null;
    target.tiAgeOfPlot = null;
    target.actLandOwnershipStatus = null;
    target.tiLandOwnershipStatus = null;
    target.etLandTitleDeep = null;
    target.tiLandTitleDeep = null;
    target.etTenure = null;
    target.tiTenure = null;
    target.rbGood = null;
    target.rbAverage = null;
    target.rbBad = null;
    target.rgSoilQuality = null;
    target.llSoilQuality = null;
    target.etNoOfTrees = null;
    target.tiNoOfTrees = null;
    target.etNoOfProductiveTrees = null;
    target.tiNoOfProductiveTrees = null;
    target.etCoordinates = null;
    target.tiCoordinates = null;
    target.tvYouMayAdd = null;
    target.btnSubmit = null;
    target.btnDelete = null;
    target.ld = null;

    // Removing each of the six listeners breaks the link from view to fragment through the
    // captured target, and nulling the stored view drops this binding's own reference.
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
    tbTvRightView.setOnClickListener(null);
    tbTvRightView = null;
    etLandTitleDeepView.setOnClickListener(null);
    etLandTitleDeepView = null;
    etCoordinatesView.setOnClickListener(null);
    etCoordinatesView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    // Delete is cleared last; if it were skipped, that button's listener would still reach the
    // fragment after unbind.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
