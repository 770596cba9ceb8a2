/*
 * Integer result codes held as public static final constants, with no methods and no state. The
 * first block holds values in the 204–408 range, and the rest are feature codes grouped under
 * headers such as registration, payslip, group, donation and loan. Several names share one value,
 * so a code on its own cannot always tell two names apart. The small values 1 to 3 form two
 * separate scales, user states and language selection, and the same numbers appear in both.
 */
package com.obnomex.givb.common;

public class StatusCode {
    /***
     * Status Code For HTTP
     */
    public static final int STATUS_SUCCESS = 200;
    /**
     * The HTTP-range values run from 204 to 408, and no custom code below falls in that range, so
     * the two groups never collide.
     */
    public static final int STATUS_NO_ACCESS = 403;
    public static final int STATUS_NOT_FOUND = 404;
    public static final int STATUS_OAUTH_INVALID = 401;
    public static final int STATUS_NO_CONNECTION = 406;
    public static final int STATUS_TIMEOUT = 408;
    public static final int STATUS_BAD_REQUEST = 400;
    public static final int STATUS_NO_DATA = 204;


    /***
     * Custom Success / Failed Code
     * Please add the corresponding code here.
     */
    public static final int STATUS_REGISTER_USER_SUCCESS = 1000;
    /**
     * 1002 is also STATUS_REGISTRATION_FAILED and 1000 is also STATUS_RESEND_OTP_SENT, so a switch
     * cannot list both names of such a pair as separate case labels, because Java rejects
     * duplicate case constants.
     */
    public static final int STATUS_REGISTER_USER_ALREADY_REGISTERED = 1001;
    public static final int STATUS_REGISTER_USER_FAILED = 1002;
    /**
     * 2000 stands apart from the 1000–1016 run around it, and no other name in the class uses it.
     */
    public static final int STATUS_REGISTER_USER_INVALID_CODE = 2000;

    /**
     * 1003 is shared with STATUS_RESEND_OTP_MOBILE_NO_DOES_NOT_EXIST and
     * STATUS_GET_USER_PROFILE_MOBILE_NO_NOT_EXIST, so a received 1003 matches all three names.
     */
    public static final int STATUS_OTP_MOBILE_NO_DOES_NOT_EXIST = 1003;
    public static final int STATUS_OTP_FAILED_VERIFY_MOBILE_NO = 1004;
    public static final int STATUS_OTP_MOBILE_NO_VERIFIED = 1005;

    public static final int STATUS_REGISTRATION_COMPLETED = 1006;
    public static final int STATUS_REGISTRATION_FAILED = 1002;
    public static final int STATUS_RESEND_OTP_MOBILE_NO_DOES_NOT_EXIST = 1003;
    public static final int STATUS_RESEND_OTP_FAILED = 1016;
    public static final int STATUS_RESEND_OTP_SENT = 1000;

    public static final int STATUS_LOGIN_SUCCESS = 1007;
    public static final int STATUS_LOGIN_FAILED = 1008;

    /**
     * User states 1 to 3 are a scale of their own, not response codes; the value 2 also equals
     * LANGUAGE_ALREADY_SELECTED, so the meaning depends on where the value was read.
     */
    public static final int STATUS_USER_GUESS = 1;
    public static final int STATUS_USER_UNVERIFIED = 2;
    public static final int STATUS_USER_ACTIVE = 3;

    public static final int STATUS_GET_USER_PROFILE_SUCCESS = 1009;
    public static final int STATUS_GET_USER_PROFILE_FAILED = 1010;
    public static final int STATUS_GET_USER_PROFILE_MOBILE_NO_NOT_EXIST = 1003;

    public static final int STATUS_UPLOAD_PHOTO_SUCCESSFULLY = 1011;
    public static final int STATUS_UPLOAD_PHOTO_FAILED = 1012;
    /**
     * 1012 is shared with STATUS_UPLOAD_PHOTO_FAILED, so both names compare equal; no name in the
     * class uses 1013.
     */
    public static final int STATUS_VERIFY_USER_UPDATE_FAILED = 1012;
    public static final int STATUS_VERIFY_USER_SUCCESSFULLY = 1014;
    public static final int STATUS_VERIFY_USER_FAILED = 1015;

    //** Translation
    public static final int STATUS_CHANGE_LANGUAGE = 1050;
    /**
     * 1050 and 1053 sit on either side of the voucher codes 1051 and 1052 defined further down.
     */
    public static final int STATUS_GET_LANGUAGE = 1053;

