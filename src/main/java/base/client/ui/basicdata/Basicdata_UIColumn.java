/*
 * Swing administration panel for setting per-element permissions on another screen of the
 * application. Choosing a screen in jcb_UiName loads its class by reflection into the upper pane
 * and hooks a focus listener onto its components. Focusing an element queries that element's
 * operation rights (code "01") and blockade rights (code "02") into two editable tables on the
 * lower-left tabs. Each tab's confirm button validates its table and replaces that element's rows
 * in the summary table on the right, which holds the whole intended state for the chosen screen.
 * save() deletes every stored permission of the screen's tree node on the server and then writes
 * the summary rows back, so anything missing from the summary is removed. Editing depends on
 * lastStatus, which only modify() sets to 4; cancel() and save() reload from the server and leave
 * edit status.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.MessageUtil;
import base.client.util.StringUtil;
import base.client.util.component.GetDbComponentInfo;
import base.client.util.component.PDateTimeChooser;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJCheckBox;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJLabel;
import base.client.util.component.PJList;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.P_Component_Meta;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.cell.editors.JCComboBoxCellEditor;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.JCCellRange;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCEditCellEvent;
import com.klg.jclass.table.JCEditCellListener;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 *
 * <p>Title         : Other Basicdata UIColumn</p>
 * <p>Description   : UI 列栏权限设置</p>
 */
public class Basicdata_UIColumn  extends BasePanel{

	public static final String VERSION = "$Name:  $, $Id: Basicdata_UIColumn.java,v 1.44 2016/01/22 02:56:57 dev_user Exp $" ;
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	private static final long serialVersionUID = -3236757197605666559L;
    
    /**
     * Source of the component-id-to-type map copied into ht_CompIdToType during init.
     */
    private GetDbComponentInfo componentInfo;
    
	/**
	 * Alias of this, set first in init and used where the panel refers to itself.
	 */
	private Basicdata_UIColumn self ;
	/**
	 * Instance of the screen currently displayed in the upper pane, built by reflection in
	 * Show_BasePanel.
	 */
	private BasePanel basePanel ; 
	/**
	 * Flat list of every nested container of the displayed screen, refilled by SetEnable_Panel
	 * through GetAllContainer.
	 */
	private List lt_Cont = new ArrayList();  
	
	private JSplitPane jsplitpane;
	private JPanel jplTop ; 
	private JPanel jplUnder_top;
	private JTabbedPane jplUnder_jtb;
	private JSplitPane jsplitpane_under ; 
	private JPanel jplUnder_left, jplUnder_right ;

	private PJComboBox jcb_UiName; 

	private PJTextField jtf_AssignRole;
	private PJTextField jtf_UiInfo;  
	private PJTextField jtf_ObjName;   
	private PJCheckBox jck_NeedValcomponent ; 
	/**
	 * Screen size read once when the panel is built; it sizes the permission tables below.
	 */
	private java.awt.Dimension di = getMainPanel().getToolkit().getScreenSize() ;
	/**
	 * The area below a 160-pixel band is split about 60/40: on a 1080-pixel screen height_center
	 * is 920, height_ui is round(552.0) = 552 and height_panel is 368, so each permission table
	 * gets 368 - 50 = 318 pixels of height.
	 */
	private int height_center= di.height - 160 ,   // 中心显示area 高度 
				height_ui  = (int)(Math.round(height_center *0.6))  ,   // 上 显示界面 JPENAL  高度
				height_panel =height_center - height_ui ;    // 权限按钮画面 区域高度

	/**
	 * Maps the combo text (PROGRAM_ID followed directly by NAME) to the fully qualified class name
	 * that Show_BasePanel instantiates.
	 */
	private Hashtable<String, String> ht_UiName = new Hashtable<String, String>();
	/**
	 * Same combo text as ht_UiName, mapped to the tree-node OID that the server queries and save()
	 * key on.
	 */
	private Hashtable<String, String> ht_UiTreeOid=new Hashtable<String, String>();
    /**
     * Role name to role OID; filled by QueryAllRole, where the first OID seen for a name is kept.
     */
    private Hashtable<String, String> htRoleNameOid = new Hashtable<String, String>();
    /**
     * Role OID to a table of level id to role-level OID; each role gets a table, empty when it has
     * no levels.
     */
    private Hashtable<String, Hashtable> htRoleOidLevel = new Hashtable<String, Hashtable>();
	/**
	 * Control-type display text to its OID, taken from jcb_dis_class; Save_Data converts the
	 * summary's control type through it.
	 */
	private java.util.Hashtable<String, String> ht_class_OID ;
	
	/**
	 * Holds both directions in one table: codes "01"/"02" map to localized labels and the labels
	 * map back, so loaded codes show as labels and Save_Data turns labels back into codes.
	 */
	private Hashtable<String,String> htPermissionType = new Hashtable<String, String>();
	
	/**
	 * Keys are PGGet_UIALLCompID values; an element found here gets the access-control checkbox
	 * ticked and its editing enabled.
	 */
	private java.util.Hashtable<String, P_Component_Meta> ht_needValComp ; //需要权限控制的页面元件列表
	/**
	 * Component id to type code; setInitStyle_o treats type "02" as a list-like element whose
	 * items feed the column-data editor.
	 */
	private java.util.Hashtable ht_CompIdToType;
	
	//--------Op
	private PJButton jb_op_add ; 
	private PJButton jb_op_del ; 
	private PJButton jb_op_comfirm ; 	
	
	//--------Dis
	private PMIDComboBox jcb_dis_class;
	private PJButton jb_dis_add ; 
	private PJButton jb_dis_del ; 
	private PJButton jb_dis_comfirm ; 
	
	
	/**
	 * OID of the blockade record of the focused element, set by Query_Disable and copied into
	 * summary rows by move_dis.
	 */
	private String UI_Disable_OID;
	/**
	 * OID of the focused element's column record; move_op and move_dis do nothing while it is
	 * empty, and every summary row they build carries it in the last column.
	 */
	private String UI_Column_OID;
	
	/**
	 * Alternating row backgrounds shared by every table style in this panel.
	 */
	private Color[] bgrepeat = {java.awt.Color.lightGray,java.awt.Color.white} ;

	/**
	 * Built first in init_OpTable and rebuilt in init_DisTable, so the field ends as the Auth
	 * table's default style; setInitStyle applies it to columns of both tables.
	 */
	private JCCellStyle defaultStyle ;
	private JCCellStyle RoleStyle_o, RoleStyle_a, RoleLevelStyle, AMQStyle ;
	private JCCellStyle ComBoxSel_Style ;
	/**
	 * Choices for the column-data editor of the operation table: a leading blank plus the focused
	 * element's non-blank items.
	 */
	private List lt_ComSel = new ArrayList(); 
	
	private PExportTable JCTable_Op; 
	/**
	 * Operation table model: labels, row labels, the row vectors the rest of the file edits
	 * directly, and the data source resized after each edit.
	 */
	private Vector column_Op;
	private Vector<String> row_Op; 
	private Vector data_Op = new Vector();
	private JCEditableVectorDataSource ds_Op; 
	
	private i18nUtil  i18nUIField;
	private i18nUtil    i18nMsg;
	
	/**
	 * Column order of the operation table as built in init_OpTable; the methods here index those
	 * columns with the same numbers written literally.
	 */
	private static final int _op_select = 0;
	private static final int _op_id = 1;
	private static final int _op_level = 2;
	private static final int _op_role_level_oid = 3;
	private static final int _op_oid = 4;
	private static final int _op_component_oid = 5;
	
	/**
	 * Everything the panel shows is built by init right after the base class has stored uiVO.
	 */
	public Basicdata_UIColumn(UI_InitVO vo){
		super(vo);
		init(); 
	}
	
	/**
	 * Order matters here: QueryAllRole must fill htRoleNameOid before init_OpTable and
	 * init_DisTable build their role editors, the three tables must exist before listeners are
	 * attached, and jcb_dis_class must exist before setEdit_Button touches it.
	 */
	private void init(){
		self = this ;
		self.setUILayout(new BorderLayout());
		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
        try{
            componentInfo = GetDbComponentInfo.getInstance(uiVO);
        }catch(Exception ex){
            ex.printStackTrace();
            exUtl.ExceptionNotify(ex,"Basicdata UIColumn init.GetDbComponentInfo ",this.getClass().toString(),VERSION);
        }
        Hashtable ht_CompIdToType = componentInfo.getCompIdToType();
        this.ht_CompIdToType = ht_CompIdToType; 
      
        // Entries in both directions so one lookup serves display and save.
        htPermissionType.put("01", i18nUIField.getString("ID_FLD292_OPERATION_AUTHORITY"));
        htPermissionType.put("02", i18nUIField.getString("ID_FLD293_BLOCKADE_OF_AUTHORITY"));
        htPermissionType.put(i18nUIField.getString("ID_FLD292_OPERATION_AUTHORITY"), "01");
        htPermissionType.put(i18nUIField.getString("ID_FLD293_BLOCKADE_OF_AUTHORITY"), "02");
        
		jplTop = new JPanel(new BorderLayout()); // Top
		jplUnder_top = new JPanel(new FlowLayout(FlowLayout.LEFT));
			jplUnder_top.setPreferredSize(new java.awt.Dimension(1000,30));
		jplUnder_jtb = new JTabbedPane();	// Center
		jplUnder_left = new JPanel(new BorderLayout());
			jplUnder_left.setBorder(BorderFactory.createTitledBorder(i18nUIField.getString("ID_FLD294_UIPERMISSION_SET")));
		jplUnder_right = new JPanel(new BorderLayout());	
			jplUnder_right.setBorder(BorderFactory.createTitledBorder(i18nUIField.getString("ID_FLD295_UI_ELEMENT")));
			
		jplUnder_left.add(jplUnder_top, BorderLayout.NORTH);	
		jplUnder_left.add(jplUnder_jtb, BorderLayout.CENTER);	
		
		// Left side holds the element info row and the two permission tabs; right side holds the
		// summary table.
		jsplitpane_under = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,jplUnder_left,jplUnder_right);
		jsplitpane_under.setDividerLocation(700);
		jsplitpane_under.setOneTouchExpandable(true) ;
		jsplitpane_under.setDividerSize(12);
		
