/*
 * Shows the user's saved delivery addresses as a list and returns the one they pick to whichever
 * payment screen opened it, chosen by `type`. Loading is a chain: `onViewCreated` fetches the
 * profile, `GetProfile` then reads login, country, province and city data from `Preference` on a
 * background thread, and only then is the address listing requested. `GetAddressRecipientListing`
 * sorts the rows, builds a readable address for each from the code tables and fills the adapter,
 * or shows the empty state and opens the add-address screen when nothing usable comes back. Edit
 * mode turns row taps into edit navigation and exposes delete, which removes the row at once and
 * puts it back if the server refuses. In pickup mode a tap posts a delivery request and shows a
 * success popup instead of going back.
 */
package com.obnomex.givb.loan.groupbuy;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.givb_interface.RemitPopupActionListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.addaddress.AddAddress;
import com.obnomex.givb.loan.model.addresslisting.AddressListing;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.deleteaddress.DeleteAddress;
import com.obnomex.givb.loan.model.deliveryrequest.DeliveryRequest;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.profile.ProfileItem;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.loan.remittance_new.RemittanceStatusPopupFragment;
import com.obnomex.givb.loan.remittance_new.multiple_remittance_partners.MultiRemitConfirmFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

import pasca.common.lib.R;
import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * State arrives through the setters below before the fragment is shown. It is read at different
 * times: the user and profile fields while loading, and the payment and transaction fields only
 * when a pickup address is tapped. Callers have to supply each group before it is needed.
 */
public class AddressBookFragment extends SuperRootFragment {
                /**
                 * Root view kept from `onCreateView`. `initUI` finds every child view through it,
                 * so `initUI` only works after inflation.
                 */
                private View v;
                /**
                 * Supplies the user id for the listing request, the add-address request and the
                 * recipient built in `goToAddress`. It may come from the setter, but `GetProfile`
                 * overwrites it with the copy stored in `Preference` before the listing is
                 * requested.
                 */
                private NewUserLogin userLogin;
                /**
                 * Profile from the setter, replaced by the parsed `GetProfile` response when
                 * parsing succeeds. If parsing fails, the earlier value, possibly null, stays in
                 * place. Its mobile number and host address fill the add-address request and the
                 * recipient in `goToAddress`.
                 */
                private ProfileItem profileitems;
                /**
                 * The city, country and province tables are loaded from `Preference` in the
                 * background step of `GetProfile`. They turn the codes in each listing row into
                 * names. They are also handed to the edit screen so it can offer the same choices.
                 */
                private City cityData;
                private CountryList countryData;
                private Province provinceData;
                /**
                 * Set only when a row is tapped in pickup mode, just before
                 * `API_POST_DELIVERY_ADDRESS` is called. Its id becomes
                 * `recipient_shipping_address_id`.
                 */
                private com.obnomex.givb.loan.model.addresslisting.Result selectedAddress;
                /**
                 * Header token used only for the delivery request; the other calls use
                 * `Helper.addHeaderParam` without it.
                 */
                private String tokenTransactionLogin;
                /**
                 * The source-country data, the cash-in and cash-out modes, the total payable and
                 * the purchase are read only when building the delivery request body in pickup
                 * mode.
                 */
                private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
                private CashInPaymentMode selectedPaymentMode;
                /**
                 * Amount formatted in the source country's currency and appended to
                 * `message_to_recipient`.
                 */
                private double totalPayableWithHomePickup;
                private RemittancePurchase remittancePurchase;
                private CashOutPaymentMode selectedCashOutPaymentMode;
                private PaymentModeList paymentModeList;
                /**
                 * State for the one pending delete: the row's index, the row itself and its id.
                 * All three are captured when the delete control is tapped. A second delete before
                 * the first response arrives replaces them, and then only the later row can be
                 * restored on failure.
                 */
                private int posDeleteAddress;
                private com.obnomex.givb.loan.model.addresslisting.Result tempAddressDeleted;
                private String selectedAddressToBeDeleted;
                /**
                 * Every screen this fragment opens goes through `parentFrag.switchNextFarg`, so
                 * this must be set before any navigation.
                 */
                private HomeTabFragment parentFrag;
                /*Base View*/
                private Toolbar toolbar;
                private LinearLayout LLRoot;
                /**
                 * Loading indicator shown by each request's `onPreExecute` and hidden when its
                 * response arrives.
                 */
                private LoadingCompound ld;
                private TextView tvNodata,tvEdit,tvTitle;
                private ListView lv;
                private FloatingActionButton fabAddRecipient;

                /**
                 * Request codes dispatched by `callAPI`, numbered consecutively from 101: listing
                 * 101, delete 102, add 103, profile 104, delivery request 105. The listing code is
                 * also passed as the type of the edit screen.
                 */
                private final int API_GET_ADDRESS_LISTING = 101;
                private final int API_DELETE_ADDRESS = API_GET_ADDRESS_LISTING+1;
                private final int API_ADD_ADDRESS = API_DELETE_ADDRESS+1;
                private final int API_GET_PROFILE = API_ADD_ADDRESS+1;
                private final int API_POST_DELIVERY_ADDRESS = API_GET_PROFILE+1;

                /**
                 * Message attached to the exceptions thrown internally to reach a catch block.
                 * Those catch blocks show `Helper.getErrorMessage` for the response, or nothing,
                 * rather than this exception's message.
                 */
                private final int SHOW_ERROR_STRING = R.string.show_error;
                /**
                 * Null until the first listing succeeds, which is why `checkStateEditModeOrNot`
                 * checks it before use. Each successful reload replaces it with a new adapter.
                 */
                private AddressBookAdapter addressBookAdapter;
                /**
                 * Delivery mode passed on to the screens opened from here. When it is null, both
                 * navigation paths fall back to
                 * `multiRemitConfirmFragment.getSelectedDeliveryMode()`. The delivery request
                 * reads this field directly, with no fallback.
                 */
                private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;
                /**
                 * Decides which caller receives the selected address, the shipping summary and the
                 * listing. A value other than these two updates neither caller.
                 */
                public static final int TYPE_GROUPBUY = 1;
                public static final int TYPE_HOME_COLLECTION = 2;
                private int type = TYPE_GROUPBUY;
                private GroupBuyPaymentFragment groupBuyPaymentFragment;
                private MultiRemitConfirmFragment multiRemitConfirmFragment ;
                /**
                 * Toggled by the edit label. It decides whether a row tap opens the edit screen or
                 * selects the address, and it is pushed into the adapter on every state sync.
                 */
                private boolean isEdit = false;
                /**
                 * True when the add button opened the add screen; reset to false before the
                 * automatic redirect after a failed or empty listing. It is public, so other code
                 * can read it.
                 */
                public boolean isFromAddAddressBtn = false;

