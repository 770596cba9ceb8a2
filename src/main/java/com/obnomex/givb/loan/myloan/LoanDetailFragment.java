/*
 * Shows a loan product detail screen filled with literal values written in the code: logo, name,
 * descriptions, star count, amount, total repayment line and an image. onCreateView inflates the
 * layout into v, initUI binds the views from v, and onViewCreated fills them. ListSection builds a
 * two-entry service list into loanperiodList.
 */
package com.obnomex.givb.loan.myloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;

import java.util.ArrayList;

public class LoanDetailFragment extends SuperRootFragment {


    private View v;
    private HomeTabFragment parentFrag;
    private final int LOANDETAILFRAGMENT_LAYOUT=R.layout.loan_detail;
    private LoadingCompound ld;
    private NewUserLogin userLogin;
    private ImageView ivLogo,ivImg;
    private TextView tvName,tvTotalRepayment,tvDesc,tvDesc1,tvAmount,tvSection;
    private RatingBar ratingBar;
    private Spinner spBorrowCurrency;
    private ListView lv,lv2;
    private ArrayList<LoanService> loanperiodList;
    private AppCompatButton btnapply;
    public void setParentFrag(HomeTabFragment _parentFrag) {
        parentFrag = _parentFrag;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }


    /**
     * Needs v from onCreateView. The logo id comes from the shared library's resources, not the
     * app's.
     */
    private void initUI() {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        ld = v.findViewById(R.id.ld);
        ivLogo=v.findViewById(pasca.common.lib.R.id.ivLogo);
        ivImg=v.findViewById(R.id.ivImg);
        tvName=v.findViewById(R.id.tvName);
        tvDesc=v.findViewById(R.id.tvDesc);
        tvDesc1=v.findViewById(R.id.tvDesc1);
        tvAmount=v.findViewById(R.id.tvAmount);
        tvTotalRepayment=v.findViewById(R.id.tvTotalRepayment);
        tvSection=v.findViewById(R.id.tvSection);

        ratingBar=v.findViewById(R.id.ratingbar);
        spBorrowCurrency=v.findViewById(R.id.spBorrowCurrency);
        lv=v.findViewById(R.id.lv);
        btnapply=v.findViewById(R.id.btnApply);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(LOANDETAILFRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        ivLogo.setImageResource(pasca.common.lib.R.drawable.slide_icn_loan);
        tvName.setText("XXX Entreprise");
        tvDesc.setText("XXX Ltd");
        tvDesc1.setText("xxxx");
        // Sets how many stars the bar draws, not the rating value it shows.
        ratingBar.setNumStars(4);
        tvAmount.setText("5,000");
        // Joins the localized total repayment label and the amount text with one space.
        tvTotalRepayment.setText(getString(pasca.common.lib.R.string.total_repayment)+" "+"5,600 USD");
        tvSection.setText("Farmer 6 Month Loan");
        ListSection();
        ivImg.setImageResource(pasca.common.lib.R.drawable.slide_icn_loan);

        btnapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Creates a new list on each call, so recreating the view does not pile up entries. Each entry
     * has only a name and a detail.
     */
    private void ListSection() {
        loanperiodList= new ArrayList<>();
        LoanService sec1=new LoanService();
        sec1.setName("agriculture");
        sec1.setDetail("XXX");
        loanperiodList.add(sec1);

        LoanService sec2=new LoanService();
        sec2.setName("clothing");
        sec2.setDetail("XXX");
        loanperiodList.add(sec2);

    }
}
