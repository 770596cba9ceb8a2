/*
 * A fragment that shows one labelled text field for a dynamic form and keeps its value in a
 * ViewModel. The hint, object, editable and required settings are read once, in onViewCreated, so
 * they have to be set before the view is created. validateThisField runs a not-empty check only
 * when the field is required.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import pasca.common.lib.helper.ClearableEditText;

public class DynamicNumericFieldFragment extends SuperRootFragment {

	private View v;
	private ClearableEditText et;
	private TextView tv;

	public boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	private String hint;
	private ViewModel object;
	private boolean isEditable;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	private String code;

	public boolean isRequiredForValidation() {
		return isRequiredForValidation;
	}

	public void setRequiredForValidation(boolean isRequiredForValidation) {
		this.isRequiredForValidation = isRequiredForValidation;
	}

	private boolean isRequiredForValidation = false;

	private final int DYNAMICNUMERICFIELDFRAGMENT_LAYOUT = R.layout.loan_dynamicnumericfieldfragment_layout;

	public DynamicNumericFieldFragment() {

	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public ViewModel getObject() {
		return object;
	}

	public void setObject(ViewModel object) {
		this.object = object;

	}

	public void initUI() {

		et = (ClearableEditText) v.findViewById(R.id.et);

		tv = (TextView) v.findViewById(R.id.tv);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(DYNAMICNUMERICFIELDFRAGMENT_LAYOUT, container,
				false);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI();
		setValue();
	}

	public void setValue() {

		et.setEnabled(isEditable);
		
		if (!Helper.isEmpty(hint)) {
			if (isRequiredForValidation){
				
				// A required field gets a red asterisk added to its label by rendering it as HTML.
				String asteri = "<font color='#FF0000'>*</font>";
				String hint2 =  hint + asteri;
				tv.setText(Html.fromHtml(hint2));
			}
			else{
				tv.setText(hint);
			}
			
		}

		et.setOnTextListener(new ClearableEditText.OnTextListener() {

			@Override
			public void ontextChange(String s) {

				// Each text change replaces object with a new ViewModel instead of mutating the
				// one passed to setObject, so callers must read the value back through getObject.
				object = new ViewModel();

				object.setText(s);

			}
		});

		// A null object shows an empty field.
		if (object != null) {

			et.setText(object.getText());

		} else {
			et.setText("");
		}

		if (isEditable == false) {
			et.hideClearButton();
		}

	}

	public static class ViewModel {
		private String text;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

	}

	/**
	 * Needs the view to exist, since it validates et. A field that is not required always passes.
	 */
	public boolean validateThisField() {
		if (isRequiredForValidation) {
			Validate text1Valid = new Validate(et);

			text1Valid.addValidator(new NotEmptyValidator(getActivity()));

			Form f = new Form();
			f.addValidates(text1Valid);

			if (f.validate()) {
				return true;
			} else {

				return false;
			}
		}

		else {
			return true;
		}

	}

	public void requireFocus() {
		et.requestFocus();
	}

}
