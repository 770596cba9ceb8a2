/*
 * Builds a filter screen for a multi-remittance list. It turns injected collection options and
 * remittance companies into a flat list of FilterOption rows: section headers, collection modes,
 * delivery times and, under one theme, providers. The user toggles rows, and the choices are
 * written back as JSON array strings. Setters supply the data and the landing fragment before the
 * view exists. onViewCreated then loads saved preferences in the background and builds the list.
 * Apply runs refreshFilterList, which copies checked rows into the landing fragment's
 * FilterMultiRemit and saves it to Preference, then pops back. Clear rebuilds the default rows and
 * saves them with the stored selection indexes reset to 0.
 */
package com.obnomex.givb.loan.remittance_new;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.FilterMultiRemit;
import com.obnomex.givb.loan.model.MultiRemcoPreferences;
import com.obnomex.givb.loan.model.collection_option.CollectionOptions;
import com.obnomex.givb.loan.model.collection_option.DeliveryTime;
import com.obnomex.givb.loan.model.collection_option.PaymentModeGroup;
import com.obnomex.givb.loan.model.multi_remittance.FilterOption;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.remittance_config_v2.RemittanceConfigV2;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;
import com.obnomex.givb.loan.remittance_new.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterFragment extends SuperRootFragment {
	/**
	 * Root view inflated in onCreateView; initUI looks up every child view through it.
	 */
	private View v;
	private RelativeLayout RLRoot;
	private TextView tvClear;
	private ListView listView;
	private FilterAdapter filterAdapter;
	/**
	 * Rows shown by the list, replaced wholesale by setupFilterOptions, clearUpFilter and the
	 * apply task; the item-click listeners index into whatever list this field holds at click
	 * time, so it has to stay in step with the adapter's rows.
	 */
	private List<FilterOption> filterOptionList;
	private LoadingCompound ld;
	private com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrency;
	private RemittanceCompany remittanceCompany;
	private CollectionOptions collectionOptions;
	private RemittanceConfigV2 remittanceConfig;
	/**
	 * Filter state loaded from preferences in onViewCreated and later replaced by the landing
	 * fragment's own FilterMultiRemit in refreshFilterList before being saved.
	 */
	private FilterMultiRemit filterMultiRemit;
	/**
	 * Supplied through the setter; checkFilterPref reads the saved selection from this object, not
	 * from the copy loaded in onViewCreated.
	 */
	private MultiRemcoPreferences multiRemcoPreferences;
	private NewUserLogin userLogin;
	/**
	 * Shared with the caller: this fragment writes selections and flags straight into it, so it
	 * must be set before the view is created.
	 */
	private MultiRemitLandingFragment multiRemitLandingFragment;
	private  AppCompatButton btnApply;
	/**
	 * Tag put on the apply button so the shared click listener's switch can route the click to the
	 * apply case.
	 */
	private static final int TAG_APPLY = 9007;
	private Toolbar toolbar;

	public void setToCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrency) {
		this.toCountryCurrency = toCountryCurrency;
	}

	public void setRemittanceConfig(RemittanceConfigV2 remittanceConfig) {
		this.remittanceConfig = remittanceConfig;
	}

	public void setRemittanceCompany(RemittanceCompany remittanceCompany) {
		this.remittanceCompany = remittanceCompany;
	}

	public void setCollectionOptions(CollectionOptions collectionOptions) {
		this.collectionOptions = collectionOptions;
	}

	private HomeTabFragment parentFrag;

	public void setParentFrag(HomeTabFragment parentFrag) {
		this.parentFrag = parentFrag;
	}

	public void setUserLogin(NewUserLogin userLogin) {
		this.userLogin = userLogin;
	}

	public void setMultiRemitLandingFragment(MultiRemitLandingFragment multiRemitLandingFragment) {
		this.multiRemitLandingFragment = multiRemitLandingFragment;
	}

	public void setMultiRemcoPreferences(MultiRemcoPreferences multiRemcoPreferences) {
		this.multiRemcoPreferences = multiRemcoPreferences;
	}

	/**
	 * Must run after onCreateView has set v, since every lookup goes through it; the toolbar back
	 * button is wired to clickListenerToPreviousScreen.
	 */
	private void initUI() {
		RLRoot = (RelativeLayout) v.findViewById(R.id.RLRoot);
		listView = (ListView) v.findViewById(R.id.lv);
		btnApply = (AppCompatButton) v.findViewById(R.id.btnApply);
		tvClear = (TextView) v.findViewById(R.id.tvClear);
		ld = (LoadingCompound) v.findViewById(R.id.ld);
		toolbar = (Toolbar) v.findViewById(R.id.toolbar);
		Helper.checkBackButton(getActivity(),toolbar, clickListenerToPreviousScreen, FilterFragment.this,
				false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.loan_fragment_filter, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI();
		tvClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clearUpFilter();
			}
		});

		btnApply.setTag(TAG_APPLY);
		btnApply.setOnClickListener(clickListener);
		// Preferences are read off the UI thread, and the list is built only in onPostExecute,
		// because setupFilterOptions touches views and needs filterMultiRemit loaded first.
		Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				ld.showLoadingV2();
			}

			@Override
			protected Void doInBackground(Void... voids) {
				// This local shadows the field of the same name, so the field set by
				// setMultiRemcoPreferences is left as it was.
				MultiRemcoPreferences multiRemcoPreferences = Preference.getInstance(getActivity()).getMultiPreferences();
				filterMultiRemit = multiRemcoPreferences.getFilterMultiRemit();

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				ld.hide();
				setupFilterOptions();
			}
		});

	}

	/**
	 * Reads the stored preferences, swaps in filterMultiRemit and writes them back; when the last
	 * refresh chose the All row, the saved collection mode index is also reset to 0.
	 */
	private void savePreferences(){
		MultiRemcoPreferences multiRemcoPreferences = Preference.getInstance(getActivity()).getMultiPreferences();
		multiRemcoPreferences.setFilterMultiRemit(filterMultiRemit);
		if(isAllPaymentModeSelected){
			multiRemcoPreferences.setSelectedColModeInt(0);
		}
		Preference.getInstance(getActivity()).SetMultiPreferences(multiRemcoPreferences);
	}


	/**
	 * Rebuilds the same rows as setupFilterOptions with only the All collection row checked,
	 * ignoring any list kept on the landing fragment, then stores the cleared state and recomputes
	 * the landing fragment's filter strings.
	 */
	private void clearUpFilter(){
		filterOptionList = new ArrayList<FilterOption>();
		{
			FilterOption filterOption = new FilterOption();
			// Type 33 rows are grey section headers; they get no typeFilter here, so
			// refreshFilterList never reads them.
			filterOption.setType(33);
			filterOption.setName(getString(pasca.common.lib.R.string.payment_mode_capital));
			filterOption.setColor(pasca.common.lib.R.color.slide_whitegrey);
			filterOptionList.add(filterOption);
		}
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(44);
			filterOption.setName(getString(pasca.common.lib.R.string.pay_at_store));
			filterOption.setChecked(false);
			// typeFilter 4 marks the store and home pickup rows; refreshFilterList reads only
			// typeFilter 1, 2 and 3, so toggling these changes no saved string.
			filterOption.setTypeFilter(4);
			filterOption.setDrawable(pasca.common.lib.R.drawable.multiremco_store_icon);
			filterOptionList.add(filterOption);
		}
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(44);
			filterOption.setName(getString(pasca.common.lib.R.string.pay_by_home_pickup));
			filterOption.setChecked(false);
			filterOption.setTypeFilter(4);
			filterOption.setDrawable(pasca.common.lib.R.drawable.multiremco_delivery_icon);
			filterOptionList.add(filterOption);
		}


		//All Payment Mode
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(33);
			filterOption.setName(getString(pasca.common.lib.R.string.collection_mode_capital));
			filterOption.setColor(pasca.common.lib.R.color.slide_whitegrey);
			filterOptionList.add(filterOption);
		}
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(11);
			filterOption.setName(getString(pasca.common.lib.R.string.all_capital_first));
			// The All row is the only row this method checks; it has no PaymentModeGroup, which
			// refreshFilterList reads as all payment modes and saves as an empty array.
			filterOption.setChecked(true);
			filterOption.setTypeFilter(1);
			filterOption.setDrawable(pasca.common.lib.R.drawable.multiremco_all_icon);
			filterOptionList.add(filterOption);
		}
		//generate List filterOptionList with Logo of payment mode
		for (PaymentModeGroup result : collectionOptions.getResult().getPaymentModeGroup()) {
			try {
				FilterOption filterOption = new FilterOption();
				filterOption.setType(11);
				filterOption.setName(result.getName());
				filterOption.setCode(result.getCode());
				filterOption.setChecked(false);
				filterOption.setTypeFilter(1);
				filterOption.setDrawable(getPaymentModeImage(result.getCode()));
				filterOption.setPaymentModeGroup(result);
				filterOptionList.add(filterOption);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//Delivery Title
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(33);
			filterOption.setName(getString(pasca.common.lib.R.string.estimated_delivery_time));
			filterOption.setColor(pasca.common.lib.R.color.slide_whitegrey);
			filterOptionList.add(filterOption);
		}
		// Reorders delivery times into a fixed order by scanning once per code and keeping the
		// first match: a server list of next_day, instant, foo becomes instant, next_day, so
		// unknown codes and repeats are dropped.
		ArrayList<DeliveryTime> deliveryTimes = new ArrayList<DeliveryTime>();
		for(int i = 0 ; i < collectionOptions.getResult().getDeliveryTime().size(); i++) {
			if (collectionOptions.getResult().getDeliveryTime().get(i).getCode().equalsIgnoreCase("instant")) {
				deliveryTimes.add(collectionOptions.getResult().getDeliveryTime().get(i));
				break;
			}
		}

		for(int i = 0 ; i < collectionOptions.getResult().getDeliveryTime().size(); i++) {
			if (collectionOptions.getResult().getDeliveryTime().get(i).getCode().equalsIgnoreCase("one_hour")) {
				deliveryTimes.add(collectionOptions.getResult().getDeliveryTime().get(i));
				break;
			}
		}

		for(int i = 0 ; i < collectionOptions.getResult().getDeliveryTime().size(); i++) {
			if (collectionOptions.getResult().getDeliveryTime().get(i).getCode().equalsIgnoreCase("same_day")) {
				deliveryTimes.add(collectionOptions.getResult().getDeliveryTime().get(i));
				break;
			}
		}

		for(int i = 0 ; i < collectionOptions.getResult().getDeliveryTime().size(); i++) {
			if (collectionOptions.getResult().getDeliveryTime().get(i).getCode().equalsIgnoreCase("next_day")) {
				deliveryTimes.add(collectionOptions.getResult().getDeliveryTime().get(i));
				break;
			}
		}

		for(int i = 0 ; i < collectionOptions.getResult().getDeliveryTime().size(); i++) {
			if (collectionOptions.getResult().getDeliveryTime().get(i).getCode().equalsIgnoreCase("more_than_one_day")) {
				deliveryTimes.add(collectionOptions.getResult().getDeliveryTime().get(i));
				break;
			}
		}

		// The reordered list is written back into the shared CollectionOptions, so any later build
		// starts from the already filtered list.
		collectionOptions.getResult().setDeliveryTime(deliveryTimes);

		//List Delivery
		for (DeliveryTime deliveryTime : collectionOptions.getResult().getDeliveryTime()) {
			FilterOption filterOption = new FilterOption();
			filterOption.setType(77);
			filterOption.setTypeFilter(2);
			filterOption.setName(deliveryTime.getDisplayName());
			filterOption.setCode(deliveryTime.getCode());
			filterOption.setDeliveryTime(deliveryTime);
			filterOption.setChecked(false);
			filterOptionList.add(filterOption);
		}


		// Provider rows appear only when Application.THEME is 1; companies whose code is BNI or
		// GPL, in any case, are built but not added.
		if (Application.THEME == 1) {
			FilterOption filterOption = new FilterOption();
			filterOption.setType(33);
			filterOption.setName(getString(pasca.common.lib.R.string.remittance_provider));
			filterOption.setColor(pasca.common.lib.R.color.slide_whitegrey);
			filterOptionList.add(filterOption);
			for (com.obnomex.givb.loan.model.remittancecompany.Result result : remittanceCompany.getResult()) {
				filterOption = new FilterOption();
				filterOption.setType(44);
				filterOption.setTypeFilter(3);
				filterOption.setRemitprovider(result);
				filterOption.setName(result.getName());
				filterOption.setCode(result.getCompanyCode());
				filterOption.setChecked(false);
				filterOption.setUrl(result.getLogo().getUrl().getM());
				filterOption.setDrawable(pasca.common.lib.R.drawable.multiremco_all_icon);
				if (!result.getCompanyCode().equalsIgnoreCase("BNI") && !result.getCompanyCode().equalsIgnoreCase("GPL")) {
					filterOptionList.add(filterOption);
				}
			}
		}
		filterAdapter = new FilterAdapter(getActivity(), filterOptionList, toCountryCurrency);
		listView.setAdapter(filterAdapter);
		// A tap flips the checked state of whatever row sits at that position, headers included,
		// without unchecking others; one choice per group is enforced only later, when
		// refreshFilterList takes the first checked row.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				try {
					filterOptionList.get(i).setChecked(!filterOptionList.get(i).isChecked());
					filterAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Saves the cleared state: the stored filter goes back with both selection indexes at 0,
		// then refreshFilterList rewrites the landing fragment's strings from the new rows.
		Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				ld.showLoadingV2();
				// Reads the rows back from the adapter so the list handed to the landing fragment
				// is the one the adapter displays.
				filterOptionList = filterAdapter.getItemList();
				multiRemitLandingFragment.getFilterMultiRemit().setFilterOptionList(filterOptionList);
			}

			@Override
			protected Void doInBackground(Void... voids) {
				MultiRemcoPreferences multiRemcoPreferences = Preference.getInstance(getActivity()).getMultiPreferences();
				multiRemcoPreferences.setFilterMultiRemit(filterMultiRemit);
				multiRemcoPreferences.setSelectedColModeInt(0);
				multiRemcoPreferences.setSelectedDelTimeInt(0);
				Preference.getInstance(getActivity()).SetMultiPreferences(multiRemcoPreferences);
				refreshFilterList();
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				ld.hide();
			}
		});
	}

	/**
	 * Builds the default rows, prefers a list already kept on the landing fragment, and ticks rows
	 * that match the saved selection. collectionOptions, multiRemitLandingFragment,
	 * multiRemcoPreferences and, under THEME 1, remittanceCompany are used without null checks, so
	 * their setters have to run first.
	 */
	private void setupFilterOptions(){
		filterOptionList = new ArrayList<FilterOption>();
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(33);
			filterOption.setName(getString(pasca.common.lib.R.string.payment_mode_capital));
			filterOption.setColor(pasca.common.lib.R.color.slide_whitegrey);
			filterOptionList.add(filterOption);
		}
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(44);
			filterOption.setName(getString(pasca.common.lib.R.string.pay_at_store));
			filterOption.setChecked(false);
			filterOption.setTypeFilter(4);
			filterOption.setDrawable(pasca.common.lib.R.drawable.multiremco_store_icon);
			filterOptionList.add(filterOption);
		}
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(44);
			filterOption.setName(getString(pasca.common.lib.R.string.pay_by_home_pickup));
			filterOption.setChecked(false);
			filterOption.setTypeFilter(4);
			filterOption.setDrawable(pasca.common.lib.R.drawable.multiremco_delivery_icon);
			filterOptionList.add(filterOption);
		}

		//All Payment Mode
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(33);
			filterOption.setName(getString(pasca.common.lib.R.string.collection_mode_capital));
			filterOption.setColor(pasca.common.lib.R.color.slide_whitegrey);
			filterOptionList.add(filterOption);
		}
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(11);
			filterOption.setName(getString(pasca.common.lib.R.string.all_capital_first));
			filterOption.setChecked(true);
			filterOption.setTypeFilter(1);
			filterOption.setDrawable(pasca.common.lib.R.drawable.multiremco_all_icon);
			filterOptionList.add(filterOption);
		}
		//generate List filterOptionList with Logo of payment mode
		for (PaymentModeGroup result : collectionOptions.getResult().getPaymentModeGroup()) {
			try {
				FilterOption filterOption = new FilterOption();
				filterOption.setType(11);
				filterOption.setName(result.getName());
				filterOption.setCode(result.getCode());
				filterOption.setChecked(false);
				filterOption.setTypeFilter(1);
				filterOption.setDrawable(getPaymentModeImage(result.getCode()));
				filterOption.setPaymentModeGroup(result);
				filterOptionList.add(filterOption);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//Delivery Title
		{
			FilterOption filterOption = new FilterOption();
			filterOption.setType(33);
			filterOption.setName(getString(pasca.common.lib.R.string.estimated_delivery_time));
			filterOption.setColor(pasca.common.lib.R.color.slide_whitegrey);
			filterOptionList.add(filterOption);
		}

		ArrayList<DeliveryTime> deliveryTimes = new ArrayList<DeliveryTime>();
		for(int i = 0 ; i < collectionOptions.getResult().getDeliveryTime().size(); i++) {
			if (collectionOptions.getResult().getDeliveryTime().get(i).getCode().equalsIgnoreCase("instant")) {
				deliveryTimes.add(collectionOptions.getResult().getDeliveryTime().get(i));
				break;
			}
		}

		for(int i = 0 ; i < collectionOptions.getResult().getDeliveryTime().size(); i++) {
			if (collectionOptions.getResult().getDeliveryTime().get(i).getCode().equalsIgnoreCase("one_hour")) {
				deliveryTimes.add(collectionOptions.getResult().getDeliveryTime().get(i));
				break;
			}
		}

		for(int i = 0 ; i < collectionOptions.getResult().getDeliveryTime().size(); i++) {
			if (collectionOptions.getResult().getDeliveryTime().get(i).getCode().equalsIgnoreCase("same_day")) {
				deliveryTimes.add(collectionOptions.getResult().getDeliveryTime().get(i));
				break;
			}
		}

		for(int i = 0 ; i < collectionOptions.getResult().getDeliveryTime().size(); i++) {
			if (collectionOptions.getResult().getDeliveryTime().get(i).getCode().equalsIgnoreCase("next_day")) {
				deliveryTimes.add(collectionOptions.getResult().getDeliveryTime().get(i));
				break;
			}
		}

		for(int i = 0 ; i < collectionOptions.getResult().getDeliveryTime().size(); i++) {
			if (collectionOptions.getResult().getDeliveryTime().get(i).getCode().equalsIgnoreCase("more_than_one_day")) {
				deliveryTimes.add(collectionOptions.getResult().getDeliveryTime().get(i));
				break;
			}
		}

		collectionOptions.getResult().setDeliveryTime(deliveryTimes);

		//List Delivery
		for (DeliveryTime deliveryTime : collectionOptions.getResult().getDeliveryTime()) {
			FilterOption filterOption = new FilterOption();
			filterOption.setType(77);
			filterOption.setTypeFilter(2);
			filterOption.setName(deliveryTime.getDisplayName());
			filterOption.setCode(deliveryTime.getCode());
			filterOption.setDeliveryTime(deliveryTime);
			filterOption.setChecked(false);
			filterOptionList.add(filterOption);
		}


		if (Application.THEME == 1) {
			FilterOption filterOption = new FilterOption();
			filterOption.setType(33);
			filterOption.setName(getString(pasca.common.lib.R.string.remittance_provider));
			filterOption.setColor(pasca.common.lib.R.color.slide_whitegrey);
			filterOptionList.add(filterOption);
			for (com.obnomex.givb.loan.model.remittancecompany.Result result : remittanceCompany.getResult()) {
				filterOption = new FilterOption();
				filterOption.setType(44);
				filterOption.setTypeFilter(3);
				filterOption.setRemitprovider(result);
				filterOption.setName(result.getName());
				filterOption.setCode(result.getCompanyCode());
				filterOption.setChecked(false);
				filterOption.setUrl(result.getLogo().getUrl().getM());
				// Provider rows fall back to the cash payment icon here, while clearUpFilter uses
				// the All icon.
				filterOption.setDrawable(pasca.common.lib.R.drawable.slide_paymentmode_cash);
				if (!result.getCompanyCode().equalsIgnoreCase("BNI") && !result.getCompanyCode().equalsIgnoreCase("GPL")) {
					filterOptionList.add(filterOption);
				}
			}
		}
		filterAdapter = new FilterAdapter(getActivity(), filterOptionList, toCountryCurrency);
		listView.setAdapter(filterAdapter);
		// A list kept from an earlier visit replaces the one just built, so earlier toggles
		// survive and the built rows serve only as the adapter's initial data; both branches run
		// checkFilterPref on whichever list is now current.
		if (multiRemitLandingFragment.getFilterMultiRemit().getFilterOptionList() != null) {
			filterOptionList = multiRemitLandingFragment.getFilterMultiRemit().getFilterOptionList();
			checkFilterPref();
		}else{
			checkFilterPref();
		}
		// The adapter is pointed at the chosen list so the click listener, which indexes
		// filterOptionList, and the displayed rows refer to the same items.
		filterAdapter.setItemList(filterOptionList);
		filterAdapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				try {
					filterOptionList.get(i).setChecked(!filterOptionList.get(i).isChecked());
					filterAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Ticks the rows matching the saved payment group and delivery time. Each row's code is
	 * wrapped in a one-element JSON array and compared, ignoring case, with the saved string:
	 * group code bank gives ["bank"], the form refreshFilterList writes. On a match every row of
	 * that typeFilter is unchecked first, so one stays ticked. Rows without a group or delivery
	 * time throw inside the try and are skipped, so the All row keeps its default tick when the
	 * saved code is [].
	 */
	public void checkFilterPref() {
			if (multiRemcoPreferences.getFilterMultiRemit() != null) {
				for (int i = 0; i < filterOptionList.size(); i++) {
					try {
						JSONArray array = new JSONArray();
						array.put(filterOptionList.get(i).getPaymentModeGroup().getCode());
						if (multiRemcoPreferences.getFilterMultiRemit().getPayment_group_code().equalsIgnoreCase(array.toString())) {
							for(int j = 0 ; j < filterOptionList.size(); j++){
								try {
									if(filterOptionList.get(j).getTypeFilter() == 1){
										filterOptionList.get(j).setChecked(false);
									}
								}catch(Exception ec){
									ec.printStackTrace();
								}
							}
							filterOptionList.get(i).setChecked(true);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						JSONArray delArray = new JSONArray();

						delArray.put(filterOptionList.get(i).getDeliveryTime().getCode());
						if (multiRemcoPreferences.getFilterMultiRemit().getDelivery_time().equalsIgnoreCase(delArray.toString())) {
							for(int j = 0 ; j < filterOptionList.size(); j++){
								try {
									if(filterOptionList.get(j).getTypeFilter() == 2){
										filterOptionList.get(j).setChecked(false);
									}
								}catch(Exception ec){
									ec.printStackTrace();
								}
							}
							filterOptionList.get(i).setChecked(true);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
	}

	/**
	 * Substring tests run before the exact-code switch and in this order, so cash_bank gets the
	 * bank icon and ewallet_cash the cash icon; only codes containing none of those words reach
	 * the switch, where anything but SGP or SAM gets the All icon.
	 */
	private int getPaymentModeImage(String code) {
		if (code.contains("bank")) {
			return pasca.common.lib.R.drawable.multiremco_bank_icon_outline;
		} else if (code.contains("cash")) {
			return pasca.common.lib.R.drawable.multiremco_cash_icon;

		} else if (code.contains("ewallet")) {
			return pasca.common.lib.R.drawable.multiremco_mobilepayment_icon;

		} else {
			switch (code) {
				case "SGP":
					return pasca.common.lib.R.drawable.slide_paymentmode_singpost;

				case "SAM":
					return pasca.common.lib.R.drawable.slide_paymentmode_bank;

				default:
					return pasca.common.lib.R.drawable.multiremco_all_icon;

			}
		}
	}
	/**
	 * Set by refreshFilterList when the chosen collection row is All; it keeps its last value when
	 * no collection row is checked, and savePreferences reads it.
	 */
	private boolean isAllPaymentModeSelected = false;
	/**
	 * Converts checked rows into the JSON strings held on the landing fragment's FilterMultiRemit
	 * and saves it. Providers collect every checked typeFilter 3 row's service provider id.
	 * Delivery time and payment group each take only the first checked row of their group, so two
	 * ticked delivery rows save just the earlier one. A group with nothing checked saves []. It
	 * runs on a background thread from both the apply and clear tasks.
	 */
	public void refreshFilterList() {

		try {
			JSONArray array = new JSONArray();
			for (FilterOption option : filterOptionList) {
				try {
					if (option.getTypeFilter() == 3 && option.isChecked()) {
						array.put(option.getRemitprovider().getServiceProviderId());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each section has its own try, so a failure in one section does not stop the others
			// from being written.
			multiRemitLandingFragment.getFilterMultiRemit().setService_provider_id(array.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		//Delivery Time
		try {
			JSONArray array = new JSONArray();
			for (FilterOption option : filterOptionList) {
				try {
					if (option.getTypeFilter() == 2 && option.isChecked()) {
						try{
							array.put(option.getCode());
						}catch (Exception e){
							e.printStackTrace();
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			multiRemitLandingFragment.getFilterMultiRemit().setDelivery_time(array.toString());
		} catch (Exception e) {

		}

		try {
			JSONArray array = new JSONArray();
			for (FilterOption option : filterOptionList) {
				try {
					if (option.getTypeFilter() == 1 && option.isChecked()) {
						try {
							JSONArray arr = new JSONArray();


							// The All row has no PaymentModeGroup, so choosing it saves [] as the
							// group code and sets the all flag.
							if(option.getPaymentModeGroup() != null)
							{
								arr.put(option.getPaymentModeGroup().getCode());
								isAllPaymentModeSelected = false;
							}else{
								isAllPaymentModeSelected = true;
							}
							multiRemitLandingFragment.getFilterMultiRemit().setPayment_group_code(arr.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
						boolean isBankSelected = false;
						for(FilterOption opt : filterOptionList){
							if(opt.getType() == 66){
								isBankSelected = true;
							}
						}
						// The payment attribute is an array holding one object such as
						// {"attribute":"bank_code","value":["X"]}, listing codes of type 66 rows;
						// it is added only when some collection row is checked, otherwise the
						// saved attribute string is [].
						JSONObject bObejct = new JSONObject();
						bObejct.put("attribute","bank_code");
						JSONArray bankCodeArr = new JSONArray();
						for(FilterOption opt : filterOptionList){
							if(opt.getType() == 66){
								bankCodeArr.put(opt.getCode());
							}
						}
						bObejct.put("value",bankCodeArr);

						array.put(bObejct);
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			multiRemitLandingFragment.getFilterMultiRemit().setPayment_attribute(array.toString());
			// The landing fragment's object becomes this fragment's filterMultiRemit, so
			// savePreferences stores the same object the landing fragment now holds.
			filterMultiRemit = multiRemitLandingFragment.getFilterMultiRemit();
			filterMultiRemit.setFilterOptionList(filterOptionList);
			savePreferences();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final int FRAGMENT_FILTER_LAYOUT = R.layout.loan_fragment_filter;
	private final int REMITTANCE_PROVIDER_STRING = pasca.common.lib.R.string.remittance_provider;
	private final int ESTIMATED_DELIVERY_TIME_STRING = pasca.common.lib.R.string.estimated_delivery_time;
	private final int ALL_CAPITAL_FIRST_STRING = pasca.common.lib.R.string.all_capital_first;
	private final int COLLECTION_MODE_CAPITAL_STRING = pasca.common.lib.R.string.collection_mode_capital;
	private final int PAY_BY_HOME_PICKUP_STRING = pasca.common.lib.R.string.pay_by_home_pickup;
	private final int PAY_AT_STORE_STRING = pasca.common.lib.R.string.pay_at_store;
	private final int PAYMENT_MODE_CAPITAL_STRING = pasca.common.lib.R.string.payment_mode_capital;

	/**
	 * Back from the toolbar marks the landing fragment as returned to, without recomputing or
	 * saving the current selection.
	 */
	protected View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			multiRemitLandingFragment.justBackFromOtherFragment = true;
			home().onBackPressed();
		}
	};

	/**
	 * Dispatches on the view tag, so any view using this listener needs an Integer tag; only
	 * TAG_APPLY is handled.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch ((int) v.getTag()) {

				case TAG_APPLY:
					// Apply copies the adapter's rows to the landing fragment on the UI thread,
					// computes and saves the filter strings in the background, then sets both
					// landing flags and pops back.
					Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							ld.showLoadingV2();
							filterOptionList = filterAdapter.getItemList();
							multiRemitLandingFragment.getFilterMultiRemit().setFilterOptionList(filterOptionList);
						}

						@Override
						protected Void doInBackground(Void... voids) {
							refreshFilterList();
							return null;
						}

						@Override
						protected void onPostExecute(Void aVoid) {
							super.onPostExecute(aVoid);
							ld.hide();
							// Both flags are set before the back press so they are already in
							// place when the landing fragment is shown again.
							multiRemitLandingFragment.justBackFromOtherFragment = true;
							multiRemitLandingFragment.applyFilterTriggered = true;
							home().onBackPressed();
						}
					});
					break;
			}
		}
	};


}
