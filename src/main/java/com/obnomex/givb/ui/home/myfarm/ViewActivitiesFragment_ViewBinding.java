/*
 * Binds ViewActivitiesFragment's toolbar views, recycler view and ld to their layout ids, and
 * wires the left toolbar icon to onViewClicked. The constructor looks up each required view and
 * assigns it to the fragment's field. unbind reverses this by nulling those fields and removing
 * the click listener, and it can succeed only once per binding.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class ViewActivitiesFragment_ViewBinding implements Unbinder {
  private ViewActivitiesFragment target;

  /**
   * The left icon is kept here so that unbind can detach its click listener.
   */
  private View view7f0a0610;

  @UiThread
  public ViewActivitiesFragment_ViewBinding(final ViewActivitiesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    view7f0a0610 = view;
    // Clicks reach onViewClicked through ButterKnife's debouncing listener rather than directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvViewActivities, "field 'mRecyclerView'", ExpandedRecyclerView.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewActivitiesFragment target = this.target;
    // Clearing target makes any later unbind call throw, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.mRecyclerView = null;
    target.ld = null;

    // Removing the listener drops the listener's reference to the fragment, which it captured as
    // target.
    view7f0a0610.setOnClickListener(null);
    view7f0a0610 = null;
  }
}
