/*
 * Drives a single ListView of receipt-style rows from a list of GroupBuyList items, each carrying
 * an integer type that picks its layout and which of its fields are shown. getItemViewType maps
 * that type onto one of the TYPE_ constants, and getView uses it twice: once to inflate the
 * matching layout and fill a ViewHolder with that layout's views, and again to bind the item's
 * fields into them. Recycled rows reuse the holder stored in the view's tag, so for each type the
 * holder fields filled at inflation must be the same ones read at binding.
 */
package com.obnomex.givb.loan.groupbuy;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.FontUtil;
import com.obnomex.givb.loan.model.GroupBuyList;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;

public class GroupBuyAdapter extends BaseAdapter {
	
	/**
	 * Row type codes; an item's getType() is compared against these, and each value must stay
	 * below the count returned by getViewTypeCount().
	 */
	public static final int TYPE_SECTION= 0; //SECTION
	public static final int TYPE_DETAIL = 1; //Normal DETAIL
	public static final int TYPE_DETAIL_BOLD = 2; //Detail - Bold
	public static final int TYPE_AMOUNT = 3; //Button
	public static final int TYPE_HEADER=4; //Receipt Header
	public static final int TYPE_DETAIL_BOLD_CENTER = 5;
	public static final int TYPE_TEXT=6;
	public static final int TYPE_TEXT_CENTER=7;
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
	public static final int TYPE_ITEM_DETAIL = 18;
	
	private Activity context;
	/**
	 * The constructor replaces this empty list with a reference to the caller's list, so changes
	 * the caller makes to that list show once the list view is told to refresh.
	 */
	private ArrayList<GroupBuyList> mItem = new ArrayList<GroupBuyList>();
	
	public GroupBuyAdapter(Activity c, ArrayList<GroupBuyList> aList) {
		super();
		
		this.context = c;
		this.mItem = aList;
	}

	@Override
	public int getViewTypeCount(){
		// The list view requires every getItemViewType result to lie between 0 and this count
		// minus one; the highest type here is 18, so 20 covers all of them.
		return 20 ;
	}
	
	@Override
	public int getCount() {

		// If mItem is null the size() call throws, which is caught, so the count falls back to 0
		// and the list shows no rows.
		int size = 0;

		try {
			size = mItem.size();
		} catch (Exception e) {

		}
		return size;

	}

