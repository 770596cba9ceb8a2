/*
 * Builds the full request URLs that the app's loan, investment, holding-account, remittance,
 * delivery, campaign, account and OCR calls use. Nearly every public getter passes the shared base
 * address and one fixed path constant through the private decrypt step and joins them. That step
 * returns its input unchanged, so each result is plain string concatenation. One instance is
 * created lazily by getInstance, which also binds a UserInfoManager from the first Context it is
 * given. BASE_URL is a public static read fresh on every call, so it must be assigned before the
 * first URL is built and can be changed later without recreating anything.
 */
package com.obnomex.givb.loan.constant;

import android.content.Context;

import com.obnomex.givb.helper.UserInfoManager;

/**
 * The path constants are non-static finals, so each Api object carries its own copies. getInstance
 * keeps one object in _api, which gives all callers the same strings and the same infoManager.
 */
public class Api {
    public static String GOOGLE_API_KEY;
    /**
     * Nothing in this class assigns it. getBaseUrl reads it on every getter call, so a later
     * assignment shows up in the next URL built. While it is still null, Java string concatenation
     * puts the four characters "null" in front of every path, for example
     * "null/loan_service/user/loan/detail".
     */
    public static String BASE_URL;
    /**
     * Filled by the first getInstance call and never reset here, so the Context passed on that
     * first call is the one bound for the rest of the process.
     */
    private static Api _api;
    /**
     * Assigned once by openSecurity while getInstance creates the shared object.
     */
    private UserInfoManager infoManager;

    /**
     * The full paths below write their service prefix out in full rather than joining these
     * fragments. Editing one of these three values alone therefore changes no URL that a getter
     * returns.
     */
    private final String LOAN_SERVICE = "/loan_service";
    private final String HOLD_ACCOUNT_SERVICE = "/holding_account_service";
    private final String REMITTANCE_SERVICE = "/remittance_service";


    /**
     * Every path starts with "/", so BASE_URL should not end with one. A base of "abc/" would give
     * "abc//account_service/user/transaction/login".
     */
    private final String POST_TRANSACTION_LOGIN = "/account_service/user/transaction/login";
    private final String GET_EWALLET_BALANCE = "/ewallet_service/user/ewallets/get";
    /**
     * Withdrawal receipt lookup on the holding-account service. The same
     * "/user/transaction/history/detail/refid" suffix appears on the loan, merchant, remittance
     * and delivery services further down, and each has its own getter.
     */
    private final String GET_RECEIPE_TRANSACTION_WITHDRAWL = "/holding_account_service/user/transaction/history/detail/refid";

    private final String GET_PROFILE = "/account_service/user/profile/get";
    private final String POST_UPLOAD_IDFACE_PHOTO = "/account_service/user/profile/photo/upload";
    private final String POST_UPLOAD_IDBACK_PHOTO = "/account_service/user/profile/idback/upload";
    private final String POST_UPLOAD_IDFRONT_PHOTO = "/account_service/user/profile/idfront/upload";
    private final String GET_BANK_ATTRIBUTES = "/payment_service/user/payment/mode/attribute/get";
    private final String GET_COUNTRY_LIST = "/country_service/country/list";
    private final String GET_PROVINCE_LIST = "/country_service/country/province/list";
    private final String GET_COUNTRY_CURRENCY_LIST = "/payment_service/country/currency/list";
    private final String GET_CITY_LIST = "/country_service/country/province/city/list";
    private final String GET_CURRENCY_LIST = "/payment_service/currency/list";
    private final String GET_ATTRIBUTES = "/account_service/attribute/get";
    private final String GET_ATTRIBUTES_ALL = "/account_service/attribute/value/get/all";
    private final String GET_ACCESS_CONTROL_MENU = "/account_service/role/menu/list";
    private final String GET_PAYMENT_MODE_LIST = "/payment_service/payment_mode/list";
    private final String GET_REMITTANCE_ATTRIBUTES_ALL = "/remittance_service/user/attribute/value/get/all";
    private final String GET_USER_COMPANY_LIST = "/remittance_service/user/company/list";
    private final String GET_REMITTANCE_STATUS_LIST = "/remittance_service/user/remittance/list";
    private final String GET_USER_PROFILE_LIST = "/remittance_service/user/profile/list";
    private final String GET_DELIVERY_MODE = "/delivery_service/user/delivery/mode/available/list";
    private final String GET_USER_COLLECTION_OPTION_LIST = "/payment_service/user/collection/option/list";
    private final String GET_REMITTANCE_PATH_LIST = "/remittance_service/user/remittance/path/list";
    private final String V2_POST_REMITTANCE_SERVICE_LIST = "/remittance_service/user/service/list/v2";
    private final String POST_REMITTANCE_CANCEL = "/remittance_service/user/remittance/cancel";

    /**
     * The only absolute address in this set. Its getter returns it without the base prefix, so
     * device-country lookup does not follow BASE_URL changes.
     */
    private final String GET_DEVICE_COUNTRY_WITH_IP = "http://ip-api.com/json";

    /**
     * These OCR paths include an "/index.php" segment but are still appended to the same base
     * address as every other service.
     */
    private final String GET_OCR_SUPPORTED_ID_SCAN = "/ocr_service/index.php/user/suppotedIDCard";
    private final String POST_OCR_ID_CARD_SCAN = "/ocr_service/index.php/user/idcard/scan";


