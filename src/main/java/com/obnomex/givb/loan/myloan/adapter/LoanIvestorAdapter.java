/*
 * Backs a list of a loan's investors, where each cell shows a rounded avatar, the user's name
 * shortened to fit, and a country flag. The avatar view is tagged with its position and wired to
 * the click listener given to the constructor, so that listener can map a click back to an item
 * through getItem. setRecipients swaps the list but does not redraw anything itself. Each field
 * read in getView sits in its own try block, so a missing user, image or country leaves that part
 * of the cell at its fallback instead of failing the whole bind.
 */
package com.obnomex.givb.loan.myloan.adapter;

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
import com.obnomex.givb.loan.model.loan.LoanIvestor;

import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;

public class LoanIvestorAdapter extends BaseAdapter {

    private Activity context;
    /**
     * Replaced wholesale by the constructor and by setRecipients; a null list makes getCount
     * report 0.
     */
    private List<LoanIvestor.ResultBean.LoanInvestorBean> mItem = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public LoanIvestorAdapter(Activity con, List<LoanIvestor.ResultBean.LoanInvestorBean> item, View.OnClickListener cl) {
        this.context = con;
        mItem = item;
        this.itemClickListener = cl;
    }
    public void setRecipients(List<LoanIvestor.ResultBean.LoanInvestorBean> item) {
        this.mItem = item;
    }

    public static class ViewHolder {
        ImageView imgAvatar;
        TextView tvName;
        ImageView imgFlag;
        LinearLayout LLRoot;
        LinearLayout LLGrayTransparentOverlay;
        ImageView ivRemove;
    }

    @Override
    public int getCount() {

        try {
            return mItem.size();
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public LoanIvestor.ResultBean.LoanInvestorBean getItem(int i) {
        return mItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All items report id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Stays null if the position is out of range; each later block then throws into its own
        // catch.
        LoanIvestor.ResultBean.LoanInvestorBean recipients = null;
        try {
            recipients = getItem(position);
        } catch (Exception ex) {
        }

        String recipientPhoto = "";
        String avatarName = "";

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.loan_recipient_item, parent, false);

            holder.imgAvatar = (ImageView) convertView.findViewById(R.id.imgAvatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.imgFlag = (ImageView) convertView.findViewById(R.id.imgCountry);
            holder.LLRoot = (LinearLayout) convertView.findViewById(R.id.LLRoot);
            holder.LLGrayTransparentOverlay = (LinearLayout) convertView.findViewById(R.id.LLGrayTransparentOverlay);
            holder.ivRemove = (ImageView) convertView.findViewById(R.id.ivRemove);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // The position travels as a String in the avatar's tag, so the shared listener must
            // parse it back to find the investor.
            holder.imgAvatar.setTag(String.valueOf(position));
            holder.imgAvatar.setOnClickListener(itemClickListener);
        } catch (Exception ex) {
        }

        try {
            if (!Helper.isEmpty(recipients.getUser().getName())) {
                // Names longer than 11 characters show their first 10 plus "...", so a
                // 14-character name becomes 13 characters; an 11-character name is shown whole.
                if (recipients.getUser().getName().length() > 11) {
                    holder.tvName.setText(recipients.getUser().getName().substring(0, 10) + "...");
                } else {
                    holder.tvName.setText(recipients.getUser().getName());
                }
            } else {
                // Empty names are set as they are.
                holder.tvName.setText(recipients.getUser().getName());
            }
        } catch (Exception ex) {
        }

        try {
            // The photo URL comes from the image's M entry and avatarName from the image name; any
            // failure falls back to empty strings, which send the avatar to the flag branch below.
            if (recipients.getUser().getProfile_image_url() == null) {
                recipientPhoto = "";
                avatarName = "";
            } else {
                recipientPhoto = recipients.getUser().getProfile_image_url().getUrl().getM();
                try {
                    avatarName = recipients.getUser().getProfile_image_url().getName();
                } catch (Exception ex) {
                    avatarName = "";
                }
            }
        } catch (Exception ex) {
            recipientPhoto = "";
            avatarName = "";
        }

        String flagCountryImageUrl = "";
        try {
            if (!BaseHelper.isEmpty(recipients.getCountry().getFlag_image_url())) {
                flagCountryImageUrl = recipients.getCountry().getFlag_image_url();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // User Avatar Image
        try {
            // With a photo URL and an image name, the photo is loaded rounded; with a URL but no
            // name, showChatRoundedNoUrl gets the user's name twice; with no URL, the placeholder
            // is set first and then replaced by the country flag when one exists.
            if (!Helper.isEmpty(recipientPhoto)) {
                if (!Helper.isEmpty(avatarName)) {
                    BaseUIHelper.loadImageRounded(context, recipientPhoto, holder.imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);
                } else {
                    Helper.showChatRoundedNoUrl(context, recipients.getUser().getName(), recipients.getUser().getName(), holder.imgAvatar);
                }
            } else {
                // load flag image
                holder.imgAvatar.setImageResource(pasca.common.lib.R.drawable.slide_image_avatar);
                if (!Helper.isEmpty(recipients.getCountry().getFlag_image_url())) {
                    try {
                        BaseUIHelper.loadImageRounded(context, recipients.getCountry().getFlag_image_url(), holder.imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Country Image
        try {
            // The flag view is hidden when there is no flag URL, which also clears it on a
            // recycled cell.
            if (!Helper.isEmpty(flagCountryImageUrl)) {
                holder.imgFlag.setVisibility(View.VISIBLE);
                BaseUIHelper.loadImage(context, flagCountryImageUrl, holder.imgFlag);
            } else {
                holder.imgFlag.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return convertView;
    }
}
