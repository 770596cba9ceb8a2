/*
 * Builds the full request URLs the client sends to its backend: one lazily created instance joins
 * the static BASE_URL with service-relative paths, which are held either in private final fields
 * or written inline in each getter. Every backend getter reads BASE_URL at call time instead of
 * caching it, so BASE_URL has to be assigned before the first request, and changing it later
 * redirects every URL built afterwards. Three getters return fixed strings that ignore BASE_URL.
 * No getter validates or encodes anything; each one is plain string concatenation.
 */
package com.obnomex.givb.constants;

public class Api {

    /**
     * Static and shared by all callers, it starts as null and is assigned outside this class.
     * Until it is set, Java string concatenation renders it as the text null, so getLogin would
     * return null/account_service/user/login.
     */
    public static String BASE_URL;

    /**
     * Created on the first getInstance call and reused after that; it is the class's only other
     * static state besides BASE_URL.
     */
    private static Api _api;

    /**
     * Each service prefix begins with a slash and has no trailing slash, so BASE_URL must not end
     * in a slash and every path appended after a prefix supplies its own leading slash.
     */
    private final String ACCOUNT_SERVICE = "/account_service";
    private final String COUNTRY_SERVICE = "/country_service";
    private final String LBS_SERVICE = "/lbs_service";
    private final String REWARDS_SERVICE = "/reward_service";
    private final String CHAT_SERVICE = "/chat_service";
    private final String COMMUNICATE_SERVICE = "/communicate_service";
    private final String QR_SERVICE = "/qr_service";
    private final String SALARY_SERVICE = "/salary_service";
    private final String REMITTANCE_SERVICE = "/remittance_service";
    private final String EWALLET_SERVICE = "/ewallet_service";
    private final String PAYMENT_SERVICE = "/payment_service";
    private final String REPORT_SERVICE = "/report_service";
    private final String BILL_SERVICE = "/bill_service";
    private final String DELIVERY_SERVICE = "/delivery_service";
    /**
     * An absolute address that getUpdateUrl returns unchanged, without BASE_URL.
     */
    private final String APP_UPDATE_URL = "https://dist.appvendor.example/client/android/hv-live.apk";
    /**
     * Relative to BASE_URL like the service paths, but it sits under no service prefix.
     */
    private final String TERMS_AND_CONDITIONS = "/givb_term_condition/GIVB.html";

    //OCBC RETURN URL
    private final String MOBILECONVERTED = "mobileconverted";

    /**
     * A full address with its own scheme and host; getDeviceCountryWithIP returns it without
     * BASE_URL, so this request goes to a separate host, not the backend.
     */
    private final String GET_DEVICE_COUNTRY_WITH_IP = "http://ip-api.com/json";

    /**
     * Joining two final fields that have constant initializers gives a compile-time constant, so
     * declaration order among these fields does not affect their values. For example,
     * ACCOUNT_SERVICE plus /guest/register/init gives /account_service/guest/register/init, the
     * same text getRegister writes inline.
     */
    private final String POST_REGISTER_URL = ACCOUNT_SERVICE + "/guest/register/init";
    private final String LOGIN_URL = ACCOUNT_SERVICE + "/user/login";
    private final String POST_OTP_VERIFY = ACCOUNT_SERVICE + "/guest/register/otp/verify";
    /**
     * This field and POST_SEND_OTP point to different paths; getSendOTPUrl uses the text of the
     * guest resend path, not this account_user one.
     */
    private final String POST_SEND_OTP_ = ACCOUNT_SERVICE + "/account_user/sendOtp";
    private final String POST_SEND_OTP = ACCOUNT_SERVICE + "/guest/register/otp/resend";
    private final String POST_FORGET_PASSWORD = ACCOUNT_SERVICE + "/user/password/forget";
    private final String POST_OTP_PASSWORD = ACCOUNT_SERVICE + "/user/otp/verify";
    private final String POST_SET_UP_USER_PROFILE = ACCOUNT_SERVICE + "/user/profile/update";
    private final String GET_PROFILE = ACCOUNT_SERVICE + "/user/profile/get";
    private final String POST_UPLOAD_AVATAR = ACCOUNT_SERVICE + "/user/avatar/upload";
    private final String GET_USER_AVATAR = ACCOUNT_SERVICE + "/user/avatar/get";
    private final String GET_CARD_IMAGE_URL = ACCOUNT_SERVICE + "/user/card/get";
    private final String GET_USER = ACCOUNT_SERVICE + "/user";
    private final String POST_TRANSACTION_LOGIN = ACCOUNT_SERVICE + "/user/transaction/login";
    private final String GET_LOG_OUT = ACCOUNT_SERVICE + "/user/logout";
    /**
     * Same path as GET_PROFILE; either field yields /account_service/user/profile/get.
     */
    private final String GET_USER_PROFILE = ACCOUNT_SERVICE + "/user/profile/get";

