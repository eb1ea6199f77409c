/*
 * Wraps remote database calls. Each method builds a BaseVO naming a server command class, a
 * package and a function, sends it through a new BaseServletAgent, and shapes the returned Vector.
 * Most readers pass over element 0 and take the value from column 0 of element 1, so they need
 * more than one element to see data. The raw-SQL methods send text to execute_sql in a fixed
 * package after dealSqlString fills the $n placeholders. The raw-SQL methods send this class's own
 * name, and the others send the name given to the constructor.
 */
package base.client.util;

import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.ScheduleVO;
import base.vo.UI_InitVO;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallSQL {

    public static final String VERSION = "$Name:  $, $Id: CallSQL.java,v 1.14 2016/01/20 06:01:49 dev_a Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";

    private UI_InitVO uiVO;
    private String className;

    public CallSQL(UI_InitVO uiVO, String className) {
        this.uiVO = uiVO;
        this.className = className;
    }

    /**
     * Runs a package function through CallPLSQLCmd and ignores the returned data; the caller sees
     * a failure only as an exception from doFunc.
     */
    public void callFunReturnNull(String packageName, String functionName, Vector arg) throws Exception {
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, className, "base.server.cmd.CallPLSQLCmd", arg);
        bvo.setPackageName(packageName);
        bvo.setFunctionName(functionName);
        ResultVO rvo = bsa1.doFunc(bvo);
        rvo.getData();
    }

    /**
     * Returns the whole result, element 0 included, only when it has more than one element; a
     * result of one element gives null, as an empty one does.
     */
    public Vector callFunReturnVector(String packageName, String functionName, Vector arg) throws Exception {
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, className, "base.server.cmd.CallPLSQLCmd2", arg);
        bvo.setPackageName(packageName);
        bvo.setFunctionName(functionName);
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        if (result.size() > 1) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * Same call as callFunReturnVector, but any non-empty result is returned and only an empty one
     * gives null.
     */
    public Vector callFunReturnVector_2(String packageName, String functionName, Vector arg) throws Exception {
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, className, "base.server.cmd.CallPLSQLCmd2", arg);
        bvo.setPackageName(packageName);
        bvo.setFunctionName(functionName);
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        if (result.size() > 0) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * Returns column 0 of element 1 after StringUtil.NulltoSpace; a result with fewer than two
     * elements gives "".
     */
    public String callFunReturnString(String packageName, String functionName, Vector arg) throws Exception {
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, className, "base.server.cmd.CallPLSQLCmd", arg);
        bvo.setPackageName(packageName);
        bvo.setFunctionName(functionName);
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        if (result.size() > 1) {
            Vector vec = (Vector) result.get(1);
            return StringUtil.NulltoSpace(vec.get(0));
        } else {
            return "";
        }
    }

    /**
     * Sends a Vector of argument Vectors to CallPLSQLCmd4 and checks each element of the result as
     * a sub-result. It returns true only when every sub-result has an element 1 whose first value
     * reads "OK". An empty result or a sub-result with fewer than two elements gives false. For
     * example, [[h,[OK]],[h,[ERR]]] gives false.
     */
    public boolean callFunReturnBoolean_4(String packageName, String functionName, Vector<Vector> arg) throws Exception {
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, className, "base.server.cmd.CallPLSQLCmd4", arg);
        bvo.setPackageName(packageName);
        bvo.setFunctionName(functionName);
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                Vector subResult = (Vector) result.get(i);
                if (subResult.size() > 1) {
                    Vector vec = (Vector) subResult.get(1);
                    if (!StringUtil.NulltoSpace(vec.get(0)).equals("OK")) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same check as the three-argument overload. The schedule-job flag is set only when it is
     * true, so false leaves whatever the BaseVO already holds.
     */
    public boolean callFunReturnBoolean_4(String packageName, String functionName, Vector<Vector> arg, boolean isUpdateScheduleJob) throws Exception {
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, className, "base.server.cmd.CallPLSQLCmd4", arg);
        if (isUpdateScheduleJob) {
            bvo.setUpdateScheduleJob(isUpdateScheduleJob);
        }
        bvo.setPackageName(packageName);
        bvo.setFunctionName(functionName);
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                Vector subResult = (Vector) result.get(i);
                if (subResult.size() > 1) {
                    Vector vec = (Vector) subResult.get(1);
                    if (!StringUtil.NulltoSpace(vec.get(0)).equals("OK")) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Single-call form of the "OK" check through CallPLSQLCmd: true only when element 1 exists and
     * its first value is "OK".
     */
    public boolean callFunReturnBoolean(String packageName, String functionName, Vector arg) throws Exception {
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, className, "base.server.cmd.CallPLSQLCmd", arg);
        bvo.setPackageName(packageName);
        bvo.setFunctionName(functionName);
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        if (result.size() > 1) {
            Vector vec = (Vector) result.get(1);
            if (StringUtil.NulltoSpace(vec.get(0)).equals("OK")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Bundles detail requests, such as those built by callDetailFun, under one CallPLSQLCmd3
     * request and sends them in a single call. A null or empty list returns "" without contacting
     * the server. Unlike the other readers, this one returns element 0 as text, and an empty
     * result makes Vector.get throw ArrayIndexOutOfBoundsException.
     */
    public String callMainFun(String packageName, String functionName, Vector arg, Vector<BaseVO> vecBaseVo) throws Exception {
        if ((vecBaseVo == null) || (vecBaseVo.size() == 0)) {
            return "";
        }
        BaseServletAgent bsa = new BaseServletAgent(uiVO);
        BaseVO bvo_main = new BaseVO(uiVO, className, "base.server.cmd.CallPLSQLCmd3", arg);
        bvo_main.setPackageName(packageName);
        bvo_main.setFunctionName(functionName);
        for (int i = 0; i < vecBaseVo.size(); i++) {
            BaseVO b = vecBaseVo.get(i);
            bvo_main.addBaseVO(b);
        }
        ResultVO rvo = bsa.doFunc(bvo_main);
        Vector result = rvo.getData();
        String returnstr = StringUtil.NulltoSpace(result.get(0));
        return returnstr;
    }

    /**
     * Only builds the request objects, one per argument Vector, all with the same package,
     * function and command; nothing is sent until they are passed to callMainFun. Null or empty
     * input returns null, not an empty Vector.
     */
    public Vector<BaseVO> callDetailFun(String packageName, String functionName, Vector<Vector> args) throws Exception {
        if ((args == null) || (args.size() == 0)) {
            return null;
        }
        Vector<BaseVO> vecBaseVo = new Vector<BaseVO>();
        BaseVO baseVo = null;
        for (int i = 0; i < args.size(); i++) {
            Vector arg = args.get(i);
            baseVo = new BaseVO(uiVO, className, "base.server.cmd.CallPLSQLCmd3", arg);
            baseVo.setPackageName(packageName);
            baseVo.setFunctionName(functionName);
            vecBaseVo.add(baseVo);
        }
        return vecBaseVo;
    }

    /**
     * Returns null without contacting the server when placeholder substitution fails; otherwise it
     * behaves like callFunReturnVector and needs more than one element.
     */
    public Vector callSqlReturnVector(String sqlStr, Vector<String> args) throws Exception {
        sqlStr = dealSqlString(sqlStr, args);
        if (sqlStr.equals("")) {
            return null;
        }
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        Vector arg = new Vector();
        arg.add(sqlStr);
        BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
        bvo.setPackageName("BASE_BASICDATA_REPORT_SET");
        bvo.setFunctionName("execute_sql");
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        if (result.size() > 1) {
            return result;
        }
        return null;
    }

    /**
     * 創建schedule任務並立即執行
     *
     * @param pragram
     * @param func
     * @param batch
     * @param schedule_job_oid
     */
    public void callScheduleFunReturnNull(String pragram, String func, String batch, String schedule_job_oid) throws Exception {
        // No package or function name is set here: the schedule details travel in the ScheduleVO
        // with an empty argument Vector, and the result is not read.
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, className, "base.server.cmd.CallPLSQLCmd_Schedule", new Vector());
        bvo.setScheduleVO(new ScheduleVO(pragram, func, batch, schedule_job_oid));
        bsa1.doFunc(bvo);
    }

    public void callSqlReturnNull(String sqlStr, Vector<String> args) throws Exception {
        sqlStr = dealSqlString(sqlStr, args);
        if (sqlStr.equals("")) {
            return;
        }

        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        Vector arg = new Vector();
        arg.add(sqlStr);
        BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);
        bvo.setPackageName("BASE_BASICDATA_REPORT_SET");
        bvo.setFunctionName("execute_sql");
        ResultVO rvo = bsa1.doFunc(bvo);
        rvo.getData();
    }

    /**
     * Returns "" both when substitution fails and when the result has fewer than two elements, so
     * the caller cannot tell these cases apart.
     */
    public String callSqlReturnString(String sqlStr, Vector<String> args) throws Exception {
        sqlStr = dealSqlString(sqlStr, args);
        if (sqlStr.equals("")) {
            return "";
        }
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        Vector arg = new Vector();
        arg.add(sqlStr);
        BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);
        bvo.setPackageName("BASE_BASICDATA_REPORT_SET");
        bvo.setFunctionName("execute_sql");
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        if (result.size() > 1) {
            Vector row = (Vector) result.get(1);
            return StringUtil.NulltoSpace(row.get(0));
        }
        return "";
    }

    /**
     * 處理sql語句
     *
     * @param sqlStr
     * @param args
     */
    private String dealSqlString(String sqlStr, Vector<String> args) {
        // With null args the count is zero, so any placeholder then fails the check below.
        int count = (args != null) ? args.size() : 0;
        StringBuffer sb = new StringBuffer();
        // Placeholders are "$" followed by a zero-based index. For example, "select * from t where
        // a = $0" with args ["x"] gives "select * from t where a = 'x'" once appendTail runs.
        Matcher m = Pattern.compile("\\$(\\d*)").matcher(sqlStr);
        while (m.find()) {
            String n = m.group(1);
            // A bare "$", more than nine digits (which could overflow int parsing), or an index
            // past the last argument rejects the whole statement; callers treat "" as nothing to
            // run.
            if ((n.length() == 0) || (n.length() > 9) || (Integer.parseInt(n) >= count)) {
                System.out.println("parameter in sql string  error！");
                return "";
            }
            // quotes inside a value are escaped so it stays one SQL literal
            m.appendReplacement(sb, Matcher.quoteReplacement("'" + String.valueOf(args.get(Integer.parseInt(n))).replace("'", "''") + "'"));
        }
        m.appendTail(sb);
        sqlStr = sb.toString();
        sqlStr = sqlStr.replace("'", "''");
        // Only one trailing semicolon is removed, so ";;" leaves one.
        if (sqlStr.endsWith(";")) {
            sqlStr = sqlStr.substring(0, sqlStr.length() - 1);
        }
        return sqlStr;
    }
}
