/*
 * Wires an OverviewDetailsFragment to its inflated layout. The constructor finds each required
 * view by id, casts it to the field's type and assigns it. It also gives the toolbar views
 * tbIcLeft and tbTvRight click listeners that both forward the clicked view to onViewClicked.
 * unbind reverses this by nulling every field and detaching both listeners, and it succeeds only
 * once per binding.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class OverviewDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is what the guard in unbind checks.
   */
  private OverviewDetailsFragment target;

  /**
   * Kept apart from the fragment's field so the listener can still be removed after that field is
   * cleared.
   */
  private View tbIcLeftView;

  /**
   * Same role as tbIcLeftView, for the right-hand toolbar text.
   */
  private View tbTvRightView;

  /**
   * Every lookup is required. If an id is missing from source, or a view has a different class,
   * the constructor throws an exception naming the field in the quoted text, so the layout and the
   * fragment's fields must stay in step.
   */
  public OverviewDetailsFragment_ViewBinding(final OverviewDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Views that carry a click handler are fetched as a plain View first, so the same object can
    // be cast into the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftView = view;
    // The debouncing listener keeps a burst of taps from dispatching more than one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbTvRight, "field 'tbTvRight' and method 'onViewClicked'");
    target.tbTvRight = Utils.castView(view, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    tbTvRightView = view;
    // tbTvRight gets the same forwarding listener, so the fragment's switch alone decides what
    // each view does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tvHeaderName, "field 'tvHeaderName'", TextView.class);
    target.tvViewMapText = Utils.findRequiredViewAsType(source, R.id.tvViewMapText, "field 'tvViewMapText'", TextView.class);
    target.tvViewMap = Utils.findRequiredViewAsType(source, R.id.tvViewMap, "field 'tvViewMap'", TextView.class);
    target.llViewMap = Utils.findRequiredViewAsType(source, R.id.llViewMap, "field 'llViewMap'", LinearLayout.class);
    // The fragment passes this container's id when it embeds the map fragment; llMap, bound below,
    // is the row it makes visible once points exist.
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", FrameLayout.class);
    target.tvLandAreaHectaresText = Utils.findRequiredViewAsType(source, R.id.tvLandAreaHectaresText, "field 'tvLandAreaHectaresText'", TextView.class);
    target.tvLandAreaHectares = Utils.findRequiredViewAsType(source, R.id.tvLandAreaHectares, "field 'tvLandAreaHectares'", TextView.class);
    target.llLandAreaHectares = Utils.findRequiredViewAsType(source, R.id.llLandAreaHectares, "field 'llLandAreaHectares'", LinearLayout.class);
    target.tvLandOwnershipStatusText = Utils.findRequiredViewAsType(source, R.id.tvLandOwnershipStatusText, "field 'tvLandOwnershipStatusText'", TextView.class);
    target.tvLandOwnershipStatus = Utils.findRequiredViewAsType(source, R.id.tvLandOwnershipStatus, "field 'tvLandOwnershipStatus'", TextView.class);
    target.llLandOwnershipStatus = Utils.findRequiredViewAsType(source, R.id.llLandOwnershipStatus, "field 'llLandOwnershipStatus'", LinearLayout.class);
    target.tvNoOfTreesText = Utils.findRequiredViewAsType(source, R.id.tvNoOfTreesText, "field 'tvNoOfTreesText'", TextView.class);
    target.tvNoOfTrees = Utils.findRequiredViewAsType(source, R.id.tvNoOfTrees, "field 'tvNoOfTrees'", TextView.class);
    target.llNoOfTrees = Utils.findRequiredViewAsType(source, R.id.llNoOfTrees, "field 'llNoOfTrees'", LinearLayout.class);
    target.tvNoOfProductiveTreesText = Utils.findRequiredViewAsType(source, R.id.tvNoOfProductiveTreesText, "field 'tvNoOfProductiveTreesText'", TextView.class);
    target.tvNoOfProductiveTrees = Utils.findRequiredViewAsType(source, R.id.tvNoOfProductiveTrees, "field 'tvNoOfProductiveTrees'", TextView.class);
    target.llNoOfProductiveTrees = Utils.findRequiredViewAsType(source, R.id.llNoOfProductiveTrees, "field 'llNoOfProductiveTrees'", LinearLayout.class);
    target.tvTotalPlotsText = Utils.findRequiredViewAsType(source, R.id.tvTotalPlotsText, "field 'tvTotalPlotsText'", TextView.class);
    target.tvTotalPlots = Utils.findRequiredViewAsType(source, R.id.tvTotalPlots, "field 'tvTotalPlots'", TextView.class);
    target.llTotalPlots = Utils.findRequiredViewAsType(source, R.id.llTotalPlots, "field 'llTotalPlots'", LinearLayout.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OverviewDetailsFragment target = this.target;
    // Clearing target before nulling the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment must not use any bound view until it is bound again.
    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.tvHeaderName = null;
    target.tvViewMapText = null;
    target.tvViewMap = null;
    target.llViewMap = null;
    target.mapLayout = null;
    target.tvLandAreaHectaresText = null;
    target.tvLandAreaHectares = null;
    target.llLandAreaHectares = null;
    target.tvLandOwnershipStatusText = null;
    target.tvLandOwnershipStatus = null;
    target.llLandOwnershipStatus = null;
    target.tvNoOfTreesText = null;
    target.tvNoOfTrees = null;
    target.llNoOfTrees = null;
    target.tvNoOfProductiveTreesText = null;
    target.tvNoOfProductiveTrees = null;
    target.llNoOfProductiveTrees = null;
    target.tvTotalPlotsText = null;
    target.tvTotalPlots = null;
    target.llTotalPlots = null;
    target.llMap = null;

    // Listeners are removed through the stored views, because the fragment's references to them
    // were cleared above.
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
    tbTvRightView.setOnClickListener(null);
    tbTvRightView = null;
  }
}
