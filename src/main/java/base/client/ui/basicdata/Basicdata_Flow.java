/*
 * Edits the approval flow of one form and form type: who may create it, who is mailed, and the
 * ordered approval stages with their approver, approval type, level and a cycle. The user picks a
 * form in pjcb_UiName, which reloads pjcb_OrderType, then singleQuery fills three tables from
 * server procedures in BASE_BASICDATA_FLOW. Each table is backed by a row Vector (data, data_Note,
 * data_Flow) behind a JCEditableVectorDataSource and is resized by SetTable_Update after every
 * change. Employee additions and removals are tracked in four OID sets that save() sends after the
 * flow string, and the nested TypeSetDialog maintains the form type list itself.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.MessageUtil;
import base.client.util.StringUtil;
import base.client.util.component.PCName_IDpanel;
import base.client.util.component.PEmployee_Multiple_Choice;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJLabel;
import base.client.util.component.PMIDComboBox;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.cell.editors.JCComboBoxCellEditor;
import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The working cycle is singleQuery to load, modify to unlock editing, then save or cancel; other
 * public hooks such as create, delete and print have empty bodies.
 */
public class Basicdata_Flow extends BasePanel {

	public static final String VERSION = "$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private static final long serialVersionUID = -8122620523186906187L;

	/**
	 * Lets the anonymous listeners and the nested dialog reach panel methods such as
	 * getCurrentStep, getParentFrame and singleQuery.
	 */
	private Basicdata_Flow self;
	
	/**
	 * pjcb_UiName lists forms by OID; pjcb_OrderType lists the types of the selected form and can
	 * hold an entry whose OID is the NULL marker.
	 */
	private PMIDComboBox pjcb_UiName;
	private PMIDComboBox pjcb_OrderType;
	private PJButton jbEditType;
	
	/**
	 * Holds cycle names only; ht_LoopId turns the chosen name back into the id that Save_FlowDb
	 * sends.
	 */
	private PJComboBox jcb_Loop;
	
	/**
	 * Not placed on the panel: each approver dialog borrows this one combo, which QueryAll_EnInfo
	 * fills once.
	 */
	private PJComboBox jcb_PassType;
	private Hashtable<String,String> ht_UiName = new Hashtable<String,String>();	
	
	private Hashtable<String,String> ht_OrderType = new Hashtable<String,String>();
	/**
	 * Display name to id maps filled by QueryAll_EnInfo; a name missing from a map yields null,
	 * which the save code turns into an empty string.
	 */
	private Hashtable<String,String> ht_LoopId = new Hashtable<String,String>();
	private Hashtable<String,String> ht_PassTypeId = new Hashtable<String,String>();
	
	/**
	 * Level name and id in both directions; vec_PassLevel keeps the names in arrival order for the
	 * level cell editor.
	 */
	private Hashtable<String,String> ht_PassLevelNameId = new Hashtable<String,String>();
	private Hashtable<String,String> ht_PassLevelIdName = new Hashtable<String,String>();
	private Vector vec_PassLevel = new Vector();

	// 使用PExportTable组件
	private PExportTable 			Table_Emp;
	private Vector 					column_Label;
	private Vector<String> 			row_Label;
	/**
	 * Creator rows, each a Vector laid out as the _Emp_ constants say; rows are added and removed
	 * here and SetTable_Update is then called to resize and repaint the table.
	 */
	private Vector 					data = new Vector();
	private JCEditableVectorDataSource ds;
	private PExportTable 			Table_Note;
	private Vector 					column_Label_Note;
	private Vector<String> 			row_Label_Note;
	/**
	 * Notify rows with the same four-column layout as creator rows, indexed by the _Note_
	 * constants.
	 */
	private Vector 					data_Note = new Vector();
	private JCEditableVectorDataSource ds_Note;	
	/**
	 * Alternating row backgrounds shared by the default styles of all three tables.
	 */
	private Color bgrepeat[]={Color.lightGray, Color.white};
	private JCCellStyle intStyle;
	private JCCellStyle defaultStyle;
	
	private JCCellStyle defaultStyle_flow;//不可编辑的默认样式
	private JCCellStyle levelStyle_flow;//审核级别列的下拉编辑样式
	private PJButton 	jb_EmpAdd;
	private PJButton 	jb_EmpDel;
	private PJButton	jb_NoteAdd;
	private PJButton	jb_NoteDel;
	private PExportTable 			Table_Flow;
	private Vector 					column_Flow;
	private Vector<String> 			row_Flow;
	/**
	 * Flow rows laid out as the _Flow_ constants say; row 0 is always the creator stage, which is
	 * never saved and cannot be deleted.
	 */
	private Vector 					data_Flow = new Vector();
	private JCEditableVectorDataSource ds_Flow;	
	private PJButton 	jb_FlowAdd;
	private PJButton 	jb_FlowDel;
	
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	
	/**
	 * Filled by the + buttons and emptied by initSet, which singleQuery runs, so after a
	 * successful save the reload starts from empty sets.
	 */
	private Set set_AddCreator = new HashSet();	//新增至DB
	private Set set_AddNote =  new HashSet();
	
	/**
	 * Filled by remove_row through delEmp; deleteEmp sends these before saveAddEmp2Db sends the
	 * additions.
	 */
	private Set set_DelCreator = new HashSet();	//从DB删除
	private Set set_DelNote =  new HashSet();
	
	/**
	 * Row index in the flow table that the approver dialog writes into; set on every click and
	 * again when the dialog opens.
	 */
	private int _selectrow_flow = -1;			//流程选中行
	private int _selectrow_emp = -1;
	private int _selectrow_note = -1;
	
	/**
	 * Column positions inside a creator row; the OID column is hidden but is the key used for
	 * duplicate checks and for the add and delete sets.
	 */
	private final static int _Emp_Id = 0;
	private final static int _Emp_Name = 1;
	private final static int _Emp_Dept = 2;
	private final static int _Emp_Oid = 3;
	
	/**
	 * Column positions inside a flow row; column 3 holds the approval type id and is hidden.
	 */
	private final static int _Flow_Layer = 0;
	private final static int _Flow_Approval = 1;
	private final static int _Flow_Level_Name = 2;
	private final static int _Flow_Type_Id = 3;
	
	private final static int _Note_Id = 0;
	private final static int _Note_Name = 1;
	private final static int _Note_Dept = 2;
	private final static int _Note_Oid = 3;
	
	/**
	 * Marks a form type that has no server record yet, both the default type added by itemLst and
	 * new rows in TypeSetDialog; getOrderTypeOid creates the record when the selected type carries
	 * it.
	 */
	private static final String NULL = "NULL";
	
	public Basicdata_Flow(UI_InitVO uiVO){
		super(uiVO);
		init();
	}

