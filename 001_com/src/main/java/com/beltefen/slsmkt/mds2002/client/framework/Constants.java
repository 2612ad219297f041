/*
 * Defines the shared string constants for the client framework, plus two int constants. Because an
 * interface can hold only constants here, every field is already public, static and final, so the
 * modifiers written on each line change nothing. Most values are upper-case tokens equal to the
 * constant's own name, but some drop or change the MDS_ prefix, a few are finished display text,
 * and some are short numeric codes held as strings. There is no behaviour and no state. Each
 * member is a compile-time constant, so javac copies its value into every class that reads it, and
 * editing a value here reaches those classes only when they are recompiled.
 */
package com.beltefen.slsmkt.mds2002.client.framework;

/**
 * A class can implement this interface to use the names without qualification, but that makes
 * every constant part of that class's public type as well. Writing Constants.NAME gets the same
 * values without that side effect. Since every value is a literal, all of them are interned, so ==
 * between two of these constants behaves like equals; a string built or read at run time still
 * needs equals.
 */
public interface Constants {

    /**
     * The value leaves out the MDS_ prefix that the name carries, so text matching must use
     * "ERROR", not "MDS_ERROR". MDS_OK keeps its prefix, so the status tokens in this group do not
     * follow one pattern, and each value has to be checked rather than inferred from its name.
     */
    static public final String MDS_ERROR = "ERROR";
    static public final String MDS_OK = "MDS_OK";
    /**
     * MDS_CANCEL and MDS_GO hold the bare words "CANCEL" and "GO", while MDS_RETRY keeps its
     * prefix. A switch on strings or an equals chain over these outcomes needs each literal
     * exactly as written here.
     */
    static public final String MDS_CANCEL = "CANCEL";
    static public final String MDS_GO = "GO";
    static public final String MDS_RETRY = "MDS_RETRY";
    /**
     * "ERROR_MSG" and "DEFAULT_ERROR_MSG" are two distinct tokens. One cannot stand in for the
     * other in a lookup, even though both names end in ERROR_MSG.
     */
    static public final String MDS_ERROR_MSG = "ERROR_MSG";
    static public final String MDS_FRAMEWORK_APPLET_DEFAULT_ERROR_MSG = "DEFAULT_ERROR_MSG";
    /**
     * The value drops the MDS_ prefix, like most of the device and flash tokens just below it; the
     * few that keep the prefix are called out where they occur.
     */
    static public final String MDS_BAD_FLASH_CHECKSUM = "BAD_FLASH_CHECKSUM";
    /**
     * Unlike its neighbours, this is a complete English sentence rather than a token. Being a
     * fixed literal, it reads the same whatever country and language are in effect.
     */
    static public final String MDS_LOCALIZATION_FAILURE = "Unable to find phrases for this country and language.";
    /**
     * This is also finished English text, with spaces and mixed case, so it can be shown as it is
     * and will not equal any upper-case token in this interface.
     */
    static public final String MDS_FAILED_TO_LOAD_MDS2002_PROPERTIES = "Failed to Load mds2002 properties file";
    static public final String MDS_TEMP_DIRECTORY = "TEMP_DIRECTORY";
    /**
     * 65536 is 2 to the 16th power. Used as a modulus on a non-negative int, it yields 0 to 65535,
     * for example 70000 % 65536 = 4464. Java's remainder keeps the sign of the left operand, so -1
     * % 65536 is -1. In int arithmetic, 65536 * 65536 overflows to 0.
     */
    static public final int MDS_CHECKSUM_CONVERTOR = 65536;
    /**
     * In int arithmetic the multiply must come before the divide. With 3 of 8 done, 3 *
     * MAX_PERCENT / 8 gives 37 (truncated from 37.5), while 3 / 8 * MAX_PERCENT gives 0.
     */
    static public final int MAX_PERCENT = 100;
    /**
     * From here through the battery, cable and key entries, each value is the constant name
     * without MDS_, for example "DOWNLOAD_TO_DEVICE_FAILURE".
     */
    static public final String MDS_DOWNLOAD_TO_DEVICE_FAILURE = "DOWNLOAD_TO_DEVICE_FAILURE";
    static public final String MDS_DEVICE_COMM_ERROR_RETRY = "DEVICE_COMM_ERROR_RETRY";
    static public final String MDS_CONTROLLER_NOT_RESPONDING_OR_KEY_OFF = "CONTROLLER_NOT_RESPONDING_OR_KEY_OFF";
    static public final String MDS_BATTERY_VOLTAGE_LOW_CHARGE_BATTERY = "BATTERY_VOLTAGE_LOW_CHARGE_BATTERY";
    static public final String MDS_BATTERY_TEMP_TOO_HIGH_LET_COOL = "BATTERY_TEMP_TOO_HIGH_LET_COOL";
    static public final String MDS_VEHICLE_CABLE_ERROR_USE_DIFFERENT_CABLE = "VEHICLE_CABLE_ERROR_USE_DIFFERENT_CABLE";
    static public final String MDS_KEY_ON_OFF_NOT_DETECTED_RETRY = "KEY_ON_OFF_NOT_DETECTED_RETRY";
    /**
     * This one keeps MDS_ in its value, unlike the failure tokens around it, so a search for the
     * bare form "CHECK_DEVICE_FOR_INSTRUCTIONS" finds nothing.
     */
    static public final String MDS_CHECK_DEVICE_FOR_INSTRUCTIONS = "MDS_CHECK_DEVICE_FOR_INSTRUCTIONS";
    static public final String MDS_NO_PARTS_WERE_FOUND = "NO_PARTS_WERE_FOUND";
    static public final String MDS_PROGRAMMING_COMPLETED_CHECK_DEVICE = "PROGRAMMING_COMPLETED_CHECK_DEVICE";
    /**
     * The three FLASH_* progress tokens (percent complete, estimated time and estimated seconds)
     * are separate values with no shared prefix beyond FLASH_, so each must be named on its own.
     */
    static public final String MDS_FLASH_PERC_PROG_COMP = "FLASH_PERC_PROG_COMP";
    static public final String MDS_FLASH_EST_COMP_TIME = "FLASH_EST_COMP_TIME";
    static public final String MDS_FLASH_EST_COMP_SEC = "FLASH_EST_COMP_SEC";
    static public final String MDS_PROGRAMMING_OF_CONTROLLER_DONE_CHECK_DEVICE = "PROGRAMMING_OF_CONTROLLER_DONE_CHECK_DEVICE";
    static public final String MDS_CHECKING_BATTERY_VOLTAGE = "CHECKING_BATTERY_VOLTAGE";
    static public final String MDS_CHECKING_BATTERY_TEMP = "CHECKING_BATTERY_TEMP";
    static public final String MDS_CHECKING_BATTERY_CABLE = "CHECKING_BATTERY_CABLE";
    static public final String MDS_FLASH_CHECKING_IGNITION = "FLASH_CHECKING_IGNITION";
    /**
     * Ends in _RETRY like DEVICE_COMM_ERROR_RETRY, but it is an unrelated token; the suffix does
     * not group values in any way the code can test.
     */
    static public final String MDS_READING_OF_CONTROLLER_PARTS_ABORTED_RETRY = "READING_OF_CONTROLLER_PARTS_ABORTED_RETRY";
    /**
     * Among the *_EXCEPTION tokens, only this one and, further down, the LIVEDISPAY,
     * DEVICE_NOT_ACTIVE, DEVICE_READ_PART and UDATE_BUSY ones keep MDS_ in their values. The rest,
     * such as "DEVICE_BUSY_EXCEPTION", drop it.
     */
    static public final String MDS_CONTROLLER_FLASH_UPDATE_FAILURE_EXCEPTION = "MDS_CONTROLLER_FLASH_UPDATE_FAILURE_EXCEPTION";
    static public final String MDS_DEVICE_BUSY_EXCEPTION = "DEVICE_BUSY_EXCEPTION";
    static public final String MDS_DEVICE_DOWNLOAD_FAILURE_EXCEPTION = "DEVICE_DOWNLOAD_FAILURE_EXCEPTION";
    static public final String MDS_DEVICE_NOT_CONNECTED_EXCEPTION = "DEVICE_NOT_CONNECTED_EXCEPTION";
    static public final String MDS_NO_ACTIVE_DOWNLOAD_EXCEPTION = "NO_ACTIVE_DOWNLOAD_EXCEPTION";
    static public final String MDS_VEHICLE_NOT_CONNECTED_EXCEPTION = "VEHICLE_NOT_CONNECTED_EXCEPTION";
    static public final String MDS_INVALID_PARAMETERS_EXCEPTION = "INVALID_PARAMETERS_EXCEPTION";
    /**
     * "STARTING_MSG" drops the prefix, while MDS_UPDATE and MDS_DOWNLOAD keep it. This is also
     * distinct from MDS_STARTUP_MSG and from MDS_START further down.
     */
    static public final String MDS_STARTING_MSG = "STARTING_MSG";
    static public final String MDS_UPDATE = "MDS_UPDATE";
    static public final String MDS_DOWNLOAD = "MDS_DOWNLOAD";
    /**
     * "MALFORMED_URL_EXCEPTION" has no prefix, but the neighbouring MDS_IO_EXCEPTION does, so the
     * two exception tokens differ in form.
     */
    static public final String MDS_MALFORMED_URL_EXCEPTION = "MALFORMED_URL_EXCEPTION";
    static public final String MDS_IO_EXCEPTION = "MDS_IO_EXCEPTION";
    static public final String MDS_FLASH_DOWNLOAD_COMPLETE_MSG = "MDS_FLASH_DOWNLOAD_COMPLETE_MSG";
    /**
     * "CONTROLLER_UPDATE_COMPLETE_MSG" drops the prefix and differs from
     * MDS_CONTROLLER_UPDATE_DONE and MDS_UPDATE_COMPLETE, which are separate tokens despite the
     * similar meaning in their names.
     */
    static public final String MDS_CONTROLLER_UPDATE_COMPLETE_MSG = "CONTROLLER_UPDATE_COMPLETE_MSG";
    static public final String MDS_CLOSE_WINDOW_MSG = "MDS_CLOSE_WINDOW_MSG";
    /**
     * The CLEARING and DOWNLOADING *_MSG values that follow all drop MDS_, and the two DOWNLOADING
     * tokens differ only in the direction words in the middle.
     */
    static public final String MDS_CLEARING_LOCAL_FLASHES_MSG = "CLEARING_LOCAL_FLASHES_MSG";
    static public final String MDS_DOWNLOADING_FLASHES_CLIENT_TO_DEVICE_MSG = "DOWNLOADING_FLASHES_CLIENT_TO_DEVICE_MSG";
    static public final String MDS_DOWNLOADING_FLASHES_SERVER_TO_CLIENT_MSG = "DOWNLOADING_FLASHES_SERVER_TO_CLIENT_MSG";
    static public final String MDS_VALIDATING_CHECKSUM_MSG = "VALIDATING_CHECKSUM_MSG";
    static public final String MDS_UPDATING_CONTROLLER_MSG = "UPDATING_CONTROLLER_MSG";
    /**
     * MDS_CHECKSUM_VERIFICATION_COMP keeps its prefix, unlike "VALIDATING_CHECKSUM_MSG" just
     * before it and "MULT_CHECKSUM_COMPARE" just after it.
     */
    static public final String MDS_CHECKSUM_VERIFICATION_COMP = "MDS_CHECKSUM_VERIFICATION_COMP";
    static public final String MDS_DOWNLOAD_SOFTWARE_TO_DEVICE = "DOWNLOAD_SOFTWARE_TO_DEVICE";
    static public final String MDS_MULT_CHECKSUM_COMPARE = "MULT_CHECKSUM_COMPARE";
    static public final String MDS_PROGRAMMING_COMPLETED = "PROGRAMMING_COMPLETED";
    static public final String MDS_START_PROGRAMMING = "START_PROGRAMMING";
    static public final String MDS_VERIFYING_FILES_ON_DRB = "VERIFYING_FILES_ON_DRB";
    /**
     * The connected and not-connected tokens share every character up to NOT_, so a prefix test
     * with startsWith("MDS_DRB_") matches both. Telling them apart needs an exact equals.
     */
    static public final String MDS_DRB_CONNECTED = "MDS_DRB_CONNECTED";
    static public final String MDS_DRB_NOT_CONNECTED = "MDS_DRB_NOT_CONNECTED";
    /**
     * The value is the four-letter text "MDS_NULL", not a null reference, so
     * "MDS_NULL".equals(null) is false, and a field holding this constant is never null.
     */
    static public final String MDS_NULL = "MDS_NULL";
    static public final String MDS_TURN_KEY_OFF = "MDS_TURN_KEY_OFF";
    static public final String MDS_TURN_KEY_ON = "MDS_TURN_KEY_ON";
    static public final String MDS_REPROGRAM = "MDS_REPROGRAM";
    static public final String MDS_ERASE = "MDS_ERASE";
    /**
     * "MDS_KEY_ON_NOTSEEN" and MDS_ENGINE_KEY_NOT_READY_PLEASE_TURN_ON are distinct tokens, and
     * neither equals MDS_TURN_KEY_ON.
     */
    static public final String MDS_KEY_ON_NOTSEEN = "MDS_KEY_ON_NOTSEEN";
    static public final String MDS_ENGINE_KEY_NOT_READY_PLEASE_TURN_ON = "MDS_ENGINE_KEY_NOT_READY_PLEASE_TURN_ON";
    static public final String MDS_LIVEDISPAY_NOT_ACTIVE_EXCEPTION = "MDS_LIVEDISPAY_NOT_ACTIVE_EXCEPTION";
    static public final String MDS_DEVICE_NOT_ACTIVE_EXCEPTION = "MDS_DEVICE_NOT_ACTIVE_EXCEPTION";
    static public final String MDS_LIVE_DISPLAY_IS_ACTIVE = "MDS_LIVE_DISPLAY_IS_ACTIVE";
    static public final String MDS_DEVICE_READ_PART_EXCEPTION = "MDS_DEVICE_READ_PART_EXCEPTION";
    static public final String MDS_UDATE_BUSY_EXCEPTION = "MDS_UDATE_BUSY_EXCEPTION";
    static public final String MDS_INFO = "MDS_INFO";
    static public final String MDS_REPROGRAM_DRB = "MDS_REPROGRAM_DRB";
    static public final String MDS_DRB_MAJOR_UPDATE = "MDS_DRB_MAJOR_UPDATE";
    static public final String MDS_SELECTION = "MDS_SELECTION";
    /**
     * MDS_SELECTION and MDS_OF are separate tokens, and MDS_SELECTION_0_OF_0 further down is a
     * third, standalone one; none is built from the others.
     */
    static public final String MDS_OF = "MDS_OF";
    static public final String MDS_DRB_SPACE_USED = "MDS_DRB_SPACE_USED";
    /**
     * This is the only value in the interface that starts with a space. Appended straight to a
     * number, it gives readable text, for example "512" + MDS_KB is "512 KB".
     */
    static public final String MDS_KB = " KB";
    static public final String MDS_MULTIPLE_CALIBRATIONS_SELECTED = "MDS_MULTIPLE_CALIBRATIONS_SELECTED";
    /**
     * The four style names are mixed-case words, not tokens. Since String.equals is
     * case-sensitive, "bigblack" does not match BIGBLACK.
     */
    static public final String BIGBLACK = "BigBlack";
    static public final String BOLDBLACK = "BoldBlack";
    static public final String NORMALBLACK = "NormalBlack";
    static public final String BOLDRED = "BoldRed";
    /**
     * "Select Year" and "Select Model" are literal English with a space, yet MDS_SELECT_ENGINE
     * right after them is an upper-case token, so the three selection prompts are not of one kind.
     */
    static public final String MDS_SELECT_YEAR = "Select Year";
    static public final String MDS_SELECT_MODEL = "Select Model";
    static public final String MDS_SELECT_ENGINE = "MDS_SELECT_ENGINE";
    static public final String MDS_CONTENT_SERVERNAME = "MDS_CONTENT_SERVERNAME";
    static public final String MDS_NEW_PART_NUMBER = "MDS_NEW_PART_NUMBER";
    static public final String MDS_CALIBRATION = "MDS_CALIBRATION";
    static public final String MDS_TYPE = "MDS_TYPE";
    static public final String MDS_SIZE_IN_KB = "MDS_SIZE_IN_KB";
    /**
     * MDS_TSB_NUMBER and MDS_TSB_NUM, declared later, hold different strings, so each is a
     * separate key.
     */
    static public final String MDS_TSB_NUMBER = "MDS_TSB_NUMBER";
    static public final String MDS_TSB_DESCRIPTION = "MDS_TSB_DESCRIPTION";
    static public final String MDS_TSB_DATE = "MDS_TSB_DATE";
    static public final String MDS_CLIENT_FILE_LOCATION = "MDS_CLIENT_FILE_LOCATION";
    static public final String MDS_SERVER_ERROR = "MDS_SERVER_ERROR";
    /**
     * Both modes are numeric text, "0" and "255", not ints. Integer.parseInt turns them into 0 and
     * 255. "0" is also the value of MDS_ZERO, so an equals test against either constant matches
     * the other as well.
     */
    static public final String MDS_CONNECTED_MODE = "0";
    static public final String MDS_DISCONNECTED_MODE = "255";
    static public final String MDS_CONTROLLER_IDENTIFICATION_METHOD = "MDS_CONTROLLER_IDENTIFICATION_METHOD";
    static public final String MDS_YEAR = "MDS_YEAR";
    static public final String MDS_MODEL = "MDS_MODEL";
    static public final String MDS_ENGINE = "MDS_ENGINE";
    static public final String MDS_PART_NUMBER = "MDS_PART_NUMBER";
    /**
     * Distinct from MDS_TSB_NUMBER above; the shorter name holds the shorter string "MDS_TSB_NUM".
     */
    static public final String MDS_TSB_NUM = "MDS_TSB_NUM";
    static public final String MDS_READ_PART_NUMBERS_FROM_VEHICLE = "MDS_READ_PART_NUMBERS_FROM_VEHICLE";
    static public final String MDS_AVAILABLE_FLASHES = "MDS_AVAILABLE_FLASHES";
    static public final String MDS_FLASH_INFORMATION = "MDS_FLASH_INFORMATION";
    static public final String MDS_CLICK_TO_VIEW_TSB = "MDS_CLICK_TO_VIEW_TSB";
    static public final String MDS_SHOW_UPDATES = "MDS_SHOW_UPDATES";
    /**
     * The name and value keep the mixed-case "DRBIIIEmulator" ending, so a case-sensitive match
     * needs that exact casing.
     */
    static public final String MDS_DRBIIIEmulator = "MDS_DRBIIIEmulator";
    static public final String MDS_DRBIII_FLASH_VEHICLE_NOT_SUPPORTED = "MDS_DRBIII_FLASH_VEHICLE_NOT_SUPPORTED";
    static public final String MDS_MULTIPLE_SELECTION_NOT_SUPPORTED = "MDS_MULTIPLE_SELECTION_NOT_SUPPORTED";
    /**
     * "Device", "Controller" and "WinFlash II" are capitalised display words; the last contains a
     * space and a Roman numeral as plain letters.
     */
    static public final String MDS_DEVICE = "Device";
    static public final String MDS_CONTROLLER = "Controller";
    static public final String MDS_WINFLASH = "WinFlash II";
    static public final String MDS_SELECT_ALL = "MDS_SELECT_ALL";
    static public final String MDS_DESELECT_ALL = "MDS_DESELECT_ALL";
    static public final String MDS_SELECTION_0_OF_0 = "MDS_SELECTION_0_OF_0";
    /**
     * "dialog" is plain lower-case text, unlike the upper-case tokens around it.
     */
    static public final String MDS_STD_FONT = "dialog";
    /**
     * The value "ENABLE_TNG" leaves out the MDS_ prefix.
     */
    static public final String MDS_ENABLE_TNG = "ENABLE_TNG";
    static public final String MDS_CONTROLLER_UPDATE_DONE = "MDS_CONTROLLER_UPDATE_DONE";
    /**
     * "PC" is a two-letter literal, unlike the tokens around it.
     */
    static public final String MDS_PC = "PC";
    static public final String MDS_SELECT_FEWER_FLASHES = "MDS_SELECT_FEWER_FLASHES";
    /**
     * Shares the text "0" with MDS_CONNECTED_MODE, so an equals test cannot tell which of the two
     * a given string came from.
     */
    static public final String MDS_ZERO = "0";
    static public final String MDS_NO_FLASH_INFO = "MDS_NO_FLASH_INFO";
    static public final String MDS_NO_FLASHES = "MDS_NO_FLASHES";
    static public final String MDS_INVALID_PART_NUMBER = "MDS_INVALID_PART_NUMBER";
    static public final String MDS_INVALID_TSB_NUMBER = "MDS_INVALID_TSB_NUMBER";
    /**
     * The three values "yme", "part" and "tsb" are lower case. "YME".equals(MDS_YME) is false,
     * while equalsIgnoreCase returns true, so the comparison method decides whether upper-case
     * input matches.
     */
    static public final String MDS_YME = "yme";
    static public final String MDS_PART = "part";
    static public final String MDS_TSB = "tsb";
    static public final String MDS_VEHICLE = "MDS_VEHICLE";
    static public final String MDS_NOTES = "MDS_NOTES";
    static public final String MDS_COORDINATED_COMPONENT_CHANGE = "MDS_COORDINATED_COMPONENT_CHANGE";
    static public final String MDS_YES = "MDS_YES";
    static public final String MDS_SUPERSEDES = "MDS_SUPERSEDES";
    static public final String MDS_VEHICLE_DESCRIPTION = "MDS_VEHICLE_DESCRIPTION";
    static public final String MDS_DOWNLOAD_TO_PC_DONE = "MDS_DOWNLOAD_TO_PC_DONE";
    static public final String MDS_DOWNLOAD_TO_DEVICE_DONE = "MDS_DOWNLOAD_TO_DEVICE_DONE";
    static public final String MDS_FLASH_DOWNLOAD_WINDOW = "MDS_FLASH_DOWNLOAD_WINDOW";
    static public final String MDS_AVAILABLE_LOCALLY = "MDS_AVAILABLE_LOCALLY";
    static public final String MDS_DOWNLOAD_SERVER_TO_PC_STARTING = "MDS_DOWNLOAD_SERVER_TO_PC_STARTING";
    static public final String MDS_DOWNLOADING_FLASH_FILE = "MDS_DOWNLOADING_FLASH_FILE";
    static public final String MDS_SERVER_TO_PC = "MDS_SERVER_TO_PC";
    static public final String MDS_DOWNLOAD_OF = "MDS_DOWNLOAD_OF";
    static public final String MDS_COMPLETE = "MDS_COMPLETE";
    static public final String MDS_CLOSE = "MDS_CLOSE";
    static public final String MDS_CHECKSUM_VALIDATION_ON_CLIENT = "MDS_CHECKSUM_VALIDATION_ON_CLIENT";
    static public final String MDS_CHECKSUM_FAILED_FOR_FOLLOWING = "MDS_CHECKSUM_FAILED_FOR_FOLLOWING";
    static public final String MDS_PLEASE_TRY_AGAIN = "MDS_PLEASE_TRY_AGAIN";
    static public final String MDS_CHECKSUM_VALIDATION_ON_CLIENT_DONE = "MDS_CHECKSUM_VALIDATION_ON_CLIENT_DONE";
    static public final String MDS_SELECT_CRITERIA = "MDS_SELECT_CRITERIA";
    static public final String MDS_DRB_DISCONNECTED_WHEN_READING_PARTS = "MDS_DRB_DISCONNECTED_WHEN_READING_PARTS";
    static public final String MDS_PART_UPDATE_INVALID = "MDS_PART_UPDATE_INVALID";
    static public final String MDS_RELATED_TSB = "MDS_RELATED_TSB";
    static public final String MDS_YME_LOCATION = "MDS_YME_LOCATION";

