/*
 * Provides an abstract base for client form screens: a panel with a toolbar strip above a content
 * area, where each toolbar press leads to an abstract action (create, save, query, approve and so
 * on) that a subclass implements. Construction copies login and locale data from the UI_InitVO and
 * builds every button. setStatus then picks which buttons appear, filtered by the user's
 * permission letter and isOrder. Each press records currentStep and lastStep and starts a worker
 * thread, which disables the toolbar, runs the action while holding the panel's monitor, and then
 * re-enables the toolbar. The optional LockDataBase and ValidateComponet helpers add lock checks
 * around save and cancel and refresh UI power after some actions.
 */
package base.client.ui;

import base.client.enums.OrderSaveMode;
import base.client.enums.ToolBarItem;
import base.client.ui.basicdata.reportui.MyBasePanel_Reports;
import base.client.util.BaseServletAgent;
import base.client.util.ExceptionUtil;
import base.client.util.FileUtil;
import base.client.util.component.P_Component_Meta;
import base.client.util.i18nUtil;
import base.enums.TransactionType;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;
import base.vo.URL_VO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * Subclasses place their fields through add(...) into UILayoutPanel and give getMainPanel() to the
 * host. setGeneralUI must be called before invokeUI, initLeftTopPanel, setMessageComponent or a
 * relation-report toggle on the first tab, because each of those calls GUI directly.
 */
public abstract class BasePanel_Meta {
	public static final String VERSION = "$Name:  $, $Id: BasePanel_Meta.java,v 1.59 2016/04/20 06:39:43 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	/**
	 * Starts with a null layout, so added components need explicit bounds unless setUILayout
	 * installs a manager.
	 */
	protected JPanel UILayoutPanel = null;
	private JPanel mainPanelNorth = null;
	/**
	 * Holds the toolbar strip in the north and UILayoutPanel in the center; this is the component
	 * that RelationReporting wraps in a scroll pane when it swaps the tab content.
	 */
	protected JPanel mainPanel = null;
	/**
	 * Filled only while related reports are shown, with the form tab and the report tab; it is
	 * emptied again when that view closes.
	 */
	protected JTabbedPane mainTabbedPane = null;
	/* 客戶端所有單據表單都可以做單號查詢,需要設定 isOrder 為 true
	 * 模組表單都可以Create,需要設定 isOrder 為 true
	 */
	protected boolean isOrder = false;  //  客戶端所有單據表單都可以做單號查詢,需要設定 isOrder 為 true
	protected boolean isLimitModify = true; //是否限制UI在可查詢情況才可modify
	private JToolBar toolBar = null;
	private JTextField StatusMessage = null;
	private JButton IssueButton = null;
	private JButton DefeatButton = null;
	private JButton ApprovalButton = null;
	private JButton RejectButton = null;
	protected Frame mainFrame;
	/**
	 * Set by the subclass; while it is null or empty, the download button shows a no-material
	 * message instead of downloading.
	 */
	private String Document_FILE_LOCATION_OID;
	private String Document_FILE_FULL_NAME;
	private Hashtable HtReportName_OID;     //放置跟此UI有關的所有Reports
	private Hashtable HtReportName_Extends_BP;  //判斷該ReportUI是繼承自BasePanel?ExtendsBasePanel
	
	private JButton DocumentButton = null;
	private JButton RelationReport = null;  //查看其相关聯報表
	private JButton AboutButton = null;     //顯現版本,版權細節
	private String UI_VERSION;//由client程式第一次設置UI的版本起
	private String UI_COPYRIGHT ;
	private String TREE_OID;//由client程式第一次設置UI的 TREE_OID 起
	
	
	private JButton  NewButton = null;
	private JButton SaveButton = null;
	private JButton CancelButton = null;
	private JButton RefreshButton = null;
	private JButton ModifyButton = null;
	private JButton DeleteButton = null;
	private JButton SingleQueryButton = null;
	private JButton MultiQueryButton = null;
	private JButton PrintButton = null;	
	private JButton ExitButton = null;
	private JButton HelpButton = null;
	private JButton EmailButton = null;
	private JButton ExportButton = null;
	private JButton ImportButton = null;
	private JLabel MessageLabel = null;
	
