/*
 * Shows a filter form for sales with buyer, status, sort, from and till fields plus two number
 * fields, and leaves the screen when the back icon or Apply is tapped. Views are bound in
 * onCreateView and set up in onViewCreated, so the setup code runs only after the bound fields
 * exist. Tapping a row opens the dropdown of the field inside it. Clearing resets the three choice
 * fields to the 'all' text and both dates to today, and drops the held filter. onDestroyView
 * releases the bindings.
 */
package com.obnomex.givb.ui.home.mySales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.utils.DateUtils;
import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.mySales.filterentity.MySalesFilter;

import java.util.Calendar;

public class MySalesFilterFragment extends GivbFragment {

    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.tvBuyer)
    TextView tvBuyer;
    @BindView(R.id.actBuyer)
    AutoCompleteTextViewAsDropDown actBuyer;
    @BindView(R.id.llBuyer)
    LinearLayout llBuyer;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.actStatus)
    AutoCompleteTextViewAsDropDown actStatus;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvSortBy)
    TextView tvSortBy;
    @BindView(R.id.actSortBy)
    AutoCompleteTextViewAsDropDown actSortBy;
    @BindView(R.id.llSortBy)
    LinearLayout llSortBy;
    @BindView(R.id.tvFrom)
    TextView tvFrom;
    @BindView(R.id.actFrom)
    AutoCompleteTextViewAsDropDown actFrom;
    @BindView(R.id.llFrom)
    LinearLayout llFrom;
    @BindView(R.id.tvTill)
    TextView tvTill;
    @BindView(R.id.actTill)
    AutoCompleteTextViewAsDropDown actTill;
    @BindView(R.id.llTill)
    LinearLayout llTill;
    @BindView(R.id.tvGrnNo)
    TextView tvGrnNo;
    @BindView(R.id.etGrnNo)
    EditText etGrnNo;
    @BindView(R.id.llGrnNo)
    LinearLayout llGrnNo;
    @BindView(R.id.tvPaymentNo)
    TextView tvPaymentNo;
    @BindView(R.id.etPaymentNo)
    EditText etPaymentNo;
    @BindView(R.id.llPaymentNo)
    LinearLayout llPaymentNo;

    private MySalesFragment mySalesFragment;
    /**
     * Filter object handed over by the list screen before this fragment is shown; clearFilter sets
     * it to null, so it can be null afterwards.
     */
    private MySalesFilter mySalesFilter;
    private View rootView;
    /**
     * Holds the bindings made in onCreateView so that onDestroyView can release them; calling
     * unbind on it a second time throws.
     */
    Unbinder unbinder;

    public MySalesFilterFragment() {
        // Required empty public constructor
    }

    public void setMySalesFragment(MySalesFragment mySalesFragment) {
        this.mySalesFragment = mySalesFragment;
    }
    /**
     * Stores the caller's object as is, so this field and the list screen refer to the same filter
     * instance.
     */
    public void setMySalesFilter(MySalesFilter mySalesFilter) {
        this.mySalesFilter = mySalesFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_sales_filter, container, false);
        // Binding must happen here, before onViewCreated, because initUI and setListener read the
        // bound fields and would find them null otherwise.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        setListener();
    }

    private void initUI() {
        // The toolbar title shows the shared 'save' string, and the right-hand toolbar text is
        // made visible so that it works as 'clear all'.
        tbTitle.setText(getString(pasca.common.lib.R.string.save));
        tbTvRight.setText(getString(pasca.common.lib.R.string.clear_all));
        tbTvRight.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        // Tapping anywhere on a row opens the dropdown of the field inside it, and the same
        // pattern repeats for status, sort, from and till. The two number rows get no listener, so
        // their edit fields respond only to direct taps.
        llBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actBuyer.showDropDown();
            }
        });

        llStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actStatus.showDropDown();
            }
        });

        llSortBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actSortBy.showDropDown();
            }
        });

        llFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actFrom.showDropDown();
            }
        });

        llTill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actTill.showDropDown();
            }
        });
    }

    /**
     * Resets the form to defaults. A single Calendar instance feeds both dates, so from and till
     * always show the same day, the day of the tap, in the DD_MMM_YYYY format. The two number
     * fields are left as they are.
     */
    private void clearFilter() {
        // After this the fragment no longer refers to the list screen's filter, but the list
        // screen keeps its own reference to it.
        mySalesFilter = null;
        Calendar calendar = Calendar.getInstance();
        actBuyer.setText(getString(pasca.common.lib.R.string.all));
        actStatus.setText(getString(pasca.common.lib.R.string.all));
        actSortBy.setText(getString(pasca.common.lib.R.string.all));
        actFrom.setText(Helper.formatDate(calendar.getTime(), DateUtils.DD_MMM_YYYY));
        actTill.setText(Helper.formatDate(calendar.getTime(), DateUtils.DD_MMM_YYYY));
    }

    /**
     * A single handler serves the back icon, the toolbar clear text and both buttons. The clear
     * text and the Clear button both run clearFilter, while Apply leaves the screen the same way
     * as the back icon.
     */
    @OnClick({R.id.tbIcLeft, R.id.tbTvRight, R.id.btnClear, R.id.btnApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).onBackPressed();
                break;
            case R.id.tbTvRight:
                clearFilter();
                break;
            case R.id.btnClear:
                clearFilter();
                break;
            case R.id.btnApply:
                ((MainActivity) getActivity()).onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and their listeners once the view is torn down, because the
        // fragment object can outlive its view.
        unbinder.unbind();
    }
}
