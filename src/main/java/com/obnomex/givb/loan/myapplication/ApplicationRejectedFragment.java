/*
 * Shows a rejected loan application so the user can re-submit it for review or delete it. After
 * the view is created, a background task reads the cached user login and currency list from
 * Preference, and only then requests the loan detail. On success, initData fills the header,
 * amounts, member avatars and country flag, then builds a five-row checklist whose rows open
 * sub-screens. Submit posts a status change to "reviewing" and Delete posts a deletion; on success
 * either one pops this screen. Confirming a new amount posts it to get a fresh repayment figure.
 * loanDetail, thisCountryCurrency and edtAmount are shared by every callback, and loans with more
 * than one borrower are shown read-only.
 */
package com.obnomex.givb.loan.myapplication;

import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.adapter.LoanCountryAdapter;
import com.obnomex.givb.loan.adapter.LoanItemCompleteNotAdapter;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.GroupCircleImageSmallView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.loan.LoanCountryCurrenyList;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.SaveNewLoan;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.myloan.BorrowerDetailsFragment;
import com.obnomex.givb.loan.myloan.GroupBorrowerProjectDetailFragment;
import com.obnomex.givb.loan.myloan.LoansInformationFragment;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class ApplicationRejectedFragment extends SuperRootFragment {
	/**
	 * Loan id sent as "loan_id" by the detail, submit, delete and repayment requests; setLoanID
	 * must be called before the view is created, because the detail request starts from
	 * onViewCreated.
	 */
	private String loanID;
	private View v;
	private TextView tvloan_name, tv_status, tv_purpose, tv_logo_name,
			tv_time, tvCurrency, tvCurrencyGroup,
			tvTotalRepayment, tvMember;
	private ImageView image_logo, ivCountryFlag, ivCountryFlagGroup;
	private LoanDetail loanDetail;
	private ExpandedListView lv;
	/**
	 * currency is the part after "-" of the loan's country_currency_code. timeZone comes from the
	 * organizer; it converts the status date and is handed on to LoanTermFragment.
	 */
	private String currency, currencyflag, timeZone;
	/**
	 * Entry of the cached currency list whose code matches the organizer's country_currency_code.
	 * Every amount on screen is formatted with it, and it stays null if initData finds no match.
	 */
	private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;

	/**
	 * spCountry is the compact spinner the user sees. Touching it opens spCountryLong, whose
	 * selection is copied back into spCountry.
	 */
	private Spinner spCountry, spCountryLong;
	private LoadingCompound ld;
	private ScrollView scroll;
	private EditText edtLoanAmountGroup;

	private AppCompatButton btnSubmit, btnDelete;
	private EditText edtLoanAmount;
	private GroupCircleImageSmallView gci;
	private TextInputLayout tiLoanAmount;
	private LinearLayout llTotalGroupLoanContainer;
	private HomeTabFragment parentFrag;
	/**
	 * Request codes that callAPI dispatches on.
	 */
	private final int API_LOAN_DETAIL = 100;
	private final int API_GET_CURRENCY_LOAN = 101;
	private final int API_SUBMITE_NEW_LOAN = 102;
	private final int API_DELETE_LOAN = 103;
	private final int API_GET_NEW_REPAYMETN = 104;
	/**
	 * Index kept in step with both spinners; set by the long spinner's selection and by the active
	 * e-wallet match in getCurrencyList.
	 */
	private int CountrySelection = 0;
	/**
	 * Raw, unformatted loan amount. It is kept apart from the field's text because the field shows
	 * a formatted value, and the focus listener swaps between the two.
	 */
	private String edtAmount;
	private NewUserLogin userLogin;
	private CountryCurrency countryCurrency;
	/**
	 * Set in setListRejected to the AND of three flags: loan information fully filled, first
	 * borrower fully filled, and terms accepted. It decides whether Submit is enabled.
	 */
	private boolean isComplete;
	private int FRAGMENT_LAYOUT = R.layout.loan_fragment_applicationdetails;

	public ApplicationRejectedFragment() {
		super();

	}

	/**
	 * Must be called before the fragment's view is created.
	 */
	public void setLoanID(String loanID) {
		this.loanID = loanID;
	}

	/**
	 * Host used to push every sub-screen and the reviewing screen; it must be set before the loan
	 * detail arrives.
	 */
	public void setParentFrag(HomeTabFragment parentFrag) {
		this.parentFrag = parentFrag;
	}

	/**
	 * Looks up every view through v, so it must run after onCreateView has inflated the layout;
	 * the toolbar back button returns to the previous screen.
	 */
	private void initUI() {
		Toolbar toolbar = v.findViewById(R.id.toolbar);
		Helper.checkBackButton(getActivity(), toolbar,
				clickListenerToPreviousScreen, this, false);
		llTotalGroupLoanContainer = v.findViewById(R.id.llTotalGroupLoanContainer);
		edtLoanAmountGroup = v.findViewById(R.id.edtLoanAmountGroup);
		ivCountryFlagGroup = v.findViewById(R.id.ivCountryFlagGroup);
		tvCurrencyGroup = v.findViewById(R.id.tvCurrencyGroup);
		scroll = v.findViewById(R.id.scroll);

		spCountry = v.findViewById(R.id.spCountry);
		spCountryLong = v.findViewById(R.id.spCountryLong);
		spCountry.getBackground()
				.setColorFilter(getResources().getColor(pasca.common.lib.R.color.slide_primary_color), PorterDuff.Mode.SRC_ATOP);
		edtLoanAmount = v.findViewById(R.id.edtLoanAmount);
		tvTotalRepayment = v.findViewById(R.id.tvTotalRepayment);
		btnSubmit = v.findViewById(R.id.btnSubmit);
		btnDelete = v.findViewById(R.id.btnDelete);
		ld = v.findViewById(R.id.ld);
		lv = v.findViewById(R.id.lv);
		tvloan_name = v.findViewById(R.id.tvloan_name);
		tv_status = v.findViewById(R.id.tv_status);
		tv_purpose = v.findViewById(R.id.tv_purpose);
		tv_logo_name = v.findViewById(R.id.tv_logo_name);
		tv_time = v.findViewById(R.id.tv_time);
		image_logo = v.findViewById(R.id.image_logo);
		ivCountryFlag = v.findViewById(R.id.ivCountryFlag);
		tvCurrency = v.findViewById(R.id.tvCurrency);
		tvMember = v.findViewById(R.id.tvMember);
		gci = v.findViewById(R.id.gci);
		tiLoanAmount = v.findViewById(R.id.tiLoanAmount);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is kept in v because initUI looks every view up through it.
		v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI();
		// The preferences are read off the main thread. The detail request starts only in
		// onPostExecute, so countryCurrency is already loaded when initData iterates it.
		Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected Void doInBackground(Void... params) {
				userLogin = Preference.getInstance(getActivity())
						.getUserLogin();

				countryCurrency = Preference.getInstance(getActivity())
						.getCurrencyList();

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				try {
					callAPI(API_LOAN_DETAIL);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
		// Listeners are attached at once, before the background load and the detail request
		// complete.
		setListener();
	}

	private void setListener() {
		// Consuming ACTION_DOWN keeps the compact spinner from opening its own list and opens the
		// long spinner's list instead.
		spCountry.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					spCountryLong.performClick();
					return true;
				}
				return false;
			}
		});
		spCountryLong
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						// Mirrors the long list's choice into the compact spinner so both show the
						// same country.
						try {
							spCountry.setSelection(position);
							CountrySelection = position;
						} catch (Exception e) {
							e.printStackTrace();
						}

						Helper.hideSoftKeyboard(getActivity());
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});

		// Submit starts gray; setListRejected switches it to pink only when the checklist is
		// complete.
		btnSubmit.setBackgroundDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.shap_conner_gray));

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// A plain zero such as "0" shows an alert with zero formatted in the loan
					// currency and stops. Text that does not parse as a double, such as a
					// formatted amount with separators, throws; the exception is logged and the
					// flow goes on to validation.
					if (Double.parseDouble(edtLoanAmount.getText().toString()) == 0.0) {
						Helper.showAlert(
								getActivity(),
								"Your loan amount is "
										+ Helper.formattedAmountWithCurrencyCode(
												thisCountryCurrency, 0.0)
										+ ". Kindly enter your requested loan amount.");
						return;
					}
				} catch (Exception ex) {
					Helper.logException(getActivity(), ex);
				}
				// The only validation is that the field is not empty. The submit request does not
				// send the amount.
				Validate validate = new Validate(edtLoanAmount);

				validate.addValidator(new NotEmptyValidator(getActivity()));

				Form form = new Form();
				form.addValidates(validate);

				if (form.validate()) {
					callAPI(API_SUBMITE_NEW_LOAN);
				}
			}

		});

		btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				callAPI(API_DELETE_LOAN);
			}

		});

		edtLoanAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// On Done, an empty field gets an error and the keyboard stays open. Otherwise the
				// raw text is saved to edtAmount, shown formatted with the currency code, and a
				// new repayment is requested. Other actions clear focus and return false so
				// default handling still runs.
				switch (actionId) {
				case EditorInfo.IME_ACTION_DONE:
					if (Helper.isEmpty(edtLoanAmount)) {
						edtLoanAmount.setError(getString(R.string.validator_empty));
						return true;
					} else {
						Helper.hideSoftKeyboardEditText(getActivity(),
								edtLoanAmount);
						edtAmount = edtLoanAmount.getText().toString();
						edtLoanAmount.setText(Helper
								.formattedAmountWithCurrencyCode(
										thisCountryCurrency,
										Double.valueOf(edtAmount)));
						callAPI(API_GET_NEW_REPAYMETN);
						return true;
					}
				}
				edtLoanAmount.clearFocus();
				return false;
			}

		});

		edtLoanAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// On gaining focus the field shows the raw edtAmount for editing; on losing focus
				// it shows edtAmount formatted without the currency code.
				if (hasFocus)
					edtLoanAmount.setText(edtAmount);
				else
					edtLoanAmount.setText(Helper
							.formattedAmountWithoutCurrencyCode(
									thisCountryCurrency,
									Double.valueOf(edtAmount)));
			}
		});
	}

	/**
	 * Needs loanDetail from the detail response and countryCurrency from the preferences task;
	 * returns early when loanDetail is null.
	 */
	private void initData() {
		if (loanDetail == null) {
			return;
		}

		// More than one borrower means a group loan: both buttons are hidden and the amount fields
		// and spinners are locked.
		if (loanDetail.getResult().getLoan_borrower().size() > 1) {
			btnSubmit.setVisibility(View.GONE);
			btnDelete.setVisibility(View.GONE);

			edtLoanAmount.setEnabled(false);
			edtLoanAmountGroup.setEnabled(false);

			spCountry.setEnabled(false);
			spCountryLong.setEnabled(false);
		}

		String urlRole1 = null, urlRole0 = null, urlRole2 = null;
		try {
			// Reset the avatar group to transparent first so no earlier images stay visible.
			gci.setImageResources(getActivity(), android.R.color.transparent,
					android.R.color.transparent, android.R.color.transparent);
			tvMember.setText("");

			/* Get 3 Image for display */
			for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
				try {
					// Each of the three loops takes the first borrower with role 0, 1 or 2. A
					// borrower whose image path throws is logged, and the loop moves on to the
					// next borrower.
					if (Helper.getRole(borrower) == 0) {
						urlRole0 = borrower.getBorrower().getProfile_image_url().getUrl().getS();
						break;
					}
				} catch (Exception ex) {
					Helper.logException(getActivity(), ex);
				}
			}
			for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
				try {
					if (Helper.getRole(borrower) == 1) {
						urlRole1 = borrower.getBorrower().getProfile_image_url().getUrl().getS();
						break;
					}
				} catch (Exception ex) {
					Helper.logException(getActivity(), ex);
				}
			}
			for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
				try {
					if (Helper.getRole(borrower) == 2) {
						urlRole2 = borrower.getBorrower().getProfile_image_url().getUrl().getS();
						break;
					}
				} catch (Exception ex) {
					Helper.logException(getActivity(), ex);
				}
			}

			// Avatar order depends on the borrower count. With 1, only role 0 is shown; with 2,
			// role 1 then role 0; with 3 or more, roles 1, 2 and 0 (for example, 4 borrowers shows
			// "4 members" and three images). With none, the default avatar is shown.
			if (loanDetail.getResult().getLoan_borrower().size() == 1) {
				tvMember.setText(loanDetail.getResult().getLoan_borrower().size() + " " + "members");
				gci.setImageResources(getActivity(), urlRole0);
			} else if (loanDetail.getResult().getLoan_borrower().size() == 2) {
				tvMember.setText(loanDetail.getResult().getLoan_borrower().size() + " " + "members");
				gci.setImageResources(getActivity(), urlRole1, urlRole0);
			} else if (loanDetail.getResult().getLoan_borrower().size() >= 3) {
				tvMember.setText(loanDetail.getResult().getLoan_borrower().size() + " " + "members");
				gci.setImageResources(getActivity(), urlRole1, urlRole2, urlRole0);
			} else {
				gci.setImageResources(getActivity(), pasca.common.lib.R.drawable.slide_image_avatar);
			}
		} catch (Exception ex) {
			Helper.logException(getActivity(), ex);
		}

		timeZone = loanDetail.getResult().getLoan_organizer().getTimezone();

		// Picks the currency entry matching the organizer's code case-insensitively, stopping at
		// the first match.
		for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrency.getResult()) {
			if (result.getCode().equalsIgnoreCase(loanDetail.getResult().getLoan_organizer().getCountry_currency_code())) {
				thisCountryCurrency = result;
				break;
			}
		}

		LoanBean loan = loanDetail.getResult().getLoan();
		// For a code "A-B", currency becomes "B", and "A" is later matched against the country
		// list to find the flag.
		currency = loan.getCountry_currency_code().split("-")[1];
		tvloan_name.setText(loan.getLoan_alias());

		String status = loan.getStatus();
		if ("rejected_application".equalsIgnoreCase(status)) {
			status = getString(pasca.common.lib.R.string.rejected);
		}
		/* Switch to Reviewing */
		if ("pending_publish".equalsIgnoreCase(status)
				|| "reviewing".equalsIgnoreCase(status)) {
			// A loan that is pending publish or under review belongs on the reviewing screen. This
			// screen is popped, the reviewing screen is pushed, and the rest of the setup is
			// skipped.
			ApplicationReviewingFragment frag = new ApplicationReviewingFragment();
			frag.setParentFrag(parentFrag);
			frag.setLoanID(loan.getId());
			this.home().onBackPressed();
			parentFrag.switchNextFarg(frag);
			return;
		}
		// Always shows the localized "rejected" string with its first letter upper-cased, e.g.
		// "rejected" becomes "Rejected", whatever the status string held.
		tv_status.setText(getString(pasca.common.lib.R.string.rejected).substring(0, 1)
				.toUpperCase()
				+ getString(pasca.common.lib.R.string.rejected).substring(1));
		tv_purpose.setText(loan.getLoan_sector());
		tv_logo_name.setText(getString(pasca.common.lib.R.string.by) + " "
				+ loanDetail.getResult().getLoan_organizer().getAlias());
		// Takes created_at of the first loan_status entry, converts it into the organizer's time
		// zone, then reformats it as "dd MMM yyyy".
		String time = Helper.convertDateWithThisTimezone(loanDetail.getResult()
				.getLoan_status().get(0).getCreated_at(),
				"yyyy-MM-dd HH:mm:ss", timeZone);
		String txtDate = BaseHelper.formatDateTime(
				BaseHelper.parseDateTime(time, "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
		tv_time.setText(getString(pasca.common.lib.R.string.rejected_on) + " " + txtDate);

		// Seeds edtAmount with the loan amount, so the focus listener has a raw value to restore.
		edtAmount = loan.getLoan_amount();
		edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(
				thisCountryCurrency, Double.valueOf(edtAmount)));

		tvTotalRepayment.setText(getString(pasca.common.lib.R.string.total_repayment)
				+ ": "
				+ Helper.formattedAmountWithCurrencyCode(thisCountryCurrency,
						Double.valueOf(loan.getRepayment_amount())));

		try {
			// If the organizer logo path is missing or fails to load, the exception is swallowed
			// and the image stays as it was.
			BaseUIHelper.loadImage(
					getActivity(),
					loanDetail.getResult().getLoan_organizer()
							.getCorporate_info().getProfile_image_url()
							.getUrl().getS(), image_logo);
		} catch (Exception e) {

		}

        // For a group loan, the current user's share is found by matching user profile ids
        // case-insensitively; amount and repayment default to "0" when no borrower matches. Both
        // amount fields are disabled and greyed out.
        if (loanDetail.getResult().getLoan_borrower().size() > 1) {
            llTotalGroupLoanContainer.setVisibility(View.VISIBLE);
            String loanAmount = null;
            String repaymentAmount = null;
            for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(borrower.getBorrower().getBorrower_user_profile_id())) {
                    loanAmount = borrower.getLoan_amount();
                    repaymentAmount = borrower.getTotal_repayment_amount();
                    break;
                }
            }

            if (loanAmount == null)
                loanAmount = "0";
            if (repaymentAmount == null)
                repaymentAmount = "0";

            tiLoanAmount.setHint("My Loan Amount");
            // Replaces the whole-loan amount set earlier with the user's own share.
            edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, loanAmount));
            tvTotalRepayment.setText(getString(pasca.common.lib.R.string.total_repayment) + ": "
                    + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, repaymentAmount));

            edtLoanAmount.setEnabled(false);
            edtLoanAmount.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.transparent_grey));

            edtLoanAmountGroup.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,
                    Double.valueOf(loanDetail.getResult().getLoan().getGroup_loan_amount())));
            edtLoanAmountGroup.setEnabled(false);
            edtLoanAmountGroup.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.transparent_grey));
            // Overwrites the repayment text again, showing the user's repayment and the group's
            // total repayment separated by a blank line.
            tvTotalRepayment.setText(getString(R.string.my_repayment) + " "
                    + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, repaymentAmount)
                    + "\n\n" + "Total Group Repayment"
                    + " " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency,
                    Double.valueOf(loanDetail.getResult().getLoan().getGroup_repayment_amount())));

        }else {
			tiLoanAmount.setHint(getString(pasca.common.lib.R.string.total_loan_amount));
		}

		// The flag is taken from the cached country list entry whose code equals the part before
		// "-". Its URL is also kept in currencyflag for LoansInformationFragment.
		CountryList countryList = Preference.getInstance(getActivity())
				.getCountryList();
		tvCurrency.setText(currency.toUpperCase());
		tvCurrencyGroup.setText(currency.toUpperCase());

		for (com.obnomex.givb.loan.model.countrylist.Result result : countryList.getResult()) {
			if (result.getCode().equalsIgnoreCase(loan.getCountry_currency_code().split("-")[0])) {
				try {
					currencyflag = result.getFlagImageUrl().getUrl().getS();
					BaseUIHelper.loadImage(getActivity(), result.getFlagImageUrl().getUrl().getS(), ivCountryFlag);
					BaseUIHelper.loadImage(getActivity(), result.getFlagImageUrl().getUrl().getS(), ivCountryFlagGroup);
				} catch (Exception e) {
				}
				break;
			}
		}
		setListRejected();
	}

	/**
	 * Builds the checklist in a fixed order: message, loan information, loan term, borrower(s),
	 * terms. The click handler below relies on positions 0 to 4 matching this order.
	 */
	private void setListRejected() {
		final ArrayList<LoanService> listloanrejected = new ArrayList<LoanService>();
		LoanService loanSevice = new LoanService();
		loanSevice.setName(getString(pasca.common.lib.R.string.message_from_loan_organiser));
		loanSevice.setNameColor(R.color.Black);
		loanSevice.setCompleted(true);
		loanSevice.setChecked(true);
		listloanrejected.add(loanSevice);

		LoanService loanInformation = new LoanService();
		loanInformation.setName(getString(pasca.common.lib.R.string.loan_information));
		loanInformation.setNameColor(R.color.Black);

		// The "please complete" hints are added only for a single-borrower loan.
		if (loanDetail.getResult().getLoan_borrower().size() == 1)
			loanInformation.setInfo(getString(pasca.common.lib.R.string.please_complete_this_field));

		isComplete = loanDetail.getResult().getLoan_information().isFully_filled();
		loanInformation.setCompleted(isComplete);
		// For a group loan, rows 1, 3 and 4 are forced to not completed and greyed out, whatever
		// the server flags say.
		if (loanDetail.getResult().getLoan_borrower().size() > 1) {
			loanInformation.setCompleted(false);
			loanInformation.setNameColor(pasca.common.lib.R.color.Gray);
		}
		listloanrejected.add(loanInformation);

		LoanService loanTerm = new LoanService();
		loanTerm.setName(getString(pasca.common.lib.R.string.loan_term));
		loanTerm.setNameColor(pasca.common.lib.R.color.Gray);
		loanTerm.setInfo("");
		listloanrejected.add(loanTerm);

		// Only the first borrower's flag is checked, so the borrower list must not be empty here.
		boolean complete = loanDetail.getResult().getLoan_borrower().get(0)
				.isFully_filled();
		// Chains the AND: if loan information is not fully filled, isComplete stays false whatever
		// the borrower and terms flags hold.
		if (isComplete)
			isComplete = complete;

		LoanService loanProjectDetail = new LoanService();
		if (loanDetail.getResult().getLoan_borrower().size() > 1) {
			loanProjectDetail.setName(getString(pasca.common.lib.R.string.borrowers));
		} else {
			loanProjectDetail.setName(getString(pasca.common.lib.R.string.borrower));
		}
		loanProjectDetail.setNameColor(R.color.Black);
		loanProjectDetail.setCompleted(complete);
		if (loanDetail.getResult().getLoan_borrower().size() == 1)
			loanProjectDetail.setInfo(getString(pasca.common.lib.R.string.please_complete_this_field));

		if (loanDetail.getResult().getLoan_borrower().size() > 1) {
			loanProjectDetail.setCompleted(false);
			loanProjectDetail.setNameColor(pasca.common.lib.R.color.Gray);
		}

		listloanrejected.add(loanProjectDetail);

		// Terms count as accepted only when tnc_accepted is exactly "1".
		boolean isAccepted = "1".equals(loanDetail.getResult().getLoan()
				.getTnc_accepted());
		if (isComplete)
			isComplete = isAccepted;

		LoanService loanGroupTerm = new LoanService();
		loanGroupTerm.setName(getString(pasca.common.lib.R.string.terms_and_conditions));
		loanGroupTerm.setNameColor(R.color.Black);
		loanGroupTerm.setCompleted(isAccepted);
		loanGroupTerm.setWebViewUrl(loanDetail.getResult().getLoan_organizer().getTerms_and_condition_url());
		if (loanDetail.getResult().getLoan_borrower().size() > 1) {
			loanGroupTerm.setCompleted(false);
			loanGroupTerm.setNameColor(pasca.common.lib.R.color.Gray);
		}

		if (loanDetail.getResult().getLoan_borrower().size() == 1)
			loanGroupTerm.setInfo(getString(pasca.common.lib.R.string.please_read_and_acknowledge));

		listloanrejected.add(loanGroupTerm);

		LoanItemCompleteNotAdapter adapter = new LoanItemCompleteNotAdapter(
				getActivity(), listloanrejected);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// Opens the screen for the tapped row. Loan information opens read-only for a
				// group loan. The borrower row opens the group project screen for a group and the
				// editable borrower details for a single borrower. The terms row passes the URL
				// stored on its checklist entry.
				if (i == 0) {
					MessageDetailsFragment msgDetailFrag = new MessageDetailsFragment();
					msgDetailFrag.setLoanID(loanID);
					msgDetailFrag.setParentFrag(parentFrag);
					parentFrag.switchNextFarg(msgDetailFrag);
				} else if (i == 2) {
					LoanTermFragment frag = new LoanTermFragment();
					frag.setParentFrag(parentFrag);
					frag.setLoanDetail(loanDetail);
					frag.setThisCountryCurrency(thisCountryCurrency);
					frag.setTimeZone(timeZone);
					parentFrag.switchNextFarg(frag);
				} else if (i == 1) {
					if (loanDetail.getResult().getLoan_borrower().size() > 1) {
						LoansInformationFragment frag = new LoansInformationFragment();
						frag.setParentFrag(parentFrag);
						frag.setLoanDetail(loanDetail);
						frag.setCurrencyFlag(currencyflag);
						frag.setReadOnly(true);
						parentFrag.switchNextFarg(frag);
					} else {
						LoansInformationFragment frag = new LoansInformationFragment();
						frag.setParentFrag(parentFrag);
						frag.setLoanDetail(loanDetail);
						frag.setCurrencyFlag(currencyflag);
						parentFrag.switchNextFarg(frag);
					}
				} else if (i == 3) {
					if (loanDetail.getResult().getLoan_borrower().size() > 1) {
						GroupBorrowerProjectDetailFragment frag = new GroupBorrowerProjectDetailFragment();
						frag.setParentFrag(parentFrag);
						frag.setLoanDetail(loanDetail);
						parentFrag.switchNextFarg(frag);
					} else {
						BorrowerDetailsFragment frag = new BorrowerDetailsFragment();
						frag.setParentFrag(parentFrag);
						frag.setLoanDetail(loanDetail);
						frag.setEditable(true);
						parentFrag.switchNextFarg(frag);
					}
				} else if (i == 4) {
					TermsConditionsFragment frag = new TermsConditionsFragment();
					frag.setParentFrag(parentFrag);
					frag.setLoanDetail(loanDetail);
					frag.setLoanID(loanDetail.getResult().getLoan().getId());
					frag.setWebViewUrl(listloanrejected.get(i).getWebViewUrl());
					parentFrag.switchNextFarg(frag);
				}
			}
		});

		// Submit gets the pink, enabled style only when every checklist condition holds. Delete
		// stays enabled whatever the checklist holds.
		if (!isComplete) {
			btnSubmit.setBackgroundDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.shap_conner_gray));
			btnSubmit.setEnabled(false);
			btnDelete.setEnabled(true);
		} else {
			btnSubmit.setBackgroundDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.shap_conner_pink));
			btnSubmit.setEnabled(true);
		}
	}

	/**
	 * Builds and starts one request per action code, each carrying the app language header; a code
	 * with no branch does nothing.
	 */
	private void callAPI(int action) {
		if (action == API_GET_CURRENCY_LOAN) {
			getCurrencyList getCurrencyList = new getCurrencyList();
			getCurrencyList.setUrl(getApi().getCurrencyListLoan(), home());
			getCurrencyList.setAct(getActivity());
			getCurrencyList.setCache(getActivity(), true, "getCountryList", 7 * 24 * 60 * 60);//1week cache
			getCurrencyList.setMethod("get");
			getCurrencyList.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
			getCurrencyList.execute();
		} else if (action == API_SUBMITE_NEW_LOAN) {
			postSaveStatusUpdateTask task = new postSaveStatusUpdateTask();
			task.setAct(getActivity());
			task.setUrl(getApi().postUserLoanStatusUpdate(), home());
			task.setMethod("post");
			// Re-submitting sends only the loan id, the "reviewing" status and a fixed remarks
			// string; the edited amount is not part of this request.
			task.setPostParams("loan_id", loanID);
			task.setPostParams("status", "reviewing");
			task.setPostParams("remarks", "{'remarks':'test remark','options':{'tag':'reviewing'}}");
			task.setRequestInterceptor(Helper.addHeaderParamLanguage(
					getActivity(), Preference.getInstance(getActivity())
							.getAppLanguageCode()));
			task.execute();
		} else if (action == API_DELETE_LOAN) {
			postDeleteLoanTask task = new postDeleteLoanTask();
			task.setAct(getActivity());
			task.setUrl(getApi().postUserLoanDelete(), home());
			task.setMethod("post");
			task.setPostParams("loan_id", loanID);
			task.setRequestInterceptor(Helper.addHeaderParamLanguage(
					getActivity(), Preference.getInstance(getActivity())
							.getAppLanguageCode()));
			task.execute();
		} else if (action == API_LOAN_DETAIL) {
			getLoanDetail getLoanDetail = new getLoanDetail();
			getLoanDetail.setUrl(getApi().getLoanDetail(), home());
			getLoanDetail.setAct(getActivity());
			getLoanDetail.setMethod("get");
			getLoanDetail.setGetParams("loan_id", loanID);
			getLoanDetail.setRequestInterceptor(Helper.addHeaderParamLanguage(
					getActivity(), Preference.getInstance(getActivity())
							.getAppLanguageCode()));
			getLoanDetail.execute();
		} else if (action == API_GET_NEW_REPAYMETN) {
			GetNewRepayment getLoanDetail = new GetNewRepayment();
			getLoanDetail.setAct(getActivity());
			// Posts to the loan save endpoint with the loan category, the user's profile id and
			// the raw edtAmount. GetNewRepayment reads the response.
			getLoanDetail.setUrl(getApi().postUserLoanSave(), home());
			getLoanDetail.setMethod("post");
			getLoanDetail.setPostParams("loan_id", loanID);
			getLoanDetail.setPostParams("loan_category",
					loanDetail.getResult().getLoan_information()
							.getLoan_category_id());
			getLoanDetail.setPostParams("user_profile_id",
					UserInfoManager.getInstance(home()).getUserProfileId());
			getLoanDetail.setPostParams("loan_amount", edtAmount);
			getLoanDetail.setRequestInterceptor(Helper.addHeaderParamLanguage(
					getActivity(), Preference.getInstance(getActivity())
							.getAppLanguageCode()));
			getLoanDetail.execute();
		}
	}

	/**
	 * Loads the loan detail. On success it fills the screen and scrolls back to the top. On
	 * failure it shows the error message with a retry, or hides the loader when there is no
	 * message.
	 */
	private class getLoanDetail extends HTTPRetroFitTask {
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response param) {
			String msg = null;
			try {
				msg = Helper.getErrorMessage(getActivity(), param);
				if (!Helper.isValidOauth(param, getActivity(),
						ApplicationRejectedFragment.this)) {
					return;
				}

				Gson gson = new GsonBuilder().create();
				loanDetail = gson.fromJson(param.oricontent, LoanDetail.class);
				// Any status code other than success is thrown with the server message, so bad
				// codes, parse errors and null fields all take the same error path.
				switch (loanDetail.getStatus_code()) {
				case StatusCode.GET_LOAN_DETAIL_SECUSS:
					initData();
					Helper.scrollUpWrapper(scroll, ld);

					break;

				default:
					throw new Exception(msg);
				}

			} catch (Exception e) {
				// If the fragment is no longer attached, the loader is only hidden.
				if (getActivity() == null) {
					ld.hide();
					return;
				}

				if (!Helper.isEmpty(msg)) {
					ld.showLoadingV2();
					// The retry listener is registered before the error is shown, so starting the
					// loader again re-requests the detail.
					ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
						@Override
						public void onStartLoading() {
							callAPI(API_LOAN_DETAIL);
						}
					});
					ld.showError("", msg);
				} else
					ld.hide();
			}
		}
	}

	/**
	 * Loads the currency list with a cache key and lifetime, then fills both spinners from the
	 * same sorted list.
	 */
	private class getCurrencyList extends HTTPRetroFitTask {
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response param) {
			ld.hide();
			if (!Helper.isValidOauth(param, getActivity(),
					ApplicationRejectedFragment.this)) {
				return;
			}

			Gson gson = new GsonBuilder().create();
			LoanCountryCurrenyList CurrencyList = gson.fromJson(
					param.oricontent, LoanCountryCurrenyList.class);
			if (CurrencyList.getStatus_code() == StatusCode.GET_COUNTRY_LIST_SUCCESS.intValue()) {
				List<LoanCountryCurrenyList.ResultBean> list = CurrencyList.getResult();
				// Sorts by currency code ignoring case; if comparing a pair throws, for example on
				// a null code, the pair counts as equal.
				Collections.sort(list, new Comparator<LoanCountryCurrenyList.ResultBean>() {
					public int compare(LoanCountryCurrenyList.ResultBean o1, LoanCountryCurrenyList.ResultBean o2) {
						try {
							return o1.getCurrency_code().toLowerCase()
									.compareTo(o2.getCurrency_code().toLowerCase());
						} catch (Exception ex) {
						}
						return 0;
					}
				});

				try {
					for (LoanCountryCurrenyList.ResultBean countryList : list) {
						// Selects the entry matching the active e-wallet's currency code; if
						// several match, the last one wins. A failure here leaves CountrySelection
						// unchanged.
						if (Helper.getActiveEWallet(getActivity())
								.getCountryCurrencyCode()
								.equalsIgnoreCase(countryList.getCode())) {
							CountrySelection = list.indexOf(countryList);
						}
					}
				} catch (Exception ex) {
				}

				LoanCountryAdapter adapter = new LoanCountryAdapter(getActivity(), list);
				adapter.setShortVersion(true);
				spCountry.setAdapter(adapter);
				LoanCountryAdapter longAdapter = new LoanCountryAdapter(getActivity(), list);
				longAdapter.setShortVersion(false);
				spCountryLong.setAdapter(longAdapter);

				spCountry.setSelection(CountrySelection);
				spCountryLong.setSelection(CountrySelection);
			}
		}
	}

	/**
	 * Only UPDATE_LOAN_STATUS_SUCESS pops this screen; any other code or a parse failure shows an
	 * alert with the server message.
	 */
	private class postSaveStatusUpdateTask extends HTTPRetroFitTask {
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response param) {
			ld.hide();
			String msg = null;
			try {
				msg = Helper.getErrorMessage(getActivity(), param);
				Gson gson = new GsonBuilder().create();
				SaveNewLoan loan = gson.fromJson(param.oricontent, SaveNewLoan.class);

				switch (loan.getStatus_code()) {
				case StatusCode.UPDATE_LOAN_STATUS_SUCESS:
					home().onBackPressed();
					break;
				default:
					throw new Exception(msg);
				}
			} catch (Exception e) {
				Helper.showAlert(getActivity(), msg);
			}
		}
	}

	/**
	 * Only DELETE_LOAN_SUCESS pops this screen; any other code or a parse failure shows an alert
	 * with the server message.
	 */
	private class postDeleteLoanTask extends HTTPRetroFitTask {
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response param) {
			ld.hide();
			String msg = null;
			try {
				msg = Helper.getErrorMessage(getActivity(), param);
				GsonBuilder builder = new GsonBuilder();
				Gson gson = builder.create();
				SaveNewLoan loan = gson.fromJson(param.oricontent,
						SaveNewLoan.class);

				switch (loan.getStatus_code()) {
				case StatusCode.DELETE_LOAN_SUCESS:
					home().onBackPressed();
					break;
				default:
					throw new Exception(msg);
				}
			} catch (Exception e) {
				Helper.showAlert(getActivity(), msg);
			}
		}
	}

	/**
	 * On status code 16006, the server's amount replaces edtAmount and is shown with the currency
	 * code, together with the new repayment. Other codes and exceptions change nothing, and the
	 * loader is hidden in every case.
	 */
	private class GetNewRepayment extends HTTPRetroFitTask {
		@Override
		protected void onPreExecute() {
			ld.showLoadingV2();
		}

		@Override
		protected void onPostExecute(Response param) {
			try {

				Gson gson = new GsonBuilder().create();
				SaveNewLoan loan = gson.fromJson(param.oricontent,
						SaveNewLoan.class);

				switch (loan.getStatus_code()) {
				case 16006:
					edtAmount = loan.getResult().getLoan_amount();
					edtLoanAmount.setText(Helper
							.formattedAmountWithCurrencyCode(
									thisCountryCurrency,
									Double.valueOf(edtAmount)));

					tvTotalRepayment.setText(getString(pasca.common.lib.R.string.total_repayment)
							+ " "
							+ Helper.formattedAmountWithCurrencyCode(
									thisCountryCurrency,
									Double.valueOf(loan.getResult()
											.getRepayment_amount())));
					break;
				default:
					break;
				}

			} catch (Exception e) {

			}

			ld.hide();
		}
	}

}
