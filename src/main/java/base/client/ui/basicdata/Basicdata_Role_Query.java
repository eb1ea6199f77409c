/*
 * Shows which roles grant access, filtered by an employee picked in jcn_EmpName, a screen picked
 * in jcb_UiName, or both. The constructor builds three tables stacked at the same bounds.
 * singleQuery clears them, sends the chosen employee OID and tree OID to the QueryRoleACL function
 * of BASE_BASICDATA_ROLE_QUERY, and fills the one table whose columns fit the filter combination.
 * Screen choices are loaded from QueryAllUiName at start-up, and ht_UiName maps each combo text
 * back to its TREE_OID. The data vectors and data sources are reused for every query, so
 * clearTable must run before rows are appended.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.component.PCName_IDpanel;
import base.client.util.component.PExportTable;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJLabel;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

public class Basicdata_Role_Query extends BasePanel
{
	public static final String VERSION = "$Name:  $, $Id: Basicdata_Role_Query.java,v 1.28 2015/06/10 07:31:51 user_a Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

	private Basicdata_Role_Query self;
	private PJComboBox jcb_UiName;
	private PCName_IDpanel jcn_EmpName;
	
	/**
	 * Maps the combo text (PROGRAM_ID followed by NAME) to TREE_OID. If two rows give the same
	 * text, only the later OID is kept.
	 */
	private Hashtable<String, String> ht_UiName = new Hashtable<String, String>();

	private PExportTable JCTable_Role;

	/**
	 * Column positions for JCTable_Role, which is used when both an employee and a screen are
	 * chosen. The _T2_ and _T3_ constants give the four-column layouts of the other two tables.
	 */
	private static final int _T1_role = 0;
	private static final int _T1_level = 1;
	private static final int _T1_AMQ = 2;
	private Vector column_Role;
	private Vector data_Role = new Vector();
	private JCEditableVectorDataSource ds_Role = new JCEditableVectorDataSource();
	
	private PExportTable JCTable_UiPower;

	private static final int _T2_role = 0;
	private static final int _T2_level = 1;
	private static final int _T2_ui_name = 2;
	private static final int _T2_AMQ = 3;
	private Vector column_UiPower;
	private Vector data_UiPower = new Vector();
	private JCEditableVectorDataSource ds_UiPower = new JCEditableVectorDataSource();

	private PExportTable JCTable_Emp;

	private static final int _T3_role = 0;
	private static final int _T3_level = 1;
	private static final int _T3_emp = 2;
	private static final int _T3_AMQ = 3;
	private Vector column_Emp;
	private Vector data_Emp = new Vector();
	private JCEditableVectorDataSource ds_Emp = new JCEditableVectorDataSource();
	
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;

	public Basicdata_Role_Query(UI_InitVO uiVO)
	{
		super(uiVO);
		init();
	}

	private void init()
	{
		self = this;
		// i18n
		i18nUIField = new i18nUtil(this.uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(this.uiVO, "base", "Message");
		
		PJLabel jl_UiName = new PJLabel("L2",i18nUIField.getString("ID_FLD239_UINAME"));
		jl_UiName.setBounds(new Rectangle(15, 15, 40, 25));
		jcb_UiName = new PJComboBox("C3");
		jcb_UiName.setBounds(new Rectangle(60, 15, 200, 25));

		PJLabel jl_EmpName = new PJLabel("L3",i18nUIField.getString("ID_FLD240_NUMBER"));
		jl_EmpName.setBounds(new Rectangle(280, 15, 30, 25));
		jcn_EmpName = new PCName_IDpanel(uiVO, "jcn_EmpName", 138, self.getParentFrame());
		jcn_EmpName.setBounds(new Rectangle(315, 15, 140, 25));
		
		// The column vectors must exist before init_Table, which reads their labels and size.
		set_columns();
		
		//初期化 JCTable_Role
		JCTable_Role = init_Table("JCTable_Role", column_Role, data_Role, ds_Role);
		JCTable_UiPower = init_Table("JCTable_UiPower", column_UiPower, data_UiPower, ds_UiPower);
		JCTable_Emp = init_Table("JCTable_Emp", column_Emp, data_Emp, ds_Emp);
		
		// All three tables occupy the same rectangle. clearTable hides them all and singleQuery
		// makes at most one visible, so they never overlap on screen.
		JCTable_Role.setBounds(new Rectangle(15, 50, 600, 500));
		JCTable_UiPower.setBounds(new Rectangle(15, 50, 600, 500));
		JCTable_Emp.setBounds(new Rectangle(15, 50, 600, 500));
		
		add(jl_UiName);
		add(jcb_UiName);
		add(jl_EmpName);
		add(jcn_EmpName);
		add(JCTable_Role);
		add(JCTable_UiPower);
		add(JCTable_Emp);

		// clearTable needs all three tables to have been created above. It starts every table
		// hidden with one empty row.
		QueryUiName();
		clearTable();
		setStatus(new int[]{12,2,15});
	}

	private void QueryUiName(){
		ht_UiName.clear();
		// The blank first item is not put into ht_UiName, so selecting it looks up a key that is
		// not in the map.
		jcb_UiName.addItem("");
		BaseServletAgent bsa1 = new BaseServletAgent(this.uiVO);
		Vector arg = new Vector();
		try
		{
			BaseVO bvo = new BaseVO(this.uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_ROLE_QUERY");
			bvo.setFunctionName("QueryAllUiName");
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			
			// The loop starts at index 1, so element 0 of the returned vector is never read as a
			// row. Each later element is a Hashtable keyed by column name.
			for (int i = 1; i < result.size(); i++)
			{
				Hashtable row = (Hashtable) result.get(i);
				ht_UiName.put(CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID"))
						+ CloneArray_ChangeStr.NulltoSpace(row.get("NAME")),
						CloneArray_ChangeStr.NulltoSpace(row.get("TREE_OID")));
				jcb_UiName.addItem(CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID"))
						+ CloneArray_ChangeStr.NulltoSpace(row.get("NAME")));
			}
		}
		catch (Exception e)
		{
			// On failure the error is printed and passed to exUtl, and the combo keeps only the
			// items added before the error.
			e.printStackTrace();
			this.exUtl.ExceptionNotify(e, "Basicdata_Role_Query QueryUiName ", this.getClass().toString(), VERSION);
		}
	}
	
	@Override
	public void create(){
	}
	
	@Override
	public void save(){
	}

	@Override
	public void modify(){
	}
	
	@Override
	public void cancel(){
		clearTable();
	}

	@Override
	public void multiQuery(){
	}
	
	@Override
	public void singleQuery(){
		clearTable();
		final String s_EmpOid = CloneArray_ChangeStr.NulltoSpace(jcn_EmpName.getemploy_Oid());
		final String s_TreeOid = CloneArray_ChangeStr.NulltoSpace(ht_UiName.get(jcb_UiName.getSelectedItem()));
		// With neither filter set, nothing is sent, and all three tables stay hidden and empty
		// after clearTable.
		if(!s_EmpOid.equals("") || !s_TreeOid.equals("")){
			Vector arg = new Vector();
			arg.add(s_EmpOid);
			arg.add(s_TreeOid);
			
			BaseServletAgent bsa1 = new BaseServletAgent(this.uiVO);
			BaseVO bvo = new BaseVO(this.uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_ROLE_QUERY");
			bvo.setFunctionName("QueryRoleACL");
			try
			{
				ResultVO rvo = bsa1.doFunc(bvo);
				Vector result = rvo.getData();
				
				for (int i = 1; i < result.size(); i++)
				{
					Hashtable row = (Hashtable)result.get(i);
					final String s_role = CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME"));
					final String s_role_level = CloneArray_ChangeStr.NulltoSpace(row.get("ROLE_LEVEL"));
					final String s_AMQ = CloneArray_ChangeStr.NulltoSpace(row.get("AMQ"));
					String s_ui_name = "";
					String s_emp = "";

					// The extra column a row gets depends on the filters. Employee only adds the
					// screen NAME, screen only adds "EMPLOYEE_ID-CNAME", and both together add
					// nothing. For example, employee "E01" with no screen gives [role, level,
					// name, AMQ], which matches column_UiPower.
					if(!s_EmpOid.equals("") && s_TreeOid.equals("")){
						s_ui_name = CloneArray_ChangeStr.NulltoSpace(row.get("NAME"));
					}
					
					if(s_EmpOid.equals("") && !s_TreeOid.equals("")){
						s_emp = CloneArray_ChangeStr.NulltoSpace(row.get("EMPLOYEE_ID"))
							+ "-"+ CloneArray_ChangeStr.NulltoSpace(row.get("CNAME"));
					}
					
					Vector vec_temp = new Vector();
					vec_temp.add(s_role);
					vec_temp.add(s_role_level);
					if(!s_EmpOid.equals("") && s_TreeOid.equals("")){
						vec_temp.add(s_ui_name);
					}
					// s_emp is non-empty only in the screen-only case, where the "-" separator
					// makes it non-empty even if both parts are empty. This keeps each row the
					// same width as column_Emp.
					if(!s_emp.equals("")){
						vec_temp.add(s_emp);
					}	
					vec_temp.add(s_AMQ);
					
					// The three conditions are mutually exclusive, so each row goes into exactly
					// one data vector.
					if(!s_EmpOid.equals("") && !s_TreeOid.equals("")){
						data_Role.add(vec_temp);//权限值
					}

					if(!s_EmpOid.equals("") && s_TreeOid.equals("")){
						data_UiPower.add(vec_temp);//名称
					}
					
					if(s_EmpOid.equals("") && !s_TreeOid.equals("")){
						data_Emp.add(vec_temp);//工号
					}		
				}
				
				// Row labels and counts are set on the matching table only after all rows have
				// been appended.
				if(!s_EmpOid.equals("") && !s_TreeOid.equals("")){
					JCTable_Role.setVisible(true);
					setTable_UiUpdate(JCTable_Role, data_Role, ds_Role);
				}
				
				if(!s_EmpOid.equals("") && s_TreeOid.equals("")){
					JCTable_UiPower.setVisible(true);
					setTable_UiUpdate(JCTable_UiPower, data_UiPower, ds_UiPower);
				}
				
				if(s_EmpOid.equals("") && !s_TreeOid.equals("")){		
					JCTable_Emp.setVisible(true);
					setTable_UiUpdate(JCTable_Emp, data_Emp, ds_Emp);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				this.exUtl.ExceptionNotify(e, "Basicdata_Role_Query singleQuery", this.getClass().toString(), VERSION);
			}
		}
	}

	@Override
	public void delete(){
	}
	
	@Override
	public void importData(){
	}

	@Override
	public void export(){
	}
	
	@Override
	public void print(){
	}
	
	@Override
	public void email(){
	}
	
	@Override
	public void refresh(){
	}
	
	/**
	 * Closes whichever tab of tp is selected at the time of the call.
	 */
	@Override
	public void exit(){
		tp.removeTabAt(tp.getSelectedIndex());
	}
	
	@Override
	public void help(){
	}
	
	@Override
	public Hashtable needValidateComponents(){
		return null;
	}
	
	@Override
	public void setReportOid(String reportOid){
	}		

	/**
	 * Builds one read-only table bound to ds_label. Header cells at (-1,-1) get a bordered
	 * blue-grey style, and body cells get alternating light grey and white backgrounds. The column
	 * labels and count come from column. The caller keeps the same column, datas and ds_label
	 * objects for later updates.
	 */
	private PExportTable init_Table(String tname, Vector column, Vector datas, JCEditableVectorDataSource ds_label)
	{
		PExportTable table = new PExportTable(uiVO,tname,null,tname);
		// JCTable_lable 設置抬頭顏色並置中
		JCCellStyle labelStyle = new JCCellStyle(table.getDefaultCellStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
		table.setCellStyle(-1, -1, labelStyle);
		// JCTable_lable顏色間隔
		Color[] bgrepeat = { Color.lightGray, Color.white };
		JCCellStyle defaultStyle = new JCCellStyle(table.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground(1);
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		table.setCellStyle(-997, -997, defaultStyle);
		ds_label.setColumnLabels(column);
		ds_label.setNumColumns(column.size());

		ds_label.setCells(datas);
		table.setDataSource(ds_label);
		table.setPixelWidth(-1, 33001);
		table.setPixelWidth(-997, 33001);
		table.setSelectedBackground(new java.awt.Color(206, 231, 255));
		table.setSelectionPolicy(2);
		return table;
	}
	
	/**
	 * Each column vector is filled by index using the table's constants, so changing a constant
	 * reorders that table's columns. The three layouts share the role, level and jurisdiction
	 * labels.
	 */
	private void set_columns(){
		column_Role = new Vector();
		column_Role.add(_T1_role, i18nUIField.getString("ID_FLD244_ROLE"));
		column_Role.add(_T1_level, i18nUIField.getString("ID_FLD245_THE_ROLE_OF_GRADE"));
		column_Role.add(_T1_AMQ, i18nUIField.getString("ID_FLD242_JURISDICTION"));
		
		column_UiPower = new Vector();
		column_UiPower.add(_T2_role, i18nUIField.getString("ID_FLD244_ROLE"));
		column_UiPower.add(_T2_level, i18nUIField.getString("ID_FLD245_THE_ROLE_OF_GRADE"));
		column_UiPower.add(_T2_ui_name, i18nUIField.getString("ID_FLD241_UINAME"));
		column_UiPower.add(_T2_AMQ, i18nUIField.getString("ID_FLD242_JURISDICTION"));
		
		column_Emp = new Vector();
		column_Emp.add(_T3_role, i18nUIField.getString("ID_FLD244_ROLE"));
		column_Emp.add(_T3_level, i18nUIField.getString("ID_FLD245_THE_ROLE_OF_GRADE"));
		column_Emp.add(_T3_emp, i18nUIField.getString("ID_FLD243_NUMBER"));
		column_Emp.add(_T3_AMQ, i18nUIField.getString("ID_FLD242_JURISDICTION"));
	}

	/**
	 * Numbers rows from 1 and sets the row count to at least 1. An empty result still shows one
	 * blank row, while 3 rows show 3 rows labelled 1, 2, 3.
	 */
	private void setTable_UiUpdate(PExportTable table, Vector datas, JCEditableVectorDataSource ds_label)
	{
		Vector vec_lable = new Vector();
		for (int i = 0; i < datas.size(); i++)
		{
			vec_lable.add(Integer.valueOf(i + 1));
		}

		ds_label.setRowLabels(vec_lable);
		ds_label.setNumRows(datas.size() > 1 ? datas.size() : 1);
		table.updateUI();
	}

	/**
	 * Also used by cancel and at the start of every singleQuery.
	 */
	private void clearTable()
	{
		JCTable_Role.setVisible(false);
		JCTable_UiPower.setVisible(false);
		JCTable_Emp.setVisible(false);
		reflesh_table(JCTable_Role, data_Role, ds_Role);
		reflesh_table(JCTable_UiPower, data_UiPower, ds_UiPower);
		reflesh_table(JCTable_Emp, data_Emp, ds_Emp);
	}
	
	/**
	 * Empties the shared data vector and drops the row count back to 1, so the table shows one
	 * blank row.
	 */
	private void reflesh_table(PExportTable table, Vector datas, JCEditableVectorDataSource ds_label)
	{
		datas.clear();
		ds_label.setNumRows(1);
		table.updateUI();
	}
}
