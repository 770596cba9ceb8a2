/*
 * Runs a same-currency money transfer screen. The user picks a recipient from a grid of saved
 * recipients or from a searchable list of friends and phone contacts, enters an amount, chooses a
 * payment mode, accepts the terms and slides to confirm. Data flows from the service list
 * (GetServiceListTask) to loadMandatoryData and the recipient list, and from a chosen recipient to
 * showRemitProcess, which derives fromCurrencyCode and remiConfigId and then fetches payment
 * modes. Confirmation goes through a transaction login, an optional add-recipient call, the
 * purchase request and, for some payment codes, a completion call before the success overlay.
 * Shared fields such as mSelectedRecipient, selectedPaymentMode, theFromAmount and
 * tokenTransactionLogin carry state between these steps and the nested HTTPRetroFitTask
 * subclasses.
 */
package com.obnomex.givb.loan.remittance_local;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.topup.WebFragment;
import com.obnomex.givb.loan.chat.ContactsSideBar;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.givb_interface.OTPExpiryListener;
import com.obnomex.givb.loan.givb_interface.PermissionListener;
import com.obnomex.givb.loan.givb_interface.TransactionLoginListener;
import com.obnomex.givb.loan.groupbuy.SortFriendsAndContactsAdapter;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.MinLengthValidator;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.Setting;
import com.obnomex.givb.loan.model.SimpleJSON;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.countrylist.Language;
import com.obnomex.givb.loan.model.friend.Friend;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.recipientlist.AddRecipient;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.recipientlist.RecipientList;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.PaymentMode;
import com.obnomex.givb.loan.model.remittance.OTP.RemitOTP;
import com.obnomex.givb.loan.model.remittance.OTPLogin.OtpLogin;
import com.obnomex.givb.loan.model.remittance_service.RemittanceService;
import com.obnomex.givb.loan.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.loan.remittance_new.ReceiptFragment;
import com.obnomex.givb.loan.remittance_new.RemitStatusViewPagerFragment;
import com.obnomex.givb.loan.service.MatchContactsWithDatabase;
import com.obnomex.givb.topup.TopUpModeFragment;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * The fragment also acts as a GestureDetector listener; its gesture callbacks at the end only
 * return fixed values and change no state.
 */
public class RemitLocalFragment extends SuperRootFragment implements GestureDetector.OnGestureListener {

	private LoadingCompound ld;
	private Toolbar toolbar;
	private TextView tbTitle;
	private HomeTabFragment parentFrag;
	private TextInputLayout tiMessage;
	private View v;
	private FragmentPagerItems pages;
	private FragmentPagerItemAdapter adapter;
	private int which;
	private RemittancePurchase remittancePurchase;
	private FloatingActionButton fabAddRecipient;
	private ClearableEditText actFilter;
	private SmartTabLayout smarttab;
	private ContactsSideBar sbContacts;
	private TextView tvDialog;
	private ListView lvContacts;
	private SmoothProgressBar spbContact;
	private TextView tvSuccMess;
	private LoadContacts loadContacts;
	private SortFriendsAndContactsAdapter sortFriendsAndContactsAdapter;
	private Friend friendData;
	/**
	 * Holds the latest background parse started by GetRecipientList. onStop and onDestroy cancel
	 * it, and a cancelled AsyncTask skips its onPostExecute, so the grid is not repopulated after
	 * the fragment stops.
	 */
	private AsyncTask asyncTask;
	private TextView tvView;
	private AppCompatButton btnReceive;
	private LinearLayout LLSuccess, LLfingerContaint, LLimgAvatar;
	private ImageView ivSuccess, ivFinger;
	private NewUserLogin userLogin;
	private TextView tvStatus;
	private Recipient recipient;


	private TextView tvTerm;
	private LinearLayout llTermContainer;
	private RecipientLocalAdapter recipientAdapter;
	private TextView tvMenuStatus;
	private MaterialDialog confirmDialog;
	private ImageView imgFlag;
	private GridView gvReci;
	private TextView tvRecent;
	private LinearLayout llReciContainer;
	private ScrollView scrollView;
	private RelativeLayout RLRoot;
	private RemittanceService remittanceService;
	private CountryCurrency countryCurrencyData;
	private EditText etFromCurrencyCode;
	private ClearableEditText etFromAmount;
	private Spinner spPaymentMode;
	private String fromCurrencyCode;
	private double fromAmountValue;
	private EditText etMessage;
	private TextView tvAmount;
	private TextView tvTotal;
	private AppCompatButton btnSendOTP;
	private CheckBox cbCheck;
	private TextWatcher fromTextWatcher;
	private TextWatcher toTextWatcher;
	/**
	 * Saved recipients shown in the gvReci grid. GetRecipientList and GetServiceListTask clear it
	 * before loading, and a finished recipient load replaces the whole list object, so the grid
	 * adapter is rebuilt through populateRecipientLocalAdapter rather than kept on the old
	 * reference.
	 */
	private ArrayList<Recipient> mRecipients = new ArrayList<Recipient>();
	/**
	 * Friends read from the "FragmentFriends_getfriend" cache by LoadContacts; they are merged
	 * after the phone contacts into recipientContactAndFriend.
	 */
	private ArrayList<Recipient> recipientFriend = new ArrayList<Recipient>();
	/**
	 * Merged contacts-then-friends list behind the contacts ListView and its letter side bar.
	 * LoadContacts replaces it with a new object on each pass, and
	 * checkAndFilledDataForSortLetterPurposes sorts it in place and sets its sort letters and
	 * section flags.
	 */
	private ArrayList<Recipient> recipientContactAndFriend;
	private ImageView imgAvatar;
	private TextView tvAlias;
	private TextView tvBankDetails;
	/**
	 * Cash-in modes from the payment mode response. Spinner position i maps to element i because
	 * the spinner adapter is filled from this list in the same order.
	 */
	private ArrayList<CashInPaymentMode> cashInPaymentModeList;
	private CashInPaymentMode selectedPaymentMode;
	private double displayrate;
	private NonSwipeableViewPager viewPager;
	/**
	 * Id of the remittance config whose from and to currencies both equal fromCurrencyCode. It is
	 * sent with the purchase, used as the payment-mode query parameter and is part of that
	 * request's cache key. When it is empty, showRemitProcess refuses to open the amount entry.
	 */
	private String remiConfigId;
	private SlidingPaneLayout splSlide;
	private TextView tvSlide;
	private LinearLayout llPaybyContainer;
	private TextView tvPayByInfo;
	private TextView tvRemitHowMuch;
	private LinearLayout llAmountContainer;
	private LinearLayout llSummaryContainer;
	private LinearLayout llSlideContainer, LLTopUp;
	private LinearLayout titleLayout;
	private TextView title;
	CountryList countryData;
	/**
	 * Amount last parsed from etFromAmount by updateSummary or toTextWatcher. It is the amount
	 * sent in both payment_info and collection_info and shown in the success message, so it must
	 * be current before a purchase request is built.
	 */
	private double theFromAmount = 0D;
	private TextView tvRemove;
	/** this is to handle the reload process like when delete contact and etc **/
	private boolean refreshRecipient = false;
	private TextView tvBalance;
	private View vLine1;
	private RelativeLayout llReciList;
	private LinearLayout llReciDetail;
	/**
	 * Recipient being paid. Null means the list pages are showing; while it is set, the tab
	 * listener keeps both list containers hidden. purchase and the add-recipient path write the
	 * server id into it before the purchase request reads it.
	 */
	private Recipient mSelectedRecipient;
	private LinearLayout LLFindRecipient;
	private LinearLayout LLEnterPhone;
	private CoordinatorLayout coordinatorLayout;

	private PaymentModeList paymentModeList;
	private RemitOTP mRemitOTP;
	private OtpLogin mOtpLogin;
	private ArrayAdapter<String> mPaymentModeAdapter;
	/**
	 * Transaction token from the transaction login listener or from PostOTPLoginTask. Both
	 * PostPurchaseTask and PostPurchaseCompleteTask send it through
	 * addHeaderParamTransactionLogin.
	 */
	private String tokenTransactionLogin;
	/**
	 * Code typed into the OTP dialog or filled from an SMS; the API_POST_OTP_LOGIN request sends
	 * it as otp_code.
	 */
	private String OTP_CODE;
	private MaterialDialog otpDialog;
	private EditText edtOTP;
	private CountryList mCountryList;
	private Language selectedLanguage;
	public static final int ADD = 1;
	/**
	 * Set when the chosen contacts-list entry has the friend user type checked in
	 * populateTheFriendsAndContactListing; purchase reads it before the add-recipient call.
	 */
	private boolean isSlideFriend = false;
	private boolean fromAddRecipient = false;
	ArrayList<Setting> listlanguage;


	/**
	 * Reads cached payment mode names, the active e-wallet, the currency list and the country list
	 * off the UI thread, with the loading overlay shown meanwhile, then requests the recipient
	 * list. Every branch of onPostExecute calls callRecipientList. The branches differ only in
	 * resetting refreshRecipient, in replacing a null recipient list, and in one branch setting
	 * the grid visibility and adapter from the current mRecipients right after the request is
	 * started.
	 */
	private void loadMandatoryData() {
		Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				ld.showLoadingV2();
			}

