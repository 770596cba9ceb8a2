/*
 * Collects numeric codes as public static constants, grouped by feature under section comments.
 * Most are result codes for registration, recipients and remittance, vouchers, hold accounts,
 * loans, profiles, donations, payslips and employees, and friends and groups. The rest are HTTP
 * status numbers and small state values for users and language. Nothing here runs: callers compare
 * a received or stored number with these names. Several names share one value (1000, 1002, 1003,
 * 1012, 9100, 16154, 16420), so a code alone cannot tell those names apart. The agent-mapping
 * country-list code is a boxed Integer, so it is not a compile-time constant and cannot be a
 * switch case label.
 */
package com.obnomex.givb.loan.constant;

/**
 * Every int field here is a static final primitive initialised with a literal, so it is a
 * compile-time constant that the compiler copies into each class that uses it; after changing a
 * value, recompile those classes or they keep the old number.
 */
public class StatusCode {
    public final static int STATUS_REGTOKEN_SUCCESS_CODE						=7000;
    public final static int STATUS_UNREGTOKEN_SUCCESS_CODE						=7005;
    public final static int RATE_USER_SUCCESS_CODE 								= 13028;
    /**
     * Distinct from STATUS_GET_AGENT_LIST_SUCCESSFULLY (7503) in the agent-mapping group; the two
     * names are nearly alike but not interchangeable.
     */
    public final static int STATUS_GET_AGENT_LIST_SUCCESS_CODE					=13018;
    public final static int STATUS_UPDATE_LOCATION_SUCCESS_CODE 				= 13016;
    public final static int STATUS_COMPLETE_REQUESTION_SUCCESS_CODE 			= 13098;

    public static final int SLIDE_NOTIFICATION_LIST_SUCCESS						=7032;
    public static final int SLIDE_NOTIFICATION_SUCCESS							=7034;

    //**Agent Mapping
    public static final Integer GET_COUNTRY_LIST_SUCCESS			            =16216;
    public static final int STATUS_GET_AGENT_LIST_SUCCESSFULLY					=7503;
    public static final int STATUS_GET_AGENT_POI_LIST_SUCCESSFULLY				=7506;

    //**Register
    public static final int STATUS_REGISTRATION_COMPLETED 						= 1006;
    /**
     * 1007 and 1008 are the login success and failure pair; the success constant is declared in
     * the common-code group below.
     */
    public static final int STATUS_LOGIN_FAILED 								= 1008;
    /**
     * 1003 is also the value of STATUS_GET_USER_PROFILE_MOBILE_NO_NOT_EXIST and
     * STATUS_RESEND_OTP_MOBILE_NO_DOES_NOT_EXIST, so all three names match the same received code.
     */
    public static final int STATUS_OTP_MOBILE_NO_DOES_NOT_EXIST 				= 1003;



    //** PU **************************
    public final static int STATUS_ADD_RECIPIENT_SUCCESS							=4301;
    /**
     * Recipient success codes sit in the 4000s (4296, 4301, 4302), while their failures (1024 to
     * 1028) are in the 1000s, so a range check alone cannot tell success from failure.
     */
    public final static int STATUS_UPDATE_RECIPIENT_SUCCESS							=4296;
    public final static int STATUS_GET_RECIPIENT_SUCCESS							=4302;
    public final static int STATUS_PURCHASE_REMITTANCE_SUCCESS						=4152;
    public final static int STATUS_PURCHASE_REMITTANCE_COMPLETE_SUCCESS				=4305;

    public static final int STATUS_FAILED_TO_ADD_RECIPIENT							= 1024;
    public static final int STATUS_FAILED_TO_GET_RECIPIENT      					= 1026;
    public static final int STATUS_INVALID_RECIPIENT 								= 1028;
    public static final int STATUS_RECIPIENT_ALREADY_EXIST							= 1027;

    public static final int STATUS_FAILED_TO_ADD_TRANSACTION 						= 1030;
    /**
     * A success code inside the run of 1030s failure codes: 1031 succeeds while 1030 and 1032
     * fail, so do not treat this band as failures only.
     */
    public static final int STATUS_PURCHASE_VOUCHER_SUCCESS 						= 1031;

    public static final int STATUS_FAILED_TO_PURCHASE_VOUCHER 						= 1032;
    public static final int STATUS_INVALID_PURCHASE_ROLE 							= 1033;
    public static final int STATUS_INVALID_VOUCHER_STATUS							= 1034;
    public static final int STATUS_INVALID_TRANSACTION_TYPE							= 1035;
    public static final int STATUS_INVALID_TRANSACTION_STATUS						= 1036;

