/*
 * Lets the user pick a remittance recipient from a merged, alphabetised list of cached phone
 * contacts and friends, or start a new one. onViewCreated reads cached preferences and recipients
 * on a worker thread behind a loading view, then wires the search box and calls getContacts, which
 * asks for READ_CONTACTS and runs LoadContacts. LoadContacts merges the two caches, sorts them and
 * marks letter headers, shows that list once, refreshes the contact cache, rebuilds the list and
 * shows it again. A tapped row or the add button leads to goToAddRecipient, which hands values
 * given through the setters to AddRecipientMultiRemcoFragment, so the setters, above all
 * setParentFrag, must be called before the fragment is shown.
 */
package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.chat.ContactsSideBar;
import com.obnomex.givb.loan.givb_interface.PermissionListener;
import com.obnomex.givb.loan.groupbuy.SortFriendsAndContactsAdapter;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.collection_option.CollectionOptions;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.ewalletbalance.EwalletBalance;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.RemittanceConfigV2;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;
import com.obnomex.givb.loan.model.userprofilelist.UserProfileList;
import com.obnomex.givb.loan.remittance_new.AddRecipientMultiRemcoFragment;
import com.obnomex.givb.loan.service.MatchContactsWithDatabase;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableEditText;

public class SelectContactMultiRemcoFragment extends SuperRootFragment {

    private View v;
    private ContactsSideBar sbContacts;
    private TextView tvDialog;
    private ListView lvContacts;
    private ClearableEditText actFilter;
    private FloatingActionButton fabAddRecipient;
    private Toolbar toolbar;
    private LoadingCompound ld;
    private CoordinatorLayout coordinatorLayout;
    private SmoothProgressBar spbContact;
    private HomeTabFragment parentFrag;
    private SortFriendsAndContactsAdapter sortFriendsAndContactsAdapter;
    private Recipient mSelectedRecipient;
    private final int API_GET_RECIPIENT_LIST = 101;
    private final int API_GET_FRIEND_LIST = 102;
    private boolean userIsCanceledSaveRecipient = false;
    private boolean isSlideFriend = false;
    private CashOutPaymentMode selectedCashOutPaymentMode;
    private String directionCalc;
    private RemittanceConfigV2 remittanceConfig;
    private CollectionOptions collectionOptions;
    private UserProfileList userProfileList;
    private PaymentModeList paymentModeList;
    private EwalletBalance ewalletBalance;
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;
    private CountryCurrency countryCurrencyData;
    com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
    com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData;
    private SelectRecipientMultiRemcoFragment selectRecipientMultiRemcoFragment;

    /**
     * goToAddRecipient calls switchNextFarg on this value, so it has to be set before any row or
     * the add button is tapped.
     */
    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * These setters only store values; goToAddRecipient later forwards directionCalc,
     * remittanceConfig, the cash-out mode, both currency results and the recipient-selection
     * fragment to the add screen.
     */
    public void setDirectionCalc(String directionCalc) {
        this.directionCalc = directionCalc;
    }