	/**
	 * Order matters here: QueryAll_EnInfo must fill vec_PassLevel before init_FlowTable builds the
	 * level editor, and the three tables must exist before their bounds are set below.
	 */
	private void init() {
		
		this.self=this;
		
		i18nUIField = new i18nUtil(uiVO, "base", "UIField"); // 名稱欄位
		i18nMsg = new i18nUtil(uiVO, "base", "Message"); // 顯示訊息
		
		// 表單名稱
		PJLabel jl_TreeName = new PJLabel("jl_TreeName", i18nUIField.getString("ID_FLD214_UI_NAME"));
		jl_TreeName.setBounds(new Rectangle(20, 20, 80, 25));
		// The first element is the from and where fragment, limited to the current subcompany, and
		// the next two are the OID column and the display column; argType below follows the same
		// pattern.
		Vector arg = new Vector();
		arg.add(" base_flow_order_no t,base_tree b,base_tree_program_en p "
				+ " where t.tree_oid=b.tree_oid and b.tree_program_oid=p.tree_program_oid " 
				+ " and b.parent is not null"
				+ " and t.LOG_SUBCOMPANY_OID='"+uiVO.getSubcompany_oid()+"' ");
		arg.add("t.flow_order_no_oid AS FLOW_ORDER_NO_OID");
		arg.add("p.name AS NAME");
		try {
			pjcb_UiName = new PMIDComboBox(uiVO, "pjcb_UiName", arg, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		pjcb_UiName.setBounds(new Rectangle(100, 20, 150, 25));
		
		// 表單類型
		PJLabel jl_OrderClass = new PJLabel("jl_OrderClass", i18nUIField.getString("ID_FLD215_THE_TYPE_OF_FORM")); 
		jl_OrderClass.setBounds(new Rectangle(260, 20, 80, 25));	

		Vector argType = new Vector();
		// The condition matches no rows, so the type list starts empty until a form is chosen and
		// itemLst sets a real filter.
		argType.add("BASE_FLOW_ORDERTYPE where 1=2");
		argType.add("ORDERTYPE_OID");
		argType.add("ORDERTYPE_NAME");

		try {
			pjcb_OrderType = new PMIDComboBox(uiVO, "pjcb_OrderType", argType, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		pjcb_OrderType.setBounds(new Rectangle(340, 20, 150, 25));
		
		// Opens TypeSetDialog; it stays disabled until modify runs with a form selected.
		jbEditType = new PJButton("", "..");
		jbEditType.setBounds(new Rectangle(490, 20, 20, 25));
		jbEditType.setEnabled(false);
		
		// 审核周期
		PJLabel jl_Loop = new PJLabel("jl_Loop", i18nUIField.getString("ID_FLD216_AUDIT_CYCLE")); 
		jl_Loop.setBounds(new Rectangle(520, 20, 100, 25));
		
		jcb_Loop = new PJComboBox("jcb_Loop");
		jcb_Loop.setBounds(new Rectangle(630, 20, 150, 25));
		
		jcb_PassType = new PJComboBox("jcb_PassType");
		
		QueryAll_EnInfo();	// 查询审核周期以及流程审核类型EN
		
		// 初始化人员选择Table
		init_EmpTable();
		
		// 初始化流程见证Table
		init_FlowTable();
		
		// 初始化邮件通知Table
		init_NoteTable();
		
		// 创建人员
		Table_Emp.setBounds(new Rectangle(5, 20, 320, 240));
		jb_EmpAdd = new PJButton("jb_EmpAdd", "+");
		jb_EmpAdd.setBounds(new Rectangle(330, 75, 60, 25));
		
		jb_EmpDel = new PJButton("jb_EmpDel", "-");
		jb_EmpDel.setBounds(new Rectangle(330, 125, 60, 25));
		
		// 邮件通知
		Table_Note.setBounds(new Rectangle(5, 20, 320, 240));
		jb_NoteAdd = new PJButton("jb_NoteAdd", "+");
		jb_NoteAdd.setBounds(new Rectangle(330, 75, 60, 25));
		
		jb_NoteDel = new PJButton("jb_NoteDel", "-");
		jb_NoteDel.setBounds(new Rectangle(330, 125, 60, 25));
		
		// 审核流程
		Table_Flow.setBounds(new Rectangle(5, 20, 730, 220));
		jb_FlowAdd = new PJButton("jb_FlowAdd", "+");
		jb_FlowAdd.setBounds(new Rectangle(740, 75, 60, 25));
		
		jb_FlowDel = new PJButton("jb_FlowDel", "-");
		jb_FlowDel.setBounds(new Rectangle(740, 125, 60, 25));
		
		// 创建人员
		JPanel jplSetCreator = new JPanel(null);
		jplSetCreator.setBorder(BorderFactory.createTitledBorder(i18nUIField.getString("ID_FLD217_THE_ESTABLISHMENT_OF")));
		jplSetCreator.setBounds(new Rectangle(15, 70, 400, 270));
		
		// 通知人员
		JPanel jplSetNote = new JPanel(null);
		jplSetNote.setBorder(BorderFactory.createTitledBorder(i18nUIField.getString("ID_FLD218_NOTICE")));
		jplSetNote.setBounds(new Rectangle(430, 70, 400, 270));
		
		// 审核流程
		JPanel jplSetApproval = new JPanel(null);
		jplSetApproval.setBorder(BorderFactory.createTitledBorder(i18nUIField.getString("ID_FLD219_THE_AUDIT_PROCESS")));
		jplSetApproval.setBounds(new Rectangle(15, 350, 815, 250));
		
		jplSetCreator.add(Table_Emp);
		jplSetCreator.add(jb_EmpAdd);
		jplSetCreator.add(jb_EmpDel);
		
		jplSetApproval.add(Table_Flow);
		jplSetApproval.add(jb_FlowAdd);
		jplSetApproval.add(jb_FlowDel);
		
		jplSetNote.add(Table_Note);
		jplSetNote.add(jb_NoteAdd);
		jplSetNote.add(jb_NoteDel);
		
		add(jl_TreeName);
		add(pjcb_UiName);
		add(jl_OrderClass);
		add(pjcb_OrderType);
		add(jbEditType);
		add(jl_Loop);
		add(jcb_Loop);
		
		add(jplSetCreator);
		add(jplSetApproval);
		add(jplSetNote);
		
		pjcb_UiName.addItemListener(itemLst);
		
		jbEditType.addActionListener(actionlistener);
		jb_EmpAdd.addActionListener(actionlistener);
		jb_EmpDel.addActionListener(actionlistener);
		jb_FlowAdd.addActionListener(actionlistener);
		jb_FlowDel.addActionListener(actionlistener);
		jb_NoteAdd.addActionListener(actionlistener);
		jb_NoteDel.addActionListener(actionlistener);
		
		Table_Flow.addMouseListener(mouselistener);	
		
		// Shows the double-click hint only over the approver column of rows after row 0, the same
		// cells the mouse listener reacts to.
		Table_Flow.addMouseMotionListener( new MouseMotionListener() {

			@Override
			public void mouseDragged(MouseEvent e) {
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				JCCellPosition cp = Table_Flow.XYToCell(e.getX(),e.getY());
				Table_Flow.setToolTipText("");
				if (cp.row > 0 && cp.column == 1) {
					Table_Flow.setToolTipText("在修改狀態下雙擊後可更新審核人員!");
				}
			}
		});
		
		// Starts read-only; modify unlocks the controls and cancel or save lock them again.
		setUiButton_Edit(false);
		setStatus(new int[]{12,15});
	}

	/**
	 * Builds the four-column creator table with the OID column hidden; defaultStyle made here is
	 * read-only and is reused by init_NoteTable, so this must run first.
	 */
	private void init_EmpTable() {
		
		column_Label = new Vector();
		column_Label.add(0, i18nUIField.getString("ID_FLD220_NUMBER"));
		column_Label.add(1, i18nUIField.getString("ID_FLD221_NAME"));
		column_Label.add(2, i18nUIField.getString("ID_FLD222_PART"));
		column_Label.add(3, "OID");
		
		row_Label = new Vector();
		
		ds = new JCEditableVectorDataSource();	
		
		Table_Emp = new PExportTable(uiVO, "Table_Emp", null, "Material");
		defaultStyle =new JCCellStyle(Table_Emp.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground(1);
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		
		Table_Emp.setCellStyle(-997, -997,defaultStyle);
				
		JCCellStyle labelStyle = new JCCellStyle(Table_Emp.getDefaultCellStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
    			
		Table_Emp.setCellStyle(-1, -1, labelStyle);
        		
		ds.setColumnLabels(column_Label);
		ds.setNumColumns(column_Label.size());
		// One row is shown even with no data; SetTable_Update keeps this minimum of one row.
		ds.setNumRows(1);
		ds.setRowLabels(row_Label);
		ds.setCells(data);
				
		Table_Emp.setDataSource(ds);
				
		Table_Emp.setPixelWidth(-1, 33001);
		Table_Emp.setPixelWidth(-997, 33001);
		Table_Emp.setColumnHidden(3, true); // OID
	
		Table_Emp.setSelectedBackground(new Color(206, 231, 255));
		Table_Emp.setSelectionPolicy(2);
	}

	/**
	 * Builds the flow table; levelStyle_flow is only prepared here and is applied to column 2 by
	 * modify, while singleQuery and cancel put the read-only style back.
	 */
	private void init_FlowTable() {
		
		column_Flow = new Vector();
		column_Flow.add(0, i18nUIField.getString("ID_FLD223_REVIEW_STAGE"));
		column_Flow.add(1, i18nUIField.getString("ID_FLD224_AUDIT"));
		column_Flow.add(2, "審核級別");
		column_Flow.add(3, i18nUIField.getString("ID_FLD225_AUDIT_ITEMS"));
		
		row_Flow = new Vector();
		
		ds_Flow = new JCEditableVectorDataSource();	
		
		Table_Flow = new PExportTable(uiVO, "Table_Flow", null, "Material");
		
		defaultStyle_flow =new JCCellStyle(Table_Flow.getDefaultCellStyle());
		defaultStyle_flow.setRepeatBackgroundColors(bgrepeat);
		defaultStyle_flow.setRepeatBackground(1);
		defaultStyle_flow.setEditable(false);
		defaultStyle_flow.setHorizontalAlignment(2);
		Table_Flow.setCellStyle(-997, -997,defaultStyle_flow);
		
		JCCellStyle labelStyle = new JCCellStyle(Table_Flow.getDefaultCellStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
    			
		Table_Flow.setCellStyle(-1, -1, labelStyle);
        
		levelStyle_flow = new JCCellStyle(Table_Flow.getDefaultCellStyle());
		// The editor takes the level names present at this moment, so levels loaded later would
		// not appear in the drop-down.
		levelStyle_flow.setCellEditor(new JCComboBoxCellEditor(vec_PassLevel.toArray()));
		levelStyle_flow.setEditable(true);
		levelStyle_flow.setRepeatBackgroundColors(bgrepeat);
		levelStyle_flow.setRepeatBackground(1);
		levelStyle_flow.setHorizontalAlignment(0);
		levelStyle_flow.setVerticalAlignment(0);
						
		ds_Flow.setColumnLabels(column_Flow);
		ds_Flow.setNumColumns(column_Flow.size());
		ds_Flow.setNumRows(1);
		ds_Flow.setRowLabels(row_Flow);
		ds_Flow.setCells(data_Flow);
				
		Table_Flow.setDataSource(ds_Flow);
				
		Table_Flow.setPixelWidth(-1, 33001);
		Table_Flow.setPixelWidth(-997, 33001);
		Table_Flow.setPixelWidth(0, 100);
		Table_Flow.setPixelWidth(1, 150);
		Table_Flow.setColumnHidden(3, true); // TypeID
				
		Table_Flow.setSelectedBackground(new Color(206, 231, 255));
		Table_Flow.setSelectionPolicy(2);		
	}
	
	/**
	 * Uses defaultStyle from init_EmpTable for its cells, so it must be called after that method.
	 */
	private void init_NoteTable() {
		
		column_Label_Note = new Vector();
		column_Label_Note.add(0, i18nUIField.getString("ID_FLD220_NUMBER"));
		column_Label_Note.add(1, i18nUIField.getString("ID_FLD221_NAME"));
		column_Label_Note.add(2, i18nUIField.getString("ID_FLD222_PART"));
		column_Label_Note.add(3, "OID");
		
		row_Label_Note = new Vector();
		
		ds_Note = new JCEditableVectorDataSource();	
		
		Table_Note = new PExportTable(uiVO, "Table_Note", null, "Material");
		Table_Note.setCellStyle(-997, -997,defaultStyle);
	
		JCCellStyle labelStyle = new JCCellStyle(Table_Emp.getDefaultCellStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
    			
		Table_Note.setCellStyle(-1, -1, labelStyle);	

		ds_Note.setColumnLabels(column_Label_Note);
		ds_Note.setNumColumns(column_Label_Note.size());
		ds_Note.setNumRows(1);
		ds_Note.setRowLabels(row_Label_Note);
		ds_Note.setCells(data_Note);
			
		Table_Note.setDataSource(ds_Note);
			
		Table_Note.setPixelWidth(-1, 33001);
		Table_Note.setPixelWidth(-997, 33001);
		Table_Note.setColumnHidden(3, true); // OID

		Table_Note.setSelectedBackground(new Color(206, 231, 255));
		Table_Note.setSelectionPolicy(2);
	}
	
	/**
	 * Turns every editing control on or off together; the flow table's double-click dialog also
	 * depends on this, since the mouse listener checks jb_FlowAdd.isEnabled().
	 */
	private void setUiButton_Edit(boolean flag) {
		
		jbEditType.setEnabled(flag);
		
		jb_EmpAdd.setEnabled(flag);
		jb_EmpDel.setEnabled(flag);
		jb_FlowAdd.setEnabled(flag);
		jb_FlowDel.setEnabled(flag);
		
		jcb_Loop.PGSet_Editabled(flag);
		jb_NoteAdd.setEnabled(flag);
		jb_NoteDel.setEnabled(flag);
	}
	
	/**
	 * On selecting a form, reloads its types and decides whether the type edit button may be used;
	 * the button is enabled only when getCurrentStep() returns 4.
	 */
	ItemListener itemLst = new ItemListener(){
		public void itemStateChanged(ItemEvent e) {
			
			if ( e.getStateChange() == ItemEvent.SELECTED) {
				if ( e.getSource()==pjcb_UiName ) {
					
					String flow_order_no_oid = pjcb_UiName.getSelectedOID();
					// Clears the old form's types first so none of them survive into the new list.
					pjcb_OrderType.removeAllItems();
					
					if ( !flow_order_no_oid.equals("") ) {
						
						if ( self.getCurrentStep()==4 ) {
							
							jbEditType.setEnabled(true);
						} else {
							
							jbEditType.setEnabled(false);
						}
						
						// Limits the type query to the chosen form's OID.
						Vector argType = new Vector();
						argType.insertElementAt("BASE_FLOW_ORDERTYPE where FLOW_ORDER_NO_OID='"
								+ flow_order_no_oid + "'", 0);
						argType.add("ORDERTYPE_OID");
						argType.add("ORDERTYPE_NAME");
						
						pjcb_OrderType.setArg(argType);
						
						try {
							pjcb_OrderType.refresh();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						
						// With the NULL marker as OID, the default type can be selected and saved;
						// getOrderTypeOid creates its record on the server during save.
						if ( pjcb_OrderType.getHt_Name_OID().size()==0){
							
							pjcb_OrderType.addItem(NULL,"Normal");  //如果當前表單不含表單類型，即添加一個默認為正常的類型
						}
						
					} else {
					
						// An empty OID means no form is selected, so type editing is blocked.
						jbEditType.setEnabled(false);
					}
				}
			}
		}
	};
	
	/**
	 * One listener for all seven buttons; each branch checks the event source and only one
	 * matches.
	 */
	ActionListener actionlistener = new ActionListener(){
		public void actionPerformed(ActionEvent e) {
			
			if ( e.getSource()==jbEditType ) {
				
				// Holds the selected form's OID from pjcb_UiName; the dialog needs it to load and
				// save that form's types.
				String flowOrderTypeOid = pjcb_UiName.getSelectedOID();
				if ( flowOrderTypeOid.equals("") ) {
					
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE109_SELECT_ORDER"));
					pjcb_UiName.requestFocus(true);
					
					return;
				}			
				
				String orderName = StringUtil.NulltoSpace(pjcb_UiName.getSelectedItem());
				String orderTypeName= StringUtil.NulltoSpace(pjcb_OrderType.getSelectedItem());
				
				// The current name to OID map and the selected type name go in so the dialog can
				// show the list and reselect the type after saving.
				TypeSetDialog dialog = new TypeSetDialog(
						orderName, flowOrderTypeOid, pjcb_OrderType.getHt_Name_OID(), orderTypeName);
				dialog.setLocation(jbEditType.getLocationOnScreen());
				dialog.setVisible(true);
			}
			
			if ( e.getSource()==jb_EmpAdd ) {
			    
				// Commits any open cell edit before rows change, so a pending value is neither
				// lost nor written into a moved row.
				Table_Emp.commitEdit(true);
				PEmployee_Multiple_Choice p = new PEmployee_Multiple_Choice(uiVO, "p", self.getParentFrame());
				p.setLocationRelativeTo(jb_EmpAdd);
				
				p.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE); 
				p.setVisible(true);
				
				Vector result = p.getEmpinfo();
				if ( result != null && result.size()>0 ) {
					
					for ( int i=0; i<result.size(); i++ ) {
						
						Hashtable ht = (Hashtable) result.get(i);
						
						// Picks with an empty OID are skipped; others are compared with the hidden
						// OID column of each existing row, so choosing someone already listed adds
						// nothing and does not touch set_AddCreator.
						String empOid = StringUtil.NulltoSpace(ht.get("_EMPLOYEEOID"));
						if ( !empOid.equals("") ) {
							
							boolean isExists = false;
							for (int j=0;j<data.size();j++) {
								
					        	String oid=ds.getTableDataItem(j, _Emp_Oid).toString();
					        				        	
					        	if (oid.equals(empOid)) {
					        		
					        		isExists = true;
					        		// Setting j to the size ends the scan at the first match.
					        		j = data.size(); 
					        	}
					        }
							
							if ( !isExists ) {
								
								String empId = ht.get("_EMPLOYEEID").toString();
								String empName = ht.get("_EMPLOYEENAME").toString();
								String empDept = ht.get("_DEPTNAME").toString();
								
								Vector row = new Vector();
								row.add(empId);
								row.add(empName);
								row.add(empDept);
								row.add(empOid);
								
								data.add(row);
								set_AddCreator.add(empOid);
							}
						}
					} // end of for() data for add
					
					SetTable_Update(Table_Emp,ds);				
				}			    
			}
			
			if (e.getSource()==jb_EmpDel){
			    
				Table_Emp.commitEdit(true);	
				remove_row(Table_Emp, data, "EMP");
				
				SetTable_Update(Table_Emp,ds);				
			}
			
			// Adds a stage numbered size+1: the first row gets the fixed creator label and no
			// level, later rows an empty approver and the level whose id is "0". With two rows
			// present, the new row is numbered 3.
			if ( e.getSource()==jb_FlowAdd ) {
			    
				Table_Flow.commitEdit(true);
				Vector temp = new Vector();
				
				temp.add((data_Flow.size()+1));
				temp.add(data_Flow.size() == 0 ? (i18nUIField.getString("ID_FLD229_THE_ESTABLISHMENT_OF")) : "");
				temp.add(data_Flow.size() == 0 ? "" : StringUtil.NulltoSpace(ht_PassLevelIdName.get("0")));
				temp.add("");
	
				data_Flow.add(temp);
				
				SetTable_Update(Table_Flow,ds_Flow);
	
				// When the creator row has just been added, its level cell is forced back to the
				// read-only style, overriding levelStyle_flow that modify applied to the whole
				// column.
				if ( data_Flow.size()==1 ) {
					
					Table_Flow.setCellStyle(0, 2, defaultStyle_flow);
				}			    
			}
			
			if (e.getSource()==jb_FlowDel){
			    
				Table_Flow.commitEdit(true);
				// remove_row refuses to delete row 0 and skips it in range deletes, so the creator
				// stage stays.
				remove_row(Table_Flow,data_Flow,"FLOW");
				
				SetTable_Update(Table_Flow,ds_Flow);				
			}
			
			// Same flow as jb_EmpAdd, but the rows go to the notify table and the OIDs to
			// set_AddNote.
			if ( e.getSource()==jb_NoteAdd) {
			    
				Table_Note.commitEdit(true);
				PEmployee_Multiple_Choice p = new PEmployee_Multiple_Choice(uiVO, "p", self.getParentFrame());
				p.setLocationRelativeTo(jb_NoteAdd);
				
				p.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				p.setVisible(true);
				
				Vector result = p.getEmpinfo();		
				if ( result != null && result.size()>0 ) {
					
					for ( int i=0; i<result.size(); i++ ) {
						
						Hashtable ht = (Hashtable) result.get(i);
						
						String empOid = StringUtil.NulltoSpace(ht.get("_EMPLOYEEOID"));
						if ( !empOid.equals("") ) {
							
							boolean isExists = false;
							for ( int j=0; j<data_Note.size(); j++ ) {
								
					        	String oid = ds_Note.getTableDataItem(j, _Note_Oid).toString();
					        	
					        	if ( oid.equals(empOid) ) {
					        		
					        		isExists = true;
					        		j = data_Note.size(); 
					        	}
					        } // end of for()
							
							if ( !isExists ) {
								
								String empId = ht.get("_EMPLOYEEID").toString();
								String empName = ht.get("_EMPLOYEENAME").toString();
								String empDept = ht.get("_DEPTNAME").toString();
								
								Vector row = new Vector();
								row.add(empId);
								row.add(empName);
								row.add(empDept);
								row.add(empOid);
								
								data_Note.add(row);
								set_AddNote.add(empOid);
							}
						}
					} // end of for() data for add
					
					SetTable_Update(Table_Note, ds_Note);
				}			    
			}
			
			if ( e.getSource()==jb_NoteDel ) {
			    
				Table_Note.commitEdit(true);
				remove_row(Table_Note, data_Note, "NOTE");
				
				SetTable_Update(Table_Note, ds_Note);				
			}
		}
	};	//Flow的触发事件
	
	/**
	 * A double-click on the approver column of any row after row 0 opens the approver dialog, but
	 * only while editing is enabled.
	 */
	MouseListener mouselistener = new MouseListener(){
		
		public void mouseClicked(MouseEvent e) {
			
			if ( e.getSource()==Table_Flow ) {
				
				JCCellPosition cp = Table_Flow.XYToCell(e.getX(),e.getY()); 
				// Stored before the checks, so even a click outside those cells updates the row
				// the dialog would write to.
				_selectrow_flow = cp.row;
				
				if ( cp.row > 0 && cp.column > -1 && jb_FlowAdd.isEnabled() ) {
					
					if ( e.getClickCount() == 2 ) {
						System.out.println("t1");
						if (cp.column==1) {
							System.out.println("test1");
							Dialog_Approval_Select(e,cp.row);
						}
					}
				}
			}
		}
	
		public void mouseEntered(MouseEvent e) {
		}
	
		public void mouseExited(MouseEvent e) {
		}
	
		public void mousePressed(MouseEvent e) {
		}
	
		public void mouseReleased(MouseEvent e) {
		}
	};
	
	/**
	 * 选择审核流程---审核人员详细信息选择框
	 */	
	private void Dialog_Approval_Select(MouseEvent e, int cprow) {
		
		// Modal, so setVisible below blocks until OK or Cancel disposes the dialog.
		JDialog jd_SelApproval = new JDialog(self.mainFrame,true);
		jd_SelApproval.setLayout(null);
		
		_selectrow_flow = cprow;
		
		// 審核類型
		PJLabel jla_EmpStatus = new PJLabel("jla_EmpStatus", i18nUIField.getString("ID_FLD230_FORM"));
		
		//工号
		PJLabel jla_EmpNo = new PJLabel("jla_name", i18nUIField.getString("ID_FLD220_NUMBER"));
		
		PCName_IDpanel CName_Id = new PCName_IDpanel(uiVO, "CName_Id", 110,self.getParentFrame());
		
		jla_EmpStatus.setBounds(new Rectangle(10,10,100,25));
		jcb_PassType.setBounds(new Rectangle(120, 10, 130, 25));		
		jla_EmpNo.setBounds(new Rectangle(10, 45, 100, 25));
		CName_Id.setBounds(new Rectangle(120, 45, 130, 25));
		
		PJButton jb_Ok = new PJButton("jb_Ok",i18nUIField.getString("ID_FLD231_SURE"));
		PJButton jb_Cal = new PJButton("jb_Cal",i18nUIField.getString("ID_FLD232_CANCEL"));
		
		jb_Ok.setBounds(new Rectangle(30, 80, 60, 25));
		jb_Cal.setBounds(new Rectangle(150,80,60,25));
		
		// The employee picker is usable only while the first approval type is selected.
		ItemListener passTypeLst = new ItemListener() {
			
			public void itemStateChanged(ItemEvent e) {
				
				if ( e.getStateChange() == ItemEvent.SELECTED) {
					
					if ( 0==jcb_PassType.getSelectedIndex()) {
						
						CName_Id.setEnabled(true);
					} else {
						
						CName_Id.setEnabled(false);
					}
				}
			}
		};
		// The listener is removed again after the dialog closes; because jcb_PassType is shared,
		// listeners would otherwise pile up with each opening.
		jcb_PassType.addItemListener(passTypeLst);
		
		jb_Ok.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				
				if ( 0==jcb_PassType.getSelectedIndex() ) {
					
					String str_emp = CName_Id.getemployID();
					String str_name = CName_Id.getText();
					
					if ( str_emp.equals("") ) {
						
						JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE100_THECHOICE_OF_PERSONNEL_AFTER_THE_CONFIRMATION"), "", JOptionPane.INFORMATION_MESSAGE);
						return;
					}
					
					// Save_FlowStr later keeps only the text before the first "-", so "E01-Chen"
					// is saved as "E01".
					ds_Flow.setTableDataItem(str_emp+"-"+str_name, _selectrow_flow, 1);
				} else {
					
					ds_Flow.setTableDataItem(jcb_PassType.getSelectedItem(), _selectrow_flow, 1);
				}
				
				// Looks the type id up by display name; an unknown name stores null, which the
				// save code turns into an empty string.
				ds_Flow.setTableDataItem(ht_PassTypeId.get(jcb_PassType.getSelectedItem()), _selectrow_flow, _Flow_Type_Id);
				
				jd_SelApproval.dispose();
			}
		});
		
		jb_Cal.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				
				jd_SelApproval.dispose();
			}
		});
		
		jd_SelApproval.add(jla_EmpStatus);
		jd_SelApproval.add(jcb_PassType);
		jd_SelApproval.add(jla_EmpNo);
		jd_SelApproval.add(CName_Id);
		jd_SelApproval.add(jb_Ok);
		jd_SelApproval.add(jb_Cal);
		
		// Opens the dialog at the click point, converted to screen coordinates from the table's
		// origin.
		Point p = Table_Flow.getLocationOnScreen();
		jd_SelApproval.setLocation(p.x + e.getX(), e.getY() + p.y);
		jd_SelApproval.setSize(300, 150);
		jd_SelApproval.setResizable(false);
		jd_SelApproval.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		jd_SelApproval.setVisible(true);
		jcb_PassType.removeItemListener(passTypeLst);
	}
	
	/**
	 * Leaves edit mode, unlocks both selectors that singleQuery locked, makes the level column
	 * read-only again and empties the tables and pending OID sets.
	 */
	public void cancel() {
		setUiButton_Edit(false);
		pjcb_UiName.setEnabled(true);
		pjcb_OrderType.setEnabled(true);
		Table_Flow.setCellStyle(-997, 2, defaultStyle_flow);
		clear();
		setStatus(new int[]{12,15});
	}

	/**
	 * Empties the three row Vectors and the four OID sets, then resizes each table back to a
	 * single blank row.
	 */
	private void clear() {
		data.clear();
		data_Flow.clear();
		data_Note.clear();
		initSet();
		
		SetTable_Update(Table_Emp,ds);
		SetTable_Update(Table_Flow,ds_Flow);
		SetTable_Update(Table_Note,ds_Note);
	}

	public void create() {
	}

	public void delete() {		
	}
	
	public Hashtable needValidateComponents() {
		return null;
	}
	
	public void email() {
	}

	public void exit() {
		tp.removeTabAt(tp.getSelectedIndex());
	}

	public void export() {
	}

	public void help() {
	}
	public void setReportOid(String reportOid) {
	}
	public void importData() {
	}

	/**
	 * Makes level cells editable except the creator row's, and enables type editing only when a
	 * form is selected.
	 */
	public void modify() {
		
		setUiButton_Edit(true);
		
		Table_Flow.setCellStyle(-997, 2,levelStyle_flow);
		
		if( !data_Flow.isEmpty() ) {
			
			Table_Flow.setCellStyle(0, 2, defaultStyle_flow);
		}

		String flow_order_no_oid = pjcb_UiName.getSelectedOID();		
		if( flow_order_no_oid.equals("") ) {
			
			jbEditType.setEnabled(false);
		} else {
			
			jbEditType.setEnabled(true);
		}
		
		setStatus(new int[]{1,2,15});
	}

	public void multiQuery() {
	}

	public void print() {
	}

	public void refresh() {
	}

	/**
	 * Validates, saves the flow string (creating the form type first if needed), sends creator and
	 * notify deletions, then creator and notify additions, and finally reloads. Each step stops
	 * the chain on failure; steps already sent are not undone here.
	 */
	public void save() {
		
		// Save_Check returns an empty string only on failure, because a valid table always has at
		// least one non-empty approver to concatenate.
		if ( Save_Check().equals("") ) {
			return;
		}
		
		if ( !Save_FlowDb(Save_FlowStr()) ) {
			return;
		}
		
		boolean f = false;
		f = deleteEmp(set_DelCreator, "Delete_Creator");
		if ( !f ) {
			return;
		}
				
		f = deleteEmp(set_DelNote, "Delete_Notify");
		if ( !f ) {
			return;
		}		
			
		String msg = "";
		msg = saveAddEmp2Db(set_AddCreator, "Save_CreatorDb");
		if ( !msg.equals("") ) {
			
			setMessage(msg);
			return;
		}
		
		msg = saveAddEmp2Db(set_AddNote, "Save_NotifyDb");
		if ( !msg.equals("") ) {
			
			setMessage(msg);
			return;	
		}
		
		setUiButton_Edit(false);	
		
		self.singleQuery();
		
		setStatus(new int[]{12,4,2,15});
	}

	/**	
	 * 保存前检查输入，返回空字符串表示检查未通过
	 * 
	 * @return
	 */
	private String Save_Check() {
		
		//表單名稱不能為空
		if ( pjcb_UiName.getSelectedOID().equals("") ) {
			
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE124_SELECT_ORDER"));
			return "";
		}
		
		//表單類型不能為空
		if ( pjcb_OrderType.getSelectedOID().equals("") ) {
			
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE125_SELECT_ORDER_TYPE"));
			return "";
		}
		
		if ( data.isEmpty() ) {
			
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE102_AFTER_THE_CONSTRUCTION_OF_PRESERVATION"));
			return "";
		}
		
		if ( data_Flow.size() < 2 ) {
			
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE101_FILL_IN_THE_INFORMATION_AFTER_SAVE"));
			return "";
		}
		
		String vsave_str = "";
		for ( int i=1; i<data_Flow.size(); i++) {  //从第二行开始存
			
			String vapproval = CloneArray_ChangeStr.NulltoSpace(ds_Flow.getTableDataItem(i, _Flow_Approval));
			
			if ( vapproval.equals("") ) {
				
				JOptionPane.showMessageDialog(null,
					i18nMsg.getString("ID_MSG_UI_BASE103_ARTICLE") + (i+1) + i18nMsg.getString("ID_MSG_UI_BASE104_WRITE_AUDIT"),"", JOptionPane.INFORMATION_MESSAGE);
				return "";				
			}
			
			vsave_str = vsave_str + vapproval ;
		}
		
		return vsave_str;
	}

	/**
	 * Builds "approver^typeId^levelId~" for each row after the creator row, with a trailing "~". A
	 * row with "E01-Chen", type id "2" and a level mapped to "5" gives "E01^2^5~"; an unknown
	 * level name gives an empty level id.
	 */
	private String Save_FlowStr() {
		
		String vsave_str = "";
		for ( int i=1; i<data_Flow.size(); i++)	{
		
			String vapproval = CloneArray_ChangeStr.NulltoSpace(ds_Flow.getTableDataItem(i, _Flow_Approval));
			String vTypeId = CloneArray_ChangeStr.NulltoSpace(ds_Flow.getTableDataItem(i, _Flow_Type_Id));			
			
			
			//审核人员以 工号-中文名 显示，保存时只取工号
			String vLevelName = CloneArray_ChangeStr.NulltoSpace(ds_Flow.getTableDataItem(i,_Flow_Level_Name));			
			String vLevelId = CloneArray_ChangeStr.NulltoSpace(ht_PassLevelNameId.get(vLevelName));
		    // Approvers chosen as an approval type name are kept whole, since only "id-name"
		    // values hold the dash.
		    if(vapproval.contains("-")){
		    	vapproval=vapproval.substring(0,vapproval.indexOf("-"));	
		    }
			vsave_str = vsave_str + vapproval + "^" + vTypeId + "^" + vLevelId + "~";	
		}
		
		return vsave_str;
	}
	
	/**
	 * Turns null or empty text into the NULL marker and trims anything else.
	 */
	private String NullToStrNull(String vnull) {
		
		if ( vnull == null || vnull.equals("") ) {
			
			return NULL;
		} else {
			
			return vnull.trim();
		}
	}
	
	/**
	 * 更新流程DB
	 * 
	 * @param vsave_str
	 * @return
	 */
	private boolean Save_FlowDb(String vsave_str) {
		
		String orderTypeOid = getOrderTypeOid();
		// An empty OID means getOrderTypeOid failed to create the type and has already shown its
		// message.
		if ( orderTypeOid==null || orderTypeOid.equals("") ) {	
			
			return false;
		}
		
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(vsave_str);
		arg.add(pjcb_UiName.getSelectedOID());
		arg.add(orderTypeOid);
		// An empty string goes to the server when no cycle is selected or the name has no id.
		arg.add(CloneArray_ChangeStr.NulltoSpace(ht_LoopId.get(jcb_Loop.getSelectedItem())));	
		
		try {
			
			BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
						"base.server.cmd.CallPLSQLCmd", arg);
			bvo.setPackageName("BASE_BASICDATA_FLOW");
			bvo.setFunctionName("Save_FlowDb");
			
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			
			if ( result.size() > 1 ) {
				
				String return_info = CloneArray_ChangeStr.NulltoSpace(((Vector) result.get(1)).get(0));
				
				if ( return_info.equals("OK") ){	
					
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE105_SAVED_SUCCESSFULLY"));
					return true;
				} else {
					
					setMessage(return_info);
					return false;
				}
			} else {
				
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE106_SAVE_FAILED"));
				return false;
			}
			
		} catch (Exception e) {
			
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE177_SAVE_FAILED"));
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_Flow Save_FlowDb ", getClass().toString(), 
					"$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $");
			return false;
		}		
	}
	
