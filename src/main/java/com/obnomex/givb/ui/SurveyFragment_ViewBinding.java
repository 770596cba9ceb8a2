/*
 * Binds the survey fragment's score views from an inflated layout onto the fragment's fields.
 * Clicks on either score row go to the fragment's single onViewClicked handler, which receives the
 * clicked view so it can tell the rows apart. The constructor must run after the layout exists,
 * and unbind clears every field and both listeners and may run only once.
 */
package com.obnomex.givb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class SurveyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SurveyFragment target;

  /**
   * Holds the green score row so unbind can detach its click listener.
   */
  private View view7f0a044f;

  /**
   * Holds the credit score row for the same purpose.
   */
  private View view7f0a0435;

  @UiThread
  public SurveyFragment_ViewBinding(final SurveyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so layout mismatches fail here at bind time rather than later.
    target.tvGreenScore = Utils.findRequiredViewAsType(source, R.id.tvGreenScore, "field 'tvGreenScore'", TextView.class);
    // The row is fetched as a plain View so one reference can be cast for the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.llGreenScore, "field 'llGreenScore' and method 'onViewClicked'");
    target.llGreenScore = Utils.castView(view, R.id.llGreenScore, "field 'llGreenScore'", LinearLayout.class);
    view7f0a044f = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCreditScore = Utils.findRequiredViewAsType(source, R.id.tvCreditScore, "field 'tvCreditScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCreditScore, "field 'llCreditScore' and method 'onViewClicked'");
    target.llCreditScore = Utils.castView(view, R.id.llCreditScore, "field 'llCreditScore'", LinearLayout.class);
    view7f0a0435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMyScoresTab = Utils.findRequiredViewAsType(source, R.id.llMyScoresTab, "field 'llMyScoresTab'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyFragment target = this.target;
    // A second unbind fails fast instead of writing to a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGreenScore = null;
    target.llGreenScore = null;
    target.tvCreditScore = null;
    target.llCreditScore = null;
    target.llMyScoresTab = null;
    target.date = null;

    // Removing the listeners lets the views stop holding anonymous classes that capture the
    // fragment.
    view7f0a044f.setOnClickListener(null);
    view7f0a044f = null;
    view7f0a0435.setOnClickListener(null);
    view7f0a0435 = null;
  }
}
