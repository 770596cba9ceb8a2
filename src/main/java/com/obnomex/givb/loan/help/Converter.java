/*
 * Maps chat data from the server into DB entities: message JSON into DBMessage, friend JSON or a
 * Result model into DBFriend, and new-friend JSON into DBNewFriend. The JSON readers take most
 * fields as an empty string when they are missing or JSON null. They catch every exception instead
 * of throwing, so bad input gives the caller null, a shorter list or a partly filled object rather
 * than an error. Message timestamps are parsed as GMT with the pattern "yyyy-MM-dd HH:mm:ss" and
 * then rewritten through Helper.formatDate with the same pattern before they are stored.
 */
package com.obnomex.givb.loan.help;

import com.obnomex.givb.loan.chat.greendao.DBFriend;
import com.obnomex.givb.loan.chat.greendao.DBMessage;
import com.obnomex.givb.loan.chat.greendao.DBNewFriend;
import com.obnomex.givb.loan.model.friend.Result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;

public class Converter {

    /**
     * Convert JSON message string into {@link DBMessage} Object.
     *
     * @param message    JSON message string.
     * @param myMobileNo Owner of the message.
     * @return {@link DBMessage} Object
     */
    public static DBMessage toTxtMessage(String message, String myMobileNo, boolean isGroupFeed) {
        // Stays null unless every step below succeeds, so callers must check the return value.
        DBMessage dbMessage = null;
        try {
            JSONObject data = new JSONObject(message);
            // The message fields sit under a "res" object; if it is missing, getJSONObject throws
            // and null is returned.
            JSONObject res = data.getJSONObject("res");

            String txt = "";
            if (!res.isNull("message")) txt = res.getString("message");

            String from = "";
            if (!res.isNull("from")) from = res.getString("from");

            String to = "";
            if (!res.isNull("to")) to = res.getString("to");

            String channel = "";
            if (!res.isNull("channel")) channel = res.getString("channel");

            String channelId = "";
            if (!res.isNull("channel_id")) channelId = res.getString("channel_id");

            String timestamp = "";
            if (!res.isNull("created_at")) timestamp = res.getString("created_at");

            String option = "";
            if (!res.isNull("option")) option = res.getString("option");

            String tag = "";
            if (!res.isNull("tag")) tag = res.getString("tag");

            String message_type = "";
            if (!res.isNull("message_type")) message_type = res.getString("message_type");

            SimpleDateFormat dateFormater2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateFormater2.setTimeZone(TimeZone.getTimeZone("GMT"));
            // A missing created_at leaves timestamp empty, which parse cannot read; it throws a
            // ParseException, so no message is built and null is returned.
            Date date = dateFormater2.parse(timestamp); //convert utc dateObject to local dateObject

            timestamp = Helper.formatDate(date, "yyyy-MM-dd HH:mm:ss");

            // The first argument is passed as null, the argument after tag as an empty string and
            // the last as 0L for every message built here; isGroupFeed comes from the caller and
            // option from the JSON.
            dbMessage = new DBMessage(null, myMobileNo, txt, timestamp, from, to, channelId, channel, message_type, tag, "", isGroupFeed,option, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbMessage;
    }

    /**
     * Convert JSON message string into List of {@link DBMessage} Object.
     *
     * @param message    JSON message string.
     * @param myMobileNo Owner of the messages.
     * @return List of {@link DBMessage} Object
     */
    public static List<DBMessage> toListTxtMessage(String message, String myMobileNo, boolean isGroupFeed) {

        // Messages parsed before a failing element are kept: the catch ends the loop, but the list
        // built so far is still returned. Input without a "res" array gives an empty list.
        List<DBMessage> dbMessageList = new ArrayList<DBMessage>();

        try {
            JSONObject data = new JSONObject(message);
            JSONArray res = data.getJSONArray("res");

            for (int x = 0; x < res.length(); x++) {
                JSONObject jObj = res.getJSONObject(x);
                String message_type = "";
                if (!jObj.isNull("message_type")) message_type = jObj.getString("message_type");

                String txt = "";
                if (!jObj.isNull("message")) txt = jObj.getString("message");

                String from = "";
                if (!jObj.isNull("from")) from = jObj.getString("from");

                String to = "";
                if (!jObj.isNull("to")) to = jObj.getString("to");

                String channel = "";
                if (!jObj.isNull("channel")) channel = jObj.getString("channel");

                String channelId = "";
                if (!jObj.isNull("channel_id")) channelId = jObj.getString("channel_id");

                String timestamp = "";
                if (!jObj.isNull("created_at")) timestamp = jObj.getString("created_at");

                String option = "";
                if (!jObj.isNull("option")) option = jObj.getString("option");

                String tag = "";
                if (!jObj.isNull("tag")) tag = jObj.getString("tag");

                SimpleDateFormat dateFormater2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateFormater2.setTimeZone(TimeZone.getTimeZone("GMT"));
                // A missing created_at makes parse throw here, which stops the loop at this
                // element.
                Date date = dateFormater2.parse(timestamp == null ? "" : timestamp); //convert utc dateObject to local dateObject

                timestamp = Helper.formatDate(date, "yyyy-MM-dd HH:mm:ss");

                dbMessageList.add(new DBMessage(null, myMobileNo, txt, timestamp, from, to, channelId, channel, message_type, tag, "", isGroupFeed, option, 0L));
            }
        } catch (Exception e) {
        }
        return dbMessageList;
    }

    /**
     * Convert JSON object into {@link DBFriend} Object.
     *
     * @param data       JSON friend object.
     * @param myMobileNo Owner of Friend.
     * @return {@link DBFriend} Object
     */

    public static DBFriend toDBFriend(JSONObject data, String myMobileNo) {

        // Every field defaults to an empty string except verified_at, which stays null unless the
        // JSON holds a non-null value.
        String id = "";
        String name = "";
        String fullName = "";
        String dob = "";
        String gender = "";
        String avatar = "";
        String dialingCode = "";
        String mobileNumber = "";
        String email = "";
        String hostAddress = "";
        String postalCode = "";
        String city = "";
        String province = "";
        String country = "";
        String verified_at = null;

        // Reading stops at the first exception. Fields read before it keep their values, later
        // ones keep their defaults, and a DBFriend is still built. Example: a mobile_no object
        // without dialing_code throws, so mobile number, Email, the address fields and verified_at
        // all keep their defaults.
        try {
            if (!data.isNull("id")) { id = data.getString("id"); }
            if (!data.isNull("name")) { name = data.getString("name"); }
            if (!data.isNull("full_name")) { fullName = data.getString("full_name"); }
            if (!data.isNull("avatar")) { avatar = data.getString("avatar"); }
            if (!data.isNull("dob")) { dob = data.getString("dob"); }
            if (!data.isNull("gender")) { gender = data.getString("gender"); }
            // Once mobile_no is present, it must be a nested object holding both dialing_code and
            // mobile_number.
            if (!data.isNull("mobile_no")) {
                JSONObject temp = data.getJSONObject("mobile_no");
                dialingCode = temp.getString("dialing_code");
                mobileNumber = temp.getString("mobile_number");
            }

            // The e-mail key is read as "Email" with a capital E, unlike the lowercase keys around
            // it.
            if (!data.isNull("Email")) { email = data.getString("Email"); }
            if (!data.isNull("host_address")) { hostAddress = data.getString("host_address"); }
            if (!data.isNull("postal_code")) { postalCode = data.getString("postal_code"); }
            if (!data.isNull("city")) { city = data.getString("city"); }
            if (!data.isNull("province")) { province = data.getString("province"); }
            if (!data.isNull("country")) { country = data.getString("country"); }
            if (!data.isNull("verified_at")) {verified_at = data.getString("verified_at");}

        } catch (Exception e) {
        }

        DBFriend dbFriend = new DBFriend(null, myMobileNo, id, name, fullName, dob, gender, avatar, dialingCode, mobileNumber, email,
                hostAddress, postalCode, city, province, country);

        dbFriend.setVerified_at(verified_at);

        return dbFriend;
    }

    /**
     * Builds the same entity from a parsed Result, turning each value that BaseHelper.isEmpty
     * reports as empty into null. Unlike the JSON overload it catches nothing. It calls toString()
     * on dob, gender, email, host address and verified-at, and reads nested parts through
     * getMobileNo() and getHostAddress(), so all of those getters must return non-null objects.
     */
    public static DBFriend toDBFriend(Result data, String myMobileNo) {

        DBFriend dbFriend = new DBFriend(null, myMobileNo,
                !BaseHelper.isEmpty(data.getId()) ? data.getId() : null,
                !BaseHelper.isEmpty(data.getName()) ? data.getName() : null,
                !BaseHelper.isEmpty(data.getFullName()) ? data.getFullName() : null,
                !BaseHelper.isEmpty(data.getDob().toString()) ? data.getDob().toString() : null,
                !BaseHelper.isEmpty(data.getGender().toString()) ? data.getGender().toString() : null,
                !BaseHelper.isEmpty(data.getAvatar()) ? data.getAvatar() : null,
                !BaseHelper.isEmpty(data.getMobileNo().getDialingCode()) ? data.getMobileNo().getDialingCode() : null,
                !BaseHelper.isEmpty(data.getMobileNo().getMobileNumber()) ? data.getMobileNo().getMobileNumber() : null,
                !BaseHelper.isEmpty(data.getEmail().toString()) ? data.getEmail().toString() : null,
                !BaseHelper.isEmpty(data.getHostAddress().toString()) ? data.getHostAddress().toString() : null,
                !BaseHelper.isEmpty(data.getHostAddress().getPostalCode()) ? data.getHostAddress().getPostalCode() : null,
                !BaseHelper.isEmpty(data.getHostAddress().getCity()) ? data.getHostAddress().getCity() : null,
                !BaseHelper.isEmpty(data.getHostAddress().getProvince()) ? data.getHostAddress().getProvince() : null,
                !BaseHelper.isEmpty(data.getHostAddress().getCountry()) ? data.getHostAddress().getCountry() : null);

        dbFriend.setVerified_at(!BaseHelper.isEmpty(data.getVerifiedAt().toString()) ? data.getVerifiedAt().toString() : null);

        return dbFriend;
    }

    /**
     * Convert JSON object into {@link DBNewFriend} Object.
     *
     * @param data       JSON new friend object.
     * @param myMobileNo Owner of the new friend entry.
     * @return {@link DBNewFriend} Object
     */
    public static DBNewFriend toDBNewFriend(JSONObject data, String myMobileNo) {
        String from = "";
        String to = "";
        String avatar = "";
        String name = "";
        String contact_name = "";
        String remark = "";
        boolean is_contact = false;
        String mobile_number = "";
        String status = "";

        // Stays null if any read throws, so a malformed entry gives null rather than a partly
        // filled object.
        DBNewFriend dbNewFriend = null;
        try {
            if (!data.isNull("from")) from = data.getString("from");
            if (!data.isNull("to")) to = data.getString("to");
            if (!data.isNull("avatar")) avatar = data.getString("avatar");
            if (!data.isNull("name")) name = data.getString("name");
            if (!data.isNull("contact_name")) contact_name = data.getString("contact_name");
            if (!data.isNull("remark")) remark = data.getString("remark");
            // is_contact becomes true only for the exact string "1"; "0", "true" or any other text
            // gives false.
            if (!data.isNull("is_contact")) {
                String temp = data.getString("is_contact");
                is_contact = temp.equals("1"); // 1 or 0
            }
            if (!data.isNull("mobile_number")) mobile_number = data.getString("mobile_number");
            if (!data.isNull("status")) status = data.getString("status");

            dbNewFriend = new DBNewFriend(null, myMobileNo, from, to, avatar, name, contact_name, remark, is_contact, mobile_number, status);

        } catch (Exception e) {
        }

        return dbNewFriend;
    }
}
