/*
 * Turns a list of RemittanceList entries into the rows of an Android list, one row per entry, with
 * a layout picked from each entry's type code. getItemViewType maps that code to one of twenty
 * view types and falls back to the section type for unknown codes. getView uses that mapping
 * twice: first to inflate a layout and cache its child views in a ViewHolder stored as the row's
 * tag, then to copy the entry's fields into those views. Android hands a recycled row back only
 * for the same view type, so a cached holder was built by the same inflation branch that the
 * binding step expects.
 */
package com.obnomex.givb.ui.home.remittance;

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
import com.obnomex.givb.model.RemittanceList;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;

/**
 * Keeps the caller's list by reference rather than a copy, so later changes the caller makes to it
 * are seen by the next getCount, getItem or getView call.
 */
public class RemittanceAdapter extends BaseAdapter {

	 /**
	  * Used both to get the layout inflater and to resolve color resources and fonts while rows
	  * are built and bound.
	  */
	 private Activity context;
	 /**
	  * The initial empty list is replaced by the constructor argument, which may be null; getCount
	  * then reports zero instead of throwing.
	  */
	 private ArrayList<RemittanceList> mItem = new ArrayList<RemittanceList>();
	 
	    /**
	     * Android requires each view type to lie from 0 to getViewTypeCount() minus 1, so every
	     * code here must stay below 20. The values do not follow declaration order: 5 sits between
	     * 2 and 3, and 12 and 13 come after 11.
	     */
	    public static final int TYPE_SECTION = 0;
	    public static final int TYPE_DETAIL = 1;
	    public static final int TYPE_DETAIL_BOLD = 2;
	    public static final int TYPE_DETAIL_BOLD_CENTER = 5;
	    public static final int TYPE_AMOUNT = 3;
	    public static final int TYPE_HEADER = 4;
	    public static final int TYPE_TEXT = 6;
	    public static final int TYPE_TEXT_CENTER = 7;
	    public static final int TYPE_IMAGE = 8;
	    public static final int TYPE_RATE = 9;
	    public static final int TYPE_SENDER = 10;
	    public static final int TYPE_SENDER_SECTION = 12;
	    public static final int TYPE_RECIPIENT = 11;
	    public static final int TYPE_RECIPIENT_SECTION = 13;
	    public static final int TYPE_BREAKDOWN_SECTION = 14;
	    public static final int TYPE_CHARGES_SECTION = 15;
	    public static final int TYPE_DISCOUNT_SECTION = 16;
	    public static final int TYPE_TOTAL_PAYABLE_SECTION = 17;
	    public static final int TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK = 18;
	    public static final int TYPE_PIN = 19;

	    /**
	     * A null items list leaves getCount at zero, but getItem would then throw if anything
	     * called it.
	     */
	    public RemittanceAdapter(Activity context, ArrayList<RemittanceList> items){
	    	this.context = context;
	    	mItem = items;
	    }
	    
	    public int getCount(){
	    	// Catching here turns a null list into an empty adapter instead of a crash while the
	    	// list lays out.
	    	try {
		    	return mItem.size();	    		
	    	} catch (Exception e) {
	    		return 0;
			}
	    }
	    
