/*
 * Shows one address line in a form and opens a separate address picker to change it. When the view
 * is ready, a background task loads the saved country, province and city lists, turns the codes in
 * the held address into names, and stores a one-line summary back into that address. The main
 * thread then restores editability, wires the picker and shows the summary. The picker's result
 * replaces the held ViewModel, and validation only checks that the text box is not empty.
 * setEditable, setHint, setObject and setParentFrag are read while the view is built, so they are
 * called before the fragment is shown.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.AddressFragment;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pasca.common.lib.helper.ClearableEditText;

public class DynamicAddressFragment extends SuperRootFragment {

    //dto
    private CountryList countryData;
    /**
     * The province and city lists stay cached here after loading, so each picker opened from the
     * field gets the same data without reading preferences again.
     */
    private Province provinceData;
    private City cityData;

    private String code;
    private String hint;
    /**
     * Read when the lookup finishes: true enables the box and adds the picker listeners, false
     * leaves the box disabled and hides its clear button.
     */
    private boolean isEditable;
    /**
     * Adds a red asterisk to the title and makes validateThisField require text; when false, any
     * value passes.
     */
    private boolean isRequiredForValidation = false;

    //field
    public final ExecutorService exService = Executors.newSingleThreadExecutor();


    private View v;

    //field
    private ClearableEditText et;
    private TextView ti;

    /**
     * Host that swaps in the picker; while it is null, tapping the field opens nothing.
     */
    private HomeTabFragment parentFrag;


    //const
    private final int DYNAMICADDRESSFRAGMENT_LAYOUT = R.layout.loan_dynamicaddressfragment_layout;


    //listener
    private DynamicAddressFragmentListener dynamicAddressFragmentListener;
    /**
     * Told to show and hide loading around the background lookup; may be null.
     */
    private DynamicAddressFragmentListener2 dynamicAddressFragmentListener2;


    /**
     * Holds the address being shown; setAddress replaces it as a whole when the picker returns.
     */
    private ViewModel object;


    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        this.isEditable = editable;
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

    public ViewModel getObject() {
        return object;
    }

    public void setObject(ViewModel object) {
        this.object = object;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setDynamicAddressFragmentListener2(DynamicAddressFragmentListener2 dynamicAddressFragmentListener2) {
        this.dynamicAddressFragmentListener2 = dynamicAddressFragmentListener2;
    }

    /**
     * Needs v from onCreateView, so it runs from onViewCreated.
     */
    public void initUI() {
        et = (ClearableEditText) v.findViewById(R.id.et);
        ti = (TextView) v.findViewById(R.id.ti);

        et.setEnabled(isEditable);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(DYNAMICADDRESSFRAGMENT_LAYOUT, container, false);
        return v;
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // The observable emits no items; it moves the preference reads and the name lookup onto
        // the io scheduler and tells the main thread when they are done.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    countryData = Preference.getInstance(getActivity()).getCountryList();
                    provinceData = Preference.getInstance(getActivity()).getProvinceList();
                    cityData = Preference.getInstance(getActivity()).getCityList();

                    // With no object there is nothing to resolve, and onComplete leaves the box
                    // empty.
                    if(object!=null){


                        // Each name starts as "-" and keeps it when its code is null or matches no
                        // entry; codes are compared ignoring case.
                        String countryname = "-";
                        if(object.getConsolidateAddress().getCountryCode()!=null){
                            for(com.obnomex.givb.loan.model.countrylist.Result ro:countryData.getResult()){
                                if (ro.getCode().compareToIgnoreCase(object.getConsolidateAddress().getCountryCode())==0) {
                                    countryname = ro.getName();
                                    break;
                                }
                            }
                        }

                        String provincename = "-";
                        if(object.getConsolidateAddress().getCountryCode()!=null
                                && object.getConsolidateAddress().getProvinceCode()!=null
                                ) {


                            // The province name is searched only inside entries whose country code
                            // matches; break leaves only the inner list, so the outer scan still
                            // visits every country entry.
                            for (com.obnomex.givb.loan.model.province.Result ro:provinceData.getResult()) {

                                if (ro.getCountryCode().compareToIgnoreCase(object.getConsolidateAddress().getCountryCode()) == 0) {
                                    for (ProvinceList ro2:ro.getProvinceList()) {
                                        if (object.getConsolidateAddress().getProvinceCode()!=null && ro2.getCode().compareToIgnoreCase(object.getConsolidateAddress().getProvinceCode()) == 0) {
                                            provincename = ro2.getName();
                                            break;
                                        }
                                    }
                                }
                            }

                        }



                        String cityname = "-";
                        // A city needs all three codes, but it is found by province code alone, so
                        // the country code here only gates the search.
                        if(object.getConsolidateAddress().getCountryCode()!=null
                                && object.getConsolidateAddress().getProvinceCode()!=null
                                && object.getConsolidateAddress().getCityCode()!=null
                                ) {


                            for(com.obnomex.givb.loan.model.city.Result ro:cityData.getResult()) {

                                if (ro.getProvinceCode().compareToIgnoreCase(object.getConsolidateAddress().getProvinceCode()) == 0) {
                                    for (CityList ro2:ro.getCityList()) {
                                        if (ro2.getCode().compareToIgnoreCase(object.getConsolidateAddress().getCityCode()) == 0) {
                                            cityname = ro2.getName();
                                            break;
                                        }
                                    }
                                }
                            }

                        }


                        String address = "-";

                        // Empty address or postal code text also falls back to "-".
                        if(!Helper.isEmpty(object.getConsolidateAddress().getAddress())){
                            address = object.getConsolidateAddress().getAddress();
                        }

                        String postalcode = "-";

                        if(!Helper.isEmpty(object.getConsolidateAddress().getPostalCode())){
                            postalcode = object.getConsolidateAddress().getPostalCode();
                        }


                        // Example: address "12 Main St", province "P1", no city match, country
                        // "C1" and postal "12000" give "12 Main St, P1, -, C1 12000"; the postal
                        // code follows the country with a space, not a comma.
                        String consaddress = address + ", " + provincename + ", " + cityname + ", " + countryname + " " + postalcode;

                        // Written into the ConsolidateAddress held by object, the same instance
                        // later handed to the picker and shown in the box.
                        object.getConsolidateAddress().setConsolidateAddress(consaddress);
                    }


                } catch (Exception e) {
                    // Any failure is logged and sent to the observer, including one from a
                    // ViewModel whose address is null.
                    Helper.logException(getActivity(), e);
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disabled until the lookup finishes; onComplete sets the real
                        // editability.
                        et.setEnabled(false);
                        if (dynamicAddressFragmentListener2 != null) {
                            dynamicAddressFragmentListener2.showLoading();
                        }
                        // With no hint, the title keeps whatever text the layout gives it.
                        if (!Helper.isEmpty(hint)) {
                            if (isRequiredForValidation) {
                                // Html.fromHtml turns the font tag into a red asterisk after the
                                // hint text.
                                ti.setText(Html.fromHtml(hint + "<font color='#FF0000'>*</font>"));
                            } else {
                                ti.setText(hint);
                            }
                        }
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup ends as a completed one does: loading is hidden, the
                        // field takes its editability and picker, and shows the summary it holds.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (dynamicAddressFragmentListener2 != null) {
                            dynamicAddressFragmentListener2.hideLoading();
                        }

                        // Set again here because onSubscribe disabled the box.
                        et.setEnabled(isEditable);

                        if (isEditable) {
                            // Returning true consumes every touch, so the box never handles the
                            // event itself; only the finger lift opens a new picker loaded with
                            // the cached lists.
                            et.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        AddressFragment cpf = new AddressFragment();
                                        cpf.setCountryData(countryData);
                                        cpf.setProvinceData(provinceData);
                                        cpf.setCityData(cityData);
                                        cpf.setDynamicAddressFragmentListener(new DynamicAddressFragmentListener() {
                                            @Override
                                            public void onAddressDone(ConsolidateAddress consolidateAddress) {
                                                // setAddress swaps in a new ViewModel for the
                                                // returned address, and the box shows that address's
                                                // own summary string; the summary built in the
                                                // lookup is not recomputed for it.
                                                setAddress(consolidateAddress);
                                                et.setText(object.getConsolidateAddress().getConsolidateAddress());
                                            }
                                        });
                                        cpf.setType(AddressFragment.TYPE_LOAN);
                                        if (object != null) {
                                            // Passes the current address to the picker; with no
                                            // object, none is passed.
                                            cpf.setcAddress(object.getConsolidateAddress());
                                        }
                                        if (parentFrag != null) {
                                            parentFrag.switchNextFarg(cpf);
                                        }
                                    }
                                    return true;
                                }
                            });

                            // Opens the same picker when the box gains focus by other means, for
                            // example from requireFocus.
                            et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        AddressFragment cpf = new AddressFragment();
                                        cpf.setCountryData(countryData);
                                        cpf.setProvinceData(provinceData);
                                        cpf.setCityData(cityData);
                                        cpf.setDynamicAddressFragmentListener(new DynamicAddressFragmentListener() {
                                            @Override
                                            public void onAddressDone(ConsolidateAddress consolidateAddress) {
                                                setAddress(consolidateAddress);
                                                et.setText(object.getConsolidateAddress().getConsolidateAddress());
                                            }
                                        });
                                        cpf.setType(AddressFragment.TYPE_LOAN);
                                        if (object != null) {
                                            cpf.setcAddress(object.getConsolidateAddress());
                                        }
                                        if (parentFrag != null) {
                                            parentFrag.switchNextFarg(cpf);
                                        }
                                    }
                                }
                            });
                        }


                        if (object != null) {
                            try {
                                // A ViewModel with a null address throws here; the error is
                                // swallowed and the box keeps its text.
                                et.setText(object.getConsolidateAddress().getConsolidateAddress());
                            } catch (Exception e) {

                            }
                        }

                        if(!isEditable){
                            // Read-only boxes get no clear button, so their text cannot be wiped.
                            et.hideClearButton();
                        }

                    }
                });
    }

    /**
     * Returns true for optional fields without checking; for required ones, a NotEmptyValidator
     * checks et's text and the form's result is returned.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            Validate in = new Validate(et);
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

    /**
     * When the box is editable and its listeners are in place, gaining focus opens the picker
     * through the focus listener.
     */
    public void requireFocus() {
        et.requestFocus();
    }

    /**
     * Called by AddressFragment with the address the user finished entering.
     */
    public interface DynamicAddressFragmentListener {
        void onAddressDone(ConsolidateAddress consolidateAddress);
    }

    /**
     * update is not called from this fragment.
     */
    public interface DynamicAddressFragmentListener2 {
        void showLoading();

        void hideLoading();

        void update(Object ob);

    }


    /**
     * Wraps the address in a fresh ViewModel, so a caller still holding the old one from getObject
     * keeps the old address.
     */
    public void setAddress(ConsolidateAddress consolidateAddress) {
        object = new ViewModel();
        object.setConsolidateAddress(consolidateAddress);
    }

    /**
     * Holder for the address passed in through setObject and read back through getObject.
     */
    public static class ViewModel {
        private ConsolidateAddress consolidateAddress;

        public ConsolidateAddress getConsolidateAddress() {
            return consolidateAddress;
        }

        public void setConsolidateAddress(ConsolidateAddress consolidateAddress) {
            this.consolidateAddress = consolidateAddress;
        }
    }
}
