/*
 * Lists the signed-in user's plots below an overview row, loading both through two observers in
 * sequence. The overview request is sent once the view exists. Only a successful answer to it
 * reveals the overview row and starts the plot list request, whose result replaces the shown list.
 * Tapping the add button, a plot or the overview opens another screen through MainActivity, with
 * myFarmTabFragment as that screen's parent, so the host activity must be MainActivity.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.ItemClickListener;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.model.farm.PlotOverviewModel;
import com.obnomex.givb.observer.farm.PlotListObserver;
import com.obnomex.givb.observer.farm.PlotOverviewObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import androidx.fragment.app.Fragment;
import com.obnomex.givb.ui.home.myfarm.adapter.PlotAdapter;
import com.obnomex.givb.viewmodel.farm.PlotListViewModel;
import com.obnomex.givb.viewmodel.farm.PlotOverviewViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyPlotsFragment extends GivbFragment implements PlotListObserver.ThisInterface, PlotOverviewObserver.ThisInterface {
    private View v;
    Unbinder unbinder;

    @BindView(R.id.ld)
    LoadingCompound ld;
    @BindView(R.id.rvPlots)
    ExpandedRecyclerView rvPlots;
    @BindView(R.id.btnAddPlot)
    Button btnAddPlot;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llOverview)
    LinearLayout llOverview;

    // HomeFragment hands itself in; kept as a Fragment, which is all this screen needs of it.
    private Fragment parentFrg;
    MyFarmTabFragment myFarmTabFragment;
    /**
     * Created once in onCreate and afterwards only cleared and refilled, never replaced. It is the
     * list handed to PlotAdapter and the one that item click positions index into.
     */
    List<PlotListModel.ResultBean> plotList;
    private PlotAdapter plotAdapter;

    PlotListObserver plotListObserver;
    PlotOverviewObserver plotOverviewObserver;

    /**
     * Set only by a non-null overview response. llOverview stays GONE until then, so the overview
     * click never sends a null model.
     */
    private PlotOverviewModel overviewModel;

    public Fragment getParentFrg() {
        return parentFrg;
    }

    public void setParentFrg(Fragment parentFrg) {
        this.parentFrg = parentFrg;
    }

    public MyFarmTabFragment getMyFarmTabFragment() {
        return myFarmTabFragment;
    }

    public void setMyFarmTabFragment(MyFarmTabFragment myFarmTabFragment) {
        this.myFarmTabFragment = myFarmTabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plotList = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_my_plots, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // Both observers get the same obsOAuthExpired, obsNoInternet and obsOutdatedVersion
        // values. They report back to this fragment through the overloaded onShowSuccessResponse
        // methods.
        plotListObserver = new PlotListObserver(
                ViewModelProviders.of(this).get(PlotListViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this
        );
        plotOverviewObserver = new PlotOverviewObserver(
                ViewModelProviders.of(this).get(PlotOverviewViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this
        );
        // Only the overview is requested here; the plot list request waits for the overview's
        // success in onShowSuccessResponse(PlotOverviewModel).
        String profileId = UserInfoManager.getInstance(getContext()).getUserProfileId();
        plotOverviewObserver.callAPIPlotOverview(profileId);
    }

    private void initUI() {
        btnAddPlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddPlotFragment addPlotFragment = new AddPlotFragment();
                addPlotFragment.setParentFrag(myFarmTabFragment);

                ((MainActivity) getActivity()).setFragment(addPlotFragment);
            }
        });

        // onViewCreated can run again for the same fragment instance when its view is rebuilt. The
        // overview row is therefore hidden and the kept list emptied before a new adapter is made.
        llOverview.setVisibility(View.GONE);
        plotList.clear();
        plotAdapter = new PlotAdapter(getActivity(), plotList);
        rvPlots.setAdapter(plotAdapter);
        plotAdapter.setItemClickListener(new ItemClickListener(){
            @Override
            public void onItemClick(View v, int position) {
                PlotInfoFragment plotInfoFragment = new PlotInfoFragment();
                plotInfoFragment.setParentFrag(myFarmTabFragment);
                Bundle args = new Bundle();
                // position indexes plotList directly, so the list has to match what the adapter
                // shows. The plot is passed under the key plot_detail_info, which the overview
                // click also uses for a different model type.
                args.putSerializable("plot_detail_info", plotList.get(position));
                plotInfoFragment.setArguments(args);

                ((MainActivity) getActivity()).setFragment(plotInfoFragment);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the ButterKnife view fields once the view is destroyed; the unbinder throws if
        // called a second time.
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    //Define observer interface
    @Override
    public void onShowErrorMessage(String msg) {
    }
    @Override
    public void onShowFailResponse() {
        // Empties the list on failure, so plots from an earlier success do not stay on screen.
        plotList.clear();
        plotAdapter.notifyDataSetChanged();
    }
    @Override
    public void onShowSuccessResponse(PlotOverviewModel response) {
        // A null overview leaves the row hidden and skips the plot list request entirely.
        if(response != null){
            llOverview.setVisibility(View.VISIBLE);
            String profileId = UserInfoManager.getInstance(getContext()).getUserProfileId();
            overviewModel = response;
            plotListObserver.callAPIPlotList(profileId);
        }
    }
    @Override
    public void onShowSuccessResponse(PlotListModel response) {
        if(response != null){
            // Replaces the contents rather than appending, so a repeated response does not
            // duplicate plots.
            plotList.clear();
            plotList.addAll(response.getResult());
            plotAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.llOverview)
    public void onViewClicked() {
        OverviewDetailsFragment overviewDetailsFragment = new OverviewDetailsFragment();
        overviewDetailsFragment.setParentFrag(myFarmTabFragment);
        Bundle args = new Bundle();
        // The overview travels under the same plot_detail_info key that plot items use, so
        // OverviewDetailsFragment must read a PlotOverviewModel from it.
        args.putSerializable("plot_detail_info", overviewModel);
        overviewDetailsFragment.setArguments(args);

        ((MainActivity) getActivity()).setFragment(overviewDetailsFragment);
    }
}
