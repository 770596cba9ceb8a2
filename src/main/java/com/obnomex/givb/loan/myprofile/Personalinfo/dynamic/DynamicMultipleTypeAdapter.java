/*
 * Binds each ViewModelTwo entry of a caller-supplied list into one row of a two-value input (a
 * label plus amount pair), and writes user edits straight back into that same list. getView
 * inflates or reuses a row, tags its inputs with the row position, and picks a layout. The
 * dropdown layout is used when the second DynamicMultiple entry has options; otherwise the row is
 * a plain amount entry. Text, focus and dropdown listeners update amount1 or amount2 and then hand
 * the whole list to the listener's refresh. setDynamicMultipleList has to be called before rows
 * bind, because while that list is null, binding throws inside the dropdown check and every row
 * falls back to the amount layout.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.dynamic_multiple.DynamicMultiple;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicMultipleFieldFragment.ViewModelTwo;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.view.GenericDDAdapterNoFilter;

import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.ClearableEditText.OnTextListener2;

public class DynamicMultipleTypeAdapter extends BaseAdapter {

	/**
	 * Receives every edit and delete; it may be null, in which case edits still update the list
	 * but nobody is notified.
	 */
	DynamicMultipleTypeAdapterInterfaceListener dynamicMultipleTypeAdapterInterfaceListener;
	
	private final String TAG = "MULTIPLE";

	private ViewHolder holder;

	private Activity activity;
	private ArrayList<ViewModelTwo> list;
	private CountryCurrency currencyData;
	private List<DynamicMultiple> dynamicMultipleList;
	private DynamicMultipleFieldFragment parentFragment;
	private boolean isReadOnly = false;
	
	/**
	 * Holds the last value picked from any row's dropdown; it is shared by all rows, not kept per
	 * row.
	 */
	private String selectedItem;
	

	/**
	 * @return the list
	 */
	public ArrayList<ViewModelTwo> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(ArrayList<ViewModelTwo> list) {
		this.list = list;
	}

	public void setParentFragment(DynamicMultipleFieldFragment parentFragment) {
		this.parentFragment = parentFragment;
	}
	
	

	public List<DynamicMultiple> getDynamicMultipleList() {
		return dynamicMultipleList;
	}

	public void setDynamicMultipleList(List<DynamicMultiple> dynamicMultipleList) {
		this.dynamicMultipleList = dynamicMultipleList;
	}
	
	

	public void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public DynamicMultipleTypeAdapter(Activity activity,
			CountryCurrency currencyData,
			ArrayList<ViewModelTwo> list,
			DynamicMultipleTypeAdapterInterfaceListener dynamicMultipleTypeAdapterInterfaceListener, boolean isReadOnly) {

		this.activity = activity;
		this.currencyData = currencyData;
		this.list = list;
		this.isReadOnly = isReadOnly;
		this.dynamicMultipleTypeAdapterInterfaceListener = dynamicMultipleTypeAdapterInterfaceListener;

		
	}

	/**
	 * Returns 0 when the list is null, since the size call throws and the catch swallows it.
	 */
	@Override
	public int getCount() {
		try {
			return list.size();
		} catch (Exception e) {
			return 0;
		}

	}

	@Override
	public ViewModelTwo getItem(int position) {
		return list.get(position);
	}

	/**
	 * Every row reports id 0, so row identity comes from its position and the view tags, not from
	 * ids.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Rows are recycled, so every bind re-tags views, re-creates listeners and re-applies
	 * visibility. Listeners read the position back from the view tag rather than from the captured
	 * argument, which keeps writes aimed at the row currently shown.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewModelTwo viewModelTwo = getItem(position);

		View rowView = convertView;

		// row-local holder, captured by the listeners below
		final ViewHolder holder;

		// Only freshly inflated rows do the findViewById lookups; recycled rows reuse the
		// ViewHolder stored as the row's tag.
		if (rowView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.loan_cell_multiple_dynamic_layout, parent,
					false);
			
			holder.et1 = (ClearableEditText) rowView.findViewById(R.id.et1);
			holder.et2 = (ClearableEditText) rowView.findViewById(R.id.et2);
			holder.tvOptionLeft = (ClearableEditText) rowView.findViewById(R.id.tvOptionLeft);
			
			holder.atCurrency = (EditText) rowView.findViewById(R.id.atCurrency);
			holder.LLDummyFocusView = (LinearLayout) rowView.findViewById(R.id.LLDummyFocusView);
			holder.LLCurrency2 = (LinearLayout) rowView.findViewById(R.id.LLCurrency2);
			holder.LLCurrency1 = (LinearLayout) rowView.findViewById(R.id.LLCurrency1);
			holder.LLDropDown = (LinearLayout) rowView.findViewById(R.id.LLDropDown);
			holder.LLString = (LinearLayout) rowView.findViewById(R.id.LLString);
			holder.LLOptions = (LinearLayout) rowView.findViewById(R.id.LLOptions);
			holder.LLCurrencyContain = (LinearLayout) rowView.findViewById(R.id.LLCurrencyContain);
			
			holder.tvLabelCurr  = (TextView) rowView.findViewById(R.id.tvLabelCurr);
			holder.tvLabelSalary  = (TextView) rowView.findViewById(R.id.tvLabelSalary);
			holder.tvLabelName  = (TextView) rowView.findViewById(R.id.tvLabelName);
			holder.tvDropDown  = (TextView) rowView.findViewById(R.id.tvDropDown);
			holder.tvOptionLeftLable  = (TextView) rowView.findViewById(R.id.tvOptionLeftLable);
			
			holder.atCurrency.setEnabled(false);
			
			holder.ivRemove = (ImageView) rowView.findViewById(R.id.ivRemove);
			
			holder.act = (ClearableAutoCompleteTextViewAsDropDown) rowView
					.findViewById(R.id.act);
			holder.act.setCursorVisible(false);

			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// The position is stored as a String tag on each input; the listeners parse it back with
		// Integer.parseInt to index into the list.
		holder.ivRemove.setTag(String.valueOf(position));
		holder.et1.setTag(String.valueOf(position));
		holder.et2.setTag(String.valueOf(position));
		holder.act.setTag(String.valueOf(position));
		holder.tvOptionLeft.setTag(String.valueOf(position));
		holder.atCurrency.setTag(String.valueOf((position)));
		
		holder.ivRemove.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (dynamicMultipleTypeAdapterInterfaceListener != null) {

					try {
						// A missing or non-numeric tag throws here and the empty catch drops the
						// click, so neither onDelete nor refresh runs.
						int position = Integer.parseInt(view.getTag()
								.toString());

						dynamicMultipleTypeAdapterInterfaceListener
								.onDelete(position);
						dynamicMultipleTypeAdapterInterfaceListener
								.refresh(list);

					} catch (Exception e) {
					}
					 

				}
			}
		});

		// Row 0 never shows the remove button. In read-only mode, later rows keep whatever
		// visibility the layout or a previous bind gave them.
		if (position == 0){ // first item cannot be deleted
			holder.ivRemove.setVisibility(View.GONE);
		}else{
			if (!isReadOnly){ // if readonly, cannot be deleted
				holder.ivRemove.setVisibility(View.VISIBLE);
				
			}
		}

		/*
		 * if anything in this block goes wrong, the row is shown as a
		 * normal amount entry
		 */
		
		try { // first check for drop down
			
		
			// Index 1 is the second DynamicMultiple entry; with a null list or fewer than two
			// entries, this throws and the catch below picks the amount layout. When the options
			// are null, neither branch runs and visibilities stay as they were.
			if (dynamicMultipleList.get(1).getOptions() != null){
				
				holder.LLOptions.setVisibility(View.VISIBLE);
				holder.LLCurrencyContain.setVisibility(View.GONE);
				holder.tvOptionLeftLable.setHint(viewModelTwo.getText1());
				holder.tvOptionLeft.setText(viewModelTwo.getAmount1());
				
				holder.act.setText(viewModelTwo.getAmount2());
				holder.tvDropDown.setHint(viewModelTwo.getText2());
				
				// drop down setup
				holder.adapter = new GenericDDAdapterNoFilter(activity,
						(ArrayList<String>) dynamicMultipleList.get(1).getOptions());
				holder.adapter.setFilterable(true);

				final ViewHolder holder2 = holder;
				
				holder.acpw = new com.obnomex.givb.loan.view.AutoCompletePopupWindow(
						activity, "", holder.act.getText().toString(),
						11002, holder.act, holder.adapter,
						holder.adapter, new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> adapterView,
									View itemView, int itemPosition, long itemId) {

								// The picked text is shown in the row and saved as amount2 at the
								// row index parsed from the dropdown's tag. For example, picking
								// the third option in row 2 writes it to list.get(2).amount2.
								selectedItem = holder2.adapter.getItem(itemPosition);

								// set the selected text and clear the error

								holder2.act.setText(selectedItem);
								holder2.act.setError(null);
								
								// store the selected value in the list item of this row

								int idd = -1;
								idd = Integer.parseInt(holder2.act.getTag()
										.toString());
								if (idd > -1) {
								list.get(idd).setAmount2(selectedItem);
								}
								
							}
						});

				holder.act.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View view, boolean isFocused) {

						// The popup opens on focus only when no error is showing, and the soft
						// keyboard is hidden first so it does not cover the popup.
						if (isFocused
								&& TextUtils.isEmpty(holder2.act
										.getError())) {
								Helper.hideSoftKeyboard(activity);

							holder2.acpw.show();
						}
					}
				});

				holder.act.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View touchedView, MotionEvent event) {
						// Returning true consumes every touch, so the text view never handles taps
						// itself; the popup is opened on finger lift instead.
						if (event.getAction() == MotionEvent.ACTION_UP) {
							holder2.acpw.show();
						}
						return true;
					}
				});
			}
		}
		
		catch (Exception e){ // if no drop down, take it in as normal entry
			// Fallback when the dropdown check throws: the dropdown is hidden and the
			// amount/currency block is shown.
			holder.LLDropDown.setVisibility(View.GONE);
			holder.LLCurrencyContain.setVisibility(View.VISIBLE);
			
		}
		
		
		// et1 and tvOptionLeft both write amount1, because only one of them is visible for a given
		// layout. Each change pushes the whole list to refresh.
		holder.et1.setOnTextListener2(new OnTextListener2() {

			@Override
			public void ontextChange(View view, String s) {

				try {
					int idd = -1;
					idd = Integer.parseInt(view.getTag().toString());

					list.get(idd).setAmount1(s);
					if (dynamicMultipleTypeAdapterInterfaceListener != null) {
						dynamicMultipleTypeAdapterInterfaceListener
								.refresh(list);
					}
					
				} catch (Exception e) {
				}

			}
		});
		
		holder.tvOptionLeft.setOnTextListener2(new OnTextListener2() {

			@Override
			public void ontextChange(View view, String s) {

				try {
					int idd = -1;
					idd = Integer.parseInt(view.getTag().toString());

					list.get(idd).setAmount1(s);
					if (dynamicMultipleTypeAdapterInterfaceListener != null) {
						dynamicMultipleTypeAdapterInterfaceListener
								.refresh(list);
					}
				} catch (Exception e) {
				}

			}
		});
		
		
		
		holder.et2.setOnTextListener2(new OnTextListener2() {

			@Override
			public void ontextChange(View view, String s) {

				try {
					int idd = -1;
					idd = Integer.parseInt(view.getTag().toString());
					list.get(idd).setAmount2(s);

					if (dynamicMultipleTypeAdapterInterfaceListener != null) {
						dynamicMultipleTypeAdapterInterfaceListener
								.refresh(list);
					}
				} catch (Exception e) {
				}

			}
		});

		// When et2 loses focus, its current text is saved into amount2 again. This captures the
		// value even if no text-change callback was delivered for it.
		holder.et2.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus){

					try {
						int idd = -1;
						idd = Integer.parseInt(view.getTag().toString());

						list.get(idd).setAmount2(
								holder.et2.getText().toString());

					} catch (Exception e) {
					}
				}

			}
		});

		try {
			holder.tvLabelCurr.setHint(viewModelTwo.getText1());
			holder.tvLabelName.setHint(viewModelTwo.getText2());
			holder.et1.setText(viewModelTwo.getAmount1());
			holder.et2.setText(Helper.capitalizeEveryWord(viewModelTwo
					.getAmount2()));
			// The currency is expected as "code-name", and only the part after the first hyphen is
			// shown, e.g. "840-USD" shows "USD". With no hyphen the index throws, and the currency
			// field is left unset for this bind.
			holder.atCurrency.setText(viewModelTwo.getCurrency().split("-")[1]);

		} catch (Exception e) {
		}
		
		// Read-only turns off every input and its clear button, and clears the dropdown's error
		// state. Nothing here re-enables them, so a recycled row keeps that state for the
		// adapter's lifetime.
		if (isReadOnly){
			
			holder.atCurrency.setEnabled(false);
			holder.act.setEnabled(false);
			holder.et1.setEnabled(false);
			holder.et2.setEnabled(false);
			holder.tvOptionLeft.setEnabled(false);

			holder.et1.hideClearButton();
			holder.et2.hideClearButton();
			holder.tvOptionLeft.hideClearButton();
			
			// clear all error states
			holder.act.clearState();
		}

		return rowView;
	}

	/**
	 * refresh receives the full backing list after each edit or delete. onDelete receives the row
	 * index taken from the remove button's tag.
	 */
	public interface DynamicMultipleTypeAdapterInterfaceListener {

		public void refresh(ArrayList<ViewModelTwo> list);

		public void onDelete(int position);
	}

	/**
	 * Caches one row's child views so a recycled row can be rebound without new lookups; the
	 * dropdown adapter and popup are replaced on each bind in dropdown mode.
	 */
	public static class ViewHolder {

		ImageView ivRemove;
		

		ClearableEditText et1;
		ClearableEditText et2;
		ClearableEditText tvOptionLeft;
		ClearableAutoCompleteTextViewAsDropDown act;
		com.obnomex.givb.loan.view.AutoCompletePopupWindow acpw;
		com.obnomex.givb.loan.view.GenericDDAdapterNoFilter adapter;
		
		EditText atCurrency;
		LinearLayout LLDummyFocusView;
		LinearLayout LLCurrency2;
		LinearLayout LLCurrency1;
		LinearLayout LLDropDown;
		LinearLayout LLString;
		LinearLayout LLOptions;
		LinearLayout LLCurrencyContain;
		
		TextView tvLabelCurr;
		TextView tvLabelSalary;
		TextView tvLabelName;
		TextView tvDropDown;
		TextView tvOptionLeftLable;
		
	}
}
