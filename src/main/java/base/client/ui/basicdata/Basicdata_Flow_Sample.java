/*
 * Builds a sample order screen with a head (first and last name) and a detail table of address and
 * telephone rows. The + and - buttons add a row from the address and TEL fields or remove checked
 * rows, and they are enabled only after create() or modify(). Removed rows that already carry an
 * OID are kept in vecDelRow_Oid, which modify() creates, so it must run before rows are removed.
 * Saving builds one head BaseVO with nested detail BaseVOs, each calling the BASE_Z_FLOW_SAMPLE
 * package through CallPLSQLCmd2, and hands them to save_Order. singleQuery loads an order by
 * number, or finds the number from the first name.
 */
package base.client.ui.basicdata;

import base.client.enums.OrderSaveMode;
import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.StringUtil;
import base.client.util.TableUtil;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJLabel;
import base.client.util.component.PJTextField;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class Basicdata_Flow_Sample extends BasePanel {
	public static final String VERSION = "$Name:  $, $Id: Basicdata_Flow_Sample.java,v 1.42 2016/01/07 07:52:31 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

	// First and last name are sent with every save; address and TEL only feed the + button and are
	// never sent directly.
	private PJTextField jtf_FirstName = new PJTextField("jtf_FirstName");
	private PJTextField jtf_LastName = new PJTextField("jtf_LastName");
	private PJTextField jtf_Address = new PJTextField("jtf_Address");
	private PJTextField jtf_TEL = new PJTextField("jtf_TEL");

	private PJLabel jl_test;
	private PJComboBox jcb_test;

	private PExportTable table;
	private JCEditableVectorDataSource dataSource = new JCEditableVectorDataSource();
	// Backing vector handed to TableUtil.init_table; the clear-order listener empties it and sets
	// it back as the table's cells.
	private Vector data = new Vector(); // for table

	// Checked rows get editStyle on their address and TEL cells and unchecked rows get
	// unEditStyle; save() applies unEditStyle to the whole table.
	private CellStyleModel editStyle = null;
	private CellStyleModel unEditStyle = null;

	private PJButton jb_EmpAdd, jb_EmpDel;

	private Vector column = new Vector();
	// Each index serves both the header vector and every row vector, which are filled with
	// add(index, value) in ascending order, so the indexes must stay contiguous from 0; for
	// example add(3, ...) on a two-element Vector throws.
	private static final int _check = 0;
	private static final int _address = 1;
	private static final int _tel = 2;
	private static final int _approved_time = 3;
	// Server-side key of a detail row; rows added with the + button keep an empty string here.
	private static final int _oid = 4;

	// Each element is a one-element Vector holding a deleted row's OID, used as-is as the argument
	// list of a Delete_Detail call.
	private Vector<Vector> vecDelRow_Oid;

	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;

	public Basicdata_Flow_Sample(UI_InitVO uiVO) {
		super(uiVO);
		init();
		setPackAndFun_Realse("BASE_Z_FLOW_SAMPLE", "Approval_Detail");
	}

	private void init() {
		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
		table = new PExportTable(uiVO, "01", null, "New Sku System");
		// The check column gets an empty header; the other headers come from the UIField resource
		// bundle.
		column.add(_check, "");
		column.add(_address, i18nUIField.getString("ID_FLD009_ADDRESS"));
		column.add(_tel, i18nUIField.getString("ID_FLD010_TEL"));
		column.add(_approved_time, i18nUIField.getString("ID_FLD011_APPROVE_TIME"));
		column.add(_oid, "OID");
		jl_test = new PJLabel("jl_test", i18nUIField.getString("ID_FLD012_CONTROL_COMPONENT"));
		jcb_test = new PJComboBox("jcb_test");
		jcb_test.addItem("");
		jcb_test.addItem("ITEM_1");
		jcb_test.addItem("ITEM_2");
		jcb_test.addItem("ITEM_3");
		jcb_test.addItem("ITEM_4");
		jcb_test.addItem("ITEM_5");
		jcb_test.addItem("ITEM_6");
		jcb_test.addItem("ITEM_7");
		jcb_test.addItem("ITEM_8");
		jl_test.setBounds(new Rectangle(530, 10, 200, 25));
		jcb_test.setBounds(new Rectangle(530, 40, 150, 25));
		add(jl_test, null);
		add(jcb_test, null);
		PJLabel jl_FirstName = new PJLabel("jl_FirstName", "FirstName");
		jl_FirstName.setBounds(new Rectangle(10, 10, 100, 25));
		add(jl_FirstName, null);
		jtf_FirstName.setBounds(new Rectangle(110, 10, 150, 25));
		add(jtf_FirstName, null);
		PJLabel jl_LastName = new PJLabel("jl_LastName", "LastName");
		jl_LastName.setBounds(new Rectangle(270, 10, 100, 25));
		add(jl_LastName, null);
		jtf_LastName.setBounds(new Rectangle(370, 10, 150, 25));
		add(jtf_LastName, null);
		jb_EmpAdd = new PJButton("jb_EmpAdd", "+");
		jb_EmpAdd.setBounds(new Rectangle(110, 40, 60, 25));
		add(jb_EmpAdd, null);
		jb_EmpDel = new PJButton("jb_EmpDel", "-");
		jb_EmpDel.setBounds(new Rectangle(370, 40, 60, 25));
		add(jb_EmpDel, null);
		PJLabel jl_Address = new PJLabel("jl_Address", "Address");
		jl_Address.setBounds(new Rectangle(10, 70, 100, 25));
		add(jl_Address, null);
		jtf_Address.setBounds(new Rectangle(110, 70, 150, 25));
		add(jtf_Address, null);
		PJLabel jl_TEL = new PJLabel("jl_TEL", "TEL");
		jl_TEL.setBounds(new Rectangle(270, 70, 100, 25));
		add(jl_TEL, null);
		jtf_TEL.setBounds(new Rectangle(370, 70, 150, 25));
		add(jtf_TEL, null);
		table.setBounds(new Rectangle(50, 110, 500, 500));
		add(table, null);
		jb_EmpAdd.addActionListener(actionlistener); // Add one Employee data
		jb_EmpDel.addActionListener(actionlistener); // Delete one Employee data
		// Clicks on the check column toggle a row's check mark and the edit style of its address
		// and TEL cells.
		table.addMouseListener(mouselistener);
		// for table init
		TableUtil.init_table(table, dataSource, data, column);
		initStyle();
		// Both buttons start disabled; create() and modify() enable them, and save(), cancel() and
		// singleQuery() disable them again.
		setUiButton_Edit(false);
		addClearOrderListener();
	}

	private void initStyle() {
		editStyle = TableUtil.getEditCellStyle(table);
		unEditStyle = TableUtil.getUnEditCellStyle(table);
	}

	private void setUiButton_Edit(boolean flag) {
		jb_EmpAdd.setEnabled(flag);
		jb_EmpDel.setEnabled(flag);
	}

	// One listener serves both buttons and dispatches on the event source.
	ActionListener actionlistener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == jb_EmpAdd) {
				// Both fields must be non-blank after trimming, yet the row keeps the untrimmed
				// text.
				if (jtf_Address.getText().trim().equals("")
						|| jtf_TEL.getText().trim().equals("")) {
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE003_PLEASE_INPUT_DATA"));
					return;
				}
				// Commits any edit still open in a cell so the cells read next include it before
				// the table data is replaced.
				table.commitEdit(true);
				Vector data_vector = dataSource.getCells();
				Vector row = new Vector();
				// New rows start unchecked with empty approve time and OID, so remove_row never
				// queues them for deletion and ModifySaveFunc sends an empty OID for them.
				row.add(_check, false);
				row.add(_address, jtf_Address.getText());
				row.add(_tel, jtf_TEL.getText());
				row.add(_approved_time, "");
				row.add(_oid, "");
				data_vector.add(row);
				TableUtil.setTableData(column, data_vector, dataSource);
			}
			if (e.getSource() == jb_EmpDel) {
				table.commitEdit(true);
				if (!isSelectedDelRow()) {
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE004_PLEASE_SELECT_DELETE_DATA"));
					return;
				}
				remove_row();
			}
		}
	};

	// Stops at the first checked row; an empty table yields false. Every check cell must hold a
	// Boolean for the cast to work.
	private boolean isSelectedDelRow() {
		Vector data = dataSource.getCells();
		boolean selected = false;
		for (int i = 0; i < data.size(); i++) {
			if ((Boolean) dataSource.getTableDataItem(i, _check)) {
				selected = true;
				break;
			}
		}
		return selected;
	}

	private void remove_row() {
		Vector data = dataSource.getCells();
		// Walks from the last row so a removal does not shift rows still to be visited; with rows
		// 0 to 3 and rows 1 and 2 checked, row 2 is removed, then row 1, and rows 0 and 3 stay.
		for (int i = data.size() - 1; i >= 0; i--) {
			if ((Boolean) dataSource.getTableDataItem(i, _check)) {
				String Oid = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _oid));
				if (!Oid.equals("")) {
					Vector vec = new Vector();
					vec.add(Oid);
					vecDelRow_Oid.add(vec);
				}
				data.remove(i);
			}
		}
		dataSource.setCells(data);
		// Keeps at least one row count even when no data remains, the same rule the clear-order
		// listener uses.
		dataSource.setNumRows((data.size() == 0) ? 1 : data.size());
		table.updateOnlyUI();
	}

	MouseListener mouselistener = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			if(e.getSource() != table)
				return;
			JCCellPosition cp = table.XYToCell(e.getX(), e.getY());
			// Clicks that do not map to a data row are ignored.
			if (cp.row <= -1)
				return;
			switch (cp.column) {
			case _check:
				// Toggling works only while the current step is 4 or 0 and the cell holds a value.
				// A row with a non-empty approve time cannot be checked, so it can be neither
				// edited nor deleted through this table.
				if ((getCurrentStep() == 4 || getCurrentStep() == 0) && dataSource.getTableDataItem(cp.row, cp.column) != null) {
					if ((Boolean) dataSource.getTableDataItem(cp.row, cp.column)) {
						dataSource.setTableDataItem(false, cp.row, cp.column);
						TableUtil.setCellStyle(table, unEditStyle, cp.row, _address);
						TableUtil.setCellStyle(table, unEditStyle, cp.row, _tel);
					} else {
						String apptime = StringUtil.NulltoSpace(dataSource.getTableDataItem(cp.row,
								_approved_time));
						if (apptime.equals("")) {
							dataSource.setTableDataItem(true, cp.row, cp.column);
							TableUtil.setCellStyle(table, editStyle, cp.row, _address);
							TableUtil.setCellStyle(table, editStyle, cp.row, _tel);
						} else {
							setMessage(i18nMsg.getString("ID_MSG_UI_BASE005_APPROVE_CANNOT_MODIFY"));
						}
					}
				}
				break;
			}
		}
	};

	// Sends the first name to the Query_ORDER_No function. The loop starts at index 1, so element
	// 0 of the result is skipped, and each later row overwrites the value: a three-element result
	// returns the number from element 2. No rows or an exception yield an empty string.
	private String Query_ORDER_No(String vFirstName) {
		String BASE_ORDER_NO = "";
		Vector res = new Vector();

		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);

		Vector arg = new Vector();
		arg.add(vFirstName);
		BaseVO bvo = new BaseVO(uiVO, getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_Z_FLOW_SAMPLE");
		bvo.setFunctionName("Query_ORDER_No");

		try {
			ResultVO rvo = bsa1.doFunc(bvo);
			res = rvo.getData();
			new Vector();
			Vector row_vector = new Vector();
			for (int i = 1; i < res.size(); i++) {
				row_vector = new Vector();
				Hashtable ht = (Hashtable) res.elementAt(i);
				BASE_ORDER_NO = (String) ht.get("BASE_ORDER_NO");
			}

		} catch (Exception e) {
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "Basicdata_Flow_Sample Query_ORDER_No ", this.getClass().toString(),
					VERSION);
		}
		return (BASE_ORDER_NO);
	}

	// One Create_Head call with first and last name carries one Create_Detail child per table row
	// with that row's address and TEL; the whole tree goes to save_Order in a single vector. Cell
	// values are cast to String.
	private void CreateSaveFunc() {
		Vector vos = new Vector();
		Vector arg = new Vector();
		arg.add(jtf_FirstName.getText());
		arg.add(jtf_LastName.getText());

		BaseVO bvo = new BaseVO(uiVO, getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_Z_FLOW_SAMPLE");
		bvo.setFunctionName("Create_Head");

		Vector data_vector = dataSource.getCells();
		for (int i = 0; i < data_vector.size(); i++) {
			Vector row = (Vector) data_vector.elementAt(i);
			String address = (String) row.elementAt(_address);
			String tel = (String) row.elementAt(_tel);
			Vector arg2 = new Vector();
			arg2.add(address);
			arg2.add(tel);

			BaseVO bvo2 = new BaseVO(uiVO, getClass().toString(),
					"base.server.cmd.CallPLSQLCmd2", arg2);
			bvo2.setPackageName("BASE_Z_FLOW_SAMPLE");
			bvo2.setFunctionName("Create_Detail");

			bvo.addBaseVO(bvo2);
		}

		vos.add(bvo);
		save_Order(vos);
	}

	// Delete_Detail children for every queued OID come before Modify_Detail children for every
	// remaining row, including new rows with an empty OID; one deleted saved row and two shown
	// rows give one delete and two modify children under Modify_Head.
	private void ModifySaveFunc() {
		Vector vos = new Vector();
		Vector arg = new Vector();
		arg.add(jtf_FirstName.getText());
		arg.add(jtf_LastName.getText());

		BaseVO bvo = new BaseVO(uiVO, getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_Z_FLOW_SAMPLE");
		bvo.setFunctionName("Modify_Head");

		if (vecDelRow_Oid != null && vecDelRow_Oid.size() > 0) {
			for (int i = 0; i < vecDelRow_Oid.size(); i++) {
				Vector arg2 = vecDelRow_Oid.get(i);
				BaseVO bvo2 = new BaseVO(uiVO, getClass().toString(),
						"base.server.cmd.CallPLSQLCmd2", arg2);
				bvo2.setPackageName("BASE_Z_FLOW_SAMPLE");
				bvo2.setFunctionName("Delete_Detail");

				bvo.addBaseVO(bvo2);
			}
		}

		Vector data_vector = dataSource.getCells();
		for (int i = 0; i < data_vector.size(); i++) {
			Vector row = (Vector) data_vector.elementAt(i);
			String OID = (String) row.elementAt(_oid);
			String address = (String) row.elementAt(_address);
			String tel = (String) row.elementAt(_tel);

			Vector arg3 = new Vector();
			arg3.add(OID);
			arg3.add(address);
			arg3.add(tel);

			BaseVO bvo3 = new BaseVO(uiVO, getClass().toString(),
					"base.server.cmd.CallPLSQLCmd2", arg3);
			bvo3.setPackageName("BASE_Z_FLOW_SAMPLE");
			bvo3.setFunctionName("Modify_Detail");

			bvo.addBaseVO(bvo3);
		}

		vos.add(bvo);
		save_Order(vos);

	}

	private void getDelRows() {

	}

	// Clears the name fields and the table but leaves the address and TEL fields and the deletion
	// list untouched.
	public void create() {
		setUiButton_Edit(true);
		jtf_FirstName.setText("");
		jtf_LastName.setText("");
		TableUtil.clearTable(dataSource);
	}

	public void save() {
		if (jtf_FirstName.getText().trim().equals("")
				|| jtf_LastName.getText().trim().equals("")) {
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE006_DATA_IS_EMPTY"));
			return;

		}
		// isExistsApprovelEmp returning false ends the save here with no message from this method.
		if (isExistsApprovelEmp() == false) {
			return;
		}

		// A save mode other than Create or Modify sends nothing, yet the buttons and table style
		// below are still reset.
		if (getOrderSaveMode() == OrderSaveMode.Create) {
			CreateSaveFunc();
		}
		if (getOrderSaveMode() == OrderSaveMode.Modify) {
			ModifySaveFunc();
		}
		// Runs after either save path, whatever save_Order did.
		setUiButton_Edit(false);
		TableUtil.setTableStyle(table, unEditStyle);
	}

	public void cancel() {
		setUiButton_Edit(false);
	}

	public void refresh() {
	}

	public void modify() {
		setUiButton_Edit(true);
		// A fresh list each time, so deletions from an earlier modify session are not sent again.
		vecDelRow_Oid = new Vector();
	}

	public void delete() {

	}

	// The order number from getOrderNo takes priority; the first name is used to look it up only
	// when that number is empty, and a message is shown if both are empty or the lookup finds
	// nothing.
	public void singleQuery() {
		String BASE_ORDER_NO = getOrderNo();
		String queryOrderKey = jtf_FirstName.getText();

		if (BASE_ORDER_NO.equals("") && queryOrderKey.equals("")) {
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE009_FIND_ORDER_FIRST"));
			return;
		}

		if (BASE_ORDER_NO.equals("") && !queryOrderKey.equals("")) {
			BASE_ORDER_NO = Query_ORDER_No(queryOrderKey);
			if (BASE_ORDER_NO.equals("")) {
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE010_ORDER_NOT_FIND"));
				return;
			}
		}

		Vector res = singleQuery_Order(BASE_ORDER_NO, "BASE_Z_FLOW_SAMPLE", "QUERY_ORDER");
		System.out.println("res : " + res);
		Vector data = new Vector();
		String vFirst_Name = "";
		String vLast_Name = "";
		// As in Query_ORDER_No, element 0 of the result is skipped; the head names are read from
		// every row, so the last row's names end up in the fields.
		for (int i = 1; i < res.size(); i++) {
			Hashtable ht = (Hashtable) res.elementAt(i);
			Vector row = new Vector();
			System.out.println("ht : " + ht);
			vFirst_Name = ht.get("FIRST_NAME").toString();
			vLast_Name = ht.get("LAST_NAME").toString();

			row.add(_check, false);
			row.add(_address, ht.get("ADDRESS"));
			row.add(_tel, ht.get("TEL"));
			row.add(_approved_time, ht.get("APPROVE_DATE"));
			row.add(_oid, ht.get("SAMPLE_DETAIL_OID"));
			data.add(row);
		}
		jtf_FirstName.setText(vFirst_Name);
		jtf_LastName.setText(vLast_Name);
		TableUtil.setTableData(column, data, dataSource);
		setUiButton_Edit(false);
	}

	public void multiQuery() {

	}

	public void print() {

	}

	public void exit() {
		// Closes whichever tab of tp is selected.
		tp.removeTabAt(tp.getSelectedIndex());
	}

	public void help() {

	}

	public void email() {

	}

	public void export() {

	}

	public void importData() {

	}

	// Maps each component's PGGet_UIALLCompID to the component for six components; the address and
	// TEL fields and the table are not included.
	public Hashtable needValidateComponents() {
		Hashtable ht = new Hashtable();
		ht.put(jtf_FirstName.PGGet_UIALLCompID(), jtf_FirstName);
		ht.put(jtf_LastName.PGGet_UIALLCompID(), jtf_LastName);
		ht.put(jb_EmpAdd.PGGet_UIALLCompID(), jb_EmpAdd);
		ht.put(jb_EmpDel.PGGet_UIALLCompID(), jb_EmpDel);
		ht.put(jl_test.PGGet_UIALLCompID(), jl_test);
		ht.put(jcb_test.PGGet_UIALLCompID(), jcb_test);
		return ht;
	}

	public void setReportOid(String reportOid) {

	}

	// The listener empties all four text fields and the table, leaving one empty row, but does not
	// reset the deletion list or the button state.
	public void addClearOrderListener() {
		ActionListener act = new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				jtf_FirstName.setText("");
				jtf_LastName.setText("");
				jtf_Address.setText("");
				jtf_TEL.setText("");
				data.clear();
				dataSource.setCells(data);
				dataSource.setNumRows(data.size()>0?data.size():1);
				table.updateOnlyUI();
			}

		};
		addClearOrderListener(act);
	}

	// Only level -1 fails; every other level, including values not listed, passes.
	public boolean checkApprove() {
		boolean isPass = true;
		// Role level -1 (not the order's current approver) may not approve.
		switch (getApproveRoleLevel()) {
		case -1:
			isPass = false;
			break;
		default:
			break;
		}
		return isPass;
	}
}
