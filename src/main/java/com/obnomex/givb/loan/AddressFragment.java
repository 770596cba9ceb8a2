/*
 * Lets a user pick a country, then a province, then a city from preloaded lists, type a street
 * address and postal code, and hand the result as a ConsolidateAddress to the caller chosen by the
 * type code. Callers are expected to inject the lists, the type and the caller references through
 * setters before the view is created. onViewCreated sorts the lists on an io thread, then on the
 * main thread either preselects a country for a new address or restores the fields from a
 * passed-in address. Each selection handler narrows the next list by code and, when exactly one
 * entry remains, selects it and cascades to the next level. Done validates the fields and writes
 * them into cAddress, while Cancel and back return the copy saved in setcAddress.
 */
package com.obnomex.givb.loan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.Address;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicAddressFragment;
import com.obnomex.givb.loan.observer.CountryListObserver;
import com.obnomex.givb.loan.remittance_new.AddRecipientFragment;
import com.obnomex.givb.loan.remittance_new.AddRecipientMultiRemcoFragment;
import com.obnomex.givb.loan.view.AddressAdapter;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.viewmodel.CountryListViewModel;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;

public class AddressFragment extends SuperRootFragment implements CountryListObserver.ThisInterface {

	/**
	 * Built in onViewCreated from the CountryListViewModel and this fragment's lifecycle; its
	 * results come back through the ThisInterface callbacks at the end of the class.
	 */
	CountryListObserver countryListObserver;

	private View v;
	private LinearLayout LLRoot;
	private LinearLayout LLDummyFocusView;

	private Toolbar toolbar;
	private LoadingCompound ld;

	private ClearableAutoCompleteTextViewAsDropDown etIDCity;
	private ClearableEditText etIDAddress;
	private ClearableEditText etIDPostalcode;

	private ClearableAutoCompleteTextViewAsDropDown etIDProvince;
	private ClearableAutoCompleteTextViewAsDropDown etIDCountry;

	private AutoCompletePopupWindow acPopupCountry;
	private AutoCompletePopupWindow acPopupProvince;
	private AutoCompletePopupWindow acPopupCity;

	/**
	 * These holders feed the adapters: countryAddr gets the sorted country list, provinceAddr the
	 * provinces of the selected country, cityAddr the cities of the selected province. The
	 * positions passed to the check*Selection methods index into these lists.
	 */
	private Address countryAddr = new Address();
	private Address provinceAddr = new Address();
	private Address cityAddr = new Address();

	private AppCompatButton btnCancel;
	private AppCompatButton btnDone;

	private HomeTabFragment parentFrag;
	private KYCVerificationFragment userVerificationFragment;
	private AddRecipientFragment addRecipientFragment;
	private AddRecipientMultiRemcoFragment addRecipientMultiRemcoFragment;

	private DynamicAddressFragment.DynamicAddressFragmentListener dynamicAddressFragmentListener;

	/**
	 * Selects which caller receives the address on Done, Cancel or back, and for the two remit
	 * types makes the postal code optional.
	 */
	private int type = 101;
	public static final int TYPE_HOME_ADDRESS = 101;
	public static final int TYPE_RESIDENCE_ADDRESS = 102;
	public static final int TYPE_RESIDENCE_ADDRESS_REMIT = 103;
	public static final int TYPE_RESIDENCE_ADDRESS_REMIT_LOCAL = 104;
	public static final int TYPE_RESIDENCE_ADDRESS_MULTIPLE_REMIT = 105;
	public static final int TYPE_EMPLOYER = 106;
	public static final int TYPE_LOAN = 107;

	/**
	 * Province groups are matched to a country by country code, and city groups to a province by
	 * province code, both case-insensitively.
	 */
	private CountryList countryData;
	private Province provinceData;
	private City cityData;

	com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
	/**
	 * Read only for TYPE_RESIDENCE_ADDRESS_MULTIPLE_REMIT, where its country code is the filter
	 * that decides which countries stay in the list.
	 */
	com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData;

	private CityList selectedCity;
	private ProvinceList selectedProvince;
	private com.obnomex.givb.loan.model.countrylist.Result selectedCountry;

	private NewUserLogin userLogin;
	/**
	 * cAddress is edited in place and handed back on Done; when it is non-null at load time the
	 * fragment restores its fields instead of preselecting a country. originalAddress is what
	 * Cancel and back return.
	 */
	private ConsolidateAddress cAddress, originalAddress;