    /**
     * Same path as LOGIN_URL, so getNewLogin and getLogin return identical URLs.
     */
    private final String POST_NEW_LOGIN = ACCOUNT_SERVICE + "/user/login";
    private final String POST_FACEBOOK_LOGIN = ACCOUNT_SERVICE + "/user/login/facebook";

    /**
     * A service prefix declared among the endpoint paths; the loan getter appends its own path to
     * it.
     */
    private final String LOAN_SERVICE = "/loan_service";
    private final String GET_COUNTRY_CODE_BY_NAME_URL = COUNTRY_SERVICE + "/country_code/getcodebycountryname";
    private final String GET_PAYMENT_MODE_LIST = PAYMENT_SERVICE + "/payment_mode/list";
    private final String QR_SCAN = QR_SERVICE + "/scan";
    private final String GET_QR_CODE = QR_SERVICE + "/generate";
    private final String GET_TRANSACTION_HISTORY_REMITTANCE_LISTBYDATE = REMITTANCE_SERVICE + "/user/transaction/history/listbydate";
    private final String POST_REMITTANCE_PURCHASE = REMITTANCE_SERVICE + "/user/remittance/request";
    private final String POST_REMITTANCE_PURCHASE_COMPLETE = REMITTANCE_SERVICE + "/user/remittance/complete";
    private final String GET_REMITTANCE_SERVICE_LIST_V2 = REMITTANCE_SERVICE + "/user/service/list/v2";
    private final String POST_ADD_RECIPIENT_LOCAL = REMITTANCE_SERVICE + "/user/recipient/local/add";
    private final String GET_CASHIN_CASHOUT_MODE_BY_REMITTANCE_ID = REMITTANCE_SERVICE + "/user/remittance/config/paymentmode/fee/get";
    private final String POST_RECIPIENT_UPLOAD = REMITTANCE_SERVICE + "/user/recipient/photo/upload";
    private final String GET_LOCAL_RECIPIENT_LIST = REMITTANCE_SERVICE + "/user/recipient/local/list";
    private final String POST_DEACTIVATE_RECIPIENT = REMITTANCE_SERVICE + "/user/recipient/deactivate";
    private final String GET_SERVICE_LIST = REMITTANCE_SERVICE + "/user/service/list";
    private final String GET_ALL_TRANSACTION_HISTORY = REPORT_SERVICE + "/user/alltransaction/history/list";
    /**
     * This field and GET_USER_EWALLET_URL hold the same path, and both getEwalletBalance and
     * getUserEwalletUrl read GET_USER_EWALLET_URL, so the two getters always agree.
     */
    private final String GET_EWALLET_BALANCE = EWALLET_SERVICE + "/user/ewallets/get";
    private final String GET_USER_EWALLET_URL = EWALLET_SERVICE + "/user/ewallets/get";
    private final String POST_TOP_UP_CHANNEL = EWALLET_SERVICE + "/user/topup/channel";

    /**
     * Device token register and unregister paths for getRegFCMUrl and getUnFCMUrl; they differ
     * only by the un_ prefix.
     */
    private final String GET_REG_FCM_URL = COMMUNICATE_SERVICE + "/reg_device_token";
    private final String GET_UNFCM_URL = COMMUNICATE_SERVICE + "/un_reg_device_token";
    private final String GET_BILLER_TYPE_CONFIG = BILL_SERVICE + "/billertype/config";
    private final String GET_BILLER_TYPE_BENEFICIARY_COUNTRY_LIST = BILL_SERVICE + "/billertype/beneficiary/country/list";
    private final String GET_BILL_CHECK = BILL_SERVICE + "/user/bill/check";
    /**
     * The only bill path here under agent rather than user; postRequestBill joins it to BASE_URL.
     */
    private final String POST_REQUEST_BILL = BILL_SERVICE + "/agent/bill/request";

