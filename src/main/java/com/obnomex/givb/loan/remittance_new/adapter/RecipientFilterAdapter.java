/*
 * Feeds a list of Recipient rows to an AdapterView and narrows them as the user types. The
 * constructor or setRecipients points mItem, filteredlist and originallist at one list. The inner
 * RecipientFilter searches originallist, and publishResults swaps mItem for the matches, so
 * getCount, getItem and getView read the current result set. Each row shows the alias, the dialing
 * code plus number, a coloured type label and a rounded avatar picked from several sources. Lookup
 * failures are swallowed so a bad record still renders.
 */
package com.obnomex.givb.loan.remittance_new.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.recipientlist.Recipient;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;

public class RecipientFilterAdapter extends BaseAdapter implements
		Filterable {

	/**
	 * Held as an Activity because it supplies the layout inflater, the string resources and the
	 * keyboard-hiding calls.
	 */
	private Activity context;
	private RecipientFilter mfilter;
	private ArrayList<Recipient> mItem = new ArrayList<>();
	private ArrayList<Recipient> filteredlist;
	private ArrayList<Recipient> originallist;

	/**
	 * Replaces the data without copying: all three list fields share the caller's list, so later
	 * changes to it, and the filter's edits to its last entry, show through.
	 */
	public void setRecipients(ArrayList<Recipient> mItem) {
		this.mItem = mItem;
		this.filteredlist = mItem;
		this.originallist = mItem;
	}

	public RecipientFilterAdapter(Activity context,
								  ArrayList<Recipient> mItem) {
		this.context = context;
		this.mItem = mItem;
		this.filteredlist = mItem;
		this.originallist = mItem;
		this.mfilter = new RecipientFilter();
	}

	@Override
	public Filter getFilter() {
		return mfilter;
	}

	@Override
	public int getCount() {
		// mItem becomes null after a filter run with a null constraint, because publishResults
		// then receives no values; the catch turns that into an empty list.
		try {
			return mItem.size();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public Recipient getItem(int i) {
		return mItem.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder v = null;
		Recipient item = null;
		try {
			item = getItem(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Child views are inflated and looked up only for a fresh row; a recycled row reuses the
		// ViewHolder stored in its tag.
		if (view == null) {
			v = new ViewHolder();
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(R.layout.givb_cell_recipientadapter,
					viewGroup, false);
			v.ivBG = (ImageView) view.findViewById(R.id.ivBG);
			v.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			v.tvMobileNumber = (TextView) view.findViewById(R.id.tvMobileNumber);
			v.tvType = (TextView) view.findViewById(R.id.tvType);
			v.RLRoot = (RelativeLayout) view.findViewById(R.id.RLRoot);
			view.setTag(v);
		} else {
			v = (ViewHolder) view.getTag();
		}

		try {
			// Hides the soft keyboard when a row is first pressed; returning false leaves the
			// touch event for the list's own click handling.
			v.RLRoot.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Helper.hideSoftKeyboard(context);
						BaseUIHelper.hideKeyboard(context);
					}
					return false;
				}
			});
			try {
				v.tvTitle.setText(item.getAlias());
				String dialingCode = item.getDialing_code();
				if (Helper.isEmpty(item.getDialing_code()))
					dialingCode = "";

				// Joins the dialing code and the number with a space, so "+855" and "12345678"
				// give "+855 12345678"; with no number the field is blanked even if a dialing code
				// exists.
				String mobile = dialingCode;
				if (!Helper.isEmpty(item.getMobile_number())) {
					mobile = mobile + " " + item.getMobile_number();
					v.tvMobileNumber.setText(mobile);
				} else {
					v.tvMobileNumber.setText("");
				}


			} catch (Exception e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The label has a precedence. A non-null id marks a recent recipient, then type kyc or
			// non_kyc marks a friend, then a type equal to the localized recipient_new text, which
			// the filter's extra row carries. Anything else is shown as a phone contact.
			if (item.getId()!=null){
				v.tvType.setText(context.getString(pasca.common.lib.R.string.recipient_recent));
				v.tvType.setTextColor(Color.rgb(255, 130,	71));
			}else{
				if (item.getType().equals("kyc") || item.getType().equals("non_kyc")){
					v.tvType.setText(context.getString(pasca.common.lib.R.string.slide_friend));
					v.tvType.setTextColor(Color.rgb(255, 20,	147));
				}else{
					if (item.getType().equals(context.getResources().getString(pasca.common.lib.R.string.recipient_new))){
						v.tvType.setText(context.getResources().getString(pasca.common.lib.R.string.recipient_new));
						v.tvType.setTextColor(Color.rgb(84,139,84));
					}else{
						v.tvType.setText(context.getResources().getString(pasca.common.lib.R.string.recipient_phone_contact));
						v.tvType.setTextColor(Color.rgb(164,211,238));
					}
				}
			}
		}catch (Exception e){

		}

		try{
			// Phone contacts load their local photo URI. Other recipients try the avatar first,
			// then the medium profile image URL, then the local photo URI, and otherwise get the
			// placeholder drawable.
			if(item.getTypeUser().compareToIgnoreCase("Phone Contact") == 0){
				BaseUIHelper.loadImageRoundedUri(context, Uri.parse(item.getPhotoUri()), v.ivBG, pasca.common.lib.R.drawable.slide_image_avatar);
			}
			else {
				String img = "";

				if (Helper.isEmpty(item.getAvatar())) {
					if (item.getProfileImageUrl() != null) {
						if (!Helper.isEmpty(item.getProfileImageUrl().getUrl().getM()))
							img = item.getProfileImageUrl().getUrl().getM();
					} else if (!Helper.isEmpty(item.getPhotoUri())) {
						try {
							BaseUIHelper.loadImageRoundedUri(context, Uri.parse(item.getPhotoUri()), v.ivBG, pasca.common.lib.R.drawable.slide_image_avatar);
						}catch (Exception e){
						}

						// Leaves the image section once the local photo has been loaded
						throw new Exception(context.getString(pasca.common.lib.R.string.show_error));
					}
				} else {
					img = item.getAvatar();
				}

				// An empty string and the literal text "null" both count as no image and show the
				// placeholder.
				if (BaseHelper.isEmpty(img) == false && !img.equals("null")) {
					BaseUIHelper.loadImageRounded(context, img, v.ivBG, pasca.common.lib.R.drawable.slide_image_avatar);
				} else {
					BaseUIHelper.loadImageRoundedNoUrl(context, pasca.common.lib.R.drawable.slide_image_avatar, v.ivBG);
				}
			}
		} catch (Exception e) {
		}
		return view;
	}

	/**
	 * Child views of one row, cached in the row's tag so findViewById runs once per inflated view.
	 */
	public static class ViewHolder {
		ImageView ivBG;
		TextView tvTitle, tvMobileNumber, tvType;
		RelativeLayout RLRoot;
	}

	private class RecipientFilter extends Filter {

		/**
		 * Filter calls this on a worker thread; it only reads originallist and builds a new list,
		 * so mItem stays unchanged until publishResults runs.
		 */
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults oReturn = new FilterResults();
			ArrayList<Recipient> results = new ArrayList<>();
			// Falls back to mItem when originallist was never set.
			if (originallist == null)
				originallist = mItem;
			if (constraint != null) {
				if (originallist != null && originallist.size() > 0) {
					for (int i = 0; i < originallist.size(); i++) {
						try {
							Recipient g = originallist
									.get(i);
							// The alias match ignores case, while the number match is a
							// case-sensitive substring test. For example, "so" matches alias
							// "Sokha" and "1234" matches number "0121234". Records that throw
							// here, such as one with a null alias, are skipped.
							if ((g.getAlias().toLowerCase().contains(
									constraint.toString().toLowerCase()))
									|| (g.getMobile_number().contains(
									constraint.toString())))
								results.add(g);

						} catch (Exception e) {
						}

					}
				}

				// The last entry is reused as the "new recipient" row for the typed text
				Recipient g = originallist.get(originallist.size() - 1);
				// This edits the shared Recipient object in place, so the list's last entry keeps
				// the typed alias and the new type after filtering; if it also matched above, it
				// appears twice in the results.
				g.setAlias(constraint.toString());
				g.setType(context.getResources().getString(pasca.common.lib.R.string.recipient_new));
				results.add(g);

				// With a null constraint, values stays null, and publishResults passes that on as
				// a null mItem.
				oReturn.values = results;
			}
			return oReturn;
		}

		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			// Runs on the UI thread; mItem is assigned before notifyDataSetChanged so the list
			// redraws from the new results.
			mItem = (ArrayList<Recipient>) results.values;
			notifyDataSetChanged();
		}
	}
}
