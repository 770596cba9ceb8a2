/*
 * Binds MeFragment's views in the style of ButterKnife's generated bindings. The constructor finds
 * each view in source by id, stores it in the matching field and attaches debouncing click
 * listeners to ivEdit and ivShowQrCode that call onViewClicked. unbind undoes all of it, and the
 * fragment calls unbind from onDestroyView.
 */
package com.obnomex.givb.ui.me;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Kept so unbind can remove the click listeners that were added.
   */
  private View ivEditView;
  private View ivShowQrCodeView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is missing from the layout
    // or has the wrong type.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so the
    // handler does not run twice for one rapid tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivShowQrCode, "field 'ivShowQrCode' and method 'onViewClicked'");
    target.ivShowQrCode = Utils.castView(view, R.id.ivShowQrCode, "field 'ivShowQrCode'", ImageView.class);
    ivShowQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tvIdNumber, "field 'tvIdNumber'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.ivEdit = null;
    target.ivProfile = null;
    target.ivShowQrCode = null;
    target.tvName = null;
    target.tvIdNumber = null;
    target.gv = null;

    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivShowQrCodeView.setOnClickListener(null);
    ivShowQrCodeView = null;
  }
}