    private final String POST_MEDIA_LISTING = "/loan_service/user/loan/media/listing";
    private final String POST_MEDIA_UPLOAD = "/loan_service/user/loan/media/upload";
    private final String POST_MEDIA_SAVE = "/loan_service/user/loan/media/save";
    private final String POST_MEDIA_DELETE = "/loan_service/user/loan/media/delete";

    private final String POST_BORROWER_HOUSEHOLD_FINANCE_SAVE = "/loan_service/user/loan/borrower_household_finance/save";
    private final String POST_BORROWER_HOUSEHOLD_FINANCE_LIST = "/loan_service/user/loan/borrower_household_finance/listing";
    private final String POST_BUSINESS_PROFILE_SAVE = "/loan_service/user/loan/borrower_business_profile/save";
    private final String POST_BUSINESS_PROFILE_LISTING = "/loan_service/user/loan/borrower_business_profile/listing";

    private final String GET_BORROWER_LISTING = "/loan_service/user/loan/borrower/listing";
    private final String POST_BORROWER_SAVE = "/loan_service/user/loan/borrower/save";
    private final String POST_BORROWER_DELETE = "/loan_service/user/loan/borrower/delete";
    private final String GET_BORROWER_DETAIL = "/loan_service/user/loan/borrower/detail";
    private final String GET_CURRENCY_LIST_LOAN = "/loan_service/user/country_currency/list";

    private final String POST_USER_LOAN_SAVE = "/loan_service/user/loan/save";
    private final String POST_USER_LOAN_DELETE = "/loan_service/user/loan/delete";
    private final String GET_USER_LOAN_TERM_DETAIL = "/loan_service/user/loan/term/detail";
    private final String GET_USER_LOAN_INFORMATION_DETAIL = "/loan_service/user/loan/information/detail";
    private final String GET_USER_LOAN_INFORMATION_SAVE = "/loan_service/user/loan/information/save";
    private final String POST_USER_LOAN_STATUS_UPDATE = "/loan_service/user/loan/status/update";
    private final String POST_USER_LOAN_MYAPPLICATION_LISTING = "/loan_service/user/loan/myapplication/listing";
    private final String GET_LOAN_ATTRIBUTES = "/loan_service/user/attribute/value/get";
    private final String POST_LOAN_TNC_ACCEPTED = "/loan_service/user/loan/tnc/accept";
    private final String GET_LOAN_MESSAGE_REJECTED = "/loan_service/user/loan/get/message";
    private final String POST_HOLDING_ACCOUNT_GET = "/holding_account_service/user/holdingaccounts/get";
    private final String POST_USER_HISTORY_LIST = "/holding_account_service/user/history/list";
    private final String GET_LOAN_DETAIL = "/loan_service/user/loan/detail";
    private final String POST_EXCHANGERATE_LISTING = "/loan_service/user/exchangerate/listing";
    private final String GET_MYPROFILE = "/loan_service/user/loan/myprofile/get";
    private final String POST_MY_LOAN_LIST = "/loan_service/user/loan/myloan/listing";
    private final String POST_EXCHANGE_RATE = "/loan_service/user/exchangerate/get";

    private final String GET_SERVER_FEE_LIST = "/loan_service/user/corporate/service/fee/list";

    private final String POST_LOAN_PAYMENT_REQUEST = "/loan_service/user/loan/repay/request";
    private final String POST_LOAN_PAYMENT_COMPELETED = "/loan_service/user/loan/repay/complete";
    private final String GET_LOAN_CATEGORY_DETAIL = "/loan_service/user/loan/parameter/category/loanOverview";

    private final String POST_BORROWER_PERSONAL_INFO_SELFIE_UPLOAD = "/loan_service/user/loan/borrower_personal_information/selfie/upload";

    /**
     * POST_BORROWER_INFO_VIEW, the dynamic save and the photo upload sit under
     * "/user/borrower_information", without the "/loan" segment. The static save, detail, selfie
     * and ID uploads sit under "/user/loan/borrower_personal_information". Check which family a
     * screen uses before changing either.
     */
    private final String POST_BORROWER_INFO_VIEW = "/loan_service/user/borrower_information/view";
    private final String POST_BORROWER_INFO_DETAIL = "/loan_service/user/loan/borrower_personal_information/detail";
    private final String POST_BORROWER_PERSONAL_INFO_STATIC = "/loan_service/user/loan/borrower_personal_information/save";
    private final String POST_BORROWER_PERSONAL_INFO_DYNAMIC = "/loan_service/user/borrower_information/save";
    private final String POST_BORROWER_PERSONAL_INFO_UPLOAD_IDFRONT = "/loan_service/user/loan/borrower_personal_information/idfront/upload";
    private final String POST_BORROWER_PERSONAL_INFO_UPLOAD_IDBACK = "/loan_service/user/loan/borrower_personal_information/idback/upload";
    private final String POST_BORROWER_PERSONAL_INFO_UPLOAD_PHOTO = "/loan_service/user/borrower_information/photo/upload";

    private final String GET_ALLATTRIBUTE_ALL = "/loan_service/user/common_attribute/value/get/all";

    /**
     * These hold the same strings as POST_BUSINESS_PROFILE_LISTING and POST_BUSINESS_PROFILE_SAVE.
     * The business-profile getters read these copies, so editing only the earlier pair leaves the
     * returned URLs as they are.
     */
    private final String POST_LOAN_BUSINESS_PROFILE_LISTING = "/loan_service/user/loan/borrower_business_profile/listing";
    private final String POST_LOAN_BUSINESS_PROFILE_SAVE = "/loan_service/user/loan/borrower_business_profile/save";