    // Flash Metrics Code

    static public final String MDS_FLASH_METRICS_CODE_SERVER = "1";
    /**
     * The metric codes are strings, so String.compareTo orders them as text: "101" sorts before
     * "2". Integer.parseInt is needed for numeric order. "3" and "4" here are also the values of
     * MDS_VIN_ERROR_CODE_3 and MDS_VIN_ERROR_CODE_4, and the server code "1" equals
     * MDS_VIN_ERROR_CODE_1.
     */
    static public final String MDS_FLASH_METRICS_CODE_CLIENT = "2";
    static public final String MDS_FLASH_METRICS_CODE_DEVICE = "3";
    static public final String MDS_FLASH_METRICS_CODE_CONTROLLER = "4";
    /**
     * The three-digit codes "101" and "102" form a separate band from the single-digit ones above,
     * with no overlap in value.
     */
    static public final String MDS_FLASH_METRICS_CODE_MDS2002 = "101";
    static public final String MDS_FLASH_METRICS_CODE_WINFLASH = "102";


    /**
     * Neither the name nor the value carries the MDS_ prefix here.
     */
    static public final String DRB_VERSION_PATH = "DRB_VERSION_PATH";
    static public final String MDS_ENABLE_TO_UPDATE = "MDS_ENABLE_TO_UPDATE";
    static public final String MDS_UPDATE_DATABASE_FLASH_METRICS = "MDS_UPDATE_DATABASE_FLASH_METRICS";
    static public final String MDS_FLASH_ROOT_URL = "MDS_FLASH_ROOT_URL";
    static public final String MDS_CLIENT_WINFLASH_LOCATION = "MDS_CLIENT_WINFLASH_LOCATION";
    static public final String MDS_CLIENT_MDSFLASH_LOCATION = "MDS_CLIENT_MDSFLASH_LOCATION";
    static public final String MDS_PERCENT_COMPLETE = "MDS_PERCENT_COMPLETE";
    static public final String MDS_DOWNLOADED_FLASH_FILE_LOCATION = "MDS_DOWNLOADED_FLASH_FILE_LOCATION";
    static public final String MDS_LOCAL_FLASH = "MDS_LOCAL_FLASH";
    static public final String MDS_AVAILABLE = "MDS_AVAILABLE";
    static public final String MDS_DRB_START_PROGRAMMING = "MDS_DRB_START_PROGRAMMING";
    static public final String MDS_DRB_DOWNLOAD_COMPLETE_MSG = "MDS_DRB_DOWNLOAD_COMPLETE_MSG";
    /**
     * The name says CLIENT_TO_SERVER, while its neighbour
     * MDS_DOWNLOADING_FLASHES_SERVER_TO_CLIENT_MSG above runs the other way; the two are distinct
     * tokens.
     */
    static public final String MDS_DOWNLOADING_UPDATES_CLIENT_TO_SERVER_MSG = "MDS_DOWNLOADING_UPDATES_CLIENT_TO_SERVER_MSG";

