/*
 * Gathers over a thousand string constants, each a key or field name spelled as it must be written
 * or matched. There are no methods, no changing state and no call order. Every field is public
 * static final String set from a literal, so each is a compile-time constant that the compiler
 * copies into every class naming it, and an edited value reaches only classes recompiled
 * afterwards. Equal literals are interned to one String object, so constants that share text also
 * compare equal with ==. Matching is case-sensitive and styles vary, so pick the constant whose
 * literal matches character for character, whatever its name says.
 */
package com.obnomex.givb.loan.constant;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance would carry
 * nothing, since every field is static and is read through the class, as in Keys.STATUS. The class
 * is not final, so a subclass may declare a field with the same name, which hides the one here for
 * code that names the subclass.
 */
public class Keys {
    /**
     * Three device-token spellings live apart: "devicetoken" here, "device_token" in DEVICE_TOKEN
     * and "PushToken" in PUSHTOKEN. None equals another, so the constant chosen fixes which of the
     * three spellings a comparison accepts.
     */
    public static final String DEVICETOKEN = "devicetoken";
    public static final String TEST_DEVICE_UUID = "test_device_uuid";
    /**
     * SMALL, MEDIUM and LARGE hold three distinct lowercase words. A value such as "Small" equals
     * none of them under equals and matches only under equalsIgnoreCase.
     */
    public static final String SMALL = "small";
    public static final String MEDIUM = "medium";
    public static final String LARGE = "large";
    public static final String FIELDS = "fields";
    /**
     * LAT and LONG hold the short lowercase forms "lat" and "long". LATITUDE, LONGITUDE, LON and
     * the capitalised LAT_FIRST_CAPITAL and LON_FIRST_CAPITAL are all distinct texts, so
     * "lat".equals("Lat") is false and each spelling needs its own constant.
     */
    public static final String LAT = "lat";
    public static final String LONG = "long";
    /**
     * NAME, NAME_FIRST_CAPITAL, LISTABCPOI_NAME, LISTBADGE_NAME and LISTREWARD_NAME all hold
     * "Name", so they are one interned object. Two of them used as case labels in one switch are a
     * compile error for duplicate labels. The lowercase "name" is held by NAME_ and FEEDBACK_NAME
     * instead.
     */
    public static final String NAME = "Name";
    /**
     * LIMIT and LIMIT_CAPITAL both hold "Limit", while DEFAULT_LIMIT and LIMIT_LOWERCASE both hold
     * "limit". Under equals the four form two pairs; only equalsIgnoreCase treats all four as the
     * same key.
     */
    public static final String LIMIT = "Limit";

    /**
     * Despite the near-identical name, XAPP does not hold the hyphenated text. Its literal is
     * upper case with underscores, and "x-app" sits in X_APP on the next line, so swapping the two
     * changes the string used.
     */
    public static final String XAPP = "YOUR_APP_ID";
    /**
     * X_APP, X_AUTHORIZATION, HEADER, X_LANGUAGE, X_PLATFORM and X_VERSION share the lowercase
     * hyphenated "x-" form. The bare LANGUAGE, VERSION and PLATFORM constants hold texts without
     * the prefix, so "language" never equals "x-language".
     */
    public static final String X_APP = "x-app";
    /**
     * LANG holds the short "lang", a different key from LANGUAGE's "language" and X_LANGUAGE's
     * "x-language". Three constants give three texts for one word.
     */
    public static final String LANG = "lang";
    public static final String MODULE = "Module";

    /**
     * USERNAME and USERNAME_ both hold "username", while USER_NAME holds "user_name" and
     * LISTMEDIAFEED_USERNAME holds "UserName". The four constants give three distinct texts, and
     * only the first two can stand in for each other.
     */
    public static final String USERNAME = "username";
    /**
     * Password keys come in several spellings that never equal one another: "OldPassword" and
     * "NewPassword" here, "old_password" and "new_password" a few lines down, and later
     * "current_password", "password", "retype_password", "confirm_password" and
     * "password_confirmation".
     */
    public static final String OLDPASSWORD = "OldPassword";
    public static final String NEWPASSWORD = "NewPassword";
    /**
     * SORTBY through ISFRIENDOFWATER hold PascalCase text starting with a capital, unlike the
     * snake_case keys further down. A lowercase "offset" would therefore not equal OFFSET.
     */
    public static final String SORTBY = "SortBy";
    public static final String LASTXHOURS = "LastXHours";
    public static final String LASTREQUESTEDDATE = "LastRequestedDate";
    public static final String LIMIT_CAPITAL = "Limit";
    public static final String OFFSET = "Offset";
    public static final String CLIENTTAG = "ClientTag";
    public static final String ISFRIENDOFWATER = "IsFriendOfWater";
    public static final String OLD_PASSWORD = "old_password";
    public static final String NEW_PASSWORD = "new_password";
    /**
     * FILETYPE holds one run-together lowercase word, unlike the snake_case style around it. FILE,
     * FILE_CAPITAL and FILENAME later hold "file", "FILE" and "filename", all distinct from it and
     * from each other.
     */
    public static final String FILETYPE = "filetype";

    /**
     * TEMPUNIT through WATERLEVELTYPE keep camelCase in their values, such as "tempUnit" and
     * "waterLevelPercentage", although the names are all upper case. The inner capitals of each
     * literal must be kept when copying a key.
     */
    public static final String TEMPUNIT = "tempUnit";
    public static final String TEMPHIGH = "tempHigh";
    public static final String TEMPLOW = "tempLow";
    public static final String WATERLEVEL = "waterLevel";
    public static final String WATERLEVELPERCENTAGE = "waterLevelPercentage";
    public static final String WATERLEVELTYPE = "waterLevelType";
    /**
     * SUCCESS holds the single upper-case letter "S", and FAIL, later in the class, holds "F". A
     * lowercase "s" or a full word such as "Success" equals neither, because the comparison is
     * exact.
     */
    public static final String SUCCESS = "S";
    /**
     * LAT_FIRST_CAPITAL and LON_FIRST_CAPITAL share their text with LISTABCPOI_LAT,
     * LISTREWARD_LAT, LISTABCPOI_LON and LISTREWARD_LON, and NAME_FIRST_CAPITAL shares "Name" with
     * NAME. Each of these groups is a single interned string under several names.
     */
    public static final String LAT_FIRST_CAPITAL = "Lat";
    public static final String LON_FIRST_CAPITAL = "Lon";
    public static final String NAME_FIRST_CAPITAL = "Name";
    /**
     * TYPE shares "type" with GCM_TYPE. The capitalised "Type" belongs to LISTABCPOIIMAGE_TYPE,
     * LISTABCPOI_TYPE, LISTMEDIAFEED_TYPE and LISTPUSHNOTIFICATION_TYPE. The two texts differ only
     * in the first letter, which is enough for equals to return false.
     */
    public static final String TYPE = "type";
    public static final String ICON = "icon";
    public static final String LANGUAGE = "language";
    /**
     * X_AUTHORIZATION and HEADER, a few lines down, hold the same text. Each is its own literal,
     * so editing one leaves the other unchanged, and keeping them equal means editing both.
     */
    public static final String X_AUTHORIZATION = "x-authorization";
    public static final String OAUTH_INVALID = "oauth_invalid";
    /**
     * The literal here is spelled differently from the constant's name. Comparisons see only the
     * literal, so any other place that builds or matches this key has to use these exact
     * characters, letter for letter.
     */
    public static final String CHANGEPASSWORDSUCCESS = "changepasssucces";
    public static final String EDITPROFILESUCCESS = "editprofilesuccess";
    public static final String HEADER = "x-authorization";

    /**
     * FORECAST, FORECASTMODE and FORECASTISSUEDATE hold one lowercase word and two camelCase
     * texts. The capitals inside "forecastIssueDate" are part of the key.
     */
    public static final String FORECAST = "forecast";
    public static final String FORECASTMODE = "forecastMode";
    public static final String FORECASTISSUEDATE = "forecastIssueDate";
    /**
     * MSG holds the short "msg", which is a different key from MESSAGE and GCM_MESSAGE, both
     * "message".
     */
    public static final String MSG = "msg";
    public static final String PARAM = "param";
    /**
     * DEFAULT_LIMIT holds the lowercase "limit", the same text as LIMIT_LOWERCASE, not the "Limit"
     * of LIMIT. The word DEFAULT in the name adds nothing to the string.
     */
    public static final String DEFAULT_LIMIT = "limit";

    /**
     * This long PascalCase text has to be kept whole. Changing any inner capital gives a different
     * key under equals, and the same holds for LASTSYNC's "LastSync" below.
     */
    public static final String WEATHERAREANOWCASTISSUEDATETIME = "WeatherAreaNowcastIssueDatetime";
    public static final String LASTSYNC = "LastSync";
    public static final String MODE = "mode";
    /**
     * FROM_OTP_SUCCESS holds exactly its own identifier as text, as do FR_LEVEL,
     * NEW_FRIEND_REQUEST, NEW_FRIEND_COUNT, IS_GET_CONTACT_FINISH and the two SLIDE_TELLER_
     * constants. For these, renaming the field leaves the literal, and so the key, unchanged.
     */
    public static final String FROM_OTP_SUCCESS = "FROM_OTP_SUCCESS";
    public static final String OPTION = "option";
    public static final String IS_CONTACT = "is_contact";
    public static final String RES = "res";
    public static final String FR_LEVEL = "FR_LEVEL";
    public static final String POI_NAME = "poiName";
    public static final String POSITION = "position";
    public static final String DISPLAYORDER = "displayOrder";
    public static final String CCTVIMAGEURL = "CCTVImageURL";
    public static final String SITENAME = "siteName";
    /**
     * The GCM_ group mixes very short texts such as "dt" and "t" with whole words. GCM_TYPE
     * repeats TYPE's "type" and GCM_MESSAGE repeats MESSAGE's "message", so those pairs are
     * interchangeable at runtime even though their names belong to different groups.
     */
    public static final String GCM_DT = "dt";
    public static final String GCM_TYPE = "type";
    public static final String GCM_T = "t";
    public static final String GCM_ALERT = "alert";
    public static final String GCM_SOUND = "sound";
    public static final String GCM_PUSHID = "pushid";
    /**
     * UDID holds "udid" and UDID_CAPITAL holds "UDID", so equals treats them as two keys.
     */
    public static final String UDID = "udid";
    /**
     * VERSION, VERSION_CAPITAL and X_VERSION give "version", "Version" and "x-version", three
     * distinct texts for one word.
     */
    public static final String VERSION = "version";
    public static final String FACEBOOK_ID = "facebook_id";
    public static final String MOBILE_COUNTRY_CODE = "mobile_country_code";
    public static final String NEW_FRIEND_REQUEST = "NEW_FRIEND_REQUEST";

    public static final String GCM_MESSAGE = "message";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String SERVICE_TYPE = "service_type";
    public static final String IMAGE = "image";
    public static final String FILESIZE = "filesize";
    public static final String LOGIN_TYPE = "login_type";
    /**
     * USERNAME_ repeats USERNAME's text exactly, so both fields resolve to the one interned
     * string.
     */
    public static final String USERNAME_ = "username";
    /**
     * PROVINCE_CODE, CITY_CODE and POSTAL_CODE have prefixed twins: HOME_, HOST_ and RESIDING_
     * versions such as "home_city_code", "host_city_code" and "residing_city_code". Each is a
     * separate key that never equals the unprefixed one.
     */
    public static final String PROVINCE_CODE = "province_code";
    public static final String CITY_CODE = "city_code";
    /**
     * BIRTHDATE holds "birthdate", while DOB later holds "dob"; the two are distinct keys.
     */
    public static final String BIRTHDATE = "birthdate";
    public static final String GENDER = "gender";
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String ALIAS = "alias";
    public static final String OTP = "otp";
    /**
     * EMAIL_ holds the lowercase "email", the same text as FEEDBACK_EMAIL, while EMAIL without the
     * underscore holds "Email". The trailing underscore in the name is the only cue to the
     * lowercase form.
     */
    public static final String EMAIL_ = "email";
    public static final String CMD = "cmd";
    /**
     * _RESPONSE_TYPE holds the lowercase "response_type", whereas RESPONSE_TYPE further down holds
     * the upper-case "RESPONSE_TYPE". The leading underscore is all that separates the two names.
     */
    public static final String _RESPONSE_TYPE = "response_type";
    public static final String APP_ID = "app_id";
    public static final String CITIZENSHIP = "citizenship";
    public static final String DATA = "data";
    public static final String GCM_COLLAPSE_KEY = "collapse_key";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";

