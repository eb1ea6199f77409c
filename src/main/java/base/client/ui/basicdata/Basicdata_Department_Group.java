/*
 * Shows departments by department group, assigns new departments to groups, and deletes groups
 * through functions in the server package BASE_BASICDATA_DEP_GROUP, which are called via
 * BaseServletAgent. init builds a group combo box and two tables, then query_dep_group fills the
 * combo box and the ht_Group_oid map from group name to OID. singleQuery lists the members of the
 * selected group and keeps its OID in Del_OID, and delete requires that OID to still match the
 * combo selection. create shows the new-department table with an editable group column, and save
 * sends every row's chosen group in one call. Query replies are read from index 1 onward.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.component.PExportTable;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJLabel;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.cell.editors.JCComboBoxCellEditor;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Basicdata_Department_Group extends BasePanel{
	public static final String VERSION = "$Name:  $, $Id: Basicdata_Department_Group.java,v 1.8 2016/03/21 07:58:19 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

	private Basicdata_Department_Group self;
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	
	PJComboBox jcb_Dep_Group;
	/**
	 * Group name shown in jcb_Dep_Group mapped to its DEPARTMENT_GROUP_OID, rebuilt by
	 * query_dep_group; if two groups share a name, the later row's OID overwrites the earlier one.
	 */
	private Hashtable<String, String> ht_Group_oid = new Hashtable<String, String>();
	/**
	 * OID of the group last listed by singleQuery; delete does nothing while it is empty.
	 */
	private String Del_OID = "";
	
	/**
	 * Alternating row backgrounds that init_Table applies through setRepeatBackground.
	 */
	Color[] bgrepeat = new Color[] { Color.lightGray, Color.white };
	
	private PExportTable JCTable_Dep_Group;
	/**
	 * Column positions of the member table; set_columns inserts labels at these indices with
	 * Vector.add(index, ...), so they must stay consecutive from 0 or the insert throws.
	 */
	private static final int _T2_dep_id = 0;
	private static final int _T2_dep_name = 1;
	private static final int _T2_dep_status = 2;
	private Vector column_Dep_Group;
	private Vector data_Dep_Group = new Vector();
	private JCEditableVectorDataSource ds_Dep_Group = new JCEditableVectorDataSource();
	
	private PExportTable JCTable_NewGroup;
	/**
	 * Column positions of the new-department table; the OID column is hidden in init but read by
	 * save.
	 */
	private static final int _T1_dep_id = 0;
	private static final int _T1_dep_name = 1;
	private static final int _T1_dep_group = 2;
	private static final int _T1_dep_oid = 3;
	private Vector column_NewGroup;
	private Vector data_NewGroup = new Vector();
	private JCEditableVectorDataSource ds_NewGroup = new JCEditableVectorDataSource();
	
	/**
	 * Editable combo-box style for the group column of the new-department table, unlocked by
	 * create and locked again after a successful save.
	 */
	private JCCellStyle GroupStyle;
	private JCComboBoxCellEditor jccb_Group;
	/**
	 * Localized label for the choice that creates a new group; save sends the marker NEW for rows
	 * that choose it.
	 */
	private String new_Group;
	/**
	 * Existing group name mapped to its OID for the new-department combo, filled by set_new_dep
	 * and read by save and ItemListener1.
	 */
	private Hashtable<String, String> ht_Group = new Hashtable<String, String>();

	public Basicdata_Department_Group(UI_InitVO uiVO) {
		super(uiVO);
		init();
	}

	private void init() {
		int[] status = new int[] { 0, 12, 2, 15 };
		self = this;
		i18nUIField = new i18nUtil(this.uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(this.uiVO, "base", "Message");
		
		PJLabel jl_Dep_Group = new PJLabel("jl_Dep_Group", i18nUIField
				.getString("ID_FLD554_DEP_GROUP"));
		jl_Dep_Group.setBounds(new Rectangle(15, 15, 60, 25));
		jcb_Dep_Group = new PJComboBox("jcb_Dep_Group");
		jcb_Dep_Group.setBounds(new Rectangle(80, 15, 500, 25));
		
		// Must run before init_Table, which takes the column vectors it fills.
		set_columns();
		
		JCTable_Dep_Group = init_Table("JCTable_Dep_Group",column_Dep_Group,data_Dep_Group,ds_Dep_Group);
		JCTable_Dep_Group.setBounds(new Rectangle(15, 50, 350, 500));
		
		JCTable_NewGroup = init_Table("JCTable_NewGroup",column_NewGroup,data_NewGroup,ds_NewGroup);
		// The OID column stays in the data so save can read each department's OID, but the user
		// never sees it.
		JCTable_NewGroup.setColumnHidden(_T1_dep_oid, true);
		JCTable_NewGroup.setBounds(new Rectangle(380, 50, 800,500));
		// Hidden until create shows it; cancel and singleQuery hide it again.
		JCTable_NewGroup.setVisible(false);
		
		new_Group = i18nUIField.getString("ID_FLD555_NEW_DEP_GROUP");
		
		add(jl_Dep_Group);
		add(jcb_Dep_Group);
		add(JCTable_Dep_Group);
		add(JCTable_NewGroup);
		
		// Fills the group combo before the panel is used, so singleQuery has names to look up.
		query_dep_group();
		setStatus(status);
	}

	private void set_columns() {
		column_Dep_Group = new Vector();
		column_Dep_Group.add(_T2_dep_id, i18nUIField
				.getString("ID_FLD556_DEP_ID"));
		column_Dep_Group.add(_T2_dep_name, i18nUIField
				.getString("ID_FLD557_DEP_NAME"));
		column_Dep_Group.add(_T2_dep_status,"部門狀態");
		
		column_NewGroup = new Vector();
		column_NewGroup.add(_T1_dep_id, i18nUIField
				.getString("ID_FLD558_NEW_DEP_ID"));
		column_NewGroup.add(_T1_dep_name, i18nUIField
				.getString("ID_FLD559_NEW_DEP_NAME"));
		column_NewGroup.add(_T1_dep_group, i18nUIField
				.getString("ID_FLD560_OLD_DEP_GROUP"));
		column_NewGroup.add(_T1_dep_oid, "department_oid");
	}

	/**
	 * Builds a table bound to the given data source with a header style and a read-only body
	 * style. Later methods add rows to datas and then size the table from ds_label.getCells().
	 */
	private PExportTable init_Table(String tname,Vector column, Vector datas,
			JCEditableVectorDataSource ds_label) {
		PExportTable table = new PExportTable(uiVO, tname, null, tname);
		JCCellStyle labelStyle = new JCCellStyle(table.getDefaultCellStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new java.awt.Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
		table.setCellStyle(-1, -1,
				labelStyle);

		JCCellStyle defaultStyle = new JCCellStyle(table.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground(1);
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		table.setCellStyle(-997, -997,
				defaultStyle);

		// Only the new-department table gets the combo-box editor, on column 2, which is
		// _T1_dep_group.
		if(tname.equals("JCTable_NewGroup")){
			GroupStyle = new JCCellStyle(defaultStyle);
			jccb_Group = new JCComboBoxCellEditor();
			jccb_Group.addItemListener(ItemListener1);
			GroupStyle.setCellEditor(jccb_Group);
			GroupStyle.setEditable(true);
			table.setCellStyle(-997, 2,GroupStyle);
		}
	
		ds_label.setColumnLabels(column);
		ds_label.setNumColumns(column.size());
		ds_label.setCells(datas);
		// Starts with one row so that an empty table still shows a blank line; SetTable_Update
		// never goes below 1.
		ds_label.setNumRows(1);
		table.setDataSource(ds_label);
		table.setPixelWidth(-1, 33001);
		table.setPixelWidth(-997, 33001);

		table.setSelectedBackground(new Color(206, 231, 255));
		table.setSelectionPolicy(2);
		table.setRowLabelDisplay(false);
		return table;
	}
	
	/**
	 * When a group is picked in the new-department table, clears the member table and, for an
	 * existing group, loads its current members through Query_Old_Dep as a preview.
	 */
	ItemListener ItemListener1 = new ItemListener(){
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED events are handled, so the matching deselect event does not reload the
			// table a second time.
			if(e.getStateChange() == ItemEvent.SELECTED){
				RefreshTable(data_Dep_Group, ds_Dep_Group, JCTable_Dep_Group);
				// A blank choice or the new-group choice has no existing members, so the cleared
				// table stays empty.
				if (e.getItem().toString().equals("") || e.getItem().toString().equals(new_Group)) {
					
				} else {
					// The OID is looked up from the editor's current selection through ht_Group,
					// not from e.getItem().
					String dep_group_oid = ht_Group.get(jccb_Group.getSelectedItem());
					Vector arg = new Vector();
					arg.add(dep_group_oid);
					BaseServletAgent bsa = new BaseServletAgent(uiVO);
					BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
							"base.server.cmd.CallPLSQLCmd2", arg);
					bvo.setPackageName("BASE_BASICDATA_DEP_GROUP");
					bvo.setFunctionName("Query_Old_Dep");
					try {
						ResultVO rvo = bsa.doFunc(bvo);
						Vector result = rvo.getData();
						for (int i = 1; i < result.size(); i++) {
							Hashtable row = (Hashtable) result.get(i);
							Vector vec_temp = new Vector();
							vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
									.get("DEPT_ID")));
							vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
									.get("C_DEPT_NAME")));
							vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
									.get("STATUS")));
							data_Dep_Group.add(vec_temp);
						}
						SetTable_Update(JCTable_Dep_Group, ds_Dep_Group);
					} catch (Exception ex) {
						ex.printStackTrace();
						exUtl
								.ExceptionNotify(
										ex,
										"Basicdata_Department_Group ItemListener1",
										this.getClass().toString(), Basicdata_Department_Group.VERSION);
					}
				}
			}
		}
	};

	/**
	 * Rebuilds the group combo and ht_Group_oid from Query_Dep_Group; save and a successful delete
	 * call it again so the list matches the server.
	 */
	private void query_dep_group() {
		ht_Group_oid.clear();
		jcb_Dep_Group.removeAllItems();
		// The blank first entry means that no group is chosen; singleQuery only resets the status
		// when it is selected.
		jcb_Dep_Group.addItem("");
		
		Vector arg = new Vector();
		BaseServletAgent bsa = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_BASICDATA_DEP_GROUP");
		bvo.setFunctionName("Query_Dep_Group");
		try {
			ResultVO rvo = bsa.doFunc(bvo);
			Vector result = rvo.getData();
			for(int i=1; i<result.size();i++){
				Hashtable row = (Hashtable) result.get(i);
				jcb_Dep_Group.addItem(CloneArray_ChangeStr.NulltoSpace(row
						.get("C_DEPT_NAME")));
				ht_Group_oid.put(CloneArray_ChangeStr.NulltoSpace(row
						.get("C_DEPT_NAME")),CloneArray_ChangeStr.NulltoSpace(row
								.get("DEPARTMENT_GROUP_OID")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_Department_Group query_dep_group", this.getClass()
					.toString(), Basicdata_Department_Group.VERSION);
		}
	}

	public void cancel() {
		JCTable_NewGroup.setVisible(false);
		RefreshTable(data_Dep_Group, ds_Dep_Group, JCTable_Dep_Group);
		setStatus(new int[]{ 0, 12, 2, 15 });
	}

	public void create() {
		JCTable_NewGroup.setVisible(true);
		// save locks the group column after it succeeds, so it is unlocked again for each new
		// assignment.
		GroupStyle.setEditable(true);
		set_new_dep();
		setStatus(new int[]{ 1, 2, 15 });
	}

	/**
	 * Clears both tables, then calls Query_New_Dep to fill the new-department rows and
	 * Query_Old_Dep_Group to fill the combo and ht_Group. The same BaseVO is reused and only its
	 * function name changes. Because the catch is inside the loop, a failed first call still lets
	 * the second run.
	 */
	private void set_new_dep(){
		RefreshTable(data_Dep_Group, ds_Dep_Group, JCTable_Dep_Group);
		RefreshTable(data_NewGroup, ds_NewGroup, JCTable_NewGroup);
		ht_Group.clear();
		
		// The combo always starts with a blank entry and the new-group choice, ahead of the
		// existing groups.
		jccb_Group.removeAllItems();
		jccb_Group.addItem("");
		jccb_Group.addItem(new_Group);
		Vector arg = new Vector();
		BaseServletAgent bsa = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_BASICDATA_DEP_GROUP");
		for(int i = 0; i<2;i++){
			if(i == 0) bvo.setFunctionName("Query_New_Dep");
			if(i == 1) bvo.setFunctionName("Query_Old_Dep_Group");
			try {
				ResultVO rvo = bsa.doFunc(bvo);
				Vector result = rvo.getData();
				for(int j = 1; j < result.size(); j++){
					Hashtable row = (Hashtable)result.get(j);
					if(i == 0 ){
						Vector vec_temp = new Vector();
						vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("DEPT_ID")));
						vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME")));
						vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("")));
						vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("DEPARTMENT_OID")));
						data_NewGroup.add(vec_temp);
					}
					if(i==1) {
						ht_Group.put(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME")), CloneArray_ChangeStr.NulltoSpace(row.get("DEPARTMENT_GROUP_OID")));
						jccb_Group.addItem(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME")));	
					}
				}
				SetTable_Update(JCTable_NewGroup,ds_NewGroup);
			} catch (Exception e) {
				e.printStackTrace();
				exUtl.ExceptionNotify(e, "Basicdata_Department_Group set_new_dep", this.getClass()
						.toString(), Basicdata_Department_Group.VERSION);
			}
		}
	}
	
	/**
	 * Empties the row vector and leaves one blank row on screen.
	 */
	private void RefreshTable(Vector datas,JCEditableVectorDataSource ds_label,PExportTable table_s){
		datas.clear();
		ds_label.setNumRows(1);
		table_s.updateUI();
	}
	
	private void SetTable_Update(PExportTable table_s,JCEditableVectorDataSource jds) {
		// Sizes the table to its data rows: 3 rows give 3, while 0 or 1 rows give 1.
		jds.setNumRows(jds.getCells().size() > 1 ? jds.getCells().size() : 1);
		table_s.updateUI();
	}
	
	public void save() {
		// Pushes any pending combo edit into the data source before the cells are read.
		JCTable_NewGroup.commitEdit(true);
		boolean is_save = true;
		Vector arg = new Vector();
		for(int i=0;i<data_NewGroup.size();i++){
			String s_dep_oid = ds_NewGroup.getTableDataItem(i, _T1_dep_oid).toString();
			String s_GroupName = ds_NewGroup.getTableDataItem(i, _T1_dep_group).toString();
			// Rows with no group chosen are left out of the request.
			if(!s_GroupName.equals("")){
				Vector vec_temp = new Vector();
				vec_temp.add(s_dep_oid);
				
				if(s_GroupName.equals(new_Group)){
					vec_temp.add("NEW");
				}else{
					// Only existing groups are checked for duplicates, so several rows may choose
					// the new-group entry. For example, rows 1 and 3 with the same group show the
					// prefix 1,3 followed by the localized text, and nothing is sent.
					for(int j=0 ;j<data_NewGroup.size();j++){
						String s_CompareName = ds_NewGroup.getTableDataItem(j, _T1_dep_group).toString();
						if(i != j && s_GroupName.equals(s_CompareName)) {
							//檢查不同列選擇的Group是否重複並提示訊息
							is_save = false;
							JOptionPane.showMessageDialog(null, (i+1)+","+(j+1)+ i18nUIField
									.getString("ID_FLD561_COMPARE_DEP_GROUP"));
							return;
						}
					}
					
					// Sends the existing group's OID as looked up by name in ht_Group.
					vec_temp.add(ht_Group.get(s_GroupName));
				}
				arg.add(vec_temp);
			}
		}
		// Nothing is sent when no row has a group.
		if(is_save == true && arg.size()>0){
			BaseServletAgent bsa = new BaseServletAgent(uiVO);
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
					"base.server.cmd.CallPLSQLCmd4", arg);
			bvo.setPackageName("BASE_BASICDATA_DEP_GROUP");
			bvo.setFunctionName("Save_Dep_Group");
			try {
				ResultVO rvo = bsa.doFunc(bvo);
				Vector result = rvo.getData();
				// The reply is read as element 0, then its element 1, then that element's first
				// value, which is shown as the status message.
				Vector row_all = (Vector) result.get(0);
				Vector row = (Vector) row_all.elementAt(1);
				setMessage(row.elementAt(0).toString());
				GroupStyle.setEditable(false);
				// Reloads the group combo so that newly created groups can be listed.
				query_dep_group();
				setStatus(new int[]{ 0, 12, 2, 15 });
			} catch (Exception e) {
				e.printStackTrace();
				exUtl.ExceptionNotify(e, "Basicdata_Department_Group save", this.getClass()
						.toString(), Basicdata_Department_Group.VERSION);
			}
		}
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

	public void importData() {
		
	}

	public void modify() {
		
	}

	public void multiQuery() {
		
	}

	public void print() {
		
	}

	public void refresh() {
		
	}

	public void setReportOid(String reportOid) {
		
	}

	public Hashtable needValidateComponents() {
		return null;
	}

	public void singleQuery() {
		JCTable_NewGroup.setVisible(false);
		RefreshTable(data_Dep_Group, ds_Dep_Group, JCTable_Dep_Group);
		// With the blank entry selected, only the status is reset and Del_OID keeps its earlier
		// value.
		if(!jcb_Dep_Group.getSelectedItem().toString().equals("")){
			Vector arg = new Vector();
			arg.add(ht_Group_oid.get(jcb_Dep_Group.getSelectedItem()));
			// Remembers which group was listed so that delete can check it is still the one
			// selected.
			Del_OID = ht_Group_oid.get(jcb_Dep_Group.getSelectedItem());
			BaseServletAgent bsa = new BaseServletAgent(uiVO);
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
					"base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_DEP_GROUP");
			bvo.setFunctionName("Query_Dep_by_Group");
			try {
				ResultVO rvo = bsa.doFunc(bvo);
				Vector result = rvo.getData();
				for(int i=1; i<result.size();i++){
					Hashtable row = (Hashtable) result.get(i);
					Vector vec_temp = new Vector();
					vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("DEPT_ID")));
					vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME")));
					vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("STATUS")));
					data_Dep_Group.add(vec_temp);
				}
				SetTable_Update(JCTable_Dep_Group, ds_Dep_Group);
				setStatus(new int[]{ 0, 12, 5, 2, 15 });
			} catch (Exception e) {
				e.printStackTrace();
				exUtl.ExceptionNotify(e, "Basicdata_Department_Group singleQuery", this.getClass()
						.toString(), Basicdata_Department_Group.VERSION);
			}
		}else{
			setStatus(new int[]{ 0, 12, 2, 15 });
		}		
		
	}
	public void delete() {
		String msg = i18nMsg
				.getString("ID_MSG_UI_BASE326_IS_DELETE_DEP_GROUP");
		// Requires a group to have been listed by singleQuery first.
		if(!Del_OID.equals("")){
			if (JOptionPane.showConfirmDialog(null, msg, null,
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				// Deletes only when the combo still shows the group that was queried; otherwise a
				// mismatch message is shown.
				if(Del_OID.equals(ht_Group_oid.get(jcb_Dep_Group.getSelectedItem()))){
					Vector arg = new Vector();
					arg.add(Del_OID);
					BaseServletAgent bsa = new BaseServletAgent(uiVO);
					BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
							"base.server.cmd.CallPLSQLCmd", arg);
					bvo.setPackageName("BASE_BASICDATA_DEP_GROUP");
					// Check_Del_Group runs first. If it returns more than one entry, its message
					// is shown and the deletion is never called, nor when the check fails. After
					// Del_New_Group, the table and group list are reloaded only when it also
					// returns more than one entry.
					for(int i=0;i<2;i++){
						if (i == 0) bvo.setFunctionName("Check_Del_Group");
						if (i == 1) bvo.setFunctionName("Del_New_Group");
						try {
							ResultVO rvo = bsa.doFunc(bvo);
							Vector result = rvo.getData();
							// Uses entry 1 when the reply has more than one entry, else entry 0.
							Vector row = (Vector)result.get(result.size() > 1 ? 1 : 0);
							
							if(result.size() > 1){	
								JOptionPane.showMessageDialog(null, row.get(0).toString());
								if(i==0) return;
								if(i==1){
									RefreshTable(data_Dep_Group, ds_Dep_Group, JCTable_Dep_Group);
									query_dep_group();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							exUtl.ExceptionNotify(e, "Basicdata_Department_Group delete", this.getClass()
									.toString(), Basicdata_Department_Group.VERSION);
							// A failed check stops the deletion; a failed delete call falls
							// through to the status reset.
							if (i == 0) return;
						}
					}
					// Runs after the delete call whether it returned one entry, several entries,
					// or threw.
					setStatus(new int[]{ 0, 12, 2, 15 });
				}else{
					JOptionPane.showMessageDialog(null, i18nMsg
							.getString("ID_MSG_UI_BASE327_DEP_GROUP_DIFFERENT_FROM_RESULT"));
				}	
			}
		}
		
	}

}
