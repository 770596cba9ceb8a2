package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

/**
 * Binds ViewActivityDetailsFragment's views by id and sends the toolbar's left icon and right text
 * taps to onViewClicked.
 */
public class ViewActivityDetailsFragment_ViewBinding implements Unbinder {
  private ViewActivityDetailsFragment target;

  private View tbIcLeftView;

  private View tbTvRightView;

  public ViewActivityDetailsFragment_ViewBinding(final ViewActivityDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
    target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    tbIcLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbTvRight, "field 'tbTvRight' and method 'onViewClicked'");
    target.tbTvRight = Utils.castView(view, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    tbTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    target.tvPlotName = Utils.findRequiredViewAsType(source, R.id.tvPlotName, "field 'tvPlotName'", TextView.class);
    target.tvPlotNameValue = Utils.findRequiredViewAsType(source, R.id.tvPlotNameValue, "field 'tvPlotNameValue'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDateValue = Utils.findRequiredViewAsType(source, R.id.tvDateValue, "field 'tvDateValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
    target.tvTypeOfActivity = Utils.findRequiredViewAsType(source, R.id.tvTypeOfActivity, "field 'tvTypeOfActivity'", TextView.class);
    target.tvTypeOfActivityValue = Utils.findRequiredViewAsType(source, R.id.tvTypeOfActivityValue, "field 'tvTypeOfActivityValue'", TextView.class);
    target.llRootForContent = Utils.findRequiredViewAsType(source, R.id.llRootForContent, "field 'llRootForContent'", LinearLayout.class);
    target.llPlotName = Utils.findRequiredViewAsType(source, R.id.llPlotName, "field 'llPlotName'", LinearLayout.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.llTypeOfActivity = Utils.findRequiredViewAsType(source, R.id.llTypeOfActivity, "field 'llTypeOfActivity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewActivityDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tbIcLeft = null;
    target.tbIcRight = null;
    target.tbTvRight = null;
    target.ld = null;
    target.tvPlotName = null;
    target.tvPlotNameValue = null;
    target.tvDate = null;
    target.tvDateValue = null;
    target.tvTime = null;
    target.tvTimeValue = null;
    target.tvTypeOfActivity = null;
    target.tvTypeOfActivityValue = null;
    target.llRootForContent = null;
    target.llPlotName = null;
    target.llDate = null;
    target.llTime = null;
    target.llTypeOfActivity = null;

    tbIcLeftView.setOnClickListener(null);
    tbIcLeftView = null;
    tbTvRightView.setOnClickListener(null);
    tbTvRightView = null;
  }
}
