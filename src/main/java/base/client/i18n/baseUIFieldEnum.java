/*
 * Declares a flat table of public static final String constants and nothing else: no methods, no
 * mutable state and no order of calls to respect. Every key constant holds the exact text of its
 * own field name, so ID_FLD007_ORDER_NO holds "ID_FLD007_ORDER_NO". Because field names are unique
 * within a class, no two of these values can collide. The digits after ID_FLD do not identify a
 * constant on their own, since several digit groups appear in more than one name, and the
 * declaration order often departs from numeric order.
 */
package base.client.i18n;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and an instance carries
 * no state of its own; every member is reached through the class name. The class is not final, so
 * a subclass inherits all these constants and could hide one with a field of the same name, in
 * which case references made through the subclass see the hiding value instead.
 */
public class baseUIFieldEnum {
  /**
   * Holds a CVS-style keyword string that nothing in this class reads. It stands outside the key
   * scheme the other constants follow, because its value is not the text of its own name.
   */
  public static final String VERSION = "$Name:  $, $Id: baseUIFieldEnum.java,v 1.55 2016/02/18 00:03:41 dev_user Exp $";
  /**
   * Like VERSION, a plain text constant whose value is not its own name, so code that relies on
   * every field here spelling its name has to leave this one and VERSION out.
   */
  public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";

    // sso工作区域用到的字段
    public static final String ID_FLD001_CHANGE_USER = "ID_FLD001_CHANGE_USER";
    /**
     * Each initializer is a string literal, so each field is a compile-time constant that javac
     * copies into every class referring to it; editing a value here without recompiling those
     * classes leaves them holding the old text.
     */
    public static final String ID_FLD002_UPDATE_WORK_AREA = "ID_FLD002_UPDATE_WORK_AREA";

    /**
     * Keys should be compared with equals. Identical literals are interned, so == also happens to
     * hold for values taken straight from these constants, but it fails for equal strings built or
     * read at run time.
     */
    public static final String ID_FLD003_WAITING_ISSUE = "ID_FLD003_WAITING_ISSUE";
    public static final String ID_FLD004_WAITING_APPROVE = "ID_FLD004_WAITING_APPROVE";
    public static final String ID_FLD005_WAITING_MODIFY = "ID_FLD005_WAITING_MODIFY";
    public static final String ID_FLD006_REJECT = "ID_FLD006_REJECT";

    /**
     * Matching is by exact, case-sensitive text, so a lower-case copy of this key, or one with
     * surrounding spaces, does not equal the constant.
     */
    public static final String ID_FLD007_ORDER_NO = "ID_FLD007_ORDER_NO";
    /**
     * The digits 008 begin both this name and the next one, so the number alone cannot pick out a
     * key; the full strings differ and stay distinct.
     */
    public static final String ID_FLD008_OPERATION_OPEN = "ID_FLD008_OPERATION_OPEN";
    public static final String ID_FLD008_ORDER_HISTORY = "ID_FLD008_ORDER_HISTORY";

    /**
     * Digits 009 to 011 follow straight on from 008 here, but later groups break that order; the
     * keys with digits 023 to 027 are declared only after 144.
     */
    public static final String ID_FLD009_ADDRESS = "ID_FLD009_ADDRESS";
    public static final String ID_FLD010_TEL = "ID_FLD010_TEL";
    public static final String ID_FLD011_APPROVE_TIME = "ID_FLD011_APPROVE_TIME";

    //控件管理字段
    public static final String ID_FLD012_CONTROL_COMPONENT="ID_FLD012_CONTROL_COMPONENT";

    /**
     * 对话框里的标题字段枚举值
     */
    public static final String ID_FLD028_ERROR = "ID_FLD028_ERROR";
    /**
     * This dialog group starts at 028 after 012, and digits 013 to 022 and 024 have no constant
     * anywhere in the class, so a string carrying one of those numbers equals none of these
     * values.
     */
    public static final String ID_FLD029_PROMPT = "ID_FLD029_PROMPT";
    public static final String ID_FLD030_WARNING = "ID_FLD030_WARNING";
    public static final String ID_FLD031_CONFIRMATION = "ID_FLD031_CONFIRMATION";
    /**
     * These YES and NO keys are separate values from ID_FLD063_YES and ID_FLD064_NO further down;
     * an equals test against one never matches the other.
     */
    public static final String ID_FLD032_YES = "ID_FLD032_YES";
    public static final String ID_FLD033_NO = "ID_FLD033_NO";
    public static final String ID_FLD034_CLOSE = "ID_FLD034_CLOSE";
    /**
     * ID_FLD035_PLEASE_INPUT_NAME_NUMBER and ID_FLD067_PLEASE_INPUT_NAME_NUMBER differ only in
     * their digits, and 065 and 066 carry NAME_NUMBER as well; all four values are distinct, so
     * the exact constant has to be named.
     */
    public static final String ID_FLD035_PLEASE_INPUT_NAME_NUMBER = "ID_FLD035_PLEASE_INPUT_NAME_NUMBER";
    /**
     * The declaration wraps onto a second line only for length; the value is still one literal and
     * still a compile-time constant like the single-line ones.
     */
    public static final String ID_FLD036_PLEASE_INPUT_PASSWORD_NOT_NULL =
       "ID_FLD036_PLEASE_INPUT_PASSWORD_NOT_NULL";
    public static final String ID_FLD037_PLEASE_INPUT_NAME_AND_PASSWORD =
       "ID_FLD037_PLEASE_INPUT_NAME_AND_PASSWORD";
    public static final String ID_FLD038_NAME = "ID_FLD038_NAME";
    public static final String ID_FLD039_NUMBER = "ID_FLD039_NUMBER";
    public static final String ID_FLD040_PASSWORD = "ID_FLD040_PASSWORD";
    public static final String ID_FLD041_TO_VALIDATE_INPUT = "ID_FLD041_TO_VALIDATE_INPUT";
    /**
     * SURE ends nine separate keys in this class, with digits 042, 068, 092, 189, 231, 261, 275,
     * 303 and 328; each is its own string, and none stands in for another in an equals test.
     */
    public static final String ID_FLD042_SURE = "ID_FLD042_SURE";


    /**
     * 已授权订单
     */
    //查询条件
    public static final String ID_FLD060_PART_NUMBER="ID_FLD060_PART_NUMBER";
    /**
     * QUERY ends the keys with digits 062, 133, 260 and 392; the single-query and multi-query keys
     * at 175 and 176 are further separate values.
     */
    public static final String ID_FLD061_PART_NAME="ID_FLD061_PART_NAME";
    public static final String ID_FLD062_QUERY="ID_FLD062_QUERY";
    //编辑工作区
    public static final String ID_FLD063_YES="ID_FLD063_YES";
    public static final String ID_FLD064_NO="ID_FLD064_NO";
    //对话框

    public static final String ID_FLD065_PUT_NAME_NUMBER="ID_FLD065_PUT_NAME_NUMBER";
    public static final String ID_FLD066_PLEASE_INPUT_NAME_NUMBER_PASSWORD="ID_FLD066_PLEASE_INPUT_NAME_NUMBER_PASSWORD";
    public static final String ID_FLD067_PLEASE_INPUT_NAME_NUMBER="ID_FLD067_PLEASE_INPUT_NAME_NUMBER";
    public static final String ID_FLD068_SURE="ID_FLD068_SURE";
    public static final String ID_FLD069_CANCEL="ID_FLD069_CANCEL";
    /**
     * <备用 弹出框
     */
    //日历
    public static final String ID_FLD070_YEAR="ID_FLD070_YEAR";
    /**
     * The value keeps the name's letters exactly, MOUTH included, so any text meant to match it
     * must carry those same letters; ID_FLD123_MOUTH uses the same letters under other digits.
     */
    public static final String ID_FLD071_MOUTH="ID_FLD071_MOUTH";
    public static final String ID_FLD072_HOUR="ID_FLD072_HOUR";
    public static final String ID_FLD073_MINUTE="ID_FLD073_MINUTE";
    /**
     * Digits 074 to 080 carry the suffixes SUN, MON, TUE, WED, THU, FRI and SAT in that order;
     * digits 350 to 356 repeat the same suffixes in the same order as a separate set of values.
     */
    public static final String ID_FLD074_SUN="ID_FLD074_SUN";
    public static final String ID_FLD075_MON="ID_FLD075_MON";
    public static final String ID_FLD076_TUE="ID_FLD076_TUE";
    public static final String ID_FLD077_WED="ID_FLD077_WED";
    public static final String ID_FLD078_THU="ID_FLD078_THU";
    public static final String ID_FLD079_FRI="ID_FLD079_FRI";
    public static final String ID_FLD080_SAT="ID_FLD080_SAT";
    public static final String ID_FLD081_SONG="ID_FLD081_SONG";
    public static final String ID_FLD082_CHOOSE="ID_FLD082_CHOOSE";
    public static final String ID_FLD083_MULTIPLE_SELECTIONS_DIALOG="ID_FLD083_MULTIPLE_SELECTIONS_DIALOG";
    /**
     * The department and staff keys with digits 084 to 093 echo later suffixes such as
     * DEPARTMENT_CODE at 258 and NAME at 320, yet each is a different string.
     */
    public static final String ID_FLD084_DEPARTMENT_CODE="ID_FLD084_DEPARTMENT_CODE";
    public static final String ID_FLD085_DEPARTMENT_NAME="ID_FLD085_DEPARTMENT_NAME";
    public static final String ID_FLD086_NUMBER="ID_FLD086_NUMBER";
    public static final String ID_FLD087_NAME="ID_FLD087_NAME";
    public static final String ID_FLD088_DEPARTMENT_LIST="ID_FLD088_DEPARTMENT_LIST";
    public static final String ID_FLD089_ALLINFORMATION="ID_FLD089_ALLINFORMATION";
    public static final String ID_FLD090_PERINFORMATION="ID_FLD090_PERINFORMATION";
    public static final String ID_FLD091_STAFF_LIST="ID_FLD091_STAFF_LIST";
    public static final String ID_FLD092_SURE="ID_FLD092_SURE";
    public static final String ID_FLD093_CLEAR="ID_FLD093_CLEAR";
    /**
     * 备用
     */

    //该组建显示的字符
    public static final String ID_FLD094_PART="ID_FLD094_PART";
    /**
     * ID_FLD392_QUERY is declared out of numeric order between 095 and 096, and its digits are
     * shared with ID_FLD392_COMPONENT in the report-designer group, so look a key up by its full
     * name.
     */
    public static final String ID_FLD095_PERSON="ID_FLD095_PERSON";
    public static final String ID_FLD392_QUERY="ID_FLD392_QUERY";


    /**
     * 数据导入
     */
    public static final String ID_FLD096_DATA_IMPORT = "ID_FLD096_DATA_IMPORT";
    public static final String ID_FLD097_EXIT_THE_MENU="ID_FLD097_EXIT_THE_MENU";