	/**
	 * Permission levels that init derives from the Login_prem letters. A passes every permission
	 * check in setStatus. M loses New, Delete and Import. Q keeps only the query, print, email and
	 * export buttons. Non passes none of them unless isOrder is true.
	 */
	private static final int Non = 0;
	private static final int A = 1;
	private static final int M = 2;
	private static final int Q = 3;
	/**
	 * Starts at 0, which equals Non, so any Login_prem value other than the four letters handled
	 * in init leaves the user with no permission-gated buttons.
	 */
	private int perm;
	public URL_VO codeBase;
	protected int innerHigh;
	protected int innerWidth;
	protected JTabbedPane tp;
	public String USERNAME;
	public String login_id;
	public String Login_Info;
	public String Login_prem;
	public GeneralUI GUI;
	/**
	 * Holds this panel; every worker thread except the multi-query one synchronizes on it, so
	 * those actions run one after another for the same panel.
	 */
	private BasePanel_Meta self;
	private boolean isEditable;
	public String employee_oid;
	public String subcompany_oid;
	public String subcompany_name;
	public String vLocale;
	public String vGroupCOMPANY_OID;
	public UI_InitVO uiVO;
	i18nUtil i18nUIField;
	i18nUtil i18nMsg;
	
	
	/**
	 * Code of the last step button pressed, using the same numbers as the setStatus cases (for
	 * example 1 for save, 12 for single query); lastStep keeps the value it had before. Both stay
	 * -1 until the first press.
	 */
	private int currentStep = -1;
	private int lastStep = -1;
	private int _OrderSaveMode = -1;
	/**
	 * Transaction type that triggers the QueryAfterOperation hook after Issue, Defeat, Approval or
	 * Reject; it defaults to 2 and subclasses can change it with setQueryTransactionType.
	 */
	private int  QueryTransactionType=2;
	
    /**
     * Stays null until initValidateComponent succeeds; setUiPower does nothing while it is null.
     */
    private ValidateComponet validateComponent;
    
    /**
     * Created on demand by setLockData; while it is null, the save and cancel workers skip the
     * lock checks and behave as if they had passed.
     */
    private LockDataBase lockDataBase;
	
	public ExceptionUtil exUtl;
	/**
	 * When onlyQuery is true, the toolbar is still built but never added to the panel, so no
	 * action button can be reached from this screen.
	 */
	public BasePanel_Meta(UI_InitVO uiVO, boolean onlyQuery) {
		super();
		init(uiVO, onlyQuery);
	}
	public BasePanel_Meta(UI_InitVO uiVO) {
		super();
		init(uiVO, false);
	}
	
	/**
	 * Gives the content area 700x500 and the north strip 30 pixels of height; the toolbar is later
	 * placed inside that strip.
	 */
	private void initPanel(){
		UILayoutPanel = new JPanel(null);
		UILayoutPanel.setPreferredSize(new java.awt.Dimension(700, 500));
		mainPanelNorth = new JPanel(new BorderLayout());
		mainPanel = new JPanel(new BorderLayout());
		
		mainPanelNorth.setPreferredSize(new java.awt.Dimension(700, 30));
		mainPanel.add(mainPanelNorth, BorderLayout.NORTH);
		mainPanel.add(UILayoutPanel,BorderLayout.CENTER);
		
		mainTabbedPane = new JTabbedPane();
		
	}
	

	/**
	 * The order matters here. initPanel must run first because the screen size is read through
	 * mainPanel's toolkit. The i18n helpers must exist before addButtons, which reads button
	 * labels from them. addButtons must run before setStatus, which touches every button.
	 */
	private void init(UI_InitVO uiVO, boolean onlyQuery) {
		initPanel();
		this.uiVO = uiVO;
		self = this;
		this.vLocale = uiVO.getLocale();
		this.employee_oid = uiVO.getEmployee_oid();
		this.subcompany_oid = uiVO.getSubcompany_oid();
		this.subcompany_name = uiVO.getSubcompany_name();
		
		codeBase = uiVO.getCodeBase();
		USERNAME = uiVO.getUSERNAME();
		login_id = uiVO.getLogin_id();
		Login_Info = uiVO.getLogin_Info();
		Login_prem = uiVO.getLogin_prem();
		vGroupCOMPANY_OID = uiVO.getGroupCOMPANY_OID();
		
		i18nUIField =new i18nUtil(uiVO,"base","UIField");
		i18nMsg =new i18nUtil(uiVO,"base","Message");
		exUtl=new ExceptionUtil(uiVO);
		
		MessageLabel =new JLabel();
		
		toolBar = new javax.swing.JToolBar();
		addButtons();
		isEditable = true;
		// The toolbar is at least 1440 wide in bounds and 1024 wide in preferred size. On a
		// 1280-pixel screen, the bounds width is 1440 and the preferred width is 1280.
		Dimension di = mainPanel.getToolkit().getScreenSize();
		toolBar.setBounds(new java.awt.Rectangle(0, 0, (di.width>1440?di.width:1440), 30));
		toolBar.setPreferredSize(new java.awt.Dimension((di.width>1024?di.width:1024), 30));
		toolBar.setFloatable(false);
		if (!onlyQuery) 
		mainPanelNorth.add(toolBar, BorderLayout.NORTH);
		// The initial status shows only the Exit button, plus the document, relation-report and
		// about buttons that setStatus adds every time. perm is still 0 at this point, which does
		// not matter because Exit has no permission check.
		this.setStatus(new int[]{15});
		// The Root login is forced to the A letter before the letter is mapped to perm.
		if(login_id.equals("Root"))
			Login_prem="A";
		if(Login_prem.equals("A"))
			perm=A;
		if(Login_prem.equals("M"))
			perm=M;
		if(Login_prem.equals("Q"))
			perm=Q;
		if(Login_prem.equals(""))
			perm=Non;
	}
	
	public void setUILayout(LayoutManager LM){
		UILayoutPanel.setLayout(LM);
	}

