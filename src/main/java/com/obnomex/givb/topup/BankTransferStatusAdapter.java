/*
 * Lays out bank transfer status records as a sectioned list: each BankTransferStatus is one
 * section headed by its getYear() text, and the entries of its getResult() list are the rows. Each
 * row's icons and status text come from the first-check status, falling back to the plain status
 * when that is null. The row then shows the local creation time, a reference line, the bank name,
 * the request ID and a KHR amount. Binding the last row of the last section calls the listener's
 * triggerLoadMore, and row clicks go to the superclass and then to the listener.
 */
package com.obnomex.givb.topup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.applidium.headerlistview.SectionAdapter;
import com.obnomex.cambodia.R;
import com.obnomex.givb.GivbApplication;
import com.obnomex.givb.billpayment.model.CountryCurrencyResult;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.topup.model.BankTransferStatus;
import com.obnomex.givb.topup.model.BankTransferStatusResult;

import java.util.ArrayList;
import org.joda.time.DateTime;

import pasca.common.lib.helper.BaseHelper;

public class BankTransferStatusAdapter extends SectionAdapter
{
    private static final String TAG = "RemitStatusAdapter";
    private Activity context;
    private ArrayList<BankTransferStatus> banktransferStatusList;
    private HeaderListViewListener listener;

    /**
     * Scratch value overwritten for every row bound; it carries nothing between rows.
     */
    private double amt;
    private CountryCurrencyResult thisCountryCurrency;
    private boolean fromCancel = false;
    private CountryCurrency countryCurrencyData;

    public BankTransferStatusAdapter(Activity context, ArrayList<BankTransferStatus> banktransferStatusList, HeaderListViewListener listener)
    {
        this.context = context;
        this.banktransferStatusList = banktransferStatusList;
        this.listener = listener;
        // Read once per adapter from Preference; generateCountryCurrency receives it but builds
        // its result from fixed codes.
        countryCurrencyData = Preference.getInstance(context).getCurrencyList();

    }

    public void setFromCancel(boolean fromCancel) {
        this.fromCancel = fromCancel;
    }

    public boolean isFromCancel(){
        return this.fromCancel;
    }

    private void generateCountryCurrency(CountryCurrency countryCurrencyData, int section, int row){

        // Always KHR / KH, regardless of the row
        thisCountryCurrency = new CountryCurrencyResult();
        thisCountryCurrency.setCurrencyCode("KHR");
        thisCountryCurrency.setCountryCode("KH");
    }

    @Override
    public int numberOfSections() {
        return banktransferStatusList.size();
    }

