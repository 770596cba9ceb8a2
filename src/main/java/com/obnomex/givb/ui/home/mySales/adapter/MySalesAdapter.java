/*
 * Shows one item_plot_layout row per string in plotList and reports row clicks. Each bound row
 * stores its position as a tag and uses the adapter as its click listener. onClick reads that tag
 * back and passes the view and position to the ItemClickListener, if one is set.
 */
package com.obnomex.givb.ui.home.mySales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.ItemClickListener;

import java.util.List;

public class MySalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ItemClickListener itemClickListener;
    private List<String> plotList;

    public MySalesAdapter(Context context, List<String> plotList) {
        this.mContext = context;
        this.plotList = plotList;
    }

    /**
     * The listener can be set or replaced at any time, and row clicks are ignored while it is
     * null.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plot_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // onClick casts this tag back to int, so it must be an Integer. It is reset on every
            // bind because recycled rows move to new positions.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);

            //TODO BIND DATA HERE
        }
    }

    @Override
    public int getItemCount() {
        // A null plotList throws here and counts as 0 rows.
        try {
            return plotList.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
