/*
 * Lets a logged API call be edited and sent again. onCreate reads a serialized log entry from the
 * intent extras and builds an ordered fragment list. The list holds captions, the URL field, one
 * key/value row per logged header, the method switch, and one row per logged parameter, all added
 * to a single container. On submit, callAPI walks the same list to set the URL, method, parameters
 * and headers on an HTTP task. When the task completes, the activity flags the log screen and
 * closes.
 */
package pasca.common.lib.helper.retrofitapitesting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.pascalabs.util.log.activity.ActivityPascaLog;
import com.pascalabs.util.log.model.BeanLogAPI;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.helper.LoadingCompound;
import pasca.common.lib.helper.PinnedHttpsListener;
import pasca.common.lib.objects.Response;

import retrofit.RequestInterceptor;

public class RetrofitAPITesting extends AppCompatActivity {

    public static final String TAG = "RetrofitAPITesting";

    private AppCompatButton btnSubmit;
    private LinearLayout LLRoot;
    /**
     * Holds the fragments in display order; onCreate fills the list and callAPI reads it back, so
     * both depend on the fragment types it contains.
     */
    private ThisClassObject thisClassObject;

    private BeanLogAPI beanLogAPI;

    /**
     * Set by callAPI from the method switch before parameters are routed, so the method loop must
     * run first.
     */
    private boolean isPost = false;
    private LoadingCompound ld;

    public ThisClassObject getThisClassObject(){
        return thisClassObject;
    }

    public void setThisClassObject(ThisClassObject thisClassObject){
        this.thisClassObject = thisClassObject;
    }

    public class ThisClassObject{
        private ArrayList<Fragment> fragmentArrayList;
        private ArrayList<Object> objectArrayList;
    }

    public void initUI(){
        btnSubmit = findViewById(R.id.btnSubmit);
        LLRoot = findViewById(R.id.LLRoot);
        ld = findViewById(R.id.ld);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                callAPI();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrofitapitesting_layout);
        initUI();

        // Throws if the intent has no extras; the log entry is read from the key TAG.
        beanLogAPI = (BeanLogAPI)getIntent().getExtras().getSerializable(TAG);

        if(thisClassObject == null){
            thisClassObject = new ThisClassObject();
            thisClassObject.fragmentArrayList = new ArrayList<>();
        }

        // Gives the container a fixed id so the fragments added below attach to it and older ones
        // can be found by that id.
        LLRoot.setId(R.id.dynamicIdRetrofitApiTesting);

        DynamicHeaderFragment dynamicHeaderFragment = new DynamicHeaderFragment();
        dynamicHeaderFragment.setText("URL");
        thisClassObject.fragmentArrayList.add(dynamicHeaderFragment);

        DynamicURLFieldFragment dynamicUrlFieldFragment = new DynamicURLFieldFragment();
        // A missing URL is tolerated here: if building the model throws, the URL fragment is still
        // added, only without a model.
        try{
            DynamicURLFieldFragment.ViewModel viewModel = new DynamicURLFieldFragment.ViewModel();
            viewModel.setUrl(beanLogAPI.getUrl());
            dynamicUrlFieldFragment.setObject(viewModel);
        }catch(Exception e){

        }
        thisClassObject.fragmentArrayList.add(dynamicUrlFieldFragment);

        DynamicHeaderFragment dynamicHeaderFragment_header = new DynamicHeaderFragment();
        dynamicHeaderFragment_header.setText("Header");
        thisClassObject.fragmentArrayList.add(dynamicHeaderFragment_header);