    /**
     * 单表查询
     */
    public static final String ID_FLD098_SEARCH = "ID_FLD098_SEARCH";
    /**
     * Digits 098 to 115 run without a gap; 105 NEW_WINDOW and 115 A_NEW_WINDOW share their ending
     * but differ in full text.
     */
    public static final String ID_FLD099_COPY = "ID_FLD099_COPY";
    public static final String ID_FLD100_FILTER = "ID_FLD100_FILTER";
    public static final String ID_FLD101_SORTING = "ID_FLD101_SORTING";
    public static final String ID_FLD102_HIDE_COLUMN = "ID_FLD102_HIDE_COLUMN";
    public static final String ID_FLD103_FROZEN_COLUMNS = "ID_FLD103_FROZEN_COLUMNS";
    public static final String ID_FLD104_CONDITION_SELECTION = "ID_FLD104_CONDITION_SELECTION";
    public static final String ID_FLD105_NEW_WINDOW = "ID_FLD105_NEW_WINDOW";
    public static final String ID_FLD106_THE_DATA_AREA = "ID_FLD106_THE_DATA_AREA";
    public static final String ID_FLD107_SHOW_ALL_DATA = "ID_FLD107_SHOW_ALL_DATA";
    public static final String ID_FLD108_HIDE_ALL_DATA = "ID_FLD108_HIDE_ALL_DATA";
    public static final String ID_FLD109_FILTERING_OPTIONS = "ID_FLD109_FILTERING_OPTIONS";
    public static final String ID_FLD110_OPTIONS = "ID_FLD110_OPTIONS";
    public static final String ID_FLD111_WHETHER_SORTING = "ID_FLD111_WHETHER_SORTING";
    public static final String ID_FLD112_CONDITIONS = "ID_FLD112_CONDITIONS";
    public static final String ID_FLD113_PLEASE_ENTER_A_NUMERIC_VALUE = "ID_FLD113_PLEASE_ENTER_A_NUMERIC_VALUE";
    public static final String ID_FLD114_RESULTS_THE_TOTAL_SEARCH = "ID_FLD114_RESULTS_THE_TOTAL_SEARCH";
    public static final String ID_FLD115_A_NEW_WINDOW = "ID_FLD115_A_NEW_WINDOW";

    /**
     * 数据汇总
     */
     public static final String ID_FLD116_DATA_SUMMARY_TABLE = "ID_FLD116_DATA_SUMMARY_TABLE";
     /**
      * TOTAL and SUMMARY follow DATA_SUMMARY_TABLE at 116; the deeper indentation of this group is
      * layout only.
      */
     public static final String ID_FLD117_TOTAL = "ID_FLD117_TOTAL";
     public static final String ID_FLD118_SUMMARY = "ID_FLD118_SUMMARY";

     /**
      *年月日
      */

     public static final String ID_FLD119_A_TIME_TABLE = "ID_FLD119_A_TIME_TABLE";
     public static final String ID_FLD120_A_TABLE_OF_PEOPLE = "ID_FLD120_A_TABLE_OF_PEOPLE";
     public static final String ID_FLD121_SAVE = "ID_FLD121_SAVE";

     /**
      * ID_FLD122_YEAR is a second YEAR key beside ID_FLD070_YEAR, just as 071 and 123 share MOUTH
      * and 072 and 125 share HOUR, so these time-unit suffixes each exist twice under different
      * digits.
      */
     public static final String ID_FLD122_YEAR = "ID_FLD122_YEAR";

     /**
      * 导出文件-文件路径
      */
     public static final String ID_FLD123_MOUTH = "ID_FLD123_MOUTH";
     /**
      * Digits 123 to 129 run without a gap; ID_FLD127_SECONG keeps its letters exactly in the
      * value, so matching text must use those letters.
      */
     public static final String ID_FLD124_DAY = "ID_FLD124_DAY";
     public static final String ID_FLD125_HOUR = "ID_FLD125_HOUR";
     public static final String ID_FLD126_MIN = "ID_FLD126_MIN";
     public static final String ID_FLD127_SECONG = "ID_FLD127_SECONG";
     public static final String ID_FLD128_SELECT_A_FILE_PATH = "ID_FLD128_SELECT_A_FILE_PATH";
     public static final String ID_FLD129_STRIP = "ID_FLD129_STRIP";

     /**
      * 表单查询
      */
     public static final String ID_FLD130_QUERY_FORM = "ID_FLD130_QUERY_FORM";
     /**
      * The form-query keys skip 138, with 137 followed directly by 139, and no ID_FLD138 constant
      * exists anywhere in the class.
      */
     public static final String ID_FLD131_ORGANIZER = "ID_FLD131_ORGANIZER";
     public static final String ID_FLD132_CREATION_DATE = "ID_FLD132_CREATION_DATE";
     public static final String ID_FLD133_QUERY = "ID_FLD133_QUERY";
     public static final String ID_FLD134_FORM_NUMBER = "ID_FLD134_FORM_NUMBER";
     public static final String ID_FLD135_FORM_VERSION_NUMBER = "ID_FLD135_FORM_VERSION_NUMBER";
     public static final String ID_FLD136_STATE = "ID_FLD136_STATE";
     public static final String ID_FLD137_EMPLOYEE_NUMBER = "ID_FLD137_EMPLOYEE_NUMBER";
     public static final String ID_FLD139_THE_TERM_OF_AGENCY = "ID_FLD139_THE_TERM_OF_AGENCY";
     public static final String ID_FLD140_THE_MAIN_AGENT = "ID_FLD140_THE_MAIN_AGENT";
     public static final String ID_FLD141_THE_SECONDARY_AGENT = "ID_FLD141_THE_SECONDARY_AGENT";
     public static final String ID_FLD142_THE_THIRD_AGENT = "ID_FLD142_THE_THIRD_AGENT";
     /**
      * EMPSTATUS_1 and EMPSTATUS_2 differ only in their final digit, both in name and in value,
      * and ID_FLD027_EMPSTATUS is a third, separate key with no digit suffix.
      */
     public static final String ID_FLD143_EMPSTATUS_1 = "ID_FLD143_EMPSTATUS_1";
     public static final String ID_FLD144_EMPSTATUS_2 = "ID_FLD144_EMPSTATUS_2";

     //左边框的标题
     public static final String ID_FLD023_MGR ="ID_FLD023_MGR";
     /**
      * These left-side keys carry the low digits 023, 025, 026 and 027 but are declared after 144,
      * and 024 has no constant; ID_FLD023_MGR and ID_FLD655_MGR are different values.
      */
     public static final String ID_FLD025_ENAME ="ID_FLD025_ENAME";
     public static final String ID_FLD026_DEPARTMENT ="ID_FLD026_DEPARTMENT";
     public static final String ID_FLD027_EMPSTATUS ="ID_FLD027_EMPSTATUS";

     //右边框的Title
     public static final String ID_FLD145_ESTABLISHMENT_OF_HUMAN_NOTE="ID_FLD145_ESTABLISHMENT_OF_HUMAN_NOTE";
     /**
      * Digits 145 to 151 have twins at 638 to 644 with the same suffixes in the same order, for
      * example ID_FLD146_THE_MODIFIER and ID_FLD639_THE_MODIFIER; each pair differs only in
      * digits, so moving a caller from one to the other changes the key it uses.
      */
     public static final String ID_FLD146_THE_MODIFIER="ID_FLD146_THE_MODIFIER";
     public static final String ID_FLD147_EDITION="ID_FLD147_EDITION";
     public static final String ID_FLD148_TIME="ID_FLD148_TIME";
     public static final String ID_FLD149_THE_FORM_OF_STATE="ID_FLD149_THE_FORM_OF_STATE";
     public static final String ID_FLD150_AUDIT_THE_ESTABLISHMEN="ID_FLD150_AUDIT_THE_ESTABLISHMEN";
     public static final String ID_FLD151_AUDIT="ID_FLD151_AUDIT";
     public static final String ID_FLD152_THE_CONTENT_OF_THE_FORM="ID_FLD152_THE_CONTENT_OF_THE_FORM";
     public static final String ID_FLD153_DOCUMENT_APPROVAL_INFORMATION="ID_FLD153_DOCUMENT_APPROVAL_INFORMATION";
     /**
      * The value holds FORM_NUMBE exactly as the name does, while 134 holds FORM_NUMBER; the two
      * strings are not equal and cannot be swapped.
      */
     public static final String ID_FLD154_FORM_NUMBE="ID_FLD154_FORM_NUMBE";
     public static final String ID_FLD155_VERSION_NUMBER="ID_FLD155_VERSION_NUMBER";
     public static final String ID_FLD156_STATE="ID_FLD156_STATE";
     public static final String ID_FLD157_ESTABLISHMENT_OF_HUMAN="ID_FLD157_ESTABLISHMENT_OF_HUMAN";
     public static final String ID_FLD158_CREATION_DATE="ID_FLD158_CREATION_DATE";
     public static final String ID_FLD159_CHANGEPERSON="ID_FLD159_CHANGEPERSON";
     public static final String ID_FLD160_CHANGEDATE="ID_FLD160_CHANGEDATE";
     public static final String ID_FLD161_DUTY="ID_FLD161_DUTY";
     public static final String ID_FLD162_MEMO="ID_FLD162_MEMO";
     public static final String ID_FLD163_COMMENT="ID_FLD163_COMMENT";
     public static final String ID_FLD164_NOTIFY="ID_FLD164_NOTIFY";


     //右边框的按钮
     public static final String ID_FLD165_THE_ATTACHED_FILE="ID_FLD165_THE_ATTACHED_FILE";
     /**
      * Button keys 165 to 184 run without gaps. ID_FLD182_DOWNLOAD is one of four DOWNLOAD keys,
      * the others being 348, 349 and 350 under the next heading.
      */
     public static final String ID_FLD166_ANNEX="ID_FLD166_ANNEX";
     public static final String ID_FLD167_DOCUMENTS_ISSUED="ID_FLD167_DOCUMENTS_ISSUED";
     public static final String ID_FLD168_TO_VOID="ID_FLD168_TO_VOID";
     public static final String ID_FLD169_ADD="ID_FLD169_ADD";
     public static final String ID_FLD170_SAVE="ID_FLD170_SAVE";
     public static final String ID_FLD171_CANCEL="ID_FLD171_CANCEL";
     public static final String ID_FLD172_REFRESH="ID_FLD172_REFRESH";
     public static final String ID_FLD173_MODIFY="ID_FLD173_MODIFY";
     public static final String ID_FLD174_DELETE="ID_FLD174_DELETE";
     public static final String ID_FLD175_SINGLEQUERY="ID_FLD175_SINGLEQUERY";
     public static final String ID_FLD176_MULTIQUERY="ID_FLD176_MULTIQUERY";
     public static final String ID_FLD177_PRINT="ID_FLD177_PRINT";
     public static final String ID_FLD178_EXIT="ID_FLD178_EXIT";
     public static final String ID_FLD179_HELP="ID_FLD179_HELP";
     public static final String ID_FLD180_EXPORT="ID_FLD180_EXPORT";
     public static final String ID_FLD181_IMPORT="ID_FLD181_IMPORT";
     public static final String ID_FLD182_DOWNLOAD="ID_FLD182_DOWNLOAD";
     public static final String ID_FLD183_APPROVAL="ID_FLD183_APPROVAL";
     /**
      * ID_FLD184_REJECT and ID_FLD006_REJECT are distinct values, as are 183 APPROVAL and 004
      * WAITING_APPROVE; no constant here maps one key to another.
      */
     public static final String ID_FLD184_REJECT="ID_FLD184_REJECT";

