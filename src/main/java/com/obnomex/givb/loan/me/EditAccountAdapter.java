/*
 * Backs a list of profile rows by turning each MyProfileItem into one of four cell layouts, chosen
 * by the item's type code. getItemViewType maps the item type to a view type, and getViewTypeCount
 * sizes the type range. getView inflates a layout only when no recycled view is supplied, caches
 * its child views in a ViewHolder stored as the view's tag, and then fills those views from the
 * item. Card rows get a click listener on their icon, and that listener opens the top-up screen
 * through Helper with the held Activity.
 */
package com.obnomex.givb.loan.me;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.MeTabFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.MyProfileItem;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;

import java.util.ArrayList;

public class EditAccountAdapter extends BaseAdapter {

	/**
	 * Type codes compared against MyProfileItem.getType(); the same numbers are returned as view
	 * type ids, so they must stay below getViewTypeCount().
	 */
	public static final int TYPE_PROFIL = 0;
	public static final int TYPE_PROFILS = 1;
	public static final int TYPE_CARD = 2;
	public static final int TYPE_INFO = 3;

	/**
	 * Marker tag placed on the card icon; listenerClick compares the clicked view's tag against it
	 * to decide what to do.
	 */
	private static final int TAG_TOPUP_ICON = 7991;

	private Activity context;
	private ArrayList<MyProfileItem> mItem = new ArrayList<MyProfileItem>();
	private NewUserLogin userLogin;
	private MeTabFragment meTabFrag;

	public EditAccountAdapter(Activity context,
                              ArrayList<MyProfileItem> mItem) {
		this.context = context;
		this.mItem = mItem;
	}

	public EditAccountAdapter(Activity context,
							  ArrayList<MyProfileItem> mItem, NewUserLogin userLogin
			,MeTabFragment meTabFrag) {
		this.context = context;
		this.mItem = mItem;
		this.userLogin = userLogin;
		this.meTabFrag = meTabFrag;
	}

	@Override
	public int getCount() {
		// A null list makes size() throw, which is caught here, so the adapter then reports zero
		// rows.
		try {
			return mItem.size();
		} catch (Exception e) {
		}
		return 0;
	}

	@Override
	public MyProfileItem getItem(int arg0) {
		return mItem.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public int getItemViewType(int position) {

		// A known type code is returned unchanged, and any other code falls through to the
		// position itself. For example, an item with type 9 at position 5 gets view type 5, which
		// is below getCount() and so inside the range getViewTypeCount reports.
		if (getItem(position).getType() == TYPE_PROFIL) {
			return TYPE_PROFIL;
		} else if (getItem(position).getType() == TYPE_PROFILS) {
			return TYPE_PROFILS;
		}
		else if (getItem(position).getType() == TYPE_CARD)
		{
			return TYPE_CARD;
		}
		else if (getItem(position).getType() == TYPE_INFO)
		{
			return TYPE_INFO;
		}

		return position;
	}

	@Override
	public int getViewTypeCount() {

		// Reports one view type per row, so position-based types from getItemViewType fit. With 4
		// items this returns 4, and an empty list returns 1 because a count of zero is not
		// allowed.
		if (getCount() != 0) {
			return getCount();
		}

		return 1;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		MyProfileItem sInfo = getItem(position);
		// The layout and holder are built only for a fresh view. TYPE_PROFIL and TYPE_PROFILS
		// share givb_cell_me, but only TYPE_PROFILS looks up the second right-hand text view.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			try {
				if (getItemViewType(position) == TYPE_PROFIL) {
					convertView = vi.inflate(R.layout.givb_cell_me, parent,
							false);
					holder.tvProfile = (TextView) convertView
							.findViewById(R.id.tvLeftSide);
					holder.tvDetailProfile = (TextView) convertView
							.findViewById(R.id.tvRightSide);
					holder.tvimg = (ImageView) convertView
							.findViewById(R.id.tvimg);
				} else if (getItemViewType(position) == TYPE_PROFILS) {
					convertView = vi.inflate(R.layout.givb_cell_me, parent,
							false);
					holder.tvProfile = (TextView) convertView
							.findViewById(R.id.tvLeftSide);
					holder.tvDetailProfile = (TextView) convertView
							.findViewById(R.id.tvRightSide);
					holder.tvDetail = (TextView) convertView
							.findViewById(R.id.tvRightSide2);
					holder.tvimg = (ImageView) convertView
							.findViewById(R.id.tvimg);

				} else if (getItemViewType(position) == TYPE_CARD) {
					convertView = vi.inflate(R.layout.givb_cell_card, parent,
							false);
					holder.tvProfile = (TextView) convertView
							.findViewById(R.id.tvLeftSide);
					holder.tvimg = (ImageView) convertView
							.findViewById(R.id.tvimg);

				}
				else if (getItemViewType(position) == TYPE_INFO) {
					convertView = vi.inflate(R.layout.givb_cell_info, parent, false);
					holder.tvProfile = (TextView) convertView
							.findViewById(R.id.tvLeftSide);
					holder.tvDetailProfile = (TextView) convertView
							.findViewById(R.id.tvRightSide);

				}
				// Storing the holder lets a recycled view skip the findViewById lookups in the
				// branch below.
				convertView.setTag(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			// This reuses the holder of a recycled view, which relies on the list passing back a
			// view inflated for the same view type.
			holder = (ViewHolder) convertView.getTag();

		}
		try {
			if (getItemViewType(position) == TYPE_PROFIL) {

				holder.tvProfile
						.setText(sInfo.getProfile());

				holder.tvDetailProfile.setText((sInfo.getDetailprofile()));
				holder.tvimg.setImageResource(sInfo.getImgResourceId());

			} else if (getItemViewType(position) == TYPE_PROFILS) {
				holder.tvProfile
						.setText(sInfo.getProfile());
				holder.tvDetailProfile.setText((sInfo.getDetailprofile()));
				holder.tvDetail.setText((sInfo.getDetail()));
				// Only TYPE_PROFILS rows bind and show the second right-hand text.
				holder.tvDetail.setVisibility(View.VISIBLE);

				holder.tvimg.setImageResource(sInfo.getImgResourceId());

			} else if (getItemViewType(position) == TYPE_CARD) {
				holder.tvProfile
						.setText(sInfo.getProfile());
				holder.tvimg.setImageResource(sInfo.getImgResourceId());
				// This overwrites any tag on the icon with the marker Integer that listenerClick
				// unboxes.
				holder.tvimg.setTag(TAG_TOPUP_ICON);

				holder.tvimg.setOnClickListener(listenerClick);
			}
			else if (getItemViewType(position) == TYPE_INFO) {

				holder.tvProfile
						.setText(sInfo.getProfile());

				holder.tvDetailProfile.setText((sInfo.getDetailprofile()));

			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return convertView;

	}

	public class ViewHolder {

		public TextView tvProfile;
		public TextView tvDetailProfile;
		public TextView tvDetail;
		public ImageView tvimg;

	}

	/**
	 * One listener instance is shared by every card icon. The icon's tag, not its row position,
	 * selects the action.
	 */
	private OnClickListener listenerClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();

			switch (position) {
			case TAG_TOPUP_ICON:
				{
					Helper.jumpToTopUp(context);
				}

				break;

			default:
				break;
			}

		}
	};

}
