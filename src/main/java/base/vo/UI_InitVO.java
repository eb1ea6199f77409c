/*
 * Holds the session context that a client user interface starts with: locale, employee and company
 * identifiers, user names, login data and the URL_VO of server addresses. The constructor fixes
 * the login identity, and the later setters add the current form, order prefix, order id,
 * permission strings, upload URL, IP and tree program id. It is Serializable, so every
 * non-transient field it holds must be serializable too, including the URL_VO and the URL. Values
 * are stored and returned without copying, apart from the upload address, which is parsed from
 * text into a URL.
 */
package base.vo;

import java.io.Serializable;
import java.net.URL;

public class UI_InitVO implements Serializable {
	public static final String VERSION = "$Name:  $, $Id: UI_InitVO.java,v 1.16 2015/12/22 03:13:57 dev_user1 Exp $";

	public static final String COPYRIGHT = "Copyright (c) 2008 Examplesoft Inc. All Rights Reserved.";

	private String vLocale; // **Locale

	private String employee_oid; // 使用者的 Employee_OID

	private String subcompany_oid; // **sub company oid

	private String subcompany_name; // **sub company name

	private String subcompany_Ename; // **sub company ename

	private URL_VO codeBase; // client 端 codeBase

	private String USERNAME; // 使用者全名

	private String login_id; // 使用者的 Login_Id

	private String Login_Info; // **一些登入人員歷程代理記錄的存取訊息

	/**
	 * Starts as an empty string rather than null, so getLogin_prem returns "" until setPerm is
	 * called.
	 */
	private String Login_prem = ""; // 透過 menu 符合的權限，以 "@" 隔開，再透過

	// 程式權限檢查，賦予程式權限

	private String vGroupCOMPANY_OID;

	private String ORDER_PREFIX; // **单号前序 OrderId_Name

	private String OrderId; // **主表单id oid

	private String Program; // **当前表单名称

	private URL UPLOAD_FILE_SERVER_URL; // **透過HTTP_SERVER連接到檔案伺服器

	/**
	 * Also starts as "", so getUI_Enable returns "" before any setter call.
	 */
	private String UI_Enable = ""; // **透過 menu 符合的權限，以 "@" 隔開，在設置權限時

	// 使用

	public UI_InitVO(String vLocale, String current_employee_oid,
			String current_subcompany_oid, String current_subcompany_name,
			String current_subcompany_Ename, URL_VO codeBase, String USERNAME,
			String login_id, String Login_Info, String vGroupCOMPANY_OID) {
		// Each current_* parameter is stored in the field without that prefix, for example
		// current_employee_oid into employee_oid.
		this.vLocale = vLocale;
		this.employee_oid = current_employee_oid;
		this.subcompany_oid = current_subcompany_oid;
		this.subcompany_name = current_subcompany_name;
		this.subcompany_Ename = current_subcompany_Ename;
		this.codeBase = codeBase;
		this.USERNAME = USERNAME;
		this.login_id = login_id;
		this.Login_Info = Login_Info;
		this.vGroupCOMPANY_OID = vGroupCOMPANY_OID;
	}

	public void setUPLOAD_FILE_SERVER_URL(String UPLOAD_FILE_SERVER_URL)
			throws Exception {
		// A null or empty argument is ignored, so any URL set earlier stays. A malformed string
		// such as "files" makes the URL constructor throw MalformedURLException before the field
		// changes.
		if (UPLOAD_FILE_SERVER_URL != null
				&& !UPLOAD_FILE_SERVER_URL.equals("")) {
			this.UPLOAD_FILE_SERVER_URL = new URL(UPLOAD_FILE_SERVER_URL);
		}
	}

	public void setUIProgram(String Program) { // **設置目前表單
		this.Program = Program;
	}

	public void setUI_Enable(String UI_Enable) {
		this.UI_Enable = UI_Enable;
	}

	public void setORDER_PREFIX(String ORDER_PREFIX) { // **設置單號前置符
		this.ORDER_PREFIX = ORDER_PREFIX;
	}

	public void setOrderId(String OrderId) { // **設置Order主鍵
		this.OrderId = OrderId;
	}

	/**
	 * The name differs from the field it fills, Login_prem, which getLogin_prem returns.
	 */
	public void setPerm(String Login_prem) {
		this.Login_prem = Login_prem;
	}

	/**
	 * get the Locale of the user.
	 *
	 * @return
	 */
	public String getLocale() {
		return this.vLocale;
	}

	public String getEmployee_oid() {
		return this.employee_oid;
	}

	public String getSubcompany_oid() {
		return this.subcompany_oid;
	}

	public String getSubcompany_name() {
		return this.subcompany_name;
	}

	public String getSubcompany_Ename() {
		return this.subcompany_Ename;
	}

	public URL_VO getCodeBase() {
		return this.codeBase;
	}

	public String getUSERNAME() {
		return this.USERNAME;
	}

	public String getLogin_id() {
		return this.login_id;
	}
	
	public String getLogin_Info() {
		return this.Login_Info;
	}

	public String getLogin_prem() {
		return this.Login_prem;
	}

	public String getGroupCOMPANY_OID() {
		return this.vGroupCOMPANY_OID;
	}

	public String getORDER_PREFIX() { // **取得當前order於單號中識別前序
		return this.ORDER_PREFIX;
	}

	public String getOrderId() { // **取得當前OrderOid
		return this.OrderId;
	}

	public String getUIProgram() {
		return this.Program;
	}

	public URL getUPLOAD_FILE_SERVER_URL() {
		return this.UPLOAD_FILE_SERVER_URL;
	}

	public String getUI_Enable() {
		return this.UI_Enable;
	}
	
	/**
	 * Neither the constructor nor any other setter fills this field, so it is null until setIp is
	 * called.
	 */
	private String ip;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * Stays null until setTreeProgramOid is called, because the constructor does not set it.
	 */
	private String treeProgramOid;

	public String getTreeProgramOid() {
		return treeProgramOid;
	}

	public void setTreeProgramOid(String treeProgramOid) {
		this.treeProgramOid = treeProgramOid;
	}
	
}
