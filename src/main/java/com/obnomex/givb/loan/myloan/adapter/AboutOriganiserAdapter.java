/*
 * Binds a list of AboutOrganiser entries to list rows, and each row shows a name, a value and,
 * when the entry asks for it, a star rating. getView inflates the row layout only when no recycled
 * view is given. It caches the three widgets in a ViewHold stored as the view's tag, then refills
 * them from the entry at that position.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.loan.myloan.AboutOrganiser;

import java.util.ArrayList;

public class AboutOriganiserAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<AboutOrganiser> list;

	public AboutOriganiserAdapter(Context context,
			ArrayList<AboutOrganiser> list) {
		super();
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list makes size() throw, and the catch turns that into zero rows.
		try {
			return list.size();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public AboutOrganiser getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AboutOrganiser  type = getItem(position);
		ViewHold vh;
		if(convertView == null){
			vh = new ViewHold();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.loan_about_organiser_item, parent, false);
			vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
			vh.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
			vh.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			convertView.setTag(vh);
		}

		// Both new and recycled rows read their holder from the tag, so the binding below is the
		// same for both.
		vh = (ViewHold) convertView.getTag();
		vh.tvName.setText(type.getName());
		vh.tvValue.setText(type.getValue());
		// Visibility is set in both branches because a recycled row may still show a rating bar
		// left by an earlier entry.
		if(type.isShowRatingBar()){
			vh.ratingBar.setVisibility(View.VISIBLE);
			vh.ratingBar.setStar(type.getRatbarNum());
		}else{
			vh.ratingBar.setVisibility(View.GONE);
		}

		return convertView;
	}
	class ViewHold{
		TextView tvName,tvValue;
		RatingBar ratingBar;
	}
}
