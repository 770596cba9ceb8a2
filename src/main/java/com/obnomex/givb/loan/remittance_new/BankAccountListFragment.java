/*
 * Shows a recipient's collection accounts for one cash-out payment mode and routes the user onward
 * from a tap. The host screen fills the fragment through its setters before showing it.
 * onViewCreated then reads the login, country, province and city data from preferences on a
 * background task. If that works, it asks the server for the recipient's details through a cached
 * GET task, and the task's result either fills the list adapter or shows the no-data text. A tap
 * opens the add/edit account screen in edit mode, or hands the account to a confirm screen, chosen
 * by isEdit and fromWhere. fromWhere is reset to FROM_OTHER after each navigation, so the
 * automatic add and select steps run only on the first load.
 */
package com.obnomex.givb.loan.remittance_new;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.collection_option.CollectionOptions;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.recipientdetails.RecipientDetails;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.RemittanceConfigV2;
import com.obnomex.givb.loan.remittance_new.adapter.BankAccountListAdapter;
import com.obnomex.givb.loan.remittance_new.multiple_remittance_partners.MultiRemitConfirmFragment;

import de.timroes.android.listview.EnhancedListView;

import java.util.ArrayList;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Before the view is created, the host must set selectedRecipient, selectedCashOutPaymentMode and
 * parentFrag, because callAPI and every navigation path dereference them.
 * multiRemitConfirmFragment is needed only when fromWhere is FROM_CONFIRM_SCREEN.
 */
public class BankAccountListFragment extends SuperRootFragment {

    private LinearLayout LLRoot;
    private FloatingActionButton fabAddBankAccount;
    private EnhancedListView lv;
    private TextView tvNodata;
    private BankAccountListAdapter bankAccountListAdapter;

    private NewUserLogin userLogin;
    private CountryList countryData;
    private Province provinceData;
    private City cityData;
    private HomeTabFragment parentFrag;
    private String selectedPaymentMode;
    private Recipient selectedRecipient;
    private String bankCode;
    private String countryCode;
    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;

    /* identifies which screen opened this list */
    private int fromWhere;

    /**
     * These are plain static ints, not constants, and fromWhere is compared against them with ==,
     * so their values 1, 2 and 3 must stay distinct.
     */
    public static int FROM_SELECT_RECIPIENT = 1;
    public static int FROM_OTHER = 2;
    public static int FROM_CONFIRM_SCREEN = 3;

    private TextView tvEdit;
    private View rootView;
    /**
     * Starts false, is flipped by tvEdit, and is read both by the adapter and by setSelection to
     * choose the edit path.
     */
    private boolean isEdit = false;

    private String directionCalc;

    private AddRecipientMultiRemcoFragment addRecipientMultiRemcoFragment;
    private RemittanceConfigV2 remittanceConfig;
    com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData;
    com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
    private CashOutPaymentMode selectedCashOutPaymentMode;
    private CollectionOptions collectionOptions;
    /**
     * Neither amount is used here; setSelection passes both unchanged to the confirm screen, and
     * they stay 0 unless the host sets them.
     */
    double fromAmountWithDisplayRate;
    double toAmountWithDisplayRate;
    /**
     * Set true when the add screen is opened and cleared when a load fails; it is public so other
     * screens can read it.
     */
    public boolean isFromAddBankBtn = false;

    /**
     * Package-private; it is used only by setSelection's FROM_CONFIRM_SCREEN path to receive the
     * chosen account.
     */
    MultiRemitConfirmFragment multiRemitConfirmFragment;

    /**
     * Defaults to FROM_OTHER, so a load neither opens the add screen nor auto-selects a single
     * account unless setFromWhere is called first.
     */
    public BankAccountListFragment(){
        fromWhere = FROM_OTHER;
        fromAmountWithDisplayRate = 0;
        toAmountWithDisplayRate = 0;
    }

    public void setFromWhere(int fromWhere){
        this.fromWhere = fromWhere;
    }

    public void setDirectionCalc(String directionCalc) {
        this.directionCalc = directionCalc;
    }

    public void setSelectedRecipient(Recipient selectedRecipient) {
        this.selectedRecipient = selectedRecipient;
    }

    public void setSelectedPaymentMode(String selectedPaymentMode) {
        this.selectedPaymentMode = selectedPaymentMode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public void setAddRecipientMultiRemcoFragment(AddRecipientMultiRemcoFragment addRecipientMultiRemcoFragment) {
        this.addRecipientMultiRemcoFragment = addRecipientMultiRemcoFragment;
    }

    public void setRemittanceConfig(RemittanceConfigV2 remittanceConfig) {
        this.remittanceConfig = remittanceConfig;
    }

    public void setToCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData) {
        this.toCountryCurrencyData = toCountryCurrencyData;
    }

