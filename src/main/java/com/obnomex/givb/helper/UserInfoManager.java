package com.obnomex.givb.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.obnomex.cambodia.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import javax.crypto.Cipher;

import pasca.common.lib.helper.ObjectSerializer;

/**
 * The logged-in user's session, kept in the SharedPreferences file "user_info": login flag, access
 * token, profile and account ids, profile flag, chat account, avatar, address and the
 * half-filled form texts ("catching text"). logout() wipes all of it except the cached country
 * list. The request header x-authorization is kept apart, in
 * SPHeaderUtils; callers update both.
 *
 * Unset texts read as "", unset flags as false.
 */
public class UserInfoManager {

    private static final String PREF_NAME = "user_info";

    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_PROFILE_ID = "user_profile_id";
    private static final String KEY_HAS_PROFILE = "has_profile";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_ADDRESS = "user_address";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_USER_CHAT_NAME = "user_chat_name";
    private static final String KEY_USER_CHAT_PASSWORD = "user_chat_password";
    private static final String KEY_USER_CHAT_HOST = "user_chat_host";
    private static final String KEY_MATCH_CONTACT_DATE = "match_contact_date";
    private static final String KEY_LOCAL_COUNTRY_LIST = "local_country_list";
    /**
     * Prefix of the form texts, so a view tag cannot clash with the keys above.
     */
    private static final String KEY_RECIPIENTS = "recipients";
    private static final String KEY_RECIPIENTS_FOR_SELECT = "recipients_for_select";
    private static final String PREFIX_CATCHING_TEXT = "catching_text_";

    private static UserInfoManager instance;

    private final SharedPreferences sp;

    /**
     * Loaded from the raw resource on first use.
     */
    private PublicKey publicKey;

    /**
     * The loan module's Preference file that outlives logout; it holds the transaction-login
     * token and the Unicode setting, which the main app's screens read here.
     */
    private final SharedPreferences loanNoClear;
    private final SharedPreferences loanNoClearDefinitely;

    private UserInfoManager(Context context) {
        this.sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.loanNoClear = context.getSharedPreferences("user_app_pref_noclear", Context.MODE_PRIVATE);
        this.loanNoClearDefinitely = context.getSharedPreferences("user_app_pref_noclear_definitely", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the application context, so any context may be passed and none is leaked.
     */
    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new UserInfoManager(appContext != null ? appContext : context);
        }
        return instance;
    }

    private void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    private String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean isLogin() {
        return sp.getBoolean(KEY_IS_LOGIN, false);
    }

    public void saveIsLogin(boolean isLogin) {
        sp.edit().putBoolean(KEY_IS_LOGIN, isLogin).apply();
    }

