/*
 * Shows the borrower's profile screen, with three tappable cards that open the personal
 * information, household finances and business profile screens, and a radar chart with a marker
 * view. onCreateView inflates the layout into rootView. onViewCreated then takes the
 * HomeTabFragment from the enclosing LoanMainViewPagerFragment, binds views in initUI and wires
 * the cards in setListener, in that order because the listeners attach to views that initUI finds.
 * Each card builds its next fragment, hands it the HomeTabFragment and asks that fragment to
 * switch to it. ChartRadar styles the chart, and setData fills it with five random values.
 */
package com.obnomex.givb.loan.myprofile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.LoanMainViewPagerFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.LoanProfile;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;

import java.util.ArrayList;

public class LoanMyProfileFragment extends SuperRootFragment {

	private LinearLayout LLCreditRating,LLNoCreditRating;
	private RadarChart chartRadar;
	private NewUserLogin userLogin;
	private RelativeLayout layoutInfo,layoutHouse,layoutBusiness;
	private TextView tvNumber;
	private MaterialRippleLayout cdPersonalInfo,cdHouseHold,cdBusiness;
	private CardView cardFam;
	/**
	 * Fragment that performs navigation; onViewCreated replaces any value given through
	 * setParentFrag with the parent pager's own field.
	 */
	private HomeTabFragment parentFrag;

	public void setParentFrag(HomeTabFragment parentFrag) {
		this.parentFrag = parentFrag;
	}

	private View rootView;

	private int FRAGMENT_LAYOUT = R.layout.loan_myprofilefragment_layout;

	public void setUserLogin(NewUserLogin userLogin) {
		this.userLogin = userLogin;
	}

	/**
	 * Needs rootView from onCreateView. The family card is hidden, and the radar chart gets a
	 * marker view built from loan_radarmarkview_layout.
	 */
	public void initUI(){
		chartRadar				= (RadarChart) rootView.findViewById(R.id.chartRadar);
		LLCreditRating						= (LinearLayout) rootView.findViewById(R.id.LLCreditRating);
		LLNoCreditRating					= (LinearLayout) rootView.findViewById(R.id.LLNoCreditRating);
		layoutInfo = (RelativeLayout) rootView.findViewById(R.id.layoutInfo);
		layoutHouse = (RelativeLayout) rootView.findViewById(R.id.layoutHose);
		layoutBusiness = (RelativeLayout) rootView.findViewById(R.id.layoutBusiness);
		tvNumber = (TextView) rootView.findViewById(R.id.tvNumber);
		cdPersonalInfo = (MaterialRippleLayout) rootView.findViewById(R.id.cdPersonalInfo);
		cdHouseHold = (MaterialRippleLayout) rootView.findViewById(R.id.cdHuseHold);
		cdBusiness = (MaterialRippleLayout) rootView.findViewById(R.id.cdBusiness);
		cardFam = (CardView) rootView.findViewById(R.id.cardFam);
		cardFam.setVisibility(View.GONE);

		RadarMarkerView mv = new RadarMarkerView(getActivity(), R.layout.loan_radarmarkview_layout);
		mv.setChartView(chartRadar); // For bounds control
		chartRadar.setMarker(mv);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(FRAGMENT_LAYOUT, container, false);

		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The parent fragment must be a LoanMainViewPagerFragment, or this cast throws
		// ClassCastException.
		parentFrag = ((LoanMainViewPagerFragment) getParentFragment()).parentFrag;
		initUI();
		setListener();
	}

