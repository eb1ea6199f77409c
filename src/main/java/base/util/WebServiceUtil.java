/*
 * Turns objects into SQL and runs it through a servlet agent, and also builds sessions, dates,
 * data source names and order numbers. save_DB reads each object's public fields by reflection,
 * using name prefixes to choose table, key, value, date and additive columns. getSQL then picks
 * insert or update from the object's SQL_CMD field. For insert-or-update, it first runs a count
 * query on the key columns through getDB_DATA1. All built statements go to the server in one
 * request, followed by a PL/SQL mail call.
 */
package base.util;

import base.client.util.BaseServletAgent;
import base.client.util.StringUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;
import base.vo.URL_VO;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class WebServiceUtil
{
	//For system
	public static final String VERSION = "$Name:  $, $Id: WebServiceUtil.java,v 1.19 2016/09/24 07:57:11 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

    //mbean code error
	private static final String _ERR001_USERNAME  = "ERR001_USERNAME";
	private static final String _ERR002_PASSWORD  = "ERR002_PASSWORD";
	private static final String _ERR003_DB_TYPE   = "ERR003_DB_TYPE";

	//SQL Command
	public static final int _CMD_Insert         = 1;//一定執行insert動作
	public static final int _CMD_Insert_Update  = 2;//先檢查是否資料已存在,如存在就執行update,不存在就執行insert
	public static final int _CMD_Update         = 3;//一定執行update動作
	

	/**
	 * Builds one SQL string per element of Obj, in element order, and sends them together in one
	 * CallSQLCmd3 request on _DataSourceType. Elements with SQL_CMD 2 already query the database
	 * while this loop runs. The mail is sent only after doFunc returns without throwing.
	 */
	public void save_DB(Vector Obj,String _DataSourceType,UI_InitVO uiVO,String mail_Dept_code,String mailSubject,String mail_Context) throws Exception
	{
		Vector arg = new Vector();
		for(int i=0;i<Obj.size();i++)
		{
			arg.add(getSQL(Obj.elementAt(i),_DataSourceType,uiVO));
		}
		System.out.println("uiVO : "+uiVO);
	    BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, "base.util.WebServiceUtil", "base.server.cmd.CallSQLCmd3", arg);
		bvo.setDataSourceType(_DataSourceType);
		ResultVO  rvo = bsa1.doFunc(bvo);
		Vector result = rvo.getData();
		System.out.println("result : " + result);
		
		send_mail(uiVO,mail_Dept_code,mailSubject,mail_Context);
	}
	
	/**
	 * Calls PL/SQL BASE_EMAIL.send_Mail with the arguments in the order dept code, subject, body;
	 * the server command relies on that order.
	 */
	public void send_mail(UI_InitVO uiVO,String mail_Dept_code,String mailSubject,String mail_Context) throws Exception
	{
		String reString = "";
		Vector arg = new Vector();
		arg.add(mail_Dept_code);
		arg.add(mailSubject);
		arg.add(mail_Context);

		//執行寄信PLSQL
	    BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);
		bvo.setPackageName("BASE_EMAIL");
		bvo.setFunctionName("send_Mail");
		ResultVO  rvo = bsa1.doFunc(bvo);
		Vector result = rvo.getData();
		System.out.println("result : " + result);
	}
	
	//SQL字串值中的單引號跳脫
	private static String sqlValue(Object value)
	{
		// Doubles quotes so the value stays inside its literal: O'Brien becomes O''Brien. A null
		// value becomes the text null through String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}
	
	private String getSQL(Object obj,String _DataSourceType,UI_InitVO uiVO) throws Exception
	{
		Class c = obj.getClass();
		Field[] m = c.getFields();
		int    SQL_CMD = 0;
		
		for (int j=0;j<m.length;j++)
		{
			// SQL_CMD may hold any type; its toString must parse as an int. If the object has no
			// public SQL_CMD field, the value stays 0 and the method returns null.
			if(m[j].getName().equals("SQL_CMD"))SQL_CMD = Integer.parseInt(m[j].get(obj).toString());
		}
		
		if(SQL_CMD==1)//_CMD_Insert:一定執行insert動作
		{
			return getInsertSQL(obj);
		}
		else if(SQL_CMD==2)//_CMD_Insert_Update:先檢查是否資料已存在,如存在就執行update,不存在就執行insert
		{
			// Needs the same data source and session as the final write, so the count sees the
			// table that will be changed.
			boolean b_insert = is_Insert_first(obj,_DataSourceType,uiVO);
			if(b_insert)
			{
				return getInsertSQL(obj);
			}
			else
			{
				return getUpdateSQL(obj);
			}
		}
		else if(SQL_CMD==3)//_CMD_Update:一定執行update動作
		{
			return getUpdateSQL(obj);
		}

		return null;
	}
	
	/**
	 * The set clause takes VS_, VD_ and AS_ fields whose values are not null; the column name is
	 * the field name without its three-letter prefix. The where clause ANDs every KS_ field. For
	 * example, TableName T, VS_NAME "A", AS_QTY "5" and KS_ID "7" give: update T set
	 * NAME='A',QTY=QTY+'5' where ID='7'.
	 */
	private String getUpdateSQL(Object obj) throws Exception
	{
		String tableName = "";
		String SQL       = "";

		Class c = obj.getClass();
		Field[] m = c.getFields();
		
		int    t = 0;
		
		for (int j=0;j<m.length;j++)
		{
			if(m[j].getName().equals("TableName"))
			{
				tableName = (String)m[j].get(obj);
				SQL = "update "+tableName+" set ";
			}
			// t counts every set-clause candidate, null or not, so the comma test below compares
			// against all of them.
			if(m[j].getName().startsWith("VS_")||m[j].getName().startsWith("VD_")||m[j].getName().startsWith("AS_"))t++;
		}

		int    i = 0;
		for (int j=0;j<m.length;j++)
		{
			if(m[j].getName().startsWith("VS_")||m[j].getName().startsWith("VD_")||m[j].getName().startsWith("AS_"))
			{
				i++;
				// AS_ fields add to the current column value instead of replacing it.
				if(m[j].getName().startsWith("AS_")&&m[j].get(obj)!=null)
				{
					SQL += m[j].getName().substring(3, m[j].getName().length())+"="+m[j].getName().substring(3, m[j].getName().length())+"+'"+sqlValue(m[j].get(obj))+"'";
					if(i<t)SQL+=",";
				}
				if(m[j].getName().startsWith("VS_")&&m[j].get(obj)!=null){
					SQL += m[j].getName().substring(3, m[j].getName().length())+"='"+sqlValue(m[j].get(obj))+"'";
					if(i<t)SQL+=",";
				}
				if(m[j].getName().startsWith("VD_")&&m[j].get(obj)!=null)
				{
					// Date fields are given as text in YYYY/MM/DD form and converted with to_date.
					SQL += m[j].getName().substring(3, m[j].getName().length())+"="+"to_date('"+sqlValue(StringUtil.NulltoSpace(m[j].get(obj)))+"','YYYY/MM/DD')";
					if(i<t)SQL+=",";
				}
			}
		}
		
		t = 0;
		
		// A comma is written whenever more candidates follow, so a null last field leaves a
		// trailing comma that is removed here.
		if(SQL.endsWith(","))SQL = SQL.substring(0, SQL.length()-1);
		SQL +=" where ";
		
		for (int j=0;j<m.length;j++)
		{
			if(m[j].getName().startsWith("KS_"))t++;
		}
		
		int i1 = 0;
		for (int j=0;j<m.length;j++)
		{
			if(m[j].getName().startsWith("KS_"))
			{
				i1++;
				// Key values are not null-checked; a null key is written as the text 'null'.
				SQL += m[j].getName().substring(3, m[j].getName().length())+"="+"'"+sqlValue(m[j].get(obj))+"'";
				if(i1<t)SQL+=" and ";
			}
		}
		
		System.out.println("getUpdateSQL : "+SQL);
		
		return SQL;
	}
	
	/**
	 * Counts rows matching every KS_ key and returns true when the count is 0, meaning the row
	 * must be inserted. Matching is done the same way as the update's where clause, so an update
	 * chosen here targets exactly the counted rows.
	 */
	private boolean is_Insert_first(Object obj,String _DataSourceType,UI_InitVO uiVO) throws Exception
	{
		String tableName = "";
		String SQL       = "";

		Class c = obj.getClass();
		Field[] m = c.getFields();
		
		int    t = 0;
		
		for (int j=0;j<m.length;j++)
		{
			if(m[j].getName().equals("TableName"))
			{
				tableName = (String)m[j].get(obj);
				SQL = "select count(*) COUNT from "+tableName+" where ";
			}
			if(m[j].getName().startsWith("KS_"))t++;
		}
		
		int i = 0;
		for (int j=0;j<m.length;j++)
		{
			if(m[j].getName().startsWith("KS_"))
			{
				i++;
				SQL += m[j].getName().substring(3, m[j].getName().length())+"="+"'"+sqlValue(m[j].get(obj))+"'";
				if(i<t)SQL+=" and ";
			}
		}
		
		System.out.println("is_Insert_first : "+SQL);
		
		// The query names its column COUNT so it can be read back from the row map by that key.
		int  f = Integer.parseInt(getDB_DATA1(SQL,_DataSourceType,uiVO).get("COUNT").toString());
		
		if(f==0)
		{
			System.out.println("return true");
			return true;
		}
		else
		{
			System.out.println("return false");
			return false;
		}
	}
	
	/**
	 * The column list and the values list walk the same field array with the same prefix test, so
	 * the n-th column always lines up with the n-th value.
	 */
	private String getInsertSQL(Object obj) throws Exception
	{
		String tableName = "";
		String SQL       = "";

		Class c = obj.getClass();
		Field[] m = c.getFields();
		
		int    t = 0;
		for (int j=0;j<m.length;j++)
		{
			if(m[j].getName().equals("TableName"))
			{
				tableName = (String)m[j].get(obj);
				SQL = "insert into "+tableName+"(";
			}
			if(m[j].getName().startsWith("WS_")||m[j].getName().startsWith("WD_")||m[j].getName().startsWith("KS_")||
			   m[j].getName().startsWith("VS_")||m[j].getName().startsWith("VD_")||
			   m[j].getName().startsWith("AS_"))t++;
		}
		
		int i = 0;
		for (int j=0;j<m.length;j++)
		{
			if(m[j].getName().startsWith("WS_")||m[j].getName().startsWith("WD_")||m[j].getName().startsWith("KS_")||
			   m[j].getName().startsWith("VS_")||m[j].getName().startsWith("VD_")||
			   m[j].getName().startsWith("AS_"))
			{
				i++;
				SQL += m[j].getName().substring(3, m[j].getName().length());
				if(i<t)SQL+=",";
			}
		}
		
		SQL +=")values(";
		
		int i1 = 0;
		for (int j=0;j<m.length;j++)
		{
			if(m[j].getName().startsWith("WS_")||m[j].getName().startsWith("WD_")||m[j].getName().startsWith("KS_")||
			   m[j].getName().startsWith("VS_")||m[j].getName().startsWith("VD_")||
			   m[j].getName().startsWith("AS_"))
			{
				i1++;
				// The cast needs every prefixed field to hold a String or null; any other type
				// throws ClassCastException.
				String aa = (String)m[j].get(obj);
				// Null WS_, VS_ and AS_ values become SQL null, whereas KS_ values below are
				// always quoted.
				if(m[j].getName().startsWith("WS_")||m[j].getName().startsWith("VS_")||m[j].getName().startsWith("AS_"))SQL += m[j].get(obj)==null?"null":"'"+sqlValue(m[j].get(obj))+"'";
				if(m[j].getName().startsWith("KS_"))SQL += "'"+sqlValue(m[j].get(obj))+"'";
				if(m[j].getName().startsWith("WD_")||m[j].getName().startsWith("VD_"))SQL += "to_date('"+sqlValue(StringUtil.NulltoSpace(m[j].get(obj)))+"','YYYY/MM/DD')";
				if(i1<t)SQL+=",";
			}
		}
		SQL +=")";
		
		System.out.println("getInsertSQL : "+SQL);
		
		return SQL;
	}

	/**
	 * Looks up the login row for a company code and employee ID while running under the fixed
	 * system identity from getSYS_UIVO. It then builds a session whose four code bases are all the
	 * URL given in _ConnctionType. Any failure, including a malformed URL, is printed and turns
	 * into null, so callers must check for null.
	 */
	public static final UI_InitVO UI_InitVO_Factory(String _COMPANY_CODE,String _Employee_ID,String _ConnctionType)
	{
		//for webservice、online bar connection user
		UI_InitVO uiVO = getSYS_UIVO();

		Vector arg = new Vector();
		arg.add(_COMPANY_CODE);
		arg.add(_Employee_ID);
		
		try
		{
			//執行基礎資料查詢SQL
		    BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
			BaseVO bvo = new BaseVO(uiVO, "base.util.WebServiceUtil", "base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_WEBSERVICE_UTIL");
			bvo.setFunctionName("getLoginInfo");
			ResultVO  rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			//如傳回資料筆數不是1筆就代表資料中有MultiUser或是無資料的狀況
			if(result.size()!=2)
			{
				return null;
			}
			//取得SQL傳回資料第1筆資料
			Hashtable row = (Hashtable)result.get(1);
			try {
                String vLocale                   = (String)row.get("LOCALE");
                String current_employee_oid      = (String)row.get("EMPLOYEE_OID");
                String current_subcompany_oid    = (String)row.get("LOG_SUBCOMPANY_OID");
                String current_subcompany_name   = (String)row.get("SUBCOMPANY_NAME");
                String current_subcompany_Ename   = (String)row.get("SUBCOMPANY_ENAME");
                URL    _url                      = new URL(_ConnctionType);
                URL_VO codeBase                  = new URL_VO(_url,_url,_url,_url);
                String USERNAME                  = "SYSTEM";
                String login_id                  = (String)row.get("EMPLOYEE_ID");
                String Login_Info                = "SYSTEM";
                String vGroupCOMPANY_OID         = (String)row.get("GROUPCOMPANY_OID");
                return new UI_InitVO(vLocale,current_employee_oid,current_subcompany_oid,current_subcompany_name,current_subcompany_Ename,codeBase,USERNAME,login_id,Login_Info,vGroupCOMPANY_OID);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns a fixed system identity used only to make the lookup call in UI_InitVO_Factory. It
	 * returns null if building it throws.
	 */
	private static final UI_InitVO getSYS_UIVO()
	{
		try {
            //for webservice 歸屬者
    		String vLocale                   = "zh_TW";
    		String current_employee_oid      = "16E55CCEBD9972FEE05016AC36FF49A7";
    		String current_subcompany_oid    = "1501BED9A1F12699E05016A--VIRTUAL";
    		String current_subcompany_name   = "系統初始化公司";
    		String current_subcompany_Ename   = "SYSTEM INITIAL COMPANY";
    		URL    _url                      = new URL("http://127.0.0.1:8088/PEGAMES/");
    		URL_VO codeBase                  = new URL_VO(_url,_url,_url,_url);
    		String USERNAME                  = "SYSTEM";
    		String login_id                  = "SYSTEM";
    		String Login_Info                = "SYSTEM";
    		String vGroupCOMPANY_OID         = "1501BED9A1F12699E05016A--VIRTUAL";
    		UI_InitVO uiVO                   = new UI_InitVO(vLocale,current_employee_oid,current_subcompany_oid,current_subcompany_name,current_subcompany_Ename,codeBase,USERNAME,login_id,Login_Info,vGroupCOMPANY_OID);
    		return uiVO;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }	
	}
	
	/**
	 * Runs one query through CallSQLCmd2 and returns its first data row, at index 1. It returns
	 * null when the result holds no data rows.
	 */
	public Hashtable getDB_DATA1(String sql,String ds,UI_InitVO uiVO) throws Exception
	{
		String reString = "";
		Vector arg = new Vector();
		arg.add(sql);

		//執行基礎資料查詢SQL
	    BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallSQLCmd2", arg);
		bvo.setDataSourceType(ds);
		ResultVO  rvo = bsa1.doFunc(bvo);
		Vector result = rvo.getData();
		
		Hashtable ht = null;
		
		if(result.size()>1)
		{
			ht = (Hashtable)result.elementAt(1);
		}
		
		return ht;
	
	}
	
	/**
	 * Returns today as yyyy/MM/dd. Calendar months start at 0, hence the +1: 5 May gives month
	 * value 4, written as 05.
	 */
	public static String getNowDate()
	{
		Calendar rightNow = Calendar.getInstance();                 // 建立Calendar物件  
		String _YEAR = Integer.toString(rightNow.get(Calendar.YEAR));
		String _MONTH = "";
		String _DAY_OF_MONTH = "";

    	int _m = rightNow.get(Calendar.MONTH) + 1;
    	if(_m<10)
    	{
    		_MONTH = "0"+_m;
    	}
    	else
    	{
    		_MONTH = Integer.toString(_m);
    	} 
    	
    	int _d = rightNow.get(Calendar.DATE);
    	if(_d<10)
    	{
    		_DAY_OF_MONTH = "0"+_d;
    	}
    	else
    	{
    		_DAY_OF_MONTH = Integer.toString(_d);
    	} 
    	
    	return _YEAR+"/"+_MONTH+"/"+_DAY_OF_MONTH;		
	}
	
	/**
	 * Returns the current time as HH:mm:ss on a 24-hour clock, each part padded to two digits.
	 */
	public static String getNowTime()
	{
		Calendar rightNow = Calendar.getInstance();                 // 建立Calendar物件  
		String _HOUR_OF_DAY  = "";
		
    	int _h = rightNow.get(Calendar.HOUR_OF_DAY);
    	if(_h<10)
    	{
    		_HOUR_OF_DAY = "0"+_h;
    	}
    	else
    	{
    		_HOUR_OF_DAY = Integer.toString(_h);
    	} 
		String _MINUTE  = "";

    	int _m = rightNow.get(Calendar.MINUTE);
    	if(_m<10)
    	{
    		_MINUTE = "0"+_m;
    	}
    	else
    	{
    		_MINUTE = Integer.toString(_m);
    	} 
		String _SECOND  = "";

    	int _s = rightNow.get(Calendar.SECOND);
    	if(_s<10)
    	{
    		_SECOND = "0"+_s;
    	}
    	else
    	{
    		_SECOND = Integer.toString(_s);
    	} 
    	
    	return _HOUR_OF_DAY+":"+_MINUTE+":"+_SECOND;
	}
	
	/**
	 * Returns year and month with no separator, such as 202405.
	 */
	public static String getNowMONTH()
	{
		Calendar rightNow = Calendar.getInstance();                 // 建立Calendar物件  
		String _YEAR = Integer.toString(rightNow.get(Calendar.YEAR));
		String _MONTH = "";

    	int _m = rightNow.get(Calendar.MONTH) + 1;
    	if(_m<10)
    	{
    		_MONTH = "0"+_m;
    	}
    	else
    	{
    		_MONTH = Integer.toString(_m);
    	} 
    	
    	return _YEAR+_MONTH;		
	}
	
	/**
	 * Maps a plant and database type to a JNDI data source name. Any other pair returns an empty
	 * string, and a null argument throws NullPointerException.
	 */
	public static String getTiptopDataSource(String PLANT,String DB_Type)
	{
		String ds = "";
		if(PLANT.equals("RIKUAN")&&DB_Type.equals("DB_PRODUCTION"))ds = "jdbc/TIPTOP_RIKUAN_TOPPROD";
		if(PLANT.equals("RIKUAN")&&DB_Type.equals("DB_TEST"))ds       = "jdbc/TIPTOP_RIKUAN_TOPTEST";
		if(PLANT.equals("KAIJIA")&&DB_Type.equals("DB_PRODUCTION"))ds = "jdbc/TIPTOP_KAIJIA_TOPPROD";
		if(PLANT.equals("KAIJIA")&&DB_Type.equals("DB_TEST"))ds       = "jdbc/TIPTOP_KAIJIA_TOPTEST";

		return ds;
	}
	
	/**
	 * An unknown plant returns an empty string.
	 */
	public static String getAxmi410_Mail_Group(String PLANT)
	{
		if(PLANT.equals("RIKUAN"))return "BU2_WS_RIKUAN";
		if(PLANT.equals("KAIJIA"))return "BU2_WS_KAIJIA";
		return "";
	}
	
	public static String transFullYear(String _date)
	{
		//年使用2位數部分補成西元年
		//使用狀況如 09/01/28補成2009/01/28
		//如果年 length()==2就補20+_date
		
		StringTokenizer st = new StringTokenizer(_date,"/");
		// An empty string has no token, so nextToken throws NoSuchElementException.
		String _year = st.nextToken();
		
		// 09/01/28 becomes 2009/01/28. Any year that is not two digits is returned unchanged.
		if(_year.length()==2)
		{
			return "20"+_date;
		}
		else
		{
			return _date;
		}
	}
	
	/**
	 * Checks run in order user name, password, database type, and the first failure's code is
	 * returned. null means all passed. The password is compared with the BU1_PASSWORD system
	 * property, or with the default given here when that property is unset.
	 */
	public static String check_BU1_LoginData(String USER_NAME,String PASSWORD,String DB_Type)
	{
		if(!USER_NAME.equals("BU1_Tiptop"))return _ERR001_USERNAME;
		if(!PASSWORD.equals(System.getProperty("BU1_PASSWORD", "CHANGE_ME_PASSWORD")))return _ERR002_PASSWORD;
		if(!DB_Type.equals("DB_PRODUCTION")&&!DB_Type.equals("DB_TEST"))return _ERR003_DB_TYPE;
		return null;
	}
	
	/**
	 * Adds one to the numeric tail after the prefix and zero-pads it back to the old width. For
	 * example, DB_Max_No SO-24050007 with order SO-2405 gives tail 0007, then 8. The loop pads
	 * 11-7-1=3 zeros to give SO-24050008. A tail of 9999 becomes 10000, so the loop count is
	 * negative and the number simply grows one digit. The tail must parse as an int.
	 */
	public static String genOrderNo(String DB_Max_No,String order)
	{
		String newOrder       = DB_Max_No.substring(order.length(),DB_Max_No.length());//流水號數字
		String newOrderNo     = Integer.toString(Integer.parseInt(newOrder)+1); 
		//取得流水號數字length
		int o_length = newOrderNo.length();
		
		for(int i=0;i<DB_Max_No.length()-order.length()-o_length;i++)
		{
			newOrderNo = "0"+newOrderNo;
		}

		String res = order + newOrderNo;
		
		return res;
	}
	
	public static String genOrderNo_Prefix(String tiptop_date,String Order_Prefix)
	{
		Calendar rightNow = Calendar.getInstance();                 // 建立Calendar物件  
		// A null date falls back to today. Otherwise it is read as year/month/day, so 2024/05/17
		// with prefix SO gives SO-2405.
		if(tiptop_date != null)
		{
			StringTokenizer st = new StringTokenizer(tiptop_date,"/");
			int y = Integer.parseInt(st.nextToken());
			int m = Integer.parseInt(st.nextToken())-1;
			int d = Integer.parseInt(st.nextToken());
			rightNow.set(y,m,d);
		}
		// substring(2,4) keeps the last two digits of a four-digit year; a year shorter than three
		// digits throws.
		String _YEAR = Integer.toString(rightNow.get(Calendar.YEAR)).substring(2,4);
		String _MONTH = "";

    	int _m = rightNow.get(Calendar.MONTH) + 1;
    	if(_m<10)
    	{
    		_MONTH = "0"+_m;
    	}
    	else
    	{
    		_MONTH = Integer.toString(_m);
    	} 
    	
    	String order = Order_Prefix+"-"+_YEAR+_MONTH;
    	
    	return order;		
	}
}