    //Language
    private final String GET_CHANGE_LANGUAGE = COUNTRY_SERVICE + "/user/user/language/change";
    /**
     * Builds the instance on the first call and returns that same object on later calls; because
     * the instance holds only constant fields, which object a caller gets does not change any URL.
     */
    public static Api getInstance(){
        if (null == _api)
            _api = new Api();
        return _api;
    }

    /**
     * Every getter that uses the backend base goes through this method, so it is the single place
     * where BASE_URL is read.
     */
    public String getBaseUrl(){
        return BASE_URL;
    }

    /**
     * The inline path has the same text as GET_CARD_IMAGE_URL, but the two are separate literals,
     * so editing one leaves the other unchanged.
     */
    public String getCardImageUrl(){
        return getBaseUrl() + "/account_service/user/card/get";
    }

    /**
     * Returns the same URL as getNewLogin; this one comes from an inline literal and getNewLogin
     * comes from POST_NEW_LOGIN.
     */
    public String getLogin(){
        return getBaseUrl() + "/account_service/user/login";
    }

    public String getNewLogin() {
        return getBaseUrl() + POST_NEW_LOGIN;
    }

    public String getFacebookLoginUrl() {
        return getBaseUrl() + POST_FACEBOOK_LOGIN;
    }

    public String getRegister(){
        return getBaseUrl() + "/account_service/guest/register/init";
    }

    /**
     * This path has no /country segment, unlike getCountryByCodeUrl and getCountryListUrl, so the
     * three cannot share a common prefix.
     */
    public String getCountryCodeByName() {
        return (getBaseUrl() + GET_COUNTRY_CODE_BY_NAME_URL);
    }
    public String getQuestionUrl(){
        return getBaseUrl() + "/account_service/questionsubject/list";
    }

    public String getAnswerCommitUrl(){
        return getBaseUrl() + "/account_service/useranswer/submit";
    }

    public String getGreenScoreUrl(){
        return getBaseUrl() + "/account_service/farmergreenscore/getByUser";
    }

    public String getCreditScoreUrl(){
        return getBaseUrl() + "/account_service/farmercreditscore/getByUser";
    }

    /**
     * The query string is fixed to country_code=CN, so this URL always requests that code; a
     * different code needs a URL built elsewhere.
     */
    public String getCountryByCodeUrl(){
        return getBaseUrl() + "/country_service/country/country_code/getcodebycountrycode?country_code=CN";
    }
    public String getCountryListUrl(){
        return getBaseUrl() + "/country_service/country/country_code/getCountryCodes";
    }
    /**
     * Uses the guest registration resend path, the text of POST_SEND_OTP, not the account_user
     * sendOtp path.
     */
    public String getSendOTPUrl(){
        return getBaseUrl() + "/account_service/guest/register/otp/resend";
    }
    public String getForgotUrl(){
        return getBaseUrl() + "/account_service/user/password/forget";
    }
    /**
     * Verifies under /user/otp, while getOTPVerify below uses the guest registration path; they
     * are distinct endpoints.
     */
    public String getOTPPasswordUrl(){
        return getBaseUrl() + "/account_service/user/otp/verify";
    }
    public String getOTPVerify(){
        return getBaseUrl() + "/account_service/guest/register/otp/verify";
    }
    public String getSetUpProfileUrl(){
        return getBaseUrl() + "/account_service/user/profile/update";
    }
    public String getScoreUrl(){
        return getBaseUrl() + "/account_service/farmerscore/get";
    }
    /**
     * The farm plot add, delete, get, list and update getters share the /lbs_service/farmplot
     * prefix and differ only in the last segment.
     */
    public String getPlotAddUrl(){
        return getBaseUrl() + "/lbs_service/farmplot/add";
    }
    public String getPlotDeleteUrl(){
        return getBaseUrl() + "/lbs_service/farmplot/delete";
    }
    public String getPlotInfoUrl(){
        return getBaseUrl() + "/lbs_service/farmplot/get";
    }
    public String getPlotListUrl(){
        return getBaseUrl() + "/lbs_service/farmplot/list";
    }
    public String getPlotUpdateUrl(){
        return getBaseUrl() + "/lbs_service/farmplot/update";
    }
    public String getPlotDictionaryUrl(){
        return getBaseUrl() + "/lbs_service/dictionary/list";
    }
    public String getHouseholdAddUrl(){
        return getBaseUrl() + "/account_service/user/household/add";
    }
    public String getHouseholdListUrl(){
        return getBaseUrl() + "/account_service/user/household/getAll";
    }
    /**
     * Unlike the neighbouring household getters, this path uses /account/profile instead of
     * /user/household.
     */
    public String getHouseholdByIdUrl(){
        return getBaseUrl() + "/account_service/account/profile/getHouseholdByProfileAndName";
    }
    public String getModifyPasswordUrl(){
        return getBaseUrl() + "/account_service/user/password/change";
    }
    /**
     * Returns the same URL as getProfile, which builds it from GET_PROFILE.
     */
    public String getMyProfileUrl(){
        return getBaseUrl() + "/account_service/user/profile/get";
    }
    public String getAccountDictionaryUrl(){
        return getBaseUrl() + "/account_service/dictionary/system_dictionary/getValue";
    }
    public String getUploadAvatarUrl(){
        return getBaseUrl() + "/account_service/user/avatar/upload";
    }

