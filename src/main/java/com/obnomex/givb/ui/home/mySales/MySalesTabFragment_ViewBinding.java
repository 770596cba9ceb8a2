/*
 * Connects MySalesTabFragment's six view fields to views in a given layout and clears them again.
 * The constructor looks up each field's view by id in source and casts it to the field's type.
 * unbind nulls every field and drops its own reference to the fragment, and it can succeed only
 * once.
 */
package com.obnomex.givb.ui.home.mySales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.NonSwipeableViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.obnomex.cambodia.R;

public class MySalesTabFragment_ViewBinding implements Unbinder {
  private MySalesTabFragment target;

  public MySalesTabFragment_ViewBinding(MySalesTabFragment target, View source) {
    this.target = target;

    // The quoted field name identifies the field in the error raised when the required view is
    // absent.
    target.tbIcLeft = Utils.findRequiredViewAsType(source, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.nonSwipeableViewPager = Utils.findRequiredViewAsType(source, R.id.nonSwipeableViewPager, "field 'nonSwipeableViewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    MySalesTabFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.commonTabLayout = null;
    target.nonSwipeableViewPager = null;
  }
}