     //报表按钮
     public static final String ID_FLD191_OPENREPORT="ID_FLD191_OPENREPORT";
     /**
      * The report buttons take 191 to 193 while 185 to 190 are declared further down under the
      * upload heading, so file order and numeric order differ here.
      */
     public static final String ID_FLD192_CLOSEREPORT="ID_FLD192_CLOSEREPORT";
     public static final String ID_FLD193_RELATIONREPORT="ID_FLD193_RELATIONREPORT";


     /**
      * 下载
      */
         public static final String ID_FLD347_SYSTEM_MESSAGE="ID_FLD347_SYSTEM_MESSAGE";
         /**
          * Digits 348, 349 and 350 each name a DOWNLOAD key here and other keys later: 348
          * ADD_SCHEDULED_TASK, 349 DELETE_A_SCHEDULED_TASK and UPDATE_EXECUTE_STATUS, and 350 SUN.
          * The keys 347 to 350 are also declared before 185 despite their higher digits.
          */
         public static final String ID_FLD348_DOWNLOAD="ID_FLD348_DOWNLOAD";
         public static final String ID_FLD349_DOWNLOAD="ID_FLD349_DOWNLOAD";
         public static final String ID_FLD350_DOWNLOAD="ID_FLD350_DOWNLOAD";
     /**
      * 文件上传--文档目录结构
      */
     public static final String ID_FLD185_TURN_OFF_THIS_FEATURE="ID_FLD185_TURN_OFF_THIS_FEATURE";
     /**
      * Digits 185 to 190 fill the gap below the report buttons at 191; ID_FLD189_SURE below is one
      * more of the separate SURE keys.
      */
     public static final String ID_FLD186_DIRECTORY_FILE="ID_FLD186_DIRECTORY_FILE";

     public static final String ID_FLD187_UPLOAD_FILE="ID_FLD187_UPLOAD_FILE";
     public static final String ID_FLD188_SELECT_THE_DIRECTORY="ID_FLD188_SELECT_THE_DIRECTORY";
     public static final String ID_FLD189_SURE="ID_FLD189_SURE";
     public static final String ID_FLD190_PLEASE_SELECT_A_DIRECTORY="ID_FLD190_PLEASE_SELECT_A_DIRECTORY";

    /**
     * 基础数据设置
     */
    public static final String ID_FLD203_BASIC_DATA_TABLE="ID_FLD203_BASIC_DATA_TABLE";
    /**
     * This group starts at 203 and skips 204, 205 and 210 to 213; those digits have no constant
     * anywhere in the class.
     */
    public static final String ID_FLD206_EMPLOYEE_NUMBER="ID_FLD206_EMPLOYEE_NUMBER";
    public static final String ID_FLD207_DISPLAY="ID_FLD207_DISPLAY";
    public static final String ID_FLD208_THE_AUTHORIZATION_NAME="ID_FLD208_THE_AUTHORIZATION_NAME";
    public static final String ID_FLD209_WHETHER_TO_OPEN="ID_FLD209_WHETHER_TO_OPEN";

    public static final String ID_FLD214_UI_NAME="ID_FLD214_UI_NAME";
    public static final String ID_FLD215_THE_TYPE_OF_FORM="ID_FLD215_THE_TYPE_OF_FORM";
    public static final String ID_FLD216_AUDIT_CYCLE="ID_FLD216_AUDIT_CYCLE";
    public static final String ID_FLD217_THE_ESTABLISHMENT_OF="ID_FLD217_THE_ESTABLISHMENT_OF";
    public static final String ID_FLD218_NOTICE="ID_FLD218_NOTICE";
    public static final String ID_FLD219_THE_AUDIT_PROCESS="ID_FLD219_THE_AUDIT_PROCESS";
    public static final String ID_FLD220_NUMBER="ID_FLD220_NUMBER";
    public static final String ID_FLD221_NAME="ID_FLD221_NAME";
    public static final String ID_FLD222_PART="ID_FLD222_PART";
    public static final String ID_FLD223_REVIEW_STAGE="ID_FLD223_REVIEW_STAGE";
    public static final String ID_FLD224_AUDIT="ID_FLD224_AUDIT";
    public static final String ID_FLD225_AUDIT_ITEMS="ID_FLD225_AUDIT_ITEMS";
    public static final String ID_FLD226_ROLE="ID_FLD226_ROLE";
    public static final String ID_FLD227_GRADE="ID_FLD227_GRADE";
    public static final String ID_FLD228_RANGE="ID_FLD228_RANGE";
    /**
     * ID_FLD229_THE_ESTABLISHMENT_OF repeats the suffix of ID_FLD217_THE_ESTABLISHMENT_OF, and the
     * two values differ only in their digits.
     */
    public static final String ID_FLD229_THE_ESTABLISHMENT_OF="ID_FLD229_THE_ESTABLISHMENT_OF";
    public static final String ID_FLD230_FORM="ID_FLD230_FORM";
    public static final String ID_FLD231_SURE="ID_FLD231_SURE";
    public static final String ID_FLD232_CANCEL="ID_FLD232_CANCEL";
    /**
     * Digits 233, 234, 236 and 237 appear twice, here with ORDER_NAME, SAVE, COL_CHOOSE and
     * COL_ORDER_TYPE and again in the next group with other suffixes, while 235 is used once. Java
     * tells fields apart by full name, so the reuse compiles and the values stay distinct.
     */
    public static final String ID_FLD233_ORDER_NAME = "ID_FLD233_ORDER_NAME";
    public static final String ID_FLD234_SAVE = "ID_FLD234_SAVE";
    public static final String ID_FLD235_CANCEL = "ID_FLD235_CANCEL";
    public static final String ID_FLD236_COL_CHOOSE = "ID_FLD236_COL_CHOOSE";
    public static final String ID_FLD237_COL_ORDER_TYPE = "ID_FLD237_COL_ORDER_TYPE";

     /**
      * 权限管理
      */
     public static final String ID_FLD233_TO_GRANT_AUTHORIZATION="ID_FLD233_TO_GRANT_AUTHORIZATION";
     public static final String ID_FLD234_ROLE="ID_FLD234_ROLE";
     /**
      * After 237 the numbering continues at 238 to 245 and then jumps to 257, leaving 246 to 256
      * without constants.
      */
     public static final String ID_FLD236_ADDITIONAL_LEVEL="ID_FLD236_ADDITIONAL_LEVEL";

     public static final String ID_FLD237_PROMPT_INFORMATION="ID_FLD237_PROMPT_INFORMATION";
     public static final String ID_FLD238_ERROR_MESSAGE="ID_FLD238_ERROR_MESSAGE";
     /**
      * UINAME appears at 239, 241 and 277, and UI_NAME with an underscore at 214, 296 and 404; the
      * underscore is part of the value, so the two spellings never compare equal.
      */
     public static final String ID_FLD239_UINAME="ID_FLD239_UINAME";
     public static final String ID_FLD240_NUMBER="ID_FLD240_NUMBER";
     public static final String ID_FLD241_UINAME="ID_FLD241_UINAME";
     public static final String ID_FLD242_JURISDICTION="ID_FLD242_JURISDICTION";
     public static final String ID_FLD243_NUMBER="ID_FLD243_NUMBER";
     public static final String ID_FLD244_ROLE="ID_FLD244_ROLE";
     public static final String ID_FLD245_THE_ROLE_OF_GRADE="ID_FLD245_THE_ROLE_OF_GRADE";

     /**
      * 部門管理
      */
     public static final String ID_FLD257_BASICDATA_ROLEBASIC="ID_FLD257_BASICDATA_ROLEBASIC";
     /**
      * BASICDATA_ROLEBASIC opens this heading alongside department keys; headings are comments
      * only and tie no key to any screen or group in code.
      */
     public static final String ID_FLD258_DEPARTMENT_CODE="ID_FLD258_DEPARTMENT_CODE";
     public static final String ID_FLD259_THE_NAME_OF_THE_DEPARTMENT="ID_FLD259_THE_NAME_OF_THE_DEPARTMENT";
     public static final String ID_FLD260_QUERY="ID_FLD260_QUERY";
     public static final String ID_FLD261_SURE="ID_FLD261_SURE";
     /**
      * ID_FLD262_CANCLE keeps those letters in its value, so it never equals any CANCEL key such
      * as 069, 171, 232, 235 or 400.
      */
     public static final String ID_FLD262_CANCLE="ID_FLD262_CANCLE";
     public static final String ID_FLD263_ERROR_MESSAGE="ID_FLD263_ERROR_MESSAGE";
     public static final String ID_FLD264_SURE_TO_DELETE="ID_FLD264_SURE_TO_DELETE";
     public static final String ID_FLD265_CONFIRMATION_MESSAGE="ID_FLD265_CONFIRMATION_MESSAGE";
     public static final String ID_FLD266_THE_NAME_OF_THE_DEPARTMENT="ID_FLD266_THE_NAME_OF_THE_DEPARTMENT";
     public static final String ID_FLD267_THE_CHANGE_OF_PERSONNEL="ID_FLD267_THE_CHANGE_OF_PERSONNEL";
     public static final String ID_FLD268_THE_TRANSFER_OF_PERSONNEL="ID_FLD268_THE_TRANSFER_OF_PERSONNEL";
     public static final String ID_FLD269_THE_DEPARTMENT_CODE="ID_FLD269_THE_DEPARTMENT_CODE";
     /**
      * CNAME and ENAME pairs recur through the class, as here at 270 and 271 and later at 563 and
      * 564, 570 and 571, and 610 and 611; each side of each pair is its own value.
      */
     public static final String ID_FLD270_THE_DEPARTMENT_CNAME="ID_FLD270_THE_DEPARTMENT_CNAME";
     public static final String ID_FLD271_THE_DEPARTMENT_ENAME="ID_FLD271_THE_DEPARTMENT_ENAME";
     public static final String ID_FLD272_DEPARTMENT_LEVEL="ID_FLD272_DEPARTMENT_LEVEL";
     public static final String ID_FLD273_UPPER_LEVEL_DEPARTMENT_NAME="ID_FLD273_UPPER_LEVEL_DEPARTMENT_NAME";
     public static final String ID_FLD274_THE_TRANSFER_OF_PERSONNEL_TO="ID_FLD274_THE_TRANSFER_OF_PERSONNEL_TO";
     public static final String ID_FLD275_SURE="ID_FLD275_SURE";


     /**
      * 用户的权限处理
      */

      public static final String ID_FLD276_REMOVE_CLASS="ID_FLD276_REMOVE_CLASS";
      /**
       * The user-permission keys 276 to 289 run without a gap, each one a plain literal with
       * nothing computed.
       */
      public static final String ID_FLD277_UINAME="ID_FLD277_UINAME";
      public static final String ID_FLD278_SET_UP_JURISDICTION="ID_FLD278_SET_UP_JURISDICTION";
      public static final String ID_FLD279_JURISDICTION="ID_FLD279_JURISDICTION";
      public static final String ID_FLD280_NUMBER="ID_FLD280_NUMBER";
      public static final String ID_FLD281_NAME="ID_FLD281_NAME";
      public static final String ID_FLD282_DEPARTMENT="ID_FLD282_DEPARTMENT";
      public static final String ID_FLD283_GRADE="ID_FLD283_GRADE";
      public static final String ID_FLD284_IS="ID_FLD284_IS";
      public static final String ID_FLD285_FOR_UI_NAME="ID_FLD285_FOR_UI_NAME";
      public static final String ID_FLD286_REMOVE_OR_IMPROVE="ID_FLD286_REMOVE_OR_IMPROVE";
      public static final String ID_FLD287_CLASS="ID_FLD287_CLASS";
      public static final String ID_FLD288_FOR_THE_USER="ID_FLD288_FOR_THE_USER";
      /**
       * Together with the next heading, digits 276 to 308 are continuous except 297, which has no
       * constant.
       */
      public static final String ID_FLD289_REPEAT="ID_FLD289_REPEAT";

