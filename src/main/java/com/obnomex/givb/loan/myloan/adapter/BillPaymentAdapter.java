/*
 * Renders a payment or receipt summary as one flat list of PaymentList entries, and each entry's
 * type code picks one of thirteen row layouts. getItemViewType maps the entry's type to a view
 * type. When no recycled view is given, getView inflates the matching layout and caches the needed
 * widgets in a ViewHolder, then fills those widgets from the entry. Some row kinds record the
 * layout's own background or text colours at creation so a recycled row can be reset to them.
 * Exceptions in each step are printed and swallowed rather than passed on.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.FontUtil;
import com.obnomex.givb.loan.model.PaymentList;

import java.util.ArrayList;

public class BillPaymentAdapter extends BaseAdapter {
    /**
     * These codes are compared with PaymentList.getType() and returned unchanged as view types.
     * They must therefore stay within 0 to getViewTypeCount()-1, the range the list view accepts.
     */
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_DETAIL_TRANSACTION = 2;
    public static final int TYPE_DETAIL_TRANSACTION_ARROW = 3;
    public static final int TYPE_HEADER = 4;
    public static final int TYPE_SLIDE_ACCOUNT_AMOUNT = 5;
    public static final int TYPE_SPACE = 6;
    public static final int TYPE_RECEIPT = 7;
    public static final int TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE = 8;
    public static final int TYPE_TEXT_CENTER_BOLD = 9;
    public static final int TYPE_TEXT_CENTER = 10;
    public static final int TYPE_RECEIPT_HEADER = 11;
    public static final int TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK = 12;
    private ArrayList<PaymentList> mItem = new ArrayList<PaymentList>();
    private Activity context;

    public BillPaymentAdapter(Activity context, ArrayList<PaymentList> mItem) {
        this.context = context;
        this.mItem = mItem;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        try {
            return mItem.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public PaymentList getItem(int position) {
        // An out-of-range position or a null list gives null instead of throwing, so the callers
        // below end up in their own catch blocks.
        try {
            return mItem.get(position);
        } catch (Exception e) {
            return null;

        }
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, and BaseAdapter does not declare stable ids, so the list
        // does not depend on these ids.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each branch calls getItem again. An unknown type code falls through to TYPE_SECTION, and
        // a null item throws inside the try and also ends as TYPE_SECTION. For example, a type of
        // 13 is drawn as a section row.
        try {
            if (getItem(position).getType() == TYPE_SECTION) {
                return TYPE_SECTION;
            } else if (getItem(position).getType() == TYPE_DETAIL) {
                return TYPE_DETAIL;
            } else if (getItem(position).getType() == TYPE_DETAIL_TRANSACTION) {
                return TYPE_DETAIL_TRANSACTION;
            } else if (getItem(position).getType() == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE) {
                return TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE;
            } else if (getItem(position).getType() == TYPE_DETAIL_TRANSACTION_ARROW) {
                return TYPE_DETAIL_TRANSACTION_ARROW;
            } else if (getItem(position).getType() == TYPE_HEADER) {
                return TYPE_HEADER;
            } else if (getItem(position).getType() == TYPE_SLIDE_ACCOUNT_AMOUNT) {
                return TYPE_SLIDE_ACCOUNT_AMOUNT;
            } else if (getItem(position).getType() == TYPE_SPACE) {
                return TYPE_SPACE;
            }
            else if (getItem(position).getType() == TYPE_RECEIPT) {
                return TYPE_RECEIPT;
            }
            else if (getItem(position).getType() == TYPE_TEXT_CENTER_BOLD) {
                return TYPE_TEXT_CENTER_BOLD;
            }
            else if (getItem(position).getType() == TYPE_TEXT_CENTER) {
                return TYPE_TEXT_CENTER;
            } else if (getItem(position).getType() == TYPE_RECEIPT_HEADER) {
                return TYPE_RECEIPT_HEADER;
            } else if (getItem(position).getType() == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK) {
                return TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return TYPE_SECTION;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the highest code, 12, because the list keeps a separate pool of
        // recycled rows for each view type.
        return 13;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentList type = getItem(position);
        ViewHolder vh = null;

        // A non-null convertView comes from the pool for this position's view type, so its tag
        // already holds a ViewHolder set up for the same layout.
        View row = convertView;
        if (row == null) {
            vh = new ViewHolder();
            LayoutInflater infl = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each of the thirteen view types has its own layout branch here, matching the codes
            // above.
            try {
                if (getItemViewType(position) == TYPE_SECTION) {
                    row = infl.inflate(
                            R.layout.slide_cell_quickpaymentadapter_section,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_TEXT_CENTER_BOLD) {
                    row = infl.inflate(
                            R.layout.loan_cell_quickpaymentadapter_text_center_bold,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_TEXT_CENTER) {
                    row = infl.inflate(
                            R.layout.loan_cell_quickpaymentadapter_text_center,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_DETAIL) {
                    row = infl.inflate(
                            R.layout.loan_cell_quickpaymentadapter_detail,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION) {
                    row = infl.inflate(
                            R.layout.loan_cell_quickpaymentadapter_transaction,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE) {
                    row = infl.inflate(
                            R.layout.loan_cell_quickpaymentadapter_transaction_totalpayable,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK) {
                    row = infl.inflate(
                            R.layout.loan_cell_quickpaymentadapter_transaction_totalpayable_pink,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_ARROW) {
                    row = infl.inflate(
                            R.layout.loan_cell_quickpaymentadapter_transaction_arrow,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_HEADER) {
                    row = infl.inflate(R.layout.loan_cell_billpaymentadapter_header,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_SLIDE_ACCOUNT_AMOUNT) {
                    row = infl.inflate(
                            R.layout.loan_cell_billpaymentadapter_myslide_amount,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_SPACE) {
                    row = infl.inflate(R.layout.loan_cell_quickpaymentadapter_space,
                            parent, false);
                }  else if (getItemViewType(position) == TYPE_RECEIPT) {
                    row = infl.inflate(R.layout.loan_cell_billpaymentadapter_receipt,
                            parent, false);
                } else if (getItemViewType(position) == TYPE_RECEIPT_HEADER) {
                    row = infl.inflate(R.layout.loan_cell_receipt_header,
                            parent, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each kind looks up only the widgets its fill step uses, so a holder built for one
            // type has the fields of the other types left null.
            try {
                if (getItemViewType(position) == TYPE_SECTION) {
                    vh.tvSection = (TextView) row.findViewById(R.id.tvSection);
                    vh.LLSection = (LinearLayout) row
                            .findViewById(R.id.LLSection);
                    // Keeps the layout's own background so a reused section row whose next entry
                    // does not ask for a colour can be reset to it.
                    vh.defaultSectionBackground = vh.LLSection.getBackground();

                } else if (getItemViewType(position) == TYPE_TEXT_CENTER_BOLD) {
                    vh.tvCenterBold = (TextView) row
                            .findViewById(R.id.tvCenterBold);

                } else if (getItemViewType(position) == TYPE_TEXT_CENTER) {
                    vh.tvCenter = (TextView) row.findViewById(R.id.tvCenter);

                } else if (getItemViewType(position) == TYPE_DETAIL) {
                    vh.tvRowDetail = (TextView) row
                            .findViewById(R.id.tvRowDetail);

                } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION) {
                    vh.tvLeftSide = (TextView) row
                            .findViewById(R.id.tvLeftSide);
                    vh.tvRightSide = (TextView) row
                            .findViewById(R.id.tvRightSide);
                    // Saved so the left text can go back to its layout colour when a later entry
                    // does not set isNeedChangeColorTextLeft.
                    vh.defaultLeftColors = vh.tvLeftSide.getTextColors();
                } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_ARROW) {
                    vh.tvLeftSide = (TextView) row
                            .findViewById(R.id.tvLeftSide);
                    vh.tvRightSide = (TextView) row
                            .findViewById(R.id.tvRightSide);
                } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE) {
                    vh.tvLeftSide = (TextView) row
                            .findViewById(R.id.tvLeftSide);
                    vh.tvRightSide = (TextView) row
                            .findViewById(R.id.tvRightSide);
                    // Both sides' default colours are saved because this type recolours the left
                    // and right text together.
                    vh.defaultLeftColors = vh.tvLeftSide.getTextColors();
                    vh.defaultRightColors = vh.tvRightSide.getTextColors();

                } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK) {
                    vh.tvLeftSide = (TextView) row
                            .findViewById(R.id.tvLeftSide);
                    vh.tvRightSide = (TextView) row
                            .findViewById(R.id.tvRightSide);

                } else if (getItemViewType(position) == TYPE_HEADER) {
                    vh.tvHeader = (TextView) row.findViewById(R.id.tvHeader);
                    vh.tvDate = (TextView) row.findViewById(R.id.tvDate);
                } else if (getItemViewType(position) == TYPE_SLIDE_ACCOUNT_AMOUNT) {
                } else if (getItemViewType(position) == TYPE_SPACE) {
                    // Space rows cache tvSection, but the fill step never writes to it.
                    vh.tvSection = (TextView) row.findViewById(R.id.tvSection);
                }  else if (getItemViewType(position) == TYPE_RECEIPT) {
                    vh.tvReceipt = (TextView) row.findViewById(R.id.tvReceipt);
                } else if (getItemViewType(position) == TYPE_RECEIPT_HEADER) {
                    vh.tvAmount = (TextView) row.findViewById(R.id.tvAmount);
                    // The regular font is applied once when the row is created, and recycled
                    // receipt header rows keep it.
                    new FontUtil(context).setFontRegularType(vh.tvAmount);
                    vh.tvTrxId = (TextView) row.findViewById(R.id.tvTrxId);
                    vh.tvTrxDate = (TextView) row.findViewById(R.id.tvTrxDate);



                }

                // The tag is set only after the widgets are cached, and reused rows read it back
                // in the else branch.
                row.setTag(vh);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            vh = (ViewHolder) row.getTag();
        }
        // Text and colour are set again on each bind because the row may come from another entry
        // of the same type.
        try {
            if (getItemViewType(position) == TYPE_SECTION) {
                vh.tvSection.setText(type.getSection());
                // The background changes only when the flag is set. Otherwise the view gets back
                // the background it was created with.
                if (type.isNeedChangeBackground()) {
                    vh.LLSection.setBackgroundDrawable(new ColorDrawable(type.getColor()));
                } else {
                    vh.LLSection.setBackgroundDrawable(vh.defaultSectionBackground);
                }
            } else if (getItemViewType(position) == TYPE_TEXT_CENTER_BOLD) {
                vh.tvCenterBold.setText(type.getSection());

            } else if (getItemViewType(position) == TYPE_TEXT_CENTER) {
                vh.tvCenter.setText(type.getSection());
            } else if (getItemViewType(position) == TYPE_DETAIL) {
                vh.tvRowDetail.setText(type.getDetail());
            } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION) {
                vh.tvLeftSide.setText(type.getDetailLeftSide());
                vh.tvRightSide.setText(type.getDetailRightSide());
                // Only the left text takes the entry's colour here, and the right side keeps its
                // layout colour because it is never changed for this type.
                if (type.isNeedChangeColorTextLeft()) {
                    vh.tvLeftSide.setTextColor(type.getColor());
                } else {
                    vh.tvLeftSide.setTextColor(vh.defaultLeftColors);
                }
            } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE) {
                vh.tvLeftSide.setText(type.getDetailLeftSide());
                vh.tvRightSide.setText(type.getDetailRightSide());
                // Uses a different flag from the plain transaction row and recolours both sides
                // with the same colour.
                if (type.isNeedChangeTextColor()) {
                    vh.tvLeftSide.setTextColor(type.getColor());
                    vh.tvRightSide.setTextColor(type.getColor());
                } else {
                    vh.tvLeftSide.setTextColor(vh.defaultLeftColors);
                    vh.tvRightSide.setTextColor(vh.defaultRightColors);
                }

            } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK) {
                // Pink total rows take their colours only from their layout, so only the text is
                // set.
                vh.tvLeftSide.setText(type.getDetailLeftSide());
                vh.tvRightSide.setText(type.getDetailRightSide());
            } else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_ARROW) {
                // Arrow rows also set text only and have no saved colours to restore.
                vh.tvLeftSide.setText(type.getDetailLeftSide());
                vh.tvRightSide.setText(type.getDetailRightSide());
            } else if (getItemViewType(position) == TYPE_HEADER) {
                // Header rows read getTitle and getDate, and receipt header rows below reuse
                // getDate for their transaction date.
                vh.tvHeader.setText(type.getTitle());
                vh.tvDate.setText(type.getDate());
            } else if (getItemViewType(position) == TYPE_SLIDE_ACCOUNT_AMOUNT) {

            } else if (getItemViewType(position) == TYPE_SPACE) {


            }  else if (getItemViewType(position) == TYPE_RECEIPT) {
                vh.tvReceipt.setText(type.getReceipt());
            }   else if (getItemViewType(position) == TYPE_RECEIPT_HEADER) {
                // The amount, transaction id and date are all read from the same entry, with no
                // formatting applied here.
                vh.tvAmount.setText(type.getAmount());
                vh.tvTrxId.setText(type.getTrxid());
                vh.tvTrxDate.setText(type.getDate());



            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return row;
    }

    public class ViewHolder {
        public TextView tvSection, tvRowDetail, tvLeftSide, tvRightSide,
                tvHeader, tvDate, tvAmount, tvTrxDate, tvTrxId, tvCenter, tvCenterBold, tvReceipt;
        public LinearLayout LLSection;
        public Drawable defaultSectionBackground;
        public ColorStateList defaultLeftColors, defaultRightColors;
    }
}
