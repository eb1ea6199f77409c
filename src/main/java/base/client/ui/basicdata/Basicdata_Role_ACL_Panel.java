/*
 * Builds the editing panel for one access level of a role, with a table of interface permissions
 * (tree name, a set-permission checkbox, a Q/M/A power and a hidden oid) beside a table of
 * employees. The plus and minus buttons edit the Vectors that back both tables. A minus button can
 * also delete saved rows on the server through the BASE_BASICDATA_ROLE_ACL package, and two more
 * buttons move checked employees to another level or remove the highest level. The owning
 * Basicdata_Role_ACL frame calls SetStr_Data to bind role, level and previous level, then
 * setRoleName_Edit to unlock editing. At save time it calls SaveCheck_Role on each level panel in
 * turn, threading the same map and Vector through them, and then calls GetData_ToSave to send the
 * rows.
 */
package base.client.ui.basicdata;

import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.ExceptionUtil;
import base.client.util.MessageUtil;
import base.client.util.StringUtil;
import base.client.util.component.PEmployee_Multiple_Choice;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJLabel;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.cell.editors.JCCheckBoxCellEditor;
import com.klg.jclass.cell.editors.JCComboBoxCellEditor;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

@SuppressWarnings("all")
public class Basicdata_Role_ACL_Panel extends JPanel {
	/**
	 * Passed to ExceptionUtil with every reported exception.
	 */
	public static final String VERSION = "$Name:  $, $Id: Basicdata_Role_ACL_Panel.java,v 1.26 2016/03/24 00:14:42 dev_user Exp $";
	public static final String COPYRIGHT="Copyright (c) 2008 Example Corp. All Rights Reserved.";
    private static final long serialVersionUID = 8557487077645883290L;
	/**
	 * Set in init so the anonymous listeners can reach this panel's toolkit and fields.
	 */
	private Basicdata_Role_ACL_Panel self;
    /**
     * Owning frame; it supplies the singleQuery refresh, the tab pane and the parallel per-level
     * lists used when a level is removed.
     */
    private Basicdata_Role_ACL mainFrame;
    
    //界面权限
    private PExportTable JCTable_UiPower;
	private Vector column_Label;                   // JCTable标题栏标签
	private Vector<String> row_Label;    
	/**
	 * Row Vectors of the permission table, each laid out as the _ui_* indices; ds reads this same
	 * Vector through setCells, so changes show after setTable_UiUpdate.
	 */
	private Vector data = new Vector();
	private JCEditableVectorDataSource ds;	    // 页面数据模型 (界面权限)
	/**
	 * Three editors for the power column, holding Q/M/A, Q/M and Q alone, so a level can be held
	 * to no more than the previous level granted.
	 */
	private JCCellStyle amqStyle;
	private List<String> amqlist = new ArrayList<String>();
	private JCCellStyle mqStyle;
	private List<String> mqlist = new ArrayList<String>();
	private JCCellStyle qStyle;
	private List<String> qlist = new ArrayList<String>();
	private JCCellStyle treeStyle;	
	/**
	 * Entries are split on "^" and only the part before it is used as the tree name; replaced by
	 * SetStr_Data.
	 */
	private List lt_tree = new ArrayList();
	/**
	 * Level ids offered in the move-to combo by setLevel.
	 */
	private List list_level = new ArrayList();
	/**
	 * Maps a tree name to the value kept in the hidden oid column and sent to the server on save
	 * and delete.
	 */
	private Hashtable<String,String> ht_tree;            //页面权限树
	/**
	 * Keyed as "<level>^<tree name>"; lookups always use _Previous_level, so a new row inherits
	 * what the level above granted.
	 */
	private Hashtable<String,String> ht_SelectUiPower = new Hashtable<String, String>();//页面权限树的权限
	
	//人员权限
	private PExportTable JCTable_Emp;
	private Vector column_Emp;                     // JCTable标题栏标签
	private Vector<String> row_Emp; 
	private Vector data_Emp = new Vector();
	private JCEditableVectorDataSource ds_Emp;	    // 页面数据模型 (人员权限)
	private PJButton jb_UiAdd;
	private PJButton jb_UiDel;
	private PJButton jb_EmpAdd;
	private PJButton jb_EmpDel;

	private int _selectrow_ui = - 1;
	private int _selectrow_emp = - 1;

	private UI_InitVO uiVO;
	private Color[] bgrepeat = new Color[] { Color.lightGray, Color.white };
	private i18nUtil i18nUIField;				//i18n
	private i18nUtil i18nMsg;				//i18n
	
	/**
	 * Level "0" is treated as the top level: its new rows default to power A and only admins may
	 * edit it.
	 */
	private String _Chang_Role = "";                   //当前记录点selectRole
	private String _Chang_LevelId = "";                //当前记录点的Level_id
	private String _Previous_level = "";
	
	/**
	 * Column indices of the permission rows; code elsewhere also uses the literals 0 to 3 for the
	 * same columns.
	 */
	private static final int _ui_name = 0;         //JCTable的界面权限各个字段
	private static final int _ui_setpower = 1;
	private static final int _ui_power = 2;
	private static final int _ui_oid = 3;
	
	/**
	 * Column indices of the employee rows; column 0 holds the Boolean checked by the move button.
	 */
	private static final int _emp_choose = 0;     //JCTable的人员权限各个字段
	private static final int _emp_id = 1;
	private static final int _emp_name = 2;
	private static final int _emp_dept = 3;
	private static final int _emp_oid = 4;
	
	private PJLabel jl_move;
	private PJComboBox jcb_movelevel;
	private PJButton jb_ok;   //转移人员到指定level
	private PJButton jb_removeLevel;  //移除指定level
	
	/**
	 * ht_trees is kept by reference, not copied, so the frame and every level panel share one map.
	 */
	public Basicdata_Role_ACL_Panel(UI_InitVO uiVO,Basicdata_Role_ACL mainframe,Hashtable<String,String> ht_trees) {
		this.uiVO = uiVO;
		this.mainFrame = mainframe;
		ht_tree = ht_trees;
		i18nUIField = new i18nUtil(uiVO,"base","UIField");			//i18n
		i18nMsg = new i18nUtil(uiVO,"base","Message");			//i18n
		init();
	}

