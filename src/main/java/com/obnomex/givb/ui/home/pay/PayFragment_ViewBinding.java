/*
 * Binds the pay screen's toolbar, option rows and loading view into a PayFragment, and routes
 * clicks on the back icon and the mobile-number row to its onViewClicked. The constructor looks up
 * and casts each view and attaches the two click listeners. unbind nulls the fields and removes
 * those listeners, and may run only once.
 */
package com.obnomex.givb.ui.home.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  /**
   * Kept so unbind can detach the listeners from the same views after the fragment fields are
   * nulled.
   */
  private View tbIcLeftClickView;
  private View llMobileNoClickView;

  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, since a missing view would break
    // both; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.LLQRcode = Utils.findRequiredViewAsType(source, R.id.LLQRcode, "field 'LLQRcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.LLMobileNo, "field 'LLMobileNo' and method 'onViewClicked'");
    target.LLMobileNo = Utils.castView(view, R.id.LLMobileNo, "field 'LLMobileNo'", LinearLayout.class);
    llMobileNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.LLButtom = Utils.findRequiredViewAsType(source, R.id.LLButtom, "field 'LLButtom'", LinearLayout.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
  }

  @Override
  public void unbind() {
    PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.LLQRcode = null;
    target.LLMobileNo = null;
    target.LLButtom = null;
    target.ld = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listener
    // classes capture through target.
    tbIcLeftClickView.setOnClickListener(null);
    tbIcLeftClickView = null;
    llMobileNoClickView.setOnClickListener(null);
    llMobileNoClickView = null;
  }
}