	public void add(Component obj, Object constraints){
		UILayoutPanel.add(obj,constraints);
	}
	public void add(Component obj){
		UILayoutPanel.add(obj);
	}
	
	public void removeUi(Component obj){
		UILayoutPanel.remove(obj);
	}
	
	public JPanel getMainPanel() {
		return mainPanel;
	}
	
	public JPanel getUILayoutPanel(){
		return UILayoutPanel;
	}
	/**
	 * The text is appended to a localized prefix, so passing "" leaves only the prefix; each
	 * button press does this to clear the previous message.
	 */
	public void setMessage(String message){
		MessageLabel.setText(i18nUIField.getString("ID_FLD347_SYSTEM_MESSAGE")+message);
	}
	public void setMessageComponent(Component obj){
		GUI.setMessageComponent(obj);
	}
	
	public int getOrderSaveMode() {
		return _OrderSaveMode;
	}
	
	public int getCurrentStep() {
		return currentStep;
	}
	public int getLastStep() {
		return lastStep;
	}
	
	public void removeToolBar(){
		
		mainPanelNorth.remove(toolBar);
	}
	public String getTreeOid(){
		
		return TREE_OID;
	}
	public void setTreeOid(String TREE_OID){
		this.TREE_OID=TREE_OID;
	}
	
	public void setDocument_FILE_LOCATION_OID(String FILE_LOCATION_OID) {
		
		Document_FILE_LOCATION_OID=FILE_LOCATION_OID;
	}
	
	public void setDocument_FILE_FULL_NAME(String FILE_FULL_NAME) {
		
		Document_FILE_FULL_NAME=FILE_FULL_NAME;
	}
	public void set_UI_VERSION(String Version) {
		UI_VERSION=Version;
	}
	/**
	 * Disables every JButton child, including hidden ones, and leaves non-button children such as
	 * MessageLabel alone. setToolBarEditable re-enables all of them, including buttons a subclass
	 * may have disabled itself.
	 */
	public void setToolBarUnEditable() {
		isEditable = false;
		int i = toolBar.getComponentCount();
		for (int j = 0; j < i; j++) {
			if (toolBar.getComponent(j) instanceof JButton) {
				JButton jb = (JButton) toolBar.getComponent(j);
				jb.setEnabled(false);
			}
		}
	}
	
	public void setToolBarEditable() {
		isEditable = true;
		int i = toolBar.getComponentCount();
		for (int j = 0; j < i; j++) {
			if (toolBar.getComponent(j) instanceof JButton) {
				JButton jb = (JButton) toolBar.getComponent(j);
				jb.setEnabled(true);
			}
		}
	}
	
	public void invokeUI(String OrderNo,String preFix){
		GUI.invokeUI(OrderNo,preFix,true);
	}
	
	public void setGeneralUI(GeneralUI GUI) {
		this.GUI = GUI;
	}
	
	public void setTP(JTabbedPane tp) {
		this.tp = tp;
	}
	
	protected void initLeftTopPanel(){
		GUI.initLeftTopPanel();
	}
	
