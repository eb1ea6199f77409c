/*
 * Declares message identifiers as public string constants whose values repeat their field names.
 * The second name segment splits them into a small DB group and a much larger UI group, followed
 * by a BASE number and a short text. The class holds no methods and no mutable state. Other code
 * uses these identifiers by name, and because each is a compile-time constant, the string is
 * copied into that code when it is compiled.
 */
package base.client.i18n;

/**
 * Every field is static, so an instance of this class carries no data. The class is only a
 * namespace: code refers to a key as baseMessageEnum.ID_MSG_..., and the JVM loads the class once
 * to hold the literals.
 */
public class baseMessageEnum {
	
    /**
     * This fixed string is not a message key. Its value does not repeat its field name, so nothing
     * that expects the ID_MSG_ pattern should be pointed at it.
     */
    static public final String VERSION = "$Name:  $, $Id: baseMessageEnum.java,v 1.56 2016/02/18 00:03:41 dev_user Exp $";
    /**
     * This notice string is also public and static final, and it sits outside the key pattern as
     * well. Changing its text has no effect on any ID_MSG_ value.
     */
    static public final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
    
    /**
     * A static final String with a literal initializer is a compile-time constant, and Java copies
     * its text into every class that uses it. If a key's value is edited here, those classes still
     * hold the old text until they are recompiled. Both login keys are in the DB group, which is
     * numbered separately from the UI group further down.
     */
    final public static String ID_MSG_DB_BASE001_LOGIN_FAIL = "ID_MSG_DB_BASE001_LOGIN_FAIL";
    
    /**
     * This key has the same suffix as BASE001 but is a separate value. The two strings match for
     * their first 16 characters, "ID_MSG_DB_BASE00", and differ at the 17th, '1' against '2'.
     * String.equals therefore tells them apart, and code that picks one does not match the other.
     */
    final public static String ID_MSG_DB_BASE002_LOGIN_FAIL = "ID_MSG_DB_BASE002_LOGIN_FAIL";
    
    final public static String ID_MSG_DB_BASE003_OLDPASSWORD_NON_CORRECT = "ID_MSG_DB_BASE003_OLDPASSWORD_NON_CORRECT";
    
    /**
     * BASE003 and BASE004 are separate keys with no link in this class. Showing one never pulls in
     * the other, so any pairing of the two is up to the calling code.
     */
    final public static String ID_MSG_DB_BASE004_CHANGE_SUCCESS = "ID_MSG_DB_BASE004_CHANGE_SUCCESS";
    
    final public static String ID_MSG_DB_BASE005_ACCOUNT_NONSET_AUTOLOGIN = "ID_MSG_DB_BASE005_ACCOUNT_NONSET_AUTOLOGIN";
    
    /**
     * BASE006, BASE007 and BASE008 are separate constants. The text of BASE007 joins the suffixes
     * of the other two, but it is still one standalone value. Choosing BASE007 does not imply
     * either of the others, and the reverse holds as well.
     */
    final public static String ID_MSG_DB_BASE006_VERSION_IS_EXPIRE = "ID_MSG_DB_BASE006_VERSION_IS_EXPIRE";

    final public static String ID_MSG_DB_BASE007_VERSION_IS_EXPIRE_AND_EVEN_RELEASE = "ID_MSG_DB_BASE007_VERSION_IS_EXPIRE_AND_EVEN_RELEASE";

    final public static String ID_MSG_DB_BASE008_EVEN_RELEASE = "ID_MSG_DB_BASE008_EVEN_RELEASE";

    /**
     * UI numbering starts again at 001, so BASE001 exists in both groups. The third segment keeps
     * them apart: "ID_MSG_DB_BASE001_..." and "ID_MSG_UI_BASE001_..." split at their 8th
     * character, 'D' against 'U', before the numbers are even compared.
     */
    final public static String ID_MSG_UI_BASE001_VERSION_NOT_DEFINE = "ID_MSG_UI_BASE001_VERSION_NOT_DEFINE";
    
    final public static String ID_MSG_UI_BASE002_PLEASE_CLOSE_UI = "ID_MSG_UI_BASE002_PLEASE_CLOSE_UI";
    
    final public static String ID_MSG_UI_BASE003_PLEASE_INPUT_DATA = "ID_MSG_UI_BASE003_PLEASE_INPUT_DATA";
    
    final public static String ID_MSG_UI_BASE004_PLEASE_SELECT_DELETE_DATA = "ID_MSG_UI_BASE004_PLEASE_SELECT_DELETE_DATA";

    final public static String ID_MSG_UI_BASE005_APPROVE_CANNOT_MODIFY = "ID_MSG_UI_BASE005_APPROVE_CANNOT_MODIFY";
    
    final public static String ID_MSG_UI_BASE006_DATA_IS_EMPTY = "ID_MSG_UI_BASE006_DATA_IS_EMPTY";
    
    final public static String ID_MSG_UI_BASE007_NOTFIND_CREATE_MANAGER = "ID_MSG_UI_BASE007_NOTFIND_CREATE_MANAGER";
    
    final public static String ID_MSG_UI_BASE008_NOTFIND_MODIFY_MANAGER = "ID_MSG_UI_BASE008_NOTFIND_MODIFY_MANAGER";
    
    final public static String ID_MSG_UI_BASE009_FIND_ORDER_FIRST = "ID_MSG_UI_BASE009_FIND_ORDER_FIRST";

    final public static String ID_MSG_UI_BASE010_ORDER_NOT_FIND = "ID_MSG_UI_BASE010_ORDER_NOT_FIND";
    
    /**
     * The UI numbers jump here from 010 to 023. Nothing in this class reserves the numbers in
     * between, and no lookup depends on them being contiguous. The number is only text inside the
     * key.
     */
    final public static String ID_MSG_UI_BASE023_DEALL_IS_ERROR = "ID_MSG_UI_BASE023_DEALL_IS_ERROR";
    
    final public static String ID_MSG_UI_BASE024_CREATE_DIRECTORY_ERROR_IN_OPERATION = "ID_MSG_UI_BASE024_CREATE_DIRECTORY_ERROR_IN_OPERATION";

    final public static String ID_MSG_UI_BASE025_PLEASE_INPUT_NAME_NUMBER = "ID_MSG_UI_BASE025_PLEASE_INPUT_NAME_NUMBER";

    final public static String ID_MSG_UI_BASE026_NUMBER_NONULL = "ID_MSG_UI_BASE026_NUMBER_NONULL";

    final public static String ID_MSG_UI_BASE027_DB_PASSWORD_NULL = "ID_MSG_UI_BASE027_DB_PASSWORD_NULL";

    final public static String ID_MSG_UI_BASE028_DB_NULL = "ID_MSG_UI_BASE028_DB_NULL";

    /**
     * The READ_PART and CHOOSE_PART keys are plain strings. The number alone tells neighbouring
     * keys apart, so when copying a key to make a new one, change the number as well as the
     * suffix.
     */
    final public static String ID_MSG_UI_BASE034_READ_PART = "ID_MSG_UI_BASE034_READ_PART";

    final public static String ID_MSG_UI_BASE035_CHOOSE_PART = "ID_MSG_UI_BASE035_CHOOSE_PART";

    final public static String ID_MSG_UI_BASE036_PUTNAME_SIGN = "ID_MSG_UI_BASE036_PUTNAME_SIGN";
    
    /**
     * BASE037 and BASE038 share the suffix CHOOSE_LEFT. Their values differ only in the number, at
     * the 17th character ('7' against '8'). Code that needs one of them must name the exact field.
     */
    final public static String ID_MSG_UI_BASE037_CHOOSE_LEFT = "ID_MSG_UI_BASE037_CHOOSE_LEFT";
    
    final public static String ID_MSG_UI_BASE038_CHOOSE_LEFT = "ID_MSG_UI_BASE038_CHOOSE_LEFT";

    final public static String ID_MSG_UI_BASE039_CHOOSE_CONDITION = "ID_MSG_UI_BASE039_CHOOSE_CONDITION";

    final public static String ID_MSG_UI_BASE040_RE_QUERY = "ID_MSG_UI_BASE040_RE_QUERY";
    
    final public static String ID_MSG_UI_BASE043_NOINFOR_CAN_BE_FILTERED = "ID_MSG_UI_BASE043_NOINFOR_CAN_BE_FILTERED";

    final public static String ID_MSG_UI_BASE046_PLEASE_ENTER_A_FILE_NAME = "ID_MSG_UI_BASE046_PLEASE_ENTER_A_FILE_NAME";

    final public static String ID_MSG_UI_BASE047_THE_FILE_NAME_SUFFIX_MUST_BE = "ID_MSG_UI_BASE047_THE_FILE_NAME_SUFFIX_MUST_BE";

    final public static String ID_MSG_UI_BASE048_DATA_TO_EXPORT_TO = "ID_MSG_UI_BASE048_DATA_TO_EXPORT_TO";

    /**
     * BASE169 and BASE170 repeat the same suffix under different numbers. As with the other
     * repeated suffixes, the two values are distinct strings and the compiler treats them as
     * unrelated constants.
     */
    final public static String ID_MSG_UI_BASE169_SELECT_THE_CORRECT_AREA = "ID_MSG_UI_BASE169_SELECT_THE_CORRECT_AREA";

    final public static String ID_MSG_UI_BASE170_SELECT_THE_CORRECT_AREA = "ID_MSG_UI_BASE170_SELECT_THE_CORRECT_AREA";
    
