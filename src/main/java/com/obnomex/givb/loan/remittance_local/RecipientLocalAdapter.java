/*
 * Backs a list or grid of remittance recipients, turning each Recipient into a row that shows a
 * name, an avatar image and an optional remove icon. getCount and getItem read from one shared
 * recipient list, and getView reuses recycled rows through a ViewHolder stored in the row's tag.
 * Clicks on every avatar go to one listener passed in by the caller, which tells rows apart by the
 * position string tagged on the clicked view.
 */
package com.obnomex.givb.loan.remittance_local;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.recipientlist.Recipient;

import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;

public class RecipientLocalAdapter extends BaseAdapter {

    private Activity context;
    private List<Recipient> mItem = new ArrayList<Recipient>();//mItem is arraylist
    private View.OnClickListener itemClickListener;

    public RecipientLocalAdapter(Activity context, List<Recipient> listRecipient, View.OnClickListener clickeventListener) {
        super();
        this.context = context;
        // The list reference is stored as given, so later changes the caller makes to that list
        // show up on the next bind.
        this.mItem = listRecipient;
        this.itemClickListener = clickeventListener;
    }

    /**
     * Swaps the backing list by reference; the old list is no longer read.
     */
    public void setRecipients(List<Recipient> data) {
        this.mItem = data;
    }
    @Override
    public int getCount() {
        try {
            // A null list throws here and is caught, so the adapter then reports zero rows.
            return mItem.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Recipient getItem(int position) {
        return mItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Recipient item;
        try {
            // An index outside the list is caught and leaves item null; each later step sits in
            // its own try block, so one failure does not stop the rest.
            item = getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflate the item layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Views are looked up only when a new row is inflated; recycled rows reuse the holder
            // below.
            convertView = inflater.inflate(R.layout.recipientlocaladapter_layout, parent, false);

            // populate the view holder with the item's views

            viewHolder.imgAvatar=(ImageView)convertView.findViewById(R.id.imgAvatar);
            viewHolder.tvName =(TextView)convertView.findViewById(R.id.tvName);
            viewHolder.LLRoot =(LinearLayout)convertView.findViewById(R.id.LLRoot);
            viewHolder.llAvatar =(LinearLayout)convertView.findViewById(R.id.llAvatar);
            viewHolder.ivRemove=(ImageView)convertView.findViewById(R.id.ivRemove);

            // The shared listener is attached once per inflated row, while the position tag is
            // refreshed on every bind.
            viewHolder.llAvatar.setOnClickListener(itemClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // The row position is stored as a string tag because a recycled row may now show a
            // different recipient.
            viewHolder.llAvatar.setTag(String.valueOf(position));
            if(item.isRemovable()){
                viewHolder.ivRemove.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ivRemove.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!Helper.isEmpty(item.getAlias())) {
                // Aliases of up to 11 characters show in full. A 12-character alias shows its
                // first 10 characters followed by "...".
                if (item.getAlias().length() > 11) {
                    viewHolder.tvName.setText(item.getAlias().substring(0, 10) + "...");
                } else {
                    viewHolder.tvName.setText(item.getAlias());
                }

            } else {

                viewHolder.tvName.setText(item.getAlias());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String largeImageUrl = "";


        try {
            // The recipient profile image URL takes priority, and the general profile image URL is
            // used only when it is absent.
            if (item.getRecipientProfileImageUrl() != null) {
                largeImageUrl = item.getRecipientProfileImageUrl().getUrl().getS();
            } else {
                try {
                    largeImageUrl = item.getProfileImageUrl().getUrl().getS();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(!BaseHelper.isEmpty(item.getFlag_image_url())){
                item.getFlag_image_url();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!Helper.isEmpty(largeImageUrl)) {
                BaseUIHelper.loadImageRounded(context, largeImageUrl, viewHolder.imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);

            } else {
                // With no image URL, a new-recipient entry shows a plus icon, and any other entry
                // is drawn from its alias.
                if (item.isNewRecipient()){
                    BaseUIHelper.loadImageRoundedNoUrl(context, pasca.common.lib.R.drawable.slide_icn_plus, viewHolder.imgAvatar);
                }else {
                    Helper.showChatRoundedNoUrl(context, item.getAlias(), item.getAlias(), viewHolder.imgAvatar);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }



    /**
     * Caches a row's child views so they are not looked up again on each bind.
     */
    public static class ViewHolder{
        android.widget.ImageView imgAvatar;
        android.widget.TextView tvName;
        android.widget.LinearLayout LLRoot;
        LinearLayout llAvatar;
        ImageView ivRemove;
    }
}