     /**
      * 权限处理
      */
     public static final String ID_FLD290_UI_FAILED="ID_FLD290_UI_FAILED";
     public static final String ID_FLD291_PERSONNEL_PERMISSION_FAILED="ID_FLD291_PERSONNEL_PERMISSION_FAILED";
     public static final String ID_FLD292_OPERATION_AUTHORITY="ID_FLD292_OPERATION_AUTHORITY";
     public static final String ID_FLD293_BLOCKADE_OF_AUTHORITY="ID_FLD293_BLOCKADE_OF_AUTHORITY";
     public static final String ID_FLD294_UIPERMISSION_SET="ID_FLD294_UIPERMISSION_SET";
     public static final String ID_FLD295_UI_ELEMENT="ID_FLD295_UI_ELEMENT";
     public static final String ID_FLD296_UI_NAME="ID_FLD296_UI_NAME";
     public static final String ID_FLD298_UI_ASSIGNED_ROLE="ID_FLD298_UI_ASSIGNED_ROLE";
     public static final String ID_FLD299_COMPONENTS_OF_INFORMATION="ID_FLD299_COMPONENTS_OF_INFORMATION";
     public static final String ID_FLD300_ELEMENT_OBJECT_NAME="ID_FLD300_ELEMENT_OBJECT_NAME";
     public static final String ID_FLD301_ACCESS_CONTROL_ELEMENT="ID_FLD301_ACCESS_CONTROL_ELEMENT";
     public static final String ID_FLD302_ON_THE_TABLE_IN_THE_LIST="ID_FLD302_ON_THE_TABLE_IN_THE_LIST";
     public static final String ID_FLD303_SURE="ID_FLD303_SURE";
     public static final String ID_FLD304_LOCK_TYPE="ID_FLD304_LOCK_TYPE";
     public static final String ID_FLD305_UI_BLOCKADE_OF_AUTHORITY="ID_FLD305_UI_BLOCKADE_OF_AUTHORITY";
     public static final String ID_FLD306_UIOPERATION_AUTHORITY="ID_FLD306_UIOPERATION_AUTHORITY";
     public static final String ID_FLD307_SELECT_THE_NAME="ID_FLD307_SELECT_THE_NAME";
     public static final String ID_FLD308_THE_COLUMN_NAME="ID_FLD308_THE_COLUMN_NAME";

    /**
     * 角色组
     */
    public static final String ID_FLD309_ROLE="ID_FLD309_ROLE";
    /**
     * ID_FLD309_ROLE and ID_FLD310_THE_ROLE_OF_GRADE have twins at 244 and 245 with the same
     * suffixes; each pair differs only in digits.
     */
    public static final String ID_FLD310_THE_ROLE_OF_GRADE="ID_FLD310_THE_ROLE_OF_GRADE";

    /**
     * 人员角色授权
     */
    public static final String ID_FLD311_OPEN_ROLE="ID_FLD311_OPEN_ROLE";
    /**
     * END_DATE at 312 and OPEN_END_DATE at 317 are separate keys even though one name contains the
     * other; a substring or endsWith test would confuse them, an equals test does not.
     */
    public static final String ID_FLD312_END_DATE="ID_FLD312_END_DATE";

    /**
     * 组件授权
     */
    public static final String ID_FLD313_ELEMENT_TYPE_OF_PERMISSION="ID_FLD313_ELEMENT_TYPE_OF_PERMISSION";
    /**
     * The three component-grant keys 313 to 315 continue straight from 312.
     */
    public static final String ID_FLD314_ELEMENT_OPEN_ROLE="ID_FLD314_ELEMENT_OPEN_ROLE";
    public static final String ID_FLD315_OPEN_THE_ROLE_RANK="ID_FLD315_OPEN_THE_ROLE_RANK";

    /**
     * 数据授权
     */
    public static final String ID_FLD316_THE_OPERATION_OF_THE_PROJECT_CONTENTS="ID_FLD316_THE_OPERATION_OF_THE_PROJECT_CONTENTS";
    public static final String ID_FLD317_OPEN_END_DATE="ID_FLD317_OPEN_END_DATE";
    public static final String ID_FLD318_THE_WAY_THE_BLOCKADE="ID_FLD318_THE_WAY_THE_BLOCKADE";

    /**
     * 代理设置
     */
    public static final String ID_FLD319_THE_ROLE_OF_STAFF_LIST="ID_FLD319_THE_ROLE_OF_STAFF_LIST";
    /**
     * NAME and NUMBER suffixes recur at 038 and 039, 086 and 087, 220 and 221, 280 and 281, and
     * NUMBER alone at 240 and 243; pick the constant by full name.
     */
    public static final String ID_FLD320_NAME="ID_FLD320_NAME";
    public static final String ID_FLD321_NUMBER="ID_FLD321_NUMBER";
    public static final String ID_FLD322_STAFF_DEPARTMENTS="ID_FLD322_STAFF_DEPARTMENTS";
    //"ID_FLD323_WHETHER_THE_AGENCY_STAFF" 是否代理员工:
    public static final String ID_FLD323_WHETHER_THE_AGENCY_STAFF="ID_FLD323_WHETHER_THE_AGENCY_STAFF";
    //agency_emp_role
    public static final String ID_FLD324_AGENCY_EMPLOYEE_ROLE="ID_FLD324_AGENCY_EMPLOYEE_ROLE";
    //by_the_agency_staff_name  被代理人员
    public static final String ID_FLD325_BY_THE_AGENCY_STAFF_NAME="ID_FLD325_BY_THE_AGENCY_STAFF_NAME";
    //SURETO_DELETE 确定要删除
    public static final String ID_FLD326_SURETO_DELETE="ID_FLD326_SURETO_DELETE";

    /**
     * 编辑段落
     */
    public static final String ID_FLD327_LINE="ID_FLD327_LINE";
    /**
     * ID_FLD328_SURE is the last of the nine SURE keys in numeric order.
     */
    public static final String ID_FLD328_SURE="ID_FLD328_SURE";
    /**
     * 修改密码面板基本信息
     */
    public static final String ID_FLD329_EMPLOYEE_ID="ID_FLD329_EMPLOYEE_ID";
    /**
     * Password keys 329 to 336 are contiguous; CIPHER at 330 and 331 and the PASSWORD keys at 040,
     * 332, 334, 335 and 336 are all separate strings.
     */
    public static final String ID_FLD330_CIPHER="ID_FLD330_CIPHER";
    public static final String ID_FLD331_NEW_CIPHER="ID_FLD331_NEW_CIPHER";
    public static final String ID_FLD332_CONFIRM_PASSWORD="ID_FLD332_CONFIRM_PASSWORD";
    public static final String ID_FLD333_SIGN_IN="ID_FLD333_SIGN_IN";
    public static final String ID_FLD334_CONFIRM_THE_CHANGE_PASSWORD="ID_FLD334_CONFIRM_THE_CHANGE_PASSWORD";
    public static final String ID_FLD335_THE_OLD_PASSWORD="ID_FLD335_THE_OLD_PASSWORD";
    public static final String ID_FLD336_CHANGE_THE_PASSWORD="ID_FLD336_CHANGE_THE_PASSWORD";

