/*
 * Backs a list of address choices, showing the names from one of three lists (countries, provinces
 * or cities) held in a shared Address object. The type fixed at construction decides which list
 * getCount, getItem, getView, the filter and the quick-scroll indicator read, and which element
 * class they cast to. Filtering searches originalAddress for names that contain the typed text,
 * ignoring case. The matches then replace the matching list on address and the view is refreshed.
 * Filtering only yields results after setFilterable(true), and it reads the list that
 * setOriginalAddress supplied.
 */
package com.obnomex.givb.loan;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.Address;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.Result;
import com.obnomex.givb.loan.model.province.ProvinceList;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter implements Filterable,
        Scrollable {

    /**
     * Used only to reach the layout inflater service when a new row is built in getView.
     */
    private Activity context;
    /**
     * Holds the lists the rows are drawn from. publishResults overwrites the list for the current
     * type with filtered matches, so this holds the visible data rather than the full set.
     */
    private Address address;
    public static final int TYPE_COUNTRY = 0;
    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;

    /**
     * One of the TYPE_ constants, set only in the constructor. Every method branches on it to
     * choose the country, province or city list.
     */
    private int type;

    // Unfiltered source the filter searches in
    private Address originalAddress;

    public void setOriginalAddress(Address originalAddress) {
        this.originalAddress = originalAddress;
    }
    /**
     * False by default. While false, performFiltering returns results whose values stay null, so
     * publishResults swaps nothing in.
     */
    private boolean isFilterable;

    public void setFilterable(boolean isFilterable) {
        this.isFilterable = isFilterable;
    }

    public int getType() {
        return type;
    }

    public AddressAdapter(Activity context, Address address, int type) {
        this.context = context;
        this.address = address;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Required


        try {
            // A missing list, such as a null returned by getCountry(), throws inside the try and
            // is reported as zero rows. An unknown type also gives zero.
            if (type == TYPE_COUNTRY) {
                return address.getCountry().size();
            } else if (type == TYPE_PROVINCE) {
                return address.getProvince().size();
            } else if (type == TYPE_CITY) {
                return address.getCity().size();
            } else {
                return 0;
            }

        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public Object getItem(int arg0) {
        // Required to get value not position
        if (type == TYPE_COUNTRY) {
            // Unlike getCount, this has no catch, so it returns the element at that index of the
            // current type's list.
            return address.getCountry().get(arg0);
        } else if (type == TYPE_PROVINCE) {
            return address.getProvince().get(arg0);
        } else if (type == TYPE_CITY) {
            return address.getCity().get(arg0);
        } else
            return null;

    }

    /**
     * Every row reports id 0, whatever its position.
     */
    @Override
    public long getItemId(int arg0) {
        // Required. Only when we have ID.

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so inflating and the
        // findViewById lookup happen only for rows built fresh.
        if (convertView == null) {
            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing false for attachToRoot lets the list add the row itself, while parent still
            // supplies the layout params.
            view = inflater.inflate(R.layout.givb_cell_addressadapter, parent,
                    false);
            // row is empty, create a new one

            // create a new "Holder" with subviews
            holder = new ViewHolder();
            holder.tvText = (TextView) view.findViewById(R.id.tvText);
            view.setTag(holder);

        } else {
            // row is not empty, we can re-use it
            holder = (ViewHolder) view.getTag();
        }

        // With an unknown type no branch runs, so a recycled row keeps whatever text it showed
        // before.
        if (type == TYPE_COUNTRY) {
            holder.tvText
                    .setText(address.getCountry().get(position).getName());
        } else if (type == TYPE_PROVINCE) {
            holder.tvText
                    .setText(address.getProvince().get(position).getName());
        } else if (type == TYPE_CITY) {
            holder.tvText.setText(address.getCity().get(position).getName());
        }

        return view;

    }

    private Filter mFilter = new Filter() {
        /**
         * Here you can filter the though the whole data set and return it as
         * FilterResult. Notice that this method isn't called on the main thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The constraint is normalised the same way as each name, lowercased and trimmed. For
            // example, " Ka " becomes "ka", which keeps "Takeo" because "takeo" contains "ka". An
            // empty constraint keeps every name.
            String filterString = constraint.toString().toLowerCase().trim();

            if (isFilterable) {

                if (type == TYPE_COUNTRY) {
                    // Reads from originalAddress and not from address. A wider query after a
                    // narrower one can therefore bring back entries that the earlier pass removed
                    // from address.
                    ArrayList<Result> results1 = originalAddress.getCountry();
                    int count = results1.size();
                    // The source size is the most matches possible, so the list never has to grow.
                    final ArrayList<Object> nlist = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        String filterableString = results1.get(i).getName();
                        if (filterableString.toLowerCase().trim()
                                .contains(filterString)) {
                            nlist.add(results1.get(i));
                        }
                    }
                    // count mirrors the number of matches. values holds the matching elements in
                    // their source order.
                    results.values = nlist;
                    results.count = nlist.size();
                } else if (type == TYPE_PROVINCE) {
                    ArrayList<ProvinceList> results1 = originalAddress.getProvince();
                    int count = results1.size();
                    final ArrayList<Object> nlist = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        String filterableString = results1.get(i).getName();
                        if (filterableString.toLowerCase().trim()
                                .contains(filterString)) {
                            nlist.add(results1.get(i));
                        }
                    }
                    results.values = nlist;
                    results.count = nlist.size();
                } else if (type == TYPE_CITY) {
                    ArrayList<CityList> results1 = originalAddress.getCity();
                    int count = results1.size();
                    final ArrayList<Object> nlist = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        String filterableString = results1.get(i).getName();
                        if (filterableString.toLowerCase().trim()
                                .contains(filterString)) {
                            nlist.add(results1.get(i));
                        }
                    }
                    results.values = nlist;
                    results.count = nlist.size();
                }

            }

            return results;
        }

        /**
         * Notify about filtered list to ui
         *
         * @param constraint text
         * @param results    filtered result
         */
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // values stays null when the pass ran while not filterable, so only a real result is swapped in.
            if (results.values != null) {

                // Replacing the list on address makes getCount, getItem and getView see only the
                // matches until the next filter pass.
                if (type == TYPE_COUNTRY) {
                    address.setCountry((ArrayList) results.values);
                } else if (type == TYPE_PROVINCE) {
                    address.setProvince((ArrayList) results.values);
                } else if (type == TYPE_CITY) {
                    address.setCity((ArrayList) results.values);
                }

            }

            // Runs even when values was null, so the list still redraws from the current data.
            notifyDataSetChanged();
        }

        @Override
        public String convertResultToString(Object publishedObject) {
            // Stays empty for an unknown type. Otherwise the published object is cast to the
            // element class of the current type and its name is returned.
            String rtn = "";
            if (type == TYPE_COUNTRY) {
                Result result = (Result) publishedObject;
                rtn = result.getName();
            } else if (type == TYPE_PROVINCE) {
                ProvinceList result = (ProvinceList) publishedObject;
                rtn = result.getName();
            } else if (type == TYPE_CITY) {
                CityList result = (CityList) publishedObject;
                rtn = result.getName();
            }

            return rtn;
        }
    };

    @Override
    public Filter getFilter() {
        // Required
        return mFilter;
    }

    @Override
    public String getIndicatorForPosition(int childPosition, int groupPosition) {
        try {
            // Quick-scroll label: the first character of the name at childPosition. For example,
            // "Kampot" gives "K". An empty name or an out-of-range position throws, is caught
            // below and gives "".
            if (type == TYPE_COUNTRY) {
                return Character.toString(address.getCountry()
                        .get(childPosition).getName().charAt(0));
            } else if (type == TYPE_PROVINCE) {
                return Character.toString(address.getProvince()
                        .get(childPosition).getName().charAt(0));
            } else if (type == TYPE_CITY) {
                return Character.toString(address.getCity()
                        .get(childPosition).getName().charAt(0));
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }

    }

    @Override
    public int getScrollPosition(int childPosition, int groupPosition) {
        // The list is flat, so groupPosition is ignored and the child index is the list position.
        return childPosition;
    }

    /**
     * Kept in each row's tag so rebinding a recycled row skips the findViewById lookup.
     */
    public static class ViewHolder {
        TextView tvText;
    }
}
