/*
 * Shows an option name and one radio button per string in optionList inside a FlowLayout, for a
 * single-choice field of a dynamic form. The buttons are not in a RadioGroup, so the shared
 * checked-change listener enforces the single choice itself and records the pick as a new
 * ViewModel. initUI builds the buttons from optionName, optionList, isEditable and
 * isRequiredForValidation, so those must be set before the view is created. setValue then restores
 * the stored selection, and validateThisField always returns true.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class DynamicOptionFragment extends SuperRootFragment {

	private View v;

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	private ViewModel object;

	private String optionName;
	private ArrayList<String> optionList;

	private TextView tvOptName;

	private FlowLayout flowLayout;

	public boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	private boolean isEditable;

	public boolean isRequiredForValidation() {
		return isRequiredForValidation;
	}

	public void setRequiredForValidation(boolean isRequiredForValidation) {
		this.isRequiredForValidation = isRequiredForValidation;
	}

	private boolean isRequiredForValidation = false;

	private final int DYNAMICOPTIONFRAGMENT_LAYOUT = R.layout.loan_dynamicoptionfragment_layout;

	public DynamicOptionFragment() {

	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public void setOptionList(ArrayList<String> optionList) {
		this.optionList = optionList;
	}

	public ViewModel getObject() {
		return object;
	}

	public void setObject(ViewModel object) {
		this.object = object;

	}

	public void initUI() {

		// display option name
		tvOptName = (TextView) v.findViewById(R.id.tvOptName);

		flowLayout = (FlowLayout) v.findViewById(R.id.flowLayout);

		if (!Helper.isEmpty(optionName)) {
			
			
			if (isRequiredForValidation){
				
				String asteri = "<font color='#FF0000'>*</font>";
				String hint =  optionName + asteri;
				tvOptName.setText(Html.fromHtml(hint));
				
			}
			else{
				tvOptName.setText(optionName);
			}
			
		}

		// display options
		if (optionList != null && optionList.size() > 0) {

			for (String option : optionList) {
				RadioButton radioButton = new RadioButton(getActivity());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				radioButton.setLayoutParams(layoutParams);

				radioButton.setText(option);

				// Making a button non-clickable blocks user taps only; setValue can still check it
				// in code.
				radioButton.setClickable(isEditable);
				radioButton.setOnCheckedChangeListener(onCheckedChangeListener);

				flowLayout.addView(radioButton);
			}

		}

	}

	/**
	 * Runs only when a button becomes checked. It unchecks every other radio button whose text
	 * differs, ignoring case, and stores the matching text in a new ViewModel. For example, with
	 * options "Yes" and "No", checking "No" unchecks "Yes" and saves "No". The uncheck callbacks
	 * arrive with isChecked false and do nothing.
	 */
	CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

			if (isChecked) {

				try {
					for (int i = 0; i < flowLayout.getChildCount(); i++) {

						if (flowLayout.getChildAt(i) instanceof RadioButton) {

							if (!buttonView
									.getText()
									.toString()
									.equalsIgnoreCase(
											((RadioButton) flowLayout
													.getChildAt(i)).getText()
													.toString())) {
								((RadioButton) flowLayout.getChildAt(i))
										.setChecked(false);

							} else {

								object = new ViewModel();

								object.setSelectedOption(buttonView.getText()
										.toString());

							}
						}
					}
				} catch (Exception e) {
				}

			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(DYNAMICOPTIONFRAGMENT_LAYOUT, container, false);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI();
		setValue();
	}

	public void setValue() {

		// Every button is cleared and then the one matching the stored text, ignoring case, is
		// checked; that check fires the listener, which rebuilds object with the same text. A null
		// stored selection throws, and the catch stops the loop early.
		if (object != null) {

			try {
				for (int i = 0; i < flowLayout.getChildCount(); i++) {

					if (flowLayout.getChildAt(i) instanceof RadioButton) {

						((RadioButton) flowLayout.getChildAt(i)).setChecked(false);

						if (object
								.getSelectedOption()
								.equalsIgnoreCase(
										((RadioButton) flowLayout.getChildAt(i))
												.getText()
												.toString())) {
							((RadioButton) flowLayout.getChildAt(i))
									.setChecked(true);

						}
					}
					((RadioButton) flowLayout.getChildAt(i))
					.setClickable(isEditable);
				}
			} catch (Exception e) {
			}

			

		}

	}

	public static class ViewModel {

		private String selectedOption;

		public String getSelectedOption() {
			return selectedOption;
		}

		public void setSelectedOption(String selectedOption) {
			this.selectedOption = selectedOption;
		}

	}

	/**
	 * Moves focus to the option label, since radio buttons carry no error state; this needs initUI
	 * to have run.
	 */
	public void requireFocus() {
		tvOptName.requestFocus();
	}

	public boolean validateThisField() {
		return true;
	}

}