    private final String POST_LOAN_BUSINESS_SELFIE_PHOTO_UPLOAD = "/loan_service/user/loan/borrower_business_profile/selfie/upload";

    private final String GET_LOAN_ABOUT_PRIGOINSTER = "/loan_service/user/loan_organizer/detail";
    private final String GET_RECEIPE_TRANSACTION = "/loan_service/user/transaction/history/detail/refid";
    private final String POST_LOAN_INVESTOR_LIST = "/loan_service/user/loan_investor/list";

    private final String GET_RISK_INFO = "/loan_service/user/info_common/list";

    private final String GET_CURRENT_STATEMENT = "/loan_service/user/loan_statement/current";

    //Group Loan
    private final String GET_LOAN_GROUP_RULE = "/loan_service/user/loan/group/rule";
    private final String GET_LOAN_GROUP_DETAIL = "/loan_service/user/loan/group/detail";
    private final String GET_LOAN_GROUP_GET_REPAY_LIST = "/loan_service/user/loan/repay/group/list";
    private final String POST_LOAN_GROUP_GET_REPAY_REQUEST = "/loan_service/user/loan/repay/group/request";
    private final String POST_LOAN_GROUP_GET_REPAY_COMPLETE = "/loan_service/user/loan/repay/group/complete";
    private final String POST_LOAN_GROUP_REPAYMENT_SCHEDULE_OVERVIEW = "/loan_service/user/loan/repayment/schedule/overview";
    private final String POST_LOAN_GROUP_REPAYMENT_SCHEDULE_BORROWER_DETAIL = "/loan_service/user/loan/repayment/schedule/detail";


    //Invest Loan

    private final String POST_INVESTOR_LISTING = "/loan_service/user/investor/loan/list";
    /**
     * GET_INVEST_SERVICING_LISTING, GET_INVEST_FUNDRAISING_LISTING and GET_INVEST_CLOSED_LISTING
     * are the same path. Their three getters return identical URLs, so any difference between
     * those requests comes from what the caller sends with them.
     */
    private final String GET_INVEST_SERVICING_LISTING = "/loan_service/user/investor/investment/list";
    private final String GET_INVEST_USER_DETAIL = "/loan_service/user/investor/loan/detail";
    private final String GET_INVEST_FUNDRAISING_LISTING = "/loan_service/user/investor/investment/list";
    private final String GET_INVEST_CLOSED_LISTING = "/loan_service/user/investor/investment/list";
    private final String POST_MINMAX_INVEST = "/loan_service/user/fundraise_investment/loan_organizer";
    private final String POST_INVEST_CALCULATE_RETURN_MONTHLY = "/loan_service/user/investment/return/calculate";
    private final String GET_INVEST_RETURN_SCHEDULE = "/loan_service/user/investment/return_schedules";
    private final String POST_INVEST_REQUEST_PAYMENT = "/loan_service/user/investment/payment/request";
    private final String POST_INVEST_COMPLETE_PAYMENT = "/loan_service/user/investment/payment/complete";
    /**
     * Identical to GET_SERVER_FEE_LIST, so getInvestCorporateFeeBasedCountry and getServiceFeeList
     * build the same URL.
     */
    private final String GET_INVEST_CORPORATE_FEES_BASED_COUNTRY = "/loan_service/user/corporate/service/fee/list";
    private final String GET_USER_INVESTOR_KYC_STATUS = "/loan_service/user/investor/get/user_profile_id";

    private final String POST_CASHOUT_REQUESTION = "/holding_account_service/user/holdingaccount/withdrawal/request";
    private final String GET_HOLDING_ACCOUNT_WITHDRAWAL_CHANNEL = "/holding_account_service/user/withdrawal/channel";
    private final String POST_CASHOUT_COMPLETED = "/holding_account_service/user/holdingaccount/withdrawal/complete";
    private final String POST_UPLOAD_USER_PHOTO = "/account_service/user/profile/picture/upload";
    private final String POST_USER_VERIFICATION = "/account_service/user/profile/edit";
    private final String GET_CAMPAIGN_DETAIL = "/merchant_service/user/campaign/detail";
    private final String GET_LIST_OR_SEARCH_CAMPAIGN = "/merchant_service/user/campaign/search";