	    /**
	     * No bounds check: a position outside 0 to size minus 1 throws IndexOutOfBoundsException,
	     * which is why getView tests the range before calling it.
	     */
	    public RemittanceList getItem(int position) {
            return mItem.get(position);
    }
	    
	    
    /**
     * Returns the entry's own code when it matches one of the twenty constants, so the result
     * equals getType() for codes 0 to 19. Any other code, for example 25 or minus 1, falls through
     * to TYPE_SECTION and is drawn as a section header. The entry is fetched again for each
     * comparison, so a TYPE_PIN entry costs twenty lookups.
     */
    @Override
    public int getItemViewType(int position) {
    		if(getItem(position).getType() == TYPE_SECTION){
    			return TYPE_SECTION;
    		}else if(getItem(position).getType() == TYPE_DETAIL){
    			return TYPE_DETAIL;
    		}else if(getItem(position).getType() == TYPE_DETAIL_BOLD){
    			return TYPE_DETAIL_BOLD;
    		}else if(getItem(position).getType() == TYPE_DETAIL_BOLD_CENTER){
    			return TYPE_DETAIL_BOLD_CENTER;
    		}else if(getItem(position).getType() == TYPE_AMOUNT){
    			return TYPE_AMOUNT;
    		}else if(getItem(position).getType() == TYPE_HEADER){
    			return TYPE_HEADER;
    		}else if(getItem(position).getType() == TYPE_TEXT){
    			return TYPE_TEXT;
    		}else if(getItem(position).getType() == TYPE_TEXT_CENTER){
    			return TYPE_TEXT_CENTER;
    		}else if(getItem(position).getType() == TYPE_IMAGE){
    			return TYPE_IMAGE;
    		}else if(getItem(position).getType() == TYPE_RATE){
    			return TYPE_RATE;
    		}else if(getItem(position).getType() == TYPE_SENDER){
    			return TYPE_SENDER;
    		}else if(getItem(position).getType() == TYPE_SENDER_SECTION){
    			return TYPE_SENDER_SECTION;
    		}else if(getItem(position).getType() == TYPE_RECIPIENT){
    			return TYPE_RECIPIENT;
    		}else if(getItem(position).getType() == TYPE_RECIPIENT_SECTION){
    			return TYPE_RECIPIENT_SECTION;
    		}else if(getItem(position).getType() == TYPE_BREAKDOWN_SECTION){
    			return TYPE_BREAKDOWN_SECTION;
    		}else if(getItem(position).getType() == TYPE_CHARGES_SECTION){
    			return TYPE_CHARGES_SECTION;
    		}else if(getItem(position).getType() == TYPE_DISCOUNT_SECTION){
    			return TYPE_DISCOUNT_SECTION;
    		}else if(getItem(position).getType() == TYPE_TOTAL_PAYABLE_SECTION){
    			return TYPE_TOTAL_PAYABLE_SECTION;
    		}else if(getItem(position).getType() == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK){
    			return TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK;
    		}else if(getItem(position).getType() == TYPE_PIN){
    			return TYPE_PIN;
    		}
		return TYPE_SECTION;
    }

    /**
     * Twenty is the highest code, 19, plus one; adding a type with a larger code means raising
     * this count too, or Android rejects the type.
     */
    @Override
    public int getViewTypeCount() {
        return 20;
    }

    /**
     * Caches the child views found once at inflation so that rebinding a recycled row skips
     * findViewById. Each branch of getView fills only the fields its layout has and leaves the
     * rest null, so the binder must read only the fields its own branch set.
     */
    public class ViewHolder {
    	public TextView tvSection;
    	public TextView tvLeftSide;
    	public TextView tvRightSide;
    	public Button btnImage;
    	public TextView tvAmount;
        public TextView tvRemitId;
        public TextView tvTrxDate;
    	public TextView tvTrxId;
    	public LinearLayout LLSection;
    	public ImageView imgremit1;
    	public ImageView imgremit2;
    	public ImageView imgremit3;
    	public ImageView imgremit4;
    }

