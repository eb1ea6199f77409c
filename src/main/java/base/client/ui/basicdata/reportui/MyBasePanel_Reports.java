/*
 * Shows a report picker above a tab pane and opens each chosen report as a closable tab. Each
 * report's LoadReport is cached by name, so picking the name again reuses it. Picking a name does
 * one of three things: it reselects the open tab, re-adds the cached panel, or builds a new one.
 * Reports flagged "1" are built through a MyBasePanel that is first configured from menu data
 * fetched from the server; other reports get a plain LoadReport on a new panel. The tab listener
 * writes the selected tab's title back into the combo box, so each control follows the other.
 */
package base.client.ui.basicdata.reportui;

import base.client.ui.BasePanel_Meta;
import base.client.ui.ButtonTabComponent;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.StringUtil;
import base.client.util.component.PJComboBox;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.MenuVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MyBasePanel_Reports extends JPanel {
	public static final String VERSION = "$Name:  $, $Id: MyBasePanel_Reports.java,v 1.16 2015/12/22 03:13:20 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Sample Corp. All Rights Reserved.";
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Passed to every child panel, to the i18n lookup and to the server agent.
	 */
	UI_InitVO uiVO;

	/**
	 * Report name to report OID; its keys fill the combo box and its values go to LoadReport or
	 * MyBasePanel.
	 */
	private Hashtable HtReportName_OID;
	/**
	 * Report name to build flag; it must hold an entry for each key of HtReportName_OID, because
	 * the looked-up value is dereferenced directly when a new tab is built.
	 */
	private Hashtable HtReportName_Extends_BP;
	/**
	 * Supplies the GUI value that each MyBasePanel-built report inherits.
	 */
	private BasePanel_Meta basePanel;
	
	private JPanel jplTop;
	private JTabbedPane jtbCenter;
	private PJComboBox jcbReport;
	
	/**
	 * Report name to LoadReport, filled only when a new tab is first built and never cleared here,
	 * so a closed tab comes back with the same main panel.
	 */
	private Hashtable htReport_Tab = new Hashtable();
	private MyBasePanel_Reports self;
	private i18nUtil i18nUIField;
	
	public MyBasePanel_Reports(UI_InitVO uiVO,Hashtable HtReportName_OID, Hashtable HtReportName_Extends_BP, BasePanel_Meta basePanel){
		this.uiVO=uiVO;
		this.HtReportName_OID = HtReportName_OID;
		this.HtReportName_Extends_BP = HtReportName_Extends_BP;
		this.basePanel = basePanel;
		init();
	}	

	/**
	 * The listeners are attached only at the end, so filling the combo box (whose first added item
	 * becomes selected) opens no tab.
	 */
	void init(){
		self = this;
		self.setLayout(new BorderLayout());
		i18nUIField = new i18nUtil(uiVO,"base","UIField");
		jplTop = new JPanel(new FlowLayout(FlowLayout.LEFT));
		jplTop.setPreferredSize(new Dimension(500, 35));
		JLabel jlReport = new JLabel(i18nUIField.getString("ID_FLD540_RELATIONREPORTNAME"));
		jcbReport = new PJComboBox("jcbReport");
		jcbReport.setPreferredSize(new Dimension(200, 25));
		// The blank entry means "no report"; selecting it removes every tab.
		jcbReport.addItem("");
		// Hashtable key order is unsorted, so the list follows the table's internal order.
		Enumeration en = HtReportName_OID.keys();
		while(en.hasMoreElements()){
			String repName = (String)en.nextElement();
			jcbReport.addItem(repName);
		}
		jplTop.add(jlReport);
		jplTop.add(jcbReport);
		
		jtbCenter = new JTabbedPane();
		
		self.add(jplTop, BorderLayout.NORTH);
		self.add(jtbCenter, BorderLayout.CENTER);			
			
		jtbCenter.addChangeListener(changelistener);
		jcbReport.addItemListener(itemList);
	}
	
	/**
	 * Keeps the combo box on the selected tab's title, or blank when there is no tab or no
	 * selection. A title set here fires itemList, which finds the open tab through checkTabExist
	 * and only reselects it.
	 */
	ChangeListener changelistener = new ChangeListener() {

		@Override
		public void stateChanged(ChangeEvent e) {
			int jt = jtbCenter.getTabCount();
			if(jt>0){
				int i = jtbCenter.getSelectedIndex();
				if(i!=-1){
					String Title = jtbCenter.getTitleAt(i);
					jcbReport.setSelectedItem(Title);
				}else{
					jcbReport.setSelectedItem("");
				}				
			}else{
				jcbReport.setSelectedItem("");
			}
		}
		
	};
	
	/**
	 * Reacts only to SELECTED events, so the deselect half of each change is ignored.
	 */
	ItemListener itemList = new ItemListener(){

		@Override
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED){
				String reportName = StringUtil.NulltoSpace(jcbReport.getSelectedItem());
				if(reportName.equals("")){
					jtbCenter.removeAll();
				}else{
					// If the name is cached, checkTabExist either selects its open tab or the
					// cached main panel is appended again as the last tab.
					if(htReport_Tab.containsKey(reportName)){//新增Tab前，存在检查
						if(!checkTabExist(reportName)){
							LoadReport loadReport = (LoadReport)htReport_Tab.get(reportName);	
							jtbCenter.add(reportName, loadReport.getMainPanel());
							// The new tab is always the last one, so index getTabCount()-1 gets
							// the close-button component and the selection.
							jtbCenter.setTabComponentAt(jtbCenter.getTabCount()-1, new ButtonTabComponent(uiVO,jtbCenter));
							jtbCenter.setSelectedIndex(jtbCenter.getTabCount()-1);
							jtbCenter.updateUI();	
						}
					}else{//新增Tab
				
						String reportOid = (String)HtReportName_OID.get(reportName);
						LoadReport loadReport = null;
				
						// Flag "1" builds the report through a MyBasePanel; any other value uses a
						// plain LoadReport.
						if(HtReportName_Extends_BP.get(reportName).equals("1")){
							MyBasePanel myBasePanel = new MyBasePanel(uiVO);
							myBasePanel.setReportOid(reportOid);
							// The panel is configured from the server menu record before the
							// inherited GUI and the tab pane are handed to it.
							initBasePanel(reportOid,myBasePanel);//给bp 赋值必要信息
							myBasePanel.setGeneralUI(basePanel.GUI);//处理继承值
							myBasePanel.setTP(jtbCenter);
						
							loadReport = myBasePanel.getLoadReport();
							// With no LoadReport, no tab is added and nothing is cached, so a
							// later pick of the same name tries again from scratch.
							if(loadReport == null){
								return;
							}
							jtbCenter.add(reportName,loadReport.getMainPanel());
						}else{
							// The LoadReport is given an empty main panel to fill, and that panel
							// becomes the tab.
							JPanel mainPanel = new JPanel(new BorderLayout());
							loadReport = new LoadReport(uiVO, reportOid, mainPanel);
							jtbCenter.add(reportName, mainPanel);							
						}
					
						jtbCenter.setTabComponentAt(jtbCenter.getTabCount()-1, new ButtonTabComponent(uiVO,jtbCenter));
						jtbCenter.setSelectedIndex(jtbCenter.getTabCount()-1);
						jtbCenter.updateUI();
						
						// Cached only after the tab has been added, so the first branch can later
						// re-add it.
						htReport_Tab.put(reportName, loadReport);	
					}						
				}
			}			
		}		
	};
	/**
	 * Tabs are titled with report names, so a title match means the report is open; the first
	 * match is selected as a side effect.
	 */
	public boolean checkTabExist(String reportName){
		for(int i =0;i<jtbCenter.getTabCount();i++){
			if(jtbCenter.getTitleAt(i).equals(reportName)){
				jtbCenter.setSelectedIndex(i);
				return true;
			}
		}	
		return false;
	}
	
	/**
	 * If the menu lookup returns null, the panel is left without any of this configuration.
	 */
	private void initBasePanel(String reportOid, MyBasePanel myBasePanel){
		MenuVO mvo = getMenuVOofReport(reportOid);
		
		if(mvo!=null){
			myBasePanel.setDocument_FILE_LOCATION_OID(mvo.getFILE_LOCATION_OID());
			myBasePanel.setDocument_FILE_FULL_NAME(mvo.getFILE_FULL_NAME());
			myBasePanel.setTreeOid(mvo.getTREE_OID());	
			// The order prefix and order id are applied only when the prefix is non-empty.
			if(!mvo.get_ORDER_PREFIX().equals("")){
				myBasePanel.setOrderPrefix(mvo.get_ORDER_PREFIX(),mvo.getOrderId());
			}
			try {
				// Reads the static VERSION field of the class named by PROGRAM (for a static field
				// the argument to get is ignored). Any failure is printed, the UI version stays
				// unset, and setup continues.
				Class cn = Class.forName(mvo.getProgram());
				Field field = cn.getDeclaredField("VERSION");
				myBasePanel.set_UI_VERSION(field.get("VERSION").toString());
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchFieldException e1) {
				e1.printStackTrace();
			}
			
			// Validation setup runs only when the panel returns a table of components.
			Hashtable htValidateComp = myBasePanel.needValidateComponents();
			if (htValidateComp != null)
				myBasePanel.initValidateComponent(htValidateComp, mvo.getTREE_OID());
		}
	}
	/**
	 * Calls the server PL/SQL function QueryReportInfo in BASE_BASICDATA_REPORT_SET with the
	 * report OID and maps a result row to a MenuVO; any exception gives null.
	 */
	private MenuVO getMenuVOofReport(String reportOid){
		MenuVO menvo = null;
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO.getCodeBase().getCodeBase());
		
		Vector arg = new Vector();
		arg.add(reportOid);
		try{
			BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2",arg);
			bvo.setPackageName("BASE_BASICDATA_REPORT_SET");
			bvo.setFunctionName("QueryReportInfo");
						
			ResultVO rvo = bsa1.doFunc(bvo);
		
			Vector result = rvo.getData();	
			// Element 0 is skipped, and each later row overwrites menvo, so the last row wins: a
			// result of size 3 builds rows 1 and 2 and keeps row 2.
			if(result.size()>1){
				for(int i =1;i<result.size();i++){
					Hashtable row = (Hashtable)result.get(i);
					
					menvo = new MenuVO(CloneArray_ChangeStr.NulltoSpace(row.get("FILE_LOCATION_OID")),
						CloneArray_ChangeStr.NulltoSpace(row.get("FILE_FULL_NAME")),
						CloneArray_ChangeStr.NulltoSpace(row.get("VERSION")),
						CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID")),
						CloneArray_ChangeStr.NulltoSpace(row.get("TREE_PROGRAM_OID")),
						CloneArray_ChangeStr.NulltoSpace(row.get("TREE_OID")),
						CloneArray_ChangeStr.NulltoSpace(row.get("NAME")),
						CloneArray_ChangeStr.NulltoSpace(row.get("PARENT")),
						CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM")),"",
						CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_PREFIX")),
						CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_ID")),
						reportOid,					
						CloneArray_ChangeStr.NulltoSpace(row.get("SERVER_URL")),
						CloneArray_ChangeStr.NulltoSpace(row.get("OFFICIAL_VERSION"))
						);
				}
			}					
		}catch(Exception e){
			e.printStackTrace();
		}	
		return menvo;
	}
	
}