    public static final int STATUS_FAILED_TO_GET_INCREMENT_ID						= 1037;
    public static final int STATUS_INVALID_SERVICE_CONFIGURATION					= 1038;
    public static final int STATUS_FAILED_TO_SAVE_CONFIGURATION						= 1039;
    public static final int STATUS_FAILED_TO_SAVE_VOUCHER							= 1040;

    public final static int STATUS_UPDATE_TRANSACTION_SUCCESS 						= 1046;

    public final static int GET_HOLD_ACCOUNT_SUCESS									= 15008;
    /**
     * 9100 is also STATUS_PAYSLIP_FEE; a switch over one received value can hold only one case
     * label for 9100, so both names share that branch.
     */
    public final static int GET_SERVER_FEE_LIST										= 9100;

    public final static int GET_HOLD_ACCOUNT_WITHDRAWAL_CHANNEL_SUCCESS				= 9150;

    public final static int GET_STATEMENT_SUCESS									= 15034;

    /**
     * Loan result codes use the 16000 band, beside the 15000 hold-account, statement and cash-out
     * codes; no value in the 16000 band repeats except the category and exchange-rate pairs below.
     */
    public final static int UPDATE_LOAN_STATUS_SUCESS								= 16006;

    public final static int DELETE_LOAN_SUCESS										= 16012;
    public final static int GET_LOANTERM_DETAIL_SUCCESS				     			= 16026;
    public final static int GET_LOAN_DETAIL_SECUSS									= 16002;
    public final static int GET_LOAN_BORROWER_SUCESS								= 16016;
    public final static int GET_CURRENT_STATEMENT_SUCCESS							= 16165;
    public final static int POST_REPAYMENT_REQUEST_SUCCESS							= 16107;

    public final static int POST_CASHOUT_REQUEST_SUCCESS							= 15024;

    public final static int GET_CASHOUT_COMPLETED_SUCCESS							= 15028;

    /**
     * 16154 is also GET_LOAN_CATEGORY_DETAIL_SUCCESS further down; either name matches the same
     * code.
     */
    public final static int GET_CATEGORY_DETAIL_SUCCESS							= 16154;

    /**
     * PSOT_EXCHANGERATE_SUCCESS and POST_EXCHANGERATE_LISTING_SUCCESS both hold 16420, so a
     * received 16420 matches both.
     */
    public final static int PSOT_EXCHANGERATE_SUCCESS 							= 16420;

    public final static int POST_EXCHANGERATE_LISTING_SUCCESS 					= 16420;

    public final static int GET_ATTRIBUTES_SUCCESS 								= 16238;

    public final static int GET_LOAN_INFORMATION_SAVE_SUCCESS						=16253;

    //**My Profile Information
    public final static int GET_MYPROFILE_SUCCESS = 16134;
    public final static int GET_LOAN_INFORMATION_DETAIL_SUCCESS = 16247;

    public static final int GET_MYAPPLICATION_SUCCESS							=16000;
    public static final int GET_LOAN_CATEGORY_DETAIL_SUCCESS					=16154;

    //** Get/Save Loan Data
    public static final int SAVE_NEW_LOAN_SUCCESS								=16004;

    /**
     * Config fetch gives 1021 on success and 1022 on failure, adjacent numbers for one request.
     */
    public final static int STATUS_GET_CONFIG_SUCCESS 								= 1021;
    public final static int STATUS_GET_CONFIG_FAILED								= 1022;
    public final static int STATUS_GET_USER_PROFILE_MOBILE_NO_NOT_EXIST 			= 1003;
    public final static int STATUS_GET_USER_PROFILE_SUCCESS 						= 1009;
    public final static int STATUS_GET_USER_PROFILE_FAILED							= 1010;
    public final static int STATUS_UPLOAD_PHOTO_SUCCESSFULLY						= 1011;
    /**
     * 1012 is also STATUS_VERIFY_USER_UPDATE_FAILED, so a 1012 cannot by itself show whether photo
     * upload or user verification failed.
     */
    public final static int STATUS_UPLOAD_PHOTO_FAILED								= 1012;
    public final static int STATUS_GET_PROFILE_SUCCESS								= 3024;
    public final static int STATUS_POST_UPLOAD_USER_PHOTO							= 3025;

    public final static int STATUS_GET_LANGUAGE										= 1053;
    public final static int STATUS_POST_CONTACTS_SUCCESSFULLY						= 3320;

