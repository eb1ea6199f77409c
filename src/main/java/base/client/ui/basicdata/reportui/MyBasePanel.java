/*
 * A panel that, once given a report id, checks through a database function whether the report can
 * be loaded and then passes itself to a new LoadReport. An empty id, or "0" from the check, shows
 * a localized message instead, and getLoadReport then returns null.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.CallSQL;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.util.Vector;

public class MyBasePanel extends NewBasePanel {

	public final static String VERSION = "$Name:  $, $Id: MyBasePanel.java,v 1.9 2015/06/10 07:32:13 dev_user Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private UI_InitVO uiVO;
	private String reportOid;
	
	private CallSQL callSql;
	
	private LoadReport loadReport;
	MyBasePanel self;
	
	private i18nUtil i18nMsg;
	
	public MyBasePanel(UI_InitVO uiVO) {
		super(uiVO);
		this.uiVO = uiVO;
	}
	
	@Override
	public void setReportOid(String reportOid)
	{
		this.reportOid = reportOid;
		// init runs again on every call, so each new id repeats the check and makes a new
		// LoadReport.
		init();
	}
	void init(){
		self = this;
		this.setUILayout(new BorderLayout());
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
		if (reportOid == null || reportOid.equals(""))
		{
			this.setMessage(i18nMsg.getString("ID_MSG_UI_BASE319_REPORT_CANNOT_CONNECT"));
			return;
		}
		
		this.callSql = new CallSQL(uiVO, this.getClass().toString());
		Vector arg = new Vector<>();
		arg.add(reportOid);
		try {
			String msg = callSql.callFunReturnString("BASE_BASICDATA_REPORT_SET", "query_report_extends_bp", arg);
			// "0" means the report cannot be loaded. If the call throws, the exception is printed
			// and loading still goes ahead.
			if (msg.equals("0")) {
				this.setMessage(i18nMsg.getString("ID_MSG_UI_BASE320_CANNOT_LOAD"));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		loadReport = new LoadReport(uiVO,reportOid,self);
	}
	
	public LoadReport getLoadReport() {
		return loadReport;
	}
}