    @Override
    public int numberOfRows(int section) {
        // Stays 0 when the section index is out of range or its result list is null; the exception
        // is only logged.
        int result = 0;
        try
        {
            result = banktransferStatusList.get(section).getResult().size();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    private class ViewHolder
    {
        /**
         * One holder type serves both layouts: header views fill only tvHeaderDate and row views
         * fill the rest, so a recycled view's tag holds just the fields its own layout set.
         */
        TextView tvHeaderDate, tvTrxID, tvInitiateDate, tvStatus, tvAlias, tvAmount, tvEstArrival, tvCollectionMode;
        ImageView ivProcessing, ivStatus, ivCancel;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // getRowItem throws for out-of-range indices.
        BankTransferStatusResult rowItem = getRowItem(section, row);
        ViewHolder holder = null;

        // Rebuilds thisCountryCurrency on every bind, and the value is the same for every row.
        generateCountryCurrency(countryCurrencyData, section, row);

        if(rowView == null)
        {
            holder = new ViewHolder();
            LayoutInflater inflater = context.getLayoutInflater();

            rowView = inflater.inflate(context.getResources().getLayout(R.layout.topup_cell_banktransferstatus_adapter), null);

            holder.ivProcessing     = (ImageView) rowView.findViewById(R.id.iVProcessing);
            holder.ivStatus         = (ImageView) rowView.findViewById(R.id.ivStatus);
            holder.tvStatus         = (TextView) rowView.findViewById(R.id.tvStatus);
            holder.tvInitiateDate   = (TextView) rowView.findViewById(R.id.tvInitiateDate);
            holder.ivCancel         = (ImageView) rowView.findViewById(R.id.ivCancel);
            holder.tvAlias          = (TextView) rowView.findViewById(R.id.tvAlias);
            holder.tvAmount         = (TextView) rowView.findViewById(R.id.tvAmount);
            holder.tvCollectionMode = (TextView) rowView.findViewById(R.id.tvCollectionMode);
            holder.tvEstArrival     = (TextView) rowView.findViewById(R.id.tvEstArrival);
            holder.tvTrxID     = (TextView) rowView.findViewById(R.id.tvTrxID);

            rowView.setTag(holder);
        }
        else
        {
            // A recycled view is taken to come from the row layout, since its holder's row fields
            // are used below.
            holder = (ViewHolder) convertView.getTag();
        }
        
        // The cancel icon is shown only for status "pending" with no first-check status; every
        // other branch hides it. If both statuses are null, no branch runs, and a recycled view
        // keeps the icons, text and cancel visibility of the row it showed before.
        if(rowItem.getFirstCheckStatus() == null) {
            if (rowItem.getStatus() != null) {
                if (rowItem.getStatus().equalsIgnoreCase("pending")) {
                    holder.ivProcessing.setImageResource(pasca.common.lib.R.drawable.pending_pink);
                    holder.ivStatus.setImageResource(pasca.common.lib.R.drawable.approved_grey);
                    holder.tvStatus.setText(Helper.capitalize(context.getString(pasca.common.lib.R.string.slide_status_pending)));
                    holder.ivCancel.setVisibility(View.VISIBLE);
                } else if (rowItem.getStatus().equalsIgnoreCase("rejected")) {
                    holder.ivProcessing.setImageResource(pasca.common.lib.R.drawable.pending_grey);
                    holder.ivStatus.setImageResource(pasca.common.lib.R.drawable.approved_grey);
                    holder.tvStatus.setText(Helper.capitalize(context.getString(pasca.common.lib.R.string.slide_status_rejected)));
                    holder.ivCancel.setVisibility(View.GONE);
                } else if (rowItem.getStatus().equalsIgnoreCase("cancelled")) {
                    holder.ivProcessing.setImageResource(pasca.common.lib.R.drawable.pending_grey);
                    holder.ivStatus.setImageResource(pasca.common.lib.R.drawable.approved_grey);
                    holder.tvStatus.setText(Helper.capitalize(context.getString(pasca.common.lib.R.string.cancelled)));
                    holder.ivCancel.setVisibility(View.GONE);
                } else {
                    holder.ivProcessing.setImageResource(pasca.common.lib.R.drawable.pending_grey);
                    holder.ivStatus.setImageResource(pasca.common.lib.R.drawable.approved_grey);
                    holder.tvStatus.setText(Helper.capitalize(rowItem.getStatus()));
                    holder.ivCancel.setVisibility(View.GONE);
                }
            }
        }
        else if((rowItem.getFirstCheckStatus().equalsIgnoreCase("approve"))
                || (rowItem.getFirstCheckStatus().equalsIgnoreCase("approved")))
        {
            // A first-check value of "approve" or "approved", compared ignoring case, marks the
            // approved step pink. Unlike the status branches, the text here is set from a resource
            // id without capitalizing.
            holder.ivProcessing.setImageResource(pasca.common.lib.R.drawable.pending_grey);
            holder.ivStatus.setImageResource(pasca.common.lib.R.drawable.approved_pink);
            holder.tvStatus.setText(pasca.common.lib.R.string.slide_status_approved);
            holder.ivCancel.setVisibility(View.GONE);
        }
        else if((rowItem.getFirstCheckStatus().equalsIgnoreCase("reject")) || (rowItem.getFirstCheckStatus().equalsIgnoreCase("rejected")))
        {
            holder.ivProcessing.setImageResource(pasca.common.lib.R.drawable.pending_grey);
            holder.ivStatus.setImageResource(pasca.common.lib.R.drawable.approved_grey);
            holder.tvStatus.setText(pasca.common.lib.R.string.slide_status_rejected);

            holder.ivCancel.setVisibility(View.GONE);
        }
        else
        {
            // Any other first-check value shows the pending text with both icons grey.
            holder.ivProcessing.setImageResource(pasca.common.lib.R.drawable.pending_grey);
            holder.ivStatus.setImageResource(pasca.common.lib.R.drawable.approved_grey);
            holder.tvStatus.setText(pasca.common.lib.R.string.slide_status_pending);
            holder.ivCancel.setVisibility(View.GONE);
        }

        // The creation time is converted to device-local time as a string, parsed back into a
        // DateTime and reformatted with pattern "d MMM, h:mm a", which gives the day, the short
        // month name and a 12-hour time.
        String initialDate = Helper.convertToDeviceLocalDateTime(rowItem.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");
        DateTime calendar = Helper.parseDateTime(initialDate, "yyyy-MM-dd HH:mm:ss");
        String formattedDate = Helper.formatDateTime(calendar, "d MMM, h:mm a");
        holder.tvInitiateDate.setText(formattedDate);

        // The transfer reference number takes precedence over the transaction number. The
        // reference line joins label and value with ": ", the transaction line appends the number
        // right after its label, and with neither number the line is hidden.
        if(!BaseHelper.isEmpty(rowItem.getTransferReferenceNo())){
            String strAlias = context.getString(pasca.common.lib.R.string.slide_transaction_ref_no) + ": " +  rowItem.getTransferReferenceNo();
            holder.tvAlias.setVisibility(View.VISIBLE);
            holder.tvAlias.setText(strAlias);

        }else if(!BaseHelper.isEmpty(rowItem.getTransactionNo())){
            String strAlias = context.getString(pasca.common.lib.R.string.slide_transfer_no) + rowItem.getTransactionNo();
            holder.tvAlias.setVisibility(View.VISIBLE);
            holder.tvAlias.setText(strAlias);
        }
        else
        {
            holder.tvAlias.setVisibility(View.GONE);
        }

        // Amounts are always formatted as KHR for KH. A non-numeric amount leaves the amount
        // empty; bank name and request ID are still shown.
        try{
            String bankName = rowItem.getBankName();
            holder.tvCollectionMode.setText(bankName);

            String trxID = context.getString(pasca.common.lib.R.string.slide_request_id) + " "+rowItem.getTransactionID();
            holder.tvTrxID.setText(trxID);

            holder.tvEstArrival.setVisibility(View.GONE);

            // Reset before parsing so no earlier row's amount leaks in; for example, an amount of
            // "1500" gives amt 1500.0, which is then formatted for the default language with KH
            // and KHR.
            amt = 0.00;
            amt += Double.parseDouble(rowItem.getAmount());

            String amount = Helper.getFormattedCurrencyString(GivbApplication.DEFAULT_LANGUAGE_CODE, "KH", "KHR", amt);
            holder.tvAmount.setText(amount);
        }
        catch (NumberFormatException e){
            holder.tvAmount.setText("");
            e.printStackTrace();
        }

        // Fires when the row being bound is the final row of the final section: with 3 sections
        // whose last holds 5 rows, that is binding section 2, row 4. It fires again each time that
        // row is rebound. An empty last section never matches, because its last index is -1.
        if(reachedEndOfListHeader(section) && reachedEndOfListChild(section, row))
        {
            listener.triggerLoadMore();
        }
        return rowView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent)
    {
        // Fetched outside the try below, so an out-of-range section throws here; only failures
        // while setting the year text are caught and logged.
        BankTransferStatus sectionItem = getSectionItem(section);
        View rowView = convertView;

        ViewHolder holder = null;
        if(rowView == null)
        {
            holder = new ViewHolder();
            LayoutInflater inflater = context.getLayoutInflater();

            rowView = inflater.inflate(context.getResources().getLayout(R.layout.topup_cell_transactionadapter_headerview), null);

            holder.tvHeaderDate = (TextView) rowView.findViewById(R.id.tvHeaderDate);

            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        try
        {
            holder.tvHeaderDate.setText(sectionItem.getYear());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowView;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public long getItemId(int row) {
        return 0;
    }

    @Override
    public BankTransferStatusResult getRowItem(int section, int row)
    {
        // Does no bounds checking; numberOfSections and numberOfRows define the valid indices.
        return banktransferStatusList.get(section).getResult().get(row);
    }

    public BankTransferStatus getSectionItem(int section)
    {
        return banktransferStatusList.get(section);
    }

    @Override
    public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id)
    {
        // The superclass handler runs first, then the same click details go to the listener.
        super.onRowItemClick(parent, view, section, row, id);
        listener.onRowItemClick(parent, view, section, row, id);
    }

    private boolean reachedEndOfListHeader(int section)
    {
        return section == banktransferStatusList.size()-1;
    }

    private boolean reachedEndOfListChild(int section, int row)
    {
        // Compares against the section's current result size, so rows appended later move the end
        // point forward.
        return row == banktransferStatusList.get(section).getResult().size()-1;
    }
}
