/*
 * Shows a user's transaction history as a list grouped by year, with a date range picker, a module
 * filter drop-down and page-by-page loading. On resume, on a refresh menu item or on a matching
 * broadcast, checkCountryCurrencyAndCallAPI loads the stored currency list off the main thread,
 * sets a default range of the last three months, and asks HistoryObserver for page 1. Replies come
 * back through onShowSuccessResponse into callBackAPI, which merges each page into
 * transactionhistoryobj, rebuilds the year groups in listpaytrans and then either creates the
 * adapter (page 1) or removes duplicates and refreshes it (later pages). The fields page, datefr,
 * dateto, moduleCode and isJustGotBackFromDetail are shared by the pickers, the filter, the list
 * listener and the reply handler, so each of them resets page to 1 before a new query.
 */
package com.obnomex.givb.ui.history;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.applidium.headerlistview.HeaderListView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.loan.groupbuy.ReceiptGroupBuyFragment;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.TransactionItem;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.model.history.DateLib;
import com.obnomex.givb.model.history.FilterType;
import com.obnomex.givb.model.history.TransactionHistory;
import com.obnomex.givb.model.history.TransactionModel;
import com.obnomex.givb.observer.HistoryObserver.HistoryObserver;
import com.obnomex.givb.topup.HeaderListViewListener;
import com.obnomex.givb.topup.TransactionReceiptFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.receipt.ReceiptFragment;
import com.obnomex.givb.viewmodel.history.HistoryViewModel;
import com.vcaen.androidautohideheader.AutoHideHeaderLayout;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Fragment that drives the history screen and receives request results through the
 * HistoryObserver.ThisInterface callbacks, of which only onShowSuccessResponse does any work.
 */
public class ExchangeFragment extends GivbFragment implements HistoryObserver.ThisInterface{

    private SmoothProgressBar spb;
    private Toolbar toolbar;
    private CoordinatorLayout coordinatorLayout;
    private AutoHideHeaderLayout autoHideHeaderLayout;
    private ActionMenuView amvMore;
    private TextView tbTitle,tvFrom,tvTo;
    private TextView tvNoData;
    private ClearableEditText etDateFrom,etDateTo;
    private ClearableAutoCompleteTextViewAsDropDown actTrxFilter;
    private LinearLayout LLNoData,LLDummyFocusView;
    private LinearLayout LLRoot;
    private HeaderListView hlv;
    /**
     * Passed to callAPI by every caller; callAPI builds the request from the fields alone and does
     * not read this value.
     */
    private final int API_GET_TRANSACTION_HISTORY = 101;
    /**
     * One-based page number of the next or current request; 1 means the list is rebuilt from
     * scratch, while larger values append to what is already loaded.
     */
    private int page;
    /**
     * Scratch holder for the year group being built in callBackAPI; it is reassigned for each
     * distinct year.
     */
    private TransactionModel obj;
    private View v;
    /**
     * Only read by failedResult; it starts false and nothing shown here sets it to true.
     */
    private boolean isNoAccess;
    /**
     * Captured when the fragment is created, so both date pickers open on that day until a parsed
     * field value moves them.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Set when a row opens a receipt so the next reload keeps the user's date range instead of
     * resetting it to the last three months; the reload clears it again.
     */
    private boolean isJustGotBackFromDetail;
    /**
     * First visible row and its pixel offset, recorded just before a receipt screen is opened.
     */
    private int indexPosOfListview,topPosOfListview;
    private HistoryObserver historyObserver;
    /**
     * Year groups in display order; each TransactionModel is named with a four-digit year and
     * holds that year's TransactionItem rows.
     */
    private ArrayList<TransactionModel> listpaytrans = new ArrayList<>();
    /**
     * Date range sent to the API, both in yyyy-MM-dd form; callAPI calls toString on them, so they
     * must be set before the first request.
     */
    String dateto,datefr;
    /**
     * Filter entries in the same order as the drop-down rows, so a clicked row position indexes
     * straight into this list.
     */
    private ArrayList<FilterType> filterValues;
    private DatePickerDialog datePickerDialogFromTag, datePickerDialogToTag;
    /**
     * Module filter for the request; null asks for every module, otherwise it holds the type of
     * the chosen filter entry such as EWL.
     */
    private String moduleCode;
    private TransactionAdapter adapter;
    /**
     * Parsed reply; on later pages new results are appended to its result list, so it holds every
     * row loaded since page 1.
     */
    private TransactionHistory transactionhistoryobj;
    private String type;
    private TriggerTransactionReceiver triggerTransactionReceiver;
    /**
     * Written on an IO thread by checkCountryCurrencyAndCallAPI and read on the main thread when
     * rows are built; null until that first load finishes.
     */
    private CountryCurrency countryCurrencyData;

    /**
     * Sets the first page and clears both flags before any view exists.
     */
    public ExchangeFragment() {
        page = 1;
        isNoAccess = false;
        isJustGotBackFromDetail = false;
    }

