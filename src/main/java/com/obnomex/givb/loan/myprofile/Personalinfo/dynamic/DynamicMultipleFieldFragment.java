/*
 * A form field that shows an editable list of rows, each with two amounts, their labels and a
 * currency, plus an add button and a title. The host sets the setters' values, then Android calls
 * onCreateView and onViewCreated. onViewCreated reads the saved currency list and user login on an
 * io thread and picks a currency code by country. The rest of the setup runs on the main thread:
 * title, add button and a DynamicMultipleTypeAdapter holding either one blank row or the saved
 * rows. The adapter calls back refresh and onDelete, while validateThisField and getList read the
 * rows through the adapter.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.dynamic_multiple.DynamicMultiple;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's listener, so row edits come back through refresh and row removals through
 * onDelete.
 */
public class DynamicMultipleFieldFragment extends SuperRootFragment implements DynamicMultipleTypeAdapter.DynamicMultipleTypeAdapterInterfaceListener{


    private String hint;
    private String title;
    private TextView tvTitle;
    private TextView tvAdd;
    private AppCompatButton btn;
    private ExpandedListView lv;
    private View v;
    /**
     * Read only once the view is created, so it and isReadOnly must be set before onViewCreated.
     */
    private boolean isRequiredForValidation=false;
    /**
     * When true, initUI hides the add controls, the click handler does nothing and the adapter
     * gets the flag too.
     */
    private boolean isReadOnly=false;
    private String btnName;
    private String code;


    private DynamicMultipleTypeAdapter adapter;
    /**
     * Supplies the label of each row's first amount; the add button reads it without a fallback.
     */
    DynamicMultiple Amount;
    /**
     * Supplies the label of each row's second amount, like Amount.
     */
    DynamicMultiple lender;
    private List<DynamicMultiple>dynamicMultipleList;

    /**
     * Saved rows; when set before the view is created, they fill the list and their first row's
     * currency fixes the country.
     */
    private ViewModel object;

    public DynamicMultipleTypeAdapter getAdapter() {
        return adapter;
    }

    public void setAmount(DynamicMultiple amount) {
        Amount = amount;
    }

    public DynamicMultiple getAmount() {
        return Amount;
    }

    public void setLender(DynamicMultiple lender) {
        this.lender = lender;
    }

