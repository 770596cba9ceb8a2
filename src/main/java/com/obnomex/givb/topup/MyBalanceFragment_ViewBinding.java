/*
 * Connects MyBalanceFragment's annotated fields to views found by id in its layout and wires the
 * back icon's click to onViewClicked; unbind reverses both. A missing required id fails with an
 * error that names the field.
 */
package com.obnomex.givb.topup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class MyBalanceFragment_ViewBinding implements Unbinder {
  private MyBalanceFragment target;

  private View tbIcLeftView;

  @UiThread
  public MyBalanceFragment_ViewBinding(final MyBalanceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftView = view;
    // The listener is debounced, so a quick repeat tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.myBalanceList = Utils.findRequiredViewAsType(source, R.id.myBalanceList, "field 'myBalanceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIcLeft = null;
    target.tbTitle = null;
    target.myBalanceList = null;

    // Removing the listener drops the view's reference to the fragment through the click callback.
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
  }
}