    /**
     * COMPANY_ID shares "company_id" with COMPNAY_ID later on, so both names yield the same
     * interned string. The other COMPANY_ fields each hold their own text.
     */
    public static final String COMPANY_ID = "company_id";
    public static final String COMPANY_NAME = "company_name";
    public static final String MANAGER_ID = "manager_id";
    /**
     * COMPANY_REGNO is shorter than its text, "company_registration_no"; the full literal is the
     * key.
     */
    public static final String COMPANY_REGNO = "company_registration_no";
    public static final String COMPANY_TYPE = "company_type";


    /**
     * USERPROFILEID shares "UserProfileID" with LISTABCPOIIMAGE_USERPROFILEID. USER_PROFILE_ID
     * holds the separate snake_case "user_profile_id".
     */
    public static final String USERPROFILEID = "UserProfileID";
    public static final String SHARE_SOCIAL = "share_social";
    public static final String FACEBOOKID = "FacebookID";
    /**
     * STARTDATE and ENDDATE hold the camelCase "startDate" and "endDate". These are distinct from
     * the snake_case "start_date" of START_DATE and DATE_START and from the "end_date" of END_DATE
     * and DATE_END.
     */
    public static final String STARTDATE = "startDate";
    public static final String ACTION = "action";
    /**
     * CART_COMMENT holds "shopping_comment". Its text lacks the "shopping_cart_" stem that most
     * CART_ constants expand to.
     */
    public static final String CART_COMMENT = "shopping_comment";
    public static final String ITEM_DETAIL = "item_detail";
    public static final String ITEM_LIST = "item_list";
    /**
     * EMPTY holds a five-letter word, not zero-length text, so EMPTY.isEmpty() returns false.
     */
    public static final String EMPTY = "empty";

    /**
     * USERID holds "userID", USERID_ later holds "userId", and USER_ID holds "user_id".
     * "userID".equals("userId") is false because of the case of the final letter, so these three
     * are separate keys.
     */
    public static final String PHONENO = "phoneNo";
    public static final String EMAIL = "Email";
    public static final String USERID = "userID";
    public static final String CURRENTREWARDPOINTS = "CurrentRewardPoints";

    /**
     * ACCESSTOKEN holds the PascalCase "AccessToken". It is a different key from the "token" and
     * "Token" texts of CHAT_TOKEN, token and TOKEN.
     */
    public static final String ACCESSTOKEN = "AccessToken";

    public static final String CALC_DIR = "calc_dir";
    public static final String SERVICE = "service";
    public static final String SYARIAH = "Syariah";
    public static final String ADDITIONAL_INFO = "additional_info";
    public static final String DEVICE = "device";
    public static final String VOUCHER = "voucher";
    public static final String STAMPS = "stamps";
    public static final String PASSES = "passes";
    /**
     * The four LANGUAGE_ codes differ in length: LANGUAGE_ENGLISH and LANGUAGE_INDONESIA hold
     * three letters, while LANGUAGE_MYANMAR and LANGUAGE_PHILIPPINES hold two. Code comparing them
     * must not assume a fixed width.
     */
    public static final String LANGUAGE_ENGLISH = "eng";
    public static final String LANGUAGE_INDONESIA = "idn";
    public static final String LANGUAGE_MYANMAR = "mm";
    public static final String LANGUAGE_PHILIPPINES = "ph";

    public static final String PHOTOS = "photos";
    public static final String BOOKINGS = "bookings";
    public static final String KEYWORD = "keyword";
    /**
     * AGE_MIN and AGE_MAX put the qualifier last in the name but first in the text ("min_age",
     * "max_age"). QUANTITY_MIN ("min_quantity") and TIME_LEAD ("lead_time") do the same, so a key
     * cannot be rebuilt from its name by rule.
     */
    public static final String AGE_MIN = "min_age";
    public static final String AGE_MAX = "max_age";
    public static final String GENDER_PARTICIPANT = "participant_gender";
    /**
     * PROG_SHORT and PROG_PICTURE hold "profile_short_description" and "profile_picture". The PROG
     * prefix of the names does not appear in the text.
     */
    public static final String PROG_SHORT = "profile_short_description";
    public static final String PROG_PICTURE = "profile_picture";
    /**
     * DESC_LONG and DESC_SHORT also reverse the name order, giving "long_desc" and "short_desc".
     * SHORT_DESCRIPTION later holds the unabbreviated "short_description", a different key.
     */
    public static final String DESC_LONG = "long_desc";
    public static final String DESC_SHORT = "short_desc";
    public static final String PROGRAMME_COST = "program_cost";
    /**
     * PROGRAMME_CONTACT holds the plain "contact", the same text as CONTACT, so at runtime it is
     * indistinguishable from CONTACT.
     */
    public static final String PROGRAMME_CONTACT = "contact";
    public static final String PROGRAMME_INSTANCE = "program_instance";
    public static final String TOTAL_SEATS = "total_seats";
    public static final String IS_FULL = "is_full";
    /**
     * INSTANCE_ID holds "crs_instance_id" and INSTANCE_ID_LIST holds "list_instance_id"; neither
     * text is "instance_id".
     */
    public static final String INSTANCE_ID = "crs_instance_id";
    public static final String INSTANCE_ID_LIST = "list_instance_id";
    /**
     * COURSE_START_DATE and DATE_COURSE_START, further down, share "course_start_date", so either
     * name gives the same interned string.
     */
    public static final String COURSE_START_DATE = "course_start_date";
    public static final String CLASS_SIZE = "class_size";
    public static final String NO_OF_PARTICIPANT = "no_of_participant";
    public static final String IS_WAITING_LIST = "is_waiting_list";
    public static final String IS_WAITING_LIST_FULL = "is_waiting_list_full";
    public static final String PROGRAMME_INSTANCE_SESSION = "program_instance_session";
    public static final String INSTANCE_SESSION = "instance_session";
    /**
     * INSTANCE_NAME holds "session_name", the same text as SESSION_NAME, not a key named after
     * instances.
     */
    public static final String INSTANCE_NAME = "session_name";
    /**
     * DATE_FROM_ and DATE_TO_ hold "date_from" and "date_to", while DATE_FROM and DATE_TO without
     * the underscore hold "from_date" and "to_date". The underscore alone picks the word order, so
     * mixing them up yields the other key.
     */
    public static final String DATE_FROM_ = "date_from";
    public static final String DATE_TO_ = "date_to";
    /**
     * TIME_FROM and TIME_TO hold "time_from" and "time_to", while TIME_START and TIME_END below
     * hold "start_time" and "end_time". All four texts are distinct.
     */
    public static final String TIME_FROM = "time_from";
    public static final String TIME_TO = "time_to";
    public static final String SESSION_DESC = "session_description";
    public static final String REVERSAL_ID = "reversal_id";
    public static final String FEE_ID = "fee_id";
    public static final String LOCATION = "location";
    public static final String OPENING_HOURS = "opening_hours";
    public static final String INSTRUCTOR_NAME = "instructor_name";
    public static final String IBANKING = "ibanking";
    /**
     * DATE_COURSE_START repeats COURSE_START_DATE's text. DATE_REGISTRATION_END holds the
     * abbreviated "reg_end_date", so its key is shorter than the name suggests.
     */
    public static final String DATE_COURSE_START = "course_start_date";
    public static final String DATE_COURSE_END = "course_end_date";
    public static final String DATE_REGISTRATION_END = "reg_end_date";
    public static final String FEE_GROUP_NAME = "fee_group_name";
    public static final String FEE_COURSE = "course_fee";
    public static final String SUBVENUE_NAME = "subvenue_name";
    public static final String SUBVENUE_ID = "subvenue_id";
    /**
     * The three _REQUIRED constants share one text shape ending in "_required". Each differs from
     * the others only in its three-letter prefix.
     */
    public static final String SHG_REQUIRED = "shg_required";
    public static final String SDL_REQUIRED = "sdl_required";
    public static final String CPF_REQUIRED = "cpf_required";
    public static final String IS_ONLINE = "is_online";
    public static final String IS_VIDEO = "is_video";
    public static final String TNC = "tnc";
    public static final String PROFILE_ID = "profile_id";
    /**
     * EWALLET_ID and EWALLET_PASSCODE hold texts with the "ewallet_" prefix. WALLET_ID later holds
     * the same "ewallet_id", so the leading E of the name makes no difference for that key.
     */
    public static final String EWALLET_ID = "ewallet_id";
    public static final String EWALLET_PASSCODE = "ewallet_passcode";

    public static final String DEVICE_TOKEN = "device_token";
    public static final String USER_TYPE = "user_type";
    public static final String AREA = "area";
    public static final String MOBILE_NO = "mobile_no";
    /**
     * MEDIAFEEDMODE, IMAGEBASE64 and IMAGENAME keep PascalCase in their text, unlike IMAGE_NAME
     * ("image_name") later. "ImageName" and "image_name" are different keys.
     */
    public static final String MEDIAFEEDMODE = "MediaFeedMode";
    public static final String IMAGEBASE64 = "ImageBase64";
    public static final String IMAGENAME = "ImageName";
    public static final String PHOTO_FILE = "photo_file";
    public static final String RETYPE_PASSWORD = "retype_password";
    public static final String OCCUPATION = "occupation";
    public static final String PASSWORD = "password";
    public static final String NEW_MOBILE_NUMBER = "new_mobile_number";
    public static final String NEW_EMAIL = "new_email";
    public static final String NEW_DIALING_CODE = "new_dialing_code";
    public static final String IS_MANDATORY = "is_mandatory";
    public static final String MEDIA_REFERENCE = "media_reference";
    public static final String MEDIA_TYPE = "media_type";
    public static final String MEDIA_NAME = "media_name";
    public static final String ZONE = "zone";
    /**
     * PUSHTOKEN holds "PushToken". The device-token keys "devicetoken" and "device_token" are
     * separate texts.
     */
    public static final String PUSHTOKEN = "PushToken";
    public static final String DELIVERY_INFO = "delivery_info";
    public static final String COLLECTION_INFO_ID = "collection_info_id";
    public static final String COLLECTION_INFO = "collection_info";
    public static final String CARD = "card";
    public static final String COLLECTION_MODE = "collection_mode";
    public static final String TRANSACTION = "transaction";
    public static final String FULFILMENT_CHANNEL = "fulfilment_channel";

    public static final String MERCHANT = "merchant";
    public static final String MERCHANTS = "merchants";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String OUTLETS = "outlets";
    /**
     * ANDROID is stored in upper case, so a lowercase value compared with equals does not match
     * it.
     */
    public static final String ANDROID = "ANDROID";
    public static final String CHANNEL = "channel";
    public static final String CHANNEL_ID = "channel_id";
    public static final String STATUS_ID = "status_id";
    public static final String USER_STATUS_ID = "user_status_id";
    public static final String ROLE_ID = "role_id";
    public static final String NEW_FRIEND_COUNT = "NEW_FRIEND_COUNT";
    public static final String PROFILE_TYPE = "profile_type";
    public static final String NEWSFEED_ID = "newsfeed_id";