	/**
	 * When the selected type carries the NULL marker, asks Save_OrderType to create it from the
	 * form OID and the type's display name and uses the returned OID; on failure the result is
	 * empty. In every case the combo is then refreshed and reselected from orderTypeOid.
	 */
	private String getOrderTypeOid() {
		
		String orderTypeOid = pjcb_OrderType.getSelectedOID();
		if ( orderTypeOid.equals(NULL) ) {
			
			BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
			Vector arg = new Vector();
			arg.add(pjcb_UiName.getSelectedOID());
			arg.add(pjcb_OrderType.getSelectedItem().toString());
			
			try {
				
				BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
							"base.server.cmd.CallPLSQLCmd", arg);
				bvo.setPackageName("BASE_BASICDATA_FLOW");
				bvo.setFunctionName("Save_OrderType");
				
				ResultVO rvo = bsa1.doFunc(bvo);
				Vector result = rvo.getData();
				
				if ( result.size() > 1 ) {
					
					orderTypeOid = CloneArray_ChangeStr.NulltoSpace(((Vector) result.get(1)).get(0));
				} else {
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE126_SAVE_FAILED"));
					orderTypeOid = "";
				}
			} catch (Exception e) {
				
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE126_SAVE_FAILED"));
				orderTypeOid = "";
				e.printStackTrace();
				exUtl.ExceptionNotify(e, "Basicdata_Flow getOrderTypeOid", getClass().toString(), 
						"$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $");
			}
		}
		
