/*
 * Turns a list of RemittanceList rows into the row views of an Android list, so that a remittance
 * summary or receipt can be shown as a single scrolling list. Each item's type code is matched
 * against the constants below by getItemViewType, and getView uses that result twice. It uses it
 * first to inflate a layout and fill a ViewHolder when no recycled view is given, and then to bind
 * the item's texts, colours and images into that holder. Several types share one layout and differ
 * only in what is bound: seven section types, the two pink total rows, and the header and PIN
 * rows. Recycling works because ListView only passes back a convertView made for the same view
 * type, so the holder in its tag always has the fields that type needs.
 */
package com.obnomex.givb.loan.remittance;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.FontUtil;
import com.obnomex.givb.loan.model.RemittanceList;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;

/**
 * Row views are cached in a ViewHolder kept as each view's tag, so findViewById runs only when a
 * row is first inflated.
 */
public class RemittanceAdapter extends BaseAdapter {

    /**
     * This Activity serves as the Context for the layout inflater, for colour lookups, for
     * FontUtil and for BaseUIHelper.loadImage.
     */
    private Activity context;
    /**
     * The constructor replaces this empty list with the caller's list. If null is passed, getCount
     * reports 0.
     */
    private ArrayList<RemittanceList> mItem = new ArrayList<>();

    /**
     * Each value is both a RemittanceList type code and the view type id given to ListView.
     * ListView needs those ids to stay within 0 to getViewTypeCount() - 1.
     */
    public static final int TYPE_SECTION  = 0;
    public static final int TYPE_DETAIL   = 1;
    public static final int TYPE_DETAIL_BOLD   = 2;
    public static final int TYPE_AMOUNT   = 3;
    public static final int TYPE_HEADER   = 4;
    public static final int TYPE_DETAIL_BOLD_CENTER   = 5;
    public static final int TYPE_TEXT = 6;
    public static final int TYPE_TEXT_CENTER = 7;
    public static final int TYPE_IMAGE = 8;
    public static final int TYPE_RATE = 9;
    public static final int TYPE_SENDER = 10;
    public static final int TYPE_RECIPIENT = 11;
    public static final int TYPE_SENDER_SECTION = 12;
    public static final int TYPE_RECIPIENT_SECTION = 13;
    public static final int TYPE_BREAKDOWN_SECTION = 14;
    public static final int TYPE_CHARGES_SECTION = 15;
    public static final int TYPE_DISCOUNT_SECTION = 16;
    public static final int TYPE_TOTAL_PAYABLE_SECTION = 17;
    public static final int TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK = 18;
    public static final int TYPE_PIN = 19;
    /**
     * getItemViewType does not test for this value, so an item with type 20 falls back to
     * TYPE_SECTION and is drawn as a plain section row.
     */
    public static final int TYPE_RECIPIENT_REMARKS = 20;



    /**
     * The list is stored by reference, not copied. After the caller edits it,
     * notifyDataSetChanged() lets the list pick up the new rows.
     */
    public RemittanceAdapter(Activity activity, ArrayList<RemittanceList> mItem) {
        this.context = activity;
        this.mItem = mItem;
    }

    @Override
    public int getCount() {
        // The catch turns a null list into an empty adapter instead of a NullPointerException.
        try {
            return mItem.size();
        } catch (Exception e){
            return 0;
        }
    }

