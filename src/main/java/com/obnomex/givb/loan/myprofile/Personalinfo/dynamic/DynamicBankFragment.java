/*
 * Lets the user pick a bank name from a popup list whose contents follow the selected country.
 * Bank names come from a map keyed by country code. The list starts with the "KH" entries and is
 * refilled in place by setCountryCode, which a sticky EventBus country event also triggers while
 * the fragment is registered, from onStart to onDestroy. A pick stores the name and its position
 * in a ViewModel and, one second later, asks the listener to move focus to the next field.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.common.collect.LinkedListMultimap;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.DynamicFieldListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.bankname.BankNameListResult;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.view.GenericDDAdapterNoFilter;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;

public class DynamicBankFragment extends SuperRootFragment {

    //dto
    private ArrayList<String> items;
    private String headerName;

    /**
     * Last name picked in the popup; cleared on every setCountryCode call.
     */
    private String selectedItem;
    private String hint;

    private String code;
    private String countryCode;

    private boolean isRequiredForValidation = false;
    /**
     * When true, taps, picks and requireFocusFromNext do nothing and the box is disabled; set it
     * before the view is created.
     */
    private boolean isReadOnly = false;
    //field
    private View v;
    private AutoCompletePopupWindow acpw;

    //field
    private ClearableAutoCompleteTextViewAsDropDown act;
    private GenericDDAdapterNoFilter adapter;

    private TextView tv;

    //const
    private final int DYNAMICDROPDOWNFRAGMENT_LAYOUT = R.layout.loan_dynamicdropdownfragment_layout;

    //listener
    private DynamicFieldListener dynamicFieldListener;

    private ViewModel object;

    /**
     * Bank entries grouped by country code, several per code; when null, no list is built.
     */
    private LinkedListMultimap<String, BankNameListResult.BankBean> bankMap;


    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {

        // A bank picked before any country came from the "KH" list that the constructor loads.
        String previousCode = TextUtils.isEmpty(this.countryCode) && selectedItem != null ? "KH" : this.countryCode;
        this.countryCode = countryCode;
        this.selectedItem = null;
        // Clears the pick only when an earlier country existed and differs. "KH" then "KH" keeps
        // it, while "KH" then another code drops the ViewModel and the text; with no earlier
        // country and no pick, nothing is cleared.
        if (!TextUtils.isEmpty(previousCode) && !previousCode.equals(countryCode)) {
            object = null;
            if (act != null) {
                act.setText("");
            }
        }
        // An empty code keeps the current list.
        if (bankMap != null && !TextUtils.isEmpty(countryCode)) {
            List<BankNameListResult.BankBean> bankList = bankMap.get(countryCode);
            ArrayList<String> items = Helper.getBankName(bankList);
            setItems(items);
        }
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

    public DynamicBankFragment() {
        bankMap = Helper.getListBankNameList(getActivity());

        if (bankMap != null && items == null) {
            List<BankNameListResult.BankBean> bankList;
            // countryCode is still null during construction, so the first list is always the one
            // under "KH".
            if (TextUtils.isEmpty(countryCode)) {
                bankList = bankMap.get("KH");
            } else {
                bankList = bankMap.get(countryCode);
            }
            ArrayList<String> items = Helper.getBankName(bankList);
            this.setItems(items);
        }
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

    /**
     * Keeps the first list instance and refills it later, because the adapter built in
     * onViewCreated holds that same list and only notifyDataSetChanged makes it show the new
     * names.
     */
    public void setItems(ArrayList<String> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.clear();
            this.items.addAll(items);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ViewModel getObject() {
        return object;
    }

    public void setObject(ViewModel object) {
        this.object = object;
    }

    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }

    public void initUI() {
        act = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.act);
        // Not focusable, so no keyboard opens; the popup is the only way to change the text.
        act.setFocusable(false);
        if (isReadOnly) {
            act.setImgSpinner(R.drawable.md_transparent);
        }
        tv = (TextView) v.findViewById(R.id.tv);
    }

    /**
     * Sticky delivery hands over the last posted country as soon as the fragment registers in
     * onStart, so the list matches a country chosen before this fragment existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void getEventCountry(com.obnomex.givb.loan.model.countrylist.Result result) {
        setCountryCode(result.getCode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(DYNAMICDROPDOWNFRAGMENT_LAYOUT, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        if (!Helper.isEmpty(hint)) {
            if (isRequiredForValidation) {
                tv.setHint(Helper.capitalizeSentences(hint) + "*");
            } else {
                tv.setHint(Helper.capitalizeSentences(hint));
            }
        }

        // Without a list, no popup or listeners are attached, so the box cannot be changed.
        if (items != null) {
            adapter = new GenericDDAdapterNoFilter(getActivity(), items);
            adapter.setFilterable(true);
            // The popup is given the header, the box's current text and the adapter.
            acpw = new AutoCompletePopupWindow(getActivity(), headerName, act.getText().toString(), 11002, act, adapter, adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isReadOnly) {
                        return;
                    }
                    // position is the index the adapter reported at the moment of the pick, saved
                    // next to the name.
                    selectedItem = adapter.getItem(position);

                    act.setText(selectedItem);

                    object = new ViewModel();
                    object.setSelectedItem(selectedItem);
                    object.setPosition(position);

                    // After one second, the listener gets this fragment's tag so it can move focus
                    // to the field after it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dynamicFieldListener != null) {
                                dynamicFieldListener.triggerNextFocus(getTag());
                            }
                        }
                    }, 1000);
                }
            });

            act.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && isReadOnly) {
                    }
                }
            });

            act.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch is consumed; only the finger lift opens the popup, and read-only
                    // boxes ignore it.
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

        // A saved pick is shown only if the current list holds it, ignoring case; a bank from
        // another country's list is not shown.
        if (object != null && items != null && !Helper.isEmpty(object.getSelectedItem())) {
            for (String itgro : items) {
                if (itgro.equalsIgnoreCase(object.getSelectedItem())) {
                    act.setText(object.getSelectedItem());
                    break;
                }
            }
        }
    }

    /**
     * Optional fields pass without a check; required ones pass only when the box text is not
     * empty.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            Validate in = new Validate(act);
            in.addValidator(new NotEmptyValidator(getActivity()));
            Form fr = new Form();
            fr.addValidates(in);
            boolean isSuccess = fr.validate();
            if (isSuccess) {
                // Validator seems ok
                return true;
            } else {
                // Oops errors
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
     * Used when the previous field finishes: it focuses the header and opens the popup at once,
     * and the null checks cover calls made before the view exists.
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

    @Override
    public void onStart() {
        super.onStart();
        // Checked first because EventBus refuses to register the same subscriber twice, and
        // onStart can run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Registration lasts across onStop, so country events still update the list while the
        // fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Name and adapter position of the last pick; setCountryCode drops it when the country
     * changes.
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
}