    public String getPlotOverviewUrl(){
        return getBaseUrl() + "/lbs_service/farmplot/overview";
    }
    public String getHouseholdAEditUrl(){
        return getBaseUrl() + "/account_service/user/household/edit";
    }
    public String getUploadIdCardFileUrl(){
        return getBaseUrl() + "/account_service/user/card/upload";
    }
    /**
     * Joins BASE_URL with TERMS_AND_CONDITIONS, giving base + /givb_term_condition/GIVB.html, a
     * page outside any service prefix.
     */
    public String getTermsAndConditions(){
        return getBaseUrl() + TERMS_AND_CONDITIONS;
    }
    public String getScoreUploadUrl(){
        return getBaseUrl() + "/account_service/user/certificate/uploadfile";
    }
    /**
     * The inline text equals GET_BILLER_TYPE_CONFIG; the two bill getters below it likewise match
     * GET_BILLER_TYPE_BENEFICIARY_COUNTRY_LIST and GET_BILL_CHECK.
     */
    public String getBillerTypeConfigUrl(){
        return getBaseUrl() + "/bill_service/billertype/config";
    }
    public String getBeneficiaryCountryUrl(){
        return getBaseUrl() + "/bill_service/billertype/beneficiary/country/list";
    }
    public String getCheckBillUrl(){
        return getBaseUrl() + "/bill_service/user/bill/check";
    }
    /**
     * The confirm path has no matching field and exists only as this literal.
     */
    public String getConifrmBillUrl(){
        return getBaseUrl() + "/bill_service/user/bill/confirm";
    }
    /**
     * Same path as the GET_USER field: the bare /account_service/user with no further segment.
     */
    public String getQrCodeUser() {
        return getBaseUrl() + "/account_service/user";
    }
    public String getQrCodeScan() {
        return getBaseUrl() + "/qr_service/scan";
    }

    public String getSelfTopupRequestUrl() {
        return getBaseUrl() + "/ewallet_service/user/self/ewallet/topup/request";
    }

    public String getAllPaymentAttrUrl() {
        return getBaseUrl() + "/payment_service/user/payment/mode/attribute/all/get";
    }

    public String getUploadReceiptPhotoUrl() {
        return getBaseUrl() + "/payment_service/user/self/payment/receipt/reference/upload";
    }

    public String getTopUpRequestListUrl() {
        return getBaseUrl() + "/payment_service/user/self/payment/request/list";
    }

    public String getCancelTopUpRequestUrl() {
        return getBaseUrl() + "/ewallet_service/user/self/ewallet/topup/cancel";
    }

    /**
     * The five detail-by-refid getters share the suffix /user/transaction/history/detail/refid and
     * differ only in service prefix: bill, ewallet, remittance, salary and delivery.
     */
    public String getTransactionHistoryByTransactionID() {
        return getBaseUrl() + "/bill_service/user/transaction/history/detail/refid";
    }

    public String getEwalletTransactionHistoryByTransactionID() {
        return getBaseUrl() + "/ewallet_service/user/transaction/history/detail/refid";
    }

    public String getTransactionHistoryDetail() {
        return getBaseUrl() + "/remittance_service/user/transaction/history/detail/refid";
    }

    public String getSalaryDetailReceipt(){
        return getBaseUrl() + "/salary_service/user/transaction/history/detail/refid";
    }

    public String getDeliveryTransactionHistoryDetail(){
        return getBaseUrl() + "/delivery_service/user/transaction/history/detail/refid";
    }

    public String getTopupChannel() {
        return getBaseUrl() + POST_TOP_UP_CHANNEL;
    }

    public String getProfile() {
        return getBaseUrl() + GET_PROFILE;
    }

