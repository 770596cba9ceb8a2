/*
 * Assigns ContactsTransferFragment's five view fields from an inflated layout and clears them
 * again. The constructor looks up each id as a required view of the stated type. unbind nulls the
 * fields and its fragment reference, and throws IllegalStateException if called again.
 */
package com.obnomex.givb.ui.home.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;

public class ContactsTransferFragment_ViewBinding implements Unbinder {
  private ContactsTransferFragment target;

  public ContactsTransferFragment_ViewBinding(ContactsTransferFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view type differs, so the layout must
    // contain all five.
    target.actFilter = Utils.findRequiredViewAsType(source, R.id.actFilter, "field 'actFilter'", EditText.class);
    target.tiRecipient = Utils.findRequiredViewAsType(source, R.id.tiRecipient, "field 'tiRecipient'", TextInputLayout.class);
    target.tvFriendHeader = Utils.findRequiredViewAsType(source, R.id.tvFriendHeader, "field 'tvFriendHeader'", TextView.class);
    target.ivEnterPhone = Utils.findRequiredViewAsType(source, R.id.ivEnterPhone, "field 'ivEnterPhone'", ImageView.class);
    target.LLEnterPhone = Utils.findRequiredViewAsType(source, R.id.LLEnterPhone, "field 'LLEnterPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactsTransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught by the check above.
    this.target = null;

    target.actFilter = null;
    target.tiRecipient = null;
    target.tvFriendHeader = null;
    target.ivEnterPhone = null;
    target.LLEnterPhone = null;
  }
}
