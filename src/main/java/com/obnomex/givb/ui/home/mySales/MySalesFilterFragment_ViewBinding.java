/*
 * Connects the annotated fields of MySalesFilterFragment to views in its inflated layout, and
 * sends taps on four views to its onViewClicked. The constructor looks up each view by id and
 * stops with an exception if a required id is missing or has the wrong type. It also keeps the
 * four clickable views so that their listeners can be removed later. unbind nulls every field in
 * the fragment, detaches those listeners and clears its own reference, so it can run only once.
 */
package com.obnomex.givb.ui.home.mySales;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.obnomex.cambodia.R;

public class MySalesFilterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in. It becomes null after unbind, which is how a second call to unbind
   * is detected.
   */
  private MySalesFilterFragment target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners; the fragment
   * has no fields for the two buttons.
   */
  private View tbIcLeftView;
  private View tbTvRightView;
  private View btnClearView;
  private View btnApplyView;

  @UiThread
  public MySalesFilterFragment_ViewBinding(final MySalesFilterFragment target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so it is found once, cast to its type, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap calls
    // onViewClicked only once. Each listener here passes on the clicked view so that the fragment
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are looked up and type-checked in one call. A missing id, or a view of another
    // class, stops binding with an exception that names the field.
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
    target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tvBuyer, "field 'tvBuyer'", TextView.class);
    target.actBuyer = Utils.findRequiredViewAsType(source, R.id.actBuyer, "field 'actBuyer'", AutoCompleteTextViewAsDropDown.class);
    target.llBuyer = Utils.findRequiredViewAsType(source, R.id.llBuyer, "field 'llBuyer'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.actStatus = Utils.findRequiredViewAsType(source, R.id.actStatus, "field 'actStatus'", AutoCompleteTextViewAsDropDown.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.tvSortBy = Utils.findRequiredViewAsType(source, R.id.tvSortBy, "field 'tvSortBy'", TextView.class);
    target.actSortBy = Utils.findRequiredViewAsType(source, R.id.actSortBy, "field 'actSortBy'", AutoCompleteTextViewAsDropDown.class);
    target.llSortBy = Utils.findRequiredViewAsType(source, R.id.llSortBy, "field 'llSortBy'", LinearLayout.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.actFrom = Utils.findRequiredViewAsType(source, R.id.actFrom, "field 'actFrom'", AutoCompleteTextViewAsDropDown.class);
    target.llFrom = Utils.findRequiredViewAsType(source, R.id.llFrom, "field 'llFrom'", LinearLayout.class);
    target.tvTill = Utils.findRequiredViewAsType(source, R.id.tvTill, "field 'tvTill'", TextView.class);
    target.actTill = Utils.findRequiredViewAsType(source, R.id.actTill, "field 'actTill'", AutoCompleteTextViewAsDropDown.class);
    target.llTill = Utils.findRequiredViewAsType(source, R.id.llTill, "field 'llTill'", LinearLayout.class);
    target.tvGrnNo = Utils.findRequiredViewAsType(source, R.id.tvGrnNo, "field 'tvGrnNo'", TextView.class);
    target.etGrnNo = Utils.findRequiredViewAsType(source, R.id.etGrnNo, "field 'etGrnNo'", EditText.class);
    target.llGrnNo = Utils.findRequiredViewAsType(source, R.id.llGrnNo, "field 'llGrnNo'", LinearLayout.class);
    target.tvPaymentNo = Utils.findRequiredViewAsType(source, R.id.tvPaymentNo, "field 'tvPaymentNo'", TextView.class);
    target.etPaymentNo = Utils.findRequiredViewAsType(source, R.id.etPaymentNo, "field 'etPaymentNo'", EditText.class);
    target.llPaymentNo = Utils.findRequiredViewAsType(source, R.id.llPaymentNo, "field 'llPaymentNo'", LinearLayout.class);
    // Clear and Apply have no field in the fragment, so only the view is kept, for removing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApply, "method 'onViewClicked'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper makes any subclass that overrides unbind still call this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    MySalesFilterFragment target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the destroyed view tree be freed while the fragment itself
    // lives on.
    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.tvBuyer = null;
    target.actBuyer = null;
    target.llBuyer = null;
    target.tvStatus = null;
    target.actStatus = null;
    target.llStatus = null;
    target.tvSortBy = null;
    target.actSortBy = null;
    target.llSortBy = null;
    target.tvFrom = null;
    target.actFrom = null;
    target.llFrom = null;
    target.tvTill = null;
    target.actTill = null;
    target.llTill = null;
    target.tvGrnNo = null;
    target.etGrnNo = null;
    target.llGrnNo = null;
    target.tvPaymentNo = null;
    target.etPaymentNo = null;
    target.llPaymentNo = null;

    // The listeners reach the fragment through target, so they are removed along with the stored
    // views.
    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
    tbTvRightView.setOnClickListener(null);
    tbTvRightView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
