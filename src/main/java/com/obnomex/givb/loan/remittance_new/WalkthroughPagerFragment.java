/*
 * Shows an onboarding walkthrough in a ViewPager, with a row of indicator dots and a button that
 * becomes visible only on one page index (3 for theme 3, 4 otherwise). Callers set the parent tab
 * fragment, user login, remittance service and the from-chat flag before the fragment is shown,
 * because the button handler passes them to the MultiRemitLandingFragment it opens. onViewCreated
 * runs initUI, which saves the current status bar color and applies a walkthrough color, then
 * wires the pager, dots and button. The saved color is restored both in exitTransaction and when
 * the button is pressed. The button stores the walkthrough flag on a background task before
 * navigating on.
 */
package com.obnomex.givb.loan.remittance_new;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.remittance_service_v2.RemittanceServiceV2;
import com.obnomex.givb.loan.remittance_new.adapter.WalkthroughAdapter;

public class WalkthroughPagerFragment extends SuperRootFragment {

	private View v;
	private ViewPager viewPager;
	private WalkthroughAdapter mIntroAdapter;

	private LinearLayout LLFooter;
	private AppCompatButton btnGotIt;
	private ImageView[] dots;

	private int currentIndex;

	/**
	 * When true, exitTransaction leaves the parent tab as it is, and the landing screen opened by
	 * the button is marked with setFromChatFragment(true).
	 */
	private boolean isFromCharFragmet;
	private RemittanceServiceV2 remittanceService;
	private NewUserLogin userLogin;
	/**
	 * Dereferenced by the button handler, and by exitTransaction when isFromCharFragmet is false,
	 * so it must be set before either runs.
	 */
	private HomeTabFragment parentFrag;

	private LoadingCompound ld;

	public void setFromCharFragmet(boolean isFromCharFragmet) {
		this.isFromCharFragmet = isFromCharFragmet;
	}

	public void setRemittanceService(RemittanceServiceV2 remittanceService) {
		this.remittanceService = remittanceService;
	}

	public void setUserLogin(NewUserLogin userLogin) {
		this.userLogin = userLogin;
	}

	public void setParentFrag(HomeTabFragment parentFrag) {
		this.parentFrag = parentFrag;
	}

