/*
 * Gathers the string literals the rest of the program shares as names and labels, so each spelling
 * is written in one place. Every member is a public static final String set from a literal, which
 * makes it a compile-time constant: the compiler copies the text into each class that reads it, so
 * a changed value reaches other classes only after they are rebuilt. Members hold no state and
 * need no call order; comments mark loose groups such as request, user info, otp, plot, profile,
 * transaction and bank keys.
 */
package com.obnomex.givb.constants;

/**
 * No constructor is declared, so Java adds a public no-argument one, and the class is not final;
 * an instance would add nothing, since every member is static.
 */
public class Keys {
    // constants
    public final static String L = "l";
    public final static String M = "m";
    public final static String S = "s";
    public final static String O = "o";

    /**
     * The field name is capitalised but the value is lowercase "files"; only the value takes part
     * in String comparisons, and equals is case sensitive.
     */
    public static final String Files = "files";


    //request
    public static final String TITLE = "title";
    public static final String OPTION = "option";
    public static final String SCORE_TYPE = "score_type";
    public static final String SCORE_NAME = "score_name";
    public static final String QUESTION_TYPE_CODE = "question_type_code";
    public static final String QUESTION_SUBJECT_TYPE = "question_subject_type";

    //user info
    public static final String USER_ID = "user_id";
    public static final String ID = "id";
    public static final String USER_PROFILE_ID = "user_profile_id";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String IS_LOGIN = "is_login";
    public static final String HAS_PROFILE = "has_profile";
    public static final String USER_NAME = "user_name";
    public static final String AVATAR_URL = "avatar_url";
    public static final String DICTIONARY = "dictionary";
    //otp check
    public static final String REQUEST_TOKEN = "request_token";
    /**
     * Both values start with OTP_ACTION's "otp_action", so
     * "otp_action_forgot".startsWith(OTP_ACTION) is true; only equals tells the three apart.
     */
    public static final String OTP_ACTION_REGISTER = "otp_action_register";
    public static final String OTP_ACTION_FORGOT = "otp_action_forgot";





    //otp
    public static final String DIALING_CODE = "dialing_code";
    public static final String OTP_REFERENCE_ID = "otp_reference_id";
    public static final String OTP_CODE = "otp_code";
    public static final String OTP_ACTION = "otp_action";
    /**
     * Unlike its neighbours the field name is lowercase; "token" is also the tail of REQUEST_TOKEN
     * and EWALLET_REQUEST_TOKEN, so an endsWith test on it matches those keys too.
     */
    public static final String token = "token";
    public static final String OTP_TYPE = "otp_type";
    public static final String OTP = "otp";

    public static final String PARAM = "param";
    public static final String RSPO_CETIFIED = "rspo_certified";
    public static final String NAME = "name";
    public static final String ACTION = "action";
    public static final String TYPE = "type";

    //create plot
    public static final String PLOT_NAME = "plot_name";
    public static final String CROP_YIELD = "crop_yield";
    public static final String PLOT_AGE = "plot_age";
    public static final String LAND_OWNERSHIP_STATUS = "land_ownership_status";
    public static final String LAND_TITLE_DEED_NEW = "land_title_deed_new";
    public static final String FERTILISER_COST = "fertiliser_cost";
    public static final String MAINTENANCE_COST = "maintenance_cost";
    public static final String PRODUCTIVE_TREES_NO = "produtive_trees_no";

    //else
    public static final String FILE_SOURCE = "file_source";
    public static final String CONTACT_LIST_DATA = "contact_list_data";

    /**
     * These three values end in an underscore, so text appended to one stays set off from it.
     * FILE_SOURCE_AVATAR begins with the whole FILE_SOURCE_RSPO value, so
     * "file_source_repo_avatar_1".startsWith(FILE_SOURCE_RSPO) is true, and a prefix check must
     * test the avatar constant first to tell the two apart.
     */
    public static final String FILE_SOURCE_LAND = "file_source_land_";
    public static final String FILE_SOURCE_RSPO = "file_source_repo_";
    public static final String FILE_SOURCE_AVATAR = "file_source_repo_avatar_";
    /**
     * A string, not a boolean: it equals String.valueOf(false), and Boolean.parseBoolean returns
     * false for it, but equals rejects other spellings such as "False", which equalsIgnoreCase
     * would accept.
     */
    public static final String FALSE = "false";
    //image
    public static final String BASE64 = "BASE64";
    public static final String IMAGE_FILE_NAME = "image_file_name";
    public static final String AMOUNT = "amount";
    /**
     * This value and TEXT, DROPDOWN, RADIO, FILE and NUMERIC are capitalised words rather than
     * snake_case, so equals needs exactly that casing: "text" does not equal TEXT.
     */
    public static final String ALPHANUMERIC = "Alphanumeric";
    public static final String LIMIT_LOWERCASE = "limit";
    public static final String MINIMUM = "minimum";
    public static final String SIZE = "size";
    public static final String TEXT = "Text";
    public static final String VALUE = "value";
    public static final String DROPDOWN = "Dropdown";
    public static final String RADIO = "Radio";
    public static final String ANSWER = "answer";

