/*
 * Backs a filter list in which each FilterOption row is drawn as a section header, a radio row, a
 * checkbox row, a cash pickup row or a bank row, chosen by getItemViewType from the option's
 * numeric type. getView inflates and caches each row, then binds it and wires its button to
 * listeners that edit the shared itemList in place and call notifyDataSetChanged so the list
 * redraws. Choosing a radio option unchecks the other options in its filter group. It can also
 * insert or remove a type-55 cash pickup row and type-66 bank rows right under the chosen option,
 * so the positions of later rows shift after each choice.
 */
package com.obnomex.givb.loan.remittance_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.collection_option.Attribute;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.multi_remittance.FilterOption;

import java.util.List;

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableEditText;

public class FilterAdapter extends BaseAdapter {
    /**
     * View type ids returned by getItemViewType; they run from 0 to 6 with no gaps, which
     * getViewTypeCount and ListView row recycling depend on.
     */
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_RADIO = 1;
    public static final int TYPE_CHECK_BOX = 2;
    public static final int TYPE_CHECK_BOX_WITH_IMG = 3;
    public static final int TYPE_CASHPICKUP_ITEM = 4;
    public static final int TYPE_BANKACCOUNT_ITEM = 5;
    public static final int TYPE_RADIO_NO_IMAGE = 6;
    private Context context;
    private List<FilterOption> itemList;
    /**
     * Destination country and currency; its country code picks which banks are inserted as type-66
     * rows when a bank payment option is chosen.
     */
    private Result toCountryCurrency;

    /**
     * Swaps the list without calling notifyDataSetChanged, so the caller must notify for the list
     * to redraw.
     */
    public void setItemList(List<FilterOption> itemList) {
        this.itemList = itemList;
    }

    /**
     * Returns the live list, including the checked flags and any cash pickup or bank rows the
     * listeners inserted.
     */
    public List<FilterOption> getItemList() {
        return itemList;
    }

    public FilterAdapter(Context context, List<FilterOption> itemList,Result toCountryCurrency) {
        this.context = context;
        this.itemList = itemList;
        this.toCountryCurrency = toCountryCurrency;
    }

