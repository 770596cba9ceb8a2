// Stand-in backend for tests and local runs, NOT the real server.
// In-memory state shared by all handlers: countries, guests (registrations waiting for OTP),
// accounts, and the access tokens that point at them. Backend runs every request while holding
// this object's monitor, so handlers need no locking of their own.
package stubs.backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;

public class State {

    public static class Country {
        public final String code, dialingCode, name;

        Country(String code, String dialingCode, String name) {
            this.code = code;
            this.dialingCode = dialingCode;
            this.name = name;
        }
    }

    /** A registration waiting for its OTP (guest/register/init creates it, the OTP part consumes it). */
    public static class Guest {
        public String id, dialingCode, phone, name, birthday, password;
        public String otp, otpType = "SMS";
    }

    public static class Account {
        public String id;          // user id sent back by login (result.user.id)
        public String accountID;   // the id shown as farmer id / used by QR and lookups
        public String dialingCode, phone, password, name, birthday;
        public boolean hasProfile;
        public String chatPassword;
        /** Profile fields as profile/get returns them (keys are the JSON names: gender, district ...). */
        public final Map<String, Object> profile = new LinkedHashMap<>();
        /** Wallet balances by currency code, as the app names wallets: country_currency_code ("KH-KHR"). */
        public final Map<String, BigDecimal> balances = new LinkedHashMap<>();
        /** Transactions in the order made, as history/list returns them (HistoryMeHandler.addTransaction). */
        public final List<Map<String, Object>> transactions = new ArrayList<>();

        public String key() {
            return dialingCode + phone;
        }
    }

    public final List<Country> countries = new ArrayList<>();
    public final Map<String, Guest> guests = new LinkedHashMap<>();      // guest id -> guest
    public final Map<String, Account> accounts = new LinkedHashMap<>();  // dialing code + phone -> account
    public final Map<String, Account> tokens = new LinkedHashMap<>();    // access token -> account
    /** Uploaded files' bytes by the name their address ends in (/files/<name>, FilesHandler). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The last one-time code sent by SMS to each number (dialing code + phone), as the user reads it. */
    public final Map<String, String> sentOtps = new LinkedHashMap<>();
    /** The app id the app sends to client/authorize (ClientViewModel: "YOUR_APP_ID"). */
    public String appId = "YOUR_APP_ID";
    /** Oldest app version client/authorize accepts; older ones get status_code 3001 (force update). */
    public String minVersion = "1.0";
    /** When set, passwords arrive RSA-encrypted (Base64) and are decrypted with this key. */
    public PrivateKey passwordKey;

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1, nextGuestId = 1;

    public State() {
        countries.add(new Country("KH", "855", "Cambodia"));
        countries.add(new Country("ID", "62", "Indonesia"));
        countries.add(new Country("MM", "95", "Myanmar"));
        countries.add(new Country("MY", "60", "Malaysia"));
        countries.add(new Country("PH", "63", "Philippines"));
        countries.add(new Country("TH", "66", "Thailand"));
        countries.add(new Country("VN", "84", "Vietnam"));
    }

    /** Creates an active account directly (tests use this instead of the OTP flow). */
    public synchronized Account addAccount(String dialingCode, String phone, String password, boolean hasProfile) {
        Account a = new Account();
        int n = nextId++;
        a.id = String.valueOf(n);
        a.accountID = String.format("GV%06d", n);
        a.dialingCode = digits(dialingCode);
        a.phone = digits(phone);
        a.password = password;
        a.name = "User " + a.phone;
        a.hasProfile = hasProfile;
        a.profile.put("user_status", hasProfile ? "verified" : "unverified");
        a.chatPassword = randomDigits(8);
        accounts.put(a.key(), a);
        return a;
    }

    public synchronized Guest addGuest(String dialingCode, String phone, String name, String birthday, String password) {
        Guest g = new Guest();
        g.id = String.valueOf(nextGuestId++);
        g.dialingCode = digits(dialingCode);
        g.phone = digits(phone);
        g.name = name;
        g.birthday = birthday;
        g.password = password;
        g.otp = randomDigits(6);
        guests.put(g.id, g);
        return g;
    }

    /** Turns a verified guest into an account (for the OTP part). The new account has no profile yet. */
    public synchronized Account activateGuest(Guest g) {
        guests.remove(g.id);
        Account a = addAccount(g.dialingCode, g.phone, g.password, false);
        a.name = g.name;
        a.birthday = g.birthday;
        return a;
    }

    /** Looks an account up by dialing code and phone given together, as login's user_id does. */
    public synchronized Account account(String dialingCodeAndPhone) {
        return accounts.get(digits(dialingCodeAndPhone));
    }

    public synchronized String newToken(Account a) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, a);
        return token;
    }

    /** Plain text of a password as sent by the app (decrypted when passwordKey is set). */
    public String decodePassword(String wire) {
        if (wire == null || passwordKey == null) return wire;
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, passwordKey);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(wire)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return wire;
        }
    }

    /** Sets passwordKey from a Base64 PKCS#8 RSA private key. */
    public void setPasswordKey(String base64Pkcs8) throws Exception {
        byte[] der = Base64.getMimeDecoder().decode(base64Pkcs8);
        passwordKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    /** The JSON shape the app reads for an uploaded image: {name, url: {s}}. */
    public static Map<String, Object> imageRef(String name, String url) {
        return Json.obj("name", name, "url", Json.obj("s", url));
    }

    /** A stored photo: its name and its address in each size (s, m, o). */
    public static Map<String, Object> photoRef(String name, String url) {
        return Json.obj("name", name, "url", Json.obj("s", url, "m", url, "o", url));
    }

    /** The address of a stored file, on the host and port the request came to. */
    public static String fileUrl(Req req, String name) {
        return req.base() + "/files/" + name;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