    /**
     * The VIN, YME and DOC status tokens below are all distinct, and MDS_INVALID_VIN and
     * MDS_WRONG_VIN are separate values, not aliases.
     */
    static public final String MDS_NO_VIN = "MDS_NO_VIN";
    static public final String MDS_NO_YME = "MDS_NO_YME";
    static public final String MDS_NO_DOC = "MDS_NO_DOC";
    static public final String MDS_INVALID_VIN = "MDS_INVALID_VIN";
    static public final String MDS_WRONG_VIN = "MDS_WRONG_VIN";
    static public final String MDS_SESSION_TIME_OUT = "MDS_SESSION_TIME_OUT";
    /**
     * "DRB III" is literal text with a space, while MDS_DRB_III_LABEL, declared later, is an
     * upper-case token, so the two are never equal.
     */
    static public final String MDS_DRB_III = "DRB III";
    static public final String MDS_SELECT_MODEL_AND_ENGINE = "MDS_SELECT_MODEL_AND_ENGINE";
    static public final String MDS_RECORD_PART_NUMBER = "MDS_RECORD_PART_NUMBER";
    static public final String MDS_SOFTWARE_UPDATE_LABEL = "MDS_SOFTWARE_UPDATE_LABEL";
    static public final String MDS_UPDATE_COMPLETE = "MDS_UPDATE_COMPLETE";
    static public final String MDS_VERIFYING_PARTNUM = "MDS_VERIFYING_PARTNUM";
    static public final String MDS_DOWNLOAD_DRB_UPDATE_DEVICE_FAILURE = "MDS_DOWNLOAD_DRB_UPDATE_DEVICE_FAILURE";
    static public final String MDS_VIN_FATAL_RESTART = "MDS_VIN_FATAL_RESTART";
    /**
     * UPDATE_DRB_TO_AVAIL and BY_CLICK_ON_UPDATE lack the MDS_ prefix in both name and value.
     */
    static public final String UPDATE_DRB_TO_AVAIL = "UPDATE_DRB_TO_AVAIL";
    static public final String BY_CLICK_ON_UPDATE = "BY_CLICK_ON_UPDATE";
    static public final String MDS_DATA_INTEGRITY_ERROR = "MDS_DATA_INTEGRITY_ERROR";
    static public final String MDS_PARTS_CRITERIA = "MDS_PARTS_CRITERIA";
    static public final String MDS_TSB_CRITERIA = "MDS_TSB_CRITERIA";
    static public final String MDS_VEHICLE_CRITERIA = "MDS_VEHICLE_CRITERIA";
    static public final String MDS_VIN = "MDS_VIN";
    static public final String MDS_USE_CONNECTED_VEHICLE = "MDS_USE_CONNECTED_VEHICLE";
    static public final String MDS_FOR = "MDS_FOR";
    static public final String MDS_AND = "MDS_AND";
    static public final String MDS_CHECK_DRB = "MDS_CHECK_DRB";

    /**
     * The user id, password and dealer code constants hold only their own names as text, not any
     * account data.
     */
    static public final String MDS_USER_ID = "MDS_USER_ID";
    static public final String MDS_PASSWORD = "MDS_PASSWORD";
    static public final String MDS_DEALER_CODE = "MDS_DEALER_CODE";
    static public final String MDS_LANGUAGE = "MDS_LANGUAGE";
    static public final String MDS_ENTER_LOGIN_INFO = "MDS_ENTER_LOGIN_INFO";
    static public final String MDS_ENTER_USER_ID = "MDS_ENTER_USER_ID";
    static public final String MDS_ENTER_PASSWORD = "MDS_ENTER_PASSWORD";
    static public final String MDS_ENTER_DEALER_CODE = "MDS_ENTER_DEALER_CODE";
    static public final String MDS_INVALID_LOGIN = "MDS_INVALID_LOGIN";
    /**
     * MDS_DRB_AVAILABLE_VERSION and MDS_AVAILABLE_VERSION, declared later, hold different strings,
     * so each is its own key.
     */
    static public final String MDS_DRB_AVAILABLE_VERSION = "MDS_DRB_AVAILABLE_VERSION";
    static public final String MDS_DRB_VERSION_NOT_AVAILABLE = "MDS_DRB_VERSION_NOT_AVAILABLE";
    static public final String MDS_DEVICE_STATUS = "MDS_DEVICE_STATUS";
    static public final String MDS_CONTROLLER_PART_NUMBERS = "MDS_CONTROLLER_PART_NUMBERS";
    static public final String MDS_TEMPLATE_NAME = "MDS_TEMPLATE_NAME";
    static public final String MDS_VIN_LABEL = "MDS_VIN_LABEL";
    static public final String MDS_MILEAGE = "MDS_MILEAGE";
    static public final String MDS_CANNOT_READ_VIN = "MDS_CANNOT_READ_VIN";
    static public final String MDS_DRB_III_LABEL = "MDS_DRB_III_LABEL";
    static public final String MDS_CONTROLLER_LABEL = "MDS_CONTROLLER_LABEL";
    static public final String MDS_WINFLASH_LABEL = "MDS_WINFLASH_LABEL";
    /**
     * MDS_LIVE_DISPLAY is a strict prefix of "MDS_LIVE_DISPLAY_IS_ACTIVE", so startsWith cannot
     * separate the two; only equals can.
     */
    static public final String MDS_LIVE_DISPLAY = "MDS_LIVE_DISPLAY";

