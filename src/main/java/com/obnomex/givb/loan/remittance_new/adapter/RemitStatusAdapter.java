/*
 * Builds a sectioned list of remittance statuses: one section per RemitStatusList, with a header
 * showing its year text, and one row per transaction in that entry's result list. Each row shows
 * the other party's name, the amount formatted with the out-currency found in the currency list
 * cached in Preference, the creation time, an order or receipt label, the collection mode and a
 * four-icon status track. Tapping the status area of a pending row opens a
 * RemittanceStatusPopupFragment set up from the row's pending status, and several popup actions
 * open a dialog that loads a store page in a WebView. The fragment manager, root fragment, cancel
 * listener and phone number come from setters that must be called before the taps that use them.
 * Binding the last row of the last section asks the HeaderListViewListener to load more.
 */
package com.obnomex.givb.loan.remittance_new.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.applidium.headerlistview.SectionAdapter;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.givb_interface.HeaderListViewListener;
import com.obnomex.givb.loan.givb_interface.RemitPopupActionListener;
import com.obnomex.givb.loan.givb_interface.SectionClickListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.remittance.Status.RemitStatusList;
import com.obnomex.givb.loan.remittance_new.RemittanceStatusPopupFragment;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import pasca.common.lib.helper.BaseHelper;

public class RemitStatusAdapter extends SectionAdapter {
    private final String TAG = RemitStatusAdapter.class.getSimpleName();
    private Activity context;
    private ArrayList<RemitStatusList> remitStatusLists;
    private HeaderListViewListener listener;
    private CountryCurrency countryCurrencyData;
    private SectionClickListener cancelClickListener;
    private NewUserLogin userLogin;
    private String phoneNumber;
    /**
     * Per-row scratch values shared across getRowView calls: amt and thisCountryCurrency are
     * overwritten on every bind and only read within that same bind.
     */
    private double amt;
    private Result thisCountryCurrency ;
    /**
     * Written by generateCountryCurrency for the row being bound, then copied into
     * thisCountryCurrency.
     */
    private Result toCountryCurrency ;
    private Result fromCountryCurrency ;
    private SuperRootFragment superRootFragment;
    private FragmentManager fragmentManager;
    /**
     * Layout inflated as the content of the store dialog built by popUpDialogPayAtStoreDialog.
     */
    private final int PAYATSTORE_DIALOG_LAYOUT = R.layout.loan_payatstore_dialog;
    private ImageView ivInfo;

    /**
     * Optional; when set, checkPendingStatus passes it to each popup it creates.
     */
    public void setSuperRootFragment(SuperRootFragment superRootFragment) {
        this.superRootFragment = superRootFragment;
    }

