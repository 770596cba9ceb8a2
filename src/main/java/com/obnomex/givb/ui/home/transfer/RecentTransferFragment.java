/*
 * Binds the four views that RecentTransferFragment marks with @BindView, looking each one up by id
 * in the inflated layout. unbind() later clears those fields again, and it may be called only
 * once. The constructor assigns all four fields before returning, so the fragment can read them as
 * soon as the bind call returns.
 */
package com.obnomex.givb.ui.home.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.ItemClickListener;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.recipientlist.DelectRecipient;
import com.obnomex.givb.model.recipientlist.Recipient;
import com.obnomex.givb.model.recipientlist.RecipientList;
import com.obnomex.givb.observer.recipient.DelectRecipientObserver;
import com.obnomex.givb.observer.recipient.GetRecipientListObserver;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.transfer.adapter.RecentTransferAdapter;
import com.obnomex.givb.viewmodel.recipient.DelectRecipientViewModel;
import com.obnomex.givb.viewmodel.recipient.GetRecipientListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback for both observers: the list observer reports through
 * onShowSuccess(RecipientList), and the delete observer through onShowSuccess(DelectRecipient).
 */
public class RecentTransferFragment extends GivbFragment implements GetRecipientListObserver.ThisInterface, DelectRecipientObserver.ThisInterface{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvMenuStatus)
    TextView tvMenuStatus;
    @BindView(R.id.LLEdit)
    LinearLayout LLEdit;
    @BindView(R.id.ld)
    LoadingCompound ld;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private View v;
    public void setParentFrag(TransferTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    private TransferTabFragment parentFrag;
    private GetRecipientListObserver getRecipientListObserver;
    private DelectRecipientObserver delectRecipientObserver;
    private RecentTransferAdapter recipientAdapter;
    /**
     * This one list instance is handed to the adapter, and click positions index into it. It is
     * refreshed in place with clear and addAll rather than reassigned, so positions keep matching
     * the rows shown.
     */
    private List<Recipient> recipients = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_recent_transfer, container, false);
        // Fills the @BindView fields from v. The returned Unbinder must be kept so onDestroyView
        // can clear them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run before the observers are created, because their callbacks call
        // recipientAdapter.notifyDataSetChanged.
        initUI();
        setListener();
        // The observer receives a ViewModel scoped to this fragment, its lifecycle, the inherited
        // obsOAuthExpired, obsNoInternet and obsOutdatedVersion, and this fragment as the result
        // callback.
        getRecipientListObserver = new GetRecipientListObserver(
                ViewModelProviders.of(this).get(GetRecipientListViewModel.class), getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this
        );
        // Only the list request starts here. The delete observer created next runs only when a
        // delete row is clicked.
        getRecipientListObserver.callAPIGetRecipientList();
        delectRecipientObserver = new DelectRecipientObserver(
                ViewModelProviders.of(this).get(DelectRecipientViewModel.class), getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this
        );
    }

    private void initUI() {
        recipientAdapter = new RecentTransferAdapter(getActivity(), recipients);
        recyclerView.setAdapter(recipientAdapter);
        recipientAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes recipients. The tapped recipient is passed to a new pay
                // fragment, which home() then shows.
                ReipientPayFragment payFragment = new ReipientPayFragment();
                payFragment.setRecipient(recipients.get(position));
                home().setFragment(payFragment);
            }
        });
        recipientAdapter.setDeleteItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the recipient's id is sent, and nothing is removed locally. The list
                // changes only after onShowSuccess(DelectRecipient) reloads it.
                delectRecipientObserver.callAPIDelectRecipient(recipients.get(position).getId());
            }
        });
    }

    private void showRecipientDetailPage(){
    }

    private void setListener() {
        LLEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               switchStatus();
            }
        });
    }

    /**
     * Switches mode by comparing the label with the edit string, ignoring case. For example, with
     * label "Edit" and three recipients of which one is new, the label becomes "Done" and the two
     * others become removable. The next call restores "Edit" and clears their flags. New
     * recipients are never changed in either branch. Any exception, such as getString on a
     * fragment that is not attached, is printed and the remaining steps are skipped.
     */
    private void switchStatus() {
        try {
            if(tvMenuStatus.getText().toString().equalsIgnoreCase(getString(pasca.common.lib.R.string.edit))){
                tvMenuStatus.setText(getString(pasca.common.lib.R.string.done));
                for (Recipient recipient:recipients){
                    if(!recipient.isNewRecipient()){
                        recipient.setRemovable(true);
                    }
                }
                recipientAdapter.notifyDataSetChanged();
            }else{
                tvMenuStatus.setText(getString(pasca.common.lib.R.string.edit));
                for (Recipient recipient:recipients){
                    if(!recipient.isNewRecipient()){
                        recipient.setRemovable(false);
                    }
                }
                recipientAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Calling it twice throws in the binding's unbind.
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        // ld is null once unbind has run, and observer callbacks may still arrive after the view
        // is destroyed.
        if(ld != null) ld.hide();
    }

    @Override
    public void onShowErrorMessage(String message) {
        if(ld != null) ld.hide();
    }

    @Override
    public void onShowSuccess(DelectRecipient delectRecipient) {
        if(ld != null) ld.hide();
        // A null result skips the reload and only hides the loader.
        if(delectRecipient != null){
            getRecipientListObserver.callAPIGetRecipientList();
        }
    }

    @Override
    public void onShowSuccess(RecipientList recipientList) {
        if(ld != null) ld.hide();
        if(recipientList != null){
            // The contents are replaced rather than appended, so repeated loads do not duplicate
            // rows.
            recipients.clear();
            recipients.addAll(recipientList.getRecipients());
            recipientAdapter.notifyDataSetChanged();
        }
        switchStatus();
    }


    @Override
    public void onShowFail() {
        if(ld != null) ld.hide();
    }
}
