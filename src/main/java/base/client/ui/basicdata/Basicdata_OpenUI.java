/*
 * Shows a table of screens loaded from the server, each with a checkbox for whether it is open,
 * and lets the user change and save those flags. The constructor builds the labels and table, then
 * Query_OpenData fills every row unchecked through Query_UiTree and ticks the open ones through
 * Query_OpenUiTree. That order matters because the second query finds rows through ht_tree, which
 * the first query fills. modify unlocks the checkbox column, cancel locks it and reloads from the
 * server, and save sends the checked tree oids joined by "~".
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.component.PExportTable;
import base.client.util.component.PJLabel;
import base.client.util.component.PJTextField;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.cell.editors.JCCheckBoxCellEditor;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * 功能：打开界面的UI
 */
public class Basicdata_OpenUI extends BasePanel {
	public static final String VERSION = "$Name:  $, "
			+ "$Id: Basicdata_OpenUI.java,v 1.29 2015/07/08 05:26:20 dev_user Exp $";
	
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private static final long serialVersionUID = 8862117295543365870L;
	private Basicdata_OpenUI self;
	private PExportTable JCTable_UiPower; // 表格
	private Vector column_Label;
	private Vector<String> row_Label;
	private Vector data= new Vector();
	private JCEditableVectorDataSource ds;
	private JCCellStyle BoolStyle;
	/**
	 * Maps each row's TREE_OID, passed through NulltoSpace, to its zero-based row index in data,
	 * so the open-screen query can find the row to tick.
	 */
	private Hashtable<String,Integer> ht_tree= new Hashtable<String,Integer>();
	
	/**
	 * Column positions used both in column_Label and in each row vector; the oid column is hidden
	 * but read back by save.
	 */
	private final static int _ui_name  = 0;
	private final static int _ui_isopen   = 1;
	private final static int _ui_oid = 2;
	
	private i18nUtil i18nUIField = null;
	private i18nUtil i18nMsg = null;
	
	/**
	 * constructor
	 * 
	 * @param uiVO
	 */
	public Basicdata_OpenUI(UI_InitVO uiVO) {
		super(uiVO);
		init();
	}

	/**
	 * init
	 * 
	 */
	private void init() {
		self = this;
		
		i18nUIField = new i18nUtil(uiVO,"base","UIField");
		i18nMsg = new i18nUtil(uiVO,"base","Message");
		
		PJLabel jl_EmpId = new PJLabel("L1", i18nUIField.getString("ID_FLD206_EMPLOYEE_NUMBER")); // 员工编号
		jl_EmpId.setForeground(Color.red); // 颜色
		jl_EmpId.setBounds(new Rectangle(15, 15, 60, 25)); // 位置

		PJTextField jtf_EmpId = new PJTextField("T1", login_id); // 输入框
		jtf_EmpId.setBounds(new Rectangle(80, 15, 120, 25)); // 位置
		jtf_EmpId.setEditable(false); // 是否可输具有
	
		PJLabel jl_tiptxt = new PJLabel("L2", i18nUIField.getString("ID_FLD207_DISPLAY")); // 显示已开放的权限，并根据需求修改是否公开。
		jl_tiptxt.setBounds(new Rectangle(15, 50, 500, 25)); // 位置
		
		Dimension di = getMainPanel().getToolkit().getScreenSize(); //取得当前的分辨率，以确定组件的位置
		
		// The table must be created here before setBounds uses it; its height follows the screen,
		// e.g. a 1080-pixel-high screen gives 850.
		init_UiTable();
		JCTable_UiPower.setBounds(new Rectangle(15, 80, 500, di.height - 230));
		
		add(jl_EmpId);
		add(jtf_EmpId);
		add(jl_tiptxt);
		add(JCTable_UiPower);
		
		// Loads the rows once the table is added, then sets the same status array that cancel and
		// a successful save restore.
		Query_OpenData();
		
		setStatus(new int[] { 4, 2, 15 });
	}
	
