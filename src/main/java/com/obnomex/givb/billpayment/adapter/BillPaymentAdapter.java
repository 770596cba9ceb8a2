/*
 * Renders a mixed bill-payment list in an Android ListView from one list of PaymentList items. The
 * rows include section titles, label/value transaction lines, headers, spacers and receipt blocks.
 * Each item's getType() selects one of thirteen row layouts, and getItemViewType passes that code
 * on as the ListView view type. getView inflates the layout only when no recycled row is offered,
 * caches its TextViews in a ViewHolder stored as the view tag, then binds the item's text and
 * colour on every call. ListView only hands back a convertView that was inflated for the same view
 * type, so the holder on a recycled row has the fields that its branch reads.
 */
package com.obnomex.givb.billpayment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.FontUtil;
import com.obnomex.givb.billpayment.model.PaymentList;

import java.util.ArrayList;

public class BillPaymentAdapter extends BaseAdapter {

	/**
	 * Row type codes are compared with PaymentList.getType() and are also used directly as
	 * ListView view types. The codes run from 0 to 12 with no gaps, so getViewTypeCount must stay
	 * at 13 (the highest code, 12, plus one); a new code needs the count raised with it.
	 */
	public static final int TYPE_SECTION 					= 0;
	public static final int TYPE_DETAIL 					= 1;
	public static final int TYPE_DETAIL_TRANSACTION 		= 2;
	public static final int TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE = 8;	
	public static final int TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK = 12;	
	public static final int TYPE_DETAIL_TRANSACTION_ARROW 	= 3; 
	public static final int TYPE_HEADER          			= 4;
	public static final int TYPE_SLIDE_ACCOUNT_AMOUNT 		= 5;
	
	public static final int TYPE_SPACE						= 6;
	public static final int TYPE_RECEIPT					= 7;
	
	public static final int TYPE_TEXT_CENTER_BOLD			= 9;
	public static final int TYPE_TEXT_CENTER				= 10;
	
	public static final int TYPE_RECEIPT_HEADER				= 11;
	 


	/**
	 * The constructor replaces this empty list with the caller's own list object, so later changes
	 * to that list show after notifyDataSetChanged.
	 */
	private ArrayList<PaymentList> mItem = new ArrayList<PaymentList>();
	private Activity context;

	public BillPaymentAdapter(Activity context, ArrayList<PaymentList> items) {
		this.context = context;
		this.mItem = items;
	}