                /**
                 * Pickup mode changes the title and makes a row tap post a delivery request
                 * instead of going back.
                 */
                private boolean isSelectPickupAddress = false;

                /**
                 * The setters below are plain assignments with no side effects. They have to run
                 * before the value is read: `userLogin` and `profileitems` during loading, and the
                 * delivery fields only when a pickup row is tapped.
                 */
                public void setType(int type) {
                                this.type = type;
                }

                public void setSelectedDeliveryMode(com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode) {
                                this.selectedDeliveryMode = selectedDeliveryMode;
                }

                public void setProfileitems(ProfileItem profileitems) {
                                this.profileitems = profileitems;
                }

                public void setGroupBuyPaymentFragment(GroupBuyPaymentFragment groupBuyPaymentFragment) {
                                this.groupBuyPaymentFragment = groupBuyPaymentFragment;
                }

                public void setMultiRemitConfirmFragment(MultiRemitConfirmFragment multiRemitConfirmFragment) {
                                this.multiRemitConfirmFragment = multiRemitConfirmFragment;
                }

                public void setParentFrag(HomeTabFragment parentFrag) {
                                this.parentFrag = parentFrag;
                }

                public void setUserLogin(NewUserLogin userLogin) {
                                this.userLogin = userLogin;
                }

                public void setSelectPickupAddress(boolean selectPickupAddress) {
                                isSelectPickupAddress = selectPickupAddress;
                }

                public void setSelectedCashOutPaymentMode(CashOutPaymentMode selectedCashOutPaymentMode) {
                                this.selectedCashOutPaymentMode = selectedCashOutPaymentMode;
                }

                public void setRemittancePurchase(RemittancePurchase remittancePurchase) {
                                this.remittancePurchase = remittancePurchase;
                }

                public void setSelectedPaymentMode(CashInPaymentMode selectedPaymentMode) {
                                this.selectedPaymentMode = selectedPaymentMode;
                }