    //Volley Error Code
    public static final int STATUS_OAUTH_INVALID 									= 401;
    /**
     * Like 401 above, these are HTTP status numbers: 403 forbidden, 400 bad request, 408 request
     * timeout, 404 not found, 204 no content and 200 OK. The feature result codes in this class
     * are all 1000 or above, so none collides with them.
     */
    public static final int STATUS_NO_ACCESS 										= 403;
    public static final int STATUS_BAD_REQUEST 										= 400;
    public static final int STATUS_TIMEOUT 											= 408;
    public static final int STATUS_NO_CONNECTION		 							= 406;
    public static final int STATUS_NOT_FOUND 										= 404;
    public static final int STATUS_NO_DATA 											= 204;
    public static final int STATUS_SUCCESS 											= 200;

    //**Donate Code
    public static final int STATUS_DONATE_CONFIG_BY_CODE							= 7002;
    /**
     * Donation codes share the 7000 band with the token and slide-notification codes, but no value
     * in that band repeats.
     */
    public static final int STATUS_DONATE_UPDATE_LIST								= 7050;
    public static final int STATUS_DONATE_POST_UPDATE								= 7052;
    public static final int STATUS_DONATE_REQUEST_DETAIL							= 7024;
    public static final int STATUS_DONATE_REQUEST_LIST								= 7020;
    public static final int STATUS_DONATE_POST_REQUEST								= 7022;
    public static final int STATUS_DONATE_CATEGORY_LIST 							= 7010;
    public static final int STATUS_DONATE_CLOSE_REQUEST			 					= 7030;
    public static final int STATUS_DONATE_DONATION_LIST 							= 7040;
    public static final int STATUS_DONATE_POST_DONATE 								= 7070;

    //-----------------------------------------
    //Common Code
    public final static int STATUS_LOGIN_SUCCESS 									= 1007;

    /**
     * 1000 is also STATUS_RESEND_OTP_SENT and 1002 is also STATUS_REGISTRATION_FAILED, so register
     * success and resend-OTP success are the same number.
     */
    public final static int STATUS_REGISTER_USER_SUCCESS 							= 1000;
    public final static int STATUS_REGISTER_USER_FAILED 							= 1002;
    public final static int STATUS_REGISTER_USER_ALREADY_REGISTERED 				= 1001;
    public final static int STATUS_REGISTER_USER_INVALID_CODE 						= 2000;
    public final static int STATUS_REGISTRATION_FAILED 								= 1002;

    public final static int STATUS_RESEND_OTP_SENT 									= 1000;
    public final static int STATUS_RESEND_OTP_MOBILE_NO_DOES_NOT_EXIST 				= 1003;
    public final static int STATUS_RESEND_OTP_FAILED 								= 1016;

    public final static int STATUS_OTP_FAILED_VERIFY_MOBILE_NO 						= 1004;
    public final static int STATUS_OTP_MOBILE_NO_VERIFIED 							= 1005;

    public final static int STATUS_VERIFY_USER_UPDATE_FAILED						= 1012;
    public final static int STATUS_VERIFY_USER_SUCCESSFULLY							= 1014;
    public final static int STATUS_VERIFY_USER_FAILED								= 1015;

    /**
     * Small state values 1 to 3, not result codes; LANGUAGE_NOT_ALREADY_SELECTED,
     * LANGUAGE_ALREADY_SELECTED and LANGUAGE_TOGGLE use the same 1 to 3, so compare each only with
     * values of its own kind.
     */
    public final static int STATUS_USER_GUESS 										= 1;
    public final static int STATUS_USER_UNVERIFIED 									= 2;
    public final static int STATUS_USER_ACTIVE 										= 3;

    /**
     * 7003 falls between the token register (7000) and unregister (7005) success codes.
     */
    public final static int STATUS_UNREGTOKEN_TOKEN_NOT_FIND=7003;


    //Language Code
    public final static int STATUS_CHANGE_LANGUAGE 									= 1050;

    /**
     * Voucher fetch uses 1051 and 1052, separate from voucher purchase at 1031 and 1032.
     */
    public final static int STATUS_GET_VOUCHER_SUCCESS 								= 1051;
    public final static int STATUS_GET_VOUCHER_FAILED 								= 1052;

    //------------------Payslip Code Status-----------------------------------------
    public final static int STATUS_PAYSLIP_EMPLOYEE_LIST							= 14050;
    /**
     * Shares 9100 with GET_SERVER_FEE_LIST above.
     */
    public final static int STATUS_PAYSLIP_FEE										= 9100;
    public final static int STATUS_PAYSLIP_RECEIPT									= 9092;


    // language
    public static final int LANGUAGE_NOT_ALREADY_SELECTED 							= 1;
    public static final int LANGUAGE_ALREADY_SELECTED 								= 2;
    public static final int LANGUAGE_TOGGLE 										= 3;

