/*
 * Binds a list of LoanBorrower records to RecyclerView rows that show a rounded avatar, the
 * borrower's name and "Age n". One position, held in currentPosItemNoOverlay and 0 by default, is
 * shown with its overlay hidden and its text visible, while every other row shows the overlay and
 * hides the text. The Activity used for image loading is taken from the RecyclerView when the
 * adapter is attached, which RecyclerView does before it binds any row.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.loan.userdetail.LoanBorrower;

import java.util.List;

import pasca.common.lib.helper.BaseUIHelper;

public class BorrowerAdapter extends RecyclerView.Adapter<BorrowerAdapter.ViewHolder> {

    private List<LoanBorrower> data;
    private Activity context;

    /**
     * Position whose row is drawn without the overlay; a value outside 0..size-1 leaves every row
     * overlaid.
     */
    private int currentPosItemNoOverlay =0;

    public BorrowerAdapter(List<LoanBorrower> data) {
        this.data = data;
    }

    public List<LoanBorrower> getData() {
        return data;
    }

    /**
     * Swaps the list reference only; rows already on screen change after the caller notifies the
     * RecyclerView.
     */
    public void setData(List<LoanBorrower> data) {
        this.data = data;
    }

    /**
     * Applies to rows bound after this call, so rows already visible keep their old overlay state
     * until they are rebound.
     */
    public void setCurrentPosItemNoOverlay(int currentPosItemNoOverlay) {
        this.currentPosItemNoOverlay = currentPosItemNoOverlay;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires the RecyclerView to sit in an Activity context, otherwise a
        // ClassCastException is thrown here.
        context =(Activity) recyclerView.getContext();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.loan_borrower_adapter_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any failure along the getter chain, such as a missing selfie image or URL, falls back to
        // the default avatar.
        try {
            BaseUIHelper.loadImageRoundedGlide(context,
                    data.get(position).getSelfieImage().getUrl().getS(),
                    holder.ivUserProfile,pasca.common.lib.R.drawable.slide_image_avatar);
        }catch (Exception e){
            BaseUIHelper.loadImageRoundedNoUrl(context,pasca.common.lib.R.drawable.slide_image_avatar,holder.ivUserProfile);
        }

        try {
            holder.tvBorrowerName.setText(data.get(position).getName());
        }catch (Exception e){
            holder.tvBorrowerName.setText("N/A");
        }

        try {
            holder.tvBorrowerAge.setText("Age " + data.get(position).getAge());
        }catch (Exception e){
            holder.tvBorrowerAge.setText("N/A");
        }

        // With currentPosItemNoOverlay set to 2, row 2 hides the overlay and shows name and age,
        // while row 0 shows the overlay; INVISIBLE keeps the hidden text's layout space, unlike
        // GONE.
        if(currentPosItemNoOverlay == position) {
            holder.llUserOverlay.setVisibility(View.GONE);
            holder.tvBorrowerName.setVisibility(View.VISIBLE);
            holder.tvBorrowerAge.setVisibility(View.VISIBLE);
        }else{
            holder.llUserOverlay.setVisibility(View.VISIBLE);
            holder.tvBorrowerName.setVisibility(View.INVISIBLE);
            holder.tvBorrowerAge.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUserProfile;
        private TextView tvBorrowerName;
        private TextView tvBorrowerAge;
        private LinearLayout llUserOverlay;
        public ViewHolder(@NonNull View view) {
            super(view);
            ivUserProfile = view.findViewById(R.id.ivUserProfile);
            tvBorrowerName = view.findViewById(R.id.tvBorrowerName);
            tvBorrowerAge = view.findViewById(R.id.tvBorrowerAge);
            llUserOverlay = view.findViewById(R.id.llUserOverlay);
        }
    }
}
