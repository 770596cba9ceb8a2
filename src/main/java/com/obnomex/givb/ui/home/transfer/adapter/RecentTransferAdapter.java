/*
 * Shows recent transfer recipients in a RecyclerView, one row each with an avatar, a name and a
 * remove icon, and reports taps to two optional ItemClickListener callbacks. onCreateViewHolder
 * inflates the row, and ViewHolder binds its views with ButterKnife. onBindViewHolder fills those
 * views from the shared recipientList and tags each row with its position. A row tap goes to the
 * adapter's own onClick, which reads that tag back, while the remove icon calls the delete
 * listener directly with the bound position.
 */
package com.obnomex.givb.ui.home.transfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.ItemClickListener;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.model.recipientlist.Recipient;

import java.util.List;

public class RecentTransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<Recipient> recipientList;
    private ItemClickListener itemClickListener;
    /**
     * Receives taps on the remove icon. It stays null until setDeleteItemClickListener is called,
     * and while it is null those taps are ignored.
     */
    private ItemClickListener itemDeleteClickListener;

    public RecentTransferAdapter(Context mContext, List<Recipient> recipientList) {
        this.mContext = mContext;
        this.recipientList = recipientList;
    }

    public void setDeleteItemClickListener(ItemClickListener itemclickListener) {
        this.itemDeleteClickListener = itemclickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_transfer_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Recipient recipient = recipientList.get(position);
        // Each of the three display steps sits in its own try block, so an exception in one, such
        // as from a null field on the recipient, is logged and the later steps still run.
        if (holder instanceof ViewHolder) {
            try{
                if(recipient.isRemovable()){
                    ((ViewHolder) holder).ivRemove.setVisibility(View.VISIBLE);
                }else{
                    ((ViewHolder) holder).ivRemove.setVisibility(View.GONE);

                }
            }catch (Exception e){e.printStackTrace();}
            try{
                if(!Helper.isEmpty(recipient.getAlias())){
                    // Aliases longer than 11 characters are cut to their first 10 plus an
                    // ellipsis. A 12-character alias becomes 10 characters and "...", 13 in all,
                    // while an 11-character alias is shown whole.
                    if(recipient.getAlias().length() > 11){
                        ((ViewHolder) holder).tvName.setText(recipient.getAlias().substring(0,10) +"...");
                    }else {
                        ((ViewHolder) holder).tvName.setText(recipient.getAlias());
                    }
                }else {
                    ((ViewHolder) holder).tvName.setText(recipient.getAlias());

                }

            }catch (Exception e){e.printStackTrace();}
            try{
                // Cancels a load still running for the recipient this row showed before.
                Glide.with(mContext).clear(((ViewHolder) holder).imgAvatar);
                ((ViewHolder) holder).imgAvatar.setImageResource(pasca.common.lib.R.drawable.ic_user_photo_gray);
                if(!Helper.isEmpty(recipient.getProfileImageUrl().getO())){
                    Helper.loadCircleImage(mContext,recipient.getProfileImageUrl().getO(),((ViewHolder) holder).imgAvatar, pasca.common.lib.R.drawable.ic_user_photo_gray);
                }

            }catch (Exception e){e.printStackTrace();}


            ((ViewHolder) holder).ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDeleteClickListener != null) {
                        itemDeleteClickListener.onItemClick(v, position);
                    }
                }
            });
            // The tag carries the position into onClick, which all rows share and which has no
            // other way to tell which row was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
    }


    @Override
    public int getItemCount() {
        // A null recipientList makes size() throw; the exception is caught, so the list simply
        // shows no rows.
        try {
            return recipientList.size();
        } catch (Exception e) {
            return 0;
        }


    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The int cast relies on the tag set in onBindViewHolder, so only row item views
            // should be routed to this listener.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.LLRoot)
        LinearLayout LLRoot;
        @BindView(R.id.imgAvatar)
        ImageView imgAvatar;
        @BindView(R.id.llAvatar)
        LinearLayout llAvatar;
        @BindView(R.id.ivRemove)
        ImageView ivRemove;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }


}
