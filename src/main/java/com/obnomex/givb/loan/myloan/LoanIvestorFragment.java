/*
 * Shows the investors of one loan. After the view is created it sets up the toolbar and loan name,
 * then posts the loan's id to an investor-list endpoint. On a matching status code it fills an
 * investor count, a country total and a grid of investors. setLoanDetail must be called before the
 * view is created, because onViewCreated only starts the request when a loan detail is already
 * present. A loading widget is shown while the request runs and hidden when it ends.
 */
package com.obnomex.givb.loan.myloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.LoanIvestor;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.myloan.adapter.LoanIvestorAdapter;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class LoanIvestorFragment extends SuperRootFragment {
    /**
     * Set through setLoanDetail; its result's loan supplies both the alias shown under the toolbar
     * and the id posted as loan_id.
     */
    private LoanDetail loanDetail;
    private HomeTabFragment parentFrag;
    private View v;
    private GridView gv;
    private LoadingCompound ld;
    private TextView tvInvestors,tvCountries;

    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment framework adds the returned
        // view itself; it is kept in v because initUI looks every widget up from it.
        v = inflater.inflate(R.layout.loan_fragment_inverstor, container,
                false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs before the request so gv, ld and both counters exist by the time the task
        // callbacks write to them.
        initUI();
        if (loanDetail != null) {
            callApi();
        }
    }

    private void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar,
                clickListenerToPreviousScreen, this, false);
        gv = (GridView) v.findViewById(R.id.gv);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        tvInvestors = v.findViewById(R.id.tvInvestors);
        tvCountries = v.findViewById(R.id.tvCountries);
        TextView tvLoanName = v.findViewById(R.id.tvLoanName);
        if(loanDetail != null){
            tvLoanName.setText(loanDetail.getResult().getLoan().getLoan_alias());
        }
    }

    /**
     * Request task whose callbacks drive this fragment's widgets: onPreExecute shows the loader
     * before the call, and onPostExecute parses the raw body afterwards.
     */
    private class GetInvestorTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute () {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute (Response response){
            try {
                // The raw response text is parsed with Gson into LoanIvestor; a parse failure or a
                // null anywhere in the getter chain is swallowed by the empty catch, leaving the
                // counters and grid unchanged.
                LoanIvestor loanIvestor = new Gson().fromJson(response.oricontent, LoanIvestor.class);
                // Only status code 16047 fills the screen; any other code leaves the views as they
                // were.
                if (loanIvestor.getStatus_code() == 16047) {
                    // The investor count is the size of the returned list, so three entries show
                    // "3"; the country figure is taken straight from the response's total.
                    tvInvestors.setText(""+loanIvestor.getResult().getLoan_investor().size());
                    tvCountries.setText(""+loanIvestor.getResult().getTotal_country());
                    LoanIvestorAdapter loanIvestorAdapter = new LoanIvestorAdapter(getActivity(), loanIvestor.getResult().getLoan_investor(), null);
                    gv.setAdapter(loanIvestorAdapter);
                }
            } catch (Exception e) {
            }
            // Placed after the try so the loader is hidden in every outcome: success, a different
            // status code, or a caught exception.
            ld.hide();
        }
    }

    private void callApi() {
        GetInvestorTask getInvestorTask = new GetInvestorTask();
        getInvestorTask.setAct(getActivity());
        getInvestorTask.setUrl(
                Api.getInstance(getActivity()).getLoanIverstorList(), null);
        getInvestorTask.setMethod("post");
        // Relies on loanDetail being set, which onViewCreated checks before calling this method.
        getInvestorTask.setPostParams("loan_id", loanDetail.getResult().getLoan().getId());
        // Adds a request header carrying the app language code stored in Preference.
        getInvestorTask.setRequestInterceptor(Helper
                .addHeaderParamLanguage(getActivity(), Preference.getInstance(
                        getActivity()).getAppLanguageCode()));
        getInvestorTask.execute();
    }
}