        try{
            // A null header map throws here and is caught below, so no header rows are added;
            // headers {A=1, B=2} give two rows of TYPE_HEADER.
            Iterator<Map.Entry<String, String>> entries = beanLogAPI.getmHeaderParams().entrySet().iterator();
            while(entries.hasNext()){
                Map.Entry<String, String> entry = entries.next();
                try{
                    DynamicKeyValueFieldFragment dynamicKeyValueFieldFragment = new DynamicKeyValueFieldFragment();
                    try{
                        DynamicKeyValueFieldFragment.ViewModel viewModel = new DynamicKeyValueFieldFragment.ViewModel();
                        viewModel.setKey(entry.getKey().toString());
                        viewModel.setValue(entry.getValue().toString());
                        dynamicKeyValueFieldFragment.setObject(viewModel);
                    }catch(Exception e){

                    }
                    thisClassObject.fragmentArrayList.add(dynamicKeyValueFieldFragment);
                }catch(Exception e){
                    //Unlikely to happen
                }
            }
        }catch(Exception e){
            //likely to happen if there are no headers
        }

        DynamicHeaderFragment dynamicHeaderFragment_method = new DynamicHeaderFragment();
        dynamicHeaderFragment_method.setText("Method");
        thisClassObject.fragmentArrayList.add(dynamicHeaderFragment_method);

        // This is a case-sensitive substring check: a logged method of post selects POST, while
        // POST in capitals selects GET.
        if(beanLogAPI.getMethod().contains("post")){
            DynamicMethodFragment dynamicMethodFragment = new DynamicMethodFragment();
            DynamicMethodFragment.ViewModel dynamicMethodFragObject = new DynamicMethodFragment.ViewModel();
            dynamicMethodFragObject.setPost(true);
            dynamicMethodFragment.setObject(dynamicMethodFragObject);
            thisClassObject.fragmentArrayList.add(dynamicMethodFragment);
        }else{
            DynamicMethodFragment dynamicMethodFragment = new DynamicMethodFragment();
            DynamicMethodFragment.ViewModel dynamicMethodFragObject = new DynamicMethodFragment.ViewModel();
            dynamicMethodFragObject.setPost(false);
            dynamicMethodFragment.setObject(dynamicMethodFragObject);
            thisClassObject.fragmentArrayList.add(dynamicMethodFragment);    //Adding GET switch
        }

        DynamicHeaderFragment dynamicHeaderFragment_parameter = new DynamicHeaderFragment();
        dynamicHeaderFragment_parameter.setText("Parameter");
        thisClassObject.fragmentArrayList.add(dynamicHeaderFragment_parameter);

        try{
            Iterator<Map.Entry<String, String>> entries = beanLogAPI.getParameters().entrySet().iterator();
            while(entries.hasNext()){
                Map.Entry<String, String> entry = entries.next();

                try{
                    DynamicKeyValueFieldFragment dynamicKeyValueFieldFragment = new DynamicKeyValueFieldFragment();
                    try{
                        DynamicKeyValueFieldFragment.ViewModel viewModel = new DynamicKeyValueFieldFragment.ViewModel();
                        // Only rows built in this loop are TYPE_PARAMS; callAPI uses that to send
                        // them as parameters rather than headers.
                        viewModel.setType(DynamicKeyValueFieldFragment.TYPE_PARAMS);  //Set Parameter. Otherwise Header type will be set
                        viewModel.setKey(entry.getKey().toString());
                        viewModel.setValue(entry.getValue().toString());
                        dynamicKeyValueFieldFragment.setObject(viewModel);
                    }catch(Exception e){

                    }
                    thisClassObject.fragmentArrayList.add(dynamicKeyValueFieldFragment);
                }catch(Exception e){
                    //Unlikely to happen
                }
            }
        }catch(Exception e){
            //likely to happen if no parameter
        }