    /**
     * STATUS shares "status" with DONATE_STATUS. The capitalised "Status" is a separate key, held
     * by LISTABCPOIIMAGE_STATUS, LISTABCPOI_STATUS, LISTMEDIAFEED_STATUS and LISTREWARD_STATUS.
     */
    public static final String STATUS = "status";
    public static final String GROUP_NAME = "group_name";
    public static final String TOKEN_ID = "token_id";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_IC = "user_ic";
    public static final String FULL_NAME = "full_name";
    /**
     * DATE_FROM, DATE_END and DATE_TO put the date word last ("from_date", "end_date", "to_date"),
     * the reverse of DATE_FROM_ and DATE_TO_. DATE_END shares its text with END_DATE.
     */
    public static final String DATE_FROM = "from_date";
    public static final String DATE_END = "end_date";
    public static final String DATE_TO = "to_date";
    public static final String TIME_START = "start_time";
    public static final String TIME_END = "end_time";
    public static final String NRIC = "nric";
    /**
     * CONTACT and PROGRAMME_CONTACT give the same "contact". CONTACT_NAME, CONTACT_HOME and
     * CONTACT_MOBILE are separate keys.
     */
    public static final String CONTACT = "contact";
    public static final String DIALING_CODE = "dialing_code";
    public static final String VENUE_NAME = "venue_name";
    public static final String VENUE_ID = "venue_id";
    /**
     * SESSION_NAME repeats INSTANCE_NAME's text, so both refer to one interned string.
     */
    public static final String SESSION_NAME = "session_name";
    public static final String AMOUNT = "amount";
    public static final String STATUS_NAME = "status_name";
    public static final String VENUE_TAG_ID = "venue_tag_id";
    public static final String BOOKING_ID = "booking_id";
    public static final String BOOKING_STATUS = "booking_status";
    public static final String CAPACITY = "capacity";
    public static final String IS_GET_CONTACT_FINISH = "IS_GET_CONTACT_FINISH";
    public static final String CONTACT_LIST_DATA = "contact_list_data";
    /**
     * MESSAGE and GCM_MESSAGE share "message". LISTPUSHNOTIFICATION_MESSAGE holds "Message" and
     * MSG holds "msg", both distinct keys.
     */
    public static final String MESSAGE = "message";
    /**
     * CART_ID, CART_ITEM, CART_ITEM_ID, CART_CHANNEL_ID and CART_STATUS expand to "shopping_cart_"
     * texts. CART_EXPIRY breaks that pattern with "expiry_at", the same text as EXPIRY_AT, and the
     * prefixed form lives in CART_EXPIRY_.
     */
    public static final String CART_ID = "shopping_cart_id";
    public static final String CART_ITEM = "shopping_cart_item";
    public static final String CART_ITEM_ID = "shopping_cart_item_id";
    public static final String QUANTITY = "quantity";
    public static final String CART_CHANNEL_ID = "shopping_cart_channel_id";
    public static final String CART_EXPIRY = "expiry_at";
    public static final String CART_STATUS = "shopping_cart_status";
    /**
     * AMOUNT_TOTAL holds "total_amount", which is not PRICE_TOTAL's "total_price". PRICE_ORIGINAL
     * holds "original_price", while PRICE_ORIGIN later holds "origin_price", so those two similar
     * names give different keys.
     */
    public static final String AMOUNT_TOTAL = "total_amount";
    public static final String PRICE_DISCOUNT = "discounted_price";
    public static final String PRICE_ORIGINAL = "original_price";
    /**
     * OTP_CODE, OTP_MODE and OTP_TYPE are snake_case keys. OTP holds "otp" and OTP_CAPITAL holds
     * "OTP", two keys that differ only in case.
     */
    public static final String OTP_CODE = "otp_code";
    public static final String REBATES = "rebates";
    public static final String OTP_MODE = "otp_mode";
    public static final String OBJECTIVES = "objectives";
    public static final String DETAILED_DESCRIPTION = "detailed_description";
    public static final String RACE_ID = "race_id";
    /**
     * FAV_ID is abbreviated only in its name; its text is the full "favourite_id". IS_FAV
     * ("is_fav") and IS_FAVOURITE ("is_favourite") later are two separate keys.
     */
    public static final String FAV_ID = "favourite_id";
    public static final String TIMETEXT = "timeText";
    public static final String ISEMAILVERIFIED = "IsEmailVerified";
    public static final String OTP_TYPE = "otp_type";
    public static final String OTP_CAPITAL = "OTP";
    /**
     * MERCHANT_TRANID's text is its own identifier in upper case. A later constant repeats the
     * same text, so the two names share one interned string.
     */
    public static final String MERCHANT_TRANID = "MERCHANT_TRANID";
    public static final String NAME_ = "name";
    public static final String MOBILE_USER_ID = "mobile_user_id";
    public static final String PLATFORM = "platform";
    public static final String VOUCHER_ID = "voucher_id";
    public static final String REDEEMED = "redeemed";
    /**
     * ACCOUNTID holds the camelCase "accountID" and ACCOUNT_ID holds "account_id".
     * RECIPIENT_ACCOUNTID mixes both styles as "recipient_accountID".
     */
    public static final String ACCOUNTID = "accountID";
    public static final String FB_ID = "fbId";
    public static final String LAST = "last";
    public static final String MEMO = "memo";
    public static final String REFERENCE_ID = "reference_id";
    public static final String UDID_CAPITAL = "UDID";
    public static final String RECIPIENT_ID = "recipient_id";
    public static final String MESSAGE_TO_RECIPIENT = "message_to_recipient";
    /**
     * AUTH_ID and AUTH_DATE hold upper-case texts, while AUTH_TIMESTAMP, AUTH_VERSION,
     * AUTH_SIGNATURE and AUTH_KEY further down hold lowercase "auth_" texts. These constants share
     * a name prefix but not a case.
     */
    public static final String AUTH_ID = "AUTH_ID";
    /**
     * EWALLET_DESCRIPTIOIN holds "ewallet_description", the same text as WALLET_DESC. The spelling
     * of the name has no effect on the value.
     */
    public static final String EWALLET_DESCRIPTIOIN = "ewallet_description";
    /**
     * ID_CAPITAL holds "ID", shared with LISTABCPOI_ID, LISTCONFIGDATA_ID, LISTMEDIAFEED_ID,
     * LISTPUSHNOTIFICATION_ID, LISTREWARD_ID and LISTSYSTEMNOTIFICATION_ID. The lowercase "id" is
     * ID's text.
     */
    public static final String ID_CAPITAL = "ID";
    public static final String PAGE_CODE = "page_code";
    public static final String REMARKS = "remarks";
    public static final String BANK_CODE = "bank_code";
    public static final String BANK_ACCOUNT = "bank_account";
    public static final String BANK_INFO = "bank_info";
    public static final String IMAGE_CAPITAL = "Image";
    public static final String AUTH_DATE = "AUTH_DATE";
    /**
     * TRAN_DATE, TXN_STATUS and TXN_DESC hold upper-case texts, while TXN_TYPE below holds the
     * lowercase "txn_type". The TXN_ name prefix therefore does not tell the case of the key.
     */
    public static final String TRAN_DATE = "TRAN_DATE";
    public static final String TXN_STATUS = "TXN_STATUS";
    public static final String TXN_DESC = "TXN_DESC";
    public static final String ITEM_NAME = "item_name";
    /**
     * INVOICE_ID_PDF holds the plain "invoice_id", the same text as INVOICE_ID; its suffix adds
     * nothing to the string.
     */
    public static final String INVOICE_ID_PDF = "invoice_id";
    /**
     * UPATED_AT and UPDATED_AT both hold "updated_at". Only the identifiers differ, so either can
     * be used for that key.
     */
    public static final String UPATED_AT = "updated_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String DELETED_AT = "deleted_at";

    /**
     * LISTCONFIGDATA holds a PascalCase text. The constants further down whose names start with
     * LISTCONFIGDATA_ hold short words such as "Code", "CreatedBy", "ID", "RowStatus" and "Value",
     * and other LIST-prefixed groups repeat many of those words.
     */
    public static final String LISTCONFIGDATA = "ListConfigData";
    public static final String EVENTID = "EventID";
    public static final String FILE_CAPITAL = "FILE";
    public static final String ID_NUMBER = "id_number";
    public static final String TXN_TYPE = "txn_type";
    public static final String BANK_ACCOUNT_NUMBER = "bank_account_number";
    public static final String BANK_ACCOUNT_NAME = "bank_account_name";
    public static final String BANK_NAME = "bank_name";

    public static final String RECIPIENT_TYPE = "recipient_type";
    public static final String ACCOUNT_ID = "account_id";
    public static final String EMPTY_PARAM = "";
    public static final String ACTION_URL = "action_url";
    public static final String AUTH_TIMESTAMP = "auth_timestamp";
    public static final String AUTH_VERSION = "auth_version";
    public static final String AUTH_SIGNATURE = "auth_signature";
    public static final String AUTH_KEY = "auth_key";
    /**
     * ERROR, ERROR_MESSAGES and the later ERROR_MESSAGE hold "error", "error_messages" and
     * "error_message". The plural and singular forms are distinct keys.
     */
    public static final String ERROR = "error";
    public static final String ERROR_MESSAGES = "error_messages";
    public static final String STATUS_CODE = "status_code";
    public static final String L = "l";
    public static final String M = "m";
    public static final String O = "o";
    public static final String B = "B";
    public static final String F = "F";
    public static final String DATE = "date";
    public static final String POSTAL_CODE = "postal_code";
    public static final String COUNTRY_CODE = "country_code";
    /**
     * MOBILE_NUMBER holds "mobile_number". MOBILE_NO ("mobile_no"), MOBILENUMBER ("mobilenumber")
     * and NEW_MOBILE_NUMBER are other keys, and no two of them share text.
     */
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String COMMENT = "comment";
    public static final String ID = "id";

    public static final String CURRENT_PASSWORD = "current_password";
    public static final String CONFIRM_PASSWORD = "confirm_password";
    public static final String CONFIRMATION_CODE = "confirmation_code";
    public static final String SURNAME = "surname";
    /**
     * URL_ holds the lowercase "url" and URL holds the upper-case "URL". The trailing underscore
     * marks the lowercase one, as it does with EMAIL_ and NAME_.
     */
    public static final String URL_ = "url";
    /**
     * POSTCODE holds "postcode", a separate key from POSTAL_CODE's "postal_code".
     */
    public static final String POSTCODE = "postcode";
    /**
     * CODE and CODE_ differ by one underscore in the name but hold different texts, "sys_code_id"
     * and "system_code_id". Neither equals CHAT_CODE's "code".
     */
    public static final String CODE = "sys_code_id";
    public static final String CODE_ = "system_code_id";
    public static final String SINGPASS = "singpass";
    public static final String APP_NAME = "appname";
    public static final String PLAT_NAME = "platname";
    public static final String NOTE = "note";
    public static final String CATEGORY_ID = "category_id";
    public static final String SUBCATEGORY_ID = "subcategory_id";
    public static final String BUDGET = "budget";
    public static final String EMPLOYEE_ID = "employee_id";
    public static final String LOCATION_NAME = "location_name";
    public static final String NOTIFICATION_TYPE_ID = "notification_type_id";
    public static final String EWALLET_CODE = "ewallet_code";
    /**
     * USER_AVATAR holds just "avatar", and GROUP_AVATAR holds "group_avatar". The USER_ prefix
     * does not carry into the text.
     */
    public static final String USER_AVATAR = "avatar";
    public static final String REMARK = "remark";
    public static final String TOTAL_SPENT = "total_spent";
    /**
     * INCOME_SOURCE and INCAOME_SOURCE hold the same "income_source", so the two names are one
     * key.
     */
    public static final String INCOME_SOURCE = "income_source";
    public static final String ITEM_ID = "item_id";
    public static final String ACTIONDONE = "ActionDone";
    /**
     * CURRENT_PASS_CODE holds "current_passcode", PASS_CODE holds "new_passcode", and PASSCODE
     * later holds the plain "passcode". PASS_CODE's text carries a "new_" prefix that its name
     * lacks.
     */
    public static final String CURRENT_PASS_CODE = "current_passcode";
    public static final String PASS_CODE = "new_passcode";