    //Profile
    public static final String USER_REFERENCE_NUMBER = "user_reference_number";
    public static final String IS_ALL = "is_all";
    public static final String FAMILY_CARD_BACK = "family_card_back";
    public static final String FAMILY_CARD_FRONT = "family_card_front";
    public static final String HOUSING_OWNERSHIP = "housing_ownership";
    public static final String RESIDENTIAL_ADDRESS = "residential_address";
    public static final String YEARS_STAY_RESIDING = "years_stay_residing";

    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    /**
     * The value mixes cases ("accountID"), as do RECIPIENT_ACCOUNTID and TRANSACTIONID, so a
     * lowercased string never equals them.
     */
    public static final String ACCOUNTID = "accountID";
    public static final String RECIPIENT_ACCOUNTID = "recipient_accountID";

    public static final String TRANSACTIONID = "transactionID";

    public static final String COUNTRY_CODE = "country_code";
    public static final String PROVINCE = "province";

    public static final String VILLAGE = "village";

    public static final String ATM = "atm";
    public static final String VOUCHER = "voucher";
    public static final String BILL_REQUEST_ID = "bill_request_id";
    public static final String CUSTOMER_ID = "customer_id";

    public static final String PIN = "pin";

    public static final String MESSAGE = "message";
    public static final String LOAN_MODULE = "loan_module";
    public static final String PRODUCT_ID = "product_id";
    public static final String STATUS_CODE = "status_code";
    public static final String DISTRICT = "district";
    public static final String HOUSEHOLD_DETAIL_INFO = "household_detail_info";
    public static final String PLOT_DETAIL_INFO = "plot_detail_info";
    public static final String SOIL_QUALITY = "soil_quality";
    public static final String WEEKLY_TURNOVER = "weekly_turnover";
    public static final String YEARLY_SALES_REVENUE = "yearly_sales_revenue";
    public static final String NUMBER_OF_CHILDREN = "number_of_children";
    public static final String GUEST_ID = "guest_id";
    public static final String SUB_DISTRICT = "sub_district";
    public static final String LAST_EDUCATION = "last_education";
    public static final String EDIT_MY_INFO = "edit_my_info";
    public static final String DATETIME_FROM = "datetime_from";
    /**
     * The trailing underscore is only in the field names of this constant and DATE_TO_; the values
     * have none. DATETIME_FROM's "datetime_from" is a different string from "date_from".
     */
    public static final String DATE_FROM_ = "date_from";
    public static final String DATE_TO_ = "date_to";

    public static final String COLLECTION_MODE = "collection_mode";

    public static final String COUNTRY_NAME = "country_name";
    /**
     * This value is the tail of TO_COUNTRY_CURRENCY_CODE and FROM_COUNTRY_CURRENCY_CODE, and
     * COUNTRY_CODE ends BENEFICIARY_COUNTRY_CODE, so suffix checks cannot tell these keys apart,
     * while equals can.
     */
    public static final String COUNTRY_CURRENCY_CODE = "country_currency_code";
    public static final String COLLECTION_INFO = "collection_info";
    public static final String LOCATION = "location";
    public static final String LOCATION_INFO = "location_info";
    public static final String BANK_NAME = "bank_name";
    public static final String BANK_CODE = "bank_code";
    public static final String BENEFICIARY_COUNTRY_CODE = "beneficiary_country_code";
    public static final String TO_COUNTRY_CURRENCY_CODE = "to_country_currency_code";
    public static final String TO_BANK_CODE = "to_bank_code";
    public static final String TO_BANK_NAME = "to_bank_name";
    public static final String DATE_OF_BIRTH = "date_of_birth";
    public static final String IDENTITY_NO = "identity_no";
    //birthday

    public static final String BIRTHDAY_PLACE = "birth_place";
    public static final String BIRTHDAY = "birthday";
    public static final String EWALLET_REQUEST_TOKEN = "ewallet_request_token";
    public static final String PAYMENT_MODE_REQUEST_TYPE = "payment_mode_request_type";
    // transaction keys