	//for validation
	private String mCountry;
	private String mProvince;
	private String mCity;
	/**
	 * When non-empty, this code wins over the user's host-address country when a country is
	 * preselected for a new address.
	 */
	private String selectedCountryCode;
	/**
	 * Passed back to the multi-remit fragment on Done, and only for that type.
	 */
	private Recipient editRecipient;


	public void setToCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData) {
		this.toCountryCurrencyData = toCountryCurrencyData;
	}

	public void setFromCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData) {
		this.fromCountryCurrencyData = fromCountryCurrencyData;
	}

	public void setSelectedCountryCode(String selectedCountryCode) {
		this.selectedCountryCode = selectedCountryCode;
	}

	public void setEditRecipient(Recipient editRecipient) {
		this.editRecipient = editRecipient;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Copies the six fields into a fresh object, so later setter calls on cAddress do not change
	 * the copy. If consolidateAddress is null the first getter throws and originalAddress becomes
	 * null, so Cancel then hands back null.
	 */
	public void setcAddress(ConsolidateAddress consolidateAddress) {
		cAddress = consolidateAddress;
		originalAddress = new ConsolidateAddress();

		try {
			originalAddress.setAddress(consolidateAddress.getAddress());
			originalAddress.setCityCode(consolidateAddress.getCityCode());
			originalAddress.setConsolidateAddress(consolidateAddress.getConsolidateAddress());
			originalAddress.setCountryCode(consolidateAddress.getCountryCode());
			originalAddress.setPostalCode(consolidateAddress.getPostalCode());
			originalAddress.setProvinceCode(consolidateAddress.getProvinceCode());
		}
		catch(Exception e){
			originalAddress = null;
		}
	}

	public void setUserVerificationFragment(KYCVerificationFragment userVerificationFragment) {
		this.userVerificationFragment = userVerificationFragment;
	}

	public void setAddRecipientMultiRemcoFragment(AddRecipientMultiRemcoFragment addRecipientMultiRemcoFragment) {
		this.addRecipientMultiRemcoFragment = addRecipientMultiRemcoFragment;
	}

	public void setAddRecipientFragment(AddRecipientFragment addRecipientFragment) {
		this.addRecipientFragment = addRecipientFragment;
	}

	public void setCountryData(CountryList countryData) {
		this.countryData = countryData;
	}

	public void setProvinceData(Province provinceData) {
		this.provinceData = provinceData;
	}

	public void setCityData(City cityData) {
		this.cityData = cityData;
	}

	public void setUserLogin(NewUserLogin userLogin) {
		this.userLogin = userLogin;
	}

	/**
	 * Back discards the edits: cAddress is cleared and the saved copy goes to the caller picked by
	 * type. TYPE_RESIDENCE_ADDRESS_REMIT_LOCAL and TYPE_EMPLOYER match no branch. Any exception,
	 * such as a null reference for the chosen caller, is caught so navigation still happens.
	 */
	protected View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
		public void onClick(View v) {
			cAddress = null;

			try {
				if (type == TYPE_HOME_ADDRESS)
					userVerificationFragment.setHomeAddress(originalAddress);
				else if (type == TYPE_RESIDENCE_ADDRESS)
					userVerificationFragment.setResidenceAddress(originalAddress);
				else if (type == TYPE_RESIDENCE_ADDRESS_REMIT)
					addRecipientFragment.setResidenceAddress(originalAddress);
				else if (type == TYPE_RESIDENCE_ADDRESS_MULTIPLE_REMIT)
					addRecipientMultiRemcoFragment.setResidenceAddress(originalAddress);
				else if (type == TYPE_LOAN)
					dynamicAddressFragmentListener.onAddressDone(originalAddress);

				// This flag is set whenever an AddRecipientFragment was supplied, whatever the
				// type.
				if (addRecipientFragment != null) addRecipientFragment.setFromAddress(true);

			}
			catch (Exception e){
				e.printStackTrace();
			}
			home().onBackPressed();
		}
	};

	public void setParentFrag(HomeTabFragment parentFrag) {
		this.parentFrag = parentFrag;
	}

	/**
	 * Needs v from onCreateView. Touching the background closes the soft keyboard by moving focus
	 * to the dummy view.
	 */
	public void initUI()
	{
		toolbar = (Toolbar) v.findViewById(R.id.toolbar);
		Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

		LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
		LLDummyFocusView = (LinearLayout) v.findViewById(R.id.LLDummyFocusView);
		Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot, LLDummyFocusView);

		ld = (LoadingCompound) v.findViewById(R.id.ld);

		btnCancel = (AppCompatButton) v.findViewById(R.id.btnCancel);
		btnDone = (AppCompatButton) v.findViewById(R.id.btnDone);

		etIDCountry = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.etIDCountry);
		etIDCity = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.etIDCity);
		etIDProvince = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.etIDProvince);

		etIDAddress = (ClearableEditText) v.findViewById(R.id.etIDAddress);
		etIDPostalcode = (ClearableEditText) v.findViewById(R.id.etIDPostalcode);

		// Matches btnDone, which skips the postal validator for these same two types.
		if (type == TYPE_RESIDENCE_ADDRESS_REMIT || type == TYPE_RESIDENCE_ADDRESS_MULTIPLE_REMIT)
			etIDPostalcode.setHint(getString(pasca.common.lib.R.string.postal_code_optional));

	}

	/**
	 * Builds the country popup from countryAddr, so it must run after onComplete has filled that
	 * list. It also wires the three pickers to open popups instead of the keyboard.
	 * acPopupProvince and acPopupCity stay null until a selection creates them, and the try blocks
	 * catch the failure if one is shown before that.
	 */
	public void checkFields(){

		final AddressAdapter addressAdapter = new AddressAdapter(getActivity(), countryAddr, 0);
		addressAdapter.setFilterable(true);
		Address tempAddr = new Address();
		tempAddr.setCountry(countryData.getResult());
		addressAdapter.setOriginalAddress(tempAddr);
		acPopupCountry = new AutoCompletePopupWindow(getActivity(), getString(pasca.common.lib.R.string.select_country), etIDCountry.getText().toString(),
				11005,
				etIDCountry, addressAdapter, addressAdapter, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is the adapter's position and is passed on as the index for
				// checkCountrySelection.
				etIDCountry.setText(((com.obnomex.givb.loan.model.countrylist.Result) addressAdapter.getItem(position)).getName());
				selectedCountry = (com.obnomex.givb.loan.model.countrylist.Result) addressAdapter.getItem(position);

				checkCountrySelection(position);
			}
		});

		// Returning true consumes the touch, so the field never gets a text cursor. Focus moves to
		// the dummy view, the keyboard hides, and the popup opens.
		etIDCountry.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LLDummyFocusView.requestFocus();
				Helper.hideSoftKeyboard(getActivity());
				try {
					acPopupCountry.show();
				}
				catch (Exception e){
					e.printStackTrace();
				}
				return true;
			}
		});
		// Handles focus that arrives other than by touch, with the same focus, keyboard and popup
		// steps.
		etIDCountry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					LLDummyFocusView.requestFocus();
					Helper.hideSoftKeyboard(getActivity());
					try{
						acPopupCountry.show();
					}
					catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});

		etIDProvince.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LLDummyFocusView.requestFocus();
				Helper.hideSoftKeyboard(getActivity());
				try {
					acPopupProvince.show();
				}
				catch (Exception e){
					e.printStackTrace();
				}
				return true;
			}
		});
		etIDProvince.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					LLDummyFocusView.requestFocus();
					Helper.hideSoftKeyboard(getActivity());
					try{
						acPopupProvince.show();
					}
					catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});

		etIDCity.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LLDummyFocusView.requestFocus();
				Helper.hideSoftKeyboard(getActivity());
				try{
					acPopupCity.show();
				}
				catch (Exception e){
					e.printStackTrace();
				}
				return true;
			}
		});
		etIDCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					LLDummyFocusView.requestFocus();
					Helper.hideSoftKeyboard(getActivity());
					try {
						acPopupCity.show();
					}
					catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});

		// The keyboard's Done action on the last field runs the same validation as the Done
		// button. Returning false leaves the default IME handling in place.
		etIDPostalcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE){
					btnDone.performClick();
				}
				return false;
			}
		});
	}

	/**
	 * Resets the province list, then takes the first province group whose country code equals the
	 * selected country's, builds its popup and records the country code. If no group matches,
	 * provinceAddr stays an empty list and acPopupProvince stays null.
	 */
	public void checkCountrySelection(int position){

		etIDProvince.setAdapter(null);
		mCountry = selectedCountry.getName();
		provinceAddr.setProvince(new ArrayList<ProvinceList>());
		// Dropping the old popup keeps the previous country's provinces from being shown.
		acPopupProvince = null;

		for (com.obnomex.givb.loan.model.province.Result result : provinceData.getResult()){
			if (result.getCountryCode().compareToIgnoreCase(selectedCountry.getCode()) != 0){
				continue;
			}

			provinceAddr.setProvince(result.getProvinceList());
			final AddressAdapter addressAdapter = new AddressAdapter(getActivity(), provinceAddr, 1);

			Address tempAddr = new Address();
			tempAddr.setProvince(result.getProvinceList());

			addressAdapter.setOriginalAddress(tempAddr);
			addressAdapter.setFilterable(true);
			acPopupProvince = new AutoCompletePopupWindow(getActivity(), getString(pasca.common.lib.R.string.select_province), etIDProvince.getText().toString(),
					11005,
					etIDProvince, addressAdapter, addressAdapter, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					etIDProvince.setText(((ProvinceList) addressAdapter.getItem(position)).getName());
					selectedProvince = (ProvinceList) addressAdapter.getItem(position);

					checkProvinceSelection(position);
				}
			});

			etIDProvince.setEnabled(true);
			etIDProvince.setText("");
			// Index into countryAddr's list. From an item click this is the adapter position; from
			// onComplete it is the indexOf in the full list.
			cAddress.setCountryCode(countryAddr.getCountry().get(position).getCode());
			break;
		}

		// CHECK IF ONLY ONE POSSIBLE RESULT
		try {
			// Example: a country whose group holds one province gets that province filled in and
			// its code stored, and checkProvinceSelection(0) loads its cities without user input.
			// Exceptions here are swallowed.
			if (provinceAddr.getProvince().size() == 1) {
				etIDProvince.setEnabled(true);
				etIDProvince.setText(provinceAddr.getProvince().get(0).getName());
				cAddress.setProvinceCode(provinceAddr.getProvince().get(0).getCode());
				selectedProvince = provinceAddr.getProvince().get(0);
				checkProvinceSelection(0);
			} else {
				etIDProvince.setText("");
				etIDProvince.setEnabled(true);

				// The city field is cleared and disabled until a province is chosen, because any
				// city popup belongs to the old province.
				etIDCity.setText("");
				etIDCity.setEnabled(false);
			}
		} catch (Exception e){
		}

	}

	/**
	 * Same pattern one level down: finds the city group for the selected province code, builds its
	 * popup and records the province code from provinceAddr at position.
	 */
	public void checkProvinceSelection(int position){

		etIDCity.setAdapter(null);
		mProvince = selectedProvince.getName();

		for (com.obnomex.givb.loan.model.city.Result result : cityData.getResult()){
			if (result.getProvinceCode().compareToIgnoreCase(selectedProvince.getCode()) != 0){
				continue;
			}

			cityAddr.setCity(result.getCityList());
			final AddressAdapter addressAdapter = new AddressAdapter(getActivity(), cityAddr, 2);

			Address tempAddr = new Address();
			tempAddr.setCity(result.getCityList());
			addressAdapter.setOriginalAddress(tempAddr);
			addressAdapter.setFilterable(true);
			acPopupCity = new AutoCompletePopupWindow(getActivity(), getString(pasca.common.lib.R.string.select_city), etIDCity.getText().toString(),
					11005,
					etIDCity, addressAdapter, addressAdapter, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					etIDCity.setText(((CityList) addressAdapter.getItem(position)).getName());
					selectedCity = (CityList) addressAdapter.getItem(position);

					checkCitySelection(position);
				}
			});

			etIDCity.setEnabled(true);
			etIDCity.setText("");
			cAddress.setProvinceCode(provinceAddr.getProvince().get(position).getCode());
			break;
		}

		// CHECK IF ONLY ONE POSSIBLE RESULT
		try {
			// A single city is selected automatically and its code stored through
			// checkCitySelection(0).
			if (cityAddr.getCity().size() == 1) {
				etIDCity.setEnabled(true);
				etIDCity.setText(cityAddr.getCity().get(0).getName());
				cAddress.setCityCode(cityAddr.getCity().get(0).getCode());
				selectedCity = cityAddr.getCity().get(0);
				checkCitySelection(0);
			} else {
				etIDCity.setText("");
				etIDCity.setEnabled(true);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * position indexes cityAddr's current list. The street field is enabled only once a city is
	 * known.
	 */
	public void checkCitySelection(int position){

		etIDAddress.setEnabled(true);

		mCity = cityAddr.getCity().get(position).getName();
		cAddress.setCityCode(cityAddr.getCity().get(position).getCode());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because initUI looks up every view through it.
		v = inflater.inflate(R.layout.loan_addressfragment_layout, container, false);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initUI();

		CountryListViewModel model = ViewModelProviders.of(this).get(CountryListViewModel.class);
		countryListObserver = new CountryListObserver(model, getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

		Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Address");

		Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(ObservableEmitter<String> e) throws Exception {

				// Replaces countryData with a new list that holds only the countries whose code
				// matches the destination country code, often a single entry.
				if (type == TYPE_RESIDENCE_ADDRESS_MULTIPLE_REMIT) {
					CountryList tempCountry = countryData;
					countryData = new CountryList();
					ArrayList<com.obnomex.givb.loan.model.countrylist.Result> tempData = new ArrayList<com.obnomex.givb.loan.model.countrylist.Result>();
					for (com.obnomex.givb.loan.model.countrylist.Result temp : tempCountry.getResult()) {
						if (temp.getCode().equalsIgnoreCase(toCountryCurrencyData.getCountryCode())) {
							tempData.add(temp);
						}
					}
					countryData.setResult(tempData);
				}

				// Sorts case-insensitively by name and in place, so the CountryList passed to
				// setCountryData is reordered too, except in the multi-remit case where the new
				// filtered list is sorted.
				Collections.sort(countryData.getResult(), new Comparator<com.obnomex.givb.loan.model.countrylist.Result>() {
					@Override
					public int compare(com.obnomex.givb.loan.model.countrylist.Result o1, com.obnomex.givb.loan.model.countrylist.Result o2) {
						return o1.getName().compareToIgnoreCase(o2.getName());
					}
				});

				if (provinceData != null) {
					for (int i = 0; i < provinceData.getResult().size(); i++) {

						// A failure in one group, such as a null list or name, is swallowed so the
						// remaining groups still get sorted.
						try {
							Collections.sort(provinceData.getResult().get(i).getProvinceList(), new Comparator<ProvinceList>() {
								@Override
								public int compare(ProvinceList o1, ProvinceList o2) {
									return o1.getName().compareToIgnoreCase(o2.getName());
								}
							});
						} catch (Exception ex) {
						}
					}
				}

				if (cityData != null) {
					for (int i = 0; i < cityData.getResult().size(); i++) {
						try{
							Collections.sort(cityData.getResult().get(i).getCityList(), new Comparator<CityList>() {
								@Override
								public int compare(CityList o1, CityList o2) {
									return o1.getName().compareToIgnoreCase(o2.getName());
								}
							});
						}
						catch (Exception ex){}
					}
				}

				// No value is emitted; only completion drives the UI work in onComplete.
				e.onComplete();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
			@Override
			public void onSubscribe(Disposable d) {
				// The spinner shows as the subscription starts and is hidden in onComplete.
				ld.showLoadingV2();
			}

			@Override
			public void onNext(String string) {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onComplete() {
				ld.hide(true);

				countryAddr.setCountry(countryData.getResult());

				// New-address mode runs only when userLogin is set. The first country matching
				// selectedCountryCode, or else the host-address country, is selected and cascaded,
				// and the country popup is then built by checkFields.
				if (cAddress == null) {
					cAddress = new ConsolidateAddress();

					try {
						if (userLogin != null) {
							for (final com.obnomex.givb.loan.model.countrylist.Result result : countryAddr.getCountry()) {
								if (!Helper.isEmpty(selectedCountryCode)){
									if (selectedCountryCode.equalsIgnoreCase(result.getCode())){
										etIDCountry.setText(result.getName());
										cAddress.setCountryCode(result.getCode());
										selectedCountry = result;
										checkCountrySelection(countryAddr.getCountry().indexOf(result));
										mCountry = result.getName();
										etIDProvince.setEnabled(true);
										break;
									}
								}
								else {
									// Any null in this getter chain throws to the outer catch,
									// which leaves no country selected, but checkFields still
									// runs.
									if (userLogin.getResult().getUser().getHostAddress().getCountry().equalsIgnoreCase(result.getCode())) {
										etIDCountry.setText(result.getName());
										cAddress.setCountryCode(result.getCode());
										selectedCountry = result;
										checkCountrySelection(countryAddr.getCountry().indexOf(result));
										mCountry = result.getName();
										etIDProvince.setEnabled(true);
										break;
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					checkFields();
				}
				else {
					// Restore mode builds the popups, selects the saved country through
					// checkCountrySelection (which may clear or auto-fill the province), then
					// writes the saved province and city names straight from their codes.
					try {
						countryAddr = new Address();
						countryAddr.setCountry(countryData.getResult());

						checkFields();

						for (final com.obnomex.givb.loan.model.countrylist.Result result : countryData.getResult()) {
							if (result.getCode().compareToIgnoreCase(cAddress.getCountryCode()) != 0) {
								continue;
							}

							etIDCountry.setText(result.getName());
							selectedCountry = result;

							checkCountrySelection(countryAddr.getCountry().indexOf(result));
							mCountry = result.getName();
							break;
						}

						// Replaces provinceAddr with the matching group's list, so later positions
						// index this list, and sets a plain adapter. The popup built by
						// checkCountrySelection stays in place.
						for (final com.obnomex.givb.loan.model.province.Result result : provinceData.getResult()) {
							if (result.getCountryCode().compareToIgnoreCase(cAddress.getCountryCode()) == 0) {
								for (final ProvinceList ext : result.getProvinceList()) {
									if (ext.getCode().compareToIgnoreCase(cAddress.getProvinceCode()) == 0) {
										etIDProvince.setText(ext.getName());
										mProvince = ext.getName();
										break;
									}
								}

								provinceAddr = new Address();
								provinceAddr.setProvince(result.getProvinceList());
								AddressAdapter addressAdapter = new AddressAdapter(getActivity(), provinceAddr, 1);
								etIDProvince.setAdapter(addressAdapter);
								etIDProvince.setEnabled(true);
							}
						}

						// Mirrors the province restore for cities, keyed by the saved province
						// code.
						for (final com.obnomex.givb.loan.model.city.Result result : cityData.getResult()) {
							if (result.getProvinceCode().compareToIgnoreCase(cAddress.getProvinceCode()) == 0) {
							for (final CityList ext : result.getCityList()) {
								if (ext.getCode().compareToIgnoreCase(cAddress.getCityCode()) == 0) {
									etIDCity.setText(ext.getName());
									mCity = ext.getName();
									break;
								}
							}

							cityAddr = new Address();
							cityAddr.setCity(result.getCityList());
							AddressAdapter addressAdapter = new AddressAdapter(getActivity(), cityAddr, 2);
							etIDCity.setAdapter(addressAdapter);
							etIDCity.setEnabled(true);
						}
						}

						// Done builds the string as "street, province, city, country postal", so
						// the first comma-separated part is the street. For example, "12 Main St,
						// P, C, X 999" restores "12 Main St". A street containing a comma comes
						// back only up to that comma.
						final String consolidated = cAddress.getConsolidateAddress().split(",")[0];

						if (!Helper.isEmpty(consolidated)) {
							etIDAddress.setText(consolidated);
						}

						if (!Helper.isEmpty(cAddress.getPostalCode())) {
							etIDPostalcode.setText(cAddress.getPostalCode());
						}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});

			// Returns false, so the street field keeps the default IME behaviour.
			etIDAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					return false;
				}
			});

			// Required fields are street, city and province, plus postal code except for the two
			// remit types. The Singapore length check runs before form validation. Example:
			// country "Singapore" with postal "1234" has length 4, which is below 6, so an alert
			// shows and nothing is saved.
			btnDone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Validate loginAddr = new Validate(etIDAddress);
					loginAddr.addValidator(new NotEmptyValidator(getActivity()));

					Validate loginCity = new Validate(etIDCity);
					loginCity.addValidator(new NotEmptyValidator(getActivity()));

					Validate loginProvince = new Validate(etIDProvince);
					loginProvince.addValidator(new NotEmptyValidator(getActivity()));

					Form form = new Form();

					Validate loginPostal = new Validate(etIDPostalcode);
					if (type != TYPE_RESIDENCE_ADDRESS_REMIT && type != TYPE_RESIDENCE_ADDRESS_MULTIPLE_REMIT) {
						loginPostal.addValidator(new NotEmptyValidator(getActivity()));
						form.addValidates(loginPostal);

						// Matches on the country's display name, case-insensitively, not on its
						// code.
						if (!TextUtils.isEmpty(mCountry) && mCountry.compareToIgnoreCase("singapore") == 0 && etIDPostalcode.length() < 6) {
							Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.please_enter_valid_postal_code));
							return;
						}
					}

					form.addValidates(loginAddr);
					form.addValidates(loginCity);
					form.addValidates(loginProvince);

					if (form.validate()) {
						// Example: street " 12 Main St ", province P, city C, country X, postal
						// 999 gives "12 Main St, P, C, X 999". The trim applies only here;
						// setAddress stores the untrimmed text.
						String tempConsolidateAddress = etIDAddress.getText().toString().trim() + ", " + mProvince + ", " + mCity + ", "
								+ mCountry + " " + etIDPostalcode.getText().toString();

						cAddress.setAddress(etIDAddress.getText().toString());
						cAddress.setPostalCode(etIDPostalcode.getText().toString());
						cAddress.setConsolidateAddress(tempConsolidateAddress);

						// Sends the edited address to the caller picked by type, the same dispatch
						// as the back listener but with cAddress.
						if (type == TYPE_HOME_ADDRESS)
							userVerificationFragment.setHomeAddress(cAddress);
						else if (type == TYPE_RESIDENCE_ADDRESS)
							userVerificationFragment.setResidenceAddress(cAddress);
						else if (type == TYPE_RESIDENCE_ADDRESS_REMIT) {
							addRecipientFragment.setResidenceAddress(cAddress);
							addRecipientFragment.setFromAddress(true);
						}
						else if (type == TYPE_RESIDENCE_ADDRESS_MULTIPLE_REMIT) {
							addRecipientMultiRemcoFragment.setResidenceAddress(cAddress);
							addRecipientMultiRemcoFragment.setFromAddress(true);
							if (editRecipient != null) addRecipientMultiRemcoFragment.setEditedRecipient(editRecipient);
						}
						else if (type == TYPE_LOAN) {
							dynamicAddressFragmentListener.onAddressDone(cAddress);
						}
						// Set for every type whenever an AddRecipientFragment was supplied.
						if (addRecipientFragment != null) addRecipientFragment.setFromAddress(true);

						home().onBackPressed();
					}
				}
			});


		// Mirrors the toolbar back listener: edits are dropped and originalAddress goes to the
		// caller picked by type. This chain has no TYPE_LOAN branch, so the loan listener is not
		// called on cancel.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cAddress = null;

				try {
					if (addRecipientFragment != null) addRecipientFragment.setFromAddress(true);

					if (type == TYPE_HOME_ADDRESS)
						userVerificationFragment.setHomeAddress(originalAddress);
					else if (type == TYPE_RESIDENCE_ADDRESS)
						userVerificationFragment.setResidenceAddress(originalAddress);
					else if (type == TYPE_RESIDENCE_ADDRESS_REMIT)
						addRecipientFragment.setResidenceAddress(originalAddress);
					else if (type == TYPE_RESIDENCE_ADDRESS_MULTIPLE_REMIT)
						addRecipientMultiRemcoFragment.setResidenceAddress(originalAddress);

					if (addRecipientFragment != null) addRecipientFragment.setFromAddress(true);

				}
				catch (Exception e){
					e.printStackTrace();
				}
				home().onBackPressed();
			}
		});
	}

	public void setDynamicAddressFragmentListener(DynamicAddressFragment.DynamicAddressFragmentListener dynamicAddressFragmentListener) {
		this.dynamicAddressFragmentListener = dynamicAddressFragmentListener;
	}

	/**
	 * ld is bound only in initUI, hence the null check.
	 */
	@Override
	public void hideLoading() {
		if (ld != null)
			ld.hide();
	}

	@Override
	public void onGetResponseSuccess(CountryList countryList) {
		Toast.makeText(getContext(), countryList.getMessage().toString(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Failures and error messages from the observer are not acted on here.
	 */
	@Override
	public void onGetResponseFailed() {
	}

	@Override
	public void onShowErrorMessage(String message) {
	}
}