    /**
     * ABCPOIID's text is shared by LISTABCPOIIMAGE_ABCPOIID, and ABCWATERSITESID's text by
     * LISTABCPOI_ABCWATERSITESID. Each such pair is one interned string.
     */
    public static final String ABCID = "ABCID";
    public static final String ADDRESSTYPE = "addresstype";
    public static final String ABCPOIID = "ABCPOIID";
    public static final String DISTRICT_ID = "district_id";
    /**
     * The TRAINER_CONTACT_PERSON_ constants repeat the three CONTACT_PERSON_ texts here, and
     * CONTACT_EMAIL also repeats "contact_person_email". CONTACT_PERSON_NAME later shares
     * "contact_person_name" with TRAINER_CONTACT_PERSON_NAME.
     */
    public static final String CONTACT_PERSON_HOME = "contact_person_home";
    public static final String CONTACT_PERSON_MOBILE = "contact_person_mobile";
    public static final String CONTACT_PERSON_EMAIL = "contact_person_email";
    public static final String CONTENT = "content";
    public static final String SALUTATION = "salutation";
    public static final String ICNO = "icno";
    public static final String NATIONALITY = "nationality";
    /**
     * CONTACT_MODE holds "preferred_contact_mode", and CONTACT_MODE_ID later holds
     * "preferred_contact_mode_id". The word "preferred" appears only in the texts.
     */
    public static final String CONTACT_MODE = "preferred_contact_mode";
    public static final String USE_PARENT_IMAGE = "use_parent_image";
    public static final String LOAN_CATEGORY = "loan_category";
    public static final String LOAN_ALIAS = "loan_alias";
    /**
     * EFFECTIVE_DATE holds "effective_at", not a text ending in "_date". DAY, MONTH and YEAR below
     * are plain lowercase words.
     */
    public static final String EFFECTIVE_DATE = "effective_at";
    public static final String DAY = "day";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    public static final String LOAN_SUB_SECTOR = "loan_sub_sector";
    public static final String LOAN_REPAYMENT_TYPE_ID = "loan_repayment_type_id";
    public static final String USE_COMPANY_TIMEZONE = "use_company_timezone";
    public static final String ADDRESS_COUNTRY_CODE = "address_country_code";
    public static final String BORROWER_BUSINESS_PROFILE_ID = "borrower_business_profile_id";
    public static final String REMITTANCE_ID = "remittance_id";
    public static final String SERVICE_PROVIDER_ID = "service_provider_id";
    public static final String REMITTANCE_PURPOSE = "remittance_purpose";
    public static final String SOURCE_COUNTRY_CODE = "source_country_code";
    public static final String BENEFICIARY_COUNTRY_CODE = "beneficiary_country_code";
    public static final String SEND_AMOUNT = "send_amount";
    public static final String RECEIVER_FULL_NAME = "receiver_full_name";
    public static final String RECIPIENT_SHIPPING_ADDRESS_ID = "recipient_shipping_address_id";
    public static final String FB_PICTURE = "picture";
    public static final String FB_ABOUT = "quotes";
    public static final String FB_BIRTHDAY = "birthday";
    public static final String MALL_ID = "mall_id";
    public static final String ACTION_ITEM = "action_item";
    public static final String EARNING = "earning";
    /**
     * INCAOME_SOURCE repeats INCOME_SOURCE's text exactly.
     */
    public static final String INCAOME_SOURCE = "income_source";
    public static final String RACE = "race";
    public static final String IDENTITY_NUMBER = "identity_number";
    public static final String IDENTITY_ISSUE = "identity_issue";
    public static final String IDENTITY_EXPIRY = "identity_expiry";
    public static final String JOINED_DATE = "joined_date";
    public static final String EXPIRED_DATE = "expired_date";
    public static final String AUDIENCE_DELIVERY_METHOD = "audience_delivery_method";
    public static final String REQUEST_USER_ID = "request_user_id";
    public static final String ENDDATE = "endDate";
    public static final String MESSAGE_TYPE = "message_type";

    public static final String PERCENTAGE = "percentage";
    public static final String BASIC_PAY = "basic_pay";
    public static final String PIVOT = "pivot";
    public static final String NOTIFICATION_REQUEST_ID = "notification_request_id";
    public static final String EMPLOYEE_QUOTA_REQUEST_ID = "employee_quota_request_id";
    public static final String LOAN_MEDIA_ID = "loan_media_id";
    public static final String AUDIENCE_FILTER_ID = "audience_filter_id";
    public static final String FILE = "file";

    public static final String IS_RATE = "is_rate";
    /**
     * The HOST_ keys parallel the HOME_ and RESIDING_ ones. Each set has its own province, postal
     * and city code texts, for example "host_postal_code", "home_postal_code" and
     * "residing_postal_code", and none of them equals the unprefixed POSTAL_CODE.
     */
    public static final String HOST_PROVINCE_CODE = "host_province_code";
    public static final String HOST_POSTAL_CODE = "host_postal_code";
    public static final String HOST_CITY_CODE = "host_city_code";
    public static final String HOST_ADDRESS = "host_address";
    /**
     * STREET_NAME holds "street_name", while STREETNAME later holds "streetname". BUILDING_NAME
     * and BUILDINGNAME split the same way, so an underscore in the name goes with an underscore in
     * the text.
     */
    public static final String STREET_NAME = "street_name";
    public static final String DELIVERY_TIME = "delivery_time";
    public static final String LOAN_AMOUNT = "loan_amount";
    public static final String RECIPIENT_ALIAS = "recipient_alias";
    public static final String RECIPIENT_MOBILE_NUMBER = "recipient_mobile_number";
    public static final String SERVICE_CONFIG = "service_config";
    public static final String SERVICE_CONFIGURATION_ID = "service_configuration_id";
    public static final String SSC_CREDIT_AMOUNT = "ssc_credit_amount";
    /**
     * FROM_CURRENCY, TO_CURRENCY, FROM_AMOUNT and TO_AMOUNT form two mirrored pairs. The F_ and T_
     * constants further down are a separate set, ten of each, with texts starting "f_" and "t_".
     */
    public static final String FROM_CURRENCY = "from_currency";
    public static final String ORIGINAL = "original";
    public static final String TO_CURRENCY = "to_currency";
    public static final String FROM_AMOUNT = "from_amount";
    public static final String TO_AMOUNT = "to_amount";
    public static final String RATE = "rate";
    public static final String TOTAL_FEE = "total_fee";
    public static final String TOTAL_PAYABLE_AMOUNT = "total_payable_amount";
    public static final String REMITTANCE_CONFIG_ID = "remittance_config_id";
    public static final String EWALLET_REQUEST_TOKEN = "ewallet_request_token";
    /**
     * FloodSubmission breaks the upper-case naming used elsewhere, and its text is identical to
     * the identifier.
     */
    public static final String FloodSubmission = "FloodSubmission";
    public static final String LOYALTYUSER = "loyaltyuser";
    /**
     * LOYALTY_CARD_MEMBER holds "loyalty_card_number". The last word of the text differs from the
     * last word of the name, and the text is what matches.
     */
    public static final String LOYALTY_CARD_MEMBER = "loyalty_card_number";
    public static final String MOBILEUSER = "mobileuser";
    public static final String CURRENT = "current";
    public static final String MOBILENUMBER = "mobilenumber";
    public static final String ISCERTIFIED = "isCertified";
    /**
     * LOAN_CATEGROY_ID holds "loan_category_id". The letters of the name differ from the text, and
     * only the text matters at runtime.
     */
    public static final String LOAN_CATEGROY_ID = "loan_category_id";
    public static final String LOAN_SECTOR_ID = "loan_sector_id";
    public static final String AGENT_TYPE = "agentType";
    public static final String AGENT_ROLE = "agentRole";
    public static final String STAMP = "stamp";
    public static final String RESIDENTIAL_ADDRESS = "residential_address";
    public static final String DISCOUNT_CODE = "discount_code";
    public static final String OCBC_DETAIL = "ocbc_detail";
    /**
     * MERCHANDISE_ID and MISC_ID expand to "merchandise_item_id" and "misc_item_id", which add an
     * "item" word that the names omit.
     */
    public static final String MERCHANDISE_ID = "merchandise_item_id";
    public static final String MISC_ID = "misc_item_id";
    public static final String OUTLET_ID = "outlet_id";
    /**
     * Most FEEDBACK_ constants hold camelCase texts. FEEDBACK_FEEDBACK holds the capitalised
     * "Feedback", FEEDBACK_NAME shares "name" with NAME_, and FEEDBACK_EMAIL shares "email" with
     * EMAIL_.
     */
    public static final String FEEDBACK_FEEDBACK = "Feedback";
    public static final String FEEDBACK_NAME = "name";
    public static final String FEEDBACK_EMAIL = "email";
    public static final String FEEDBACK_CONTACTNO = "contactNo";
    /**
     * FEEDBACK_LOCATIONNANME holds the camelCase "locationName", while LOCATIONNAME two lines down
     * holds the PascalCase "LocationName". The two differ in the first letter, so they are
     * separate keys.
     */
    public static final String FEEDBACK_LOCATIONNANME = "locationName";
    /**
     * FEEDBACK_LOCATIONLATITUDE and FEEDBACK_LOCATIONLONGITUDE share their texts with
     * LOCATIONLATITUDE and LOCATIONLONGITUDE later on.
     */
    public static final String FEEDBACK_LOCATIONLATITUDE = "locationLatitude";
    public static final String LOCATIONNAME = "LocationName";
    public static final String FEEDBACK_LOCATIONLONGITUDE = "locationLongitude";
    public static final String FEEDBACK_CATEGORY = "category";
    public static final String FEEDBACK_IMAGES = "images";
    public static final String LIMIT_LOWERCASE = "limit";
    /**
     * The ten F_ constants and the ten T_ constants below are mirror sets. Each text starts with
     * "f_" or "t_" and then repeats the same field words, as in "f_currency_code" and
     * "t_currency_code". F_CURENCY_ID's text still reads "f_currency_id", matching T_CURRENCY_ID's
     * pattern.
     */
    public static final String F_CURENCY_ID = "f_currency_id";
    public static final String F_COUNTRY_ID = "f_country_id";
    public static final String F_CURRENCY_CODE = "f_currency_code";
    public static final String F_CURRENCY_NAME = "f_currency_name";
    public static final String F_CURRENCY_DENOMINATION = "f_currency_denomination";
    public static final String F_COUNTRY_CODE = "f_country_code";
    public static final String F_COUNTRY_NAME = "f_country_name";
    public static final String F_COUNTRY_CURRENCY_ID = "f_country_currency_id";
    public static final String F_COUNTRY_DIALING_CODE = "f_country_dialing_code";
    public static final String F_COUNTRY_FLAG_IMAGE = "f_country_flag_image";
    public static final String T_CURRENCY_ID = "t_currency_id";
    public static final String T_COUNTRY_ID = "t_country_id";
    public static final String T_CURRENCY_CODE = "t_currency_code";
    public static final String T_CURRENCY_NAME = "t_currency_name";
    public static final String T_CURRENCY_DENOMINATION = "t_currency_denomination";
    public static final String T_COUNTRY_CODE = "t_country_code";
    public static final String T_COUNTRY_NAME = "t_country_name";
    public static final String T_COUNTRY_CURRENCY_ID = "t_country_currency_id";
    public static final String T_COUNTRY_DIALING_CODE = "t_country_dialing_code";
    public static final String T_COUNTRY_FLAG_IMAGE = "t_country_flag_image";
    public static final String LOAN_INFORMATION_ID = "loan_information_id";
    public static final String LOYALTY_PROGRAM_ID = "loyalty_program_id";
    public static final String RECIPIENT_LIST = "recipient_list";
    public static final String RECIPIENT_ADDRESS_ID = "recipient_address_id";
    public static final String RECIPIENT_MOBILE_NUMBER_ID = "recipient_mobile_number_id";
    public static final String CONTACT_NAME = "contact_name";
    /**
     * TO_COUNTRY_CURRENCY_CODE and FROM_COUNTRY_CURRENCY_CODE hold full "to_" and "from_" texts.
     * They are separate from the "t_" and "f_" set above and from COUNTRY_CURRENCY_CODE.
     */
    public static final String TO_COUNTRY_CURRENCY_CODE = "to_country_currency_code";
    public static final String FROM_COUNTRY_CURRENCY_CODE = "from_country_currency_code";
    public static final String CONTACT_MODE_ID = "preferred_contact_mode_id";
    public static final String PAYROLL_PERIOD = "payroll_period";
    public static final String CURRENT_LONGITUDE = "currentLongitude";
    public static final String CURRENT_LATITUDE = "currentLatitude";
    public static final String INVOICE_STATUS = "invoice_status";
    /**
     * This line and the few near it whose names start with the same leading word hold upper-case
     * texts, each equal to its identifier without that leading word. They must be compared with
     * exact case.
     */
    public static final String OCBC_SIGNATURE_METHOD = "SIGNATURE_METHOD";
    public static final String OCBC_MERCHANT_ACC_NO = "MERCHANT_ACC_NO";
    public static final String PAYMENT_GROUP_CODE = "payment_group_code";
    /**
     * This upper-case "CUSTOMER_ID" text is a different key from the lowercase "customer_id" of
     * CUSTOMER_ID, so the two names are not interchangeable.
     */
    public static final String OCBC_CUSTOMER_ID = "CUSTOMER_ID";
    public static final String INVOICE_ID = "invoice_id";
    /**
     * The four DNC_ constants hold texts starting "dnc_". Their last words repeat other keys, as
     * "dnc_email" does with EMAIL_'s "email", but the texts never equal those keys.
     */
    public static final String DNC_POSTAGE_MAIL = "dnc_postage_mail";
    public static final String DNC_EMAIL = "dnc_email";
    public static final String DNC_PHONE_CALL = "dnc_phone_call";
    public static final String DNC_MOBILE_NUMBER = "dnc_mobile_number";
    public static final String SLIDE_TELLER_NEW_REQUEST_TAG = "SLIDE_TELLER_NEW_REQUEST_TAG";
    public static final String SLIDE_TELLER_NEW_REQUEST_MESSAGE = "SLIDE_TELLER_NEW_REQUEST_MESSAGE";
    public static final String LOYALTY_TYPE = "loyalty_type";
    public static final String LOYALTY_USER_ID = "loyalty_user_id";
    public static final String LOYALTY_TRANSACTION_ID = "loyalty_transaction_id";
    /**
     * The RESIDING_ address texts parallel the HOME_ and HOST_ sets. RESIDING_COUNTRY later holds
     * "residing_country", with no code suffix, a different key from RESIDING_COUNTRY_CODE.
     */
    public static final String RESIDING_ADDRESS = "residing_address";
    public static final String RESIDING_CITY_CODE = "residing_city_code";
    public static final String RESIDING_COUNTRY_CODE = "residing_country_code";
    public static final String RESIDING_POSTAL_CODE = "residing_postal_code";
    public static final String RESIDING_PROVINCE_CODE = "residing_province_code";
    /**
     * HOUSE_BLOCK_NO holds "house_block_no", a separate key from BLK's "blk".
     */
    public static final String HOUSE_BLOCK_NO = "house_block_no";
    public static final String BUILDING_NAME = "building_name";
    public static final String UNIT_NO = "unit_no";
    public static final String RELATIONSHIP_TO_SENDER = "relationship_to_sender";
    public static final String BUILDINGNAME = "buildingname";
    public static final String FLOOR_NO = "floor_no";
    public static final String ID_TYPE = "id_type";
    public static final String MORE_INFO = "more_info";
    public static final String TIMEZONE = "timezone";
    public static final String BUSINESS_NAME = "business_name";
    public static final String SALARY = "salary";
    public static final String SALARY_DUE = "salary_due";
    public static final String BORROWER_STORY = "borrower_story";
    public static final String FREQUENCY_OF_PAYOUT = "frequency_of_payout";
    public static final String MIN_FEE = "min_fee";
    public static final String LOAN_FUNDRAISING_PERIOD_ID = "loan_fundraising_period_id";
    public static final String INVESTMENT = "investment";
    public static final String PERCENTAGE_FEE = "percentage_fee";
    public static final String COUNT_SP = "count_sp";
    public static final String FB_DATA = "fb_data";
    public static final String MINIMUM = "minimum";
    public static final String MAX_LIMIT = "max_limit";
    public static final String HOLDING_ACCOUNT_TYPE = "holding_account_type";
    public static final String JOB_TYPE = "job_type";
    public static final String WORK_DAY = "work_day";
    public static final String WAGE_TYPE = "wage_type";
    public static final String BASIC_PAY_PERIOD = "basic_pay_period";
    /**
     * CREATED_AT, UPDATED_AT and DELETED_AT hold snake_case texts ending in "_at". The LIST groups
     * use the PascalCase "CreatedDate" and "UpdatedDate", which never match them.
     */
    public static final String CREATED_AT = "created_at";
    /**
     * TIER_RANGE_MIN and TIER_RANGE_MAX keep min and max last in both name and text, unlike
     * AGE_MIN and AGE_MAX, whose texts put them first.
     */
    public static final String TIER_RANGE_MIN = "tier_range_min";
    public static final String TIER_RANGE_MAX = "tier_range_max";
    public static final String LOAN_ID = "loan_id";
    public static final String LOAN_BORROWER_ID = "loan_borrower_id";
    public static final String LOAN_ORGANIZER_ID = "loan_organizer_id";
    public static final String LOAN_TERM_ID = "loan_term_id";
    public static final String INTEREST_RATE_FROM = "interest_rate_from";
    public static final String INTEREST_RATE_TO = "interest_rate_to";
    public static final String LOAN_TYPE = "loan_type";
    public static final String REPAYMENT_INFO = "repayment_info";
    public static final String STATEMENT_NO = "statement_no";
    public static final String TIER_TYPE = "tier_type";
    public static final String PAY_COMPONENT = "pay_component";
    public static final String RATE_PAYOUT = "rate_payout";
    public static final String NET_PAY = "net_pay";
    public static final String REMAINING_BUDGET = "remaining_budget";


