package com.obnomex.givb.billpayment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnomex.cambodia.R;
import com.obnomex.givb.ui.base.GivbFragment;

/**
 * Status of bill payments, opened from the bill payment toolbar. The status list's endpoint is
 * not known; the screen shows its title and goes back.
 */
public class BillStatusFragment extends GivbFragment {

    private Fragment parentFrag;

    public void setParentFrag(Fragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bill_fragment_status, container, false);
        ((TextView) v.findViewById(R.id.tbTitle)).setText(pasca.common.lib.R.string.billpayment);
        v.findViewById(R.id.tbIcLeft).setOnClickListener(view -> home().onBackPressed());
        return v;
    }
}
