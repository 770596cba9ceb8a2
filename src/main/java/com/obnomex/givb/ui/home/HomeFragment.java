/*
 * Home dashboard screen. ButterKnife inflates and binds the layout. onViewCreated builds four
 * lifecycle-bound observers for the profile, scores, e-wallet user and transaction login, and
 * their callbacks fill the views. Each resume queues background balance and payment-mode jobs,
 * refreshes the e-wallet user, and starts cached currency-list and payment-mode tasks. Tile clicks
 * go through one handler, which opens a fragment on the host activity or starts SuperMainActivity
 * with a TYPE extra. Between onStart and onStop the fragment is on the default EventBus, so posted
 * Response objects and JumpEvents reach it. The profile kept in myProfile decides where the farm
 * tile leads.
 */
package com.obnomex.givb.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obnomex.cambodia.R;
import com.obnomex.givb.GivbApplication;
import com.obnomex.givb.billpayment.PayBillFragment;
import com.obnomex.givb.callback.PermissionListener;
import com.obnomex.givb.eventbus.JumpEvent;
import com.obnomex.givb.fragments.credit_score.CreditScoreChartFragment;
import com.obnomex.givb.fragments.green_score.GreenScoreChartFragment;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.helper.view.ShowHidePasswordEditText;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.help.GetCountryCurrencyListTask;
import com.obnomex.givb.loan.help.GetPaymentModeTask;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.jobs.GetEWalletBalanceJob;
import com.obnomex.givb.loan.jobs.GetPaymentModeJob;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.ewalletbalance.EwalletBalance;
import com.obnomex.givb.loan.model.ewalletbalance.Result;
import com.obnomex.givb.model.ewallet.EwalletUserModel;
import com.obnomex.givb.model.profile.MyProfileModel;
import com.obnomex.givb.model.score.ScoreModel;
import com.obnomex.givb.model.transactionlogin.TransactionLogin;
import com.obnomex.givb.observer.ewallet.EwalletUserObserver;
import com.obnomex.givb.observer.profile.ProfileObserver;
import com.obnomex.givb.observer.score.ScoreObserver;
import com.obnomex.givb.observer.transactionlogin.TransactionLoginObserver;
import com.obnomex.givb.topup.MyBalanceFragment;
import com.obnomex.givb.topup.TopUpFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.base.BaseViewPagerFragment;
import com.obnomex.givb.ui.home.collect.CollectFragment;
import com.obnomex.givb.ui.home.myfarm.MyFarmTabFragment;
import com.obnomex.givb.ui.home.mySales.MySalesTabFragment;
import com.obnomex.givb.ui.home.pay.PayFragment;
import com.obnomex.givb.ui.home.transfer.TransferTabFragment;
import com.obnomex.givb.ui.profile.SetUpGuideFragment;
import com.obnomex.givb.ui.profile.SetUpProfileFragment;
import com.obnomex.givb.viewmodel.ewallet.EwalletUserViewModel;
import com.obnomex.givb.viewmodel.profile.ProfileViewModel;
import com.obnomex.givb.viewmodel.score.ScoreViewModel;
import com.obnomex.givb.viewmodel.transcationlogin.TransactionLoginViewModel;
import com.sqisland.android.sliding_pane_layout.CrossFadeSlidingPaneLayout;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pasca.common.lib.objects.Response;

import xyz.hanks.library.SmallBang;
import xyz.hanks.library.SmallBangListener;

/**
 * Each observer built in onViewCreated receives this fragment as its callback target, so their
 * success, failure and loading results arrive in the interface methods implemented below.
 */