    /**
     * In this file, BASE171 is followed by BASE217 and then BASE049, so the file order is not
     * numeric. To find a key, search for its full field name rather than scanning for its number.
     */
    final public static String ID_MSG_UI_BASE171_SORTING = "ID_MSG_UI_BASE171_SORTING";
    
    /**
     * The Java compiler rejects two fields with the same name, but it accepts two fields with the
     * same number or even the same value. BASE217 is used again later for REPORTNAME_CAN_NOT_NULL.
     * The two values share their first 18 characters, "ID_MSG_UI_BASE217_", and differ only in the
     * suffix.
     */
    final public static String ID_MSG_UI_BASE217_SORT_COMPLETE = "ID_MSG_UI_BASE217_SORT_COMPLETE";

    final public static String ID_MSG_UI_BASE049_NO_MESSAGE = "ID_MSG_UI_BASE049_NO_MESSAGE";

    /**
     * The suffix WARING is spelled this way in both the field name and the value. Any code or text
     * table keyed on this value has to use that exact spelling; a search for the usual spelling
     * will not find it.
     */
    final public static String ID_MSG_UI_BASE050_WARING = "ID_MSG_UI_BASE050_WARING";

    final public static String ID_MSG_UI_BASE052_QUERY_ERROR = "ID_MSG_UI_BASE052_QUERY_ERROR";

    /**
     * BASE053 and BASE055 both end in SELECT_EMPLOYEE. They stay distinct because the number is
     * part of the value. Merging them would change the string that one set of callers receives.
     */
    final public static String ID_MSG_UI_BASE053_SELECT_EMPLOYEE = "ID_MSG_UI_BASE053_SELECT_EMPLOYEE";
    
    final public static String ID_MSG_UI_BASE054_NO_FUNCTION = "ID_MSG_UI_BASE054_NO_FUNCTION";
    
    final public static String ID_MSG_UI_BASE055_SELECT_EMPLOYEE = "ID_MSG_UI_BASE055_SELECT_EMPLOYEE";
    
    final public static String ID_MSG_UI_BASE056_SAME_AGENT = "ID_MSG_UI_BASE056_SAME_AGENT";
    
    /**
     * BASE057 and BASE058 differ by the digit inside their suffixes as well as by their numbers.
     * Each is a separate value, and nothing here links them.
     */
    final public static String ID_MSG_UI_BASE057_SET_AGENT2_FIRST = "ID_MSG_UI_BASE057_SET_AGENT2_FIRST";
    
    final public static String ID_MSG_UI_BASE058_SET_AGENT1_FIRST = "ID_MSG_UI_BASE058_SET_AGENT1_FIRST";
    
    final public static String ID_MSG_UI_BASE059_BEGIN_OVER_NOW = "ID_MSG_UI_BASE059_BEGIN_OVER_NOW";
    
    final public static String ID_MSG_UI_BASE060_SET_AGENT_DATE = "ID_MSG_UI_BASE060_SET_AGENT_DATE";
    
    /**
     * The 30 in this key is only text in the identifier. No code in this class checks or enforces
     * any period or count.
     */
    final public static String ID_MSG_UI_BASE172_AGENT_DATE_OVER_30DAY = "ID_MSG_UI_BASE172_AGENT_DATE_OVER_30DAY";
    
    /**
     * BASE021 is placed among much higher numbers. File position has no effect on the value, so
     * keys can be grouped by topic without regard to numbers.
     */
    final public static String ID_MSG_UI_BASE021_END_OVER_START = "ID_MSG_UI_BASE021_END_OVER_START";
    
    final public static String ID_MSG_UI_BASE061_FILL_OUT_THE_FORM_RESPONSIBLE_PERSON = "ID_MSG_UI_BASE061_FILL_OUT_THE_FORM_RESPONSIBLE_PERSON";
    
    final public static String ID_MSG_UI_BASE062_NO_DATA = "ID_MSG_UI_BASE062_NO_DATA";
    
    final public static String ID_MSG_UI_BASE064_ERROR_LOADING_FILE_ICON = "ID_MSG_UI_BASE064_ERROR_LOADING_FILE_ICON";
    
    final public static String ID_MSG_UI_BASE066_NO_EDUCATION = "ID_MSG_UI_BASE066_NO_EDUCATION";
    
    final public static String ID_MSG_UI_BASE067_FILE_INFORMATION = "ID_MSG_UI_BASE067_FILE_INFORMATION";
    
    final public static String ID_MSG_UI_BASE221_NO_RELATION_REPORT = "ID_MSG_UI_BASE221_NO_RELATION_REPORT";
    
    /**
     * SAVE_SUCCESS and SAVE_FAILED recur under several other numbers further down, such as BASE105
     * and BASE106, BASE163 and BASE164, and BASE191 and BASE192. Each pair is a different set of
     * values, so the code that shows a save result must name the pair it means.
     */
    final public static String ID_MSG_UI_BASE083_SAVE_SUCCESS = "ID_MSG_UI_BASE083_SAVE_SUCCESS";
    
    final public static String ID_MSG_UI_BASE084_SAVE_FAILED = "ID_MSG_UI_BASE084_SAVE_FAILED";
    
    final public static String ID_MSG_UI_BASE093_YOU_CAN_NOT_ADD_PERSONNEL = "ID_MSG_UI_BASE093_YOU_CAN_NOT_ADD_PERSONNEL";
    
    /**
     * The suffixes TO_DELETE_A_ROW, THE_ERROR_MESSAGE, SURE_DELETE, LINE and SURE_MESSAGE appear
     * in this order here. The same run recurs under BASE140–144 and BASE147–151. SURE_DELETE, LINE
     * and SURE_MESSAGE also recur under BASE174–176 and BASE178–180. Each run is its own set of
     * strings.
     */
    final public static String ID_MSG_UI_BASE094_TO_DELETE_A_ROW = "ID_MSG_UI_BASE094_TO_DELETE_A_ROW";
    
    final public static String ID_MSG_UI_BASE095_THE_ERROR_MESSAGE = "ID_MSG_UI_BASE095_THE_ERROR_MESSAGE";
    
    final public static String ID_MSG_UI_BASE096_SURE_DELETE = "ID_MSG_UI_BASE096_SURE_DELETE";
    
    /**
     * LINE is a very short suffix, so this value is told apart from BASE143_LINE, BASE150_LINE,
     * BASE175_LINE and BASE179_LINE only by its number. Check the number first when editing any of
     * them.
     */
    final public static String ID_MSG_UI_BASE097_LINE = "ID_MSG_UI_BASE097_LINE";
    
    final public static String ID_MSG_UI_BASE098_SURE_MESSAGE = "ID_MSG_UI_BASE098_SURE_MESSAGE";

    final public static String ID_MSG_UI_BASE099_THEFIRST_ROWS_CANNOT_BE_DELETED = "ID_MSG_UI_BASE099_THEFIRST_ROWS_CANNOT_BE_DELETED";

    final public static String ID_MSG_UI_BASE100_THECHOICE_OF_PERSONNEL_AFTER_THE_CONFIRMATION = "ID_MSG_UI_BASE100_THECHOICE_OF_PERSONNEL_AFTER_THE_CONFIRMATION";
    
    final public static String ID_MSG_UI_BASE101_FILL_IN_THE_INFORMATION_AFTER_SAVE = "ID_MSG_UI_BASE101_FILL_IN_THE_INFORMATION_AFTER_SAVE";

    final public static String ID_MSG_UI_BASE102_AFTER_THE_CONSTRUCTION_OF_PRESERVATION = "ID_MSG_UI_BASE102_AFTER_THE_CONSTRUCTION_OF_PRESERVATION";
  
    /**
     * ARTICLE and WRITE_AUDIT are separate keys. Placing them next to each other here gives them
     * no tie at run time.
     */
    final public static String ID_MSG_UI_BASE103_ARTICLE = "ID_MSG_UI_BASE103_ARTICLE";
    
    final public static String ID_MSG_UI_BASE104_WRITE_AUDIT = "ID_MSG_UI_BASE104_WRITE_AUDIT";

    final public static String ID_MSG_UI_BASE105_SAVED_SUCCESSFULLY = "ID_MSG_UI_BASE105_SAVED_SUCCESSFULLY";

    final public static String ID_MSG_UI_BASE106_SAVE_FAILED = "ID_MSG_UI_BASE106_SAVE_FAILED";
 
    final public static String ID_MSG_UI_BASE107_SUCCESSFULLY_DELETED = "ID_MSG_UI_BASE107_SUCCESSFULLY_DELETED";

    final public static String ID_MSG_UI_BASE108_FAILED_TO_DELETE = "ID_MSG_UI_BASE108_FAILED_TO_DELETE";
    
    /**
     * The order-related keys BASE109 to BASE128 begin here. The same numbers appear again below
     * with role-related suffixes. For example, BASE109_SELECT_ORDER and BASE109_THE_LEVEL share
     * their first 18 characters, "ID_MSG_UI_BASE109_", and then split at the suffix.
     */
    final public static String ID_MSG_UI_BASE109_SELECT_ORDER = "ID_MSG_UI_BASE109_SELECT_ORDER";
    
    final public static String ID_MSG_UI_BASE110_TITLE = "ID_MSG_UI_BASE110_TITLE";
    
