/*
 * ListView adapter that shows each address Result as a swipeable row, with name, phone and
 * consolidated address in one HTML-formatted text. Callers switch edit mode with setEdit: in edit
 * mode, swiping reveals a delete icon and every row shows an arrow; outside edit mode, only the
 * row at posSelected shows a green tick. Each delete icon's tag holds its row position, so the
 * single listener from setDeleteClickListener can tell which row was hit. setEdit and
 * setPosSelected do not notify the list, so they take effect only when getView next binds the
 * rows.
 */
package com.obnomex.givb.loan.groupbuy;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.daimajia.swipe.SwipeLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.addresslisting.Result;

import java.util.ArrayList;

public class AddressBookAdapter extends BaseAdapter {
    /**
     * Backing list, held by reference; getAddressList returns this same list, so changes made
     * through it change what the adapter shows.
     */
    private ArrayList<Result> addressList;
    private Activity act;
    private ListView listView;
    public Drawable imgTickedButton;
    /**
     * Position of the row that shows the tick outside edit mode; -1 matches no position, so no row
     * is ticked.
     */
    private int posSelected = -1;
    /**
     * One listener shared by every row's delete icon; the icon's tag tells it which position was
     * tapped.
     */
    private View.OnClickListener deleteClickListener;
    private boolean isEdit = false;

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public ArrayList<Result> getAddressList() {
        return addressList;
    }

    public AddressBookAdapter(Activity _act, ListView _listView, ArrayList<Result> _sectionData) {
        listView = _listView;
        addressList = _sectionData;
        act = _act;
        imgTickedButton = ResourcesCompat.getDrawable(
            _act.getResources(),
            R.drawable.ic_check_black_24dp,
            null);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setPosSelected(int posSelected) {
        this.posSelected = posSelected;
    }

    /**
     * Tints the passed drawable itself with SRC_ATOP, so the colour covers its pixels but keeps
     * its alpha shape, and returns the same object.
     */
    public Drawable makeCustomColor(int color, Drawable imgInside) {
        imgInside.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return imgInside;
    }

    public void setAct(Activity act) {
        this.act = act;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public Result getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A new row is inflated and wired only when no recycled view is supplied, so the holder
        // lookup and swipe setup run once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = act.getLayoutInflater().inflate(R.layout.givb_cell_addressbookadapter, parent,
                false);
            holder.ivImgRight = convertView.findViewById(R.id.ivImgRight);
            holder.tvRecipientNameAndAddressDetails = convertView.findViewById(R.id.tvRecipientNameAndAddressDetails);
            holder.swipeLayout = convertView.findViewById(R.id.swipeLayout);
            holder.LLBottomView = convertView.findViewById(R.id.LLBottomView);
            holder.ivDelete = convertView.findViewById(R.id.ivDelete);
            // PullOut slides the bottom view in alongside the surface, and addDrag ties
            // LLBottomView to a swipe from the left edge.
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            holder.swipeLayout.addSwipeListener(swipeListener);
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left,
                holder.LLBottomView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Swipe enabling is set on every bind because a recycled row keeps whatever state it had
        // at its previous position.
        if (isEdit) {
            holder.swipeLayout.setSwipeEnabled(true);
        } else {
            holder.swipeLayout.setSwipeEnabled(false);
        }

        // The tag is reset on each bind; a recycled icon would otherwise report its old position
        // to the delete listener.
        holder.ivDelete.setTag(position);
        holder.ivDelete.setOnClickListener(deleteClickListener);

        // Shows the name in bold, then "+" with the dialing code and number, then the consolidated
        // address, each on its own line. For example, code 855 and number 12345678 show as "+855
        // 12345678". Field text is HTML-escaped before it goes into the HTML.
        holder.tvRecipientNameAndAddressDetails.setText(Html.fromHtml(
            "<b>" + escapeHtml(addressList.get(position).getName()) + "</b><br>"
            + "+" + escapeHtml(addressList.get(position).getDialingCode()) + " "
            + escapeHtml(addressList.get(position).getMobileNumber()) + "<br>"
            + escapeHtml(addressList.get(position).getConsolidateAddress().getConsolidateAddress())
        ));

        // Edit mode shows an arrow; otherwise only the selected row shows a tick
        if (isEdit) {
            holder.ivImgRight.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
            holder.ivImgRight.setVisibility(View.VISIBLE);
        } else {
            if (position == posSelected) {
                holder.ivImgRight.setImageResource(pasca.common.lib.R.drawable.slide_icn_tick_green_2);
                holder.ivImgRight.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space in the layout, so the row does not reflow
                // between ticked and unticked states.
                holder.ivImgRight.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * String.valueOf turns null into the text "null" before escaping; characters such as < and &
     * become entities, so field text cannot add tags to the HTML.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Caches a row's child views in the row's tag, so findViewById runs only when the row is
     * inflated.
     */
    private class ViewHolder {
        TextView tvRecipientNameAndAddressDetails;
        ImageView ivImgRight, ivDelete;
        SwipeLayout swipeLayout;
        LinearLayout LLBottomView;
    }

    /**
     * Swipe listener added to every row; all of its callbacks have empty bodies.
     */
    SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
        }

        @Override
        public void onOpen(SwipeLayout layout) {
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

        }

        @Override
        public void onClose(SwipeLayout layout) {
        }
    };
}