			@Override
			protected Void doInBackground(Void... params) {
				// These four fields must be filled before the payment page is used:
				// initFromCurrencyCode reads activeEwallet and countryCurrencyData, and
				// GetRecipientList reads mCountryList to attach flag URLs.
				paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
				activeEwallet = Helper.getActiveEWallet(getActivity());
				countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
				mCountryList =Preference.getInstance(getActivity()).getCountryList();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				ld.hide();
				if (mRecipients != null && recipientFriend != null) {
					// A refresh request is consumed here, so each setRefreshRecipient(true) causes
					// one reload.
					if (refreshRecipient == true) {
						callRecipientList(API_GET_RECIPIENT, false);
						refreshRecipient = false;
					}
					else {

						/** populate recipient list **/
						callRecipientList(API_GET_RECIPIENT, false);
						// Reads the recipients already in memory; GetRecipientList repopulates the
						// grid itself once its response is parsed.
						if (mRecipients.size() > 0) {
							gvReci.setVisibility(View.VISIBLE);
							tvRecent.setVisibility(View.GONE);
							vLine1.setVisibility(View.GONE);
						}
						else {
							gvReci.setVisibility(View.GONE);
							tvRecent.setVisibility(View.GONE);
							vLine1.setVisibility(View.GONE);
						}

						if (mRecipients != null && recipientAdapter != null) {
							recipientAdapter.setRecipients(mRecipients);
							recipientAdapter.notifyDataSetChanged();
						}
					}
				}
				else {
					mRecipients = new ArrayList<Recipient>();
					callRecipientList(API_GET_RECIPIENT, false);
				}
			}
		});
	}
	/**
	 * Back handling in three steps. While the contact search is visible it returns to the
	 * saved-recipient grid and clears the filter. While the grid container is hidden, as on the
	 * payment page, it clears the selection, reshows the list and reloads friends and contacts.
	 * Otherwise it leaves through the host's back handling. It never reads its View argument,
	 * which lets exitTransaction pass null.
	 */
	View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Helper.hideSoftKeyboard(getActivity());
			if (LLFindRecipient.getVisibility() == View.VISIBLE) {
				mSelectedRecipient = null;
				// hideRecipientDetailPage makes llReciList visible and showRecipientListPage then
				// resets the tabs and payment sections, so this order leaves the grid showing.
				hideRecipientDetailPage();
				showRecipientListPage();
				actFilter.setText("");
				LLFindRecipient.setVisibility(View.GONE);
			}
			else {
				if (llReciList.getVisibility() == View.GONE) {
					mSelectedRecipient = null;
					showRecipientListPage();

					callApi(API_GET_FRIEND);

				}
				else {
					isWarningExitTransactionNeedToBeShown = false;
					home().onBackPressed();

				}
			}
		}
	};

	private LinearLayout LLMessageContainer;

	/**
	 * parentFrag is the host tab used for every forward navigation here (receipt, terms page, add
	 * recipient, top-up, status), so it must be set before any of those actions run.
	 */
	public void setParentFrag(HomeTabFragment frag) {
		parentFrag = frag;
	}

	public void setWhich(int which) {
		this.which = which;
	}

	public void setFromAddRecipient(boolean fromAddRecipient) {
		this.fromAddRecipient = fromAddRecipient;
	}

	public void setRecipient(Recipient recipient) {
		this.recipient = recipient;
	}

	/**
	 * userLogin supplies the user's host country for the terms language lookup and, when no active
	 * e-wallet exists, for initFromCurrencyCode.
	 */
	public void setUserLogin(NewUserLogin mSelectedResult) {
		this.userLogin = mSelectedResult;
	}

	/**
	 * A recipient set here before the view exists makes onViewCreated open the payment page
	 * directly instead of loading services and friends.
	 */
	public void setSelectedRecipient(Recipient mSelectedRecipient) {
		this.mSelectedRecipient = mSelectedRecipient;
	}

	/**
	 * Read by loadMandatoryData; true forces one recipient reload and is then reset to false.
	 */
	public void setRefreshRecipient(boolean refreshRecipient) {
		this.refreshRecipient = refreshRecipient;
	}

	/**
	 * Request codes dispatched by the three callApi overloads and callRecipientList. Each one
	 * switches only on its own codes and ignores the rest, so the values just need to be distinct.
	 */
	private static final int API_POST_OTP_LOGIN = 98;
	private static final int API_GET_OTP = 99;
	private static final int API_GET_RESEND_OTP = 100;
	private static final int API_REMIT_PURCHASE_REQUEST = 101;
	private static final int API_ADD_RECIPIENT_THEN_PURCHASE = 102;
	private static final int API_GET_RECIPIENT = 103;
	private static final int API_GET_SERVICE = 104;
	private static final int API_GET_PAYMENT_MODE = 105;
	private static final int API_GET_FRIEND = 106;
	private static final int API_PURCHASE_COMPLETE = 107;
	private static final int API_DELETE_RECIPIENT = 108;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Defined Layout XML
		v = inflater.inflate(R.layout.remitlocalfragment_layout, container, false);
		// The inflated view is kept in v because initUI looks up every widget through it.
		return v;
	}

	/**
	 * The SMS receiver is registered only while the fragment is resumed and unregistered in
	 * onPause; errors such as unregistering a receiver that is not registered are printed and
	 * ignored.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			getActivity().registerReceiver(mSMSReceiver, filter);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			getActivity().unregisterReceiver(mSMSReceiver);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancelling with interruption stops the pending recipient parse, and a cancelled AsyncTask
	 * runs onCancelled instead of its onPostExecute.
	 */
	@Override
	public void onStop() {
		super.onStop();
		try {
			if (asyncTask != null)
				asyncTask.cancel(true);
		}
		catch (Exception e) {
		}
	}

	/**
	 * matchContactReceiver, registered in onViewCreated, is released here; a failure to cancel or
	 * unregister is only printed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (asyncTask != null)
				asyncTask.cancel(true);

            getActivity().unregisterReceiver(matchContactReceiver);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Order matters: initUI binds the widgets that setListener and setupViewPager use. Then one of
	 * three states opens. A recipient preselected through setSelectedRecipient goes straight to
	 * the payment page. When userIsCanceledSaveRecipient was set by goToAddRecipient or the
	 * contacts list, the contact search reopens. Otherwise friends and the service list are loaded
	 * and the edit toggle is installed.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        /** register for refresh contact broadcast after finish get all the contact**/
		IntentFilter filter = new IntentFilter();
		filter.addAction("match_contact");
		getActivity().registerReceiver(matchContactReceiver, filter);
		initUI();
		setListener();
		setupViewPager();
		/** check whether will populate the listing or not **/

		if (mSelectedRecipient != null) {
			// The flag is reset so a later view creation does not reopen the contact search.
			userIsCanceledSaveRecipient = false;
			llReciList.setVisibility(View.GONE);
			LLFindRecipient.setVisibility(View.GONE);
			populateRecipientLocalAdapter();
			// Hiding first resets the slider, top-up and message rows; showRecipientDetailPage
			// then shows only what the payment page needs.
			hideRecipientDetailPage();
			showRecipientDetailPage();
		}
		else {
			// Friends and contacts are loaded in both remaining branches, so the contacts tab is
			// filled either way.
			callApi(API_GET_FRIEND);
			if (userIsCanceledSaveRecipient == true) {
				userIsCanceledSaveRecipient = false;
				LLFindRecipient.setVisibility(View.VISIBLE);
				populateRecipientLocalAdapter();
				hideRecipientDetailPage();
			}
			else {
				// The service list response calls loadMandatoryData, which in turn requests the
				// recipient list.
				callApi(API_GET_SERVICE);
	            /** Here is Edit & Done listener state**/
				tvMenuStatus.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							if (tvMenuStatus.getText().toString().equalsIgnoreCase(getString(pasca.common.lib.R.string.edit))) {
								tvMenuStatus.setText(getString(pasca.common.lib.R.string.done));
								for (Recipient recipient : mRecipients) {
									if (recipient.isNewRecipient() == false) {
										recipient.setRemovable(true);
									}

								}
								recipientAdapter.notifyDataSetChanged();
							}
							else {
								tvMenuStatus.setText(getString(pasca.common.lib.R.string.edit));
								for (Recipient recipient : mRecipients) {
									if (recipient.isNewRecipient() == false) {
										recipient.setRemovable(false);
									}

								}
								recipientAdapter.notifyDataSetChanged();
							}
						}
						catch (Exception ex) {
	                        Helper.logException(getActivity(), ex);
						}
					}
				});
			}
		}
	}
    /**
     * Pushes the remittance status pager onto the same host tab with the same login.
     */
    private void gotoStatusScreen(){
        RemitStatusViewPagerFragment remiFrag = new RemitStatusViewPagerFragment();
        remiFrag.setParentFrag(parentFrag);
		remiFrag.setUserLogin(userLogin);
        parentFrag.switchNextFarg(remiFrag);
    }
	/**
	 * Leaving the transaction reuses the toolbar back logic; null is passed because that listener
	 * ignores its View.
	 */
	@Override
	public void exitTransaction() {
		clickListenerToPreviousScreen.onClick(null);
	}

	/** initialize UI **/

	public void initUI() {
		// Binds every widget from v. It must run before setListener, setupViewPager or any page
		// switch, since those dereference these fields without null checks.
		btnReceive = (AppCompatButton) v.findViewById(R.id.btnReceipt);
		ivSuccess = (ImageView) v.findViewById(R.id.ivSuccess);
		ivClose = (ImageView) v.findViewById(R.id.ivClose);
		tvSuccMess = (TextView) v.findViewById(R.id.tvSuccMess);
		ivClose.setBackgroundDrawable(Helper.getXBackButtonCompat(getActivity()));
		LLSuccess = (LinearLayout) v.findViewById(R.id.LLSuccess);
		LLfingerContaint = (LinearLayout) v.findViewById(R.id.LLfingerContaint);
		ivFinger = (ImageView) v.findViewById(R.id.ivFinger);
		tvStatus = (TextView) v.findViewById(R.id.tvStatus);
		tvView = (TextView) v.findViewById(R.id.tvView);
		smarttab = (SmartTabLayout) v.findViewById(R.id.smarttab);
		viewPager = (NonSwipeableViewPager) v.findViewById(R.id.viewpager);
		fabAddRecipient = (FloatingActionButton) v.findViewById(R.id.fabAddRecipient);
		LLEnterPhone = (LinearLayout) v.findViewById(R.id.LLEnterPhone);
		// Entering a phone number starts the add-recipient screen with a blank non_member
		// recipient, because isExisting is false.
		LLEnterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToAddRecipient(null,false);
            }
        });
		/** this coordinationLayout is used for snackbar **/
		coordinatorLayout = (CoordinatorLayout) v.findViewById(R.id.coordinatorLayout);
		spbContact = (SmoothProgressBar) v.findViewById(R.id.spbContact);
		ld = (LoadingCompound) v.findViewById(R.id.ld);
		toolbar = (Toolbar) v.findViewById(R.id.toolbar);
		tbTitle = (TextView) v.findViewById(R.id.tbTitle);
		Helper.checkBackButtonAsArrow(getActivity(), toolbar, clickListenerToPreviousScreen, this);
		tvMenuStatus = (TextView) v.findViewById(R.id.tvMenuStatus);
		scrollView = (ScrollView) v.findViewById(pasca.common.lib.R.id.scrollView);
		sbContacts = (ContactsSideBar) v.findViewById(R.id.sbContacts);
		tvDialog = (TextView) v.findViewById(R.id.tvDialog);
		lvContacts = (ListView) v.findViewById(R.id.lvContacts);
		LLTopUp = (LinearLayout) v.findViewById(R.id.LLTopUp);
		titleLayout = (LinearLayout) v.findViewById(R.id.title_layout);
		title = (TextView) v.findViewById(R.id.title_layout_catalog);
		actFilter = (ClearableEditText) v.findViewById(R.id.actFilter);
		llReciList = (RelativeLayout) v.findViewById(R.id.llReciList);
		llReciDetail = (LinearLayout) v.findViewById(R.id.llReciDetail);
		LLimgAvatar = (LinearLayout) v.findViewById(R.id.LLimgAvatar);
		gvReci = (GridView) v.findViewById(R.id.gvReci);
		imgAvatar = (ImageView) v.findViewById(R.id.imgAvatar);
		imgFlag = (ImageView) v.findViewById(R.id.imgCountry);
		tvAlias = (TextView) v.findViewById(R.id.tvAlias);
		tvBankDetails = (TextView) v.findViewById(R.id.tvBankDetails);
		tvRecent = (TextView) v.findViewById(R.id.tvRecent);
		tvRemove = (TextView) v.findViewById(R.id.tvRemove);
		// ORs the underline flag into the existing paint flags, so other flags already set on
		// tvRemove are kept.
		tvRemove.getPaint().setFlags(tvRemove.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		vLine1 = v.findViewById(R.id.vLine1);
		llReciContainer = (LinearLayout) v.findViewById(R.id.llReciContainer);
		RLRoot = (RelativeLayout) v.findViewById(R.id.RLRoot);
		tvPayByInfo = (TextView) v.findViewById(R.id.tvPayByInfo);
		tvRemitHowMuch = (TextView) v.findViewById(R.id.tvRemitHowMuch);
		llAmountContainer = (LinearLayout) v.findViewById(R.id.llAmountContainer);
		etFromCurrencyCode = (EditText) v.findViewById(R.id.etFromCurrencyCode);
		etFromAmount = (ClearableEditText) v.findViewById(R.id.etFromAmount);
		etFromAmount.setClearFocus(true);
		llPaybyContainer = (LinearLayout) v.findViewById(R.id.llPaybyContainer);
		spPaymentMode = (Spinner) v.findViewById(R.id.spPaymentMode);
		tvBalance = (TextView) v.findViewById(R.id.tvBalance);
		tvAmount = (TextView) v.findViewById(R.id.tvAmount);
		tvServiceFee = (TextView) v.findViewById(R.id.tvServiceFee);
		tvTotal = (TextView) v.findViewById(R.id.tvTotal);
		llSummaryContainer = (LinearLayout) v.findViewById(R.id.llSummaryContainer);
		llTermContainer = (LinearLayout) v.findViewById(R.id.llTermContainer);
		llSlideContainer = (LinearLayout) v.findViewById(R.id.llSlideContainer);
		cbCheck = (CheckBox) v.findViewById(R.id.cbCheck);
		splSlide = (SlidingPaneLayout) v.findViewById(R.id.splSlide);
		tvTerm = (TextView) v.findViewById(R.id.tvTerm);
		LLMessageContainer = (LinearLayout) v.findViewById(R.id.LLMessageContainer);
		tiMessage = (TextInputLayout) v.findViewById(R.id.tiMessage);
		etMessage = (EditText) v.findViewById(R.id.etMessage);
		// The editor action closes the keyboard and moves focus to the root layout, taking it from
		// etMessage; returning false leaves the default action handling in place.
		etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				Helper.hideSoftKeyboardEditText(getActivity(), etMessage);
				RLRoot.requestFocus();
				return false;
			}
		});
		// Touches on these background containers close the soft keyboard; the last call pairs the
		// recipient container with the root layout instead of the scroll view.
		Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llAmountContainer, scrollView);
		Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llReciDetail, scrollView);
		Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llPaybyContainer, scrollView);
		Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llReciContainer, RLRoot);
		llReciDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.requestFocus();
			}
		});
		LLFindRecipient = (LinearLayout) v.findViewById(R.id.LLFindRecipient);
        /** Multi Language Support **/
        MMTextUtils mmTextUtils = MMTextUtils.getInstance(getActivity());
        mmTextUtils.prepareMultipleViews(tvRemitHowMuch, tbTitle, tvRecent,tvAlias, tvAmount, tvBalance, tvBankDetails, tvPayByInfo,
                tvRemove, tvServiceFee, tvTerm, tvTotal, btnSendOTP);
        // The hint of tiMessage is not among the views prepared above, so when the stored
        // preference is not Unicode its text is converted separately with UniTozg.
        boolean isUni = Preference.getInstance(getActivity()).isUnicode();
        if (!isUni) {
            String answer = tiMessage.getHint().toString();
			MMTextUtils utils = MMTextUtils.getInstance(getActivity());
			String zg = utils.UniTozg(answer);
			tiMessage.setHint(zg);
        }

	}
    /** Setup view pager adapters **/

	private void setupViewPager() {
		// Both tabs host RecentFragment; what changes per tab is which container of this fragment
		// is visible, driven by the page change listener. An offscreen limit of 2 keeps both pages
		// alive. A failure while building pages is printed, and the adapter is still attached
		// afterwards.
		try {
			pages = new FragmentPagerItems(getActivity());
			pages.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.recent), RecentFragment.class));
			pages.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.contact), RecentFragment.class));

			smarttab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

					// Page 0 shows the saved-recipient grid and page 1 the contact search; a
					// selected recipient hides both because the payment page is showing.
					if (position == 0) {
						llReciList.setVisibility(View.VISIBLE);
						LLFindRecipient.setVisibility(View.GONE);
					}
					else {
						llReciList.setVisibility(View.GONE);
						LLFindRecipient.setVisibility(View.VISIBLE);

					}
					if (mSelectedRecipient != null) {
						llReciList.setVisibility(View.GONE);
						LLFindRecipient.setVisibility(View.GONE);

					}
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
		viewPager.setAdapter(adapter);
		viewPager.setOffscreenPageLimit(2);
		smarttab.setViewPager(viewPager);
	}

	/**
	 * Installs every input handler of the payment page, then starts a background read of the
	 * country list that builds the language list behind the terms link. Handlers that open a
	 * receipt read remittancePurchase, which only the purchase and completion tasks set.
	 */
	private void setListener() {
		btnReceive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The host tab is reset to its first screen, then the receipt for the last
				// purchase's transaction id is pushed onto it.
				parentFrag.backToInitialTabScreen();
				ReceiptFragment receiptFrag = new ReceiptFragment();
				receiptFrag.setParentFrag(parentFrag);
				receiptFrag.setInternational(false);
				receiptFrag.setTransaction_id((remittancePurchase.getResult().getTransaction().getTransactionID()));
				parentFrag.switchNextFarg(receiptFrag);
			}
		});
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                parentFrag.backToInitialTabScreen();
			}
		});
		tvView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label text decides the action: the view-receipt string opens the receipt,
				// and any other text starts confirmation.
				if (tvView.getText().toString().equalsIgnoreCase(getString(R.string.view_receipt))) {
					parentFrag.backToInitialTabScreen();
					ReceiptFragment receiptFrag = new ReceiptFragment();
					receiptFrag.setParentFrag(parentFrag);
					receiptFrag.setInternational(false);
					receiptFrag.setTransaction_id((remittancePurchase.getResult().getTransaction().getTransactionID()));
					parentFrag.switchNextFarg(receiptFrag);
				}
				else {
					confirmRemitPopup();
				}
			}
		});
		// Filtering does nothing until populateTheFriendsAndContactListing has created the
		// adapter.
		actFilter.setOnTextListener(new ClearableEditText.OnTextListener() {

			@Override
			public void ontextChange(String text) {
				if (sortFriendsAndContactsAdapter != null) {
					sortFriendsAndContactsAdapter.getFilter().filter(text);
				}

			}
		});

		// Clearing the selection first means the tab listener no longer hides the list containers
		// when the list page is shown.
		tvRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelectedRecipient = null;
				showRecipientListPage();
			}
		});

		// Drives the pay controls from the amount field: empty text hides the slider and
		// LLfingerContaint, any text shows the slider. After each change the top-up prompt is
		// hidden, the fee summary is recomputed and tvAmount mirrors the amount. Text that
		// Double.parseDouble rejects, such as text with a comma, throws inside the try and leaves
		// tvAmount unchanged.
		fromTextWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
					LLfingerContaint.setVisibility(View.GONE);
                	llSlideContainer.setVisibility(View.GONE);
                }
                else{
                	showPayView();
                }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					tvPayByInfo.setVisibility(View.GONE);
					LLTopUp.setVisibility(View.GONE);
					updateSummary();
                    if (Helper.isEmpty(s.toString())) {
						tvAmount.setText("");
                    }
                    else {
						tvAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(s.toString()), 2, useDenom)
								+ " " + fromCurrencyCode);
                    }
				}
				catch (Exception e) {
				}
			}
		};

		// Formats an amount into etFromAmount and tvAmount. The setText on etFromAmount runs
		// before fromTextWatcher is removed, so that watcher still fires for it; the watcher is
		// then detached only around updateSummary. Text that cannot be parsed clears both fields.
		toTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					theFromAmount = Double.parseDouble(s.toString());
					etFromAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(s.toString()), 2, useDenom));
					tvAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(s.toString()), 2, useDenom)
							+ fromCurrencyCode);

					/** for update purpose purposes **/
					etFromAmount.removeTextChangedListener(fromTextWatcher);

					updateSummary();

					etFromAmount.addTextChangedListener(fromTextWatcher);
					etFromAmount.hideClearButton();
				}
				catch (NumberFormatException nfe) {
					etFromAmount.setText("");
					tvAmount.setText("");
				}
			}
		};

		etFromAmount.addTextChangedListener(fromTextWatcher);

		// Normalizes and reformats the amount on every focus change, and each setText also runs
		// fromTextWatcher. The else belongs to the inner check for both separators, not to the KHR
		// check, so other currencies only have commas stripped before parsing. For KHR, when both
		// '.' and ',' occur, the last of each swap places; when not, every comma becomes a dot, so
		// "12,5" becomes "12.5" and is then formatted with two decimals. Losing focus hides the
		// clear button.
		etFromAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!Helper.isEmpty(etFromAmount.getText().toString())) {
						
						if(fromCountryCurrencyData.getCurrencyCode().equalsIgnoreCase("KHR")){
							char[] ch = etFromAmount.getText().toString().toCharArray();
							char c = ' ';
							int x =-1,y=-1;
							for (int i = 0; i < ch.length; i++) {
								if (ch[i] == '.') {
									c = ch[i];
									x =i;
								}
								else if(ch[i]== ','){
									y=i;
								}
							}
							if(x != -1 && y !=-1){
							ch[x] = ch[y];
							ch[y] = c;
							etFromAmount.setText(new String(ch));
						}else{
							String value = etFromAmount.getText().toString().replaceAll(",", "\\.");
							etFromAmount.setText(value);
						}
					}
						etFromAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(etFromAmount.getText()
								.toString().replace(",", "")), 2, useDenom));
					}
					etFromAmount.hideClearButton();
				}
				else {

					// Same normalization as on focus loss; gaining focus then shows the clear
					// button for editing.
					if (!Helper.isEmpty(etFromAmount.getText().toString())) {
						if(fromCountryCurrencyData.getCurrencyCode().equalsIgnoreCase("KHR")){
							char[] ch = etFromAmount.getText().toString().toCharArray();
							char c = ' ';
							int x =-1,y=-1;
							for (int i = 0; i < ch.length; i++) {
								if (ch[i] == '.') {
									c = ch[i];
									x =i;
								}
								else if(ch[i]== ','){
									y=i;
								}


							}
							if(x != -1 && y !=-1){
							ch[x] = ch[y];
							ch[y] = c;
							etFromAmount.setText(new String(ch));
						}else{
							String value = etFromAmount.getText().toString().replaceAll(",","\\.");
							etFromAmount.setText(value);
						}
					}
						etFromAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(etFromAmount.getText()
								.toString().replace(",", "")), 2, useDenom));
					}
					etFromAmount.showClearButton();
				}
			}
		});

		// The back key on key-down only clears focus and is consumed, so the focus listener
		// reformats the amount.
		etFromAmount.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						etFromAmount.clearFocus();
						return true;
					}

				}
				return false;
			}
		});
		// Position indexes cashInPaymentModeList directly, which holds because the spinner adapter
		// is built from that list in order. The summary is recomputed for the new mode, and the
		// balance line is shown for the "EWA" code and hidden for other codes.
		spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedPaymentMode = cashInPaymentModeList.get(position);
				try

				{
					updateSummary();
				}
				catch (Exception e) {
                	
                }

                // With "EWA" but no e-wallet loaded, the balance line keeps its previous
                // visibility.
                if (selectedPaymentMode.getPaymentCode().equals("EWA")) {
					if (activeEwallet != null) {
						tvBalance.setVisibility(View.VISIBLE);
						tvBalance.setText(getString(pasca.common.lib.R.string.bal)
                                + Helper.amountFormat(fromCountryCurrencyData, activeEwallet.getBalance(), 2, useDenom) + " "
                                + fromCurrencyCode);
					}
				}
				else {
					tvBalance.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		/** You Manually open up your checkbox **/
		cbCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The slider appears only while the terms box is checked; the scroll is posted so
				// it runs after the newly visible slider is laid out.
				if (cbCheck.isChecked()) {
					llSlideContainer.setVisibility(View.VISIBLE);
					scrollView.post(new Runnable() {
						@Override
						public void run() {
							scrollView.fullScroll(View.FOCUS_DOWN);
						}
					});
				}
				else {
					llSlideContainer.setVisibility(View.GONE);
				}

			}
		});
		// Opening the slider pane is the confirm gesture. An amount above the e-wallet balance
		// hides the slider, shows the top-up prompt and closes the pane; otherwise
		// confirmRemitPopup runs. A parse failure or a missing e-wallet throws inside the try and
		// also falls through to confirmRemitPopup. For example, 150.00 against a balance of 100
		// shows the top-up prompt.
		Helper.setUpSlider(getActivity(), v, splSlide, tvSlide, new SlidingPaneLayout.PanelSlideListener() {

			@Override
			public void onPanelSlide(View panel, float slideOffset) {

			}

			@Override
			public void onPanelOpened(View panel) {
				try {
					if (Double.parseDouble(etFromAmount.getText().toString().replace(",", "")) > activeEwallet.getBalance()) {
						llSlideContainer.setVisibility(View.GONE);
						tvPayByInfo.setVisibility(View.VISIBLE);
						LLTopUp.setVisibility(View.VISIBLE);
						LLTopUp.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Helper.jumpToTopUp(home());
							}
						});
						splSlide.closePane();
						return;
					}
				}
				catch (Exception e) {
				}
				confirmRemitPopup();
			}

			@Override
			public void onPanelClosed(View panel) {

			}
		});
		// Loads the country list off the UI thread, then on the UI thread collects one Setting per
		// language of the country whose code equals the user's host country, and picks the one
		// matching the app language code. Any exception, such as a missing login, leaves tvTerm
		// without a click listener.
		Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {
				listlanguage = new ArrayList<Setting>();

				countryData = Preference.getInstance(getActivity()).getCountryList();

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				try {
					// The loop stops at the first matching country, so only that country's
					// languages are listed.
					for (com.obnomex.givb.loan.model.countrylist.Result result2 : countryData.getResult()) {
						if (userLogin.getResult().getUser().getHostAddress().getCountry().toString()
								.compareToIgnoreCase(result2.getCode()) == 0) {
							for (Language l : result2.getLanguages()) {
								Setting setting = new Setting();
								setting.setLang(l);
								setting.setCountry(result2);
								listlanguage.add(setting);
							}
							break;
						}

					}
					String currentSelectedLanguageCode = Preference.getInstance(getActivity()).getAppLanguageCode();
					if (listlanguage.size() > 0) {
						// Each match overwrites the previous one, so with duplicate language codes
						// the last wins; with no match selectedCountry stays null and the terms
						// link does nothing.
						for (Setting st : listlanguage) {
							if (st.getLangcode().compareToIgnoreCase(currentSelectedLanguageCode) == 0) {
								selectedLanguage = st.getLang();
								selectedCountry = st.getCountry();
							}
						}

					}

					tvTerm.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
                            /** go to website to view term and condition  **/

							if (selectedCountry != null) {
								WebFragment webfrag = new WebFragment();
								webfrag.setTitle(getString(pasca.common.lib.R.string.tnc));
								webfrag.setType(WebFragment.LOAD_URL);
								// urlTnc is filled with the country code first and the language
								// code second, in the order of its two %s placeholders.
								webfrag.setUrl(String.format(urlTnc, selectedCountry.getCode(), selectedLanguage.getCode()));
								parentFrag.switchNextFarg(webfrag);
							}
						}
					});
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		});
	}
	
	private void showPayView(){
		llSlideContainer.setVisibility(View.VISIBLE);
		LLfingerContaint.setVisibility(View.GONE);
	}

	/**
	 * Puts the screen into its finished state: the amount is locked, the success image and overlay
	 * are shown, and the toolbar navigation icon is removed so ivClose is left as the exit. The
	 * message uses theFromAmount and the alias currently shown, so both must still hold the
	 * purchase values.
	 */
	private void chang2Successful() {
        /** success remittance purchase call **/
		etFromAmount.setEnabled(false);
		etFromAmount.hideClearButton();
		Glide.with(getActivity()).load(pasca.common.lib.R.drawable.qrcode_success)
				.into(new DrawableImageViewTarget(ivSuccess, true));
		LLSuccess.setVisibility(View.VISIBLE);
		ivClose.setVisibility(View.VISIBLE);
		toolbar.setNavigationIcon(null);
		tbTitle.setText(getString(pasca.common.lib.R.string.payment));
		tvSuccMess.setText(getString(R.string.you_have_successfully_sent,
                Helper.formattedAmountWithCurrencyCode(fromCountryCurrencyData, theFromAmount), tvAlias.getText().toString()));
	}

	/**
	 * Recomputes the fee summary from the amount text, and needs a selected cash-in mode. The
	 * cash-out mode is the one whose code equals the recipient's payment code, the last match
	 * winning and null when none matches. Total is amount plus service fee plus payment fee, and
	 * the fee line shows both fees together: amount 100, service fee 2 and payment fee 1 give a
	 * fee line of 3 and a total of 103. Any exception, such as before the cash-out list loads or
	 * on text with a comma, leaves the labels as they were.
	 */
	private void updateSummary() {
		try {
			if (selectedPaymentMode != null) {

				if (!Helper.isEmpty(etFromAmount.getText().toString())) {
					theFromAmount = Double.parseDouble(etFromAmount.getText().toString());
					CashOutPaymentMode cashOutPaymentMode = null;
					for (CashOutPaymentMode mode : cashOutPaymentModeList) {
						if (mSelectedRecipient.getPayment_code().equals(mode.getPaymentCode())) {
							cashOutPaymentMode = mode;
						}
					}
					double serviceFee = Helper.getServiceFee(theFromAmount, cashOutPaymentMode);
					double paymentFee = Helper.getPaymentFee(theFromAmount, selectedPaymentMode, serviceFee);
					totalPayable = theFromAmount + serviceFee + paymentFee;
					tvServiceFee.setText(Helper.amountFormat(fromCountryCurrencyData, serviceFee + paymentFee, 2, useDenom) + " "
							+ fromCurrencyCode);
					tvTotal.setText(Helper.amountFormat(fromCountryCurrencyData, totalPayable, 2, useDenom) + " " + fromCurrencyCode);
				}
				else {
					tvServiceFee.setText("");
					tvTotal.setText("");
				}
			}
		}
		catch (Exception e) {

		}
	}

	/**
	 * Removing the watcher before adding it keeps a single registration even when initAmount runs
	 * repeatedly, since TextView would otherwise hold and run a second copy. The cursor goes to
	 * the end of any existing text.
	 */
	private void initAmount(){
        /** remove listener and attach listener back for tricks purposes  **/
		etFromAmount.removeTextChangedListener(fromTextWatcher);
		etFromAmount.addTextChangedListener(fromTextWatcher);
		etFromAmount.setEnabled(true);
		etFromAmount.showClearButton();
		etFromAmount.requestFocus();
		etFromAmount.setSelection(etFromAmount.getText().length());
	}

	/**
	 * Fills the payment page from mSelectedRecipient: the phone line gets a "+" and the dialing
	 * code when one exists, and the avatar comes from the local photo, else the remote URL, else
	 * an image drawn from the alias. Amount and message are then cleared, which through
	 * fromTextWatcher also hides the slider, before showRemitProcess prepares currency and payment
	 * modes.
	 */
	private void showRecipientDetailPage() {
		LLMessageContainer.setVisibility(View.VISIBLE);
		llReciList.setVisibility(View.GONE);
		llReciDetail.setVisibility(View.VISIBLE);
		smarttab.setVisibility(View.GONE);
		tbTitle.setText(getString(pasca.common.lib.R.string.confirm_payment));
		/** populate item detail **/
		if (mSelectedRecipient != null) {
			if (!BaseHelper.isEmpty(mSelectedRecipient.getMobile_number())) {
				if (!BaseHelper.isEmpty(mSelectedRecipient.getDialing_code()))
					tvBankDetails.setText("+" + mSelectedRecipient.getDialing_code() + " "
							+ mSelectedRecipient.getMobile_number());
				else
					tvBankDetails.setText(mSelectedRecipient.getMobile_number());
			}
			/** populate alias name **/

			if (!Helper.isEmpty(mSelectedRecipient.getAlias())) {
				tvAlias.setText(mSelectedRecipient.getAlias());

			}
			String photoUrl = "";

			// pick the remote picture url: recipient profile image, then avatar, then profile image

			if (mSelectedRecipient.getRecipientProfileImageUrl() != null) {
				try {
					photoUrl = mSelectedRecipient.getRecipientProfileImageUrl().getUrl().getM();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if (!Helper.isEmpty(mSelectedRecipient.getAvatar())) {
				try {
					photoUrl = mSelectedRecipient.getAvatar();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				try {
					photoUrl = mSelectedRecipient.getProfileImageUrl().getUrl().getM();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

			/** Contact handle **/
			if (!Helper.isEmpty(mSelectedRecipient.getPhotoUri())) {
				BaseUIHelper.loadImageRoundedFile(getActivity(), mSelectedRecipient.getPhotoUri(), imgAvatar);
			}
			else {
				// no local photo: use the remote picture
				if (!Helper.isEmpty(photoUrl)) {
					BaseUIHelper.loadImageRounded(getActivity(), photoUrl, imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);
				}
				else {
					// no picture at all: draw a rounded image from the alias
					Helper.showChatRoundedNoUrl(getActivity(), mSelectedRecipient.getAlias(), mSelectedRecipient.getAlias(), imgAvatar);
				}
			}
		}
		etFromAmount.setText("");
		etMessage.setText("");
		LLTopUp.setVisibility(View.GONE);
		tvPayByInfo.setVisibility(View.GONE);
		vLine1.setVisibility(View.VISIBLE);
		showRemitProcess();
	}

	/**
	 * Returns the layout to the saved-recipient grid with the message, slider, top-up and
	 * LLfingerContaint rows hidden, then updates the edit toggle, which depends on those
	 * visibilities.
	 */
	private void hideRecipientDetailPage() {
		LLMessageContainer.setVisibility(View.GONE);
		llReciList.setVisibility(View.VISIBLE);
		llReciDetail.setVisibility(View.GONE);
		LLfingerContaint.setVisibility(View.GONE);
		llSlideContainer.setVisibility(View.GONE);
		LLTopUp.setVisibility(View.GONE);
		tvPayByInfo.setVisibility(View.GONE);
		vLine1.setVisibility(View.GONE);
        checkEditButtonVisibility();
	}

	/**
	 * Prepares the amount entry. fromCurrencyCode must be derived before getRemitConfigId can
	 * match a config, and both read remittanceService, so the service list must have loaded. With
	 * no usable config the user gets an alert and is sent back to the list; otherwise the amount
	 * field is enabled and the payment modes for that config are fetched.
	 */
	private void showRemitProcess() {
		llAmountContainer.setVisibility(View.VISIBLE);
		llPaybyContainer.setVisibility(View.VISIBLE);
		initFromCurrencyCode();
		getRemitConfigId();
		if (Helper.isEmpty(remiConfigId)) {
			Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.slide_error_currency_not_activated));
			showRecipientListPage();
			llSlideContainer.setVisibility(View.GONE);
			LLTopUp.setVisibility(View.GONE);
			vLine1.setVisibility(View.GONE);
			return;
		}
		initAmount();
		callApi(API_GET_PAYMENT_MODE);
        checkEditButtonVisibility();
	}

	/**
	 * Picks the sending currency. With an active e-wallet its currency code is used. Without one,
	 * the first service entry whose from code before the dash equals the user's country supplies
	 * its to code, so an entry "AA-BBB" matches country "AA". The full code then selects
	 * fromCountryCurrencyData and is shortened for display.
	 */
	private void initFromCurrencyCode() {
		if (activeEwallet == null) {
			String country = userLogin.getResult().getUser().getHostAddress().getCountry();
			for (com.obnomex.givb.loan.model.remittance_service.Result ent : remittanceService.getResult()) {
				String value = ent.getFromCountryCurrencyCode().split("[-]")[0];
				if (value.equals(country)) {
					fromCurrencyCode = ent.getToCountryCurrencyCode();
					break;
				}
			}
		}
		else {
			fromCurrencyCode = activeEwallet.getCountryCurrencyCode();
		}
		try {
			// A missing currency list or no match leaves fromCountryCurrencyData as it was; the
			// error is swallowed.
			for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrencyData.getResult()) {
                if (result.getCode().compareToIgnoreCase(fromCurrencyCode) == 0) {
					fromCountryCurrencyData = result;
					break;
				}
			}
		}
		catch (Exception e) {
		}
		// The short code is the part after the dash: "AA-BBB" becomes "BBB".
		fromCurrencyCode = getShortCurrencyCode(fromCurrencyCode);
		etFromCurrencyCode.setText(fromCurrencyCode);
		etFromCurrencyCode.setHint(fromCurrencyCode);
		etFromCurrencyCode.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
		etFromCurrencyCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
	}

	/**
	 * Finds the first service entry whose from and to codes both end in fromCurrencyCode after the
	 * dash, for example "AA-BBB" to "AA-BBB" for "BBB", and keeps its id and display rate. If
	 * reading the display rate throws, the id is cleared so showRemitProcess stops. When no entry
	 * matches, remiConfigId keeps whatever value it held before.
	 */
	private void getRemitConfigId() {
		for (com.obnomex.givb.loan.model.remittance_service.Result entry : remittanceService.getResult()) {
			if (fromCurrencyCode.equals(entry.getFromCountryCurrencyCode().split("-")[1])
                    && fromCurrencyCode.equals(entry.getToCountryCurrencyCode().split("-")[1])) {
				remiConfigId = entry.getId();
                try {
                    displayrate = entry.getDisplayRate();
                }
                catch (Exception exception) {
                    remiConfigId = null;
                }
				break;
			}
		}
	}

	/**
	 * Shows the saved-recipient grid: tab 0, the list title, every payment section hidden and the
	 * terms box unchecked, so the slider needs a new check. It also calls loadMandatoryData, so
	 * each return to the list rereads cached data and reloads the recipients.
	 */
	private void showRecipientListPage() {
		smarttab.setVisibility(View.VISIBLE);
		viewPager.setCurrentItem(0);
		loadMandatoryData();
		tbTitle.setText(getString(pasca.common.lib.R.string.select_a_recipient));
		llReciList.setVisibility(View.VISIBLE);
		llReciDetail.setVisibility(View.GONE);
		LLfingerContaint.setVisibility(View.GONE);
		LLMessageContainer.setVisibility(View.GONE);

		llAmountContainer.setVisibility(View.GONE);
		llPaybyContainer.setVisibility(View.GONE);
		llSummaryContainer.setVisibility(View.GONE);
		llTermContainer.setVisibility(View.GONE);
		llSlideContainer.setVisibility(View.GONE);
        LLTopUp.setVisibility(View.GONE);
		tvPayByInfo.setVisibility(View.GONE);
		cbCheck.setChecked(false);
        checkEditButtonVisibility();
	}

	/**
	 * Prepares recipientContactAndFriend for the lettered list. It sorts by alias, gives each
	 * entry a sort letter from the first character of its alias or full name (A to Z kept,
	 * anything else "#"), sorts again by that letter, and flags the first entry of each letter as
	 * a section header. Aliases "bob", "Amy", "zed" plus a null alias with full name "7x" end in
	 * the order 7x, Amy, bob, zed with letters #, A, B, Z, each starting a section.
	 */
	private void checkAndFilledDataForSortLetterPurposes() {
		// The first pass orders by alias. Recipients with no alias sort after the rest and count
		// as equal to each other.
		Collections.sort(recipientContactAndFriend, new Comparator<Recipient>() {
			public int compare(Recipient a, Recipient b) {
				try {
					// Null aliases sort after all others and compare equal to each other;
					// compareTo is case-sensitive, so "Zoe" sorts before "amy".
					if (a.getAlias() == null) return b.getAlias() == null ? 0 : 1;
					if (b.getAlias() == null) return -1;
					return a.getAlias().compareTo(b.getAlias());
				}
				catch (Exception ex) {
				}
				return 0;
			}
		});

		// filt up all the contact and prepare for information purposes

		for (int i = 0; i < recipientContactAndFriend.size(); i++) {
			// Section flags from an earlier run are cleared first, so only the new first-of-letter
			// entries end up flagged.
			recipientContactAndFriend.get(i).setSection(false);
			try {
				String username = "";
				try {
					username = recipientContactAndFriend.get(i).getAlias();
					if (username == null) {
						username = recipientContactAndFriend.get(i).getFull_name();
					}
				}
				catch (Exception e) {
					try {
						username = recipientContactAndFriend.get(i).getFull_name();
					}
					catch (Exception ex) {
						try {
							// throw new exception
							throw new Exception(getString(pasca.common.lib.R.string.show_error));
						}
						catch (Exception ex2) {
						}
					}
				}

				// An empty or null name throws here and the catch below assigns "#".
				String sortString = username.substring(0, 1).toUpperCase();
				// if the first data is in english .. if it is english I will show that as what
				// user arrangement
				if (sortString.matches("[A-Z]")) {
					recipientContactAndFriend.get(i).setSortLetters(sortString.toUpperCase());
				}
				// if the first data is not in english.. if it is chinese.. I will just show as
				// a #
				else {
					recipientContactAndFriend.get(i).setSortLetters("#");
				}
			}
			catch (Exception ex) {
				recipientContactAndFriend.get(i).setSortLetters("#");
			}
		}

		// re sort it back by sort letter so all entries of one letter stay together
		try {
			// Collections.sort is stable, so entries with the same letter keep their alias order
			// from the first sort; "#" sorts before the letters because of its lower character
			// code.
			Collections.sort(recipientContactAndFriend, new Comparator<Recipient>() {
				public int compare(Recipient o1, Recipient o2) {
					return o1.getSortLetters().compareTo(o2.getSortLetters());
				}
			});

			// after process done , I will now scan thru each of the alphabet belongings
			ArrayList<String> listofLetter = new ArrayList<String>();

			for (Recipient contactFriend : recipientContactAndFriend) {
				try {
					listofLetter.add(contactFriend.getSortLetters());
				}
				catch (Exception e) {
				}
			}

			// The set only removes duplicate letters; its iteration order does not matter because
			// each letter is handled on its own.
			HashSet<String> hashSet = new HashSet<String>(listofLetter);

			ArrayList<String> arrNewRemoveDuplicateString = new ArrayList<String>(hashSet);

			for (int j = 0; j < arrNewRemoveDuplicateString.size(); j++) {
				try {

					// get the alphabet
					String alphabet = arrNewRemoveDuplicateString.get(j);

					// loop thru recipientContactAndFriend
					for (int k = 0; k < recipientContactAndFriend.size(); k++) {
						try {
							// The list is sorted by letter, so the first entry found is the first
							// of its group and the break leaves the rest of that group unflagged.
							if (alphabet.compareToIgnoreCase(String.valueOf(recipientContactAndFriend.get(k).getSortLetters()
                                    .toUpperCase().charAt(0))) == 0) {
								// first entry of this letter starts its section
								recipientContactAndFriend.get(k).setSection(true);
								break;
							}
						}
						catch (Exception e) {
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Runs the purchase once the amount is non-empty. A saved recipient with the same dialing code
	 * and mobile number, compared ignoring case, lends its server id and the purchase request goes
	 * out directly; otherwise the add-recipient request runs first. Entries with missing fields
	 * throw during the comparison and are skipped.
	 */
	private void purchase() {
		Validate validate = new Validate(etFromAmount);
		validate.addValidator(new NotEmptyValidator(getActivity()));
		Form form = new Form();
		form.addValidates(validate);
		if (form.validate()) {

			for (Recipient entry : mRecipients) {
				try {
					if (((entry.getDialing_code()).compareToIgnoreCase(mSelectedRecipient.getDialing_code()) == 0)
                            && (entry.getMobile_number().compareToIgnoreCase(mSelectedRecipient.getMobile_number()) == 0)) {
						mSelectedRecipient.setId(entry.getId());
						callApi(API_REMIT_PURCHASE_REQUEST);
						return;
					}
				}
				catch (Exception e) {
				}
			}

			if (isSlideFriend == true) {
				callApi(API_ADD_RECIPIENT_THEN_PURCHASE, mSelectedRecipient);
			}
			else {
				callApi(API_ADD_RECIPIENT_THEN_PURCHASE,mSelectedRecipient);
			}
		}
	}

	/**
	 * Builds a success alert from the alias, or the full name when the alias is empty, and the
	 * amount returned in remittancePurchase; pressing its button opens the receipt from the host's
	 * first screen.
	 */
	private void showSuccess() {
		String recipientName = "";
		if (!Helper.isEmpty(mSelectedRecipient.getAlias())) {
			recipientName = mSelectedRecipient.getAlias();
		}
		else {
			recipientName = mSelectedRecipient.getFull_name();
		}
		String message = getString(pasca.common.lib.R.string.you_hv_sent) + " " + Helper.amountFormat(fromCountryCurrencyData,
				remittancePurchase.getResult().getRemittance().getFromAmount(), 2, useDenom) + " " + fromCurrencyCode + " "
				+ getString(pasca.common.lib.R.string.successfully_to) + " " + recipientName + ".";
		Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.success), message, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
                parentFrag.backToInitialTabScreen();
				ReceiptFragment receiptFrag = new ReceiptFragment();
				receiptFrag.setParentFrag(parentFrag);
				receiptFrag.setInternational(false);
				receiptFrag.setTransaction_id((remittancePurchase.getResult().getTransaction().getTransactionID()));
				parentFrag.switchNextFarg(receiptFrag);
			}
		});
	}

	/**
	 * Returns the second dash-separated part, or "" when the code is empty or has no dash;
	 * "AA-BBB" gives "BBB".
	 */
	private String getShortCurrencyCode(String fullCode) {
		String code = "";
		if (!Helper.isEmpty(fullCode) && fullCode.contains("-")) {
			code = fullCode.split("[-]")[1];
		}
		return code;
	}

	/**
	 * Reverse of getShortCurrencyCode: the first currency entry whose currency code matches,
	 * ignoring case, gives its full code; no match gives "", which is then sent as the purchase
	 * currency.
	 */
	private String getFullCurrencyCode(String shortCode) {
		String fullCode = "";
		for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrencyData.getResult()) {
            if (result.getCurrencyCode().compareToIgnoreCase(shortCode) == 0) {
				fullCode = result.getCode();
				break;
			}
		}
		return fullCode;
	}

	/**
	 * Confirmation path for the slider and the confirm label. It first blocks an amount above the
	 * e-wallet balance with an alert and the top-up prompt; amount text that does not parse, or a
	 * missing e-wallet, skips that check. An empty amount closes the pane. Otherwise
	 * showTransactionNum asks for a transaction login; on success the balance is checked again
	 * with commas removed, the token is stored and purchase runs, while failure only closes the
	 * pane.
	 */
	private void confirmRemitPopup() {

        try {
            if (Double.parseDouble(etFromAmount.getText().toString()) > activeEwallet.getBalance()) {
                Helper.showAlert(getActivity(), getActivity().getString(pasca.common.lib.R.string.slide_insufficient_balance));
                tvPayByInfo.setVisibility(View.VISIBLE);
                LLTopUp.setVisibility(View.VISIBLE);
                LLTopUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.jumpToTopUp(home());

                    }
                });
                splSlide.closePane();
                return;
            }
        }

        catch (Exception exception) {
            exception.printStackTrace();
        }

		Validate validate = new Validate(etFromAmount);
		validate.addValidator(new NotEmptyValidator(getActivity()));
		Form form = new Form();
		form.addValidates(validate);
		if (!form.validate()) {
			splSlide.closePane();

			return;
		}
		showTransactionNum(new TransactionLoginListener() {

			@Override
			public void onTransactionTokenStillValid(String token) {

			}

			@Override
			public void onSuccess(String token) {

				try {
					if (Double.parseDouble(etFromAmount.getText().toString().replace(",", "")) > activeEwallet.getBalance()) {
						llSlideContainer.setVisibility(View.GONE);
						tvPayByInfo.setVisibility(View.VISIBLE);
						LLTopUp.setVisibility(View.VISIBLE);
						LLTopUp.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								parentFrag.backToInitialTabScreen();

								parentFrag.switchNextFarg(new TopUpModeFragment());
							}
						});
						splSlide.closePane();

						Helper.sendActionPerformAnalyticsTracker(getActivity(), "Remittance-Local", "Send Money", "");
						return;
					}
					else {
						tvPayByInfo.setVisibility(View.GONE);
						LLTopUp.setVisibility(View.GONE);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				splSlide.closePane();
				// The token must be stored before purchase because the purchase and completion
				// requests read it for their header.
				tokenTransactionLogin = token;
				try {
					purchase();
				}
				catch (Exception ex) {
				}
			}

			@Override
			public void onStartProcess() {

			}

			@Override
			public void onFail() {
				splSlide.closePane();
			}
		});
	}

	/**
	 * Same balance and empty-amount checks as confirmRemitPopup, but it calls purchase without
	 * asking for a transaction login, so the requests carry whatever tokenTransactionLogin already
	 * holds.
	 */
	private void confirmRemitPopupFinger() {

		try {
			if (Double.parseDouble(etFromAmount.getText().toString()) > activeEwallet.getBalance()) {
                Helper.showAlert(getActivity(), getActivity().getString(pasca.common.lib.R.string.slide_insufficient_balance));
				tvPayByInfo.setVisibility(View.VISIBLE);
				LLTopUp.setVisibility(View.VISIBLE);
				LLTopUp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Helper.jumpToTopUp(home());

					}
				});
				splSlide.closePane();
				return;
			}
		}

		catch (Exception exception) {
			exception.printStackTrace();
		}

		Validate validate = new Validate(etFromAmount);
		validate.addValidator(new NotEmptyValidator(getActivity()));
		Form form = new Form();
		form.addValidates(validate);
		if (!form.validate()) {
			splSlide.closePane();

			return;
		}
		purchase();
	}

	/**
	 * Builds and shows the OTP dialog and rebinds btnSendOTP and edtOTP to its views, which
	 * updateOTP later fills from an SMS. Submitting needs a non-empty code of at least six
	 * characters, and the dialog is dismissed before the OTP login request, so error handlers find
	 * it not showing and reopen it. Resend goes through the countdown and only requests a new code
	 * when the countdown reports expiry.
	 */
	private void showOTPPopup() {
		otpDialog = new MaterialDialog.Builder(getActivity()).title(getString(pasca.common.lib.R.string.slide_one_time_pwd))
                .titleColor(getResources().getColor(pasca.common.lib.R.color.slide_primary_color)).titleGravity(GravityEnum.CENTER)
                .customView(R.layout.remit_otp_popup, true).build();
		View view = otpDialog.getView();
		btnSendOTP = (AppCompatButton) view.findViewById(R.id.btnSubmit);
		TextView tvResend = (TextView) view.findViewById(R.id.tvResend);
		edtOTP = (EditText) view.findViewById(R.id.etOTP);
		edtOTP.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Six characters is the minimum the submit check requires, so the keyboard is
				// hidden once a full code is in.
				if (s.length() == 6) {
					BaseUIHelper.hideKeyboard(getActivity());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		tvResend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCountDownTimer(new OTPExpiryListener() {
					@Override
					public void onStillValid() {
					}

					@Override
					public void onFail() {
					}

					@Override
					public void onExpiry() {
						callApi(API_GET_RESEND_OTP);
					}
				});
			}
		});
		btnSendOTP.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Validate valName = new Validate(edtOTP);
				valName.addValidator(new NotEmptyValidator(getActivity()));
				valName.addValidator(new MinLengthValidator(getActivity(), getString(pasca.common.lib.R.string.min_length), 6));

				Form form = new Form();
				form.addValidates(valName);
				if (form.validate()) {
					otpDialog.dismiss();
					OTP_CODE = edtOTP.getText().toString();
					callApi(API_POST_OTP_LOGIN);
				}
			}
		});
		otpDialog.show();
	}

	/** Webservice Communicator Here **/
	/**
	 * Call Recipient List get
	 *
	 * @param responseType
	 */

	public void callRecipientList(int responseType, boolean isDeleteMode) {
		// Only API_GET_RECIPIENT is handled; isDeleteMode is handed to the task so recipients stay
		// removable after a reload that follows a delete.
		switch (responseType) {
		case API_GET_RECIPIENT:
			GetRecipientList recipList = new GetRecipientList();
			recipList.setUrl(getApi().getRecipientLocalList(), home());
			recipList.setMethod("post");
			recipList.setAct(getActivity());
			recipList.setDeleteMode(isDeleteMode);
			recipList.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
			recipList.execute();
		}

	}

	/**
	 * Dispatcher for requests that need no argument; each request reads its inputs from the
	 * fragment's fields at call time.
	 */
	private void callApi(int responseType) {
		switch (responseType) {
		case API_POST_OTP_LOGIN:
			PostOTPLoginTask postOTPLoginTask = new PostOTPLoginTask();
			postOTPLoginTask.setAct(getActivity());
			postOTPLoginTask.setUrl(getApi().postOTPLogin(), home());
			// The code is sent as an SMS-type OTP taken from OTP_CODE, which the submit button
			// sets just before this call.
			postOTPLoginTask.setPostParams("otp_type", "sms");
			postOTPLoginTask.setPostParams("otp_code", OTP_CODE);
			postOTPLoginTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
			postOTPLoginTask.execute();
			break;

		case API_GET_OTP:
			GetOTPTask getOTPTask = new GetOTPTask();
			getOTPTask.setAct(getActivity());
			getOTPTask.setUrl(getApi().getOTP(), home());
			getOTPTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
			getOTPTask.execute();
			break;

		case API_GET_RESEND_OTP:
			ResendOTPTask resendOTPTask = new ResendOTPTask();
			resendOTPTask.setAct(getActivity());
			resendOTPTask.setUrl(getApi().getOTP(), home());
			resendOTPTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
			resendOTPTask.execute();
			break;

		// Builds payment_info and collection_info as JSON strings with the same three values:
		// payment code, full currency code and theFromAmount. A missing payment mode stops with an
		// alert before anything is sent, and remarks are added only when the message is non-empty.
		case API_REMIT_PURCHASE_REQUEST:
			PostPurchaseTask postPurchaseTask = new PostPurchaseTask();
			postPurchaseTask.setUrl(getApi().RemittancePurchase(), home());
			postPurchaseTask.setAct(getActivity());
			postPurchaseTask.setMethod("post");
			try {
				JSONObject paymentPostParam = new JSONObject();
				if(selectedPaymentMode == null){
					BaseHelper.showAlert(getActivity(), getString(pasca.common.lib.R.string.pleaseselectpaymentmode));
					return;
				}
				paymentPostParam.put("payment_code", selectedPaymentMode.getPaymentCode());
				paymentPostParam.put("country_currency_code", getFullCurrencyCode(fromCurrencyCode));
				paymentPostParam.put("amount", theFromAmount);
				postPurchaseTask.setPostParams("payment_info", paymentPostParam.toString());

				JSONObject collectionPostParam = new JSONObject();
				collectionPostParam.put("payment_code", selectedPaymentMode.getPaymentCode());
				collectionPostParam.put("country_currency_code", getFullCurrencyCode(fromCurrencyCode));
				collectionPostParam.put("amount", theFromAmount);
				postPurchaseTask.setPostParams("collection_info", collectionPostParam.toString());
				if (!BaseHelper.isEmpty(etMessage.getText().toString()))
					postPurchaseTask.setPostParams("remarks", etMessage.getText().toString());
				postPurchaseTask.setPostParams("recipient_id", mSelectedRecipient.getId());
				postPurchaseTask.setPostParams("remittance_config_id", remiConfigId);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The purchase carries the transaction token header rather than the plain header used
			// by the other requests.
			postPurchaseTask.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
			postPurchaseTask.execute();
			break;

		case API_GET_SERVICE:
			GetServiceListTask getServiceListTask = new GetServiceListTask();
			getServiceListTask.setUrl(Api.getInstance(getActivity()).getServiceList(), home());
			getServiceListTask.setMethod("get");
			getServiceListTask.setAct(getActivity());
			getServiceListTask.setCache(getActivity(),true,"getServiceList",1800);
			getServiceListTask.setNeedToUpdate(true);
			getServiceListTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
			getServiceListTask.execute();
			break;

		case API_GET_PAYMENT_MODE:
			GetCashInCashOutPaymentModeTask getCashInCashOutPaymentModeTask = new GetCashInCashOutPaymentModeTask();
			getCashInCashOutPaymentModeTask.setUrl(getApi().getCashInCashOutByRemittanceID(), home());
			getCashInCashOutPaymentModeTask.setAct(getActivity());
			getCashInCashOutPaymentModeTask.setMethod("get");
			// The cache key appends remiConfigId, so each config's payment modes are cached
			// separately.
			getCashInCashOutPaymentModeTask.setCache(getActivity(),true,"CashInCashOutByRemittanceID"+remiConfigId,1800);
			getCashInCashOutPaymentModeTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
			getCashInCashOutPaymentModeTask.setGetParams("id", remiConfigId);
			getCashInCashOutPaymentModeTask.setNeedToUpdate(true);
			getCashInCashOutPaymentModeTask.execute();
			break;

		case API_GET_FRIEND:
			// Friends and contacts come from local caches and the contact matcher, not from an
			// HTTP task.
			getFriendAndContacts();
			break;
		case API_DELETE_RECIPIENT:
			PostDelectRecipientTask posRecipientTask = new PostDelectRecipientTask();
			posRecipientTask.setAct(getActivity());
			posRecipientTask.setUrl(getApi().postDeactivateRecipient(), home());
			posRecipientTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
			posRecipientTask.setMethod("post");
			// The id is read while the parameters are set, before
			// PostDelectRecipientTask.onPreExecute clears mSelectedRecipient.
			posRecipientTask.setPostParams("recipient_id", mSelectedRecipient.getId());
			posRecipientTask.execute();
			break;
		}
	}

	/**
	 * Adds the recipient on the server before paying when its id is not among the saved
	 * recipients; a null id throws in the comparison and counts as not found. The request carries
	 * the id when present, a recipient type, mobile number, dialing code, alias and a photo
	 * (avatar first, else the profile image name). A recipient already saved keeps its id and goes
	 * straight to the purchase request.
	 */
	private void callApi(int responseType, Recipient receiver) {
		switch (responseType) {
		case API_ADD_RECIPIENT_THEN_PURCHASE:
			boolean isAlreadyExists = false;
			for (Recipient entry : mRecipients) {
				try {
					if (receiver.getId().compareToIgnoreCase(entry.getId()) == 0) {
						isAlreadyExists = true;
						break;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (isAlreadyExists == false) {
				PostAddRecipient postAddRecipient = new PostAddRecipient();
				postAddRecipient.setUrl(getApi().postAddRecipientLocal(), home());
				postAddRecipient.setAct(getActivity());
				postAddRecipient.setMethod("post");
				if (receiver != null && !Helper.isEmpty(receiver.getId())) {
					postAddRecipient.setPostParams("id", receiver.getId());
				}
				if (receiver != null) {
					// "non_kyc" and "kyc" are passed through as they are; any other type is sent
					// as "non_member".
					String typeLink = receiver.getType();
					if (typeLink.equals("non_kyc")) {
						postAddRecipient.setPostParams("recipient_type", "non_kyc");
					}
					else {
						if (typeLink.equals("kyc")) {
							postAddRecipient.setPostParams("recipient_type", "kyc");
						}
						else {
							postAddRecipient.setPostParams("recipient_type", "non_member");
						}
					}

					postAddRecipient.setPostParams("mobile_number", receiver.getMobile_number());
					postAddRecipient.setPostParams("dialing_code", receiver.getDialing_code());
				}
				else {
					postAddRecipient.setPostParams("mobile_number", receiver.getMobile_number());
					postAddRecipient.setPostParams("dialing_code", receiver.getDialing_code());
					postAddRecipient.setPostParams("recipient_type", "non_member");
				}

				try {
					if (!Helper.isEmpty(receiver.getAvatar())) {
						postAddRecipient.setPostParams("photo_image_url", receiver.getAvatar());
					}
					else {
						if (receiver != null && receiver.getProfileImageUrl() != null
								&& !Helper.isEmpty(receiver.getProfileImageUrl().getName())) {
							postAddRecipient.setPostParams("photo_image_url", receiver.getProfileImageUrl().getName());
						}

					}
				}
				catch (Exception e) {
				}

				postAddRecipient.setPostParams("alias", receiver.getAlias());
				postAddRecipient.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
				postAddRecipient.execute();
			}
			else {

				mSelectedRecipient.setId(receiver.getId());
				callApi(API_REMIT_PURCHASE_REQUEST);
			}

			break;
		}
	}

	/**
	 * Completion call for a purchase that the first request does not finish; it sends the
	 * remittance id from the purchase response with the transaction token.
	 */
	private void callApi(int responseType, String remittanceId) {
		switch (responseType) {
		case API_PURCHASE_COMPLETE:
			PostPurchaseCompleteTask postPurchaseCompleteTask = new PostPurchaseCompleteTask();
			postPurchaseCompleteTask.setUrl(getApi().RemittancePurchaseComplete(), home());
			postPurchaseCompleteTask.setAct(getActivity());
			postPurchaseCompleteTask.setMethod("post");
			postPurchaseCompleteTask.setPostParams("remittance_id", remittanceId);
			postPurchaseCompleteTask.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
			postPurchaseCompleteTask.execute();
			break;
		}
	}

	/**
	 * A single receiver instance, so onPause unregisters exactly the object onResume registered.
	 */
	private SMSReceiver mSMSReceiver = new SMSReceiver();

	/**
	 * Reads the raw PDUs from the SMS_RECEIVED broadcast and passes each decoded message body to
	 * updateOTP, so a multipart message is handled part by part.
	 */
	private class SMSReceiver extends BroadcastReceiver {
		private final String TAG = this.getClass().getSimpleName();

		@Override
		public void onReceive(Context context, Intent intent) {

			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Object[] pdus = (Object[]) bundle.get("pdus");
				for (int i = 0; i < pdus.length; i++) {

					String body = SmsMessage.createFromPdu((byte[]) pdus[i]).getMessageBody().toString();
					updateOTP(body);

				}

			}

		}

	}

	private void updateOTP(String msg) {
		try {
			// The first word must equal the localized sender string; the seventh word, minus its
			// last character, is taken as the code, so a seventh word "123456." yields "123456".
			// The code is typed into edtOTP and submitted at once. A shorter message, or an SMS
			// before the OTP dialog exists, throws and is ignored.
			String[] smsText = msg.split(" ");
			if (smsText[0].equalsIgnoreCase(getString(pasca.common.lib.R.string.slide_sms_sender))) {
				String otp = smsText[6].substring(0, smsText[6].length() - 1);
				edtOTP.setText(otp);
				btnSendOTP.performClick();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the grid adapter over the current mRecipients each time, since that list object is
	 * replaced after loads, and returns early when detached. A tap reads the position from the
	 * item view's tag: a non-removable recipient opens the payment page, a removable one asks to
	 * delete it, and answering no clears the selection.
	 */
	public void populateRecipientLocalAdapter() {
		if (getActivity() == null)
			return;

		if (mRecipients.size() > 0) {
			gvReci.setVisibility(View.VISIBLE);
			tvRecent.setVisibility(View.GONE);
			vLine1.setVisibility(View.GONE);
		}
		else {
			gvReci.setVisibility(View.GONE);
			tvRecent.setVisibility(View.GONE);
			vLine1.setVisibility(View.GONE);
		}
		 // The new adapter is also kept in recipientAdapter, so the edit toggle and the delete
		 // task notify this instance.
		 RecipientLocalAdapter adapter = recipientAdapter = new RecipientLocalAdapter(getActivity(), mRecipients, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int position = Integer.parseInt(v.getTag().toString());
					mSelectedRecipient = mRecipients.get(position);
					if (mSelectedRecipient.isRemovable() == false) {
						showRecipientDetailPage();
						Helper.sendActionPerformAnalyticsTracker(getActivity(), "Remittance-Local", "Select Existing Recipient", "");
					}
					else {
						BaseHelper.confirm(getActivity(), "", getString(pasca.common.lib.R.string.are_you_sure_want_delete_recipient),
								new BaseHelper.ConfirmListener() {

									@Override
									public void onYes() {
										callApi(API_DELETE_RECIPIENT);

									}
								}, new BaseHelper.CancelListener() {

									@Override
									public void onNo() {
										mSelectedRecipient = null;

									}
								});
					}
                    /** every select changes will do this **/
                    checkEditButtonVisibility();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		gvReci.setAdapter(adapter);
		recipientAdapter.notifyDataSetChanged();
	}

    /**
     * The edit toggle is shown only while neither the contact search nor the slider is visible.
     */
    public void checkEditButtonVisibility(){
        if(LLFindRecipient.getVisibility() == View.VISIBLE || llSlideContainer.getVisibility() == View.VISIBLE){
            tvMenuStatus.setVisibility(View.GONE);
        }else {
            tvMenuStatus.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * Binds the contacts ListView and the letter side bar to recipientContactAndFriend. A tap
	 * closes the search and keyboard, then a friend-type entry opens the payment page directly; a
	 * contact flagged by isiAlreadyHavePlusInFrontMobileNo becomes a non_member recipient and
	 * opens the payment page; any other contact goes to the add-recipient screen to be completed.
	 */
	public void populateTheFriendsAndContactListing() {
		try {

			sortFriendsAndContactsAdapter = new SortFriendsAndContactsAdapter(getActivity(), recipientContactAndFriend);
			lvContacts.setAdapter(sortFriendsAndContactsAdapter);
			lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					actFilter.setText("");
					LLFindRecipient.setVisibility(View.GONE);
					Recipient data = sortFriendsAndContactsAdapter.getItem(position);
					// finish then reset the state
					Helper.hideSoftKeyboardEditText(getActivity(), actFilter);
					BaseUIHelper.hideKeyboard(getActivity());
					if (data.getTypeUser().compareToIgnoreCase("SLIDE Friend") == 0) {
						mSelectedRecipient = data;
						isSlideFriend = true;
						showRecipientDetailPage();
					}
					else {
						if (data.isiAlreadyHavePlusInFrontMobileNo() == true) {
							data.setType("non_member");
							mSelectedRecipient = data;
							showRecipientDetailPage();
						}
						else {
							// number has no country code: let the user complete it on the add recipient screen
                            userIsCanceledSaveRecipient = true;
                            LLFindRecipient.setVisibility(View.VISIBLE);
							goToAddRecipient(data,true);
						}
					}
				}
			});
			sbContacts.setTextView(tvDialog);
			sbContacts.setOnTouchingLetterChangedListener(new ContactsSideBar.OnTouchingLetterChangedListener() {
				@Override
				public void onTouchingLetterChanged(final String s) {
					// Finds the section-header entry for the touched letter off the UI thread and
					// scrolls to it; with no such entry the list stays where it is.
					Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
						int position = -1;

						@Override
						protected Void doInBackground(Void... params) {
							try {
								for (int i = 0; i < sortFriendsAndContactsAdapter.getCount(); i++) {
									if (sortFriendsAndContactsAdapter.getItem(i).getSortLetters()
                                            .compareToIgnoreCase(String.valueOf(s.charAt(0))) == 0) {
										if (sortFriendsAndContactsAdapter.getItem(i).isSection())
											position = i;
									}
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							if (position != -1) {
								lvContacts.smoothScrollToPositionFromTop(position, 0);
							}

						}
					});
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* handle add new recipient */
	/**
	 * @param data
	 *            nullable
	 * @param isExisting
	 */
	public void goToAddRecipient(Recipient data, boolean isExisting) {
		// Opens the add-recipient screen. When isExisting is false the passed data is replaced by
		// a blank non_member recipient. Setting userIsCanceledSaveRecipient and showing the
		// contact search means that if this fragment's view is created again, onViewCreated
		// reopens the contact search.
		if (!isExisting) {
			data = new Recipient();
			data.setType("non_member");
		}
		AddRecipientLocalFragment addRecipient = new AddRecipientLocalFragment();
		userIsCanceledSaveRecipient = true;
		LLFindRecipient.setVisibility(View.VISIBLE);
		addRecipient.setRecipient(data);
		addRecipient.setRemitFrag(this);
		parentFrag.switchNextFarg(addRecipient);
	}

	private final BroadcastReceiver matchContactReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a broadcast whose finish flag is true reloads the list.
			if (intent.hasExtra("IS_GET_CONTACT_FINISH")) {
				boolean isGetContactFinish = intent.getBooleanExtra("IS_GET_CONTACT_FINISH", false);
				if (isGetContactFinish)
					callApi(API_GET_FRIEND);

			}

		}
	};

	/**
	 * Asks the host for READ_CONTACTS; the contacts load runs when it is granted now or was
	 * granted before, and nothing happens when it is refused.
	 */
	public void getFriendAndContacts() {
		home().checkPermissions(Arrays.asList(Manifest.permission.READ_CONTACTS), new PermissionListener() {
			@Override
			public void onCheckPermission(String grantPermission, boolean isGranted) {
				if (isGranted) {
					new LoadContacts().execute();
				}
			}

			@Override
			public void onPermissionALreadyGranted() {
				new LoadContacts().execute();
			}

			@Override
			public void onUserNotGrantedThePermission() {
			}
		});
	}

	private TextView tvServiceFee;
	private ImageView ivClose;
	com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
	private com.obnomex.givb.loan.model.ewalletbalance.Result activeEwallet;

	/**
	 * Builds the contacts list in two passes. The first merges the cached contacts and friends,
	 * sorts them and shows them at once. The second, when the host knows the user's dialing code,
	 * runs MatchContactsWithDatabase.getContacts, rereads the contact cache and rebuilds the list,
	 * which onPostExecute shows. A null friends cache throws at size() and the outer catch ends
	 * the pass.
	 */
	private class LoadContacts extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... voids) {
			try {
                /** first check the cached friends and contacts **/
                recipientFriend = Helper.getCacheRecipientList(getActivity(), "FragmentFriends_getfriend");
				ArrayList<Recipient> recipientContact;
				try {
                    recipientContact = Helper.getCacheRecipientList(getActivity(), "RemitLocalFragment_getcontact");
				}
				catch (Exception e) {
                    recipientContact = null;
					e.printStackTrace();
				}

				// Contacts are added first and friends after them; the sort that follows decides
				// the final order.
				recipientContactAndFriend = new ArrayList<Recipient>();
                if (recipientContact != null) {
                    if (recipientFriend.size() > 0) {
                        recipientContactAndFriend.addAll(recipientContact);
                        recipientContactAndFriend.addAll(recipientFriend);

                        checkAndFilledDataForSortLetterPurposes();
                    }

                    else {
                        recipientContactAndFriend.addAll(recipientContact);
                        checkAndFilledDataForSortLetterPurposes();
                    }
                }

				else {
					if (recipientFriend.size() > 0) {
                        recipientContactAndFriend.addAll(recipientFriend);
						checkAndFilledDataForSortLetterPurposes();
					}
				}

				// The background thread waits on the latch until the first list is on screen;
				// countDown sits in finally, so an error in populateTheFriendsAndContactListing
				// cannot leave it waiting forever.
				final CountDownLatch firstShown = new CountDownLatch(1);
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							populateTheFriendsAndContactListing();
						} finally {
							firstShown.countDown();
						}
					}
				});
				firstShown.await();

                // Without a dialing code the matcher is skipped and the contact cache is simply
                // reread.
                if (!Helper.isEmpty(home().userDialingCode)) {
                    MatchContactsWithDatabase.getContacts(getActivity(), home().userDialingCode, true);

                    try {
                        recipientContact = Helper.getCacheRecipientList(getActivity(), "RemitLocalFragment_getcontact");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
					}
                }

				else {
					try {
						recipientContact = Helper.getCacheRecipientList(getActivity(), "RemitLocalFragment_getcontact");
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}

                // A fresh list object is built, so the adapter shown after the first pass keeps
                // its own list while this one is sorted.
                recipientContactAndFriend = new ArrayList<Recipient>();

                if (recipientContact != null) {
					if (recipientFriend.size() > 0) {
						recipientContactAndFriend.addAll(recipientContact);
						recipientContactAndFriend.addAll(recipientFriend);

						checkAndFilledDataForSortLetterPurposes();
					}

					else {
						recipientContactAndFriend.addAll(recipientContact);
						checkAndFilledDataForSortLetterPurposes();
					}
				}

				else {
					if (recipientFriend.size() > 0) {
						recipientContactAndFriend.addAll(recipientFriend);
						checkAndFilledDataForSortLetterPurposes();
					}
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			spbContact.setVisibility(View.VISIBLE);

		}

		@Override
		protected void onPostExecute(Void result) {
			spbContact.setVisibility(View.GONE);
			populateTheFriendsAndContactListing();
		}
	}

	/**
	 * Gesture callbacks: onDown and onFling report the event as handled, the others do not, and
	 * none of them changes state.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	/**
	 * True after the user went toward the add-recipient screen from this fragment; onViewCreated
	 * reads it once and resets it.
	 */
	private boolean userIsCanceledSaveRecipient = false;

	/**
	 * Loads the saved recipients. Before the request the grid is emptied; the response is parsed
	 * in a background AsyncTask kept in asyncTask, which adds flag image URLs from the country
	 * list, removes duplicate mobile numbers and finally replaces mRecipients and rebuilds the
	 * grid.
	 */
	private class GetRecipientList extends HTTPRetroFitTask {
		private ArrayList<Recipient> mTemp;
		private boolean isDeleteMode = false;

		public void setDeleteMode(boolean isDeleteMode) {
			this.isDeleteMode = isDeleteMode;
		}

		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
			try {
				// Clearing mRecipients here empties the grid while loading, so the old recipients
				// are not shown during a reload.
				mRecipients.clear();
				populateRecipientLocalAdapter();
			}
			catch (Exception e) {

			}
		}

		@Override
		protected void onPreExecuteUpdate() {
			super.onPreExecuteUpdate();
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(final Response response) {
			ld.hide();
			try {
				asyncTask = new AsyncTask<Void, Void, Void>() {
					boolean isFailed = false;
					ArrayList<Recipient> loaded = new ArrayList<Recipient>();

					@Override
					protected Void doInBackground(Void... params) {
						if (response != null) {
							try {
								// An update response shows an "Updating" snackbar on the UI
								// thread, then is parsed like any other response.
								if (HTTPRetroFitTask.isUpdateResponse(GetRecipientList.this, response)) {
									getActivity().runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {
												if (response != null) {
													Helper.showSnackBar(coordinatorLayout, "Updating", null,
															ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color),
															Color.BLACK, Color.WHITE, null, -1);
												}
											}
											catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
								}

								loaded.clear();
								RecipientList resp = new GsonBuilder().create().fromJson(response.oricontent, RecipientList.class);
								// Only the success status fills loaded; any other status leaves it
								// empty, and it still replaces mRecipients below.
								if (resp.getStatusCode() == StatusCode.STATUS_GET_RECIPIENT_SUCCESS) {
									mTemp = resp.getRecipients();
									for (int i = 0; i < mTemp.size(); i++) {
										// A recipient gets the flag of the country whose code
										// equals its residing country code; a flag URL containing
										// the security token parameter keeps only the part before
										// '?', other URLs are kept whole.
										if (mTemp.get(i).getResiding_country_code() != null) {
											for (com.obnomex.givb.loan.model.countrylist.Result newActiveCountry : mCountryList.getResult()) {
												if (newActiveCountry.getCode()
														.equalsIgnoreCase(mTemp.get(i).getResiding_country_code())) {
													if (newActiveCountry.getFlagImageUrl().getUrl().getS()
															.contains("x-amz-security-token=")) {
														String url = newActiveCountry.getFlagImageUrl().getUrl().getS()
																.split("\\?")[0];
														mTemp.get(i).setFlag_image_url(url);
													}
													else {
														mTemp.get(i).setFlag_image_url(newActiveCountry.getFlagImageUrl().getUrl().getS());

													}
												}
											}
										}

										loaded.add(mTemp.get(i));
									}
								}
								/** solution to remove the duplicate recipient listing **/
								try {
                                    // Keeps the first recipient for each mobile number, compared
                                    // ignoring case, in original order: numbers A, B, A give A, B.
                                    // A null number throws, and the catch leaves loaded without
                                    // deduplication.
                                    ArrayList<Recipient> tempList = new ArrayList<Recipient>();
									for (int i = 0; i < loaded.size(); i++) {
										boolean isReallyDuplicate = false;
										Recipient data = loaded.get(i);

										for (Recipient ent : loaded) {
											if (data.getMobile_number().compareToIgnoreCase(ent.getMobile_number()) == 0) {
												if (!isReallyDuplicate) {
													isReallyDuplicate = true;
													boolean isReallyExists = false;
                                                    for (Recipient recipient : tempList) {
														if (recipient.getMobile_number().compareToIgnoreCase(data.getMobile_number()) == 0) {
															isReallyExists = true;
															break;
														}
													}
													if (!isReallyExists) {
                                                        tempList.add(loaded.get(i));
													}
												}
												else {
													break;
												}
											}
										}
									}

									loaded = tempList;

								}
								catch (Exception e) {
									e.printStackTrace();
								}

							}
							catch (Exception e) {
								isFailed = true;
							}
						}
						else {
							isFailed = true;
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						super.onPostExecute(result);
						ld.hide(true);
						// A null response leaves mRecipients as it was; any other outcome replaces
						// it, even with an empty list after a failure.
						if (response != null)
							mRecipients = loaded;
						// With a response the error goes to a snackbar; without one, the loading
						// view shows the error text or its unknown-response state.
						if (isFailed) {
							try {
								String err = Helper.getErrorMessage(getActivity(), response);
								if (response != null) {
									Helper.showSnackBar(coordinatorLayout, Helper.getErrorMessage(getActivity(), response), null,
                                            ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color), Color.BLACK, Color.WHITE, null,
											-1);
								}
								else {
									if (!Helper.isEmpty(err)) {
										ld.showError("", err);
									}
									else {
										ld.showUnknownResponse();
									}
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
						/** populate list **/
						// in delete mode keep the recipients removable
						try {
							// After a delete the list stays in edit mode, so each recipient that
							// is not new is marked removable again.
							if (isDeleteMode == true) {
								for (Recipient recipient : mRecipients) {
									if (recipient.isNewRecipient() == false) {
										recipient.setRemovable(true);
									}

								}
							}
						}
						catch (Exception ex) {

						}
                        populateRecipientLocalAdapter();
					}
				}.execute();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private PaymentMode mPaymentMode;
	/**
	 * Cash-out modes from the same response as cashInPaymentModeList; updateSummary matches one
	 * against the recipient's payment code to get the service fee.
	 */
	private ArrayList<CashOutPaymentMode> cashOutPaymentModeList;
	/**
	 * Written by updateSummary and shown in the total label.
	 */
	private double totalPayable;
	/**
	 * Passed to every Helper.amountFormat call in this class and left false here.
	 */
	private boolean useDenom = false;
	private com.obnomex.givb.loan.model.countrylist.Result selectedCountry;

	/**
	 * Format string with two %s slots, filled with the country code and then the language code for
	 * the terms page.
	 */
	private String urlTnc = "https://terms.example/tnc/%s/%s/tnc.html";
	private final String SMS = "sms";

	/**
	 * Fills the payment-mode spinner. Only the "9200" status string is handled: both cash-in and
	 * cash-out lists are stored, each cash-in code is shown by its name from paymentModeList, and
	 * position 0 is selected, which the spinner reports to onItemSelected to set
	 * selectedPaymentMode and the summary.
	 */
	public class GetCashInCashOutPaymentModeTask extends HTTPRetroFitTask {

		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response response) {
			if (!Helper.isValidOauth(response, getActivity(), RemitLocalFragment.this)) {
				return;
			}
			ld.hide();
			try {
                Gson gson = new GsonBuilder().create();
                mPaymentMode = gson.fromJson(response.oricontent, PaymentMode.class);
                if (mPaymentMode.getStatusCode().equalsIgnoreCase("9200")) {
                    cashInPaymentModeList = mPaymentMode.getResult().getCashInPaymentMode();
					cashOutPaymentModeList=mPaymentMode.getResult().getCashOutPaymentMode();
					mPaymentModeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
                    mPaymentModeAdapter.clear();
                    for (CashInPaymentMode entry : cashInPaymentModeList) {
                        String payment = Helper.getPaymentModeNamebyCode(entry.getPaymentCode(), paymentModeList);
						mPaymentModeAdapter.add(payment);
					}
					mPaymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spPaymentMode.setAdapter(mPaymentModeAdapter);
					spPaymentMode.setSelection((0), true);

				}
            }
            catch (Exception e) {
                if (getActivity() != null) {
                    Helper.logException(getActivity(), e);
                }
            }
        }
	}

	/**
	 * Loads the remittance service list that initFromCurrencyCode and getRemitConfigId read. An
	 * oauth failure with an error message shows that error and still goes on to parse; any status
	 * other than 4201 ends in the error view. On success the first config id and the whole list
	 * are stored in preferences off the UI thread, and loadMandatoryData continues with the
	 * recipient list.
	 */
	private class GetServiceListTask extends HTTPRetroFitTask {
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();

			try {
				mRecipients.clear();
				populateRecipientLocalAdapter();
			}
			catch (Exception e) {

			}
		}

		@Override
		protected void onPostExecute(final Response response) {
			ld.hide();
			try {
                String err = Helper.getErrorMessage(getActivity(), response);
                if (!Helper.isValidOauth(response, getActivity(), RemitLocalFragment.this)) {
                    if (BaseHelper.isEmpty(err)) {
                        return;
                    }
                    ld.showError("", err);
                }
                Gson gson = new GsonBuilder().create();
                remittanceService = gson.fromJson(response.oricontent, RemittanceService.class);
                if (remittanceService.getStatusCode() != 4201) {
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }
                Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        Preference t = Preference.getInstance(getActivity());
                        t.setRemitConfigID(remittanceService.getResult().get(0).getId());
                        Preference.getInstance(getActivity()).setRemittanceService(remittanceService);
                        return null;
                    }
                });
                loadMandatoryData();
            }
            catch (Exception e) {
                try {
                    if (!BaseHelper.isEmpty(Helper.getErrorMessage(getActivity(), response))) {
                        ld.showError("", Helper.getErrorMessage(getActivity(), response));
                    } else {
                        ld.showUnknownResponse();
                    }
                }
                catch (Exception e1) {
                    ld.showUnknownResponse();
                }
            }
        }
    }

	/** Perform Remit Webservices **/
	private class PostPurchaseTask extends HTTPRetroFitTask {
		/**
		 * Handles the purchase response; the pane is closed first in every case. On the purchase
		 * success status, a payment code containing "CA" is finished at once and shows the success
		 * state, while any other code needs the completion call with the returned remittance id.
		 * Other statuses show the server message, and a parse error shows the unknown-response
		 * alert.
		 */
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response response) {
			ld.hide();
			splSlide.closePane();
			if (response != null) {
				try {
                    Gson gson = new GsonBuilder().create();
                    remittancePurchase = gson.fromJson(response.oricontent, RemittancePurchase.class);
                    if (remittancePurchase.getStatusCode() == StatusCode.STATUS_PURCHASE_REMITTANCE_SUCCESS) {
						/** cash payment modes are done here, the others need API 107 to complete **/
                        if (selectedPaymentMode.getPaymentCode().contains("CA")) {
							chang2Successful();
						} else {
                            callApi(API_PURCHASE_COMPLETE, remittancePurchase.getResult().getRemittance().getId());
                        }
                    }
					else {
						Helper.showAlert(getActivity(), remittancePurchase.getMessage());
					}
                }
                catch (Exception e) {
                    Helper.showUnknownResponseError(getActivity());
                }
            }
        }
    }

	/**
	 * Handles the OTP login. Status 3019 stores the returned access token and runs purchase; any
	 * other status shows the error text and reopens the OTP dialog once the alert is dismissed. A
	 * failed oauth check is turned into an exception, so the catch shows the error text when there
	 * is one.
	 */
	public class PostOTPLoginTask extends HTTPRetroFitTask {

		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response response) {
			ld.hide();
			String message = null;
			try {

				message = Helper.getErrorMessage(getActivity(), response);

				if (!Helper.isValidOauth(response, getActivity(), RemitLocalFragment.this)) {
					// error oauth
					throw new Exception(getString(pasca.common.lib.R.string.show_error));
				}

				Gson gson = new GsonBuilder().create();
				mOtpLogin = gson.fromJson(response.oricontent, OtpLogin.class);

				if (mOtpLogin.getStatusCode() == 3019) {
					tokenTransactionLogin = mOtpLogin.getResult().getAccess().getToken();
					purchase();
				}
				else {
					BaseHelper.showAlert(getActivity(), "", message, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (!otpDialog.isShowing())
								showOTPPopup();
						}
					});
				}
			}
			catch (Exception e) {
				try {
					if (!Helper.isEmpty(message))
						BaseHelper.showAlert(getActivity(), "", message);
				}
				catch (Exception b) {

				}
			}
		}
	}

	/**
	 * Handles a resend request. On status 3048 the countdown restarts: the resend period in
	 * minutes gives both the stored duration (2 minutes gives 2 × 60 × 1000 = 120000 ms) and the
	 * expiry time of now plus that many minutes. It then throws, so the catch shows the server
	 * message, or the error text when the server message is empty.
	 */
	public class ResendOTPTask extends HTTPRetroFitTask {

		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response response) {
			ld.hide();
			String message = null;
			try {

				message = Helper.getErrorMessage(getActivity(), response);

				if (!Helper.isValidOauth(response, getActivity(), RemitLocalFragment.this)) {
					// error oauth
					throw new Exception(getString(pasca.common.lib.R.string.show_error));
				}

				Gson gson = new GsonBuilder().create();
				mRemitOTP = gson.fromJson(response.oricontent, RemitOTP.class);

				if (mRemitOTP.getStatusCode() == 3048) {
					cancelCountDownTimer();
					long otpDuration = Integer.parseInt(mRemitOTP.getResult().getResendPeriod()) * 60 * 1000;
					Preference.getInstance(getActivity()).setOtpDuration(otpDuration);
					Calendar t2 = Calendar.getInstance();
					t2.add(Calendar.MINUTE, Integer.parseInt(mRemitOTP.getResult().getResendPeriod()));
					long totalTimerTimeStamp = t2.getTimeInMillis();
					Preference.getInstance(getActivity()).setOTPExpiryTimeStamp(totalTimerTimeStamp);
					buildTimer();
					if (!BaseHelper.isEmpty(mRemitOTP.getMessage().toString()))
						message = mRemitOTP.getMessage().toString();
					throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
				}
				else {
					BaseHelper.showAlert(getActivity(), "", message);
				}
			}
			catch (Exception e) {
				try {
					if (!Helper.isEmpty(message))
						BaseHelper.showAlert(getActivity(), "", message);
				}
				catch (Exception b) {

				}
			}
		}
	}

	/**
	 * Handles the first OTP request. Status 3048 sets up the countdown the same way as
	 * ResendOTPTask and opens the OTP dialog; status 3003 shows the error text and opens the
	 * dialog after it is dismissed if it is not already showing; other statuses only show the
	 * text.
	 */
	public class GetOTPTask extends HTTPRetroFitTask {

		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response response) {
			ld.hide();
			String message = null;
			try {
				message = Helper.getErrorMessage(getActivity(), response);

				if (!Helper.isValidOauth(response, getActivity(), RemitLocalFragment.this)) {
					// error oauth
					throw new Exception(getString(pasca.common.lib.R.string.show_error));
				}

				Gson gson = new GsonBuilder().create();
				mRemitOTP = gson.fromJson(response.oricontent, RemitOTP.class);

                if (mRemitOTP.getStatusCode() == 3048) {
					cancelCountDownTimer();
					long otpDuration = Integer.parseInt(mRemitOTP.getResult().getResendPeriod()) * 60 * 1000;
					Preference.getInstance(getActivity()).setOtpDuration(otpDuration);
					Calendar t2 = Calendar.getInstance();
					t2.add(Calendar.MINUTE, Integer.parseInt(mRemitOTP.getResult().getResendPeriod()));
					long totalTimerTimeStamp = t2.getTimeInMillis();
					Preference.getInstance(getActivity()).setOTPExpiryTimeStamp(totalTimerTimeStamp);
					buildTimer();
					showOTPPopup();
				}
                else if (mRemitOTP.getStatusCode() == 3003) {
                    BaseHelper.showAlert(getActivity(), "", message, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
							if (!otpDialog.isShowing())
								showOTPPopup();
						}
					});
				}
				else {
					BaseHelper.showAlert(getActivity(), "", message);
				}
			}
			catch (Exception e) {
				try {
					if (!Helper.isEmpty(message))
						BaseHelper.showAlert(getActivity(), "", message);
				}
				catch (Exception b) {
				}

			}
		}
	}

	/**
	 * Add recipient webservices
	 **/

	private class PostAddRecipient extends HTTPRetroFitTask {
		/**
		 * Handles adding the recipient before payment. An add or update success status copies the
		 * first returned recipient's id into mSelectedRecipient and sends the purchase request;
		 * other statuses show the server message, and exceptions show the error text when it is
		 * non-empty.
		 */
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(final Response response) {
			ld.hide();
			String err = null;
			try {
				err = Helper.getErrorMessage(getActivity(), response);
                AddRecipient resp = new GsonBuilder().create().fromJson(response.oricontent, AddRecipient.class);
                if (response != null) {
                    if (resp.getStatusCode() == StatusCode.STATUS_ADD_RECIPIENT_SUCCESS || resp.getStatusCode() == StatusCode.STATUS_UPDATE_RECIPIENT_SUCCESS) {
                        mSelectedRecipient.setId(resp.getRecipients().get(0).getId());
						callApi(API_REMIT_PURCHASE_REQUEST);
                    }
                    else {
                        BaseHelper.showAlert(getActivity(), resp.getMessage().toString());
                    }
                }
                else {
                    if (!BaseHelper.isEmpty(resp.getMessage().toString())) {
                        err = resp.getMessage().toString();
                    }
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }
            }
            catch (Exception e) {
                try {
                    if (!Helper.isEmpty(err)) BaseHelper.showAlert(getActivity(), err);
                }
                catch (Exception e1) {

                }
            }
        }
    }

	/** Final push to complete the remittance purchase **/
	private class PostPurchaseCompleteTask extends HTTPRetroFitTask {
		/**
		 * Handles the completion call. Its success status moves to the success state; any other
		 * status, or a parse error, shows the error text when non-empty and closes the slider
		 * pane.
		 */
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response response) {
			ld.hide();
			splSlide.closePane();
			if (response != null) {
				try {
                    Gson gson = new GsonBuilder().create();
                    remittancePurchase = gson.fromJson(response.oricontent, RemittancePurchase.class);
                    if (remittancePurchase.getStatusCode() == StatusCode.STATUS_PURCHASE_REMITTANCE_COMPLETE_SUCCESS) {
                        /** success API 107 **/
						chang2Successful();
                    }
                    else {
                    	String message = Helper.getErrorMessage(getActivity(), response);
                    	if(!BaseHelper.isEmpty(message)){
                    		Helper.showAlert(getActivity(), message);
						}
						splSlide.closePane();
					}
				}
				catch (Exception e1) {
					// Normal Error Handle
					try {
						String message = Helper.getErrorMessage(getActivity(), response);
						if(!BaseHelper.isEmpty(message)){
							Helper.showAlert(getActivity(), message);
						}
						splSlide.closePane();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Deactivates the selected recipient, and the selection is cleared as the request starts.
	 * Status 4298 reloads the list in delete mode; anything else, including an error, clears the
	 * removable flag on each recipient that is not new and refreshes the grid.
	 */
	private class PostDelectRecipientTask extends HTTPRetroFitTask {
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
			mSelectedRecipient = null;
		}

		@Override
		protected void onPostExecute(Response response) {
			if (!Helper.isValidOauth(response, getActivity(), RemitLocalFragment.this)) {
				return;
			}
			ld.hide();
			String message = Helper.getErrorMessage(getActivity(), response);
			try {
                SimpleJSON resp = new GsonBuilder().create().fromJson(response.oricontent, SimpleJSON.class);
                if (resp.getStatusCode() == 4298) {
					callRecipientList(API_GET_RECIPIENT, true);
				}
				else {
					throw new Exception(message);
				}
			}
			catch (Exception e) {
				for (Recipient data : mRecipients) {
					if (data.isNewRecipient() == false) {
						data.setRemovable(false);
					}
				}
                recipientAdapter.notifyDataSetChanged();
                e.printStackTrace();
            }
        }
    }

}
