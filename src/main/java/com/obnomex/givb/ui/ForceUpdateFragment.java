package com.obnomex.givb.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.constants.Api;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.ui.base.GivbFragment;

/**
 * Shown alone when the backend says this version is too old: its message and a button that opens
 * the download of the new version.
 */
public class ForceUpdateFragment extends GivbFragment {

    private ForceUpdate forceUpdate;

    public void setForceUpdate(ForceUpdate forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_force_update, container, false);
        TextView tvMessage = v.findViewById(R.id.tvMessage);
        if (forceUpdate != null && forceUpdate.getMessage() != null) {
            tvMessage.setText(forceUpdate.getMessage());
        }
        v.findViewById(R.id.btnUpdate).setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Api.getInstance().getUpdateUrl()))));
        return v;
    }
}
