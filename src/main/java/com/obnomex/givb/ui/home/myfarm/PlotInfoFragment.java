/*
 * Hosts a plot's screen as a toolbar over two tabs, plot details and crop cycle, on a
 * NonSwipeableViewPager filled by PlotInfoPagerAdapter. Selecting a tab moves the pager and shows
 * the toolbar's edit text only on tab 0. Tapping that text opens AddPlotFragment in edit mode with
 * the same plot argument. Both the left toolbar icon and onbackForward go through onFinish, which
 * shows parentFrag again. mCurrentPosition is a plain field, so the chosen tab is restored when
 * the view is rebuilt.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.view.NonSwipeableViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.tab.TabEntity;
import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.myfarm.adapter.PlotInfoPagerAdapter;
import com.obnomex.givb.ui.listener.FragmentBackListener;

import java.util.ArrayList;
import java.util.List;

public class PlotInfoFragment extends GivbFragment implements FragmentBackListener {

    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.nonSwipeableViewPager)
    NonSwipeableViewPager nonSwipeableViewPager;


    /**
     * Rebuilt from mTitles on each initCommonLib call; cleared first, so the tab count always
     * matches the title count.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private List<String> mTitles;

    Unbinder mUnbinder;

    /**
     * Read from the arguments in initUI and passed to the pager adapter.
     */
    private PlotListModel.ResultBean mPlotInfo;

    /**
     * The fragment that onFinish returns to and that AddPlotFragment is given; setParentFrag must
     * be called before either of them runs.
     */
    private MyFarmTabFragment parentFrag;

    private boolean mCurrentIsInit;

    /**
     * Updated by onTabSelect and outlives onDestroyView, so initUI reopens the tab that was last
     * chosen.
     */
    private int mCurrentPosition;

    public MyFarmTabFragment getParentFrag() {
        return parentFrag;
    }

    public void setParentFrag(MyFarmTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plot_info, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        initListener();
    }

    private void initUI() {
        if (getArguments() != null) {
            mPlotInfo = (PlotListModel.ResultBean) getArguments().getSerializable("plot_detail_info");
            tbTitle.setText(mPlotInfo.getPlot_name());
            tbTvRight.setText(getString(pasca.common.lib.R.string.edit));
            // Matches the rule in onTabSelect: edit shows only on the first tab.
            tbTvRight.setVisibility(mCurrentPosition == 0 ? View.VISIBLE : View.GONE);
        }
        // Tabs and titles must exist before the adapter is built, since initViewPagerInfo passes
        // mTitles to it.
        initCommonLib();
        initViewPagerInfo();
        // The tab strip and the pager are both set, because the two are kept in step only by the
        // listener added later in initListener.
        commonTabLayout.setCurrentTab(mCurrentPosition);
        nonSwipeableViewPager.setCurrentItem(mCurrentPosition);

    }

    private void initCommonLib() {

        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
        // Clearing keeps the list at two titles when the view is recreated; without it a second
        // creation would produce four.
        mTitles.clear();

        mTitles.add(getString(R.string.plot_details));
        mTitles.add(getString(R.string.crop_cycle));

        if (mTabEntities == null) {
            mTabEntities = new ArrayList<>();
        }
        mTabEntities.clear();

        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }
        commonTabLayout.setTabData(mTabEntities);
    }

    private void initViewPagerInfo() {
        // Uses the child fragment manager, so the page fragments are nested in this fragment.
        PlotInfoPagerAdapter adapter = new PlotInfoPagerAdapter(getChildFragmentManager(), mTitles, this, mPlotInfo);
        nonSwipeableViewPager.setAdapter(adapter);
    }

    private void initListener() {
        // Registers this fragment as the FragmentBackListener, whose onbackForward hook leads to
        // onFinish.
        home().setBackListener(this);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tbTvRight.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // Recorded so that a recreated view comes back on the same tab.
                mCurrentPosition = position;
                nonSwipeableViewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tbTvRight.setOnClickListener((v)->{
            AddPlotFragment addPlotFragment = new AddPlotFragment();
            addPlotFragment.setParentFrag(parentFrag);

            Bundle bundle = new Bundle();
            // Forwards the original Serializable argument under the same key that
            // PlotDetailsFragment reads.
            bundle.putSerializable("plot_detail_info",getArguments().getSerializable("plot_detail_info"));
            addPlotFragment.setArguments(bundle);
            addPlotFragment.setEdit(true);
            ((MainActivity)getActivity()).setFragment(addPlotFragment);
        });
    }


    @OnClick(R.id.tbIcLeft)
    public void onViewClicked(View view) {

        // Only tbIcLeft is bound to this handler, so the switch has a single case.
        switch (view.getId()) {

            case R.id.tbIcLeft:
                onFinish();
                break;
        }

    }

    @Override
    public void onbackForward() {
        onFinish();
    }

    /**
     * Clears the activity's interception flag and then shows parentFrag in place of this screen.
     */
    private void onFinish() {
        ((MainActivity) getActivity()).setInterception(false);
        ((MainActivity) getActivity()).setFragment(parentFrag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow super; the bound views are unusable afterwards until onCreateView binds them
        // again.
        mUnbinder.unbind();
    }
}
