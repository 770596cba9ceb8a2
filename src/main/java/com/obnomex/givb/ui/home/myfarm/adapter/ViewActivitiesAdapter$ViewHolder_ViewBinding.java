/*
 * Generated-style binding that fills the holder's tvName from its item view in the constructor,
 * failing if the view is absent; unbind clears it and may be called only once.
 */
package com.obnomex.givb.ui.home.myfarm.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class ViewActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewActivitiesAdapter.ViewHolder target;

  public ViewActivitiesAdapter$ViewHolder_ViewBinding(ViewActivitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewActivitiesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.tvName = null;
  }
}
