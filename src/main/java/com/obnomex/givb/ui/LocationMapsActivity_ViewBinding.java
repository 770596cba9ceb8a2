/*
 * Binds LocationMapsActivity's toolbar and address views by id, and wires its two toolbar click
 * targets to onViewClicked. The constructor does all lookups at once, taking the window's decor
 * view as the root when none is given. unbind reverses this by nulling every bound field and
 * removing both click listeners, and it may be called only once.
 */
package com.obnomex.givb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class LocationMapsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LocationMapsActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View tbIcLeftView;

  private View tbTvRightView;

  public LocationMapsActivity_ViewBinding(LocationMapsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationMapsActivity_ViewBinding(final LocationMapsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbTvRight, "field 'tbTvRight' and method 'onViewClicked'");
    target.tbTvRight = Utils.castView(view, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    tbTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'addressTV'", TextView.class);
    target.villageTV = Utils.findRequiredViewAsType(source, R.id.villageTV, "field 'villageTV'", TextView.class);
    target.districtTV = Utils.findRequiredViewAsType(source, R.id.districtTV, "field 'districtTV'", TextView.class);
    target.subDistrictTV = Utils.findRequiredViewAsType(source, R.id.subDistrictTV, "field 'subDistrictTV'", TextView.class);
    target.provinceTV = Utils.findRequiredViewAsType(source, R.id.provinceTV, "field 'provinceTV'", TextView.class);
    target.addressLL = Utils.findRequiredViewAsType(source, R.id.addressLL, "field 'addressLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocationMapsActivity target = this.target;
    // A second unbind throws here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.addressTV = null;
    target.villageTV = null;
    target.districtTV = null;
    target.subDistrictTV = null;
    target.provinceTV = null;
    target.addressLL = null;

    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
    tbTvRightView.setOnClickListener(null);
    tbTvRightView = null;
  }
}
