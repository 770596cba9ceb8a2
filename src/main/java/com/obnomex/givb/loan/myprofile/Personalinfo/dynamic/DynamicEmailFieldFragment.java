/*
 * Shows one text input and mirrors every edit into a ViewModel that the host reads back with
 * getObject. The host sets hint, editability, the required flag and an optional prior ViewModel
 * before the view is created. onViewCreated finds the field, sets its hint, hooks the text
 * listener and then loads the stored text. Only emptiness is ever checked, and only when the field
 * is required.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import pasca.common.lib.helper.ClearableEditText;

public class DynamicEmailFieldFragment extends SuperRootFragment {
    private View v;
    private final int DYNAMICEMAILFIELDFRAGMENT_LAYOUT = R.layout.loan_dynamicemailfieldfragment_layout;

    private ClearableEditText et;
    /**
     * Replaced by a new instance on each text change, so the host has to call getObject after
     * editing rather than keep the instance it passed in.
     */
    private ViewModel object;

    private String hint;
    private boolean isRequiredForValidation = false;
    private boolean isEditable;
    private String code;

    public DynamicEmailFieldFragment() {
        super();
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isRequiredForValidation() {
        return isRequiredForValidation;
    }

    public void setRequiredForValidation(boolean requiredForValidation) {
        isRequiredForValidation = requiredForValidation;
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

    /**
     * The enabled state follows isEditable as it stands when the view is created.
     */
    public void initUI() {
        et = (ClearableEditText) v.findViewById(R.id.et);


        et.setEnabled(isEditable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(DYNAMICEMAILFIELDFRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();

        if (!Helper.isEmpty(hint)) {
            if (isRequiredForValidation) {
                String label = hint + "<font color='#FF0000'>" + "*" + "</font>";
                // The hint is the field's own placeholder, not a separate label, so the red
                // asterisk appears inside the empty input.
                et.setHint(Html.fromHtml(label));
            } else {
                et.setHint(hint);
            }
        }

        et.setOnTextListener(new ClearableEditText.OnTextListener() {
            @Override
            public void ontextChange(String s) {
                object = new ViewModel();
                object.setText(s);
            }
        });

        // Without a ViewModel the field is cleared; with one, its text is loaded as is, null
        // included.
        if (object != null) {
            et.setText(object.getText());
        }else{
            et.setText("");
        }

        if (!isEditable) {
            et.hideClearButton();
        }
    }

    /**
     * Optional fields always pass; a required one passes only if et's text passes
     * NotEmptyValidator, checked through a one-entry Form.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            Validate validate = new Validate(et);
            validate.addValidator(new NotEmptyValidator(getActivity()));

            Form form = new Form();
            form.addValidates(validate);

            if (form.validate()) {
                return true;
            }

            return false;
        }

        return true;
    }

    public void requireFocus() {
        et.requestFocus();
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
}
