/*
 * Shows recipients in a grid through RecipientLocalAdapter and lets the user switch them in and
 * out of a removable state. The adapter shares mRecipients, and the edit toggle changes flags on
 * that list before asking the grid to redraw.
 */
package com.obnomex.givb.loan.remittance_local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.recipientlist.Recipient;

import java.util.ArrayList;

public class RecentFragment extends SuperRootFragment {

    private int FRAGMENT_LAYOUT = R.layout.send_local_fragment_recent;
    private View v;
    private GridView gvReci;
    /**
     * The adapter is given this list, so changes to its elements appear after
     * notifyDataSetChanged.
     */
    private ArrayList<Recipient> mRecipients = new ArrayList<Recipient>();
    private RecipientLocalAdapter recipientAdapter;
    private LinearLayout LLEdit;
    private TextView tvMenuStatus;
    public HomeTabFragment parentFrag;
    private NewUserLogin userLogin;

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        recipientAdapter = new RecipientLocalAdapter(getActivity(), mRecipients, null);
        gvReci.setAdapter(recipientAdapter);
        setListener();
    }

    private void initUI() {
        gvReci = (GridView) v.findViewById(R.id.gvReci);
        LLEdit = (LinearLayout) v.findViewById(R.id.LLEdit);
        tvMenuStatus = (TextView) v.findViewById(R.id.tvMenuStatus);
    }

    /**
     * The mode is read from the label text: if it matches the edit string, ignoring case,
     * removable is turned on and the label becomes done; otherwise it is turned off. New
     * recipients are skipped both ways, so they never become removable here.
     */
    private void setListener() {
        LLEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvMenuStatus.getText().toString().equalsIgnoreCase(getString(pasca.common.lib.R.string.edit))) {
                    tvMenuStatus.setText(getString(pasca.common.lib.R.string.done));
                    for (Recipient recipient : mRecipients) {
                        if (!recipient.isNewRecipient()) {
                            recipient.setRemovable(true);
                        }
                    }
                    // Redraws the grid so the changed removable flags are shown.
                    recipientAdapter.notifyDataSetChanged();
                } else {
                    tvMenuStatus.setText(getString(pasca.common.lib.R.string.edit));
                    for (Recipient recipient : mRecipients) {
                        if (!recipient.isNewRecipient()) {
                            recipient.setRemovable(false);
                        }
                    }
                    recipientAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
