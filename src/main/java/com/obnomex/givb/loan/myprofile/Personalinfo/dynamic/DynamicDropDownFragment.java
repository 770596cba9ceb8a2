/*
 * Shows a labelled single-choice field whose options open in a popup list instead of the keyboard,
 * and keeps the chosen value in a ViewModel that the host reads back with getObject. The host sets
 * hint, items, header name, editability, the required flag and optionally a prior ViewModel before
 * the view exists. onViewCreated then runs initUI to wire the popup, and setValue to fill the
 * label and restore the stored selection. A stored code is mapped to its display value when option
 * codes are present; otherwise the stored text is matched against items.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.view.GenericDDAdapterNoFilter;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;

public class DynamicDropDownFragment extends SuperRootFragment {
    private View v;
    private final int DYNAMICDROPDOWNFRAGMENT_LAYOUT = R.layout.loan_dynamicdropdownfragment_layout;
    private ClearableAutoCompleteTextViewAsDropDown act;
    private TextView tv;
    private String hint;
    /**
     * Current choice; every pick replaces it with a new instance, so a ViewModel passed in through
     * setObject is not updated in place and its options_code is not carried over.
     */
    private ViewModel object;

    private GenericDDAdapterNoFilter adapter;
    private ArrayList<String> items;

    private String selectedItem;

    private AutoCompletePopupWindow acpw;
    private String headerName;
    private boolean isRequiredForValidation = false;

    private boolean isEditable;
    private String code;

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

    public DynamicDropDownFragment() {
        super();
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

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public ViewModel getObject() {
        return object;
    }

    public void setObject(ViewModel object) {
        this.object = object;
    }

    /**
     * Finds the views, then builds the popup only when items is non-null and the field is
     * editable; otherwise act gets no adapter, no popup, and no focus or touch listeners.
     */
    public void initUI() {
        act = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.act);
        tv = (TextView) v.findViewById(R.id.tv);

        if (items != null) {
            if(!isEditable){

                return;
            }
            adapter = new GenericDDAdapterNoFilter(getActivity(), items);
            adapter.setFilterable(true);

            acpw = new AutoCompletePopupWindow(getActivity(), headerName,
                    act.getText().toString(), 11002, act, adapter,adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    selectedItem = adapter.getItem(position);
                    act.setText(selectedItem);
                    // Clearing the error matters because the focus listener below opens the popup
                    // only while act shows no error.
                    act.setError(null);

                    object = new ViewModel();
                    object.setSelectedItem(selectedItem);
                    object.setPosition(position);
                }
            });

            act.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // After a failed required check, focus moved here by requireFocus shows the
                    // error rather than reopening the list; the keyboard is hidden first because
                    // the value is picked, never typed.
                    if (hasFocus && TextUtils.isEmpty((act.getError()))) {
                        Helper.hideSoftKeyboard(getActivity());
                        acpw.show();
                    }
                }
            });

            act.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so the view's own touch handling never
                    // runs and the popup opens on each finger lift.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        acpw.show();
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(DYNAMICDROPDOWNFRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: setValue uses act and tv, which initUI looks up.
        initUI();
        setValue();

    }

    public void setValue() {

        act.setEnabled(isEditable);
        act.setCursorVisible(false);
        if (!Helper.isEmpty(hint)) {
            if (isRequiredForValidation) {
                // Html.fromHtml draws the asterisk in red; the hint text is parsed as HTML too.
                String label = hint + "<font color='#FF0000'>" + "*" + "</font>";
                tv.setText(Html.fromHtml(label));
            } else {
                tv.setText(hint);
            }
        }

        // Restoring needs a non-empty stored selection plus either items or option codes to match
        // it against; otherwise act is left as it is.
        if (object != null&&!Helper.isEmpty(object.getSelectedItem())&&(items != null||object.getOptions_code()!=null)) {

            if(object.getOptions_code()!=null){
                List<DynamicOptionWithCodeBean> pictureArrayList = new ArrayList<>();

                // Each entry is read by index, turned into its JSON text and parsed with Gson; an
                // entry whose read throws JSONException is printed and skipped.
                for(int p=0;p<object.getOptions_code().length();p++){
                    try {
                        String json = object.getOptions_code().get(p).toString();
                        pictureArrayList.add(new Gson().fromJson(json, DynamicOptionWithCodeBean.class));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if(pictureArrayList.size()>0){
                    for (DynamicOptionWithCodeBean xi : pictureArrayList) {
                        // The stored selection is treated as a code: for an entry whose getCode is
                        // "M" and getValue is "Male", a selection of "M" puts "Male" in act and
                        // replaces the selection with "Male".
                        if(xi.getCode().equals(object.getSelectedItem())){
                            act.setText(xi.getValue());
                            object.setSelectedItem(xi.getValue());
                        }
                    }
                }
            }else{
                // Without option codes, items is non-null here. The match ignores case, and
                // act shows the stored string as given.
                for (String xi : items) {
                    if(xi.equalsIgnoreCase(object.getSelectedItem())){
                        act.setText(object.getSelectedItem());
                    }
                }
            }

            // If nothing matched and act is still empty, the stored selection is set to "", so an
            // unmatched value is not kept.
            if(TextUtils.isEmpty(act.getText().toString())){
                object.setSelectedItem("");
            }
        }

        if (!isEditable) {
            act.clearState();
        }

    }

    /**
     * Optional fields always pass; a required one passes only if act's text passes
     * NotEmptyValidator, checked through a one-entry Form.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            Validate vacantDate = new Validate(act);
            vacantDate.addValidator(new NotEmptyValidator(getActivity()));

            Form form = new Form();
            form.addValidates(vacantDate);

            if (form.validate()) {
                return true;
            }
            return false;
        }

        return true;
    }

    public void requireFocus() {
        act.requestFocus();
    }

    /**
     * Carries the selection between host and fragment: selectedItem holds display text, or a code
     * until setValue maps it; position is the adapter index of the last pick; options_code is an
     * optional JSON array of coded options.
     */
    public static class ViewModel {
        private String selectedItem = null;
        private JSONArray options_code;
        private int position = 0;

        public String getSelectedItem() {
            return selectedItem;
        }

        public void setSelectedItem(String selectedItem) {
            this.selectedItem = selectedItem;
        }

        public int getPosition() {
            return position;
        }
        public void setPosition(int position) {
            this.position = position;
        }

        public JSONArray getOptions_code() {
            return options_code;
        }

        public void setOptions_code(JSONArray options_code) {
            this.options_code = options_code;
        }
    }
}
