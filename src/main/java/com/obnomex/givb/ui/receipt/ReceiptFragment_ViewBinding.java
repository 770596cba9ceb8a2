/*
 * Binds the six views of ReceiptFragment from its inflated layout by id, and sets those fields
 * back to null on unbind. findRequiredViewAsType fails when a view with the id is missing or has
 * another type.
 */
package com.obnomex.givb.ui.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

public class ReceiptFragment_ViewBinding implements Unbinder {
    private ReceiptFragment target;

    /**
     * Must run on the UI thread, with source being the inflated fragment view.
     */
    @UiThread
    public ReceiptFragment_ViewBinding(ReceiptFragment target, View source) {
        this.target = target;

        target.tbIcLeft = Utils.findRequiredViewAsType(source, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
        target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
        target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
        target.listv = Utils.findRequiredViewAsType(source, R.id.listv, "field 'listv'", ListView.class);
        target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    }

    @Override
    public void unbind() {
        ReceiptFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbIcLeft = null;
        target.tbTitle = null;
        target.tbTvRight = null;
        target.tbIcRight = null;
        target.listv = null;
        target.ld = null;
    }
}