    public static final int STATUS_FRIEND_LIST										= 3306;
    public static final int STATUS_GET_NEW_FRIEND									= 3312;
    public static final int STATUS_CREATE_GROUP_SUCCESSFULLY						= 8040;
    public static final int STATUS_ACCEPT_REQUEST_SUCCESSFULLY 						= 8016;
    public static final int STATUS_GROUP_INFO_SUCCESSFULLY 							= 8042;
    public static final int STATUS_ADD_FRIEND_SUCCESSFULLY 							= 8014;
    public static final int STATUS_SEARCH_FRIEND 									= 3300;
    public static final int STATUS_QUIT_GROUP_SUCCESSFULLY 							= 8048;

    public static final int STATUS_CANCEL_PAYSLIP									= 14150;
    public static final int STATUS_LIST_EMPLOYEE									= 14036;
    public static final int STATUS_LIST_EMPLOYER							     	= 14021;
    public static final int STATUS_DETAIL_EMPLOYEE									= 14038;
    public static final int STATUS_EMPLOYEE_COMPLETE                                = 14145;
    public static final int STATUS_EMPLOYEE_REQUEST                                 = 14139;
    public static final int STATUS_EMPLOYEE_QUOTA_INSUFFICIENT                      = 14149;

    public static final int STATUS_ADD_EMPLOYEE									= 14040;
    /**
     * 14042 differs from STATUS_EMPLOYEE_DELETE_SUCCESS (14194) further down; the two
     * delete-success names carry different numbers.
     */
    public static final int STATUS_DELETE_EMPLOYEE_SUCCESS	=14042;
    public static final int STATUS_SAVE_SALARY_EMPLOYMENT_FAIL=14043;
    public static final int STATUS_EMPLOYEE_NOT_FOUND=14037;
    public static final int STATUS_COMPANY_DETAIL=14023;
    public static final int STATUS_COMPANY_SAVE=14025;
    public static final int STATUS_NOTIFICATION_REQUEST=14087;

    public static final int STATUS_NOTIFICATION_EMPLOYEE_ACTION                     =14095;

    public static final int STATUS_NOTIFICATION_PAYSLIP_ACTION                      =14097;
    public static final int STATUS_SAVE_EDIT_COMPANY                               =14027;

    public static final int STATUS_SAVE_INDIVIDUAL_DUPLICATE                       =14029;

    /**
     * 8000 is a separate registration success from STATUS_REGISTER_USER_SUCCESS (1000) and
     * STATUS_REGISTRATION_COMPLETED (1006).
     */
    public static final int STATUS_REGISTER_SUCCESSFULLY 							= 8000;

    public static final int STATUS_PAYSLIP_REQUEST									=14060;
    public static final int STATUS_PAYSLIP_EDIT_SAVE								= 14056;
    public static final int STATUS_PAYSLIP_EDIT_CANCEL_SUCCESS						= 14058;
    public static final int STATUS_PAYSLIP_EDIT_CANCEL_FAIL							= 14059;
    public static final int STATUS_BASE_PAYSLIP										=14052;
    public static final int STATUS_PAYSLIP_SAVE										=14054;
    /**
     * 14000 is the lowest code in the 14000 payslip and employee band, which runs up to 14194; no
     * value in that band repeats.
     */
    public static final int STATUS_SALARY_ATTRIBUTES_ALL							=14000;

    public static final int STATUS_EMPLOYEE_ALREADY_ADDED                          =14191;
    public static final int STATUS_REMINDER_PAYSLIP_SEND                           =14189;

    public static final int STATUS_EMPLOYEE_DELETE_FAILED                          =14193;
    public static final int STATUS_EMPLOYEE_DELETE_SUCCESS                         =14194;
    public static final int STATUS_PAYSLIP_REQUEST_PROCESS                          =14084;

    public static final int STATUS_PAY_COMPONENT_LIST                               =14152;

    public static final int STATUS_POST_UPLOAD_PHOTO                               =14187;

    public static final int STATUS_INVITE_MEMBER_SUCCESSFULLY						= 8074;
    public static final int STATUS_SEND_MESSAGE_SUCCESSFULLY						= 8060;
    public static final int STATUS_OFFLINE_MESSAGE_SUCCESSFULLY						= 8070;
    /**
     * Promotion codes sit in the 3000s beside the friend codes, while the surrounding group and
     * message codes use the 8000s.
     */
    public static final int STATUS_GET_PROMOTION_SUCCESSFULLY						= 3684;
    public static final int STATUS_GET_MY_PROMO_CODE_SUCCESSFULLY					= 3670;
    public static final int STATUS_EDIT_GROUP_SUCCESSFULLY							= 8056;
    public static final int STATUS_REMOVE_GROUP_MEMBER_SUCCESSFULLY				= 8052;
    public static final int STATUS_DELETE_GROUP_SUCCESSFULLY						= 8046;

}