    public static final String SERVICES = "services";

    public static final String NOTIFICATION_ID = "notification_id";
    public static final String NOTIFICATION_TYPE = "notification_type";

    public static final String PAYMENT = "payment";
    public static final String PAYMENT_ATTRIBUTE = "payment_attribute";
    public static final String ITEM_CODE = "item_code";
    public static final String ITEM_DESC = "item_description";
    public static final String QTY = "qty";
    public static final String PRICE = "price";
    public static final String TOTAL = "total";
    /**
     * REFERENCE_IDS holds a name with a fixed "[0]" suffix, so it names only the element at index
     * zero. Any other index needs a different string built on the "reference_ids" stem.
     */
    public static final String REFERENCE_IDS = "reference_ids[0]";
    public static final String BLK = "blk";
    public static final String STREETNAME = "streetname";

    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_NAME = "product_name";
    /**
     * HEX_COLOR holds "hex_code"; the last word of the text differs from the last word of the
     * name.
     */
    public static final String HEX_COLOR = "hex_code";
    public static final String TITLE = "title";

    public static final String STORY = "story";
    public static final String TRAINER_INFO = "trainer_info";
    /**
     * The four TRAINER_CONTACT_PERSON_ constants hold exactly the texts of CONTACT_PERSON_NAME,
     * CONTACT_PERSON_HOME, CONTACT_PERSON_MOBILE and CONTACT_PERSON_EMAIL. At runtime nothing
     * distinguishes a trainer key from the plain one.
     */
    public static final String TRAINER_CONTACT_PERSON_NAME = "contact_person_name";
    public static final String TRAINER_CONTACT_PERSON_HOME = "contact_person_home";
    public static final String TRAINER_CONTACT_PERSON_MOBILE = "contact_person_mobile";
    public static final String TRAINER_CONTACT_PERSON_EMAIL = "contact_person_email";
    public static final String NEWSFEED_TITLE = "newsfeed_title";
    public static final String TAG = "tag";
    public static final String DATETIME_FROM = "datetime_from";
    public static final String PHOTO_IMAGE_URL = "photo_image_url";
    public static final String DELIVERY_CODE = "delivery_code";

    public static final String CREDIT_CARD_TRANSACTION = "credit_card_transaction";
    public static final String CARDLESS_REDEMPTION = "cardless_redemption";
    public static final String REDEEMED_AT = "redeemed_at";
    public static final String USER_PROMO_REWARD_ID = "user_promo_reward_id";
    public static final String REDEMPTION_TYPE = "redemption_type";
    public static final String TYPE_SIGNUP = "type_signup";
    public static final String TAG_ID = "tag_id";
    public static final String TAG_NAME = "tag_name";
    public static final String TIER = "tier";
    public static final String PAYMENT_INFO = "payment_info";
    public static final String DELIVERY_MODE_CODE = "delivery_mode_code";
    public static final String MIN_LIMIT = "min_limit";
    public static final String EXPIRED_IN_MONTHS = "expired_in_months";
    /**
     * ATTRIBUTES_ACTION_ID, ATTRIBUTES_CODE, ATTRIBUTES_NAME, ATTRIBUTES_VALUE and the later
     * ATTRIBUTES_ID all hold singular texts starting "attribute_". ATTRIBUTES itself holds the
     * plural "attributes", and ATTRIBUTE holds the singular word.
     */
    public static final String ATTRIBUTES_ACTION_ID = "attribute_action_id";
    public static final String ATTRIBUTES = "attributes";
    public static final String REDEMPTION_METHOD = "redemption_method";
    public static final String QR_CODE_URL = "qr_code_url";
    public static final String QR_STATUS = "qr_status";
    public static final String VOUCHER_LAST_THREE_DIGITS = "voucher_last_three_digits";

    public static final String ATTRIBUTES_CODE = "attribute_code";
    public static final String ATTRIBUTES_NAME = "attribute_name";
    public static final String ATTRIBUTES_VALUE = "attribute_value";
    public static final String ACTIVE = "active";
    public static final String CODE_NAME = "code_name";
    public static final String TERM_CONDITION = "term_condition";
    public static final String IS_AVAILABLE = "is_available";
    /**
     * NAME_DISPLAY holds "display_name", the same text as DISPLAY_NAME. Only the name reverses the
     * word order; the text does not.
     */
    public static final String NAME_DISPLAY = "display_name";
    public static final String PAGE = "page";
    public static final String OCBC_RETURN_URL = "RETURN_URL";
    public static final String CREDIT_PAY = "credit_pay";
    /**
     * URL holds the upper-case "URL". It is a different key from URL_'s "url", INVOICE_URL's
     * "invoice_url" and the other texts ending in "_url".
     */
    public static final String URL = "URL";
    public static final String INVOICE_URL = "invoice_url";
    public static final String PARENT_NAME = "parent_name";
    public static final String PARENT_EMAIL = "parent_email";
    public static final String PARENT_IDENTITY_NUMBER = "parent_identity_number";
    public static final String PARENT_CONTACT_MOBILE = "parent_contact_mobile";

    public static final String BILL_REQUEST_ID = "bill_request_id";
    public static final String CONFIRMED = "confirmed";
    public static final String COUNTRY_CURRENCY_CODE = "country_currency_code";
    public static final String VERIFICATIONMODE = "VerificationMode";
    public static final String WEBSITE = "website";
    public static final String ADS = "ads";
    public static final String MODULE_CODE = "module_code";
    public static final String REF_ITEM_ID = "ref_item_id";
    public static final String PAYMENT_MODE_REQUEST_TYPE = "payment_mode_request_type";
    public static final String STEP_AMOUNT = "step_amount";
    public static final String LOAN_INFORMATION_TYPE = "loan_information_type";
    public static final String LOAN_STATEMENT_ID = "loan_statement_id";
    public static final String TRANSACTION_TYPE = "transaction_type";
    /**
     * TRANSACTION_ID_ and TRANSACTION_ID share "transaction_id". TRANSACTIONID later holds the
     * camelCase "transactionID", and TRANSACTION_TYPE holds "transaction_type".
     */
    public static final String TRANSACTION_ID_ = "transaction_id";
    public static final String MERCHANDISE_ITEMS = "merchandise_items";

    public static final String ATTRIBUTE = "attribute";
    public static final String VALUE = "value";
    public static final String DURATION = "duration";

    /**
     * STATUS_RECEIVE holds "status_remit", a text not built from its name, while STATUS_SEND holds
     * "status_send". The wording of the two keys is not symmetric.
     */
    public static final String STATUS_RECEIVE = "status_remit";
    public static final String STATUS_SEND = "status_send";