                public void setFromCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData) {
                                this.fromCountryCurrencyData = fromCountryCurrencyData;
                }

                public void setPaymentModeList(PaymentModeList paymentModeList) {
                                this.paymentModeList = paymentModeList;
                }

                public void setTotalPayableWithHomePickup(double totalPayableWithHomePickup) {
                                this.totalPayableWithHomePickup = totalPayableWithHomePickup;
                }

                public void setTokenTransactionLogin(String tokenTransactionLogin) {
                                this.tokenTransactionLogin = tokenTransactionLogin;
                }

                /**
                 * Set to true when an add-address response arrives, whatever its outcome.
                 */
                private boolean alreadyCallAddAdressFirst = false;

                /**
                 * Binds the views from `v` and wires the toolbar back button to the inherited
                 * `clickListenerToPreviousScreen` through `Helper`. It also lets a touch on the
                 * root layout close the soft keyboard.
                 */
                public void initUI() {
                                toolbar = (Toolbar) v.findViewById(com.obnomex.cambodia.R.id.toolbar);
                                Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
                                LLRoot = v.findViewById(com.obnomex.cambodia.R.id.LLRoot);
                                Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot);
                                ld = v.findViewById(com.obnomex.cambodia.R.id.ld);
                                lv = v.findViewById(com.obnomex.cambodia.R.id.lv);
                                fabAddRecipient = v.findViewById(com.obnomex.cambodia.R.id.fabAddRecipient);
                                tvNodata = v.findViewById(com.obnomex.cambodia.R.id.tvNodata);
                                tvEdit = v.findViewById(com.obnomex.cambodia.R.id.tvEdit);
                                tvTitle = v.findViewById(com.obnomex.cambodia.R.id.tvTitle);
                                if(isSelectPickupAddress){
                                                // Sets the pickup title early.
                                                // `checkStateEditModeOrNot` later sets the same
                                                // title while not editing, and replaces it with the
                                                // edit title while editing.
                                                tvTitle.setText(getString(com.obnomex.cambodia.R.string.select_pickup_address));
                                }
                }

                @Nullable
                @Override
                public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                                 @Nullable Bundle savedInstanceState) {
                                // Stores the inflated layout in `v` and returns it in the same
                                // expression; `initUI` depends on that assignment.
                                return v = inflater.inflate(com.obnomex.cambodia.R.layout.addressbookfragment_layout, container, false);
                }

                @Override
                public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
                                super.onViewCreated(view, savedInstanceState);
                                Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Group Buy Address Book");
                                // `initUI` must run before `callAPI`, because each task's
                                // `onPreExecute` calls `ld.showLoading()` on the view bound here.
                                initUI();
                                // Loading starts with the profile, not the listing. `GetProfile`
                                // triggers the preference reads, and those trigger the listing
                                // request, so the address list appears only at the end of that
                                // chain.
                                callAPI(API_GET_PROFILE);
                                fabAddRecipient.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                                // Opens the add screen without popping first,
                                                                // because the user came from this list and back
                                                                // should return to it.
                                                                isFromAddAddressBtn = true;
                                                                goToAddress(false);
                                                }
                                });

                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                                /** check if edit then going to edit address also **/
                                                                if (isEdit) {
                                                                                Recipient recipient = new Recipient();
                                                                                recipient.setDialing_code(addressBookAdapter.getItem(position).getDialingCode());
                                                                                recipient.setId(addressBookAdapter.getItem(position).getId());
                                                                                recipient.setMobile_number(addressBookAdapter.getItem(position).getMobileNumber());
                                                                                recipient.setAlias(addressBookAdapter.getItem(position).getName());

                                                                                AddressGroupBuyFragment frag = new AddressGroupBuyFragment();
                                                                                frag.setCountryData(countryData);
                                                                                frag.setProvinceData(provinceData);
                                                                                frag.setCityData(cityData);
                                                                                // The listing request code 101 is reused here as the
                                                                                // edit screen's type value.
                                                                                frag.setType(API_GET_ADDRESS_LISTING);
                                                                                frag.setUserLogin(userLogin);
                                                                                frag.setEdit(true);
                                                                                frag.setRecipient(recipient);
                                                                                frag.setSelectedAddress(addressBookAdapter.getItem(position));
                                                                                frag.setParentFrag(parentFrag);
                                                                                // Same fallback as in `goToAddress`. If both
                                                                                // `selectedDeliveryMode` and
                                                                                // `multiRemitConfirmFragment` are null, this line
                                                                                // throws inside the click handler.
                                                                                if (selectedDeliveryMode != null) {
                                                                                                frag.setSelectedDeliveryMode(selectedDeliveryMode);
                                                                                } else {
                                                                                                frag.setSelectedDeliveryMode(multiRemitConfirmFragment.getSelectedDeliveryMode());
                                                                                }
                                                                                frag.setAddressBookFragment(AddressBookFragment.this);
                                                                                parentFrag.switchNextFarg(frag);
                                                                } else {
                                                                                // Selection mode: the adapter marks the row first,
                                                                                // so the highlight updates before the caller
                                                                                // receives the address.
                                                                                addressBookAdapter.setPosSelected(position);
                                                                                addressBookAdapter.notifyDataSetChanged();

                                                                                if (type == TYPE_GROUPBUY) {
                                                                                                // The shipping summary has three lines: the name,
                                                                                                // `+` plus the dialing code and the mobile number,
                                                                                                // then the consolidated address. For example, name
                                                                                                // Me, code 44 and number 7000 give "Me\n+44 7000\n"
                                                                                                // followed by the address text built during listing.
                                                                                                groupBuyPaymentFragment.setSelectedAddress(addressBookAdapter.getItem(position));
                                                                                                /*set for details*/
                                                                                                groupBuyPaymentFragment.setShippingDetails(
                                                                                                                                addressBookAdapter.getItem(position).getName() +
                                                                                                                                                                "\n+" + addressBookAdapter.getItem(position).getDialingCode() + " " + addressBookAdapter.getItem(position).getMobileNumber() + "\n" + addressBookAdapter.getItem(position).getConsolidateAddress().getConsolidateAddress()
                                                                                                );
                                                                                } else if (type == TYPE_HOME_COLLECTION) {
                                                                                                multiRemitConfirmFragment.setSelectedAddress(addressBookAdapter.getItem(position));
                                                                                                /*set for details*/
                                                                                                multiRemitConfirmFragment.setShippingDetails(
                                                                                                                                addressBookAdapter.getItem(position).getName() +
                                                                                                                                                                "\n+" + addressBookAdapter.getItem(position).getDialingCode() + " " + addressBookAdapter.getItem(position).getMobileNumber() + "\n" + addressBookAdapter.getItem(position).getConsolidateAddress().getConsolidateAddress()
                                                                                                );
                                                                                }


                                                                                // Stores the chosen row's id so the next listing
                                                                                // load preselects it.
                                                                                Preference.getInstance(getActivity()).setSelectedAddressBook(addressBookAdapter.getItem(position).getId());
                                                                                // Outside pickup mode the screen goes back to the
                                                                                // caller. In pickup mode the screen stays and the
                                                                                // delivery request is posted; its success opens the
                                                                                // popup.
                                                                                if (!isSelectPickupAddress) {
                                                                                                home().onBackPressed();
                                                                                } else {
                                                                                                // Must be assigned before `callAPI`, because the
                                                                                                // delivery request reads `selectedAddress.getId()`
                                                                                                // while building its parameters.
                                                                                                selectedAddress = addressBookAdapter.getItem(position);
                                                                                                callAPI(API_POST_DELIVERY_ADDRESS);
                                                                                }
                                                                }
                                                }
                                });

                                tvEdit.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                                // Flips the mode and immediately syncs the labels
                                                                // and the adapter. The current adapter is not
                                                                // reloaded.
                                                                isEdit = !isEdit;
                                                                checkStateEditModeOrNot();
                                                }
                                });
                                // Applies the starting state before any adapter exists, so only
                                // the labels and the add button change here.
                                checkStateEditModeOrNot();
                }

                /**
                 * Keeps the edit label, title, add-button visibility and the adapter's edit flag
                 * in step with `isEdit`. It is called at startup, on each toggle and after each
                 * listing load. The add button is hidden while editing.
                 */
                public void checkStateEditModeOrNot() {
                                if (!isEdit) {
                                                tvEdit.setText(getString(R.string.edit));
                                                tvTitle.setText(getString(isSelectPickupAddress ? com.obnomex.cambodia.R.string.select_pickup_address : R.string.address_book));
                                                fabAddRecipient.setVisibility(View.VISIBLE);
                                                if (addressBookAdapter != null) {
                                                                addressBookAdapter.setEdit(isEdit);
                                                                addressBookAdapter.notifyDataSetChanged();
                                                }
                                } else {
                                                tvEdit.setText(getString(R.string.done));
                                                tvTitle.setText(getString(R.string.edit_address));
                                                fabAddRecipient.setVisibility(View.GONE);
                                                if (addressBookAdapter != null) {
                                                                addressBookAdapter.setEdit(isEdit);
                                                                addressBookAdapter.notifyDataSetChanged();
                                                }
                                }
                }

                /**
                 * Only calls through to the base class.
                 */
                @Override
                public void onStop() {
                                super.onStop();
                }

                /**
                 * Builds the `HTTPRetroFitTask` subclass matching `code`, sets its URL, HTTP
                 * method, parameters and header interceptor, then starts it. The result is handled
                 * in that subclass's `onPostExecute`. A code outside 101 to 105 does nothing.
                 */
                public void callAPI(int code) {
                                if (code == API_GET_ADDRESS_LISTING) {
                                                GetAddressRecipientListing addressRecipientListing = new GetAddressRecipientListing();
                                                addressRecipientListing.setUrl(getApi().getAddressRecipientList(), home());
                                                addressRecipientListing.setAct(getActivity());
                                                addressRecipientListing.setMethod("get");
                                                // Sends the user id as a query parameter.
                                                // `userLogin` must be non-null here; the profile
                                                // chain reloads it from `Preference` before this
                                                // call.
                                                addressRecipientListing.setGetParams("user_id", userLogin.getResult().getUser().getId());
                                                addressRecipientListing.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                                                addressRecipientListing.execute();
                                } else if (code == API_DELETE_ADDRESS) {
                                                PostDeleteAddress postDeleteAddress = new PostDeleteAddress();
                                                postDeleteAddress.setUrl(getApi().postDeleteAddressById(), home());
                                                postDeleteAddress.setAct(getActivity());
                                                postDeleteAddress.setMethod("post");
                                                // Sends the id captured when the delete control was
                                                // tapped, not the id of any row that is currently
                                                // selected.
                                                postDeleteAddress.setPostParams("recipient_address_id", selectedAddressToBeDeleted);
                                                postDeleteAddress.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                                                postDeleteAddress.execute();
                                } else if (code == API_ADD_ADDRESS) {
                                                // A null anywhere in the profile or user chain
                                                // throws before `execute`. The exception is printed,
                                                // no request is sent and no loader is shown.
                                                try {
                                                                PostAddAddressTask addAddressTask = new PostAddAddressTask();
                                                                addAddressTask.setUrl(getApi().postAddAddressRecipient(), home());
                                                                addAddressTask.setAct(getActivity());
                                                                addAddressTask.setMethod("post");
                                                                // The new address is built from the user's own
                                                                // profile: the user id as the recipient profile id,
                                                                // the fixed name "Me", the profile's mobile number
                                                                // and the host-address fields.
                                                                addAddressTask.setPostParams("recipient_user_profile_id", userLogin.getResult().getUser().getId());
                                                                addAddressTask.setPostParams("name", "Me");
                                                                addAddressTask.setPostParams("dialing_code", profileitems.getResult().getMobileNo().getDialingCode());
                                                                addAddressTask.setPostParams("mobile_number", profileitems.getResult().getMobileNo().getMobileNumber());
                                                                addAddressTask.setPostParams("country_code", profileitems.getResult().getHostAddress().getCountry());
                                                                addAddressTask.setPostParams("province", profileitems.getResult().getHostAddress().getProvince());
                                                                addAddressTask.setPostParams("city", profileitems.getResult().getHostAddress().getCity());
                                                                addAddressTask.setPostParams("address", profileitems.getResult().getHostAddress().getAddress());
                                                                addAddressTask.setPostParams("postal_code", profileitems.getResult().getHostAddress().getPostalCode());
                                                                addAddressTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                                                                addAddressTask.execute();
                                                } catch (Exception e) {
                                                                e.printStackTrace();
                                                }
                                } else if (code == API_GET_PROFILE) {
                                                // The profile request enables caching under the key
                                                // "getProfile" through the library's `setCache`.
                                                try {
                                                                GetProfile getProfile = new GetProfile();
                                                                getProfile.setUrl(getApi().getProfile(), home());
                                                                getProfile.setMethod("get");
                                                                getProfile.setAct(getActivity());
                                                                getProfile.setCache(getActivity(), true, "getProfile", 15);
                                                                getProfile.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                                                                getProfile.execute();
                                                } catch (Exception e) {
                                                                e.printStackTrace();
                                                }
                                } else if (code == API_POST_DELIVERY_ADDRESS) {
                                                // The delivery request takes its URL from
                                                // `Api.getInstance` instead of the inherited
                                                // `getApi()`, and it sends the fixed module code
                                                // "RMT".
                                                PostDeliveryRequestTask addAddressTask = new PostDeliveryRequestTask();
                                                addAddressTask.setUrl(Api.getInstance(getActivity()).getRemittanceDeliveryRequest(), home());
                                                addAddressTask.setAct(getActivity());
                                                addAddressTask.setMethod("post");
                                                addAddressTask.setPostParams("module_code", "RMT");
                                                addAddressTask.setPostParams("recipient_shipping_address_id", selectedAddress.getId());
                                                // `selectedDeliveryMode` is read without the
                                                // fallback used for navigation, so it must have been
                                                // set through its setter.
                                                addAddressTask.setPostParams("delivery_mode_code", selectedDeliveryMode.getCode());
                                                // `item_detail` is a JSON array holding one object
                                                // whose `item_id` and `ref_item_id` are both the
                                                // cash-out mode's parent id. For parent id P1 it
                                                // becomes
                                                // `[{"item_id":"P1","ref_item_id":"P1","item_qty":"1"}]`.
                                                // If building the object throws, the empty array
                                                // `[]` is sent.
                                                JSONArray jArrPostParams = new JSONArray();
                                                try {
                                                                JSONObject jObjPostParams = new JSONObject();
                                                                jObjPostParams.put("item_id", selectedCashOutPaymentMode.getParentInfo().getId());
                                                                jObjPostParams.put("ref_item_id", selectedCashOutPaymentMode.getParentInfo().getId());
                                                                jObjPostParams.put("item_qty", "1");
                                                                jArrPostParams.put(jObjPostParams);
                                                } catch (Exception e) {
                                                                e.printStackTrace();
                                                }
                                                addAddressTask.setPostParams("item_detail", jArrPostParams.toString());
                                                addAddressTask.setPostParams("source_country_code", fromCountryCurrencyData.getCountryCode());
                                                // The fee per item is sent as the total. With one
                                                // item in `item_detail`, the two amounts are the
                                                // same.
                                                addAddressTask.setPostParams("total_fee", selectedDeliveryMode.getFeePerItem());
                                                addAddressTask.setPostParams("transactionID", remittancePurchase.getResult().getTransaction().getTransactionID());
                                                // The message is the payment mode's display name, "
                                                // - ", and the total payable formatted with the
                                                // source country's language, country and currency
                                                // codes. The result has the shape "Mode name -
                                                // formatted amount".
                                                addAddressTask.setPostParams("message_to_recipient", Helper.getPaymentModeNamebyCode(selectedPaymentMode.getPaymentCode(), paymentModeList) + " - " + Helper.getFormattedCurrencyString(fromCountryCurrencyData.getLanguageCode(), fromCountryCurrencyData.getCountryCode(), fromCountryCurrencyData.getCurrencyCode(), totalPayableWithHomePickup));
                                                // The only request whose header carries the
                                                // transaction-login token.
                                                addAddressTask.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
                                                addAddressTask.execute();
                                }
                }

                /**
                 * popBackFirst -> used if you want to run the stack backstate first
                 **/
                public void goToAddress(boolean popBackFirst) {
                                try {
                                                if (popBackFirst) {
                                                                home().onBackPressed();
                                                }
                                                Recipient recipient = new Recipient();
                                                recipient.setId(userLogin.getResult().getUser().getId());
                                                recipient.setAlias(userLogin.getResult().getUser().getName());
                                                // A profile without mobile data leaves the
                                                // recipient's dialing code and number unset, but
                                                // navigation still goes ahead.
                                                try {
                                                                recipient.setDialing_code(profileitems.getResult().getMobileNo().getDialingCode());
                                                                recipient.setMobile_number(profileitems.getResult().getMobileNo().getMobileNumber());
                                                } catch (Exception e) {
                                                }

                                                AddRecipientGroupBuyFragment addressAddFragment = new AddRecipientGroupBuyFragment();
                                                addressAddFragment.setParentFrag(parentFrag);
                                                addressAddFragment.setRecipient(recipient);
                                                addressAddFragment.setEdit(false);
                                                // The add screen is flagged as a first address both
                                                // now and in its original state.
                                                addressAddFragment.setFirstAddAddress(true);
                                                addressAddFragment.setFirstAddAddressOriginal(true);

                                                if (selectedDeliveryMode != null) {
                                                                addressAddFragment.setSelectedDeliveryMode(selectedDeliveryMode);
                                                } else {
                                                                addressAddFragment.setSelectedDeliveryMode(multiRemitConfirmFragment.getSelectedDeliveryMode());
                                                }

                                                // The add screen's type takes the same numeric
                                                // values as this fragment's constants, 1 and 2, and
                                                // it receives only the caller matching that type.
                                                if (type == TYPE_GROUPBUY) {
                                                                addressAddFragment.setType(1);
                                                                addressAddFragment.setGroupBuyPaymentFragment(groupBuyPaymentFragment);
                                                } else if (type == TYPE_HOME_COLLECTION) {
                                                                addressAddFragment.setType(2);
                                                                addressAddFragment.setMultiRemitConfirmFragment(multiRemitConfirmFragment);
                                                }
                                                // The profile is passed only when one is loaded;
                                                // otherwise the add screen keeps whatever profile it
                                                // already has.
                                                if (profileitems != null) {
                                                                addressAddFragment.setProfileitems(profileitems);
                                                }
                                                parentFrag.switchNextFarg(addressAddFragment);
                                } catch (Exception e) {
                                                e.printStackTrace();
                                }
                }

                /**
                 * Success popup for a home pickup request, shown in the child fragment manager
                 * under the tag "dialog". The popup receives the delivery mode and the status key
                 * "remit_home_pick_up_success".
                 */
                private void popupSuccessHomePickup() {
                                final RemittanceStatusPopupFragment frag = new RemittanceStatusPopupFragment();
                                frag.setParentFrag(parentFrag);
                                frag.setSuperRootFragment(this);
                                frag.setSelectedDeliveryMode(selectedDeliveryMode);
                                frag.setStatus("remit_home_pick_up_success");
                                frag.setActionListener(new RemitPopupActionListener() {
                                                @Override
                                                public void onPrimaryClick() {
                                                                // The primary button and dismissal both move the
                                                                // confirm screen to its status screen and then close
                                                                // the popup, so either way the flow leaves this
                                                                // list. The secondary button does nothing.
                                                                multiRemitConfirmFragment.gotoStatusScreen();
                                                                frag.dismiss();
                                                }

                                                @Override
                                                public void onSecondaryClick() {
                                                }

                                                @Override
                                                public void onDismiss() {
                                                                multiRemitConfirmFragment.gotoStatusScreen();
                                                                frag.dismiss();
                                                }
                                });
                                frag.show(getChildFragmentManager(), "dialog");
                }


                /********** RETROFIT IMPLEMENTATION BELOW **********/

                private class PostDeliveryRequestTask extends HTTPRetroFitTask {

                                @Override
                                protected void onPreExecute() {
                                                ld.showLoading();
                                }


                                /**
                                 * The try also covers the auth check. A response that fails the
                                 * auth check runs the listener and shows nothing else. A valid one
                                 * is parsed, and only the status code 10110 opens the popup. Any
                                 * other code, or a parse failure, ends in the catch, which shows
                                 * the server's error message.
                                 */
                                @Override
                                protected void onPostExecute(Response result) {
                                                try {
                                                                ld.hide();
                                                                // An inline listener is used here instead of the
                                                                // fragment. Expired auth goes to
                                                                // `Helper.actionAuthExpired`, while force-update and
                                                                // no-access do nothing.
                                                                if (Helper.isValidOauth(result, getActivity(), new OAuthValidListener() {
                                                                                @Override
                                                                                public void onOAuthInvalid() {
                                                                                                // Casts the host activity, so this fragment has to
                                                                                                // be hosted by a `SuperMainActivity` when auth
                                                                                                // expires.
                                                                                                Helper.actionAuthExpired((SuperMainActivity) getActivity());
                                                                                }

                                                                                @Override
                                                                                public void onForceUpdateTriggered(ForceUpdate forceUpdate) {
                                                                                }

                                                                                @Override
                                                                                public void onNoAccess() {

                                                                                }
                                                                })) {
                                                                                Gson GSON = new GsonBuilder().create();
                                                                                DeliveryRequest t = GSON.fromJson(result.oricontent, DeliveryRequest.class);
                                                                                if (t.getStatusCode() == 10110) {
                                                                                                popupSuccessHomePickup();
                                                                                } else {
                                                                                                throw new Exception(getActivity().getString(SHOW_ERROR_STRING));
                                                                                }
                                                                }
                                                } catch (Exception e) {
                                                                // Building or showing the alert can throw too, for
                                                                // example when the fragment is detached. That
                                                                // failure is printed and dropped.
                                                                try {
                                                                                String msg = Helper.getErrorMessage(getActivity(), result);
                                                                                Helper.showAlert(getActivity(), msg);
                                                                } catch (Exception i) {
                                                                                i.printStackTrace();
                                                                }
                                                }
                                }
                }

                /**
                 * By the time this runs, the row is already gone from the adapter. Success, the
                 * status code 10148, reloads the whole listing and builds a new adapter. Any other
                 * result puts the saved row back and shows the server's message.
                 */
                public class PostDeleteAddress extends HTTPRetroFitTask {

                                @Override
                                protected void onPreExecute() {
                                                ld.showLoading();
                                }


                                @Override
                                protected void onPostExecute(Response result) {
                                                ld.hide();
                                                // The fragment itself is passed as the auth
                                                // listener, so the base class handles the outcomes.
                                                // When auth fails here, the row stays removed on
                                                // screen without being restored.
                                                if (Helper.isValidOauth(result, getActivity(), AddressBookFragment.this)) {
                                                                try {
                                                                                Gson GSON = new GsonBuilder().create();
                                                                                DeleteAddress t = GSON.fromJson(result.oricontent, DeleteAddress.class);
                                                                                if (t.getStatusCode() == 10148) {
                                                                                                /*REFRESH DATA AFTER SUCCESS SUBMIT SOMETHING MESSAGE*/
                                                                                                callAPI(API_GET_ADDRESS_LISTING);
                                                                                } else {
                                                                                                throw new Exception(getString(SHOW_ERROR_STRING));
                                                                                }
                                                                } catch (Exception e) {
                                                                                try {
                                                                                                String msg = Helper.getErrorMessage(getActivity(), result);
                                                                                                Helper.showAlert(getActivity(), msg);
                                                                                                // Restores the row at its old index. For example,
                                                                                                // list A, B, C with B deleted at index 1 becomes A,
                                                                                                // C, and a failed delete adds B back at 1, giving A,
                                                                                                // B, C. Any exception from this is ignored silently.
                                                                                                addressBookAdapter.getAddressList().add(posDeleteAddress, tempAddressDeleted);
                                                                                                addressBookAdapter.notifyDataSetChanged();
                                                                                } catch (Exception ex) {
                                                                                }
                                                                }
                                                }
                                }
                }

                /**
                 * First step of the load chain; its completion starts the preference reads and
                 * then the listing.
                 */
                public class GetProfile extends HTTPRetroFitTask {
                                @Override
                                protected void onPreExecute() {
                                                ld.showLoading();
                                }


                                @Override
                                protected void onPostExecute(Response result) {
                                                ld.hide();
                                                // An invalid auth result stops the chain here, with
                                                // the loader hidden and no listing requested.
                                                if (Helper.isValidOauth(result, getActivity(), AddressBookFragment.this)) {
                                                } else {
                                                                return;
                                                }

                                                try {
                                                                Gson GSON = new GsonBuilder().create();
                                                                // A parse failure is ignored, so `profileitems`
                                                                // keeps its previous value and the chain continues
                                                                // anyway.
                                                                profileitems = GSON.fromJson(result.oricontent, ProfileItem.class);

                                                } catch (Exception e) {
                                                }


                                                // Runs the `Preference` reads off the main thread
                                                // through `Helper.executeParalelPlease`. `isFail`
                                                // starts as true and is cleared only after all four
                                                // reads succeed, so any exception stops the chain
                                                // before the listing.
                                                Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                                                                boolean isFail = true;
                                                                @Override
                                                                protected void onPreExecute() {
                                                                                super.onPreExecute();
                                                                                // Shows the loader again, because it was hidden when
                                                                                // the profile response arrived.
                                                                                ld.showLoading();
                                                                }

                                                                @Override
                                                                protected Void doInBackground(Void... voids) {
                                                                                try {
                                                                                                // These four fields are written on the background
                                                                                                // thread. They are read on the main thread after
                                                                                                // `onPostExecute`, once the listing arrives.
                                                                                                userLogin = Preference.getInstance(getActivity()).getUserLogin();
                                                                                                countryData = Preference.getInstance(getActivity()).getCountryList();
                                                                                                provinceData = Preference.getInstance(getActivity()).getProvinceList();
                                                                                                cityData = Preference.getInstance(getActivity()).getCityList();
                                                                                                isFail = false;
                                                                                } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                }
                                                                                return null;
                                                                }

                                                                @Override
                                                                protected void onPostExecute(Void aVoid) {
                                                                                super.onPostExecute(aVoid);
                                                                                // The listing is requested only when every read
                                                                                // succeeded. Otherwise the loader is hidden and the
                                                                                // screen stays empty without the no-data view.
                                                                                if(!isFail) {
                                                                                                callAPI(API_GET_ADDRESS_LISTING);
                                                                                } else {
                                                                                                ld.hide();
                                                                                }
                                                                }
                                                });
                                }
                }

                /**
                 * A successful add, status code 10140, reloads the listing. Any other code, or a
                 * parse error, is dropped silently, with no alert.
                 */
                public class PostAddAddressTask extends HTTPRetroFitTask {
                                @Override
                                protected void onPreExecute() {
                                                ld.showLoading();
                                }


                                @Override
                                protected void onPostExecute(Response result) {
                                                // Marked before the auth check, so it becomes true
                                                // even when auth fails.
                                                alreadyCallAddAdressFirst = true;
                                                // Uses the library's `hide(true)` overload, unlike
                                                // the other tasks' `hide()`.
                                                ld.hide(true);
                                                if (Helper.isValidOauth(result, getActivity(), AddressBookFragment.this)) {
                                                                try {
                                                                                Gson GSON = new GsonBuilder().create();
                                                                                AddAddress t = GSON.fromJson(result.oricontent, AddAddress.class);
                                                                                if (t.getStatusCode() == 10140) {
                                                                                                /*REFRESH DATA AFTER SUCCESS SUBMIT SOMETHING MESSAGE*/
                                                                                                callAPI(API_GET_ADDRESS_LISTING);
                                                                                } else {
                                                                                                throw new Exception(getString(SHOW_ERROR_STRING));
                                                                                }
                                                                } catch (Exception e) {
                                                                }
                                                } else {
                                                                // Leaves early on invalid auth; nothing else is done
                                                                // in that case.
                                                                return;
                                                }

                                }
                }

                /**
                 * Final step of the load chain and the target of every refresh after an add or a
                 * delete.
                 */
                public class GetAddressRecipientListing extends HTTPRetroFitTask {
                                @Override
                                protected void onPreExecute() {
                                                ld.showLoading();
                                }


                                @Override
                                protected void onPostExecute(Response result) {
                                                ld.hide();
                                                // Invalid auth leaves the current list as it is,
                                                // with no no-data view and no redirect.
                                                if (Helper.isValidOauth(result, getActivity(), AddressBookFragment.this)) {
                                                } else {
                                                                return;
                                                }

                                                try {
                                                                Gson GSON = new GsonBuilder().create();
                                                                AddressListing t = GSON.fromJson(result.oricontent, AddressListing.class);
                                                                // Any status other than 10146 jumps to the outer
                                                                // catch. Like a parse failure or an empty list, it
                                                                // shows the no-data view and redirects to the add
                                                                // screen.
                                                                if (t.getStatusCode() != 10146) {
                                                                                throw new Exception(getString(SHOW_ERROR_STRING));
                                                                }

                                                                /** sort list ascending based on created date **/
                                                                Collections.sort(t.getResult(), new Comparator<com.obnomex.givb.loan.model.addresslisting.Result>() {
                                                                                @Override
                                                                                public int compare(com.obnomex.givb.loan.model.addresslisting.Result o1, com.obnomex.givb.loan.model.addresslisting.Result o2) {
                                                                                                String x1 = "";
                                                                                                String x2 = "";
                                                                                                try {
                                                                                                                x1 = o1.getCreatedAt();
                                                                                                                x2 = o2.getCreatedAt();
                                                                                                                if (x2 != null && x1 != null) {
                                                                                                                                // The formatter is rebuilt on every comparison, so
                                                                                                                                // sorting n rows builds about n log n formatters.
                                                                                                                                String pattern = "yyyy-MM-dd HH:mm:ss";
                                                                                                                                DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
                                                                                                                                DateTime dt1 = formatter.parseDateTime(x1);
                                                                                                                                DateTime dt2 = formatter.parseDateTime(x2);
                                                                                                                                if (dt1 != null && dt2 != null) {
                                                                                                                                                if (dt1.isAfter(dt2)) {
                                                                                                                                                                return 1;
                                                                                                                                                } else if (dt1.isBefore(dt2)) {
                                                                                                                                                                return -1;
                                                                                                                                                }
                                                                                                                                                return 0;
                                                                                                                                }
                                                                                                                }
                                                                                                } catch (Exception e) {

                                                                                                }
                                                                                                return 0;
                                                                                }
                                                                });

                                                                // For a known type, an empty listing clears the
                                                                // caller's shipping summary, listing and selection,
                                                                // then throws into the catch that redirects to the
                                                                // add screen. For any other type, it falls through
                                                                // and shows an empty list.
                                                                if (t.getResult().size() <= 0) {
                                                                                if (type == TYPE_GROUPBUY) {
                                                                                                groupBuyPaymentFragment.setShippingDetails("");
                                                                                                groupBuyPaymentFragment.setAddressListing(null);
                                                                                                groupBuyPaymentFragment.setSelectedAddress(null);
                                                                                                throw new Exception(getString(SHOW_ERROR_STRING));
                                                                                } else if (type == TYPE_HOME_COLLECTION) {
                                                                                                multiRemitConfirmFragment.setShippingDetails("");
                                                                                                multiRemitConfirmFragment.setAddressListing(null);
                                                                                                multiRemitConfirmFragment.setSelectedAddress(null);
                                                                                                throw new Exception(getString(SHOW_ERROR_STRING));
                                                                                }
                                                                }

                                                                // The caller receives the listing before
                                                                // consolidated addresses are attached to the rows
                                                                // below.
                                                                if (type == TYPE_GROUPBUY) {
                                                                                groupBuyPaymentFragment.setAddressListing(t);
                                                                } else if (type == TYPE_HOME_COLLECTION) {
                                                                                multiRemitConfirmFragment.setAddressListing(t);
                                                                }

                                                                // `pos` counts rows in step with the loop, so
                                                                // `t.getResult().get(pos)` is the same row as
                                                                // `result1`. It is incremented outside the per-row
                                                                // try, so a failed row does not shift later indices.
                                                                int pos = 0;
                                                                /*PRE PROCESS ADDRESS*/
                                                                for (com.obnomex.givb.loan.model.addresslisting.Result result1 : t.getResult()) {
                                                                                // Each row's mapping is guarded separately. A null
                                                                                // code, or a code table that failed to load, prints
                                                                                // a trace and leaves that row without a consolidated
                                                                                // address, while the other rows are still processed.
                                                                                try {
                                                                                                /**CountryName mapping**/
                                                                                                String countryName = null;
                                                                                                String countryCode = null;
                                                                                                // Country codes match case-insensitively, and the
                                                                                                // first match wins. If no country matches,
                                                                                                // countryCode stays null and no province group
                                                                                                // matches.
                                                                                                for (com.obnomex.givb.loan.model.countrylist.Result result11 : countryData.getResult()) {
                                                                                                                if (result11.getCode().equalsIgnoreCase(result1.getCountryCode())) {
                                                                                                                                countryName = result11.getName();
                                                                                                                                countryCode = result11.getCode();
                                                                                                                                break;
                                                                                                                }
                                                                                                }

                                                                                                /**ProvinceName mapping**/
                                                                                                String provinceName = null;
                                                                                                String provinceCode = null;
                                                                                                // Province names are looked up only in groups whose
                                                                                                // country code matches. The break exits only the
                                                                                                // inner loop, so when several groups match, the last
                                                                                                // match found wins.
                                                                                                for (com.obnomex.givb.loan.model.province.Result province : provinceData.getResult()) {
                                                                                                                if (province.getCountryCode().equalsIgnoreCase(countryCode)) {
                                                                                                                                for (ProvinceList provinceList : province.getProvinceList()) {
                                                                                                                                                if (provinceList.getCode().compareToIgnoreCase(result1.getProvince()) == 0) {
                                                                                                                                                                provinceName = provinceList.getName();
                                                                                                                                                                provinceCode = provinceList.getCode();
                                                                                                                                                                break;
                                                                                                                                                }
                                                                                                                                }
                                                                                                                }
                                                                                                }

                                                                                                /**CityName mapping**/
                                                                                                String cityName = null;
                                                                                                // Cities are grouped by the row's raw province code,
                                                                                                // not by the mapped `provinceCode`, and country is
                                                                                                // not checked. As with provinces, when several
                                                                                                // groups match, the last match wins.
                                                                                                for (com.obnomex.givb.loan.model.city.Result city : cityData.getResult()) {
                                                                                                                if (city.getProvinceCode().compareToIgnoreCase(result1.getProvince()) == 0) {
                                                                                                                                for (CityList cityList : city.getCityList()) {
                                                                                                                                                if (cityList.getCode().compareToIgnoreCase(result1.getCity()) == 0) {
                                                                                                                                                                cityName = cityList.getName();
                                                                                                                                                                break;
                                                                                                                                                }
                                                                                                                                }
                                                                                                                }
                                                                                                }

                                                                                                /**Consolidated address**/
                                                                                                String consolidateAddress = result1.getAddress() + ", " + provinceName + ", " + cityName + ", " + countryName + " " + result1.getPostalCode();



                                                                                                // Along with the display text, the raw codes and
                                                                                                // postal code are kept on the row, so later screens
                                                                                                // can use them without parsing the text.
                                                                                                ConsolidateAddress consolidateAddress1 = new ConsolidateAddress();
                                                                                                consolidateAddress1.setConsolidateAddress(consolidateAddress);
                                                                                                consolidateAddress1.setAddress(result1.getAddress());
                                                                                                consolidateAddress1.setCityCode(result1.getCity());
                                                                                                consolidateAddress1.setCountryCode(result1.getCountryCode());
                                                                                                consolidateAddress1.setProvinceCode(result1.getProvince());
                                                                                                consolidateAddress1.setPostalCode(result1.getPostalCode());
                                                                                                t.getResult().get(pos).setConsolidateAddress(consolidateAddress1);
                                                                                } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                }
                                                                                pos++;
                                                                }

                                                                // The adapter is built from the sorted and enriched
                                                                // list. The cast relies on Gson filling `List`
                                                                // fields with an `ArrayList` by default.
                                                                addressBookAdapter = new AddressBookAdapter(getActivity(), lv, (ArrayList<com.obnomex.givb.loan.model.addresslisting.Result>) t.getResult());
                                                                addressBookAdapter.setEdit(isEdit);
                                                                addressBookAdapter.notifyDataSetChanged();

                                                                /*SELECT ADDRESS already saved in preference*/
                                                                try {
                                                                                // Preselects the row whose id matches the stored id,
                                                                                // ignoring case. The loop does not break, so when
                                                                                // several rows match, the last one is selected. When
                                                                                // nothing matches, no selection is set, and any
                                                                                // exception here is ignored.
                                                                                String selected = Preference.getInstance(getActivity()).getSelectedAddressBook();
                                                                                int pos2 = 0;
                                                                                for (com.obnomex.givb.loan.model.addresslisting.Result item : t.getResult()) {
                                                                                                if (item.getId().equalsIgnoreCase(selected)) {
                                                                                                                addressBookAdapter.setPosSelected(pos2);
                                                                                                }
                                                                                                pos2++;
                                                                                }
                                                                } catch (Exception e) {
                                                                }
                                                                // The row index comes from the tapped view's tag,
                                                                // parsed from its string form. The row, its index
                                                                // and its id are captured before the confirm dialog
                                                                // opens. The dialog's message is the confirmation
                                                                // text followed by the row's name.
                                                                addressBookAdapter.setDeleteClickListener(new View.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                                try {
                                                                                                                int position = Integer.parseInt(v.getTag().toString());
                                                                                                                posDeleteAddress = position;
                                                                                                                tempAddressDeleted = addressBookAdapter.getAddressList().get(position);
                                                                                                                selectedAddressToBeDeleted = addressBookAdapter.getItem(position).getId();
                                                                                                                BaseHelper.confirm(getActivity(), "", getString(R.string.areyou_sure_delete) + " " + tempAddressDeleted.getName(), new BaseHelper.ConfirmListener() {
                                                                                                                                @Override
                                                                                                                                public void onYes() {
                                                                                                                                                try {
                                                                                                                                                                // The row is removed before the request is sent, so
                                                                                                                                                                // the list updates at once. `PostDeleteAddress` puts
                                                                                                                                                                // the row back if the server rejects the delete.
                                                                                                                                                                addressBookAdapter.getAddressList().remove(posDeleteAddress);
                                                                                                                                                                addressBookAdapter.notifyDataSetChanged();
                                                                                                                                                                callAPI(API_DELETE_ADDRESS);
                                                                                                                                                } catch (Exception e) {
                                                                                                                                                                e.printStackTrace();
                                                                                                                                                }
                                                                                                                                }
                                                                                                                }, new BaseHelper.CancelListener() {
                                                                                                                                @Override
                                                                                                                                public void onNo() {
                                                                                                                                }
                                                                                                                });
                                                                                                } catch (Exception e) {

                                                                                                }
                                                                                }
                                                                });
                                                                // The adapter is attached only after its delete
                                                                // listener and preselection are set, so the first
                                                                // drawing already reflects them.
                                                                lv.setAdapter(addressBookAdapter);
                                                                // Reapplies edit mode, so a reload done while
                                                                // editing keeps the delete controls visible.
                                                                if (isEdit) {
                                                                                try {
                                                                                                addressBookAdapter.setEdit(isEdit);
                                                                                                addressBookAdapter.notifyDataSetChanged();
                                                                                } catch (Exception e) {

                                                                                                e.printStackTrace();
                                                                                }
                                                                }
                                                                // Syncs the labels and the add button with the
                                                                // current mode for the new adapter.
                                                                checkStateEditModeOrNot();
                                                                tvNodata.setVisibility(View.GONE);
                                                                lv.setVisibility(View.VISIBLE);
                                                } catch (Exception e) {
                                                                // Every failure in listing handling lands here,
                                                                // including a bad status, an empty list, a parse
                                                                // error or a failure while building the adapter. The
                                                                // list is hidden and the no-data view is shown.
                                                                tvNodata.setVisibility(View.VISIBLE);
                                                                lv.setVisibility(View.GONE);

                                                                /*AUTO DIRECT TO ADD ADDRESS SCREEN TO FORCE USER TO ADD FIRST WITH AUTO DATA*/
                                                                isFromAddAddressBtn = false;
                                                                // Presses back first, then opens the add screen. The
                                                                // user is sent straight to adding an address
                                                                // pre-filled from their own profile, with the flag
                                                                // marking it as not started from the add button.
                                                                goToAddress(true);

                                                }
                                }
                }


}
