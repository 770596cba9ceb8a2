/*
 * Shows the family part of a borrower's personal information as field fragments generated from a
 * server response. After the view is created, the stored user login is read on an io thread; on
 * completion, on the main thread, the loading view is hidden and a POST for page
 * "personal_information_family" with the borrower id is sent. The response sets the parent
 * PersonalInformationFragment's family fully-filled flag and calls its refreshState, then builds
 * field fragments and adds them into LLRoot; on a repeat load the old fragments are removed and
 * their entered values carried over. ThisClassObject holds the fragment lists that validateThis
 * and the two getParamsFor methods read. The setters should run before onViewCreated, because the
 * request and the response handler read id, parentFrag, isEditable and
 * personalInformationFragment.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.attributes.Attributes;
import com.obnomex.givb.loan.model.loan.header.Header;
import com.obnomex.givb.loan.model.loan.view_borrower.ViewBorrowerInformation;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.myprofile.PersonalInformationFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class LoanPersonalFamilyFragment extends SuperRootFragment {

    /**
     * Root view inflated in onCreateView; initUI looks up its children, so initUI works only after
     * onCreateView.
     */
    private View v;
    private LoadingCompound ld;
    private HomeTabFragment parentFrag;
    private Header personalInformationData;
    private PersonalInformationFragment personalInformationFragment;
    private LinearLayout LLRoot;

    /**
     * Sent as "loan_borrower_id" in the request.
     */
    private String id;
    /**
     * Chooses type in onViewCreated: true gives "borrower", false gives "loan".
     */
    private boolean fromMyprofile;
    private String type;
    private boolean isEditable;
    /**
     * Can be handed in through setThisClassObject; if it already holds a fragmentArrayList, the
     * next response takes the rebuild path that keeps entered values.
     */
    private ThisClassObject thisClassObject;
    private ExecutorService exService1 = Executors.newSingleThreadExecutor();
    /**
     * Kept so onDestroy can stop the most recent request; each callApi replaces it.
     */
    private GetBorrowerInfoViewTask getBorrowerInfoViewTask;
    /**
     * Prefix for the fragment tags, giving "Family0", "Family1" and so on.
     */
    private final String TAG = "Family";

    private int FRAGMENT_LAYOUT = R.layout.loan_myloanpersonalinformationfragment_layout;

    private int API_POST_VIEW_BORROWER_INFORMATION = 100;

    public void setPersonalInformationData(Header personalInformationData) {
        this.personalInformationData = personalInformationData;
    }

    public void setPersonalInformationFragment(PersonalInformationFragment personalInformationFragment) {
        this.personalInformationFragment = personalInformationFragment;
    }

    public LoanPersonalFamilyFragment.ThisClassObject getThisClassObject() {
        return thisClassObject;
    }

    public void setThisClassObject(LoanPersonalFamilyFragment.ThisClassObject thisClassObject) {
        this.thisClassObject = thisClassObject;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFromMyprofile(boolean fromMyprofile) {
        this.fromMyprofile = fromMyprofile;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    /**
     * fragmentArrayList holds the field fragments currently added to LLRoot, and
     * notStaticFragmentArrayList holds those generated from the latest response, which
     * getParamsForDynamicFields sends. staticFragmentArrayList starts empty and is what
     * getParamsForStaticFields passes on.
     */
    public class ThisClassObject {
        private Header personalInformationData;
        private Attributes attributesData;
        private ArrayList<Fragment> fragmentArrayList;
        private ArrayList<Fragment> notStaticFragmentArrayList;
        private ArrayList<Fragment> staticFragmentArrayList = new ArrayList<>();
        private ArrayList<String> nationalityList;
        private ViewBorrowerInformation viewBorrowerInformationData;
        private com.obnomex.givb.loan.model.attributes.Result nationalityAttr;
        private NewUserLogin newUserLogin;
        private ArrayList<Object> objectArrayList;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task stays null until callApi runs, so only a started request is stopped.
        if (getBorrowerInfoViewTask != null)
            getBorrowerInfoViewTask.stopBackgroundProcess();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must come first, because onSubscribe runs during the subscribe call and uses ld
        // to show loading.
        initUI();

        // An injected holder is kept; a new one is made only when none was set.
        if (thisClassObject == null) thisClassObject = new LoanPersonalFamilyFragment.ThisClassObject();

        // Nothing is emitted; only completion matters, and it starts the request once the login
        // has been read.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                thisClassObject.newUserLogin = Preference.getInstance(getActivity()).getUserLogin();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ld.showLoadingV2();
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        ld.hide();
                        callApi(API_POST_VIEW_BORROWER_INFORMATION);
                    }
                });


        if (fromMyprofile) {
            type = "borrower";
        } else {
            type = "loan";
        }
    }

    private void initUI() {
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);

    }

    /**
     * Builds a new task on each call, with the app language added as a request header.
     */
    private void callApi(int apiId) {
        if (apiId == API_POST_VIEW_BORROWER_INFORMATION) {
            getBorrowerInfoViewTask = new GetBorrowerInfoViewTask();
            getBorrowerInfoViewTask.setAct(getActivity());
            getBorrowerInfoViewTask.setUrl(getApi().postBorrowerInfoView(), home());
            getBorrowerInfoViewTask.setMethod("post");
            getBorrowerInfoViewTask.setPostParams("page_code", "personal_information_family");
            getBorrowerInfoViewTask.setPostParams("loan_borrower_id", id);
            getBorrowerInfoViewTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getBorrowerInfoViewTask.execute();
        }
    }

    /**
     * Returns Helper.validateFields over every current field fragment; any exception, such as
     * thisClassObject still being null before onViewCreated, is logged and gives false.
     */
    public boolean validateThis() {
        try {
            return Helper.validateFields(thisClassObject.fragmentArrayList, ld);
        } catch (Exception e) {
            Helper.pascaLog(getActivity(), "E.MePersonalInformationFragment.validateThis", Helper.getStackTrace(e));
        }
        return false;
    }

    /**
     * Unlike validateThis, exceptions propagate here, so thisClassObject must already exist.
     */
    public HTTPRetroFitTask getParamsForDynamicFields(HTTPRetroFitTask task) {
        return Helper.populateAPIParamsForDynamicFields(getActivity(), task, thisClassObject.notStaticFragmentArrayList);
    }

    public HTTPRetroFitTask getParamsForStaticFields(HTTPRetroFitTask task) {
        return Helper.populateAPIParamsForDynamicFields(getActivity(), task, thisClassObject.staticFragmentArrayList);
    }

    /**
     * Shows loading before the request and turns the response into field fragments on the main
     * thread.
     */
    private class GetBorrowerInfoViewTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String errorMessage = null;
            try {
                // Read before anything else, so the catch block can still show the server's
                // message.
                errorMessage = Helper.getErrorMessage(getActivity(), response);
                if (!Helper.isValidOauth(response, getActivity(), LoanPersonalFamilyFragment.this))
                    return;

                // A missing or malformed "result" or "fully_filled" is only logged, and the field
                // fragments are still built.
                try {

                    JSONObject jo = new JSONObject(response.oricontent);
                    JSONObject joResult = jo.getJSONObject("result");
                    personalInformationFragment.dynamicFamFullyFilled = joResult.getBoolean("fully_filled");
                    personalInformationFragment.refreshState();

                } catch (JSONException e1) {
                    Helper.logException(getActivity(), e1);
                }

                // A fixed id gives the fragment transactions a container to target.
                LLRoot.setId(R.id.dynamicIdFamily);
                // A null list means this is the first load; otherwise earlier fragments must be
                // replaced.
                if (thisClassObject.fragmentArrayList == null) {
                    int count = 0;
                    thisClassObject.fragmentArrayList = new ArrayList<>();
                    thisClassObject.notStaticFragmentArrayList = new ArrayList<>();
                    ArrayList<Fragment> fArray = Helper.generateDynamicFields(getActivity(), response.oricontent, parentFrag, LoanPersonalFamilyFragment.this, ld, isEditable);
                    for (Fragment f : fArray) {
                        thisClassObject.fragmentArrayList.add(f);
                    }
                    for (Fragment f : fArray) {
                        thisClassObject.notStaticFragmentArrayList.add(f);
                    }
                    for (Fragment f : thisClassObject.fragmentArrayList) {
                        // Each fragment is added in its own committed transaction, tagged in
                        // order: the third gets "Family2".
                        home().getSupportFragmentManager().beginTransaction().add(LLRoot.getId(), f, TAG + count).commit();
                        count++;
                    }
                } else {
                    int count = 0;
                    // Values entered in the old fragments are captured before they are removed,
                    // then applied to the new ones below.
                    thisClassObject.objectArrayList = Helper.setObjectParamsForDynamicField(thisClassObject.fragmentArrayList);
                    // All old fragments are removed in a single transaction, and the list is
                    // emptied for the new set.
                    if (thisClassObject.fragmentArrayList.size() > 0) {
                        FragmentTransaction transaction = home().getSupportFragmentManager().beginTransaction();
                        for (Fragment f : thisClassObject.fragmentArrayList) {
                            transaction.remove(f);
                        }
                        thisClassObject.fragmentArrayList.clear();
                        transaction.commit();
                    }

                    ArrayList<Fragment> fArray = Helper.generateDynamicFields(getActivity(), response.oricontent, parentFrag, LoanPersonalFamilyFragment.this, ld, isEditable);
                    for (Fragment f : fArray) {
                        thisClassObject.fragmentArrayList.add(f);
                    }

                    // Refilled with this response's fields.
                    thisClassObject.notStaticFragmentArrayList.clear();
                    for (Fragment f : fArray) {
                        thisClassObject.notStaticFragmentArrayList.add(f);
                    }


                    // The list is replaced by the helper's result, which is the list then added to
                    // LLRoot.
                    thisClassObject.fragmentArrayList = Helper.retrieveObjectParamsForDynamicField(thisClassObject.fragmentArrayList, thisClassObject.objectArrayList);

                    for (Fragment f : thisClassObject.fragmentArrayList) {
                        home().getSupportFragmentManager().beginTransaction().add(LLRoot.getId(), f, TAG + count).commit();
                        count++;
                    }
                }
                ld.hide();

            } catch (Exception ex) {
                // With no activity the fragment is detached, so it just hides loading and stops.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }
                Helper.pascaLog(getActivity(), "E.PostViewBorrowerInformationTask", Helper.getStackTrace(ex));
                // With a server message, the error is shown together with a retry listener that
                // sends the request again; otherwise loading is simply hidden.
                if (!Helper.isEmpty(errorMessage)) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi(API_POST_VIEW_BORROWER_INFORMATION);
                        }
                    });
                    ld.showError("", errorMessage);
                } else {
                    ld.hide();
                }
            }
        }
    }

}
