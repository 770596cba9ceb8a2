/*
 * Binds GreenScoreChartFragment's annotated fields and its click handler to the views of an
 * inflated layout, and undoes this on unbind. The constructor looks up each required view by id
 * and assigns eleven view fields. It attaches a listener to four clickable views, each of which
 * forwards to onViewClicked. Those four views are kept in view7f0a0610 and the three similar
 * fields, so unbind can detach their listeners later.
 */
package com.obnomex.givb.fragments.green_score;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.obnomex.cambodia.R;

public class GreenScoreChartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private GreenScoreChartFragment target;

  private View view7f0a0610;

  private View view7f0a0248;

  private View view7f0a05db;

  private View view7f0a0317;

  @UiThread
  public GreenScoreChartFragment_ViewBinding(final GreenScoreChartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.envPercent = Utils.findRequiredViewAsType(source, R.id.env_percent, "field 'envPercent'", AppCompatTextView.class);
    target.socialPercent = Utils.findRequiredViewAsType(source, R.id.social_percent, "field 'socialPercent'", AppCompatTextView.class);
    target.govPercent = Utils.findRequiredViewAsType(source, R.id.gov_percent, "field 'govPercent'", AppCompatTextView.class);
    target.overallPercent = Utils.findRequiredViewAsType(source, R.id.overall_percent, "field 'overallPercent'", AppCompatTextView.class);
    target.compatTextView = Utils.findRequiredViewAsType(source, R.id.complete, "field 'compatTextView'", AppCompatTextView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", RadarChart.class);
    target.tvNoComplete = Utils.findRequiredViewAsType(source, R.id.tvNoComplete, "field 'tvNoComplete'", AppCompatTextView.class);
    target.tvEnv = Utils.findRequiredViewAsType(source, R.id.tv_env, "field 'tvEnv'", AppCompatTextView.class);
    target.tvSocial = Utils.findRequiredViewAsType(source, R.id.tv_social, "field 'tvSocial'", AppCompatTextView.class);
    target.tvGov = Utils.findRequiredViewAsType(source, R.id.tv_gov, "field 'tvGov'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "method 'onViewClicked'");
    view7f0a0610 = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so a double
    // tap does not push two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.env_layout, "method 'onViewClicked'");
    view7f0a0248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.social_layout, "method 'onViewClicked'");
    view7f0a05db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gov_layout, "method 'onViewClicked'");
    view7f0a0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GreenScoreChartFragment target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's bound fields are null, and touching them throws
    // NullPointerException.
    target.envPercent = null;
    target.socialPercent = null;
    target.govPercent = null;
    target.overallPercent = null;
    target.compatTextView = null;
    target.tbTitle = null;
    target.chart = null;
    target.tvNoComplete = null;
    target.tvEnv = null;
    target.tvSocial = null;
    target.tvGov = null;

    // Removing each listener drops its reference back to the fragment, and then the stored view is
    // released.
    view7f0a0610.setOnClickListener(null);
    view7f0a0610 = null;
    view7f0a0248.setOnClickListener(null);
    view7f0a0248 = null;
    view7f0a05db.setOnClickListener(null);
    view7f0a05db = null;
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
  }
}
