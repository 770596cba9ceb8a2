/*
 * Wraps each server endpoint the app uses in one method that fills in a RequestBuilder obtained
 * from HttpUtils and then starts it. Most methods follow the same sequence. They take the builder
 * and set the endpoint URL, usually from the Api singleton. They set the header flag, the stored
 * Context and the verb (GET, POST or the custom UPLOAD), then clear old parameters and copy the
 * caller's map in. Finally they attach the callback and execute. The private helpers
 * completeBuilder and completeBuilderWithoutParams run that sequence for POST requests, and the
 * methods that use them attach their callback first on a separately obtained builder. Request
 * methods return nothing, so results reach callers only through the callback they pass in.
 */
package com.obnomex.givb.common;

import android.content.Context;

import com.obnomex.givb.billpayment.model.CheckBill;
import com.obnomex.givb.billpayment.model.ConfirmBill;
import com.obnomex.givb.billpayment.model.formal.BeneficiaryCountryModel;
import com.obnomex.givb.billpayment.model.formal.BillTypeModel;
import com.obnomex.givb.constants.Api;
import com.obnomex.givb.fcm.FcmModel;
import com.obnomex.givb.fragments.credit_score.ScoreUploadModel;
import com.obnomex.givb.helper.net.HttpUtils;
import com.obnomex.givb.helper.net.http.RequestBuilder;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.http.SlideRequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.loan.model.LoanMappingModel;
import com.obnomex.givb.loan.model.LocationChangeListModel;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.model.Example;
import com.obnomex.givb.model.client.ClientModel;
import com.obnomex.givb.model.collect.CollectionRemittance;
import com.obnomex.givb.model.collect.GenerateQrCode;
import com.obnomex.givb.model.collect.Scan;
import com.obnomex.givb.model.contact.ContactListModel;
import com.obnomex.givb.model.contact.ContactUploadModel;
import com.obnomex.givb.model.country.CountryCodeModel;
import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.model.country.GetDeviceCountryByIP;
import com.obnomex.givb.model.ewallet.EwalletBalance;
import com.obnomex.givb.model.ewallet.EwalletUserModel;
import com.obnomex.givb.model.farm.CropCycleInfoModel;
import com.obnomex.givb.model.farm.HouseholdAddModel;
import com.obnomex.givb.model.farm.HouseholdByIdModel;
import com.obnomex.givb.model.farm.HouseholdListModel;
import com.obnomex.givb.model.farm.PlotAddModel;
import com.obnomex.givb.model.farm.PlotDeleteModel;
import com.obnomex.givb.model.farm.PlotDictListModel;
import com.obnomex.givb.model.farm.PlotInfoModel;
import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.model.farm.PlotOverviewModel;
import com.obnomex.givb.model.farm.PlotUpdateModel;
import com.obnomex.givb.model.farm.PlotUpladFileNewModel;
import com.obnomex.givb.model.login.FacebookLoginModel;
import com.obnomex.givb.model.login.ForgotModel;
import com.obnomex.givb.model.login.LoginModel;
import com.obnomex.givb.model.login.ModifyPasswordModel;
import com.obnomex.givb.model.logout.LogoutModel;
import com.obnomex.givb.model.pay.GetUser;
import com.obnomex.givb.model.pay.QRCodePaymentMode;
import com.obnomex.givb.model.pay.QRCodeScan;
import com.obnomex.givb.model.paymentmode.PaymentModeList;
import com.obnomex.givb.model.profile.AccountDictListModel;
import com.obnomex.givb.model.profile.AvatarModel;
import com.obnomex.givb.model.profile.IdCardUploadFile;
import com.obnomex.givb.model.profile.MyProfileModel;
import com.obnomex.givb.model.profile.SetUpProfileModel;
import com.obnomex.givb.model.recipientlist.AddRecipient;
import com.obnomex.givb.model.recipientlist.DelectRecipient;
import com.obnomex.givb.model.recipientlist.RecipientList;
import com.obnomex.givb.model.register.OTPLoginModel;
import com.obnomex.givb.model.register.OTPModel;
import com.obnomex.givb.model.register.OTPPasswordModel;
import com.obnomex.givb.model.register.RegisterModel;
import com.obnomex.givb.model.remittance.CashInCashOutPaymentModel.PaymentMode;
import com.obnomex.givb.model.remittance.Receipt.TransactionHistoryDetail;
import com.obnomex.givb.model.remittance_service.RemittanceService;
import com.obnomex.givb.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.model.score.CreditScoreModel;
import com.obnomex.givb.model.score.GreenScoreModel;
import com.obnomex.givb.model.score.QuestionModel;
import com.obnomex.givb.model.score.ScoreModel;
import com.obnomex.givb.model.transactionlogin.TransactionLogin;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one Context and issues every request through the builder from HttpUtils. Callers usually
 * reach it through getInstance, so a single Context is shared by all requests made through that
 * instance.
 */