    //** User Profile
    public static final int STATUS_GET_PROFILE_SUCCESS = 3024;
    public static final int STATUS_POST_UPLOAD_USER_PHOTO = 3025;

    //** User Profile Promo Code
    public static final int STATUS_GET_MY_PROMO_CODE_SUCCESSFULLY = 3670;

    //** Friends
    public static final int STATUS_SEARCH_FRIEND = 3300;
    public static final int STATUS_POST_CONTACTS_SUCCESSFULLY = 3320;
    public static final int STATUS_FRIEND_LIST = 3306;
    public static final int STATUS_GET_NEW_FRIEND = 3312;

    //** Promotion
    public static final int STATUS_GET_PROMOTION_SUCCESSFULLY = 3684;

    //** Vouchers
    public static final int STATUS_GET_VOUCHER_SUCCESS = 1051;
    public static final int STATUS_GET_VOUCHER_FAILED = 1052;

    //** Transactions
    public static final int STATUS_FAILED_TO_GET_INCREMENT_ID = 1037;
    /**
     * Failure codes here run from 1024 to 1037 with gaps. Most of the matching success codes in
     * the next block are in the 4000s instead.
     */
    public static final int STATUS_FAILED_TO_ADD_RECIPIENT = 1024;
    public static final int STATUS_FAILED_TO_GET_RECIPIENT = 1026;
    public static final int STATUS_RECIPIENT_ALREADY_EXIST = 1027;
    public static final int STATUS_INVALID_RECIPIENT = 1028;
    public static final int STATUS_FAILED_TO_ADD_TRANSACTION = 1030;
    public static final int STATUS_FAILED_TO_PURCHASE_VOUCHER = 1032;
    public static final int STATUS_INVALID_PURCHASE_ROLE = 1033;
    public static final int STATUS_INVALID_VOUCHER_STATUS = 1034;
    public static final int STATUS_INVALID_TRANSACTION_TYPE = 1035;
    public static final int STATUS_INVALID_TRANSACTION_STATUS = 1036;

    /**
     * 14000 sits with the transaction codes but shares the 14000 range used by the payslip and
     * employee codes further down.
     */
    public static final int STATUS_SALARY_ATTRIBUTES_ALL = 14000;

    //** Transactions
    public static final int STATUS_PURCHASE_VOUCHER_SUCCESS = 1031;
    public static final int STATUS_ADD_RECIPIENT_SUCCESS = 4301;
    public static final int STATUS_PURCHASE_REMITTANCE_SUCCESS = 4152;
    public static final int STATUS_PURCHASE_REMITTANCE_COMPLETE_SUCCESS = 4305;
    public static final int STATUS_FAILED_TO_SAVE_VOUCHER = 1040;
    public static final int STATUS_FAILED_TO_SAVE_CONFIGURATION = 1039;
    public static final int STATUS_GET_RECIPIENT_SUCCESS = 4302;
    public static final int STATUS_UPDATE_RECIPIENT_SUCCESS = 4296;
    public static final int STATUS_INVALID_SERVICE_CONFIGURATION = 1038;

    //** ConfigRecord
    public static final int STATUS_GET_CONFIG_SUCCESS = 1021;
    /**
     * 1046 is grouped with the configuration codes even though its name refers to transactions; no
     * other name uses it.
     */
    public static final int STATUS_GET_CONFIG_FAILED = 1022;
    public static final int STATUS_UPDATE_TRANSACTION_SUCCESS = 1046;

