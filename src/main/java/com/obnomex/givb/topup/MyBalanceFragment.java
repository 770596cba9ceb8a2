/*
 * Shows the user's e-wallet balances in a RecyclerView under a toolbar, and loads them once the
 * view exists. onViewCreated builds the adapter over a list owned by the fragment, then asks an
 * EwalletUserObserver to fetch the data. The fragment is passed to the observer as its callback. A
 * successful response refills that shared list in place and notifies the adapter. The toolbar's
 * left icon navigates back.
 */
package com.obnomex.givb.topup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.ItemClickListener;
import com.obnomex.givb.model.ewallet.EwalletUserModel;
import com.obnomex.givb.observer.ewallet.EwalletUserObserver;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.viewmodel.ewallet.EwalletUserViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyBalanceFragment extends GivbFragment implements EwalletUserObserver.ThisInterface {
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.myBalanceList)
    RecyclerView myBalanceList;
    Unbinder unbinder;
    private View rootView;
    private BalanceAdapter balanceAdapter;
    List<EwalletUserModel.ResultBean> balanceList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is created in onCreate rather than with each view, so it outlives view
        // recreation. The adapter and onShowSuccessResponse both work on this one list object.
        balanceList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_balance, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // The view model is scoped to this fragment. The observer also receives the lifecycle and
        // the fragment's inherited handlers for OAuth expiry, no internet and an outdated version.
        EwalletUserViewModel mViewModel = ViewModelProviders.of(this).get(EwalletUserViewModel.class);
        EwalletUserObserver mObserver = new EwalletUserObserver(mViewModel, getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        // Runs after initUI, so the adapter already exists when a response reaches
        // onShowSuccessResponse.
        mObserver.callAPIEwalletuser();
    }

    private void initUI() {
        tbTitle.setText(getString(pasca.common.lib.R.string.balance));
        balanceAdapter = new BalanceAdapter(getActivity(), balanceList);
        myBalanceList.setAdapter(balanceAdapter);

        // Row clicks are accepted but do nothing.
        balanceAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.tbIcLeft)
    public void onViewClicked() {
        home().onBackPressed();
    }

    @Override
    public void onShowSuccessResponse(EwalletUserModel model) {
        // Replacing the contents in place keeps the adapter's reference valid. A null result would
        // make addAll throw NullPointerException.
        balanceList.clear();
        balanceList.addAll(model.getResult());
        balanceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowFailResponse() {

    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
