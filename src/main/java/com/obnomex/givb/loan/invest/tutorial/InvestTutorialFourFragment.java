/*
 * Final page of the invest tutorial. It inflates its own layout and wires a single button. Unlike
 * the earlier pages, that button does not page forward: it stores the tutorial-seen flag through
 * Preference and asks the owning InvestMainFragment to hide the tutorial. The owner arrives
 * through setInvestMainFragment and must be set before the button can be tapped.
 */
package com.obnomex.givb.loan.invest.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.InvestMainFragment;

import pasca.common.lib.helper.ClearableEditText;

public class InvestTutorialFourFragment extends SuperRootFragment {

    private View rootView;

    private FrameLayout FLRoot;

    private RecyclerView erv;
    private LoadingCompound ld;

    private ClearableEditText etSearch;
    private LinearLayout LLSearch;
    private LinearLayout LLDummyFocusView;

    private AppCompatButton btnNext;
    /**
     * Owning screen that hosts the tutorial pager. It stays null until setInvestMainFragment is
     * called, and the click handler uses it without a null check.
     */
    private InvestMainFragment investMainFragment;

    public void setInvestMainFragment(InvestMainFragment investMainFragment)
    {
        this.investMainFragment = investMainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container itself.
        rootView = inflater.inflate(R.layout.loan_invest_tutorial_four,viewGroup,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {

        // rootView is already set here because onCreateView runs before onViewCreated.
        btnNext = (AppCompatButton) rootView.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Preference.getInstance(getActivity()).setIsTutorialInvest(true);
                investMainFragment.showHideTutorial(false);
            }
        });
    }
}
