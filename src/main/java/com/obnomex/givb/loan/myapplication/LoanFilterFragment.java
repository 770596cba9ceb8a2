/*
 * Lets the user choose an interest-rate range on a two-thumb slider and pick one repayment type
 * from a list fetched from the server, then passes both back to the LoanFragment on save.
 * onViewCreated builds the views and sets the slider to 0–100 with thumbs at 5 and 50. It then
 * starts GetFilterTask, which fills filterList and the adapter. Slider callbacks keep selectedMin
 * and selectedMax in step with the thumbs and move the percentage labels. A list tap records
 * repaymenttype, and the Save title rounds the two values and hands all three to loanFragment
 * before going back.
 */
package com.obnomex.givb.loan.myapplication;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.adapter.LoanAdapter;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.MaterialRangeSlider;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.loan.attributes.Attributes;
import com.obnomex.givb.loan.model.loan.attributes.Result;
import com.obnomex.givb.loan.model.multi_remittance.FilterOption;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class LoanFilterFragment extends SuperRootFragment implements MaterialRangeSlider.RangeSliderListener
{
    private LoadingCompound ld;
    private MaterialRangeSlider priceSlider;
    private TextView tvRightTitle, tvInterestRateTxt, tvMin, tvMax;
    private View v;

    private ListView lv;
    private LoanAdapter adapter;
    private List<FilterOption> loanperiodList;
    private ArrayList<LoanService> filterList;

    /**
     * Layout and title ids come from two different R classes: the shared library's for the filter
     * and save strings, the app's for the layout.
     */
    private final int FILTER = R.string.filter, SAVE = R.string.save, LOANFILTERFRAGMENT_LAYOUT = com.obnomex.cambodia.R.layout.loan_filter;
    private HomeTabFragment parentFrag;
    private LoanFragment loanFragment;

    private NewUserLogin userLogin;

    private String repaymenttype;
    /**
     * These start equal to the slider's starting thumbs, so saving without touching the slider
     * sends 5 and 50. repaymenttype stays null until a row is tapped, and null is what Save passes
     * then.
     */
    private float selectedMin = 5, selectedMax = 50;
    private Handler handler=new Handler();

    public void setLoanFragment(LoanFragment loanFragment) { this.loanFragment = loanFragment; }
    public void setParentFrag(HomeTabFragment parentFrag) {this.parentFrag = parentFrag;}
    public void setUserLogin (NewUserLogin userLogin) { this.userLogin = userLogin; }

    /**
     * Needs v from onCreateView, and must run before setListener, which attaches to the views
     * found here.
     */
    private void initUI()
    {
        Toolbar toolbar = v.findViewById(com.obnomex.cambodia.R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        ld = v.findViewById(com.obnomex.cambodia.R.id.ld);
        priceSlider = v.findViewById(com.obnomex.cambodia.R.id.price_slider);
        lv = v.findViewById(com.obnomex.cambodia.R.id.lv);


        TextView tvTitle = v.findViewById(com.obnomex.cambodia.R.id.tvTitle);
        tvRightTitle = v.findViewById(com.obnomex.cambodia.R.id.tvRightTitle);
        tvMin = v.findViewById(com.obnomex.cambodia.R.id.tvMin);
        tvMax = v.findViewById(com.obnomex.cambodia.R.id.tvMax);
        tvInterestRateTxt = v.findViewById(com.obnomex.cambodia.R.id.tvInterestRateTxt);

        // The label text depends on the build's Application.IS_SYARIAH flag.
        if(Application.IS_SYARIAH) {
            tvInterestRateTxt.setText(getString(com.obnomex.cambodia.R.string.revenue_sharing));
        } else {
            tvInterestRateTxt.setText(getString(R.string.interest_rate_per_month));
        }

        tvTitle.setText(getString(FILTER));
        tvRightTitle.setText(getString(SAVE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v = inflater.inflate(LOANFILTERFRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initUI();

        // changeLocationOfTextView divides by getMax(), so this 100 is also the scale for label
        // positions.
        priceSlider.setMin(0);
        priceSlider.setMax(100);
        priceSlider.setStartingMinMax(5,50);
        // The slider's left and right edges are not yet laid out during onViewCreated, so the
        // first label placement is deferred 100 ms to read real bounds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeLocationOfTextView(tvMin, 5);
                changeLocationOfTextView(tvMax, 50);
            }
        },100);

        callApi();
        setListener();
    }

    private void setListener()
    {
        tvRightTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Math.round turns slider floats into whole percentages, for example 12.6 to 13
                // and 49.4 to 49, before they reach setFromToValue.
                if (loanFragment != null)
                    loanFragment.setFromToValue(Math.round(selectedMin),Math.round(selectedMax),repaymenttype);
                home().onBackPressed();
            }
        });

        priceSlider.setRangeSliderListener(this);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Single choice: every row is unchecked, then only the tapped one is checked. pos
                // indexes filterList directly because this list has no header.
                for(LoanService model:filterList) {
                    model.setChecked(false);
                }
                repaymenttype=filterList.get(pos).getId();
                filterList.get(pos).setChecked(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onMaxChanged(float mMax)
    {
        selectedMax = mMax;
        changeLocationOfTextView(tvMax, mMax);
    }

    @Override
    public void onMinChanged(float mMin)
    {
        selectedMin = mMin;
        changeLocationOfTextView(tvMin, mMin);
    }

    /**
     * Formats the value to two decimals with a percent sign and sets the label's left edge by
     * linear interpolation. For example, with a slider from x=0 to x=1160 and value 50:
     * (1160-160)*50/100+80 = 580.
     */
    private void changeLocationOfTextView(TextView tv, float value)
    {
        tv.setText(new DecimalFormat("0.00").format(value)+"%");
        // Place the label over the thumb, keeping an 80px inset on each side of the slider
        tv.setX(priceSlider.getLeft() + (((priceSlider.getRight() - priceSlider.getLeft() - 160) * value) / (priceSlider.getMax())) + 80);
    }



    private void callApi()
    {
        // GET request for the loan attributes, with the app language sent as a header and
        // attribute=loan_repayment_type as the query.
        GetFilterTask task = new GetFilterTask();
        task.setAct(getActivity());
        task.setUrl(getApi().getLoanAttributes(), home());
        task.setMethod("get");
        task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
        task.setGetParams("attribute","loan_repayment_type");
        task.execute();
    }

    class GetFilterTask extends HTTPRetroFitTask
    {
        @Override
        protected void onPreExecute()
        {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response)
        {
            try
            {
                // When Helper.isValidOauth rejects the response, the method returns here and
                // nothing below runs.
                if (!Helper.isValidOauth(response, getActivity(), LoanFilterFragment.this))
                    return;



                Gson gson = new GsonBuilder().create();
                Attributes model = gson.fromJson((response.oricontent), Attributes.class);

                // filterList and the adapter are only rebuilt on the success status code; any
                // other status keeps what was shown before.
                if(model.getStatusCode()==StatusCode.GET_ATTRIBUTES_SUCCESS)
                {
                    filterList=new ArrayList<>();

                    // An empty result still yields a new empty adapter, which clears the list.
                    if (model.getResult().size() > 0)
                    {
                        for(Result result: model.getResult())
                        {
                            LoanService loanService = new LoanService();
                            loanService.setName(result.getAttributeValue());
                            loanService.setChecked(false);
                            loanService.setId(result.getAttributeValueId());

                            filterList.add(loanService);
                        }
                    }

                    // Each row starts unchecked, with the attribute value as its name and the
                    // attribute value id as the id later used as repaymenttype.
                    adapter = new LoanAdapter(getActivity(), filterList,1);
                    lv.setAdapter(adapter);
                }


            } catch (Exception e) { e.printStackTrace(); }

            // Reached after success, a non-success status or a caught exception.
            ld.hide();
        }
    }
}