    @Override
    public int getCount() {
        // A null list throws inside the try and is counted as zero rows.
        int count = 0;
        try {
            count = itemList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public FilterOption getItem(int position) {
        // An out-of-range position or a null list yields null instead of an exception; getView and
        // getItemViewType then fall back inside their own try blocks.
        FilterOption item = null;
        try {
            item = itemList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Reports one view type per item, never fewer than the seven view types, so an empty or null
     * list still gives a count that covers every getItemViewType value.
     */
    @Override
    public int getViewTypeCount() {
        // Starts at 7, which is TYPE_RADIO_NO_IMAGE + 1; for example, 3 items give max(3, 7) = 7
        // and 12 items give 12.
        int viewTypeCount = TYPE_RADIO_NO_IMAGE + 1;
        try {
            if (getCount() != 0) {
                viewTypeCount = Math.max(getCount(), viewTypeCount);
            }
        } catch (Exception e) {

        }
        return viewTypeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FilterOption item = getItem(position);
        ViewHolder holder;
        // ListView only passes back a recycled view of the same view type, so a reused holder has
        // the fields this type needs.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                // Each branch sets only the holder fields its layout has; the others stay null,
                // and the listener stage relies on those null checks.
                if (getItemViewType(position) == TYPE_SECTION) {
                    convertView = inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                    holder.tvSection = (TextView) convertView.findViewById(R.id.tvSection);
                    holder.llSection = (LinearLayout) convertView.findViewById(R.id.LLSection);
                } else if (getItemViewType(position) == TYPE_RADIO) {
                    convertView = inflater.inflate(R.layout.loan_cell_image_text_radio, parent, false);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                    holder.radioButton = (RadioButton) convertView.findViewById(pasca.common.lib.R.id.radio);
                    holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivIcon);
                    holder.LLRoot = (LinearLayout) convertView.findViewById(R.id.LLRoot);
                } else if (getItemViewType(position) == TYPE_CHECK_BOX) {
                    convertView = inflater.inflate(R.layout.loan_cell_text_checkbox, parent, false);
                    holder.checkBox = (CheckBox) convertView.findViewById(pasca.common.lib.R.id.checkbox);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                    holder.LLRoot = (LinearLayout) convertView.findViewById(R.id.LLRoot);
                } else if (getItemViewType(position) == TYPE_CHECK_BOX_WITH_IMG) {
                    convertView = inflater.inflate(R.layout.loan_cell_image_text_checkbox, parent, false);
                    holder.checkBox = (CheckBox) convertView.findViewById(pasca.common.lib.R.id.checkbox);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                    holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivIcon);
                    holder.LLRoot = (LinearLayout) convertView.findViewById(R.id.LLRoot);
                } else if (getItemViewType(position) == TYPE_CASHPICKUP_ITEM) {
                    convertView = inflater.inflate(R.layout.loan_cell_multiremco_cashpickup_item, parent, false);
                    holder.etLocation = (ClearableEditText) convertView.findViewById(R.id.etLocation);
                }  else if (getItemViewType(position) == TYPE_BANKACCOUNT_ITEM) {
                    // Bank rows reuse the image-and-checkbox layout of TYPE_CHECK_BOX_WITH_IMG.
                    convertView = inflater.inflate(R.layout.loan_cell_image_text_checkbox, parent, false);
                    holder.checkBox = (CheckBox) convertView.findViewById(pasca.common.lib.R.id.checkbox);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                    holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivIcon);
                    holder.LLRoot = (LinearLayout) convertView.findViewById(R.id.LLRoot);
                } else if (getItemViewType(position) == TYPE_RADIO_NO_IMAGE) {
                    convertView = inflater.inflate(R.layout.loan_cell_text_radio, parent, false);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                    holder.radioButton = (RadioButton) convertView.findViewById(pasca.common.lib.R.id.radio);
                    holder.LLRoot = (LinearLayout) convertView.findViewById(R.id.LLRoot);
                }

                // Storing the holder on the view lets a recycled row skip the findViewById
                // lookups.
                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            if (holder.checkBox != null) {
                // The position is stored as a string tag so the listeners can find which item
                // changed; a recycled row has its tag overwritten with the new position here.
                holder.checkBox.setTag(String.valueOf(position));
                // A new listener on each bind writes the checked state into the item and redraws.
                // Because it is attached before the setChecked calls below, binding a row whose
                // box state differs also runs it.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            itemList.get(Integer.parseInt(buttonView.getTag().toString())).setChecked(isChecked);
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            if (holder.radioButton != null) {
                holder.radioButton.setTag(String.valueOf(position));
                // All radio buttons share one adapter-wide listener, which handles group exclusion
                // and row insertion.
                holder.radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
                if (getItemViewType(position) == TYPE_SECTION) {
                    holder.tvSection.setText(item.getName());
                } else if (getItemViewType(position) == TYPE_RADIO) {
                    holder.tvName.setText(item.getName());
                    // A non-empty URL is loaded remotely; otherwise the item's drawable resource
                    // id supplies the icon.
                    if (!Helper.isEmpty(item.getUrl())) {
                        BaseUIHelper.loadImage(context, item.getUrl(), holder.ivLogo);
                    } else {
                        holder.ivLogo.setImageDrawable(context.getResources().getDrawable(item.getDrawable()));
                    }
                    // The listener is detached while setChecked mirrors the model, so binding
                    // alone never runs the selection logic; it is reattached afterwards for taps.
                    holder.radioButton.setOnCheckedChangeListener(null);
                    holder.radioButton.setChecked(item.isChecked());
                    holder.radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
                } else if (getItemViewType(position) == TYPE_RADIO_NO_IMAGE) {
                    holder.tvName.setText(item.getName());
                    holder.radioButton.setOnCheckedChangeListener(null);
                    holder.radioButton.setChecked(item.isChecked());
                    holder.radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
                } else if (getItemViewType(position) == TYPE_CHECK_BOX) {
                    holder.tvName.setText(item.getName());
                    holder.checkBox.setChecked(item.isChecked());
                } else if (getItemViewType(position) == TYPE_CHECK_BOX_WITH_IMG) {
                    holder.tvName.setText(item.getName());
                    if (!Helper.isEmpty(item.getUrl())) {
                        BaseUIHelper.loadImage(context, item.getUrl(), holder.ivLogo);
                    } else {
                        holder.ivLogo.setImageDrawable(context.getResources().getDrawable(item.getDrawable()));
                    }
                    holder.checkBox.setChecked(item.isChecked());
                } else if (getItemViewType(position) == TYPE_CASHPICKUP_ITEM) {
                    // nothing to bind for the cash pickup row
                } else if (getItemViewType(position) == TYPE_BANKACCOUNT_ITEM) {
                    holder.tvName.setText(item.getName());
                    if (!Helper.isEmpty(item.getUrl())) {
                        BaseUIHelper.loadImage(context, item.getUrl(), holder.ivLogo);
                    } else {
                        holder.ivLogo.setImageDrawable(context.getResources().getDrawable(item.getDrawable()));
                    }
                    holder.checkBox.setChecked(item.isChecked());
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches a row's child views; only the fields for the row's view type are set, and the rest
     * stay null.
     */
    public class ViewHolder {
        public TextView tvName;
        public RadioButton radioButton;
        public CheckBox checkBox;
        public ImageView ivLogo;
        private LinearLayout LLRoot;
        public LinearLayout llSection;
        public TextView tvSection;
        public ClearableEditText etLocation;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            if(getItem(position).getType() == 33) {
                return TYPE_SECTION;
            }else if(getItem(position).getType() == 11) {
                return TYPE_RADIO;
            }else if(getItem(position).getType() == 77){
                return TYPE_RADIO_NO_IMAGE;
            }else if(getItem(position).getType() == 22) {
                return TYPE_CHECK_BOX;
            }else if(getItem(position).getType() == 44) {
                return TYPE_CHECK_BOX_WITH_IMG;
            }
            else if(getItem(position).getType() == 55) {
                return TYPE_CASHPICKUP_ITEM;
            }else if(getItem(position).getType() == 66) {
                return TYPE_BANKACCOUNT_ITEM;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs when a radio button is tapped, or is checked by code while attached. The tag gives the
     * tapped position, and the option's getTypeFilter, not getType, picks the branch.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                int position = 0;
                // Unchecks every option whose filter type is TYPE_RADIO, then checks the tapped
                // one, so only it stays checked in that group.
                if (itemList.get(Integer.parseInt(buttonView.getTag().toString())).getTypeFilter() == TYPE_RADIO) {

                    for (int i = 0; i < itemList.size(); i++) {
                        try {
                            if (itemList.get(i).getTypeFilter() == TYPE_RADIO) {
                                itemList.get(i).setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    position = Integer.parseInt(buttonView.getTag().toString());
                    itemList.get(position).setChecked(true);


                    // Choosing an option named All, in any letter case, drops both the cash pickup
                    // row and the bank rows.
                    if(itemList.get(position).getName().equalsIgnoreCase("All")){
                        clearAndRemovedCashPickup();
                        clearAndRemovedBankAccount();
                    }


                    // A cash payment group adds a single type-55 row right under the chosen
                    // option, unless one already exists anywhere in the list, and then removes any
                    // bank rows.
                    if (itemList.get(position).getPaymentModeGroup().getCode().equalsIgnoreCase("cash")) {

                        try {
                            boolean isHas = false;
                            for (int i = 0; i < itemList.size(); i++) {
                                try {
                                    if(itemList.get(i).getType() == 55) {
                                        isHas = true;
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!isHas) {
                                FilterOption fopt = new FilterOption();
                                fopt.setType(55);
                                itemList.add(position + 1, fopt);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        clearAndRemovedBankAccount();

                    }else if(itemList.get(position).getPaymentModeGroup().getCode().equalsIgnoreCase("bank")) {
                        try {
                            boolean isHas = false;
                            for (int i = 0; i < itemList.size(); i++) {
                                try {
                                    if(itemList.get(i).getType() == 66) {
                                        isHas = true;
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!isHas) {
                                Attribute attribute = itemList.get(position).getPaymentModeGroup().getAttribute();

                                // insert the matching banks right after the selected option, keeping their order
                                for(int i=0;i<attribute.getBankCode().getValue().size();i++){

                                  try {
                                      // A bank entry that throws, for example one with no country
                                      // code, is skipped by the inner catch without stopping the
                                      // loop.
                                      if(attribute.getBankCode().getValue().get(i).getCountryCode().equalsIgnoreCase(toCountryCurrency.getCountryCode())) {
                                          FilterOption fopt = new FilterOption();
                                          fopt.setType(66);
                                          fopt.setName(attribute.getBankCode().getValue().get(i).getValue());
                                          fopt.setChecked(false);
                                          fopt.setCode(attribute.getBankCode().getValue().get(i).getCode());
                                          try {
                                              // A missing image path leaves the URL unset, but the
                                              // row is still inserted.
                                              fopt.setUrl(attribute.getBankCode().getValue().get(i).getImageUrl().getUrl().getM());
                                          }catch (Exception e){
                                              e.printStackTrace();
                                          }
                                          itemList.add(position + 1, fopt);
                                          // Advancing position after each insert keeps the banks
                                          // in source order: if the option sits at 4, matching
                                          // banks A and B land at 5 and 6.
                                          position = position + 1;
                                      }
                                  }catch (Exception e){
                                      e.printStackTrace();
                                  }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        clearAndRemovedCashPickup();
                    }else{

                        // Any other payment group removes both kinds of extra rows.
                        clearAndRemovedCashPickup();
                        clearAndRemovedBankAccount();
                    }
                } else if (itemList.get(Integer.parseInt(buttonView.getTag().toString())).getTypeFilter() == TYPE_CHECK_BOX) {

                    // Options whose filter type is TYPE_CHECK_BOX also behave as a single-choice
                    // group: all of them are unchecked, then the tapped one is checked.
                    for (int i = 0; i < itemList.size(); i++) {
                        try {
                            if (itemList.get(i).getTypeFilter() == TYPE_CHECK_BOX) {
                                itemList.get(i).setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    position = Integer.parseInt(buttonView.getTag().toString());
                    itemList.get(position).setChecked(true);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Redraws even when an exception was caught above, so rows inserted before the failure
            // still appear.
            notifyDataSetChanged();
        }
    };

    /**
     * Removes at most one type-55 row, the first found, then stops; the cash branch never inserts
     * more than one.
     */
    public void clearAndRemovedCashPickup(){
        for(int i=0;i<itemList.size();i++){
            try {
                if (itemList.get(i).getType() == 55) {
                    itemList.remove(i);
                    break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes type-66 rows. A removal at j shifts the next row into j, which the inner loop then
     * skips, so the outer loop repeats the scan as many times as the starting size. For example,
     * bank rows at 5 and 6 drop to one on the first pass and to none on the second.
     */
    public void clearAndRemovedBankAccount(){
        int count = itemList.size();
        for(int i=0;i<count;i++){
            for(int j=0;j<itemList.size();j++){
                try {
                    if (itemList.get(j).getType() == 66) {
                        itemList.remove(j);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

}