    private final String POST_RECIPIENT_UPLOAD = "/remittance_service/user/recipient/photo/upload";
    private final String GET_GROUPBUY_TRANSACTION_HISTORY_DETAIL = "/merchant_service/user/transaction/history/detail/refid";
    private final String V2_GET_USER_RECIPIENT = "/remittance_service/user/recipient/get/v2";
    private final String GET_ALL_ADDITIONAL_INFORMATION = "/remittance_service/user/attribute/value/get/all";
    private final String GET_CASHIN_CASHOUT_MODE_BY_REMITTANCE_ID = "/remittance_service/user/remittance/config/paymentmode/fee/get";
    private final String POST_ADD_RECIPIENT = "/remittance_service/user/recipient/add";
    private final String V2_POST_EDIT_USER_RECIPIENT = "/remittance_service/user/recipient/edit/v2";
    private final String V2_POST_ADD_USER_RECIPIENT = "/remittance_service/user/recipient/add/v2";
    private final String GET_SERVICE_LIST = "/remittance_service/user/service/list";
    private final String POST_GET_RECIPIENT_LIST = "/remittance_service/user/recipient/list";
    private final String GET_FRIEND_LIST = "/account_service/friends/myfriends";
    private final String GET_PROMOTIONS = "/account_service/promocode/userpromoreward/getbyuserid";
    private final String GET_PROMOTION_BY_CODE = "/account_service/promocode/promoreward/getbypromocode";
    private final String REMITTANCE_PURCHASE = "/remittance_service/user/remittance/request";
    private final String REMITTANCE_PURCHASE_COMPLETE = "/remittance_service/user/remittance/complete";
    private final String GET_OTP = "/account_service/user/otp/send";
    private final String POST_OTP_LOGIN = "/account_service/user/transaction/otp/login";
    private final String GET_LIST_ADDRESS_RECIPIENT = "/delivery_service/user/recipient/address/list";
    private final String POST_ADDRESS_DELETE_RECIPIENT = "/delivery_service/user/recipient/address/delete";
    private final String POST_ADD_ADDRESS_RECIPIENT = "/delivery_service/user/recipient/address/add";
    private final String GET_REMITTANCE_DELIVERY_REQUEST = "/remittance_service/user/delivery/request";
    private final String REMITTANCE_GET_TRANSACTION_HISTORY_DETAIL = "/remittance_service/user/transaction/history/detail/refid";
    private final String GET_LOCAL_RECIPIENT_LIST = "/remittance_service/user/recipient/local/list";
    private final String POST_DEACTIVATE_RECIPIENT = "/remittance_service/user/recipient/deactivate";
    private final String POST_ADD_RECIPIENT_LOCAL = "/remittance_service/user/recipient/local/add";
    private final String POST_UPDATE_ADDRESS_RECIPIENT = "/delivery_service/user/recipient/address/update";
    private final String DELIVERY_GET_TRANSACTION_HISTORY_DETAIL = "/delivery_service/user/transaction/history/detail/refid";
    private final String POST_USER_ADD_COLLECTION = "/remittance_service/user/recipient/collectioninfo/add";
    private final String POST_EDIT_COLLECTION_INFO = "/remittance_service/user/recipient/collectioninfo/edit";
    private final String V2_GET_LIST_USER_RECIPIENT = "/remittance_service/user/recipient/list/v2";
    private final String GET_USER_RECIPIENT_SETTING = "/remittance_service/user/setting/recipient/get";
    private final String GET_DELIVERY_REQUEST = "/delivery_service/user/delivery/request";
    private final String POST_CAMPAIGN_REQUEST = "/merchant_service/user/campaign/request";
    private final String POST_CAMPAIGN_CHECKOUT = "/merchant_service/user/campaign/checkout";
    /**
     * Not a path. It has no leading slash, and its getter does not prepend the base address, so
     * the getter returns exactly this token.
     */
    private final String OCBC_RETURN_URL_SUCCESS = "mobileconverted";
    private final String POST_CONTACTS = "/account_service/friends/contactlist/upload";
    private final String GET_BANK_NAME_LIST = "/payment_service/payment/mode/attribute/bankname/list";

    /**
     * Returns its argument unchanged, so every URL is the literal base followed by the literal
     * path. A null argument comes back as null.
     */
    private String decrypt(String encrypted) {
        return encrypted;
    }

    /**
     * The first call creates the object and binds infoManager before returning it. Later calls
     * skip both steps and return the same object, so a different Context passed on a later call
     * has no effect.
     */
    public static Api getInstance(Context context) {
        if (_api == null) {
            _api = new Api();
            // Runs before the first return, so by the time getInstance first hands out the
            // instance, infoManager has been assigned.
            _api.openSecurity(context);
        }
        return _api;
    }

    private void openSecurity(Context context) {
        infoManager = UserInfoManager.getInstance(context);
    }

    public String getBaseUrl() {
        // Reads BASE_URL on every call instead of caching it. With BASE_URL set to "abc",
        // getMyprofile returns "abc/loan_service/user/loan/myprofile/get".
        return decrypt(BASE_URL);
    }

    /**
     * Loan-service profile. getProfile further down builds the account-service profile URL, and
     * the two are separate endpoints.
     */
    public String getMyprofile() {
        return getBaseUrl() + decrypt(GET_MYPROFILE);
    }

    /**
     * Common attribute values on the loan service. getLoanAttributes targets
     * "/user/attribute/value/get" on the same service, and getAttributeAll targets the account
     * service.
     */
    public String getLoanAttriuteAll() {
        return getBaseUrl() + decrypt(GET_ALLATTRIBUTE_ALL);
    }

    public String postBorrowerPerInfoPhoto() {
        return getBaseUrl() + decrypt(POST_BORROWER_PERSONAL_INFO_UPLOAD_PHOTO);
    }

    /**
     * Selfie upload for borrower personal information. getLoanBusinessSelfieUpload is the
     * business-profile counterpart.
     */
    public String postUplaodBorrowerPersonalInfoSelfie() {
        return getBaseUrl() + decrypt(POST_BORROWER_PERSONAL_INFO_SELFIE_UPLOAD);
    }

    public String postBorrowerInfoView() {
        return getBaseUrl() + decrypt(POST_BORROWER_INFO_VIEW);
    }

    /**
     * Dynamic personal-information save under "/user/borrower_information".
     * postBorrowerPersonlStaic saves the static part under the "/user/loan/..." path.
     */
    public String postBorrowerPersonlDynamic() {
        return getBaseUrl() + decrypt(POST_BORROWER_PERSONAL_INFO_DYNAMIC);
    }

    public String getLoanBusinessSelfieUpload() {
        return getBaseUrl() + decrypt(POST_LOAN_BUSINESS_SELFIE_PHOTO_UPLOAD);
    }

    public String getLoanBusinessProListing() {
        return getBaseUrl() + decrypt(POST_LOAN_BUSINESS_PROFILE_LISTING);
    }

