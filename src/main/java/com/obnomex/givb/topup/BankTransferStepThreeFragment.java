/*
 * Shows the final bank-transfer step: a toolbar titled from setTbTitle, a list of three info lines
 * with icons built by InfoAdapter, an edit link and a done button. The title must be set before
 * the view is created, since initUI reads it only once. The edit link opens a
 * BankTransferStatusFragment through home(). The done button pops two back-stack entries and then
 * opens one flagged as coming from a bank transfer.
 */
package com.obnomex.givb.topup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.model.EwalletBalanceResult;
import com.obnomex.givb.helper.ExpandedListView;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;

import java.util.ArrayList;

public class BankTransferStepThreeFragment extends GivbFragment {
    /**
     * Tag put on the submit button and matched in clickListener.
     */
    private static final int TAG_DONE = 8771;

    private View v;
    private LinearLayout llStepContainer, llContentContainer;
    private Toolbar toolbar;
    private AppCompatButton btnSubmit;
    private ExpandedListView lv;
    private InfoAdapter mAdapter;
    private ArrayList<String> infoList;
    private ArrayList<Integer> drawableList;
    private TextView tvStep1, tvStep2, tvStep3, tvTitle, tvtoolbarTitle, tvEdit;
    private String tbTitle;

    private EwalletBalanceResult ewallet;

    public void setTbTitle(String tbTitle) {
        this.tbTitle = tbTitle;
    }

    private void initUI() {
        llStepContainer = (LinearLayout) v.findViewById(R.id.llStepContainer);
        llContentContainer = (LinearLayout) v.findViewById(R.id.llContentContainer);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(getActivity()));
        // The toolbar's back arrow calls onBackPressed on home(), the same as a system back press.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home().onBackPressed();
            }
        });

        tvtoolbarTitle = (TextView) v.findViewById(R.id.tbTitle);
        tvStep1 = (TextView) v.findViewById(R.id.tvStep1);
        tvStep2 = (TextView) v.findViewById(R.id.tvStep2);
        tvStep3 = (TextView) v.findViewById(R.id.tvStep3);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        lv = (ExpandedListView) v.findViewById(R.id.lv);
        btnSubmit = (AppCompatButton) v.findViewById(R.id.btnSubmit);
        tvEdit = (TextView) v.findViewById(R.id.tvEdit);

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankTransferStatusFragment frag = new BankTransferStatusFragment();
                home().setFragment(frag);
            }
        });

        tvtoolbarTitle.setText(tbTitle);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only views carrying an Integer tag may use this listener, because unboxing a missing
            // tag fails. TAG_DONE leads to gotoStatus and any other tag does nothing.
            switch ((Integer) v.getTag()) {
                case TAG_DONE:
                    gotoStatus();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.topup_fragment_bank_transfer_stepthree, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run first because populateData sets the adapter on the list view that initUI
        // finds.
        initUI();
        populateData();
        btnSubmit.setTag(TAG_DONE);
        btnSubmit.setOnClickListener(clickListener);

    }

    private void populateData() {
        infoList = new ArrayList<>();
        drawableList = new ArrayList<>();
        infoList.add(getString(pasca.common.lib.R.string.slide_bt_step3_info_1));
        infoList.add(getString(pasca.common.lib.R.string.slide_bt_step3_info_2));
        infoList.add(getString(pasca.common.lib.R.string.slide_bt_step3_info_3));
        drawableList.add(pasca.common.lib.R.drawable.slide_bt_ic_2);
        drawableList.add(pasca.common.lib.R.drawable.slide_bt_ic_3);
        drawableList.add(pasca.common.lib.R.drawable.slide_bt_ic_1);
        // Both lists hold three entries, added in order; the adapter receives the icons in the
        // order ic_2, ic_3, ic_1 alongside the three strings.
        mAdapter = new InfoAdapter(infoList, getActivity());
        mAdapter.setType(InfoAdapter.SPAMABLE_TYPE);
        mAdapter.setDrawableList(drawableList);
        lv.setAdapter(mAdapter);
    }

    private void gotoStatus() {
        // popBackStack only enqueues a pop, so the two calls remove the two most recent back-stack
        // entries in turn once the manager executes them.
        home().getSupportFragmentManager().popBackStack();
        home().getSupportFragmentManager().popBackStack();
        BankTransferStatusFragment frag = new BankTransferStatusFragment();
        frag.setFromBankTransfer(true);
        home().setFragment(frag);
    }

    public void setEwallet(EwalletBalanceResult ewallet) {
        this.ewallet = ewallet;
    }

    @Override
    public void onResume() {
        // The host activity must be a MainActivity or the cast below throws; interception is
        // switched on each time this screen resumes.
        super.onResume();
        ((MainActivity) getActivity()).setInterception(true);
    }
}
