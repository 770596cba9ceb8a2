/*
 * Links ScoreCommonFragment's content container, submit button, title and loading view to its
 * layout, and sends taps on the submit button and the back icon to its onViewClicked method. The
 * two clickable views are kept in fields so unbind can remove their listeners later. unbind nulls
 * every bound field and may run only once.
 */
package com.obnomex.givb.fragments.credit_score;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class ScoreCommonFragment_ViewBinding implements Unbinder {
  private ScoreCommonFragment target;

  private View view7f0a05ff;

  private View view7f0a0610;

  public ScoreCommonFragment_ViewBinding(final ScoreCommonFragment target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // The submit view serves as both a bound field and a click source, so it is looked up once,
    // cast to AppCompatButton for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit, "field 'submitBtn'", AppCompatButton.class);
    view7f0a05ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    // The back icon only needs a click listener and no field, so it is looked up without a type
    // cast.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "method 'onViewClicked'");
    view7f0a0610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreCommonFragment target = this.target;
    // After the first call this.target is null, so calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.submitBtn = null;
    target.tbTitle = null;
    target.ld = null;

    // Listeners are removed after the fields are nulled, so the views stop calling the fragment
    // once they are unbound.
    view7f0a05ff.setOnClickListener(null);
    view7f0a05ff = null;
    view7f0a0610.setOnClickListener(null);
    view7f0a0610 = null;
  }
}
