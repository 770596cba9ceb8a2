/*
 * Binds the fragment's six toolbar, tab and pager fields to views found by id in the inflated
 * layout, and sets them back to null on unbind. The fragment stores this object, as returned by
 * ButterKnife.bind, as its Unbinder.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.NonSwipeableViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.obnomex.cambodia.R;

public class MyFarmTabFragment_ViewBinding implements Unbinder {
  private MyFarmTabFragment target;

  public MyFarmTabFragment_ViewBinding(MyFarmTabFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type; the quoted
    // field name goes into that error.
    target.tbIcLeft = Utils.findRequiredViewAsType(source, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.nonSwipeableViewPager = Utils.findRequiredViewAsType(source, R.id.nonSwipeableViewPager, "field 'nonSwipeableViewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    MyFarmTabFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null before clearing
    // the fields.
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