	/**
	 * For each code in the array, shows the matching button and adds it to the toolbar. Adding a
	 * component that is already in the toolbar moves it to the end, so the visible order follows
	 * the array, and the document, relation-report and about buttons and the message label end up
	 * last. For example, {12, 13, 15} with perm Q shows single query, multi query and exit; {0}
	 * with perm Q shows nothing extra unless isOrder is true.
	 */
	public void setStatus(int[] status) {
		// A UI_Enable value of "0" replaces the whole toolbar with a fixed notice label and adds
		// no buttons, so the later enable and disable loops find nothing to change.
		if(uiVO.getUI_Enable().equals("0")){
			toolBar.removeAll();
			toolBar.add(new JLabel("測試公司啟動了正式機的UI , 所以不給予任何操作。"));
			return;
		}
		// Everything is hidden first, so a later call with a different array does not leave
		// buttons from an earlier status showing; buttons that are hidden stay in the toolbar but
		// invisible.
		IssueButton.setVisible(false);
		DefeatButton.setVisible(false);
		ApprovalButton.setVisible(false);
		RejectButton.setVisible(false);
		
			NewButton.setVisible(false);
			SaveButton.setVisible(false);
			CancelButton.setVisible(false);
			RefreshButton.setVisible(false);
			ModifyButton.setVisible(false);
			DeleteButton.setVisible(false);
			SingleQueryButton.setVisible(false);
			MultiQueryButton.setVisible(false);
			PrintButton.setVisible(false);
			ExitButton.setVisible(false);
			HelpButton.setVisible(false);
			EmailButton.setVisible(false);
			ExportButton.setVisible(false);
			ImportButton.setVisible(false);
		
		  DocumentButton.setVisible(true);
		  RelationReport.setVisible(true);
		
		AboutButton.setVisible(true);
		// Codes with no case, such as 7, are ignored. A repeated code just adds the same button
		// again, which moves it to the end.
		for (int i = 0; i < status.length; i++) {
			switch (status[i]) {
			case 0:
				// 新建
				if(isOrder||perm==A){
				NewButton.setVisible(true);
				toolBar.add(NewButton);
				}
				break;
			case 1:
				// 保存
				if(isOrder||perm==A||perm==M){
				SaveButton.setVisible(true);
				toolBar.add(SaveButton);
				}
				break;
			case 2:
				// 取消
				CancelButton.setVisible(true);
				toolBar.add(CancelButton);
				break;
			case 3:
				// 重新整理復原
				RefreshButton.setVisible(true);
				toolBar.add(RefreshButton);
				break;
			case 4:
				// 修改
				if(isOrder||perm==A||perm==M){
				ModifyButton.setVisible(true);
				toolBar.add(ModifyButton);
				}
				break;
			case 5:
				// 刪除
				if(isOrder||perm==A){
				DeleteButton.setVisible(true);
				toolBar.add(DeleteButton);
				}
				break;
			case 6:
				// 發行通知
				IssueButton.setVisible(true);
				toolBar.add(IssueButton);
				break;
			case 10:
				// 作廢
				DefeatButton.setVisible(true);
				toolBar.add(DefeatButton);
				break;
			case 12:
				// 單查
				
				if(isOrder||perm==A||perm==M||perm==Q){
				SingleQueryButton.setVisible(true);
				toolBar.add(SingleQueryButton);
				}
				break;
			case 13:
				// 多查
				
				if(isOrder||perm==A||perm==M||perm==Q){
				MultiQueryButton.setVisible(true);
				toolBar.add(MultiQueryButton);
				}
				break;
			case 14:
				// 列印
				
				if(isOrder||perm==A||perm==M||perm==Q){
				PrintButton.setVisible(true);
				toolBar.add(PrintButton);
				}
				break;
			case 15:
				// 關閉
				ExitButton.setVisible(true);
				toolBar.add(ExitButton);
				break;
			case 16:
				// 幫忙
				HelpButton.setVisible(true);
				toolBar.add(HelpButton);
				break;
			case 17:
				// 寄出email
				
				if(isOrder||perm==A||perm==M||perm==Q){
				EmailButton.setVisible(true);
				toolBar.add(EmailButton);
				}
				break;
			case 18:
				// 匯出
				
				if(isOrder||perm==A||perm==M||perm==Q){
				ExportButton.setVisible(true);
				toolBar.add(ExportButton);
				}
				break;
			case 19:
				// 匯入
				
				if(isOrder||perm==A){
				ImportButton.setVisible(true);
				toolBar.add(ImportButton);
				}
				break;
			case 21:
				// 核准
				ApprovalButton.setVisible(true);
				toolBar.add(ApprovalButton);
				break;
			case 23:
				// 取消核准
				RejectButton.setVisible(true);
				toolBar.add(RejectButton);
				break;
			default:
				break;
			}
		}
		    toolBar.add(DocumentButton);
		    toolBar.add(RelationReport);
		    
		    toolBar.add(AboutButton); 
		    
		    toolBar.add(MessageLabel); 
		
	}
	
	/**
	 * The next setStatus call adds these three buttons back.
	 */
	public void removeButtonOfToolBar(){
		
			toolBar.remove(DocumentButton);
			toolBar.remove(RelationReport);
			
			toolBar.remove(AboutButton);
		
	}
	
	protected void setMainFrame(Frame mainFrame){
		this.mainFrame = mainFrame;
	}
	
	/**
	 * Finds the Frame that contains mainPanel. mainFrame is different: the subclass sets it with
	 * setMainFrame, and it serves as the owner of the about dialog and the download message.
	 */
	public Frame getParentFrame(){
		return JOptionPane.getFrameForComponent(mainPanel);
	}
	