    /**
     * 登陆界面
     */
    //login_account   登录帐号
    public static final String ID_FLD337_LOGIN_ACCOUNT="ID_FLD337_LOGIN_ACCOUNT";
    //THE_COMPANY 公司
    public static final String ID_FLD338_THE_COMPANY="ID_FLD338_THE_COMPANY";
    //return 返回
    public static final String ID_FLD339_RETURN="ID_FLD339_RETURN";
    //account_number 帐号
    public static final String ID_FLD340_ACCOUNT_NUMBER="ID_FLD340_ACCOUNT_NUMBER";
    //CANCEL_THE_CHANGE 取消修改
    public static final String ID_FLD341_CANCEL_THE_CHANGE="ID_FLD341_CANCEL_THE_CHANGE";
    //AUTOMATIC_LOGON 自动登录
    public static final String ID_FLD342_AUTOMATIC_LOGON="ID_FLD342_AUTOMATIC_LOGON";
    //CANCEL_AUTOMATICALLY 取消自动登录
    public static final String ID_FLD343_CANCEL_AUTOMATICALLY="ID_FLD343_CANCEL_AUTOMATICALLY";
    //leave  离开
    public static final String ID_FLD344_LEAVE="ID_FLD344_LEAVE";
    //GATEWAY  网关:
    public static final String ID_FLD345_GATEWAY="ID_FLD345_GATEWAY";
    //LANGUAGES 语言
    public static final String ID_FLD346_LANGUAGES="ID_FLD346_LANGUAGES";
    //ID_FLD348_ADD_SCHEDULED_TASK  添加一个计划任务
    public static final String ID_FLD348_ADD_SCHEDULED_TASK="ID_FLD348_ADD_SCHEDULED_TASK";
    //ID_FLD349_DELETE_A_SCHEDULED_TASK 删除一个计划任务
    public static final String ID_FLD349_DELETE_A_SCHEDULED_TASK="ID_FLD349_DELETE_A_SCHEDULED_TASK";
    //ID_FLD349_UPDATE_EXECUTE_STATUS  修改执行状态
    public static final String ID_FLD349_UPDATE_EXECUTE_STATUS="ID_FLD349_UPDATE_EXECUTE_STATUS";
    //SUN 星期天 
    public static final String ID_FLD350_SUN="ID_FLD350_SUN";
    //monday 星期一
    public static final String ID_FLD351_MON="ID_FLD351_MON";
    //tuesday 星期二
    public static final String ID_FLD352_TUE="ID_FLD352_TUE";
    //wednesday 星期三
    public static final String ID_FLD353_WED="ID_FLD353_WED";
    //thursday 星期四 
    public static final String ID_FLD354_THU="ID_FLD354_THU";
    //friday 星期五
    public static final String ID_FLD355_FRI="ID_FLD355_FRI";
    //saturday 星期六
    public static final String ID_FLD356_SAT="ID_FLD356_SAT";
    //NORMAL 正常
    public static final String ID_FLD357_NORMAL="ID_FLD357_NORMAL";
    //disable 禁用
    public static final String ID_FLD358_DISABLE="ID_FLD358_DISABLE";
    //执行周期 - 每N秒执行
    public static final String ID_FLD359_THE_EXECUTION_OF_EVERY_N_SECONDS="ID_FLD359_THE_EXECUTION_OF_EVERY_N_SECONDS";    
    //执行周期 - 每日定时执行
    public static final String ID_FLD360_FIXED_TIME_EVERY_EXECUTION="ID_FLD360_FIXED_TIME_EVERY_EXECUTION"; 
    //执行周期 - 每周定时执行
    public static final String ID_FLD361_WEEKLY_FIXED_EXECUTION_TIME="ID_FLD361_WEEKLY_FIXED_EXECUTION_TIME"; 
    //执行周期 - 每月定时执行
    public static final String ID_FLD362_MONTHLY_TIME_EVERY_EXECUTION="ID_FLD362_MONTHLY_TIME_EVERY_EXECUTION";   
    //删除选定
    public static final String ID_FLD363_DELETE_SELECTED  ="ID_FLD363_DELETE_SELECTED";    
    //任务名称
    public static final String ID_FLD364_THE_TASK_NAME ="ID_FLD364_THE_TASK_NAME";    
    //路径
    public static final String ID_FLD365_ROUTE ="ID_FLD365_ROUTE";    
    //bat文件路径
    public static final String ID_FLD366_BATCH_PROCESSING_PATH ="ID_FLD366_BATCH_PROCESSING_PATH";    
    //调用计算机IP
    public static final String ID_FLD367_CALL_COMPUTER_IP ="ID_FLD367_CALL_COMPUTER_IP";
    //开始执行时间
    public static final String ID_FLD367_BEGIN_EXECUTE_TIME ="ID_FLD367_BEGIN_EXECUTE_TIME";
    //执行时间
    public static final String ID_FLD368_EXECUTION_TIME ="ID_FLD368_EXECUTION_TIME";
    //执行费用
    public static final String ID_FLD368_EXECUTION_COST ="ID_FLD368_EXECUTION_COST";
    //执行状态
    public static final String ID_FLD369_EXECUTE_STATUS ="ID_FLD369_EXECUTE_STATUS";
    /**
     * The digits 369 are shared with ID_FLD369_EXECUTE_STATUS just above, as 367, 368 and 375 are
     * each shared by two scheduled-task keys; the full names keep the values apart.
     */
    public static final String ID_FLD369_THE_RUNNING_STATE="ID_FLD369_THE_RUNNING_STATE";
    //任务定时器模式
    public static final String ID_FLD370_TASK_TIMER_MODE ="ID_FLD370_TASK_TIMER_MODE";
    //天
    public static final String ID_FLD371_ONE_DAY ="ID_FLD371_ONE_DAY";  
    //周
    public static final String ID_FLD372_A_WEEK ="ID_FLD372_A_WEEK";
    //时
    public static final String ID_FLD373_ONE_HOUR ="ID_FLD373_ONE_HOUR";
    //分
    public static final String ID_FLD374_A_MINUTE ="ID_FLD374_A_MINUTE";
    //每N秒执行
    public static final String ID_FLD375_EVERY_N_SECONDS ="ID_FLD375_EVERY_N_SECONDS";
    //立即执行
    public static final String ID_FLD375_IMMEDIATE_EXECUTE="ID_FLD375_IMMEDIATE_EXECUTE";
    //The task name does not have content.  任务名称未填写Doesnot have content
    public static final String ID_FLD376_THE_TASK_NAME_NO_CONTENT ="ID_FLD376_THE_TASK_NAME_NO_CONTENT";
    //The BAT path does not have content.  bat路径未填写
    public static final String ID_FLD377_JAVA_PROGRAM_PATH_NO_CONTENT ="ID_FLD377_JAVA_PROGRAM_PATH_NO_CONTENT";    
    //The running state of no content.  运行状态未选择
    public static final String ID_FLD378_RUNNING_STATE_OF_NO_CONTENT ="ID_FLD378_RUNNING_STATE_OF_NO_CONTENT";    
    //A list of values that do not have content.  此值列表未设置值
    public static final String ID_FLD379_A_LIST_OF_VALUES ="ID_FLD379_A_LIST_OF_VALUES";    
    //The task execution IP does not have content, executed immediately if does not have content.  任务执行IP未填写，如不填写则立即执行
    public static final String ID_FLD380_COMPUTER_IP_DOES_NOT_HAVE_CONTENT ="ID_FLD380_COMPUTER_IP_DOES_NOT_HAVE_CONTENT";
    //Content is not an integer, please fill out again. 内容不是整数，请重新填写
    public static final String ID_FLD381_CONTENT_IS_NOT_AN_INTEGER ="ID_FLD381_CONTENT_IS_NOT_AN_INTEGER";    
    //The content without the timing mode, please fill out again.  定时器未填写，请重新填写
    public static final String ID_FLD382_THE_CONTENT_WITHOUT_THE_TIMING_MODE ="ID_FLD382_THE_CONTENT_WITHOUT_THE_TIMING_MODE";
    //Does not have the every N seconds value, please fill out again. 每N秒 未填写，请重新填写
    public static final String ID_FLD383_EVERY_N_SECONDS_NO_VALUE ="ID_FLD383_EVERY_N_SECONDS_NO_VALUE";
    //Set the execution cycle by the value of the every N seconds. 设定这个执行周期为每N秒的值
    public static final String ID_FLD384_SET_THE_VALUE_OF_EVERY_N_SECONDS ="ID_FLD384_SET_THE_VALUE_OF_EVERY_N_SECONDS";
    //Does not have a value. One is not selected. 没有添加值，一次也未选择
    public static final String ID_FLD385_HAVE_A_VALUE1 ="ID_FLD385_HAVE_A_VALUE1";
    //Needs to add the value. 需要的时间周期未添加有值
    public static final String ID_FLD386_FOR_NEED_OF_SETTING_VALUE ="ID_FLD386_FOR_NEED_OF_SETTING_VALUE";
    //All of them do not have a value. 某一列全部没有值
    public static final String ID_FLD387_ALL_HAVE_A_VALUE ="ID_FLD387_ALL_HAVE_A_VALUE";
    //All of the columns of time values. 某一列的时间值全部为
    public static final String ID_FLD388_ALL_HAVE_A_VALUE1 ="ID_FLD388_ALL_HAVE_A_VALUE1";
    //Does not have a value of minutes and hours. One is not selected. 没有添加值分 和 时  有一个或以上未选择
    public static final String ID_FLD389_HAVE_A_VALUE2 ="ID_FLD389_HAVE_A_VALUE2";
    //All of the minutes and hours column values are not empty.  分 和  时 某一列值     全部没有值
    public static final String ID_FLD390_ALL_HAVE_A_VALUE2  ="ID_FLD390_ALL_HAVE_A_VALUE2";

    /***************************报表设计平台按钮***********************************************/
    public static final String ID_FLD391_CONTAINER="ID_FLD391_CONTAINER";
    /**
     * ID_FLD392_COMPONENT reuses the digits of ID_FLD392_QUERY near the top. This report-designer
     * group otherwise runs from 391 to 502, with 401, 455, 456, 457, 495, 496 and 497 each naming
     * two keys, and with no constant for 412, 413 or 417.
     */
    public static final String ID_FLD392_COMPONENT="ID_FLD392_COMPONENT";
    public static final String ID_FLD393_CODE="ID_FLD393_CODE";
    public static final String ID_FLD394_REPORTNAME="ID_FLD394_REPORTNAME";
    public static final String ID_FLD395_COPY="ID_FLD395_COPY";
    public static final String ID_FLD396_CREATEREPORT="ID_FLD396_CREATEREPORT";
    public static final String ID_FLD397_REPORTNAME="ID_FLD397_REPORTNAME";
    public static final String ID_FLD398_ISEXTENDSBASEPANEL="ID_FLD398_ISEXTENDSBASEPANEL";
    /**
     * ID_FLD399_COMFIRM keeps its letters exactly; the CONFIRM keys 434, 450, 460, 491 and 629 are
     * different values.
     */
    public static final String ID_FLD399_COMFIRM="ID_FLD399_COMFIRM";
    public static final String ID_FLD400_CANCEL="ID_FLD400_CANCEL";
    /**
     * The digits 401 name two keys, INPUT_THE_REPORTNAME here and UI_RELATIONREPORTSET three
     * declarations below.
     */
    public static final String ID_FLD401_INPUT_THE_REPORTNAME= "ID_FLD401_INPUT_THE_REPORTNAME";
    /**
     * ID_FLD497_COMPILE and ID_FLD498_JDIALOGSHOWALTER are declared among the 400s; 497 also names
     * DELETE_COMPONENT later, while 498 has no other use.
     */
    public static final String ID_FLD497_COMPILE= "ID_FLD497_COMPILE";
    public static final String ID_FLD498_JDIALOGSHOWALTER ="ID_FLD498_JDIALOGSHOWALTER";
    public static final String ID_FLD401_UI_RELATIONREPORTSET ="ID_FLD401_UI_RELATIONREPORTSET";
    public static final String ID_FLD402_EXISTSRELATIONREPORTINUI="ID_FLD402_EXISTSRELATIONREPORTINUI";
    public static final String ID_FLD403_FINDREPORTUSEDBYUI="ID_FLD403_FINDREPORTUSEDBYUI";
    public static final String ID_FLD404_UI_NAME="ID_FLD404_UI_NAME";
    public static final String ID_FLD405_COLUMN_CHOSE ="ID_FLD405_COLUMN_CHOSE";
    /**
     * REPORTNAME ends the keys 394, 397, 406, 409 and 416; each value differs, so keys with the
     * same suffix stay separate.
     */
    public static final String ID_FLD406_COLUMN_REPORTNAME="ID_FLD406_COLUMN_REPORTNAME";
    public static final String ID_FLD407_COLUMN_UINAME="ID_FLD407_COLUMN_UINAME";
    public static final String ID_FLD408_COLUMN_RELATIONREPORTNAME="ID_FLD408_COLUMN_RELATIONREPORTNAME";

    public static final String ID_FLD409_COLUMN_REPORTNAME="ID_FLD409_COLUMN_REPORTNAME";
    public static final String ID_FLD410_COLUMN_UINAME="ID_FLD410_COLUMN_UINAME";
    public static final String ID_FLD411_REPORTSOFNOTCREATEUI="ID_FLD411_REPORTSOFNOTCREATEUI";
    /**
     * 411 is followed directly by 414, so 412 and 413 have no constant, and 417 is skipped between
     * 416 and 418 below.
     */
    public static final String ID_FLD414_PARENTDIROFUI="ID_FLD414_PARENTDIROFUI";

    public static final String ID_FLD415_GENERATING_UINAME="ID_FLD415_GENERATING_UINAME";
    public static final String ID_FLD416_COLUMN_REPORTNAME="ID_FLD416_COLUMN_REPORTNAME";
    public static final String ID_FLD418_COLUMN_GENERATED_UINAME="ID_FLD418_COLUMN_GENERATED_UINAME";
    public static final String ID_FLD419_PARENTDIROFUI="ID_FLD419_PARENTDIROFUI";


    public static final String ID_FLD420_CHOOSEDIROFSAVEJAVAFILE="ID_FLD420_CHOOSEDIROFSAVEJAVAFILE";
    public static final String ID_FLD421_CONTAINERSTATUS="ID_FLD421_CONTAINERSTATUS";
    public static final String ID_FLD422_ADDCONTAINER="ID_FLD422_ADDCONTAINER";
    public static final String ID_FLD423_CONTAINERTYPE="ID_FLD423_CONTAINERTYPE";

    public static final String ID_FLD424_CONTAINERCODE="ID_FLD424_CONTAINERCODE";
    public static final String ID_FLD425_CONTAINER="ID_FLD425_CONTAINER";
    public static final String ID_FLD426_CURRENTCONTAINER="ID_FLD426_CURRENTCONTAINER";
    public static final String ID_FLD427_CONTAINERLAYOUT="ID_FLD427_CONTAINERLAYOUT";