public class ApiServer {

    /**
     * Lazily created shared instance. It is written only inside the synchronized getInstance, and
     * volatile makes that write visible to any thread that later reads the field.
     */
    private static volatile ApiServer instance = null;

    /**
     * Context passed to each RequestBuilder through context(context). It is set once in the
     * constructor and never replaced, so every request from this instance uses the same Context.
     */
    private Context context;

    /**
     * The constructor is public, so code can build extra instances with their own Context
     * alongside the shared one that getInstance returns.
     */
    public ApiServer(Context context) {
        this.context = context;
    }

    /**
     * @return single instance of ApiServer
     */
    public synchronized static ApiServer getInstance(Context context){
        // Only the first call creates the instance, and its context argument is the one kept. Any
        // context passed on a later call is ignored. The method is synchronized so that two
        // threads arriving together cannot both see null and build two instances.
        if(instance == null) {
            instance = new ApiServer(context);
        }

        return instance;
    }




    /**
     * Sends a GET with the header flag on, turning each map entry into a request parameter. The
     * callback is typed for the bare Example model rather than a Response wrapper.
     */
    public void  example(HashMap<String, String> map, RequestCallback<Example> callback) {

        //build request

        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();

        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");

        // clearParams runs before the copy loop, so only this map's entries are sent even if the
        // builder still held parameters from an earlier request. An empty map leaves the request
        // with no parameters, and a null map throws NullPointerException at keySet.
        requestBuilder.clearParams();
        // HashMap iteration order is unspecified, so parameters are added in no fixed order. Each
        // value is read back with get, which means a null value reaches addParams as null.
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        // The callback is attached before execute so that it is in place when the request is sent.
        // The other request methods keep this same order: call first, execute last.
        requestBuilder.call(callback);
        requestBuilder.execute();


    }

    /*
    *Get user’s country code by IP
     */
    public void getDeviceCountryByIp(RequestCallback<GetDeviceCountryByIP> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // No map argument here, so clearParams alone leaves the GET with no parameters. The
        // callback type is the bare GetDeviceCountryByIP model, not a Response wrapper.
        requestBuilder.url(Api.getInstance().getDeviceCountryWithIP());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");

        requestBuilder.clearParams();
        requestBuilder.call(callback);
        requestBuilder.execute();
    }

    /*
    *REGISTER
     */
    public void register(HashMap<String, String> map, RequestCallback<Response<RegisterModel>> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POST with the header flag on. The map supplies the registration fields, and the callback
        // expects a Response wrapping RegisterModel.
        requestBuilder.url(Api.getInstance().getRegister());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");

        requestBuilder.clearParams();
        // The copy loop behaves as in example. For a map {"phone": "x", "name": "y"}, addParams is
        // called twice, once per key, in whatever order the HashMap yields them.
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();
    }
    /*
    *LOGIN
     */
    public void login(HashMap<String, String> map, RequestCallback<LoginModel> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // clearTransactionToken runs before anything else so that a transaction token still held
        // by the builder is not sent with a login. In this class, only postRemittancePurchase and
        // postRemittancePurchaseComplete set a token.
        requestBuilder.clearTransactionToken();
        requestBuilder.url(Api.getInstance().getLogin());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");

        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();
    }
    /*
   *FacebookLogin
    */
    public void facebookLogin(HashMap<String, String> map, RequestCallback<FacebookLoginModel> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // Clears the token the same way login does. Unlike most methods, the callback is typed for
        // the bare FacebookLoginModel.
        requestBuilder.clearTransactionToken();
        requestBuilder.url(Api.getInstance().getFacebookLoginUrl());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");

        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();
    }