    public String getQrCode() {
        return getBaseUrl() + GET_QR_CODE;
    }

    public String getRemittanceTransactionList() {
        return getBaseUrl() + GET_TRANSACTION_HISTORY_REMITTANCE_LISTBYDATE;
    }

    /**
     * Same URL as getUserEwalletUrl, since both read GET_USER_EWALLET_URL.
     */
    public String getEwalletBalance() {
        return getBaseUrl() + GET_USER_EWALLET_URL;
    }

    /**
     * The post prefix names only the method; like every other getter it returns a URL string and
     * sends nothing.
     */
    public String postTransactionLogin() {
        return getBaseUrl() + POST_TRANSACTION_LOGIN;
    }

    public String postRemittancePurchase() {
        return getBaseUrl() + POST_REMITTANCE_PURCHASE;
    }

    public String postRemittancePurchaseComplete() {
        return getBaseUrl() + POST_REMITTANCE_PURCHASE_COMPLETE;
    }

    public String getRemittanceServiceListV2() {
        return getBaseUrl() + GET_REMITTANCE_SERVICE_LIST_V2;
    }

    public String getPaymentList() {
        return getBaseUrl() + GET_PAYMENT_MODE_LIST;
    }

    public String postAddRecipientLocal() {
        return getBaseUrl() + POST_ADD_RECIPIENT_LOCAL;
    }

    public String getRecipientLocalList() {
        return getBaseUrl() + GET_LOCAL_RECIPIENT_LIST;
    }

    public String postUploadRecipient() {
        return getBaseUrl() + POST_RECIPIENT_UPLOAD;
    }

    public String postDeactivateRecipient() {
        return getBaseUrl() + POST_DEACTIVATE_RECIPIENT;
    }

    public String getCashInCashOutByRemittanceID() {
        return getBaseUrl() + GET_CASHIN_CASHOUT_MODE_BY_REMITTANCE_ID;
    }

    /**
     * Reads the unversioned GET_SERVICE_LIST, not the /v2 path that getRemittanceServiceListV2
     * returns.
     */
    public String getRemittanceService() {
        return getBaseUrl() + GET_SERVICE_LIST;
    }

    public String getUserEwalletUrl() {
        return getBaseUrl() + GET_USER_EWALLET_URL;
    }

    public String getRegFCMUrl() {
        return getBaseUrl() + GET_REG_FCM_URL;
    }
    public String getUnFCMUrl() {
        return getBaseUrl() + GET_UNFCM_URL;
    }
    public String getHistroyUrl() {
        return getBaseUrl() + GET_ALL_TRANSACTION_HISTORY;
    }
    public String getLogoutUrl(){
        return getBaseUrl() + GET_LOG_OUT;
    }
    public String getContactListUrl(){
        return getBaseUrl() + "/chat_service/contactlist/list";
    }
    public String getContactUploadUrl(){
        return getBaseUrl() + "/chat_service/contactlist/upload";
    }

    public String getLoanCountryListUrl(){
        return getBaseUrl() + "/country_service/country/list";
    }
    public String getLocationChangeListUrl(){
        return getBaseUrl() + "/country_service/country/province/city/all";
    }

    public String getChangeLanguage() {
        return getBaseUrl() + GET_CHANGE_LANGUAGE;
    }

    public String postRequestBill() {
        return getBaseUrl() + POST_REQUEST_BILL;
    }

    /**
     * Combines the ACCOUNT_SERVICE field with an inline suffix, giving base +
     * /account_service/user/loancreditmapping/get.
     */
    public String getLoanDataMappingUrl(){
        return getBaseUrl() + ACCOUNT_SERVICE + "/user/loancreditmapping/get";
    }
    /**
     * debug_service has no prefix field and is written in full here.
     */
    public String getDebugReportUrl(){
        return getBaseUrl() + "/debug_service/crash/report";
    }

    public String getClientInfo(){ return getBaseUrl() + "/account_service/client/authorize"; }

    public String getInquiryInfoUrl(){ return getBaseUrl() + ACCOUNT_SERVICE + "/user/bankaccount/link/inquiryinfo";}

    /**
     * Builds the same URL as getBankLinkRegistrationUrl further down.
     */
    public String getBankRegistertUrl(){ return getBaseUrl() + ACCOUNT_SERVICE + "/user/bankaccount/link/registration";}

    public String getBankRegisterVerifyUrl(){ return getBaseUrl() + ACCOUNT_SERVICE + "/user/bankaccount/link/registration_verify";}