    static public final String MDS_CANNOT_GET_YME = "MDS_CANNOT_GET_YME";
    static public final String MDS_CALIBRATING_DRB = "MDS_CALIBRATING_DRB";
    static public final String MDS_DEVICE_UPDATE = "MDS_DEVICE_UPDATE";
    static public final String MDS_TOOLS_UPDATE = "MDS_TOOLS_UPDATE";
    static public final String MDS_SOFTWARE_VERSIONS = "MDS_SOFTWARE_VERSIONS";
    static public final String MDS_SELECT_TOOL = "MDS_SELECT_TOOL";
    static public final String MDS_AVAILABLE_VERSION = "MDS_AVAILABLE_VERSION";
    static public final String MDS_AVAILABLE_SOFTWARE_LANGUAGE = "MDS_AVAILABLE_SOFTWARE_LANGUAGE";
    static public final String MDS_CURRENT_VERSION = "MDS_CURRENT_VERSION";
    static public final String MDS_CURRENT_SOFTWARE_LANGUAGE = "MDS_CURRENT_SOFTWARE_LANGUAGE";
    static public final String MDS_TOOL_SELECTED = "MDS_TOOL_SELECTED";
    static public final String MDS_CANNOT_COMMUNICATE_WITH_DRB = "MDS_CANNOT_COMMUNICATE_WITH_DRB";
    static public final String MDS_SAMPLING_VEHICLE_DATA = "MDS_SAMPLING_VEHICLE_DATA";
    static public final String MDS_SYSTEM = "MDS_SYSTEM";
    static public final String MDS_ADDITIONAL_TOOL = "MDS_ADDITIONAL_TOOL";
    static public final String MDS_SHOW_ONLY_DRB_DATA_RECORDER_COPILOT = "MDS_SHOW_ONLY_DRB_DATA_RECORDER_COPILOT";
    static public final String MDS_ALPHABETICAL = "MDS_ALPHABETICAL";
    static public final String MDS_IMPORTANCE = "MDS_IMPORTANCE";
    static public final String MDS_SELECT_COLOR = "MDS_SELECT_COLOR";
    /**
     * The plot colour and background colour tokens are distinct from MDS_GRID_BACKGROUND_COLOR
     * further down.
     */
    static public final String MDS_SELECT_PLOT_1_COLOR = "MDS_SELECT_PLOT_1_COLOR";
    static public final String MDS_PLOT_BACKGROUND_COLOR = "MDS_PLOT_BACKGROUND_COLOR";
    static public final String MDS_DRB_DATA_RECORDER_COPILOT = "MDS_DRB_DATA_RECORDER_COPILOT";
    
    static public final String MDS_USER_PLACEMENT = "MDS_USER_PLACEMENT";
    static public final String MDS_MOVE_OUT_OF_RANGE = "MDS_MOVE_OUT_OF_RANGE";
    static public final String MDS_AVAILABLE_ITEMS = "MDS_AVAILABLE_ITEMS";
    static public final String MDS_SELECTED_ITEMS = "MDS_SELECTED_ITEMS";
    static public final String MDS_GRAPHED_ITEMS = "MDS_GRAPHED_ITEMS";
    /**
     * The part after MDS_ begins with a digit. Only the whole name has to be a legal Java
     * identifier, so this compiles, and the value keeps the digit as written.
     */
    static public final String MDS_1_ADDED_PER_SECTION = "MDS_1_ADDED_PER_SECTION";
    static public final String MDS_2_ADDED_PER_SECTION = "MDS_2_ADDED_PER_SECTION";

    static public final String MDS_SIGNAL_NAME = "MDS_SIGNAL_NAME";
    static public final String MDS_SYS = "MDS_SYS";
    static public final String MDS_VALUE = "MDS_VALUE";
    static public final String MDS_ADD = "MDS_ADD";
    static public final String MDS_ADD_ALL = "MDS_ADD_ALL";
    static public final String MDS_REMOVE = "MDS_REMOVE";
    static public final String MDS_REMOVE_ALL = "MDS_REMOVE_ALL";
    static public final String MDS_GRAPHABLE_DATA_ITEMS = "MDS_GRAPHABLE_DATA_ITEMS";
    static public final String MDS_NUMBER_OF_VIEWABLE_GRAPHS = "MDS_NUMBER_OF_VIEWABLE_GRAPHS";
    
    static public final String MDS_NOT_AVAILABLE_ITEMS = "MDS_NOT_AVAILABLE_ITEMS";
    static public final String MDS_VALIDATE = "MDS_VALIDATE";
    static public final String MDS_GRAPHABLE_ITEMS = "MDS_GRAPHABLE_ITEMS";
    static public final String MDS_RESET_MIN_MAX = "MDS_RESET_MIN_MAX";
    static public final String MDS_START = "MDS_START";
    static public final String MDS_STOP = "MDS_STOP";
    static public final String MDS_STANDARD = "MDS_STANDARD";
    static public final String MDS_METRIC = "MDS_METRIC";
    static public final String MDS_UPDATE_TOOLS = "MDS_UPDATE_TOOLS";
    /**
     * "CINON" and "SRT" are short upper-case words without the prefix. "SRT - 8432" adds spaces
     * around a hyphen, so trimming or splitting on spaces changes it.
     */
    static public final String MDS_CINON = "CINON";
    static public final String MDS_SRT = "SRT";
    static public final String MDS_SRT_8432_LABEL = "SRT - 8432";

    static public final String MDS_SRT_MULTI_SELECT_ERROR = "MDS_SRT_MULTI_SELECT_ERROR";
    static public final String MDS_NO_APPLICABLE_SENSORS = "MDS_NO_APPLICABLE_SENSORS";
    static public final String MDS_DRB_CURRENT_VERSION = "MDS_DRB_CURRENT_VERSION";
    static public final String MDS_DRB_WRONG_VERSION = "MDS_DRB_WRONG_VERSION";
    static public final String MDS_RESTORE = "MDS_RESTORE";
    static public final String MDS_TEMPLATE_SORT = "MDS_TEMPLATE_SORT";
    static public final String MDS_CHRYSLER_TEMPLATE = "MDS_CHRYSLER_TEMPLATE";
    /**
     * MDS_SECONDS and MDS_SECS, declared later, are different tokens.
     */
    static public final String MDS_SECONDS = "MDS_SECONDS";

    static public final String MDS_TEMPLATE_FILE_ERROR = "MDS_TEMPLATE_FILE_ERROR";
    static public final String MDS_NO_TEMPLATE_ITEMS_SELECTED = "MDS_NO_TEMPLATE_ITEMS_SELECTED";
    static public final String MDS_NO_DEIDS_SELECTED = "MDS_NO_DEIDS_SELECTED";
    static public final String MDS_ERASE_DTCS = "MDS_ERASE_DTCS";
    static public final String MDS_SELECT_SYSTEM_TO_ERASE = "MDS_SELECT_SYSTEM_TO_ERASE";
    static public final String MDS_ERASE_DTC_NOW = "MDS_ERASE_DTC_NOW";
    static public final String MDS_ERASE_DTC_CANCEL = "MDS_ERASE_DTC_CANCEL";
    /**
     * The value "MDS_Bluetooth" is cased differently from the name MDS_BlueTooth, with a
     * lower-case t. A case-sensitive lookup must use the value's casing, not the name's.
     */
    static public final String MDS_BlueTooth = "MDS_Bluetooth";
    static public final String MDS_REC_SELECT_ERROR = "MDS_REC_SELECT_ERROR";