    public void setFromCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData) {
        this.fromCountryCurrencyData = fromCountryCurrencyData;
    }

    public void setSelectedCashOutPaymentMode(CashOutPaymentMode selectedCashOutPaymentMode) {
        this.selectedCashOutPaymentMode = selectedCashOutPaymentMode;
    }

    public void setCollectionOptions(CollectionOptions collectionOptions) {
        this.collectionOptions = collectionOptions;
    }

    public double getFromAmountWithDisplayRate() {
        return fromAmountWithDisplayRate;
    }

    public void setFromAmountWithDisplayRate(double fromAmountWithDisplayRate) {
        this.fromAmountWithDisplayRate = fromAmountWithDisplayRate;
    }

    public double getToAmountWithDisplayRate() {
        return toAmountWithDisplayRate;
    }

    public void setToAmountWithDisplayRate(double toAmountWithDisplayRate) {
        this.toAmountWithDisplayRate = toAmountWithDisplayRate;
    }

    public void setSelectedDeliveryMode(com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode) {
        this.selectedDeliveryMode = selectedDeliveryMode;
    }

    public void setMultiRemitConfirmFragment(MultiRemitConfirmFragment multiRemitConfirmFragment) {
        this.multiRemitConfirmFragment = multiRemitConfirmFragment;
    }

    private Toolbar toolbar;
    private LoadingCompound ld;
    private TextView tvTitle;

    /**
     * Reads rootView, so it must run after onCreateView. It also wires the toolbar back button
     * through Helper and closes the soft keyboard when the background is touched.
     */
    public void initUI() {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        LLRoot = (LinearLayout) rootView.findViewById(R.id.LLRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot);

        ld = (LoadingCompound) rootView.findViewById(R.id.ld);
        lv = (EnhancedListView) rootView.findViewById(R.id.lv);
        fabAddBankAccount = (FloatingActionButton) rootView.findViewById(R.id.fabAddBankAccount);
        tvNodata = (TextView) rootView.findViewById(R.id.tvNodata);
        tvEdit = (TextView) rootView.findViewById(R.id.tvEdit);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bankaccountlistfragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Helper.sendScreenViewAnalyticsTracker(getActivity() , "Screen: Group Buy Address Book");

        // Must run before the listeners below, which are attached to the views this step finds.
        initUI();

        // The preference reads run off the main thread. isFail starts true, so any exception there
        // leaves it true and the API call is skipped.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            boolean isFail = true;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    userLogin = Preference.getInstance(getActivity()).getUserLogin();
                    countryData = Preference.getInstance(getActivity()).getCountryList();
                    provinceData = Preference.getInstance(getActivity()).getProvinceList();
                    cityData = Preference.getInstance(getActivity()).getCityList();
                    isFail = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // On failure the spinner is hidden and the list is left empty. The empty catch
                    // swallows any error thrown here, for example if the fragment's views are
                    // gone.
                    if (!isFail) {
                        callAPI(API_GET_BANK_LISTING);
                    } else {
                        ld.hide(true);
                    }
                } catch (Exception e) {
                }
            }
        });

        fabAddBankAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBankAccount();
            }
        });

        // Item taps pass the adapter position straight to setSelection, which decides between edit
        // and select.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(position);
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                checkStateEditModeOrNot();
            }
        });

        // Runs before any adapter exists, so only the texts, the add button and the swipe state
        // are set here.
        checkStateEditModeOrNot();
    }

    /**
     * Copies the recipient, bank code, payment mode and country code into a new add screen and
     * pushes it through parentFrag. fromWhere is then reset, so returning here and reloading does
     * not open the add screen again.
     */
    public void addBankAccount() {
        isFromAddBankBtn = true;
        AddBankAccountFragment addBankAccountFragment = new AddBankAccountFragment();
        addBankAccountFragment.setRecipient(selectedRecipient);
        addBankAccountFragment.setBankCode(bankCode);
        addBankAccountFragment.setSelectedPaymentMode(selectedPaymentMode);
        addBankAccountFragment.setCountryCode(countryCode);
        addBankAccountFragment.setParentFrag(parentFrag);
        parentFrag.switchNextFarg(addBankAccountFragment);
        fromWhere = FROM_OTHER;
    }

    /**
     * Both branches push isEdit into the adapter and refresh it so rows redraw in the new mode.
     * The null check covers calls made before the first load builds the adapter.
     */
    public void checkStateEditModeOrNot() {
        if (!isEdit) {
            tvEdit.setText(getString(pasca.common.lib.R.string.edit));
            tvTitle.setText(getString(pasca.common.lib.R.string.collection_account));
            lv.disableSwipeToDismiss();
            fabAddBankAccount.setVisibility(View.VISIBLE);
            if (bankAccountListAdapter != null)  {
                bankAccountListAdapter.setEdit(isEdit);
                bankAccountListAdapter.notifyDataSetChanged();
            }
        } else {
            tvEdit.setText(getString(pasca.common.lib.R.string.done));
            tvTitle.setText(getString(pasca.common.lib.R.string.edit_collection_account));
            fabAddBankAccount.setVisibility(View.GONE);
            lv.setUndoStyle(EnhancedListView.UndoStyle.SINGLE_POPUP);
            // A failure while enabling swipe is only logged; the rest of edit mode, the title and
            // the hidden add button, still applies.
            try {
                lv.enableSwipeToDismiss();
                lv.setSwipeDirection(EnhancedListView.SwipeDirection.BOTH);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bankAccountListAdapter != null) {
                bankAccountListAdapter.setEdit(isEdit);
                bankAccountListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStop() {
        // Pending swipe-dismiss undos are discarded before the fragment stops; lv is null-checked
        // in case the views were never found.
        if (lv != null)
            lv.discardUndo();

        super.onStop();
    }

    /**
     * The request id that callAPI compares against; any other id passed in starts no request.
     */
    private final int API_GET_BANK_LISTING = 101;

    /**
     * The parameter shadows the field of the same name, so the field is reached through this.
     */
    public void callAPI(int API_GET_BANK_LISTING) {

        if (API_GET_BANK_LISTING == this.API_GET_BANK_LISTING) {

            GetUserDetailTask recipientDetailTask = new GetUserDetailTask();
            // The endpoint URL comes from getApi() and is resolved against home().
            recipientDetailTask.setUrl( getApi().getUserRecipientV2() , home());
            recipientDetailTask.setAct(getActivity());
            recipientDetailTask.setMethod("get");
            // Cache entries are keyed by recipient id and payment code and kept for 31536000
            // seconds (365 × 24 × 3600, i.e. 365 days).
            recipientDetailTask.setCache(getActivity(), true, "GetRecipientV2" + selectedRecipient.getId() + "_" + selectedCashOutPaymentMode.getPaymentCode(), 31536000);
            // Recipient id and payment code are sent as query parameters, matching the cache key
            // above, so each cached entry lines up with one request. Both objects must be non-null
            // or this throws.
            recipientDetailTask.setGetParams("recipient_id",selectedRecipient.getId() );
            recipientDetailTask.setGetParams("payment_code",selectedCashOutPaymentMode.getPaymentCode());
            // The result handler uses isUpdateResponse to tell a later update of this request from
            // the first response, and its one-time actions run only on the first.
            recipientDetailTask.setNeedToUpdate(true);
            recipientDetailTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            recipientDetailTask.execute();
        }
    }

    /**
     * Takes one of three paths. In edit mode it opens the account for editing. With
     * FROM_CONFIRM_SCREEN it returns the account to the waiting confirm screen and goes back.
     * Otherwise it opens a new confirm screen. Example: isEdit false, fromWhere 3, tap at position
     * 2 sets item 2 on multiRemitConfirmFragment and calls onBackPressed, leaving fromWhere at 3.
     */
    public void setSelection(int position) {
        if (isEdit) {
            AddBankAccountFragment addBankAccountFragment = new AddBankAccountFragment();
            addBankAccountFragment.setRecipient(selectedRecipient);
            addBankAccountFragment.setBankCode(bankCode);
            addBankAccountFragment.setSelectedPaymentMode(selectedPaymentMode);
            addBankAccountFragment.setCountryCode(countryCode);
            addBankAccountFragment.setEdit(true);
            addBankAccountFragment.setSelectedCollectionInfo(bankAccountListAdapter.getItem(position));
            addBankAccountFragment.setParentFrag(parentFrag);
            parentFrag.switchNextFarg(addBankAccountFragment);
            fromWhere = FROM_OTHER;
        } else {
            if (fromWhere == FROM_CONFIRM_SCREEN) {
                multiRemitConfirmFragment.setSelectedCollectionInfo(bankAccountListAdapter.getItem(position));
                /* send data to confirm screen */

                home().onBackPressed();
            } else {
                // Marks the tapped row as selected before leaving, so the highlight shows if the
                // user comes back.
                bankAccountListAdapter.setPosSelected(position);
                bankAccountListAdapter.notifyDataSetChanged();

                if ( addRecipientMultiRemcoFragment  != null ) {
                    addRecipientMultiRemcoFragment.setSelectedCollectionInfo(bankAccountListAdapter.getItem(position));
                }

                // This local variable shadows the field; the new screen gets every value this
                // fragment holds, plus a reference back to it.
                MultiRemitConfirmFragment multiRemitConfirmFragment = new MultiRemitConfirmFragment();
                multiRemitConfirmFragment.setDirectionCalc(directionCalc);
                multiRemitConfirmFragment.setParentFrag(parentFrag);
                multiRemitConfirmFragment.setUserLogin(userLogin);
                multiRemitConfirmFragment.setRemittanceConfig(remittanceConfig);
                multiRemitConfirmFragment.setmSelectedRecipient(selectedRecipient);
                multiRemitConfirmFragment.setFromCountryCurrencyData(fromCountryCurrencyData);
                multiRemitConfirmFragment.setToCountryCurrencyData(toCountryCurrencyData);
                multiRemitConfirmFragment.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);
                multiRemitConfirmFragment.setCollectionOptions(collectionOptions);
                multiRemitConfirmFragment.setFromAmountWithDisplayRate(fromAmountWithDisplayRate);
                multiRemitConfirmFragment.setToAmountWithDisplayRate(toAmountWithDisplayRate);

                /* if not edit get collection info from collection info adapter */
                multiRemitConfirmFragment.setBankAccountListFragment(this);
                multiRemitConfirmFragment.setSelectedCollectionInfo(bankAccountListAdapter.getItem(position));

                // The delivery mode is passed only when the host set one, otherwise the confirm
                // screen keeps its own value.
                if ( selectedDeliveryMode != null ) {
                    multiRemitConfirmFragment.setSelectedDeliveryMode(selectedDeliveryMode);
                }

                parentFrag.switchNextFarg(multiRemitConfirmFragment);
                fromWhere = FROM_OTHER;
            }
        }
    }

    /**
     * An inner class, so it can reach the fragment's views, its fields and setSelection directly.
     */
    public class GetUserDetailTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            // The spinner is hidden before the auth check, so it also clears when Helper rejects
            // the response.
            ld.hide();

            // When Helper reports the response invalid, the handler returns at once and leaves the
            // list as it was.
            if(!Helper.isValidOauth( result ,  getActivity() , BankAccountListFragment.this ) )
                return;

            try
            {
                RecipientDetails recipientDetails = new GsonBuilder().create().fromJson(result.oricontent , RecipientDetails.class );

                // Only this status code counts as success; any other code throws, and the catch
                // below shows the no-data text.
                if (recipientDetails.getStatusCode()==4296) {

                    // With no accounts, a first response, and a list opened from recipient
                    // selection, the add screen opens at once. The empty adapter is still built
                    // below.
                    if (recipientDetails.getResult().getCollectionInfo().size() <= 0 && !isUpdateResponse(this, result) && fromWhere == FROM_SELECT_RECIPIENT)
                        addBankAccount();

                    // Each response replaces the adapter, so a row selected earlier is lost when
                    // an update arrives.
                    bankAccountListAdapter = new BankAccountListAdapter(getActivity(), lv, (ArrayList)recipientDetails.getResult().getCollectionInfo());
                    bankAccountListAdapter.setEdit(isEdit);
                    lv.setAdapter(bankAccountListAdapter);
                    // Reapplies the current edit state to the new adapter and refreshes the title,
                    // button and swipe settings.
                    checkStateEditModeOrNot();

                    tvNodata.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);

                    /**
                     * SPECIAL CODE ONLY FOR RECIPIENT WITH 1 AVAILABLE BANK LIST
                     */
                    try {
                        if (!isUpdateResponse( result.getTask() , result ) && fromWhere == FROM_SELECT_RECIPIENT) {
                            if (recipientDetails.getResult().getCollectionInfo().size() == 1) {
                                // With exactly one account on the first response from recipient
                                // selection, that account is chosen after a 300 ms delay. The
                                // delay is posted on the main thread, and any error is only
                                // logged.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try { setSelection(0); } catch (Exception e ) { e.printStackTrace(); }
                                    }
                                }, 300);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The message string is not shown; the throw only routes control into the
                    // catch below.
                    throw new Exception(getString( pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e) {
                // Any failure, including a JSON parse error or a rejected status code, hides the
                // list, shows the no-data text and clears isFromAddBankBtn.
                tvNodata.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                isFromAddBankBtn = false;
            }
        }
    }
}
