/*
 * Shows a form for adding or editing a recipient's bank account and sends it to the server. The
 * host configures the fragment through its setters before the view is built. onViewCreated then
 * builds the views in initUI, requests the bank list for the payment mode and country, and wires
 * the submit button. GetBankAccountTask fills a searchable bank picker from that list and prefills
 * the fields when an existing entry was given. Picking a bank in bankClickTrigger stores its code
 * and applies its account-number length rules. On submit, PostAddBankAccountTask posts an add or
 * an edit request and leaves the screen on a success status.
 */
package com.obnomex.givb.loan.remittance_new;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.StatusCodeAndMessage;
import com.obnomex.givb.loan.model.bankattribute.BankAccount;
import com.obnomex.givb.loan.model.bankattribute.BankAttribute;
import com.obnomex.givb.loan.model.bankattribute.Result;
import com.obnomex.givb.loan.model.bankattribute.ValidationRoot;
import com.obnomex.givb.loan.model.bankattribute.Value;
import com.obnomex.givb.loan.model.recipientdetails.CollectionInfo;
import com.obnomex.givb.loan.model.recipientdetails.Options;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.view.BankAdapter;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class AddBankAccountFragment extends SuperRootFragment {

    private Toolbar toolbar;
    private RelativeLayout RLRoot;
    private LoadingCompound ld;
    private ClearableEditText etAccountNo, etAccountHolderName,ifsc_number,bank_number;
    private ClearableAutoCompleteTextViewAsDropDown actBankName;
    private TextView undetline_text;
    private AppCompatButton btnSubmit;
    private TextInputLayout tiBankList,tiAcountNo,tiAccountHolderName;
    /**
     * Root view kept from onCreateView; initUI finds every child through it, so initUI only works
     * after inflation.
     */
    private View v;
    /**
     * Created only once the bank list has arrived, together with the touch listener that shows it.
     */
    private AutoCompletePopupWindow acPopupBankName;

    /**
     * Request codes that callAPI dispatches on; they are only compared with each other inside this
     * class.
     */
    private final int API_ADD_BANK_ACCOUNT = 101;
    private final int API_GET_BANK_LIST = 102;
    private final int API_EDIT_BANK_ACCOUNT = 103;

    private AddRecipientMultiRemcoFragment addRecipientMultiRemcoFragment;
    /**
     * Chooses both the submit button label and whether callAPI posts to the add or the edit
     * endpoint.
     */
    private boolean isEdit = false;
    private Recipient recipient;
    /**
     * bankCode is sent with the account and comes from the picked bank or from the prefilled
     * entry. selectedPaymentMode filters the bank list and decides which branch-number field is
     * shown.
     */
    private String countryCode,bankCode,selectedPaymentMode;
    /**
     * Entry being edited. When it is non-null, its option JSON prefills the form after the bank
     * list loads, and its id is sent by the edit request.
     */
    private CollectionInfo selectedCollectionInfo;
    private LinearLayout bank_number_linear,ifsc_number_linear;
    private HomeTabFragment parentFrag;

    /**
     * The setters are plain assignments whose values are read in initUI, callAPI and the tasks, so
     * they need to be called before the fragment's view is created. recipient is read only by the
     * add request.
     */
    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setSelectedPaymentMode(String selectedPaymentMode) {
        this.selectedPaymentMode = selectedPaymentMode;
    }

    public void setSelectedCollectionInfo(CollectionInfo selectedCollectionInfo) {
        this.selectedCollectionInfo = selectedCollectionInfo;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setAddRecipientMultiRemcoFragment(AddRecipientMultiRemcoFragment addRecipientMultiRemcoFragment) {
        this.addRecipientMultiRemcoFragment = addRecipientMultiRemcoFragment;
    }
    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Looks up the views from v and sets up the parts that depend on the payment mode.
     * selectedPaymentMode is dereferenced without a null check, so it must be set first.
     */
    public void initUI(){
        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home().onBackPressed();
            }
        });

        RLRoot = v.findViewById(R.id.RLRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(),RLRoot);
        ld = v.findViewById(R.id.ld);
        etAccountNo = v.findViewById(R.id.etAccountNo);
        bank_number = v.findViewById(R.id.bank_number);
        ifsc_number = v.findViewById(R.id.ifsc_number);
        etAccountHolderName = v.findViewById(R.id.etAccountHolderName);
        actBankName = v.findViewById(R.id.actBankName);

        bank_number_linear = v.findViewById(R.id.bank_number_linear);
        ifsc_number_linear = v.findViewById(R.id.ifsc_number_linear);
        undetline_text = v.findViewById(R.id.undetline_text);

        // Initialize the visibility based on selectedPaymentMode
        if (!selectedPaymentMode.equalsIgnoreCase("TT2") && !selectedPaymentMode.equalsIgnoreCase("TT3")) {
            undetline_text.setVisibility(View.GONE);
            bank_number_linear.setVisibility(View.GONE);
            ifsc_number_linear.setVisibility(View.GONE);
        } else {
            // ORs the underline flag into the current paint flags, so flags already on the paint
            // are kept.
            undetline_text.setPaintFlags(undetline_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            undetline_text.setVisibility(View.VISIBLE);
        }

        // Second pass over the same modes picks the branch row. TT3 shows the IFSC row and TT2 the
        // bank-number row; any other mode hides both, which matches the hidden link from the first
        // pass.
        if (selectedPaymentMode.equalsIgnoreCase("TT3")) {
            ifsc_number_linear.setVisibility(View.VISIBLE);
            bank_number_linear.setVisibility(View.GONE);
            bank_number.setVisibility(View.GONE);
            undetline_text.setText("Find a IFS Code");
        } else if (selectedPaymentMode.equalsIgnoreCase("TT2")) {
            ifsc_number_linear.setVisibility(View.GONE);
            bank_number_linear.setVisibility(View.VISIBLE);
            bank_number.setVisibility(View.VISIBLE);
            undetline_text.setText("Find a Bank Branch Number");
        } else {
            ifsc_number_linear.setVisibility(View.GONE);
            bank_number_linear.setVisibility(View.GONE);
        }

        // The link is visible only for TT2 and TT3, so in practice the else branch serves TT3.
        // setPackage limits the intent to that one browser package instead of letting the system
        // choose an app.
        undetline_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPaymentMode.equalsIgnoreCase("TT2")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/bdt"));
                    intent.setPackage("com.android.chrome");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/ifsc"));
                    intent.setPackage("com.android.chrome");
                    startActivity(intent);
                }
            }
        });

        tiBankList = v.findViewById(R.id.tiBankList);
        tiAcountNo = v.findViewById(R.id.tiAcountNo);

        tiAccountHolderName = v.findViewById(R.id.tiAccountHolderName);

        btnSubmit = v.findViewById(R.id.btnSubmit);
        // Reads isEdit at view creation, so setEdit has to be called before the view is built for
        // the label to match the request sent.
        if(isEdit){
            btnSubmit.setText(getString(pasca.common.lib.R.string.edit));
        }else{
            btnSubmit.setText(getString(pasca.common.lib.R.string.add));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated view in v, which initUI depends on.
        v = inflater.inflate(R.layout.addbankaccountfragment_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Add Bank Account");

        // initUI has to run before the request: onPreExecute uses ld, and the response handler
        // uses the text fields and the payment mode.
        initUI();
        callAPI(API_GET_BANK_LIST);


        // The validators are rebuilt on every click. Only the account number, holder name and bank
        // name are checked, each for being non-empty; the branch-number fields are sent only when
        // filled.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Validate etAccountNoValidate = new Validate(etAccountNo);
                etAccountNoValidate.addValidator(new NotEmptyValidator(getActivity()));
                Validate etAccountHolderNameValidate = new Validate(etAccountHolderName);
                etAccountHolderNameValidate.addValidator(new NotEmptyValidator(getActivity()));
                Validate actBankNameValidate = new Validate(actBankName);
                actBankNameValidate.addValidator(new NotEmptyValidator(getActivity()));
                Form form = new Form();
                form.addValidates(etAccountNoValidate);
                form.addValidates(etAccountHolderNameValidate);
                form.addValidates(actBankNameValidate);


                // Nothing is sent unless all three checks pass. isEdit then picks the endpoint.
                if (form.validate()) {
                    if(!isEdit) {
                        callAPI(API_ADD_BANK_ACCOUNT);
                    }else{
                        callAPI(API_EDIT_BANK_ACCOUNT);
                    }
                }
            }
        });


    }

    /**
     * Starts one request per state code, and any other code does nothing. Add and edit use the
     * same task class and the same collection_info body. They differ only in the endpoint and in
     * the id they send: recipient_id for add, collection_info_id for edit.
     */
    public void callAPI(int state){
        if (state == API_ADD_BANK_ACCOUNT) {
            try {
                PostAddBankAccountTask postAddBankAccountTask = new PostAddBankAccountTask();
                postAddBankAccountTask.setUrl(getApi().postUserAddCollection(),home());
                postAddBankAccountTask.setAct(getActivity());
                postAddBankAccountTask.setMethod("post");
                // recipient must be non-null here; otherwise the exception lands in the outer
                // catch, is only printed, and no request is started.
                postAddBankAccountTask.setPostParams("recipient_id",recipient.getId());
                postAddBankAccountTask.setPostParams("country_code",countryCode);
                JSONObject jsonObject = new JSONObject();
                try {
                    // collection_info is sent as one JSON string holding bank name, bank code,
                    // account number, optional branch_number and holder name.
                    jsonObject.put("bank_name",actBankName.getText().toString());
                    jsonObject.put("bank_code",bankCode);
                    jsonObject.put("account_no",etAccountNo.getText().toString());
                    // bank_number wins when both fields hold text. Example: bank_number "123" and
                    // ifsc_number "ABC" sends "123"; an empty bank_number with ifsc_number "ABC"
                    // sends "ABC"; both empty leaves the key out.
                    if (bank_number.getText().toString().length() != 0) {
                        jsonObject.put("branch_number", bank_number.getText().toString());
                    } else if(ifsc_number.getText().toString().length() != 0){
                        jsonObject.put("branch_number",ifsc_number.getText().toString());
                    }
                    jsonObject.put("account_holder_name",etAccountHolderName.getText().toString());
                    // If building the JSON throws, the inner catch swallows it and the request
                    // still goes out, but without collection_info.
                    postAddBankAccountTask.setPostParams("collection_info",jsonObject.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                postAddBankAccountTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                postAddBankAccountTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (state == API_GET_BANK_LIST) {
            GetBankAccountTask getBankAccountTask = new GetBankAccountTask();
            getBankAccountTask.setUrl(getApi().getBankAttributes(),home());
            getBankAccountTask.setAct(getActivity());
            getBankAccountTask.setMethod("get");
            getBankAccountTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            // The list is filtered on the server by payment mode and country, so both need to be
            // set before the view is created.
            getBankAccountTask.setGetParams("payment_code",selectedPaymentMode);
            getBankAccountTask.setGetParams("country_code",countryCode);
            getBankAccountTask.execute();

        } else if (state == API_EDIT_BANK_ACCOUNT) {
            try {
                PostAddBankAccountTask postAddBankAccountTask = new PostAddBankAccountTask();
                postAddBankAccountTask.setUrl(getApi().postEditUserCollectionInfo(),home());
                postAddBankAccountTask.setAct(getActivity());
                postAddBankAccountTask.setMethod("post");
                // Edit mode requires selectedCollectionInfo; a null here ends in the outer catch
                // with no request.
                postAddBankAccountTask.setPostParams("collection_info_id",selectedCollectionInfo.getId());
                postAddBankAccountTask.setPostParams("country_code",countryCode);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("bank_name",actBankName.getText().toString());
                    jsonObject.put("bank_code",bankCode);
                    jsonObject.put("account_no",etAccountNo.getText().toString());
                    if (bank_number.getText().toString().length() != 0) {
                        jsonObject.put("branch_number", bank_number.getText().toString());
                    } else if(ifsc_number.getText().toString().length() != 0){
                        jsonObject.put("branch_number",ifsc_number.getText().toString());
                    }
                    jsonObject.put("account_holder_name",etAccountHolderName.getText().toString());
                    postAddBankAccountTask.setPostParams("collection_info",jsonObject.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                postAddBankAccountTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                postAddBankAccountTask.execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * position indexes the adapter as currently shown. The method stores the bank's code and name,
     * then applies the length from the first BankAccount rule of that bank's parsed validation.
     * Example: length 10 gives a hint with "(10 …)", a counter maximum of 10 and the mandatory
     * lengths ["10"]. Length "8, 10" fails parseInt, so it is split into ["8","10"], with a
     * counter maximum of 10. A bank without parsed rules throws on the lookup chain and goes to
     * the reset below.
     */
    public void bankClickTrigger(final BankAdapter adapter,int position){
        bankCode = adapter.getItem(position).getCode();
        actBankName.setText(adapter.getItem(position).getValue());
        try {
            // Only the first BankAccount entry is read; any further entries have no effect on the
            // rules.
            BankAccount bankAccount = adapter.getItem(position).getValidation().getValidation().getBankAccount().get(0);
            String length = String.valueOf(bankAccount.getLength());

            tiAcountNo.setHint(getString(pasca.common.lib.R.string.accno) + " (" + length + " "+getString(pasca.common.lib.R.string.characters)+")");


            tiAcountNo.setCounterEnabled(true);
            try {
                // A single number parses here, and the catch handles the list form.
                tiAcountNo.setCounterMaxLength(Integer.parseInt(length));
                ArrayList<String> s = new ArrayList<>();
                s.add(length);
                etAccountNo.setMandatoryLengthChar(s);
            }catch(Exception e){
                // length may be a comma separated list of allowed lengths
                try {
                    List<String> stringList = Arrays.asList(length.split("\\s*,\\s*"));
                    ArrayList<String> s = new ArrayList<>();
                    for(String x:stringList){
                        s.add(x);
                    }
                    // The counter maximum comes from the last entry, so the list needs to end with
                    // the longest allowed length. If an entry is not numeric, the rules, hint and
                    // counter are reset as for a bank without usable rules.
                    tiAcountNo.setCounterMaxLength(Integer.parseInt(stringList.get(stringList.size()-1).trim()));
                    etAccountNo.setMandatoryLengthChar(s);

                }catch(Exception e2){
                    // Passes the failure to the outer catch, so a half-applied list leaves no
                    // stale counter behind.
                    throw e2;
                }
            }

            // re-set the text so the length rules are applied to it again
            etAccountNo.setText(etAccountNo.getText().toString());


        } catch (Exception e) {
            // reset the length rules and counter of etAccountNo
            etAccountNo.disableMandatoryLengthChar();
            // Restores the plain hint without the length suffix shown for a bank with rules.
            tiAcountNo.setHint(getString(pasca.common.lib.R.string.accno));
            tiAcountNo.setCounterEnabled(false);
            tiAcountNo.setCounterMaxLength(0);
        }
    }


    /**
     * Shows the loader while the bank list loads. Only status 2107 is handled as success; any
     * other status, an OAuth failure or a parse error ends in an alert.
     */
    private class GetBankAccountTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response resp) {
            ld.hide();
            // Computed before parsing so an alert has text even when the body cannot be read. A
            // non-success status replaces it with the message from the body.
            String error_message = Helper.getErrorMessage(getActivity(), resp);
            try {
                if (!Helper.isValidOauth(resp, getActivity(), AddBankAccountFragment.this)) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
                Gson gson = new GsonBuilder().create();
                BankAttribute obj = gson.fromJson(resp.oricontent, BankAttribute.class);

                if (obj.getStatusCode() == 2107) {

                   Result result=null;
                   // The first result whose attribute is "bank_code" holds the banks. If none
                   // matches, result stays null and the loop below throws into the alert path.
                   for(Result item:obj.getResult()){
                       if(item.getAttribute().equalsIgnoreCase("bank_code")){
                            result = item;
                            break;
                       }
                   }
                    // Parse the validation rules of each bank from its option JSON
                    int i=0;
                    // i walks alongside the loop, so each parsed rule set is stored on the same
                    // Value it came from. A bank whose option fails to parse is skipped without
                    // setValidation, and bankClickTrigger later resets the length rules for it.
                    for(Value item:result.getValue()) {
                        try{
                            String optionJSON = item.getOption().toString();
                            Gson gson1 = new GsonBuilder().create();
                            ValidationRoot validationRoot = gson1.fromJson(optionJSON, ValidationRoot.class);
                            result.getValue().get(i).setValidation(validationRoot);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        i++;
                    }
                    // Sorting happens after parsing, so the index pairing above still holds. It
                    // orders banks case-insensitively by display name, so "abc" comes before
                    // "Bank".
                    Collections.sort(result.getValue(), new Comparator<Value>() {
                        @Override
                        public int compare(Value lhs, Value rhs) {
                            return lhs.getValue().compareToIgnoreCase(rhs.getValue());
                        }
                    });

                    // getValue is cast to ArrayList, so the parsed model must hold an ArrayList.
                    final BankAdapter bankAdapter = new BankAdapter(getActivity(),(ArrayList<Value>) result.getValue());
                    bankAdapter.setFilterable(true);
                    // Each item click is passed on to bankClickTrigger with the clicked position.
                    acPopupBankName = new AutoCompletePopupWindow(getActivity(), getString(pasca.common.lib.R.string.bank), actBankName.getText().toString(), 11004, actBankName, bankAdapter, bankAdapter, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            bankClickTrigger(bankAdapter,i);
                        }
                    });
                    // Every touch opens the popup filtered by the field's current text. Returning
                    // true consumes the event, so the field's own touch handling does not run.
                    actBankName.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            acPopupBankName.setValue(actBankName.getText().toString());
                            acPopupBankName.show();
                            return true;
                        }
                    });

                    // Runs only after the list has loaded, so the picker exists by then.
                    // bankClickTrigger is not called, so no length rules are applied to the
                    // prefilled number. bankCode comes from the stored entry, so an edit without
                    // picking a bank again still sends a code.
                    try {
                        if(selectedCollectionInfo!=null){
                            Gson gsonOption = new GsonBuilder().create();
                            Options options = gsonOption.fromJson(selectedCollectionInfo.getOption(), Options.class);
                            actBankName.setText(options.getBankName());
                            // Falls back to the bank_account value when account_no is empty.
                            if(Helper.isEmpty(options.getAccountNo())) {
                                etAccountNo.setText(options.getBankAccount());
                            }else{
                                etAccountNo.setText(options.getAccountNo());
                            }
                            etAccountHolderName.setText(options.getAccountHolderName());
                            if (options.getBranch_number() != null && options.getBranch_number().length() != 0) {

                                // The stored branch number goes into the field that initUI shows
                                // for this mode; under any other mode it is dropped.
                                if(selectedPaymentMode.equalsIgnoreCase("TT2")){
                                    bank_number.setText(options.getBranch_number());
                                }else if(selectedPaymentMode.equalsIgnoreCase("TT3")) {
                                    ifsc_number.setText(options.getBranch_number());
                                }
                            }
                            bankCode = options.getBankCode();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                } else {
                    // The body's message replaces the generic text, so the alert shows the
                    // server's reason.
                    error_message = obj.getMessage().toString();
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }

            } catch (Exception e) {
                if (!BaseHelper.isEmpty(error_message)) {
                    BaseHelper.showAlert(getActivity(), error_message);
                } else {
                    BaseHelper.showUnknownResponseError(getActivity());
                }
            }
        }


    }

    /**
     * Used by both the add and the edit request. Status 4311 or 4322 pops back to the previous
     * screen; any other status shows an error and keeps the form filled.
     */
    public class PostAddBankAccountTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response resp) {
            ld.hide(true);
            try {
                String error_message = Helper.getErrorMessage(getActivity(), resp);
                // On an OAuth failure the message is shown and the method returns early, so the
                // status is never parsed.
                if (!Helper.isValidOauth(resp, getActivity(), AddBankAccountFragment.this)) {
                    if (!BaseHelper.isEmpty(error_message)) {
                        BaseHelper.showAlert(getActivity(), error_message);
                    } else {
                        BaseHelper.showUnknownResponseError(getActivity());
                    }
                    return;
                }

                Gson gson = new GsonBuilder().create();
                StatusCodeAndMessage obj = gson.fromJson(resp.oricontent, StatusCodeAndMessage.class);

                if (obj.getStatusCode() == 4311 || obj.getStatusCode() == 4322) {
                    home().onBackPressed();
                } else {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e) {
                // The error text is read again from resp, because error_message is scoped inside
                // the try.
                if (!BaseHelper.isEmpty(Helper.getErrorMessage(getActivity(), resp))) {
                    BaseHelper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), resp));
                } else {
                    BaseHelper.showUnknownResponseError(getActivity());
                }
            }

        }


    }

}
