/*
 * Names cache entries and how long each may stay fresh. Each key string is paired with an int
 * expiry in seconds, as the 7-day note on the first pair shows (604800 = 7 × 86400). Values used
 * are 10 and 15 seconds, 300 (5 minutes), 1800 (30 minutes), 7200 (2 hours), 86400 (1 day), 604800
 * (7 days) and 31536000 (365 days). Only IGNORE_CLEAR_CACHE_KEYS is mutable.
 */
package com.obnomex.givb.loan.constant;

import java.util.ArrayList;

public class CacheKey {

    public static final String getLanguage = "getLanguage";
    public static final int getLanguage_expiry = 604800; //7 days

    public static final String getCountryList = "getCountryList";
    public static final int getCountryList_expiry = 604800;

    public static final String getRemittancePathList = "getRemittancePathList";
    /**
     * 86400 seconds is one day.
     */
    public static final int getRemittancePathList_expiry = 86400;

    public static final String getRemittanceCompanyList = "getRemittanceCompanyList";
    public static final int getRemittanceCompany_expiry = 86400;

    public static final String getDeliveryMode = "getDeliveryMode";
    /**
     * 31536000 is 365 × 86400 seconds, one year.
     */
    public static final int getDeliveryMode_expiry = 31536000;

    public static final String getCollectionOptions = "getCollectionOptions";
    public static final int getCollectionOptions_expiry = 86400;

    public static final String getCityList = "getCityList";
    public static final int getCityList_expiry = 604800;

    public static final String getProvinceList = "getProvinceList";
    public static final int getProvinceList_expiry = 604800;

    public static final String getCountryCurrencyList = "getCountryCurrencyList";
    public static final int getCountryCurrencyList_expiry = 604800;

    public static final String getProfile = "getProfile";
    /**
     * Profile data goes stale after only 15 seconds.
     */
    public static final int getProfile_expiry = 15;

    public static final String getFriendList = "getFriendList";
    public static final int getFriendList_expiry = 31536000;

    public static final String postGetRecipientList = "postGetRecipientList";
    public static final int postGetRecipientList_expiry = 31536000;

    public static final String getRecipientLocalList = "getRecipientLocalList";
    public static final int getRecipientLocalList_expiry = 31536000;

    public static final String getAllTransactionHistoryList = "getAllTransactionHistoryList";
    /**
     * 300 seconds is five minutes.
     */
    public static final int getAllTransactionHistoryList_expiry = 300;

    public static final String getEwalletMovementHistoryByDate = "getEwalletMovementHistoryByDate";
    public static final int getEwalletMovementHistoryByDate_expiry = 31536000;

    public static final String getTransactionHistoryByTransactionID = "getTransactionHistoryByTransactionID";
    public static final int getTransactionHistoryByTransactionID_expiry = 31536000;

    public static final String getTransactionHistoryDetail = "getTransactionHistoryDetail";
    public static final int getTransactionHistoryDetail_expiry = 31536000;

    public static final String getSupportedCountryTask = "getSupportedCountryTask";
    public static final int getSupportedCountryTask_expiry = 86400;

    public static final String FragmentFriends_getfriend = "FragmentFriends_getfriend";
    public static final int FragmentFriends_getfriend_expiry = 31536000;

    /**
     * The value is the same string as RemitFragment_getcontact, so both constants address one
     * cache entry even though their expiries differ (30*60 = 1800 versus 31536000 seconds).
     */
    public static final String GroupBuyListingFragment_GetGroupBuyListingTask = "RemitFragment_getcontact";
    public static final int GroupBuyListingFragment_GetGroupBuyListingTask_expiry = 30*60;

    public static final String RemitLocalFragment_getcontact = "RemitLocalFragment_getcontact";
    public static final int RemitLocalFragment_getcontact_expiry = 31536000;

    public static final String RemitFragment_getcontact = "RemitFragment_getcontact";
    public static final int RemitFragment_getcontact_expiry = 31536000;

    public static final String getEwalletBalance = "getEwalletBalance";
    /**
     * 10 seconds, the shortest lifetime here.
     */
    public static final int getEwalletBalance_expiry = 10;

    public static final String getPromotionByCode = "getPromotionByCode";
    public static final int getPromotionByCode_expiry = 31536000;

    public static final String getPaymentModeList = "getPaymentModeList";
    public static final int getPaymentModeList_expiry = 86400;

    public static final String getDeliveryRequest = "getDeliveryRequest";
    public static final int getDeliveryRequest_expiry = 86400;

    public static final String getBankTransferStatusList = "getBankTransferStatusList";
    /**
     * 7200 seconds is two hours.
     */
    public static final int getBankTransferStatusList_expiry = 7200;

    /**
     * The stored string lacks the get prefix of the constant's name; lookups match on the string,
     * not the name.
     */
    public static final String getCashInCashOutByRemittanceID = "CashInCashOutByRemittanceID";
    public static final int getCashInCashOutByRemittanceID_expiry = 1800;

    public static final String getWithdrawalStatusList = "getWithdrawalStatusList";
    public static final int getWithdrawalStatusList_expiry = 7200;

    public static final String getServiceList = "getServiceList";
    /**
     * 1800 seconds, thirty minutes, the same as 30*60 above.
     */
    public static final int getServiceList_expiry = 1800;

    public static final String getAllBankAttributeList = "getAllBankAttributeList";
    public static final int getAllBankAttributeList_expiry = 604800;

    public static final String getAttributeAll = "getAttributeAll";
    public static final int getAttributeAll_expiry = 604800;

    public static final String postRemittanceServiceV2List = "postRemittanceServiceV2List";
    public static final int postRemittanceServiceV2List_expiry = 86400;

    public static final String getServiceV2List = "getServiceV2List";
    public static final int getServiceV2List_expiry = 86400;

    public static final String getPromotions = "getPromotions";
    public static final int getPromotions_expiry = 31536000;

    public static final String getUserProfileList = "getUserProfileList";
    public static final int getUserProfileList_expiry = 86400;

    public static final String postGetRecipientListV2 = "postGetRecipientListV2";
    public static final int postGetRecipientListV2_expiry = 31536000;

    public static final String GetRecipientV2 = "GetRecipientV2";
    public static final int GetRecipientV2_expiry = 31536000;

    public static final String getRemittanceStatusList = "getRemittanceStatusList";
    public static final int getRemittanceStatusList_expiry = 7200;


    public static final String getGroupBuyTrxDetail = "getGroupBuyTrxDetail";
    public static final int getGroupBuyTrxDetail_expiry = 31536000;

    public static final String getProfileForSingpost = "getProfileForSingpost";
    public static final int getProfileForSingpost_expiry = 86400;


    /**
     * These keys are lower-case strings, unlike the camel-case keys above; lookups compare the
     * exact text.
     */
    public static final String BILLERTYPECONFIG = "billertypeconfig";
    public static final int BILLERTYPECONFIG_EXPIRY = 86400;

    public static final String BENEFICIARYCOUNTRYLIST = "beneficiarycountrylist";
    public static final int BENEFICIARYCOUNTRYLIST_EXPIRY = 86400;

    /**
     * These two keys have no matching expiry constant.
     */
    public static final String PROFILE_BITMAP = "profile_bitmap";
    public static final String PRODUCT_BITMAP = "product_bitmap";

    /**
     * Not initialised here, so it stays null until some code assigns a list; calling a method on
     * it before then throws NullPointerException.
     */
    public static ArrayList<String> IGNORE_CLEAR_CACHE_KEYS;

}
