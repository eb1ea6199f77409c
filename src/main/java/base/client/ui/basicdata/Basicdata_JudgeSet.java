/*
 * Edits, for one selected UI program, the judgment settings behind its state machine. These are
 * creator, judge and notifier rows grouped by creator group, an ordered list of judgment-state
 * groups with an optional PL/SQL name, a judge type and a notify type. singleQuery reads the
 * machine's STATE_MACHINE_NO_OID and fills four PExportTable grids through
 * BASE_BASICDATA_STATEMACHINE functions, and modify then unlocks editing. Row edits stay in the
 * table data vectors and the vecDel* lists until save, which validates, sends the queued
 * deletions, then sends '#'/','-joined row chunks to save_judge and re-queries. Creating or
 * deleting a creator group or a judgment-state group goes to the database at once from its own
 * dialog or button. The expected order is query, then modify, then save or cancel: lastStatus and
 * STATE_MACHINE_NO_OID gate each step.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.CallSQL;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.MessageUtil;
import base.client.util.StringUtil;
import base.client.util.component.PCName_IDdialog;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJLabel;
import base.client.util.component.PJList;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.P_Component_Meta;
import base.vo.UI_InitVO;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class Basicdata_JudgeSet extends BasePanel {
	/** 版本标识 */
	public static final String VERSION = "$Name:  $, $Id: Basicdata_JudgeSet.java,v 1.3 2016/01/18 06:24:21 dev_user Exp $";

	public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";
	/**
	 * Alias of this panel, used inside the anonymous listeners and dialogs to reach the parent
	 * frame.
	 */
	private Basicdata_JudgeSet self = null;
	/**
	 * Gateway for every stored-function call; built in init with the panel's UI value object and
	 * class name.
	 */
	private CallSQL callSql = null;

	/**
	 * Picks the UI program (tree node) whose state machine is shown; its selected OID drives
	 * singleQuery and modify.
	 */
	private PMIDComboBox PMidUI = null;
	private PJTextField jtfPrex = null;
	private PJTextField jtfCurOrderNo = null;

	/**
	 * Column layouts of the three people tables are identical: check, group name, department,
	 * person, then four hidden OID columns.
	 */
	private PExportTable tableCreator = null;// 建立者
	private PExportTable tableJudge = null;// 判定者
	private PExportTable tableNotify = null;// 通知者
	private PExportTable tableJudgeItem = null;// 设置可判定状态
	private PExportTable tableJudgeGroup = null;// 选择可判定项
	/**
	 * Cell style on the PL/SQL column of tableJudgeItem; setEnabled flips its editable flag so
	 * that column can only be typed into while modifying.
	 */
	private CellStyleModel editStyle = null;// 判定步骤：只读设置编辑器

	// 建立者
	private PMIDComboBox PMidCreateGroup = null;
	private PJButton jbAddGroup = null;
	private PJButton jbDelGroup = null;
	private PJButton jbAddCreator = null;
	private PJButton jbDelCreator = null;

	// 判定者
	private PJComboBox jcbJudgeType = null;
	private PMIDComboBox PMidCreateGroup_J = null;
	private PJButton jbAddJudge = null;
	private PJButton jbDelJudge = null;

	// 通知者
	private PMIDComboBox PMidNotifyType = null;
	private PMIDComboBox PMidCreateGroup_N = null;
	private PJButton jbAddNotify = null;
	private PJButton jbDelNotify = null;

	// 设置可判定状态
	private PMIDComboBox PMidJudgeGroup = null;
	private PJButton jbAddJudgeGroup = null;
	private PJButton jbDelJudgeGroup = null;
	/**
	 * Read-only text filled by query_judge_group_item whenever PMidJudgeGroup changes.
	 */
	private PJTextField jtfJudgeSubItem = null; // 显示根据判定状态查询出的判定和项
	private PJButton jbAddJudgeItem = null;
	private PJButton jbDelJudgeItem = null;

	/**
	 * Modal dialog, built once in init, for creating a judgment-state group from ticked judgment
	 * items; reopened by showJudgeGroupDialog.
	 */
	private JDialog dialog_JudgeGroup = null;
	private PJTextField jtfNewJudgeGroup = null;
	/**
	 * Comma-separated list of the judgment names ticked in tableJudgeGroup, kept in step by
	 * tableJudgeGroup_MouLst and sent as-is to ins_New_JudgeGroup.
	 */
	private PJTextField jtfNewJudgeGroupItems = null;
	private PJButton jbConfirm = null;
	private PJButton jbCancel = null;

	// Vector tableCreator
	public static final int _CHOOSE = 0;
	/**
	 * Column indexes into tableCreator rows; they must match the order in which init_TableCreator,
	 * jbAddRow_ActLst and setCreatorData build each row.
	 */
	public static final int _C_CHOOSE = 0;
	public static final int _C_CREATOR_GROUP = 1;
	public static final int _C_DEPT = 2;
	public static final int _C_EMP = 3;
	public static final int _C_CREATOR_GROUP_OID = 4;
	public static final int _C_DEPT_OID = 5;
	public static final int _C_EMP_OID = 6;
	public static final int _C_CREATOR_OID = 7;

	// Vector tableJudge
	public static final int _J_CHOOSE = 0;
	/**
	 * Column indexes into tableJudge rows, in the same layout as the creator table; the last holds
	 * the stored judge row's OID, blank for rows not yet saved.
	 */
	public static final int _J_CREATOR_GROUP = 1;
	public static final int _J_DEPT_JUDGE = 2;
	public static final int _J_EMP_JUDGE = 3;
	public static final int _J_CREATOR_GROUP_OID = 4;
	public static final int _J_DEPT_JUDGE_OID = 5;
	public static final int _J_EMP_JUDGE_OID = 6;
	public static final int _J_JUDGE_OID = 7;

	// Vector tableNotify
	public static final int _N_CHOOSE = 0;
	/**
	 * Column indexes into tableNotify rows, in the same layout again.
	 */
	public static final int _N_CREATOR_GROUP = 1;
	public static final int _N_NOTIFY_DEPT = 2;
	public static final int _N_NOTIFY_EMP = 3;
	public static final int _N_CREATOR_GROUP_OID = 4;
	public static final int _N_NOTITY_DEPT_OID = 5;
	public static final int _N_NOTIFY_EMP_OID = 6;
	public static final int _N_NOTIFY_OID = 7;

	// Vector tableJudgeItem
	public static final int _I_CHOOSE = 0;
	/**
	 * Column indexes into tableJudgeItem rows: check, sequence, group name, PL/SQL name, hidden
	 * group OID.
	 */
	public static final int _I_SEQ = 1;
	public static final int _I_JUDGE_GROUP = 2;
	public static final int _I_PLSQL_NAME = 3;
	public static final int _I_JUDGE_GROUP_OID = 4;

	// Vector tableJudgeGroup
	public static final int _D_CHOOSE = 0;
	/**
	 * Column indexes into tableJudgeGroup rows in the dialog; _D_JUDGMENT_NAME is the value
	 * collected into jtfNewJudgeGroupItems.
	 */
	public static final int _D_JUDGMENT_NAME = 1;
	public static final int _D_JUDGMENT_CNAME = 2;
	public static final int _D_JUDGMENT_ID = 3;

	/**
	 * Set only by setInfoFromPMidUI and cleared by clearUI; an empty value blocks modify and stops
	 * the detail tables from being queried.
	 */
	String STATE_MACHINE_NO_OID = ""; // 状态群组编号OID
	/**
	 * OIDs of stored rows removed from each table, held until save sends them; vecDelJudgeItem
	 * instead holds machine-OID/group-OID pairs, two entries per removed row.
	 */
	Vector vecDelCreator = new Vector();
	Vector vecDelJudge = new Vector();
	Vector vecDelNotify = new Vector();
	Vector vecDelJudgeItem = new Vector();
	/**
	 * Department display name to department group OID, rebuilt on each query_dpt call so the OK
	 * button of the department dialog can turn the picked name into an OID; a repeated name keeps
	 * the last OID.
	 */
	Hashtable ht_DptName_GroupOid = new Hashtable();
	/**
	 * Two-way map: display text to stored code ("只能判定一次" to "0", "可重復判定" to "1") for saving, and
	 * code back to text for loading.
	 */
	Hashtable htJudgeType = new Hashtable();

	/**
	 * Mode flag read by the mouse listener and cancel: modify sets 4, singleQuery sets 12, cancel
	 * ends at 2, and -1 means nothing has been queried yet.
	 */
	int lastStatus = -1;
	
	/**初始化Panel*/
	public Basicdata_JudgeSet(UI_InitVO vo) {
		super(vo);
		init();
	}

	/**
	 * Builds the header row, the four sections and the judgment-group dialog, then starts in
	 * read-only mode; the sections are built after PMidUI so that setEnabled can touch every
	 * control.
	 */
	void init() {
		self = this;
		self.setUILayout(null);
		// Must exist before initJudgeGroup_Dialog, whose initData calls a stored function through
		// it.
		callSql = new CallSQL(uiVO, this.getClass().toString());

		PJLabel jlUI = new PJLabel("jlUI", "需判定UI");
		Vector vec = new Vector();
		// Lists only programs of the login subcompany that have an order prefix and order_id '02';
		// the value is used as the table-plus-condition part of the combo's query, with the key
		// and display columns after it.
		vec
				.add("base_tree t,base_tree_program_en e  where  t.tree_program_oid=e.tree_program_oid  and e.order_prefix is not null and e.order_id='02'  and t.log_subcompany_oid='"
						+ uiVO.getSubcompany_oid() + "'");
		vec.add("t.tree_oid AS TREE_OID");
		vec.add("e.name AS NAME");
		try {
			PMidUI = new PMIDComboBox(uiVO, "PMidUI", vec, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
		jlUI.setBounds(new Rectangle(22, 24, 71, 26));
		PMidUI.setBounds(new Rectangle(94, 24, 164, 25));
		// The same itemLst serves every combo; it tells them apart by event source.
		PMidUI.addItemListener(itemLst);

		PJLabel jlPrex = new PJLabel("jlPrex", "前綴");
		jtfPrex = new PJTextField("jtfPrex");
		jtfPrex.setEnabled(false);
		jlPrex.setBounds(new Rectangle(262, 24, 33, 25));
		jtfPrex.setBounds(new Rectangle(295, 24, 50, 25));

		PJLabel jlCurOrderNO = new PJLabel("jlCurOrderNO", "當前最大單號");
		jtfCurOrderNo = new PJTextField("jtfCurOrderNo");
		jtfCurOrderNo.setEnabled(false);
		jlCurOrderNO.setBounds(new Rectangle(355, 24, 85, 26));
		jtfCurOrderNo.setBounds(new Rectangle(443, 24, 100, 25));

		add(jlUI);
		add(PMidUI);
		add(jlPrex);
		add(jtfPrex);
		add(jlCurOrderNO);
		add(jtfCurOrderNo);

		initJpanel_Creator();
		initJpanel_Judge();
		initJpanel_Notify();
		initJpanel_JudgeItem();
		initJudgeGroup_Dialog();

		// false enables PMidUI and disables every editing control, so the user must pick a UI and
		// query first.
		setEnabled(false);
		setStatus(new int[] { 12, 15 });// 单笔查询和模糊查询是否可用

	}

	/**
	 * Creator section: group combo with add and delete group buttons, the creator table, and
	 * buttons to add a row for the selected group or remove ticked rows.
	 */
	private void initJpanel_Creator() {
		JPanel jplCreator = new JPanel(null);
		jplCreator.setBounds(new Rectangle(22, 58, 480, 270));
		jplCreator.setBorder(BorderFactory.createTitledBorder("建立者"));

		PJLabel jlCreateGroup = new PJLabel("jlCreateGroup", "建立者群組");
		Vector vec1 = new Vector();
		// Until singleQuery rebinds the combo in refreshCreatorGroup, it lists the subcompany's
		// groups that belong to no state machine.
		vec1
				.add("BASE_STATE_CREATOR_GROUP where  STATE_MACHINE_NO_OID is null and  LOG_SUBCOMPANY_OID='"
						+ uiVO.getSubcompany_oid() + "'");
		vec1.add("STATE_CREATOR_GROUP_OID");
		vec1.add("GROUP_NAME");
		try {
			PMidCreateGroup = new PMIDComboBox(uiVO, "PMidCreateGroup", vec1,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		jlCreateGroup.setBounds(new Rectangle(13, 18, 71, 24));
		PMidCreateGroup.setBounds(new Rectangle(94, 18, 290, 25));

		jbAddGroup = new PJButton("jbAddGroup", "+");
		jbDelGroup = new PJButton("jbDelGroup", "-");
		jbAddGroup.setBounds(new Rectangle(382, 18, 43, 25));
		jbDelGroup.setBounds(new Rectangle(425, 18, 43, 25));

		init_TableCreator();
		tableCreator.setBounds(new Rectangle(13, 51, 405, 210));

		jbAddCreator = new PJButton("jbAddCreator", "+");
		jbDelCreator = new PJButton("jbDelCreator", "-");
		jbAddCreator.setBounds(new Rectangle(425, 51, 43, 25));
		jbDelCreator.setBounds(new Rectangle(425, 89, 43, 25));

		jplCreator.add(jlCreateGroup);
		jplCreator.add(PMidCreateGroup);
		jplCreator.add(jbAddGroup);
		jplCreator.add(jbDelGroup);
		jplCreator.add(tableCreator);
		jplCreator.add(jbAddCreator);
		jplCreator.add(jbDelCreator);
		add(jplCreator);

		// Selecting a group filters tableCreator to that group's rows via setTableRowHidden.
		PMidCreateGroup.addItemListener(itemLst);

		tableCreator.addMouseListener(mouLst);

		jbAddGroup.addActionListener(actLst);
		jbDelGroup.addActionListener(actLst);
		jbAddCreator.addActionListener(actLst);
		jbDelCreator.addActionListener(actLst);
	}

	/**
	 * Judge section: judge-type combo, creator group filter, judge table and row buttons; the
	 * judge type is saved once per machine, not per row.
	 */
	private void initJpanel_Judge() {
		JPanel jplJudge = new JPanel(null);
		jplJudge.setBounds(new Rectangle(523, 58, 480, 270));
		jplJudge.setBorder(BorderFactory.createTitledBorder("判定者"));

		PJLabel jlJudgeType = new PJLabel("jlNotifyType", "判定方式");
		jcbJudgeType = new PJComboBox("jcbJudgeType");
		// The empty first item is what clearUI selects, and checkBeforeSave refuses to save while
		// it is chosen.
		jcbJudgeType.addItem("");
		jcbJudgeType.addItem("只能判定一次");
		jcbJudgeType.addItem("可重復判定");
		htJudgeType.put("只能判定一次", "0");
		htJudgeType.put("可重復判定", "1");
		
		htJudgeType.put("0", "只能判定一次");
		htJudgeType.put("1", "可重復判定");
		
		jlJudgeType.setBounds(new Rectangle(7, 19, 67, 25));
		jcbJudgeType.setBounds(new Rectangle(86, 19, 381, 25));
		jplJudge.add(jlJudgeType);
		jplJudge.add(jcbJudgeType);

		PJLabel jlCreateGroup_J = new PJLabel("jlCreateGroup_J", "建立者群組");
		Vector vec1 = new Vector();
		vec1
				.add("BASE_STATE_CREATOR_GROUP where  STATE_MACHINE_NO_OID is null and  LOG_SUBCOMPANY_OID='"
						+ uiVO.getSubcompany_oid() + "'");
		vec1.add("STATE_CREATOR_GROUP_OID");
		vec1.add("GROUP_NAME");
		try {
			PMidCreateGroup_J = new PMIDComboBox(uiVO, "PMidCreateGroup_J", vec1,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		jlCreateGroup_J.setBounds(new Rectangle(8, 13, 100, 25));
		PMidCreateGroup_J.setBounds(new Rectangle(79, 13, 381, 25));

		init_TableJudge();
		tableJudge.setBounds(new Rectangle(8, 43, 404, 171));

		jbAddJudge = new PJButton("jbAddJudge", "+");
		jbDelJudge = new PJButton("jbDelJudge", "-");
		jbAddJudge.setBounds(new Rectangle(417, 43, 43, 25));
		jbDelJudge.setBounds(new Rectangle(417, 82, 43, 25));

		JPanel jplJudge2 = new JPanel(null);
		jplJudge2.setBorder(BorderFactory.createEtchedBorder());
		jplJudge2.setBounds(new Rectangle(7, 45, 468, 220));
		jplJudge.add(jplJudge2);

		jplJudge2.add(jlCreateGroup_J);
		jplJudge2.add(PMidCreateGroup_J);
		jplJudge2.add(tableJudge);
		jplJudge2.add(jbAddJudge);
		jplJudge2.add(jbDelJudge);
		add(jplJudge);

		PMidCreateGroup_J.addItemListener(itemLst);
		tableJudge.addMouseListener(mouLst);

		jbAddJudge.addActionListener(actLst);
		jbDelJudge.addActionListener(actLst);
	}

	/**
	 * Notifier section, laid out like the judge section, with a notify-type combo bound to
	 * Base_State_Notify_Type_en.
	 */
	private void initJpanel_Notify() {
		JPanel jplNotify = new JPanel(null);
		jplNotify.setBounds(new Rectangle(22, 343, 480, 270));
		jplNotify.setBorder(BorderFactory.createTitledBorder("通知者"));

		PJLabel jlNotifyType = new PJLabel("jlNotifyType", "通知方式");
		Vector vec = new Vector();
		vec.add("Base_State_Notify_Type_en");
		vec.add("State_Notify_Type_ID");
		vec.add("State_Notify_Type_Name");
		try {
			PMidNotifyType = new PMIDComboBox(uiVO, "PMidNotifyType", vec,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		jlNotifyType.setBounds(new Rectangle(7, 19, 67, 25));
		PMidNotifyType.setBounds(new Rectangle(86, 19, 381, 25));

		PJLabel jlCreateGroup_N = new PJLabel("jlCreateGroup_N", "建立者群組");
		Vector vec1 = new Vector();
		vec1
				.add("BASE_STATE_CREATOR_GROUP where  STATE_MACHINE_NO_OID is null and  LOG_SUBCOMPANY_OID='"
						+ uiVO.getSubcompany_oid() + "'");
		vec1.add("STATE_CREATOR_GROUP_OID");
		vec1.add("GROUP_NAME");
		try {
			PMidCreateGroup_N = new PMIDComboBox(uiVO, "PMidCreateGroup_N", vec1,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		jlCreateGroup_N.setBounds(new Rectangle(8, 13, 100, 25));
		PMidCreateGroup_N.setBounds(new Rectangle(79, 13, 381, 25));

		init_TableNotify();
		tableNotify.setBounds(new Rectangle(8, 43, 404, 171));

		jbAddNotify = new PJButton("jbAddNotify", "+");
		jbDelNotify = new PJButton("jbDelNotify", "-");
		jbAddNotify.setBounds(new Rectangle(417, 43, 43, 25));
		jbDelNotify.setBounds(new Rectangle(417, 82, 43, 25));

		jplNotify.add(jlNotifyType);
		jplNotify.add(PMidNotifyType);

		JPanel jplNotify2 = new JPanel(null);
		jplNotify2.setBorder(BorderFactory.createEtchedBorder());
		jplNotify2.setBounds(new Rectangle(7, 45, 468, 220));
		jplNotify.add(jplNotify2);

		jplNotify2.add(jlCreateGroup_N);
		jplNotify2.add(PMidCreateGroup_N);
		jplNotify2.add(tableNotify);
		jplNotify2.add(jbAddNotify);
		jplNotify2.add(jbDelNotify);
		add(jplNotify);

		PMidCreateGroup_N.addItemListener(itemLst);
		tableNotify.addMouseListener(mouLst);
		jbAddNotify.addActionListener(actLst);
		jbDelNotify.addActionListener(actLst);
	}

	/**
	 * Judgment-state section: group combo with add and delete buttons, a read-only text of the
	 * group's items, and the ordered table of groups attached to this machine.
	 */
	private void initJpanel_JudgeItem() {
		JPanel jplJudgeItem = new JPanel(null);
		jplJudgeItem.setBounds(new Rectangle(523, 343, 480, 270));
		jplJudgeItem.setBorder(BorderFactory.createTitledBorder("設置可判定狀態"));
		// ------------------------------------------
		PJLabel jlJudgeGroup = new PJLabel("jlJudgeGroup", "判定狀態群組");
		Vector vec = new Vector();
		vec
				.add("Base_State_Judgment_Group where Log_SubCompany_OID='"
						+ uiVO.getSubcompany_oid() + "'");
		vec.add("State_Judgment_Group_OID");
		vec.add("State_Judgment_Group_Name");
		try {
			PMidJudgeGroup = new PMIDComboBox(uiVO, "PMidJudgeGroup", vec,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		jlJudgeGroup.setBounds(new Rectangle(14, 19, 87, 25));
		PMidJudgeGroup.setBounds(new Rectangle(104, 19, 280, 25));

		jbAddJudgeGroup = new PJButton("jbAddJudgeGroup", "+");
		jbDelJudgeGroup = new PJButton("jbDelJudgeGroup", "-");
		jbAddJudgeGroup.setBounds(new Rectangle(384, 19, 41, 25));
		jbDelJudgeGroup.setBounds(new Rectangle(425, 19, 42, 25));

		PJLabel jlJudgeSubItem = new PJLabel("", "判定子項");
		jtfJudgeSubItem = new PJTextField("");
		jtfJudgeSubItem.setEnabled(false);
		jlJudgeSubItem.setBounds(new Rectangle(14, 47, 79, 25));
		jtfJudgeSubItem.setBounds(new Rectangle(104, 47, 363, 25));
		// -------------------------------------------------------------------
		init_TableJudgeItem();
		tableJudgeItem.setBounds(new Rectangle(14, 79, 406, 170));

		jbAddJudgeItem = new PJButton("jbAddJudgeItem", "+");
		jbDelJudgeItem = new PJButton("jbDelJudgeItem", "-");
		jbAddJudgeItem.setBounds(new Rectangle(425, 79, 42, 25));
		jbDelJudgeItem.setBounds(new Rectangle(425, 116, 42, 25));

		PJLabel jlJudgeItemMemo = new PJLabel("jlJudgeItemMemo",
				"注：(後台執行PL/SQL偉入參數：判定單號OID+判定狀態群組OID)");
		jlJudgeItemMemo.setBounds(new Rectangle(14, 248, 363, 18));

		// ---------------------------------------------------

		jplJudgeItem.add(jlJudgeGroup);
		jplJudgeItem.add(PMidJudgeGroup);
		jplJudgeItem.add(jbAddJudgeGroup);
		jplJudgeItem.add(jbDelJudgeGroup);
		jplJudgeItem.add(jlJudgeSubItem);
		jplJudgeItem.add(jtfJudgeSubItem);
		jplJudgeItem.add(tableJudgeItem);
		jplJudgeItem.add(jbAddJudgeItem);
		jplJudgeItem.add(jbDelJudgeItem);
		jplJudgeItem.add(jlJudgeItemMemo);
		add(jplJudgeItem);

		PMidJudgeGroup.addItemListener(itemLst);
		tableJudgeItem.addMouseListener(mouLst);
		jbAddJudgeGroup.addActionListener(actLst);
		jbDelJudgeGroup.addActionListener(actLst);
		jbAddJudgeItem.addActionListener(actLst);
		jbDelJudgeItem.addActionListener(actLst);
	}

	/**
	 * Builds the creator grid; columns 4 to 7 hold OIDs and are hidden, and the check and group
	 * columns stay frozen while scrolling.
	 */
	private void init_TableCreator() {
		tableCreator = new PExportTable(uiVO, "tableCreator", self
				.getParentFrame(), "建立者表格");
		Vector column = new Vector();
		// A Boolean header for column 0 is what table_MouLst flips for select-all.
		column.add(false);
		column.add("所屬建立者群組");
		column.add("部門建立者");
		column.add("個人建立者");
		column.add("所屬建立者群組OID");
		column.add("部門建立者OID");
		column.add("個人建立者OID");
		column.add("建立者OID");

		tableCreator.initTable(column);
		tableCreator.setRowLabelDisplay(false);
		tableCreator.setColumnHidden(4, true);
		tableCreator.setColumnHidden(5, true);
		tableCreator.setColumnHidden(6, true);
		tableCreator.setColumnHidden(7, true);
		tableCreator.setFrozenColumns(2);
	}

	/**
	 * Same grid shape as the creator table, for judges.
	 */
	private void init_TableJudge() {
		tableJudge = new PExportTable(uiVO, "tableJudge", self
				.getParentFrame(), "判定者表格");
		Vector column = new Vector();
		column.add(false);
		column.add("建立者群組");
		column.add("部門判定者");
		column.add("個人判定者");
		column.add("建立者群組名OID");
		column.add("部門判定者OID");
		column.add("個人判定者OID");
		column.add("判定者OID");

		tableJudge.initTable(column);
		tableJudge.setRowLabelDisplay(false);
		tableJudge.setColumnHidden(4, true);
		tableJudge.setColumnHidden(5, true);
		tableJudge.setColumnHidden(6, true);
		tableJudge.setColumnHidden(7, true);
		tableJudge.setFrozenColumns(2);
	}

	/**
	 * Same grid shape as the creator table, for notifiers.
	 */
	private void init_TableNotify() {
		tableNotify = new PExportTable(uiVO, "tableNotify", self
				.getParentFrame(), "通知者表格");
		Vector column = new Vector();
		column.add(false);
		column.add("建立者群組");
		column.add("通知部門");
		column.add("通知個人");
		column.add("建立者群組OID");
		column.add("通知部門OID");
		column.add("通知個人OID");
		column.add("通知OID");

		tableNotify.initTable(column);
		tableNotify.setRowLabelDisplay(false);
		tableNotify.setColumnHidden(4, true);
		tableNotify.setColumnHidden(5, true);
		tableNotify.setColumnHidden(6, true);
		tableNotify.setColumnHidden(7, true);
		tableNotify.setFrozenColumns(2);
	}

	/**
	 * Judge-item grid; only the group OID column is hidden, and the PL/SQL column gets editStyle.
	 */
	private void init_TableJudgeItem() {
		tableJudgeItem = new PExportTable(uiVO, "tableJudgeItem", self
				.getParentFrame(), "設置可判定項表格");
		Vector column = new Vector();
		column.add(false);
		column.add("順序");
		column.add("判定狀態群組項");
		column.add("後台執行PL/SQL(包名.函數名)");
		column.add("判定狀態群組項OID");

		tableJudgeItem.initTable(column);
		tableJudgeItem.setRowLabelDisplay(false);
		tableJudgeItem.setColumnHidden(4, true);

		editStyle = tableJudgeItem.createEditCellStyle();
		editStyle.setEditable(false);
		tableJudgeItem.setCellStyle(-997, 3, editStyle);// 判定步骤栏位设为只读
	}

	/**
	 * Builds the reusable modal dialog; its table is filled once here by initData and only the
	 * ticks are reset each time it opens.
	 */
	private void initJudgeGroup_Dialog() {
		dialog_JudgeGroup = new JDialog();
		dialog_JudgeGroup.setModal(true);
		dialog_JudgeGroup.setTitle("新增判定狀態群組");
		dialog_JudgeGroup.setSize(305, 290);
		dialog_JudgeGroup.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog_JudgeGroup.getContentPane().setLayout(null);
		//-------------------------------------------------------------------
		PJLabel jlNewJudgeGroup = new PJLabel("jlNewJudgeGroup", "請輸入新判定群組名:");
		jlNewJudgeGroup.setBounds(new Rectangle(7, 12, 133, 25));

		jtfNewJudgeGroup = new PJTextField("jtfNewJudgeGroup");
		jtfNewJudgeGroup.setBounds(new Rectangle(142, 13, 148, 25));
		//-------------------------------------------------------------------
		tableJudgeGroup = new PExportTable(uiVO,"",null,"");
		Vector column = new Vector();
		column.add("選擇");
		column.add("判定項");
		column.add("判定項名稱");
		column.add("判定項ID");
		tableJudgeGroup.initTable(column);
		
		tableJudgeGroup.setRowLabelDisplay(false);
		tableJudgeGroup.setBounds(new Rectangle(7, 44, 282, 153));
		initData();
		//-------------------------------------------------------------------
		jtfNewJudgeGroupItems = new PJTextField("jtfNewJudgeGroupItems");
		jtfNewJudgeGroupItems.setBounds(new Rectangle(7, 196, 282, 25));
		jtfNewJudgeGroupItems.setEditable(false);
		//-------------------------------------------------------------------
		jbConfirm = new PJButton("jbConfirm", "確定");
		jbCancel = new PJButton("jbCancel", "取消");
		jbConfirm.setBounds(new Rectangle(75, 225, 63, 25));
		jbCancel.setBounds(new Rectangle(162, 225, 63, 25));
		//-------------------------------------------------------------------
		dialog_JudgeGroup.add(jlNewJudgeGroup);
		dialog_JudgeGroup.add(jtfNewJudgeGroup);
		dialog_JudgeGroup.add(tableJudgeGroup);
		dialog_JudgeGroup.add(jtfNewJudgeGroupItems);
		dialog_JudgeGroup.add(jbConfirm);
		dialog_JudgeGroup.add(jbCancel);
		//-------------------------------------------------------------------
		tableJudgeGroup.addMouseListener(mouLst);
		jbConfirm.addActionListener(actLst);
		jbCancel.addActionListener(actLst);
	}

	/**
	 * Loads every judgment from get_judgment_en into tableJudgeGroup with an unticked check
	 * column; on a failed call the table is left empty.
	 */
	private void initData() {
		Vector data = tableJudgeGroup.getData();
		data.clear();
		Vector result = null;
		try {
			result = callSql.callFunReturnVector("BASE_BASICDATA_STATEMACHINE","get_judgment_en",new Vector());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (result == null) {
			return;
		}

		// Rows start at index 1 of the returned vector; element 0 is skipped here as in every
		// other reader in this panel.
		for (int i = 1; i < result.size(); i++) {
			Hashtable ht = (Hashtable) result.get(i);
			Vector row = new Vector();
			row.add(false);
			row.add(StringUtil.NulltoSpace(ht.get("STATE_JUDGMENT_NAME")));
			row.add(StringUtil.NulltoSpace(ht.get("STATE_JUDGMENT_CNAME")));
			row.add(StringUtil.NulltoSpace(ht.get("STATE_JUDGMENT_ID")));
			data.add(row);
		}

		// Keeps at least one display row, so an empty grid still shows a blank line; clicks on
		// that line find a null check cell.
		tableJudgeGroup.getJCEditableVectorDataSource().setNumRows(
				(data.size() > 0) ? data.size() : 1);
		tableJudgeGroup.updateOnlyUI();
	}

	/**
	 * Resets the name, the item list and every tick before showing, so the text list and the ticks
	 * start in agreement.
	 */
	private void showJudgeGroupDialog() {
		// 内部数据清空
		jtfNewJudgeGroup.setText("");
		jtfNewJudgeGroupItems.setText("");
		tableJudgeGroup.getJCEditableVectorDataSource().setTableDataItem(false,
				-997, 0);
		// dialog 位置设置
		dialog_JudgeGroup.setLocation(jbAddJudgeGroup.getLocationOnScreen());
		// The dialog is modal, so this call returns only after jbConfirm_ActLst or jbCancel
		// disposes it.
		dialog_JudgeGroup.setVisible(true);
	}

	/**
	 * flag true is modify mode: editing controls on, PMidUI off so the program cannot change
	 * mid-edit; false is the reverse.
	 */
	private void setEnabled(boolean flag) {
		PMidUI.setEnabled(!flag);
		// 建立者群组
		PMidCreateGroup.setEnabled(flag);
		jbAddGroup.setEnabled(flag);
		jbDelGroup.setEnabled(flag);
		jbAddCreator.setEnabled(flag);
		jbDelCreator.setEnabled(flag);

		// 判定者
		jcbJudgeType.setEnabled(flag);
		PMidCreateGroup_J.setEnabled(flag);
		jbAddJudge.setEnabled(flag);
		jbDelJudge.setEnabled(flag);
		// 通知者
		PMidNotifyType.setEnabled(flag);
		PMidCreateGroup_N.setEnabled(flag);
		jbAddNotify.setEnabled(flag);
		jbDelNotify.setEnabled(flag);
		// 设置可判定状态
		PMidJudgeGroup.setEnabled(flag);
		jbAddJudgeGroup.setEnabled(flag);
		jbDelJudgeGroup.setEnabled(flag);
		jbAddJudgeItem.setEnabled(flag);
		jbDelJudgeItem.setEnabled(flag);
		// 判定步骤栏位是否可编辑
		editStyle.setEditable(flag);
	}

	/**
	 * Resets all fields, tables and pending deletion lists, and empties STATE_MACHINE_NO_OID so a
	 * new query is needed before modify.
	 */
	private void clearUI() {
		jtfPrex.setText("");
		jtfCurOrderNo.setText("");
		jcbJudgeType.setSelectedItem("");
		PMidCreateGroup.setSelectedItem("");
		PMidCreateGroup_J.setSelectedItem("");
		PMidCreateGroup_N.setSelectedItem("");
		PMidNotifyType.setSelectedItem("");
		PMidJudgeGroup.setSelectedItem("");

		tableCreator.clearTable();
		tableJudge.clearTable();
		tableNotify.clearTable();
		tableJudgeItem.clearTable();

		vecDelCreator.clear();
		vecDelJudge.clear();
		vecDelNotify.clear();
		vecDelJudgeItem.clear();

		STATE_MACHINE_NO_OID = "";
	}

	ItemListener itemLst = new ItemListener() {
		// Only SELECTED events act, so the DESELECTED event that precedes each change is ignored.
		@Override
		public void itemStateChanged(ItemEvent e) {

			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Changing the UI program drops everything shown for the previous one, including
				// unsaved edits and queued deletions.
				if (e.getSource() == PMidUI) {
					clearUI();
				}

				if (e.getSource() == PMidCreateGroup) {
					setTableRowHidden(PMidCreateGroup, tableCreator,_C_CREATOR_GROUP);
				}
				if (e.getSource() == PMidCreateGroup_J) {
					setTableRowHidden(PMidCreateGroup_J, tableJudge,_J_CREATOR_GROUP);
				}
				if (e.getSource() == PMidCreateGroup_N) {
					setTableRowHidden(PMidCreateGroup_N, tableNotify,_N_CREATOR_GROUP);
				}

				// Shows the items of the chosen judgment-state group; choosing the blank entry
				// just clears the text.
				if (e.getSource() == PMidJudgeGroup) {
					String judgeGroupOid = PMidJudgeGroup.getSelectedOID();
					jtfJudgeSubItem.setText("");
					if (!judgeGroupOid.equals("")) {
						Vector arg = new Vector();
						arg.add(judgeGroupOid);
						try {
							String msg = callSql.callFunReturnString("BASE_BASICDATA_STATEMACHINE","query_judge_group_item",arg);
							jtfJudgeSubItem.setText(msg);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
	};
	/**
	 * 资料表表格中，根据建立者群组设置表格中行是否隐藏
	 */
	private void setTableRowHidden(PMIDComboBox createGroup, PExportTable table,
			int column) {
		// Matches the combo's display text, not its OID, against the row's group-name column; for
		// example choosing group "A" hides every row whose column reads anything else. A blank
		// choice shows all rows again.
		String groupOid = StringUtil.NulltoSpace(createGroup.getSelectedItem());
		if (groupOid.equals("")) {
			table.setRowHidden(-997, false);
		} else {
			int size = table.getData().size();
			JCEditableVectorDataSource ds = table.getJCEditableVectorDataSource();
			for (int i = 0; i < size; i++) {
				String rowGroupOid = StringUtil.NulltoSpace(ds.getTableDataItem(i, column));
				if (rowGroupOid.equals(groupOid)) {
					table.setRowHidden(i, false);
				} else {
					table.setRowHidden(i, true);
				}
			}
		}

		table.updateOnlyUI();
	}

	/**
	 * Routes clicks on the four section tables and the dialog table; every click is ignored unless
	 * the panel is in modify mode.
	 */
	MouseListener mouLst = new MouseListener() {
		@Override
		public void mouseClicked(MouseEvent e) {
			// 仅在修改状态下响应
			if (lastStatus != 4) {
				return;
			}
			if (e.getSource() == tableCreator) {
				table_MouLst(tableCreator, e, _C_DEPT, _C_DEPT_OID, _C_EMP,_C_EMP_OID, _C_CREATOR_GROUP);
			}
			if (e.getSource() == tableJudge) {
				table_MouLst(tableJudge, e, _J_DEPT_JUDGE, _J_DEPT_JUDGE_OID,_J_EMP_JUDGE, _J_EMP_JUDGE_OID, _J_CREATOR_GROUP);
			}
			if (e.getSource() == tableNotify) {
				table_MouLst(tableNotify, e, _N_NOTIFY_DEPT, _N_NOTITY_DEPT_OID,_N_NOTIFY_EMP, _N_NOTIFY_EMP_OID, _N_CREATOR_GROUP);
			}
			if (e.getSource() == tableJudgeItem) {
				// Zero columns make only the check-column handling apply, since the department and
				// person dialogs are opened for the three people tables alone.
				table_MouLst(tableJudgeItem, e, 0, 0, 0, 0, 0);
			}
			if (e.getSource() == tableJudgeGroup) {
				tableJudgeGroup_MouLst(e);
			}
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}

	};

	/**
	 * 点击第一栏时选定该记录，点击部门或个人栏位时弹出选择框
	 * 
	 * @param table --操作的表格
	 * @param e
	 *            --当前操作的鼠标事件
	 * @param colDept --部门名称所在栏位
	 * @param colDeptOid --部门OID所在栏位
	 * @param rowEmp --个人显示栏位
	 * @param rowEmpOid --个人Oid显示栏位
	 * @param colCreateGroup --所属建立者群组显示栏位
	 */
	private void table_MouLst(PExportTable table, MouseEvent e, int colDept,int colDeptOid, int rowEmp, int rowEmpOid, int colCreateGroup) {
		// A header click on column 0 toggles select-all by flipping the Boolean stored as the
		// column header and writing the same value to every row; a body click on column 0 toggles
		// that row's tick.
		JCCellPosition cp = table.XYToCell(e.getX(), e.getY());
		Vector column = table.getColumn();
		JCEditableVectorDataSource ds = table.getJCEditableVectorDataSource();

		if (cp.row == -1 && cp.column == 0) {
			// 全选/非全选
			boolean flag = false;
			if (!(Boolean) column.get(0)) {
				flag = true;
			}
			column.setElementAt(flag, 0);
			ds.setTableDataItem(flag, -997, 0);

		} else if (cp.row > -1) {
			// The null test skips the blank placeholder row shown when the table has no data.
			if (cp.column == 0 && ds.getTableDataItem(cp.row, 0) != null) {
				boolean flag = false;
				if (!(Boolean) ds.getTableDataItem(cp.row, 0)) {
					flag = true;
				}
				ds.setTableDataItem(flag, cp.row, 0);
			}
			
			
			// Department and person pickers open only when real rows exist, because the
			// placeholder row can be clicked even when data is empty.
			if (table == tableCreator || table == tableJudge || table == tableNotify){
				
				Vector data = table.getData();
				// 选择部门
				if (cp.column == colDept && data.size() > 0) {
					dialog_Dpt_Select(table, e, cp, colDeptOid, colCreateGroup);
				}
				// 选择个人
				if (cp.column == rowEmp && data.size() > 0) {
					set_employee(table, e, cp, rowEmpOid,colCreateGroup);
				}
			}
		}
	}

	/**
	 * 判定模板新增Dialog的JudgeItem表格内容发生改变时，对应修改JudgeItems表格内容
	 * @param e
	 */
	private void tableJudgeGroup_MouLst(MouseEvent e) {
		// Keeps jtfNewJudgeGroupItems equal to the ticked names. Ticking "C" with "A,B" gives
		// "A,B,C"; unticking "B" turns ",A,B,C," into ",A,C," and trims it to "A,C"; unticking the
		// only item "A" leaves "," and so an empty text.
		JCCellPosition cp = tableJudgeGroup.XYToCell(e.getX(), e.getY());
		tableJudgeGroup.getData();
		JCEditableVectorDataSource ds = tableJudgeGroup.getJCEditableVectorDataSource();
		String items = jtfNewJudgeGroupItems.getText();

		// Wrapping both sides in commas makes the match whole-name only, so ticking "A" is not
		// blocked by an existing "AB".
		if (cp.row > -1 && cp.column == 0 && ds.getTableDataItem(cp.row, 0) != null) {
			String item = StringUtil.NulltoSpace(ds.getTableDataItem(cp.row, _D_JUDGMENT_NAME));
			boolean flag = false;
			if (!(Boolean) ds.getTableDataItem(cp.row,0)) {
				flag = true;
			}
			ds.setTableDataItem(flag, cp.row, 0);
			if (flag) {
				// 选择
				if (!("," + items + ",").contains("," + item + ",")) {
					if (!items.equals("")) {
						items += ",";
					}
					jtfNewJudgeGroupItems.setText(items + item);
				}
			} else {
				// 取消选择
				String rest = ("," + items + ",").replace("," + item + ",", ",");
				jtfNewJudgeGroupItems.setText(rest.length() > 1 ? rest.substring(1, rest.length() - 1) : "");
			}
		}
	}

	/**
	 * One listener for every button on the panel and in the judgment-group dialog, dispatched by
	 * source.
	 */
	ActionListener actLst = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == jbAddGroup) {
				jbAddGroup_ActLst();
			}
			if (e.getSource() == jbDelGroup) {
				jbDelGroup_ActLst();
			}
			if (e.getSource() == jbAddCreator) {
				jbAddRow_ActLst(PMidCreateGroup, tableCreator);
			}
			if (e.getSource() == jbDelCreator) {
				jbDelFromTable_Actlst(tableCreator, _C_CREATOR_OID, vecDelCreator);
			}
			if (e.getSource() == jbAddJudge) {
				jbAddRow_ActLst(PMidCreateGroup_J, tableJudge);
			}
			if (e.getSource() == jbDelJudge) {
				jbDelFromTable_Actlst(tableJudge, _J_JUDGE_OID, vecDelJudge);
			}
			if (e.getSource() == jbAddNotify) {
				jbAddRow_ActLst(PMidCreateGroup_N, tableNotify);
			}
			if (e.getSource() == jbDelNotify) {
				jbDelFromTable_Actlst(tableNotify, _N_NOTIFY_OID, vecDelNotify);
			}
			if (e.getSource() == jbAddJudgeGroup) {
				showJudgeGroupDialog();
			}
			if (e.getSource() == jbDelJudgeGroup) {
				jbDelJudgeGroup_ActLst();
			}
			if (e.getSource() == jbAddJudgeItem) {
				jbAddJudgeItem_ActLst();
			}
			if (e.getSource() == jbDelJudgeItem) {
				// Removed judge items are keyed by their group OID, since these rows have no own
				// OID column.
				jbDelFromTable_Actlst(tableJudgeItem, _I_JUDGE_GROUP_OID, vecDelJudgeItem);
			}
			// dialog_JudgeGroup
			if (e.getSource() == jbConfirm) {
				jbConfirm_ActLst();
			}
			if (e.getSource() == jbCancel) {
				dialog_JudgeGroup.dispose();
			}
		}
	};

	/**
	 * Opens a modal dialog for a new creator-group name; on success the group is written at once
	 * through createGroupName, not at save.
	 */
	private void jbAddGroup_ActLst() {
		final JDialog dialog = new JDialog(self.getParentFrame(), true);
		dialog.setSize(335, 100);
		dialog.setTitle("新增建立者群組");
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setLayout(null);

		JLabel jlGroupName = new JLabel("請輸入建立者群組名稱:");
		final PJTextField jtfGroupName = new PJTextField("jtfGroupName");
		PJButton jbAdd = new PJButton("jbAdd", "新增");
		PJButton jbCancel = new PJButton("jbCancel", "取消");
		jlGroupName.setBounds(new Rectangle(10, 10, 150, 25));
		jtfGroupName.setBounds(new Rectangle(170, 10, 150, 25));
		jbAdd.setBounds(new Rectangle(80, 40, 60, 25));
		jbCancel.setBounds(new Rectangle(200, 40, 60, 25));
		dialog.add(jlGroupName);
		dialog.add(jtfGroupName);
		dialog.add(jbAdd);
		dialog.add(jbCancel);

		jbAdd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Rejects a blank or all-space name before calling the database.
				String groupName = jtfGroupName.getText().trim();
				if (groupName.equals("")) {
					MessageUtil.showErrorMessage(uiVO, "請輸入新的建立者群組名稱!");
					return;
				}
				// Update New CreatorGroupName to DB
				if (!createGroupName(groupName)) {
					return;
				}
				dialog.dispose();
				// 判定者、通知者下拉框保持原有选取值
				String old_j = StringUtil.NulltoSpace(PMidCreateGroup_J
						.getSelectedItem());
				String old_n = StringUtil.NulltoSpace(PMidCreateGroup_N
						.getSelectedItem());

				// Only the judge and notify combos lose the listener, so re-selecting their old
				// values does not re-filter their tables, while selecting the new group in
				// PMidCreateGroup still filters tableCreator.
				PMidCreateGroup_J.removeItemListener(itemLst);
				PMidCreateGroup_N.removeItemListener(itemLst);

				try {
					PMidCreateGroup.refresh();
					PMidCreateGroup_J.refresh();
					PMidCreateGroup_N.refresh();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// The new group is selected by its display name, which assumes names are unique
				// within the refreshed list.
				PMidCreateGroup.setSelectedItem(groupName);
				PMidCreateGroup_J.setSelectedItem(old_j);
				PMidCreateGroup_N.setSelectedItem(old_n);
				PMidCreateGroup_J.addItemListener(itemLst);
				PMidCreateGroup_N.addItemListener(itemLst);
			}
		});

		jbCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});

		dialog.setLocation(jbAddGroup.getLocationOnScreen());
		dialog.setVisible(true);
	}

	/**
	 * 新增建立者群组
	 */
	private boolean createGroupName(String newGroupName) {
		// Sends the current machine OID and the name to create_CreatorGroupName; any reply other
		// than "OK" is shown to the user and returns false, including the empty reply left when
		// the call throws.
		Vector arg = new Vector();
		arg.add(STATE_MACHINE_NO_OID);
		arg.add(newGroupName);
		String msg = "";
		try {
			msg = callSql.callFunReturnString("BASE_BASICDATA_STATEMACHINE","create_CreatorGroupName", arg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!msg.equals("OK")) {
			MessageUtil.showInfomationMessage(uiVO, msg);

			return false;
		}
		return true;
	}

	private void jbDelGroup_ActLst() {
		// Deletes the selected creator group from the database at once, but only if no row in any
		// of the three people tables still refers to it by OID.
		String groupOid = PMidCreateGroup.getSelectedOID();
		if (groupOid.equals("")) {
			setMessage("請選擇需刪除的建立者群組!");
			return;
		}
		// 检查明细行表格是否有该建立者群组信息
		if (!checkFormTable(groupOid, tableCreator, _C_CREATOR_GROUP_OID, "建立者")) {
			return;
		}
		if (!checkFormTable(groupOid, tableJudge, _J_CREATOR_GROUP_OID, "判定者")) {
			return;
		}
		if (!checkFormTable(groupOid, tableNotify, _N_CREATOR_GROUP_OID, "通知者")) {
			return;
		}
		// -----------执行删除-----------
		if (delCreatorGroup(groupOid)) {// 删除成功
			// 判定者、通知者下拉框保持原有选取值
			String old_j = StringUtil.NulltoSpace(PMidCreateGroup_J
					.getSelectedItem());
			String old_n = StringUtil.NulltoSpace(PMidCreateGroup_N
					.getSelectedItem());
			// Here PMidCreateGroup is the one detached, so its refresh does not re-filter
			// tableCreator, while the judge and notify combos re-filter on their restored values.
			PMidCreateGroup.removeItemListener(itemLst);
			try {
				PMidCreateGroup.refresh();
				PMidCreateGroup_J.refresh();
				PMidCreateGroup_N.refresh();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			PMidCreateGroup_J.setSelectedItem(old_j);
			PMidCreateGroup_N.setSelectedItem(old_n);
			PMidCreateGroup.addItemListener(itemLst);
		}
	}

	/**
	 * 检查明细行表格是否有该建立者群组信息
	 */
	private boolean checkFormTable(String delGroupOid, PExportTable table ,int column ,String flag){
		// Scans only the rows in the table, including rows hidden by the group filter, so unsaved
		// references also block the delete.
		Vector data = table.getData();
		JCEditableVectorDataSource ds = table.getJCEditableVectorDataSource();
			
		for (int i = 0; i < data.size(); i++) {
			String groupOid = StringUtil.NulltoSpace(ds.getTableDataItem(i,column));
			if (groupOid.equals(delGroupOid)) {
				setMessage("此建立者群組有被<"+flag+">引用，不能刪除!");
				return false;
			}
		}
		return true;
	}
	/**
	 * Delete 建立者群组
	 */
	private boolean delCreatorGroup(String groupOid) {
		// Returns true only on an "OK" reply from del_CreatorGroup; any other reply is shown to
		// the user.
		Vector arg = new Vector();
		arg.add(groupOid);
		String msg = "";
		try {
			msg = callSql.callFunReturnString("BASE_BASICDATA_STATEMACHINE","del_CreatorGroup", arg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!msg.equals("OK")) {
			MessageUtil.showInfomationMessage(uiVO, msg);
			return false;
		}
		return true;
	}

	private void jbAddRow_ActLst(PMIDComboBox PmidGroup, PExportTable table) {
		// Appends a row bound to the selected group with blank department, person and own OID; the
		// blank own OID is sent as "NULL" at save.
		String groupOid = PmidGroup.getSelectedOID();
		if (groupOid.equals("")) {
			setMessage("請選擇建立者群組!");
			return;
		}
		String groupName = PmidGroup.getSelectedItem().toString();

		Vector row = new Vector();

		row.add(false);
		row.add(groupName);
		row.add("");
		row.add("");
		row.add(groupOid);
		row.add("");
		row.add("");
		row.add("");

		Vector data = table.getData();
		data.add(row);
		table.getJCEditableVectorDataSource().setNumRows(data.size());
		table.updateOnlyUI();
	}

	private void jbAddJudgeItem_ActLst() {
		// Appends the selected judgment-state group as the next step, refusing a group already
		// listed; the sequence is the new row count, so three existing rows give 4.
		Vector data = tableJudgeItem.getData();
		JCEditableVectorDataSource ds = tableJudgeItem.getJCEditableVectorDataSource();
		String groupOid = PMidJudgeGroup.getSelectedOID();

		if (groupOid.equals("")) {
			setMessage("請選擇判定狀態群組!");
			return;
		}

		for (int i = 0; i < data.size(); i++) {
			String existGroupOid=ds.getTableDataItem(i, _I_JUDGE_GROUP_OID).toString();
			if (existGroupOid.equals(groupOid)) {
				setMessage("判定狀態群組項不能有重復項!");
				return;
			}
		}
		String groupName = PMidJudgeGroup.getSelectedItem().toString();

		Vector row = new Vector();

		row.add(false);
		row.add(data.size() + 1);
		row.add(groupName);
		row.add("");
		row.add(groupOid);

		data.add(row);
		tableJudgeItem.getJCEditableVectorDataSource().setNumRows(data.size());
		tableJudgeItem.updateOnlyUI();

	}

	private void jbDelFromTable_Actlst(PExportTable table, int column, Vector delVec) {
		// Removes every ticked row and queues stored ones for deletion; new rows, whose OID cell
		// is blank, simply disappear.
		JCEditableVectorDataSource ds = table.getJCEditableVectorDataSource();
		Vector data = table.getData();
		boolean isSelected = false;

		for (int i = 0; i < data.size(); i++) {
			if ((Boolean) (ds.getTableDataItem(i, 0))) {
				isSelected = true;
				String oid = StringUtil.NulltoSpace(ds.getTableDataItem(i, column));
				if (!oid.equals("") && !delVec.contains(oid)) {
					if (table == tableJudgeItem) {
						delVec.add(STATE_MACHINE_NO_OID);
						delVec.add(oid);
					} else {
						delVec.add(oid);
					}

				}

				// After removing index i the next row shifts into i, so i is stepped back to check
				// it too.
				data.remove(i);
				i--;
			}
		}

		// 是否选中行
		if (!isSelected) {
			setMessage("請選擇需刪除的行!");
			return;
		}
		// 从新生成顺序SEQ
		if (table == tableJudgeItem) {
			for (int i = 0; i < data.size(); i++) {
				ds.setTableDataItem(String.valueOf(i + 1), i, 1);
			}
		}

		// Keeps one placeholder row when everything was removed.
		ds.setNumRows((data.size() > 0) ? data.size() : 1);
		table.updateOnlyUI();

	}

	private void jbDelJudgeGroup_ActLst() {
		// Deletes the chosen judgment-state group in the database at once through del_judge_group;
		// a non-"OK" reply is shown and the combo is not refreshed.
		String judgeGroupOid = PMidJudgeGroup.getSelectedOID();
		if (judgeGroupOid.equals("")) {
			setMessage("請選擇需刪除的判定狀態群組!");
			return;
		}

		Vector arg = new Vector();
		arg.add(judgeGroupOid);
		String msg = "";
		try {
			msg = callSql.callFunReturnString("BASE_BASICDATA_STATEMACHINE","del_judge_group", arg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!msg.equals("OK")) {
			setMessage(msg);
			return;
		}
		jtfJudgeSubItem.setText("");
		try {
			PMidJudgeGroup.refresh();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		setMessage("刪除判定群組成功！");
	}

	/**
	 * Order of checks: non-blank name, name accepted by validateJudgeGroup, at least one ticked
	 * item, then the insert; the dialog stays open on any failure.
	 */
	private void jbConfirm_ActLst() {
		String newJudgeGroup = jtfNewJudgeGroup.getText().trim();
		if (newJudgeGroup.equals("")) {
			MessageUtil.showInfomationMessage(uiVO, "請輸入新判定群組名稱");
			return;
		}
		
		if (!validateJudgeGroup(newJudgeGroup)) {
			return;
		}

		String items = jtfNewJudgeGroupItems.getText();
		if (items.equals("")) {
			MessageUtil.showInfomationMessage(uiVO, "請選擇判定項");
			return;
		}

		if (!addNewJudgeGroup(newJudgeGroup, items)) {
			MessageUtil.showErrorMessage(uiVO, "新增判定狀態群組出錯!");
			return;
		}
		try {
			// Refreshing reloads the group list so the new name can be selected, which also fills
			// jtfJudgeSubItem through itemLst.
			PMidJudgeGroup.refresh();
			PMidJudgeGroup.setSelectedItem(newJudgeGroup);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		dialog_JudgeGroup.dispose();
	}

	private boolean validateJudgeGroup(String newJudgeGroup) {
		
		// Asks validateJudgeGroup about the proposed name; any reply other than "OK" is shown and
		// blocks creation.
		Vector arg=new Vector();
		arg.add(newJudgeGroup);
		String msg="";
		try {
			msg=callSql.callFunReturnString(
					"BASE_BASICDATA_STATEMACHINE",
					"validateJudgeGroup",
					arg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(!msg.equals("OK")){
			MessageUtil.showInfomationMessage(uiVO, msg);
			return false;
		}
		return true;
	}
	/**
	 * 新增判定状态群组，包含选取的判定项
	 */
	private boolean addNewJudgeGroup(String judgeGroupName, String items) {
		// Passes the name and the comma-separated item names; success is judged only by the call
		// not throwing.
		Vector arg = new Vector();
		arg.add(judgeGroupName);
		arg.add(items);
		try {
			// an error reply carries no data, so this throws
			callSql.callFunReturnString("BASE_BASICDATA_STATEMACHINE",
					"ins_New_JudgeGroup", arg);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public void cancel() {
		// From modify, re-querying discards unsaved edits and queued deletions; from a state of 2,
		// PMidUI is re-enabled for a new choice. Any other state only sets lastStatus to 2.
		if (lastStatus == 4) {
			singleQuery();
			PMidUI.setEnabled(false);
			setStatus(new int[] { 4, 2, 15 });
		} else if (lastStatus == 2) {
			PMidUI.setEnabled(true);
			setStatus(new int[] { 12, 15 });
		}
		lastStatus = 2;

	}

	@Override
	public void create() {

	}

	@Override
	public void delete() {

	}

	@Override
	public void email() {

	}

	@Override
	public void exit() {
		// Closes the tab currently selected in tp.
		tp.removeTabAt(tp.getSelectedIndex());
	}

	@Override
	public void export() {

	}

	@Override
	public void help() {

	}

	@Override
	public void importData() {

	}

	@Override
	public void modify() {
		// Modify needs both a chosen UI and a prior successful query that set
		// STATE_MACHINE_NO_OID.
		String treeOid = PMidUI.getSelectedOID();
		if (treeOid.equals("")) {
			setMessage("請選擇需判定的UI後才能修改!");
			return;
		}

		if (STATE_MACHINE_NO_OID.equals("")) {
			setMessage("請先查詢後才能修改!");
			return;
		}
		setEnabled(true);
		lastStatus = 4;
		setStatus(new int[] { 1, 2, 15 });
	}

	@Override
	public void multiQuery() {

	}

	@Override
	public Hashtable<String, P_Component_Meta> needValidateComponents() {
		return null;
	}

	@Override
	public void print() {

	}

	@Override
	public void refresh() {

	}

	@Override
	public void save() {
		// Each vector receives the serialized rows of one table, split into chunks by the
		// getSaveArg methods.
		Vector<String> arg_creator = new Vector<String>();
		Vector<String> arg_judge = new Vector<String>();
		Vector<String> arg_notify = new Vector<String>();
		Vector<String> arg_judge_item = new Vector<String>();
		// Check ------------------------------------
		if (!checkBeforeSave(arg_creator, arg_judge, arg_notify, arg_judge_item)) {
			return;
		}
		// Save Deleted ----------------------------
		if (!saveDelData()) {
			return;
		}
		// Save Current Data-------------------------
		if (!saveCurData(arg_creator, arg_judge, arg_notify, arg_judge_item)) {
			return;
		}

		// Reloading shows what the database now holds and returns the panel to read-only mode.
		singleQuery();
	}

	/**
	 * 保存之前判断输入的合法性
	 */
	private boolean checkBeforeSave(Vector arg_creator, Vector arg_judge,
			Vector arg_notify, Vector arg_judge_item) {
		// Serializes the three people tables, checks judge and notify types, serializes the judge
		// items, then refuses a save with nothing at all to send.
		boolean flag = false;
		flag = getSaveArg(arg_creator, tableCreator, _C_CREATOR_GROUP_OID,
				_C_DEPT_OID, _C_EMP_OID, _C_CREATOR_OID, "建立者表中第",
				"行的部門建立者和個人建立者不能同時為空!", "沒有建立者是否繼續保存?");
		if (!flag) {
			return false;
		}
		flag = getSaveArg(arg_judge, tableJudge, _J_CREATOR_GROUP_OID,
				_J_DEPT_JUDGE_OID, _J_EMP_JUDGE_OID, _J_JUDGE_OID, "判定者表中第",
				"行的部門判定者和個人判定者不能同時為空!", "沒有判定者是否繼續保存?");
		if (!flag) {
			return false;
		}
		flag = getSaveArg(arg_notify, tableNotify, _N_CREATOR_GROUP_OID,
				_N_NOTITY_DEPT_OID, _N_NOTIFY_EMP_OID, _N_NOTIFY_OID, "通知者表中第",
				"行的通知部門和通知個人不能同時為空!", "沒有通知者是否繼續保存?");
		if (!flag) {
			return false;
		}
		// 判定方式
		String judgeType = StringUtil.NulltoSpace(jcbJudgeType.getSelectedItem());
		if (judgeType.equals("")) {
			setMessage("請選擇判定方式!");
			return false;
		}
		
		String notify_type = PMidNotifyType.getSelectedOID();
		if (notify_type.equals("")) {
			setMessage("請選擇通知方式!");
			return false;
		}

		// 判定步骤项
		flag = getSaveArg_judgeGroup(arg_judge_item);
		if (!flag) {
			return false;
		}

		// Saving is allowed with only deletions pending; in that case saveCurData finds no chunks
		// and makes no save_judge call.
		if (arg_creator.isEmpty() && arg_judge.isEmpty() && arg_notify.isEmpty()
				&& arg_judge_item.isEmpty() && vecDelCreator.isEmpty()
				&& vecDelJudge.isEmpty() && vecDelNotify.isEmpty()
				&& vecDelJudgeItem.isEmpty()) {
			setMessage("沒有需作保存的數據!");
			return false;
		}

		return true;
	}

	private boolean getSaveArg(Vector args, PExportTable table,
			int col_CreatorGroupOid, int col_deptOid, int col_empOid,
			int col_oid, String msg_1, String msg_2, String msg_empty) {
		// Each row becomes "groupOid#deptOid#empOid#oid," with blanks written as NULL, for example
		// "11#NULL#E5#NULL,". A chunk is closed once it passes 3000 characters, so every chunk
		// ends with a comma.
		StringBuffer strBuf = new StringBuffer();
		Vector data = table.getData();

		if (data.size() > 0) {
			JCEditableVectorDataSource ds = table.getJCEditableVectorDataSource();
			// 保存arg vector
			for (int i = 0; i < data.size(); i++) {
				Vector tmpArg = new Vector();

				String c_g_oid = ds.getTableDataItem(i, col_CreatorGroupOid).toString();
				// 部门／个人
				String dept_oid = StringUtil.NulltoSpace(ds.getTableDataItem(i, col_deptOid));
				String emp_oid = StringUtil.NulltoSpace(ds.getTableDataItem(i, col_empOid));
				String oid = StringUtil.NulltoSpace(ds.getTableDataItem(i, col_oid));

				// A row must name a department or a person; the message gives the 1-based row
				// number.
				if (dept_oid.equals("") && emp_oid.equals("")) {
					setMessage(msg_1 + (i + 1) + msg_2);
					return false;
				}

				if (dept_oid.equals("")) {
					dept_oid = "NULL";
				}
				if (emp_oid.equals("")) {
					emp_oid = "NULL";
				}
				if (oid.equals("")) {
					oid = "NULL";
				}
				strBuf.append(c_g_oid + "#" + dept_oid + "#" + emp_oid + "#"
						+ oid + ",");
				if (strBuf.length() > 3000) {
					args.add(strBuf.toString());
					strBuf.delete(0, strBuf.length());
				}

			}
			// 余下保存
			if (strBuf.length() > 0) {
				args.add(strBuf.toString());
				strBuf.delete(0, strBuf.length());

			}

		} else if (data.size() == 0) {
			// With an empty table the user is asked whether to continue, and the save stops when
			// showOKorCancelMessage returns true.
			if (MessageUtil.showOKorCancelMessage(uiVO, msg_empty)) {
				return false;
			}
		}
		return true;
	}

	private boolean getSaveArg_judgeGroup(Vector args) {
		// Each judge item becomes "seq#plsql#groupOid," with a blank PL/SQL written as NULL;
		// chunked at 3000 characters like getSaveArg.
		StringBuffer strBuf = new StringBuffer();
		Vector data = tableJudgeItem.getData();

		if (data.size() > 0) {
			JCEditableVectorDataSource ds = tableJudgeItem.getJCEditableVectorDataSource();

			// 保存arg vector
			for (int i = 0; i < data.size(); i++) {
				Vector tmpArg = new Vector();
				String seq = ds.getTableDataItem(i, _I_SEQ).toString();

				String plsql = StringUtil.NulltoSpace(ds.getTableDataItem(i, _I_PLSQL_NAME));
				String judge_group_oid = StringUtil.NulltoSpace(ds.getTableDataItem(i, _I_JUDGE_GROUP_OID));

				if (plsql.equals("")) {
					plsql = "NULL";
				}

				strBuf.append(seq + "#" + plsql + "#" + judge_group_oid + ",");
				if (strBuf.length() > 3000) {
					args.add(strBuf.toString());
					strBuf.delete(0, strBuf.length());
				}
			}
			// 余下保存
			if (strBuf.length() > 0) {
				args.add(strBuf.toString());
				strBuf.delete(0, strBuf.length());

			}

		} else if (data.size() == 0) {
			if (MessageUtil.showOKorCancelMessage(uiVO, "沒有判定群組項是否繼續保存?")) {
				return false;
			}
		}
		return true;
	}

	private boolean saveDelData() {
		// Sends the four deletion lists in turn, stopping at the first failure with that list's
		// message.
		if (!saveDelData(vecDelCreator, "保存刪除建立者時出錯!",
				"BASE_BASICDATA_STATEMACHINE", "Del_Creator")) {
			return false;
		}
		if (!saveDelData(vecDelJudge, "保存刪除判定者時出錯!",
				"BASE_BASICDATA_STATEMACHINE", "Del_Judge")) {
			return false;
		}
		if (!saveDelData(vecDelNotify, "保存刪除通知者時出錯!",
				"BASE_BASICDATA_STATEMACHINE", "Del_Notify")) {
			return false;
		}
		if (!saveDelData(vecDelJudgeItem, "保存刪除判定狀態群組時出錯!",
				"BASE_BASICDATA_STATEMACHINE", "Del_JudgeItem")) {
			return false;
		}
		return true;
	}

	private boolean saveDelData(Vector delArgs, String errShowMsg,
			String packageName, String functionName) {
		boolean flag;
		if (!delArgs.isEmpty()) {
			flag = false;
			try {
				// One call per stored row: its OID, or for judge items its (machine, group) pair.
				Vector calls = new Vector();
				// Groups the queued entries per call: one OID each, or two entries per judge item;
				// for example [M, G1, M, G2] becomes [[M, G1], [M, G2]].
				int n = delArgs == vecDelJudgeItem ? 2 : 1;
				for (int i = 0; i + n <= delArgs.size(); i += n) {
					calls.add(new Vector(delArgs.subList(i, i + n)));
				}
				flag = callSql.callFunReturnBoolean_4(packageName,functionName, calls);

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!flag) {
				setMessage(errShowMsg);
				return false;
			} else {
				delArgs.clear();
			}
		}

		return true;
	}

	/**
	 * 保存当前checkBefore满足条件时的信息
	 */
	private boolean saveCurData(Vector<String> arg_creator, Vector<String> arg_judge,
			Vector<String> arg_notify, Vector<String> arg_judge_item) {
		
		// Call i carries the i-th chunk of each of the four lists, blank where a list is shorter;
		// for example two creator chunks and one of each other list give two calls, the second
		// with only a creator chunk. The loop ends at the first i where all four are blank, or
		// after 100 calls.
		for (int i = 0; i < 100; i++) {

			String str_creator = arg_creator.size() > i ? arg_creator.get(i) : "";
			String str_judge = arg_judge.size() > i ? arg_judge.get(i) : "";
			String str_notify = arg_notify.size() > i ? arg_notify.get(i) : "";
			String str_judge_item = arg_judge_item.size() > i ? arg_judge_item.get(i) : "";
			
			if (str_creator.equals("") && str_judge.equals("") && str_notify.equals("") && str_judge_item.equals("")) {
				i=100;
				continue;
			}

			Vector arg = new Vector();
			arg.add(STATE_MACHINE_NO_OID);
			arg.add(str_creator);
			arg.add(str_judge);
			arg.add(str_notify);
			// Judge type, turned back into its code through htJudgeType, and the notify-type OID
			// go only with the first call.
			if(i==0){
				arg.add(htJudgeType.get(jcbJudgeType.getSelectedItem().toString()));
				arg.add(PMidNotifyType.getSelectedOID());
			}else{
				// 判定方式 , 通知方式OID
				arg.add("");
				arg.add("");
			}
			arg.add(str_judge_item);

			boolean flag = false;
			try {
				flag = callSql.callFunReturnBoolean(
						"BASE_BASICDATA_STATEMACHINE","save_judge", arg);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!flag) {
				setMessage("保存出錯!");
				return false;
			}
		}

		return true;
	}

	@Override
	public void setReportOid(String reportoid) {

	}

	@Override
	public void singleQuery() {
		// Loads everything for the chosen UI: header fields and the machine OID first, then the
		// creator-group combos bound to that machine, then the four tables only if a machine OID
		// was found.
		String treeOid = PMidUI.getSelectedOID();
		if (treeOid.equals("")) {
			setMessage("請選擇需查詢的UI!");
			return;
		}
		clearUI();
		// 根据TreeOid设置UI显示:前缀，当前最大单号，通知方式
		setInfoFromPMidUI(treeOid);

		// 根据STATE_MACHINE_NO_OID 刷新下拉框
		refreshCreatorGroup();

		// 设置四个资料表表格内容
		if (!STATE_MACHINE_NO_OID.equals("")) {// 单号OID为空,则不设置内容
			setCreatorData();
			setJudgeData();
			setNotifyData();
			setJudgeItemData();
		}

		// 设置按钮不可用
		setEnabled(false);
		// Marks the query state that cancel and the mouse listener test, after setEnabled has
		// locked editing.
		lastStatus = 12;
		setStatus(new int[] { 12, 4, 15 });
	}

	/**
	 * 查询UI信息时，取得当前前缀、当前最大单号、通知方式、判定方式的信息；如果查询无结果
	 * 则设置STATE_MACHINE_NO_OID＝"" 以备其他table表在没有单号时不做查询
	 * 
	 * @param treeOid选中的树节点的TreeOid
	 */
	private void setInfoFromPMidUI(String treeOid) {
		// Reads the machine header from query_ui_state_machine; a null result, including a failed
		// call, leaves STATE_MACHINE_NO_OID empty so no detail table is loaded.
		Vector arg = new Vector();
		arg.add(treeOid);
		Vector result = null;
		try {
			result = callSql.callFunReturnVector("BASE_BASICDATA_STATEMACHINE", "query_ui_state_machine", arg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result == null) {
			STATE_MACHINE_NO_OID = "";
		} else {
			// The single header row is taken from index 1, matching the other readers.
			Hashtable ht = (Hashtable) result.get(1);
			jtfPrex.setText(StringUtil.NulltoSpace(ht.get("ORDER_PREFIX")));
			jtfCurOrderNo.setText(StringUtil.NulltoSpace(ht.get("STATE_MACHINE_NO")));	
			// 通知方式
			String id = StringUtil.NulltoSpace(ht.get("STATE_NOTIFY_TYPE_ID"));
			if (id.equals("")) {
				PMidNotifyType.setSelectedIndex(-1);//无选中项
			} else {
				// The stored notify-type ID is selected through setSelectedDisplayName; an empty
				// ID clears the selection instead.
				PMidNotifyType.setSelectedDisplayName(id);
			}		
			// 判定方式
			String judgeType= StringUtil.NulltoSpace(ht.get("IS_CYCLE_JUDGE"));
			if (judgeType.equals("")) {
				jcbJudgeType.setSelectedItem("");
			} else {
				jcbJudgeType.setSelectedItem(htJudgeType.get(judgeType));
			}
			// STATE_MACHINE_NO_OID
			STATE_MACHINE_NO_OID = StringUtil.NulltoSpace(ht.get("STATE_MACHINE_NO_OID"));
		}
	}

	/**
	 * 根据建立者群组表StateCreatorGroup内容 刷新3个下拉框
	 */
	private void refreshCreatorGroup() {
		// Rebinds all three creator-group combos from groups with no machine to the groups of the
		// queried machine.
		Vector arg = new Vector();
		arg .add("BASE_STATE_CREATOR_GROUP where  STATE_MACHINE_NO_OID='"
				+ STATE_MACHINE_NO_OID
				+ "' and  LOG_SUBCOMPANY_OID='"
				+ uiVO.getSubcompany_oid() + "'");
		arg.add("STATE_CREATOR_GROUP_OID");
		arg.add("GROUP_NAME");

		// 重新设置Args
		PMidCreateGroup.removeItemListener(itemLst);
		PMidCreateGroup_J.removeItemListener(itemLst);
		PMidCreateGroup_N.removeItemListener(itemLst);

		// Listeners are detached around the rebind so refreshing the lists does not trigger row
		// filtering on tables that clearUI has just emptied.
		PMidCreateGroup.setArg(arg);
		PMidCreateGroup_J.setArg(arg);
		PMidCreateGroup_N.setArg(arg);

		// 重新刷新
		try {
			PMidCreateGroup.refresh();
			PMidCreateGroup_J.refresh();
			PMidCreateGroup_N.refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 恢复事件
		PMidCreateGroup.addItemListener(itemLst);
		PMidCreateGroup_J.addItemListener(itemLst);
		PMidCreateGroup_N.addItemListener(itemLst);
	}

	/**
	 * 设置建立者表格装载内容
	 */
	private void setCreatorData() {
		// Fills tableCreator from query_creator; the hidden columns keep the group, department,
		// employee and row OIDs later used for saving and deleting.
		Vector result = getResultData("query_creator");
		if (result == null) {
			return;
		}
		Vector row;
		Hashtable ht;

		Vector data = tableCreator.getData();

		for (int i = 1; i < result.size(); i++) {
			ht = (Hashtable) result.get(i);
			row = new Vector();
			row.add(false);
			row.add(StringUtil.NulltoSpace(ht.get("GROUP_NAME")));
			row.add(StringUtil.NulltoSpace(ht.get("DEPT_NAME")));
			row.add(StringUtil.NulltoSpace(ht.get("CNAME")));
			row.add(StringUtil.NulltoSpace(ht.get("STATE_CREATOR_GROUP_OID")));
			row.add(StringUtil.NulltoSpace(ht.get("DEPARTMENT_GROUP_OID")));
			row.add(StringUtil.NulltoSpace(ht.get("EMPLOYEE_OID")));
			row.add(StringUtil.NulltoSpace(ht.get("STATE_CREATOR_OID")));

			data.add(row);

		}
		tableCreator.getJCEditableVectorDataSource().setNumRows(
				(data.size() > 0) ? data.size() : 1);
		tableCreator.updateOnlyUI();
	}

	/**
	 * 设置判定员表格装载内容
	 */
	private void setJudgeData() {
		// Same as setCreatorData for judges, taking the row OID from STATE_JUDGMENT_OID.
		Vector result = getResultData("query_judge");
		if (result == null) {
			return;
		}
		Vector row;
		Hashtable ht;

		Vector data = tableJudge.getData();

		for (int i = 1; i < result.size(); i++) {
			ht = (Hashtable) result.get(i);
			row = new Vector();
			row.add(false);
			row.add(StringUtil.NulltoSpace(ht.get("GROUP_NAME")));
			row.add(StringUtil.NulltoSpace(ht.get("DEPT_NAME")));
			row.add(StringUtil.NulltoSpace(ht.get("CNAME")));
			row.add(StringUtil.NulltoSpace(ht.get("STATE_CREATOR_GROUP_OID")));
			row.add(StringUtil.NulltoSpace(ht.get("DEPARTMENT_GROUP_OID")));
			row.add(StringUtil.NulltoSpace(ht.get("EMPLOYEE_OID")));
			row.add(StringUtil.NulltoSpace(ht.get("STATE_JUDGMENT_OID")));

			data.add(row);

		}
		tableJudge.getJCEditableVectorDataSource().setNumRows(
				(data.size() > 0) ? data.size() : 1);
		tableJudge.updateOnlyUI();
	}

	/**
	 * 设置通知者表格装载内容
	 */
	private void setNotifyData() {
		// Same as setCreatorData for notifiers, taking the row OID from STATE_NOTIFY_OID.
		Vector result = getResultData("query_notify");
		if (result == null){
			return;
		}
		
		Vector row;
		Hashtable ht;

		Vector data = tableNotify.getData();

		for (int i = 1; i < result.size(); i++) {
			ht = (Hashtable) result.get(i);
			row = new Vector();
			row.add(false);
			row.add(StringUtil.NulltoSpace(ht.get("GROUP_NAME")));
			row.add(StringUtil.NulltoSpace(ht.get("DEPT_NAME")));
			row.add(StringUtil.NulltoSpace(ht.get("CNAME")));
			row.add(StringUtil.NulltoSpace(ht.get("STATE_CREATOR_GROUP_OID")));
			row.add(StringUtil.NulltoSpace(ht.get("DEPARTMENT_GROUP_OID")));
			row.add(StringUtil.NulltoSpace(ht.get("EMPLOYEE_OID")));
			row.add(StringUtil.NulltoSpace(ht.get("STATE_NOTIFY_OID")));
			
			data.add(row);

		}
		tableNotify.getJCEditableVectorDataSource().setNumRows(
				(data.size() > 0) ? data.size() : 1);
		tableNotify.updateOnlyUI();
	}

	/**
	 * 设置设置可判定项表格装载内容
	 */
	private void setJudgeItemData() {
		// Fills the judge-item table in the order returned by query_judge_item, with the stored
		// SEQ as the sequence.
		Vector result = getResultData("query_judge_item");
		if (result == null) {
			return;
		}
		Vector row;
		Hashtable ht;
		Vector data = tableJudgeItem.getData();

		for (int i = 1; i < result.size(); i++) {
			ht = (Hashtable) result.get(i);
			row = new Vector();
			row.add(false);
			row.add(StringUtil.NulltoSpace(ht.get("SEQ")));
			row.add(StringUtil.NulltoSpace(ht.get("STATE_JUDGMENT_GROUP_NAME")));
			row.add(StringUtil.NulltoSpace(ht.get("DO_FUNCTION")));
			row.add(StringUtil.NulltoSpace(ht.get("STATE_JUDGMENT_GROUP_OID")));

			data.add(row);

		}
		tableJudgeItem.getJCEditableVectorDataSource().setNumRows(
				(data.size() > 0) ? data.size() : 1);
		tableJudgeItem.updateOnlyUI();
	}

	/**
	 * 查询明细资料表表格,根据每个表连接的function名字返回结果
	 */
	private Vector getResultData(String functionName) {
		// Calls the named query with the machine OID; returns null when the call fails, which each
		// caller treats as no rows.
		Vector arg = new Vector();
		arg.add(STATE_MACHINE_NO_OID);
		Vector result = null;
		try {
			result = callSql.callFunReturnVector(
					"BASE_BASICDATA_STATEMACHINE", functionName, arg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 选择部门
	 */
	private void dialog_Dpt_Select(final PExportTable table, MouseEvent e,
			JCCellPosition cp, int col_dept_group, int col_CreateGroup) {
		// Modal department picker for the clicked cell: query by upper-cased code and name, pick
		// one name, then write the name into the clicked cell and its OID into col_dept_group.
		JDialog jd_SelDpt = new JDialog(self.mainFrame, true);
		jd_SelDpt.setTitle("選擇部門");
		jd_SelDpt.setLayout(null);
		// -------------------------------------------------------
		PJLabel jla_code = new PJLabel("jla_code", "部門代碼");
		PJLabel jla_name = new PJLabel("jla_name", "部門名稱");
		jla_code.setBounds(new Rectangle(10, 10, 100, 25));
		jla_name.setBounds(new Rectangle(10, 45, 100, 25));

		final PJTextField jtf_code = new PJTextField("jtf_code");
		jtf_code.setBounds(new Rectangle(120, 10, 150, 25));
		final PJTextField jtf_name = new PJTextField("jtf_name");
		jtf_name.setBounds(new Rectangle(120, 45, 150, 25));
		PJButton jb_query = new PJButton("jb_query", "查詢");
		jb_query.setBounds(new Rectangle(290, 10, 60, 25));
		// -------------------------------------------------------

		final PJList jl_seldpt = new PJList("jl_seldpt");
		jl_seldpt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane jsp_sel = new JScrollPane(jl_seldpt);
		jsp_sel
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jsp_sel
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jsp_sel.setBounds(new Rectangle(10, 80, 360, 130));
		// -------------------------------------------------------
		PJButton jb_Ok = new PJButton("jb_Ok", "確認");
		PJButton jb_Cal = new PJButton("jb_Cal", "取消");
		jb_Ok.setBounds(new Rectangle(100, 230, 60, 25));
		jb_Cal.setBounds(new Rectangle(230, 230, 60, 25));

		// -------------------------------------------------------
		jb_query.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String code = jtf_code.getText().trim().toUpperCase();
				String name = jtf_name.getText().trim().toUpperCase();
				jl_seldpt.setListData(query_dpt(code, name));
			}
		});

		jb_Ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String str_dpt = CloneArray_ChangeStr
						.NulltoSpace(jl_seldpt.getSelectedValue());
				if (str_dpt.equals("")) {
					JOptionPane.showMessageDialog(null, "請先選擇部門後確認", "",
							JOptionPane.INFORMATION_MESSAGE);
				} else if (validateTheSameDept(table, col_CreateGroup, str_dpt,cp)) {
					table.getJCEditableVectorDataSource().setTableDataItem(
							str_dpt, cp.row, cp.column);
					table.getJCEditableVectorDataSource().setTableDataItem(
							ht_DptName_GroupOid.get(str_dpt).toString(),
							cp.row, col_dept_group);
					jd_SelDpt.dispose();
				} else {
					JOptionPane.showMessageDialog(null,
							"同一建立者群組不能存在相同的部門建立者、部門判定者、部門通知者!", "",
							JOptionPane.INFORMATION_MESSAGE);
				}
			}

		});

		jb_Cal.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				jd_SelDpt.dispose();
			}

		});

		jd_SelDpt.add(jla_code);
		jd_SelDpt.add(jla_name);
		jd_SelDpt.add(jtf_code);
		jd_SelDpt.add(jtf_name);
		jd_SelDpt.add(jb_query);
		jd_SelDpt.add(jsp_sel);
		jd_SelDpt.add(jb_Ok);
		jd_SelDpt.add(jb_Cal);
		Point p = table.getLocationOnScreen();

		// Opens where the table was clicked, offset from the table's screen position.
		jd_SelDpt.setLocation(p.x + e.getX(), e.getY() + p.y);
		jd_SelDpt.setSize(400, 290);
		jd_SelDpt.setResizable(false);
		jd_SelDpt.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		jd_SelDpt.setVisible(true);

	}

	/**
	 * 模糊查询部门资料，用于选择部门
	 */
	private Vector query_dpt(String vcode, String vname) {
		// Clears the name-to-OID map before each search so it only describes the names now in the
		// list.
		ht_DptName_GroupOid.clear();
		Vector arg = new Vector();
		arg.add(vcode);
		arg.add(vname);

		Vector result = null;
		try {
			result = callSql.callFunReturnVector(
					"BASE_BASICDATA_STATEMACHINE", "Query_SomeDeptGroup", arg);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Vector vec_dpt = new Vector();
		if (result != null) {
			for (int i = 1; i < result.size(); i++) {
				Hashtable row = (Hashtable) result.get(i);
				String dept_group_oid = CloneArray_ChangeStr.NulltoSpace(row
						.get("DEPARTMENT_GROUP_OID"));
				String dept_name = CloneArray_ChangeStr.NulltoSpace(row
						.get("C_DEPT_NAME"));
				vec_dpt.add(dept_name);
				ht_DptName_GroupOid.put(dept_name, dept_group_oid);
			}
		}
		return vec_dpt;
	}

	/**
	 * 验证选择同一建立者群组，选择部门建立者、部门判定者、部门通知者不能相同
	 */
	private boolean validateTheSameDept(PExportTable table, int col_CreateGroup,
			String new_dpt, JCCellPosition cp) {
		// Returns false if another row of the same creator group already has new_dpt in the
		// clicked column; the clicked row itself is skipped so re-picking its current value
		// passes.
		Vector data = table.getData();
		JCEditableVectorDataSource ds = table.getJCEditableVectorDataSource();

		String createGroup = ds.getTableDataItem(cp.row, col_CreateGroup).toString();
		for (int i = 0; i < data.size(); i++) {
			String row_createGroup = ds.getTableDataItem(i, col_CreateGroup).toString();
			if (row_createGroup.equals(createGroup) && i != cp.row) {
				String dept = StringUtil.NulltoSpace(ds.getTableDataItem(i, cp.column));
				if (dept.equals(new_dpt)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 选择个人
	 */
	private void set_employee(PExportTable table, MouseEvent e,
			JCCellPosition cp, int col_emp_oid, int col_CreateGroup) {
		// Person picker: after the dialog closes, an empty name means nothing was picked and the
		// row stays as it was.
		PCName_IDdialog p = new PCName_IDdialog(uiVO, "p", self
				.getParentFrame());
		Point p1 = table.getLocationOnScreen();
		p.setLocation(p1.x + e.getX(), e.getY() + p1.y);
		p.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		p.setVisible(true);

		if (!p.getCName().equals("")) {
			if (!validateTheSameEmp(table, col_CreateGroup,
					p.getEmploy_Oid(), cp.row, col_emp_oid)) {
				JOptionPane
						.showMessageDialog(
								null,
								"同一建立者群組不能存在相同的建立者、判定者、通知者!",
								"", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// Display name and employee OID are written together so the hidden OID always matches
			// the shown name.
			table.getJCEditableVectorDataSource().setCell(cp.row, cp.column,
					p.getCName());// 中文名称显示
			table.getJCEditableVectorDataSource().setCell(cp.row, col_emp_oid,
					p.getEmploy_Oid());// 存储员工OID
		}
	}

	/**
	 * 验证选择同一建立者群组，选择个人建立者、个人判定者、个人通知者不能相同
	 */
	private boolean validateTheSameEmp(PExportTable table, int col_CreateGroup,
			String new_emp_oid, int row, int col_emp_oid) {
		// Compares employee OIDs, not names, among other rows of the same creator group, so two
		// people with the same name are still allowed.
		Vector data = table.getData();
		JCEditableVectorDataSource ds = table.getJCEditableVectorDataSource();

		String createGroup = ds.getTableDataItem(row, col_CreateGroup).toString();

		for (int i = 0; i < data.size(); i++) {
			String row_createGroup = ds.getTableDataItem(i, col_CreateGroup).toString();
			if (row_createGroup.equals(createGroup) && i != row) {
				String empOid = StringUtil.NulltoSpace(ds.getTableDataItem(i, col_emp_oid));
				if (empOid.equals(new_emp_oid)) {
					return false;
				}
			}
		}
		return true;
	}
}