	/**
	 * Both tables are built first because their bounds are set here; each table is the screen
	 * height minus 300 pixels tall.
	 */
	private void init() {
		self = this;
		this.setLayout(null);
		
		init_UiTable();
		init_EmpTable();
		
		//组件属性设置
		Dimension di = this.getToolkit().getScreenSize();
		JCTable_UiPower.setBounds(new Rectangle(5, 50, 350, di.height - 300));
		jb_UiAdd = new PJButton("J1","+");
		jb_UiAdd.setMargin(new Insets(0,0,0,0));
		jb_UiAdd.setBounds(new Rectangle(5, 35, 30, 15));
		jb_UiDel = new PJButton("J2","-");
		jb_UiDel.setMargin(new Insets(0,0,0,0));
		jb_UiDel.setBounds(new Rectangle(35, 35, 30, 15));
		
		JCTable_Emp.setBounds(new Rectangle(430, 50, 350, di.height - 300));
		jb_EmpAdd = new PJButton("J3","+");
		jb_EmpAdd.setMargin(new Insets(0,0,0,0));
		jb_EmpAdd.setBounds(new Rectangle(430, 35, 30, 15));
		jb_EmpDel = new PJButton("J4","-");
		jb_EmpDel.setMargin(new Insets(0,0,0,0));
		jb_EmpDel.setBounds(new Rectangle(460, 35, 30, 15));
		
		jl_move = new PJLabel("L1",i18nUIField.getString("ID_FLD274_THE_TRANSFER_OF_PERSONNEL_TO"));
		jl_move.setBounds(new Rectangle(430, 5, 70, 20));
		jcb_movelevel = new PJComboBox("P1");
		jcb_movelevel.setBounds(new Rectangle(505, 5, 60, 20));
		jb_ok = new PJButton("J5",i18nUIField.getString("ID_FLD275_SURE"));
		jb_ok.setBounds(new Rectangle(575, 5, 60, 20));
		jb_removeLevel = new PJButton("J6",i18nUIField.getString("ID_FLD276_REMOVE_CLASS"));
		jb_removeLevel.setMargin(new Insets(0,0,0,0));
		jb_removeLevel.setBounds(new Rectangle(5, 5, 80, 20));
		
		jb_UiAdd.addActionListener(actionlistener);
		jb_UiDel.addActionListener(actionlistener);
		jb_EmpAdd.addActionListener(actionlistener);
		jb_EmpDel.addActionListener(actionlistener);
		jb_removeLevel.addActionListener(actionlistener);
		jb_ok.addActionListener(actionlistener);
		
		//添加组件
		this.add(JCTable_UiPower);
		this.add(jb_UiAdd);
		this.add(jb_UiDel);
		this.add(JCTable_Emp);
		this.add(jb_EmpAdd);
		this.add(jb_EmpDel);
		this.add(jl_move);
		this.add(jcb_movelevel);
		this.add(jb_ok);
		this.add(jb_removeLevel);
		
		// Starts locked: with is_admin "0" and an empty level id, setRoleName_Edit computes false.
		moveLovel_visible(false);
		setRoleName_Edit("0",false);//默认不能编辑
	}

	/**
	 * methodName : init_UiTable()
	 * Description: 初始化UiPower的table
	 * @param
	 * @return
	 */
	private void init_UiTable(){
		// 表列抬头
	    column_Label = new Vector();
		column_Label.add(_ui_name,i18nUIField.getString("ID_FLD277_UINAME"));
		column_Label.add(_ui_setpower,i18nUIField.getString("ID_FLD278_SET_UP_JURISDICTION"));
		column_Label.add(_ui_power,i18nUIField.getString("ID_FLD279_JURISDICTION"));
		// Label for the oid column, which is hidden below.
		column_Label.add(_ui_oid,"tree_oid");
		
		// 行号
		row_Label = new Vector();
	    ds = new JCEditableVectorDataSource();
		JCTable_UiPower = new PExportTable(uiVO,"C1", null,"RolePanel");
		
		// Base style for all cells: read-only, left aligned, with lightGray and white alternating
		// row backgrounds.
		JCCellStyle defaultStyle = new JCCellStyle(JCTable_UiPower.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground( 1 ); //奇偶背景交替
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2); //水平测排列
		JCTable_UiPower.setCellStyle(-997,-997, defaultStyle);

		//列标题样式
		JCCellStyle labelStyle = new JCCellStyle(JCTable_UiPower.getDefaultCellStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153,153,204));
		labelStyle.setHorizontalAlignment(0);           //水平居中
		JCTable_UiPower.setCellStyle(-1,-1,labelStyle);

		// Checkbox editor for the set-permission column; whether it can be edited is switched by
		// setRoleName_Edit.
		treeStyle = new JCCellStyle(defaultStyle); 			//单选框
		treeStyle.setCellEditor(new JCCheckBoxCellEditor());
        treeStyle.setEditable(false);
        treeStyle.setHorizontalAlignment(2); //水平测排列
        JCTable_UiPower.setCellStyle(-997,_ui_setpower, treeStyle);
		
		// These editor styles are applied per cell by the mouse listener and setPowerStyle, not to
		// the whole column.
		amqStyle = new JCCellStyle(defaultStyle); 			//ComboBox
		amqlist.add("Q");
		amqlist.add("M");
		amqlist.add("A");
		amqStyle.setCellEditor(new JCComboBoxCellEditor(amqlist.toArray()));
		amqStyle.setEditable(false);
		
		mqStyle = new JCCellStyle(defaultStyle); 			//ComboBox
		mqlist.add("Q");
		mqlist.add("M");
		mqStyle.setCellEditor(new JCComboBoxCellEditor(mqlist.toArray()));
		mqStyle.setEditable(false);
		