    static public final String MDS_DELETE_DOWNLOAD = "MDS_DELETE_DOWNLOAD";
    static public final String MDS_CANNOT_COMM_WITH_COPILOT = "MDS_CANNOT_COMM_WITH_COPILOT";
    static public final String MDS_OUT_OF_COPILOT_VER = "MDS_OUT_OF_COPILOT_VER";
    static public final String MDS_3COM_NOT_PRESENT = "MDS_3COM_NOT_PRESENT";
    static public final String MDS_SCANN_FOR_BLUETOOTH = "MDS_SCANN_FOR_BLUETOOTH";
    static public final String MDS_BLUETOOTH_FOUND = "MDS_BLUETOOTH_FOUND";
    static public final String MDS_BLUETOOTH_DOWNLOAD_COMPLETE = "MDS_BLUETOOTH_DOWNLOAD_COMPLETE";
    static public final String MDS_WAITING_TO_DOWNLOAD = "MDS_WAITING_TO_DOWNLOAD";
    static public final String MDS_BLUETOOTH_VERIFY_READ = "MDS_BLUETOOTH_VERIFY_READ";
    static public final String MDS_CHECKING_COPILOT = "MDS_CHECKING_COPILOT";
    static public final String MDS_UPDATING_COPILOT_VERSION = "MDS_UPDATING_COPILOT_VERSION";
    static public final String MDS_UPDATING_COPILOT_VERSION_COMPLETE = "MDS_UPDATING_COPILOT_VERSION_COMPLETE";
    static public final String MDS_UPDATING_COPILOT_VERSION_ERROR = "MDS_UPDATING_COPILOT_VERSION_ERROR";
    static public final String MDS_TEMPLATES = "MDS_TEMPLATES";
    static public final String MDS_RECORDINGS = "MDS_RECORDINGS";
    static public final String MDS_UPLOAD_RECORDING = "MDS_UPLOAD_RECORDING";
    static public final String MDS_SELECT_RECORDING = "MDS_SELECT_RECORDING";
    static public final String MDS_DOWNLOAD_TEMPLATE = "MDS_DOWNLOAD_TEMPLATE";
    static public final String MDS_UPLOAD_TEMPLATE = "MDS_UPLOAD_TEMPLATE";
    static public final String MDS_SAVE_TEMPLATE = "MDS_SAVE_TEMPLATE";
    static public final String MDS_CONFIGURE = "MDS_CONFIGURE";
    static public final String MDS_PAGE_SETUP = "MDS_PAGE_SETUP";
    static public final String MDS_PRINT = "MDS_PRINT";
    static public final String MDS_UCONNECT = "MDS_UCONNECT";
    static public final String MDS_TRACES = "MDS_TRACES";
    static public final String MDS_SAVE_RECORDING = "MDS_SAVE_RECORDING";
    static public final String MDS_NOT_ABLE_UP_DRB = "MDS_NOT_ABLE_UP_DRB";
    static public final String MDS_NOT_ABLE_GET_REC_SERVER_DATA = "MDS_NOT_ABLE_GET_REC_SERVER_DATA";
    static public final String MDS_NO_TEMPLATE_ITEMS = "MDS_NO_TEMPLATE_ITEMS";
    static public final String MDS_DOWNLOAD_REC_TO_DRB = "MDS_DOWNLOAD_REC_TO_DRB";
    static public final String MDS_UP_LOAD_STATUS = "MDS_UP_LOAD_STATUS";
    static public final String MDS_UP_LOAD_RECORDING_DATA = "MDS_UP_LOAD_RECORDING_DATA";
    static public final String MDS_NOT_ABLE_DOWNLOAD_REC_DATA = "MDS_NOT_ABLE_DOWNLOAD_REC_DATA";
    static public final String MDS_NOT_ABLE_REC_DATA = "MDS_NOT_ABLE_REC_DATA";
    static public final String MDS_DISPLAY_DTC = "MDS_DISPLAY_DTC";
    static public final String MDS_SAVE = "MDS_SAVE";
    /**
     * "MDS_GRAPH_PREFS" and MDS_GRAPH_PREF, declared later, differ by one trailing letter. equals
     * treats them as different, but "MDS_GRAPH_PREFS".startsWith("MDS_GRAPH_PREF") is true.
     */
    static public final String MDS_GRAPH_PREFS = "MDS_GRAPH_PREFS";
    static public final String MDS_COPILOT = "MDS_COPILOT";
    static public final String MDS_DRB = "MDS_DRB";
    static public final String MDS_BROM = "MDS_BROM";
    static public final String MDS_ENGLISH = "MDS_ENGLISH";
    static public final String MDS_GRAPHABLE = "MDS_GRAPHABLE";
    static public final String MDS_DEID = "MDS_DEID";
    static public final String MDS_VALIDATED = "MDS_VALIDATED";

    static public final String MDS_SELECT_REC_LOC = "MDS_SELECT_REC_LOC";
    static public final String MDS_SELECT_YME = "MDS_SELECT_YME";
    static public final String MDS_DOWNLOADING = "MDS_DOWNLOADING";
    static public final String MDS_TEMPLATE = "MDS_TEMPLATE";
    static public final String MDS_DOWNLOAD_RECORDING_SPEC = "MDS_DOWNLOAD_RECORDING_SPEC";
    static public final String MDS_DOWNLOAD_STATUS = "MDS_DOWNLOAD_STATUS";
    static public final String MDS_COPY = "MDS_COPY";
    static public final String MDS_MOVE = "MDS_MOVE";
    static public final String MDS_DELETE = "MDS_DELETE";
    static public final String MDS_EVENT_FILES = "MDS_EVENT_FILES";
    static public final String MDS_NO_EVENT_ERROR = "MDS_NO_EVENT_ERROR";
    /**
     * Each _CP token is distinct from its counterpart without the suffix, for example
     * "MDS_NO_EVENT_ERROR_CP" against "MDS_NO_EVENT_ERROR".
     */
    static public final String MDS_NO_EVENT_ERROR_CP = "MDS_NO_EVENT_ERROR_CP";
    static public final String MDS_TEMPLATE_UPLOAD_ERROR_CP = "MDS_TEMPLATE_UPLOAD_ERROR_CP";
    static public final String MDS_RECSPEC_UPLOAD_ERROR_CP = "MDS_RECSPEC_UPLOAD_ERROR_CP";
    static public final String MDS_RECORDING_UPLOAD_ERROR_CP = "MDS_RECORDING_UPLOAD_ERROR_CP";
    static public final String MDS_TEMPLATE_DOWNLOAD_ERROR_CP = "MDS_TEMPLATE_DOWNLOAD_ERROR_CP";
    static public final String MDS_RECORDING_DELETE_ERROR_CP = "MDS_RECORDING_DELETE_ERROR_CP";



    static public final String MDS_START_PLAY_BACK = "MDS_START_PLAY_BACK";
    static public final String MDS_DISPLAY_REC = "MDS_DISPLAY_REC";
    static public final String MDS_CHANGE_X_SCALE = "MDS_CHANGE_X_SCALE";
    static public final String MDS_STOP_PLAY_BACK = "MDS_STOP_PLAY_BACK";
    static public final String MDS_NO_REC_INFO = "MDS_NO_REC_INFO";
    static public final String MDS_REC_INFO = "MDS_REC_INFO";
    static public final String MDS_NAME = "MDS_NAME";
    static public final String MDS_DATE = "MDS_DATE";
    static public final String MDS_TECH_NAME = "MDS_TECH_NAME";
    static public final String MDS_SECS = "MDS_SECS";
    static public final String MDS_COPILOT_UPTODATE = "MDS_COPILOT_UPTODATE";
    static public final String MDS_DOWNLOADING_COPILOT_UPDATE = "MDS_DOWNLOADING_COPILOT_UPDATE";

    static public final String MDS_SELECT_TEMPLATE = "MDS_SELECT_TEMPLATE";

    static public final String MDS_UCONNECT_MODULE_NOT_FOUND = "MDS_UCONNECT_MODULE_NOT_FOUND";
    static public final String MDS_NO_BT_ADDR_FOUND = "MDS_NO_BT_ADDR_FOUND";

    static public final String MDS_NOT_ABLE_UNLOCK_UCONNECT = "MDS_NOT_ABLE_UNLOCK_UCONNECT";


    /**
     * "MDS_MESSAGE_DOWNLOAD_COMPLETE" and "MDS_DRB_DOWNLOAD_COMPLETE_MSG" above are separate
     * tokens.
     */
    static public final String MDS_MESSAGE_DOWNLOAD_COMPLETE = "MDS_MESSAGE_DOWNLOAD_COMPLETE";
    static public final String MDS_DOWNLOAD_DRB_FILES_ERROR = "MDS_DOWNLOAD_DRB_FILES_ERROR";
    static public final String MDS_CHECK_SUM_FAILED = "MDS_CHECK_SUM_FAILED";
    static public final String MDS_GRAPH_PREF = "MDS_GRAPH_PREF";
    static public final String MDS_DRB_UPTODATE = "MDS_DRB_UPTODATE";
    static public final String MDS_DRB_INIT_FAILED = "MDS_DRB_INIT_FAILED";
    static public final String MDS_XAXIS_FAILED = "MDS_XAXIS_FAILED";
    static public final String MDS_TO_DEVICE = "MDS_TO_DEVICE";
    static public final String MDS_PERCENTAGE = "MDS_PERCENTAGE";
    static public final String MDS_FROM_SERVER = "MDS_FROM_SERVER";
    static public final String MDS_NOT_VERSION = "MDS_NOT_VERSION";
    static public final String MDS_OPTION = "MDS_OPTION";
    static public final String MDS_CONFIG_COM_COPOLIT = "MDS_CONFIG_COM_COPOLIT";
    static public final String MDS_CONFIG_COM_SRT = "MDS_CONFIG_COM_SRT";
    static public final String MDS_CONNECT_TO_SRT = "MDS_CONNECT_TO_SRT";
    static public final String MDS_CONNECT_TO_COPOLIT = "MDS_CONNECT_TO_COPOLIT";
    static public final String MDS_CLICK_COPILOT_APP_CHART = "MDS_CLICK_COPILOT_APP_CHART";
    static public final String MDS_NOT_DOWLOAD_FILE = "MDS_NOT_DOWLOAD_FILE";
    static public final String MDS_ENABLE_DTCS = "MDS_ENABLE_DTCS";
    static public final String MDS_STARTUP_MSG = "MDS_STARTUP_MSG";

    static public final String MDS_GRID_BACKGROUND_COLOR = "MDS_GRID_BACKGROUND_COLOR";
    /**
     * This name and value also lack the MDS_ prefix.
     */
    static public final String RUN_TECHCONNECT_HELP_FROM_PORTAL = "RUN_TECHCONNECT_HELP_FROM_PORTAL";

