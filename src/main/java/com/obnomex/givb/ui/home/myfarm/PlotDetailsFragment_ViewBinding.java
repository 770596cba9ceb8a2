/*
 * Binds PlotDetailsFragment to its layout. The constructor looks up each annotated field by id in
 * source and assigns it to target, and it routes clicks on tvLandTitleDeep to
 * target.onViewClicked. unbind reverses all of this, nulling the fields and removing the listener.
 * It is the Unbinder that ButterKnife.bind returns in PlotDetailsFragment.onCreateView, and it can
 * clear its target only once.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class PlotDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings were
   * already released.
   */
  private PlotDetailsFragment target;

  /**
   * Keeps the clickable view apart from target.tvLandTitleDeep, so unbind can still detach its
   * listener after nulling the fields.
   */
  private View view2131363690;

  public PlotDetailsFragment_ViewBinding(final PlotDetailsFragment target, View source) {
    // Stored before any lookup, so a failing lookup leaves a binder that still refers to its
    // target.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // TextView; the quoted description goes into that message.
    target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tvHeaderName, "field 'tvHeaderName'", TextView.class);
    target.tvPlotNameText = Utils.findRequiredViewAsType(source, R.id.tvPlotNameText, "field 'tvPlotNameText'", TextView.class);
    target.tvPlotName = Utils.findRequiredViewAsType(source, R.id.tvPlotName, "field 'tvPlotName'", TextView.class);
    target.llPlotName = Utils.findRequiredViewAsType(source, R.id.llPlotName, "field 'llPlotName'", LinearLayout.class);
    target.tvLandAreaHectaresText = Utils.findRequiredViewAsType(source, R.id.tvLandAreaHectaresText, "field 'tvLandAreaHectaresText'", TextView.class);
    target.tvLandAreaHectares = Utils.findRequiredViewAsType(source, R.id.tvLandAreaHectares, "field 'tvLandAreaHectares'", TextView.class);
    target.llLandAreaHectares = Utils.findRequiredViewAsType(source, R.id.llLandAreaHectares, "field 'llLandAreaHectares'", LinearLayout.class);
    target.tvAgeOfPlotText = Utils.findRequiredViewAsType(source, R.id.tvAgeOfPlotText, "field 'tvAgeOfPlotText'", TextView.class);
    target.tvAgeOfPlot = Utils.findRequiredViewAsType(source, R.id.tvAgeOfPlot, "field 'tvAgeOfPlot'", TextView.class);
    target.llAgeOfPlot = Utils.findRequiredViewAsType(source, R.id.llAgeOfPlot, "field 'llAgeOfPlot'", LinearLayout.class);
    target.tvLandOwnershipStatusText = Utils.findRequiredViewAsType(source, R.id.tvLandOwnershipStatusText, "field 'tvLandOwnershipStatusText'", TextView.class);
    target.tvLandOwnershipStatus = Utils.findRequiredViewAsType(source, R.id.tvLandOwnershipStatus, "field 'tvLandOwnershipStatus'", TextView.class);
    target.llLandOwnershipStatus = Utils.findRequiredViewAsType(source, R.id.llLandOwnershipStatus, "field 'llLandOwnershipStatus'", LinearLayout.class);
    target.tvLandTitleDeepText = Utils.findRequiredViewAsType(source, R.id.tvLandTitleDeepText, "field 'tvLandTitleDeepText'", TextView.class);
    // Fetched as a plain View first because the same object is needed three ways: cast into the
    // field, retained, and given the listener.
    view = Utils.findRequiredView(source, R.id.tvLandTitleDeep, "field 'tvLandTitleDeep' and method 'onViewClicked'");
    // castView checks the type separately and throws with the field description if the view is not
    // a TextView.
    target.tvLandTitleDeep = Utils.castView(view, R.id.tvLandTitleDeep, "field 'tvLandTitleDeep'", TextView.class);
    view2131363690 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands over the tapped view; onViewClicked reads tvLandTitleDeep rather than this
        // argument.
        target.onViewClicked(p0);
      }
    });
    target.llLandTitleDeep = Utils.findRequiredViewAsType(source, R.id.llLandTitleDeep, "field 'llLandTitleDeep'", LinearLayout.class);
    target.tvTenureText = Utils.findRequiredViewAsType(source, R.id.tvTenureText, "field 'tvTenureText'", TextView.class);
    target.tvTenure = Utils.findRequiredViewAsType(source, R.id.tvTenure, "field 'tvTenure'", TextView.class);
    target.llTenure = Utils.findRequiredViewAsType(source, R.id.llTenure, "field 'llTenure'", LinearLayout.class);
    target.tvSoilQualityText = Utils.findRequiredViewAsType(source, R.id.tvSoilQualityText, "field 'tvSoilQualityText'", TextView.class);
    target.tvSoilQuality = Utils.findRequiredViewAsType(source, R.id.tvSoilQuality, "field 'tvSoilQuality'", TextView.class);
    target.llSoilQuality = Utils.findRequiredViewAsType(source, R.id.llSoilQuality, "field 'llSoilQuality'", LinearLayout.class);
    target.tvNoOfTreesText = Utils.findRequiredViewAsType(source, R.id.tvNoOfTreesText, "field 'tvNoOfTreesText'", TextView.class);
    target.tvNoOfTrees = Utils.findRequiredViewAsType(source, R.id.tvNoOfTrees, "field 'tvNoOfTrees'", TextView.class);
    target.llNoOfTrees = Utils.findRequiredViewAsType(source, R.id.llNoOfTrees, "field 'llNoOfTrees'", LinearLayout.class);
    target.tvNoOfProductiveTreesText = Utils.findRequiredViewAsType(source, R.id.tvNoOfProductiveTreesText, "field 'tvNoOfProductiveTreesText'", TextView.class);
    target.tvNoOfProductiveTrees = Utils.findRequiredViewAsType(source, R.id.tvNoOfProductiveTrees, "field 'tvNoOfProductiveTrees'", TextView.class);
    target.llNoOfProductiveTrees = Utils.findRequiredViewAsType(source, R.id.llNoOfProductiveTrees, "field 'llNoOfProductiveTrees'", LinearLayout.class);
    target.tvCoordinatesText = Utils.findRequiredViewAsType(source, R.id.tvCoordinatesText, "field 'tvCoordinatesText'", TextView.class);
    target.tvCoordinates = Utils.findRequiredViewAsType(source, R.id.tvCoordinates, "field 'tvCoordinates'", TextView.class);
    target.llCoordinates = Utils.findRequiredViewAsType(source, R.id.llCoordinates, "field 'llCoordinates'", LinearLayout.class);
    // The only FrameLayout lookup; it is the container that PlotDetailsFragment fills with the map
    // fragment.
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", FrameLayout.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local first, so the fields can still be cleared after this.target is
    // nulled.
    PlotDetailsFragment target = this.target;
    // A second unbind, or one after a failed clear, fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the binder stops referring to the fragment even though the
    // fields are cleared through the local copy.
    this.target = null;

    // The fields are cleared in the same order the constructor bound them, leaving the fragment
    // with no references to the destroyed view hierarchy.
    target.tvHeaderName = null;
    target.tvPlotNameText = null;
    target.tvPlotName = null;
    target.llPlotName = null;
    target.tvLandAreaHectaresText = null;
    target.tvLandAreaHectares = null;
    target.llLandAreaHectares = null;
    target.tvAgeOfPlotText = null;
    target.tvAgeOfPlot = null;
    target.llAgeOfPlot = null;
    target.tvLandOwnershipStatusText = null;
    target.tvLandOwnershipStatus = null;
    target.llLandOwnershipStatus = null;
    target.tvLandTitleDeepText = null;
    target.tvLandTitleDeep = null;
    target.llLandTitleDeep = null;
    target.tvTenureText = null;
    target.tvTenure = null;
    target.llTenure = null;
    target.tvSoilQualityText = null;
    target.tvSoilQuality = null;
    target.llSoilQuality = null;
    target.tvNoOfTreesText = null;
    target.tvNoOfTrees = null;
    target.llNoOfTrees = null;
    target.tvNoOfProductiveTreesText = null;
    target.tvNoOfProductiveTrees = null;
    target.llNoOfProductiveTrees = null;
    target.tvCoordinatesText = null;
    target.tvCoordinates = null;
    target.llCoordinates = null;
    target.mapLayout = null;
    target.llMap = null;

    // Goes through the retained view because target.tvLandTitleDeep is already null at this point.
    view2131363690.setOnClickListener(null);
    view2131363690 = null;
  }
}
