/*
 * Shows a modal table of every department so the user can check one or more of them. Rows can be
 * filtered by typing part of a code or name. The constructor calls init, which builds the layout,
 * sets up the table's columns, loads all departments from a stored procedure and then attaches the
 * mouse, key and button listeners. Only departments with a department group can be checked. On
 * confirm, the checked rows are copied into hashtables keyed by the column constants and the
 * dialog closes. The caller then reads them through getChooseDept.
 */
package base.client.util.component;

import base.client.util.BaseServletAgent;
import base.client.util.StringUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Dept_Dialog extends JDialog{
	
	/**
	 * CVS information
	 */

	public static final String VERSION = "$Name:  $, $Id: Dept_Dialog.java,v 1.2 2016/01/22 06:44:58 user_b Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	private UI_InitVO uiVO;
	/**
	 * When true, a new check is preceded by a reset of the choose column, so the single-choice
	 * rule is applied on each click.
	 */
	private boolean onlyChooseOneDept;//用來判斷是否只能選一個部門
	Dept_Dialog self;
	private JTextField jtf_code;
	private JTextField jtf_name;
	
	private PExportTable table;
	private Vector column;
	private Vector<String> rowLabel;
	private Vector data ;
	private JCEditableVectorDataSource ds ;
	
	private JButton jbConfirm;//確認
	private JButton jbCancel;//取消
	
	/**
	 * These column indices must match the order of names added in initTable and of values added to
	 * each row in initData. Column 0 holds a Boolean check flag, and column 3 a Boolean that is
	 * true when the department has a group OID.
	 */
	public static final int _CHOOSE            = 0;
	public static final int _DEPT_ID           = 1;
	public static final int _DEPT_NAME         = 2;
	public static final int _IS_EXISTS_GROUP   = 3;
	public static final int _DEPT_OID          = 4;
	public static final int _DEPT_GROUP_OID    = 5;
	
	/**
	 * Each Hashtable maps the autoboxed Integer constants _DEPT_ID, _DEPT_NAME, _DEPT_OID and
	 * _DEPT_GROUP_OID to string values. The vector is rebuilt on every confirm.
	 */
	private Vector<Hashtable> vecChooseDept = new Vector<Hashtable>();//部門選擇存放位置,部門數據都存放在Hashtable中  key為對應要get的字段,value為字段值
	
	public Dept_Dialog(UI_InitVO uiVO,boolean onlyChooseOneDept) {
		this.uiVO=uiVO;
		this.onlyChooseOneDept = onlyChooseOneDept;
		// Being modal, showing the dialog blocks the caller until dispose. After that the caller
		// can read getChooseDept.
		this.setModal(true);
		this.setTitle("部門選擇!");
		this.setSize(new Dimension(500,350));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(null);
		init();
	}

	private void init(){
		self = this;
		self.setLayout(new BorderLayout());
		JPanel jplTop = new JPanel(null);//頂部
		jplTop.setPreferredSize(new Dimension(500, 35));
		JLabel jla_code = new JLabel("部門代碼");
		jtf_code = new JTextField();
		jla_code.setBounds(new Rectangle(10, 10, 70, 25));
		jtf_code.setBounds(new Rectangle(80, 10, 100, 25));
		JLabel jla_name = new JLabel("部門名稱");
		jtf_name = new JTextField();
		jla_name.setBounds(new Rectangle(200, 10, 70, 25));
		jtf_name.setBounds(new Rectangle(270, 10, 200, 25));
		jplTop.add(jla_code);
		jplTop.add(jtf_code);
		jplTop.add(jla_name);
		jplTop.add(jtf_name);
		self.add(jplTop,BorderLayout.NORTH);
		
		// initTable must run before the table is added and before initData, which fills the data
		// and ds references it sets.
		initTable();//初始化表格
		self.add(table,BorderLayout.CENTER);
		
		jbConfirm = new JButton("確認");
		jbCancel = new JButton("取消");
		JPanel jplBom = new JPanel(new FlowLayout(FlowLayout.CENTER));
		jplBom.setPreferredSize(new Dimension(500, 40));
		jplBom.add(jbConfirm);
		jplBom.add(jbCancel);
		self.add(jplBom,BorderLayout.SOUTH);
		
		// Rows are loaded before the listeners are attached.
		initData();
		table.addMouseListener(mouLst);
		jtf_code.addKeyListener(keyLst);
		jtf_name.addKeyListener(keyLst);
		jbConfirm.addActionListener(actLst);
		jbCancel.addActionListener(actLst);
	}
	
	private void initTable(){
		column = new Vector();
		column.add("選擇");
		column.add("部門ID");
		column.add("部門名稱");
		column.add("存在部門群組");   //DEPARTMENT_GROUP_OID為空時為false,否則為true
		column.add("部門OID");
		column.add("部門群組OID");
		table = new PExportTable(uiVO,"table" ,null,"");
		table.initTable(column);
		table.setRowLabelDisplay(true);
		// The filter, confirm and initData all work through these two references, not through the
		// table.
		data = table.getData();
		ds = table.getJCEditableVectorDataSource();
		
		table.setColumnHidden(_DEPT_OID, true);
		table.setColumnHidden(_DEPT_GROUP_OID, true);
	}
	
	MouseAdapter mouLst = new MouseAdapter() {
		
		public void mousePressed(MouseEvent e) {
			JCCellPosition cp = table.XYToCell(e.getX(), e.getY());
			if(e.getClickCount()==1){//單擊事件
				// row > -1 and a non-null cell limit clicks to data rows. Unchecking is always
				// allowed; checking is refused when the row has no department group.
				if(cp.column == _CHOOSE && cp.row > -1 && ds.getTableDataItem(cp.row, _CHOOSE) != null){
					if(!(Boolean)ds.getTableDataItem(cp.row, _CHOOSE)){
						if(!(Boolean)ds.getTableDataItem(cp.row, _IS_EXISTS_GROUP)){
							JOptionPane.showMessageDialog(null, "沒有設置部門群組的部門不能被選擇!請先將此部門設置部門群組!");
							return;
						}
						// In single-choice mode, the reset call with row -997 runs before the
						// clicked row is set to true.
						if(onlyChooseOneDept){
							ds.setTableDataItem(false, -997, _CHOOSE);
						}
						ds.setTableDataItem(true, cp.row, _CHOOSE);
					}
					else{
						ds.setTableDataItem(false, cp.row, _CHOOSE);
					}
					table.updateOnlyUI();
				}
			}
		};
	};
	
	KeyListener keyLst = new KeyListener() {
		
		public void keyTyped(KeyEvent e) {	
		}
		
		// Filtering runs on key release, when the field already contains the typed character. The
		// code is upper-cased and the name is matched as typed; both are substring tests. For
		// example, typing "ac" shows only rows whose ID contains "AC". Hidden rows keep their
		// check flag, and confirm scans every row in data, so a hidden checked row is still
		// returned.
		public void keyReleased(KeyEvent e) {
			if(e.getSource() == jtf_code || e.getSource() == jtf_name){
				
				String id = jtf_code.getText().trim();
				String name = jtf_name.getText().trim();
				if(id.equals("") && name.equals("")){
					table.setRowHidden(-997, false);
				}
				else{
					id = id.toUpperCase();
					//部門代碼有輸入,部門名稱為空
					if(!id.equals("") && name.equals("")){
						for(int i=0 ;i<data.size() ;i++){
							String deptId = ds.getTableDataItem(i, _DEPT_ID).toString();
							if(deptId.contains(id)){
								table.setRowHidden(i, false);
							}
							else{
								table.setRowHidden(i, true);
							}
						}
					}
					//部門代碼為空,部門名稱輸入
					else if(id.equals("") && !name.equals("")){
						for(int i=0 ;i<data.size() ;i++){
							String deptName = ds.getTableDataItem(i, _DEPT_NAME).toString();
							if(deptName.contains(name)){
								table.setRowHidden(i, false);
							}
							else{
								table.setRowHidden(i, true);
							}
						}
					}
					//部門代碼,部門名稱都有輸入
					else if(!id.equals("") && !name.equals("")){
						for(int i=0 ;i<data.size() ;i++){
							String deptId   = ds.getTableDataItem(i, _DEPT_ID).toString();
							String deptName = ds.getTableDataItem(i, _DEPT_NAME).toString();
							if(deptId.contains(id) && deptName.contains(name)){
								table.setRowHidden(i, false);
							}
							else{
								table.setRowHidden(i, true);
							}
						}
					}
				}
				table.updateOnlyUI();
			}
		}
		
		public void keyPressed(KeyEvent e) {
		}
	};
	
	ActionListener actLst = new ActionListener() {
		
		public void actionPerformed(ActionEvent e) {
			if(e.getSource() == jbConfirm){
				confirm();
			}
			if(e.getSource() == jbCancel){
				self.dispose();
			}
		}
	};
	
	
	private void confirm(){
		// Clearing first keeps a repeated confirm from piling up earlier choices.
		vecChooseDept.clear();//每次確定前清空
		// With no rows loaded, confirm does nothing and the dialog stays open.
		if(data.size() > 0){
			for(int i = 0 ; i < data.size() ; i++){
				Vector row = (Vector)data.get(i);
				Vector rowsub = new Vector();
				// The cast relies on initData putting a Boolean in column 0 of every row.
				if((Boolean)row.get(_CHOOSE)){
					Hashtable ht = new Hashtable();
					ht.put(_DEPT_ID, StringUtil.NulltoSpace(row.get(_DEPT_ID)));
					ht.put(_DEPT_NAME, StringUtil.NulltoSpace(row.get(_DEPT_NAME)));
					ht.put(_DEPT_OID, StringUtil.NulltoSpace(row.get(_DEPT_OID)));
					ht.put(_DEPT_GROUP_OID, StringUtil.NulltoSpace(row.get(_DEPT_GROUP_OID)));
					vecChooseDept.add(ht);
				}
			}
			// If nothing was checked, a message is shown and the dialog stays open for another
			// try.
			if(vecChooseDept.size() == 0){
				JOptionPane.showMessageDialog(null, "請選擇部門!");//沒有選擇部門
				return;
			}
			self.dispose();
		}
	}
	
	/**
	 * Rows are built from the result starting at index 1, so its first element is skipped. A null
	 * result from a failed query leaves the table empty. A null DEPARTMENT_GROUP_OID becomes ""
	 * through NulltoSpace, which gives a false group flag, so that row can never be checked.
	 */
	private void initData(){
		table.clearTable();
		Vector result = queryAllDept();
		Hashtable ht;
		Vector row;
		String gourpOid;
		if(result != null){
			for(int i= 1 ;  i<result.size() ;i++){
				ht = (Hashtable)result.get(i);
				row = new Vector();
				row.add(false);//選擇
				row.add(StringUtil.NulltoSpace(ht.get("DEPT_ID")));
				row.add(StringUtil.NulltoSpace(ht.get("C_DEPT_NAME")));
				gourpOid = StringUtil.NulltoSpace(ht.get("DEPARTMENT_GROUP_OID"));
				//當部門群組OID為null(為沒有設置部門群組)
				if(gourpOid.equals("")){
					row.add(false);
				}
				else{
					row.add(true);
				}
				row.add(StringUtil.NulltoSpace(ht.get("DEPARTMENT_OID")));  //部門OID
				row.add(gourpOid);  //部門群組
				data.add(row);
			}
		}
		ds.setCells(data);
		updateTable(table,ds);
	}
	
	/**
	 * 查詢所有部門
	 * @return Vector: 從第二筆起為Hashtable(key:DEPT_ID , C_DEPT_NAME , DEPARTMENT_OID , DEPARTMENT_GROUP_OID),查詢失敗時為null
	 * 
	 */
	public Vector queryAllDept(){
		
		// The procedure is called with an empty argument vector. Any exception is printed and
		// turned into null, which initData treats as no departments.
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		try {
			
			BaseVO bvo = new BaseVO(uiVO,
					getClass().toString(),
					"base.server.cmd.CallPLSQLCmd2", new Vector());

			bvo.setPackageName("BASE_BASICDATA_DEPARTMENT");
			bvo.setFunctionName("QueryAllDept");

			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			return result;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private void updateTable(PExportTable table,JCEditableVectorDataSource ds){
		// The row count is never below 1. For example, 0 or 1 loaded rows give one row labelled 1,
		// and 5 rows give labels 1 to 5.
		ds.setNumRows(ds.getCells().size() > 1 ? ds.getCells().size() : 1);
		Vector vec_lable = new Vector();
		for (int i = 0; i < ds.getNumRows(); i++) {
			vec_lable.add(i + 1);
		}
		ds.setRowLabels(vec_lable);
		table.updateOnlyUI();
	}
	/**
	 * This returns null instead of an empty vector when no confirm succeeded, for example after
	 * cancel or closing the window. Otherwise it returns the internal vector itself.
	 */
	public Vector<Hashtable> getChooseDept(){
		if(this.vecChooseDept.size() > 0){
			return vecChooseDept;
		}else{
			return null;
		}
	}
}
