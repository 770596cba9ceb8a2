/*
 * Renders Recipient rows for a ListView and filters them by text. A row shows a letter header only
 * when its recipient is marked as a section, followed by the alias, mobile number, avatar, user
 * type and a selection tick; row views are reused through ViewHolder tags. getFilter returns a
 * single RecipientFilter that searches originallist. The filter publishes its matches by replacing
 * mItem, the list that getCount, getItem and getView read.
 */
package com.obnomex.givb.loan.groupbuy;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.recipientlist.Recipient;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;

public class SortFriendsAndContactsAdapter extends BaseAdapter implements
        Filterable {

    /**
     * Keeps a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    static final class ViewHolder {
        TextView tvTitle;   // 属性名
        TextView tvLetter;  // 字母类别
        TextView tvAvatar;
        ImageView imgAvatar;

        TextView tvMobileNumber;
        ImageView imgTick;

        TextView tvType;

    }

    /**
     * The list currently shown; each filter result replaces it.
     */
    private ArrayList<Recipient> mItem = null;
    private Context mContext;

    private RecipientFilter mfilter;
    /**
     * Base list for filtering. When the constructor was used, it is seeded from mItem on the first
     * filter, so later searches run over the full list rather than the last result.
     */
    private ArrayList<Recipient> originallist;
    private ArrayList<Recipient> filteredlist;

    /**
     * Points the shown, filtered and base lists at the same reference.
     */
    public void setRecipients(ArrayList<Recipient> recipients) {
        this.mItem = recipients;
        this.filteredlist = recipients;
        this.originallist = recipients;
    }

    // construct recipient
    public SortFriendsAndContactsAdapter(Context context, ArrayList<Recipient> item) {
        mContext = context;
        mItem = item;
    }

    @Override
    public int getCount() {
        return mItem.size();
    }

    @Override
    public Recipient getItem(int position) {
        return mItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Recipient detail = mItem.get(position);

        ViewHolder mHolder = null;
        // A new row is inflated only when there is no view to reuse; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.givb_cell_friend_n_contact, null);
            mHolder.tvTitle = (TextView) convertView.findViewById(butterknife.R.id.title);
            mHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            mHolder.tvAvatar = convertView.findViewById(R.id.tvAvatar);
            mHolder.imgAvatar = convertView.findViewById((R.id.imgAvatar));
            mHolder.tvMobileNumber = convertView.findViewById(R.id.tvMobileNumber);
            mHolder.imgTick = convertView.findViewById(R.id.imgTick);
            mHolder.tvType = convertView.findViewById(R.id.tvType);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        /*
            Hide or show section based on the option
         */

        try {

            // Rows are recycled, so non-section rows must hide the header explicitly, or a reused
            // row would keep another row's letter.
            if (detail.isSection()) {

                mHolder.tvLetter.setVisibility(View.VISIBLE);
                mHolder.tvLetter.setText(detail.getSortLetters());

            } else {

                mHolder.tvLetter.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            mHolder.tvLetter.setVisibility(View.GONE);
        }

        /*
            Load name
         */
        try {

            // Aliases longer than 20 characters are cut to 17 plus '...'. A 25-character alias
            // therefore shows as exactly 20 characters.
            if (detail.getAlias().length() > 20) {
                String a = detail.getAlias().substring(0, 17) + "...";
                mHolder.tvTitle.setText(a);
            } else {
                mHolder.tvTitle.setText(detail.getAlias());
            }

        } catch (Exception e) {
           e.printStackTrace();
        }

        /*
            Check if number is okay or not
         */
        try {

            if (!Helper.isEmpty(detail.getMobile_number())) {

                mHolder.tvMobileNumber.setVisibility(View.VISIBLE);
                // Shown as '+', the dialing code, a space, then the number; the line is hidden
                // when the number is empty.
                mHolder.tvMobileNumber.setText(
                        "+" + detail.getDialing_code() + " "
                                + detail.getMobile_number());

            } else {

                mHolder.tvMobileNumber.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        /*
            Check if avatar is okay or not and load profile pic
         */
        try {

            // The avatar falls back in order. A remote avatar URL comes first, ignoring the
            // literal string 'null', then a local photo URI. Last comes a placeholder from
            // Helper.showChatRoundedNoUrl, built from the full name, or from the alias if the full
            // name is empty.
            if (!BaseHelper.isEmpty(detail.getAvatar()) &&
                    !detail.getAvatar().equals("null")) {

                BaseUIHelper.loadImageRounded(mContext, detail.getAvatar(), mHolder.imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);


            } else if (!BaseHelper.isEmpty(detail.getPhotoUri())) {

                BaseUIHelper.loadImageRoundedUri(mContext, Uri.parse(detail
                        .getPhotoUri()), mHolder.imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);

            } else {

                if (!BaseHelper.isEmpty(detail.getFull_name())) {

                    Helper.showChatRoundedNoUrl(
                            mContext,
                            detail.getFull_name(),
                            detail.getFull_name(),
                            mHolder.imgAvatar);
                } else {
                    Helper.showChatRoundedNoUrl(
                            mContext,
                            detail.getAlias(),
                            detail.getAlias(),
                            mHolder.imgAvatar);
                }

            }

        } catch (Exception e) {
           e.printStackTrace();
        }

        //Show the type of user and check if this recipient type is selected
        try {

            //Show the type of user
            mHolder.tvType.setText(detail.getTypeUser());

            // Set in both branches because a recycled row may still show another recipient's tick.
            if (detail.isSelected()){
                mHolder.imgTick.setVisibility(View.VISIBLE);
            }else {
                mHolder.imgTick.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {

        // Created once and reused for every filter call, so originallist persists across searches.
        if (mfilter == null) {

            mfilter = new RecipientFilter();
        }

        return mfilter;
    }

    private class RecipientFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            ArrayList<Recipient> filterList = new ArrayList<>();

            if (originallist == null) {
                originallist = mItem;
            }

            if (constraint != null) {

                // A missing or empty base list gives an empty result.
                if (originallist == null || originallist.size() <= 0) {

                } else {

                    for (int i = 0; i < originallist.size(); i++) {

                        try {

                            Recipient item = originallist.get(i);

                            // Alias matches ignore case, while number matches are case-sensitive
                            // substrings. An item with a null alias throws and is skipped even if
                            // its number would match. An empty constraint keeps every item with a
                            // readable alias.
                            if (item.getAlias().toLowerCase().contains(constraint.toString().toLowerCase()) || item.getMobile_number().contains(constraint.toString())) {

                                filterList.add(item);
                            }

                        } catch (Exception e) {

                        }

                    }

                }

                results.values = filterList;

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // Runs on the UI thread. Assigning the new list and notifying makes getCount and
            // getView use the filtered rows.
            mItem = (ArrayList<Recipient>) results.values;
            notifyDataSetChanged();
        }
    }
}
