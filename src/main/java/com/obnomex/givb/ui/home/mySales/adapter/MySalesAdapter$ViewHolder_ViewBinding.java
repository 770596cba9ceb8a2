/*
 * Sets MySalesAdapter.ViewHolder's tvName from the row view by id, and unbind sets it back to
 * null. A second unbind throws IllegalStateException, because the stored holder is already
 * cleared.
 */
package com.obnomex.givb.ui.home.mySales.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class MySalesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySalesAdapter.ViewHolder target;

  public MySalesAdapter$ViewHolder_ViewBinding(MySalesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MySalesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