        // Removes fragments already in the container, such as ones restored after the activity is
        // recreated, so rows do not appear twice.
        for(Fragment old : getSupportFragmentManager().getFragments()){
            if(old.getId() == LLRoot.getId()) getSupportFragmentManager().beginTransaction().remove(old).commit();
        }
        int retrofitApiTestingInt = 0;
        for(Fragment f : thisClassObject.fragmentArrayList){
            // Each fragment gets its own transaction and a tag of TAG plus its index, e.g.
            // RetrofitAPITesting0 for the URL caption; commit order keeps the list's display
            // order.
            getSupportFragmentManager().beginTransaction().add(LLRoot.getId(), f, TAG + retrofitApiTestingInt ).commit();
            retrofitApiTestingInt++;
        }

    }

    /**
     * HTTP task whose response is not inspected: the loader shows while it runs, stays up for a
     * short delay after it ends, and then the activity closes.
     */
    private class CallAPITask extends HTTPRetroFitTask{

        @Override
        protected void onPreExecute(){
            ld.showLoading();
        }

        @Override
        protected void onPostExecute(Response response){
            final Handler h = new Handler();
            // The 1250 ms delay keeps the loader visible briefly; the static flag is set just
            // before finish for the log activity to read.
            h.postDelayed(new Runnable() {
                @Override
                public void run(){
                    if(ld != null) ld.hide();
                    ActivityPascaLog.justGotBackFromCallingRetrofitApiTesting = true;
                    finish();
                }
            }, 1250);


        }
    }

    private CallAPITask cat;


    public void callAPI(){
        cat = new CallAPITask();
        cat.setAct(this);

        // Only the first URL fragment counts, and its URL comes from the fragment's model, not
        // from its text field.
        for(Fragment f : thisClassObject.fragmentArrayList){
            if(!(f instanceof DynamicURLFieldFragment)) continue;
            try{
                // The task gets its pinned client by reading the static pinnedHttpOkClient when it
                // asks for it.
                cat.setUrl(((DynamicURLFieldFragment)f).getObject().getUrl(), new PinnedHttpsListener() {
                    @Override
                    public OkHttpClient onGeneratePinned(){
                        return pinnedHttpOkClient;
                    }
                });
            }catch(Exception e){

            }
            break;
        }

        for(Fragment f : thisClassObject.fragmentArrayList){
            if(!(f instanceof DynamicMethodFragment)) continue;
            // Only the first method fragment counts; a true flag gives post and false gives get.
            if(((DynamicMethodFragment)f).GetParams() == true){
                cat.setMethod("post");
                isPost = true;
            }else{
                cat.setMethod("get");
                isPost = false;
            }
            break;
        }

        for(Fragment f : thisClassObject.fragmentArrayList){
            if(!(f instanceof DynamicKeyValueFieldFragment)) continue;
            try{
                // GetParam copies the typed key and value into the row's model; rows without a
                // model throw and are skipped by the catch. With isPost true, a row key=q, value=1
                // becomes a post parameter, otherwise a get parameter.
                DynamicKeyValueFieldFragment.ViewModel viewModel = ((DynamicKeyValueFieldFragment)f).GetParam();
                if(viewModel.getType() == DynamicKeyValueFieldFragment.TYPE_PARAMS){
                    if(isPost == true){
                        cat.setPostParams(((DynamicKeyValueFieldFragment)f).GetParam().getKey(), ((DynamicKeyValueFieldFragment)f).GetParam().getValue());
                    }else{
                        cat.setGetParams(((DynamicKeyValueFieldFragment)f).GetParam().getKey(), ((DynamicKeyValueFieldFragment)f).GetParam().getValue());
                    }
                }
            }catch(Exception e){

            }
        }

        // Runs when the request is built, so each header row contributes the text in its fields at
        // that moment.
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request){
                for(Fragment f : thisClassObject.fragmentArrayList){
                    try{
                        if(f instanceof DynamicKeyValueFieldFragment){
                            //only header entries are added as request headers
                            if((((DynamicKeyValueFieldFragment)f).GetParam().getType() == DynamicKeyValueFieldFragment.TYPE_HEADER))
                                request.addHeader(((DynamicKeyValueFieldFragment)f).GetParam().getKey(), ((DynamicKeyValueFieldFragment) f).GetParam().getValue());
                        }
                    }catch(Exception e){

                    }
                }
            }
        };
        cat.setRequestInterceptor(requestInterceptor);

        // Starts the task; each tap on submit creates and runs a new one.
        cat.execute();
    }

    public static OkHttpClient pinnedHttpOkClient; //Must be set while the app is running, otherwise HTTP tasks get null

}