    @Override
    public RemittanceList getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position past the end. getView
        // checks for this before it calls here.
        return mItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, and hasStableIds keeps the BaseAdapter default of false, so ids
        // cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each branch returns the item's own type code, so for listed codes the view type equals
        // the type. For example, an item with type 18 yields 18 and later gets the pink total
        // layout. The result depends only on the item, so the repeated calls in getView all agree.
        if(getItem(position).getType()==TYPE_SECTION)
        {
            return TYPE_SECTION;
        }
        else
        if(getItem(position).getType()==TYPE_DETAIL)
        {
            return TYPE_DETAIL;
        }
        else
        if(getItem(position).getType()==TYPE_DETAIL_BOLD)
        {
            return TYPE_DETAIL_BOLD;
        }
        else
        if(getItem(position).getType()==TYPE_DETAIL_BOLD_CENTER)
        {
            return TYPE_DETAIL_BOLD_CENTER;
        }
        else
        if(getItem(position).getType()==TYPE_AMOUNT)
        {
            return TYPE_AMOUNT;
        }
        else
        if(getItem(position).getType()==TYPE_HEADER)
        {
            return TYPE_HEADER;
        }
        else if (getItem(position).getType()==TYPE_TEXT)
        {
            return TYPE_TEXT;
        }
        else if(getItem(position).getType()==TYPE_TEXT_CENTER)
        {
            return TYPE_TEXT_CENTER;
        }
        else if(getItem(position).getType()==TYPE_IMAGE)
        {
            return TYPE_IMAGE;
        }
        else if(getItem(position).getType()==TYPE_RATE)
        {
            return TYPE_RATE;
        }
        else if(getItem(position).getType()==TYPE_SENDER)
        {
            return TYPE_SENDER;
        }
        else if(getItem(position).getType()==TYPE_SENDER_SECTION)
        {
            return TYPE_SENDER_SECTION;
        }
        else if(getItem(position).getType()==TYPE_RECIPIENT)
        {
            return TYPE_RECIPIENT;
        }
        else if(getItem(position).getType()==TYPE_RECIPIENT_SECTION)
        {
            return TYPE_RECIPIENT_SECTION;
        }
        else if(getItem(position).getType()==TYPE_BREAKDOWN_SECTION)
        {
            return TYPE_BREAKDOWN_SECTION;
        }
        else if(getItem(position).getType()==TYPE_CHARGES_SECTION)
        {
            return TYPE_CHARGES_SECTION;
        }
        else if(getItem(position).getType()==TYPE_DISCOUNT_SECTION)
        {
            return TYPE_DISCOUNT_SECTION;
        }
        else if(getItem(position).getType()==TYPE_TOTAL_PAYABLE_SECTION)
        {
            return TYPE_TOTAL_PAYABLE_SECTION;
        }
        else if(getItem(position).getType()==TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK)
        {
            return TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK;
        }
        else if(getItem(position).getType()==TYPE_PIN)
        {
            return TYPE_PIN;
        }
        // Any code not tested above ends here, for example 20 or a negative number. Such a row
        // uses the section layout and shows getSection().
        return TYPE_SECTION;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns only values 0 to 19, which is twenty types, so 20 gives each its
        // own recycling pool.
        return 20;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // If the position is past the last index, the recycled view is returned untouched, and it
        // may be null. With three items, position 3 fails 3 > 2 and returns here. With an empty
        // list, size - 1 is -1, so every position returns here.
        if(position > mItem.size()-1) return convertView;
        View rowView = convertView;
        final RemittanceList item = getItem(position);
        ViewHolder holder;