    public static final String ID_FLD428_CONTAINERPRESIZE="ID_FLD428_CONTAINERPRESIZE";
    public static final String ID_FLD429_CONTAINERBODERTITLE="ID_FLD429_CONTAINERBODERTITLE";
    public static final String ID_FLD430_PARENTCONTAINER="ID_FLD430_PARENTCONTAINER";
    /**
     * PARENTCONTAINER2 here and COMPONENT2 at 463 add a digit to otherwise repeated suffixes, and
     * that digit is part of the value.
     */
    public static final String ID_FLD431_PARENTCONTAINER2 = "ID_FLD431_PARENTCONTAINER2";

    public static final String ID_FLD432_PARENTCONTAINERLAYOUT="ID_FLD432_PARENTCONTAINERLAYOUT";
    public static final String ID_FLD433_LOCATIONINPARENTCONTAINER="ID_FLD433_LOCATIONINPARENTCONTAINER";
    public static final String ID_FLD434_CONFIRM="ID_FLD434_CONFIRM";

    public static final String ID_FLD435_SHOWDETAILTABLEOFCONTAINER = "ID_FLD435_SHOWDETAILTABLEOFCONTAINER";
    public static final String ID_FLD436_HIDDENDETAILTABLEOFCONTAINER = "ID_FLD436_HIDDENDETAILTABLEOFCONTAINER";
    /**
     * 435 and 437 share the suffix SHOWDETAILTABLEOFCONTAINER and differ only in digits, with
     * HIDDENDETAILTABLEOFCONTAINER at 436 between them.
     */
    public static final String ID_FLD437_SHOWDETAILTABLEOFCONTAINER ="ID_FLD437_SHOWDETAILTABLEOFCONTAINER";
    /**
     * The space before the semicolon here and on the next line is layout only and does not enter
     * the value.
     */
    public static final String ID_FLD438_COL_CONTAINERCODE= "ID_FLD438_COL_CONTAINERCODE" ;
    public static final String ID_FLD439_COL_CONTAINERTYPE= "ID_FLD439_COL_CONTAINERTYPE" ;

    public static final String ID_FLD440_COL_CONTAINERLAYOUT="ID_FLD440_COL_CONTAINERLAYOUT";
    public static final String ID_FLD441_COL_CONTAINERSIZE="ID_FLD441_COL_CONTAINERSIZE";
    public static final String ID_FLD442_COL_BORDERTITLE="ID_FLD442_COL_BORDERTITLE";

    public static final String ID_FLD443_COL_PARENTCONTAINERCODE="ID_FLD443_COL_PARENTCONTAINERCODE";
    public static final String ID_FLD444_COL_PARENTCONTAINERTYPE="ID_FLD444_COL_PARENTCONTAINERTYPE";

    /**
     * The extra space after String on these declarations is layout only.
     */
    public static final String  ID_FLD445_COL_PARENTCONTAINERLAYOUT="ID_FLD445_COL_PARENTCONTAINERLAYOUT";
    public static final String  ID_FLD446_COL_LOCATIONINPARENTCONTAINER="ID_FLD446_COL_LOCATIONINPARENTCONTAINER";
    public static final String  ID_FLD447_COL_TABNAME="ID_FLD447_COL_TABNAME";
    public static final String  ID_FLD448_COL_CONTAINEROID="ID_FLD448_COL_CONTAINEROID";
    public static final String  ID_FLD449_COL_PARENTCONTAINEROID="ID_FLD449_COL_PARENTCONTAINEROID";
    public static final String  ID_FLD450_CONFIRM="ID_FLD450_CONFIRM";
    public static final String  ID_FLD451_ADD="ID_FLD451_ADD";
    public static final String  ID_FLD452_UPDATE="ID_FLD452_UPDATE";
    public static final String  ID_FLD453_DELETE="ID_FLD453_DELETE";

    public static final String  ID_FLD454_LOCATIONINPARENTCONTAINER="ID_FLD454_LOCATIONINPARENTCONTAINER";
    /**
     * 455, 456 and 457 each name two keys: the ADD, UPDATE and DELETE container keys here, and
     * COMPONENT, TABLEOFCOMPONENT and OPTIONOFCOMPONENT just below.
     */
    public static final String  ID_FLD455_ADD_CONTAINER="ID_FLD455_ADD_CONTAINER";
    public static final String  ID_FLD456_UPDATE_CONTAINER="ID_FLD456_UPDATE_CONTAINER";
    public static final String  ID_FLD457_DELETE_CONTAINER="ID_FLD457_DELETE_CONTAINER";

    public static final String  ID_FLD455_COMPONENT="ID_FLD455_COMPONENT";
    public static final String  ID_FLD456_TABLEOFCOMPONENT="ID_FLD456_TABLEOFCOMPONENT";
    public static final String  ID_FLD457_OPTIONOFCOMPONENT="ID_FLD457_OPTIONOFCOMPONENT";

    public static final String  ID_FLD458_LISTENEROFCOMPONENT="ID_FLD458_LISTENEROFCOMPONENT";
    public static final String  ID_FLD459_STATUSOFCOMPONENT="ID_FLD459_STATUSOFCOMPONENT";
    public static final String  ID_FLD460_CONFIRM="ID_FLD460_CONFIRM";
    public static final String  ID_FLD461_ADDCOMPONENT="ID_FLD461_ADDCOMPONENT";

    public static final String  ID_FLD462_COMPONENTTYPE="ID_FLD462_COMPONENTTYPE";
    public static final String  ID_FLD463_COMPONENT2="ID_FLD463_COMPONENT2";
    public static final String  ID_FLD464_CURRENTCOMPONENT="ID_FLD464_CURRENTCOMPONENT";
    public static final String  ID_FLD465_COMPONENTSIZE="ID_FLD465_COMPONENTSIZE";

    public static final String  ID_FLD466_PARENTCONTAINER="ID_FLD466_PARENTCONTAINER";
    public static final String  ID_FLD467_PARENTCONTAINERLAYOUT="ID_FLD467_PARENTCONTAINERLAYOUT";
    public static final String  ID_FLD468_LOCATIONINPARENTCONTAINER="ID_FLD468_LOCATIONINPARENTCONTAINER";
    public static final String  ID_FLD469_LABELTEXT="ID_FLD469_LABELTEXT";
    public static final String  ID_FLD470_INITDATA="ID_FLD470_INITDATA";

    public static final String  ID_FLD471_SHOWROWLABEL="ID_FLD471_SHOWROWLABEL";
    public static final String  ID_FLD472_COL_CHOOSE="ID_FLD472_COL_CHOOSE";
    public static final String  ID_FLD473_COL_COLUMNNAME="ID_FLD473_COL_COLUMNNAME";
    public static final String  ID_FLD474_COL_COLUMNNAMEOFDB="ID_FLD474_COL_COLUMNNAMEOFDB";

    public static final String  ID_FLD475_COL_JAVACONSTANT="ID_FLD475_COL_JAVACONSTANT";
    public static final String  ID_FLD476_COL_ISHIDDENCOLUMN="ID_FLD476_COL_ISHIDDENCOLUMN";
    public static final String  ID_FLD477_ADDLISTENER="ID_FLD477_ADDLISTENER";
    public static final String  ID_FLD478_EXISTEDLISTENER="ID_FLD478_EXISTEDLISTENER";

    public static final String  ID_FLD479_COL_COMPONENTCODE="ID_FLD479_COL_COMPONENTCODE";
    public static final String  ID_FLD480_COL_COMPONENTTYPE="ID_FLD480_COL_COMPONENTTYPE";
    public static final String  ID_FLD481_COL_COMPONENTSIZE="ID_FLD481_COL_COMPONENTSIZE";
    public static final String  ID_FLD482_COL_LABELTEXT="ID_FLD482_COL_LABELTEXT";

    public static final String  ID_FLD483_COL_INITDATA="ID_FLD483_COL_INITDATA";
    public static final String  ID_FLD484_COL_ISSHOWROWLABEL="ID_FLD484_COL_ISSHOWROWLABEL";
    /**
     * ID_FLD485_COL_PARENTCONATENERCODE keeps those letters in its value, while 443 holds
     * COL_PARENTCONTAINERCODE; the two strings are not equal.
     */
    public static final String  ID_FLD485_COL_PARENTCONATENERCODE="ID_FLD485_COL_PARENTCONATENERCODE";
    public static final String  ID_FLD486_COL_PARENTCONTAINERTYPE="ID_FLD486_COL_PARENTCONTAINERTYPE";

    public static final String  ID_FLD487_COL_PARENTCONTAINERLAYOUT="ID_FLD487_COL_PARENTCONTAINERLAYOUT";
    public static final String  ID_FLD488_COL_LOCATIONINPARENTCONTAINER="ID_FLD488_COL_LOCATIONINPARENTCONTAINER";
    public static final String  ID_FLD489_COL_COMPONENTOID="ID_FLD489_COL_COMPONENTOID";
    public static final String  ID_FLD490_COL_PARENTCONTAINEROID="ID_FLD490_COL_PARENTCONTAINEROID";

    public static final String  ID_FLD491_CONFIRM="ID_FLD491_CONFIRM";
    public static final String  ID_FLD492_ADD="ID_FLD492_ADD";
    public static final String  ID_FLD493_UPDATE="ID_FLD493_UPDATE";
    public static final String  ID_FLD494_DELETE="ID_FLD494_DELETE";

    /**
     * 495 and 496 also name IMPORTPACKAGE and FIELDSETTING three declarations below, and 497 also
     * names COMPILE earlier in the group.
     */
    public static final String  ID_FLD495_ADD_COMPONENT="ID_FLD495_ADD_COMPONENT";
    public static final String  ID_FLD496_UPDATE_COMPONENT="ID_FLD496_UPDATE_COMPONENT";
    public static final String  ID_FLD497_DELETE_COMPONENT="ID_FLD497_DELETE_COMPONENT";
    public static final String  ID_FLD495_IMPORTPACKAGE="ID_FLD495_IMPORTPACKAGE";
    public static final String  ID_FLD496_FIELDSETTING="ID_FLD496_FIELDSETTING";
    public static final String  ID_FLD499_METHODSET="ID_FLD499_METHODSET";
    public static final String  ID_FLD500_METHODTYPE="ID_FLD500_METHODTYPE";
    public static final String  ID_FLD501_METHOD="ID_FLD501_METHOD";
    public static final String  ID_FLD502_PLSQL_STATEMENT="ID_FLD502_PLSQL_STATEMENT";

