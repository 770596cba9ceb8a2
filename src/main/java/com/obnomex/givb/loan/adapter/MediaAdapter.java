/*
 * Shows uploaded loan media as rows with an image, a progress bar and an error panel, driven by
 * each LoanMedium's loading and error flags. Retry and delete taps are forwarded to the
 * MediaAdapterListener given at construction, which may be null. The image comes from the remote
 * URL when present, otherwise from the local file path, otherwise from a placeholder.
 */
package com.obnomex.givb.loan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.givb_interface.MediaAdapterListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.medialisting.LoanMedium;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;

public class MediaAdapter extends BaseAdapter {

    /**
     * Returns the backing list itself, so callers can change its items and then refresh the
     * adapter.
     */
    public ArrayList<LoanMedium> getList() {
        return list;
    }

    private ArrayList<LoanMedium> list;
    private Activity context;

    private MediaAdapterListener mediaAdapterListener;

    public MediaAdapter(Activity ctx, ArrayList<LoanMedium> list, MediaAdapterListener mediaAdapterListener) {
        this.context = ctx;
        this.list = list;
        this.mediaAdapterListener = mediaAdapterListener;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LoanMedium getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LoanMedium obj = getItem(position);

        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so the layout root's layout parameters are not
            // applied.
            view = context.getLayoutInflater().inflate(R.layout.loan_cell_media_adapter, null);
            holder.pb = (ProgressBar) view.findViewById(pasca.common.lib.R.id.pb);
            holder.btnRetry = (AppCompatButton) view.findViewById(R.id.btnRetry);
            holder.ivImg = (ImageView) view.findViewById(R.id.ivImg);
            holder.llError = (LinearLayout) view.findViewById(R.id.llError);
            holder.ivDelete = (ImageView) view.findViewById(R.id.ivDelete);


            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The loading and error flags are independent, so a row can show the progress bar and the
        // error panel at once.
        if (obj.isLoading()) {
            holder.pb.setVisibility(View.VISIBLE);
        } else {
            holder.pb.setVisibility(View.GONE);
        }
        if (obj.isError()) {
            holder.llError.setVisibility(View.VISIBLE);
        } else {
            holder.llError.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so that a recycled row reports the item now bound
        // to it, not the one it first showed.
        holder.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaAdapterListener != null) {
                    mediaAdapterListener.onRetry(obj);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaAdapterListener != null) {
                    mediaAdapterListener.onDelete(obj);
                }
            }
        });
        // The image is tried in order. The generic URL is loaded when Helper.isEmpty is false for
        // it, and the placeholder is shown otherwise. If that throws, a non-empty local uri path
        // is loaded from file instead. The placeholder is used if that also throws or the path is
        // empty.
        try {
            if (!Helper.isEmpty(obj.getFileGenericUrl())) {
                BaseUIHelper.loadImage(context, obj.getFileGenericUrl(), holder.ivImg);
            } else {
                holder.ivImg.setImageResource(pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            }
        } catch (Exception e) {
            try {
                if (!Helper.isEmpty(obj.getUriPath())) {
                    BaseUIHelper.loadImageFile(context, obj.getUriPath(), holder.ivImg);
                } else {
                    holder.ivImg.setImageResource(pasca.common.lib.R.drawable.slide_icn_user_placeholder);
                }
            } catch (Exception e1) {
                holder.ivImg.setImageResource(pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            }
        }

        return view;
    }

    // view holder
    private class ViewHolder {
        ImageView ivImg;
        ProgressBar pb;
        AppCompatButton btnRetry;
        LinearLayout llError;
        ImageView ivDelete;
    }
}