    final public static String ID_MSG_UI_BASE111_SELECT_ORDER_TO_DELETE = "ID_MSG_UI_BASE111_SELECT_ORDER_TO_DELETE";
    
    /**
     * BASE112_FIND, BASE114_FIND and BASE116_FIND differ only in their numbers. Each is a separate
     * constant, and BASE112 and BASE114 are also reused later with other suffixes.
     */
    final public static String ID_MSG_UI_BASE112_FIND = "ID_MSG_UI_BASE112_FIND";
    
    final public static String ID_MSG_UI_BASE113_ORDER_TYPE_CANNOT_NULL = "ID_MSG_UI_BASE113_ORDER_TYPE_CANNOT_NULL";
    
    final public static String ID_MSG_UI_BASE114_FIND = "ID_MSG_UI_BASE114_FIND";
    
    /**
     * CONTAINS_SPECIAL_STR names a condition, but this class holds only the identifier. Any check
     * on special characters lives in the code that chooses this key.
     */
    final public static String ID_MSG_UI_BASE115_CONTAINS_SPECIAL_STR = "ID_MSG_UI_BASE115_CONTAINS_SPECIAL_STR";
    
    final public static String ID_MSG_UI_BASE116_FIND = "ID_MSG_UI_BASE116_FIND";
    
    final public static String ID_MSG_UI_BASE117_AND = "ID_MSG_UI_BASE117_AND";
    
    final public static String ID_MSG_UI_BASE118_SAME_OF_ORDER_TYPE = "ID_MSG_UI_BASE118_SAME_OF_ORDER_TYPE";
    
    final public static String ID_MSG_UI_BASE119_ORDER_TYPE = "ID_MSG_UI_BASE119_ORDER_TYPE";
    
    final public static String ID_MSG_UI_BASE120_CONFIRM_DELETE_ORDER = "ID_MSG_UI_BASE120_CONFIRM_DELETE_ORDER";
    
    final public static String ID_MSG_UI_BASE121_THE_ORDER_TYPE = "ID_MSG_UI_BASE121_THE_ORDER_TYPE";
    
    final public static String ID_MSG_UI_BASE122_CANNOT_DELETE_ORDER = "ID_MSG_UI_BASE122_CANNOT_DELETE_ORDER";
 
    final public static String ID_MSG_UI_BASE123_SAVE_FAILED = "ID_MSG_UI_BASE123_SAVE_FAILED";

    /**
     * BASE124 and BASE127 both end in SELECT_ORDER, and BASE125 and BASE128 both end in
     * SELECT_ORDER_TYPE. Their values differ by number, so these neighbours are easy to swap by
     * mistake when editing.
     */
    final public static String ID_MSG_UI_BASE124_SELECT_ORDER = "ID_MSG_UI_BASE124_SELECT_ORDER";
	
    final public static String ID_MSG_UI_BASE125_SELECT_ORDER_TYPE = "ID_MSG_UI_BASE125_SELECT_ORDER_TYPE";
	
    final public static String ID_MSG_UI_BASE126_SAVE_FAILED = "ID_MSG_UI_BASE126_SAVE_FAILED";
    
    final public static String ID_MSG_UI_BASE127_SELECT_ORDER = "ID_MSG_UI_BASE127_SELECT_ORDER";
    
    final public static String ID_MSG_UI_BASE128_SELECT_ORDER_TYPE = "ID_MSG_UI_BASE128_SELECT_ORDER_TYPE";

    /**
     * BASE174 to BASE176 repeat the confirmation trio from BASE096 to BASE098. They are still
     * separate strings, so changing the text behind one trio leaves the other as it was.
     */
    final public static String ID_MSG_UI_BASE174_SURE_DELETE = "ID_MSG_UI_BASE174_SURE_DELETE";
    
    final public static String ID_MSG_UI_BASE175_LINE = "ID_MSG_UI_BASE175_LINE";
    
    final public static String ID_MSG_UI_BASE176_SURE_MESSAGE = "ID_MSG_UI_BASE176_SURE_MESSAGE";
	
    final public static String ID_MSG_UI_BASE177_SAVE_FAILED = "ID_MSG_UI_BASE177_SAVE_FAILED";
    
    /**
     * This number was already used by BASE109_SELECT_ORDER above. A compiler can't catch such
     * clashes because the field names differ, so uniqueness of numbers has to be checked by hand
     * when adding keys.
     */
    final public static String ID_MSG_UI_BASE109_THE_LEVEL = "ID_MSG_UI_BASE109_THE_LEVEL";
    
    final public static String ID_MSG_UI_BASE110_NOT_THE_SYSTEM_MANAGEMENT = "ID_MSG_UI_BASE110_NOT_THE_SYSTEM_MANAGEMENT";
    
    final public static String ID_MSG_UI_BASE111_NOSUPERIOR_RIGHT = "ID_MSG_UI_BASE111_NOSUPERIOR_RIGHT";

    /**
     * BASE112 is used here for CHOOSE_NULL_ROLE_NAME and earlier for FIND. As with the other
     * reused numbers, the suffix is the only part of the value that tells the two keys apart.
     */
    final public static String ID_MSG_UI_BASE112_CHOOSE_NULL_ROLE_NAME = "ID_MSG_UI_BASE112_CHOOSE_NULL_ROLE_NAME";
 
    final public static String ID_MSG_UI_BASE113_ROLE_PERMISSIONS = "ID_MSG_UI_BASE113_ROLE_PERMISSIONS";

    /**
     * BASE114_SUCCESS and BASE114_FIND share the same number. A key picked by number alone would
     * be ambiguous here, so lookups must use the full value.
     */
    final public static String ID_MSG_UI_BASE114_SUCCESS = "ID_MSG_UI_BASE114_SUCCESS";
    
    final public static String ID_MSG_UI_BASE118_FIRST_FILL = "ID_MSG_UI_BASE118_FIRST_FILL";
    
    final public static String ID_MSG_UI_BASE119_FIRST_SELECT = "ID_MSG_UI_BASE119_FIRST_SELECT";
    
    final public static String ID_MSG_UI_BASE120_SELECT_DELETE = "ID_MSG_UI_BASE120_SELECT_DELETE";

    /**
     * BASE121_ERROR_MESSAGE and BASE129_ERROR_MESSAGE have the same suffix. A third key nearby,
     * BASE121_THE_ORDER_TYPE, shares the number 121 with the first, so this key is unique only in
     * its full text.
     */
    final public static String ID_MSG_UI_BASE121_ERROR_MESSAGE = "ID_MSG_UI_BASE121_ERROR_MESSAGE";

    final public static String ID_MSG_UI_BASE122_NOT_SAVE_INFORMATION = "ID_MSG_UI_BASE122_NOT_SAVE_INFORMATION";
    
    final public static String ID_MSG_UI_BASE123_NO_NUMBER = "ID_MSG_UI_BASE123_NO_NUMBER";

    final public static String ID_MSG_UI_BASE124_SAVE_FAILED = "ID_MSG_UI_BASE124_SAVE_FAILED";
 
    final public static String ID_MSG_UI_BASE125_SELECT_THE_DELETE_FAILURE = "ID_MSG_UI_BASE125_SELECT_THE_DELETE_FAILURE";

    final public static String ID_MSG_UI_BASE126_NO_DELETE_INFORMATION = "ID_MSG_UI_BASE126_NO_DELETE_INFORMATION";
    
    final public static String ID_MSG_UI_BASE127_DELETE_ONE = "ID_MSG_UI_BASE127_DELETE_ONE";

    final public static String ID_MSG_UI_BASE128_SELECT_DELETE = "ID_MSG_UI_BASE128_SELECT_DELETE";
    
    final public static String ID_MSG_UI_BASE129_ERROR_MESSAGE = "ID_MSG_UI_BASE129_ERROR_MESSAGE";

    /**
     * The delete-related keys from here on (SUCCESSFULLY_DELETED, FAILED_TO_DELETE and the _PEOPLE
     * variants) are each separate strings. Their suffixes overlap with BASE107 and BASE108 above.
     */
    final public static String ID_MSG_UI_BASE130_NO_TREE = "ID_MSG_UI_BASE130_NO_TREE";

    final public static String ID_MSG_UI_BASE131_SUCCESSFULLY_DELETED = "ID_MSG_UI_BASE131_SUCCESSFULLY_DELETED";

    final public static String ID_MSG_UI_BASE132_FAILED_TO_DELETE = "ID_MSG_UI_BASE132_FAILED_TO_DELETE";

    final public static String ID_MSG_UI_BASE133_SUCCESSFULLY_DELETED_PEOPLE = "ID_MSG_UI_BASE133_SUCCESSFULLY_DELETED_PEOPLE";
    
    final public static String ID_MSG_UI_BASE134_FAILED_TO_DELETE_PEOPLE = "ID_MSG_UI_BASE134_FAILED_TO_DELETE_PEOPLE";

    /**
     * The permission keys here and at BASE137 to BASE139 are plain identifiers. This class holds
     * no permission logic; it only names the messages.
     */
    final public static String ID_MSG_UI_BASE135_CHOOSE_TO_TURN_A_PERMISSION = "ID_MSG_UI_BASE135_CHOOSE_TO_TURN_A_PERMISSION";

    final public static String ID_MSG_UI_BASE136_THIS_IS_NOT_BEST = "ID_MSG_UI_BASE136_THIS_IS_NOT_BEST";
    