    public static final String FROM_USER_PHONE_Number = "";
    public static final String TO_USER_PHONE_Number = "+6280000000000";
    public static final String SEND_AMOUNT = "send_amount";
    public static final String FROM_COUNTRY_CURRENCY_CODE = "from_country_currency_code";
    public static final String RECIPIENT_ID = "recipient_id";
    public static final String RECIPIENT_TYPE = "recipient_type";
    public static final String RELATIONSHIP = "relationship";
    public static final String PAYMENT_INFO = "payment_info";
    public static final String PAYMENT_CODE = "payment_code";
    public static final String TRX_REF_NUMBER = "transfer_reference_number";
    public static final String DATE_OF_TRANSFER = "date_of_transfer";
    public static final String REMITTANCE_ID = "remittance_id";
    public static final String FILE = "File";
    public static final String NUMERIC = "Numeric";

    /**
     * These two hold standard MIME media type names rather than field keys; under the MIME rules,
     * type and subtype compare without regard to case.
     */
    public static final String CONTENT_MULTIPART = "multipart/form-data";
    public static final String CONTENT_PLAIN = "text/plain";

    //Info_change
    public static final String DIALING_NUMBER = "dialing_number";
    public static final String LAST = "last";
    public static final String MODULE_CODE = "module_code";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String PAGE = "page";
    public static final String PHOTO_IMAGE_URL = "photo_image_url";

    public static final String CROP_CYCLE_ID = "crop_cycle_id";
    public static final String CROP_CYCLE_IS_CLOSE = "crop_cycle_is_close";
    /**
     * The value carries a "_value" suffix that the field name lacks, so the plain text "ph" does
     * not match it.
     */
    public static final String PH = "ph_value";

    /**
     * When these are used as HTTP header names, the capital X here and the lowercase x in
     * X_LANGUAGE, X_APP, X_AUTHORIZATION and X_VERSION make no difference, because HTTP header
     * names ignore case; String.equals still treats the two forms as different.
     */
    public static final String X_PLATFORM = "X-platform";
    public static final String ANDROID = "android";
    public static final String X_LANGUAGE = "x-language";
    public static final String X_APP = "x-app";
    public static final String X_AUTHORIZATION = "x-authorization";
    public static final String HARVESTING_CYCLE = "harvesting_cycle";
    public static final String STUDYING = "studying";
    public static final String LAND_TITLE_DEED = "land_title_deed";
    public static final String RSPO_CERTIFIED_FILE = "rspo_certified_file";
    public static final String LAND_AREA = "land_area";
    public static final String X_VERSION = "x-version";
    public static final String KIND_OF_WEEDS = "kind_of_weeds";
    public static final String KIND_OF_SEED = "kind_of_seed";
    public static final String WEIGHT_OF_SEED = "weight_of_seed";
    public static final String SEED_WEIGHT_CODE = "seed_weight_code";
    public static final String SEED_COST = "seed_cost";
    public static final String PESTICIDE_USED_NUM = "pesticide_used";
    public static final String FERTILIZER_CODE = "fertilizer_name";
    public static final String FERTILIZER_AMOUNT = "fertilizer_amount";
    public static final String EQUIPMENT_CODE = "equipment_code";
    public static final String EQUIPMENT_COST = "equipment_cost";
    public static final String EQUIPMENT_USED = "equipment_used";
    public static final String OTHER_COSTS = "other_costs";
    /**
     * For this key and for WATER_USED_TYPE, SOIL_CONDITIONS, PLANT_AGE_TYPE and PROTECTION_TYPE,
     * the value ends in "_code" though the field name does not, so matching must use the value,
     * not the field name.
     */
    public static final String SOIL_OPTION = "soil_option_code";
    public static final String WATER_USED_TYPE = "water_used_type_code";
    public static final String WATER_USED_NUM = "water_used_num";
    public static final String SOIL_CONDITIONS = "soil_conditions_code";
    public static final String PLANT_AGE_TYPE = "plant_age_type_code";
    public static final String PLANT_AGE_NUM = "plant_age_num";
    public static final String PLANT_HEIGHT = "plant_height";
    public static final String ESTIMATED_PLANT_POPULATION = "estimated_plant_population";
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String ACTIVITY_ADD_DATE = "activity_add_date";
    public static final String CROP_CYCLE_DETAILS = "crop_cycle_details";
    /**
     * CROP_CYCLE_DETAILS is not a prefix of this key, which inserts "_activity", but this value is
     * a prefix of the photo key below, so a startsWith test on it also accepts
     * "crop_cycle_activity_details_photo".
     */
    public static final String CROP_CYCLE_ACTIVITY_DETAILS = "crop_cycle_activity_details";
    public static final String CROP_CYCLE_ACTIVITY_DETAILS_PHOTO = "crop_cycle_activity_details_photo";
    public static final String PLOT_ID = "plot_id";
    public static final String PLANTING_CYCLE = "plnting_cycle";
    public static final String GOOD_PRACTICES_YEARS = "good_practices_years";
    public static final String PESTS_CODE = "pests_code";
    public static final String PLANT_BAD_REASONS_CODE = "plant_bad_reasons_code";
    public static final String DRY_WEATHER_DAYS = "dry_weather_days";
    public static final String WET_WEATHER_DAYS = "wet_weather_days";
    public static final String PLANT_CONDITIONS_CODE = "plant_conditions_code";
    public static final String PROTECTION_TYPE = "protection_type_code";
    public static final String PREPARATION_OTHER_REASON = "preparation_other_reason";
    public static final String DISTURBANCES_CODE = "disturbances_code";
    public static final String DISTURBANCES_OTHER_REASON = "disturbances_other_reason";
    public static final String PROTECTION_TYPE_REASON = "protection_type_reason";
    public static final String PROTECTION_TYPE_OTHER_NAME = "protection_name";
    public static final String PLANT_BAD_REASONS_OTHER = "plant_bad_reasons_other";