	private void init_UiTable() {
		// Builds three styles: a label style, a base style with alternating light gray and white
		// rows and non-editable cells, and a checkbox style for the open column. BoolStyle is kept
		// in a field so modify, cancel and save can switch its editability.
		JCTable_UiPower = new PExportTable(uiVO, "C1", null, "JCTable_UiPower");
		
		ds = new JCEditableVectorDataSource();
		row_Label = new Vector<String>();
		column_Label = new Vector();
		column_Label.add(_ui_name,i18nUIField.getString("ID_FLD208_THE_AUTHORIZATION_NAME")); // 权限名称
		column_Label.add(_ui_isopen,i18nUIField.getString("ID_FLD209_WHETHER_TO_OPEN")); // 是否开放
		column_Label.add(_ui_oid, "tree_oid"); //Tree_Oid
		
		JCCellStyle labelStyle = new JCCellStyle(JCTable_UiPower.getDefaultCellStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
		JCTable_UiPower.setCellStyle(-1, -1,
				labelStyle);

		JCCellStyle defaultStyle = new JCCellStyle(JCTable_UiPower.getDefaultCellStyle());
		Color[] bgrepeat = { Color.lightGray, Color.white };
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground(1);
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		JCTable_UiPower.setCellStyle(-997,
				-997, defaultStyle);

		// Copies the base style, so the checkboxes start non-editable until modify is called.
		BoolStyle = new JCCellStyle(defaultStyle);
		BoolStyle.setCellEditor(new JCCheckBoxCellEditor());
		JCTable_UiPower.setCellStyle(-997,
				_ui_isopen, BoolStyle);

		ds.setColumnLabels(column_Label);
		ds.setNumColumns(column_Label.size());
		// Keeps at least one row so the table shows even with no data.
		ds.setNumRows(1);
		ds.setRowLabels(row_Label);
		ds.setCells(data);
		JCTable_UiPower.setDataSource(ds);

		// JCTable Style
		JCTable_UiPower.setPixelWidth(0, 180);
		JCTable_UiPower.setPixelWidth(1, 80);
		JCTable_UiPower.setPixelWidth(-1, 33001);
		JCTable_UiPower.setColumnHidden(_ui_oid, true);
		// Selected rows color
		JCTable_UiPower.setSelectedBackground(new Color(206, 231, 255));

		JCTable_UiPower.setSelectionPolicy(2);
		JCTable_UiPower.setRowLabelDisplay(false);
		
	}
	/** 查询表格的数据，并加载哪些界面是开放的 */
	private void Query_OpenData(){
		Query_UiTree(); //列出界面名称
		Query_OpenUiTree(); // 列出已开放的界面，并设为已打开
		// Sizes the table to the loaded rows but never below one, e.g. 0 or 1 rows give 1 and 5
		// rows give 5.
		ds.setNumRows(data.size() > 1 ? data.size() : 1);
		JCTable_UiPower.updateUI(); // 重新更新表格
	}
	/** 列出要显示的界面名称 */
	private void Query_UiTree(){
		Vector arg = new Vector();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_BASICDATA_OPENUI");
		bvo.setFunctionName("Query_Tree_WithPower");
		try {
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			// The first element of the result is skipped, so rows are replaced only when more than
			// one element comes back; otherwise the previous rows stay.
			if (result.size() > 1) {
				data.clear();
				// Result element i becomes data row i-1, e.g. result.get(3) is stored at data
				// index 2 and its oid maps to 2 in ht_tree.
				for (int i = 1; i < result.size(); i++){
					Hashtable row = (Hashtable) result.get(i);
					
					String UI_NAME=row.get("PROGRAM_ID").toString()+"-"+row.get("NAME").toString();
					
					Vector vec_temp = new Vector();
					vec_temp.add(UI_NAME);
					// Every screen starts unchecked; Query_OpenUiTree then ticks the open ones.
					vec_temp.add(false);
					vec_temp.add(row.get("TREE_OID"));	
					data.add(vec_temp);	
					
					ht_tree.put(CloneArray_ChangeStr.NulltoSpace(row.get("TREE_OID")), (i-1));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_OpenUI Query_UiTree ",this.getClass().toString(),Basicdata_OpenUI.VERSION);
		}
	}
	/** 列出已开放的界面，并设为已打开 */
	private void Query_OpenUiTree(){
		Vector arg = new Vector();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_BASICDATA_OPENUI");
		bvo.setFunctionName("Query_OpenUI");
		try {
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			if (result.size() > 1) {
				for (int i = 1; i < result.size(); i++){
					Hashtable row = (Hashtable) result.get(i);
					String vtree_oid=CloneArray_ChangeStr.NulltoSpace(row.get("TREE_OID"));
					// Looks up the row index for this oid and sets its open cell to true in the
					// data source.
					ds.setTableDataItem(true, ht_tree.get(vtree_oid), _ui_isopen);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_OpenUI Query_OpenUiTree ",this.getClass().toString(),Basicdata_OpenUI.VERSION);
		}
	}
	
	@Override
	public void cancel(){
		// Locks the checkboxes and reloads from the server, which drops any unsaved ticks.
		BoolStyle.setEditable(false);
		
		Query_OpenData();
		setStatus(new int[] { 4, 2, 15 });
	}

	@Override
	public void modify(){
		// Only the checkbox column becomes editable; the name cells keep the non-editable base
		// style.
		BoolStyle.setEditable(true);
		setStatus(new int[] { 1, 2, 15 });
	}
	/** 保存已被选的 */
	@Override
	public void save(){

		// Joins the oids of checked rows with "~", e.g. rows with oids A and C checked give "A~C";
		// with none checked an empty string is sent. The cast to Boolean relies on the open column
		// holding Boolean values, as Query_UiTree and the checkbox editor set.
		String vstr_open="";
		for (int i = 0; i < data.size(); i++){
			if((Boolean)ds.getTableDataItem(i, _ui_isopen)){
				if(vstr_open.equals("")){
					vstr_open=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i,_ui_oid));
				}
				else
				{
					vstr_open+="~"+CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _ui_oid));
				}
			}
		}
		
		Vector arg = new Vector();
		arg.add(vstr_open);
		
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd3", arg);
		bvo.setPackageName("BASE_BASICDATA_OPENUI");
		bvo.setFunctionName("Save_OpenTree");
		try {
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			// Edit mode ends with a success message only when the result is non-empty; an empty
			// result leaves the checkboxes editable and shows nothing.
			if (result.size() > 0){
				BoolStyle.setEditable(false);
				setStatus(new int[] { 4, 2, 15 });
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE083_SAVE_SUCCESS"));// 保存成功!
			}
				
		} catch (Exception e) {
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_OpenUI save",this.getClass().toString(),Basicdata_OpenUI.VERSION);
			// On an exception the failure dialog appears and the checkboxes stay editable, so the
			// user can retry.
			JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE084_SAVE_FAILED")); // 保存失败!
		}

	}

	/** 空函数，需要重写 */
	@Override
	public void singleQuery() {}
	
	@Override
	public void setReportOid(String reportOid) {}


	@Override
	public void multiQuery() {}

	@Override
	public void create() {}

	@Override
	public void importData() {}

	@Override
	public void export() {}

	@Override
	public void delete() {}

	@Override
	public void print() {}

	@Override
	public void email() {}

	@Override
	public void refresh() {}

	@Override
	public void help() {}

	/**
	 * Closes this screen by removing the currently selected tab.
	 */
	@Override
	public void exit() { tp.removeTabAt(tp.getSelectedIndex()); }

	@Override
	public Hashtable needValidateComponents() {return null;}
}
