/*
 * Lists the remittance companies in a RemittanceCompany result, one row per entry, showing a logo,
 * name, member id, status and a store button. The count and items are read straight from
 * getResult() on every call, so changes to that list show once the adapter is notified. An
 * optional click listener set through setStoreBtnListener is shared by every row's button, and
 * each button carries its row position as a string tag.
 */
package com.obnomex.givb.loan.remittance_new.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;
import com.obnomex.givb.loan.model.remittancecompany.Result;

import pasca.common.lib.helper.BaseUIHelper;

public class MembershipAdapter extends BaseAdapter {

    RemittanceCompany remittanceCompany;

    private Activity act;
    /**
     * Stays null until setStoreBtnListener is called; until then, rows bound get no button
     * listener.
     */
    private View.OnClickListener storeBtnListener;


    public MembershipAdapter(Activity act, RemittanceCompany remittanceCompany) {
        this.remittanceCompany = remittanceCompany;
        this.act = act;
    }

    public void setStoreBtnListener(View.OnClickListener storeBtnListener) {
        this.storeBtnListener = storeBtnListener;
    }

    public void setAct(Activity act) {
        this.act = act;
    }

    @Override
    public int getCount() {
        // Throws if the company object or its result list is null, since nothing here guards
        // against it.
        return remittanceCompany.getResult().size();
    }

    @Override
    public Result getItem(int position) {
        return remittanceCompany.getResult().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.loan_cell_membershipadapter,parent,false);
            holder = new ViewHolder();
            holder.ivCompany = (ImageView) convertView.findViewById(R.id.ivCompany);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            holder.btnStore = (Button) convertView.findViewById(R.id.btnStore);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        if (storeBtnListener!=null){
            // The tag is refreshed on every bind, so a recycled button reports its current
            // position to the shared listener.
            holder.btnStore.setTag(String.valueOf(position));
            holder.btnStore.setOnClickListener(storeBtnListener);
        }


        try{
            // Any failure reading the small logo URL or loading it clears the image, so a recycled
            // row does not keep another company's logo.
            BaseUIHelper.loadImage(act, getItem(position).getLogo().getUrl().getS(), holder.ivCompany);
        }catch (Exception e){
            holder.ivCompany.setImageDrawable(null);
            e.printStackTrace();
        }

        try {
            holder.tv1.setText(getItem(position).getName());
            holder.tv2.setText(act.getString(pasca.common.lib.R.string.member_id_) + " " + getItem(position).getUserStatus().getCustomerID());
            holder.tv3.setText(act.getString(pasca.common.lib.R.string.status_) + " " + getItem(position).getUserStatus().getUserStatus());
        }catch (Exception e){
            // we put this to prevent the error when ask for non-existent
            // value of customerID.
            holder.tv2.setText(act.getString(pasca.common.lib.R.string.member_id_not_member)); // not member will show.
            // Clearing tv3 keeps a recycled row from showing another company's status; tv1 keeps
            // whatever name was set before the failure.
            holder.tv3.setText("");
        }

        return convertView;
    }

    /**
     * Caches the logo, the three text lines and the store button of a row so recycled rows skip
     * the lookups.
     */
    private class ViewHolder{
        ImageView ivCompany;
        TextView tv1,tv2,tv3;
        Button btnStore;
    }
}