    //graph
    public static final String TOTAL_ASSET = "total_asset";
    public static final String TOTAL_OUTSTANDING_DEBTS = "total_outstanding_debts";

    public static final String HARVEST_NO = "harvests_no";
    public static final String TREE_NO = "tree_no";
    /**
     * The value keeps the capitals of "LatLng", so a lowercased key never equals it.
     */
    public static final String PLOT_LATLNG_LIST = "plot_LatLng_list";
    public static final String RECEIPT_REFERENCE_IMAGE_NAME = "receipt_reference_image_name";
    public static final String REMARKS = "remarks";
    public static final String REMITTANCE_CONFIG_ID = "remittance_config_id";

    public static final String IS_SUBMIT = "is_submit";

    public static final String CROP_TYPE = "crop_type";
    /**
     * The CODE_ prefix appears only in the six field names; the values are bare words with no
     * "code" text.
     */
    public static final String CODE_GOVERNANCE = "governance";
    public static final String CODE_ENVIROMENTAL = "environmental";
    public static final String CODE_SOCIAL = "social";
    public static final String CODE_CREDIT_HISTORY = "credit_history";
    public static final String CODE_HOUSEHOLD_FINANCE = "household_finance";
    public static final String CODE_PERSONAL_FINANCE = "personal_finance";

    public static final String COMPLETION_DATE = "completion_date";
    public static final String GENDER = "gender";
    public static final String MARITAL_STATUS = "marital_status";
    public static final String EXPERIENCE_YEAR = "experience_year";
    public static final String START_YEAR = "start_year";
    public static final String UPDATE_AT = "updated_at";

    /**
     * PASSWORD, NEW_PASSWORD and RE_PASSWORD all end in "password", so endsWith("password")
     * matches each of them; equals tells them apart.
     */
    public static final String PASSWORD = "password";
    public static final String NEW_PASSWORD = "new_password";
    public static final String RE_PASSWORD = "re_password";

    public static final String NUMBER_OF_WORK = "number_of_work";
    public static final String EMPLOYEES_NO = "employees_no";
    public static final String EMPLOYED = "employed";

    public static final String MONTHLY_INCOME = "monthly_income";
    public static final String MONTHLY_EMPLOYEES_SALARIES = "monthly_employee_salaries";

    public static final String TAX_NO = "tax_no";
    public static final String TAX_NO_PIC = "tax_no_pic";

    public static final String ID_CARD_FRONT = "id_card_front";
    public static final String ID_CARD_BACK = "id_card_back";

    //Bank
    public static final String ALIAS = "alias";
    public static final String ACCOUNT_HOLDER_NAME = "account_holder_name";

    /**
     * "account_no" is a different string from ACCOUNTID's "accountID"; the two do not match in
     * either case form.
     */
    public static final String ACCOUNT_NO = "account_no";

    public static final String ACTUAL_YIELD_HARVEST = "actual_yield_harvest";
}