    // Service Fee
    public static final int STATUS_PAYSLIP_FEE = 9100;
    /**
     * 9100 is also the value of GET_SERVER_FEE_LIST near the end of the class, so the two names
     * match the same response.
     */
    public static final int STATUS_PAYSLIP_RECEIPT = 9092;
    public static final int STATUS_PAY_COMPONENT_LIST = 14152;
    public static final int STATUS_PAYSLIP_REQUEST = 14060;
    public static final int STATUS_BASE_PAYSLIP = 14052;
    public static final int STATUS_PAYSLIP_SAVE = 14054;
    public static final int STATUS_PAYSLIP_EDIT_SAVE = 14056;
    public static final int STATUS_PAYSLIP_EDIT_CANCEL_SUCCESS = 14058;
    /**
     * Cancel success and failure differ by one, 14058 then 14059, so here the lower value is the
     * success.
     */
    public static final int STATUS_PAYSLIP_EDIT_CANCEL_FAIL = 14059;
    public static final int STATUS_PAYSLIP_REQUEST_PROCESS = 14084;
    public static final int STATUS_EMPLOYEE_REQUEST = 14139;
    public static final int STATUS_EMPLOYEE_COMPLETE = 14145;
    public static final int STATUS_PAYSLIP_EMPLOYEE_LIST = 14050;
    public static final int STATUS_EMPLOYEE_QUOTA_INSUFFICIENT = 14149;
    public static final int STATUS_CANCEL_PAYSLIP = 14150;
    public static final int STATUS_EMPLOYEE_NOT_FOUND = 14037;
    public static final int STATUS_LIST_EMPLOYEE = 14036;
    public static final int STATUS_LIST_EMPLOYER = 14021;
    public static final int STATUS_DETAIL_EMPLOYEE = 14038;
    public static final int STATUS_COMPANY_DETAIL = 14023;
    public static final int STATUS_ADD_EMPLOYEE = 14040;
    public static final int STATUS_SAVE_INDIVIDUAL_DUPLICATE = 14029;
    public static final int STATUS_COMPANY_SAVE = 14025;
    public static final int STATUS_SAVE_EDIT_COMPANY = 14027;
    public static final int STATUS_EMPLOYEE_ALREADY_ADDED = 14191;
    public static final int STATUS_DELETE_EMPLOYEE_SUCCESS = 14042;
    public static final int STATUS_SAVE_SALARY_EMPLOYMENT_FAIL = 14043;

    /**
     * In this pair the failure is 14193 and the success is 14194, the reverse of the 14058/14059
     * cancel pair above.
     */
    public static final int STATUS_EMPLOYEE_DELETE_FAILED = 14193;
    public static final int STATUS_EMPLOYEE_DELETE_SUCCESS = 14194;

    /**
     * DELETE_LOAN_SUCESS 16012 and UPDATE_LOAN_STATUS_SUCESS 16006 fall between
     * GET_LOAN_DETAIL_SECUSS 16002 and GET_LOAN_BORROWER_SUCESS 16016 defined later.
     */
    public static final int POST_REPAYMENT_REQUEST_SUCCESS = 16107;
    public static final int DELETE_LOAN_SUCESS = 16012;
    public static final int UPDATE_LOAN_STATUS_SUCESS = 16006;


    //** Group
    public static final int STATUS_CREATE_GROUP_SUCCESSFULLY = 8040;
    /**
     * Every group code is an even value from 8000 to 8074, and none repeats.
     */
    public static final int STATUS_EDIT_GROUP_SUCCESSFULLY = 8056;
    public static final int STATUS_INVITE_MEMBER_SUCCESSFULLY = 8074;
    public static final int STATUS_QUIT_GROUP_SUCCESSFULLY = 8048;
    public static final int STATUS_REMOVE_GROUP_MEMBER_SUCCESSFULLY = 8052;
    public static final int STATUS_DELETE_GROUP_SUCCESSFULLY = 8046;
    public static final int STATUS_ACCEPT_REQUEST_SUCCESSFULLY = 8016;
    public static final int STATUS_ADD_FRIEND_SUCCESSFULLY = 8014;
    public static final int STATUS_GROUP_INFO_SUCCESSFULLY = 8042;
    public static final int STATUS_OFFLINE_MESSAGE_SUCCESSFULLY = 8070;
    public static final int STATUS_SEND_MESSAGE_SUCCESSFULLY = 8060;
    public static final int STATUS_REGISTER_SUCCESSFULLY = 8000;
    /**
     * 7000, 7005 and 7003 share the 7000s with the donation, notification and reward blocks below,
     * but none of their values repeat there.
     */
    public static final int STATUS_REGTOKEN_SUCCESS_CODE = 7000;
    public static final int STATUS_UNREGTOKEN_SUCCESS_CODE = 7005;
    /**
     * The 13000 range is used only by this block, for values 13016 to 13098.
     */
    public static final int RATE_USER_SUCCESS_CODE = 13028;
    public static final int STATUS_UNREGTOKEN_TOKEN_NOT_FIND = 7003;
    public static final int STATUS_COMPLETE_REQUESTION_SUCCESS_CODE = 13098;
    public static final int STATUS_UPDATE_LOCATION_SUCCESS_CODE = 13016;
    public static final int STATUS_GET_AGENT_LIST_SUCCESS_CODE = 13018;

