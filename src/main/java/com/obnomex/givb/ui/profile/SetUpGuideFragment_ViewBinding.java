/*
 * Connects a SetUpGuideFragment to its inflated layout. The constructor finds tbTitle and assigns
 * it, then puts debouncing click listeners on the confirm and tbIcLeft views that forward to
 * onViewClicked, keeping both views in fields. unbind reverses this by clearing the title field,
 * detaching both listeners and dropping every reference, and a second call throws.
 */
package com.obnomex.givb.ui.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class SetUpGuideFragment_ViewBinding implements Unbinder {
  private SetUpGuideFragment target;

  private View view2131362271;

  private View view2131363344;

  public SetUpGuideFragment_ViewBinding(final SetUpGuideFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tbTitle or it is not a TextView, so the fragment never receives
    // a null title here.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131362271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbIcLeft, "method 'onViewClicked'");
    view2131363344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpGuideFragment target = this.target;
    // target is nulled on the first call, so this check rejects any repeat before a listener is
    // touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;

    view2131362271.setOnClickListener(null);
    view2131362271 = null;
    view2131363344.setOnClickListener(null);
    view2131363344 = null;
  }
}
