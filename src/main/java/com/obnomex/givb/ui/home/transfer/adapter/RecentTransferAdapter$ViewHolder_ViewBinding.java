/*
 * Connects a RecentTransferAdapter.ViewHolder to its row layout. The constructor looks up the five
 * row views by id and stores them in the holder's fields, and unbind sets those fields back to
 * null. The constructor must run before the holder's fields are used, and unbind may run only once
 * per instance.
 */
package com.obnomex.givb.ui.home.transfer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class RecentTransferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentTransferAdapter.ViewHolder target;

  public RecentTransferAdapter$ViewHolder_ViewBinding(RecentTransferAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.llAvatar, "field 'llAvatar'", LinearLayout.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.LLRoot = Utils.findRequiredViewAsType(source, R.id.LLRoot, "field 'LLRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecentTransferAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.llAvatar = null;
    target.ivRemove = null;
    target.tvName = null;
    target.LLRoot = null;
  }
}
