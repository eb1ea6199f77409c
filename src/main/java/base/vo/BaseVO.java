/*
 * Carries one request's user and company context, plus a command name and its data Vector, in a
 * serializable object. The constructor copies the identity fields out of a UI_InitVO once, so
 * these strings keep their values even if that UI_InitVO later returns different ones, while
 * getUI_VO still hands back the same UI_InitVO reference. Nested requests can be batched in the
 * baseVO Vector. Subclasses in this package add file, order and state-machine fields on top of
 * this shared context.
 */
package base.vo;

import java.io.Serializable;
import java.util.Vector;

public class BaseVO implements Serializable{
public static final String VERSION = "$Name: 1.10 $, $Id: BaseVO.java,v 1.23 2015/12/15 07:23:14 user_a Exp $";
public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved.";  
	/**
	 * Starts at zero and changes only through addRouteCount; nothing here resets or decrements it.
	 */
	private int routeCount =0;
	private String cmdName = null;
	private Vector data = null;
	private String userName = null;
	private String login_id = null;
	private String UIName = null;
	private String packageName = null;
	private String functionName = null;
	/**
	 * Starts as an empty Vector so addBaseVO works without a prior setBaseVO; setBaseVO replaces
	 * it wholesale, and after setBaseVO(null) addBaseVO throws NullPointerException.
	 */
	private Vector baseVO = new Vector();
	private String employee_oid;
	private String subcompany_oid;
	private String groupcompany_oid;	
	private String subcompany_name;
	private String subcompany_Ename;
	private UI_InitVO uiVO;
	private String IS_VENDOR=null;	
	/**
	 * Returned by getDataSourceType until setDataSourceType replaces it.
	 */
	private String _DataSourceType = "jdbc/MultiCompanyCurrentDB";	
	private boolean isUpdateScheduleJob  = false;
	private ScheduleVO scheduleVO = null;
	
	/**
	 * uiVO must be non-null, since its getters run before anything is stored; data is kept as the
	 * caller's Vector reference, not a copy.
	 */
	public BaseVO(UI_InitVO uiVO,String UIName,String cmdName, Vector data){
		this.employee_oid =uiVO.getEmployee_oid();
		this.subcompany_oid =uiVO.getSubcompany_oid();	
		this.subcompany_name =uiVO.getSubcompany_name();	
		this.subcompany_Ename =uiVO.getSubcompany_Ename();				
		this.groupcompany_oid =uiVO.getGroupCOMPANY_OID();
		this.login_id =uiVO.getLogin_id();
		this.userName = uiVO.getUSERNAME();
		this.UIName =UIName;
		this.cmdName = cmdName;
		this.data = data;	
		this.uiVO =  uiVO;

	}
	public void setIS_VENDOR(String IS_VENDOR){
		this.IS_VENDOR = IS_VENDOR;
	}
	
	public String getIS_VENDOR(){
		return this.IS_VENDOR;
	}

	public void setDataSourceType(String _DataSourceType){
		this._DataSourceType = _DataSourceType;
	}
	
	
	public void setPackageName(String packageName){
		this.packageName = packageName;
	}
	
	public String getPackageName(){
		return this.packageName;
	}

	public void setFunctionName(String functionName){
		this.functionName = functionName;
	}
	
	public String getFunctionName(){
		return this.functionName;
	}	

	/**
	 * Appends to whichever Vector is currently held, so it follows any earlier setBaseVO call.
	 */
	public void addBaseVO(BaseVO bvo){
		this.baseVO.add(bvo);
	}	
	public void setBaseVO(Vector bvo){
		this.baseVO= bvo;
	}

	public Vector getBaseVO(){
		return baseVO;
	}	

	public String getLogin_ID(){
		return this.login_id;
	}
	
	public Vector getData(){
		return data;
	}
	
	public String getCmdName(){
		return cmdName;
	}
	
	public String getUserName(){
		return userName;
	}

	public String getUIName(){
		return UIName;
	}	
	public String  getEmployee_oid(){
		return employee_oid;
	}	
	public String  getSubCompany_oid(){
		return subcompany_oid;
	}
	public String  getGroupcompany_oid(){
		return groupcompany_oid;
	}
	
	public String  getSubCompany_Name(){
		return subcompany_name;
	}
	
	public String  getSubcompany_Ename(){
		return subcompany_Ename;
	}		
	public String getDataSourceType(){
		return this._DataSourceType;
	}

	public UI_InitVO getUI_VO(){
		return this.uiVO;
	}	
	
	/**
	 * The flag and the ScheduleVO are set independently; nothing here requires one when the other
	 * is present.
	 */
	public void setUpdateScheduleJob(boolean isUpdateScheduleJob){
		this.isUpdateScheduleJob = isUpdateScheduleJob;
	}
	
	public boolean getUpdateScheduleJob(){
		return this.isUpdateScheduleJob;
	}

	public void addRouteCount(){
		routeCount++;
	}
	
	public int getRouteCount(){
		return routeCount;
	}

	public void setScheduleVO(ScheduleVO scheduleVO){
		this.scheduleVO = scheduleVO;
	}	
		
	public ScheduleVO getScheduleVO(){
		return this.scheduleVO ;
	}	
	
}
