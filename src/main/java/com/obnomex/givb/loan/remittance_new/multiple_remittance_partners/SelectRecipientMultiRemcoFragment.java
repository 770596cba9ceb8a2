/*
 * Shows the user's saved remittance recipients as a grid for a multi-partner transfer and routes
 * the chosen one to the next step. The previous screen hands over the transfer context through
 * setters, and these values are forwarded unchanged to whichever fragment opens next. When the
 * view is created, cached lists are loaded off the main thread, the adapter is bound, and then the
 * server recipient list and the recipient-limit setting are requested. Each finished
 * recipient-list fetch chains into the friend list and then the phone contacts. Those tasks
 * replace the shared recipient lists, and a tap either adds, deletes in edit mode, or selects a
 * recipient for the bank-account or confirmation screen.
 */
package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.topup.WebFragment;
import com.obnomex.givb.loan.chat.greendao.DBContact;
import com.obnomex.givb.loan.chat.greendao.DBFriend;
import com.obnomex.givb.loan.help.Converter;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.SimpleJSON;
import com.obnomex.givb.loan.model.addrecipientv2.AddRecipientV2;
import com.obnomex.givb.loan.model.collection_option.CollectionOptions;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.ewalletbalance.EwalletBalance;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.recipientlist.RecipientList;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.RemittanceConfigV2;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;
import com.obnomex.givb.loan.model.user_recipient_setting.UserRecipientSetting;
import com.obnomex.givb.loan.model.userprofilelist.UserProfileList;
import com.obnomex.givb.loan.remittance.RecipientAdapter;
import com.obnomex.givb.loan.remittance_new.BankAccountListFragment;
import com.obnomex.givb.loan.remittance_new.MultiRemitLandingFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Fragment for picking a remittance recipient. The transfer context must be set through the
 * setters before the view is created, because the list fetch and tap handling read the selected
 * cash-out payment mode and destination country without null checks.
 */
public class SelectRecipientMultiRemcoFragment extends SuperRootFragment {

    /**
     * Request codes that callRecipientList and callAPIthis compare against to choose a task. Only
     * their distinctness matters. The recipient-list code is handled only by callRecipientList,
     * and the other three only by callAPIthis.
     */
    private final int API_GET_RECIPIENT_LIST = 101;
    private final int API_GET_FRIEND_LIST = 102;
    private final int API_POST_DELETE_RECIPIENT = 103;
    private final int API_GET_USER_RECIPIENT_SETTING = 104;


    private CoordinatorLayout coordinatorLayout;

    private LoadingCompound ld;

    private View rootView;

    private HomeTabFragment parentFrag;

    private RemittanceCompany remittanceCompany;
    private CollectionOptions collectionOptions;
    private RemittanceConfigV2 remittanceConfig;
    private CashOutPaymentMode selectedCashOutPaymentMode;

    /**
     * Source and destination country/currency picked on the previous screen. The destination
     * country code decides which recipients are sorted first and which are marked as living in a
     * different country.
     */
    com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
    com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData;
    /**
     * Recipient last tapped in the grid. The delete request sends its id, and selectRecipient
     * forwards it. It is cleared only when the add-new path runs under the limit check.
     */
    private Recipient mSelectedRecipient;


    private UserProfileList userProfileList;

    private MultiRemitLandingFragment multiRemitLandingFragment;
    /**
     * When non-empty, it is sent as the service_provider_id query parameter of the recipient-list
     * request. Otherwise the request goes out without it.
     */
    private String selectedServiceProviderID;

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setDirectionCalc(String directionCalc) {
        this.directionCalc = directionCalc;
    }

    public void setSelectedCashOutPaymentMode(CashOutPaymentMode selectedCashOutPaymentMode) {
        this.selectedCashOutPaymentMode = selectedCashOutPaymentMode;
    }