	/**
	 * Runs on the _DownloadTrainingMaterial worker while it holds the lock on self.
	 */
	private void DownloadTraining(){
		
		if((Document_FILE_LOCATION_OID==null)||(Document_FILE_LOCATION_OID.equals(""))){
		
			JOptionPane.showMessageDialog(mainFrame,i18nMsg.getString("ID_MSG_UI_BASE066_NO_EDUCATION"),i18nMsg.getString("ID_MSG_UI_BASE067_FILE_INFORMATION"),
					JOptionPane.INFORMATION_MESSAGE);
		
		}else {
				// Builds a one-entry map from the location oid to the file name and passes it to
				// downloadFileChoice with mode 1, unchanged.
				FileUtil _fileUtil = new FileUtil(uiVO, mainPanel, getClass().toString());
				try {
					Hashtable ht_download = new Hashtable();  //存放下載文件的相關信息
					ht_download.put(Document_FILE_LOCATION_OID, Document_FILE_FULL_NAME);
					_fileUtil.downloadFileChoice(ht_download,1);
				} catch (Exception e) {
					e.printStackTrace();
					exUtl.ExceptionNotify(e, "BasePanel_Meta DownloadTraining ", this.getClass().toString(), BasePanel_Meta.VERSION);
				}
		}
		
	}
	/**
	 * Toggles between the plain form and a tabbed view of the form plus its related reports, by
	 * replacing the selected tab of tp. tp must have been set with setTP, and its selected tab is
	 * taken to be this panel.
	 */
	private void RelationReporting(){
		int TabIndex =tp.getSelectedIndex();
		String TabTitle = tp.getTitleAt(TabIndex);
		Component TabComponent = tp.getTabComponentAt(TabIndex);

		int TabCount =tp.getTabCount();
		// A non-empty report map means the reports view is open, so this branch restores the plain
		// form.
		if((HtReportName_OID!=null)&&(!HtReportName_OID.isEmpty())){
			
			
		tp.remove(TabIndex);
		mainTabbedPane.removeAll();
		// If the tab is the last one, addTab puts it back at the same index; otherwise insertTab
		// does. For example, with 3 tabs and index 2 the tab is appended, and with index 0 it is
		// inserted at 0.
		if(TabCount == TabIndex+1){
			tp.addTab(TabTitle, new JScrollPane(mainPanel));
		}else{
			tp.insertTab(TabTitle, null, new JScrollPane(mainPanel), "", TabIndex);
		}
		
		// Clearing the map makes the next press take the open branch.
		HtReportName_OID.clear();
		RelationReport.setText(i18nUIField.getString("ID_FLD191_OPENREPORT"));
	}else{
		getReports();
		// When there are no reports, the method returns before any tab is removed, so tp is left
		// untouched.
		if(HtReportName_OID.size()<=0)
		{
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE221_NO_RELATION_REPORT"));
			return ;
		}
		// The reports panel receives self so that it can refer back to this form.
		MyBasePanel_Reports reports = new MyBasePanel_Reports(uiVO, HtReportName_OID, HtReportName_Extends_BP, self);
		
		mainTabbedPane.addTab(TabTitle, new JScrollPane(mainPanel));
		mainTabbedPane.addTab(i18nUIField.getString("ID_FLD193_RELATIONREPORT"), new JScrollPane(reports));
		
		tp.remove(TabIndex);
		if(TabCount==TabIndex+1){
			tp.addTab(TabTitle, new JScrollPane(mainTabbedPane));
		}else{
			tp.insertTab(TabTitle, null, new JScrollPane(mainTabbedPane),null, TabIndex);
		}
		
		RelationReport.setText(i18nUIField.getString("ID_FLD192_CLOSEREPORT"));
	}
	
	 // Only a relation-report toggle on the first tab reactivates the host's main panel and turns
	 // off its logo.
	 if(TabIndex==0){
     GUI.activateMainPanel(true);
     GUI.setLogoActivate(false);
} 
		// Removing the tab dropped its tab component, so it is set back at the same index.
		tp.setTabComponentAt(TabIndex,TabComponent);
		tp.setSelectedIndex(TabIndex);
	tp.updateUI();
	
	}
	 /**
	  * Reuses the two maps if they exist, clearing them, so that each call reflects only the
	  * latest server query.
	  */
	 private void getReports(){
			if(HtReportName_OID==null){
				HtReportName_OID = new Hashtable();
				HtReportName_Extends_BP = new Hashtable();			
			}else{
				HtReportName_OID.clear();
				HtReportName_Extends_BP.clear();
				}
			
			BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
			Vector<String> arg = new Vector<String>();
			// The tree oid comes from setTreeOid and is null if that was never called.
			arg.add(self.getTreeOid());
			BaseVO bvo = new BaseVO(uiVO,getClass().toString(),"base.server.cmd.CallPLSQLCmd2",arg);
			bvo.setPackageName("BASE_BASICDATA_REPORT_SET");
			bvo.setFunctionName("query_reports_of_ui");
	        try{
	            ResultVO rvo = bsa1.doFunc(bvo);
	            
	            Vector result = rvo.getData();
	           
	            // Row 0 of the result is skipped, so a result of size 0 or 1 adds nothing and
	            // leaves the maps empty.
	            if(result.size()>1){
	            	
	            	for (int i = 1; i < result.size(); i++) {
	            		Hashtable ht = (Hashtable)result.get(i);
	            		String reportName = ht.get("REPORT_NAME").toString();
	            		// Rows with the same REPORT_NAME overwrite each other, so the last one
	            		// wins in both maps.
	            		HtReportName_OID.put(reportName, ht.get("REPORT_OID").toString());
	            		HtReportName_Extends_BP.put(reportName, ht.get("IS_EXTENDS_BASEPANEL").toString());
					}
	            	
	            }

	        }catch(Exception e){
	        	
	            e.printStackTrace();
	          
	        }
		}
	 