    /**
     * Thirty-nine MEMO keys run from 503 to 539, with 509 used three times as MEMO, MEMO1 and
     * MEMO2; the class itself links none of them to any text beyond its own name.
     */
    public static final String ID_FLD503_MEMO="ID_FLD503_MEMO";
    public static final String ID_FLD504_MEMO="ID_FLD504_MEMO";
    public static final String ID_FLD505_MEMO="ID_FLD505_MEMO";
    public static final String ID_FLD506_MEMO="ID_FLD506_MEMO";
    public static final String ID_FLD507_MEMO="ID_FLD507_MEMO";
    public static final String ID_FLD508_MEMO="ID_FLD508_MEMO";
    public static final String ID_FLD509_MEMO="ID_FLD509_MEMO";
    public static final String ID_FLD509_MEMO1="ID_FLD509_MEMO1";
    public static final String ID_FLD509_MEMO2="ID_FLD509_MEMO2";
    public static final String ID_FLD510_MEMO="ID_FLD510_MEMO";
    public static final String ID_FLD511_MEMO="ID_FLD511_MEMO";
    public static final String ID_FLD512_MEMO="ID_FLD512_MEMO";
    public static final String ID_FLD513_MEMO="ID_FLD513_MEMO";
    public static final String ID_FLD514_MEMO="ID_FLD514_MEMO";
    public static final String ID_FLD515_MEMO="ID_FLD515_MEMO";
    public static final String ID_FLD516_MEMO="ID_FLD516_MEMO";
    public static final String ID_FLD517_MEMO="ID_FLD517_MEMO";
    public static final String ID_FLD518_MEMO="ID_FLD518_MEMO";
    public static final String ID_FLD519_MEMO="ID_FLD519_MEMO";
    public static final String ID_FLD520_MEMO="ID_FLD520_MEMO";
    public static final String ID_FLD521_MEMO="ID_FLD521_MEMO";
    public static final String ID_FLD522_MEMO="ID_FLD522_MEMO";
    public static final String ID_FLD523_MEMO="ID_FLD523_MEMO";
    public static final String ID_FLD524_MEMO="ID_FLD524_MEMO";
    public static final String ID_FLD525_MEMO="ID_FLD525_MEMO";
    public static final String ID_FLD526_MEMO="ID_FLD526_MEMO";
    public static final String ID_FLD527_MEMO="ID_FLD527_MEMO";
    public static final String ID_FLD528_MEMO="ID_FLD528_MEMO";
    public static final String ID_FLD529_MEMO="ID_FLD529_MEMO";
    public static final String ID_FLD530_MEMO="ID_FLD530_MEMO";
    public static final String ID_FLD531_MEMO="ID_FLD531_MEMO";
    public static final String ID_FLD532_MEMO="ID_FLD532_MEMO";
    public static final String ID_FLD533_MEMO="ID_FLD533_MEMO";
    public static final String ID_FLD534_MEMO="ID_FLD534_MEMO";
    public static final String ID_FLD535_MEMO="ID_FLD535_MEMO";
    public static final String ID_FLD536_MEMO="ID_FLD536_MEMO";
    public static final String ID_FLD537_MEMO="ID_FLD537_MEMO";
    public static final String ID_FLD538_MEMO="ID_FLD538_MEMO";
    public static final String ID_FLD539_MEMO="ID_FLD539_MEMO";
    /**
     * The digits 540 name two keys, INPUT_PLSQL_NAME and RELATIONREPORTNAME; the latter is a
     * different value from ID_FLD408_COLUMN_RELATIONREPORTNAME.
     */
    public static final String ID_FLD540_INPUT_PLSQL_NAME="ID_FLD540_INPUT_PLSQL_NAME";
    public static final String ID_FLD540_RELATIONREPORTNAME="ID_FLD540_RELATIONREPORTNAME";

    /**
     * FINDORREPLACE at 541 and FINDREPLACE at 547 differ only by OR, and that is enough to make
     * them different values.
     */
    public static final String ID_FLD541_FINDORREPLACE="ID_FLD541_FINDORREPLACE";
    public static final String ID_FLD542_COPY="ID_FLD542_COPY";
    public static final String ID_FLD543_CUT="ID_FLD543_CUT";
    public static final String ID_FLD544_PASTE="ID_FLD544_PASTE";
    public static final String ID_FLD545_UNDO="ID_FLD545_UNDO";
    public static final String ID_FLD546_REDO="ID_FLD546_REDO";
    public static final String ID_FLD547_FINDREPLACE="ID_FLD547_FINDREPLACE";
    public static final String ID_FLD548_FIND="ID_FLD548_FIND";
    public static final String ID_FLD549_REPLACE="ID_FLD549_REPLACE";
    /**
     * REPLACE at 549 and REPLACE2 here differ only by the trailing digit, and REPLACEALL at 551 is
     * a third key.
     */
    public static final String ID_FLD550_REPLACE2 = "ID_FLD550_REPLACE2";
    public static final String ID_FLD551_REPLACEALL = "ID_FLD551_REPLACEALL";

    /**
     * ID_FLD552_COLSE keeps those letters in its value, so it never equals ID_FLD034_CLOSE.
     */
    public static final String ID_FLD552_COLSE = "ID_FLD552_COLSE";
    public static final String ID_FLD553_NOTFINDSTRING = "ID_FLD553_NOTFINDSTRING";
    
    /**
     * The department-group keys 554 to 561 continue the numbering from 553 without a gap.
     */
    public static final String ID_FLD554_DEP_GROUP= "ID_FLD554_DEP_GROUP";
    public static final String ID_FLD555_NEW_DEP_GROUP= "ID_FLD555_NEW_DEP_GROUP";
    public static final String ID_FLD556_DEP_ID= "ID_FLD556_DEP_ID";
    public static final String ID_FLD557_DEP_NAME= "ID_FLD557_DEP_NAME";
    public static final String ID_FLD558_NEW_DEP_ID= "ID_FLD558_NEW_DEP_ID";
    public static final String ID_FLD559_NEW_DEP_NAME= "ID_FLD559_NEW_DEP_NAME";
    public static final String ID_FLD560_OLD_DEP_GROUP= "ID_FLD560_OLD_DEP_GROUP";
    public static final String ID_FLD561_COMPARE_DEP_GROUP= "ID_FLD561_COMPARE_DEP_GROUP";


    /**
     * 562 to 575 and 576 to 587 share suffixes, the second set ending in _TB, but the sets differ:
     * only the first has DEP_MAIN_LEADER and DEP_LEADER, and LEADER_DEP comes before LEADER_CNAME
     * in the first set but after LEADER_ENAME in the second. DEP_ID also appears at 556.
     */
    public static final String ID_FLD562_DEP_ID =  "ID_FLD562_DEP_ID";
    public static final String ID_FLD563_DEP_CNAME =  "ID_FLD563_DEP_CNAME";
    public static final String ID_FLD564_DEP_ENAME =  "ID_FLD564_DEP_ENAME";
    public static final String ID_FLD565_DEP_PARENT =  "ID_FLD565_DEP_PARENT";
    public static final String ID_FLD566_DEP_MAIN_LEADER =  "ID_FLD566_DEP_MAIN_LEADER";
    public static final String ID_FLD567_DEP_LEADER =  "ID_FLD567_DEP_LEADER";
    public static final String ID_FLD568_DEP_EMPID =  "ID_FLD568_DEP_EMPID";
    public static final String ID_FLD569_LEADER_DEP =  "ID_FLD569_LEADER_DEP";
    public static final String ID_FLD570_LEADER_CNAME =  "ID_FLD570_LEADER_CNAME";
    public static final String ID_FLD571_LEADER_ENAME =  "ID_FLD571_LEADER_ENAME";
    public static final String ID_FLD572_LEADER_PARENT =  "ID_FLD572_LEADER_PARENT";
    public static final String ID_FLD573_LEADER_TELEPHONE =  "ID_FLD573_LEADER_TELEPHONE";
    public static final String ID_FLD574_LEADER_MOBILEPHONE =  "ID_FLD574_LEADER_MOBILEPHONE";
    public static final String ID_FLD575_LEADER_MAIL =  "ID_FLD575_LEADER_MAIL";
    
    public static final String ID_FLD576_DEP_ID_TB =  "ID_FLD576_DEP_ID_TB";
    public static final String ID_FLD577_DEP_CNAME_TB =  "ID_FLD577_DEP_CNAME_TB";
    public static final String ID_FLD578_DEP_ENAME_TB =  "ID_FLD578_DEP_ENAME_TB";
    public static final String ID_FLD579_DEP_PARENT_TB =  "ID_FLD579_DEP_PARENT_TB";
    public static final String ID_FLD580_DEP_EMPID_TB =  "ID_FLD580_DEP_EMPID_TB";
    public static final String ID_FLD581_LEADER_CNAME_TB =  "ID_FLD581_LEADER_CNAME_TB";
    public static final String ID_FLD582_LEADER_ENAME_TB =  "ID_FLD582_LEADER_ENAME_TB";
    public static final String ID_FLD583_LEADER_DEP_TB =  "ID_FLD583_LEADER_DEP_TB";
    public static final String ID_FLD584_LEADER_PARENT_TB =  "ID_FLD584_LEADER_PARENT_TB";
    public static final String ID_FLD585_LEADER_TELEPHONE_TB =  "ID_FLD585_LEADER_TELEPHONE_TB";
    public static final String ID_FLD586_LEADER_MOBILEPHONE_TB =  "ID_FLD586_LEADER_MOBILEPHONE_TB";
    public static final String ID_FLD587_LEADER_MAIL_TB =  "ID_FLD587_LEADER_MAIL_TB";
    /**
     * ID_FLD588_NAME follows the _TB set and has no _TB form.
     */
    public static final String ID_FLD588_NAME =  "ID_FLD588_NAME";

    public static final String ID_FLD589_PROGRAM = "ID_FLD589_PROGRAM";
    public static final String ID_FLD590_PROGRAM_ID = "ID_FLD590_PROGRAM_ID";
    public static final String ID_FLD591_ORDER_PREFIX = "ID_FLD591_ORDER_PREFIX";
    public static final String ID_FLD592_ORDER_PREFIX_MEMO = "ID_FLD592_ORDER_PREFIX_MEMO";
    public static final String ID_FLD593_GROUP_COMPANY_MEMO = "ID_FLD593_GROUP_COMPANY_MEMO";
    public static final String ID_FLD594_EVERYONE_UI_MEMO = "ID_FLD594_EVERYONE_UI_MEMO";
    public static final String ID_FLD595_SYSTEM_FUNC_MEMO = "ID_FLD595_SYSTEM_FUNC_MEMO";
    public static final String ID_FLD596_OFFICIAL_VERSION_MEMO = "ID_FLD596_OFFICIAL_VERSION_MEMO";
    public static final String ID_FLD597_DEFEAT = "ID_FLD597_DEFEAT";
    public static final String ID_FLD598_IS_VENDOR = "ID_FLD598_IS_VENDOR";
    public static final String ID_FLD599_LOCK_TIME = "ID_FLD599_LOCK_TIME";
    /**
     * 598, 599 and 600 each name two keys: IS_VENDOR, LOCK_TIME and ORDER_TYPE here, and HCP_Y,
     * HCP_N and OFFICIAL_VERSION_Y just below.
     */
    public static final String ID_FLD600_ORDER_TYPE = "ID_FLD600_ORDER_TYPE";
    