    //** Donation
    public static final int STATUS_DONATE_CONFIG_BY_CODE = 7002;
    /**
     * Every donation code is an even value from 7002 to 7070.
     */
    public static final int STATUS_DONATE_REQUEST_LIST = 7020;
    public static final int STATUS_DONATE_POST_REQUEST = 7022;
    public static final int STATUS_DONATE_REQUEST_DETAIL = 7024;
    public static final int STATUS_DONATE_CATEGORY_LIST = 7010;
    public static final int STATUS_DONATE_CLOSE_REQUEST = 7030;
    public static final int STATUS_DONATE_UPDATE_LIST = 7050;
    public static final int STATUS_DONATE_POST_UPDATE = 7052;
    public static final int STATUS_DONATE_DONATION_LIST = 7040;
    public static final int STATUS_DONATE_POST_DONATE = 7070;

    //** Notification
    public static final int SLIDE_NOTIFICATION_SUCCESS = 7034;
    /**
     * 7032 and 7034 sit among the donation codes in the 7000s, while the other notification codes
     * use the 14000 payslip range.
     */
    public static final int SLIDE_NOTIFICATION_LIST_SUCCESS = 7032;
    public static final int STATUS_NOTIFICATION_REQUEST = 14087;
    public static final int STATUS_REMINDER_PAYSLIP_SEND = 14189;
    public static final int STATUS_POST_UPLOAD_PHOTO = 14187;
    public static final int STATUS_NOTIFICATION_PAYSLIP_ACTION = 14097;
    public static final int STATUS_NOTIFICATION_EMPLOYEE_ACTION = 14095;

    //** Rewards
    public static final int STATUS_GET_AGENT_POI_LIST_SUCCESSFULLY = 7506;
    public static final int STATUS_GET_AGENT_LIST_SUCCESSFULLY = 7503;

    //** Referral Promotion
    public static final int POST_EXCHANGERATE_LISTING_SUCCESS = 16420;
    /**
     * Both exchange-rate names hold 16420, so either one matches the same response.
     */
    public static final int PSOT_EXCHANGERATE_SUCCESS = 16420;
    /**
     * 15024 shares the 15000 range with the hold-account, cash-out and statement codes below.
     */
    public static final int POST_CASHOUT_REQUEST_SUCCESS = 15024;
    //** MYAPPLICATION
    public static final int GET_MYAPPLICATION_SUCCESS = 16000;
    public static final int SAVE_NEW_LOAN_SUCCESS = 16004;
    public static final int GET_LOAN_DETAIL_SECUSS = 16002;
    public static final int GET_HOLD_ACCOUNT_SUCESS = 15008;
    public static final int GET_CASHOUT_COMPLETED_SUCCESS = 15028;
    public static final int GET_STATEMENT_SUCESS = 15034;
    public static final int GET_LOAN_BORROWER_SUCESS = 16016;
    public static final int GET_MYPROFILE_SUCCESS = 16134;
    public static final int GET_LOANTERM_DETAIL_SUCCESS = 16026;
    /**
     * 16154 is also GET_CATEGORY_DETAIL_SUCCESS, so the two names compare equal.
     */
    public static final int GET_LOAN_CATEGORY_DETAIL_SUCCESS = 16154;
    public static final int GET_CURRENT_STATEMENT_SUCCESS = 16165;
    public static final int GET_ATTRIBUTES_SUCCESS = 16238;
    /**
     * This is a boxed Integer, not an int constant expression, so it cannot be a case label.
     * Comparing two Integer objects of 16216 with == checks identity, so use equals or unbox it
     * first.
     */
    public static final Integer GET_COUNTRY_LIST_SUCCESS = 16216;
    /**
     * 9150 shares the 9000s with the service fee codes 9092 and 9100.
     */
    public static final int GET_HOLD_ACCOUNT_WITHDRAWAL_CHANNEL_SUCCESS = 9150;
    public static final int GET_LOAN_INFORMATION_SAVE_SUCCESS = 16253;
    public static final int GET_LOAN_INFORMATION_DETAIL_SUCCESS = 16247;
    public static final int GET_CATEGORY_DETAIL_SUCCESS = 16154;
    public static final int GET_SERVER_FEE_LIST = 9100;

    /**
     * The language values 1 to 3 reuse the numbers of STATUS_USER_GUESS to STATUS_USER_ACTIVE, so,
     * for example, LANGUAGE_ALREADY_SELECTED == STATUS_USER_UNVERIFIED evaluates to true.
     */
    public static final int LANGUAGE_ALREADY_SELECTED = 2;
    public static final int LANGUAGE_NOT_ALREADY_SELECTED = 1;
    public static final int LANGUAGE_TOGGLE = 3;
}