	 private void VersionCopyright(){
		 
		JDialog jd_about = new JDialog(self.mainFrame, i18nUIField.getString("ID_FLD348_DOWNLOAD"),true);
		JLabel jl_version = new JLabel(i18nUIField.getString("ID_FLD349_DOWNLOAD"));
		jl_version.setBounds(10, 5, 100, 20);
		jd_about.add(jl_version);
		//版本的內容
		JLabel jl_version_body = new JLabel(UI_VERSION);
		jl_version_body.setForeground(Color.GRAY);
		jl_version_body.setBounds(10, 30, 1000, 20);
		jd_about.add(jl_version_body);
		//版權的顯現
		JLabel jl_copyright = new JLabel(i18nUIField.getString("ID_FLD350_DOWNLOAD"));
		jl_copyright.setBounds(10, 80, 100, 20);
		jd_about.add(jl_copyright);
		//版權內容的顯現
		JLabel jl_copyright_body = new JLabel(COPYRIGHT);
		jl_copyright_body.setForeground(Color.BLUE);
		jl_copyright_body.setBounds(10, 105, 1000, 20);
		jd_about.add(jl_copyright_body);
		jd_about.setSize(650, 180);
		// The null layout is what makes the setBounds positions above take effect.
		jd_about.setLayout(null);
		// AboutButton must be showing on screen here, because getLocationOnScreen throws
		// IllegalComponentStateException otherwise.
		jd_about.setLocation(AboutButton.getLocationOnScreen());
		jd_about.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Because the dialog is modal, this call blocks, so the _about worker keeps the lock on
		// self and the toolbar stays disabled until the dialog is closed.
		jd_about.setVisible(true);
		 
		 
	 }
	
