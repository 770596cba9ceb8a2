/*
 * Lists a recipient's bank accounts. Each row's text is built by parsing the item's option JSON
 * into Options and joining the bank name and account number with a space. The right-hand icon
 * depends on the mode: in edit mode every row shows an arrow, and otherwise only the row at
 * posSelected shows a green tick. The mode and selection setters do not notify the list, so
 * callers refresh it themselves after changing them.
 */
package com.obnomex.givb.loan.remittance_new.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.recipientdetails.CollectionInfo;
import com.obnomex.givb.loan.model.recipientdetails.Options;

import de.timroes.android.listview.EnhancedListView;

import java.util.ArrayList;

public class BankAccountListAdapter extends BaseAdapter {

    private ArrayList<CollectionInfo> collectionInfoList;
    private Activity act;
    /**
     * -1 matches no position, so no row shows the tick until a selection is set.
     */
    private int posSelected = -1;
    private boolean isEdit = false;

    public Drawable imgTickedButton;

    public ArrayList<CollectionInfo> getCollectionInfo(){
        return collectionInfoList;
    }

    private EnhancedListView listView;

    public BankAccountListAdapter(Activity act, EnhancedListView enhancedListView, ArrayList<CollectionInfo> collectionInfoList){
        this.listView = enhancedListView;
        this.collectionInfoList = collectionInfoList;
        this.act = act;

        imgTickedButton = ResourcesCompat.getDrawable(act.getResources(), R.drawable.ic_check_black_24dp, null);

    }
    public void setEdit(boolean edit) {
        this.isEdit = edit;
    }

    public void setPosSelected(int posSelected) {
        this.posSelected = posSelected;
    }

    /**
     * Tints the given drawable in place with SRC_ATOP and returns that same object.
     */
    public Drawable makeCustomColor(int color, Drawable drawable) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public void setAct(Activity act) {
        this.act = act;
    }

    public void setListView(EnhancedListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return collectionInfoList.size();
    }

    @Override
    public CollectionInfo getItem(int position) {
        return collectionInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow list order and shift when items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and caches its two views in a holder on first use. Recycled rows reuse
        // the holder stored in the tag.
        if(view==null){
            view = act.getLayoutInflater().inflate(R.layout.givb_cell_bankaccountlistadapter, parent, false);
            holder = new ViewHolder();
            holder.ivImgRight = (ImageView) view.findViewById(R.id.ivImgRight);
            holder.tvRecipientNameAndAddressDetails = (TextView) view.findViewById(R.id.tvRecipientNameAndAddressDetails);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // If the JSON fails to parse, the text is left unset, so a recycled row keeps the text of
        // the row it last showed.
        try {
            Options option = new GsonBuilder().create().fromJson(collectionInfoList.get(position).getOption(), Options.class);
            holder.tvRecipientNameAndAddressDetails.setText(option.getBankName()+" "+option.getBankAccount());
        }catch (Exception e){

            e.printStackTrace();
        }
        // Edit mode takes precedence over selection: with isEdit true, the selected row also shows
        // the arrow rather than the tick.
        if(isEdit){
            holder.ivImgRight.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
            holder.ivImgRight.setVisibility(View.VISIBLE);
        }else{
            if(position == posSelected) {
                holder.ivImgRight.setImageResource(pasca.common.lib.R.drawable.slide_icn_tick_green_2);
                holder.ivImgRight.setVisibility(View.VISIBLE);
            }else{
                holder.ivImgRight.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }
    private class ViewHolder{
        TextView tvRecipientNameAndAddressDetails;
        ImageView ivImgRight;
    }
}
