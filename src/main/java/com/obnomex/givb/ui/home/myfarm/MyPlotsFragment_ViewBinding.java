/*
 * Connects a MyPlotsFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields and sends clicks on the overview row to
 * the fragment's onViewClicked. unbind later clears those fields and detaches that listener, and
 * it succeeds only once per binding.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class MyPlotsFragment_ViewBinding implements Unbinder {
  private MyPlotsFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own llOverview field
   * has been nulled.
   */
  private View llOverviewView;

  public MyPlotsFragment_ViewBinding(final MyPlotsFragment target, View source) {
    this.target = target;

    View view;
    target.btnAddPlot = Utils.findRequiredViewAsType(source, R.id.btnAddPlot, "field 'btnAddPlot'", Button.class);
    target.rvPlots = Utils.findRequiredViewAsType(source, R.id.rvPlots, "field 'rvPlots'", ExpandedRecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Fetched as a plain View first because it serves both a field and a click handler; castView
    // then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llOverview, "field 'llOverview' and method 'onViewClicked'");
    target.llOverview = Utils.castView(view, R.id.llOverview, "field 'llOverview'", LinearLayout.class);
    llOverviewView = view;
    // The debouncing listener suppresses repeated taps in quick succession, so a burst of clicks
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
  }

  @Override
  public void unbind() {
    MyPlotsFragment target = this.target;
    // target is nulled just below, so a second unbind throws here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddPlot = null;
    target.rvPlots = null;
    target.tvName = null;
    target.llOverview = null;
    target.ld = null;

    llOverviewView.setOnClickListener(null);
    llOverviewView = null;
  }
}
