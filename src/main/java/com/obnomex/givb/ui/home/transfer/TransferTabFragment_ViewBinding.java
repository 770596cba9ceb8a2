/*
 * Fills TransferTabFragment's five @BindView fields by looking up each id in the inflated layout,
 * and clears them all in unbind. A missing id or a wrong view class fails during the constructor.
 * unbind throws on a second call.
 */
package com.obnomex.givb.ui.home.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.NonSwipeableViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class TransferTabFragment_ViewBinding implements Unbinder {
  private TransferTabFragment target;

  @UiThread
  public TransferTabFragment_ViewBinding(TransferTabFragment target, View source) {
    this.target = target;

    // Each field's class must match the view under its id. For example, commonTabLayout must be a
    // CommonTabLayout.
    target.tbIcLeft = Utils.findRequiredViewAsType(source, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.nonSwipeableViewPager = Utils.findRequiredViewAsType(source, R.id.nonSwipeableViewPager, "field 'nonSwipeableViewPager'", NonSwipeableViewPager.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
  }

  @Override
  public void unbind() {
    TransferTabFragment target = this.target;
    // Rejects a repeated unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, TransferTabFragment holds no view references, so listeners firing later must not
    // touch these fields.
    target.tbIcLeft = null;
    target.tbTitle = null;
    target.commonTabLayout = null;
    target.nonSwipeableViewPager = null;
    target.ld = null;
  }
}