    /**
     * Must be set before a pending row's status area is tapped, since every popup that
     * checkPendingStatus shows is attached through this manager.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Optional; receives the section and row of the tapped cancel icon, which is only visible on
     * pending_payment rows.
     */
    public void setCancelClickListener(SectionClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * Used only by the for_verification popup's secondary action: an empty number opens the store
     * dialog instead of dialing.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The currency list and user login are read from Preference once here, so later changes to
     * those preferences are not seen by this adapter.
     */
    public RemitStatusAdapter(Activity context, ArrayList<RemitStatusList> remitStatusLists, HeaderListViewListener listener) {
        this.context = context;
        this.remitStatusLists = remitStatusLists;
        this.listener = listener;
        countryCurrencyData = Preference.getInstance(context).getCurrencyList();
        userLogin = Preference.getInstance(context).getUserLogin();
    }

    // Both directions look up the row's out-currency.
    private void generateCountryCurrency(CountryCurrency countryCurrencyData, int section, int row) {
        // Codes are matched case-insensitively and the loop stops at the first match. If no code
        // matches, toCountryCurrency is left null.
        Result fromResult = new Result();
        // Reset first so a row with no matching code shows its raw amount instead of the currency
        // left over from the previously bound row.
        toCountryCurrency = null;
        for (Result result : countryCurrencyData.getResult()) {
            if (remitStatusLists.get(section).getResult().get(row).getUserAsRecipient()) {
                if (result.getCode().compareToIgnoreCase(remitStatusLists.get(section).getResult().get(row).getOutCountryCurrencyCode()) == 0) {
                    toCountryCurrency = result;
                    break;
                }
            } else {
                if (result.getCode().compareToIgnoreCase(remitStatusLists.get(section).getResult().get(row).getOutCountryCurrencyCode()) == 0) {
                    toCountryCurrency = result;
                    break;
                }
            }
        }
    }

    @Override
    public int numberOfSections() {
        // One section per RemitStatusList; the list passed to the constructor is held by
        // reference, not copied.
        return remitStatusLists.size();
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        // Every section gets a header, filled by getSectionHeaderView.
        return true;
    }

    @Override
    public int numberOfRows(int section) {
        // Falls back to 0 when the section's result list cannot be read, for example when it is
        // null, so that section renders as a header with no rows.
        int size = 0;
        try {
            size = remitStatusLists.get(section).getResult().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public com.obnomex.givb.loan.model.remittance.Status.Result getRowItem(int section, int row) {
        // Rows are indexed straight into the section's result list, with no bounds check beyond
        // the list's own.
        return remitStatusLists.get(section).getResult().get(row);
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        final com.obnomex.givb.loan.model.remittance.Status.Result result = getRowItem(section, row);
        // Must run before the amount block below, because that block reads the toCountryCurrency
        // this call sets.
        generateCountryCurrency(countryCurrencyData,section,row);
        final ViewHolder holder;

        View rowView = convertView;
        // Final copies of section and row so the click listeners created below can capture them.
        final int sections = section;
        final int rows = row;
        // Standard view recycling: the row layout is inflated and its children looked up once,
        // then the ViewHolder is kept as the tag. Because a recycled view keeps whatever the
        // previous row set, every visibility and text that differs between rows is set again on
        // every bind.
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = context.getLayoutInflater().inflate(context.getResources().getLayout(R.layout.loan_cell_remit_status_rowview), null);
            holder.ivPending = (ImageView) rowView.findViewById(R.id.ivPending);
            holder.ivDelivering = (ImageView) rowView.findViewById(R.id.ivDelivering);
            holder.ivPendingCollection = (ImageView) rowView.findViewById(R.id.ivPendingCollection);
            holder.ivCollected = (ImageView) rowView.findViewById(R.id.ivCollected);
            holder.ivCancel = (ImageView) rowView.findViewById(R.id.ivCancel);
            holder.tvStatus = (TextView) rowView.findViewById(R.id.tvStatus);
            holder.tvInitiateDate = (TextView) rowView.findViewById(R.id.tvInitiateDate);
            holder.tvAlias = (TextView) rowView.findViewById(R.id.tvAlias);
            holder.tvAmount = (TextView) rowView.findViewById(R.id.tvAmount);
            holder.tvCollectionMode = (TextView) rowView.findViewById(R.id.tvCollectionMode);
            holder.tvEstArrival = (TextView) rowView.findViewById(R.id.tvEstArrival);
            holder.tvTrxID = (TextView) rowView.findViewById(R.id.tvTrxID);
            holder.tvExpiringAt = (TextView) rowView.findViewById(R.id.tvExpiringAt);
            holder.tvHomePickupDate = (TextView) rowView.findViewById(R.id.tvHomePickupDate);
            holder.tvArrangedBy = (TextView) rowView.findViewById(R.id.tvArrangedBy);
            holder.llStatus = (LinearLayout) rowView.findViewById(R.id.LLStatus);
            holder.llInfo = (LinearLayout) rowView.findViewById(R.id.LLInfo);
            holder.ivQuestionMark = (ImageView) rowView.findViewById(R.id.ivQestionMark);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Attached again on every bind so a recycled view reports its current section and row, not
        // those of the row it last showed.
        holder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelClickListener != null) {
                    cancelClickListener.onSectionOfRowClick(sections, rows);
                }
            }
        });

        // Estimated arrival is hidden for every row.
        holder.tvEstArrival.setVisibility(View.GONE);
        // When the user is the recipient, the sender's name is shown; otherwise the recipient's
        // name. Either way the amount is the to-amount.
        if (result.getUserAsRecipient()) {
            holder.tvAlias.setText(Helper.capitalize(result.getSenderUserName()));
            // The to-amount string is parsed as a double, so "1500.50" becomes 1500.5 before it is
            // formatted.
            amt = Double.parseDouble(result.getToAmount());
            thisCountryCurrency = toCountryCurrency;
        } else {
            holder.tvAlias.setText(Helper.capitalize(result.getRecipientUserName()));
            amt = Double.parseDouble(result.getToAmount());
            thisCountryCurrency = toCountryCurrency;
        }

