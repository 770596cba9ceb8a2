/*
 * Looks up the web view fragment's toolbar views, its WebView and its loading view in the inflated
 * layout and assigns them to the fragment. Only the left toolbar icon gets a click handler, and it
 * calls an onViewClicked that takes no arguments. unbind nulls all six fields and that icon's
 * listener, and a second call throws.
 */
package com.obnomex.givb.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Holds the left toolbar icon so unbind can detach its listener.
   */
  private View view7f0a0610;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    // The throw on a missing id names both the field and the method, so the error points at what
    // the layout must provide.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    view7f0a0610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not forwarded, so the handler cannot tell which view fired and
        // relies on being bound to this one icon.
        target.onViewClicked();
      }
    });
    target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbIcLeft = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.tbTitle = null;
    target.webview = null;
    target.ld = null;

    // Detaching the listener releases the anonymous class that captured the fragment.
    view7f0a0610.setOnClickListener(null);
    view7f0a0610 = null;
  }
}
