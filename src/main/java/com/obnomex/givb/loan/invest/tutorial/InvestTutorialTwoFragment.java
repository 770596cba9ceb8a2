/*
 * Second page of the invest tutorial, built the same way as the first. A skip link stores the
 * tutorial-seen flag through Preference and has the owning InvestMainFragment hide the tutorial. A
 * next button advances that owner's tutorial ViewPager to index 2. The owner must be injected with
 * setInvestMainFragment before either control is used, since both handlers call it directly.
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

public class InvestTutorialTwoFragment extends SuperRootFragment {

    private View rootView;

    private FrameLayout FLRoot;

    private RecyclerView erv;
    private LoadingCompound ld;

    private ClearableEditText etSearch;

    private AppCompatButton btnNext;
    private LinearLayout LLSkipTutorial;
    /**
     * Owning screen. It stays null until the setter runs, and both click handlers use it
     * unchecked.
     */
    private InvestMainFragment investMainFragment;

    public void setInvestMainFragment(InvestMainFragment investMainFragment)
    {
        this.investMainFragment = investMainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // attachToRoot is false because the returned view is attached by the fragment framework.
        rootView = inflater.inflate(R.layout.loan_invest_tutorial_two,viewGroup,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // initUI is called only once rootView exists, because every lookup in it goes through that
        // field.
        initUI();
    }

    private void initUI() {

        LLSkipTutorial = (LinearLayout) rootView.findViewById(R.id.LLSkipTutorial);
        LLSkipTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is written before hiding, the same order used by the first and last
                // pages.
                Preference.getInstance(getActivity()).setIsTutorialInvest(true);
                investMainFragment.showHideTutorial(false);
            }
        });

        btnNext = (AppCompatButton) rootView.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Index 2 is the third slot of the zero-based pager, the page after this one in
                // the 1, 2, 3 sequence.
                investMainFragment.getViewpagerTutorial().setCurrentItem(2);
            }
        });
    }
}