		try {
			
			pjcb_OrderType.refresh();
			pjcb_OrderType.setSelectedDisplayName(orderTypeOid);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return orderTypeOid;
	}
	
	/**
	 * 从DB删除人员信息
	 */	
	@SuppressWarnings("rawtypes")
	private boolean deleteEmp( Set  setDel, String functionName) {
		
		StringBuffer strBuf = new StringBuffer();

		for(Iterator it = setDel.iterator(); it.hasNext();) {
			 
			strBuf.append((String)it.next() + "~");
		}
		
		String delStr = strBuf.toString();
		if (delStr == null || delStr.equals("")) {
			return true;
		}
		
		// Removes the final "~" left by the loop.
		delStr = delStr.substring(0, delStr.length()-1);
		
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(delStr);
		arg.add(pjcb_UiName.getSelectedOID());
		arg.add(pjcb_OrderType.getSelectedOID());
		
		try {
			BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
								"base.server.cmd.CallPLSQLCmd3", arg);
	    	bvo.setPackageName("BASE_BASICDATA_FLOW");
	    	bvo.setFunctionName(functionName);
	    	
			ResultVO rvo = bsa1.doFunc(bvo);
		
			if ( rvo.getErrorMessage() != null ) {
				throw new Exception(rvo.getErrorMessage());
			}
		
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE107_SUCCESSFULLY_DELETED"));
			return true;
		} catch (Exception e) {
			
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE108_FAILED_TO_DELETE"));
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_Flow deleteEmp ", getClass().toString(), 
					"$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $");
	    	
