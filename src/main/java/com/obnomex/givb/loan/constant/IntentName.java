/*
 * Defines string identifiers, each spelled exactly like its own field name except
 * CHANGE_EWALLET_TRIGGERED, so a receiver can match an incoming string against these constants
 * with equals.
 */
package com.obnomex.givb.loan.constant;

public class IntentName {
    public static final String UPDATE_SUPER_MAIN_ACTIVITY = "UPDATE_SUPER_MAIN_ACTIVITY";
    public static final String UPDATE_HOMESCREEN_TRIGGERED = "UPDATE_HOMESCREEN_TRIGGERED";

    public static final String GET_EWALLET_TRIGGERED = "GET_EWALLET_TRIGGERED";
    /**
     * The value is "CHANGED_EWALLET", not the field name, so matching code must use this constant
     * rather than typing the name.
     */
    public static final String CHANGE_EWALLET_TRIGGERED = "CHANGED_EWALLET";
    public static final String MESSAGE_LISTENER = "MESSAGE_LISTENER";
    public static final String LOGIN_DONE_TRIGGERED = "LOGIN_DONE_TRIGGERED";
    public static final String TRANSACTION_HISTORY_TRIGGERED = "TRANSACTION_HISTORY_TRIGGERED";
    public static final String USER_PROFILE = "USER_PROFILE";
    public static final String SEND_CASH_LISTENER = "SEND_CASH_LISTENER";

    public static final String GO_TO_HOME_TRIGGERED = "GO_TO_HOME_TRIGGERED";
    public static final String GO_TO_CHAT_TRIGGERED = "GO_TO_CHAT_TRIGGERED";
    public static final String GO_TO_CHAT_LIST_TRIGGERED = "GO_TO_CHAT_LIST_TRIGGERED";
    public static final String GO_TO_TRANSACTIONS_TRIGGERED = "GO_TO_TRANSACTIONS_TRIGGERED";

    public static final String GO_TO_CONTACT_TRIGGERED = "GO_TO_CONTACT_TRIGGERED";

    public static final String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";
    public static final String NEARBYTELLER_REQUEST_COMPLETED = "NEARBYTELLER_REQUEST_COMPLETED";

    /**
     * Not final, so any assignment at run time is seen by every reader and the value is not copied
     * into callers at compile time; the next three CHAT_ fields are the same.
     */
    public static String CHAT_BOT_HELP="CHAT_BOT_HELP";
    public static String CHAT_BOR_SEND_OVERSEAS="CHAT_BOR_SEND_OVERSEAS";
    public static String CHAT_BOT_EXCHANGE_RATES="CHAT_BOT_EXCHANGE_RATES";
    public static String CHAT_BOT_VIEW_DETAIL="CHAT_BOT_VIEW_DETAIL";


    /**
     * Final again, like the constants above the CHAT_ group.
     */
    public static final String GO_TO_KYC_VERIFY = "GO_TO_KYC_VERIFY";
}