	/**
	 * Creates every button with a localized label. Each step listener saves currentStep into
	 * lastStep, sets currentStep to its setStatus code, clears the message and starts a worker
	 * thread, so the action runs off the event dispatch thread.
	 */
	private void addButtons() {
		
		IssueButton = new JButton(i18nUIField.getString("ID_FLD167_DOCUMENTS_ISSUED"));
		IssueButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 6;
						setMessage("");
						_Issue thread = new _Issue();
						thread.start();
						}
				});
		
		DefeatButton = new JButton(i18nUIField.getString("ID_FLD168_TO_VOID"));
		DefeatButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 10;
						setMessage("");
						_Defeat thread = new _Defeat();
						thread.start();
						}
				});
		NewButton = new JButton(i18nUIField.getString("ID_FLD169_ADD"));
		NewButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 0;
						// _OrderSaveMode is Create after new and Modify after modify; it stays -1 until
						// one of them is pressed.
						_OrderSaveMode=OrderSaveMode.Create;
						setMessage("");
						_Create thread = new _Create();
						thread.start();
						}
				});
		SaveButton = new JButton(i18nUIField.getString("ID_FLD170_SAVE"));
		SaveButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 1;
						setMessage("");
						_Save thread = new _Save();
						thread.start();
						}
				});
		CancelButton = new JButton(i18nUIField.getString("ID_FLD171_CANCEL"));
		CancelButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 2;
						setMessage("");
						_Cancel thread = new _Cancel();
						thread.start();
						}
				});
		RefreshButton = new JButton(i18nUIField.getString("ID_FLD172_REFRESH"));
		RefreshButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 3;
						setMessage("");
						_Refresh thread = new _Refresh();
						thread.start();
						}
				});
		ModifyButton = new JButton(i18nUIField.getString("ID_FLD173_MODIFY"));
		ModifyButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 4;
						_OrderSaveMode = OrderSaveMode.Modify;
						setMessage("");
						_Modify thread = new _Modify();
						thread.start();
						}
				});
		DeleteButton = new JButton(i18nUIField.getString("ID_FLD174_DELETE"));
		DeleteButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 5;
						setMessage("");
						_Delete thread = new _Delete();
						thread.start();
						}
				});
		SingleQueryButton = new JButton(i18nUIField.getString("ID_FLD175_SINGLEQUERY"));
		SingleQueryButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 12;
						
						setMessage("");
						_SingleQuery thread = new _SingleQuery();
						thread.start();
						}
				});
		MultiQueryButton = new JButton(i18nUIField.getString("ID_FLD176_MULTIQUERY"));
		MultiQueryButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 13;
						setMessage("");
						_MultiQuery thread = new _MultiQuery();
						thread.start();
						}
				});
		PrintButton = new JButton(i18nUIField.getString("ID_FLD177_PRINT"));
		PrintButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 14;
						setMessage("");
						_Print thread = new _Print();
						thread.start();
						}
				});
		ExitButton = new JButton(i18nUIField.getString("ID_FLD178_EXIT"));
		ExitButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						// Unlike the other steps, Exit calls exit() directly on the event dispatch
						// thread, without disabling the toolbar or taking the lock on self.
						lastStep = currentStep;
						currentStep = 15;
						setMessage("");
						exit();
						}
				});
		HelpButton = new JButton(i18nUIField.getString("ID_FLD179_HELP"));
		HelpButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 16;
						setMessage("");
						_Help thread = new _Help();
						thread.start();
						}
				});
		EmailButton = new JButton("E-Mail");
		EmailButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 17;
						setMessage("");
						_Email thread = new _Email();
						thread.start();
						}
				});
		ExportButton = new JButton(i18nUIField.getString("ID_FLD180_EXPORT"));
		ExportButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 18;
						setMessage("");
						_Export thread = new _Export();
						thread.start();
						}
				});
		ImportButton = new JButton(i18nUIField.getString("ID_FLD181_IMPORT"));
		ImportButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 19;
						setMessage("");
						_ImportData thread = new _ImportData();
						thread.start();
						}
				});
		
		
		
		
		// The document, relation-report and about buttons do not change currentStep or lastStep.
		DocumentButton =new JButton(i18nUIField.getString("ID_FLD182_DOWNLOAD"));
        DocumentButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						
						setMessage("");
						_DownloadTrainingMaterial thread = new _DownloadTrainingMaterial();
						thread.start();
						}
				});
        
        
        
        
        RelationReport =new JButton(i18nUIField.getString("ID_FLD191_OPENREPORT"));
        RelationReport.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						
						setMessage("");
						_RelationReport thread = new _RelationReport();
						thread.start();
						}
				});
        
        
        AboutButton =new JButton(i18nUIField.getString("ID_FLD348_DOWNLOAD"));
        AboutButton.addActionListener(
        		new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						
						setMessage("");
						_about thread = new _about();
						thread.start();
						}
				});
        
    	ApprovalButton = new JButton(i18nUIField.getString("ID_FLD183_APPROVAL"));
    	ApprovalButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 21;
						setMessage("");
						_Approval thread = new _Approval();
						thread.start();
						}
				});
    	
    	RejectButton = new JButton(i18nUIField.getString("ID_FLD184_REJECT"));
    	RejectButton.addActionListener(
				new ActionListener(){
					public void actionPerformed(java.awt.event.ActionEvent e){
						lastStep = currentStep;
						currentStep = 23;
						
						setMessage("");
						_Reject thread = new _Reject();
						thread.start();
						}
				});
	}
	
    
	/**
	 * Every worker below follows the same pattern: disable the toolbar, run the action inside
	 * synchronized(self), then re-enable the toolbar. If an action throws, the re-enable step does
	 * not run.
	 */
	class _DownloadTrainingMaterial extends Thread {
		public void run() {
			setToolBarUnEditable();
			synchronized (self) {
                self.DownloadTraining();
            }
			setToolBarEditable();
		}
		
    }
	
	
	class _RelationReport extends Thread {
		public void run() {
			setToolBarUnEditable();
			synchronized (self) {
                self.RelationReporting();
            }
			setToolBarEditable();
		}
		
    }
	 class _about extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
	                self.VersionCopyright();
	            }
				setToolBarEditable();
			}
			
	    }
	 
	 /**
	  * Refreshes UI power after the toolbar is re-enabled, so the validator can adjust components
	  * after the query.
	  */
	 class _SingleQuery extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
	                self.singleQuery();
	            }
				setToolBarEditable();
				setUiPower();
			}
	 }
	 
	 /**
	  * The hook runs inside the same lock, right after the order operation, and only if Issue
	  * equals QueryTransactionType.
	  */
	 class _Issue extends Thread {
		public void run() {
			setToolBarUnEditable();
			synchronized (self) {
				self.Order_Operation(TransactionType.Issue);//發行通知
				QueryAfterOperation(TransactionType.Issue);
				
			}
			setToolBarEditable();
		}
	 }
	 
	 class _Defeat extends Thread {
		public void run() {
			setToolBarUnEditable();
			synchronized (self) {
				self.Order_Operation(TransactionType.Defeat);//作廢
				QueryAfterOperation(TransactionType.Defeat);
			}
			setToolBarEditable();
		}
	 }
	 
	 /**
	  * After creation, UI power is refreshed and the subclass is told the order status is Create,
	  * both outside the lock.
	  */
	 class _Create extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
	                self.create();
	            }
				setToolBarEditable();
				setUiPower();
				setOrderStatus(ToolBarItem.Create);
			}
		}
	 
	 /**
	  * save runs only when validateLock passes, and the lock is released only after a save; if
	  * validation fails, neither save nor cancelLock runs.
	  */
	 class _Save extends Thread {
		public void run() {
			setToolBarUnEditable();
			synchronized (self) {
				if(validateLock()){
	                self.save();
	                cancelLock();
				}
            }
			setToolBarEditable();
		}
	}
	 
	 /**
	  * cancel runs only if releasing the lock returns true, but setUiPower and
	  * setOrderStatus(Cancel) run either way.
	  */
	 class _Cancel extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
					  if(cancelLock())
		                self.cancel();
		            }
				setToolBarEditable();
				setUiPower();
				setOrderStatus(ToolBarItem.Cancel);
			}
		}
	 class _Refresh extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
	                self.refresh();
	            }
				setToolBarEditable();
			}
		}
	 /**
	  * The Modify status is set before the lock is taken. When isLimitModify is false, modify is
	  * skipped but UI power is still refreshed.
	  */
	 class _Modify extends Thread {
			public void run() {
				setToolBarUnEditable();
				setOrderStatus(ToolBarItem.Modify);
				synchronized (self) {
					if(isLimitModify == true)
						self.modify();
	               
	            }
				setToolBarEditable();
				setUiPower();
			}
		}
	 class _Delete extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
	                self.delete();
	            }
				setToolBarEditable();
			}
		}
	 /**
	  * This worker does not synchronize on self, so multiQuery can run at the same time as another
	  * action.
	  */
	 class _MultiQuery extends Thread {
			public void run() {
				setToolBarUnEditable();
				
	                self.multiQuery();
	            
				setToolBarEditable();
			}
		}
	 class _Print extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
	                self.print(); 
	            }
				setToolBarEditable();
			}
		}
	 
	 class _Help extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
	                self.help();
	            }
				setToolBarEditable();
			}
		}
	 class _Email extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
	                self.email(); 
	            }
				setToolBarEditable();
			}
		}
	  class _Export extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
	                self.export();
	            }
				setToolBarEditable();
			}
		}
	   class _ImportData extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
	                self.importData(); 
	            }
				setToolBarEditable();
			}
		}
	   
	   /**
	    * checkApprove can veto the approval; when it returns false, neither Order_Operation nor
	    * the query hook runs.
	    */
	   class _Approval extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
					if(checkApprove()) {
						self.Order_Operation(TransactionType.Approval);//核准
						QueryAfterOperation(TransactionType.Approval);
					}
				}
				setToolBarEditable();
			}
	   }
	   /**
	    * Same flow as Issue and Defeat, with the Reject transaction type.
	    */
	   class _Reject extends Thread {
			public void run() {
				setToolBarUnEditable();
				synchronized (self) {
					self.Order_Operation(TransactionType.Reject);//取消核准
					QueryAfterOperation(TransactionType.Reject);
	            }
				setToolBarEditable();
			}
	   }
	
	
	
	
	/*
	 * 此函數需要子類override
	 * transType  單據操作類型
	 * 
	 * */
	public abstract void Order_Operation(int transType);
	/*此函數設置單據狀態,需要子類override
	 * */
	public abstract void setOrderStatus(int orderStatus);
	
	public ValidateComponet getValidateComponent() {
		return validateComponent;
	}
	/**
	 * If construction throws, the error is reported and validateComponent keeps its previous
	 * value, which is null on the first call.
	 */
	public void initValidateComponent(Hashtable<String,P_Component_Meta> htValidateComp, String tree_oid) {
		try {
			
			validateComponent = new ValidateComponet(uiVO, htValidateComp , tree_oid);
        }catch(Exception ex) { 
        	ex.printStackTrace();
        	exUtl.ExceptionNotify(ex, "BasePanel_Meta initValidateComponent ", this.getClass().toString(), BasePanel_Meta.VERSION);
        }
	}
	public void setUiPower(){
		if (validateComponent != null)
			validateComponent.setUiPower();
	}
	
	/**
	 * Returns true by default; subclasses override it to block approval.
	 */
	public boolean checkApprove() {
		return true;
	}
	
	/**
	 * Filters the no-argument hook by the configured transaction type; for example, with the
	 * default of 2, only an operation whose TransactionType constant equals 2 triggers the hook.
	 */
	private void QueryAfterOperation(int transType){
		if(transType==QueryTransactionType)
			QueryAfterOperation();
	}
	/**
	 * Empty by default; subclasses override it to re-query after a matching order operation.
	 */
	public void QueryAfterOperation(){
		
		}
	public void setQueryTransactionType(int QueryTransactionType){
		this.QueryTransactionType = QueryTransactionType;
	}
	/**
	 * Creates the LockDataBase on first use and reuses it afterwards, so from then on save and
	 * cancel go through its lock checks.
	 */
	public boolean setLockData(Hashtable<String,Vector> htLockData){
		if(lockDataBase == null){
			lockDataBase = new LockDataBase(uiVO);
		}
		return lockDataBase.setLockData(htLockData);
	}
	/**
	 * Returns true when no locking was set up, so cancel proceeds without a lock.
	 */
	private boolean cancelLock(){
		if(lockDataBase == null){
			return true;
		}
		return lockDataBase.cancel_lock_key();
	}
	/**
	 * Returns true when no locking was set up, so save proceeds without a lock.
	 */
	private boolean validateLock(){
		if(lockDataBase == null){
			return true;
		}
		return lockDataBase.validate_lock_key();
	}
	
	/* 子類有所不同的抽象函數---begin-------------------------------------*/
	/*此函數返回所有需要validate的對象,需要子類override
	 * */
	public abstract Hashtable<String, P_Component_Meta> needValidateComponents();
	/**
	 * Called by the _Create worker while it holds the lock on self, after _OrderSaveMode has been
	 * set to Create.
	 */
	public abstract void create();
	public abstract void save();
	public abstract void cancel();
	public abstract void refresh();
	public abstract void modify();
	public abstract void delete();
	
	public abstract void singleQuery();
	public abstract void multiQuery();
	public abstract void print();
	/**
	 * Unlike the other actions, it is called on the event dispatch thread straight from the Exit
	 * listener.
	 */
	public abstract void exit();
	public abstract void help();
	public abstract void email();
	public abstract void export();
	public abstract void importData();
	public abstract void setReportOid(String orderOid);
	/* 子類有所不同的抽象函數---end-------------------------------------*/
}