    public String getLoanBusinessProSave() {
        return getBaseUrl() + decrypt(POST_LOAN_BUSINESS_PROFILE_SAVE);
    }

    public String postBorrowerPersonlStaic() {
        return getBaseUrl() + decrypt(POST_BORROWER_PERSONAL_INFO_STATIC);
    }

    public String postBorrowerInfoDetail() {
        return getBaseUrl() + decrypt(POST_BORROWER_INFO_DETAIL);
    }

    public String postUserLoanMyApplicationListing() {
        return getBaseUrl() + decrypt(POST_USER_LOAN_MYAPPLICATION_LISTING);
    }

    /**
     * Investor loan list at "/user/investor/loan/list". getLoanIverstorList targets a different
     * path, "/user/loan_investor/list".
     */
    public String postGetInvestorListing() {
        return getBaseUrl() + decrypt(POST_INVESTOR_LISTING);
    }

    public String getInvestServicingListing() {
        return getBaseUrl() + decrypt(GET_INVEST_SERVICING_LISTING);
    }

    public String getInvestUserDetail() {
        return getBaseUrl() + decrypt(GET_INVEST_USER_DETAIL);
    }

    public String getInvestFundraisingListing() {
        return getBaseUrl() + decrypt(GET_INVEST_FUNDRAISING_LISTING);
    }

    public String postLoanGroupRepaymentScheduleOverview() {
        return getBaseUrl() + decrypt(POST_LOAN_GROUP_REPAYMENT_SCHEDULE_OVERVIEW);
    }

    public String getGroupBorrowerDetail() {
        return getBaseUrl() + decrypt(GET_LOAN_GROUP_DETAIL);
    }

    public String postLoanGroupRepaymentScheduleBorrowerDetail() {
        return getBaseUrl() + decrypt(POST_LOAN_GROUP_REPAYMENT_SCHEDULE_BORROWER_DETAIL);
    }

    public String getInvestClosedListing() {
        return getBaseUrl() + decrypt(GET_INVEST_CLOSED_LISTING);
    }

    public String postMinMaxInvest() {
        return getBaseUrl() + decrypt(POST_MINMAX_INVEST);
    }

    public String postInvestCalculateReturnMonthly() {
        return getBaseUrl() + decrypt(POST_INVEST_CALCULATE_RETURN_MONTHLY);
    }

    public String getInvestReturnSchedule() {
        return getBaseUrl() + decrypt(GET_INVEST_RETURN_SCHEDULE);
    }

    /**
     * Resolves to the loan-organizer detail path even though the method name spells it
     * differently.
     */
    public String getLoanAboutOrigister() {
        return getBaseUrl() + decrypt(GET_LOAN_ABOUT_PRIGOINSTER);
    }

    /**
     * Builds the single-rate path ending "/exchangerate/get". getExchangeRateListing builds the
     * listing path on the same service.
     */
    public String getExchangeRate() {
        return getBaseUrl() + decrypt(POST_EXCHANGE_RATE);
    }

    /**
     * Starts the investment payment. postInvestCompletePayment targets the matching
     * "/payment/complete" path on the same service.
     */
    public String postInvestRequestPayment() {
        return getBaseUrl() + decrypt(POST_INVEST_REQUEST_PAYMENT);
    }

    public String postInvestCompletePayment() {
        return getBaseUrl() + decrypt(POST_INVEST_COMPLETE_PAYMENT);
    }

    /**
     * Same URL as getServiceFeeList, because both constants hold one fee-list path.
     */
    public String getInvestCorporateFeeBasedCountry() {
        return getBaseUrl() + decrypt(GET_INVEST_CORPORATE_FEES_BASED_COUNTRY);
    }

    /**
     * The KYC status lookup lives at "/user/investor/get/user_profile_id" on the loan service.
     */
    public String getUserInvestorKycStatus() {
        return getBaseUrl() + decrypt(GET_USER_INVESTOR_KYC_STATUS);
    }

    /**
     * The "get" prefix in these names does not indicate the HTTP method. This getter returns the
     * POST_LOAN_TNC_ACCEPTED path, and the caller chooses the method.
     */
    public String getLoanTncAccepted() {
        return getBaseUrl() + decrypt(POST_LOAN_TNC_ACCEPTED);
    }

    public String getLoanMessageRejected() {
        return getBaseUrl() + decrypt(GET_LOAN_MESSAGE_REJECTED);
    }

    public String getUserLoanTermDetail() {
        return getBaseUrl() + decrypt(GET_USER_LOAN_TERM_DETAIL);
    }

    public String postUserLoanSave() {
        return getBaseUrl() + decrypt(POST_USER_LOAN_SAVE);
    }

    /**
     * Resolves to "/user/loan/parameter/category/loanOverview". It is the only path here with a
     * mixed-case segment, and it is sent exactly as written.
     */
    public String getLoanCategoryOverView() {
        return getBaseUrl() + decrypt(GET_LOAN_CATEGORY_DETAIL);
    }

    public String postMediaSave() {
        return getBaseUrl() + decrypt(POST_MEDIA_SAVE);
    }

    public String postMediaListing() {
        return getBaseUrl() + decrypt(POST_MEDIA_LISTING);
    }

    public String postMediaDelete() {
        return getBaseUrl() + decrypt(POST_MEDIA_DELETE);
    }

