/*
 * Collects the fixed strings labelled as tracker IDs, country suffixes, screen names, screen
 * categories and action names, every one a public static final String. Most screen names are
 * BASE_INITIAL plus a title, so they share one text prefix, while categories and actions are plain
 * labels with no prefix. Because each field, including the concatenated ones, is a compile-time
 * constant, other classes get the value copied in when they compile, so an edited string reaches
 * them only after they are recompiled too.
 */
package com.obnomex.givb.loan.constant;

public class GAnalyticsName {
    //Tracker IDs
    public static final String TRACKINGID_NONE = "";
    /**
     * One tracker ID constant per country, matching the MYANMAR and INDONESIA suffixes below.
     */
    public static final String TRACKINGID_MYANMAR = "YOUR_GA_TRACKING_ID_MYANMAR";
    public static final String TRACKINGID_INDONESIA = "YOUR_GA_TRACKING_ID_INDONESIA";

    /**
     * Suffix strings that start with a dot; no constant in this class is built from them.
     */
    public static final String MYANMAR = ".mmr";
    public static final String INDONESIA = ".idn";

    /**
     * Prefix for screen names, so SCREEN_HOME becomes "Screen: Home" with a colon and one space
     * before the title, and editing it renames every screen built from it at once.
     */
    public static final String BASE_INITIAL = "Screen: ";

    /**
     * A label rather than a screen or action, so it carries no BASE_INITIAL prefix.
     */
    public static final String LABLE_EWALLET_SLIDER = "Ewallet Slider";


    /**
     * Screen Names
     */
    public static final String SCREEN_USER_LOGIN      = BASE_INITIAL+"User Login";
    /**
     * Built like the login screen above, giving "Screen: Sign Up".
     */
    public static final String SCREEN_USER_SIGNUP     =BASE_INITIAL+"Sign Up";
    public static final String SCREEN_SPLASH          =BASE_INITIAL+"Splash";
    public static final String SCREEN_INTRO_ONE       =BASE_INITIAL+"Intro One";
    public static final String SCREEN_INTRO_TWO       =BASE_INITIAL+"Intro Two";
    public static final String SCREEN_INTRO_THREE     =BASE_INITIAL+"Intro Three";
    /**
     * SCREEN_ME is the only screen constant without BASE_INITIAL, so it reports as plain "Me" and
     * does not share the "Screen: " prefix with the others.
     */
    public static final String SCREEN_ME              ="Me";
    public static final String SCREEN_NEW_TRANSACTION =BASE_INITIAL+"New Transaction";
    public static final String SCREEN_HOME            =BASE_INITIAL+"Home";
    public static final String SCREEN_REMIT           =BASE_INITIAL+"Remit";
    public static final String SCREEN_COLLECTION      =BASE_INITIAL+"Collection";
    public static final String SCREEN_BILLS           =BASE_INITIAL+"Bills";
    public static final String SCREEN_TOPUP           =BASE_INITIAL+"Top Up";
    public static final String SCREEN_WITHDRAW        =BASE_INITIAL+"Withdraw";
    public static final String SCREEN_QUICK_OTHER_AMOUNT  =BASE_INITIAL+"Quick Other Amount";
    public static final String SCREEN_QUICK_AMOUNT       =BASE_INITIAL+"Quick Amount";
    public static final String SCREEN_QUICK_RECEIPT   =BASE_INITIAL+"Quick Receipt";
    public static final String SCREEN_QUICK_REMIT     =BASE_INITIAL+"Quick Remit";
    public static final String SCREEN_SELECT_COUNTRY  =BASE_INITIAL+"Select Country";
    public static final String SCREEN_QUICK_BILLS     =BASE_INITIAL+"Quick Bills";
    public static final String SCREEN_QUICK_PAYMENT   =BASE_INITIAL+"Quick Payment";
    public static final String SCREEN_TRANSACTION_RECEIPT =BASE_INITIAL+"Transaction Receipt";
    public static final String SCREEN_CHAT_LIST           =BASE_INITIAL+"Chat List";
    public static final String SCREEN_CHAT_CONVERSATION   =BASE_INITIAL+"Chat Conversation";
    public static final String SCREEN_TRANSACTIONS        =BASE_INITIAL+"Transactions";
    public static final String SCREEN_OTHER_AMOUNTS       =BASE_INITIAL+"Other Amounts";

    public static final String SCREEN_REMIT_STATUS    =BASE_INITIAL+"Remit Status";
    public static final String SCREEN_TOPUP_HISTORY       =BASE_INITIAL+"TopUp History";