    final public static String ID_MSG_UI_BASE137_SUCCESSFULLY_REMOVED = "ID_MSG_UI_BASE137_SUCCESSFULLY_REMOVED";

    final public static String ID_MSG_UI_BASE138_CANNOT_REMOVED = "ID_MSG_UI_BASE138_CANNOT_REMOVED";
    
    final public static String ID_MSG_UI_BASE139_TRANSFER_SUCCESS = "ID_MSG_UI_BASE139_TRANSFER_SUCCESS";

    final public static String ID_MSG_UI_BASE140_TO_DELETE_A_ROW = "ID_MSG_UI_BASE140_TO_DELETE_A_ROW";
    
    final public static String ID_MSG_UI_BASE141_THE_ERROR_MESSAGE = "ID_MSG_UI_BASE141_THE_ERROR_MESSAGE";

    final public static String ID_MSG_UI_BASE142_SURE_DELETE = "ID_MSG_UI_BASE142_SURE_DELETE";

    final public static String ID_MSG_UI_BASE143_LINE = "ID_MSG_UI_BASE143_LINE";

    final public static String ID_MSG_UI_BASE144_SURE_MESSAGE = "ID_MSG_UI_BASE144_SURE_MESSAGE";
    
    final public static String ID_MSG_UI_BASE178_SURE_DELETE = "ID_MSG_UI_BASE178_SURE_DELETE";

    final public static String ID_MSG_UI_BASE179_LINE = "ID_MSG_UI_BASE179_LINE";

    final public static String ID_MSG_UI_BASE180_SURE_MESSAGE = "ID_MSG_UI_BASE180_SURE_MESSAGE";
    
    /**
     * REMOVE_PERMISSIONS appears again at BASE181. Changing the text tied to one of them does not
     * affect the other.
     */
    final public static String ID_MSG_UI_BASE145_REMOVE_PERMISSIONS = "ID_MSG_UI_BASE145_REMOVE_PERMISSIONS";
    
    final public static String ID_MSG_UI_BASE146_CONFIRM_CLEAR_AUTHORITY = "ID_MSG_UI_BASE146_CONFIRM_CLEAR_AUTHORITY";

    final public static String ID_MSG_UI_BASE147_TO_DELETE_A_ROW = "ID_MSG_UI_BASE147_TO_DELETE_A_ROW";
    
    final public static String ID_MSG_UI_BASE148_THE_ERROR_MESSAGE = "ID_MSG_UI_BASE148_THE_ERROR_MESSAGE";

    final public static String ID_MSG_UI_BASE149_SURE_DELETE = "ID_MSG_UI_BASE149_SURE_DELETE";

    final public static String ID_MSG_UI_BASE150_LINE = "ID_MSG_UI_BASE150_LINE";

    final public static String ID_MSG_UI_BASE151_SURE_MESSAGE = "ID_MSG_UI_BASE151_SURE_MESSAGE";
    
    /**
     * UI_OPERATION_AUTHORITY recurs under BASE182, BASE183 and BASE184, and the two role-name keys
     * recur under BASE185 and BASE186. Each copy has its own value.
     */
    final public static String ID_MSG_UI_BASE152_UI_OPERATION_AUTHORITY = "ID_MSG_UI_BASE152_UI_OPERATION_AUTHORITY";
    
    final public static String ID_MSG_UI_BASE153_COLUMN_OPTIONS_IS_NOT_EMPTY = "ID_MSG_UI_BASE153_COLUMN_OPTIONS_IS_NOT_EMPTY";

    final public static String ID_MSG_UI_BASE154_ROLE_NAME_IS_NOT_EMPTY = "ID_MSG_UI_BASE154_ROLE_NAME_IS_NOT_EMPTY";

    final public static String ID_MSG_UI_BASE155_THE_ROLE_OF_GRADE_IS_NOT_EMPTY = "ID_MSG_UI_BASE155_THE_ROLE_OF_GRADE_IS_NOT_EMPTY";
    
    /**
     * LINE_AND is used here and again under BASE193. These two are told apart only by number.
     */
    final public static String ID_MSG_UI_BASE156_LINE_AND = "ID_MSG_UI_BASE156_LINE_AND";
    
    final public static String ID_MSG_UI_BASE157_FOR_CHARACTER_LEVEL = "ID_MSG_UI_BASE157_FOR_CHARACTER_LEVEL";

    final public static String ID_MSG_UI_BASE158_REPEAT = "ID_MSG_UI_BASE158_REPEAT";

    final public static String ID_MSG_UI_BASE159_FOR_THE_END_DATE = "ID_MSG_UI_BASE159_FOR_THE_END_DATE";
    
    final public static String ID_MSG_UI_BASE160_END_TIME_IS_GREATER = "ID_MSG_UI_BASE160_END_TIME_IS_GREATER";
    
    final public static String ID_MSG_UI_BASE161_ROLE_AND_GRADE_REPETITION = "ID_MSG_UI_BASE161_ROLE_AND_GRADE_REPETITION";

    final public static String ID_MSG_UI_BASE162_FAILED_TO_DELETE = "ID_MSG_UI_BASE162_FAILED_TO_DELETE";

    final public static String ID_MSG_UI_BASE163_SAVE_SUCCESS = "ID_MSG_UI_BASE163_SAVE_SUCCESS";

    final public static String ID_MSG_UI_BASE164_SAVE_FAILED = "ID_MSG_UI_BASE164_SAVE_FAILED";
    
    final public static String ID_MSG_UI_BASE165_THE_VIEW_INTERFACE = "ID_MSG_UI_BASE165_THE_VIEW_INTERFACE";
    
    /**
     * BLOCKADE_OF_COLUMN appears here under BASE166 and again under BASE187 to BASE190. That is
     * five separate values with the same suffix, so check the number when picking one.
     */
    final public static String ID_MSG_UI_BASE166_BLOCKADE_OF_COLUMN = "ID_MSG_UI_BASE166_BLOCKADE_OF_COLUMN";
    
    final public static String ID_MSG_UI_BASE181_REMOVE_PERMISSIONS = "ID_MSG_UI_BASE181_REMOVE_PERMISSIONS";
    
    final public static String ID_MSG_UI_BASE182_UI_OPERATION_AUTHORITY = "ID_MSG_UI_BASE182_UI_OPERATION_AUTHORITY";
    
    final public static String ID_MSG_UI_BASE183_UI_OPERATION_AUTHORITY = "ID_MSG_UI_BASE183_UI_OPERATION_AUTHORITY";
    
    final public static String ID_MSG_UI_BASE184_UI_OPERATION_AUTHORITY = "ID_MSG_UI_BASE184_UI_OPERATION_AUTHORITY";
    
    final public static String ID_MSG_UI_BASE185_ROLE_NAME_IS_NOT_EMPTY = "ID_MSG_UI_BASE185_ROLE_NAME_IS_NOT_EMPTY";
    
    final public static String ID_MSG_UI_BASE186_THE_ROLE_OF_GRADE_IS_NOT_EMPTY = "ID_MSG_UI_BASE186_THE_ROLE_OF_GRADE_IS_NOT_EMPTY";
    
    final public static String ID_MSG_UI_BASE187_BLOCKADE_OF_COLUMN = "ID_MSG_UI_BASE187_BLOCKADE_OF_COLUMN";
    
    final public static String ID_MSG_UI_BASE188_BLOCKADE_OF_COLUMN = "ID_MSG_UI_BASE188_BLOCKADE_OF_COLUMN";
    
    final public static String ID_MSG_UI_BASE189_BLOCKADE_OF_COLUMN = "ID_MSG_UI_BASE189_BLOCKADE_OF_COLUMN";
    
    final public static String ID_MSG_UI_BASE190_BLOCKADE_OF_COLUMN = "ID_MSG_UI_BASE190_BLOCKADE_OF_COLUMN";
    
    final public static String ID_MSG_UI_BASE191_SAVE_SUCCESS = "ID_MSG_UI_BASE191_SAVE_SUCCESS";
    
    final public static String ID_MSG_UI_BASE192_SAVE_FAILED = "ID_MSG_UI_BASE192_SAVE_FAILED";
    
    final public static String ID_MSG_UI_BASE193_LINE_AND = "ID_MSG_UI_BASE193_LINE_AND";

    /**
     * BASE167 and BASE168 come after BASE193 in the file. This is another case where file order is
     * not numeric.
     */
    final public static String ID_MSG_UI_BASE167_THE_NEWPASSWORD_DOESNOT_MATCH = "ID_MSG_UI_BASE167_THE_NEWPASSWORD_DOESNOT_MATCH";

    final public static String ID_MSG_UI_BASE168_LOGON_FAILURE = "ID_MSG_UI_BASE168_LOGON_FAILURE";
    
    /**
     * BASE194 to BASE196 cover deleting and saving rows. Each is one standalone value; none groups
     * or chains to another in this class.
     */
    final public static String ID_MSG_UI_BASE194_PLEASE_SELECT_A_DELETED_ROW = "ID_MSG_UI_BASE194_PLEASE_SELECT_A_DELETED_ROW";
    
    final public static String ID_MSG_UI_BASE195_ERROR_SAVING_DELETED_DATA = "ID_MSG_UI_BASE195_ERROR_SAVING_DELETED_DATA";
    
    final public static String ID_MSG_UI_BASE196_ERROR_WHILE_SAVING = "ID_MSG_UI_BASE196_ERROR_WHILE_SAVING";