        // With a matching currency, the amount is formatted using its language, country and
        // currency codes; without one, the to-amount string is shown as received.
        if (thisCountryCurrency != null) {
            holder.tvAmount.setText(Helper.getFormattedCurrencyString
                    (thisCountryCurrency.getLanguageCode(),
                            thisCountryCurrency.getCountryCode(),
                            thisCountryCurrency.getCurrencyCode(),
                            amt));
        } else {
            holder.tvAmount.setText(result.getToAmount());
        }

        // Computed once and used by the collection-mode, label, status-track and click-listener
        // blocks; it is final so the click listener can capture it.
        final String status = Helper.capitalize(result.getStatus());

        //region COLLECTION MODE START
        if (status.equalsIgnoreCase("pending_payment")) {
            // Collection mode is shown for pending_payment rows, and for other rows only when
            // is_nff equals "0"; any other is_nff value hides it.
            if (result.getIs_home_collection()) {
                String mode = Helper.getPaymentMode(context, result.getPayment_mode());
                if (!BaseHelper.isEmpty(mode)) {
                    holder.tvCollectionMode.setVisibility(View.VISIBLE);
                    // For home collection the mode gets a suffix, so a mode text of "Cash" shows
                    // as "Cash - Home Pickup". An empty mode hides the line.
                    holder.tvCollectionMode.setText(mode + " - Home Pickup");
                } else {
                    holder.tvCollectionMode.setVisibility(View.GONE);
                }
            } else {
                String mode = Helper.getPaymentMode(context, result.getPayment_mode());
                if (!BaseHelper.isEmpty(mode)) {
                    holder.tvCollectionMode.setVisibility(View.VISIBLE);
                    holder.tvCollectionMode.setText(mode);
                } else {
                    holder.tvCollectionMode.setVisibility(View.GONE);
                }
            }

        } else if (result.getIs_nff().equalsIgnoreCase("0")) {
            if (result.getIs_home_collection()) {

                String mode = Helper.getPaymentMode(context, result.getPayment_mode());
                if (!BaseHelper.isEmpty(mode)) {
                    holder.tvCollectionMode.setVisibility(View.VISIBLE);
                    holder.tvCollectionMode.setText(mode + " - Home Pickup");
                } else {
                    holder.tvCollectionMode.setVisibility(View.GONE);
                }
            } else {
                String mode = Helper.getPaymentMode(context, result.getPayment_mode());
                if (!BaseHelper.isEmpty(mode)) {
                    holder.tvCollectionMode.setVisibility(View.VISIBLE);
                    holder.tvCollectionMode.setText(mode);
                } else {
                    holder.tvCollectionMode.setVisibility(View.GONE);
                }
            }

        } else {
            // This row is neither pending_payment nor has is_nff equal to "0", so no collection
            // mode is shown.
            holder.tvCollectionMode.setVisibility(View.GONE);
        }
        //endregion COLLECTION MODE END