    /**
     * ID front and back uploads for the borrower's personal information on the loan service.
     * postUploadIdFrontPhoto and postUploadIdBackPhoto target the account-service profile instead.
     */
    public String postBorrowerPerInfoIDFront() {
        return getBaseUrl() + decrypt(POST_BORROWER_PERSONAL_INFO_UPLOAD_IDFRONT);
    }

    public String postBorrowerPerInfoIDback() {
        return getBaseUrl() + decrypt(POST_BORROWER_PERSONAL_INFO_UPLOAD_IDBACK);
    }

    public String getLoanDetail() {
        return getBaseUrl() + decrypt(GET_LOAN_DETAIL);
    }

    public String getLoanIverstorList() {
        return getBaseUrl() + decrypt(POST_LOAN_INVESTOR_LIST);
    }

    public String getUserLoanInformationDetail() {
        return getBaseUrl() + decrypt(GET_USER_LOAN_INFORMATION_DETAIL);
    }

    public String getLoanInfoSave() {
        return getBaseUrl() + decrypt(GET_USER_LOAN_INFORMATION_SAVE);
    }

    public String getMyLoanList() {
        return getBaseUrl() + decrypt(POST_MY_LOAN_LIST);
    }

    public String getRiskInfo() {
        return getBaseUrl() + decrypt(GET_RISK_INFO);
    }

    /**
     * Returns the POST_HOLDING_ACCOUNT_GET path ending "/holdingaccounts/get" on the
     * holding-account service.
     */
    public String getHoldAccount() {
        return getBaseUrl() + decrypt(POST_HOLDING_ACCOUNT_GET);
    }

    public String getLoanCurrentStatement() {
        return getBaseUrl() + decrypt(GET_CURRENT_STATEMENT);
    }

    /**
     * Withdrawal request on the holding-account service. getCashoutCompleted builds the matching
     * "/withdrawal/complete" URL.
     */
    public String getCashoutReques() {
        return getBaseUrl() + decrypt(POST_CASHOUT_REQUESTION);
    }

    public String getLoanPaymentCompleted() {
        return getBaseUrl() + decrypt(POST_LOAN_PAYMENT_COMPELETED);
    }

    /**
     * Loan repayment request. getLoanPaymentCompleted targets "/repay/complete", and the group
     * variants at postLoanGroupRepayRequest and postLoanGroupRepayComplete add a "/group" segment.
     */
    public String getLoanPaymentRequest() {
        return getBaseUrl() + decrypt(POST_LOAN_PAYMENT_REQUEST);
    }

    public String getHoldAccountWitjdrawalCHannel() {
        return getBaseUrl() + decrypt(GET_HOLDING_ACCOUNT_WITHDRAWAL_CHANNEL);
    }

    /**
     * Reads GET_SERVER_FEE_LIST, whose value is the corporate service-fee list path.
     */
    public String getServiceFeeList() {
        return getBaseUrl() + decrypt(GET_SERVER_FEE_LIST);
    }

    public String getCashoutCompleted() {
        return getBaseUrl() + decrypt(POST_CASHOUT_COMPLETED);
    }

    public String getUserHistoryList() {
        return getBaseUrl() + decrypt(POST_USER_HISTORY_LIST);
    }

    public String getBorrowerDetail() {
        return getBaseUrl() + decrypt(GET_BORROWER_DETAIL);
    }

    public String postLoanGroupRepayRequest() {
        return getBaseUrl() + decrypt(POST_LOAN_GROUP_GET_REPAY_REQUEST);
    }

    public String postLoanGroupRepayComplete() {
        return getBaseUrl() + decrypt(POST_LOAN_GROUP_GET_REPAY_COMPLETE);
    }

    /**
     * Transaction login on the account service. postOTPLogin targets the separate
     * "/transaction/otp/login" path.
     */
    public String postTransactionLogin() {
        return getBaseUrl() + decrypt(POST_TRANSACTION_LOGIN);
    }

    public String getEwalletBalance() {
        return getBaseUrl() + decrypt(GET_EWALLET_BALANCE);
    }

    public String getCurrencyListLoan() {
        return getBaseUrl() + decrypt(GET_CURRENCY_LIST_LOAN);
    }

    public String getLoanAttributes() {
        return getBaseUrl() + decrypt(GET_LOAN_ATTRIBUTES);
    }

    public String getExchangeRateListing() {
        return getBaseUrl() + decrypt(POST_EXCHANGERATE_LISTING);
    }

    public String postUploadUserPhoto() {
        return getBaseUrl() + decrypt(POST_UPLOAD_USER_PHOTO);
    }

    /**
     * Receipt detail on the holding-account service. getRecipetTransaction is the loan-service
     * version with the same suffix.
     */
    public String getRecipetTransactionWithdrawl() {
        return getBaseUrl() + decrypt(GET_RECEIPE_TRANSACTION_WITHDRAWL);
    }

    public String getRecipetTransaction() {
        return getBaseUrl() + decrypt(GET_RECEIPE_TRANSACTION);
    }

    public String postUserVerification() {
        return getBaseUrl() + decrypt(POST_USER_VERIFICATION);
    }

    /**
     * Account-service profile, distinct from the loan-service profile returned by getMyprofile.
     */
    public String getProfile() {
        return getBaseUrl() + decrypt(GET_PROFILE);
    }

    /**
     * Joined to the same base as other services, producing
     * "<base>/ocr_service/index.php/user/suppotedIDCard".
     */
    public String getOCRSupportedIDScan() {
        return getBaseUrl() + decrypt(GET_OCR_SUPPORTED_ID_SCAN);
    }

    public String postOCRIDCardScan() {
        return getBaseUrl() + decrypt(POST_OCR_ID_CARD_SCAN);
    }

