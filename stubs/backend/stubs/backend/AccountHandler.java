// Stand-in backend for tests and local runs, NOT the real server.
// Start and login: client authorisation, country codes, registration (first step), login and
// profile read. The app sends POST bodies as form-url-encoded fields (OKHttpProcessor.appendBody).
// Note for all answers: the app parses "result" untyped first (RequestCallback), so numbers come
// back as doubles; ids are therefore sent as JSON strings.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountHandler extends Handler {

    // Status codes from the app's common/StatusCode.java.
    static final int REGISTER_USER_SUCCESS = 1000, REGISTER_USER_ALREADY_REGISTERED = 1001,
            REGISTER_USER_FAILED = 1002, LOGIN_SUCCESS = 1007, LOGIN_FAILED = 1008,
            GET_USER_PROFILE_SUCCESS = 1009;

    public AccountHandler(State state) {
        super(state);
        post("/account_service/client/authorize", this::authorize);
        get("/country_service/country/country_code/getCountryCodes", this::countryCodes);
        post("/account_service/guest/register/init", this::register);
        post("/account_service/user/login", this::login);
        post("/account_service/user/profile/get", this::profile);   // main app (ApiServer.getMyProfile)
        get("/account_service/user/profile/get", this::profile);    // loan screens (HTTPRetroFitTask "get")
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
                "has_profile", a.hasProfile);
        r.putAll(a.profile);
        return Reply.ok(GET_USER_PROFILE_SUCCESS, "Profile retrieved", r);
    }
}