    /*
   *COUNTRY NAME TRANSLATE TO COUNTRY CODE
    */
    public void getCountryCodeByName(HashMap<String, String> map, RequestCallback<RegisterModel> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET whose map entries become the query parameters. The callback is typed for
        // RegisterModel without a Response wrapper.
        requestBuilder.url(Api.getInstance().getCountryCodeByName());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");

        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();
    }
    /*
   *QUESTIONS
    */
    public void getQuestion(HashMap<String, String> map, RequestCallback<Response<QuestionModel>> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // Here context is set before header, while other methods set them the other way round. The
        // URL, context and header setters appear in either order across this class, but call and
        // execute always come last.
        requestBuilder.url(Api.getInstance().getQuestionUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");

        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();
    }


    /*
  * COMMITANSWER
   */
    public void commitAnswer(HashMap<String, String> map, RequestCallback<Response> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();

        // POSTs the answers in the map. The callback takes the raw Response type with no model
        // type argument, so the caller gets no typed result object.
        requestBuilder.url(Api.getInstance().getAnswerCommitUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");

        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();
    }

    /*
  * GreenScore
   */
    public void getGreenScore(RequestCallback<Response<GreenScoreModel.ResultBean>> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();

        // POST with an empty parameter set. Only clearParams runs, so the request carries no
        // caller data.
        requestBuilder.url(Api.getInstance().getGreenScoreUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");

        requestBuilder.clearParams();
        requestBuilder.call(callback);
        requestBuilder.execute();
    }


    /*
      * CreditScore
       */
    public void getCreditScore(RequestCallback<Response<CreditScoreModel.ResultBean>> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();

        // Same shape as getGreenScore: a POST with no parameters. Only the URL and the callback's
        // result type, CreditScoreModel.ResultBean, differ.
        requestBuilder.url(Api.getInstance().getCreditScoreUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");

        requestBuilder.clearParams();
        requestBuilder.call(callback);
        requestBuilder.execute();
    }


  /*
  * COUNTRY CODE TRANSLATE TO COUNTRY
   */
    public void getCountryByCode(HashMap<String, String> map, RequestCallback<Response<CountryCodeModel.ResultBean>> callback) {

        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().getCountryByCodeUrl());
        requestBuilder.context(context);
        // One of only two requests built with the header flag off. The other is getClientModel,
        // which passes false to completeBuilder, and every other method passes true.
        requestBuilder.header(false);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }



    /**
      *Country List
       */
    public void getCountryList( RequestCallback<Response<CountryListModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                    getHttpProcessor();
            // GET with no parameters. The callback expects a Response wrapping CountryListModel.
            requestBuilder.url(Api.getInstance().getCountryListUrl());
            requestBuilder.context(context);
            requestBuilder.header(true);
            //start or request
            requestBuilder.method("GET");
            requestBuilder.clearParams();
            requestBuilder.call(callback);
            requestBuilder.execute();
    }

    public void sendOTP(HashMap<String, String> map, RequestCallback<Response<OTPModel>> callback) {

        // The callback is attached on a builder obtained here, and completeBuilder then obtains
        // the processor again, fills in the POST and executes. The callback reaches the request
        // only if both getHttpProcessor calls yield the same builder. It must be attached before
        // completeBuilder runs because that helper calls execute at its end.
        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getSendOTPUrl(), true, map);
    }


    /**
     *OTP get password
     */
    public void getOTPPassword(HashMap<String, String> map, RequestCallback<Response<OTPPasswordModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // The POST steps are written out inline, doing what completeBuilder would do with the
        // header flag on, including attaching the callback on the same builder.
        requestBuilder.url(Api.getInstance().getOTPPasswordUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }

    /**
    *OTP login
     */
    public void getOTPLogin(HashMap<String, String> map, RequestCallback<Response<OTPLoginModel>> callback) {
            RequestBuilder requestBuilder = HttpUtils.obtain().
                    getHttpProcessor();
            // Like login and facebookLogin, this clears any transaction token before posting the
            // verification map.
            requestBuilder.clearTransactionToken();
            requestBuilder.url(Api.getInstance().getOTPVerify());
            requestBuilder.context(context);
            requestBuilder.header(true);
            //start or request
            requestBuilder.method("POST");
            requestBuilder.clearParams();
            for(String key : map.keySet()){
                requestBuilder.addParams(key, map.get(key));
            }
            requestBuilder.call(callback);
            requestBuilder.execute();

        }


    /*
    *Setup Profile
     */
    public void getSetUpProfile(HashMap<String, String> map, RequestCallback<Response<SetUpProfileModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POST of the profile fields in the map with the header flag on, the same sequence as
        // register but a different URL and result type.
        requestBuilder.url(Api.getInstance().getSetUpProfileUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }

        /*
        *Score
         */
    public void getScore(RequestCallback<Response<ScoreModel>> callback) {
        //build request
            RequestBuilder requestBuilder = HttpUtils.obtain().
                    getHttpProcessor();

            // POST with no parameters. Only clearParams runs between setting the verb and
            // attaching the callback.
            requestBuilder.url(Api.getInstance().getScoreUrl());
            requestBuilder.context(context);
            requestBuilder.header(true);

            //start or request
            requestBuilder.method("POST");


            requestBuilder.clearParams();
            requestBuilder.call(callback);
            requestBuilder.execute();

        }

    /*
    *PlotAdd
     */

    public void getPlotAdd(HashMap<String, String> map, RequestCallback<Response<PlotAddModel>> callback) {
        // getPlotAdd, getPlotDelete, getPlotInfo, getPlotList, getPlotUpdate and getPlotDictList
        // differ only in URL and callback result type. Each one POSTs the map's entries with the
        // header flag on.
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().getPlotAddUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }
    /*
    *PlotDelete
     */
    public void getPlotDelete(HashMap<String, String> map, RequestCallback<Response<PlotDeleteModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().getPlotDeleteUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }
    /*
    *PlotInfo
     */
    public void getPlotInfo(HashMap<String, String> map, RequestCallback<Response<PlotInfoModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().getPlotInfoUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }
    /*
   *PlotList
    */
    public void getPlotList(HashMap<String, String> map, RequestCallback<Response<PlotListModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().getPlotListUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }

    /*
   *PlotUpdate
    */
    public void getPlotUpdate(HashMap<String, String> map, RequestCallback<Response<PlotUpdateModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().getPlotUpdateUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }
    /*
*PlotDict
 */

    public void getPlotDictList(HashMap<String, String> map, RequestCallback<Response<PlotDictListModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().getPlotDictionaryUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }


    /*
    *HOUSE_HOLD
     */
    public void getHouseholdEdit(HashMap<String, String> map, RequestCallback<Response<HouseholdAddModel>> callback) {

        // Goes through completeBuilder, so the callback is attached first and the helper builds
        // and executes a POST with the header flag on. The edit and add methods share the
        // HouseholdAddModel result type but post to different URLs.
        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getHouseholdAEditUrl(), true, map);
    }


    public void getHouseholdAdd(HashMap<String, String> map, RequestCallback<Response<HouseholdAddModel>> callback) {
        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getHouseholdAddUrl(), true, map);
    }
    public void getHouseholdList(RequestCallback<Response<HouseholdListModel>> callback) {

        HttpUtils.obtain().getHttpProcessor().call(callback);
        // completeBuilderWithoutParams sends the POST with no parameters at all, so this list
        // request carries only what the header flag adds.
        completeBuilderWithoutParams(Api.getInstance().getHouseholdListUrl(), true);
    }

    /**
     * The map is the only input, and completeBuilder POSTs each of its entries as a parameter.
     */
    public void getHouseholdById(HashMap<String, String> map, RequestCallback<Response<HouseholdByIdModel>> callback) {

        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getHouseholdByIdUrl(), true, map);
    }




    /**
    *forgot
     */
    public void getForgot(HashMap<String, String> map, RequestCallback<Response<ForgotModel>> callback) {

        // getForgot, getModifyPassword, getAccountDict and getPlotOverview all use the
        // completeBuilder path: the callback is attached first, then the map is POSTed with the
        // header flag on.
        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getForgotUrl(), true, map);
    }
    /**
     *modify password
     */
    public void getModifyPassword(HashMap<String, String> map, RequestCallback<Response<ModifyPasswordModel>> callback) {

        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getModifyPasswordUrl(), true, map);
    }
    /**
     *account-dict
     */
    public void getAccountDict(HashMap<String, String> map, RequestCallback<Response<AccountDictListModel>> callback) {

        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getAccountDictionaryUrl(), true, map);
    }
    /**
    *MYProfile
     */
    public void getMyProfile(RequestCallback<Response<MyProfileModel>> callback) {

        HttpUtils.obtain().getHttpProcessor().call(callback);
        // This profile request takes no map, so it uses completeBuilderWithoutParams and posts
        // with an empty parameter set.
        completeBuilderWithoutParams(Api.getInstance().getMyProfileUrl(), true);
    }
    /**
          *myprofile plot overview
      */
    public void getPlotOverview(HashMap<String, String> map, RequestCallback<Response<PlotOverviewModel>> callback) {

        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getPlotOverviewUrl(), true, map);
    }

    /*
     * uploadAvatar
      */
    public void uploadAvatar(HashMap<String, String> map, RequestCallback<Response<AvatarModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();

        // The verb set below is UPLOAD rather than GET or POST. The builder handles that string as
        // its own request kind, while the map entries are still added one by one like any other
        // parameters.
        requestBuilder.url(Api.getInstance().getUploadAvatarUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("UPLOAD");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }

    /*
   * uploadPlotFile
    */
    public void uploadPlotFile(HashMap<String, String> map, RequestCallback<Response<PlotUpladFileNewModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();

        // Uses the same UPLOAD sequence as uploadAvatar with a different URL. The
        // PlotUpladFileNewModel result type is shared with uploadCropFile.
        requestBuilder.url(Api.getInstance().getUploadPlotFileUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("UPLOAD");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }

    /*
    * scoreUpload
     */
    public void uploadScoreFile(HashMap<String, String> map, RequestCallback<Response<ScoreUploadModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // Another UPLOAD request. The map entries go in through the usual per-key loop, and the
        // callback expects ScoreUploadModel.
        requestBuilder.url(Api.getInstance().getScoreUploadUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("UPLOAD");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }


    /**
     * Fills in and starts a POST on the builder from getHttpProcessor without attaching any
     * callback, so every caller calls call(callback) on the processor beforehand. hasHeader goes
     * straight to header(). Of the fourteen callers, only getClientModel passes false.
     */
    private void completeBuilder(String url, boolean hasHeader, HashMap<String, String> map) {

        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(url);
        requestBuilder.context(context);
        requestBuilder.header(hasHeader);
        //start or request
        requestBuilder.method("POST");
        // Clearing first means only this map's entries are sent. As in the inline methods, a null
        // map throws at keySet, and an empty one posts no parameters.
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        // execute runs with whatever callback the builder already holds, because this helper never
        // calls call itself. If a caller skipped the earlier call(callback), the response would go
        // to a callback set by some other request.
        requestBuilder.execute();
    }

    /**
     * Same as completeBuilder but with no map, so the POST goes out with cleared parameters only.
     * It is used by getHouseholdList, getMyProfile, logout and getContactListModel.
     */
    private void completeBuilderWithoutParams(String url, boolean hasHeader) {

        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(url);
        requestBuilder.context(context);
        requestBuilder.header(hasHeader);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        requestBuilder.execute();
    }



/*
   *UpLoadIdCardFile
    */
    public void uploadIdCardFile(HashMap<String, String> map, RequestCallback<Response<IdCardUploadFile>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // UPLOAD request with the header flag on. The map entries are copied in key by key before
        // the callback is attached.
        requestBuilder.url(Api.getInstance().getUploadIdCardFileUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("UPLOAD");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }



    /**
     *bill_payment
     */
    public void getBillTypeConfig(HashMap<String, String> map, RequestCallback<Response<BillTypeModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().getBillerTypeConfigUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        // Passes the whole map at once through params instead of the per-key loop. A
        // HashMap<String, String> cannot be cast directly to Map<String, Object>, so the cast goes
        // through the raw Map type; it is unchecked and the values remain Strings at runtime.
        requestBuilder.params((Map<String, Object>) (Map) map);
        requestBuilder.call(callback);
        requestBuilder.execute();
    }


    public void getBeneficiaryCountry(HashMap<String, String> map, RequestCallback<Response<BeneficiaryCountryModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().getBeneficiaryCountryUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        // Same whole-map hand-off as getBillTypeConfig, with the same unchecked cast through the
        // raw Map type, for a GET to the beneficiary country URL.
        requestBuilder.params((Map<String, Object>) (Map) map);
        requestBuilder.call(callback);
        requestBuilder.execute();
    }




    public void getCheckBill(HashMap<String, String> map, RequestCallback<Response<CheckBill>> callback) {

        // getCheckBill and getConfirmBill both POST through completeBuilder with the header flag
        // on and differ only in URL and result type.
        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getCheckBillUrl(), true, map);
    }

    public void getConfirmBill(HashMap<String, String> map, RequestCallback<Response<ConfirmBill>> callback) {

        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getConifrmBillUrl(), true, map);
    }


    /**
     *qrCode User
     */
    public void getUser(HashMap<String, String> map, RequestCallback<Response<GetUser>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET where the map entries become query parameters. The callback expects a Response
        // wrapping GetUser.
        requestBuilder.url(Api.getInstance().getQrCodeUser());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        for(String key : map.keySet()) {
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }


    /**
     *qrCode scan
     */
    public void getQrCodeScan(HashMap<String, String> map, RequestCallback<Response<QRCodeScan>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POSTs to the same URL that getQrCodeScanCollect reads with GET. The two differ only in
        // verb and in the result type the callback expects: QRCodeScan here, Scan there.
        requestBuilder.url(Api.getInstance().getQrCodeScan());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()) {
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }


    /**
     *qrCode scan
     */
    public void getQrCodeScanCollect(HashMap<String, String> map, RequestCallback<Response<Scan>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // Same URL as getQrCodeScan but sent as a GET, so the map entries become query parameters
        // instead of POST fields.
        requestBuilder.url(Api.getInstance().getQrCodeScan());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        for(String key : map.keySet()) {
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }

    /**
     *qrCode
     */
    public void getQRCode(HashMap<String, String> map, RequestCallback<Response<GenerateQrCode>> callback) {

        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POST of the map to the QR code URL. The callback expects a Response wrapping
        // GenerateQrCode.
        requestBuilder.url(Api.getInstance().getQrCode());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }



    /**
     *Remittance Collect
     */
    public void getCollectRemittance(HashMap<String, String> map, RequestCallback<Response<CollectionRemittance>> callback) {

        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET to the remittance transaction list URL with the map as query parameters. The results
        // are typed as CollectionRemittance.
        requestBuilder.url(Api.getInstance().getRemittanceTransactionList());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();
    }


    /**
     *ewallet balance
     */
    public void getEwalletBalance( HashMap<String, String> map,RequestCallback<Response<EwalletBalance>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET with the map's entries as parameters. No transaction token is set here, unlike the
        // purchase calls.
        requestBuilder.url(Api.getInstance().getEwalletBalance());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();


    }


    /**
     *transaction login
     */
    public void postTransactionLogin( HashMap<String, String> map,RequestCallback<Response<TransactionLogin>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POST of the map with no token handling. The callback's TransactionLogin result is a
        // separate type from the LoginModel used by login.
        requestBuilder.url(Api.getInstance().postTransactionLogin());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();


    }

    /**
     *remittance purchase
     */
    public void postRemittancePurchase( HashMap<String, String> map,String transactionToken, RequestCallback<Response<RemittancePurchase>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().postRemittancePurchase());
        requestBuilder.header(true);
        // Puts the caller's transaction token on this request. It is set before the parameters are
        // cleared, so clearParams evidently leaves it in place; the login methods remove it with
        // clearTransactionToken instead. A null token is passed to the builder as null.
        requestBuilder.setTransactionToken(transactionToken);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();


    }

    /**
     *remittance purchase complete
     */
    public void postRemittancePurchaseComplete( HashMap<String, String> map,String transactionToken, RequestCallback<Response<RemittancePurchase>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // Completes the purchase started by postRemittancePurchase's request type. It shares the
        // RemittancePurchase result type and the same token step.
        requestBuilder.url(Api.getInstance().postRemittancePurchaseComplete());
        requestBuilder.header(true);
        // Like postRemittancePurchase, this sets the caller's token before clearing parameters, so
        // the token goes out alongside the map's entries.
        requestBuilder.setTransactionToken(transactionToken);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     *remittance service list v2
     */
    public void postRemittanceServiceV2( HashMap<String, String> map,RequestCallback<Response<QRCodePaymentMode>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POST to the version 2 service list URL. Its result type is QRCodePaymentMode rather than
        // RemittanceService, which getRemittanceService uses.
        requestBuilder.url(Api.getInstance().getRemittanceServiceListV2());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     *remittance service
     */
    public void getRemittanceService( HashMap<String, String> map,RequestCallback<Response<RemittanceService>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET with the map as query parameters and the header flag on.
        requestBuilder.url(Api.getInstance().getRemittanceService());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }

    /**
     *remittance payment list
     */
    public void getPaymentList( HashMap<String, String> map,RequestCallback<Response<PaymentModeList>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET whose map entries become query parameters. The callback expects a Response wrapping
        // PaymentModeList.
        requestBuilder.url(Api.getInstance().getPaymentList());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     *add local recipient
     */
    public void postAddRecipientLocal( HashMap<String, String> map,RequestCallback<Response<AddRecipient>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POST of the recipient fields in the map. The callback expects a Response wrapping
        // AddRecipient.
        requestBuilder.url(Api.getInstance().postAddRecipientLocal());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     *local recipient list
     */
    public void getRecipientList( HashMap<String, String> map,RequestCallback<Response<RecipientList>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // A list request that is still sent as POST, with the map entries as body parameters,
        // unlike most of the other list reads, which are GET.
        requestBuilder.url(Api.getInstance().getRecipientLocalList());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     *deactivate recipient
     */
    public void postDeactivateRecipient( HashMap<String, String> map,RequestCallback<Response<DelectRecipient>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POST of the map to the deactivate URL. The result type is DelectRecipient.
        requestBuilder.url(Api.getInstance().postDeactivateRecipient());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     *transaction history detail
     */
    public void getTransactionHistoryDetail( HashMap<String, String> map,RequestCallback<Response<TransactionHistoryDetail>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET with the map entries as query parameters. The callback expects
        // TransactionHistoryDetail.
        requestBuilder.url(Api.getInstance().getTransactionHistoryDetail());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     *cash in / cash out payment by remittance id
     */
    public void getCashInCashOutByRemittanceID( HashMap<String, String> map,RequestCallback<Response<PaymentMode>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET with the map entries as query parameters. PaymentMode is the nested class imported
        // from CashInCashOutPaymentModel.
        requestBuilder.url(Api.getInstance().getCashInCashOutByRemittanceID());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     *ewallet user
     */
    public void getUserEwallet( RequestCallback<Response<EwalletUserModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET with no parameters. Only clearParams runs before the callback is attached.
        requestBuilder.url(Api.getInstance().getUserEwalletUrl());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();

        requestBuilder.call(callback);
        requestBuilder.execute();

    }



    public void regFCM( HashMap<String, String> map,RequestCallback<Response<FcmModel>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POST of the map to the registration URL with the header flag on. The callback is typed
        // for FcmModel.
        requestBuilder.url(Api.getInstance().getRegFCMUrl());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();

        for(String key : map.keySet()) {
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();

    }

    public void unRegFCM( RequestCallback<Response<FcmModel>> callback)
{
    RequestBuilder requestBuilder = HttpUtils.obtain().
            getHttpProcessor();
    // Takes no map, so the POST to the unregister URL carries only cleared parameters. It shares
    // FcmModel with regFCM.
    requestBuilder.url(Api.getInstance().getUnFCMUrl());
    requestBuilder.header(true);
    requestBuilder.context(context);
    //start or request
    requestBuilder.method("POST");
    requestBuilder.clearParams();

    requestBuilder.call(callback);
    requestBuilder.execute();

}



    //HISTROY LIST
    public void getHistroyList( HashMap<String, String> map,SlideRequestCallback<pasca.common.lib.objects.Response> callback) {
        // Takes a SlideRequestCallback over the Response class from pasca.common.lib.objects. The
        // class is named in full because the imported Response refers to
        // com.obnomex.givb.helper.net.model.Response.
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        requestBuilder.url(Api.getInstance().getHistroyUrl());
        requestBuilder.header(true);
        requestBuilder.context(context);

        requestBuilder.method("GET");
        requestBuilder.clearParams();

        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();

    }




    public void logout( SlideRequestCallback<LogoutModel> callback) {

        // call accepts this SlideRequestCallback as well. completeBuilderWithoutParams then sends
        // the logout POST with no parameters and the header flag on.
        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilderWithoutParams(Api.getInstance().getLogoutUrl(), true);
    }



    public void getContactList() {


    }



    /*
     * loan contry list******************************************************************************
     */
    public void getLoanCountryList( RequestCallback<Response<CountryList>> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET with no parameters. The callback expects a Response wrapping CountryList.
        requestBuilder.url(Api.getInstance().getLoanCountryListUrl());
        requestBuilder.header(true);
        requestBuilder.context(context);

        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();


        requestBuilder.call(callback);
        requestBuilder.execute();

    }

    /*
    * getLoanLocationChangeList*****************************************************************
    */
    public void getLocationChangeList( HashMap<String, String> map,RequestCallback<Response<LocationChangeListModel>> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // GET with the map's entries as query parameters and the header flag on.
        requestBuilder.url(Api.getInstance().getLocationChangeListUrl());
        requestBuilder.header(true);
        requestBuilder.context(context);
        //start or request
        requestBuilder.method("GET");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }
        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /*
   * upload borrower photo (type 2) or selfie*****************************************************************
   */
    public void getUploadPhotoUrl(int type, HashMap<String, String> map,SlideRequestCallback<Response> callback) {
        //build request
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // type 2 selects the borrower photo endpoint, and any other value, such as 0 or 1, selects
        // the selfie endpoint. Both URLs come from com.obnomex.givb.loan.constant.Api, which is
        // obtained with the context, unlike the constants Api used elsewhere in this class.
        if(type==2){
            requestBuilder.url(com.obnomex.givb.loan.constant.Api.getInstance(context).postBorrowerPerInfoPhoto());
        }else {
            requestBuilder.url(com.obnomex.givb.loan.constant.Api.getInstance(context).postUplaodBorrowerPersonalInfoSelfie());
        }

        requestBuilder.header(true);
        requestBuilder.context(context);

        //start or request
      requestBuilder.method("UPLOAD");


        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();
    }

    /*
    * getLoanDataMapping*****************************************************************
    */
    public void getLoanDataMappingUrl( HashMap<String, String> map,RequestCallback<Response<LoanMappingModel>> callback) {

        // Uses the completeBuilder path: the callback is attached first, then the map is POSTed
        // with the header flag on.
        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getLoanDataMappingUrl(), true, map);
    }


    /**
     *contacts list
     */
    public void getContactListModel( RequestCallback<Response<ContactListModel>> callback) {

        // No map here, so completeBuilderWithoutParams posts with an empty parameter set.
        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilderWithoutParams(Api.getInstance().getContactListUrl(), true);
    }


    public void getContactUploadModel( HashMap<String, String> map,RequestCallback<Response<ContactUploadModel>> callback) {

        HttpUtils.obtain().getHttpProcessor().call(callback);
        // The map's entries go out as POST parameters through completeBuilder, and the callback
        // expects ContactUploadModel.
        completeBuilder(Api.getInstance().getContactUploadUrl(), true, map);
    }


    //uploading
    public void reportBug( HashMap<String, String> map,RequestCallback<Response> callback) {

        // Posts the map through completeBuilder. The callback takes the raw Response type, as
        // commitAnswer does.
        HttpUtils.obtain().getHttpProcessor().call(callback);
        completeBuilder(Api.getInstance().getDebugReportUrl(), true, map);
    }



    /**
     *client info
     */
    public void getClientModel( HashMap<String, String> map,RequestCallback<ClientModel> callback) {
        HttpUtils.obtain().getHttpProcessor().call(callback);
        // Passes false as hasHeader, which makes this the only completeBuilder caller with the
        // header flag off. The callback is typed for the bare ClientModel.
        completeBuilder(Api.getInstance().getClientInfo(), false, map);
    }


    /**
     * getCropCycleList
     * @param map
     * @param callback
     */
    public void getCropCycleList( HashMap<String, String> map, RequestCallback<Response<CropCycleInfoModel>>  callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();


        // POST of the map with the header flag on. The callback expects CropCycleInfoModel.
        requestBuilder.url(Api.getInstance().getCropCycleListUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");

        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();

    }

    /**
     * getDropdown
     * @param map
     * @param callback
     */
    public void getDropList( HashMap<String, String> map, RequestCallback<Response<String>>  callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // The result type is Response<String>, which addCropCycle, closeCropCycle, addActivity and
        // both activity view methods share, rather than a dedicated model.
        requestBuilder.url(Api.getInstance().getDropListUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();

    }

    /**
     * add new CropCycle
     * @param map
     * @param callback
     */
    public void addCropCycle( HashMap<String, String> map, RequestCallback<Response<String>>  callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();

        // POST of the new cycle's fields from the map. It is built the same way as closeCropCycle
        // but uses a different URL.
        requestBuilder.url(Api.getInstance().addCropCycleUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     * close cropCycle
     * @param map
     * @param callback
     */
    public void closeCropCycle( HashMap<String, String> map, RequestCallback<Response<String>>  callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();

        // POST with the map's entries as parameters. The callback is typed as Response<String>.
        requestBuilder.url(Api.getInstance().closeCropCycle());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     * getCropCycleViewList
     * @param map
     * @param callback
     */
    public void getCropCycleViewActivityList( HashMap<String, String> map, RequestCallback<Response<String>>  callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POST of the map to the activity list URL. It is built the same way as
        // getCropCycleViewActivityDetails but uses a different URL.
        requestBuilder.url(Api.getInstance().getCropCycleViewActivityUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();

    }

    /**
     * add new Activity, or update an existing one
     * @param map
     * @param callback
     */
    public void addActivity( HashMap<String, String> map, boolean isNew, RequestCallback<Response<String>> callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // isNew picks the endpoint: true posts to the add URL, false to the update URL. Everything
        // after the URL is identical, so the map carries whatever fields the chosen endpoint
        // expects.
        if (isNew) {
            requestBuilder.url(Api.getInstance().addActivityUrl());
        } else {
            requestBuilder.url(Api.getInstance().upDateActivityUrl());
        }
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();
    }

    /**
     * uploadCropFile
     * @param map
     * @param callback
     */
    public void uploadCropFile( HashMap<String, String> map, RequestCallback<Response<PlotUpladFileNewModel>>  callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();

        // UPLOAD request that shares the PlotUpladFileNewModel result type with uploadPlotFile but
        // targets the crop file URL.
        requestBuilder.url(Api.getInstance().getUploadCropFileUrl());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("UPLOAD");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();

    }


    /**
     * getCropCycleViewDetails
     * @param map
     * @param callback
     */
    public void getCropCycleViewActivityDetails( HashMap<String, String> map, RequestCallback<Response<String>>  callback) {
        RequestBuilder requestBuilder = HttpUtils.obtain().
                getHttpProcessor();
        // POST of the map to the activity details URL. The callback is attached before execute, as
        // in every other request method here.
        requestBuilder.url(Api.getInstance().getCropCycleActivityDetails());
        requestBuilder.context(context);
        requestBuilder.header(true);
        //start or request
        requestBuilder.method("POST");
        requestBuilder.clearParams();
        for(String key : map.keySet()){
            requestBuilder.addParams(key, map.get(key));
        }

        requestBuilder.call(callback);
        requestBuilder.execute();

    }

}
