/*
 * Hosts one text input under a label. The host sets hint, required flag, editable flag and an
 * optional ViewModel before the view exists. setValue, run from onViewCreated, applies them: label
 * text, enabled state, change listener and initial text. Each edit stores the text in a fresh
 * ViewModel for the host to read back with getObject. When the field is required,
 * validateThisField rejects empty input.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.CustomClearableEditText;

public class DynamicTextFieldFragment extends SuperRootFragment {

    private View rootView;
    private CustomClearableEditText et;
    private boolean isRequiredForValidation = false;
    private String hint;
    /**
     * Replaced by a new instance on every text change. After the first edit, the object passed to
     * setObject is no longer updated, so read the value back with getObject.
     */
    private ViewModel object;
    private boolean isEditable;
    /**
     * Stored and returned only; nothing in this class reads it.
     */
    private String code;
    private TextView tv;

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


    private final int DYNAMICTEXTFIELDFRAGMENT_LAYOUT = R.layout.loan_dynamictextfieldfragment_layout;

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

    public void initUI() {
        et = rootView.findViewById(R.id.et);
        tv = rootView.findViewById(R.id.tv);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(DYNAMICTEXTFIELDFRAGMENT_LAYOUT, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        setValue();
    }

    /**
     * Needs initUI first. The hint goes to the label tv, not to the input. A required field's
     * label gets a red asterisk rendered through Html.fromHtml, and an empty hint leaves the label
     * as laid out.
     */
    public void setValue() {
        et.setEnabled(isEditable);

        if (!Helper.isEmpty(hint)) {
            if (isRequiredForValidation) {
                String mHint = hint + "<font color='#FF0000'>*</font>";
                tv.setText(Html.fromHtml(mHint));
            } else {
                tv.setText(hint);
            }
        }

        et.setOnTextListener(new ClearableEditText.OnTextListener() {
            @Override
            public void ontextChange(String s) {
                object = new ViewModel();
                object.setText(s);
            }
        });

        // A null object shows an empty input.
        if (object != null) {
            et.setText(object.getText());
        } else {
            et.setText("");
        }

        // A read-only field also loses its clear button; its enabled state was set at the top.
        if (!isEditable) {
            et.hideClearButton();
        }

    }


    /**
     * Always true when the field is not required. Otherwise NotEmptyValidator on the input, run
     * through a one-field Form, decides.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            Validate instantstart_validate = new Validate(et);
            instantstart_validate.addValidator(new NotEmptyValidator(getActivity()));
            Form form = new Form();
            form.addValidates(instantstart_validate);
            if (!form.validate()) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Needs the view created; before initUI the input is null.
     */
    public void requireFocus() {
        et.requestFocus();
    }


    /**
     * Holds only the entered text, carried between host and fragment.
     */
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