    public static final String SERVER_TIME = "server_time";
    public static final String EWALLET_NAME = "ewallet_name";

    public static final String TXN_SIGNATURE = "TXN_SIGNATURE";
    /**
     * WORKING_HOUR_INFO holds the plural "working_hours_info"; the singular name still yields the
     * plural text.
     */
    public static final String WORKING_HOUR_INFO = "working_hours_info";
    public static final String NATURE_BUSINESS = "nature_business";
    public static final String COLLECTION_STORE_NAME = "collection_store_name";
    public static final String COLLECTION_ADDR = "collection_addr";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String PERSONAL_INFORMATION_TYPE = "personal_information_type";
    public static final String RESPONSE = "response";
    /**
     * IS_SUCCESS and IS_FAILED are snake_case keys, unrelated to the one-letter texts of SUCCESS
     * and FAIL.
     */
    public static final String IS_SUCCESS = "is_success";
    public static final String IS_FAILED = "is_failed";
    public static final String RESULT = "result";
    public static final String ISDASHBOARD = "IsDashboard";
    public static final String UPDATE_SUCCESS = "update_success";
    public static final String IS_LOGIN_REQUIRED = "is_login_required";

    public static final String ROLLING_EXPIRY_CYCLE = "rolling_expiry_cycle";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String PAYMENT_CODE = "payment_code";

    public static final String PAYMENT_MODE = "payment_mode";
    public static final String PAYMENT_MODE_CODE = "payment_mode_code";
    public static final String CARD_NAME = "card_name";
    public static final String CARD_FACE = "card_face";
    public static final String VALUE_ID = "value_id";
    /**
     * IS_DISCOUNTABLE holds "is_discount_applicable", a longer text than the name suggests.
     */
    public static final String IS_DISCOUNTABLE = "is_discount_applicable";

    public static final String PRICE_TOTAL = "total_price";
    public static final String IS_HOME_COLLECTION = "is_home_collection";
    public static final String USE_CATEGORY_IMAGE = "use_category_image";
    public static final String USE_MERCHANT_IMAGE = "use_merchant_image";
    public static final String IS_EXPRESS = "is_express";
    public static final String VCARD_FILE = "vcard_file";

    public static final String REMOVE_USER_ID = "remove_user_id";
    public static final String SHOPPING_CART_CHANNEL_CODE = "shopping_cart_channel_code";
    public static final String CAMPAIGN_ID = "campaign_id";
    public static final String REQUEST_DATA = "request_data";

    /**
     * This text is the same "TXN_SIGNATURE" held by TXN_SIGNATURE above, so both are one interned
     * string. RESPONSE_CODE, RESPONSE_TYPE and RESPONSE_DESC below keep the same upper-case style,
     * and RESPONSE_TYPE differs from _RESPONSE_TYPE only in case.
     */
    public static final String OCBC_SIGNATURE = "TXN_SIGNATURE";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_TYPE = "RESPONSE_TYPE";
    public static final String RESPONSE_DESC = "RESPONSE_DESC";
    /**
     * The text here repeats MERCHANT_TRANID's, so either name gives the same key.
     */
    public static final String OCBC_MERCHANT_TRANS_ID = "MERCHANT_TRANID";

    public static final String VALID_END_DATE = "valid_end_date";

    /**
     * TOKEN holds "Token", shared with SUBSCRIPTION_Token. CHAT_TOKEN and the lowercase-named
     * token at the end of the class hold "token", and equals separates the two texts by their
     * first letter.
     */
    public static final String TOKEN = "Token";
    public static final String CAMPAIGN_CODE = "campaign_code";
    public static final String DISPLAY_TIME = "display_time";
    public static final String DESCRIPTION = "description";

    /**
     * CHAT_CODE holds the plain "code", distinct from LISTCONFIGDATA_CODE's "Code" and from CODE's
     * "sys_code_id".
     */
    public static final String CHAT_CODE = "code";
    public static final String CHAT_TOKEN = "token";
    public static final String SERVICE_RECOMMEND_ID = "service_recommend_id";

    public static final String IS_FINISH = "is_finish";