			return false;
		}
	}
		
	/**
	 * 新增人员
	 */
	@SuppressWarnings("rawtypes")
	private  String saveAddEmp2Db( Set set, String functionName) {
		StringBuffer strBuf = new StringBuffer();
			 
		for ( Iterator it = set.iterator(); it.hasNext(); ) {
			
			strBuf.append(it.next().toString() + "~");
		}
			
		String addEmpStr = strBuf.toString();
					
		if (addEmpStr == null || addEmpStr.equals("")) {
			
			return "";
		}
		
		addEmpStr = addEmpStr.substring(0, addEmpStr.length()-1);
	
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(addEmpStr);
		arg.add(pjcb_UiName.getSelectedOID());
		arg.add(pjcb_OrderType.getSelectedOID());
		
		try {
			BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
								"base.server.cmd.CallPLSQLCmd", arg);
	    	bvo.setPackageName("BASE_BASICDATA_FLOW");
	    	bvo.setFunctionName(functionName);
	    	
			ResultVO rvo = bsa1.doFunc(bvo);
		
			Vector result = rvo.getData();
			
			String rt_str = CloneArray_ChangeStr.NulltoSpace(((Vector) result.get(1)).get(0));
				
			if ( rt_str.equals("OK") ) {
					
				return "";
			} else {
					
				return rt_str;
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_Flow saveAddEmp2Db ", getClass().toString(),
					"$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $");
			return i18nMsg.getString("ID_MSG_UI_BASE177_SAVE_FAILED");
		}	
	}
	
	/**
	 * Requires both a form and a type, then locks both selectors so the loaded rows stay tied to
	 * them until cancel. The pending sets are cleared before the three tables are reloaded.
	 */
	public void singleQuery() {
		
		String flowOrderNoOid = pjcb_UiName.getSelectedOID();
		String flowOrderTypeOid = pjcb_OrderType.getSelectedOID();
		
		if ( flowOrderNoOid.equals("") ) {
			
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE127_SELECT_ORDER"));
			return;
		}
		
		if ( flowOrderTypeOid.equals("") ) {
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE128_SELECT_ORDER_TYPE"));
			return;
		}
		setUiButton_Edit(false);
		Table_Flow.setCellStyle(-997, 2, defaultStyle_flow);
		
		pjcb_UiName.setEnabled(false);
		pjcb_OrderType.setEnabled(false);
		
		initSet();
		
		Query_Creator(flowOrderNoOid, flowOrderTypeOid);
		Query_ApprovalFlow(flowOrderNoOid, flowOrderTypeOid);
		Query_Notify(flowOrderNoOid, flowOrderTypeOid);
		
		setStatus(new int[]{4,2,15});
	}
	
	/**
	 * 查询流程信息
	 */
	@SuppressWarnings("unchecked")
	private void Query_ApprovalFlow(String vFlow_order_no_oid,String vorder_type_oid) {
		
		data_Flow.clear();
		
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(vFlow_order_no_oid);
		arg.add(vorder_type_oid);
		try {
			BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
								"base.server.cmd.CallPLSQLCmd2", arg);
	    	bvo.setPackageName("BASE_BASICDATA_FLOW");
	    	bvo.setFunctionName("Query_ApprovalFlow");
	    	
			ResultVO rvo = bsa1.doFunc(bvo);
		
			Vector result = rvo.getData();
			
			for (int i = 1; i <result.size(); i++) {
				Hashtable<Object, Object> row = (Hashtable)result.get(i);
				if(i==1){
					Vector vec_init = new Vector();
					vec_init.add("1");
					vec_init.add(i18nUIField.getString("ID_FLD229_THE_ESTABLISHMENT_OF"));
					vec_init.add("");
					vec_init.add("");
					data_Flow.add(vec_init);
				}
				Vector vec_temp = new Vector();
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("SEQ")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("APPROVE_EMP")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("PASS_LEVEL_NAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("PASS_TYPE_ID")));
				
				// Every row carries the cycle, so the combo ends on the last row's value.
				jcb_Loop.setSelectedItem(CloneArray_ChangeStr.NulltoSpace(row.get("FLOW_LOOP")));
				
				data_Flow.add(vec_temp);				
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_Flow Query_ApprovalFlow ", getClass().toString(), "$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $");
		}
				
		// Runs after a failure too, so the table shows whatever rows were added before it.
		SetTable_Update(Table_Flow,ds_Flow);
	}
	
	/**
	 * 查询创建人员信息
	 */
	@SuppressWarnings("unchecked")
	private void Query_Creator(String vFlow_order_no_oid, String vorder_type_oid) {
		
		data.clear();
		
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(vFlow_order_no_oid);
		arg.add(vorder_type_oid);
		try {
			BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
								"base.server.cmd.CallPLSQLCmd2", arg);
	    	bvo.setPackageName("BASE_BASICDATA_FLOW");
	    	bvo.setFunctionName("Query_Creator");
	    	
			ResultVO rvo = bsa1.doFunc(bvo);
		
			Vector result = rvo.getData();
			
			for ( int i=1; i<result.size(); i++ ) {
				
				Hashtable<Object, Object> row = (Hashtable<Object, Object>) result.get(i);
				
				Vector vec_temp = new Vector();
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("EMPLOYEE_ID")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("CNAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("EMPLOYEE_OID")));
								
				data.add(vec_temp);				
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_Flow Query_Creator ", getClass().toString(),
					"$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $");
		}
				
		SetTable_Update(Table_Emp,ds);
	}

	/**
	 * 查询邮件通知人员信息
	 */
	@SuppressWarnings("unchecked")
	private void Query_Notify(String vFlow_order_no_oid,String vorder_type_oid) {
		
		data_Note.clear();
		
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(vFlow_order_no_oid);
		arg.add(vorder_type_oid);
		
		try {
			BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
								"base.server.cmd.CallPLSQLCmd2", arg);
	    	bvo.setPackageName("BASE_BASICDATA_FLOW");
	    	bvo.setFunctionName("Query_Notify");
	    	
			ResultVO rvo = bsa1.doFunc(bvo);
		
			Vector result = rvo.getData();
			
			for ( int i=1; i<result.size(); i++ ) {
				
				Hashtable<Object, Object> row = (Hashtable<Object, Object>) result.get(i);
				
				Vector vec_temp = new Vector();				
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("EMPLOYEE_ID")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("CNAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("EMPLOYEE_OID")));
								
				data_Note.add(vec_temp);				
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_Flow Query_Notify ", getClass().toString(),
					"$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $");
		}
		
		SetTable_Update(Table_Note, ds_Note);
	}
	
	/**
	 * 查询全部审核流程中的信息(周期、审核人类型与审核级别)
	 */
	@SuppressWarnings("unchecked")
	private void QueryAll_EnInfo() {
		
		jcb_Loop.removeAllItems();
		ht_LoopId.clear();
		
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		try {
			BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
								"base.server.cmd.CallPLSQLCmd2", arg);
	    	bvo.setPackageName("BASE_BASICDATA_FLOW");
	    	bvo.setFunctionName("Query_All_Flow_EnData");
	    	
			ResultVO rvo = bsa1.doFunc(bvo);
		
			Vector result = rvo.getData();
			
			for ( int i=1; i<result.size(); i++ ) {
				
				Hashtable<Object, Object> row = (Hashtable<Object, Object>) result.get(i);
				
				//周期
				String flow_id = CloneArray_ChangeStr.NulltoSpace(row.get("FLOW_LOOP_ID")); 
				String flow_name = CloneArray_ChangeStr.NulltoSpace(row.get("FLOW_LOOP"));
				if ( !flow_name.equals("") ) {
					
					jcb_Loop.addItem(flow_name);
					ht_LoopId.put(flow_name, flow_id);
				}
				
				//审核人类型
				String type_id = CloneArray_ChangeStr.NulltoSpace(row.get("PASS_TYPE_ID")); 
				String type_name = CloneArray_ChangeStr.NulltoSpace(row.get("PASS_TYPE_NAME"));
				if ( !type_name.equals("") ) {
					
					jcb_PassType.addItem(type_name);
					ht_PassTypeId.put(type_name, type_id);
				}
				
				//审核级别
				String level_id = CloneArray_ChangeStr.NulltoSpace(row.get("PASS_LEVEL_ID")); 
				String level_name = CloneArray_ChangeStr.NulltoSpace(row.get("PASS_LEVEL_NAME"));
				if ( !level_name.equals("") ) {
					
					vec_PassLevel.add(level_name);
					ht_PassLevelNameId.put(level_name, level_id);
					ht_PassLevelIdName.put(level_id, level_name);
				}
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_Flow QueryAll_EnInfo ", getClass().toString(),
					"$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $");
		}
	}
	
	//更新Table事件
	private void SetTable_Update(PExportTable table_s,JCEditableVectorDataSource jds){
		
		jds.setNumRows(jds.getCells().size()>1?jds.getCells().size():1);  //显示数据为多行或者一行
		Vector vec_lable = new Vector();
		for(int i =0;i<jds.getNumRows();i++){
			vec_lable.add(i + 1);
		}
		jds.setRowLabels(vec_lable);
		table_s.updateOnlyUI();
	}
	
	//清空需要新增以及删除数据的集合
	private void initSet(){
			set_AddCreator.clear();
			set_AddNote.clear();
			set_DelCreator.clear();
			set_DelNote.clear();

	}
	
	/*
	 * 根据OID判断人员是否存在
	 */
	private boolean addEmp(Set addSet, Set delSet, String value, Vector datas, int columnNum){
		
		for(int i=0;i<datas.size();i++){
			
			Vector v = (Vector)datas.get(i);
			String oid = CloneArray_ChangeStr.NulltoSpace(v.get(columnNum).toString());
			if (oid.equals(value)){
				//Table中不允许出现相同的人员
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE093_YOU_CAN_NOT_ADD_PERSONNEL"));
				return false;
			}
		}
				
		if (delSet.contains(value)){
			delSet.remove(value);
		}
		
		//再添加现有的OID
		addSet.add(value);
		
		return true;
	}
		
	//删除的时候从新增列表里面去掉点选的oid，并加入删除列表
	private void delEmp(Set addSet, Set delSet, String value){
	
		if (addSet.contains(value)){
			addSet.remove(value);
		}
			
		delSet.add(value);
	}
		
	/*
	 * 删除选取行
	 * vstr_flag 判定点击的是哪个按钮
	 */
	private void remove_row(PExportTable table,Vector datas,String vstr_flag){
		
		int selectrow =-2;
		int vint_oid = 0;
		Set set_Add = null;
		Set set_Del = null;
		
		// EMP and NOTE both keep the OID in column 3; for FLOW the sets stay null, which is fine
		// because every set update is skipped for FLOW.
		if(vstr_flag.equals("EMP")) {	
			vint_oid = 3;
			set_Del = this.set_DelCreator;
			set_Add = this.set_AddCreator;
		}
			
		if(vstr_flag.equals("NOTE")) {	
			vint_oid = 3;
			set_Del = this.set_DelNote;
			set_Add = this.set_AddNote;
		}
			
		String vdel_flowoid = "";
		if ( table.getSelectedCells() == null ) {
			
			JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE094_TO_DELETE_A_ROW"), i18nMsg.getString("ID_MSG_UI_BASE095_THE_ERROR_MESSAGE"),
										JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// The selection text is parsed by position: the start row lies between the first "R" and
		// the first "C", the end row between the last "R" and the last "C". Text like "R2C0:R4C3"
		// would give begin 2 and end 4.
		String cellsStr = table.getSelectedCells().toArray()[0].toString();
		int begin = Integer.parseInt(cellsStr.substring(cellsStr.indexOf("R")+1,cellsStr.indexOf("C")));
		int end = Integer.parseInt(cellsStr.substring(cellsStr.lastIndexOf("R")+1,cellsStr.lastIndexOf("C")));
		
		if(begin != end){
			if(begin > end){
				int temp = begin;
				begin = end;
				end = temp;
			}
			
			int m = JOptionPane.showConfirmDialog(null, i18nMsg.getString("ID_MSG_UI_BASE096_SURE_DELETE") + (begin+1) + "~"  + (end+1) + i18nMsg.getString("ID_MSG_UI_BASE097_LINE"),
					i18nMsg.getString("ID_MSG_UI_BASE098_SURE_MESSAGE"),JOptionPane.YES_NO_OPTION);
			
			if(m == JOptionPane.YES_OPTION) {
			
				// Moving begin past row 0 also shrinks the count below. Selecting rows 0 to 2
				// deletes rows 1 and 2 only.
				if ( vstr_flag.equals("FLOW") && begin==0 ) {
					begin++; // the creator row stays
				}
				if(!vstr_flag.equals("FLOW")){
					for(int i=0;i<end-begin+1;i++){
						
						String vin_oid = CloneArray_ChangeStr.NulltoSpace(((Vector)datas.get(begin+i)).get(vint_oid));
						if (!vin_oid.equals("")){
							delEmp(set_Add,set_Del,vin_oid);
						}				
					}
				}
				
				// Removes at begin each time because later elements shift down after every
				// removal.
				for(int i=0;i<end-begin+1;i++){
					datas.removeElementAt(begin);
				}
				
				// Selects the row that moved into begin, or the new last row when the tail was
				// deleted.
				if ( datas.size() > begin ) {
					
					table.setSelection(begin, 0, begin, 0);
				} else if ( datas.size() == begin) {
					
					table.setSelection(begin-1, 0, begin-1, 0);
				}
			}	
		}else{
		
			int m = JOptionPane.showConfirmDialog(null, i18nMsg.getString("ID_MSG_UI_BASE174_SURE_DELETE") + (begin+1) + i18nMsg.getString("ID_MSG_UI_BASE175_LINE"),
					(i18nMsg.getString("ID_MSG_UI_BASE176_SURE_MESSAGE")),JOptionPane.YES_NO_OPTION);
			
			if(m == JOptionPane.YES_OPTION) {
				
				if ( vstr_flag.equals("FLOW") && begin==0 ) {
					
					JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE099_THEFIRST_ROWS_CANNOT_BE_DELETED"),"",
												JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				
				// Covers a click on the blank row shown when there is no data.
				if ( begin >= datas.size() ) {
					return;
				}
				vdel_flowoid = CloneArray_ChangeStr.NulltoSpace(((Vector)datas.get(begin)).get(vint_oid));
				if (!vdel_flowoid.equals("") && !vstr_flag.equals("FLOW")){
					delEmp(set_Add,set_Del,vdel_flowoid);
				}
				datas.removeElementAt(begin);
				
				if( datas.size()>begin ) {
					
					table.setSelection(begin, 0, begin, 0);
				} else if( datas.size()==begin) {
					
					table.setSelection(begin-1, 0, begin-1, 0);
				}
			}
		}
	}

	/**
	 * Modal editor for one form's type list, with rows of [checked, name, OID] where new rows
	 * carry the NULL marker. Saving sends all rows to Save_OrderTypes, refreshes the outer type
	 * combo, and resets the panel through cancel() when the previously selected type no longer
	 * exists.
	 */
	class TypeSetDialog extends JDialog implements ActionListener{
		
		String orderName;
		String orderOid;
		Hashtable htType;
		String orderTypeName;
		private boolean saveFailed;
		
		private PJButton jbAdd;
		private PJButton jbDel;
		private PExportTable table;
		private PJButton jbComfirm;
		private PJButton jbCancel;
		
		public TypeSetDialog(String orderName, String orderOid, Hashtable htType, String orderTypeName){
			
			this.orderName =orderName;
			this.orderOid = orderOid;
			this.htType = htType;
			this.orderTypeName = orderTypeName;
			
			setModal(true);
			setLocation(jbEditType.getLocationOnScreen());
			setTitle(i18nMsg.getString("ID_MSG_UI_BASE110_TITLE", false));
			setResizable(true);
			setSize(new Dimension(250,300));
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setLayout(null);
			
			init();
		}
		
		private void init(){
			
	        JLabel jl = new JLabel(i18nUIField.getString("ID_FLD233_ORDER_NAME") + orderName);
	        
	        jbAdd = new PJButton("jbAdd","+");
	        jbDel = new PJButton("jbDel","-");
	        jbAdd.setMargin(new Insets(0,0,0,0));
	        jbDel.setMargin(new Insets(0,0,0,0));
	        
	        jl.setBounds(new Rectangle(10,5,190,25));
	        jbAdd.setBounds(new Rectangle(200,50,30,25));
	        jbDel.setBounds(new Rectangle(200,80,30,25));
	        
	        add(jl);
	        add(jbAdd);
	        add(jbDel);
	        
	        initTable();
	        setTable();
	        table.setBounds(new Rectangle(10, 35, 180, 200));
	        add(table);
	        
	        jbComfirm = new PJButton("jbAdd",i18nUIField.getString("ID_FLD234_SAVE"));
	        jbCancel = new PJButton("jbDel",i18nUIField.getString("ID_FLD235_CANCEL"));
	        
	        jbComfirm.setBounds(new Rectangle(50,240,60,25));
	        jbCancel.setBounds(new Rectangle(150,240,60,25));
	        
	        add(jbComfirm);
	        add(jbCancel);
			
	        jbAdd.addActionListener(this);
	        jbDel.addActionListener(this);
	        jbComfirm.addActionListener(this);
	        jbCancel.addActionListener(this);
		}
		
		/**
		 * Column 0 is a checkbox, column 1 an editable name, and the hidden column 2 keeps the
		 * OID, which decides on save whether a row is new.
		 */
		private void initTable(){
			
			table = new PExportTable(uiVO, "table", null, "");
			Vector column = new Vector();
			column.add(i18nUIField.getString("ID_FLD236_COL_CHOOSE"));
			column.add(i18nUIField.getString("ID_FLD237_COL_ORDER_TYPE"));
			column.add("OID");
			
			table.initTable(column);
			
			CellStyleModel checkStyle = table.createCheckBoxStyle();
			CellStyleModel editStyle = table.createEditCellStyle();
			
			table.setCellStyle(-997, 0, checkStyle);
			table.setCellStyle(-997, 1, editStyle);
			
	        table.setRowLabelDisplay(true);
			
			table.setColumnHidden(_TYPE_OID, true); // 隐藏OID列
		}
		
		public static final int _CHOOSE = 0;
		public static final int _TYPE_NAME = 1;
		public static final int _TYPE_OID = 2;
		
		/**
		 * Fills rows from the name to OID map; Hashtable keys come out in no set order.
		 */
		private void setTable(){
			
			table.clearTable();
			Vector data = table.getData();
			Enumeration en = htType.keys();
			
	        while ( en.hasMoreElements() ) {
	        	
	            Vector row = new Vector();
	            
	            String name = en.nextElement().toString();
	            String oid = htType.get(name).toString();
	            
	            row.add(false);
	            row.add(name);
	            row.add(oid);
	            
	            data.add(row);
	        }
	        
	        table.getJCEditableVectorDataSource().setNumRows(data.size());
	        table.updateOnlyUI();
		}
		
		public void actionPerformed(ActionEvent e) {

			if ( e.getSource()==jbAdd ) {	
				
				Vector row = new Vector();
				row.add(false);
				row.add("");
				row.add(NULL);
				table.getData().add(row);
				
				table.getJCEditableVectorDataSource().setNumRows(table.getData().size());
				table.updateOnlyUI();
			}
			
			if ( e.getSource()==jbDel ) {
				
				Vector data = table.getData();
				JCEditableVectorDataSource ds = table.getJCEditableVectorDataSource();
				
				boolean isSelected = false;
				
    			// Walks backwards so that removing row i does not shift rows that are still to be
    			// visited.
    			for( int i=data.size()-1; i>=0; i-- ) {
    				
    				if( (Boolean)ds.getTableDataItem(i, _CHOOSE) ) {
    					
    					isSelected = true;
    					
    					String oid = StringUtil.NulltoSpace(ds.getTableDataItem(i, _TYPE_OID));
    					// New rows are removed at once; saved types are checked on the server
    					// first, and a refusal stops the loop, keeping that row and every checked
    					// row below it.
    					if ( !oid.equals(NULL) ) {
    						
    						String name = StringUtil.NulltoSpace(ds.getTableDataItem(i, _TYPE_NAME));
    						if ( !valDelOrderType(name, oid) ) {
    							
    							break;
    						}
    					}
    					
    					data.remove(i);
    				}   			
    			}
    			
    			// Keeps at least one visible row, as SetTable_Update does for the main tables.
    			ds.setNumRows(data.size()>0 ? data.size() : 1 );
    			table.updateOnlyUI();
    			
    			if ( !isSelected ) {
    				
					JOptionPane.showMessageDialog(this, i18nMsg.getString("ID_MSG_UI_BASE111_SELECT_ORDER_TO_DELETE"));
				}
			}
			
			if( e.getSource()==jbComfirm ) {
				
				Vector data = table.getData();
				JCEditableVectorDataSource ds = table.getJCEditableVectorDataSource();
				
				StringBuffer strBuf = new StringBuffer();
				
				// Names must be non-empty, free of "#" and ",", and unique, because those
				// characters separate the saved string. Rows "A" with OID 7 and a new "B" give
				// "A#7,B#NULL".
				for ( int i=0; i<data.size(); i++ ) {
					
					String name = StringUtil.NulltoSpace(ds.getTableDataItem(i, _TYPE_NAME));
					
					if (name.equals("")) {
						
						JOptionPane.showMessageDialog(this,
								i18nMsg.getString("ID_MSG_UI_BASE112_FIND")+(i+1)
								+i18nMsg.getString("ID_MSG_UI_BASE113_ORDER_TYPE_CANNOT_NULL", false));
						return;
					}
					
					if ( name.contains("#") || name.contains(",") ) {
						
						JOptionPane.showMessageDialog(this,
								i18nMsg.getString("ID_MSG_UI_BASE114_FIND")+(i+1)
								+i18nMsg.getString("ID_MSG_UI_BASE115_CONTAINS_SPECIAL_STR", false));
						return;
					}
					
					for ( int j=i+1; j<data.size(); j++ ) {
						
						String next_name = StringUtil.NulltoSpace(ds.getTableDataItem(j, _TYPE_NAME));
						
						if ( next_name.equals(name) ) {
							
							JOptionPane.showMessageDialog(this,
									i18nMsg.getString("ID_MSG_UI_BASE116_FIND")+(i+1)+i18nMsg.getString("ID_MSG_UI_BASE117_AND", false)+(j+1)
									+i18nMsg.getString("ID_MSG_UI_BASE118_SAME_OF_ORDER_TYPE", false));
							return;
						}
					}
					
					String oid = StringUtil.NulltoSpace(ds.getTableDataItem(i, _TYPE_OID));
					
					strBuf.append(name + "#" + oid + ",");
				}
				
				String str ="";
				// An empty table sends an empty string.
				if ( strBuf.length()>0 ) {
					
					str = strBuf.toString();
					str = str.substring(0, str.length()-1); // Remove ","
				}
				
				saveOrderTypes(str);
				if ( saveFailed ) {
					return;
				}
				
				try {
					
					pjcb_OrderType.refresh();
					Hashtable ht=pjcb_OrderType.getHt_Name_OID();
					// When no type had been selected before, nothing is reselected and the panel
					// is not reset.
					if(!orderTypeName.equals("")){
						
						if(!ht.containsKey(orderTypeName)){

							cancel();
						}else{
							
							pjcb_OrderType.setSelectedItem(orderTypeName);
						}
						
					}

				} catch (Exception e1) { 

					e1.printStackTrace();
				}
		
				this.dispose();
			}
			
			if ( e.getSource()==jbCancel ) {
				
				this.dispose();
			}
		}

		/**
		 * Returns true for "OK" and when no data row comes back. "DENY_DEL" shows why the type
		 * cannot go and returns false, and an exception also returns false.
		 */
		private boolean valDelOrderType(String typeName, String typeOid) {

			BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
			Vector arg = new Vector();
			arg.add(orderOid);
			arg.add(typeOid);
			
			try {
				
				BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
									"base.server.cmd.CallPLSQLCmd", arg);
		    	bvo.setPackageName("BASE_BASICDATA_FLOW");
		    	bvo.setFunctionName("val_Before_Del_OrderType");
		    	
				ResultVO rvo = bsa1.doFunc(bvo);
			
				Vector result = rvo.getData();
				
				if ( result.size() > 1 ) {
					
					String return_info = CloneArray_ChangeStr.NulltoSpace(((Vector) result.get(1)).get(0));
					
					if ( return_info.equals("OK") ) {
						
						return true;
					} else if( return_info.equals("ALLOW_DEL") 
							&& MessageUtil.showOKorCancelMessage(
									i18nMsg.getString("ID_MSG_UI_BASE119_ORDER_TYPE")+typeName
									+i18nMsg.getString("ID_MSG_UI_BASE120_CONFIRM_DELETE_ORDER", false)) ) {
						
						return false;
					} else if( return_info.equals("DENY_DEL") ) {
						
						JOptionPane.showMessageDialog(this,
								i18nMsg.getString("ID_MSG_UI_BASE121_THE_ORDER_TYPE")+typeName
								+i18nMsg.getString("ID_MSG_UI_BASE122_CANNOT_DELETE_ORDER", false));
						
						return false; 
					}
				} else { 

					return true;			
				}			
			} catch (Exception e) { 

				e.printStackTrace();
				exUtl.ExceptionNotify(e, "Basicdata_Flow valDel ", getClass().toString(),
						"$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $");
				return false;
			}
			
			return true;		
		}
		
		/**
		 * Reports failure through saveFailed, which the caller checks right after the call; only
		 * an error message from the server counts as failure, and the returned data is not
		 * examined.
		 */
		private void saveOrderTypes(String str) {
			
			BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
			Vector arg = new Vector();
			arg.add(orderOid);
			arg.add(str);
			saveFailed = false;
			
			try {
				
				BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
									"base.server.cmd.CallPLSQLCmd", arg);
		    	bvo.setPackageName("BASE_BASICDATA_FLOW");
		    	bvo.setFunctionName("Save_OrderTypes");
		    	
				ResultVO rvo = bsa1.doFunc(bvo);
			
				if ( rvo.getErrorMessage() != null ) {
					throw new Exception(rvo.getErrorMessage());
				}
				rvo.getData();
					
			} catch (Exception e) { 
							
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE123_SAVE_FAILED"));
				saveFailed = true;
				e.printStackTrace();
				exUtl.ExceptionNotify(e, "Basicdata_Flow saveOrderTypes ", getClass().toString(), 
						"$Name:  $, $Id: Basicdata_Flow.java,v 1.44 2015/12/29 00:14:27 dev_user Exp $");
			}
		}
		
	}	
	
	/**
	 * Builds a row of cols empty strings.
	 */
	private Vector Get_TempRow(int cols){
		
		Vector temp = new Vector();
		
		for(int i=0;i<cols;i++){
			temp.add("");
		}
		return temp;
	}
}