	@Override
	public GroupBuyList getItem(int position) {
		// There is no bounds check: a position outside 0 to size minus one throws
		// IndexOutOfBoundsException from the ArrayList.
		return mItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; hasStableIds keeps BaseAdapter's default of false, so ids are
		// not relied on.
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		
			
			// Each branch returns the same number it tested, so a listed type passes through
			// unchanged; the chain calls getItem again for every comparison.
			if((getItem(position).getType())==TYPE_SECTION)
			{
				return TYPE_SECTION;
			}
			else if ((getItem(position).getType())==TYPE_DETAIL)
			{
				return TYPE_DETAIL;
			}
			else if ((getItem(position).getType())==TYPE_DETAIL_BOLD)
			{
				return TYPE_DETAIL_BOLD;
			}
			else if ((getItem(position).getType())==TYPE_DETAIL_BOLD_CENTER)
			{
				return TYPE_DETAIL_BOLD_CENTER;
			}
			else if ((getItem(position).getType())==TYPE_AMOUNT)
			{
				return TYPE_AMOUNT;
			}
			else if ((getItem(position).getType())==TYPE_HEADER)
			{
				return TYPE_HEADER;
			}
			else if ((getItem(position).getType())==TYPE_TEXT)
			{
				return TYPE_TEXT;
			}
			else if ((getItem(position).getType())==TYPE_TEXT_CENTER)
			{
				return TYPE_TEXT_CENTER;
			}
			else if ((getItem(position).getType())==TYPE_IMAGE)
			{
				return TYPE_IMAGE;
			}
			else if ((getItem(position).getType())==TYPE_RATE)
			{
				return TYPE_RATE;
			}
			else if ((getItem(position).getType())==TYPE_SENDER)
			{
				return TYPE_SENDER;
			}
			else if ((getItem(position).getType())==TYPE_SENDER_SECTION)
			{
				return TYPE_SENDER_SECTION;
			}
			else if ((getItem(position).getType())==TYPE_RECIPIENT)
			{
				return TYPE_RECIPIENT;
			}
			else if ((getItem(position).getType())==TYPE_RECIPIENT_SECTION)
			{
				return TYPE_RECIPIENT_SECTION;
			}
			else if ((getItem(position).getType())==TYPE_BREAKDOWN_SECTION)
			{
				return TYPE_BREAKDOWN_SECTION;
			}
			else if ((getItem(position).getType())==TYPE_CHARGES_SECTION)
			{
				return TYPE_CHARGES_SECTION;
			}
			else if ((getItem(position).getType())==TYPE_DISCOUNT_SECTION)
			{
				return TYPE_DISCOUNT_SECTION;
			}
			else if ((getItem(position).getType())==TYPE_TOTAL_PAYABLE_SECTION)
			{
				return TYPE_TOTAL_PAYABLE_SECTION;
			}
			else if ((getItem(position).getType())==TYPE_ITEM_DETAIL)
			{
				return TYPE_ITEM_DETAIL;
			}
		// Any type not listed, for example 19 or -1, falls back to TYPE_SECTION and is drawn as a
		// section header using the item's section text.
		return TYPE_SECTION;
	}
	
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The list view only hands back a recycled view that was created for the same view type,
		// so its tag holds a holder filled for this row's layout.
		View v = convertView;
		// A position past the last item returns the recycled view unchanged, which is null when
		// nothing was recycled.
		if(position > mItem.size()-1){
			return v;
		}
		ViewHolder holder = null;
		final GroupBuyList c = getItem(position);
	
		
		if(convertView == null) {
			holder = new ViewHolder();
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			
			if(getItemViewType(position)== TYPE_SECTION) {
				v = vi.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent,false);
				holder.tvSection = (TextView) v.findViewById(R.id.tvSection);
				holder.LLSection = (LinearLayout) v.findViewById(R.id.LLSection);
				// Only the plain section row keeps its layout background, as a ConstantState, so
				// binding can rebuild a drawable after a colored background has replaced it; the
				// other section types never read it.
				holder.sectionBackground = holder.LLSection.getBackground() == null ? null : holder.LLSection.getBackground().getConstantState();
			} 
			else if(getItemViewType(position)== TYPE_RECIPIENT_SECTION) {
				v = vi.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent,false);
				holder.tvSection = (TextView) v.findViewById(R.id.tvSection);
				holder.LLSection = (LinearLayout) v.findViewById(R.id.LLSection);
				
			} 
			else if(getItemViewType(position)== TYPE_SENDER_SECTION) {
				v = vi.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent,false);
				holder.tvSection = (TextView) v.findViewById(R.id.tvSection);
				holder.LLSection = (LinearLayout) v.findViewById(R.id.LLSection);
			} 
			else if(getItemViewType(position)== TYPE_BREAKDOWN_SECTION) {
				v = vi.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent,false);
				holder.tvSection = (TextView) v.findViewById(R.id.tvSection);
				holder.LLSection = (LinearLayout) v.findViewById(R.id.LLSection);			
			}
			else if(getItemViewType(position)== TYPE_CHARGES_SECTION) {
				v = vi.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent,false);
				holder.tvSection = (TextView) v.findViewById(R.id.tvSection);
				holder.LLSection = (LinearLayout) v.findViewById(R.id.LLSection);		
			}
			else if(getItemViewType(position)== TYPE_DISCOUNT_SECTION) {
				v = vi.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent,false);
				holder.tvSection = (TextView) v.findViewById(R.id.tvSection);
				holder.LLSection = (LinearLayout) v.findViewById(R.id.LLSection);		
			}
			else if(getItemViewType(position)== TYPE_TOTAL_PAYABLE_SECTION) {
				v = vi.inflate(R.layout.givb_cell_groupbuyadapter_totalpayable_pink, parent,false);
				holder.tvLeftSide= (TextView) v.findViewById(R.id.tvLeftSide);
				holder.tvRightSide = (TextView) v.findViewById(R.id.tvRightSide);		
			}
			else if(getItemViewType(position)== TYPE_DETAIL) {
				v = vi.inflate(R.layout.slide_cell_detail, parent,false);
				holder.tvLeftSide=(TextView) v.findViewById(R.id.tvLeftSide);
				holder.tvRightSide=(TextView) v.findViewById(R.id.tvRightSide);
			} 
			
			else if(getItemViewType(position)== TYPE_ITEM_DETAIL) {
				v = vi.inflate(R.layout.givb_cell_receipt_item_detail, parent,false);
				holder.tvQuantity=(TextView) v.findViewById(R.id.tvQuantity);
				holder.tvItem=(TextView) v.findViewById(R.id.tvItem);
				holder.tvDesc=(TextView) v.findViewById(R.id.tvDesc);
				holder.tvPrice=(TextView) v.findViewById(R.id.tvPrice);
			} 
			
			else if(getItemViewType(position)== TYPE_DETAIL_BOLD) {
				v = vi.inflate(R.layout.slide_cell_detail_bold, parent,false);
				holder.tvLeftSide=(TextView) v.findViewById(R.id.tvLeftSide);
				holder.tvRightSide=(TextView) v.findViewById(R.id.tvRightSide); 
			} 
			else if(getItemViewType(position)== TYPE_DETAIL_BOLD_CENTER) {
				v = vi.inflate(R.layout.givb_cell_quickpaymentadapter_transaction_totalpayable_pink, parent,false);
				holder.tvLeftSide=(TextView) v.findViewById(R.id.tvLeftSide);
				holder.tvRightSide=(TextView) v.findViewById(R.id.tvRightSide);
			} 
			else if(getItemViewType(position)== TYPE_AMOUNT) {
				v = vi.inflate(R.layout.slide_cell_button, parent,false);
				holder.btnImage = (Button) v.findViewById(R.id.btnSubmit);
			} 
			else if(getItemViewType(position)== TYPE_HEADER) {
				v = vi.inflate(R.layout.givb_cell_receipt_header_groupbuy, parent,false);
				holder.tvAmount=(TextView) v.findViewById(R.id.tvAmount);
				// The font is applied once, at inflation, so recycled header rows keep it without
				// setting it again.
				FontUtil f=new FontUtil(context);
				f.setFontRegularType(holder.tvAmount);
				holder.tvTrxId=(TextView) v.findViewById(R.id.tvTrxId);	
				holder.tvTrxDate=(TextView) v.findViewById(R.id.tvTrxDate);
			}
			else if(getItemViewType(position)== TYPE_TEXT) {
				
				v = vi.inflate(R.layout.slide_cell_text, parent,false);
				holder.tvSection=(TextView) v.findViewById(R.id.tvSection);
			}  
			else if(getItemViewType(position)== TYPE_RECIPIENT) {
				
				v = vi.inflate(R.layout.slide_cell_text, parent,false);
				holder.tvSection=(TextView) v.findViewById(R.id.tvSection);
				
			}  
			else if(getItemViewType(position)== TYPE_SENDER) {
				
				v = vi.inflate(R.layout.slide_cell_text, parent,false);
				holder.tvSection=(TextView) v.findViewById(R.id.tvSection);
			} 
			
			else if(getItemViewType(position)== TYPE_TEXT_CENTER) {
				
				v = vi.inflate(R.layout.slide_cell_text_center, parent,false);
				// This layout's text view is kept in tvLeftSide, not tvSection, and binding for
				// TYPE_TEXT_CENTER reads it from there.
				holder.tvLeftSide = (TextView) v.findViewById(R.id.tvSection);
			} 
			
			else if(getItemViewType(position)== TYPE_IMAGE) {
				v = vi.inflate(R.layout.remitrow_receiptimage, parent,false);
				holder.imgremit1 =(ImageView) v.findViewById(R.id.remitstatus1);
				holder.imgremit2 =(ImageView) v.findViewById(R.id.remitstatus2);
				holder.imgremit3 =(ImageView) v.findViewById(R.id.remitstatus3);
				holder.imgremit4 =(ImageView) v.findViewById(R.id.remitstatus4);
				holder.tvLeftSide= (TextView) v.findViewById(R.id.tvLeftSide);
				holder.tvRightSide = (TextView) v.findViewById(R.id.tvRightSide);
			} 
			else if(getItemViewType(position)== TYPE_RATE) {
				v = vi.inflate(R.layout.slide_cell_remit_rate, parent,false);
				holder.tvLeftSide= (TextView) v.findViewById(R.id.tvLeftSide);
				holder.tvRightSide = (TextView) v.findViewById(R.id.tvRightSide);
			} 
			
			// The tag links the holder to the view, so a recycled row skips these findViewById
			// calls.
			v.setTag(holder);
		}
		else {
			holder = (ViewHolder) v.getTag();
		}
		
			// Binding runs inside one try: a throw, such as from a null holder field or an unknown
			// color resource, is printed and the row is returned with whatever was set before it.
			try{
			
				if(getItemViewType(position)== TYPE_SECTION) {
					holder.tvSection.setText(c.getSection());
					// Without the flag the background is restored to the one the layout
					// defined.
					if(c.isNeedChangeBackground()) {
						// Here getColor() is applied directly as a color value, whereas the detail
						// and text rows pass it to getResources().getColor as a color resource id.
						holder.LLSection.setBackgroundColor(c.getColor());
					} else {
						// A new drawable is built from the saved constant state because an earlier
						// setBackgroundColor on this recycled view replaced the layout's original
						// background.
						holder.LLSection.setBackgroundDrawable(holder.sectionBackground == null ? null : holder.sectionBackground.newDrawable());
					}
					
				} 
				else if(getItemViewType(position)== TYPE_RECIPIENT_SECTION) {
					holder.tvSection.setText(c.getSection());
				} 
				else if(getItemViewType(position)== TYPE_SENDER_SECTION) {
					holder.tvSection.setText(c.getSection());
				}
				else if(getItemViewType(position)== TYPE_BREAKDOWN_SECTION) {
					holder.tvSection.setText(c.getSection());
				}
				else if(getItemViewType(position)== TYPE_CHARGES_SECTION) {
					holder.tvSection.setText(c.getSection());
				}	
				
				else if(getItemViewType(position)== TYPE_DISCOUNT_SECTION) {
					holder.tvSection.setText(c.getSection());
				}	
				else if(getItemViewType(position)== TYPE_TOTAL_PAYABLE_SECTION) {
					holder.tvLeftSide.setText(c.getDetailLeftSide());
					holder.tvRightSide.setText(c.getDetailRightSide());
				}	
				else if(getItemViewType(position)== TYPE_DETAIL) {
					holder.tvLeftSide.setText(c.getDetailLeftSide());
					holder.tvRightSide.setText(c.getDetailRightSide());
					// getColor() is read as a color resource id and resolved through the
					// activity's resources, so it must name an existing color resource or binding
					// stops here.
					holder.tvLeftSide.setTextColor(context.getResources().getColor(c.getColor()));
					holder.tvRightSide.setTextColor(context.getResources().getColor(c.getColor()));
				}  
				else if(getItemViewType(position)== TYPE_DETAIL_BOLD) {
					holder.tvLeftSide.setText(c.getDetailLeftSide());
					holder.tvRightSide.setText(c.getDetailRightSide());
				}
				else if(getItemViewType(position)== TYPE_DETAIL_BOLD_CENTER) {
					holder.tvLeftSide.setText(c.getDetailLeftSide());
					holder.tvRightSide.setText(c.getDetailRightSide());
					// Only the left side gets the item's color; the right side is set to 14 in sp
					// units, since setTextSize with a bare number uses sp, and padded 20 pixels on
					// the right.
					holder.tvLeftSide.setTextColor(context.getResources().getColor(c.getColor()));
					holder.tvRightSide.setTextSize(14);
					holder.tvRightSide.setPadding(0,0,20,0);
				} 
				else if(getItemViewType(position)== TYPE_AMOUNT) {
					// The item's getImageButton() value is used as a background color here, while
					// TYPE_IMAGE rows pass the same getter to the image loader.
					holder.btnImage.setBackgroundColor(c.getImageButton());
					holder.btnImage.setText(c.getTvButton());
				}   
				else if(getItemViewType(position)== TYPE_HEADER) 
				{
					
					holder.tvAmount.setText(c.getAmount());
					holder.tvTrxId.setText(c.getTrxid());
					holder.tvTrxDate.setText(c.getTrxdate());
				}
				else if(getItemViewType(position)== TYPE_TEXT) {
					holder.tvSection.setText(c.getDetailLeftSide());
					holder.tvSection.setTextColor(context.getResources().getColor(c.getColor()));
					// These rows are forced to 13sp whatever size their layout declares;
					// TYPE_RECIPIENT and TYPE_SENDER below bind the same way.
					holder.tvSection.setTextSize(13);
					
				} 
				else if(getItemViewType(position)== TYPE_RECIPIENT) {
					holder.tvSection.setText(c.getDetailLeftSide());
					holder.tvSection.setTextColor(context.getResources().getColor(c.getColor()));
					holder.tvSection.setTextSize(13);
				}
				else if(getItemViewType(position)== TYPE_SENDER) {
					holder.tvSection.setText(c.getDetailLeftSide());
					holder.tvSection.setTextColor(context.getResources().getColor(c.getColor()));
					holder.tvSection.setTextSize(13);
				}
				else if(getItemViewType(position)== TYPE_TEXT_CENTER) {
					holder.tvLeftSide.setText(c.getTextdetail());
					// This row reads getTextdetail() and getColors(), not the getDetailLeftSide()
					// and getColor() used by the other text rows.
					holder.tvLeftSide.setTextColor(context.getResources().getColor(c.getColors()));
				} 
				else if(getItemViewType(position)== TYPE_IMAGE) {
					// Four images come from four separate item getters, one per status image view,
					// followed by the two detail texts.
					BaseUIHelper.loadImage(context,
							c.getImageButton(),holder.imgremit1);
					BaseUIHelper.loadImage(context,
							c.getImageButton2(),holder.imgremit2);
					BaseUIHelper.loadImage(context,
							c.getImageButton3(),holder.imgremit3);
					BaseUIHelper.loadImage(context,
							c.getImageButton4(),holder.imgremit4);
					holder.tvLeftSide.setText(c.getDetailLeftSide());
					holder.tvRightSide.setText(c.getDetailRightSide());
					
				} 
				else if(getItemViewType(position)== TYPE_RATE) {
					holder.tvLeftSide.setText(c.getDetailLeftSide());
					holder.tvRightSide.setText(c.getDetailRightSide());
				}  
				
				else if(getItemViewType(position)== TYPE_ITEM_DETAIL) {
					holder.tvItem.setText(c.getTvItem());
					holder.tvQuantity.setText(c.getTvQuantity());
					holder.tvDesc.setText(c.getTvDesc());
					holder.tvPrice.setText(c.getTvPrice());
				}
			} catch (Exception ef) {
				ef.printStackTrace();
			}

			return v;

	}
	
	
	/**
	 * One holder class serves every row type; only the fields that the type's layout has are
	 * filled at inflation, and the rest stay null.
	 */
	public class ViewHolder{
		public TextView tvLeftSide;
		public TextView tvSection;
		public TextView tvRightSide;
		public TextView tvAmount;
		public Button btnImage;
		public TextView tvTrxId,tvTrxDate;
		public ImageView imgremit1,imgremit2,imgremit3,imgremit4;
		
		public TextView tvQuantity,tvDesc,tvItem,tvPrice;
		public LinearLayout LLSection;
		/**
		 * Saved only for TYPE_SECTION rows, and null when that layout has no background.
		 */
		public Drawable.ConstantState sectionBackground;
		
	}
	
}
