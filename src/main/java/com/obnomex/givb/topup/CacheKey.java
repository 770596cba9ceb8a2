/*
 * Defines the string keys under which cached results are stored, most paired with an int constant
 * named after the key plus _expiry that gives that entry's lifetime. The class holds only these
 * constants and one mutable list, so the cache that reads the values decides how they are applied.
 * Look keys up through the constant names rather than retyping strings, because some stored values
 * do not match their names. The expiry values fall into a few fixed steps, from 10 up to 31536000.
 */
package com.obnomex.givb.topup;

import java.util.ArrayList;

public class CacheKey {

    /**
     * Public, static and not final, with no initializer, so it holds null until some code assigns
     * it. Nothing in this class fills it, so every reader must assign it or null-check it before
     * use.
     */
    public static ArrayList<String> IGNORE_CLEAR_CACHE_KEYS;

    /**
     * These two bitmap keys are the only ones here without a paired expiry constant.
     */
    public static final String PROFILE_BITMAP = "profile_bitmap";
    public static final String PRODUCT_BITMAP = "product_bitmap";

    public static final String GroupBuyListingFragment_GetGroupBuyListingTask = "RemitFragment_getcontact";
    public static final int GroupBuyListingFragment_GetGroupBuyListingTask_expiry = 1800;

    public static final String RemitFragment_getcontact = "RemitFragment_getcontact";
    /**
     * 31536000 equals 365 × 86400 and is the longest lifetime in the class. Many keys below share
     * it, including the contact, friend, promotion, recipient and detail keys.
     */
    public static final int RemitFragment_getcontact_expiry = 31536000;

    public static final String RemitLocalFragment_getcontact = "RemitLocalFragment_getcontact";
    public static final int RemitLocalFragment_getcontact_expiry = 31536000;

    public static final String FragmentFriends_getfriend = "FragmentFriends_getfriend";
    public static final int FragmentFriends_getfriend_expiry = 31536000;

    public static final String getPromotions = "getPromotions";
    public static final int getPromotions_expiry = 31536000;

    public static final String getPromotionByCode = "getPromotionByCode";
    public static final int getPromotionByCode_expiry = 31536000;

    public static final String getEwalletBalance = "getEwalletBalance";
    /**
     * 10 is the shortest lifetime here and getProfile's 15 is next, so these two entries lapse far
     * sooner than any other key, whose smallest value is 300.
     */
    public static final int getEwalletBalance_expiry = 10;

    public static final String getCountryList = "getCountryList";
    /**
     * 604800 equals 7 × 86400. The country, language, province, city, attribute, currency and bank
     * attribute lists all use this step.
     */
    public static final int getCountryList_expiry = 604800;

    public static final String getProfile = "getProfile";
    public static final int getProfile_expiry = 15;

    public static final String getEwalletMovementHistoryByDate = "getEwalletMovementHistoryByDate";
    public static final int getEwalletMovementHistoryByDate_expiry = 31536000;

    public static final String getRemittanceCompanyList = "getRemittanceCompanyList";
    /**
     * The partner constant drops the List suffix of the key's name, so code looking up this expiry
     * has to use getRemittanceCompany_expiry.
     */
    public static final int getRemittanceCompany_expiry = 86400;

    public static final String getAllTransactionHistoryList = "getAllTransactionHistoryList";
    /**
     * 300 is the next lifetime after 10 and 15, and only the full transaction history list uses
     * it.
     */
    public static final int getAllTransactionHistoryList_expiry = 300;

    public static final String getTransactionHistoryDetail = "getTransactionHistoryDetail";
    public static final int getTransactionHistoryDetail_expiry = 31536000;

    /**
     * The stored string lacks the get prefix that the constant name carries, so a lookup by the
     * literal name would miss this entry.
     */
    public static final String getCashInCashOutByRemittanceID = "CashInCashOutByRemittanceID";
    public static final int getCashInCashOutByRemittanceID_expiry = 1800;

