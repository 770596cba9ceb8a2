/*
 * Stores app settings and cached server data in three Android SharedPreferences files, all reached
 * through one shared Preference instance from getInstance. Flags, strings, ints and longs are
 * written with put calls and committed synchronously. Model objects are turned into strings by
 * ObjectSerializer before they are stored, and are deserialized and cast back when read. A setter
 * and its getter must use the same store and key, because the three files are separate namespaces.
 * clear empties only the first file, so the getter defaults decide what callers see before a value
 * is written or after a clear.
 */
package com.obnomex.givb.loan.help;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.model.BeanServiceConfig;
import com.obnomex.givb.loan.model.MultiRemcoPreferences;
import com.obnomex.givb.loan.model.SaveLogin;
import com.obnomex.givb.loan.model.attributes.Attributes;
import com.obnomex.givb.loan.model.bankname.BankNameListResult;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.countryrate.CountryRate;
import com.obnomex.givb.loan.model.ewalletbalance.EwalletBalance;
import com.obnomex.givb.loan.model.loan.LoanProfile;
import com.obnomex.givb.loan.model.loan.attributes.CommonAttributeAll;
import com.obnomex.givb.loan.model.menuaccesscontrol.MenuAccessControl;
import com.obnomex.givb.loan.model.moneyexchange.CurrencyList;
import com.obnomex.givb.loan.model.newuserlogin.Access;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.newuserlogin.User;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.remittance_service.RemittanceService;
import com.obnomex.givb.loan.model.remittance_service_v2.RemittanceServiceV2;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;
import com.obnomex.givb.loan.model.topupchannel.TopUpChannel;
import com.obnomex.givb.loan.model.user_recipient_setting.UserRecipientSetting;
import com.obnomex.givb.viewmodel.bugreport.BugReportBean;

import java.io.IOException;
import java.util.ArrayList;

import pasca.common.lib.helper.ObjectSerializer;

/**
 * Every accessor opens its store again through getSharedPreferences on each call instead of
 * keeping a SharedPreferences handle in a field.
 */
public class Preference {

    /**
     * Backing file for getPreference. clear() empties it, so the version, info text, teller flag,
     * stay-offline flag, chat bot time and both fingerprint flags stored here are lost on clear.
     */
    private final String PREF_NAME = "user_app_pref";
    /**
     * Backing file for getPreferenceNoClear. It holds cached lists, tokens, OTP timing and
     * per-code currency symbols, and clear() in this class does not touch it.
     */
    private final String PREF_NAME_NO_CLEAR = "user_app_pref_noclear";
    /**
     * Backing file for getPreferenceNoClearDefinetely. It holds tutorial and popup flags, language
     * choices, the environment switch, the saved login and the employer strings, and clear() does
     * not touch it.
     */
    private final String PREF_NAME_NO_CLEAR_DEFINITELY = "user_app_pref_noclear_definitely";
    /**
     * These strings are the names stored on disk. Renaming one leaves values saved earlier under
     * the old name unread, so each must stay exactly as written, including spellings such as the
     * double underscore in REMITTANCE_COMPANY_LIST_SAVED.
     */
    private final String GCM_KEY = "gcm_key";
    private final String INFO_VERSION = "infoversion";
    private final String INFO_DATA = "infodata";
    private final String NOTIFICATION_SAVED = "notification_saved";
    private final String LOG_SAVED = "log_saved";
    private final String CONFIG_SAVED = "config_saved";
    private final String COUNTRYLIST_SAVED = "countrylist_saved";
    private final String PROVINCELIST_SAVED = "provincelist_saved";
    private final String CITYLIST_SAVED = "citylist_saved";
    private final String REMITTANCE_COMPANY_LIST_SAVED = "remittance_company_list__saved";
    private final String CURRENCYLIST_SAVED = "currencylist_saved";
    private final String COUNTRYRATE_SAVED = "countryrate_saved";
    private final String INITIAL_DATA_STAMP = "initial_data_stamp";
    private final String ATTRIBUTESLIST_SAVED = "attributeslist_saved";
    private final String REMITTANCE_ATTRIBUTESLIST_SAVED = "remittance_attributeslist_saved";
    private final String EWALLET_BALANCE_SAVED = "ewallet_balance_saved";
    private final String INITIAL_TRANSACTION_TOKEN_STAMP = "initial_transaction_token_stamp";
    private final String TRANSACTION_TOKEN = "transaction_token";
    private final String PAYMENTMODELIST_SAVED = "paymentmodelist_saved";
    private final String MENU_ACCESS_CONTROL = "menu_access_control";
    private final String TUTORIAL = "tutorial";
    private final String FIRSTTIME_INFO_POPUP = "info_popup";
    private final String FIRSTTIME_INFO_POPUP_1 = "info_popup_1";
    private final String TUTORIAL_INVEST = "tutorial_invest";
    private final String USER_LOGIN = "user_login";
    private final String USER_PASS = "password";
    private final String PAYMENT_CODE = "payment_code";
    private final String SAVE_LOGIN = "save_login";
    private final String SAVE_EMPLOYER = "save_employer";
    private final String SAVE_LISTEMPLOYER= "save_listemployer";
    private final String SAVE_EMPLOYEE = "save_employee";
    private final String SAVE_LISTEMPLOYEE = "save_listemployee";
    private final String LANGUAGE = "language";
    private final String LANGUAGE_CODE = "language_code";
    private final String COUNTRY_TIMESTAMP = "country_time_stamp";
    private final String REMITTANCE_SERVICE = "remittance_service";
    private final String REMITTANCE_SERVICE_V2 = "remittance_service_v2";
    private final String REMIT_CONFIG_ID = "remit_config_id";
    private final String TOP_UP_CHANNEL_SAVED = "top_up_channel_saved";
    private final String OTP_RESEND_DURATION_SAVED = "otp_resend_period_saved";
    private final String OTP_EXPIRTY_TIMESTAMP = "otp_expiry_timestamp";
    private final String SELECTED_ADDRESS_BOOK = "selected_address_book";
    private final String WALKTHROUGH_SEND_OVERSEAS = "walkthrough_send_overseas";
    private final String POPUP_HOMECOLLECTION_INFO = "popup_homecollection_info";
    private final String POPUP_CIMB = "POPUP_CIMB";
    private final String MULTIREMCO_PREF = "multiremco_pref";
    private final String IS_UNICODE = "is_unicode";
    private final String FINGERPRINT_POPUP = "fingerprint_popup";
    private final String APP_LANGUAGE= "app_language";
    private final String APP_LANGUAGECODE = "app_language_code";
    private final String IS_USER_SELECT_LANGUAGE = "is_user_select_language";
    private final String STAY_OFF_LINE = "stay_off_line";
    /**
     * setIsTerller and getIsTeller pass this boolean through unchanged, whatever the key text
     * suggests.
     */
    private final String IS_NOT_TELLER = "is_teller_or_not";
    private final String CHAT_BOT_TIME = "chat_bot_time";
    private final String SHOWN_FINGERPRINT_POPUP = "shown_fingerprint_popup";
    private final String HAS_FINGER_PRINT = "has_fingerprints";
    private final String USER_RECIPIENT_SETTING = "user_recipient_setting";
    private final String LOAN_MYPROFILE = "loan_myprofile";
    private final String LOAN_COMMONATTRIBUTE_ALL = "loan_common_attribute_all";
    private final String SWITCH_ENV = "switch_env";
    private final String ENV_NAME = "env_name";
    private final String MOMEY_EXCHANGE_CURRENCY_RECENT = "money_exchange_currency_recent";
    private final String LOCATION = "location_payment";
    private final String LOCATION_CHANGE_TIME = "location_change_time";