    /**
     * Each flag has a _Y key and a _N key on consecutive digits, with Y first every time: HCP at
     * 598 and 599, OFFICIAL_VERSION at 600 and 601, and likewise through FREEZE at 606 and 607.
     */
    public static final String ID_FLD598_HCP_Y = "ID_FLD598_HCP_Y";
    public static final String ID_FLD599_HCP_N = "ID_FLD599_HCP_N";
    public static final String ID_FLD600_OFFICIAL_VERSION_Y = "ID_FLD600_OFFICIAL_VERSION_Y";
    public static final String ID_FLD601_OFFICIAL_VERSION_N = "ID_FLD601_OFFICIAL_VERSION_N";    
    public static final String ID_FLD602_GROUP_COMPANY_Y = "ID_FLD602_GROUP_COMPANY_Y";
    public static final String ID_FLD603_GROUP_COMPANY_N = "ID_FLD603_GROUP_COMPANY_N";
    public static final String ID_FLD604_SYS_COMPANY_Y = "ID_FLD604_SYS_COMPANY_Y";
    public static final String ID_FLD605_SYS_COMPANY_N = "ID_FLD605_SYS_COMPANY_N";
    public static final String ID_FLD606_FREEZE_Y = "ID_FLD606_FREEZE_Y";
    public static final String ID_FLD607_FREEZE_N = "ID_FLD607_FREEZE_N";    

    /**
     * 608 to 614 and 615 to 622 repeat HCP, FREEZE, CNAME, ENAME, OFFICIAL_VERSION, GROUP_COMPANY
     * and PARENT in different orders, and only the second set has SYS_COMPANY.
     */
    public static final String ID_FLD608_HCP = "ID_FLD608_HCP";
    public static final String ID_FLD609_FREEZE = "ID_FLD609_FREEZE";
    public static final String ID_FLD610_CNAME = "ID_FLD610_CNAME";
    public static final String ID_FLD611_ENAME = "ID_FLD611_ENAME";
    public static final String ID_FLD612_OFFICIAL_VERSION = "ID_FLD612_OFFICIAL_VERSION";
    public static final String ID_FLD613_GROUP_COMPANY = "ID_FLD613_GROUP_COMPANY";
    public static final String ID_FLD614_PARENT = "ID_FLD614_PARENT";

    public static final String ID_FLD615_CNAME = "ID_FLD615_CNAME";
    public static final String ID_FLD616_ENAME = "ID_FLD616_ENAME";
    public static final String ID_FLD617_OFFICIAL_VERSION = "ID_FLD617_OFFICIAL_VERSION";
    public static final String ID_FLD618_GROUP_COMPANY = "ID_FLD618_GROUP_COMPANY";
    public static final String ID_FLD619_PARENT = "ID_FLD619_PARENT";
    public static final String ID_FLD620_SYS_COMPANY = "ID_FLD620_SYS_COMPANY";   
    public static final String ID_FLD621_HCP = "ID_FLD621_HCP";
    /**
     * The digits 622 are also used by ID_FLD622_ORDER_NAME in the order-query group.
     */
    public static final String ID_FLD622_FREEZE = "ID_FLD622_FREEZE";

    /**
     * The digits 623 name three keys: this one, ID_FLD623_SHORT_CODE and ID_FLD623_CREATE_EMP.
     */
    public static final String ID_FLD623_JNLP = "ID_FLD623_JNLP";    
    
    /**
     * The two SHORT_CODE keys differ only in digits, and 624 is used again by APPROVE_EMP.
     */
    public static final String ID_FLD623_SHORT_CODE = "ID_FLD623_SHORT_CODE";
    public static final String ID_FLD624_SHORT_CODE = "ID_FLD624_SHORT_CODE";
    
    /**
     * 625 to 630 are each used twice, once in this group and once in the order-query group that
     * follows; FACTORY ends the keys 625, 627, 628 and 630.
     */
    public static final String ID_FLD625_FACTORY = "ID_FLD625_FACTORY";
    public static final String ID_FLD626_RESET = "ID_FLD626_RESET";
    public static final String ID_FLD627_FACTORY = "ID_FLD627_FACTORY";
    public static final String ID_FLD628_FACTORY = "ID_FLD628_FACTORY";
    public static final String ID_FLD629_CONFIRM = "ID_FLD629_CONFIRM";
    public static final String ID_FLD630_FACTORY = "ID_FLD630_FACTORY";
    
    /**
     * The order-query keys restart at 622 although 622 to 630 are already taken, then run to 637
     * without a gap.
     */
    public static final String ID_FLD622_ORDER_NAME = "ID_FLD622_ORDER_NAME";
    public static final String ID_FLD623_CREATE_EMP = "ID_FLD623_CREATE_EMP";
    public static final String ID_FLD624_APPROVE_EMP = "ID_FLD624_APPROVE_EMP";
    public static final String ID_FLD625_ORDER_NO= "ID_FLD625_ORDER_NO";
    public static final String ID_FLD626_ORDER_STATUS = "ID_FLD626_ORDER_STATUS";
    public static final String ID_FLD627_BEGIN = "ID_FLD627_BEGIN";
    public static final String ID_FLD628_END = "ID_FLD628_END";
    /**
     * The COL_ keys 629 to 637 sit beside plain ones such as ORDER_NAME at 622 and ORDER_NO at
     * 625; the prefix is part of the value, so a plain key never matches its COL_ form.
     */
    public static final String ID_FLD629_COL_DETAIL = "ID_FLD629_COL_DETAIL";
    public static final String ID_FLD630_COL_ORDER_NAME = "ID_FLD630_COL_ORDER_NAME";
    public static final String ID_FLD631_COL_ORDER_NO = "ID_FLD631_COL_ORDER_NO";
    public static final String ID_FLD632_COL_CREATE_EMP = "ID_FLD632_COL_CREATE_EMP";
    public static final String ID_FLD633_COL_CREATE_DATE = "ID_FLD633_COL_CREATE_DATE";
    public static final String ID_FLD634_COL_APPROVE_EMP = "ID_FLD634_COL_APPROVE_EMP";
    public static final String ID_FLD635_COL_APPROVE_DATE = "ID_FLD635_COL_APPROVE_DATE";
    public static final String ID_FLD636_COL_ORDER_VERSION = "ID_FLD636_COL_ORDER_VERSION";
    public static final String ID_FLD637_COL_ORDER_STATUS = "ID_FLD637_COL_ORDER_STATUS";
    
    public static final String ID_FLD638_ESTABLISHMENT_OF_HUMAN_NOTE = "ID_FLD638_ESTABLISHMENT_OF_HUMAN_NOTE";
    public static final String ID_FLD639_THE_MODIFIER = "ID_FLD639_THE_MODIFIER";
    public static final String ID_FLD640_EDITION = "ID_FLD640_EDITION";
    public static final String ID_FLD641_TIME = "ID_FLD641_TIME";
    public static final String ID_FLD642_THE_FORM_OF_STATE = "ID_FLD642_THE_FORM_OF_STATE";
    public static final String ID_FLD643_AUDIT_THE_ESTABLISHMEN = "ID_FLD643_AUDIT_THE_ESTABLISHMEN";
    public static final String ID_FLD644_AUDIT = "ID_FLD644_AUDIT";
    /**
     * EMP_SINGLE and EMP_MULTY are consecutive keys, and their suffix letters are kept exactly in
     * the values.
     */
    public static final String ID_FLD645_EMP_SINGLE = "ID_FLD645_EMP_SINGLE";
    public static final String ID_FLD646_EMP_MULTY = "ID_FLD646_EMP_MULTY";
    public static final String ID_FLD647_STATUS = "ID_FLD647_STATUS";
    /**
     * EMP_ID appears at 649 and 667, and 648 joins ID and NAME into one key; these are three
     * separate values.
     */
    public static final String ID_FLD648_EMP_ID_NAME = "ID_FLD648_EMP_ID_NAME";
    public static final String ID_FLD649_EMP_ID = "ID_FLD649_EMP_ID";
    public static final String ID_FLD650_CNAME = "ID_FLD650_CNAME";
    public static final String ID_FLD651_ENAME = "ID_FLD651_ENAME";
    public static final String ID_FLD652_MOBILE = "ID_FLD652_MOBILE";
    public static final String ID_FLD653_TEL = "ID_FLD653_TEL";
    public static final String ID_FLD654_EMAIL = "ID_FLD654_EMAIL";
    public static final String ID_FLD655_MGR = "ID_FLD655_MGR";
    public static final String ID_FLD656_LOCALE = "ID_FLD656_LOCALE";
    public static final String ID_FLD657_DEP_NAME = "ID_FLD657_DEP_NAME";
    /**
     * The employee keys 645 to 660 and 667 to 678 share most suffixes, including CNAME, ENAME,
     * MOBILE, TEL, EMAIL, LOCALE and STATUS, with MGR at 655 but EMP_MGR at 674; the digits decide
     * which set a key belongs to.
     */
    public static final String ID_FLD658_DEP = "ID_FLD658_DEP";
    public static final String ID_FLD659_DIVERT = "ID_FLD659_DIVERT";
    public static final String ID_FLD660_DIVERT_DEP = "ID_FLD660_DIVERT_DEP";    

    /**
     * DEP_NAME appears at 557, 657, 661, 664 and 673. The trios 661 to 663 and 664 to 666 differ
     * only in PARENT at 662 against DEP_PARENT at 665.
     */
    public static final String ID_FLD661_DEP_NAME = "ID_FLD661_DEP_NAME";
    public static final String ID_FLD662_PARENT = "ID_FLD662_PARENT";
    public static final String ID_FLD663_DEP_MGR = "ID_FLD663_DEP_MGR";    

    public static final String ID_FLD664_DEP_NAME = "ID_FLD664_DEP_NAME";
    public static final String ID_FLD665_DEP_PARENT = "ID_FLD665_DEP_PARENT";
    public static final String ID_FLD666_DEP_MGR = "ID_FLD666_DEP_MGR";    
    
    public static final String ID_FLD667_EMP_ID = "ID_FLD667_EMP_ID";
    public static final String ID_FLD668_CNAME = "ID_FLD668_CNAME";
    public static final String ID_FLD669_ENAME = "ID_FLD669_ENAME";
    public static final String ID_FLD670_MOBILE = "ID_FLD670_MOBILE";
    public static final String ID_FLD671_TEL = "ID_FLD671_TEL";
    public static final String ID_FLD672_EMAIL = "ID_FLD672_EMAIL";
    public static final String ID_FLD673_DEP_NAME = "ID_FLD673_DEP_NAME";
    public static final String ID_FLD674_EMP_MGR = "ID_FLD674_EMP_MGR";
    public static final String ID_FLD675_LOCALE = "ID_FLD675_LOCALE";
    /**
     * WORK and RESIGN follow STATUS at 676 as the last keys of the second employee set.
     */
    public static final String ID_FLD676_STATUS = "ID_FLD676_STATUS";
    public static final String ID_FLD677_WORK = "ID_FLD677_WORK";
    public static final String ID_FLD678_RESIGN = "ID_FLD678_RESIGN";    
    
    /**
     * 679 to 681 and 682 to 683 both carry ERP_TYPE and MEMO, so 682 and 683 repeat the suffixes
     * of 680 and 681 under new digits, while COMPANY at 679 has no twin.
     */
    public static final String ID_FLD679_COMPANY = "ID_FLD679_COMPANY";
    public static final String ID_FLD680_ERP_TYPE = "ID_FLD680_ERP_TYPE";
    public static final String ID_FLD681_MEMO = "ID_FLD681_MEMO";
    
    /**
     * This is the last constant. Since no value is computed from another, a key added after it
     * leaves every existing value unchanged.
     */
    public static final String ID_FLD682_ERP_TYPE = "ID_FLD682_ERP_TYPE";
    public static final String ID_FLD683_MEMO = "ID_FLD683_MEMO";
    
}