	private void setListener() {
		cdPersonalInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PersonalInformationFromMyProfileFragment cd = new PersonalInformationFromMyProfileFragment();
				cd.setParentFrag(parentFrag);
				// Reads the saved loan profile at click time and sets its id only when a profile
				// exists, so with none the next screen opens without an id.
				LoanProfile loanProfile				= Preference.getInstance(getActivity()).getLoanProfile();
				if (loanProfile!=null){
					cd.setId(loanProfile.getResult().getId());
				}
				cd.setFromMyprofile(true);
				parentFrag.switchNextFarg(cd);
			}
		});
		cdHouseHold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Household finances open editable and get no profile id.
				LoanHouseHoldFinancesFragment cd = new LoanHouseHoldFinancesFragment();
				cd.setParentFrag(parentFrag);
				cd.setEditable(true);
				parentFrag.switchNextFarg(cd);
			}
		});
		cdBusiness.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LoanBusinessProfileFragment cd = new LoanBusinessProfileFragment();
				LoanProfile loanProfile				= Preference.getInstance(getActivity()).getLoanProfile();
				// Any exception while reading the id, such as a null profile, is swallowed, and
				// the business screen opens without the id.
				try {
					cd.setId(loanProfile.getResult().getId());
				} catch (Exception e){ }
				cd.setParentFrag(parentFrag);
				cd.setFromMyprofile(true);
				cd.setEditable(true);
				parentFrag.switchNextFarg(cd);
			}
		});
	}

	private void ChartRadar() {
		//Radarchart
		chartRadar.setBackgroundColor(Color.rgb(255, 255, 255));
		chartRadar.getDescription().setEnabled(false);
		chartRadar.setTouchEnabled(false);
		chartRadar.setWebLineWidth(1f);
		chartRadar.setWebColor(Color.LTGRAY);
		chartRadar.setWebLineWidthInner(1f);
		chartRadar.setWebColorInner(Color.LTGRAY);
		chartRadar.setWebAlpha(100);

		// Both axes animate over 1400 ms with the same ease-in-out curve.
		chartRadar.animateXY(
				1400, 1400,
				Easing.EasingOption.EaseInOutQuad,
				Easing.EasingOption.EaseInOutQuad);

		XAxis xAxis = chartRadar.getXAxis();
		xAxis.setTextSize(9f);
		xAxis.setYOffset(0f);
		xAxis.setXOffset(0f);
		xAxis.setTextColor(Color.GRAY);
		xAxis.setValueFormatter(new IAxisValueFormatter() {

			// All five axis labels use the same description string.
			private String[]
					mActivities = new String[]{ getString(pasca.common.lib.R.string.description), getString(pasca.common.lib.R.string.description), getString(pasca.common.lib.R.string.description), getString(pasca.common.lib.R.string.description), getString(pasca.common.lib.R.string.description) };

			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Picks a label from the value's integer part modulo five, so value 7 gives index
				// 2 and value 5 wraps to 0.
				return mActivities[(int) value % mActivities.length];
			}

			@Override
			public int getDecimalDigits() {
				return 0;
			}
		});

		YAxis yAxis = chartRadar.getYAxis();
		yAxis.setLabelCount(5, false);
		yAxis.setTextSize(9f);
		// The value axis runs from 0 to 80 with its labels hidden.
		yAxis.setAxisMinimum(0f);
		yAxis.setAxisMaximum(80f);
		yAxis.setDrawLabels(false);

		Legend l = chartRadar.getLegend();
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
		l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		l.setDrawInside(false);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(5f);
		l.setTextColor(Color.WHITE);

		// The legend is switched off after being set up, so none of those settings are drawn.
		chartRadar.getLegend().setEnabled(false);
	}

	public void setData() {


		// Each of the cnt = 5 entries is Math.random() * 80 + 20, a value from 20 up to but not
		// including 100.
		float mul = 80;
		float min = 20;
		int cnt = 5;

		ArrayList<RadarEntry> entries1 = new ArrayList<>();
		for (int i = 0; i < cnt; i++) {
			float val1 = (float) (Math.random() * mul) + min;

			entries1.add(new RadarEntry(val1));
		}

		RadarDataSet set1 = new RadarDataSet(entries1, getString(pasca.common.lib.R.string.last_week));
		set1.setColor(Color.rgb(103, 110, 129));
		set1.setFillColor(Color.rgb(103, 110, 129));
		set1.setDrawFilled(true);
		// Fill alpha 255 makes the filled area fully opaque in the set's colour.
		set1.setFillAlpha(255);
		set1.setLineWidth(2f);
		set1.setDrawHighlightCircleEnabled(true);
		set1.setDrawHighlightIndicators(false);

		ArrayList<IRadarDataSet> sets = new ArrayList<>();
		sets.add(set1);

		RadarData data = new RadarData(sets);
		data.setValueTextSize(8f);
		// Point values are not drawn on the chart.
		data.setDrawValues(false);
		data.setValueTextColor(Color.WHITE);

		chartRadar.setData(data);
		// Makes the chart redraw with the new data.
		chartRadar.invalidate();
	}
}