    public DynamicMultiple getLender() {
        return lender;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRequiredForValidation() {
        return isRequiredForValidation;
    }

    public void setRequiredForValidation(boolean requiredForValidation) {
        isRequiredForValidation = requiredForValidation;
    }

    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List<DynamicMultiple> getDynamicMultipleList() {
        return dynamicMultipleList;
    }

    public void setDynamicMultipleList(List<DynamicMultiple> dynamicMultipleList) {
        this.dynamicMultipleList = dynamicMultipleList;
    }

    public ViewModel getObject() {
        return object;
    }

    public void setObject(ViewModel object) {
        this.object = object;
    }

    /**
     * Needs v from onCreateView, so it must run after the view is inflated; onViewCreated calls it
     * first.
     */
    public void initUI(){
        tvTitle=v.findViewById(R.id.tvTitle);
        lv=v.findViewById(R.id.lv);
        btn=v.findViewById(R.id.btn);
        tvAdd=v.findViewById(R.id.tvAdd);

        if (isReadOnly){
            btn.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v=inflater.inflate(DYNAMICMULTIPLEFIELDFRAGMENT_LAYOUT, container, false);
        return v;
    }

    /**
     * An instance field set at construction, so it holds its value before onCreateView runs even
     * though it is declared later.
     */
    private final int DYNAMICMULTIPLEFIELDFRAGMENT_LAYOUT= R.layout.loan_dynamicmultiplefieldfragment_layout;



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // These run on the io thread; the results reach the main thread only after
                // onComplete, which observeOn orders.
                currencyData=Preference.getInstance(getActivity()).getCurrencyList();
                newUserLogin= Preference.getInstance(getActivity()).getUserLogin();
                if (newUserLogin!=null){
                    String cntryCode="";
                    try {
                        // Any null along this chain throws and sends control to the outer catch
                        // and its fallback search.
                        cntryCode=newUserLogin.getResult().getUser().getHostAddress().getCountry().toString();
                        if (object!=null){
                            // Saved rows take precedence: a first-row currency of "AB-XYZ" gives
                            // the country code "AB".
                            cntryCode=object.getList().get(0).getCurrency().split("-")[0];
                        }
                        try {
                            for (com.obnomex.givb.loan.model.countrycurrency.Result data : currencyData.getResult()) {
                                try {
                                    if (data.getCountryCode().equalsIgnoreCase(cntryCode)) {
                                        currencyCode =data.getCode();
                                        break;
                                    }
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                            // Finding no match is treated as a failure, so the outer catch runs
                            // the fallback search.
                            if (TextUtils.isEmpty(currencyCode)){
                                throw new Exception(getString(pasca.common.lib.R.string.conn_timeout));
                            }
                        }catch (Exception ex){
                            // Any failure here is rethrown so the single outer handler does the
                            // fallback.
                            throw new Exception(getString(pasca.common.lib.R.string.conn_timeout));
                        }
                    }catch (Exception ex){
                        // Country could not be resolved: fall back to the SG currency
                        try {
                            for (com.obnomex.givb.loan.model.countrycurrency.Result data : currencyData.getResult()) {
                                try {
                                    if (data.getCountryCode().equalsIgnoreCase("SG")) {
                                        currencyCode =data.getCode();
                                        break;
                                    }
                                }catch (Exception ext){
                                    ex.printStackTrace();
                                }
                            }
                        }catch (Exception ext){
                            ex.printStackTrace();
                        }
                    }
                }
                // Nothing is emitted, only completion, so onNext never runs and all UI setup lives
                // in onComplete; if there is no login, currencyCode stays null.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can dispose it and onComplete never touches views
                        // after they are gone.
                        disposable=d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The button text falls back to the shared "add" string when no btnName
                        // was set.
                        if (!Helper.isEmpty(btnName)){
                            tvAdd.setText(btnName);
                        }else{
                            tvAdd.setText(getString(pasca.common.lib.R.string.add));
                        }

                        if (!Helper.isEmpty(title)){
                            // Required fields get a red asterisk, rendered through Html.fromHtml.
                            if (isRequiredForValidation){
                                String temp=title+"<font color='#FF0000'>*</font>";
                                tvTitle.setText(Html.fromHtml(temp));
                            }else{
                                tvTitle.setText(title);
                            }
                        }else{
                            // With no title, the required case shows the literal "Title" while the
                            // plain case uses the localized string.
                            if (isRequiredForValidation){
                                String temp="Title"+"<font color='#FF0000'>*</font>";
                                tvTitle.setText(Html.fromHtml(temp));
                            }else{
                                tvTitle.setText(getString(pasca.common.lib.R.string.title));
                            }

                        }

                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Read-only mode ignores clicks even though initUI already hid the
                                // button.
                                if (isReadOnly){

                                }else{
                                    // Each click appends a blank row with the resolved currency
                                    // and the labels from Amount and Lender, then redraws the
                                    // list.
                                    ViewModelTwo object=new ViewModelTwo();
                                    object.setAmount1("");
                                    object.setAmount2("");
                                    object.setCurrency(currencyCode);
                                    object.setText1(getAmount().getLabel());
                                    object.setText2(getLender().getLabel());
                                    adapter.getList().add(object);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        });

                        // Starts empty; in the new-field branch the adapter is built on it and one
                        // blank row is added afterwards.
                        ArrayList<ViewModelTwo>list=new ArrayList<>();
                        // The field here is checked; inside the branch the name object refers to
                        // the new row.
                        if (object==null){
                            ViewModelTwo object=new ViewModelTwo();
                            object.setAmount1("");
                            object.setAmount2("");
                            object.setCurrency(currencyCode);
                            // Unlike the add button, a missing Amount or Lender here falls back to
                            // the localized "amount" and "lender" labels.
                            try {
                                object.setText1(getAmount().getLabel());
                                object.setText2(getLender().getLabel());
                            }catch (Exception e){
                                object.setText1(getString(pasca.common.lib.R.string.amount));
                                object.setText2(getString(pasca.common.lib.R.string.lender));

                            }
                            // The adapter exists only from this point, so getList, onDelete and
                            // getAdapter depend on onComplete having run.
                            adapter=new DynamicMultipleTypeAdapter(getActivity(),currencyData,list,DynamicMultipleFieldFragment.this,isReadOnly);
                            adapter.setDynamicMultipleList(dynamicMultipleList);
                            adapter.setParentFragment(DynamicMultipleFieldFragment.this);
                            lv.setAdapter(adapter);
                            adapter.getList().add(object);
                            adapter.notifyDataSetChanged();

                        }else{
                            // Saved rows are shown as they are; no blank row is added.
                            list=object.getList();
                            adapter=new DynamicMultipleTypeAdapter(getActivity(),currencyData,list,DynamicMultipleFieldFragment.this,isReadOnly);
                            adapter.setDynamicMultipleList(dynamicMultipleList);
                            adapter.setParentFragment(DynamicMultipleFieldFragment.this);
                            lv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }



    /**
     * Passes when the field is optional, or when at least one row has both amounts and a currency
     * non-empty. For example, rows ("10","", "USD") and ("5","2","USD") pass on the second row. A
     * row that throws while being read is skipped.
     */
    public boolean validateThisField(){
        if (isRequiredForValidation){
            boolean allowSubmit=false;
            for (int x=0;x<getList().size();x++){
                try{
                    if (!Helper.isEmpty(getList().get(x).getAmount1())&&
                            !Helper.isEmpty(getList().get(x).getAmount2())&&
                                    !Helper.isEmpty(getList().get(x).getCurrency())){
                        allowSubmit=true;
                        break;
                    }
                }catch (Exception ex){}
            }

            if (allowSubmit){

             return true;
            }else{
                // The alert appears only when a hint was set; the field fails either way.
                if (!Helper.isEmpty(hint)){
                    Helper.showAlert(getActivity(),hint+" "+getString(pasca.common.lib.R.string.is_required));
                }
                return false;
            }



        }else{
            return true;
        }

    }
    /**
     * Redraws the list, then returns the adapter's own row list, so changes made to the result
     * change what is displayed.
     */
    public ArrayList<ViewModelTwo>getList(){
        adapter.notifyDataSetChanged();
        return adapter.getList();
    }
    /**
     * Lets a host form move focus to this field, for example after validateThisField fails.
     */
    public void requireFocus(){
        lv.requestFocus();
    }

    private CountryCurrency currencyData;
    private NewUserLogin newUserLogin;

    private String currencyCode;
    private Disposable disposable;

    @Override
    public void onDestroyView() {
        // Null if onViewCreated never subscribed; disposing stops onComplete from running against
        // a destroyed view.
        if (disposable!=null){
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void refresh(ArrayList<ViewModelTwo> list) {
        // The adapter reports its rows here; a ViewModel is created on first use so object then
        // holds the current list.
        if (object==null){
            object=new ViewModel();
        }
        object.setList(list);
    }

    @Override
    public void onDelete(int position) {
        // Position must be a valid index into the adapter's list, or remove throws.
        adapter.getList().remove(position);
        adapter.notifyDataSetChanged();
    }


    /**
     * One row: text1 and text2 are the labels for amount1 and amount2, and currency is the code
     * picked in onViewCreated or the saved one. The amounts are kept as strings, and an empty
     * string counts as not filled in validateThisField.
     */
    public static class ViewModelTwo{
        private String text1;
        private String text2;
        private String currency;
        private String amount1;
        private String amount2;
        private int position;
        private double nonFormatAmount1=0.00;




        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getAmount1() {
            return amount1;
        }

        public void setAmount1(String amount1) {
            this.amount1 = amount1;
        }

        public String getAmount2() {
            return amount2;
        }

        public void setAmount2(String amount2) {
            this.amount2 = amount2;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public double getNonFormatAmount1() {
            return nonFormatAmount1;
        }

        public void setNonFormatAmount1(double nonFormatAmount1) {
            this.nonFormatAmount1 = nonFormatAmount1;
        }
    }

    /**
     * Saved state for the field; only its row list is read in this class, for the country lookup
     * and to seed the adapter.
     */
    public static class ViewModel{

        private ArrayList<ViewModelTwo>list;
        private String code1;
        private String code2;
        private String label1;
        private String label2;

        public void setLabel1(String label1) {
            this.label1 = label1;
        }

        public void setLabel2(String label2) {
            this.label2 = label2;
        }

        public String getLabel1(){
            return label1;
        }
        public String getLabel2(){
            return label2;
        }

        public String getCode1() {
            return code1;
        }

        public void setCode1(String code1) {
            this.code1 = code1;
        }

        public String getCode2() {
            return code2;
        }

        public void setCode2(String code2) {
            this.code2 = code2;
        }

        public ArrayList<ViewModelTwo> getList() {
            return list;
        }

        public void setList(ArrayList<ViewModelTwo> list) {
            this.list = list;
        }
    }
}
