/*
 * A full-screen popup where the user picks a monthly rate range on a range slider and one
 * repayment type from a list, then passes both back to a LoanFragment. The constructor inflates
 * the layout, binds views in initUI, sets the slider to a 0–5 scale starting at 0–1, fills the
 * list and wires the listeners. show() reapplies fromValue and toValue to the slider before
 * displaying, and each slider callback moves its min or max label with changeLocationOfTextView.
 * Pressing the right-title button rounds both bounds to one decimal, hands them and the chosen
 * type id to the fragment if one was set, and dismisses.
 */
package com.obnomex.givb.loan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.adapter.LoanAdapter;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.MaterialRangeSlider;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.myapplication.LoanFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class AutoCompletePopUpWindowLoanFilter extends PopupWindow implements MaterialRangeSlider.RangeSliderListener {

	private static final int LAYOUT_RESOURCE = R.layout.loan_filter;

	private View anchor;
	private LoanFragment loanFragment;
	private Context context;
	private View popupView;
	private LoadingCompound ld;
	private ListView lv;
	private LoanAdapter adapter;
	private TextView tvInterestRateTxt;

	private MaterialRangeSlider priceSlider;
	private TextView tvRightTitle;
	private ArrayList<LoanService> filterList;
	private String value;
	private String repaymenttype;
	private String title;
	public interface onDoneClickLIstener {
		public void doneClick();
	}

	private TextView tvMin, tvMax;

	/**
	 * Bounds pushed into the slider on each show(); the setters only take effect on the next
	 * show().
	 */
	private float fromValue = 0f;
	private float toValue = 1f;

	public float getFromValue() {
		return fromValue;
	}

	public void setFromValue(float fromValue) {
		this.fromValue = fromValue;
	}

	public float getToValue() {
		return toValue;
	}

	public void setToValue(float toValue) {
		this.toValue = toValue;
	}

	/**
	 * Created on the constructing thread; used only to defer label placement.
	 */
	private Handler handler = new Handler();

	AutoCompletePopUpWindowChecked.onDoneClickLIstener onDoneClickLIstener;

	public void setLoanFragment(LoanFragment f) {
		loanFragment = f;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public AutoCompletePopUpWindowLoanFilter(Activity context, String title,
			String btntitle, String value, View anchor, final ArrayList<LoanService> filterList) {
		super(context);
		this.context = context;
		this.title = title;
		this.anchor = anchor;
		this.filterList = filterList;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(LAYOUT_RESOURCE, null);
		setContentView(popupView);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setFocusable(true);
		// Must run before any priceSlider, lv or label use below, since it is what assigns those
		// fields.
		initUI();

		priceSlider.setMin(0);
		priceSlider.setMax(5);

		priceSlider.setStartingMinMax(0, 1);

		// Label placement reads priceSlider.getLeft/getRight, which only hold real values after
		// layout, so it is deferred by 100 ms.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Update the textviews here
				changeLocationOfTextView(tvMin, 0);
				changeLocationOfTextView(tvMax, 1);
			}
		}, 100);

		adapter = new LoanAdapter(context, filterList, 1);
		lv.setAdapter(adapter);

		Toolbar toolbar = (Toolbar) popupView.findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(context));
		toolbar.setNavigationOnClickListener(clickListener);

		TextView tvTitle = (TextView) popupView.findViewById(R.id.tvTitle);
		tvTitle.setText(title);

		tvRightTitle = (TextView) popupView.findViewById(R.id.tvRightTitle);
		tvRightTitle.setText(btntitle);
		tvInterestRateTxt = (TextView) popupView.findViewById(R.id.tvInterestRateTxt);
		// The same label view gets one of two strings depending on the IS_SYARIAH flag.
		if (Application.IS_SYARIAH) {
			tvInterestRateTxt.setText(context.getString(R.string.revenue_sharing_per_month));
		} else {
			tvInterestRateTxt.setText(context.getString(pasca.common.lib.R.string.interest_rate_per_month));
		}

		setListener();

	}

	private void initUI() {
		ld = (LoadingCompound) popupView.findViewById(R.id.ld);
		priceSlider = (MaterialRangeSlider) popupView
				.findViewById(R.id.price_slider);
		lv = (ListView) popupView.findViewById(R.id.lv);

		tvMin = (TextView) popupView.findViewById(R.id.tvMin);
		tvMax = (TextView) popupView.findViewById(R.id.tvMax);

	}

	private void setListener() {
		tvRightTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loanFragment != null) {
					// Locale.US keeps '.' as the separator so Float.valueOf can parse the text,
					// e.g. a selected max of 1.26 formats to "1.3" and becomes 1.3f; repaymenttype
					// stays null unless a row was tapped.
					DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
					loanFragment.setFromToValue(
							Float.valueOf(df.format(priceSlider.getSelectedMin())),
							Float.valueOf(df.format(priceSlider.getSelectedMax())), repaymenttype);
				}
				// Dismisses whether or not a fragment was set.
				dismiss();
			}
		});

		priceSlider.setRangeSliderListener(this);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Single choice: every row is unchecked before the tapped one is checked and its
				// id stored.
				for (LoanService loanbox : filterList) {
					loanbox.setChecked(false);
				}
				repaymenttype = filterList.get(position).getId();
				filterList.get(position).setChecked(true);
				adapter.notifyDataSetChanged();

			}
		});

	}

	@Override
	public void onMaxChanged(float max) {
		changeLocationOfTextView(tvMax, max);
	}

	@Override
	public void onMinChanged(float min) {
		changeLocationOfTextView(tvMin, min);
	}

	// Moves the label horizontally so it follows the slider position for the given value
	private void changeLocationOfTextView(TextView textView, float value) {
		// Worked example with slider left 0, right 1000, max 5 and value 1: rightPadding is 1000 −
		// 0 − 160 = 840, so x = 0 + 80 + 840 × 1 / 5 = 248; the label text here uses the default
		// locale.
		int margin = 80;
		int animationOffset = 80;
		DecimalFormat df = new DecimalFormat("0.0");
		textView.setText(df.format(value) + "%");

		float leftPadding = priceSlider.getLeft();
		float rightPadding = priceSlider.getRight() - priceSlider.getLeft()
				- animationOffset * 2;
		leftPadding += margin;
		leftPadding += rightPadding * value / priceSlider.getMax();

		textView.setX(leftPadding);
	}

	/**
	 * Toolbar back arrow: closes without reporting any selection.
	 */
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();

		}
	};



	private void callApi() {

	}
	public void show() {
		priceSlider.setStartingMinMax(fromValue, toValue);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Update the textviews here
				changeLocationOfTextView(tvMin, fromValue);
				changeLocationOfTextView(tvMax, toValue);
			}
		}, 100);
		// Centred in the window that holds anchor, with no offset.
		showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
}