    /**
     * ABCPOIImage, like FloodSubmission, uses a mixed-case identifier, and its text equals that
     * identifier.
     */
    public static final String ABCPOIImage = "ABCPOIImage";
    public static final String ABCWATERSITESID = "ABCWaterSitesID";
    public static final String ACCOUNT_ADDON_LISTING = "account_add_on_listing";
    public static final String ACCOUNT_HOLDER_NAME = "account_holder_name";
    public static final String ACCOUNT_NO = "account_no";
    public static final String ACTIONID = "ActionID";
    public static final String ACTIONTYPE = "ActionType";
    public static final String ACTIVATEDDATE = "ActivatedDate";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String ACTIVITY_NAME = "activity_name";
    public static final String ACTIVITY_SUBVENUE_ID = "activity_subvenue_id";
    public static final String ADD_ON_DESCRIPTION = "add_on_description";
    public static final String ADD_ON_TYPE = "add_on_type";
    public static final String APPLICATION_ID = "application_id";
    public static final String ATM = "atm";
    public static final String ATTRIBUTES_ID = "attribute_id";
    public static final String BALANCE = "balance";
    public static final String BASE64 = "BASE64";
    public static final String BENEFIT_ID = "benefit_id";
    public static final String BLETAGCOUNT = "bletagcount";
    public static final String BOOKING_AT = "booking_at";
    public static final String BRANCH_NUMBER = "branch_number";
    public static final String BUSINESS_PROFILE_TYPE = "business_profile_type";
    /**
     * CART_EXPIRY_ carries the "shopping_cart_" prefix that CART_EXPIRY lacks. The trailing
     * underscore is the only difference between their names.
     */
    public static final String CART_EXPIRY_ = "shopping_cart_expiry_at";
    public static final String CATEGORY_NAME = "category_name";
    public static final String CERT_ID = "cert_id";
    public static final String CERT_URL = "cert_url";
    public static final String CITIZENSHIP_ID = "citizenship_id";
    public static final String CLICK_TOTAL = "click_total";
    public static final String CLICK_TO_DATE = "click_to_date";
    public static final String COMMENT_CAPITAL = "Comment";
    /**
     * COMPNAY_ID repeats COMPANY_ID's "company_id", so both yield one interned string.
     */
    public static final String COMPNAY_ID = "company_id";
    public static final String CONFIG_CODE = "config_code";
    /**
     * CONTACT_EMAIL holds "contact_person_email", not "contact_email". CONTACT_HOME and
     * CONTACT_MOBILE below hold "contact_home" and "contact_mobile" without the person word, so
     * the three names look alike but do not share a pattern.
     */
    public static final String CONTACT_EMAIL = "contact_person_email";
    public static final String CONTACT_HOME = "contact_home";
    public static final String CONTACT_MOBILE = "contact_mobile";
    public static final String CONTACT_PERSON_NAME = "contact_person_name";
    public static final String CONVERSION_FLAG = "conversion_flag";
    public static final String COUPON_DESCRIPTION = "coupon_description";
    public static final String COUPON_TITLE = "coupon_title";
    public static final String CREATED_BY = "created_by";
    /**
     * CRS_PROFILE_ID and PROFILE_CRS_ID both hold "crs_profile_id", whichever word order the name
     * uses.
     */
    public static final String CRS_PROFILE_ID = "crs_profile_id";
    public static final String CRS_PROFILE_NAME = "crs_profile_name";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String DATE_OF_TRANSFER = "date_of_transfer";
    /**
     * DATE_START and START_DATE share "start_date", while STARTDATE holds the camelCase
     * "startDate" instead.
     */
    public static final String DATE_START = "start_date";
    public static final String DEDUCTIBLE = "deductible";
    public static final String DIALOG = "dialog";
    public static final String DIRECTION = "direction";
    public static final String DISPLAY_NAME = "display_name";
    public static final String DISPLAY_RATE = "display_rate";
    public static final String DISTANCE = "distance";
    public static final String DOB = "dob";
    /**
     * DONATE_STATUS holds the plain "status", so it equals STATUS and carries no donation wording
     * in its text.
     */
    public static final String DONATE_STATUS = "status";
    public static final String DONATION_AMOUNT = "donation_amount";
    public static final String DONATION_REQUEST_ID = "donation_request_id";
    public static final String DOWNLOAD_URL = "download_url";
    public static final String DRAINDEPTH = "drainDepth";
    public static final String EMPLOYMENT_STATUS_ID = "employment_status_id";
    /**
     * END_DATE shares "end_date" with DATE_END.
     */
    public static final String END_DATE = "end_date";
    public static final String EXCHANGE_RATE_ID = "exchange_rate_id";
    /**
     * EXPIRY_AT shares "expiry_at" with CART_EXPIRY. EXPIRY_DATE and EXPIRY_VALUE are separate
     * keys.
     */
    public static final String EXPIRY_AT = "expiry_at";
    public static final String EXPIRY_DATE = "expiry_date";
    public static final String EXPIRY_VALUE = "expiry_value";
    /**
     * FAIL holds the single upper-case "F". A lowercase "f" or the word "Fail" does not equal it.
     */
    public static final String FAIL = "F";
    /**
     * FEEDBACK_COMMENT holds the lowercase "comment", the same text as COMMENT, while
     * COMMENT_CAPITAL holds "Comment".
     */
    public static final String FEEDBACK_COMMENT = "comment";
    public static final String FILENAME = "filename";
    public static final String FIRSTNAME = "firstname";
    /**
     * The seven day constants FRI, MON, SAT, SUN, THU, TUE and WED each hold a three-letter
     * lowercase text, so "Mon" or "MONDAY" equals none of them.
     */
    public static final String FRI = "fri";
    public static final String FROM = "from";
    public static final String GAP_IN_HOUR = "gap_in_hour";
    public static final String GIFT = "gift";
    public static final String GROUP_AVATAR = "group_avatar";
    public static final String GST = "GST";
    public static final String GUEST_ID = "guest_id";
    public static final String HASPOI = "hasPOI";
    public static final String HAS_COUPON = "has_coupon";
    public static final String HAS_PASSCODE = "has_passcode";
    public static final String HAS_PASSWORD = "has_password";
    /**
     * Besides the address codes, the HOME_ keys include two identity texts, "home_identity_expiry"
     * and "home_identity_number". HOST_ adds a third, "host_identity_issue", which has no HOME_
     * counterpart in this class.
     */
    public static final String HOME_ADDRESS = "home_address";
    public static final String HOME_CITY_CODE = "home_city_code";
    public static final String HOME_COUNTRY_CODE = "home_country_code";
    public static final String HOME_IDENTITY_EXPIRY = "home_identity_expiry";
    public static final String HOME_IDENTITY_NUMBER = "home_identity_number";
    public static final String HOME_POSTAL_CODE = "home_postal_code";
    public static final String HOME_PROVINCE_CODE = "home_province_code";
    public static final String HOST_COUNTRY_CODE = "host_country_code";
    public static final String HOST_IDENTITY_EXPIRY = "host_identity_expiry";
    public static final String HOST_IDENTITY_ISSUE = "host_identity_issue";
    public static final String HOST_IDENTITY_NUMBER = "host_identity_number";
    public static final String HOUR_PER_SLOT = "hour_per_slot";
    public static final String ID_BACK_IMAGE_URL = "id_back_image_url";
    public static final String ID_FRONT_IMAGE_URL = "id_front_image_url";
    public static final String IMAGEABLE_ID = "imageable_id";
    public static final String IMAGEABLE_TYPE = "imageable_type";
    public static final String IMAGEURL = "imageurl";
    public static final String IMAGE_ID = "image_id";
    public static final String IMAGE_NAME = "image_name";
    public static final String IMAGE_SIZE = "image_size";
    public static final String IMAGE_URL = "image_url";
    public static final String IMPRESSIONS_TOTAL = "impressions_total";
    public static final String IMPRESSIONS_TO_DATE = "impressions_to_date";
    /**
     * The three INVENTORY_ texts share the "inventory_" start and differ only in their last part:
     * daily, global or per_user.
     */
    public static final String INVENTORY_DAILY = "inventory_daily";
    public static final String INVENTORY_GLOBAL = "inventory_global";
    public static final String INVENTORY_PER_USER = "inventory_per_user";
    public static final String INVITE_USERS = "inviteUsers";
    public static final String INVOICEID = "invoiceID";
    /**
     * ISALLOWCHANGEPASSWORD, ISGREYOUT and ISSUBSCRIBED keep PascalCase or camelCase texts
     * ("IsAllowChangePassword", "IsGreyOut", "isSubscribed"), unlike the snake_case IS_ keys that
     * follow. "IsGreyOut" and "isSubscribed" differ even in the case of their first letter.
     */
    public static final String ISALLOWCHANGEPASSWORD = "IsAllowChangePassword";
    public static final String ISGREYOUT = "IsGreyOut";
    public static final String ISSUBSCRIBED = "isSubscribed";
    public static final String IS_ACTIVE = "is_active";
    public static final String IS_ANONYMOUS = "is_anonymous";
    public static final String IS_BOOK = "is_book";
    public static final String IS_EMPLOYEE = "is_employee";
    public static final String IS_FAV = "is_fav";
    public static final String IS_FAVOURITE = "is_favourite";
    public static final String IS_FUNDRAISE_SUCCESS_MODE = "is_fundraise_success_mode";
    public static final String IS_PARENT = "is_parent";
    public static final String IS_RECOMMENDED = "is_recommended_by_ssc";
    public static final String IS_SHOW_NO_PARTICIPANT = "is_show_no_participant";
    public static final String IS_SYNC = "is_sync";
    public static final String IS_USER_PROFILE = "is_user_profile";
    public static final String ITEM_QTY = "item_qty";
    public static final String JOB_POSITION = "job_position";
    public static final String LAST_RATE_UPDATED_AT = "last_rate_updated_at";
    public static final String LAST_RATE_VALUE = "last_rate_value";
    public static final String LAST_USED_AT = "last_used_at";
    public static final String LEAVE_PERIOD = "leave_period";
    /**
     * From here the LIST-prefixed constants hold PascalCase texts. Their member constants hold
     * short words such as "Status", "Type" and "Image" that several LIST groups repeat, so one
     * interned string can sit behind many names.
     */
    public static final String LISTABCIMAGE = "ListABCImage";
    public static final String LISTABCPOI = "ListABCPOI";
    public static final String LISTABCPOIIMAGE = "ListABCPOIImage";
    public static final String LISTABCPOIIMAGE_ABCPOIID = "ABCPOIID";
    public static final String LISTABCPOIIMAGE_CREATEDDATE = "CreatedDate";
    public static final String LISTABCPOIIMAGE_IMAGE = "Image";
    public static final String LISTABCPOIIMAGE_ISMAIN = "IsMain";
    public static final String LISTABCPOIIMAGE_STATUS = "Status";
    public static final String LISTABCPOIIMAGE_TYPE = "Type";
    public static final String LISTABCPOIIMAGE_USERPROFILEID = "UserProfileID";
    public static final String LISTABCPOIIMAGE_USERPROFILENAME = "UserProfileName";
    public static final String LISTABCPOI_ABCWATERSITESID = "ABCWaterSitesID";
    public static final String LISTABCPOI_ADDRESS = "Address";
    public static final String LISTABCPOI_DESCRIPTION = "Description";
    public static final String LISTABCPOI_ID = "ID";
    public static final String LISTABCPOI_LAT = "Lat";
    public static final String LISTABCPOI_LON = "Lon";
    public static final String LISTABCPOI_MAINIMAGE = "MainImage";
    public static final String LISTABCPOI_NAME = "Name";
    public static final String LISTABCPOI_PHONE = "Phone";
    public static final String LISTABCPOI_STATUS = "Status";
    public static final String LISTABCPOI_TYPE = "Type";
    public static final String LISTABCWATERSITES = "ListABCWaterSites";
    public static final String LISTACTIONHISTORY = "ListActionHistory";
    public static final String LISTACTIONHISTORY_ACTIONDATE = "ActionDate";
    public static final String LISTACTIONHISTORY_DESCRIPTION = "Description";
    public static final String LISTBADGE = "ListBadge";
    public static final String LISTBADGE_BADGEACTION = "BadgeAction";
    public static final String LISTBADGE_BADGEACTIONCOUNT = "BadgeActionCount";
    public static final String LISTBADGE_DESCRIPTION = "Description";
    public static final String LISTBADGE_IMAGE = "Image";
    public static final String LISTBADGE_NAME = "Name";
    public static final String LISTBADGE_UNLOCKEDAT = "UnlockedAt";
    public static final String LISTCCTV = "ListCCTV";
    /**
     * LISTCONFIGDATA_CREATEDBY, _CREATEDDATE, _ROWSTATUS, _UPDATEDBY and _UPDATEDDATE repeat texts
     * that the LISTMEDIAFEED_ and LISTSYSTEMNOTIFICATION_ groups also hold, such as "CreatedBy"
     * and "RowStatus".
     */
    public static final String LISTCONFIGDATA_CODE = "Code";
    public static final String LISTCONFIGDATA_CREATEDBY = "CreatedBy";
    public static final String LISTCONFIGDATA_CREATEDDATE = "CreatedDate";
    public static final String LISTCONFIGDATA_ID = "ID";
    public static final String LISTCONFIGDATA_ROWSTATUS = "RowStatus";
    public static final String LISTCONFIGDATA_UPDATEDBY = "UpdatedBy";
    public static final String LISTCONFIGDATA_UPDATEDDATE = "UpdatedDate";
    public static final String LISTCONFIGDATA_VALUE = "Value";
    public static final String LISTDEVICEOS = "ListDeviceOS";
    public static final String LISTEVENTS = "ListEvents";
    public static final String LISTFLASHFLOODNOTIFICATION = "ListFlashFloodNotification";
    public static final String LISTFLOODPUBSUBMISSION = "ListFloodPUBSubmission";
    public static final String LISTFLOODUSERSUBMISSION = "ListFloodUserSubmission";
    public static final String LISTGETMODE = "ListGetMode";
    public static final String LISTMEDIAFEED = "ListMediaFeed";
    public static final String LISTMEDIAFEED_CREATEDBY = "CreatedBy";
    public static final String LISTMEDIAFEED_CREATEDDATE = "CreatedDate";
    public static final String LISTMEDIAFEED_EMBEDURL = "EmbedURL";
    /**
     * LISTMEDIAFEED_FEEDID ("FeedID") and LISTMEDIAFEED_ID ("ID") are distinct keys. Only the
     * latter shares its text with the other LIST ID constants and ID_CAPITAL.
     */
    public static final String LISTMEDIAFEED_FEEDID = "FeedID";
    public static final String LISTMEDIAFEED_FEEDTEXT = "FeedText";
    public static final String LISTMEDIAFEED_FEEDURL = "FeedURL";
    public static final String LISTMEDIAFEED_HASHTAG = "HashTag";
    public static final String LISTMEDIAFEED_ID = "ID";
    public static final String LISTMEDIAFEED_IMAGEURL = "ImageURL";
    public static final String LISTMEDIAFEED_ISCHATTER = "IsChatter";
    /**
     * LISTMEDIAFEED_ISMAIN shares "IsMain" with LISTABCPOIIMAGE_ISMAIN, while
     * LISTMEDIAFEED_ISMAINBOOLEAN holds the longer "IsMainBoolean", a separate key.
     */
    public static final String LISTMEDIAFEED_ISMAIN = "IsMain";
    public static final String LISTMEDIAFEED_ISMAINBOOLEAN = "IsMainBoolean";
    public static final String LISTMEDIAFEED_MEDIA = "Media";
    public static final String LISTMEDIAFEED_POSITION = "Position";
    public static final String LISTMEDIAFEED_POSTEDAT = "PostedAt";
    public static final String LISTMEDIAFEED_QUERIEDBYHASHTAG = "QueriedByHashTag";
    public static final String LISTMEDIAFEED_ROWSTATUS = "RowStatus";
    public static final String LISTMEDIAFEED_STATUS = "Status";
    public static final String LISTMEDIAFEED_TYPE = "Type";
    public static final String LISTMEDIAFEED_UPDATEDBY = "UpdatedBy";
    public static final String LISTMEDIAFEED_UPDATEDDATE = "UpdatedDate";
    public static final String LISTMEDIAFEED_USERID = "UserID";
    public static final String LISTMEDIAFEED_USERNAME = "UserName";
    public static final String LISTPUSHNOTIFICATION = "ListPushNotification";
    public static final String LISTPUSHNOTIFICATION_BADGE = "Badge";
    public static final String LISTPUSHNOTIFICATION_CREATEDBY = "CreatedBy";
    public static final String LISTPUSHNOTIFICATION_CREATEDDATE = "CreatedDate";
    public static final String LISTPUSHNOTIFICATION_ID = "ID";
    /**
     * LISTPUSHNOTIFICATION_MESSAGE holds the capitalised "Message", not the lowercase "message" of
     * MESSAGE and GCM_MESSAGE.
     */
    public static final String LISTPUSHNOTIFICATION_MESSAGE = "Message";
    public static final String LISTPUSHNOTIFICATION_TYPE = "Type";
    /**
     * The LISTREWARD_ group shares "ID", "Image", "Lat", "Lon", "Name", "Status", "Description"
     * and "LocationName" with constants elsewhere. "PointsToRedeem", "Qty", "QtyLeft" and
     * "RedeemedAt" appear only in this group, and "Qty" and "QtyLeft" are different keys.
     */
    public static final String LISTREWARD = "ListReward";
    public static final String LISTREWARD_DESCRIPTION = "Description";
    public static final String LISTREWARD_ID = "ID";
    public static final String LISTREWARD_IMAGE = "Image";
    public static final String LISTREWARD_LAT = "Lat";
    public static final String LISTREWARD_LOCATIONNAME = "LocationName";
    public static final String LISTREWARD_LON = "Lon";
    public static final String LISTREWARD_NAME = "Name";
    public static final String LISTREWARD_POINTSTOREDEEM = "PointsToRedeem";
    public static final String LISTREWARD_QTY = "Qty";
    public static final String LISTREWARD_QTYLEFT = "QtyLeft";
    public static final String LISTREWARD_REDEEMEDAT = "RedeemedAt";
    public static final String LISTREWARD_STATUS = "Status";
    public static final String LISTREWARD_VALIDFROM = "ValidFrom";
    public static final String LISTREWARD_VALIDTO = "ValidTo";
    public static final String LISTSYNCMODE = "ListSyncMode";
    public static final String LISTSYSTEMNOTIFICATION = "ListSystemNotification";
    public static final String LISTSYSTEMNOTIFICATION_CREATEDBY = "CreatedBy";
    public static final String LISTSYSTEMNOTIFICATION_CREATEDDATE = "CreatedDate";
    public static final String LISTSYSTEMNOTIFICATION_DESCRIPTION = "Description";
    public static final String LISTSYSTEMNOTIFICATION_ID = "ID";
    public static final String LISTSYSTEMNOTIFICATION_ROWSTATUS = "RowStatus";
    /**
     * LISTSYSTEMNOTIFICATION_TITLE holds "Title", unlike TITLE's lowercase "title". The group's
     * ValidFrom and ValidTo texts are the same as the LISTREWARD_ pair's.
     */
    public static final String LISTSYSTEMNOTIFICATION_TITLE = "Title";
    public static final String LISTSYSTEMNOTIFICATION_UPDATEDBY = "UpdatedBy";
    public static final String LISTSYSTEMNOTIFICATION_UPDATEDDATE = "UpdatedDate";
    public static final String LISTSYSTEMNOTIFICATION_VALIDFROM = "ValidFrom";
    public static final String LISTSYSTEMNOTIFICATION_VALIDTO = "ValidTo";
    public static final String LISTWATERLEVELSENSORSTATION = "ListWaterLevelSensorStation";
    public static final String LISTWEATHERAREANOWCAST = "ListWeatherAreaNowcast";
    public static final String LISTWEATHERFORECAST = "ListWeatherForecast";
    /**
     * LOCATIONLATITUDE and LOCATIONLONGITUDE repeat the texts of FEEDBACK_LOCATIONLATITUDE and
     * FEEDBACK_LOCATIONLONGITUDE.
     */
    public static final String LOCATIONLATITUDE = "locationLatitude";
    public static final String LOCATIONLONGITUDE = "locationLongitude";
    /**
     * LON holds "lon", distinct from LONG's "long", LONGITUDE's "longitude" and the capitalised
     * "Lon".
     */
    public static final String LON = "lon";
    public static final String MATCH_CONTACT = "match_contact";
    public static final String MEMBERS = "members";
    public static final String MEMBER_NUMBER = "member_number";
    public static final String MISC_ITEMS = "misc_items";
    public static final String MON = "mon";
    /**
     * NEARBYTELLERSERVICECOMPELETE holds "NearbyTellerServiceCompleted". Comparisons see that
     * text, with its "Completed" ending, not the spelling of the name.
     */
    public static final String NEARBYTELLERSERVICECOMPELETE = "NearbyTellerServiceCompleted";
    public static final String NEARBYTELLERSERVICERECOMMEND = "NearbyTellerServiceRecommend";
    public static final String NFCTAGCOUNT = "nfctagcount";
    public static final String NORMAL = "normal";
    public static final String OBSERVATIONTIME = "observationTime";
    public static final String OCBC_AMOUNT = "AMOUNT";
    public static final String OCBC_SUBMIT_URL = "ocbc_submit_url";
    public static final String OCBC_TRANSACTION_TYPE = "TRANSACTION_TYPE";
    public static final String OPENED_AT = "opened_at";
    /**
     * OTB_ID holds "booking_preference_id". Nothing in the name points to that text, so it has to
     * be read here rather than inferred.
     */
    public static final String OTB_ID = "booking_preference_id";
    public static final String OTHER = "other";
    public static final String PAID_AT = "paid_at";
    public static final String PAID_HOSPITALIZATION_LEAVE = "paid_hospitalization_leave";
    public static final String PAID_LEAVE = "paid_leave";
    public static final String PAID_SICK_LEAVE = "paid_sick_leave";
    public static final String PASSCODE = "passcode";
    /**
     * PASSWORD_CONFIRMATION holds "password_confirmation", a separate key from CONFIRM_PASSWORD's
     * "confirm_password", though both names pair the same two words.
     */
    public static final String PASSWORD_CONFIRMATION = "password_confirmation";
    public static final String PASS_ID = "pass_id";
    public static final String PASS_TYPE_ID = "pass_type_id";
    public static final String PAYSLIP_EXPIRY_PERIOD = "payslip_expiry_period";
    public static final String PAYSLIP_EXPIRY_REMINDER = "payslip_expiry_reminder";
    /**
     * PAYSLIP_ID and PAYSLIP_IDS hold the singular "payslip_id" and the plural "payslip_ids"; one
     * trailing letter separates the keys.
     */
    public static final String PAYSLIP_ID = "payslip_id";
    public static final String PAYSLIP_IDS = "payslip_ids";
    public static final String PHOTO = "photo";
    public static final String PHOTO_OF_PLACE_OF_RESIDENCE = "photo_of_place_of_residence";
    public static final String PIN = "pin";
    public static final String PLACE_OF_WORK = "place_of_work";
    public static final String PREFIX = "prefix";
    /**
     * PRICE_ORIGIN holds "origin_price", which differs from PRICE_ORIGINAL's "original_price".
     * Choosing the other constant of the pair changes the key.
     */
    public static final String PRICE_ORIGIN = "origin_price";
    public static final String PRIORITY = "priority";
    public static final String PROBATION_END_DATE = "probation_end_date";
    public static final String PROBATION_LENGTH = "probation_length";
    public static final String PROBATION_NOTICE_PERIOD = "probation_notice_period";
    public static final String PROBATION_START_DATE = "probation_start_date";
    public static final String PRODUCT_PRICE = "product_price";
    public static final String PROFILE = "Profile";
    /**
     * PROFILE_CRS_ID repeats CRS_PROFILE_ID's text "crs_profile_id", with the name's words in the
     * other order. PROFILE holds "Profile" with a capital.
     */
    public static final String PROFILE_CRS_ID = "crs_profile_id";
    public static final String PROFILE_IMAGE_S3_URLS = "profile_image_s3_urls";
    public static final String PROGRAM = "program";
    public static final String PROGRAMME_INSTANCE_LIST = "program_instance_list";
    public static final String PROJECT_ID = "project_id";
    public static final String PROMOTIONS = "promotions";
    public static final String PROMO_CODE = "promo_code";
    /**
     * The PT_ constants keep mixed case after the "PT_" prefix, as in "PT_DeviceID" and
     * "PT_TimeStamp". PT_TIMESTAMP and PT_TIMESTAMPSTRING differ only by the trailing "String".
     */
    public static final String PT_CATEGORY = "PT_Category";
    public static final String PT_DEVICEID = "PT_DeviceID";
    public static final String PT_MESSAGE = "PT_Message";
    public static final String PT_TIMESTAMP = "PT_TimeStamp";
    public static final String PT_TIMESTAMPSTRING = "PT_TimeStampString";
    public static final String PURCHASE_VOUCHER = "purchase_voucher";
    public static final String QR_CODE_FILE = "qr_code_file";
    /**
     * QUANTITY_MIN holds "min_quantity", putting min first as AGE_MIN does.
     */
    public static final String QUANTITY_MIN = "min_quantity";
    public static final String RATE_ID = "rate_id";
    public static final String RECEIPT_REFERENCE_IMAGE = "receipt_reference_image";
    public static final String RECEIPT_REFERENCE_IMAGE_NAME = "receipt_reference_image_name";
    public static final String RECIPIENT_ACCOUNTID = "recipient_accountID";
    public static final String RECIPIENT_MOBILE_COUNTRY_CODE = "recipient_mobile_country_code";
    public static final String RECIPIENT_MOBILE_DIALING_CODE = "recipient_mobile_dialing_code";
    public static final String RECIPIENT_USER_PROFILE_ID = "recipient_user_profile_id";
    public static final String REQUEST_TOKEN = "request_token";
    public static final String RESIDING_COUNTRY = "residing_country";
    public static final String ROLE_NAME = "role_name";
    public static final String ROLLING_EXPIRY_DATE = "rolling_expiry_date";
    public static final String S = "s";
    public static final String SALARY_CURRENCY_CODE = "salary_currency_code";
    public static final String SAT = "sat";
    public static final String SELFIE_IMAGE_URL = "selfie_image_url";
    public static final String SENDER_ID = "sender_id";
    public static final String SENDER_NAME = "sender_name";
    public static final String SHARING_DIALOG = "sharing_dialog";
    public static final String SHORT_DESCRIPTION = "short_description";
    public static final String SMS = "SMS";
    public static final String SPORTS_INTEREST = "sports_interest";
    public static final String SPORTS_INTEREST_OTHER = "sports_interest_other";
    /**
     * START_DATE duplicates DATE_START's text.
     */
    public static final String START_DATE = "start_date";
    /**
     * SUBSCRIPTIONMODE, SUBSCRIPTIONTYPE, WLSALERTLEVEL, WLSID, EVENTID and TOKEN each have a
     * SUBSCRIPTION_ twin with the same text, so each pair is one interned string under two names.
     */
    public static final String SUBSCRIPTIONMODE = "SubscriptionMode";
    public static final String SUBSCRIPTIONTYPE = "SubscriptionType";
    public static final String SUBSCRIPTION_EventID = "EventID";
    public static final String SUBSCRIPTION_SubscriptionMode = "SubscriptionMode";
    public static final String SUBSCRIPTION_SubscriptionType = "SubscriptionType";
    public static final String SUBSCRIPTION_Token = "Token";
    public static final String SUBSCRIPTION_WLSAlertLevel = "WLSAlertLevel";
    public static final String SUBSCRIPTION_WLSID = "WLSID";
    public static final String SUBSIDEDDATE = "SubsidedDate";
    public static final String SUBTITLE = "subtitle";
    public static final String SUN = "sun";
    public static final String TARGET_AMOUNT = "target_amount";
    public static final String TELEPHONE = "telephone";
    public static final String TELLER_DETAIL_ID = "teller_detail_id";
    public static final String THU = "thu";
    public static final String THUMB = "thumb";
    /**
     * TIME_LEAD holds "lead_time", so the text reverses the word order of the name.
     */
    public static final String TIME_LEAD = "lead_time";
    public static final String TIME_SLOTS = "timeslots";
    /**
     * TIME_SLOTS_ID and TIME_SLOT_ID both hold "timeslot_id", while TIME_SLOTS holds "timeslots".
     * The plural S in the first name does not reach its text, and the underscore inside TIME_SLOT
     * does not appear in "timeslot".
     */
    public static final String TIME_SLOTS_ID = "timeslot_id";
    public static final String TIME_SLOT_ID = "timeslot_id";
    public static final String TNC_ACCEPTED = "tnc_accepted";
    public static final String TO = "to";
    public static final String TO_BANK_CODE = "to_bank_code";
    public static final String TO_BANK_NAME = "to_bank_name";
    /**
     * TRANSACTIONID holds the camelCase "transactionID", a separate key from "transaction_id".
     */
    public static final String TRANSACTIONID = "transactionID";
    public static final String TRX_REF_NUMBER = "transfer_reference_number";
    public static final String TUE = "tue";
    public static final String UOM = "uom";
    public static final String UP_LINE = "upline";
    /**
     * USERID_ holds "userId" with a lowercase d, unlike USERID's "userID".
     */
    public static final String USERID_ = "userId";
    public static final String USERPROFILE = "UserProfile";
    public static final String USERPROFILENAME = "UserProfileName";
    public static final String USERUPLOADEDIMAGES = "UserUploadedImages";
    public static final String USER_APP = "user_app";
    public static final String USER_PICTURE = "user_picture";
    public static final String USER_PROFILE_ID = "user_profile_id";
    public static final String USER_STATUS = "user_status";
    public static final String VALID_DAYS = "valid_days";
    public static final String VALID_END_TIME = "valid_end_time";
    public static final String VALID_START_DATE = "valid_start_date";
    public static final String VALID_START_TIME = "valid_start_time";
    public static final String VERIFIED_AT = "verified_at";
    public static final String VERIFIED_SINGPASS = "verified_singpass";
    public static final String VERSION_CAPITAL = "Version";
    public static final String VIDEO_URL = "video_url";
    public static final String VIEWED = "viewed";
    public static final String VOUCHERID = "voucherID";
    /**
     * WALLET_DESC, WALLET_ID and WALLET_NAME hold the "ewallet_" texts also held by
     * EWALLET_DESCRIPTIOIN, EWALLET_ID and EWALLET_NAME, so each of the three pairs shares one
     * string.
     */
    public static final String WALLET_DESC = "ewallet_description";
    public static final String WALLET_ID = "ewallet_id";
    public static final String WALLET_NAME = "ewallet_name";
    public static final String WEBSITE_LINK = "website_link";
    public static final String WED = "wed";
    public static final String WLSALERTLEVEL = "WLSAlertLevel";
    public static final String WLSID = "WLSID";
    public static final String WORKING_FOR = "working_for";
    public static final String X = "X";
    /**
     * X_LANGUAGE, X_PLATFORM and X_VERSION complete the hyphenated "x-" set with X_APP and
     * X_AUTHORIZATION. Each differs from the key for its bare word, such as PLATFORM's "platform".
     */
    public static final String X_LANGUAGE = "x-language";
    public static final String X_PLATFORM = "x-platform";
    public static final String X_VERSION = "x-version";
    public static final String Y = "Y";
    public static final String YOUTUBE_URL = "youtube_url";
    public static final String ZONE_ID = "zone_id";
    /**
     * This is the only identifier here written wholly in lowercase. Java names are case-sensitive,
     * so token and TOKEN are two fields with different texts, "token" and "Token", and token
     * shares its text with CHAT_TOKEN.
     */
    public static final String token = "token";
}