    // Setting
    public static final String SCREEN_SETTING            = BASE_INITIAL+"Setting";
    public static final String SCREEN_MY_PROFILE         = BASE_INITIAL+"My Profile";
    public static final String SCREEN_LANGUAGE           = BASE_INITIAL+"Language";
    public static final String SCREEN_EDIT_ACCOUNT       = BASE_INITIAL+"Edit Account";
    public static final String SCREEN_CHANGE_NAME        = BASE_INITIAL+"Change Name";
    public static final String SCREEN_CHANGE_EMAIL       = BASE_INITIAL+"Change Email";
    public static final String SCREEN_CHANGE_MOBILE_NO   = BASE_INITIAL+"Change Mobile No";
    public static final String SCREEN_CHANGE_PASSWORD    = BASE_INITIAL+"Change Password";
    public static final String SCREEN_FORGOT_PASSWORD    = BASE_INITIAL+"Forgot Password";
    public static final String SCREEN_RESET_PASSWORD     = BASE_INITIAL+"Reset Password";
    public static final String SCREEN_PASSWORD_VERIFICATION = BASE_INITIAL+"Password Verification";
    public static final String SCREEN_MY_SLIDE_ACCOUNT   = BASE_INITIAL+"My SLIDE Account";
    public static final String SCREEN_MY_BILLER          = BASE_INITIAL+"My Biller";
    public static final String SCREEN_CONTACTUS          = BASE_INITIAL+"Contact Us";
    public static final String SCREEN_EMAIL_VERIFY       = BASE_INITIAL+"Email Verify";
    public static final String SCREEN_INFO               = BASE_INITIAL+"Info";
    public static final String SCREEN_FINDAGENT          = BASE_INITIAL+"Find Agent";
    public static final String SCREEN_TERMS        = BASE_INITIAL+"Terms";
    public static final String SCREEN_OTP_VERIFICATION   = BASE_INITIAL+"OTP Verification";
    public static final String SCREEN_CHOOSE_REMITTANCE  = BASE_INITIAL+"Select Remittance";
    public static final String SCREEN_BANK_TRANSFER_TOPUP  = BASE_INITIAL+"Bank Transfer Top Up";
    

    public static final String SCREEN_OTP_EMAIL_VERIFICATION = BASE_INITIAL+"OTP Email Verification";
    public static final String SCREEN_OTP_SMS_VERIFICATION   = BASE_INITIAL+"OTP SMS Verification";
    public static final String SCREEN_RECIPIENT           = BASE_INITIAL+"Recipient";

