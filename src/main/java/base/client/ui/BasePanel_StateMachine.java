/*
 * Adds an order header (order number, status, creator, judgment, dates, attachments, history)
 * above the layout that BasePanel_Meta builds. Save, query, clear and mode changes go to a
 * state-machine version in this class or to abstract flow-engine hooks, chosen by orderId: "01"
 * for the flow engine, "02" for the state machine. setOrderPrefix must run before any of them,
 * because they all call orderId.equals and it also creates the maps and the order-number field.
 * The fields orderNo, orderStatus, userRole and lastModifyTime hold the current order and go into
 * each StateMachineBaseVO that getBaseVO_Instance builds. Attachment buttons are tied to file
 * location OIDs through htFileName_Path; getUploadFiles joins those OIDs for a save.
 * setOrderStatus and setOrderStatus_StateMachine pick the toolbar item sets handed to setStatus.
 */
package base.client.ui;

import base.client.util.BaseServletAgent;
import base.client.util.FileInterface;
import base.client.util.FileUtil;
import base.client.util.StringUtil;
import base.client.util.component.PCName_IDpanel;
import base.client.util.component.PDateTimeTextField;
import base.client.util.component.PJButton;
import base.client.util.component.PJCheckBox;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJTextArea;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.PTextField_Button;
import base.vo.BaseVO;
import base.vo.OrderResultVO;
import base.vo.ResultVO;
import base.vo.StateMachineBaseVO;
import base.vo.StateMachineResultVO;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

/**
 * Subclasses supply the flow-engine behaviour through the abstract hooks at the end. The
 * state-machine path is complete here.
 */
public abstract class BasePanel_StateMachine extends BasePanel_Meta implements FileInterface {
	/**
	 * Lets the anonymous listeners reach the panel. actUp passes it to FileUtil as the
	 * FileInterface that receives upload callbacks.
	 */
	BasePanel_StateMachine self;
	protected String orderPrefix = null;
	protected String orderId = null;
	protected String orderNo = null;
	protected String orderOid = null;
	/**
	 * Set to -1 here, reset to 0 by initHtOrVec, then set to the server's status code on each
	 * query. The messages in setModifyMode_StateMachine tie 1 to a newly created order, 2 and 3 to
	 * passed or awaiting judgment, 4 to judged and 5 to voided.
	 */
	protected int orderStatus = -1; 
	/**
	 * Starts at 2, which setModifyMode_StateMachine treats as view-only. Role 0 edits as creator,
	 * 1 gets setJudgeMode and 3 gets setCreator_Or_JudgeMode. QueryRole_StateMachine and
	 * setOrderStatus_StateMachine overwrite it from the server.
	 */
	protected int userRole = 2;
	FileUtil _fileUtil;
	/**
	 * Maps a file name to its location OID. Keys are names, so two attachments with the same name
	 * share one entry and the later OID wins. getUploadFiles would then send that OID once per
	 * button.
	 */
	protected Hashtable htFileName_Path = null;
	/**
	 * Holds the upload buttons, so actUp can tell an upload click from a click on an attachment
	 * button.
	 */
	Vector<JButton> vecButton = null;
	/**
	 * Maps each upload button to the panel that receives the buttons for its uploaded files.
	 * SingleFileUploadDoAction reads it.
	 */
	protected Hashtable<JButton,JPanel> htButton_Panel = null;
	/**
	 * Maps a judgment group name to its OID. setJudgeGroupItem fills it and getArg reads it.
	 */
	Hashtable htJudgeGroup_Item_Oid = null;

	private JLabel jlJudgeOrderNo,jlOrderStatus,jlCreateEmp,jlCreateDate,jlPublicJudge,jlDutyEmp,jlOccurDate,jlDeadLine,jlCreateFile,jlNewMemo,
		 jlCreatorHistory,jlJudgeHistory,jlJudgeFile,jlJudgeItem,jlJudgeEmp,jlJudgeDate;
	private JScrollPane jsp,jsp2;
	private JPanel jplJudgeOrder,jplJudgeOrder_parent;
	protected PTextField_Button TB_Order_No;
	private PJTextField jtfOrderStatus;
	private PCName_IDpanel PCICreateEmp;
	private PDateTimeTextField PDTCreateDate;
	private PMIDComboBox PMidPublicJudge;
	private PCName_IDpanel PCIDutyEmp;
	private PDateTimeTextField PDTOccurDate,PDTDeadLine;
	private JPanel jplCreatorFile;
	private PJButton jbCreatorUpload;
	private PJTextField jtfNewMemo;
	private PJTextArea jtaCreatorHistory,jtaJudgeHistory;
	private JPanel jplJudgeFile;
	private PJButton jbJudgeUpload;
	private PJComboBox jcbJudgeItem;
	private PCName_IDpanel PCIJudgeEmp;
	private PDateTimeTextField PDTJudgeDate;
	private PJCheckBox jckHidden;
	
	/**
	 * Values of orderId that choose the engine. Every dispatcher below compares against these two.
	 */
	public static final String _FlowEngine = "01";
	public static final String _StateMachine = "02";
	
	/**
	 * Never placed on screen. It only gathers the listeners from addClearOrderListener, and
	 * doClick fires all of them at once.
	 */
	private JButton jbClsOrder;
	
	/**
	 * Empty until the first state-machine query stores the server's log date. getBaseVO_Instance
	 * then copies it into every later request, including saves.
	 */
	private String lastModifyTime = "";

	/**
	 * Both constructors only set self. Order mode stays off until setOrderPrefix runs.
	 */
	public BasePanel_StateMachine(UI_InitVO uiVO, boolean onlyQuery){
		super(uiVO, onlyQuery);	
		self = this;
	}

	public BasePanel_StateMachine(UI_InitVO uiVO){
		super(uiVO);	
		self = this;
	}
	