	/**
	 * A null list makes size() throw; the catch turns that into zero rows.
	 */
	@Override
	public int getCount() {
		try
		{
			return mItem.size();
		}catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * Returns null instead of throwing for an out-of-range position or a null list;
	 * getItemViewType and getView catch the exceptions that a null item then causes.
	 */
	@Override
	public PaymentList getItem(int position) {
		try {
			return mItem.get(position);
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * ListView requires each getItemViewType result to be below this count; with codes 0 to 12 the
	 * count is 13.
	 */
	public int getViewTypeCount() {
		return 13;
	}
	 
	/**
	 * Passes the item's type through when it matches one of the thirteen known codes. An unknown
	 * code, for example 13, falls to the last else and becomes TYPE_SECTION. A null item from a
	 * bad position throws inside the try and also ends at TYPE_SECTION, so every path returns a
	 * valid view type.
	 */
	@Override
	public int getItemViewType(int position) {
		try {
			if (getItem(position).getType() == TYPE_SECTION) {
				return TYPE_SECTION;// section
			} else if (getItem(position).getType() == TYPE_DETAIL) {
				return TYPE_DETAIL;// detail
			} else if (getItem(position).getType() == TYPE_DETAIL_TRANSACTION) {
				return TYPE_DETAIL_TRANSACTION;// detail
			} else if (getItem(position).getType() == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE) { 
				return TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE;
			} else if (getItem(position).getType() == TYPE_DETAIL_TRANSACTION_ARROW) {
				return TYPE_DETAIL_TRANSACTION_ARROW;// detail
			} else if (getItem(position).getType() == TYPE_HEADER) {
				return TYPE_HEADER;// Header
			}else if (getItem(position).getType() == TYPE_SLIDE_ACCOUNT_AMOUNT) {
				return TYPE_SLIDE_ACCOUNT_AMOUNT;// Slide account amount
			} else if (getItem(position).getType() == TYPE_SPACE) {
				return TYPE_SPACE;// spacer
			} else if (getItem(position).getType() == TYPE_RECEIPT) {
				return TYPE_RECEIPT;// receipt 
			} else if (getItem(position).getType() == TYPE_TEXT_CENTER_BOLD) {
				return TYPE_TEXT_CENTER_BOLD;// center
			} else if (getItem(position).getType() == TYPE_TEXT_CENTER) {
				return TYPE_TEXT_CENTER;// center 2
			} else if (getItem(position).getType() == TYPE_RECEIPT_HEADER) {
				return TYPE_RECEIPT_HEADER;// receipt 
			} else if (getItem(position).getType() == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK) {
				return TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK;
			} else {
				return TYPE_SECTION;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return TYPE_SECTION;
	}

	/**
	 * The view type is recomputed for each branch test; it depends only on the item, so the
	 * inflate step and the bind step take the same branch for a position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View rowView = convertView;

		PaymentList item = getItem(position);

		// With no recycled row available, a new row is inflated for this type and only its own
		// views are looked up.
		if (rowView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			try {
				if (getItemViewType(position) == TYPE_SECTION) {
					rowView = inflater.inflate(R.layout.bill_cell_quickpaymentadapter_section, parent, false);
					holder.tvSection = (TextView) rowView.findViewById(R.id.tvSection); 
					holder.LLSection = (LinearLayout) rowView.findViewById(R.id.LLSection);
					Drawable sectionBackground = holder.LLSection.getBackground();
					// Keeps the layout's original background state so that a recycled section row
					// that was painted a solid colour can get the original back; newDrawable()
					// builds a separate Drawable from it at each bind.
					holder.sectionBackground = sectionBackground == null ? null : sectionBackground.getConstantState();
				}
				
				else if (getItemViewType(position) == TYPE_TEXT_CENTER_BOLD) {
					rowView = inflater.inflate(R.layout.bill_cell_quickpaymentadapter_text_center_bold, parent, false);
					holder.tvCenterBold = (TextView) rowView.findViewById(R.id.tvCenterBold); 
				}
				
				else if (getItemViewType(position) == TYPE_TEXT_CENTER) {
					rowView = inflater.inflate(R.layout.bill_cell_quickpaymentadapter_text_center, parent, false);
					holder.tvCenter = (TextView) rowView.findViewById(R.id.tvCenter); 
				}

				else if (getItemViewType(position) == TYPE_DETAIL) {
					rowView = inflater.inflate(R.layout.bill_cell_quickpaymentadapter_detail, parent, false);
					holder.tvRowDetail = (TextView) rowView.findViewById(R.id.tvRowDetail);

				} else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION) {
					rowView = inflater.inflate(R.layout.bill_cell_quickpaymentadapter_transaction, parent, false);
					holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
					// Saves the layout's default left-label colours so that a row not asking for a
					// custom colour gets them back after reuse from a row that did.
					holder.leftSideColors = holder.tvLeftSide.getTextColors();
					holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);			} 
				else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE) {
					rowView = inflater.inflate(R.layout.bill_cell_quickpaymentadapter_transaction_totalpayable, parent, false);
					holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
					holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);			} 
					
				else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_ARROW) {
					rowView = inflater.inflate(R.layout.bill_cell_quickpaymentadapter_transaction_arrow, parent, false);
					holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
					holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);

				} else if (getItemViewType(position) == TYPE_HEADER) {
					rowView = inflater.inflate(R.layout.bill_cell_billpaymentadapter_header, parent, false);
					holder.tvHeader = (TextView) rowView.findViewById(R.id.tvHeader);
					holder.tvDate = (TextView) rowView.findViewById(R.id.tvDate);

				}else if (getItemViewType(position) == TYPE_SLIDE_ACCOUNT_AMOUNT) {
					rowView = inflater.inflate(R.layout.bill_cell_billpaymentadapter_myslide_amount, parent, false);
					holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
					holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);  

				} else if (getItemViewType(position) == TYPE_SPACE) {
					rowView = inflater.inflate(R.layout.bill_cell_quickpaymentadapter_space, parent, false);
					//nothing to do here, space only
				}else if (getItemViewType(position) == TYPE_RECEIPT) {
					rowView = inflater.inflate(R.layout.bill_cell_billpaymentadapter_receipt, parent, false);
					holder.tvReceipt = (TextView) rowView.findViewById(R.id.tvReceipt);
				}else if (getItemViewType(position) == TYPE_RECEIPT_HEADER) {
					rowView = inflater.inflate(R.layout.bill_cell_receipt_header, parent, false);
					holder.tvAmount    = (TextView) rowView.findViewById(R.id.tvAmount);
					holder.tvTrxId     = (TextView) rowView.findViewById(R.id.tvTrxId);
					holder.tvTrxDate   = (TextView) rowView.findViewById(R.id.tvTrxDate);
					
					new FontUtil(context).setFontRegularType(holder.tvAmount);	// Change font
					
					
				}else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK) {
					rowView = inflater.inflate(R.layout.bill_cell_quickpaymentadapter_transaction_totalpayable_pink, parent, false);
					holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
					holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);			
				}
				
				// The holder travels with the view as its tag and is read back when ListView
				// offers this row for reuse.
				rowView.setTag(holder);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// The recycled view was inflated for this same view type, so the holder has the fields
			// that the bind branch below uses.
			holder = (ViewHolder) rowView.getTag();
		}

		// Binding errors, such as a null item from getItem, are printed and the row is returned
		// partly filled instead of being thrown.
		try {
			if (getItemViewType(position) == TYPE_SECTION) {
				holder.tvSection.setText(item.getSection());

				// Both branches must set the background, because a recycled row may still carry
				// the previous item's colour.
				if (item.isNeedChangeBackground())
					holder.LLSection.setBackgroundColor(item.getColor());
				else
					holder.LLSection.setBackgroundDrawable(holder.sectionBackground == null ? null : holder.sectionBackground.newDrawable());

			} 		
			else if (getItemViewType(position) == TYPE_TEXT_CENTER_BOLD) {
				holder.tvCenterBold.setText(item.getSection());
			}else if (getItemViewType(position) == TYPE_TEXT_CENTER) {
				holder.tvCenter.setText(item.getSection());
			}
			else if (getItemViewType(position) == TYPE_DETAIL) {
				holder.tvRowDetail.setText(item.getDetail());
			} else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION) {
				holder.tvLeftSide.setText(item.getDetailLeftSide());
				holder.tvRightSide.setText(item.getDetailRightSide());

				// The same reset pattern applies to the left label: either the item's colour or
				// the saved default colours.
				if (item.isNeedChangeColorTextLeft()) {
					holder.tvLeftSide.setTextColor(item.getColor());
				} else {
					holder.tvLeftSide.setTextColor(holder.leftSideColors);
				}
			}
			else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE) {
				holder.tvLeftSide.setText(item.getDetailLeftSide());
				holder.tvRightSide.setText(item.getDetailRightSide());

				if (item.isNeedChangeTextColor()) {
					holder.tvLeftSide.setTextColor(item.getColor());
					holder.tvRightSide.setTextColor(item.getColor());
				}
			}
			else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_ARROW) {
				holder.tvLeftSide.setText(item.getDetailLeftSide());
				holder.tvRightSide.setText(item.getDetailRightSide());
			} else if (getItemViewType(position) == TYPE_HEADER) {
				holder.tvHeader.setText(item.getTitle());
				holder.tvDate.setText(item.getDate());

			}else if (getItemViewType(position) == TYPE_SLIDE_ACCOUNT_AMOUNT) {
				 
				
			} else if (getItemViewType(position) == TYPE_SPACE) {
				
			}else if (getItemViewType(position) == TYPE_RECEIPT) {
				holder.tvReceipt.setText(item.getReceipt());
			}
			else if (getItemViewType(position) == TYPE_RECEIPT_HEADER) {
				holder.tvAmount.setText(item.getAmount());
				holder.tvTrxId.setText(item.getTrxid());
				holder.tvTrxDate.setText(item.getDate());
			}else if (getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK) {
				holder.tvLeftSide.setText(item.getDetailLeftSide());
				holder.tvRightSide.setText(item.getDetailRightSide());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rowView;
	}

	/**
	 * One holder class serves every view type. Each branch fills only the fields its layout has
	 * and leaves the rest null, so a field may only be read in the bind branch that matches the
	 * branch that set it.
	 */
	public class ViewHolder {
		public TextView tvSection, tvLeftSide, tvRightSide, tvRowDetail, tvHeader, tvDate;
		public LinearLayout LLSection;
		/**
		 * The background is stored as ConstantState rather than as a Drawable so that a new
		 * Drawable can be made for each bind.
		 */
		public Drawable.ConstantState sectionBackground;
		public ColorStateList leftSideColors;
		public TextView    tvReceipt,tvAmount, tvTrxId, tvTrxDate;
		
		public TextView    tvCenter, tvCenterBold; 
	}
}