    /**
     * The path ends in a slash, so anything a caller appends follows it directly with no separator
     * added.
     */
    public String getBankRegisterResendOTPUrl(){ return getBaseUrl() + ACCOUNT_SERVICE + "/user/bankaccount/link/otp/";}

    public String getCheckUserDanamonAccountUrl(){return getBaseUrl() + ACCOUNT_SERVICE + "/user/bank_info";}

    public String getDanamonBankListUrl(){ return getBaseUrl() + PAYMENT_SERVICE + "/bank_info/list"; }

    public String getChangeDefaultWalletUrl(){ return getBaseUrl() + EWALLET_SERVICE + "/user/ewallet/default/set";}

    public String getWithdrawFittingPaymentModeUrl(){ return getBaseUrl() + PAYMENT_SERVICE + "/payment_mode/bank_available"; }

    public String getDanamonWithdrawRequestUrl(){ return getBaseUrl() + PAYMENT_SERVICE + "/user/payment/request"; }

    public String getDanamonWithdrawCompleteUrl(){ return getBaseUrl() + PAYMENT_SERVICE + "/user/payment/complete"; }

    /**
     * Ends in get_balance; getDanamonBalanceUrl uses the separate get_balance_verify path.
     */
    public String getBankBalanceUrl(){return getBaseUrl() + ACCOUNT_SERVICE + "/user/bankaccount/get_balance";}

    public String getBankLinkInfoUrl(){return getBaseUrl() + ACCOUNT_SERVICE + "/user/bankaccount/link/linkinfo";}

    public String getBankLinkRegistrationUrl(){return getBaseUrl() + ACCOUNT_SERVICE + "/user/bankaccount/link/registration";}
    public String getBNIPaymentModeUrl(){return getBaseUrl() + ACCOUNT_SERVICE + "/user/bankaccount/available_list";}

    public String getSupplierListUrl(){return getBaseUrl() + ACCOUNT_SERVICE +"/service/user/supplier/list";}

    /**
     * Uses LOAN_SERVICE, the only prefix field declared after the path fields; being a constant,
     * it still has its value here.
     */
    public String getUsageAmountUrl(){return getBaseUrl() + LOAN_SERVICE +"/agent/loan/usage/amounts";}
    public String getCropCycleListUrl(){return getBaseUrl() + LBS_SERVICE + "/farmer/cropcycle/list";}
    public String getDropListUrl(){return getBaseUrl() + LBS_SERVICE + "/dictionary/list/v2";}
    /**
     * Despite the name, it returns the cropcycle update path and carries no close-specific
     * segment.
     */
    public String closeCropCycle(){return getBaseUrl() + LBS_SERVICE + "/farmer/cropcycle/update";}
    public String addCropCycleUrl(){return getBaseUrl() + LBS_SERVICE + "/farmer/cropcycle/add";}
    public String getCropCycleViewActivityUrl(){return getBaseUrl() + LBS_SERVICE + "/farmer/cropcycleactivity/list";}
    public String addActivityUrl(){return getBaseUrl()+LBS_SERVICE+"/farmer/cropcycleactivity/add";}
    public String upDateActivityUrl(){return getBaseUrl()+LBS_SERVICE+"/farmer/cropcycleactivity/update";}
    public String getUploadCropFileUrl(){return getBaseUrl() + LBS_SERVICE + "/farmer/cropactivity/photo/upload";}

    public String getCropCycleActivityDetails(){return getBaseUrl() + LBS_SERVICE + "/farmer/cropcycleactivity/detail";}
    public String getDanamonBalanceUrl(){
        return getBaseUrl() + ACCOUNT_SERVICE + "/user/bankaccount/get_balance_verify";
    }

    public String getUploadPlotFileUrl(){
        return getBaseUrl() +  LBS_SERVICE + "/farmplot/photo/upload";
    }

    /**
     * Returns the external address unchanged and never reads BASE_URL, so it works before BASE_URL
     * is set.
     */
    public String getDeviceCountryWithIP() {
        return GET_DEVICE_COUNTRY_WITH_IP;
    }

    /**
     * Returns only the bare marker text, with no base or scheme added, so it is not a request URL.
     */
    public String getOcbcReturnURL() {
        return MOBILECONVERTED;
    }

    /**
     * A fixed absolute address that stays the same whatever BASE_URL holds.
     */
    public String getUpdateUrl() {
        return APP_UPDATE_URL;
    }
}