    public static final String getTransactionHistoryByTransactionID = "getTransactionHistoryByTransactionID";
    public static final int getTransactionHistoryByTransactionID_expiry = 31536000;

    public static final String getRecipientLocalList = "getRecipientLocalList";
    public static final int getRecipientLocalList_expiry = 31536000;

    public static final String postRemittanceServiceV2List = "postRemittanceServiceV2List";
    public static final int postRemittanceServiceV2List_expiry = 86400;

    public static final String getServiceV2List = "getServiceV2List";
    public static final int getServiceV2List_expiry = 86400;

    public static final String getSupportedCountryTask = "getSupportedCountryTask";
    public static final int getSupportedCountryTask_expiry = 86400;

    public static final String getLanguage = "getLanguage";
    public static final int getLanguage_expiry = 604800;

    public static final String getBankTransferStatusList = "getBankTransferStatusList";
    /**
     * 7200 is 4 × 1800. All three status-list keys use it: bank transfer, withdrawal and
     * remittance.
     */
    public static final int getBankTransferStatusList_expiry = 7200;

    public static final String getDeliveryMode = "getDeliveryMode";
    public static final int getDeliveryMode_expiry = 31536000;

    public static final String getRemittancePathList = "getRemittancePathList";
    public static final int getRemittancePathList_expiry = 86400;

    public static final String getDeliveryRequest = "getDeliveryRequest";
    public static final int getDeliveryRequest_expiry = 86400;

    public static final String GetRecipientV2 = "GetRecipientV2";
    public static final int GetRecipientV2_expiry = 31536000;

    public static final String postGetRecipientListV2 = "postGetRecipientListV2";
    public static final int postGetRecipientListV2_expiry = 31536000;

    public static final String postGetRecipientList = "postGetRecipientList";
    public static final int postGetRecipientList_expiry = 31536000;

    public static final String getPaymentModeList = "getPaymentModeList";
    public static final int getPaymentModeList_expiry = 86400;

    public static final String getWithdrawalStatusList = "getWithdrawalStatusList";
    public static final int getWithdrawalStatusList_expiry = 7200;

    public static final String getRemittanceStatusList = "getRemittanceStatusList";
    public static final int getRemittanceStatusList_expiry = 7200;

    public static final String getProvinceList = "getProvinceList";
    public static final int getProvinceList_expiry = 604800;

    public static final String getCityList = "getCityList";
    public static final int getCityList_expiry = 604800;

    public static final String getAttributeAll = "getAttributeAll";
    public static final int getAttributeAll_expiry = 604800;

    public static final String getCountryCurrencyList = "getCountryCurrencyList";
    public static final int getCountryCurrencyList_expiry = 604800;

    public static final String getAllBankAttributeList = "getAllBankAttributeList";
    public static final int getAllBankAttributeList_expiry = 604800;

    public static final String getGroupBuyTrxDetail = "getGroupBuyTrxDetail";
    public static final int getGroupBuyTrxDetail_expiry = 31536000;

    public static final String getServiceList = "getServiceList";
    public static final int getServiceList_expiry = 1800;

    /**
     * These two pairs use upper-case names with an _EXPIRY suffix and lower-case stored strings,
     * unlike the camel-case pairs around them.
     */
    public static final String BILLERTYPECONFIG = "billertypeconfig";
    public static final int BILLERTYPECONFIG_EXPIRY = 86400;

    public static final String BENEFICIARYCOUNTRYLIST = "beneficiarycountrylist";
    public static final int BENEFICIARYCOUNTRYLIST_EXPIRY = 86400;

    public static final String getCollectionOptions = "getCollectionOptions";
    public static final int getCollectionOptions_expiry = 86400;

    public static final String getProfileForSingpost = "getProfileForSingpost";
    public static final int getProfileForSingpost_expiry = 86400;

    public static final String getUserProfileList = "getUserProfileList";
    public static final int getUserProfileList_expiry = 86400;


}
