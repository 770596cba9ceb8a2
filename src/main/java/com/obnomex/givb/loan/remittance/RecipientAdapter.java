/*
 * Binds Recipient items to recipient_item rows, each showing an avatar, a possibly shortened name,
 * an optional country flag, a remove icon and a grey overlay. Rows are recycled through a
 * ViewHolder kept in the row's tag. Each avatar carries its row position as a string tag and
 * shares the single click listener given at construction, so that listener can map a tap back to
 * getItem. Most binding steps sit in their own try block, so a failure in one field leaves the
 * rest of the row filled.
 */
package com.obnomex.givb.loan.remittance;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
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

public class RecipientAdapter extends BaseAdapter {
    private Activity context;
    private List<Recipient> mItem = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public RecipientAdapter(Activity context, List<Recipient> item,View.OnClickListener itemClickListener) {
        this.context = context;
        mItem = item;
        this.itemClickListener = itemClickListener;
    }
    /**
     * Only swaps the list reference; it does not call notifyDataSetChanged, so the list view is
     * not told about the change here.
     */
    public void setRecipients(List<Recipient> item){
        mItem = item;
    }

    /**
     * Returns 0 instead of throwing when reading the size fails, as when the list is null.
     */
    public int getCount() {
        try {
            return mItem.size();
        }catch (Exception e){
            return 0;
        }
    }

    public Recipient getItem(int position) {
        return mItem.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, final ViewGroup parent) {
        View rowView;
        ViewHolder holder;
        LayoutInflater inflater;
        Recipient recipient = null;
        try {
            recipient = getItem(position);
        }catch (Exception e){

        }
        if (convertView == null) {
            holder = new ViewHolder();
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.recipient_item, parent, false);
            holder.imgAvatar = (ImageView) rowView.findViewById(R.id.imgAvatar);
            holder.tvName = (TextView) rowView.findViewById(R.id.tvName);
            holder.imgFlag = (ImageView) rowView.findViewById(R.id.imgCountry);
            holder.LLRoot = (LinearLayout) rowView.findViewById(R.id.LLRoot);
            holder.LLGrayTransparentOverlay = (LinearLayout) rowView.findViewById(R.id.LLGrayTransparentOverlay);
            holder.ivRemove = (ImageView) rowView.findViewById(R.id.ivRemove);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // Removable rows show the remove icon and never the overlay. Other rows hide the icon and
        // get the overlay only when the recipient is not from the current country.
        if(recipient.isRemovable()){
            holder.ivRemove.setVisibility(View.VISIBLE);
            holder.LLGrayTransparentOverlay.setVisibility(View.GONE);
        }else {
            holder.ivRemove.setVisibility(View.GONE);
            // recipients from another country are greyed out
            if(recipient.isSameCurrentCountry()) {
                holder.LLGrayTransparentOverlay.setVisibility(View.GONE);

            }else {
                holder.LLGrayTransparentOverlay.setVisibility(View.VISIBLE);
            }
        }
        try {
            // The position is stored as a String, so the listener has to parse it back before
            // looking up the recipient.
            holder.imgAvatar.setTag(String.valueOf(position));
            holder.imgAvatar.setOnClickListener(itemClickListener);
        }catch (Exception e){

        }
        try {
            // Aliases longer than 11 characters become their first 10 plus "...", so a
            // 12-character alias shows as 13 characters. An alias of exactly 11 characters is
            // shown whole.
            if (!Helper.isEmpty(recipient.getAlias())) {
                if (recipient.getAlias().length() > 11) {
                    holder.tvName.setText(recipient.getAlias().substring(0, 10)+"...");
                } else {
                    holder.tvName.setText(recipient.getAlias());
                }
            }else {
                holder.tvName.setText(recipient.getAlias());
            }
            // A recipient that is not new and is marked to show inactive gets the localized
            // inactive word appended in red on a new line. The text is rebuilt as HTML so that the
            // font tag and line break take effect.
            if(!recipient.isNewRecipient() && recipient.isShowInactive()){
                String finalText = holder.tvName.getText().toString() + "<font color='#EE0000'><br>"+ context.getString(pasca.common.lib.R.string.inactive)
                        + "</font>";
                holder.tvName.setText(Html.fromHtml(finalText));
            }
        }catch (Exception e){

        }
        // Both default to empty, so a missing profile image leaves url empty and sends the avatar
        // to the photo URI branch below.
        String url ="";
        String name ="";
        try {
            url = recipient.getProfileImageUrl().getUrl().getM();
            name = recipient.getProfileImageUrl().getName();
        }catch (Exception e){

        }
        String flag_url = "";
        try {
            if(!BaseHelper.isEmpty(recipient.getFlag_image_url())){
                flag_url = recipient.getFlag_image_url();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The avatar source is chosen in this order: the profile URL when it has a name; the alias
        // helper when the URL has no name; the photo URI; a plus icon for a new recipient; and
        // finally the alias helper.
        try {
            if (!Helper.isEmpty(url)) {
                if (!Helper.isEmpty(name)) {
                    BaseUIHelper.loadImageRounded(context, url, holder.imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);
                } else {
                    Helper.showChatRoundedNoUrl(context, recipient.getAlias(),recipient.getAlias(), holder.imgAvatar);
                }
            } else {

                if (!Helper.isEmpty(recipient.getPhotoUri())) {
                    try {
                        BaseUIHelper.loadImageRounded(context, recipient.getPhotoUri(),holder.imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else if(recipient.isNewRecipient()){
                    BaseUIHelper.loadImageRoundedNoUrl(context, pasca.common.lib.R.drawable.slide_icn_plus, holder.imgAvatar);
                }else {
                    Helper.showChatRoundedNoUrl(context, recipient.getAlias(),recipient.getAlias(), holder.imgAvatar);

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The flag view is hidden when no flag URL was found, so a recycled row does not keep
            // the previous flag.
            if (!Helper.isEmpty(flag_url)) {
                holder.imgFlag.setVisibility(View.VISIBLE);
                BaseUIHelper.loadImage(context,flag_url,holder.imgFlag);
            }else {
                holder.imgFlag.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return rowView;

    }

    /**
     * Views are looked up once per inflated row and reused on every later bind of that row.
     */
    public static class ViewHolder {
        ImageView imgAvatar,imgFlag,ivRemove;
        TextView tvName;
        LinearLayout LLRoot,LLGrayTransparentOverlay;


    }
}