    /**
     * The keys from BASE197_IS to BASE211_IS share the suffix IS, so only the three-digit number
     * tells them apart. The tab before the equals sign is whitespace and has no effect on the
     * value.
     */
    final public static String ID_MSG_UI_BASE197_IS	= "ID_MSG_UI_BASE197_IS";
    
    final public static String ID_MSG_UI_BASE198_IS	= "ID_MSG_UI_BASE198_IS";
    
    final public static String ID_MSG_UI_BASE199_IS	= "ID_MSG_UI_BASE199_IS";
    
    final public static String ID_MSG_UI_BASE200_IS	= "ID_MSG_UI_BASE200_IS";
    
    final public static String ID_MSG_UI_BASE201_IS	= "ID_MSG_UI_BASE201_IS";
    
    final public static String ID_MSG_UI_BASE202_IS	= "ID_MSG_UI_BASE202_IS";
    
    final public static String ID_MSG_UI_BASE203_IS	= "ID_MSG_UI_BASE203_IS";
    
    final public static String ID_MSG_UI_BASE204_IS	= "ID_MSG_UI_BASE204_IS";
    
    final public static String ID_MSG_UI_BASE205_IS	= "ID_MSG_UI_BASE205_IS";
    
    final public static String ID_MSG_UI_BASE206_IS	= "ID_MSG_UI_BASE206_IS";
    
    final public static String ID_MSG_UI_BASE207_IS	= "ID_MSG_UI_BASE207_IS";
    
    final public static String ID_MSG_UI_BASE208_IS	= "ID_MSG_UI_BASE208_IS";
    
    final public static String ID_MSG_UI_BASE209_IS	= "ID_MSG_UI_BASE209_IS";
    
    final public static String ID_MSG_UI_BASE210_IS	= "ID_MSG_UI_BASE210_IS";
    
    /**
     * This is the last key in the IS run. A new key in this run would need an unused number, not
     * 212, because BASE212 is already taken by the entry that follows.
     */
    final public static String ID_MSG_UI_BASE211_IS	= "ID_MSG_UI_BASE211_IS";
    
    final public static String ID_MSG_UI_BASE212_DID_NOT_FIND_THE_CORRESPONDING_DATA = "ID_MSG_UI_BASE212_DID_NOT_FIND_THE_CORRESPONDING_DATA";
    
    final public static String ID_MSG_UI_BASE213_EXCEPTION_NOTIFY = "ID_MSG_UI_BASE213_EXCEPTION_NOTIFY";
    
    final public static String ID_MSG_UI_BASE214_PROGRAM_IS_OLD_VERSION = "ID_MSG_UI_BASE214_PROGRAM_IS_OLD_VERSION";
    
    /**
     * The version keys BASE214 and BASE215 in the UI group are separate from the DB-group version
     * keys BASE006 to BASE008, even though their suffixes cover similar wording.
     */
    final public static String ID_MSG_UI_BASE215_PROGRAM_IS_REVERSION = "ID_MSG_UI_BASE215_PROGRAM_IS_REVERSION";
    
    final public static String ID_MSG_UI_BASE216_FILE_UPLOAD_CANCEL = "ID_MSG_UI_BASE216_FILE_UPLOAD_CANCEL";
    
    /**
     * BASE217 here reuses the number from BASE217_SORT_COMPLETE. The two values share their first
     * 18 characters, "ID_MSG_UI_BASE217_", and differ only in the suffix.
     */
    final public static String ID_MSG_UI_BASE217_REPORTNAME_CAN_NOT_NULL = "ID_MSG_UI_BASE217_REPORTNAME_CAN_NOT_NULL";
    
    final public static String ID_MSG_UI_BASE218_EXISTS_THE_REPORTNAME = "ID_MSG_UI_BASE218_EXISTS_THE_REPORTNAME";
    
    final public static String ID_MSG_UI_BASE219_CHOOSE_WILL_DELETE_REPORT = "ID_MSG_UI_BASE219_CHOOSE_WILL_DELETE_REPORT";
    
    final public static String ID_MSG_UI_BASE220_CAN_NOT_DELETE_REPORT = "ID_MSG_UI_BASE220_CAN_NOT_DELETE_REPORT";
    
    /**
     * BASE221 is also used by BASE221_NO_RELATION_REPORT above. Both are valid, distinct strings,
     * but the number cannot identify either one on its own.
     */
    final public static String ID_MSG_UI_BASE221_CONFIRM_DELETE_REPORT = "ID_MSG_UI_BASE221_CONFIRM_DELETE_REPORT";
    
    final public static String ID_MSG_UI_BASE222_CHOOSE_REPORT_TO_COPY = "ID_MSG_UI_BASE222_CHOOSE_REPORT_TO_COPY";
    
    final public static String ID_MSG_UI_BASE223_AFTER_SAVE_REPORT_THEN_COPY = "ID_MSG_UI_BASE223_AFTER_SAVE_REPORT_THEN_COPY";
    
    final public static String ID_MSG_UI_BASE224_INPUT_THE_REPORTNAME = "ID_MSG_UI_BASE224_INPUT_THE_REPORTNAME";
    
    /**
     * REPORTNAME_IS_NULL, REPORTNAME_CAN_NOT_NULL and INPUT_THE_REPORTNAME are three separate keys
     * for related cases. Callers choose among them, and this class does not map one to another.
     */
    final public static String ID_MSG_UI_BASE225_REPORTNAME_IS_NULL = "ID_MSG_UI_BASE225_REPORTNAME_IS_NULL";
    
    final public static String ID_MSG_UI_BASE226_EXIST_THE_REPORTNAME = "ID_MSG_UI_BASE226_EXIST_THE_REPORTNAME";
    
    final public static String ID_MSG_UI_BASE227_NO_REPORT_NEED_TO_SAVE = "ID_MSG_UI_BASE227_NO_REPORT_NEED_TO_SAVE";
    
    final public static String ID_MSG_UI_BASE228_ERROR_WHEN_SAVE_DELETEDREPORT = "ID_MSG_UI_BASE228_ERROR_WHEN_SAVE_DELETEDREPORT";
    
    final public static String ID_MSG_UI_BASE229_ERROR_WHEN_SAVE_CONTAINER = "ID_MSG_UI_BASE229_ERROR_WHEN_SAVE_CONTAINER";
    
    final public static String ID_MSG_UI_BASE230_ERROR_WHEN_SAVE_COMPONENT = "ID_MSG_UI_BASE230_ERROR_WHEN_SAVE_COMPONENT";
    
    /**
     * The suffix JAVECODE is spelled this way in the value. Searches for the key must use this
     * spelling, as with NOTMACTH in the key that follows.
     */
    final public static String ID_MSG_UI_BASE231_ERROR_WHEN_SAVE_JAVECODE = "ID_MSG_UI_BASE231_ERROR_WHEN_SAVE_JAVECODE";
    
    final public static String ID_MSG_UI_BASE232_NOTMACTH_OF_JAVAFILEPATH_AND_JARPATH = "ID_MSG_UI_BASE232_NOTMACTH_OF_JAVAFILEPATH_AND_JARPATH";

    final public static String ID_MSG_UI_BASE233_CHOOSE_REPORT = "ID_MSG_UI_BASE233_CHOOSE_REPORT";

    final public static String ID_MSG_UI_BASE234_INPUT_JARPATH = "ID_MSG_UI_BASE234_INPUT_JARPATH";
    
    final public static String ID_MSG_UI_BASE235_PACKAGEPATH_INPUTED_IS_ERROR = "ID_MSG_UI_BASE235_PACKAGEPATH_INPUTED_IS_ERROR";
    
    final public static String ID_MSG_UI_BASE236_PLEASE_INPUT_REPORTNAME = "ID_MSG_UI_BASE236_PLEASE_INPUT_REPORTNAME";

    final public static String ID_MSG_UI_BASE237_REPORTNAME_IS_NOT_STANDARD = "ID_MSG_UI_BASE237_REPORTNAME_IS_NOT_STANDARD";

    final public static String ID_MSG_UI_BASE238_CHOOSE_PARENT_DIRECTORY = "ID_MSG_UI_BASE238_CHOOSE_PARENT_DIRECTORY";
    
    final public static String ID_MSG_UI_BASE239_INPUT_UI_NAME = "ID_MSG_UI_BASE239_INPUT_UI_NAME";
    
    /**
     * The numbers go from 239 to 241, so 240 is not used by any key in this file.
     */
    final public static String ID_MSG_UI_BASE241_ERROR_WHEN_REPORT_GENERATE_UI = "ID_MSG_UI_BASE241_ERROR_WHEN_REPORT_GENERATE_UI";
    
    final public static String ID_MSG_UI_BASE242_NO_DATA_NEED_TO_SAVE = "ID_MSG_UI_BASE242_NO_DATA_NEED_TO_SAVE";
    
    final public static String ID_MSG_UI_BASE243_EXIST_UI_NAME = "ID_MSG_UI_BASE243_EXIST_UI_NAME";
    
    /**
     * BASE243 appears on two consecutive keys, EXIST_UI_NAME and CHOOSE_UI. The suffix is the only
     * part of the value that separates them.
     */
    final public static String ID_MSG_UI_BASE243_CHOOSE_UI = "ID_MSG_UI_BASE243_CHOOSE_UI";
    
    final public static String ID_MSG_UI_BASE244_ERROR_WHEN_SAVE = "ID_MSG_UI_BASE244_ERROR_WHEN_SAVE";
    