        if (status.equalsIgnoreCase("pending_payment")) {
            // Both labels are format strings filled with the remittance ID. A pending payment is
            // labelled as an order ID, any other status as a receipt number.
            holder.tvTrxID.setText(String.format(context.getString(R.string.slide_status_orderid), result.getRemittanceID()));
        } else {
            holder.tvTrxID.setText(String.format(context.getString(R.string.slide_status_receipt_no), result.getRemittanceID()));
        }
        // The creation timestamp is converted to device-local time, parsed back with the same
        // pattern, then reformatted as "d MMM, h:mm a", so a 14:05 time prints as 2:05 PM after
        // the day and short month.
        String dateInitiated = Helper.convertToDeviceLocalDateTime(result.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");
        DateTime dt = Helper.parseDateTime(dateInitiated, "yyyy-MM-dd HH:mm:ss");
        dateInitiated = Helper.formatDateTime(dt, "d MMM, h:mm a");
        holder.tvInitiateDate.setText(dateInitiated);
        // Expiry and cancel are hidden by default; only the pending_payment branch below turns
        // them on.
        holder.tvExpiringAt.setVisibility(View.GONE);
        holder.ivCancel.setVisibility(View.GONE);

        if (status.equalsIgnoreCase("pending_payment")) {
            // Only pending_payment rows can be cancelled, through cancelClickListener.
            holder.ivCancel.setVisibility(View.VISIBLE);
            try {
                if (result.getIs_home_collection()) {
                    // If anything in this block throws, for example because the scheduled time is
                    // null when toString is called on it, the catch below still shows both pickup
                    // lines but with the pending label as their value.
                    String pickupDate = Helper.convertToDeviceLocalDateTime(result.getScheduledAt().toString(), "yyyy-MM-dd HH:mm:ss");
                    DateTime dtd = Helper.parseDateTime(pickupDate, "yyyy-MM-dd HH:mm:ss");
                    pickupDate = Helper.formatDateTime(dtd, "d MMM, h:mm a");
                    holder.tvHomePickupDate.setText(context.getString(R.string.home_pickup_date) + ": " + pickupDate);
                    holder.tvHomePickupDate.setVisibility(View.VISIBLE);
                    holder.tvArrangedBy.setVisibility(View.VISIBLE);
                    holder.tvArrangedBy.setText(context.getString(R.string.arranged_by) + result.getScheduledByName());
                } else {
                    holder.tvHomePickupDate.setVisibility(View.GONE);
                    holder.tvArrangedBy.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.tvHomePickupDate.setVisibility(View.VISIBLE);
                holder.tvArrangedBy.setVisibility(View.VISIBLE);
                holder.tvHomePickupDate.setText(context.getString(R.string.home_pickup_date) + ": " + context.getString(R.string.slide_status_pending));
                holder.tvArrangedBy.setText(context.getString(R.string.arranged_by) + ": " + context.getString(R.string.slide_status_pending));

            }

            // The four icons form a progress track in which the pink one marks the current step:
            // pending_payment lights the first, processing the second, delivering and
            // pending_collection the third, and collected or delivered the fourth. Cancelled,
            // rejected and any unknown status leave all four grey.
            holder.ivPending.setImageResource(R.drawable.store_pink);
            holder.ivDelivering.setImageResource(R.drawable.pending_grey);
            holder.ivPendingCollection.setImageResource(R.drawable.delivering_grey);
            holder.ivCollected.setImageResource(R.drawable.approved_grey);
            holder.tvStatus.setText(context.getString(R.string.slide_status_pending));
            try {
                // The expiry time is converted to device-local time and parsed with Joda using the
                // same pattern, then shown as "expiring in" followed by the helper's elapsed-time
                // text. Any failure, such as a null expiry, hides the line.
                DateTime expiredDate = DateTime.parse(
                        Helper.convertToDeviceLocalDateTime(result.getIn_transaction_expired_at().toString(), "yyyy-MM-dd HH:mm:ss"),
                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                );
                holder.tvExpiringAt.setText(context.getString(R.string.expiring_in) + " " + Helper.getElapsedTime(expiredDate));
                holder.tvExpiringAt.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.tvExpiringAt.setVisibility(View.GONE);
            }
        } else if (status.equalsIgnoreCase("processing")) {
            // Non-pending branches hide the pickup lines explicitly, since a recycled view may
            // still show them from a pending_payment row.
            holder.tvHomePickupDate.setVisibility(View.GONE);
            holder.tvArrangedBy.setVisibility(View.GONE);
            holder.ivPending.setImageResource(R.drawable.store_grey);
            holder.ivDelivering.setImageResource(R.drawable.pending_pink);
            holder.ivPendingCollection.setImageResource(R.drawable.delivering_grey);
            holder.ivCollected.setImageResource(R.drawable.approved_grey);
            holder.tvStatus.setText(status);
        } else if (status.equalsIgnoreCase("delivering")) {
            holder.tvHomePickupDate.setVisibility(View.GONE);
            holder.tvArrangedBy.setVisibility(View.GONE);
            holder.ivPending.setImageResource(R.drawable.store_grey);
            holder.ivDelivering.setImageResource(R.drawable.pending_grey);
            holder.ivPendingCollection.setImageResource(R.drawable.delivering_pink);
            holder.ivCollected.setImageResource(R.drawable.approved_grey);
            holder.tvStatus.setText(status);
        } else if (status.equalsIgnoreCase("pending_collection")) {
            holder.tvHomePickupDate.setVisibility(View.GONE);
            holder.tvArrangedBy.setVisibility(View.GONE);
            holder.ivPending.setImageResource(R.drawable.store_grey);
            holder.ivDelivering.setImageResource(R.drawable.pending_grey);
            holder.ivPendingCollection.setImageResource(R.drawable.delivering_pink);
            holder.ivCollected.setImageResource(R.drawable.approved_grey);
            // pending_collection shows a localized "available for collection" text instead of the
            // raw status.
            holder.tvStatus.setText(context.getString(R.string.slide_status_available_for_collection));
        } else if (status.equalsIgnoreCase("collected") || status.equalsIgnoreCase("delivered")) {
            holder.tvHomePickupDate.setVisibility(View.GONE);
            holder.tvArrangedBy.setVisibility(View.GONE);
            holder.ivPending.setImageResource(R.drawable.store_grey);
            holder.ivDelivering.setImageResource(R.drawable.pending_grey);
            holder.ivPendingCollection.setImageResource(R.drawable.delivering_grey);
            holder.ivCollected.setImageResource(R.drawable.approved_pink);
            holder.tvStatus.setText(status);
        } else if (status.equalsIgnoreCase("cancelled")) {
            holder.tvHomePickupDate.setVisibility(View.GONE);
            holder.tvArrangedBy.setVisibility(View.GONE);
            holder.ivPending.setImageResource(R.drawable.store_grey);
            holder.ivDelivering.setImageResource(R.drawable.pending_grey);
            holder.ivPendingCollection.setImageResource(R.drawable.delivering_grey);
            holder.ivCollected.setImageResource(R.drawable.approved_grey);
            holder.tvStatus.setText(status);
        } else if (status.equalsIgnoreCase("rejected")) {
            holder.tvHomePickupDate.setVisibility(View.GONE);
            holder.tvArrangedBy.setVisibility(View.GONE);
            holder.ivPending.setImageResource(R.drawable.store_grey);
            holder.ivDelivering.setImageResource(R.drawable.pending_grey);
            holder.ivPendingCollection.setImageResource(R.drawable.delivering_grey);
            holder.ivCollected.setImageResource(R.drawable.approved_grey);
            holder.tvStatus.setText(status);
        } else {
            holder.tvHomePickupDate.setVisibility(View.GONE);
            holder.tvArrangedBy.setVisibility(View.GONE);
            holder.ivPending.setImageResource(R.drawable.store_grey);
            holder.ivDelivering.setImageResource(R.drawable.pending_grey);
            holder.ivPendingCollection.setImageResource(R.drawable.delivering_grey);
            holder.ivCollected.setImageResource(R.drawable.approved_grey);
            holder.tvStatus.setText(status);
        }

        // Keyed on the displayed text, not the status: the question mark appears whenever tvStatus
        // equals the localized pending string, which the pending_payment branch always sets.
        if(holder.tvStatus.getText().toString().equalsIgnoreCase(context.getString(R.string.slide_status_pending))){
            holder.ivQuestionMark.setVisibility(View.VISIBLE);
        } else {
            holder.ivQuestionMark.setVisibility(View.GONE);
        }

        // Only "pending_payment" or "pending" rows react to a tap, and they pass the row's
        // pendingStatus to choose which popup to show.
        holder.llStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(status.equalsIgnoreCase("pending_payment") || status.equalsIgnoreCase("pending")){
                    checkPendingStatus(sections,rows,result.getPendingStatus());
                }
            }
        });

        // Fires every time the last row of the last section is bound, so scrolling that row back
        // into view calls triggerLoadMore again.
        if (reachedEndOfListHeader(section) && reachedEndOfListChild(section, row)) {
            listener.triggerLoadMore();
        }

        return rowView;
    }

    private boolean reachedEndOfListHeader(int section) {
        // For an empty list this compares against -1, so no section ever matches.
        return section == remitStatusLists.size() - 1;
    }

    private boolean reachedEndOfListChild(int section, int row) {
        // Row counterpart of the check above: true only for the final index of that section's
        // result list.
        return row == remitStatusLists.get(section).getResult().size() - 1;
    }

    @Override
    public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
        final RemitStatusList sectionItem = getSectionItem(section);
        ViewHolder holder;
        View headerView = convertView;

        if (headerView == null) {
            holder = new ViewHolder();
            headerView = context.getLayoutInflater().inflate(context.getResources().getLayout(R.layout.loan_cell_transactionadapter_headerview), null);
            holder.tvHeaderDate = (TextView) headerView.findViewById(R.id.tvHeaderDate);
            headerView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.tvHeaderDate.setText(sectionItem.getYear());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headerView;
    }

    public RemitStatusList getSectionItem(int section) {
        return remitStatusLists.get(section);
    }

    @Override
    public void onRowItemClick(AdapterView<?> adapterView, View view, int section, int row, long id) {
        // The row tap is passed to the base class first and then forwarded to the listener with
        // the same section and row.
        super.onRowItemClick(adapterView, view, section, row, id);
        listener.onRowItemClick(adapterView, view, section, row, id);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * One holder type serves both layouts: row views fill every field except tvHeaderDate, and
     * header views fill only tvHeaderDate.
     */
    private class ViewHolder {
        ImageView ivPending;
        ImageView ivDelivering;
        ImageView ivPendingCollection;
        ImageView ivCollected;
        ImageView ivCancel;
        ImageView ivQuestionMark;

        TextView tvHeaderDate;
        TextView tvStatus;
        TextView tvAlias;
        TextView tvCollectionMode;
        TextView tvInitiateDate;
        TextView tvEstArrival;
        TextView tvTrxID;
        TextView tvAmount;
        LinearLayout llStatus,llInfo;
        TextView tvExpiringAt;
        TextView tvHomePickupDate;
        TextView tvArrangedBy;
    }

    /**
     * Creates a fresh popup for each tap and sets its status and actions from pendingStatus.
     * for_f2f and for_payment pick a "_no_home_pickup" variant when the row is not a home
     * collection, and their primary action opens the store dialog. for_system dismisses on every
     * action, and for_verification adds a call option. for_self_payment and any other value show
     * nothing.
     */
    private void checkPendingStatus(int section, int row, String pendingStatus) {
        try {
            final com.obnomex.givb.loan.model.remittance.Status.Result result = getRowItem(section, row);

            final RemittanceStatusPopupFragment frag = new RemittanceStatusPopupFragment();
            if (superRootFragment != null) {
                frag.setSuperRootFragment(superRootFragment);
            }

            switch (pendingStatus) {
                case "for_f2f":
                    if (result.getIs_home_collection()) {
                        frag.setStatus("for_f2f");
                        frag.setActionListener(new RemitPopupActionListener() {
                            @Override
                            public void onDismiss() {
                                frag.dismiss();
                            }

                            @Override
                            public void onPrimaryClick() {
                                popUpDialogPayAtStoreDialog();
                            }

                            // In the home-collection for_f2f popup the secondary action does
                            // nothing, while the no-pickup variant below dismisses.
                            @Override
                            public void onSecondaryClick() {
                            }
                        });
                    } else {
                        frag.setStatus("for_f2f_no_home_pickup");
                        frag.setActionListener(new RemitPopupActionListener() {
                            @Override
                            public void onDismiss() {
                                frag.dismiss();
                            }

                            @Override
                            public void onPrimaryClick() {
                                popUpDialogPayAtStoreDialog();
                            }

                            @Override
                            public void onSecondaryClick() {
                                frag.dismiss();
                            }
                        });
                    }

                    // Each popup is shown with the tag "dialog" through the fragment manager set
                    // by setFragmentManager.
                    frag.show(fragmentManager, "dialog");
                    break;
                case "for_system":
                    frag.setStatus("for_system");
                    frag.setActionListener(new RemitPopupActionListener() {
                        @Override
                        public void onDismiss() {
                            frag.dismiss();
                        }

                        @Override
                        public void onPrimaryClick() {
                            frag.dismiss();
                        }

                        @Override
                        public void onSecondaryClick() {
                            frag.dismiss();
                        }
                    });
                    frag.show(fragmentManager, "dialog");
                    break;
                case "for_payment":
                    if (result.getIs_home_collection()) {
                        frag.setStatus("for_payment");
                        frag.setActionListener(new RemitPopupActionListener() {
                            @Override
                            public void onDismiss() {
                                frag.dismiss();
                            }

                            @Override
                            public void onPrimaryClick() {
                                popUpDialogPayAtStoreDialog();
                            }

                            @Override
                            public void onSecondaryClick() {
                            }
                        });
                    } else {
                        frag.setStatus("for_payment_no_home_pickup");
                        frag.setActionListener(new RemitPopupActionListener() {
                            @Override
                            public void onDismiss() {
                                frag.dismiss();
                            }

                            @Override
                            public void onPrimaryClick() {
                                popUpDialogPayAtStoreDialog();
                            }

                            // Unlike for_f2f, neither for_payment variant does anything on the
                            // secondary action.
                            @Override
                            public void onSecondaryClick() {
                            }
                        });
                    }

                    frag.show(fragmentManager, "dialog");
                    break;
                case "for_verification":
                    frag.setStatus("for_verification");
                    frag.setActionListener(new RemitPopupActionListener() {
                        @Override
                        public void onDismiss() {
                            frag.dismiss();
                        }

                        @Override
                        public void onPrimaryClick() {
                            popUpDialogPayAtStoreDialog();
                        }

                        @Override
                        public void onSecondaryClick() {
                            // Without a phone number the secondary action falls back to the store
                            // dialog; with one, the helper starts a call to it.
                            if (Helper.isEmpty(phoneNumber)) {
                                popUpDialogPayAtStoreDialog();
                            } else {
                                Helper.intentCall(context, phoneNumber);
                            }
                        }
                    });

                    frag.show(fragmentManager, "dialog");
                    break;
                // No popup is shown for self payment or for any unlisted pending status.
                case "for_self_payment":
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on each call: it shows a loading indicator, loads one of two store pages
     * in a WebView, hides the indicator when the page finishes, and sends the page height to a
     * script bridge. The close button dismisses it. Nothing is cached between calls.
     */
    private void popUpDialogPayAtStoreDialog() {
        final Dialog dialog = new Dialog(context, R.style.RemcoDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(PAYATSTORE_DIALOG_LAYOUT, null, false);

        final LoadingCompound lddialog = (LoadingCompound) contentView.findViewById(R.id.ld);
        // Stays visible until onPageFinished hides it below.
        lddialog.showLoading();

        final Button button = (Button) contentView.findViewById(R.id.btn);
        final WebView wvStore = (WebView) contentView.findViewById(R.id.wvStore);

        wvStore.setFocusable(true);
        wvStore.setFocusableInTouchMode(true);
        // JavaScript, DOM storage and database storage are enabled for the store page, and caching
        // is turned off so each opening fetches the page again.
        wvStore.getSettings().setJavaScriptEnabled(true);
        wvStore.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvStore.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvStore.getSettings().setDomStorageEnabled(true);
        wvStore.getSettings().setDatabaseEnabled(true);

        final WebSettings webSettings = wvStore.getSettings();
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        wvStore.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wvStore.setScrollbarFadingEnabled(false);
        wvStore.getSettings().setUseWideViewPort(false);
        wvStore.getSettings().setLoadWithOverviewMode(true);
        // A fully transparent background lets the dialog's own background show through the page.
        wvStore.setBackgroundColor(Color.argb(0, 0, 0, 0));

        try {
            // Application.THEME equal to 3 selects the first page, and any other theme the second.
            // Exceptions from loading are swallowed, leaving the loader showing.
            if (Application.THEME == 3) {
                wvStore.loadUrl("https://stores.example/partner");
            } else {
                wvStore.loadUrl("https://stores.example/main");
            }
        } catch (Exception e) {
        }

        wvStore.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                lddialog.hide();

                // After each page load, runs script that passes the rendered body height to
                // resizeTheProduct on the object exposed as MyApp.
                wvStore.loadUrl("javascript:MyApp.resizeTheProduct(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);

            }
        });
        try {
            // Exposes this adapter to the page's scripts under the name MyApp, which the script in
            // onPageFinished calls.
            wvStore.addJavascriptInterface(this, "MyApp");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The single button is a close button with white text on a pink background.
        button.setText(context.getString(R.string.request_detail_close_request_close));
        button.setTextColor(context.getResources().getColor(R.color.White));
        button.setBackgroundResource(R.color.PinkHot);

        dialog.setContentView(contentView);
        final Window window = dialog.getWindow();
        // After setContentView, the window gets 10-pixel padding on the sides and bottom but none
        // on top, is centered, and uses the dialog window animation.
        window.getDecorView().setPadding(10, 0, 10, 10);
        int gravity = Gravity.CENTER;
        window.setGravity(gravity);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Both dimensions wrap their content. The attributes are applied through setAttributes
        // before the dialog is shown.
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        wlp.width = width;
        wlp.height = height;

        window.setAttributes(wlp);
        // The close button only dismisses the dialog; the popup fragment that opened it stays as
        // it was.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