    public void setSelectedCashOutPaymentMode(CashOutPaymentMode selectedCashOutPaymentMode) {
        this.selectedCashOutPaymentMode = selectedCashOutPaymentMode;
    }
    public void setSelectRecipientMultiRemcoFragment(SelectRecipientMultiRemcoFragment selectRecipientMultiRemcoFragment) {
        this.selectRecipientMultiRemcoFragment = selectRecipientMultiRemcoFragment;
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

    private RemittanceCompany remittanceCompany;
    public void setRemittanceCompany (RemittanceCompany remittanceCompany) {
        this.remittanceCompany = remittanceCompany;
    }

    public void setRemittanceConfig(RemittanceConfigV2 remittanceConfig) {
        this.remittanceConfig = remittanceConfig;
    }

    private CountryList mCountryList;

    /**
     * A row tap overwrites this with the tapped recipient before the add screen opens.
     */
    public void setSelectedRecipient(Recipient recipient) {
        this.mSelectedRecipient = recipient;
    }

    /**
     * Must run after onCreateView has set v, since every lookup goes through it; the toolbar's
     * back button is wired to clickListenerToPreviousScreen.
     */
    private void initUI() {

        toolbar = v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        coordinatorLayout = v.findViewById(R.id.coordinatorLayout);
        ld = v.findViewById(R.id.ld);
        spbContact = v.findViewById(R.id.spbContact);
        sbContacts = v.findViewById(R.id.sbContacts);
        tvDialog = v.findViewById(R.id.tvDialog);
        lvContacts = v.findViewById(R.id.lvContacts);
        actFilter = v.findViewById(R.id.actFilter);
        fabAddRecipient = v.findViewById(R.id.fabAddRecipient);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.selectcontactmultiremcofragment_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();

        // Passing true makes goToAddRecipient hand a null recipient to the add screen, which is
        // the create-new path.
        fabAddRecipient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToAddRecipient(true);
            }
        });

        // Loads cached data off the main thread; the loading view is shown before and hidden
        // after, and only then are the search box and contact loading set up.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                // Each value comes from its Preference or UserInfoManager cache on the worker
                // thread; none of these reads touch views.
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

                // Both lists start empty here; LoadContacts replaces them with cached data.
                recipientContactAndFriend = new ArrayList<>();
                recipientFriend = new ArrayList<>();

                // Typed text goes to the adapter's filter; until
                // populateTheFriendsAndContactListing has built an adapter the text is ignored.
                actFilter.setOnTextListener(new ClearableEditText.OnTextListener() {
                    @Override
                    public void ontextChange(String newText) {
                        if(sortFriendsAndContactsAdapter != null) {
                            sortFriendsAndContactsAdapter.getFilter().filter(newText);
                        }
                    }
                });

                // Called last so the views and lists set up above exist before LoadContacts
                // starts.
                getContacts();
            }

        });
    }

    /**
     * Holds the merged, sorted list the adapter shows; LoadContacts replaces the reference on each
     * rebuild rather than changing it in place.
     */
    private ArrayList<Recipient> recipientContactAndFriend;
    private ArrayList<Recipient> mRecipients = new ArrayList<>();
    private ArrayList<Recipient> mRecipientsForSelect = new ArrayList<>();
    /**
     * Builds a fresh adapter over whatever recipientContactAndFriend points to at call time and
     * re-attaches the row and side-bar listeners. LoadContacts calls it twice, once with the
     * cached list and once after the refresh, and any exception is only printed.
     */
    public void populateTheFriendsAndContactListing() {

        try {
            sortFriendsAndContactsAdapter = new SortFriendsAndContactsAdapter(getActivity(), recipientContactAndFriend);
            lvContacts.setAdapter(sortFriendsAndContactsAdapter);

            lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The filter text is cleared and the keyboard hidden before the add screen
                    // opens.
                    actFilter.setText("");

                    Recipient recipient = sortFriendsAndContactsAdapter.getItem(i);
                    Helper.hideSoftKeyboardEditText(getActivity(), actFilter);
                    BaseUIHelper.hideKeyboard(getActivity());

                    // All three branches store the tapped recipient and open the add screen with
                    // it; they differ only in flags: a SLIDE Friend sets isSlideFriend, a
                    // recipient whose isiAlreadyHavePlusInFrontMobileNo is true gets type
                    // non_member, and any other sets userIsCanceledSaveRecipient.
                    if (recipient.getTypeUser().compareToIgnoreCase("SLIDE Friend") == 0) {
                        mSelectedRecipient = recipient;
                        isSlideFriend = true;
                        goToAddRecipient(false);
                    } else {
                        if (recipient.isiAlreadyHavePlusInFrontMobileNo()) {
                            recipient.setType("non_member");
                            mSelectedRecipient = recipient;
                            goToAddRecipient(false);
                        } else {
                            userIsCanceledSaveRecipient = true;
                            mSelectedRecipient = recipient;
                            goToAddRecipient(false);
                        }
                    }

                }
            });

            sbContacts.setTextView(tvDialog);
            sbContacts.setOnTouchingLetterChangedListener(new ContactsSideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(final String s) {

                    // Scans the adapter on a worker thread for the row whose sort letter matches
                    // the first character of s and that is marked as a section. Since
                    // checkAndFilledDataForSortLetterPurposes marks one header per letter,
                    // touching C finds the first recipient sorted under C; a letter with no
                    // recipients leaves position at -1.
                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                        int position = -1;

                        @Override
                        protected Void doInBackground(Void... omitted) {

                            try {
                                for (int i = 0; i < sortFriendsAndContactsAdapter.getCount(); i++) {

                                    if (sortFriendsAndContactsAdapter.getItem(i).getSortLetters().compareToIgnoreCase(String.valueOf(s.charAt(0))) == 0) {
                                        if (sortFriendsAndContactsAdapter.getItem(i).isSection()) {
                                            position = i;
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void omitted) {
                            super.onPostExecute(omitted);

                            // -1 means no header for that letter, so the list does not move.
                            if (position != -1) {
                                lvContacts.smoothScrollToPositionFromTop(position, 0);
                            }

                        }

                    });

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * true opens the add screen empty, false with mSelectedRecipient; either way the same
     * calculation, config, currency and selection values are forwarded before parentFrag switches
     * to the new fragment.
     */
    public void goToAddRecipient(boolean isACreateNewRecipient) {

        AddRecipientMultiRemcoFragment addRecipientFragment = new AddRecipientMultiRemcoFragment();
        if (isACreateNewRecipient) {
            addRecipientFragment.setRecipient(null);
        }else {
            addRecipientFragment.setRecipient(mSelectedRecipient);
        }

        addRecipientFragment.setParentFrag(parentFrag);
        addRecipientFragment.setDirectionCalc(directionCalc);
        addRecipientFragment.setRemittanceConfig(remittanceConfig);
        addRecipientFragment.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);
        addRecipientFragment.setFromCountryCurrencyData(fromCountryCurrencyData);
        addRecipientFragment.setToCountryCurrencyData(toCountryCurrencyData);
        addRecipientFragment.setSelectRecipientMultiRemcoFragment(selectRecipientMultiRemcoFragment);
        parentFrag.switchNextFarg(addRecipientFragment);

    }

    /** Loads the cached contacts and friends once the phone's contacts may be read. */
    public void getContacts (){
        // Both the just-granted and already-granted paths start LoadContacts; a denial, in either
        // callback, starts nothing, so the list stays empty.
        home().checkPermissions(Arrays.asList(Manifest.permission.READ_CONTACTS), new PermissionListener() {
            @Override
            public void onCheckPermission(String grantPermission, boolean isGranted) {
                if (isGranted) {
                    new LoadContacts().execute();
                }
            }

            @Override
            public void onPermissionALreadyGranted() {
                new LoadContacts().execute();
            }

            @Override
            public void onUserNotGrantedThePermission() {
            }
        });
    }

    /**
     * Orders recipientContactAndFriend in place and sets each recipient's sort letter and section
     * flag in three passes: sort by alias, derive letters, then regroup by letter and mark the
     * first of each group. Example: aliases bob, Alice and 9ine get letters B, A and #, and end up
     * ordered 9ine, Alice, bob, each a section header, because # sorts before A.
     */
    private void checkAndFilledDataForSortLetterPurposes() {

        Collections.sort(recipientContactAndFriend, new Comparator<Recipient>() {
            @Override
            public int compare(Recipient recipient, Recipient t1) {
                try {
                    // Recipients with no alias sort after the rest and count as equal to each
                    // other. Collections.sort is stable, so those recipients keep their relative order.
                    String alias1 = recipient.getAlias();
                    String alias2 = t1.getAlias();
                    if (alias1 == null) return alias2 == null ? 0 : 1;
                    if (alias2 == null) return -1;
                    return alias1.compareTo(alias2);
                } catch (Exception e) {
                    return 0;
                }
            }
        });

        for (int a = 0; a < recipientContactAndFriend.size(); a++) {
            // Cleared first so that no recipient keeps a header flag from an earlier pass.
            recipientContactAndFriend.get(a).setSection(false);
            try {

                // The alias is preferred; a null alias falls back to the full name.
                String firstLetterToCompare = "";
                try {
                    firstLetterToCompare = recipientContactAndFriend.get(a).getAlias();
                    if (firstLetterToCompare == null) {
                        firstLetterToCompare = recipientContactAndFriend.get(a).getFull_name();
                    }
                } catch (Exception e) {
                    try {
                        firstLetterToCompare = recipientContactAndFriend.get(a).getFull_name();
                    } catch (Exception e2) {
                        // This throw reaches the outer catch, which gives the recipient #.
                        throw new Exception(getString(pasca.common.lib.R.string.show_error));
                    }
                }

                try {
                    // An empty name makes substring throw and a null name makes toString throw;
                    // both land in the catch below and give #.
                    String firstLetter = firstLetterToCompare.toString().substring(0, 1).toUpperCase();

                    // Only ASCII A to Z keep their own group; digits, symbols and letters of other
                    // scripts all share #.
                    if (firstLetter.toString().matches("[A-Z]")) {
                        recipientContactAndFriend.get(a).setSortLetters(firstLetter.toString().toUpperCase());
                    } else {
                        recipientContactAndFriend.get(a).setSortLetters("#");
                    }
                } catch (Exception ez) {
                    recipientContactAndFriend.get(a).setSortLetters("#");
                }

            } catch (Exception e) {
                recipientContactAndFriend.get(a).setSortLetters("#");
            }
        }

        try {
            // Collections.sort is stable, so regrouping by letter keeps the alias order from the
            // first sort inside each group.
            Collections.sort(recipientContactAndFriend, new Comparator<Recipient>() {
                @Override
                public int compare(Recipient recipient1, Recipient recipient2) {
                    return recipient1.getSortLetters().compareTo(recipient2.getSortLetters());
                }
            });

            List<String> itemToAddIntoTheHorizontalList = new ArrayList<>();
            for (Recipient contact : recipientContactAndFriend) {
                try {
                    itemToAddIntoTheHorizontalList.add(contact.getSortLetters());
                } catch (Exception e) {
                }
            }
            // Duplicates are dropped; the set's order does not matter because each letter is
            // matched against the list separately.
            Set<String> uniuqeLetters = new HashSet<String>(itemToAddIntoTheHorizontalList);
            itemToAddIntoTheHorizontalList = new ArrayList<String>(uniuqeLetters);

            // Mark the first recipient of each letter as a section header
            for (int a = 0; a < itemToAddIntoTheHorizontalList.size(); a++) {
                try {
                    String currentLetter = itemToAddIntoTheHorizontalList.get(a);
                    for (int y = 0; y < recipientContactAndFriend.size(); y++) {
                        try {
                            // The break keeps only the first match, which after the sort is the
                            // top recipient of that letter.
                            if (currentLetter.compareToIgnoreCase(String.valueOf(recipientContactAndFriend.get(y).getSortLetters().toUpperCase().charAt(0))) == 0) {
                                recipientContactAndFriend.get(y).setSection(true);
                                break;
                            }
                        }
                        catch(Exception ei){}
                    }
                } catch (Exception ed) {
                    ed.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the contact list in two stages: first the lists already cached, then a rebuild after
     * the contact cache has been refreshed, so the user sees cached rows while the refresh runs.
     */
    private class LoadContacts extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... omitted) {

            try {

                // Friends come from one cache key and phone contacts from another; if this call
                // returns null, the size checks below throw into the outer catch and onPostExecute
                // shows whichever list is current.
                recipientFriend = Helper.getCacheRecipientList(getActivity(), "FragmentFriends_getfriend");

                ArrayList<Recipient> previousCachedRecipientList = null;
                try {
                    previousCachedRecipientList = Helper.getCacheRecipientList(getActivity(), "RemitLocalFragment_getcontact");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recipientContactAndFriend = new ArrayList<Recipient>();

                // Contacts go first and friends after them, though the sort reorders both; with no
                // cached contacts and no friends the list stays empty and is not sorted.
                if(previousCachedRecipientList != null) {
                    if (recipientFriend.size() > 0) {
                        recipientContactAndFriend.addAll(previousCachedRecipientList);
                        recipientContactAndFriend.addAll(recipientFriend);
                        checkAndFilledDataForSortLetterPurposes();
                    } else {
                        recipientContactAndFriend.addAll(previousCachedRecipientList);
                        checkAndFilledDataForSortLetterPurposes();
                    }
                }
                else {
                    if (recipientFriend.size() > 0) {
                        recipientContactAndFriend.addAll(recipientFriend);
                        checkAndFilledDataForSortLetterPurposes();
                    }
                }

                // The worker waits until the UI thread has built the first adapter, so the rebuild
                // below cannot swap recipientContactAndFriend while
                // populateTheFriendsAndContactListing reads it; finally counts down even if that
                // call throws, so await is not left waiting on it.
                final CountDownLatch firstShown = new CountDownLatch(1);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            populateTheFriendsAndContactListing();
                        } finally {
                            firstShown.countDown();
                        }
                    }
                });
                firstShown.await();

                // With a known dialing code, MatchContactsWithDatabase runs first and the contact
                // cache is read afterward; without one, the cache is just read again.
                if(!Helper.isEmpty(home().userDialingCode)) {

                    MatchContactsWithDatabase.getContacts(getActivity(), home().userDialingCode, true);
                    try {
                        previousCachedRecipientList = Helper.getCacheRecipientList(getActivity(), "RemitLocalFragment_getcontact");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else {
                    try {
                        previousCachedRecipientList = Helper.getCacheRecipientList(getActivity(), "RemitLocalFragment_getcontact");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // A new list object, so the adapter built in the first stage keeps the list it was
                // given until onPostExecute replaces it.
                recipientContactAndFriend = new ArrayList<Recipient>();

                if(previousCachedRecipientList != null) {
                    if (recipientFriend.size() > 0) {
                        recipientContactAndFriend.addAll(previousCachedRecipientList);
                        recipientContactAndFriend.addAll(recipientFriend);
                        checkAndFilledDataForSortLetterPurposes();
                    } else {
                        recipientContactAndFriend.addAll(previousCachedRecipientList);
                        checkAndFilledDataForSortLetterPurposes();
                    }
                }
                else {
                    if (recipientFriend.size() > 0) {
                        recipientContactAndFriend.addAll(recipientFriend);
                        checkAndFilledDataForSortLetterPurposes();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar stays visible for both stages and is hidden in onPostExecute.
            spbContact.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void omitted) {
            spbContact.setVisibility(View.GONE);
            // Runs even when doInBackground caught an exception, showing whatever
            // recipientContactAndFriend then points to.
            populateTheFriendsAndContactListing();
        }

    }

    /**
     * Cached friends, merged with the cached contacts in both stages of LoadContacts.
     */
    private ArrayList<Recipient> recipientFriend = new ArrayList<>();

}