    static public final String MDS_RECORDING_NAME = "MDS_RECORDING_NAME";
    static public final String MDS_VEHICLE_YEAR_MODEL_ENGINE = "MDS_VEHICLE_YEAR_MODEL_ENGINE";
    static public final String MDS_RECORDING_TEMPLATE = "MDS_RECORDING_TEMPLATE";
    static public final String MDS_RECORDING_DATE_TIME = "MDS_RECORDING_DATE_TIME";
    static public final String MDS_RECORDING_TECH_ID = "MDS_RECORDING_TECH_ID";
    static public final String MDS_RECORDING_LOCATION = "MDS_RECORDING_LOCATION";
    static public final String MDS_RECORDING_TECHTOOLS = "MDS_RECORDING_TECHTOOLS";
    static public final String MDS_RECORDING_FLOPPY = "MDS_RECORDING_FLOPPY";
    static public final String MDS_RECORDING_BROWSE = "MDS_RECORDING_BROWSE";
    static public final String MDS_RECORDING_SUPPORT_SITE = "MDS_RECORDING_SUPPORT_SITE";
    /**
     * The two STAR tokens differ only in their last word, and MDS_RECORDING_SUPPORT_SITE above is
     * a third, unrelated value.
     */
    static public final String MDS_RECORDING_STAR_US = "MDS_RECORDING_STAR_US";
    static public final String MDS_RECORDING_STAR_CANADA = "MDS_RECORDING_STAR_CANADA";
    static public final String MDS_VIEW_RECORDING = "MDS_VIEW_RECORDING";
    static public final String MDS_RECORDING_SEND_TO_STAR = "MDS_RECORDING_SEND_TO_STAR";
    static public final String MDS_RECORDING_DELETE = "MDS_RECORDING_DELETE";
    static public final String MDS_RECORDING_CLOSE = "MDS_RECORDING_CLOSE";
    static public final String MDS_RECORDING_FLOPPY_ERROR = "MDS_RECORDING_FLOPPY_ERROR";
    static public final String MDS_RECORDING_CHANGE_LOC = "MDS_RECORDING_CHANGE_LOC";
    static public final String MDS_RECORDING_NO_SELECTED = "MDS_RECORDING_NO_SELECTED";
    static public final String MDS_SELECT_SUPPORT_SITE_SEND_RECORDING = "MDS_SELECT_SUPPORT_SITE_SEND_RECORDING";
    static public final String MDS_RECORDING_ERROR_OWNER = "MDS_RECORDING_ERROR_OWNER";
    static public final String MDS_RECORDING_DELETE_ERROR = "MDS_RECORDING_DELETE_ERROR";
    static public final String MDS_SENDING_RECORDING = "MDS_SENDING_RECORDING";
    static public final String MDS_RECORDING_ERROR_SEND = "MDS_RECORDING_ERROR_SEND";
    /**
     * The MSG1 and MSG2 constants are two separate tokens, not one message split in code; each has
     * to be named on its own.
     */
    static public final String MDS_RECORDING_SENT_MSG1 = "MDS_RECORDING_SENT_MSG1";
    static public final String MDS_RECORDING_SENT_MSG2 = "MDS_RECORDING_SENT_MSG2";
    static public final String MDS_RECORDING_SENT_SUCCESS = "MDS_RECORDING_SENT_SUCCESS";

    //Template data Send
    static public final String MDS_SEND_TEMPLATE = "MDS_SEND_TEMPLATE";
    static public final String MDS_TEMPLATE_LOCATION = "MDS_TEMPLATE_LOCATION";
    static public final String MDS_TEMPLATE_BROWSE = "MDS_TEMPLATE_BROWSE";
    static public final String MDS_NO_TEMPLATE_SELECTED = "MDS_NO_TEMPLATE_SELECTED";
    static public final String MDS_TEMPLATE_SELECT_SUPPORT_SITE = "MDS_TEMPLATE_SELECT_SUPPORT_SITE";
    static public final String MDS_TEMPLATE_SENDING = "MDS_TEMPLATE_SENDING";
    static public final String MDS_TEMPLATE_ERROR_SEND = "MDS_TEMPLATE_ERROR_SEND";
    static public final String MDS_TEMPLATE_SENT_MSG1 = "MDS_TEMPLATE_SENT_MSG1";
    static public final String MDS_TEMPLATE_SENT_MSG2 = "MDS_TEMPLATE_SENT_MSG2";
    static public final String MDS_TEMPLATE_SENT_SUCCESS = "MDS_TEMPLATE_SENT_SUCCESS";
    static public final String MDS_TEMPLATE_SYSTEM = "MDS_TEMPLATE_SYSTEM";
    static public final String MDS_TEMPLATE_SEND_TO_STAR = "MDS_TEMPLATE_SEND_TO_STAR";


    static public final String MDS_RECORDING_VIEWER = "MDS_RECORDING_VIEWER";
    /**
     * The upload tokens end in COPILOT or DRB, and the two error forms put DRB last, like the _CP
     * forms above but with a different suffix.
     */
    static public final String MDS_RECORDING_UPLOAD_COPILOT = "MDS_RECORDING_UPLOAD_COPILOT";
    static public final String MDS_RECORDING_UPLOAD_DRB = "MDS_RECORDING_UPLOAD_DRB";
    static public final String MDS_RECORDING_SPEC_UPLOAD_ERROR_DRB = "MDS_RECORDING_SPEC_UPLOAD_ERROR_DRB";
    static public final String MDS_TEMPLATE_UPLOAD_ERROR_DRB = "MDS_TEMPLATE_UPLOAD_ERROR_DRB";
    static public final String MDS_COPY_RECORDING = "MDS_COPY_RECORDING";
    static public final String MDS_MOVE_RECORDING = "MDS_MOVE_RECORDING";
    static public final String MDS_RECORDING_SELECT_DESTINATION = "MDS_RECORDING_SELECT_DESTINATION";
    static public final String MDS_RECORDING_COPY_NAME = "MDS_RECORDING_COPY_NAME";
    static public final String MDS_RECORDING_COPY_OK = "MDS_RECORDING_COPY_OK";
    static public final String MDS_RECORDING_COPY_CANCEL = "MDS_RECORDING_COPY_CANCEL";
    static public final String MDS_RECORDING_FAILURE_OCCURED = "MDS_RECORDING_FAILURE_OCCURED";
    static public final String MDS_RECORDING_UPLOAD_FAILURE = "MDS_RECORDING_UPLOAD_FAILURE";
    static public final String MDS_RECORDING_EVENT_NAME = "MDS_RECORDING_EVENT_NAME";
    static public final String MDS_RECORDING_EVENT_FILESIZE = "MDS_RECORDING_EVENT_FILESIZE";
    /**
     * FLOPPY and TECHTOOLS each have matching ALREADY_EXISTS and COPY_ERROR tokens, four distinct
     * values in all.
     */
    static public final String MDS_RECORDING_FLOPPY_ALREADY_EXISTS = "MDS_RECORDING_FLOPPY_ALREADY_EXISTS";
    static public final String MDS_RECORDING_TECHTOOLS_ALREADY_EXISTS = "MDS_RECORDING_TECHTOOLS_ALREADY_EXISTS";
    static public final String MDS_RECORDING_TECHTOOLS_COPY_ERROR = "MDS_RECORDING_TECHTOOLS_COPY_ERROR";
    static public final String MDS_RECORDING_FLOPPY_COPY_ERROR = "MDS_RECORDING_FLOPPY_COPY_ERROR";

    static public final String MDS_FLASH_VEHICLE_NOT_SUPPORTED = "MDS_FLASH_VEHICLE_NOT_SUPPORTED";
    static public final String MDS_SAVE_INSTR = "MDS_SAVE_INSTR";
    static public final String MDS_DRB_MINOR_UPDATE = "MDS_DRB_MINOR_UPDATE";
    static public final String MDS_RECORDING_DEVICE_DELETE_CONFIRMATION = "MDS_RECORDING_DEVICE_DELETE_CONFIRMATION";
    static public final String MDS_RECORDING_TECHTOOLS_DELETE_CONFIRMATION = "MDS_RECORDING_TECHTOOLS_DELETE_CONFIRMATION";

    /**
     * The no-filename and length-limit tokens are independent; nothing here sets a length limit.
     */
    static public final String MDS_RECORDING_NO_FILENAME_SPECIFIED = "MDS_RECORDING_NO_FILENAME_SPECIFIED";
    static public final String MDS_RECORDING_FILENAME_LENGTH_LIMIT = "MDS_RECORDING_FILENAME_LENGTH_LIMIT";
    static public final String MDS_CONTROLLER_RECORDING_VIEWER = "MDS_CONTROLLER_RECORDING_VIEWER";
    static public final String MDS_RECORDING_CUSTOM_LOCATION = "MDS_RECORDING_CUSTOM_LOCATION";
    static public final String MDS_RECORDING_CLICK_CUSTOM_LOCATION = "MDS_RECORDING_CLICK_CUSTOM_LOCATION";
    static public final String MDS_RECORDING_SELECT_INSTRUCTION = "MDS_RECORDING_SELECT_INSTRUCTION";
    static public final String MDS_RECORDING_RENAME = "MDS_RECORDING_RENAME";
    static public final String MDS_RECORDING_RENAME_OWNER_ERROR = "MDS_RECORDING_RENAME_OWNER_ERROR";
    static public final String MDS_RECORDING_RENAME_ERROR = "MDS_RECORDING_RENAME_ERROR";
    static public final String MDS_RENAME_RECORDING_DIALOG = "MDS_RENAME_RECORDING_DIALOG";
    static public final String MDS_RECORDING_RENAME_TO = "MDS_RECORDING_RENAME_TO";
    static public final String MDS_RECORDING_RENAME_CANCEL = "MDS_RECORDING_RENAME_CANCEL";

    /**
     * The CP and SRT alert tokens differ only in their middle segment.
     */
    static public final String MDS_COMPORT_CP_ALERT_MESSAGE = "MDS_COMPORT_CP_ALERT_MESSAGE";
    static public final String MDS_COMPORT_SRT_ALERT_MESSAGE = "MDS_COMPORT_SRT_ALERT_MESSAGE";
    /**
     * This value also lacks MDS_ and keeps the spelling written in its name.
     */
    static public final String SRT_FLASH_DOWNLOAD_CONFORMATION = "SRT_FLASH_DOWNLOAD_CONFORMATION";

    static public final String MDS_SELECT_YME_TO_VALIDATE_AND_DOWNLOAD_TEMPLATE = "MDS_SELECT_YME_TO_VALIDATE_AND_DOWNLOAD_TEMPLATE";
    static public final String MDS_CHANGE_VEHICLE = "MDS_CHANGE_VEHICLE";
    static public final String MDS_SELECT_VEHICLE = "MDS_SELECT_VEHICLE";
    static public final String MDS_RECORDING_UPLOAD_MSG = "MDS_RECORDING_UPLOAD_MSG";
    static public final String MDS_COPILOT_SOFTWARE_VERSION_MISMATCH = "MDS_COPILOT_SOFTWARE_VERSION_MISMATCH";

