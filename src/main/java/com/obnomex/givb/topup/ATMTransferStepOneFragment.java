/*
 * Shows the first step of an ATM-transfer top-up: a numbered list with a maximum-value message and
 * the destination bank accounts, an info popup, and a button leading to the bank-transfer form.
 * The caller hands in the bank lists and other state through setters before the view is created.
 * onViewCreated wires the views, then populateListView formats the maximum value and toBankList as
 * HTML-tagged strings for an InfoAdapter. Submitting builds a BankTransferFragment from the held
 * state and shows it after popping the back stack. The edit link opens BankTransferStatusFragment
 * instead.
 */
package com.obnomex.givb.topup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.model.EwalletBalanceResult;
import com.obnomex.givb.billpayment.model.PaymentMode;
import com.obnomex.givb.helper.ExpandedListView;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.model.bankattribute.Value;
import com.obnomex.givb.ui.base.GivbFragment;

import java.util.ArrayList;

public class ATMTransferStepOneFragment extends GivbFragment {
    /**
     * This field, topupAmount and both bank lists are passed to BankTransferFragment unchanged
     * when submit is pressed.
     */
    private PaymentMode selectedPaymentMode;
    private View rootView;
    private TextView tvEdit;
    private EwalletBalanceResult activeEWallet;
    private ExpandedListView lv;
    private InfoAdapter mAdapter;
    private ArrayList<String> infoList;
    private ArrayList<String> titleList;
    private ArrayList<Value> toBankList;
    private ArrayList<Value> fromBankList;
    private Double topupAmount;
    private AppCompatButton btnSubmit;

    public ATMTransferStepOneFragment() {
    }

    /**
     * Must be called before the view is created: populateListView iterates toBankList to build the
     * bank block, and submit passes the list on.
     */
    public void setToBankList(ArrayList<Value> toBankList) {
        this.toBankList = toBankList;
    }

    public void setFromBankList(ArrayList<Value> fromBankList) {
        this.fromBankList = fromBankList;
    }


