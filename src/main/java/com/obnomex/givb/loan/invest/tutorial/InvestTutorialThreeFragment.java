/*
 * Third stage of the invest tutorial. It inflates its layout and wires only a next button, which
 * moves the owning InvestMainFragment's tutorial ViewPager to index 3. It has no skip link and
 * writes no preference. Closing the tutorial is left to the skip links on the first two pages and
 * to the final page's button.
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
import com.obnomex.givb.loan.invest.InvestMainFragment;

import pasca.common.lib.helper.ClearableEditText;

public class InvestTutorialThreeFragment extends SuperRootFragment {

    private View rootView;

    private FrameLayout FLRoot;

    private RecyclerView erv;
    private LoadingCompound ld;

    private ClearableEditText etSearch;
    private LinearLayout LLSearch;

    private LinearLayout LLDummyFocusView;

    private AppCompatButton btnNext;
    /**
     * Set through setInvestMainFragment. The next handler calls it without a null check, so it
     * must be set before the button is tapped.
     */
    private InvestMainFragment investMainFragment;

    public void setInvestMainFragment(InvestMainFragment investMainFragment)
    {
        this.investMainFragment = investMainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.loan_invest_tutorial_three,viewGroup,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // initUI depends on rootView, which onCreateView has already assigned by this point.
        initUI();
    }

    private void initUI() {
        btnNext = (AppCompatButton) rootView.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Index 3 is the fourth slot of the zero-based pager. The next buttons in this
                // package step through 1, 2 and 3 in turn.
                investMainFragment.getViewpagerTutorial().setCurrentItem(3);
            }
        });
    }
}