		qStyle = new JCCellStyle(defaultStyle); 			//ComboBox
		qlist.add("Q");
		qStyle.setCellEditor(new JCComboBoxCellEditor(qlist.toArray()));
		qStyle.setEditable(false);
		
		ds.setColumnLabels(column_Label);
		ds.setNumColumns(column_Label.size());
	    // One row is always shown even when data is empty; setTable_UiUpdate keeps the same floor
	    // of 1.
	    ds.setNumRows(1);
	    ds.setRowLabels(row_Label);
	    ds.setCells(data);
	    
        JCTable_UiPower.setDataSource(ds);
        
        JCTable_UiPower.setPixelWidth(_ui_name, 150);
        JCTable_UiPower.setPixelWidth(_ui_setpower, 80);
        JCTable_UiPower.setPixelWidth(_ui_power, 60);
        // A width of 0 for index -1 hides the row-label column.
        JCTable_UiPower.setPixelWidth(-1, 0);
        JCTable_UiPower.setColumnHidden(_ui_oid, true);      //隐藏uioid列
        
		JCTable_UiPower.setSelectedBackground(new Color(206,231,255));
		//设置选取方式 M_CELL 操作格  M_ADD 为增加操作格 M_ROW 为操作行 M_COLUMN 为操作列
		JCTable_UiPower.setSelectionPolicy(2);
	}
	
	/**
	 * methodName : init_EmpTable()
	 * Description: 初始化Emp的table
	 * @param
	 * @return
	 */
	private void init_EmpTable(){
		// 表列抬头
	    column_Emp = new Vector();
		// The checkbox column's header value is the Boolean false rather than a text label.
		column_Emp.add(_emp_choose,false);
		column_Emp.add(_emp_id,i18nUIField.getString("ID_FLD280_NUMBER"));
		column_Emp.add(_emp_name,i18nUIField.getString("ID_FLD281_NAME"));
		column_Emp.add(_emp_dept,i18nUIField.getString("ID_FLD282_DEPARTMENT"));
		column_Emp.add(_emp_oid,"emp_oid");
		
		// 行号
		row_Emp = new Vector();
	    ds_Emp = new JCEditableVectorDataSource();
		JCTable_Emp = new PExportTable(uiVO,"C2", null,"RolePanel");
		
		JCCellStyle defaultStyle = new JCCellStyle(JCTable_Emp.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground( 1 ); //奇偶背景交替
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2); //水平测排列
		JCTable_Emp.setCellStyle(-997,-997, defaultStyle);

		//列标题样式
		JCCellStyle labelStyle = new JCCellStyle(JCTable_Emp.getDefaultCellStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153,153,204));
		labelStyle.setHorizontalAlignment(0);           //水平居中
		JCTable_Emp.setCellStyle(-1,-1,labelStyle);
		
		JCCellStyle checkStyle = new JCCellStyle(defaultStyle); 			//多选框
		checkStyle.setCellEditor(new JCCheckBoxCellEditor());
		checkStyle.setEditable(true);
        checkStyle.setHorizontalAlignment(0); //水平居中
        JCTable_Emp.setCellStyle(-997,_emp_choose, checkStyle);
		
		ds_Emp.setColumnLabels(column_Emp);
		ds_Emp.setNumColumns(column_Emp.size());
	    ds_Emp.setNumRows(1);
	    ds_Emp.setRowLabels(row_Emp);
	    ds_Emp.setCells(data_Emp);
	    
        JCTable_Emp.setDataSource(ds_Emp);
        
        JCTable_Emp.setPixelWidth(_emp_choose, 40);
        JCTable_Emp.setPixelWidth(_emp_id, 80);
        JCTable_Emp.setPixelWidth(_emp_name, 80);
        JCTable_Emp.setPixelWidth(_emp_dept, 100);
        JCTable_Emp.setPixelWidth(-1, 0);
        JCTable_Emp.setColumnHidden(_emp_oid, true);      //隐藏emp_oid列
        // Stays hidden until setRoleName_Edit unlocks the panel.
        JCTable_Emp.setColumnHidden(_emp_choose, true);    //隐藏choose列
        
		JCTable_Emp.setSelectedBackground(new Color(206,231,255));
		//设置选取方式 M_CELL 操作格  M_ADD 为增加操作格 M_ROW 为操作行 M_COLUMN 为操作列
		JCTable_Emp.setSelectionPolicy(2);
	}
	
	/**
	 * One listener serves all six buttons and branches on the event source.
	 */
	ActionListener actionlistener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			String message = "";
			if (e.getSource() == jb_UiAdd) {
				// Commits any open cell edit so the values read from data are current.
				JCTable_UiPower.commitEdit(true);
				// Names already in the table are collected so adding again only appends trees that
				// are missing.
				Vector vec_exist = new Vector();
				for (int j = 0; j < data.size(); j++) {
				    Vector row = (Vector) data.get(j);
				    vec_exist.add(row.get(0));
				}
				
				// Reached only after SetStr_Data has been given a null list.
				if(lt_tree == null){
					MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE130_NO_TREE"));
					return;
				}
					
				for (int i = 0; i < lt_tree.size(); i++) {
					Vector temp = new Vector();
					String[] tree_amq = StringUtil.NulltoSpace(lt_tree.get(i)).split("\\^");
					String tree = tree_amq[0];

					if(!vec_exist.contains(tree)){
						String vpower = "";
						// Example: at level 2 with previous level 1, tree "X" gets
						// ht_SelectUiPower.get("1^X"), which is null when level 1 has no entry for
						// "X".
						if (_Chang_LevelId.equals("0")) {  //最大权限级别，默认全为A
							vpower = "A";
						} else {
							vpower = ht_SelectUiPower.get(_Previous_level+"^"+tree);  
						}
						
						temp.add(tree);
						temp.add(false);
						temp.add(vpower);
						temp.add(ht_tree.get(tree));
						// Appends at the end; for an empty Vector the index 0 is the same as the
						// size.
						data.add((data.size() > 0) ? data.size(): 0,temp);
					}
				}
							
				// Renumbers the row labels and resizes the table to the new row count.
				setTable_UiUpdate(JCTable_UiPower, ds);
			}
		
			if (e.getSource() == jb_UiDel) {
				JCTable_UiPower.commitEdit(true); 
				 
				try {
					// Returns "" when nothing needed a server delete, "OK" on success, or else the
					// server's text.
					message = remove_row(JCTable_UiPower,data,"uipower");
					setTable_UiUpdate(JCTable_UiPower, ds);
					if(!message.equals("")){
						if(message.equals("OK")){
							MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE131_SUCCESSFULLY_DELETED"));
							//刷新页面更新的记录
							mainFrame.singleQuery();
						}else{
							MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE132_FAILED_TO_DELETE"));
							return;
						}
					}
				} catch (Exception ex) {
		     		ex.printStackTrace();
		     		ExceptionUtil exUtl = new ExceptionUtil(uiVO);
					exUtl.ExceptionNotify(ex,"Basicdata_Role_ACL_Panel actionlistener.remove_row 1 ",this
							.getClass().toString(),VERSION);
				}
			}
			
			if (e.getSource() == jb_EmpAdd) {
				JCTable_Emp.commitEdit(true); 
				PEmployee_Multiple_Choice dialog = new PEmployee_Multiple_Choice(uiVO,"chose_emp",null);
				Dimension di = self.getToolkit().getScreenSize();
				// Centres the chooser on screen on the assumption that it is 700 by 450 pixels.
				dialog.setLocation((di.width - 700) / 2,(di.height - 450) / 2);
				dialog.setVisible(true);
				
				if(dialog.PGGet_Value() != null){
					for(int i = 0;i < dialog.PGGet_Value().size();i++){
						Hashtable ht = (Hashtable)dialog.PGGet_Value().get(i);
						Vector temp = new Vector();
						temp.add(false);
						temp.add(ht.get("_EMPLOYEEID"));
						temp.add(ht.get("_EMPLOYEENAME"));
						String deptname = StringUtil.NulltoSpace(ht.get("_DEPTNAME"));
						// Keeps only the text after the last "-": "A-B-Sales" becomes "Sales", and
						// a name with no "-" is kept whole.
						temp.add(deptname.substring(deptname.lastIndexOf("-") + 1));
						temp.add(ht.get("_EMPLOYEEOID"));
						
						// Employees are not checked for duplicates here; SaveCheck_Role rejects a
						// repeated oid at save time.
						data_Emp.add((data_Emp.size() > 0) ? data_Emp.size(): 0,temp);
					}
				}
							
				setTable_UiUpdate(JCTable_Emp, ds_Emp);
			}
				
			if (e.getSource() == jb_EmpDel) {
				JCTable_Emp.commitEdit(true); 
				try {
					message = remove_row(JCTable_Emp,data_Emp,"emp");
					setTable_UiUpdate(JCTable_Emp, ds_Emp);
					if(!message.equals("")){
						if(message.equals("OK")){
							MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE133_SUCCESSFULLY_DELETED_PEOPLE"));
							//刷新页面更新的记录
							mainFrame.singleQuery();
						}else{
							MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE134_FAILED_TO_DELETE_PEOPLE"));
							return;
						}
					}
				} catch (Exception ex) {
		     		ex.printStackTrace();
		     		ExceptionUtil exUtl = new ExceptionUtil(uiVO);
					exUtl.ExceptionNotify(ex,"Basicdata_Role_ACL_Panel actionlistener.remove_row 2 ",getClass().toString(),VERSION);
				}
			}
			
			if (e.getSource() == jb_ok) {        //移动到指定级别
				// Checked employee oids are joined with a trailing "~", as in "12~34~".
				String oids = "";
				String vmove_level = StringUtil.NulltoSpace(jcb_movelevel.getSelectedItem());
				for (int i = 0; i < data_Emp.size(); i++) {
				    Vector row = (Vector) data_Emp.get(i);
				    if((Boolean)row.get(0)){  //勾上时
				    	String oid = StringUtil.NulltoSpace(row.get(4));
				    	oids += oid + "~";
				    }
				}
				
				// Both a checked employee and a target level are required before the server is
				// called.
				if(oids.equals("") || vmove_level.equals("")){
					MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE135_CHOOSE_TO_TURN_A_PERMISSION"));
			    	return;
				}else{
					try {
						MoveEmpLevel(oids,_Chang_Role,_Chang_LevelId,vmove_level);				
					} catch (Exception ex) {
			     		ex.printStackTrace();
			     		ExceptionUtil exUtl = new ExceptionUtil(uiVO);
						exUtl.ExceptionNotify(ex,"Basicdata_Role_ACL_Panel actionlistener.MoveEmpLevel ",getClass().toString(),VERSION);
					}
				}
				
				// Refreshes whether or not the move succeeded.
				mainFrame.singleQuery();
			}
			
			if (e.getSource() == jb_removeLevel) {    //删除level级别	
				// A level that still has employees cannot be removed.
				if((data_Emp.size() != 0 && data_Emp != null)){   //判断是否有人，如果有人，不允许删除
					MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE138_CANNOT_REMOVED"));
	                return;
				}
				
				// The last entry of the frame's level list is the highest level.
				int size = mainFrame.getLt_StrPanelSize();
				Object level = mainFrame.getLt_StrPanel().get(size - 1);  //获取当前的最高级别

				if (level != _Chang_LevelId) { //选中的不是最高级别，不允许删除
					MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE136_THIS_IS_NOT_BEST"));
			    	return;
				} else {
					try {
						message = RemoveLevel(_Chang_Role,_Chang_LevelId);
						if(message.equals("OK")){
							MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE137_SUCCESSFULLY_REMOVED"));
							
							// 移除对应的tabpane
							mainFrame.getTab_Power().removeTabAt(Integer.valueOf(_Chang_LevelId));
							mainFrame.getTab_Power().setSelectedIndex(Integer.valueOf(_Previous_level));
							
							//移除最后一个级别
							mainFrame.getLt_StrPanel().remove(mainFrame.getLt_StrPanelSize() - 1);
							mainFrame.getLt_RolePanel().remove(mainFrame.getLt_RolePanel().size() - 1);
						}else{
							// The server's reply is shown as is when it is not "OK".
							MessageUtil.showInfomationMessage(uiVO,message); 
							return;
						}
					}catch (Exception ex) {
			     		ex.printStackTrace();
			     		ExceptionUtil exUtl = new ExceptionUtil(uiVO);
						exUtl.ExceptionNotify(ex,"Basicdata_Role_ACL_Panel actionlistener.RemoveLevel ",getClass().toString(),VERSION);
					}	
				}
			}
		 }
	};
	
	/**
	 * methodName : MoveEmpLevel()
	 * Description: 移动人员的级别
	 * @param
	 * @return
	 * @throws Exception 
	 */
	private void MoveEmpLevel(String emp_oids,String vrole_oid,String vlevel_id,String vmove_level) throws Exception{
		// Sends the oid list, role, source level and target level to MoveEmpLevel; a success
		// message is shown only when element 1 of the result starts with "OK", and any other reply
		// passes silently.
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(emp_oids);
		arg.add(vrole_oid);
		arg.add(vlevel_id);
		arg.add(vmove_level);
		
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),"base.server.cmd.CallPLSQLCmd", arg);
		bvo.setPackageName("BASE_BASICDATA_ROLE_ACL");
		bvo.setFunctionName("MoveEmpLevel");
		
		ResultVO rvo = bsa1.doFunc(bvo);
		Vector result = rvo.getData();
		Vector row = (Vector)result.get(1);
		
		if(StringUtil.NulltoSpace(row.get(0)).equals("OK")){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE139_TRANSFER_SUCCESS"));
		}
	}
	
	/**
	 * methodName : RemoveLevel()
	 * Description: 移除该级别
	 * @param
	 * @return
	 * @throws Exception 
	 */
	private String RemoveLevel(String vrole_oid,String vlevel_id) throws Exception{
		// Returns the first cell of element 1 of the result data, which the caller compares with
		// "OK".
		String message = "";
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(vrole_oid);
		arg.add(vlevel_id);
	
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),"base.server.cmd.CallPLSQLCmd", arg);
		bvo.setPackageName("BASE_BASICDATA_ROLE_ACL");
		bvo.setFunctionName("RemoveLevel");
		
		ResultVO rvo = bsa1.doFunc(bvo);
		Vector result = rvo.getData();
		Vector row = (Vector)result.get(1);
		
		message = StringUtil.NulltoSpace(row.get(0));
					
		return message;
	}
	
	/**
	 * Registered by SetStr_Data, so it is active only after the panel is bound to a level.
	 */
	MouseListener mouselistener = new MouseAdapter(){
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == JCTable_UiPower) {
				JCCellPosition cp = JCTable_UiPower.XYToCell(e.getX(), e.getY());
				if (cp.row > - 1) {
					// When the power column is editable, a press there picks the editor before the
					// cell opens: level 0 always gets Q/M/A, and other levels get the choices the
					// previous level allows for that tree.
					if(cp.column == 2 && amqStyle.isEditable()){
						String vuiname = CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(cp.row,0));
						if(_Chang_LevelId.equals("0")){
							JCTable_UiPower.setCellStyle(cp.row,2,amqStyle);
						}else{
							String vpower = StringUtil.NulltoSpace(ht_SelectUiPower.get(_Previous_level+"^"+vuiname));
							// With no power recorded for the previous level, the cell keeps
							// whatever style it already had.
							if(!vpower.equals("")){
								setPowerStyle(cp.row,vpower);
							}
						}
						
					}
				}
			}
		}	
	};
	
	/**
	 * Q allows only Q and M allows Q or M; any other value, A included, allows all three.
	 */
	private void setPowerStyle(int row,String vpower){
		if(vpower.equals("Q")){
			JCTable_UiPower.setCellStyle(row,2,qStyle);
		}else if(vpower.equals("M")){
			JCTable_UiPower.setCellStyle(row,2,mqStyle);
		}else{
			JCTable_UiPower.setCellStyle(row,2,amqStyle);
		}
	}
	
	/**
	 * methodName : remove_row()
	 * Description: 删除table选中的行
	 * @param
	 * @return
	 */
	private String remove_row(PExportTable table,Vector datas,String vname) throws Exception {
		// Server keys of the removed rows, each followed by "~"; it stays "" if the user cancels
		// or no row has a key.
		String vdel_roleinfo = "";
		if(table.getSelectedCells() == null){
			JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE140_TO_DELETE_A_ROW"),i18nMsg.getString("ID_MSG_UI_BASE141_THE_ERROR_MESSAGE"),JOptionPane.ERROR_MESSAGE);
			return "";
		}else{
			// Begin and end rows are parsed from the first selected range's text, from between the
			// first "R" and "C" and between the last "R" and "C"; text such as "R2C0:R5C3" gives
			// begin 2 and end 5.
			String cellsStr = table.getSelectedCells().toArray()[0].toString();
			int begin = Integer.parseInt(cellsStr.substring(cellsStr.indexOf("R") + 1,cellsStr.indexOf("C")));
			int end = Integer.parseInt(cellsStr.substring(cellsStr.lastIndexOf("R") + 1,cellsStr.lastIndexOf("C")));
	
			// A range may be selected bottom-up, so the ends are swapped into ascending order; the
			// dialog shows them 1-based, as 3~6 for rows 2 to 5.
			if(begin != end){
				if(begin > end){
					int temp = end;
					end = begin;// end行也应删除.
					begin = temp;
				}
				int m = JOptionPane.showConfirmDialog(null,i18nMsg.getString("ID_MSG_UI_BASE142_SURE_DELETE")+(begin+1)+"~"+(end+1)+i18nMsg.getString("ID_MSG_UI_BASE143_LINE"),
						i18nMsg.getString("ID_MSG_UI_BASE144_SURE_MESSAGE"),JOptionPane.YES_NO_OPTION);
				if (m == JOptionPane.YES_OPTION) {
					// 删除后更新tabTable
					if(vname.equals("uipower")){
						for(int i=0;i<(end-begin)+1;i++){
							// For permission rows the key sent is the ht_tree value of the row's
							// tree name, and only if the hidden oid cell is not empty.
							String uiname = CloneArray_ChangeStr.NulltoSpace(ht_tree.get(((Vector)datas.get(begin+i)).get(0)));
							String vin_oid = CloneArray_ChangeStr.NulltoSpace(((Vector)datas.get(begin+i)).get(3));
							if(!vin_oid.equals(""))
								vdel_roleinfo += uiname+"~";
						}
					}else{
						for(int i=0;i<(end-begin)+1;i++){
							String empoid = CloneArray_ChangeStr.NulltoSpace(((Vector)datas.get(begin+i)).get(4));
							if(!empoid.equals(""))
								vdel_roleinfo += empoid+"~";
						}
					}
					
					// Each removal shifts later rows up, so removing at begin (end-begin)+1 times
					// clears the range; rows 2 to 5 take four removals at index 2.
					for(int i=0;i<(end-begin)+1;i++)
						datas.removeElementAt(begin);
				}	
			}else{
				int m = JOptionPane.showConfirmDialog(null,i18nMsg.getString("ID_MSG_UI_BASE178_SURE_DELETE")+(begin+1)+i18nMsg.getString("ID_MSG_UI_BASE179_LINE"),
						i18nMsg.getString("ID_MSG_UI_BASE180_SURE_MESSAGE"),JOptionPane.YES_NO_OPTION);
				// The size check skips the blank placeholder row that the table shows when data is
				// empty.
				if (m == JOptionPane.YES_OPTION && begin < datas.size()) {
					if(vname.equals("uipower")){
						String uiname = CloneArray_ChangeStr.NulltoSpace(ht_tree.get(((Vector)datas.get(begin)).get(0)));
						String vin_oid = CloneArray_ChangeStr.NulltoSpace(((Vector)datas.get(begin)).get(3));
						if(!vin_oid.equals(""))
							vdel_roleinfo += uiname+"~";
					}else{
						String empoid = CloneArray_ChangeStr.NulltoSpace(((Vector)datas.get(begin)).get(4));
						if(!empoid.equals(""))
							vdel_roleinfo += empoid+"~";
					}
					
					datas.removeElementAt(begin);
				}
			}
		}
		
		String message = "";
		// The server is called only when a removed row had a key; the delete function depends on
		// which table the rows came from.
		if(!vdel_roleinfo.equals("")){
			if(vname.equals("uipower"))
				message = Del_Role(vdel_roleinfo,"Delete_RoleAcl");
			else
				message = Del_Role(vdel_roleinfo,"Delete_RoleEmp");
		}
			
		return message;
	}
	
	/**
	 * Each vec_emp entry is employee oid, level id and 1-based row joined by "^", and the text after
	 * the first "^" is the flag. For example, "487^1^3" gives oid "487" and flag "1^3". The loop
	 * ends at the first match by pushing i to the end. Returns "" when the oid is not found.
	 */
	private String checkEmp(Vector vec,String StrItem){
		String vflag = "";
		for(int i = 0; i < vec.size(); i++){
		    String value = StringUtil.NulltoSpace(vec.get(i));
		    String oid = value.substring(0,value.indexOf("^"));
		    String str = value.substring(value.indexOf("^") + 1);
		    
		    if(oid.equals(StrItem)){
		    	vflag = str;
		    	i = vec.size();
		    }
		}
		return vflag;
	}
	
	/**
	 * methodName : moveLovel_visible()
	 * Description: 设置移动人员组件显示
	 * @param
	 * @return
	 */
	private void moveLovel_visible(boolean flag){
		// Label, combo and OK button are always shown or hidden together.
		jl_move.setVisible(flag);
		jcb_movelevel.setVisible(flag);
		jb_ok.setVisible(flag);
	}
	
	/**
	 * methodName : DataClear()
	 * Description: 数据清空
	 * @param
	 * @return
	 */
	private void DataClear(){
		// Empties the permission rows but keeps one blank displayed row.
		data.clear();
		ds.setNumRows(1);
		JCTable_UiPower.updateUI();	
	}
	
	/**
	 * methodName : DataEmpClear()
	 * Description: 数据清空---清空人员权限
	 * @param
	 * @return
	 */
	private void DataEmpClear(){	
		data_Emp.clear();
		ds_Emp.setNumRows(1);
		JCTable_Emp.updateUI();
	}
	
	/**
	 * methodName : setLevel()
	 * Description: 设置可转移的级别
	 * @param
	 * @return
	 */
	private void setLevel(String is_admin,List list_level){
		// Adds every level except the current one; non-admins cannot move people to level "0".
		// Items are appended to whatever the combo already holds.
		for(int i = 0;i < list_level.size();i++){
			String level = StringUtil.NulltoSpace(list_level.get(i));
			
			if(!level.equals(_Chang_LevelId)){  //不能有自己
				if(is_admin.equals("1")){   //管理员 
					jcb_movelevel.addItem(level);
				}else{
					if(!level.equals("0")){
						jcb_movelevel.addItem(level);
					}
				}
			}
		}
	}
	
	/**
	 * methodName : GetData_Role_Ui()
	 * Description: 获取界面权限数据
	 * @param
	 * @return
	 */
	private String GetData_Role_Ui(String vrole_oid,String vrole_level){	
		// Only rows with the set-permission box checked are sent, each as "<oid>^<power>~".
		String rt_str = "";
		String str_rolesave = "";
		for (int i = 0; i < data.size(); i++) {
		    Vector row = (Vector) data.get(i);
		    if((Boolean)row.get(1)){  //勾选设置权限时
		    	String uiname = CloneArray_ChangeStr.NulltoSpace(row.get(0));    //uiname
				String uipower = CloneArray_ChangeStr.NulltoSpace(row.get(2));  //uipower
				str_rolesave += ht_tree.get(uiname)+"^"+uipower+"~";
				
				// Sends a batch once the default-charset byte length passes 3500, then starts a
				// new one; the first failing batch stops the loop and its message is returned.
				if(str_rolesave.getBytes().length > 3500){
					rt_str = SaveRole_UiEmp(str_rolesave,"Save_Role_Acl",vrole_oid,vrole_level);
					if(!rt_str.equals(""))
						return rt_str;
					str_rolesave = "";
				}
		    }
		}
		
		if(!str_rolesave.equals("")){
			rt_str = SaveRole_UiEmp(str_rolesave,"Save_Role_Acl",vrole_oid,vrole_level);
		}
		
		return rt_str;
	}
	
	/**
	 * methodName : GetData_Role_Emp()
	 * Description: 获取人员权限数据
	 * @param
	 * @return
	 */
	private String GetData_Role_Emp(String vrole_oid,String vrole_level){
		// Every employee row is sent as "<oid>~", in batches of the same 3500-byte limit.
		String rt_str = "";
		String str_rolesave = "";
		for (int i = 0; i < data_Emp.size(); i++) {
		    Vector row = (Vector) data_Emp.get(i);
		    String empoid = CloneArray_ChangeStr.NulltoSpace(row.get(4));    //emp_oid
			str_rolesave += empoid+"~";
			
			if(str_rolesave.getBytes().length > 3500){
				rt_str = SaveRole_UiEmp(str_rolesave,"Save_Role_Emp",vrole_oid,vrole_level);
				if(!rt_str.equals(""))
					return rt_str;
				str_rolesave = "";
			}
		}

		if(!str_rolesave.equals("")){
			rt_str = SaveRole_UiEmp(str_rolesave,"Save_Role_Emp",vrole_oid,vrole_level);
		}
		
		return rt_str;
	}
	
	/**
	 * methodName : SaveRole_UiEmp()
	 * Description: 保存权限
	 * @param
	 * @return
	 */
	private String SaveRole_UiEmp(String vstr_rolesave,String funName,String vrole_oid,String vrole_level){
		// Sends the packed string, role and level to the named function and returns "" on success;
		// success means only that no exception was thrown.
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(vstr_rolesave);
		arg.add(vrole_oid);
		arg.add(vrole_level);
		try{
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),"base.server.cmd.CallPLSQLCmd", arg);
			bvo.setPackageName("BASE_BASICDATA_ROLE_ACL");
			bvo.setFunctionName(funName);
		
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
		}catch(Exception e){
			// An exception gives the localized failure text for permissions or for personnel,
			// chosen by the function name.
			e.printStackTrace();
			if(funName.equals("Save_Role_Acl"))
				return i18nUIField.getString("ID_FLD290_UI_FAILED");
			else
				return i18nUIField.getString("ID_FLD291_PERSONNEL_PERMISSION_FAILED");
		}

		return "";
	}
	
	/**
	 * methodName : Del_Role()
	 * Description: 删除权限
	 * @param
	 * @return
	 */
	private String Del_Role(String vdel_roleinfo,String funName) throws Exception{
		// Deletes for the panel's current role and level, so SetStr_Data must have run first; the
		// reply is returned like RemoveLevel's.
		String message = "";
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(vdel_roleinfo);
		arg.add(_Chang_Role);
		arg.add(_Chang_LevelId);
		
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),"base.server.cmd.CallPLSQLCmd", arg);
		bvo.setPackageName("BASE_BASICDATA_ROLE_ACL");
		bvo.setFunctionName(funName);
		
		ResultVO rvo = bsa1.doFunc(bvo);
		Vector result = rvo.getData();
		Vector row = (Vector)result.get(1);
		
		message = StringUtil.NulltoSpace(row.get(0));
					
		return message;
	}
	
	/**
	 * methodName : SetStr_Data()
	 * Description: 赋值
	 * @param
	 * @return
	 */
	protected void SetStr_Data(String vrole_oid,String vlevel_id,String vprevious_level_id,List lt_powers,Hashtable<String,String> ht_selectpowers,List vlist_level){
		// Binds this panel to a role and level; the add, delete, move and save paths all read
		// these fields.
		_Chang_Role = vrole_oid;
		_Chang_LevelId = vlevel_id;
		_Previous_level = vprevious_level_id;
		lt_tree = lt_powers;
		ht_SelectUiPower = ht_selectpowers;
		list_level = vlist_level;
		
		// Each call registers the mouse listener again.
		JCTable_UiPower.addMouseListener(mouselistener);
	}
	
	/**
	 * methodName : SaveCheck_Role()
	 * Description: 保存前的检测工作
	 * @param
	 * @return
	 */
	protected Vector SaveCheck_Role(Hashtable ht_ui,Vector vec_emp){
		// Returns [message, ht_ui, vec_emp], where an empty message means the checks passed; ht_ui
		// maps oid to power and vec_emp holds "<oid>^<level>^<row>" entries built up across level
		// panels.
		Vector vec = new Vector();
		String str_return = "";
		int count = 0;
		
		// Commits open edits so the checked flags and powers read below are current.
		JCTable_UiPower.commitEdit(true); 
		for (int i = 0; i < data.size(); i++) {       //获取界面权限
		    Vector row = (Vector) data.get(i);
		    String ui_power = CloneArray_ChangeStr.NulltoSpace(row.get(2));  //uipower
		    String ui_oid = CloneArray_ChangeStr.NulltoSpace(row.get(3));   //uioid
		    
		    if((Boolean)row.get(1)){  //勾选设置权限时
		    	count ++;
		    	
			    // A checked row with no power stops the check, and the message names the level and
			    // the 1-based row.
			    if(ui_power.equals("")){
			    	str_return = i18nUIField.getString("ID_FLD283_GRADE")+_Chang_LevelId+i18nUIField.getString("ID_FLD284_IS")+(i+1)+i18nUIField.getString("ID_FLD285_FOR_UI_NAME");
			    	vec.add(str_return);
			    	vec.add(ht_ui);
			    	vec.add(vec_emp);
			    	return vec;
			    }else{
			    	String power = StringUtil.NulltoSpace(ht_ui.get(ui_oid));
			    	
			    	//权限不能高于之前级别已设的权限
			    	if(!power.equals("")){
			    		// The power is capped at what an earlier level set: an earlier M turns a
			    		// current A into M, and an earlier Q turns anything else into Q, in the
			    		// editor, the cell and the map.
			    		if((power.equals("M") && ui_power.equals("A")) || (power.equals("Q") && !ui_power.equals("Q"))){
			    			setPowerStyle(i,power);
			    			ui_power = power;
			    			ds.setTableDataItem(power, i, 2);
			    		}
			    	}
			    
			    	// The possibly capped power is stored so the next level's panel is held to it.
			    	ht_ui.put(ui_oid, ui_power);
			    }
		    }
		}
		
		// A level with no checked permission row is rejected.
		if(count == 0){
			str_return = i18nUIField.getString("ID_FLD283_GRADE")+_Chang_LevelId+i18nUIField.getString("ID_FLD286_REMOVE_OR_IMPROVE");
	    	vec.add(str_return);
	    	vec.add(ht_ui);
	    	vec.add(vec_emp);
	    	return vec;
		}
		
		for (int i = 0; i < data_Emp.size(); i++) {       //获取人员权限
		    Vector row = (Vector) data_Emp.get(i);
		    String emp_id = CloneArray_ChangeStr.NulltoSpace(row.get(1));  //ID
		    String emp_oid = CloneArray_ChangeStr.NulltoSpace(row.get(4));  //emp_oid
		    
		    // An employee already listed by an earlier level or an earlier row fails with both
		    // positions: oid 487 stored as "487^1^3" and met again in row 2 of level 2 reports
		    // level 1 row 3 against level 2 row 2.
		    String str = checkEmp(vec_emp,emp_oid);
		    if(!str.equals("")){
		    	// The flag is the level and the row joined by "^".
		    	String level = str.substring(0,str.indexOf("^"));
		    	String m = str.substring(str.indexOf("^") + 1);
		    	str_return = i18nUIField.getString("ID_FLD283_GRADE")+level+i18nUIField.getString("ID_FLD284_IS")+m+i18nUIField.getString("ID_FLD287_CLASS")+_Chang_LevelId+i18nUIField.getString("ID_FLD284_IS")+(i+1)+i18nUIField.getString("ID_FLD288_FOR_THE_USER")+emp_id+i18nUIField.getString("ID_FLD289_REPEAT");
		    	vec.add(str_return);
		    	vec.add(ht_ui);
		    	vec.add(vec_emp);
		    	return vec;
		    }else{
		    	vec_emp.add(emp_oid+"^"+_Chang_LevelId+"^"+(i+1));
		    }
		}
		
		vec.add(str_return);
    	vec.add(ht_ui);
    	vec.add(vec_emp);
    	return vec;
	}
	
	/**
	 * methodName : setRoleName_Edit()
	 * Description: 设置角色名称是否可编辑 
	 * @param
	 * @return
	 */
	protected void setRoleName_Edit(String is_admin,boolean edit){
		// Admins ("1") get the requested state, and other users never get an editable level "0".
		boolean flag = false;   //默认不可编辑
		
		if(is_admin.equals("1")){
			flag = edit;
		}else{
			if(!_Chang_LevelId.equals("0")){
				flag = edit;
			}else{
				flag = false;
			}
		}
		
		amqStyle.setEditable(flag);
		mqStyle.setEditable(flag);
		qStyle.setEditable(flag);
		
		treeStyle.setEditable(flag);
		
		jb_EmpAdd.setEnabled(flag);
		jb_EmpDel.setEnabled(flag);
		jb_UiAdd.setEnabled(flag);
		jb_UiDel.setEnabled(flag);
		jb_removeLevel.setEnabled(flag);
		
		moveLovel_visible(flag);
		// Refills the move combo; items are added without clearing the combo first.
		setLevel(is_admin,list_level);
		
		// At level 0 the whole power column uses the Q/M/A editor, so the mouse listener does not
		// need to pick one.
		if(flag && _Chang_LevelId.equals("0")){
			JCTable_UiPower.setCellStyle(-997,2, amqStyle);
		}
		
		JCTable_UiPower.commitEdit(true); 
		// The employee checkbox column is visible only while editing, since it drives the move
		// button.
		JCTable_Emp.setColumnHidden(_emp_choose, !flag);
	}
	
	/**
	 * methodName : setTable_UiUpdate()
	 * Description: 设置UiPower 的更新
	 * @param
	 * @return
	 */
	protected void setTable_UiUpdate(PExportTable table,JCEditableVectorDataSource ds_label){
		//重置行
		Vector vec_lable = new Vector();
		// Row labels are renumbered 1..n from the current cells, and at least one row stays
		// displayed.
		for(int i = 0; i < ds_label.getCells().size(); i++)
			vec_lable.add(i+1);
		ds_label.setRowLabels(vec_lable);
		ds_label.setNumRows((ds_label.getCells().size() > 1) ? ds_label.getCells().size(): 1);
		table.updateUI();
	}
	
	/**
	 * methodName : GetData_ToSave()
	 * Description: 获取保存的临时数据
	 * @param
	 * @return
	 */
	protected String GetData_ToSave(){
		// Permissions are saved before employees; an error from the permission save is returned
		// without saving employees.
		String rt_str = "";

		rt_str = GetData_Role_Ui(_Chang_Role,_Chang_LevelId);
		if(!rt_str.equals("")){
			return rt_str;
		}
		
		rt_str = GetData_Role_Emp(_Chang_Role,_Chang_LevelId);
		
		return rt_str;
	}

	//getter
	protected Vector get_data(){ return self.data;}
	protected PExportTable get_JCTable_UiPower(){ return self.JCTable_UiPower;}
	protected JCEditableVectorDataSource get_ds(){ return self.ds;}
	protected Vector get_data_Emp(){return self.data_Emp;}
	protected PExportTable get_JCTable_Emp(){ return self.JCTable_Emp;}
	protected JCEditableVectorDataSource get_ds_Emp(){ return self.ds_Emp;}
}
