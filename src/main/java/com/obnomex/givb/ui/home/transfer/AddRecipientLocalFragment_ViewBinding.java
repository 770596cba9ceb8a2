/*
 * Connects AddRecipientLocalFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each of the fifteen ids in the source view and
 * assigns the typed view to the matching field. unbind clears the same fields and drops the
 * fragment reference, so it can run only once per instance.
 */
package com.obnomex.givb.ui.home.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class AddRecipientLocalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private AddRecipientLocalFragment target;

  public AddRecipientLocalFragment_ViewBinding(AddRecipientLocalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view has a different
    // type, with the quoted field name in the message.
    target.tbIcLeft = Utils.findRequiredViewAsType(source, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
    target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
    target.ivBgAvatar = Utils.findRequiredViewAsType(source, R.id.ivBgAvatar, "field 'ivBgAvatar'", ImageView.class);
    target.LLAvatar = Utils.findRequiredViewAsType(source, R.id.LLAvatar, "field 'LLAvatar'", LinearLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    target.etAlias = Utils.findRequiredViewAsType(source, R.id.etAlias, "field 'etAlias'", EditText.class);
    target.tiAlias = Utils.findRequiredViewAsType(source, R.id.tiAlias, "field 'tiAlias'", TextInputLayout.class);
    target.countryDrop = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryDrop'", AutoCompleteTextViewAsDropDown.class);
    target.mobileET = Utils.findRequiredViewAsType(source, R.id.mobileET, "field 'mobileET'", EditText.class);
    target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_layout, "field 'mobileLayout'", TextInputLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", AppCompatButton.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    target.RLRoot = Utils.findRequiredViewAsType(source, R.id.RLRoot, "field 'RLRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddRecipientLocalFragment target = this.target;
    // Rejects a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be released after the fragment's view is destroyed while
    // the fragment itself lives on.
    target.tbIcLeft = null;
    target.tbTitle = null;
    target.tbTvRight = null;
    target.tbIcRight = null;
    target.ivBgAvatar = null;
    target.LLAvatar = null;
    target.ivProfile = null;
    target.etAlias = null;
    target.tiAlias = null;
    target.countryDrop = null;
    target.mobileET = null;
    target.mobileLayout = null;
    target.btnAdd = null;
    target.ld = null;
    target.RLRoot = null;
  }
}