	/**
	 * Needs v, so it must run after onCreateView has inflated the layout. The status bar color is
	 * read before being overwritten so that it can be put back later.
	 */
	private void initUI() {
		viewPager = (ViewPager) v.findViewById(R.id.viewPager);
		LLFooter = (LinearLayout) v.findViewById(R.id.LLFooter);
		btnGotIt = (AppCompatButton) v.findViewById(R.id.btnGotIt);
		ld = (LoadingCompound) v.findViewById(R.id.ld);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			originalStatusBarColor = getActivity().getWindow().getStatusBarColor();
			if (Application.THEME == 3) {
				getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.transparent_black));
			} else {
				getActivity().getWindow().setStatusBarColor(getResources().getColor(pasca.common.lib.R.color.slide_primary_color));
			}
		}

		isWarningExitTransactionNeedToBeShown = true;
	}

	/**
	 * Written and read only under the same Lollipop check, so it is never restored on devices
	 * where it was never saved.
	 */
	private int originalStatusBarColor;


	@Override
	public void exitTransaction() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			getActivity().getWindow().setStatusBarColor(originalStatusBarColor);
		}
		
		if(!isFromCharFragmet) {
			parentFrag.backToInitialTabScreen();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.loan_fragment_walkthrough_pager,
				container, false);
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The adapter is created in onViewCreated, which runs before onResume, so it is non-null
		// here.
		mIntroAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI();

		mIntroAdapter = new WalkthroughAdapter(getChildFragmentManager());
		viewPager.setPageTransformer(false, new WalkthroughPageTransformer());
		viewPager.setAdapter(mIntroAdapter);
		
		// Sized to the page count but filled only for themes 1 and 3. Under any other theme every
		// entry stays null and no dots are added to the footer.
		dots = new ImageView[mIntroAdapter.getCount()];

		for (int i = 0; i < mIntroAdapter.getCount(); i++) {
			if (Application.THEME == 1 || Application.THEME == 3) {
				ImageView Images = new ImageView(getActivity());
				Images.setImageResource(pasca.common.lib.R.drawable.dot);
				Images.setEnabled(false);
				// Raw pixel sizes: each dot is 15 by 15 px with a 10 px gap on its right.
				LinearLayout.LayoutParams imgPrms = new LinearLayout.LayoutParams(15, 15);
				imgPrms.setMargins(0, 0, 10, 0);
				LLFooter.addView(Images, imgPrms);
				dots[i] = Images;
			}
		}

		currentIndex = 0;
		// Assumes the adapter has at least one page. Dot 0 starts enabled to match currentIndex 0.
		if (Application.THEME == 1 || Application.THEME == 3) {
			dots[0].setEnabled(true);
		}
		// Both callbacks apply the same visibility rule. onPageScrolled reports the left visible
		// page, so under the default theme, dragging from page 4 back toward 3 reports 3 and hides
		// the button before the page settles.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
				if(Application.THEME == 3) {
					if (position == 3) {
						btnGotIt.setVisibility(View.VISIBLE);
					} else {
						btnGotIt.setVisibility(View.INVISIBLE);
					}
				}else{
					if (position == 4) {
						btnGotIt.setVisibility(View.VISIBLE);
					} else {
						btnGotIt.setVisibility(View.INVISIBLE);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				setCurrentDot(position);
				if(Application.THEME == 3) {
					if (position == 3) {
						btnGotIt.setVisibility(View.VISIBLE);
					} else {
						btnGotIt.setVisibility(View.INVISIBLE);
					}
				}else{
					if (position == 4) {
						btnGotIt.setVisibility(View.VISIBLE);
					} else {
						btnGotIt.setVisibility(View.INVISIBLE);
					}
				}
			}

		});

		btnGotIt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Restores the status bar color saved in initUI before leaving the walkthrough.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					getActivity().getWindow().setStatusBarColor(originalStatusBarColor);
				}

				// The loading overlay is shown in onPreExecute and hidden in onPostExecute on the
				// UI thread. Only the preference write runs in doInBackground.
				AsyncTask<Void,Void,Void> flagWalkThroughAsync = new AsyncTask<Void, Void, Void>() {
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						ld.showLoadingV2();
					}
					@Override
					protected Void doInBackground(Void... params) {
						Preference.getInstance(getActivity()).setWalkthroughFlag(true);

						return null;
					}
					@Override
					protected void onPostExecute(Void aVoid) {
						super.onPostExecute(aVoid);
						ld.hide();
						// The two branches differ only in setFromChatFragment(true). Both reset
						// the parent to its initial tab before switching to the landing screen.
						if (isFromCharFragmet) {
							parentFrag.backToInitialTabScreen();
							MultiRemitLandingFragment frag = new MultiRemitLandingFragment();
							frag.setParentFrag(parentFrag);
							frag.setUserLogin(userLogin);
							frag.setRemittanceService(remittanceService);
							frag.setAnimation(9, 4);
							frag.setFromChatFragment(true);
							parentFrag.switchNextFarg(frag);
						}else{
							parentFrag.backToInitialTabScreen();
							MultiRemitLandingFragment frag = new MultiRemitLandingFragment();
							frag.setParentFrag(parentFrag);
							frag.setUserLogin(userLogin);
							frag.setRemittanceService(remittanceService);
							frag.setAnimation(9, 4);
							parentFrag.switchNextFarg(frag);
						}
					}
				};
				Helper.executeParalelPlease(flagWalkThroughAsync);
			}
		});
	}

	/**
	 * Ignores negative and out-of-range indexes and repeated selection of the current page.
	 * Otherwise it swaps the enabled states: moving from 0 to 2 enables dots[2], disables dots[0]
	 * and sets currentIndex to 2.
	 */
	private void setCurrentDot(int index) {

		if (index < 0)
			return;

		try {
			if (index <= dots.length - 1) {
				if (!(currentIndex == index)) {
					dots[index].setEnabled(true);
					dots[currentIndex].setEnabled(false);
					currentIndex = index;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