    final public static String ID_MSG_UI_BASE245_CONTAINER_CANNOT_CHOOSE_SELF_AS_PARENT = "ID_MSG_UI_BASE245_CONTAINER_CANNOT_CHOOSE_SELF_AS_PARENT";
    
    final public static String ID_MSG_UI_BASE246_CHOOSE_CONTAINER_TYPE = "ID_MSG_UI_BASE246_CHOOSE_CONTAINER_TYPE";
    
    final public static String ID_MSG_UI_BASE247_CONTAINER_CODE_CANNOT_NULL = "ID_MSG_UI_BASE247_CONTAINER_CODE_CANNOT_NULL";
    
    final public static String ID_MSG_UI_BASE248_CONTAINER_CODE_IS_NOT_STANDARD = "ID_MSG_UI_BASE248_CONTAINER_CODE_IS_NOT_STANDARD";
    
    /**
     * The 30 is part of the key text. No length check happens in this class; whatever limit
     * applies is enforced, if at all, where this key is chosen.
     */
    final public static String ID_MSG_UI_BASE249_CHARS_EXCEED_MAXNUM_OF_30 = "ID_MSG_UI_BASE249_CHARS_EXCEED_MAXNUM_OF_30";
    
    final public static String ID_MSG_UI_BASE250_EXIST_THE_CONTAINER_CODE = "ID_MSG_UI_BASE250_EXIST_THE_CONTAINER_CODE";
    
    final public static String ID_MSG_UI_BASE251_CUR_CONTAINER_LAYOUT = "ID_MSG_UI_BASE251_CUR_CONTAINER_LAYOUT";
    
    final public static String ID_MSG_UI_BASE252_INPUT_CONTAINER_SIZE = "ID_MSG_UI_BASE252_INPUT_CONTAINER_SIZE";
    
    /**
     * STARDARD is spelled this way in both the name and the value, so a search for STANDARD will
     * not find this key. Other keys such as BASE237 and BASE248 use the usual spelling.
     */
    final public static String ID_MSG_UI_BASE253_SIZE_IS_NOT_STARDARD = "ID_MSG_UI_BASE253_SIZE_IS_NOT_STARDARD";
    
    final public static String ID_MSG_UI_BASE254_BASEPANEL_CANNOT_HAVE_PARENT = "ID_MSG_UI_BASE254_BASEPANEL_CANNOT_HAVE_PARENT";
    
    final public static String ID_MSG_UI_BASE255_MAINPANEL_CANNOT_HAVE_PARENT = "ID_MSG_UI_BASE255_MAINPANEL_CANNOT_HAVE_PARENT";
    
    final public static String ID_MSG_UI_BASE256_INPUT_LOCATION_IN_PARENT_CON = "ID_MSG_UI_BASE256_INPUT_LOCATION_IN_PARENT_CON";
    
    final public static String ID_MSG_UI_BASE257_LOCATION_VALUE_IS_NOT_STANDARD = "ID_MSG_UI_BASE257_LOCATION_VALUE_IS_NOT_STANDARD";

    final public static String ID_MSG_UI_BASE258_LOCATION_IN_TYPE_OF_BORDERLAYOUT = "ID_MSG_UI_BASE258_LOCATION_IN_TYPE_OF_BORDERLAYOUT";

    final public static String ID_MSG_UI_BASE259_INPUT_TABBEDNAME = "ID_MSG_UI_BASE259_INPUT_TABBEDNAME";

    final public static String ID_MSG_UI_BASE260_LOCATION_IN_JSPLITPANE = "ID_MSG_UI_BASE260_LOCATION_IN_JSPLITPANE";

    final public static String ID_MSG_UI_BASE261_CHOOSE_PARENT_CONTAINER = "ID_MSG_UI_BASE261_CHOOSE_PARENT_CONTAINER";

    final public static String ID_MSG_UI_BASE262_CHOOSE_CONTAINER_TO_UPDATE = "ID_MSG_UI_BASE262_CHOOSE_CONTAINER_TO_UPDATE";

    final public static String ID_MSG_UI_BASE263_CHOOSE_LAYOUT = "ID_MSG_UI_BASE263_CHOOSE_LAYOUT";

    final public static String ID_MSG_UI_BASE264_UPDATE_IS_NOT_SUCCESS = "ID_MSG_UI_BASE264_UPDATE_IS_NOT_SUCCESS";

    /**
     * The container-deletion keys BASE265 to BASE269 are independent strings. Their place next to
     * each other does not tie them together at run time.
     */
    final public static String ID_MSG_UI_BASE265_DELETE_CURRENT_CONTAINER = "ID_MSG_UI_BASE265_DELETE_CURRENT_CONTAINER";
    
    final public static String ID_MSG_UI_BASE266_DONOT_DELETE_BASEPANEL = "ID_MSG_UI_BASE266_DONOT_DELETE_BASEPANEL";
    
    final public static String ID_MSG_UI_BASE267_DONOT_DELETE_MAINPANEL = "ID_MSG_UI_BASE267_DONOT_DELETE_MAINPANEL";
    
    final public static String ID_MSG_UI_BASE268_DELETE_ALL_OR_SUB_CONTAINER = "ID_MSG_UI_BASE268_DELETE_ALL_OR_SUB_CONTAINER";
    
    final public static String ID_MSG_UI_BASE269_DELETE_SUCCESS = "ID_MSG_UI_BASE269_DELETE_SUCCESS";
    
    final public static String ID_MSG_UI_BASE270_NOT_CONTAINER_NEED_SAVE = "ID_MSG_UI_BASE270_NOT_CONTAINER_NEED_SAVE";
    
    final public static String ID_MSG_UI_BASE271_CAN_ONLY_EXIST_ONE_PARENT_CON = "ID_MSG_UI_BASE271_CAN_ONLY_EXIST_ONE_PARENT_CON";
    
    final public static String ID_MSG_UI_BASE272_CHOOSE_ROW_TO_DELETE = "ID_MSG_UI_BASE272_CHOOSE_ROW_TO_DELETE";
    
    final public static String ID_MSG_UI_BASE273_CHOOSE_LISTENER_TYPE = "ID_MSG_UI_BASE273_CHOOSE_LISTENER_TYPE";
    
    final public static String ID_MSG_UI_BASE274_CHOOSE_LISTENER_DETAIL = "ID_MSG_UI_BASE274_CHOOSE_LISTENER_DETAIL";
    
    final public static String ID_MSG_UI_BASE275_CHOOSE_LISTENER_METHOD_TO_DELETE = "ID_MSG_UI_BASE275_CHOOSE_LISTENER_METHOD_TO_DELETE";
    
    /**
     * ALTER_METHOD_NAME is used by BASE276 and BASE277 and again by BASE311 and BASE312. The four
     * values differ only in their numbers.
     */
    final public static String ID_MSG_UI_BASE276_ALTER_METHOD_NAME = "ID_MSG_UI_BASE276_ALTER_METHOD_NAME";
    
    final public static String ID_MSG_UI_BASE277_ALTER_METHOD_NAME = "ID_MSG_UI_BASE277_ALTER_METHOD_NAME";
    
    final public static String ID_MSG_UI_BASE278_PLEASE_INPUT_METHOD_BODY = "ID_MSG_UI_BASE278_PLEASE_INPUT_METHOD_BODY";
    
    final public static String ID_MSG_UI_BASE279_ERROR_IN_METHOD_SOURCECODE = "ID_MSG_UI_BASE279_ERROR_IN_METHOD_SOURCECODE";
    
    final public static String ID_MSG_UI_BASE280_METHOD_NAME_IS_NOT_STANDARD = "ID_MSG_UI_BASE280_METHOD_NAME_IS_NOT_STANDARD";
    
    final public static String ID_MSG_UI_BASE281_PLEASE_ALTER_DEFAULT_METHODNAME = "ID_MSG_UI_BASE281_PLEASE_ALTER_DEFAULT_METHODNAME";
    
    final public static String ID_MSG_UI_BASE282_METHODNAME_IS_TOO_LENGTH = "ID_MSG_UI_BASE282_METHODNAME_IS_TOO_LENGTH";
    
    /**
     * BASE283 and BASE284 repeat EXIST_THE_METHODNAME. Callers must name the exact field, because
     * the two values are not interchangeable under String.equals.
     */
    final public static String ID_MSG_UI_BASE283_EXIST_THE_METHODNAME = "ID_MSG_UI_BASE283_EXIST_THE_METHODNAME";
    
    final public static String ID_MSG_UI_BASE284_EXIST_THE_METHODNAME = "ID_MSG_UI_BASE284_EXIST_THE_METHODNAME";
    
    final public static String ID_MSG_UI_BASE285_CHOOSE_COMPONENT_TYPE = "ID_MSG_UI_BASE285_CHOOSE_COMPONENT_TYPE";
    
    final public static String ID_MSG_UI_BASE286_COMPONENTNAME_CANNOT_NULL = "ID_MSG_UI_BASE286_COMPONENTNAME_CANNOT_NULL";
    
    final public static String ID_MSG_UI_BASE287_COMPONENTNAME_IS_NOT_STANDARD = "ID_MSG_UI_BASE287_COMPONENTNAME_IS_NOT_STANDARD";
    
    final public static String ID_MSG_UI_BASE288_COMPONENTNAME_TOO_LENGTH = "ID_MSG_UI_BASE288_COMPONENTNAME_TOO_LENGTH";
    