    /**
     * Assigns lv and btnSubmit, which onViewCreated and populateListView use afterwards, so it has
     * to run before them.
     */
    private void initUI() {
        tvEdit = rootView.findViewById(R.id.tvEdit);
        ImageView infoImg = rootView.findViewById(butterknife.R.id.info);
        infoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpInfo();
            }
        });
        lv = rootView.findViewById(R.id.lv);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit link goes to the status screen without the popBackstack call that
                // submit makes first.
                BankTransferStatusFragment bankTransferStatusFragment = new BankTransferStatusFragment();
                home().setFragment(bankTransferStatusFragment);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.topup_fragment_atmtransfer_stepone, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs first because the submit listener and populateListView below rely on the
        // views it looks up.
        initUI();

        final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home().onBackPressed();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankTransferFragment bankTransferFragment = new BankTransferFragment();

                // The form receives the same amount, bank lists and payment mode this step was
                // given.
                bankTransferFragment.setTopupAmount(topupAmount);
                bankTransferFragment.setToBankList(toBankList);
                bankTransferFragment.setFromBankList(fromBankList);
                bankTransferFragment.setSelectedPaymentMode(selectedPaymentMode);
                home().popBackstack();
                home().setFragment(bankTransferFragment);
            }
        });
        populateListView();

    }


    public void populateListView() {
        infoList = new ArrayList<>();
        titleList = new ArrayList<>();
        String topUpAmountMsg = "";
        String maxValue = "";
        // maxValue stays an empty string when the top-up channel has no result, so the message
        // then ends with an empty highlighted value.
        if (UserInfoManager.getInstance(getContext()).getTopUpChannel().getResult() != null) {
            maxValue = UserInfoManager.getInstance(getContext()).getTopUpChannel().getResult().getInfo().getMaxValue();
        }
        // The ARGB int becomes '#' plus six hex digits, alpha dropped. For example, 0xFF1E88E5 becomes
        // "#1E88E5".
        String color = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), pasca.common.lib.R.color.slide_primary_color));
        topUpAmountMsg = getString(pasca.common.lib.R.string.topup_amount_must_be_less_than) + " <br><b><font color=\"" +
                color + "\">" + maxValue + "</font></b>";

        StringBuilder builder = new StringBuilder();

        for (Value v : toBankList) {
            // Each bank value is split on runs of whitespace and only the first two tokens are
            // used: "Branch 1234 5678" gives info "Branch" and number "1234", and "5678" is
            // dropped.
            String info = v.getValue().split("\\s+")[0];
            String number = v.getValue().split("\\s+")[1];
            // Each bank becomes a bold black label, two non-breaking spaces, a blue number and a
            // line break, all appended into one string.
            builder.append("<b><font color=#000000>");
            builder.append(info);
            builder.append("</font></b> <font color=#007AFF>&nbsp; &nbsp;");
            builder.append(number);
            builder.append("</font><br/>");
        }
        // The list always holds exactly two entries: the maximum-value message and the combined
        // bank block.
        infoList.add(topUpAmountMsg);
        infoList.add(builder.toString());

        // Titles start at one, so the two entries get "1." and "2.".
        for (int x = 0; x < infoList.size(); x++) {
            titleList.add((x + 1) + ".");
        }

        mAdapter = new InfoAdapter(infoList, getActivity());
        mAdapter.setType(InfoAdapter.NO_TITLE);
        // The numbered titles are handed to the adapter alongside infoList, matched index for
        // index.
        mAdapter.setTitlelist(titleList);
        lv.setAdapter(mAdapter);
    }

    public void setactiveEWallet(EwalletBalanceResult activeEWallet) {
        this.activeEWallet = activeEWallet;

    }

    private void showPopUpInfo() {
        // Any exception while building or showing the dialog is caught, and the method then ends
        // without showing a popup.
        try {
            // The four step texts and four icons are matched by index, so a new step must be added
            // to both lists at the same position.
            ArrayList<String> string = new ArrayList<>();
            ArrayList<Integer> drawable_list = new ArrayList<>();

            String headerTitle = getString(pasca.common.lib.R.string.atm_transfer_topup);
            String stringOne = getString(pasca.common.lib.R.string.atm_transfer_collect_receipt);
            String stringTwo = getString(pasca.common.lib.R.string.submit_topup_request);
            String stringThree = getString(pasca.common.lib.R.string.wait_for_approval);
            String stringFour = getString(pasca.common.lib.R.string.receive_push_notification_or_check_status);

            string.add(stringOne);
            string.add(stringTwo);
            string.add(stringThree);
            string.add(stringFour);

            drawable_list.add(pasca.common.lib.R.drawable.atm_icn);
            drawable_list.add(pasca.common.lib.R.drawable.topup_icn);
            drawable_list.add(pasca.common.lib.R.drawable.approval_icn);
            drawable_list.add(pasca.common.lib.R.drawable.pushnotificationss_icn);

            final InfoAdapter adapter = new InfoAdapter(string, getActivity());
            adapter.setType(InfoAdapter.DRAWABLE_TYPE);
            adapter.setDrawableList(drawable_list);


            // cancelable(false) keeps back presses and outside touches from closing the dialog, so
            // the Close button below is the only way out.
            final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .title(headerTitle)
                    .titleColor(getActivity().getResources().getColor(pasca.common.lib.R.color.slide_primary_color))
                    .titleGravity(GravityEnum.CENTER)
                    .customView(R.layout.topup_info_listview, false)
                    .cancelable(false)
                    .build();

            final View dialogView = dialog.getView();
            final ExpandedListView lv = (ExpandedListView) dialogView.findViewById(R.id.lv);
            final AppCompatButton btnNext = (AppCompatButton) dialogView.findViewById(R.id.btnNext);
            // The shared info layout's button is relabelled Close and only dismisses the dialog.
            btnNext.setText(getString(pasca.common.lib.R.string.CLOSE));

            lv.setAdapter(adapter);

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
        }


    }
}
