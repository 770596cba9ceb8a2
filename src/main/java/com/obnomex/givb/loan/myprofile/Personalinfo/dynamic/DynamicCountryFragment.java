/*
 * Shows a single-choice dropdown whose options come from a list of country names in a popup with a
 * header. The popup is anchored to a text field that cannot take typed input. Setters must run
 * before the view is created, and onViewCreated builds the adapter, popup and touch handling only
 * when items is non-null, then restores a previous choice from the ViewModel. Picking an item
 * stores it in a fresh ViewModel and posts the matching CountryList entry as a sticky EventBus
 * event, and one second later it asks the DynamicFieldListener to move focus on, passing this
 * fragment's tag. Read-only mode hides the spinner icon, disables the field and ignores picks.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.DynamicFieldListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.view.GenericDDAdapterNoFilter;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;

public class DynamicCountryFragment extends SuperRootFragment {

    /**
     * Only used to turn a picked name into the country object posted on the event bus.
     */
    private CountryList countryList;
    private View v;
    private String selectedItem;
    private String code;
    private AutoCompletePopupWindow acpw;
    private ClearableAutoCompleteTextViewAsDropDown act;
    private DynamicFieldListener dynamicFieldListener;
    private String headerName;
    private String hint;
    private ArrayList<String> items;
    private GenericDDAdapterNoFilter adapter;
    private boolean isRequiredForValidation = false;
    /**
     * A new instance replaces it on every pick, so a reference obtained earlier through getObject
     * does not see later choices.
     */
    private ViewModel object;
    private final int DYNAMICDROPDOWNFRAGMENT_LAYOUT = R.layout.loan_dynamicdropdownfragment_layout;
    private TextView tv;
    /**
     * Must be set before initUI runs, since it decides the spinner drawable there and the touch
     * and focus behaviour later.
     */
    private boolean isReadOnly = false;

    public CountryList getCountryList() {
        return countryList;
    }

    public void setCountryList(CountryList countryList) {
        this.countryList = countryList;
    }

    public void setDynamicFieldListener(DynamicFieldListener dynamicFieldListener) {
        this.dynamicFieldListener = dynamicFieldListener;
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
     * Holds the picked text and its adapter position, where position defaults to 0. Only the text
     * is used when restoring.
     */
    public static class ViewModel {
        private String selectedItem = null;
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
    }

    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }

    public void initUI() {
        act = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.act);
        // A non-focusable field cannot be typed into, so the popup opened by the touch listener is
        // the only way to choose.
        act.setFocusable(false);
        if (isReadOnly) {
            act.setImgSpinner(R.drawable.md_transparent);
        }
        tv = (TextView) v.findViewById(R.id.tv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.v = inflater.inflate(DYNAMICDROPDOWNFRAGMENT_LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        // The hint is sentence-capitalised, and a required field gets a plain "*" appended.
        if (!Helper.isEmpty(hint)) {
            if (isRequiredForValidation) {
                tv.setHint(Helper.capitalizeSentences(hint) + "*");
            } else {
                tv.setHint(Helper.capitalizeSentences(hint));
            }

        }
        if (items != null) {
            // The same adapter is passed as both arguments because it serves as the popup's list
            // source and its filter. The popup starts from the field's current text.
            adapter = new GenericDDAdapterNoFilter(getActivity(), items);
            adapter.setFilterable(true);
            acpw = new AutoCompletePopupWindow(getActivity(),
                    headerName,
                    act.getText().toString(),
                    11002,
                    act,
                    adapter,
                    adapter,
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                                long id) {
                            if (isReadOnly) {
                                return;
                            }
                            // The position indexes the adapter, and the text read from it is what
                            // gets displayed, saved and looked up in countryList.
                            selectedItem = adapter.getItem(position);
                            act.setText(selectedItem);
                            object = new ViewModel();
                            object.setSelectedItem(selectedItem);
                            object.setPosition(position);
                            // A sticky post keeps the latest country available to subscribers that
                            // register after this pick.
                            EventBus.getDefault().postSticky(Helper.getCountry(countryList, selectedItem));
                            // The one-second delay lets the popup finish before focus moves on.
                            // The listener is checked for null only when the delayed task runs.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dynamicFieldListener != null) {
                                        dynamicFieldListener.triggerNextFocus(getTag());
                                    }
                                }
                            }, 1000);
                        }
                    }
            );

            act.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        if (isReadOnly) {
                            return;
                        }
                    }
                }
            });
            // Opens the popup when the finger lifts. Returning true consumes every touch event, so
            // the field's default touch handling never runs, and in read-only mode touches are
            // swallowed without opening anything.
            act.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (isReadOnly) {
                            return true;
                        }
                        acpw.show();
                    }
                    return true;
                }
            });
            if (isReadOnly) {
                act.setEnabled(false);
            }
        }

        // Restores only when the saved text matches some item ignoring case, and it shows the
        // saved casing. For example, a saved "cambodia" against the item "Cambodia" displays
        // "cambodia". If items is null, nothing is restored.
        if (object != null) {
            if (!Helper.isEmpty(object.getSelectedItem()) && items != null) {
                for (String item : items) {
                    if (item.equalsIgnoreCase(object.getSelectedItem())) {
                        act.setText(object.getSelectedItem());
                        break;
                    }
                }
            }
        }
    }

    /**
     * For a required field, the check passes only if the text field's content passes
     * NotEmptyValidator through a one-field Form. An optional field always passes.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            Validate validateNationality = new Validate(act);
            validateNationality.addValidator(new NotEmptyValidator(getActivity()));

            Form form = new Form();
            form.addValidates(validateNationality);

            if (form.validate()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public void requireFocus() {
        tv.requestFocus();
    }

    /**
     * Read-only fields ignore the request. Otherwise it focuses the label and opens the popup,
     * which is null when items was never set, so both are checked for null.
     */
    public void requireFocusFromNext() {
        if (isReadOnly) {
            return;
        }
        if (tv != null) {
            tv.requestFocus();
        }
        if (acpw != null) {
            acpw.show();
        }
    }
}