public class HomeFragment extends BaseViewPagerFragment
	implements ScoreObserver.ThisInterface, ProfileObserver.ThisInterface, EwalletUserObserver.ThisInterface, TransactionLoginObserver.ThisInterface {

	@BindView(R.id.llTopUp)
	LinearLayout llTopUp;
	@BindView(R.id.llPay)
	LinearLayout llPay;
	@BindView(R.id.llPayBills)
	LinearLayout llPayBills;
	@BindView(R.id.llTransfer)
	LinearLayout llTransfer;
	@BindView(R.id.llCollect)
	LinearLayout llCollect;
	@BindView(R.id.llLoan)
	LinearLayout llLoan;
	@BindView(R.id.llGroupBuy)
	LinearLayout llGroupBuy;
	@BindView(R.id.llMoreTab)
	LinearLayout llMoreTab;

	/**
	 * Root view returned from onCreateView; unbinder is the ButterKnife handle that onDestroyView
	 * releases.
	 */
	private View v;
	private Unbinder unbinder;

	@BindView(R.id.llRoot)
	LinearLayout llRoot;

	@BindView(R.id.llMyFarmTab)
	LinearLayout llMyFarmTab;
	@BindView(R.id.llMyScoresTab)
	LinearLayout llMyScoresTab;

	@BindView(R.id.tvMySales)
	TextView tvMySales;
	@BindView(R.id.llMySales)
	LinearLayout llMySale;

	@BindView(R.id.tvTopUp)
	TextView tvTopUp;

	@BindView(R.id.llMyFarm)
	LinearLayout llMyFarm;
	@BindView(R.id.llGreenScore)
	LinearLayout llGreenScore;
	@BindView(R.id.llCreditScore)
	LinearLayout llCreditScore;

	@BindView(R.id.tvGreenScore)
	TextView tvGreenScore;
	@BindView(R.id.tvCreditScore)
	TextView tvCreditScore;

	/**
	 * This id comes from the shared library's R class, not the app's own R.
	 */
	@BindView(pasca.common.lib.R.id.ivLogo)
	ImageView ivLogo;

	@BindView(R.id.ivLogoLong)
	ImageView ivLogoLong;

	@BindView(R.id.ivAvatar)
	ImageView ivAvatar;

	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.tv2)
	TextView tv2;

	/**
	 * initUI opens this pane at start-up, and its slide listener enables LL1 only while the pane
	 * is open.
	 */
	@BindView(R.id.sliding_pane_layout)
	CrossFadeSlidingPaneLayout slidingPaneLayout;

	@BindView(R.id.llLogo)
	LinearLayout llLogo;

	@BindView(R.id.LL1)
	RelativeLayout LL1;
	@BindView(R.id.RLArrows)
	RelativeLayout RLArrows;
	@BindView(R.id.RLLogoSliding)
	RelativeLayout RLLogoSliding;

	@BindView(R.id.vvMyFarm)
	ImageView vvMyFarm;
	@BindView(R.id.vvMore)
	ImageView vvMore;

	/**
	 * Loading indicator shown and hidden by the showLoading and hideLoading callbacks.
	 */
	@BindView(R.id.ld)
	LoadingCompound ld;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_home, container, false);
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Jobs are queued only when the host activity has a job manager; without one, this resume
		// queues no balance or payment-mode refresh.
		if (home().getJobManager() != null) {
			home().getJobManager().addJobInBackground(new GetEWalletBalanceJob());
			home().getJobManager().addJobInBackground(new GetPaymentModeJob());
		}

		// The observer is created in onViewCreated, which runs before onResume, so it is set by
		// now; this call runs on every resume, not only the first.
		ewalletUserObserver.callAPIEwalletuser();

		// Despite its name, this call also starts the payment-mode task.
		callAPICurrencyList();
	}

	/**
	 * Subscribing to Object means any event posted to the default bus while registered arrives
	 * here, on the posting thread; callBackAPI does the filtering.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessage(Object objModel) {
		callBackAPI(objModel);
	}

	public void callBackAPI(Object objModel) {
		if (objModel instanceof Response) {
			Response response = (Response) objModel;
			// Only Response objects tagged "get_ewallet_task" are acted on; any other Response or
			// event type is ignored.
			if (response.getTag().equalsIgnoreCase("get_ewallet_task")) {
				//  Update eWallet balance
				Helper.CheckEwalletBalance((MainActivity) getActivity(), response);

				Log.d("GetEwalletBalanceJob", objModel.toString());
			}


		}
	}

	/*
		Profile Observer
	 */
	ProfileObserver profileObserver;
	/**
	 * Stays null until the profile API succeeds; the farm tile uses null to send the user to
	 * profile setup.
	 */
	private MyProfileModel myProfile;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are configured before the observers exist, so callbacks that arrive later find the
		// pane and the balance label already set up.
		initUI();


		// All four observers share the same three handlers for expired auth, lost connectivity and
		// an outdated app version, and each gets its ViewModel scoped to this fragment.
		profileObserver = new ProfileObserver(ViewModelProviders.of(this).get(ProfileViewModel.class)
			, getLifecycle()
			, obsOAuthExpired
			, obsNoInternet
			, obsOutdatedVersion
			, this
		);

		// Profile and score are fetched once per view creation, unlike the e-wallet user, which is
		// refetched on every resume.
		profileObserver.callAPIProfile();

		scoreObserver = new ScoreObserver(ViewModelProviders.of(this).get(ScoreViewModel.class)
			, getLifecycle()
			, obsOAuthExpired
			, obsNoInternet
			, obsOutdatedVersion
			, this
		);

		scoreObserver.callAPIGetScore();

		// Only created here; its first API call happens in onResume.
		ewalletUserObserver = new EwalletUserObserver(ViewModelProviders.of(this).get(EwalletUserViewModel.class)
			, getLifecycle()
			, obsOAuthExpired
			, obsNoInternet
			, obsOutdatedVersion
			, this
		);

		// Its API is called only from the password dialog in showTransactionDialog, and success
		// lands in onShowSuccess.
		transactionLoginObserver = new TransactionLoginObserver(ViewModelProviders.of(this).get(TransactionLoginViewModel.class)
			, getLifecycle()
			, obsOAuthExpired
			, obsNoInternet
			, obsOutdatedVersion
			, this
		);


	}

	private void initUI() {
		llRoot.requestFocus();

		// Placeholder shown until onShowSuccessResponse(EwalletUserModel) finds a KH-KHR entry and
		// writes the real balance.
		tv2.setText("KHR  0.0");

		// The pane starts open, and both fade colours are transparent, so sliding adds no tint
		// over either pane.
		slidingPaneLayout.openPane();
		slidingPaneLayout.setSliderFadeColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.transparent));
		slidingPaneLayout.setCoveredFadeColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.transparent));

		// A disabled view does not fire its click listener, so LL1 opens MyBalanceFragment only
		// while the pane is open.
		slidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {

			}

			@Override
			public void onPanelOpened(View panel) {
				LL1.setEnabled(true);
			}

			@Override
			public void onPanelClosed(View panel) {
				LL1.setEnabled(false);
			}
		});

	}


	/**
	 * The handler only fires for views whose ids are listed in this annotation. A new case below
	 * also needs its id added here, and its listener in HomeFragment_ViewBinding.
	 */
	@OnClick({2131362938, 2131362864, 2131362985, 2131362925, 2131362928, 2131362939, 2131362982, 2131362895,
		2131362869, 2131361804, 2131362897, 2131362918, R.id.llInvest, R.id.llRemittance, R.id.llSendAbroad, R.id.llLocalTransfer})
	public void onViewClicked(View view) {
		// Each case opens one destination. Score, farm, pay, transfer and collect go through
		// MainActivity.setFragment; the others use home().
		switch (view.getId()) {

			case R.id.LL1:
				// Opens the balance screen directly, without the password dialog that leads to the
				// same screen after a transaction login.
				home().setFragment(new MyBalanceFragment());
				break;


			case R.id.llTopUp:
				home().setFragment(new TopUpFragment());
				break;

			// Score tiles open their chart fragments with no profile or permission check.
			case R.id.llGreenScore:
				((MainActivity) getActivity()).setFragment(new GreenScoreChartFragment());
				break;

			case R.id.llCreditScore:
				((MainActivity) getActivity()).setFragment(new CreditScoreChartFragment());
				break;
			// Three outcomes. If myProfile is null, because the profile call has not succeeded
			// yet, the user gets SetUpProfileFragment. If a profile is loaded but hasProfile() is
			// false, they get SetUpGuideFragment. Only when both hold do they reach
			// MyFarmTabFragment, which is given this fragment as its parent.
			case R.id.llMyFarm:
				if (myProfile != null) {
					if (UserInfoManager.getInstance(getActivity()).hasProfile()) {
						MyFarmTabFragment frag = new MyFarmTabFragment();
						frag.setParentFrg(this);
						((MainActivity) getActivity()).setFragment(frag);
					} else {
						SetUpGuideFragment frag = new SetUpGuideFragment();
						((MainActivity) getActivity()).setFragment(frag);
					}

				} else {
					SetUpProfileFragment frag = new SetUpProfileFragment();
					((MainActivity) getActivity()).setFragment(frag);
				}

				break;

			case R.id.llMySales:
				home().setFragment(new MySalesTabFragment());
				break;

			case R.id.llPay:

				// Camera permission is checked before Pay. The already-granted path and the
				// just-granted path run the same animation and navigation, and a denial only shows
				// a toast.
				checkPermissions(Arrays.asList(Manifest.permission.CAMERA), new PermissionListener() {
					@Override
					public void onPermissionALreadyGranted() {
						try {

							// On API 15 and above, a translucent white burst with zero dots plays
							// from the tapped view. The fragment switch waits for onAnimationEnd,
							// so the burst finishes before navigation. Below that level the switch
							// happens at once.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
								SmallBang mSmallBang = SmallBang.attach2Window(getActivity());
								mSmallBang.setColors(new int[]{
									0x44ffffff, 0x44ffffff
								});
								mSmallBang.setDotNumber(0);
								mSmallBang.bang(view, 250.0F, new SmallBangListener() {
									@Override
									public void onAnimationStart() {

									}

									@Override
									public void onAnimationEnd() {
										PayFragment payFragment = new PayFragment();
										((MainActivity) getActivity()).setFragment(payFragment);
									}
								});
							} else {
								PayFragment payFragment = new PayFragment();
								((MainActivity) getActivity()).setFragment(payFragment);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onCheckPermission(String permissionString, boolean isGranted) {
						// A refusal goes to the same handler as an outright denial, so both show
						// the one toast.
						if (isGranted) {
							try {

								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
									SmallBang mSmallBang = SmallBang.attach2Window(getActivity());
									mSmallBang.setColors(new int[]{
										0x44ffffff, 0x44ffffff
									});
									mSmallBang.setDotNumber(0);
									mSmallBang.bang(view, 250.0F, new SmallBangListener() {
										@Override
										public void onAnimationStart() {

										}

										@Override
										public void onAnimationEnd() {
											PayFragment payFragment = new PayFragment();
											((MainActivity) getActivity()).setFragment(payFragment);
										}
									});
								} else {
									PayFragment payFragment = new PayFragment();
									((MainActivity) getActivity()).setFragment(payFragment);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							onUserNotGrantedThePermission();
						}
					}

					@Override
					public void onUserNotGrantedThePermission() {
						// home() serves as both the toast context and the string source.
						Toast.makeText(home(),home().getString(R.string.no_permission_to_camera),Toast.LENGTH_SHORT).show();
					}
				});


				break;

			case R.id.llPayBills:
				PayBillFragment fragPaybill = new PayBillFragment();
				home().setFragment(fragPaybill);
				break;

			// Same burst-then-navigate pattern as Pay, but without a permission check.
			case R.id.llTransfer:
				try {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						SmallBang mSmallBang = SmallBang.attach2Window(getActivity());
						mSmallBang.setColors(new int[]{
							0x44ffffff, 0x44ffffff
						});
						mSmallBang.setDotNumber(0);
						mSmallBang.bang(view, 250.0F, new SmallBangListener() {
							@Override
							public void onAnimationStart() {

							}

							@Override
							public void onAnimationEnd() {
								TransferTabFragment transferTabFragment = new TransferTabFragment();
								((MainActivity) getActivity()).setFragment(transferTabFragment);
							}
						});
					} else {
						TransferTabFragment transferTabFragment = new TransferTabFragment();
						((MainActivity) getActivity()).setFragment(transferTabFragment);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Identical to the transfer case except for the destination fragment.
			case R.id.llCollect:
				try {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						SmallBang mSmallBang = SmallBang.attach2Window(getActivity());

						mSmallBang.setColors(new int[]{
							0x44ffffff, 0x44ffffff
						});
						mSmallBang.setDotNumber(0);
						mSmallBang.bang(view, 250.0F, new SmallBangListener() {
							@Override
							public void onAnimationStart() {

							}

							@Override
							public void onAnimationEnd() {
								CollectFragment collectFragment = new CollectFragment();
								((MainActivity) getActivity()).setFragment(collectFragment);
							}
						});
					} else {
						CollectFragment collectFragment = new CollectFragment();
						((MainActivity) getActivity()).setFragment(collectFragment);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// The plain loan tile starts SuperMainActivity with no TYPE extra.
			case R.id.llLoan:
				Intent intent = new Intent(getActivity(), SuperMainActivity.class);
				home().startActivity(intent);
				break;

			case R.id.llGroupBuy:
				// Loan, group buy, invest and the remittance tiles open the same activity. Only the TYPE
				// extra tells them apart.
				intent = new Intent(getActivity(), SuperMainActivity.class);
				intent.putExtra("TYPE", "GROUP_BUY");
				home().startActivity(intent);
				break;

			// These tiles pass only a TYPE string to openLoanModule, which builds the same intent
			// as the group-buy case.
			case R.id.llInvest:
				openLoanModule("INVEST");
				break;

			case R.id.llRemittance:
				openLoanModule("REMITTANCE");
				break;

			case R.id.llSendAbroad:
				openLoanModule("SEND_ABROAD");
				break;

			case R.id.llLocalTransfer:
				openLoanModule("LOCAL_TRANSFER");
				break;

			default:
				break;
		}
	}

	/** Opens SuperMainActivity on the screen that its TYPE extra names. */
	private void openLoanModule(String type) {
		Intent intent = new Intent(getActivity(), SuperMainActivity.class);
		intent.putExtra("TYPE", type);
		home().startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbinding, the bound view fields no longer point at live views until the next
		// onCreateView binds them again.
		unbinder.unbind();
	}

	@Override
	public void onShowErrorMessage(String message) {

	}

	/**
	 * A null model leaves every stored value and view unchanged. Otherwise the profile is kept for
	 * the farm tile, and the account ID and address are saved to UserInfoManager.
	 */
	@Override
	public void onShowSuccessResponse(MyProfileModel model) {
		if (model != null) {
			this.myProfile = model;

			String accID = model.getResult().getAccountID();
			String residential_address = model.getResult().getResidential_address();
			String district = model.getResult().getDistrict();
			String province = model.getResult().getProvince();
			// Default country code, kept when no country list is cached or no dialing code
			// matches.
			String countryCode = "KH";

			CountryList countryList = Preference.getInstance(getActivity()).getCountryList();
			// The loop does not break, so when several entries share the profile's dialing code
			// (compared case-insensitively), the last match in list order sets countryCode.
			if(countryList != null){
				for(com.obnomex.givb.loan.model.countrylist.Result r : countryList.getResult()){
					if(r.getDialingCode().equalsIgnoreCase(model.getResult().getMobile_no().getDialing_code())) {
						countryCode = r.getCode();
					}
				}
			}

			UserInfoManager.getInstance(getActivity()).saveAccountId(accID);
			// The second address field is always saved as an empty string, and the country code is
			// the one resolved above.
			UserInfoManager.getInstance(getActivity()).saveUserAddress(residential_address, "", district, province, countryCode);

			// Any exception from the chained getters or from image loading is swallowed, so the
			// avatar keeps whatever image it already had.
			try {
				com.obnomex.givb.helper.Helper.loadCircleImage(
					getActivity()
					, model.getResult().getProfile_image_url().getUrl().getS()
					, ivAvatar
					, pasca.common.lib.R.drawable.ic_user_photo_gray
				);
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onShowSuccessResponse(ScoreModel model) {
		// Both scores are shown out of 100; a green score of 72 and a credit score of 650 display
		// as "72/100" and "650/100" with no clamping.
		tvGreenScore.setText(model.getResult().getGreen_score() + "/100");
		tvCreditScore.setText(model.getResult().getCredit_score() + "/100");

	}

	@Override
	public void onShowFail() {

	}

	/**
	 * Parent MainFragment, set from outside and only stored here.
	 */
	public MainFragment getParentFrag() {
		return parentFrag;
	}

	public void setParentFrag(MainFragment parentFrag) {
		this.parentFrag = parentFrag;
	}

	private MainFragment parentFrag;


	/**
	 * Password prompt whose OK button sends the typed text to the transaction-login API. A
	 * successful login lands in onShowSuccess, which opens the balance screen.
	 */
	private void showTransactionDialog() {
		View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_transaction_input_password_layout, null);
		ShowHidePasswordEditText etPassword = dialogView.findViewById(R.id.etPassword);

		TextView tvDesc = dialogView.findViewById(pasca.common.lib.R.id.content);
		tvDesc.setText(getString(pasca.common.lib.R.string.enter_your_password));

		final MaterialDialog alert = new MaterialDialog.Builder(home())
			.customView(dialogView, false)
			.positiveText(pasca.common.lib.R.string.ok)
			.onPositive(new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(MaterialDialog dialog, DialogAction which) {
					transactionLoginObserver.callAPITransactionLogin(etPassword.getText().toString());
				}
			})
			.build();

		// Touching outside does not close the dialog, so the user has to act on it.
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}

	ScoreObserver scoreObserver;
	private EwalletUserObserver ewalletUserObserver;

	@Override
	public void onShowSuccess(TransactionLogin transactionLogin) {
		// Reached after a successful transaction login from the password dialog.
		home().setFragment(new MyBalanceFragment());
	}

	private TransactionLoginObserver transactionLoginObserver;

	@Override
	public void onShowSuccessResponse(EwalletUserModel model) {
		try {
			// Only status code 5100 counts as success. Any other code, or a null model, leaves the
			// label and the stored balance untouched.
			if (model != null && model.getStatus_code() == 5100) {
				EwalletBalance ewalletBalance = new EwalletBalance();
				ewalletBalance.setMessage(model.getMessage());
				ewalletBalance.setStatusCode(model.getStatus_code());

				List<Result> result = new ArrayList<>();

				for(EwalletUserModel.ResultBean r : model.getResult()) {
					// Only the KH-KHR entry updates the header label, formatted with at least two
					// fraction digits. Every entry, including that one, is still copied into the
					// list saved below.
					if(r.getCountry_currency_code().equals("KH-KHR")){
						tv2.setText(String.format("%s %s", "KHR", com.obnomex.givb.helper.Helper.getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(GivbApplication.DEFAULT_LANGUAGE_CODE, "KH", "KHR", Double.valueOf(r.getBalance()).doubleValue(), 2)));
					}

					// Each result entry is copied field by field into the balance model's Result
					// type, so the saved EwalletBalance carries the same entries in the same
					// order.
					Result res = new Result();
					res.setBalance(r.getBalance());
					res.setId(r.getId());
					res.setCountryCurrencyCode(r.getCountry_currency_code());
					res.setIsActive(r.getIs_active());
					res.setIsDefault(r.getIs_default());

					result.add(res);
				}

				ewalletBalance.setResult(result);

				// Stores the rebuilt balance in Preference for other screens to read.
				Preference.getInstance(home()).saveEwalletBalance(ewalletBalance);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onShowFailResponse() {

	}

	@Override
	public void showLoading() {
		// The loading callbacks from the observers drive the single indicator ld.
		ld.showLoadingV2();
	}

	@Override
	public void hideLoading() {
		ld.hide();
	}

	@Override
	public void onStart() {
		super.onStart();

		// register and unregister must stay paired between onStart and onStop, because EventBus
		// rejects registering a subscriber that is already registered.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		EventBus.getDefault().unregister(this);
	}


	/**
	 * Delivered on the main thread; only a jump target of "TOPUP" does anything, opening
	 * TopUpFragment.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(JumpEvent event) {
		if (event.getJumpTo().equals("TOPUP")) {
			home().setFragment(new TopUpFragment());
		}
	}

	/**
	 * Starts two independent tasks, each with its own cache key and lifetime: the currency list
	 * with 3600 * 24 * 7 = 604800 and the payment modes with 3600 * 24 = 86400, a seventh of that.
	 */
	public void callAPICurrencyList() {
		GetCountryCurrencyListTask getCountryCurrencyListTask = new GetCountryCurrencyListTask();
		getCountryCurrencyListTask.setUrl(Api.getInstance(getActivity()).getCountryCurrencyList(), home());
		getCountryCurrencyListTask.setMethod("get");
		getCountryCurrencyListTask.setAct(getActivity());
		getCountryCurrencyListTask.setCache(getActivity(), true, "getCountryCurrencyList", 3600 * 24 * 7);
		getCountryCurrencyListTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));

		// The stored entry for the task's cache key is attached before execute, so the task starts
		// with the cached copy in hand.
		getCountryCurrencyListTask.setCacheModel(getCountryCurrencyListTask.getCache(getActivity(), getCountryCurrencyListTask.getCacheKey()));
		getCountryCurrencyListTask.execute();

		GetPaymentModeTask getPaymentModeTask = new GetPaymentModeTask();
		getPaymentModeTask.setUrl(Api.getInstance(home()).getPaymentModeList(), home());
		getPaymentModeTask.setAct(home());
		getPaymentModeTask.setCache(home(), true, "getPaymentModeList", 3600 * 24);
		getPaymentModeTask.setMethod("get");
		getPaymentModeTask.setRequestInterceptor(com.obnomex.givb.helper.Helper.addHeaderParam(home()));
		// Asks for a single first page of up to 100 payment modes; anything beyond 100 is not
		// requested.
		getPaymentModeTask.setGetParams("page", 1);
		getPaymentModeTask.setGetParams("limit", 100);
		getPaymentModeTask.execute();
	}

}
