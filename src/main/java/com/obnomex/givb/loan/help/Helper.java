package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.obnomex.givb.loan.givb_interface.GetPhoneCountryListener;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.google.common.collect.LinkedListMultimap;
import com.obnomex.givb.loan.model.bankname.BankNameListResult;
import com.obnomex.givb.loan.model.collection_option.CollectionOptions;
import com.obnomex.givb.loan.model.collection_option.DeliveryTime;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.ewalletbalance.EwalletBalance;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.statics.superfragment;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashOutPaymentMode;

import org.joda.time.DateTime;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.objects.Response;
import retrofit.RequestInterceptor;

/**
 * The loan module's helper. Everything the main app's helper already has is inherited (static
 * members and GenericAsyncTask); this class adds what the loan screens call on top of it.
 */
public class Helper extends com.obnomex.givb.helper.Helper {

    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Confirm whose yes/no buttons are labelled by the given strings; not cancelable. */
    public static AlertDialog confirm(Context context, int messageResourceId, int yesResourceId, int noResourceId,
                                      final BaseHelper.ConfirmListener listener, final BaseHelper.CancelListener cancelListener) {
        return new AlertDialog.Builder(context).setMessage(messageResourceId).setCancelable(false)
                .setPositiveButton(yesResourceId, (d, i) -> listener.onYes())
                .setNegativeButton(noResourceId, (d, i) -> cancelListener.onNo()).show();
    }

    // ---- amounts -------------------------------------------------------------------------