    public String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN);
    }

    public void saveAccessToken(String accessToken) {
        putString(KEY_ACCESS_TOKEN, accessToken);
    }

    public String getUserProfileId() {
        return getString(KEY_USER_PROFILE_ID);
    }

    public void saveUserProfileId(String userProfileId) {
        putString(KEY_USER_PROFILE_ID, userProfileId);
    }

    public boolean hasProfile() {
        return sp.getBoolean(KEY_HAS_PROFILE, false);
    }

    public void saveHasProfile(boolean hasProfile) {
        sp.edit().putBoolean(KEY_HAS_PROFILE, hasProfile).apply();
    }

    public String getAccountId() {
        return getString(KEY_ACCOUNT_ID);
    }

    public void saveAccountId(String accountId) {
        putString(KEY_ACCOUNT_ID, accountId);
    }

    public String getUserName() {
        return getString(KEY_USER_NAME);
    }

    /**
     * The address is kept as one JSON object text with the keys address, postal_code, city,
     * province and country (the form the backend uses for addresses), e.g.
     * {"address":"12 Main St","postal_code":"","city":"Daun Penh","province":"Phnom Penh","country":"KH"}.
     */
    public void saveUserAddress(String address, String postalCode, String city, String province, String country) {
        JSONObject json = new JSONObject();
        try {
            json.put("address", address);
            json.put("postal_code", postalCode);
            json.put("city", city);
            json.put("province", province);
            json.put("country", country);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putString(KEY_USER_ADDRESS, json.toString());
    }

    /**
     * The JSON object text stored by saveUserAddress, or "" when none was saved.
     */
    public String getUserAddress() {
        return getString(KEY_USER_ADDRESS);
    }

    public String getAvatar() {
        return getString(KEY_USER_AVATAR);
    }

    public void saveUserAvatar(String avatarUrl) {
        putString(KEY_USER_AVATAR, avatarUrl);
    }

    public String getUserChatName() {
        return getString(KEY_USER_CHAT_NAME);
    }

    public void saveUserChatName(String chatName) {
        putString(KEY_USER_CHAT_NAME, chatName);
    }

    public String getUserChatPassword() {
        return getString(KEY_USER_CHAT_PASSWORD);
    }

    public void saveUserChatPassword(String chatPassword) {
        putString(KEY_USER_CHAT_PASSWORD, chatPassword);
    }

    public String getUserChatHost() {
        return getString(KEY_USER_CHAT_HOST);
    }

    public void saveUserChatHost(String chatHost) {
        putString(KEY_USER_CHAT_HOST, chatHost);
    }

    /**
     * A null date removes the stored one.
     */
    public void saveMatchContactDate(String date) {
        if (date == null) {
            sp.edit().remove(KEY_MATCH_CONTACT_DATE).apply();
        } else {
            putString(KEY_MATCH_CONTACT_DATE, date);
        }
    }

    /**
     * The country list answer as JSON text. It is not session data, so logout keeps it.
     */
    public void setLocalConuntryList(String json) {
        putString(KEY_LOCAL_COUNTRY_LIST, json);
    }

    public String getLocalConuntryList() {
        return getString(KEY_LOCAL_COUNTRY_LIST);
    }

    /**
     * The text last typed into the form field with this key (a view tag or question code), so a
     * half-filled form comes back after leaving it. "" when none was saved.
     */
    public String getCatchingText(String key) {
        return getString(PREFIX_CATCHING_TEXT + key);
    }

    public void saveCatchingText(String key, String text) {
        putString(PREFIX_CATCHING_TEXT + key, text);
    }

    /** The token of the last transaction login (Preference.setTransactionToken); "" if none. */
    public String getTransactionToken() {
        return loanNoClear.getString("transaction_token", "");
    }

    /** The top-up channel (limits and payment modes) kept where the loan Preference keeps it; null if none. */
    public com.obnomex.givb.loan.model.topupchannel.TopUpChannel getTopUpChannel() {
        try {
            return (com.obnomex.givb.loan.model.topupchannel.TopUpChannel) ObjectSerializer.deserialize(loanNoClear.getString("top_up_channel_saved", null));
        } catch (Exception e) {
            return null;
        }
    }

    /** A null channel is ignored, so the earlier one stays (as Preference.setTopUpChannel). */
    public void setTopUpChannel(com.obnomex.givb.loan.model.topupchannel.TopUpChannel channel) {
        if (channel == null) return;
        try {
            loanNoClear.edit().putString("top_up_channel_saved", ObjectSerializer.serialize(channel)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Whether the device shows Myanmar text as Unicode (Preference.setUnicode); false if never set. */
    public boolean isUnicode() {
        return loanNoClearDefinitely.getBoolean("is_unicode", false);
    }

    /** The recipient list last loaded, kept so the remit screens open with it; empty if none. */
    public <T extends Serializable> ArrayList<T> getRecipients() {
        return readList(KEY_RECIPIENTS);
    }

    public void saveRecipients(ArrayList<? extends Serializable> recipients) {
        writeList(KEY_RECIPIENTS, recipients);
    }

    /** The recipients offered for selection (the list without the user's own entries). */
    public <T extends Serializable> ArrayList<T> getRecipientsForSelect() {
        return readList(KEY_RECIPIENTS_FOR_SELECT);
    }

    public void saveRecipientsForSelect(ArrayList<? extends Serializable> recipients) {
        writeList(KEY_RECIPIENTS_FOR_SELECT, recipients);
    }

    @SuppressWarnings("unchecked")
    private <T extends Serializable> ArrayList<T> readList(String key) {
        try {
            Object list = ObjectSerializer.deserialize(getString(key));
            if (list != null) {
                return (ArrayList<T>) list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private void writeList(String key, ArrayList<? extends Serializable> list) {
        try {
            putString(key, list == null ? "" : ObjectSerializer.serialize(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the whole session: every entry of the file (login flag, token, ids, profile, chat
     * account, avatar, address, form texts) except the cached country list. The x-authorization
     * header is not touched; callers clear it through SPHeaderUtils.
     */
    public void logout() {
        String countryList = sp.getString(KEY_LOCAL_COUNTRY_LIST, null);
        SharedPreferences.Editor editor = sp.edit().clear();
        if (countryList != null) {
            editor.putString(KEY_LOCAL_COUNTRY_LIST, countryList);
        }
        editor.apply();
    }

    /**
     * Encrypts text (a password) for the backend: RSA with PKCS#1 v1.5 padding under the public
     * key in res/raw/public_dev (DER-encoded X.509 SubjectPublicKeyInfo, the form PayFragment
     * reads), returned as Base64 without line breaks. Text longer than the key allows (245 bytes
     * for a 2048-bit key) throws.
     */
    public String RSAEncrypt(Context context, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(context));
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private synchronized PublicKey getPublicKey(Context context) throws Exception {
        if (publicKey == null) {
            InputStream inputStream = context.getResources().openRawResource(R.raw.public_dev);
            byte[] keyBytes;
            try {
                keyBytes = readAll(inputStream);
            } finally {
                inputStream.close();
            }
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        }
        return publicKey;
    }

    private static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }
}