    /**
     * The client-update tokens share the prefix MDS_CLIENT_UPDATE_, except MDS_CLIENT_UPDATING and
     * MDS_CLIENT_COPYING_FILE, which a startsWith("MDS_CLIENT_UPDATE") test would skip.
     */
    static public final String MDS_CLIENT_UPDATE_CHECK_SERVER_UPDATE = "MDS_CLIENT_UPDATE_CHECK_SERVER_UPDATE";
    static public final String MDS_CLIENT_UPDATE_FAILURE_CHECKING_UPDATES = "MDS_CLIENT_UPDATE_FAILURE_CHECKING_UPDATES";
    static public final String MDS_CLIENT_UPDATE_NEEDED_UPDATE = "MDS_CLIENT_UPDATE_NEEDED_UPDATE";
    static public final String MDS_CLIENT_UPDATE_NOT_NEEDED_UPDATE = "MDS_CLIENT_UPDATE_NOT_NEEDED_UPDATE";
    static public final String MDS_CLIENT_UPDATING = "MDS_CLIENT_UPDATING";
    static public final String MDS_CLIENT_UPDATE_DOWNLOAD = "MDS_CLIENT_UPDATE_DOWNLOAD";
    static public final String MDS_CLIENT_UPDATE_FAILURE_OCCURED_DOWNLOAD = "MDS_CLIENT_UPDATE_FAILURE_OCCURED_DOWNLOAD";
    static public final String MDS_CLIENT_UPDATE_FILE_DOWNLOAD_SUCCESS = "MDS_CLIENT_UPDATE_FILE_DOWNLOAD_SUCCESS";
    static public final String MDS_CLIENT_UPDATE_FAILURE = "MDS_CLIENT_UPDATE_FAILURE";
    static public final String MDS_CLIENT_COPYING_FILE = "MDS_CLIENT_COPYING_FILE";
    static public final String MDS_CLIENT_UPDATE_TO_SYSTEM = "MDS_CLIENT_UPDATE_TO_SYSTEM";
    static public final String MDS_CLIENT_UPDATE_COPY_FAILURE = "MDS_CLIENT_UPDATE_COPY_FAILURE";
    static public final String MDS_CLIENT_UPDATE_FILE_EXTRACTION = "MDS_CLIENT_UPDATE_FILE_EXTRACTION";
    static public final String MDS_CLIENT_UPDATE_EXTRACTION_FAILURE = "MDS_CLIENT_UPDATE_EXTRACTION_FAILURE";
    static public final String MDS_CLIENT_UPDATE_SUCCESSFUL = "MDS_CLIENT_UPDATE_SUCCESSFUL";


    // VIN Error Codes
    static public final String MDS_VIN_ERROR_CODE_1 = "1";
    /**
     * Only codes "1", "3", "4", "5" and "8" are declared, each paired with an
     * MDS_VIN_ERROR_MESSAGE_ key carrying the same digit. Because "1", "3" and "4" also appear
     * among the flash metric codes, a bare value does not show which group it belongs to.
     */
    static public final String MDS_VIN_ERROR_CODE_3 = "3";
    static public final String MDS_VIN_ERROR_CODE_4 = "4";
    static public final String MDS_VIN_ERROR_CODE_5 = "5";
    static public final String MDS_VIN_ERROR_CODE_8 = "8";

    /**
     * "General Message" is readable text with a space, unlike MDS_VIN_GENERAL_ERROR_MESSAGE, which
     * is a token.
     */
    static public final String MDS_VIN_ERROR_GENERAL = "General Message";

    static public final String MDS_VIN_ERROR_MESSAGE_1 = "MDS_VIN_ERROR_MESSAGE_1";
    static public final String MDS_VIN_ERROR_MESSAGE_3 = "MDS_VIN_ERROR_MESSAGE_3";
    static public final String MDS_VIN_ERROR_MESSAGE_4 = "MDS_VIN_ERROR_MESSAGE_4";
    static public final String MDS_VIN_ERROR_MESSAGE_5 = "MDS_VIN_ERROR_MESSAGE_5";
    static public final String MDS_VIN_ERROR_MESSAGE_8 = "MDS_VIN_ERROR_MESSAGE_8";
    /**
     * This is the one VIN message key with no numeric code constant alongside it.
     */
    static public final String MDS_VIN_GENERAL_ERROR_MESSAGE = "MDS_VIN_GENERAL_ERROR_MESSAGE";

    static public final String MDS_TEMPLATE_CONTAINS_NO_DATARECORDER_COMPATIBLES = "MDS_TEMPLATE_CONTAINS_NO_DATARECORDER_COMPATIBLES";

    /**
     * These status tokens each name a separate step, and none shares its full value with another
     * constant in the interface.
     */
    static public final String MDS_GETTING_DEVICE_UPDATE = "MDS_GETTING_DEVICE_UPDATE";
    static public final String MDS_LOADING_NATIVE_LIBRARIES = "MDS_LOADING_NATIVE_LIBRARIES";
    static public final String MDS_LOADING_APPLICATION_DATA = "MDS_LOADING_APPLICATION_DATA";
    static public final String MDS_STARTING_TO_GET_MESSAGE_FROM_DRB = "MDS_STARTING_TO_GET_MESSAGE_FROM_DRB";
    static public final String MDS_DRB_CONNECTED_TO_TECHTOOLS = "MDS_DRB_CONNECTED_TO_TECHTOOLS";
    static public final String MDS_CHECKING_VEHICLE_COMMUNICATION = "MDS_CHECKING_VEHICLE_COMMUNICATION";
    static public final String MDS_LOADING_VEHICLE_INFORMATION = "MDS_LOADING_VEHICLE_INFORMATION";
    static public final String MDS_APPLICATION_STATUS_UPDATE = "MDS_APPLICATION_STATUS_UPDATE";
    static public final String MDS_PREPARING_TEMPLATE_DRB = "MDS_PREPARING_TEMPLATE_DRB";
    static public final String MDS_PREPARING_RECSPEC = "MDS_PREPARING_RECSPEC";
    /**
     * Ends in _TEMPLATE, while the copilot preparation failure, declared later, uses
     * FAILURE_COPILOT; the two are distinct.
     */
    static public final String MDS_FAILURE_OCCURED_WHEN_PREPARING_TEMPLATE = "MDS_FAILURE_OCCURED_WHEN_PREPARING_TEMPLATE";
    static public final String MDS_DOWNLOADING_RECORDING_SPECIFICATION_TO_DRB = "MDS_DOWNLOADING_RECORDING_SPECIFICATION_TO_DRB";
    static public final String MDS_DOWNLOADING_RECORDING_TEMPLATE_TO_DRB = "MDS_DOWNLOADING_RECORDING_TEMPLATE_TO_DRB";
    static public final String MDS_RECORDING_TEMPLATE_DOWNLOAD_SUCCESSFUL = "MDS_RECORDING_TEMPLATE_DOWNLOAD_SUCCESSFUL";
    static public final String MDS_RECORDING_TEMPLATE_DOWNLOAD_FAILURE = "MDS_RECORDING_TEMPLATE_DOWNLOAD_FAILURE";
    static public final String MDS_TEMPLATE_DOWNLOAD_TO_DRB_SUCCESSFUL = "MDS_TEMPLATE_DOWNLOAD_TO_DRB_SUCCESSFUL";
    static public final String MDS_CHECKING_CONNECTION_TO_COPILOT = "MDS_CHECKING_CONNECTION_TO_COPILOT";
    static public final String MDS_CHECKING_COPILOT_VERSION = "MDS_CHECKING_COPILOT_VERSION";
    static public final String MDS_PREPARING_TEMPLATE_FOR_COPILOT = "MDS_PREPARING_TEMPLATE_FOR_COPILOT";
    static public final String MDS_PREPARING_TEMPLATE_FAILURE_COPILOT = "MDS_PREPARING_TEMPLATE_FAILURE_COPILOT";
    /**
     * The RECSPEC tokens are spelled as written in each name, so the preparing and downloading
     * values differ in letter order, not only in their verbs.
     */
    static public final String MDS_PREPARING_RECSPEC_AND_ECPTEMPLATE = "MDS_PREPARING_RECSPEC_AND_ECPTEMPLATE";
    static public final String MDS_DOWNLOADING_RECPSEC_AND_ECPTEMPLATE_TO_COPILOT = "MDS_DOWNLOADING_RECPSEC_AND_ECPTEMPLATE_TO_COPILOT";
    static public final String MDS_DOWNLOAD_TEMPLATE_TO_COPILOT_IS_SUCCESSFUL = "MDS_DOWNLOAD_TEMPLATE_TO_COPILOT_IS_SUCCESSFUL";
    static public final String MDS_VALIDATION_OR_DOWNLOAD_PROCESS_ABORTED = "MDS_VALIDATION_OR_DOWNLOAD_PROCESS_ABORTED";
    static public final String MDS_LOADING_CONTROLLER_RECORDING_VIEWER = "MDS_LOADING_CONTROLLER_RECORDING_VIEWER";
    static public final String MDS_REFER_HELP_FROM_TECHCONNECT = "MDS_REFER_HELP_FROM_TECHCONNECT";
    /**
     * Uses the word SEVERE, which appears in no other constant here, so a search by that word
     * finds only this one.
     */
    static public final String MDS_SEVERE_LOAD_LIBRARIES_EXCEPTION = "MDS_SEVERE_LOAD_LIBRARIES_EXCEPTION";


    // TechConnect Message 
    static public final String PART_NUMBER_UP_TO_DATE = "PART_NUMBER_UP_TO_DATE";
    /**
     * The TechConnect tokens lack the MDS_ prefix. MSG1 and MSG2 are separate values, as with the
     * recording and template sent messages.
     */
    static public final String PART_NUMBER_CAN_BE_UPDATED_MSG1 = "PART_NUMBER_CAN_BE_UPDATED_MSG1";
    static public final String PART_NUMBER_CAN_BE_UPDATED_MSG2 = "PART_NUMBER_CAN_BE_UPDATED_MSG2";
    static public final String PART_NUMBER_DOES_NOT_HAVE_UPDATE = "PART_NUMBER_DOES_NOT_HAVE_UPDATE";

    static public final String MDS_CHANGE_DATA_RECORDER = "MDS_CHANGE_DATA_RECORDER";
    static public final String MDS_SELECT_DATA_RECORDER = "MDS_SELECT_DATA_RECORDER";

    /**
     * The recording select and deselect tokens are distinct from the generic MDS_SELECT_ALL and
     * MDS_DESELECT_ALL above.
     */
    static public final String MDS_RECORDING_SELECT_ALL = "MDS_RECORDING_SELECT_ALL";
    static public final String MDS_RECORDING_DESELECT_ALL = "MDS_RECORDING_DESELECT_ALL";
    static public final String MDS_RECORDING_RESTORE = "MDS_RECORDING_RESTORE";
    static public final String MDS_RECORDING_DELETE_GRAPH = "MDS_RECORDING_DELETE_GRAPH";
    static public final String MDS_RECORDING_INSERT_GRAPH = "MDS_RECORDING_INSERT_GRAPH";

