/*
 * Lists e-wallet balances in a RecyclerView, one row per ResultBean showing its currency code and
 * balance. The adapter is itself the click listener for every row. onBindViewHolder stores the row
 * position in the item view's tag, and onClick reads it back and forwards the view and position to
 * an optional ItemClickListener.
 */
package com.obnomex.givb.topup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.ItemClickListener;
import com.obnomex.givb.model.ewallet.EwalletUserModel;

import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCurrency;
        TextView tvBalance;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCurrency = (TextView) itemView.findViewById(R.id.tv_name);
            // The currency id comes from the app's R and the balance id from the library's R;
            // item_balance_layout must contain both.
            tvBalance = (TextView) itemView.findViewById(pasca.common.lib.R.id.tv_value);
        }

    }

    private Context mContext;
    private List<EwalletUserModel.ResultBean> balanceList;
    private ItemClickListener itemClickListener;

    public BalanceAdapter(Context mContext, List<EwalletUserModel.ResultBean> balanceList) {
        this.mContext = mContext;
        this.balanceList = balanceList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_layout, parent, false);
        return new BalanceAdapter.ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter is typed on the base ViewHolder, so binding only proceeds after checking it
        // is this adapter's ViewHolder.
        if (holder instanceof ViewHolder) {
            // The tag is rewritten on every bind because recycled views move between positions;
            // onClick reads it back as the row index.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            // Concatenating with an empty string turns the balance into its text form whatever its
            // numeric type, for example 12.5 becomes "12.5".
            String balance = "" + balanceList.get(position).getBalance();
            String currency = balanceList.get(position).getCountry_currency_code();
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.tvBalance.setText(balance);
            viewHolder.tvCurrency.setText(currency);

        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows instead of failing when balanceList is null or size() throws, so an
        // adapter built without data shows an empty list.
        int itemCount = 0;
        try {
            itemCount = balanceList.size();
        } catch (Exception e) {
        }
        return itemCount;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped; the tag is unboxed to the position
        // stored at bind time.
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, (int) v.getTag());
    }
}