    final public static String ID_MSG_UI_BASE289_ALREADY_EXIST_THE_COMPONENT = "ID_MSG_UI_BASE289_ALREADY_EXIST_THE_COMPONENT";
    
    final public static String ID_MSG_UI_BASE290_INPUT_COMPONENT_PREFERREDSIZE = "ID_MSG_UI_BASE290_INPUT_COMPONENT_PREFERREDSIZE";
    
    final public static String ID_MSG_UI_BASE291_PREFERREDSIZE_IS_NOT_STANDARD = "ID_MSG_UI_BASE291_PREFERREDSIZE_IS_NOT_STANDARD";
    
    final public static String ID_MSG_UI_BASE292_INPUT_LOCATION_IN_PARENT_CONTAINER = "ID_MSG_UI_BASE292_INPUT_LOCATION_IN_PARENT_CONTAINER";
    
    final public static String ID_MSG_UI_BASE293_LOCATION_VALUE_IS_NOT_VALIDATED = "ID_MSG_UI_BASE293_LOCATION_VALUE_IS_NOT_VALIDATED";
    
    final public static String ID_MSG_UI_BASE294_CHOOSE_LOCATION_IN_BORDERLAYOUT = "ID_MSG_UI_BASE294_CHOOSE_LOCATION_IN_BORDERLAYOUT=";
    
    final public static String ID_MSG_UI_BASE295_CHOOSE_LOCATION_IN_JSPLITPANE = "ID_MSG_UI_BASE295_CHOOSE_LOCATION_IN_JSPLITPANE";
    
    final public static String ID_MSG_UI_BASE296_PLEASE_CHOOSE_PARENT_CONTAINER = "ID_MSG_UI_BASE296_PLEASE_CHOOSE_PARENT_CONTAINER";
    
    final public static String ID_MSG_UI_BASE297_INPUT_INIT_DATA = "ID_MSG_UI_BASE297_INPUT_INIT_DATA";
    
    final public static String ID_MSG_UI_BASE298_INPUT_TABLE_COLUMN = "ID_MSG_UI_BASE298_INPUT_TABLE_COLUMN";
    
    final public static String ID_MSG_UI_BASE299_THREE_COLUMN_CANNOT_NULL = "ID_MSG_UI_BASE299_THREE_COLUMN_CANNOT_NULL";
    
    final public static String ID_MSG_UI_BASE300_STRINGOFDATABASE_IS_NOT_STANDARD = "ID_MSG_UI_BASE300_STRINGOFDATABASE_IS_NOT_STANDARD";

    final public static String ID_MSG_UI_BASE301_STRINGOFJAVA_IS_NOT_STANDARD = "ID_MSG_UI_BASE301_STRINGOFJAVA_IS_NOT_STANDARD";
    
    final public static String ID_MSG_UI_BASE302_JAVA_CONSTANT_IS_EXIST = "ID_MSG_UI_BASE302_JAVA_CONSTANT_IS_EXIST";
    
    final public static String ID_MSG_UI_BASE303_UPDATE_NOT_SUCCESS = "ID_MSG_UI_BASE303_UPDATE_NOT_SUCCESS";
    
    final public static String ID_MSG_UI_BASE304_CHOOSE_COMPONENT_TO_UPDATE = "ID_MSG_UI_BASE304_CHOOSE_COMPONENT_TO_UPDATE";
    
    final public static String ID_MSG_UI_BASE305_CHOOSE_COMPONENT_TO_DELETE = "ID_MSG_UI_BASE305_CHOOSE_COMPONENT_TO_DELETE";

    final public static String ID_MSG_UI_BASE306_DELETE_SUCCESS = "ID_MSG_UI_BASE306_DELETE_SUCCESS";
    
    /**
     * This key has the suffix EXIST_THE_SAME_NAME_OF_FIELD, and BASE323 uses
     * EXIST_SAME_NAME_OF_FIELD without THE. The wording is close but the values differ.
     */
    final public static String ID_MSG_UI_BASE307_EXIST_THE_SAME_NAME_OF_FIELD = "ID_MSG_UI_BASE307_EXIST_THE_SAME_NAME_OF_FIELD";
    
    final public static String ID_MSG_UI_BASE308_CANNOT_ALTER_METHODNAME = "ID_MSG_UI_BASE308_CANNOT_ALTER_METHODNAME";
    
    /**
     * BASE309 and BASE310 share CANNOT_EXIST_PARAMETER and differ only in the last digit of the
     * number.
     */
    final public static String ID_MSG_UI_BASE309_CANNOT_EXIST_PARAMETER = "ID_MSG_UI_BASE309_CANNOT_EXIST_PARAMETER";
    
    final public static String ID_MSG_UI_BASE310_CANNOT_EXIST_PARAMETER = "ID_MSG_UI_BASE310_CANNOT_EXIST_PARAMETER";
        
    final public static String ID_MSG_UI_BASE311_ALTER_METHOD_NAME = "ID_MSG_UI_BASE311_ALTER_METHOD_NAME";
    
    final public static String ID_MSG_UI_BASE312_ALTER_METHOD_NAME = "ID_MSG_UI_BASE312_ALTER_METHOD_NAME";
    
    final public static String ID_MSG_UI_BASE313_ALREADY_EXIST_THE_METHOD = "ID_MSG_UI_BASE313_ALREADY_EXIST_THE_METHOD";
    
    final public static String ID_MSG_UI_BASE314_CHOOSE_METHOD_TO_DELETE = "ID_MSG_UI_BASE314_CHOOSE_METHOD_TO_DELETE";
    
    /**
     * The PL/SQL name keys BASE315 to BASE318 are plain identifiers. Any name validation happens
     * wherever these keys are used, not here.
     */
    final public static String ID_MSG_UI_BASE315_INPUT_PLSQL_NAME = "ID_MSG_UI_BASE315_INPUT_PLSQL_NAME";
    
    final public static String ID_MSG_UI_BASE316_PLSQL_NAME_IS_NOT_STANDARD = "ID_MSG_UI_BASE316_PLSQL_NAME_IS_NOT_STANDARD";
    
    final public static String ID_MSG_UI_BASE317_EXIST_THE_NAME = "ID_MSG_UI_BASE317_EXIST_THE_NAME";
    
    final public static String ID_MSG_UI_BASE318_CHOOSE_STATMENT_TO_DELETE = "ID_MSG_UI_BASE318_CHOOSE_STATMENT_TO_DELETE";
    
    final public static String ID_MSG_UI_BASE319_REPORT_CANNOT_CONNECT = "ID_MSG_UI_BASE319_REPORT_CANNOT_CONNECT";
    
    final public static String ID_MSG_UI_BASE320_CANNOT_LOAD = "ID_MSG_UI_BASE320_CANNOT_LOAD";
    
    final public static String ID_MSG_UI_BASE321_OBJECT_IS_NULL = "ID_MSG_UI_BASE321_OBJECT_IS_NULL";
    
    final public static String ID_MSG_UI_BASE322_THE_METHOD_IS_NULL = "ID_MSG_UI_BASE322_THE_METHOD_IS_NULL";
    
    final public static String ID_MSG_UI_BASE323_EXIST_SAME_NAME_OF_FIELD = "ID_MSG_UI_BASE323_EXIST_SAME_NAME_OF_FIELD";
    
    final public static String ID_MSG_UI_BASE324_FIELDNAME_IS_NOT_STANDARD = "ID_MSG_UI_BASE324_FIELDNAME_IS_NOT_STANDARD";
    
    final public static String ID_MSG_UI_BASE325_FIELDNAME_CANNOT_USE_KEYWORD = "ID_MSG_UI_BASE325_FIELDNAME_CANNOT_USE_KEYWORD";
    
    /**
     * The department keys from BASE326 to BASE338 include separate REPEAT keys for id, CNAME and
     * ENAME. Each names its own case, and no key stands in for another.
     */
    final public static String ID_MSG_UI_BASE326_IS_DELETE_DEP_GROUP = "ID_MSG_UI_BASE326_IS_DELETE_DEP_GROUP";
    
    final public static String ID_MSG_UI_BASE327_DEP_GROUP_DIFFERENT_FROM_RESULT = "ID_MSG_UI_BASE327_DEP_GROUP_DIFFERENT_FROM_RESULT";
    
    final public static String ID_MSG_UI_BASE328_DEP_ID_REPEAT = "ID_MSG_UI_BASE328_DEP_ID_REPEAT";
    
    final public static String ID_MSG_UI_BASE329_DEP_CNAME_REPEAT = "ID_MSG_UI_BASE329_DEP_CNAME_REPEAT";
    
    final public static String ID_MSG_UI_BASE330_DEP_ENAME_REPEAT = "ID_MSG_UI_BASE330_DEP_ENAME_REPEAT";
    
    final public static String ID_MSG_UI_BASE331_SAVE_FAILED = "ID_MSG_UI_BASE331_SAVE_FAILED";

    final public static String ID_MSG_UI_BASE332_MUST_INPUT_DEPID_DEPCNAME = "ID_MSG_UI_BASE332_MUST_INPUT_DEPID_DEPCNAME";
    
    final public static String ID_MSG_UI_BASE333_PLEASE_INPUT_DEPID_DEPCNAME = "ID_MSG_UI_BASE333_PLEASE_INPUT_DEPID_DEPCNAME";
    
