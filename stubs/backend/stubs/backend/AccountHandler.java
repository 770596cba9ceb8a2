// Stand-in backend for tests and local runs, NOT the real server.
// Start and login: client authorisation, country codes, registration with its OTP, login,
// profile read, password reset, logout, transaction login, Facebook login (with a stand-in for
// the two Graph API calls: test users and /me). The app sends POST bodies as form-url-encoded fields (OKHttpProcessor.appendBody).
// Note for all answers: the app parses "result" untyped first (RequestCallback), so numbers come
// back as doubles; ids are therefore sent as JSON strings.
package stubs.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountHandler extends Handler {

    // Status codes from the app's common/StatusCode.java.
    static final int REGISTER_USER_SUCCESS = 1000, REGISTER_USER_ALREADY_REGISTERED = 1001,
            REGISTER_USER_FAILED = 1002, LOGIN_SUCCESS = 1007, LOGIN_FAILED = 1008,
            GET_USER_PROFILE_SUCCESS = 1009, OTP_FAILED_VERIFY = 1004, OTP_VERIFIED = 1005,
            RESEND_OTP_NOT_FOUND = 1003, RESEND_OTP_SENT = 1000, PASSWORD_CHANGED = 3719,
            TRANSACTION_LOGIN_SUCCESS = 3019;

    /** Password-reset codes by account key (password/forget), and reset tokens user/otp/verify gives out. */
    final Map<String, String> resetOtps = new HashMap<>();
    final Map<String, State.Account> resetTokens = new HashMap<>();
    /** Stand-in for Facebook: its users by access token (Graph test users), and the account each one logs in to. */
    final Map<String, Map<String, Object>> facebookUsers = new HashMap<>();
    final Map<String, State.Account> facebookAccounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public AccountHandler(State state) {
        super(state);
        post("/account_service/client/authorize", this::authorize);
        get("/country_service/country/country_code/getCountryCodes", this::countryCodes);
        post("/account_service/guest/register/init", this::register);
        post("/account_service/user/login", this::login);
        post("/account_service/user/profile/get", this::profile);   // main app (ApiServer.getMyProfile)
        get("/account_service/user/profile/get", this::profile);    // loan screens (HTTPRetroFitTask "get")
        post("/account_service/guest/register/otp/verify", this::registerOtpVerify);
        post("/account_service/guest/register/otp/resend", this::registerOtpResend);
        post("/account_service/user/password/forget", this::forgetPassword);
        post("/account_service/user/otp/verify", this::resetOtpVerify);
        post("/account_service/user/password/change", this::changePassword);
        post("/account_service/user/logout", this::logout);
        post("/account_service/user/transaction/login", this::transactionLogin);
        post("/account_service/user/login/facebook", this::facebookLogin);
        // Facebook's Graph API (the SDK's https://graph.facebook.com calls, which tests route here).
        post("/v6.0/app/accounts/test-users", this::facebookTestUser);
        get("/v6.0/me", this::facebookMe);
    }

    /** Fields app_id, version (ClientViewModel). The app ignores success and only notes failure. */
    Reply authorize(Req req) {
        String appId = req.required("app_id", 400);
        String version = req.required("version", 400);
        if (!appId.equals(state.appId)) throw Reply.fail(403, 400, "Unknown app id " + appId);
        if (olderThan(version, state.minVersion)) {
            throw Reply.fail(400, 3001, "Version " + version + " is no longer supported, please update to " + state.minVersion);
        }
        return Reply.ok(200, "Client authorized", Json.obj("app_id", appId, "version", version));
    }

    /** Compares dotted version numbers part by part ("1.7.2" < "1.10"). */
    static boolean olderThan(String version, String min) {
        String[] v = version.split("\\."), m = min.split("\\.");
        for (int i = 0; i < Math.max(v.length, m.length); i++) {
            int a = i < v.length ? Integer.parseInt("0" + v[i].replaceAll("\\D", "")) : 0;
            int b = i < m.length ? Integer.parseInt("0" + m[i].replaceAll("\\D", "")) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    /** No fields. Result: [{country_code, dialing_code, name}] (read as CountryListModel.ResultBean). */
    Reply countryCodes(Req req) {
        List<Object> list = new ArrayList<>();
        for (State.Country c : state.countries) {
            list.add(Json.obj("country_code", c.code, "dialing_code", c.dialingCode, "name", c.name));
        }
        return Reply.ok(200, "OK", list);
    }

    /**
     * Fields name, mobile_number, dialing_number, birthday, password, re_password (RegisterViewModel).
     * Creates a guest waiting for its OTP; result {guest: {id}, otp_type: {otp_type}} (SignupFragment).
     */
    Reply register(Req req) {
        String name = req.required("name", REGISTER_USER_FAILED);
        String phone = State.digits(req.required("mobile_number", REGISTER_USER_FAILED));
        String dialing = State.digits(req.required("dialing_number", REGISTER_USER_FAILED));
        String password = state.decodePassword(req.required("password", REGISTER_USER_FAILED));
        String rePassword = state.decodePassword(req.required("re_password", REGISTER_USER_FAILED));
        if (phone.isEmpty() || dialing.isEmpty()) throw Reply.fail(400, REGISTER_USER_FAILED, "Invalid mobile number");
        if (!password.equals(rePassword)) throw Reply.fail(400, REGISTER_USER_FAILED, "Passwords do not match");
        if (state.account(dialing + phone) != null) {
            throw Reply.fail(400, REGISTER_USER_ALREADY_REGISTERED, "+" + dialing + " " + phone + " is already registered");
        }
        // A new registration for the same number replaces an unfinished one.
        state.guests.values().removeIf(g -> g.dialingCode.equals(dialing) && g.phone.equals(phone));
        State.Guest g = state.addGuest(dialing, phone, name, req.param("birthday"), password);
        state.sentOtps.put(dialing + phone, g.otp);
        System.out.println("[stub-backend] OTP for +" + dialing + phone + ": " + g.otp);
        return Reply.ok(REGISTER_USER_SUCCESS, "A verification code was sent to +" + dialing + " " + phone,
                Json.obj("guest", Json.obj("id", g.id, "name", g.name, "dialing_code", dialing, "mobile_number", phone),
                        "otp_type", Json.obj("otp_type", g.otpType)));
    }

    /**
     * Fields user_id (dialing code + phone, no separator) and password (LoginViewModel).
     * Result read by LoginFragment.onGetResponseSuccess: access.token, user.id, has_profile,
     * chat_info.{username, password, server_host}. Failure: HTTP 400 whose message the app toasts.
     */
    Reply login(Req req) {
        String userId = req.required("user_id", LOGIN_FAILED);
        String password = state.decodePassword(req.required("password", LOGIN_FAILED));
        State.Account a = state.account(userId);
        if (a == null) throw Reply.fail(400, LOGIN_FAILED, "The mobile number +" + State.digits(userId) + " is not registered");
        if (!a.password.equals(password)) throw Reply.fail(400, LOGIN_FAILED, "Incorrect password");
        String token = state.newToken(a);
        return Reply.ok(LOGIN_SUCCESS, "Login successful", Json.obj(
                "access", Json.obj("token", token),
                "user", Json.obj("id", a.id, "accountID", a.accountID, "name", a.name),
                "has_profile", a.hasProfile,
                "chat_info", Json.obj("username", "u" + a.id, "password", a.chatPassword, "server_host", req.host())));
    }

    /**
     * No fields; needs x-authorization. Result read as MyProfileModel.ResultBean (ProfileViewModel,
     * SetUpProfileFragment, MyInfoFragment, HomeFragment, MeFragment): accountID, name, dob,
     * mobile_no.{dialing_code, mobile_number}, and whatever the profile update stored
     * (gender, identity_no, residential_address, ..., id_front_image_url {name, url: {s}} ...).
     */
    Reply profile(Req req) {
        State.Account a = req.account();
        Map<String, Object> r = Json.obj(
                "id", a.id,
                "accountID", a.accountID,
                "name", a.name,
                "dob", a.birthday,
                "mobile_no", Json.obj("dialing_code", a.dialingCode, "mobile_number", a.phone),
                "has_profile", a.hasProfile, "user_status", a.hasProfile ? "verified" : "unverified");
        r.putAll(a.profile);
        return Reply.ok(GET_USER_PROFILE_SUCCESS, "Profile retrieved", r);
    }

    /** Fields guest_id, otp_type, otp (OTPLoginViewModel). A right code turns the guest into an account and logs it in. */
    Reply registerOtpVerify(Req req) {
        State.Guest g = state.guests.get(req.required("guest_id", OTP_FAILED_VERIFY));
        if (g == null) throw Reply.fail(400, RESEND_OTP_NOT_FOUND, "Registration not found, please sign up again");
        if (!g.otp.equals(req.required("otp", OTP_FAILED_VERIFY))) {
            throw Reply.fail(400, OTP_FAILED_VERIFY, "The verification code is incorrect");
        }
        State.Account a = state.activateGuest(g);
        return Reply.ok(OTP_VERIFIED, "Mobile number verified",
                Json.obj("token", state.newToken(a), "user", Json.obj("id", a.id, "accountID", a.accountID)));
    }

    /** Field guest_id (OTPViewModel): a new code replaces the old one. */
    Reply registerOtpResend(Req req) {
        State.Guest g = state.guests.get(req.required("guest_id", RESEND_OTP_NOT_FOUND));
        if (g == null) throw Reply.fail(400, RESEND_OTP_NOT_FOUND, "Registration not found, please sign up again");
        g.otp = digits(6);
        state.sentOtps.put(g.dialingCode + g.phone, g.otp);
        System.out.println("[stub-backend] OTP for +" + g.dialingCode + g.phone + ": " + g.otp);
        return Reply.ok(RESEND_OTP_SENT, "A new verification code was sent to +" + g.dialingCode + " " + g.phone, null);
    }

    /** Fields mobile_number, dialing_code (ForgotViewModel): sends a reset code to a registered number. */
    Reply forgetPassword(Req req) {
        State.Account a = accountByPhone(req, RESEND_OTP_NOT_FOUND);
        resetOtps.put(a.key(), digits(6));
        state.sentOtps.put(a.key(), resetOtps.get(a.key()));
        return Reply.ok(RESEND_OTP_SENT, "A verification code was sent to +" + a.dialingCode + " " + a.phone, null);
    }

    /** Fields mobile_number, otp_type, otp_code, dialing_code (OTPPasswordViewModel). Result {token} allows one password change. */
    Reply resetOtpVerify(Req req) {
        State.Account a = accountByPhone(req, OTP_FAILED_VERIFY);
        String otp = resetOtps.get(a.key());
        if (otp == null || !otp.equals(req.required("otp_code", OTP_FAILED_VERIFY))) {
            throw Reply.fail(400, OTP_FAILED_VERIFY, "The verification code is incorrect");
        }
        resetOtps.remove(a.key());
        String token = "reset" + digits(24);
        resetTokens.put(token, a);
        return Reply.ok(OTP_VERIFIED, "Mobile number verified", Json.obj("token", token));
    }

    /** Field new_password (ModifyPasswordViewModel), x-authorization = the reset token. 3719 is the app's success. */
    Reply changePassword(Req req) {
        String token = req.header("x-authorization");
        State.Account a = token == null ? null : resetTokens.remove(token.trim());
        if (a == null) throw Reply.fail(400, OTP_FAILED_VERIFY, "Please verify your mobile number first");
        String password = state.decodePassword(req.required("new_password", 400));
        if (password.length() < 8) throw Reply.fail(400, 400, "Password should be at least 8 characters");
        a.password = password;
        return Reply.ok(PASSWORD_CHANGED, "Your password has been changed, please log in", null);
    }

    /** No fields; drops the session's token, so later calls with it answer 401. */
    Reply logout(Req req) {
        req.account();
        state.tokens.remove(req.header("x-authorization").trim());
        return Reply.ok(200, "Logged out", Json.obj());
    }

    /** Field password (TransactionLoginViewModel): the user's password again; result.access.token for the payment. */
    Reply transactionLogin(Req req) {
        State.Account a = req.account();
        if (!a.password.equals(state.decodePassword(req.required("password", LOGIN_FAILED)))) {
            throw Reply.fail(400, LOGIN_FAILED, "Incorrect password");
        }
        return Reply.ok(TRANSACTION_LOGIN_SUCCESS, "Transaction login successful",
                Json.obj("access", Json.obj("token", state.newToken(a))));
    }

    /**
     * Fields access_token (Facebook's), avatar_url, country_code (FacebookViewModel). The first login
     * creates the account in that country; a country this backend does not serve is refused.
     */
    Reply facebookLogin(Req req) {
        Map<String, Object> fb = facebookUsers.get(req.required("access_token", LOGIN_FAILED));
        if (fb == null) throw Reply.fail(400, LOGIN_FAILED, "Facebook login failed");
        State.Account a = facebookAccounts.get((String) fb.get("id"));
        if (a == null) {
            State.Country c = state.countries.stream().filter(x -> x.code.equals(req.param("country_code")))
                    .findFirst().orElseThrow(() -> Reply.fail(400, LOGIN_FAILED, "Facebook login failed: unknown country " + req.param("country_code")));
            a = state.addAccount(c.dialingCode, (String) fb.get("id"), digits(12), false);
            a.name = (String) fb.get("name");
            a.profile.put("profile_image_url", State.imageRef("avatar", req.param("avatar_url")));
            facebookAccounts.put((String) fb.get("id"), a);
        }
        return Reply.ok(LOGIN_SUCCESS, "Login successful", Json.obj(
                "access", Json.obj("token", state.newToken(a)),
                "user_profile", Json.obj("id", a.id, "accountID", a.accountID, "name", a.name),
                "has_profile", a.hasProfile,
                "chat_info", Json.obj("username", "u" + a.id, "password", a.chatPassword, "server_host", req.host())));
    }

    /** Graph: creates a Facebook user (field name) and answers {id, access_token}, as Facebook's test users do. */
    Reply facebookTestUser(Req req) {
        String id = String.valueOf(1000000 + facebookUsers.size());
        String token = "fb" + digits(24);
        facebookUsers.put(token, Json.obj("id", id, "name", req.param("name"),
                "picture", Json.obj("data", Json.obj("url", "https://graph.facebook.com/" + id + "/picture"))));
        return graph(Json.obj("id", id, "access_token", token));
    }

    /** Graph GET /me with access_token: the user's fields. */
    Reply facebookMe(Req req) {
        Map<String, Object> fb = facebookUsers.get(req.param("access_token"));
        if (fb == null) return new Reply(400, 190, "Invalid OAuth access token", null);
        return graph(fb);
    }

    /** Graph answers are the bare object, not the app's envelope. */
    private static Reply graph(Map<String, Object> o) {
        Reply r = new Reply(200, 0, null, null);
        r.body.clear();
        r.body.putAll(o);
        return r;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private State.Account accountByPhone(Req req, int statusCode) {
        String phone = State.digits(req.required("mobile_number", statusCode));
        State.Account a = state.account(State.digits(req.required("dialing_code", statusCode)) + phone);
        if (a == null) throw Reply.fail(400, RESEND_OTP_NOT_FOUND, "The mobile number " + phone + " is not registered");
        return a;
    }
}