    /**
     * The currency's denomination as a number, or 0 when the currency has none or it is not a
     * number (no rounding then).
     */
    private static double denomination(Result country) {
        try {
            double d = Double.parseDouble(country.getCurrencyInfo().getDenomination());
            return d > 0 ? d : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private static String format(Result country, double value, int minimumFractionDigit) {
        return getFormattedCurrencyStringWithoutSymbolWithMinFractionDigit(country.getLanguageCode(),
                country.getCountryCode(), country.getCurrencyCode(), value, minimumFractionDigit);
    }

    /** Rounds to the nearest denomination (when useDenom) and formats with the country's digits. */
    public static String amountFormat(Result country, double value, int minimumFractionDigit, boolean useDenom) {
        double den = useDenom ? denomination(country) : 0;
        if (den > 0) {
            value = Math.round(value / den) * den;
        }
        return format(country, value, minimumFractionDigit);
    }

    /** Like amountFormat, but always rounds down to the denomination. */
    public static String amountFormatFloor(Result country, double value, int minimumFractionDigit, boolean useDenom) {
        return format(country, amountNoFormatJustDenomFloor(country, value, minimumFractionDigit, useDenom), minimumFractionDigit);
    }

    public static String amountFormatNoDenom(Result country, double value, int minimumFractionDigit) {
        return format(country, value, minimumFractionDigit);
    }

    public static String amountFormatOriginal(Result country, double value, int minimumFractionDigit) {
        return amountFormat(country, value, minimumFractionDigit, true);
    }

    /** The value rounded down to the denomination (when useDenom), not formatted. */
    public static Double amountNoFormatJustDenomFloor(Result country, double value, int minimumFractionDigit, boolean useDenom) {
        double den = useDenom ? denomination(country) : 0;
        if (den > 0) {
            // the small epsilon keeps 0.3 / 0.1 = 2.9999999999999996 from flooring to 2
            value = Math.floor(value / den + 1e-9) * den;
        }
        return value;
    }

    /** Rounded down to the denomination (when useDenom), then down to the given decimals. */
    public static double amountFloor(Result country, double value, int minimumFractionDigit, boolean useDenom) {
        double v = amountNoFormatJustDenomFloor(country, value, minimumFractionDigit, useDenom);
        return new BigDecimal(doubleToStringWithoutExp(v)).setScale(minimumFractionDigit, RoundingMode.FLOOR).doubleValue();
    }

    public static String formattedAmountWithoutCurrencyCode(Result country, double value) {
        return amountFormat(country, value, 2, true);
    }

    public static String formattedAmountWithoutCurrencyCode(Result country, String value) {
        return formattedAmountWithoutCurrencyCode(country, Double.parseDouble(value));
    }

    /** "1,200.00 SGD": the amount as formattedAmountWithoutCurrencyCode, then the currency code. */
    public static String formattedAmountWithCurrencyCode(Result country, double value) {
        return formattedAmountWithoutCurrencyCode(country, value) + " " + country.getCurrencyCode().toUpperCase();
    }

    public static String formattedAmountWithCurrencyCode(Result country, String value) {
        return formattedAmountWithCurrencyCode(country, Double.parseDouble(value));
    }

    /** Number of digits after the decimal point, 0 for whole numbers. */
    public static int getDecimalLength(double value) {
        String s = new BigDecimal(doubleToStringWithoutExp(value)).stripTrailingZeros().toPlainString();
        int dot = s.indexOf('.');
        return dot < 0 ? 0 : s.length() - dot - 1;
    }

    /** Half-up rounding to the given decimals, as the rounded number's text (2.345 -> "2.35", 0 -> "0.0"). */
    public static String round(double value, int places) {
        return String.valueOf(new BigDecimal(doubleToStringWithoutExp(value)).setScale(places, RoundingMode.HALF_UP).doubleValue());
    }

    /** Half-up rounding to the given decimals, printed with exactly that many decimals. */
    public static String roundFormat(double value, int places) {
        return new BigDecimal(doubleToStringWithoutExp(value)).setScale(places, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- fees ----------------------------------------------------------------------------

    /** Service fee of a cash-out mode: its fixed fee plus its percentage of the amount. */
    public static double getServiceFee(double amount, CashOutPaymentMode mode) {
        return mode.getTotalServiceFee() + amount * mode.getTotalServiceFeePercentage() / 100d;
    }

    /**
     * Payment-mode fee of a cash-in mode: its fixed fee plus its percentage of what is charged,
     * i.e. the amount plus the service fee.
     */
    public static double getPaymentFee(double amount, CashInPaymentMode mode, double serviceFee) {
        return mode.getTotalPaymentModeFee() + (amount + serviceFee) * mode.getTotalPaymentModeFeePercentage() / 100d;
    }

    public static double getServiceFeeV2(double amount, com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode mode) {
        return mode.getTotalServiceFee() + amount * mode.getTotalServiceFeePercentage() / 100d;
    }

    public static double getPaymentFeeV2(double amount, com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode mode, double serviceFee) {
        return mode.getTotalPaymentModeFee() + (amount + serviceFee) * mode.getTotalPaymentModeFeePercentage() / 100d;
    }

    // ---- dates ---------------------------------------------------------------------------

    /** Reads a server (UTC) date and prints it, same pattern, in the given time zone. */
    public static String convertDateWithThisTimezone(String date, String format, String timeZone) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date d = df.parse(date);
            df.setTimeZone(isEmpty(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone));
            return df.format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads the date in the device time zone; null when it is missing or does not match. */
    public static Date ConverToDate(String date, String format) {
        return ConverToDate(date, format, TimeZone.getDefault());
    }

    private static Date ConverToDate(String date, String format, TimeZone zone) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
            df.setTimeZone(zone);
            return df.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Date parseServerDate(String date) {
        Date d = ConverToDate(date, SERVER_DATE_FORMAT, TimeZone.getTimeZone("UTC"));
        return d != null ? d : ConverToDate(date, "yyyy-MM-dd", TimeZone.getTimeZone("UTC"));
    }

    /** Milliseconds from now until the date (negative once it has passed). */
    public static long millisBetweenDays(String date) {
        return parseServerDate(date).getTime() - System.currentTimeMillis();
    }

    /** Whole days from now until the date (negative once it has passed). */
    public static long daysBetweenNow(String date) {
        return TimeUnit.MILLISECONDS.toDays(millisBetweenDays(date));
    }

    /** Time left until the date as "1d 2h 3m" (days left out when 0); "0m" once passed. */
    public static String getElapsedTime(DateTime until) {
        long millis = Math.max(0, until.getMillis() - System.currentTimeMillis());
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        return (days > 0 ? days + "d " : "") + (days > 0 || hours > 0 ? hours + "h " : "") + minutes + "m";
    }

    /**
     * Days left of a campaign, bold number then text. Before it starts the days count to the
     * start.
     */
    public static Spanned get_count_of_days_left(String validFrom, String validTo) {
        long now = System.currentTimeMillis();
        Date from = parseServerDate(validFrom);
        Date to = parseServerDate(validTo);
        long days;
        String text;
        if (from != null && now < from.getTime()) {
            days = TimeUnit.MILLISECONDS.toDays(from.getTime() - now);
            text = days == 1 ? " day to start" : " days to start";
        } else {
            days = to == null ? 0 : Math.max(0, TimeUnit.MILLISECONDS.toDays(to.getTime() - now));
            text = days == 1 ? " day left" : " days left";
        }
        return Html.fromHtml("<b>" + days + "</b>" + text);
    }

    /** Days and time left until the end: "2 days 03:04:05 left". */
    public static String get_count_of_days_time_left(Context context, String validFrom, String validTo) {
        long millis = Math.max(0, parseServerDate(validTo).getTime() - System.currentTimeMillis());
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long h = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long m = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long s = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return days + (days == 1 ? " day " : " days ") + String.format(Locale.US, "%02d:%02d:%02d", h, m, s) + " left";
    }

    // ---- text ----------------------------------------------------------------------------

    public static String capitalizeEveryWord(String str) {
        if (str == null) return "";
        StringBuilder sb = new StringBuilder(str.length());
        boolean start = true;
        for (char c : str.toCharArray()) {
            sb.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
            start = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    public static String capitalizeFirstLetterTheRestLowercase(String str) {
        if (str == null || str.length() == 0) return "";
        return Character.toUpperCase(str.charAt(0)) + str.substring(1).toLowerCase();
    }

    /** Upper-cases the first letter of each sentence, leaving the rest as it is. */
    public static String capitalizeSentences(String str) {
        if (str == null) return "";
        StringBuilder sb = new StringBuilder(str.length());
        boolean start = true;
        for (char c : str.toCharArray()) {
            if (start && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                start = false;
            } else {
                sb.append(c);
                if (c == '.' || c == '!' || c == '?') start = true;
            }
        }
        return sb.toString();
    }

    /** Hides all but the last four characters: "1234567890" gives "******7890". */
    public static String maskID(String id) {
        if (id == null || id.length() <= 4) return id;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < id.length() - 4; i++) sb.append('*');
        return sb.append(id.substring(id.length() - 4)).toString();
    }

    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    // ---- logging and analytics (no tracker is bundled; these stand in for it) -------------

    public static void logException(Context context, String where, Exception ex) {
        logException(context, ex);
    }

    public static void logExceptionCrashlytics(String where, Object task, Response response) {
    }

    public static void pascaLog(Context context, String title, String message) {
        logMessage(context, title + "\n" + message);
    }

    public static void sendScreenViewAnalyticsTracker(Context context, String screenName) {
    }

    public static void sendActionPerformAnalyticsTracker(Context context, String category, String action, String label) {
    }

    // ---- requests ------------------------------------------------------------------------

    /** addHeaderParam plus the x-language header. */
    public static RequestInterceptor addHeaderParamLanguage(Context context, final String languageCode) {
        return withLanguage(addHeaderParam(context), languageCode);
    }

    /** addHeaderParamTransactionLogin plus the x-language header. */
    public static RequestInterceptor addHeaderParamTransactionLogin_Language(Context context, String tempAccessToken, String languageCode) {
        return withLanguage(addHeaderParamTransactionLogin(context, tempAccessToken), languageCode);
    }

    private static RequestInterceptor withLanguage(final RequestInterceptor base, final String languageCode) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                base.intercept(request);
                if (!isEmpty(languageCode)) {
                    request.addHeader("x-language", languageCode);
                }
            }
        };
    }

    /**
     * The main helper's check (closing screen, 401, 403), then a 3001 reply, which asks for an app
     * update, goes to onForceUpdateTriggered. Each of these returns false.
     */
    public static boolean isValidOauth(Response response, Context context, final OAuthValidListener listener) {
        if (!isValidOauth(response, context, new com.obnomex.givb.callback.OAuthValidListener() {
            @Override
            public void onOAuthInvalid() {
                listener.onOAuthInvalid();
            }

            @Override
            public void onNoAccess() {
                listener.onNoAccess();
            }

            @Override
            public void onForceUpdateTriggered(ForceUpdate forceUpdate) {
                listener.onForceUpdateTriggered(forceUpdate);
            }
        })) {
            return false;
        }
        try {
            ForceUpdate forceUpdate = new Gson().fromJson(response.oricontent, ForceUpdate.class);
            if (forceUpdate != null && forceUpdate.getStatusCode() == 3001) {
                listener.onForceUpdateTriggered(forceUpdate);
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /** Ends the session as the loan screens' logout does and closes the screen. */
    public static void actionAuthExpired(Activity activity) {
        UserInfoManager.getInstance(activity).logout();
        SPHeaderUtils.put(activity, "x-authorization", "");
        activity.finish();
    }

    public static void checkNoAccess(Activity activity) {
    }

    /** Drops every cached API answer except those under the given keys. */
    public static void clearCacheAPI(Context context, List<String> keysToKeep) {
        SharedPreferences cache = context.getSharedPreferences("pasca_http_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cache.edit();
        for (String key : cache.getAll().keySet()) {
            if (keysToKeep == null || !keysToKeep.contains(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** The phone's country, handed to the listener and returned (callers use it as the default country). */
    public static String getPhoneCountry(Activity activity, GetPhoneCountryListener listener) {
        String country = getPhoneCountry(activity);
        listener.onBackGettingCountryByIP(country);
        return country;
    }

    /** The recipients in the answer cached under key (the "result" list); an empty list when none is cached. */
    public static ArrayList<com.obnomex.givb.loan.model.recipientlist.Recipient> getCacheRecipientList(Context context, String key) {
        pasca.common.lib.objects.CacheModel cache = new pasca.common.lib.helper.HTTPRetroFitTask().getCache(context, key);
        if (cache == null) return new ArrayList<>();
        com.obnomex.givb.loan.model.recipientlist.RecipientList list = new com.google.gson.Gson().fromJson(cache.content, com.obnomex.givb.loan.model.recipientlist.RecipientList.class);
        return list == null || list.getRecipients() == null ? new ArrayList<>() : list.getRecipients();
    }

    public static AlertDialog confirm(Context context, String message, BaseHelper.ConfirmListener listener, BaseHelper.CancelListener cancelListener) {
        return BaseHelper.confirm(context, null, message, listener, cancelListener);
    }

    public static AlertDialog confirm(Context context, String title, String message, BaseHelper.ConfirmListener listener) {
        return BaseHelper.confirm(context, title, message, listener);
    }

    public static AlertDialog confirm(Context context, String title, String message, BaseHelper.ConfirmListener listener, BaseHelper.CancelListener cancelListener) {
        return BaseHelper.confirm(context, title, message, listener, cancelListener);
    }

    // ---- stored lists (Preference) -------------------------------------------------------

    /** The active e-wallet of the stored balances, else the default one, else the first. */
    public static com.obnomex.givb.loan.model.ewalletbalance.Result getActiveEWallet(Context context) {
        EwalletBalance balance = Preference.getInstance(context).getEwalletBalance();
        if (balance == null || balance.getResult() == null || balance.getResult().isEmpty()) {
            return null;
        }
        for (com.obnomex.givb.loan.model.ewalletbalance.Result wallet : balance.getResult()) {
            if (isYes(wallet.getIsActive())) return wallet;
        }
        for (com.obnomex.givb.loan.model.ewalletbalance.Result wallet : balance.getResult()) {
            if (isYes(wallet.getIsDefault())) return wallet;
        }
        return balance.getResult().get(0);
    }

    private static boolean isYes(String flag) {
        return "1".equals(flag) || "true".equalsIgnoreCase(flag);
    }

    /** The stored country list's name for the code; the code itself when it is not listed. */
    public static String getCountryName(Context context, String countryCode) {
        CountryList countryList = Preference.getInstance(context).getCountryList();
        if (countryList != null && countryList.getResult() != null) {
            for (com.obnomex.givb.loan.model.countrylist.Result country : countryList.getResult()) {
                if (country.getCode() != null && country.getCode().equalsIgnoreCase(countryCode)) {
                    return country.getName();
                }
            }
        }
        return countryCode;
    }

    /** The country of the list with this name (or code), null if none. */
    public static com.obnomex.givb.loan.model.countrylist.Result getCountry(CountryList countryList, String nameOrCode) {
        for (com.obnomex.givb.loan.model.countrylist.Result country : countryList.getResult()) {
            if (nameOrCode.equalsIgnoreCase(country.getName()) || nameOrCode.equalsIgnoreCase(country.getCode())) {
                return country;
            }
        }
        return null;
    }

    /** The name of the payment mode with this code in the stored list; the code if unknown. */
    public static String getPaymentMode(Context context, String paymentCode) {
        PaymentModeList list = Preference.getInstance(context).getPaymentModeList();
        return list == null ? paymentCode : getPaymentModeNamebyCode(paymentCode, list);
    }

    public static String getPaymentModeNamebyCode(String code, PaymentModeList paymentModeList) {
        com.obnomex.givb.loan.model.paymentmode.Result mode = getPaymentModeObjectbyCode(code, paymentModeList);
        return mode == null ? code : mode.getName();
    }

    public static com.obnomex.givb.loan.model.paymentmode.Result getPaymentModeObjectbyCode(String code, PaymentModeList paymentModeList) {
        if (paymentModeList != null && paymentModeList.getResult() != null) {
            for (com.obnomex.givb.loan.model.paymentmode.Result mode : paymentModeList.getResult()) {
                if (mode.getCode() != null && mode.getCode().equalsIgnoreCase(code)) {
                    return mode;
                }
            }
        }
        return null;
    }

    /** The delivery-time code of a payment mode (e.g. "instant"), null when unknown. */
    public static String getDeliveryCodeByPaymentCode(String paymentCode, PaymentModeList paymentModeList, CollectionOptions collectionOptions) {
        com.obnomex.givb.loan.model.paymentmode.Result mode = getPaymentModeObjectbyCode(paymentCode, paymentModeList);
        return mode == null ? null : mode.getDeliveryCode();
    }

    /** The shown name of a payment mode's delivery time, from the collection options. */
    public static String getDeliveryTimeNamebyCode(String paymentCode, PaymentModeList paymentModeList, CollectionOptions collectionOptions) {
        String deliveryCode = getDeliveryCodeByPaymentCode(paymentCode, paymentModeList, collectionOptions);
        if (deliveryCode != null && collectionOptions != null && collectionOptions.getResult() != null
                && collectionOptions.getResult().getDeliveryTime() != null) {
            for (DeliveryTime deliveryTime : collectionOptions.getResult().getDeliveryTime()) {
                if (deliveryCode.equalsIgnoreCase(deliveryTime.getCode())) {
                    return deliveryTime.getDisplayName();
                }
            }
        }
        return deliveryCode;
    }

    /** The remittance company with this service provider id, null if none. */
    public static com.obnomex.givb.loan.model.remittancecompany.Result getCompanyRemittance(String serviceProviderId, RemittanceCompany remittanceCompany) {
        for (com.obnomex.givb.loan.model.remittancecompany.Result company : remittanceCompany.getResult()) {
            if (company.getServiceProviderId() != null && company.getServiceProviderId().equalsIgnoreCase(serviceProviderId)) {
                return company;
            }
        }
        return null;
    }

    /** The stored banks grouped by country code, in list order. */
    public static LinkedListMultimap<String, BankNameListResult.BankBean> getListBankNameList(Context context) {
        LinkedListMultimap<String, BankNameListResult.BankBean> map = LinkedListMultimap.create();
        BankNameListResult banks = Preference.getInstance(context).getBankNameList();
        if (banks != null && banks.getResult() != null) {
            for (BankNameListResult.BankBean bank : banks.getResult()) {
                map.put(bank.getCountryCode(), bank);
            }
        }
        return map;
    }

    public static ArrayList<String> getBankName(List<BankNameListResult.BankBean> banks) {
        ArrayList<String> names = new ArrayList<>();
        if (banks != null) {
            for (BankNameListResult.BankBean bank : banks) {
                names.add(bank.getName());
            }
        }
        return names;
    }

    /** The attribute with this code, with its values, null if none. */
    public static com.obnomex.givb.loan.model.attributes.Result getDataFromAttributeOf(com.obnomex.givb.loan.model.attributes.Attributes attributes, String code) {
        for (com.obnomex.givb.loan.model.attributes.Result result : attributes.getResult()) {
            if (result.getAttribute() != null && code.equalsIgnoreCase(result.getAttribute().getCode())) {
                return result;
            }
        }
        return null;
    }

    public static com.obnomex.givb.loan.model.recipientdetails.Attribute getDataFromAttributeOf(ArrayList<com.obnomex.givb.loan.model.recipientdetails.Attribute> attributes, String code) {
        for (com.obnomex.givb.loan.model.recipientdetails.Attribute attribute : attributes) {
            if (code.equalsIgnoreCase(attribute.getCode())) {
                return attribute;
            }
        }
        return null;
    }

    public static com.obnomex.givb.loan.model.remittanceattributes.Result getDataFromAttributeOf(com.obnomex.givb.loan.model.remittanceattributes.Attributes attributes, String code) {
        for (com.obnomex.givb.loan.model.remittanceattributes.Result result : attributes.getResult()) {
            if (result.getAttribute() != null && code.equalsIgnoreCase(result.getAttribute().getCode())) {
                return result;
            }
        }
        return null;
    }

    /**
     * Stand-in for the device location lookup the payment screens start: no location service is
     * bundled and nothing in the app reads a location from it.
     */
    public static void getLocationTask(Activity activity) {
    }

    /** Stores the balances of a get_ewallet_task answer, so getActiveEWallet sees them. */
    public static void CheckEwalletBalance(Context context, Response response) {
        try {
            EwalletBalance balance = new Gson().fromJson(response.oricontent, EwalletBalance.class);
            if (balance != null && balance.getResult() != null) {
                Preference.getInstance(context).saveEwalletBalance(balance);
            }
        } catch (Exception e) {
            logException(context, e);
        }
    }

    /**
     * Top-up lives on the main screen: the loan module is closed and home, which listens for the
     * TOPUP jump, opens the top-up screen.
     */
    public static void jumpToTopUp(Activity activity) {
        activity.finish();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.obnomex.givb.eventbus.JumpEvent("TOPUP"));
    }

    /**
     * The profile reply posted by GetUserProfileJob: its has_profile flag is kept for the screens
     * that branch on it.
     */
    public static void CheckProfileStatus(Context context, Response response) {
        try {
            org.json.JSONObject result = new org.json.JSONObject(response.oricontent).optJSONObject("result");
            if (result != null && result.has("has_profile")) {
                UserInfoManager.getInstance(context).saveHasProfile(result.getBoolean("has_profile"));
            }
        } catch (Exception e) {
            logException(context, e);
        }
    }

    /**
     * The five answers HomeTabFragment fetches together: each one that came back with its
     * success code is stored, an empty one (a failed request) is skipped.
     */
    public static void processRequestResultHome(Fragment homeFrag, com.obnomex.givb.loan.model.CombinedAPIResultForHome result, Context context) {
        Gson gson = new Gson();
        Preference preference = Preference.getInstance(context);
        try {
            com.obnomex.givb.loan.model.countrycurrency.CountryCurrency currency = isEmpty(result.countrycurrency) ? null : gson.fromJson(result.countrycurrency, com.obnomex.givb.loan.model.countrycurrency.CountryCurrency.class);
            if (currency != null && currency.getStatusCode() == 2022) preference.saveCurrencyList(currency);
        } catch (Exception e) {
            logException(context, e);
        }
        try {
            com.obnomex.givb.loan.model.attributes.Attributes attributes = isEmpty(result.allattributes) ? null : gson.fromJson(result.allattributes, com.obnomex.givb.loan.model.attributes.Attributes.class);
            if (attributes != null && attributes.getStatusCode() == 3057) preference.saveAttributesList(attributes);
        } catch (Exception e) {
            logException(context, e);
        }
        try {
            com.obnomex.givb.loan.model.menuaccesscontrol.MenuAccessControl access = isEmpty(result.accesscontrol) ? null : gson.fromJson(result.accesscontrol, com.obnomex.givb.loan.model.menuaccesscontrol.MenuAccessControl.class);
            if (access != null && access.getStatusCode() == 3370) preference.saveMenuAccessControl(access);
        } catch (Exception e) {
            logException(context, e);
        }
        try {
            PaymentModeList modes = isEmpty(result.paymentmode) ? null : gson.fromJson(result.paymentmode, PaymentModeList.class);
            if (modes != null && modes.getStatusCode() == 2010) preference.savePaymentModeList(modes);
        } catch (Exception e) {
            logException(context, e);
        }
        try {
            com.obnomex.givb.loan.model.remittanceattributes.Attributes remit = isEmpty(result.remittanceattributes) ? null : gson.fromJson(result.remittanceattributes, com.obnomex.givb.loan.model.remittanceattributes.Attributes.class);
            if (remit != null && remit.getStatusCode() == 3056) preference.saveRemittanceAttributesList(remit);
        } catch (Exception e) {
            logException(context, e);
        }
    }

    /**
     * Back to the module's first screen after the delay: every screen pushed through
     * SuperMainActivity.setFragment (tagged "SuperMainActivity" + index) is popped.
     */
    public static void goToMainTabScreen(final Activity activity, int delayMillis) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
                int count = superfragment.core == null ? 0 : superfragment.core.size();
                for (int i = 0; i < count; i++) {
                    if (fm.findFragmentByTag("SuperMainActivity" + i) != null) {
                        fm.popBackStack("SuperMainActivity" + i, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
                superfragment.core = new ArrayList<>();
            }
        }, delayMillis);
    }

    /**
     * The loan screens have no tab bar of their own (SuperMainActivity's showTabView and
     * hideTabView are empty), so there is nothing to switch.
     */
    public static void checkStateMainTabView(Activity activity) {
    }

    // ---- dynamic form fields -------------------------------------------------------------
    // The Dynamic*Fragment field types share no supertype; each has getObject/setObject (its own
    // ViewModel), validateThisField and requireFocus, which are called by name. Fragments
    // without them (headers, spaces) are skipped.

    private static Object callIfPresent(Object target, String name, Object... args) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(target, args);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    /** Each field's current value (its ViewModel), in field order, to be put back later. */
    public static ArrayList<Object> setObjectParamsForDynamicField(ArrayList<Fragment> fields) {
        ArrayList<Object> objects = new ArrayList<>();
        for (Fragment field : fields) {
            objects.add(callIfPresent(field, "getObject"));
        }
        return objects;
    }

    /** Gives each field back the value saved by setObjectParamsForDynamicField. */
    public static ArrayList<Fragment> retrieveObjectParamsForDynamicField(ArrayList<Fragment> fields, ArrayList<Object> objects) {
        for (int i = 0; i < fields.size() && i < objects.size(); i++) {
            if (objects.get(i) != null) {
                callIfPresent(fields.get(i), "setObject", objects.get(i));
            }
        }
        return fields;
    }

    /** The field fragment class of each field_template of borrower_information/view. */
    private static final String[][] FIELD_TEMPLATES = {
            {"text", "DynamicTextFieldFragment"}, {"textarea", "DynamicTextareaFieldFragment"},
            {"email", "DynamicEmailFieldFragment"}, {"phone", "DynamicPhoneFieldFragment"},
            {"numeric", "DynamicNumericFieldFragment"}, {"currency_amount", "DynamicCurrencyAmountFragment"},
            {"date", "DynamicDateFieldFragment"}, {"dropdown", "DynamicDropDownFragment"},
            {"option", "DynamicOptionFragment"}, {"checkbox", "DynamicCheckboxFragment"},
            {"country", "DynamicCountryFragment"}, {"address", "DynamicAddressFragment"},
            {"bank", "DynamicBankFragment"}, {"geo_location", "DynamicGeoFragment"},
            {"image_picker", "DynamicImagePickerFragment"}, {"multiple", "DynamicMultipleFieldFragment"},
            {"header", "DynamicHeaderFragment"}, {"space", "DynamicSpaceFragment"}};

    /** The ViewModel getters holding a field's value, one per field type. */
    private static final String[] VALUE_GETTERS = {"getText", "getSelectedItem", "getSelectedOption", "getAmount",
            "getPhoneNo", "getImageName", "getPlaceAddressLocation", "getSelectedList"};

    private static Fragment newField(String simpleName) throws Exception {
        return (Fragment) Class.forName("com.obnomex.givb.loan.myprofile.Personalinfo.dynamic." + simpleName).newInstance();
    }

    /**
     * The field fragments of a borrower_information/view answer (json): a header per section, then
     * one field per question, set up with its code, label, rule, choices and the value saved
     * before (form_value). Unknown field templates are left out.
     */
    public static ArrayList<Fragment> generateDynamicFields(androidx.fragment.app.FragmentActivity activity, String json, Fragment parentFrag,
                                                            Fragment owner, LoadingCompound loading, boolean isEditable) {
        ArrayList<Fragment> fields = new ArrayList<>();
        com.obnomex.givb.loan.model.loan.view_borrower.ViewBorrowerInformation info =
                new Gson().fromJson(json, com.obnomex.givb.loan.model.loan.view_borrower.ViewBorrowerInformation.class);
        if (info == null || info.getResult() == null || info.getResult().getBorrowerSections() == null) return fields;
        for (com.obnomex.givb.loan.model.loan.view_borrower.BorrowerSection section : info.getResult().getBorrowerSections()) {
            try {
                if (!isEmpty(section.getHeader())) {
                    Fragment header = newField("DynamicHeaderFragment");
                    callIfPresent(header, "setText", section.getHeader());
                    fields.add(header);
                }
            } catch (Exception e) {
                logException(activity, e);
            }
            if (section.getBorrowerSectionQuestions() == null) continue;
            for (com.obnomex.givb.loan.model.loan.view_borrower.BorrowerSectionQuestion q : section.getBorrowerSectionQuestions()) {
                com.obnomex.givb.loan.model.loan.view_borrower.BorrowerQuestion bq = q.getBorrowerQuestion();
                if (bq == null) continue;
                String simpleName = null;
                for (String[] t : FIELD_TEMPLATES) if (t[0].equalsIgnoreCase(bq.getFieldTemplate())) simpleName = t[1];
                if (simpleName == null) continue;
                try {
                    Fragment field = newField(simpleName);
                    callIfPresent(field, "setCode", bq.getFieldCode());
                    callIfPresent(field, "setHint", q.getQuestion());
                    callIfPresent(field, "setHeaderName", q.getQuestion());
                    callIfPresent(field, "setLabel", q.getQuestion());
                    callIfPresent(field, "setRequiredForValidation", "1".equals(q.getIsRequired()));
                    callIfPresent(field, "setEditable", isEditable);
                    callIfPresent(field, "setReadOnly", !isEditable);
                    if (parentFrag != null) {
                        for (Method m : field.getClass().getMethods())
                            if (m.getName().equals("setParentFrag") && m.getParameterTypes()[0].isInstance(parentFrag)) m.invoke(field, parentFrag);
                    }
                    if (q.getOptions() != null) {
                        callIfPresent(field, "setItems", new ArrayList<>(q.getOptions()));
                        callIfPresent(field, "setOptionList", new ArrayList<>(q.getOptions()));
                    }
                    if (!isEmpty(bq.getFormValue())) {
                        Object model = Class.forName(field.getClass().getName() + "$ViewModel").newInstance();
                        for (String getter : VALUE_GETTERS) {
                            String setter = "s" + getter.substring(1);
                            if (getter.equals("getSelectedList")) callIfPresent(model, setter, new ArrayList<>(java.util.Arrays.asList(bq.getFormValue().split(","))));
                            else callIfPresent(model, setter, bq.getFormValue());
                        }
                        callIfPresent(field, "setObject", model);
                    }
                    fields.add(field);
                } catch (Exception e) {
                    logException(activity, e);
                }
            }
        }
        return fields;
    }

    /** Each field's value under its code as a request parameter; fields never given a value are left out. */
    public static pasca.common.lib.helper.HTTPRetroFitTask populateAPIParamsForDynamicFields(androidx.fragment.app.FragmentActivity activity,
                                                                                            pasca.common.lib.helper.HTTPRetroFitTask task, ArrayList<Fragment> fields) {
        if (fields == null) return task;
        for (Fragment field : fields) {
            Object code = callIfPresent(field, "getCode");
            // A check-box group keeps its choice in its boxes and answers it itself.
            Object model = field instanceof com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicCheckboxFragment ? field : callIfPresent(field, "getObject");
            if (code == null || model == null) continue;
            // An address field keeps its value as a ConsolidateAddress: the line under its code, the parts as the detail answers them.
            Object address = callIfPresent(model, "getConsolidateAddress");
            if (address instanceof com.obnomex.givb.loan.model.ConsolidateAddress) {
                com.obnomex.givb.loan.model.ConsolidateAddress a = (com.obnomex.givb.loan.model.ConsolidateAddress) address;
                String[][] parts = {{code.toString(), a.getConsolidateAddress()}, {"country", a.getCountryCode()}, {"province", a.getProvinceCode()},
                        {"city", a.getCityCode()}, {"address", a.getAddress()}, {"postal_code", a.getPostalCode()}};
                for (String[] part : parts) task.setPostParams(part[0], part[1]);
            }
            for (String getter : VALUE_GETTERS) {
                Object value = callIfPresent(model, getter);
                if (value instanceof java.util.List) value = android.text.TextUtils.join(",", (java.util.List<?>) value);
                if (value != null) {
                    task.setPostParams(code.toString(), value.toString());
                    break;
                }
            }
        }
        return task;
    }

    /** The nationalities of the attribute, in the backend's order (its values without a country). */
    public static ArrayList<String> sortNationalityToAccordingPriority(com.obnomex.givb.loan.model.attributes.Result nationality) {
        ArrayList<String> list = new ArrayList<>();
        if (nationality != null && nationality.getList() != null && nationality.getList().getNone() != null)
            list.addAll(nationality.getList().getNone());
        return list;
    }

    /** True when every field is valid; the first invalid one gets the focus. */
    public static boolean validateFields(ArrayList<Fragment> fields, LoadingCompound loading) {
        for (Fragment field : fields) {
            if (Boolean.FALSE.equals(callIfPresent(field, "validateThisField"))) {
                callIfPresent(field, "requireFocus");
                return false;
            }
        }
        return true;
    }

    /**
     * The borrower's role number in a loan (0, 1 or 2; the group picture shows them in the order
     * 1, 2, 0), -1 when it has none. The borrower types of the loan lists share no supertype; each
     * has getRole().
     */
    public static int getRole(Object borrower) {
        try {
            return Integer.parseInt(String.valueOf(callIfPresent(borrower, "getRole")).trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public static AlertDialog showUnknownResponseError(Context context) {
        return BaseHelper.showUnknownResponseError(context);
    }

    // ---- screens -------------------------------------------------------------------------

    public static Drawable getXBackButtonCompat(Activity activity) {
        Drawable icon = ContextCompat.getDrawable(activity, androidx.appcompat.R.drawable.abc_ic_clear_material);
        try {
            icon.setTint(ContextCompat.getColor(activity, pasca.common.lib.R.color.slide_primary_header_color));
        } catch (Exception e) {
        }
        return icon;
    }

    /** Shows the toolbar's back (or, with asX, close) icon wired to the listener. */
    public static void checkBackButton(Activity activity, Toolbar toolbar, View.OnClickListener listener, Fragment fragment, boolean asX) {
        if (toolbar == null) return;
        if (listener == null) {
            toolbar.setNavigationIcon(null);
            return;
        }
        toolbar.setNavigationIcon(asX ? getXBackButtonCompat(activity) : getArrowBackButtonCompat(activity));
        toolbar.setNavigationOnClickListener(listener);
    }

    public static void checkBackButtonAsArrow(Activity activity, Toolbar toolbar, View.OnClickListener listener, Fragment fragment) {
        checkBackButton(activity, toolbar, listener, fragment, false);
    }

    /**
     * A child fragment would otherwise play its exit animation while its parent is already being
     * removed, or a fragment whose view has left the window (a form's field, removed after its form
     * went under another screen) one that never ends, so it skips the animation then.
     */
    public static boolean bypassThisFragmentWithNoAnimation(Fragment fragment, boolean enter) {
        Fragment parent = fragment.getParentFragment();
        return !enter && (parent != null && parent.isRemoving() || fragment.getView() != null && !fragment.getView().isAttachedToWindow());
    }

    public static void hideSoftKeyboardEditText(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** For screens shown over a popup: keeps the keyboard down when the window gets focus. */
    public static void hideSoftKeyboard_popup(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideSoftKeyboard(activity);
    }

    /** Like setupUIAutoCloseOnSoftKeyBoardBackgroundTouch/3, with the focus view kept in every child. */
    public static void setupUIAutoCloseOnSoftKeyBoardBackgroundTouch2(Activity activity, View view, View viewThatNeedTobeFocused) {
        setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(activity, view, viewThatNeedTobeFocused);
        if (view instanceof ViewGroup && !(view instanceof EditText)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUIAutoCloseOnSoftKeyBoardBackgroundTouch2(activity, ((ViewGroup) view).getChildAt(i), viewThatNeedTobeFocused);
            }
        }
    }

    /** Back to the top once the content (and the loading view, if any) has been laid out. */
    public static void scrollUpWrapper(final View scroll, View loading) {
        scroll.post(new Runnable() {
            @Override
            public void run() {
                if (scroll instanceof ScrollView) {
                    ((ScrollView) scroll).fullScroll(View.FOCUS_UP);
                }
                scroll.scrollTo(0, 0);
            }
        });
    }

    public static void showBubblePopUp(Context context, View anchor, String message) {
        showBubblePopUpMarginXY(context, anchor, message, 0, 0);
    }

    /** A dismissable text bubble below the anchor, shifted by x/y pixels. */
    public static PopupWindow showBubblePopUpMarginXY(Context context, View anchor, String message, float x, int y) {
        TextView tv = new TextView(context);
        tv.setText(message);
        int pad = dpToPx(context, 8);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFFFFFFFF);
        tv.setBackgroundColor(0xCC333333);
        PopupWindow popup = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor, (int) x, y);
        return popup;
    }

    /** A round letter tile for a contact without a picture. */
    public static void showChatRoundedNoUrl(Context context, String name, String key, ImageView imageView) {
        int size = dpToPx(context, 48);
        imageView.setImageBitmap(new LetterTileProvider(context).getLetterTile(name, key, size, size));
    }

    public static void showChatRoundedNoUrl(Context context, int color, String name, ImageView imageView) {
        int size = dpToPx(context, 48);
        imageView.setImageBitmap(new LetterTileProvider(context).getLetterTile(name, color, size, size));
    }

    /** Scales the bitmap to the width, keeping its proportions. */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth) {
        int newHeight = Math.max(1, Math.round(bitmap.getHeight() * (newWidth / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public static void intentCall(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendEmail(Activity activity, String[] to, String subject, String body, Uri attachment) {
        Intent intent = new Intent(attachment == null ? Intent.ACTION_SENDTO : Intent.ACTION_SEND);
        if (attachment == null) {
            intent.setData(Uri.parse("mailto:"));
        } else {
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
        }
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(Intent.createChooser(intent, "Send email"));
        } catch (Exception e) {
            logException(activity, e);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