    final public static String ID_MSG_UI_BASE334_NOT_FOUND_DEP = "ID_MSG_UI_BASE334_NOT_FOUND_DEP";
    
    final public static String ID_MSG_UI_BASE335_CONFIRM_DELETE_DEP = "ID_MSG_UI_BASE335_CONFIRM_DELETE_DEP";
    
    final public static String ID_MSG_UI_BASE336_CONFIRM_INVALID_DEP = "ID_MSG_UI_BASE336_CONFIRM_INVALID_DEP";
    
    final public static String ID_MSG_UI_BASE337_DELETE_FAILED = "ID_MSG_UI_BASE337_DELETE_FAILED";
    
    final public static String ID_MSG_UI_BASE338_INVALID_FAILED = "ID_MSG_UI_BASE338_INVALID_FAILED";
    
    final public static String ID_MSG_UI_BASE339_TREE_PROGRAM_ID_REPEAT = "ID_MSG_UI_BASE339_TREE_PROGRAM_ID_REPEAT";
    
    final public static String ID_MSG_UI_BASE340_NAME_REPEAT = "ID_MSG_UI_BASE340_NAME_REPEAT";
    
    final public static String ID_MSG_UI_BASE341_PROGRAM_REPEAT = "ID_MSG_UI_BASE341_PROGRAM_REPEAT";
    
    final public static String ID_MSG_UI_BASE342_PROGRAM_ID_REPEAT = "ID_MSG_UI_BASE342_PROGRAM_ID_REPEAT";
    
    final public static String ID_MSG_UI_BASE343_ORDER_PREFIX_REPEAT = "ID_MSG_UI_BASE343_ORDER_PREFIX_REPEAT";
    
    /**
     * The MUST_INPUT suffix recurs under BASE364, BASE369 and BASE378. The trailing space after
     * the semicolon is outside the string and does not change the value.
     */
    final public static String ID_MSG_UI_BASE344_MUST_INPUT = "ID_MSG_UI_BASE344_MUST_INPUT"; 
    
    /**
     * 3NUM, 3ENG and 0OR1 in these names are only identifier text. Nothing in this class checks
     * how many digits or letters were entered.
     */
    final public static String ID_MSG_UI_BASE345_TREE_PROGRAM_ID_3NUM = "ID_MSG_UI_BASE345_TREE_PROGRAM_ID_3NUM";
    
    final public static String ID_MSG_UI_BASE346_PROGRAM_ID_3ENG = "ID_MSG_UI_BASE346_PROGRAM_ID_3ENG";
    
    final public static String ID_MSG_UI_BASE347_PROGRAM_ID_3ENG_3NUM = "ID_MSG_UI_BASE347_PROGRAM_ID_3ENG_3NUM";
    
    final public static String ID_MSG_UI_BASE348_ORDER_PREFIX_3ENG = "ID_MSG_UI_BASE348_ORDER_PREFIX_3ENG";
    
    final public static String ID_MSG_UI_BASE349_INPUT_0OR1 = "ID_MSG_UI_BASE349_INPUT_0OR1";

    final public static String ID_MSG_UI_BASE350_NOT_FOUND = "ID_MSG_UI_BASE350_NOT_FOUND";
    
    final public static String ID_MSG_UI_BASE351_CAN_MODIFY_SOME = "ID_MSG_UI_BASE351_CAN_MODIFY_SOME";
    
    final public static String ID_MSG_UI_BASE352_IS_DELETE = "ID_MSG_UI_BASE352_IS_DELETE";
    
    final public static String ID_MSG_UI_BASE353_IS_DEFEAT = "ID_MSG_UI_BASE353_IS_DEFEAT";
    
    /**
     * BASE354 and BASE355 are each used twice in a row: LOCK_TIME_IS_NUM and CAN_NOT_FOUND, then
     * ORDER_PREFIX and COULD_NOT_MODIFY. The values still differ because the suffixes differ.
     */
    final public static String ID_MSG_UI_BASE354_LOCK_TIME_IS_NUM = "ID_MSG_UI_BASE354_LOCK_TIME_IS_NUM";
    
    final public static String ID_MSG_UI_BASE355_ORDER_PREFIX = "ID_MSG_UI_BASE355_ORDER_PREFIX";
    
    final public static String ID_MSG_UI_BASE354_CAN_NOT_FOUND = "ID_MSG_UI_BASE354_CAN_NOT_FOUND";
    
    final public static String ID_MSG_UI_BASE355_COULD_NOT_MODIFY = "ID_MSG_UI_BASE355_COULD_NOT_MODIFY";
    
    final public static String ID_MSG_UI_BASE356_COMPANY_CODE_REPEAT = "ID_MSG_UI_BASE356_COMPANY_CODE_REPEAT";
    
    final public static String ID_MSG_UI_BASE357_CNAME_REPEAT = "ID_MSG_UI_BASE357_CNAME_REPEAT";
    
    final public static String ID_MSG_UI_BASE358_ENAME_REPEAT = "ID_MSG_UI_BASE358_ENAME_REPEAT";
    
    /**
     * SEQ_REPEAT is used here and again under BASE375, and CODE_REPEAT appears under BASE376. Each
     * of these is a separate value.
     */
    final public static String ID_MSG_UI_BASE359_SEQ_REPEAT = "ID_MSG_UI_BASE359_SEQ_REPEAT";
    
    final public static String ID_MSG_UI_BASE360_JNLP_FILE_REPEAT = "ID_MSG_UI_BASE360_JNLP_FILE_REPEAT";
    
    final public static String ID_MSG_UI_BASE361_SEQ_MUST_NUMBER = "ID_MSG_UI_BASE361_SEQ_MUST_NUMBER";
    
    final public static String ID_MSG_UI_BASE362_COMPANY_CODE_MUST_ENG_OR_NUM = "ID_MSG_UI_BASE362_COMPANY_CODE_MUST_ENG_OR_NUM";
    
    final public static String ID_MSG_UI_BASE363_IS_GROUP_COMPANY = "ID_MSG_UI_BASE363_IS_GROUP_COMPANY";

    final public static String ID_MSG_UI_BASE364_MUST_INPUT = "ID_MSG_UI_BASE364_MUST_INPUT"; 
    
    final public static String ID_MSG_UI_BASE365_SHORT_CODE = "ID_MSG_UI_BASE365_SHORT_CODE"; 
    
    final public static String ID_MSG_UI_BASE366_SELECT_GROUP_COMPANY = "ID_MSG_UI_BASE366_SELECT_GROUP_COMPANY";

    final public static String ID_MSG_UI_BASE367_SELECT_IS_GROUP_COMPANY = "ID_MSG_UI_BASE367_SELECT_IS_GROUP_COMPANY";

    /**
     * BASE365, BASE366 and BASE367 are each used a second time, starting with this key. SHORT_CODE
     * and ADD_ORDER_NAME_ERROR, for example, share their first 18 characters,
     * "ID_MSG_UI_BASE365_", and split at the suffix.
     */
    final public static String ID_MSG_UI_BASE365_ADD_ORDER_NAME_ERROR = "ID_MSG_UI_BASE365_ADD_ORDER_NAME_ERROR";
    
    final public static String ID_MSG_UI_BASE366_ADD_ORDER_STATUS_ERROR = "ID_MSG_UI_BASE366_ADD_ORDER_STATUS_ERROR";
    
    final public static String ID_MSG_UI_BASE367_DATE_ERROR = "ID_MSG_UI_BASE367_DATE_ERROR";
    
    final public static String ID_MSG_UI_BASE368_EMP_ID_REPEAT = "ID_MSG_UI_BASE368_EMP_ID_REPEAT";
    
    final public static String ID_MSG_UI_BASE369_MUST_INPUT = "ID_MSG_UI_BASE369_MUST_INPUT";
    
    final public static String ID_MSG_UI_BASE370_SELECT_EMP = "ID_MSG_UI_BASE370_SELECT_EMP";
    
    final public static String ID_MSG_UI_BASE371_MUST_INPUT_DIVERT_DEP = "ID_MSG_UI_BASE371_MUST_INPUT_DIVERT_DEP";
    
    /**
     * BASE372 and BASE373 both end in RESULT_NOT_FOUND. Only their numbers separate them.
     */
    final public static String ID_MSG_UI_BASE372_RESULT_NOT_FOUND = "ID_MSG_UI_BASE372_RESULT_NOT_FOUND";
    
    final public static String ID_MSG_UI_BASE373_RESULT_NOT_FOUND = "ID_MSG_UI_BASE373_RESULT_NOT_FOUND";
    
    final public static String ID_MSG_UI_BASE374_IS_CONTINUE = "ID_MSG_UI_BASE374_IS_CONTINUE";
    
    final public static String ID_MSG_UI_BASE375_SEQ_REPEAT = "ID_MSG_UI_BASE375_SEQ_REPEAT";
    
    final public static String ID_MSG_UI_BASE376_CODE_REPEAT = "ID_MSG_UI_BASE376_CODE_REPEAT";
    
    final public static String ID_MSG_UI_BASE377_CODE_ERROR = "ID_MSG_UI_BASE377_CODE_ERROR";
    
    /**
     * 378 is the highest number in either group, so 379 is the first number above it that no key
     * in this file uses. New keys go before the closing brace, and the value should repeat the new
     * field name.
     */
    final public static String ID_MSG_UI_BASE378_MUST_INPUT = "ID_MSG_UI_BASE378_MUST_INPUT"; 

}