    /**
     * Face, front and back ID photo uploads on the account-service profile. The first of these
     * ends in "/photo/upload", which differs from the profile picture path used by
     * postUploadUserPhoto.
     */
    public String postUploadIdFacePhoto() {
        return getBaseUrl() + decrypt(POST_UPLOAD_IDFACE_PHOTO);
    }

    public String postUploadIdFrontPhoto() {
        return getBaseUrl() + decrypt(POST_UPLOAD_IDFRONT_PHOTO);
    }

    public String postUploadIdBackPhoto() {
        return getBaseUrl() + decrypt(POST_UPLOAD_IDBACK_PHOTO);
    }

    public String getBankAttributes() {
        return getBaseUrl() + decrypt(GET_BANK_ATTRIBUTES);
    }

    /**
     * Country, province and city lists nest under "/country_service/country". Province and city
     * add "/province" and "/province/city".
     */
    public String getCountryList() {
        return getBaseUrl() + decrypt(GET_COUNTRY_LIST);
    }

    public String getProvinceList() {
        return getBaseUrl() + decrypt(GET_PROVINCE_LIST);
    }

    public String getCityList() {
        return getBaseUrl() + decrypt(GET_CITY_LIST);
    }

    public String getCurrencyList() {
        return getBaseUrl() + decrypt(GET_CURRENCY_LIST);
    }

    /**
     * Country currency list on the payment service. getCurrencyList uses "/currency/list" on the
     * same service, and getCurrencyListLoan uses the loan service.
     */
    public String getCountryCurrencyList() {
        return getBaseUrl() + decrypt(GET_COUNTRY_CURRENCY_LIST);
    }

    /**
     * Returns the absolute address as is, with no base prefix, so it is the only getter here whose
     * result does not depend on BASE_URL.
     */
    public String getDeviceCountryWithIP() {
        return decrypt(GET_DEVICE_COUNTRY_WITH_IP);
    }

    public String getAttributeAll() {
        return getBaseUrl() + decrypt(GET_ATTRIBUTES_ALL);
    }

    public String getAccessControlMenu() {
        return getBaseUrl() + decrypt(GET_ACCESS_CONTROL_MENU);
    }

    public String getPaymentModeList() {
        return getBaseUrl() + decrypt(GET_PAYMENT_MODE_LIST);
    }

    /**
     * Same URL as getAllAdditionalInformation, because both constants hold
     * "/remittance_service/user/attribute/value/get/all".
     */
    public String getRemittanceAttributeAll() {
        return getBaseUrl() + decrypt(GET_REMITTANCE_ATTRIBUTES_ALL);
    }

    public String getUserCompanyList() {
        return getBaseUrl() + decrypt(GET_USER_COMPANY_LIST);
    }

    public String getRemittanceStatusList() {
        return getBaseUrl() + decrypt(GET_REMITTANCE_STATUS_LIST);
    }

    public String getUserProfileList() {
        return getBaseUrl() + decrypt(GET_USER_PROFILE_LIST);
    }

    public String getDeliveryMode() {
        return getBaseUrl() + decrypt(GET_DELIVERY_MODE);
    }

    public String getUserCollectionOptionList() {
        return getBaseUrl() + decrypt(GET_USER_COLLECTION_OPTION_LIST);
    }

    public String getRemittancePathList() {
        return getBaseUrl() + decrypt(GET_REMITTANCE_PATH_LIST);
    }

    /**
     * Version-two service list. getServiceList builds the path without "/v2".
     */
    public String postRemittanceServiceListV2() {
        return getBaseUrl() + decrypt(V2_POST_REMITTANCE_SERVICE_LIST);
    }

    public String postRemittanceCancel() {
        return getBaseUrl() + decrypt(POST_REMITTANCE_CANCEL);
    }

    public String postUserLoanStatusUpdate() {
        return getBaseUrl() + decrypt(POST_USER_LOAN_STATUS_UPDATE);
    }

    public String postUserLoanDelete() {
        return getBaseUrl() + decrypt(POST_USER_LOAN_DELETE);
    }

    public String getCampaignDetail() {
        return getBaseUrl() + decrypt(GET_CAMPAIGN_DETAIL);
    }

    public String getListOrSearchCampaign() {
        return getBaseUrl() + decrypt(GET_LIST_OR_SEARCH_CAMPAIGN);
    }

    public String postUploadRecipient() {
        return getBaseUrl() + decrypt(POST_RECIPIENT_UPLOAD);
    }

    /**
     * Receipt detail on the merchant service, using the same "/transaction/history/detail/refid"
     * suffix as the other receipt getters.
     */
    public String getGroupBuyTrxDetail() {
        return getBaseUrl() + decrypt(GET_GROUPBUY_TRANSACTION_HISTORY_DETAIL);
    }

    /**
     * Version-two single recipient. getListUserRecipientV2 builds the version-two list, and
     * postGetRecipientList the list without "/v2".
     */
    public String getUserRecipientV2() {
        return getBaseUrl() + decrypt(V2_GET_USER_RECIPIENT);
    }

    public String getAllAdditionalInformation() {
        return getBaseUrl() + decrypt(GET_ALL_ADDITIONAL_INFORMATION);
    }

    public String getCashInCashOutByRemittanceID() {
        return getBaseUrl() + decrypt(GET_CASHIN_CASHOUT_MODE_BY_REMITTANCE_ID);
    }