        // A fresh row is built only when there is no recycled view. Each of the twenty values
        // getItemViewType can return has a branch below, so rowView is always assigned before
        // setTag.
        if(convertView == null)
        {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // All seven section-style types use the same section layout and fill tvSection and
            // LLSection. Only TYPE_SECTION and TYPE_TOTAL_PAYABLE_SECTION change the background
            // later.
            if(getItemViewType(position) == TYPE_SECTION) {
                rowView = inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection);
                holder.LLSection = (LinearLayout) rowView.findViewById(R.id.LLSection);
            }
            else
                if(getItemViewType(position) == TYPE_RECIPIENT_SECTION) {
                    rowView = inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                    holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection);
                    holder.LLSection = (LinearLayout) rowView.findViewById(R.id.LLSection);
                }
            else
                if(getItemViewType(position) == TYPE_SENDER_SECTION) {
                    rowView = inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                    holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection);
                    holder.LLSection = (LinearLayout) rowView.findViewById(R.id.LLSection);
                }
            else
                if(getItemViewType(position) == TYPE_BREAKDOWN_SECTION) {
                    rowView = inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                    holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection);
                    holder.LLSection = (LinearLayout) rowView.findViewById(R.id.LLSection);
                }
                else
                    if(getItemViewType(position) == TYPE_CHARGES_SECTION) {
                        rowView = inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                        holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection);
                        holder.LLSection = (LinearLayout) rowView.findViewById(R.id.LLSection);
                    }
                else
                    if(getItemViewType(position) == TYPE_DISCOUNT_SECTION) {
                        rowView = inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                        holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection);
                        holder.LLSection = (LinearLayout) rowView.findViewById(R.id.LLSection);
                    }
                else
                    if(getItemViewType(position) == TYPE_TOTAL_PAYABLE_SECTION) {
                        rowView = inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                        holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection);
                        holder.LLSection = (LinearLayout) rowView.findViewById(R.id.LLSection);
                    }
                else
                    if(getItemViewType(position) == TYPE_DETAIL) {
                        // Detail, bold detail, rate, pink total and image rows all look up
                        // tvLeftSide and tvRightSide by the same ids in their own layouts.
                        rowView = inflater.inflate(R.layout.slide_cell_detail, parent, false);

                        holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
                        holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);
                }
            else
            if(getItemViewType(position) == TYPE_DETAIL_BOLD) {
                rowView = inflater.inflate(R.layout.slide_cell_detail_bold, parent, false);

                holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
                holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);
            }
            else
            if(getItemViewType(position) == TYPE_DETAIL_BOLD_CENTER) {
                // This uses the same layout as TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK. The two
                // types differ only in the extra colour, size and padding applied when binding.
                rowView = inflater.inflate(R.layout.givb_cell_quickpaymentadapter_transaction_totalpayable_pink, parent, false);

                holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
                holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);
            }
            else
            if(getItemViewType(position) == TYPE_AMOUNT) {
                // The view with id btnSubmit is kept as btnImage. AMOUNT rows later set its colour
                // and label.
                rowView = inflater.inflate(R.layout.slide_cell_button, parent, false);
                holder.btnImage = (Button) rowView.findViewById(R.id.btnSubmit);
            }
            else
            if(getItemViewType(position) == TYPE_HEADER) {
                rowView = inflater.inflate(R.layout.givb_cell_receipt_header, parent, false);
                holder.tvAmount = (TextView) rowView.findViewById(R.id.tvAmount);
                // The regular font is applied once, when the view is inflated. Recycled header
                // views keep it without calling FontUtil again.
                new FontUtil(context).setFontRegularType(holder.tvAmount);
                holder.tvTrxId = (TextView) rowView.findViewById(R.id.tvTrxId);
                holder.tvRemitId = (TextView) rowView.findViewById(R.id.tvRemitId);

                holder.tvTrxDate = (TextView) rowView.findViewById(R.id.tvTrxDate);
            }
            else
            if(getItemViewType(position) == TYPE_TEXT) {
                rowView = inflater.inflate(R.layout.slide_cell_text, parent, false);
                holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection);
            }
            else
            if(getItemViewType(position) == TYPE_RECIPIENT) {
                rowView = inflater.inflate(R.layout.slide_cell_text, parent, false);
                holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection);
            }
            else
            if(getItemViewType(position) == TYPE_SENDER) {
                    rowView = inflater.inflate(R.layout.slide_cell_text, parent, false);
                    holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection);
            }
            else
            if(getItemViewType(position) == TYPE_TEXT_CENTER) {
                rowView = inflater.inflate(R.layout.slide_cell_text_center, parent, false);
                // The centred text layout's tvSection view is stored in tvLeftSide, which is the
                // field the TYPE_TEXT_CENTER binding branch reads.
                holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvSection);
            }
            else
            if(getItemViewType(position) == TYPE_IMAGE) {
                rowView = inflater.inflate(R.layout.remitrow_receiptimage, parent, false);
                holder.imgremit1 = (ImageView) rowView.findViewById(R.id.remitstatus1);
                holder.imgremit2 = (ImageView) rowView.findViewById(R.id.remitstatus2);
                holder.imgremit3 = (ImageView) rowView.findViewById(R.id.remitstatus3);
                holder.imgremit4= (ImageView) rowView.findViewById(R.id.remitstatus4);
                holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
                holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);

            }
            else
            if(getItemViewType(position) == TYPE_RATE) {
                rowView = inflater.inflate(R.layout.slide_cell_remit_rate, parent, false);
                holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
                holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);
            }
            else
            if(getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK) {
                rowView = inflater.inflate(R.layout.givb_cell_quickpaymentadapter_transaction_totalpayable_pink, parent, false);
                holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
                holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);

            }
            else
            if(getItemViewType(position) == TYPE_PIN) {
                // PIN rows inflate the receipt header layout as well. Their binding shows only the
                // amount and hides the other three fields.
                rowView = inflater.inflate(R.layout.givb_cell_receipt_header, parent, false);
                holder.tvAmount = (TextView) rowView.findViewById(R.id.tvAmount);
                new FontUtil(context).setFontRegularType(holder.tvAmount);
                holder.tvTrxId = (TextView) rowView.findViewById(R.id.tvTrxId);
                holder.tvRemitId = (TextView) rowView.findViewById(R.id.tvRemitId);

                holder.tvTrxDate = (TextView) rowView.findViewById(R.id.tvTrxDate);
            }

            // Tagging the holder is what lets the else branch below recover the field references
            // when this view is recycled.
            rowView.setTag(holder);
        }
        else
        {
            // The recycled view came from a position with the same view type, so the fields this
            // type needs are already set in its holder.
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception during binding is caught for this row only. The row is still returned,
        // possibly half filled, and the list keeps drawing.
        try {
            if(getItemViewType(position) == TYPE_SECTION)
            {
                holder.tvSection.setText(item.getSection()) ;

                if(item.isNeedChangeBackground())
                {
                    // For section rows getColor() is used directly as an ARGB colour int. For
                    // detail and text rows the same getter is resolved as a colour resource id, so
                    // the meaning of the value depends on the row type.
                    holder.LLSection.setBackgroundColor(item.getColor());
                }
                else
                {
                    // Without an explicit colour, the background is always reset to the shared
                    // whitegrey colour. This also clears a custom colour left on a recycled
                    // section view.
                    holder.LLSection.setBackgroundColor(ContextCompat.getColor(context, pasca.common.lib.R.color.slide_whitegrey));
                }
            }
            else
            if(getItemViewType(position) == TYPE_RECIPIENT_SECTION)
            {
                    // These section types set only the text. Their background stays as the layout
                    // defines it, since their views are never recycled into TYPE_SECTION rows.
                    holder.tvSection.setText(item.getSection()) ;
            }
            else
            if(getItemViewType(position) == TYPE_SENDER_SECTION)
            {
                holder.tvSection.setText(item.getSection()) ;
            }
            else
            if(getItemViewType(position) == TYPE_BREAKDOWN_SECTION)
            {
                    holder.tvSection.setText(item.getSection()) ;
            }
            else
            if(getItemViewType(position) == TYPE_CHARGES_SECTION)
            {
                     holder.tvSection.setText(item.getSection()) ;
            }
            else
            if(getItemViewType(position) == TYPE_DISCOUNT_SECTION)
            {
                 holder.tvSection.setText(item.getSection()) ;
            }
            else
            if(getItemViewType(position) == TYPE_TOTAL_PAYABLE_SECTION)
            {
                  holder.tvSection.setText(item.getSection()) ;

                if(item.isNeedChangeBackground())
                {
                    holder.LLSection.setBackgroundColor(item.getColor());
                }
                else
                {
                    holder.LLSection.setBackgroundColor(ContextCompat.getColor(context, pasca.common.lib.R.color.slide_whitegrey));
                }
            }
            else
            if(getItemViewType(position) == TYPE_DETAIL)
            {
                holder.tvLeftSide.setText(item.getDetailLeftSide()) ;
                holder.tvRightSide.setText(item.getDetailRightSide()) ;

                // Here getColor() must be a colour resource id, because ContextCompat.getColor
                // resolves it. An id that does not exist throws, and the catch below then leaves
                // the text colours unchanged.
                holder.tvLeftSide.setTextColor(ContextCompat.getColor(context, item.getColor()));
                holder.tvRightSide.setTextColor(ContextCompat.getColor(context, item.getColor()));
            }
            else
            if(getItemViewType(position) == TYPE_DETAIL_BOLD)
            {
                holder.tvLeftSide.setText(item.getDetailLeftSide());
                holder.tvRightSide.setText(item.getDetailRightSide());
            }
            else
            if(getItemViewType(position) == TYPE_DETAIL_BOLD_CENTER)
            {
                holder.tvLeftSide.setText(item.getDetailLeftSide());
                holder.tvRightSide.setText(item.getDetailRightSide());
                holder.tvLeftSide.setTextColor(ContextCompat.getColor(context, item.getColor()));

                // setTextSize(float) is in scaled pixels, while setPadding is in raw pixels. The
                // right-hand text gets 14sp and a 20px gap at its end.
                holder.tvRightSide.setTextSize(14);
                holder.tvRightSide.setPadding(0, 0, 20, 0);
            }
            else
            if(getItemViewType(position) == TYPE_AMOUNT)
            {
                // For AMOUNT rows getImageButton() is used as a background colour int, and
                // getTvButton() supplies the button's label.
                holder.btnImage.setBackgroundColor(item.getImageButton());
                holder.btnImage.setText(item.getTvButton());
            }
            else
            if(getItemViewType(position) == TYPE_HEADER)
            {
                holder.tvAmount.setText(item.getAmount());
                holder.tvTrxId.setText(item.getTrxid());
                holder.tvRemitId.setText(item.getRemitId());
                holder.tvTrxDate.setText(item.getTrxdate());


                // Visibility is set on every bind, so a recycled header view never keeps a stale
                // state. Pending payments show the remittance id but hide the transaction id, and
                // other header rows show both.
                if (item.isPendingPayment()) {
                    holder.tvRemitId.setVisibility(View.VISIBLE);
                    holder.tvTrxId.setVisibility(View.GONE);
                } else {
                    holder.tvRemitId.setVisibility(View.VISIBLE);
                    holder.tvTrxId.setVisibility(View.VISIBLE);
                }
            }
            else
            if(getItemViewType(position) == TYPE_TEXT)
            {
                holder.tvSection.setText(item.getDetailLeftSide());
                holder.tvSection.setTextColor(ContextCompat.getColor(context, item.getColor()));

                    // Text, recipient and sender rows share this binding: the left-side string, a
                    // resource colour and 13sp.
                    holder.tvSection.setTextSize(13);
            }
            else
            if(getItemViewType(position) == TYPE_RECIPIENT)
            {
                holder.tvSection.setText(item.getDetailLeftSide());
                holder.tvSection.setTextColor(ContextCompat.getColor(context, item.getColor()));

                holder.tvSection.setTextSize(13);
            }
            else
            if(getItemViewType(position) == TYPE_SENDER)
            {
                    holder.tvSection.setText(item.getDetailLeftSide());
                    holder.tvSection.setTextColor(ContextCompat.getColor(context, item.getColor()));

                    holder.tvSection.setTextSize(13);
            }
            else
            if(getItemViewType(position) == TYPE_TEXT_CENTER)
            {
                // Centred rows read getTextdetail() rather than the left or right detail strings,
                // at 11sp.
                holder.tvLeftSide.setText(item.getTextdetail());
                holder.tvLeftSide.setTextColor(ContextCompat.getColor(context, item.getColor()));

                holder.tvLeftSide.setTextSize(11);


            }
            else
            if(getItemViewType(position) == TYPE_IMAGE)
            {
                    // Each of the four status images is loaded from its own getter on the item.
                    // The same getImageButton() value that AMOUNT rows use as a colour feeds the
                    // first image here.
                    BaseUIHelper.loadImage(context,item.getImageButton(),holder.imgremit1);
                    BaseUIHelper.loadImage(context,item.getImageButton2(),holder.imgremit2);
                    BaseUIHelper.loadImage(context,item.getImageButton3(),holder.imgremit3);
                    BaseUIHelper.loadImage(context,item.getImageButton4(),holder.imgremit4);

                holder.tvLeftSide.setText(item.getDetailLeftSide());
                holder.tvRightSide.setText(item.getDetailRightSide());

            }
            else
            if(getItemViewType(position) == TYPE_RATE)
            {
                    holder.tvLeftSide.setText(item.getDetailLeftSide());
                    holder.tvRightSide.setText(item.getDetailRightSide());
            }
            else
            if(getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK)
            {
                holder.tvLeftSide.setText(item.getDetailLeftSide());
                holder.tvRightSide.setText(item.getDetailRightSide());
            } else
            if(getItemViewType(position) == TYPE_PIN)
            {
                    holder.tvAmount.setText(item.getAmount());
                    holder.tvAmount.setTextColor(ContextCompat.getColor(context, item.getColor()));

                // PIN rows show only the coloured amount. The three hidden fields are never made
                // visible again, and that holds because recycled PIN views are only reused for PIN
                // positions.
                holder.tvRemitId.setVisibility(View.GONE);
                holder.tvTrxDate.setVisibility(View.GONE);
                holder.tvTrxId.setVisibility(View.GONE);
            }
        } catch (Exception e){
            // Only the stack trace is printed. The caller still receives rowView with whatever
            // bindings ran before the failure.
            e.printStackTrace();
        }

        return rowView;
    }
    /**
     * Which fields are set depends on the view type that inflated the row, and the others stay
     * null. Binding code must only touch the fields its own type's inflation branch fills.
     */
    public class ViewHolder {
        public Button btnImage;
        public TextView tvSection, tvLeftSide, tvRightSide, tvAmount, tvTrxId , tvTrxDate, tvRemitId;
        public LinearLayout LLSection;
        public ImageView imgremit1, imgremit2, imgremit3, imgremit4;
    }
}