    public static final String SCREEN_ADD_RECIPIENT       = BASE_INITIAL+"Add Recipient";
    /**
     * The constant name leaves out Group Buy but the value includes it, so the reported name is
     * "Screen: Group Buy Address Book".
     */
    public static final String SCREEN_ADDRESS_BOOK        = BASE_INITIAL+"Group Buy Address Book";
    public static final String SCREEN_ADDRESS             = BASE_INITIAL+"Address";
    public static final String SCREEN_AMOUNT              = BASE_INITIAL+"Amount";
    public static final String SCREEN_NOTIFY_RECIPIENT    = BASE_INITIAL+"Notify Recipient";
    public static final String SCREEN_AUTHENTICATION      = BASE_INITIAL+"Authentication";
    public static final String SCREEN_CONFIRM_PAYMENT     = BASE_INITIAL+"Confirm Payment";
    public static final String SCREEN_CONFIRM_WITHDRAWAL  = BASE_INITIAL+"Confirm Withdrawal";
    public static final String SCREEN_WITHDRAWAL_RECEIPT  = BASE_INITIAL+"Withdrawal Receipt";
    public static final String SCREEN_WITHDRAWAL_REQUEST  = BASE_INITIAL+"Withdrawal Request";
    /**
     * Second step of the withdrawal request, reported as "Screen: Withdrawal Request Two".
     */
    public static final String SCREEN_WITHDRAWAL_REQUEST_PART_TWO  = BASE_INITIAL+"Withdrawal Request Two";
    public static final String SCREEN_WITHDRAWAL_PENDING  = BASE_INITIAL+"Withdrawal Pending";
    public static final String SCREEN_GENERIC_RECEIPT     = BASE_INITIAL+"Generic Receipt";
    public static final String SCREEN_BILL_PAYMENT        = BASE_INITIAL+"Bill Payment";
    /**
     * The value is singular, giving "Screen: Bill Detail" although the constant name says DETAILS.
     */
    public static final String SCREEN_BILL_DETAILS        = BASE_INITIAL+"Bill Detail";
    public static final String SCREEN_ADD_RECIPIENT_GROUP_BUY = BASE_INITIAL+"Add Recipient Group Buy";
    public static final String SCREEN_GROUPBUY            = BASE_INITIAL+"Group Buy";
    /**
     * Written GroupBuy without a space, unlike "Group Buy" in SCREEN_GROUPBUY, so the two values
     * do not start with the same words after the prefix.
     */
    public static final String SCREEN_GROUPBUY_SELECT_RECIPIENT = BASE_INITIAL+"GroupBuy Select Recipient";
    public static final String SCREEN_BILL_PAYMENT_RECIPIENT= BASE_INITIAL+"Bill Payment Recipient";
    /**
     * Reported apart from SCREEN_BILL_PAYMENT_RECIPIENT only because its value ends in Old.
     */
    public static final String SCREEN_BILL_PAYMENT_RECIPIENT_OLD= BASE_INITIAL+"Bill Payment Recipient Old";
    public static final String SCREEN_BILL_PAYMENT_CONFIRMATION = BASE_INITIAL+"Bill Payment Confirmation";
    public static final String SCREEN_PHOTO_VIEWER       = BASE_INITIAL+"Photo Viewer";
    public static final String SCREEN_CARD               = BASE_INITIAL+"Card";
    public static final String SCREEN_PAYMENT            = BASE_INITIAL+"Payment";
    public static final String SCREEN_PEER2PEER          = BASE_INITIAL+"Peer 2 Peer";
    public static final String SCREEN_CASHOUT            = BASE_INITIAL+"Cash Out";
    public static final String SCREEN_CONTACTS           = BASE_INITIAL+"Contacts";
    public static final String SCREEN_FRIENDS            = BASE_INITIAL+"Friends";
    public static final String SCREEN_DONATE             = BASE_INITIAL+"Donate";
    public static final String SCREEN_INVEST             = BASE_INITIAL+"Invest";
    public static final String SCREEN_LOAN             = BASE_INITIAL+"Loan";
    public static final String SCREEN_SHOP               = BASE_INITIAL+"Shop";
    public static final String SCREEN_CHAT               = BASE_INITIAL+"Chat";
    public static final String SCREEN_PAY_TRANSACTION    = BASE_INITIAL+"Pay Transaction";
    public static final String SCREEN_SALARY             = BASE_INITIAL+"Salary";
    public static final String SCREEN_MORERATES          = BASE_INITIAL+"More Rates";
    public static final String SCREEN_GROUP_INFO         = BASE_INITIAL+"Group Info";
    public static final String SCREEN_NEW_FRIEND         = BASE_INITIAL+"New Friend";
    public static final String SCREEN_ADD_FRIEND         = BASE_INITIAL+"Add Friend";
    public static final String SCREEN_SENDMONEY          = BASE_INITIAL+"Send Money";
    public static final String SCREEN_PAYMENTMODE        = BASE_INITIAL+"Payment Mode";
    public static final String SCREEN_PAYITFORWARD        = BASE_INITIAL+"Pay It Forward";
    public static final String SCREEN_MYANMAR_FONT_CHECKER= BASE_INITIAL+"Myanamr Font Checker";
    /**
     * Spaces around the plus sign change nothing; the result is "Screen: Web View" like the
     * others.
     */
    public static final String SCREEN_WEBVIEW = BASE_INITIAL + "Web View";
    

 // Services
    public static final String SCREEN_SERVICES           = BASE_INITIAL+"Services";
    /**
     * Services screens follow the same pattern, for example "Screen: KYC Verification" for the
     * next constant.
     */
    public static final String SCREEN_VERIFY_IDCARD      = BASE_INITIAL+"Verify IDCard";
    public static final String SCREEN_KYC_VERIFICATION   = BASE_INITIAL+"KYC Verification";
    public static final String SCREEN_CONFIRM_KYC        = BASE_INITIAL+"Confirm KYC Verification";


    /**
     * Screen Category
     */
    // Users
    public static final String USERS_CATEGORY = "Users";
    // Remittance-Local
    public static final String REMITTANCE_LOCAL_CATEGORY = "Remittance-Local";
    // Remittance-Oversea
    public static final String REMITTANCE_OVERSEA_CATEGORY = "Remittance-Oversea";
    //Top up
    public static final String TOPUP_CATEGORY = "Top Up";
    // Paybill
    public static final String PAYBILL_CATEGORY = "Paybill";
    // Promotion
    public static final String PROMOTION_CATEGORY = "Promotion";
    // Application
    public static final String APP_CATEGORY = "Application";