    /**
     * Every row reports id 0, so rows cannot be told apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    /**
     * Both the inflation half and the binding half branch on the same view type, so the holder
     * fields a binder reads are the ones its matching inflation branch filled.
     */
    @Override
	public View getView(int position, View w_View, ViewGroup parent) {
    	
    	// Positions past the end, such as 5 in a four-entry list, skip binding and return the
    	// given view unchanged, or null when there is none.
    	if(position <= mItem.size()-1){
	        final ViewHolder w_Holder;
	        
	        RemittanceList cur_rem = getItem(position);
	        
	        
            // A null view means there is nothing to recycle: inflate the layout for this type and
            // record its children in a new holder.
            if (w_View == null) {

                w_Holder = new ViewHolder();

                LayoutInflater w_Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                
                // All seven section types share one layout and the same holder fields; they differ
                // only in what the binder does with the background.
                if (getItemViewType(position) == TYPE_SECTION) {
                    w_View = w_Inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                    w_Holder.tvSection = (TextView)w_View.findViewById(R.id.tvSection);
                    w_Holder.LLSection = (LinearLayout)w_View.findViewById(R.id.LLSection);
                }else if(getItemViewType(position) == TYPE_RECIPIENT_SECTION){
                	 w_View = w_Inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                     w_Holder.tvSection = (TextView)w_View.findViewById(R.id.tvSection);
                     w_Holder.LLSection = (LinearLayout)w_View.findViewById(R.id.LLSection);
                }else if(getItemViewType(position) == TYPE_SENDER_SECTION){
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                 w_Holder.tvSection = (TextView)w_View.findViewById(R.id.tvSection);
                 w_Holder.LLSection = (LinearLayout)w_View.findViewById(R.id.LLSection);
                }else if(getItemViewType(position) == TYPE_BREAKDOWN_SECTION){
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                 w_Holder.tvSection = (TextView)w_View.findViewById(R.id.tvSection);
                 w_Holder.LLSection = (LinearLayout)w_View.findViewById(R.id.LLSection);
                }else if(getItemViewType(position) == TYPE_CHARGES_SECTION){
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                 w_Holder.tvSection = (TextView)w_View.findViewById(R.id.tvSection);
                 w_Holder.LLSection = (LinearLayout)w_View.findViewById(R.id.LLSection);
                }else if(getItemViewType(position) == TYPE_DISCOUNT_SECTION){
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                 w_Holder.tvSection = (TextView)w_View.findViewById(R.id.tvSection);
                 w_Holder.LLSection = (LinearLayout)w_View.findViewById(R.id.LLSection);
                }else if(getItemViewType(position) == TYPE_TOTAL_PAYABLE_SECTION){
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_quickpaymentadapter_section, parent, false);
                 w_Holder.tvSection = (TextView)w_View.findViewById(R.id.tvSection);
                 w_Holder.LLSection = (LinearLayout)w_View.findViewById(R.id.LLSection);
                }
                else if(getItemViewType(position) == TYPE_DETAIL){
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_detail, parent, false);
                 w_Holder.tvLeftSide = (TextView)w_View.findViewById(R.id.tvLeftSide);
                 w_Holder.tvRightSide = (TextView)w_View.findViewById(R.id.tvRightSide);
                }
                else if(getItemViewType(position) == TYPE_DETAIL_BOLD){
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_detail_bold, parent, false);
                 w_Holder.tvLeftSide = (TextView)w_View.findViewById(R.id.tvLeftSide);
                 w_Holder.tvRightSide = (TextView)w_View.findViewById(R.id.tvRightSide);
                }else if(getItemViewType(position) == TYPE_DETAIL_BOLD_CENTER){
               	 // Bold-centre details reuse the pink total-payable layout, so that layout must
               	 // contain both tvLeftSide and tvRightSide for either type.
               	 w_View = w_Inflater.inflate(R.layout.loan_cell_quickpaymentadapter_transaction_totalpayable_pink, parent, false);
                 w_Holder.tvLeftSide = (TextView)w_View.findViewById(R.id.tvLeftSide);
                 w_Holder.tvRightSide = (TextView)w_View.findViewById(R.id.tvRightSide);
                }
                else if(getItemViewType(position) == TYPE_AMOUNT){
               	 // Amount rows hold only a button, which the layout gives the id btnSubmit.
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_button, parent, false);
                 w_Holder.btnImage = (Button)w_View.findViewById(R.id.btnSubmit);
                }else if(getItemViewType(position) == TYPE_HEADER){
              	 // The regular font is applied to the amount once, here at inflation, so recycled
              	 // header rows keep it without another call at bind time.
              	 w_View = w_Inflater.inflate(R.layout.loan_cell_receipt_header, parent, false);
              	 w_Holder.tvAmount = (TextView)w_View.findViewById(R.id.tvAmount);
                 FontUtil fontutil = new FontUtil(context);
                 fontutil.setFontRegularType(w_Holder.tvAmount);
                 w_Holder.tvTrxId = (TextView)w_View.findViewById(R.id.tvTrxId);
                 w_Holder.tvRemitId = (TextView)w_View.findViewById(R.id.tvRemitId);
                 w_Holder.tvTrxDate = (TextView)w_View.findViewById(R.id.tvTrxDate);
                }else if(getItemViewType(position) == TYPE_TEXT){
               	 // Text, recipient and sender rows share one single-text layout and fill only
               	 // tvSection.
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_text, parent, false);
                 w_Holder.tvSection = (TextView)w_View.findViewById(R.id.tvSection);
                }else if(getItemViewType(position) == TYPE_RECIPIENT){
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_text, parent, false);
                 w_Holder.tvSection = (TextView)w_View.findViewById(R.id.tvSection);
                }else if(getItemViewType(position) == TYPE_SENDER){
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_text, parent, false);
                 w_Holder.tvSection = (TextView)w_View.findViewById(R.id.tvSection);
                }
                else if(getItemViewType(position) == TYPE_TEXT_CENTER){
               	 // The centred layout's only text has id tvSection but is stored in tvLeftSide, so
               	 // the binder must write to tvLeftSide for this type.
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_text_center, parent, false);
                 w_Holder.tvLeftSide = (TextView)w_View.findViewById(R.id.tvSection);
                }
                else if(getItemViewType(position) == TYPE_IMAGE){
               	 // Image rows cache four status images plus a left and a right text.
               	 w_View = w_Inflater.inflate(R.layout.remitrow_receiptimage, parent, false);
                 w_Holder.imgremit1 = (ImageView)w_View.findViewById(R.id.remitstatus1);
                 w_Holder.imgremit2 = (ImageView)w_View.findViewById(R.id.remitstatus2);
                 w_Holder.imgremit3 = (ImageView)w_View.findViewById(R.id.remitstatus3);
                 w_Holder.imgremit4 = (ImageView)w_View.findViewById(R.id.remitstatus4);
                 w_Holder.tvLeftSide = (TextView)w_View.findViewById(R.id.tvLeftSide);
                 w_Holder.tvRightSide = (TextView)w_View.findViewById(R.id.tvRightSide);
                }
                else if(getItemViewType(position) == TYPE_RATE){
               	 w_View = w_Inflater.inflate(R.layout.slide_cell_remit_rate, parent, false);
                 w_Holder.tvLeftSide = (TextView)w_View.findViewById(R.id.tvLeftSide);
                 w_Holder.tvRightSide = (TextView)w_View.findViewById(R.id.tvRightSide);
                }
                else if(getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK){
                	 // Same layout and fields as TYPE_DETAIL_BOLD_CENTER, but its binder sets only
                	 // the two texts, so the layout's own colors and sizes apply.
                	 w_View = w_Inflater.inflate(R.layout.loan_cell_quickpaymentadapter_transaction_totalpayable_pink, parent, false);
                 w_Holder.tvLeftSide = (TextView)w_View.findViewById(R.id.tvLeftSide);
                 w_Holder.tvRightSide = (TextView)w_View.findViewById(R.id.tvRightSide);
                }
                else if(getItemViewType(position) == TYPE_PIN){
                	 // PIN rows reuse the receipt header layout and its font setup, though the
                	 // binder fills only the amount.
                	 w_View = w_Inflater.inflate(R.layout.loan_cell_receipt_header, parent, false);
                	 w_Holder.tvAmount = (TextView)w_View.findViewById(R.id.tvAmount);
                     FontUtil fontutil = new FontUtil(context);
                     fontutil.setFontRegularType(w_Holder.tvAmount);
                     w_Holder.tvTrxId = (TextView)w_View.findViewById(R.id.tvTrxId);
                     w_Holder.tvRemitId = (TextView)w_View.findViewById(R.id.tvRemitId);
                     w_Holder.tvTrxDate = (TextView)w_View.findViewById(R.id.tvTrxDate);
                }
                // Storing the holder as the tag lets the else branch recover it without searching
                // the view tree again.
                w_View.setTag(w_Holder);
            }else{
            	// The recycled row came from the same view type, so its tag is a holder built by
            	// the matching branch above.
            	w_Holder = (ViewHolder)w_View.getTag();
            }        
            
            // Any exception while binding, such as Resources.NotFoundException from an unknown
            // color resource id, is printed and the row is still returned, possibly still showing
            // text from an earlier entry.
            try {
					if(getItemViewType(position) == TYPE_SECTION) {
			    		w_Holder.tvSection.setText(cur_rem.getSection());
			    		// Here getColor() is set directly as a packed color value, while the
			    		// detail and text branches pass it to ContextCompat.getColor as a resource
			    		// id, so what an entry's color field means depends on its type.
			    		if(cur_rem.isNeedChangeBackground())
			    			  w_Holder.LLSection.setBackgroundColor(cur_rem.getColor());
			    		 else
			    			  w_Holder.LLSection.setBackgroundColor(ContextCompat.getColor(context, pasca.common.lib.R.color.slide_whitegrey));
			    	}else if(getItemViewType(position) == TYPE_RECIPIENT_SECTION) {
			    		// These section types only set the title; since rows of these types never
			    		// change their background, they always show the layout's default.
			    		w_Holder.tvSection.setText(cur_rem.getSection());
			    	}else if(getItemViewType(position) == TYPE_SENDER_SECTION) {
			    		w_Holder.tvSection.setText(cur_rem.getSection());
			    	}else if(getItemViewType(position) == TYPE_BREAKDOWN_SECTION) {
			    		w_Holder.tvSection.setText(cur_rem.getSection());
			    	}else if(getItemViewType(position) == TYPE_CHARGES_SECTION) {
			    		w_Holder.tvSection.setText(cur_rem.getSection());
			    	}else if(getItemViewType(position) == TYPE_DISCOUNT_SECTION) {
			    		w_Holder.tvSection.setText(cur_rem.getSection());
			    	}else if(getItemViewType(position) == TYPE_TOTAL_PAYABLE_SECTION) {
			    		// Like TYPE_SECTION, both branches set the background so a recycled row
			    		// does not keep an earlier item's color.
			    		w_Holder.tvSection.setText(cur_rem.getSection());
			    		if(cur_rem.isNeedChangeBackground())
			    			  w_Holder.LLSection.setBackgroundColor(cur_rem.getColor());
			    		 else
			    			  w_Holder.LLSection.setBackgroundColor(ContextCompat.getColor(context, pasca.common.lib.R.color.slide_whitegrey));
			    	}
			    	else if(getItemViewType(position) == TYPE_DETAIL) {
			    		w_Holder.tvLeftSide.setText(cur_rem.getDetailLeftSide());
			    		w_Holder.tvRightSide.setText(cur_rem.getDetailRightSide());
			    		// For detail rows getColor() must be a color resource id, and both sides
			    		// get the same color.
			    		w_Holder.tvLeftSide.setTextColor(ContextCompat.getColor(context, cur_rem.getColor()));
			    		w_Holder.tvRightSide.setTextColor(ContextCompat.getColor(context, cur_rem.getColor()));
			    	}else if(getItemViewType(position) == TYPE_DETAIL_BOLD) {
			    		w_Holder.tvLeftSide.setText(cur_rem.getDetailLeftSide());
			    		w_Holder.tvRightSide.setText(cur_rem.getDetailRightSide());
				    }else if(getItemViewType(position) == TYPE_DETAIL_BOLD_CENTER) {
			    		w_Holder.tvLeftSide.setText(cur_rem.getDetailLeftSide());
			    		w_Holder.tvRightSide.setText(cur_rem.getDetailRightSide());
			    		w_Holder.tvLeftSide.setTextColor(ContextCompat.getColor(context, cur_rem.getColor()));
			    		w_Holder.tvRightSide.setTextSize(14);
			    		w_Holder.tvRightSide.setPadding(0, 0, 20, 0);
			    	}
			    	else if(getItemViewType(position) == TYPE_AMOUNT) {
			    		// getImageButton() is used here as a background color value, while
			    		// TYPE_IMAGE rows pass the same getter to BaseUIHelper.loadImage.
			    		w_Holder.btnImage.setBackgroundColor(cur_rem.getImageButton());
			    		w_Holder.btnImage.setText(cur_rem.getTvButton());
			    	}
			    	else if(getItemViewType(position) == TYPE_HEADER) {
			    		w_Holder.tvAmount.setText(cur_rem.getAmount());
			    		w_Holder.tvTrxId.setText(cur_rem.getTrxid());
			    		w_Holder.tvRemitId.setText(cur_rem.getRemitId());
				 		w_Holder.tvTrxDate.setText(cur_rem.getTrxdate());
				 		// Both branches set both visibilities, so a recycled header never keeps a
				 		// transaction id that a pending entry hid; pending entries show only the
				 		// remit id.
				 		if(cur_rem.isPendingPayment()){
				 			  w_Holder.tvRemitId.setVisibility(View.VISIBLE);
				 			  w_Holder.tvTrxId.setVisibility(View.GONE);
				 		}
				 		else{
				 			  w_Holder.tvRemitId.setVisibility(View.VISIBLE);
				 			  w_Holder.tvTrxId.setVisibility(View.VISIBLE);
				 		}
			    	}
			    	else if(getItemViewType(position) == TYPE_TEXT) {
			    		// Text, recipient and sender rows all show the left-side detail at 13 sp
			    		// in the entry's resource color.
			    		w_Holder.tvSection.setText(cur_rem.getDetailLeftSide());
			    		w_Holder.tvSection.setTextColor(ContextCompat.getColor(context, cur_rem.getColor()));
			    		w_Holder.tvSection.setTextSize(13f);
			    	}else if(getItemViewType(position) == TYPE_RECIPIENT) {
			    		w_Holder.tvSection.setText(cur_rem.getDetailLeftSide());
			    		w_Holder.tvSection.setTextColor(ContextCompat.getColor(context, cur_rem.getColor()));
			    		w_Holder.tvSection.setTextSize(13f);
			    	}else if(getItemViewType(position) == TYPE_SENDER) {
			    		w_Holder.tvSection.setText(cur_rem.getDetailLeftSide());
			    		w_Holder.tvSection.setTextColor(ContextCompat.getColor(context, cur_rem.getColor()));
			    		w_Holder.tvSection.setTextSize(13f);
			    	}
			    	else if(getItemViewType(position) == TYPE_TEXT_CENTER) {
			    		// Centred text reads getTextdetail() rather than the left-side detail and
			    		// is drawn at 11 sp.
			    		w_Holder.tvLeftSide.setText(cur_rem.getTextdetail());
			    		w_Holder.tvLeftSide.setTextColor(ContextCompat.getColor(context, cur_rem.getColor()));
			    		w_Holder.tvLeftSide.setTextSize(11f);
			    	}
			    	else if(getItemViewType(position) == TYPE_IMAGE) {
			    		// All four images are loaded on every bind, each from its own getter on
			    		// the entry.
			    		BaseUIHelper.loadImage(context, cur_rem.getImageButton(), w_Holder.imgremit1);
			    		BaseUIHelper.loadImage(context, cur_rem.getImageButton2(), w_Holder.imgremit2);
			    		BaseUIHelper.loadImage(context, cur_rem.getImageButton3(), w_Holder.imgremit3);
			    		BaseUIHelper.loadImage(context, cur_rem.getImageButton4(), w_Holder.imgremit4);
			    		w_Holder.tvLeftSide.setText(cur_rem.getDetailLeftSide());
			    		w_Holder.tvRightSide.setText(cur_rem.getDetailRightSide());
			    	}
			    	else if(getItemViewType(position) == TYPE_RATE) {
			    		// Rate rows bind only the two texts, leaving colors and sizes to the rate
			    		// layout.
			    		w_Holder.tvLeftSide.setText(cur_rem.getDetailLeftSide());
			    		w_Holder.tvRightSide.setText(cur_rem.getDetailRightSide());
			    	}
			    	
			    	else if(getItemViewType(position) == TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK) {
			    		w_Holder.tvLeftSide.setText(cur_rem.getDetailLeftSide());
			    		w_Holder.tvRightSide.setText(cur_rem.getDetailRightSide());
			    	}
			    	
			    	else if(getItemViewType(position) == TYPE_PIN) {
				    		// PIN rows show the amount in the entry's resource color and hide the
				    		// remit id and the date; tvTrxId is never touched, so it keeps the
				    		// layout's own state.
				    		w_Holder.tvAmount.setText(cur_rem.getAmount());
				    		w_Holder.tvAmount.setTextColor(ContextCompat.getColor(context, cur_rem.getColor()));
					 		w_Holder.tvRemitId.setVisibility(View.GONE);
					 		w_Holder.tvTrxDate.setVisibility(View.GONE);
				    }
			} catch (Exception e) {
				e.printStackTrace();
			}

            return w_View;
    	}
    	else if(w_View != null)
    		return w_View;
    	// Reached only for an out-of-range position with no view to reuse.
    	return null;
    }
}