    public void setToCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData) {
        this.toCountryCurrencyData = toCountryCurrencyData;
    }

    public void setFromCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData) {
        this.fromCountryCurrencyData = fromCountryCurrencyData;
    }

    public void setUserProfileList(UserProfileList userProfileList) {
        this.userProfileList = userProfileList;
    }


    public void setCollectionOptions(CollectionOptions collectionOptions) {
        this.collectionOptions = collectionOptions;
    }

    public void setRemittanceCompany(RemittanceCompany remittanceCompany) {
        this.remittanceCompany = remittanceCompany;
    }

    public void setRemittanceConfig(RemittanceConfigV2 remittanceConfig) {
        this.remittanceConfig = remittanceConfig;
    }

    public void setSelectedRecipient(Recipient mSelectedRecipient) {
        this.mSelectedRecipient = mSelectedRecipient;
    }


    /**
     * Display-rate amounts are not computed here. They are stored from the previous screen and
     * passed as-is to the bank-account or confirmation fragment, defaulting to 0 if never set.
     */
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


    private com.obnomex.givb.loan.model.paymentmode.PaymentModeList paymentModeList;

    /* Recipient List Start */
    private ArrayList<Recipient> mRecipients = new ArrayList<>();
    /**
     * Two lists are kept. mRecipients backs the grid and always starts with the add-new tile once
     * a server fetch has run. mRecipientsForSelect collects recipients, friends and contacts for
     * picking and is saved through UserInfoManager.
     */
    private ArrayList<Recipient> mRecipientsForSelect = new ArrayList<>();
    private GridView gvReci;
    /**
     * Created only in onViewCreated's post-execute step, so the edit toggle, delete result and
     * list refresh all assume the cached-data load has finished first.
     */
    private RecipientAdapter recipientAdapter;
    private TextView tvRecent, tvEdit;
    /**
     * Holds the server's recipient limit. It stays null until GetUserRecipientSettingTask
     * succeeds, and while it is null clickRecipient skips the limit check.
     */
    private UserRecipientSetting userRecipientSetting;
    private EwalletBalance ewalletBalance;
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;
    private CountryCurrency countryCurrencyData;
    private NewUserLogin userLogin;
    private String directionCalc;
    /**
     * Package-private display amounts. They are copied from the setters above and forwarded to the
     * next fragment.
     */
    double fromAmountWithDisplayRate = 0;
    double toAmountWithDisplayRate = 0;

    public void setMultiRemitLandingFragment(MultiRemitLandingFragment multiRemitLandingFragment) {
        this.multiRemitLandingFragment = multiRemitLandingFragment;
    }

    public void setSelectedDeliveryMode(com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode) {
        this.selectedDeliveryMode = selectedDeliveryMode;
    }

    public void setSelectedServiceProviderID(String selectedServiceProviderID) {
        this.selectedServiceProviderID = selectedServiceProviderID;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    private CountryList mCountryList;

    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;

    private Toolbar toolbar;


    /**
     * The back action does not pop this fragment. It resets the tab to its first screen, then
     * pushes a fresh landing fragment that carries only the parent tab and user login, so the rest
     * of the transfer context is dropped.
     */
    private View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            parentFrag.backToInitialTabScreen();
            MultiRemitLandingFragment newMultiRemitLandingFragment = new MultiRemitLandingFragment();
            newMultiRemitLandingFragment.setParentFrag(parentFrag);
            newMultiRemitLandingFragment.setUserLogin(userLogin);
            parentFrag.switchNextFarg(newMultiRemitLandingFragment);
        }
    };

    /**
     * Binds the toolbar back handling, loader, grid and labels from rootView. It must run before
     * any task, because each task's pre-execute step calls ld.
     */
    private void initUI() {

        toolbar = rootView.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        ld = (LoadingCompound) rootView.findViewById(R.id.ld);
        gvReci = (GridView) rootView.findViewById(R.id.gvReci);
        tvRecent = (TextView) rootView.findViewById(R.id.tvRecent);
        tvEdit = (TextView) rootView.findViewById(R.id.tvEdit);
        // The edit label acts as a toggle. Its current text decides the mode: showing the edit
        // string turns removal on for every real recipient and switches the text to done, and any
        // other text turns removal off.
        tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (tvEdit.getText().toString().equalsIgnoreCase(getString(pasca.common.lib.R.string.edit))) {
                    tvEdit.setText(getString(pasca.common.lib.R.string.done));
                    for (Recipient obj : mRecipients) {
                        // The add-new tile is skipped so it can never become removable. A tap on
                        // it always leads to adding a recipient instead of a delete prompt.
                        if (!obj.isNewRecipient()) {
                            obj.setRemovable(true);
                        }
                    }

                    // Items are changed in place, so the adapter is only told to redraw. It has no
                    // new list to receive.
                    recipientAdapter.notifyDataSetChanged();

                } else {
                    tvEdit.setText(getString(pasca.common.lib.R.string.edit));
                    for (Recipient obj : mRecipients) {
                        if (!obj.isNewRecipient()) {
                            obj.setRemovable(false);
                        }
                    }
                    recipientAdapter.notifyDataSetChanged();
                }

            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout and keeps the root. Views are looked up later in initUI, once
        // onViewCreated runs.
        rootView = inflater.inflate(R.layout.selectrecipientmultiremcofragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initUI must come first, because the background task's pre-execute shows the loader
        // through ld.
        initUI();
        // Tells the landing fragment that its user has moved on, so it can react when control
        // returns to it.
        if (multiRemitLandingFragment != null) {
            multiRemitLandingFragment.justBackFromOtherFragment = true;
        }

        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Every cached value is read off the main thread: payment modes, e-wallet data,
                // currency list, country list, and both stored recipient lists. The grid first
                // shows whatever recipients were saved by an earlier fetch.
                paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
                ewalletBalance = Preference.getInstance(getActivity()).getEwalletBalance();
                activeEWallet = Helper.getActiveEWallet(getActivity());
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                mRecipients = UserInfoManager.getInstance(getActivity()).getRecipients();
                mRecipientsForSelect = UserInfoManager.getInstance(getActivity()).getRecipientsForSelect();
                mCountryList = Preference.getInstance(getActivity()).getCountryList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ld.hide();
                // Each grid item's view carries its position as its tag. The listener parses that
                // tag back into an index into mRecipients and passes it to clickRecipient.
                recipientAdapter = new RecipientAdapter(getActivity(), mRecipients, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        int i = Integer.parseInt(v.getTag().toString());
                        clickRecipient(i);

                    }
                });

                gvReci.setAdapter(recipientAdapter);

                // Runs only after the adapter exists, because the list result calls setRecipients
                // on it. The limit setting is requested alongside without waiting, so the count
                // label depends on whichever request finishes first.
                callRecipientList(API_GET_RECIPIENT_LIST, false);

                callAPIthis(
                        API_GET_USER_RECIPIENT_SETTING
                );

            }

        });
    }

    private MaterialDialog generalInfoDialog;

    /**
     * Builds a new dialog on every call and keeps it in generalInfoDialog, so a caller's listener
     * can dismiss it. With a null listener the button just dismisses. With a non-null listener the
     * listener must dismiss the dialog itself, as the location handlers below do.
     */
    private void showGeneralInfoPopup(String theTitle, String theMessage, String theButtonCaption, View.OnClickListener yesClickListener) {


        generalInfoDialog = new MaterialDialog.Builder(getActivity())
                .customView(getActivity().getLayoutInflater().inflate(R.layout.givb_general_info_popup_view, null), false).build();


        View X = generalInfoDialog.getCustomView();


        AppCompatButton btnDone = X.findViewById(R.id.btnDone);
        TextView tvTitle = X.findViewById(R.id.tvTitle);
        TextView tvContent = X.findViewById(R.id.tvContent);

        btnDone.setText(theButtonCaption);

        if (yesClickListener != null) {
            btnDone.setOnClickListener(yesClickListener);
        } else {
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    generalInfoDialog.dismiss();
                }
            });
        }

        tvTitle.setText(theTitle);
        tvContent.setText(theMessage);

        generalInfoDialog.show();

    }

    /**
     * Dispatches a tap on grid index theIndexSelected. The add-new tile goes to the limit check
     * and then to adding. A removable tile asks to confirm a delete. Any other tile is checked for
     * country and verification before selectRecipient runs. Any exception, such as an out-of-range
     * index or a non-numeric limit, is only printed.
     */
    public void clickRecipient(int theIndexSelected) {

        try {
            BaseUIHelper.hideKeyboard(getActivity());

            if (mRecipients.get(theIndexSelected).isNewRecipient()) {
                if (userRecipientSetting != null) {
                    // Compares existing recipients, which is the list size minus the add-new tile,
                    // against maxRecipient, and 0 skips the check. Example: a limit of 3 with 4
                    // tiles gives 3 >= 3, so the limit popup shows. A limit of 0 falls to the else
                    // branch and opens the add flow.
                    if ((mRecipients.size() - 1) >= Integer.parseInt(userRecipientSetting.getResult().getMaxRecipient()) && Integer.parseInt(userRecipientSetting.getResult().getMaxRecipient()) != 0) {
                        if (Integer.parseInt(userRecipientSetting.getResult().getMaxRecipient()) == 0) {
                            addNewRecipient();
                        } else {
                            showGeneralInfoPopup("Oops!", "You have reached your maximum recipient limit.", "OK", null);
                        }
                    } else {
                        // The previous selection is cleared before adding so a later step does not
                        // carry an old recipient.
                        mSelectedRecipient = null;
                        addNewRecipient();
                    }
                } else {
                    addNewRecipient();
                }

            } else {
                // The selection is stored before the branch because the delete request reads
                // mSelectedRecipient.getId() when the confirm dialog's yes handler runs.
                mSelectedRecipient = mRecipients.get(theIndexSelected);

                // In edit mode a tap only deletes. The actual removal happens in
                // PostDelectRecipientTask after the user confirms.
                if (mSelectedRecipient.isRemovable()) {
                    BaseHelper.confirm(getActivity(), "", getString(pasca.common.lib.R.string.are_you_sure_want_delete_recipient), new BaseHelper.ConfirmListener() {

                        @Override
                        public void onYes() {
                            callAPIthis(API_POST_DELETE_RECIPIENT);
                        }
                    });

                } else {

                    // Recipients marked during the list fetch as living outside the destination
                    // country are silently ignored on tap.
                    if (!mSelectedRecipient.isSameCurrentCountry()) {
                        // Not same country as recipient
                        return;
                    }


                    // When the cash-out mode's parent requires a face-to-face recipient, only a
                    // recipient whose remittance profile status is "verified" (any case) may
                    // continue. The flag justBackFromSuccesfullyAddRecipient skips this check for
                    // a recipient that was just added.
                    if (selectedCashOutPaymentMode.getParentInfo().isRequireFaceToFaceRecipient()) {

                        // require verified recipient
                        if (!justBackFromSuccesfullyAddRecipient) {

                            // Check if the recipient is activated or not
                            if (mSelectedRecipient.getRemittanceProfile() != null) {
                                // A status other than verified shows the not-activated popup. Its
                                // button dismisses the popup and opens a web page listing
                                // locations, chosen by the cash-out mode's company code.
                                if (mSelectedRecipient.getRemittanceProfile().getRecipientStatus().equalsIgnoreCase("verified")) {
                                    selectRecipient();
                                } else {
                                    showGeneralInfoPopup(getString(pasca.common.lib.R.string.your_recipient_is_not_activated_yet), getString(pasca.common.lib.R.string.visit_our_stores_to_activate_your_recipient), getString(pasca.common.lib.R.string.get_locationss), new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            generalInfoDialog.dismiss();

                                            // The page address is the fixed base plus the company
                                            // code. It is loaded by a WebFragment pushed through
                                            // the parent tab.
                                            String theURLToAccess = "https://agents.example/" + selectedCashOutPaymentMode.getCompanyInfo().getCompanyCode();

                                            WebFragment webFrag = new WebFragment();
                                            webFrag.setTitle("Locations");
                                            webFrag.setType(WebFragment.LOAD_URL);
                                            webFrag.setUrl(
                                                    String.format(theURLToAccess, "ID", "EN-GB")
                                            );
                                            parentFrag.switchNextFarg(webFrag);
                                        }

                                    });
                                }
                            } else {
                                // A recipient with no remittance profile gets the same
                                // not-activated popup and location page as an unverified one. Only
                                // the button caption here is a literal instead of a string
                                // resource.
                                showGeneralInfoPopup(getString(pasca.common.lib.R.string.your_recipient_is_not_activated_yet), getString(pasca.common.lib.R.string.visit_our_stores_to_activate_your_recipient), "Get Locations", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        generalInfoDialog.dismiss();

                                        String theURLToAccess = "https://agents.example/" + selectedCashOutPaymentMode.getCompanyInfo().getCompanyCode();

                                        WebFragment webFrag = new WebFragment();
                                        webFrag.setTitle("Locations");
                                        webFrag.setType(WebFragment.LOAD_URL);
                                        webFrag.setUrl(
                                                String.format(theURLToAccess, "ID", "EN-GB")
                                        );
                                        parentFrag.switchNextFarg(webFrag);

                                    }

                                });
                            }
                        } else {
                            // make sure we continue
                            selectRecipient();
                        }
                    } else {
                        // Payment modes that need no face-to-face check go straight to selection.
                        selectRecipient();
                    }

                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the add-contact fragment with the transfer context and a back reference to this
     * fragment. The back reference presumably lets the new recipient be reported back through
     * addRecipientV2 and justBackFromSuccesfullyAddRecipient.
     */
    private void addNewRecipient() {

        SelectContactMultiRemcoFragment recipientListFrag = new SelectContactMultiRemcoFragment();

        recipientListFrag.setRemittanceConfig(remittanceConfig);

        recipientListFrag.setDirectionCalc(directionCalc);

        recipientListFrag.setRemittanceCompany(remittanceCompany);
        recipientListFrag.setParentFrag(parentFrag);
        recipientListFrag.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);

        recipientListFrag.setFromCountryCurrencyData(fromCountryCurrencyData);
        recipientListFrag.setToCountryCurrencyData(toCountryCurrencyData);

        // Passes this instance so the contact fragment can reach the public fields read after the
        // next list refresh.
        recipientListFrag.setSelectRecipientMultiRemcoFragment(this);
        parentFrag.switchNextFarg(recipientListFrag);

    }

    /**
     * Public flag. When true, the next recipient-list result looks up addRecipientV2's id in the
     * grid and taps it automatically, bypassing the verification check once.
     */
    public boolean justBackFromSuccesfullyAddRecipient = false;

    /**
     * Re-checks the country, then clears the just-added flag so a later manual tap is verified
     * normally. It then reads the stored user login off the main thread and picks the next screen
     * from the selected payment mode's attributes.
     */
    private void selectRecipient() {
        if (!mSelectedRecipient.isSameCurrentCountry()) {
            // Not same country as recipient
            return;
        }

        justBackFromSuccesfullyAddRecipient = false;


        // The user login comes from Preference, not the userLogin field set through setUserLogin.
        // Whatever is stored at tap time is what goes to the next fragment.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            NewUserLogin userlogin;

            @Override
            protected Void doInBackground(Void... voids) {

                userlogin = Preference.getInstance(getActivity()).getUserLogin();


                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                try {
                    // paymentModeList may still be null if the cached read in onViewCreated found
                    // nothing. It is read once more here, and if it is still missing the
                    // auth-expired action runs and navigation stops.
                    if (paymentModeList == null) {
                        paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
                    }

                    if (paymentModeList == null) {
                        Helper.actionAuthExpired(home());
                        return;
                    }

                    // Finds the payment mode whose code matches the cash-out mode's payment code.
                    // If none matches, the chained getAttribute call throws and the catch shows
                    // the generic error alert.
                    com.obnomex.givb.loan.model.paymentmode.Result
                            selectedPaymentModeObj = Helper.getPaymentModeObjectbyCode(selectedCashOutPaymentMode.getPaymentCode(), paymentModeList)
                            ;


                    // A null or empty attribute list goes to the confirmation screen. A non-empty
                    // list means more account details are needed, so the bank-account list screen
                    // opens instead.
                    if (selectedPaymentModeObj.getAttribute() == null) {
                        // No attributes needed, go straight to confirmation
                        navigateDirectlyToConfirmScreen(userlogin);


                    } else if (selectedPaymentModeObj.getAttribute().size() > 0) {
                        // Every context value that the confirmation screen also takes is copied
                        // across, plus the selected recipient, the payment code and the
                        // destination country code, so that screen can continue the same transfer.
                        BankAccountListFragment remitConfirmAmoFrag = new BankAccountListFragment();
                        remitConfirmAmoFrag.setDirectionCalc(directionCalc);
                        remitConfirmAmoFrag.setParentFrag(parentFrag);
                        remitConfirmAmoFrag.setSelectedRecipient(mSelectedRecipient);
                        remitConfirmAmoFrag.setUserLogin(userlogin);
                        remitConfirmAmoFrag.setSelectedPaymentMode(selectedCashOutPaymentMode.getPaymentCode());
                        remitConfirmAmoFrag.setCountryCode(toCountryCurrencyData.getCountryCode());

                        remitConfirmAmoFrag.setRemittanceConfig(remittanceConfig);
                        remitConfirmAmoFrag.setFromCountryCurrencyData(fromCountryCurrencyData);
                        remitConfirmAmoFrag.setToCountryCurrencyData(toCountryCurrencyData);

                        remitConfirmAmoFrag.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);

                        remitConfirmAmoFrag.setCollectionOptions(collectionOptions);

                        remitConfirmAmoFrag.setFromAmountWithDisplayRate(fromAmountWithDisplayRate);
                        remitConfirmAmoFrag.setToAmountWithDisplayRate(toAmountWithDisplayRate);

                        // Marks the caller as the recipient-selection step so the bank-account
                        // screen can tell where it was opened from.
                        remitConfirmAmoFrag.setFromWhere(BankAccountListFragment.FROM_SELECT_RECIPIENT);

                        remitConfirmAmoFrag.setSelectedDeliveryMode(selectedDeliveryMode);

                        parentFrag.switchNextFarg(remitConfirmAmoFrag);
                    } else {
                        // No attributes needed, go straight to confirmation
                        navigateDirectlyToConfirmScreen(userlogin);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                    Helper.showAlert(getActivity(), pasca.common.lib.R.string.show_error);
                }
            }
        });


    }


    /**
     * Public so other screens can skip the bank-account step. It forwards the shared transfer
     * context, the given login and the selected recipient to the confirmation fragment and pushes
     * it through the parent tab.
     */
    public void navigateDirectlyToConfirmScreen(NewUserLogin userlogin) {


        MultiRemitConfirmFragment multiRemitConfirmFragment = new MultiRemitConfirmFragment();

        multiRemitConfirmFragment.setDirectionCalc(directionCalc);
        multiRemitConfirmFragment.setParentFrag(parentFrag);
        multiRemitConfirmFragment.setUserLogin(userlogin);
        multiRemitConfirmFragment.setRemittanceConfig(remittanceConfig);

        multiRemitConfirmFragment.setmSelectedRecipient(mSelectedRecipient);

        multiRemitConfirmFragment.setFromCountryCurrencyData(fromCountryCurrencyData);
        multiRemitConfirmFragment.setToCountryCurrencyData(toCountryCurrencyData);

        multiRemitConfirmFragment.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);

        multiRemitConfirmFragment.setCollectionOptions(collectionOptions);

        multiRemitConfirmFragment.setFromAmountWithDisplayRate(fromAmountWithDisplayRate);
        multiRemitConfirmFragment.setToAmountWithDisplayRate(toAmountWithDisplayRate);


        multiRemitConfirmFragment.setSelectedDeliveryMode(selectedDeliveryMode);

        parentFrag.switchNextFarg(multiRemitConfirmFragment);
    }

    /**
     * Only the recipient-list code starts a request, and other codes do nothing. isDeleteMode
     * carries through to the result so the refreshed tiles stay removable after a deletion.
     */
    public void callRecipientList(int theRequestCode, boolean isDeleteMode) {
        if (theRequestCode == API_GET_RECIPIENT_LIST) {
            GetRecipientList recipientListTask = new GetRecipientList();
            recipientListTask.setUrl(getApi().getListUserRecipientV2(), home());
            recipientListTask.setMethod("get");
            recipientListTask.setDeleteMode(isDeleteMode);
            recipientListTask.setAct(getActivity());
            recipientListTask.setRequestInterceptor(
                    Helper.addHeaderParam(
                            getActivity()
                    )
            );

            // The provider filter is added only when set, so without it the server returns the
            // full recipient list.
            if (!Helper.isEmpty(selectedServiceProviderID)) {
                recipientListTask.setGetParams("service_provider_id", this.selectedServiceProviderID);
            }
            recipientListTask.execute();
        }
    }

    /**
     * Starts the friend-list, delete or recipient-setting request for the matching code. Any other
     * code, including the recipient-list code, does nothing here.
     */
    public void callAPIthis(int theAPICode) {

        if (theAPICode == API_GET_FRIEND_LIST) {

            GetFriendTask task = new GetFriendTask();
            task.setUrl(getApi().getFriendList(), home());
            task.setAct(getActivity());
            task.setMethod("post");
            task.setRequestInterceptor(
                    Helper.addHeaderParam(
                            getActivity()
                    )
            );
            // The friend list is cached under a fixed key with 365*24*60*60 = 31536000, the number
            // of seconds in 365 days, and marked as needing an update.
            task.setCache(getActivity(), true, "getFriendList", 365 * 24 * 60 * 60);
            task.setNeedToUpdate(true);
            task.execute();

        } else if (theAPICode == API_POST_DELETE_RECIPIENT) {

            NewUserLogin userlogin = Preference.getInstance(getActivity()).getUserLogin();

            PostDelectRecipientTask task = new PostDelectRecipientTask();
            task.setAct(getActivity());
            task.setUrl(getApi().postDeactivateRecipient(), home());
            task.setRequestInterceptor(
                    Helper.addHeaderParam(
                            getActivity()
                    )
            );
            task.setMethod("post");
            // The delete request sends the user profile id and the tapped recipient's id, so
            // mSelectedRecipient must be set first, as clickRecipient does before asking for
            // confirmation.
            task.setPostParams("user_profile_id", UserInfoManager.getInstance(home()).getUserProfileId());
            task.setPostParams("recipient_id", mSelectedRecipient.getId());
            task.execute();

        } else if (theAPICode == API_GET_USER_RECIPIENT_SETTING) {

            GetUserRecipientSettingTask task = new GetUserRecipientSettingTask();
            task.setAct(getActivity());
            task.setUrl(getApi().getUserRecipientSetting(), home());
            task.setRequestInterceptor(
                    Helper.addHeaderParam(
                            getActivity()
                    )
            );
            task.setMethod("get");
            task.execute();

        }

    }

    /**
     * Fetches the recipient limit, keeps it in userRecipientSetting for clickRecipient and the
     * count label, and saves it to Preference only when the status code is 4165.
     */
    private class GetUserRecipientSettingTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            try {

                // When the OAuth check fails, the method returns before hiding the loader, leaving
                // the handling to Helper.isValidOauth.
                if (!Helper.isValidOauth(response, getActivity(), SelectRecipientMultiRemcoFragment.this)) {
                    return;
                }
                ld.hide();
                ;

                String errorMessage = Helper.getErrorMessage(getActivity(), response);

                Gson gson = new GsonBuilder().create();
                // The field is assigned even when the status code differs. clickRecipient then
                // parses its maxRecipient, and a missing result throws inside its try block.
                userRecipientSetting = gson.fromJson(response.oricontent, UserRecipientSetting.class);

                if (userRecipientSetting.getStatusCode() == 4165) {
                    Preference.getInstance(getActivity()).setUserRecipientSetting(userRecipientSetting);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Deletes the recipient through the deactivate endpoint. Status 4298 triggers a refresh in
     * delete mode. Any other status, or a parse error, turns every tile back to non-removable.
     */
    private class PostDelectRecipientTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            if (!Helper.isValidOauth(response, getActivity(), SelectRecipientMultiRemcoFragment.this)) {
                return;
            }

            ld.hide();

            String errorMessage = Helper.getErrorMessage(getActivity(), response);

            try {
                Gson gson = new GsonBuilder().create();
                SimpleJSON simpleJSON = gson.fromJson(response.oricontent, SimpleJSON.class);
                // The refresh keeps delete mode so the user stays in edit mode after a successful
                // deletion.
                if (simpleJSON.getStatusCode() == 4298) {
                    callRecipientList(API_GET_RECIPIENT_LIST, true);
                } else {
                    // A non-matching status is thrown into the catch below, so a server rejection
                    // and a malformed body end up in the same rollback.
                    throw new Exception(errorMessage);
                }

            } catch (Exception ex) {
                // The rollback changes the flags in place but leaves the edit label as it was.
                for (Recipient obj : mRecipients) {
                    if (!obj.isNewRecipient()) {
                        obj.setRemovable(false);
                    }
                }

                recipientAdapter.notifyDataSetChanged();
                ex.printStackTrace();
            }

        }
    }

    /**
     * Fills mRecipientsForSelect with selectable contacts. Cached recent recipients are preferred,
     * and device contacts from the local database are the fallback. The list then gets a trailing
     * placeholder and is saved.
     */
    private class LoadContacts extends AsyncTask<Void, Void,
            Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            List<Recipient> listRecentRecipient = null;

            try {
                // A failed cache read leaves the list null, so the code falls back to database
                // contacts.
                listRecentRecipient = Helper.getCacheRecipientList(getActivity(), "RemitFragment_getcontact");

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (listRecentRecipient != null && !listRecentRecipient.isEmpty()) {
                    mRecipientsForSelect.addAll(listRecentRecipient);
                } else {
                    // Each stored contact becomes a recipient with only name and mobile number,
                    // labelled as a phone contact and typed non_member.
                    List<DBContact> _user = home().getDBManager().getAllContactAllOfIt();
                    for (int i = 0; i < _user.size(); i++) {
                        Recipient recipient = new Recipient();
                        recipient.setAlias(_user.get(i).getName());
                        recipient.setFull_name(_user.get(i).getName());
                        recipient.setMobile_number(_user.get(i).getMobile_number());
                        recipient.setTypeUser("Phone Contact");
                        recipient.setType("non_member");
                        mRecipientsForSelect.add(recipient);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                // Appends an empty Recipient unless the last entry's type already equals the
                // recipient_new string. An empty list always gets one, so repeated loads do not
                // stack placeholders.
                if (mRecipientsForSelect.size() > 0) {
                    if (!mRecipientsForSelect.get(mRecipientsForSelect.size() - 1).getType().equals(getResources().getString(pasca.common.lib.R.string.recipient_new))) {
                        Recipient recipient = new Recipient();
                        mRecipientsForSelect.add(recipient);
                    }
                } else {
                    Recipient recipient = new Recipient();
                    mRecipientsForSelect.add(recipient);
                }

                // Any exception above, such as a null type on the last entry, skips the save, and
                // the loader is hidden either way.
                UserInfoManager.getInstance(getActivity()).saveRecipientsForSelect(mRecipientsForSelect);
            } catch (Exception ex) {
                ex.printStackTrace();
                ld.hide();
            }

            ld.hide();
        }

    }

    /**
     * Converts the friend-list response into recipients added to mRecipientsForSelect, then always
     * starts the contact load, whether the response was null or failed to parse.
     */
    private class GetFriendTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Response response) {
            if (response != null) {
                try {
                    // Any parse failure is swallowed. Friends converted before the failing entry
                    // stay in the list and the rest are skipped.
                    JSONObject result = new JSONObject(response.oricontent);

                    int statusCode = result.getInt("status_code");

                    if (statusCode == StatusCode.STATUS_FRIEND_LIST) {
                        JSONArray jsonArray = result.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            DBFriend friend = Converter.toDBFriend(object, UserInfoManager.getInstance(getActivity()).getAccountId());
                            // The friend's address field is itself parsed as JSON, and its country
                            // value becomes the residing country code.
                            String resicountry_code = new JSONObject(friend.getAddress()).getString("country");
                            Recipient recipient = new Recipient();
                            recipient.setUserID(friend.getFriend_userId());
                            recipient.setAlias(friend.getName());
                            recipient.setAvatar(friend.getAvatar());
                            recipient.setDialing_code(friend.getDialing_code());
                            recipient.setMobile_number(friend.getMobile_number());
                            recipient.setResiding_country_code(resicountry_code);


                            recipient.setNationality(friend.getCountry());
                            recipient.setFull_name(friend.getFull_name());
                            // An empty verified_at marks the friend non_kyc, and any value marks
                            // kyc.
                            if (Helper.isEmpty(friend.getVerified_at())) {
                                recipient.setType("non_kyc");
                            } else {
                                recipient.setType("kyc");
                            }
                            mRecipientsForSelect.add(recipient);
                        }

                    }
                } catch (Exception ex) {

                }

            }
            // Chains into LoadContacts, which merges cached or device contacts into the same list.
            getContacts();
        }
    }

    public void getContacts() {
        new LoadContacts().execute();
    }

    /**
     * Fetches the server recipient list. It builds a fresh grid list off the main thread,
     * publishes it, restores delete mode, updates the count label, auto-selects a just-added
     * recipient, and then requests the friend list.
     */
    private class GetRecipientList extends HTTPRetroFitTask {

        private boolean isDeleteMode = false;

        public GetRecipientList() {
        }

        public void setDeleteMode(boolean deleteMode) {
            isDeleteMode = deleteMode;
        }

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * Shows the loader again when the task announces an update, which it may do for a cached
         * or refreshed response.
         */
        @Override
        protected void onPreExecuteUpdate() {
            super.onPreExecuteUpdate();
            ld.showLoadingV2();
        }


        @Override
        protected void onPostExecute(final Response response) {

            ld.hide();


            // A second background task keeps the sorting and flag lookup off the main thread. It
            // is started from this onPostExecute, which runs on the main thread.
            new AsyncTask<Void, Void, Void>() {

                boolean isFailed = false;

                // Built in the background and handed to the fragment in onPostExecute.
                ArrayList<Recipient> mRecipients = SelectRecipientMultiRemcoFragment.this.mRecipients;
                // These shadow the fragment's fields. The background step replaces them with new
                // lists, so the adapter's current list is not changed while it is on screen. The
                // fragment fields are swapped in onPostExecute. With a null response they keep the
                // old lists.
                ArrayList<Recipient> mRecipientsForSelect = SelectRecipientMultiRemcoFragment.this.mRecipientsForSelect;

                @Override
                protected Void doInBackground(Void... voids) {

                    try {
                        if (response != null) {

                            // For an update response, a snackbar reporting the update is posted to
                            // the UI thread, because this code runs in the background.
                            if (HTTPRetroFitTask.isUpdateResponse(GetRecipientList.this, response)) {
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        try {
                                            if (response != null) {

                                                Helper.showSnackBar(
                                                        coordinatorLayout,
                                                        getString(pasca.common.lib.R.string.updating),
                                                        null,
                                                        ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color),
                                                        Color.BLACK,
                                                        Color.WHITE,
                                                        null,
                                                        -1);
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                            }

                            // process data
                            try {
                                // New lists are built before parsing. If parsing throws after the
                                // add-new tile is added, the published grid holds only that tile
                                // and isFailed is true.
                                mRecipients = new ArrayList<>();
                                mRecipientsForSelect = new ArrayList<>();

                                mRecipients.clear();
                                mRecipientsForSelect.clear();

                                Gson gson = new GsonBuilder().create();

                                // Index 0 is always the add-new tile with no country or flag. That
                                // is why counts elsewhere subtract one and why the tap handler
                                // treats it apart.
                                Recipient object = new Recipient();
                                object.setNewRecipient(true);
                                object.setAlias(getString(pasca.common.lib.R.string.add_new));
                                object.setResiding_country_code(null);
                                object.setFlag_image_url(null);
                                mRecipients.add(object);

                                RecipientList recipientList = gson.fromJson(response.oricontent, RecipientList.class);

                                // The recipient grid is filled only for the success status. Any
                                // other status publishes just the add-new tile and an empty select
                                // list, without marking a failure.
                                if (recipientList.getStatusCode() == StatusCode.STATUS_GET_RECIPIENT_SUCCESS) {

                                    ArrayList<Recipient> list = new ArrayList<>();
                                    list = recipientList.getRecipients();

                                    // The select list holds the same objects as the grid, so flags
                                    // set in the loop below show up in both.
                                    mRecipientsForSelect = recipientList.getRecipients();

                                    ArrayList<Recipient> tempCountryList = new ArrayList<>();

                                    for (int i = 0; i < list.size(); i++) {

                                        // Recipients living outside the destination country are
                                        // flagged so clickRecipient and selectRecipient ignore
                                        // taps on them. Recipients with no country code keep
                                        // whatever value the parsed object has.
                                        if (list.get(i).getResiding_country_code() != null) {
                                            if (!list.get(i).getResiding_country_code().equalsIgnoreCase(toCountryCurrencyData.getCountryCode())) {
                                                list.get(i).setSameCurrentCountry(false);
                                            }
                                        }

                                        // Each recipient takes the flag image from the country
                                        // list entry with the same code, ignoring case.
                                        // mCountryList must be loaded, or the loop throws and the
                                        // whole parse fails.
                                        if (list.get(i).getResiding_country_code() != null) {
                                            for (com.obnomex.givb.loan.model.countrylist.Result countryObj : mCountryList.getResult()) {
                                                if (countryObj.getCode().equalsIgnoreCase(list.get(i).getResiding_country_code())) {
                                                    if (countryObj.getFlagImageUrl() != null && countryObj.getFlagImageUrl().getUrl() != null) {
                                                        // A flag address that carries a security-token query
                                                        // keeps only the part before the first '?'. Example:
                                                        // "flags/kh.png?x-amz-security-token=t" becomes
                                                        // "flags/kh.png". Other addresses are used whole.
                                                        if (countryObj.getFlagImageUrl().getUrl().getS().contains("x-amz-security-token=")) {
                                                            String s = countryObj.getFlagImageUrl().getUrl().getS();
                                                            String[] split = s.split("\\?");
                                                            list.get(i).setFlag_image_url(split[0]);
                                                        } else {
                                                            list.get(i).setFlag_image_url(countryObj.getFlagImageUrl().getUrl().getS());
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        tempCountryList.add(list.get(i));

                                    }

                                    // Two passes give a stable order. First come recipients in the
                                    // destination country, then those elsewhere, each in server
                                    // order. Recipients with no country code match neither pass
                                    // and are left out of the grid.
                                    ArrayList<Recipient> sortedRecipient = new ArrayList<>();

                                    {
                                        // Indexing list and tempCountryList with the same i works
                                        // because tempCountryList holds the same elements in the
                                        // same order.
                                        for (int i = 0; i < tempCountryList.size(); i++) {
                                            if (list.get(i).getResiding_country_code() != null) {
                                                if (list.get(i).getResiding_country_code().equalsIgnoreCase(toCountryCurrencyData.getCountryCode())) {
                                                    sortedRecipient.add(tempCountryList.get(i));
                                                }

                                            }
                                        }

                                        for (int i = 0; i < tempCountryList.size(); i++) {
                                            if (list.get(i).getResiding_country_code() != null) {
                                                if (!list.get(i).getResiding_country_code().equalsIgnoreCase(toCountryCurrencyData.getCountryCode())) {
                                                    sortedRecipient.add(tempCountryList.get(i));
                                                }
                                            }
                                        }

                                    }

                                    for (int i = 0; i < sortedRecipient.size(); i++) {
                                        mRecipients.add(sortedRecipient.get(i));
                                    }

                                    // Real recipients are greyed out as inactive when the payment
                                    // mode requires a face-to-face recipient and the recipient is
                                    // not verified or has no remittance profile. Otherwise they
                                    // show as active.
                                    for (Recipient obj : mRecipients) {
                                        if (!obj.isNewRecipient()) {
                                            if (selectedCashOutPaymentMode.getParentInfo().isRequireFaceToFaceRecipient()) {
                                                // require verified recipient
                                                if (obj.getRemittanceProfile() != null) {
                                                    if (obj.getRemittanceProfile().getRecipientStatus().equalsIgnoreCase("verified")) {
                                                        obj.setShowInactive(false);
                                                    } else {
                                                        obj.setShowInactive(true);
                                                    }
                                                } else {
                                                    obj.setShowInactive(true);
                                                }

                                            } else {
                                                obj.setShowInactive(false);
                                            }

                                        }
                                    }

                                    // The saved grid list, add-new tile included, is what
                                    // onViewCreated shows first on the next visit.
                                    UserInfoManager.getInstance(getActivity()).saveRecipients(mRecipients);

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                isFailed = true;
                            }

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        isFailed = true;
                    }


                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Publishing on the main thread replaces both shared lists at once. Tasks
                    // still running, such as the friend and contact loads started after this, then
                    // add into the new select list.
                    SelectRecipientMultiRemcoFragment.this.mRecipients = mRecipients;
                    SelectRecipientMultiRemcoFragment.this.mRecipientsForSelect = mRecipientsForSelect;
                    // mRecipients can only be null here when the response was null and the earlier
                    // field value was null, and that case is treated as a failure.
                    if (mRecipients == null) {
                        isFailed = true;
                    }

                    // A failure shows the server's error message in a snackbar but still goes on
                    // to bind whatever list was published.
                    if (isFailed) {
                        try {
                            if (response != null) {

                                Helper.showSnackBar(
                                        coordinatorLayout,
                                        Helper.getErrorMessage(getActivity(), response),
                                        null,
                                        ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color)
                                        , Color.BLACK,
                                        Color.WHITE,
                                        null,
                                        -1);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    // After a delete in edit mode, the new tiles are made removable again so the
                    // edit state survives the refresh.
                    if (isDeleteMode) {
                        for (Recipient obj : mRecipients) {
                            if (!obj.isNewRecipient()) {
                                obj.setRemovable(true);
                            }
                        }
                    }

                    // The adapter receives the new list object, because the old one was replaced
                    // instead of changed in place.
                    recipientAdapter.setRecipients(
                            mRecipients
                    );

                    recipientAdapter.notifyDataSetChanged();

                    try {
                        // A limit of 0 hides the count label. Otherwise it reads, for example,
                        // "(3/5)" for four tiles and a limit of 5, since the add-new tile is not
                        // counted. If the setting has not arrived, the parse throws and the label
                        // is left unchanged.
                        if (Integer.parseInt(userRecipientSetting.getResult().getMaxRecipient()) == 0) {
                            tvRecent.setVisibility(View.GONE);
                        } else {
                            tvRecent.setVisibility(View.VISIBLE);
                        }
                        tvRecent.setText(getString(pasca.common.lib.R.string.slide_recipient_count_lbl) + " (" + (mRecipients.size() - 1) + "/" + userRecipientSetting.getResult().getMaxRecipient() + ")");

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    // Both branches look up the recipient whose id matches addRecipientV2's result
                    // and tap it through clickRecipient. Tiles with a null id throw and are
                    // skipped. Only an update response clears the flag here, while otherwise
                    // clickRecipient's path to selectRecipient clears it.
                    if (justBackFromSuccesfullyAddRecipient) {
                        if (HTTPRetroFitTask.isUpdateResponse(GetRecipientList.this, response)) {
                            int i = 0;
                            for (Recipient obj : mRecipients) {
                                try {
                                    // The index i counts every tile, including the add-new tile at
                                    // 0, so it matches the position clickRecipient expects.
                                    if (obj.getId().equalsIgnoreCase(addRecipientV2.getResult().getId())) {
                                        clickRecipient(i);
                                        break;
                                    }

                                } catch (Exception ex) {

                                }
                                i++;
                            }

                            justBackFromSuccesfullyAddRecipient = false;
                        } else {


                            int i = 0;
                            for (Recipient obj : mRecipients) {
                                try {
                                    if (obj.getId().equalsIgnoreCase(addRecipientV2.getResult().getId())) {
                                        clickRecipient(i);
                                        break;
                                    }

                                } catch (Exception ex) {

                                }
                                i++;
                            }
                        }

                    }

                    // Load the friend list from the server
                    callAPIthis(API_GET_FRIEND_LIST);


                }
            }.execute();


        }

    }


    /**
     * Public field holding the result of adding a recipient. Its result id is looked up in the
     * grid after a refresh while justBackFromSuccesfullyAddRecipient is true.
     */
    public AddRecipientV2 addRecipientV2;

}