    /**
     * Recipient add without a version segment. postAddUserRecipientV2 and postAddRecipientLocal
     * use "/add/v2" and "/local/add".
     */
    public String postAddRecipient() {
        return getBaseUrl() + decrypt(POST_ADD_RECIPIENT);
    }

    public String postEditUserRecipientV2() {
        return getBaseUrl() + decrypt(V2_POST_EDIT_USER_RECIPIENT);
    }

    public String postAddUserRecipientV2() {
        return getBaseUrl() + decrypt(V2_POST_ADD_USER_RECIPIENT);
    }

    public String getServiceList() {
        return getBaseUrl() + decrypt(GET_SERVICE_LIST);
    }

    public String postGetRecipientList() {
        return getBaseUrl() + decrypt(POST_GET_RECIPIENT_LIST);
    }

    public String getFriendList() {
        return getBaseUrl() + decrypt(GET_FRIEND_LIST);
    }

    public String getPromotions() {
        return getBaseUrl() + decrypt(GET_PROMOTIONS);
    }

    public String getPromotionByCode() {
        return getBaseUrl() + decrypt(GET_PROMOTION_BY_CODE);
    }

    /**
     * Remittance request. RemittancePurchaseComplete builds the "/remittance/complete" path on the
     * same service.
     */
    public String RemittancePurchase() {
        return getBaseUrl() + decrypt(REMITTANCE_PURCHASE);
    }

    public String RemittancePurchaseComplete() {
        return getBaseUrl() + decrypt(REMITTANCE_PURCHASE_COMPLETE);
    }

    /**
     * OTP send is on the account service, alongside the OTP login URL from postOTPLogin.
     */
    public String getOTP() {
        return getBaseUrl() + decrypt(GET_OTP);
    }

    public String postOTPLogin() {
        return getBaseUrl() + decrypt(POST_OTP_LOGIN);
    }

    public String getAddressRecipientList() {
        return getBaseUrl() + decrypt(GET_LIST_ADDRESS_RECIPIENT);
    }

    /**
     * The path carries no address identifier, so the identifier of the address to delete is not
     * part of the URL built here.
     */
    public String postDeleteAddressById() {
        return getBaseUrl() + decrypt(POST_ADDRESS_DELETE_RECIPIENT);
    }

    public String postAddAddressRecipient() {
        return getBaseUrl() + decrypt(POST_ADD_ADDRESS_RECIPIENT);
    }

    /**
     * Same "/user/delivery/request" suffix as getRequestDelivery, but on the remittance service
     * instead of the delivery service.
     */
    public String getRemittanceDeliveryRequest() {
        return getBaseUrl() + decrypt(GET_REMITTANCE_DELIVERY_REQUEST);
    }

    /**
     * Remittance-service receipt detail. getDeliveryTransactionHistoryDetail builds the
     * delivery-service equivalent.
     */
    public String getTransactionHistoryDetail() {
        return getBaseUrl() + decrypt(REMITTANCE_GET_TRANSACTION_HISTORY_DETAIL);
    }

    public String getRecipientLocalList() {
        return getBaseUrl() + decrypt(GET_LOCAL_RECIPIENT_LIST);
    }

    public String postDeactivateRecipient() {
        return getBaseUrl() + decrypt(POST_DEACTIVATE_RECIPIENT);
    }

    public String postAddRecipientLocal() {
        return getBaseUrl() + decrypt(POST_ADD_RECIPIENT_LOCAL);
    }

    public String postUpdateRecipientAddress() {
        return getBaseUrl() + decrypt(POST_UPDATE_ADDRESS_RECIPIENT);
    }

    public String getDeliveryTransactionHistoryDetail() {
        return getBaseUrl() + decrypt(DELIVERY_GET_TRANSACTION_HISTORY_DETAIL);
    }

    /**
     * Collection info for a recipient. Adding uses "/collectioninfo/add", and
     * postEditUserCollectionInfo uses "/collectioninfo/edit".
     */
    public String postUserAddCollection() {
        return getBaseUrl() + decrypt(POST_USER_ADD_COLLECTION);
    }

    public String postEditUserCollectionInfo() {
        return getBaseUrl() + decrypt(POST_EDIT_COLLECTION_INFO);
    }

    public String getListUserRecipientV2() {
        return getBaseUrl() + decrypt(V2_GET_LIST_USER_RECIPIENT);
    }

    public String getUserRecipientSetting() {
        return getBaseUrl() + decrypt(GET_USER_RECIPIENT_SETTING);
    }

    public String getRequestDelivery() {
        return getBaseUrl() + decrypt(GET_DELIVERY_REQUEST);
    }

    /**
     * Campaign request on the merchant service. postCampaignCheckout builds the
     * "/campaign/checkout" path next to it.
     */
    public String postCampaignRequest() {
        return getBaseUrl() + decrypt(POST_CAMPAIGN_REQUEST);
    }

    public String postCampaignCheckout() {
        return getBaseUrl() + decrypt(POST_CAMPAIGN_CHECKOUT);
    }

    /**
     * No base prefix, so the result is the bare token from the constant, not a usable address.
     */
    public String getOcbcReturnURL() {
        return decrypt(OCBC_RETURN_URL_SUCCESS);
    }

    /**
     * Contact list upload on the account service, next to the friend list URL from getFriendList.
     */
    public String postContacts() {
        return getBaseUrl() + decrypt(POST_CONTACTS);
    }

    /**
     * Bank-name list path, which lacks the "/user" segment found in the bank attribute path
     * returned by getBankAttributes.
     */
    public String getBankNameListUrl() {
        return getBaseUrl() + decrypt(GET_BANK_NAME_LIST);
    }
}