    /**
     * Actions Names
     */
    public static final String ACTION_SHOW_SIGNUP = "Show Signup";
    /**
     * The value has a lowercase u, "Sign up", while the sign-up screen title uses "Sign Up".
     */
    public static final String ACTION_SIGNUP = "Sign up";
    public static final String ACTION_SHOW_LOGIN = "Show Login";
    public static final String ACTION_LOGIN = "Login";
    public static final String ACTION_LOGOUT = "Logout";
    public static final String ACTION_CHECK_REMIT_STATUS = "Check Remittance Status";
    public static final String ACTION_CHECK_PROMOTION = "Check Promotion";
    public static final String ACTION_VIEW_INTRO_SALARY = "View Intro Salary";
    /**
     * Actions share wording with screens without clashing, since this gives "Change Password"
     * while SCREEN_CHANGE_PASSWORD gives "Screen: Change Password".
     */
    public static final String ACTION_CHANGE_PASSWORD = "Change Password";
    public static final String ACTION_REFER_FRIEND = "Refer SLIDE to Friend";
    public static final String ACTION_CONTACT_SLIDE = "Contactu SLIDE Help Desk";
    public static final String ACTION_FOLLOW_SLIDE_ON_FACEBOOK = "Follow SLIDE on Facebook";


    /**
     * Same text as the forgot password screen without the prefix, "Forgot Password" against
     * "Screen: Forgot Password".
     */
    public static final String ACTION_FORGOT_PASSWORD = "Forgot Password";
    public static final String ACTION_EDIT_PROFILE    = "Edit Profile";
    public static final String ACTION_CHANGE_LANGUAGE = "Change Language";

    public static final String ACTION_VIEW_PROFILE_PICTURE = "View Profile Picture";
    public static final String ACTION_TOOK_NEW_PROFILE_PICTURE= "Took New Profile Picture";

    public static final String ACTION_VIEW_TNC  = "View Terms and Conditions";
    /**
     * The value names the wallet explicitly, "Check Ewallet Balance", though the constant name
     * does not.
     */
    public static final String ACTION_CHECK_BALANCE = "Check Ewallet Balance";
    public static final String ACTION_APPLY_PROMO_CODE = "Apply Promo Code";

    public static final String ACTION_ADD_NEW_RECIPIENT = "Add New Recipient";

    public static final String ACTION_FIND_RECIPIENT            = "Find Recipient";
    public static final String ACTION_SELECT_EXISTING_RECIPIENT = "Select Existing Recipient";

    /**
     * The value is past tense, "Completed KYC Verification", although the constant reads COMPLETE.
     */
    public static final String  ACTION_COMPLETE_KYC_VERIFICATION = "Completed KYC Verification";
    public static final String  ACTION_VIEW_FAQ = "View FAQ";
    /**
     * Matches SCREEN_SENDMONEY's title text, which differs only by the "Screen: " prefix.
     */
    public static final String  ACTION_SEND_MONEY = "Send Money";
    public static final String  ACTION_SHARE_RECEIPT = "Share Receipt";
    public static final String  ACTION_VIEW_RECEIPT = "View Receipt";
    /**
     * The only numbered action whose value carries its own "Action - " prefix, giving "Action -
     * Pay Bill".
     */
    public static final String  ACTION_PAY_BILL = "Action - Pay Bill";
    public static final String  ACTION_VIEW_SINGPOST_OFFICES = "View SingPost Offices";
    public static final String  ACTION_REQUEST_IBANKING_TOPUP = "Request iBanking Top Up";
    public static final String  ACTION_REQUEST_ATM_TOPUP = "Request ATM Top Up";
    public static final String  ACTION_SELECT_TOPUP_MODE = "Select Top Up Mode";
    /**
     * Separate from ACTION_CHECK_TOPUP_STATUS further down, since one value starts with View and
     * the other with Check.
     */
    public static final String  ACTION_VIEW_TOPUP_STATUS = "View Top Up Status";
    public static final String  ACTION_CREATE_NEW_CHAT = "Create New Chat";

    public static final String ACTION_CANCEL_TOPUP_REQUEST = "Cancel Top Up Request";
    public static final String ACTION_CHECK_TOPUP_STATUS  =   "Check Top Up Status";
    public static final String ACTION_CHANGE_EMAIL     =   "Change Email";
    /**
     * The value ends with a period, so any string comparison with equals must include it.
     */
    public static final String ACTION_UPDATE_MOBILE_NO  = "Update Mobile No.";
    public static final String ACTION_UPDATE_NAME      =   "Update Name";

    // Permissions
    public static final String ACTION_GRANT_ACCESS_DENY = "Denied Permissions Request";
    /**
     * Pairs with ACTION_GRANT_ACCESS_DENY above; the two values differ only in Denied versus
     * Agreed.
     */
    public static final String ACTION_GRANT_ACCESS_AGREED = "Agreed Permissions Request";
}