	/**
	 * Switches the panel into order mode. Order matters: initHtOrVec must come before
	 * initOrderPanel, because setUploadEvent writes into vecButton and htButton_Panel. TB_Order_No
	 * must exist before initOrderPanel places it in the first row. A null OrderId throws at the
	 * engine check.
	 */
	public void setOrderPrefix(String OrderPrefix, String OrderId){ 
		this.orderPrefix = OrderPrefix; 
		this.orderId = OrderId;
		isOrder = true;
		System.out.println("");
		System.out.println("OrderPrefix:" + OrderPrefix + " OrderId:" + OrderId);
		initHtOrVec();
		// Created before the branch because both engines use it, and the listener added at the end
		// needs it.
		TB_Order_No = new PTextField_Button(uiVO, "TB_Order_No", 130, null) ;
		if (OrderId.equals(_FlowEngine)) {
			setOrder_FlowEngine();
		} else {
			initOrderPanel();
			// The base layout panel moves into a BorderLayout wrapper, with the order header to
			// the north and the original content in the centre.
			JPanel UILayoutPanelOrder = new JPanel(new BorderLayout());
			UILayoutPanelOrder.add(jplJudgeOrder_parent, BorderLayout.NORTH);
			mainPanel.remove(UILayoutPanel);
			UILayoutPanelOrder.add(UILayoutPanel, BorderLayout.CENTER);
			mainPanel.add(UILayoutPanelOrder, BorderLayout.CENTER);
			// The role is fetched before setViewerMode, so it is known before the user can do
			// anything.
			QueryRole_StateMachine();
			setViewerMode();
		}
			// Runs for both engines. It clears every field except the order number, then fires the
			// listeners registered through addClearOrderListener, if any.
			TB_Order_No.addOtherActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e){
						clearOrderField(false);
						if (jbClsOrder != null)
							jbClsOrder.doClick();
					}
			});
	}
	
	/**
	 * Can run before or after setOrderPrefix, since the hidden button is created on first use.
	 * Each call adds one more listener, and all of them fire on every clear.
	 */
	public void addClearOrderListener(ActionListener actLst) {
		if (jbClsOrder == null) {
			jbClsOrder = new JButton("");
		}
		jbClsOrder.addActionListener(actLst);
	}
	
	protected String getOrderPrefix() {
		return orderPrefix;
	}
	
	/**
	 * Returns an empty string until setOrderPrefix has created the field.
	 */
	protected String getOrderNo() {
		if (TB_Order_No == null) {
			return "";
		}
		return TB_Order_No.getText().trim();
	}
	
	/**
	 * Sets the prefix and the number, then calls singleQuery from the base class to load that
	 * order.
	 */
	protected void CallSingleQuery(String perfix, String OrderNo) {
		System.out.println("CallSingleQuery " + perfix + " : " + OrderNo);
		orderPrefix = perfix;
		TB_Order_No.setText(OrderNo);
		singleQuery();
	}
	
	/**
	 * Empties the file and button maps and resets the role to 2 (view only) and the status to 0.
	 * Any order state from a previous call is lost.
	 */
	private void initHtOrVec() {
		htFileName_Path = new Hashtable();	
		vecButton = new Vector();
		htButton_Panel = new Hashtable();
		userRole = 2;
		orderStatus = 0;
	}

	/**
	 * Builds the header on an absolute (null) layout, so each widget is placed by its own
	 * Rectangle. Item listeners are attached last: setJudgeGroupItem adds items to the combo box,
	 * and items added earlier must not trigger itemLst.
	 */
	private void initOrderPanel(){
		jplJudgeOrder_parent = new JPanel(null);						//主表框
		jplJudgeOrder_parent.setPreferredSize(new Dimension(880,260));
		
		jplJudgeOrder = new JPanel(null);
		jplJudgeOrder.setBounds(new Rectangle(0, 0, 870, 258));
		jplJudgeOrder.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLUE),"Public Judge Info", TitledBorder.LEFT,TitledBorder.TOP,new Font("宋體",Font.BOLD,12),Color.BLUE));
		jplJudgeOrder_parent.add(jplJudgeOrder);																							
		
		jlJudgeOrderNo = new JLabel("判定單號");						//--Row1
		jlJudgeOrderNo.setBounds(new Rectangle(19, 20, 63, 25));
		TB_Order_No.setBounds(new Rectangle(89, 20, 130, 25));
		
		jlOrderStatus = new JLabel("單號狀態");
		jtfOrderStatus = new PJTextField("jtfOrderStatus");
		jlOrderStatus.setBounds(new Rectangle(232, 20, 61, 25));
		jtfOrderStatus.setBounds(new Rectangle(296, 20, 130, 25));

		jlCreateEmp = new JLabel("開單人");	
		PCICreateEmp = new PCName_IDpanel(uiVO, "PCICreateEmp" , 130, null);
		jlCreateEmp.setBounds(new Rectangle(447, 20, 55, 25));
		PCICreateEmp.setBounds(new Rectangle(517, 20, 130, 25));
		
		jlCreateDate = new JLabel("開單時間");	
		PDTCreateDate = new PDateTimeTextField(uiVO, "PDTCreateDate", 130 , true, true);
		jlCreateDate.setBounds(new Rectangle(659, 20, 65, 25));
		PDTCreateDate.setBounds(new Rectangle(726, 20, 130, 25));

		
		jlPublicJudge = new JLabel("通用判定");						//--Row2
		// Gives the combo box a source with a filter, an ID column and a display column.
		Vector vec = new Vector();
		vec.add("Base_State_Type_en where is_public='1'");
		vec.add("State_Type_ID");
		vec.add("State_Type_CName");
		try {
			PMidPublicJudge = new PMIDComboBox(uiVO, "PMidPublicJudge", vec, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		jlPublicJudge.setBounds(new Rectangle(19, 50, 69, 25));
		PMidPublicJudge.setBounds(new Rectangle(89, 50, 130, 25));
		
		
		jlDutyEmp = new JLabel("責任人");	
		PCIDutyEmp = new PCName_IDpanel(uiVO, "PCIDutyEmp" , 130 , null);
		jlDutyEmp.setBounds(new Rectangle(232, 50, 56, 25));
		PCIDutyEmp.setBounds(new Rectangle(296, 50, 130, 25));
		
		jlOccurDate = new JLabel("發生時間");	
		PDTOccurDate = new PDateTimeTextField(uiVO, "PDTOccurDate", 130 , true, true);
		jlOccurDate.setBounds(new Rectangle(447, 50, 62, 25));
		PDTOccurDate.setBounds(new Rectangle(517, 50, 130, 25));
		
		jlDeadLine = new JLabel("處理期限");	
		PDTDeadLine = new PDateTimeTextField(uiVO, "PDTDeadLine", 130 , true, true);
		jlDeadLine.setBounds(new Rectangle(659, 50, 57, 25));
		PDTDeadLine.setBounds(new Rectangle(726, 50, 130, 25));

		
		jlCreateFile = new JLabel("建立者附件");						//--Row3
		jplCreatorFile = new JPanel(new FlowLayout( FlowLayout.LEFT ));
		jplCreatorFile.setBackground(Color.WHITE);
		jplCreatorFile.setBorder(BorderFactory.createLoweredBevelBorder());
		jbCreatorUpload = new PJButton("jbCreatorUpload", "上傳");
		jlCreateFile.setBounds(new Rectangle(19, 82, 96, 25));
		jplCreatorFile.setBounds(new Rectangle(89, 82, 706, 25));
		jbCreatorUpload.setBounds(new Rectangle(793, 82, 62, 24));
		// The creator upload button sends new file buttons to jplCreatorFile. The judge upload
		// button in row 6 works the same way with jplJudgeFile.
		setUploadEvent(jbCreatorUpload, jplCreatorFile);
		
		jlNewMemo = new JLabel("建立者或判定者備注");						//--Row4
		jtfNewMemo = new PJTextField("jtfNewMemo");
		jlNewMemo.setBounds(new Rectangle(19, 111, 122, 25));
		jtfNewMemo.setBounds(new Rectangle(142, 111, 711, 26));
				
		jlCreatorHistory = new JLabel("建立歷史");						//--Row5
		jtaCreatorHistory = new PJTextArea("jtaCreatorHistory");
		jsp = new JScrollPane(jtaCreatorHistory);
		jsp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jlCreatorHistory.setBounds(new Rectangle(19, 141, 66, 24));
		jsp.setBounds(new Rectangle(89, 141, 337, 52));
		
		jlJudgeHistory = new JLabel("判定歷史");
		jtaJudgeHistory = new PJTextArea("jtaJudgeHistory");
		jsp2 = new JScrollPane(jtaJudgeHistory);
		jsp2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jlJudgeHistory.setBounds(new Rectangle(447, 141, 66, 25));
		jsp2.setBounds(new Rectangle(517, 141, 338, 52));
		
		
		jlJudgeFile = new JLabel("判定者附件");							//--Row6
		jplJudgeFile = new JPanel(new FlowLayout( FlowLayout.LEFT ));
		jplJudgeFile.setBackground(Color.WHITE);
		jplJudgeFile.setBorder(BorderFactory.createLoweredBevelBorder());
		jbJudgeUpload = new PJButton("jbJudgeUpload", "上傳");
		jlJudgeFile.setBounds(new Rectangle(19, 195, 69, 25));
		jplJudgeFile.setBounds(new Rectangle(89, 195, 706, 25));
		jbJudgeUpload.setBounds(new Rectangle(793, 195, 61, 24));
		setUploadEvent(jbJudgeUpload, jplJudgeFile);		
		
		jlJudgeItem = new JLabel("判定人判定");							//--Row7
		jcbJudgeItem = new PJComboBox("jcbJudgeItem");
		jlJudgeItem.setBounds(new Rectangle(19, 223, 73, 25));
		jcbJudgeItem.setBounds(new Rectangle(89, 223, 130, 25));
		// Makes a server call to fill the judgment-group combo box while the panel is being built.
		setJudgeGroupItem();
		
		jlJudgeEmp = new JLabel("判定人");	
		PCIJudgeEmp = new PCName_IDpanel(uiVO, "PCIJudgeEmp" , 130 , null);
		jlJudgeEmp.setBounds(new Rectangle(232, 223, 54, 25));
		PCIJudgeEmp.setBounds(new Rectangle(296, 223, 130, 25));

		jlJudgeDate = new JLabel("判定時間");	
		PDTJudgeDate = new PDateTimeTextField(uiVO, "PDTJudgeDate", 130 , true, true);
		jlJudgeDate.setBounds(new Rectangle(447, 223, 66, 25));
		PDTJudgeDate.setBounds(new Rectangle(517, 223, 130, 25));
		
		jckHidden = new PJCheckBox("jckHidden", "隱藏判定單信息");
		jckHidden.setBounds(new Rectangle(726, 223, 114, 25));

		// Disables the read-only fields before the widgets are added, so they never appear
		// editable.
		setEnabled_False();
		addComponentToContainer(false);
		
		PMidPublicJudge.addItemListener(itemLst);
		jcbJudgeItem.addItemListener(itemLst);
		jckHidden.addItemListener(itemLst);
	}
	
	
	/**
	 * Rebuilds the header from widgets that already exist, so their values survive a hide or show.
	 * removeAll runs first so a repeated toggle never adds a widget twice. Hidden mode keeps only
	 * the order number and the checkbox, in a header 52 px high instead of 260.
	 */
	private void  addComponentToContainer(boolean isHidden) {
		if(!isHidden){
		  jplJudgeOrder.removeAll();
		  jplJudgeOrder_parent.setPreferredSize(new Dimension(880, 260));
		  jplJudgeOrder.setBounds(new Rectangle(0, 0, 870, 258));
		  jckHidden.setBounds(new Rectangle(726, 223, 130, 25));
		  jplJudgeOrder.add(jlJudgeOrderNo);
		  jplJudgeOrder.add(TB_Order_No);
		  jplJudgeOrder.add(jlOrderStatus);
		  jplJudgeOrder.add(jtfOrderStatus);
		  jplJudgeOrder.add(jlCreateEmp);
		  jplJudgeOrder.add(PCICreateEmp);
		  jplJudgeOrder.add(jlCreateDate);
		  jplJudgeOrder.add(PDTCreateDate);
		  jplJudgeOrder.add(jlPublicJudge);
		  jplJudgeOrder.add(PMidPublicJudge);
		  jplJudgeOrder.add(jlDutyEmp);
		  jplJudgeOrder.add(PCIDutyEmp);
		  jplJudgeOrder.add(jlOccurDate );
		  jplJudgeOrder.add(PDTOccurDate);
		  jplJudgeOrder.add(jlDeadLine);
		  jplJudgeOrder.add(PDTDeadLine);
		  jplJudgeOrder.add(jlCreateFile);
		  jplJudgeOrder.add(jplCreatorFile);
		  jplJudgeOrder.add(jbCreatorUpload );
		  jplJudgeOrder.add(jlNewMemo);
		  jplJudgeOrder.add(jtfNewMemo);
		  jplJudgeOrder.add(jlCreatorHistory);
		  jplJudgeOrder.add(jsp);
		  jplJudgeOrder.add(jlJudgeHistory);
		  jplJudgeOrder.add(jsp2);
		  jplJudgeOrder.add(jlJudgeFile);
		  jplJudgeOrder.add(jplJudgeFile);
		  jplJudgeOrder.add(jbJudgeUpload);
		  jplJudgeOrder.add(jlJudgeItem);
		  jplJudgeOrder.add(jcbJudgeItem);
		  jplJudgeOrder.add(jlJudgeEmp);
		  jplJudgeOrder.add(PCIJudgeEmp);
		  jplJudgeOrder.add(jlJudgeDate);
		  jplJudgeOrder.add(PDTJudgeDate);
		  jplJudgeOrder.add(jckHidden);
		}else{
		  jplJudgeOrder.removeAll();
		  jplJudgeOrder_parent.setPreferredSize(new Dimension(880, 52));
		  jplJudgeOrder.setBounds(new Rectangle(0, 0, 870, 50));
		  jckHidden.setBounds(new Rectangle(726, 20, 130, 25));
		  jplJudgeOrder.add(jlJudgeOrderNo);
		  jplJudgeOrder.add(TB_Order_No);
		  jplJudgeOrder.add(jckHidden);
		  }
	}
	/**
	 * Sends transaction type 0 with no arguments and stores the role the server returns. If the
	 * call fails, the role stays at its previous value, which is 2 (view only) right after
	 * setOrderPrefix.
	 */
	protected void QueryRole_StateMachine() {
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		try {
			StateMachineBaseVO bvo = (StateMachineBaseVO) getBaseVO_Instance("base.server.cmd.CallPLSQLCmd_StateMachine", arg, 0);
			StateMachineResultVO rvo = (StateMachineResultVO) bsa1.doFunc(bvo);
			userRole = rvo.getOrderRole();
			System.out.println("###role: " + rvo.getOrderRole());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * The leading empty item makes "no group" selectable. The loop starts at index 1, so the first
	 * row of the result is never turned into an item. A duplicate group name appears twice in the
	 * list, but the map keeps only the last OID.
	 */
	private void setJudgeGroupItem() {
		htJudgeGroup_Item_Oid = new Hashtable();
		jcbJudgeItem.addItem("");
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		// The tree OID of this panel limits which groups the server returns.
		arg.add(self.getTreeOid());
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
		try {
			bvo.setPackageName("BASE_STATEMACHINE");
			bvo.setFunctionName("Query_Judegment_Group");
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			if (result.size() > 1) {
				for (int i = 1; i < result.size(); i++) {
					Hashtable ht = (Hashtable) result.get(i);
					String judgeGroupName = ht.get("STATE_JUDGMENT_GROUP_NAME").toString();
					String judgeGroupOid = ht.get("STATE_JUDGMENT_GROUP_OID").toString();
					htJudgeGroup_Item_Oid.put(judgeGroupName, judgeGroupOid);
					jcbJudgeItem.addItem(judgeGroupName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps the public judgment and the judgment group apart: choosing a non-empty value in one
	 * clears the other. Each side clears the other only for a non-empty value, so the clearing
	 * does not undo the choice just made. The checkbox switches between the full and the compact
	 * header and changes its label to match.
	 */
	ItemListener itemLst = new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED ){
				if(e.getSource() == PMidPublicJudge){
					String judgeId = PMidPublicJudge.getSelectedOID();
					if(!judgeId.equals("")){
						jcbJudgeItem.setSelectedItem("");
					}
				}
				if(e.getSource() == jcbJudgeItem){
					String judgeGroupName = StringUtil.NulltoSpace(jcbJudgeItem.getSelectedItem());
					if(!judgeGroupName.equals("")){
						PMidPublicJudge.setSelectedItem("");
					}
				}
				if(e.getSource() == jckHidden){
					addComponentToContainer(true);
					jckHidden.setText("顯示判定單信息");
				}
			}else{
				if(e.getSource() == jckHidden){
					addComponentToContainer(false);
					jckHidden.setText("隱藏判定單信息");
				}
			}
						
		}
	};
	
	
	/**
	 * Creator, creation date, status, history and judge fields are filled only from query results.
	 * The hide checkbox stays usable in every mode.
	 */
	private void setEnabled_False() {

		jtfOrderStatus.setEnabled(false);
		PCICreateEmp.setEnabled(false);
		PDTCreateDate.setButtonEnable(false);
		jtaCreatorHistory.setEditable(false);
		jtaJudgeHistory.setEditable(false);
		PCIJudgeEmp.setEnabled(false);
		PDTJudgeDate.setButtonEnable(false);
		jckHidden.setEnabled(true);
	}

	/**
	 * Adds attachment buttons to jpl from a server string whose format depends on the engine.
	 * Null, empty or "NULL" adds nothing; for the flow engine it also hides the file area.
	 * Existing buttons are not removed, so callers clear the panel first, as
	 * singleQuery_StateMachine does through clearStateMachine.
	 */
	protected void setUpFilePanel(String filePaths, JPanel jpl) {
		System.out.println("filePaths===" + filePaths);
		if (filePaths == null || filePaths.equals("") || filePaths.equals("NULL")) {
			if (orderId.equals(_FlowEngine)) {
				setVisibleToOrderFile(false);
			}
			return;
		}
		if (orderId.equals(_FlowEngine)) {
			// Flow-engine format: entries separated by "^", each written as name%oid. Every entry
			// needs both parts, or nextToken throws.
			StringTokenizer st = new StringTokenizer(filePaths, "^");
			while (st.hasMoreTokens()) {
				String fileInfo = (String) st.nextToken();
				StringTokenizer st2 = new StringTokenizer(fileInfo, "%");
				addFileButton(st2.nextToken(), st2.nextToken(), jpl);
			}
			setVisibleToOrderFile(true);
		}
		if (orderId.equals(_StateMachine)) {
			// State-machine format: entries separated by ",", each written as
			// name#oid#uploadTime#uploader. For example, "a.pdf#L1#t1#n1,b.xls#L2#t2#n2" gives two
			// buttons with OIDs L1 and L2. Each entry needs all four parts, or the array index
			// throws.
			String[] files = filePaths.split(",");
			for (int i = 0; i < files.length; i++) {
				String[] file_Items = files[i].split("#");
				
				String fileName = file_Items[0];
				String fileLocationOid = file_Items[1];
				String uploadTime = file_Items[2];
				String cname = file_Items[3];
				
				JButton jb = addFileButton(fileName, fileLocationOid, jpl);
				// addFileButton returns null for an empty name or a failed icon, so there is no
				// button to give a tooltip to.
				if (jb != null) {
					jb.setToolTipText("<html>上傳時間:" + uploadTime + "<br>上傳人員:" + cname + "</html>");
				}
			}
		}
	}

	/**
	 * Registers an upload button and its target panel. It must run after initHtOrVec has created
	 * the collections.
	 */
	protected void setUploadEvent(JButton jb, JPanel targetPanel) {
		vecButton.add(jb);
		htButton_Panel.put(jb, targetPanel);
		jb.addActionListener(actUp);
	}

	/**
	 * Shared by the upload buttons and every attachment button. An upload passes the click event
	 * through FileUtil, which returns it to SingleFileUploadDoAction. A download finds the OID
	 * through the button's action command, which is the file name. FileUtil is created on each
	 * click, and the download branch uses that same instance.
	 */
	ActionListener actUp = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			_fileUtil = new FileUtil(uiVO, mainPanel, getClass().toString());
			if (vecButton.contains(e.getSource())) {
				try {

					_fileUtil.uploadSingleFile(2, "OrderFiles", self, e);

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			if (htFileName_Path.containsKey(e.getActionCommand())) {
				String File_Location_OID = (String) htFileName_Path.get(e.getActionCommand());

				try {
					Hashtable ht_download = new Hashtable();
					ht_download.put(File_Location_OID, e.getActionCommand());
					_fileUtil.downloadFileChoice(ht_download, 1);

				} catch (Exception ex) {
					ex.printStackTrace();
					setMessage(ex.toString());
				}

			}
		}
	};

	/**
	 * Uses the last key from the enumeration as the file name. If several keys are present, which
	 * one wins depends on Hashtable order. The event's source picks the target panel, so this
	 * callback depends on actUp passing the original click event through.
	 */
	@Override
	public void SingleFileUploadDoAction(Hashtable uploadPath, Object obj)
	{
		ActionEvent e = (ActionEvent) obj;

		String cmdName = e.getActionCommand();

		Enumeration en = uploadPath.keys();

		String fileName = "";
		while (en.hasMoreElements()) {
			fileName = (String) en.nextElement();
		}
		
		JPanel jpl = (JPanel) htButton_Panel.get(e.getSource());
		// Expects at least one entry: with an empty map the name stays "" and the lookup returns
		// null.
		addFileButton(fileName, uploadPath.get(fileName).toString(), jpl);
	}

	/**
	 * Upload failures and cancelled file choices are ignored without a message. The multi-file
	 * callbacks below are empty because this panel only starts single-file uploads.
	 */
	@Override
	public void SingleFileUploadException(String upload_fileName, Exception e)
	{
	}

	@Override
	public void SingleFileUploadNoSelect(Object obj)
	{
	}

	@Override
	public void MultiFileUploadDoAction(Hashtable uploadPath, Object obj,
			int FileTotalCount, int FileCount)
	{
	}

	@Override
	public void MultiFileUploadException(String upload_fileName, Exception e)
	{
	}

	@Override
	public void MultiFileUploadNoSelect(Object obj)
	{
	}

	/**
	 * Adds a clickable attachment button and returns it, or returns null. The name goes into
	 * htFileName_Path before the icon check, so a failed icon leaves a mapping with no button.
	 * getUploadFiles reads only buttons, so that file is not sent with a save.
	 */
	private JButton addFileButton(String fileName, String File_Location_OID, JPanel parent) {
		System.out.println("fileName===" + fileName);
		if (fileName == null || fileName.equals("")) {
			return null;
		}
		
		htFileName_Path.put(fileName, File_Location_OID);

		ImageIcon ic = getIcon(fileName);
		
		if (ic == null) {
			setMessage(i18nMsg.getString("加載文件圖標出錯！"));
			return null;
		}
		
		JButton jb = new JButton(fileName, ic);
		jb.setBackground(Color.WHITE);
		jb.setForeground(Color.blue);
		jb.setMargin(new Insets(0,0,0,0));
		jb.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		jb.addActionListener(actUp);
		jb.addMouseListener(mouseUp);
		// The file name becomes the action command, which actUp uses to find the OID when
		// downloading.
		jb.setActionCommand(fileName);
		parent.add(jb);
		parent.updateUI();
		if (orderId.equals(_FlowEngine)) {
			setVisibleToOrderFile(true);
		}
		return jb;
	}

	/**
	 * Picks an icon from the text after the last dot, in upper case. "Report.Final.xlsx" gives
	 * "XLSX" and xls.jpg. A name with no dot uses the whole name, since lastIndexOf returns -1 and
	 * the substring starts at 0. All images load from the "Image/" folder under the code base. A
	 * malformed URL returns null, and addFileButton reports that as an error.
	 */
	private ImageIcon getIcon(String fileName) {
		String ext_no = fileName.substring(fileName.lastIndexOf(".") + 1);
		System.out.println("ext_no=" + ext_no);
		ext_no = ext_no.toUpperCase();
		ImageIcon ic = null;
		try {
			if (ext_no.equals("XLSX") || ext_no.equals("XLS")) {
				ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/xls.jpg"));
			} else if (ext_no.equals("DOCX") || ext_no.equals("DOC")) {
				ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/word.jpg"));
			} else if (ext_no.equals("TXT") || ext_no.equals("INI")) {
				ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/txt.jpg"));
			} else if (ext_no.equals("PPT")) {
				ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/file.png"));
			} else if (ext_no.equals("PDF")) {
				ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/pdf.jpg"));
			} else if (ext_no.equals("JPG") || ext_no.equals("JPEG") || ext_no.equals("BMP") || ext_no.equals("PNG") || ext_no.equals("GIF") || ext_no.equals("ICO")) {
				ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/jpg.jpg"));
			} else if (ext_no.equals("HTM") || ext_no.equals("HTML")) {
				ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/file.png"));
			} else if (ext_no.equals("RAR") || ext_no.equals("ZIP")) {
				ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/zip.jpg"));
			} else {
				ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/file.png"));
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return ic;
	}

	/**
	 * Hover feedback for attachment buttons: red while the mouse is over them, back to blue when
	 * it leaves.
	 */
	private MouseListener mouseUp = new MouseAdapter() {
		public void mouseEntered(MouseEvent e) {
			Component component = e.getComponent();
			if (component instanceof AbstractButton) {
				AbstractButton button = (AbstractButton) component;
				button.setForeground(Color.red);
			}
		}

		public void mouseExited(MouseEvent e) {
			Component component = e.getComponent();
			if (component instanceof AbstractButton) {
				AbstractButton button = (AbstractButton) component;
				button.setForeground(Color.blue);
			}
		}
	};

	/**
	 * Returns null for an orderId that is neither engine, and also when the state-machine save is
	 * refused.
	 */
	protected ResultVO save_Order(Vector<BaseVO> VOs) {
		if (orderId.equals(_FlowEngine)) {
			return save_FlowEngine(VOs);
		}
		if (orderId.equals(_StateMachine)) {
			return save_StateMachine(VOs);
		}
		return null;
	}

	/**
	 * Builds the argument vector for a save, or returns null after showing a message. With no
	 * public judgment, a new order or an order in status 1 defaults to "01". Otherwise a judgment
	 * group is required and the id becomes "04" with that group's OID. A new order sends 6
	 * arguments; an existing one sends 10.
	 */
	private Vector getArg() {
		Vector arg = new Vector();
		orderNo = TB_Order_No.getText().trim();
		

		String judgeId = PMidPublicJudge.getSelectedOID();
		if (judgeId.equals("")) {
			if (orderNo.equals("")) {
				// "0" + String.valueOf(1) gives the two-character id "01".
				judgeId = "0" + String.valueOf(1);
			} else {
				if (orderStatus == 1) {
					judgeId = "0" + String.valueOf(1);
				}
			}

		}
		
		String judgeGroupOid = "";
		if (judgeId.equals("")) {
			String judgeGroupName = StringUtil.NulltoSpace(jcbJudgeItem.getSelectedItem());
			
            if (judgeGroupName.equals("")){
                setMessage("請選擇判定項!");
                return null;
            }

            judgeId = "0" + String.valueOf(4);
            // The name comes from the combo box that setJudgeGroupItem filled, so the map has an
            // entry for it.
            judgeGroupOid = htJudgeGroup_Item_Oid.get(judgeGroupName).toString();
		}else{
			// parseInt expects the public judgment OID to be numeric. "05" is refused for a new
			// order, and "03" is refused for role 1.
			if (orderNo.equals("") && Integer.parseInt(judgeId) == 5) {
				setMessage("新開立的判定單不能直接選擇作廢!");
				return null;
			}
			if (userRole == 1 && Integer.parseInt(judgeId) == 3) {
				setMessage("判定人員不能對判定單作待判定處理!");
				return null;
			}
		}
		String dutyEmp_Oid = PCIDutyEmp.getemploy_Oid();
		String occurTime = PDTOccurDate.getText();
		String deadline = PDTDeadLine.getText();
		String creatorFiles = getUploadFiles(jplCreatorFile);
		String judgeFiles = getUploadFiles(jplJudgeFile);
		String creatorMemo = jtfNewMemo.getText();
		String judgeMeasure = "";
		String isJudgeRole = "0";
		
		// Decides whether the memo text is sent as the creator memo or as the judge measure. Role
		// 0 and role 2 keep the creator memo. Role 1 always, and role 3 unless the id is "01",
		// send it as the judge measure and set isJudgeRole to "1".
		if (userRole == 0) {
			creatorMemo = jtfNewMemo.getText();
			judgeMeasure = "";
			isJudgeRole = "0";
		}
		if (userRole == 1) {
			creatorMemo = "";
			judgeMeasure = jtfNewMemo.getText();
			isJudgeRole = "1";
		}
		if (userRole == 3 && !judgeId.equals("0" + String.valueOf(1))) {
			creatorMemo = "";
			judgeMeasure = jtfNewMemo.getText();
			isJudgeRole = "1";
		}
			
		arg.add(judgeId);
		arg.add(dutyEmp_Oid);
		arg.add(occurTime);
		arg.add(deadline);
		arg.add(creatorFiles);
		arg.add(creatorMemo);
		// The four judge fields are added only when an order number already exists, so a new order
		// sends just the first six arguments.
		if (!orderNo.equals("")) {
			arg.add(judgeFiles);
			arg.add(judgeMeasure);
			arg.add(judgeGroupOid);
			arg.add(isJudgeRole);
		}		


		return arg;
	}

	/**
	 * Joins the location OIDs of the panel's buttons with "|", in the order the buttons appear.
	 * Two buttons with OIDs L1 and L2 give "L1|L2", and a panel with no buttons gives "". The
	 * trailing separator is cut off afterwards.
	 */
	protected String getUploadFiles(JPanel jpl) {
		StringBuffer strBuf = new StringBuffer();
		int num = jpl.getComponentCount();
		if (num > 0) {
			for (int i = 0; i < num; i++) {
				Component comp = jpl.getComponent(i);
				if (comp instanceof JButton) {
					String fileName = ((JButton) comp).getText();
					String File_Location_OID = (String) htFileName_Path.get(fileName);
					strBuf.append(File_Location_OID + "|");
				}
			}
		}
		String strFiles = "";
		if (strBuf.length() > 0) {
			strFiles = strBuf.toString();
			strFiles = strFiles.substring(0, strFiles.length() - 1);
		}


		return strFiles;
	}

	/**
	 * Saves the order with the detail VOs inside it. Transaction type 1 creates an order when the
	 * number field is empty, and type 4 updates an existing one. On success the server's number
	 * goes into the field and singleQuery reloads everything, including a new lastModifyTime. Any
	 * error message from the server stops the save and returns null.
	 */
	private StateMachineResultVO save_StateMachine(Vector<BaseVO> VOs) {
		Vector arg = getArg();
		if (arg == null) {
			return null;
		}
		
		 orderNo = TB_Order_No.getText().trim();
		 int vtypes = 0;
		if (orderNo.equals("")) {
			vtypes = 1;

		} else {
			vtypes = 4;
		}

		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		try {
			StateMachineBaseVO bvo = (StateMachineBaseVO) getBaseVO_Instance("base.server.cmd.CallPLSQLCmd_StateMachine", arg, vtypes);
			// Role 1 sends only the order header; the detail VOs are attached for every other
			// role.
			if (userRole != 1) {
				for (int i = 0; i < VOs.size(); i++) {
					BaseVO temp = (BaseVO) VOs.elementAt(i);
					System.out.println("inner fun:  " + temp.getFunctionName());
					bvo.addBaseVO((BaseVO) VOs.elementAt(i));
				}

			}
			// Checked after the VOs are attached, so an empty list is refused for every role, role
			// 1 included.
			if (VOs.size() < 1) {
				setMessage("表身無資料");
				return null;
			}
			StateMachineResultVO rvo = (StateMachineResultVO) bsa1.doFunc(bvo);
			String errMsg = rvo.getErrorMessage();
			if (errMsg != null) {
				setMessage(errMsg);
				return null;
			}
			System.out.println("creat no : " + rvo.getOrderNo());
			TB_Order_No.setText(rvo.getOrderNo());
			orderOid = rvo.getStateMachineOID();
			singleQuery();
			GUI.setWorkArea();

			return rvo;
		} catch (Exception e) {
			e.printStackTrace();
			setMessage(e.toString());
		}
		return null;
	}
	
	/**
	 * Returns null for an orderId that is neither engine.
	 */
	protected Vector singleQuery_Order(String Order_No, String packageName, String funcName) {
		if (orderId.equals(_FlowEngine)) {
			return singleQuery_FlowEngine(Order_No, packageName, funcName);
		}
		if (orderId.equals(_StateMachine)) {
			return singleQuery_StateMachine(Order_No, packageName, funcName);
		}
		return null;
	}

	/**
	 * Loads one order with transaction type 3 and fills every header field from the result. The
	 * file panels are cleared first, because setUpFilePanel only adds buttons. The request carries
	 * the orderNo and orderStatus held before the call; both are updated afterwards. If the call
	 * fails, it returns null and any fields already set keep their new values.
	 */
	private Vector singleQuery_StateMachine(String Order_No, String packageName, String funcName) {
		clearStateMachine();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(Order_No);

		try {

			StateMachineBaseVO bvo = (StateMachineBaseVO) getBaseVO_Instance("base.server.cmd.CallPLSQLCmd_StateMachine", arg, 3);
			bvo.setOrderQueryPackage(packageName);
			bvo.setOrderQueryFunction(funcName);

			StateMachineResultVO rvo = (StateMachineResultVO) bsa1.doFunc(bvo);			
			TB_Order_No.setText(rvo.getOrderNo());
			orderOid = rvo.getStateMachineOID();
			orderStatus = rvo.getOrderStatus();
			orderNo = rvo.getOrderNo();
			jtfOrderStatus.setText(rvo.getStateTypeName());
			PCICreateEmp.setEmployeeOid(rvo.getCreatorEmpOid());
			PDTCreateDate.setDate(rvo.getCreatDate());
			// The public judgment is shown only for statuses 2, 3 and 5.
			if (orderStatus == 2 || orderStatus == 3 || orderStatus == 5) {
				PMidPublicJudge.setSelectedDisplayName(rvo.getStateTypeId());
			}
			PCIDutyEmp.setEmployeeOid(rvo.getDutyEmpOid());
			PDTOccurDate.setDate(rvo.getOccurTime());
			PDTDeadLine.setDate(rvo.getDeadLine());
			setUpFilePanel(rvo.getCreatorFiles(), jplCreatorFile);
			setUpFilePanel(rvo.getJudgeFiles(), jplJudgeFile);
			jtfNewMemo.setText("");
			// Server history uses "<br>" line breaks; they become CRLF so the text area shows
			// separate lines.
			jtaCreatorHistory.setText(rvo.getCreatorHistory().replace("<br>", "\r\n"));
			jtaJudgeHistory.setText(rvo.getJudgeHistory().replace("<br>", "\r\n"));
			jcbJudgeItem.setSelectedItem(rvo.getJudgeGroupName());
			PCIJudgeEmp.setEmployeeOid(rvo.getJudgeEmpOid());
			PDTJudgeDate.setDate(rvo.getJudgeDate());
			lastModifyTime = rvo.getLogSystemDate();
			// Returns the detail rows that came with the order.
			return rvo.getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Records orderNo, orderStatus and lastModifyTime as they are when called, so a request built
	 * before a query still carries the previous order's values.
	 */
	private StateMachineBaseVO getBaseVO_Instance(String cmdName, Vector data, int vTransactionType) {
		StateMachineBaseVO baseVO = new StateMachineBaseVO(uiVO, vTransactionType, orderNo, orderStatus, this, getClass().toString(), cmdName, data);
		baseVO.setLastModifyTime(lastModifyTime);
		return baseVO;
	}

	/**
	 * Chooses the toolbar item set from the server result. Transaction type 0 gives only the
	 * role-based sets; type 3 also takes the order status into account. For example, role 0 with
	 * status 1 gets {0, 4, 12, 2, 15}, and with status 2 it gets {0, 12, 2, 15}. Any other
	 * transaction type, or a role not listed under type 3, leaves the toolbar as it is. Nothing
	 * happens outside order mode.
	 */
	public void setOrderStatus_StateMachine(StateMachineResultVO rvo) {
		if (!isOrder) {
			return;
		}

		orderNo = rvo.getOrderNo();
		orderStatus = rvo.getOrderStatus();
		userRole = rvo.getOrderRole();
		System.out.println("StateMachine orderStatus :  " + orderStatus);
		System.out.println("StateMachine rvo.getOrderRole() :  " + rvo.getOrderRole());
		System.out.println("StateMachine rvo.getTransactionType() :  " + rvo.getTransactionType());
		switch (rvo.getTransactionType()) {
		case 0:			
			switch (userRole) {
			case 0:
				setStatus(new int[]{0, 12, 15});
				setViewerMode_StateMachine();
				break;
			case 2:
				setStatus(new int[]{12, 15});
				setViewerMode_StateMachine();			 
				break;
			default:
				setStatus(new int[]{12, 15});
				setViewerMode_StateMachine();	
				break;
			}
			break;
		case 3:
			switch (userRole) {
			case 0:	
				switch (rvo.getOrderStatus()) {
				case 1:
					setStatus(new int[]{0, 4, 12, 2, 15});
					setViewerMode_StateMachine();
					break;
				case 2:
					setStatus(new int[]{0, 12, 2, 15});
					setViewerMode_StateMachine();
					break;	
				case 3:
					setStatus(new int[]{0, 4, 12, 2, 15});
					setViewerMode_StateMachine();
					break;
				case 4:
					// For status 4, item 4 is offered again only when the server marks the order
					// as a cycle judgment.
					if(rvo.getIsCycleJudge()){
						setStatus(new int[]{0, 4, 12, 2, 15});
					}else{
						setStatus(new int[]{0, 12, 2, 15});
					}					
					setViewerMode_StateMachine();
					break;
				case 5:
					setStatus(new int[]{0, 12, 2, 15});
					setViewerMode_StateMachine();
					break;
				default:
					setStatus(new int[]{12, 15});
					setViewerMode_StateMachine();	
					break;
				}
				break;
			// Role 1 gets item 4 only for statuses 3 and 4; every other status gives the viewing
			// set {12, 15}.
			case 1:
				switch (rvo.getOrderStatus()) {
				case 3:
					setStatus(new int[]{4, 12, 2, 15});
					setViewerMode_StateMachine();
					break;
				case 4:
					setStatus(new int[]{4, 12, 2, 15});
					setViewerMode_StateMachine();
					break;
				default:
					setStatus(new int[]{12, 15});
					setViewerMode_StateMachine();	
					break;
				}
				break;
			case 2:
				setStatus(new int[]{12, 15});
				setViewerMode_StateMachine();
				break;
			// Role 3 gets the same sets as role 0 for every status.
			case 3:
				switch (rvo.getOrderStatus()) {
				case 1:
					setStatus(new int[]{0, 4, 12, 2, 15});
					setViewerMode_StateMachine();
					break;
				case 2:
					setStatus(new int[]{0, 12, 2, 15});
					setViewerMode_StateMachine();
					break;	
				case 3:
					setStatus(new int[]{0, 4, 12, 2, 15});
					setViewerMode_StateMachine();
					break;
				case 4:
					if(rvo.getIsCycleJudge()){
						setStatus(new int[]{0, 4, 12, 2, 15});
					}else{
						setStatus(new int[]{0, 12, 2, 15});
					}
					setViewerMode_StateMachine();
					break;
				case 5:
					setStatus(new int[]{0, 12, 2, 15});
					setViewerMode_StateMachine();
					break;
				default:
					setStatus(new int[]{12, 15});
					setViewerMode_StateMachine();	
					break;
				}
				break;
			default:
				break;
			}
			
			break;
		default:
			break;
		}	
	}

	/**
	 * Reacts to toolbar item 0 (create), 2 (clear and view) and 4 (modify). Any other item changes
	 * nothing here. Nothing happens outside order mode.
	 */
	public void setOrderStatus(int vToolBarItem) {
		if (!isOrder) {
			return;
		}

		switch (vToolBarItem) {
		case 0:
			setStatus(new int[]{1, 2, 15});
			setCreateMode();
			break;
		// For the flow engine, roles other than 0 (an approver too) get the viewer's toolbar.
		case 2:
			// Clears every field, the number included, before the role-based viewer toolbar is
			// set.
			clearOrderField(true);
			if (orderId.equals(_FlowEngine)) {
				switch (userRole) {
				case 0:
					setStatus(new int[]{0, 12, 2, 15});
					setViewerMode();
					break;
				default:
					setStatus(new int[]{12, 2, 15});
					setViewerMode();
					break;
				}
				
			}
			if (orderId.equals(_StateMachine)) {
				switch (userRole) {
				case 0:
					setStatus(new int[]{0, 12, 2, 15});
					setViewerMode();
					break;
				case 3:
					setStatus(new int[]{0, 12, 2, 15});
					setViewerMode();
					break;
				default:
					setStatus(new int[]{12, 2, 15});
					setViewerMode();
					break;
				}
			}
			break;
		case 4:
			 // Set to true first so the flow engine, which never changes it, ends with {1, 2, 15}.
			 // The state-machine path overwrites it with the result of setModifyMode_StateMachine,
			 // whose false branches have already set their own toolbar where needed.
			 isLimitModify = true;
			setModifyMode();
			if (isLimitModify) {
				setStatus(new int[]{1, 2, 15});
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Dispatches by engine; an unknown orderId does nothing.
	 */
	private void setViewerMode() {
		if (orderId.equals(_FlowEngine)) {
			setViewerMode_FlowEngine();
		} else if (orderId.equals(_StateMachine)) {
			setViewerMode_StateMachine();
		}
	}

	/**
	 * Only the order number stays usable, so the user can look up an order but cannot edit it.
	 */
	private void setViewerMode_StateMachine() {
		TB_Order_No.setEnabled(true);
		PMidPublicJudge.setEnabled(false);
		PCIDutyEmp.setEnabled(false);
		PDTOccurDate.setButtonEnable(false);
		PDTDeadLine.setButtonEnable(false);
		jbCreatorUpload.setEnabled(false);
		jtfNewMemo.setEnabled(false);
		jbJudgeUpload.setEnabled(false);
		jcbJudgeItem.setEnabled(false);
	}

	/**
	 * Clears everything, including the number, before enabling input, so a new order never starts
	 * with stale values.
	 */
	private void setCreateMode() {
		clearOrderField(true);
		if (orderId.equals(_FlowEngine)) {
			setCreateMode_FlowEngine();
		} else if (orderId.equals(_StateMachine)) {
			setCreateMode_StateMachine();
		}
	}

	/**
	 * The number field is off because the server assigns the number; save_StateMachine writes it
	 * back. Judge fields stay off for a new order.
	 */
	private void setCreateMode_StateMachine() {
		TB_Order_No.setEnabled(false);
		PMidPublicJudge.setEnabled(true);
		PCIDutyEmp.setEnabled(true);
		PDTOccurDate.setButtonEnable(true);
		PDTDeadLine.setButtonEnable(true);
		jbCreatorUpload.setEnabled(true);
		jtfNewMemo.setEnabled(true);
		jbJudgeUpload.setEnabled(false);
		jcbJudgeItem.setEnabled(false);
	}
	
	/**
	 * Only the public judgment, memo, judge upload and judgment group can be changed; the
	 * creator's content stays locked.
	 */
	private void setJudgeMode() {
		TB_Order_No.setEnabled(false);
		PMidPublicJudge.setEnabled(true);
		PCIDutyEmp.setEnabled(false);
		PDTOccurDate.setButtonEnable(false);
		PDTDeadLine.setButtonEnable(false);
		jbCreatorUpload.setEnabled(false);
		jtfNewMemo.setEnabled(true);
		jbJudgeUpload.setEnabled(true);
		jcbJudgeItem.setEnabled(true);
	}
	/**
	 * Combines creator and judge rights, so all editable header fields are enabled.
	 */
	private void setCreator_Or_JudgeMode(){
		TB_Order_No.setEnabled(false);
		PMidPublicJudge.setEnabled(true);
		PCIDutyEmp.setEnabled(true);
		PDTOccurDate.setButtonEnable(true);
		PDTDeadLine.setButtonEnable(true);
		jbCreatorUpload.setEnabled(true);
		jtfNewMemo.setEnabled(true);
		jbJudgeUpload.setEnabled(true);
		jcbJudgeItem.setEnabled(true);
	}

	/**
	 * Clears any earlier message first, because the state-machine branch may post a new one.
	 */
	private void setModifyMode() {
		setMessage("");
		if (orderId.equals(_FlowEngine)) {
			setModifyMode_FlowEngine();
		} else if (orderId.equals(_StateMachine)) {
			isLimitModify = setModifyMode_StateMachine();
		}
	}

	/**
	 * Returns true only when no branch returned false. Role 0 or 3 with status 1 is the plain
	 * editable case, and role 0 with a status outside 1 to 5 also reaches true. Role 0 with status
	 * 2 or 3 may change only the public judgment. Role 1 cannot edit status 1 and otherwise gets
	 * setJudgeMode.
	 */
	private boolean setModifyMode_StateMachine() {
		if (userRole == 2) {
			setViewerMode();
			return false;
		} else if (userRole == 0) {
			if (orderStatus == 1) {
				setCreateMode_StateMachine();

			} else {
				setViewerMode();
				if (orderStatus == 4) {
					setMessage("經過判定人判定過的判定單，建立者角色不能再修改!");
					return false;
				}
				if (orderStatus == 5) {
					setMessage("判定單在作廢狀態下不能進行任何操作!");
					return false;
				}
				if (orderStatus == 2 || orderStatus == 3) {
					setMessage("通過或待判定狀態下的判定單，建立者角色只能進行通用判定狀態變更，不能更改判定單主體內容!");
					TB_Order_No.setEnabled(false);
					PMidPublicJudge.setEnabled(true);
					setStatus(new int[]{1, 2, 15});
					return false;
				}
			}
		} else {
			if (userRole == 1) {
				setViewerMode();
				if (orderStatus == 1) {
					setMessage("判定者角色不能修改剛建立且沒有進行過初始通用判定狀態的判定單!");
					return false;
				}
				setStatus(new int[]{1, 2, 15});
				setJudgeMode();
				return false;

			} else if (userRole == 3) {
				setCreator_Or_JudgeMode();
				if (orderStatus != 1) {
					setStatus(new int[]{1, 2, 15});
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * With false, as the order-number listener passes, the typed number is kept and all other
	 * fields are cleared.
	 */
	protected void clearOrderField(boolean isClearOrderNo) {
		if (orderId.equals(_FlowEngine)) {
			clearOrderField_FlowEngine(isClearOrderNo);
		} else if (orderId.equals(_StateMachine)) {
			clearOrderField_StateMachine(isClearOrderNo);
		}
	}

	private void clearOrderField_StateMachine(boolean isClearOrderNo) {
		if (isClearOrderNo) {
			TB_Order_No.setText("");
		}
		jtfOrderStatus.setText("");
		PDTCreateDate.setDate("");
		PMidPublicJudge.setSelectedItem("");
		PDTOccurDate.setDate("");
		PDTDeadLine.setDate("");
		jtfNewMemo.setText("");
		jtaCreatorHistory.setText("");
		jtaJudgeHistory.setText("");
		jcbJudgeItem.setSelectedItem("");
		// The three employee fields are cleared inside their own try, so a failure there still
		// lets the judge date and file panels be cleared.
		try {
			PCICreateEmp.setText("");
			PCIDutyEmp.setText("");
			PCIJudgeEmp.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		PDTJudgeDate.setDate("");
		clearStateMachine();
	}

	/**
	 * Also empties the name-to-OID map, so files from an earlier order cannot be saved with the
	 * next one.
	 */
	private void clearStateMachine() {
		htFileName_Path.clear();
		jplCreatorFile.removeAll();
		jplJudgeFile.removeAll();
		jplCreatorFile.updateUI();
		jplJudgeFile.updateUI();
	}
	
	/**
	 * Flow-engine hooks supplied by subclasses. setOrder_FlowEngine runs in place of
	 * initOrderPanel, so the state-machine header widgets are not built for that engine.
	 */
	abstract  public void  setOrder_FlowEngine();
	/**
	 * Called from setUpFilePanel and addFileButton only when the flow engine is active.
	 */
	abstract  public void  setVisibleToOrderFile(boolean isVisible);

	/**
	 * Reached through save_Order, singleQuery_Order and the viewer, create, modify and clear
	 * dispatchers when orderId is "01".
	 */
	abstract public OrderResultVO save_FlowEngine(Vector<BaseVO> VOs);

	abstract public Vector singleQuery_FlowEngine(String Order_No, String packageName, String funcName);

	abstract public void setOrderStatus_FlowEngine(OrderResultVO rvo);

	abstract public void setViewerMode_FlowEngine();

	abstract public void setCreateMode_FlowEngine();

	abstract public void setModifyMode_FlowEngine();

	abstract public void clearOrderField_FlowEngine(boolean isClearOrderNo);
}
