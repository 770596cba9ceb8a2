/*
 * Shows friends and contacts from two recipient caches as one alphabetised list, with letter
 * section headers, a text filter and a letter sidebar, and hands the tapped entry to
 * AddRecipientGroupBuyFragment. onViewCreated binds the views, then reads the stored login off the
 * UI thread and, on success, calls getFriendAndContacts. LoadContacts merges the cached lists into
 * recipientContactAndFriend, and checkAndFilledDataForSortLetterPurposes sorts that list and marks
 * its sections in place. populateTheFriendsAndContactListing then wraps the list in a new
 * SortFriendsAndContactsAdapter. The group-buy and address-book fields are only stored here and
 * are copied unchanged onto the next fragment when an entry is tapped.
 */
package com.obnomex.givb.loan.groupbuy;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.chat.ContactsSideBar;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.groupbuylisting.GroupBuyListing;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.service.MatchContactsWithDatabase;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class SelectRecipientFragment extends SuperRootFragment {

    private HomeTabFragment parentFrag;
    private Toolbar toolbar;
    private LinearLayout LLRoot;
    private ClearableEditText actFilter;
    private LoadingCompound ld;
    private View v;

    private SmoothProgressBar spbContact;
    private ContactsSideBar sbContacts;
    private TextView tvDialog;
    private ListView lvContacts;

    private Recipient recipient;

    private NewUserLogin userLogin;

    /**
     * Starts as an empty list; LoadContacts replaces it with the cached friend list and checks its
     * size() to decide whether friends join the merged list.
     */
    private ArrayList<Recipient> recipientFriend = new ArrayList<>();
    /**
     * Merged contacts-plus-friends list. Each load assigns a fresh list, and sorting and section
     * marking then change that list in place. The adapter takes whatever reference the field holds
     * when populateTheFriendsAndContactListing runs.
     */
    private ArrayList<Recipient> recipientContactAndFriend;
    private SortFriendsAndContactsAdapter sortFriendsAndContactsAdapter;

    private LoadContacts loadContacts;

    /**
     * Passed unchanged to AddRecipientGroupBuyFragment through setEdit when an entry is tapped;
     * nothing else on this screen reads it.
     */
    private boolean isEdit = false;

    //ForGroupBuy
    private AddressGroupBuyFragment addressGroupBuyFragment;
    /**
     * These values, like isEdit and the two fragment references, are only held here and forwarded
     * in the item-click handler. They are read at tap time, so setting them any time before the
     * user taps is enough.
     */
    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;
    private CountryList countryData;
    private Province provinceData;
    private City cityData;
    private com.obnomex.givb.loan.model.addresslisting.Result selectedAddress;

    //For Address Book
    private AddressBookFragment addressBookFragment;

    public SelectRecipientFragment() {

    }

    public void setEdit(boolean isEdit){
        this.isEdit = isEdit;
    }

    public void setAddressGroupBuyFragment(AddressGroupBuyFragment addressGroupBuyFragment) {
        this.addressGroupBuyFragment = addressGroupBuyFragment;
    }

    public void setSelectedDeliveryMode(com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode) {
        this.selectedDeliveryMode = selectedDeliveryMode;
    }

    public void setCountryData(CountryList countryData) {
        this.countryData = countryData;
    }

    public void setProvinceData(Province provinceData) {
        this.provinceData = provinceData;
    }

    public void setCityData(City cityData) {
        this.cityData = cityData;
    }

    public void setSelectedAddress(com.obnomex.givb.loan.model.addresslisting.Result selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setAddressBookFragment(AddressBookFragment addressBookFragment) {
        this.addressBookFragment = addressBookFragment;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public void callAPI(int code) {

    }

    /**
     * Binds the view fields from v, so it must run after onCreateView has inflated the layout;
     * onViewCreated calls it before any listener or task touches these views.
     */
    public void initUI() {

        toolbar = (Toolbar) v.findViewById(R.id.toolbar);

        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot);

        ld = (LoadingCompound) v.findViewById(R.id.ld);

        spbContact = (SmoothProgressBar) v.findViewById(R.id.spbContact);
        sbContacts = (ContactsSideBar) v.findViewById(R.id.sbContacts);
        tvDialog = (TextView) v.findViewById(R.id.tvDialog);
        lvContacts = (ListView) v.findViewById(R.id.lvContacts);

        actFilter = (ClearableEditText) v.findViewById(R.id.actFilter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.selectrecipientfragment_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Helper.sendScreenViewAnalyticsTracker(getActivity(),"Screen: GroupBuy Select Recipient");

        initUI();

        // Reads the stored login off the UI thread. isFail starts true and is cleared only if
        // getUserLogin returns without throwing, so onPostExecute can choose between loading the
        // list and just hiding the loader.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            boolean isFail = true;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {

                try {

                    // Overwrites any login given earlier through setUserLogin; this is the value
                    // later forwarded to AddRecipientGroupBuyFragment.
                    userLogin = Preference.getInstance(getActivity())
                            .getUserLogin();
                    isFail = false;
                }catch (Exception e){
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (!isFail) {
                    getFriendAndContacts();
                } else {
                    // On failure only the loading view is hidden, and the list is left without an
                    // adapter.
                    ld.hide(true);
                }
            }
        });

        // Filters as the user types. The adapter exists only after
        // populateTheFriendsAndContactListing has run, hence the null check; keystrokes before
        // that do nothing, and any exception from filtering is swallowed.
        actFilter.setOnTextListener(new ClearableEditText.OnTextListener() {
            @Override
            public void ontextChange(String s) {
                try {
                    if (null != sortFriendsAndContactsAdapter) {
                        sortFriendsAndContactsAdapter.getFilter().filter(s);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /*
       --> Populate friend listing
    */
    public void populateTheFriendsAndContactListing() {

        try {
            // A new adapter is built on every call, so any earlier filter result is dropped and
            // the whole current list shows, even if actFilter still holds text.
            sortFriendsAndContactsAdapter = new SortFriendsAndContactsAdapter(
                    getActivity(), recipientContactAndFriend);
            lvContacts.setAdapter(sortFriendsAndContactsAdapter);

            lvContacts
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            // Android's Filter publishes results asynchronously, so even if
                            // clearing the text starts a filter pass, getItem below still reads
                            // from the list the user tapped.
                            actFilter.setText("");

                            // This local shadows the recipient field, which a tap leaves
                            // unchanged.
                            Recipient recipient = sortFriendsAndContactsAdapter
                                    .getItem(position);

                            Helper.hideSoftKeyboardEditText(getActivity(), actFilter);
                            BaseUIHelper.hideKeyboard(getActivity());

                            // The next fragment receives every piece of group-buy and address-book
                            // state held here, plus the tapped recipient and the login read in
                            // onViewCreated.
                            AddRecipientGroupBuyFragment addRecipientGroupBuyFragment = new AddRecipientGroupBuyFragment();
                            addRecipientGroupBuyFragment.setParentFrag(parentFrag);
                            addRecipientGroupBuyFragment.setRecipient(recipient);
                            addRecipientGroupBuyFragment.setAddressGroupBuyFragment(addressGroupBuyFragment);
                            addRecipientGroupBuyFragment.setEdit(isEdit);
                            addRecipientGroupBuyFragment.setSelectedDeliveryMode(selectedDeliveryMode);
                            addRecipientGroupBuyFragment.setCountryData(countryData);
                            addRecipientGroupBuyFragment.setProvinceData(provinceData);
                            addRecipientGroupBuyFragment.setCityData(cityData);
                            addRecipientGroupBuyFragment.setUserLogin(userLogin);
                            addRecipientGroupBuyFragment.setSelectedAddress(selectedAddress);
                            addRecipientGroupBuyFragment.setParentFrag(parentFrag);
                            addRecipientGroupBuyFragment.setSelectedDeliveryMode(selectedDeliveryMode);
                            addRecipientGroupBuyFragment.setAddressBookFragment(addressBookFragment);
                            // parentFrag is used here outside any try block, so setParentFrag must
                            // have been called before the user can tap a row.
                            parentFrag.switchNextFarg(addRecipientGroupBuyFragment);

                        }
                    });

            // Side Bar
            sbContacts.setTextView(tvDialog);

            //设置右侧触摸监听
            sbContacts.setOnTouchingLetterChangedListener(new ContactsSideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String s) {

                    //该字母首次出现的位置
                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                        // Finds the row to scroll to off the UI thread. Only section rows match,
                        // and the marking pass gives each letter at most one section, so keeping
                        // the last match equals keeping the first. For example, touching B over
                        // letters #, A, A, B, B scrolls to index 3.
                        int position = -1;

                        @Override
                        protected Void doInBackground(Void... params) {

                            try {

                                for (int i = 0; i < sortFriendsAndContactsAdapter.getCount(); i++) {
                                    // An empty s throws on charAt(0) and is caught, which leaves
                                    // position at -1 and skips the scroll. The comparison ignores
                                    // case, so a lowercase letter from the sidebar still matches.
                                    if (sortFriendsAndContactsAdapter.getItem(i).getSortLetters().compareToIgnoreCase(String.valueOf(s.charAt(0))) == 0 && sortFriendsAndContactsAdapter.getItem(i).isSection()) {
                                        position = i;
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                            // -1 means no section row carries the touched letter, for example a
                            // letter with no entries; the list then stays where it is.
                            if (position != -1) {
                                lvContacts.smoothScrollToPositionFromTop(
                                        position, 0);
                            }

                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
        --> Fill the sort letters and mark the section headers
     */
    private void checkAndFilledDataForSortLetterPurposes() {

        // Sorting Alphabet first
        Collections.sort(recipientContactAndFriend, new Comparator<Recipient>() {
            // Orders by alias first. Collections.sort is stable, so this order survives inside
            // each letter group after the second sort by sort letter below.
            @Override
            public int compare(Recipient o1, Recipient o2) {

                try {
                    // Entries with no alias sort after the rest and count as equal to each other,
                    // so they keep their relative order.
                    String alias1 = o1.getAlias();
                    String alias2 = o2.getAlias();
                    if (alias1 == null) return alias2 == null ? 0 : 1;
                    if (alias2 == null) return -1;
                    // String.compareTo is case-sensitive, so uppercase initials come first here:
                    // 'Zed' sorts before 'adam'. The later grouping by uppercase letter then puts
                    // them under Z and A.
                    return alias1.compareTo(alias2);
                }catch (Exception e){
                    // A failure while comparing counts as equal rather than aborting the sort.
                    return 0;
                }
            }
        });

        for (int i = 0; i < recipientContactAndFriend.size(); i++) {

            // Clears marks left by a previous pass, so only the marking loop below decides which
            // rows are section headers.
            recipientContactAndFriend.get(i).setSection(false);

            String alias = "";

            try {
                alias = recipientContactAndFriend.get(i).getAlias();
                // An entry without an alias takes its letter from the full name, although it was
                // already sorted by alias (null last) above.
                if (alias == null) {
                    alias = recipientContactAndFriend.get(i).getFull_name();
                }
            } catch (Exception e) {
                try {
                    alias = recipientContactAndFriend.get(i).getFull_name();
                } catch (Exception err) {
                    try {
                        // The thrown exception is caught at once, so when neither name can be read
                        // the entry is filed under '#' and the loop moves on.
                        throw new Exception(getString(pasca.common.lib.R.string.show_error));
                    } catch (Exception ok) {
                        recipientContactAndFriend.get(i).setSortLetters(
                                "#");
                        continue;
                    }
                }
            }

            // get alias as const char array and get to string first
            try {
                // A null or empty name throws here, and the catch below gives it "#".
                String sortCatalog = alias.substring(0, 1)
                        .toUpperCase();

                // check if sort catalog is A..z then fill as it is otherwise fill with #
                if (sortCatalog.matches("[A-Z]")) {

                    // uppercase the sort catalog
                    recipientContactAndFriend.get(i).setSortLetters(
                            sortCatalog.toUpperCase());

                } else {

                    // Anything outside ASCII A-Z after uppercasing lands here: '7eleven' gives '7'
                    // and 'émile' gives 'É', and both are filed under '#'.
                    recipientContactAndFriend.get(i).setSortLetters(
                            "#");
                }

            } catch (Exception err) {

                // lets make sure the sort catalog is filled
                recipientContactAndFriend.get(i).setSortLetters("#");

            }

        }

        // Guys after filling all the sorting,then it is sort again the same data using sort letter
        try {
            // Every entry got a sort letter in the loop above, so getSortLetters is non-null here.
            // '#' (0x23) sorts before 'A' (0x41), so the '#' group heads the list.
            Collections.sort(recipientContactAndFriend,
                    new Comparator<Recipient>() {

                        @Override
                        public int compare(Recipient lhs, Recipient rhs) {

                            // Sort by the sort letter
                            return lhs.getSortLetters().compareTo(
                                    rhs.getSortLetters());

                        }

                    });

            // Mark the first friend or contact of each sort letter as a section
            ArrayList<String> tmpStrList = new ArrayList<String>();
            for (Recipient recipient : recipientContactAndFriend) {

                try {

                    tmpStrList.add(recipient.getSortLetters());

                } catch (Exception e) {
                }
            }

            // remove duplicates
            HashSet<String> tmpSet = new HashSet<String>(tmpStrList);

            // convert to array list again
            ArrayList<String> tmplowStrList = new ArrayList<String>(tmpSet);

            // The set's iteration order is unspecified, which does not matter because each letter
            // is handled on its own.
            for (int i = 0; i < tmplowStrList.size(); i++) {

                try {

                    final String str = tmplowStrList.get(i);

                    // Scans from the top, marks the first row with this letter and stops. The list
                    // is sorted by letter, so that row opens its group: for letters #, A, A, B,
                    // rows 0, 1 and 3 become sections.
                    for (int checkIndex = 0; checkIndex < recipientContactAndFriend
                            .size(); checkIndex++) {

                        try {

                            // Sort letters are single characters, so comparing the first
                            // uppercased character is the same as comparing the whole letter.
                            if (str.compareToIgnoreCase(String
                                    .valueOf(recipientContactAndFriend
                                            .get(checkIndex)
                                            .getSortLetters().toUpperCase()
                                            .toCharArray()[0])) == 0) {

                                recipientContactAndFriend.get(checkIndex).setSection(
                                        true);

                                break;
                            }

                        } catch (Exception e) {
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void getFriendAndContacts() {

    }

    /**
     * Builds the list in two passes on a background thread. The first pass uses the two caches as
     * they stand and is shown at once. The second runs after the contact cache is read again and
     * is shown by onPostExecute. Both displays happen on the UI thread.
     */
    private class LoadContacts extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // If this friend-cache read throws, the outer catch skips the whole load; the
                // contact read below has its own catch and only leaves listRecipients null.
                recipientFriend = Helper.getCacheRecipientList(getActivity(),
                        "FragmentFriends_getfriend");

                ArrayList<Recipient> listRecipients = null;

                try {
                    listRecipients = Helper.getCacheRecipientList(
                            getActivity(), "RemitLocalFragment_getcontact");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Filling contact and friend to 1 place and re arranging
                recipientContactAndFriend = new ArrayList<>();
                // Contacts go in before friends. With no contact cache and no friends, the list
                // stays empty and unsorted and still produces an empty adapter.
                if (null != listRecipients) {

                    if (recipientFriend.size() > 0) {
                        recipientContactAndFriend.addAll(listRecipients);
                        recipientContactAndFriend.addAll(recipientFriend);
                        checkAndFilledDataForSortLetterPurposes();
                    } else {
                        recipientContactAndFriend.addAll(listRecipients);
                        checkAndFilledDataForSortLetterPurposes();
                    }

                } else {
                    if (recipientFriend.size() > 0) {
                        recipientContactAndFriend.addAll(recipientFriend);
                        checkAndFilledDataForSortLetterPurposes();
                    }
                }


                // Blocks this background thread until the first display has run. The UI thread
                // therefore builds its adapter from this first list before the field is reassigned
                // by the rebuild below. countDown sits in finally, so the wait ends even if
                // populating fails.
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

                // home().userDialingCode is read from this background thread. With a dialing code,
                // MatchContactsWithDatabase.getContacts runs before the contact cache is read
                // again; without one, the cache is simply read again.
                if (!Helper.isEmpty(home().userDialingCode)) {

                    MatchContactsWithDatabase.getContacts(getActivity(),
                            home().userDialingCode, true);

                    try {
                        listRecipients = Helper.getCacheRecipientList(
                                getActivity(), "RemitLocalFragment_getcontact");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        listRecipients = Helper.getCacheRecipientList(
                                getActivity(), "RemitLocalFragment_getcontact");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A fresh list rather than clear(), so the list inside the adapter already on
                // screen is not re-sorted or changed while the rebuild runs.
                recipientContactAndFriend = new ArrayList<>();
                if (null != listRecipients) {

                    if (recipientFriend.size() > 0) {
                        recipientContactAndFriend.addAll(listRecipients);
                        recipientContactAndFriend.addAll(recipientFriend);
                        checkAndFilledDataForSortLetterPurposes();
                    } else {
                        recipientContactAndFriend.addAll(listRecipients);
                        checkAndFilledDataForSortLetterPurposes();
                    }

                } else {
                    if (recipientFriend.size() > 0) {
                        recipientContactAndFriend.addAll(recipientFriend);
                        checkAndFilledDataForSortLetterPurposes();
                    }
                }


            } catch (Exception e) {
                // Any failure lands here, and onPostExecute still runs and shows whatever list the
                // field then holds.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Start the spb contact
            spbContact.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            spbContact.setVisibility(View.GONE);
            // Swaps in a second adapter built from the rebuilt list, after hiding the progress bar
            // shown in onPreExecute.
            populateTheFriendsAndContactListing();
        }
    }


    /**
     * Shows the loading view while the request runs and hides it on completion. When
     * Helper.isValidOauth returns false, handling stops before the body is parsed.
     */
    public class GetAddressRecipientListing extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoading();
        }

        @Override
        protected void onPostExecute(Response result) {

            ld.hide();

            if (!Helper.isValidOauth(result, getActivity(),
                    SelectRecipientFragment.this)) {
                return;
            }

            try {

                GroupBuyListing groupBuyListing = new GsonBuilder().create()
                        .fromJson(result.oricontent, GroupBuyListing.class);

            } catch (Exception e) {
            }

        }
    }
}
