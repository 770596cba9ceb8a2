/*
 * Connects the annotated fields of MySalesFragment to views in its inflated layout, and sends taps
 * on the toolbar back icon and right-hand text to onViewClicked. The constructor finds and
 * type-checks each view by id and keeps the two clickable views. This lets unbind null the fields,
 * detach the two listeners and mark itself as cleared.
 */
package com.obnomex.givb.ui.home.mySales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.obnomex.cambodia.R;

public class MySalesFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second call to unbind throws.
   */
  private MySalesFragment target;

  private View tbIcLeftView;
  private View tbTvRightView;

  @UiThread
  public MySalesFragment_ViewBinding(final MySalesFragment target, View source) {
    this.target = target;

    View view;
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.rvMySales = Utils.findRequiredViewAsType(source, R.id.rvMySales, "field 'rvMySales'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftView = view;
    // The debouncing listener ignores quick repeated taps and passes on the view so that the
    // fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbTvRight, "field 'tbTvRight' and method 'onViewClicked'");
    target.tbTvRight = Utils.castView(view, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    tbTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tvSearchResult, "field 'tvSearchResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySalesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields after the view is destroyed stops the fragment from keeping the old view
    // tree reachable.
    target.commonTabLayout = null;
    target.rvMySales = null;
    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.tvSearchResult = null;

    // Removing the listeners breaks the link from the views back to the fragment.
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
    tbTvRightView.setOnClickListener(null);
    tbTvRightView = null;
  }
}