    static public final String MDS_NO_SYSTEM_STATE_INFO_AVAILABLE = "MDS_NO_SYSTEM_STATE_INFO_AVAILABLE";
    static public final String MDS_CANNOT_RETRIEVE_YME_FOR_VEHICLE = "MDS_CANNOT_RETRIEVE_YME_FOR_VEHICLE";

    static public final String MDS_NO_SYSTEM_SELECTED = "MDS_NO_SYSTEM_SELECTED";
    static public final String MDS_MODULE_REPLACEMENT = "MDS_MODULE_REPLACEMENT";

    static public final String MDS_SERVICE_BULLETIN_VIEWER = "MDS_SERVICE_BULLETIN_VIEWER";

    static public final String MDS_DEVICEUPDATE_CLOSE_RETRY = "MDS_DEVICEUPDATE_CLOSE_RETRY";

    /**
     * Each engine template token is a separate upper-case value. Digits such as 01_04 and 96_00
     * are part of the text and are not parsed.
     */
    static public final String MDS_TEMPLATE_VERSION = "MDS_TEMPLATE_VERSION";
    static public final String MDS_ENGINE_TEMPLATE = "MDS_ENGINE_TEMPLATE";
    static public final String MDS_ENGINE_NGC_TEMPLATE = "MDS_ENGINE_NGC_TEMPLATE";
    static public final String MDS_ENGINE_EXC_NGC_01_04 = "MDS_ENGINE_EXC_NGC_01_04";
    static public final String MDS_ENGINE_96_00 = "MDS_ENGINE_96_00";
    static public final String MDS_ENGINE_SIM_70 = "MDS_ENGINE_SIM_70";
    static public final String MDS_ENGINE_BOSCH_EDC16 = "MDS_ENGINE_BOSCH_EDC16";
    static public final String MDS_RECORDING_PREFERENCES = "MDS_RECORDING_PREFERENCES";
    static public final String MDS_RECORDING_ZOOM = "MDS_RECORDING_ZOOM";
    static public final String MDS_DATA_RECORDER = "MDS_DATA_RECORDER";

    static public final String MDS_OPEN_TEMPLATE = "MDS_OPEN_TEMPLATE";
    static public final String MDS_SEND_TO_STAR = "MDS_SEND_TO_STAR";
    static public final String MDS_TEMPLATE_DOWNLOAD_TO_DRB = "MDS_TEMPLATE_DOWNLOAD_TO_DRB";
    static public final String MDS_TEMPLATE_DOWNLOAD_TO_COPILOT = "MDS_TEMPLATE_DOWNLOAD_TO_COPILOT";
    static public final String MDS_LOAD_DATA_LIVEDISPLAY = "MDS_LOAD_DATA_LIVEDISPLAY";
    static public final String MDS_TECHTOOLS_DRIVER_LOAD_INSTRUCTIONS = "MDS_TECHTOOLS_DRIVER_LOAD_INSTRUCTIONS";
    static public final String MDS_NATIONAL_INSTRUMENTS_SOFTWARE_DOWNLOAD = "MDS_NATIONAL_INSTRUMENTS_SOFTWARE_DOWNLOAD";
    static public final String MDS_NATIONAL_INSTRUMENTS_SOFTWARE_DOWNLOADING = "MDS_NATIONAL_INSTRUMENTS_SOFTWARE_DOWNLOADING";
    static public final String MDS_NATIONAL_INSTRUMENTS_DOWNLOAD_FAILURE = "MDS_NATIONAL_INSTRUMENTS_DOWNLOAD_FAILURE";
    static public final String MDS_NATIONAL_INSTRUMENTS_DOWNLOAD_SUCCSSFULLY = "MDS_NATIONAL_INSTRUMENTS_DOWNLOAD_SUCCSSFULLY";
    static public final String MDS_RECORDING_UPDATE = "MDS_RECORDING_UPDATE";
    static public final String MDS_CLIENT_FRAMEWORK_FILE_LOCATION = "MDS_CLIENT_FRAMEWORK_FILE_LOCATION";
    /**
     * The two STARSCAN alert tokens differ only in their trailing digit.
     */
    static public final String MDS_STARSCAN_ALERT_MESSAGE1 = "MDS_STARSCAN_ALERT_MESSAGE1";
    static public final String MDS_STARSCAN_ALERT_MESSAGE2 = "MDS_STARSCAN_ALERT_MESSAGE2";
    static public final String MDS_VEHICLE_NOT_CONNECTED_DRB_RETRY = "MDS_VEHICLE_NOT_CONNECTED_DRB_RETRY";
    static public final String MDS_BLUETOOTH_INSTALLATION_INSTRUCTIONS = "MDS_BLUETOOTH_INSTALLATION_INSTRUCTIONS";
    static public final String MDS_TECHTOOLS_DRIVER_VISTA_LOAD_INSTRUCTIONS = "MDS_TECHTOOLS_DRIVER_VISTA_LOAD_INSTRUCTIONS";

    /**
     * The VIN flash success token and its two numbered failure tokens are three distinct values.
     */
    static public final String MDS_FLASH_VIN_SUCCESS_MESSAGE = "MDS_FLASH_VIN_SUCCESS_MESSAGE";
    static public final String MDS_FLASH_VIN_FAILURE_MESSAGE1 = "MDS_FLASH_VIN_FAILURE_MESSAGE1";
    static public final String MDS_FLASH_VIN_FAILURE_MESSAGE2 = "MDS_FLASH_VIN_FAILURE_MESSAGE2";
    static public final String MDS_TECHTOOLS_DRIVER_VISTA_LOAD_INSTRUCTIONS_VISA_INSTALLED = "MDS_TECHTOOLS_DRIVER_VISTA_LOAD_INSTRUCTIONS_VISA_INSTALLED";
    static public final String MDS_TECHCONNECT_APP_ID = "MDS_TECHCONNECT_APP_ID";
    /**
     * There is one web service domain token per environment suffix: PROD, STAG, TEST and DEVL.
     * Nothing in this interface chooses among them.
     */
    static public final String MDS_DC_WEBSERVICE_DOMAIN_PROD = "MDS_DC_WEBSERVICE_DOMAIN_PROD";
    static public final String MDS_DC_WEBSERVICE_DOMAIN_STAG = "MDS_DC_WEBSERVICE_DOMAIN_STAG";
    static public final String MDS_DC_WEBSERVICE_DOMAIN_TEST = "MDS_DC_WEBSERVICE_DOMAIN_TEST";
    static public final String MDS_DC_WEBSERVICE_DOMAIN_DEVL = "MDS_DC_WEBSERVICE_DOMAIN_DEVL";
    /**
     * TECHAUTH has four tokens: PROD and STAG here, plus ONLINE and STAGE further down. "STAG" and
     * "STAGE" are different strings, so mixing the suffixes fails an equals test.
     */
    static public final String MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_PROD = "MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_PROD";
    static public final String MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_STAG = "MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_STAG";
    static public final String MDS_LOGIN_SERVICE_URI = "MDS_LOGIN_SERVICE_URI";
    static public final String MDS_DOMAIN_PROD = "MDS_DOMAIN_PROD";
    static public final String MDS_DOMAIN_STAG = "MDS_DOMAIN_STAG";
    static public final String MDS_DOMAIN_TEST = "MDS_DOMAIN_TEST";
    static public final String MDS_DOMAIN_DEVL = "MDS_DOMAIN_DEVL";
    static public final String MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_ONLINE = "MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_ONLINE";
    static public final String MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_STAGE = "MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_STAGE";
    static public final String MDS_SERVER_SELECTION = "MDS_SERVER_SELECTION";
    static public final String MDS_ENTER_EMAIL_ID = "MDS_ENTER_EMAIL_ID";
    static public final String MDS_TECH_AUTH_TXT_LBL = "MDS_TECH_AUTH_TXT_LBL";
    static public final String MDS_REMEM_LBL = "MDS_REMEM_LBL";
    /**
     * The dealer connect values come in four environment variants and the tech auth ones in two.
     * Each value is its own name, not a host or a setting.
     */
    static public final String MDS_DLR_CONNECT_VAL = "MDS_DLR_CONNECT_VAL";
    static public final String MDS_DLR_CONNECT_STAGE_VAL = "MDS_DLR_CONNECT_STAGE_VAL";
    static public final String MDS_DLR_CONNECT_TEST_VAL = "MDS_DLR_CONNECT_TEST_VAL";
    static public final String MDS_DLR_CONNECT_DEV_VAL = "MDS_DLR_CONNECT_DEV_VAL";
    static public final String MDS_TECH_AUTH_VAL = "MDS_TECH_AUTH_VAL";
    static public final String MDS_TECH_AUTH_STAGE_VAL = "MDS_TECH_AUTH_STAGE_VAL";
    /**
     * The file and folder constants hold only their own names, not paths;
     * "MDS_SERVER_ENV_PROP_FOLDER" and "MDS_SERVER_ENV_PROP_FILE" differ in their last word.
     */
    static public final String MDS_DLR_PROP_FILE = "MDS_DLR_PROP_FILE";
    static public final String MDS_TA_PROP_FILE = "MDS_TA_PROP_FILE";
    static public final String MDS_SERVER_ENV_PROP_FOLDER = "MDS_SERVER_ENV_PROP_FOLDER";
    static public final String MDS_SERVER_CRDNTLS_PROP_FOLDER = "MDS_SERVER_CRDNTLS_PROP_FOLDER";
    static public final String MDS_SERVER_ENV_PROP_FILE = "MDS_SERVER_ENV_PROP_FILE";
    // ASDP server flash download
    static public final String MDS_ASDP_STAGE_URL = "MDS_ASDP_STAGE_URL";
    /**
     * The URL and relative path constants hold their own names, not URLs. The two API key
     * constants likewise contain only the text of their names.
     */
    static public final String MDS_ASDP_PROD_URL = "MDS_ASDP_PROD_URL";
    static public final String MDS_ASDP_RELATIVE_PATH_FLASH_LIST = "MDS_ASDP_RELATIVE_PATH_FLASH_LIST";
    static public final String MDS_ASDP_RELATIVE_PATH_FLASH_INFO = "MDS_ASDP_RELATIVE_PATH_FLASH_INFO";
    static public final String MDS_ASDP_STAGE_API_KEY = "MDS_ASDP_STAGE_API_KEY";
    static public final String MDS_ASDP_PROD_API_KEY = "MDS_ASDP_PROD_API_KEY";
}
