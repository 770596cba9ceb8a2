package com.obnomex.givb.ui.home.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class RecentTransferFragment_ViewBinding implements Unbinder {
  private RecentTransferFragment target;

  @UiThread
  public RecentTransferFragment_ViewBinding(RecentTransferFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails at once if the id is absent or the view has another type,
    // so a layout mismatch shows up at bind time.
    target.tvMenuStatus = Utils.findRequiredViewAsType(source, R.id.tvMenuStatus, "field 'tvMenuStatus'", TextView.class);
    target.LLEdit = Utils.findRequiredViewAsType(source, R.id.LLEdit, "field 'LLEdit'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
  }

  @Override
  public void unbind() {
    RecentTransferFragment target = this.target;
    // A second unbind throws instead of passing silently, which exposes a double call from
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view hierarchy is
    // destroyed.
    target.tvMenuStatus = null;
    target.LLEdit = null;
    target.recyclerView = null;
    target.ld = null;
  }
}
