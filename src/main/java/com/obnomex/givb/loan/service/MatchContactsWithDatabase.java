package com.obnomex.givb.loan.service;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.chat.DBManager;
import com.obnomex.givb.loan.chat.greendao.DBContact;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.CacheKey;
import com.obnomex.givb.loan.help.Helper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.HTTPRetroFitTask;

/**
 * Reads the phone's contacts, keeps them in the local contact table (DBContact) of the signed-in
 * account, and uploads them so the server matches them with its users. The matched contacts are
 * cached under CacheKey.RemitLocalFragment_getcontact, where the recipient screens read them.
 * Callers run it off the main thread: the upload is synchronous.
 */
public class MatchContactsWithDatabase {

    public static void getContacts(Context context, String dialingCode, boolean isUpload) {
        String accountId = UserInfoManager.getInstance(context).getAccountId();
        List<DBContact> contacts = new ArrayList<>();
        JSONArray contactList = new JSONArray();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        try {
            while (cursor != null && cursor.moveToNext()) {
                String number = toFullNumber(cursor.getString(2), dialingCode);
                if (Helper.isEmpty(number)) {
                    continue;
                }
                contacts.add(new DBContact(null, accountId, cursor.getString(0), cursor.getString(1), number));
                contactList.put(new JSONObject().put("name", cursor.getString(1)).put("mobile_number", number));
            }
        } catch (Exception e) {
            Helper.logException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        DBManager dbManager = new DBManager(context);
        dbManager.deleteContact();
        dbManager.saveContacts(contacts.toArray(new DBContact[0]));

        if (isUpload && contacts.size() > 0) {
            HTTPRetroFitTask uploadTask = new HTTPRetroFitTask() {
            };
            uploadTask.setUrl(Api.getInstance(context).postContacts(), null);
            uploadTask.setAct(context);
            uploadTask.setMethod("post");
            uploadTask.setPostParams("contact_list_data", contactList.toString());
            uploadTask.setRequestInterceptor(Helper.addHeaderParam(context));
            uploadTask.setCache(context, true, CacheKey.RemitLocalFragment_getcontact, CacheKey.RemitLocalFragment_getcontact_expiry);
            uploadTask.setNeedToUpdate(true);
            uploadTask.enableSynchronous();
            uploadTask.execute();
        }
    }

    /**
     * Digits only, with the dialing code in front: a leading 0 (national trunk prefix) is replaced
     * by it, a number already starting with it is kept.
     */
    static String toFullNumber(String number, String dialingCode) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        String code = dialingCode == null ? "" : dialingCode.replaceAll("\\D", "");
        if (digits.isEmpty() || number.trim().startsWith("+") || digits.startsWith(code)) {
            return digits;
        }
        return code + (digits.startsWith("0") ? digits.substring(1) : digits);
    }
}