    /**
     * Binds the views of the inflated layout and prepares the refresh menu and the two date
     * dialogs; it needs v, so it must run after onCreateView.
     */
    public void initUI(){
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
        LLDummyFocusView = (LinearLayout) v.findViewById(R.id.LLDummyFocusView);
        hlv = (HeaderListView) v.findViewWithTag("hlv");
        etDateFrom = (ClearableEditText) v.findViewById(R.id.etDateFrom);
        // Both date fields show a calendar icon in the place of the clear button.
        etDateFrom.setImgClearButton(ResourcesCompat.getDrawable(getResources(), pasca.common.lib.R.drawable.slide_icn_date_p_small, null));
        etDateTo = (ClearableEditText) v.findViewById(R.id.etDateTo);
        etDateTo.setImgClearButton(ResourcesCompat.getDrawable(getResources(), pasca.common.lib.R.drawable.slide_icn_date_p_small, null));
        actTrxFilter = v.findViewById(R.id.actTrxFilter);
        spb= (SmoothProgressBar) v.findViewById(R.id.spb);
        tvNoData= (TextView) v.findViewById(R.id.tvNoData);
        LLNoData=(LinearLayout)v.findViewById(R.id.LLNoData);
        coordinatorLayout = (CoordinatorLayout) v.findViewById(R.id.coordinatorLayout);
        autoHideHeaderLayout = (AutoHideHeaderLayout) v.findViewById(R.id.autoHideHeaderLayout);
        autoHideHeaderLayout.showContextMenu();
        amvMore = (ActionMenuView) v.findViewById(R.id.amvMore);
        // The menu is taken as a MenuBuilder so a callback can be attached directly to this
        // standalone ActionMenuView.
        MenuBuilder menuBuilder = (MenuBuilder) amvMore.getMenu();
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder mb, MenuItem mi) {
                // Any item chosen in this menu reloads the history from page 1 before the
                // selection is passed on to onOptionsItemSelected.
                checkCountryCurrencyAndCallAPI();
                return ExchangeFragment.this.onOptionsItemSelected(mi);
            }
            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }


        });

        // extract the elements inside the headerview
        tbTitle = (TextView) v.findViewById(R.id.tbTitle);
        tvFrom = (TextView) v.findViewById(R.id.tvFrom);
        tvTo = (TextView) v.findViewById(R.id.tvTo);

        // Fills the ActionMenuView with the shared refresh menu, then recolours its overflow.
        getActivity().getMenuInflater().inflate(pasca.common.lib.R.menu.menu_refresh, menuBuilder);
        Helper.setTextOverflowColor(menuBuilder,getActivity());

        // Dialog for the start date; picking a day shows it as dd MMM yyyy, stores it as
        // yyyy-MM-dd and reloads from page 1.
        datePickerDialogFromTag = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int pickedYear, int pickedMonth, int pickedDay) {
                // DatePicker months count from 0 and Joda months from 1, so a picked month of 0
                // becomes withMonthOfYear(1); the time of day comes from now but only the date is
                // formatted.
                DateTime dateTime = DateTime.now().withYear(pickedYear).withMonthOfYear(pickedMonth + 1).withDayOfMonth(pickedDay);
                etDateFrom.setText(pickedYear + "-" + Helper.formatCorrectDate(String.valueOf(pickedMonth + 1)) + "-"
                        + Helper.formatCorrectDate(String.valueOf(pickedDay)) + " ");
                etDateFrom.setText(dateTime.toString("dd MMM yyyy"));
                datefr = dateTime.toString("yyyy-MM-dd");
                page =1;
                // A new range invalidates loaded pages, so page is reset to 1 just before the
                // request.
                callAPI(API_GET_TRANSACTION_HISTORY);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Dialog for the end date, built the same way as the start dialog but writing dateto and
        // etDateTo.
        datePickerDialogToTag = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker view, int pickedYear, int pickedMonth, int pickedDay) {
                DateTime dateTime = DateTime.now().withYear(pickedYear).withMonthOfYear(pickedMonth + 1).withDayOfMonth(pickedDay);
                etDateTo.setText(pickedYear + "-" + Helper.formatCorrectDate(String.valueOf(pickedMonth + 1)) + "-"
                        + Helper.formatCorrectDate(String.valueOf(pickedDay)) + " ");
                etDateTo.setText(dateTime.toString("dd MMM yyyy"));
                // Stored in yyyy-MM-dd form for the request, while the field shows the dd MMM yyyy
                // form.
                dateto = dateTime.toString("yyyy-MM-dd");
                page =1;
                callAPI(API_GET_TRANSACTION_HISTORY);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in v so initUI and the listeners can find child views after this method returns.
        v = inflater.inflate(R.layout.history_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run first because the listeners below use the fields and dialogs it creates.
        initUI();
        page = 1;

        etDateFrom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The dialog opens only when the finger lifts, and returning true consumes every
                // touch so the text field never starts its own editing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try{
                        // The field's current text seeds the dialog; if it is empty or not in dd
                        // MMM yyyy form, the exception is ignored and the dialog keeps its last
                        // date.
                        DateTime dateTime = Helper.parseDateTime(etDateFrom.getText().toString(),"dd MMM yyyy");
                        datePickerDialogFromTag.getDatePicker().updateDate(
                                dateTime.getYear(),
                                dateTime.getMonthOfYear()-1,
                                dateTime.getDayOfMonth());
                    }catch (Exception ex){
                    }
                    datePickerDialogFromTag.show();
                }
                return true;
            }
        });
        etDateTo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    try{
                        DateTime dateTime = Helper.parseDateTime(etDateTo.getText().toString(),"dd MMM yyyy");
                        datePickerDialogToTag.getDatePicker().updateDate(
                                dateTime.getYear(),
                                dateTime.getMonthOfYear()-1,
                                dateTime.getDayOfMonth());
                    }catch (Exception ex){
                    }
                    datePickerDialogToTag.show();
                }
                return true;
            }
        });

        // Registers the start-date touch handling with an extra step: focus is moved to the hidden
        // dummy view first so the date field does not keep focus and raise the keyboard.
        etDateFrom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    LLDummyFocusView.requestFocus();
                    try{
                        DateTime dateTime = Helper.parseDateTime(etDateFrom.getText().toString(),"dd MMM yyyy");
                        datePickerDialogFromTag.getDatePicker().updateDate(
                                dateTime.getYear(),
                                dateTime.getMonthOfYear()-1,
                                dateTime.getDayOfMonth());
                    }catch (Exception ex){
                    }
                    datePickerDialogFromTag.show();
                }
                return true;
            }
        });

        // Reaching the end-date field by focus, for example from the keyboard, also opens its
        // dialog; focus is passed on to the dummy view right away so the field never stays
        // focused.
        etDateTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LLDummyFocusView.requestFocus();
                    try{
                        DateTime dateTime = Helper.parseDateTime(etDateTo.getText().toString(),"dd MMM yyyy");
                        datePickerDialogToTag.getDatePicker().updateDate(
                                dateTime.getYear(),
                                dateTime.getMonthOfYear()-1,
                                dateTime.getDayOfMonth());
                    }catch (Exception ex){
                    }
                    datePickerDialogToTag.show();
                }
            }
        });

        // A one-entry list that refreshFilterField replaces at once with the full set.
        filterValues = new ArrayList<>();
        filterValues.add(new FilterType("All Transaction",null));
        refreshFilterField();

        // Wires the ViewModel to this fragment's lifecycle; the three obs fields are passed in for
        // expired sign-in, no connection and outdated version, and this fragment receives the
        // results.
        historyObserver = new HistoryObserver(ViewModelProviders.of(this).get(HistoryViewModel.class), getLifecycle(),
                obsOAuthExpired,obsNoInternet,obsOutdatedVersion,this);
    }

    /**
     * Rebuilds the filter entries and the drop-down rows in matching order and reattaches the
     * drop-down listeners; callBackAPI calls it again after each reply made without a module
     * filter.
     */
    public void refreshFilterField(){
        filterValues = new ArrayList<>();
        filterValues.add(new FilterType("Top Up/Cash Out","EWL"));
        filterValues.add(new FilterType("Send Overseas/Local","RMT"));
        try {
            // All Transaction is put at index 0 with a null type, which the click handler below
            // relies on to clear moduleCode.
            filterValues.add(0,new FilterType("All Transaction",null));
        }catch (Exception ex){
            filterValues.add(new FilterType("All Transaction",null));
        }

        ArrayList<String> items = new ArrayList<>();
        for (FilterType en : filterValues) {
            items.add(en.getName());
        }

        // Drop-down rows are the entry names only; their positions match filterValues one to one.
        GenericDDAdapter adapter = new GenericDDAdapter(getActivity(), items);
        actTrxFilter.setAdapter(adapter);

        // The touch is consumed after hiding the keyboard and opening the list, so the field
        // behaves as a picker and not a text box.
        actTrxFilter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LLDummyFocusView.requestFocus();
                Helper.hideSoftKeyboard(getActivity());
                actTrxFilter.showDropDown();
                actTrxFilter.checkOriginalOntouch(v,event);
                return true;
            }
        }) ;

        actTrxFilter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());
                    actTrxFilter.showDropDown();
                }
            }
        });

        // Choosing an entry sets the module filter, shows its name, empties the list and reloads
        // from page 1.
        actTrxFilter.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row 0 is All Transaction and clears the filter; any other row takes its type,
                // for example row 1 gives EWL and row 2 gives RMT.
                if (position == 0) {
                    moduleCode = null;
                } else {
                    moduleCode = filterValues.get(position).getType();
                }
                actTrxFilter.setText(filterValues.get(position).getName());
                page =  1;
                type = filterValues.get(position).getName();
                // The adapter is removed before the request so rows from the previous filter are
                // not shown while the new page 1 loads.
                hlv.setAdapter(null);
                hlv.invalidate();
                hlv.getListView().invalidateViews();
                callAPI(API_GET_TRANSACTION_HISTORY);
            }
        });

    }



    /**
     * Loads the stored currency list on an IO thread, then on the main thread resets the filter
     * label and requests page 1; the date range is reset first unless a receipt was just opened.
     */
    public void checkCountryCurrencyAndCallAPI(){

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                //do in background
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                // Emits one value and never completes; if getCurrencyList throws, onError receives
                // it, which does nothing, so no request is made.
                e.onNext("onNext");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing thread when subscribe is called,
                        // before the background read, so the dates are already set when onNext
                        // calls callAPI.
                        final Calendar calendarFrom = Calendar.getInstance();
                        final Date dateObjFrom = new Date();
                        calendarFrom.setTime(dateObjFrom);
                        // The default range starts three calendar months back; Calendar clamps the
                        // day, so the 31st with a 30-day target month becomes the 30th.
                        calendarFrom.add(Calendar.MONTH,-3);
                        SimpleDateFormat formatYearMonthDate = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat formatDayMonthYear = new SimpleDateFormat("dd MMM yyyy");
                        // After returning from a receipt the user's chosen range is kept;
                        // otherwise both ends are reset to the last three months up to today.
                        if (!isJustGotBackFromDetail){
                            datefr = formatYearMonthDate.format(calendarFrom.getTime());
                            etDateFrom.setText(formatDayMonthYear.format(calendarFrom.getTime()));
                        }
                        final Calendar calendarTo = Calendar.getInstance();
                        final Date dateObjTo = new Date();
                        calendarTo.setTime(dateObjTo);
                        if (!isJustGotBackFromDetail){
                            dateto = formatYearMonthDate.format(calendarTo.getTime());
                            etDateTo.setText(formatDayMonthYear.format(calendarTo.getTime()));
                        }
                        // Cleared on every reload so only the first reload after a receipt keeps
                        // the old range.
                        isJustGotBackFromDetail = false;
                    }
                    @Override
                    public void onNext(String value) {
                        try {
                            // A reload always starts again at page 1 and shows All Transaction in
                            // the drop-down.
                            page =  1;
                            type = "All Transaction";
                            actTrxFilter.setText("All Transaction");
                            callAPI(API_GET_TRANSACTION_HISTORY);
                        }catch (Exception ex){
                            try {
                                LLNoData.setVisibility(View.VISIBLE);
                                hlv.setVisibility(View.GONE);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }



    /**
     * Sends one history request with the current filter, range and page; the reply arrives through
     * HistoryObserver to onShowSuccessResponse.
     */
    public void callAPI(int TYPE){
        historyObserver.callAPIHistory(moduleCode,datefr.toString(),dateto.toString(),page);
    }

    /**
     * Handles every success callback: a String is a tag marking a request about to start, and a
     * Response carries the reply body to parse and merge into the grouped list.
     */
    public void callBackAPI(Object object) {

        if(object instanceof String){
            // This is a successful operation
            String objStr= (String)object;
            if(!BaseHelper.isEmpty( objStr)){
                // Starting page 1 drops the old parsed reply so later pages cannot append to stale
                // data.
                if(objStr.equalsIgnoreCase("get_user_transactions_list")) {
                    if (page == 1){
                        transactionhistoryobj = null;
                    }
                }else if(objStr.equalsIgnoreCase("get_user_transactions_listbottom_bar_loading")){
                    transactionhistoryobj = null;
                }
            }
        }

        if(object instanceof Response) {
            Response response = (Response) object;
            // Only replies tagged get_user_transactions_list are handled; any other Response is
            // ignored.
            if (response.getTag().equalsIgnoreCase("get_user_transactions_list")) {
                // Hiding the progress bar here also reopens triggerLoadMore, which only asks for
                // another page while the bar is hidden.
                spb.setVisibility(View.GONE);
                try{
                    // A page-1 reply that isUpdateResponse marks drops the old parsed reply and
                    // shows an updating notice.
                    if(HTTPRetroFitTask.isUpdateResponse(response.getTask(),response) && page == 1){
                        if(response != null)
                            transactionhistoryobj = null;
                        Helper.showSnackBar(coordinatorLayout, getString(pasca.common.lib.R.string.updating), null, ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color), Color.BLACK, Color.WHITE, null, Snackbar.LENGTH_SHORT);
                    }
                    Helper.getErrorMessage (getActivity(), Helper.checkIfNoNetwork(getActivity()));
                    Gson gson = new GsonBuilder().create();
                    // The first page replaces the loaded history, later pages are appended to it
                    if (page == 1) {
                        transactionhistoryobj = gson.fromJson(response.oricontent, TransactionHistory.class);
                    } else {
                        TransactionHistory transactionhistoryobjnew = gson.fromJson(response.oricontent, TransactionHistory.class);
                        // A later page that parses to null is skipped, so the loaded rows stay as
                        // they were.
                        if (transactionhistoryobjnew != null)
                            transactionhistoryobj.getResult().addAll(transactionhistoryobjnew.getResult());
                    }

                    Helper.logMessage(getActivity(), "transactionhistoryobj " + response.oricontent);
                    if (transactionhistoryobj == null) {
                        Helper.logMessage(getActivity(), "transactionhistoryobj == null");
                    }
                    // Any status code other than 6170 throws, and the outer catch sends the reply
                    // to checkException.
                    if (transactionhistoryobj.getStatusCode() != 6170){
                        String message = BaseHelper.isEmpty(transactionhistoryobj.getMessage().toString()) ? "" : transactionhistoryobj.getMessage().toString();
                        throw new Exception(getString(pasca.common.lib.R.string.show_error));
                    }
                    // With no module filter the drop-down entries and listeners are rebuilt on
                    // each reply.
                    if(null == moduleCode){
                        refreshFilterField();
                    }
                    try {
                        // Page 1 starts a fresh group list; later pages merge into the groups
                        // already there.
                        if (page == 1){
                            listpaytrans = new ArrayList<>();
                        }


                        // Create a list of year in String
                        ArrayList YearStringList = new ArrayList<>();
                        // Each row's createdAt is read as yyyy-MM-dd HH:mm:ss and reduced to its
                        // year; rows whose date does not parse are skipped here.
                        for (TransactionHistory.Result currentItem: transactionhistoryobj.getResult()) {
                            try {
                                DateTime dateTime = BaseHelper.parseDateTime(currentItem.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");
                                String yearHeader = BaseHelper.formatDateTime(dateTime, "yyyy");
                                YearStringList.add(yearHeader);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Create a set of year in String to remove duplicated elements
                        Set uniqueYearSet = new HashSet(YearStringList);
                        ArrayList uniqueYearList = new ArrayList(uniqueYearSet);
                        // Years compare as integers when both parse, otherwise as plain strings.
                        Collections.sort(uniqueYearList, new Comparator<String>() {
                            @Override
                            public int compare(String year1, String year2) {
                                int result = 0;
                                try {
                                    int iyear1 = Integer.parseInt(year1);
                                    int iyear2 = Integer.parseInt(year2);
                                    if (iyear1 > iyear2) {
                                        result = 1;
                                    } else if(iyear1 < iyear2){
                                        result = -1;
                                    }else{
                                        result = 0;
                                    }
                                } catch (Exception ex) {
                                    result = year1.compareTo(year2);
                                }
                                return result;
                            }
                        });
                        // Sort years newest first
                        Collections.sort(uniqueYearList, java.util.Collections.reverseOrder());

                        // Because transactionhistoryobj holds every page loaded so far, rows from
                        // earlier pages are grouped again here; for a year that already has a
                        // group they are appended a second time, which the duplicate removal on
                        // later pages undoes.
                        for (Object currentUniqueElement : uniqueYearSet) {
                            boolean isSameYear = false;
                            int index = 0;
                            // Looks for a group already named with this year; if none matches, obj
                            // ends as a new empty model named with that year.
                            if (listpaytrans.size() > 0) {
                                for (int i =0 ;i < listpaytrans.size() ;i++) {
                                    if (listpaytrans.get(i).getName().compareToIgnoreCase((String) currentUniqueElement) == 0) {
                                        isSameYear = true;
                                        index = i;
                                        break;
                                    } else {
                                        obj = new TransactionModel();
                                        obj.setName((String) currentUniqueElement);
                                    }
                                }
                            } else {
                                obj = new TransactionModel();
                                obj.setName((String) currentUniqueElement);
                            }

                            // Collect the transactions of this year
                            ArrayList<TransactionItem> subObj = new ArrayList<>();
                            // Walks every loaded row and turns those whose year matches the
                            // current group into TransactionItem rows.
                            for (TransactionHistory.Result OriginalGroupingArrayItem : transactionhistoryobj.getResult()) {
                                TransactionItem item = new TransactionItem();
                                if (BaseHelper.formatDateTime(BaseHelper.parseDateTime(OriginalGroupingArrayItem.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"), "yyyy").compareToIgnoreCase((String) currentUniqueElement) == 0) {
                                    item.setId(OriginalGroupingArrayItem.getTransactionID());
                                    // id_ori keeps the transaction id that the receipt screens and
                                    // the duplicate check compare on.
                                    item.setId_ori(OriginalGroupingArrayItem.getTransactionID());
                                    item.setColor(R.color.text);
                                    item.setModuleCode(OriginalGroupingArrayItem.getModule_code());
                                    item.setName(OriginalGroupingArrayItem.getTransactionType());
                                    item.setType(OriginalGroupingArrayItem.getType());
                                    item.setTypeCode(OriginalGroupingArrayItem.getTransactionTypeCode());
                                    item.setCreatedAt(OriginalGroupingArrayItem.getCreatedAt());
                                    try {

                                        // Finds the currency whose code equals the row's country
                                        // currency code, ignoring case; the amount is then shown
                                        // as an absolute value formatted for that currency's
                                        // language and country.
                                        for(Result currency : countryCurrencyData.getResult()){
                                            if (currency.getCode().compareToIgnoreCase(OriginalGroupingArrayItem.getCountryCurrencyCode()) == 0) {
                                                // The short code is the part after the dash, for
                                                // example XX-YYY gives YYY; a code with no dash
                                                // gives an empty string.
                                                String shortCode = getShortCurrencyCode(currency.getCode());
                                                item.setThisCountryCurrency(currency);
                                                item.setValue(Helper.getFormattedCurrencyStringWithoutSymbolAsAbsoluteValue(currency.getLanguageCode(),
                                                        currency.getCountryCode(), currency.getCurrencyCode(), Double.parseDouble(OriginalGroupingArrayItem.getTransactionAmount()))
                                                );
                                                item.setCurrency(shortCode);
                                                break;
                                            }
                                        }




                                    } catch (Exception ex) {
                                    }
                                    String desc = "";
                                    if (!BaseHelper.isEmpty(OriginalGroupingArrayItem.getDescription())) {
                                        desc = OriginalGroupingArrayItem.getDescription();
                                    }
                                    // The description text, when present, sits above the
                                    // transaction id label and the id, each on its own line.
                                    if (!BaseHelper.isEmpty(desc)) {
                                        String description = desc + "\n" + getString(pasca.common.lib.R.string.transactionid) + "\n" + OriginalGroupingArrayItem.getTransactionID().toString();
                                        item.setDesc(description);
                                    } else {
                                        item.setDesc(getString(pasca.common.lib.R.string.transactionid) + "\n" + OriginalGroupingArrayItem.getTransactionID().toString());
                                    }
                                    item.setStatusColor(pasca.common.lib.R.color.LightGrey);
                                    // createdAt is reformatted to dd MMM yyyy, h:mm a, converted
                                    // to the device's local time and parsed back, so day, month
                                    // and year below are in local time.
                                    DateTime positiveDateTime = BaseHelper.parseDateTime(Helper.convertToDeviceLocalDateTime(BaseHelper.formatDateTime(OriginalGroupingArrayItem.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, h:mm a"), "dd MMM yyyy, h:mm a"), "dd MMM yyyy, h:mm a");
                                    // Day and date both hold the day of the month.
                                    item.setDay(String.valueOf(
                                            positiveDateTime.getDayOfMonth()
                                    ));
                                    item.setDate(String.valueOf(
                                            positiveDateTime.getDayOfMonth()
                                    ));

                                    item.setMonth(String.valueOf(
                                            DateLib.getMonthStr(positiveDateTime.getMonthOfYear())
                                    ));
                                    item.setYear(String.valueOf(
                                            positiveDateTime.getYear()
                                    ));
                                    item.setCurrencyCode(OriginalGroupingArrayItem.getCountryCurrencyCode());
                                    subObj.add(item);
                                }
                            }

                            try {
                                // A new year group takes the collected rows and is appended; an
                                // existing group gets them added to its rows.
                                if (isSameYear == false) {
                                    obj.setItem(subObj);
                                    // For days desc
                                    try {
                                        Collections.reverse(obj.getItem());
                                    } catch (Exception ex) {
                                    }
                                    listpaytrans.add(obj);
                                } else {
                                    try {
                                        Collections.reverse(subObj);
                                    } catch (Exception ex) {
                                    }

                                    listpaytrans.get(index).getItem().addAll(subObj);
                                }

                                // Every group is sorted by createdAt ascending and then reversed,
                                // so each group lists its newest transaction first whatever order
                                // the rows were added in.
                                for (int ipos = 0; ipos < listpaytrans.size(); ipos++) {
                                    try {
                                        Collections.sort(listpaytrans.get(ipos).getItem(), new Comparator<TransactionItem>() {
                                            @Override
                                            public int compare(TransactionItem obj1, TransactionItem obj2) {
                                                int result = 0;
                                                try {
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    // Parsing with yyyy-MM-dd HH:mm:ss compares real
                                                    // times; if parsing fails, plain string order is
                                                    // used, which for that fixed-width format gives the
                                                    // same order.
                                                    result = sdf.parse(obj1.getCreatedAt()).compareTo(sdf.parse(obj2.getCreatedAt()));
                                                } catch (Exception ex) {
                                                    result = obj1.getCreatedAt().compareTo(obj2.getCreatedAt());
                                                }
                                                return result;
                                            }
                                        });
                                        try {
                                            Collections.reverse(listpaytrans.get(ipos).getItem());
                                        } catch (Exception ex) {

                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }





                    }catch (Exception ex){   // Exception when fetch year list, show what has been grouped so far
                    }
                    try{
                        // The empty view is only hidden for page 1; later pages leave it as it
                        // was.
                        if(page==1){
                            LLNoData.setVisibility(View.GONE);
                        }
                        hlv.setVisibility(View.VISIBLE);
                        spb.setVisibility(View.GONE);
                        if(listpaytrans.size()>1) {
                            // Group names are years, compared as integers and then reversed so the
                            // newest year comes first; a name that is not a number throws and ends
                            // in checkException.
                            Collections.sort(listpaytrans, new Comparator<TransactionModel>() {
                                @Override
                                public int compare(TransactionModel obj1, TransactionModel obj2) {
                                    int result = 0;
                                    int iobj1 = Integer.parseInt(obj1.getName());
                                    int iobj2 = Integer.parseInt(obj2.getName());
                                    if(iobj1 > iobj2){
                                        result = 1;
                                    }else if(iobj1 < iobj2){
                                        result = -1;
                                    }else{
                                        result = 0;
                                    }
                                    return result;
                                }
                            });
                            Collections.reverse(listpaytrans);
                        }
                        // Page 1 builds a new adapter over listpaytrans; an empty result is first
                        // passed to checkException so the empty view or an error can be shown.
                        if (page == 1) {   // Set info when case of first list
                            if(listpaytrans.size()<1){
                                checkException(response.getTask(),response);
                            }
                            adapter = new TransactionAdapter(getActivity(), listpaytrans,new HeaderListViewListener(){
                                @Override
                                public void onRowItemClick(AdapterView<?> arg0, View v, int parent, int position, long arg3) {
                                    try{
                                        // The first visible row and its offset from the list's top
                                        // padding are saved before a receipt screen replaces this
                                        // one.
                                        indexPosOfListview = hlv.getListView().getFirstVisiblePosition();
                                        View vv = hlv.getListView().getChildAt(0);
                                        topPosOfListview = (vv == null) ? 0 : (vv.getTop() - hlv.getListView().getPaddingTop());
                                        // Tells the next reload to keep the current date range.
                                        isJustGotBackFromDetail = true;
                                        int i = 0 ;
                                        // The row's module code picks the screen: MEX, LOA and HOA
                                        // open nothing, RMT opens a receipt by transaction id, MRC
                                        // a group-buy receipt, and all others a transaction
                                        // receipt; a null module code throws and the click does
                                        // nothing.
                                        if (listpaytrans.get(parent).getItem().get(position).getModuleCode().compareToIgnoreCase("MEX") == 0){
                                            // MEX transactions open no receipt
                                        }else if (listpaytrans.get(parent).getItem().get(position).getModuleCode().compareToIgnoreCase("LOA") == 0 ||
                                                listpaytrans.get(parent).getItem().get(position).getModuleCode().compareToIgnoreCase("HOA") == 0){
                                            // Loan transactions open no receipt
                                        }else if(listpaytrans.get(parent).getItem().get(position).getModuleCode().compareToIgnoreCase("RMT") == 0){
                                            ReceiptFragment receiptFragment = new ReceiptFragment();
                                            // The receipt screen is given the original transaction
                                            // id kept on the row.
                                            receiptFragment.setTransaction_id(listpaytrans.get(parent).getItem().get(position).getId_ori());
                                            home().setFragment(receiptFragment);
                                        }else if(listpaytrans.get(parent).getItem().get(position).getModuleCode().compareToIgnoreCase("MRC") == 0){
                                            ReceiptGroupBuyFragment receiptFragment = new ReceiptGroupBuyFragment();
                                            receiptFragment.setTransaction_id(listpaytrans.get(parent).getItem().get(position).getId_ori());
                                            home().setFragment(receiptFragment);
                                        }else{
                                            // Maps the module code to the receipt type: BIL gives
                                            // 1, EWL 2, SAL 6, DLV 7, and any other code 4.
                                            int typemodulecode = -1;
                                            String modulecode = listpaytrans.get(parent).getItem().get(position).getModuleCode();
                                            if(modulecode.compareToIgnoreCase("BIL") == 0){
                                                typemodulecode = 0;
                                            }else if (modulecode.compareToIgnoreCase("EWL") == 0) {
                                                typemodulecode = 1;
                                            }else if (modulecode.compareToIgnoreCase("RMT") == 0) {
                                                typemodulecode = 2;
                                            }else if (modulecode.compareToIgnoreCase("SAL") == 0) {
                                                typemodulecode = 3;
                                            }else if (modulecode.compareToIgnoreCase("DLV") == 0) {
                                                typemodulecode = 4;
                                            }
                                            switch (typemodulecode){
                                                case 0:
                                                    i = 1; break;
                                                case 1:
                                                    i = 2; break;
                                                case 2:
                                                    i = 5; break;
                                                case 3:
                                                    i = 6; break;
                                                case 4:
                                                    i = 7; break;
                                                default:
                                                    i = 4; break;
                                            }

                                            TransactionReceiptFragment transactionReceiptFragment = new TransactionReceiptFragment();
                                            transactionReceiptFragment.setType(i);
                                            transactionReceiptFragment.setModuleCode(modulecode);
                                            transactionReceiptFragment.setTitle(listpaytrans.get(parent).getItem().get(position).getName());
                                            // The whole row is handed to the receipt screen along
                                            // with its type, module code and title.
                                            transactionReceiptFragment.setSelectedTransactionItem(listpaytrans.get(parent).getItem().get(position));
                                            home().setFragment(transactionReceiptFragment);
                                        }
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                                @Override
                                public void onCheckboxItemClick(CompoundButton buttonView, int parent, int position, boolean isChecked) {
                                }
                                @Override
                                public void triggerLoadMore() {
                                    try{
                                        // The progress bar doubles as an in-flight flag: it is
                                        // shown here before the request and hidden when the reply
                                        // arrives, so a second load cannot start meanwhile.
                                        if(spb.getVisibility()== View.GONE){
                                            // With a total of 25, page 1 loads page 2 since 10 <
                                            // 25, page 2 loads page 3 since 20 < 25, and page 3
                                            // stops since 30 is not below 25.
                                            if((page*10) < transactionhistoryobj.getTotal()){
                                                spb.setVisibility(View.VISIBLE);
                                                page=page +1;
                                                callAPI(API_GET_TRANSACTION_HISTORY);
                                            }
                                        }
                                    }catch(Exception ex){
                                    }
                                }
                            });
                            hlv.setAdapter(adapter);
                        } else {  // Later pages: drop duplicated items and refresh the list
                            // Later pages rebuild each group keeping one row per id_ori, compared
                            // ignoring case, in order of first appearance; rows A, B, A become A,
                            // B.
                            try {
                                for (int i = 0; i < listpaytrans.size(); i++) {  // Group position
                                    ArrayList<TransactionItem> resultlist = new ArrayList<>();
                                    for (int ischecktwo = 0; ischecktwo < listpaytrans.get(i).getItem().size(); ischecktwo++) {  // Item position
                                        TransactionItem objmodeltwo = listpaytrans.get(i).getItem().get(ischecktwo);
                                        boolean isDuplicate = false;
                                        // The inner walk stops at the first row sharing this id,
                                        // and the row is added only if that id is not in
                                        // resultlist yet.
                                        for (TransactionItem objmodelone : listpaytrans.get(i).getItem()) {  // Compare with every item of the group
                                            if (objmodeltwo.getId_ori().compareToIgnoreCase(objmodelone.getId_ori()) == 0) {
                                                // only the first match is handled
                                                if(isDuplicate) break;
                                                boolean itemFound = false;
                                                for (TransactionItem objmodelthree : resultlist) {
                                                    if (objmodelthree.getId_ori().compareToIgnoreCase(objmodeltwo.getId_ori()) == 0) {
                                                        itemFound = true;
                                                        break;
                                                    }
                                                }
                                                if (!itemFound) resultlist.add(listpaytrans.get(i).getItem().get(ischecktwo));
                                                isDuplicate = true;
                                            }
                                        }
                                    }
                                    listpaytrans.get(i).setItem(resultlist);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // The existing adapter is refreshed instead of replaced, which keeps
                            // the list's scroll position.
                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception ex){
                        checkException(response.getTask(),response);
                    }
                }catch (Exception ex){
                    checkException(response.getTask(),response);
                }
            }
        }
    }



    /**
     * Decides what to show after an empty or failed reply: an error notice when isUpdateResponse
     * marks the reply, otherwise the empty view.
     */
    public void checkException(final HTTPRetroFitTask task,final Response response){

        // Nothing to report for a later page when no history was loaded
        if (page > 1 && transactionhistoryobj == null) return;
        // For such a reply an error message is shown in a long snackbar only when one can be taken
        // from the response.
        if(HTTPRetroFitTask.isUpdateResponse(task,response)){
            try{
                if(!Helper.isEmpty(Helper.getErrorMessage(getActivity(), response))){
                    Helper.showSnackBar(coordinatorLayout, Helper.getErrorMessage(getActivity(),response), null, Color.BLACK, ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color), Color.WHITE, null, Snackbar.LENGTH_LONG);
                }
            }catch (Exception ex){
            }
        }else{
            failedResult();
        }
    }



    /**
     * Always hides the list and shows the empty view; the message text is set only when a reply
     * was loaded and access was not refused.
     */
    public void failedResult(){
        try {
            if(isNoAccess){
                LLNoData.setVisibility(View.VISIBLE);
                hlv.setVisibility(View.GONE);
            } else if(transactionhistoryobj==null){
                LLNoData.setVisibility(View.VISIBLE);
                hlv.setVisibility(View.GONE);
            } else {
                LLNoData.setVisibility(View.VISIBLE);
                hlv.setVisibility(View.GONE);
                // With a loaded reply, the text says there is no connection when the network is
                // down, and that there are no transactions yet otherwise.
                if(!Helper.isNetworkAvailable(getActivity())){
                    tvNoData.setText(getString( pasca.common.lib.R.string.no_connection ));
                }else{
                    tvNoData.setText(getString(pasca.common.lib.R.string.you_have_no_trx_yet));
                }
            }
        }catch (Exception ex){
        }
    }



    /**
     * Takes the text after the first dash of a full currency code; null, empty or dash-free input
     * returns an empty string.
     */
    private String getShortCurrencyCode(String fullCode) {   // Return the string of short code
        String shortCode = "";
        if (!Helper.isEmpty(fullCode)) {
            if(fullCode.contains("-")){
                shortCode = fullCode.split("[-]")[1];
            }
        }
        return shortCode;
    }

    /**
     * Reverse lookup from a currency code to the full code, matching case-insensitively; it
     * returns the first match, or an empty string when none matches.
     */
    private String getFullCurrencyCode(String shortCode) {  // Return the string of full code
        // countryCurrencyData must have been loaded before this is called.
        for(Result item : countryCurrencyData.getResult()){
            if(item.getCurrencyCode().compareToIgnoreCase(shortCode) == 0){
                return item.getCode();
            }
        }
        return  "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, which after a receipt keeps the date range because of
        // isJustGotBackFromDetail.
        checkCountryCurrencyAndCallAPI();

        try {
            // A receiver for TRANSACTION_HISTORY_TRIGGERED is registered on each resume and
            // unregistered in onPause, so broadcasts only reload the list while the fragment is
            // resumed.
            triggerTransactionReceiver = new TriggerTransactionReceiver();
            getActivity().registerReceiver(triggerTransactionReceiver, new IntentFilter("TRANSACTION_HISTORY_TRIGGERED"));
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering is wrapped in a try so a receiver that never registered does not crash
            // the pause.
            getActivity().unregisterReceiver(triggerTransactionReceiver);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onShowSuccessResponse(Object success) {
        // Both tag strings and Response objects go through the same handler.
        callBackAPI(success);
    }

    @Override
    public void onShowFailResponse() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    /**
     * Any broadcast it receives reloads the history from page 1, with the same date-range rules as
     * a resume.
     */
    private final class TriggerTransactionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            ExchangeFragment.this.checkCountryCurrencyAndCallAPI();
        }
    }
}
