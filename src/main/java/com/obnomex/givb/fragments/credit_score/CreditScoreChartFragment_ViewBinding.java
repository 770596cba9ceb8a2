/*
 * Links CreditScoreChartFragment's annotated fields to views in its inflated layout and routes
 * five tappable views to its onViewClicked method. The constructor fills eleven fields and keeps
 * each clickable view in its own field, so that unbind can later detach its listener. unbind
 * clears every field it set and detaches every listener; it may run only once.
 */
package com.obnomex.givb.fragments.credit_score;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.obnomex.cambodia.R;

public class CreditScoreChartFragment_ViewBinding implements Unbinder {
  private CreditScoreChartFragment target;

  private View view7f0a0610;

  private View view7f0a051f;

  private View view7f0a032e;

  private View view7f0a0328;

  private View view7f0a050b;

  /**
   * Each lookup stops with an exception if the layout lacks the id or holds a view of a different
   * type, so the layout must contain all of these ids. The radarChart field is not set here; the
   * fragment fills it itself with findViewById.
   */
  public CreditScoreChartFragment_ViewBinding(final CreditScoreChartFragment target, View source) {
    this.target = target;

    View view;
    target.personalPercent = Utils.findRequiredViewAsType(source, R.id.personal_percent, "field 'personalPercent'", AppCompatTextView.class);
    target.housePercent = Utils.findRequiredViewAsType(source, R.id.house_percent, "field 'housePercent'", AppCompatTextView.class);
    target.historyPercent = Utils.findRequiredViewAsType(source, R.id.history_percent, "field 'historyPercent'", AppCompatTextView.class);
    target.overallPercent = Utils.findRequiredViewAsType(source, R.id.overall_percent, "field 'overallPercent'", AppCompatTextView.class);
    target.compatTextView = Utils.findRequiredViewAsType(source, R.id.complete, "field 'compatTextView'", AppCompatTextView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", RadarChart.class);
    target.tvNoComplete = Utils.findRequiredViewAsType(source, R.id.tvNoComplete, "field 'tvNoComplete'", AppCompatTextView.class);
    target.ivPersonal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", AppCompatTextView.class);
    target.ivHousehold = Utils.findRequiredViewAsType(source, R.id.iv_household, "field 'ivHousehold'", AppCompatTextView.class);
    target.ivCredit = Utils.findRequiredViewAsType(source, R.id.iv_credit, "field 'ivCredit'", AppCompatTextView.class);
    // The local variable view is reused for each clickable view, and its value is copied into a
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "method 'onViewClicked'");
    view7f0a0610 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap opens one screen instead of two. All five listeners call the same onViewClicked, which
    // then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_layout, "method 'onViewClicked'");
    view7f0a051f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_layout, "method 'onViewClicked'");
    view7f0a032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_layout, "method 'onViewClicked'");
    view7f0a0328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overall_layout, "method 'onViewClicked'");
    view7f0a050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null right after the check, so a second call to unbind finds null and
    // throws instead of clearing fields twice.
    CreditScoreChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalPercent = null;
    target.housePercent = null;
    target.historyPercent = null;
    target.overallPercent = null;
    target.compatTextView = null;
    target.tbTitle = null;
    target.chart = null;
    target.tvNoComplete = null;
    target.ivPersonal = null;
    target.ivHousehold = null;
    target.ivCredit = null;

    // Each listener holds a reference to target, so removing the listeners keeps the old views
    // from keeping the fragment reachable after unbind.
    view7f0a0610.setOnClickListener(null);
    view7f0a0610 = null;
    view7f0a051f.setOnClickListener(null);
    view7f0a051f = null;
    view7f0a032e.setOnClickListener(null);
    view7f0a032e = null;
    view7f0a0328.setOnClickListener(null);
    view7f0a0328 = null;
    view7f0a050b.setOnClickListener(null);
    view7f0a050b = null;
  }
}
