/*
 * Loads a loan account's statement page by page from a POST endpoint and shows the entries in a
 * header list grouped by year, with the newest year and newest payment first. onViewCreated resets
 * paging and calls callApi. The PostUserHistoryList task it starts parses each response into
 * statement, which holds all pages merged, and temp, which holds only the latest page. On a
 * success status a background task folds temp's entries into statementGroupList by the year of
 * each entry's first payment. The main thread then gives a copy of those groups to a new
 * AccountStatementAdapter, whose listener opens a receipt for a tapped row or requests the next
 * page.
 */
package com.obnomex.givb.loan.myloan;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.applidium.headerlistview.HeaderListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.givb_interface.HeaderListViewListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.myloan.Statement;
import com.obnomex.givb.loan.model.loan.myloan.StatementGroup;
import com.obnomex.givb.loan.myloan.adapter.AccountStatementAdapter;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import org.joda.time.DateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class AccountStatementLoanFragment extends SuperRootFragment {
    private View v;
    private HeaderListView hlv;
    private LoadingCompound ld;
    private LinearLayout LLNoData;
    private SmoothProgressBar spb;
    /**
     * statement accumulates the results of every page loaded so far, while temp holds only the
     * most recent page; on page 1 both refer to the same object.
     */
    private Statement statement, temp;
    private AccountStatementAdapter<StatementGroup> adapter;
    private StatementGroup statementGroup;
    /**
     * Year groups built across all loaded pages; recreated on page 1 and extended in place by
     * later pages in the background task.
     */
    private ArrayList<StatementGroup> statementGroupList;

    /**
     * Sent as reference_ids[0] in every request, so setId must be called before the view is
     * created, because onViewCreated calls the API at once.
     */
    private String id;
    /**
     * One-based page number sent with each request; reset to 1 in onViewCreated and raised only by
     * triggerLoadMore.
     */
    private int page = 1;
    private boolean isFinish = false;
    private HomeTabFragment parentFrag;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Scroll position saved on a row tap: the adapter index of the first visible row and its top
     * edge in pixels relative to the list's top padding.
     */
    private int topPosOfListview, indexPosOfListview;

    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_account_satement;

    public void setId(String id) {
        this.id = id;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Builds new group objects with the same year and a new list holding the same statement
     * objects, so later pages that append to statementGroupList's lists do not change the lists an
     * existing adapter holds; an empty input gives an empty list.
     */
    private static ArrayList<StatementGroup> copyGroups(ArrayList<StatementGroup> groups) {
        ArrayList<StatementGroup> copy = new ArrayList<>();
        for (StatementGroup group : groups) {
            StatementGroup g = new StatementGroup();
            g.setYear(group.getYear());
            g.setStatementArrayList(new ArrayList<>(group.getStatementArrayList()));
            copy.add(g);
        }
        return copy;
    }

    /**
     * Looks up the views used by the task callbacks, so it must run before callApi, whose
     * callbacks touch ld, spb, LLNoData and coordinatorLayout.
     */
    private void initUI() {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        hlv = v.findViewById(R.id.headerListView);
        EditText edtAccount = v.findViewById(R.id.edtAccount);
        ld = v.findViewById(R.id.ld);
        LLNoData = v.findViewById(R.id.LLNoData);
        spb = v.findViewById(R.id.spb);
        coordinatorLayout = v.findViewById(R.id.coordinatorLayout);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in v because initUI finds every child view through it.
        return v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts again from the first page, so onPostExecute replaces statement and
        // rebuilds statementGroupList instead of appending.
        page = 1;
        initUI();
        callApi();
    }

    private void callApi() {
        PostUserHistoryList apiCaller = new PostUserHistoryList();
        apiCaller.setAct(getActivity());
        apiCaller.setUrl(getApi().getUserHistoryList(), home());
        apiCaller.setMethod("post");
        apiCaller.setPostParams("page", page);
        apiCaller.setPostParams("reference_ids[0]", id);
        // The request carries the language code saved in Preference as a header added by the
        // interceptor.
        apiCaller.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
        apiCaller.execute();
    }

    /**
     * Runs one page request; onPreExecute shows the full-screen loader and onPostExecute merges
     * and groups the response.
     */
    private class PostUserHistoryList extends HTTPRetroFitTask {


        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                Gson g = new GsonBuilder().create();
                // The first page replaces the merged data. Later pages are appended to statement's
                // result list, and a null parse of a later page leaves statement unchanged.
                if (page == 1) {
                    statement = g.fromJson(response.oricontent, Statement.class);
                    temp = statement;
                } else {
                    temp = g.fromJson(response.oricontent, Statement.class);
                    if (temp != null) {
                        statement.getResult().addAll(temp.getResult());
                    }
                }
                // The status is read from the merged statement, which is the first page's object;
                // a null first page throws here and lands in the catch below.
                if (statement.getStatus_code() == StatusCode.GET_STATEMENT_SUCESS) {
                    Helper.showSnackBar(coordinatorLayout, getString(pasca.common.lib.R.string.updating), null, ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color), Color.BLACK, Color.WHITE, null, -1);
                    // Grouping runs in a background AsyncTask passed to
                    // Helper.executeParalelPlease; the adapter is rebuilt only in its
                    // onPostExecute on the main thread.
                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                        boolean isResultFailed = false;
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {

                                if (page == 1) statementGroupList = new ArrayList<>();
                                ArrayList<String> listSort = new ArrayList<>();
                                // Years are gathered from every merged result, not just the new
                                // page; a result whose date cannot be read is logged and left out.
                                for (Statement.StatementResultBean result : statement.getResult()) {
                                    try {
                                        DateTime date = BaseHelper.parseDateTime(result.getPayment().get(0).getCreated_at(), "yyyy-MM-dd HH:mm:ss");
                                        String year = BaseHelper.formatDateTime(date, "yyyy");
                                        listSort.add(year);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // remove duplicates
                                Set<String> unique = new HashSet<>(listSort);
                                List<String> data = new ArrayList<>(unique);


                                Collections.sort(data, new Comparator<String>() {
                                    @Override
                                    public int compare(String aEntry, String oEntry) {
                                        int compX;
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                                        try {
                                            Date dt = sdf.parse(aEntry);
                                            compX = dt.compareTo(sdf.parse(oEntry));


                                        } catch (Exception e) {
                                            compX = aEntry.compareTo(oEntry);
                                        }
                                        return compX;
                                    }
                                });


                                // This reverse natural-order sort fixes the final order, so
                                // four-digit year strings end up descending, with a later year
                                // before an earlier one.
                                Collections.sort(data, Collections.reverseOrder());


                                // For each year, an existing group with the same text is reused;
                                // otherwise a new one is created, so a year already seen on an
                                // earlier page is never duplicated.
                                for (String date : data) {
                                    boolean isFound = false;
                                    int curIndex = 0;
                                    if (statementGroupList.size() > 0) {
                                        for (int i = 0; i < statementGroupList.size(); i++) {
                                            if (statementGroupList.get(i).getYear().compareToIgnoreCase(date) == 0) {
                                                isFound = true;
                                                curIndex = i;
                                                break;
                                            }
                                        }
                                        if (!isFound) {
                                            statementGroup = new StatementGroup();
                                            statementGroup.setYear(date);
                                        }
                                    } else {
                                        statementGroup = new StatementGroup();
                                        statementGroup.setYear(date);
                                    }


                                    ArrayList<Statement.StatementResultBean> statementList = new ArrayList<>();
                                    // Only the newest page's results are matched to the year,
                                    // because earlier pages are already in their groups. Here a
                                    // date that fails to parse is not caught per row; it ends the
                                    // whole grouping in the outer catch.
                                    for (Statement.StatementResultBean result : temp.getResult()) {
                                        String year = BaseHelper.formatDateTime(BaseHelper.parseDateTime(result.getPayment().get(0).getCreated_at(), "yyyy-MM-dd HH:mm:ss"), "yyyy");
                                        if (year.compareToIgnoreCase(date) == 0) {
                                            statementList.add(result);
                                        }
                                    }


                                    try {
                                        // A found group gets the new rows appended, and a new
                                        // group gets this list and is added at the end of
                                        // statementGroupList, after the groups that already exist.
                                        if (isFound) {
                                            statementGroupList.get(curIndex).getStatementArrayList().addAll(statementList);
                                        } else {
                                            statementGroup.setStatementArrayList(statementList);
                                            statementGroupList.add(statementGroup);
                                        }


                                        // Every group is re-sorted on each pass of the year loop.
                                        // A failure in one group, such as an entry without
                                        // payments, is logged and the other groups are still
                                        // sorted.
                                        for (int i = 0; i < statementGroupList.size(); i++) {
                                            try {

                                                // Sorts by parsed created_at ascending, or by the
                                                // raw strings if either one fails to parse; the
                                                // reverse that follows puts the newest payment
                                                // first.
                                                Collections.sort(statementGroupList.get(i).getStatementArrayList(), new Comparator<Statement.StatementResultBean>() {
                                                    @Override
                                                    public int compare(Statement.StatementResultBean a, Statement.StatementResultBean b) {
                                                        int compX;
                                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        try {
                                                            Date dt = sdf.parse(a.getPayment().get(0).getCreated_at());
                                                            compX = dt.compareTo(sdf.parse(b.getPayment().get(0).getCreated_at()));
                                                        } catch (Exception e) {
                                                            compX = a.getPayment().get(0).getCreated_at().compareTo(b.getPayment().get(0).getCreated_at());
                                                        }
                                                        return compX;
                                                    }
                                                });
                                                try{
                                                    Collections.reverse(statementGroupList.get(i).getStatementArrayList());
                                                }catch (Exception e){}

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                // Any error that gets this far stops the grouping, and the groups
                                // built so far are still shown by onPostExecute.
                                isResultFailed = true;
                            }
                            return null;
                        }


                        @Override
                        protected void onPostExecute(Void abc) {
                            super.onPostExecute(abc);

                            // Clears the load-more bar, which lets triggerLoadMore fire again, and
                            // hides the no-data view, since a result was received.
                            spb.setVisibility(View.GONE);
                            LLNoData.setVisibility(View.GONE);


                            // A new adapter is built over a copy on every page, so the list is
                            // reset to the merged groups each time.
                            final ArrayList<StatementGroup> shownList = copyGroups(statementGroupList);
                            adapter = new AccountStatementAdapter<>(getActivity(), shownList,
                                    new HeaderListViewListener() {
                                        @Override
                                        public void onCheckboxItemClick(CompoundButton buttonView, int groupPosition, int childPosition, boolean isChecked) {

                                        }

                                        @Override
                                        public void onRowItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
                                            try{
                                                indexPosOfListview = hlv.getListView().getFirstVisiblePosition();
                                                View vX = hlv.getListView().getChildAt(0);
                                                // A missing first child gives an offset of 0;
                                                // otherwise the offset is the child's top minus the
                                                // list padding.
                                                topPosOfListview = (vX == null) ? 0 : (vX.getTop() - hlv.getListView().getPaddingTop());


                                                LoanReceiptFragment txDet = new LoanReceiptFragment();
                                                // The receipt is marked as a withdrawal when the
                                                // transaction type code equals "withdrawal",
                                                // ignoring case; other codes give false.
                                                txDet.setWithDrawl(shownList.get(groupPosition).getStatementArrayList().get(childPosition).getTransaction().getTransactionTypeCode().equalsIgnoreCase("withdrawal"));

                                                txDet.setParentFrag(parentFrag);
                                                txDet.setTransactionID(shownList.get(groupPosition).getStatementArrayList().get(childPosition).getTransaction().getTransactionID());
                                                // A null parentFrag or an out-of-range position
                                                // throws here, and the exception is caught and
                                                // printed, so the tap does nothing.
                                                parentFrag.switchNextFarg(txDet);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void triggerLoadMore() {
                                            try {
                                                // A visible bar means a page request is still in
                                                // flight, so a second load-more call while one is
                                                // pending is ignored.
                                                if (spb.getVisibility() == View.GONE) {
                                                    // a full page of 10 means more data may follow
                                                    if (temp.getResult().size() >= 10) {
                                                        spb.setVisibility(View.VISIBLE);
                                                        // The page is raised before the request, so the next
                                                        // response is treated as an appended page.
                                                        page++;
                                                        callApi();
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }

                                        }
                                    });

                            hlv.setAdapter(adapter);
                        }


                    });

                }
                // Hides the loader as soon as grouping is scheduled, before the background task
                // finishes; a non-success status only hides the loader and shows nothing new.
                ld.hide();

            } catch (Exception e) {
                // A failed or unreadable response hides both progress indicators. The no-data view
                // is shown only when no groups from earlier pages are on screen.
                ld.hide();
                spb.setVisibility(View.GONE);
                if (statementGroupList == null || statementGroupList.size() == 0) {
                    LLNoData.setVisibility(View.VISIBLE);
                }
            }

        }
    }

}
