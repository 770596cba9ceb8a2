/*
 * Collects string identifiers that the senders and receivers of in-app events share, so both sides
 * compare one literal instead of retyping it. The class holds only static strings and no
 * behaviour.
 */
package com.obnomex.givb.billpayment.model;

public class IntentName {

    public static final String MESSAGE_LISTENER = "MESSAGE_LISTENER";
    public static final String SEND_CASH_LISTENER = "SEND_CASH_LISTENER";
    /**
     * The value differs from the constant's name, so code matching this event must use the
     * constant or the literal "CHANGED_EWALLET", not a string built from the name.
     */
    public static final String CHANGE_EWALLET_TRIGGERED = "CHANGED_EWALLET";
    public static final String GET_EWALLET_TRIGGERED = "GET_EWALLET_TRIGGERED";
    public static final String LOGIN_DONE_TRIGGERED = "LOGIN_DONE_TRIGGERED";
    public static final String GO_TO_HOME_TRIGGERED = "GO_TO_HOME_TRIGGERED";
    public static final String GO_TO_TRANSACTIONS_TRIGGERED = "GO_TO_TRANSACTIONS_TRIGGERED";
    public static final String GO_TO_CONTACT_TRIGGERED = "GO_TO_CONTACT_TRIGGERED";
    public static final String GO_TO_CHAT_LIST_TRIGGERED = "GO_TO_CHAT_LIST_TRIGGERED";
    public static final String GO_TO_CHAT_TRIGGERED = "GO_TO_CHAT_TRIGGERED";
    public static final String UPDATE_HOMESCREEN_TRIGGERED = "UPDATE_HOMESCREEN_TRIGGERED";
    public static final String GO_TO_KYC_VERIFY = "GO_TO_KYC_VERIFY";


    public static final String NEARBYTELLER_REQUEST_COMPLETED = "NEARBYTELLER_REQUEST_COMPLETED";
    public static final String USER_PROFILE = "USER_PROFILE";
    public static final String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";
    public static final String TRANSACTION_HISTORY_TRIGGERED = "TRANSACTION_HISTORY_TRIGGERED";
    public static final String UPDATE_SUPER_MAIN_ACTIVITY = "UPDATE_SUPER_MAIN_ACTIVITY";

    /**
     * These four are static but not final, so they are not compile-time constants: they cannot be
     * switch case labels, and any assignment to them changes what every later reader sees.
     */
    public static String CHAT_BOT_EXCHANGE_RATES = "CHAT_BOT_EXCHANGE_RATES";
    public static String CHAT_BOT_HELP = "CHAT_BOT_HELP";
    public static String CHAT_BOT_VIEW_DETAIL = "CHAT_BOT_VIEW_DETAIL";
    public static String CHAT_BOR_SEND_OVERSEAS = "CHAT_BOR_SEND_OVERSEAS";
}