		// The upper part shows the chosen screen; the lower part is the permission editor.
		jsplitpane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, jplTop, jsplitpane_under);
		jsplitpane.setDividerLocation(400);
		jsplitpane.setOneTouchExpandable(true) ;
		jsplitpane.setDividerSize(12);
		
		JPanel jpl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		self.add(jpl,BorderLayout.NORTH); 
		self.add(jsplitpane,BorderLayout.CENTER) ;
	
		PJLabel jl_UiName = new PJLabel("jl_UiName",i18nUIField.getString("ID_FLD296_UI_NAME"));
			jl_UiName.setPreferredSize(new java.awt.Dimension(100,25));
			jl_UiName.setForeground(Color.red);
		jcb_UiName = new PJComboBox("jcb_UiName");
			jcb_UiName.setPreferredSize(new java.awt.Dimension(200,25));
		PJLabel jl_AssignRole = new PJLabel("jl_AssignRole",i18nUIField.getString("ID_FLD298_UI_ASSIGNED_ROLE"));
		jtf_AssignRole = new PJTextField("jtf_AssignRole","");
			jtf_AssignRole.setPreferredSize(new java.awt.Dimension(500,25));	
			jtf_AssignRole.setEditable(false);
			
			jpl.add(jl_UiName);
			jpl.add(jcb_UiName);
			jpl.add(jl_AssignRole);
	        jpl.add(jtf_AssignRole);
		
	   PJLabel jl_UiInfo = new PJLabel("jl_UiInfo",i18nUIField.getString("ID_FLD299_COMPONENTS_OF_INFORMATION"));
	   	jtf_UiInfo=new PJTextField("jtf_UiInfo","");
	   		jtf_UiInfo.setPreferredSize(new java.awt.Dimension(150,25));
	   		jtf_UiInfo.setEditable(false);
	   	
	   PJLabel jl_ObjName = new PJLabel("jl_ObjName",i18nUIField.getString("ID_FLD300_ELEMENT_OBJECT_NAME"));
		jtf_ObjName = new PJTextField("jtf_ObjName");
		jtf_ObjName.setPreferredSize(new java.awt.Dimension(150,25));
		jtf_ObjName.setEditable(false);
		jck_NeedValcomponent = new PJCheckBox("jck_NeedValcomponent",i18nUIField.getString("ID_FLD301_ACCESS_CONTROL_ELEMENT"));
		jck_NeedValcomponent.setEnabled(false);
		
			jplUnder_top.add(jl_UiInfo);
			jplUnder_top.add(jtf_UiInfo);
			jplUnder_top.add(jl_ObjName);
			jplUnder_top.add(jtf_ObjName);
			jplUnder_top.add(jck_NeedValcomponent);
			
		// Loads the screen list and the role and level maps from the server; the role maps feed
		// the editors built just after.
		QueryUiName(); 
		QueryAllRole();
		
		// Null layouts, so the tables, combo and buttons below are placed with explicit bounds.
		JPanel jp_Opreation = new JPanel(null); //操作权限
		JPanel jp_Blockade  = new JPanel(null);   //阻绝权限
		
		init_OpTable();
		init_DisTable();
		init_AllTable();
		
		jplUnder_right.add(JCTable_all, BorderLayout.CENTER);
		jplUnder_right.add(new JLabel(i18nUIField.getString("ID_FLD302_ON_THE_TABLE_IN_THE_LIST")), BorderLayout.SOUTH);
		// Buttons sit at x = 520, to the right of the 480-pixel-wide tables placed at x = 20.
		jb_op_add = new PJButton("B3","+" ); 
		jb_op_del = new PJButton("B4","-" ); 
		jb_op_comfirm = new PJButton("jb_op_comfirm", i18nUIField.getString("ID_FLD303_SURE")); 
		jb_op_add.setBounds(new Rectangle(520,20,60,25));
		jb_op_del.setBounds(new Rectangle(520,60,60,25));
		jb_op_comfirm.setBounds(new Rectangle(520,100,60,25));
		
		JLabel jl_dis = new JLabel(i18nUIField.getString("ID_FLD304_LOCK_TYPE"));
		jb_dis_add = new PJButton("B5","+");
		jb_dis_del = new PJButton("B6","-");
		jb_dis_comfirm = new PJButton("jb_dis_comfirm",i18nUIField.getString("ID_FLD303_SURE"));
		jl_dis.setBounds(new Rectangle(520,10,60,25));
		jb_dis_add.setBounds(new Rectangle(520,75,60,25));
		jb_dis_del.setBounds(new Rectangle(520,115,60,25));
		jb_dis_comfirm.setBounds(new Rectangle(520,155,60,25));
		
	    // One listener serves all six buttons and tells them apart by event source.
	    jb_op_add.addActionListener(actionlistener);
		jb_op_del.addActionListener(actionlistener);
		jb_op_comfirm.addActionListener(actionlistener);
		jb_dis_add.addActionListener(actionlistener);
		jb_dis_del.addActionListener(actionlistener);
		jb_dis_comfirm.addActionListener(actionlistener);
		
		// Both permission tables fill the lower panel height less 50 pixels.
		JCTable_Op.setBounds(new Rectangle(20,10,480,height_panel-50));
		JCTable_Auth.setBounds(new Rectangle(20,10,480,height_panel-50));
		
		// Keeps each row's hidden role-level OID in step with the role and level a user picks.
		JCTable_Op.addEditCellListener(cellEditLister);
		JCTable_Auth.addEditCellListener(cellEditLister);
		// The Auth table opens a date chooser on its end-date column; the summary table opens the
		// staff list on a double click.
		JCTable_Auth.addMouseListener(date_mouselistener);
		JCTable_all.addMouseListener(date_mouselistener);
		
		// Three strings telling PMIDComboBox where to read the control-type choices.
		java.util.Vector vec = new java.util.Vector();
		vec.add("base_ui_control_en");vec.add("UI_CONTROL_ID");vec.add("CONTROL_TYPE");
		try {
			jcb_dis_class = new PMIDComboBox(uiVO,"jcb_dis_class",vec,true);
		} catch (Exception ex) {
			ex.printStackTrace();
            exUtl.ExceptionNotify(ex,"Basicdata UIColumn init.PMIDComboBox ",this.getClass().toString(),VERSION);
		}
		jcb_dis_class.setBounds(new Rectangle(520,35,130,25));
		// Taken right after the combo is built so Save_Data can turn control-type text into its
		// OID.
		this.ht_class_OID = jcb_dis_class.getHt_Name_OID();
		// Index 0 means no control type: blockade rows are then cleared and cannot be added or
		// removed, but in edit status confirm stays enabled so the element's blockade can be
		// removed.
		jcb_dis_class.addItemListener(new java.awt.event.ItemListener(){
			public void itemStateChanged(ItemEvent e){
				int index = jcb_dis_class.getSelectedIndex() ;	
				if (index == 0){
					jb_dis_add.setEnabled(false);jb_dis_del.setEnabled(false);
					if (lastStatus == 4) jb_dis_comfirm.setEnabled(true);
					data_Auth.clear(); ds_Auth.setNumRows(1); JCTable_Auth.updateUI();
				}else{
					// Add, delete and confirm are enabled only in edit status once a control type
					// is chosen.
					if (lastStatus == 4){
						jb_dis_add.setEnabled(true);jb_dis_del.setEnabled(true);
						jb_dis_comfirm.setEnabled(true);
					}
				}
			}
		});
		
		jp_Opreation.add(JCTable_Op);
		jp_Opreation.add(jb_op_add); jp_Opreation.add(jb_op_del);jp_Opreation.add(jb_op_comfirm);

		jp_Blockade.add(JCTable_Auth);jp_Blockade.add(jcb_dis_class);jp_Blockade.add(jl_dis);
		jp_Blockade.add(jb_dis_add);jp_Blockade.add(jb_dis_del);jp_Blockade.add(jb_dis_comfirm);
		
		jplUnder_jtb.add(i18nUIField.getString("ID_FLD306_UIOPERATION_AUTHORITY"),jp_Opreation);
		jplUnder_jtb.add(i18nUIField.getString("ID_FLD305_UI_BLOCKADE_OF_AUTHORITY"),jp_Blockade);

		// The panel opens read-only; lastStatus is still -1, so both calls turn everything off.
		setEdit_Button(false);setEdit_Style(false);
		
		// Only SELECTED events reload, so the DESELECTED event for the previous item does not
		// trigger a second load.
		jcb_UiName.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(e.getStateChange()== ItemEvent.SELECTED)
					initData();
			}
		});
		
		// Same toolbar state that cancel and save restore.
		setStatus(new int[]{4, 15}) ;
	}
	/**
	 * Tree-node OID of the chosen screen; empty when the blank entry is chosen, which makes
	 * Del_Data and QueryTreeAssignRole stop early.
	 */
	private String TREE_OID = ""; //取得节点OID 
	/**
	 * Resets the panel for a newly chosen screen: shows it, lists its assigned roles, clears the
	 * element tables and reloads its stored permissions into the summary.
	 */
	private void initData(){
		String uiName = StringUtil.NulltoSpace(jcb_UiName.getSelectedItem());
		if(uiName.equals("")){
			TREE_OID = ""; 
		}else{
			// Every non-blank combo entry was stored in ht_UiTreeOid by QueryUiName, so the lookup
			// finds a value.
			TREE_OID = ht_UiTreeOid.get(uiName).toString();
		}
		lt_Cont.clear();
		jck_NeedValcomponent.setSelected(false);
		String item_name = CloneArray_ChangeStr.NulltoSpace(jcb_UiName.getSelectedItem());		
		if (item_name.equals("")){
			// With no screen chosen the upper pane is emptied and a message asks the user to pick
			// one.
			jplTop.removeAll();
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE165_THE_VIEW_INTERFACE"));
		}else{
			setMessage("");
			Show_BasePanel();
			jtf_AssignRole.setText(QueryTreeAssignRole()); 
		}
		// Element info and both element tables are cleared, since no element of the new screen has
		// focus yet.
		jtf_UiInfo.setText(""); jtf_ObjName.setText("");
		// Resetting to index 0 fires the control-type listener, which also empties the Auth table.
		jcb_dis_class.setSelectedIndex(0);
		clear_Table(); 

		// Rebuilds the summary table from the server for the chosen screen.
		QueryTreeAllPermission();
		setEdit_Button(false);setEdit_Style(false); 
		self.getMainPanel().updateUI();
	}
	/**
	 * Operation rows hold role in column 1, level in 2 and hidden level OID in 3; Auth rows hold
	 * role in 0, level in 1 and hidden level OID in 3. A new role rebuilds that row's level
	 * editor, a new level resolves its OID.
	 */
	JCEditCellListener cellEditLister = new JCEditCellListener(){
		public void afterEditCell(JCEditCellEvent e){
			int currentRow    = e.getRow();
			int currentColumn = e.getColumn();
			if(e.getSource()==JCTable_Op){
			if ((currentColumn == 1)){
				String roleName = StringUtil.NulltoSpace(ds_Op.getTableDataItem(currentRow, currentColumn));
				setRoleLevelStyle(roleName, JCTable_Op, currentRow, 2, ds_Op, 3);
			}
			if(currentColumn ==2){
				String roleName = StringUtil.NulltoSpace(ds_Op.getTableDataItem(currentRow, 1));
				String levelId = StringUtil.NulltoSpace(ds_Op.getTableDataItem(currentRow, currentColumn));
				setRoleLevelOid(roleName, levelId, currentRow, 3, ds_Op);
			}
			}
			if(e.getSource() ==JCTable_Auth){
				if ((currentColumn == 0)){
					String roleName = StringUtil.NulltoSpace(ds_Auth.getTableDataItem(currentRow, currentColumn));
					setRoleLevelStyle(roleName, JCTable_Auth, currentRow, 1, ds_Auth, 3);
				}
				if(currentColumn ==1){
					String roleName = StringUtil.NulltoSpace(ds_Auth.getTableDataItem(currentRow, 0));
					String levelId = StringUtil.NulltoSpace(ds_Auth.getTableDataItem(currentRow, currentColumn));
					setRoleLevelOid(roleName, levelId, currentRow, 3, ds_Auth);
				}
			}
		}
		public void beforeEditCell(JCEditCellEvent e){ }
		public void editCell(JCEditCellEvent e){}
	};
	
	/**
	 * Builds a one-cell combo editor for the level column listing a blank plus the role's level
	 * ids, sorted; for example levels "2" and "1" give ["", "1", "2"]. A blank role clears the
	 * level and level-OID cells, while a non-blank role leaves them as they are.
	 */
	private void setRoleLevelStyle(String roleName,PExportTable table,int row, int col,JCEditableVectorDataSource ds,int levelOid ){
		java.util.Vector vec = new java.util.Vector();
		vec.add("");
		// A non-blank role name must be a key of htRoleNameOid; the role editor offers only those
		// names.
		if(!roleName.equals("")){
			String roleOid = htRoleNameOid.get(roleName).toString();
			Hashtable<String, String> ht = htRoleOidLevel.get(roleOid);
			Enumeration en = ht.keys();
			while(en.hasMoreElements())
				vec.add((String)en.nextElement());
		}else{
			ds.setTableDataItem("", row,col); ds.setTableDataItem("", row,levelOid);
		}
		// The blank entry sorts first, so it stays the top choice.
		Collections.sort(vec);
		RoleLevelStyle = new JCCellStyle(table.getDefaultCellStyle());
		RoleLevelStyle.setRepeatBackgroundColors(this.bgrepeat); 
		RoleLevelStyle.setRepeatBackground(1);
		// The editor is set on this cell only, so each row offers the levels of its own role.
		RoleLevelStyle.setCellEditor(new JCComboBoxCellEditor(vec.toArray()));
		RoleLevelStyle.setEditable(true);
		table.setCellStyle(row, col, RoleLevelStyle);

	}

	/**
	 * Resolves the level OID through both maps: role "A" with OID R1 and levels {"1": L9}, picking
	 * level "1", writes L9 into the hidden column. A blank role or level writes an empty OID.
	 */
	private void setRoleLevelOid(String roleName,String levelId,int row,int col,JCEditableVectorDataSource ds){
		
		// Either blank leaves nothing to look up, so the OID cell is cleared and the method
		// returns.
		if(levelId.equals("") || roleName.equals("")){
			ds.setTableDataItem("", row, col); return ;
		}
		String roleOid = htRoleNameOid.get(roleName).toString();
		Hashtable<String, String> ht = htRoleOidLevel.get(roleOid);
		String levelOid = ht.get(levelId).toString();
		ds.setTableDataItem(levelOid, row,col);
	}
		
	/**
	 * Handles clicks on the Auth end-date column and double clicks on the summary table's role or
	 * level columns.
	 */
	MouseListener date_mouselistener = new MouseListener(){
		public void mouseClicked(MouseEvent e){
			if(e.getSource() == JCTable_Auth){
				// Dates can be chosen only in edit status.
				if (lastStatus != 4) return; 
				JCCellPosition cp = JCTable_Auth.XYToCell(e.getX(), e.getY());
				int index = jcb_dis_class.getSelectedIndex() ;	
				// Column 2 is the end date; a control type must be chosen and at least one real
				// row must exist, so the one blank placeholder row is not edited.
				if((cp.row>-1)&&(cp.column==2)&&(index > 0)&&data_Auth.size()>0)
				{
					JCTable_Auth.setCurrentCell(cp);
					// The chooser works on a scratch text field seeded with the cell's current
					// value; whatever text the field holds afterwards is written back into the
					// cell.
					JFormattedTextField dateText=new JFormattedTextField();
					dateText.setText(CloneArray_ChangeStr.NulltoSpace(ds_Auth.getTableDataItem(cp.row, cp.column)));
					PDateTimeChooser timeChooser=new PDateTimeChooser(uiVO,"timeChooser",dateText, false, false);
					Point p = e.getLocationOnScreen() ;
					timeChooser.showDateChooser(p);
					ds_Auth.setCell(cp.row, cp.column,dateText.getText());		
				}	
			}
			// Double click on the role (2) or level (3) column lists the staff holding that role
			// level, read from hidden column 7.
			if(e.getSource() == JCTable_all){
				JCCellPosition cp = JCTable_all.XYToCell(e.getX(), e.getY());
				if((cp.row>-1)&&(cp.column==3 || cp.column==2)&&e.getClickCount()==2){
					// Rows without a role-level OID, such as a blockade with no roles, open
					// nothing.
					String roleLevelOid = StringUtil.NulltoSpace(ds_all.getTableDataItem(cp.row, 7));
					if(!roleLevelOid.equals("")){
						java.util.Vector result = getRoleEmp(roleLevelOid);
						_dept_emp d = new _dept_emp(result);
						Dimension di = mainFrame.getToolkit().getScreenSize();
						// Centres the 1000 x 600 dialog: on a 1920 x 1080 screen it is placed at
						// (460, 240).
						d.setLocation((di.width-1000)/2, (di.height-600)/2);
						// The dialog is modal and builds itself in run, so it is shown from a
						// separate thread rather than the click handler.
						Thread th = new Thread(d);
						th.start();
					}
				}
			}
		}
		public void mousePressed(MouseEvent e){}
		public void mouseReleased(MouseEvent e){}
		public void mouseEntered(MouseEvent e){}
		public void mouseExited(MouseEvent e){}
	};
	
	/**
	 * Asks the server for the staff of a role level; result loops in this file skip element 0, so
	 * one element or fewer counts as no rows and returns null, as does any failure.
	 */
	private java.util.Vector getRoleEmp(String roleLevelOID){
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		java.util.Vector arg=new java.util.Vector();
		
		arg.add(roleLevelOID);
		
		try{
			BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			bvo.setFunctionName("getRoleLevel_Emp");
		
			ResultVO rvo = bsa1.doFunc(bvo);

			java.util.Vector result = rvo.getData();
			if(result.size()<=1)
				return null; 
			else
				return result; 	
		}
		catch(Exception e){
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata UIColumn getRoleEmp ",this.getClass().toString(),VERSION);
		}
		return null;
	}

	/**
	 * Collects every descendant container depth-first, each child before its own children: a panel
	 * P holding A, which holds B, yields [A, B].
	 */
	public void GetAllContainer( Container cont, List lt_con ){
		for(int i=0 ; i < cont.getComponentCount() ; i++ ){ 
			// Every child is cast to Container, which holds for Swing components since JComponent
			// extends Container.
			Container cont_in = (Container)cont.getComponent(i);
			lt_con.add(cont_in);
			if( cont_in.getComponentCount() > 0 ){
				GetAllContainer(cont_in,lt_con);
			}
		}
	}
	
	/**
	 * Full element id to the focused component, filled by the focus listener so modify() can give
	 * focus back to the element shown in jtf_ObjName.
	 */
	private Hashtable htCompToObj = new Hashtable();
	
	/**
	 * Instantiates the class mapped to the chosen combo text, calling its first declared
	 * constructor with uiVO, so that constructor must take a single UI_InitVO. Returns false for a
	 * blank entry or any failure.
	 */
	private boolean Show_BasePanel(){
		String cls_name = CloneArray_ChangeStr.NulltoSpace(ht_UiName.get(jcb_UiName.getSelectedItem())) ;
		if (cls_name.equals("")) return false; 
		htCompToObj.clear();
		jplTop.removeAll();
		try{
			Class cn = Class.forName(cls_name);
			// getDeclaredConstructors returns constructors in no particular order, so the target
			// class is expected to declare just this one.
			basePanel =(BasePanel) cn.getDeclaredConstructors()[0].newInstance(new Object[]{uiVO});
			basePanel.setStatus(new int[]{});	
			basePanel.getMainPanel().setPreferredSize(new Dimension(1400,3000));
			basePanel.getMainPanel().setEnabled(false);
			// The screen reports which of its elements need permission control; the focus listener
			// checks each focused element against this map.
			ht_needValComp = basePanel.needValidateComponents();    //需要权限控管的页面元件
			// Must run after the instance exists and before its panel is shown, since it rewires
			// that panel's components.
			SetEnable_Panel();   //设定页面可使用的组件 

			jplTop.add(basePanel.getMainPanel());
			return true;
		}catch(Exception e){
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata UIColumn Show_BasePanel ",this.getClass().toString(),VERSION);
			return false ;
		}		
	}

	/**
	 * Enables every Swing component of the displayed screen and replaces its focus listeners, so
	 * focusing an element runs only this panel's handler.
	 */
	private void SetEnable_Panel(){
		
		lt_Cont.clear();
		GetAllContainer(basePanel.getMainPanel(),lt_Cont);
		for(int i=0; i<lt_Cont.size(); i++){
			if(lt_Cont.get(i) instanceof JComponent){
			JComponent jcpt  = (JComponent) lt_Cont.get(i) ;
				jcpt.setEnabled(true);
				FocusListener[] f = jcpt.getFocusListeners();
				// Removes the screen's own focus handlers so they do not run while it is shown
				// here.
				for (int j=0;j<f.length;j++) jcpt.removeFocusListener(f[j]);
				// Only P_Component_Meta elements carry a component and object id, so only they
				// report focus here.
				if (jcpt instanceof P_Component_Meta){
					jcpt.addFocusListener(forcus)	;
				}
			}
		}
	}
	
	/**
	 * On focus, finds the element's permission owner (its parent element if it has one), shows its
	 * class and full id, ticks the checkbox if the screen declared it controlled, then reloads
	 * both permission tables and their editors for it.
	 */
	FocusListener forcus = new FocusListener(){
		public void focusGained(FocusEvent e){
			Component comp = e.getComponent() ;
			P_Component_Meta p = (P_Component_Meta)comp;
			
			// A composite element reports its parent, so permissions are stored against the outer
			// element.
			P_Component_Meta parent_p = p.PG_RETURN_PARENT_COMPONENT();
			if(parent_p != null) p = parent_p;
			
			String componentId = p.PGGet_ComponentID();
			String str = comp.getClass().toString();
			// Simple class name from the focused component itself:
			// "base.client.util.component.PJTextField" becomes "PJTextField".
			String componentName = str.substring(str.lastIndexOf(".")+1);
			String compObjAllInfo = p.PGGet_UIALLCompID();
				
			// A screen that returns no map has no controlled elements, so the checkbox is cleared.
			if(ht_needValComp == null) jck_NeedValcomponent.setSelected(false);
			else{
			    if(ht_needValComp.containsKey(compObjAllInfo))    jck_NeedValcomponent.setSelected(true); //页面应显示权限控管
			    else    jck_NeedValcomponent.setSelected(false); 
			}
			jtf_UiInfo.setText(componentName); 
			jtf_ObjName.setText(compObjAllInfo); 
			// Remembered so modify() can focus the same element again.
			htCompToObj.put(compObjAllInfo, p);
			
			// Both tables are reset before querying, because Query_Disable may select a control
			// type again.
			jcb_dis_class.setSelectedIndex(0); 
			clear_Table();
	        
			// Must precede the style calls, which size their editors from the rows loaded here.
			queryComponentStatus(p);  //p代表组件   //根据组件id和对象名 查询是否已有权限存在

			// setInitStyle_o reads the checkbox just set above, and setEnable runs last so its
			// button state wins.
			setInitStyle(p);        //如有权限        欲表格中手动选择某行时  才能点编辑按钮进行编辑

			setInitStyle_o(p, jck_NeedValcomponent.isSelected()); //_o combobox点强制编辑  , 更换edit model (需要权限控管） 时设定 
			setEnable();           //依疑似权限控管，  对操作界面 更换状态
			
			String typeId = ht_CompIdToType.get(componentId).toString();
		}
		public void focusLost(FocusEvent e){
		}
	}; 
	
	/**
	 * Editing follows the access-control checkbox alone; setEdit_Button and setEdit_Style still
	 * block it outside edit status.
	 */
	private void setEnable(){  
		boolean isSelected = jck_NeedValcomponent.isSelected();  //只依此状态 判断 权限列  设定， 非 登入角色权限    或 是否 已有权限存在
		if (isSelected){
			setEdit_Button(true); setEdit_Style(true); 
		}else{
			setEdit_Button(false);setEdit_Style(false); 
		}
	}
	
    //由页面components  查询操作和阻绝是否已有权限存在   //根据组件id和对象名 查询是否已有权限存在, 有加入 JTABEL
	private void queryComponentStatus(P_Component_Meta p){   
    	// Clears the column OID, then loads operation and blockade rows, either of which may set
    	// it; if neither did and the element needs control, the OID is fetched on its own so a
    	// first permission can be moved to the summary.
    	String vtree_oid = CloneArray_ChangeStr.NulltoSpace(ht_UiTreeOid.get(jcb_UiName.getSelectedItem())) ;

    	String vcomp_id =  p.PGGet_ComponentID();
    	String vobj_id   =  p.PGGet_ObjectID();
    	UI_Column_OID = "";
    	Query_Operator(vtree_oid, vcomp_id, vobj_id);
    	Query_Disable(vtree_oid, vcomp_id, vobj_id);
    	// Without this, move_op and move_dis would refuse elements that have no stored permission
    	// yet.
    	if(UI_Column_OID.equals("") && jck_NeedValcomponent.isSelected()){
    		UI_Column_OID = getUiColumnOid(vtree_oid, vcomp_id, vobj_id);
    	}
	}
    /**
     * Returns the first value of the first data row, or "" when the server has no row or the call
     * fails.
     */
    private String getUiColumnOid(String vtree_oid, String vcomp_id, String vobj_id){
    	
    	BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		java.util.Vector arg=new java.util.Vector();
		
		arg.add(vtree_oid);
		arg.add(vcomp_id);
		arg.add(vobj_id);
			
		ResultVO rvo;
		
		try{

			// This command's rows are read as Vectors, unlike the Hashtable rows of the
			// CallPLSQLCmd2 calls in this file.
			BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			bvo.setFunctionName("getUiColumnOid");
			rvo = bsa1.doFunc(bvo);
		
			java.util.Vector result = rvo.getData();
			if(result.size() <= 1) return "";
			
			java.util.Vector row = (java.util.Vector)result.get(1);
			return StringUtil.NulltoSpace(row.get(0));
    		
		}catch(Exception e){
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata UIColumn getUiColumnOid ",this.getClass().toString(),VERSION);			
		}

		return "";
    	
    }
    
    /**
     * Resets the level columns to the plain style, then gives each loaded row a level editor for
     * its own role. Outside control, in edit status, delete and confirm still enable when rows
     * exist, so stored permissions can be removed.
     */
    private void setInitStyle(P_Component_Meta p){ //如有权限，使表控件可用

    	// -997 addresses every row of the given column, as in the table setup, where -1 addresses
    	// the label cells.
    	JCTable_Op.setCellStyle(   -997, 2, defaultStyle);
    	JCTable_Auth.setCellStyle( -997, 1, defaultStyle) ;
    	
    	boolean isSelected = jck_NeedValcomponent.isSelected();
    	if(data_Op.size() >0){
             setInitStyle_t(JCTable_Op, ds_Op, data_Op, 1, 2);
             // setEnable runs later and switches these buttons off again when the checkbox is
             // clear.
             if (!isSelected && lastStatus == 4){
            	 
            	 jb_op_del.setEnabled(true) ;jb_op_comfirm.setEnabled(true);
             }
    	}
    	if(data_Auth.size() >0){
    		setInitStyle_t(JCTable_Auth, ds_Auth, data_Auth, 0, 1);
            if (!isSelected && lastStatus == 4){
            	jb_dis_del.setEnabled(true); jb_dis_comfirm.setEnabled(true);
           
            }
    	}
    }
    
    /**
     * For a type-"02" element under control, column 0 of the operation table becomes a combo of
     * the element's items; otherwise it returns to the plain style. Only PJComboBox, PMIDComboBox
     * and PJList supply items; other types get just the blank.
     */
    private void setInitStyle_o(P_Component_Meta p, boolean isSelected){
        // MRP 判断是否为Combobox 若是强制编辑状态才能进行更换
        String componentId = p.PGGet_ComponentID();
        String typeId = ht_CompIdToType.get(componentId).toString();
        // isSelected is the access-control checkbox passed in by the focus listener.
        if( typeId.equals("02") && isSelected ){  // 02: ComboBox
        	
        	lt_ComSel.clear() ;
        	// A leading blank lets a cell be cleared, though Check_Op rejects a blank column
        	// value.
        	lt_ComSel.add("");
        	// Both combo types are read as JComboBox items, skipping blank ones.
        	if(p instanceof PJComboBox || p instanceof PMIDComboBox){   
        		JComboBox jcb_cpt = (JComboBox)p ;
        		for(int i=0; i<jcb_cpt.getItemCount(); i++){           			
        			String str_com = CloneArray_ChangeStr.NulltoSpace(jcb_cpt.getItemAt(i));
        			if (!str_com.equals(""))
        			lt_ComSel.add(str_com);
        		}
        		
        	}
        	else if(p instanceof PJList){
        		JList j = (JList)p ;
        		for(int i=0; i<j.getModel().getSize(); i++){
        			String str_com = CloneArray_ChangeStr.NulltoSpace(j.getModel().getElementAt(i));
        			if (!str_com.equals(""))
        			  lt_ComSel.add(str_com);
        		}
        		
        	}
    		ComBoxSel_Style = new JCCellStyle(JCTable_Op.getDefaultCellStyle());
		    ComBoxSel_Style.setRepeatBackgroundColors(this.bgrepeat);
		    ComBoxSel_Style.setRepeatBackground(1);
		     ComBoxSel_Style.setCellEditor(new JCComboBoxCellEditor(lt_ComSel.toArray()));
		     // The editor is editable only in edit status with at least one row; the add button
		     // later switches it on when the first row is added.
		     if (data_Op.size()!=0 && lastStatus == 4){ 
		    	 ComBoxSel_Style.setEditable(true);
		     }else{
		    	 ComBoxSel_Style.setEditable(false);
		     }
        	JCTable_Op.setCellStyle(-997, 0, ComBoxSel_Style);
        }
        else{
        	
        	JCTable_Op.setCellStyle(-997, 0, defaultStyle);
        }
        
	}
    
    /**
     * Gives each existing row a level editor built from the role in roleCol; levels come in
     * Hashtable key order here, unsorted. Each role name in the table must be a key of
     * htRoleNameOid.
     */
    private void setInitStyle_t( PExportTable table, JCEditableVectorDataSource ds, Vector data,int roleCol, int roleLevelCol ){

        for(int i=0;i<data.size();i++){
            // Rows loaded from the server carry role names that the lookup below expects to find.
            String roleName = ds.getTableDataItem(i, roleCol).toString();
            String roleOid = htRoleNameOid.get(roleName).toString();
            Hashtable htLevel = htRoleOidLevel.get(roleOid);
            java.util.Vector vec = new java.util.Vector();
    		vec.add("");
    		Enumeration en = htLevel.keys();
    		while(en.hasMoreElements())
    			vec.add((String)en.nextElement());
            RoleLevelStyle = new JCCellStyle(table.getDefaultCellStyle());
    		RoleLevelStyle.setRepeatBackgroundColors(this.bgrepeat); 
    		RoleLevelStyle.setRepeatBackground(1);
    		RoleLevelStyle.setCellEditor(new JCComboBoxCellEditor(vec.toArray()));
    		// Level cells are editable only in edit status.
    		RoleLevelStyle.setEditable(false);
    		if (lastStatus == 4) {
    			RoleLevelStyle.setEditable(true);
    		}
    		
    		table.setCellStyle(i, roleLevelCol, RoleLevelStyle);
        }
    }
    
	/**
	 * Builds the operation table with three visible columns (column data, role, level) and three
	 * hidden OID columns; an empty table shows one blank row.
	 */
	private void init_OpTable(){
		column_Op = new Vector(); 
		column_Op.add(0,i18nUIField.getString("ID_FLD308_THE_COLUMN_NAME"));
		column_Op.add(1,i18nUIField.getString("ID_FLD309_ROLE"));
		column_Op.add(2,i18nUIField.getString("ID_FLD310_THE_ROLE_OF_GRADE"));
		// Hidden columns carry the OIDs that move_op copies into the summary.
		column_Op.add(3,"RoleLevelOid");
		column_Op.add(4,"operationOid");
		column_Op.add(5,"ColumnOid");
		row_Op = new Vector();
		
		ds_Op = new JCEditableVectorDataSource();
		JCTable_Op = new PExportTable(uiVO, "C2",null,"Material"); 

		// Plain, read-only, alternating style for every cell; role and column-data editors are
		// layered over it.
		defaultStyle = new JCCellStyle(JCTable_Op.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(this.bgrepeat);   
		defaultStyle.setRepeatBackground(1) ;
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		JCTable_Op.setCellStyle(-997,-997,defaultStyle) ;
		
		JCCellStyle labelStyle = new JCCellStyle(JCTable_Op.getDefaultCellStyle());
	    labelStyle.setCellBorder(new JCCellBorder(4));
	    labelStyle.setBackground(new java.awt.Color(153, 153, 204));
	    labelStyle.setHorizontalAlignment(0);
	    // Style for the row and column label cells.
	    JCTable_Op.setCellStyle(-1, -1, labelStyle);
	
	    
	    // Role column editor listing a blank plus every role name; setEdit_Style turns its editing
	    // on and off.
	    RoleStyle_o = new JCCellStyle(defaultStyle);
	    
	    Vector vec_roleName = new Vector();
	    vec_roleName.add("");
	    Enumeration en = htRoleNameOid.keys();
	    while(en.hasMoreElements()){
	    	String roleName = en.nextElement().toString();
	    	vec_roleName.add(roleName);
	    }
	    // Role names come from htRoleNameOid, so QueryAllRole must have run first.
	    RoleStyle_o.setCellEditor(new JCComboBoxCellEditor(vec_roleName.toArray()));
	    RoleStyle_o.setEditable(false);
	      
	    JCTable_Op.setCellStyle(-997, 1, RoleStyle_o);
	     
	    ds_Op.setColumnLabels(column_Op); 
		ds_Op.setNumColumns(column_Op.size()); 
		// One blank placeholder row while data_Op is empty, a pattern used by every table here.
		ds_Op.setNumRows(1);//set rows
		ds_Op.setRowLabels(row_Op);
		ds_Op.setCells(data_Op);
		JCTable_Op.setDataSource(ds_Op);
		
	
		JCTable_Op.setPixelWidth(0, 120);
		JCTable_Op.setPixelWidth(1, 150);
		JCTable_Op.setPixelWidth(2, 120);
		JCTable_Op.setPixelWidth(-1,33001);
		// The three OID columns stay hidden.
		JCTable_Op.setColumnHidden(3, true);
		JCTable_Op.setColumnHidden(4, true);
		JCTable_Op.setColumnHidden(5, true);
		JCTable_Op.setSelectedBackground(new Color(206, 231, 255)) ; 
		JCTable_Op.setSelectionPolicy(2);
	}
	
	/**
	 * Blockade table model, used the same way as the operation table.
	 */
	private Vector column_Auth ;
	private Vector<String> row_Auth ; 
	private Vector data_Auth = new Vector();
	private JCEditableVectorDataSource ds_Auth;
	
	private PExportTable JCTable_Auth; 
	
	/**
	 * Blockade column order as built in init_DisTable: role, level, end date, then the hidden
	 * role-level OID and blockade OID.
	 */
	private static final int _auth_id = 0;
	private static final int _auth_level = 1;
	private static final int _auth_end = 2;
	private static final int _auth_role_level_oid = 3;
	private static final int _auth_oid = 4;
	
	/**
	 * Builds the blockade table like init_OpTable, with role, level and end date visible and two
	 * hidden OID columns.
	 */
	private void init_DisTable(){
		column_Auth = new Vector(); 
		column_Auth.add(0,i18nUIField.getString("ID_FLD311_OPEN_ROLE"));
		column_Auth.add(1,i18nUIField.getString("ID_FLD310_THE_ROLE_OF_GRADE"));
		column_Auth.add(2,i18nUIField.getString("ID_FLD312_END_DATE"));
		column_Auth.add(3,"RoleLevelOid");
		column_Auth.add(4,"AuthOid");
		
		row_Auth = new Vector();
		
		// The defaultStyle field is replaced below with this table's style.
		ds_Auth = new JCEditableVectorDataSource();
		JCTable_Auth = new PExportTable(uiVO, "C2",null,"Material"); 

		defaultStyle = new JCCellStyle(JCTable_Auth.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(this.bgrepeat);   
		defaultStyle.setRepeatBackground(1) ;
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		
		JCTable_Auth.setCellStyle(-997,-997,defaultStyle) ;
		
		JCCellStyle labelStyle = new JCCellStyle(JCTable_Auth.getDefaultCellStyle());
	    labelStyle.setCellBorder(new JCCellBorder(4));
	    labelStyle.setBackground(new java.awt.Color(153, 153, 204));
	    labelStyle.setHorizontalAlignment(0);
	    JCTable_Auth.setCellStyle(-1, -1, labelStyle);

	    // Role editor of the blockade table, toggled by setEdit_Style.
	    RoleStyle_a = new JCCellStyle(defaultStyle);
	    Vector vec_roleName = new Vector();
	    vec_roleName.add("");
	    Enumeration en = htRoleNameOid.keys();
	    while(en.hasMoreElements()){
	    	String roleName = en.nextElement().toString();
	    	vec_roleName.add(roleName);
	    }
	    
	    RoleStyle_a.setCellEditor(new JCComboBoxCellEditor(vec_roleName.toArray()));
	    RoleStyle_a.setEditable(false);
	      
	    JCTable_Auth.setCellStyle(-997, 0, RoleStyle_a);
	    
	    ds_Auth.setColumnLabels(column_Auth); 
		ds_Auth.setNumColumns(column_Auth.size()); 
		ds_Auth.setNumRows(1);//set rows
		ds_Auth.setRowLabels(row_Auth);
		ds_Auth.setCells(data_Auth);
		JCTable_Auth.setDataSource(ds_Auth);
			
		JCTable_Auth.setPixelWidth(0, 100);
		JCTable_Auth.setPixelWidth(1, 120);
		JCTable_Auth.setPixelWidth(2, 150);
		JCTable_Auth.setPixelWidth(-1,33001);
		JCTable_Auth.setColumnHidden(3, true);
		JCTable_Auth.setColumnHidden(4, true);
		JCTable_Auth.setSelectedBackground(new Color(206, 231, 255)) ; 
		JCTable_Auth.setSelectionPolicy(2);
		
	}
	
	/**
	 * Summary table holding the intended permissions of the whole chosen screen; save() writes
	 * exactly these rows.
	 */
	private PExportTable JCTable_all; 
	private Vector column_all;
	private Vector<String> row_all ; 
	private Vector data_all = new Vector();
	private JCEditableVectorDataSource ds_all;
	
	/**
	 * Summary column order from init_AllTable; column 1 holds the localized permission label, not
	 * the code.
	 */
	private static final int _all_comp_obj = 0;
	private static final int _all_permission_type = 1;
	private static final int _all_role = 2;
	private static final int _all_role_level = 3;
	private static final int _all_column_data = 4;
	private static final int _all_end_time = 5;
	private static final int _all_control_type = 6;
	private static final int _all_role_level_oid = 7;
	private static final int _all_permission_oid = 8;
	private static final int _all_disable_oid = 9;
	private static final int _all_component_oid = 10;
	
	/**
	 * Builds the read-only summary table with seven visible columns and four hidden OID columns.
	 */
	private void init_AllTable(){
		column_all = new Vector(); 
		column_all.add(i18nUIField.getString("ID_FLD300_ELEMENT_OBJECT_NAME"));
		column_all.add(i18nUIField.getString("ID_FLD313_ELEMENT_TYPE_OF_PERMISSION"));
		column_all.add(i18nUIField.getString("ID_FLD314_ELEMENT_OPEN_ROLE"));
		column_all.add(i18nUIField.getString("ID_FLD315_OPEN_THE_ROLE_RANK"));
		column_all.add(i18nUIField.getString("ID_FLD316_THE_OPERATION_OF_THE_PROJECT_CONTENTS")); 
		column_all.add(i18nUIField.getString("ID_FLD317_OPEN_END_DATE")); 
		column_all.add(i18nUIField.getString("ID_FLD318_THE_WAY_THE_BLOCKADE")); 
		column_all.add("RoleLevelOid"); 
		column_all.add("PermissionOid");
		column_all.add("DisableOid");
		column_all.add("ComponentOid");
		
		row_all  = new Vector();
		
		ds_all = new JCEditableVectorDataSource();
		JCTable_all = new PExportTable(uiVO, "C4",null,"Material"); 
		
		// A local style, so the defaultStyle field shared by the other two tables is left as it
		// was.
		JCCellStyle defaultStyle = new JCCellStyle(JCTable_all.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(this.bgrepeat);   
		defaultStyle.setRepeatBackground(1) ;
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		JCTable_all.setCellStyle(-997,-997,defaultStyle) ;
		
		JCCellStyle labelStyle = new JCCellStyle(JCTable_all.getDefaultCellStyle());
	    labelStyle.setCellBorder(new JCCellBorder(4));
	    labelStyle.setBackground(new java.awt.Color(153, 153, 204));
	    labelStyle.setHorizontalAlignment(0);
	    JCTable_all.setCellStyle(-1, -1, labelStyle);
	    
	    ds_all.setColumnLabels(column_all); 
	    ds_all.setNumColumns(column_all.size()); 
	    ds_all.setNumRows(1);//set rows
		ds_all.setRowLabels(row_all);
		ds_all.setCells(data_all);
		JCTable_all.setDataSource(ds_all);
		
		JCTable_all.setPixelWidth(-1,33001);
		// Hidden columns feed Save_Data and the staff-list lookup.
		JCTable_all.setColumnHidden(7, true); 
		JCTable_all.setColumnHidden(8, true); 
		JCTable_all.setColumnHidden(9,true);
		JCTable_all.setColumnHidden(10,true);
		JCTable_all.setSelectedBackground(new Color(206, 231, 255)) ; 
		JCTable_all.setSelectionPolicy(2); 
		// Turns off the table's pop-up menu for the summary.
		JCTable_all.setIsShowPopMenu(false);
	}                                      
	
	/**
	 * 4 after modify(), 2 after cancel(), 1 after save(), -1 before any; only 4 allows editing.
	 */
	private int lastStatus = -1; 
	/**
	 * Switches the two role editors; even when allowed, a table with no rows keeps its role column
	 * read-only until a row is added.
	 */
	private void setEdit_Style(boolean vflag){
		boolean flag =vflag;
		// Outside edit status the requested flag is forced off.
		if (lastStatus != 4) flag = false; 
		RoleStyle_o.setEditable(flag); RoleStyle_a.setEditable(flag);
		if(flag){
			// Example: flag true with data_Op empty sets RoleStyle_o back to read-only.
			if (data_Op.size()==0) RoleStyle_o.setEditable(!flag);
			if (data_Auth.size()==0) RoleStyle_a.setEditable(!flag);
		}
	}
	
	
	/**
	 * Enables or disables both tabs' buttons and the control-type combo together, forced off
	 * outside edit status.
	 */
	private void setEdit_Button(boolean vflag){
		boolean flag =vflag;
		if (lastStatus != 4) flag = false; 
		jb_op_add.setEnabled(flag);
		jb_op_del.setEnabled(flag);
		jb_op_comfirm.setEnabled(flag);
		jcb_dis_class.setEnabled(flag);
		jb_dis_add.setEnabled(flag);
		jb_dis_del.setEnabled(flag);
		jb_dis_comfirm.setEnabled(flag);
		// Blockade add and delete need a chosen control type.
		if(jcb_dis_class.getSelectedIndex()==0){jb_dis_add.setEnabled(false);jb_dis_del.setEnabled(false) ;}
	}
	

	/**
	 * Clears the two element tables but not the summary.
	 */
	private void clear_Table(){
		clear_Table_o();
		clear_Table_d();
	}
	/**
	 * Empties the rows, keeps one blank row, and repaints.
	 */
	private void clear_Table_o(){
		data_Op.clear();ds_Op.setNumRows(1);
		JCTable_Op.updateUI();
	}
	private void clear_Table_d(){
		data_Auth.clear();ds_Auth.setNumRows(1);
		JCTable_Auth.updateUI();
	}
	private void clear_Table_a(){
		data_all.clear();ds_all.setNumRows(1);
		JCTable_all.updateUI();
	}

	/**
	 * Each branch commits the cell being edited first, so its value is in the data before rows are
	 * added, deleted or checked.
	 */
	ActionListener actionlistener = new ActionListener(){
		public void actionPerformed(ActionEvent e){
			if(e.getSource()==jb_op_add ){
				// The new row has five blank cells; move_op reads only columns 0 to 4.
				JCTable_Op.commitEdit(true);
				// The first row also makes the role and column-data editors editable, since
				// setEdit_Style kept them read-only while the table was empty.
				if(data_Op.isEmpty() ){
					data_Op.add(Get_TempRow(5));
					RoleStyle_o.setEditable(true);
					if (ComBoxSel_Style != null) ComBoxSel_Style.setEditable(true);
				}else{
					data_Op.add(data_Op.size(), Get_TempRow(5));
				}
				setTable_UiUpdate(JCTable_Op,ds_Op); 
			}
			if(e.getSource()==jb_op_del){
				JCTable_Op.commitEdit(true);
				// Deletes the selected row or rows after a confirmation dialog; the last column
				// index and function name passed are not read inside.
				remove_row(JCTable_Op, data_Op,4,"Delete_OperatorPower");
				// Selects the new last row; with no rows this range is row -1.
				JCTable_Op.setSelectedCells(new JCCellRange(data_Op.size()-1,0,data_Op.size()-1,0));
				// An empty table goes back to one blank row.
				if(data_Op.size()==0){
					ds_Op.setNumRows(1); JCTable_Op.updateUI();
				}
				else
					setTable_UiUpdate(JCTable_Op,ds_Op); 
			}
			if(e.getSource()==jb_op_comfirm){
				JCTable_Op.commitEdit(true);
				// Validation failure shows its own message and stops here.
				if(!Check_Op()) return;
				// The question differs when the table is empty, where confirming clears the
				// element's permissions; a true answer from the dialog helper abandons the move.
				if (data_Op.size()>0)
				{if (MessageUtil.showYESorNOMessage(uiVO, i18nMsg.getString("ID_MSG_UI_BASE145_REMOVE_PERMISSIONS"))) return;
				}
				else
				{if (MessageUtil.showYESorNOMessage(uiVO, i18nMsg.getString("ID_MSG_UI_BASE146_CONFIRM_CLEAR_AUTHORITY"))) return;
				}
				// Returning to no control type clears the blockade table, so an element is moved
				// to the summary with operation rows only.
				jcb_dis_class.setSelectedIndex(0);
				move_op();
			}
			// Same as the operation add, on the blockade table.
			if(e.getSource()==jb_dis_add){
				JCTable_Auth.commitEdit(true);
				if(data_Auth.isEmpty() ){
					data_Auth.add(Get_TempRow(5));
					RoleStyle_a.setEditable(true);
				}else{
					data_Auth.add(data_Auth.size(), Get_TempRow(5));
				}
				setTable_UiUpdate(JCTable_Auth,ds_Auth);
			}
			if(e.getSource()==jb_dis_del){
				JCTable_Auth.commitEdit(true);
				// Row deletion for the blockade table, as on the operation side.
				remove_row(JCTable_Auth, data_Auth,4,"Delete_DisablePower");
				JCTable_Auth.setSelectedCells(new JCCellRange(data_Auth.size()-1,0,data_Auth.size()-1,0));
				if(data_Auth.size()==0){
					ds_Auth.setNumRows(1);  JCTable_Auth.updateUI();
				}
				else
					setTable_UiUpdate(JCTable_Auth,ds_Auth); 
			}
			if(e.getSource()==jb_dis_comfirm){
				// Commits the edit, validates, asks, then clears the operation table so only
				// blockade rows describe the element.
				JCTable_Auth.commitEdit(true);
				if (!Check_Dis()) return;
				// A true answer from the dialog helper abandons the move.
				if(MessageUtil.showYESorNOMessage(uiVO, i18nMsg.getString("ID_MSG_UI_BASE181_REMOVE_PERMISSIONS"))) return;
				clear_Table_o();
				move_dis();
			}
		}
	};
	/**
	 * 移除选取行
	 */    
	 private int remove_row(PExportTable table, Vector datas,int vcls_oid,String vfun_name){
	 	// -2 is returned when nothing is selected or the user declines; otherwise the row above
	 	// the first deleted one.
	 	String vdel_treeoid = "";int selectrow=-2;
		if (table.getSelectedCells()==null){
			JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE147_TO_DELETE_A_ROW"), i18nMsg.getString("ID_MSG_UI_BASE148_THE_ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
			return selectrow;
		}
		// Reads the first selected range from its text form, assuming it carries row numbers
		// between "R" and "C" markers.
		String cellsStr=table.getSelectedCells().toArray()[0].toString();
        // For a text like "R2C0:R4C0", begin is 2 and end is 4.
        int begin=Integer.parseInt(cellsStr.substring(cellsStr.indexOf("R")+1,cellsStr.indexOf("C")));              
        int end=Integer.parseInt(cellsStr.substring(cellsStr.lastIndexOf("R")+1,cellsStr.lastIndexOf("C")));
		// A range may be given bottom-up, so begin and end are swapped to ascending.
		if(begin!=end){
			if(begin>end){ int temp=begin;begin=end;end=temp; }
			int m=JOptionPane.showConfirmDialog(null, i18nUIField.getString("ID_FLD326_SURETO_DELETE")+(begin+1)+"~"+(end+1)+i18nUIField.getString("ID_FLD327_LINE"), i18nUIField.getString("ID_FLD328_SURE"), JOptionPane.YES_NO_OPTION); 

			if(m==JOptionPane.YES_OPTION){
				for(int i=0;i<end-begin+1;i++){
					datas.removeElementAt(begin);
				}
				selectrow=begin-1;
			}
		}
		else{
			int m=JOptionPane.showConfirmDialog(null, i18nUIField.getString("ID_FLD326_SURETO_DELETE")+(begin+1)+i18nUIField.getString("ID_FLD327_LINE"), i18nUIField.getString("ID_FLD328_SURE"), JOptionPane.YES_NO_OPTION); 
			// A single selected row is removed only when it indexes a real row, not the blank
			// placeholder of an empty table.
			if(m==JOptionPane.YES_OPTION && begin<datas.size()){
				datas.removeElementAt(begin);
				selectrow=begin-1;
			}
		}
		return selectrow;		
	 }

	 /**
	  * Numbers the rows 1..n and sets the row count to n, or 1 for an empty table; 3 rows give
	  * labels 1, 2, 3, while none give no labels and one blank row.
	  */
	 private void setTable_UiUpdate( PExportTable table, JCEditableVectorDataSource ds_label){ 
			 
			Vector<Integer> vec_lable = new Vector<Integer>(); 
			for(int i=0; i<ds_label.getCells().size(); i++)
			vec_lable.add(i+1);
			ds_label.setRowLabels(vec_lable); 
			// Row count comes from the source's own cells, which the code treats as the same rows
			// it edits in data_Op, data_Auth or data_all.
			ds_label.setNumRows((ds_label.getCells().size()>0 ? ds_label.getCells().size() : 1));
			table.updateOnlyUI();
	 }

	 /**
	  * Every operation row needs column data, role and level; a repeated combination of the three
	  * is rejected. The first problem found is shown with its row number and stops the check.
	  */
	 private boolean Check_Op(){
		 Vector<String> vec_op = new Vector<String>(); 
			for(int i=0; i<data_Op.size(); i++){
				java.util.Vector row = (java.util.Vector)(data_Op.get(i));
				String op_select = CloneArray_ChangeStr.NulltoSpace(row.get(0));
				String op_id =  CloneArray_ChangeStr.NulltoSpace(row.get(1));
				String op_level =  CloneArray_ChangeStr.NulltoSpace(row.get(2));
				if(op_select.equals("")){
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE152_UI_OPERATION_AUTHORITY")+(i+1)+i18nMsg.getString("ID_MSG_UI_BASE153_COLUMN_OPTIONS_IS_NOT_EMPTY"),"",JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				if(op_id.equals("")){
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE182_UI_OPERATION_AUTHORITY")+(i+1)+i18nMsg.getString("ID_MSG_UI_BASE154_ROLE_NAME_IS_NOT_EMPTY"),"",JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				if(op_level.equals("")){
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE183_UI_OPERATION_AUTHORITY")+(i+1)+i18nMsg.getString("ID_MSG_UI_BASE155_THE_ROLE_OF_GRADE_IS_NOT_EMPTY"),"",JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				// The key is the three values joined with no separator.
				if(vec_op.contains(op_select+op_id+op_level)){
					int m = CloneArray_ChangeStr.EqualsItem(vec_op, op_select+op_id+op_level) ;
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE184_UI_OPERATION_AUTHORITY")+m+i18nMsg.getString("ID_MSG_UI_BASE156_LINE_AND")+(i+1)+i18nMsg.getString("ID_MSG_UI_BASE157_FOR_CHARACTER_LEVEL")+op_select+i18nMsg.getString("ID_MSG_UI_BASE158_REPEAT"),"",JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				vec_op.add(op_select+op_id+op_level);
			}
			return true;
	 }
	 
	 /**
	  * Replaces the focused element's rows in the summary with one row per operation row; with no
	  * rows this just removes them, clearing the element's operation rights.
	  */
	 private void move_op(){
		 
		// Without a column OID nothing is moved and the summary is unchanged.
		if(UI_Column_OID.equals("")){
			return;
		}
		String comp_obj = jtf_ObjName.getText() ;
		// Any earlier rows for the element, of either permission type, are removed first.
		clearExistCompFromTableA(comp_obj);
		for(int i=0; i<data_Op.size(); i++){
			java.util.Vector row = new java.util.Vector();
			// Summary row, 11 cells: element id, "01" label, role, level, column data, blank end
			// date and control type, level OID, operation OID, blank blockade OID, column OID.
			row.add(comp_obj);
			row.add(htPermissionType.get("01"));
			row.add(StringUtil.NulltoSpace(ds_Op.getTableDataItem(i, 1)));
			row.add(StringUtil.NulltoSpace(ds_Op.getTableDataItem(i, 2)));
			// Column data comes from the operation table's first column.
			row.add(StringUtil.NulltoSpace(ds_Op.getTableDataItem(i, 0)));
			row.add("");
			row.add("");
			row.add(StringUtil.NulltoSpace(ds_Op.getTableDataItem(i, 3)));
			row.add(StringUtil.NulltoSpace(ds_Op.getTableDataItem(i, 4)));
			row.add(""); //disable oid
			row.add(UI_Column_OID);
			data_all.add(row);
		}
		setTable_UiUpdate(JCTable_all, ds_all);
	   }

	    /**
	     * Every blockade row needs role, level and an end date later than now; role and level
	     * pairs must be unique. The first problem found is shown with its row number.
	     */
	    private boolean Check_Dis(){
		 String str_return = "";
		 Vector<String> vec_dis = new Vector<String>(); 
			for(int i=0; i<data_Auth.size(); i++){
				java.util.Vector row = (java.util.Vector)(data_Auth.get(i));
				String dis_id = CloneArray_ChangeStr.NulltoSpace(row.get(0));
				String dis_level =  CloneArray_ChangeStr.NulltoSpace(row.get(1));
				String dis_end =  CloneArray_ChangeStr.NulltoSpace(row.get(2));
				if(dis_id.equals("")){
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE188_BLOCKADE_OF_COLUMN")+(i+1)+i18nMsg.getString("ID_MSG_UI_BASE185_ROLE_NAME_IS_NOT_EMPTY"),"",JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				if(dis_level.equals("")){
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE189_BLOCKADE_OF_COLUMN")+(i+1)+i18nMsg.getString("ID_MSG_UI_BASE186_THE_ROLE_OF_GRADE_IS_NOT_EMPTY"),"",JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				if(dis_end.equals("")){
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE190_BLOCKADE_OF_COLUMN")+(i+1)+i18nMsg.getString("ID_MSG_UI_BASE159_FOR_THE_END_DATE"),"",JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				// The end date is read as yyyy-MM-dd at midnight, so an end date of today is
				// rejected because that midnight has already passed.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date dt_e = sdf.parse(dis_end+" 00:00:00", new ParsePosition(0));
				Calendar cl_s = Calendar.getInstance();
				if(cl_s.getTime().after(dt_e)){
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE166_BLOCKADE_OF_COLUMN")+(i+1)+i18nMsg.getString("ID_MSG_UI_BASE160_END_TIME_IS_GREATER"),"",JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				// Duplicate key is role and level joined with no separator.
				if(vec_dis.contains(dis_id+dis_level)){
					int m = CloneArray_ChangeStr.EqualsItem(vec_dis, dis_id+dis_level) ;

					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE187_BLOCKADE_OF_COLUMN")+(m)+i18nMsg.getString("ID_MSG_UI_BASE193_LINE_AND")+(i+1)+i18nMsg.getString("ID_MSG_UI_BASE161_ROLE_AND_GRADE_REPETITION"),"",JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				vec_dis.add(dis_id+dis_level);
			}
			return true;
		}
		
		 /**
		  * Replaces the focused element's summary rows with one blockade row per table row, or
		  * with a single role-less row when only a control type is chosen; with neither the
		  * element's rows are just removed.
		  */
		 private void move_dis(){
		
	    	// Without a column OID nothing is moved.
	    	if(UI_Column_OID.equals("")){
				return;
			}
			String comp_obj = jtf_ObjName.getText() ;
			clearExistCompFromTableA(comp_obj);
			// Control type is stored as display text; Save_Data converts it to its OID.
			String control_type = jcb_dis_class.getSelectedItem().toString();
			// With role rows: element id, "02" label, role, level, blank column data, end date,
			// control type, level OID, blockade OID, blockade record OID and column OID.
			if(data_Auth.size()>0){
				for(int i=0; i<data_Auth.size(); i++){
					java.util.Vector row = new java.util.Vector();
					row.add(comp_obj);
					row.add(htPermissionType.get("02"));
					row.add(StringUtil.NulltoSpace(ds_Auth.getTableDataItem(i, 0)));
					row.add(StringUtil.NulltoSpace(ds_Auth.getTableDataItem(i, 1)));
					row.add("");
					row.add(StringUtil.NulltoSpace(ds_Auth.getTableDataItem(i, 2)));
					row.add(control_type);
					row.add(StringUtil.NulltoSpace(ds_Auth.getTableDataItem(i, 3)));
					row.add(StringUtil.NulltoSpace(ds_Auth.getTableDataItem(i, 4)));
					row.add(UI_Disable_OID);
					row.add(UI_Column_OID);
					data_all.add(row);
				}
		    }
			else if(!control_type.equals("")){
				// Blockade of a control type with no role rows, matching rows that Query_Disable
				// loads without an AUTH_OID.
				java.util.Vector row = new java.util.Vector();
				row.add(comp_obj);
				row.add(htPermissionType.get("02"));
				row.add(""); row.add("");
				row.add("");  row.add(""); //end date
				row.add(control_type);
				row.add("");
				row.add("");
				row.add(UI_Disable_OID);
				row.add(UI_Column_OID);
				data_all.add(row);
			}
			setTable_UiUpdate(JCTable_all, ds_all);
			
		}    
	    
	    /**
	     * Removes every summary row whose element id equals comp_obj.
	     */
	    private void clearExistCompFromTableA(String comp_obj){
	    	String obj  ;
			for(int i=0; i<data_all.size(); i++){
				obj = ds_all.getTableDataItem(i, 0).toString();
				if(obj.equals(comp_obj)){
					// Stepping the index back re-examines the row that shifted into the removed
					// slot.
					data_all.remove(i); i--;
				}
			}
	    }
	    
	    /**
	     * Discards unsaved summary changes by reloading from the server and leaves edit status.
	     */
	    public void cancel(){
	    	  jcb_UiName.setEnabled(true) ;
	    	  // Runs before lastStatus changes; it disables editing regardless of status.
	    	  initData();  
	          lastStatus = 2; 
	          setStatus(new int[]{4, 15});
	    }
	    
	   public void create(){}
	   public void delete(){}
	   public void email(){}
	   /**
	    * tp is the tab container from the base panel; the current tab is closed.
	    */
	   public void exit(){ tp.removeTabAt(tp.getSelectedIndex()); }
	   public void export(){}
	   public void help(){}
	   public void importData(){}
	   /**
	    * Enters edit status, locks the screen choice so the summary cannot mix screens, and
	    * refocuses the current element so the focus handler reloads it with editing allowed.
	    */
	   public void modify(){
		   // Changing screens would rebuild the summary from the server, so the combo stays locked
		   // until save or cancel.
		   jcb_UiName.setEnabled(false);
		   lastStatus = 4;

			// The shown element was stored in htCompToObj by the focus handler when it gained
			// focus.
			String comp = jtf_ObjName.getText();
			if(!comp.equals("")){
				java.awt.Component p = (java.awt.Component)htCompToObj.get(comp);
				p.requestFocus();
			}
			
			// Edit-status toolbar state, left by save() and cancel().
			setStatus(new int[]{1, 2, 15}) ;
		}
	   public void multiQuery(){}
	   public void print(){}
	   public void refresh(){}
	   /**
	    * Deletes all of the screen's stored permissions, then writes the summary back; a failure
	    * in either returns in edit status with the tables unchanged. On success the panel resets,
	    * reloads the summary and leaves edit status.
	    */
	   public void save(){
		   // Save_Data runs only after the delete succeeded.
		   if(!Del_Data()) return; 
		   if(!Save_Data()) return; 
		   setEdit_Button(false);setEdit_Style(false); 
		   // Clears the element info, since no element is focused after the reload.
		   jck_NeedValcomponent.setSelected(false);
		   jtf_UiInfo.setText("");jtf_ObjName.setText("");
		   jcb_dis_class.setSelectedIndex(0);
		   clear_Table(); 
		   QueryTreeAllPermission();
		   jcb_UiName.setEnabled(true);
		   lastStatus = 1;
		   setStatus(new int[]{4, 15});
	   }
	   /**
	    * Deletes every component permission of TREE_OID on the server; with no screen chosen it
	    * returns false and save() stops. Only an exception counts as failure.
	    */
	   private boolean Del_Data(){
	   	// No screen chosen means there is nothing to delete or save.
	   	if(TREE_OID.equals("")) return false; 
	   	BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg=new Vector();
		arg.add(TREE_OID);
		ResultVO rvo ;
		try{
			// Sends TREE_OID as the only argument.
			BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(), "base.server.cmd.CallPLSQLCmd3", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
		    bvo.setFunctionName("deleteAllCompPermission");
		    rvo = bsa1.doFunc(bvo);
		    Vector result = rvo.getData(); 

		}
		catch(Exception e){
			 setMessage(i18nMsg.getString("ID_MSG_UI_BASE162_FAILED_TO_DELETE"));
			e.printStackTrace(); 
            exUtl.ExceptionNotify(e,"Basicdata UIColumn Del_Data ",this.getClass().toString(),VERSION);
			return false ;
		}	   	
		return true; 
	   }

	   /**
	    * Sends the whole summary as one batch of 11-value rows; an empty summary sends nothing and
	    * succeeds, which after Del_Data leaves the screen with no permissions.
	    */
	   private boolean Save_Data(){
			// Nothing to write once Del_Data has already emptied the server.
			if(data_all.size()==0) return true;
	   		java.util.Vector arg =new java.util.Vector();
		   	for(int i=0; i<data_all.size(); i++){
		   		java.util.Vector arg_1 =new java.util.Vector ();
			   	String comp_obj = ds_all.getTableDataItem(i, 0).toString() ;
			   	// The element id is split at two characters: a 7-character value gives a
			   	// 2-character component id and a 5-character object id, so element ids must be at
			   	// least two characters long.
			   	String _comp_id = comp_obj.substring(0,2);
			   	String _obj_id = comp_obj.substring(2);
			   	// Converts the localized label back to its "01" or "02" code through the reverse
			   	// entries.
			   	String permission_type = htPermissionType.get(ds_all.getTableDataItem(i, 1).toString());
			   	String column_data = StringUtil.NulltoSpace(ds_all.getTableDataItem(i, 4));
			   	String end_time = StringUtil.NulltoSpace(ds_all.getTableDataItem(i, 5));
			   	String control_type = StringUtil.NulltoSpace(ds_all.getTableDataItem(i, 6));
			   	// Control-type text must be a key of ht_class_OID, the combo's name-to-OID map.
			   	if(!control_type.equals(""))
			   		control_type = ht_class_OID.get(control_type).toString();
			   	String role_level_oid = StringUtil.NulltoSpace(ds_all.getTableDataItem(i, 7));
			   	String permission_oid = StringUtil.NulltoSpace(ds_all.getTableDataItem(i, 8));
			   	String disable_oid = StringUtil.NulltoSpace(ds_all.getTableDataItem(i, 9));
			   	String component_oid = StringUtil.NulltoSpace(ds_all.getTableDataItem(i, 10));
			   	
			   	// Argument order: component id, object id, permission code, column data, end date,
			   	// control type OID, role-level OID, permission OID, blockade OID, column OID, tree
			   	// OID.
			   	arg_1.add(_comp_id);
			   	arg_1.add(_obj_id);
			   	arg_1.add(permission_type);
			   	arg_1.add(column_data);
			   	arg_1.add(end_time); 
			   	arg_1.add(control_type); 
			   	arg_1.add(role_level_oid); 
			   	arg_1.add(permission_oid); 
			   	arg_1.add(disable_oid); 
			   	arg_1.add(component_oid); 
			   	arg_1.add(TREE_OID);
			   	
			   	// Each row is a nested vector in the argument list.
			   	arg.add(arg_1);
		   	}
	   	
	   	BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		
	    ResultVO rvo;
	    try{
		   	// Saves the whole batch in one server call.
		   	BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(), "base.server.cmd.CallPLSQLCmd4", arg);
		    bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
		    bvo.setFunctionName("saveCompAllPermission");
		    rvo = bsa1.doFunc(bvo);
		    Vector result = rvo.getData(); 
		    // A server error answers no data.
		    if (result == null) throw new Exception(rvo.getErrorMessage());
		}catch(Exception e){
			 setMessage(i18nMsg.getString("ID_MSG_UI_BASE192_SAVE_FAILED"));
			 e.printStackTrace(); 
             exUtl.ExceptionNotify(e,"Basicdata UIColumn Save_Data ",this.getClass().toString(),VERSION);
             return false ;
		}
		setMessage(i18nMsg.getString("ID_MSG_UI_BASE191_SAVE_SUCCESS"));  
		return true; 
	  }
	   
	  /**
	   * Sends a role string, tree, component and object ids to the server function named funName;
	   * the class argument is appended only when non-blank, so the function receives four or five
	   * arguments.
	   */
	  private boolean Save_Data( String vstr_rolesave, String funName, String vtree_oid, String vcomp_id, String vobj_id, String vdis_class){
				 
			BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
			java.util.Vector arg=new java.util.Vector();
			    
			arg.add(vstr_rolesave); 
			arg.add(vtree_oid);
			arg.add(vcomp_id);
			arg.add(vobj_id);

			// A blank class is left out rather than sent empty.
			if(!vdis_class.equals(""))
				arg.add(vdis_class);
		    ResultVO rvo;
		    try{
		    	BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(), "base.server.cmd.CallPLSQLCmd3", arg);
			    bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			    bvo.setFunctionName(funName);
			    rvo = bsa1.doFunc(bvo);
			    Vector result = rvo.getData(); 
		    }catch(Exception e){
		    	 setMessage(i18nMsg.getString("ID_MSG_UI_BASE164_SAVE_FAILED"));
		    	 e.printStackTrace(); 
                 exUtl.ExceptionNotify(e,"Basicdata UIColumn Save_Data ",this.getClass().toString(),VERSION);
                 return false ;
			}
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE163_SAVE_SUCCESS"));  
			return true;
	    } 
	  
	   public void singleQuery(){}
	    
	   /**
	    * Loads the element's stored operation rights into the operation table; a failed call
	    * leaves it empty. When rows come back the operation tab is brought to the front.
	    */
	   private void Query_Operator(String vtree_oid, String vcomp_id, String vobj_id){
		data_Op.clear();
		Hashtable row ;
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		java.util.Vector arg=new java.util.Vector();
		
		arg.add(vtree_oid);
		arg.add(vcomp_id);
		arg.add(vobj_id);
			
		ResultVO rvo;
		
		try{
			BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			bvo.setFunctionName("Query_OperatorPower");
		
			rvo = bsa1.doFunc(bvo);

			Vector result = rvo.getData();
			// Data starts at element 1 of the result.
			for(int i=1; i<result.size(); i++){
				row = (Hashtable)result.get(i);
				// Each row sets the column OID, so the last row's value remains.
				UI_Column_OID = StringUtil.NulltoSpace(row.get("UI_COLUMN_OID")); 
				Vector vec_temp = new Vector();
				vec_temp.add(row.get("UI_COLUMN_DATA"));vec_temp.add(row.get("ROLE_NAME"));vec_temp.add(row.get("ROLE_LEVEL"));
				vec_temp.add(row.get("ROLE_LEVEL_OID"));vec_temp.add(row.get("UI_OPERATION_OID"));
				vec_temp.add(UI_Column_OID);
				data_Op.add(vec_temp);
			}		
		}
		catch(Exception e){
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata UIColumn Query_Operator ",this.getClass().toString(),VERSION);
		}
		// No rows shows one blank row; otherwise the operation tab is selected.
		if(data_Op.size()==0)
			ds_Op.setNumRows(1);
		else
			jplUnder_jtb.setSelectedIndex(0);
		setTable_UiUpdate(JCTable_Op,ds_Op); 
	}
	/**
	 * Loads the element's blockade rights; rows with an AUTH_OID become table rows, and the last
	 * row's control type is selected in the combo. Runs after Query_Operator, so the blockade tab
	 * wins when both have data.
	 */
	private void Query_Disable(String vtree_oid, String vcomp_id, String vobj_id){
		data_Auth.clear();
		Hashtable row ;
		String vjcb_cls = "";
		// Reset per element; only blockade rows set it again.
		UI_Disable_OID = "" ;
		// The column OID set by Query_Operator is kept here; blockade rows, if any, overwrite it.
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		java.util.Vector arg=new java.util.Vector();
		
		arg.add(vtree_oid);
		arg.add(vcomp_id);
		arg.add(vobj_id);
		
		
		ResultVO rvo;
		
		try{
			BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			bvo.setFunctionName("Query_DisablePower");
		
			rvo = bsa1.doFunc(bvo);

			Vector result = rvo.getData();
			// Each row overwrites both OIDs, so the last row's values remain.
			for(int i=1; i<result.size(); i++){
				row = (Hashtable)result.get(i);
				UI_Column_OID  = row.get("UI_COLUMN_OID").toString() ;
				UI_Disable_OID = row.get("UI_DISABLE_OID").toString() ;
				String authOid = StringUtil.NulltoSpace(row.get("AUTH_OID"));
				// Rows without an AUTH_OID carry only a control type and add no table row.
				if(!authOid.equals("")){
					Vector vec_temp = new Vector();
					vec_temp.add(row.get("ROLE_NAME")); vec_temp.add(row.get("ROLE_LEVEL"));
					vec_temp.add(row.get("END_DATE"));  vec_temp.add(row.get("ROLE_LEVEL_OID"));
					vec_temp.add(row.get("AUTH_OID"));
					data_Auth.add(vec_temp);
				}
				// The control type of the last row is the one selected.
				vjcb_cls = CloneArray_ChangeStr.NulltoSpace(row.get("CONTROL_TYPE"));
			}		
		}
		catch(Exception e){
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata UIColumn Query_Disable ",this.getClass().toString(),VERSION);
		}
		
		// Selecting the type fires the combo listener, which in edit status enables the blockade
		// buttons.
		if(!vjcb_cls.equals("")){
			jcb_dis_class.setSelectedItem(vjcb_cls);
			jplUnder_jtb.setSelectedIndex(1);
		}
			
		// No rows shows one blank row; otherwise the blockade tab is selected.
		if(data_Auth.size()==0)
			ds_Auth.setNumRows(1); 
		else
		jplUnder_jtb.setSelectedIndex(1);
		setTable_UiUpdate(JCTable_Auth,ds_Auth); 
	
	}
	
	/**
	 * A row of cols empty strings, used as a new table row.
	 */
	private Vector Get_TempRow(int cols){
		java.util.Vector temp = new java.util.Vector();
		for(int i=0;i<cols;i++){
			temp.add("");
		}
		return temp;
	}
	
	/**
	 * Fills the role maps from the server. Rows (A, R1, 1, L1), (A, R1, 2, L2) and (B, R2, blank,
	 * blank) give names {A: R1, B: R2} and levels {R1: {1: L1, 2: L2}, R2: {}}.
	 */
	private void QueryAllRole(){
		htRoleNameOid.clear();
		htRoleOidLevel.clear();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		java.util.Vector arg=new java.util.Vector();
	
		ResultVO rvo;
		
		try{
			BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			bvo.setFunctionName("QueryAllRoleAndLevel");
		
			rvo = bsa1.doFunc(bvo);

			java.util.Vector result = rvo.getData();
			for(int i=1; i<result.size(); i++){
				Hashtable row = (Hashtable)result.get(i);
				String roleName = row.get("ROLE_NAME").toString();
				String roleOid = row.get("ROLE_OID").toString();
				String roleLevelId = StringUtil.NulltoSpace(row.get("ROLE_LEVEL"));
				String roleLevelOid = StringUtil.NulltoSpace(row.get("ROLE_LEVEL_OID"));
				// The first OID seen for a role name is kept.
				if(!htRoleNameOid.containsKey(roleName)){
					htRoleNameOid.put(roleName, roleOid);
				}
				// Every role gets a level table, even an empty one, so later lookups by role OID
				// find one.
				if(!htRoleOidLevel.containsKey(roleOid)){
					htRoleOidLevel.put(roleOid, new Hashtable());
				}
				// Rows without a level OID add no level.
				if(!roleLevelOid.equals("")){
					Hashtable<String, String> ht = htRoleOidLevel.get(roleOid);
					ht.put(roleLevelId, roleLevelOid);
				}
			}		
		}
		catch(Exception e){
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata UIColumn QueryAllRole ",this.getClass().toString(),VERSION);
		}
	}
	
	/**
	 * Fills the screen combo with a blank first entry and every child node of the program tree
	 * except this panel itself, recording each entry's class name and tree OID.
	 */
	private void QueryUiName(){
		jcb_UiName.addItem("");
		
		// Class.toString() gives "class " followed by the name; dropping the first six characters
		// leaves the qualified name to compare with PROGRAM.
		String ownerProgramPath = self.getClass().toString() ;
		ownerProgramPath = ownerProgramPath.substring(6,ownerProgramPath.length());
		
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		java.util.Vector arg=new java.util.Vector();
		
		arg.add("");   //all 
			
		ResultVO rvo;
		
		try{
			BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			bvo.setFunctionName("Query_Tree");
		
			rvo = bsa1.doFunc(bvo);

			Vector result = rvo.getData();
			for(int i=1; i<result.size(); i++){
				Hashtable row = (Hashtable)result.get(i);
				String vmain = CloneArray_ChangeStr.NulltoSpace(row.get("PARENT"));
				// Only rows with a parent node are listed.
				if(!vmain.equals("")){
					String program = StringUtil.NulltoSpace(row.get("PROGRAM"));  // 屏蔽自身
					// This panel leaves itself out of the list.
					if(!program.equals(ownerProgramPath)){
						// Key is PROGRAM_ID followed directly by NAME; a repeated key adds a
						// second combo entry but the maps keep the later row.
						jcb_UiName.addItem(CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID")) + 
                    			CloneArray_ChangeStr.NulltoSpace(row.get("NAME")));
						ht_UiName.put(CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID")) + 
                    			CloneArray_ChangeStr.NulltoSpace(row.get("NAME")), row.get("PROGRAM").toString());
						ht_UiTreeOid.put(CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID")) + 
                    			CloneArray_ChangeStr.NulltoSpace(row.get("NAME")), row.get("TREE_OID").toString());
					}
				}
			}		
		}
		catch(Exception e){
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata UIColumn QueryUiName ",this.getClass().toString(),VERSION);
		}
	}
	
	/**
	 * Builds a one-line summary of the roles assigned to the screen's tree node, grouping levels
	 * per role: rows (A, 1), (A, 2), (B, 3) give "A(1,2) B(3) ", with roles in Hashtable order.
	 */
	private String QueryTreeAssignRole(){
		if(TREE_OID.equals("")) return "";
		Hashtable htAssignInfo = new Hashtable();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		java.util.Vector arg=new java.util.Vector();
		
		arg.add(TREE_OID);
			
		ResultVO rvo;
		
		try{
			BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			bvo.setFunctionName("getTree_assign_role");
		
			rvo = bsa1.doFunc(bvo);

			Vector result = rvo.getData();
			// Data starts at element 1 of the result.
			for(int i=1; i<result.size(); i++){
				Hashtable row = (Hashtable)result.get(i);
				String role_name = row.get("ROLE_NAME").toString();
				String role_level = row.get("ROLE_LEVEL").toString();
				// A repeated role appends its level after a comma.
				if(!htAssignInfo.containsKey(role_name)){
					htAssignInfo.put(role_name, role_level);
				}else{
					String info = htAssignInfo.get(role_name).toString();
					htAssignInfo.put(role_name, info+","+role_level);
				}
			}		
		}
		catch(Exception e){
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata UIColumn QueryTreeAssignRole ",this.getClass().toString(),VERSION);
		}
		// No roles, or a failed call, returns an empty string.
		if(htAssignInfo.size()>0){
			String str = "";
			Iterator it = htAssignInfo.keySet().iterator();
			while(it.hasNext()){
				String roleName = it.next().toString();
				String roleLevel = htAssignInfo.get(roleName).toString();
				str += roleName+"("+roleLevel+") ";
			}
			return str;
		}else return "";
	}
	// query all permission info
	private void QueryTreeAllPermission(){
		// Cleared first, so a blank screen choice leaves an empty summary.
		clear_Table_a();
		String uiName = StringUtil.NulltoSpace(jcb_UiName.getSelectedItem());
		if(uiName.equals("")) return ;
		Hashtable htAssignInfo = new Hashtable();
		// The combo text is a key of ht_UiTreeOid, set by QueryUiName.
		String treeOid = ht_UiTreeOid.get(uiName).toString(); 
		
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		java.util.Vector arg=new java.util.Vector();
		
		arg.add(treeOid);
			
		ResultVO rvo;
		
		try{
			BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			bvo.setFunctionName("QueryTreeAllPermission");
		
			rvo = bsa1.doFunc(bvo);

			Vector result = rvo.getData();
			for(int i=1; i<result.size(); i++){
				Hashtable row = (Hashtable)result.get(i);
				Vector newRow = new Vector();
					newRow.add(StringUtil.NulltoSpace(row.get("COMP_OBJ")));
					// Stored codes are shown as localized labels; a code other than "01" or "02"
					// gives a null cell.
					newRow.add(htPermissionType.get(StringUtil.NulltoSpace(row.get("PERMISSION_TYPE"))));
					newRow.add(StringUtil.NulltoSpace(row.get("ROLE_NAME")));
					newRow.add(StringUtil.NulltoSpace(row.get("ROLE_LEVEL")));
					newRow.add(StringUtil.NulltoSpace(row.get("UI_COLUMN_DATA")));
					newRow.add(StringUtil.NulltoSpace(row.get("END_DATE")));
					newRow.add(StringUtil.NulltoSpace(row.get("CONTROL_TYPE")));
					newRow.add(StringUtil.NulltoSpace(row.get("ROLE_LEVEL_OID")));
					newRow.add(StringUtil.NulltoSpace(row.get("PERMISSION_OID")));
					newRow.add(StringUtil.NulltoSpace(row.get("UI_DISABLE_OID")));
					newRow.add(StringUtil.NulltoSpace(row.get("UI_COLUMN_OID")));
					data_all.add(newRow);
			}		
		}
		catch(Exception e){
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata UIColumn QueryTreeAllPermission ",this.getClass().toString(),VERSION);
		}
		// No rows shows one blank row.
		if(data_all.size()==0) ds_all.setNumRows(1);
		setTable_UiUpdate(JCTable_all, ds_all);
		
	}
	
	/**
	 * Takes a report OID and does nothing with it.
	 */
	public void setReportOid(String reportOid){}

	/**
	 * This panel reports no map of elements needing permission control.
	 */
	public java.util.Hashtable needValidateComponents(){
		return null;
	}
	
	/**
	 * Modal dialog listing the staff of one role level; its table is built and shown in run, on
	 * the thread started by the summary table's double-click handler.
	 */
	class _dept_emp extends JDialog implements Runnable{
		private PExportTable JCTable_D;	
		private Vector column_D;
		private Vector<String> row_D;
		private Vector data_D = new Vector();
		private JCEditableVectorDataSource ds_D;
		Vector result ; 

		/**
		 * result is the server answer from getRoleEmp, possibly null.
		 */
		public _dept_emp(Vector result) {
			this.result = result;
			// Being modal, setVisible(true) in run blocks that thread until the dialog closes.
			setModal(true);	
			setTitle(i18nUIField.getString("ID_FLD319_THE_ROLE_OF_STAFF_LIST"));
		    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		    setSize(new Dimension(1000,600)); 
		    
		}

		/**
		 * Builds the table, fills it, then shows the dialog.
		 */
		public void run(){    
			Container con = getContentPane();
			con.setLayout(new BorderLayout());

			init_Table_D();
			setTableData() ;
			con.add(JCTable_D, BorderLayout.CENTER);
			setVisible(true);
		}
		
		/**
		 * Read-only eight-column table: role, level, name, number, department, agency flag, agency
		 * role and agency staff name.
		 */
		private void init_Table_D(){
			column_D = new Vector(); 
			column_D.add(i18nUIField.getString("ID_FLD309_ROLE"));
			column_D.add(i18nUIField.getString("ID_FLD310_THE_ROLE_OF_GRADE"));
			column_D.add(i18nUIField.getString("ID_FLD320_NAME"));
			column_D.add(i18nUIField.getString("ID_FLD321_NUMBER"));
			column_D.add(i18nUIField.getString("ID_FLD322_STAFF_DEPARTMENTS")); 
			column_D.add(i18nUIField.getString("ID_FLD323_WHETHER_THE_AGENCY_STAFF")); 
			column_D.add(i18nUIField.getString("ID_FLD324_AGENCY_EMPLOYEE_ROLE")); 
			column_D.add(i18nUIField.getString("ID_FLD325_BY_THE_AGENCY_STAFF_NAME")); 
			
			row_D  = new Vector(); 
			ds_D = new JCEditableVectorDataSource();
			JCTable_D = new PExportTable(uiVO, "JCTable_D",null,"EMP"); 
			
			JCCellStyle defaultStyle = new JCCellStyle(JCTable_D.getDefaultCellStyle());
			defaultStyle.setRepeatBackgroundColors(bgrepeat);   
			defaultStyle.setRepeatBackground(1) ;
			defaultStyle.setEditable(false);
			defaultStyle.setHorizontalAlignment(2);
			JCTable_D.setCellStyle(-997,-997,defaultStyle) ;
			
			JCCellStyle labelStyle = new JCCellStyle(JCTable_D.getDefaultCellStyle());
		    labelStyle.setCellBorder(new JCCellBorder(4));
		    labelStyle.setBackground(new java.awt.Color(153, 153, 204));
		    labelStyle.setHorizontalAlignment(0);
		    JCTable_D.setCellStyle(-1, -1, labelStyle);
		    
		    ds_D.setColumnLabels(column_D);
		    ds_D.setNumColumns(column_D.size()); 
		    ds_D.setNumRows(1);//set rows
			ds_D.setRowLabels(row_D);
			ds_D.setCells(data_D);
			JCTable_D.setDataSource(ds_D);
			
			JCTable_D.setPixelWidth(-1,33001);
			JCTable_D.setSelectedBackground(new Color(206, 231, 255)) ; 
			JCTable_D.setSelectionPolicy(2); 
		}
		
		/**
		 * Turns each result row into a table row, skipping element 0; a null or empty result
		 * leaves one blank row.
		 */
		private void setTableData(){
			data_D.clear();ds_D.setNumRows(1);JCTable_D.updateOnlyUI();
			// The table is cleared first, so an empty result still shows a clean table.
			if (result == null || result.size() ==0) return;
			Hashtable ht;
			String is_agent_emp ; 
			// Data starts at element 1 of the result.
			for(int i=1; i < result.size(); i++){
				ht = (Hashtable)result.get(i);		
				Vector row = new Vector();
				row.add(StringUtil.NulltoSpace(ht.get("ROLE_NAME")));
				row.add(StringUtil.NulltoSpace(ht.get("ROLE_LEVEL")));
				row.add(StringUtil.NulltoSpace(ht.get("CNAME")));
				row.add(StringUtil.NulltoSpace(ht.get("EMPLOYEE_ID")));
				row.add(StringUtil.NulltoSpace(ht.get("C_DEPT_NAME")));
				is_agent_emp = StringUtil.NulltoSpace(ht.get("IS_AGENT")); 
				// IS_AGENT "1" becomes true; any other value, blank included, becomes false.
				if (is_agent_emp.equals("1"))
						row.add(Boolean.valueOf(true));
				else row.add(Boolean.valueOf(false));
				row.add(StringUtil.NulltoSpace(ht.get("AGENT_ROLE")));
				row.add(StringUtil.NulltoSpace(ht.get("ORIGINAL_CNAME")));
								
				data_D.add( row );
			}
			ds_D.setNumRows(data_D.size()>0? data_D.size():1); 
			JCTable_D.updateOnlyUI();
		}
		
	}


}
