/*
 * Shows a labelled group of checkboxes, one per option string, laid out in a FlowLayout, and
 * reports which boxes are checked. The setters for label, options, editability, the required flag
 * and a ViewModel of preselected values must be called before the view is created, because
 * onViewCreated reads them only once. It builds the boxes from them and restores the saved checks
 * by matching text, ignoring case. After that, getSelectedList and validateThisField read the live
 * checkbox states, so they only work once the view exists.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class DynamicCheckboxFragment extends SuperRootFragment {

    private boolean isEditable;
    private View v;
    private String label;
    private String code;
    private ArrayList<String> optionList;
    /**
     * When true, the label gets a red asterisk and validateThisField requires at least one checked
     * box. It defaults to optional.
     */
    private boolean isRequiredForValidation = false;
    /**
     * Supplies the selections to restore when the view is built. User clicks never write back to
     * it, so read current choices through getSelectedList.
     */
    private ViewModel object;
    private final int DYNAMICCHECKBOXFRAGMENT_LAYOUT = R.layout.loan_dynamiccheckboxfragment_layout;
    private FlowLayout flowLayout;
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

    public boolean isRequiredForValidation() {
        return isRequiredForValidation;
    }

    public void setRequiredForValidation(boolean requiredForValidation) {
        isRequiredForValidation = requiredForValidation;
    }

    public void setLabel(String label) {
        this.label = label;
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

    /**
     * Carries the option texts that should start out checked.
     */
    public static class ViewModel {
        private ArrayList<String> selectedList;

        public ArrayList<String> getSelectedList() {
            return selectedList;
        }

        public void setSelectedList(ArrayList<String> selectedList) {
            this.selectedList = selectedList;
        }
    }

    /**
     * Depends on v, which onCreateView sets, so it must run after inflation.
     */
    public void initUI() {
        flowLayout = (FlowLayout) v.findViewById(R.id.flowLayout);
        tv = (TextView) v.findViewById(R.id.tv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.v = inflater.inflate(DYNAMICCHECKBOXFRAGMENT_LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        // An empty label leaves the TextView untouched. A required label is rendered from HTML
        // with a red asterisk, while an optional one is only set as a hint.
        if (!Helper.isEmpty(label)) {
            if (isRequiredForValidation) {
                String lblWithAsterisk = label + "<font color='#FF0000'>*</font>";
                tv.setText(Html.fromHtml(lblWithAsterisk));
            } else {
                tv.setHint(label);
            }
        }
        if (optionList != null && optionList.size() > 0) {
            for (String val : optionList) {
                // The option string becomes the checkbox text, and that text is later both the
                // value matched on restore and the value returned. A non-editable box ignores taps
                // but can still be checked from code.
                CheckBox cbx = new CheckBox(getActivity());
                cbx.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cbx.setText(val);
                cbx.setClickable(isEditable);
                flowLayout.addView(cbx);
            }
        }
        if (object != null) {
            try {
                // Every box is cleared first, and then each selected item checks every box whose
                // text equals it ignoring case. For example, a selected "yes" checks a box
                // labelled "Yes". If anything here throws, such as a null selected list, restoring
                // stops and the boxes keep whatever state they had reached.
                for (int idx = 0; idx < flowLayout.getChildCount(); idx++) {
                    ((CheckBox) flowLayout.getChildAt(idx)).setChecked(false);
                }
                for (String selectedItem : object.getSelectedList()) {
                    for (int idx = 0; idx < flowLayout.getChildCount(); idx++) {
                        if (selectedItem.equalsIgnoreCase(((CheckBox) flowLayout.getChildAt(idx)).getText().toString())) {
                            ((CheckBox) flowLayout.getChildAt(idx)).setChecked(true);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the checked texts in display order, or an empty list when none are checked. If
     * reading the children throws, for example when the view has not been built, it returns null
     * instead.
     */
    public ArrayList<String> getSelectedList() {
        ArrayList<String> items = new ArrayList<>();
        try {
            for (int idx = 0; idx < flowLayout.getChildCount(); idx++) {
                if (((CheckBox) flowLayout.getChildAt(idx)).isChecked()) {
                    items.add(((CheckBox) flowLayout.getChildAt(idx)).getText().toString());
                }
            }
        } catch (Exception e) {
            items = null;
        }
        return items;
    }

    /**
     * When required, it passes only if some box is checked, and a failure while scanning counts as
     * nothing checked. An optional field always passes.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            boolean itemSelected = false;
            try {
                for (int idx = 0; idx < flowLayout.getChildCount(); idx++) {
                    if (((CheckBox) flowLayout.getChildAt(idx)).isChecked()) {
                        itemSelected = true;
                        break;
                    }
                }
            } catch (Exception ignored) {

            }
            if (itemSelected) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Moves focus to the label TextView, which exists only after initUI has run.
     */
    public void requireFocus() {
        tv.requestFocus();
    }
}