    /**
     * Context from the first getInstance call, used to open all three stores.
     */
    private Context context;

    /**
     * Shared instance, created lazily. Once it is set, the arguments of later getInstance calls
     * are ignored.
     */
    private static Preference pref;

    private Preference(Context con) {
        context = con;
    }

    /**
     * Builds the instance with the given context only when none exists yet, so the first caller's
     * context is used for as long as the static field holds the instance.
     */
    public static Preference getInstance(Context con) {
        if (pref == null) {
            pref = new Preference(con);
        }
        return pref;
    }

    // Get Preference
    private SharedPreferences getPreference() {
        // MODE_PRIVATE makes the file readable only by this app.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Public, so other code can read or write the no-clear store directly under the same file
     * name.
     */
    public SharedPreferences getPreferenceNoClear() {
        return context.getSharedPreferences(PREF_NAME_NO_CLEAR, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferenceNoClearDefinetely() {
        return context.getSharedPreferences(PREF_NAME_NO_CLEAR_DEFINITELY, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh editor on each call, and changes made through it are saved only when the
     * caller chains commit().
     */
    private SharedPreferences.Editor editPreference() {
        return getPreference().edit();
    }

    /**
     * The caller chooses the key, so any string can become a flag in the definitely-kept store.
     * Pair it with isFirstAppLoad using the same key.
     */
    public void setFirstAppLoad(String key, boolean value){
        getPreferenceNoClearDefinetely().edit().putBoolean(key,value).commit();
    }

    public boolean isFirstAppLoad(String key){
        // Defaults to true, so a key that was never set reads as a first load until
        // setFirstAppLoad(key, false) is called.
        return getPreferenceNoClearDefinetely().getBoolean(key,true);
    }

    public int getVersion() {
        // Returns 0 when no version has been stored yet or after clear().
        return getPreference().getInt(INFO_VERSION, 0);
    }

    public String getInfo() {
        return getPreference().getString(INFO_DATA, "");
    }

    public void setVersion(int val) {
        editPreference().putInt(INFO_VERSION, val).commit();
    }

    public void setInfo(String val) {
        editPreference().putString(INFO_DATA, val).commit();
    }

    public void clear() {
        // Removes every entry in user_app_pref only, and the two no-clear files keep their data.
        // commit() writes synchronously, and its boolean result is ignored.
        editPreference().clear().commit();
    }
    public void setIsTerller(boolean val) {
        editPreference().putBoolean(IS_NOT_TELLER, val).commit();
    }

    /**
     * Returns false when the flag is unset or after clear().
     */
    public boolean getIsTeller() {
        return getPreference().getBoolean(IS_NOT_TELLER, false);
    }

    public void setStayOffLIne(boolean val) {
        editPreference().putBoolean(STAY_OFF_LINE, val).commit();
    }

    public boolean getStayOffLine() {
        return getPreference().getBoolean(STAY_OFF_LINE, false);
    }

    /**
     * Writes one entry per Result, keyed by its currency code, and commits each one separately, so
     * a list of n results means n synchronous writes. The codes share the no-clear store's
     * namespace with the fixed keys above. Nothing is caught here, so a null result list or
     * currency info throws out to the caller.
     */
    public void setCurrencySymbol(CountryCurrency country){
        for (Result r:country.getResult()) {
            getPreferenceNoClear().edit().putString(r.getCode(),r.getCurrencyInfo().getSymbol()).commit();
        }
    }

    /**
     * Reads the symbol saved by setCurrencySymbol. A code that was never saved returns the default
     * "$ ", trailing space included. If the key holds a value that is not a String, getString
     * throws ClassCastException and the catch returns the same default.
     */
    public String getCurrencySymbol(String code) {
        try {
            return getPreferenceNoClear().getString(code, "$ ");
        }catch (Exception ex){
            ex.printStackTrace();
            return "$ ";
        }
    }

    /**
     * Failures are dropped silently, with nothing logged.
     */
    public void saveGCMKey(String key) {
        try {
            getPreferenceNoClear().edit().putString(GCM_KEY, key).commit();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns null both when nothing is stored and when the stored key is empty. With nothing
     * stored, the null default makes compareToIgnoreCase throw NullPointerException, which the
     * catch turns into null. An empty string compares equal to "" and also gives null.
     */
    public String getGCMKey() {
        try{
            String key = getPreferenceNoClear().getString(GCM_KEY, null);
            if (key.compareToIgnoreCase("")==0){
                return null;
            }
            return key;
        }catch (Exception ex){
            return null;
        }
    }

    /**
     * Serializes the whole list into one string under CONFIG_SAVED, replacing any earlier list. If
     * serialization throws, nothing is written, the previous value stays, and nothing is logged.
     */
    public void saveConfig(ArrayList<BeanServiceConfig> serviceList) {
        try {
            getPreferenceNoClear().edit().putString(CONFIG_SAVED, ObjectSerializer.serialize(serviceList)).commit();
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the list saveConfig stored under CONFIG_SAVED. Any failure to deserialize or cast yields null.
     */
    public ArrayList<BeanServiceConfig> getConfig() {
        try {
            return (ArrayList<BeanServiceConfig>) ObjectSerializer.deserialize(getPreferenceNoClear().getString(CONFIG_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other cached lists, the country list goes to the definitely-kept store, and
     * getCountryList reads it from that same store.
     */
    public void saveCountryList(CountryList countryList) {
        try {
            getPreferenceNoClearDefinetely().edit().putString(COUNTRYLIST_SAVED, ObjectSerializer.serialize(countryList)).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public CountryList getCountryList() {
        try {
            return (CountryList) ObjectSerializer.deserialize(getPreferenceNoClearDefinetely().getString(COUNTRYLIST_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Exceptions are dropped without logging, unlike saveCountryList, which prints them.
     */
    public void saveProvinceList(Province provinceList) {
        try {
            getPreferenceNoClear().edit().putString(PROVINCELIST_SAVED, ObjectSerializer.serialize(provinceList)).commit();
        } catch (Exception ex) {
        }
    }

    /**
     * If another type was stored under the key, the cast to Province throws ClassCastException,
     * and the catch turns that into null.
     */
    public Province getProvinceList() {
        try {
            return (Province) ObjectSerializer.deserialize(getPreferenceNoClear().getString(PROVINCELIST_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void saveAttributesList(Attributes attributesList) {
        try {
            getPreferenceNoClear().edit().putString(ATTRIBUTESLIST_SAVED, ObjectSerializer.serialize(attributesList)).commit();
        } catch (Exception ex) {
        }
    }

    public Attributes getAttributesList() {
        try {
            return (Attributes) ObjectSerializer.deserialize(getPreferenceNoClear().getString(ATTRIBUTESLIST_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the remittanceattributes Attributes type, which differs from the one in
     * saveAttributesList, and uses its own key so the two lists never overwrite each other.
     */
    public void saveRemittanceAttributesList(com.obnomex.givb.loan.model.remittanceattributes.Attributes attributesList) {
        try {
            String result = ObjectSerializer.serialize(attributesList);
            getPreferenceNoClear().edit().putString(REMITTANCE_ATTRIBUTESLIST_SAVED, result).commit();
        } catch (Exception ex) {
        }
    }

    public com.obnomex.givb.loan.model.remittanceattributes.Attributes getRemittanceAttributesList() {
        try {
            return (com.obnomex.givb.loan.model.remittanceattributes.Attributes) ObjectSerializer.deserialize(getPreferenceNoClear().getString(REMITTANCE_ATTRIBUTESLIST_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces any earlier city list, since only one object is kept under CITYLIST_SAVED.
     */
    public void saveCityList(City cityList) {
        try {
            getPreferenceNoClear().edit().putString(CITYLIST_SAVED, ObjectSerializer.serialize(cityList)).commit();
        } catch (Exception ex) {
        }
    }

    public City getCityList() {
        try {
            return (City) ObjectSerializer.deserialize(getPreferenceNoClear().getString(CITYLIST_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void saveRemittanceCompanyList(RemittanceCompany remittanceCompanyList) {
        try {
            getPreferenceNoClear().edit().putString(REMITTANCE_COMPANY_LIST_SAVED, ObjectSerializer.serialize(remittanceCompanyList)).commit();
        } catch (Exception ex) {
        }
    }

    public RemittanceCompany getRemittanceCompanyList() {
        try {
            return (RemittanceCompany) ObjectSerializer.deserialize(getPreferenceNoClear().getString(REMITTANCE_COMPANY_LIST_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the whole CountryCurrency object under one key. The per-code symbols from
     * setCurrencySymbol sit under their own keys and are not changed here.
     */
    public void saveCurrencyList(CountryCurrency currencyList) {
        try {
            getPreferenceNoClear().edit().putString(CURRENCYLIST_SAVED, ObjectSerializer.serialize(currencyList)).commit();
        } catch (Exception ex) {
        }
    }

    public CountryCurrency getCurrencyList() {
        try {
            return (CountryCurrency) ObjectSerializer.deserialize(getPreferenceNoClear().getString(CURRENCYLIST_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void saveCountryRate(CountryRate countryRate) {
        try {
            getPreferenceNoClear().edit().putString(COUNTRYRATE_SAVED, ObjectSerializer.serialize(countryRate)).commit();
        } catch (Exception ex) {
        }
    }

    public CountryRate getCountryRate() {
        try {
            return (CountryRate) ObjectSerializer.deserialize(getPreferenceNoClear().getString(COUNTRYRATE_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps only the latest balance object, and each call replaces the previous one.
     */
    public void saveEwalletBalance(EwalletBalance ewalletBalance) {
        try {
            getPreferenceNoClear().edit().putString(EWALLET_BALANCE_SAVED, ObjectSerializer.serialize(ewalletBalance)).commit();
        } catch (Exception ex) {
        }
    }

    public EwalletBalance getEwalletBalance() {
        try {
            return (EwalletBalance) ObjectSerializer.deserialize(getPreferenceNoClear().getString(EWALLET_BALANCE_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the serialized login under USER_LOGIN in the no-clear store. getUserLogin below does
     * not read this key.
     */
    public void saveUserLogin(NewUserLogin login) {
        try {
            getPreferenceNoClear().edit().putString(USER_LOGIN, ObjectSerializer.serialize(login)).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new NewUserLogin from the values UserInfoManager holds now, putting the profile id,
     * account id, user name and address into a User and the access token into an Access, without
     * deserializing anything. Any exception while building it is printed and null is returned.
     */
    public NewUserLogin getUserLogin() {
        try {
            UserInfoManager userInfoManager = UserInfoManager.getInstance(context);

            NewUserLogin newUserLogin = new NewUserLogin(new com.obnomex.givb.loan.model.newuserlogin.Result(new User(
                    userInfoManager.getUserProfileId(),
                    userInfoManager.getAccountId(),
                    userInfoManager.getUserName(),
                    userInfoManager.getUserAddress()),
                    new Access(userInfoManager.getAccessToken())));

            return newUserLogin;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Stamps default to an empty string when unset, which shows that no stamp has been recorded
     * yet.
     */
    public void setInitialDataStamp(String stamp) {
        getPreferenceNoClear().edit().putString(INITIAL_DATA_STAMP, stamp).commit();
    }

    public String getInitialDataStamp() {
        return getPreferenceNoClear().getString(INITIAL_DATA_STAMP, "");
    }

    public void setInitialTransactionTokenStamp(String stamp) {
        getPreferenceNoClear().edit().putString(INITIAL_TRANSACTION_TOKEN_STAMP, stamp).commit();
    }

    public String getInitialTransactionTokenStamp() {
        return getPreferenceNoClear().getString(INITIAL_TRANSACTION_TOKEN_STAMP, "");
    }

    /**
     * Kept in the no-clear store. Reads return "" until a token is set.
     */
    public void setTransactionToken(String token) {
        getPreferenceNoClear().edit().putString(TRANSACTION_TOKEN, token).commit();
    }

    public String getTransactionToken() {
        return getPreferenceNoClear().getString(TRANSACTION_TOKEN, "");
    }

    /**
     * Serialization errors are dropped without logging, so a failed save keeps the old list.
     */
    public void savePaymentModeList(PaymentModeList list) {
        try {
            getPreferenceNoClear().edit().putString(PAYMENTMODELIST_SAVED, ObjectSerializer.serialize(list)).commit();
        } catch (Exception ex) {
        }
    }

    public PaymentModeList getPaymentModeList() {
        try {
            return (PaymentModeList) ObjectSerializer.deserialize(getPreferenceNoClear().getString(PAYMENTMODELIST_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The whole access-control object is kept under one key, and each save replaces it.
     */
    public void saveMenuAccessControl(MenuAccessControl accessControl) {
        try {
            getPreferenceNoClear().edit().putString(MENU_ACCESS_CONTROL, ObjectSerializer.serialize(accessControl)).commit();
        } catch (Exception ex) {
        }
    }

    public MenuAccessControl getMenuAccessControl() {
        try {
            return (MenuAccessControl) ObjectSerializer.deserialize(getPreferenceNoClear().getString(MENU_ACCESS_CONTROL, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The tutorial flag defaults to true while the tutorial-invest flag defaults to false, so the
     * two read differently before either is set.
     */
    public void setIsTutorial(boolean val) {
        getPreferenceNoClearDefinetely().edit().putBoolean(TUTORIAL, val).commit();
    }

    public boolean getTutorial() {
        return getPreferenceNoClearDefinetely().getBoolean(TUTORIAL, true);
    }

    public void setIsTutorialInvest(boolean val) {
        getPreferenceNoClearDefinetely().edit().putBoolean(TUTORIAL_INVEST, val).commit();
    }

    public boolean getTutorialInvest() {
        return getPreferenceNoClearDefinetely().getBoolean(TUTORIAL_INVEST, false);
    }

    /**
     * Both first-time info flags default to true and live in the no-clear store, not in the
     * definitely-kept store used by the tutorial flags.
     */
    public void setIsFirstTimeInfo(boolean val) {
        getPreferenceNoClear().edit().putBoolean(FIRSTTIME_INFO_POPUP, val).commit();
    }

    public boolean getFirstTimeInfo() {
        return getPreferenceNoClear().getBoolean(FIRSTTIME_INFO_POPUP, true);
    }

    public void setIsFirstTimeInfo1(boolean val) {
        getPreferenceNoClear().edit().putBoolean(FIRSTTIME_INFO_POPUP_1, val).commit();
    }

    public boolean getFirstTimeInfo1() {
        return getPreferenceNoClear().getBoolean(FIRSTTIME_INFO_POPUP_1, true);
    }

    /**
     * Stored in the definitely-kept store. The getter returns null until a code is saved.
     */
    public void setWithDrawalPaymentCode(String paymentcode) {
        try {
            getPreferenceNoClearDefinetely().edit().putString(PAYMENT_CODE, paymentcode).commit();
        } catch (Exception ex) {
        }
    }

    public String getWithDrawalPaymentCode() {
        try {
            return getPreferenceNoClearDefinetely().getString(PAYMENT_CODE, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The saved login goes to the definitely-kept store, so clear() does not remove it.
     */
    public void saveSaveLogin(SaveLogin saveLogin) {
        try {
            getPreferenceNoClearDefinetely().edit().putString(SAVE_LOGIN, ObjectSerializer.serialize(saveLogin)).commit();
        } catch (Exception ex) {}
    }

    public SaveLogin getSaveLogin() {
        try {
            return (SaveLogin) ObjectSerializer.deserialize(getPreferenceNoClearDefinetely().getString(SAVE_LOGIN, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The employer and employee strings, and their list forms, are stored exactly as given. Each
     * getter returns null when the value is unset.
     */
    public void saveEmployer(String employer) {
        try {
            getPreferenceNoClearDefinetely().edit().putString(SAVE_EMPLOYER, employer).commit();
        } catch (Exception ex) {}
    }

    public String getSaveEmployer() {
        return getPreferenceNoClearDefinetely().getString(SAVE_EMPLOYER,null);
    }

    public void saveEmployee(String employee) {
        try {
            getPreferenceNoClearDefinetely().edit().putString(SAVE_EMPLOYEE, employee).commit();
        } catch (Exception ex) {}
    }

    public String getSaveEmployee() {
        return getPreferenceNoClearDefinetely().getString(SAVE_EMPLOYEE,null);
    }
    public void saveListEmployer(String listEmployer) {
        try {
            getPreferenceNoClearDefinetely().edit().putString(SAVE_LISTEMPLOYER, listEmployer).commit();
        } catch (Exception ex) {}
    }

    public String getsaveListEmployer() {
        return getPreferenceNoClearDefinetely().getString(SAVE_LISTEMPLOYER,null);
    }
    public void saveListEmployee(String listEmployee) {
        try {
            getPreferenceNoClearDefinetely().edit().putString(SAVE_LISTEMPLOYEE, listEmployee).commit();
        } catch (Exception ex) {}
    }

    public String getsaveListEmployee() {
        return getPreferenceNoClearDefinetely().getString(SAVE_LISTEMPLOYEE,null);
    }

    /**
     * Kept in the same definitely-kept store as the country list. Reads return "" until a stamp is
     * set.
     */
    public void setCountryTimeStamp(String stamp) {
        getPreferenceNoClearDefinetely().edit().putString(COUNTRY_TIMESTAMP, stamp).commit();
    }

    public String getCountryStamp() {
        return getPreferenceNoClearDefinetely().getString(COUNTRY_TIMESTAMP, "");
    }

    /**
     * A null service is skipped and the previously stored one stays, so this setter cannot erase
     * the cached value.
     */
    public void setRemittanceService(RemittanceService remittanceService) {
        if (remittanceService != null) {
            try {
                getPreferenceNoClear().edit().putString(REMITTANCE_SERVICE, ObjectSerializer.serialize(remittanceService)).commit();
            } catch (Exception ex) {

            }
        }
    }

    public RemittanceService getRemittanceService() {
        try {
            return (RemittanceService) ObjectSerializer.deserialize(getPreferenceNoClear().getString(REMITTANCE_SERVICE, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same null rule as setRemittanceService, but under a separate key, so the two versions are
     * cached independently.
     */
    public void setRemittanceServiceV2(RemittanceServiceV2 remittanceServiceV2) {
        if (remittanceServiceV2 != null) {
            try {
                getPreferenceNoClear().edit().putString(REMITTANCE_SERVICE_V2, ObjectSerializer.serialize(remittanceServiceV2)).commit();
            } catch (Exception ex) {

            }
        }
    }

    public RemittanceServiceV2 getRemittanceServiceV2() {
        try {
            return (RemittanceServiceV2) ObjectSerializer.deserialize(getPreferenceNoClear().getString(REMITTANCE_SERVICE_V2, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Reads return "" when no config id has been saved.
     */
    public void setRemitConfigID(String configID) {
        try {
            getPreferenceNoClear().edit().putString(REMIT_CONFIG_ID, configID).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getRemitConfigID() {
        return getPreferenceNoClear().getString(REMIT_CONFIG_ID, "");
    }

    /**
     * Null is skipped, and serialization errors are dropped silently.
     */
    public void setTopUpChannel(TopUpChannel topUpChannel) {
        if (topUpChannel != null) {
            try {
                getPreferenceNoClear().edit().putString(TOP_UP_CHANNEL_SAVED, ObjectSerializer.serialize(topUpChannel)).commit();
            } catch (Exception ex) {
            }
        }
    }

    public TopUpChannel getTopUpChannel() {
        try {
            return (TopUpChannel) ObjectSerializer.deserialize(getPreferenceNoClear().getString(TOP_UP_CHANNEL_SAVED, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * A zero duration is skipped. After setOtpDuration(60), a later setOtpDuration(0) leaves 60
     * stored. Negative values are stored like any other.
     */
    public void setOtpDuration(long duration) {
        if (duration != 0) {
            try {
                getPreferenceNoClear().edit().putLong(OTP_RESEND_DURATION_SAVED, duration).commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when no duration was ever stored.
     */
    public long getOtpDuration() {
        try {
            return getPreferenceNoClear().getLong(OTP_RESEND_DURATION_SAVED, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Has no zero check, unlike setOtpDuration, so any value, 0 included, overwrites the stored
     * timestamp.
     */
    public void setOTPExpiryTimeStamp(long timeStamp) {
        try {
            getPreferenceNoClear().edit().putLong(OTP_EXPIRTY_TIMESTAMP, timeStamp).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public long getOTPExpiryTimeStamp() {
        try {
            return getPreferenceNoClear().getLong(OTP_EXPIRTY_TIMESTAMP, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * No parsing or checking happens here. The string is stored as given and returned unchanged by
     * getSelectedAddressBook, which defaults to null.
     */
    public void setSelectedAddressBook(String json) {
        getPreferenceNoClear().edit().putString(SELECTED_ADDRESS_BOOK, json).commit();
    }

    public String getSelectedAddressBook() {
        return getPreferenceNoClear().getString(SELECTED_ADDRESS_BOOK, null);
    }

    /**
     * Null preferences are skipped, and serialization errors are dropped silently. The if
     * statement guards only the try statement that follows it.
     */
    public void SetMultiPreferences(MultiRemcoPreferences preferences) {
        if (preferences != null)
            try {
                getPreferenceNoClear().edit().putString(MULTIREMCO_PREF, ObjectSerializer.serialize(preferences)).commit();
            } catch (Exception e) {
            }
    }

    public void setWalkthroughFlag(boolean isShowed) {
        getPreferenceNoClearDefinetely().edit().putBoolean(WALKTHROUGH_SEND_OVERSEAS, isShowed).commit();
    }

    public boolean getWalkthroughFlag() {
        return getPreferenceNoClearDefinetely().getBoolean(WALKTHROUGH_SEND_OVERSEAS, false);
    }

    public void setPopupHomeCollectionInfoFlag(boolean isShowed) {
        getPreferenceNoClearDefinetely().edit().putBoolean(POPUP_HOMECOLLECTION_INFO, isShowed).commit();
    }

    /**
     * Defaults to true. It shares the POPUP_CIMB key with setCimbWalkThrough, which writes the
     * value.
     */
    public boolean getCIMBFlag() {
        return getPreferenceNoClearDefinetely().getBoolean(POPUP_CIMB, true);
    }

    public void setCimbWalkThrough(boolean isShowed) {
        getPreferenceNoClearDefinetely().edit().putBoolean(POPUP_CIMB, isShowed).commit();
    }

    /**
     * Defaults to false until setPopupHomeCollectionInfoFlag stores a value.
     */
    public boolean getPopupHomeCollectionInfoFlag() {
        return getPreferenceNoClearDefinetely().getBoolean(POPUP_HOMECOLLECTION_INFO, false);
    }

    /**
     * Returns a new empty MultiRemcoPreferences when deserialization yields null, so callers get
     * an object in that case. Only an exception, such as a failed cast, gives null.
     */
    public MultiRemcoPreferences getMultiPreferences() {
        try {
            MultiRemcoPreferences preferences = (MultiRemcoPreferences) ObjectSerializer.deserialize(getPreferenceNoClear().getString(MULTIREMCO_PREF, null));
            return preferences == null ? new MultiRemcoPreferences() : preferences;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Defaults to false and is kept in the definitely-kept store.
     */
    public void setUnicode(boolean isUnicode) {
        getPreferenceNoClearDefinetely().edit().putBoolean(IS_UNICODE, isUnicode).commit();
    }

    public boolean isUnicode() {
        return getPreferenceNoClearDefinetely().getBoolean(IS_UNICODE, false);
    }

    public void setSwitchEnv(boolean isSwitchENV) {
        getPreferenceNoClearDefinetely().edit().putBoolean(SWITCH_ENV, isSwitchENV).commit();
    }

    /**
     * Defaults to false. getENVName below falls back to "development" when no name is set.
     */
    public boolean isSwitchENV() {
        return getPreferenceNoClearDefinetely().getBoolean(SWITCH_ENV, false);
    }

    public void setEnvName(String envName) {
        getPreferenceNoClearDefinetely().edit().putString(ENV_NAME, envName).commit();
    }

    public String getENVName() {
        return getPreferenceNoClearDefinetely().getString(ENV_NAME, "development");
    }


    /**
     * Writes LANGUAGE, which getAppLanguage reads back with the default "en".
     */
    public void setAppLanguage(String language){
        getPreferenceNoClearDefinetely().edit().putString(LANGUAGE, language).commit();
    }

    public String getAppLanguage()
    {
        return getPreferenceNoClearDefinetely().getString(LANGUAGE, "en");
    }

    /**
     * Writes the same code under LANGUAGE_CODE and APP_LANGUAGE with two separate commits.
     * getAppLanguageCode reads LANGUAGE_CODE, defaulting to "EN-GB".
     */
    public void setAppLanguageCode(String languageCode){
        getPreferenceNoClearDefinetely().edit().putString(LANGUAGE_CODE, languageCode).commit();
        getPreferenceNoClearDefinetely().edit().putString(APP_LANGUAGE, languageCode).commit();

    }

    public String getAppLanguageCode()
    {
        return getPreferenceNoClearDefinetely().getString(LANGUAGE_CODE, "EN-GB");
    }

    /**
     * Defaults to false and lives in the definitely-kept store. isShownFingerprintPopup below uses
     * a different key in the store that clear() empties.
     */
    public void setDontShowFingerPrintPopup(boolean dontShow) {
        getPreferenceNoClearDefinetely().edit().putBoolean(FINGERPRINT_POPUP, dontShow).commit();
    }

    public boolean dontShowFingerPrintpopup() {
        return getPreferenceNoClearDefinetely().getBoolean(FINGERPRINT_POPUP, false);

    }

    public void setAlreadySelectLanguageBefore(int state){
        getPreferenceNoClearDefinetely().edit().putInt(IS_USER_SELECT_LANGUAGE,state).commit();
    }

    /**
     * Returns 1 when no state has been stored.
     */
    public int getStateAlreadySelectLanguageBefore() {
        return getPreferenceNoClearDefinetely().getInt(IS_USER_SELECT_LANGUAGE, 1);

    }
    public void setSlideLanguageCode(String languageCode) {
        getPreferenceNoClearDefinetely().edit().putString(APP_LANGUAGECODE, languageCode).commit();
    }

    /**
     * Reads APP_LANGUAGECODE, which is a different key from LANGUAGE_CODE, with the default
     * "EN-UK" rather than the "EN-GB" used by getAppLanguageCode, so the two getters can return
     * different codes.
     */
    public String getSlideLanguageCode() {
        return getPreferenceNoClearDefinetely().getString(APP_LANGUAGECODE, "EN-UK");
    }

    /**
     * Stored in the store that clear() empties. Reads return 0 when unset.
     */
    public void setChatBotTime(long time) {
        editPreference().putLong(CHAT_BOT_TIME,time).commit();
    }

    public long getChatBotTime() {
        return getPreference().getLong(CHAT_BOT_TIME,0);
    }

    public void setShownFingerprintPopup(boolean shownFingerprintPopup){
        getPreference().edit().putBoolean(SHOWN_FINGERPRINT_POPUP,shownFingerprintPopup).commit();
    }

    public boolean isShownFingerprintPopup(){
        return getPreference().getBoolean(SHOWN_FINGERPRINT_POPUP,false);
    }

    /**
     * Stored in the store that clear() empties, so it reads false again after clear().
     */
    public void setHasFingerPrint(boolean hasFingerPrint){
        getPreference().edit().putBoolean(HAS_FINGER_PRINT,hasFingerPrint).commit();
    }

    public boolean isHasFingerPrint(){
        return getPreference().getBoolean(HAS_FINGER_PRINT,false);
    }

    /**
     * A null setting is skipped. Serialization errors are printed and the old value stays.
     */
    public void setUserRecipientSetting(UserRecipientSetting userRecipientSetting){
        if (userRecipientSetting != null) {
            try {
                getPreferenceNoClear().edit().putString(USER_RECIPIENT_SETTING, ObjectSerializer.serialize(userRecipientSetting)).commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the value written by setUserRecipientSetting under the same key, even though the
     * getter's name differs from the setter's.
     */
    public UserRecipientSetting getAgentRecipientSetting() {
        try {
            return (UserRecipientSetting) ObjectSerializer.deserialize(getPreferenceNoClear().getString(USER_RECIPIENT_SETTING, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void saveLoanProfile(LoanProfile profile) {
        try {
            getPreferenceNoClear().edit().putString(LOAN_MYPROFILE, ObjectSerializer.serialize(profile)).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The trailing null return is reached only after the catch has run.
     */
    public LoanProfile getLoanProfile() {
        try {
            return (LoanProfile) ObjectSerializer.deserialize(getPreferenceNoClear().getString(LOAN_MYPROFILE,null));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void saveLoanCommonAttributeALl(CommonAttributeAll all){
        try {
            getPreferenceNoClear().edit().putString(LOAN_COMMONATTRIBUTE_ALL, ObjectSerializer.serialize(all)).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as getLoanProfile: the final null is reached only after an
     * exception.
     */
    public CommonAttributeAll getLoanCommonAttributeALl() {
        try {
            return (CommonAttributeAll) ObjectSerializer.deserialize(getPreferenceNoClear().getString(LOAN_COMMONATTRIBUTE_ALL,null));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps a single bean, and each call replaces the previous one.
     */
    public void setMoneyExchangeCurrencyRecent(CurrencyList.CurrencyListBean bean) {
        try {
            getPreferenceNoClear().edit().putString(MOMEY_EXCHANGE_CURRENCY_RECENT, ObjectSerializer.serialize(bean)).commit();
        } catch (Exception ex) {
        }
    }

    public CurrencyList.CurrencyListBean getMoneyExchangeCurrencyRecent() {
        try {
            return (CurrencyList.CurrencyListBean) ObjectSerializer.deserialize(getPreferenceNoClear().getString(MOMEY_EXCHANGE_CURRENCY_RECENT, null));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void saveLocationStr(String locationStr){
        try {
            getPreferenceNoClear().edit().putString(LOCATION, locationStr).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns an empty string when nothing is saved. null comes back only when the read throws,
     * for example when the key holds a value that is not a String.
     */
    public String getLocationStr() {
        try {
            return getPreferenceNoClear().getString(LOCATION,"");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The Long parameter is unboxed for putLong, so a null time throws NullPointerException, which
     * is caught and printed, and the stored value stays unchanged.
     */
    public void saveLocationChangeTime(Long time ){
        try {
            getPreferenceNoClear().edit().putLong(LOCATION_CHANGE_TIME,time).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 0 when nothing was ever saved. null comes back only when the read throws, for
     * example ClassCastException when the key holds a value that is not a long.
     */
    public Long getLocationChangeTime() {
        try {
            return getPreferenceNoClear().getLong(LOCATION_CHANGE_TIME,0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    // Bank List
    public static final String BANK_NAME_LIST = "bank_name_list";
    // Bug Report
    public static final String BUG_REPORT = "bug_report";
    // To Bank List
    public static final String TO_BANK_LIST = "to_bank_list";

    /**
     * Uses the public static key BANK_NAME_LIST, so other classes can reach the same entry through
     * getPreferenceNoClear.
     */
    public void saveBankList(BankNameListResult bankNameListResult) {
        try {
            getPreferenceNoClear().edit().putString(BANK_NAME_LIST, ObjectSerializer.serialize(bankNameListResult)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored string is read outside the try, so only deserialization and the cast are guarded.
     * On failure the initial null is returned.
     */
    public BankNameListResult getBankNameList() {
        BankNameListResult bankNameListResult = null;
        String bankName = getPreferenceNoClear().getString(BANK_NAME_LIST,null);
        try {
            bankNameListResult = (BankNameListResult) ObjectSerializer.deserialize(bankName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankNameListResult;
    }

    /**
     * Keeps one bug report, and each save replaces the previous one.
     */
    public void saveBugReportMessage(BugReportBean bugReportMessage) {
        try {
            getPreferenceNoClear().edit().putString(BUG_REPORT, ObjectSerializer.serialize(bugReportMessage)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same pattern as getBankNameList: null is returned when deserialization or the cast
     * fails.
     */
    public BugReportBean getBugReportMesaage() {
        BugReportBean bugReport = null;
        String bugMessage = getPreferenceNoClear().getString(BUG_REPORT,null);
        try {
            bugReport = (BugReportBean) ObjectSerializer.deserialize(bugMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bugReport;
    }

    /**
     * Only IOException is caught here, so any runtime exception thrown while serializing the raw
     * list reaches the caller.
     */
    public void saveToBankList(ArrayList list) {
        try {
            getPreferenceNoClear().edit().putString(TO_BANK_LIST, ObjectSerializer.serialize(list)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a raw ArrayList with no element type, so callers cast the elements themselves. Only
     * IOException is handled, so a ClassCastException from casting a stored object that is not an
     * ArrayList reaches the caller.
     */
    public ArrayList getToBankList() {
        ArrayList list = null;
        String bankList = getPreferenceNoClear().getString(TO_BANK_LIST , null);
        try {
            list = (ArrayList) ObjectSerializer.deserialize(bankList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }
}
