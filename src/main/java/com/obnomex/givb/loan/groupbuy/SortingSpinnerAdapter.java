/*
 * Binds a list of TextCheck items to rows that each show a name and a radio button. getView
 * inflates the row layout only when no recycled view is given, caches the child views in a
 * ViewHolder stored as the view's tag, and then fills in the text and checked state from the item
 * at that position. A tap on the row, on its radio container or on the radio button itself reaches
 * the one click listener passed to the constructor. The adapter never changes an item's checked
 * state, so the radio shows whatever the TextCheck holds when the row is drawn.
 */
package com.obnomex.givb.loan.groupbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.TextCheck;

import java.util.ArrayList;

public class SortingSpinnerAdapter extends BaseAdapter {

    private ArrayList<TextCheck> itemlist;
    private Context context;
    private View.OnClickListener listener;

    public SortingSpinnerAdapter(Context context, ArrayList<TextCheck> itemlist, View.OnClickListener listener){
        this.itemlist = itemlist;
        this.context = context;
        this.listener = listener;
    }

    public int getCount(){
        return itemlist.size();
    }

    public TextCheck getItem(int position){
        return itemlist.get(position);
    }

    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        TextCheck model = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();

            //inflate layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.givb_cell_radio_and_text, parent, false);

            //to get value of the layout
            holder.LLRoot              =  (LinearLayout) convertView.findViewById(R.id.LLRoot);
            holder.LLRadioContainer    =  (LinearLayout) convertView.findViewById(R.id.llRadioContainer);
            holder.tvName              =  (TextView) convertView.findViewById(R.id.tvName);
            // The radio button id comes from the shared library's R class, while the other ids
            // come from the app's R.
            holder.radioButton         =  (RadioButton) convertView.findViewById(pasca.common.lib.R.id.radio);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text, checked state and listeners are set on every call, outside the inflate branch,
        // because a recycled view still holds the previous row's values.
        holder.tvName.setText(model.getName());
        holder.radioButton.setChecked(model.isChecked());
        // Forwards a tap on the radio to the root row, so it fires the same shared listener as a
        // tap on the row itself.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.LLRoot.performClick();
            }
        });
        holder.LLRoot.setOnClickListener(listener);
        holder.LLRadioContainer.setOnClickListener(listener);
        return convertView;
    }

    private class ViewHolder {
        LinearLayout LLRoot, LLRadioContainer;
        TextView tvName;
        RadioButton radioButton;
    }
}
